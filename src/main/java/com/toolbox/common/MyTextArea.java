/*
 * A JTextArea whose only constructor starts it with given text.
 */
package com.toolbox.common;

import javax.swing.JTextArea;

/**
 * 文本区域
 */
@SuppressWarnings("serial")
public class MyTextArea extends JTextArea {

    public MyTextArea(String text) {
        super(text);
    }
}
