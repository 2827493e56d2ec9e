/*
 * Builds chart images and their HTML image maps from a GraphData holder. generateThinChart and
 * generateChart turn the same GraphData into a configured ThinGraph or Graph. The page-based
 * createGraph keeps the ThinGraph in a per-page session table under a database-drawn random id.
 * The data-only createGraph puts the GraphData itself into the JVM system properties under a
 * millisecond timestamp, where the CreateImage servlet later reads it. Both paths finish in
 * createImageMap, which returns a no-cache head, an IMG tag and one AREA per data item and legend
 * series, with HTML-escaped links and tooltips.
 */
package oracle.apps.fnd.oam.sdk.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.common.OAMNumberFormatter;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.dss.dataView.DataComponentHandle;
import oracle.dss.dataView.SeriesComponentHandle;
import oracle.dss.graph.Graph;
import oracle.dss.graph.GraphFont;
import oracle.dss.graph.GraphTitle;
import oracle.dss.graph.ImagemapComponent;
import oracle.dss.graph.LegendArea;
import oracle.dss.thin.beans.graph.ThinGraph;
import oracle.jdbc.OracleDriver;

/**
 *  This class creates the necessary chart data required for the graph data
 *  that is obtained from GraphData object.<br>
 *
 */
public class ChartUtil
{ 
  public static final String RCS_ID="$Header: ChartUtil.java 120.6 2009/12/07 18:31:56 jdoe ship $";
  /**
   * Configuration name applied to every BajaRenderingContext built in the page-based createGraph.
   */
  private static final String THIN_GRAPH_CONFIGURATION = "bigraph";

 /**
     * creates the Map name and corresponding <IMG> tag to insert in web page.
     * @param request the BajaContext
     * @param page the page.
     * @param data the GraphData.
     * @return the url that creates the image, and its image map.
     */
    public static String createGraph(BajaContext request, Page page, GraphData data) {
        // Passes a null base URL and a refresh interval of 0, so no Refresh meta tag is emitted.
        return createGraph(request, page, data, null, 0);
    }

    /**
     * creates the Map name and corresponding <IMG> tag to insert in web page.
     * @param request the BajaContext
     * @param page the page.
     * @param data the GraphData.
     * @param refreshInterval in seconds, if greater than zero, will inject a
     * meta page header that will automatically reload the chart using the seconds
     * supplied.
     * @return the url that creates the image, and its image map.
     */
    public static String createGraph(BajaContext request, Page page, GraphData data,
                                     int refreshInterval) {
        // Same as the four-argument form, but with a null base URL.
        return createGraph(request, page, data, null, refreshInterval);
    }


    /**
     * creates the Map name and corresponding <IMG> tag to insert in web page.
     * @param request the BajaContext
     * @param page the page.
     * @param data the GraphData.
     * @param baseUrl not used; the image url is generated from the page.
     * @return the url that creates the image, and its image map.
     */
    public static String createGraph(BajaContext request, Page page, GraphData data,
                                     String baseUrl) {
        return createGraph(request, page, data, baseUrl, 0);
    }

