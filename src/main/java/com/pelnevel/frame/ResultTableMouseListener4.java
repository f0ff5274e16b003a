package com.pelnevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on to the SearchPanel handler behind access$600.
 */
final class ResultTableMouseListener4 extends MouseAdapter {

    private SearchPanel resultPanel;
    ResultTableMouseListener4(SearchPanel paramSearchPanel) {
            this.resultPanel = paramSearchPanel;
    }
    @Override
    public final void mouseReleased(MouseEvent evt) {
            SearchPanel.access$600(resultPanel,evt);
    }
}
