// Stand-in for the outside class oracle.ewt.button.PushButton: only the members this project uses; plain bodies.
package oracle.ewt.button;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

public class PushButton extends Component {
    public PushButton() {
    }

    public PushButton(Image showPropIcon) {
    }

    public void addActionListener(ActionListener actionListener) {
    }

    public void addMouseListener(MouseListener listener) {
    }

    public Color getBackground() {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    public void setEnabled(boolean flag) {
    }

    public void setImage(Image image) {
    }

    public void setLabel(String labelStr) {
    }

    public void setLeftmost(boolean flag) {
    }

    public void setMnemonicChar(char c) {
    }

    public void setRightmost(boolean flag) {
    }

    public void setToolTipValue(String string) {
    }

    public void transferFocus() {
    }
}
