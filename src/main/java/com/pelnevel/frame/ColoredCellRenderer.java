/*
 * Draws each result table cell as a centered JLabel with white text on a darkened panel
 * background.
 */
package com.pelnevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class ColoredCellRenderer extends JLabel implements TableCellRenderer {

    private SearchPanel resultPanel;
    ColoredCellRenderer(SearchPanel paramSearchPanel) {
    }
    @Override
    public final Component getTableCellRendererComponent
            (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Color background=Utils.panelBackGroundColor.darker();
            Color foreground=Color.WHITE;
            // Opaque only for selected cells, so the dark background fills only the selection and
            // other cells show the table behind them.
            this.setOpaque(isSelected);
            this.setBackground(background);
            this.setForeground(foreground);
            this.setHorizontalAlignment(SwingConstants.CENTER);
            // The single label is reconfigured and returned for every cell, and the cell value
            // must be non-null.
            this.setText(value.toString());
            return this;
    }
}
