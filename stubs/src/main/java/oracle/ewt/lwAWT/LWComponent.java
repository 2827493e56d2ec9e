// Stand-in for the outside class oracle.ewt.lwAWT.LWComponent: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import oracle.apps.fnd.gantt.scroll.OuterScrollEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserRegion;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser;
import oracle.apps.fnd.gantt.timeline.addons.RangeDragSupport;
import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;

public class LWComponent extends Container {
    public LWComponent() {
    }

    public void add(Object setItemAttr) {
    }

    public void add(String string, Object textTabPanel) {
    }

    public void addComponentListener(ComponentAdapter componentAdapter) {
    }

    public void addKeyListener(TreeBrowser treeBrowser) {
    }

    public void addMouseListener(MouseListener mouseListener) {
    }

    public void addMouseMotionListener(RangeDragSupport rangeDragSupport) {
    }

    public boolean contains(int x, int y) {
        return false;
    }

    public void disable() {
    }

    public void enable() {
    }

    public void freezeRepaints() {
    }

    public int getActualReadingDirection() {
        return 0;
    }

    public Color getBackground() {
        return null;
    }

    public Rectangle getBounds() {
        return null;
    }

    public Cursor getCursor() {
        return null;
    }

    public Object getFill() {
        return null;
    }

    public Color getForeground() {
        return null;
    }

    public Graphics getGraphics() {
        return null;
    }

    public Insets getInsets() {
        return null;
    }

    public LayoutManager getLayout() {
        return null;
    }

    public LookAndFeel getLookAndFeel() {
        return null;
    }

    public Dimension getMaximumSize() {
        return null;
    }

    public PaintContext getPaintContext() {
        return null;
    }

    protected int getPaintState() {
        return 0;
    }

    public Dimension getPreferredSize() {
        return null;
    }

    protected int getRepaintFlags() {
        return 0;
    }

    public Dimension getSize() {
        return null;
    }

    public void invalidate() {
    }

    public boolean isClippedBySibling() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isInteriorTransparent() {
        return false;
    }

    public void paint(Graphics g) {
    }

    public void paintImmediate() {
    }

    public void paintImmediate(int index, int index2, int index3, int index4) {
    }

    protected String paramString() {
        return null;
    }

    public boolean pointIsInChild(int x, int y) {
        return false;
    }

    public void processEvent(OuterScrollEvent outerScrollEvent) {
    }

    protected void processEventImpl(AWTEvent e) {
    }

    protected void processMouseEvent(MouseEvent e) {
    }

    protected void processMouseMotionEvent(MouseEvent e) {
    }

    public void removeAll() {
    }

    public void removeMouseListener(RangeDragSupport rangeDragSupport) {
    }

    public void removeMouseMotionListener(RangeDragSupport rangeDragSupport) {
    }

    public void repaint() {
    }

    public void repaint(int start, int top, int width, int height) {
    }

    public void repaint(long tm, int x, int y, int width, int height) {
    }

    public void requestFocus() {
    }

    public void resetAttache(TimeBrowserRegion timeBrowserRegion, Object object) {
    }

    public void setBackground(Color color) {
    }

    public void setBounds(int x, int y, int w, int h) {
    }

    public void setCursor(Cursor cursor) {
    }

    public void setFont(Font font) {
    }

    public void setLayout(LayoutManager manager) {
    }

    public void setSize(Dimension dimension) {
    }

    public void setSize(int width, int rootPanelHeight) {
    }

    protected void setUI(ComponentUI ui) {
    }

    public void unfreezeRepaints() {
    }

    protected void updateReadingDirection(int rd) {
    }

    public void validate() {
    }
}
