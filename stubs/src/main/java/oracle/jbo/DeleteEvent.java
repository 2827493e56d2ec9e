// Stand-in for the outside class oracle.jbo.DeleteEvent: only the members this project uses.
package oracle.jbo;

public class DeleteEvent extends java.util.EventObject {
    private final Row mRow;
    private final int mRowIndex;

    public DeleteEvent(Object source, Row row, int rowIndex) {
        super(source);
        mRow = row;
        mRowIndex = rowIndex;
    }
}
