// Stand-in for the outside class oracle.ewt.graphics.GraphicsProxy: holds a Graphics that drawing is handed to.
package oracle.ewt.graphics;

import java.awt.Graphics;

public class GraphicsProxy {
    private Graphics graphics;

    public GraphicsProxy() {
    }

    public GraphicsProxy(Graphics graphics) {
        this.graphics = graphics;
    }

    public Graphics getGraphics() {
        return graphics;
    }
}
