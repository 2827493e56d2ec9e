// Stand-in for the outside class oracle.ewt.EwtComponent: only the members this project uses; plain bodies.
package oracle.ewt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;
import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.table.TableScrollBox;

public class EwtComponent implements ImageObserver {
    public EwtComponent() {
    }

    public void add(TableScrollBox m_box) {
    }

    public void add(Object mt, Object gbc) {
    }

    public AbstractPainter getBounds() {
        return null;
    }

    public int getCenterX(ImageCanvas imageCanvas) {
        return 0;
    }

    public int getCenterY(ImageCanvas imageCanvas) {
        return 0;
    }

    public Component[] getComponents() {
        return null;
    }

    public Object getLookAndFeel() {
        return null;
    }

    public Rectangle getSize() {
        return null;
    }

    public boolean imageUpdate(Image image, int index, int index2, int index3, int index4, int index5) {
        return false;
    }

    public void paint(Graphics g) {
    }

    public void remove(Component m_scrollBox) {
    }

    public void removeNotify() {
    }

    public void repaint() {
    }

    public void setBackground(Color gray) {
    }

    public void setBorderPainter(Object object) {
    }

    public void setLayout(LayoutManager2 gbl) {
    }

    public void setVisible(boolean flag) {
    }
}
