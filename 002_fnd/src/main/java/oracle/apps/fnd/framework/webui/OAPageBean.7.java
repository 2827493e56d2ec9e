package oracle.apps.fnd.framework.webui;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import oracle.adf.mds.adapters.FileConstants;
import oracle.adf.mds.jbo.JBODefManager;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAPassivationUtils;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OADiagnostics;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAHeadBean;
import oracle.apps.fnd.framework.webui.beans.OAPortletStyleSheetBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.jtf.activity.OAPageTerritory;
import oracle.apps.jtf.activity.PageValues;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.util.SecurityUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

public class OAPageBean implements OAWebBeanConstants, FileConstants
{
    private OAPageContextImpl mPageContext;
    private boolean mPrintablePage;
    private boolean mClientRedirectIssued = false;
    private HttpSession mSession;
    private HttpServletRequest mRequest;
    private HttpServletResponse mResponse;
    private boolean mPagePrepared;
    private boolean mPageCleanedup;
    private long mStartTime = 0L;
    private boolean mSevereErrorOnRequest;
    private boolean mPortletError;
    private boolean mPortletShowMode;
    private boolean mPortletEditMode;
    private boolean mSessionBoundaryReached;
    private boolean mPartialPageRender = false;
    private Exception mSevereException = null;
    private static boolean mAppsLoggingForBC4J = "oracle.apps.fnd.framework.server.OADiagnostics"
            .equals(System.getProperty("jbo.debugoutput"));

    private int mRequestMode = -1;

