package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALovBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageHeaderLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAFooterBean;
import oracle.apps.fnd.security.PrivateKey;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.nav.GlobalButtonBarBean;
import oracle.cabo.ui.beans.nav.GlobalButtonBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.jdbc.OraclePreparedStatement;

public class OAPageBean implements OAWebBeanConstants, FileConstants
{
  //Get the MAC key. The key is obtained from the session if present
  //otherwise it is looked up from the ICX_SESSIONS table
  static byte [] getMACKey1(HttpServletRequest request)
  {
    // getSession(false) keeps a MAC key lookup from creating a session. When there is no session,
    // the key is neither read from it nor cached in it.
    HttpSession session = request.getSession(false);
    String xsid = OAJSPHelper.getIcxCookie(request,false);
    // The session id sources are tried in order: the ICX cookie, then the sessionid parameter,
    // then _si. Null, blank and "-1" all count as absent and fall through to the next source.
    if(xsid==null || "".equals(xsid.trim()) || xsid.equals("-1"))
    {
      xsid = request.getParameter("sessionid");  //for non-browser clients
      if(xsid==null || "".equals(xsid.trim()) || xsid.equals("-1"))
      {
        xsid = request.getParameter("_si");
      }
    }

    // With no usable session id there is nothing to look the key up by, so null is returned
    // instead of an error.
    if(xsid==null || "".equals(xsid.trim()) || xsid.equals("-1"))
    {
      return null;
    }

    // The cached key is used only while the client's requested session id is still valid.
    // Otherwise the database is queried again.
    if(session!=null && request.isRequestedSessionIdValid())
    {
      // The attribute name includes the xsid, so one HTTP session can hold keys for several ICX
      // sessions, each under "SESSION_MAC_KEY" followed by its xsid.
      PrivateKey pk = (PrivateKey) session.getValue("SESSION_MAC_KEY" + xsid);
      if(pk != null)
        return pk.getBytes();
    }

    byte [] macKey = null;
    OAException oaex = null;

    WebAppsContext context = null;
    Connection conn = null;
    PreparedStatement stmt = null;
    ResultSet rset = null;

    try
    {
      context = (WebAppsContext)OAServerDelegate.getWebAppsContext(request,
                                         OAJSPHelper.getDbcName());

      conn = context.getJDBCConnection();

      //Pick the AOL/J error on the stack first, then fail if there is
      //still no connection
      OAException aolex = OACommonUtils.processAOLJErrorStack(context.getErrorStack());
      if(aolex!=null)
        throw aolex;

      if (conn == null)
        throw new OAException("Failed to establish the database connection.");

      if ((stmt = conn.prepareStatement("select MAC_KEY from icx_sessions where xsid = :1")) != null)
      {
        // -2 is the RAW column type
        ((OraclePreparedStatement)stmt).defineColumnType(1, -2);
        stmt.setString(1, xsid);
        rset = stmt.executeQuery();
        // If no row matches, macKey stays null and nothing is cached, so the caller receives null.
        if (rset != null && rset.next())
        {
          macKey = rset.getBytes(1);
          // The key is cached under the same valid-session rule used for reading, so the next call
          // with this xsid skips the query.
          if(session!=null && request.isRequestedSessionIdValid())
          {
            session.putValue("SESSION_MAC_KEY" + xsid,
                             new PrivateKey(macKey,true));
          }
        }
      }
    }
    catch (OAException e)
    {
       // Exceptions are held instead of thrown so that the finally block can close the result set
       // and statement and release the context first.
       oaex = e;
    }
    catch (Exception e)
    {
      oaex = OAException.wrapperException(e);
    }
    finally
    {
      //close the resultset and statement, release the context
      if (rset != null)
      {
        try
        {
          rset.close();
        }
        catch (SQLException e)
        {
          // A close failure replaces any exception already held in oaex, and only the last one is
          // thrown.
          oaex = OAException.wrapperException(e);
        }
      }

      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (SQLException e)
        {
          oaex = OAException.wrapperException(e);
        }
      }
      // The context is released whether or not the query succeeded.
      if(context!=null)
         OAServerDelegate.releaseWebAppsContext(request,context);

      //Throw after the close operations (with their exceptions) are completed
      if(oaex!=null)
         throw oaex;
    }

