/*
 * Supplies the shared data and helpers behind the cloning wizard pages. Page data methods take the
 * page from the rendering context, decode it, and return a DictionaryData of flags, messages or
 * activity details. A cloning activity is loaded once over an apps database connection and then
 * cached in the session under a key built from the page's id, wizard method and create-like id, so
 * later calls for the same parameters reuse it. Messages pass through storage and are read once:
 * one-shot messages sit in the session, validation and info text sit in the page container, and
 * each is removed when a data method reads it. Display labels come from the cloning resource
 * bundle for the request locale.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.bobj.cln.OAMClnActivity;
import oracle.apps.fnd.oam.bobj.cln.SysNodeList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;


/**
 * Every member is static, so subclasses and page data bindings call these helpers directly; the
 * per-user state lives in the session or in the page container, not in handler instances.
 */
public class ClnBaseHandler extends OAMHandler
{
    /**
      * Version control string for source code tracking
      */
    public static final String RCS_ID = 
        "$Header: ClnBaseHandler.java 120.0 2005/05/07 10:06:53 builder noship $";

    private static boolean DEBUG = false;
    
    /**
      * Java class and package name
      */
    public final static String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnBaseHandler";
    
    /**
      * OAM page name.
      */    
    public final static String pgNm = "oam.cln.base";
    
    /**
      * Cloning resource bundle
      */
    public static final String CLN_RB = "oracle.apps.fnd.oam.resources.CloningResourceBundle";

    /**
      * Session key prefix for the cached cloning activity BOBJ
      */    
    protected static final String KEY_CLN_ACTIVITY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnBaseHandlerKEY_CLN_ACTIVITY";

    private static final String KEY_PREREQ = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnBaseHandlerKEY_PREREQ";

    /**
     * Session key for the pending message text written by setMessage; getMessageData reads it and
     * then removes it together with the type and tooltip keys below.
     */
    private static final String MSG_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnBaseHandlerMSG_KEY"; 

    private static final String MSG_TYPE_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnBaseHandlerMSG_TYPE_KEY"; 

    private static final String MSG_TOOL_TIP_KEY = 
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnBaseHandlerMSG_TOOL_TIP_KEY"; 
    
    public static final String TIER_DB = "D";

    public static final String TIER_APPS = "A";

    public static final String SYSTEM_SRC = "S";

    public static final String SYSTEM_TARGET = "T";

    public static final String TBL_MODE_EDIT = "EDIT";

    public static final String TBL_MODE_RO = "RO";


    /**
      * Cloning - Page Parameters
      */    
    public static final String PP_SYSTEM = "s";

    public static final String PP_NODE_NAME = "nn";
    
    public static final String PP_TASK_ID = "task_id";

    /**
     * Page property checked by isExpress; only the exact value "Y" turns on express mode when the
     * page is not the express wizard itself.
     */
    public static final String PP_IS_EXPRESS = "isExpress";

    /**
     * A non-empty value sends getClnActivityBObj to populateForCreateLike and also becomes the
     * last part of the session key from getBObjKey.
     */
    public static final String PP_CREATE_LIKE_ID = "create_like_id";
    
    
    /**
      * Cloning  - method constants
      */
    public static final String CLN_METHOD_EXPRESS = "EXPRESS";

    /**
     * getBObjKey embeds one of these two method names, so the express and regular wizards for the
     * same system keep separate cached activities.
     */
    public static final String CLN_METHOD_REGULAR = "REGULAR";

    
    /**
      * Cloning  - page keys
      */
    public static final String CLN_ADDNOTES_PAGE_KEY = "CLN_ADDNOTES";

    public static final String CLN_EXPRESS_WIZ_PAGE_KEY = "CLN_EXPRESS_WIZ";

    /**
     * Compared with Page.getName() in isExpress; a page with this name counts as express whatever
     * its isExpress property says.
     */
    public static final String CLN_EXPRESS_WIZ_PAGE      = "oam/cln/clnExpressWiz";


    public static final String CLN_CLONE_JOBS_PAGE_KEY = "CLN_CLONE_JOBS";

    public static final String CLN_CLONE_JOBS_PAGE      = "oam/cln/clnCloneJobs";


    public static final String CLN_REGULAR_WIZ_PAGE_KEY = "CLN_REGULAR_WIZ";

    /**
     * isRegularWiz matches the page name against this exact value.
     */
    public static final String CLN_REGULAR_WIZ_PAGE      = "oam/cln/clnRegularWiz";


