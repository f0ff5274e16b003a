/*
 * Calls SearchPanel's actions directly (search, keyword import, result filter and Excel export)
 * and checks the table, text areas, files and messages they produce. Actions that open a modal
 * dialog are queued with invokeLater, because the dialog would block the calling thread; the test
 * thread then waits for that dialog and closes or answers it. A local SearchServer on a free port
 * is named in the search.url property once for the class.
 */
package com.pelnevel.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weltalix.bean.Interval;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import stubs.SearchServer;

/**
 * The panel's jobs, run as its buttons run them; modal dialogs are answered by finding the open
 * window.
 */
public class SearchPanelTest {

    /**
     * Gives each test a fresh empty folder; the empty-table export test relies on it staying
     * empty.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SearchPanel panel = new SearchPanel();

    /**
     * Disposes any dialog still open, such as one left by a failed assert, so awaitDialog in the
     * next test cannot pick it up.
     */
    @After
    public void closeDialogs() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog) {
                window.dispose();
            }
        }
    }

    /**
     * Polls every 50 ms, at most 200 times (about ten seconds), and returns the first showing
     * JDialog in Window.getWindows order without telling dialogs apart.
     */
    static JDialog awaitDialog() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog opened");
    }

    /**
     * Depth-first search that checks each child before descending into it and returns the first
     * match, or null when none is found.
     */
    static <T> T find(Container container, Class<T> type) {
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Closes the open information box and returns its message. */
    static Object closeInformation() throws Exception {
        JDialog dialog = awaitDialog();
        Object message = find(dialog.getContentPane(), JOptionPane.class).getMessage();
        // Disposing on the event thread closes the modal dialog, so the action queued with
        // invokeLater can carry on.
        EventQueue.invokeAndWait(dialog::dispose);
        return message;
    }

    /**
     * Chooses the file and approves or cancels on the event thread, then gives the panel one more
     * turn of the event queue to handle the choice before the caller checks it.
     */
    private JFileChooser answerChooser(File file, boolean approve) throws Exception {
        JFileChooser chooser = find(awaitDialog().getContentPane(), JFileChooser.class);
        EventQueue.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            if (approve) {
                chooser.approveSelection();
            } else {
                chooser.cancelSelection();
            }
        });
        EventQueue.invokeAndWait(() -> { });
        return chooser;
    }

    /**
     * Puts a row straight into the result table without a search; the sales figure goes in through
     * setIndex.
     */
    private void addRow(String label, int sales, double min, double max) {
        Interval interval = new Interval();
        interval.setLabel(label);
        interval.setIndex(sales);
        interval.setMinValue(min);
        interval.setMaxValue(max);
        panel.addBeanRow(interval);
    }

    @BeforeClass
    public static void startSearchServer() throws Exception {
        // Port 0 lets the system pick a free port, and the daemon thread does not keep the JVM
        // running after the tests.
        ServerSocket server = new ServerSocket(0);
        System.setProperty("search.url", "http://localhost:" + server.getLocalPort() + "/search");
        Thread thread = new Thread(() -> SearchServer.serve(server));
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void searchAddsARowForEachKeywordFromItsFirstFourResults() throws Exception {
        // Four keywords with a blank line among them and a trailing line end; only three rows are
        // expected, so 键盘 adds none.
        panel.keywordArea.setText("保温杯\n\n帆布鞋\n键盘\n100%纯棉\n");
        panel.toggleSearch();
        // Waits up to 30 s for the search thread, then flushes the event queue before reading the
        // status label, button and table.
        panel.searchTask.join(30000);
        EventQueue.invokeAndWait(() -> { });
        assertEquals("就绪", panel.statusLabel.getText());
        assertEquals("开始查询", panel.searchButton.getText());
        // The fifth and sixth 保温杯 results are left out, and so is the unparsable 1万+人付款.
        Object[][] expected = {{"保温杯", 312, "25-59.5"}, {"帆布鞋", 980, "35.5-89.9"}, {"100%纯棉", 1800, "29-29"}};
        assertEquals(expected.length, panel.resultTable.getRowCount());
        for (int i = 0; i < expected.length; i++) {
            for (int j = 0; j < 3; j++) {
                // Column 0 is skipped; columns 1 to 3 hold keyword, sales and price range, and
                // sales compare equal only as an Integer.
                assertEquals(expected[i][j], panel.resultTable.getValueAt(i, j + 1));
            }
        }
    }

    @Test
    public void searchWithoutKeywordsStartsNothing() throws Exception {
        panel.keywordArea.setText(" \n ");
        // The missing-keyword warning is modal, so the action is queued instead of run on this
        // thread.
        EventQueue.invokeLater(() -> panel.toggleSearch());
        assertEquals("请输入关键词！", closeInformation());
        // No search thread was created.
        assertNull(panel.searchTask);
    }

    @Test
    public void importAppendsTheChosenFileAndCancelImportsNothing() throws Exception {
        File file = folder.newFile("词库.txt");
        Files.write(file.toPath(), List.of("保温杯", "帆布鞋"), StandardCharsets.UTF_8);

        EventQueue.invokeLater(() -> panel.importKeywords());
        // Cancelling leaves the empty area as it was.
        answerChooser(file, false);
        assertEquals("", panel.keywordArea.getText());

        // A typed keyword without a line end stays a keyword of its own.
        panel.keywordArea.setText("毛巾");
        EventQueue.invokeLater(() -> panel.importKeywords());
        answerChooser(file, true);
        assertEquals("毛巾\n保温杯\n帆布鞋\n", panel.keywordArea.getText());
    }

    @Test
    public void filterListsTheKeywordsWithinSalesAndPrice() {
        addRow("杯子", 100, 10, 20);
        addRow("鞋子", 300, 5, 8);
        addRow("帽子", 50, 30, 40);
        // Each case gives sales, price and the expected text; with the rows above, 200 and 20 keep
        // only 杯子, price 8 alone keeps 鞋子 (5-8), sales 300 alone keeps all three, and two blank
        // fields list nothing.
        String[][] cases = {
            {"200", "20", "杯子\n"},
            {"", "8", "鞋子\n"},
            {"300", "", "杯子\n鞋子\n帽子\n"},
            {"", "", ""},
        };
        for (String[] c : cases) {
            panel.salesField.setText(c[0]);
            panel.priceField.setText(c[1]);
            panel.filterResults();
            // The sales and price inputs label the case that fails.
            assertEquals(c[0] + "/" + c[1], c[2], panel.resultArea.getText());
        }
    }

    @Test
    public void exportWritesTheTableToAnXlsSheet() throws Exception {
        addRow("杯子", 120, 9.9, 25);
        addRow("鞋子", 30, 5, 8);
        // No extension is given; the panel adds .xls, as the file checked below shows.
        File target = new File(folder.getRoot(), "结果");

        EventQueue.invokeLater(() -> panel.exportToExcel());
        JFileChooser chooser = answerChooser(target, true);
        assertTrue(chooser.getFileFilter().accept(new File("表.xls")));
        File written = new File(target.getPath() + ".xls");
        assertEquals("导出成功：" + written.getPath(), closeInformation());

        List<List<String>> cells = new ArrayList<>();
        try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(written))) {
            // Reads every row of the sheet as Cell.toString texts: the header row first, then one
            // row per table row.
            for (Row row : workbook.getSheet("豆腐块查询")) {
                List<String> texts = new ArrayList<>();
                row.forEach(cell -> texts.add(cell.toString()));
                cells.add(texts);
            }
        }
        // Sales come back as numeric cells, hence "120.0".
        assertEquals(List.of(List.of("关键词", "最低销量", "价格区间"), List.of("杯子", "120.0", "9.9-25"),
                List.of("鞋子", "30.0", "5-8")), cells);
    }

    @Test
    public void exportIntoAMissingFolderShowsTheFailure() throws Exception {
        addRow("杯子", 120, 9.9, 25);
        EventQueue.invokeLater(() -> panel.exportToExcel());
        // The parent folder does not exist, so writing the file fails and the panel shows a
        // failure message instead.
        answerChooser(new File(folder.getRoot(), "无此目录/结果"), true);
        assertTrue(closeInformation().toString().startsWith("导出失败："));
    }

    @Test
    public void exportOfAnEmptyTableWritesNothing() throws Exception {
        EventQueue.invokeLater(() -> panel.exportToExcel());
        // No chooser opens; the empty-table warning is the first dialog shown.
        assertEquals("表格中没有数据，不能进行导出！", closeInformation());
        // Nothing was written to the temporary folder.
        assertEquals(0, folder.getRoot().list().length);
    }
}
