// Stand-in for the outside class oracle.ewt.splitter.Splitter: only the members this project uses; plain bodies.
package oracle.ewt.splitter;

import java.awt.Component;
import oracle.ewt.lwAWT.LWContainer;

public class Splitter {
    public Splitter() {
    }

    public Splitter(LWContainer tableContainer, Object m_lwTextArea, boolean flag) {
    }

    public void add(Component component, int index) {
    }

    public int getSplitterPosition() {
        return 0;
    }

    public boolean isHorizontal() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public void remove(Component component) {
    }

    public void setHorizontal(boolean flag) {
    }

    public void setSizeRatio(double value) {
    }

    public void setSplitterPosition(int mainPosition) {
    }

    public void setVisible(boolean flag) {
    }
}
