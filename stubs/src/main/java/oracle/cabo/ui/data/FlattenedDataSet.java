// Stand-in for the outside class oracle.cabo.ui.data.FlattenedDataSet: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * A list of data objects sent as flat name/value parameters: the list length under
 * getLengthKey(name) and each value under name:index:key.
 */
public abstract class FlattenedDataSet implements DataSet, DataObjectList {
    private static final char SEPARATOR = ':';

    private final String mName;

    protected FlattenedDataSet() {
        this(null);
    }

    protected FlattenedDataSet(String name) {
        mName = name;
    }

    /** The flat parameter value of the given name. */
    protected abstract String getFlatValue(String key);

    public static String getLengthKey(String name) {
        return name + SEPARATOR + "length";
    }

    public int getLength() {
        String len = getFlatValue(getLengthKey(mName));
        try {
            return (len == null) ? 0 : Integer.parseInt(len.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public DataObject getItem(final int index) {
        return new DataObject() {
            public Object selectValue(RenderingContext context, Object key) {
                return getFlatValue(mName + SEPARATOR + index + SEPARATOR + key);
            }
        };
    }

    /** As a data object the set answers for its first item. */
    public Object selectValue(RenderingContext context, Object key) {
        return (getLength() == 0) ? null : getItem(0).selectValue(context, key);
    }
}
