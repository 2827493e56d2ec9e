/*
 * Drives a portlet customization page across two request phases. On the first request it reads the
 * user, portlet, back URL and source region or JRAD reference from the request, parks them in
 * transaction values under CUS_ keys, limits the queries on the application modules to the user
 * and reference path, and defaults the responsibility poplist. On submit it reads those values
 * back, together with CUS_nextPage or CUS_nextRegionCode/CUS_nextRegionApplId stored by
 * OACustomizeFooterCO. It writes the chosen responsibility and title onto the current
 * customization row, then either commits (Save) or builds a redirect to the next customization
 * step (Next). processRequest must run in the same transaction before processFormRequest, because
 * the form handler gets these values from nowhere else.
 */
package oracle.apps.fnd.framework.provider.customize.webui;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;

//--------------------------------------------------------------------------------
/**
 * CUSTOMIZATION Controller for Customize Page .
 *
 * @see OAControllerImpl for additional details on the event model
 */
public class OACustomizeCO extends OAControllerImpl implements CustomizationConstants
{
  public static final String RCS_ID =
               "$Header: OACustomizeCO.java 120.19 2007/12/19 06:54:29 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                "oracle.apps.fnd.framework.provider.customize.webui");

  /**
   * Compared against the stored next page when the Next redirect is built; on a match the
   * reference path is sent as levelValue, and _referencepath and _title are left out.
   */
  public static final String FWK_CUST_PAGE =
      "/oracle/apps/fnd/framework/customjrad/webui/CustomJRADViewUpdatePage";


 /***************************************************************************
  * Called when the page is initially accessed.
  * Stores the customization context in the transaction, adds the layout
  * beans, defaults the responsibility poplist and queries the user's
  * customization row for the reference path.
  *
  * @param pageContext The page context to use.
  * @param webBean     The web bean corresponding to the region.
  ***************************************************************************
  */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String functionId = pageContext.getParameter("_user");
    String referencePath = (String)pageContext.getReferencePath();
    // The portlet id arrives as _portletid and is stored under CUS_functionId, the name
    // processFormRequest reads it back under.
    String portletId     = pageContext.getParameter("_portletid");
    
    String backURL = pageContext.getParameter("_backurl");

    String sourceRegionCode = pageContext.getParameter("custRegionCode");
    String sourceRegionApplId = null;
    String jradRef = null;

    // A non-empty custRegionCode selects the AK region source and its application id; otherwise
    // the JRAD reference is read. Only one of the two sources is read per request.
    if ((sourceRegionCode == null) || ("".equals(sourceRegionCode)))
    {
      jradRef = pageContext.getParameter("jradRef");
    }
    else
    {
      sourceRegionApplId = pageContext.getParameter("custRegionApplId");
    }
    OAApplicationModule parentAM =  pageContext.getApplicationModule(webBean);

    OAApplicationModule rootAM =  pageContext.getRootApplicationModule();

    // A user id of -1 is treated as no valid user and ends the request with ICX_CUS_USER_INVALID
    // before any transaction value is stored.
    int userId = ((OADBTransaction) parentAM.getTransaction()).getUserId();

    if (userId == -1)
    {
      throw new OAException("AK","ICX_CUS_USER_INVALID");
    }

    // The jbo Number string form is used both for the where-clause binds below and for the UserId
    // attribute written on submit.
    String userIdStr = new Number(userId).toString();

    // These transaction values outlive this request and are processFormRequest's only source for
    // the portlet, user and back URL.
    pageContext.putTransactionValue("CUS_functionId", portletId);
    pageContext.putTransactionValue("CUS_userId", userIdStr);
    pageContext.putTransactionValue("CUS_backUrl", backURL);

    // The region pair is stored only when both code and application id are non-empty. A code
    // without an application id stores neither value, and jradRef is not consulted in that case.
    if ((sourceRegionCode != null) && (!("".equals(sourceRegionCode))))
    {
      if ((sourceRegionApplId != null) && (!("".equals(sourceRegionApplId))))
      {
        pageContext.putTransactionValue("CUS_sourceRegionCode", sourceRegionCode);
        pageContext.putTransactionValue("CUS_sourceRegionApplId", sourceRegionApplId);
      }
    }
    else if ((jradRef != null) && (!("".equals(jradRef))))
    {
        pageContext.putTransactionValue("CUS_sourceJradRef", jradRef);
    }

    // Restrict the query on the root application module to this user and reference path.
    if (referencePath != null)
    {
      // initQuery is invoked by name with a two-String signature, so its declared parameter types
      // must match exactly; it is skipped when there is no reference path.
      rootAM.invokeMethod("initQuery", new Serializable[] {referencePath, userIdStr},
        new Class[] {String.class, String.class});
    }

