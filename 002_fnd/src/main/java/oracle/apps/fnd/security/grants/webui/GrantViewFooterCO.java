/*
 * Handles the footer buttons of the grant view page. Update forwards to the grant update function
 * with the application module retained, passing on the return URL and the grantee parameters.
 * Delete shows a warning dialog whose OK button posts back to this page as DeleteYesButton,
 * carrying grantID as a form parameter. That second submission deletes the grant through the
 * application module, then either forwards to the summary page or shows a confirmation dialog
 * leading to a relative return URL. The grant name in the messages comes from the current row of
 * GrantsVO.
 */
package oracle.apps.fnd.security.grants.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Hashtable;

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
import oracle.jbo.Row;

/*
 * ======================================================= +o Title - GrantViewFooterCO
 * ======================================================
 */

// ======================================================
// Controller for the grant view page's footer
// ======================================================

public class GrantViewFooterCO extends OAControllerImpl
{
public static final String RCS_ID = "$Header: GrantViewFooterCO.java 120.0 2005/05/07 11:03:11 appldev noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public GrantViewFooterCO()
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

  }

  /**
   *  Implicit/explicit form events processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  	// On the post back from the delete dialog, grantID arrives through the dialog's form
  	// parameters set below.
  	String grantID = pageContext.getParameter("grantID");

    // The name is read on every form request, before any button check, so getName needs GrantsVO
    // to have a current row here.
    String name = getName(pageContext, webBean);

    String targetURL = pageContext.getParameter("TARGET_URL");

    if (pageContext.getParameter("UpdateButton") != null)
    {
      HashMap urlParams = new HashMap();
      // TARGET_URL is passed on so the update page can return to the same destination.
      urlParams.put("TARGET_URL", targetURL);
      urlParams.put("GRANTEE_KEY", pageContext.getParameter("GRANTEE_KEY"));
      urlParams.put("GRANTEE_TYPE", pageContext.getParameter("GRANTEE_TYPE"));

      // Forward to the Grants Update page and retain the application module

      pageContext.setForwardURL("FND_GRANT_UPDATE",
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 urlParams,
                                 true, // Retain AM
                                 "N",
                                 OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if (pageContext.getParameter("DeleteButton") != null)
		{

      OAException message =
           new OAException("FND", "FND_GRANTS_GNT_DELETE_WARN", new MessageToken[]{new MessageToken("GRANT_NAME", name)});

      // No OK or No URLs are given because both buttons are set below to post back to the calling
      // page instead.
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING, message, null,"","");

	  String OKLabel = pageContext.getMessage("FND", "FND_GRANTS_GNT_YES", null);
	  String noLabel = pageContext.getMessage("FND", "FND_GRANTS_GNT_NO", null);

      // Naming the OK button DeleteYesButton makes its post arrive as that parameter, which the
      // check below waits for. The No button posts without it, so nothing is deleted.
      dialogPage.setOkButtonItemName("DeleteYesButton");

	  dialogPage.setOkButtonToPost(true);
	  dialogPage.setNoButtonToPost(true);
	  dialogPage.setPostToCallingPage(true);
	  dialogPage.setOkButtonLabel(OKLabel);
	  dialogPage.setNoButtonLabel(noLabel);
	  // This carries grantID into the dialog so it comes back in the posted form.
	  Hashtable dpFormParams = new Hashtable(1);
	  dpFormParams.put("grantID", grantID);
	  dialogPage.setFormParameters(dpFormParams);

      pageContext.redirectToDialogPage(dialogPage);
    }
	// This is a separate if rather than an else-if because it is reached on the dialog's post
	// back, where neither the Update nor the Delete button parameter is present.
	if (pageContext.getParameter("DeleteYesButton") != null)
	{


		  Serializable[] params = { grantID } ;

	      OAApplicationModule am = pageContext.getApplicationModule(webBean);
	      am.invokeMethod("deleteGrant", params);

          // A missing, malformed or absolute TARGET_URL falls back to the summary page with
          // GRANT_DELETED=Y and the name. Only a relative URL becomes the confirmation dialog's
          // destination.
          if (!isRelativeUrl(targetURL))
          {
               HashMap urlParameters = new HashMap(2);
               urlParameters.put("GRANT_DELETED", "Y");
               urlParameters.put("name", name);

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
            // A null name becomes empty text for the GRANT_NAME message token.
            if (name == null) name = "";

            // Show the confirmation in a dialog page that proceeds to the target URL.

            OAException confirmMessage = new OAException("FND", "FND_GRANTS_GNT_DELETE_CONFIRM", new MessageToken[]{new MessageToken("GRANT_NAME", name)});
            OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION, confirmMessage, null, targetURL, null);
            // The root application module is released before the redirect, so its state is not
            // kept for the target page.
            pageContext.releaseRootApplicationModule();
            pageContext.redirectToDialogPage(dialogPage);
          }
		}
  }

  // Returns the Name on the current row

  private String getName(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("GrantsVO");
    Row row = vo.getCurrentRow();
    return (String)row.getAttribute("Name");
  }

  // Returns true if the URL is relative to the current application

  private static boolean isRelativeUrl(String url)
  {
    // A null URL counts as not relative, so callers use their fallback.
    if (url == null)
      return false;
    try
    {
      URI uri = new URI(url.trim());
      return uri.getScheme() == null && uri.getRawAuthority() == null;
    }
    catch (URISyntaxException e)
    {
      // A URL that cannot be parsed is treated as not relative.
      return false;
    }
  }

}
