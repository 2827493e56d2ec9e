// Stand-in for the outside class oracle.ewt.lwAWT.BufferedApplet: an applet that paints its lightweight children through an off-screen buffer.
package oracle.ewt.lwAWT;

import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;

public class BufferedApplet extends Applet {
    private Image buffer;

    public BufferedApplet() {
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0)
            return;
        if (buffer == null || buffer.getWidth(null) != w || buffer.getHeight(null) != h)
            buffer = createImage(w, h);
        if (buffer == null) {
            super.paint(g);
            return;
        }
        Graphics bg = buffer.getGraphics();
        try {
            bg.setColor(getBackground());
            bg.fillRect(0, 0, w, h);
            bg.setFont(getFont());
            super.paint(bg);
        } finally {
            bg.dispose();
        }
        g.drawImage(buffer, 0, 0, null);
    }
}
