package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.OAViewObjectException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.form.OAExportBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.MessageData;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ComponentObject;
import oracle.jbo.DeadViewRowAccessException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowInconsistentException;
import oracle.jbo.RowSet;
import oracle.jbo.ValidationException;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Manages the details of exception collection & display during OA Framework
 * page runtime.
 *
 *
 * @see oracle.apps.fnd.common.VersionInfo
 */
class OAPageErrorHandler implements OAWebBeanConstants
{
    static public final  String RCS_ID = "$Header: OAPageErrorHandler.java 120.12.12020000.15 2019/01/31 17:41:24 devuser ship $";
    static public final  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
    private OAPageContextImpl  mPageContext;

    // Errored attribute details collected for the page
    private Vector        mPageErrorStore;

    // Dirty rows awaiting validation for the page and for LOVs
    private Vector        mVORowStore;
    private Vector        mLOVVORowStore;

    /**
       mPageAttributeErrors
       Attribute level errors of the page.
       key               : String built by getErroredKey()
       value             : OAErroredAttributes.
    */
    private Hashtable     mPageAttributeErrors;

    // cached value to know if page has attribute level exceptions. True if it does 
    private boolean       mHasAttributeLevelExceptions = false; 
    
    private MessageData   mMessageData;

    // Transaction transient key under which the error stores are cached.
    private static final String FWK_PAGE_ERROR_TRXN_CACHE = "FWK_PAGE_ERROR_TRXN_CACHE";
    private int mUniqueCounter = 0;

    /**
     * Main Constructor.
     */
    OAPageErrorHandler(OAPageContextImpl pageContext)
    {
        init(pageContext);
    }

    /**
     * Initializes error handler object.
     * Called from constructor.
     */
    void init(OAPageContextImpl pageContext)
    {
        boolean getCurrentStore = true;
        mPageContext = pageContext;
        // Which if true means it's event queuing.
        boolean inEventQueuingMode = "true".equals(mPageContext.getRequest().getParameter("isEventQueued")) ;

        //try and populate the values from the cache unless supressed.
        if (canPopulateFromCache())
            {
            // Cache layout: [0] page dirty rows, [1] LOV dirty rows, [2] page error store, [3]
            // Boolean attribute-level flag, [4] attribute error map. At least four entries are
            // needed; the fifth is read only in event queuing mode.
            Object [] cachedValues = ( Object [] ) pageContext.getTransactionTransientValue(FWK_PAGE_ERROR_TRXN_CACHE );
            if ( cachedValues != null && cachedValues.length >= 4)
                {
                mVORowStore     = (Vector)cachedValues[0];
                removeConfirmAndInfoMessages(mVORowStore);
                mLOVVORowStore   = (Vector)cachedValues[1];
                removeConfirmAndInfoMessages(mLOVVORowStore);
                mPageErrorStore = (Vector)cachedValues[2];
                removeConfirmAndInfoMessages(mPageErrorStore);
                getCurrentStore = false;
                // Unboxing: a null at index 3 would throw here. savePageErrTrxnCache always stores
                // a Boolean.
                mHasAttributeLevelExceptions = (Boolean)cachedValues[3];
                // The attribute error map is restored only for queued events and only when it is
                // non-empty. Otherwise mPageAttributeErrors stays null on this path until
                // createExceptionDetails creates it lazily.
                if (inEventQueuingMode && cachedValues.length == 5) {
                  Hashtable pageAttributeErrors = (Hashtable)cachedValues[4];
                  // We can cache a zero/empty length hashtable. But we do not want that to be
                  // set as memberVariable of this class
                  if (pageAttributeErrors!=null && pageAttributeErrors.size() > 0 ) {
                    this.mPageAttributeErrors = pageAttributeErrors;
                  }
                }
            }
        }
        if (getCurrentStore)
        {
            mVORowStore      = new Vector(10,5);
            mLOVVORowStore   = new Vector(10,5);
            mPageErrorStore  = new Vector(10,5);
            mPageAttributeErrors = new Hashtable();
            // The cached array holds these same Vector objects, so entries added to them later in
            // this request belong to the cached stores.
            savePageErrTrxnCache(pageContext);
        }
        // Message data is created fresh on every init, even when the stores come from cache, so
        // messages are re-rendered each request.
        mMessageData         = new MessageData();
        mMessageData.addToRenderingContext(mPageContext.getRenderingContext());
    }

    /**
     * Returns true if populating the exceptions from the cache.
     */
    private boolean canPopulateFromCache()
    {
        HttpServletRequest request = mPageContext.getRequest();

        // Restore from cache only on non-popup form submissions that are server unvalidated or
        // queued events. addToPageErrorStore uses the same test to decide on duplicate removal.
        return (!mPageContext.inPopupWindow()
                    && mPageContext.isFormSubmission()
                    && (mPageContext.isServerUnvalidated()
                        || "true".equals(request.getParameter("isEventQueued")))
            );
    }

    /**
     * Saves values to the transaction cache
     */
    private void savePageErrTrxnCache(OAPageContext pageContext)
    {
        mPageContext.getRootWebBean().getAttributeValue(REGION_CODE);

        // Popups never write the cache, just as canPopulateFromCache never reads it inside a
        // popup.
        if ( !(mPageContext.inPopupWindow()) )
        {
          pageContext.putTransactionTransientValue(FWK_PAGE_ERROR_TRXN_CACHE,
                    new Object[]{mVORowStore, mLOVVORowStore, mPageErrorStore,new Boolean(mHasAttributeLevelExceptions),mPageAttributeErrors});
        }
    }

    /**
     * Removing these types of messages because we do not populate them from the cache.
     */
    private void removeConfirmAndInfoMessages(Vector mPageErrorStore){
        for (int i=0;i<mPageErrorStore.size();i++ ){
          if (mPageErrorStore.elementAt(i) instanceof OAErroredAttributes ) {
            OAErroredAttributes oaErroredAttribute = (OAErroredAttributes)mPageErrorStore.elementAt(i);
            // 2 = information, 3 = confirmation
            if ((oaErroredAttribute.getMessageType() == 2) ||
                (oaErroredAttribute.getMessageType() == 3)) {
              mPageErrorStore.removeElementAt(i);
              i--;
            }
          }
        }
    }

    /**
     * Collects errors from attribute dialog messages and dialog messages.
     */
    void collectExceptions()
    {
        // Attribute messages are collected before dialog messages, so they enter the store first.
        collectAttrDialogMessages();
        collectDialogMessages();
    }

    /**
     * Collects all set attributes errors and puts into common store
     */
    private void collectAttrDialogMessages()
    {
        Dictionary errdict = mPageContext.getAttrDialogMessages();
        Enumeration keysEnum = errdict.keys();
        OAWebBean webBean;
        while (keysEnum.hasMoreElements())
        {
            webBean = (OAWebBean)keysEnum.nextElement();

            String attrName = OAWebBeanHelper.getDataAttributeNameForBean(webBean);
            OAException exception = (OAException)errdict.get(webBean);

            // populate data sources into exception.
            doExceptionEntityToVOMapping(exception);
            registerMessageTypes(exception.getMessageType());
            processBundledCollectedMessage(exception, attrName, null);
            // Each processed entry is removed so it is not collected again.
            errdict.remove(webBean);
        }
    }

    /**
     * Collects all exception from other sources, e.g Dialog exception that
     * are not setAttribute.
     */
    private void collectDialogMessages()
    {
        Vector exceptionv = mPageContext.getDialogMessages();
        for (int i=0; i < exceptionv.size(); i++)
        {
            OAException exception = (OAException)exceptionv.elementAt(i);

            // Load data source.
            doExceptionEntityToVOMapping(exception);
            registerMessageTypes(exception.getMessageType());

            processBundledCollectedMessage(exception, null, null);
        }
        // The copy for the alert icon must be taken before removeDialogMessages clears the
        // collected messages. Only type 0 messages are kept.
        if ("Y".equals(mPageContext.getProfile("OAM_UALERT_SHOW_ICON")))
        {
            // Keep the error messages for the alert icon.
            Vector exceptionInfo = new Vector();
            for (int i=0; i < exceptionv.size(); i++)
            {
                OAException exception = (OAException)exceptionv.elementAt(i);

                if (exception.getMessageType() == 0)
                    exceptionInfo.addElement(exception);
            }
            mPageContext.putSessionValue("UALERT.pEM",exceptionInfo);
        }
        // Remove all collected exceptions.
        mPageContext.removeDialogMessages();
    }