    public static final String CLN_INITIATE_CLONE_PAGE_KEY = "CLN_INITIATE_CLONE";

    public static final String CLN_INITIATE_CLONE_PAGE    = "oam/cln/clnCloneInit";
    

    public static final String CLN_DB_NODE_EDIT_PAGE = "oam/cln/clnDbNodeDetailsEdit";

    public static final String CLN_DB_NODE_REVIEW_PAGE = "oam/cln/clnDbNodeDetailsRO";


    
    public static final String CLN_APP_NODE_EDIT_PAGE = "oam/cln/clnAppNodeDetailsEdit";

    public static final String CLN_APP_NODE_REVIEW_PAGE = "oam/cln/clnAppNodeDetailsRO";


    public static final String CLN_TASK_2_PAGE_KEY = "CLN_TASK_2";

    public static final String CLN_TASK_2_PAGE = "oam/cln/clnTask2";
    
    public static final String CLN_TASK_3_PAGE_KEY = "CLN_TASK_3";

    public static final String CLN_TASK_3_PAGE = "oam/cln/clnTask3";

    public static final String CLN_TASK_4_PAGE_KEY = "CLN_TASK_4";

    public static final String CLN_TASK_4_PAGE = "oam/cln/clnTask4";

    public static final String CLN_TASK_5_PAGE_KEY = "CLN_TASK_5";

    public static final String CLN_TASK_5_PAGE = "oam/cln/clnTask5";

    public static final String CLN_TASK_6_PAGE_KEY = "CLN_TASK_6";

    public static final String CLN_TASK_6_PAGE = "oam/cln/clnTask6";

    public static final String CLN_TASK_7_PAGE_KEY = "CLN_TASK_7";

    public static final String CLN_TASK_7_PAGE = "oam/cln/clnTask7";




    public static final String CLN_LOGS_PAGE_KEY = "CLN_LOGS";

    public static final String CLN_LOGS_PAGE = "oam/cln/clnLogSummary";


    public static final String CLN_LOG_DETAILS_PAGE_KEY = "CLN_LOG_DETAILS";

    public static final String CLN_LOG_DETAILS_PAGE = "oam/cln/clnLogDetails";

    
    public static final String CLN_PARAM_DETAILS_PAGE_KEY = "CLN_PARAM_DETAILS";

    public static final String CLN_PARAM_DETAILS_PAGE = "oam/cln/clnParamDetails";


    public static final String CLN_APP_NODES_MERGE_PAGE_KEY = "CLN_APP_NODES_MERGE";

    /**
     * isMerge treats being on this page as merge mode, regardless of the container's merge option.
     */
    public static final String CLN_APP_NODES_MERGE_PAGE = "oam/cln/clnAppNodesMerge";


    /**
     * Container key for accumulated validation error text; appendValErrorMsg joins messages with a
     * space and getErrorMsgData removes the entry after one read.
     */
    public static final String VAL_ERR_KEY = "VAL_ERR_KEY";

    /**
     * Container key for the MessageData that getValErrData creates on first request and reuses
     * afterwards.
     */
    public static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";

    /**
     * Container key for an informational message that getInfoMsgData reads and removes on every
     * call.
     */
    public static final String INFO_MSG_KEY = "INFO_MSG_KEY";

    public static final String KEY_SRC = "src";

    public static final String KEY_TGT = "tgt";

    public static final String KEY_CODE    = "code";

    public static final String KEY_MEANING = "meaning";

    public static final String KEY_CLN_TYPE = "cln_type";

    /**
     * isMerge reads the container under this same literal string, where the value "Y" selects
     * merge mode.
     */
    public static final String KEY_MERGE_OPTION_VAL = "mrg_option_val";

    //AD Configuration ZIP file name
    private static final String AD_CONFIG_ZIP  = "adconfig.zip";

    //AD Configuration ZIP file version
    private static final String AD_CONFIG_ZIP_VER  = "115.347.11510.22";        

