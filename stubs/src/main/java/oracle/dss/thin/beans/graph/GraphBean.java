// Stand-in for the outside class oracle.dss.thin.beans.graph.GraphBean: only the members this project uses; plain bodies.
package oracle.dss.thin.beans.graph;

import oracle.cabo.ui.AttributeKey;

public class GraphBean {
    public GraphBean() {
    }

    public void setAttributeValue(AttributeKey attributeKey, Object object) {
    }

    public void setGraph(Object oaDataBoundValueGraph) {
    }

    public void setImageSource(String graphFile) {
    }

    public void setRenderImagemap(boolean flag) {
    }
}
