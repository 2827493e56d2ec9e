package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OASessionCookie;
import oracle.apps.fnd.framework.OASessionCookieHelper;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.AndBoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.data.bind.IfBoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.data.bind.NotBoundValue;
import oracle.cabo.ui.data.bind.OrBoundValue;
import oracle.jbo.AttributeDef;

public class OAPageBean implements OAWebBeanConstants,FileConstants
{
  private OAWebBean         mRootWebBean;

  private OAPageContextImpl mPageContext;

  /** HTTP session.  */
  private HttpSession                mSession;

  /** Current request.  */
  private HttpServletRequest         mRequest;

  /** Current response.  */
  private HttpServletResponse        mResponse;

 /**
  * If a FormBean contains any descendant fields that are partially or
  * fully enabled, then add hidden versions if those fields are disabled.
  * <p>Also add in hidden PK fields for form elements inside a form but
  * outside a table.
  */
  protected static void addHiddenPKFields(OAPageContext pageContext,
    UINode element, FormBean enclosingForm, OAWebBeanTable enclosingTable)
  {
    // Identity test: only a literal Boolean.FALSE skips the subtree; a bound rendered value is
    // still walked.
    if (element.getAttributeValue(null, RENDERED_ATTR)
        == Boolean.FALSE)
    {
      return;
    }
    OAWebBean pageLayoutWebBean = (OAWebBean) element;
    // A page layout under rich personalization skips its whole subtree.
    if (pageLayoutWebBean instanceof OAPageLayoutBean &&
        Boolean.TRUE.equals(pageLayoutWebBean.
                getAttributeValue(RICH_PERZ_ATTR)))
    {
      return;
    }
    boolean isFormElement = element instanceof OAWebBeanFormElement;
    // OAFormValueBeans are excluded, so the hidden beans added below never get hidden copies of
    // themselves.
    if (isFormElement && !(element instanceof OAFormValueBean))
    {
      OAWebBeanFormElement formElement =(OAWebBeanFormElement)element;
      AttributeMap attrMap = ((BaseMutableUINode)formElement).getAttributeMap();
      Object disabledValue = attrMap.getAttribute(
                               null, DISABLED_ATTR);
      Object readOnlyValue = attrMap.getAttribute(
                               null, READ_ONLY_ATTR);
      Boolean hiddenBeanAdded = (Boolean) formElement.getAttributeValue(
                        null,
                        DISABLED_FIELD_HIDDEN_FV_ADDED);
      // A field qualifies when disabled or read-only is TRUE or bound (it may only resolve at
      // render time) and it has not been marked yet. Checkboxes always qualify, whether or not
      // they are already marked.
      if (
        ((disabledValue instanceof BoundValue || Boolean.TRUE.equals(disabledValue) ||
          readOnlyValue   instanceof BoundValue || Boolean.TRUE.equals(readOnlyValue))
          &&
          (hiddenBeanAdded == null || Boolean.FALSE.equals(hiddenBeanAdded)))
        || (pageLayoutWebBean instanceof OAWebBeanCheckBox)
        )
      {
         MutableUINode parentNode     = (MutableUINode)formElement.
                                          getAttributeValue(PARENT);
         OAFormValueBean hiddenBean = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(
                                          pageContext, "HIDDEN");
         // The field is marked before the hidden bean is added, so a later pass over the same
         // field skips it.
         formElement.setAttributeValue(DISABLED_FIELD_HIDDEN_FV_ADDED,
                                       Boolean.TRUE);
         // Under a message component layout or a switcher, the hidden bean goes to the
         // grandparent, not to that container.
         if (parentNode instanceof OAMessageComponentLayoutBean ||
             parentNode instanceof OASwitcherBean)
         {
           ((MutableUINode)((OAWebBean)parentNode).
            getAttributeValue(PARENT)).addIndexedChild(hiddenBean);
         }
         else
         {
           parentNode.addIndexedChild(hiddenBean);
         }
         // Name, node name and id are bound to the field's own values with a "_hdfp" prefix, e.g.
         // a field named "Amount" gives "_hdfpAmount". Because they are bound, a later rename of
         // the field carries through.
         hiddenBean.setAttributeValue(NAME_ATTR,
            new ConcatBoundValue(
              new BoundValue[]{new FixedBoundValue("_hdfp"),
                               new NodeAttributeBoundValue(formElement,
                                     NAME_ATTR)}));
         hiddenBean.setAttributeValue(UI_NODE_NAME,
            new ConcatBoundValue(
              new BoundValue[]{new FixedBoundValue("_hdfp"),
                               new NodeAttributeBoundValue(formElement,
                                    NAME_ATTR)}));
         hiddenBean.setAttributeValue(ID_ATTR,
            new ConcatBoundValue(
              new BoundValue[]{new FixedBoundValue("_hdfp"),
                               new NodeAttributeBoundValue(formElement,
                                   ID_ATTR)}));
         if (!(pageLayoutWebBean instanceof OAWebBeanCheckBox))
         {
           // True only when the field is rendered and neither disabled nor read-only, that is,
           // when the real field is live.
           AndBoundValue checkboxRenderBV = new AndBoundValue(
             new NotBoundValue(
              new OrBoundValue(
                new NodeAttributeBoundValue(formElement, DISABLED_ATTR),
                new NodeAttributeBoundValue(formElement, READ_ONLY_ATTR))),
              new NodeAttributeBoundValue(formElement, RENDERED_ATTR));

           // The hidden bean is disabled while the real field is live; a disabled HTML input is
           // not submitted, so only one value is posted.
           hiddenBean.setAttributeValue(DISABLED_ATTR, checkboxRenderBV);
           if ((parentNode instanceof OAWebBeanTable) == false)
           {
             // Inside a table the rendered flag is left alone; elsewhere the hidden bean renders
             // only while the real field is not live.
             hiddenBean.setAttributeValue(RENDERED_ATTR,
                                          new NotBoundValue(checkboxRenderBV));
           }
         }
         else
         {
           // A checkbox's hidden bean renders whenever the checkbox does. Bound disabled and
           // rendered values are copied into the PPR map so a partial refresh can update the
           // hidden bean.
           hiddenBean.setAttributeValue(RENDERED_ATTR,
               new NodeAttributeBoundValue(formElement, RENDERED_ATTR));
           Object renderedValue = attrMap.getAttribute(
                                null, RENDERED_ATTR);
           if (disabledValue instanceof BoundValue )
           {
             hiddenBean.populatePPRMap(DISABLED_ATTR, attrMap.getAttribute(
                   pageContext.getRenderingContext(), DISABLED_ATTR));
           }
           if (renderedValue instanceof BoundValue )
           {
             hiddenBean.populatePPRMap(RENDERED_ATTR, attrMap.getAttribute(
                   pageContext.getRenderingContext(), RENDERED_ATTR));
           }
         }

         // The hidden value tells whether the field it represents is
         // disabled or read only:
         hiddenBean.setValueBinding(
            new IfBoundValue(
              new OrBoundValue(
                new NodeAttributeBoundValue(formElement, DISABLED_ATTR),
                new NodeAttributeBoundValue(formElement, READ_ONLY_ATTR)),
                  "_oa_dis",
                  "_oa_ena"));
      }
    }
    // PK fields go on the enclosing form only for form elements outside any table. A FormBean or
    // table found here becomes the enclosing form or table for the whole subtree below it.
    if ((isFormElement) && (enclosingForm != null) && (enclosingTable == null) )
    {
      OAWebBeanFormElement formElement = (OAWebBeanFormElement) element;
      createAndAddHiddenPKFields(pageContext,
                                 (OAWebBean)enclosingForm, formElement);
    }
    else if (element instanceof FormBean)
    {
      enclosingForm = (FormBean) element;
    }
    else if (element instanceof OAWebBeanTable)
    {
      enclosingTable = (OAWebBeanTable) element;
      // The table selection is not an indexed or named child, so it is walked here on its own.
      UINode tableSelection = enclosingTable.getTableSelection();
      if (tableSelection != null)
      {
        addHiddenPKFields(pageContext, tableSelection, enclosingForm,
                          enclosingTable);
      }
    }
    // The count is read again after each child because processing a child can add hidden beans to
    // this element; re-reading lets those new children be visited too, and as OAFormValueBeans
    // they get no hidden copy of their own.
    int indexedCount = element.getIndexedChildCount(
                         null);
    for (int i = 0; i < indexedCount; i++)
    {
      UINode webBean = element.
                       getIndexedChild(null, i);
      // A null child ends the whole call, so later indexed children and all named children of this
      // element are skipped.
      if (webBean == null)
      {
        return;
      }
      if (webBean instanceof OAWebBean)
      {
        addHiddenPKFields(pageContext, webBean, enclosingForm,
                          enclosingTable);
        indexedCount = element.getIndexedChildCount(
                         null);
      }
    }
    Enumeration names = element.getChildNames(null);
    if (names != null)
    {
      while (names.hasMoreElements())
      {
        String name = (String) names.nextElement();
        if (name == null)
        {
          continue;
        }
        UINode webBean = element.getNamedChild(
                                     null, name);
        if (webBean != null)
        {
          if (webBean instanceof OAWebBean)
          {
            addHiddenPKFields(pageContext, webBean, enclosingForm,
                              enclosingTable);
          }
        }
      }
    }
  }


