package oracle.apps.fnd.framework.webui;

import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;

/**
 * This class is for OA framework embedded mode support:
 *
 * 1.  Provides some helper methods, such as versions of
 * findTopLevelRegionBean() and getTopLevelRegionAttributeValue, which
 * bypass the page layout region bean, if it is being used.
 * 2.  Provides some utility methods for the JTT/OAF interop mode.
 *
 */

public class OAEmbeddedModeHelper
{
  /**
   * Bound to one page bean and page context. The top-level bean is looked up on first use and then
   * cached.
   */
  OAEmbeddedModeHelper(OAPageBean pageBean, OAPageContextImpl pageContext)
  {
    mPageBean = pageBean;
    mPageContext = pageContext;
  }

  /**
   * Get the attribute value for the primary content entity - either the root region bean
   * or the page layout bean that substitutes for the root region bean, if applicable.
   */
  public Object getTopLevelRegionAttributeValue(AttributeKey attributeKey)
  {
    OAWebBean bean = findTopLevelRegionBean();
    if (bean == null) return null;

    // Check to see if there is metadata.  If so, then we are going to use the metadata
    // property for this attribute, if there is one.
    OAWebBeanMetaData metadata =
      (OAWebBeanMetaData)bean.getAttributeValue(OAWebBeanConstants.META_DATA_CACHE_ATTR);
    // When metadata is present it answers for the attribute even if it returns null. The bean's
    // own value is read only when there is no metadata.
    if (metadata != null)
    {
      return metadata.getAttribute(mPageContext, attributeKey);
    }

    return bean.getAttributeValue(attributeKey);
  }

  /**
   * Write debugging information about the primary region bean
   * to the output writer.
   */
  public void writeDebugInformation(PrintWriter out)
  {
    out.print("Top level region bean: ");
    OAWebBean bean = findTopLevelRegionBean();

    if (bean == null)
      out.println("null.");
    else
    {
      out.println(bean.getID());
      out.print("Style: ");
      out.println(bean.getStyle());
    }
  }

  /**
   * Find the primary content entity - either the root region bean
   * or the page layout bean.
   */
  private OAWebBean findTopLevelRegionBean()
  {
    // Optimization - we only need to search if we haven't
    // searched in the past.
    if (!mTopLevelRegionBeanInitialized)
    {
      // The search runs once. A null result is cached too, so later calls never search again even
      // if the bean tree changes.
      mTopLevelRegionBean = findTopLevelRegionBean(mPageContext);
      mTopLevelRegionBeanInitialized = true;
    }

    return mTopLevelRegionBean;
  }

  /**
   * Find the primary content entity - either the root region bean
   * or the page layout bean - given a particular page context.
   */
  static OAWebBean findTopLevelRegionBean(OAPageContext pageContext)
  {
    // The page layout bean takes precedence. Otherwise the root bean is searched for the
    // replacement node, so the root bean must be non-null here.
    OAWebBean rootWebBean = pageContext.getPageLayoutBean();

    // Short-circuit - if we have a page layout bean, just use it.
    if (rootWebBean != null)
      return rootWebBean;

    rootWebBean = pageContext.getRootWebBean();

    // See if we have a page layout replacement...
    OAWebBean replacedBean = rootWebBean.findIndexedChildRecursive(
        OAEmbeddedModeHelper.PAGE_LAYOUT_REPLACEMENT_NODE_NAME);

    if (replacedBean != null)
      return replacedBean;
    else
      return rootWebBean;
  }

  // Returns null if a transactionid or _ti parameter is present, otherwise
  // creates a new transaction and returns it as a transactionid parameter
  public static String[][] checkRequest(
    HttpServletRequest    request,
    boolean               createNewTransaction)
  {
    // transactionid is checked first. A blank or whitespace-only value counts as missing and falls
    // through to _ti.
    String sTID = request.getParameter("transactionid");
    // If there is no transactionid, try _ti
    if ((sTID == null) || (sTID.trim().length() == 0))
    {
      sTID = request.getParameter("_ti");
    }

    if (sTID == null || sTID.trim().length() == 0)
    {
      // A null return means the request already carries an id. Otherwise the caller gets one pair
      // naming the new transaction id, or an exception when creation is not allowed.
      if (!createNewTransaction)
        throw new OAException("URI parameter transactionid or _ti is required for rendering an OA element.");
      else
      {
        // If there is no transaction id,
        // we need to generate a new transaction and refresh the page
        sTID = getNewTransaction(request);
        return new String[][] {{"transactionid", sTID}};
      }
    }

    return null;
  }

  /**
   * Prepare a page for embedded mode.
   */
  public static void preparePage(
    HttpServletRequest    request,
    String                applicationJspRelativePath,
    String                embedderParametersXml,
    Hashtable             attributes)
  {
    if (request == null)
      throw new IllegalArgumentException("Invalid request: null.");

    // we don't allow any type of request parameters...
    if ((applicationJspRelativePath == null) ||
        (applicationJspRelativePath.indexOf("?") >= 0) ||
        (applicationJspRelativePath.indexOf("&") >= 0))
    {
      throw new IllegalArgumentException(
        "Invalid application JSP: " + applicationJspRelativePath);
    }

    OAJSPHelper.setRequestAttribute(request, "EMBEDDED_MODE", "Y");
    OAJSPHelper.setRequestAttribute(request, "APPLICATION_JSP", applicationJspRelativePath);

    if (embedderParametersXml != null)
      OAJSPHelper.setRequestAttribute(request, "EMBEDDER_PARAMETERS", embedderParametersXml);

    // Finally...
    if (attributes != null)
    {
      // Caller attributes are applied after the fixed ones, so a same-named entry is set after
      // them.
      for (Enumeration attributeEnum = attributes.keys();
           attributeEnum.hasMoreElements();)
      {
        String attributeName = attributeEnum.nextElement().toString();
        OAJSPHelper.setRequestAttribute(request, attributeName, attributes.get(attributeName));
      }
    }
  }

