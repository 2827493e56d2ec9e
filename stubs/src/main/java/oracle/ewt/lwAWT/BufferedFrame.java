// Stand-in for the outside class oracle.ewt.lwAWT.BufferedFrame: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.WindowListener;
import oracle.apps.fnd.hierarchy.client.TreeMouseGrabProvider;
import oracle.ewt.layout.DirectionalBorderLayout;

public class BufferedFrame extends Window {
    public BufferedFrame() {
        super((Frame) null);
    }

    public BufferedFrame(String string) {
        super((Frame) null);
    }

    public void add(Object desk, Object m_progBar) {
    }

    public void addComponentListener(ComponentAdapter componentAdapter) {
    }

    public void addWindowListener(WindowListener m_adapter) {
    }

    public void dispose() {
    }

    public void freezeRepaints() {
    }

    public Point getLocation() {
        return null;
    }

    public Dimension getSize() {
        return null;
    }

    public boolean isResizable() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public void pack() {
    }

    public void removeAll() {
    }

    public void setBackground(Color color) {
    }

    public void setBounds(int oleft, int otop, int ow, int oh) {
    }

    public void setCursor(Cursor c) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setLayout(DirectionalBorderLayout directionalBorderLayout) {
    }

    public void setLocation(int mdiXPos, int mdiYPos) {
    }

    public void setMouseGrabProvider(TreeMouseGrabProvider treeMouseGrabProvider) {
    }

    public void setResizable(boolean flag) {
    }

    public void setSize(int m_preferredWidth, int frameHeight) {
    }

    public void setTitle(String title) {
    }

    public void setVisible(boolean ind) {
    }

    public void show() {
    }

    public void toFront() {
    }

    public void unfreezeRepaints() {
    }
}