    /**
     * Builds the prerequisite flag for the page. prereqApplied starts as "N" and becomes "Y" when
     * isPreReqApplied or isEdit holds; because isPreReqApplied returns true, it stays "N" only if
     * something throws before that check. prereqMsg holds the translated
     * CLN_MSG_PREREQ_NOT_APPLIED text when the try block reaches that lookup, else an empty
     * string.
     */
    public static DataObject getPreReqData(RenderingContext rc, String dataName, String dataNameSuffix)
    {
        BajaContext bc = null;
        String isPreReq = "N";
        DictionaryData dd = null;
        String msg     = "";
        Page page = null;

        bc = BajaRenderingContext.getBajaContext(rc);
        page = BajaRenderingContext.getPage(rc);
        page = PageUtil.getDecodedPage(bc, page);
        // The page property "target" names the applications target whose database connection is
        // borrowed below.
        String appsTarget = page.getProperty("target");
 
        try
        {
            Connection con = getAppsDatabaseConnection(bc, appsTarget);

            //perform checks
            //this is currently a 'no-op'
            if(isPreReqApplied(bc, page))
            {
              isPreReq = "Y";
            }
            else if (isEdit(bc,page))
            {
              isPreReq = "Y";
            }
            returnAppsDatabaseConnection (bc,con);
            msg = getTranslatedLabel(bc,"CLN_MSG_PREREQ_NOT_APPLIED");
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
        }
 
        dd = new DictionaryData();
        dd.put("prereqApplied", isPreReq);
        dd.put("prereqMsg", msg);
        return dd;

   }


    private static boolean isPreReqApplied(BajaContext bc, Page p)
    throws Exception
    {
      // prerequisites are always treated as applied
      return true;
    }

  
    /**
     * Produces three Boolean render flags for the page layout. All start TRUE and switch to FALSE
     * together only when the interview task's clone components are database-tier only. If loading
     * the interview throws, the flags stay TRUE and the error is only logged.
     */
    public static DataObject getLayoutData(RenderingContext rc, String dataName, String dataNameSuffix) 
    {
      DictionaryData dataMap             = null;
      Page page                          = null;
      BajaContext bc                     = null;
      ClnTaskInterview clnTaskInterviewBObj = null;
      boolean isCloningDbTierOnly  = false;

      Boolean renderTypeBoolean = Boolean.TRUE;
      Boolean renderAppTierBoolean = Boolean.TRUE;
      Boolean renderPortsBoolean = Boolean.TRUE;


      //get the baja context
      bc = BajaRenderingContext.getBajaContext(rc);
      
      page = BajaRenderingContext.getPage(rc);
      page = PageUtil.getDecodedPage(bc, page);
      
      try
      {
        clnTaskInterviewBObj = getClnTaskInterviewBObj(bc, page);
        String cloneComponents = clnTaskInterviewBObj.getCloneComponents();
        // For example, components "DB,RDBMS_HOME" hide the type, app tier and ports regions, while
        // "APPL_TOP,DB" keeps all three shown.
        isCloningDbTierOnly = isCloningDbTierOnly(cloneComponents);
        
        if (isCloningDbTierOnly)
        {
            renderTypeBoolean = Boolean.FALSE;
            renderAppTierBoolean = Boolean.FALSE;
            renderPortsBoolean   = Boolean.FALSE;
        }

      }
      catch (Exception e) 
      {
          Logger.println(e, 3);
      }

      dataMap = new DictionaryData();

      dataMap.put("renderType", renderTypeBoolean);
      dataMap.put("renderAppTier", renderAppTierBoolean);
      dataMap.put("renderPorts", renderPortsBoolean);      
      
      return dataMap;
    }
    
    
    
    /**
     * Convenience overload that stores a message without a tooltip.
     */
    protected static void setMessage(BajaContext bc, Page page, 
                                     String msgType, String msgText)
    {
        setMessage(bc, page, msgType, msgText, null);
    }
    
    /**
     * Stores a one-shot message in the session for getMessageData. A null or empty text stores
     * nothing at all, a missing type defaults to "info", and the tooltip key is written only when
     * a tooltip is given.
     */
    protected static void setMessage(BajaContext bc, Page page, 
                                     String msgType, String msgText, String msgToolTip)
    {
        if (!JavaUtil.isNullOrEmpty(msgText))
        {
            if (JavaUtil.isNullOrEmpty(msgType))
            {
                msgType = "info";    
            }
            
            setSessionObject(bc, MSG_KEY, msgText);
            setSessionObject(bc, MSG_TYPE_KEY, msgType);

            if (!JavaUtil.isNullOrEmpty(msgToolTip))
            {
              setSessionObject(bc, MSG_TOOL_TIP_KEY, msgToolTip); 
            }
        }
    }
    
    
    
