/*
 * Runs the step navigation and the Cancel, Apply and Submit buttons of a multi-step
 * registration-service flow. processRequest builds a navigation bar and takes its last step from
 * the "regServiceType" transaction value: step 2 for SELF_SERVICE and ADMIN_ADDITIONAL_ACCESS,
 * step 3 for anything else. It positions the bar at the "regSvcStep" request parameter and renders
 * buttons according to the display flags in the request. processFormRequest handles one event per
 * post, in this priority: ApplySubmit commits the root application module's transaction and
 * forwards with a confirmation; a "goto" from the bar forwards to the previous or next page of the
 * flow; Cancel or RETURN_NAVIGATION returns to the target page. The "regSvcStep" value forwarded
 * by the goto branch is what the next processRequest reads.
 */
package oracle.apps.fnd.umx.common.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OANavigation;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.umx.util.MessageUtil;
import oracle.bali.share.util.IntegerUtils;

public class NavigateButtonsCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: NavigateButtonsCO.java 120.0.12020000.2 2012/07/18 14:19:23 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public NavigateButtonsCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String PROCESS_MODULE = "fnd.umx.common.webui.NavigateButtonsCO.processRequest";
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(PROCESS_MODULE + ".begin", "", OAFwkConstants.PROCEDURE);
    }

    // This button is looked up before super.processRequest. It is used only when the current step
    // equals the last step.
    OASubmitButtonBean applySubmitButton = (OASubmitButtonBean)webBean
          .findIndexedChildRecursive("ApplySubmit");

    super.processRequest(pageContext, webBean);
    String cancelReq =
      pageContext.getParameter("displayCancelBN");
    String applyReq =
      pageContext.getParameter("displayApplyBN");
    String submitReq =
      pageContext.getParameter("displaySubmitBN");
    String serviceType =
      (String)pageContext.getTransactionValue("regServiceType");

    // Unlike the footer controller, a missing cell here raises a plain-text OAException rather
    // than a message from the dictionary.
    OACellFormatBean navigationCell = 
      (OACellFormatBean)webBean.findIndexedChildRecursive("NavCell");
    if (navigationCell == null)
      throw new OAException("OANAvCell not found");
    OANavigationBarBean navigationBarBean = 
      (OANavigationBarBean)createWebBean(pageContext, "NAVIGATION_BAR"); 
    navigationBarBean.setFormSubmitted(true);
    navigationBarBean.setName("regSvcNavBean");            
    // lastStep mirrors the bar's max value, so the Apply/Submit check below uses the same bound as
    // the bar.
    int lastStep = 0;
    navigationBarBean.setMinValue(1); 
    // For example, serviceType SELF_SERVICE gives steps 1..2 and lastStep 2. A null or any other
    // service type gives 1..3 and lastStep 3.
    if ( "SELF_SERVICE".equals(serviceType) || 
      "ADMIN_ADDITIONAL_ACCESS".equals(serviceType) )
    {
      navigationBarBean.setMaxValue(2);
      lastStep = 2;
    }
    else
    {
      navigationBarBean.setMaxValue(3);
      lastStep = 3;
    }
    navigationCell.addIndexedChild(navigationBarBean);    
    //  Set the current step
    String sActiveStep = pageContext.getParameter("regSvcStep");  
    // The page must be reached with a numeric "regSvcStep"; Integer.parseInt throws
    // NumberFormatException when it is absent or not a number.
    int iActiveStep = Integer.parseInt(sActiveStep); 
    navigationBarBean.setValue(iActiveStep);
    //  Set the rendered property of the Submit Button
    if (iActiveStep == lastStep) applySubmitButton.setRendered(true);

    // Each flag is honoured only when it is exactly "Y"; any other value or absence leaves the
    // button untouched.
    if ((cancelReq != null) && (cancelReq.equals("Y")))
    {
      OASubmitButtonBean submitButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("Cancel");
      if (submitButton != null)
      {
        submitButton.setRendered(true);
      }
    }

    if ((submitReq != null) && (submitReq.equals("Y")))
    {
      OASubmitButtonBean submitButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("ApplySubmit");
      if (submitButton != null)
      {
        submitButton.setRendered(true);
      }
    }

    // This runs after the Submit flag block, so when displaySubmitBN and displayApplyBN are both
    // "Y", the same ApplySubmit button ends up rendered with the label "Apply".
    if ((applyReq != null) && (applyReq.equals("Y")))
    {
      OASubmitButtonBean submitButton = (OASubmitButtonBean)webBean.findIndexedChildRecursive("ApplySubmit");
      if (submitButton != null)
      {
        submitButton.setRendered(true);       // render Apply button
        // and then reset the button label
        submitButton.setText("Apply");
      }
    }
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(PROCESS_MODULE + ".end", "", OAFwkConstants.PROCEDURE);
    }

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String PROCESS_MODULE = "fnd.umx.common.webui.NavigateButtonsCO.processFormRequest";
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(PROCESS_MODULE + ".begin", "", OAFwkConstants.PROCEDURE);
    }

    // Both steps stay 0 until parsed; currentStep remains 0 when the request has no "regSvcStep".
    int targetStep = 0;
    int currentStep = 0;

    String accessRole = (String)pageContext.getTransactionValue("accessRole");  
    String pageMode = (String)pageContext.getTransactionValue("pageMode");
    String serviceType = null;

    super.processFormRequest(pageContext, webBean);
    String targetPage = (String)pageContext.getTransactionValue("UmxTargetPage");
    
    // This parse is guarded by a null check, unlike the one in processRequest, so a post without
    // "regSvcStep" still works.
    if (pageContext.getParameter("regSvcStep") != null)
      currentStep = Integer.parseInt(pageContext.getParameter("regSvcStep"));

    // This branch is tested first, so a post that carries ApplySubmit is never handled as a goto
    // or a cancel.
    if (pageContext.getParameter("ApplySubmit") != null)
    {
      // Finish the flow, commit and forward with a confirmation message.
      String regServiceType = 
        (String)pageContext.getTransactionValue("regServiceType");

      // For the two-step service types, the flow is first moved along its NEXT transition; the
      // page that call returns is not used.
      if ( "SELF_SERVICE".equals(regServiceType) || 
            "ADMIN_ADDITIONAL_ACCESS".equals(regServiceType) )
      {
        OANavigation.getNextPage(pageContext, "NEXT");
      }
      // If the flow still reports a following page, the submit is refused with
      // UMX_REGSVC_WF_UNEXPECTED_TRANS before anything is committed.
      String nextPage = OANavigation.getNextPage(pageContext);
      if (nextPage != null)
      {
        throw new OAException("FND", "UMX_REGSVC_WF_UNEXPECTED_TRANS");
      }
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(PROCESS_MODULE, "before issuing commit",OAFwkConstants.STATEMENT);
      }
      // The commit comes only after the flow check, so a refused submit leaves the transaction
      // uncommitted.
      pageContext
        .getRootApplicationModule()
        .getTransaction()
        .commit();

      String displayName = 
        (String)pageContext.getTransactionValue("RegSvcDispName");

      MessageToken[] tokens2 = { new MessageToken("REG_SVC_DISP_NAME", displayName)};
      OAException exMsg = null;
      // A "pageMode" of "UP" selects the update confirmation. Any other value, including null,
      // selects the creation confirmation; both are filled with the service's display name.
      if (!"UP".equals(pageMode))
        exMsg = new OAException("FND", "UMX_REGSVC_CFRM", tokens2);
      else
        exMsg = new OAException("FND", "UMX_REGSVC_UPD_CFRM", tokens2);

      exMsg.setMessageType(OAException.CONFIRMATION);

      HashMap map = new HashMap();

      // The confirmation is placed into the map that is passed as forward parameters below, so it
      // travels with the redirect.
      MessageUtil.pushMessage(pageContext, map, exMsg);

      OADialogPage dialogPage = 
        new OADialogPage(OAException.CONFIRMATION, exMsg, null,
          pageContext.getApplicationJSP() + "?OAFunc=UMX_SEARCH_ROLE", null);

      // An unset or whitespace-only target falls back to UMX_SEARCH_REG_PROCESSES; the same
      // default applies in the cancel branch.
      if ((targetPage == null) || (targetPage.trim().equals("")))
        targetPage = "UMX_SEARCH_REG_PROCESSES";

      // This forward passes false for the boolean argument, where the goto branch passes true.
      pageContext.setForwardURL(targetPage,
        OAWebBeanConstants.KEEP_MENU_CONTEXT, 
        "", map, false, "N", (byte) 0);

    }
    else if ("goto".equals(pageContext.getParameter("event")))
    {
      // "value" carries the step picked on the navigation bar and must be numeric, or
      // Integer.parseInt throws.
      targetStep = Integer.parseInt(pageContext.getParameter("value"));
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(PROCESS_MODULE, "target: " + targetStep + " CurrentStep: " + currentStep, OAFwkConstants.STATEMENT);
      }

      // Only one flow transition is taken, whatever the distance. With current step 3, target 1
      // goes PREVIOUS; with current step 1, target 3 goes NEXT once while step 3 is still
      // forwarded. An equal target also goes NEXT.
      String direction = (targetStep < currentStep)? "PREVIOUS" : "NEXT";
      String nextPageFunction = OANavigation.getNextPage(pageContext, direction);
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(PROCESS_MODULE, "nextPageFunction:" + nextPageFunction, OAFwkConstants.STATEMENT);
      }

      // A null page function means the flow has no page in that direction, which is reported as
      // UMX_REGSVC_WF_NO_NEXT_PAGE.
      if (nextPageFunction == null)
        throw new OAException("FND", "UMX_REGSVC_WF_NO_NEXT_PAGE");

      HashMap urlParamMap = new HashMap(1);
      // The target step becomes "regSvcStep" on the forwarded page, which processRequest then uses
      // to position the bar.
      urlParamMap.put("regSvcStep", IntegerUtils.getInteger(targetStep));
       
      pageContext.setForwardURL(nextPageFunction, 
      OAWebBeanConstants.KEEP_MENU_CONTEXT, 
      "", 
      urlParamMap,  
      true, "N", 
      (byte) 0);

    }
    else if ("RETURN_NAVIGATION".equals(pageContext.getParameter("_umxChosenAction")) ||
        pageContext.getParameter("Cancel") != null)
    {
      // RETURN_NAVIGATION on its own only returns to the target page. Only an explicit Cancel
      // aborts the workflow process, and only while a non-null "itemKey" is held in the
      // transaction.
      if (pageContext.getParameter("Cancel") != null)
      {
    	  // Abort the workflow process when the user cancels
    	 if (pageContext.getTransactionValue("itemKey") != null)
    	 {
    		 String itemKey = (String)pageContext.getTransactionValue("itemKey");
    	     OANavigation.abortProcess(pageContext, "UMXRGSVC","UMXREGSVCPFLOW",itemKey, null, "#FORCE");
    	     // The key is overwritten with an empty string rather than removed from the
    	     // transaction.
    	     pageContext.putTransactionValue("itemKey","");
    	 }
      }
      if ((targetPage == null) || (targetPage.trim().equals("")))
        targetPage = "UMX_SEARCH_REG_PROCESSES";
      
      // No request parameters are passed back to the target page on this return.
      pageContext.forwardImmediately(targetPage, 
        OAWebBeanConstants.KEEP_MENU_CONTEXT, 
        "", null, false, "N");
    }

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(PROCESS_MODULE + ".end", "", OAFwkConstants.PROCEDURE);
    }
     
  }
}
