/*
 * Hands componentResized events to the frame's contentPanelComponentResized, which keeps the
 * resize handling inside the frame class.
 */
package com.pelnevel.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ContentPanelResizeListener extends ComponentAdapter {

    private DouFuKuaiChaXuniFrame frame;

    ContentPanelResizeListener(DouFuKuaiChaXuniFrame frame) {
            this.frame = frame;
    }
    @Override
    public final void componentResized(ComponentEvent evt) {
            this.frame.contentPanelComponentResized(evt);
    }
}
