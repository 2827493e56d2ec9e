// Stand-in for the outside class oracle.dss.graph.Graph: only the members this project uses; plain bodies.
package oracle.dss.graph;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.util.Enumeration;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.svc.ServiceMessage;

public class Graph {
    public Graph() {
    }

    public void calculatePlacement() {
    }

    public void exportToGIF(ByteArrayOutputStream image) {
    }

    public Enumeration getImagemapEnumeration(int index) {
        return java.util.Collections.enumeration(new java.util.ArrayList());
    }

    public Object getLegendArea() {
        return null;
    }

    public ServiceMessage getO1Title() {
        return null;
    }

    public Series getSeries() {
        return null;
    }

    public BufferedFrame getSubtitle() {
        return null;
    }

    public ServiceMessage getTitle() {
        return null;
    }

    public Object getY1Axis() {
        return null;
    }

    public ServiceMessage getY1Title() {
        return null;
    }

    public void setDataSource(Object chartDataSource) {
    }

    public void setDepthRadius(int mDepth) {
    }

    public void setGraphType(int mGraphType) {
    }

    public void setImageSize(Dimension dimension) {
    }
}
