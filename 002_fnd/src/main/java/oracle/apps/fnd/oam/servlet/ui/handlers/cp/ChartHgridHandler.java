package oracle.apps.fnd.oam.servlet.ui.handlers.cp;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.cp.ChartGroup;
import oracle.apps.fnd.oam.bobj.cp.ChartHgrid;
import oracle.apps.fnd.oam.bobj.cp.ChartHgridList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * Event handlers and data provider for the chart HGrid: one root, one child per chart group, and
 * one leaf per chart.
 */
public class ChartHgridHandler extends OAMHandler
{
   public static final String RCS_ID= "$Header: ChartHgridHandler.java 120.0 2005/05/07 10:05:25 appldev noship $";

   private static boolean DEBUG=true;

   public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cp.ChartHgridHandler";

   
   /**
   * Constructor
   */
   public ChartHgridHandler()
   {
      super();
   }

   /**
    * Handler for expland-all, collapse-all and posn-to-Id event
    */
   public static EventResult doHgrid(BajaContext context,
				  Page pg,
				  PageEvent event) throws Throwable
   {
      ClientStateHGridDataProxy hGridProxy = null;

      if(event != null)
      {
	 String state = event.getParameter("state");
	 String root = event.getParameter("root");
	 String id = event.getParameter("node");	 
	 String evt = event.getName();

	 if (evt.equals("collapseAll"))  /* Need to make sure the name of the event is same as in the XML file */
	 {
	    /* Do collapseAll */
	    hGridProxy = new ClientStateHGridDataProxy(state, root, false);
	 }
	 else  if (evt.equals("expandAll"))
	 {
	    /* Do expandAll */
	    hGridProxy = new ClientStateHGridDataProxy(state, root, true);
	 }
	 else  if (evt.equals("focus"))
	 {
	    /* Do focus (Auto refresh Case */
	    hGridProxy = new ClientStateHGridDataProxy(state, root);
	 }
	 else /* For case when user clicks on +/- */
	 {
	    // Any event name other than the three above is treated as a toggle of the single node
	    // given by the "node" parameter.
	    hGridProxy = new ClientStateHGridDataProxy(state, root, id);
	 }	 
      }
      else
      {
	 // With no event, the proxy is built with no client state.
	 hGridProxy = new ClientStateHGridDataProxy();
      }
  
      EventResult der = new EventResult(pg);
      // The page reads the proxy back under this same property name.
      der.setProperty("hGridProxy", hGridProxy); 
      return der;
		  
   }
  
   /**
    * Handler to for Refresh event
    */
   public static EventResult doRefresh(BajaContext context,
				  Page pg,
				  PageEvent event) throws Throwable
   {
     
      try {
         Page rePg = null;

         // create page that is linked to handle the event
         rePg = RedirectUtils.getRedirectPage(context, pg);

         // Return an EventResult indicating we want to change to a
         // different page
         return new EventResult(rePg);
      } catch(Exception e) { 
         // Failures are logged and turned into an error page instead of being rethrown.
         Logger.println(e, 3);
         return createErrorPage(context, e.getMessage());
      }
	 
   }

   /*
    * This method is where you create content for Header Grid node elements.
    */

   public static DataObject getChartHgridData(RenderingContext rc,String id,
					    String key)
   {
   
   	String method = "getChartHgridData";
	
	if (DEBUG) Logger.println("In method: " + method, 0);
	ArrayMap dictionary = new ArrayMap(3, 3);
	String   errTxt = null;
	BajaContext ctx = null;
	Page pg = null;
	SimpleTreeData treeData = null;
	ctx = BajaRenderingContext.getBajaContext(rc);
	pg = BajaRenderingContext.getPage(rc);

	    try{
	    	// pg is replaced by the decoded page, which is the one used for the tree and the
	    	// timestamp.
	    	pg = PageUtil.getDecodedPage(ctx, pg);
		treeData = createChartTreeData(rc, pg);
	    } catch (Exception e) {
                 errTxt = e.getMessage();
	         Logger.println(e, 1);
	    }
	    	 
	    // These entries are set even when the tree build failed, so the error node still gets a
	    // timestamp and header.
	    dictionary.put("lastUpdate",geCurrentDateTimeStringInUserTZ(ctx, pg));
	    dictionary.put("header",getHeader(rc));
	    	
	    // The page picks okNode or errNode from the "node" entry. An exception whose message is
	    // null leaves errTxt null, so okNode is chosen with a null hgrid.
	    if(errTxt != null) {
               dictionary.put("node",  "errNode");
               dictionary.put("errMsg", errTxt);
	   }
	   else {
	    dictionary.put("node",  "okNode");
	    dictionary.put("hgrid", treeData);
	    }
	return new DictionaryData(dictionary);
	
   }   
   /* Method to build Table Header string */
   private static String getHeader(RenderingContext rc)
   {
      String    l     = _getAppsName(rc);
     	
      BajaContext ctx = null;
      String      hdrStr = "";
      String      hfr = "";
	
      ctx = BajaRenderingContext.getBajaContext(rc);
      
      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle",
						   ctx.getLocaleContext().getLocale());		
      hfr = rb.getString("CP_PERF_CHARTS");
      
