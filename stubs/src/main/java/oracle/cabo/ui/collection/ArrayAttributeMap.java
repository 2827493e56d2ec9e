// Stand-in for the outside class oracle.cabo.ui.collection.ArrayAttributeMap: only the members this project uses.
package oracle.cabo.ui.collection;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;

public class ArrayAttributeMap implements AttributeMap, Cloneable {
    private LinkedHashMap<AttributeKey, Object> mValues;

    public ArrayAttributeMap() {
        this(4);
    }

    public ArrayAttributeMap(int count) {
        mValues = new LinkedHashMap<AttributeKey, Object>(Math.max(count, 1));
    }

    public ArrayAttributeMap(int count, int minUsedDomain) {
        this(count);
    }

    public Object getAttribute(RenderingContext context, AttributeKey attrKey) {
        return mValues.get(attrKey);
    }

    public void setAttribute(AttributeKey attrKey, Object value) {
        if (value == null) {
            removeAttribute(attrKey);
        } else {
            putAttribute(attrKey, value);
        }
    }

    public Iterator attributeKeys(RenderingContext context) {
        return mValues.keySet().iterator();
    }

    public int size() {
        return mValues.size();
    }

    protected void putAttribute(AttributeKey attrKey, Object value) {
        mValues.put(attrKey, value);
    }

    protected void removeAttribute(AttributeKey attrKey) {
        mValues.remove(attrKey);
    }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            ArrayAttributeMap copy = (ArrayAttributeMap) super.clone();
            copy.mValues = (LinkedHashMap<AttributeKey, Object>) mValues.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
