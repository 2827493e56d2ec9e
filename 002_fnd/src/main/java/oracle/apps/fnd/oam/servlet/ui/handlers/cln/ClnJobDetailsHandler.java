/*
 * Supplies the event handlers and render-time data for the clone job details page, all as static
 * methods over shared state. doValidate first copies the submitted form fields into the clone
 * activity business object through maintainFormState. It then checks the requestor and the clone
 * name against the apps database of the page's target and collects errors in a MessageData kept in
 * the page container. getErrorData hands those errors to the renderer once and then removes them.
 * getJobData builds the job's display dictionary, and the requestor LOV handlers store a chosen
 * user under SELECTED_REQ, which getSingleReqData prefers over the business object's owner.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.rmi.server.UID;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.bobj.cln.OAMClnActivity;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndUserLovHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * All members are static; the base handler supplies the container, label translation, database
 * connection and error-page helpers used here.
 */
public class ClnJobDetailsHandler extends ClnBaseHandler
{
    public static final String RCS_ID = 
            "$Header: ClnJobDetailsHandler.java 120.1 2005/10/13 08:31:23 jdoe noship $";
    private static boolean DEBUG                       =  false;
    
    /**
     * Class name used to build log contexts; getJobData and getBObj declare a local with the same
     * value instead.
     */
    public static final String clNm                    = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnJobDetailsHandler";

    public static final String pgNm                    = "oam.cln.gen";
    
    
    /**
     * These keys serve both as request parameter names read in maintainFormState and as keys of
     * the job data dictionary, so renaming one changes both sides.
     */
    public static final String KEY_CLN_COMP            = "cln_comp";
    public static final String KEY_CLN_TYPE            = "cln_type";
    public static final String KEY_CLN_NAME            = "cln_name";
    public static final String KEY_CLN_DESC            = "cln_desc";
    public static final String KEY_JOB_KEY             = "job_key";
    public static final String KEY_SOURCE              = "source";
    public static final String KEY_TARGET              = "target";
    public static final String KEY_PRIORITY            = "priority";
    public static final String KEY_STATUS              = "status";
    public static final String KEY_STATUS_DISP         = "status_disp";
    public static final String KEY_REQUESTOR           = "requestor";
    
    /**
     * Holds Boolean.TRUE only when getJobData is called for an express job.
     */
    public static final String KEY_RENDER_CLN_TYPE_COMP_INFO 
                                                       = "render_clntci";
                                                       
    /**
     * Key for the requestor LOV launch URI built by getUserLovLaunchStr.
     */
    public static final String KEY_USER_LOV_DEST       = "userLaunch";
    
    /**
     * Value of the event's source parameter that handleLovUpdateEvent acts on; any other source
     * leaves SELECTED_REQ untouched.
     */
    public static final String INPUT_SINGLE_REQ        = "Lov1-target";
  
    /**
     * Container key for the LOV data key; getSingleReqData creates it on first render and
     * handleLovUpdateEvent reads it back.
     */
    public static final String SINGLE_REQ_DATA_KEY     = "SINGLE_REQ_DATA_KEY";
    /**
     * Container key for the selected user match; getSingleReqData reads the user id at map key "0"
     * and the name at "1".
     */
    public static final String SELECTED_REQ            = "SELECTED_REQ";
    
