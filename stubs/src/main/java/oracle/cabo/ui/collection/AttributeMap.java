// Stand-in for the outside interface oracle.cabo.ui.collection.AttributeMap: only the members this project uses.
package oracle.cabo.ui.collection;

import java.util.Iterator;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;

public interface AttributeMap {
    Object getAttribute(RenderingContext context, AttributeKey key);

    void setAttribute(AttributeKey key, Object value);

    Iterator attributeKeys(RenderingContext context);

    int size();
}
