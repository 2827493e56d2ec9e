/*
 * Fixed two-row list of values, Y meaning Yes and N meaning No, filtered by a search text.
 */
package oracle.apps.jtf.regress.qatool.base;

import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QALovInterface;

/**
 * List of values Y / N.
 */
public class YesNoLov implements QALovInterface {

    private static final String[][] VALUES = { { "Y", "Yes" }, { "N", "No" } };

    public YesNoLov() {
    }

    public String[] getHeaders() {
        return new String[] { "Value", "Meaning" };
    }

    public int getValueColumnIndex() {
        return 0;
    }

    public String[][] getValues(Hashtable inputParams, String search) {
        // A null or empty search, or a lone %, returns both rows.
        if (search == null || search.length() == 0 || search.equals("%"))
            return VALUES;
        // Wildcards are dropped and the rest is matched as a case-insensitive prefix of the value
        // or its meaning, e.g. "ye%" gives the Y row. Only the first matching row is returned.
        String s = search.replace("%", "").toUpperCase();
        for (int i = 0; i < VALUES.length; i++) {
            if (VALUES[i][0].startsWith(s) || VALUES[i][1].toUpperCase().startsWith(s))
                return new String[][] { VALUES[i] };
        }
        // No match gives an empty list.
        return new String[0][];
    }
}
