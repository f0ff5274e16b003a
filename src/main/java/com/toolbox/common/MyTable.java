package com.toolbox.common;

import javax.swing.JTable;

/**
 * 结果表格
 */
@SuppressWarnings("serial")
public class MyTable extends JTable {
}
