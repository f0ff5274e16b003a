/*
 * Table model with four fixed columns, typed Object, String, Integer and String. The declared
 * types let JTable choose a renderer for each column, and no cell can be edited.
 */
package com.pelnevel.frame;

import javax.swing.table.DefaultTableModel;

/**
 * 表格数据模型
 */
final class ResultTableModel extends DefaultTableModel {
    private Class columnClasses[]={Object.class,String.class,Integer.class,String.class};
    private boolean editableColumns[]={false,false,false,false};
    private SearchPanel resultPanel;

    ResultTableModel(SearchPanel paramSearchPanel, Object[][] dataVector, Object[] columnIdentifiers) {
            super(dataVector, columnIdentifiers);
    }
    @Override
    public final Class getColumnClass(int columnIndex) {
            // Both lookup arrays have four entries, so the model supports four columns at most and
            // a higher index throws.
            return columnClasses[columnIndex];
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
            return editableColumns[column];
    }
}
