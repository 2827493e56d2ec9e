// Stand-in for the outside class oracle.security.am.admin.config.mgmt.model.StringSettings: only the members this project uses; plain bodies.
package oracle.security.am.admin.config.mgmt.model;

import java.util.Hashtable;
import javax.management.openmbean.CompositeData;
import javax.xml.parsers.DocumentBuilderFactory;

public class StringSettings {
    public StringSettings() {
    }

    public StringSettings(String key, String value) {
    }

    public static StringSettings from(CompositeData attData) {
        return null;
    }

    public DocumentBuilderFactory getKey() {
        return null;
    }

    public Hashtable getValue() {
        return new java.util.Hashtable();
    }

    public CompositeData toCompositeData(Object object) {
        return null;
    }

    public static Object toCompositeType() {
        return null;
    }
}