    OATableLayoutBean tableLayoutBean = (OATableLayoutBean)
      createWebBean(pageContext, "TABLE_LAYOUT");
    webBean.addIndexedChild(tableLayoutBean);

    // Builds responsibilityId_funcApplId_securityGroupId, for example 20420_1_0, the format
    // processFormRequest splits on '_'. A missing parameter is appended as the text "null".
    StringBuffer responsibilityStr = new StringBuffer(20);
    responsibilityStr.append(
      pageContext.getParameter("responsibilityId")).append('_');
    responsibilityStr.append(
      pageContext.getParameter("funcApplId")).append('_');
    responsibilityStr.append(pageContext.getParameter("securityGroupId"));

    OARowLayoutBean rowLayoutBean = (OARowLayoutBean)
      createWebBean(pageContext, "ROW_LAYOUT");
    tableLayoutBean.addRowLayout(rowLayoutBean);

    // Default the responsibility poplist to the current responsibility context.
    OAMessageChoiceBean choiceBean =
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("IcxCustomizeResp");
    // Disable caching at poplist level.
    choiceBean.setPickListCacheEnabled(false);
    
    // The default only selects an entry if it matches a poplist value in the same
    // underscore-joined form.
    choiceBean.setDefaultValue(responsibilityStr.toString());