  // Restart if the posted AM transaction id does not match the current one
  private void validateFormApplicationModule()
  {
    // Runs only when the id field is posted; a mismatch, including no stored counter, redirects to
    // the restart page.
    String  amTransactionIdCheckFlag =
           mPageContext.getParameter("_AM_TX_ID_FIELD");
    if (amTransactionIdCheckFlag != null)
    {
      String mAmTransactionId =
              (String)mPageContext.getTransactionValue("_AM_TX_ID_COUNTER");
      if (!amTransactionIdCheckFlag.equals(mAmTransactionId))
      {
        mPageContext.redirectImmediately("OA.jsp?akRegionCode=ICXREQUIRESRESTART&akRegionApplicationId=178");
      }
    }
  }


  /**
   * Static, so these values are shared by all requests; a size given once stays in force for later
   * requests.
   */
  static int  mDictionaryTypeInt;
  static int  mDictionarySize;

  private void setDictionaryInfo()
  {
    if (mDictionarySize == 0)
      mDictionarySize = 50;

    if (mDictionaryTypeInt == 0)
      mDictionaryTypeInt = 1;

    String  dictTestSize = mPageContext.getParameter("_DictionaryTest_Size");

    // A non-numeric size throws NumberFormatException.
    if ((dictTestSize != null) && !dictTestSize.equals(""))
      mDictionarySize = java.lang.Integer.parseInt(dictTestSize);
  }


