// Stand-in for the outside class oracle.security.am.admin.config.model.TimeInterval: only the members this project uses; plain bodies.
package oracle.security.am.admin.config.model;

public class TimeInterval {
    public TimeInterval() {
    }

    public void setInterval(long lTimeout) {
    }

    public void setUnits(String units) {
    }
}
