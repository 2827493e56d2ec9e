// Stand-in for the outside class oracle.cabo.ui.laf.icon.BaseImageIcon: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.icon;

public class BaseImageIcon extends Icon {
    public BaseImageIcon() {
    }
}
