// Stand-in for the outside class oracle.ewt.lwAWT.LWLabel: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.net.MalformedURLException;

public class LWLabel extends Component {
    public LWLabel() {
    }

    public LWLabel(String label) {
    }

    public LWLabel(String promptText, int index) {
    }

    public void addMouseListener(MouseAdapter mouseAdapter) {
    }

    public Point getLocationOnScreen() {
        return null;
    }

    public String getText() {
        return null;
    }

    public void setAlignment(int index) {
    }

    public void setBounds(int left, int top, int width, int height) {
    }

    public void setFont(Font labelFont) {
    }

    public void setImage(Image image) throws MalformedURLException {
    }

    public void setLabelFor(Object m_msgFilter) {
    }

    public void setLocation(int left, int top) {
    }

    public void setMnemonicChar(char c) {
    }

    public void setSize(int width, int height) {
    }

    public void setText(String caption) {
    }

    public void setVisible(boolean flag) {
    }
}
