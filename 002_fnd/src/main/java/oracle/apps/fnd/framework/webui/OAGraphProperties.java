package oracle.apps.fnd.framework.webui;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.layout.OAGraphTableBean;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.ui.RenderingContext;
import oracle.dss.dataView.managers.ViewFormat;
import oracle.dss.graph.LegendArea;
import oracle.dss.graph.O1MajorTick;
import oracle.dss.graph.Series;
import oracle.dss.graph.Y1MajorTick;
import oracle.dss.thin.beans.graph.GraphBean;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.SeriesOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * This is an internal class of Bizgraph that handles setting the
 * properties for the bizgraph.
 */
public class OAGraphProperties implements OAGraphConfig
{
    public final static String RCS_ID=
        "$Header: OAGraphProperties.java 120.11 2006/08/29 07:12:18 builder noship $";
    /**
     * Evaluated when the class is initialized, so the version is recorded once per class load.
     */
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    private int          graphIndex;
    private OAGraphTableBean graphTableBean;
    private ThinGraph    bigraph;

    /**
     * Constructs a OAGraphProperties for the specified graph for rendering.
     * @param graphIndex - index into the graph tag array
     *        that we want to render
     * @param graphTableBean - graph component
     * @param bigraph - ThinGraph
     */
    public OAGraphProperties(int graphIndex, OAGraphTableBean graphTableBean, ThinGraph bigraph)
    {
        this.graphIndex = graphIndex;
        this.graphTableBean = graphTableBean;
        this.bigraph = bigraph;
    }

