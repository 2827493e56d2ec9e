// Stand-in for the outside class oracle.forms.properties.ID: only the members this project uses; plain bodies.
package oracle.forms.properties;

public class ID {
    public ID() {
    }

    public static ID registerProperty(String string) {
        return null;
    }
}
