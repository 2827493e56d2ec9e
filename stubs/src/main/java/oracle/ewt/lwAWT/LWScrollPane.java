// Stand-in for the outside class oracle.ewt.lwAWT.LWScrollPane: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.image.ImageObserver;

public class LWScrollPane extends Component {
    public LWScrollPane() {
    }

    public void add(String string, ImageObserver m_btnContainer) {
    }

    public void addScrollComponent(ImageObserver m_lwTextArea) {
    }

    public Component getScrollComponent() {
        return null;
    }

    public void setLayout(BorderLayout borderLayout) {
    }
}
