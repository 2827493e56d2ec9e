/*
 * Controls the button bar shared by the three train steps of the look-and-feel wizard: the config
 * page, the styles and icons page and the review page. processRequest keeps the navigation bar in
 * step with the train and shows Finish only on step 3. It shows Delete or Cancel according to the
 * LafPropertiesVO delete flag, and switches to a single-page mode when the flow starts from
 * personalization. processFormRequest writes the files and registers or confirms the look and feel
 * on Finish, forwards on navigation, and asks for confirmation on Cancel before cleanupOnCancel
 * undoes the flow. Session values set by LafConfigCO carry state between steps, and createLafUri
 * builds a link that enters the flow in the personalization mode.
 */
package oracle.apps.fnd.framework.laf.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.laf.LafIOUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.ui.data.bind.NotBoundValue;
import oracle.cabo.ui.laf.LookAndFeelExtension;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

/**
 *  Controller for the Laf Page bar
 */
public class LafPageBarCO extends OAControllerImpl
{

  /**
   * Version header string, registered by the next field when the class loads.
   */
  public static final String RCS_ID = "$Header: LafPageBarCO.java 120.28 2007/04/10 13:46:05 builduser ship $" ;
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.webui");

  /**
   * Layout and page setup for the region.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OANavigationBarBean navBar =
        (OANavigationBarBean)webBean.findChildRecursive("NavBarRN");

    OATrainBean trainBean =
       (OATrainBean)pageContext.getPageLayoutBean().getLocation();

    // The train is prepared first so that its selected step index is computed for this request
    // before it is read.
    trainBean.prepareForRendering(pageContext);

    // The rendered index counts from zero and the bar from one, so the first train step shows as 1
    // and the review step as 3.
    int nBarIndex = trainBean.getSelectedTrainStepRenderedIndex() + 1;
    navBar.setValue(nBarIndex);

    // Render finish button only on the last page
    OASubmitButtonBean finish =
       (OASubmitButtonBean)webBean.findIndexedChildRecursive("Finish");

    // A missing Finish button means the page definition lacks it; the error names the object
    // through the OBJECT_NAME token.
    if (finish == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "Finish")};
      throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    // Step 3 is the review step, the last one; Finish stays hidden on steps 1 and 2 unless the
    // personalization branch below shows it again.
    if (nBarIndex != 3)
    {
      finish.setRendered(false);
    }

    // Render the delete button only for the delete region,
    // the cancel button otherwise
    OASubmitButtonBean delete =
       (OASubmitButtonBean)webBean.findIndexedChildRecursive("Delete");
    OASubmitButtonBean cancel =
       (OASubmitButtonBean)webBean.findIndexedChildRecursive("Cancel");


    // Delete shows exactly when the delete region does, and Cancel is bound to the inverse, so the
    // bar never offers both.
    OADataBoundValueViewObject dispDeleteRegion =
       new OADataBoundValueViewObject(delete,
                                       "DispDeleteRegion",
                                       "LafPropertiesVO");

    if (delete == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "Delete")};
      throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    if (cancel == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "Cancel")};
      throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
    }

    delete.setAttributeValue(OAWebBean.RENDERED_ATTR, dispDeleteRegion);

    cancel.setAttributeValue(OAWebBean.RENDERED_ATTR,
                             new NotBoundValue(dispDeleteRegion));

    // When the flow was entered from personalization, show the
    // Finish button, hide the OATrainBean and OANavigationBarBean,
    // and remember the return url and the FromPerz flag.
    String fromPerz = pageContext.getParameter("FromPerz");
    // The flag arrives as a request parameter on the first page and from the session on later
    // ones; either way the flow runs as one page with Finish and without train or bar.
    if ( (fromPerz != null ) || ( pageContext.
                                     getSessionValue("FromPerz") != null))
    {
      finish.setRendered(true);
      trainBean.setRendered(false);
      navBar.setRendered(false);
      // RetUrl is taken once, from the first request that carries it, and only if isLocalUrl
      // accepts it; otherwise Finish and Cancel fall back to LafConfigPG.
      if (pageContext.getSessionValue("RetUrl") == null)
      {
        String retUrl = pageContext.getParameter("RetUrl");
        if (isLocalUrl(retUrl))
        {
          pageContext.putSessionValue("RetUrl", retUrl);
        }
      }
      // Copying the flag into the session lets later requests, which lack the parameter, still
      // enter the branch above.
      if (pageContext.getSessionValue("FromPerz") == null)
      {
        pageContext.putSessionValue("FromPerz",
                                    pageContext.getParameter("FromPerz"));
      }
    }

  } // processRequest

  /**
   * Procedure to handle form submissions for form elements in a region.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    HashMap urlParams = null;
    String forwardURL = null;
    String cancelURL  = null;
    String returnURL  = null;
    // Path of the first step, used as a forward target and, behind the JSP prefix, as the default
    // return page.
    String mainPerz   = "/oracle/apps/fnd/framework/laf/webui/LafConfigPG";

    // If writing the files throws, nothing below runs: no lookup is registered and no flags are
    // cleared.
    if (pageContext.getParameter("Finish") != null)
    {
      // Write out branding and image files
      LafIOUtils.writeLAFFiles(pageContext);

      // redirect to a dialog page
      String _lookup_code = (String)pageContext.getSessionValue("LafId");

      // The create messages are the default; the update branch replaces both, and any other flow
      // keeps them.
      OAException confDialog = new OAException(pageContext.getMessage("FND",
                                                              "FND_CLAF_CONFIRMATION_DIALOG",
                                               new MessageToken[] { new MessageToken("LAF_ID", _lookup_code)}),
                                               OAException.CONFIRMATION);

      OAException instText   = new OAException(pageContext.getMessage("FND",
                                                              "FND_CLAF_INST_TEXT",
                                                              null),
                                               OAException.CONFIRMATION);

      // Create wins when both flags are set, since the update check is only reached in the else
      // branch.
      if ( ( pageContext.getParameter("create") != null ) ||
           ( pageContext.getSessionValue("CLAF_CREATE_FLOW") != null))
      {
        String _lookup_type = "APPLICATION_LOOK_AND_FEEL";
        String descn        = null;

        // The description is read once and removed, so a later create cannot reuse it; without
        // one, null is passed as the last argument.
        descn = (pageContext.getSessionValue("LafDescription") != null) ?
                pageContext.getSessionValue("LafDescription").toString(): null;

        if (descn != null)
        {
          pageContext.removeSessionValue("LafDescription");
        }

        // update the components.xml (through the lookups)
        // with the new laf
        pageContext.getRootApplicationModule().invokeMethod("registerLookupCode",
                                                            new Serializable[] {_lookup_type,
                                                                                _lookup_code,
                                                                                _lookup_code, descn});
        // The create flag is cleared right after registration, so cleanup later finds it already
        // gone.
        if (pageContext.getSessionValue("CLAF_CREATE_FLOW") != null)
        {
          pageContext.removeSessionValue("CLAF_CREATE_FLOW");
        }
      }

      else if ( ( pageContext.getParameter("update") != null ) ||
                ( pageContext.getSessionValue("CLAF_UPDATE_FLOW") != null))
      {
        confDialog = new OAException(pageContext.getMessage("FND",
                                                            "FND_CLAF_UPDATE_CONF_DIALOG",
                                              new MessageToken[] {new MessageToken("LAF_ID", _lookup_code)}),
                                              OAException.CONFIRMATION);

        instText   = new OAException(pageContext.getMessage("FND",
                                                            "FND_CLAF_UPDATE_INST_TEXT",
                                              new MessageToken[] {new MessageToken("LAF_ID", _lookup_code)}),
                                              OAException.CONFIRMATION);
      }

      // Return back to the Laf home page
      String returnPage = "/OA_HTML/OA.jsp?page=" + mainPerz;
      // A return URL stored on entry from personalization replaces the default home page.
      if (pageContext.getSessionValue("RetUrl") != null)
      {
        returnPage = (String)pageContext.getSessionValue("RetUrl");
      }

      // Release the root AM
      pageContext.releaseRootApplicationModule();

      // Clears the flow flags and, after an update, drops the backup files since the written files
      // are kept. Done before leaving, as the forward and the dialog redirect both throw.
      cleanup(pageContext);

      // Coming from personalization, forward directly to the return page.
      if (pageContext.getSessionValue("FromPerz") != null)
      {
        // The return page is used as stored; no dialog is shown and the module is not kept.
        pageContext.forwardImmediately(returnPage,
                                       null,
                                       OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT,
                                       null,
                                       null,
                                       false, //do not retain AM
                                       "S");
      }
      else
      {
        // Otherwise the confirmation dialog, with create or update texts, leads back to
        // returnPage.
        pageContext.redirectToDialogPage(OAException.INFORMATION,
                                         confDialog,
                                         instText,
                                         returnPage, null);
      }

      // Ends Finish handling so the other buttons are not checked.
      return;
    }

    // Check whether a OANavigationBarBean event happened
    else if (("goto".equals(pageContext.getParameter(EVENT_PARAM))) &&
           ("NavBarRN".equals(pageContext.getParameter(SOURCE_PARAM))))
    {
      // Forward to the page of the selected train step
      OATrainBean trainBean =
              (OATrainBean)pageContext.getPageLayoutBean().getLocation();

      // Converted to the one-based numbering used by the cases below.
      int nBarIndex = trainBean.getSelectedTrainStepRenderedIndex() + 1;

      urlParams = new HashMap(4);

      // Step 1 goes to the config page, step 2 to styles and icons with id, family and base id as
      // URL parameters, step 3 to review; any other value is a flow error.
      switch (nBarIndex)
      {
        case 1:
          forwardURL = mainPerz;
          break;
        case 2:
          // LafId and LafFamily come from the session filled in the config step, while BaseLafId
          // is read from the submitted request.
          urlParams.put("LafId", pageContext.getSessionValue("LafId"));
          urlParams.put("LafFamily", pageContext.getSessionValue("LafFamily"));
          urlParams.put("BaseLafId", pageContext.getParameter("BaseLafId"));
          forwardURL = "/oracle/apps/fnd/framework/laf/webui/LafStylesIconsPG";
          break;
        case 3:
          forwardURL = "/oracle/apps/fnd/framework/laf/webui/LafReviewPG";
          pageContext.removeParameter("oaBypassPageCounterIncr");
          break;
        default:
          throw new OAException("ICX", "FWK_TBX_T_EMP_FLOW_ERROR");
      }
      // Turns the path into a JSP URL, e.g.
      // OA.jsp?page=/oracle/apps/fnd/framework/laf/webui/LafReviewPG for step 3.
      forwardURL = "OA.jsp?page=" + forwardURL;

      // The module is kept and pending messages are ignored, so entered data survives the move
      // between steps.
      pageContext.setForwardURL(forwardURL,
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                urlParams,
                                true, //Retain AM
                                "N",
                                OAWebBeanConstants.IGNORE_MESSAGES);
      return;
    }

    // Check whether the Cancel button was pressed
    else if (pageContext.getParameter("Cancel") != null)
    {
      // Display a dialog page
      OATrainBean trainBean =
              (OATrainBean)pageContext.getPageLayoutBean().getLocation();

      int nBarIndex = trainBean.getSelectedTrainStepRenderedIndex() + 1;
      // This is where the user lands after confirming the cancel: the stored RetUrl, or the config
      // page by default.
      if (pageContext.getSessionValue("RetUrl") != null )
      {
        returnURL = (String)pageContext.getSessionValue("RetUrl");
      }
      else
      {
        returnURL = "/OA_HTML/OA.jsp?page=" + mainPerz;
      }

      // The cancel target returns to the current step with the module kept, so the user can go on
      // where they left off.
      switch (nBarIndex)
      {
        case 1:
          cancelURL = mainPerz;
          break;
        case 2:
          cancelURL = "/oracle/apps/fnd/framework/laf/webui/LafStylesIconsPG";
          break;
        case 3:
          cancelURL = "/oracle/apps/fnd/framework/laf/webui/LafReviewPG";
        break;
        default: throw new OAException("ICX",
                                       "FWK_TBX_T_EMP_FLOW_ERROR");
      }

      // Ask the user to confirm the cancel
      OAException descn =
                            new OAException(pageContext.getMessage("FND",
                                                            "FND_CLAF_CANCEL_INST_TEXT",
                                                            null));
      OAException title = new OAException("FND",
                                          "FND_CANCEL_ALERT");
      // For example, step 2 gives
      // /OA_HTML/OA.jsp?page=/oracle/apps/fnd/framework/laf/webui/LafStylesIconsPG&retainAM=Y.
      cancelURL = "/OA_HTML/OA.jsp?page=" + cancelURL + "&retainAM=Y";

      OADialogPage okPage = new OADialogPage(OAException.WARNING,
                                             descn,
                                             title,
                                             returnURL, cancelURL);

      // OK posts back to this page with the item OkDialog, which is how the OkDialog branch below
      // runs cleanupOnCancel.
      okPage.setOkButtonToPost(true);
      okPage.setOkButtonItemName("OkDialog");
      okPage.setPostToCallingPage(true);

      pageContext.redirectToDialogPage(okPage);
    }

    else if (pageContext.getParameter("OkDialog") != null)
    {
      // user wants to abandon the transaction. Cleanup the
      // files created so far and return user to the entry page
      cleanupOnCancel(pageContext);
    } // if event

    return;

  } // processFormRequest

  /**
   * Undoes an abandoned flow and leaves it: an update drops the new files and restores the
   * backups, and a create drops its files. The user is then forwarded to the stored RetUrl or to
   * the config page, in both cases without keeping the module.
   */
  private void cleanupOnCancel(OAPageContext pageContext)
  {
    // check whether this was a laf update flow - restore files
    if (pageContext.getSessionValue("CLAF_UPDATE_FLOW") !=null)
    {
      // if file had been changed during branding / images creation, restore all
      // files
      pageContext.removeSessionValue("CLAF_UPDATE_FLOW");
      // New files are removed before the backups are restored, so the restored copies are the last
      // state written.
      LafIOUtils.removeLafFiles(pageContext);
      LafIOUtils.restoreBackupFiles(pageContext);
    }

    if (pageContext.getSessionValue("CLAF_CREATE_FLOW") != null)
    {
      LafIOUtils.removeLafFiles(pageContext);
      pageContext.removeSessionValue("CLAF_CREATE_FLOW");
    }

    if (pageContext.getSessionValue("RetUrl") !=null)
    {
      pageContext.forwardImmediately((String)pageContext.getSessionValue("RetUrl"),
                                     null,
                                     OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT,
                                     null,
                                     null,
                                     false, //do not retain AM
                                     "S");
    }
    else
    {
      // Without a return URL, the config page opens with the global buttons kept.
      pageContext.forwardImmediately("OA.jsp?page=/oracle/apps/fnd/framework/laf/webui/LafConfigPG",
                                     null,
                                     OAWebBeanConstants.KEEP_NO_DISPLAY_MENU_CONTEXT_RETAIN_GLOBAL_BUTTONS,
                                     null, null,
                                     false, // do not retain AM
                                     "N");
    }
  } //cleanupOnCancel