    return macKey;
  }

  /**
   * Validation is skipped only when both full and lite MAC are disabled. Otherwise the outcome
   * stored in the URL_MAC_CHECK request attribute decides, and a missing attribute counts as
   * invalid.
   */
  static boolean isMACValid(HttpServletRequest request)
  {
    if(!isMacEnabled(request) && !isMacLiteEnabled(request))
      return true;

    Boolean ok = (Boolean) request.getAttribute("URL_MAC_CHECK");
    return ok!=null?ok.booleanValue():false;
  }

  /**
   * A non-null buffer receives every entry with newlines and section headers. With a null buffer,
   * each entry is written as a level 1 diagnostic without newlines. The session must be non-null.
   */
  private final void logHttpData(
                HttpServletRequest request,
                HttpSession session,
                StringBuffer buffer)
  {

    // Collect all the information first, then dump it.
    //
    Vector parameters = new Vector();
    Vector cookies = new Vector();
    Vector sessionKeys = new Vector();
    boolean isString = (buffer != null);
    String newLine = isString ? "\n" : "";
    String errorString = null;
    OAException errorException = null;

    // Set up the header lines
    //
    parameters.addElement(isString?"Request Parameters\n":"Request Parameters");

    //Don't log the parameter value if the parmeter name like '%PASSWORD%', '%PWD%', '%PASS%' etc
    for (Enumeration e = request.getParameterNames();e.hasMoreElements();)
    {
      String name = (String) e.nextElement();

      // Names are matched as substrings after upper-casing, so "userPass" and "NEWPWD" are skipped
      // too. "PASS" alone already covers "PASSWORD".
      if(name.toUpperCase().contains("PASSWORD") || name.toUpperCase().contains("PWD")
         || name.toUpperCase().contains("PASS"))
         continue;

      String[] values = request.getParameterValues(name);

      // A parameter with several values produces one line per value.
      for (int i = 0; i < values.length; ++i)
      {
        parameters.addElement(name + "=" + values[i] + newLine);
      }
    }

    cookies.addElement(isString?"\nCookies (name@domain=value)\n":"Cookies (name@domain=value)");
    Cookie[] cookieArray = request.getCookies();
    if (cookieArray != null)
    {
      for (int i = 0; i < cookieArray.length; ++i)
      {
        String domain = cookieArray[i].getDomain();
        // A cookie without a domain prints as "name@ = value".
        domain        = (domain == null) ? "" : domain;
        cookies.addElement(cookieArray[i].getName() + "@"
                       + domain + " = "
                       + cookieArray[i].getValue() + newLine);

      }
    }

    sessionKeys.addElement(isString?"\nHTTPSession\n":"HTTPSession");
    String[] sessionNames = session.getValueNames();

    if (sessionNames != null)
    {
      for (int i = 0; i < sessionNames.length; ++i)
      {
        String name = sessionNames[i];

        //Don't log the parameter value if the parmeter name like '%PASSWORD%', '%PWD%', '%PASS%' etc
        if(name.toUpperCase().contains("PASSWORD") || name.toUpperCase().contains("PWD")
         || name.toUpperCase().contains("PASS"))
         continue;

        sessionKeys.addElement(name + "=" + session.getValue(name)+newLine);
      }
    }

    // Now go ahead and dump the data.
    //
    logHttpData(parameters.elements(),buffer);
    logHttpData(cookies.elements(),buffer);
    logHttpData(sessionKeys.elements(),buffer);

    return;
  }

  private final void logHttpData(Enumeration enumer ,StringBuffer buffer)
  {
    String err = null;

    while (enumer.hasMoreElements())
    {
       if(buffer==null)
       {
         err = (String) enumer.nextElement();
         // The logging level is checked for each entry. When level 1 logging is off, the entries
         // are consumed but nothing is written.
         if (mPageContext.isLoggingEnabled(1))
         {
           mPageContext.writeDiagnostics(this,err , 1);
         }
       }
       else
         buffer.append((String) enumer.nextElement());
    }
  }

  // Checks if the page string is null and we have not issued a client redirect.
  //
  private final boolean isLastPage(String nextPage)
  {

    return  ((nextPage == null) && (mClientRedirectIssued == false));
  }

  // Indicates if we've issued a redirect to the client.
  //
  private boolean mClientRedirectIssued = false;

  // The root of the OA Web Bean tree, if any.
  //
  private OAWebBean mRootWebBean;

  // The page context.
  //
  private OAPageContextImpl mPageContext;

  // This is the original request object.
  //
  private HttpServletRequest  mRequest;


  // This enables or disables MAC validation for the requests.
  //
  private static Boolean m_macEnabled = null;

  // This enables or disables Performance-MAC validation for the requests.
  private static Boolean m_macLiteEnabled = null;


  // ---------------------------------------------------------------------------------------
  // Methods related to
  // 1. handling the TARGET="top" on the GB button
  // 2. converting PageLayoutBean to PageHeaderLayoutBean
  // 3. converting PageLayoutBean to a nested layout with a footer
  // -----------------------------------------------------------------------------------------

  // Names of global buttons that should get TARGET=_top
  //
  private static HashMap  _targetTop = new HashMap();


  /**
   * Only these global button names get TARGET="_top". The lookup compares against Boolean.TRUE, so
   * a name mapped to any other value would not qualify.
   */
  static
  {
    _targetTop.put("ICX_LOGOUT", Boolean.TRUE);
    _targetTop.put("ICX_RETURN_TO_PORTAL", Boolean.TRUE);
    _targetTop.put("ICX_USER_PREFERENCES", Boolean.TRUE);
    _targetTop.put("ICX_DIAGNOSTICS", Boolean.TRUE);
    _targetTop.put("ICX_CUSTOM_EDIT", Boolean.TRUE);
  }


  // Replaces the page layout with a footer bean and then hides
  // that footer bean.
  //
  private void convPL2NHNFL(RenderingContext context, UINode model)
  {


    // convPL2NH must run first because it adds the footer named "pageFooterBean" that is hidden
    // next. Without a page layout no footer is added, so nothing is found or hidden. The model
    // must be an OAWebBean.
    convPL2NH(context, model);

    OAWebBean footerBean = ((OAWebBean) model).findChildRecursive("pageFooterBean");

    if (footerBean != null)
      footerBean.setRendered(false);

  }

  // This converts the OAPageLayout to headerlayoutbean.
  //
  private void convPL2PHL(RenderingContext rc)
  {
    OAPageLayoutBean pageLayout = getPageLayoutBean();

    if (pageLayout == null)
      return;

    // iterate the global buttons and change the TARGET

    GlobalButtonBarBean  gbb = (GlobalButtonBarBean) pageLayout.getGlobalButtons();

    // The child count is read once before the loop.
    if (gbb != null){
        for(int i=0, k=gbb.getIndexedChildCount(rc); i<k; i++)
        {
            UINode child = gbb.getIndexedChild(rc, i);
            if (child instanceof GlobalButtonBean)
            {
                GlobalButtonBean gb = (GlobalButtonBean)child;
                String  name = gb.getName();
                if ((name != null) && Boolean.TRUE == _targetTop.get(name))
                {
                  gb.setTargetFrame("_top");
                }
            }
        }
    }


    // now replace the OAPageLayoutBean with OAPageHeaderLayoutBean

    OAPageHeaderLayoutBean pageHeaderLayout = (OAPageHeaderLayoutBean)
                                     mPageContext.getWebBeanFactory().createWebBean(mPageContext, "PAGE_HEADER_LAYOUT_BEAN");
    AttributeMap  pageHeaderAttrMap = (AttributeMap) pageLayout.getAttributeMap();
    // STYLE is set on the page layout's attribute map before that map is given to the new bean, so
    // the new bean reports the PAGE_HEADER_LAYOUT_BEAN style while keeping the other attributes.
    pageHeaderAttrMap.setAttribute(STYLE,"PAGE_HEADER_LAYOUT_BEAN");
    pageHeaderLayout.setAttributeMap(pageHeaderAttrMap);
    // Named children, such as the global buttons adjusted above, carry over to the new bean.
    pageHeaderLayout.setNamedChildMap(pageLayout.getNamedChildMap());

    MutableUINode parent = (MutableUINode) pageLayout.getAttributeValue(PARENT);

    // find the pagelayout child

    int k = parent.getIndexedChildCount(rc);

    int i=0;

    // Only the first OAPageLayoutBean among the parent's direct children is replaced.
    while (i<k)
    {
      UINode child = parent.getIndexedChild(rc, i);
      if (child instanceof OAPageLayoutBean)
      {
        break;
      }
      ++i;
    }
    // now replace the pagelayout with pageheaderlayout

    parent.replaceIndexedChild(i, pageHeaderLayout);

  }

  // Removes the page layout and adds a footer bean carrying its
  // about, copyright and privacy content to the page layout's parent.
  //
  private void convPL2NH(RenderingContext context, UINode model)
  {
    OAPageLayoutBean pageLayout = getPageLayoutBean();

    if (pageLayout == null)
      return;


    OAFooterBean footer =
              (OAFooterBean) mPageContext.getWebBeanFactory().createWebBean(mPageContext, "FOOTER");

    footer.setUINodeName("pageFooterBean");
    footer.setAbout(pageLayout.getAbout());
    footer.setCopyright(pageLayout.getCopyright());
    footer.setPrivacy(pageLayout.getPrivacy());


    // The parent is read before removePageLayout runs. The footer is then appended to that former
    // parent's children.
    MutableUINode   parent = (MutableUINode) pageLayout.getAttributeValue(PARENT);
    removePageLayout(model);

    // now add the footer to the former parent of the pagelayout

    parent.addIndexedChild(footer);

    return;
  }

  /**
   * Check MAC is enabled based on profile value
   *
   */
    static boolean isMacEnabled(HttpServletRequest request)
    {
      if(m_macEnabled==null)
      {
        // The value is computed once, from the first request that reaches this point, and kept in
        // a static for every later request. Any level other than "NONE", compared
        // case-insensitively, enables MAC, and this includes a null level.
        m_macEnabled = BooleanUtils.getBoolean(!"NONE".equalsIgnoreCase(
                              OAPageContextImpl.getMACValidationLevel(request)));
      }
      return m_macEnabled;
    }

    /**
     * Check Performance-MAC is enabled based on profile value
     *
     */
    static boolean isMacLiteEnabled(HttpServletRequest request)
    {
      if(m_macLiteEnabled==null)
      {
        // The same rule as isMacEnabled applies, using the lite validation level: it is computed
        // once and enabled unless the level is "NONE".
        m_macLiteEnabled = BooleanUtils.getBoolean(!"NONE".equalsIgnoreCase(
                              OAPageContextImpl.getMACLiteValidationLevel(request)));
      }
      return m_macLiteEnabled;
    }

    /**
     * Checks if the page is a forwarder page, i.e. the request names a
     * function but neither an AK region nor a page.
     */
    private boolean isForwarderPage(HttpServletRequest request)
    {
      // A null request counts as a forwarder page.
      if(request == null)
        return true;

      String func = OAPageContextImpl.getUrlParameter(request,"OAFunc");
      String akRegionCode = OAPageContextImpl.getUrlParameter(request,"akRegionCode");
      String page = OAPageContextImpl.getUrlParameter(request,"page");

      // For example, OAFunc=X alone gives true. OAFunc=X together with page=/a/b gives false.
      if (func!=null && page==null && akRegionCode==null)
        return true;
      else
        return false;
    }

   /**
    * Responsible for retrieving the rootApplicationModule from the PageContext
    * and then retrieving the WebAppsContext object from it.
    * @return WebAppsContext object
    */
    private WebAppsContext getRootAMAppsContext()
    {
      OAApplicationModule rootAM;
      OADBTransactionImpl dbTransaction;
      WebAppsContext      appsContext = null;


      // Returns null when the page context, root application module or its transaction is missing.
      if (mPageContext != null && (rootAM = mPageContext.getRootApplicationModule())!= null && (dbTransaction = (OADBTransactionImpl) rootAM.getOADBTransaction()) != null)
        appsContext = (WebAppsContext) dbTransaction.getAppsContext();

      return appsContext;
    }

    private String getOAPageTitle()
    {
        return this.getHeaderLabel(mPageContext.getPageLayoutBean());
    }

    private String getOAPageIdentifier()
    {
        // if mRequest is null then return with blank
        if (mRequest == null)
          return "";

        String func = OAPageContextImpl.getUrlParameter(mRequest,"OAFunc");
        String akRegionCode = OAPageContextImpl.getUrlParameter(mRequest,"akRegionCode");
        String akRegionAppId = OAPageContextImpl.getUrlParameter(mRequest,"akRegionApplicationId");
        String page = OAPageContextImpl.getUrlParameter(mRequest,"page");
        StringBuffer identifier = new StringBuffer();
        // Parts appear in fixed order, each followed by a space. For example, OAFunc=F and
        // page=/a/b give "OAFunc:F page:/a/b ".
        if (func != null)
        {
            identifier.append("OAFunc");
            identifier.append(":");
            identifier.append(func);
            identifier.append(" ");
        }
        if (akRegionCode != null)
        {
            identifier.append("akRegionCode");
            identifier.append(":");
            identifier.append(akRegionCode);
            identifier.append(" ");
        }

        if (akRegionAppId != null)
        {
            identifier.append("akRegionAppId");
            identifier.append(":");
            identifier.append(akRegionAppId);
            identifier.append(" ");
        }

        if (page != null)
        {
            identifier.append("page");
            identifier.append(":");
            identifier.append(page);
            identifier.append(" ");
        }
        return identifier.toString();
    }

  /**
   * Works out the page title and sets it as the title of the current
   * log sequence.
   * @param pageBean the page layout bean of the page, or null if there is none.
   */
  private String getHeaderLabel(OAPageLayoutBean pageBean)
  {
    // Try the windowtitle property
    // Try the regionTitie property (AK or JRAD)
    // Try the Label property (for backward compatability) )
    // Try to see if thie page is a nested LOV & is the LOV bean is US?
    // Try to see if this is nested BEAN
      // if (s) Use the Label attribute (if any)
      // default
    String title ="";
    // Precedence is window title, then region title. After that, the label or the localized
    // applications message is used, depending on JRAD metadata, language and developer mode.
    if (pageBean != null)
    {
        String windowTitle = pageBean.getWindowTitle();
        String regionTitle = (String)
                        pageBean.getAttributeValue(mPageContext.getRenderingContext(),
                                                  TITLE_ATTR);
        String label = pageBean.getLabel();
        // Check if the window title is set
        if (windowTitle!= null && windowTitle.length() > 0)
        {
            title = windowTitle;
        }
        else if (regionTitle!= null && regionTitle.length() > 0)
        // Check if the region title is set
            title = regionTitle;
        else
        {
            // Raise the exception saying window title is not set
            if(mPageContext.isDeveloperMode())
            {
               mPageContext.raiseDeveloperException(new OAException("FND","FND_NO_WINDOW_TITLE"));
               this.registerDeveloperExceptions();
               mPageContext.getPageErrorHandler().collectExceptions();
            }
            // Check if this page is a JRAD page
            OAWebBeanMetaData metaData = (OAWebBeanMetaData)
                                         pageBean.getAttributeValue(META_DATA_CACHE_ATTR);
            if (metaData != null && metaData.isJRADMetaData(mPageContext))
            {
                // Check if the language of the user is US
                if ("US".equals(mPageContext.getCurrentLanguage()))
                {
                    // Check if the label attribute is set (if so then use the label)
                    if (!mPageContext.isDeveloperMode() && (label != null && label.length() > 0))
                        title = label;
                    else
                    {
                        // No, label attribute is not set
                        title = mPageContext.getMessage("FND", "ORACLE_APPLICATIONS", null);
                    }
                }
                else
                {
                    title = mPageContext.getMessage("FND", "ORACLE_APPLICATIONS", null);
                }
            }
            else
            {
                  // Check if the label attribute is set (if so then use the label)
                if (label != null && label.length() > 0)
                    title = label;
                else
                // Get the Localized version of "Oracle Applications"
                {
                    title = mPageContext.getMessage("FND", "ORACLE_APPLICATIONS", null);
                }
            }
        }
    }
    else
    {
        UINode[] result;
        int len;
        // Ok! check if this is a stand alone LOV (Modal or Modeless)
        if (((result = OAWebBeanUtils.findAllBeansOfStyle(mRootWebBean,"LIST_OF_VALUES")) != null))
        {
            len = result.length;
            for (int i=0; i<len; i++)
            {
                if (result[i] instanceof OAListOfValuesBean)
                {
                    title = mPageContext.getMessage("FND","FND_LOV_SEARCH_AND_SELECT",null);
                    break;
                }
            }
        }
        // now check if this is a nested LOV
        if ((result = OAWebBeanUtils.findAllBeansOfStyle(mRootWebBean,"LOV")) != null)
        {
            len = result.length;
            for (int i=0; i<len; i++)
            {
                if (result[i] instanceof OALovBean)
                {
                    title = mPageContext.getMessage("FND","FND_LOV_SEARCH_AND_SELECT",null);
                    break;
                }
            }
        }
        // Ok! If did not find LOV then, this must be a nested region
        if (title == null || title.length() == 0)
        {
            // Check if the Text attribute is set (if set then use it)
            if (((title = (String)mRootWebBean.getAttributeValue(TEXT_ATTR)) == null) || (title.length() == 0))
                // Oh well, use the localized string for Oracle Applications
                title = mPageContext.getMessage("FND","ORACLE_APPLICATIONS",null);
        }
    }
    // set the title in the current log thread
    int logLevel = mPageContext.getLogLevel();

    // The title is recorded in the log sequence only when it is non-empty and the log level is
    // between 1 and 6.
    if (title != null && title.length() > 0 && logLevel >= 1 && logLevel <= 6)  {
         OALogSequenceManager.setTitle(mPageContext, title);
    }
    return title;
  }

