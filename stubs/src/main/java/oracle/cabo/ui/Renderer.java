// Stand-in for the outside interface oracle.cabo.ui.Renderer: only the members this project uses; plain bodies.
package oracle.cabo.ui;

import java.io.IOException;

public interface Renderer {
    /**
     * An empty default in this stub, so a renderer that does not override it writes nothing; in
     * UIX `render` is abstract and every renderer must supply it.
     */
    default void render(RenderingContext context, UINode bean) throws IOException {
    }
}
