// Stand-in for the outside class oracle.security.am.admin.config.mgmt.model.BooleanSettings: only the members this project uses; plain bodies.
package oracle.security.am.admin.config.mgmt.model;

import javax.management.openmbean.CompositeData;

public class BooleanSettings {
    public BooleanSettings() {
    }

    public BooleanSettings(String key, boolean allowCCOperations) {
    }

    public CompositeData toCompositeData(Object object) {
        return null;
    }

    public static Object toCompositeType() {
        return null;
    }
}
