/*
 * Gathers the data that a queue detail page renders. getDetailData reads the decoded page's "q"
 * and "target" properties through getBObj, which splits the queue name into schema and agent parts
 * and loads the queue's details over a borrowed apps database connection. Each field goes into a
 * map under a fixed key, and blank text or negative numbers are replaced by a localized fallback
 * string. A "node" entry of "okNode" or "errNode" tells the consumer which branch to show.
 * getTableHeader separately formats a localized header around the page's target.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.wf.oam.bobj.agent.WfQueueDetail;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WfQueueDetailHandler extends WfHandler
{
  public static final String RCS_ID = "$Header: WfQueueDetailHandler.java 120.2 2010/08/26 09:22:06 devuser ship $";

  //Class Variables
  private static boolean DEBUG = false;

  //Class Name
  public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfQueueDetailHandler";

  //Map Keys
  private static final String Q_OWNER = "qowner";
  private static final String Q_NAME = "qname";
  private static final String Q_TABLE = "qtable";
  private static final String Q_ID = "qid";
  private static final String Q_TYPE = "qtype";
  private static final String Q_MAX_RETRIES = "qmaxretries";
  private static final String Q_RETRY_INTERVAL = "qretryinterval";
  private static final String Q_ENQ_ENABLED = "qenqenabled";
  private static final String Q_DEQ_ENABLED = "qdeqenabled";
  private static final String Q_RETENTION = "qretention";
  private static final String Q_USER_COMMENT = "qusercomment";

  /**
   * Resource key for the localized text shown in place of any missing value.
   */
  private static final String NA_KEY = "WF_AA_NA";

  //Default Constructor
  public WfQueueDetailHandler()
  {
  }

  /**
   * Returns a map of display strings for one queue, and never throws. On success "node" is
   * "okNode". On any failure "node" is "errNode" and "errMsg" holds the exception text.
   */
  public static DataObject getDetailData(RenderingContext rcx,
                                         String contents,
                                         String source)
  {
    BajaContext bcx;
    Page page;
    Page p;
    // Stays null unless the try block throws, and it alone decides which node is reported after
    // the catch.
    Exception e = null;
    WfQueueDetail bObj;

    ResourceBundle mesgRB;
    ArrayMap data = new ArrayMap();

    String NA;
    String str;
    String pattern;
    String qRetentionStr;
    String qEnqDeqStr;
    String qUserComment;
    int retries;
    int retryInterval;

    try
    {
      bcx = BajaRenderingContext.getBajaContext(rcx);
      page = BajaRenderingContext.getPage(rcx);
      p = PageUtil.getDecodedPage(bcx, page);

      //get the translated text strings
      mesgRB = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                        bcx.getLocaleContext().getLocale());
      //get the translated string for N/A
      NA = mesgRB.getString(NA_KEY);

      //get the details for the current Queue
      bObj = getBObj(bcx, p);

      // A null result is turned into an exception so that it reaches the same errNode path as
      // every other failure.
      if (bObj == null)
        throw new Exception("WfQueueDetail Object not Found");

      data.put(Q_OWNER, bObj.getOwner());
      data.put(Q_NAME, bObj.getName());
      data.put(Q_TABLE, bObj.getQTable());
      data.put(Q_ID, String.valueOf(bObj.getQID()));

      if (JavaUtil.isNullOrEmpty((str = bObj.getQType())))
        data.put(Q_TYPE, NA);
      else
        data.put(Q_TYPE, str);

      // Negative counts are treated as unset, so -1 shows the fallback text while 0 shows "0".
      if ((retries = bObj.getMaxRetries()) >= 0)
        str = String.valueOf(retries);
      else
        str = NA;
      data.put(Q_MAX_RETRIES, str);

      // A non-negative interval such as 30 is passed as the first argument to the WF_N_SECONDS
      // pattern, while a negative one falls back.
      if ((retryInterval = bObj.getRetryDelay()) >= 0)
      {
        str = String.valueOf(retryInterval);
        pattern = mesgRB.getString("WF_N_SECONDS");
        Object[] margs = {str};
        MessageFormat formatter = new MessageFormat(pattern);
        str = formatter.format(margs);
      }
      else
        str = NA;
      data.put(Q_RETRY_INTERVAL, str);

      // The enqueue and dequeue flags are shown as returned, or as the fallback when null or
      // empty.
      if (JavaUtil.isNullOrEmpty((qEnqDeqStr = bObj.getEnqueueEnabled())))
        data.put(Q_ENQ_ENABLED, NA);
      else
        data.put(Q_ENQ_ENABLED, qEnqDeqStr);

      if (JavaUtil.isNullOrEmpty((qEnqDeqStr = bObj.getDequeueEnabled())))
        data.put(Q_DEQ_ENABLED, NA);
      else
        data.put(Q_DEQ_ENABLED, qEnqDeqStr);

      if (JavaUtil.isNullOrEmpty((qRetentionStr = bObj.getRetention())))
        data.put(Q_RETENTION, NA);
      else
        data.put(Q_RETENTION, qRetentionStr);

      if (JavaUtil.isNullOrEmpty((qUserComment = bObj.getUserComment())))
        data.put(Q_USER_COMMENT, NA);
      else
        data.put(Q_USER_COMMENT, qUserComment);

    }
    catch (Exception ex)
    {
      // The map is not cleared here, so fields stored before the failure stay in the result next
      // to errMsg.
      e = ex;

      Logger.println(ex, 3);

      if (DEBUG)
        Logger.println("*** EXCEPTION: " + ex.getMessage(), 1);
    }

    if (e != null)
    {
      data.put("node", "errNode");
      data.put("errMsg", e.toString());
    }
    else
      data.put("node", "okNode");

    return new DictionaryData(data);

  }

  /**
   * Builds a one-entry map holding the header text. Unlike getDetailData, it catches nothing, so a
   * missing resource key propagates to the caller.
   */
  public static DataObject getTableHeader(RenderingContext rcx,
                                    String val,
                                    String source)
  {
    BajaContext bcx;
    Page p;
    String target;
    String methodName = "getTableHeader";

    ResourceBundle rb;
    String headerPattern;
    String header;
    ArrayMap data;

    if (DEBUG)
    {
      Logger.println("In:"+clNm+"."+methodName, 0);
    }

    bcx = BajaRenderingContext.getBajaContext(rcx);
    p = PageUtil.getDecodedPage(bcx, BajaRenderingContext.getPage(rcx));
    // If the page has no target property, MessageFormat writes the null argument as "null" in the
    // header.
    target = p.getProperty("target");
    rb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                  bcx.getLocaleContext().getLocale());
    headerPattern = rb.getString("WF_AA_Q_DETAIL_HEADER");
    Object[] margs = {target};
    MessageFormat formatter = new MessageFormat(headerPattern);
    header = formatter.format(margs);

    data = new ArrayMap(1);
    data.put("header", header);

    return new DictionaryData(data);

  } // end of getTableHeader method

  /**
   * Builds the queue detail from the page's "q" and "target" properties. Exceptions propagate to
   * the caller, but only after the connection has been handed back.
   */
  protected static WfQueueDetail getBObj(BajaContext bcx, Page page)
    throws Exception
  {
    WfQueueDetail bObj;
    Connection c;
    String queue;
    String target;
    String methodName = "getBObj";
    String lBlank = oamLogCntx(clNm, methodName, bcx);
    Logger.println(lBlank, "In", 1);

    getContainer(bcx);

    queue = page.getProperty("q");
    target = page.getProperty("target");

    bObj = new WfQueueDetail(getSchema(queue), getAgent(queue));

    c = getAppsDatabaseConnection(bcx, target);
    try
    {
      bObj.retrieveQueueDetail(c);
    }
    finally
    {
      // The connection is returned in finally even when retrieveQueueDetail throws.
      returnAppsDatabaseConnection(bcx, c);
    }

    Logger.println(lBlank, "Out", 1);

    return bObj;
  }

  /**
   * Returns the text before the first dot, so "OWNER.QUEUE" gives "OWNER" and "A.B.C" gives "A". A
   * name without a dot is returned whole, and null or empty input gives null.
   */
  protected static String getSchema(String name)
  {
    int loc;
    String qName;
    String returnStr = null;

    qName = name;

    if (!JavaUtil.isNullOrEmpty(qName))
    {
      loc = qName.indexOf(".");

      if (loc >= 0)
      {
        returnStr = qName.substring(0, loc);
      }
      else
      {
        returnStr = qName;
      }
    }
    return returnStr;
  }

  /**
   * Returns the text after the first dot, so "OWNER.QUEUE" gives "QUEUE" and "A.B.C" gives "B.C".
   * A name without a dot is returned whole, and null or empty input gives null.
   */
  protected static String getAgent(String name)
  {
    int loc;
    String qName;
    String returnStr = null;

    qName = name;

    if (!JavaUtil.isNullOrEmpty(qName))
    {
      loc = qName.indexOf(".");

      if (loc >= 0)
      {
        returnStr = qName.substring(loc + 1, qName.length());
      }
      else
      {
        returnStr = qName;
      }
    }
    return returnStr;
  }
} // end of class WfQueueDetailHandler