// ---------------------------------------------------------------------------
// Returns the OAFormBean reference for the passed control bean.
// ---------------------------------------------------------------------------

  private static UINode getFormBean(OAWebBean controlBean, OAPageContext pageContext)
  {
    return ((OAPageContextImpl)pageContext).findFormBean(controlBean);
  }

// ---------------------------------------------------------------------------
// Adds the PageMACList hidden field to the form bean of the passed control
// bean, or to its first OAListOfValuesBean child if there is no form bean.
// ----------------------------------------------------------------------------


  static void addMACFields(OAWebBean controlBean, OAPageContextImpl pageContext)
  {
    // getFormBean must return an OAFormBean or null here, because of the cast.
    OAFormBean formBean = (OAFormBean) getFormBean(controlBean, pageContext);

    //Add the MAC_LIST to the list of values bean if no <form>
    //found eg, in pages with nested LOVBean
    if(formBean == null)
    {
      //find the first OAListOfValuesBean child and add the hidden field to it
      int childCount = controlBean.getIndexedChildCount(null);
      // Only the first OAListOfValuesBean direct child receives the field. With neither a form nor
      // such a child, nothing is added.
      for(int i=0; i<childCount; i++)
      {
        if(controlBean.getIndexedChild(null,i) instanceof OAListOfValuesBean)
        {
          addMACFieldElements((OAWebBean)controlBean.getIndexedChild(null,i), pageContext);
          return;
        }
      }
    }
    else
    {
      addMACFieldElements(formBean, pageContext);
    }

    return;
  }

  private static void addMACFieldElements(OAWebBean formBean, OAPageContextImpl pageContext)
  {
    // add the PageMACList webbean as direct hidden field

    OAFormValueBean pageMACList = (OAFormValueBean) pageContext.getWebBeanFactory().
                                   createWebBean(pageContext, "HIDDEN", null, "FORM_MAC_LIST");

    pageMACList.setAttributeValue(VALUE_ATTR, new MACListBoundValue(false));
    pageMACList.setAttributeValue(SECURITY_MODE,"selfSecured");
    // The field is registered as self-secured under the same name it is created with.
    // removeAndAddMACFields later finds it by that name.
    pageContext.getCurrentPageMACList().addSelfSecuredElement("FORM_MAC_LIST");
    formBean.addIndexedChild(pageMACList);
  }

