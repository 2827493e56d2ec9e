/*
 * Builds a registration link for a chosen registration service and shows it on the same page. A
 * request with Launch collects registration parameters, page-content parameters and target and
 * originating page details from the request. It asks RegURLGenerator.generateRegistrationURL for
 * the URL, then forwards back to the current page with linkValue and genLink=Y. The next render
 * sees genLink=Y and checks linkValue with isWebLink. It then either points the RegLink bean at
 * that value and makes it visible, or shows the UMX_NO_LINK error. The two handlers share state
 * only through those request parameters.
 */
package oracle.apps.fnd.umx.regservices.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.umx.util.regURL.URLInfo;

public class RegLinkGenCO extends OAControllerImpl {
    
    public static final String RCS_ID = 
        "$Header: RegLinkGenCO.java 120.1 2005/06/20 18:43:12 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
        
    public RegLinkGenCO() {
    }

    /**
     * Procedure to handle the processRequest event.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        pageContext.getApplicationModule(webBean).invokeMethod("initQuery");
        
        OASingleSelectionBean cb = (OASingleSelectionBean) webBean.findChildRecursive("SelectedRegService");
        // Resets to the first entry on every render, including the render that follows the
        // forward.
        cb.setSelectedIndex(0);
       
        // genLink and linkValue normally come from the forward in processFormRequest, but any
        // request carrying them takes this path, so linkValue is checked before use.
        if ("Y".equals(pageContext.getParameter("genLink"))) {
          String linkValue = pageContext.getParameter("linkValue");
          // A null or rejected value shows an error instead of a link, and the RegLink bean is not
          // touched.
          if ((linkValue != null) && isWebLink(linkValue)) {
            // find the link bean and set its destination and render it ...
            OALinkBean linkBean = (OALinkBean)webBean.findIndexedChildRecursive("RegLink");
            linkBean.setDestination(linkValue);
            linkBean.setRendered(true);
          } else {
            // print some error message that no link was generated
            pageContext.putDialogMessage(new OAException("FND", "UMX_NO_LINK", null,
                                      OAException.ERROR, null));
          }
           
        }
    }

    /**
     * Returns true if the link is an http(s) URL or a path relative to this server.
     */
    private static boolean isWebLink(String link) {
        String s = link.trim();
        int colon = s.indexOf(':');
        int end = s.length();
        int slash = s.indexOf('/');
        int query = s.indexOf('?');
        int hash = s.indexOf('#');
        // end becomes the first of '/', '?' or '#', which bounds where a scheme can appear; a
        // colon past it belongs to a path or query, not a scheme.
        if (slash >= 0 && slash < end) end = slash;
        if (query >= 0 && query < end) end = query;
        if (hash >= 0 && hash < end) end = hash;
        // No colon before that bound means no scheme. For example, "OA.jsp?a=b:c" has its colon at
        // 10, past end 6, and is accepted. Text starting with //, \ or /\ is rejected even without
        // a scheme.
        if (colon < 0 || colon > end) {
            return !(s.startsWith("//") || s.startsWith("\\") || s.startsWith("/\\"));
        }
        String scheme = s.substring(0, colon);
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Procedure to handle any ProcessForm requests.
     */
    public void processFormRequest(OAPageContext pageContext, 
                                   OAWebBean webBean) {
      
        super.processFormRequest(pageContext, webBean);
        // Any request with a Launch parameter triggers link generation; other requests get only
        // the superclass handling.
        if(pageContext.getParameter("Launch") != null)
        {
          String launchableUrl = null;
          
          launchableUrl = (String) pageContext.getApplicationModule(webBean).invokeMethod("getRegServiceCode");
          // A null code ends the request with an OAException before any parameter is read.
          if ( launchableUrl == null )
            throw new OAException("ERROR:Reg Service Code is null");

          // params feeds the registration URL and both URLInfo objects; htmlParams goes only to
          // generateRegistrationURL as its page-content map.
          HashMap params = new HashMap();
          
          HashMap htmlParams = new HashMap();
          
          String regParam1 = pageContext.getParameter("RegParam1");
          String regValue1 = pageContext.getParameter("RegValue1");
          
          String regParam2 = pageContext.getParameter("RegParam2");
          String regValue2 = pageContext.getParameter("RegValue2");
          
          String regParam3 = pageContext.getParameter("RegParam3");
          String regValue3 = pageContext.getParameter("RegValue3");
          
          // Unlike LaunchRegServiceCO, empty names are skipped as well as null ones, though an
          // empty value is kept. A later pair with the same name overwrites an earlier one.
          if ((regParam1 != null) && !("".equals(regParam1)) && (regValue1 != null)) {
            params.put(regParam1, regValue1);
          }
          if ((regParam2 != null) && !("".equals(regParam2)) && (regValue2 != null)) {
            params.put(regParam2, regValue2);
          }
          if ((regParam3 != null) && !("".equals(regParam3)) && (regValue3 != null)) {
            params.put(regParam3, regValue3);
          }
          //Now for the PageContent params ...
          String htmlParam1 = pageContext.getParameter("HtmlParam1");
          String htmlValue1 = pageContext.getParameter("HtmlValue1");
          
          String htmlParam2 = pageContext.getParameter("HtmlParam2");
          String htmlValue2 = pageContext.getParameter("HtmlValue2");
          
          String htmlParam3 = pageContext.getParameter("HtmlParam3");
          String htmlValue3 = pageContext.getParameter("HtmlValue3");
          
          if ((htmlParam1 != null) && !("".equals(htmlParam1)) && (htmlValue1 != null)) {
            htmlParams.put(htmlParam1, htmlValue1);
          }
          if ((htmlParam2 != null) && !("".equals(htmlParam2)) && (htmlValue2 != null)) {
            htmlParams.put(htmlParam2, htmlValue2);
          }
          if ((htmlParam3 != null) && !("".equals(htmlParam3)) && (htmlValue3 != null)) {
            htmlParams.put(htmlParam3, htmlValue3);
          }
         
          // Generate the target info now ...
          // The target is either a function name or a target page name.

          String targetPageFunc = pageContext.getParameter("TargetPageFunc");
          String targetPage     = pageContext.getParameter("TargetPage");
          URLInfo targetInfo    = null;
          // A function name wins over a page name when both are given; if neither is non-empty,
          // targetInfo stays null and is passed on as null.
          if ((targetPageFunc != null) && !("".equals(targetPageFunc))) {
            targetInfo = URLInfo.createFunctionURLInfo(targetPageFunc.toString(), params,null);
          }
          else if ((targetPage != null) && !("".equals(targetPage))) {
            targetInfo = URLInfo.createAbsoluteURLInfo(targetPage.toString(), params,null);
          }
          // Generate Originating Info ...
          URLInfo originInfo = null;
          String origPgFuncName = pageContext.getParameter("OrigPgFuncName");
          String originatingPage = pageContext.getParameter("OriginatingPage");
          String origPgLinkName = pageContext.getParameter("OrigPgLinkName");
          
          // The link name falls back to "Login" when it is absent or empty, so originInfo gets a
          // link name whenever it is built.
          if ((origPgLinkName == null) || ("".equals(origPgLinkName))) {
            origPgLinkName= "Login";
          }
          // Uses the same precedence as the target, function first, then page; if neither is
          // given, originInfo stays null.
          if ((origPgFuncName != null) && !("".equals(origPgFuncName))) {
            originInfo = URLInfo.createFunctionURLInfo(origPgFuncName.toString(), params,origPgLinkName.toString());
          }
          else if (originatingPage != null && !("".equals(originatingPage))) {
            originInfo = URLInfo.createAbsoluteURLInfo(originatingPage.toString(), params,origPgLinkName.toString());
          }
          
          // Runs on the root application module's JDBC connection; the final true and "test"
          // arguments are passed exactly as written.
          String registrationUrl = 
            RegURLGenerator.generateRegistrationURL(
              pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection(),
              launchableUrl,
              htmlParams,
              params,
              targetInfo,
              originInfo,
              true,
              "test");
            // set the newly generated url to be rendered in the page ... and refresh the page.
            HashMap otherParams = new HashMap();
            // The URL travels back as a request parameter that processRequest reads, and genLink=Y
            // tells that render to show it.
            otherParams.put("linkValue", registrationUrl);
            otherParams.put("genLink", "Y");
            // refresh the page now ...
            pageContext.forwardImmediatelyToCurrentPage(otherParams, true, null);
         }
      return;
    }
}