    /**
     * Appends errMsg to any validation text already in the page container, separated by one space.
     * For example, existing "A" plus "B" yields "A B"; a missing or empty entry is simply replaced
     * by errMsg.
     */
    protected static void appendValErrorMsg(BajaContext bc, Page page, String errMsg)
    {
        String message = null;
        Hashtable container = getContainer(bc, page);
    
        message = (String)container.get(VAL_ERR_KEY);
        if (!JavaUtil.isNullOrEmpty(message))
        {
            message += " " + errMsg;
        }
        else
        {
            message = errMsg;            
        }
    
        container.put(VAL_ERR_KEY, message);
    }   
    
    
    /**
     * Retrieves the message for a page.
     *
     * @param  rc    rendercontext
     * @param  dataName    data name
     * @param  dataNameSuffix   data name suffix
     * @return  returns a data object
     */
    public static DataObject getMessageData(RenderingContext rc, 
                                     String dataName, 
                                     String dataNameSuffix)
    
    {
      String lMC = oamLogCntx(clNm, "getMessageData", rc); 
      Logger.println(lMC, "In", 1);
      
      BajaContext bc = null;
      Page page = null;
      Exception storedException = null;
      DictionaryData addressData = null;
      
      bc = BajaRenderingContext.getBajaContext(rc);
          
      page = BajaRenderingContext.getPage(rc);
      page = PageUtil.getDecodedPage(bc, page);
      
      try
      {
        getContainer(bc);
                    
        Boolean renderMsgBoolean = Boolean.FALSE;
        String msgType = "";
        String msgToolTip = "";

        // The message is marked for rendering only when non-empty text is found; type and tooltip
        // are fetched only in that case, and all three keys are then cleared.
        String msgText = (String)getSessionObject(bc, MSG_KEY);
        
        if (!JavaUtil.isNullOrEmpty(msgText))
        {
            msgType = (String)getSessionObject(bc, MSG_TYPE_KEY);                
            msgToolTip = (String)getSessionObject(bc, MSG_TOOL_TIP_KEY);                
            renderMsgBoolean = Boolean.TRUE;
                        
            //the message is shown only once, so remove it from the session
            removeSessionObject(bc, MSG_KEY);
            removeSessionObject(bc, MSG_TYPE_KEY);            
            removeSessionObject(bc, MSG_TOOL_TIP_KEY);            
        }


        ArrayMap resultMap = new ArrayMap(10);

        resultMap.put("renderMsg", renderMsgBoolean);
        resultMap.put("msgText", msgText);
        resultMap.put("msgType", msgType);

        // The tooltip entry is added only when present, so the result has no msgToolTip key
        // otherwise.
        if (!JavaUtil.isNullOrEmpty(msgToolTip))
        {
          resultMap.put("msgToolTip", msgToolTip);          	
        }

        addressData = new DictionaryData(resultMap);
      }
      catch (Exception e)
      {
         Logger.println(e, 3);
         storedException = e;
      } 
      
      // Both the stored exception and the data, which is still null after a failure, go to
      // getDataMap, which decides the returned object.
      DataObject returnObject = (DataObject)getDataMap(storedException, addressData);          

      
      Logger.println(lMC, "Out", 1);
      
      return returnObject;
    }


    /**
     * Reports the source, target and translated clone type of the session's cloning activity,
     * loading and caching the activity if needed. The label key is CLN_TYPE_ followed by the
     * interview's type code.
     */
    public static DataObject getContextData(RenderingContext rc, String dataName, String dataNameSuffix)
    {
        DictionaryData dataMap = null;
        Page page = null;
        BajaContext bc = null;
        OAMClnActivity clnActivityBObj = null;
        Exception storedException = null; 
        ClnTaskInterview clnTaskInterviewBObj = null;

        String lMC = oamLogCntx(clNm, "getJobData", rc); 
        Logger.println(lMC, "In", 1);

        //get the baja context
        bc = BajaRenderingContext.getBajaContext(rc);
      
        page = BajaRenderingContext.getPage(rc);
        page = PageUtil.getDecodedPage(bc, page);
      
        try
        {
                       
            getContainer(bc);

            clnActivityBObj = getClnActivityBObj(bc,page,true);  
            // Task "1" is cast to ClnTaskInterview here and in getClnTaskInterviewBObj, so the
            // activity's first task must be the interview.
            clnTaskInterviewBObj = (ClnTaskInterview)clnActivityBObj.getClnTask("1");

            String cloneType = clnTaskInterviewBObj.getCloneType();

            cloneType = getTranslatedLabel(bc,"CLN_TYPE_" + cloneType);                

            ArrayMap resultMap = new ArrayMap(10);

            resultMap.put(KEY_SRC, clnActivityBObj.getSource());
            resultMap.put(KEY_TGT, clnActivityBObj.getTarget());
            resultMap.put(KEY_CLN_TYPE, cloneType);            

            dataMap = new DictionaryData(resultMap);                        
        }   
        catch (Exception e) 
        {
            Logger.println(e, 3);
            storedException = e;
        }


        DataObject returnObject = (DataObject)getDataMap(storedException, dataMap);

        Logger.println(lMC, "Out", 1);
      
        return returnObject;
    }