    /**
     * creates the Map name and corresponding <IMG> tag to insert in web page.
     * @param context the BajaContext.
     * @param page the page.
     * @param data the GraphData.
     * @param baseUrl not used; the image url is generated from the page.
     * @param refreshInterval in seconds, if greater than zero, will inject a
     * meta page header that will automatically reload the chart using the seconds
     * supplied.
     * @return the url that creates the image, and its image map.
     */
    public static String createGraph(BajaContext context, Page page, GraphData data,
                                     String baseUrl, int refreshInterval) {
        
        // Level 0 trace lines mark entry and exit; failures below are logged at level 3.
        Logger.println("CHARTUTIL: createGraph() IN", 0);
        
        oracle.dss.thin.beans.graph.ThinGraph thinGraph=null;
        String retVal;
        try{
            BajaRenderingContext bajaRenderingContext = new BajaRenderingContext(context,
                                                        page);
            LocaleContext localeContext = context.getLocaleContext();
            // Configuration and locale are set on the rendering context before the style map and
            // style context are read from it.
            bajaRenderingContext.setConfiguration(THIN_GRAPH_CONFIGURATION);           
            bajaRenderingContext.setLocaleContext(localeContext);
            StyleMap styleMap =
              (StyleMap)bajaRenderingContext.getProperty("http://xmlns.oracle.com/uix/style",
                                                         StyleConstants.STYLE_MAP_PROPERTY);
            StyleContext styleContext = bajaRenderingContext.getStyleContext();
            
            thinGraph = generateThinChart(data);
            
            // The XSS styles are applied only when both the style map and the style context were
            // found; otherwise the graph keeps the settings made in generateThinChart.
            if ((styleMap != null) && (styleContext != null))
              thinGraph.applyXSS(styleContext, styleMap);
            
            // the graph is kept in the session under a random chart id
            String target = page.getProperty ("target");
            // The connection is borrowed only to draw the chart id, and is handed back before the
            // image map is built.
            Connection conn = OAMHandler.getAppsDatabaseConnection (context, target);
            String chartId = getRandomNumber(conn).toString();
            Hashtable sessionHash =
              (Hashtable)OAMHandler.getSessionObject(context, page.getName ());
            if (null == sessionHash)
                sessionHash = new Hashtable ();
            // The "isChartExists" flag on the context decides whether earlier charts in the page's
            // table are kept. On the first chart the table is cleared and the flag is set, so
            // later charts in the same context add to it instead of replacing it.
            if ("yes".equals(context.getProperty("oam", "isChartExists")))
                sessionHash.put (chartId, thinGraph);
            else{
                sessionHash.clear();
                sessionHash.put(chartId, thinGraph);
                context.setProperty("oam", "isChartExists", "yes");
            }
            OAMHandler.returnAppsDatabaseConnection (context, conn);
            Hashtable htParams = new Hashtable ();
            htParams.put ("PAGENAME", page.getName ());
            // fromPage is true, so the image source becomes the generated OAMChartBean URL
            // followed by "?Chart=" and the chart id. The PAGENAME parameter carries the same page
            // name under which the session table is stored just below.
            retVal = 
              createImageMap(thinGraph, data, chartId, PageUtil.generatePageURL (true, context, "oam/dynamicImage/OAMChartBean",
                                                                                 htParams, null, null), refreshInterval,
                             true, context, target);
            // The table is written back after the image map is built, so it also persists when a
            // new Hashtable had to be created above.
            OAMHandler.setSessionObject (context, page.getName (), sessionHash);

        }catch(SQLException sqle){
            // A failure to get the chart id returns a fixed error text instead of markup. Any
            // other Throwable returns its message.
            Logger.println("Error while obtaining chart ID:", 3);
            Logger.println(sqle, 3);
            retVal = "Error:Unable to obtain chart ID.";
        }catch(Throwable ex){
            OAMException oam = new OAMException(ex.getMessage(), ex);
            Logger.println("Errors occurred while creating chart:Please make sure X server is setted.",
                         3);
            Logger.println(oam, 3);
            retVal = ex.getMessage();
        }       
        Logger.println("CHARTUTIL: createGraph() OUT", 0);
        return retVal;
    }
    
    /**
     * Runs an anonymous PL/SQL block whose single NUMERIC out parameter receives
     * fnd_crypto.randomnumber, and returns it as a BigDecimal. A SQLException is passed up to the
     * caller. Closing is wrapped in its own try, so a close failure (including a statement never
     * created) is swallowed and does not hide the result or the original exception.
     */
    private static BigDecimal getRandomNumber(Connection connection) throws SQLException {          
          String selectStatement = (" begin :1 := fnd_crypto.randomnumber; end; ");
          CallableStatement statement = null;
          try {              
              statement = connection.prepareCall(selectStatement);
              statement.registerOutParameter(1, Types.NUMERIC);               
              statement.execute();             
              return statement.getBigDecimal(1);
          } catch (SQLException ex) {              
              throw ex;
          }finally{
              try{
                  statement.close();                  
              }catch(Exception e){}
          }
      }
    
