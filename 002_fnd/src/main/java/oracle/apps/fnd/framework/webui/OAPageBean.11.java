package oracle.apps.fnd.framework.webui;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.PrivateKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.jdbc.OraclePreparedStatement;

public class OAPageBean implements OAWebBeanConstants, FileConstants
{
  private OAWebBean mRootWebBean;
  private OAPageContextImpl mPageContext;
  private String mAflogLevel;
  private String mAflogModule;
  private HttpServletRequest mRequest;
  private PageContext mJspPageContext;
  private boolean mPortletError;
  private boolean mPortletShowMode;
  private boolean mPortletEditMode;
  private String mLovValidateLastUrl = null;
  private String mEvent = null;
  private String mSource = null;
  private String mFNDDiagnosticProfile = null;


  /*****************************************************************************
   * Returns the page to go to when the specified OAException reports a failed
   * ICX session: the login URL, or the portlet error page in portlet show or
   * edit mode.
   * @param oaexception OAException to check.
   * @return The URL, or null if the session did not fail.
   *****************************************************************************/
  private String icxSessionFailed(oracle.apps.fnd.framework.OAException oaexception)
  {
    // Null means the session did not fail. In portlet show or edit mode this also sets
    // mPortletError as a side effect.
    String s = null;
    if (icxSessionFailedMessageFound(oaexception))
    {
      if (!mPortletShowMode && !mPortletEditMode)
      {
        s = getOALoginURL(mPageContext, mJspPageContext, mRequest, "ICX", "ICX_SESSION_FAILED");
      } else
      {
        mPortletError = true;
        s = "PortletError.jsp";
      }
    }
    return s;
  }


  /*****************************************************************************
   * Helper method to determine if the specified OAException contains an
   * ICX session failed message on its stack
   * @param oaexception OAException to check.
   * @return true if the session failed, false otherwise.
   *****************************************************************************/
  private boolean icxSessionFailedMessageFound(oracle.apps.fnd.framework.OAException oaexception)
  {
    String s = oaexception.getMessageName();

    // Matching is by substring, so any message name containing ICX_SESSION_FAILED counts, but only
    // when the product code at that level is ICX.
    if (("ICX".equals(oaexception.getProductCode())) && (s != null) && ((s.indexOf("ICX_SESSION_FAILED")) != -1))
      return true;
    else
    {
      Object obj[] = oaexception.getDetails(); //Handle chained exceptions
      if (obj != null)
      {
        int i = obj.length;
        for (int j = 0; j < i; j++)
        {
          if (obj[j] instanceof OAException)
          {
            // Each nested OAException is checked with its own product code and message name, to
            // any depth.
            if (icxSessionFailedMessageFound((OAException)obj[j]))
              return true;
          }
        }

      }
      return false;
    }
  }


  /**
   * Private method to initialize the localization code of the root
   * application module if it is not set yet.
   *
   * @param oacontextimpl The current OAPageContext to initialize.
   *
   */
  private void initializeLocalizationCode(OAPageContextImpl oacontextimpl)
  {
    // This value is stored in the persistence synchronization record of the root
    // application module under the name "_localizationCode".
    OAApplicationModule oaapplicationmodule = oacontextimpl.getRootApplicationModule();
    Object obj = oacontextimpl.getWebBeanValue(oaapplicationmodule, "_localizationCode");
    // Null and an empty string both count as unset. If initLocalizationCode returns an empty
    // string, it runs again on the next call.
    if ((obj == null) || ("".equals(obj)))
    {
      // The root application module must be an OAApplicationModuleImpl, or this cast fails.
      oacontextimpl.putWebBeanValue(oaapplicationmodule, "_localizationCode", ((OAApplicationModuleImpl) oaapplicationmodule).initLocalizationCode());
    }
  }

