// Stand-in for the outside class oracle.jbo.RangeRefreshEvent: only the members this project uses.
package oracle.jbo;

public class RangeRefreshEvent extends java.util.EventObject {
    private final Row mRow;
    private final int mRowIndex;

    public RangeRefreshEvent(Object source, Row row, int rowIndex) {
        super(source);
        mRow = row;
        mRowIndex = rowIndex;
    }
}