    /**
     * creates the Map name and corresponding <IMG> tag to insert in web page.
     * @param data the GraphData.
     * @return the url that creates the image, and its image map.
     */
    public static String createGraph(GraphData data) {
        // Data-only path: there is no session and no number formatter, and the image is served by
        // the CreateImage servlet.
        return createGraph(data, null, 0);
    }

    /**
     * creates the Map name and corresponding <IMG> tag to insert in web page.
     * @param data the GraphData.
     * @param refreshInterval in seconds, if greater than zero, will inject a
     * meta page header that will automatically reload the chart using the seconds
     * supplied.
     * @return the url that creates the image, and its image map.
     */
    public static String createGraph(GraphData data, int refreshInterval) {
        // Null base URL, so the image source is the bare servlet path plus "?Chart=".
        return createGraph(data, null, refreshInterval);
    }


    /**
     * creates the Map name and corresponding <IMG> tag to insert in web page.
     * @param data the GraphData.
     * @param baseUrl the context in which to prepend to the returned url, wll
     * be the base of the image url, and add the
     * "/servlet/oracle.apps.fnd.oam.sdk.chart.CreateImage?Chart="
     * string to that base.  That value will be inserted as the "src=" for the
     * <IMG> tag.
     * @return the url that creates the image, and its image map.
     */
    public static String createGraph(GraphData data, String baseUrl) {
        // Refresh interval 0, so there is no Refresh meta tag.
        return createGraph(data, baseUrl, 0);
    }

    /**
     * creates the Map name and corresponding <IMG> tag to insert in web page.
     * @param data the GraphData.
     * @param baseUrl the context in which to prepend to the returned url, wll
     * be the base of the image url, and add the
     * "/servlet/oracle.apps.fnd.oam.sdk.chart.CreateImage?Chart="
     * string to that base.  That value will be inserted as the "src=" for the
     * <IMG> tag.
     * @param refreshInterval in seconds, if greater than zero, will inject a
     * meta page header that will automatically reload the chart using the seconds
     * supplied.
     * @return the url that creates the image, and its image map.
     */
    public static String createGraph(GraphData data, String baseUrl, int refreshInterval) {
       
        String retVal;
        try
        {
          Graph object =  generateChart(data);
          // The chart id is the current time in milliseconds. For example, 1260210716000 gives
          // "...CreateImage?Chart=1260210716000".
          String chartId = String.valueOf ((new Date ()).getTime ());
          // fromPage is false, so the servlet URL is built from baseUrl. Context and target are
          // null, so raw double values appear in tooltips.
          retVal = createImageMap (object, data, chartId, baseUrl, refreshInterval, false, null, null);
          // The GraphData is put into the JVM-wide system properties only after the map markup
          // succeeded. CreateImage reads it back under the same id and removes it once the GIF is
          // drawn.
          System.getProperties ().put (chartId, data);
        } catch(Throwable ex) {
          Logger.println("Errors occurred while creating chart:Please make sure X server is setted.",
                         3);
          // Every failure on this path yields the same fixed error text, and the exception itself
          // is not logged.
          retVal = "Error:X server is not set correctly.";
        }   
        return retVal;
    }


