/*
 * Entry point for portlet requests, routed by the _mode parameter. Mode 3 builds a URL to the
 * customization flow from the portlet function's row in OAPortletFunctionVO and the query string
 * in its WebHtmlCall. Mode 6 builds a more-details URL from the same source. Any other mode leaves
 * the page without a redirect. validateParameters lists the request parameters excluded from
 * validation, using validateRespContext to match the responsibility context against the user's own
 * responsibilities.
 */
package oracle.apps.fnd.framework.provider.customize.webui;

import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

/**
 * CUSTOMIZATION Controller for Redirect Portlet Request.
 *
 * @see OAControllerImpl for additional details on the event model
 */
public class OARedirectPortletRequestCO extends OAControllerImpl
{
//---------------------------------------------------------------------------
//  G L O B A L   C O N S T A N T S
//---------------------------------------------------------------------------
  public static final String RCS_ID =
               "$Header: OARedirectPortletRequestCO.java 120.20 2010/12/10 13:29:15 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                "oracle.apps.fnd.framework.provider.customize.webui");

// portlet modes and request parameter names
  private static final String MODE_SHOW_DETAILS     = "6";
  public static final String MODE_EDIT             = "3";
  /**
   * Parameter names looked up in the WebHtmlCall query string when the more-details URL is built.
   */
  public static final String MORELINK_REGION_APPL_ID_PARAM = "detailRegionApplicationId";
  public static final String MORELINK_REGION_CODE_PARAM    = "detailRegionCode";
  public static final String REFRESH_RATE_PARAM            = "portletRefreshRate";

  public static final String JRAD_DETAIL_PAGE="detailPage"; 

  // function opened by the more details link when no detail region or page is given
  public static final String JRAD_DETAIL_FUNCTION="detailFunction";   

  /**
   * WebHtmlCall parameter. Any value other than "N", including its absence, routes edit requests
   * through RESP_CUST_PAGE first.
   */
  public static final String DISP_RESP_CUST_PAGE="dispRespCustPg";    

  /**
   * Responsibility customization page. Edit URLs pass the real target to it as nextPage or
   * nextRegionCode/nextRegionApplId, and its footer stores these for the Next button.
   */
  public static final String RESP_CUST_PAGE = "/oracle/apps/fnd/framework/provider/customize/webui/IcxCustomizePortletPG";
  /**
   * Used by validateParameters, together with the application JSP, to recognise framework URLs.
   */
  public static final String OAPJSP = "OAP.jsp";
  public static final String JRAD_REGION = "region";

//---------------------------------------------------------------------------
//  P U B L I C   M E T H O D S
//---------------------------------------------------------------------------

