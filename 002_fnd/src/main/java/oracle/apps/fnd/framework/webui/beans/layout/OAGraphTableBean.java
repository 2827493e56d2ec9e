/*
 * Stores settings for a table layout that draws one or more graphs, keeping a Vector attribute
 * whose entry i is a Dictionary of string keys for graph i. Indexed getters read one key from
 * entry i and return a default when no list is set or the key is absent. Indexed setters write
 * into entry i, and most of them store the list back through setGraphDetails so that a JET graph
 * helper also receives it. Request handling, the table item name and the displayed row count go to
 * one static helper that every instance shares, and the bean passes itself to it on each call.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import java.util.Dictionary;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAGraphConfig;
import oracle.apps.fnd.framework.webui.OAGraphTableHelper;
import oracle.apps.fnd.framework.webui.OAJetGraphTableHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;

public class OAGraphTableBean extends OATableLayoutBean
{

    /**
     * Starts with padding and registers the bean with the shared helper under the
     * "GRAPH_TABLE_BEAN" type, so that later helper calls taking this bean have its setup in
     * place.
     */
    public OAGraphTableBean()
    {
      super(true);
      getWebBeanInstanceHelper().initialize(this, "GRAPH_TABLE_BEAN");
    }

    /**
     * Passes the padding choice to the superclass and does not call the helper's initialize step
     * that the no-argument constructor performs.
     */
    public OAGraphTableBean(boolean initPadding)
    {
      super(initPadding);
    }

    /**
     * Returns the helper that all instances share, so code without a bean instance can reach the
     * same helper object.
     */
    public  static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    /**
     * Returns the static helper, so every instance answers with the same object. setGraphDetails
     * calls this method rather than reading the field, so what this method returns decides whether
     * the JET hand-off runs.
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

    public void processRequest(OAPageContext pageContext)
    {
        mWebBeanHelper.processRequest(pageContext, this);
    }

    /**
     * During a partial page refresh, runs form processing only when this bean's node name appears
     * in the session's "PPRPathMap" value; in every other case it always runs.
     */
    public void processFormRequest(OAPageContext pageContext)
    {
       if(pageContext.isPPRRequest())
       {
         String pPRPathMap = (String)pageContext.getSessionValue("PPRPathMap");

         if(pPRPathMap!=null)
         {
           // Colons on both sides make the match cover the whole name. With a map of
           // ":region1:graph10:", the node "graph1" gives ":graph1:", which is not found, so form
           // processing is skipped.
           String check = ":"+getUINodeName()+":";

           int start = pPRPathMap.indexOf(check);

           // If the name is not in the map, this bean did not take part in the refresh, so the
           // helper's form processing is skipped.
           if(!(start>=0))
           {
             pPRPathMap = null;
             return;
           }
         }
       }

       mWebBeanHelper.processFormRequest(pageContext, this);
    }

    /**
     * Reads the "AGRFUNCTION" key of graph i, or returns null when no details list is set. As in
     * every indexed accessor here, an i outside the Vector's range makes elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    public final String getAggregateFunction(int i)
    {
       String sAgrFunction = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dAgrFunction = (Dictionary)graphDetails.elementAt(i);
          sAgrFunction = (String)dAgrFunction.get("AGRFUNCTION");
       }
       return sAgrFunction;
    }

    public final String getRenderStyle()
    {
       return (String)getAttributeValue("renderStyle");
    }

    public final int getGraphsPerRow()
    {
      Integer perRow = (Integer)getAttributeValue(OAGraphConfig.GRAPHS_PER_ROW_ATTR);
      if(perRow != null)
         return perRow.intValue();
      else // Default is single Graph displayed per row.
         return 1;
    }


    public final void setRenderStyle(String sRenderStyle)
    {
       setAttributeValue("renderStyle", sRenderStyle);
    }

    public final void setGraphsPerRow(int perRow)
    {
       // The int is stored boxed as an Integer because getGraphsPerRow casts the attribute back to
       // Integer.
       setAttributeValue(OAGraphConfig.GRAPHS_PER_ROW_ATTR,
                       IntegerUtils.getInteger(perRow));
    }


    /**
     * The Vector's entries must be Dictionary objects, because every indexed accessor casts entry
     * i to Dictionary before reading its key.
     */
    public Vector getGraphDetails()
    {
      return (Vector)getAttributeValue(GRAPH_DETAILS);
    }

    /**
      * Sets the Graphs Details
      */
    public void setGraphDetails(Vector graphDetails)
    {
     // Set the attribute value
        setAttributeValue(GRAPH_DETAILS, graphDetails);

       // In case of JET graph, the details and a reference to this bean
       // are also stored on the helper.

        OAWebBeanHelper helper = getWebBeanInstanceHelper();
        // The JET hand-off happens only when the instance helper is a JET graph table helper.
        // Otherwise the attribute alone holds the details.
        if( helper instanceof OAJetGraphTableHelper )
        {
          ((OAJetGraphTableHelper)helper).setJetGraphDetails(graphDetails, this);
        }
    }

    /**
     * Follows the same pattern as the other string getters: a null result can mean either that no
     * list is set or that graph i has no "GRAPHTYPE" key.
     */
    public final String getGraphType(int i)
    {
       String sGraphType = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphType = (Dictionary)graphDetails.elementAt(i);
          sGraphType = (String)dGraphType.get("GRAPHTYPE");
       }
       return sGraphType;
    }

    public final String getGraphTitle(int i)
    {
       String sGraphTitle = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTitle = (Dictionary)graphDetails.elementAt(i);
          sGraphTitle = (String)dGraphTitle.get("GRAPHTITLE");
       }
       return sGraphTitle;
    }


    public final String getYAxisLabel(int i)
    {
       String sYAxisLabel = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dYAxisLabel = (Dictionary)graphDetails.elementAt(i);
          sYAxisLabel = (String)dYAxisLabel.get("YAXISLABEL");
       }
       return sYAxisLabel;
    }

    /**
     * Defaults to true, so a graph scales from zero unless its entry holds Boolean.FALSE under
     * "YAXISSCALEFROMZERO". Most other flags here default to false.
     */
    public final boolean getYAxisScaleFromZero(int i)
    {
       boolean  bYAxisScaleFromZero = true;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          // The value is cast to Boolean, so a key stored with any other type, such as the String
          // "true", throws ClassCastException here instead of being read.
          if((Boolean)dGraphTable.get
           ("YAXISSCALEFROMZERO") != null)
             bYAxisScaleFromZero =
               ((Boolean)dGraphTable.get("YAXISSCALEFROMZERO")).
                                                                 booleanValue();
       }
       return bYAxisScaleFromZero;
    }

    public final String getSecYAxisLabel(int i)
    {
       String sSecYAxisLabel = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dSecYAxisLabel = (Dictionary)graphDetails.elementAt(i);
          sSecYAxisLabel = (String)dSecYAxisLabel.get("SECYAXISLABEL");
       }
       return sSecYAxisLabel;
    }


    public final String getXAxisLabel(int i)
    {
       String sXAxisLabel = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dXAxisLabel = (Dictionary)graphDetails.elementAt(i);
          sXAxisLabel = (String)dXAxisLabel.get("XAXISLABEL");
       }
       return sXAxisLabel;
    }

    /**
     * Defaults to false when no list is set or the key is missing, and the same holds for the
     * tooltip, secondary axis and combo graph flags below.
     */
    public final boolean getDisplayDataMarkers(int i)
    {
       boolean  bDisplayDataMarkers = false;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          if((Boolean)dGraphTable.get("DISPLAYDATAMARKERS") != null)
             bDisplayDataMarkers =
               ((Boolean)dGraphTable.get("DISPLAYDATAMARKERS")).
                                                                 booleanValue();
       }
       return bDisplayDataMarkers;
    }

    public final boolean getDisplayToolTip(int i)
    {
       boolean  bDisplayToolTip = false;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          if((Boolean)dGraphTable.get("DISPLAYTOOLTIP") != null)
             bDisplayToolTip =
                ((Boolean)dGraphTable.get("DISPLAYTOOLTIP")).
                                                                booleanValue();
       }
       return bDisplayToolTip;
   }

    public final String getDrillDownUrl(int i)
    {
       String sDrillDownUrl = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dDrillDownUrl = (Dictionary)graphDetails.elementAt(i);
          sDrillDownUrl = (String)dDrillDownUrl.get("DRILLDOWNURL");
       }
       return sDrillDownUrl;
    }

    public final boolean getDisplaySecYAxis(int i)
    {
       boolean  bDisplaySecYAxis = false;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          if((Boolean)dGraphTable.get("DISPLAYSECYAXIS") != null)
             bDisplaySecYAxis =
               ((Boolean)dGraphTable.get("DISPLAYSECYAXIS")).
                                                                 booleanValue();
       }
       return bDisplaySecYAxis;
   }

    public final boolean getAllowComboGraph(int i)
    {
       boolean  bAllowComboGraph = false;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          if((Boolean)dGraphTable.get("ALLOWCOMBOGRAPH") != null)
             bAllowComboGraph =
               ((Boolean)dGraphTable.get("ALLOWCOMBOGRAPH")).
                                                                 booleanValue();
       }
       return bAllowComboGraph;
   }

    /**
     * Returns the Vector stored under "GRAPHDATACOLS" as it is, without copying, so a change to
     * the returned Vector reaches the stored entry.
     */
    public final Vector getGraphDataColumns(int i)
    {
       Vector vGraphDataCols = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphDataCols = (Dictionary)graphDetails.elementAt(i);
          vGraphDataCols = (Vector)dGraphDataCols.get("GRAPHDATACOLS");
       }
       return vGraphDataCols;
    }


    public final String getGraphSize(int i)
    {
       String sGraphSize = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphSizes = (Dictionary)graphDetails.elementAt(i);
          sGraphSize = (String)dGraphSizes.get("GRAPHSIZE");
       }
       return sGraphSize;
    }


    public final String getCustomGraphWidth(int i)
    {
       String sCustomGraphWidth = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphSizes = (Dictionary)graphDetails.elementAt(i);
          sCustomGraphWidth = (String)dGraphSizes.get("CUSTGRAPHWIDTH");
       }
       return sCustomGraphWidth;
    }


    public final String getCustomGraphHeight(int i)
    {
       String sCustomGraphHeight = null;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphSizes = (Dictionary)graphDetails.elementAt(i);
          sCustomGraphHeight = (String)dGraphSizes.get("CUSTGRAPHHEIGHT");
       }
       return sCustomGraphHeight;
    }



 /**
   * The following setMethods allow you to set properties dynamically on a graph
   * definition.
   *
   */

    public final void setAggregateFunction(OAPageContext pageContext,
                                           int i, String sAgrFunction)
    {
       // Only null, the empty string and the exact lowercase values "sum", "avg", "min" and "max"
       // pass without a message. "SUM" or "count" posts an INVALID_AGGREGATE_FUNCTION_VALUE dialog
       // message, but the value is still stored below.
       if((sAgrFunction != null) && (!"".equals(sAgrFunction))
            && (!sAgrFunction.equals("sum")) &&
             (!sAgrFunction.equals("avg")) &&
               (!sAgrFunction.equals("min")) &&
                 (!sAgrFunction.equals("max")))
          pageContext.putDialogMessage(new OAException("FND",
                       "INVALID_AGGREGATE_FUNCTION_VALUE"));


       // Storing is skipped when no details list exists, so these setters cannot create graph
       // entries. Callers must set the list first through setGraphDetails.
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dAgrFunction = (Dictionary)graphDetails.elementAt(i);
          dAgrFunction.put("AGRFUNCTION", sAgrFunction);
          // The dictionary is changed in place, and the whole list is then stored again so that
          // the JET helper receives the updated details.
          setGraphDetails(graphDetails);
       }
    }


    /**
     * Writes the graph type into entry i and stores the list again. A null argument goes straight
     * to Dictionary.put, which rejects null values in its usual Hashtable form, so the same holds
     * for the other string setters.
     */
    public final void setGraphType(int i, String sGraphType)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphType = (Dictionary)graphDetails.elementAt(i);
          dGraphType.put("GRAPHTYPE", sGraphType);
          setGraphDetails(graphDetails);
       }
    }

    public final void setGraphTitle(int i, String sGraphTitle)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTitle = (Dictionary)graphDetails.elementAt(i);
          dGraphTitle.put("GRAPHTITLE", sGraphTitle);
          setGraphDetails(graphDetails);
       }
    }

    public final void setYAxisLabel(int i, String sYAxisLabel)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dYAxisLabel = (Dictionary)graphDetails.elementAt(i);
          dYAxisLabel.put("YAXISLABEL", sYAxisLabel);
          setGraphDetails(graphDetails);
       }
    }


    public final void setYAxisScaleFromZero(int i,
                                            boolean bYAxisScaleFromZero)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          // Flags are stored as Boolean objects because the matching getters cast the stored value
          // to Boolean.
          dGraphTable.put("YAXISSCALEFROMZERO",
                          BooleanUtils.getBoolean(bYAxisScaleFromZero));
          setGraphDetails(graphDetails);
       }
    }

    public final void setSecYAxisLabel(int i, String sSecYAxisLabel)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dSecYAxisLabel = (Dictionary)graphDetails.elementAt(i);
          dSecYAxisLabel.put("SECYAXISLABEL", sSecYAxisLabel);
          setGraphDetails(graphDetails);
       }
    }

    public final void setXAxisLabel(int i, String sXAxisLabel)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dXAxisLabel = (Dictionary)graphDetails.elementAt(i);
          dXAxisLabel.put("XAXISLABEL", sXAxisLabel);
          setGraphDetails(graphDetails);
       }
    }

    public final void setDisplayToolTip(int i, boolean bDisplayToolTip)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          dGraphTable.put("DISPLAYTOOLTIP",
                            BooleanUtils.getBoolean(bDisplayToolTip));
          setGraphDetails(graphDetails);
       }
    }


    public final void setDisplayDataMarkers(int i, boolean bDisplayDataMarkers)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          dGraphTable.put("DISPLAYDATAMARKERS",
                            BooleanUtils.getBoolean(bDisplayDataMarkers));
          setGraphDetails(graphDetails);
       }
    }


    public final void setDrillDownUrl(int i, String sDrillDownUrl)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dDrillDownUrl = (Dictionary)graphDetails.elementAt(i);
          dDrillDownUrl.put("DRILLDOWNURL", sDrillDownUrl);
          setGraphDetails(graphDetails);
       }
    }


    /**
     * This setter and the custom width and height setters change entry i in place but do not call
     * setGraphDetails, so the JET helper hand-off is not repeated for size changes.
     */
    public final void setGraphSize(int i, String sGraphSize)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphSizes = (Dictionary)graphDetails.elementAt(i);
          dGraphSizes.put("GRAPHSIZE", sGraphSize);
       }
    }


    public final void setCustomGraphWidth(int i, String sCustomGraphWidth)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphSizes = (Dictionary)graphDetails.elementAt(i);
          dGraphSizes.put("CUSTGRAPHWIDTH", sCustomGraphWidth);
       }
    }

    public final void setCustomGraphHeight(int i, String sCustomGraphHeight)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphSizes = (Dictionary)graphDetails.elementAt(i);
          dGraphSizes.put("CUSTGRAPHHEIGHT", sCustomGraphHeight);
       }
    }


    public final void setDisplaySecYAxis(int i, boolean bDisplaySecYAxis)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          dGraphTable.put("DISPLAYSECYAXIS",
                            BooleanUtils.getBoolean(bDisplaySecYAxis));
          setGraphDetails(graphDetails);
       }
    }


    public final void setAllowComboGraph(int i, boolean bAllowComboGraph)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          dGraphTable.put("ALLOWCOMBOGRAPH",
                            BooleanUtils.getBoolean(bAllowComboGraph));
          setGraphDetails(graphDetails);
       }
    }

    /**
     * Returns the UIXTable tableItem name
     */
    public final String  getTableItemName()
    {
       // The name is kept by the shared helper against this bean, not in a field of the bean.
       return mWebBeanHelper.getTableItemName(this);
    }

    /**
     * Sets the Graph's tableItem  id.
     */
    public final void setTableItemName(String tableItemName)
    {
       mWebBeanHelper.setTableItemName(this, tableItemName);
    }


     /**
     * Get Graph  only. Returns an int.
     */
    public final int getNumberOfRowsDisplayed()
    {
       // Delegates to the shared helper with this bean, so the count is whatever the helper keeps
       // for this instance.
       return mWebBeanHelper.getNumberOfRowsDisplayed(this);
    }

    /**
     * Set Graph only - sets an int
     */
    public final void setNumberOfRowsDisplayed(int numberOfRows)
    {
       mWebBeanHelper.setNumberOfRowsDisplayed(this, numberOfRows);
    }

    /**
     * Defaults to true, so the legend stays visible unless entry i holds Boolean.FALSE under
     * "legendAreaVisible".
     */
    public final boolean isLegendAreaVisible(int i)
    {
       boolean  bLegendAreaVisible = true;
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          // This key is mixed case, unlike the uppercase keys above. Lookups are exact, so it must
          // be written exactly this way wherever the entry is filled in.
          Boolean bTemp = (Boolean)dGraphTable.get("legendAreaVisible");
          if(bTemp != null)
             bLegendAreaVisible = bTemp.booleanValue();
       }
       return bLegendAreaVisible;
    }


    /**
     * Stores the flag under the same mixed-case key that isLegendAreaVisible reads, then stores
     * the list again for the JET helper.
     */
    public final void setLegendAreaVisible(int i, boolean bLegendAreaVisible)
    {
       Vector graphDetails = getGraphDetails();

       if(graphDetails != null)
       {
          Dictionary dGraphTable = (Dictionary)graphDetails.elementAt(i);
          dGraphTable.put("legendAreaVisible",
                          BooleanUtils.getBoolean(bLegendAreaVisible));
          setGraphDetails(graphDetails);
       }
    }


    /**
     * Created once when the class loads and shared by all instances, so per-bean state must be
     * passed to the helper through the bean argument, not kept here.
     */
    private static OAGraphTableHelper mWebBeanHelper = new OAGraphTableHelper();

    public static final String RCS_ID
      = "$Header: OAGraphTableBean.java 120.10.12020000.7 2020/04/23 15:06:26 devuser ship $";

    /**
     * Registers the header string with VersionInfo during static initialization, and the result
     * stays in this constant.
     */
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.layout");

}
