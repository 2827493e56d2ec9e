package oracle.apps.fnd.framework.akhtml.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

//--------------------------------------------------------------------------------------------------------
//------------------------------- C L A S S    D E F I N I T I O N -------------------------------------
//--------------------------------------------------------------------------------------------------------

/**
 * This is a sample controller for AkAmParamRegistryCreatePG page which displays the
 * capacity to create a new record into the Ak AM Parameter registry utility. 
 * It extends the OAControllerImpl base class. 
 * Performs processRequest() and processFormRequest().
 *
 */
public class AkAmParamRegistryCreatePGCO extends OAControllerImpl 
{

  public static final String RCS_ID=
    "$Header: AkAmParamRegistryCreatePGCO.java 120.2 2006/08/01 19:15:26 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /*------------------------------------------------------------------------
    Constructor method
    ------------------------------------------------------------------------*/
  public AkAmParamRegistryCreatePGCO()
  {
  }

  /*******************************************************
   *  Process Request some initialization
   *******************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Check if we are in "Create" mode...if yes, rollback the current
    // transaction and create a new row
    String pgMode = pageContext.getParameter("pgMode");
    // "CR" is put by the search controllers before they forward here. A missing pgMode fails this
    // test too, so a direct visit never creates a row.
    if( "CR".equals(pgMode) )
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // Discards pending work left in the retained root AM, so only the new row is uncommitted.
      am.getTransaction().rollback();
      // createRegistryEntry takes no arguments. Its row is committed on CreateSubmit or rolled
      // back on CreateCancel.
      am.invokeMethod( "createRegistryEntry", null);
    }
    else
    // The user has come into the page by some incorrect navigation path
    // In that case forward them off to the Search page
    {
      OAException score = new OAException( "FND", "AM_PARAMREGSTRY_INCORRECT_NAV_PATH", null, OAException.WARNING, null );
      pageContext.putDialogMessage(score);
      // This is the else branch, so no row is ever created on this path.
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
  }

  /*********************************************************
   *  Process the events and take action
   ********************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if( pageContext.getParameter("CreateSubmit") != null )
    {
      // The commit covers all pending work in the root AM, including the row created in
      // processRequest.
      pageContext.getRootApplicationModule().getTransaction().commit();
      
      // Set a confirmation message and go back the search page
      OAException score = new OAException( "FND", "AM_PARAMREGSTRY_ADD_CONFIRM", null, OAException.CONFIRMATION, null );
      pageContext.putDialogMessage(score);
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
    else if( pageContext.getParameter("CreateCancel") != null )
    {
      // Rolling back removes the row created in processRequest, so nothing from a cancelled create
      // persists.
      pageContext.getRootApplicationModule().getTransaction().rollback();
      
      // Go back to the search page
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
  }

}