  /**
   * Indicates whether releasing cached application modules is skipped
   * while the session is marked as an internal LSR redirect.
   * Enabled unless the system property BYPASS_RELEASED_AM_LSR_INTERNAL
   * is "N".
   */
  private static boolean bypassAMRelease_LSR =
    !("N".equals(System.getProperty("BYPASS_RELEASED_AM_LSR_INTERNAL")));


  static void releaseCachedApplicationModules(
   HttpSession session,
   HttpServletRequest  request,
   HttpServletResponse response,
   OAPageContext context,
   int flag,
   String lovName
  )
  {
    // An internal LSR redirect leaves every cached AM in place while the bypass is on.
    if (bypassAMRelease_LSR)
    {
      if (
        Boolean.TRUE.equals(session.getValue("LSR_INTERNAL_REDIRECT")))
      {
        return;
      }
    }

    String mAppId = OAJSPApplicationRegistry.getTabId(request);
    // Cached Application Modules
    OAApplicationModuleCache mAppModuleCache = OAPageContextImpl.getApplicationModuleCache(session, request);
    Hashtable mAmEntries = null;
    if (mAppModuleCache != null)
         mAmEntries = mAppModuleCache.getApplicationModuleEntries(session, request, response);

    if (mAmEntries != null)
    {
      // Flag modes: 1 releases only the current entry; 2 releases all but it; 5 is 2 without
      // release listeners; 3 releases all; 4 is 3 without listeners. Any other value releases
      // nothing but still resets the context's AM references.
      boolean releaseSame = (flag == 1)?true:false;
      boolean allExceptSame = (flag == 2)?true:false;
      boolean allExceptSameNoListener = (flag == 5)?true:false;

      boolean clearAll = (flag == 3)?true:false;
      boolean clearAllNoListener = (flag == 4)?true:false;

      String txnId = OAJSPHelper.getTransactionId(request);
      boolean pmActive = OAPageContextImpl.isPortletMode(session, txnId);
      String rgnAppId = (String)
        OAHttpSessionCookieImpl.getApplicationId(pmActive, txnId, lovName, mAppId);

      Enumeration amKeys = null;
      String  entryKey = null;
      OASessionCookie currentCookie = null;

      // ********************************************************
      // Release only the "rgnAppId" (TXN_ID.appId) entry:
      // ********************************************************
       if (releaseSame)
       {
         if ((currentCookie =
           (OASessionCookie) mAmEntries.get(rgnAppId)) !=  null)
         {
          // Now execute logic to possibly release the Root App Module:

           boolean releaseRoot = false;

          // AM Release Listener Hashtable.
          Hashtable amReleaseListenerModuleHashtable =
                (Hashtable)OAPageContextImpl.getSessionValueRaw(
                   session, "OA_RELEASE_LISTENER_HASHTABLE");
           OAReleaseListener listener = null;

           if (amReleaseListenerModuleHashtable != null &&
             (listener = (OAReleaseListener)
                    amReleaseListenerModuleHashtable.get(rgnAppId)) != null)
           {
             // Listener found, now check if the AM should be released:
             if (listener.isReleaseAllowed(context))
             {
               releaseRoot = true;
             }
           }
           else // no listener registered, so unconditionally release AM
           {
              releaseRoot = true;
           }

           if (releaseRoot)
           {
               // A reserved AM is released; an unreserved one is reset, which always drops its
               // cache entry.
               if (currentCookie.isApplicationModuleReserved())
                 releaseRootApplicationModule(currentCookie, session, request);
               else
                 resetRootApplicationModule(currentCookie, session, request);
           }
         }
       }
       else if (allExceptSame || allExceptSameNoListener ||
                clearAll || clearAllNoListener)
       {
         // ********************************************************
         // Iterate through all the keys; the "no listener" modes
         // release without consulting release listeners:
         // ********************************************************
          // AM Release Listener Hashtable.
          Hashtable amReleaseListenerModuleHashtable  =
              (!allExceptSameNoListener && !clearAllNoListener)?
                (Hashtable)OAPageContextImpl.getSessionValueRaw(session,
                  "OA_RELEASE_LISTENER_HASHTABLE") :null;
          OAReleaseListener listener = null;
          boolean releaseRoot = true;
          for (amKeys = mAmEntries.keys();amKeys.hasMoreElements();)
          {
            entryKey = (String)amKeys.nextElement();

             // Keys are normalized the same way as rgnAppId, so the comparison below and the
             // lookup both use the normalized key.
             entryKey =
              (String) OAHttpSessionCookieImpl.getApplicationId(pmActive, txnId,
                entryKey, mAppId);

            // The "all except same" modes keep the "same"
            // (TXN_ID.appId) entry.
            boolean modifyType = ((allExceptSame || allExceptSameNoListener) && entryKey.equals(rgnAppId));
            if (!modifyType)
            {
              if ((currentCookie =
                (OASessionCookie) mAmEntries.get(entryKey)) !=  null)
              {
                // Reset for every entry, so a refusal by one listener does not carry over to the
                // next entry.
                releaseRoot = true;
                if (amReleaseListenerModuleHashtable != null &&
                        (listener =(OAReleaseListener)
                          amReleaseListenerModuleHashtable.get(entryKey)) != null)
                {
                  // Listener found, now check if the AM should be released:
                  if (listener.isReleaseAllowed(context) == false)
                    releaseRoot = false;
                } // else no listener registered, so unconditionally release AM

                if (releaseRoot == true)
                {
                  if (currentCookie.isApplicationModuleReserved())
                    releaseRootApplicationModule(currentCookie, session, request);
                  else
                    resetRootApplicationModule(currentCookie, session, request);
                }
              }
            }
          }
       }
      // Runs after any mode, including ones that released nothing.
      if (context != null)
        ((OAPageContextImpl)context).resetApplicationModuleReferencesAfterRelease();
    }
  }


