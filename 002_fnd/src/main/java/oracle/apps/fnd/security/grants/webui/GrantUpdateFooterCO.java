package oracle.apps.fnd.security.grants.webui;

import com.sun.java.util.collections.HashMap;

import java.net.URI;
import java.net.URISyntaxException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

/*
 * ======================================================= +o Title - GrantUpdateFooterCO
 * ======================================================
 */

// ======================================================
// Controller for the grant update page footer
// ======================================================

public class GrantUpdateFooterCO extends OAControllerImpl
{
public static final String RCS_ID = "$Header: GrantUpdateFooterCO.java 120.0 2005/05/07 11:03:10 appldev noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public GrantUpdateFooterCO()
  {
  }

  /**
   *  Implicit/explicit data values processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // TARGET_URL is used as the cancel destination only if isRelativeUrl accepts it. A null,
    // absolute, scheme-relative or unparsable value falls back to the summary page with
    // retainAM=N.
    String targetURL = pageContext.getParameter("TARGET_URL");

    if (!isRelativeUrl(targetURL))
      targetURL = "OA.jsp?OAFunc=FND_GRANTS_SUMMARY&retainAM=N";

    // Requires a "CancelButton" child of button type, or a NullPointerException or
    // ClassCastException is thrown.
    OAButtonBean cancelButton = (OAButtonBean) webBean.findIndexedChildRecursive("CancelButton");

    cancelButton.setDestination(targetURL);

  }

  /**
   *  Implicit/explicit form events processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    if (pageContext.getParameter("ApplyButton") != null)
    {
      // The commit comes before any navigation. If it throws, neither the forward nor the dialog
      // happens.
      pageContext.getRootApplicationModule().getTransaction().commit();

      String targetURL = pageContext.getParameter("TARGET_URL");

      // For a non-relative target, control forwards to the summary page with GRANT_UPDATED=Y and
      // the grant name, which may be null. By the same argument pattern as the view footer, the
      // false argument does not retain the application module.
      if (!isRelativeUrl(targetURL))
      {
        HashMap urlParameters = new HashMap(2);
        urlParameters.put("GRANT_UPDATED", "Y");
        urlParameters.put("name", getName(pageContext, webBean));

        pageContext.setForwardURL("FND_GRANTS_SUMMARY",
                                   OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                   "",
                                   urlParameters,
                                   false,
                                   "S",
                                   (byte) 3);
      }
      else
      {
        // The name is read before the root application module is released below. A null name
        // becomes "" for the message token.
        String name = getName(pageContext, webBean);
        if (name == null) name = "";

        // Show the confirmation in a dialog page that proceeds to the target URL.

        OAException message = new OAException("FND", "FND_GRANTS_GNT_UPDATE_CONFIRM", new MessageToken[]{new MessageToken("GRANT_NAME", name)});
        // The dialog's proceed target is TARGET_URL, which has already been accepted as relative.
        OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION, message, null, targetURL, null);
        pageContext.releaseRootApplicationModule();
        pageContext.redirectToDialogPage(dialogPage);
      }
    }
  }

  // Returns the Name on the current row

  private String getName(OAPageContext pageContext, OAWebBean webBean)
  {
    // Requires GrantsVO to have a current row; with no current row this throws a
    // NullPointerException.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject) am.findViewObject("GrantsVO");
    Row row = vo.getCurrentRow();
    return (String)row.getAttribute("Name");
  }
  // Returns the GrantGuid on the current row
  private String getGrantID(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject) am.findViewObject("GrantsVO");
    Row row = vo.getCurrentRow();
    	// Requires GrantGuid to be a Raw value; the caller gets its toString form.
    	return ((Raw)row.getAttribute("GrantGuid")).toString();
   
  }

  // Returns true if the URL is relative to the current application

  private static boolean isRelativeUrl(String url)
  {
    if (url == null)
      return false;
    try
    {
      URI uri = new URI(url.trim());
      return uri.getScheme() == null && uri.getRawAuthority() == null;
    }
    catch (URISyntaxException e)
    {
      return false;
    }
  }
}
