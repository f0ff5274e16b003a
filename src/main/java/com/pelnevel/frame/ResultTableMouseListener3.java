package com.pelnevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Passes mouse releases on to the SearchPanel handler behind access$500.
 */
final class ResultTableMouseListener3 extends MouseAdapter {

    private SearchPanel resultPanel;

    ResultTableMouseListener3(SearchPanel paramSearchPanel) {
            this.resultPanel = paramSearchPanel;
    }
    @Override
    public final void mouseReleased(MouseEvent evt) {
            SearchPanel.access$500(resultPanel,evt);
    }
}
