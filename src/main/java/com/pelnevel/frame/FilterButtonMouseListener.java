/*
 * Links the filter button to its SearchPanel. Only mouseReleased is overridden, so every other
 * mouse event is ignored.
 */
package com.pelnevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on to SearchPanel.filterResults.
 */
final class FilterButtonMouseListener extends MouseAdapter {

    private SearchPanel resultPanel;
    FilterButtonMouseListener(SearchPanel paramSearchPanel) {
            this.resultPanel = paramSearchPanel;
    }
    @Override
    public final void mouseReleased(MouseEvent evt) {
            resultPanel.filterResults();
    }
}
