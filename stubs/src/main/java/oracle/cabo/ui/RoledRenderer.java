// Stand-in for the outside interface oracle.cabo.ui.RoledRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public interface RoledRenderer extends Renderer {
    NodeRole getNodeRole(RenderingContext context, UINode node);
}
