// Stand-in for the outside interface oracle.jbo.RowIterator: only the members this project uses.
package oracle.jbo;

public interface RowIterator {
    Row createRow();

    Row[] findByKey(Key key, int maxNumOfRows);

    Row first();

    Row[] getAllRowsInRange();

    /** Scrolls the range one range forward and gives the rows now in it. */
    default Row[] getNextRangeSet() {
        if (getRangeSize() > 0) {
            scrollRange(getRangeSize());
        }
        return getAllRowsInRange();
    }

    /** Scrolls the range one range back and gives the rows now in it. */
    default Row[] getPreviousRangeSet() {
        if (getRangeSize() > 0) {
            scrollRange(-getRangeSize());
        }
        return getAllRowsInRange();
    }

    Row getCurrentRow();

    int getCurrentRowIndex();

    int getCurrentRowSlot();

    int getFetchedRowCount();

    int getRangeIndexOf(Row row);

    int getRangeSize();

    int getRangeStart();

    Row getRow(Key key);

    Row getRowAtRangeIndex(int index);

    int getRowCount();

    int getRowCountInRange();

    boolean hasNext();

    boolean hasPrevious();

    void insertRow(Row row);

    void insertRowAtRangeIndex(int index, Row row);

    Row last();

    Row next();

    Row previous();

    void reset();

    boolean setCurrentRow(Row row);

    boolean setCurrentRowAtRangeIndex(int index);

    int setRangeSize(int size);

    int setRangeStart(int start);

    int scrollRange(int amount);

    boolean isRangeAtBottom();

    boolean isRangeAtTop();

    void setRowValidation(boolean rowValidation);

    boolean isRowValidation();

    void removeCurrentRow();

    void removeCurrentRowAndRetain();

    void removeCurrentRowFromCollection();
}
