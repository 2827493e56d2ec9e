// Stand-in for the outside class oracle.adf.mds.metamodel.MMAttribute: only the members this project uses.
package oracle.adf.mds.metamodel;

import java.util.HashMap;
import java.util.Map;

/** An attribute of a metamodel element, with properties grouped by namespace. */
public class MMAttribute {
    private final Map<String, Map<Object, Object>> mProperties = new HashMap<String, Map<Object, Object>>();

    public MMAttribute() {
    }

    /** The properties of the attribute in the given namespace (empty when it has none). */
    public Map getProperties(String namespace) throws MetamodelDefException {
        Map<Object, Object> props = mProperties.get(namespace);
        return (props == null) ? new HashMap<Object, Object>() : props;
    }

    public Object getProperty(Object key) {
        return getProperty(null, key);
    }

    public Object getProperty(String namespace, Object key) {
        Map<Object, Object> props = mProperties.get(namespace);
        return (props == null) ? null : props.get(key);
    }

    public void setProperty(String namespace, Object key, Object value) {
        Map<Object, Object> props = mProperties.get(namespace);
        if (props == null) {
            props = new HashMap<Object, Object>();
            mProperties.put(namespace, props);
        }
        props.put(key, value);
    }
}
