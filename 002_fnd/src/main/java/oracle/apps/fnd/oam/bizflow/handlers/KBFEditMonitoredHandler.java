/*
 * Backs a page for choosing which child flows, components and workflow item types of a business
 * flow stay active: three data providers render one checkbox table each, and doApply reads the
 * posted checkboxes back. Both sides go through getBObj, which keeps the Bflow in a per-session
 * cache, so the object rendered is the same one doApply edits in place. doApply first maps each
 * posted row key to the request parameter that carried it, then rebuilds the flow's three child
 * lists as active or disabled. It then calls Bflow.refreshXMLModel for the top flow and redirects
 * to the flow detail page through a confirmation page. Any Exception becomes an error page
 * instead.
 */
package oracle.apps.fnd.oam.bizflow.handlers;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizflow.bobj.Bflow;
import oracle.apps.fnd.oam.bizflow.bobj.Component;
import oracle.apps.fnd.oam.bizflow.bobj.ItemType;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class KBFEditMonitoredHandler
  extends OAMHandler
{
  public static final String  RCS_ID = "$Header: KBFEditMonitoredHandler.java 120.0 2005/05/07 10:38:46 appldev noship $";
  /**
   * Gates the systemOutPrintln traces in getPageHeader and getMappedList; with false, only the
   * Logger.println traces run.
   */
  private static boolean DEBUG       = false;

  public static final String clNm    = "oracle.apps.fnd.oam.bizflow.handlers.KBFEditMonitoredHandler";
  public static final String pgNm    = "oam.bizflow.summary";

  private static String START_INDEX  = "oam.bizflow.summary.START_INDEX";
  public static final String CURRENT_BOBJ_KEY = "oam.bizflow.summary.CURRENT_BOBJ_KEY";

  private static final String P_BOBJ = pgNm+".BOBJ";
  
  /**
   * Table names double as request parameter prefixes: doApply matches "<table>:key" names and
   * builds the checkbox name "<table>:selected:<index part>" from them.
   */
  private static final String UIX_TABLE_BF = "TBL_BF";
  private static final String UIX_TABLE_COMP = "TBL_COMP";
  private static final String UIX_TABLE_WIT = "TBL_WIT";
  
  private static final String SELECTED = "selected";
  
  private static int BLOCK_SIZE = 25;
  /**
   * Initial size for each row's ArrayMap in getMappedList; component rows hold six entries (name,
   * app, type, key, sel, select).
   */
  private static int  MAP_COUNT = 4;
  
  public static final String KEY_NAME= "name";
  public static final String KEY_DESC = "desc";
  public static final String KEY_APP = "app";
  public static final String KEY_TYPE = "type";
  public static final String KEY_SEL = "sel";
  public static final String KEY_COMP_TYPE = "ctype";
  public static final String KEY_APP_ID = "appid";
  public static final String KEY_COMP_ID = "compid";
  /**
   * Page property naming the top-level flow, which can differ from the "id" property that getBObj
   * loads.
   */
  private static final String KEY_TOP_LEVEL = "top";
  
  private static final String KBF_FLOW_DETAIL_PAGE_KEY = "KBF_FLOW_DETAIL";
  /**
   * Redirect target after a successful apply; doApply passes it "target" and "id".
   */
  private static final String KBF_FLOW_DETAIL_PAGE = "oam/bizflow/kbfDetail";

  /**
   * Steps run in a fixed order: load the cached flow, collect the row keys, rearrange all three
   * child lists, refresh through a database connection, then redirect. The rearranging edits the
   * cached Bflow itself, so the next render shows the new active and disabled split even before
   * any reload.
   */
  public static EventResult doApply(final BajaContext bajaContext,
                                    Page page,
                                    PageEvent event)
    throws Throwable
  {
    String connStr = null;
    Logger.println(OAMHandler.oamLogCntx(clNm, "doApply:", bajaContext),
                   "In",1);
    try
    {
      //Get the Business Flow
      final Bflow lBObj = getBObj(bajaContext, page);
      //Get the connection String
      connStr = PageUtil.getDecodedPageProperty(bajaContext, page,"target");
      
      // The refresh and the redirect use this top-level name, not the edited flow's "id", so the
      // user lands on the top flow's detail page.
      final String topFlowName = PageUtil.getDecodedPageProperty(bajaContext, page,KEY_TOP_LEVEL);
      
      final Enumeration e = event.getParameterNames();
      Hashtable paramsHash = new Hashtable();
      
      // Only parameters whose names contain a table's ":key" marker are kept; the selected
      // checkboxes are read later by name, not collected here.
      while (e.hasMoreElements())
      {
        String tempName = (String)e.nextElement();
        //Look for the key params of the three tables
        if (tempName.indexOf(UIX_TABLE_BF+":key") > -1 || tempName.indexOf(UIX_TABLE_COMP+":key") > -1
            || tempName.indexOf(UIX_TABLE_WIT+":key") > -1)
        {
          String val = event.getParameter(tempName);
          
          Logger.println("KEY PARAMS: " + tempName + "::" + val, 0);
          
          // A row with an empty key is skipped, so no flow, component or item type can be matched
          // to it.
          if (!JavaUtil.isNullOrEmpty(val))
          {
            //Store the value
            //Do not add if val is empty
            String tblName = tempName.substring(0, tempName.indexOf(":"));
            
            Logger.println("TBL NAME: " + tblName, 0);
            
            // Maps "<table>:<row key>" to the parameter name. For example, a parameter such as
            // "TBL_BF:key:3" with the value "FLOWA" stores "TBL_BF:FLOWA" -> "TBL_BF:key:3". If
            // two parameters of one table carry the same value, the one enumerated last wins.
            paramsHash.put(tblName + ":" + val, tempName);
          }
        }
      }
      
      //Rearrange BF
      rearrangeBf(bajaContext, page, event, lBObj, paramsHash);
      //Rearrange COMPONENTS
      rearrangeComp(bajaContext, page, event, lBObj, paramsHash);
      //Rearrange WITs
      rearrangeWit(bajaContext, page, event, lBObj, paramsHash);   

      /*Refresh the XML Model (business flows specified) */
      Connection conn = getAppsDatabaseConnection(bajaContext,connStr);
      // The first element of the apps user info is passed to CpDbQuery.queryUserID to get the
      // numeric user ID that refreshXMLModel takes.
      String[] userInfo = getAppsUserInfo(bajaContext,connStr);
      int userID = CpDbQuery.queryUserID(conn, userInfo[0]);
      
      Bflow.refreshXMLModel(conn, topFlowName, userID);
    
      // The connection is handed back only after the refresh returns.
      returnAppsDatabaseConnection(bajaContext, conn);   

      // Stores Boolean.TRUE in the session under this fixed key string before redirecting.
      setSessionObject(bajaContext, 
              "oracle.apps.fnd.oam.kbf.handlers.KBFDetailsHandlerSM_KEY_BF_REFRESH", 
              Boolean.TRUE);      
      //Go back to detail page
      ArrayMap map = new ArrayMap();
      map.put("target", connStr);
      map.put("id", topFlowName);
      //Generate the page
      Page redirectPage = PageUtil.generateRedirectPage(bajaContext, 
              KBF_FLOW_DETAIL_PAGE, 
              map);
      //Create confirmation page
      String msg = BajaUtil.getResourceBundleString("BF_EDIT_MONITORED_SUCCESS",
                                            "oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle",
                                            bajaContext);
      // The confirmation page wraps the redirect page, so the success message shows before the
      // user goes on to the detail page.
      return createConfirmationPage(bajaContext, redirectPage, msg, new ArrayMap());
    }
    catch(Exception ex)
    {
      Logger.println(ex, 1);
      // Any Exception, including a failed refresh, becomes an error page showing its message.
      // Throwables that are not Exceptions escape through the throws clause.
      return createErrorPage(bajaContext, ex.getMessage());
    }
  }
  
  /**
   * Rebuilds the flow's child-flow list from a copy. A child is re-added only if its key came back
   * in the request: as active if its checkbox was posted, as disabled if not. A child with no
   * posted key is logged and left out of the rebuilt list.
   */
  private static void rearrangeBf(BajaContext bajaContext, 
                                  Page page, 
                                  PageEvent event, 
                                  Bflow lBObj,
                                  Hashtable htParams)
  {
    Logger.println("KBF: REARRANING BF: IN",0);
    //Get the children
    ArrayList children = copy(lBObj.getChildrenFlows().getList());
    //Clear the list
    lBObj.getChildrenFlows().getList().clear();
    
    for (int i = 0; i < children.size(); i++)
    {
      Bflow curBf = (Bflow)children.get(i);
      //Clear the parents
      curBf.getActiveParentFlows().clear();
      curBf.getDisabledParentFlows().clear();
      
      //Get the the name from the flow
      String flowName = curBf.getBizFlowKey();
      //Get paramName for flowName from hastable
      String paramName = (String)htParams.get(UIX_TABLE_BF+":"+flowName);
      //If the row is selected add this as active child else add as disabled child
      if (!JavaUtil.isNullOrEmpty(paramName))
      {
        String paramIndexPart = getParamIndexPart(UIX_TABLE_BF+":key",paramName);
        // Checkbox parameters are normally posted only when checked, so a missing or empty value
        // means the row was unticked and the child becomes disabled.
        String val = event.getParameter(UIX_TABLE_BF+":"+SELECTED+":"+paramIndexPart);
        if (!JavaUtil.isNullOrEmpty(val))
        {
          Logger.println("KBF: Adding active child: "+curBf.getBizFlowKey(),0);
          lBObj.addActiveChild(curBf);
        }
        else
        {
          Logger.println("KBF: Adding disabled child: "+curBf.getBizFlowKey(),0);
          lBObj.addDisabledChild(curBf);
        }
      }
      else
      {
        Logger.println("NULL PARAMNAME",0);
      }
    }

    Logger.println("KBF: REARRANING BF: OUT",0);
  }

  /**
   * Same rebuild as rearrangeBf for components, except that components with no posted key are
   * dropped without a log line.
   */
  private static void rearrangeComp(BajaContext bajaContext, 
                                    Page page, 
                                    PageEvent event, 
                                    Bflow lBObj,
                                    Hashtable htParams)
  {
    //Get the children
    ArrayList children = copy(lBObj.getChildrenComponents().getList());
    //Clear the list
    lBObj.getChildrenComponents().getList().clear();
    
    for (int i = 0; i < children.size(); i++)
    {
      Component curComp = (Component)children.get(i);
      //Clear the parents
      curComp.getActiveParentFlows().clear();
      curComp.getDisabledParentFlows().clear();
      
      //Get the the key from the component
      String compName = curComp.getComponentType()+"."
                        + curComp.getApplicationID()+"."
                        + curComp.getComponentID();
      //Get paramName for compName from hastable
      String paramName = (String)htParams.get(UIX_TABLE_COMP+":"+compName);
      //If the row is selected add this as active child else add as disabled child
      if (!JavaUtil.isNullOrEmpty(paramName))
      {
        String paramIndexPart = getParamIndexPart(UIX_TABLE_COMP+":key",paramName);
        String val = event.getParameter(UIX_TABLE_COMP+":"+SELECTED+":"+paramIndexPart);
        if (!JavaUtil.isNullOrEmpty(val))
        {
          lBObj.addActiveChild(curComp);
        }
        else
        {
          lBObj.addDisabledChild(curComp);
        }
      }
    } 
  }
  
  /**
   * Same rebuild for workflow item types, keyed by item type name. Unmatched item types are
   * dropped silently.
   */
  private static void rearrangeWit(BajaContext bajaContext, 
                                   Page page, 
                                   PageEvent event, 
                                   Bflow lBObj,
                                   Hashtable htParams)
  {
    //Get the children
    ArrayList children = copy(lBObj.getChildrenItemTypes().getList());
    //Clear the list
    lBObj.getChildrenItemTypes().getList().clear();
    
    for (int i = 0; i < children.size(); i++)
    {
      ItemType curWit = (ItemType)children.get(i);
      //Clear the parents
      curWit.getActiveParentFlows().clear();
      curWit.getDisabledParentFlows().clear();
      
      //Get the the name from the item type
      String witName = curWit.getItemTypeName(); 
      //Get paramName for witName from hastable
      String paramName = (String)htParams.get(UIX_TABLE_WIT+":"+witName);
      //If the row is selected add this as active child else add as disabled child
      if (!JavaUtil.isNullOrEmpty(paramName))
      {
        String paramIndexPart = getParamIndexPart(UIX_TABLE_WIT+":key",paramName);
        String val = event.getParameter(UIX_TABLE_WIT+":"+SELECTED+":"+paramIndexPart);
        if (!JavaUtil.isNullOrEmpty(val))
        {
          lBObj.addActiveChild(curWit);
        }
        else
        {
          lBObj.addDisabledChild(curWit);
        }
      }
    }  
  }

  /**
   * Shallow copy: the new list holds the same element objects in the same order, and a null input
   * gives null.
   */
  private static ArrayList copy(ArrayList l)
  {
    ArrayList retList = null;
    if (l != null)
    {
      retList = new ArrayList(l.size());
      for (int i = 0; i < l.size(); i++)
      {
        retList.add(l.get(i));
      }
    }
    return retList;
  }
  
      
  /**
   * The UIX data provider entry points take (rc, mapName, key) and ignore the last two. Each one
   * only picks the table name that getDataTable switches on.
   */
  public static DataObject getDataTableBf(RenderingContext rc, 
                                          String mapName, 
                                          String key)
  {
    return getDataTable(rc,mapName,key, UIX_TABLE_BF);
  }
  
  public static DataObject getDataTableComp(RenderingContext rc, 
                                            String mapName, 
                                            String key)
  {
    return getDataTable(rc,mapName,key, UIX_TABLE_COMP);
  }
  
  public static DataObject getDataTableWit(RenderingContext rc, 
                                            String mapName, 
                                            String key)
  {
    return getDataTable(rc,mapName,key, UIX_TABLE_WIT);
  }

  /**
   * Builds the TableData for one table from the cached flow. On failure the exception is logged
   * and passed to getTableDataMap along with null t and dirData, so the caller still gets a
   * DataObject.
   */
  private static DataObject getDataTable(RenderingContext rc, 
                                         String mapName, 
                                         String key,
                                         String tableName)
  {
    final String methodName = "getDataTable",
      logContext = oamLogCntx(clNm, methodName, rc);

    Logger.println(logContext, "In",1);

    Exception ex = null;
    String t = null;
    TableData td = null;
    DataObject dirData = null;

    //Get the Baja context from RenderingContext
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    //Get current page from context
    Page page = BajaRenderingContext.getPage(rc);
    //Decrypt the page params
    page = PageUtil.getDecodedPage(bajaContext, page);

    try
    {           
      //Get the session map.
      Hashtable sessionHash = getContainer(bajaContext);
        
      //Get the business flow
      Bflow profBObj  = getBObj(bajaContext, page);
      //Get the start index        
      int startIndex = getSTART_INDEX(sessionHash, tableName);

      // An unrecognised table name leaves this list empty, which gives an empty table.
      List elem = new ArrayList();
      
      if (tableName.equals(UIX_TABLE_BF))
      {
        elem = profBObj.getChildrenFlows().getList();
      }
      else if (tableName.equals(UIX_TABLE_COMP))
      {
        elem = profBObj.getChildrenComponents().getList();
      }
      else if (tableName.equals(UIX_TABLE_WIT))
      {
        elem = profBObj.getChildrenItemTypes().getList();
      }
      List filteredList = elem;
      // create the DataObject for the block of rows
      int nuRows = 0;
      
      DataObject[] data = getMappedList(profBObj,
         filteredList, bajaContext, page, tableName);
      // create a TableData for the block of rows
      td = new TableData(data, startIndex, filteredList.size());

      //Show all rows in a single block
      nuRows = filteredList.size();

      // The block size equals the row count, so every row shows on one page. For example, 40 child
      // flows give a block size of 40, and none gives 0.
      td.setBlockSize(nuRows);
    }
    catch (Exception e)
    {
      Logger.println(e,3);
      ex = e;
    }
        
    //return the enclosed table data objects
    DataObject result = getTableDataMap(ex, t, td, dirData);
    Logger.println(logContext, "Out",1);
    
    return result;
                                                    
  }
  
  /**
   * Builds the page header from the BF_EDIT_MONITORED_HEADER pattern, with {0} the flow display
   * name and {1} the connection name from the "target" property.
   */
  public static DataObject getPageHeader(RenderingContext rc, 
                                         String mapName, 
                                         String key)
  {
    String methodName = "getTableHeader";
    if (DEBUG)
      Logger.systemOutPrintln("In:"+clNm+"."+methodName);
    //Get Baja context from Rendering context
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    //Get current Page
    Page page = BajaRenderingContext.getPage(rc);
    //Get Connection name
    String connStr = page.getProperty("target");
    
    //Get header string from resource bundle
    String header = getTranslatedLabel(bajaContext,
                                       "BF_EDIT_MONITORED_HEADER");
    //Get the object in the current container... and pass back the name as header
    Bflow bflow = null;
    // Stays empty if getBObj throws, so the header still renders, just without the flow name.
    String flowName = "";
    try
    {
      bflow = getBObj(bajaContext,page);
      flowName = bflow.getFlowDisplayName();
    }
    catch(Exception e)
    {
      Logger.println(e,3);
    }
    //Now format the header
    Object[] arguments = { flowName,connStr };
    // MessageFormat treats single quotes in the translated pattern as quoting, so a literal
    // apostrophe must be written twice in the bundle.
    MessageFormat mf = new MessageFormat(header);
    header = mf.format(arguments);
    //Map out the result
    ArrayMap m = new ArrayMap(1);
    m.put("header",(Object) header);
    return new DictionaryData(m);
  } 
  
  /**
   * Builds one DictionaryData per element, keeping the list's order. Every row gets "key", sel and
   * select, plus the display columns for its table. sel is true only when profBObj is in the
   * element's active parent list; doApply uses the same "key" value to find the element again.
   */
  private static DataObject[] getMappedList (final Bflow profBObj,
                                             final List elem, 
                                             final BajaContext bajaContext,
                                             final Page aPage,
                                             final String tableName)
  {
    final String methodName = "getMappedList";

    bajaContext.getLocaleContext().getLocale();
    
    if (DEBUG)
      Logger.systemOutPrintln("In:"+clNm+"."+methodName);

    int elemSize = elem.size();
    if (DEBUG)
      Logger.systemOutPrintln("Input List Size:"+elemSize);
    
    DataObject[] mappedData = new DataObject[elemSize];
    // cycle through the elements
    Hashtable sesMap = getContainer(bajaContext);
    
    for (int x = 0; x < elemSize; x++)
    {
      // get the (arraymap of) properties for the current dataObject
      ArrayMap properties = new ArrayMap(MAP_COUNT);
      boolean sel = true;
      
      if (tableName.equals(UIX_TABLE_BF))
      {
        Bflow bflow = (Bflow)elem.get(x);
        properties.put(KEY_NAME, bflow.getFlowDisplayName());
        properties.put(KEY_DESC, bflow.getDescription());
        //Get the name
        properties.put("key", bflow.getBizFlowKey());
        
        // This membership check is how the checkbox reflects what rearrangeBf set up with
        // addActiveChild or addDisabledChild.
        if (!bflow.getActiveParentFlows().exists(profBObj))
        {
          sel = false;
        }
      }
      else if (tableName.equals(UIX_TABLE_COMP))
      {
        Component comp = (Component)elem.get(x);
        properties.put(KEY_NAME, comp.getDisplayName());
        properties.put(KEY_APP, comp.getApplicationDisplayName());
        // The type label is looked up in the OAM bundle under "COMP_TYPE_" plus the raw component
        // type.
        properties.put(KEY_TYPE, getTransStringOAMRB(bajaContext, aPage, "COMP_TYPE_"+comp.getComponentType()));
        properties.put("key",comp.getComponentType()+"."
                        + comp.getApplicationID()+"."
                        + comp.getComponentID());
                                     
        if (!comp.getActiveParentFlows().exists(profBObj))
        {
          sel = false;
        }
      }
      else if (tableName.equals(UIX_TABLE_WIT))
      {
        ItemType wit = (ItemType)elem.get(x);
        properties.put(KEY_NAME, wit.getItemTypeDisplayName());
        properties.put("key", wit.getItemTypeName());
        
        if (!wit.getActiveParentFlows().exists(profBObj))
        {
          sel = false;
        }
      }
      
      //Put the selection key
      properties.put(KEY_SEL,new Boolean(sel));

      //Put the short description
      properties.put("select",
                     getShortDescRowSelection(bajaContext,
                     getSTART_INDEX(sesMap, tableName)+x+1));
        
      // create a DictionaryData for the current dataObject
      mappedData[x] = new DictionaryData(properties);
    }
        
    if (DEBUG)
      Logger.systemOutPrintln("Out:"+clNm+"."+methodName);
    
    return mappedData;

  }

  /**
   * Returns the session's cached Bflow, or builds it again when there is none or the page was
   * reloaded. The cache key is the container's "key" entry combined with "BOB_KEY". A rebuild
   * loads the flow named by the "id" property, first its definition and then its children, over a
   * connection for "target".
   */
  private static Bflow getBObj(BajaContext bajaContext, Page page) throws Exception
  {
    //Start tracing
    String logContext = OAMHandler.oamLogCntx(clNm,"getBObj",bajaContext);
    Logger.println(logContext,"In",1);
    
    Bflow lBObj = null;
    //Get Root Business Flow Name
    String rootBizFlowName = PageUtil.getDecodedPageProperty(bajaContext, page,"id");
    //Get the session
    Hashtable cntr = getContainer(bajaContext);
    //Get the BAJA context key
    String bObjKey = (String)cntr.get("key");

    // The page's "id" is not part of the cache key, so within one container whatever flow is
    // cached is returned until a reload or expiry.
    bObjKey = append(bObjKey,"BOB_KEY");
    
    //Get the BObj from cache
    lBObj = (Bflow)getCachedObject(bajaContext,bObjKey);
    //If the bObj is null then query once again
    if (lBObj == null || isPageReloaded(bajaContext))
    {
      //Get the connection name
      String connStr = page.getProperty("target");      
      
      if (lBObj == null)
      {
        Logger.println(logContext,"lBObj == null",1);
        Logger.println(logContext,"lBOBJkey="+bObjKey,1);
      }
      //Create the connection
      Connection aConn = getAppsDatabaseConnection(bajaContext,connStr);
      
      //Get the BObj for the current top flow
      lBObj = new Bflow(rootBizFlowName);
      //Get the definition
      lBObj.retrieveDefinition(aConn,true);
      //Retrieve the children
      lBObj.retrieveChildren(aConn, true,new Hashtable(), false);

      //Return the database connection
      returnAppsDatabaseConnection(bajaContext, aConn);      
    
      //Put it in cache
      setCachedObject(bajaContext,bObjKey,lBObj,60*10*1000);
    }
    //Stop tracing

    Logger.println(logContext,"Out",1);
    
    return lBObj;
  }
    
  /**
   * ResourceBundle.getBundle and getString throw MissingResourceException if the bundle or key is
   * missing. getPageHeader calls this outside its try, so such a failure reaches the caller.
   */
  private static String getTranslatedLabel(BajaContext bajaContext, String labelKey)
  {
    //Get the locale
    Locale locale = bajaContext.getLocaleContext().getLocale();
    //Get the resource bundle
    ResourceBundle rbBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizflow.resources.KBFResourceBundle",locale);
    //Return the translated string from rb
    return rbBundle.getString(labelKey);
  }
  
  /**
   * Component type labels come from the OAM resource bundle, not the KBF bundle used for the
   * header and the messages; the page argument is not used.
   */
  private static final String getTransStringOAMRB(BajaContext ctx, 
                                                  Page page, 
                                                  String key)
  {
    return BajaUtil.getResourceBundleString(key, "oracle.apps.fnd.oam.resources.OAMResourceBundle",ctx);
  }
}