// ---------------------------------------------------------------------------
// This method removes and adds the MAC fields
// ---------------------------------------------------------------------------

  static final void removeAndAddMACFields(OAPageContextImpl pageContext )
  {
    // Does nothing when MAC is disabled for the page context.
    if (pageContext.isMACEnabled())
    {
      OAWebBean rootWebBean = pageContext.getRootWebBean();
      if (rootWebBean ==  null)
        throw new OAException("Cannot find root web bean.");

      // first get the form bean and then look for FORM MAC LIST

      OAWebBean formBean = (OAWebBean) getFormBean(rootWebBean, pageContext);

      //Without a form bean, use the first OAListOfValuesBean child.
      if(formBean == null)
      {
        // The container is looked up the same way addMACFields does, so the old field is removed
        // from the bean that will receive the new one.
        boolean found = false;
        int childCount = rootWebBean.getIndexedChildCount(null);
        for(int i=0; i<childCount; i++)
        {
          if(rootWebBean.getIndexedChild(null,i) instanceof OAListOfValuesBean)
          {
            formBean = (OAWebBean)rootWebBean.getIndexedChild(null,i);
            found = true;
            break;
          }
        }

        if(!found)
        {
          throw new OAException("Cannot find FormBean or ListOfValuesBean in the page.");
        }
      }

      // The existing field is removed before a fresh one is added, so the form never holds two
      // copies.
      formBean.removeIndexedChild(pageContext.findChildIndex(formBean, "FORM_MAC_LIST"));
      addMACFields(rootWebBean, pageContext);
    }
    return;
  }

 /**
  * Responsible for getting the initial list of URL Parameters from
  * Incoming HttpServletRequest and store in the cumulative list of
  * URL Parameters.
  * @param request HttpServletRequest
  **/

  private static final void saveCumulativeURLParameters(HttpServletRequest request)
  {
    // Get the initial query string from the incoming request
    String currentPageQueryString = request.getQueryString();
    // A request without a query string returns here, so the APPS_INCOMING_URL attribute is not
    // examined either.
    if (currentPageQueryString == null)
      //Sometimes the parameters could be from POST requests
      //and could be nothing in the QueryString. So return:
      return;

    // Get the cumulative URL Parameters Hashtable
    Hashtable cmlURLParameters = (Hashtable) request.getAttribute("CUMULATIVE_URL_PARAMETERS");
    if (cmlURLParameters == null)
    {
      cmlURLParameters = new Hashtable();
      OAJSPHelper.setRequestAttribute(request, "CUMULATIVE_URL_PARAMETERS", cmlURLParameters);
    }

    // Tokenize the query string by &
    StringTokenizer st = new StringTokenizer(currentPageQueryString, "&");

    // tempString for substring operation
    String tempString = "";
    String parameterName = "";

    // Iterate over the tokens and get the parameter name and add
    // it to the cumulative list of URL parameters
    while (st.hasMoreTokens())
    {
      // Get the parameter value pair
      tempString = st.nextToken();


      // Get the index of the equals
      int index = tempString.indexOf('=');
      if (index == -1)
      {
        // No '=' in this token. Probably just an invalid parameter
        continue;
      }
      // Get the parameter name and add it to the URL parameters
      parameterName = tempString.substring(0, index);

      // Only names are kept, with "_" as the value, and repeated names collapse into one entry.
      // For example, "a=1&b&a=2" adds only "a", because "b" has no '='.
      cmlURLParameters.put(parameterName, "_");
    }

    // Also save the parameter names of the incoming URL, if there is one.
    //
    String incomingURL = (String) request.getAttribute("APPS_INCOMING_URL");

    if (incomingURL == null)
      return;

    //  Nothing we can do about it
    //
    int index = incomingURL.indexOf("?");
    // An incoming URL without "?" contributes no names.
    if (index == -1)
        return;

    String incomingQueryString = incomingURL.substring(index+1);
    if (incomingQueryString == null || incomingQueryString.trim().equals(""))
      return;

    // Tokenize the query string by &
    st = new StringTokenizer(incomingQueryString, "&");

    //  Now iterate over all the tokens
    //
    while (st.hasMoreTokens())
    {
      // Get the parameter value pair
      tempString = st.nextToken();

      // Get the index of the equals
      index = tempString.indexOf('=');
      if (index == -1)
      {
        // No '=' in this token. Probably just an invalid parameter
        continue;
      }
      // Get the parameter name and add it to the URL parameters
      parameterName = tempString.substring(0, index);
      // Names from the incoming URL are added to the same table, so the table holds the union of
      // both query strings.
      cmlURLParameters.put(parameterName, "_");
    }
    return;
  }

  private void checkValidationProfilesForAk()
  {
    if (mPageContext == null)
      return;
    String macSecurityCheckLevel = mPageContext.getMACSecurityCheckLevel();
    // ERROR redirects to the access-denied dialog, and LOG writes a level 6 diagnostic. Any other
    // level does nothing.
    if ("ERROR".equals(macSecurityCheckLevel)) {
        // If it is the case of ERROR, then throw error
         throwAKAcessDeniedError();
    }

    if (("LOG".equals(macSecurityCheckLevel)) &&
        mPageContext.isLoggingEnabled(6)) {
        mPageContext.writeDiagnostics(this,validationAndAKDescMsg+
                                      validationAndAKInstMsg,6);
    }
    return;
  }
  private void throwAKAcessDeniedError() {
    if (mPageContext.isLoggingEnabled(5)) {
        mPageContext.writeDiagnostics(this,validationAndAKDescMsg+
                                      validationAndAKInstMsg,5);
    }
    new OAException("FND","FND_INSUFF_PRIVILEGES");
    OADialogPage dialogPage = new OADialogPage((byte) 0,(OAException)
                       new OAException(validationAndAKDescMsg),
                       (OAException)new OAException(validationAndAKInstMsg),
                       null,null);
    // The dialog shows the two constant messages without reusing the page layout or the menu.
    dialogPage.setReusePageLayout(false);
    dialogPage.setReuseMenu(false);

    mPageContext.redirectToDialogPage(dialogPage);

  }

  // This is our transaction ID.
  //
  private String mTransactionId = null;

  private static final String validationAndAKDescMsg = "You cannot enable FND Validation in AK Mode. ";

  private static final String validationAndAKInstMsg = "Please set the profile option FND Validation Level to None.";

}
