// Stand-in for the outside class oracle.ewt.lwAWT.lwWindow.LWWindow: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import oracle.apps.fnd.hierarchy.client.TreeViewer;

public class LWWindow extends Component {
    public LWWindow() {
    }

    public LWWindow(Object object, LWWindow m_mainWindow, boolean flag) {
    }

    public void addPostKeyListener(TreeViewer treeViewer) {
    }

    public void addPropertyChangeListener(TreeViewer treeViewer) {
    }

    public void addVetoableChangeListener(TreeViewer treeViewer) {
    }

    public void close() {
    }

    public void dispose() {
    }

    public void freezeRepaints() {
    }

    public Object getClientProperty(String propertyName) {
        return null;
    }

    public Object getContent() {
        return null;
    }

    public LWWindow getLeader() {
        return null;
    }

    public Point getLocation() {
        return null;
    }

    public Dimension getSize() {
        return null;
    }

    public boolean isShowing() {
        return false;
    }

    public void moveToFront() {
    }

    public void pack() {
    }

    public void putClientProperty(String string, Object m_toolbar) {
    }

    public void setActive(boolean flag) {
    }

    public void setContent(Object mainPanel) {
    }

    public void setLeader(LWWindow m_mainWindow) {
    }

    public void setLocation(int selXPos, int selYPos) {
    }

    public void setSize(int selWidth2, int selHeight2) {
    }

    public void setTitle(String string) {
    }

    public void setVisible(boolean flag) {
    }

    public void unfreezeRepaints() {
    }
}