  /**
   * Returns true if the url is null or refers to a location on this site,
   * that is, it carries neither a scheme nor a host.
   */
  private static boolean isLocalUrl(String url)
  {
    // Null counts as local, so a missing parameter passes.
    if (url == null)
    {
      return true;
    }
    // Trimmed first, so leading spaces cannot hide one of the prefixes checked below.
    String u = url.trim();
    for (int i = 0; i < u.length(); i++)
    {
      // Any control character, such as a tab or a newline, rejects the URL.
      if (u.charAt(i) < ' ')
      {
        return false;
      }
    }
    // These prefixes would name a host: //host/x fails, while /OA_HTML/OA.jsp passes.
    if (u.startsWith("//") || u.startsWith("\\") || u.startsWith("/\\"))
    {
      return false;
    }
    for (int i = 0; i < u.length(); i++)
    {
      char c = u.charAt(i);
      if (c == '/' || c == '?' || c == '#')
      {
        break;
      }
      if (c == ':' || c == '\\')
      {
        return false;
      }
    }
    return true;
  }

  /**
   * cleanup - cleanup context parameters
   */
  private void cleanup(OAPageContext pageContext)
  {
    // remove UserLaf stylesheet
    pageContext.removeSessionValueRaw("lafUserStyleSheet");

    // check whether this was a laf update flow
    if (pageContext.getSessionValue("CLAF_UPDATE_FLOW") != null)
    {
      // Finish keeps the written files, so the backups made for an update are no longer needed and
      // are removed.
      pageContext.removeSessionValue("CLAF_UPDATE_FLOW");
      LafIOUtils.removeBackupFiles(pageContext);
    }

    if (pageContext.getSessionValue("CLAF_CREATE_FLOW") != null)
    {
      pageContext.removeSessionValue("CLAF_CREATE_FLOW");
    }

  }

