/*
 * Controls the page listing who has been granted access to the user's worklist. On render it
 * queries the grantee list and adds a return link to the worklist. On post it routes by event:
 * DELETE shows a confirmation dialog, UPDATE forwards to the grant edit page with the grant's
 * guid, and the dialog's OK post deletes the grant. The guid travels from the row as wfGuid, into
 * the dialog as delGuid, and back here in the post that carries revokeAccess.
 */
package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.AttributeSet;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

public class WorklistAccessPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: WorklistAccessPGCO.java 120.0 2005/05/07 11:58:44 klee noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Public because the edit page reads the same request parameter name to find the grant it must
   * load.
   */
  public static final String GRANT_GUID = "wfGuid";

  /**
   * delGuid carries the guid through the dialog's form parameters, and revokeAccess is the OK
   * button's item name, so it appears in the post only when the user confirms.
   */
  static final String DELETE_GUID = "delGuid";
  static final String REVOKE_ACCESS = "revokeAccess";

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // execute the GranteeListVO to populate the table of grantees.
    am.invokeMethod("executeGranteeListVO");


    OALinkBean returnLinkBean = (OALinkBean)
      createWebBean(pageContext, "LINK_BEAN");

    returnLinkBean.setText(pageContext.getMessage("FND",
      "WF_RETURN_TO_WORKLIST", null));

    // The prefix is added only when /OA_HTML/ appears nowhere in the URL: a destination of X.jsp
    // becomes /OA_HTML/X.jsp, while one already containing /OA_HTML/ is used unchanged.
    String destination = NtfUtil.getWorklistURL(pageContext);
    if (destination.indexOf("/OA_HTML/") == -1)              // prefix 'OA_HTML' for OAF page
        destination = "/OA_HTML/" + destination;

    returnLinkBean.setDestination(destination);
    pageContext.getPageLayoutBean().setReturnNavigation(returnLinkBean); 
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Check if the request has been posted by the delete button
    if ("DELETE".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      // Nothing is deleted here; deletion waits for the dialog's OK post, handled by the last
      // branch.
      displayConfirmDialog(pageContext, webBean);
    }    
    else if ("UPDATE".equals(pageContext.getParameter(EVENT_PARAM)))
    {
      HashMap initParams = new HashMap(1);
      initParams.put(GRANT_GUID, pageContext.getParameter(GRANT_GUID));
      // The guid is passed as a page parameter, where UpdateGrantPGCO reads it to load the grant.
      pageContext.setForwardURL("WF_UPDATE_WL_ACCESS",
        OAWebBeanConstants.KEEP_MENU_CONTEXT, null, initParams, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else if(pageContext.getParameter(REVOKE_ACCESS)!=null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);        
      // Reached only when the event is neither DELETE nor UPDATE and the post carries
      // revokeAccess, that is, from the dialog's OK button; the guid comes back as delGuid.
      am.invokeMethod("deleteGrant", 
        new Serializable[]{pageContext.getParameter(DELETE_GUID)});
    }
  }

  private void displayConfirmDialog(OAPageContext pageContext,  OAWebBean webBean)
  {
    // Ask for confirmation before revoking the grant. The grant guid is
    // posted back to this page so that processFormRequest can delete it.

    String wfGuid = pageContext.getParameter(GRANT_GUID);


    //  get the grantee name for this wfGuid

    String granteeName = (String) pageContext.getApplicationModule(webBean).
      invokeMethod("getGranteeDisplayName", new Serializable[]{wfGuid});

    // set up the message token
    MessageToken granteeToken = new MessageToken("GRANTEE_NAME", granteeName);
    // The grantee's display name fills the GRANTEE_NAME token of the warning message.
    OAException msg = new OAException("FND","WF_REVOKE_WL_ACCESS",
      new MessageToken[] {granteeToken});

    OADialogPage dialogPage = 
      new OADialogPage(OAException.WARNING, msg, null, "", "");

    // Naming the OK button revokeAccess is what lets processFormRequest recognise the
    // confirmation; the No button also posts, but without that name, so it does not reach the
    // delete branch.
    dialogPage.setOkButtonItemName(REVOKE_ACCESS);
    dialogPage.setOkButtonLabel((String)
      (new AttributeSet (pageContext,
         "/oracle/apps/fnd/attributesets/Buttons/Apply")).
       getAttributeValue(pageContext, PROMPT_ATTR));
    dialogPage.setNoButtonLabel((String)
      (new AttributeSet (pageContext,
         "/oracle/apps/fnd/attributesets/Buttons/Cancel")).
       getAttributeValue(pageContext, PROMPT_ATTR));
    dialogPage.setOkButtonToPost(true);
    dialogPage.setNoButtonToPost(true);
    // Posting back to this page, with delGuid added as a form parameter below, is what carries the
    // guid into processFormRequest.
    dialogPage.setPostToCallingPage(true);

    // add the parameters
    Hashtable formParams = new Hashtable(1);

    formParams.put(DELETE_GUID, wfGuid);

    dialogPage.setFormParameters(formParams);
    pageContext.redirectToDialogPage(dialogPage);
  }

}
