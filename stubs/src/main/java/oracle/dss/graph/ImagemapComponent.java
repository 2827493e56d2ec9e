// Stand-in for the outside class oracle.dss.graph.ImagemapComponent (chart host): one area of a drawn
// chart (a bar, a pie slice or a legend marker) in image pixels, with the handle of what it shows.
package oracle.dss.graph;

import java.awt.Polygon;

public class ImagemapComponent {
    private final Polygon placement;
    private final Object componentHandle;

    ImagemapComponent(Polygon placement, Object componentHandle) {
        this.placement = placement;
        this.componentHandle = componentHandle;
    }

    public Object getComponentHandle() {
        return componentHandle;
    }

    public Polygon getPlacement() {
        return placement;
    }
}
