/*
 * Integer codes for how CommonComparator compares a column: as text or as integers.
 */
package oracle.apps.fnd.oam.diagnostics.util;

public class ColumnType {
    public static final String RCS_ID = "$Header: ColumnType.java 120.1 2005/08/12 07:30:16 devone noship $";

    public static final int STRING = 0;
    public static final int INT = 1;

}
