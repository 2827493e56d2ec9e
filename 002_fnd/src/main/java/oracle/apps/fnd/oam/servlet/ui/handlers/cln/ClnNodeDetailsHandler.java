package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.cln.AppNode;
import oracle.apps.fnd.oam.bobj.cln.AttributeComparator;
import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.bobj.cln.DbNode;
import oracle.apps.fnd.oam.bobj.cln.DbfMtPtAttr;
import oracle.apps.fnd.oam.bobj.cln.SysNode;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtAttribute;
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

/**
 * Class containing static methods for controlling the node details pages.
 * 
 */
public class ClnNodeDetailsHandler extends ClnBaseHandler
{
  public static final String RCS_ID="$Header: ClnNodeDetailsHandler.java 120.0 2005/05/07 10:07:42 builder noship $";
  static private boolean DEBUG = false;
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnNodeDetailsHandler";
  public static final String pgNm = "oam.cln.nodesdetails";
  static private String START_INDEX = "oam.cln.nodesdetails.START_INDEX";
  public  static final String CURRENT_BOBJ_KEY = "oam.cln.nodesdetails.CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = "oam.cln.nodesdetails.BOBJ";
  private static final String UIX_TABLE = "TBL_DBF_MTPTS";
  private static final String NODE_BOBJ_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnNodeDetailsHandlerNODE_BOBJ_KEY";
  private static final String NO_DBF_SELECTED_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnNodeDetailsHandlerNO_DBF_SELECTED_KEY";
  
  
  
  private static int BLOCK_SIZE = 25;
  private static int MAP_COUNT = 7;
  
  public static final String KEY_NODE = "node";
  public static final String KEY_SOURCE = "source";
  public static final String KEY_SID = "sid";
  public static final String KEY_SOURCE_SID = "source_sid";
  public static final String KEY_APPL_TOP_NAME = "at_name";
  public static final String KEY_SRC_APPL_TOP_NAME = "src_at_name";
  public static final String KEY_SOURCE_HOST_APPL_TOP_NAME = "src_host_at_name";
  public static final String KEY_SUPPORTED_TIERS = "sup_tiers";
  
  public static final String KEY_ATTR_NAME = "attr_name";
  public static final String KEY_ATTR_VALUE = "attr_value";
  public static final String KEY_ATTR_TYPE = "attr_type";
  public static final String KEY_ATTR_TYPE_DISP = "attr_type_disp";

  /**
   *  Event Handler for add rows to the dbfMtPt table.
   *
   *@param  bajaContext  current baja context
   *@param  page         current page
   *@param  pe           page event
   *@return              next page based on business rules
   *@throws  Throwable
   */
  public static EventResult doAddRows(BajaContext bajaContext, Page page, PageEvent pe)
    throws Throwable
  {
    EventResult result = null;
    try
    {
      // save off current state of form before leaving
      maintainFormStateTargetDb(bajaContext, page, pe);

      // get the node bean object and add a new dbf mt attr (the name will be the next in the sequence)
      DbNode node = (DbNode)getBObj(bajaContext,page, "D");
      // The new name is one past the current count; with three mount points the new attribute is
      // s_dbhome4. This relies on the names being s_dbhome1 to s_dbhomeN with no gaps, which
      // resetDbfMtPtAttrNames restores after every removal.
      int totalDbf = getDbfMtPts(node).size();
      String attrToAdd = "s_dbhome" + String.valueOf(totalDbf + 1);
      node.setAttribute(new DbfMtPtAttr(attrToAdd,"",""));
      Logger.println("ADDED NEW DBF MT PT ATTR TO LIST: "+attrToAdd,0);

      // Redirecting to the same page, with the same properties, re-renders the table from the
      // updated working copy.
      Page nextPage = PageUtil.generateRedirectPage(bajaContext, page.getName(),page.getProperties());
      result = new EventResult(nextPage);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      result = createErrorPage(bajaContext, e.getMessage());
    }
    return result;
  }

  /**
   *  Event Handler for remove rows from the dbfMtPt table.
   *
   *@param  bajaContext  current baja context
   *@param  page         current page
   *@param  pe           page event
   *@return              next page based on business rules
   *@throws  Throwable
   */
  public static EventResult doRemoveRows(BajaContext bajaContext, Page page, PageEvent pe)
    throws Throwable
  {
    EventResult result = null;
    try
    {
      // save off current state of form before leaving
      maintainFormStateTargetDb(bajaContext, page, pe);

      // get the node bean object and remove any SELECTED dbf mt attr
      DbNode node = (DbNode)getBObj(bajaContext,page, "D");

      String strDbfTable = getDbfTableName(bajaContext,page);
      ArrayList selectedIndexes = getSelectedRowsIndexs(bajaContext,pe,strDbfTable);

      String origEventName = "";
      String attrToRemove = "";
      for(int i=0;i<selectedIndexes.size();i++)
      {
        origEventName = (String)selectedIndexes.get(i);
        // Each selected index is a row number in the submitted table. The attribute is found by
        // the name posted for that row, such as "TBL_DBF_MTPTS_EDIT:attr_name:2", which matches
        // the names just applied by maintainFormStateTargetDb.
        attrToRemove = pe.getParameter( strDbfTable + ":" + KEY_ATTR_NAME + ":"+origEventName);
        node.removeAttribute(attrToRemove);
        Logger.println("REMOVED ATTR: "+attrToRemove,0);
      }

      // If no rows selected for delete then set the no selection message variable
      // in the session to let the page know to display a message that nothing was selected
      // otherwise reset the attribute names of the remaining dbf points
      if(selectedIndexes.size() <= 0)
      {
        // This flag is read once by getDataTableDbfMtPoints, which shows the message and then
        // removes the flag from the session, so the message appears on the next render only.
        setSessionObject(bajaContext,NO_DBF_SELECTED_KEY,Boolean.TRUE);
      }
      else
      {
        resetDbfMtPtAttrNames(node);
        Logger.println("REMOVED SELECTED DBF MT PTS FROM LIST.",0);
      }
      Page nextPage = PageUtil.generateRedirectPage(bajaContext, page.getName(),page.getProperties());
      result = new EventResult(nextPage);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      result = createErrorPage(bajaContext, e.getMessage());
    }
    return result;
  }

