package oracle.apps.fnd.framework.webui;
import com.sun.java.util.collections.HashMap;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.collection.CompoundEnumeration;
import oracle.cabo.share.data.ServletRequestParameters;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

class OAPageContextImpl implements OAPageContext, UIConstants,
  OAWebBeanConstants 
{
  /* Member data */
  private HttpSession mSession;

  private HttpServletRequest mRequest;

  private ServletRequestParameters mServletRequestParameters;

  // HttpSession data, for the HttpSession for this transaction
  private Dictionary mSessionStore;

  // Cached request parameter values
  private HashMap mCachedParameters = new HashMap(40, 25.0f);

  private Dictionary mExtraParameters;

  private Dictionary mMultiPartFormParameters;
  
  private OAHttpSessionManager mSessionManager;
  
  // Whether the request comes from a PDA agent
  private boolean mIsAgentPDA;


  // Row data and current row index of a table in the request.
  private class TableDataInfo
  {
    private OAServletRequestDataSet tableData;

    private int tableIndex;
  }

  /**
   * Names listed here are always read from the request, never from proxyUrlparams, even when
   * useProxy is set and the proxy map holds them.
   */
  private static Vector<String> paramsToNotReadFromProxy =
    new Vector<String>(Arrays.asList(new String[] { "fwkQBSearchTypeSource" }));
  private Hashtable mPortletFormParameters;
  private Hashtable<String, String> proxyUrlparams;
  private boolean useProxy = false;

  /**
   * @see oracle.apps.fnd.framework.webui.OAPageContext#getParameter(String)
   */
  public String getParameter(String name)
  {
    // The proxy map is consulted only when useProxy is set and it holds the name. It then answers
    // alone: a null entry returns null and the request is never read.
    if (useProxy && !paramsToNotReadFromProxy.contains(name) &&
        proxyUrlparams != null && proxyUrlparams.containsKey(name))
    {
        Object val = proxyUrlparams.get(name) ;
        if (val != null)
        {
            // This marker means the entry was removed, so the parameter reads as null rather than
            // as the marker text.
            if ( (val instanceof String) && val.toString().equals("-9999-DEADENTRY-9999-") )
                return null;            

            return convertParamValue(val.toString());
        }
        else
            return null ;
    }
    
    // Always perform security checks
    return getParameter(name, false);
  }

  /**
    Returns the value of a single parameter, looked up in the extra
    parameters, the cached parameters, multi-part form or portlet form
    parameters and finally the HTTP request.
    @param name the name of the parameter.
    @param suppressSecurity passed on to the security check.
    @return the value of the paramater as a String.
   */
  String getParameter(String name, boolean suppressSecurity)
  {
    // First the secondary parameters.
    if (mExtraParameters != null)
    {
      // Extra parameters take precedence over the cache and the request, and their values skip
      // checkSecurity and scanParam.
      Object o = mExtraParameters.get(name);
      if (o != null)
      {
          if ( (o instanceof String) && o.toString().equals("-9999-DEADENTRY-9999-") )
              return null;            

          return convertParamValue(o.toString());
      }
    }

    // Now the cached parameters.
    Object o = mCachedParameters.get(name);
    // A cache hit returns before any security check, so each name is checked only on its first
    // read (see the caching rule below).
    if (o != null)
    {
      // If we get a "*@_NULL_VALUE_$*", then return null 
      String strVal = (String) ( o == "*@_NULL_VALUE_$*" ? null : o.toString()) ;      
      return strVal;
    }

    String val = null;
    // If the old-to-new name mapping applies, lookupParam becomes the new name. The security
    // check, the scan and the cache entry then all use the name actually read.
    String lookupParam = name;

    // Multi-part forms.
    if (isMultiPartFormRequest())
    {
      // When a request is both multi-part and a portlet edit submit, the portlet lookup below
      // replaces this value, even with null.
      val = (String) mMultiPartFormParameters.get(name);
    }

    // Portlet form submit.
    if (isPortletRenderModeEdit())
    {
      // The portlet form parameters are loaded from the session once per page context. If the
      // attribute is absent, the field stays null and the load is retried on the next call.
      if (mPortletFormParameters == null)
        mPortletFormParameters = (Hashtable)mSession.getAttribute("portFrmSubParamKey") ;

      if (mPortletFormParameters != null)
        val = (String)mPortletFormParameters.get(name);
    }

    // Next from the real request.
    if (val == null)
    {
        // PDA agent requests are read through ServletRequestParameters
        val = (mIsAgentPDA) ? mServletRequestParameters.getParameter(name) : mRequest.getParameter(name);
        if (val == null)
      {
        // Fall back to the new name of an old parameter
        String oldToNewParam = (String) OAUrl.OldToNewParamMap.get(name);
        if ( oldToNewParam != null )
        {
            val = (mIsAgentPDA) ? mServletRequestParameters.getParameter(oldToNewParam) : mRequest.getParameter(oldToNewParam);          
            lookupParam = oldToNewParam;
        }
      }
    }

    // Order matters. The raw value is checked first, then converted, and only a non-null result is
    // scanned.
    val = convertParamValue(checkSecurity(lookupParam, val, suppressSecurity));
    if (val != null)
    {
      // scanParam sees the value before whitespace-only values are reduced to "".
      scanParam(lookupParam, val);
   }

    // A value of only whitespace becomes an empty String.
    if (val != null && val.trim().length() == 0)     
    {
        val = "";
    }

    // Values are cached except for URL parameters read inside validateParameters. Those are
    // re-read and re-checked on every call.
    if (!(isInsideValidateParameters()) || 
        !(isURLParameter(lookupParam)))
    {
       // If we can't find the parameter, we add the null value marker to the cache.
       if (val == null)
          mCachedParameters.put(lookupParam, "*@_NULL_VALUE_$*");
       else
          mCachedParameters.put(lookupParam, val);
    }

    return val;
  }
  
  
  /**
    Reads the given parameter from the request, checks it and
    decrypts it. A non-empty value without the "{!!" prefix is
    treated as a URL security breach.
    @param name the name of the parameter.
    @return the decrypted value of the parameter
   */
  public String getDecryptedParameter(String name)
  {
    // This is the same proxy precedence as getParameter(String). Proxy values are returned without
    // the "{!!" prefix rule or decryption.
    if (useProxy && !paramsToNotReadFromProxy.contains(name) &&
        proxyUrlparams != null && proxyUrlparams.containsKey(name))
    {
        Object val = proxyUrlparams.get(name) ;
        if (val != null)
        {
            if ( (val instanceof String) && val.toString().equals("-9999-DEADENTRY-9999-") )
                return null;            

            return convertParamValue(val.toString());
        }
        else
            return null ;
    }
      
    // Only the first value is used. Any further values of a repeated parameter are ignored.
    String[] values = (mIsAgentPDA) ? 
                 mServletRequestParameters.getParameterValues(name) : mRequest.getParameterValues(name);

    String value = null;
    // Use first value
    if (values != null && values.length > 0)
      value = values[0];

    value = checkSecurity(name, value);
    // Null and "" are returned without decryption. Any other value must carry the prefix, or the
    // call fails.
    if (value != null && !"".equals(value))
    {
      // An empty string is accepted as is; anything else must carry the prefix.
      if (!value.startsWith("{!!"))
      {
        // Level 6 is the same level that the diagnostic below is written at.
        if ( isLoggingEnabled(6) )
        {
          writeDiagnostics("getDecrypedParameter", "URL security breach at " + getCurrentUrl() + " on parameter " + name,
            6);
        }
        throw new OAException("FND", "FND_URL_SECURITY_BREACH",
          new MessageToken[] { new MessageToken("PARAM", name) });
      }
      // Only the three prefix characters are stripped: "{!!abc" is decrypted as "abc".
      value = decrypt(value.substring(3));
    }
    // The decrypted value is scanned, not the value with the prefix.
    if (value != null)
      scanParam(name, value);
    return value;
  }

  /**
   * Gets the value of a table row parameter.
   * @param columnName the column name of the the parameter.
   * @param tableName the name of the tableused as the prefix in the request paramaeter
   * @return the value of the paramater. Null if the row was not found or the column did not contain a value
   *
   */

  public String getTableParameter(String columnName, String tableName)
  {
    // This is only an initial capacity: two colons plus room for three index characters. For table
    // "T" and column "C" it is 7, enough for "T:C:0". Longer indexes let the buffer grow.
    int strLen = 2 + tableName.length() + columnName.length() + 3;
    StringBuffer finalName = new StringBuffer(strLen);

    // Generate the key name used for caching
    finalName.append(tableName).append(':').append(columnName).
      append(':').append(getTableRowIndex(tableName));

    if (mExtraParameters != null)
    {
      Object o = mExtraParameters.get(finalName.toString());
      if (o != null)
      {
          if ( (o instanceof String) && o.toString().equals("-9999-DEADENTRY-9999-") )
              return null;            

          return convertParamValue(o.toString());
      }
    }

    String value;
    if (isMultiPartFormRequest())
    {
      // The scan uses the name without the row index. The security check uses the full indexed
      // name.
      String origName = tableName + ":" + columnName;
      String fullName = finalName.toString();
      // Multi-part table values are found by the indexed name and returned without reading the
      // table row data below.
      value = (String) mMultiPartFormParameters.get(fullName);
      String origValue = value;

      value = convertParamValue(checkSecurity(fullName, value));

      if (value != null)
        scanParam(origName, value);
      return value;
    }

    // tableDataInfo is dereferenced unchecked, so getTableDataInfo must return a value for this
    // table.
    TableDataInfo tableDataInfo = getTableDataInfo(tableName);

    DataObject viewObject =
      (DataObject) tableDataInfo.tableData.getItem(tableDataInfo.tableIndex);

    if (viewObject != null)
    {
      strLen = 2 + tableName.length() + columnName.length() + 3;
      finalName = new StringBuffer(strLen);
      finalName.append(tableName).append(":").append(columnName);
      String origName = finalName.toString();
      // This name uses tableDataInfo.tableIndex, not getTableRowIndex, for both the security check
      // and the row lookup.
      finalName.append(":").append(String.valueOf(tableDataInfo.tableIndex));

      // The column value is cast to String, so a row holding a non-String value in this column
      // throws ClassCastException.
      value = (String) viewObject.selectValue(null, columnName);
      value =
        convertParamValue(checkSecurity(finalName.toString(), (String) value));
      if (value != null)
        scanParam(origName, value);
    }
    else
    {
      // A missing row yields null; it is not treated as an error.
      value = null;
    }
    return value;
  }

  // Reads a table file upload parameter with the same security checks
  Object getTableFileParameter(String columnName, String tableName,
    String fileParamName)
  {
    StringBuffer finalName = new StringBuffer();
    finalName.append(tableName).append(':').append(columnName);
    String origName = finalName.toString();

    // Generate the key name used for caching
    finalName.append(':').append(getTableRowIndex(tableName));

    // File upload data is a named data object whose key is the indexed table:column:row name.
    DictionaryData dd =
      (DictionaryData) (this.getNamedDataObject(finalName.toString()));

    Object value;

    if (dd != null)
    {
      value = dd.selectValue(null, fileParamName);
      // Only String values are checked and scanned. Any other value, and null, is returned as
      // read.
      if (value != null && value instanceof String)
      {
        // Prepare checkSecurity
        StringBuffer secColName = new StringBuffer(tableName);
        // The security name inserts "_oafileUpload" before the row index, for example
        // "Emp:Doc_oafileUpload:2" for column Doc, row 2.
        secColName.append(':').append(columnName)
          .append("_oafileUpload").append(':')
          .append(getTableRowIndex(tableName));

        value =
          convertParamValue(checkSecurity(secColName.toString(), ((String) value)));
        if (value != null)
          scanParam(origName, (String) value);
      }
    }
    else
    {
      value = null;
    }

    return value;
  }

  /**
   * Gets a list of all request parameter names, including the extra
   * and multi-part form parameters.
   * @return Names of the request parameters
   */
  public Enumeration getParameterNames()
  {
    // First the normal parameters
    Enumeration httpEnum = null;

    // composite parameter
    if (mExtraParameters != null && mExtraParameters.keys() != null)
    {
      // Extra parameter names follow the request names, so a name present in both is listed twice.
      httpEnum = (mIsAgentPDA) ? mServletRequestParameters.getParameterNames() : mRequest.getParameterNames();
      httpEnum =
      new CompoundEnumeration(httpEnum, mExtraParameters.keys());
    }
    else
    {
      httpEnum = (mIsAgentPDA) ? mServletRequestParameters.getParameterNames() : mRequest.getParameterNames();
    }

    if (isMultiPartFormRequest())
    {
      // Multi-part names are appended after all other names and may also repeat.
      return new CompoundEnumeration(httpEnum, mMultiPartFormParameters.keys());
    }

    return httpEnum;
  }

  /**
   * Gets all values of a parameter, each passed through the
   * security check.
   *
   * @return the checked values of the parameter
   */
  public String[] getParameterValues(String name)
  {
    // First check secondary
    if (mExtraParameters != null)
    {
      // An extra parameter yields a one-element array and skips the security check and scan.
      Object o = mExtraParameters.get(name);
      if (o != null)
      {
          String[] single = new String[1];
          single[0] = convertParamValue(o.toString());
          return single;
      }
    }

    // Get the appropriate array of values
    String[] values = null;
    String[] returnValues = null;

    // Multi-part form.
    String lookupParam = name;

    if (isMultiPartFormRequest())
    {
      // A multi-part form yields at most one value per name here.
      values = new String[1];
      values[0] = (String) mMultiPartFormParameters.get(name);
    }

    // The request is read when the multi-part lookup had no value or was not done.
    if ((values == null) || (values[0] == null))
    {
      values = (mIsAgentPDA) ? 
                  mServletRequestParameters.getParameterValues(name) : mRequest.getParameterValues(name);
      
      // The old-to-new name fallback applies only when the request has no value at all under the
      // given name.
      if (values == null || values.length == 0)
      {
        // Fall back to the new name of an old parameter
        String oldToNewParam = (String) OAUrl.OldToNewParamMap.get(name);
        if ( oldToNewParam != null )
        {
            values = (mIsAgentPDA) ? mServletRequestParameters.getParameterValues(oldToNewParam) : mRequest.getParameterValues(oldToNewParam);
            
            lookupParam = oldToNewParam;
        }
        
      }
    }
    if (values != null)
    {
      returnValues = new String[values.length];

      if (values.length == 1)
      {
        // A single value goes through the two-argument check; several values are each checked with
        // the flag set to false.
        returnValues[0] = checkSecurity(lookupParam, values[0]);
        returnValues[0] = convertParamValue(returnValues[0]);
      }
      else
      {
        for (int i = 0, n = values.length; i < n; i++)
        {
          returnValues[i] = checkSecurity(lookupParam, values[i], false);
          returnValues[i] = convertParamValue(returnValues[i]);
        }
      }

      // All values are scanned in one call under the name actually read. An element may be null if
      // the check or conversion returned null.
      scanParams(lookupParam, returnValues);
    }

    return returnValues;
  }

  /**
   * Method putParameter adds a new parameter to the servlet request.
   *
   * @param    name                the name
   * @param    value               the value
   *
   */
  public void putParameter(String name, Object value)
  {
    // The map is created on first use. A null name is ignored without error, and the map is still
    // created.
    if (mExtraParameters == null)
      mExtraParameters = new ArrayMap();
    if (name != null)
      mExtraParameters.put(name, value);
  }


  /**
   * Method getExtraParameters returns the extra parameters.
   * @return                   Dictionary
   */
  Dictionary getExtraParameters()
  {
    return mExtraParameters;
  }

  /**
     @param connectionId the id of the transaction.
   */
  static Dictionary getSessionStore(String connectionId, HttpSession session)
  {
    return OAHttpSessionManager.getSessionStore(connectionId, session);
  }

  /**
   * Returns the place in the session where session objects are stored.
   *
   * @param   connectionId
   */
  Dictionary getSessionStore(String connectionId)
  {
    // The store is fetched once per page context and reused until setSessionStore clears it.
    if (mSessionStore == null)
    {
      mSessionStore = mSessionManager.getSessionStore(connectionId);
    }
    return mSessionStore;
  }

  /**
     Stores the values from sessionStore in the HttpSession.
     @param connectionId the id of the transaction.
   */
  void setSessionStore(String connectionId, Dictionary sessionStore)
  {
    mSessionManager.setSessionStore(connectionId, sessionStore);

    // Reload the session store on next access.
    mSessionStore = null;
  }

  /**
   * Removes the session store of the given transaction in test modes.
   * @param connectionId
   */
  void removeSessionStoreForTestModes(String connectionId)
  {
    mSessionManager.removeSessionStoreForTestModes(connectionId);
  }

  /**
   * Removes the raw session values of the current transaction in test modes.
   */
  void removeSessionValuesRawForTestModes()
  {
    mSessionManager.removeSessionValuesRawForTestModes(
      this.getTransactionId());
  }


  /**
   * @param session
   * @param connectionId
   */
  static Dictionary getTransientSessionStore(String connectionId,
    HttpSession session)
  {
    return OAHttpSessionManager.getTransientSessionStore(connectionId, session);
  }

  /**
   * Returns the place in the session where transient session objects are stored.
   *
   * @param   connectionId
   */
  Dictionary getTransientSessionStore(String connectionId)
  {
    return mSessionManager.getTransientSessionStore(connectionId);
  }

  /**
    Removes the transient session store of the given transaction in test modes.
    @param connectionId The transaction Id of the Transaction whose transient session store is
    to be removed.
   */
  void removeTransientSessionStoreForTestModes(String connectionId)
  {
    mSessionManager.removeTransientSessionStoreForTestModes(connectionId);
  }

  /**
     Removes all transient session values of the current transaction in test modes.
   */
  void removeTransientSessionValuesRawForTestModes()
  {
    mSessionManager.removeTransientSessionValuesRawForTestModes(
      this.getTransactionId());
  }

  /**
   * Removes the uncertified session store of the given transaction in test modes.
   *
   * @param connectionID The transaction ID whose uncertified data is removed.
   */
  void removeUncertifiedSessionStoreForTestModes(String connectionID)
  {
    mSessionManager.removeUncertifiedSessionStoreForTestModes(connectionID);
  }


  /**
   * Removes all uncertified session data in test modes.
   */
  void removeUncertifiedSessionValuesRawForTestModes()
  {
    mSessionManager.removeUncertifiedSessionValuesRawForTestModes();
  }

  /**
   * Gets a single value from the session store using the specified
   * name.
   * @param name the name of the paramater to get.
   * @return the value of the name parameter
   */
  public Object getSessionValue(String name)
  {
    return (getSessionStore(getTransactionId()).get(name));
  }

  /**
   * Gets a single value from the session using the specified
   * name without calling the various setters on this page context object.
   * State, node and selection values are read from the session
   * attributes of the WebAppsContext first.
   * @param name the name of the paramater to get.
   * @return the value of the name parameter
   */
  public Object getSessionValueRaw(String name)
  {
      // Any name containing one of these substrings is routed here, for example "myStateKey" does
      // not match but "mystatekey" does, since the match is case-sensitive.
      if( name.contains("state") || name.contains("node") || name.contains("selection") )
      {
        // Unlike the transaction value methods, this path does not guard against a null root
        // application module.
        OADBTransactionImpl dbTxn = (OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction();
        WebAppsContext webCtx = (WebAppsContext)dbTxn.getAppsContext();
        // The attribute key is the decimal text of name.hashCode().
        String key = String.valueOf(name.hashCode());
        String val = webCtx.getSessionAttribute(key, true);
         // A returned value equal to the key counts as not found, and the lookup falls through to
         // the session manager.
         if(!key.equals(val))
         {
           return(val);
         }
      }
    return (mSessionManager.getSessionValueRaw(name));
  }

  /**
   * Puts a single value from the session using the specified
   * name.
   * @param name the name of the paramater to get.
   * @param value the value of the paramater to get.
   */
  public void putSessionValue(String name, String value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   *
   * @param    name                a  String
   * @param    value               a  Number
   *
   */
  public void putSessionValue(String name, Number value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   *
   * @param    name                a  String
   * @param    value               a  Number
   *
   */
  public void putSessionValue(String name, oracle.jbo.domain.Number value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   *
   * @param    name                a  String
   * @param    value               a  Date
   *
   */
  public void putSessionValue(String name, java.util.Date value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   *
   * @param    name                a  String
   * @param    value               a  Date
   *
   */
  public void putSessionValue(String name, oracle.jbo.domain.Date value)
  {
    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Method putSessionValue ...
   * 
   * @param    name                a  String
   * @param    value               an Object
   *
   */
  void putSessionValue(String name, Object value)
  {
    // Only checked in developer mode.
    if (isDeveloperMode())
    {
      // Non-serializable values are reported only in developer mode. Otherwise they are stored
      // without any check.
      if (!(value instanceof Serializable))
      {
        String errMsg = 
          "The OA passivation framework coding standard has been violated.  " +
        "OAPageContext.putSessionValue has been called with a non-serializable object value for name = " +
        name +
        ".  An attempt to put a non-serializable object on the session has been made in the following call stack: "
          + OACommonUtils.getCallStack();
        raiseDeveloperException(errMsg);
      }
    }

    getSessionStore(getTransactionId()).put(name, value);
  }

  /**
   * Sets a single value on the current HttpSession using the specified
   * name.
   * @param name the name of the paramater to set.
   * @param value the value of the paramater to set.
   */
  public void putSessionValueRaw(String name, Object value)
  {
    // Only checked in developer mode.
    if (isDeveloperMode())
    {
      if (!(value instanceof Serializable))
      {
        String errMsg = 
          "The OA passivation framework coding standard has been violated.  " +
        "OAPageContext.putSessionValueRaw has been called with a non-serializable object value for name = " +
        name +
        ".  An attempt to put a non-serializable object on the session has been made in the following call stack: "
          + OACommonUtils.getCallStack();
        raiseDeveloperException(errMsg);
      }
    }
    
    // String values of state, node and selection keys are mirrored in the WebAppsContext session attributes
    if( name.contains("state") || name.contains("node") || name.contains("selection") )
    {
      OADBTransactionImpl dbTxn = (OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction();
      WebAppsContext webCtx = (WebAppsContext)dbTxn.getAppsContext();
      // Only String values are mirrored to the WebAppsContext. Other values are stored only
      // through the session manager.
      if(value instanceof String)
      { 
        webCtx.setSessionAttribute(String.valueOf(name.hashCode()), (String)value);
      }
    }
    mSessionManager.putSessionValueRaw(name, value);
  }


  /**
   * Removes a single value from the session store using the specified
   * name.
   * @param name the name of the parameter to remove.
   */
  public void removeSessionValue(String name)
  {
    getSessionStore(getTransactionId()).remove(name);
  }

  /**
   * Removes a single value on the current HttpSession using the specified
   * name.
   * @param name the name of the paramater to set.
   */
  public void removeSessionValueRaw(String name)
  {
    // Also clear the WebAppsContext session attribute of state, node and selection keys
    if( name.contains("state") || name.contains("node") || name.contains("selection") ) 
    {
      OADBTransactionImpl dbTxn = (OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction();
      WebAppsContext webCtx = (WebAppsContext)dbTxn.getAppsContext();
      // Setting the attribute to null clears the mirrored copy, so a later raw read falls through
      // to the session manager.
      webCtx.setSessionAttribute(String.valueOf(name.hashCode()), null);
    }

    mSessionManager.removeSessionValueRaw(name);
  }

  /**
   * Gets an object from the session without every triggering its setter
   * methods.
   * @param session to save the Object in.
   * @param name the name of the paramater to get.
   * @return the value of the name parameter
   */
  static Object getSessionValueRaw(HttpSession session, String name)
  {
    return OAHttpSessionManager.getSessionValueRaw(session, name);
  }

  /**
   * Saves an object to the given session.
   * @param session to save the Object in.
   * @param name the name of the paramater to get.
   * @param value the object to save.
   */
  static void putSessionValueRaw(HttpSession session, String name,
    Object value)
  {
    // Only checked in developer mode.
    if (isDeveloperMode(session))
    {
      if (!(value instanceof Serializable))
      {
        String errMsg = 
          "The OA passivation framework coding standard has been violated.  " +
        "OAPageContext.putSessionValueRaw has been called with a non-serializable object value for name = " +
        name +
        ".  An attempt to put a non-serializable object on the session has been made in the following call stack: "
          + OACommonUtils.getCallStack();
        // With no page context to register the error on, developer mode throws here instead.
        throw new OAException(
          "(This developer mode error is thrown instead of being registered due to the lack of the page context object.)  " +
          errMsg);
      }
    }

    // Outside developer mode, non-serializable values are stored without a check.
    OAHttpSessionManager.putSessionValueRaw(session, name, value);
  }


  /**
   * Removes an object on the current HttpSession using the specified
   * name.
   * @param session to save the Object in.
   * @param name the name of the paramater to set.
   */
  static void removeSessionValueRaw(HttpSession session, String name)
  {
    OAHttpSessionManager.removeSessionValueRaw(session, name);
  }


  /**
   * Gets a list of the names of all session objects for the
   * current transaction.
   */
  public String[] getSessionValueNames()
  {
    return (mSessionManager.getSessionValueNames(this.getTransactionId()));
  }

  /**
   * Gets a list of the names of all transient session objects for the
   * current transaction.
   */
  public String[] getTransientSessionValueNames()
  {
    return mSessionManager.getTransientSessionValueNames(this.getTransactionId());
  }

  public Object getTransientSessionValue(String name)
  {
    return (getTransientSessionStore(getTransactionId()).get(name));
  }

  public void putTransientSessionValue(String name, Object value)
  {
    getTransientSessionStore(getTransactionId()).put(name, value);
  }

  public void removeTransientSessionValue(String name)
  {
    getTransientSessionStore(getTransactionId()).remove(name);
  }

  /**
  * Gets an object from the transient session without every
  * triggering its setter methods.
  * @return the value of the name parameter
  */
  Object getTransientSessionValueRaw(String name)
  {
    return mSessionManager.getTransientSessionValueRaw(name);
  }

  /**
   * Saves an object to the transient session.
   * @param name the name of the paramater to get.
   * @param value the object to save.
   */
  void putTransientSessionValueRaw(String name, Object value)
  {
    mSessionManager.putTransientSessionValueRaw(name, value);
  }


  /**
   * Removes an object on the current transient session using the specified
   * name.
   * @param name the name of the paramater to set.
   */
  void removeTransientSessionValueRaw(String name)
  {
    mSessionManager.removeTransientSessionValueRaw(name);
  }

  /**
   * Gets an object from the transient session without every
   * triggering its setter methods.
   * @param session to save the Object in.
   * @param name the name of the paramater to get.
   * @return the value of the name parameter
   */
  static Object getTransientSessionValueRaw(HttpSession session, String name)
  {
    return OAHttpSessionManager.getTransientSessionValueRaw(session, name);
  }

  /**
   * Saves an object to the transient session of the given HTTP session.
   * @param session the HTTP session to put the value on.
   * @param name the name of the paramater to get.
   * @param value the object to save.
   */
  static void putTransientSessionValueRaw(HttpSession session, String name,
    Object value)
  {
    OAHttpSessionManager.putTransientSessionValueRaw(session, name, value);
  }


  /**
   * Removes an object on the current session using the specified
   * name.
   * @param session the HTTP session to remove the value from.
   * @param name the name of the paramater to set.
   */
  static void removeTransientSessionValueRaw(HttpSession session, String name)
  {
    OAHttpSessionManager.removeTransientSessionValueRaw(session, name);
  }


  public Object getSessionValueDirect(String name)
  {
    // These read and write the HttpSession directly, bypassing the per-transaction session store.
    // getValue, putValue and removeValue are the older servlet names for the attribute methods.
    return this.mSession.getValue(name);
  }

  public void putSessionValueDirect(String name, Object value)
  {
    this.mSession.putValue(name, value);
  }

  public void removeSessionValueDirect(String name)
  {
    this.mSession.removeValue(name);
  }

  public Object getTransactionValue(String name)
  {
    // If there is no root application module, the value reads as null rather than failing.
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return null.
    if (appMod == null) return null;
    return appMod.getOADBTransaction().getValue(name);
  }

  public void putTransactionValue(String name, String value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void putTransactionValue(String name, Number value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void putTransactionValue(String name, oracle.jbo.domain.Number value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void putTransactionValue(String name, java.util.Date value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void putTransactionValue(String name, oracle.jbo.domain.Date value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().putValue(name, value);
  }


  public void removeTransactionValue(String name)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    appMod.getOADBTransaction().removeValue(name);
  }

  /**
   * Method putTransactionTransientValue ...
   *
   * @param    name                a  String
   * @param    value               a  Object
   *
   */
  public void putTransactionTransientValue(String name, Object value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    // The transaction must be an OADBTransactionImpl for the transient value methods, or the cast
    // throws.
    OADBTransactionImpl txn =
      (OADBTransactionImpl)appMod.getOADBTransaction();
    txn.putTransientValue(name, value);
  }

  /**
   * Method getTransactionTransientValue ...
   *
   * @param    name                a  String
   *
   * @return   Object
   *
   */
  public Object getTransactionTransientValue(String name)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return null.
    if (appMod == null) return null;
    OADBTransactionImpl txn =
      (OADBTransactionImpl)appMod.getOADBTransaction();
    return txn.getTransientValue(name);
  }

  /**
   * Method removeTransactionTransientValue ...
   *
   * @param    name                a  String
   *
   */
  public void removeTransactionTransientValue(String name)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    OADBTransactionImpl txn =
      (OADBTransactionImpl)appMod.getOADBTransaction();
    txn.removeTransientValue(name);
  }

  public Object getSessionTxValue(String name)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return null.
    if (appMod == null) return null;
    // This reads the same transaction store as getTransactionValue.
    return appMod.getOADBTransaction().getValue(name);
  }

  public void putSessionTxValue(String name, String value)
  {
    OAApplicationModule appMod = getRootApplicationModule();
    // If the root app module is null, quietly return.
    if (appMod == null) return;
    // This writes the same transaction store as putTransactionValue.
    appMod.getOADBTransaction().putValue(name, value);
  }


    
}