  static void releaseRootApplicationModule(
    OASessionCookie cookie, HttpSession session, HttpServletRequest request)
  {
    releaseRootApplicationModule(cookie, session, request, true, false);
  }


  static void releaseRootApplicationModule(
    OASessionCookie cookie, HttpSession session, HttpServletRequest request,
    boolean releaseRootFlag, boolean failoverDisabled)
  {
    // The LSR bypass applies only when one of the two flags is set; with both false the release
    // goes ahead.
    if (bypassAMRelease_LSR &&
      (releaseRootFlag || failoverDisabled)
       )
    {
      if (Boolean.TRUE.equals(session.getValue("LSR_INTERNAL_REDIRECT")))
         return;
    }
    OAApplicationModuleCache mAppModuleCache =
       OAPageContextImpl.getApplicationModuleCache(session, request);
    // Cached Application Modules
    if (mAppModuleCache != null)
    {
      String amKey = (String) cookie.getApplicationId();
      // An unknown key is ignored without error.
      if (mAppModuleCache.containsApplicationModuleKey(amKey) == true)
      {
          try
          {
            cookie.releaseApplicationModule(
              OASessionCookieHelper.getReleaseFlag(
                releaseRootFlag, failoverDisabled));
          }
          catch (Exception exp)
          {
            // The entry is dropped before rethrowing, so a failed release never stays in the
            // cache.
            mAppModuleCache.removeApplicationModuleEntry(amKey);
            throw OAException.wrapperException(exp);
          }
          // On success the entry stays cached unless the root is released with failover enabled.
          if (releaseRootFlag && !failoverDisabled)
          {
            mAppModuleCache.removeApplicationModuleEntry(amKey);
          }
      } // end if "false", then just ignore instead
    }
  }