  /**
   *  Event Handler for cancel database form
   *
   *@param  bajaContext  current baja context
   *@param  page         current page
   *@param  pe           page event
   *@return              next page based on business rules
   *@throws  Throwable
   */
  public static EventResult doCancelDb(BajaContext bajaContext,
                                       Page         page,
                                       PageEvent    pe)
    throws Throwable
  {
    // clear out cached values
    removeCachedObjects(bajaContext,page, "D");
    // The cached copy is discarded without setBObj, so the original node is left as it was, and
    // the next visit rebuilds the copy from it.
    return goToPreviousPage(bajaContext,page,pe);
  }

  /**
   *  Event Handler for cancel apps form
   *
   *@param  bajaContext  current baja context
   *@param  page         current page
   *@param  pe           page event
   *@return              next page based on business rules
   *@throws  Throwable
   */
  public static EventResult doCancelApps(BajaContext bajaContext,
                                         Page         page,
                                         PageEvent    pe)
    throws Throwable
  {
    // clear out cached values
    removeCachedObjects(bajaContext,page,"A");
    // The apps copy is discarded without being written back, exactly as for the database form.
    return goToPreviousPage(bajaContext,page,pe);
  }

  /**
   *  Event Handler for validating database tier target node inputs. Only returns
   *  to the previous page if all validated
   *
   *@param  bajaContext  current baja context
   *@param  page         current page
   *@param  pe           page event
   *@return              next page based on business rules
   *@throws  Throwable
   */
  public static EventResult doValidateTargetDb(BajaContext bajaContext,
                                               Page         page,
                                               PageEvent    pe)
    throws Throwable
  {
    String context = oamLogCntx(clNm, "validateTargetDb", bajaContext);
    Logger.println(context, "In", 0);

    EventResult result = null;
    try
    {
      Logger.println("NODE VALIDATE DB: printing Event",0);
      print(pe);
      // save off current state of form before leaving
      maintainFormStateTargetDb(bajaContext, page, pe);

      Hashtable localStorage = getContainer(bajaContext,page);
      boolean isValidToContinue = true;

      DbNode node = (DbNode)getBObj(bajaContext,page, "D");
      ArrayList dbfMtPts = getDbfMtPts(node);

      // A database node needs at least one mount point. Otherwise the error goes under VAL_ERR_KEY
      // and the page redirects to itself with the cached copy intact, so the user's edits survive
      // the round trip.
      if(dbfMtPts == null || dbfMtPts.isEmpty())
      {
        isValidToContinue = false;
        localStorage.put("VAL_ERR_KEY",getTranslatedLabel(bajaContext,"CLN_AT_LEAST_ONE_MT_PT_REQUIRED"));
      }

      if(isValidToContinue)
      {
        // save new values and go back to the previous page
        setBObj(bajaContext,page, "D");
        // The edited copy must be written to the original before its cache entry is dropped. In
        // the reverse order, setBObj would rebuild the copy from the unchanged original, and the
        // user's edits would be lost.
        removeCachedObjects(bajaContext,page,"D");
        result = goToPreviousPage(bajaContext,page,pe);
      }
      else
      {
        Page nextPage = PageUtil.generateRedirectPage(bajaContext, page.getName(),page.getProperties());
        result = new EventResult(nextPage);
      }
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      result = createErrorPage(bajaContext, e.getMessage());
    }

    Logger.println(context, "Out", 0);
    return result;
  }

  /**
   *  Event Handler for validating apps tier target node inputs.
   *
   *@param  bajaContext  current baja context
   *@param  page         current page
   *@param  pe           page event
   *@return              next page based on business rules
   *@throws  Throwable
   */
  public static EventResult doValidateTargetApps(BajaContext bajaContext,
                                                 Page         page,
                                                 PageEvent    pe)
    throws Throwable
  {
    String context = oamLogCntx(clNm, "doValidateTargetApps", bajaContext);
    Logger.println(context, "In", 0);

    EventResult result = null;
    try
    {
      Logger.println("NODE VALIDATE APPS: printing Event",0);
      print(pe);

      // save off current state of form before leaving
      maintainFormStateTargetApps(bajaContext, page, pe);

      getContainer(bajaContext,page);

      // save new values and go back to the previous page
      setBObj(bajaContext,page, "A");
      // Unlike the database form, nothing is validated here. The edited copy is always written
      // back before its cache entry is dropped.
      removeCachedObjects(bajaContext,page,"A");
      result = goToPreviousPage(bajaContext,page,pe);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      result = createErrorPage(bajaContext, e.getMessage());
    }

    Logger.println(context, "Out", 0);
    return result;
  }

