/*
 * Shows the related-history table for one notification, driven by a compact spec string in the
 * RELATED_HISTORY_PARAM request parameter. processRequest first peels off an optional {header}
 * part. It then peels off an optional [order] part of one or two colon-separated values and treats
 * the rest as one or two colon-separated search values. Any piece starting with & is replaced by
 * the text of the notification attribute it names. The parsed values go to the application
 * module's executeRelatedHistoryVO, after which the header text and table column widths are set.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;

/*
  Header - NtfRelatedHistoryCO.java
          Controller for Notification Details(Compressed Mode)- Related History
*/
public class NtfRelatedHistoryCO extends OAControllerImpl
{
    public static final String  RCS_ID = "$Header: NtfRelatedHistoryCO.java 120.1 2011/12/28 05:59:47 asmith ship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%") ;

    public static final String RELATED_HISTORY_PARAM = "RELATED_HISTORY_PARAM";
    public static final String  RELATED_HISTORY_ATTR     = "#RELATED_HISTORY";

  
    
  public void processRequest(OAPageContext pageContext, OAWebBean webBean){
    super.processRequest(pageContext, webBean);
    WorklistAMImpl am = (WorklistAMImpl) pageContext.getApplicationModule(webBean);
    NtfUtil notifUtil= new NtfUtil(am,am.getOADBTransaction());   
    //Fetching the Parameters.
    String strOrderPre = null;
    String strOrderSuf = null;
    String strSearch1 = null;
    String strSearch2 = null;
    String strHeader = null;
    String strNID=pageContext.getParameter("NtfId");
    // NtfId must be present and numeric, or Integer.parseInt throws NumberFormatException.
    int notificationId = Integer.parseInt(strNID);
    
    //Getting the URL string
    String url = pageContext.getParameter(RELATED_HISTORY_PARAM);
    
    // Process Header if exists.
    String strMessage = null;
    String strParam = null;
    // The header part is recognized only at the very start of the string; a missing closing brace
    // raises WF_INVALID_RELATED_HISTORY with the whole string as its token.
    if (url.startsWith("{"))
    {
      int idx = -1;
      idx = url.indexOf("}");
      if (idx == -1)
      {
        MessageToken[] errTokens = 
          { new MessageToken("RELATED_HISTORY_ATTR", url) };
        throw new OAException("FND", "WF_INVALID_RELATED_HISTORY", errTokens);
      }
      strHeader = url.substring(1, idx);
      try{  
        // An & prefix means attribute lookup, e.g. "{&TITLE}" shows the text of attribute TITLE;
        // if the lookup throws, the literal text with its & is kept.
        strHeader = 
            strHeader.startsWith("&") ? notifUtil.getAttrText(notificationId, strHeader.replaceFirst("&","")) : strHeader;
      }catch(Exception e){
          // keep the literal value
      }              
      // Everything after the closing brace moves on to order and search parsing, so an order part
      // must follow the header, never precede it.
      strMessage = url.substring(idx+1);
    }
    else
    {
      strMessage = url;
    }
    
    // Process orderBy if exists.
    if (strMessage.startsWith("["))
    {
      int idx = -1;
      idx = strMessage.indexOf("]");
      if (idx == -1)
      {
        MessageToken[] errTokens = 
          { new MessageToken("RELATED_HISTORY_ATTR", url) };
        throw new OAException("FND", "WF_INVALID_RELATED_HISTORY", errTokens);
      }
      strParam = strMessage.substring(1, idx);
      // StringTokenizer drops empty tokens, so "[A::B]" still counts as two values and "[]" as
      // zero, which falls to the error branch.
      StringTokenizer st = new StringTokenizer(strParam.trim(), ":");
      switch (st.countTokens())
      {
      case 1:
        strOrderPre = st.nextToken();
        try{
          strOrderPre = strOrderPre.startsWith("&") ? notifUtil.getAttrText(notificationId,strOrderPre.replaceFirst("&",""))  : strOrderPre;
        }
        catch(Exception e)
        { 
            // keep the literal value
        } 
        // With a single order value the suffix stays null.
        strOrderSuf = null; 
        break;
      case 2:
        strOrderPre = st.nextToken();
        strOrderSuf = st.nextToken();
        try{
          strOrderPre = strOrderPre.startsWith("&") ? notifUtil.getAttrText(notificationId,strOrderPre.replaceFirst("&","")) : strOrderPre;
        }
        catch(Exception e)
        { 
            // keep the literal value
        }
        try{
          strOrderSuf = strOrderSuf.startsWith("&") ? notifUtil.getAttrText(notificationId,strOrderSuf.replaceFirst("&","")) : strOrderSuf;
        }
        catch(Exception e)
        { 
            // keep the literal value
        }
        break;
      default: 
        MessageToken[] errTokens = 
          { new MessageToken("RELATED_HISTORY_ATTR", url) };
        throw new OAException("FND", "WF_INVALID_RELATED_HISTORY", errTokens);
      }
      // What is left after the closing bracket holds the search criteria.
      strMessage = strMessage.substring(idx+1);
    }
    
    // Process search criteria.
    StringTokenizer st = new StringTokenizer(strMessage.trim(), ":");
    // One token sets only the second search value and leaves the first null, two fill both in
    // order, and zero or more than two raise WF_INVALID_RELATED_HISTORY; e.g. "{H}[P]ITEM:KEY"
    // gives header H, order prefix P and search values ITEM and KEY.
    switch (st.countTokens())
    {
    case 1: 
      strSearch2 = st.nextToken();
      try{
        strSearch2 = strSearch2.startsWith("&") ? notifUtil.getAttrText(notificationId,strSearch2.replaceFirst("&","")) : strSearch2;
      }
      catch(Exception e)
      { 
          // keep the literal value
      }
      strSearch1 = null;
      break;
    case 2:
      strSearch1 = st.nextToken();
      strSearch2 = st.nextToken();
      try{
        strSearch1 = 
          strSearch1.startsWith("&") ? notifUtil.getAttrText(notificationId,strSearch1.replaceFirst("&","")) : strSearch1;
      }
      catch(Exception e)
      { 
          // keep the literal value
      }
      try{
        strSearch2 = 
          strSearch2.startsWith("&") ? notifUtil.getAttrText(notificationId,strSearch2.replaceFirst("&","")) : strSearch2;
      }
      catch(Exception e)
      { 
          // keep the literal value
      }
      break;
    default: 
      MessageToken[] errTokens = 
        { new MessageToken("RELATED_HISTORY_ATTR", url) };
      throw new OAException("FND", "WF_INVALID_RELATED_HISTORY", errTokens);
    }  
    
    // Calling the AM method for Query
    am.executeRelatedHistoryVO(strNID,strOrderPre,strOrderSuf,strSearch1,strSearch2);
    
    // The header text is replaced only when a {...} part was supplied.
    if(strHeader != null) 
       ((OAHeaderBean)webBean.findIndexedChildRecursive("RelatedHistoryHeader")).setText(strHeader);
      
     OATableBean table = (OATableBean)webBean.findIndexedChildRecursive("RelatedHistoryTable");
     // Column widths come from the shared static helper in NtfDetailsHistoryCO.
     NtfDetailsHistoryCO.setColumnWidths( pageContext,table);
     
  }
  /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest( OAPageContext pageContext, OAWebBean webBean ){
      // No submissions are handled beyond the default behaviour.
      super.processFormRequest(pageContext, webBean);
      
      
    }
}
