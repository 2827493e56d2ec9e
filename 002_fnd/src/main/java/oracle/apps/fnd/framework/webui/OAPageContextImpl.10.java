package oracle.apps.fnd.framework.webui;
import com.sun.java.util.collections.HashMap;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.DualWriter;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.HTMLProcessor;
import oracle.apps.fnd.security.PrivateKey;
import oracle.cabo.ui.UIConstants;
import oracle.jdbc.OraclePreparedStatement;

/**
 * OAPageContext implementation.
 */
class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants
{
  private PageContext        mJspPageContext;
  private HttpSession        mSession;
  private HttpServletRequest mRequest;

  /**
   * {@inheritDoc}
   */
  public void setDocumentRendered( boolean documentRendered )
  {
    mDocumentRendered = documentRendered;
    // The first writer of the dual writer is enabled only while the document is marked rendered.
    mDualWriter.setFirstWriterEnabled(documentRendered);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isDocumentRendered()
  {
    return mDocumentRendered;
  }

  /**
   * Returns the array of personalized displayed items for the given table
   * in a particular View or null if the seeded default is to be used
   *
   * @param bean The Table bean
   *
   * @param viewName The name of the View whose customization is desired
   *
   * @return Personalized displayed items for the bean and given view.
   */
  public String[] getPersonalizedDisplayedItems(
    OAWebBean bean,
    String    viewName
    )
  {
    // Personalizations can be disabled through a profile
    if (bean == null || "Y".equals(getProfile("FND_DISABLE_OA_CUSTOMIZATIONS")))
    {
      return null;
    }

    String[] result = null;

    // Now see which kind of personalized displayed items retrieval is required
    // viewName not empty/null ==> user-view personalization
    // viewName is null ==>  Admin "MyPersonalization" page personalization
    if (viewName != null && !"".equals(viewName))
    {
      // user-view personalization

      if (bean instanceof OAWebBeanTable)
      {
        // A table bean that is none of these three kinds leaves the result null, so the seeded
        // default is used.
        if(bean instanceof OAWebBeanBaseTable)
        {
          OAWebBeanBaseTableHelper tableHelper =
          (OAWebBeanBaseTableHelper)((OAWebBeanBaseTable)bean).getTableHelper();

          result =
            tableHelper.getDisplayedItemsForView(this, (OAWebBeanBaseTable)bean, viewName);

        }
        else if(bean instanceof OAHGridBean)
        {
          OAHGridHelper hGridHelper = (OAHGridHelper)OAHGridBean.getHelper();
          result = 
            hGridHelper.getDisplayedItemsForView(this, (OAHGridBean)bean, viewName);        
        }
        else if(bean instanceof OAGanttBean)
        {
          OAGanttHelper ganttHelper = (OAGanttHelper)OAGanttBean.getHelper();
          result =
            ganttHelper.getDisplayedItemsForView(this, (OAGanttBean)bean, viewName);        
        }
      }
      else
      {
        // Only tables support user-view personalization.
        throw new OAException("FND", "USER_PER_NOT_ALLOWED");
      } // if (bean instanceof OAWebBeanTable)
    }
    else
    {
      result = getAdminPersonalizedDisplayedItems(bean);
    } // if (viewName != null)

    return result;
  } // getPersonalizedDisplayedItems()

  // Returns the rendered child item names of the given bean
  // for admin personalization.
  String[] getAdminPersonalizedDisplayedItems(OAWebBean bean)
  {
    // The bean must carry its metadata under META_DATA_CACHE_ATTR; without it the next call fails
    // with a NullPointerException.
    OAWebBeanMetaData beanMetaData =
      (OAWebBeanMetaData) bean.getAttributeValue(META_DATA_CACHE_ATTR);

    // get the array of web beans metadata for the children items
    OAWebBeanMetaData[] childBeans = beanMetaData.getWebBeanChildrenMetaData(this);

    Vector dynamicBeans = new Vector(childBeans.length);

    for (int i=0; i< childBeans.length; i++)
    {
      OAWebBeanMetaData itrChild = childBeans[i];

      if (itrChild != null)
      {
        String uiNodeName = itrChild.getUINodeName(this);

        // Only children that exist in the bean tree and are rendered are listed, in metadata
        // order. Null metadata entries are skipped.
        OAWebBean itrBean = bean.findChildRecursive(uiNodeName);

        if ((itrBean != null) &&
            (itrBean.isRendered()))
        {
          dynamicBeans.addElement(uiNodeName);
        }

      } // if (itrChild != null)
    } // for (int i=0; i< childBeans.length; i++)

    dynamicBeans.trimToSize();
    return (String[])
      (String[])OACommonUtils.toArray(new String[0], dynamicBeans);
  } // getAdminPersonalizedDisplayedItems()

  PageContext getJSPPageContext()
  {
    return mJspPageContext;
  }

  // Adds a raw text bean that renders the buffered log data.
  void addBufferedLoggingBean(OAWebBean webBean)
  {
    OARawTextBean rawText = (OARawTextBean)
    getWebBeanFactory().createWebBean(this, "RAW_TEXT");

    rawText.setID("FwkBufferedLogDataId");
    // The text is a bound value, so it is computed when the bean renders rather than when it is
    // added.
    rawText.setAttributeValue(TEXT_ATTR, new OABufferedLogBoundValue(rawText));

    webBean.addIndexedChild(rawText);
  } // addBufferedLoggingBean


  /** Indicates the state of the document.  Once a document is rendered
    * the back button logic should not execute/display a prompt. */
  private boolean mDocumentRendered = true;

  /** Security level for MAC Security; NONE disables it. *****/
  private static String mMACSecFlag = null;

  /** Security level for MACLite Security; NONE disables it. ********/
  private static String mMACLiteSecFlag = null;

  /** Security level for Framework Security. *****/
  private static String mFwkSecFlag = null;

  /** Parameter scan level; N disables scanning. *****/
  private String mScanFlag = null;

  /**
   * Saved DataBean Scanned Parameters ***/
  Vector selfScannedParameters = new Vector();

  /**
   * Saved DataBean Parameter Cached Values ***/
  HashMap cachedVals = new HashMap(11);

  private OAPageSecurity mPageSecurity = null;
  private OAPageErrorHandler mPageErrorHandler = null;

  /**
   * Retrieve the Saved DataBean Scanned Parameters. ***/
  Vector getSelfScannedParameters()
  {
    return selfScannedParameters;
  }

  /**
   * Save the Self Scanned Parameter IDs. ***/
  void saveSelfScannedParameters(String[] _DBBeanScannedParamsArray )
  {
    // A null array is a no-op, and IDs already present are not added again.
    if(   _DBBeanScannedParamsArray != null )
    {
      for ( int i=0; i < _DBBeanScannedParamsArray.length; i++ )
        if (!selfScannedParameters.contains( _DBBeanScannedParamsArray[i]))
          selfScannedParameters.addElement (_DBBeanScannedParamsArray[i]);
    }
  }

  /**
   * Retrieve the Scan Flag. ***/
  String getScanLevel()
  {
    return mScanFlag;
  }

  /**
   * Returns true if the Parameter Name not present in DataBean Scanned Params
   * vector.
   */
  boolean isScannedParameter(String _NonScannedParamsName)
  {
    return (!(selfScannedParameters.contains(_NonScannedParamsName)));
  }

  /** Scan Parameters in this String Array with the HTMLProcessor.
   * @param _parameterName parameterName corresponding to the parameter values
   * @param _parameterValues String[] parameter values to be scanned
   */
  void scanParams(String _parameterName, String[] _parameterValues)
  {
    if ((mScanFlag != null) && (mScanFlag.equals("N")))
    {
      return;
    }
    // skip scanning inside the XSS validator or once a failure has been flagged
    if (isInsideXSSValidator() || getParamSecCheckExceptionStatus())
    {
      return;
    }

    // Names registered through saveSelfScannedParameters are skipped here. isScannedParameter
    // returns true only for names not in that list.
    if (isScannedParameter(_parameterName))
    {
      for (int i = 0; _parameterValues != null && i < _parameterValues.length; i++)
      {
        scanParam(_parameterName, _parameterValues[i]);
      } // for

    }
  } // scanParams()

  /** Scan this Parameter value with the HTMLProcessor.
   * @param _parameterName parameterName corresponding to the parameter value
   * @param _parameterValue parameter value to be scanned
   */
  void scanParam(String _parameterName, String _parameterValue)
  {
    if ((mScanFlag != null) && (mScanFlag.equals("N")))
    {
      return;
    }

    // skip scanning inside the XSS validator or once a failure has been flagged
    if (isInsideXSSValidator() || getParamSecCheckExceptionStatus())
    {
      return;
    }

    if (isScannedParameter(_parameterName))
    {
      if (_parameterValue != null)
      {
        // Verdicts are cached per value for this page context, so a value already seen reuses its
        // result without calling HTMLProcessor again.
        Boolean hasSecurityError = (Boolean) cachedVals.get(_parameterValue);

        if (hasSecurityError == null)
        {
          int flag = HTMLProcessor.processInput(_parameterValue);

          // Only -1 from processInput counts as clean; any other return marks a security error.
          hasSecurityError = (flag != -1) ? Boolean.TRUE:Boolean.FALSE;

          cachedVals.put(_parameterValue, hasSecurityError);
        }

        if (hasSecurityError.equals( Boolean.TRUE ))
        {
          // Setting this request attribute makes every later scanParam or scanParams call return
          // early. As a result, only the first failing value in a request is reported.
          // checkSecurity also stops raising its own exceptions once this is set.
          OAJSPHelper.setRequestAttribute(mRequest, "paramSecCheckExceptionStatus", Boolean.TRUE);

          // Space out the characters of the value for the error message
          char[] charArray = _parameterValue.toCharArray();

          // Each character is followed by a space, so "ab" becomes "a b " with length 4. This
          // doubled array is what goes into the VAL token.
          char[] dupCharArray = new char[ 2 * charArray.length ];

          for( int i=0; i < charArray.length; i++ )
          {
            dupCharArray[2*i] = charArray[i];
            dupCharArray[2*i+1] = ' ';
          }

          MessageToken[] vToken = new MessageToken[1];

          vToken[0] = new MessageToken ("VAL",  new String(dupCharArray));

          // The writer and rendering context are created here if absent, so the system error
          // dialog can be shown even when scanning fails before they are set up.
          if( mDualWriter == null )
            mDualWriter = new DualWriter( getJspPageContext().getOut() ,
                                          true , new java.io.StringWriter() , false );

          if( mCaboRenderingContext == null )
            mCaboRenderingContext =
              new OARenderingContext( getJspPageContext() , getDataObjectDictionary() ,
                                      this , new java.io.PrintWriter( mDualWriter ) );

          // Flag the scan failure
          putParameter("FND_PARAMVAL_SCAN_FAILED_PARAM", "Y");
          OADialogManager.displaySystemError(this,new OAException("FND", "FND_PARAMVAL_SCAN_FAILED", vToken));
        }
      }
    }
  } // scanParam()

  private OARenderingContext mCaboRenderingContext = null;
  private DualWriter         mDualWriter = null;
  private ParametersList     validatedParametersList = null;

  /** Parameter Security Related Members/Methods Begin. *****/
  Vector validatedParameters = null;

  /**
   * Retrieve the Framework InternalValidated Parameter IDs.
   */
  Vector getAlreadyValidatedParameters()
  {
    return validatedParameters;
  }

  /** Save the Self Validated Parameter IDs.
   * @param selfValidatedParamIDs parameters to be saved
   */
  void saveValidatedParameters(String[] selfValidatedParamIDs)
  {
    if (selfValidatedParamIDs != null)
    {
      for (int i=0; i < selfValidatedParamIDs.length; i++)
      {
        // validatedParameters starts null and must be assigned before this method or
        // isInternalValidatedParameter is called. Duplicate IDs are stored only once.
        if (!validatedParameters.contains(selfValidatedParamIDs[i]))
          validatedParameters.addElement(selfValidatedParamIDs[i]);
      }
    }
  } // saveValidatedParameters

  /**
   * Returns true if MAC Check is successfully for a Page..
   */
  boolean isMACCheck()
  {
    // When MAC security is set to NONE, the check always passes. Otherwise the URL_MAC_CHECK
    // request attribute decides, and a missing attribute fails the check.
    if (mMACSecFlag != null)
    {
      if (mMACSecFlag.equals("NONE"))
          return true;
    }

    Boolean check = (Boolean)mRequest.getAttribute("URL_MAC_CHECK");

    if (check != null)
      return check.booleanValue();

    return false;
  }


  /**
   * Returns true if MACLite Check is successfully for a Page..
   */
  boolean isMACLiteCheck()
  {
    // This reads the same URL_MAC_CHECK attribute as isMACCheck. Only the NONE switch differs.
    if (mMACLiteSecFlag != null)
    {
      if (mMACLiteSecFlag.equals("NONE"))
        return true;
    }

    Boolean check = (Boolean)mRequest.getAttribute("URL_MAC_CHECK");

    if (check != null)
      return check.booleanValue();

    return false;
  }

  /**
   * Returns the URL Parameter Names and Values.
   */
  Hashtable getURLParameters()
  {
    if (mURLParameters != null)
      return mURLParameters;

    // The table is created before any early return, so a missing URL or query string still caches
    // an empty table and is never parsed again.
    mURLParameters = new Hashtable();

    String url = (String) mRequest.getAttribute("APPS_INCOMING_URL");

    if(url == null)
       return mURLParameters;

    // Only the text after the first '?' is parsed. Tokens without '=' are skipped, and the value
    // starts after the first '='. For example, "a=b=c" gives name "a" and value "b=c". Values are
    // stored undecoded, and a repeated name keeps its last value.
    int ipos = url.indexOf("?");

    if(ipos == -1)
       return mURLParameters;

    String paramStr = url.substring(ipos+1);

    if((paramStr == null) || (paramStr.trim().equals("")))
       return mURLParameters;

    String delim = "&";
    StringTokenizer tokenizer = new StringTokenizer(paramStr, delim);

    String paramName = "";
    String paramVal = "";

    while(tokenizer.hasMoreTokens())
    {
      String token = tokenizer.nextToken();

      int ipos2 = token.indexOf('=');

      // not well formed name value pair
      if (ipos2 == -1)
        continue;

      paramName = token.substring(0,ipos2);
      paramVal = token.substring(ipos2+1, token.length());
      mURLParameters.put(paramName, paramVal);
    } // while
    return mURLParameters;
  } // getURLParameters()

  /**
   * Returns the MAC Security Check Level.
   */
  String getMACSecurityCheckLevel()
  {
    return mMACSecFlag;
  }


  /**
   * Returns the MACLite Security Check Level.
   */
  String getMACLiteSecurityCheckLevel()
  {
    return mMACLiteSecFlag;
  }

  /**
   * Returns the FWK Security Check Level.
   */
  String getFwkSecurityCheckLevel()
  {
    return mFwkSecFlag;
  }

  /**
   * Returns True if All Application URL Parameters are Framework Parameters.
   */
  Boolean isOnlyFwkParameters = null;
  boolean doesUrlHaveOnlyFwkParameters()
  {
    // The answer is memoized per page context. A URL with no parameters counts as having only
    // framework parameters.
    if(isOnlyFwkParameters != null)
      return isOnlyFwkParameters.booleanValue();

    if(mURLParameters == null)
      getURLParameters();

    if(mURLParameters != null)
    {
      Enumeration params = mURLParameters.keys();

      while (params.hasMoreElements())
      {
        String paramName = (String)params.nextElement();
        if(!fwkParameters.contains(paramName))
        {
          isOnlyFwkParameters = Boolean.FALSE;
          return isOnlyFwkParameters.booleanValue();
        }
      } // while

      // all application parameters are framework parameters
      isOnlyFwkParameters = Boolean.TRUE;
      return isOnlyFwkParameters.booleanValue();
    }

    isOnlyFwkParameters = Boolean.TRUE;
    return isOnlyFwkParameters.booleanValue();
  } // doesUrlHaveOnlyFwkParameters()

  /**
   * Retrieves the MAC Key.
   */
  HMAC hmac = null;
  /**
   * The HMAC is built once per page context and then reused. A null raw key throws instead of
   * caching anything.
   */
  HMAC getMACKey()
  {
    if (hmac != null)
      return hmac;

    byte[] rawKey = getMACKey1();

    if (rawKey == null)
      throw new OAException("Session MAC Key cannot be retrieved");

    hmac = new HMAC(0);
    hmac.setKey(rawKey);
    return hmac;
  } // getMACKey

  /**
   * Retrieves the Form MAC Key.
   */
  HMAC formHMAC = null;
  HMAC getFormMACKey()
  {
    if (formHMAC != null)
      return formHMAC;

    byte[] rawKey = getMACKey1();

    if (rawKey == null)
      throw new OAException("Session MAC Key cannot be retrieved");

    // This HMAC uses the same session key as getMACKey and differs only in the constructor
    // argument.
    formHMAC = new HMAC(2);
    formHMAC.setKey(rawKey);
    return formHMAC;
  } // getFormMACKey

  /**
   * Retrieves the raw session MAC Key, from the HTTP session or else
   * from the database.
   */
  byte[] getMACKey1()
  {
    String sessCookie = OAJSPHelper.getIcxCookie( mRequest , false );

    // The session id is taken from the ICX cookie first, then the "sessionid" parameter, then
    // "_si". A null, blank or "-1" value counts as absent at each step.
    if( sessCookie == null || "".equals( sessCookie.trim() ) || sessCookie.equals( "-1" ) )
    {
      sessCookie = mRequest.getParameter( "sessionid" );

      if( sessCookie == null || "".equals( sessCookie.trim() ) || sessCookie.equals( "-1" ) )
        sessCookie = mRequest.getParameter( "_si" );
    }

    if( sessCookie == null || "".equals( sessCookie.trim() ) || sessCookie.equals( "-1" ) )
      return null;

    // If the ICX session changed, no key is returned, and getMACKey and getFormMACKey then throw.
    if ( OAHttpSessionManager.isIcxSessionChanged( mSession , mRequest , sessCookie ) )
      return null;

    // The HTTP session caches one key per session cookie value, so keys for different ICX sessions
    // never share an entry.
    PrivateKey pKey = (PrivateKey) mSession.getValue( "SESSION_MAC_KEY" + sessCookie );

    if( pKey != null )
      return pKey.getBytes();
    else
    {

      WebAppsContext wctx = null;
      PreparedStatement stmt = null;
      ResultSet rset = null;
      try
      {
        String dbc = OAJSPHelper.getDbcName();
        wctx = OAServerDelegate.getWebAppsContext( mRequest , dbc );

        Connection conn = wctx.getJDBCConnection();

        OAException exception = OACommonUtils.processAOLJErrorStack(wctx.getErrorStack());
        if (exception != null)
          throw exception;

        if (conn == null)
          throw new OAException("Failed to establish the database connection.");

        String sql = "select MAC_KEY from icx_sessions where xsid = :1";

        stmt = conn.prepareStatement(sql);

        if (stmt != null)
        {
          ((OraclePreparedStatement) stmt).defineColumnType(1, Types.BINARY);

          stmt.setString(1, sessCookie);

          rset = stmt.executeQuery();
          if (rset != null)
          {
            if (rset.next()) {
              byte[] rawMACKey = rset.getBytes(1);
              // The key is cached in the HTTP session so later requests with the same cookie skip
              // this query.
              mSession.putValue("SESSION_MAC_KEY" + sessCookie, new PrivateKey(rawMACKey, true));
              return rawMACKey;
            }
          }
        }
        // No matching icx_sessions row gives null, which callers turn into an OAException.
        return null;
      } //try
      catch ( OAException oae )
      {
        // OAExceptions, including those built from the AOL/J error stack, pass through unchanged.
        // Any other failure is replaced by a generic message.
        throw oae;
      }
      catch ( Exception e )
      {
        throw new OAException("Session MAC Key cannot be retrieved");
      }
      finally
      {
        // Each resource is closed in its own try block, so a failure closing the result set or
        // statement never skips releasing the WebAppsContext.
        try
        {
          if ( rset != null )
            rset.close();
        }
        catch( Exception e )
        {

        }

        try
        {
          if ( stmt != null )
            stmt.close();
        }
        catch( Exception e )
        {

        }

        finally
        {
          if( wctx != null )
            OAServerDelegate.releaseWebAppsContext( mRequest , wctx );
        }
      }
    }
  } // end getMACKey1


  /**
  *  Returns True if the Attr Names is a Framework Parameter.
  */
  static boolean isFwkParameter(String _AttrName)
  {
    return (fwkParameters.containsKey(_AttrName));
  }

  /**
  * Returns True if Attr Name is a URL Parameter.
  */
  boolean isURLParameter(String _paramName)
  {
    if(mURLParameters == null)
       getURLParameters();

      return (mURLParameters.containsKey(_paramName));
  }


  /**
  *  Returns True if the Attr Names is a Internal Validated Parameter Name.
  */
  boolean isInternalValidatedParameter(String attrName)
  {
    return (validatedParameters.contains(attrName));
  } // isInternalValidatedParameter

  /**
  *  Returns Existing Validated Parameters List.
  */
  ParametersList getAlreadyValidatedFormParameters()
  {
    return validatedParametersList;
  } // getAlreadyValidatedFormParameters


  /**
  *  Saves Validated Form Parameters List.
  */
  void saveValidatedFormParameters(String[] selfValidatedParamIDs)
  {
    if (selfValidatedParamIDs != null )
    {
      for (int i=0; i < selfValidatedParamIDs.length; i++)
      {
          // Only IDs the previous page listed as self-secured, either plain or table elements, are
          // recorded. The "_" value is a placeholder; only the key is read.
          if((getPreviousPageMACList().containsSelfSecuredElement(selfValidatedParamIDs[i])) ||
             (getPreviousPageMACList().containsSelfSecuredTableElement(selfValidatedParamIDs[i])))
          {
            validatedFormParameters.put(selfValidatedParamIDs[i], "_");
          }
      } // for
    }
  } // saveValidatedFormParameters


  /**
   * Returns True if the Attr Names is a Validated Parameter.
   */
  boolean isValidatedFormParameter(String _AttrName)
  {
    return (validatedFormParameters.containsKey(_AttrName));
  }

  /**
   * Called by anyone within controller processRequest to indicate that
   * they are expecting a parameter which is not a name "well known" request
   * parameter
   */
  void setInsideControllerProcessRequest( boolean s )
  {
    insideController = s;
  } // setInsideControllerProcessRequest()

  void setCurrWebBean( OAWebBean webBean )
  {
    currWebBean = webBean;
  } // setCurrWebBean()

  OAWebBean getCurrWebBean()
  {
    return currWebBean;
  } // getCurrWebBean()

  boolean isInsideController()
  {
    return insideController;
  } // isInsideController()

  /**
   * @param _Attrname: Attribute Name
   * @param _AttrVal: Attribute Value
   */
  String checkSecurity(String _Attrname, String _AttrVal)
  {
    return checkSecurity(_Attrname,_AttrVal,true,false);
  }

  /**
   * @param _Attrname: Attribute Name
   * @param _AttrVal: Attribute Value
   * @param allowIncomingURLParams: Attribute to specify if this param is allowed from incoming URL
   */
  String checkSecurity(String _Attrname, String _AttrVal, boolean allowIncomingURLParams)
  {
    return checkSecurity(_Attrname,_AttrVal,true,allowIncomingURLParams);
  }

  /**
   * Checks Security for this Attribute Name/Value pair.
   * @param _Attrname: Attribute Name
   * @param _AttrVal: Attribute Value
   * @param _VerifyHiddenPostParam: Verification of hidden Post Params Required??
   * @throws OAException Throws a Security Exception if the attribute is tampered with or altered..
   */
  String checkSecurity(String _Attrname, String _AttrVal,
              boolean _VerifyHiddenPostParam, boolean allowIncomingURLParams)
  {
    // Check for the Configuration Profile and Return

    if( mMACSecFlag == null || mMACSecFlag.equalsIgnoreCase("NONE") )
      return _AttrVal;

    if(_Attrname == null || _Attrname.equals(""))
    {
          return _AttrVal;
    }

    if( isInTrustedParameterList(_Attrname) )
      return _AttrVal;


    // ************** Go Ahead with Security Check ***************  //
    // If Incoming Parameter happens to be a Component URL parameter,
    // perform MAC Check and reform necessary Parameters.
    // ***********************************************************  //
    if(isURLParameter(_Attrname))
    {
      // Failed MAC check on a non framework URL parameter requested
      // from inside a controller: throw a Security Exception.

      if ( ! (isMACCheck()) && isInsideController() &&
         (!(getParamSecCheckExceptionStatus())) && ! isFwkParameter(_Attrname) &&
         isURLParameter(_Attrname) &&  !(isInternalValidatedParameter(_Attrname)))
      {
        // Controller state is cleared before raising, so the flag and current bean do not leak
        // into later checks. If throwSecurityException returns, the value is passed back
        // unchanged.
        setInsideControllerProcessRequest( false );
        setCurrWebBean(null);
        throwSecurityException(_Attrname,"FND_URL_SECURITY_CHECK_FAILED","Page URL has been tampered with. " +
          "Cannot assert on Page Security. Please contact your System Administrator for Help." +
            "Assertion failed on Parameter : " + (_Attrname == null ? "":_Attrname),true,allowIncomingURLParams);
        return _AttrVal;
      }

      if (_AttrVal == null)
        return _AttrVal;

      // If the Page Submit Name is Null the FORM has not been posted,
      // so we need not verify it.

      if(getFormSubmitName() == null  && isMultiPartFormRequest() == false)
        return _AttrVal;

      return getParameterValueUrlOrForm(_Attrname, _AttrVal,
                                           _VerifyHiddenPostParam,
                                           allowIncomingURLParams);
    }


    // -------------------------------------------------------------//
    // If Incoming Parameter happens to be a Cumulative parameter
    // either from the Incoming URL or from FormData
    // verify parameter name against the Security Check.
    // -------------------------------------------------------------//
    if(isCumulativeURLParameter(_Attrname))
    {
      // Cumulative parameters are verified only on multipart requests; otherwise the value is
      // returned unchecked.
      if(isMultiPartFormRequest())
      {
        return getParameterValueUrlOrForm(_Attrname, _AttrVal,
                                    _VerifyHiddenPostParam,
                                    allowIncomingURLParams);
      }
      return _AttrVal;
    }

    // -------------------------------------------------------------//
    // Else if this is a Posted Parameters and is a valid one as per
    // the server's response to the previous page, then check for
    // for valid form data.
    // -------------------------------------------------------------//
    String elementType = null;

    // For MAC validation in server's response to client
    if((elementType = getPreviousPageMACList().getElementType(_Attrname)) != null)
    {
      // Element types from the previous page's MAC list decide the check. N and T go through the
      // form MAC check, and S goes through the shuttle check. Any other type falls through to the
      // self-secured lookup below.
      if(elementType == "N" || elementType == "T")
        return checkMACFormParameterSecurity(_Attrname,
                                             _AttrVal,
                                             _VerifyHiddenPostParam,
                                             allowIncomingURLParams);

      else if (elementType == "S")
        return checkShuttleSecurity(_Attrname,
                                       _AttrVal,
                                       allowIncomingURLParams);
    }


    // For Self Secured and Table Items Posted Parameters
    String selfCheckElementType = null;
    if((selfCheckElementType = getPreviousPageMACList().getSelfSecuredElementType(_Attrname)) != null)
    {
      if(selfCheckElementType == "N")
        return checkSelfSecuredFormParameterSecurity(_Attrname,
                                             _AttrVal,
                                             allowIncomingURLParams);

      // table items are checked under the name before the last ':'
      else if(selfCheckElementType == "T")
        return checkSelfSecuredFormParameterSecurity(
                          _Attrname.substring(0, _Attrname.lastIndexOf(":")),
                                                  _AttrVal,
                                                  allowIncomingURLParams);
    }

    // See if this is one of the posted parameters that does not require MAC
    // checking.
    if(getPreviousPageMACList().containsNonMACElement(_Attrname))
      return _AttrVal;

    // if a Post Parameter with a value but no way can we make out if the value
    // or name has been tampered with, put up the white flag and throw a
    // Security exception.
    if(_AttrVal != null && !(_AttrVal.equals("")))
    {
      if(!(getParamSecCheckExceptionStatus()))
         throwSecurityException(_Attrname,"FND_FORM_POST_SECURITY_FAILED",
              "The parameter " + _Attrname + " with value " + _AttrVal +
               " could not be recognized as part of Server's response " +
                       "on the previous request.", false, allowIncomingURLParams);

    }
    return (_AttrVal);
  } // checkSecurity


  /**
   * unMAC Form Parameter value.
   *
   * @param attrName: Name of the attribute to be unMACd.
   * @param attrVal: value of the attribute to be unMACd.
   * @param verifyPostedParams: true if MAC is to be verified
   * @param allowIncomingURLParams: Attribute to specify if this param is allowed from incoming URL
   */

  String unMACFormParameter (String attrName, String attrVal, boolean verifyPostedParams, boolean allowIncomingURLParams)
  {
      String elementType = getPreviousPageMACList().getElementType(attrName);

      // Types T and N are MAC-checked and S goes through the shuttle check. An unknown or null
      // type returns the value unchanged.
      if(elementType == "T" || elementType == "N")
          return checkMACFormParameterSecurity(attrName, attrVal, verifyPostedParams, allowIncomingURLParams);
      else if (elementType == "S")
          return checkShuttleSecurity(attrName, attrVal, allowIncomingURLParams);
      else
          return attrVal;

  } // unMACFormParameter


  /**
   * Returns the Incoming Parameter Value, checking it against the query
   * string, the URL parameters and finally the posted form.
   */
  String getParameterValueUrlOrForm(String _AttrName, String _AttrVal,
                                       boolean _VerifyMACForHiddenFormItems,
                                       boolean allowIncomingURLParams)
  {
    String indexStr = mRequest.getQueryString();
    String equals = "=";
    StringBuffer sb = new StringBuffer(_AttrName.length()+equals.length()+_AttrVal.length());
    sb.append(_AttrName).append(equals).append(_AttrVal);

    // A literal "name=value" substring in the raw query string accepts the value at once. Only
    // when that fails is the query string decoded occurrence by occurrence.
    if( indexStr.indexOf( sb.toString() )== -1 )
    {
      StringBuffer sb2 = new StringBuffer(_AttrName.length()+equals.length());
      sb2.append(_AttrName).append(equals);
      // test does not pass, do further parsing
      String queryString = indexStr;
      String decodedValue = null;
      String ampersand = "&";
      String temp = null;
      int index = -1;

      // Walk every occurrence of "name=" in the query string and URL-decode the value up to the
      // next '&'. For example, with query "a=1&a=x%20y" and value "x y", the first pass decodes
      // "1" and does not match. The loop then continues on "a=x%20y", finds no '&', and decodes "x
      // y", which matches.
      while( (index = queryString.indexOf(sb2.toString())) != -1 )
      {
        temp = queryString.substring(index);
        index = temp.indexOf(ampersand);

        if( index != -1 )
        {
          decodedValue = OAUrl.decode(this,temp.substring( sb2.length(), index ));
          if( _AttrVal.equals( decodedValue ) )
            return _AttrVal;
          // continue with the rest of the query string
          queryString = temp.substring(index+1);
        }
        else
        {
          // if is last parameter in the query string
          decodedValue = OAUrl.decode(this,temp.substring( sb2.length() ));
          if( _AttrVal.equals( decodedValue ) )
            return _AttrVal;
          break;
        }
      }

      // compare against the parsed incoming url parameters
      if ( isURLParameter( _AttrName ) )
      {
        String urlValue = null;
        Object temp2 = mURLParameters.get(_AttrName);
        if( temp2 != null )
          urlValue = OAUrl.decode(this,temp2.toString());
        if( _AttrVal.equals( urlValue ))
          return _AttrVal;
      }

      // failed by now, so test form
      return unMACFormParameter( _AttrName ,
                                 _AttrVal ,
                                 _VerifyMACForHiddenFormItems ,
                                 allowIncomingURLParams );
    } // if indexStr.indexOf
    else
    {
      return _AttrVal;
    }

  } // getParameterValueUrlOrForm()

  /**
   * Returns ParamSecCheckExceptionStatus.
   */
  boolean getParamSecCheckExceptionStatus()
  {
    // A missing attribute means no parameter security failure has been flagged in this request.
    Boolean status = (Boolean) mRequest.getAttribute("paramSecCheckExceptionStatus");
    if (status != null)
      return status.booleanValue();
    return false;
  }

  void setInsideXSSValidator(boolean inside)
  {
    insideXSSValidator = inside;
  }

  boolean isInsideXSSValidator()
  {
    return insideXSSValidator;
  }

  void setInsideValidateParameters(boolean inside)
  {
    insideValidateParamters = inside;
  }

  boolean isInsideValidateParameters()
  {
    return insideValidateParamters;
  }

  void setInsideFormValidator(boolean inside)
  {
    insideFormValidator = inside;
  }

  boolean isInsideFormValidator()
  {
    return insideFormValidator;
  }

  /** Parameter Security Related Members/Methods End. *****/

  Hashtable validatedFormParameters = null;
  boolean insideXSSValidator = false;
  boolean insideValidateParamters = false;
  boolean insideController = false;
  boolean insideFormValidator = false;
  OAWebBean currWebBean = null;
  static Hashtable fwkParameters = new Hashtable(71);

  // Parsed incoming URL parameters
  Hashtable mURLParameters = null;

  // Constants for MAC sizes.
  static final int FORM_MAC_SIZE = 8;
  static final int URL_MAC_SIZE  = 24;

  // Static Trusted Params...
  static Hashtable trustedParams;

  public Boolean isPPRRequest()
  {
    // This returns null when setPPRRequest was never called for this request.
    return (Boolean) getParameterObject("_fwkPPRRequest");
  }

  public void setPPRRequest(boolean pprRequest)
  {
    putParameter("_fwkPPRRequest", pprRequest ? Boolean.TRUE : Boolean.FALSE);
  }

  OAPageSecurity getPageSecurity()
  {
    // The page security and error handler objects are created on first use and reused for the rest
    // of this page context.
    if (mPageSecurity == null)
      mPageSecurity = new OAPageSecurity(this);
    return mPageSecurity;
  }

  OAPageErrorHandler getPageErrorHandler()
  {
    if (mPageErrorHandler == null)
      mPageErrorHandler = new OAPageErrorHandler(this);
    return mPageErrorHandler;
  }

} // end OAPageContextImpl class
