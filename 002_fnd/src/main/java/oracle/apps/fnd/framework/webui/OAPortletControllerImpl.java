package oracle.apps.fnd.framework.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller class for portlets.
 */
public class OAPortletControllerImpl extends OAControllerImpl
{
  // ------------------- Static vars --------------------------------------
  
  public static final String RCS_ID="$Header: OAPortletControllerImpl.java 120.1 2005/06/03 06:50:57 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // ------------------- Static constants ---------------------------------

  private static final String REFERENCE_PATH_PARAM    = "_referencepath";
  /**
   * These names are both the request parameter names and the keys for the values kept in the
   * transaction and the session, so renaming one changes all three lookups.
   */
  private static final String PORTLET_ID_PARAM        = "_portletid";
  private static final String FUNCTION_APPL_ID_PARAM  = "funcApplId";
  private static final String RESP_ID_PARAM           = "responsibilityId";
  private static final String SEC_GRP_ID_PARAM        = "securityGroupId";
  private static final String TITLE_PARAM             = "_title";
  private static final String BACKURL_PARAM           = "_backurl";

  // ------------------- Constructor and init -----------------------------

  public OAPortletControllerImpl()
  {
    super();
  }

  /**
   * Saves all portlet parameters required for caching data on transaction.
   */
  public void savePortletParamsOnTransaction(OAPageContext pageContext)
  {
    // Put key params on transaction.
    saveParamOnTransaction(pageContext, REFERENCE_PATH_PARAM);
    saveParamOnTransaction(pageContext, PORTLET_ID_PARAM);
    saveParamOnTransaction(pageContext, FUNCTION_APPL_ID_PARAM);
    saveParamOnTransaction(pageContext, RESP_ID_PARAM);
    saveParamOnTransaction(pageContext, SEC_GRP_ID_PARAM);

    // The title and back URL are saved too, but only the title feeds the caching key. The back URL
    // is read back through getPortalURLOnTransaction.
    saveParamOnTransaction(pageContext, TITLE_PARAM);
    saveParamOnTransaction(pageContext, BACKURL_PARAM);
  }

  /**
   * Saves all portlet parameters in session.
   */
  public void savePortletParamsOnSession(OAPageContext pageContext)
  {
    saveParamOnSession(pageContext, REFERENCE_PATH_PARAM);
    saveParamOnSession(pageContext, PORTLET_ID_PARAM);
    saveParamOnSession(pageContext, FUNCTION_APPL_ID_PARAM);
    saveParamOnSession(pageContext, RESP_ID_PARAM);
    saveParamOnSession(pageContext, SEC_GRP_ID_PARAM);

    saveParamOnSession(pageContext, TITLE_PARAM);
    saveParamOnSession(pageContext, BACKURL_PARAM);
  }

  /**
   * Updates the caching key with the current portlet parameters.
   */
  public void updateCachingKey(OAPageContext pageContext, OAWebBean webBean)
  {
    // Get the application module of the bean.
    OAApplicationModule rootAM = (OAApplicationModule)
                                   pageContext.getApplicationModule(webBean);

    // Get parameters to be passed in to the method on the AM
    String referencePath = pageContext.getParameter(REFERENCE_PATH_PARAM);
    // Only this variant falls back to the page context's reference path when the request lacks the
    // parameter. The transaction and session variants pass null in that case.
    if (referencePath == null)
      referencePath = (String)pageContext.getReferencePath();
    String portletId = pageContext.getParameter(PORTLET_ID_PARAM);
    String funcApplId = pageContext.getParameter(FUNCTION_APPL_ID_PARAM);
    String respId = pageContext.getParameter(RESP_ID_PARAM);
    String secGrpId = pageContext.getParameter(SEC_GRP_ID_PARAM);
    // The other values may be null and are passed as they are. The six values go to the AM's
    // updateCachingKey by position, so keep the same order in all three update methods: reference
    // path, portlet id, function application id, responsibility id, security group id, title.
    String title = pageContext.getParameter(TITLE_PARAM);

    // Invoke method on the AM.
    rootAM.invokeMethod("updateCachingKey",
                        new Serializable[]{referencePath, portletId, 
                                              funcApplId, respId, 
                                              secGrpId, title});
  }