    /**
     * Sets the BizGraph attributes, for instance,
     * the title, labels, legend, series colors, etc.
     * @param context - OA page context
     * @param renderingContext - Rendering context
     * @rep:scope private
     */
    public void setProperties(OAPageContext context, RenderingContext renderingContext)
    {
        // view format of the Y1 axis, adjusted at the end
        ViewFormat viewformat = bigraph.getY1Axis().getViewFormat();

        final String graphType = graphTableBean.getGraphType(graphIndex);
        final boolean displaySecYAxis = graphTableBean.getDisplaySecYAxis(graphIndex);
        final boolean allowComboGraph = graphTableBean.getAllowComboGraph(graphIndex);
        // An unknown type string falls back to 17. The secondary-axis flag selects the two-axis ID
        // where one exists.
        int graphTypeID = OAGraphProperties.convertToBIGraphType(graphType, displaySecYAxis);

        StyleContext styleContext = renderingContext.getStyleContext();

        StyleMap styleMap = (StyleMap) renderingContext.getProperty(
                                                                "http://xmlns.oracle.com/uix/style",
                                                                StyleConstants.STYLE_MAP_PROPERTY);

        bigraph.setLocale(renderingContext.getLocaleContext().getLocale());
        bigraph.applyXSS(styleContext,styleMap);

        // This runs before any type-specific setting. An incompatible combination of type and
        // flags throws OAException and leaves the graph partly configured.
        OAGraphProperties.validateGraphType(graphType, graphTypeID, displaySecYAxis, allowComboGraph);

        if (graphTableBean.getGraphTitle(graphIndex) != null)
            bigraph.getTitle().setText(graphTableBean.getGraphTitle(graphIndex));

        bigraph.setGraphType(graphTypeID);

        if (graphTableBean.getDisplayDataMarkers(graphIndex))
            bigraph.setMarkerDisplayed(true);

        // "point" converts to the same ID as "absolute line", so this turns the lines off and
        // keeps only markers.
        if (graphType.equals("point"))
        {
            bigraph.setLineDataLineDisplayed(false);
            bigraph.setMarkerDisplayed(true);
        }
        else if (graphType.equals("pie"))
        {
            // Pie data is taken by columns, and slice labels show two decimals with the user's
            // decimal separator.
            bigraph.setDataRowShownAsASeries(false);
            bigraph.getSliceLabel().getViewFormat().setDecimalDigit(2);
            bigraph.getSliceLabel().getViewFormat().setDecimalSeparator(
                        context.getOANLSServices().getUserDecimalSeparator());
        }

        String graphSize = graphTableBean.getGraphSize(graphIndex);

        // Any size string not listed here gets the same 295x250 as "small".
        if (graphSize.equals("medium"))
            bigraph.setImageSize(new Dimension(375, 295));
        else if (graphSize.equals("large"))
            bigraph.setImageSize(new Dimension(450, 325));
        else if (graphSize.equals("small"))
            bigraph.setImageSize(new Dimension(295, 250));
        else if (graphSize.equals("very-small"))
            bigraph.setImageSize(new Dimension(200, 125));
        else if (graphSize.equals("custom"))
        {
            try
            {
                int w = Integer.parseInt(graphTableBean.getCustomGraphWidth(graphIndex));
                int h = Integer.parseInt(graphTableBean.getCustomGraphHeight(graphIndex));
                // reject sizes that are too small or have too large an area
                if (w < 10 || h < 10 || (w * h) > 300000)
                    throw new OAException( "FND",
                        "FND_GRPH_INVALID_CUST_SIZE",
                        new MessageToken[] { new MessageToken("WIDTH",
                        graphTableBean.getCustomGraphWidth(graphIndex)),
                        new MessageToken("HEIGHT",
                        graphTableBean.getCustomGraphHeight(graphIndex)) } );
                bigraph.setImageSize(new Dimension(w, h));
            }
            catch (NumberFormatException e)
            {
                throw new OAException( "FND",
                    "FND_GRPH_INVALID_CUST_SIZE",
                    new MessageToken[] { new MessageToken("WIDTH",
                    graphTableBean.getCustomGraphWidth(graphIndex)),
                    new MessageToken("HEIGHT",
                    graphTableBean.getCustomGraphHeight(graphIndex)) } );
            }
        }
        else
            bigraph.setImageSize(new Dimension(295, 250));

        if (graphTableBean.getYAxisLabel(graphIndex) != null)
            bigraph.getY1Title().setText(graphTableBean.getYAxisLabel(graphIndex));

        String xaxis = graphTableBean.getXAxisLabel(graphIndex);
        if (xaxis != null)
        {
            // A scatter graph labels its X1 axis; every other type labels the O1 axis.
            if (graphType.equals("scatter"))
                bigraph.getX1Title().setText(xaxis);
            else
                bigraph.getO1Title().setText(xaxis);
        }

        bigraph.setTextAntialiasing(true);
        bigraph.setGraphicAntialiasing(true);

        Y1MajorTick y1MajorTick = bigraph.getY1MajorTick();
        y1MajorTick.setLineWidth(1);
        y1MajorTick.setLineColor(new Color(0xcccccc));
        y1MajorTick.setTickStyle(1);

        O1MajorTick o1MajorTick = bigraph.getO1MajorTick();
        o1MajorTick.setLineWidth(1);
        o1MajorTick.setLineColor(new Color(0xcccccc));
        o1MajorTick.setTickStyle(3);

        bigraph.getPlotArea().setBorderColor(new Color(0x808080));

        final boolean legendAreaVisible = graphTableBean.isLegendAreaVisible(graphIndex);

        Series series;
        try
        {
            final int fixedSizeColorPalette = COLOR_PALETTE.length;
            int numberOfSeries = 0;

            int i = 0;
            final int totalRows;
            // The pie branch above has already set rows not shown as series, so a pie counts
            // columns here. Keep this after that call.
            if (bigraph.isDataRowShownAsASeries())
                totalRows = bigraph.getRowCount();
            else
                totalRows = bigraph.getColumnCount();

            if (legendAreaVisible)
            {
                // handle the case where the graph type is a stock chart
                // which has only one series and a legend would not be
                // so meaning full. Same would be true when very-small and small sized chart is rendered.
                if (graphType.equals("vertical high-low-close stock")
                        && totalRows == 1
                   ||
                   ((graphSize.equals("small") ||
                     graphSize.equals("very-small"))
                    && totalRows == 1
                    && !graphType.equals("pie")))
                {
                    bigraph.getLegendArea().setVisible(false);
                }
                else
                {
                    String legendPosition = "top";

                    // the legend is placed at the top
                    if (legendPosition.equals("top"))
                    {
                        LegendArea legendArea = bigraph.getLegendArea();

                        legendArea.setAutomaticPlacement(0);
                        legendArea.setPosition(0);
                        legendArea.setAlongGraphEdge(true);
                    }
                    else if ((legendPosition.equals("right")))
                        bigraph.getLegendArea().setPosition(2);
                    else if ((legendPosition.equals("bottom")))
                        bigraph.getLegendArea().setPosition(1);
                    else if ((legendPosition.equals("left")))
                        bigraph.getLegendArea().setPosition(3);

                    // These legend colors are applied only when the legend is shown.
                    bigraph.getLegendArea().setFillTransparent(false);
                    bigraph.getLegendArea().setBorderTransparent(false);
                    bigraph.getLegendArea().setFillColor(new Color(0xffffff));
                    bigraph.getLegendArea().setBorderColor(new Color(0xcccccc));
                    bigraph.setMarkerShapeInLegend(false);
                }
            }
            else
            {
                bigraph.getLegendArea().setVisible(false);
            }

            // limit the number of series we show by
            // number of rows or palette color size
            numberOfSeries = (totalRows > fixedSizeColorPalette)
                                    ? fixedSizeColorPalette : totalRows;

            //Start Combo graph effort
            // Assign properties to the series
            bigraph.setSeriesObjectCount(fixedSizeColorPalette);
            series = bigraph.getSeries();

            // show markers only for point and scatter graphs and for
            // line graphs that display data markers
            if (graphType.equals("point") ||
                    graphType.equals("scatter") ||
                        (isLineGraph() &&
                            graphTableBean.getDisplayDataMarkers(graphIndex)))
            {
                series.setDefaultMarkerShape(1);
            }
            else
                series.setDefaultMarkerShape(0);

            series.setDefaultLineWidth(2);
            series.setDefaultBorderColor(new Color(0x000000));

            if (graphTableBean.getSecYAxisLabel(graphIndex) != null)
            {
                bigraph.getY2Title().setText(graphTableBean.getSecYAxisLabel(graphIndex));
            }

            int colCount = 0;
            Vector graphDataColumns = graphTableBean.getGraphDataColumns(graphIndex);
            while ( i < numberOfSeries)
            {
                // Palette entries are hex digit strings, so "cccccc" parses to 0xcccccc.
                series.setColor(new Color(
                    Integer.parseInt(COLOR_PALETTE[i],16)), i);

                if (displaySecYAxis || allowComboGraph)
                {
                    Dictionary dcol = null;
                    // skip to the next column that contains data
                    while (colCount < graphDataColumns.size())
                    {
                        dcol = (Dictionary)graphDataColumns.elementAt(colCount++);
                        if ("data".equals(dcol.get("GRAPHDATASTYLE")))
                        {
                            break;
                        }
                    }

                    // set if this series should be assigned to the Y2 axis
                    if (displaySecYAxis && dcol != null && (Boolean)dcol.get("ASSIGNEDTOY2") != null)
                    {
                        if ((Boolean)dcol.get("ASSIGNEDTOY2"))
                            series.setAssignedToY2(true, i);
                        else
                            series.setAssignedToY2(false, i);
                    }
                    // set if this series should be to the defined type in the combo graph
                    if (allowComboGraph)
                    {
                        final String comboGraphType;

                        if (dcol != null)
                            comboGraphType = (String)dcol.get("COMBOGRAPHTYPE");
                        else
                            comboGraphType = null;

                        // A missing or unrecognized COMBOGRAPHTYPE leaves the series marker type
                        // unchanged.
                        if (comboGraphType != null && "line".equals(comboGraphType))
                        {
                            series.setMarkerType(2, i);
                            series.setMarkerShape(0, i);
                        }
                        else if (comboGraphType != null && "area".equals(comboGraphType))
                        {
                            series.setMarkerType(3, i);
                        }
                        else if (comboGraphType != null && "bar".equals(comboGraphType))
                        {
                            series.setMarkerType(1, i);
                        }

                    }  // end of if combo graph
                } // end of if secondary Y axis or combo graph
                i++;
            } // end of while
            //End combo graph effort

        }
        catch (SeriesOutOfRangeException ex)
        {
            // Range errors from the graph library are rethrown wrapped as OAException.
            throw OAException.wrapperException(ex);
        }
        catch (EdgeOutOfRangeException ex)
        {
            throw OAException.wrapperException(ex);
        }

        // hardcode radius to 0
        bigraph.setDepthRadius(0);
        bigraph.setPieDepth(0);

        // turn off scaling from zero unless the graph asks for it
        if (!graphTableBean.getYAxisScaleFromZero(graphIndex))
        {
            // Only the Y1 and X1 axes are changed; the Y2 axis keeps its default.
            bigraph.getY1Axis().setAxisAutoScaledFromZero(false);
            bigraph.getX1Axis().setAxisAutoScaledFromZero(false);
        }

        // no scaling for the y axis values.
        viewformat.setScaleFactor(0);
        // viewformat still refers to the Y1 axis format read at the start, so these settings apply
        // only to that axis.
        OANLSServices nlss = context.getOANLSServices();
        // setup for the proper decimal separator for locale
        viewformat.setDecimalSeparator(nlss.getUserDecimalSeparator());
        // setup for the proper grouping separator
        viewformat.setThousandSeparator(nlss.getUserGroupingSeparator());
    }