  /*****************************************************************************
   * Is the function of the current page different than that stored in cache?
   * @param oacontext Current OAPageContext
   * @param oawebbean Current OAWebBean
   * @param s Either a path or file name
   * @param i Kind of the given string, passed on to the web bean factory.
   *****************************************************************************/
  private boolean functionChanged(OAPageContext oacontext, OAWebBean oawebbean, String s, int i)
  {
    String s1 = null;
    // Only the first PAGE_LAYOUT bean found is compared.
    UINode auinode[] = OAWebBeanUtils.findAllBeansOfStyle(oawebbean, "PAGE_LAYOUT");
    if ((auinode != null) && (auinode.length > 0))
    {
      OAPageLayoutBean oapagelayoutbean = (OAPageLayoutBean) auinode[0];
      s1 = oapagelayoutbean.getPageFunctionName();
    }

    String s2 = ((OAWebBeanFactoryImpl) oacontext.getWebBeanFactory()).getFunctionName(oacontext, s, i);
    // A null name on either side becomes "", so null compared with "" reports no change.
    if (s2 == null)
      s2 = "";
    if (s1 == null)
      s1 = "";
    return !s1.equals(s2);
  }



  /**
   * Builds the function URL from the current query string with OAFunc removed. An empty
   * transaction id counts as absent, so a new transaction is created instead. The apps context is
   * always released, even when the error stack check throws.
   */
  private String createRFURL(String s, HttpServletRequest httpservletrequest)
  {
    WebAppsContext webappscontext = null;
    String s1 = null;
    String s2 = OAUrl.removeParamFromUrlString(OAJSPHelper.getRealQueryString(httpservletrequest), new String[] {
      "OAFunc"  });
    String s3 = OAJSPHelper.getDbcName();
    httpservletrequest.getServerName();
    httpservletrequest.getServerPort();
    String s5 = OAJSPHelper.getIcxCookie(httpservletrequest);
    String s6 = getTransactionId();
    if ("".equals(s6))
    {
      s6 = null;
    }
    webappscontext = OAServerDelegate.getWebAppsContext(httpservletrequest, s3);
    try
    {
      String s7 = null;
      if (s6 != null)
      {
        s7 = s6;
      } else
      {
        int j = -1;
        s7 = OAServerDelegate.createTransaction(httpservletrequest, s5, webappscontext);
      }
      // The URL is built first and the AOL/J error stack is checked afterwards, so errors raised
      // while building it still surface as an OAException.
      s1 = OAPageContextImpl.createRFURL(s, s2, webappscontext, s7, httpservletrequest, false);
      OAException oaexception1 = OACommonUtils.processAOLJErrorStack(webappscontext.getErrorStack());
      if (oaexception1 != null)
        throw oaexception1;
    }
    finally
    {
      if (webappscontext != null)
        OAServerDelegate.releaseWebAppsContext(httpservletrequest, webappscontext);
    }
    return s1;
  }

  /**
   * Returns the specified transaction id key as a string; no encryption is
   * applied.
   *
   * @param webappscontext Not used.
   * @param i The transaction id key.
   */
  private static String encryptTransactionId(WebAppsContext webappscontext, int i)
  {
    return ""+i;
  }


  public static void clearWebBeanCache(HttpSession httpsession, HttpServletRequest httpservletrequest)
  {
    OAWebBeanFactoryImpl.clearMetaDataCacheStatic(httpsession, httpservletrequest);
  }




  /**
   * Method to get the MDSContext.
   * @return The MDSContext.
   */
  public MDSContext getMDSContext()
  {
    return mPageContext.getMDSContext();
  }


  /**
   * Method to initialize the MDSContext with a locale.
   * @param oapagecontext the current page context.
   */
  private void initializeMDSLocale(OAPageContext oapagecontext)
  {
    MDSContext mdsc = getMDSContext();
    if( mdsc == null )
      return;

    String isoCode = oapagecontext.getOANLSServices().getUserTranslationISOCode();
    // With no ISO code, the languageID property already on the context is left as it is.
    if( isoCode != null )
    {
      mdsc.setProperty("languageID", isoCode);
    }
  }


