package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OASessionCookie;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultDoubleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageBoxBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.mom.DefinitionObject;

/**
 * Builds the root of the web bean tree for a page request and runs its
 * processRequest phase.
 */
public class OAPageBean implements OAWebBeanConstants, FileConstants
{
  private OAWebBean mRootWebBean;
  private OAPageContextImpl mPageContext;
  private boolean mPrintablePage;
  private HttpSession mSession;
  private HttpServletRequest mRequest;
  private ArrayList mPersonalizeRegionLinkOwnerList;
  private boolean mPortletShowMode;

  // Whether the page is partially rendered or not
  private boolean mPartialPageRender = false;

  private String mEvent = null;

  private int mRequestMode = -1;

  private String processRequest(OAPageContextImpl pageContext,
                  String functionName,
                  int disabledFlag,
                  PageContext jspPageContext,
                  HttpServletRequest request,
                  HttpServletResponse response,
                  MDSContext mdsContext,
                  int mdsMode)
  {
    // Stays 0 outside developer mode. It is read only under the same check in the finally block.
    long lStartTime = 0;
    if (mPageContext.isDeveloperMode())
      lStartTime = System.currentTimeMillis();

    try
    {
      // Only a PPR request that was forwarded clears the current MAC list.
      if (mPageContext.isPPRRequest() && OAPageContextImpl.isRequestForward(request))
        mPageContext.resetCurrentPageMACList();

      // Always reset 'processing a request' ind -
      mPageContext.putParameter("inProcessRequest", "Y");

      // get the root ApplicationModule
      OAApplicationModule am =
               pageContext.getRootApplicationModule();

      
      // Retrieve the page security context except in portlet show mode.
      if (!mPortletShowMode)
        mPageContext.getPageSecurity().retrievePageSecurityContext();

      String biamdef = pageContext.getParameter("biamdef");
      // The biamdef instance is published only when its cache entry exists and yields an
      // application module.
      if (biamdef!= null){
        OASessionCookie sessionCookie =
            OAPageContextImpl.getApplicationModuleCache(mSession, request).
            getApplicationModuleEntry(pageContext,biamdef);
        if (sessionCookie != null) {
        	OAApplicationModule appMod = (OAApplicationModule)sessionCookie.useApplicationModule();
        	if (appMod != null)
        		pageContext.putParameter("biamdefinstance", appMod);
        }
      }
      OAWebBeanContainerHelper.initializeWebValues(pageContext, am);
      // Validate the page security policy.
      mPageContext.getPageSecurity().validatePageSecurity();
      initializeLocalizationCode(pageContext);
      
      if (mdsContext != null)
        initializeCustomizationsMDS(jspPageContext, mPageContext,
                                    request, response,
                                    functionName, disabledFlag, mdsMode);
      
      // Create the root bean
      mRootWebBean =
        createRootWebBean((OAPageContext) mPageContext, functionName,
                          disabledFlag);
   
      OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
      OAWebBean tempParent = null;
      String parameter = OAPageContextImpl.
                         getUrlParameter(mPageContext, "bypassPageCounterIncr");

      // Needs the root to have at least one child. Single- and double-column beans are left
      // unwrapped.
      if("Y".equals(parameter) && mRequestMode != 2)
      {
        OAWebBean tempWb1 = (OAWebBean)mRootWebBean.getIndexedChild(0);
        if (!(tempWb1 instanceof OADefaultSingleColumnBean) &&
            !(tempWb1 instanceof OADefaultDoubleColumnBean))
        {
          // Wrap the first child of the root in a new form bean
          tempParent = (OAFormBean)
            factory.createWebBean(pageContext, "HTMLFORM", null);
          ((OAFormBean)tempParent).addIndexedChild(0, tempWb1);
          tempWb1.setAttributeValue(PARENT, tempParent);
          mRootWebBean.removeIndexedChild(0);
          mRootWebBean.addIndexedChild(tempParent);
          
          tempWb1.setAttributeValue(PARENT, tempParent);
        }
      }

      mPageContext.setRootWebBean(mRootWebBean);
      OADBTransaction transaction =
          (OADBTransaction)mPageContext.getRootApplicationModule().
                                        getOADBTransaction();
      if("Y".equals(mPageContext.getParameter("isPopupRegion")))
      {
        // The base page bean is recorded only by the first popup-region request of the
        // transaction. Later popups keep pointing at the same page bean.
        if((OAWebBean)((OADBTransactionImpl)transaction).
           getTransientValue("basePageBean") == null)
        {
          OAWebBean pageBeanMarlinBean =
          (OAWebBean)((OADBTransactionImpl)transaction).
          getTransientValue("pageBeanMarlinBean");
          ((OADBTransactionImpl)transaction).
          putTransientValue("basePageBean", pageBeanMarlinBean);
        }
        List popupBeanList = (List)mPageContext.
                              getSessionValue("popupWebBeanList");
        if(popupBeanList == null)
          popupBeanList = new java.util.ArrayList();
        else
        {
          // A missing popupLevel counts as 0, which empties the list. Beans at popupLevel and
          // above are dropped before this root is added: with 3 beans and popupLevel=1, index 0
          // stays and the new root becomes index 1. A non-numeric value throws out of this method,
          // past the inner catch, and a level above the list size fails in subList.
          int indx = Integer.valueOf(pageContext.getParameter("popupLevel")!=null
                      ?pageContext.getParameter("popupLevel"):"0");
          popupBeanList.subList(indx, popupBeanList.size()).clear();
        }
        popupBeanList.add(mRootWebBean);
        mPageContext.putSessionValue("popupWebBeanList", popupBeanList);
      }
      // Dont put the root bean in the cache for a long tip or a
      // read-only custom popup.
      if (!"Y".equals(mPageContext.getParameter("longTip")) &&
          !"Y".equals(mPageContext.getParameter("isReadOnlyCustomPopup")))
      {
        // Long tips and read-only custom popups are rendered without caching the root bean.
        putCachedWebBean((OAPageContext) mPageContext, mRootWebBean);
      }
      // Outside popup windows, remove the dictionary data view objects
      // (except for popup regions) and reset the lovOnChangeBeans.
      if (!mPageContext.inPopupWindow())
      {
        if(!"Y".equals(mPageContext.getParameter("isPopupRegion")))
        {
          Enumeration names=mPageContext.getDataObjectNames();
          while(names != null && names.hasMoreElements())
          {
            String dataObjectName=(String)names.nextElement();
   
            /* If the data object is plain String, then dont check for
             the instanceof OADictionaryViewObject. Need to check for
             the String equals _NON_VIEW_OBJECT_DATA
            */
            if ("_NON_VIEW_OBJECT_DATA".equals(dataObjectName) ||
                        (dataObjectName != null &&
              dataObjectName.indexOf("_listVO") > 0))
              continue;
            Object object=mPageContext.getNamedDataObject(dataObjectName);
   
            if(object instanceof OADictionaryDataViewObject)
                mPageContext.removeNamedDataObject(dataObjectName);
          }
        }
        // Initialize the lovOnChangeBeans variable in the root web bean,
        // or clear it if it is already there
        Hashtable lovOnChangeBeans=
                        (Hashtable)mRootWebBean.
                          getAttributeValue(LOV_ONCHANGE_BEANS);

        // The existing Hashtable is cleared rather than replaced, so anything already holding it
        // sees the cleared map.
        if(lovOnChangeBeans == null)
        {
          lovOnChangeBeans = new Hashtable();
          mRootWebBean.
               setAttributeValue(LOV_ONCHANGE_BEANS, lovOnChangeBeans);
        }
        else
          lovOnChangeBeans.clear();
      }
      
      validateAMStateRequiredFlag(pageContext, functionName, disabledFlag,
                                  getRetainAM());
      // Create the MessageBoxBean
      OAMessageBoxBean msgBox = (OAMessageBoxBean)
        mPageContext.getWebBeanFactory().createWebBean(mPageContext,
                                                       "MESSAGE_BOX");
      msgBox.setAutomatic(true);
      mPageContext.setMessageBoxBean(msgBox);
      // Create the error region holding the message box; it goes into the
      // messages section of the page layout, or first under the root bean.

      OAWebBean parent = null;

      OAWebBean pageLayoutBean = mPageContext.getPageLayoutBean();
      // The message box goes into the page layout's messages section when there is one. Otherwise
      // it becomes the first child of the root.
      if(pageLayoutBean != null)
      {
        parent = pageLayoutBean;
      }
      else
      {
        parent = mRootWebBean;
      }

      OATableLayoutBean errorBean = (OATableLayoutBean)
            mPageContext.getWebBeanFactory().
              createWebBean(mPageContext,
                            "TABLE_LAYOUT", null, "FwkErrorBeanId");
      errorBean.setWidth("100%");
      OARowLayoutBean rowLayout = (OARowLayoutBean)
              mPageContext.getWebBeanFactory().
                  createWebBean(mPageContext, "ROW_LAYOUT");
      errorBean.addRowLayout(rowLayout);
      OAHTMLWebBean divTag = new OAHTMLWebBean("div");
      divTag.setAttributeValue(NODE_ACCESSIBILITY_ROLE, "alert");
      // aria-live is set only when the accessibility profile is "S". The alert role is always set.
      if ("S".equalsIgnoreCase(mPageContext.getProfile("ICX_ACCESSIBILITY_FEATURES")))
      {
      divTag.setAttributeValue("aria-live", "assertive");
      }
      divTag.setID("FwkErrorBeanId_ada");
      OACellFormatBean cellFormat = (OACellFormatBean)
            mPageContext.getWebBeanFactory().
            createWebBean(mPageContext, "CELL_FORMAT");
      rowLayout.addCellFormat(cellFormat);
      cellFormat.addIndexedChild(msgBox);
      divTag.addIndexedChild(errorBean);
      errorBean.setAttributeValue(ID_ATTR, "FwkErrorBeanId");

      // if we are a regular OAPageLayoutBean, add it to messages section
      if(parent instanceof OAPageLayoutBean)
      {
        ((OAPageLayoutBean)parent).setMessages(divTag);
      }
      else
      {
        parent.addIndexedChild(0, divTag);
      }
      // Only on a non-submit request. A form submission does not add these warnings.
      if (!mPageContext.isFormSubmission())
      {
        
        OADBTransactionImpl tx = (OADBTransactionImpl)am.
                                           getOADBTransaction();
        // Add the statement logging warning only once
        if (tx.isLoggingEnabled(3))
        {
          // Scans the queued dialog messages first, so a repeated processRequest in the same
          // request queues this warning only once.
          boolean foundWarning = false;
          if (pageContext.dialogMessagesExist())
          {
            OAException msg = null;
            int lmsgCount=0;
            Vector diagMessages = pageContext.getDialogMessages();
            for (int arrayCount=0 ;arrayCount<diagMessages.size(); arrayCount++)
            {
               msg = OAException.wrapperException
                                 ((OAException)diagMessages.elementAt(arrayCount));
               String msgName = msg.getMessageName();
               if ( "FND_STMT_LOG_ON_WARNING".equals(msgName))
               {
                 foundWarning = true;
               }
            }
          }

          if (!foundWarning)
          {
            OAException msg =
              new OAException("FND", "FND_STMT_LOG_ON_WARNING", null,
                              (byte) 1, null);
            mPageContext.putDialogMessage(msg);
          }
        }

        // Read and removed in one step, so the clean-upload message appears on one render only.
        Object cleanDocObj = tx.getValue("CleanDocUpload");
        tx.removeValue("CleanDocUpload");

        if (cleanDocObj != null &&
            "true".equalsIgnoreCase(cleanDocObj.toString()))
        {
          OAException msg = null;
          msg = new OAException("FND", "FND_CLEAN_DOCUMENT_UPLOAD", null,
                                (byte) 3, null);
          mPageContext.putDialogMessage(msg);
        }
        if("Y".equals(mPageContext.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS")))
         {
          // Same rule as the statement logging warning above: the warning is queued only if it is
          // not already present.
          boolean foundWarning = false;
            if (pageContext.dialogMessagesExist())
            {
              OAException msg = null;
              int lmsgCount=0;
              Vector diagMessages = pageContext.getDialogMessages();
              for (int arrayCount=0 ;arrayCount<diagMessages.size(); arrayCount++)
              {
                 msg = OAException.wrapperException
                                   ((OAException)diagMessages.elementAt(arrayCount));
                 String msgName = msg.getMessageName();
                 if ("FND_DISABLE_OA_CUST_WARNING".equals(msgName))
                 {
                   foundWarning = true;
                 }
              }
            }
            if(!foundWarning)
             {
              OAException msg =
              new OAException("FND", "FND_DISABLE_OA_CUST_WARNING", null,
                              (byte) 1, null);
              mPageContext.putDialogMessage(msg);
             }
            // The diagnostic records whether the warning was already queued before this pass.
            if (Diagnostic.isOn() || pageContext.isLoggingEnabled(1))
            {
              String s = "Disable Self Service Personalization is already on stack:"+String.valueOf(foundWarning);
              Diagnostic.println("OAPageBean.processRequest => " + s);
              pageContext.writeDiagnostics("OAPageBean", "OAPageBean.processRequest => " + s, 1);
            }
         }
      }

      try
      {
        // On a retry of a workflow activity page, let the navigation
        // handle the error for that activity
        if (mPageContext.isFormSubmission() &&
            mPageContext.getParameter("_wfActivityId") != null)
        {
          // A non-numeric _wfActivityId throws here and reaches processErrors through the catch
          // below. Zero or negative ids are ignored.
          int activityId = Integer.parseInt(mPageContext.getParameter(
                                              "_wfActivityId"));
          if (activityId > 0)
          {
            String activityName = OANavigation.getActivityLabel(mPageContext,
              activityId);

            OANavigation.handleError(mPageContext,
                                     activityName,
                                     "RETRY");
          }
        }

        /*
         * Add portletize region links only if portletization region links
         * are enabled, personalization region links are disabled, and the
         * page is not embedded, an LOV validate or filter request, an
         * FNDCUSTOM or CustomJRAD page, printable, a KFF LOV, a PDA or
         * email request, or a popup.
         */
        if ("Y".equals(mPageContext.getProfile("FND_PORTLETIZATION_REGION_LINK_ENABLED")) &&
            "N".equals(mPageContext.getProfile("FND_PERSONALIZATION_REGION_LINK_ENABLED")) &&
            !"Y".equals(mPageContext.getEmbeddedMode()) &&
            !"lovValidate".equals(mEvent) &&
            !"lovFilter".equals(mEvent) &&
            (!functionName.startsWith("FNDCUSTOM") || disabledFlag != 0) &&
            (!functionName.startsWith("CustomJRAD") || disabledFlag != 0) &&
            !mPrintablePage &&
            (mPageContext.getParameter("kfflov") == null) &&
            (!MobileUtils.getMobileUtils().isAgentPDA(mPageContext))
            && !LafUtils.isEmailFacet(mPageContext)
            && !LafUtils.isPrintableFacet(mPageContext)
            && functionName.toLowerCase().indexOf("popup") <= -1)
        {
          PortletizationHelper.addPortletizeRegions(mRootWebBean,
              mPageContext, mRootWebBean, mPersonalizeRegionLinkOwnerList);
        }


        /*
         * Remove the BC4J model based view objects of a previous
         * personalization and recreate the dynamic view objects of the root AM.
         */
       OAApplicationModuleImpl rootAM =
         (OAApplicationModuleImpl)pageContext.getRootApplicationModule();

       OADBTransaction txn = (OADBTransaction)rootAM.getOADBTransaction();
       
       String _amDefName = rootAM.getDefFullName();
       String _bc4jPerz = (String)pageContext.getTransactionValue("hasBc4jPerz");
       boolean _perzInSess = "Y".equals(pageContext.getSessionValue("oaModelPerz_"+_amDefName));
       if(_perzInSess){
         if(_bc4jPerz!=null && !"".equals(_bc4jPerz))
         {
        	// hasBc4jPerz is written by the loop below with a trailing comma. String.split drops
        	// the trailing empty element, so "EmpVO,DeptVO," yields just EmpVO and DeptVO.
        	String[] _voArray = _bc4jPerz.split(",");
        	for(String str: _voArray)
            {
        	    OAViewObject _tempVO = (OAViewObject)rootAM.findViewObject(str);
        	    pageContext.removeTransactionValue("oaModelPerz_"+str);
        	    if(_tempVO != null)
        	    {
          		  _tempVO.remove();
        	    }
            }
         }
       }
       // Runs when the session flag for this AM definition is set, or when hasBc4jPerz has never
       // been stored. Removing the flag stops the lists from being rebuilt on later requests until
       // it is set again.
       if(_perzInSess || _bc4jPerz==null)
       {
      	pageContext.removeSessionValue("oaModelPerz_"+_amDefName);
      	DefinitionObject rootDef = rootAM.getApplicationModuleDef();
      	HashMap _domains = null;
      	_domains = rootAM.getDynamicViewObjectList(rootAM.getOADBTransaction(), _amDefName);
      	
      	// Check if there are personalizations at base AM level.
      	// If the AM is inheriting from some other
      	// AM and that AM has personalizations, get personalization list
      	// of that AM        
      	if (_domains == null)
      	{
      		// Walks up the base definitions and stops at the first one that returns a list. It
      		// also stops when the chain ends, leaving _domains null.
      		DefinitionObject amDef = rootDef.getBaseDefObject();
      		while(amDef!=null && _domains == null)
      		{
      			_domains = rootAM.getDynamicViewObjectList(rootAM.getOADBTransaction(), amDef.getFullName());
      		    amDef = amDef.getBaseDefObject();
      		}
      	}
 
      if(_domains!=null)
      {
    	String voName=null;
    	StringBuilder _hasBc4jPerz = new StringBuilder(50);
    			
    	Iterator it = _domains.keySet().iterator();
   	    while(it.hasNext())
   	    {
   	      voName = (String)it.next();
   	      // Each entry is "viewDef#createFlag#perzFlag" with an optional fourth part. For example,
   	      // "EmpVODef#Y#Y" creates the view object if absent, lists it as personalized and stores
   	      // "Y". The same entry with "#Q1" appended stores "Q1". An entry with createFlag Y and
   	      // fewer than three parts fails on _entry[2].
   	      String _entry[] = ((String)_domains.get(voName)).split("#");
      	  // Skipped when the transaction already holds a value under the view object name. Then
      	  // the view object is neither created nor listed.
      	  if(txn.getValue(voName)==null && "Y".equals(_entry[1]))
          {
      	        /* If the VO is not available, call createViewObject() */
       		if(rootAM.findViewObject(voName)==null)
       		{
         		rootAM.createViewObject(voName, rootAM.
         								getViewDef(txn, _entry[0]));
       		}
       		if("Y".equals(_entry[2]))
       		{
       			_hasBc4jPerz.append(voName).append(",");
       			if(_entry.length == 4)
       				txn.putValue("oaModelPerz_" + voName,_entry[3]);
       			else
       				txn.putValue("oaModelPerz_" + voName,"Y");
       		}
          }
       	  else if("N".equals(_entry[1]))
       	  {
       		OAViewObject tempVo = (OAViewObject)rootAM.findViewObject(voName);
       		if(tempVo != null)
       			tempVo.remove();
       	  }
      }
      // Stored even when empty. A non-null value stops line 428 from rebuilding on the next
      // request unless the session flag is set, and an empty value means there is nothing to
      // remove.
      pageContext.putTransactionValue("hasBc4jPerz",_hasBc4jPerz.toString());
      }
     }
     // Runs after the dynamic view objects are created or removed above, so the bean tree's
     // processRequest sees the resulting set.
     mRootWebBean.processRequest(mPageContext);
     // Copied only for a JTT page whose root set the value. Otherwise it is removed, so a value
     // left on the request is not passed on.
     if (mRequest.getAttribute("isJTTPage") != null && mRootWebBean.getAttributeValue("ieEdgeModeEnabled") != null)
     {
       request.setAttribute("ieEdgeModeEnabled", mRootWebBean.getAttributeValue("ieEdgeModeEnabled"));
     }
     else
     {
       request.removeAttribute("ieEdgeModeEnabled");
     }
     if (mPageContext.isInsideDialogPopup())
     {
       OAPopupHelper.setAllButtonAndLinkTarget(mPageContext.getRootWebBean());
     }

    if ("Y".equals(mRequest.getAttribute("_warnAboutChanges")))
    {
      mPageContext.activateBlockOnNavigation();
      Boolean dirtyAttr = (Boolean)mRequest.getAttribute("_dirty");
      if (mRootWebBean instanceof OABodyBean && dirtyAttr != null && dirtyAttr)
      {
        ((OABodyBean)mRootWebBean).setDirty(true);
      }
    }
    
    mRequest.removeAttribute("IsLovPresent");
    mRequest.removeAttribute("IsAttachmentPresent");
    mRequest.removeAttribute("IsRCCPresent");
    mRequest.removeAttribute("IsMasonryLayoutPresent");
    mRequest.removeAttribute("IsRichTablePresent");
    mRequest.removeAttribute("richTableScript");
    
    addJavascriptForNewFeatures(false);
    // Skipped only when both profiles are "FALSE". The cast needs the root to be an OABodyBean,
    // and any other root type throws into the catch below.
    if(!("FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_TOUCH_GESTURES_ENABLED"))) || !("FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS"))))
    {
      OABodyBean rootBean = (OABodyBean)pageContext.getRootWebBean();
      if (rootBean !=null)
      {
        String eState = rootBean.getOnLoad();
        rootBean.setOnLoad(eState + ";attachGestureToDocumentBody();");
      }
    }
    // Besides the request attribute checked above, a transaction value can also turn on blocking
    // of navigation.
    if("Y".equals(mPageContext.getTransactionValue("_warnAboutChanges")))
    {
      mPageContext.activateBlockOnNavigation();
    }

    // The train navigation bar check runs only when a page layout's location is a train.
    if(parent instanceof OAPageLayoutBean)
    {
      if( ((OAPageLayoutBean)parent).getLocation() != null &&
         ((OAPageLayoutBean)parent).getLocation() instanceof OATrainBean)
            OATrainHelper.checkForNavigationBar(pageContext);
    }
    
    // Report an error where there are two or more containers
    // with same id
    OAWebBeanUtils.checkDuplicateUINodeNames(mPageContext);
    OAWebBeanUtils.checkMultipleFormInstances(mPageContext);
    registerDeveloperExceptions();

      // Runs only when everything above succeeded. Any exception goes to processErrors instead.
      mPageContext.getPageErrorHandler().collectExceptions();
    }
    catch (Exception processException)
    {

      mPageContext.getPageErrorHandler().processErrors(
          processException);

    }
    
