package com.toolbox.common;

import javax.swing.JLabel;

/**
 * A JLabel used as a flat button; its mouse listener does the click.
 */
@SuppressWarnings("serial")
public class MyButtonLabel extends JLabel {
}
