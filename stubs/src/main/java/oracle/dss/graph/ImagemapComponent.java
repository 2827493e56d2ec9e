// Stand-in for the outside class oracle.dss.graph.ImagemapComponent: only the members this project uses; plain bodies.
package oracle.dss.graph;

import java.awt.Polygon;

public class ImagemapComponent {
    public ImagemapComponent() {
    }

    public Object getComponentHandle() {
        return null;
    }

    public Polygon getPlacement() {
        return null;
    }
}
