// Stand-in for the outside class oracle.jbo.common.MOMProperties: only the members this project uses; plain bodies.
package oracle.jbo.common;

public class MOMProperties {
    public MOMProperties() {
    }

    public static void setProperty(String string, String sleepIntervals) {
    }
}