  /**
   *  Maintains all the form state
   */
  public static void maintainFormStateTargetApps(BajaContext bajaContext, Page page, PageEvent pe)
    throws Throwable
  {
    String context = oamLogCntx(clNm, "maintainFormStateTargetApps", bajaContext);
    Logger.println(context, "In", 0);

    Logger.println("IN MAINTAIN FORM STATE",0);
    print(pe);

    Hashtable localStorage = getContainer(bajaContext);
    AppNode node = (AppNode)getBObj(bajaContext, page, "A");

    PageUtil.getDecodedPageProperty(bajaContext,page,"target");

      // take care of page element request parameters
    String domainName = pe.getParameter("s_domainname");
    String appsuser = pe.getParameter("s_appsuser");
    String appsgroup = pe.getParameter("s_appsgroup");
    String com = pe.getParameter("s_com");
    String toolsoh = pe.getParameter("s_tools_oh");
    String webohoh = pe.getParameter("s_weboh_oh");
    String jdktop = pe.getParameter("s_jdktop");
    String MKSdir = pe.getParameter("s_MKSdir");
    String MSDEVdir = pe.getParameter("s_MSDEVdir");
    String at = pe.getParameter("s_at");
    String at2 = pe.getParameter("s_at2");
    String at3 = pe.getParameter("s_at3");
    String at4 = pe.getParameter("s_at4");
    String ntuser = pe.getParameter("s_ntuser");
    String adperlprg = pe.getParameter("s_adperlprg");
    String jretop = pe.getParameter("s_jretop");
    String javatop = pe.getParameter("s_javatop");
    
    // need to get the pre update for comparison only
    String prevCom = node.getAttributeVal("s_com");
    
    // set new values on node bean
    node.setAttributeVal("s_domainname", domainName);
    node.setAttributeVal("s_com", com);
    node.setAttributeVal("s_tools_oh", toolsoh);
    node.setAttributeVal("s_weboh_oh", webohoh);
    node.setAttributeVal("s_jdktop", jdktop);
    node.setAttributeVal("s_adperlprg", adperlprg);
      if(node.doesAttributeExist("s_appsuser"))
      node.setAttributeVal("s_appsuser", appsuser);
      if(node.doesAttributeExist("s_appsgroup"))
      node.setAttributeVal("s_appsgroup", appsgroup);
      if(node.doesAttributeExist("s_MKSdir"))
      node.setAttributeVal("s_MKSdir", MKSdir);
      if(node.doesAttributeExist("s_MSDEVdir"))
      node.setAttributeVal("s_MSDEVdir", MSDEVdir);
      if(node.doesAttributeExist("s_ntuser"))
      node.setAttributeVal("s_ntuser", ntuser);
      // This follows the same rule as the database form, but is keyed on s_com. A nonempty
      // submitted value wins when the attribute exists; otherwise the stored s_jretop is passed
      // through JavaUtil.replace from the previous s_com, read before it was overwritten, to the
      // new one.
      if(node.doesAttributeExist("s_jretop") &&  !(JavaUtil.isNullOrEmpty(jretop)))
      node.setAttributeVal("s_jretop", jretop);
      else 
      node.setAttributeVal("s_jretop", JavaUtil.replace(node.getAttributeVal("s_jretop"), prevCom, com));
      // s_javatop follows the same rule as s_jretop above, using the same previous and new s_com
      // values.
      if(node.doesAttributeExist("s_javatop") && !(JavaUtil.isNullOrEmpty(javatop)) )
      node.setAttributeVal("s_javatop", javatop);
      else
      node.setAttributeVal("s_javatop", JavaUtil.replace(node.getAttributeVal("s_javatop"), prevCom, com));
    
    node.setAttributeVal("s_at", at);

    // copying application top names for appl-based nodes
    if( JavaUtil.isNullOrEmpty(at2) )
    {
      at2 = at;
    }
    node.setAttributeVal("s_at2", at2);

    if( JavaUtil.isNullOrEmpty(at3) )
    {
      at3 = at;
    }
    node.setAttributeVal("s_at3", at3);

    if( JavaUtil.isNullOrEmpty(at4) )
    {
      at4 = at;
    }
    node.setAttributeVal("s_at4", at4);

    Logger.println(context, "Out", 0);
  }

  /**
   *  Maintains all the form state
   */
  public static void maintainFormStateTargetDb(BajaContext bajaContext, Page page, PageEvent pe)
    throws Throwable
  {
    String context = oamLogCntx(clNm, "maintainFormState", bajaContext);
    Logger.println(context, "In", 0);

    Logger.println("IN MAINTAIN FORM STATE",0);
    print(pe);

    Hashtable localStorage = getContainer(bajaContext);
    DbNode node = (DbNode)getBObj(bajaContext, page, "D");

    PageUtil.getDecodedPageProperty(bajaContext,page,"target");

    // dbf mtpt table
    String strDbfTable = getDbfTableName(bajaContext,page);

    // take care of page element request parameters
    String sid = pe.getParameter("s_servicename");
    String toolsoh = pe.getParameter("s_db_oh");
    String dbuser = pe.getParameter("s_dbuser");
    String dbgroup = pe.getParameter("s_dbgroup");
    String adperlprg = pe.getParameter("s_adperlprg");
    String jretop = pe.getParameter("s_jretop");
    
    // need to get the pre update for comparison only
    String prevDbOh = node.getAttributeVal("s_db_oh");
    
    // set new values on node bean
    node.setAttributeVal("s_db_oh", toolsoh);
    node.setAttributeVal("s_adperlprg", adperlprg);
      if(node.doesAttributeExist("s_dbuser"))
      node.setAttributeVal("s_dbuser", dbuser);
      if(node.doesAttributeExist("s_dbgroup"))
      node.setAttributeVal("s_dbgroup", dbgroup);
      if(node.doesAttributeExist("s_servicename"))
      node.setAttributeVal("s_servicename", sid);
      // A nonempty submitted value is taken as is when the node has s_jretop. Otherwise, the
      // stored value is passed through JavaUtil.replace from the old database home to the new one.
      // The old home was read before s_db_oh was overwritten, and that order is required.
      if(node.doesAttributeExist("s_jretop") && !(JavaUtil.isNullOrEmpty(jretop)))
      node.setAttributeVal("s_jretop", jretop);
      else 
      node.setAttributeVal("s_jretop", JavaUtil.replace(node.getAttributeVal("s_jretop"), prevDbOh, toolsoh));

    // Rows are matched to mount points by position only: row i of the submitted table updates the
    // i-th entry of the sorted list. This holds only while getDbfMtPts sorts the same way it did
    // when getMappedListDbfMtPts rendered the rows. For row 0 on the edit page, the parameters
    // read are "TBL_DBF_MTPTS_EDIT:attr_name:0", "TBL_DBF_MTPTS_EDIT:attr_value:0" and
    // "TBL_DBF_MTPTS_EDIT:attr_type:0". A missing type is stored as an empty string.
    ArrayList dbfMtPts = getDbfMtPts(node);
    String attrName = "";
    String attrValue = "";
    String attrType = "";
    // update the dbf mt blocks in the database block
    for(int i=0;i<dbfMtPts.size();i++)
    {
      // get the values from the page event for the changed values for this row
      attrName = pe.getParameter(  strDbfTable + ":" + KEY_ATTR_NAME + ":"+String.valueOf(i));
      attrValue = pe.getParameter(  strDbfTable + ":" + KEY_ATTR_VALUE + ":"+String.valueOf(i));
      attrType = pe.getParameter(  strDbfTable + ":" + KEY_ATTR_TYPE + ":"+String.valueOf(i));
      if(JavaUtil.isNullOrEmpty(attrType))
        attrType = "";

      Logger.println("DBF MT PT ATTR: "+attrName+": "+attrValue+": "+attrType,0);
      DbfMtPtAttr currAttr = (DbfMtPtAttr)dbfMtPts.get(i);
      currAttr.setName(attrName);
      currAttr.setValue(attrValue);
      currAttr.setType(attrType);
    }

    Logger.println(context, "Out", 0);
  }

