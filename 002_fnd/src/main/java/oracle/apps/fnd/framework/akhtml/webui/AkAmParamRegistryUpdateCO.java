/*
 * Controller for the update page of the registry. On render, only a pgMode of "UPD" leads to
 * reading the key values that the results controller forwards, turning the application id back
 * into a Number and asking the root application module to query that single entry through
 * initAmParamRegistrySingleEntryQuery; any other mode shows a warning and forwards to the search
 * page. On post, UpdateSubmit commits and UpdateCancel rolls back the region's transaction, and
 * both return to the search page.
 */
package oracle.apps.fnd.framework.akhtml.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.domain.Number;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

//--------------------------------------------------------------------------------------------------------
//------------------------------- C L A S S    D E F I N I T I O N -------------------------------------
//--------------------------------------------------------------------------------------------------------

/**
 * This is a sample controller for AkAmParamRegistryUpdatePG page which displays the
 * capacity to update an existing record into the Ak AM Parameter registry utility. 
 * It extends the OAControllerImpl base class. 
 * Performs processRequest() and processFormRequest(). 
 *
 */
public class AkAmParamRegistryUpdateCO extends OAControllerImpl 
{

  public static final String RCS_ID=
    "$Header: AkAmParamRegistryUpdateCO.java 120.1 2005/06/05 15:27:04 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ak.AkAmParamRegistry.webui");

  /*------------------------------------------------------------------------
    Constructor method
    ------------------------------------------------------------------------*/
  public AkAmParamRegistryUpdateCO()
  {
  }

  /*******************************************************
   *  Process Request some initialization
   *******************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    String pgMode = pageContext.getParameter("pgMode");

    // A missing pgMode is null and falls into the warning branch without an exception.
    if( "UPD".equals(pgMode) )
    {
      // Extract out the passed parameters
      Number deCodedAppId = null;
      try {
       // Request parameters arrive as strings, so the id is parsed again here; a missing or
       // non-numeric value such as "abc" ends in the BAD_CONVERSION_REGISTRY_UPDATE_CO error
       // before any query runs.
       deCodedAppId = new Number( pageContext.getParameter("deCodedAppId")); 
      } catch (Exception ex) {
        throw new OAException("FND","BAD_CONVERSION_REGISTRY_UPDATE_CO");
      }
      String deCodedAmName = pageContext.getParameter("deCodedAmName");
      String deCodedParamName = pageContext.getParameter("deCodedParamName");
      String deCodedParamSource = pageContext.getParameter("deCodedParamSource");
      // The order must match the query method's parameters: the id, then AM name, parameter name
      // and source; the forwarded application name is not part of this key.
      Serializable[] pkParams = { deCodedAppId
                                , deCodedAmName 
                                , deCodedParamName
                                , deCodedParamSource 
                                };
      // The declared types are listed in the same order so the method lookup does not depend on
      // the runtime classes of the arguments, some of which may be null strings.
      Class[] paramTypes = { Number.class, String.class, String.class,
                             String.class };
      pageContext.getRootApplicationModule().invokeMethod( "initAmParamRegistrySingleEntryQuery", 
                                                             pkParams, paramTypes);
    }
    else
    {
      OAException score = new OAException( "FND", "AM_PARAMREGSTRY_INCORRECT_NAV_PATH", null, OAException.WARNING, null );
      pageContext.putDialogMessage(score);
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
  }

  /*********************************************************
   *  Process the events and take action
   ********************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if( pageContext.getParameter("UpdateSubmit") != null )
    {
      // Commits the transaction of the application module attached to this region, where the
      // queried entry and the user's edits live.
      pageContext.getApplicationModule(webBean).getTransaction().commit();
      OAException score = new OAException( "FND", "AM_PARAMREGSTRY_MODIFY_CONFIRM", null, OAException.CONFIRMATION, null );
      pageContext.putDialogMessage(score);
      // forwardImmediately ends this request, so nothing after it in the method runs.
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
    else if( pageContext.getParameter("UpdateCancel") != null )
    {
      // Rolling back drops the user's edits before returning, so they do not travel with the
      // retained application module to the search page.
      pageContext.getApplicationModule(webBean).getTransaction().rollback();
      pageContext.forwardImmediately("AK_AM_PARAMREGSTRY_SEARCH", OAWebBeanConstants.GUESS_MENU_CONTEXT, null, null, true, "N" );
    }
  }

}
