// Stand-in for the outside class oracle.cabo.ui.laf.icon.TextIcon: only the members this project uses.
package oracle.cabo.ui.laf.icon;

/** An icon shown as a piece of text rather than an image. */
public class TextIcon extends Icon {
    private final String mText;

    public TextIcon(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