    /**
     * Dictionary key under which getSingleReqData emits the selected user's id.
     */
    public static final String USER_ID                 = "userId";
    
    
    public ClnJobDetailsHandler()
    {   
    }
    
   
    /**
     * Validates the requestor and the clone name entered in the job details
     * and records any validation errors.
     */
    public static EventResult doValidate(
            BajaContext bajaContext, 
            Page page, 
            PageEvent pe)
            throws Throwable
    {
        String fNm  = "doValidate";
        String ctx = oamLogCntx(clNm, fNm, bajaContext);
        Logger.println(ctx,"In", 0);
        boolean valErr                 = false;
        
        EventResult   er               = null;
                
        Logger.println("NODE VALIDATE JOB DETAILS: printing Event",0);
        print(pe);
        
        // Must run first: isValidUser checks bObj.getOwner() and isValidName validates the
        // business object's clone name, so without this both checks would see the previous values.
        maintainFormState(bajaContext, page, pe);
        
        Hashtable  cDict              = getContainer(bajaContext, page);
        
        MessageData mData             = getValErrData(bajaContext, page);
      
        String valErrMsg              = null;
        String pValMsg                = null;
        String cValMsg                = null;
        
        OAMClnActivity bObj           = getBObj(bajaContext, page);
        
        // Validate input 
        if(!isValidUser(bajaContext, page, bObj.getOwner()))
        {
            valErr = true;
            valErrMsg = getTranslatedLabel(bajaContext, "CLN_VAL_ERR_MSG");
            pValMsg = getTranslatedLabel(bajaContext, "CLN_VE_INVALID_USER");
            
            mData.addError(KEY_REQUESTOR, pValMsg, null);
            
            cDict.put("VAL_ERR_KEY", valErrMsg);
        }
        
        // Validate input 
        String cname = bObj.getCloneName();
        // Runs even when the user check failed, so both errors can be reported in one round trip;
        // cname was read above for the message text.
        if(!isValidName(bajaContext, page))
        {
            valErr = true;
            valErrMsg = getTranslatedLabel(bajaContext, "CLN_VAL_ERR_MSG");
            
            pValMsg = getTranslatedLabel(bajaContext, "CLN_VE_NAME_ALREADY_EXISTS");
            // The translated pattern is filled with the clone name, e.g. a pattern "{0} exists"
            // with cname "C1" gives "C1 exists".
            cValMsg = new MessageFormat(pValMsg).format(new Object[]{cname});
            mData.addError(KEY_CLN_NAME, cValMsg, null);
            
            cDict.put("VAL_ERR_KEY", valErrMsg);
        }
        
        // The result code tells the page flow whether to stay for corrections (RC_VAL_ERROR when
        // either check failed) or continue (RC_SUCCESS).
        er = new EventResult(page);    
        er.setProperty("RESULT_CODE_KEY", 
                valErr? "RC_VAL_ERROR" : "RC_SUCCESS");
        Logger.println(ctx,"Out", 0);     
        
        return er;
        
    }


    /**
     * Render-time source for the validation messages. getValErrData stores an empty MessageData
     * when none exists, so the dictionary always gets an entry.
     */
    public static DataObject getErrorData(RenderingContext rc, String id, String name)
    {
        BajaContext bajaContext      = BajaRenderingContext.getBajaContext(rc);
        Page page                    = BajaRenderingContext.getPage(rc);
        Hashtable  cDict              = getContainer(bajaContext, page);
        DictionaryData dd               = new DictionaryData();
        
        MessageData mData = getValErrData(bajaContext, page); 
        Logger.println("ERR DATA LENGTH: " + mData.getLength(), 0);
        if(mData != null)
        {                        
            Logger.println("CLN INIT HANDLER:  Found val err string" ,0);
            dd.put("VAL_ERR_DATA_KEY", mData);
        }
        else
        {
            Logger.println("Did not find validation error" ,0);
        }
        
        // Removing the errors after reading makes them one-shot: a later render without a new
        // validation shows none.
        removeValErrData(bajaContext, page);
        
        return dd;
    }
    
    /**
     * Lazily creates the shared MessageData under a fixed container key. doValidate adds errors to
     * the stored instance directly, so nothing has to be put back.
     */
    protected static MessageData getValErrData(BajaContext bc, Page p)
    {
        String fNm = "getValErrData";
                
        Logger.println("CLN INIT: IN: getValErrData",0);
        
        Hashtable  cDict = getContainer(bc, p);
        String     key   = "VAL_ERR_DATA_KEY_CLN_INIT";
      
        MessageData mData = (MessageData) cDict.get(key);
        if(mData == null)
        {
            mData = new MessageData();
            cDict.put(key, mData);
            Logger.println("CLN INIT: Created new MessageData",0);            
        }
        else
        {
            Logger.println("CLN INIT: Returning existing MessageData of size: " + mData.getLength(),0);
        }
        
        Logger.println("NODES: OUT: " + fNm ,0);
        
        return mData;
    }
    
