// Stand-in for the outside class oracle.security.am.admin.config.mgmt.model.MapSettings: only the members this project uses; plain bodies.
package oracle.security.am.admin.config.mgmt.model;

import java.io.IOException;
import javax.management.openmbean.CompositeData;

public class MapSettings {
    public MapSettings() {
    }

    public MapSettings(String string) {
    }

    public static MapSettings from(CompositeData compositeData) {
        return null;
    }

    public IOException getKey() {
        return null;
    }

    public void setSettings(Object settings) {
    }

    public CompositeData toCompositeData(Object object) {
        return null;
    }

    public static Object toCompositeType() {
        return null;
    }
}