    public void finalizeRequest(HttpServletRequest request, String forwardUrl)
    {
      Exception finalizeException = null;
      try {
        if (!mSevereErrorOnRequest)
        {
          if (mPagePrepared && (forwardUrl == null))
          {
            finalizeRender(request);
          }
        
          if (!mPageCleanedup)
          {
            // Return the LOV's base page info to the base page.
            if (mRequestMode == 2)
            {
                OADBTransaction txn = 
                  mPageContext.getRootApplicationModule().getOADBTransaction();
                
                // Keep the LOV page bean in the session, keyed by the LOV level,
                // and put the base page bean back into the transaction.
                if (!mPageContext.isFormSubmission())
                {
                  OAWebBean webBean = (OAWebBean)((OADBTransactionImpl)txn).getTransientValue("pageBeanMarlinBean");
                   if (webBean != null)
                   {                   
                    String lovKey = "lovPageBeanMarlinBean";

                    String lovLevel = request.getParameter("lovLevel");
                    if (lovLevel != null)
                      lovKey += lovLevel;

                    mPageContext.putTransientSessionValue(lovKey, webBean);
                   }
                }
                OAWebBean basePageBean = (OAWebBean)mPageContext.getTransientSessionValue("lovBasePageBeanMarlinBean");

                if (basePageBean != null)
                {
                    ((OADBTransactionImpl)txn).putTransientValue("pageBeanMarlinBean", basePageBean);               
                }
            }

            // Set when the pool monitor page was requested; the servlet session
            // is then invalidated at the end of the method.
            boolean poolMonitorPage = false;

            // Set when the request asked for the servlet session to be
            // invalidated at the end of the method.
            boolean doSessionInvalidationAtTheEnd =false;

            if (mPageContext != null)
            {
              OAApplicationModule rootAM = mPageContext.getRootApplicationModule();

              if ("Y".equals(mPageContext.getParameter("isPopupRegion")))
              {
                OADBTransaction txn = 
                  mPageContext.getRootApplicationModule().getOADBTransaction();                  
                  OAWebBean webBean = (OAWebBean)((OADBTransactionImpl)txn).getTransientValue("basePageBean");
               
                  // Restore the base page bean after a popup region request.
                  ((OADBTransactionImpl)txn).putTransientValue("pageBeanMarlinBean", webBean);                   
                  ((OADBTransactionImpl)txn).putTransientValue("basePageBean", null);
              }              

              // Clear this flag so that the next client request is enforced again.
              if ("Y".equals(mPageContext.getSessionValue("_executeProcessFormRequest")))
              {
                mPageContext.removeSessionValue("_executeProcessFormRequest");
              }

              // On a forward, carry the developer exceptions of the
              // transaction over in the transient session.
              if (forwardUrl != null)
              {
                if (rootAM != null)
                {
                  // get the exceptions saved in AM
                  OADBTransactionImpl txn = 
                    (OADBTransactionImpl)rootAM.getOADBTransaction();
                  
                  Vector developerExceptions = txn.getDeveloperExceptions();
                  Vector developerExceptionsTrans = 
                    (Vector)mPageContext.getTransientSessionValue("_developerExceptions");
                  if (developerExceptions != null)
                  {
                    if (developerExceptionsTrans == null)
                    {
                      developerExceptionsTrans = new Vector(5, 2);
                    }
                    for (Enumeration ex = developerExceptions.elements(); ex.hasMoreElements();)
                    {
                      developerExceptionsTrans.addElement(ex.nextElement());
                    }      

                    txn.removeDeveloperExceptions();
                    mPageContext.putTransientSessionValue("_developerExceptions", 
                                                          developerExceptionsTrans);               
                  }
                }
              }
              else
              {
                //Clear this thread's access entry in the map.
                OAPassivationUtils.removeCurrentThreadClassAccessEntry();

                // clear the saved exceptions
                if (rootAM != null)
                {
                  OADBTransactionImpl txn = 
                    (OADBTransactionImpl)rootAM.getOADBTransaction();
                  txn.removeDeveloperExceptions();
                  mPageContext.removeTransientSessionValue("_developerExceptions");
                }
              }
              
              // Reset the back button test state before the release.
              OAPageContextImpl ctx = mPageContext;
              OAJSPHelper.resetStateForBackButtonTest(mPageContext);
              
              OAPassivationClientUtils.finalizeRequest(mPageContext, forwardUrl);
              ctx.notifyRequestFinalizeEventListeners();
              
              if ((rootAM) != null)
              {
                // Clear the error cache in the transaction.
                ctx.removeTransactionTransientValue("_errorCache");
              }

              // Reset the async DB logging mode on the last page.
              if (isLastPage(forwardUrl))
              {
                ((AppsLog)((OADBTransactionImpl)rootAM.getOADBTransaction()).
                   getLog()).resetAsyncDBMode();               
              }    
          
              // Now perform the pooling test only if the forwardUrl is null
              if ((forwardUrl == null) &&
                  ("Y".equals(mPageContext.getParameter("_OA_POOL_MONITOR"))))
              {
                poolMonitorPage = true;
                mPageContext.resetFailoverFlag();
              }
             
              doSessionInvalidationAtTheEnd = 
                 "Y".equals(request.getAttribute("OA_INVALIDATE_SERVLET_SESSION"));
              if (doSessionInvalidationAtTheEnd)
              {
                mPageContext.resetFailoverFlag();
              }

              // Remove the _ExtraParameters in transient session value.
              // During forward or oadone it shouldn't be removed in order for
              // pageValues to pick up the value if need be.
              if (forwardUrl == null)
              {
                mPageContext.removeTransientSessionValue("_ExtraParameters");
                // Clear the forwarded dialog messages after the last page render.
                mPageContext.removeForwardedDialogMessages(); 
              }
                            
              // End the activity tracking of the page.
              try
              {
                if (!isForwarderPage(mRequest))
                {
                  // Get the apps context stored on the root AM.
                  WebAppsContext wctx = getRootAMAppsContext();
                  if (wctx != null)
                  {
                    PageValues pvs = PageValues.currentPageValues(wctx);
                    if (pvs.isEnabled())
                    {
                      pvs.setPageTerritory(new OAPageTerritory(getOAPageTitle() + ">" + getOAPageIdentifier(),mPageContext));
                      pvs.getPageInfo(wctx, mRequest, mResponse, mStartTime);
                      pvs.end(wctx, HttpServletResponse.SC_OK);
                    }
                  }
                }
              }
              catch (Exception e)
              {
                // Log the exception and continue.
                AppsLog.getAnonymousLog().write(this.getClass().getName(), e, 4);
              }
              
              // Check if the form was submitted to the /OA.jsp servlet.
              boolean formSubmittedToOA_jsp = false;
              
              if (forwardUrl != null)
              {
                 formSubmittedToOA_jsp = forwardUrl.startsWith("OA.jsp");

                 if (!formSubmittedToOA_jsp)
                   formSubmittedToOA_jsp = forwardUrl.startsWith("/OA_HTML/OA.jsp");
              }

              // The workflow connection is left alone when the request goes on to OA.jsp.
              if (((forwardUrl == null) && 
                  (mRequestMode != 2) &&
                  (mRequestMode != 1)) ||
                  !formSubmittedToOA_jsp)
              {    
                // If we are in the middle of workflow, then ensure that 
                // the wfAMConnection is committed before we release it.
                if (OANavigation.isWorkflowInProgress(mPageContext) && ( rootAM != null ))
                {
                  OADBTransactionImpl txn = 
                      (OADBTransactionImpl)rootAM.getOADBTransaction();

                  if (txn != null)
                  {
                    OANavigation.commitWFJdbcConnectionInternal(txn);
                  }  
                }

                // Release the workflow connection if a workflow context is
                // stored in the transaction.
                if (rootAM != null && rootAM.getOADBTransaction() != null)
                {
                  OADBTransactionImpl txn = 
                          (OADBTransactionImpl)rootAM.getOADBTransaction();
                
                  Object wfcontext = null;
                  if ("11.5.9".equals(txn.getCompatibilityMode()))
                  {
                    wfcontext = txn.findObject("wfContext");
                  }
                  else
                  {
                    wfcontext = txn.getTransientValue("wfContext");
                  }
                  
                  if (wfcontext != null)
                  {
                    OANavigation.releaseWFJdbcConnection(txn);
                  }
                }
              }

              // Release the root application module and the modules associated
              // with the transaction; with a connection test mode set, the
              // connection release is tested as well.
              byte testMode = Byte.parseByte(OAJSPHelper.getConnectionTestMode());

              if (testMode != 0)
              {
                synchronized(mPageContext.mBc4jSessionCookie.getSyncLock())
                {
                  // Keep a reference to the root AM; it is released below.
                  OAApplicationModule copyOfRootAMRef =  mPageContext.getRootApplicationModule();
                  
                  performReleaseApplicationModules(forwardUrl);
                  
                  copyOfRootAMRef.testConnectionRelease(testMode);
                }
              }
              else
                performReleaseApplicationModules(forwardUrl);

              // At the end of this request, if we are not in portlet mode
              // and nothing is forwarded, passivate the session values.
              if (!mSessionBoundaryReached &&
                  !mPortletShowMode &&
                  (forwardUrl == null) &&
                  (OAPassivationUtils.getPassivationLevel() == 2) &&
                  mPageContext.isSessionTimeoutRecoveryEnabled())
              { 
                mPageContext.passivateSessionValues();
              }                            
            }

            if (forwardUrl != null)
            {
              OAJSPHelper.setRequestAttribute(request, "oracle.apps.fnd.framework.OARequestRedirectUrl", forwardUrl);
            }

            // The portlet flags are cleared here unless an error happened.
            if (mPortletShowMode)
            {
              if (!mPortletError)
              {
                OAPageContextImpl.setPortletMode(mSession, OAJSPHelper.getTransactionId(mRequest), false);
              }
              // else if mPortletError it would have been removed at error handler
            }
            
            if (mPortletEditMode)
            {
              if (!mPortletError)
              {
                OAPageContextImpl.setPortletEditMode(mSession, OAJSPHelper.getTransactionId(mRequest), false);
              }
            }

            // Reset this flag, so that the flag does not interfere with 
            // the error handling request.
            mPortletShowMode = false;
            mPortletEditMode = false;

            if (isLastPage(forwardUrl))
            {
              // Write out the buffered log.
              dumpLogBuffer(request, mSession, forwardUrl);
            }

            // Reset on every request so that client redirect detection works. 
            mClientRedirectIssued = false;
        
            // Invalidate the servlet session at the end of the method.
            if ((mPageContext != null) && poolMonitorPage)
            {
              // get the servlet session
              HttpSession session = mPageContext.getSession();

              if (session != null)
              {
                invalidateServletSession(session, false);
              }
            }

            if ((mPageContext != null) && doSessionInvalidationAtTheEnd)
            {
              HttpSession session = mPageContext.getSession();

              if (session != null)
              {
                invalidateServletSession(session, true);
              }
            }

            // Unregister the configuration now.
            if (mPageContext != null)
            {
              Configuration config = 
                Configuration.getConfiguration(mPageContext.getServletContext(),
                                               "OAConfig");
              if (config != null)
              {
                ((ConfigurationImpl)config).unregister();
              }

              // Call the page context resource cleanup as the last part of 
              // the release.
              mPageContext.finalizeRequest();
            }
        
            mPageCleanedup = true;
          } // if (!mPageCleanedup)
        }  // if (!mSevereErrorOnRequest) 
      }
      catch (Exception e)
      {
        finalizeException = e;
      }
      finally
      {
        try
        {
          handleExceptionInFinalizeRequest(finalizeException);
        }
        finally
        {
          // Clean up and release the cached thread local values.
          JBODefManager.setMDSContext(null);
          boolean formSubmittedToOA_jsp = false;
              
          if (forwardUrl != null)
          {
             formSubmittedToOA_jsp = forwardUrl.startsWith("OA.jsp");

             if (!formSubmittedToOA_jsp)
               formSubmittedToOA_jsp = forwardUrl.startsWith("/OA_HTML/OA.jsp");
          }
          if ((forwardUrl == null) ||
             !formSubmittedToOA_jsp)
          {
            OAServerDelegate.releaseCachedWebAppsContext(request);
            if (mAppsLoggingForBC4J)
            {
              OADiagnostics.setQuiet(true,null);
            }
          }
        }
      }
    }

    
    /** 
       * CENTRAL EXCEPTION HANDLING HERE.
       * Any of the pageSetup, prepareRender, render calls could have thrown an
       * exception, prepare the proper exception to be thrown and handle all 
       * the kinds of exceptions.
       */
      private void handleExceptionInFinalizeRequest(Exception sev) 
      {
        // Take the pending severe exception and reset it.
        Exception exception = mSevereException;
        mSevereException = null;
        
        if ((exception != null) || (sev != null))
        {
          // collect the data for the about page
          OAAboutUtils.collectAboutPageData(mPageContext);
          
          mSevereErrorOnRequest  = true;

          OAException se = 
            OAPageErrorHandler.prepareException( mPageContext,
                                                 mSession,
                                                 (exception != null ? 
                                                  exception : 
                                                  sev),
                                                 "finalizeRequest()");
          
          if (!mPartialPageRender)
          {
            throw se;
          }
          else
          {   
              try
              {
                forceRedirect(se);
              }
              catch (IOException e)
              {
                throw OAPageErrorHandler.prepareException( mPageContext,
                                                     mSession,
                                                     e,
                                                     "finalizeRequest()");               
              }
          }
      }

      if ((exception == null) && (sev == null))
      {
        if (mPageContext != null)
        {
          // save the page state to be tested later for backButton test.
          PageStateMgr          mgr = mPageContext.getPageStateMgr(false);
          if (mgr != null)
            mgr.putPageState(mPageContext, mPageContext.getPageState());
        }
      }
    }
    
