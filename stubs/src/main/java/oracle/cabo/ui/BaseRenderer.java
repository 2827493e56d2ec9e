// Stand-in for the outside class oracle.cabo.ui.BaseRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui;

import java.io.IOException;

public class BaseRenderer {
    public BaseRenderer() {
    }

    protected void postrender(RenderingContext context, UINode component) throws IOException {
    }

    protected void prerender(RenderingContext context, UINode component) throws IOException {
    }

    public void render(RenderingContext context, UINode component) throws IOException {
    }

    protected void renderChild(RenderingContext context, UINode child) throws IOException {
    }

    public void renderChild(RenderingContextProxy helper, UINode child) {
    }

    protected void renderContent(RenderingContext context, UINode node) throws IOException {
    }

    public void renderIndexedChild(RenderingContextProxy captureArg, UINode node, int col) {
    }

    public void renderNamedChild(RenderingContextProxy captureArg, UINode node, String string) {
    }

    public static boolean skipNode(RenderingContext ctx, UINode uiNode) {
        return false;
    }
}