 /***************************************************************************
  * Config functionality trigerred when page is initially accessed.
  *
  * @param pageContext The page context to use.
  * @param webBean     The web bean corresponding to the region.
  ***************************************************************************
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String mode = pageContext.getParameter("_mode");
    String redirectUrl = null;
    if (MODE_EDIT.equals(mode))
    {
      // Call method to get URL for editing the portlet
      redirectUrl = getPortletCustomizeUrl(pageContext, webBean );
    }
    else if (MODE_SHOW_DETAILS.equals(mode))
    {
      // Call method to get more details url for portlet
      redirectUrl = getPortletMoreUrl( pageContext, webBean );
    }
    try
    {
      // redirectUrl is null only when the mode is neither edit nor details. An empty string from
      // getPortletMoreUrl is not null and is still passed to sendRedirect.
      if ( redirectUrl != null )
      {
        pageContext.sendRedirect(redirectUrl);
      }
    }
    catch ( IOException e)
    {
      // The checked IOException from the redirect is rethrown wrapped in an OAException.
      throw OAException.wrapperException(e);
    }
  }

  //------------------------------------------------------------------------
  /** Builds the URL of the portlet's more details page.
   */
  private String getPortletMoreUrl(OAPageContext pageContext, OAWebBean webBean )
  {
      String functionId = pageContext.getParameter("functionName");
      String referencePath = pageContext.getParameter("_referencepath");
      String page_url = pageContext.getParameter("_page_url");
      String transactionId = pageContext.getParameter("transactionid");

      String responsibilityId = pageContext.getParameter("responsibilityId");
      String funcApplId = pageContext.getParameter("funcApplId");
      String securityGroupId = pageContext.getParameter("securityGroupId");

      OAApplicationModule parentAM =  pageContext.getApplicationModule(webBean);
      ViewObject targetVO =
          parentAM.findViewObject("OAPortletFunctionVO");

      String detailFunction = null;
      String detailPage = null;

      String akRegionCode = null;
      String akRegionApplId = null;

      if (targetVO != null)
      {
        // Old binds are cleared; the function name is then bound as the first parameter of the
        // view object's own query.
        targetVO.setWhereClauseParams(null);
        targetVO.setWhereClauseParam(0, functionId);
        targetVO.executeQuery();

        // Everything after the first '?' of the first row's WebHtmlCall is parsed. Without a '?',
        // indexOf gives -1 and the whole string is parsed. For example
        // "OA.jsp?detailPage=/a/b&x=1" yields detailPage "/a/b".
        String webHtmlCall = (String) targetVO.first().getAttribute("WebHtmlCall");

        String webHtmlCallStr = webHtmlCall.substring(webHtmlCall.indexOf("?") + 1);

        StringTokenizer webHtmlDetails = new StringTokenizer(webHtmlCallStr, "&");

        while (webHtmlDetails.hasMoreTokens())
        {
          String tokenStr = webHtmlDetails.nextToken();
          // Splitting at the first '=' keeps any further '=' inside the value.
          int index = tokenStr.indexOf("=");
          String paramName = tokenStr.substring(0, index);
          String paramValue = tokenStr.substring(index + 1);

          // When a name repeats, the later occurrence overwrites the earlier one.
          if (paramName.equals(MORELINK_REGION_APPL_ID_PARAM))
          {
            akRegionApplId = paramValue;
          }
          else if (paramName.equals(MORELINK_REGION_CODE_PARAM))
          {
            akRegionCode = paramValue;
          }
          else if (paramName.equals(JRAD_DETAIL_PAGE))
          {
            detailPage = paramValue;
          }
          else if (paramName.equals(JRAD_DETAIL_FUNCTION))
          {
            detailFunction = paramValue;
          }
        }
      }
      StringBuffer detailUrl = new StringBuffer();
      // if more details/show more link not set up. dont call this.
      if (((akRegionApplId != null) && (akRegionCode != null)) ||
          ((detailPage != null) && (!("".equals(detailPage)))) ||
          ((detailFunction != null) && (!("".equals(detailFunction)))))
      {
        detailUrl.append(pageContext.getApplicationJSP());

        // Precedence is AK region, then detail page, then detail function.
        if ((akRegionApplId != null) && (akRegionCode != null))
        {
          detailUrl.append("?akRegionCode=").append(
                               akRegionCode);
          detailUrl.append("&akRegionApplicationId=").append(
                               akRegionApplId);
        }
        else if ((detailPage != null) && (!("".equals(detailPage))))
        {
          detailUrl.append("?page=").append(detailPage);
        }
        else
        {
          detailUrl.append("?OAFunc=").append(detailFunction);
        }

        // The reference path is appended as it is, and the page URL is encoded.
        detailUrl.append("&_referencepath=").append(referencePath);
        detailUrl.append("&_page_url=").append(
          OAUrl.encode(pageContext, page_url));
      // The responsibility context is added only when all three ids are non-empty.
      if ((responsibilityId != null) && (!("".equals(responsibilityId))) &&
        (funcApplId != null) && (!("".equals(funcApplId))) &&
        (securityGroupId != null) && (!("".equals(securityGroupId))))
        {
        detailUrl.append("&responsibilityId=").append(responsibilityId);
        detailUrl.append("&funcApplId=").append(funcApplId);
        detailUrl.append("&securityGroupId=").append(securityGroupId);
        }
      }

      return(detailUrl.toString());
  }

  //------------------------------------------------------------------------

