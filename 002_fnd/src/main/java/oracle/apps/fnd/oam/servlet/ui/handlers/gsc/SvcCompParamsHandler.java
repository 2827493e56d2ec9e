package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.lang.reflect.Field;
import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import oracle.apps.fnd.cp.gsc.server.GenericSvcComponentEOException;
import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.cp.gsc.server.SvcComponentParamValEO;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompParamValList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

public class SvcCompParamsHandler extends SvcCompBaseHandler
{

  public static final String RCS_ID = "$Header: SvcCompParamsHandler.java 120.6 2007/12/20 16:05:26 builduser ship $";

  private static final String CLNM_UICONSTANTS = "oracle.cabo.ui.UIConstants";
  private static String s_secret_field_default_value = "******";

  static
  {
    try
    {
      // If UIConstants cannot be loaded, the outer catch logs the error and the field keeps its
      // initializer value. The initializer runs first because it appears earlier in the source.
      Class cls = Class.forName(CLNM_UICONSTANTS);
      Field f;

      // Use reflection to get the value from the UIConstants class,
      // and default it if the field doesn't exist.

      try
      {
        f = cls.getField("SECRET_FIELD_DEFAULT_VALUE");
        // The placeholder must match what the UIX secret field renders, since maintainFormState
        // compares submitted values against it.
        s_secret_field_default_value = (String)f.get(null);
        Logger.println("WFOAM: Got secret field default value from uix: "
            + s_secret_field_default_value,
            1);
      }
      catch (NoSuchFieldException e)
      {
        s_secret_field_default_value = "******";
        Logger.println("WFOAM: Unable to get secret field value from UIX, defaulting to local "
              + s_secret_field_default_value,
              1);
      }
    }
    catch(Exception e)
    {
      Logger.println("WFOAM: Error during static initialization",
          3);
      Logger.println(e, 0);
    }
  }

  private static boolean DEBUG = false;
  protected static final String MODE_RO = "RO";
  protected static final String MODE_EDIT = "EDIT";

  public static final String clNm = "oracle.apps.oam.servlet.ui.handlers.gsc.SvcCompParamsHandler";

  // SHARED CONSTANTS

  private static final String P_DISPLAY_NAME = "dispname";
  private static final String P_VALUE = "value";
  private static final String P_REQUIRED = "required";
  private static final String P_SECRET = "secret";
  private static final String P_LOV_URL = "lovurl";
  private static final String P_DUMMY = "dummy";
  private static final String P_TEMPL_DISP_NAME = "templdispname";
  private static final String P_VALUE_DISPLAY_NAME = "valuedispname";
  private static final String P_ALLOW_RELOAD = "allowReload";

  protected static final String VAL_ERR_KEY = "VAL_ERR_KEY";
  protected static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
  private static final String BOBJ_KEY = clNm + "BOBJ_KEY";
  private static final String UPDATE_LIST_KEY = clNm + "UPDATE_LIST_KEY";
  private static final String TEMPL_TABLE_KEY = clNm + "TEMPL_TABLE_KEY";
  private static final String FORM_BUFFER_KEY = clNm + "FORM_BUFFER_KEY";
  protected static final String USER_MOD_BOBJ_KEY = clNm + "USER_MOD_BOBJ_KEY";
  private static final String TEMPLATES_LOV_ML_KEY = clNm + "TEMPLATES_LOV_ML_KEY";
  protected static final String SECRET_KEY = clNm + "SECRET_KEY";
  private static final String ATTACHED_URLS = "ATTACHED_URLS";
  private static final String CLOSED = "CLOSED";
  private static final String CANCELED = "CANCELED";
  private static final String OPEN_INVALID = "OPEN_INVALID";
  private static final String OPEN_MAIL = "OPEN_MAIL";
  private static final String OPEN_MAIL_DIRECT = "OPEN_MAIL_DIRECT";
  private static final String OPEN_MAIL_FYI = "OPEN_MAIL_FYI";
  private static final String SUMMARY = "SUMMARY";
  private static final String WARNING = "WARNING";
  private static final String OPEN_MORE_INFO = "OPEN_MORE_INFO";
  private static final String SUMHTML = "SUMHTML";

  private static final String INBOUND_PROCESSING = "INBOUND_PROCESSING"; // UI value derived from the thread count
  private static final String PROCESSOR_IN_THREAD_COUNT = "PROCESSOR_IN_THREAD_COUNT"; // Actual property

