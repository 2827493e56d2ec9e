// Stand-in for the outside class oracle.ewt.lwAWT.LWButton: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Image;
import oracle.ewt.painter.AbstractPainter;

public class LWButton {
    public LWButton() {
    }

    public LWButton(String updateString) {
    }

    public void addActionListener(Object dialog) {
    }

    public AbstractPainter getSize() {
        return null;
    }

    public void setActionCommand(String string) {
    }

    public void setBounds(int left, int top, int width, int height) {
    }

    public void setDefault(boolean flag) {
    }

    public void setEnabled(boolean flag) {
    }

    public void setImage(Image anImage) {
    }

    public void setLabel(String propValue) {
    }

    public void setLeftmost(boolean flag) {
    }

    public void setLocation(int index, int index2) {
    }

    public void setRightmost(boolean flag) {
    }

    public void setVisible(boolean enable) {
    }

    public void simulatePush() {
    }
}
