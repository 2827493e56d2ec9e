/*
 * Submits the proxy audit concurrent program and reports its request ID back on the same page. On
 * Go, processFormRequest gathers the filter fields into an ordered argument vector, submits
 * program FNDCPPROXY under application FND, commits, and forwards to the current page with
 * AuditTriggered=yes and the request ID. processRequest then sees that flag and posts a
 * confirmation naming the request ID. It also writes a status message, linking to the
 * PROXY_RPT_STATUS function, into the initialStatusMsg bean inside ResultsRN. The two methods
 * share state only through those forwarded URL parameters.
 */
package oracle.apps.fnd.umx.proxy.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;

public class ProxyAuditCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProxyAuditCO.java 120.0.12020000.2 2016/01/18 05:15:35 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.ProxyAuditCO.processRequest.begin",
                                     "Entering Method processRequest of ProxyAuditCO",
                                     OAFwkConstants.PROCEDURE);
    super.processRequest(pageContext, webBean);
    // The null test comes first so an ordinary render without the flag skips the block;
    // equalsIgnoreCase also accepts "YES" or "Yes".
    if((pageContext.getParameter("AuditTriggered")!= null)
     &&(pageContext.getParameter("AuditTriggered").equalsIgnoreCase("yes")))
     {
       String reqid = pageContext.getParameter("requestid");
       /*
        * Show the request id of the submitted audit report
        */
       OAException oaexc1 = new OAException("Your Audit report has been generated."+
                               " Your request id is "+ 
                               pageContext.getParameter("requestid"), OAException.CONFIRMATION );
       pageContext.putDialogMessage(oaexc1);

        try 
        {
          pageContext.getParameter("requestid");
        }
        catch(OAException oaexc) 
        {
          oaexc.printStackTrace();
        } 
        // OAUrl expands the relative function URL against the rendering context so the link works
        // when embedded in the message.
        String statusUrl = (new OAUrl ("OA.jsp?"+
                                  "OAFunc=PROXY_RPT_STATUS")).
                                  createURL(pageContext.getRenderingContext());
        // The AHREF and ENDAHREF tokens wrap part of the message text in an anchor pointing at the
        // status URL.
        String msgStr = pageContext.getMessage("FND",
                                           "PROXY_AUDIT_RPT_STATUS_MSG",
                                           new MessageToken[] {
                                           new MessageToken("AHREF",
                                           "<a href="+statusUrl+">"),
                                           new MessageToken("ENDAHREF","</a>")});
        // Both casts assume ResultsRN is a flow layout bean and initialStatusMsg a formatted text
        // bean within it; a missing bean here raises an exception.
        OAFormattedTextBean initStatusBean = (OAFormattedTextBean)
        ((OAFlowLayoutBean)webBean.
         findChildRecursive("ResultsRN")).
         findChildRecursive("initialStatusMsg");
         initStatusBean.setText(msgStr);

     }
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.ProxyAuditCO.processRequest.end",
                                     "Exiting Method processRequest of ProxyAuditCO",
                                     OAFwkConstants.PROCEDURE);
    
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics("fnd.umx.ProxyAuditCO.processFormRequest.begin",
                                     "Exiting Method processRequest of ProxyAuditCO",
                                     OAFwkConstants.PROCEDURE);
    super.processFormRequest(pageContext, webBean);
    // Each filter keeps its position; a blank filter is passed as a null argument.
    if(pageContext.getParameter("go")!= null ) //Go button is clicked
    {
      Hashtable table = new Hashtable(4);
      Vector parameters = new Vector();

          // The argument order is fixed: object name, user name, proxy user name, from date, then
          // to date.
          String objName = pageContext.getParameter("DatabaseObjectName");
          if(objName != null && !"".equals(objName.trim()))
          {
          parameters.addElement(objName);
          }
          else
          {
          parameters.addElement(null);
          }

          String userName = pageContext.getParameter("UserName");
          // The trim check makes a field of only spaces count as blank.
          if(userName != null && !"".equals(userName.trim()))
          {
          parameters.addElement(userName);
          }
          else
          {
          parameters.addElement(null);
          }

          String proxyUsrName = pageContext.getParameter("ProxyUserName");
          if(proxyUsrName != null && !"".equals(proxyUsrName.trim()))
          {
          parameters.addElement(proxyUsrName);
          }
          else
          {
          parameters.addElement(null);
          }
          String fromDate= pageContext.getParameter("fromdate");
          if(fromDate!=null && !"".equals(fromDate.trim()))
          {
          parameters.addElement(fromDate);
          }
          else
          {
          parameters.addElement(null);
          }

          String toDate= pageContext.getParameter("todate");
          if(toDate!=null && !"".equals(toDate.trim()))
          {
          parameters.addElement(toDate);
          }
      // The request is written through the root transaction's JDBC connection, so the commit on
      // that transaction is what persists it.
      OADBTransaction dbtransaction = pageContext.getRootApplicationModule().getOADBTransaction();
      String startTime = null;
      // The -1 start value is only a placeholder; any failure throws out of the method before
      // requestId is read.
      int requestId = -1;
      String application = "FND";
      String description = "Audit";
      try
      {
        // Submit the proxy audit concurrent program
        ConcurrentRequest concurrentrequest = new ConcurrentRequest (dbtransaction.getJdbcConnection());
        concurrentrequest.setPrintOptions(null,null,0,true,null);
        // submitRequest returns the ID of the new request, which becomes the forwarded requestid
        // parameter.
        requestId = concurrentrequest.submitRequest(application, "FNDCPPROXY", description, startTime, false, parameters);
        dbtransaction.commit();
}
catch(OAException oaexception)
{
        // Framework exceptions are rethrown unchanged so their translated message reaches the
        // user.
        throw oaexception;
}
catch(Exception exception)
{
        // Any failure while submitting or committing is printed and reported to the user.
        exception.printStackTrace();
        // Any other failure is wrapped with its toString text as the message shown on the page.
        throw new OAException(exception.toString());
}
        if(requestId != 0)
      {
        HashMap map = new HashMap();
        // These two values are what processRequest looks for after the forward; the Integer
        // arrives back as a string parameter.
        map.put("AuditTriggered", "yes");
        map.put("requestid", Integer.valueOf(requestId));
        // The application module is kept across the forward (true), so the same page renders with
        // its state intact.
        pageContext.forwardImmediatelyToCurrentPage(map, true,"Y");
      }
  }
      if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics("fnd.umx.ProxyAuditCO.processFormRequest.end",
                                       "Exiting Method processRequest of ProxyAuditCO",
                                       OAFwkConstants.PROCEDURE);
    }
}
