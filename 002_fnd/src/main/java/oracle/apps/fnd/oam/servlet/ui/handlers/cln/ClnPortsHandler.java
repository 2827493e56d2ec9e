/*
 * Serves the data and events of a page that lists and edits ports. The ports come from getBObj,
 * which has two sources. With a "nodeName" page property, it uses a node's port list, loaded from
 * the applications context through a database connection and cached under a key built from the
 * container. Without one, it uses the ports of the current ClnTaskInterview. doValidate first
 * copies the submitted values into that list through maintainFormState, then validates. It stores
 * any errors in the page container under "VAL_ERR_DATA_KEY". getErrorData later hands those errors
 * to the renderer and removes them, so each set of errors is shown only once.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.bobj.cln.Port;
import oracle.apps.fnd.oam.bobj.cln.PortList;
import oracle.apps.fnd.oam.bobj.cln.PortValidationException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtNode;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * Stateless handler: every member is static, and per-user state lives in the container and cache
 * reached through ClnBaseHandler helpers.
 */
public class ClnPortsHandler extends ClnBaseHandler
{
  public static final String RCS_ID = "$Header: ClnPortsHandler.java 120.0 2005/05/07 10:07:59 appldev noship $";
  /**
   * When true, preparePortData writes entry and exit traces through Logger.systemOutPrintln.
   */
  private static boolean DEBUG = false;

  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnPortsHandler";
  public static final String pgNm = "oam.cln.ports";

  private static String START_INDEX        = pgNm + ".START_INDEX";
  public static final String CURRENT_BOBJ_KEY      = pgNm + ".CURRENT_BOBJ_KEY";

  private static final String P_BOBJ                = pgNm + ".BOBJ";

  private static final String UIX_TABLE      = "TBL";

  /**
   * Suffix appended to the container's "key" entry in getPortListForNode to form the cache key of
   * a node's port list.
   */
  private static final String KEY_PORT_LIST_FOR_NODE =   clNm + "KEY_PORT_LIST_FOR_NODE";
  private static int BLOCK_SIZE = 25;
  /**
   * Passed as the initial size of each row's ArrayMap in preparePortData.
   */
  private static int MAP_COUNT = 3;

  /**
   * Row keys: each table row carries the port name, display name and value under the three keys
   * after this one, all inside the data set stored under KEY_PORT_ITEM.
   */
  public static final String KEY_PORT_ITEM         = "p_i";
  public static final String KEY_PORT_NAME         = "p_name";
  public static final String KEY_PORT_DISP_NAME    = "p_disp_name";
  public static final String KEY_PORT_VALUE        = "p_value";

  /**
   * KEY_PORT_POOL holds the list of pool choices. KEY_PORT_POOL_VAL is the event parameter read by
   * doChangePortPool and also the data key of the current pool.
   */
  public static final String KEY_PORT_POOL         = "port_pool";
  public static final String KEY_PORT_POOL_VAL     = "pp";

  /**
   * KEY_PORT_DISABLE holds a Boolean and KEY_PORT_EDIT holds "Y" or "N"; only s_dbport gets TRUE
   * and "N".
   */
  public static final String KEY_PORT_DISABLE      = "port_disable";
  public static final String KEY_PORT_EDIT         = "port_edit";

  public ClnPortsHandler()
  {
    super();
  }

