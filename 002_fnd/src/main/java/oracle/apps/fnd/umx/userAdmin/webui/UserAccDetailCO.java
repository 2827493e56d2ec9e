/*
 * Shows a person's user account on a page region in one of three states: no account, a pending or
 * verifying account, or an existing account. processRequest reads the user and party ids from
 * request parameters and keeps them as transaction values. It runs application module queries and
 * reads back the results that those calls leave in transaction values. It then calls one display
 * helper to choose the row layout and lock fields. processFormRequest later takes those stored ids
 * back out and, when the PendingInfo parameter is YES, forwards to the pending account page, so it
 * depends on processRequest having run first.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.umx.util.SaveModelRegistry;
import oracle.apps.fnd.umx.util.SecurityUtil;

/**
 * Page controller whose render pass picks a layout by account state and whose submit pass handles
 * only the pending-info link.
 */
public class UserAccDetailCO extends OAControllerImpl
{
  /**
   * Prefix joined with a method name to form the diagnostic module names, such as
   * fnd.umx.UserAccDetailCO.processRequest.
   */
  private final String   gClassName       = "fnd.umx.UserAccDetailCO";

  public static final String RCS_ID = "$Header: UserAccDetailCO.java 120.3 2009/05/15 13:05:35 builder ship $";
  /**
   * Registers RCS_ID with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "%packagename%");

  /**
   * Runs when the request has no user id, so there is no account to load. It shows only the
   * no-user layout and prepares its two queries.
   */
  private void displayNoUserAccount(
      OAPageContext pageContext
    , OAWebBean webBean
    , OAApplicationModule am
    , String partyId )
  {
    // METHOD_NAME is null when procedure logging is off. Every use sits inside the same logging
    // check, so the null is never written.
    final String METHOD_NAME = (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) ?
      gClassName + ".displayNoUserAccount" : null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext==null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean==null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "am="+((am==null)?"null":am.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "partyId="+((partyId==null)?"null":partyId.toString()), OAFwkConstants.PROCEDURE);
    }

    // Render Row Layout
    webBean.findIndexedChildRecursive("NoUserRowLayout").setRendered(true);

    // Populates values for the primary email drop down.
    if(partyId != null && !partyId.trim().equals("")) 
      am.invokeMethod("initPartyEmailQuery", new Serializable[]{partyId} );

    // Initializes query
    am.invokeMethod( "initFNDLookupSingleQuery"
        , new Serializable[]{ "UNASSIGNED" } );