    protected static void removeValErrData(BajaContext bc, Page p)
    {
        Hashtable  cDict = getContainer(bc, p);
        cDict.remove("VAL_ERR_DATA_KEY_CLN_INIT");
    }
    /**
     * Writes the name, description, target, priority and requestor parameters into the business
     * object unconditionally, replacing what it held.
     */
    public static void maintainFormState(BajaContext bc,  Page page, PageEvent pe) throws Throwable
    {
        String fNm  = "maintainFormState";
        String ctx = oamLogCntx(clNm, fNm, bc);
        
        Logger.println(ctx, "In", 0);
        Hashtable  cDict    = getContainer(bc);
        OAMClnActivity bObj = getBObj(bc, page);
        
        String target     = PageUtil.getDecodedPageProperty(bc, page,  KEY_TARGET);
        
        String cName = pe.getParameter(KEY_CLN_NAME); 
        String cDesc = pe.getParameter(KEY_CLN_DESC);
        String tgt   = pe.getParameter(KEY_TARGET); 
        String prty  = pe.getParameter(KEY_PRIORITY);
        String rqTor = pe.getParameter(KEY_REQUESTOR);

        // Set in BO  
        bObj.setCloneName(cName);
        bObj.setCloneDesc(cDesc);
        bObj.setTarget(tgt);
        bObj.setPriority(prty);
        bObj.setOwner(rqTor);
        Logger.println(ctx, "Out", 0);
    }
    
    
    /**
     * This method renders the values for the job once it has been created
     * The job could be either regular or express.
     */
    public static DataObject getJobDataRegular(
            RenderingContext rc, 
            String id, String name)
    {
        // Regular jobs leave the clone type and components flag false.
        return getJobData(rc, id, name, "REGULAR");
    }
    
    public static DataObject getJobDataExpress(
            RenderingContext rc, 
            String id, String name)
    {
        // Express jobs set the render flag for clone type and component information.
        return getJobData(rc, id, name, "EXPRESS");
    }
    
    /**
     * Reads task "1" and the business object into a 13-entry dictionary for the page. Any
     * exception is logged and passed to getDataMap, with dd still null if it came before the
     * dictionary was built.
     */
    private static DataObject getJobData(
            RenderingContext rc, 
            String  id, 
            String  name, 
            String  jobType)
    {   
        
        String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnJobDetailsHandler";
        String fNm  = "getJobData"; 
        String ctx  = oamLogCntx(clNm, fNm, rc);
        Logger.println(ctx,"In", 1);     
        Exception error              = null;
        Hashtable  cDict             = null;
        DictionaryData dd            = null;

        BajaContext bajaContext      = BajaRenderingContext.getBajaContext(rc);

        Page page                    = BajaRenderingContext.getPage(rc);       
        
        // The decoded page is used from here on so its properties, such as the target read by
        // getUserLovLaunchStr, are available.
        page = PageUtil.getDecodedPage(
                bajaContext, page);
        
        
        try
        {   
            cDict           = ClnBaseHandler.getContainer(bajaContext); 

            OAMClnActivity bObj = getBObj(bajaContext, page);
            // Task "1" is cast to ClnTaskInterview; a task of another type throws
            // ClassCastException, which the catch below handles.
            ClnTaskInterview clnTask = 
                (ClnTaskInterview) bObj.getClnTask("1");
            
            String sClnComp = clnTask.getCloneComponents();
            String sClnType = clnTask.getCloneType(); 
            String cloneName = bObj.getCloneName();
            String cloneDesc = bObj.getCloneDesc();
            String jobKey = bObj.getJobKey();
            String source = bObj.getSource();
            String target = bObj.getTarget();
            String priority = bObj.getPriority();
            String status = bObj.getStatus();
            String requestor = bObj.getOwner();

            Boolean renderCln = Boolean.FALSE;
            
            // Compile the clone types
             String components = 
                     getClnComponentsDisplayStr(bajaContext, sClnComp);
            // The label key is built from the stored type, e.g. type "X" looks up "CLN_TYPE_X".
            String cloneType = 
                getTranslatedLabel(bajaContext, "CLN_TYPE_" + sClnType);
      
            // Using Map to initialize DataObject            
            if (jobType.equals("EXPRESS"))
                    renderCln = Boolean.TRUE;
            ArrayMap map = new ArrayMap(10);
            map.put(KEY_CLN_COMP, components);
            map.put(KEY_CLN_TYPE, cloneType);
            map.put(KEY_CLN_NAME, cloneName);            
            map.put(KEY_CLN_DESC, cloneDesc);
            map.put(KEY_JOB_KEY, jobKey);
            map.put(KEY_SOURCE, source);
            map.put(KEY_TARGET, target);
            map.put(KEY_PRIORITY, priority);
            map.put(KEY_STATUS, status);
            // The status display text uses the same scheme, e.g. status "S" looks up "CLN_S".
            map.put(KEY_STATUS_DISP, 
                    getTranslatedLabel(bajaContext, "CLN_" + status));
            map.put(KEY_REQUESTOR, requestor);
            map.put(KEY_RENDER_CLN_TYPE_COMP_INFO, renderCln);
            map.put(KEY_USER_LOV_DEST, 
                                   getUserLovLaunchStr(rc, bajaContext, 
                                                       page));            
            dd = new DictionaryData(map);
        }
        catch (Exception e)
        {
            Logger.println(e, 3);           
            error = e;
        }
        dd = getDataMap(error, dd);
        Logger.println(ctx, "Out",1);
        return (DataObject) dd;
    }
    /**
     * Encodes an "oam/kbf/userLov" page that carries the target and a fresh UID, so each launch
     * URL is distinct. The LOV result goes to the requestor field of "wrapperForm", which is
     * passed as both form arguments.
     */
    private static String getUserLovLaunchStr(RenderingContext rc, 
                                              BajaContext bc, Page parentPage)
    {
        String id = (new UID()).toString();
        String target = parentPage.getProperty(KEY_TARGET);
        Page page = new Page("oam/kbf/userLov");     
        page.setProperty(KEY_TARGET, target);
        page.setProperty("uid", id);        
        String bpLaunchEncode = bc.getPageEncoder().encodePage(page);
        String dest = KEY_REQUESTOR;
        String origin = "dummy";
        String wfName = "wrapperForm";
        return getLaunchLovURI(rc, bpLaunchEncode, wfName, dest, wfName, origin);
       
    }
   
