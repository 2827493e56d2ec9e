// Stand-in for the outside class oracle.cabo.ui.AttributeKey: only the members this project uses.
package oracle.cabo.ui;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AttributeKey implements Serializable {
    private static final long serialVersionUID = 1L;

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
                key = new AttributeKey(attributeName, KEYS.size());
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