  /**
   * Creates a new transaction for the current ICX session.
   */
  static String getNewTransaction(HttpServletRequest request)
  {
    WebAppsContext context =
      OAServerDelegate.getWebAppsContext(request, OAJSPHelper.getDbcName(request));

    try
    {
      // The context obtained above is released in the finally block even when creation throws. The
      // two-argument overload leaves release to its caller.
      return getNewTransaction(request, context);
    }
    finally
    {
      OAServerDelegate.releaseWebAppsContext(null, context);
    }
  }

  // Creates a new transaction for the ICX session of the given context.
  static String getNewTransaction(HttpServletRequest request, WebAppsContext context)
  {
    // The session id comes from the env store. When it is absent, the ICX cookie is validated and
    // the env store is read again.
    try
    {
      // 1.  Find ICX_SESSION_ID in the env store.
      String sessionId = context.getEnvStore().getEnv("ICX_SESSION_ID");

      // 2.  If session ID is null, check the cookie (our helper class does this)
      if (sessionId == null)
      {
        // refresh context from cookie
        String cookieName = OAJSPHelper.getIcxCookieName(request, OAJSPHelper.getDbcName(request));
        String cookieValue = OAJSPHelper.getValueFromCookie(cookieName, request.getCookies());

        // 3. Validate the session.
        context.validateSession(cookieValue);
        sessionId = context.getEnvStore().getEnv("ICX_SESSION_ID");
      }

      // The session id must parse as an int. A non-numeric or still-null id raises
      // NumberFormatException and is reported as an invalid ICX_SESSION_ID.
      int nTransID =
        createTransaction(Integer.parseInt(sessionId), context);

      // The procedure signals failure with -1.
      if (nTransID == -1)
      {
        throw new OAException(
          "Unable to create a transaction: CREATETRANSACTION returns -1.");
      }
      return String.valueOf(nTransID);
    }
    catch (NumberFormatException e)
    {
      throw new OAException("Invalid ICX_SESSION_ID: " + e.getMessage());
    }
  }

  // Execute the procedure "FND_SESSION_MANAGEMENT.CREATETRANSACTION".
  private static int createTransaction(int nSessionID, WebAppsContext ctx)
  {
    Connection con = ctx.getJDBCConnection();
    OAException aolError =
        OACommonUtils.processAOLJErrorStack(ctx.getErrorStack());

    // The AOL error stack is checked before the null-connection test, so an error recorded while
    // obtaining the connection is thrown in place of the generic message.
    if (aolError != null)
    {
      // right now if this error happens, just error out and make sure it doesn't get
      // eaten away.
      throw aolError;
    }

    if (con == null)
    {
      throw new OAException(
        "Failed to establish the database connection.");
    }

    String queryString =
      "begin :1 := fnd_session_management.CREATETRANSACTION(:2);end;";
    CallableStatement statement = null;

    try
    {
      statement = con.prepareCall(queryString);
      int i = -1;
      // Bind 2 is the session id input and bind 1 is the INTEGER result. The commit makes the
      // procedure's work permanent before the id is returned.
      statement.setInt(2, nSessionID);
      statement.registerOutParameter(1, Types.INTEGER);
      statement.execute();
      con.commit();
      i = statement.getInt(1);
      return i;
    }
    catch (Exception e)
    {
      // package the exception into an OAException
      throw OAException.wrapperException(e);
    }
    finally
    {
      if(statement != null)
      try
      {
        statement.close();
      }
      catch(SQLException sqle)
      {
        throw OAException.wrapperException(sqle);
      }
      // The connection is handed back through the context, not closed here.
      if ((con != null))
        ctx.releaseJDBCConnection();
    }
  }

  /**
   * Returns true if the uri has the word "JTF_STANDARD_REGION" or
   * "/oracle/apps/jtf/interop/webui/StandardRN" (to support the
   * direct-linked StandardRN) in it.
   */
  static boolean isJTT_OAURI(String uri)
  {
    // Substring match anywhere in the URI. A null URI throws NullPointerException.
    if ((uri.indexOf("JTF_STANDARD_REGION") >= 0) ||
        (uri.indexOf("/oracle/apps/jtf/interop/webui/StandardRN") >= 0))
      return true;

    return false;
  }

  // Name of the node of the page layout bean that replaces the root
  // web bean.
  static final String PAGE_LAYOUT_REPLACEMENT_NODE_NAME =
    "_OAEmbeddedModePageLayoutReplacement__";

  private OAPageBean mPageBean;
  private OAPageContext mPageContext;

  // Cached top level region / page layout bean for the helper.
  private boolean mTopLevelRegionBeanInitialized;
  private OAWebBean mTopLevelRegionBean;

  /**
   * Query fragment that points at the same StandardRN page that isJTT_OAURI recognizes.
   */
  static String JTT_OA_PARAMETERS =
    "jtfm0=&etfm1=&page=/oracle/apps/jtf/interop/webui/StandardRN&jttinoa=y";

  // Revision Control ID
  public static final String RCS_ID =
    "$Header: OAEmbeddedModeHelper.java 120.1 2005/06/03 02:24:43 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