  public static final String REFRESH_DATA_KEY = clNm + "REFRESH_DATA_KEY";

  private static final String NODENAME = "NODENAME";
  private static final String COMPONENT_LOG_LEVEL = "COMPONENT_LOG_LEVEL";

  private static final String PROCESSOR_READ_TIMEOUT_CLOSE = "PROCESSOR_READ_TIMEOUT_CLOSE";


  /********************************************************************************
  * PUBLIC CALLBACKs
  ********************************************************************************/

  // On page submit
  public static boolean doSubmitParams(BajaContext context, Page page, PageEvent event)
      throws Throwable
  {
    context.getLocaleContext().getLocale();
    Connection con = null;
    boolean isPageChanged = false;

    try{

      Hashtable cBuf = maintainFormState(context, page, event);

      Hashtable container = getContainer(context, page);

      MessageData msgData = new MessageData();

      boolean isSubmissionSuccessful = submitParameterData(context, page, cBuf, msgData);

      if(!isSubmissionSuccessful)
      {
        // True tells the caller the page must be re-rendered with validation errors; a successful
        // submit returns false.
        isPageChanged = true;

        // VAL_ERR_KEY will be used by the PD to
        // figure out what message to display above the table
        container.put(VAL_ERR_KEY, BajaUtil.getResourceBundleString(
                                  "SC_VAL_ERR",
                                  "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                   context));
        container.put(VAL_ERR_DATA_KEY, msgData);

        // Keeps the cached list, which holds the rejected values, from being overwritten by
        // retrieveDataConditional on the re-render.
        setSessionObject(context, USER_MOD_BOBJ_KEY, Boolean.TRUE);
      }
      else
      {
        // clear the cached objects after a successful submit
        clearCachedObjects(context, page, null);
      }
    }

    catch(Exception e)
    {
      Logger.println(e, 3);

      // Errors are logged and turned into an error page. No exception propagates from this method.
      oracle.cabo.servlet.event.EventResult destPage = createErrorPage(context, e.getMessage());
      destPage.setProperty("RESULT_CODE_KEY", "RC_ERROR");

    }

    // Wrap the Throwable in an OAMException for logging
    catch(Throwable t)
    {
      Logger.println(new OAMException(t.getMessage(), t), 3);
      oracle.cabo.servlet.event.EventResult destPage = createErrorPage(context, t.getMessage());
      destPage.setProperty("RESULT_CODE_KEY", "RC_ERROR");

    }
    return isPageChanged;
  }


  public static DataObject getSvcParamDataRO(RenderingContext context,
                                                       String uid,
                                                       String target)
  {
    return (DictionaryData) getSvcParamData(context,uid,target, MODE_RO);
  }

  public static DataObject getSvcParamData(RenderingContext context,
                                                       String uid,
                                                       String target)
  {
    return getSvcParamData(context,uid,target, MODE_EDIT);
  }


  protected static DataObject getSvcParamData(RenderingContext context,
                                                       String uid,
                                                       String target,
                                                       String mode)
  {
    String clsName = "getSvcParamData";
    String logCntx = oamLogCntx(clNm, clsName, context);
    Logger.println(logCntx, "In", 1);

    Connection con = null;
    Exception be = null;
    ArrayMap am = null;
    ArrayMap loc_am = new ArrayMap(1);

    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = PageUtil.getDecodedPage(bc,BajaRenderingContext.getPage(context));

    SvcCompParamValList paramValues = null;
    String parameterName = null;
    String parameterDescr = null;
    String parameterVal = null;
    String requiredFlag = null;
    String attrAppendType = null;

    Boolean isSecret;
    Boolean isAllowReload;

    Hashtable templateParams = null;
    String decodedTarget;
    String dummyAttrKey;
    String lovUrl;
    String templParamDispName;

    try
    {
      paramValues = getBObj(bc, page);

      // This is only an initial capacity; for example, 4 parameters give 4 * 3 + 10 = 22. Each
      // parameter can add up to eight entries.
      am = new ArrayMap(paramValues.size() * 3 + 10);
      am.put("maxLength", "665");

      retrieveDataConditional(bc, page, paramValues);

      templateParams = getTemplateParams(bc, page);

      decodedTarget = PageUtil.getDecodedPageProperty(bc, page, "target");

      // The connection is needed to decrypt encrypted parameter values.
      con = getAppsDatabaseConnection(bc, decodedTarget);

      SvcComponentParamValEO paramValEO;
      for (int i=0; i < paramValues.size(); i++)
      {
        paramValEO = paramValues.get(i);
        parameterName = paramValEO.getParameterName();
        parameterDescr = paramValEO.getParameterDisplayName();
        parameterVal = paramValEO.getParameterValue();
        isSecret = Boolean.FALSE;

        if (isParameterValEncrypted(paramValEO))
        {
          if(MODE_EDIT.equals(mode))
          {
            if ( !JavaUtil.isNullOrEmpty(parameterVal))
            {
              // Get the secret container, and shove the real value in it
              Hashtable secret = getContainer(bc);

              String dynamicKey = (String)secret.get("key");

              // The decrypted value is held only in the server-side container, under the container
              // key plus parameter name plus SECRET_KEY. maintainFormState reads the same key back
              // when the placeholder is returned unchanged, so the two key expressions must stay
              // identical.
              secret.put(append(dynamicKey, parameterName + SECRET_KEY),
                         SvcComponentParamValEO.decrypt(con, parameterVal));

              // Send down a placeholder; the handler restores the real value on submit
              parameterVal = s_secret_field_default_value;
            }
          }
          else if (MODE_RO.equals(mode))
          {
            // In RO mode we don't ever send down the decrypted value!
            if ( !JavaUtil.isNullOrEmpty(parameterVal)) parameterVal = "****";
          }
          isSecret = Boolean.TRUE;
        }

        requiredFlag = paramValEO.getRequiredFlag();
        isAllowReload = Boolean.FALSE;

        if(isAllowReload(paramValEO))
        {
          isAllowReload = Boolean.TRUE;
        }

        // Parameters with a null or empty name get no entries in the map.
        if (!JavaUtil.isNullOrEmpty(parameterName))
        {
          // SETTING THE ATTRIBUTES VALUE IN THE DICTIONARYDATA OBJECT
          // THE BELOW LINES BUILD THE ATTR MAP FOR RENDERING IN THE TABLE.
          attrAppendType = P_DISPLAY_NAME;
          am.put(getAttrKey(parameterName, attrAppendType), parameterDescr);

          //SET THE ATTRIBUTE VALUE
          attrAppendType = P_VALUE;
          am.put(getAttrKey(parameterName, attrAppendType), parameterVal);

          //SET THE REQUIRED ATTRIBUTE VALUE
          attrAppendType = P_REQUIRED;
          am.put(getAttrKey(parameterName, attrAppendType), convertFlagToUIStr(requiredFlag));

          //SET THE SECRET ATTRIBUTE VALUE
          attrAppendType = P_SECRET;
          am.put(getAttrKey(parameterName, attrAppendType), isSecret);

          //SET if ALLOW_RELOAD_FLAG
          attrAppendType = P_ALLOW_RELOAD;
          am.put(getAttrKey(parameterName, attrAppendType), isAllowReload);

          if (COMPONENT_LOG_LEVEL.equals(parameterName))
          {
            // Also set the user friendly name for the log level
            attrAppendType = P_VALUE_DISPLAY_NAME;
            String logLevel = lookupMeaningForWfLookup(bc, page, "WFLOG_LEVELS", parameterVal );
            am.put(getAttrKey(parameterName, attrAppendType), logLevel);
          }

          // If this parameter is expected to be a template parameter,
          // we need to make a special effort to get the display name
          // of it if possible.
          if (templateParams.get(parameterName) != null)
          {
            //SET the URL attribute
            attrAppendType = P_LOV_URL;
            dummyAttrKey =  getAttrKey(parameterName, P_DUMMY);
            // For OPEN_MAIL this gives the dummy key "OPEN_MAIL_dummy", the form field the LOV
            // fills in.
            lovUrl = getLovURLForTemplate(decodedTarget, "wrapperForm", dummyAttrKey, parameterName, context, uid, target);
            am.put(getAttrKey(parameterName, attrAppendType), lovUrl);

            //SET the Display name attribute
            // append the templdispname
            if (!JavaUtil.isNullOrEmpty(parameterVal))
            {
              attrAppendType = P_TEMPL_DISP_NAME;
              templParamDispName = lookupTemplateDisplayName(bc, page, parameterVal);
              am.put(getAttrKey(parameterName, attrAppendType), templParamDispName);
            }
          }
        }
      }

      returnAppsDatabaseConnection(bc, con);

      // Inbound processing is Y when the component has exactly one inbound thread, otherwise N.
      String threadCount = (String) am.get(getAttrKey(PROCESSOR_IN_THREAD_COUNT, P_VALUE));
      // The read runs after the loop because it depends on the value entry put there. For example,
      // "1" gives Y, while "2", an empty value or no PROCESSOR_IN_THREAD_COUNT parameter gives N.
      if (threadCount != null && "1".equalsIgnoreCase(threadCount))
        am.put(getAttrKey(INBOUND_PROCESSING, P_VALUE), "Y");
      else
        am.put(getAttrKey(INBOUND_PROCESSING, P_VALUE), "N");


      //SETTING THE LOOKUP MEANING IN THE LOOKUP DICTIONARY
      // COMPONENT_LOG_LEVEL
      final String key = "WFLOG_LEVELS";
      // WFLOG_LEVELS is also exposed as a list under "lookupData", alongside the per-parameter
      // display name set above.
      loc_am.put(key, SvcCompUtilHandler.prepareLookupTypeList(bc,page, key));
    }
    catch(Exception e)
    {
      Logger.println(e, 3);
      be = e;
    }

    //CALLING THE getDictionaryData(Attribute Map) To get  the data in the dictionary format
    DictionaryData dd = getDataMap(be,new DictionaryData(am));
    dd.put("lookupData", new DictionaryData(loc_am));
    Logger.println(logCntx,"Out", 1);
    return dd;
  }


  private static final String lookupTemplateDisplayName(BajaContext bc, Page page, String parameterVal)
        throws Exception
  {
    String retVal = null;

    // First try the cached mailer templates LOV
    ArrayMap templRow = (ArrayMap) getTemplatesLOVML(bc, page, false).get(parameterVal);
    // A cache miss triggers one reload of the LOV before giving up. An unknown template value
    // costs a database query on every lookup and returns null.
    if (templRow == null)
    {
      // If not found, try refreshing/re-verifying
      templRow = (ArrayMap) getTemplatesLOVML(bc, page, true).get(parameterVal);
    }

    // Column "2" of the LOV row is the display name; the map key is built from columns "0" and
    // "1".
    if (templRow != null) retVal = (String) templRow.get("2");

    return retVal;
  }

  private static final Hashtable getTemplatesLOVML(BajaContext context, Page page, boolean refresh)
        throws Exception
  {
    Hashtable templatesHT = null;

    String target = PageUtil.getDecodedPageProperty(context, page, "target");

    // Cached independently of the container, since the uid is not needed here.

    templatesHT = (Hashtable) getCachedObject(context, TEMPLATES_LOV_ML_KEY);
    if (templatesHT == null || refresh)
    {
      Connection con = getAppsDatabaseConnection(context, target);
      ArrayList templates =  CpLOVUtil.getMailerTemplatesLOV("", con);

      templatesHT = new Hashtable(templates.size());

      ArrayMap templateAM;
      for (int i=0; i < templates.size(); i++)
      {
        templateAM = (ArrayMap) templates.get(i);

        // Keyed by the compound of columns 0 and 1.
        templatesHT.put(templateAM.get("0") + ":" + templateAM.get("1"),
                        templateAM);
      }
      // Cache for ten minutes
      setCachedObject(context, TEMPLATES_LOV_ML_KEY, templatesHT, 600000L);
      returnAppsDatabaseConnection(context, con);
    }
    return templatesHT;
  }

  protected static final SvcCompParamValList getBObj(BajaContext context, Page page)
      throws Exception
  {
    String clsName = "getBObj";
    String logCntx = oamLogCntx(clNm, clsName, context);
    Logger.println(logCntx, "In", 1);
    SvcCompParamValList lBObj = null;

    // BEGIN APPSPECIFIC

    // First attempt to use the container buffer
    Hashtable container = getContainer(context);
    String targetDynKey = (String) container.get("key");

    // The container key prefix keeps each page instance's parameter list apart.
    String lBOBJkey = append(targetDynKey, BOBJ_KEY);

    lBObj = (SvcCompParamValList) container.get(lBOBJkey);

    if(lBObj == null)
    {
      String target = page.getProperty("target");
      Logger.println(logCntx, "lBObj == null",1);
      Logger.println(logCntx, "lBOBJkey=" + lBOBJkey,1);

      // List and Map creation
      lBObj = new SvcCompParamValList();
      // The new list is stored empty. Its emptiness is what makes retrieveDataConditional load it
      // from the database.
      container.put(lBOBJkey, lBObj);
    }

    Logger.println(logCntx, "Out", 1);
    return lBObj;
  }

  protected static final SvcCompParamValList getUpdateList(BajaContext context, Page page)
      throws Exception
  {
    String clsName = "getUpdateList";
    String logCntx = oamLogCntx(clNm, clsName, context);
    Logger.println(logCntx, "In", 1);
    SvcCompParamValList updateList = null;

    Hashtable container = getContainer(context);
    String targetDynKey = (String) container.get("key");
    String updateListKey = append(targetDynKey, UPDATE_LIST_KEY);

    updateList = (SvcCompParamValList) container.get(updateListKey);

    if(updateList == null)
    {
      Logger.println(logCntx, "updateList == null",1);
      updateList = new SvcCompParamValList();
      container.put(updateListKey, updateList);
    }

    Logger.println(logCntx, "Out", 1);
    return updateList;
  }

  private static final Hashtable getTemplateParams(BajaContext context, Page page)
    throws Exception
  {
    String clsName = "getBObj";
    String logCntx = oamLogCntx(clNm, clsName, context);
    Logger.println(logCntx, "In", 1);
    Hashtable templateTable = null;

    Hashtable container = getContainer(context);

    String targetDynKey = (String) container.get("key");

    String templTableKey = append(targetDynKey, TEMPL_TABLE_KEY);
    templateTable = (Hashtable) container.get(templTableKey);
    if(templateTable == null)
    {
      String target = page.getProperty("target");
      Logger.println(logCntx, "lBObj == null",1);
      Logger.println(logCntx, "lBOBJkey=" + templTableKey,1);

      // In Java, this size will be adapted regardless
      templateTable = new Hashtable(9);
      templateTable.put(ATTACHED_URLS, ATTACHED_URLS);
      templateTable.put(CLOSED, CLOSED);
      templateTable.put(CANCELED, CANCELED);
      templateTable.put(OPEN_INVALID, OPEN_INVALID);
      templateTable.put(OPEN_MAIL, OPEN_MAIL);
      templateTable.put(OPEN_MAIL_DIRECT, OPEN_MAIL_DIRECT);
      templateTable.put(OPEN_MAIL_FYI,OPEN_MAIL_FYI);
      templateTable.put(SUMMARY, SUMMARY);
      templateTable.put(WARNING, WARNING);
      templateTable.put( OPEN_MORE_INFO, OPEN_MORE_INFO);
      templateTable.put(SUMHTML, SUMHTML);
      container.put(templTableKey,templateTable);
    }
    Logger.println(logCntx, "Out", 1);
    return templateTable;
  }

  public static void retrieveDataConditional(BajaContext context, Page page, SvcCompParamValList parmList)
      throws Exception
  {

    String target = PageUtil.getDecodedPageProperty(context, page, "target");

    int componentId = getComponentID(context, page);

    // A refresh request is passed in through the session and consumed here.
    Boolean forceReload = null;
    forceReload = (Boolean) getSessionObject(context, REFRESH_DATA_KEY);
    // The refresh request is one-shot: it is removed here so only the next retrieval is forced.
    if (forceReload != null)
    {
      removeSessionObject(context, REFRESH_DATA_KEY);
    }
    else forceReload = Boolean.FALSE;

    // Fresh data is loaded when the list is empty, the page was reloaded,
    // or a refresh was requested.

    if( parmList.isEmpty() || isPageReloaded(context) || forceReload.booleanValue() )
    {
      if (isPageReloaded(context)) Logger.println("PAGE RELOADED: ", 0);
      if (forceReload.booleanValue()) Logger.println("REFRESH_DATA_KEY WAS SET TO TRUE", 0);

      // Pending user modifications are kept instead of being
      // overwritten with fresh data from the database.

      if ( (Boolean) getSessionObject(context, USER_MOD_BOBJ_KEY) != null && !parmList.isEmpty())
      {
        Logger.println("DETECTED SOME USER ACTION, NOT RETRIEVING FRESH DATA", 0);
        removeSessionObject(context, USER_MOD_BOBJ_KEY);
      }
      else
      {
        Connection con = getAppsDatabaseConnection(context, target);
        Logger.println("RETRIEVING FRESH DATA",
            0);
        // initializeMap must follow retrieveList so that getMap, used by maintainFormState,
        // matches the freshly loaded EOs.
        parmList.retrieveList(con, componentId);
        parmList.initializeMap();
        setLastUpdateTime(context);
        returnAppsDatabaseConnection(context, con);
      }
    }
  }

  /**
   * Applies the submitted form values to the cached parameter EOs and
   * collects the changed EOs in the update list.
   * @param context
   * @param page
   * @param event
   * @return the map of updated parameters, or the full parameter map if nothing was updated
   * @throws Throwable
   */
  private static Hashtable maintainFormState(BajaContext context, Page page, PageEvent event)
      throws Throwable
  {
    String clsName = "maintainFormState";
    String logCntx = oamLogCntx(clNm, clsName, context);
    Logger.println(logCntx, "In", 0);

    Hashtable hash = getBObj(context, page).getMap();
    SvcCompParamValList updated = getUpdateList(context, page);
    Hashtable paramUpdateTable;
    // Clear out the update list, since it should be synced with what is here.
    updated.getEOs().clear();

    //getting the target name from the page..
    String targetName;
    targetName = PageUtil.getDecodedPageProperty(context, page,
                                                 "target");

    // to get the parameter name from the form..
    Enumeration namedParams = event.getParameterNames();
    String parameterName;
    String parameterValue;

    Connection con = getAppsDatabaseConnection(context, targetName);

      SvcComponentParamValEO paramValueEO;
      //get the Node Name
      if (event.getParameter(NODENAME) == null)
      {
        paramValueEO = (SvcComponentParamValEO)hash.get(NODENAME);
        // If the EO doesn't exist yet, that's OK, but we can't be updating it.
        if (paramValueEO != null)
        {
          // NODENAME is added even when the form omits it. After a successful submit,
          // submitParameterData reads NODENAME from this update list to refresh the container.
          updated.addToList(paramValueEO);
        }
      }
    String secretVal;

    //looping through the enumeration of parameters received on form submission
    while (namedParams.hasMoreElements())
    {
      parameterName = (String) namedParams.nextElement();
      parameterValue = event.getParameter(parameterName);

      // Retrieve the current parameter EO from the Hashtable, then
      // update its parameter value.
      paramValueEO = (SvcComponentParamValEO)hash.get(parameterName);

      // Form fields with no matching parameter EO, such as the CompDetailsEdit marker or the dummy
      // LOV fields, are ignored.
      if (paramValueEO != null)
      {
        if (isParameterValEncrypted(paramValueEO))
        {
          // Encrypted fields are rendered with a placeholder value.  If the
          // placeholder comes back unchanged, the stored secret is used;
          // otherwise the submitted value is the new value.
          if (!parameterValue.equals(SvcCompParamsHandler.getSecretFieldDefaultValue()))
          {
            paramValueEO.setParameterValue(con, parameterValue, isParameterValEncrypted(paramValueEO));
            updated.addToList(paramValueEO);
          }
          else
          {
            Hashtable secret = getContainer(context);
            String dynamicKey = (String) secret.get("key");
            secretVal = (String) secret.get(append(dynamicKey, parameterName + SECRET_KEY));
            // If no secret was stored for this page (for example, the stored value was empty when
            // rendered), the EO is neither changed nor added to the update list.
            if (secretVal != null)
            {
              paramValueEO.setParameterValue(con, secretVal, isParameterValEncrypted(paramValueEO));
              updated.addToList(paramValueEO);
            }
          }

        }
        else
        {
          paramValueEO.setParameterValue(con, parameterValue, isParameterValEncrypted(paramValueEO));
          updated.addToList(paramValueEO);
        }
      }
    }


    // On the component edit page, a missing PROCESSOR_READ_TIMEOUT_CLOSE
    // parameter is stored as N.
    
    if (event.getParameter("CompDetailsEdit") != null && 
                (event.getParameter(PROCESSOR_READ_TIMEOUT_CLOSE)) == null)
    {
      
      paramValueEO =
          (SvcComponentParamValEO)hash.get(PROCESSOR_READ_TIMEOUT_CLOSE);
      // Only an existing EO is set to N; a component without this parameter gets none created.
      if (paramValueEO != null)
      {
        paramValueEO.setParameterValue(con, "N", isParameterValEncrypted(paramValueEO));
        updated.addToList(paramValueEO);
      }
    }
    
    updated.debugPrint();
    // The map is rebuilt from the list so getMap reflects the EOs added above.
    updated.initializeMap();
    paramUpdateTable = updated.getMap();

    if (!paramUpdateTable.isEmpty())
    {
      Logger.println("The hash of updated list: "
                + paramUpdateTable.elements(), 0);
    }
    else
    {
      Logger.println("The hash is empty!!! ", 0);
      // When nothing changed, the full parameter map is returned instead of an empty one.
      paramUpdateTable = hash;
    }
    returnAppsDatabaseConnection(context, con);

    Logger.println(logCntx, "Out", 0);
    return paramUpdateTable;
  }

  /**
   * Returns true if the supplied paramValEO has its encrypted flag set.
   */
  protected static final boolean isParameterValEncrypted(SvcComponentParamValEO paramValEO)
  {
    boolean isEncrypted = false;
    // A null EO counts as not encrypted.
    if (paramValEO != null)
    {
      String encryptionFlag = paramValEO.getEncryptedFlag();
      if ( !JavaUtil.isNullOrEmpty(encryptionFlag) &&
           encryptionFlag.equals(SvcComponentEO.FLAG_YES))
      {
        isEncrypted=true;
      }
    }
    return isEncrypted;
  }

  private static final boolean isAllowReload(SvcComponentParamValEO paramValEO)
  {
    boolean allowReloadFlag = false;
    if (paramValEO != null)
    {
      String reloadFlag = paramValEO.getAllowReloadFlag();
      if ( !JavaUtil.isNullOrEmpty(reloadFlag) &&
           reloadFlag.equals(SvcComponentEO.FLAG_YES))
      {
        allowReloadFlag=true;
      }
    }
    return allowReloadFlag;
  }

  /**
  * For this parameter list, set the last updated by column
  * of each parameter to the given user.
  */
  private static final void setLastUpdatedBy(BajaContext context,Page page, SvcCompParamValList paramList, int userId)
  {
    if (paramList != null)
    {
      SvcComponentParamValEO sCPrmV;
      for (int i=0; i < paramList.size(); i++)
      {
        sCPrmV = paramList.get(i);
        sCPrmV.setLastUpdatedBy(userId);
      }
    }
  }




  /******************************************************************************
  *
  * This submits the updated parameter list back to the database, or fills
  * msgData with the validation errors and returns false.
  */
  protected static boolean submitParameterData(BajaContext context, Page page, Hashtable cleansedData, MessageData msgData)
    throws Exception
  {
    boolean success = true;


    String target = page.getProperty("target");
    int userId = getAppsUserID(context, target);

    int componentId = getComponentID(context, page);

    SvcCompParamValList pList = getUpdateList(context, page);

    // Last-updated-by is stamped on every EO in the update list before updateParamVals writes
    // them.
    setLastUpdatedBy(context,page, pList, userId);

    Connection con = getAppsDatabaseConnection(context, target);

    try
    {
    GenericSvcComponentEOException eoe = null;

    SvcComponentEO sCF1 = new SvcComponentEO();
    sCF1.setComponentId(componentId);
    // The component is loaded first so the update list is attached to the stored component with
    // this id.
    sCF1.retrieve(con);

    sCF1.setParamValsVO(pList);

    try
    {
      // A GenericSvcComponentEOException rolls back the work of this connection. Keyed user
      // messages become per-parameter validation errors and a false return. An exception without
      // them is rethrown as a plain Exception.
      sCF1.updateParamVals(con);
    }
    catch (GenericSvcComponentEOException e)
    {
      Logger.println(e, 3);
      eoe = e;

      try
      {
        con.rollback();
      }
      catch (SQLException sqle)
      {
         Logger.println("Error While attempting Roll back.",3);
         Logger.println(sqle, 3);
         throw new Exception(sqle.getMessage());
      }

    }
    if( eoe != null)
    {
      Properties msgProps = eoe.getKeyedUserMsgs();

      if(msgProps == null)
      {
        throw new Exception(eoe.getMessage());
      }

      success = false;

      Logger.println("VALIDATION ERROR While submitting Parameters",
                     1);
      Enumeration enum1 =  msgProps.propertyNames();
      String paramName;

      //loop to fetch the parameter name and error message, setting the message in msgData
      while(enum1.hasMoreElements())
      {
        paramName = (String)enum1.nextElement();
        Logger.println("PARAMETER NAME: " + paramName,
        3);
        msgData.addError(paramName, msgProps.getProperty(paramName),null);
        Logger.println("VAL ERR MSG: "+msgProps.getProperty(paramName),
        3);
      }

    }
    else
    {// Commit the transaction in the DB now.
      try
      {
        // Commit happens only when updateParamVals raised no EO exception.
        con.commit();
      }
      catch (SQLException sqle)
      {
        Logger.println("Error While attempting Commit.",3);
        Logger.println(sqle, 3);
        throw new Exception(sqle.getMessage());
      }
    }

    if(success) // To set the NodeName when page is returned.
    {
      Hashtable tmpHt = pList.getMap();
      //Set the Node Name
      SvcComponentParamValEO spv =  (SvcComponentParamValEO)tmpHt.get(NODENAME);
      if (spv != null)
      {
        Logger.println("SET NODE NAME: "+spv.getParameterValue(), 0);
        getContainer(context, page).put(NODENAME,
                                                  spv.getParameterValue());
      }
    }
    }
    finally
    {
    returnAppsDatabaseConnection(context, con);
    }



    return success;
  }




  public static void forceRefresh(BajaContext context, Page page)
{
    // The flag is consumed by the next retrieveDataConditional call, which then reloads from the
    // database.
    setSessionObject(context, REFRESH_DATA_KEY, Boolean.TRUE);
  }


  /**
  * Removes the given cached object, or the parameter and update lists
  * when no key is given.
  */
  public static void clearCachedObjects(BajaContext context, Page page, String targetCCO_key) throws Exception
  {
    Hashtable cont = getContainer(context, page);
    if ( !JavaUtil.isNullOrEmpty(targetCCO_key))
    {
      // With a key, the entry is removed from the session object store, under the container key
      // prefix. Without one, the parameter and update lists are removed from the container itself.
      removeSessionObject(context, append((String) cont.get("key"), targetCCO_key));
    }
    else
    {
      cont.remove(append((String) cont.get("key"), BOBJ_KEY));
      cont.remove(append((String) cont.get("key"), UPDATE_LIST_KEY));
    }
  }


  /********************************************************************************
  * INTERNAL LOGIC METHODS
  ********************************************************************************/

  /*
   * Takes a database style value (Y or null) and returns the JS (yes or no).
   */
  private static final String convertFlagToUIStr(String flag)
  {
    String rVal = "no";
    // Only an exact FLAG_YES gives "yes"; null, empty or any other flag gives "no".
    if ( !JavaUtil.isNullOrEmpty(flag) && SvcComponentEO.FLAG_YES.equals(flag))
    {
      rVal = "yes";
    }

    return rVal;
  }

  private static final String getAttrKey(String parameterName, String attributeName)
  {
    // For example, NODENAME and "value" give "NODENAME_value"; the key format must match the field
    // names the page renders.
    return parameterName + "_"+ attributeName ;
  }

  public static String getLovURLForTemplate(String target, String targetFormName, String dummyAttrKey, String templParameterName, RenderingContext context, String uid, String target2)
  {
    String clsName = "getLovURL";
    String logCntx = oamLogCntx(clNm, clsName, context);
    Logger.println(logCntx, "In", 0);
    String lovURL = null;
    BajaContext bc = BajaRenderingContext.getBajaContext(context);

    // A new UID is made for every link, so each LOV launch gets its own uid, independent of the
    // page's uid argument.
    String linkUID =  new UID().toString();

    ArrayMap parameters = new ArrayMap();
    parameters.put("target",target);
    parameters.put("uid",linkUID);

    // This goes to the mailer template LOV
    String attrKey = "oam/lov/WfMailerTemplateLov";

    Page destPage = PageUtil.generateRedirectPage(bc,attrKey, parameters);

    // When coming back from that page, we need the attributeName/Key portion of the form field name,
    // so we know which dummy attribute to populate.
    ArrayList mapping = new ArrayList(2);
    ArrayMap mapEle = new ArrayMap(2);
    mapEle.put("LOV_FIELD", dummyAttrKey);
    mapEle.put("LOV_FORM", targetFormName);
    mapping.add(mapEle);

    mapEle = new ArrayMap(2);
    mapEle.put("LOV_FIELD", templParameterName);
    mapEle.put("LOV_FORM", targetFormName);
    mapping.add(mapEle);

    lovURL = LovHandler.getLaunchLovURI(context, destPage, mapping);

    Logger.println(logCntx, "URL:" + lovURL, 0);

    Logger.println(logCntx, "Out", 0);
    return lovURL;
  }

  protected static String getSecretFieldDefaultValue()
  {
    return s_secret_field_default_value;
  }
}
