package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.framework.laf.theme.ThemeUtils;
import oracle.apps.fnd.framework.webui.beans.OADocumentBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.PartialRootBean;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.collection.GestureMap;

/**
 * This bean works as a root container. It renders the root bean of the page.
 */
public class OAPageBean implements OAWebBeanConstants, FileConstants
{
  private OAWebBean           mRootWebBean;
  private OAPageContextImpl   mPageContext;

  private HttpSession         mSession;
  private HttpServletRequest  mRequest;
  private HttpServletResponse mResponse;

  private boolean             mSevereErrorOnRequest;
  private boolean             mSessionBoundaryReached;

  //Keep track of embedded-mode helper object so that only one instance exists per request
  private OAEmbeddedModeHelper mEmbeddedModeHelper;
  private String mEvent = null;
  private int mRequestMode = -1;

  private void validateOnSubmitForLOV()
  {
      // Run validate on submit for the rendered LOV inputs outside of tables.

    UINode[] nodes = OAWebBeanUtils.findAllRenderedBeansOfStyle(this.mRootWebBean,
                                                                 "LOV_TEXT");
     if (nodes != null)
     {
       for (int i = 0; i < nodes.length; i++)
        {
          OAMessageLovInputBean lovTextBean = (OAMessageLovInputBean) (nodes[i]);
          // LOV inputs inside a table are skipped here. An unvalidated input is also skipped.
          if (OAWebBeanUtils.findParentByType(lovTextBean, null, OAWebBeanTable.class)
                                               == null)
          {
            //If user chose the unvalidated option, then the value will be null.
            if (!lovTextBean.isUnvalidated())
   ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).validateOnSubmit(
                                    mPageContext, lovTextBean, null, null);
          }
        }
      }
  }
  /**
   * Walk the tree and process all the user input form data.
   */
  private void processFormData()
  {
    // Handle responsibility switcher event.
    if (mRequestMode!=2 &&
        mRequestMode!=1 &&
        mRequestMode!=3)
      mPageContext.getPageSecurity().handleResponsibilitySwitcherEvent();

    // The error count is taken before any form data is read so the finally block can tell whether
    // this pass added errors: equal counts allow processFormRequest, unequal counts block the
    // queued event.
    int errorCountBeforeFormData =
                            mPageContext.getPageErrorHandler().getTotalErrorCount();

    try
    {
      // This inner catch records the error and lets processing continue, so the dirty row cache is
      // still processed after a failure in form data.
      try
      {
        if (mPageContext.isLovEvent())
        {
          // The LOV event is handled here unless the page runs in 11.5.9
          // compatibility mode without MAC.
          if (!("11.5.9".equals(mPageContext.getCompatibilityMode())) ||
              mPageContext.isMACEnabled() ||
              mPageContext.isMACLiteEnabled())
           {
              LovUtils.getLovUtils().handleLovEventInPFD(mPageContext,
                                                         getCachedWebBean(mPageContext));
           }
         }
         else if ( !"lovPrepare".equals(mEvent) &&
                   !mPageContext.isServerUnvalidated() )
         {
            validateOnSubmitForLOV();
         }

         // Add the PPR targets for multi-select LOVs.
         LovUtils.getLovUtils().handleMultiSelectLovPPRTargets(mPageContext);

         // The root bean reads form data only after LOV handling and after the multi-select PPR
         // targets are added.
         mRootWebBean.processFormData(mPageContext);
      } catch(Exception ex)
      {
        mPageContext.getPageErrorHandler().processErrors(ex);
      }


      // A non-empty baseAppMod on the query string marks an 11i style LOV.

      String baseAppMod = null;
      // baseAppMod is read only when the raw query string names it, so a posted form field alone
      // does not select the LOV path. Only the first value counts, and an empty value counts as
      // absent.
      String oracleUixUrlParam = OAJSPHelper.getRealQueryString(mRequest);
      String[] baseAppModValues = null;
      if (oracleUixUrlParam != null &&
                              oracleUixUrlParam.indexOf("baseAppMod") != -1) {
      baseAppModValues = mRequest.getParameterValues("baseAppMod");
      }
      if (baseAppModValues != null)
      {
        baseAppMod = baseAppModValues[0];
      }
      boolean baseAppModNotNull = (baseAppMod == null || ("").equals(baseAppMod) ) ? false : true;

      if (!baseAppModNotNull)
      {
        mPageContext.getPageErrorHandler().processDirtyRowCachePage();
      }
      else
      {
        // This is 11 i style LOV. So calling the processDirtyRowCacheLov().
        mPageContext.getPageErrorHandler().processDirtyRowCacheLov();
      }

    }
    finally
    {
      // Collect the exceptions so far first and display them later when
      // creating the root.
      mPageContext.getPageErrorHandler().collectExceptions();

        // The queued-event marker is cleared on every pass and set to "N" again only below, when
        // this pass added errors.
        if ( mPageContext.getSessionValue("_processQueuedEvent") != null)
        {
          mPageContext.removeSessionValue("_processQueuedEvent");
        }

        int errorCountAfterFormData =
                              mPageContext.getPageErrorHandler().getTotalErrorCount();

        // Equal counts mean no new error was raised while reading form data, even if errors
        // already existed before.
        if (errorCountBeforeFormData == errorCountAfterFormData)
        {
          mPageContext.putSessionValue("_executeProcessFormRequest", "Y");
        }
        else
        {
          // this will prevent executing processFormRequest multiple times
          // in case of errors
          mPageContext.putSessionValue("_processQueuedEvent", "N");

          // Purge subtab index only in error
          String targetSti = mPageContext.getParameter("SUBTAB_ID");

          // The selected index to be purged is the one of the submitting page,
          // not the one holding focus.
          if ( (targetSti != null) &&
               (Integer.parseInt(mPageContext.getParameter("_OA_CURRENT_SUBTAB_INDEX")) !=
                Integer.parseInt(mPageContext.getParameter("_OA_SUB_TAB_INDEX"))) )
          {
            OASubTabLayoutBean subTab = (OASubTabLayoutBean)mPageContext.getPageLayoutBean().findChildRecursive(targetSti);
            ((OASubTabLayoutHelper) OASubTabLayoutBean.getHelper()).purgeSelectedIndex(mPageContext, subTab);
          }
        }
    } // End finally
  } // End processFormData()


  /* Call the processFormRequest() the root and handle exceptions that
   * were fired at the time of creating WebBean tree or posting data.
   */
  private void processFormRequest()
  {
    boolean bIsServerUnvalidated = mPageContext.isServerUnvalidated();
    int errorCountBeforeFormRequest = mPageContext.getPageErrorHandler().
                               getTotalErrorCount();

    // In case of pfr, the process form data is not re-executed, hence update
    // this to X.
    if ( "Y".equals(mPageContext.getSessionValue("_flexSkipExePFR")) )
    {
      // A "Y" flag is turned into "X" here, before the check below, so in the flex case the "Y"
      // test cannot pass and processFormRequest runs only when there are no errors or the server
      // is unvalidated.
      mPageContext.putSessionValue("_flexSkipExePFR","X");
      mPageContext.putSessionValue("_executeProcessFormRequest", "X");
    }

    //Processing the posted data if there is no page error.
    if ( (errorCountBeforeFormRequest == 0) || bIsServerUnvalidated ||
         ("Y".equals(mPageContext.getSessionValue("_executeProcessFormRequest"))) )
    {
      // determine if processFormRequest needs to be executed
      if (LovUtils.getLovUtils().isExecuteProcessFormRequest(mPageContext))
      {
        try
        {
          if (mPageContext.getSessionValue("_executeProcessFormRequest") != null)
          {
            // The flag is marked "X" as soon as it is used, so it does not let processFormRequest
            // run a second time. A missing key stays missing.
            mPageContext.putSessionValue("_executeProcessFormRequest", "X");
          }
          // Set the PPRPathMap needed for different child types for this pfr target
          if ( mPageContext.isPPRRequest() )
          {
            String target = mPageContext.getParameter("source");
            if ( target != null )
            {
              OAWebBean targetObj = mRootWebBean.findChildRecursive(target);
              String pprPathMap = null;
              if (targetObj != null)
              {
                pprPathMap = (String)targetObj.getAttributeValue("PPRPathMap");
              }
              if ( pprPathMap != null && !"".equals(pprPathMap) )
              {
                // We set the PPRPathMap in session variable with this root request
                // This value will be used by the child component to fetch their pprPathInfo
                mPageContext.putSessionValue("PPRPathMap", pprPathMap);
              }
              else
              {
                // Without a non-empty PPRPathMap on the target, the session value is removed so a
                // value left by an earlier request is not reused. If "source" is absent, the
                // session value is left unchanged.
                mPageContext.removeSessionValue("PPRPathMap");
              }
            }
          } // End PPR processing
          mRootWebBean.processFormRequest(mPageContext);

          mPageContext.getPageErrorHandler().collectExceptions();
        } catch(Exception ex)
        {
            mPageContext.getPageErrorHandler().processErrors(ex);
        }
      } // End LovUtils...
    } // End _executeProcessFormReq.

    // This is reached whether or not processFormRequest ran, so a "Y" never outlives this request.
    if (mPageContext.getSessionValue("_executeProcessFormRequest") != null)
    {
      mPageContext.putSessionValue("_executeProcessFormRequest", "X");
    }

    // Scripts for new features are added only for full, non-PPR requests on JTT pages.
    if ( !mPageContext.isPPRRequest() && (mRequest.getAttribute("isJTTPage") != null) )
    {
      // don't do this for PPR
      addJavascriptForNewFeatures(false);
    }

    // Pass the ieEdgeModeEnabled value of the root bean of JTT pages on to the request.
    if ( mRequest.getAttribute("isJTTPage") != null &&
         this.mRootWebBean.getAttributeValue("ieEdgeModeEnabled") != null)
    {
      mRequest.setAttribute("ieEdgeModeEnabled",this.mRootWebBean.getAttributeValue("ieEdgeModeEnabled"));
    }
    else
    {
      mRequest.removeAttribute("ieEdgeModeEnabled");
    }

  } // End processFormRequest

  public OAPageLayoutBean getPageLayoutBean()
  {
    return mPageContext.getPageLayoutBean();
  }

  //--------------------------------------------------------------------------
  /**
   * Returns the OAPageContext for the current page.
   */
  public OAPageContext getOAPageContext()
  {
    return mPageContext;
  }

  public OAEmbeddedModeHelper getEmbeddedModeHelper()
  {
    // Returns null whenever embedded mode is not "Y", even if a helper was created earlier.
    // Otherwise one helper is created lazily and reused for this page bean.
    if (!"Y".equals(mPageContext.getEmbeddedMode()))
    {
      return null;
    }
    else if (mEmbeddedModeHelper == null)
    {
      mEmbeddedModeHelper = new OAEmbeddedModeHelper(this, mPageContext);
    }

    return mEmbeddedModeHelper;
  }

  /**
   * Render the document.
   */
  public void renderDocument()
  {
    renderDocument(false);
  }

  /**
   * render the body of the document
   */
  public void renderBody()
  {
    renderDocument(true);
  }

  private void renderDocument(boolean bodyOnly)
  {
    // A navigate form submission whose response is already committed.
    boolean connectionTimedOut = (mResponse != null) &&
                                 (mPageContext != null) &&
                                 (mResponse.isCommitted()) &&
                                 ("navigate".equals(mEvent)) &&
                                 (mPageContext.isFormSubmission());

    // Don't render after a session boundary or a severe error.
    if (mSessionBoundaryReached || mSevereErrorOnRequest ||
        mPageContext == null || connectionTimedOut
       )
    {
      return;
    }

    if (mPageContext.isDocumentRendered() ||
        mPageContext.getHtmlOutputListener() != null) {

      // The start time is taken only in developer mode; the finally block reads it only in the
      // same mode.
      long before = 0;
      if (mPageContext.isDeveloperMode())
      {
        before = System.currentTimeMillis();
      }

      mPageContext.getMDSContext();

      // Returning here comes before the try block, so the preview theme is not deleted in this
      // mode.
      if (mRequestMode == 3)
         return;

      OAPageLayoutBean layoutBean = mPageContext.getPageLayoutBean();
        String renderType = null;
        if (layoutBean != null)
        {
          OAWebBeanMetaData metaData = (OAWebBeanMetaData) layoutBean.getAttributeValue(META_DATA_CACHE_ATTR);
          renderType = "METADATA_SOURCE - AK";
          if (metaData != null)
          {
            if(metaData.isJRADInstance())
                renderType = "METADATA_SOURCE - JRAD";
          }
        }
        // Register the self secured non-bean parameters of the root bean
        // with the MAC list of the current page.
        OAWebBean rootWebBean = mPageContext.getRootWebBean();
        if (rootWebBean != null)
        {
          Hashtable hashtable = (Hashtable)rootWebBean.getAttributeValue("SELF_SECURED_NON_BEAN_PARAMS");
          if ((hashtable != null) && (hashtable.size() > 0))
          {
            Enumeration elements = hashtable.keys();
            // Only the keys of the table are registered; the values are ignored.
            while ((elements != null) && elements.hasMoreElements())
            {
              String element = (String)elements.nextElement();
              mPageContext.getCurrentPageMACList().addSelfSecuredElement(element);
            }
          }
        }
        // Keep the multi choice elements form value in the page up to date.
          if (rootWebBean != null)
        {
          HashMap hashMap = (HashMap) rootWebBean.getAttributeValue(mPageContext.getRenderingContext(), MULTI_CHOICE_ELEMENTS_IN_PG_TRACKER);
            if (hashMap!= null && hashMap.size()> 0)
         {
          boolean multiElementsFlag = false;
          if (hashMap.size() >= 2)
            {
              multiElementsFlag = true;
            }
            Iterator iterator = hashMap.keySet().iterator();
          // Only the first key is examined, and HashMap iteration order is not defined. With two
          // or more entries, or when the key is the page-level field name itself, the field goes
          // on the page layout (or the root bean if there is none) instead of on the named bean.
          if (iterator.hasNext())
            {
              String UINodeName = (String) iterator.next();
              String STISelectedIdValue = (String) hashMap.get(UINodeName);
          if (!"multiChoiceElementsInPGFV".equals(UINodeName) && multiElementsFlag==false)
            {
              OAWebBean webBean = rootWebBean.findIndexedChildRecursive(UINodeName);
                if (webBean != null)
                {
                  OAFormValueBean formValueBean = (OAFormValueBean) webBean.findChildRecursive("multiChoiceElementsInPGFV");
                  // An existing hidden field is reused and only its value updated, so each
                  // container holds at most one.
                  if(formValueBean == null)
              {
                OAFormValueBean multiChoiceFormValueBean = new OAFormValueBean();
                multiChoiceFormValueBean.setUINodeName("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setID("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setName("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setValue(STISelectedIdValue);
                    webBean.addIndexedChild(multiChoiceFormValueBean);
            }else
              {
                    formValueBean.setValue(STISelectedIdValue);
                  }
                // The bean holding the field is added as a partial target so its new value reaches
                // the client on a PPR response.
                OAPartialPageRenderUtils.addPartialTargets(mPageContext, new String[] {webBean.getUINodeName()});
                }
            }
            else
            {
              OAFormValueBean formValueBean = null;
                    if (mPageContext.getPageLayoutBean() != null)
                    {
                Object object = mPageContext.getPageLayoutBean().findChildRecursive("multiChoiceElementsInPGFV");
                      formValueBean = (OAFormValueBean) object;
                    }
                    if (formValueBean == null)
                    {
                Object object = mPageContext.getRootWebBean().findChildRecursive("multiChoiceElementsInPGFV");
                      formValueBean = (OAFormValueBean) object;
                    }
                if(formValueBean == null)
            {
                OAFormValueBean multiChoiceFormValueBean = new OAFormValueBean();
                multiChoiceFormValueBean.setUINodeName("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setID("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setName("multiChoiceElementsInPGFV");
                multiChoiceFormValueBean.setValue(STISelectedIdValue);
                    if (mPageContext.getPageLayoutBean() != null) {
                      mPageContext.getPageLayoutBean().addIndexedChild(multiChoiceFormValueBean);
                }
                    else
                    {
                mPageContext.getRootWebBean().addIndexedChild(multiChoiceFormValueBean);
                    }
            }
            else
              {
                    formValueBean.setValue(STISelectedIdValue);
                  }
                  if (mPageContext.getPageLayoutBean() != null) {
                OAPartialPageRenderUtils.addPartialTargets(mPageContext, new String[] {mPageContext.getPageLayoutBean().getUINodeName()});
                }
                  }
                    }
            }
        }

      // support touch gestures for tablet devices ( i.e. attach the
      // gestures on the page layout )
      // we are only interested on attaching gestures to NAVIGATION_BAR
      // style for now
      if (AgentUtils.isTouchDevice(mPageContext) &&
          !"FALSE".equalsIgnoreCase(mPageContext.getProfile("FND_TOUCH_GESTURES_ENABLED")) )
      {
         String attachTrainGestures = mPageContext.getParameter("ATTACH_TRAIN_GESTURES");

         if ( (attachTrainGestures != null) &&
              (attachTrainGestures.equalsIgnoreCase("true")) )
         {
            OAPageLayoutBean pgLayout = mPageContext.getPageLayoutBean();
            if (pgLayout != null)
            {
              OAPageButtonBarBean oaPageButtons = (OAPageButtonBarBean)pgLayout.getPageButtons();

              if (oaPageButtons != null)
              {
                // gestures are supported only for NAVIGATION_BAR style at the moment
                UINode[] navBarToProcess = OAWebBeanUtils.findAllRenderedBeansOfStyle(oaPageButtons, "NAVIGATION_BAR");

                // previous and next are used as extNames for
                // swipe right and swipe left respectively

                if ( (navBarToProcess != null) && (navBarToProcess.length == 1) )
                {
                  OANavigationBarBean navBarBean = (OANavigationBarBean)navBarToProcess[0];
                  pgLayout.getGestureMap().addGesture(GestureMap.Gestures.SWIPE_RIGHT, navBarBean, "previous");
                  pgLayout.getGestureMap().addGesture(GestureMap.Gestures.SWIPE_LEFT, navBarBean, "next");

                  // populate the reverse map explicitly
                  OAWebBeanUtils.populateReverseGestureMap(pgLayout);
                }
              }
            }
         }
      }

      try
      {
        UINode body = this.prepareDocumentBody(bodyOnly);

        mPageContext.getPageSecurity().addResponsibilitySwitcherBeanAndMesg();

        addHiddenIFrame();

        // The layout modes are exclusive and checked in this order. eccPopupMode applies the
        // PLNHNF conversion only when OAPLRS names none of the three modes.
        String layoutMode = mPageContext.getParameter("OAPLRS");
        if ("PLHO".equals(layoutMode))
        {
          this.convPL2PHL(mPageContext.getRenderingContext());
        }
        else if ("PLNH".equals(layoutMode))
        {
          this.convPL2NH(mPageContext.getRenderingContext(), body);
        }
        else if ("PLNHNF".equals(layoutMode))
        {
          this.convPL2NHNFL(mPageContext.getRenderingContext(), body);
        }
        else if ("Y".equals(mPageContext.getParameter("eccPopupMode")))
        {
          this.convPL2NHNFL(mPageContext.getRenderingContext(), body);
        }
        UINode output = null;

        if (bodyOnly)
        {
          output = body;
        }
        else
        {
          OADocumentBean document = new OADocumentBean();

          // Set the ieEdgeModeEnabled property into the rendering configuration
          // so that it can be picked up in the rendering phase.
          Boolean ieEdgeModeEnabled = Boolean.valueOf("TRUE".equalsIgnoreCase(mPageContext.getProfile("FND_ENABLE_IE11_EDGE_MODE")));
          ((ConfigurationImpl)this.mPageContext.getRenderingContext().getConfiguration()).
                                                  putProperty("ieEdgeModeEnabled", ieEdgeModeEnabled);

          UINode metaContainer = this.prepareDocumentHeader();

          document.setMetaContainer(metaContainer);
          output = document;
          document.addIndexedChild(body);
        }

      if(mPageContext.isDeveloperMode()) {
        OAPassivationClientUtils.registerPassivationFieldException(mPageContext);
        // Developer exceptions are collected before displayErrors below, so they are shown on this
        // page.
        registerDeveloperExceptions();
        // Collect exceptions
        mPageContext.getPageErrorHandler().collectExceptions();
      }

        // Display all the exceptions and info messages that have been
        // fired till now.
        mPageContext.getPageErrorHandler().displayErrors();

        // In embedded mode the page layout is stripped and the body is wrapped in a partial-root
        // form. This replaces output even on the full-document path, so the document bean built
        // above is not rendered.
        if ("Y".equals(mPageContext.getEmbeddedMode()))
        {
          // If we intend to render the style sheet, render it first.
          if ("Y".equals(mPageContext.getEModeUseStyleSheetFlag()))
          {
            StyleSheetBean styleSheetBean = StyleSheetBean.sharedInstance();
            styleSheetBean.render(mPageContext.getRenderingContext());
          }

          body = this.removePageLayout(body);
          output = this.addTransientPartialRoot(body);
        } //end if for embedded mode

        //This api will check if its a paramPopupEventSubmit
        checkParamPopupSubmit();

        // For body-only output each child is rendered on its own and the container itself is not
        // rendered.
        if (bodyOnly)
        {
          int count = output.getIndexedChildCount();
          for (int i=0; i < count; i++)
          {
            this.render(output.getIndexedChild(i));
          }

        }
        else
        {
          this.render(output);
        }

        // Save the security token.
        mPageContext.getPageSecurity().savePageSecurityContext();

        mPageContext.invokeHtmlOutputListener();
      } catch(Exception ex)
      {
        throw OAPageErrorHandler.prepareException(mPageContext,
                                        mSession, ex,  "renderDocument(boolean)");
      } finally
      {
        if(mPageContext.isDeveloperMode())
        {
          String regionCode = OAPageContextImpl.getUrlParameter(mRequest, "akRegionCode");
          // The region is looked up from akRegionCode, then page, then region; a blank value
          // counts as missing.
          if (regionCode == null || "".equals(regionCode.trim()))
          {
            regionCode = OAPageContextImpl.getUrlParameter(mRequest, "page");
            if (regionCode == null || "".equals(regionCode.trim()))
            {
              regionCode = OAPageContextImpl.getUrlParameter(mRequest, "region");
            }
          }

          JRAD2AKMapper.getInstance().print(mPageContext, "JRAD_PERF : "+regionCode+" - renderDocument : "+(System.currentTimeMillis()-before)+"ms");
        }
        ThemeUtils.deletePreviewTheme(mPageContext);
      }
    }
  }

  /**
   * Moves the children of output under a new PartialRootBean and returns a FORM bean wrapping that
   * root. First-click and block-on-submit settings are copied from the root web bean only when it
   * sets them.
   */
  private UINode addTransientPartialRoot(UINode output)
  {
    PartialRootBean rootBean = new PartialRootBean();
    // move the indexedChildren
    int noOfIndexedChildren = output.getIndexedChildCount(null);
    for (int i = 0; i < noOfIndexedChildren; i ++)
    {
      rootBean.addIndexedChild(output.getIndexedChild(null, i));   // this changes the old node as well.
    }

    // move the namedChildren
    Enumeration namedChildNames = output.getChildNames(null);
    if (null!= namedChildNames)
    {
      while(namedChildNames.hasMoreElements())
      {
        String childName = (String)namedChildNames.nextElement();
        rootBean.setNamedChild(childName, output.getNamedChild(null, childName)); // this changes the old node as well.
      }
    }


    //  add form element, so that focus and other onload functions work.
    OAFlowLayoutBean formBean = (OAFlowLayoutBean)mPageContext.getWebBeanFactory().createWebBean(mPageContext, "FORM");
    formBean.addIndexedChild(rootBean);

    // Attach the first click information to the PartialRootBean.
    UINode rootNode = mPageContext.getRootWebBean();
    if (null != rootNode)
    {
      Object firstClickAttr = rootNode.getAttributeValue(mPageContext.getRenderingContext(),
        OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR);
      if (null != firstClickAttr)
      {
        rootBean.setAttributeValue(OAWebBeanConstants.FIRST_CLICK_PASSED_ATTR, firstClickAttr);
      }
      // do the same with the block on every submit attribute
      Object blockEveryTimBoolean = rootNode.getAttributeValue(mPageContext.getRenderingContext(),
        OAWebBeanConstants.BLOCK_ON_EVERY_SUBMIT_ATTR);

      if (null != blockEveryTimBoolean)
      {
        rootBean.setAttributeValue(OAWebBeanConstants.BLOCK_ON_EVERY_SUBMIT_ATTR, blockEveryTimBoolean);
      }
    }

    return formBean;
  }

  private boolean isDumpUIXTree()
  {
    boolean bDumpUIXTree = false;
    int oaLoggingLevel = mPageContext.getLogLevel();

    // if afLog is enabled and module is named as "DUMP_UIX_TREE" then dump the uix tree.
    if (oaLoggingLevel >= 1 &&
        oaLoggingLevel <= 6 &&
        "DUMP_UIX_TREE".equals(mPageContext.getProfile("AFLOG_MODULE")))
    {
      return true;
    }
    // otherwise dump the uix tree only if the OADumpUIXTree cookie is set to 1.
    else
    {
      String dumpUIXTree = OAJSPHelper.getValueFromCookie("OADumpUIXTree", mRequest.getCookies());
      if ("1".equals(dumpUIXTree))
      {
        return true;
      }
    }
    return false;
  }

}
