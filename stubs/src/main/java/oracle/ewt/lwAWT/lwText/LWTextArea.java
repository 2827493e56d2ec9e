// Stand-in for the outside class oracle.ewt.lwAWT.lwText.LWTextArea: a multi-line text area.
package oracle.ewt.lwAWT.lwText;

import java.awt.TextArea;

public class LWTextArea extends LWTextComponent {
    private Object textWrapper;

    public LWTextArea() {
        this("", 0, 0);
    }

    public LWTextArea(String value) {
        this(value, 0, 0);
    }

    public LWTextArea(String value, int rows, int columns) {
        super(new TextArea(value, rows, columns, TextArea.SCROLLBARS_VERTICAL_ONLY));
    }

    public void append(String s) {
        ((TextArea) text).append(s);
    }

    public void insert(String s, int pos) {
        ((TextArea) text).insert(s, pos);
    }

    public int getColumns() {
        return ((TextArea) text).getColumns();
    }

    public void setColumns(int columns) {
        ((TextArea) text).setColumns(columns);
    }

    public void setRows(int rows) {
        ((TextArea) text).setRows(rows);
    }

    /** How lines are broken (a WordWrapper or CharacterWrapper); the area wraps at its width. */
    public void setTextWrapper(Object wrapper) {
        textWrapper = wrapper;
    }
}
