/*
 * Orders rows held as ArrayMaps by the value stored under one key, comparing either as
 * case-insensitive text or as parsed integers, for use with any sort that takes a Comparator.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import java.util.Comparator;

import oracle.bali.share.collection.ArrayMap;

public class CommonComparator implements Comparator {
    public static final String RCS_ID = "$Header: CommonComparator.java 120.3 2005/11/23 00:33:25 devtwo noship $";

    /**
     * The column and type that this comparator sorts by.
     */
    public String column;
    public int columnType;

    public CommonComparator(String column, int columnType) {
        this.column = column;
        this.columnType = columnType;
    }

    public int compare(Object element1, Object element2) {
        int compareValue = 0;
        int dValue1;
        int dValue2;

        ArrayMap am1 = (ArrayMap)element1;
        ArrayMap am2 = (ArrayMap)element2;

        // Any columnType other than 0 or 1 leaves compareValue at 0, so every pair of rows
        // compares equal.
        switch (columnType) {
        case 0: // STRING
            compareValue =
                    am1.get(column).toString().compareToIgnoreCase(am2.get(column).toString());
            break;

        case 1: // INT
            // Values are parsed from their string form, so "9" sorts before "10" here, while the
            // text branch would put "10" first; a non-numeric value throws NumberFormatException.
            dValue1 = Integer.parseInt(am1.get(column).toString());
            dValue2 = Integer.parseInt(am2.get(column).toString());
            if (dValue1 == dValue2)
                compareValue = 0;
            else {
                compareValue = dValue1 > dValue2 ? 1 : -1;
            }
            break;

        }

        return compareValue;
    }
}
