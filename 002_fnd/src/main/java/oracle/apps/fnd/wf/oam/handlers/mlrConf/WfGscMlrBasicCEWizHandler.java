/*
 * Backs the basic mailer create/edit wizard page: it supplies header and layout data for rendering
 * and handles the submit, go-to-advanced and cancel events. doCreateEditComponent records outcome
 * flags in the session, and getLayoutData reads them on the next render to pick a message, then
 * removes them. The page container is shared state: MAILER_CREATED keeps the create message from
 * showing twice, and UPDATE_COMPONENT_NAME, written during rendering, tells the next submit
 * whether to save the component definition before the parameters. Navigation and cancel clear
 * cached state in the related handlers before routing.
 */
package oracle.apps.fnd.wf.oam.handlers.mlrConf;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompCEDefHandler;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompRequestHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WfGscMlrBasicCEWizHandler extends SvcCompBaseHandler
{

  public static final String RCS_ID =
    "$Header: WfGscMlrBasicCEWizHandler.java 120.3 2005/11/02 02:45 devuser2 noship $";

  public static final String clNm =  "oracle.apps.fnd.wf.oam.handlers.mlrConf.WfGscMlrBasicCEWizHandler";
  /**
   * Keys in the layout data map from getLayoutData, each holding a Boolean that disables one page
   * element.
   */
  public static final String DISABLE_ADVANCED = "disableAdvanced";
  public static final String DISABLE_TEST_MAILER = "disableTestMailer";
  public static final String DISABLE_COMP_NAME = "disableCompName";

  /**
   * Session keys written by doCreateEditComponent and read, then removed, by getLayoutData on the
   * following render.
   */
  public static final String KEY_MAILER_SUCCESS = "KEY_MAILER_SUCCESS";
  public static final String KEY_MAILER_CONFIG_SUCCESS = "KEY_MAILER_CONFIG_SUCCESS";

  /**
   * Keys in the layout data map for the full-success flag, the partial-success flag and the
   * message text.
   */
  public static final String MAILER_SUCCESS = "MAILER_SUCCESS";
  public static final String MAILER_SUCCESS_PARTIAL = "MAILER_SUCCESS_PARTIAL";
  public static final String MAILER_SUCCESS_MSG = "MAILER_SUCCESS_MSG";

  /**
   * Flow node used both to check whether advanced navigation is allowed and as the node to route
   * to.
   */
  public static final String CF_MLR_EDIT = "WF_GSC_MLR_DETAILS.EDIT";

  /**
   * Page-container keys prefixed with the class name, which keeps them distinct from other entries
   * in the shared container.
   */
  public static final String UPDATE_COMPONENT_NAME = clNm + "UPDATE_COMPONENT_NAME";
  public static final String MAILER_CREATED = clNm + "MAILER_CREATED";


  public static final boolean DEBUG = false;


  /**
   * This method retrieves the title of the page.
   * If the action is CREATE, the create header is used, otherwise the edit header.
   * The header is formatted with the value of the target property.
   */
  public static DataObject getHeaderData(RenderingContext rc,String viewId,
                                         String compId)
  {
    String methodName = "getHeaderData";

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page currentPage = BajaRenderingContext.getPage(rc);


    String target =  PageUtil.getDecodedPageProperty(bc, currentPage, "target");
    String action = PageUtil.getDecodedPageProperty(bc, currentPage, "ACTION");

    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bc.getLocaleContext().getLocale());
    ArrayMap pageProps = new ArrayMap(1);


    String hdrString = null;

    if(!JavaUtil.isNullOrEmpty(action) && action.equals("CREATE"))
    {

      hdrString = rb.getString("WF_GSC_CREATED_HEADER_BASIC");
    }
    else
    {

      hdrString = rb.getString("WF_GSC_EDIT_HEADER_BASIC");
    }

    // The target is passed as MessageFormat argument {0}, so a header text without that
    // placeholder comes out unchanged.
    Object[] param1 = {target};
    MessageFormat fmt = new MessageFormat(hdrString);
    hdrString = fmt.format(param1);
    pageProps.put("header", hdrString);

    return new DictionaryData(pageProps);

  }



  /**
   * Builds the render flags from three sources: the session outcome of the last submit, the
   * MAILER_CREATED container flag and the component's stored status.
   */
  public static DataObject getLayoutData(RenderingContext rc,String viewId, String compId)
  {
    String methodName = "getLayoutData";

    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    oracle.cabo.servlet.Page page = BajaRenderingContext.getPage(rc);
    Hashtable pageInd = getContainer(bc);
    String createOrEdit = PageUtil.getDecodedPageProperty(bc, page, "ACTION");

    ArrayMap map = new ArrayMap(6);
    // Both values are null when no submit came before this render.
    Boolean success = (Boolean)getSessionObject(rc, KEY_MAILER_SUCCESS);
    Boolean configSuccess = (Boolean)getSessionObject(rc, KEY_MAILER_CONFIG_SUCCESS);


    Boolean mailerSuccess = Boolean.FALSE;
    Boolean partialSuccess = Boolean.FALSE;
    String mailerMsg = null;
    String mailerCreated = "N";

    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                                 bc.getLocaleContext().getLocale());

    Boolean created = (Boolean)pageInd.get(MAILER_CREATED);
    if(created == null) created = Boolean.FALSE;

    // Both steps succeeded. The create message appears only on the first render after a create,
    // because MAILER_CREATED is then set; later renders of the same flow show the update message.
    if(success != null && success == Boolean.TRUE &&
       configSuccess != null && configSuccess == Boolean.TRUE)
    {
      mailerSuccess = Boolean.TRUE;
      if(!JavaUtil.isNullOrEmpty(createOrEdit) && createOrEdit.equals("CREATE")
         && (created != null && created == Boolean.FALSE))
      {

        mailerMsg = rb.getString("WFM_MAILER_CREATE_SUCCESS_MSG");

        pageInd.put(MAILER_CREATED, Boolean.TRUE);
      }
      else
      {
        mailerMsg = rb.getString("WFM_MAILER_UPDATE_SUCCESS_MSG");
      }

    }
    else if(success != null &&
            success == Boolean.TRUE && configSuccess != null &&
            configSuccess == Boolean.FALSE &&(!JavaUtil.isNullOrEmpty(createOrEdit) &&
            createOrEdit.equals("CREATE") &&
            (created != null && created == Boolean.FALSE)))
    {
      partialSuccess = Boolean.TRUE;
      mailerMsg = rb.getString("WFM_MAILER_CREATE_PARTIAL_MSG");
      pageInd.put(MAILER_CREATED, Boolean.TRUE);
    }

    // Both start disabled. Advanced is enabled only once a component ID is resolved.
    Boolean disabledAdvanced = Boolean.TRUE;

    Boolean disableTestMailer = Boolean.TRUE;

    try
    {
      // If getComponentID throws, control jumps to the catch and advanced stays disabled.
      int componentId = getComponentID(bc, page);
      disabledAdvanced = Boolean.FALSE;

      // The connection is returned in the finally block even when retrieve throws.
      Connection compConn = getAppsDatabaseConnection(bc,PageUtil.getDecodedPageProperty(bc, page, "target"));
      SvcComponentEO compEO = new SvcComponentEO();
      compEO.setComponentId(componentId);
      try
      {
      compEO.retrieve(compConn);
      }
      finally
      {
      returnAppsDatabaseConnection(bc, compConn);
      }

      String compStatus = compEO.getComponentStatus();
      // The test mailer is enabled only for a non-empty status other than NOT_CONFIGURED.
      if(!JavaUtil.isNullOrEmpty(compStatus) && !compStatus.equals("NOT_CONFIGURED"))
      {

        disableTestMailer = Boolean.FALSE;
      }

    }
    catch(Exception ee)
    {

      // Any failure (no component ID, no connection, retrieve error) leaves the test mailer
      // disabled.
      disableTestMailer = Boolean.TRUE;
    }
    // The component name is locked exactly when the test mailer is enabled, meaning the component
    // is already configured.
    Boolean disableCompName = Boolean.FALSE;
    if(disableTestMailer == Boolean.FALSE)
    {
      disableCompName = Boolean.TRUE;
    }

    // TRUE here means the next submit saves the component definition first; see
    // doCreateEditComponent.
    pageInd.put(UPDATE_COMPONENT_NAME, disableTestMailer);

    map.put(MAILER_SUCCESS,mailerSuccess);
    map.put(MAILER_SUCCESS_PARTIAL, partialSuccess);
    map.put(MAILER_SUCCESS_MSG, mailerMsg);
    map.put(DISABLE_ADVANCED,disabledAdvanced);
    map.put(DISABLE_TEST_MAILER, disableTestMailer);
    map.put(DISABLE_COMP_NAME, disableCompName);


    //Reset the session values.
    removeSessionObject(rc, KEY_MAILER_SUCCESS);
    removeSessionObject(rc, KEY_MAILER_CONFIG_SUCCESS);

    return new DictionaryData(map);

  }

  /**
   * This method is called when the form is submitted.
   */
  public static EventResult doCreateEditComponent(BajaContext bc, oracle.cabo.servlet.Page page, PageEvent
                                         event) throws Throwable
  {
    EventResult eventRes = null;
    String action = PageUtil.getDecodedPageProperty(bc, page, "ACTION");

    try
    {
      // Defaults to success so that when the definition step is skipped (name locked), the
      // parameters are submitted directly.
      String resultStr = "RC_SUCCESS";
      Hashtable ht = getContainer(bc);

      Boolean updateAction =  (Boolean)ht.get(UPDATE_COMPONENT_NAME);
      // A null flag, for example after the container was cleared, skips the definition step.
      if(updateAction != null && updateAction)
      {
         eventRes = SvcCompCEDefHandler.doCreateEditComponent(bc,page,event); // delegating the call to the component definition handler

         resultStr = (String)eventRes.getProperty("RESULT_CODE_KEY");
      }


      // If the definition step failed, neither session flag is set and its result is returned, so
      // the next render shows no message.
      if(!JavaUtil.isNullOrEmpty(resultStr) && resultStr.equals("RC_SUCCESS"))
      {
        // Component Creation is a success. So, go ahead and set the parametes.
        setSessionObject(bc, KEY_MAILER_SUCCESS, Boolean.TRUE);
        eventRes = WfGscMlrParamsHandler.doSubmitParameters(bc, page, event);
        String params_resultCode = (String)eventRes.getProperty("RESULT_CODE_KEY");

        // Parameter errors set the config flag to FALSE, which on a first create yields the
        // partial-success message.
        if(!JavaUtil.isNullOrEmpty(params_resultCode) &&
          (params_resultCode.equals("RC_VAL_ERROR") ||
                                                params_resultCode.equals("RC_ERROR")))
        {
          setSessionObject(bc, KEY_MAILER_CONFIG_SUCCESS, Boolean.FALSE);
        }
        else
        {
          // After parameters are accepted, the component is set stopped if not yet configured and
          // notification subscription is enabled before success is recorded.
          setStoppedIfNotConfigured(bc, page, event);
          enableNtfSubscription(bc,page);
          setSessionObject(bc, KEY_MAILER_CONFIG_SUCCESS, Boolean.TRUE);
        }
      }

      return eventRes;
    }
    catch (Exception e)
    {
      // Any exception, including from the delegated handlers, becomes an error page carrying its
      // message.
      eventRes = createErrorPage(bc, e.getMessage());
      return eventRes;
    }
  }


  /**
   * Navigates from the basic wizard to the advanced configuration pages.
   */

  public static EventResult doNavigateToAdvancedConfig(BajaContext bc, oracle.cabo.servlet.Page page,
                                                       PageEvent event) throws Throwable
  {

    String currentNodeId = CF_MLR_EDIT;

    // A non-null result means navigation from this node is not allowed, and that result is
    // returned as is.
    EventResult eventRes = doDisableEvent(bc, page, event, currentNodeId);
    if (eventRes != null)
    {
      //If the basic navigation is not valid then return
      return eventRes;
    }
    String componentType = page.getProperty("type");
    String componentId = null;

    // If the ID cannot be resolved, componentId stays null and the "id" property is passed as
    // null.
    try
    {
      componentId = String.valueOf(getComponentID(bc, page));
    }catch(Exception e)
    {
    }

    String targetDest = PageUtil.getDecodedPageProperty(bc, page, "target");
    String actionName = PageUtil.getDecodedPageProperty(bc, page, "ACTION");
    String createScenario = PageUtil.getDecodedPageProperty(bc, page, "createScenario");
    ArrayMap props = new ArrayMap(3);
    props.put("type", componentType);
    props.put("id", componentId);
    props.put("target", targetDest);
    // The advanced pages always open in EDIT mode; createScenario keeps the fact that the flow
    // began as a create, so cancel there can go back to the components list.
    props.put("ACTION", "EDIT");
    if ("CREATE".equals(actionName)||"Y".equals(createScenario))
    {
      props.put("createScenario", "Y");
    }

    //clear the cache
    SvcCompCEDefHandler.clearCachedObjects(bc, page);
    WfGscMlrParamsHandler.clearCachedObjects(bc, page, null);
    // Clearing the container also drops MAILER_CREATED and UPDATE_COMPONENT_NAME before the train
    // count is reset.
    Hashtable compCache = getContainer(bc);
    compCache.clear();
    resetTrainCount(bc);


    Page navPage = null;


    navPage = setNavRoute(bc, page, "WF_GSC_MLR_CE_WIZ", CF_MLR_EDIT, props);
    eventRes = new EventResult(navPage);
    return eventRes;
  }

  /**
   * Used to handle Cancel operation.
   * @param bc The Baja context
   * @param page Page object of the current page
   * @param event Event object of the corresponding event.
   * @return Event result
   */
  public static EventResult doCancel(BajaContext bc, oracle.cabo.servlet.Page page, PageEvent
                                     event) throws Throwable
  {
    EventResult eventRes = null;
    Page navPage = null;
    try
    {
      // Clears the cached data of every related handler and forces a refresh, so the next visit
      // reloads from the database.
      SvcCompCEDefHandler.clearCachedObjects(bc, page);
      WfGscMlrParamsHandler.clearCachedObjects(bc, page, null);
      SvcCompRequestHandler.clearCachedObjects(bc, page, null);
      WfMailerTagHandler.clearCachedObjects(bc, page, null);

      Hashtable compCache = getContainer(bc, page);
      compCache.clear();
      WfGscMlrParamsHandler.forceRefresh(bc, page);
      SvcCompRequestHandler.forceRefresh(bc, page);
      WfMailerTagHandler.forceRefresh(bc, page);
      String actionName = page.getProperty("ACTION");
      String createScenario = page.getProperty("createScenario");

      // Only an edit that did not start as a create returns to the previous page. A create, or an
      // edit reached from one, returns to the service components list. A missing ACTION property
      // throws here and ends in the error page.
      if ((actionName.equals("EDIT")) && !("Y".equals(createScenario)))
      {
        eventRes = goToPreviousPage(bc, page, event);

      }
      else
      {
        eventRes=goToSvcComponentsPage(bc, page, event);

      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      eventRes = createErrorPage(bc, e.getMessage());
    }

    return eventRes;
  }



  /**
   * Used to handle Cancel operation when Create action. Returns the control to the service components page.
   * @param bc The Baja context
   * @param page Page object of the current page
   * @param event Event object of the corresponding event.
   * @return Event result
   */
  private static EventResult goToSvcComponentsPage(BajaContext bc, oracle.cabo.servlet.Page page, PageEvent
                                            event)
  {

    // Only the target is carried over to the components page.
    String target = page.getProperty("target");
    ArrayMap arMap = new ArrayMap(1);

    arMap.put("target",target);
    Page navPage = setNavRoute(bc,page,"GSC_COMPONENTS",arMap);
    EventResult eventRes = new EventResult(navPage);
    return eventRes;
  }
}
