// Stand-in for the outside class oracle.ewt.lwAWT.BufferedDialog: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Cursor;
import java.awt.Dimension;

public class BufferedDialog {
    public BufferedDialog() {
    }

    public BufferedDialog(BufferedFrame useFrame, boolean flag) {
    }

    public void add(LWContainer m_dialogContent) {
    }

    public void dispose() {
    }

    public void setCursor(Cursor cursor) {
    }

    public void setLayout(Object object) {
    }

    public void setLocation(int index, int index2) {
    }

    public void setModal(boolean flag) {
    }

    public void setResizable(boolean flag) {
    }

    public void setSize(Dimension dimension) {
    }

    public void setTitle(String string) {
    }

    public void setVisible(boolean flag) {
    }
}
