/*
 * Mutable holder passed from callers to ChartUtil. Its public fields are read directly to
 * configure the graph, build the image map and, on the data-only path, redraw the image in
 * CreateImage.
 */
package oracle.apps.fnd.oam.sdk.chart;

import java.awt.Color;

/**
 * this data class is used for holding data required for creating a Graph
 * object.
 */
public class GraphData {
    public static final String RCS_ID="$Header: GraphData.java 120.0 2005/05/07 10:29:16 builder noship $";
    /**
     * Graph type codes meant for mGraphType. They are final instance fields, so they are read
     * through an instance.
     */
    public final int BAR_HORIZ_CLUST = 24;
    public final int BAR_VERT_CLUST = 17;
    public final int BAR_HORIZ_STOCK = 25;
    public final int BAR_VERT_STOCK = 18;
    public final int PIE = 55;
    
    /**
     * Passed unchanged to the graph's setGraphType.
     */
    public int mGraphType;

    /**
     * mRows and mColumns bound the loops over mData, so they must not exceed its dimensions.
     */
    public int mRows;

    public int mColumns;

    /**
     * the width of the graph image
     */
    public int mX;

    /**
     * the height of the graph image
     */
    public int mY;

    /**
     * number of markers in the legend per row, default = 3
     */
    public int mNumOfLegendsPerRow = 3;

    /**
     * the title of the o1 axis
     */
    public String mO1Title;

    /**
     * the title of the y1 axis
     */
    public String mY1Title;

    /**
     * the title of the graph
     */
    public String mTitle;

    /**
     * the subtitle of the graph
     */
    public String mSubTitle;

    /**
     * Values are indexed [row][column], where each row is one series. A null array is replaced
     * with a single 0.0 when a chart is generated.
     */
    public double[][] mData;

    /**
     * Indexed by row, which is also the series index. Labels are used for data tooltips and as the
     * legend area tooltips.
     */
    public String[] mRowLabels;

    /**
     * Indexed by column; a label is added after the row label in data item tooltips.
     */
    public String[] mColumnLabels;

    /**
     * contains the color scheme of the graph
     * if specified. Each element should correspond
     * to the series (rows) elements in the data
     * set.  A null can also be inserted to allow
     * default coloring to remain.
     */
    public Color[] mRowColors = null;

    /**
     * drill down links, indexed by row and column
     * of the data.
     */
    public String[][] mDrillDownLinks = null;

    /**
     * Specifies whether a legend should appear
     * for the graph. If the value is true,
     * then the legend will appear on the graph
     */
    public boolean mShowLegend = true;

    /**
     * the drill down links for the legend markers
     *
     */
    public String[] mLegendDrillDownLinks = null;

    /**
     * 3D models have a depth radius
     */
    public int mDepth = 20;
}
