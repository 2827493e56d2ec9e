/*
 * Drives the standard privacy buttons region. On page load it works out whose privacy data to use
 * and initializes that party through the application module. On submit it runs a two-step opt-out:
 * pressing SetNoneButton with a non-blank PartyId saves that id as a transaction value and shows a
 * warning dialog that posts back to this page. Choosing OK posts CommitOptOut, which reads the
 * saved id, calls ApplyOptOut and adds a confirmation message. The transaction value is the only
 * state carried between the two requests, so the warning step must run first.
 */
package oracle.apps.fnd.privacy.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*****************************************************************************
 *  This controller is used with the FndPrivacyStandardButtons RN as a part
 *  of the "Personal Information and Privacy" framework.
 *****************************************************************************/

public class FndPrivacyStandardButtonsCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndPrivacyStandardButtonsCO.java 120.0 2005/05/07 08:57:28 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public FndPrivacyStandardButtonsCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    // When FndPrivPartyId and FndPrivUserId are both null or empty, the signed-in user's id is
    // used; if a party id is supplied, userId stays as passed and may be null.
    int currentUserId = pageContext.getUserId();
    String userId = pageContext.getParameter("FndPrivUserId");
    String partyId = pageContext.getParameter("FndPrivPartyId");

    // First try FndPrivPartyId. If it's equal to null, then try FndPrivUserId.
    if ("".equals(partyId) || partyId == null)
    {
        if ("".equals(userId) || userId == null)
        {
           userId = String.valueOf(currentUserId);
        }
    }

    // initParty receives only userId, and its single result is read as a String.
    Serializable args[] = {userId};
    Serializable result[] = {am.invokeMethod("initParty", args)};

    String householdId;

    householdId = (String)result[0];
    if (householdId == null)
    {
        String tempName = (String)args[0];
        /* user record is missed!!! */
    }

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    if (pageContext.getParameter("SetNoneButton") != null)
    {
        String partyId  = pageContext.getParameter("PartyId");
        if (partyId != null && !"".equals(partyId.trim()))
        {
            // Opt-out stops at a warning dialog instead of being applied at once; a null or blank
            // PartyId gives no dialog and no action.
            OAException warning =  new OAException("FND", "FND_PII_WARN_SET_NONE");
            OADialogPage warningPage =
                   new OADialogPage(OAException.WARNING, warning, null, "", "");
            warningPage.setOkButtonToPost(true);
            warningPage.setNoButtonToPost(true);
            // The CommitOptOut branch below reads the id from this transaction value, not from
            // request parameters.
            pageContext.putTransactionValue("PartyId",   partyId);
            // The OK and No buttons post under these item names, so OK is handled by the
            // CommitOptOut branch; this method has no branch for Rollback.
            warningPage.setOkButtonItemName("CommitOptOut");
            warningPage.setNoButtonItemName("Rollback");
            warningPage.setPostToCallingPage(true);
            pageContext.redirectToDialogPage(warningPage);
        }
    }
    else if (pageContext.getParameter("CommitOptOut") != null)
    {
        String partyId = (String) pageContext.getTransactionValue("PartyId");
        Serializable on[]   = {partyId};
        am.invokeMethod("ApplyOptOut", on);

        OAException io =  new OAException("FND", "FND_PII_CONFIRM_OPT_OUT", null, OAException.CONFIRMATION, null);

        pageContext.putDialogMessage(io);

    }
  }
}