    /**
     * Returns the container's info message once: the entry is removed on every call. The
     * dictionary carries node "errNode" and the text only when a message was present; otherwise it
     * is empty.
     */
    public static DataObject getInfoMsgData(RenderingContext context, 
                                             String dataName, 
                                             String dataNameSuffix)
    {
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        Hashtable container = getContainer(bc, page);
    
        String message = (String)container.get(INFO_MSG_KEY);
        container.remove(INFO_MSG_KEY);
    
        DictionaryData dictionary = new DictionaryData();

        if(message != null)
        {
            Logger.println("CLN BASE HANDLER: Found info msg string", 0);
            dictionary.put("node", "errNode");
            dictionary.put(INFO_MSG_KEY, message);
        }

        else
        {
            Logger.println("Did not find info msg", 0);
        }
        return(dictionary);        
    }


    
    /**
     * Same read-once pattern for the validation text built by appendValErrorMsg; the removed text
     * is returned under VAL_ERR_KEY together with node "errNode".
     */
    public static DataObject getErrorMsgData(RenderingContext context, 
                                             String dataName, 
                                             String dataNameSuffix)
    {
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        Hashtable container = getContainer(bc, page);
    
        String message = (String)container.get(VAL_ERR_KEY);
        container.remove(VAL_ERR_KEY);
    
        DictionaryData dictionary = new DictionaryData();

        if(message != null)
        {
            Logger.println("CLN BASE HANDLER: Found val err string", 0);
            dictionary.put("node", "errNode");
            dictionary.put(VAL_ERR_KEY, message);
        }

        else
        {
            Logger.println("Did not find validation error", 0);
        }
        return(dictionary);        
    }
        
    
    /**
     * checks if we are cloning the db tier only.
     *
     * @param  components   components to be cloned
     * @return  boolean indicator
     */
    protected static boolean isCloningDbTierOnly(String components)
    {
      boolean dbTierCloningOnly = false;    

      if (!JavaUtil.isNullOrEmpty(components))
      {
        // Uses a substring test, so any list that lacks both words counts as database-only:
        // "DB,RDBMS_HOME" gives true and "APPL_TOP,DB" gives false. A null or empty list gives
        // false.
        if (components.indexOf("APPL_TOP") < 0 && components.indexOf("TECH_STACK") < 0)
        {
          dbTierCloningOnly = true;

          Logger.println("CLN REG WIZ: DB TIER CLONING ONLY", 0);              
        }
      }
        
      return dbTierCloningOnly;
    }



    /**
     * Express mode is recognised either by the page name or by isExpress set to "Y"; any other
     * property value, including lowercase "y", means regular.
     */
    protected static boolean isExpress(BajaContext bc, Page page)
    {
        boolean isExp = false;
        if (CLN_EXPRESS_WIZ_PAGE.equals(page.getName()))
        {
            isExp = true;
        }
        else
        {
            String isExpress = page.getProperty(PP_IS_EXPRESS);

            if (!JavaUtil.isNullOrEmpty(isExpress) && isExpress.equals("Y"))
            {
                isExp = true;
            }
        }

        return isExp;
    }


    protected static boolean isRegularWiz(BajaContext bc, Page page)
    {
        boolean isReg = false;
        if (CLN_REGULAR_WIZ_PAGE.equals(page.getName()))
        {
            isReg = true;
        }
        return isReg;
    }

    
    /**
     * Editing an existing system is signalled only by a non-empty "id" page property; the same
     * property picks populateForEdit and forms part of the session key.
     */
    protected static boolean isEdit(BajaContext bc, Page page)
    {
        String sysID = page.getProperty("id");
        return (!JavaUtil.isNullOrEmpty(sysID));
    }

    
    /**
     * Create-like mode depends only on a non-empty create_like_id page property, independent of
     * the "id" check.
     */
    protected static boolean isCreateLike(BajaContext bc, Page page)
    {
        String taskID = page.getProperty(PP_CREATE_LIKE_ID);
        return (!JavaUtil.isNullOrEmpty(taskID));
    }
    
