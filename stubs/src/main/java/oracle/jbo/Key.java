// Stand-in for the outside class oracle.jbo.Key: only the members this project uses.
package oracle.jbo;

import java.util.ArrayList;
import java.util.Arrays;

public class Key implements java.io.Serializable {
    private final Object[] mValues;
    private Object mRowHandle;

    public Key() {
        this(new Object[0]);
    }

    public Key(Object[] values) {
        mValues = values == null ? new Object[0] : values;
    }

    /** Rebuilds a key from the text toStringFormat made. */
    public Key(String keyString, AttributeDef[] attrDefs) {
        ArrayList parts = new ArrayList();
        StringBuffer cur = new StringBuffer();
        boolean isNull = false;
        for (int i = 0; keyString != null && i < keyString.length(); i++) {
            char c = keyString.charAt(i);
            if (c == '\\' && i + 1 < keyString.length()) {
                cur.append(keyString.charAt(++i));
            } else if (c == ',') {
                parts.add(isNull ? null : cur.toString());
                cur.setLength(0);
                isNull = false;
            } else if (c == '\u0000') {
                isNull = true;
            } else {
                cur.append(c);
            }
        }
        if (keyString != null && keyString.length() > 0) {
            parts.add(isNull ? null : cur.toString());
        }
        mValues = parts.toArray();
        for (int i = 0; attrDefs != null && i < mValues.length && i < attrDefs.length; i++) {
            if (mValues[i] != null && attrDefs[i] != null
                    && attrDefs[i].getJavaType() == oracle.jbo.domain.Number.class) {
                try {
                    mValues[i] = new oracle.jbo.domain.Number((String) mValues[i]);
                } catch (java.sql.SQLException e) {
                    throw new JboException(e);
                }
            }
        }
    }

    public Object getAttribute(int index) {
        return mValues[index];
    }

    public int getAttributeCount() {
        return mValues.length;
    }

    public Object[] getAttributeValues() {
        return mValues;
    }

    public Object[] getKeyValues() {
        return mValues;
    }

    public Object getRowHandle() {
        return mRowHandle;
    }

    public boolean isNull() {
        for (int i = 0; i < mValues.length; i++) {
            if (mValues[i] != null) {
                return false;
            }
        }
        return true;
    }

    public String toStringFormat(boolean withType) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mValues.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            if (mValues[i] == null) {
                sb.append('\u0000');
                continue;
            }
            String s = mValues[i].toString();
            for (int j = 0; j < s.length(); j++) {
                char c = s.charAt(j);
                if (c == ',' || c == '\\') {
                    sb.append('\\');
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public boolean equals(Object o) {
        return o instanceof Key && Arrays.equals(mValues, ((Key) o).mValues);
    }

    public int hashCode() {
        return Arrays.hashCode(mValues);
    }

    public String toString() {
        return Arrays.asList(mValues).toString();
    }
}
