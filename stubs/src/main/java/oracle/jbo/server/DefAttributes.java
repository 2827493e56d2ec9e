// Part of the stand-in for the outside package oracle.jbo.server: the attribute list shared by entity and view definitions.
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import oracle.jbo.AttributeDef;

final class DefAttributes implements java.io.Serializable {
    private final ArrayList mDefs = new ArrayList();

    AttributeDefImpl add(AttributeDefImpl def) {
        def.setIndex(mDefs.size());
        mDefs.add(def);
        return def;
    }

    AttributeDef[] toArray() {
        return (AttributeDef[]) mDefs.toArray(new AttributeDef[mDefs.size()]);
    }

    AttributeDefImpl get(int index) {
        return index >= 0 && index < mDefs.size() ? (AttributeDefImpl) mDefs.get(index) : null;
    }

    int size() {
        return mDefs.size();
    }

    int indexOf(String name) {
        for (int i = 0; i < mDefs.size(); i++) {
            if (((AttributeDefImpl) mDefs.get(i)).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    AttributeDefImpl find(String name) {
        return get(indexOf(name));
    }

    /** Definitions registered by full name, so findDefObject finds them. */
    static final HashMap REGISTRY = new HashMap();
}
