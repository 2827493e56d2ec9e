package oracle.apps.fnd.framework.webui;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Set;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DataObject;
import oracle.jdbc.OracleCallableStatement;

class OAPageContextImpl implements OAPageContext, UIConstants,
    OAWebBeanConstants {

  private OAApplicationModule mRootAppMod;

  private HttpServletRequest mRequest;
  private HttpServletResponse mResponse;

  private Dictionary mDataObjects;
  private Dictionary mSessionNamedDataObjects;

  /**
   * This single table is shared by every page context in the process, not per request.
   */
  private static Dictionary mStaticDataObjects = new Hashtable();

  private Dictionary mTableDataDictionary;
  private Dictionary mExtraParameters;
  String mRedirectURL;
  private Dictionary mJavaScriptFunction;
  private Dictionary mJavaScriptLibrary;
  private Dictionary mMetaTags;

  /**
   * This is filled by the first getTransactionId call and reused after that.
   */
  private String mTransactionId = null;

  /**
   * **************************************** Page Redirection
   * ******************************************
   */

  /** Redirect the browser to newURL */
  public void setRedirectURL(String newURL) {

    // By default the AM is not retained, no breadcrumb is added, and no messaging level is stored.
    setRedirectURL(newURL, false, "N");
  }

  /**
   * Redirect the browser to newURL
   * @param retainAM Determines if this AM should be retained after the redirect
   */
  public void setRedirectURL(String newURL, boolean retainAM) {

    setRedirectURL(newURL, retainAM, "N");
  }

  public void setRedirectURL(String newURL, boolean retainAM,
                             String addBreadCrumb) {

    setForwardURLInternal(newURL, null, (byte) 0,
                          null, retainAM, addBreadCrumb, (byte) 99, false);
  }

  public void setRedirectURL(String newURL, boolean retainAM,
                             String addBreadCrumb, byte messagingLevel) {

    setForwardURLInternal(newURL, null, (byte) 0,
                          null, retainAM, addBreadCrumb, messagingLevel,
                          false);
  }

  /**
   * Returns the URL that will be used to redirect the browser.
   */
  public String getRedirectURL() {
    return mRedirectURL;
  }

  public String getForwardURL() {
    return mRedirectURL;
  }

  /*============================================================================
   * Page Forwarding
   *==========================================================================*/

  void forwardImmediatelyInternal(String newURL, String functionName,
                                  byte modularizationMode,
                                  String handlerName, boolean retainAM,
                                  String addBreadCrumb,
                                  byte messagingLevel,
                                  boolean urlNeedsPropagation) {

    setForwardURLInternal(newURL, functionName, modularizationMode, handlerName,
                          retainAM, addBreadCrumb, messagingLevel,
                          urlNeedsPropagation);
    // The URL is stored first so the exception carries it. Callers of this method never return
    // normally.
    throw new OARedirectException(mRedirectURL);
  }

  /**
   * Forward the request to the new URL after processing.
   * @param modularizationMode 1 to 5 select which of the OAMC, OASF and OAHP
   * parameters are appended when the url needs propagation; any other value
   * appends none of them.
   */
  void setForwardURLInternal(String newURL, String functionName,
                             byte modularizationMode,
                             String handlerName, boolean retainAM,
                             String addBreadCrumb,
                             byte messagingLevel,
                             boolean urlNeedsPropagation) {


    // 99 is what the overloads without a level pass, so the session value is only written when a
    // caller supplies a real level.
    if (messagingLevel != 99) {
      putSessionValue("_messagingLevelForRedirectURL",
                        Byte.toString(messagingLevel));
    }

    String tabId = null;

    // The OAPB pair is taken from the caller's URL before it is purged and rebuilt, and added back
    // after the system parameters. For example, "p.jsp?a=1&OAPB=7&b=2" keeps "OAPB=7".
    int index = newURL.indexOf("&OAPB");
    if (index != -1) {
      tabId = OAUrl.decode(this, newURL.substring(index + 1));
      int tabIndex = tabId.indexOf("&");
      if (tabIndex != -1) {
        tabId = tabId.substring(0, tabIndex);
      }
    }

    mRedirectURL = purgeRedirectUrl(newURL);

    OADialogManager.suppressPostFromDialogPageToCaller(mRequest);

    // Keep the extra parameters in the session so that they are still
    // available after the redirect.
    if ((mExtraParameters != null) &&
        !"EXPORT_BUTTON_SELECTED".equals(getParameter("event"))) {
      putTransientSessionValue("_ExtraParameters", mExtraParameters);
    }

    // Appends system params to url.
    String createdUrl = new OAUrl(mRedirectURL).createURL(this);

    // Replace the new parameters with the old ones.
    mRedirectURL = OAUrl.replaceNewParamsWithOld(createdUrl);

    // The variable holds "Y" when retainAM is true, despite its name.
    String dontRetainAM = retainAM ? "Y" : "N";

    // The '?' is only used when the created URL has no query yet. Every later parameter uses '&'
    // because retainAM always precedes it. For example, "x.jsp?a=1" ends as
    // "x.jsp?a=1&retainAM=N&addBreadCrumb=N".
    char separator = (createdUrl.indexOf('?') != -1) ? '&' : '?';

    mRedirectURL += separator + "retainAM=" + dontRetainAM;

    String breadCrumb = addBreadCrumb;

    // A null breadcrumb flag is sent as "N".
    if (breadCrumb == null) {
      breadCrumb = "N";
    }

    mRedirectURL += '&' + "addBreadCrumb=" + breadCrumb;

    if (tabId != null) {
      mRedirectURL += '&' + tabId;
    }

    // OAMC is appended without looking for an existing one, while OASF and OAHP are only added
    // when absent from the URL.
    if (urlNeedsPropagation) {
      switch (modularizationMode) {
      case 1: {
        mRedirectURL += "&OAMC=N";
        break;
      }
      case 2: {
        mRedirectURL += "&OAMC=R";
        break;
      }
      case 3: {
        if (mRedirectURL.indexOf("OASF=") == -1) {
          mRedirectURL += "&OASF=" + functionName;
        }
        break;
      }
      case 4: {
        if (mRedirectURL.indexOf("OASF=") == -1) {
          mRedirectURL += "&OASF=" + functionName;
        }

        if (mRedirectURL.indexOf("OAHP=") == -1) {
          mRedirectURL += "&OAHP=" + handlerName;
        }
        break;
      }

      case 5: {
        mRedirectURL += "&OAMC=G";
        break;
      }
      default: {
        break;
      }
      }
    }
  }

  /**
   * Forward the request to the same URL as the current page.
   * @param ignoreParameters passed on as the retainAM flag of the forward.
   */
  public void setForwardURLToCurrentPage(HashMap extraParameters,
                                         boolean ignoreParameters,
                                         String addBreadCrumb,
                                         byte messagingLevel) {

    String URLEncoding = null;

    String requestPath = null;
    String queryString = null;
    String mergedQueryString = null;
    String forwardURL = getRequest().getRequestURI();

    // This makes the URL relative. For example, "/OA_HTML/OA.jsp" becomes "OA.jsp".
    if (forwardURL.startsWith("/OA_HTML/")) {
      forwardURL = forwardURL.substring("/OA_HTML/".length());
    }

    queryString = OAJSPHelper.getRealQueryString(mRequest);

    // The current page's modularization parameters are dropped. The forward below uses mode 0, so
    // none of them are added back.
    if (queryString != null) {
      queryString = OAUrl.removeParamFromUrlString(queryString,
          new String[] { "OAMC", "OASF", "OAHP" });
    }

    // Keys supplied by the caller are removed from the current query so the map's values replace
    // them and come first. For example, with query "a=1&b=2&c=3" and map {a="5", b=null}, the
    // map's pairs lead, then c=3, and b is removed altogether.
    if (extraParameters != null) {
      String[] keys = new String[extraParameters.size()];
      Object[] objKeys = extraParameters.keySet().toArray();
      for (int i = 0; i < objKeys.length; i++) {
        keys[i] = objKeys[i].toString();
      }
      queryString = OAUrl.removeParamFromUrlString(queryString, keys);
      mergedQueryString = getQueryStringFromHashMap(extraParameters);
      if ((queryString != null) && (queryString.length() > 0)) {
        mergedQueryString += '&' + queryString;
      }
      mergedQueryString = removeNullParameters(mergedQueryString,
                                               extraParameters);
    } else {
      mergedQueryString = queryString;
    }


    if ((mergedQueryString != null) && (mergedQueryString.length() > 0)) {
      forwardURL += '?' + mergedQueryString;
    }

    setForwardURLInternal(forwardURL, null, (byte) 0, null, ignoreParameters,
                          addBreadCrumb, messagingLevel, true);
  }

  public void setForwardURL(String newURL, String functionName,
                            byte modularizationMode,
                            String handlerName,
                            HashMap extraParameters, boolean retainAM,
                            String addBreadCrumb,
                            byte messagingLevel) {

    String paramString = getQueryStringFromHashMap(extraParameters);
    String realNewURL = newURL;
    // A null query string from the map leaves the URL as given.
    if (paramString != null) {
      if (realNewURL.indexOf('?') == -1) {
        realNewURL += '?' + paramString;
      } else {
        realNewURL += '&' + paramString;
      }
    }

    realNewURL = removeNullParameters(realNewURL , extraParameters) ;
    // Calling dispatcher
    if (isOAFrameworkCall(realNewURL, mRequest) ||
        "Y".equals(mRequest.getAttribute("OA_FORCE_FORWARD_JSP_URL"))) {
      setForwardURLInternal(realNewURL, functionName, modularizationMode,
                            handlerName, retainAM, addBreadCrumb,
                            messagingLevel, true);
    } else {
      try {
        // Append transactionId if it isn't there in the URL.
        if ((realNewURL != null) &&
            ((realNewURL.startsWith("RF.jsp") ||
              realNewURL.startsWith("/OA_HTML/RF.jsp") ||
              realNewURL.startsWith("OA_HTML/RF.jsp"))) &&
            ((realNewURL.indexOf("transactionid=") == -1) &&
             (realNewURL.indexOf("_ti=") == -1)) &&
            (getTransactionId() != null)) {
          if (realNewURL.indexOf('?') != -1) {
            realNewURL += "&transactionid=" + getTransactionId();
          } else {
            realNewURL += "?transactionid=" + getTransactionId();
          }
        }

        // Append the tabId to non-OAF url passed
        if ((realNewURL != null) &&
            ((realNewURL.startsWith("RF.jsp") ||
              realNewURL.startsWith("/OA_HTML/RF.jsp") ||
              realNewURL.startsWith("OA_HTML/RF.jsp"))) &&
            ((realNewURL.indexOf("tabId=") == -1)) &&
            (OAJSPApplicationRegistry.getTabId(this) != null)) {
          String tabId = OAJSPApplicationRegistry.getTabId(this);
          if (realNewURL.indexOf('?') != -1) {
            realNewURL += "&tabId=" + tabId;
          } else {
            realNewURL += "?tabId=" + tabId;
          }
        }

        // Append the MAC to the URL when extra parameters were added
        if ((paramString != null) && (isMACEnabled() || isMACLiteEnabled())) {
          // The outgoing URL is only signed when the incoming request passed its MAC check.
          if (OAPageBean.isMACValid(mRequest)) {
            realNewURL = URLMgr.processOutgoingURL(realNewURL, this.getMACKey());
          }
        }

        mResponse.sendRedirect(realNewURL);
      } catch (IOException ea) {
        throw OAException.wrapperException(ea);
      } finally {
        // Reset the redirect url.
        mRedirectURL = null;
      }
    }
  }

  public void setForceForwardURL(String newURL, String functionName,
                                 byte modularizationMode,
                                 String handlerName, HashMap extraParameters,
                                 boolean retainAM, String addBreadCrumb,
                                 byte messagingLevel) {

    // Makes setForwardURL forward internally even for non framework urls
    OAJSPHelper.setRequestAttribute(mRequest,
                                    "OA_FORCE_FORWARD_JSP_URL", "Y");

    setForwardURL(newURL, functionName, modularizationMode, handlerName,
                  extraParameters, retainAM, addBreadCrumb, messagingLevel);
  }

  public void setForceForwardURL(String functionName,
                                 byte modularizationMode,
                                 String handlerName,
                                 HashMap extraParameters, boolean retainAM,
                                 String addBreadCrumb,
                                 byte messagingLevel) {

    // Makes setForwardURL forward internally even for non framework urls
    OAJSPHelper.setRequestAttribute(mRequest,
                                    "OA_FORCE_FORWARD_JSP_URL", "Y");

    setForwardURL(functionName, modularizationMode, handlerName,
                  extraParameters, retainAM, addBreadCrumb, messagingLevel);
  }

  public void setForwardURL(String functionName,
                            byte modularizationMode,
                            String handlerName,
                            HashMap extraParameters, boolean retainAM,
                            String addBreadCrumb,
                            byte messagingLevel) {

    String tabId = null;
    // The function name is put into the page parameters before the URL is built and before any
    // redirect is decided.
    putParameter("FWKPageExecutionFunction",
                      functionName);
    String paramString = getQueryStringFromHashMap(extraParameters);
    String realNewURL = createRFURL(functionName, paramString, mRequest);

    realNewURL = removeNullParameters(realNewURL  , extraParameters);
    // Calling dispatcher
    if (isOAFrameworkCall(realNewURL, mRequest) ||
        "Y".equals(mRequest.getAttribute("OA_FORCE_FORWARD_JSP_URL"))) {
      setForwardURLInternal(realNewURL, functionName, modularizationMode,
                            handlerName, retainAM, addBreadCrumb,
                            messagingLevel, true);
    } else {
      // Unlike the URL overload, this path never adds a MAC.
      try {
        // Append transactionId if it isn't there in the URL.
        if ((realNewURL != null) &&
            ((realNewURL.startsWith("RF.jsp") ||
              realNewURL.startsWith("/OA_HTML/RF.jsp") ||
              realNewURL.startsWith("OA_HTML/RF.jsp"))) &&
            ((realNewURL.indexOf("transactionid=") == -1) &&
             (realNewURL.indexOf("_ti=") == -1)) &&
            (getTransactionId() != null)) {
          if (realNewURL.indexOf('?') != -1) {
            realNewURL += "&transactionid=" + getTransactionId();
          } else {
            realNewURL += "?transactionid=" + getTransactionId();
          }
        }

        // Append the tabId to non-OAF url passed
        if ((realNewURL != null) &&
            ((realNewURL.startsWith("RF.jsp") ||
              realNewURL.startsWith("/OA_HTML/RF.jsp") ||
              realNewURL.startsWith("OA_HTML/RF.jsp"))) &&
            ((realNewURL.indexOf("tabId=") == -1)) &&
            (OAJSPApplicationRegistry.getTabId(this) != null)) {
          String tabId1 = OAJSPApplicationRegistry.getTabId(this);
          if (realNewURL.indexOf('?') != -1) {
            realNewURL += "&tabId=" + tabId1;
          } else {
            realNewURL += "?tabId=" + tabId1;
          }
        }

        mResponse.sendRedirect(realNewURL);
      } catch (IOException ea) {
        throw OAException.wrapperException(ea);
      } finally {
        // Reset the redirect url.
        mRedirectURL = null;
      }
    }
  }

  /**
   * Only keys whose value is null are handled. Each one is removed both from the page parameters
   * and from the URL. A null map returns the URL unchanged.
   */
  private String removeNullParameters(String realNewURL , HashMap extraParameters) {

    if (extraParameters == null)
      return realNewURL;

    String returnRealNewURL = realNewURL;
    String[] keys = null ;
    Object [] objKeys = null ;
    Set theKeys = extraParameters.keySet() ;

    if (theKeys != null)
      objKeys = theKeys.toArray();

    if (objKeys == null)
      return realNewURL ;

    for(int i = 0; i < objKeys.length ; i++) {
      String theRealKey = objKeys[i].toString() ;
      if (extraParameters.get(objKeys[i]) == null) {
        removeParameter(theRealKey) ;
          returnRealNewURL = OAUrl.removeParamFromUrlString(returnRealNewURL,
            new String[] { theRealKey});
      }
    }

    return returnRealNewURL ;

  }

  /**
   * 99 means no messaging level is stored. The exception carries no URL because the forward URL is
   * already set.
   */
  public void forwardImmediatelyToCurrentPage(HashMap extraParameters,
                                              boolean ignoreParameters,
                                              String addBreadCrumb) {

    setForwardURLToCurrentPage(extraParameters, ignoreParameters, addBreadCrumb,
                               (byte) 99);
    throw new OARedirectException();
  }

  public void forwardImmediately(String functionName,
                                 byte modularizationMode,
                                 String handlerName, HashMap extraParameters,
                                 boolean retainAM, String addBreadCrumb) {

    setForwardURL(functionName, modularizationMode, handlerName,
                  extraParameters, retainAM, addBreadCrumb, (byte) 99);
    throw new OARedirectException();
  }


  public void forwardImmediately(String newURL, String functionName,
                                 byte modularizationMode,
                                 String handlerName, HashMap extraParameters,
                                 boolean retainAM, String addBreadCrumb) {

    setForwardURL(newURL, functionName, modularizationMode, handlerName,
                  extraParameters, retainAM, addBreadCrumb, (byte) 99);
    throw new OARedirectException();
  }

  /**
   * The form URL travels as the EVENT_LAUNCHFORM parameter, and the current page is reloaded. The
   * call below always throws.
   */
  public void forwardImmediatelyToForm(String formName) {
    String renderForm = null;
    putParameter("EVENT_LAUNCHFORM",
                      new OAUrl(formName).createURL(this));

    // Launch the Form through a hidden IFrame
    getRenderingContext().setProperty(
                      "oracle.apps.fnd.framework",
                      "addHiddenIFrame", Boolean.TRUE);

    forwardImmediatelyToCurrentPage(null, false, "N");
  }

  /**
   * Redirect the browser to newURL
   */
  public void redirectImmediately(String newURL) {

    redirectImmediately(newURL, false, "N");
  }

  /**
   * Redirect the browser to newURL
   * @param retainAM Determines if this AM should be retained after the redirect
   */
  public void redirectImmediately(String newURL, boolean retainAM) {

    redirectImmediately(newURL, retainAM, "N");

  }

  public void redirectImmediately(String newURL, boolean retainAM,
                                  String addBreadCrumb) {

    forwardImmediatelyInternal(newURL, null, (byte) 0,
                               null, retainAM, addBreadCrumb, (byte) 99,
                               false);
  }

  /*============================================================================
   * Page forwarding ends
  *==========================================================================*/
 
    private String purgeRedirectUrl(String url) {
      return OAUrl.purgeRedirectUrl(this, url);
    }

  Dictionary getJavaScriptFunctionDictionary() {
    return mJavaScriptFunction;
  }

  void putJavaScriptFunctionDictionary(Dictionary js) {
    mJavaScriptFunction = js;
  }

  //------------------------------------------------------------------------
  // Pageresultinfo: JavaScriptFunctions methods
  //------------------------------------------------------------------------

  public String getJavaScriptFunction(String name) {
    return (mJavaScriptFunction == null ? null :
            (String)mJavaScriptFunction.get(name));
  }

  public void putJavaScriptFunction(String name, String value) {
    if (mJavaScriptFunction == null) {
      mJavaScriptFunction = new Hashtable(10);
    }

    mJavaScriptFunction.put(name, value);
  }

  public void removeJavaScriptFunction(String name) {
    if (mJavaScriptFunction != null) {
      mJavaScriptFunction.remove(name);
    }
  }

  /**
   * An empty table is created so callers get an empty enumeration rather than null. Only the
   * values are enumerated, not the names.
   */
  public Enumeration javaScriptFunctions() {
    if (mJavaScriptFunction == null) {
      mJavaScriptFunction = new Hashtable(10);
    }

    return mJavaScriptFunction.elements();
  }

  //------------------------------------------------------------------------
  // Pageresultinfo: JavaScriptLibraries methods
  //------------------------------------------------------------------------

  Dictionary getJavaScriptLibraryDictionary() {
    return mJavaScriptLibrary;
  }

  void putJavaScriptLibraryDictionary(Dictionary js) {
    mJavaScriptLibrary = js;
  }

  public String getJavaScriptLibrary(String name) {
    return (mJavaScriptLibrary == null ? null :
            (String)mJavaScriptLibrary.get(name));
  }

  public void putJavaScriptLibrary(String name, String value) {
    if (mJavaScriptLibrary == null) {
      mJavaScriptLibrary = new Hashtable(10);
    }

    mJavaScriptLibrary.put(name, value);
  }

  public void removeJavaScriptLibrary(String name) {
    if (mJavaScriptLibrary != null) {
      mJavaScriptLibrary.remove(name);
    }
  }

  public Enumeration javaScriptLibraries() {
    if (mJavaScriptLibrary == null) {
      mJavaScriptLibrary = new Hashtable(10);
    }

    return mJavaScriptLibrary.elements();
  }

  //------------------------------------------------------------------------
  // Pageresultinfo: MetaTags methods
  //------------------------------------------------------------------------

  public String getMetaTag(String name) {
    return (mMetaTags == null ? null : (String)mMetaTags.get(name));
  }

  public void putMetaTag(String name, String value) {
    if (mMetaTags == null) {
      mMetaTags = new Hashtable();
    }

    mMetaTags.put(name, value);
  }

  public void removeMetaTag(String name) {
    if (mMetaTags != null) {
      mMetaTags.remove(name);
    }
  }

  public Enumeration metaTags() {
    if (mMetaTags == null) {
      mMetaTags = new Hashtable();
    }

    return mMetaTags.elements();
  }



  /**
   * ********************** Core Variables **************************
   */

  /**
   * Returns the session id of the root application module's transaction,
   * or null if there is none.
   */
  public String getSessionId() {
    String sessionId = null;
    if (mRootAppMod != null) {
      OADBTransaction txn = mRootAppMod.getOADBTransaction();
      if (txn != null) {
        sessionId = String.valueOf(txn.getSessionId());
      }
    }

    return sessionId;
  }

  /**
   * Returns the SessionId followed by '_' and a fixed placeholder.
   */
  public String getSessionTransactionId() {
    // With no root application module, the result starts with "null".
    return (String)getSessionId() + '_' + "<not implemented>";
  }

  /**
   * Returns the TransactionId attached to this request.
   *
   * This method ensures that the transactionId is valid.
   * Either the transactionId should be a valid integer or a string which when
   * decrypted gives back an integer. Otherwise an OAException is thrown.
   */
  public String getTransactionId() {

    // The id is read once from the transactionid parameter and cached, but the check below runs
    // again on every call. A missing or empty parameter throws FND_NO_TRANSACTION_ID, so this
    // method never returns null.
    if (mTransactionId == null) {
      mTransactionId = getParameter("transactionid");
      if ((mTransactionId == null) || "".equals(mTransactionId)) {
        // 'transactionid' is a mandatory parameter.
        throw new OAException("FND", "FND_NO_TRANSACTION_ID");
      }
    }

    try {
      // The literal string "null" skips the numeric check and is returned as it stands.
      if ((mTransactionId != null) && !"".equals(mTransactionId) &&
          !"null".equals(mTransactionId)) {
        Integer.parseInt(mTransactionId);
      }
    } catch (NumberFormatException e) {
      // The transactionId is not a number; decrypt it and check the result.
      OracleCallableStatement ost = null;
      String id = null;

      String callString =
        "BEGIN :1 := icx_call.decrypt3(:2); END; ";

      String dbcName = OAJSPHelper.getDbcName();
      WebAppsContext cxt = OAServerDelegate.getWebAppsContext(mRequest, dbcName);
      Connection jDBCConnection = cxt.getJDBCConnection();

      try {
        ost =
            (OracleCallableStatement)jDBCConnection.prepareCall(callString);

        // The decrypted value is read back as a VARCHAR of at most 1000 characters.
        ost.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 1000);
        //register out parameter for return variable
        ost.setString(2, mTransactionId);
        ost.execute();

        id = ost.getString(1);
        //get result param
      } catch (SQLException sqe) {
        // An undecryptable transactionId is rejected below.
      } finally {
        // The statement is closed before the context is released. The connection came from that
        // context and is not closed separately.
        try {
          if (ost != null) {
            ost.close();
          }
        } catch (Exception ex) {
          // nothing
        }

        if (cxt != null) {
          OAServerDelegate.releaseWebAppsContext(mRequest, cxt);
        }
      }

      // A failed database call leaves id null, and parseInt(null) also throws
      // NumberFormatException. Both that and a non-numeric decrypt result end in
      // FND_PARAMVAL_SCAN_FAILED. The cached value returned is still the undecrypted one.
      try {
        Integer.parseInt(id);
      } catch (NumberFormatException e3) {
        // The decrypted value is not a number.
        throw new oracle.apps.fnd.framework.OAException("FND",
            "FND_PARAMVAL_SCAN_FAILED",
            new MessageToken[] { new MessageToken("VAL", id) });
      }
    }

    return mTransactionId;
  }

  /**
   ************************** Named DataObjects ******************************
   */

  private Dictionary getNamedDataObjectDictionary() {
    // The dictionary is kept as a transaction transient value, so it is reused across requests of
    // the same transaction. An empty ArrayMap is created the first time.
    if (mDataObjects == null) {
      mDataObjects =
          (Dictionary)getTransactionTransientValue("_NamedDataObjectDictionary");
    }

    if (mDataObjects == null) {
      mDataObjects = new ArrayMap();
      putTransactionTransientValue("_NamedDataObjectDictionary",
                                   mDataObjects);
    }

    return mDataObjects;
  }

  private Dictionary getStaticDataObjectDictionary() {
    return mStaticDataObjects;
  }

  private Dictionary getSessionNamedDataObjectDictionary() {
    // This works like the named data objects, but the dictionary is stored in the transient
    // session instead of the transaction.
    if (mSessionNamedDataObjects == null) {
      mSessionNamedDataObjects =
          (Dictionary)getTransientSessionValue("_SessionNamedDataObjectDictionary");
    }

    if (mSessionNamedDataObjects == null) {
      mSessionNamedDataObjects = new ArrayMap();
      putTransientSessionValue("_SessionNamedDataObjectDictionary",
                               mSessionNamedDataObjects);
    }

    return mSessionNamedDataObjects;
  }

  /**
   * ***************** Other Methods ********************
   */

  private class TableDataInfo {

    private OAServletRequestDataSet tableData;
    private int tableIndex;
  }

  /**
   * One entry is created per name for the life of this page context. tableIndex stays 0 until set
   * elsewhere.
   */
  private TableDataInfo getTableDataInfo(String name) {
    if (mTableDataDictionary == null) {
      mTableDataDictionary = new Hashtable();
    }

    TableDataInfo tableDataInfo =
        (TableDataInfo)mTableDataDictionary.get(name);

    if (tableDataInfo == null) {
      tableDataInfo = new TableDataInfo();
      tableDataInfo.tableData =
          new OAServletRequestDataSet(mRequest, name, this);
      mTableDataDictionary.put(name, tableDataInfo);
    }

    return tableDataInfo;
  }

  /*============================================================================
   * Quick Search, Keyword Search
   *==========================================================================*/

  public boolean isQuickSearchEvent(OAQueryBean queryBean) {
    return ((queryBean.isQuickSearchEnabled()) && 
    	(OAQueryUtils.isQuickSearchEvent(queryBean, this)));
  }
  
  /**
   * Quick and keyword search share OAQueryUtils.isQuickSearchEvent. Only the enabled flag checked
   * differs.
   */
  public boolean isKeywordSearchEvent(OAQueryBean queryBean) {
    return ((queryBean.isKeywordSearchEnabled()) && 
    	(OAQueryUtils.isQuickSearchEvent(queryBean, this)));
  }

  public String getKeywordSearchParameter(OAQueryBean queryBean) {
    String keyword = null;
    
    if (isKeywordSearchEvent(queryBean)) {
	    // Get named object.
    	DataObject object =
        getNamedDataObject("_NON_VIEW_OBJECT_DATA");
      if (object != null) {
      	// The key is the node name plus ":keyword". For example, node "q1" gives "q1:keyword".
      	keyword = (String)object.selectValue(getRenderingContext(), queryBean.getUINodeName() + ":keyword");
      }
    }
      
    return keyword;
  }

  /**
   * Returns the absolute location to the oa_html directory inside the applications
   * root directory. This includes the trailing slash.
   */
  public String getAppsHtmlDirectory() {
    return "/OA_HTML/";
  }

  /**
   * Returns the absolute location to the oa_media directory inside the applications
   * root directory. This includes the trailing slash.
   */
  public String getAppsMediaDirectory() {
    return "/OA_MEDIA/";
  }

  /**
   * Returns the oa_html directory token. This does not include
   * any slashes.
   */
  public String getOaHtmlValue() {
    return "OA_HTML";
  }

  /**
   * Returns the OA_MEDIA directory token. This does not include
   * any slashes.
   */

  public String getOaMediaValue() {
    return "OA_MEDIA";
  }

  /**
   * Returns the physical path to the temporary images: the physical path
   * followed by "fwk/t/".
   */
  public String getTemporaryImageLocation() {
    String path = getPhysicalPath();

    // No separator is inserted, so the physical path must already end with one. For example, "/x/"
    // gives "/x/fwk/t/".
    return path + "fwk/t/";

  }

  /**
   * Returns the physical path to the permanent images: the physical path
   * followed by "fwk/p/".
   */
  public String getPermanentImageLocation() {
    String path = getPhysicalPath();
    return path + "fwk/p/";
  }

}