    /**
     * sets up the graph object for generation of an image and corresponding
     * image map.
     * @param data the GraphData
     * @return the Graph object
     */
    public static ThinGraph generateThinChart(GraphData data) {
        // When mData is null, a 1x1 array holding 0.0 is written back into the caller's GraphData.
        // The graph can then still compute placement, and compact turns off depth and legend at
        // the end.
        boolean compact = false;
        // fix the case where the graph data is empty
        // this will allow us to create the graph placement
        // information and return the enumeration
        if (data.mData == null) {
            data.mData = new double[1][1];
            data.mData[0][0] = 0.0;
            compact = true;
        }

        Color depColor = null;
        ThinGraph thinGraph = new ThinGraph();
        // mRows and mColumns are passed with the arrays. The maximum scan below also trusts them,
        // so they must not exceed mData's dimensions.
        ChartDataSource chartDataSource=new ChartDataSource(data.mData,
              data.mRowLabels,
              data.mColumnLabels,
              data.mRows,
              data.mColumns);
        thinGraph.setDataSource(chartDataSource);


        thinGraph.setGraphType(data.mGraphType);

        // set the title
        String title = null;
        // Title and subtitle are joined with "-". For example, "CPU" and "Node1" give "CPU-Node1",
        // and a subtitle alone is used as is.
        if (data.mTitle != null) {
            title = data.mTitle;
        }

        if (data.mSubTitle != null) {
            if (title != null) {
                title = title + "-" + data.mSubTitle;
            } else {
                title = data.mSubTitle;
            }
        }

        if (title != null) {
            thinGraph.getTitle().setText(title);
        }


        // set the o1 title
        if (data.mO1Title != null) {
            thinGraph.getO1Title().setText(data.mO1Title);
        }

        // set the y title
        if (data.mY1Title != null) {
            thinGraph.getY1Title().setText(data.mY1Title);
        }

         // set the Depth Radius
        thinGraph.setDepthRadius(data.mDepth);
        
        Color seriesBorderColor = null;
        int seriesDepth = 0;

        // the subtitle is part of the title, so hide the subtitle area
        thinGraph.getSubtitle().setVisible(false);

        // see if anything exists for the title
        if (title != null) {
            // A present title gets a fixed typeface, size 14 and a fixed RGB colour. Without a
            // title the title area is hidden.
            Color titleFontColor = new Color(51,102,153);
            GraphFont titleFont = thinGraph.getTitle().getGraphFont();
            titleFont.setGraphFontTypeface("Arial");
            titleFont.setGraphFontStyle(2);
            titleFont.setGraphFontSize(14);
            titleFont.setGraphFontColor(titleFontColor);
        } else {
            thinGraph.getTitle().setVisible(false);
        }

        // see if user wants to set a coloring scheme
        if (data.mRowColors != null) {
            // Each mRowColors index is the series index. A null entry keeps the default colour. An
            // exception from one setColor is logged and the loop goes on with the next entry.
            for (int i = 0; i<data.mRowColors.length; i++) {
                // if we do not have a color skip setting
                // that rows color
                if (data.mRowColors[i] != null) {
                    try {
                        thinGraph.getSeries().setColor(data.mRowColors[i],i);
                    } catch (Exception ex) {
                       Logger.println(ex, 3);
                    }
                }
            }
        }


        // wrap the title because we do not know how big it is going to be
        // wrapping will wrap text to fit in the graph area
        thinGraph.getY1Title().setWordWrapEnabled(true);

        // show or hide the legend
        thinGraph.getLegendArea().setVisible(data.mShowLegend);

        // Legend visibility is set from mShowLegend first. The rectangle and markers-per-row
        // settings apply whether or not it is shown.
        LegendArea legendArea = thinGraph.getLegendArea();

        // get the legend's rectangle, to increase the height of the legend
        Rectangle legendRect = legendArea.getRect();
        
        double xValue = legendRect.getX();
        double yValue = legendRect.getY();
        double width = legendRect.getWidth();
        // Only the height grows, by a fixed 2000; x, y and width are copied unchanged.
        double height = legendRect.getHeight() + 2000;
        legendArea.setRect(new Rectangle((int)xValue, (int)yValue, (int)width, (int)height));

        // set the # of legends for a horizontal
        // legend, default is 3
        legendArea.setMarkersPerRowAutomatic(false);
        // Automatic marker counting is switched off first so that mNumOfLegendsPerRow (default 3)
        // takes effect.
        legendArea.setLegendMarkersPerRow(data.mNumOfLegendsPerRow);
        int max = 0;

        // Finds the largest value truncated to an int, starting from 0, so negative data never
        // lowers it. For example, values {0.4, 3.7, 2.0} give 3, and {0.7} gives 0 because 0.7 > 0
        // but (int)0.7 is 0.
        for (int i = 0; i<data.mRows; i++) {
            for (int j = 0; j<data.mColumns; j++) {
                if (data.mData[i][j] > max) {
                    max = (int)data.mData[i][j];
                }
            }
        }

        // see if we need to change the tick mark value
        // used on the y1 axis
        if ((1 <= max) && (max < 10)) {
            thinGraph.getY1Axis().setMajorTickStepAutomatic(false);
            thinGraph.getY1Axis().setMajorTickStep(1.0d);
        } else if (max < 1) {
            thinGraph.getY1Axis().setMajorTickStepAutomatic(false);
            thinGraph.getY1Axis().setMajorTickStep(0.5d);
        } else {
            thinGraph.getY1Axis().setMajorTickStepAutomatic(true);
        }

        // set the size of the image
        thinGraph.setImageSize(new Dimension(data.mX, data.mY));

        // if there was no data
        // set some default values
        // so that the user will not have
        // to send in any data
        if (compact) {
            thinGraph.setDepthRadius(0);
            thinGraph.getLegendArea().setVisible(false);
        }
        return thinGraph;
    }

