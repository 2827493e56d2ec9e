/*
 * Serves a table of per-node signature results for the current applications tier, and handles the
 * events that load, refresh and remove its rows. The shared state is one AppsSignatureDynamic kept
 * in the session: getAppsSigFromSession returns it or creates and stores it. The event handlers
 * fill or change its nodes, and getAppsSigDynDataTable later reads the same object, builds rows
 * through getTableRows and wraps them with getTableDataMap. addFileToSupportCart turns a node's
 * result into a support-cart entry and stores the returned key on the node. Removing or refreshing
 * a node drops that key from the data provider.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.sql.Connection;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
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

/**
* The Predefined Support Cart Handler
*/

public class PredefinedDynamicCartHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: PredefinedDynamicCartHandler.java 120.0 2005/05/07 10:34:35 builder noship $";

  private static final boolean DEBUG=true;
  private static final String clNm = "oracle.apps.fnd.oam.sdk.util.PredefinedDynamicCartHandler";
  /**
   * Session attribute name under which the shared AppsSignatureDynamic is stored. It is built from
   * the clNm prefix. Every handler here reads and writes the object through this one key.
   */
  private final static String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  private static String START_INDEX = clNm+".START_INDEX";
  private static String FILTER_KEY = clNm+".FILTER_KEY";
  private static String FILTER_NAME = clNm+".FILTER_NAME";
  private static String PDH_KEY = clNm+".PDH_KEY";
  private static String PREDEFINED_CART_INIT = clNm+".PREDEFINED_CART_INIT";
  private static final String P_BOBJ = clNm+".BOBJ";
  private static final int BLOCK_SIZE = 10;
  private static final int MAP_COUNT = 2;


  private static final String SUPPORT_PAGE_NAME = "page";
  private static final String SUPPORT_APPS_NAME = "apps";
  private static final String SUPPORT_PAGE_DESC_NAME = "desc";
  private static final String SUPPORT_VIEW_PAGE_NAME = "view";
  private static final String ROW_KEY = "rowKey";
  private static final String DOWNLOAD_FILE_LINK="downloadFileLink";

  public static final String OAM_SQL_FILE_DEPUTY = clNm+".sqlfiledeputy";

  private static final String packageName = "oracle.apps.fnd.oam.sdk.util.OAMSupportUtil";

  private static final String _UploadErrorMsgKey = "_UploadErrorMsgKey:"+packageName ;
  private static final String _uploadOkMsg =  "File uploaded successfully!";

  /**
   * Name of the rendered table. It prefixes the per-row request parameters that removeSelectedRows
   * reads, for example "supportCartTablePredefinedDynamic:selected:0" and
   * "supportCartTablePredefinedDynamic:node_id:0".
   */
  private static final String UIX_TABLE = "supportCartTablePredefinedDynamic";

  private static final String SHOW_SUPPORT_KEY = "showsupport";
  private static final String TMP_DIR_KEY = clNm+"tmp_dir_key";

  /**
   * Page path used for the table's destination link, passed through showLogURL into the
   * "tableDest" entry.
   */
  public static final String  SUPPORT_CART_PAGE_NAME= "oam/support/oamSupportCart";