   static void resetRootApplicationModule(OASessionCookie cookie,
                                            HttpSession session,
                                            HttpServletRequest request)
  {
     OAApplicationModuleCache mAppModuleCache =
        OAPageContextImpl.getApplicationModuleCache(session, request);
    // Cached Application Modules
    if (mAppModuleCache != null)
    {
      String amKey = (String) cookie.getApplicationId();
      if (mAppModuleCache.containsApplicationModuleKey(amKey) == true)
      {
        try
        {
           cookie.resetState();
        }
        finally
        {
          // The entry is dropped even if resetState throws.
          mAppModuleCache.removeApplicationModuleEntry(amKey);
        }
      } // end if "false", then just ignore instead
    }
  }


  private void releaseCachedAMsBeforeRedirect(String url)
  {
    if ((url != null) && OAPageContextImpl.isOAFrameworkCall(url, mPageContext.getRequest()))
    {
      // Release cached AMs unless the URL has a retainAM parameter = 'Y'
      String retainAM = (String) OAUrl.getParameterFromURL(url, "retainAM");
      if (!"Y".equals(retainAM))
      {
        // Mode 3 releases every cached AM, consulting release listeners. A null or non-framework
        // URL releases nothing.
        releaseCachedApplicationModules(
                             mSession, mRequest, mResponse,
                             mPageContext, 3,
                             null);
      }
    }
  }


  /**
   * Returns the application module cache for the session and request.
   */
  public static OAApplicationModuleCache getApplicationModuleCache(HttpSession session,
                                                                   HttpServletRequest request)
  {
    return OAPageContextImpl.getApplicationModuleCache(session, request);
  }