    /************************************************************************************************
    * Validation methods
    *************************************************************************************************/
    private static boolean isValidName(BajaContext bc, Page page) throws Exception
    {
        int oamServer = 1;        
        String target = page.getProperty(KEY_TARGET);
        Logger.println("VALIDATING NAME ", 0);
        Connection conn = getAppsDatabaseConnection(bc, target);        
        try
        {
            return getBObj(bc, page).validateCloneName(conn);
        }
        finally
        {
            if (conn != null)
                returnAppsDatabaseConnection(bc, conn);
        }
    }
    
    /**
     * Same connection handling as isValidName, but checks that the user name exists.
     */
    private static boolean isValidUser(BajaContext bc, Page page, String uName) throws Exception
    {
        int oamServer = 1;        
        String target = page.getProperty(KEY_TARGET);
        Logger.println("VALIDATING USER: " +uName, 0);
        Connection conn = getAppsDatabaseConnection(bc, target);        
        try
        {
            return OAMClnActivity.doesUserExist(conn, uName);
        }
        finally
        {
            if (conn != null)
                returnAppsDatabaseConnection(bc, conn);
        }
    }
    
    
    /**
     * Passes true to getClnActivityBObj; every handler here gets the business object through this
     * method.
     */
    private static OAMClnActivity getBObj(BajaContext bc, Page p) throws Exception
    {
        String oamClNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnJobDetailsHandler";

        String oamFnNm = "getBObj";
        String oamCtx  = oamLogCntx(oamClNm, oamFnNm, bc);        
        
        Logger.println(oamCtx, "In",1);

        return getClnActivityBObj(bc, p, true);
    }
    
    
    ////////////HANDLE SINGLE REQUESTOR LOV EVENTS///////////////////////
    public static EventResult handleLovValidateEvent(BajaContext bc, 
    Page p, PageEvent pe)
    {
        // Handles the requestor field's validate event: keeps the form state, then tries to
        // resolve the typed text to one user.
        print(p);
        print(pe);
       
        /*
        * Maintain form state before handling the requestor search
        */
        Logger.println("REQUESTOR LOV: MAINTAIN FORM STATE", 0);        
        try
        {
            // A failure here is only logged, so the LOV event still proceeds with whatever state
            // the business object already had.
            maintainFormState(bc, p, pe);
        }
        catch(Throwable th)
        {
            Logger.println(new OAMException("Error while maintaining form state", 
                    th), 1);            
        }
        
        p.setProperty("inaccessible", "true");
        String searchStr = pe.getParameter("searchText");
        EventResult er = new EventResult(p);        
        String lovKey = pe.getParameter("source");
        String targetName =
                PageUtil.getDecodedPageProperty(bc, p, KEY_TARGET);
        ArrayMap match = null;
        try 
        {
            // An empty search text skips the lookup, leaving match null so the LOV window is
            // shown.
            if (!JavaUtil.isNullOrEmpty(searchStr))
                    match = FndUserLovHandler.validateSingleInput(bc, targetName, searchStr);
        } 
        catch (Exception e) 
        {
            Logger.println(e, 0);            
        }
        finally 
        {
            // In finally, so a failed lookup also opens the window; the property name is the
            // source plus "ShowWindow", e.g. "Lov1-targetShowWindow". A match is stored for
            // getSingleReqData to render.
            if (match == null)
                er.setProperty(lovKey + "ShowWindow", Boolean.TRUE);
            else
                getContainer(bc).put(SELECTED_REQ, match);
        }
        return er;
    }   
    