  /**
   * Applies the port pool chosen in the event to the ports (the database
   * port excluded) and redirects back to the page.
   * @return A EventResult.
   */
  public static EventResult doChangePortPool(BajaContext pContext,
                                             Page pPage,
                                             PageEvent pEvent)
         throws Throwable
     {
       EventResult lResult = null;
       String lMetricForm = null;
       PortList lBObj = null;

       try
       {
         lMetricForm = pEvent.getParameter(KEY_PORT_POOL_VAL);
         Logger.println("PORT POOL VAL FROM EVENT: " + lMetricForm, 0);
         // A missing or non-numeric parameter makes parseInt throw NumberFormatException, which
         // the catch below turns into an error page.
         int lPortPool = Integer.parseInt(lMetricForm);
         lBObj = getBObj(pContext,pPage);
         // The pool is applied through a list holding every port but s_dbport, so the database
         // port is left out of the pool change. The chosen number is then recorded on the full
         // list, where getPortsData reads it back.
         PortList lDBBObj = _filterOutDbPort(lBObj);
         lDBBObj.updatePortPool(lPortPool);
         lBObj.setPortPool(lPortPool);

         // Redirects to the same page with its own properties, so the next request renders the
         // updated port values.
         Page lPag = PageUtil.generateRedirectPage(pContext, pPage.getName(), pPage.getProperties());
         lResult = new EventResult(lPag);

       }catch(Exception iEx)
       {
         Logger.println(iEx, 3);
         lResult = createErrorPage(pContext, iEx.getMessage());
       }
       return lResult;
     }

     /**
      * Returns a new list holding all ports of the given list except the
      * database port.
      */
     private static final PortList _filterOutDbPort(PortList pPortList)
     {
       PortList lPorts = new PortList();

       // A null input yields an empty list rather than an exception.
       if(pPortList != null)
       {
         for(int i=0; i<pPortList.size(); i++)
         {
           Port lCurrentPort = pPortList.get(i);

           // The constant is on the left, so a port with a null name does not throw and is kept.
           if(!"s_dbport".equals(lCurrentPort.getName()))
           {
             lPorts.addToList(lCurrentPort);
           }
         }
       }

       return lPorts;
     }


  /**
   *
   * Validates the page data.  Will add any validation errors to the cache.
   */
  public static EventResult doValidate(BajaContext pContext,
                                       Page pPage,
                                       PageEvent pEvent)
      throws Throwable
  {
      String lInnerSpan = oamLogCntx(clNm, "doValidate", pContext);
      Logger.println(lInnerSpan, "In", 0);

     EventResult lResult = null;
     MessageData lData = null;

     Logger.println("NODE VALIDATE PORTS: printing Event", 0);
     print(pEvent);

     // Submitted values must reach the port list before validation; otherwise the list would be
     // checked with its previous values.
     maintainFormState(pContext, pPage, pEvent);
     Hashtable lCntnr = getContainer(pContext, pPage);

     // Returns the container's MessageData, creating it if absent, so validatePorts adds its
     // errors to the same object getErrorData later reads.
     lData = getValErrData(pContext, pPage);
     boolean lValErr = validatePorts(pContext, pPage,lData);

       if (lValErr == true)
       {
         // VAL_ERR_KEY is only ever put here, and only when errors were found.
         lCntnr.put("VAL_ERR_KEY", getTranslatedLabel(pContext,
         "CLN_VAL_ERR_MSG"));
         Logger.println("VAL ERROR: errData size: " + lData.getLength(), 0);
       }

     // The result stays on the same page; RESULT_CODE_KEY tells the caller whether validation
     // failed.
     lResult = new EventResult(pPage);
     lResult.setProperty("RESULT_CODE_KEY",
     (lValErr ? "RC_VAL_ERROR" : "RC_SUCCESS"));

     Logger.println(lInnerSpan, "Out", 0);
     return lResult;
   }



