/*
 * Shared static helpers for the service-component page handlers. They fire a named event on a
 * component, delete a component after a two-step confirmation, move a NOT_CONFIGURED component to
 * STOPPED, submit a refresh event and enable notification event subscriptions. Each database
 * action borrows an apps connection for the page's "target" property, commits on success, and
 * rolls back on GenericSvcComponentEOException before rethrowing a plain Exception. Component-type
 * and event display names come from list-of-values queries cached for 600000 ms and reloaded once
 * when a lookup misses. Component objects and name-value tables are cached under keys built from
 * the shared container's "key".
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common.GscWfBaseHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Every member is static, so subclasses call these helpers directly; connection, cache, container
 * and session helpers such as getAppsDatabaseConnection are called unqualified and resolve in
 * GscWfBaseHandler or its ancestors.
 */
public class SvcCompBaseHandler extends GscWfBaseHandler
{
  public static final String RCS_ID = "$Header: SvcCompBaseHandler.java 120.9 2006/03/28 02:23:11 devuser noship $";
  private static boolean DEBUG = false;
  public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler";
  /**
   * Cache key for the component-type table; getSvcCompTypeLOVML spells the same string out
   * literally, so a change here must be mirrored there.
   */
  private static final String SVC_COMP_TYPE_LOV_ML_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerSVC_COMP_TYPE_LOV_ML_KEY";
  /**
   * Prefix for the event tables; getEventsLOVML appends the component type (or "BASE") to the same
   * literal string, giving one cache entry per type.
   */
  private static final String EVENTS_LOV_ML_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerEVENTS_LOV_ML_KEY";
  /**
   * getBObj appends the component id to this string and then prefixes the container key, so each
   * component is cached once per container.
   */
  private static final String BOBJ_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerBOBJ_KEY";
  /**
   * Mirrors the entity object's sentinel so pages can compare against it without importing
   * SvcComponentEO.
   */
  public static final int UNINITIALIZED_INT = SvcComponentEO.UNINITIALIZED_INT;
  public static final String FORM_NAME = "wrapperForm";
  public static final String P_TYPE = "type";
  public static final String P_SERV_CONT_NAME = "servcontname";
  public static final String EVENT_VIEW_GSM_LOG = "viewGSMContainerLog";
  public static final String E_SC_ACTION = "sc_action";
  public static final String SVC_COMP_RB = "oracle.apps.fnd.oam.resources.SvcCompResourceBundle";
  public static final String WF_GSC_MLR_DETAILS_PAGE_KEY = "WF_GSC_MLR_DETAILS";
  public static final String WF_GSC_MLR_CE_WIZ_PAGE_KEY = "WF_GSC_MLR_CE_WIZ";
  /**
   * Route used by redirectToEdit for components of type "WF_MAILER".
   */
  public static final String WF_GSC_MLR_BASIC_CE_WIZ_PAGE_KEY = "WF_GSC_MLR_BASIC_CE_WIZ";
  public static final String WF_MLR_OVERRIDE_ADDR_PAGE_KEY = "WF_MLR_OVERRIDE_ADDR";
  public static final String GSC_COMPONENTS_PAGE_KEY = "GSC_COMPONENTS";
  public static final String GSC_PICK_CTYPE_PAGE_KEY = "GSC_PICK_CTYPE";
  public static final String GSC_REQUEST_HISTORY_PAGE_KEY = "GSC_REQUEST_HISTORY";
  public static final String GSC_CONTAINER_DETAILS_PAGE_KEY = "GSC_CONTAINER_DETAILS";
  /**
   * Route used by redirectToEdit for every other non-empty component type.
   */
  public static final String GSC_CE_WIZARD_PAGE_KEY = "GSC_CE_WIZARD";
  public static final String GSC_DETAILS_PAGE_KEY = "GSC_DETAILS";
  public static final String GSC_SERV_CONTAINER_LOG_PAGE_KEY = "GSC_SERV_CONTAINER_LOG";
  public static final String CUST_LEVEL_U = SvcComponentEO.CUSTOMIZATION_LEVEL_USER;
  /**
   * Session key that resetTrainCount sets to Boolean.TRUE.
   */
  public static final String RESET_TRAIN_COUNT = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerRESET_TRAIN_COUNT";
  public static final String CREATESCENARIO = "createScenario";
  /**
   * Session key holding a Boolean that getComponentID reads and removes to force a reload of
   * cached mailer state.
   */
  public static final String MAILER_FORCE_REFRESH = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerMAILER_FORCE_REFRESH";
  public static final String REFRESH_RO_MLRDATA = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerREFRESH_RO_MLRDATA";
  public static String DUMMY_PAGE = "oam/gsc/redirectPageGSC";
  public static String CF_BASIC_CONF_WIZ = "WF_MLR_BASIC_CONF_WIZ";
  public static String CF_OAM_MLR_OVERRIDE_ADDR = "OAM_WF_MLR_OVERRIDE_ADDR";
  public static String CF_MLR_DETAILS_OVERRIDE_ADDR = "WF_GSC_MLR_DETAILS.OVRADDR";

