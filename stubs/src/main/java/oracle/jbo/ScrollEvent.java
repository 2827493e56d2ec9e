// Stand-in for the outside class oracle.jbo.ScrollEvent: only the members this project uses.
package oracle.jbo;

public class ScrollEvent extends java.util.EventObject {
    private final Row mRow;
    private final int mRowIndex;

    public ScrollEvent(Object source, Row row, int rowIndex) {
        super(source);
        mRow = row;
        mRowIndex = rowIndex;
    }
}