    /**
     * sets up the graph object for generation of an image and corresponding
     * image map.
     * @param data the GraphData
     * @return the Graph object
     */
    public static Graph generateChart(GraphData data) {
        // Same setup as generateThinChart, but on a plain Graph. CreateImage calls it again on the
        // stored GraphData to redraw the image. A null mData is replaced in the caller's object
        // here too.
        boolean compact = false;
        // fix the case where the graph data is empty
        // this will allow us to create the graph placement
        // information and return the enumeration
        if (data.mData == null) {
            data.mData = new double[1][1];
            data.mData[0][0] = 0.0;
            compact = true;
        }

        Color depColor = null;
        Graph object = new Graph();
        
        object.setDataSource(new ChartDataSource(data.mData,
                                                 data.mRowLabels,
                                                 data.mColumnLabels,
                                                 data.mRows,
                                                 data.mColumns));

        object.setGraphType(data.mGraphType);

        // set the title
        String title = null;
        if (data.mTitle != null) {
            title = data.mTitle;
        }

        if (data.mSubTitle != null) {
            if (title != null) {
                title = title + "-" + data.mSubTitle;
            } else {
                title = data.mSubTitle;
            }
        }

        // The combined title text is set only when some title exists; the title area is hidden
        // further down when it is null.
        if (title != null) {
            object.getTitle().setText(title);
        }


        // set the o1 title
        if (data.mO1Title != null) {
            object.getO1Title().setText(data.mO1Title);
        }

        // set the y title
        if (data.mY1Title != null) {
            object.getY1Title().setText(data.mY1Title);
        }

         // set the Depth Radius
        object.setDepthRadius(data.mDepth);

        Color seriesBorderColor = null;
        int seriesDepth = 0;

        // the subtitle is part of the title, so hide the subtitle area
        object.getSubtitle().setVisible(false);

        // see if anything exists for the title
        if (title != null) {
            Color titleFontColor = new Color(51,102,153);
            GraphFont titleFont = object.getTitle().getGraphFont();
            titleFont.setGraphFontTypeface("Arial");
            titleFont.setGraphFontStyle(2);
            titleFont.setGraphFontSize(14);
            titleFont.setGraphFontColor(titleFontColor);
        } else {
            object.getTitle().setVisible(false);
        }

        // see if user wants to set a coloring scheme
        if (data.mRowColors != null) {
            // Colours follow series order. Nulls keep library defaults, and setColor failures are
            // logged, not thrown.
            for (int i = 0; i<data.mRowColors.length; i++) {
                // if we do not have a color skip setting
                // that rows color
                if (data.mRowColors[i] != null) {
                    try {
                        object.getSeries().setColor(data.mRowColors[i],i);
                    } catch (Exception ex) {
                       Logger.println(ex, 3);
                    }
                }
            }
        }


        // wrap the title because we do not know how big it is going to be
        // wrapping will wrap text to fit in the graph area
        object.getY1Title().setWordWrapEnabled(true);

        // show or hide the legend
        object.getLegendArea().setVisible(data.mShowLegend);

        LegendArea legendArea = object.getLegendArea();

        // get the legend's rectangle, to increase the height of the legend
        Rectangle legendRect = legendArea.getRect();

        double xValue = legendRect.getX();
        double yValue = legendRect.getY();
        double width = legendRect.getWidth();
        // The legend rectangle keeps its position and width; only its height gains a fixed 2000.
        double height = legendRect.getHeight() + 2000;
        legendArea.setRect(new Rectangle((int)xValue, (int)yValue, (int)width, (int)height));

        // set the # of legends for a horizontal
        // legend, default is 3
        legendArea.setMarkersPerRowAutomatic(false);
        legendArea.setLegendMarkersPerRow(data.mNumOfLegendsPerRow);
        int max = 0;

        // Only the first mRows x mColumns cells are scanned, and max holds the truncated integer
        // peak.
        for (int i = 0; i<data.mRows; i++) {
            for (int j = 0; j<data.mColumns; j++) {
                if (data.mData[i][j] > max) {
                    max = (int)data.mData[i][j];
                }
            }
        }

        // see if we need to change the tick mark value
        // used on the y1 axis
        if ((1 <= max) && (max < 10)) {
            object.getY1Axis().setMajorTickStepAutomatic(false);
            object.getY1Axis().setMajorTickStep(1.0d);
        } else if (max < 1) {
            object.getY1Axis().setMajorTickStepAutomatic(false);
            object.getY1Axis().setMajorTickStep(0.5d);
        } else {
            object.getY1Axis().setMajorTickStepAutomatic(true);
        }

        // set the size of the image
        object.setImageSize(new Dimension(data.mX, data.mY));

        // if there was no data
        // set some default values
        // so that the user will not have
        // to send in any data
        if (compact) {
            // An empty chart gets no depth and no legend, whatever GraphData asked for.
            object.setDepthRadius(0);
            object.getLegendArea().setVisible(false);
        }
        return object;
    }



