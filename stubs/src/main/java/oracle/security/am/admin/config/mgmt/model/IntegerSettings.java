// Stand-in for the outside class oracle.security.am.admin.config.mgmt.model.IntegerSettings: only the members this project uses; plain bodies.
package oracle.security.am.admin.config.mgmt.model;

import javax.management.openmbean.CompositeData;

public class IntegerSettings {
    public IntegerSettings() {
    }

    public IntegerSettings(String key, int value) {
    }

    public static IntegerSettings from(CompositeData lCompositeData) {
        return null;
    }

    public int getValue() {
        return 0;
    }

    /**
     * The value is dropped here, so getValue always gives 0; the real class keeps it.
     */
    public void setValue(int version) {
    }

    public CompositeData toCompositeData(Object object) {
        return null;
    }

    public static Object toCompositeType() {
        return null;
    }
}
