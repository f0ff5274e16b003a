package com.toolbox.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Title bar of an undecorated frame: the title in the top 28 px, a close control at the top right,
 * and dragging the bar moves the frame. It holds no components, so it needs no layout manager.
 */
@SuppressWarnings("serial")
public class MyPanel_Frame extends JPanel {

    /**
     * Presses below this strip never start a drag, and clicks below it never close the frame.
     */
    private static final int BAR_HEIGHT = 28;

    private final JFrame frame;
    private final String title;
    /**
     * The press position in panel coordinates. It is null when the press was below the bar.
     */
    private Point pressPoint;

    public MyPanel_Frame(JFrame frame, String title) {
        this.frame = frame;
        this.title = title;
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                // A press below the bar clears any old point, so a later drag there cannot move
                // the frame.
                pressPoint = evt.getY() < BAR_HEIGHT ? evt.getPoint() : null;
            }

            @Override
            public void mouseDragged(MouseEvent evt) {
                if (pressPoint != null) {
                    Point location = frame.getLocation();
                    // The panel moves with the frame, so the offset from the press point is the
                    // step. A press at x=100 and a drag at x=105 move the frame 5 px right.
                    frame.setLocation(location.x + evt.getX() - pressPoint.x,
                            location.y + evt.getY() - pressPoint.y);
                }
            }

            @Override
            public void mouseClicked(MouseEvent evt) {
                // The close control closes the frame through its default close operation.
                if (evt.getY() < BAR_HEIGHT && evt.getX() >= getWidth() - BAR_HEIGHT) {
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.WHITE);
        g.setFont(new Font("微软雅黑", Font.BOLD, 14));
        g.drawString(title, 10, 19);
        // The glyph sits 20 px from the right edge, inside the close zone checked above.
        g.drawString("×", getWidth() - 20, 19);
    }
}
