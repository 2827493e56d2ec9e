// Stand-in for the outside class oracle.jbo.UpdateEvent: only the members this project uses.
package oracle.jbo;

public class UpdateEvent extends java.util.EventObject {
    private final Row mRow;
    private final int mRowIndex;
    private final String[] mChangedAttrNames;

    public UpdateEvent(Object source, Row row, int rowIndex, String[] changedAttrNames) {
        super(source);
        mRow = row;
        mRowIndex = rowIndex;
        mChangedAttrNames = changedAttrNames;
    }

    public String[] getChangedAttrNames() {
        return mChangedAttrNames;
    }

    public Row getRow() {
        return mRow;
    }

    public int getRowIndex() {
        return mRowIndex;
    }
}
