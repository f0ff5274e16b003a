/*
 * Hands resize events for the frame panel to the frame's framePanelComponentResized, keeping that
 * layout handling in the frame.
 */
package com.pelnevel.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class FramePanelResizeListener extends ComponentAdapter {

    private DouFuKuaiChaXuniFrame frame;

    FramePanelResizeListener(DouFuKuaiChaXuniFrame frame) {
            this.frame = frame;
    }
    @Override
    public final void componentResized(ComponentEvent evt) {
            this.frame.framePanelComponentResized(evt);
    }
}