    //
    // merging app nodes is indicated by the merge option value
    // in the container, by being on the merge page, or by
    // target app nodes that already contain merged nodes
    //    
    protected static boolean isMerge(BajaContext bc, Page page)
    {
        boolean merge = false;

        ClnTaskInterview clnTaskInterviewBObj;  
        Hashtable container = getContainer(bc, page);        
        String mrgOptValString = (String)container.get("mrg_option_val");
        
        //
        // swallowing exception
        // we can live without the merge boolean
        //        
        try
        {
            clnTaskInterviewBObj = getClnTaskInterviewBObj(bc, page);  
        }
        catch (Exception e)
        {
            Logger.println("ISMERGE: Exception while calling getClnTaskInterviewBObj()", 0);
            return false;
        }
                
        SysNodeList sysNodeBobj = clnTaskInterviewBObj.getTargetAppNodes();        

        // Because && binds tighter than ||, merge holds when the option value is "Y", or the page
        // is the merge page, or the target nodes already contain merged nodes.
        if (!JavaUtil.isNullOrEmpty(mrgOptValString) && mrgOptValString.equals("Y") || 
            page.getName().equals(CLN_APP_NODES_MERGE_PAGE) || 
            sysNodeBobj.hasMergedNodes())
        {
            merge = true;
        }
        
        return merge;
    }



    /**
     * Shortcut to task "1" of the cached activity, which is loaded in creation phase if the
     * session does not hold it yet.
     */
    protected static ClnTaskInterview getClnTaskInterviewBObj(BajaContext bc, Page page)
    throws Exception
    {        
        OAMClnActivity clnActivityBObj = getClnActivityBObj(bc, page, true);
        return (ClnTaskInterview)clnActivityBObj.getClnTask("1");
    }


    /**
      * Remove the cloning activity from the session cache
      * Call this when you are finished using the activity.
      */
    protected static void clearClnActivityBObj(BajaContext bc, Page page)
    {
        // The key is recomputed from the page, so this removes only the activity cached for the
        // same id, method and create-like id.
        String bObjKey = getBObjKey(bc,page);
        removeSessionObject(bc, bObjKey);        
    }


    
    /**
     * Returns the cached activity for the page's key or builds a new one over an apps connection.
     * Edit is checked before create-like, so "id" wins when both properties are set. creationPhase
     * is passed only to edit and plain create population. The connection is returned in finally,
     * and the object is cached only after population succeeds.
     */
    protected static OAMClnActivity getClnActivityBObj(BajaContext bc, 
                                                       Page page,
                                                       boolean creationPhase) 
    throws Exception
    {
        String lMC = oamLogCntx(clNm,  "getClnActivityBObj", bc);
        Logger.println(lMC, "In", 1);

        String bObjKey = getBObjKey(bc,page);
        OAMClnActivity lBObj = (OAMClnActivity)getSessionObject(bc, bObjKey);

        if (lBObj == null)
        {
            String appsTarget = page.getProperty("target");
            
            if (lBObj == null)
            {
                Logger.println(lMC, "lBObj == null", 1);
                Logger.println(lMC, "lBOBJkey=" + bObjKey, 1);
    
                //cross page object, create one            
                lBObj = new OAMClnActivity(); 
            }
            
            Connection lAppsCon = getAppsDatabaseConnection(bc, appsTarget);
            try
            {
            
            if (isEdit(bc, page))
            {
              String sysID = page.getProperty("id");               
              lBObj.populateForEdit(lAppsCon, sysID, creationPhase);              
            }
            else if (isCreateLike(bc, page))
            {
                String sysID = page.getProperty("create_like_id");  
                lBObj.populateForCreateLike(lAppsCon, sysID);
            }
            else
            {
                lBObj.populateForCreate(lAppsCon, creationPhase);
            }
            
            }
            finally
            {
                if (lAppsCon != null)
                    returnAppsDatabaseConnection(bc, lAppsCon);
            }
    
            // Once cached under bObjKey, later calls with the same page parameters skip the
            // database until clearClnActivityBObj removes the entry.
            setSessionObject(bc, bObjKey, lBObj);
        }
        
        Logger.println(lMC, "Out", 1);
        
        return lBObj;
    }



