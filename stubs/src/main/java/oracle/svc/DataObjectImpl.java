// Stand-in for the outside class oracle.svc.DataObjectImpl (service data runtime): a data object holding its values by position; subclasses name the positions in mAttributeNames.
package oracle.svc;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DataObjectImpl extends AbstractMap implements DataObject {
    /** The names of the positions every data object has; subclasses add theirs after these. */
    public static final String[] ATTRIBUTE_NAMES = new String[0];

    protected String[] mAttributeNames = ATTRIBUTE_NAMES;
    protected String[] mAttributeInnerClasses = new String[0];
    private final Map values = new HashMap();

    public DataObjectImpl() {
    }

    public Object getSVCProperty(int index) {
        return values.get(new Integer(index));
    }

    public void setSVCProperty(int index, Object value) {
        values.put(new Integer(index), value);
    }

    /** Reads the value at the position; subclasses route their positions to typed getters. */
    public Object getPropertyInvokeAccessor(int index) {
        return getSVCProperty(index);
    }

    /** Writes the value at the position; subclasses route their positions to typed setters. */
    public void setPropertyInvokeAccessor(int index, Object value) {
        setSVCProperty(index, value);
    }

    /** The position of the name; -1 when the object has no such attribute. */
    protected int indexOf(String name) {
        for (int i = 0; mAttributeNames != null && i < mAttributeNames.length; i++)
            if (name.equals(mAttributeNames[i]))
                return i;
        return -1;
    }

    public Object get(String name) {
        int i = indexOf(name);
        return i >= 0 ? getPropertyInvokeAccessor(i) : values.get(name);
    }

    public void set(String name, Object value) {
        int i = indexOf(name);
        if (i >= 0)
            setPropertyInvokeAccessor(i, value);
        else
            values.put(name, value);
    }

    /** The named values: the attributes by name, then the other names set. */
    public Set entrySet() {
        Map named = new LinkedHashMap();
        for (int i = 0; mAttributeNames != null && i < mAttributeNames.length; i++) {
            named.put(mAttributeNames[i], getPropertyInvokeAccessor(i));
        }
        for (Object e : values.entrySet()) {
            Object key = ((Map.Entry) e).getKey();
            if (key instanceof String && !named.containsKey(key)) {
                named.put(key, ((Map.Entry) e).getValue());
            }
        }
        return named.entrySet();
    }

    public Object get(Object name) {
        return (name instanceof String) ? get((String) name) : null;
    }

    public Object put(Object name, Object value) {
        Object old = get(name);
        set((String) name, value);
        return old;
    }

    /** Data objects are told apart by identity, not by the values they hold. */
    public boolean equals(Object other) {
        return this == other;
    }

    public int hashCode() {
        return System.identityHashCode(this);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(getClass().getName()).append('{');
        for (int i = 0; mAttributeNames != null && i < mAttributeNames.length; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(mAttributeNames[i]).append('=').append(getSVCProperty(i));
        }
        return sb.append('}').toString();
    }
}
