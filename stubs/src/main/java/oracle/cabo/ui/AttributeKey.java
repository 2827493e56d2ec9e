// Stand-in for the outside class oracle.cabo.ui.AttributeKey: only the members this project uses.
package oracle.cabo.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AttributeKey implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Only the first keys made get an index (0 to 63); the others have index -1. */
    private static final int MAX_INDEXED = 64;
    private static final Map<String, AttributeKey> KEYS = new HashMap<String, AttributeKey>();

    private final String mName;
    private final int mIndex;

    protected AttributeKey(String name, int index) {
        mName = name;
        mIndex = index;
    }

    public static AttributeKey getAttributeKey(String attributeName) {
        synchronized (KEYS) {
            AttributeKey key = KEYS.get(attributeName);
            if (key == null) {
                int index = KEYS.size();
                key = new AttributeKey(attributeName, (index < MAX_INDEXED) ? index : -1);
                KEYS.put(attributeName, key);
            }
            return key;
        }
    }

    public int getAttributeIndex() {
        return mIndex;
    }

    public String getAttributeName() {
        return mName;
    }

    /** Keys are shared by name, so a read key is replaced by the one registered under its name. */
    protected Object readResolve() {
        return getAttributeKey(mName);
    }

    public String toString() {
        return mName;
    }
}