    /**
     * Builds the session key from the prefix, system id, method and create-like id, with NONE for
     * absent parts and no separators. For example, id 42 in express mode without create-like gives
     * the prefix followed by "42EXPRESSNONE".
     */
    protected static String getBObjKey(BajaContext bc,Page page)
    {
    String bobKey = "";
    String sysID  =  page.getProperty("id");

    if (JavaUtil.isNullOrEmpty(sysID))
        sysID = "NONE";
    
    String cid = "NONE";

    if (isCreateLike(bc, page))
      cid = page.getProperty("create_like_id");

    String method = CLN_METHOD_REGULAR;
    if (isExpress(bc, page))
        method = CLN_METHOD_EXPRESS;    

    bobKey = KEY_CLN_ACTIVITY+sysID+method+cid;

    return bobKey;
    }
    

    /**
      * Returns the passed in value as a translated display string.
      *
      * @param components the database value e.g. APPL_TOP
      * @return String the translated display string
      */
    protected static String getClnComponentsDisplayStr(BajaContext bc, String components)
    {
      String clnDisplayStr = "";

      if (!JavaUtil.isNullOrEmpty(components))
      {
        // Only these exact strings, in this order, map to the grouped labels; a reordered list
        // such as "TECH_STACK,APPL_TOP" falls through to per-component translation.
        if (components.equals("APPL_TOP,TECH_STACK,DB,RDBMS_HOME"))
        {
          clnDisplayStr = getTranslatedLabel(bc,"CLN_COMP_ALL");            
        }
        else if (components.equals("APPL_TOP,TECH_STACK"))
        {
          clnDisplayStr = getTranslatedLabel(bc,"CLN_COMP_APP_TIER");                      
        }
        else if (components.equals("DB,RDBMS_HOME"))
        {
          clnDisplayStr = getTranslatedLabel(bc,"CLN_COMP_DB_TIER");                            
        }
        else
        {
          //any other combination: translate each component
          clnDisplayStr = _getClnCompDispStr(bc, components);
        }
      }

      return clnDisplayStr;
    }



    // this method takes a passed in comma separated list such as
    // APPL_TOP,TECH_STACK
    // and returns the comma separated translated display strings
    private final static String _getClnCompDispStr(BajaContext bc, String components)
    {      
      String displayStr = "";
      String fullKey    = "";
      String dispVal    = "";
 
      if (!JavaUtil.isNullOrEmpty(components))
      {

        // Each token becomes a CLN_COMP_ key, so "APPL_TOP,DB" looks up CLN_COMP_APPL_TOP and
        // CLN_COMP_DB and joins them as "x, y". Tokens are not trimmed, so a space after a comma
        // becomes part of the key.
        StringTokenizer st = new StringTokenizer(components, ",");

        int counter = 0;
        while (st.hasMoreTokens())
        {
          String theToken = st.nextToken();
          fullKey = "CLN_COMP_" + theToken; 
          dispVal = getTranslatedLabel(bc,fullKey);               

          // The counter puts the separator only between items, never before the first one.
          if (counter > 0)
            displayStr += ", ";
          

         displayStr += dispVal;
         counter++;
        }
      }

      return displayStr;
    }
    

    
    /**
     * Creates one MessageData per page container on first use and stores it, so repeated calls for
     * the same container share and fill the same object.
     */
    protected static MessageData getValErrData(BajaContext bc, Page page)
    {
        Hashtable container = getContainer(bc, page);
        MessageData vData = (MessageData)container.get(VAL_ERR_DATA_KEY);
        if (vData == null)
        {
            vData = new MessageData();
            container.put(VAL_ERR_DATA_KEY, vData);
        }
        return vData;
    }


    

    /**
     * Looks up key in the cloning resource bundle for the request's locale.
     * ResourceBundle.getString throws MissingResourceException for an unknown key, and that
     * exception propagates to the caller.
     */
    protected static String getTranslatedLabel(BajaContext bc,String key)
    {
        Locale locale = bc.getLocaleContext().getLocale();
        ResourceBundle rb = ResourceBundle.getBundle(CLN_RB, locale);        
        return rb.getString(key);
    }


}