  /**
   * Builds the header and sub header of the node details page
   *
   * @param renderingContext Whiteboard storing information relevant to
   *   rendering
   * @param id Currently unused
   * @param name Currently unused
   * @return DataObject contaning header data
   */
  public static DataObject getHeaderData(RenderingContext renderingContext,
                                         String id,
                                         String name)
    {

    String METHOD_NAME = "getHeaderData";
    if(DEBUG) Logger.systemOutPrintln("In:"+ClnNodeDetailsHandler.clNm+"." +METHOD_NAME);
    BajaContext c = BajaRenderingContext.getBajaContext(renderingContext);
    Page p = BajaRenderingContext.getPage(renderingContext);
    String refPageName = PageUtil.getDecodedPageProperty(c,p,"target"); // TARGET
    ArrayMap map = new ArrayMap(1);

    try
    {
      String nodeDetailsMsg = getTranslatedLabel(c,"CLN_NODE_DETAILS_HEADER");
      String tierName = getTierFromPageName(c,p);
      String detailsTierName = "";
      if(!JavaUtil.isNullOrEmpty(tierName))
      {
        if(tierName.equals("D"))
          detailsTierName = getTranslatedLabel(c,"CLN_DATABASE_TIER");
        else if(tierName.equals("A"))
          detailsTierName = getTranslatedLabel(c,"CLN_APPS_TIER");

      }
      String actionName = "";
      // "RO" pages are labelled as review, and "Edit" pages as update.
      if(p.getName().endsWith("RO") )
      {
        actionName = getTranslatedLabel(c,"CLN_REVIEW");
      }
      else if(p.getName().endsWith("Edit") )
      {
        actionName = getTranslatedLabel(c,"CLN_UPDATE");
      }
      String sides = p.getProperty("s");
      String sideName = "";
      String nodeDetailsTitle = "";
      if( !JavaUtil.isNullOrEmpty(sides) )
      {
        if(sides.equals("S"))
        {
          sideName = getTranslatedLabel(c,"CLN_SOURCE");
          nodeDetailsTitle = getTranslatedLabel(c,"CLN_SOURCE_NODE_DETAILS");
        }
        else if(sides.equals("T"))
        {
          sideName = getTranslatedLabel(c,"CLN_TARGET");
          nodeDetailsTitle = getTranslatedLabel(c,"CLN_TARGET_NODE_DETAILS");
        }
      }
      if(JavaUtil.isNullOrEmpty(nodeDetailsTitle))
      {
        nodeDetailsTitle = getTranslatedLabel(c,"CLN_NODE_DETAILS");
      }

      Object[] values = new Object[] {detailsTierName,actionName,sideName};
      // The translated header is a MessageFormat pattern filled with the tier name, action and
      // side name, in that order. Each of these may be empty when the page name or the "s"
      // property does not match.
      MessageFormat messageFormat = new MessageFormat(nodeDetailsMsg);
      String nodeDetailsMsgFinal = messageFormat.format(values);

      map.put("header",nodeDetailsMsgFinal);
      map.put("subHeader",nodeDetailsTitle);
    }
    catch(Exception e)
    {
      // On failure the error is only logged, and the returned map has neither header nor
      // subHeader, because both are put only after formatting succeeds.
      Logger.println(e,0);
    }

    return new DictionaryData(map);
  }


  /**
   * Apps Uix DataData Method for node details display
   * <br>
   *
   * @param renderingContext Whiteboard storing information relevant to
   *   rendering
   * @param id Currently unused
   * @param name Currently unused
   * @return Rowset containing SysNode data
   */
  public static DataObject getNodeDataApps(RenderingContext renderingContext,
                                           String id,
                                           String name)
  {
    return getNodeData(renderingContext,id,name,"A");
  }

  /**
   * DB Uix DataData Method for node details display
   * <br>
   *
   * @param renderingContext Whiteboard storing information relevant to
   *   rendering
   * @param id Currently unused
   * @param name Currently unused
   * @return Rowset containing SysNode data
   */
  public static DataObject getNodeDataDb(RenderingContext renderingContext,
                                           String id,
                                           String name)
  {
    return getNodeData(renderingContext,id,name,"D");
  }