    /**
     * Invokes processCollectedMessage for all OAException (incl nested ones) containing
     * details that can be printed in Messagebox
     */
    private void processBundledCollectedMessage(OAException exception,
                                                String attributeName,
                                                Object attributeValue)
    {
        // A null exception returns before anything is logged.
        if (exception == null){
            return;
        }

        exception.setApplicationModule(mPageContext.getRootApplicationModule());
        // Bundles are flattened depth first. Non-OA peers are wrapped, a stale-row conflict
        // becomes FND_RECORD_CHANGED_ERROR, and throwables that are not Exceptions are skipped.
        if (exception.hasPeerExceptions())
        {
            // Each peer exception is processed separately.
            Throwable[] exceptions = exception.getExceptions();
            if (exceptions != null)
            {
                for (int i=0; i < exceptions.length; i++)
                {
                    if (exceptions[i] instanceof OAException)
                    {
                        processBundledCollectedMessage((OAException)exceptions[i],attributeName,attributeValue);
                    }
                    else if(exceptions[i] instanceof Exception){
                      OAException newOAException;
                      if (exceptions[i] instanceof RowInconsistentException)
                      {
                          newOAException = new OAException("FND",
                                                           "FND_RECORD_CHANGED_ERROR");
                          
                      }
                      else
                      {
                          newOAException = OAException.wrapperException((Exception)exceptions[i]);
                      }
                      processBundledCollectedMessage(newOAException,attributeName,attributeValue);
                    }
                }
            }
        }
        else if (exception != null)
        {
            // No peer exceptions
            doExceptionEntityToVOMapping(exception);
            processCollectedMessage(exception, attributeName, attributeValue);
            registerMessageTypes(exception.getMessageType());
        }

        // For a bundle this runs after each peer has logged itself through the recursion.
        if (mPageContext.isLoggingEnabled(OAFwkConstants.EVENT))
        {
            StringBuffer sb = new StringBuffer();
            sb.append("Exception: ");
            sb.append(exception==null?"null":exception.getMessage());
            String message = sb.toString();
            mPageContext.logUserEvent(this, message, 8);
        }
    }

    /**
     * builds the error store to be used to render exception in messagebox.
     */
    private void processCollectedMessage(OAException exception, String attributeName, Object attributeValue)
    {
        // Either collect existing info from the exception (if exists), or populate with
        // essential info.
        ViewObject viewObject = null;
        String fullViewUsage = null;
        OAApplicationModule oaAm = (OAApplicationModule)mPageContext.getRootApplicationModule();
        Key key = null;
        int rowNumber = -1; // Zero-based index of errored row
        Object value = null;
        String rowDefFullName = null;
        String attrName = attributeName;
        String objName = null;

        Row vrow = null;
        String rowPrefix = null;
        // For attribute, row and view object exceptions, the attribute name in the exception
        // replaces the one passed in. When no view object is found under the root module, the raw
        // object name is used as the view usage.
        if (exception instanceof OAAttrValException)
        {
            OAAttrValException ave = (OAAttrValException)exception;
            attrName = ave.getAttrName();
            value  = ave.getAttrValue();
            key = ave.getRowKey();
            objName = ave.getObjName();
            fullViewUsage = objName;
            viewObject = getViewObjectFromUsage(objName);
            if (viewObject != null)
            {
                fullViewUsage = viewObject.getFullName();
                String vo_UsageName = ((ComponentObject)viewObject).getName();
                // Use the UI row set whose current range holds the key, or the view object itself
                // when none is tracked.
                String rowSetName = findUIRowSetForRowKey(fullViewUsage, key);
                RowSet rowSet=null;
                if (rowSetName != null)
                {
                    //column binding with range
                    rowSet = viewObject.findRowSet(rowSetName);
                }
                else
                {
                    //column binding without range
                    rowSet = (RowSet)viewObject;
                }
                // Expected to return the zero-based index at position 0 and the row at position 1.
                Vector temp = OAWebBeanUtils.findRowAndIndex(rowSet,key,viewObject);
                rowNumber = ((Integer)temp.get(0)).intValue();
                vrow = (Row)temp.get(1);
            }
            rowDefFullName = ave.getRowDefFullName();
        }
        else if (exception instanceof OARowValException)
        {
            OARowValException rve = (OARowValException)exception;
            key = rve.getRowKey();
            objName = rve.getObjName();
            fullViewUsage = objName;
            viewObject = getViewObjectFromUsage(objName);
            if (viewObject != null)
            {
                fullViewUsage = viewObject.getFullName();
                String vo_UsageName = ((ComponentObject)viewObject).getName();
                String rowSetName = findUIRowSetForRowKey(fullViewUsage, key);
                RowSet rowSet=null;
                if (rowSetName != null)
                {
                    //column binding with range
                    rowSet = viewObject.findRowSet(rowSetName);
                }
                else
                {
                    //column binding without range
                    rowSet = (RowSet)viewObject;
                }
                Vector temp = OAWebBeanUtils.findRowAndIndex(rowSet,key,viewObject);
                rowNumber = ((Integer)temp.get(0)).intValue();
                vrow = (Row)temp.get(1);
            }
            rowDefFullName = rve.getRowDefFullName();
        }
        // View object level validation exceptions
        else if (exception instanceof OAViewObjectException)
        {
            OAViewObjectException vex = (OAViewObjectException)exception;
            //Also get the attribute name here since this is unique for differenciate ViewObjectException
            //and ViewObjectSQLException on the same VO.
            attrName = vex.getAttributeName();
            objName = vex.getFullViewUsageName();
            fullViewUsage = objName;
            viewObject = getViewObjectFromUsage(objName);
            String vo_UsageName = null;
            if (viewObject != null)
            {
                fullViewUsage = viewObject.getFullName();
                vo_UsageName = ((ComponentObject)viewObject).getName();
            }
            rowNumber = vex.getRowIndex();
            if (rowNumber != -1)
            {
                if (vo_UsageName != null)
                {
                    viewObject = oaAm.findViewObject(fullViewUsage);
                    if (viewObject != null)
                    {
                        // OAViewObject reports readiness through isPreparedForExecution; other
                        // view objects through isExecuted.
                        boolean executed=false;
                        if (viewObject instanceof OAViewObject)
                        {
                            executed = ((OAViewObject)viewObject).isPreparedForExecution();
                        }
                        else
                        {
                            executed = viewObject.isExecuted();
                        }
                        if (executed)
                        {
                            /* This block is to get the right key from the fetchedrows based on
                               rowindex without rangesize.  */
                            int vO_RangeSize = viewObject.getRangeSize();
                            int vO_RangeStart = viewObject.getRangeStart();
                            viewObject.setRangeStart(0);
                            viewObject.setRangeSize(viewObject.getFetchedRowCount());
                            vrow = (Row)viewObject.getRowAtRangeIndex(rowNumber);
                            key = vrow.getKey();
                            viewObject.setRangeSize(vO_RangeSize);
                            viewObject.setRangeStart(vO_RangeStart);
                        }
                    }
                }
            }
        }
        // If row level exception, get the corresponding row if we can, and
        // then get the display prefix attribute value from the row.
        if (vrow != null)
        {
          // The property names an attribute whose value labels the row in messages. It is used
          // only when the view object defines that attribute.
          String attr = (String)((ViewObjectImpl)viewObject).getProperty("ROW_DISPLAY_PREFIX_ATTR_NAME");
          if (attr != null && viewObject.findAttributeDef(attr) != null)
          {
            rowPrefix = (String)vrow.getAttribute(attr);
          }
        }
        addToPageErrorStore(exception, fullViewUsage,
                            rowNumber, key,
                            attrName, attributeValue, rowPrefix);
        if (mPageContext.isLoggingEnabled(OAFwkConstants.EVENT))
        {
            StringBuffer sb = new StringBuffer();
            sb.append("Exception: ");
            sb.append(exception==null?"null":exception.getMessage());
            sb.append(" ,In VO: ");
            sb.append(fullViewUsage);
            String message = sb.toString();
            mPageContext.logUserEvent(this, message, 8);
        }
    }