  /**
   * Validates the ports and adds a message for each invalid port to pData.
   * @return true if any validation error was found
   */
private static boolean validatePorts(BajaContext pContext,
                                        Page pPage,MessageData pData) throws Exception
  {
    boolean lValErr = false;

    String lMsg = null, lKey = null;

    PortList lBObj = getBObj(pContext,pPage);
    try{
      // Errors arrive as a PortValidationException carrying a Hashtable of port key to error code.
      // Any other exception propagates to the caller.
      lBObj.validate(false,null);
    }
    catch(PortValidationException iEx)
    {
      Logger.println(iEx, 3);
      Hashtable lErrHash = iEx.getErrors();
      // An exception with a null or empty error table leaves lValErr false, so the page is treated
      // as valid.
      if(lErrHash != null && lErrHash.size() > 0)
      {
        String lErrCode = null;
        lValErr = true;
        Enumeration lErrHashKeys = lErrHash.keys();
        while( lErrHashKeys.hasMoreElements() )
        {
          lKey = (String) lErrHashKeys.nextElement();
          lErrCode = (String) lErrHash.get(lKey);
          lMsg = lErrCode;

          // Only two codes are translated. For example, "VE_INVALID_PORT_RANGE" becomes the
          // CLN_VE_INVALID_PORT_RANGE label, while any other code is used unchanged as the message
          // text.
          if( lErrCode.equals("VE_INVALID_PORT_VAL") )
          {
            lMsg = getTranslatedLabel(pContext,
                          "CLN_VE_INVALID_PORT_VAL");
          }
          else if( lErrCode.equals("VE_INVALID_PORT_RANGE") )
          {
            lMsg = getTranslatedLabel(pContext,
                          "CLN_VE_INVALID_PORT_RANGE");
          }
          Logger.println("PORTS: FOUND VAL ERROR FOR PORT: " + lKey + ": " + lMsg, 0);
          // The message is keyed by the port key, so the page can attach it to that port's field.
          pData.addError(lKey,lMsg,null);
        }
      }
    }

     return lValErr;
  }

  /**
   * Reads the submitted HTTP parameters and updates the values of the
   * matching ports, so the form state is kept on the server side.
   *
   * @param pContext
   * @param pPage
   * @param pEvent
   */
  public static void maintainFormState(  BajaContext pContext,
                                         Page        pPage,
                                         PageEvent   pEvent)
     throws Throwable
  {
    String lInnerSpan = oamLogCntx(clNm, "maintainFormState", pContext);
    Logger.println(lInnerSpan, "In", 0);

    getContainer(pContext);

       PortList lBObj = getBObj(pContext,pPage);
       PageUtil.getDecodedPageProperty(pContext, pPage, "target");

       String lName = null, lValue = null;
       Enumeration lParms = pEvent.getParameterNames();
       while (lParms.hasMoreElements())
       {
         lName = (String)lParms.nextElement();
         lValue = pEvent.getParameter(lName);

         // Every request parameter is offered to the port list, not only port fields; matching the
         // name to a port is left to PortList.updatePortValue.
         lBObj.updatePortValue(lName,lValue,false);
       }

    Logger.println(lInnerSpan, "Out", 0);
  }



  /**
   * Data provider for the validation error region: it publishes the pending MessageData under
   * "VAL_ERR_DATA_KEY" and then clears it from the container.
   */
  public static DataObject getErrorData(RenderingContext pRC,
                                        String pName,
                                        String pType)
  {
    BajaContext lContext        = BajaRenderingContext.getBajaContext(pRC);
    Page lCurrentPage           = BajaRenderingContext.getPage(pRC);

    getContainer(lContext, lCurrentPage);
    DictionaryData lReturnData = new DictionaryData();
    // getValErrData creates the MessageData when absent, so lData is never null at this point.
    MessageData lData = getValErrData(lContext,lCurrentPage);
    Logger.println("ERR DATA LENGTH: " + lData.getLength(), 0);
    if(lData != null)
    {
      Logger.println("PORTS HANDLER:  Found val err string", 0);
      lReturnData.put("VAL_ERR_DATA_KEY",lData);
    }
    else
    {
      Logger.println("Did not find validation error", 0);
    }
    // Removing the errors after reading them means a later render, with no new validation, starts
    // without errors.
    removeValErrData(lContext,lCurrentPage);

    return lReturnData;
  }