    // Runs after errors are handled but skipped for popup windows. An exception escaping the catch
    // bypasses it.
    if (!mPageContext.inPopupWindow())
    {
      lovVerifyFormName(mRootWebBean);
    }
    
  } // try
  finally
  {
    // Runs even when an exception escapes the outer try, so the in-process flag never outlives
    // this call.
    mPageContext.removeParameter("inProcessRequest");

    if (mPageContext.isDeveloperMode())
      JRAD2AKMapper.getInstance().
        print(mPageContext,
              "JRAD_PERF : " + functionName + " - processRequest : " +
              (System.currentTimeMillis() - lStartTime) + "ms");
    mPageContext.removeTransientSessionValue("lsrFilterPanelInternalEvent");
    mPageContext.removeSessionValue("parameterizedPopupSubmit");
  }
  
  // Add hidden PK fields required in case of dynamic row load scenarios
  addHiddenPKFields(mPageContext, mRootWebBean, null, null);
  
  // Hidden overlay div covering the page
  OARawTextBean blockFramework = new OARawTextBean();
  
  // The overlay is anchored on the right when the reading direction is 2, and on the left
  // otherwise.
  String pos = "left: 0;";
  if (pageContext.getRenderingContext().getLocaleContext().getReadingDirection() == 2)
    pos = "right: 0;";
  // The overlay starts hidden (display:none) and is stacked at z-index 12 over the page.
  final String blockBodyPlugin =
    "<div id = 'overlay' style ='background-color: black; height: 100%; " +
    pos + " opacity: 0.2;" +
    "filter:alpha(opacity=20); position: absolute; top:0; width: 100%; z-index: 12; display:none'></div>";
  blockFramework.setText(blockBodyPlugin);
  
  // Added after the tree has been processed, so it is the last child of the root.
  mRootWebBean.addIndexedChild(blockFramework);
  OANavigation.processWFHiddenField(mPageContext,mRootWebBean);        
  // Uses the same transaction flag that turned on blocking of navigation above.
  if ("Y".equals(mPageContext.getTransactionValue("_warnAboutChanges")))
  {
    OAWebBeanUtils.excludeWarnAboutChangesNames(mPageContext, mRootWebBean);
  }
  if ("Y".equals(mPageContext.getEmbeddedMode()))
  {        
    addFormEmbedderParameters(getFormBean(mRootWebBean, mPageContext));
  }
  
  if (isMacEnabled(mRequest))
  {
    addMACFields(mRootWebBean, mPageContext);
  }
  
  // Stored as a Boolean object, not a string like the other parameters.
  mPageContext.putParameter("mPartialPageRender", mPartialPageRender ? Boolean.TRUE : Boolean.FALSE);
  if (AppsLog.isBufferingLogEnabled(Thread.currentThread()))
  {
    mPageContext.addBufferedLoggingBean(mRootWebBean);
  }
  
  if(mPageContext != null && (!("Y".equals(mPageContext.getProfile("FND_PPR_DISABLED")))))
  {
    PPRHelper.createReverseMapForRoot(mPageContext);
  }
  
  mPageContext.performPostProcessForFlex();
  // Both popup markers are cleared at the end of every completed call.
  mPageContext.removeParameter("popupExistsInPage");
  mPageContext.removeParameter("popupEnabledItemCreated");
  // The result is always null.
  return null;
}

}
