// Stand-in for the outside class oracle.ewt.button.ContinuousButton: only the members this project uses; plain bodies.
package oracle.ewt.button;

import java.awt.Color;
import java.awt.Dimension;
import oracle.ewt.LookAndFeel;

public class ContinuousButton {
    public ContinuousButton() {
    }

    public ContinuousButton(PulsingButtonListener pulsingButtonListener) {
    }

    public void addPulsingButtonListener(PulsingButtonListener pulsingButtonListener) {
    }

    public Dimension getMaximumSize() {
        return null;
    }

    public Dimension getPreferredSize() {
        return null;
    }

    public boolean isTransparent() {
        return false;
    }

    public void setBackground(Color color) {
    }

    public void setBounds(int index, int index2, int width, int height) {
    }

    public void setDelay(int index) {
    }

    public void setEnabled(boolean flag) {
    }

    public void setFocusable(boolean flag) {
    }

    public void setLookAndFeel(LookAndFeel lnf) {
    }

    public void setPainter(Object object) {
    }
}
