// Stand-in for the outside class oracle.ewt.graphics.GraphicsProxy: only the members this project uses; plain bodies.
package oracle.ewt.graphics;

import java.awt.Graphics;

public class GraphicsProxy {
    public GraphicsProxy() {
    }

    public GraphicsProxy(Graphics gra) {
    }

    public Graphics getGraphics() {
        return null;
    }
}
