/*
 * A Swing panel for keyword searches: the user types or imports one keyword per line, starts or
 * stops a background SearchThread, and gets results in a table. Each table row keeps its Interval
 * bean in a hidden first column. filterResults reads those beans to list labels that match the
 * sales and price fields in the side text area, and exportToExcel writes the visible columns to a
 * workbook. addBeanRow builds rows in the four-column layout that both of those methods read back,
 * and searchTask holds the only reference to the running search.
 */
package com.pelnevel.frame;

import com.bygf.io.ExcelOperator;
import com.weltalix.bean.Interval;
import com.pelnevel.data.ProductSearcher;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyTable;
import com.toolbox.common.MyTextArea;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public final class SearchPanel extends JPanel {
	/**
	 * Fetched from ProductSearcher.getInstance() in the constructor, before any component is
	 * built.
	 */
	ProductSearcher dataManager;
	/**
	 * Creates new form SearchPanel
	 */
	public SearchPanel() {
		dataManager = ProductSearcher.getInstance();
		initComponents();
		this.setBackground(Utils.panelBackGroundColor);
		// Must come after initComponents, because resultTable is null until then and its column
		// count comes from the model set there.
		setColumnRenderers();
	}
	
	private void setColumnRenderers() {
		// Each of the four columns gets its own ColoredCellRenderer, and every one of them is
		// given this panel.
		for (int i = 0; i < this.resultTable.getColumnCount(); i++) {
			this.resultTable.getColumnModel().getColumn(i).setCellRenderer(new ColoredCellRenderer(this));
		}
	}
	
	//添加表格行
	void addBeanRow(Interval bean) {
		// The cast works only while the model set in initComponents, ResultTableModel, is a
		// DefaultTableModel.
		DefaultTableModel model = (DefaultTableModel)resultTable.getModel();
		Vector row = new Vector();
		// The order must match the headers Bean, 关键词, 最低销量, 价格区间, since filterResults casts column
		// 0 to Interval and exportToExcel skips it.
		row.add(bean);//第一列一直是bean
		row.add(bean.getLabel());
		row.add(bean.getIndex());
		row.add(bean.formatRange());
		model.addRow(row);
	}
	
	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings({ "unchecked" })
	private void initComponents() {

		tableScroll = new JScrollPane();
		resultTable = new MyTable();
		resultScroll = new JScrollPane();
		resultArea = new MyTextArea("");
		importButton = new MyButtonLabel();
		searchButton = new MyButtonLabel();
		exportButton = new MyButtonLabel();
		salesLabel = new JLabel();
		salesField = new JTextField();
		priceLabel = new JLabel();
		priceField = new JTextField();
		filterButton = new MyButtonLabel();
		keywordPanel = new JPanel();
		keywordLabel = new JLabel();
		keywordScroll = new JScrollPane();
		keywordArea = new JTextArea();
		separator = new JSeparator();
		statusLabel = new JLabel();

		setBorder(BorderFactory.createEtchedBorder());

		tableScroll.setOpaque(false);

		// With a row sorter, JTable.getRowCount and getValueAt work in view order, so filtering
		// and export follow whatever sort the user has applied.
		resultTable.setAutoCreateRowSorter(true);
		resultTable.setBackground(Utils.panelBackGroundColor);
		resultTable.setModel(new ResultTableModel(this,
				new Object[][] {  },
				new String[] {
					"Bean","关键词", "最低销量", "价格区间"
				}
				));
		resultTable.setFillsViewportHeight(true);
		resultTable.setRowHeight(25);
		resultTable.getTableHeader().setReorderingAllowed(false);
		tableScroll.setViewportView(resultTable);
		// Column 0 is squeezed to zero width so it is never seen, yet the bean stays in the model
		// where getValueAt(i, 0) can reach it.
		if (resultTable.getColumnModel().getColumnCount() > 0) {
			resultTable.getColumnModel().getColumn(0).setMinWidth(0);
			resultTable.getColumnModel().getColumn(0).setPreferredWidth(0);
			resultTable.getColumnModel().getColumn(0).setMaxWidth(0);
			resultTable.getColumnModel().getColumn(1).setPreferredWidth(100);
			resultTable.getColumnModel().getColumn(2).setPreferredWidth(60);
			resultTable.getColumnModel().getColumn(3).setPreferredWidth(60);
		}
		resultScroll.setOpaque(false);

		resultArea.setBackground(new Color(28, 40, 52));
		resultArea.setColumns(20);
		resultArea.setFont(new Font("宋体", Font.PLAIN, 12));
		resultArea.setForeground(new Color(255, 255, 255));
		resultArea.setRows(5);
		resultArea.setCaretColor(new Color(255, 255, 255));
		resultScroll.setViewportView(resultArea);

		importButton.setBackground(new Color(79, 193, 233));
		importButton.setFont(new Font("微软雅黑", Font.BOLD, 12));
		importButton.setForeground(new Color(255, 255, 255));
		importButton.setHorizontalAlignment(SwingConstants.CENTER);
		importButton.setText("导入");
		importButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		importButton.setOpaque(true);
		// Each button is a label that reacts to mouse events, and every listener is handed this
		// panel.
		importButton.addMouseListener(new ImportButtonMouseListener(this));

		searchButton.setBackground(new Color(237, 85, 101));
		searchButton.setFont(new Font("微软雅黑", Font.BOLD, 12));
		searchButton.setForeground(new Color(255, 255, 255));
		searchButton.setHorizontalAlignment(SwingConstants.CENTER);
		searchButton.setText("开始查询");
		searchButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		searchButton.setOpaque(true);
		searchButton.addMouseListener(new SearchButtonMouseListener(this));

		exportButton.setBackground(new Color(160, 212, 104));
		exportButton.setFont(new Font("微软雅黑", Font.BOLD, 12));
		exportButton.setForeground(new Color(255, 255, 255));
		exportButton.setHorizontalAlignment(SwingConstants.CENTER);
		exportButton.setText("导出数据");
		exportButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		exportButton.setOpaque(true);
		exportButton.addMouseListener(new ExportButtonMouseListener(this));

		salesLabel.setForeground(new Color(255, 255, 255));
		salesLabel.setText("销量");

		priceLabel.setForeground(new Color(255, 255, 255));
		priceLabel.setText("价格");

		filterButton.setBackground(new Color(72, 207, 173));
		filterButton.setFont(new Font("微软雅黑", Font.BOLD, 12));
		filterButton.setForeground(new Color(255, 255, 255));
		filterButton.setHorizontalAlignment(SwingConstants.CENTER);
		filterButton.setText("过滤");
		filterButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		filterButton.setOpaque(true);
		filterButton.addMouseListener(new FilterButtonMouseListener(this));

		keywordPanel.setBackground(new Color(67, 74, 84));

		keywordLabel.setFont(new Font("微软雅黑", Font.PLAIN, 16));
		keywordLabel.setForeground(new Color(255, 255, 255));
		keywordLabel.setText("搜索关键词");

		keywordScroll.setBorder(null);

		keywordArea.setBackground(new Color(28, 40, 52));
		keywordArea.setColumns(20);
		keywordArea.setFont(new Font("微软雅黑", Font.PLAIN, 13));
		keywordArea.setForeground(new Color(255, 255, 255));
		keywordArea.setRows(5);
		keywordArea.setCaretColor(new Color(255, 255, 255));
		keywordScroll.setViewportView(keywordArea);

		GroupLayout keywordPanelLayout = new GroupLayout(keywordPanel);
		keywordPanel.setLayout(keywordPanelLayout);
		keywordPanelLayout.setHorizontalGroup(
				keywordPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(keywordPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(keywordLabel)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addComponent(keywordScroll, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
				);
		keywordPanelLayout.setVerticalGroup(
				keywordPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(keywordPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(keywordLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(keywordScroll))
				);

		separator.setBackground(new Color(105, 117, 128));
		separator.setForeground(new Color(105, 117, 128));

		statusLabel.setFont(new Font("微软雅黑", Font.PLAIN, 12));
		statusLabel.setForeground(new Color(255, 255, 255));
		statusLabel.setText("就绪");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The top row holds the import, search and export buttons, then a stretchable gap and the
		// sales and price fields with the filter button. Below that row sit the table, which
		// grows, and the 220-wide result area. The keyword panel runs down the left, and the
		// separator and status label span the bottom.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(separator)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(keywordPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(layout.createSequentialGroup()
														.addComponent(importButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 263, Short.MAX_VALUE)
														.addComponent(salesLabel)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(salesField, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
														.addComponent(priceLabel)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(priceField, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(filterButton, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
														.addGroup(layout.createSequentialGroup()
																.addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(resultScroll, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE))))
										.addComponent(statusLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(salesField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
												.addComponent(salesLabel)
												.addComponent(priceField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
												.addComponent(priceLabel)
												.addComponent(filterButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
												.addComponent(searchButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
												.addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
												.addComponent(importButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
												.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
												.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
														.addComponent(resultScroll)
														.addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)))
														.addComponent(keywordPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
														.addGap(9, 9, 9)
														.addComponent(separator, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
														.addGap(3, 3, 3)
														.addComponent(statusLabel))
				);
	}

	/**
	 * Holds the running search, or null when none has been started or the last one was asked to
	 * stop.
	 */
	SearchThread searchTask;
	void toggleSearch() {
		// A second press on a live task only sets its stopRequested flag and drops the reference,
		// so the thread must check that flag itself to end. Otherwise a new search starts only
		// while the button reads "开始查询".
		if (searchTask != null && !searchTask.stopRequested) {
			//中止查询
			searchTask.stopRequested = true;
			searchTask = null;
		} else if (searchButton.getText().equals("开始查询")) {
			//没有已经在运行的查询任务
			String keywords = keywordArea.getText().trim();
			// trim runs first, so text made only of spaces and newlines is refused as well.
			if (keywords.equals("")) {
				Utils.ShowInformation("请输入关键词！");
				return;
			}
			// Only the outer whitespace is trimmed. For example, "a\nb\n\n c" splits into "a",
			// "b", "" and " c", so inner blank lines and leading spaces still reach SearchThread.
			String[] terms = keywords.split("\n");
			searchTask = new SearchThread(this, terms);
			searchTask.start();
		}
	}
	
	void exportToExcel() {//导出为Excel
		// Counts rows in the view, which under the row sorter still equals the model's count.
		if (this.resultTable.getRowCount() == 0) {
			Utils.ShowInformation("表格中没有数据，不能进行导出！");
			return;
		}
        JFileChooser chooser = new JFileChooser();
        // Removing the accept-all filter leaves the Excel filter as the only choice offered.
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        // Extensions are given without the dot, as the import filter gives "txt".
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Excel文件", "xls","xlsx");
        chooser.setFileFilter(filter);
        // A cancelled or closed dialog exports nothing.
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;
        String path = chooser.getSelectedFile().getPath();
        // Any name not ending in ".xls" or ".xlsx" gets ".xls" added; ExcelOperator writes the
        // format that the extension names.
        if (!path.endsWith(".xls") && !path.endsWith(".xlsx")) path += ".xls";

        List<List<Object>> table = new ArrayList<List<Object>>();
        List<Object> row = new ArrayList<Object>();
        // The header row starts at column 1, which leaves out the hidden Bean column.
        for (int i = 1; i < this.resultTable.getColumnCount(); i++) row.add(this.resultTable.getColumnName(i));
        table.add(row);
        // Each data row takes the label, minimum sales and formatted range in the table's current
        // sort order.
        for (int i = 0; i < this.resultTable.getRowCount(); i++) {
            row = new ArrayList<Object>();
            for (int j = 1; j < this.resultTable.getColumnCount(); j++)
                row.add(this.resultTable.getValueAt(i, j));
            table.add(row);

        }
        // The same sheet name is the map key and the single entry in sheetNames, and the two must
        // match for the table to be found.
        Map<String, List<List<Object>>> dataMap = new HashMap<String, List<List<Object>>>();
        dataMap.put("豆腐块查询", table);
        List<String> sheetNames = new ArrayList<String>();
        sheetNames.add("豆腐块查询");
        ExcelOperator op = new ExcelOperator(path);
        // Whatever exportOut returns is shown to the user as the result.
        Utils.ShowInformation(op.exportOut(dataMap, sheetNames));
	}
	
	void importKeywords() {
		// "词库" is a relative path, so the chooser opens in that folder under the working
		// directory.
		JFileChooser chooser = new JFileChooser(new File("词库"));
		// Unlike export, the accept-all filter is kept, so files other than .txt can still be
		// picked.
		chooser.setFileFilter(new FileNameExtensionFilter("词库文件","txt"));
		// The selected file is read only when the dialog is approved.
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) return;
		File file = chooser.getSelectedFile();
		// try-with-resources closes both readers on success or failure. FileReader without a
		// charset decodes with the platform default.
		try (FileReader reader = new FileReader(file); BufferedReader buff = new BufferedReader(reader)) {
			String line;
			// A last keyword without a line end is ended first, so that no imported one joins it.
			if (!this.keywordArea.getText().isEmpty() && !this.keywordArea.getText().endsWith("\n"))
				this.keywordArea.append("\n");
			// Each line is appended with its own newline, so after an import the text always ends
			// with "\n" and a later import adds nothing between.
			while ((line = buff.readLine()) != null) {
				this.keywordArea.append(line + "\n");
			}
			
		}
		catch(Exception ex) {
			// Lines appended before an error stay in the keyword area.
			Utils.ShowInformation("导入失败：" + ex.getMessage());
		}
	}
	
	void filterResults() {//用销量与价格过滤结果
		// The area is cleared first, so when both fields are empty it is left blank.
		this.resultArea.setText("");
		String sales = this.salesField.getText().trim();
		String price = this.priceField.getText().trim();

		if (sales.equals("") && price.equals(""))
			return;
		
		// An empty field becomes 0, but the 0 is never compared because each test checks the empty
		// string first. Decimals are taken; other text is reported and nothing is listed.
		double S, P;
		try {
			S = sales.equals("")?0:Double.parseDouble(sales);
			P = price.equals("")?0:Double.parseDouble(price);
		} catch (NumberFormatException ex) {
			Utils.ShowInformation("销量和价格请输入数字！");
			return;
		}
		// Rows are visited in view order, so the listed labels follow the table's current sort.
		for (int i = 0; i < resultTable.getRowCount(); i++) {
			// Column 0 holds the Interval that addBeanRow stored there.
			Interval bean = (Interval)resultTable.getValueAt(i, 0);
			// A bean passes when the entered sales are at least its index. For example, with S =
			// 100, an index of 80 passes and one of 120 fails.
			if (sales.equals("") || S >= bean.getIndex()) {
				// The price must fall within [min, max], ends included. With min 20 and max 30, a
				// P of 20, 25 or 30 passes and 31 fails. When both fields are filled, both tests
				// must pass.
				if (price.equals("") || !(P < bean.getMinValue() || P > bean.getMaxValue()))
					this.resultArea.append(bean.getLabel() + "\n");
			}
		}
	}

	// Variables declaration
	private JLabel exportButton;
	private JLabel importButton;
	private JLabel filterButton;
	/**
	 * Receives one matching label per line from filterResults.
	 */
	JTextArea resultArea;
	private JLabel salesLabel;
	private JLabel priceLabel;
	private JLabel keywordLabel;
	private JPanel keywordPanel;
	private JScrollPane keywordScroll;
	private JScrollPane tableScroll;
	private JScrollPane resultScroll;
	private JSeparator separator;
	/**
	 * Gives toggleSearch its search terms and receives the lines that importKeywords appends.
	 */
	JTextArea keywordArea;
	JTextField priceField;
	JTextField salesField;
	/**
	 * Its text is what toggleSearch checks before starting a new search.
	 */
	JLabel searchButton;
	JLabel statusLabel;
	/**
	 * Declared as JTable but created as a MyTable, with a ResultTableModel whose column 0 is
	 * hidden.
	 */
	JTable resultTable;
	// End of variables declaration

}
