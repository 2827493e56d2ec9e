/*
 * Stores one result row as two parallel arrays, the column text and the column object, sized once
 * at construction and addressed by 1-based column number.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

public class TableRow {
    int _num_of_cols = 0;
    String[] col_values;
    Object[] col_objects;
    public static final String RCS_ID = "$Header: TableRow.java 120.0 2005/05/07 10:23:16 appldev noship $";

    public TableRow(int num_of_cols) {
        _num_of_cols = num_of_cols;
        // With a zero or negative count both arrays stay null, so every set is ignored and every
        // get returns null.
        if (num_of_cols > 0) {
            this.col_values = new String[num_of_cols];
            this.col_objects = new Object[num_of_cols];
        }
    }

    public void setColumnValue(int numOfCol, String value, Object obj) {
        int ix = numOfCol - 1;
        // Numbers outside 1 to the column count are ignored here, and the getters return null for
        // them.
        if (col_values != null && ix < _num_of_cols && ix >= 0) {
            col_values[ix] = value;
            col_objects[ix] = obj;
        }
    }

    public String getColumnValue(int numOfCol) {
        int ix = numOfCol - 1;
        if (col_values != null && ix < _num_of_cols && ix >= 0) {
            return col_values[ix];
        }
        return null;
    }

    public Object getColumnObjectValue(int numOfCol) {
        int ix = numOfCol - 1;
        if (col_values != null && ix < _num_of_cols && ix >= 0) {
            return col_objects[ix];
        }
        return null;
    }
}