  /**
   * Method to preload the customizations of a page through the JRAD2AKMapper,
   * using the application short name of the page.
   *
   * This method is not "picky": if the page cannot be loaded, the call is
   * just ignored.
   *
   * @param pageContext current page context.
   * @param pageDefName name of the page to load.
   */
  private void initializeCustomizationsMDS(javax.servlet.jsp.PageContext jSPPageContext, OAPageContext pageContext,
      HttpServletRequest request, HttpServletResponse response, String pageDefName, int rfrInt, int loadFlags) {
    OAApplicationModule rootAm = pageContext.getRootApplicationModule();
    rootAm.getOADBTransaction();
    // The application short name depends on rfrInt as well as on the root application module.
    String appName = OAWebBeanFactoryImpl.getAppShortName(rootAm, rfrInt);
    // Only MetadataDefException is ignored here. Any other exception from loading still
    // propagates.
    try {
      JRAD2AKMapper.getInstance().loadPage(pageContext, pageDefName, appName, false);
    } catch (MetadataDefException mde) {
        // A page that cannot be loaded is ignored
    }
  }


  /**
   * Method to process the LOV event and add partial targets as necessary to the partialContext.
   * @param oapagecontext The page context to use to process the LOV event.
   * @param partialPageContext The partial page context associated with the oapagecontext.
   * @param hidePopup Whether or not the popup window should be hidden.
   */
  private void addPartialTargetsForLov(OAPageContext oapagecontext, PartialPageContext partialPageContext, boolean hidePopup)
  {
    // mSource and mEvent are stored on the bean even when this method returns early. isLovValidate
    // reads mEvent later.
    mSource = oapagecontext.getParameter("source");
    if ((mSource != null) && !"".equals(mSource))
    {
      // Process the Message LOV update, validate or prepare event
      mEvent = oapagecontext.getParameter("event");
      if ((mEvent != null) && !"".equals(mEvent))
      {
        if (("lovUpdate".equals(mEvent)) || ("lovValidate".equals(mEvent)) ||
            ("lovPrepare".equals(mEvent)))
        {
          OAWebBean searchBean = findMessageLovInputChild(oapagecontext, mSource, mEvent);
          // No LOV input matching the source was found, so no partial targets are added.
          if (searchBean == null)
          {
            // Cannot do anything so returning
            return;
          }
          String tableOrHGridId = null;
          if ((searchBean instanceof OAMessageLovInputBean))
          {
            if (hidePopup)
            {
              ((OAMessageLovInputBean) searchBean).setShowWindow(false);
            } else
            {
              // Look for the search bean's parent table or HGrid, whose id
              // prefixes the target ids of rows
              OAWebBeanBaseTable baseTableBean = (OAWebBeanBaseTable)
                OAWebBeanUtils.findParentByType(searchBean, null, OAWebBeanBaseTable.class);
              if (baseTableBean != null)
              {
                tableOrHGridId = baseTableBean.getName();
              }
              else
              {
                OAWebBeanHGrid hGridBean = (OAWebBeanHGrid)
                  OAWebBeanUtils.findParentByType(searchBean, null, OAWebBeanHGrid.class);
                if (hGridBean != null)
                {
                  tableOrHGridId = hGridBean.getID();
                }
              }

              // Row of the LOV in the table, if any, and the ids of the LOV results
              String rowNum = (String) oapagecontext.getSessionValue(mSource + ":" + "_lovTableRow");
              String lovResultIds[] = ((OAPageContextImpl) oapagecontext).getLovResultIdsFromSession(mSource);

              if(lovResultIds != null && lovResultIds.length > 0)
              {
                for( int i=0; i < lovResultIds.length; i++)
                {
                  String id = lovResultIds[i];
                  if( id != null && (!"".equals(id)))
                  {
                    if ((rowNum != null) && (!"".equals(rowNum)))
                    {
                      // Row targets take the form table:resultId:row; table "T", result "Name" and
                      // row "3" give "T:Name:3".
                      partialPageContext.addPartialTarget(tableOrHGridId+":"+id+":"+rowNum);
                    }
                    else
                    {
                      partialPageContext.addPartialTarget(id);
                    }
                  }
                }

                // Add the popup target, using the row number when in a table
                if ((rowNum != null) && (!"".equals(rowNum)))
                {
                  partialPageContext.addPartialTarget(tableOrHGridId+":"+"lovPopUp_" + searchBean.getID()+":"+rowNum);
                }
                else
                {
                  partialPageContext.addPartialTarget("lovPopUp_" + searchBean.getID());
                }
              }

              // When the LOV window is not showing, the hidden field for the untransformed id is
              // refreshed as well.
              boolean targetAlreadyExists = ((OAMessageLovInputBean) searchBean).isShowWindow();
              if (!targetAlreadyExists)
              {
                // Add the hidden field of the untransformed id as a partial target.
                String untransformedID = LovUtils.getLovUtils().getUntransformedIdFromSource(oapagecontext);
                partialPageContext.addPartialTarget("lovOnClickJSExecutedHiddenField" + untransformedID);
              }
            }
          }
        }
      }

    }
  }