    /**
     * creates image map information (Map name, and and <AREA> tags) but does
     * not actually create the image that corresponds to the image map.
     * @param object returned from a call to generateChart(GraphData data)
     * @param data the data to use for the image map.  Note that the same
     * GraphData object used to create the Graph object object should be used
     * value to do a reverse lookup for the proper tooltip information and
     * drilldown links passed in the GraphData.
     * @param chartImageName the id of the chart image
     * @param baseUrl the context in which to prepend to the returned url, wll
     * be the base of the image url, and add the
     * "/servlet/oracle.apps.fnd.oam.sdk.chart.CreateImage?Chart="
     * string to that base.  That value will be inserted as the "src=" for the
     * <IMG> tag.
     * @param refreshInterval in seconds, if greater than zero, will inject a
     * meta page header that will automatically reload the chart using the seconds
     * supplied.
     * @param fromPage if true, the image url is baseUrl followed by "?Chart="
     * @param context The BajaContext
     * @param targetName the target used to look up the number formatter
     * @return the url that creates the image, and its image map.
     */
    private static String createImageMap(Graph object, GraphData data, String chartImageName,
                                         String baseUrl, int refreshInterval, boolean fromPage, BajaContext context, String targetName)
      throws Exception {

        // Returns a head block, an IMG tag and a MAP whose AREA tags follow the polygons the graph
        // placed.
        StringBuffer retVal;
        // Placement is computed before the image map enumerations are read, so each component
        // carries the polygon of where it was drawn.
        object.calculatePlacement();
        // The map name is a fresh millisecond timestamp, separate from the chart id. It only ties
        // the IMG usemap attribute to the MAP name.
        String key = String.valueOf((new Date()).getTime());
        
        OAMNumberFormatter formatter = null;
        // A number formatter is used only on the page path, where both context and target are
        // given; otherwise values print as plain doubles.
        if ( context != null && targetName != null )
          formatter = OAMHandler.getOAMNumberFormatter( context, targetName, "###,###,##0.##################" );
        
        String imageUrl;
        // A null or empty baseUrl gives a server-relative servlet path; otherwise the path is
        // appended to baseUrl.
        if(baseUrl == null || baseUrl.length() <= 0){
            imageUrl = "/servlet/oracle.apps.fnd.oam.sdk.chart.CreateImage?Chart="+chartImageName;
        }else{
            imageUrl = baseUrl+"/servlet/oracle.apps.fnd.oam.sdk.chart.CreateImage?Chart="+chartImageName;
        }
        
        // On the page path, baseUrl is already the full image URL, and only "?Chart=" plus the id
        // is added, which replaces the servlet URL built above.
        if (fromPage) {
            imageUrl = baseUrl + "?Chart=" + chartImageName;
        }

        
        if (refreshInterval > 0) {
            retVal = new StringBuffer("<head><meta http-equiv=\"Pragma\" " + "content=\"no-cache\"><meta http-equiv=\"Refresh\" "
                          + "content=\"" + refreshInterval + "\">" + "</head> ");
        } else {
            retVal = new StringBuffer(
                                   "<head><meta http-equiv=\"Pragma\" " + "content=\"no-cache\"></head> ");
        }

        retVal.append("<img alt=\"chart\"  src= \"" +
                      imageUrl +
                      "\" usemap =#" + key + " border= \"" + 0 + "\">");
        retVal.append("<Map name = " + key + ">");

        //create map areas for the data items
        Enumeration componentEnumeration = object.getImagemapEnumeration(1);

        // Each data item's handle gives the row and column used to look up its link, labels and
        // value in GraphData.
        while (componentEnumeration.hasMoreElements()) {
            ImagemapComponent component =
                (ImagemapComponent)componentEnumeration.nextElement();
            Polygon poly = component.getPlacement();
            DataComponentHandle componentHandle =
                (DataComponentHandle)component.getComponentHandle();
            int dataRow = componentHandle.getRow();
            int dataColumn = componentHandle.getColumn();

            retVal.append("<Area Shape = \"Poly\" COORDS=\"");

            // Points are written as x, y pairs separated by commas. For example, (10,20), (30,20),
            // (30,40) gives "10, 20, 30, 20, 30, 40".
            for (int i = 0; i < poly.npoints; i++) {
                if (0 != i) {
                    retVal.append(", ");
                }
                retVal.append(poly.xpoints[i]);
                retVal.append(", ");
                retVal.append(poly.ypoints[i]);
            }
            retVal.append(" \" ");

            // add the HREF information
            if ((data.mDrillDownLinks != null) &&
                (data.mDrillDownLinks[dataRow][dataColumn] != null)) {
                retVal.append(" HREF = \"");
                retVal.append(escapeAttribute(data.mDrillDownLinks[dataRow][dataColumn]));
                retVal.append("\" ");
            }

            // add the alt tag information
            retVal.append(" ALT=\"");
            String toolTip = null;
            String toolTip2 = null;
            // The tooltip is the row label, a newline, the column label, a space and then "value:"
            // and the number. For example, "Node1", "CPU" and 42.5 give "Node1\nCPU value:42.5".
            if ((data.mRowLabels != null) &&
                (data.mRowLabels[dataRow] != null)) {
                toolTip = data.mRowLabels[dataRow] + "\n";
                toolTip2 = data.mRowLabels[dataRow];
            }

            if ((data.mColumnLabels != null) &&
                (data.mColumnLabels[dataColumn] != null)) {
                toolTip = toolTip + data.mColumnLabels[dataColumn] + " ";
                toolTip2 = toolTip2 + " " + data.mColumnLabels[dataColumn];
            }
            // With a formatter, the value uses the grouping pattern given above instead of
            // Double's default text.
            if ( formatter != null )
            {
                toolTip = toolTip + "value:" + formatter.format(data.mData[dataRow][dataColumn]);
                toolTip2 = toolTip2 + " value:" + formatter.format(data.mData[dataRow][dataColumn]);
            }
            else
            {
                toolTip = toolTip + "value:" + data.mData[dataRow][dataColumn];
                toolTip2 = toolTip2 + " value:" + data.mData[dataRow][dataColumn];
            }
            
            // String.valueOf guarantees a non-null argument, because escapeAttribute reads the
            // string's length.
            retVal.append(escapeAttribute(String.valueOf(toolTip)));
            retVal.append("\" ");

            retVal.append(">\n");
        }
        
        //create map area for series
        componentEnumeration = object.getImagemapEnumeration(2);
        while (componentEnumeration.hasMoreElements()) {
            ImagemapComponent component = (ImagemapComponent)componentEnumeration.nextElement();
            Polygon poly = component.getPlacement();
            SeriesComponentHandle componentHandle = (SeriesComponentHandle)component.getComponentHandle();
            // Series index from the handle picks the legend link and the row label, since each row
            // of mData is one series.
            int dataSeries = componentHandle.getSeries();
            retVal.append("<Area");
            retVal.append(" Shape = \"Poly\" COORDS=\"");
            for (int i = 0; i < poly.npoints; i++) {
                if (0 != i) {
                    retVal.append(", ");
                }
                retVal.append(poly.xpoints[i]);
                retVal.append(", ");
                retVal.append(poly.ypoints[i]);
            }
            retVal.append(" \" ");
            // add the HREF information
            if ((data.mLegendDrillDownLinks != null) &&
                (data.mLegendDrillDownLinks[dataSeries] != null)) {
                retVal.append(" HREF = \"");
                retVal.append(escapeAttribute(data.mLegendDrillDownLinks[dataSeries]));
                retVal.append("\" ");
            }

            // add the alt tag information
            retVal.append(" ALT=\"");
            String toolTip = null;

            // The series tooltip is just the row label for that series.
            if ((data.mRowLabels != null) &&
                (data.mRowLabels[dataSeries] != null)) {
                toolTip = data.mRowLabels[dataSeries];
            }

            retVal.append(escapeAttribute(String.valueOf(toolTip)));
            retVal.append("\" ");

            retVal.append(">\n");
        }

        retVal.append("</MAP>");
        return retVal.toString();
        
    }

    /**
     * Replaces &, <, >, double quote and single quote with entities and copies every other
     * character unchanged. For example, a"b<c becomes a&quot;b&lt;c. The argument must not be
     * null.
     */
    private static String escapeAttribute(String value) {
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

  /**
   * Stand-alone check of getRandomNumber: it opens one connection, prints 1000 drawn numbers
   * numbered from 1, and then closes the connection.
   */
  public static void main(String args[]) throws Exception {
    String dburl = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
    Class.forName("oracle.jdbc.OracleDriver");
    DriverManager.registerDriver(new OracleDriver());
    
    Connection connection = DriverManager.getConnection( dburl, "apps", "<password>" );
    
    for ( int i = 0; i < 1000; i++ )
    {
      BigDecimal value = ChartUtil.getRandomNumber( connection );
      Logger.systemOutPrintln( (i + 1) + ": " + value.toString() );
    }
    
    connection.close();
    
  }
}
