package oracle.apps.fnd.wf.oam.handlers;

import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.wf.oam.bobj.agent.WfEcxMsgQueue;
import oracle.apps.fnd.wf.oam.bobj.agent.WfEventTQueue;
import oracle.apps.fnd.wf.oam.bobj.util.WfQuery;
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
 * Reads event and queue message payloads from the target database. It either sends them as a file
 * download (doValidateParams) or returns them as escaped text for display in a page (getXMLData).
 */
public class WfViewXMLHandler  extends WfHandler {

  public static final String RCS_ID =
      "$Header: WfViewXMLHandler.java 120.0 2005/05/07 11:29:39 buildsys noship $";

  public static String clNm =
            "oracle.apps.fnd.wf.oam.handlers.WfViewXMLHandler";
  public static final String REFRESH_KEY =
      clNm + "REFRESH_NAME";

  public static final String QUEUE_TABLE = "qtable";
  public static final String MSGID = "id";
  public static final String OBJECT_TYPE = "type";
  public static final String EVENT_ATTR = "eventattr";
  public static final String ITEM_TYPE = "itemtype";
  public static final String ITEM_KEY = "itemkey";
  public static final String MIME_TYPE = "mime";


  /**
   * Downloads the XML data of an item attribute or a queue message.
   * @param bc BajaContext
   * @param p Page
   * @param pe PageEvent
   * @return EventResult
   * @exception java.lang.Throwable If any error occurs
   */
  public static EventResult doValidateParams(BajaContext bc, Page p,
                                             PageEvent pe) throws
      Throwable{

    String mName = "doValidateParams";
    String oamCntx = oamLogCntx(clNm, mName, bc);
    Logger.println(oamCntx, "In", 0);
    EventResult er = null;

    //
    // Decode the page.
    //
    PageUtil.getDecodedPage(bc, p);

    //
    // Get the Params passed to this page.
    //

    String targetServer  = null;
    Connection conn = null;

    // When source is neither ITEMDATA nor MSGDATA, an empty string is downloaded.
    String XMLstring = "";
    String fn_suffix = "_xml";

    try
    {
      targetServer = p.getProperty("target");
      String sourceType = pe.getParameter("source");
      String mimeType = pe.getParameter(MIME_TYPE);
      conn =
          getAppsDatabaseConnection(bc, targetServer);
      // The literal is compared first, so a null source matches no branch.
      if ("ITEMDATA".equals(sourceType))
      {
        String eventAttrName = pe.getParameter(EVENT_ATTR);
        String itemType = pe.getParameter(ITEM_TYPE);
        String itemKey = pe.getParameter(ITEM_KEY);
        XMLstring = getClobFromDB(eventAttrName,
                                  itemType,
                                  itemKey,
                                  conn);
      }
      if ("MSGDATA".equals(sourceType))
      {
        String queueName = pe.getParameter(QUEUE_TABLE);
        String msgId = pe.getParameter(MSGID);
        XMLstring = getClobFromDB(queueName, msgId, conn);

      }
      er = StorageUtil.doDownloadFileByMimeType(bc, p, fn_suffix, null,
          XMLstring, null,
          mimeType);
    }//try-block
    catch (Exception e)
    {
      Logger.println(e, 1);
      er = createErrorPage(bc, e.getMessage());
    }
    finally
    {
     if (conn != null) {
       returnAppsDatabaseConnection(bc, conn);
     }
     Logger.println(oamCntx, "Out", 1);
    }

    return er;

  }


  /**
    * Fill the header of the This page with application name appended to it.
    */

  public static DataObject getPageHeader(RenderingContext rc,
                                         String        pk,
                                         String        rk) {

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);

    // Initialize property keys & values.
    String clKey      = null;
    String methKey    = null;
    String headStr    = null;

    // Construct the list of dataobject properties.
    ArrayMap dataProps = new ArrayMap(1,1);

    // Get the Locale .
    Locale loc = bc.getLocaleContext().getLocale();
    ResourceBundle wrb = ResourceBundle.getBundle(
                                    "oracle.apps.fnd.wf.oam.resources.WfResourceBundle", loc);

    //
    // Get the Required Information
    //

