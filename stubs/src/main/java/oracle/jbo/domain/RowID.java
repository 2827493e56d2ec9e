// Stand-in for the outside class oracle.jbo.domain.RowID: only the members this project uses.
package oracle.jbo.domain;

public class RowID implements java.io.Serializable {
    private final String mValue;

    public RowID() {
        mValue = null;
    }

    public RowID(Object rowId) {
        mValue = rowId == null ? null : rowId.toString();
    }

    public String stringValue() {
        return mValue;
    }

    public boolean equals(Object other) {
        return other instanceof RowID && String.valueOf(mValue).equals(String.valueOf(((RowID) other).mValue));
    }

    public int hashCode() {
        return String.valueOf(mValue).hashCode();
    }

    public String toString() {
        return mValue;
    }
}