  /**
   * Uix DataData Method for node details display
   * <br>
   *
   * @param renderingContext Whiteboard storing information relevant to
   *   rendering
   * @param id Currently unused
   * @param name Currently unused
   * @return Rowset containing SysNode data
   */
  private static DataObject getNodeData(RenderingContext renderingContext,
                                        String id,
                                        String name,
                                        String node_tier_type)
  {
    String context = oamLogCntx(clNm, "getJobData", renderingContext);
    Logger.println(context, "In", 1);

    Exception exception = null;
    DictionaryData dictData = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(renderingContext);
    Page currentPage = PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(renderingContext));
    try
    {
      Hashtable localStorage = getContainer(bajaContext);

      SysNode bObj = getBObj(bajaContext,currentPage,node_tier_type);
      String[] exclude_properties = null;

      ArrayMap dataMap = new ArrayMap(10);
      dataMap.put(KEY_NODE,bObj.getName());
      // determine whether or not to show the source column data
      // server source column
      Boolean showSourceCol = Boolean.FALSE;
      Boolean showApplTopName = Boolean.TRUE;
      // determine whether or not to show the actual source for clones
      // this applies to the original values at target creation time
      // e.g. pull real new values pre update
      String side = currentPage.getProperty("s");
      // Only the target side "T" shows the source columns and hides the appl top name. Any other
      // or missing side does the reverse.
      if(!JavaUtil.isNullOrEmpty(side) && side.equals("T"))
      {
        showSourceCol = Boolean.TRUE;
        showApplTopName = Boolean.FALSE;
      }
      dataMap.put("renderSrcProps",showSourceCol);
      dataMap.put("renderApplTopName",showApplTopName);

      // show all targets which are a clone of a source
      dataMap.put(KEY_SOURCE,bObj.getClonedFrom());

      if(bObj instanceof AppNode)
      {
        dataMap.put(KEY_SUPPORTED_TIERS, getSupportedAppTiers(bajaContext,(AppNode)bObj));
        dataMap.put(KEY_APPL_TOP_NAME, ((AppNode)bObj).getApplTopName() );
        dataMap.put(KEY_SRC_APPL_TOP_NAME, ((AppNode)bObj).getSourceApplTopName() );
        dataMap.put(KEY_SOURCE_HOST_APPL_TOP_NAME, ClnNodesHandler.getSrcHostApplTopNames((AppNode)bObj) );
        exclude_properties = AppNode.CTX_PROPERTIES;
      }
      else if(bObj instanceof DbNode)
      {
        dataMap.put( KEY_SOURCE_SID,((DbNode)bObj).getClonedFromSid());
        exclude_properties = DbNode.CTX_PROPERTIES;
      }

      Hashtable attrs = bObj.getAttributes();
      Enumeration enum1 = attrs.keys();
      String key = "";
      while(enum1.hasMoreElements())
      {
        key = (String)enum1.nextElement();
        dataMap.put(key,bObj.getAttributeVal(key));
      }

      // This section determines whether or not certain fields
      // need to be shown or not to cut down on the real estate
      if(exclude_properties != null)
      {
        for(int i=0; i< exclude_properties.length; i++)
        {
          key = exclude_properties[i];
          // render flag is set when the attribute exists on the node bobj
          dataMap.put(key + "_render", new Boolean(bObj.doesAttributeExist(key)));
        }
      }

      // This section determines if the field is the same as the source or not.
      // If it is the same then do not show it in the edit with different values.
      if(node_tier_type.equals("D") )
      {
        SysNode sourceBObj = null;
        // On the edit page, the comparison uses the source node this target was cloned from. On
        // the read-only page, it uses the node itself.
        if(isUpdate(bajaContext, currentPage))
          sourceBObj = getSourceBObj(bajaContext,currentPage,node_tier_type);
        else
          sourceBObj = bObj;

        // jretop
        if(bObj.doesAttributeExist("s_jretop") )
        {
          String key_render = "s_jretop_render";
          String jretop = sourceBObj.getAttributeVal("s_jretop");
          String db_oh = sourceBObj.getAttributeVal("s_db_oh");
          boolean show_render = true;
          // s_jretop is hidden when its value starts with the database home. This overwrites the
          // s_jretop_render flag set from the context properties above. If the source node or
          // either value is null, the exception is caught below and the error data map is
          // returned.
          if(jretop.startsWith(db_oh) )
            show_render = false;

          dataMap.put(key_render,new Boolean(show_render));
        }
      }
      if(node_tier_type.equals("A") )
      {
        SysNode sourceBObj = null;
        if(isUpdate(bajaContext, currentPage))
          sourceBObj = getSourceBObj(bajaContext,currentPage,node_tier_type);
        else
          sourceBObj = bObj;

        // jretop
        if(bObj.doesAttributeExist("s_jretop") )
        {
          String key_render = "s_jretop_render";
          String jretop = sourceBObj.getAttributeVal("s_jretop");
          String com = sourceBObj.getAttributeVal("s_com");
          boolean show_render = true;
          // s_jretop is hidden when it starts with s_com, and the same test is applied to
          // s_javatop below. Null values end in the same caught exception.
          if(jretop.startsWith(com) )
            show_render = false;

          dataMap.put(key_render,new Boolean(show_render));
        }

        // javatop
        if(bObj.doesAttributeExist("s_javatop"))
        {
          String key_render = "s_javatop_render";
          String javatop = sourceBObj.getAttributeVal("s_javatop");
          String com = sourceBObj.getAttributeVal("s_com");
          boolean show_render = true;
          if(javatop.startsWith(com) )
            show_render = false;

          dataMap.put(key_render,new Boolean(show_render));
        }
      }
      dictData = new DictionaryData(dataMap);

    }
    catch(Exception e)
    {
      Logger.println(e,3);
      exception = e;
    }

