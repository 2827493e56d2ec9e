/*
 * Builds and drives a paged, sortable table of non-apps nodes for one target, and handles its
 * edit, delete-confirm and delete events. getDataTable fetches a NodeNonAppsList through getBObj,
 * reloads it from the apps database, and maps one block of rows into DataObjects with
 * getMappedList. State is shared through the per-session container from getContainer: the cached
 * RegisterEditNodeDetails, the node name awaiting deletion, and sort and paging settings. Deleting
 * takes two requests: doConfirmDelete stores the chosen node name and shows a confirmation page
 * whose yes link fires doDelete, which reads that name back and removes the node.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.node.Node;
import oracle.apps.fnd.oam.bobj.node.NodeNonAppsList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

public class NonAppsNodeListHandler extends OAMHandler
{
public static final String RCS_ID="$Header: NonAppsNodeListHandler.java 120.1 2005/10/19 13:27:32 builder noship $";
public static final String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.node.NonAppsNodeListHandler";

  private static final String NODE_RB="oracle.apps.fnd.oam.resources.NodeResourceBundle" ;

  private static final String UIX_TABLE_TRUSTED_HOSTS = "NON_APPS_TBL";

  private static final String PAGE_REGISTER_EDIT_NODE = "NODE_REGISTER";

  private static final String NON_APPS_NODE_DELETE_KEY =
                      "oracle.apps.fnd.oam.servlet.ui.handlers.node.NonAppsNodeListHandler.doConfirmDelete";

  private static final String TEMP_PAGE_KEY = "NODE_LIST";

  private static final String CF_VIEW_EDIT = TEMP_PAGE_KEY + ".EDIT_HOSTS";


  private static final String NON_APPS_BOBJ_KEY =
                                         "oracle.apps.fnd.oam.servlet.ui.handlers.node.NonAppsNodeListHandler";
  private static int BLOCK_SIZE = 25 ;
  private static int MAP_COUNT = 7 ;
  private static final String D_NAME = "node_name";
  private static final String D_DOMAIN = "domain" ;
  private static final String D_STATUS = "status" ;
  private static final String D_DESC = "desc" ;
  private static final String D_PLATEFORM = "platform" ;
  private static final String D_HOST = "host" ;
  private static final String D_STATE = "state" ;



  /**
   * Returns the one RegisterEditNodeDetails kept in the container, creating it on first use. In
   * edit mode it first loads the node named by the page's nodeName property from the database of
   * the page's target. The apps connection is returned in the finally block even if loading fails.
   * Later calls get the same object until the container is removed.
   */
  static RegisterEditNodeDetails getRegisterEditNodeDetails(BajaContext bContext, Page page)throws Exception
  {
    Logger.println(oamLogCntx(clNm,"RegisterEditNodeDetails",bContext),Logger.IN,Logger.ST);
    String targetNode = null ;
    Hashtable ht =getContainer(bContext);
    RegisterEditNodeDetails  details  = null ;
    String key ="RegisterEditNodeDetails.CreateEditKey" ;
    details =(RegisterEditNodeDetails)ht.get(key);
     if (details == null)
    {
      details  = new RegisterEditNodeDetails();
      if(isInEditMode(bContext,page))
      {
       Connection conn = getAppsDatabaseConnection(bContext,
                         PageUtil.getDecodedPageProperty(bContext,page,"target"));
       try
       {
         targetNode = PageUtil.getDecodedPageProperty(bContext,page,"nodeName");
         details.getNodeValues(conn,targetNode);
       }
       finally
       {
         if (conn != null)
           returnAppsDatabaseConnection(bContext,conn);
       }
      }
      ht.put(key,details);
    }
    return details ;
  }
  public static EventResult goToPreviousPage(BajaContext bContext,
                                             Page page, PageEvent event) throws Throwable
  {

    EventResult er = null;
    String mName = "goToPreviousPage";
    String mCntxt=oamLogCntx(clNm, mName, bContext);
    Logger.println(mCntxt, Logger.IN, Logger.ST);

    try
    {
      // The container is dropped before leaving, so cached details, the pending delete name and
      // table state do not carry over to the next visit.
      removeContainer(bContext);
      er = OAMHandler.goToPreviousPage(bContext, page, event);
    }
    catch(Exception e)
    {
      Logger.println(e, Logger.EXCP);
      er = createErrorPage(bContext, e.getMessage());
    }
    finally
    {
      Logger.println(mCntxt, Logger.OUT, Logger.ST);
      return(er);
    }
  }
  /**
   * Edit mode means only that the decoded nodeName page property is non-empty; without it the
   * details object starts blank for registering a new node.
   */
  protected static boolean isInEditMode(BajaContext bContext, Page page)
  {
    Logger.println("isInEditMode",Logger.IN,Logger.ST);
    boolean mode =false ;
    String nodeName = null ;
    nodeName=PageUtil.getDecodedPageProperty(bContext,page,"nodeName");
    if(!JavaUtil.isNullOrEmpty(nodeName))
      mode = true ;
    return mode ;
  }
  /**
   * Shared navigation step: if doDisableEvent returns a result, that result is returned unchanged
   * and no navigation happens. Otherwise the target page property is added to the row key map, or
   * to a new map when rowKey is null. setNavRoute then builds the destination page from that map.
   */
  private static EventResult doLoadPage(String pageKey,String eventKey,
                                        ArrayMap rowKey,BajaContext bContext,
                                        Page page, PageEvent event)throws Throwable
  {
    EventResult er  = OAMHandler.doDisableEvent(bContext,page,event,eventKey);
    if(er != null)
    {
      return er ;
    }
    String mName = "doLoadPage:"+pageKey;
    String mCntxt=oamLogCntx(clNm, mName, bContext);
    Logger.println(mCntxt, Logger.IN, Logger.ST);
    try
    {
      String destination =pageKey ;
      ArrayMap props = null;
      if (rowKey == null)
      {
        props = new ArrayMap();
      }
      else
      {
        // The caller's map is used as is, so the target entry is written into the same map the
        // caller passed in.
        props = rowKey ;
      }

      String appsName = PageUtil.getDecodedProperty(bContext, page, "target");
      props.put("target",appsName);
      Page nextPage =  setNavRoute(bContext,page,destination,eventKey,props);
      er = new EventResult(nextPage);
    }
    catch(Exception e)
    {
      Logger.println(e, Logger.EXCP);
      er = createErrorPage(bContext, e.getMessage());
    }
    finally
    {
      Logger.println(mCntxt, Logger.OUT, Logger.ST);
      return(er);
    }
  }

  /**
   * Opens the register/edit node page for the selected table row, passing the row key plus a page
   * label through doLoadPage.
   */
  public static EventResult doEdit(BajaContext bContext,Page page, PageEvent event)throws Throwable
  {
    ArrayMap props = getSelectedRowKey(bContext,event,UIX_TABLE_TRUSTED_HOSTS);
    props.put("page","Edit Trusted Hosts");
    return doLoadPage(PAGE_REGISTER_EDIT_NODE,CF_VIEW_EDIT,props,bContext,page,event);
   }
  /**
   * Second step of a delete, reached from the yes link built by doConfirmDelete. It reads the node
   * name that step stored in the container. deleteNode's count chooses the message: for example 1
   * gives SUCCESS_DELETE and 0 gives ERROR_DELETE. The node name fills the message's first
   * placeholder.
   */
  public static EventResult doDelete( BajaContext bContext, Page page, PageEvent event)
  {
    OAMMessages oamMessages = null ;
    String mesgKey=null;
    Connection conn = null;
    String appsName = null;
    EventResult er = null;
    try
    {
      appsName = PageUtil.getDecodedPageProperty(bContext, page, "target");
      Hashtable cntr = getContainer(bContext);
      String delTrustedHost =(String)cntr.get(NON_APPS_NODE_DELETE_KEY);
      RegisterEditNodeDetails details = getRegisterEditNodeDetails(bContext,page);

      if(!JavaUtil.isNullOrEmpty(delTrustedHost))
      {
        conn = getAppsDatabaseConnection(bContext,appsName);
        int deleted =details.deleteNode(delTrustedHost,conn);
        if(deleted > 0)
          mesgKey = "SUCCESS_DELETE";
        else
          mesgKey = "ERROR_DELETE";
      }

      String defStr = BajaUtil.getResourceBundleString(mesgKey,NODE_RB,bContext);
      String mesg =  new MessageFormat(defStr).format(new Object[]{delTrustedHost});
      ArrayList attChain = new ArrayList(3);
      attChain.add(mesg);
      String successUrl =  PageUtil.generatePageURL(true, bContext, page, null, null);
      oamMessages = new OAMMessages(OAMMessages.INFO,attChain,successUrl);
      // The container is cleared before the message page is built, so the list reloads fresh when
      // the user comes back.
      removeContainer(bContext);
      er = OAMHandler.createMessagePage(bContext,oamMessages);
      return er;
    }
    catch(Exception e)
    {
      Logger.println(e, Logger.EXCP);
      er = createErrorPage(bContext, e.getMessage());
    }
    finally
    {
      // The connection is returned here on success and on failure, and an error while returning it
      // is only logged, so the page already chosen is still shown.
      if (conn != null)
      {
        try
        {
          returnAppsDatabaseConnection(bContext,conn);
        }
        catch(Exception e)
        {
          Logger.println(e, Logger.EXCP);
        }
      }
    }
    return er;
  }
  /**
   * First step of a delete: any earlier pending name is removed, then the selected row's nodeName
   * is stored under the delete key for doDelete. The confirmation page gets a yes URL equal to the
   * current request URL with event=doDelete appended, and the current URL as its other link.
   */
  public static EventResult doConfirmDelete( BajaContext bContext, Page page, PageEvent event)
  {
    OAMMessages message = null ;
     ArrayMap props = null ;
    String mName = "doSubmit";
    String mCntxt=oamLogCntx(clNm, mName, bContext);
    Logger.println(mCntxt, Logger.IN, Logger.ST);
    try
    {
      PageUtil.getDecodedPageProperty(bContext, page, "target");
      Hashtable cntr = getContainer(bContext);
      if(cntr.get(NON_APPS_NODE_DELETE_KEY)!= null)
      {
        cntr.remove(NON_APPS_NODE_DELETE_KEY);
      }
      ArrayMap row = getSelectedRowKey(bContext,event,UIX_TABLE_TRUSTED_HOSTS);
      String nodeName = (String)row.get("nodeName");
      if(!JavaUtil.isNullOrEmpty(nodeName))
      {
          cntr.put(NON_APPS_NODE_DELETE_KEY,nodeName);
          String  actUrl = BajaUtil.getRequestURLWithPageProp(bContext);

          String defStr = BajaUtil.getResourceBundleString("SHALL_DELETE_NODE",
                                                            NODE_RB,bContext);
          String mesg =  new MessageFormat(defStr).format(new Object[]{nodeName});
          ArrayList attChain = new ArrayList(3);
          attChain.add(mesg);

          props = new ArrayMap();
          props.put("event","doDelete");
          String yesUrl = actUrl +
                                 PageUtil.getDestination(bContext,"",null,props);
          message = new OAMMessages(OAMMessages.CONFIRM,attChain,yesUrl,actUrl,null);
      }
      return createMessagePage(bContext,message);
    }catch(Exception e)
    {
      Logger.println(e, Logger.EXCP);
      return createErrorPage(bContext, e.getMessage());
    }
  }
  /**
   * Gets the list object from the cache under the container's "key" value with this class's key
   * appended, so each container key has its own cached list. On a cache miss it decodes the page
   * properties and builds a new list for the target, caching it with 120000. Sort column and order
   * come from the table's saved state on every call, defaulting to node name ascending.
   */
  protected static NodeNonAppsList getBObj(BajaContext bContext, Page page)  throws Exception
 {

    String mName = "getBObj";
    String mCntxt = oamLogCntx(clNm, mName, bContext);
    Logger.println(mCntxt, Logger.IN, Logger.ST);

    Hashtable ht = getContainer(bContext);
    NodeNonAppsList lBObj = null;
    String key = (String)ht.get("key");

    key = append(key,NON_APPS_BOBJ_KEY);
    lBObj = (NodeNonAppsList)getCachedObject(bContext,key);
    if (lBObj == null)
    {
      Logger.println(mCntxt, "lBObj == null", Logger.ST);
      PageUtil.decodePageProperties(bContext,page);
      String appsName = page.getProperty("target");
      lBObj = new NodeNonAppsList(appsName);
      setCachedObject(bContext,key ,lBObj,120000);
    }
     String lSortColumn = getSORT_COLUMN(ht,UIX_TABLE_TRUSTED_HOSTS,D_NAME);
    boolean lSortOrder = getSORT_ORDER(ht,UIX_TABLE_TRUSTED_HOSTS,true);

    Logger.println(mCntxt, "lSortColumn:"+lSortColumn, Logger.ST);
    Logger.println(mCntxt, "lSortOrder:"+lSortOrder, Logger.ST);
    lBObj.setSort(NodeHandler.getSortAttrib(lSortColumn),lSortOrder);
    Logger.println(mCntxt, Logger.OUT, Logger.ST);
    return lBObj;
  }

  /**
   * Turns one block of Node objects into table rows. Empty domain or host shows "N/A"; empty
   * platform, description or state shows an empty string. The select value is the row's 1-based
   * position in the whole list: for startIndex 25 and index 0 it is "26". Returns null when list
   * is null.
   */
  private static DataObject[] getMappedList(int startIndex,
                                            String target,List list,
                                            BajaContext bContext, Page page) throws Exception
  {
    String mName = "getMappedList";
    String mCntxt = oamLogCntx(clNm, mName, bContext);
    Logger.println(mCntxt, Logger.IN, Logger.ST);
    bContext.getLocaleContext().getLocale();
    if(list == null)
    {
       Logger.println(mCntxt, "Out NULL LIST ", Logger.ST);
      return null;
    }
    Node bObj = null;
    int sz = list.size();
    DataObject[] rows = new DataObject[sz];

    Logger.println(mCntxt, "size:"+sz, Logger.ST);
    for(int index = 0; index < sz; index++)
    {
      bObj = (Node)list.get(index);
      ArrayMap map = new ArrayMap(MAP_COUNT);
      map.put(D_NAME,bObj.getName());
      String domain = bObj.getDomain();
      map.put(D_DOMAIN,JavaUtil.isNullOrEmpty(domain)? "N/A" : domain);
      String plateform =bObj.getPlatform();
      map.put(D_PLATEFORM,JavaUtil.isNullOrEmpty(plateform)? "" : plateform);
      String desc =bObj.getDesc();
      map.put(D_DESC,JavaUtil.isNullOrEmpty(desc)? "" : desc);
      String state =bObj.getState();
      map.put(D_STATE,JavaUtil.isNullOrEmpty(state)? "" : state);
      String host = bObj.getHost();
      map.put(D_HOST,JavaUtil.isNullOrEmpty(host)? "N/A" : host);
      String status = bObj.getStatus();
      // The status string becomes an image code through NodeHandler, and that code picks both the
      // status image and its short description.
      int sCode = NodeHandler.getStatusImageCode(status);
      String image = getStatusImage(bContext, sCode);
      map.put(D_STATUS,image);
      String sDesc = getStatusImageShortDesc(bContext, sCode);
      map.put("shortDesc", sDesc);
      String sNumber = String.valueOf(index+startIndex+1);
      map.put("select",sNumber);
      // Each row's key is the node link properties with index set to "0", encoded as a row-key
      // string; getSelectedRowKey later reads this back in doEdit and doConfirmDelete.
      ArrayMap event = NodeHandler.getLinkPageProp(bContext,page,bObj,target);
      event.put("index","0");
      String eRKey =  toStringForRowKey(bContext,event);
      map.put("key",eRKey);
      DataObject dObj = new DictionaryData(map);
      rows[index] = dObj;
     }
    Logger.println(mCntxt, Logger.OUT, Logger.ST);
    return rows;
  }

  /**
   * Data source for the table: sort state, header and one block of rows. Any exception is caught
   * and passed with whatever was built to getTableDataMap instead of being thrown. The resulting
   * dictionary is also handed to OAMSupportUtil.savePage under this method's name.
   */
  public static DataObject getDataTable(RenderingContext myRC,
                                        String  uixID, String targetID)
  {
    String mName = "getDataTable";
    String mCntxt	= oamLogCntx(clNm, mName, myRC);
    Logger.println(mCntxt, Logger.IN, Logger.ST);
    Exception lEx = null;
    String header = null;
    TableData table = null;
    BajaContext bContext = BajaRenderingContext.getBajaContext(myRC);
    Page page = BajaRenderingContext.getPage(myRC);
    DictionaryData lDictionary = null;
    DataObject viewSt = null;
    try
    {
    Hashtable ht = getContainer(bContext);
    // always reload the list from the database
    boolean testClient = true;
    NodeNonAppsList bObj = getBObj(bContext,page);

    viewSt =  getSortStates(NodeHandler.getSortColumn(bObj.getSortAttrib()),
                             JavaUtil.sortOrder(bObj.getSortOrder()),
                             NodeHandler.D_COLUMNS);
    if (
    isPageReloaded(bContext) ||
    bObj.size() == 0 || testClient

    )
    {
      // The list borrows a connection only while retrieveList runs; the connection it gives back
      // is returned to the pool straight away.
      bObj.setConnection(getAppsDatabaseConnection(myRC,bObj.getAppsName()));
      bObj.retrieveList();
      Connection conn = bObj.returnConnection();
      if (conn != null)
        returnAppsDatabaseConnection(myRC,conn);
    }
    // The start index comes from the table's saved paging state; getList then returns at most
    // BLOCK_SIZE (25) nodes from that point.
    int startIndex = NodeHandler.getSTART_INDEX(ht,UIX_TABLE_TRUSTED_HOSTS);

    List list = bObj.getList(startIndex, BLOCK_SIZE);
    DataObject[] dataList = getMappedList(startIndex,bObj.getAppsName(),list,bContext,page);
    // The TableData gets the full list size, not the block size, so the table can show navigation
    // over every node.
    table = new TableData(dataList, startIndex, bObj.size());
    table.setBlockSize(BLOCK_SIZE);
    String appsName = bObj.getAppsName();
    header = getTableHeader(appsName,bContext);
    }
    catch(Exception e)
    {
      Logger.println(e, Logger.EXCP);
      lEx = e ;
    }
    Logger.println(mCntxt, Logger.OUT, Logger.ST);

    lDictionary = getTableDataMap(lEx,header,table,viewSt);


    OAMSupportUtil.savePage(myRC,clNm+".getDataTable",lDictionary);


    return lDictionary;
  }

  /**
   * Uses the TRUSTED_HOSTS resource string as a pattern, with the apps name filling its first
   * placeholder.
   */
  private static String getTableHeader(String name,BajaContext bc)
  {
    String msg = BajaUtil.getResourceBundleString("TRUSTED_HOSTS",
                                                    NODE_RB,bc);
    return MessageFormat.format(msg,new Object[]{name});

  }
   /**
    * Paging is handled by NodeHandler.doNext.
    */
   public static EventResult doNext(BajaContext bContext,
                                   Page page, PageEvent event)
      throws Throwable
  {
    return NodeHandler.doNext(bContext,page,event);
  }
}