  /**
   * The client side LOV uses the complete ID (including rowNum information)
   * if lovUpdate is getting called, but lovValidate still uses the
   * untransformedId and not the full ID. Therefore we need to investigate
   * both to find the correct webBean for the LOV input.
   */

  private OAWebBean findMessageLovInputChild(OAPageContext oapagecontext, String source, String event)
  {
    String searchString;
    // lovUpdate sends the full row-qualified id, while validate and prepare send the untransformed
    // id.
    if (("lovUpdate".equals(event)))
    {
      searchString = (String) oapagecontext.getSessionValue(source + ":" + "_lovTableRow");
      if (searchString != null)
      {
        // The source must contain at least two ':'-separated parts here. "T:Name:3" yields "Name".
        String[] source_rowNum = OACommonUtils.split(source, ":");
        searchString = source_rowNum[1];

      } else
      {
        searchString = source;
      }
    } else
    {
      // This is the LOV validate or prepare case so get the id from the source parameter
      searchString =
      LovUtils.getLovUtils().getUntransformedIdFromSource(oapagecontext);
    }
    if ((searchString == null) || ("".equals(searchString)))
    {
      return null;
    }
    // The search starts from the page layout bean when one exists, otherwise from the root web
    // bean.
    OAPageLayoutBean oapagelayoutbean = mPageContext.getPageLayoutBean();
    OAWebBean searchBean = null;
    if (oapagelayoutbean == null)
    {
      OAWebBean rootWebBean = mPageContext.getRootWebBean();
      searchBean = rootWebBean.findChildRecursive(searchString);
    } else
    {
      searchBean = oapagelayoutbean.findChildRecursive(searchString);
    }
    return searchBean;
  }

  /*****************************************************************************
   * If the application is running in 11.5.9 compatibility mode, and the
   * MAC security is turned off (at that level), evaluate whether we need to
   * synchronize the web bean with the database.
   *****************************************************************************/
  private boolean syncWebBeanOnFormSubmit(OAPageContextImpl oapagecontextimpl, OAWebBean oawebbean, String s, int i)
  {
    // The 11.5.9 rules apply only when compatibility mode is 11.5.9 and both MAC and MAC-lite
    // checks are NONE. In every other case, only back navigation or a dialog post back forces a
    // sync.
    if(
        ("11.5.9".equals(oapagecontextimpl.getCompatibilityMode())) &&
        ("NONE".equals(oapagecontextimpl.getMACSecurityCheckLevel())) &&
        ("NONE".equals(oapagecontextimpl.getMACLiteSecurityCheckLevel()))
      ) {
      if(oapagecontextimpl.isLoggingEnabled(1))
      {
        String s1 = "Evaluating web bean synchronization on form submission in 11.5.9 compatibility mode.";
        if(oapagecontextimpl.isLoggingEnabled(1))
          oapagecontextimpl.writeDiagnostics(this, s1, 1);
      }
      return syncWebBeanOnFormSubmit_1159(oapagecontextimpl, oawebbean, s, i);
    }
    //
    // If back navigation is detected, or if the dialog page has posted back
    // to the caller page, then return true to make sure the web bean gets
    // refreshed.
    //

    if((oapagecontextimpl.isBackNavigationFired(true))) {
      // Write to the diagnostic log
      if(oapagecontextimpl.isLoggingEnabled(1))
      {
        String s2 = "Browser back button event was detected.  processRequest will be reentered.";
        if(oapagecontextimpl.isLoggingEnabled(1))
          oapagecontextimpl.writeDiagnostics(this, s2, 1);
      }

      return true;
    }

    //Check if a dialog page is returning to its caller page.  In this case,
    //reenter processRequest.
    if(OADialogManager.isPostFromDialogPageToCaller(oapagecontextimpl.getRequest())) {
      //Write to the diagnostic log
      if(oapagecontextimpl.isLoggingEnabled(1))
      {
        String s2 = "Dialog page issued post to the calling page.  processRequest will be reentered.";
        if(oapagecontextimpl.isLoggingEnabled(1))
          oapagecontextimpl.writeDiagnostics(this, s2, 1);
      }

      return true;

    }


    return false;
  }

