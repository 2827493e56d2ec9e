// Stand-in for the outside class oracle.cabo.ui.data.DataTextNode: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;

/** A text node whose text is read from a bound value when rendered. */
public class DataTextNode extends TextNode {
    private final BoundValue mText;

    /** The text is the bound value, or else the value the current data object has for the key. */
    public DataTextNode(Object textOrKey) {
        super(null);
        mText = (textOrKey instanceof BoundValue) ? (BoundValue) textOrKey : new DataBoundValue(textOrKey);
    }

    public String getText(RenderingContext context) {
        Object v = (mText == null) ? null : mText.getValue(context);
        return (v == null) ? null : v.toString();
    }
}
