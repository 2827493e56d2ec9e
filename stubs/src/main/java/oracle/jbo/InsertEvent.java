// Stand-in for the outside class oracle.jbo.InsertEvent: only the members this project uses.
package oracle.jbo;

public class InsertEvent extends java.util.EventObject {
    private final Row mRow;
    private final int mRowIndex;

    public InsertEvent(Object source, Row row, int rowIndex) {
        super(source);
        mRow = row;
        mRowIndex = rowIndex;
    }
}
