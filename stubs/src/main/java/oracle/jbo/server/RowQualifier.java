// Stand-in for the outside class oracle.jbo.server.RowQualifier: only the members this project uses; evaluates "Attr = 'text'" / "Attr = number" terms joined by AND, and lets rows through where it cannot evaluate.
package oracle.jbo.server;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RowQualifier {
    private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*=\\s*('([^']*)'|(-?\\d+(\\.\\d+)?))\\s*");

    private String mWhereClause;

    public RowQualifier() {
    }

    public RowQualifier(String whereClause) {
        mWhereClause = whereClause;
    }

    public void setWhereClause(String whereClause) {
        mWhereClause = whereClause;
    }

    public boolean rowQualifies(ViewRowImpl row) {
        if (mWhereClause == null || mWhereClause.trim().length() == 0) {
            return true;
        }
        String[] terms = mWhereClause.split("(?i)\\s+AND\\s+");
        for (int i = 0; i < terms.length; i++) {
            Matcher m = TERM.matcher(terms[i]);
            if (!m.matches() || row.getAttributeIndexOf(m.group(1)) < 0) {
                continue;
            }
            Object v = row.getAttribute(m.group(1));
            String expected = m.group(3) != null ? m.group(3) : m.group(4);
            if (v == null) {
                return false;
            }
            if (m.group(4) != null) {
                if (new java.math.BigDecimal(v.toString()).compareTo(new java.math.BigDecimal(expected)) != 0) {
                    return false;
                }
            } else if (!expected.equals(v.toString())) {
                return false;
            }
        }
        return true;
    }
}
