// Stand-in for the outside class oracle.cabo.ui.TextNode: only the members this project uses.
package oracle.cabo.ui;

/** A node that stands for a piece of text. */
public class TextNode implements UINode {
    private final String mText;

    public TextNode(String text) {
        mText = text;
    }

    public String getText(RenderingContext context) {
        return mText;
    }

    public String getLocalName() {
        return "#text";
    }
}
