// Stand-in for the outside class oracle.cabo.ui.TextNode: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public class TextNode {
    public TextNode() {
    }

    public TextNode(String string) {
    }

    public String getText(Object object) {
        return null;
    }
}