  /*****************************************************************************
   * Evaluate whether BC4J and the database should be synchronized with the
   * web tier on the current form submission in 11.5.9 compatibility mode.
   *****************************************************************************/
  private boolean syncWebBeanOnFormSubmit_1159(OAPageContextImpl oapagecontextimpl, OAWebBean oawebbean, String s, int i)
  {
    // If the request is not a form post, we don't need to synchronize.
    if(!oapagecontextimpl.isFormSubmission())
      return false;

    // Form submits inside a popup window don't synchronize.
    if(oapagecontextimpl.inPopupWindow())
      return false;

    // Whenever the back button test mode is on, just return true on all form
    // submits.
    if(oapagecontextimpl.isBackButtonTestMode())
      return true;

    // This will be set to the embedded parameter names when we are in the embedded
    // mode, or null otherwise.  They are removed from the URLs compared below.
    //

    String[] s5 = null;
    // Embedder parameter names are URL-decoded and stripped from both URLs, so that they alone
    // never make the URLs differ.
    if("Y".equals(oapagecontextimpl.getEmbeddedMode())) {
      String as3 = oapagecontextimpl.getEmbedderParameters();
      if(as3 != null) {
        Hashtable hashtable = OAUrl.getNameValueMapFromURL(as3);
        Vector vector = new Vector(10);
        for(Enumeration enumeration = hashtable.keys(); enumeration.hasMoreElements(); vector.addElement(OAUrl.decode(oapagecontextimpl,(enumeration.nextElement()).toString())));
        s5 = new String[vector.size()];
        vector.copyInto(s5);
      }
    }

    // Retrieve the last URL from session, without the embedded parameters.
    String s2 = (String) mPageContext.getSessionValue("oaLastUrl");
    if(s5 != null)
      s2 = OAUrl.removeParamFromUrlString(s2, s5);

    // Retrieve the decoded current URL, without the embedded parameters.
    String s3 = oapagecontextimpl.getCurrentUrlDecoded();
    if(s5 != null) // remove embedded params while in the embedded mode
      s3 = OAUrl.removeParamFromUrlString(s3, s5);


    boolean flag = false;
    // In embedded mode flag stays false, so only the URL comparison or a dialog post can trigger a
    // sync.
    if(!"Y".equals(oapagecontextimpl.getEmbeddedMode())) {

      // For embedded mode always assume the function hasn't changed.
      // For non-embedded mode, look for a function change.
      //

      flag = functionChanged(oapagecontextimpl, oawebbean, s, i);
    }

    // Synchronize if a dialog page posted to its caller, if the current URL
    // differs from the last one, or if the function changed.
    //

    if(
        (!(mPageContext.isDialogPage(s2))) &&
        OADialogManager.isPostFromDialogPageToCaller(oapagecontextimpl.getRequest())
      )
      return true;
    else if(!(s3.equals(s2)) || flag)
      return true;
    else
      return false;
  }


  /*****************************************************************************
   * Retrieves the partial page rendering exception from HttpSession.
   * @param httpsession The HttpSession the retrieve the exception for.
   * @return The Exception or null if there is no exception.
   *****************************************************************************/
  public static Exception getPPRException(HttpSession httpsession)
  {
    // Reads the value that forceRedirect stores under the same "_pprException" key.
    return (Exception) OAPageContextImpl.getTransientSessionValueRaw(httpsession, "_pprException");
  }

