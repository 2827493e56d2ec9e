// Stand-in for the outside class oracle.cabo.ui.data.DataTextNode: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.TextNode;

/** A text node whose text is read from a bound value when rendered. */
public class DataTextNode extends TextNode {
    private final BoundValue mText;

    public DataTextNode(BoundValue text) {
        super(null);
        mText = text;
    }

    public String getText(RenderingContext context) {
        Object v = (mText == null) ? null : mText.getValue(context);
        return (v == null) ? null : v.toString();
    }
}