    // getDataMap receives the exception, so a failure anywhere above gives the error map instead
    // of partial data.
    DictionaryData dMap = getDataMap(exception,dictData);
    Logger.println(context, "Out", 1);
    return dMap;
  }

  /**
   * Nodes Uix DataTable Method for dbfMountPoints display
   * <br>
   *
   * @param renderingContext Whiteboard storing information relevant to
   *   rendering
   * @param id Currently unused
   * @param name Currently unused
   * @return Rowset containing dbf mount point data
   */
  public static DataObject getDataTableDbfMtPoints(RenderingContext renderingContext,
                                                   String id,
                                                   String name)
  {
    String context = oamLogCntx(clNm, "getDataTableDbfMtPoints", renderingContext);
    Logger.println(context, "In", 1);

    Exception exception = null;
    DataObject dArray = null;
    String errMsg = null;

    // data table for actual data
    TableData tblData = null;
    // determine whether or not to show the source column data
    // server source column
    Boolean showSourceCol = Boolean.FALSE;
    // get the data table id
    String dbfTableName = "";
    Boolean showNoSelectionMsg = Boolean.FALSE;
    String noSelectionMsg = "";

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(renderingContext);
    Page currentPage = PageUtil.getDecodedPage(bajaContext, BajaRenderingContext.getPage(renderingContext));

    try
    {
      // get the data table id
      dbfTableName = getDbfTableName(bajaContext,currentPage);

      // get the object from container
      Hashtable localStorage = getContainer(bajaContext);
      DbNode node = (DbNode)getBObj(bajaContext,currentPage,"D");

      // set the tblData
      int startIndex = getSTART_INDEX(localStorage,dbfTableName);
      List allDbfMtPts = getDbfMtPts(node);
      DataObject[] rows = getMappedListDbfMtPts(node, allDbfMtPts,bajaContext,currentPage);
      tblData = new TableData(rows,startIndex,allDbfMtPts.size());
      // Setting the block size to the row count renders every mount point in a single block, with
      // no paging.
      tblData.setBlockSize(allDbfMtPts.size());
      
      // check to see if nothing was selected to delete and show message if true
      showNoSelectionMsg = (Boolean)getSessionObject(bajaContext,NO_DBF_SELECTED_KEY);
      // A missing flag means no empty delete was requested. Once seen, the flag is removed so the
      // message does not repeat on later renders.
      if(showNoSelectionMsg == null)
      {
        showNoSelectionMsg = Boolean.FALSE;
      }
      else
      {
        noSelectionMsg = getTranslatedLabel(bajaContext,"CLN_NO_DBF_MT_PT_SELECTED");
        removeSessionObject(bajaContext,NO_DBF_SELECTED_KEY);
      }
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      exception = e;
    }

    DictionaryData dMap = getTableDataMap(exception,errMsg,tblData,dArray);

    // add the source and validate variable to the data map box
    dMap.put("renderSourceCol",showSourceCol);
    // add the table data id
    dMap.put("tblName", dbfTableName);
    // add the no selection message
    dMap.put("renderDbfNoSelMsg",showNoSelectionMsg);
    dMap.put("dbfNoSelMsg",noSelectionMsg);

    Logger.println(context, "Out", 1);
    
    return dMap;
  }

  /**
  * Return the tier type ("D" or "A") for the node details page
  *
  * @param bajaContext current baja context
  * @param currPage current page
  * @return tier type, empty if the page is not a node details page
  */
  private static String getTierFromPageName(BajaContext bajaContext, Page currPage)
  {
     String pageName = currPage.getName();
     String operationName = "";
     // Only these four pages map to a tier. Any other page gives an empty string, and the header
     // then has no tier name.
     if(pageName.equals("oam/cln/clnDbNodeDetailsEdit") || pageName.equals("oam/cln/clnDbNodeDetailsRO") )
     {
       operationName = "D";
     }
     else if(pageName.equals("oam/cln/clnAppNodeDetailsEdit") || pageName.equals("oam/cln/clnAppNodeDetailsRO") )
     {
       operationName = "A";
     }

    return operationName;
  }

  /*
   * Creates a list given the recordset and maps it to the appropriate columns
   * for backend to display usage.
   */
  private static DataObject[] getMappedListDbfMtPts(DbNode node, List list, BajaContext bajaContext, Page currentPage)
  {
    String METHOD_NAME = "getMappedListDbfMtPts";
    bajaContext.getLocaleContext().getLocale();

    if(DEBUG) Logger.systemOutPrintln("In:"+ClnNodeDetailsHandler.clNm+"."+METHOD_NAME);

    int size = list.size();
    if(DEBUG) Logger.systemOutPrintln("Input List Size:"+size);
    DataObject[] dataObjectArray = new DataObject[size];
    DbfMtPtAttr attr = null;
    String attrName = "";
    String attrValue = "";
    String attrType = "";
    String attrDispType = "";

    Hashtable localStorage = getContainer(bajaContext);
    String strDbfTable = getDbfTableName(bajaContext,currentPage);

    for (int i=0; i < size; i++)
    {
      attr = (DbfMtPtAttr)(list.get(i));

      ArrayMap map = new ArrayMap(MAP_COUNT);

      attrName = attr.getName();
      map.put(KEY_ATTR_NAME, attrName);

      attrValue = attr.getValue();
      map.put(KEY_ATTR_VALUE, attrValue);

      attrType = attr.getType();
      map.put(KEY_ATTR_TYPE, attrType);

      attrDispType = "";
      if(!JavaUtil.isNullOrEmpty(attrType))
      {
        // The label key is built from the upper-cased type; for example, type "data" looks up
        // CLN_DBF_FTYPE_DATA. KEY_ATTR_TYPE_DISP is left out of the row when the type is empty.
        attrDispType =  getTranslatedLabel(bajaContext,"CLN_DBF_FTYPE_"+attrType.toUpperCase());
        map.put(KEY_ATTR_TYPE_DISP, attrDispType);
      }

      // Selection row numbers are one-based and offset by the table's start index; for example,
      // start index 0 and i = 2 give row 3.
      String row_selection = getShortDescRowSelection(bajaContext,getSTART_INDEX(localStorage,strDbfTable)+i+1);
      map.put("select", row_selection);

      dataObjectArray[i] = new DictionaryData(map);

    }
    if(DEBUG) Logger.systemOutPrintln("Out:"+ClnNodeDetailsHandler.clNm+"."+METHOD_NAME);
    return dataObjectArray;
  }


  /**
   * Get a comma separated list of the translated tiers supported by the node
   *
   * @param bajaContext
   * @param node
   * @return supported tiers
   */
  private static  String getSupportedAppTiers(BajaContext bajaContext,
                                                 AppNode node)
  {
    String supportedTiers ="";
    if(node != null)
    {
      // Tiers are listed in a fixed order: admin, CP, forms, web. A null node, or one with no
      // flags set, gives an empty string.
      if(AppNode.convertYNFlag(node.getIsAdminSupported()) )
        supportedTiers += getTranslatedLabel(bajaContext,"CLN_ADMIN") + ", ";
      if(AppNode.convertYNFlag(node.getIsCpSupported()) )
        supportedTiers += getTranslatedLabel(bajaContext,"CLN_CP") + ", ";
      if(AppNode.convertYNFlag(node.getIsFormsSupported()) )
        supportedTiers += getTranslatedLabel(bajaContext,"CLN_FORMS") + ", ";
      if(AppNode.convertYNFlag(node.getIsWebSupported()) )
        supportedTiers += getTranslatedLabel(bajaContext,"CLN_WEB");
    }
    return supportedTiers;
  }

  /**
   * Get a list of DbfMtPtAttr for the current node
   *
   * @param node
   * @return list of DbfMtPtAttr objects
   */
  private static  ArrayList getDbfMtPts(DbNode node)
  {
    // A null node yields an empty list, never null.
    ArrayList dbfAttrs = new ArrayList();

    if(node != null)
    {
      Hashtable attrs = node.getAttributes();
      Enumeration enum1 = attrs.keys();
      String key = "";
      CtxtAttribute baseAttr = null;

      while(enum1.hasMoreElements())
      {
        key = (String)enum1.nextElement();
        baseAttr = (CtxtAttribute)attrs.get(key);
        if(baseAttr instanceof DbfMtPtAttr)
        {
          dbfAttrs.add(baseAttr);
        }
      }
    }

    // sort the attributes
    AttributeComparator comp = new AttributeComparator(2);
    // Sorting gives a fixed order that does not depend on Hashtable enumeration order. Form rows
    // are matched to mount points by their position in this order.
    dbfAttrs =  new ArrayList(JavaUtil.sortList(dbfAttrs, comp, true));
    return dbfAttrs;
  }

  /**
   * Update the list of remaining DbfMtPtAttr's on the node the latest count (
   * name like s_dbhomeN ).
   *
   * @param node
   */
  private static void resetDbfMtPtAttrNames(DbNode node)
  {
    // The sorted list must be taken before the mount point keys are removed from the attribute
    // table, because getDbfMtPts reads that same table and would return nothing afterwards.
    ArrayList dbfAttrs = getDbfMtPts(node);
    if(node != null)
    {
      // remove the old keys, and add the dbf attr's back in with updated keys
      Hashtable attrs = node.getAttributes();
      Enumeration enum1 = attrs.keys();
      String key = "";
      CtxtAttribute baseAttr = null;
      while(enum1.hasMoreElements())
      {
        key = (String)enum1.nextElement();
        baseAttr = (CtxtAttribute)attrs.get(key);
        if(baseAttr instanceof DbfMtPtAttr)
        {
          attrs.remove(key);
        }
      }

      // now add the dbfattrs back with updated names
      DbfMtPtAttr dbfAttr = null;
      // Renumbers the remaining mount points from 1 in sorted order, so the names stay contiguous,
      // which doAddRows depends on. For example, with three points, removing s_dbhome2 leaves
      // s_dbhome1 and s_dbhome3, and these are renamed s_dbhome1 and s_dbhome2.
      for(int i=0;i<dbfAttrs.size();i++)
      {
        dbfAttr = (DbfMtPtAttr)dbfAttrs.get(i);
        dbfAttr.setName("s_dbhome"+String.valueOf(i+1));
        node.setAttribute(dbfAttr);
      }
    }
  }

  /**
   * Copy the edited page scoped bobj onto the original node
   *
   * @param bajaContext
   * @param currentPage
   * @param node_tier_type
   * @exception Exception will be thrown
   */
  private static void setBObj(BajaContext bajaContext,
                              Page currentPage,
                              String node_tier_type)
    throws Exception
  {
      // The original is located by row index, side and view mode, and the working copy is then
      // copied onto it.
      SysNode orgNode = getOrgBObj(bajaContext,currentPage,node_tier_type);

      // sync the original node with the edited copy
      orgNode.set(getBObj(bajaContext,currentPage,node_tier_type));
  }

  /**
   * Get page scoped bobj
   *
   * @param bajaContext
   * @param currentPage
   * @param node_tier_type
   * @return SysNode object
   * @exception Exception will be thrown
   */
  private static SysNode getBObj(BajaContext bajaContext,
                                 Page currentPage,
                                 String node_tier_type)
    throws Exception
  {
        // Returns the page's working copy of the node, not the original. The cache key is
        // NODE_BOBJ_KEY plus the tier letter plus the container's "key", so the "D" and "A" copies
        // are kept apart. On a miss, a new DbNode or AppNode is filled from the original with
        // set() and cached for 10*60*1000 = 600000 ms, which is ten minutes. Edits made through
        // this copy reach the original only through setBObj, and removeCachedObjects drops the
        // copy so the next call starts again from the original.
        String context = oamLogCntx(clNm, "getBObj", bajaContext);
        Logger.println(context, "In", 1);

        // get the container
        Hashtable localStorage = getContainer(bajaContext);
        String valSubNodeBobj = "";
        SysNode cachedBeanObject = null;

        // retrieve copy of target node from cache
        valSubNodeBobj = append(NODE_BOBJ_KEY + node_tier_type,(String)localStorage.get("key"));
        cachedBeanObject = (SysNode)getCachedObject(bajaContext,valSubNodeBobj);
        if(cachedBeanObject == null)
        {
          SysNode orgNode = getOrgBObj(bajaContext,currentPage,node_tier_type);
          if(orgNode instanceof DbNode)
          {
            cachedBeanObject = new DbNode();
          }
          else
          {
            cachedBeanObject = new AppNode();
          }

          cachedBeanObject.set(orgNode);

          // put copy of object into cache
          setCachedObject(bajaContext,valSubNodeBobj,cachedBeanObject,10*60*1000L);
        }

     return cachedBeanObject;
  }

   /**
   * Remove cached node bobj
   *
   * @param bajaContext
   * @param cp
   * @param node_tier_type
   */
  private static void removeCachedObjects(BajaContext bajaContext,
                                          Page cp,
                                          String node_tier_type)
  {

    // Remove the cached node bobj copy
    Hashtable localStorage = getContainer(bajaContext);
    // This key must match the one built in getBObj; otherwise the working copy would stay cached
    // until it expires.
    String nodeBobjToClear = append(NODE_BOBJ_KEY + node_tier_type, (String)localStorage.get("key") );
    removeCachedObject(bajaContext,nodeBobjToClear);
  }

  /**
   * Get the source node that the current node was cloned from.
   *
   * @param bajaContext Current baja context
   * @param currentPage Current page
   * @param node_tier_type Tier type of the node
   * @return SysNode object
   * @exception Exception will be thrown
   */
  private static SysNode getSourceBObj(BajaContext bajaContext,
                                       Page currentPage,
                                       String node_tier_type)
    throws Exception
  {
      // retrieve requested source node from the clone task interview
      ClnTaskInterview wiz = getClnTaskInterviewBObj(bajaContext, currentPage);
      SysNode srcBObj = null;

      SysNode currBObj = getBObj(bajaContext,currentPage,node_tier_type);
      if(node_tier_type.equals("D") )
      {
        // The database source is found by the cloned-from value and sid, and the apps source by
        // the cloned-from value and the source appl top name. Any other tier type returns null.
        srcBObj = wiz.getSrcDbNodes().getDbNode(currBObj.getClonedFrom(),null,((DbNode)currBObj).getClonedFromSid());
      }
      if(node_tier_type.equals("A") )
      {
        srcBObj = wiz.getSrcAppNodes().getAppNode(currBObj.getClonedFrom(),null,((AppNode)currBObj).getSourceApplTopName() );
      }

      return srcBObj;
  }

  /**
   * Get original bobj
   *
   * @param bajaContext
   * @param currentPage
   * @param node_tier_type
   * @return SysNode object
   * @exception Exception will be thrown
   */
  private static SysNode getOrgBObj(BajaContext bajaContext,
                                          Page currentPage,
                                          String node_tier_type)
    throws Exception
  {
    // get rowIndex from page property
    String rowIndexProperty  = currentPage.getProperty("i");
    // rowIndex stays 0 when "i" is missing or not a number. Integer.parseInt throws
    // NumberFormatException for null as well, and that exception is only logged, so the first
    // row's node is used.
    int rowIndex = 0;
    try
    {
      rowIndex = Integer.parseInt(rowIndexProperty);
    }
    catch(NumberFormatException e)
    {
      Logger.println(e,1);
    }
    // A missing side is treated as the source side "S".
    String side = currentPage.getProperty("s");
    if(JavaUtil.isNullOrEmpty(side))
      side = "S";

    String viewModeProperty = "RO";
    if(isUpdate(bajaContext,currentPage))
    {
      viewModeProperty = "EDIT";
    }

    // The "tbl" property overrides the view mode: TBL_A_S_PRIMARY gives "PRIMARY" and TBL_A_S_MC
    // gives "MC", whether the page is Edit or RO.
    String tableName = currentPage.getProperty("tbl");
    if(!JavaUtil.isNullOrEmpty(tableName))
    {
      if(tableName.equals("TBL_A_S_PRIMARY"))
        viewModeProperty = "PRIMARY";
      else if(tableName.equals("TBL_A_S_MC"))
        viewModeProperty = "MC";

    }

    return ClnNodesHandler.getBObj(bajaContext,currentPage,node_tier_type,side,viewModeProperty).get(rowIndex);
  }

  /**
   * Get the table name given the page name
   *
   * @param bajaContext
   * @param currPage
   * @return String with dbf_table name.
   */
  private static final String getDbfTableName(BajaContext bajaContext,Page currPage)
  {
    // The result is TBL_DBF_MTPTS_EDIT on edit pages and TBL_DBF_MTPTS_RO otherwise. Posted row
    // parameter names and the start index lookup are prefixed with this name.
    String name = UIX_TABLE;
    String newName = "";
    if( isUpdate(bajaContext,currPage))
    {
      newName = name+"_EDIT";
    }
    else
    {
      newName = name+"_RO";
    }
    return newName;
  }

  /**
  * Is pre update object form
  *
  * @param bajaContext current baja context
  * @param page current page
  * @return boolean
  */
  private static final boolean isUpdate(BajaContext bajaContext, Page page)
  {
    boolean isUpdate = false;

    // Only the two Edit page names count as an update. Every other page, including unknown ones,
    // is treated as read-only.
    if("oam/cln/clnDbNodeDetailsEdit".equals(page.getName())
       || "oam/cln/clnAppNodeDetailsEdit".equals(page.getName())  )
      isUpdate = true;

      return isUpdate;
  }
}