    /**
     * Returns the child ViewObject, if any exists, based on viewobject usage name
     */
    private ViewObject getViewObjectFromUsage(String viewUsageName)
    {
        if (viewUsageName == null) return null;

        OAApplicationModule rootApplicationModule = mPageContext.getRootApplicationModule();
        ViewObject vo = rootApplicationModule.findViewObject(viewUsageName);

        return vo;
    }

    /**
     * Entrypoint to receive "set attribute value" exceptions from other frames to
     * the handler.
     */
    void processSetAttributeErrors(OAException exception, OAWebBean webBean, Object attributeValue)
    {
        String attributeName = null;

        if (webBean!=null)
        {
            attributeName = OAWebBeanHelper.getDataAttributeNameForBean(webBean);
        }
        // webBean may be null, as from processErrors. Pending dialog messages are swept afterwards
        // so ones raised meanwhile are shown too.
        processBundledCollectedMessage(exception,attributeName,attributeValue);

        // Also process any pending dialog messages.
        collectDialogMessages();

        if (mPageContext.isLoggingEnabled(OAFwkConstants.EVENT))
        {
            StringBuffer sb = new StringBuffer();
            sb.append("Exception: ");
            sb.append(exception==null?"null":exception.getMessage());
            sb.append(" ,In Bean: ");
            sb.append(webBean==null?"null":webBean.getUINodeName());
            String message = sb.toString();
            mPageContext.logUserEvent(this, message, 8);
        }
    }

    // Sets a session flag for the given message type (error, warning,
    // confirmation, information) when a messaging level for the redirect URL is set.
    private void registerMessageTypes( byte messageType )
    {
        // Flags are set only while a messaging level for the redirect URL is in session, and
        // severe messages (type 4) set none. Nothing here resets a flag to another value.
        String messagingLevel = (String) mPageContext.getSessionValue("_messagingLevelForRedirectURL");

        if(messageType==0 && messagingLevel != null)
        {
            mPageContext.putSessionValue("_errorsExist","Y");
        }
        else if(messageType==1 && messagingLevel != null)
        {
            mPageContext.putSessionValue("_warningsExist","Y");
        }
        else if(messageType==3 && messagingLevel != null)
        {
            mPageContext.putSessionValue("_confirmationsExist","Y");
        }
        else if(messageType==2 && messagingLevel != null)
        {
            mPageContext.putSessionValue("_informationExist","Y");
        }        
    }


    private boolean isAttributeLevelException(OAException exception)
    {
        if (exception instanceof OAAttrValException)
            return true;
        else if (exception instanceof OAViewObjectException)
        {
            //Get attribute name we have found..
            String attrName  = ((OAViewObjectException)exception).getAttributeName();
            // A view object exception counts as attribute level only when it names an attribute.
            if (attrName!=null)
                return true;
            else
                return false;
        }
        else
            return false;
    }
    /**
     * Builds an error detail instance used to render details of error in messagebox instance.
     *
     * @param  exception      the OAException instance
     * @param viewObjectName  full view usage name
     * @param rowNumber       Errored row number in view object
     * @param errKey          the VO key
     * @param attributeName   the errored attribute
     * @param attributeValue  the value being set
     * @param rowPrefix       the row display prefix, if any
     * @return a new OAErroredAttributes instance
     */
    private OAErroredAttributes createExceptionDetails(OAException exception, String viewObjectName, int rowNumber,
    
                                                       Key errKey, String attributeName, Object attributeValue, String rowPrefix)
    {
        // If it is a handle error invoked exception, that is to say, is not a
        // field level exception, set the attribute name to null.
        if (!isAttributeLevelException(exception))
        {
            attributeName = null;
            attributeValue = null;
        }

        OARenderingContext rc = mPageContext.getRenderingContext();

        OAErroredAttributes oaerroredAttribute = new OAErroredAttributes();

        oaerroredAttribute.setFullViewUsage(viewObjectName);
        oaerroredAttribute.setKey(errKey);
        oaerroredAttribute.setAttributeName(attributeName);

        UINode targetUINode = null;
        // Bean lookup: with a tracked row set, search under the bean recorded for that row set.
        // Without one, search the whole page, matching view usage and attribute. With no view
        // usage, match the "_NON_VIEW_OBJECT_DATA" data object name.
        if (attributeName != null)  // i.e. if set attribute exception or set attr extract from oa exception
        {
            if (viewObjectName != null)
            {
                //if field level exception.
                String fullViewObjectName = viewObjectName;
                String rowSetUsage = findUIRowSetForRowKey(viewObjectName,errKey);
                if (rowSetUsage != null)
                {
                    //column binding with range
                    targetUINode = findBeanWithViewAttrName(fullViewObjectName, rowSetUsage, attributeName);
                }
                else
                {
                    //column binding without range
                    targetUINode = findErroredOAWebBean(mPageContext.getRootWebBean(), fullViewObjectName, attributeName, rc);
                }
            }
            else
            {
                //add errors the page_level error
                targetUINode = findErroredOAWebBean(mPageContext.getRootWebBean(), "_NON_VIEW_OBJECT_DATA", attributeName, rc);
            }
        }

        /* more info like errortype, exceptiontype, etc */
        oaerroredAttribute.setMessageType(exception.getMessageType());
        // The type string is set only for errors and warnings.
        if (exception.getMessageType()==0)
            oaerroredAttribute.setMessageTypeValue("error");
        else if (exception.getMessageType()==1)
            oaerroredAttribute.setMessageTypeValue("warning");

        //if passed value is null, set oaErroredAttribute.mAttributeValue to null always
        Object newAttributeValue = null;
        // The exception's own attribute value wins over the caller's; the caller's is used only
        // when it is null.
        if(exception instanceof OAAttrValException)
        {
            newAttributeValue =  ((OAAttrValException)exception).getAttrValue();

            if(newAttributeValue == null)
                newAttributeValue = attributeValue;
        }
        else
        {
            newAttributeValue = attributeValue;
        }

        oaerroredAttribute.setAttributeValue(newAttributeValue);


        //To get the Prompt name
        String promptAttrname = null;
        if (targetUINode != null)
        {
            // Prompt fallbacks: PROMPT_ATTR, then for checkboxes TEXT_ATTR then PROMPT_ATTR again,
            // then SHORT_DESC_ATTR. Only the fallbacks are shortened: a 30-character label becomes
            // its first 24 characters plus "...", 27 in all.
            promptAttrname = (String)targetUINode.getAttributeValue(mPageContext.getRenderingContext(),PROMPT_ATTR);
            // Special case for OAMessageCheckBoxBean.  If its prompt value specified as null, we use
            // the 'text' attribute  instead, which will be checkbox label which is more meaningful.
            if ((targetUINode instanceof OAMessageCheckBoxBean) && 
                 (promptAttrname == null || "".equals(promptAttrname)))
            { 
                promptAttrname = (String)targetUINode.getAttributeValue(mPageContext.getRenderingContext(),TEXT_ATTR);
                
                if (promptAttrname == null)
                   promptAttrname = (String)targetUINode.getAttributeValue(mPageContext.getRenderingContext(),PROMPT_ATTR);
                
                // Limit the length of the prompt to 25 characters
                if (promptAttrname != null && (promptAttrname.length() > 25))
                    promptAttrname = promptAttrname.substring(0,24) + "...";
            }
            // To fetch the value of SHORT_DESC_ATTR attribute for
            // UINodes where null value is returned for PROMPT_ATTR such as OARadioGroupBean
            if (promptAttrname == null || "".equals(promptAttrname))
            {
              promptAttrname = (String)targetUINode.getAttributeValue(mPageContext.getRenderingContext(),SHORT_DESC_ATTR);
              // Limit the length of the prompt to 25 characters
              if (promptAttrname != null && (promptAttrname.length() > 25))
                  promptAttrname = promptAttrname.substring(0,24) + "...";
            }
        }

        // A label supplied by the exception is marked user defined. Otherwise the localized
        // default is chosen by type, and types other than 0, 1 and 2 get "".
        String messageLabel = exception.getMessageLabel();
        if (messageLabel == null)
        {
            Hashtable messageBoxConstants = getMessageBoxConstants();
            if (exception.getMessageType()==0)
                messageLabel = (String) messageBoxConstants.get("Error");
            else if (exception.getMessageType()==1)
                messageLabel = (String) messageBoxConstants.get("Warning");
            else if (exception.getMessageType()==2)
                messageLabel = (String) messageBoxConstants.get("Information");
            else
                messageLabel="";
        }
        else {
            oaerroredAttribute.mLabelIsUserDefined = true;
        }

        String missingRowMessagePart = null;
        String messageRowPrefix = exception.getMessageRowPrefix();

        // If there is a row prefix already set in the exception, we will use it.  In
        // this case, we should null out the rowPrefix value thus preventing it from
        // being used.
        if (messageRowPrefix != null)
        {
          rowPrefix = null;
        }

        // A row prefix is built only for row-bound errors and only when the exception brings none
        // of its own. Inside a table it is the display prefix value, or the row constant plus the
        // 1-based row number, e.g. rowNumber 4 gives "<row constant> 5 ". Outside a table it is
        // "", which keeps the entry from turning page-level.
        if (rowNumber != -1 && messageRowPrefix==null)
        {
            if (targetUINode!=null)
            {
                Object tblWebBean =
                    OAWebBeanUtils.findParentByType(targetUINode,null,OAWebBeanBaseTable.class);
                if (tblWebBean instanceof OAWebBeanBaseTable)
                {
                  //If message row prefix is provided - use it
                  //otherwise form it based off the end user text
                  if (rowPrefix != null) {
                    missingRowMessagePart = rowPrefix;
                  }
                  else {
                    StringBuffer constructeddMessageRowPrefix = new StringBuffer();
                    constructeddMessageRowPrefix.append(
                      mPageContext.getMessage("FND","FND_MBOX_ROW_CONSTANT",null));
                    constructeddMessageRowPrefix.append(" ");
                    constructeddMessageRowPrefix.append(rowNumber + 1);
                    constructeddMessageRowPrefix.append(" ");

                    missingRowMessagePart = constructeddMessageRowPrefix.toString();
                  }
                }
                else
                {
                    missingRowMessagePart = "";
                }
            }
            // There is no web bean that could be looked at.
            // In this case, need to build the row prefix from either one or the other source
            else if ((exception instanceof OARowValException || exception instanceof OAViewObjectException) &&
                      !(exception instanceof OAAttrValException))
            {
                if (rowPrefix != null) {
                  missingRowMessagePart = rowPrefix;
                }
                else {
                  StringBuffer constructeddMessageRowPrefix = new StringBuffer();
                  constructeddMessageRowPrefix.append(
                      mPageContext.getMessage("FND","FND_MBOX_ROW_CONSTANT",null));
                  constructeddMessageRowPrefix.append(" ");
                  constructeddMessageRowPrefix.append(rowNumber + 1);
                  constructeddMessageRowPrefix.append(" ");

                  missingRowMessagePart = constructeddMessageRowPrefix.toString();
                }
            }
        }

        //If no prompt name,only label will be printed.
        if (missingRowMessagePart == null && promptAttrname == null)
        {
            oaerroredAttribute.setExceptionLevel("page");
            messageLabel = "";
        }

        if (missingRowMessagePart == null) missingRowMessagePart = "";
        String attributeToUse = null;

        if (promptAttrname != null)
            attributeToUse = promptAttrname;
        else
            attributeToUse = messageLabel;

        // If the victim is VO row exception, must qualify attribute label with view row prefix if
        // such a prefix can be found.
        // If no display prefix is set, we will use the one based row number as a row identifier.
        if (exception instanceof OARowValException || exception instanceof OAViewObjectException)
            attributeToUse = missingRowMessagePart + attributeToUse;

        // An empty label is stored as null.
        if ("".equals(attributeToUse))
            attributeToUse = null;

        oaerroredAttribute.setAttributeLabel(attributeToUse);
        oaerroredAttribute.setErroredRowNumber(rowNumber);
        oaerroredAttribute.setAttributeMessage(exception.getLocalizedMessage());

        //Add a new element to hashtable
        if (exception instanceof OAAttrValException)
        {
            String errkey = getErroredKey(oaerroredAttribute.getFullViewUsage(),
                                          oaerroredAttribute.getKey(),
                                          oaerroredAttribute.getAttributeName());
            if (mPageAttributeErrors==null)
            {
                mPageAttributeErrors = new Hashtable(10);
            }
            if (!mPageAttributeErrors.containsKey(errkey))
            {
                mPageAttributeErrors.put(errkey,oaerroredAttribute);
            }
        }

        //When on of the following condition is true, set mHasAttributeLevelExceptions = true..
        if (exception instanceof OAAttrValException || attributeName!=null)
        {
            mHasAttributeLevelExceptions=true;
            Object [] cachedValues = ( Object [] )mPageContext.getTransactionTransientValue(FWK_PAGE_ERROR_TRXN_CACHE );
            if ( cachedValues != null && cachedValues.length >=4)
              cachedValues[3] = new Boolean(mHasAttributeLevelExceptions);
        }

        return oaerroredAttribute;
    }