  /**
   * Disables session passivation.
   * @see oracle.apps.fnd.framework.OAApplicationModule#releaseApplicationModule
   * @param session <code>HttpSession</code>
   */
  public static void disableSessionPassivation(HttpSession session)
  {
    OAPageContextImpl.disableSessionPassivation(session);
  }

  /**
   * Invalidates the OA Framework-specific objects in the servlet session.
   * @param session <code>HttpSession</code> in which the
   *   infrastructure objects are to be invalidated
   */
  public static void invalidateServletSession(HttpSession session,
                                              boolean appDataSharingFlag)
  {
    OAPageContextImpl.invalidateServletSession(session, appDataSharingFlag);
  }

  /**
   * Returns the Session lock object.
   */
  public Object getSessionLock(HttpSession session)
  {
    return OAHttpSessionManager.getSessionLock(session);
  }


  /**
   * Return true if server engine type is "ApacheJServ"
   * or false otherwise.
   */
  public static boolean isRunningOnApacheJServ(ServletContext servlet)
  {
    // Case-sensitive substring test on the server info string.
    if (servlet.getServerInfo().indexOf("ApacheJServ") != -1)
    {
      return true;
    }
    else
    {
      return false;
    }
  }


   /**
   * Return true if server engine type is "ApacheJServ"
   * or false otherwise.
   *
   */
  public static boolean isRunningOnApacheJServ(OAPageContext pageContext)
  {
    return isRunningOnApacheJServ(
      ((OAPageContextImpl) pageContext).getServletContext());
  }


  /**
   * Return true if server engine type is "Oracle9iAS" and the application
   * root ends in a "myhtml" directory, i.e. it is running in a
   * JDeveloper IntegratedWebServer and not on a normal IAS Server.
   *
   */

  public static boolean isRunningOnJDeveloperIAS(OAPageContext pageContext)
  {
    return isRunningOnJDeveloperIAS(
      ((OAPageContextImpl) pageContext).getServletContext());
  }

  public static boolean isRunningOnJDeveloperIAS(ServletContext servlet)
  {
    boolean returnValue = false;
    String  serverInfo = servlet.getServerInfo();
    if (serverInfo != null)
    {
      if (serverInfo.indexOf("Oracle9iAS") != -1)
      {
        // Lowercased, so "MyHtml" also matches, with or without a trailing separator.
        String appRoot =  servlet.getRealPath("/").toLowerCase();
        if ((appRoot.endsWith(File.separator + "myhtml")) ||
            (appRoot.endsWith(File.separator + "myhtml"+ File.separator)))
        {
          returnValue = true;
        }
      }
    }
    return returnValue;
  }


  /**
   * Return true if the given web application context init parameter
   * is set to a non-blank value.
   */
  static boolean isRunningOnJDeveloperIAS(PageContext pageContext,
                                          String initParamName)
  {
    boolean returnValue = false;

    String setting
      = OAJSPHelper.getWebAppContextInitParameter(pageContext, initParamName);

    // A blank setting such as "  " counts as unset.
    if (setting != null && (setting.trim().equals("") == false))
    {
      returnValue = true;
    }
    return returnValue;
  }

  private String mLovValidateLastUrl = null;

  private boolean lovVerifyFormName(UINode thisNode)
  {
    boolean lovVfyRtnVal = false;

    if (thisNode instanceof FormBean)
    {
      String formName = ((FormBean) thisNode).getName();
      // Any form other than "DefaultFormName", including an unnamed one, clears the registered LOV
      // onchange beans.
      if ((formName == null) || (formName.equals("DefaultFormName") == false))
      {
        // clear the registered LOV onchange beans
        ((Hashtable)mRootWebBean.getAttributeValue(LOV_ONCHANGE_BEANS)).
                                    clear();
      }
      return true;
    }

    // Depth-first; the search stops at the first FormBean found, and a null child ends it with
    // false.
    for (int i = 0; !lovVfyRtnVal && i< thisNode.getIndexedChildCount(null); i++)
    {
      UINode child = thisNode.getIndexedChild(null, i);
      if (child == null)
      {
        return false;
      }
      lovVfyRtnVal = lovVerifyFormName(child);
    }

    return lovVfyRtnVal;
  }