      /**
       * Releases the application module and the root application module too.
       */
      private void performReleaseApplicationModules(String forwardUrl)
      {
        if (mPageContext.isPortal())
        {
          String portletRenderMode = mPageContext.getPortletRenderMode();
          // the root application module is released for render mode "1"
          if ( (portletRenderMode != null) &&
               ("1".equals(portletRenderMode)) )
          {
            mPageContext.releaseRootApplicationModule();
          }
        }

        releaseCachedAMsBeforeRedirect(forwardUrl);
         
        // The internal application module has to be released 
        // before performing a release on the root application module.
        mPageContext.performReleaseInternalApplicationModule();
          
        mPageContext.performReleaseRootApplicationModule();
      
        // Release all root application modules tied to this 
        // page context and clear the root AM tables.
        mPageContext.performReleaseAllRootApplicationModules();
      }


    /**
     * Creates the document header: the head bean, or the portlet style
     * sheet bean in portlet mode.
     */
    private UINode prepareDocumentHeader()
    {
        UINode webBean = null;

        boolean isSafariBrowser = mPageContext.isAgentSafari();

        if (OAPageContextImpl.isPortletMode(mSession,mPageContext.getTransactionId()))
        {
          // In portlet mode only the portlet style sheet bean is created.
          OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
          webBean = (OAPortletStyleSheetBean)factory.createWebBean(mPageContext, 
                                                   "PORTLET_STYLE_SHEET_BEAN");                    
        }
        else
        {
          OAHeadBean headBean = new OAHeadBean();
          webBean = headBean;
          
          // Disable phone format detection for safari browsers
          if (isSafariBrowser)
          {
            OAHTMLWebBean metaPhoneDetect = new OAHTMLWebBean("meta");

            metaPhoneDetect.setHTMLAttributeValue("name", "format-detection");
            metaPhoneDetect.setHTMLAttributeValue("content", "telephone=no");
            headBean.addIndexedChild(metaPhoneDetect);
          }

          // if a printable page is displayed, generate a refresh tag
          // with the current location so that on reload it comes back
          // to the regular page.
          if ((mPageContext.getRedirectUrlAfterPrintable() != null) && (mPrintablePage))
          {
            String value = mPageContext.getRedirectUrlAfterPrintable();
            
            OARawTextBean rawText = 
              (OARawTextBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext,        
                                     "RAW_TEXT");
                                     
            // Set this raw bean property value.
            rawText.setText("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0;" + "URL=" + 
            value + "\"" + ">");

            headBean.addIndexedChild(rawText);
          }  

          try
          {
            OAPageLayoutBean pageBean     = mPageContext.getPageLayoutBean();
            String           dasPageTitle = getHeaderLabel(pageBean);

            headBean.setTitle(dasPageTitle);
                        
            addCommonBeansAndJavaScript(headBean);
            
            // Add the script that opens a popup submitted in this request.
            addOpenPopupScript();
          }
          catch (Exception e)
          {
            throw OAPageErrorHandler.prepareException(mPageContext, mSession, e, "prepareDocumentHeader()");
          }
        }

        // Set the Content Security Policy when CSP is enabled.
        if (SecurityUtils.isCspEnabled(mPageContext.getRenderingContext()))
        {
          setContentSecurityPolicy();
        }

        return webBean;
    }      

