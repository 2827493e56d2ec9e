// Stand-in for the outside class oracle.cabo.ui.laf.icon.ContextImageIcon: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.icon;

public class ContextImageIcon extends Icon {
    public ContextImageIcon() {
    }

    public ContextImageIcon(String mFullUri, Integer pWidth, Integer pHeight) {
    }
}