  /**
   * Create and add hidden primary key fields for a newly created
   * element that has an view usage defined.
   */
  static void createAndAddHiddenPKFields(OAPageContext pageContext,
                                         OAWebBean theTableParentOrRootContainer,
                                         OAWebBean element
                                         )
  {
    // if no view usage name defined nothing to do
    String viewUsageName = element.getViewUsageName();
    if (viewUsageName == null)
    {
      return;
    }
    String dataObjectName = null;

    // The data object name goes into the hidden field name only outside a table.
    if (theTableParentOrRootContainer instanceof OAWebBeanTable == false)
    {
      dataObjectName = element.getDataObjectName();
    }
    OAApplicationModule appModule = pageContext.getApplicationModule(element);
    OAViewObject viewObject = null;
    if ((viewUsageName != null) && (appModule != null))
    {
      viewObject = (OAViewObject) appModule.findViewObject(viewUsageName);
    }
    if (viewObject == null)
    {
      return;
    }
    AttributeDef[] keys = viewObject.getKeyAttributeDefs();
    if ((keys != null) && (keys.length > 0))
    {
      // When the element's AM differs from the container's, the view object's full name is used in
      // place of the bare usage name.
      if (appModule != pageContext.getApplicationModule(theTableParentOrRootContainer))
      {
        viewUsageName = viewObject.getFullName();
      }
      // Add primary key fields:
      for (int i = 0; i < keys.length; i++)
      {
        String attrName = keys[i].getName();
        createAndAddHiddenField(pageContext, theTableParentOrRootContainer,
                                viewUsageName, attrName, dataObjectName);
      }
    }
    else
    {
      // See if there is a Rowid or RowId attribute defined
      String rowIdAttr = null;
      // With no key attributes, "Rowid" is tried before "RowId". A view object with neither gets
      // no hidden field.
      if (viewObject.lookupAttributeDef("Rowid") != null)
      {
        rowIdAttr = "Rowid";
      }
      else if (viewObject.lookupAttributeDef("RowId") != null)
      {
        rowIdAttr = "RowId";
      }

      // If there is a Rowid, then add a hidden field for it:
      if (rowIdAttr != null)
      {
        if (appModule != pageContext.getApplicationModule(theTableParentOrRootContainer))
        {
          viewUsageName = viewObject.getFullName();
        }
        createAndAddHiddenField(pageContext, theTableParentOrRootContainer,
                                viewUsageName, rowIdAttr, dataObjectName);
      }
    }
  }


  /**
   * Creates and adds a single hidden primary key field.
   */
  private static void createAndAddHiddenField(OAPageContext pageContext,
                                              OAWebBean theTableParentOrRootContainer,
                                        String viewUsageName,
                                        String attributeName,
                                        String dataObjectName
                                        )
  {
     // Build a name for the hidden field:
     StringBuffer hiddenName = new StringBuffer(  "_pk".length() +
                            ((attributeName == null)? 0 : attributeName.length()) +
                            ((dataObjectName == null)? 0 : dataObjectName.length()));
     // The field name is "_pk" + data object name + attribute, e.g. data object "Emp" and
     // attribute "Id" give "_pkEmpId"; inside a table, with no data object name, it is "_pkId".
     hiddenName.append("_pk");

     if (dataObjectName != null) hiddenName.append(dataObjectName);

     hiddenName.append(attributeName);
     String fieldName = hiddenName.toString();

     // An existing child with the same name is reused, so each container holds at most one hidden
     // field per name.
     OAFormValueBean fvBean = (OAFormValueBean)
              theTableParentOrRootContainer.findIndexedChild(fieldName);

     if (theTableParentOrRootContainer instanceof OAWebBeanTable)
     {
       OAWebBeanTable theEnclosingWebBeanTable =
         (OAWebBeanTable) theTableParentOrRootContainer;
       theEnclosingWebBeanTable.getName(pageContext);
     }

     // if another hidden field exists with this pk name nothing to do
     if (fvBean == null)
     {
        fvBean = (OAFormValueBean)
                     pageContext.getWebBeanFactory().
                     createWebBean(
                         pageContext,"HIDDEN",null, fieldName);
        fvBean.setViewUsageName(viewUsageName);
        fvBean.setViewAttributeName(attributeName);
        // PK values are encrypted and marked with FWK_PK_HIDDEN.
        fvBean.setEncrypt(true);
        fvBean.setAttributeValue(FWK_PK_HIDDEN, "Y");

        theTableParentOrRootContainer.addIndexedChild(fvBean);
     }
  }