    //Finds whether a specific OAWebBean exists in UI Node tree,checking all parents..
    //Also takes into account Rendered property setting.
    //
    private static OAWebBean findErroredOAWebBean(OAWebBean webBean, String fullViewUsageName, String attributeName,
                                                  OARenderingContext rc)
    {
        OAWebBean retBean = null;
        String vname = webBean.getDataObjectName();
        String attrname = OAWebBeanHelper.getDataAttributeNameForBean(webBean);
        // If the bean isn't rendered, skip it and all children
        // Furthermore if the bean is an OAExportBean, skip it and children
        if (!webBean.isRendered() || webBean instanceof OAExportBean)
        {
            return null;
        }
        // A match needs an equal attribute name. With a null view usage any data object matches;
        // findBeanWithViewAttrName relies on this, since its subtree already belongs to the row
        // set.
        if ((fullViewUsageName ==null || vname !=null) && (attrname!=null) &&
             (fullViewUsageName ==null || vname.equals(fullViewUsageName)) && attrname.equals(attributeName))
        {
            // Get the rendered value of the target
            Boolean isRendered = (Boolean)webBean.getAttributeValue(rc, RENDERED_ATTR);
            // Only return the bean if it is not rendered false
            if (!Boolean.FALSE.equals(isRendered))
            {
                return webBean;
            }
        }
        else
        {
            UINode cNode = null;
            // Indexed children are searched before named children, depth first, and the first
            // match wins.
            for (int j=0; j < webBean.getIndexedChildCount(); j++)
            {
                cNode = (UINode)webBean.getIndexedChild(j);
                if (cNode == null) return null;
                if (cNode instanceof OAWebBean)
                {
                    retBean = findErroredOAWebBean((OAWebBean)cNode, fullViewUsageName,attributeName,rc);
                }
                if (retBean!=null) return retBean;
            }
            Enumeration valueChildrenEnum = webBean.getChildNames(null);
            while (valueChildrenEnum!=null && valueChildrenEnum.hasMoreElements())
            {
                String temp = (String)valueChildrenEnum.nextElement();
                if (temp != null)
                {
                    cNode = webBean.getNamedChild(null,temp);
                    if (cNode==null)
                        return null;
                    if (cNode instanceof OAWebBean)
                        retBean = findErroredOAWebBean((OAWebBean)cNode, fullViewUsageName,attributeName,rc);
                    if (retBean!=null) return retBean;
                }
            }
        }
        return retBean;
    }

    // Finds relevant view object & registers in OAException
    private void doExceptionEntityToVOMapping(OAException exception)
    {
        // initially set the rootApplicationModule.
        OAApplicationModule oaAm = (OAApplicationModule)mPageContext.getRootApplicationModule();
        // The root application module is set even when no mapping follows.
        exception.setApplicationModule(oaAm);

        // Candidates are only view usages registered by trackUIDataSource in this transaction.
        // With none, or with no row key, no mapping is done.
        Vector ver = getUIViewUsages(oaAm);

        if (ver!=null)
        {
            String[] usages = new String[ver.size()];
            ver.copyInto(usages);

            ViewObject currentVO=null;
            Vector orderedVOs = new Vector();
            for (int i=0; i < usages.length;i++)
            {
                currentVO = oaAm.findViewObject(usages[i]);

                if (currentVO != null)
                {
                    // Only row and attribute validation exceptions carry a row key.
                    Key rowKey = null;
                    if (exception instanceof OARowValException)
                    {
                        rowKey = ((OARowValException)exception).getRowKey();
                    }
                    else if (exception instanceof OAAttrValException)
                    {
                        rowKey = ((OAAttrValException)exception).getRowKey();
                    }
                    if (rowKey != null)
                    {
                        String fullViewUsageName = currentVO.getFullName();
                        String voName = ((ComponentObject)currentVO).getName();

                        // find rowSet that contains the rowKey, if exception is rowlvl/attrlvl.
                        String rowSetName = findUIRowSetForRowKey(fullViewUsageName, rowKey);
                        RowSet rs=null;

                        if (rowSetName != null)
                        {
                            //column binding with range
                            rs = currentVO.findRowSet(rowSetName);
                        }
                        else
                        {
                            //column binding without range
                            rs = (RowSet)currentVO;
                        }
                        // View objects whose row set is executed are put first.
                        if (rs.isExecuted())
                        {
                            orderedVOs.insertElementAt(currentVO,0);
                        }
                        else
                        {
                            orderedVOs.addElement(currentVO);
                        }
                    }
                }
            }

            int totalVOs = orderedVOs.size();
            if (totalVOs > 0)
            {
                ViewObject[] dso = new ViewObject[totalVOs];
                orderedVOs.copyInto(dso);
                exception.doEntityToVOMapping(oaAm, dso);
            }
        }
    }

