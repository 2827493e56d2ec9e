// Stand-in for the outside class oracle.jbo.common.MOMProperties: only the members this project uses; settings go to system properties.
package oracle.jbo.common;

public class MOMProperties {
    public MOMProperties() {
    }

    public static void setProperty(String name, String value) {
        System.setProperty(name, value);
    }
}