    /**
    ** If a popup id was submitted, adds or updates the script bean that
    ** opens that popup on the page body.
    */    
    private void addOpenPopupScript()
    {
      OARenderingContext trc     = mPageContext.getRenderingContext();
      Object             popupId = trc.getProperty("oracle.apps.fnd.framework",
                                               "popupIdInSubmit");
      if (popupId != null)
      {
        String popupIdInSubmit = mPageContext.getParameter("source");

       if ((popupIdInSubmit == null) || ("").equals(popupIdInSubmit)) {

          popupIdInSubmit = mPageContext.getParameter("_FORM_SUBMIT_BUTTON");
        }

        OABodyBean     body       = (OABodyBean)mPageContext.getRootWebBean();
        OAPopupBean    popupBean  = (OAPopupBean)body.findChildRecursive(popupId.toString());
        OAWebBean      parentBean = null;
        OAWebBean      table = null;
        OAWebBean      tableParent = null; 
        Boolean isTableRow = false;
 
        if (popupBean != null)
        {
          parentBean = (OAWebBean)popupBean.getAttributeValue(trc, PARENT);
        }

        tableParent = (OAWebBean)(parentBean).getAttributeValue(trc, PARENT);
        if (!(tableParent instanceof OAWebBeanTable))
        {
          table = (OAWebBean)OAWebBeanUtils.findParentByType(tableParent, null, OAWebBeanTable.class);
        }

        // Without a table above, the parent of the popup's parent is used.
        if ( table == null )
            table = tableParent;

        if (table instanceof OAWebBeanTable)
        {
          isTableRow = new OAPopupHelper().popupInTableRow((OAWebBeanTable)table, popupBean);
        }

        if (isTableRow)
        {
          // For a popup in a table row the id carries the table name and row index.
          AttributeKey tnRaw = AttributeKey.getAttributeKey("tableNameRaw");
          int currRowIdx = Integer.parseInt(mPageContext.getParameter("evtSrcRowIdx"));
          Object tableName = table.getAttributeValue(tnRaw);

          popupIdInSubmit = tableName + ":" + popupIdInSubmit + ":" + currRowIdx;
        }

        // Check to see if there is already a pop up submit script bean
        OAScriptBean scriptBean = (OAScriptBean)body.findChildRecursive("popupScriptInSubmit");

        // If the bean is not present then create it and place it on the 
        // body bean content.
        if (scriptBean == null)
        {
          OAWebBeanFactory factory = mPageContext.getWebBeanFactory();
       
          scriptBean = (OAScriptBean)factory.createWebBean(mPageContext, 
                                                   "SCRIPT_BEAN",
                                                   null,
                                                   "popupScriptInSubmit");
          
          scriptBean.setID("popupScriptInSubmit");         
          scriptBean.setAttributeValue(TEXT_ATTR, new OABoundValuePopupScriptText(popupIdInSubmit));

          // add to the root bean.
          body.addIndexedChild(scriptBean);
        }
        else
        {
          scriptBean.setAttributeValue(TEXT_ATTR, new OABoundValuePopupScriptText(popupIdInSubmit));
        }
      }
    }
    
}