    /**
     * Displays the errors in messagebox object.
     */
    void displayErrors()
    {
        try
        {
            // code to enumerate page error store and convert into
            // records to be shown inside message box.
            boolean errorsExist = false;
            // Take the marker out before counting, so it neither sets "_pageHadErrors" nor is
            // rendered. While errors exist, addMessageDataEntry drops information and confirmation
            // entries.
            if(mPageErrorStore.contains("ERRORSEXIST"))
            {
                errorsExist = true;
                mPageErrorStore.removeElement("ERRORSEXIST");
            }
            if (mPageErrorStore.size() > 0)
            {
                    mPageContext.putSessionValue("_pageHadErrors","Y");
                // If MessageBoxConstants hasn't been fetched from session, do the session get
                if (mPageContext.getTransientSessionValue("_messageBoxConstants") == null)
                {
                    getMessageBoxConstants();
                }
            }
            else{
                    mPageContext.putSessionValue("_pageHadErrors","N");
            }

            OAErroredAttributes oaerr = null;

            // First loop through & display all 'page' level errors
            int storeSize = mPageErrorStore.size();
            // Page-level entries are rendered first so they head the message box. After each
            // removal, i and storeSize are decremented because the later elements shift down by
            // one. Removed entries do not stay in the store.
            for (int i=0; i<storeSize; i++)
            {
                if (mPageErrorStore.elementAt(i) instanceof OAErroredAttributes )
                {
                    oaerr = (OAErroredAttributes)mPageErrorStore.elementAt(i);
                    if ("page".equals(oaerr.getExceptionLevel()))
                    {
                        addMessageDataEntry(mMessageData,oaerr,errorsExist);
                        mPageErrorStore.removeElementAt(i);
                        storeSize--;
                        i--;
                    }
                }
            }

            // Now display the non-page level errors
            Enumeration myenum = mPageErrorStore.elements();
            while(myenum.hasMoreElements())
            {
                Object nextObject = myenum.nextElement();

                if (!(nextObject instanceof OAErroredAttributes ))
                    continue;

                oaerr = (OAErroredAttributes)nextObject;
                addMessageDataEntry(mMessageData,oaerr,errorsExist);
            }

        }
        catch(Exception e)
        {
            throw prepareException(mPageContext, mPageContext.getSession(), e,"displayErrors()");
        }
    }

    /**
     * Prepare OAException and call Server delegate to render into
     * appropriate page.
     */
    static OAException prepareException(OAPageContextImpl pageContext,
                                        HttpSession session,
                                        Exception exception,
                                        String method_name)
    {
        // Redirects propagate as themselves so the redirect still happens.
        if (exception instanceof OARedirectException)
        {
            throw (OARedirectException)exception;
        }
        OAException oaException = OAException.wrapperException(exception);
        try
        {
            // The severe-render flag is set only when the caller name is exactly
            // "renderDocument(boolean)".
            if ("renderDocument(boolean)".equals(method_name))
            {
                session.putValue("severeErrorDuringRender", "Y");
            }
            // From a bundle, the first peer with message type 4 is chosen and the loop stops.
            // Non-OAException peers met before that are wrapped and replace the current choice, so
            // without a type-4 peer the last such peer wins. OAException peers of other types
            // leave the choice unchanged.
            if (oaException.hasPeerExceptions())
            {
                Throwable[] oaPeerExceptions = oaException.getExceptions();
                if( oaPeerExceptions != null )
                {
                    for (int i=0; i < oaPeerExceptions.length; i++)
                    {
                        if( oaPeerExceptions[i] instanceof OAException )
                        {
                          OAException tempException = (OAException)oaPeerExceptions[i];
                          if( (tempException).getMessageType() == 4)
                          {
                              oaException = (OAException)oaPeerExceptions[i];
                              break;
                          }
                        }
                        else if(oaPeerExceptions[i] instanceof Exception)
                        {
                            oaException = OAException.wrapperException((Exception)oaPeerExceptions[i]);
                        }
                    }
                }
            }
            // With no details, rebuild the exception from its product code, message name and
            // tokens, keeping the old one as its cause. The throw and catch only assign the new
            // instance.
            if (oaException.getDetails().length == 0)
            {
                String messageName = oaException.getBaseMessage();
                String applicationShortName = oaException.getProductCode();
                Enumeration enumR = oaException.getMessageTokens();
                Vector vTokens = null;
                while (enumR != null && enumR.hasMoreElements())
                {
                    if( vTokens == null )
                    {
                        vTokens = new Vector(5);
                    }
                    MessageToken tempToken = (MessageToken)enumR.nextElement();
                    vTokens.addElement(tempToken);
                }
                MessageToken[] msgToks = null;
                if( vTokens != null )
                {
                    int iTemp = vTokens.size();
                    for (int i=0; i<iTemp; i++)
                    {
                        if(msgToks == null)
                            msgToks = new MessageToken[iTemp];
                        msgToks[i] = (MessageToken)vTokens.elementAt(i);
                    }
                }
                try
                {
                    if( msgToks != null )
                    {
                        throw new OAException(applicationShortName, messageName, msgToks, oaException);
                    }
                    else
                    {
                        throw new OAException(applicationShortName, messageName, oaException);
                    }
                }
                catch (OAException e)
                {
                        oaException = e;
                }
            }
            // regionCode stays null, so handleError gets no region when there is no root
            // application module.
            String regionCode = null;
            if (pageContext != null)
            {
                OAApplicationModule oaam = pageContext.getRootApplicationModule();
                if (oaam != null)
                {
                    oaException.setApplicationModule(oaam);
                    OAServerDelegate.handleError(oaam,
                                                 pageContext,
                                                 pageContext.getRequest(),
                                                 session,
                                                 oaException,
                                                 pageContext.getRootRegionCode());
                }
                else
                {
                    OAServerDelegate.handleError(oaam,
                                                 pageContext,
                                                 pageContext.getRequest(),
                                                 session,
                                                 oaException,
                                                 regionCode);
                }

            }
        }
        catch (Exception e2)
        {
        }
        return oaException;
    }

    /**
     * Returns the number of stored messages that count for the
     * skip-processFormRequest message level.
     */
    int getTotalErrorCount()
    {
        int storeSize = 0;

        storeSize = mPageErrorStore.size();

        int iCnt=0;

        for (int  i=0;i<storeSize; i++)
        {
            if (mPageErrorStore.elementAt(i) instanceof OAErroredAttributes )
            {
                // The "ERRORSEXIST" marker is not an OAErroredAttributes, so it never counts.
                // Levels -1 and 3 count every entry, 2 all but confirmations, 1 errors, warnings
                // and severe, 0 errors and severe, and 4 severe only.
                byte iTempMsgType = (byte)
                    (((OAErroredAttributes)mPageErrorStore.elementAt(i)).getMessageType());
                byte iSkipMsgLevel = mPageContext.getSkipProcessFormRequestForMessageLevel();
                // -1 = all, 0 = error, 1 = warning, 2 = information, 3 = confirmation, 4 = severe
                if (iSkipMsgLevel == -1 ||
                    iSkipMsgLevel == 3)
                {
                    iCnt = iCnt + 1;
                }
                else if (iSkipMsgLevel == 2 &&
                         iTempMsgType != -1 &&
                         iTempMsgType != 3)
                {
                    iCnt = iCnt + 1;
                }
                else if (iSkipMsgLevel == 1 &&
                         iTempMsgType != -1 &&
                         iTempMsgType != 3 &&
                         iTempMsgType != 2)
                {
                    iCnt = iCnt + 1;
                }
                else if (iSkipMsgLevel == 0 &&
                         (iTempMsgType == 0 ||
                          iTempMsgType == 4))
                {
                    iCnt = iCnt + 1;
                }
                else if (iSkipMsgLevel == 4 && iTempMsgType == 4)
                    iCnt = iCnt + 1;
            }
        }

        return iCnt;
    }

