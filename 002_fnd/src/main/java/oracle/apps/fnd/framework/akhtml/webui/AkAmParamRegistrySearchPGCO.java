package oracle.apps.fnd.framework.akhtml.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.domain.Number;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

//--------------------------------------------------------------------------------------------------------
//------------------------------- C L A S S    D E F I N I T I O N -------------------------------------
//--------------------------------------------------------------------------------------------------------

/**
 * This is a sample controller for AkAmParamRegistrySearchPG page which displays the
 * AkAmParamRegistry entries Search criteria. 
 * It extends the OAControllerImpl base class. 
 * Performs processRequest() and processFormRequest().
 *
 */
public class AkAmParamRegistrySearchPGCO extends OAControllerImpl 
{

  public static final String RCS_ID=
    "$Header: AkAmParamRegistrySearchPGCO.java 120.6 2006/08/01 19:16:28 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /*------------------------------------------------------------------------
    Constructor method
    ------------------------------------------------------------------------*/
  public AkAmParamRegistrySearchPGCO()
  {
  }

  /*******************************************************
   *  Process Request some initialization
   *******************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  /*********************************************************
   *  Process the events and take action
   ********************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Same step as the results controller, which reacts to "CreateButton" instead. Both put "CR"
    // so the create page will build a new row.
    if( pageContext.getParameter("Create") != null )
    {
      pageContext.putParameter("pgMode", "CR");
      pageContext.setForwardURL( "AK_AM_PARAMREGSTRY_CREATE", 
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 null,
                                 true,     // Retain the AM
                                 "Y", 
                                 OAWebBeanConstants.IGNORE_MESSAGES );
    }
    // The user has pressed the update icon for a particular row from the
    // Search result. Send him off to the Update transaction Page.
    else if( "UPDATE_EVENT".equals(pageContext.getParameter("event")) )
    {
      // Here the id is decoded with OAUrl.decode before conversion.
      Number appIdN = null;
      String strAppId = null;
      try {
       strAppId = OAUrl.decode(pageContext, pageContext.getParameter("formParamAppId")); 
       appIdN = new Number( strAppId );
      } catch (Exception ex) {
        // Any failure to read or convert the id raises the same message key as the results
        // controller.
        throw new OAException("FND","BAD_CONVERSION_REGISTRY_RESULTS_CO");
      }
      // These are passed on after decoding.
      String strAppName = OAUrl.decode(pageContext, pageContext.getParameter("formParamAppName"));
      String strAmName = OAUrl.decode(pageContext, pageContext.getParameter("formParamAmName"));
      String strParamName = OAUrl.decode(pageContext, pageContext.getParameter("formParamParamName"));
      String strParamSource = OAUrl.decode(pageContext, pageContext.getParameter("formParamSource"));
      // The update controller reads deCodedAppId, deCodedAmName, deCodedParamName and
      // deCodedParamSource under these names. Keep the keys in step with it.
      HashMap returnParams = new HashMap();
      returnParams.put("deCodedAppId", appIdN);
      returnParams.put("deCodedAppName", strAppName);
      returnParams.put("deCodedAmName", strAmName);
      returnParams.put("deCodedParamName", strParamName);
      returnParams.put("deCodedParamSource", strParamSource);
      // Without "UPD" the update page sends the user back to search.
      pageContext.putParameter("pgMode", "UPD");
      pageContext.setForwardURL( "AK_AM_PARAMREGSTRY_UPDATE", 
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 returnParams,
                                 true,     // Retain the AM
                                 "Y", 
                                 OAWebBeanConstants.IGNORE_MESSAGES );
    }
    // The user has clicked the "Delete" button to delete a selected row or rows
    // from the AkAmParamRegistrySummaryVO
    else if( pageContext.getParameter("Delete") != null )
    {
      // Set the confirmation Dialog page first
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING, new OAException("FND", "AM_PARAMREGSTRY_DELETE_WARN"), null, "", "");
      // The OK button posts back as DeleteYesButton, which is handled by the branch below.
      dialogPage.setOkButtonItemName("DeleteYesButton");
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      // Posting to the calling page is what lets this controller see DeleteYesButton on the next
      // request.
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(pageContext.getMessage ("FND", "FND_DIALOG_YES", null )); 
      dialogPage.setNoButtonLabel(pageContext.getMessage ("FND", "FND_DIALOG_NO", null ));
      pageContext.redirectToDialogPage(dialogPage);
    }
    else if( pageContext.getParameter("DeleteYesButton") != null )
    {
      // Retrieve the Application module of this region
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // The confirmation is queued only if this call returns normally.
      am.invokeMethod("deleteSelectedEntries", null);
      pageContext.putDialogMessage(new OAException( "FND", "AM_PARAMREGSTRY_DELETE_CONFIRM", 
                                             null, OAException.CONFIRMATION, null) );
    }
  }

}
