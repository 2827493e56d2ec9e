// Stand-in for the outside class oracle.security.am.admin.config.mgmt.model.TimeIntervalSettings: only the members this project uses; plain bodies.
package oracle.security.am.admin.config.mgmt.model;

import javax.management.openmbean.CompositeType;
import oracle.security.am.admin.config.model.TimeInterval;

public class TimeIntervalSettings {
    public TimeIntervalSettings() {
    }

    public TimeIntervalSettings(String string) {
    }

    public void setValue(TimeInterval timeIntrvl) {
    }

    public static CompositeType toCompositeType() {
        return null;
    }
}