    /**
     * Validates the dirty rows tracked for the page.
     */
    void processDirtyRowCachePage()
    {
          processDirtyRowCache(mVORowStore);
    }

    /**
     * Validates the dirty rows tracked for LOVs.
     */
    void processDirtyRowCacheLov()
    {
          processDirtyRowCache(mLOVVORowStore);
    }

    /**
     * Validates and removes each row of the dirty row store;
     * validation errors are passed to processErrors.
     */
    private void processDirtyRowCache(Vector store)
    {
        try
        {
            // Always take element 0 and remove it afterwards, so the loop ends. Rows leave the
            // store whether they were validated or skipped.
            while (store.size() > 0)
            {
                Row row = (Row)store.elementAt(0);
                boolean  skiplevel;
                // Validation is skipped when the server is unvalidated, or for a PDA agent on a
                // "date" or "cancel" event. The row is still removed.
                if(!(mPageContext.isServerUnvalidated()) &&
                     !(MobileUtils.getMobileUtils().isAgentPDA(mPageContext) &&
                       ( "date".equals(mPageContext.getParameter("event")) ||
                        "cancel".equals(mPageContext.getParameter("event")))
                        ))
                    skiplevel = false;
                else
                    skiplevel = true;

                if (!skiplevel)
                {
                    try
                    {
                      row.validate();
                    }
                    catch (DeadViewRowAccessException dve)
                    {
                        // The row is no longer accessible; drop it and continue.
                        store.removeElement(row);
                        continue;
                    }
                }
                // remove the current element.
                store.removeElement(row);

            }
        }
        catch (Exception e)
        {
            processErrors(e);
        }
    }

    /**
     * Process any errors from a transaction.
     * Rethrow certain exceptions or add them to the errors store.
     */
    void processErrors(Exception e)
    {
        Exception  exception = e;

        // A stale-row conflict is shown as FND_RECORD_CHANGED_ERROR instead of the raw exception.
        if (exception instanceof RowInconsistentException)
        {
            exception = new OAException("FND","FND_RECORD_CHANGED_ERROR");
        }

        if (exception instanceof ValidationException)
        {
            // Each peer is wrapped in place in the peer array, then all are rebundled into one
            // OAException.
            Throwable[] peerExceptions = ((ValidationException)exception).getExceptions();
            if (peerExceptions != null && peerExceptions.length > 0)
            {
                for (int i=0; i<peerExceptions.length; i++)
                {
                    peerExceptions[i] = OAException.wrapperException(peerExceptions[i]);
                }
                exception = OAException.getBundledOAException(peerExceptions);
            }
            else
                exception = OAException.wrapperException(exception);
        }

        // Non-OA exceptions keep type 0 here, but they are not OAExceptions, so they still take
        // the rethrow path.
        byte messageType = 0;
        if (exception instanceof OAException)
        {
            messageType = ((OAException)exception).getMessageType();
        }

        // Severe messages get their stack traces written to diagnostics before being rethrown
        // below.
        if (messageType == 4)
        {
                writeToLog((OAException)exception);
        }

        // Non-severe OAExceptions go into the page store. Severe, redirect and non-OA exceptions
        // are rethrown through prepareException.
        if(exception instanceof OAException && messageType != 4 && !(exception instanceof OARedirectException ))
        {
            processSetAttributeErrors((OAException)exception, null, null);
        }
        else
        {
            throw prepareException(mPageContext, mPageContext.getSession(), exception, "preparePage()");
        }
    }