    // Each helper has matching begin and end diagnostics, so a trace shows where every call starts
    // and finishes.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
  }

  /**
   * Loads the pending account view for userId and locks the email field where it must not change.
   * It then fills the active from and to texts from values left in the transaction.
   */
  private void displayPendUserAccount(
      OAPageContext pageContext
    , OAWebBean webBean
    , OAApplicationModule am
    , String userId
    , String partyId
    , String employeeId )
  {
    final String METHOD_NAME = (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) ?
      gClassName + ".displayPendUserAccount" : null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext==null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean==null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "am="+((am==null)?"null":am.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "userId="+((userId==null)?"null":userId.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "employeeId="+((employeeId==null)?"null":employeeId.toString()), OAFwkConstants.PROCEDURE);
    }

    // Initializes VO for the Pending Acct page
    am.invokeMethod("getPendingAcctInfo", new Serializable[]{userId} );

    // Email is read-only for employees or when account creation isn't permitted
    OAMessageTextInputBean textInputBean = null;
    // The employee case is checked first. SecurityUtil.canCreateAccount is consulted only for a
    // non-employee with a party id, so a person with neither gets an editable email field.
    if (employeeId != null) 
    {
      textInputBean =(OAMessageTextInputBean)webBean.findChildRecursive("PUEmail");
      textInputBean.setReadOnly(true);  // Employee email cannot be edited.
      textInputBean.setCSSClass("OraDataText");
    }
    else
    if ( partyId != null 
         && !SecurityUtil.canCreateAccount( partyId, am.getOADBTransaction())
       )
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(METHOD_NAME, "Not permitted to edit.", OAFwkConstants.PROCEDURE);
      textInputBean =(OAMessageTextInputBean)webBean.findChildRecursive("PUEmail");

      textInputBean.setReadOnly(true);
      textInputBean.setCSSClass("OraDataText");
    }

  
    // Populates and renders active from and active to
    String activeFrom = (String)pageContext.getTransactionValue( "UMXPendAcctActiveFrom" );
    // Each value is read and then removed, so it is shown for this render only and cannot leak
    // into a later request. If no value was stored, setText receives null.
    pageContext.removeTransactionValue( "UMXPendAcctActiveFrom" );
    String activeTo = (String)pageContext.getTransactionValue( "UMXPendAcctActiveTo" );
    pageContext.removeTransactionValue( "UMXPendAcctActiveTo" );

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME, "activeFrom="+((activeFrom==null)?"null":activeFrom), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "activeTo="+((activeTo==null)?"null":activeTo), OAFwkConstants.PROCEDURE);
    }
    ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("PUActiveFrom")).setText(activeFrom);
    ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("PUActiveTo")).setText(activeTo);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
  }

  /**
   * Sets up the existing account layout: it marks the submit event as an update, locks fields the
   * caller may not change, and shows the flow layout that matches status.
   */
  private void displayExistUserAccount(
      OAPageContext pageContext
    , OAWebBean webBean
    , OADBTransaction txn
    , String partyId
    , String employeeId
    , String status)
  {
    final String METHOD_NAME = (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) ?
      gClassName + ".displayExistUserAccount" : null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext==null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean==null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "txn="+((txn==null)?"null":txn.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "partyId="+((partyId==null)?"null":partyId.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "employeeId="+((employeeId==null)?"null":employeeId.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "status="+((status==null)?"null":status.toString()), OAFwkConstants.PROCEDURE);
    }

    // The hidden UMXUADEvent field is rendered with UPDATEUSER so a submit from this layout
    // carries the update event.
    OAFormValueBean umxUserActionBean = (OAFormValueBean)webBean.findChildRecursive("UMXUADEvent");
    umxUserActionBean.setRendered(true);
    umxUserActionBean.setValue("UPDATEUSER");

    // Render text fields according to if they are editable or not (Employee email)
    OAMessageTextInputBean textInputBean = 
      (OAMessageTextInputBean)webBean.findChildRecursive("ExistEmail");
    // For an employee only the email is locked. The permission check below can then lock email
    // again along with username and both dates.
    if (employeeId != null)  // Employee email cannot be edited.
    {
      textInputBean.setReadOnly(true);
      textInputBean.setCSSClass("OraDataText");
    }

    // With a party id, permission is checked by party. Without one, it is checked by the
    // _umxUserId request parameter, which processRequest only sends here when that parameter is
    // non-blank. If editing is allowed, the else branch instead sets UMXUPCheckUsername to Y in
    // the transaction.
    if ( (( partyId != null 
            && !SecurityUtil.canCreateAccount( partyId, txn))
          || ( partyId == null
               && pageContext.getParameter("_umxUserId").toString() != null
               && !SecurityUtil.canCreateAccount( txn
                    , pageContext.getParameter("_umxUserId").toString())))
          )
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(METHOD_NAME, "Not permitted to edit.", OAFwkConstants.PROCEDURE);
      textInputBean.setReadOnly(true);
      textInputBean.setCSSClass("OraDataText");

      textInputBean = 
        (OAMessageTextInputBean)webBean.findChildRecursive("ExistUsername");
      textInputBean.setReadOnly(true);
      textInputBean.setCSSClass("OraDataText");
 
      OAMessageDateFieldBean datefieldBean = 
        (OAMessageDateFieldBean)webBean.findChildRecursive("ExistActiveFrom");
      datefieldBean.setReadOnly(true);
      datefieldBean.setCSSClass("OraDataText");
 
      datefieldBean = 
          (OAMessageDateFieldBean)webBean.findChildRecursive("ExistActiveTo");
      datefieldBean.setReadOnly(true);
      datefieldBean.setCSSClass("OraDataText");
    }
    else
      pageContext.putTransactionValue("UMXUPCheckUsername", "Y");

    // render the flexlayout to correspond to the user status
    String flexRowLayoutBeanName = null;
    // Only LOCKED and INACTIVE get their own layouts. Every other status, such as ACTIVE, shows
    // EUActiveFlowLayout.
    if ("LOCKED".equals(status)) 
      flexRowLayoutBeanName="EULockedFlowLayout";
    else if ("INACTIVE".equals(status)) 
      flexRowLayoutBeanName="EUInactiveFlowLayout";
    else
      flexRowLayoutBeanName="EUActiveFlowLayout";

    ((OAFlowLayoutBean)webBean.findChildRecursive(
       flexRowLayoutBeanName)).setRendered(true);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
  }


  /**
   * Render entry point: the user id decides whether the no-account helper runs, or the account is
   * loaded and its status picks the pending or existing helper.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) ?
      gClassName + ".processRequest" : null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext==null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean==null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
    }

    // Always call super's processRequest
    super.processRequest(pageContext, webBean); 

    OAApplicationModule am;

    // userId is kept untrimmed. Blank or whitespace-only values are treated below as no account.
    String userId = pageContext.getParameter("_umxUserId"); 
    String partyId = pageContext.getParameter("_umxPersonPartyId");
    // A blank party id such as a single space becomes null and is not stored, so the helpers and
    // processFormRequest see only a real id or null.
    if(partyId != null && !partyId.trim().equals(""))
      pageContext.putTransactionValue("_umxPersonPartyId", partyId);
    else
      partyId = null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME, "userId="+((userId==null)?"null":userId), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "partyId="+((partyId==null)?"null":partyId), OAFwkConstants.PROCEDURE);
    }

    String userStatus = null;
    String employeeId = null;
    OARowLayoutBean rowLayoutBean = null;

    // assigned row layout name
    String rowLayoutName = null; 

    // The same application module serves every query this method and the helpers run.
    am =  pageContext.getApplicationModule(webBean);

    // A null or whitespace-only user id takes the no-account path. Any other value is treated as
    // an existing account whose status must load.
    if (userId == null || userId.trim().equals("")) // no user account
    {
      displayNoUserAccount(pageContext, webBean, am, partyId);
    } // end no user account
    else // user account exists
    {
      // put userId in transaction for Update
      pageContext.putTransactionValue("_umxUserId", userId);
      // Registers the UserAccDetailVO view object of UserAccDetailAM with the save model registry
      // for this page context.
      SaveModelRegistry.getSaveModelRegistry(pageContext).registerVO("UserAccDetailAM", "UserAccDetailVO");

      am.invokeMethod("initUserAccSingleQuery", new Serializable[]{userId} );
      // The status is expected as a transient transaction value after initUserAccSingleQuery. If
      // it is absent, rendering stops with an OAException rather than choosing a layout.
      userStatus = (String)pageContext.getTransactionTransientValue("_umxUserStatus");
      if (userStatus == null)
      {
        throw new OAException("Status is missing");
      }

      Serializable[] paramHidden = null;

      // getAttributeParameter returns its result through the UMXGetAttrParaValue transaction
      // value, not a return value. The value is read and cleared at once so a later call cannot
      // see it.
      paramHidden = new Serializable[]{ "EmployeeId" };
      am.invokeMethod("getAttributeParameter", paramHidden);
      employeeId = (String)pageContext.getTransactionValue("UMXGetAttrParaValue");
      pageContext.removeTransactionValue("UMXGetAttrParaValue");

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(METHOD_NAME, "employeeId="+((employeeId==null)?"null":employeeId), OAFwkConstants.PROCEDURE);
      }

      // Records UPDATEUSER as _umxPageEvent on the database transaction, apart from the hidden
      // form field the existing account helper sets.
      am.getOADBTransaction().putValue("_umxPageEvent", "UPDATEUSER");

      // Example: VERIFYING renders PendUserRowLayout with a plain-text status, PENDING renders the
      // same layout with the status link kept, and LOCKED renders ExistUserRowLayout with
      // EULockedFlowLayout.
      if ( userStatus.equals("PENDING") 
           || userStatus.equals("VERIFYING"))
      {
        rowLayoutName = "PendUserRowLayout";
        displayPendUserAccount(pageContext, webBean, am, userId, partyId, employeeId);

        // gets status value of this user to display
        paramHidden =  new Serializable[]{userStatus};
        // Runs the lookup query with the user's own status code so the pending layout can show its
        // display value, where the no-account path uses UNASSIGNED.
        am.invokeMethod("initFNDLookupSingleQuery", paramHidden);

        if (userStatus.equals("VERIFYING"))
        {
          // show the status as plain text without a link
          OAMessageStyledTextBean statusTextBean = (OAMessageStyledTextBean)
                 webBean.findIndexedChildRecursive("PUStatus");
          // Clearing the destination turns the status into plain text, so a verifying account
          // offers no link to the pending details.
          statusTextBean.setDestination(null);
          statusTextBean.setCSSClass("OraDataText");
        }
      }
      else // existing user 
      {
        rowLayoutName = "ExistUserRowLayout";
        displayExistUserAccount(
             pageContext, webBean, am.getOADBTransaction(), partyId, employeeId, userStatus );
      }

      // rowLayoutName is always set by one of the two branches above, so exactly one account
      // layout is rendered.
      rowLayoutBean =
          (OARowLayoutBean)webBean.findIndexedChildRecursive(rowLayoutName);

      rowLayoutBean.setRendered(true);

    } // end user account exists


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
  }

  /**
   * Submit entry point: apart from the superclass call, it acts only when the PendingInfo
   * parameter is present.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) ?
      gClassName + ".processFormRequest" : null;

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME+".begin", "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "pageContext="+((pageContext==null)?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(METHOD_NAME, "webBean="+((webBean==null)?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
    }

    // Always call super's processFormRequest
    super.processFormRequest(pageContext, webBean); 

    String fromPendingLink = pageContext.getParameter("PendingInfo");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME, "fromPendingLink="+((fromPendingLink==null)?"null":fromPendingLink), OAFwkConstants.PROCEDURE);
    }

    // The ids are taken out of the transaction for any non-null PendingInfo, but the forward
    // happens only for YES. Any other value simply clears them.
    if (fromPendingLink != null)
    {
      String partyId = null; 
      String userId = null; 
      String pagePL = null;
      HashMap params =null;

      // The ids were stored by processRequest. They are removed here so they do not outlive this
      // submit.
      partyId = (String)pageContext.getTransactionValue("_umxPersonPartyId");
      pageContext.removeTransactionValue("_umxPersonPartyId");
        
      userId = (String)pageContext.getTransactionValue("_umxUserId");
      pageContext.removeTransactionValue("_umxUserId");

      // Falls back to the request parameter when no usable party id was stored, for example when
      // processRequest found it blank.
      if ( partyId == null || partyId.trim().equals("") )
        partyId = pageContext.getParameter("_umxPersonPartyId");

      if(fromPendingLink != null && fromPendingLink.equals("YES"))
      {
        // Target function for the pending account details page.
        pagePL = "UMX_PENDING_ACCT_INFO";

        params = new HashMap();
        // partyId is omitted when null, while userId is put even when null, since it might not
        // have been stored.
        if (partyId != null) params.put("_umxPersonPartyId", partyId);
        params.put("_umxUserId", userId);
        // Marks UMX_PERSON_DTL_ACCT as the calling function for the target page.
        params.put("_umxCallerFunc", "UMX_PERSON_DTL_ACCT");
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
        // Forwards with the current menu context kept and pending messages ignored. The end
        // diagnostic is written just before it.
        pageContext.setForwardURL(pagePL,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  params,
                                  false,
                                  "Y",
                                  OAWebBeanConstants.IGNORE_MESSAGES);
      }
    }

    // Matching end diagnostic for submits that did not take the forward branch above.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(METHOD_NAME+".end", "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE);
  }

}
