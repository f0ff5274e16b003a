package com.pelnevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on to the SearchPanel handler behind access$300.
 */
final class ResultTableMouseListener extends MouseAdapter {
    private SearchPanel resultPanel;

    ResultTableMouseListener(SearchPanel paramSearchPanel) {
            this.resultPanel = paramSearchPanel;
    }
    @Override
    public final void mouseReleased(MouseEvent evt) {
            SearchPanel.access$300(resultPanel,evt);
    }
}