  private String getPortletCustomizeUrl(OAPageContext pageContext, OAWebBean webBean )
  {
      // These request values are copied onto the customization URL, where OACustomizeCO reads them
      // as _user, _portletid, _backurl and so on.
      String functionId = pageContext.getParameter("functionName");
      String transactionId = pageContext.getParameter("transactionid");
      String backUrl = pageContext.getParameter("_backurl");
      String referencePath = pageContext.getParameter("_referencepath");
      String mode = pageContext.getParameter("_mode");
      String title = pageContext.getParameter("_title");
      String userName = pageContext.getUserName();
      OAApplicationModule parentAM =  pageContext.getApplicationModule(webBean);
      ViewObject targetVO =
          parentAM.findViewObject("OAPortletFunctionVO");
      String portletId = null;
      String respCustPg = null;

      String jradRegion = null;
      String jradRef = null;

      String akRegionCode = null;
      String akRegionApplId = null;

      String custRegionApplId = null;
      String custRegionCode = null;

      if (targetVO != null)
      {
        targetVO.setWhereClauseParams(null);
        targetVO.setWhereClauseParam(0, functionId);
        targetVO.executeQuery();

        Row targetRow = targetVO.first();
        // FunctionId becomes _portletid, which OACustomizeCO stores as CUS_functionId and uses to
        // initialise the responsibility list.
        portletId = (String) targetRow.getAttribute("FunctionId");

        // RegionApplicationId is a Number attribute and is converted only when present, so
        // akRegionApplId can stay null.
        if (targetRow.getAttribute("RegionApplicationId") != null)
        {
          akRegionApplId = 
            (((Number) targetRow.getAttribute(
            "RegionApplicationId")).stringValue());
        }

        akRegionCode = (String) targetRow.getAttribute("RegionCode");

        jradRef = (String) targetRow.getAttribute("JradRefPath");

        String parameters = (String) targetRow.getAttribute("Parameters");

        String webHtmlCall = (String) targetRow.getAttribute("WebHtmlCall");

        String webHtmlCallStr = webHtmlCall.substring(webHtmlCall.indexOf("?") + 1);

        StringTokenizer  webHtmlDetails = new StringTokenizer(webHtmlCallStr, "&");

        while (webHtmlDetails.hasMoreTokens())
        {
          String tokenStr = webHtmlDetails.nextToken();
          int index = tokenStr.indexOf("=");
          String paramName = tokenStr.substring(0, index);
          String paramValue = tokenStr.substring(index + 1);

          // region fills jradRegion; akRegionCode and akRegionApplicationId name the region to
          // customize; dispRespCustPg controls the responsibility page.
          if (paramName.equals(JRAD_REGION))
          {
            jradRegion = paramValue;
          }
          else if (paramName.equals("akRegionCode"))
          {
            custRegionCode = paramValue;
          }
          else if (paramName.equals("akRegionApplicationId"))
          {
            custRegionApplId =  paramValue;
          }
          else if (paramName.equals(DISP_RESP_CUST_PAGE))
          {
            respCustPg = paramValue;
          }
        }
      }

      StringBuffer custUrl = new StringBuffer(100);

      custUrl.append(pageContext.getApplicationJSP());


      custUrl.append("?");
      // Unless respCustPg is "N", the responsibility page opens first and carries the real target.
      // For example, with respCustPg absent and both jradRegion and jradRef set, the URL is
      // page=<RESP_CUST_PAGE>&nextPage=<jradRef>.
      if (((akRegionApplId != null) && (akRegionCode != null)) ||
        (jradRef != null) || (!"N".equals(respCustPg)))
      {
        if (!"N".equals(respCustPg))
        {
          custUrl.append("page=").append(RESP_CUST_PAGE);

          if ((jradRegion != null) && (jradRef != null))
            custUrl.append("&nextPage=").append(jradRef);
          else if ((akRegionApplId != null) && (akRegionCode != null))
          {
            custUrl.append("&nextRegionCode=").append(akRegionCode);
            custUrl.append("&nextRegionApplId=").append(akRegionApplId);
          }
        }
        else
        {
          // With respCustPg "N", the target opens directly: the JRAD reference page when
          // WebHtmlCall had a region parameter, otherwise the AK region.
          if (jradRegion != null)
          {
            custUrl.append("page=").append(jradRef);
          }
          else
          {
            custUrl.append("akRegionCode=").append(akRegionCode);
            custUrl.append("&akRegionApplicationId=").append(akRegionApplId);
          }
        }
      }

      // if the function URL names an AK region, pass it on as the region to customize
      if ((custRegionCode != null) && (!("".equals(custRegionCode))))
      {
        // OACustomizeCO stores this region pair only when both are non-empty. In the else branch
        // jradRef carries the WebHtmlCall region value, which is appended as "null" when absent.
        custUrl.append("&custRegionApplId=").append(custRegionApplId);
        custUrl.append("&custRegionCode=").append(custRegionCode);
      }
      else
      {
        custUrl.append("&jradRef=").append(jradRegion);
      }

      // Title and back URL are encoded; the other values are appended as they are.
      custUrl.append("&transactionid=").append(transactionId);
      custUrl.append("&_user=").append(userName);
      custUrl.append("&_mode=").append(mode);
      custUrl.append("&_title=").append(OAUrl.encode(pageContext, title));
      custUrl.append("&_referencepath=").append(referencePath);
      custUrl.append("&_portletid=").append(portletId);
      custUrl.append("&_backurl=").append(OAUrl.encode(pageContext, backUrl));

      return(custUrl.toString());
  }