    /**
    * Sets the ImageMap and Drilldown properties of the graph.
    * Should only be called after a successful call to setProperties()
    *   because this method needs the row names and column names.
     * @param context - OA page context
     * @param renderingContext - Rendering context
     * @param gb - graph bean
     * @rep:scope private
     */
    public void setImageMapAndDrillProperties(OAPageContext context,
                                              RenderingContext renderingContext,
                                              GraphBean gb)
    {
        // The imagemap is rendered exactly when tooltips are on. Drill URLs are attached only when
        // a non-empty drill URL is also set.
        gb.setRenderImagemap(graphTableBean.getDisplayToolTip(graphIndex));
        if (graphTableBean.getDisplayToolTip(graphIndex))
        {
            final String baseDrillURL = graphTableBean.getDrillDownUrl(graphIndex);

            if (baseDrillURL != null && !"".equals(baseDrillURL))
            {
                try
                {
                    final int numRows = bigraph.getRowCount();
                    final int numCols = bigraph.getColumnCount();
                    int numSeries = 0;
                    int numGroups = 0;

                    // This mirrors the orientation used in setProperties, so series and group
                    // counts match the rendered graph.
                    if (bigraph.isDataRowShownAsASeries())
                    {
                        numSeries = numRows;
                        numGroups = numCols;
                    }
                    else
                    {
                        numSeries = numCols;
                        numGroups = numRows;
                    }

                    isLineGraph();
                    final String OA_IMAGEMAP_DRILL_EXTENSION_SER = "OAGseries=";
                    final String OA_IMAGEMAP_DRILL_EXTENSION_GRP = "OAGgroup=";
                    int concatenatorSymbol = '?';

                    // URL already has a query string so we should not do '?'
                    if (baseDrillURL.indexOf(concatenatorSymbol) != -1)
                        concatenatorSymbol = '&';

                    // Every series and group cell gets its own URL, each built from a fresh copy
                    // of the base URL.
                    for (int group = 0; group < numGroups; group++)
                    {
                        for (int series = 0; series < numSeries; series++)
                        {
                            StringBuffer drillTo = new StringBuffer(baseDrillURL);

                            try
                            {
                                DataAccess d = bigraph.getModel().getDataAccess();
                                // The next two lines return the "shortName"
                                // of the series and of the group.
                                String seriesName = (String)d.getMemberMetadata(
                                                                        1,
                                                                        0,
                                                                        (bigraph.isDataRowShownAsASeries()) ? series : group,
                                                                        "shortName");

                                String groupName = (String)d.getMemberMetadata(
                                                                        0,
                                                                        0,
                                                                        (bigraph.isDataRowShownAsASeries()) ? group : series,
                                                                        "shortName");

                                // concatenatorSymbol is an int, so the cast is needed: without it
                                // '?' would be added as the number 63 rather than the character.
                                // With the cast, a base of "page.jsp?a=1" becomes
                                // "page.jsp?a=1&OAGseries=...&OAGgroup=...".
                                drillTo.append((char) concatenatorSymbol
                                        + OA_IMAGEMAP_DRILL_EXTENSION_SER);
                                // The two swaps cancel out. OAGseries always names the member at
                                // the loop's series index and OAGgroup the one at its group index,
                                // whichever edge holds them.
                                drillTo.append(OAUrl.encode(context,
                                        (bigraph.isDataRowShownAsASeries()) ? seriesName : groupName));
                                drillTo.append("&" + OA_IMAGEMAP_DRILL_EXTENSION_GRP);
                                drillTo.append(OAUrl.encode(context,
                                        (bigraph.isDataRowShownAsASeries()) ? groupName : seriesName));

                                // build the URL to be rendered in the imagemap
                                OAUrl oaUrl = new OAUrl(drillTo.toString());

                                // The relative drill string is resolved against the rendering
                                // context and the table bean before it is stored on the graph.
                                String url = oaUrl.createURL(renderingContext, graphTableBean);

                                bigraph.setImagemapAction(
                                    67, series, group, url);
                            }
                            catch (LayerOutOfRangeException e)
                            {
                                throw OAException.wrapperException(e);
                            }
                            catch (SliceOutOfRangeException e)
                            {
                                throw OAException.wrapperException(e);
                            }
                        }
                    }
                }
                catch (EdgeOutOfRangeException eore)
                {
                    throw OAException.wrapperException(eore);
                }
            }
        }
    }

