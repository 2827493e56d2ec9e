// Stand-in for the outside interface oracle.cabo.ui.RendererFactory: only the members this project uses.
package oracle.cabo.ui;

public interface RendererFactory {
    Renderer getRenderer(String localName);
}