/**
*  Returns the AppsSignatureDynamic object of the session, creating it if absent
*  @param     bajaContext    The BajaContext
*  @param     page           The Page the Event occurred in
*/
  public static AppsSignatureDynamic getAppsSigFromSession(BajaContext bajaContext, Page page) throws Exception
  {
     //first look in the stored signature object.
     AppsSignatureDynamic sdh =
            (AppsSignatureDynamic)getSessionObject(bajaContext,CURRENT_BOBJ);
     // Null only on the first call in a session. The new object is stored at once, so later
     // requests and every handler work on the same node list.
     if(sdh == null)
     {

            sdh = new AppsSignatureDynamic(bajaContext,page);
            setAppsSigForSession(bajaContext,sdh);

     }

     return sdh;

  }

  public static void setAppsSigForSession(BajaContext bajaContext, AppsSignatureDynamic sdh)
  {
       setSessionObject(bajaContext, CURRENT_BOBJ, sdh);
  }

  /**
   * return a table data object holding the signature nodes
   * of the current apps tier
   */
  public static DataObject getAppsSigDynDataTable(RenderingContext rc, String selectedName, String desc)
  {
    String methodName = "getAppsSigDynDataTable";
    Logger.println("In:"+clNm+"." + methodName,0);


    Exception error = null;

    BajaContext bajaContext = null;
    Page page = null;
    String tableHeader = null;
    String showLogURL = null;

    TableData td = null;

    // The context and the page come from the rendering context, so this method can run during
    // rendering without an event.
    bajaContext = BajaRenderingContext.getBajaContext(rc);
    page = BajaRenderingContext.getPage(rc);

    try{

      // if empty, set the target to the current apps name
      // before generating URLs in the context of the current apps tier
      if (PageUtil.getDecodedPageProperty(bajaContext,page,"target") == null)
      {
        page.setProperty("target", getCurrentAppsName(bajaContext));
      }

      AppsSignatureDynamic _signature =
              getAppsSigFromSession(bajaContext,page);

      // Dumps the signature object's state to the log before the rows are built.
      _signature.debug();

      // link to the support cart page
      showLogURL = PageUtil.generatePageURL(true,bajaContext, SUPPORT_CART_PAGE_NAME, null,null,null);


        DataObject[] supportTableDO;

       // Builds one row per node. A failure in getTableRows or a URL helper goes to the catch
       // below, and no partial table is shown.
       supportTableDO = getTableRows(_signature,rc);


         // The table covers every node, and the block size equals the node count, so all rows fall
         // in one block. With 5 nodes, the table has length 5 and a block of 5.
         td = new TableData(supportTableDO,
                                1,
                                _signature.size());


         td.setBlockSize(_signature.size());

      Logger.println("list.getSize()="+_signature.size(),0);
          Logger.println("td.getLength()="+td.getLength(),0);
      Logger.println("td.getBlockSize()="+td.getBlockSize(),0);


        tableHeader = getTableHeader(getCurrentAppsName(bajaContext),bajaContext);

    } catch (Exception e){
      // No exception leaves this method. It is logged and kept, and getTableDataMap then returns
      // an error map in place of the table.
      Logger.println(e,3);
      error = e;
    }

    DictionaryData dd =getTableDataMap(error, tableHeader, showLogURL, td);

    Logger.println("Out:"+clNm+"." + methodName,0);

    return dd;
  }

   private static void addFileToSupportCart(BajaContext bajaContext,
                                 Page page,
                                 AppsSignatureNode node,
                                 Connection conn
                                 )
                                 throws Exception{


        // The node produces its result for the current apps name over the caller's connection.
        // This method neither opens nor returns the connection.
        CartFile cartFile =  node.getResult(bajaContext,
                                             page,
                                             getCurrentAppsName(bajaContext),
                                             conn
                                             );

        // When there is no result, no cart entry is added and the node keeps whatever key it had.
        // A non-null key is what later gives the row a view link and marks a data-provider entry
        // to remove on refresh.
        if(cartFile != null)
        {
          String key = OAMSupportUtil.addInfoFileToSupportFile(bajaContext,page,cartFile,true);
          node.setKey(key);
        }

  }

    /**
     * Handler for the load signature dynamic event
     */

    public static EventResult loadAppsSignatureDynamic(BajaContext bajaContext,
                                      Page page,
                                      PageEvent pe) throws Throwable

    {

        String methodName = "loadAppsSignatureDynamic";
        Connection conn = null;
        try
        {
            Logger.println(methodName,0);

            //first look in the stored signature object.
            AppsSignatureDynamic sdh =
                getAppsSigFromSession(bajaContext,page);

            // Order matters: nodes are loaded into the session object, then collected, and only
            // then does each node get a cart entry.
            sdh.getNodesFromFND_NODES();

            //collect all the nodes
            sdh.collectAll();

            AppsSignatureNode n = null;

            // One connection serves every node in the loop. It is returned once after the loop, or
            // in the catch if any step fails.
            conn = getAppsDatabaseConnection(bajaContext);

            for(int i = 0; i < sdh.size();i++)
            {
                n = sdh.get(i);

                addFileToSupportCart(bajaContext,page,n,conn);

                n.debug();

            }

             //close connection
            returnAppsDatabaseConnection(bajaContext,conn);
            // Cleared after return, so the catch block does not return the same connection a
            // second time if building the redirect fails.
            conn = null;

            Page redirectPage = RedirectUtils.getRedirectPage(bajaContext, page);

            return new EventResult(redirectPage);

        }
        catch(Exception e)
        {
            Logger.println(e,3);
            if(conn != null)
            {
                returnAppsDatabaseConnection(bajaContext,conn);
            }
            // The exception message goes to an error page instead of propagating. Nodes handled
            // before the failure keep their cart keys.
            return createErrorPage(bajaContext, e.getMessage());
        }


    }

  private static DataObject[] getTableRows(AppsSignatureDynamic dynamic,RenderingContext rc) throws Exception
  {
    String methodName = "getTableRows";
       BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
       Page page = BajaRenderingContext.getPage(rc);
         //setting table data
    Logger.println("In:"+clNm+"." + methodName,0);
    // Rows follow the node order of the signature object. Index i gives row i, shown as row number
    // i+1.
    int nds_size = dynamic.size();
    AppsSignatureNode n = null;
    DataObject[] tableData = new DataObject[nds_size];

    String viewEnabled = "false";
    String viewLogEnabled = "false";

    String status;
    for (int i = 0; i < nds_size; i++)
    {
      n = dynamic.get(i);

      ArrayMap m = new ArrayMap(MAP_COUNT);

      m.put("node_name",n.getNodeName());
      Logger.println(n.getNodeName(),0);

      m.put("node_id",n.getNodeId());
      Logger.println(n.getNodeId(),0);

      status = n.getStatus();
      //enable or disable the view log link
      // if log file is null
      viewEnabled = "false";
      viewLogEnabled = "false";
      String viewLogURL="";

      // Status mapping: null or "P" gives "Pending", and neither link. "S" gives "Complete" with
      // view enabled, plus a log link when a log path exists. "F" gives "Failed" with only the log
      // link, when a path exists. Any other code is shown unchanged with both flags "false". For
      // example, "f" with a log path gives "Failed", view "false" and log link "true".
      if(status != null && !status.equalsIgnoreCase("P"))
      {
        if(status.equalsIgnoreCase("S"))
        {
          status = "Complete";
          viewEnabled = "true";
          Logger.println("status="+status,0);
          Logger.println("node.getLogFilePath()="+n.getLogFilePath(),0);
          if(n.getLogFilePath() != null)
          {
            viewLogEnabled = "true";
            viewLogURL = n.getViewFileLink(bajaContext,page);
          }
        }
        else if(status.equalsIgnoreCase("F"))
        {
          status = "Failed";
          Logger.println("status="+status,0);
          Logger.println("node.getLogFilePath()="+n.getLogFilePath(),0);
          if(n.getLogFilePath() != null)
          {
            viewLogEnabled = "true";
            viewLogURL = n.getViewFileLink(bajaContext,page);
          }

        }
      }
      else
      {
        status = "Pending";
      }
      m.put("status",status);
      Logger.println(status,0);

      // Row numbers are 1-based: the node at index 0 is shown as row "1".
      m.put("row_number", String.valueOf(i+1));
      m.put("view_enabled", viewEnabled);
      m.put("view_log_enabled", viewLogEnabled);
      m.put("viewLog", viewLogURL);
      Logger.println(String.valueOf(i+1),0);

      String nodeKey = null;
      nodeKey = n.getKey();
      // A key exists only after addFileToSupportCart stored one for this node. The link opens the
      // fileReader page with the readFile event in a new window, passing the key and the current
      // apps name.
      if(nodeKey != null)
      {
         String linkURL = null;
        // Generate a link to the file reader page
        // and append the parameters to the link
        Hashtable parameters = new Hashtable();
        // add the current time as a unique id
        parameters.put("uid", String.valueOf(new Date().getTime()));

        parameters.put("key", nodeKey);
        parameters.put("target", getCurrentAppsName(bajaContext));

        linkURL = PageUtil.generatePageURL(true, bajaContext, "oam/support/fileReader", parameters, "readFile", null);

        m.put("view", "javascript:launchInNewWindow('"+linkURL+"')");
        m.put("showLink", "true");
      }
      else
      {
        m.put("showLink","false");
      }

         //get the refresh url
      // method: action, refreshDynamic
      // passing in the current location
      Hashtable reqParameters = new Hashtable();
      // Each row gets its own refresh link. It posts the refreshDynamic event to the current page,
      // with this node's id as "node_id", which refreshDynamic reads back.
      reqParameters.put("target",getCurrentAppsName(bajaContext));
      Hashtable metaDataHashtable = new Hashtable();

      metaDataHashtable.put("node_id",n.getNodeId());
      String url = null;

      url = PageUtil.generatePageURL(true, bajaContext,
                                page.getName(), reqParameters, "refreshDynamic",
                                metaDataHashtable);
      m.put("refreshLinkURL",url);
      tableData[i] = new DictionaryData(m);
    }

    Logger.println("Out:"+clNm+"." + methodName,0);
    return tableData;
  }

  private static String getTableHeader(String appsName, BajaContext context)
  {
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.SupportResourceBundle",         context.getLocaleContext().getLocale());
    return "Signature across nodes";
  }

  public static EventResult removeSelectedRows(BajaContext bajaContext,
                                      Page page,
                                      PageEvent pe) throws Throwable
  {
    AppsSignatureDynamic sdh =null;
    String mRowKey = null;
    String nodeId = null;
    sdh = getAppsSigFromSession(bajaContext, page);

    // For each index i below the node count, a "selected:i" parameter, when present, holds a row
    // index. That row's "node_id" parameter names the node to drop from the session object and
    // from the data provider.
    int selectedIndex=-1;
    // The count is taken once before the loop, so removals inside the loop do not shorten the
    // range of parameter indexes checked.
    int size = sdh.size();
    for (int i=0;i<size;i++)
    {
      //loop through has to do so because uix names are generated uniquely with
      //:<rownumber> appended
      mRowKey = pe.getParameter(UIX_TABLE+":selected:"+String.valueOf((i)));
      if (mRowKey != null)
      {
        // Integer.parseInt throws NumberFormatException on a non-numeric value, and that escapes
        // the handler.
        selectedIndex = Integer.parseInt(mRowKey);

        Logger.println(UIX_TABLE+":node_id:"+String.valueOf(selectedIndex),0);

        //the selected value is the row used in the node_id parameter name
        nodeId =
          pe.getParameter(UIX_TABLE+":node_id:"+String.valueOf(selectedIndex));

        Logger.println("node_id="+nodeId,0);


        //first remove from the signature collection
        AppsSignatureNode node = sdh.getNode(nodeId);

       sdh.remove(nodeId);
       String key = node.getKey();
       // Nodes that never produced a cart file have a null key and have no data-provider entry to
       // remove.
       if(key != null)
       {
         OAMSupportUtil.getDataProvider(bajaContext).removeDataProvider(key);
       }

      }
    }

    // Returns the same page, so the table re-renders from the reduced node list.
    return new EventResult(page);
  }

   /**
   * refresh the dynamic node
   */
  public static EventResult refreshDynamic(BajaContext bajaContext,
                                      Page page,
                                      PageEvent pe) throws Throwable
  {
    // The id arrives through the per-row refresh link built in getTableRows.
    String nodeId = pe.getParameter("node_id");
    Logger.println("refreshDynamic "+ " for "+nodeId,0);

    AppsSignatureDynamic sdh =
                    getAppsSigFromSession(bajaContext,page);

    AppsSignatureNode node = sdh.getNode(nodeId);

    //remove the data provider
    String key = node.getKey();

    OAMSupportUtil.getDataProvider(bajaContext).removeDataProvider(key);

    //refresh the apps node
    node.refresh();
    // The connection is taken only after the node is refreshed, and the finally block returns it
    // even if adding the cart file throws.
    Connection conn = getAppsDatabaseConnection(bajaContext);
    try
    {
    //add to the data provider
    addFileToSupportCart(bajaContext,page, node,conn);
    }
    finally
    {
    //close connection
    if(conn != null)
      returnAppsDatabaseConnection(bajaContext, conn);
    }

    return new EventResult(page);
  }

  public static EventResult refreshDynamicAll(BajaContext bajaContext,
                                      Page page,
                                      PageEvent pe) throws Throwable
  {
    Logger.println("refreshDynamicAll ",0);

    AppsSignatureDynamic sdh =
                    getAppsSigFromSession(bajaContext,page);

    AppsSignatureNode node = null;
    Connection conn = getAppsDatabaseConnection(bajaContext);
    try
    {
    // Every node is visited, but only nodes that isGCSActiveNode accepts on the shared connection
    // get their data-provider entry replaced. Unlike refreshDynamic, node.refresh() is not called
    // here.
    for(int i = 0; i < sdh.size();i++)
    {
        node = sdh.get(i);
        //only GCS active nodes are refreshed
        if(node.isGCSActiveNode(conn))
        {
          //remove the data provider if it exists
          String key = node.getKey();
          if(key != null)
          {
            OAMSupportUtil.getDataProvider(bajaContext).removeDataProvider(key);
          }

          //add to the data provider
          addFileToSupportCart(bajaContext,page, node,conn);
        }

    }

    }
    finally
    {
    if(conn != null)
      returnAppsDatabaseConnection(bajaContext, conn);
    }

    return new EventResult(page);
  }

  public static DictionaryData getTableDataMap(Exception error,
                                      String header,
                                      String tableDestPage,
                                      DataObject currentTable) throws NullPointerException
  {
    String methodName = "getTableDataMap";

    Logger.println("In:"+clNm+"." + methodName,0);
    ArrayMap m = new ArrayMap(4,4);
    // The "node" entry tells the consumer which keys are present. "errNode" comes with only
    // "errMsg", the exception's toString. "okNode" comes with "header", "tableDest" and
    // "currentTable", any of which may be null.
    if (error != null)
    {
      m.put("node","errNode");
      m.put("errMsg",error.toString());
    } else
    {
      m.put("node","okNode");
      m.put("header",header);
      m.put("tableDest",tableDestPage);
      m.put("currentTable",currentTable);

      Logger.println("NODE_KEY:okNode",0);
      Logger.println("HEADER:"+header,0);
      Logger.println("TABLE_DEST_KEY:"+tableDestPage,0);
      Logger.println("CURRENT_TABLE:"+currentTable,0);
    }

    Logger.println("Out:"+clNm+"." + methodName,0);
    return new DictionaryData(m);
  }
}
