// Stand-in for the outside class oracle.cabo.ui.BaseRenderer: only the members this project uses.
package oracle.cabo.ui;

import java.io.IOException;

/**
 * A renderer that renders a node as prerender, content, postrender; the content is by default
 * the node's indexed children in order.
 */
public class BaseRenderer implements Renderer {
    public BaseRenderer() {
    }

    public void render(RenderingContext context, UINode node) throws IOException {
        if (skipNode(context, node)) {
            return;
        }
        prerender(context, node);
        renderContent(context, node);
        postrender(context, node);
    }

    protected void prerender(RenderingContext context, UINode node) throws IOException {
    }

    protected void renderContent(RenderingContext context, UINode node) throws IOException {
        int count = node.getIndexedChildCount(context);
        for (int i = 0; i < count; i++) {
            renderIndexedChild(context, node, i);
        }
    }

    protected void postrender(RenderingContext context, UINode node) throws IOException {
    }

    protected void renderChild(RenderingContext context, UINode child) throws IOException {
        if (child == null) {
            return;
        }
        context.pushRenderedChild(context, child);
        try {
            child.render(context);
        } finally {
            context.popRenderedChild(context);
        }
    }

    public void renderIndexedChild(RenderingContext context, UINode node, int index) throws IOException {
        renderChild(context, node.getIndexedChild(context, index));
    }

    public void renderNamedChild(RenderingContext context, UINode node, String name) throws IOException {
        renderChild(context, node.getNamedChild(context, name));
    }

    /** A node is skipped when its rendered attribute is false. */
    public static boolean skipNode(RenderingContext context, UINode node) {
        return node == null
            || Boolean.FALSE.equals(node.getAttributeValue(context, UIConstants.RENDERED_ATTR));
    }
}
