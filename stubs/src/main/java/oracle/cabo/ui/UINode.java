// Stand-in for the outside interface oracle.cabo.ui.UINode: only the members this project uses.
package oracle.cabo.ui;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Default bodies exist only in this stub; the UIX interface declares these methods without bodies,
 * so each node class supplies them. Here, a class that overrides nothing reports no attributes, no
 * children and no namespace.
 */
public interface UINode extends UIConstants {
    default String getNamespaceURI() {
        return null;
    }

    default String getLocalName() {
        return null;
    }

    default String getID() {
        return null;
    }

    default String getNodeID() {
        return getID();
    }

    default int getIndexedChildCount() {
        return getIndexedChildCount(null);
    }

    default UINode getIndexedChild(int index) {
        return getIndexedChild(null, index);
    }

    default UINode getNamedChild(String name) {
        return getNamedChild(null, name);
    }

    default Object getAttributeValue(AttributeKey attrKey) {
        return getAttributeValue(null, attrKey);
    }

    default Object getAttributeValue(RenderingContext context, String name) {
        return getAttributeValue(context, AttributeKey.getAttributeKey(name));
    }

    default int getIndexedChildCount(RenderingContext context) {
        return 0;
    }

    default UINode getIndexedChild(RenderingContext context, int index) {
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    default UINode getNamedChild(RenderingContext context, String name) {
        return null;
    }

    default Enumeration getChildNames(RenderingContext context) {
        return Collections.enumeration(Collections.emptyList());
    }

    default Enumeration getAttributeNames(RenderingContext context) {
        return Collections.enumeration(Collections.emptyList());
    }

    default Object getAttributeValue(RenderingContext context, AttributeKey attrKey) {
        return null;
    }

    default Object getRawAttributeValue(RenderingContext context, AttributeKey attrKey) {
        return getAttributeValue(context, attrKey);
    }

    default NodeRole getNodeRole(RenderingContext context) {
        return null;
    }

    default void render(RenderingContext context) throws IOException {
        render(context, this);
    }

    default void render(RenderingContext context, UINode dataNode) throws IOException {
        Renderer renderer = (context == null || context.getRendererManager() == null) ? null
            : context.getRendererManager().getRenderer(this);
        if (renderer != null) {
            renderer.render(context, dataNode);
        }
    }
}
