// Stand-in for the outside class oracle.dss.graph.Graph: only the members this project uses; plain bodies.
package oracle.dss.graph;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.util.Enumeration;

public class Graph {
    private final LegendArea mLegendArea = new LegendArea();
    private final PlotArea mPlotArea = new PlotArea();
    private final GraphTitle mTitle = new GraphTitle();
    private final GraphTitle mSubtitle = new GraphTitle();
    private final GraphTitle mO1Title = new GraphTitle();
    private final GraphTitle mX1Title = new GraphTitle();
    private final GraphTitle mY1Title = new GraphTitle();
    private final GraphTitle mY2Title = new GraphTitle();

    private final GraphModel mModel = new GraphModel();
    private final Axis mX1Axis = new Axis();
    private final Axis mY1Axis = new Axis();
    private final SliceLabel mSliceLabel = new SliceLabel();

    public GraphModel getModel() {
        return mModel;
    }

    public Axis getX1Axis() {
        return mX1Axis;
    }

    public Axis getY1Axis() {
        return mY1Axis;
    }

    public SliceLabel getSliceLabel() {
        return mSliceLabel;
    }

    public PlotArea getPlotArea() {
        return mPlotArea;
    }

    public GraphTitle getX1Title() {
        return mX1Title;
    }

    public GraphTitle getY2Title() {
        return mY2Title;
    }

    public Graph() {
    }

    public void calculatePlacement() {
    }

    public void exportToGIF(ByteArrayOutputStream image) {
    }

    public Enumeration getImagemapEnumeration(int index) {
        return java.util.Collections.enumeration(new java.util.ArrayList());
    }

    public LegendArea getLegendArea() {
        return mLegendArea;
    }

    public GraphTitle getO1Title() {
        return mO1Title;
    }

    public Series getSeries() {
        return null;
    }

    public GraphTitle getSubtitle() {
        return mSubtitle;
    }

    public GraphTitle getTitle() {
        return mTitle;
    }

    public GraphTitle getY1Title() {
        return mY1Title;
    }

    public void setDataSource(Object dataSource) {
        mModel.setDataSource(dataSource);
    }

    public void setDepthRadius(int mDepth) {
    }

    public void setGraphType(int mGraphType) {
    }

    public void setImageSize(Dimension dimension) {
    }
}