 /***************************************************************************
  * Called on a form submission.
  *
  * @param pageContext The page context to use.
  * @param webBean     The web bean corresponding to the region.
  ***************************************************************************
  */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    // Form submissions get no handling beyond the framework default.
    super.processFormRequest(pageContext, webBean);
  }

  /**
   * Returns the names of parameters that skip validation: the portlet
   * parameters, a back or page URL that does not point at the framework
   * JSPs, and a responsibility context that the user holds.
   *
   */

  public String[] validateParameters(OAPageContext pageContext,Vector excludedParams)
  {
    // The array always has nine slots, and slots left unfilled stay null. Slots 0 to 4 are always
    // filled.
    String[] list = new String[9];   // list of parameters not to be validated.
    list[0] = "functionName";        //functionId
    list[1] = "transactionid";       // transaction id

    list[2] = "_referencepath";      // referencePath combination with portletId.
                                     // portletId to show more details function.
                                     // unique key.

    list[3] = "_mode";               // Ak_RegionMode
    list[4] = "_title";              // portlet title

    // back URL needs to skip validation.
    String backURL = pageContext.getParameter("_backurl");
    // The back URL is excluded only when it contains neither the application JSP nor OAP.jsp.
    // _page_url is considered only when the back URL is missing or empty.
    if (backURL != null && !("".equals(backURL)))
    {
      if (backURL.indexOf(pageContext.getApplicationJSP()) == -1 &&
          backURL.indexOf(OAPJSP) == -1)
        list[5] = "_backurl";
    }
    else
    {
      String pageURL = pageContext.getParameter("_page_url");
      if (pageURL != null && !("".equals(pageURL)))
      {
        if (pageURL.indexOf(pageContext.getApplicationJSP()) == -1 &&
            pageURL.indexOf(OAPJSP) == -1)
          list[5] = "_page_url";
      }
    }
    // Skip validation of the responsibility context when the user holds
    // that responsibility.

    String responsibilityId = pageContext.getParameter("responsibilityId");
    String funcApplId = pageContext.getParameter("funcApplId");
    String securityGroupId = pageContext.getParameter("securityGroupId");

    // The check needs a non-empty responsibilityId and funcApplId. Slots 6 to 8 are filled only
    // when validateRespContext finds a match.
    if (((responsibilityId != null) && (!("".equals(responsibilityId)))) &&
      ((funcApplId != null) && (!("".equals(funcApplId)))))
    {
      if (validateRespContext(pageContext, Long.parseLong(responsibilityId),
        Long.parseLong(funcApplId), Long.parseLong(securityGroupId)) )
      {
        // then do not validate
        list[6] = "responsibilityId";
        list[7] = "funcApplId";
        list[8] = "securityGroupId";
      }
    }
    return list;
  }


 /***************************************************************************
  * Validate that user has the right to access the responsibility which
  * should be navigated to.
  ***************************************************************************
  */
  private boolean validateRespContext(OAPageContext pageContext,long responsibilityId,
                                      long funcApplId, long securityGroupId)
  {
    // Scans every responsibility of the current user; one without a security group counts as group
    // 0, and the first match ends the loop.
    boolean bRespFound = false;

    // The apps context comes from the root application module's transaction, so the check runs
    // against the logged-in user's session.
    WebAppsContext appsContext =  (WebAppsContext)
      ((OADBTransactionImpl)pageContext.getRootApplicationModule().
      getOADBTransaction()).getAppsContext();

    FunctionSecurity fs = new FunctionSecurity(appsContext);
    Resp[] arResps = fs.getUserResps(fs.getUser());
    for (int i=0; i<arResps.length; i++)
    {
      if ((arResps[i].getRespID() == responsibilityId) &&
         (arResps[i].getRespApplID() == funcApplId) &&
         ((arResps[i].getSecurityGroup() == null ? 0
           : arResps[i].getSecurityGroup().getSecurityGroupID()) == securityGroupId))
      {
       bRespFound = true;
       break;
      }
    }
    return bRespFound;
  }

}
