// Stand-in for the outside class oracle.jbo.NavigationEvent: only the members this project uses.
package oracle.jbo;

public class NavigationEvent extends java.util.EventObject {
    private final Row mRow;
    private final int mRowIndex;

    public NavigationEvent(Object source, Row row, int rowIndex) {
        super(source);
        mRow = row;
        mRowIndex = rowIndex;
    }
}
