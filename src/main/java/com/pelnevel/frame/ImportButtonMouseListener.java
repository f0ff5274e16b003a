/*
 * Links the import button to its SearchPanel. Only mouseReleased is overridden, so presses and
 * clicks alone never start an import.
 */
package com.pelnevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on to SearchPanel.importKeywords.
 */
final class ImportButtonMouseListener extends MouseAdapter {
    private SearchPanel resultPanel;

    ImportButtonMouseListener(SearchPanel paramSearchPanel) {
            this.resultPanel = paramSearchPanel;
    }
    @Override
    public final void mouseReleased(MouseEvent evt) {
            resultPanel.importKeywords();
    }
}
