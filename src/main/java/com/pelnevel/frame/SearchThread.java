/*
 * Runs keyword searches off the event dispatch thread. For each non-blank keyword it calls the
 * panel's dataManager.searchProducts and reduces the returned items to one Interval holding the
 * lowest sales count and the lowest and highest price. It then posts that Interval to the panel as
 * a table row. A search already under way always finishes, so stopRequested takes effect only
 * before the next keyword. stopRequested is set true on exit as well, so a finished thread reads
 * as stopped.
 */
package com.pelnevel.frame;

import com.weltalix.bean.Interval;
import com.weltalix.bean.ItemBean;

import java.util.List;

import javax.swing.SwingUtilities;

/**
 * 查询线程
 */
final class SearchThread extends Thread {
    /**
     * Read on this thread but written from others, hence volatile.
     */
    volatile boolean stopRequested=false;

    private SearchPanel resultPanel;
    private String keywords[];

    public SearchThread(SearchPanel paramSearchPanel,String[] keywords) {
            this.resultPanel = paramSearchPanel;
            this.keywords = keywords;
    }

    @Override
    public final void run() {
            // Swing components are updated on the event dispatch thread, not on this worker thread.
            SwingUtilities.invokeLater(() -> this.resultPanel.searchButton.setText("停止查询"));
            for (String keyword : keywords) {
                    if(stopRequested){
                            break;
                    }
                    // Blank or whitespace-only keywords get no status message and no row.
                    if(keyword.trim().equals("")){
                            continue;
                    }
                    SwingUtilities.invokeLater(() -> this.resultPanel.statusLabel.setText("正在查询关键词："+keyword.trim()));
                    // The untrimmed keyword is both searched and used as the row label.
                    List<ItemBean> list = this.resultPanel.dataManager.searchProducts(keyword);
                    ItemBean item ;
                    Interval interval;
                    // A keyword with no results adds no row.
                    if (!list.isEmpty()) {
                            interval=new Interval();
                            interval.setLabel(keyword);
                            for (int i = 0; i < list.size(); i++) {
                                    item = list.get(i);
                                    // The first item seeds all three values. For example, counts
                                    // 120, 80, 300 with prices 9.5, 12.0, 7.0 give index 80, min
                                    // 7.0 and max 12.0.
                                    if (i == 0) {
                                            interval.setIndex(item.getCount());
                                            interval.setMinValue(item.getAmount());
                                            interval.setMaxValue(item.getAmount());
                                    } else {
                                            if (item.getCount() < interval.getIndex()) {
                                                    interval.setIndex(item.getCount());
                                            }
                                            if (item.getAmount() < interval.getMinValue()) {
                                                    interval.setMinValue(item.getAmount());
                                            }
                                            if (item.getAmount() > interval.getMaxValue()) {
                                                    interval.setMaxValue(item.getAmount());
                                            }
                                    }
                            }
                            // interval is assigned once in this block, so the lambda can capture
                            // it.
                            SwingUtilities.invokeLater(() -> this.resultPanel.addBeanRow(interval));
                    }
            }
            SwingUtilities.invokeLater(() -> this.resultPanel.statusLabel.setText("就绪"));
            SwingUtilities.invokeLater(() -> this.resultPanel.searchButton.setText("开始查询"));
            stopRequested = true;
    }

}
