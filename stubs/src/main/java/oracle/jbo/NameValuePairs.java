// Stand-in for the outside class oracle.jbo.NameValuePairs: only the members this project uses.
package oracle.jbo;

import java.util.ArrayList;

public class NameValuePairs implements AttributeList, java.io.Serializable {
    private final ArrayList mNames;
    private final ArrayList mValues;

    public NameValuePairs() {
        this(8);
    }

    public NameValuePairs(int size) {
        mNames = new ArrayList(size);
        mValues = new ArrayList(size);
    }

    public NameValuePairs(String[] names, Object[] values) {
        this(names == null ? 8 : names.length);
        for (int i = 0; names != null && i < names.length; i++) {
            setAttribute(names[i], values[i]);
        }
    }

    public Object getAttribute(int index) {
        return mValues.get(index);
    }

    public Object getAttribute(String name) {
        int i = getAttributeIndexOf(name);
        return i < 0 ? null : mValues.get(i);
    }

    public void setAttribute(int index, Object value) {
        mValues.set(index, value);
    }

    public void setAttribute(String name, Object value) {
        int i = getAttributeIndexOf(name);
        if (i < 0) {
            mNames.add(name);
            mValues.add(value);
        } else {
            mValues.set(i, value);
        }
    }

    public int getAttributeCount() {
        return mNames.size();
    }

    public int getAttributeIndexOf(String name) {
        return mNames.indexOf(name);
    }

    public String[] getAttributeNames() {
        return (String[]) mNames.toArray(new String[mNames.size()]);
    }

    public Object[] getAttributeValues() {
        return mValues.toArray();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("{");
        for (int i = 0; i < mNames.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(mNames.get(i)).append('=').append(mValues.get(i));
        }
        return sb.append('}').toString();
    }
}