  private boolean getRetainAM()
  {
    String[] retainAM = mRequest.getParameterValues("retainAM");
    String retValue = (retainAM != null && retainAM.length > 0 ) ? retainAM[0] : null;

    String[] eventParam =  mRequest.getParameterValues("event");
    String event = (eventParam != null && eventParam.length >0) ? eventParam[0] : null;

    // Only the first value of each parameter counts. A form submission or an lovValidate event
    // also retains AMs.
    return ("Y".equals(retValue) ||
            OAPageContextImpl.isFormSubmission(mRequest) ||
           (event != null && "lovValidate".equals(event))
            )? true : false;

  }




  private void validateAMStateRequiredFlag(OAPageContext pageContext, String bodyPageDefName,
                                           int contentFlag, boolean validatePage)
  {
      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      OAWebBeanMetaData wbmd = ((OAWebBeanFactoryImpl)factory).getWebBeanMetaData(pageContext, bodyPageDefName,
                                                           contentFlag);
      // Redirects only when the page needs AM state and none was found.
      if (wbmd != null && wbmd.isAMStateRequired(pageContext) &&
          !((OAPageContextImpl)pageContext).applicationModuleStateFound())
      {
        // Back navigation gets a different dialog page from other requests.
        if (pageContext.isBackNavigationFired(true))
          pageContext.redirectToDialogPage(new OADialogPage((byte) 3));
        else
          pageContext.redirectToDialogPage(new OADialogPage((byte) 2));
      }
  }


  private void saveCurrentRequestInfoForBackEvent()
  {
     if (mPageContext != null)
     {
       // Popup windows never overwrite the last URL.
       if (mPageContext.inPopupWindow() == false)
       {
         String oaLastUrl = mPageContext.getCurrentUrlDecoded();
         // A non-empty LOV validate URL takes precedence over the current URL.
         if (mLovValidateLastUrl != null && !"".equals(mLovValidateLastUrl))
         {
           oaLastUrl = mLovValidateLastUrl;
         }

         mPageContext.putSessionValue("oaLastUrl", oaLastUrl);
         // The key is added to the persist list so the value is kept with the session's persisted
         // values.
         mPageContext.addSessionValueKeyToPersistList("oaLastUrl");
       }
     }
  }

  static String getLastUrl(OAPageContext pageContext)
  {
    return (String)pageContext.getSessionValue("oaLastUrl");
  }

  private void  hideTableBeanNavigate(UINode node)
  {
     for (int i =0; i < node.getIndexedChildCount(null); i++)
     {
         UINode n = node.getIndexedChild(null, i);
         if ( n instanceof MutableUINode)
         {
             MutableUINode sn = (MutableUINode)n;
             // Tables have their navigation range and block size cleared but are not searched
             // further; other mutable nodes are walked, non-mutable ones skipped with their
             // children.
             if (sn != null && sn instanceof TableBean)
             {
                 OAWebBeanBaseTable afTableBean = (OAWebBeanBaseTable)sn;
                 afTableBean.setAttributeValue(MIN_VALUE_ATTR,null);
                 afTableBean.setAttributeValue(MAX_VALUE_ATTR,null);
                 afTableBean.setAttributeValue(VALUE_ATTR,null);
                 afTableBean.setAttributeValue(BLOCK_SIZE_ATTR,null);
             }
             else if (sn != null)
             {
                 hideTableBeanNavigate(sn);
             }
         }
     }
  }
}
