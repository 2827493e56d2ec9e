// Stand-in for the outside class oracle.ewt.lwAWT.lwText.LWTextArea: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwText;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import oracle.ewt.painter.DirectionalBorderPainter;

public class LWTextArea extends Component {
    public LWTextArea() {
    }

    public LWTextArea(String m_text) {
    }

    public LWTextArea(String text, int rows, int columns) {
    }

    public void append(String message) {
    }

    public int getColumns() {
        return 0;
    }

    public Object getText() {
        return null;
    }

    public int getTextLength() {
        return 0;
    }

    public void setBackground(Color white) {
    }

    public void setBorderPainter(DirectionalBorderPainter painter) {
    }

    public void setColumns(int index) {
    }

    public void setCursor(Cursor m_defaultCursor) {
    }

    public void setEditable(boolean flag) {
    }

    public void setFocusable(boolean flag) {
    }

    public void setFont(Font mediaFont) {
    }

    public void setRows(int rows) {
    }

    public void setText(Object message) {
    }

    public void setTextWrapper(Object object) {
    }
}