    /**
       Helper method to write chunks of very long message to debug log.
       To be used by OAPageErrorHandler
    */
    private void writeToLog(OAException oaException)
    {
      OAApplicationModule rootApplicationModule = mPageContext.getRootApplicationModule();
      OADBTransactionImpl trx = (OADBTransactionImpl)rootApplicationModule.getOADBTransaction();

      if (mPageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
      {
        String stackTraces = oaException.getMessageStackTraces();
        int messageBlob=0;
        if (stackTraces != null)
        {
          messageBlob = stackTraces.length();
        }
        // Write the stack traces in chunks of at most 4000 characters.
        int size = 4000;
        if (messageBlob > size)
        {
          int noOfChunks = stackTraces.length()/size;
          int sIndex = 0;
          int eIndex = size-1;
          for (int i=0; i < noOfChunks;i++)
          {
            if (mPageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
            {
              mPageContext.writeDiagnostics(this, stackTraces.substring(sIndex,eIndex), OAFwkConstants.UNEXPECTED);
            }
            messageBlob = messageBlob - size;
            sIndex = eIndex+1;
            eIndex = eIndex + size;
          }
          if (messageBlob > 0)
          {
            //print whatever remains
            if (mPageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
             {
              mPageContext.writeDiagnostics(this, stackTraces.substring(eIndex-size,stackTraces.length()), OAFwkConstants.UNEXPECTED);
            }
          }
        }
        else
        {
          if (mPageContext.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
          {
            mPageContext.writeDiagnostics(this, stackTraces, OAFwkConstants.UNEXPECTED);
          }
        }
      }
    }
    /**
     * Add error on the page level
     * Used to add all erros excluding the fatal errors.
     */
    void addErrorRaw(OAException exception)
    {
        exception.setApplicationModule(mPageContext.getRootApplicationModule());
        addToPageErrorStore(exception);
    }

    /**
     * Adds error exception to page store.
     */
    private void addToPageErrorStore(OAException exception)
    {
        // Page-level defaults: no view usage, no row (-1), no key, attribute or prefix.
        addToPageErrorStore(exception, null, -1, null, null, null, null);
    }

    /**
     * Adds error exception to page store.
     */
    private void addToPageErrorStore(OAException exception,    // OAException instance
                                     String viewObjectName,    //view instance
                                     int rowNumber,            //errored row
                                     Key serType,              //primary key used to retrieve the row
                                     String attributeName,     //actual errored attribute
                                     Object attributeValue,    //value being set
                                     String rowPrefix)
    {

        // Building the details first also updates the attribute map and flag, even when an older
        // duplicate is then replaced.
        OAErroredAttributes erroredAttributes =
            createExceptionDetails(exception, viewObjectName, rowNumber, serType,
                                   attributeName, attributeValue, rowPrefix);

        // When the store was loaded from the transaction cache, replace an existing
        // entry with the same key, attribute name and message.
        Object [] cachedValues = ( Object [] )mPageContext.getTransactionTransientValue(FWK_PAGE_ERROR_TRXN_CACHE );
        // Duplicate removal applies only on requests that restored the stores from cache. An older
        // entry with the same key, attribute name and message is dropped, so a resubmitted error
        // appears once, at the end of the store. Entries without a key or attribute name never
        // match.
        if (cachedValues != null &&
            canPopulateFromCache())
        {
            Key erroredElementKey,newKey;
            String erroredElementAttrName,newKeyAttrName;
            String erroredElementAttrMessage,newKeyAttrMessage;
            for (Object currentElement : mPageErrorStore)
            {
                if (!(currentElement instanceof OAErroredAttributes))
                    continue;

                 erroredElementKey = ((OAErroredAttributes)currentElement).getKey();
                 newKey = erroredAttributes.getKey();
                 erroredElementAttrName = ((OAErroredAttributes)currentElement).getAttributeName();
                 newKeyAttrName = erroredAttributes.getAttributeName();
                 erroredElementAttrMessage = ((OAErroredAttributes)currentElement).getAttributeMessage();
                 newKeyAttrMessage = erroredAttributes.getAttributeMessage();
                 if ((erroredElementKey !=null && newKey!=null) )
                   if (
                     erroredElementKey.equals(newKey) &&
                     (erroredElementAttrName !=null && erroredElementAttrName.equals(newKeyAttrName)) &&
                     (newKeyAttrMessage!=null && newKeyAttrMessage.equals(erroredElementAttrMessage)))
                 {
                     mPageErrorStore.removeElement(currentElement);
                     // Stop after the first removal. Going on with the for-each over a Vector just
                     // modified would throw ConcurrentModificationException.
                     break;
                 }
            }
        }

        mPageErrorStore.addElement(erroredAttributes);
        // The "ERRORSEXIST" marker string is added at most once for error-type messages. It stays
        // in the store until displayErrors removes it.
        if (exception.getMessageType() == 0)
        {
            if (!mPageErrorStore.contains("ERRORSEXIST"))
            {
                mPageErrorStore.addElement("ERRORSEXIST");
            }
        }
    }


    /**
       Returns the attribute level errors keyed by getErroredKey().
    */
    Hashtable getPageAttributeErrors()
    {
        return mPageAttributeErrors;
    }


    /**
     * Add a Dirty row for cache tracking.
     */
    void addDirtyRowPage(Row row)
    {
        // Each row is tracked once; contains() compares by equals.
        if (!mVORowStore.contains(row))
            mVORowStore.addElement( row);
    }
    /**
     * Add a Dirty row for cache tracking.
     */
    void addDirtyRowLov(Row row)
    {
        if (!mLOVVORowStore.contains(row))
            mLOVVORowStore.addElement( row );
    }

    private Hashtable getMessageBoxConstants()
    {
        Hashtable messageBoxConstants =
        (Hashtable)mPageContext.getTransientSessionValue("MessageBoxConstants");
    if (messageBoxConstants == null)
    {
        // Localized labels for the message box, built from FND messages, one per message kind plus
        // the row constant.
        messageBoxConstants = new Hashtable();

        String fndMessageServiceErr =
            mPageContext.getMessage("FND","FND_MBOX_ERROR_CONSTANT", null);
        String fndMessageServiceWarn =
            mPageContext.getMessage("FND","FND_MBOX_WARN_CONSTANT", null);
        String fndMessageServiceConfirm =
            mPageContext.getMessage("FND","FND_MBOX_CONFIRM_CONSTANT", null);
        String fndMessageServiceInfo =
            mPageContext.getMessage("FND","FND_MBOX_INFO_CONSTANT", null);
        String fndMessageServiceRow =
            mPageContext.getMessage("FND","FND_MBOX_ROW_CONSTANT", null);

        messageBoxConstants.put("Error",fndMessageServiceErr);
        messageBoxConstants.put("Warning",fndMessageServiceWarn);
        messageBoxConstants.put("Confirmation",fndMessageServiceConfirm);
        messageBoxConstants.put("Information",fndMessageServiceInfo);
        messageBoxConstants.put("Row",fndMessageServiceRow);

        mPageContext.putTransientSessionValue("_messageBoxConstants",messageBoxConstants);
    }
    return messageBoxConstants;
    }

    private void addMessageDataEntry(MessageData mMessageData,OAErroredAttributes oaerr,boolean errorsExist)
    {
        String messageKey = null;

        // The key is made of view usage, row set, row key and attribute name,
        // so that errors on different fields of the same row stay distinct.
        if ("page".equals(oaerr.getExceptionLevel()))
        {
            // Page-level entries get no key, so they are not tied to any field. Non-page entries
            // without an attribute name also keep null.
            messageKey = null;
        }
        else if (oaerr.getAttributeName() != null)
        {
            messageKey = getErroredKey(oaerr.getFullViewUsage(),
                                       oaerr.getKey(),
                                       oaerr.getAttributeName());
        }

        String messageType;

        // Information and confirmation entries are left out entirely while errors exist. Unknown
        // types are shown as errors.
        switch (oaerr.getMessageType())
        {
        case 0:
            messageType = "error";
            break;
        case 1:
            messageType = "warning";
            break;
        case 2:
        	if (!(errorsExist))
				messageType = "info";
			else
                return;
            break;
        case 3:
        if (!(errorsExist))
				messageType = "confirmation";
			else
                return;
            break;                
        default:
            messageType = "error";
        }

        String messageText = oaerr.getAttributeMessage();
        String messageLabel;

        if ("confirmation".equals(messageType))
        {
            // Confirmations are rendered without a label.
            messageLabel = null;
        }
        else
        {
            messageLabel = oaerr.getAttributeLabel();
        }

        String detailLinkURL = null;
        String detailLinkLabel = null;

        // Append "0" until the key is not yet used in the message data.
        String messageKeyEnd = "0";

        // For example, a taken key "X" becomes "X0", then "X00". A taken null key becomes "null0",
        // since string concatenation prints null as "null".
        while (mMessageData.selectValue(mPageContext.getRenderingContext(),messageKey) != null)
        {
            messageKey = messageKey + messageKeyEnd;
        }
        mMessageData.addMessage(messageKey,
                                messageText,
                                detailLinkURL,
                                messageType,
                                messageLabel,
                                detailLinkLabel);

    }

    /**
     * Generate String uniquely for each row.
     */
    static String getRowIdentifier(Row row, RowSet rowSet)
    {
        if (row==null && rowSet==null)
            return null;

        // The identifier is view object full name (or row.toString() for rows that are not
        // ViewRowImpl) + row set name + key values. The row set name is empty when the row set is
        // the view object itself.
        String rowDefFullName = null;
        if (row instanceof ViewRowImpl)
            rowDefFullName = ((ViewRowImpl)row).getViewObject().getFullName();
        else
            rowDefFullName = row.toString();

        String rowSetName = "";
        if ((rowSet!=null) && (rowSet!=(RowSet)rowSet.getViewObject()))
            rowSetName = rowSet.getName();

        String rowKey = key2String(row.getKey());
        if (rowKey == null) rowKey = "";

        StringBuffer temp = new StringBuffer( rowDefFullName.length() +
                                              rowSetName.length() +
                                              rowKey.length());
        temp.append(rowDefFullName);
        temp.append(rowSetName);
        temp.append(rowKey);

        return temp.toString();
    }

    /**
     * Generate uniq String for each errored attribute:
     * view usage + row set name + row key + attribute name.
     */
    String getErroredKey(String fullViewUsage, Key key, Object attrName)
    {
        if (fullViewUsage==null && key==null && attrName==null) return null;

        String voName = fullViewUsage==null?"":fullViewUsage;
        String attrStr = attrName==null?"":attrName.toString();
        String keyStr = null;
        String rowSetName = findUIRowSetForRowKey(fullViewUsage,key);

        if (rowSetName==null) rowSetName = "";

        // The errored key is view usage + row set name + key values + attribute, e.g. "AM.EmpVO" +
        // "" + "101" + "Salary". createExceptionDetails and addMessageDataEntry both build it
        // here, so map keys and message keys line up. It depends on the row set ranges at the time
        // of the call.
        keyStr = key2String(key);
        if (keyStr == null) keyStr = "";
        StringBuffer k = new StringBuffer(voName.length()+rowSetName.length()+attrStr.length()+keyStr.length());

        k.append(voName);
        k.append(rowSetName);
        k.append(keyStr);
        k.append(attrStr);

        return k.toString();
    }

    /**
     * Find ViewObjectRowSet Usage Name that this row key belongs to.
     * Returns null if the view object has no row sets tracked for the UI.
     */
    String findUIRowSetForRowKey(String fullViewName, Key keyValue)
    {
        if (fullViewName  == null || keyValue == null) return null;

        String rsName = null;

        OAApplicationModule oaAm = (OAApplicationModule)mPageContext.getRootApplicationModule();
        Vector v = getUIRowSetNames(oaAm,fullViewName);

        if (v==null) return null;
        ViewObject vo = oaAm.findViewObject(fullViewName);
        if (vo==null) return null;
        RowSet[] allRowSets = vo.getRowSets();
        if (allRowSets==null) return null;

        // Only row sets other than the view object's default, and registered for the UI, are
        // checked for the key.
        for (int i = 0; i < allRowSets.length; i++)
        {
            rsName = allRowSets[i].getName();
            if (vo!=allRowSets[i])
            {
                if (v.contains(rsName))
                {

                    if (isRowInRange(allRowSets[i],keyValue)) return rsName;
                }
            }
        }
        return null;
    }

    /**
     * Returns all View Objects used UI in current transaction obtained from OADBTransaction
     */
    static Vector getUIViewUsages(ApplicationModule oaAm)
    {
        if (!(oaAm instanceof OAApplicationModule)) return null;
        OAApplicationModule anOAAM = (OAApplicationModule)oaAm;
        OADBTransaction oaTxn = anOAAM.getOADBTransaction();
        // Null when nothing has been tracked yet or the module is not an OAApplicationModule.
        return (Vector)oaTxn.getTransientValue("FWK_UIVIEWUSAGES");
    }

    /**
     * Returns RowSet names for ViewObject Usage used UI in current transaction obtained from OADBTransaction
     */
    static Vector getUIRowSetNames(ApplicationModule oaAm, String fullViewUsageName)
    {
        if (!(oaAm instanceof OAApplicationModule)) return null;
        Vector rsets = null;
        OAApplicationModule anOAAM = (OAApplicationModule)oaAm;
        OADBTransaction oaTxn = anOAAM.getOADBTransaction();

        Hashtable rowSetUsages = 
            (Hashtable)oaTxn.getTransientValue("FWK_UIROWSETS");

        if (rowSetUsages != null) {
          rsets = (Vector)rowSetUsages.get(fullViewUsageName);
        }
        return rsets;
    }

    /**
     * Records the view object as used by the UI in the current transaction.
     */
    static void trackUIDataSource(ViewObject viewObject)
    {
        if (viewObject==null) return;
        ApplicationModule apm = viewObject.getApplicationModule();
        if (! (apm instanceof OAApplicationModule)) return;
        OAApplicationModule oaAm = (OAApplicationModule)apm;
        OADBTransaction oaTxn = oaAm.getOADBTransaction();

        String fullVOUsage = viewObject.getFullName();

        Vector  vov = (Vector)oaTxn.getTransientValue("FWK_UIVIEWUSAGES");
        if (vov==null)
        {
            // This is the first time call

            vov = new Vector(5);
            oaTxn.putTransientValue("FWK_UIVIEWUSAGES",vov);
        }
        // Each view usage is recorded once per transaction; contains() compares by equals.
        if (!vov.contains(fullVOUsage)) vov.addElement(fullVOUsage);
    }

    /**
     * Saves ViewObject/RowSet used UI in current transaction into OADBTransaction
     */
    static void trackUIDataSource(RowSet rs, UINode node)
    {
        if (rs==null) return;
        ApplicationModule apm = rs.getApplicationModule();
        if (! (apm instanceof OAApplicationModule)) return;
        OAApplicationModule oaAm = (OAApplicationModule)apm;
        OADBTransaction oaTxn = oaAm.getOADBTransaction();

        ViewObject viewObject = rs.getViewObject();
        String fullVOUsage = viewObject.getFullName();

        //Store viewobject
        Vector vov = (Vector)oaTxn.getTransientValue("FWK_UIVIEWUSAGES");
        if (vov==null)
        {
            // This is the first time call
            vov = new Vector(5);
            oaTxn.putTransientValue("FWK_UIVIEWUSAGES",vov);
        }
        if (!vov.contains(fullVOUsage)) vov.addElement(fullVOUsage);

        // A view object passed as its own row set is recorded only as a view usage.
        if (rs==viewObject) return;
        String rowSetName = rs.getName();
        Hashtable hTable = (Hashtable)oaTxn.getTransientValue("FWK_UIROWSETS");
        if (hTable==null)
        {
            // This is the first time call
            hTable = new Hashtable(5);
            oaTxn.putTransientValue("FWK_UIROWSETS",hTable);
        }

        //Store rowset used @ UI per VO
        Vector vor = (Vector)hTable.get(fullVOUsage);
        if (vor==null)
        {
            // This is the first time call
            vor = new Vector(5);
            hTable.put(fullVOUsage,vor);
        }
        if (!vor.contains(rowSetName)) vor.addElement(rowSetName);

        //record rowset -> web bean mapping
        Hashtable rsmap = (Hashtable)oaTxn.getTransientValue("FWK_ROWSETWEBBEANMAP");
        if (rsmap==null)
        {
            rsmap = new Hashtable(10);
            oaTxn.putTransientValue("FWK_ROWSETWEBBEANMAP",rsmap);
        }

        // The map key is view usage + row set name, the same concatenation
        // findBeanWithViewAttrName looks up. A later call for the same row set replaces the bean.
        rsmap.put(fullVOUsage+rowSetName,node);
    }



    /**
     * Returns whether specific OAWebBean exists in UI Node tree,checking all parents.
     * returns the OAWebBean if the bean attached to root OAWebBean corresponds to
     * rowset that contains the errored attribute
     */
    UINode findBeanWithViewAttrName(String fullViewUsageName, String rowSetName, String attributeName)
    {

        if (fullViewUsageName == null || rowSetName==null || attributeName==null) return null;

        OAApplicationModule oaAm = (OAApplicationModule)mPageContext.getRootApplicationModule();
        OADBTransaction oaTxn = oaAm.getOADBTransaction();
        //Get webbean with erroreneous rowset
        Hashtable rsmap = (Hashtable)oaTxn.getTransientValue("FWK_ROWSETWEBBEANMAP");
        OARenderingContext rc = mPageContext.getRenderingContext();

        if (rsmap==null) return null;
        UINode rsWebBean = (UINode)rsmap.get(fullViewUsageName+rowSetName);
        if (rsWebBean == null) return null;

        if (rsWebBean instanceof OAWebBean)
        {
            // A null view usage means only the attribute name has to match beneath the row set's
            // bean.
            return findErroredOAWebBean((OAWebBean)rsWebBean, null, attributeName, rc);
        }
        else
        {
            return null;
        }
    }
    private static final String key2String(Key keyValue)
    {
        if (keyValue == null) return null;
        String attributeValue = null;

        StringBuffer sb = new StringBuffer(20);

        // Values are concatenated with no separator, and null prints as "null": key (10, null)
        // gives "10null", and an empty key gives "".
        int np = keyValue.getAttributeCount();
        for (int ii=0; ii< np; ii++)
        {
            attributeValue = keyValue.getAttribute(ii)==null?"null":keyValue.getAttribute(ii).toString();
            sb.append(attributeValue);
        }

        return sb.toString();
    }


    /**
     * Checks whether key is contained in the range of rowSet
     * @param rowSet ViewObject or RowSet
     * @param key    Row key
     * @return true, if specific key is available in specified rowSet
     * */
    private boolean isRowInRange( RowSet rowSet, Key key)
    {
        if (key==null || rowSet==null) return false;

        if (!rowSet.isExecuted()) return false;

        // Only rows in the current range are checked, not every fetched row. An unexecuted row set
        // never matches.
        int rowcount = rowSet.getRowCountInRange();

        Row vrow = null;
        for (int i=0; i<rowcount; i++)
        {
            vrow = rowSet.getRowAtRangeIndex(i);

            if (vrow!=null)
            {
                if (keysMatch(key, vrow.getKey())) return true;
            }
        }

        return false;
    }

    /**
    * Compares key to check if attribute values match, up to the
    * first null value of key1.
    */
    boolean keysMatch(Key key1,Key key2)
    {
        // Prefix match: key1 values are compared until its first null, and key2 may be longer. For
        // example, (10, null) matches (10, 7). A key1 that starts with null, or has no values,
        // never matches.
        Object[] key1Vals = key1.getKeyValues();
        Object[] key2Vals = key2.getKeyValues();

        if (key1Vals==null || key2Vals==null || (key2Vals.length < key1Vals.length))
            return false;

        boolean valuesMatch = false;

        for (int kIndex=0; kIndex<key1Vals.length; kIndex++)
        {
            //Exit the loop at the first null entry of the first key
            if (key1Vals[kIndex] == null)
                break;

            if (key1Vals[kIndex].equals(key2Vals[kIndex]))
            {
                valuesMatch = true;
            }
            else
            {
                //The case the two objects differ or one of them is null.
                return false;
            }
        }
        return valuesMatch;
    }
    // Convenience method to determine if this OAPageErrorHandler has any errors
    // with attributes set on it that have failed
    boolean hasAttributeLevelExceptions()
    {
        return mHasAttributeLevelExceptions;
    }

    int getErrorCount()
    {
        // This is the raw store size, so it includes the "ERRORSEXIST" marker until displayErrors
        // removes it.
        return mPageErrorStore.size();
    }
}