    // if called from portlet, init responsibility list on app module
    if (portletId != null && !"".equals(portletId))
    {
      // Only portlet calls initialise the responsibility view object, keyed by the portlet id.
      parentAM.invokeMethod("initResponsibilityVO", new Serializable[] {portletId},
              new Class[] {String.class});
    }
    ViewObject targetVo = parentAM.findViewObject("OAPortletCustomizationsVO");
    if (targetVo != null)
    {
      // Old bind values are cleared before the where clause is replaced, so the two positional
      // binds are the only ones left when the query runs.
      targetVo.setWhereClauseParams(null);
      targetVo.setWhereClause("user_id = :1 and reference_path = :2");
      targetVo.setWhereClauseParam(0, userIdStr);
      targetVo.setWhereClauseParam(1, referencePath);
      targetVo.executeQuery();
      // set current row on target VO
      targetVo.first();
    }
  }


 /***************************************************************************
  * Called on a form submission.
  * On Save, stores the selected responsibility and title and commits.
  * On Next, redirects to the next customization page or region.
  *
  * @param pageContext The page context to use.
  * @param webBean     The web bean corresponding to the region.
  ***************************************************************************
  */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The submit button name chooses the branch; any button other than Save or AkNextButton leaves
    // the row and transaction untouched.
    String whichButtonPressed =
        pageContext.getParameter("_FORM_SUBMIT_BUTTON");
    super.processFormRequest(pageContext, webBean);

    if ((whichButtonPressed != null) &&
        ((whichButtonPressed.equals("Save")) ||
        (whichButtonPressed.equals("AkNextButton"))))
    {
      String functionStr = pageContext.getParameter("IcxCustomizeResp");
      String portletTitle = pageContext.getParameter("IcxCustomizeTitle");

      String functionId = (String) pageContext.getTransactionValue("CUS_functionId");
      String userIdStr = (String) pageContext.getTransactionValue("CUS_userId");
      String backURL = (String) pageContext.getTransactionValue("CUS_backUrl");
      String nextPage = (String) pageContext.getTransactionValue("CUS_nextPage");

      String securityGrpId = null;
      String appId = null;
      String responsibilityId = null;

      String nextRegionApplId = null;
      String nextRegionCode = null;

      if ((functionStr != null) && (!("".equals(functionStr))))
      {
        // Splits the poplist value back into its three ids in the order processRequest joined
        // them; for example "20420_1_0" gives responsibility 20420, application 1 and security
        // group 0.
        StringTokenizer tokens = new StringTokenizer(functionStr, "_");

        if (tokens.hasMoreTokens())
        {
          responsibilityId = tokens.nextToken();
          appId = tokens.nextToken();
          securityGrpId = tokens.nextToken();
        }
      }

      // Next-page takes precedence over next-region, the same rule the footer controller uses, so
      // the region values are read only when no page was stored.
      if ((nextPage == null) || ("".equals(nextPage)))
      {
        nextRegionCode = (String) pageContext.getTransactionValue("CUS_nextRegionCode");
        nextRegionApplId = (String) pageContext.getTransactionValue("CUS_nextRegionApplId");
      }

      try
      {
        ViewObject targetObject =
           pageContext.getApplicationModule(webBean).findViewObject("OAPortletCustomizationsVO");

        // The current row is the one positioned by first() in processRequest; without one, the
        // attribute updates are skipped.
        Row targetRow = targetObject.getCurrentRow();
        if (targetRow != null)
        {
          targetRow.setAttribute(
               "ResponsibilityId", new Number(responsibilityId));

          targetRow.setAttribute(
               "ApplicationId", new Number(appId));

          targetRow.setAttribute(
               "SecurityGroupId", new Number(securityGrpId));

          targetRow.setAttribute("UserId", userIdStr);
          // Title is overwritten only by a non-empty submitted title, so a blank field keeps the
          // stored title.
          if ((portletTitle != null) && (!("".equals(portletTitle))))
          {
            targetRow.setAttribute(
                 "Title", portletTitle);
          }
        }

        if (whichButtonPressed.equals("Save"))
        {
          // CachingKey is kept as a string counter raised by one on each Save, with missing or
          // empty treated as 0; for example "" becomes "1" and "7" becomes "8". A non-numeric key
          // makes the Number constructor throw SQLException, which is wrapped.
          String cachingKey =
                (String) targetRow.getAttribute("CachingKey");
          Number numCacheKey = null;

          if ((cachingKey == null) || ("".equals(cachingKey)))
          {
            numCacheKey = new Number(0);
          }
          else
          {
            try
            {
              numCacheKey = new Number(cachingKey);
            }
            catch (SQLException e)
            {
              throw OAException.wrapperException(e);
            }
          }

          targetRow.setAttribute("CachingKey", numCacheKey.add(1).toString());

          // One commit covers every attribute set above; in portal mode the browser is then sent
          // back to the stored back URL.
          pageContext.getApplicationModule(webBean).getTransaction().commit();
          if (pageContext.isPortal())
          {
            // Reload the portlet page after commit.
            pageContext.sendRedirect(backURL);
          }
        }
        else if (whichButtonPressed.equals("AkNextButton"))
        {
          String sourceRegionCode =
             (String) pageContext.getTransactionValue("CUS_sourceRegionCode");

          String sourceRegionApplId =
             (String) pageContext.getTransactionValue("CUS_sourceRegionApplId");

          String sourceJradRef =
             (String) pageContext.getTransactionValue("CUS_sourceJradRef");

          // Remember the page to return to from the personalization page.
          pageContext.putSessionValue(sourceJradRef + ":" + sourceRegionApplId + "returnToQueryBean", backURL);
          // The redirect starts at the application JSP; a stored next page wins over a stored next
          // region.
          StringBuffer redirectUrl = new StringBuffer(50);
          redirectUrl.append(pageContext.getApplicationJSP());

          if (nextPage != null && !("".equals(nextPage)))
          {
            redirectUrl.append("?page=").append(nextPage);
            redirectUrl.append("&jradRef=").append(sourceJradRef);
            // For the framework customization page, the row's reference path is passed as
            // levelValue.
            if (FWK_CUST_PAGE.equals(nextPage))
              redirectUrl.append("&").append("levelValue").append("=").append(targetRow.getAttribute("ReferencePath"));
          }
          else if ((nextRegionCode != null) && (!"".equals(nextRegionCode)))
          {
            redirectUrl.append("?akRegionCode=").append(nextRegionCode);
            redirectUrl.append("&akRegionApplicationId=").append(nextRegionApplId);

            // The source region is passed on so the next customization page works on the same
            // region.
            redirectUrl.append("&").append("custRegionCode").append("=").append(sourceRegionCode);
            redirectUrl.append("&").append("custRegionApplId").append("=").append(sourceRegionApplId);
          }

          // Any other target gets the reference path and the encoded title instead.
          if (!FWK_CUST_PAGE.equals(nextPage))
          {
            redirectUrl.append("&_referencepath=").append(targetRow.getAttribute("ReferencePath"));
            redirectUrl.append("&_title=").append(OAUrl.encode(pageContext,portletTitle));
          }

          // Every Next redirect ends with levelId 70 and the encoded back URL.
          redirectUrl.append("&").append("levelId").append("=").append(70);
          redirectUrl.append("&").append("_backurl").append("=").append(
                          OAUrl.encode(pageContext, backURL));
          pageContext.setRedirectURL(redirectUrl.toString(), true);
        }
      }
      catch (Exception eCommitFailed)
      {
        // Any failure in the try block, including the commit, attribute errors and the wrapped
        // SQLException above, surfaces as ICX_CUS_NOT_SAVE with the cause attached.
        eCommitFailed.printStackTrace();
        throw new OAException("AK","ICX_CUS_NOT_SAVE",eCommitFailed);
      }
    }

  }
}
