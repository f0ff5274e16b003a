/*
 * Starts the application through main and checks that the window shows at 1200 by 600 with its
 * search panel fitted inside. It then checks that disposing that frame makes getInstance build a
 * new one.
 */
package com.pelnevel.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.EventQueue;

import org.junit.Test;

public class DouFuKuaiChaXuniFrameTest {

    @Test
    public void mainShowsTheFittedWindowAndDisposeClearsTheSingleton() throws Exception {
        DouFuKuaiChaXuniFrame.main(new String[0]);
        // Flushes the event queue so the frame created by main exists before getInstance is asked
        // for it.
        EventQueue.invokeAndWait(() -> { });
        DouFuKuaiChaXuniFrame frame = DouFuKuaiChaXuniFrame.getInstance();
        SearchPanel panel = SearchPanelTest.find(frame.getContentPane(), SearchPanel.class);
        Dimension fitted = new Dimension(1196, 569);
        // Layout may finish after the window shows, so the panel size is polled every 50 ms for up
        // to about five seconds.
        for (int i = 0; i < 100 && !fitted.equals(panel.getSize()); i++) {
            Thread.sleep(50);
        }
        assertTrue(frame.isShowing());
        assertEquals(new Dimension(1200, 600), frame.getSize());
        assertEquals(fitted, panel.getSize());

        EventQueue.invokeAndWait(frame::dispose);
        EventQueue.invokeAndWait(() -> { });
        DouFuKuaiChaXuniFrame next = DouFuKuaiChaXuniFrame.getInstance();
        assertNotSame(frame, next);
        next.dispose();
    }
}