  /**
   *
   * Returns the data used to render the ports page.
   *
   * @param pRC The Rendering Context object containing the context to use.
   * @param pName The name of the item to retrieve.
   * @param pType The datatypes, which may be null.
   */
 public static DataObject getPortsData(RenderingContext pRC,
                                        String           pName,
                                        String           pType )
  {
   String lM = "getPortsData";
   String lInnerSpan = oamLogCntx(clNm, lM, pRC);
   Logger.println(lInnerSpan, "In", 1);

   BajaContext lContext        = BajaRenderingContext.getBajaContext(pRC);
   Page lCurrentPage           = BajaRenderingContext.getPage(pRC);

   // Page properties such as "nodeName" are read from the decoded page from here on.
   lCurrentPage = PageUtil.getDecodedPage(lContext, lCurrentPage);

   Exception lException        = null;
   DictionaryData lReturnData  = null;
   PortList lBObj = null;

   try
   {
   getContainer(lContext);

   lBObj = getBObj(lContext, lCurrentPage);

   lReturnData = preparePortData(lBObj, lContext, lCurrentPage);
   lReturnData.put(KEY_PORT_POOL,preparePortPoolValList(lContext,lCurrentPage));
   // The current pool is published as a string so it matches the "code" values "0" to "99" of the
   // pool choice list.
   lReturnData.put(KEY_PORT_POOL_VAL, String.valueOf(lBObj.getPortPool()));

   //check to see if we found items, if none inform the user
      if (lBObj.isEmpty())
      {
        Logger.println("CLNPORTS: No Ports Found ...", 0);
        lReturnData.put("renderNoPortsFoundMsg", Boolean.TRUE);
      }
      else
      {
        lReturnData.put("renderNoPortsFoundMsg", Boolean.FALSE);
      }

   }
   catch (Exception iEx)
   {
       Logger.println(iEx, 3);
       lException = iEx;
   }

   // If getBObj or a later step throws, lReturnData may be null or partly filled; getDataMap
   // receives both it and the exception.
   DictionaryData lMap2Rtn = getDataMap(lException, lReturnData);
   OAMSupportUtil.savePage(pRC, clNm + ".getPortsData",
                                                  lMap2Rtn);
   Logger.println(lInnerSpan, "Out", 1);
   return lMap2Rtn;
  }


  /**
   * Get me the ValErrData from Cache ... used to render validation err
   * whenever validation fails
   * @param pContext
   * @param pPage
   * @return
   */
  protected static MessageData getValErrData(BajaContext pContext,
                                                Page pPage) {
    Logger.println("PORTS: IN: getValErrData", 0);
    MessageData lData = null;
    Hashtable lCntnr = getContainer(pContext, pPage);
    String lV = "VAL_ERR_DATA_KEY";
    lData = (MessageData) lCntnr.get(lV);
    // Created lazily and stored in the container, so errors added by the caller to the returned
    // object stay visible to later requests until removeValErrData runs.
    if (lData == null) {
      lData = new MessageData();
      lCntnr.put(lV, lData);
      Logger.println("PORTS: Created new MessageData", 0);
    }
    else
    {
      Logger.println("PORTS: Returning existing MessageData of size: " + lData.getLength(), 0);
    }
    Logger.println("PORTS: OUT: getValErrData", 0);
    return lData;
  }


   /**
    * Drops the pending validation errors; getErrorData calls this after publishing them.
    */
   protected static void removeValErrData(BajaContext pContext,
                                              Page pPage) {
      Hashtable lCntnr = getContainer(pContext, pPage);
      String lV = "VAL_ERR_DATA_KEY";
      lCntnr.remove(lV);
    }




   // Helper methods >>>

