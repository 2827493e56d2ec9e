// Stand-in for the outside class oracle.dss.thin.beans.graph.GraphBean (chart host): a web bean that shows a chart image, keeping its settings as attributes.
package oracle.dss.thin.beans.graph;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.BaseWebBean;

public class GraphBean extends BaseWebBean {
    public static final AttributeKey GRAPH_ATTR = AttributeKey.getAttributeKey("graph");
    public static final AttributeKey IMAGE_SOURCE_ATTR = AttributeKey.getAttributeKey("imageSource");
    public static final AttributeKey RENDER_IMAGEMAP_ATTR = AttributeKey.getAttributeKey("renderImagemap");

    public GraphBean() {
    }

    public void setGraph(Object graph) {
        setAttributeValue(GRAPH_ATTR, graph);
    }

    public void setImageSource(String source) {
        setAttributeValue(IMAGE_SOURCE_ATTR, source);
    }

    public void setRenderImagemap(boolean render) {
        setAttributeValue(RENDER_IMAGEMAP_ATTR, Boolean.valueOf(render));
    }
}
