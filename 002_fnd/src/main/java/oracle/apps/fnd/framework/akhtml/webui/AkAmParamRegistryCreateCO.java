/*
 * Controller for the create page of the AM parameter registry. On render, only a pgMode of "CR"
 * (the value the results controller puts before forwarding here) leads to discarding pending
 * changes in the root application module and calling its createRegistryEntry method to start a new
 * entry; any other mode shows a warning and sends the user to the search page. On post,
 * CreateSubmit commits that new entry and CreateCancel rolls it back, and both return to the
 * search page.
 */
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
public class AkAmParamRegistryCreateCO extends OAControllerImpl 
{

  public static final String RCS_ID=
    "$Header: AkAmParamRegistryCreateCO.java 120.1 2005/06/05 15:16:05 atgops1 noship $";
  /**
   * Initialized when the class loads, so VersionInfo.recordClassVersion runs once per class load
   * with RCS_ID and the given package name.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ak.AkAmParamRegistry.webui");

  /*------------------------------------------------------------------------
    Constructor method
    ------------------------------------------------------------------------*/
  public AkAmParamRegistryCreateCO()
  {
  }

  /*******************************************************
   *  Process Request some initialization
   *******************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    String pgMode = pageContext.getParameter("pgMode");
    // Comparing from the literal side means a missing parameter (null) simply falls into the
    // warning branch instead of throwing.
    if( "CR".equals(pgMode) )
    {
      OAApplicationModule am = pageContext.getRootApplicationModule();
      // The root application module is retained across the forward from the results page, so
      // pending edits may still sit in its transaction; rolling back first keeps them from being
      // committed together with the new entry on CreateSubmit.
      am.getTransaction().rollback();
      am.invokeMethod( "createRegistryEntry", null);
    }
    else
    {
      OAException score = new OAException( "FND", "AM_PARAMREGSTRY_INCORRECT_NAV_PATH", null, OAException.WARNING, null );
      pageContext.putDialogMessage(score);
      // The true argument keeps the root application module, and forwardImmediately stops the rest
      // of this request, so no create row is made on a wrong entry path.
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
  }

  /*********************************************************
   *  Process the events and take action
   ********************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Submit is tested before Cancel, so a post that carries both parameters commits.
    if( pageContext.getParameter("CreateSubmit") != null )
    {
      // Commits the row made by createRegistryEntry in processRequest together with whatever the
      // user entered into it.
      pageContext.getRootApplicationModule().getTransaction().commit();
      OAException score = new OAException( "FND", "AM_PARAMREGSTRY_ADD_CONFIRM", null, OAException.CONFIRMATION, null );
      pageContext.putDialogMessage(score);
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
    else if( pageContext.getParameter("CreateCancel") != null )
    {
      // Discards the new row so the retained application module goes back to the search page
      // without it.
      pageContext.getRootApplicationModule().getTransaction().rollback();
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
  }

}
