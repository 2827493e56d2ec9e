// Stand-in for the outside class oracle.ewt.alert.BaseAlert: only the members this project uses; plain bodies.
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Window;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwText.LWTextArea;

public class BaseAlert extends Window {
    public BaseAlert() {
        super((Frame) null);
    }

    public BaseAlert(int index) {
        super((Frame) null);
    }

    public BaseAlert(BufferedFrame frame, int index) {
        super((Frame) null);
    }

    public void add(String string, LWTextArea m_statusArea) {
    }

    public BufferedFrame getPane() {
        return null;
    }

    public Dimension getSize() {
        return null;
    }

    public void pack() {
    }

    public void setBackground(SystemColor control) {
    }

    public void setLayout(BorderLayout borderLayout) {
    }

    public void setLocation(int index, int index2) {
    }

    public void setModal(boolean flag) {
    }

    public void setResizable(boolean flag) {
    }

    public void setSize(int index, int index2) {
    }

    public void setTitle(String string) {
    }

    public void setVisible(boolean flag) {
    }
}