  /**
   * Updates the caching key with the current portlet parameters on 
   * transaction.
   */
  public void updateCachingKeyFromTransaction(OAPageContext pageContext, 
                                              OAWebBean webBean)
  {
    // Get the application module of the bean.
    OAApplicationModule rootAM = (OAApplicationModule)
                                   pageContext.getApplicationModule(webBean);
    
    // Get data from transaction variables.
    String referencePath = (String)pageContext.getTransactionTransientValue(REFERENCE_PATH_PARAM);
    String portletId = (String)pageContext.getTransactionTransientValue(PORTLET_ID_PARAM);
    String funcApplId = (String)pageContext.getTransactionTransientValue(FUNCTION_APPL_ID_PARAM);
    String respId = (String)pageContext.getTransactionTransientValue(RESP_ID_PARAM);
    String secGrpId = (String)pageContext.getTransactionTransientValue(SEC_GRP_ID_PARAM);
    String title = (String)pageContext.getTransactionTransientValue(TITLE_PARAM);

    // Invoke method on the AM.
    rootAM.invokeMethod("updateCachingKey",
                        new Serializable[]{referencePath, portletId, 
                                              funcApplId, respId, 
                                              secGrpId, title});
  }

  /**
   * Updates the caching key with the current portlet parameters on 
   * session.
   */
  public void updateCachingKeyFromSession(OAPageContext pageContext,
                                          OAWebBean webBean)
  {
    // Get the application module of the bean.
    OAApplicationModule rootAM = (OAApplicationModule)
                                   pageContext.getApplicationModule(webBean);

    // Get data from session attributes.
    String referencePath = (String)pageContext.getSessionValue(REFERENCE_PATH_PARAM);
    String portletId = (String)pageContext.getSessionValue(PORTLET_ID_PARAM);
    String funcApplId = (String)pageContext.getSessionValue(FUNCTION_APPL_ID_PARAM);
    String respId = (String)pageContext.getSessionValue(RESP_ID_PARAM);
    String secGrpId = (String)pageContext.getSessionValue(SEC_GRP_ID_PARAM);
    String title = (String)pageContext.getSessionValue(TITLE_PARAM);

    // Invoke method on the AM.
    rootAM.invokeMethod("updateCachingKey",
                        new Serializable[]{referencePath, portletId, 
                                              funcApplId, respId, 
                                              secGrpId, title});
  }

  /**
   * Returns the back URL stored on the transaction.
   */
  public String getPortalURLOnTransaction(OAPageContext pageContext)
  {   
    // Null unless savePortletParamsOnTransaction has stored a back URL taken from a request.
    return (String)pageContext.getTransactionTransientValue(BACKURL_PARAM);
  }

  /**
   * Saves the given parameter in a transaction, if it is not already 
   * there.  Otherwise, does nothing.
   */
  private void saveParamOnTransaction(OAPageContext pageContext, String param)
  {
    // The first value wins. Once stored, a later request carrying a different value does not
    // overwrite it for the rest of the transaction.
    if (pageContext.getTransactionTransientValue(param) == null)
    {
      String value = pageContext.getParameter(param);
      // An absent parameter stores nothing, so a later request can still supply it.
      if (value != null)
        pageContext.putTransactionTransientValue(param, value);
    }
  }

  /**
   * Saves the given parameter in session, if it is not already there
   */
  private void saveParamOnSession(OAPageContext pageContext, String param)
  {
    // The same first-value-wins rule applies here, but the value lasts for the session rather than
    // for one transaction.
    if (pageContext.getSessionValue(param) == null)
    {
      String value = pageContext.getParameter(param);
      if (value != null)
      {
        pageContext.putSessionValue(param, value.toString());
      }
    }
  }


}