  /*****************************************************************************
   * Removes the partial page rendering exception from HttpSession.
   * @param httpsession The HttpSession the remove the exception for.
   *****************************************************************************/
  public static void removePPRException(HttpSession httpsession)
  {
    OAPageContextImpl.removeTransientSessionValueRaw(httpsession, "_pprException");
  }



  /**
   * Returns true only when the LOV validate event was fully handled here. In every other case it
   * returns false and normal request processing continues.
   */
  private boolean isLovValidate()
  {
    String source = mPageContext.getParameter("source");
    if ("lovValidate".equals(mEvent) && (source != null) &&
        (!OAPageContextImpl.isRequestForward(mRequest)))
    {
      // This boolean defines if we're doing this for a proxy message component.
      // We can determine this based on whether the source parameter is the
      // outer id (kff_container...) in which case this is the
      // validation event for a KeyFlex popup component.
      boolean lcl_proxyLov = source.startsWith("kff_container");
      // Proxy LOVs need the LOV page bean on the transaction before validation. Without it in the
      // transient session there is nothing to validate.
      if( lcl_proxyLov )
      {
        // If this is a proxyLov, then we should get the lovPageBeanMarlinBean
        // from transientSession, and put it on the transaction.
        OAWebBean attr = (OAWebBean) mPageContext.
            getTransientSessionValue("lovPageBeanMarlinBean");
        if( attr == null )
        {
          // There is no way to validate here, let processRequest() reenter it.
          return false;
        }
        OADBTransactionImpl dbTxn =
          (OADBTransactionImpl) mPageContext.getRootApplicationModule().getOADBTransaction();

        dbTxn.putTransientValue("pageBeanMarlinBean",attr);
      }
      OAWebBean oawebbean = getCachedWebBean(mPageContext);
      if (oawebbean == null)
        return false;
      String[]  lovTableRowAndUntransformedId =
        OAMessageLovInputHelper.getLovTableRowAndUntransformedId(mPageContext,source);
      // When both the row and the untransformed id are returned, the first element replaces source
      // for the lookups below.
      if (lovTableRowAndUntransformedId != null && lovTableRowAndUntransformedId.length == 2)
      {
        source = lovTableRowAndUntransformedId[0];
      }
      String s4 = mPageContext.getCurrentUrlDecoded();
      s4 = LovUtils.getLovUtils().removeLovParams(mPageContext,s4, source);
      String lastUrl = getLastUrl(mPageContext);
      // && binds tighter than ||, so a proxy LOV passes this test whatever the URL comparison
      // gives.
      if ((s4 != null) && (!"".equals(s4)) && (lastUrl != null) && (!"".equals(lastUrl)) &&
          (s4.equals(lastUrl)) || lcl_proxyLov )
      {
        OAWebBean lovBean = oawebbean.findChildRecursive(source);
        if ((lovBean != null) && (lovBean instanceof OAMessageLovInputBean))
        {
          mRootWebBean = oawebbean;
          mPageContext.setRootWebBean(mRootWebBean);
          // The message box is cleared before handleValidateEvent runs.
          mPageContext.setMessageBoxBean(null); // in case we try to
                                                // set attribute values
          ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).handleValidateEvent(
            mPageContext, (OAMessageLovInputBean) lovBean);
          // Keeps the current URL with the LOV parameters removed.
          mLovValidateLastUrl = s4;
          return true;
        } else
        {
          return false;
        }
      } else
        return false;
    } else
      return false;
  }


  private void forceRedirect(oracle.apps.fnd.framework.OAException oaexception)
    throws IOException
  {
    if (mPageContext != null)
    {
      // The current URL must contain the application JSP name. Everything before it is kept, so
      // the error page resolves in the same directory.
      String s = mPageContext.getCurrentUrl();
      int i = s.indexOf(mPageContext.getApplicationJSP());
      String s1 = String.copyValueOf(s.toCharArray() , 0, i);
      s = s1 + "OAErrorPage.jsp";
      // put exception in session
      mPageContext.putTransientSessionValueRaw("_pprException", oaexception);
      PartialPageUtils.forceRedirectURL(mPageContext.getRenderingContext(), s);
    } else
    {
      // Without a page context no redirect is possible, so the exception is rethrown.
      throw oaexception;
    }
  }


  private final void prepareLogging(HttpSession httpsession, HttpServletRequest httpservletrequest)
  {
    if (mPageContext != null)
    {
      // Request parameters take precedence. The session value is used only when the request does
      // not supply one.
      mAflogLevel = (String) mPageContext.getParameter("aflog_level");
      mAflogModule = mPageContext.getParameter("aflog_module");
    } else
    {
      mAflogLevel = (String) httpservletrequest.getParameter("aflog_level");
      mAflogModule = httpservletrequest.getParameter("aflog_module");
      // With MAC enabled, strip the last 8 characters of the values
      if (isMacEnabled(httpservletrequest))
      {
        // Values of 8 characters or fewer are kept whole. A 10-character value keeps its first 2.
        if ((mAflogLevel != null) && (mAflogLevel.length() > 8))
          mAflogLevel = mAflogLevel.substring(0, mAflogLevel.length() - 8);
        if ((mAflogModule != null) && (mAflogModule.length() > 8))
          mAflogModule = mAflogModule.substring(0, mAflogModule.length() - 8);
      }
    }
    if (mAflogLevel == null)
      mAflogLevel = (String) httpsession.getValue("aflog_level");
    if (mAflogModule == null)
      mAflogModule = (String) httpsession.getValue("aflog_module");
    if (mAflogLevel != null)
    {
      // "off" or "0" clears both session values and turns buffering off. Any other level starts
      // buffering with the module filter.
      if ((mAflogLevel.equalsIgnoreCase("off")) || (mAflogLevel.equalsIgnoreCase("0")))
      {
        httpsession.removeValue("aflog_level");
        httpsession.removeValue("aflog_module");
        mAflogLevel = null;
        mAflogModule = null;
      } else
      {
        AppsLog.startBufferingLog(mAflogLevel, mAflogModule);
      }
    }
  }


  private final void dumpLogBuffer(HttpServletRequest httpservletrequest, HttpSession httpsession, String s)
  {
    // The buffer is printed only when the diagnostic profile is "Y" and buffering is active for
    // this thread.
    if ((mFNDDiagnosticProfile != null) && (mFNDDiagnosticProfile.equals("Y")))
    {
      if (AppsLog.isBufferingLogEnabled(Thread.currentThread()))
      {
        StringBuffer stringbuffer = new StringBuffer(2048);
        stringbuffer.append("<plaintext>");
        logHttpData(httpservletrequest, httpsession, stringbuffer);
        stringbuffer.append("\nMemory Free=" + Runtime.getRuntime().freeMemory() + ", Total=" + Runtime.getRuntime().totalMemory() + "\n\nDebug Log\n");
        stringbuffer.append("</plaintext>");
        String s3 = AppsLog.getBufferedLogMessagesForJSP();
        if (s3 != null)
        {
          stringbuffer.append(s3);
        }
        String s4 = stringbuffer.toString();
        try
        {
          mPageContext.getJspPageContext().getOut().println(s4);
        }
        catch (Exception exception) { }
      }
    }
    // Buffering is always stopped, whether or not anything was printed.
    AppsLog.stopBufferingLog();
  }

  HMAC getMACKey(javax.servlet.jsp.PageContext pagecontext)
  {
    // The HMAC is cached on this bean once it has been built. A missing key is not cached, so it
    // is looked up again on every call.
    if (hmac != null)
      return hmac;
    byte abyte0[] = getMACKey1(pagecontext);
    if (abyte0 == null)
      return null;
    hmac = new HMAC(0);
    hmac.setKey(abyte0);
    return hmac;
  }

  private HMAC hmac = null;

  /**
   * Builds a new HMAC on every call, with no caching.
   */
  static HMAC getMACKeyStatic(javax.servlet.jsp.PageContext pagecontext)
  {
    byte abyte0[] = getMACKey1(pagecontext);
    if (abyte0 == null)
      return null;
    HMAC hmac1 = new HMAC(0);
    hmac1.setKey(abyte0);
    return hmac1;
  }

  /**
   * Looks for the session id in the ICX cookie first, then in the "sessionid" parameter, then in
   * "_si". Null, blank and "-1" all count as absent.
   */
  static byte[] getMACKey1(javax.servlet.jsp.PageContext pagecontext)
  {
    javax.servlet.http.HttpServletRequest httpservletrequest = (HttpServletRequest) pagecontext.getRequest();
    javax.servlet.http.HttpSession httpsession = httpservletrequest.getSession(false);
    String as = OAJSPHelper.getIcxCookie(httpservletrequest, false);
    if ((as == null) || ("".equals(as.trim())) || (as.equals("-1")))
    {
      as = httpservletrequest.getParameter("sessionid");
      if ((as == null) || ("".equals(as.trim())) || (as.equals("-1")))
      {
        as = httpservletrequest.getParameter("_si");
      }
    }
    if ((as == null) || ("".equals(as.trim())) || (as.equals("-1")))
      return null;
    // The per-session cache, keyed by "SESSION_MAC_KEY" plus the session id, is used only when an
    // HTTP session exists and the requested session id is valid.
    if ((httpsession != null) && (httpservletrequest.isRequestedSessionIdValid()))
    {
      PrivateKey privatekey1 = (PrivateKey) httpsession.getValue("SESSION_MAC_KEY" + as);
      if (privatekey1 != null)
        return privatekey1.getBytes();
    }
    WebAppsContext webappscontext = null;
    PreparedStatement preparedstatement = null;
    ResultSet resultset = null;
    OAException exception1 = null;
    byte abyte0[] = null;
    try
    {
      webappscontext = OAServerDelegate.getWebAppsContext(httpservletrequest, OAJSPHelper.getDbcName());
      Connection connection = webappscontext.getJDBCConnection();
      oracle.apps.fnd.framework.OAException oaexception1 = OACommonUtils.processAOLJErrorStack(webappscontext.getErrorStack());
      if (oaexception1 != null)
        throw oaexception1;
      if (connection == null)
        throw new OAException("Failed to establish the database connection.");
      preparedstatement = connection.prepareStatement("select MAC_KEY from icx_sessions where xsid = :1");
      if (preparedstatement != null)
      {
        ((OraclePreparedStatement) preparedstatement).defineColumnType(1, -2);
        preparedstatement.setString(1, as);
        resultset = preparedstatement.executeQuery();
        // Only the first matching row is read. With no row, null is returned and nothing is
        // cached.
        if (resultset != null && resultset.next())
        {
          abyte0 = resultset.getBytes(1);
          if ((httpsession != null) && (httpservletrequest.isRequestedSessionIdValid()))
            httpsession.putValue("SESSION_MAC_KEY" + as, new PrivateKey(abyte0, true));
        }
      }
    }
    catch (oracle.apps.fnd.framework.OAException oaexception)
    {
      // The throw in the finally block replaces this return, so any failure reaches the caller as
      // an OAException.
      exception1 = oaexception;
      return abyte0;
    }
    catch (Exception exception)
    {
      exception1 = OAException.wrapperException(exception);
      return abyte0;
    }
    finally
    {
      if (resultset != null)
      {
        try
        {
          resultset.close();
        }
        catch (SQLException sqlexception)
        {
          // A close failure also becomes the exception thrown at the end, replacing any earlier
          // one.
          exception1 = OAException.wrapperException(sqlexception);
        }
      }
      if (preparedstatement != null)
      {
        try
        {
          preparedstatement.close();
        }
        catch (SQLException sqlexception1)
        {
          exception1 = OAException.wrapperException(sqlexception1);
        }
      }
      // The apps context is released on every path before any exception is rethrown.
      if (webappscontext != null)
        OAServerDelegate.releaseWebAppsContext(httpservletrequest, webappscontext);
      if (exception1 != null)
        throw exception1;
    }
    return abyte0;
  }

  static HMAC getMACKeyStatic(HttpServletRequest httpservletrequest)
  {
    byte abyte0[] = getMACKey1(httpservletrequest);
    if (abyte0 == null)
      return null;
    HMAC hmac1 = new HMAC(0);
    hmac1.setKey(abyte0);
    return hmac1;
  }

}