    public static EventResult handleLovUpdateEvent(BajaContext bc, 
    Page p, PageEvent pe)
    {
        // Acts only for the single requestor LOV: it fetches the row chosen in the LOV window
        // using the data key stored by getSingleReqData. Any exception replaces the page with an
        // error page.
        EventResult er = null;
        try
        {
            String pk = pe.getParameter("source");
            Hashtable cDict = getContainer(bc);
            if (JavaUtil.areEqual(pk, INPUT_SINGLE_REQ))
            {
                ArrayMap match = 
                    FndUserLovHandler.getSingleSelectedData(
                        bc, p, (String) cDict.get(SINGLE_REQ_DATA_KEY));
                cDict.put(SELECTED_REQ, match);
            }
            er = new EventResult(p);
        }
        catch(Exception e)
        {
            Logger.println(e, 3);
            Logger.print_stack_trace(e);
            er = createErrorPage(bc, e.getMessage());
        }
        return er;
    }    
    public static DataObject getSingleReqData(
            RenderingContext rc, 
            String id, String name)
    {        
        // Creates the LOV data key once and reuses it from the container. The requestor shown is
        // the selected match when present, otherwise the business object's owner. Any throwable is
        // logged and null is returned.
        try
        {
            String oamClNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnJobDetailsHandler";
            String oamFnNm = "getSingleReqData";
            String oamCtx  = oamLogCntx(oamClNm, oamFnNm, rc);
            Logger.println(oamCtx, "In",0);
            
            BajaContext bajaContext      = BajaRenderingContext.getBajaContext(rc);
            Page page                    = BajaRenderingContext.getPage(rc);             
            Hashtable cDict = getContainer(bajaContext);            
            String dataKey = (String)cDict.get(SINGLE_REQ_DATA_KEY);
            if(JavaUtil.isNullOrEmpty(dataKey))
            {
                dataKey = FndUserLovHandler.getDataKey(bajaContext, page);
                cDict.put(SINGLE_REQ_DATA_KEY, dataKey);
            }
            String lovUrl = 
                FndUserLovHandler.getLovURL(bajaContext, page, dataKey, false);
            ArrayMap   m = new ArrayMap();   
            
            m.put("url", lovUrl);
            ArrayMap match = (ArrayMap) cDict.get(SELECTED_REQ);   
            
            // If we already have a selected requestor, we're updating
            // get the requestor and userid from the match
            if (match != null)
            {
                // Values come from the stored match: position "1" holds the user name and "0" the
                // user id.
                m.put(KEY_REQUESTOR, match.get("1"));
                m.put(USER_ID, match.get("0"));
            }
            // Else, use the owner in the BObj
            else
            {
                OAMClnActivity bObj = getBObj(bajaContext, page);
                m.put(KEY_REQUESTOR, bObj.getOwner());
            }            
            
            return new DictionaryData(m);
        }
        catch(Throwable th)
        {
            String em = th.getMessage();
            Logger.print_stack_trace(th);
            Logger.println(new OAMException(em, th), 3);
        }
            
        
        return null;
    }
}
