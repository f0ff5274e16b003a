/*
 * Links the search button to its SearchPanel. Only mouseReleased is overridden, so each release
 * toggles the search once.
 */
package com.pelnevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on to SearchPanel.toggleSearch.
 */
final class SearchButtonMouseListener extends MouseAdapter {

    private SearchPanel resultPanel;

    SearchButtonMouseListener(SearchPanel paramSearchPanel) {
            this.resultPanel = paramSearchPanel;
    }
    @Override
    public final void mouseReleased(MouseEvent evt) {
            resultPanel.toggleSearch();
    }
}
