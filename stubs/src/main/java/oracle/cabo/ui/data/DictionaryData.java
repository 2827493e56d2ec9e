// Stand-in for the outside class oracle.cabo.ui.data.DictionaryData: only the members this project uses.
package oracle.cabo.ui.data;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import oracle.cabo.ui.RenderingContext;

/**
 * A data object answering from a dictionary; null values are not stored.
 */
public class DictionaryData implements DataObject {
    private final Dictionary mTable;

    public DictionaryData() {
        this(new Hashtable());
    }

    public DictionaryData(Dictionary table) {
        mTable = (table == null) ? new Hashtable() : table;
    }

    public DictionaryData(Object key, Object value) {
        this();
        put(key, value);
    }

    public Object get(Object key) {
        return (key == null) ? null : mTable.get(key);
    }

    public Object put(Object key, Object value) {
        if (key == null) {
            return null;
        }
        if (value == null) {
            return mTable.remove(key);
        }
        return mTable.put(key, value);
    }

    public Object remove(Object key) {
        return (key == null) ? null : mTable.remove(key);
    }

    public Enumeration keys(RenderingContext context) {
        return mTable.keys();
    }

    public Object selectValue(RenderingContext context, Object select) {
        return get(select);
    }

    public void updateValue(RenderingContext context, Object select, Object value) {
        put(select, value);
    }

    public String toString() {
        return String.valueOf(mTable);
    }
}
