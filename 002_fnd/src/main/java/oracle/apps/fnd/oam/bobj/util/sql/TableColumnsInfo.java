/*
 * Holds the names and integer type codes of a result's columns in parallel arrays, plus optional
 * show flags, all addressed by 1-based column number.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

/**
 * This class wraps the Column Names and Types of an SQL Result Set in One Container.
 */
public class TableColumnsInfo {
    String[] col_names;
    int[] col_types;
    boolean[] col_show;
    public static final String RCS_ID = "$Header: TableColumnsInfo.java 120.0 2005/05/07 10:23:15 appldev noship $";

    public TableColumnsInfo() {

    }

    /**
     * Constructor for the wrapping instance.
     *
     * @param col_names  Column names
     *@param col_types The column types.
     */
    public TableColumnsInfo(String[] col_names, int[] col_types) {
        this.col_names = col_names;
        this.col_types = col_types;
    }

    /**
     * The flag array is created on the first call, sized to col_names and filled with true; with
     * no names set the call does nothing, and a later setTableColumnNames does not resize it.
     * Numbers outside 1 to the length are ignored, so with three names setShowColumn(2, false)
     * gives true, false, true.
     */
    public void setShowColumn(int index, boolean value) {
        if (this.col_show == null) {
            int col_size = -1;
            if (this.col_names != null) {
                col_size = col_names.length;
            }
            if (col_size >= 0) {
                col_show = new boolean[col_size];
                for (int i = 0; i < col_size; i++) {
                    col_show[i] = true;
                }
            }
        }
        if (col_show != null && col_show.length >= index && index >= 1) {
            col_show[index - 1] = value;
        }
    }

    public void setTableColumnNames(String[] col_names) {
        this.col_names = col_names;
    }

    public void setTableColumnTypes(int[] col_types) {
        this.col_types = col_types;
    }

    /**
     * The getters subtract one from the column number and return null, -1 or true when their array
     * is unset; a number outside a set array's bounds throws ArrayIndexOutOfBoundsException.
     */
    public String getColumnName(int numOfCol) {
        int ix = numOfCol - 1;
        String name = null;
        if (col_names != null) {
            name = col_names[ix];
        }
        return name;
    }

    public boolean showColumn(int numOfCol) {
        int ix = numOfCol - 1;
        boolean show = true;
        if (col_show != null) {
            show = col_show[ix];
        }
        return show;
    }

    public int getColumnType(int numOfCol) {
        int ix = numOfCol - 1;
        int type = -1;
        if (col_types != null) {
            type = col_types[ix];
        }
        return type;
    }
}
