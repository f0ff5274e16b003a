/*
 * Hands windowClosed, which fires after the window is disposed, to the frame's formWindowClosed
 * handler.
 */
package com.pelnevel.frame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameCloseListener extends WindowAdapter {

    private DouFuKuaiChaXuniFrame frame;

    FrameCloseListener(DouFuKuaiChaXuniFrame frame) {
            this.frame = frame;
    }
    @Override
    public final void windowClosed(WindowEvent evt) {
            this.frame.formWindowClosed(evt);
    }
}
