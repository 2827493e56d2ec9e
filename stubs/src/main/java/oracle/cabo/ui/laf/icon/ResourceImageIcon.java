// Stand-in for the outside class oracle.cabo.ui.laf.icon.ResourceImageIcon: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.icon;

public class ResourceImageIcon extends Icon {
    public ResourceImageIcon() {
    }
}
