// Stand-in for the outside class oracle.cabo.ui.laf.icon.TextIcon: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.icon;

public class TextIcon extends Icon {
    public TextIcon() {
    }

    public TextIcon(String pText) {
    }
}
