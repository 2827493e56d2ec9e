// Stand-in for the outside class oracle.cabo.ui.laf.icon.ConfigImageIcon: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.icon;

public class ConfigImageIcon extends Icon {
    public ConfigImageIcon() {
    }
}