  /**
   * Builds a link into the styles and icons step for the look and feel now rendering, with
   * FromPerz=Y to start the single-page mode and RetUrl as the way back. The current look and feel
   * must be a LookAndFeelExtension that has a base look and feel, or the cast or getId throws.
   */
  public static String createLafUri(OAPageContext pageContext,
                                           String component,
                                           String retUrl)
  {
     /** Add the parameters LafId, LafFamily, BaseLafId, currentComponent,
      *  FromPerz and RetUrl to the URI
      */
     String lafId = null;
     String lafFamilyName = null;
     String baseLafId =  null;

     LookAndFeelExtension lookandfeel  =
         (LookAndFeelExtension)pageContext.getRenderingContext().getLookAndFeel();

     lafId         = lookandfeel.getId();
     lafFamilyName = lookandfeel.getFamily();
     baseLafId     = lookandfeel.getBaseLookAndFeel().getId();

     // 512 is only the starting capacity; the buffer grows for longer values.
     StringBuffer bffr =  new StringBuffer(512);

     bffr.append(pageContext.getApplicationJSP());
     bffr.append("?page=").append("/oracle/apps/fnd/framework/laf/webui/LafStylesIconsPG");

     bffr.append("&").append("LafId").append("=");
     bffr.append(OAUrl.encode(pageContext, lafId));

     bffr.append("&").append("LafFamily").append("=");
     bffr.append(OAUrl.encode(pageContext, lafFamilyName));

     bffr.append("&").append("BaseLafId").append("=");
     bffr.append(OAUrl.encode(pageContext, baseLafId));

     bffr.append("&").append("currentComponent");
     bffr.append("=");
     bffr.append(OAUrl.encode(pageContext, component));

     bffr.append("&").append("FromPerz").append("=");
     bffr.append(OAUrl.encode(pageContext, "Y"));

     bffr.append("&").append("RetUrl").append("=");
     // RetUrl is encoded as one parameter value, so its own ? and & do not split the outer query;
     // processRequest checks it with isLocalUrl when reading it back.
     bffr.append(OAUrl.encode(pageContext, retUrl));

     return bffr.toString();

  }


} // LafPageBarCO