  /**
   * Static methods are hidden rather than overridden, so this simply forwards to the parent
   * version; callers naming SvcCompBaseHandler get identical data.
   */
  public static DataObject getWFInstallData(RenderingContext context, String first, String second)
  {
    return GscWfBaseHandler.getWFInstallData(context, first, second);
  }

  /**
   * Fires eventName on the component whose id arrives as a decimal string, commits, and returns a
   * confirmation page that links back to the current page with its properties. A non-numeric
   * componentIdParam throws NumberFormatException, which the outer catch turns into an error page.
   */
  protected static EventResult doActionInternal(BajaContext context, Page page, PageEvent event, String eventName, String componentIdParam, String componentType)
    throws Throwable
  {
    String methodName = "doAction";
    Logger.println("In:" + clNm + "." + methodName, 0);
    EventResult result = null;
    try
    {
      String target = page.getProperty("target");
      String componentName = null;
      String eventDisplayName = null;
      int componentId = Integer.parseInt(componentIdParam);
      Connection connection = getAppsDatabaseConnection(context, target);
      try
      {
        // The event must be committed before the message is built; without the commit the event
        // handling would not persist past this connection's transaction.
        SvcComponentEO.handleEvent(connection, componentId, eventName);
        connection.commit();
      }
      catch (GenericSvcComponentEOException eoException)
      {
        // On failure the transaction is rolled back and rethrown as a plain Exception so the outer
        // catch renders its message; if the rollback itself fails, the SQL error's message is used
        // instead.
        Logger.println(eoException, 3);
        try
        {
          connection.rollback();
        }
        catch (SQLException sqlException)
        {
          Logger.println("Error while attempting to rollback", 3);
          Logger.println(sqlException, 3);
          throw new Exception(sqlException.getMessage());
        }
        throw new Exception(eoException.getMessage());
      }
      // The pattern receives the event display name as argument 0 and the component name as
      // argument 1, in the order of messageArgs below.
      String messagePattern = BajaUtil.getResourceBundleString("SC_ACTION_PERFORMED", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", context);
      // Name lookups happen after the commit and their failures are only logged, so the action
      // still reports success; MessageFormat then prints any missing argument as "null".
      try
      {
        SvcComponentEO component = new SvcComponentEO();
        component.setComponentId(componentId);
        component.retrieve(connection);
        componentName = component.getComponentName();
        // May query the events list twice: once from cache and once with a forced reload if the
        // event is absent.
        eventDisplayName = lookupEventDisplayName(context, page, componentType, eventName);
      }
      catch (Exception messageException)
      {
        Logger.println("Error occurrend while creating confirmation message", 3);
        Logger.println(messageException, 3);
      }
      Object[] messageArgs = { eventDisplayName, componentName };
      String message = new MessageFormat(messagePattern).format(messageArgs);
      // The properties are copied so the back link reproduces the current page state without
      // altering the page itself.
      ArrayMap pageProperties = new ArrayMap(page.getProperties());
      result = createMessagePage(context, message, PageUtil.generatePageURL(true, context, page.getName(), pageProperties, null, null));
      // The connection is returned only here, after the component retrieve has also used it.
      returnAppsDatabaseConnection(context, connection);
    }
    catch (Exception exception)
    {
      Logger.println(exception, 1);
      Logger.print_stack_trace(exception);
      result = createErrorPage(context, exception.getMessage());
    }
    Logger.println("Out:" + clNm + "." + methodName, 0);
    return result;
  }

  /**
   * Same as the six-argument form with no navParam, so the route is set without a navigation
   * parameter.
   */
  protected static EventResult redirectToEdit(BajaContext context, Page page, PageEvent event, String componentType, ArrayMap params)
    throws Throwable
  {
    return redirectToEdit(context, page, event, componentType, params, null);
  }

  /**
   * Marks params with ACTION=EDIT (the caller's map is modified) and routes to the basic mailer
   * wizard for "WF_MAILER" or to the generic wizard otherwise. Returns null when componentType is
   * null or empty, though ACTION is still added. Example: "WF_MAILER" with navParam null calls
   * setNavRoute(context, page, "WF_GSC_MLR_BASIC_CE_WIZ", params).
   */
  protected static EventResult redirectToEdit(BajaContext context, Page page, PageEvent event, String componentType, ArrayMap params, String navParam)
    throws Throwable
  {
    EventResult result = null;
    params.put("ACTION", "EDIT");
    if (!JavaUtil.isNullOrEmpty(componentType))
    {
      // Mailer components are edited through the basic mailer wizard
      if ("WF_MAILER".equals(componentType))
      {
        Page nextPage = null;
        // A non-empty navParam selects the setNavRoute overload that also takes it.
        if (!JavaUtil.isNullOrEmpty(navParam))
          nextPage = setNavRoute(context, page, "WF_GSC_MLR_BASIC_CE_WIZ", navParam, params);
        else
          nextPage = setNavRoute(context, page, "WF_GSC_MLR_BASIC_CE_WIZ", params);
        result = new EventResult(nextPage);
      }
      else
      {
        Page nextPage = null;
        if (!JavaUtil.isNullOrEmpty(navParam))
          nextPage = setNavRoute(context, page, "GSC_CE_WIZARD", navParam, params);
        else
          nextPage = setNavRoute(context, page, "GSC_CE_WIZARD", params);
        result = new EventResult(nextPage);
      }
    }
    return result;
  }

  /**
   * Deletes a component in two requests: the first request shows a confirmation page, and its
   * confirm link re-sends the same event with confirmation=Y, which performs the delete. Any
   * exception, including a refused deletion, becomes an error page.
   */
  protected static EventResult doDeleteComponent(BajaContext context, Page page, PageEvent event, int componentId)
    throws Throwable
  {
    String methodName = "doDeleteComponent";
    Logger.println("In:" + clNm + "." + methodName, 0);
    EventResult result = null;
    try
    {
      String target = page.getProperty("target");
      // First pass asks for confirmation; the confirmed request performs the delete
      if (page.getProperty("confirmation") == null)
      {
        // Holds the single confirmation line that OAMMessages displays.
        ArrayList messages = new ArrayList();
        String messagePattern = BajaUtil.getResourceBundleString("SC_DELETE_CONFIRM_MSG", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", context);
        // Uses the cached component, so the first request may not touch the database;
        // validateDelete throws for a non-user component, so such a delete yields an error page
        // instead of a confirmation.
        SvcComponentEO component = getBObj(context, page, componentId);
        String componentName = component.getComponentName();
        validateDelete(component, context);
        Object[] messageArgs = { componentName };
        messages.add(new MessageFormat(messagePattern).format(messageArgs));
        ArrayMap pageProperties = new ArrayMap(page.getProperties());
        // The cancel URL is generated before "confirmation" is added, so cancelling reloads the
        // page in its unconfirmed state.
        String cancelUrl = PageUtil.generatePageURL(true, context, page.getName(), pageProperties, null, null);
        pageProperties.put("confirmation", "Y");
        String eventName = event.getName();
        ArrayMap eventParams = new ArrayMap();
        eventParams.put("id", String.valueOf(componentId));
        // The confirm URL carries confirmation=Y plus the component id as event parameter "id", so
        // the second request reaches the else branch for the same component.
        String confirmUrl = PageUtil.generatePageURL(true, context, page.getName(), pageProperties, eventName, eventParams);
        OAMMessages confirmMessages = new OAMMessages("info", messages, confirmUrl, cancelUrl, null);
        result = createMessagePage(context, confirmMessages);
      }
      else
      {
        SvcComponentEO component = getBObj(context, page, componentId);
        // Validation is repeated on the confirmed request, so it refuses a non-user component here
        // as well and does not depend on the first request having run.
        validateDelete(component, context);
        Connection connection = getAppsDatabaseConnection(context, target);
        try
        {
          // Delete and commit form one unit; an EO failure rolls both back through the catch
          // below.
          component.delete(connection);
          connection.commit();
        }
        catch (GenericSvcComponentEOException eoException)
        {
          Logger.println(eoException, 3);
          try
          {
            connection.rollback();
          }
          catch (SQLException sqlException)
          {
            Logger.println("Error while attempting to rollback", 3);
            Logger.println(sqlException, 3);
            throw new Exception(sqlException.getMessage());
          }
          throw new Exception(eoException.getMessage());
        }
        // The name for the message is read from the in-memory component, which still holds it
        // after the row is deleted.
        returnAppsDatabaseConnection(context, connection);
        String messagePattern = BajaUtil.getResourceBundleString("SC_DELETED_MSG", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", context);
        String componentName = component.getComponentName();
        Object[] messageArgs = { componentName };
        String message = new MessageFormat(messagePattern).format(messageArgs);
        ArrayMap pageProperties = new ArrayMap(page.getProperties());
        // Dropping "confirmation" ensures that the page reached through "gotoPreviousPage" starts
        // a new confirmation cycle rather than deleting again.
        pageProperties.remove("confirmation");
        result = createMessagePage(context, message, PageUtil.generatePageURL(true, context, page.getName(), pageProperties, "gotoPreviousPage", null));
      }
    }
    catch (Exception exception)
    {
      Logger.println(exception, 1);
      Logger.print_stack_trace(exception);
      result = createErrorPage(context, exception.getMessage());
    }
    Logger.println("Out:" + clNm + "." + methodName, 0);
    return result;
  }

  /**
   * Refuses deletion only when the component has a non-empty customization level other than the
   * user level. A null component or an empty level passes silently. Example: a component whose
   * level equals CUSTOMIZATION_LEVEL_USER passes; any other non-empty level throws with the
   * SC_CANNOT_DELETE_COMP message.
   */
  private static final void validateDelete(SvcComponentEO component, BajaContext context)
    throws Exception
  {
    if (component != null)
    {
      String customizationLevel = component.getCustomizationLevel();
      // Only user-level components may be deleted
      if ((!JavaUtil.isNullOrEmpty(customizationLevel)) && (!customizationLevel.equals(SvcComponentEO.CUSTOMIZATION_LEVEL_USER)))
      {
        String messagePattern = BajaUtil.getResourceBundleString("SC_CANNOT_DELETE_COMP", "oracle.apps.fnd.oam.resources.SvcCompResourceBundle", context);
        Object[] messageArgs = { component.getComponentName() };
        String message = new MessageFormat(messagePattern).format(messageArgs);
        Logger.println("ATTEMPTING TO DELETE SEEDED COMPONENT", 0);
        Logger.println(message, 0);
        throw new Exception(message);
      }
    }
  }

  /**
   * Reads the component fresh from the database (not from the getBObj cache) and, when its status
   * is exactly "NOT_CONFIGURED", sets it to "STOPPED" and commits. Returns the same page with
   * RESULT_CODE_KEY set to RC_SUCCESS, or an error page with RC_ERROR.
   */
  protected static EventResult setStoppedIfNotConfigured(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    EventResult result = null;
    Logger.println("IN setStoppedIfNotConfigured", 0);
    try
    {
      int componentId = getComponentID(context, page);
      String target = PageUtil.getDecodedPageProperty(context, page, "target");
      // The apps user id is passed to updateComponentStatus together with a null final argument.
      int appsUserId = getAppsUserID(context, target);
      Connection connection = getAppsDatabaseConnection(context, target);
      SvcComponentEO component = new SvcComponentEO();
      component.setComponentId(componentId);
      component.retrieve(connection);
      String componentStatus = component.getComponentStatus();
      // Any other status, including null or empty, skips the update and still reports RC_SUCCESS.
      if ((!JavaUtil.isNullOrEmpty(componentStatus)) && (componentStatus.equals("NOT_CONFIGURED")))
        try
        {
          Logger.println("Attempting to Update Component Status", 0);
          SvcComponentEO.updateComponentStatus(connection, componentId, "STOPPED", appsUserId, null);
          Logger.println("Attempting to Commit After Updating Component Status", 0);
          connection.commit();
          Logger.println("Updated Component Status Successfully", 0);
        }
        catch (GenericSvcComponentEOException eoException)
        {
          Logger.println("Error When Updating Component Status", 0);
          Logger.println(eoException, 3);
          try
          {
            connection.rollback();
            Logger.println("ROLLED BACK", 0);
          }
          catch (SQLException sqlException)
          {
            Logger.println("Error while attempting to rollback", 3);
            Logger.println(sqlException, 3);
            throw new Exception(sqlException.getMessage());
          }
          throw new Exception(eoException.getMessage());
        }
      returnAppsDatabaseConnection(context, connection);
      result = new EventResult(page);
      // Callers can tell success from failure through this property, since both paths return an
      // EventResult.
      result.setProperty("RESULT_CODE_KEY", "RC_SUCCESS");
    }
    catch (Exception exception)
    {
      Logger.println("Error in setStoppedIfNotConfigured", 0);
      Logger.println(exception, 3);
      result = createErrorPage(context, exception.getMessage());
      result.setProperty("RESULT_CODE_KEY", "RC_ERROR");
    }
    finally
    {
      // Always returns the current result, even if an error escapes the handlers
      Logger.println("OUT setStoppedIfNotConfigured", 0);
      return result;
    }
  }

  /**
   * Submits the fixed refresh event for the current component and commits, following the same
   * rollback-and-rethrow pattern as doActionInternal. Unlike that method, it builds no
   * confirmation message and returns the current page tagged RC_SUCCESS or RC_ERROR.
   */
  protected static EventResult submitRefreshEvent(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    EventResult result = null;
    Logger.println("IN submitRefreshEvent", 0);
    try
    {
      // The id comes from the page or the container through getComponentID, which also applies any
      // pending forced mailer refresh.
      int componentId = getComponentID(context, page);
      String target = PageUtil.getDecodedPageProperty(context, page, "target");
      Connection connection = getAppsDatabaseConnection(context, target);
      try
      {
        Logger.println("Attempting to Submit Refresh Event", 0);
        SvcComponentEO.handleEvent(connection, componentId, "oracle.apps.fnd.cp.gsc.SvcComponent.refresh");
        Logger.println("Attempting to Commit After Submiting Refresh Event", 0);
        connection.commit();
        Logger.println("Submitted Refresh Event Successfully", 0);
      }
      catch (GenericSvcComponentEOException eoException)
      {
        Logger.println("Error When Submitting Refresh Event Successfully", 0);
        Logger.println(eoException, 3);
        try
        {
          connection.rollback();
          Logger.println("ROLLED BACK", 0);
        }
        catch (SQLException sqlException)
        {
          Logger.println("Error while attempting to rollback", 3);
          Logger.println(sqlException, 3);
          throw new Exception(sqlException.getMessage());
        }
        throw new Exception(eoException.getMessage());
      }
      returnAppsDatabaseConnection(context, connection);
      result = new EventResult(page);
      result.setProperty("RESULT_CODE_KEY", "RC_SUCCESS");
    }
    catch (Exception exception)
    {
      Logger.println("Error in submitRefreshEvent", 0);
      Logger.println(exception, 3);
      result = createErrorPage(context, exception.getMessage());
      result.setProperty("RESULT_CODE_KEY", "RC_ERROR");
    }
    finally
    {
      // Always returns the current result, even if an error escapes the handlers
      Logger.println("OUT submitRefreshEvent", 0);
      return result;
    }
  }

  /**
   * Derives the cache key exactly as getNameValueTable does (container key appended with
   * tableKey), so it drops the table that method would return.
   */
  protected static void removeNameValueTable(BajaContext context, Page page, String tableKey)
  {
    String containerKey = (String)getContainer(context, page).get("key");
    removeCachedObject(context, append(containerKey, tableKey));
  }

  /**
   * Returns the name-value table cached for this container and tableKey, creating and caching an
   * empty Hashtable for 600000 ms when none exists. The instance passed to setCachedObject is the
   * one returned, so callers fill that same instance.
   */
  protected static Hashtable getNameValueTable(BajaContext context, Page page, String tableKey)
  {
    String logContext = oamLogCntx("oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler", "getNameValueTable", context);
    Logger.println(logContext, "In", 0);
    Hashtable container = getContainer(context, page);
    String cacheKey = (String)container.get("key");
    cacheKey = append(cacheKey, tableKey);
    Hashtable nameValueTable = (Hashtable)getCachedObject(context, cacheKey);
    if (nameValueTable == null)
    {
      Logger.println(logContext, "lBObj == null", 0);
      nameValueTable = new Hashtable();
      setCachedObject(context, cacheKey, nameValueTable, 600000L);
    }
    Logger.println(logContext, "Out", 0);
    return nameValueTable;
  }

  /**
   * Resolves the component id from the decoded page property "id", falling back to the container's
   * "id". Throws "Null Component Id." when both are empty, and NumberFormatException when the
   * value is not an integer.
   */
  protected static int getComponentID(BajaContext context, Page page)
    throws Exception
  {
    String componentId = PageUtil.getDecodedPageProperty(context, page, "id");
    Hashtable container = getContainer(context);
    Boolean forceRefresh = (Boolean)getSessionObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerMAILER_FORCE_REFRESH");
    // A forced mailer refresh discards the cached component state
    if ((forceRefresh != null) && (forceRefresh.booleanValue() == true))
    {
      // The flag is consumed, so each request that sets it clears the cached state only once.
      removeSessionObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerMAILER_FORCE_REFRESH");
      // This key names the definition-data table of another handler; removing it makes that
      // handler rebuild the table.
      String defDataKey = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompCEDefHandlerKEY_DEF_DATA";
      container.remove("id");
      container.remove("KEY_INIT_SVC_COMP_EO");
      container.remove("IS_FIRST_CALL");
      removeNameValueTable(context, page, defDataKey);
    }
    if (JavaUtil.isNullOrEmpty(componentId))
    {
      componentId = (String)container.get("id");
      if (JavaUtil.isNullOrEmpty(componentId))
        throw new Exception("Null Component Id.");
    }
    return Integer.parseInt(componentId);
  }

  /**
   * Looks the type up in the cached table and forces one reload on a miss, so a newly added type
   * is found without waiting for the cache to expire. Returns the entry's "1" value, or null if
   * the type is still unknown.
   */
  protected static final String lookupSvcCompTypeDisplayName(BajaContext context, Page page, String componentType)
    throws Exception
  {
    String displayName = null;
    ArrayMap entry = (ArrayMap)getSvcCompTypeLOVML(context, page, false).get(componentType);
    if (entry == null)
      entry = (ArrayMap)getSvcCompTypeLOVML(context, page, true).get(componentType);
    if (entry != null)
      displayName = (String)entry.get("1");
    return displayName;
  }

  /**
   * Builds a Hashtable from the type list, keyed by each entry's "0" value; a later entry with the
   * same key replaces an earlier one. An entry whose "0" value is null would make Hashtable.put
   * throw NullPointerException.
   */
  private static final Hashtable getSvcCompTypeLOVML(BajaContext context, Page page, boolean forceReload)
    throws Exception
  {
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    Hashtable typeTable = (Hashtable)getCachedObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerSVC_COMP_TYPE_LOV_ML_KEY");
    if ((typeTable == null) || (forceReload == true))
    {
      Connection connection = getAppsDatabaseConnection(context, target);
      // An empty string is passed as the list filter.
      ArrayList typeLov = CpLOVUtil.getSvcCompTypeLOV("", connection);
      typeTable = new Hashtable(typeLov.size());
      for (int i = 0; i < typeLov.size(); ++i)
      {
        ArrayMap entry = (ArrayMap)typeLov.get(i);
        typeTable.put(entry.get("0"), entry);
      }
      setCachedObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerSVC_COMP_TYPE_LOV_ML_KEY", typeTable, 600000L);
      returnAppsDatabaseConnection(context, connection);
    }
    return typeTable;
  }

  /**
   * Same miss-then-reload strategy as lookupSvcCompTypeDisplayName, but against the event table
   * for componentType.
   */
  protected static final String lookupEventDisplayName(BajaContext context, Page page, String componentType, String eventName)
    throws Exception
  {
    String displayName = null;
    ArrayMap entry = (ArrayMap)getEventsLOVML(context, page, false, componentType).get(eventName);
    if (entry == null)
      entry = (ArrayMap)getEventsLOVML(context, page, true, componentType).get(eventName);
    if (entry != null)
      displayName = (String)entry.get("1");
    return displayName;
  }

  /**
   * Builds the event table for "BASE" plus the given type, keyed by entry "0". Example:
   * "WF_MAILER" queries {"BASE", "WF_MAILER"} and caches under the prefix plus "WF_MAILER"; a null
   * or empty type queries {"BASE"} and caches under the prefix plus "BASE".
   */
  private static final Hashtable getEventsLOVML(BajaContext context, Page page, boolean forceReload, String componentType)
    throws Exception
  {
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    String cacheSuffix = "BASE";
    String[] eventTypes = null;
    // Events of the base type are always included; the cache key uses the specific type if given
    if (!JavaUtil.isNullOrEmpty(componentType))
    {
      eventTypes = new String[] { cacheSuffix, componentType };
      cacheSuffix = componentType;
    }
    else
    {
      eventTypes = new String[] { cacheSuffix };
    }
    Hashtable eventTable = (Hashtable)getCachedObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerEVENTS_LOV_ML_KEY" + cacheSuffix);
    // A forced reload rebuilds and re-caches only this type's table; the other types' tables keep
    // their cached copies.
    if ((eventTable == null) || (forceReload == true))
    {
      Connection connection = getAppsDatabaseConnection(context, target);
      ArrayList eventLov = CpLOVUtil.getSvcCompEventsLOV("", eventTypes, connection);
      eventTable = new Hashtable(eventLov.size());
      for (int i = 0; i < eventLov.size(); ++i)
      {
        ArrayMap entry = (ArrayMap)eventLov.get(i);
        eventTable.put(entry.get("0"), entry);
      }
      setCachedObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerEVENTS_LOV_ML_KEY" + cacheSuffix, eventTable, 600000L);
      returnAppsDatabaseConnection(context, connection);
    }
    return eventTable;
  }

  /**
   * Returns the component cached for this container and id, retrieving it from the database and
   * caching it for 600000 ms on the first call. Later calls within that time see the cached state
   * rather than the current database row.
   */
  private static SvcComponentEO getBObj(BajaContext context, Page page, int componentId)
    throws Exception
  {
    String logContext = oamLogCntx("oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler", "getBObj", context);
    Logger.println(logContext, "In", 0);
    context.getLocaleContext().getLocale();
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    Hashtable container = getContainer(context);
    String cacheKey = (String)container.get("key");
    // Example: component id 7 gives append(containerKey, BOBJ_KEY string + "7").
    cacheKey = append(cacheKey, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerBOBJ_KEY" + String.valueOf(componentId));
    SvcComponentEO component = (SvcComponentEO)getCachedObject(context, cacheKey);
    if (component == null)
    {
      Logger.println("BOBJ NULL", 0);
      component = new SvcComponentEO();
      Connection connection = getAppsDatabaseConnection(context, target);
      component.setComponentId(componentId);
      component.retrieve(connection);
      returnAppsDatabaseConnection(context, connection);
      setCachedObject(context, cacheKey, component, 600000L);
    }
    Logger.println(logContext, "Out", 0);
    return component;
  }

  /**
   * True whenever the event carries a BASIC_MAILER_CONFIG parameter, whatever its value, including
   * an empty string.
   */
  public static boolean isBasicMailerConfig(PageEvent event)
  {
    boolean basicConfig = false;
    if (event.getParameter("BASIC_MAILER_CONFIG") != null)
      basicConfig = true;
    return basicConfig;
  }

  /**
   * Runs the PL/SQL block that enables the notification event subscriptions and commits. Unlike
   * the event handlers, it lets failures propagate to its caller. A SQL failure is rolled back and
   * rethrown, and a failure while closing the statement in finally replaces any exception already
   * in flight.
   */
  protected static void enableNtfSubscription(BajaContext context, Page page)
    throws Throwable
  {
    String logContext = oamLogCntx("oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandler", "enableNtfSubscription", context);
    Logger.println(logContext, "In", 0);
    String plsql = "begin WF_MAIL.SetNtfEventsSubStatus('ENABLED'); end;";
    String target = PageUtil.getDecodedPageProperty(context, page, "target");
    Connection connection = getAppsDatabaseConnection(context, target);
    CallableStatement statement = connection.prepareCall(plsql);
    try
    {
      statement.execute();
      connection.commit();
    }
    catch (SQLException sqlException)
    {
      connection.rollback();
      Logger.println(sqlException, 0);
      throw new Exception(sqlException.getMessage());
    }
    finally
    {
      try
      {
        statement.close();
      }
      catch (Exception closeException)
      {
        throw new Exception(closeException.getMessage());
      }
    }
    // The connection is returned only after the statement has been executed, committed and closed.
    returnAppsDatabaseConnection(context, connection);
    Logger.println(logContext, "Out", 0);
  }

  /**
   * Stores Boolean.TRUE in the session under RESET_TRAIN_COUNT. Nothing in this class reads or
   * clears the value.
   */
  protected static void resetTrainCount(BajaContext context)
  {
    setSessionObject(context, "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompBaseHandlerRESET_TRAIN_COUNT", Boolean.TRUE);
  }
}