      Object[] args = { hfr, ":", l };
      // The bundle text is passed as an argument, so quotes or braces in it are kept as literal
      // text. If the text is "Charts" and the apps name is "PROD", the header is
      // "Charts:PROD". A null apps name formats as "null".
      MessageFormat mes = new MessageFormat(("{0}" + "{1}"  +  "{2}"));
      hdrStr =   mes.format(args);     	
      return hdrStr;
	
   }
 
   /* Fill SimpleTreeData obj with chart groups and their charts */
   private static SimpleTreeData createChartTreeData(RenderingContext rc,Page pg) throws SQLException,
                                                Exception
   {
	BajaContext ctx = BajaRenderingContext.getBajaContext(rc);
	ctx.getLocaleContext().getLocale();
	String      l     = _getAppsName(rc);
   	// One connection serves the group query and every per-group chart query.
   	Connection conn =
	getAppsDatabaseConnection(rc, l);
	try {
        SimpleTreeData treeData = new SimpleTreeData();
	String nav_HGRID1 = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CPResourceBundle",
						   ctx.getLocaleContext().getLocale()).getString("CP_CHART_GROUP");
        treeData.setText(nav_HGRID1);
	// The root and every group node start expanded, so all charts show on the first render.
	treeData.setExpandable("expanded");
	treeData.put("style","OraInstructionTextStrong");
        
	/* Now we need to retrieve Chart Group */
	ArrayList group_list = ChartHgridList.retrieveChartGroups(conn);
	
	int grp_list_size = group_list.size();
	Hashtable map = new Hashtable();
	SimpleTreeData grp_node = null; String grp_name = null; int grp_id = -1;
	// Groups keep the order retrieveChartGroups returns. A group with no charts still gets a node,
	// just with no children.
	for (int i = 0;i < grp_list_size;i++)
	{
	    ChartGroup cg = (ChartGroup)group_list.get(i);
	    grp_name = cg.getGrpName();
	    grp_id = cg.getGrpID();
	    grp_node = new SimpleTreeData();
	    grp_node.setText(grp_name);
	    grp_node.setExpandable("expanded");
	    grp_node.put("style", "OraInstructionTextStrong");
	    
	    /* Here we want to get all the charts which belongs to current chart group 
	    For  that call retrieveChartList */
	    ChartHgridList cl = new ChartHgridList();
	    cl.setGroupName(grp_name);
	    cl.setGroupID(grp_id);
	    cl.retrieveChartList(conn);
	    ArrayList chart_list = cl.getList();
	    
	    ChartHgrid ch = null;
	    int chartid = -1;
	    String chart_name = null;
	    String desc = null;
	    String detail_link = null;
	    String icon = null;
	    String config = null;
	    String href = null;
	    String icon_render = "true";
	    SimpleTreeData chart_node = null;
	    map = null; String pgKey = null; 
	    for (int j = 0; j < chart_list.size(); j++)
	    {
		ch = (ChartHgrid)chart_list.get(j);
		chartid = ch.getChartID();
		chart_name = ch.getChartName();
		desc = ch.getDesc();
		// Null names and descriptions become empty strings, so node text and "desc" are never
		// null.
		if (chart_name == null) chart_name = "";
		if (desc == null) desc = "";
		pgKey = getPageKeyforChart(chartid);
		map = new Hashtable();
		map.put("target", l);
		detail_link = getLinkForChart(ctx, pg, l, pgKey, chartid);
                icon = BajaUtil.getPathForMedia(ctx, "detailsicon_enabled.gif");
		// pgKey is reused here, so the detail link must be built from the chart-specific key
		// before this overwrite.
		pgKey = "CHART_SETTING";
		map = new Hashtable();
		map.put("target", l);
		map.put("chartID", String.valueOf(chartid));
		icon_render = "true";

		config = getNavLinkURL(ctx, pg, pgKey, map);
		chart_node = new SimpleTreeData();
		// Only configurable charts get the settings link and icon. Others get icon_render "false",
		// though the settings URL is built either way.
		if (ch.getAllow_config())
		{
		  chart_node.put("config",config);
		  chart_node.put("icon", icon);
		}
		else {
                  icon_render = "false";
		  href = "";
		}
		
		chart_node.setText(chart_name);
		chart_node.put("desc",desc);
		chart_node.put("detail", detail_link);
		
		
		chart_node.put("icon_render", icon_render);
		// The row's destination is the same link stored under "detail".
		chart_node.setDestination(detail_link);
		chart_node.put("style", "OraInstructionText");
                grp_node.addChild(chart_node);
	      
            }
		treeData.addChild(grp_node);
	}
	
	return treeData;
	} finally {
	  if (conn != null)
	    returnAppsDatabaseConnection(rc, conn);
	}
   }
  
  private static String getLinkForChart(BajaContext ctx, Page pg, String target, String pgKey, int chartid)
  {
    Hashtable map = new Hashtable();
    map.put("target", target);
    // Only ids 8, 9 and 19 to 22 both pass this filter and match a branch, and each gets a "stat"
    // value. Zero, negative ids, the other ids up to 22, and ids above 22 link with the target
    // alone.
    if (( chartid > 7) && (chartid!= 11) && (chartid!= 14) && (chartid!=16) && (chartid!=17) && (chartid!=18) && (chartid != 10) && (chartid !=15) && (chartid != 12) && (chartid != 13))
    {
      if (chartid == 8)
        map.put("stat","lr");
      else if (chartid == 9)
        map.put("stat", "dur");
      else if (chartid == 19)
        map.put("stat", "pr");
      else if (chartid == 20)
        map.put("stat", "cpu");
      else if (chartid == 21)
        map.put("stat", "pga");
      else if (chartid == 22)
        map.put("stat", "uga");
    }
    return getNavLinkURL(ctx, pg, pgKey, map);
  } 
  
  private static String getPageKeyforChart(int chartId)
  {
    // Ids with no case, including zero, negatives and ids above 22, fall back to the general
    // charts key. Ids 8, 9 and 19 to 22 share TOP_RUNNING_REQ, and only the "stat" value from
    // getLinkForChart tells their links apart.
    String pgKey = "CP_CHARTS";
    switch (chartId)
    {
         case 1:
          pgKey = "REQ_BY_STATUS";
          break;// Requests by status
         case 2:
          pgKey = "RUNNING_REQ_USER";
          break; // Requests with phase 'Running' by user
         case 3:
          pgKey = "PENDING_REQ_USER";
          break; // Requests with phase 'Pending' by user
         case 4:
          pgKey = "RUNNING_REQ_APPLICATION";
          break; // Requests with phase 'Running' by application		 
         case 5:
          pgKey = "PENDING_REQ_APPLICATION";
          break; // Requests with phase 'Pending' by application
         case 6:
          pgKey = "RUNNING_REQ_RESP";
          break; // Requests with phase 'Running' by responsibility
         case 7:
          pgKey = "PENDING_REQ_RESP";
          break; // Requests with phase 'Pending' by responsibility		 
         case 8:
          pgKey = "TOP_RUNNING_REQ";
          break; // Connections having the highest number of logical reads
         case 9:
          pgKey = "TOP_RUNNING_REQ";
          break; // Connections with the longest database exectuion times
         case 10:
          pgKey = "WAITING_ON_LOCK";
          break; // Connections waiting on lock along with the connection holding the lock
         case 11:
          pgKey = "COMP_REQ_BY_STATUS";
          break; // Requests in the last 24 hours by completion status                      
         case 12:
          pgKey = "RUNNING_REQUEST";
          break; // Number of requests running by request type
         case 13:
          pgKey = "PENDING_REQUEST";
          break; // Number of requests pending by request type
         case 14:
          pgKey = "MGR_PENDING";
          break; // Number of requests pending by Manager
         case 15:
          pgKey = "SESSION_BLOCK";
          break; // Concurrent manager database sessions waiting on locks
         case 16:
          pgKey = "MGR_UTILIZATION";
          break; // Utilization of Specialization and File Manager Processes 
         case 17:
          pgKey = "MGR_UTILIZATION";
          break; // Utilization of PCP Manager Processes
         case 18:
          pgKey = "MGR_UTILIZATION";
          break; // Utilization of Immediate Manager Processes
         case 19:
          pgKey = "TOP_RUNNING_REQ";
          break;
         case 20:
          pgKey = "TOP_RUNNING_REQ";
          break;
         case 21:
          pgKey = "TOP_RUNNING_REQ";
          break;
         case 22:
          pgKey = "TOP_RUNNING_REQ";
          break;
    }
    return pgKey;
  }

   
    private static String _getAppsName(RenderingContext rc)
   {
	
      String      l     = null;
	
      l     = _getAppsNameFromUrl(rc);
	
      // A "target" property on the page wins. The current apps name is used only when it is
      // absent.
      if (l == null){
	    l = getCurrentAppsName(rc);
      }
      return l;
   }
 
   private static String _getAppsNameFromUrl(RenderingContext rc)
   {
      String      l     = null;
	
      Page pg = BajaRenderingContext.getPage(rc);
	
      /* Get passed-in target */
      l = pg.getProperty("target");
	
      return l;
   }
	 
}
