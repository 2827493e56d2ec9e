// Stand-in for the outside class oracle.cabo.ui.laf.icon.URIImageIcon: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.icon;

public class URIImageIcon extends Icon {
    public URIImageIcon() {
    }
}