    /**
     * Validates the incompatible combo graph attrbutes.
     * @param graphType the graph type string (before the int conversion)
     * @param graphTypeID the internal graph int type
     * @param displaySecYAxis true if a secondary Y axis is displayed
     * @param allowComboGraph true if a combo graph is allowed
     * @throws OAException if requested an invalid combinations of attributes
     */
    private static void validateGraphType(final String graphType, final int graphTypeID,
                                          final boolean displaySecYAxis, final boolean allowComboGraph)
    {
        // When neither flag is set, any type is accepted, including one that fell back to the
        // default ID.
        if (!displaySecYAxis && !allowComboGraph)
            return;      // neither property is set, we are done, everything is ok
        // These are exactly the IDs convertToBIGraphType returns when isTwoYAxis is true, so they
        // accept either flag. For example, "vertical clustered bar" with a secondary axis maps to
        // 19 and passes.
        if (graphTypeID == 27 ||
            graphTypeID == 26 ||
            graphTypeID == 19 ||
            graphTypeID == 20 ||
            graphTypeID == 43 ||
            graphTypeID == 44)
        {
            return;      // graph types that support both properties are valid.
        }
        else if (allowComboGraph &&
                (graphTypeID == 25 ||
                graphTypeID == 24 ||
                graphTypeID == 17 ||
                graphTypeID == 18 ||
                graphTypeID == 41 ||
                graphTypeID == 42 ||
                graphTypeID == 31 ||
                graphTypeID == 32))
        {
            return;
        }

        // if we get here, the user set an attr that's not compatible with this graphtype
        throw new OAException( "FND",
                               "FND_GRPH_ATTR_NOT_ALLOWD",
                               new MessageToken[] {new MessageToken("GRAPHTYPE", graphType)} );

    }

