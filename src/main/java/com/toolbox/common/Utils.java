package com.toolbox.common;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 公共工具
 */
public final class Utils {

    /** Dark slate background shared by the frame, the panel and the table. */
    public static Color panelBackGroundColor = new Color(44, 56, 68);

    /**
     * Sets the frame's icon from the image of that name on the classpath.
     */
    public static void setFrameIcon(JFrame frame, String name) {
        // The name is resolved from the classpath root. A missing resource gives a null URL, and
        // ImageIcon then throws.
        frame.setIconImage(new ImageIcon(Utils.class.getClassLoader().getResource(name)).getImage());
    }

    /**
     * Shows the message in a modal information box.
     */
    public static void ShowInformation(String message) {
        // With a null parent the box is centred on screen, and the call blocks until the box is
        // dismissed.
        JOptionPane.showMessageDialog(null, message, "提示", JOptionPane.INFORMATION_MESSAGE);
    }
}
