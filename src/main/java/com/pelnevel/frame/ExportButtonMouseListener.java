/*
 * Links the export button to its SearchPanel. Only mouseReleased is overridden, so presses, clicks
 * and other mouse events do nothing here.
 */
package com.pelnevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on to SearchPanel.exportToExcel.
 */
final class ExportButtonMouseListener extends MouseAdapter {

    private SearchPanel resultPanel;

    ExportButtonMouseListener(SearchPanel paramSearchPanel) {
            this.resultPanel = paramSearchPanel;
    }
    @Override
    public final void mouseReleased(MouseEvent evt) {
            resultPanel.exportToExcel();
    }
}
