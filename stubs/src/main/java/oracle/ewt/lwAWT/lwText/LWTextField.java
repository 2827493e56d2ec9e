// Stand-in for the outside class oracle.ewt.lwAWT.lwText.LWTextField: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwText;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.TextListener;
import java.io.Serializable;
import javax.accessibility.AccessibleContext;
import oracle.ewt.painter.FixedBorderPainter;

public class LWTextField extends Component {
    public LWTextField() {
    }

    public LWTextField(Serializable m_objValue) {
    }

    public void addActionListener(ActionListener actionListener) {
    }

    public void addFocusListener(FocusAdapter focusAdapter) {
    }

    public void addTextListener(TextListener textListener) {
    }

    public AccessibleContext getAccessibleContext() {
        return null;
    }

    public Color getBackground() {
        return null;
    }

    public String getText() {
        return null;
    }

    public void selectAll() {
    }

    public void setBackground(Color white) {
    }

    public void setBorderPainter(FixedBorderPainter fixedBorderPainter) {
    }

    public void setBounds(Rectangle rectangle) {
    }

    public void setBounds(int left, int top, int width, int height) {
    }

    public void setCursor(Cursor m_defaultCursor) {
    }

    public void setEditable(boolean flag) {
    }

    public void setEnabled(boolean flag) {
    }

    public void setMaximumChars(int index) {
    }

    public void setMnemonicChar(char c) {
    }

    public void setText(Object m_defaultCustomLevel) {
    }

    public void setVisible(boolean flag) {
    }
}