    // Target : The Server whose data is viewed
    String targetServer = null;

    try {
      //Get the target
      targetServer = BajaRenderingContext.getPage(rc).
          getProperty("target");

      // A target on the page is remembered as the current one. When the page has none, the last
      // remembered target is used.
      if (targetServer != null) {
        setCurrentAppsName(rc, targetServer);
      }
      else {
        targetServer = getCurrentAppsName(rc);
      }

      //Check the target name.
      checkAppsName(targetServer, bc);

      String pageHeader = wrb.getString("WF_AA_VIEW_XML");

      // The target server fills {1} of the bundle pattern.
      Object[] args = new Object[]
          {headStr, targetServer};

      // Fill the page header with target server name.
      pageHeader = new MessageFormat(pageHeader).format(args);

      dataProps.put("header", pageHeader);

    }
    catch (Exception driverEx) {
      // On any failure the header is left out, but the page data is still saved and returned.
      ;
    }
    DictionaryData pageData = new DictionaryData(dataProps);

    // Save page data before returning.
    OAMSupportUtil.savePage(rc, clNm + ".getPageHeader", pageData);

    return pageData;

  }//getPageHeader


  /**
   * Function to get XML data into JSP for Manual view.
   * @param rc RenderingContext
   * @param key String
   * @param data String
   * @return DataObject
   */
  public static DataObject getXMLData(RenderingContext rc, String key, String data) 
  {
    String mName = "getXMLData";
    String oamCntx = oamLogCntx(clNm, mName, rc);
    Logger.println(oamCntx, "In", 0);

    Exception e = null;

    // Initialize property keys & values.
    Connection conn = null;
    ResultSet res = null;
    PreparedStatement ps = null;
    Clob XMLclob = null;
    String clKey      = null;
    String methKey    = null;


    // Construct the list of dataobject properties.
    ArrayMap dataProps = new ArrayMap();

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);

    try
    { 
       String objtype = p.getProperty(OBJECT_TYPE);
       String targetServer =
            p.getProperty("target");
        conn = getAppsDatabaseConnection(bc, targetServer);

        String sql = "";
        String qtable = p.getProperty(QUEUE_TABLE);
        String msgid = p.getProperty(MSGID);

        // The object type selects the SQL for the queue table. Every statement takes the message
        // id as its only parameter.
        if (objtype.equals("ECXMSG"))
        {
           sql = WfEcxMsgQueue.getXMLSql(qtable);
        }
        if (objtype.equals("WF_EVENT_T"))
        {
           sql = WfEventTQueue.getXMLSql(qtable);
        }
        if (objtype.equals("AQ$_JMS_TEXT_MESSAGE"))
        {
           sql = WfEventTQueue.getXMLSqlforAqmsg(qtable);
        }
        ps = conn.prepareStatement(sql);
        ps.setString(1,msgid);
        res = ps.executeQuery();
        if (res.next())
        {
           XMLclob = res.getClob(1);
        }
        else
        {
           Logger.println("ERROR! msg not retrieved!",0);
        }
        // The whole CLOB is read in one call. CLOB positions start at 1, and the length is
        // narrowed to int.
        int length = (new Long(XMLclob.length())).intValue();
        StringBuffer result = new StringBuffer();
        String str_clob = XMLclob.getSubString(1L, length);
        boolean xmlnode = false;
        // Text that begins with '<' after trimming is wrapped in <pre>, which keeps its line
        // breaks and indentation. Both branches escape markup first.
        if (str_clob.trim().startsWith("<"))
        {
          xmlnode = true;
        }
        if (xmlnode)
        {
          String xmlstart = "<pre>";
          String xmlend = "</pre>";
          result.append(xmlstart);
          result.append(escapeMarkup(str_clob));
          result.append(xmlend);
          String Tmp_str_Xml = result.toString();

          dataProps.put("xml_data", Tmp_str_Xml);
          debugPrint("xml",Tmp_str_Xml);
        }
        else
        {
          String Tmp_str_Txt = escapeMarkup(str_clob);
          dataProps.put("xml_data",Tmp_str_Txt);
          debugPrint("xml",Tmp_str_Txt);
        }

    } 
    catch(Exception ex)
    {
        e = ex;
        debugPrint("Exception",ex.getMessage());
        Logger.println(e, 3);
    }
    finally
    {
        // Close the connection
        try
        {
      	      if (res != null){
                  res.close();
              }
      	      if (ps != null){
                  ps.close();
              }
              if (conn != null){
                  returnAppsDatabaseConnection(bc, conn);
              }
        }
        catch(Exception ex)
        {
      	    // A failure while releasing resources is also reported as an error.
      	    e = ex;
      	    debugPrint("Exception",ex.getMessage());
        }
    }

    // The "node" value selects the ok or error display, and errMsg carries the exception text.
    if (e != null)
    {
      dataProps.put("node","errNode");
      dataProps.put("errMsg",e.toString());
      debugPrint("errMsg",e.toString());
    }
    else
    {
      dataProps.put("node","okNode");
      debugPrint("node","okNode");
    }
    DictionaryData detailsPageData = new DictionaryData(dataProps);

    detailsPageData.put("updateTime", 
              WfSystemStatusHandler.getLastUpdateTime(bc));

    OAMSupportUtil.savePage(rc, clNm + ".getXMLData", detailsPageData);
    Logger.println(oamCntx, "Out", 0);
    return detailsPageData;
  }

  /**
   * Gets the event data CLOB of an item attribute.
   *
   * @param attrName String event attribute name
   * @param attrvalue String item type
   * @param attrName3 String item key
   * @param conn Connection
   * @return String
   * @exception java.lang.Exception If any error occurs
   */
    public static String getClobFromDB(String attrName,
                                       String attrvalue,
                                       String attrName3,
                                       Connection conn) throws
      Exception {

    String mName = "getClobFromDB";
    Logger.println(mName, "In", 0);

    CallableStatement cs = null;
    cs = conn.prepareCall(WfQuery.getEventDataSql(
        "ITEMDATA"));
    // Parameter 1 is the CLOB result and 2 to 4 are inputs. Their order must match the ITEMDATA
    // statement from WfQuery.
    cs.registerOutParameter(1, Types.CLOB);
    cs.setString(2, attrName);
    cs.setString(3, attrvalue);
    cs.setString(4, attrName3);

    cs.execute();
    Clob XMLclob = cs.getClob(1);
    cs.close();
    String Payload;
    Payload = XMLclob.getSubString(1,(new Long(XMLclob.length())).intValue());
    Logger.println(mName, "Out", 0);
    return Payload;
  }

  /**
   * Gets the event data CLOB of a queue message.
   *
   * @param attrName String queue table
   * @param attrvalue String message id
   * @param conn Connection
   * @return String
   * @exception java.lang.Exception If any error occurs
   */
    public static String getClobFromDB(String attrName,
                                       String attrvalue, 
                                       Connection conn) throws
      Exception {

    String mName = "getClobFromDB";
    Logger.println(mName, "In", 0);
    CallableStatement cs = null;
    String sqlString = WfQuery.getEventDataSql("MSGDATA");
    Logger.println("sqlString   " + sqlString, 0);
    cs = conn.prepareCall(sqlString);
    cs.registerOutParameter(1, Types.CLOB);
    // The message id binds to 2 and the queue table to 3, which is the reverse of the argument
    // order.
    cs.setString(2, attrvalue);
    cs.setString(3, attrName);
    cs.execute();
    Clob XMLclob = cs.getClob(1);
    cs.close();
    String Payload;
    Payload = XMLclob.getSubString(1,(new Long(XMLclob.length())).intValue());
    Logger.println(mName, "Out", 0);
    return Payload;
  }


  /**
   * Debug output hook; prints nothing.
   * @param prm parameter name
   * @param val parameter value
   */
  public static void debugPrint(String prm, String val)
  {
  }

  /**
   * Encodes text so that it is shown as is inside an HTML page.
   * @param s text to encode
   * @return String
   */
  private static String escapeMarkup(String s)
  {
    // Each character is handled once, so replacements are never escaped again. For example, "a<b &
    // c" becomes "a&lt;b &amp; c". Single quotes are left as they are.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }


} //class WfViewXMLHandler
