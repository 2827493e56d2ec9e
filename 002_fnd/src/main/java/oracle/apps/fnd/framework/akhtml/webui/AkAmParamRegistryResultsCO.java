/*
 * Controller for the results region of the registry search page. On render it asks the root
 * application module, through isVOQueried, whether AkAmParamRegistrySummaryVO1 has been queried
 * and only then sets the region title to the results message; it then requires a ResultsTable
 * child and fails the page without it. On post, the first matching event wins: the create button
 * forwards to the create page in "CR" mode, an UPDATE action forwards the selected row's decoded
 * key values in "UPD" mode to the update page, the delete button opens a yes/no dialog, and that
 * dialog's yes answer posts back here and deletes the selected entries.
 */
package oracle.apps.fnd.framework.akhtml.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.domain.Number;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

//--------------------------------------------------------------------------------------------------------
//------------------------------- C L A S S    D E F I N I T I O N -------------------------------------
//--------------------------------------------------------------------------------------------------------

/**
 * This is a sample controller for AkAmParamRegistrySearchPG page which displays the
 * AkAmParamRegistry entries Search results. 
 * It extends the OAControllerImpl base class. 
 * Performs processRequest() and processFormRequest(). 
 *
 */
public class AkAmParamRegistryResultsCO extends OAControllerImpl 
{

  public static final String RCS_ID=
    "$Header: AkAmParamRegistryResultsCO.java 120.1 2005/06/05 15:20:35 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ak.AkAmParamRegistry.webui");

  /*------------------------------------------------------------------------
    Constructor method
    ------------------------------------------------------------------------*/
  public AkAmParamRegistryResultsCO()
  {
  }

  /*******************************************************
   *  Process Request some initialization
   *******************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Change the Results region title accordingly
    Serializable strValue = pageContext.getRootApplicationModule().invokeMethod("isVOQueried", new Serializable[] {"AkAmParamRegistrySummaryVO1"});
    // Any answer other than the string "Y", including null, leaves the region title as it is.
    if( "Y".equals(strValue) )
    {
      // The cast holds only when this controller is attached to a default single column region;
      // any other bean type raises a ClassCastException here.
      OADefaultSingleColumnBean resultsRegion = ( OADefaultSingleColumnBean ) webBean;
      resultsRegion.setText(pageContext,pageContext.getMessage("FND","AM_PARAMREGSTRY_SRCH_RESULTS",null));
    }
    // Check whether the controller is able to find the table region
    // If not, then create an Exception
    OATableBean tableBean = (OATableBean)webBean.findIndexedChildRecursive("ResultsTable");
    // Throwing from processRequest stops the page with an error naming the missing object through
    // the OBJECT_NAME token, for example "ResultsTable".
    if( ( tableBean == null ) )
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "ResultsTable")};
      OAException exception = new OAException("FND","AM_PARAMREGSTRY_OBJ_NOT_FOUND", tokens);
      throw exception;
    }
  }

  /*********************************************************
   *  Process the events and take action
   ********************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if (pageContext.getParameter("CreateButton") != null)
    {
      // The create controller tests pgMode for "CR"; without it that page would warn and send the
      // user straight back to search.
      pageContext.putParameter("pgMode", "CR");
      // The true argument keeps the application module across the forward, which is why the create
      // controller rolls back before making its new row.
      pageContext.setForwardURL( "AK_AM_PARAMREGSTRY_CREATE", 
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 null,
                                 true,     // Retain the AM
                                 "Y", 
                                 OAWebBeanConstants.IGNORE_MESSAGES );
    }
    else if( "UPDATE".equals(pageContext.getParameter("formParamActionEvent")) )
    {
      // The application id is turned into a Number here, so a missing value or text such as "abc"
      // ends in the BAD_CONVERSION_REGISTRY_RESULTS_CO error rather than reaching the update page.
      Number appIdN = null;
      String strAppId = null;
      try {
       strAppId = pageContext.getParameter("formParamAppId"); 
       strAppId = OAUrl.decode(pageContext, strAppId);
       appIdN = new Number( strAppId );
      } catch (Exception ex) {
        throw new OAException("FND","BAD_CONVERSION_REGISTRY_RESULTS_CO");
      }
      // The other four values are each passed through OAUrl.decode; they are not wrapped in the
      // try, so a failure here is not turned into the conversion message.
      String strAppName = pageContext.getParameter("formParamAppName");
      strAppName = OAUrl.decode(pageContext, strAppName);
      String strAmName = pageContext.getParameter("formParamAmName");
      strAmName = OAUrl.decode(pageContext, strAmName);
      String strParamName = pageContext.getParameter("formParamParamName");
      strParamName = OAUrl.decode(pageContext, strParamName);
      String strParamSource = pageContext.getParameter("formParamSource");
      strParamSource = OAUrl.decode(pageContext, strParamSource);
      // Entries of this map go to the update page, whose controller reads deCodedAppId,
      // deCodedAmName, deCodedParamName and deCodedParamSource by these same names.
      HashMap returnParams = new HashMap();
      returnParams.put("deCodedAppId", appIdN);
      returnParams.put("deCodedAppName", strAppName);
      returnParams.put("deCodedAmName", strAmName);
      returnParams.put("deCodedParamName", strParamName);
      returnParams.put("deCodedParamSource", strParamSource);
      // The update controller runs its single-entry query only when pgMode is "UPD".
      pageContext.putParameter("pgMode", "UPD");
      pageContext.setForwardURL( "AK_AM_PARAMREGSTRY_UPDATE", 
                                 OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                 null,
                                 returnParams,
                                 true,     // Retain the AM
                                 "Y", 
                                 OAWebBeanConstants.IGNORE_MESSAGES );
    }
    else if( pageContext.getParameter("DeleteSelectionButton") != null )
    {
      // Set the confirmation Dialog page first
      OADialogPage dialogPage = new OADialogPage(OAException.WARNING, new OAException("FND", "AM_PARAMREGSTRY_DELETE_WARN"), null, "", "");
      // Naming the OK button DeleteYesButton makes the dialog's post match the DeleteYesButton
      // branch below on the next request.
      dialogPage.setOkButtonItemName("DeleteYesButton");
      dialogPage.setOkButtonToPost(true);
      dialogPage.setNoButtonToPost(true);
      // Posting back to this page is what hands the user's answer to this controller instead of to
      // another page.
      dialogPage.setPostToCallingPage(true);
      dialogPage.setOkButtonLabel(pageContext.getMessage ("FND", "FND_DIALOG_YES", null )); 
      dialogPage.setNoButtonLabel(pageContext.getMessage ("FND", "FND_DIALOG_NO", null ));
      // Nothing is deleted yet; the delete happens only after the user confirms in the dialog.
      pageContext.redirectToDialogPage(dialogPage);
    }
    else if( pageContext.getParameter("DeleteYesButton") != null )
    {
      // This uses the application module attached to this region, not the root module used by the
      // other branches.
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod("deleteSelectedEntries", null);
      pageContext.putDialogMessage(new OAException( "FND", "AM_PARAMREGSTRY_DELETE_CONFIRM", 
                                             null, OAException.CONFIRMATION, null) );
    }
  }

}