  /**
   * Builds the table data for the given ports, leaving out deprecated ports
   * and the active web port. The database port is rendered read only.
   *
   * @param  pPortList The ports.
   * @return the port rows under KEY_PORT_ITEM.
   */
  private static DictionaryData preparePortData(PortList  pPortList,
                                                BajaContext pContext,
                                                Page        pPage)
  {

    String        lMethodName  = "preparePortData";
    DataObject[] lDlOutputArr  = null;
    ArrayMap lChannel  = null;
    ArrayDataSet lArrayDS = null;
    DictionaryData lReturnDD = null;
    ArrayMap lDictMap = null;
    pContext.getLocaleContext().getLocale();
    boolean isDeprecated = false;

    if(DEBUG)
    {
     Logger.systemOutPrintln("In:"+clNm+"."+lMethodName);
    }

    // Two passes over the list: the first counts the ports to hide so the output array can be
    // sized exactly, and the second fills it.
    int lListSize = pPortList.size();
    int id=0;

      pPortList.getList();
      // count the ports that are not rendered
      for(int i=0; i<lListSize; i++ )
      {
        Port lPort = pPortList.get(i);
        String lListName = lPort.getName();
        if(lPort.getIsDeprecated())
        {
          // A port is hidden if it is deprecated or named s_active_webport. A deprecated
          // s_active_webport is counted once here and skipped once below, so both passes agree.
          id++;
        }
        else if(!JavaUtil.isNullOrEmpty(lListName) &&
                lListName.equals("s_active_webport"))
        {
          id++;
        }
      }

    if(DEBUG){Logger.systemOutPrintln("Input List Size:"+lListSize);}
    // Example: 10 ports with 2 deprecated and one s_active_webport give 7 rows. Both loops must
    // skip exactly the same ports, or p would run past the array or leave trailing nulls.
    int lOutputArrSize = lListSize-id;
    lDlOutputArr = new DataObject[lOutputArrSize];
    getContainer(pContext);
    int p=0;
     for(int i=0; i<lListSize; i++ )
     {
       Port lPort = pPortList.get(i);
       String lNme = lPort.getName();

       isDeprecated = lPort.getIsDeprecated();
       if(isDeprecated)
       {
         continue;
       }
       if(!JavaUtil.isNullOrEmpty(lNme) && lNme.equals("s_active_webport"))
       {
         continue;
       }

       lChannel = new ArrayMap(MAP_COUNT);
       lChannel.put(KEY_PORT_NAME,       lNme);
       lChannel.put(KEY_PORT_DISP_NAME,  lPort.getDispName());
       lChannel.put(KEY_PORT_VALUE,      lPort.getValue());
       Boolean lDb = Boolean.FALSE;
       String lPortEdit = "Y";

       // The database port is shown disabled and not editable, which matches doChangePortPool
       // leaving it out of pool changes.
       if(lNme.equals("s_dbport"))
       {
         lDb = Boolean.TRUE;
         lPortEdit = "N";
       }

       lChannel.put(KEY_PORT_DISABLE,    lDb);
       lChannel.put(KEY_PORT_EDIT,       lPortEdit);

       // Save this one to the table
       lDlOutputArr[p] = new DictionaryData(lChannel);
       p++;
     }
     // The rows are wrapped in one data set stored under KEY_PORT_ITEM, which is the only entry of
     // the returned dictionary.
     lArrayDS = new ArrayDataSet(lDlOutputArr);
     lDictMap = new ArrayMap();
     lDictMap.put(KEY_PORT_ITEM, lArrayDS);

     if(DEBUG)
     {
        Logger.systemOutPrintln("Out:"+clNm+"."+lMethodName);
     }
     lReturnDD = new DictionaryData(lDictMap);

    return lReturnDD;
  }

  public static DataObjectList preparePortPoolValList(BajaContext pContext,
                                                      Page pPage) throws Exception {

  DataObjectList list = null;
  
  // 100 choices; each has the same code and meaning, so row 7 is {"code":"7","meaning":"7"}.
  String[][] plgName_IE = new String[100][2];

  // Port pool values 0 to 99, code and meaning alike
 for (int i = 0; i < (plgName_IE.length); i++)
 {
   plgName_IE[i][0] = String.valueOf(i);
   plgName_IE[i][1] = String.valueOf(i);
 }

 String lCode = null;
 String lMeaning = null;
 DataObject[] plgName = new DataObject[plgName_IE.length];
 for (int i = 0; i < (plgName_IE.length); i++)
  {
    lCode = plgName_IE[i][0];
    lMeaning = plgName_IE[i][1];
    ArrayMap lMap = new ArrayMap(2);
    lMap.put("code", lCode);
    lMap.put("meaning", lMeaning);

    Logger.println("ADDED PORT POOL VAL: " + lCode, 0);

    plgName[i] = new DictionaryData(lMap);
  }


  list = new ArrayDataSet(plgName);

  return list;
}


