// Stand-in for the outside class oracle.ewt.lwAWT.BufferedApplet: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;
import java.net.URL;

public class BufferedApplet extends Container {
    public BufferedApplet() {
    }

    void _addButton(LWComponent container, MouseListener listener, Object ctrl) {
    }

    public void _addButton(LWContainer panel, MouseAdapter mouseAdapter, Object wfForms) {
    }

    public void destroy() {
    }

    public Object getAppletContext() {
        return null;
    }

    public Object getCodeBase() {
        return null;
    }

    public Image getImage(URL imageLocation) {
        return null;
    }

    public Image getImage(Object object, String string) {
        return null;
    }

    public String getParameter(String name) {
        return null;
    }

    public void setBackground(Color color) {
    }

    public void setLayout(BorderLayout borderLayout) {
    }

    public void start() {
    }
}