    /**
     * Returns whether the graph type is a line type graph.
     * @return true for absolute, stacked, percent line and point graphs
     */
    private boolean isLineGraph()
    {
        boolean lineGraphExists = false;

        String graphType = graphTableBean.getGraphType(graphIndex);

        // "point" counts as a line graph because it is drawn as an absolute line graph.
        if (graphType.equals("absolute line") ||
            graphType.equals("stacked line") ||
            graphType.equals("percent line")||
            graphType.equals("point"))
        {
            lineGraphExists = true;
        }
        return lineGraphExists;
    }

    /**
     * Method to convert the string graph type defined into a BI int type.
     * This method also adds support for the dual y axis clustered
     * and stacked bar graph.
     * @param graphType the graph type to convert
     * @param isTwoYAxis true if it should be of "both" y axis
     * @return int If a supported type if found,
     *             it will return the BI int type.
     *             If an unknown type is passed in,
     *             the default vertical clustered bar type is returned.
     */
    private static int convertToBIGraphType(String graphType, boolean isTwoYAxis)
    {
        // Percent, point, pie, scatter and stock types ignore isTwoYAxis. With a secondary axis
        // they keep their single-axis ID, which validateGraphType then rejects.
        int lgraphTypeInt = 17;

        if (graphType.equals("vertical clustered bar"))
        {
            if (isTwoYAxis)
                lgraphTypeInt = 19;
            else
                lgraphTypeInt = 17;
        }
        else if (graphType.equals("vertical stacked bar"))
        {
            if (isTwoYAxis)
                lgraphTypeInt = 20;
            else
                lgraphTypeInt = 18;
        }
        else if (graphType.equals("vertical percent bar"))
            lgraphTypeInt = 23;
        else if (graphType.equals("horizontal clustered bar"))
        {
            if (isTwoYAxis)
                lgraphTypeInt = 26;
            else
                lgraphTypeInt = 24;
        }
        else if (graphType.equals("horizontal stacked bar"))
        {
            if (isTwoYAxis)
                lgraphTypeInt = 27;
            else
                lgraphTypeInt = 25;
        }
        else if (graphType.equals("horizontal percent bar"))
            lgraphTypeInt = 30;
        else if (graphType.equals("absolute line"))
        {
            if (isTwoYAxis)
                lgraphTypeInt = 43;
            else
                lgraphTypeInt = 41;
        }
        else if (graphType.equals("stacked line"))
        {
            if (isTwoYAxis)
                lgraphTypeInt = 44;
            else
                lgraphTypeInt = 42;
        }
        else if (graphType.equals("percent line"))
            lgraphTypeInt = 47;
        else if (graphType.equals("point"))
            lgraphTypeInt = 41;
        else if (graphType.equals("absolute area"))
            lgraphTypeInt = 31;
        else if (graphType.equals("stacked area"))
            lgraphTypeInt = 32;
        else if (graphType.equals("percent area"))
            lgraphTypeInt = 35;
        else if (graphType.equals("pie"))
            lgraphTypeInt = 55;
        else if (graphType.equals("scatter"))
            lgraphTypeInt = 61;
        else if (graphType.equals("vertical high-low-close stock"))
            lgraphTypeInt = 76;

        return lgraphTypeInt;
    }

    /**
     * Releases the reference to the graph table bean.
     */
    protected void finalize() throws Throwable
    {
        // This drops the bean reference so the graph table bean is no longer held by this object.
        graphTableBean = null;
    }

}