  /**
   * Returns the port list of the node named by the page property "nodeName",
   * or the ports of the current clone task interview if no node is given.
   *
   * @param pContext
   * @param pPage
   * @return
   */
  private static PortList getBObj(BajaContext pContext,
                                   Page pPage)
     throws Exception
  {
    final String lMethod = "getBObj";
    String lSpan = oamLogCntx(clNm, lMethod, pContext);
    Logger.println(lSpan, "In", 1);

    PortList lBObj = null;
    PortList lClnTaskInterview_Ports = null;
    // A non-empty "nodeName" property selects the per-node list; otherwise the ports belong to the
    // ClnTaskInterview object of the current page.
    String lNodeName = pPage.getProperty("nodeName");
    if(!JavaUtil.isNullOrEmpty(lNodeName))
    {
      //fetch nodeSpecific info for node
      lBObj = getPortListForNode(pContext,pPage,lNodeName);
    }
    else
    {
      ClnTaskInterview lCtBObj = getClnTaskInterviewBObj(pContext, pPage);
      lClnTaskInterview_Ports = lCtBObj.getPorts();
      lBObj = lClnTaskInterview_Ports;
    }
    return lBObj;
  }

  private static final PortList getPortListForNode(BajaContext pContext,
                                     Page pPage,
                                     String pNodeName)
    throws Exception
  {
    Connection lConn = null;
    String lInnerSpan = oamLogCntx(clNm, "getPortListForNode", pContext);
    Logger.println(lInnerSpan, "In", 1);

    PortList lPortList = null;
    String lParentCntx = null;

    // The cache key is the container's "key" entry joined with KEY_PORT_LIST_FOR_NODE. On a hit,
    // the rest of the method is skipped and no database connection is taken.
    String lKey = (String) getContainer(pContext).get("key");
    lKey = append(lKey, KEY_PORT_LIST_FOR_NODE);

    lPortList = (PortList) getCachedObject(pContext, lKey);

    if (lPortList == null)
    {
      // The "target" property names the context whose applications database connection is used to
      // read the node's settings.
      lParentCntx = pPage.getProperty("target");

      if (lPortList == null)
      {
        Logger.println(lInnerSpan, "lBObj == null", 1);
        Logger.println(lInnerSpan, "lBOBJkey=" + lKey, 1);
        lPortList = new PortList();
      }

      lConn = getAppsDatabaseConnection(pContext, lParentCntx);
      CtxtSearchUtil lCtxtSearchUtil = new CtxtSearchUtil();
      // Loads context settings for tier "A" and the given node, which populate then uses to fill
      // the port list.
      lCtxtSearchUtil.initialize(lConn,"A",pNodeName);
      lPortList.populate(lCtxtSearchUtil);

      CtxtNode lCtxtNode = lCtxtSearchUtil.getCtxtNode("s_dbhost", "A",pNodeName);
      if (lCtxtNode != null)
      {
        //modify portlist to remove dbport if lCtxtNode value is different from pNodeName
        String lCtxtNodeVal = lCtxtNode.getValue();

        // When the context's s_dbhost value differs from the node name according to
        // JavaUtil.compare, s_dbport is removed, so only the node that hosts the database lists a
        // database port.
        int lCompVal = JavaUtil.compare(lCtxtNodeVal, pNodeName, true);

        if (lCompVal != 0)
        {
          Logger.println(lInnerSpan, "Differ Db Host=" + lCtxtNodeVal +
              "...NodeName=" + pNodeName +
              "..so removing Dbhost port", 1);
          Port lDbPort = lPortList.get("s_dbport");
          lPortList.removeFromList(lDbPort);
        }
      }

      returnAppsDatabaseConnection(pContext, lConn);
      // The filled list is cached under lKey with lifetime argument 120000L, so later renders and
      // events reuse the same PortList object and the edits made to it.
      setCachedObject(pContext, lKey, lPortList, 120000L);
    }

    Logger.println(lInnerSpan, "Out", 1);
    return lPortList;
  }

}
