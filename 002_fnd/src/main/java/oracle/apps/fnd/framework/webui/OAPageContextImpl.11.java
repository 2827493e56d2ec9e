package oracle.apps.fnd.framework.webui;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Dictionary;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;
import javax.servlet.jsp.PageContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.DualWriter;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OADBTransaction;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.security.HMAC;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.share.util.MultipartFormHandler;
import oracle.cabo.share.util.MultipartFormItem;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.domain.BlobDomain;

/**
 * <p>
 * This class provided internal implementation of OAPageContext interface.
 * Refer that interface for details.</p>
 *
 */


class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants
{
  private PageContext mJspPageContext;
  private HttpServletRequest mRequest;
  private DualWriter mDualWriter;
  private OARenderingContext mCaboRenderingContext;
  private byte mBackNavigationFired1 = -1;
  private byte mBackNavigationFired2 = -1;
  private static String mMACSecFlag = null;
  private static Integer mPageStateMgrCacheSize = null;
  private byte mUseNextPageCtr = -1;
  private PageState pageState = null;
  boolean mMultiPartFormRequest = false;
  private static String CSRF_TOKEN_NAME = System.getProperty("org.owasp.csrfguard.TokenName", "csrftkn");

  Hashtable validatedFormParameters = null;
  HMAC hmac = null;
  static Hashtable trustedParams;
  
    /**
     * Parse a multi-part form request.
     * Plain form items become parameters. Uploaded files are checked for
     * an allowed file type and the size limit, HTML files are scanned for
     * XSS content, and each file is stored as a named data object.
     */
    private void parseMultipartForm(HttpServletRequest request)
    {
      try
      {
        MultipartFormHandler mfHandler = new MultipartFormHandler(request);
        mfHandler.setCharacterEncoding(getClientIANAEncoding());
    
        MultipartFormItem mfItem = null;
        String itemName = null;
        String mimeType = null;
        String userFileName = null;
        OADBTransactionImpl txn =
          (OADBTransactionImpl)this.getRootApplicationModule().getOADBTransaction();
        WebAppsContext context =
          (WebAppsContext)((OADBTransactionImpl)(this.getRootApplicationModule().getOADBTransaction()))
            .getAppsContext();
        String origFileName = null;
        String profile = getProfile("UPLOAD_FILE_SIZE_LIMIT");
        String fileSizeLimit = profile;
        boolean isZeroFile = false;
        boolean isInValidFileType = false;
        Double numericFileSizeLimit = null;
        if (fileSizeLimit != null)
        {
          if ("K".equals(fileSizeLimit.substring(fileSizeLimit.length()-1).toUpperCase()))
          {
            fileSizeLimit = fileSizeLimit.substring(0, fileSizeLimit.length() - 1);
          }
          try
          {
            numericFileSizeLimit = Double.valueOf(fileSizeLimit);
            numericFileSizeLimit = new Double(numericFileSizeLimit.doubleValue() * 1024);                
          }
          catch (NumberFormatException ex)
          {
            fileSizeLimit = null;
          }
        }
        while ((mfItem = mfHandler.getNextPart()) != null)
        {
          origFileName = mfItem.getFilename();
          if (origFileName == null || ("".equals(origFileName)))
          {
            putMultiPartFormParameter(mfItem.getName(), mfItem.getValue()); // non-file item in form
          }
          else
          {
            // check for file extension
            GenericFileManager gfM = new GenericFileManager(context);
            String typeValid = gfM.verifyFileType(origFileName);
            if ("N".equalsIgnoreCase(typeValid))
            {
                isInValidFileType = true;
                origFileName = null;
                txn.putValue("FileExtnValidator", "true");
            }

            itemName = mfItem.getName();

            if (itemName.indexOf("_oafileUpload") != -1)
            {
              itemName = OACommonUtils.replace(itemName, "_oafileUpload", "");
            }
            
            // item is a file
            mimeType = mfItem.getContentType();
            putParameter("UPLOAD_FILE_MIME_TYPE", mimeType);
            putParameter(itemName, origFileName);
            putParameter("UPLOAD_FILE_NAME", origFileName);
      
            InputStream in = mfItem.getInputStream();
            BlobDomain bobj = new BlobDomain();
            BlobDomain bobjTemp = new BlobDomain();
            OutputStream out = bobjTemp.getOutputStream();
      
            byte[] buf = new byte[1024];
            int len = 0;
            long lengthFile = 0;
            boolean isOverFileSizeLimit = false;
            while ((len = in.read(buf)) != -1)
            {
              lengthFile += len;
              if (fileSizeLimit != null && (lengthFile > numericFileSizeLimit.longValue() ) )
              {                
                isOverFileSizeLimit  = true;
                MessageToken[] tokens = { new MessageToken("FILESIZE", profile)};
                OAException exc = new OAException("FND",
                                                  "UPLOAD_FILESIZE_LIMIT_EXCEEDED",
                                                   tokens, (byte)0, null);         
                
                putDialogMessage(exc);
                break;
              }
              out.write(buf, 0, len);
            }
            if (isOverFileSizeLimit)
            {
                origFileName = null;
            }
            else
            {
                bobj = bobjTemp;
            }
            out.close();
            in.close();
            if (lengthFile == 0 && !isInValidFileType)
            {
                isZeroFile = true;
                userFileName = origFileName;
            }
            else
            {
              BlobDomain cleanBlob = new BlobDomain();
              if ("text/html".equals(mimeType) && 
                  "N".equalsIgnoreCase(txn.getProfile("FND_DISABLE_ANTISAMY_FILTER")))
              {
                // get the encoding information
                String clientEncoding = NLSMapper.getCharset(12, 11, 
                                               OAAttachmentUtils.findHTMLCharsetFromMetaTag(bobj));
                if (clientEncoding == null)
                {
                  clientEncoding = NLSMapper.getCharset(10, 11, 
                               txn.getProfile("FND_NATIVE_CLIENT_ENCODING"));
                }
                
                OAAttachmentUtils.scanFileForXSS(bobj, cleanBlob, txn, clientEncoding);
                
                // An empty cleaned document is reported and not stored.
                if((cleanBlob.getLength() == 0))
                {                
                    MessageToken[] tokens   = { new MessageToken("FULLPATHFILENAME", origFileName) };
                    OAException    messageToken = new OAException("FND", "FND_CLEAN_EMPTY_DOC_UPLOAD", tokens, (byte)0, null);         
                    putDialogMessage(messageToken);
                }
                else
                {
                    if ((cleanBlob.getLength() != bobj.getLength()) && (cleanBlob.getLength() != 0))
                    {
                      putParameter(origFileName, cleanBlob);  
                      Dictionary uploadedFile = new ArrayMap(3);
                          uploadedFile.put("UPLOAD_FILE_NAME", origFileName);
                                  uploadedFile.put("UPLOAD_FILE_MIME_TYPE", mfItem.getContentType());
                                  uploadedFile.put(origFileName, cleanBlob);
        
                          putNamedDataObject(itemName, new DictionaryData(uploadedFile));
                          txn.putValue("CleanDocUpload", "true");   
                    }
                    else
                    {
                      putParameter(origFileName, bobj);
                      Dictionary uploadedFile = new ArrayMap(3);
                          uploadedFile.put("UPLOAD_FILE_NAME", origFileName);
                                  uploadedFile.put("UPLOAD_FILE_MIME_TYPE", mfItem.getContentType());
                                  uploadedFile.put(origFileName, bobj);
        
                          putNamedDataObject(itemName, new DictionaryData(uploadedFile));                  
                    }
                }
              }
              else
              {
                     putParameter(origFileName, bobj);
                     Dictionary uploadedFile = new ArrayMap(3);
                         uploadedFile.put("UPLOAD_FILE_NAME", origFileName);
                                 uploadedFile.put("UPLOAD_FILE_MIME_TYPE", mfItem.getContentType());
                                 uploadedFile.put(origFileName, bobj);
        
                         putNamedDataObject(itemName, new DictionaryData(uploadedFile));            
               }               
            }
           }
        }
        String eventName = getParameter("event");
        if (isInValidFileType && !("navigate".equals(eventName)))
        {
            putDialogMessage(new OAException("FND", "FND_SECURITY_FILETYPE_RESTRICT", null, (byte)0, null));
        }
        if (isZeroFile && !("navigate".equals(eventName)))
        {
            MessageToken[] tokens = { new MessageToken("FULLFILENAME", userFileName)};
            OAException exc = new OAException("FND",
                                              "FND_EMPTY_FILE_UPLOADED",
                                               tokens, (byte)0, null);         
            putDialogMessage(exc);
        }                 
      }
      catch (IOException se)
      {
        throw OAException.wrapperException(se);
      }
    }
    
  /**
   * Returns if PageStateManager is existing or not.
   */
  protected boolean isPageStateMgrExisting()
  {
    String tabId = OAJSPApplicationRegistry.getTabId(this);
    if(tabId == null)
    {
      // get PageStateMgr from the session
      PageStateMgr mgr1 = (PageStateMgr)getSessionValueRaw("PAGE_STATE_MGR");
      if(mgr1 == null)
        return false;
      else
        return true;
    }
    else
    {
       // get PageStateMgr from the session
      PageStateMgr mgr1 = getPageStateMgr(tabId);
      if(mgr1 == null)
        return false;
      else
        return true;
    }
    
  }
    
  /**
   * Internal method to return (and create if needed) the page state manager.
   * @return a page state manager.
   */
  protected PageStateMgr getPageStateMgr(boolean create)
  {
    String tabId = OAJSPApplicationRegistry.getTabId(this);
    PageStateMgr mgr1 = null;
    
    if(tabId == null)
    {
    // get PageStateMgr from the session
      mgr1 = (PageStateMgr)getSessionValueRaw("PAGE_STATE_MGR");
      
      if (mgr1 == null && create)
      {
        synchronized (mJspPageContext.getSession())
        {
          mgr1 = new PageStateMgr(mPageStateMgrCacheSize);
          putSessionValueRaw("PAGE_STATE_MGR", mgr1);
        }
      }
    }
    else
    {
      // get PageStateMgr from the session
      mgr1 = getPageStateMgr(tabId);
      if (mgr1 == null && create)
      {
        synchronized (mJspPageContext.getSession())
        {
          mgr1 = new PageStateMgr(mPageStateMgrCacheSize);
          putPageStateMgr(tabId, mgr1);
        }
      }
    }    
    return mgr1;
  }
  
  /***
   * This method returns the properties stored in session for given tabid
   */
  private PageStateMgr getPageStateMgr(String tabId)
  {
    Hashtable tabPageStateMgr = (Hashtable)getSessionValueRaw("PAGE_STATE_MGR_TABS");
    if(tabPageStateMgr != null)
      return (PageStateMgr)tabPageStateMgr.get(tabId);
    return null;
  }
  
  /**
   * This method puts the properties in session for given tabid
   */
  private void putPageStateMgr(String tabId, PageStateMgr pageStateMgr)
  {
    Hashtable tabPageStateMgr = (Hashtable)getSessionValueRaw("PAGE_STATE_MGR_TABS");
    if(tabPageStateMgr == null)
    {
        tabPageStateMgr = new Hashtable();
        putSessionValueRaw("PAGE_STATE_MGR_TABS", tabPageStateMgr);
    }
    tabPageStateMgr.put(tabId, pageStateMgr);
  }
  
  /**
   * This method removes the properties from session for given tabid
   */
  void removePageStateMgr(String tabId)
  {
    Hashtable tabPageStateMgr = (Hashtable)getSessionValueRaw("PAGE_STATE_MGR_TABS");
    if(tabPageStateMgr != null)
      tabPageStateMgr.remove(tabId);
  }
  
  /**
   * Returns PageStateManager locating it from the session.
   */
  protected PageStateMgr getPageStateMgr()
  {
      return getPageStateMgr(true);
  }

  protected void removePageStateMgr()
  {
    synchronized (mJspPageContext.getSession()) {
      String tabId = OAJSPApplicationRegistry.getTabId(this);
      // remove PageStateMgr from the session
      if(tabId == null)
        removeSessionValueRaw("PAGE_STATE_MGR");
      else
        removePageStateMgr(tabId);
    }
  }

  protected int getNextPageCtr()
  {
    if (pageState == null)
      return -1;
    return pageState.getNextPageCtr();
  }

  protected int getRequestPageCtr()
  {
    return pageState.getRequestPageCtr();
  }

  public int getRequestPageInstanceId()
  {
   return pageState.getRequestPageCtr();
  }

  protected boolean useNextPageCtr()
  {
    if (mUseNextPageCtr != -1)
      return (mUseNextPageCtr == 1) ? true : false;
    boolean returnValue = false;
    boolean bypassPageCtrIncr = "Y".equals(getUrlParameter(mRequest, "bypassPageCounterIncr")) ||
                                "Y".equals(mRequest.getAttribute("menuRestBypassPgCntrIncr"));
    if (inPopupWindow() ||
        "Y".equals(getParameter("oaDownloadBeanExists")) ||
        "EXPORT_BUTTON_SELECTED".equals(getParameter("event")) ||
        bypassPageCtrIncr ||
        (getParameter("oaBypassPageCounterIncr") != null))
      returnValue = false;
    else if (isPPRRequest() == false)
      returnValue = true;
    else
    {
      boolean isFlexEvent = false;
      String flexFormEvent = getParameter("FlexFormEvent");
      if (flexFormEvent != null &&
          flexFormEvent.startsWith("FLEX_CONTEXT_CHANGED"))
      isFlexEvent = true;
      if ((isRequestForward(mRequest) == true) &&
          (isFlexEvent == false))
        returnValue = true;
      else
        returnValue = false;
    }
    mUseNextPageCtr = (byte)((returnValue == true) ? 1 : 0);
    return returnValue;
  }

  protected void setUseNextPageCtr(boolean useNextCtr)
  {
    mUseNextPageCtr = (byte)((useNextCtr == true) ? 1 : 0);
  }

  public boolean isBackNavigationFired(boolean checkForm)
  {
    if (isBackButtonTestMode())
      return true;
    if ((checkForm == true) && (mBackNavigationFired1 != -1))
      return (mBackNavigationFired1 == 1) ? true : false;
    if ((checkForm == false) && (mBackNavigationFired2 != -1))
      return (mBackNavigationFired2 == 1) ? true : false;
    boolean returnValue = false;
    boolean checkNeeded =
      (checkForm &&
       isFormSubmission()) || (checkForm == false);
    if (checkNeeded)
    {
      int requestPageCtr = getRequestPageCtr();
      if (requestPageCtr == -1)
        returnValue =  false;
      else
      {
        int nextPageCtr = getNextPageCtr();
        if (useNextPageCtr() == false)
          returnValue = (requestPageCtr != nextPageCtr) ? true : false;
        else
          returnValue = (requestPageCtr != (nextPageCtr - 1)) ? true : false;
      }
    }
    if (checkForm)
      mBackNavigationFired1 = (byte)((returnValue == true) ? 1 : 0);
    else
      mBackNavigationFired2 = (byte)((returnValue == true) ? 1 : 0);
    return returnValue;
  }

  public void savePageState(String pageName, String pageClass)
  {
    pageState.savePageState(pageName, pageClass);
  }

  public void savePageState(String pageName, Number pageState)
  {
    this.pageState.savePageState(pageName, pageState);
  }

  public void savePageState(String pageName, oracle.jbo.domain.Date pageState)
  {
    this.pageState.savePageState(pageName, pageState);
  }

  public void savePageState(String pageName, Date pageState)
  {
    this.pageState.savePageState(pageName, pageState);
  }

  public void savePageState(String pageName, oracle.jbo.domain.Number pageState)
  {
    this.pageState.savePageState(pageName, pageState);
  }

  public Object getPageState(String pageName)
  {
    return pageState.getPageState(pageName);
  }

  public Object removePageState(String pageName)
  {
    return pageState.removePageState(pageName);
  }

  protected PageState getPageState()
  {
    return pageState;
  }
  
  /**
   * This method returns the logging level setup for the current JVM.
   * To determine if this level will log any statements, use the <code>isLoggingEnabled()</code>
   * method.
   * @return logging level 
   */ 
  public int getLogLevel()
  {
    //first, get the root AM
    OAApplicationModule rootAM = getRootApplicationModuleInternal();
    OADBTransaction txn = rootAM.getOADBTransaction();
    AppsLog log = (AppsLog)txn.getLog();
    return log.getLevel();
  }

  boolean isCalledFromForm()
  {
    String retValFromForm = getParameter("CallFromForm");
    if (retValFromForm != null)
      putSessionValue("CallFromForm", retValFromForm);
    else
      retValFromForm = (String)getSessionValue("CallFromForm");
    return retValFromForm != null;
  }

  static boolean isMultipartFormRequest(HttpServletRequest request)
  {
    String contentType = request.getContentType();
    if (contentType == null)
      return false;
    return contentType.startsWith("multipart/form-data");
  }
  
  boolean isMultiPartFormRequest()
  {
    return mMultiPartFormRequest;
  }

  public void runFunctionURLRedirect(String url)
  {
    try
    {
      String OA_HTML_PATH = "/OA_HTML/";
      int OA_HTML_PATH_INDEX = url.indexOf(OA_HTML_PATH);
      StringBuffer fullURL = HttpUtils.getRequestURL(mRequest);
      if (fullURL.toString().startsWith(url.substring(0, OA_HTML_PATH_INDEX)))
        setRedirectURL(url.substring(OA_HTML_PATH_INDEX + 
                                     OA_HTML_PATH.length()));
      else
        sendRedirect(url);
    }
    catch (IOException ie)
    {
      throw OAException.wrapperException(ie);
    }
  }  

  String checkMACFormParameterSecurity(String formParameterName,
                                       String formParameterValue)
  {
    return checkMACFormParameterSecurity(formParameterName, formParameterValue, true, false);
  }

  String checkMACFormParameterSecurity(String formParameterName,
                                       String formParameterValue, boolean isSelfSecuredField, boolean isShuttle)
  {     
    String returnString = null;
    //if this exception has already been thrown for this page, don't discover it again.
    if (this.getParamSecCheckExceptionStatus())
      return formParameterValue;
    //we are trying to see if we have validated this field before, if so just return the previously-obtained and verified value.

    if (validatedFormParameters.containsKey(formParameterName)&&isSelfSecuredField)
    {
      String valueObtained = (String)validatedFormParameters.get(formParameterName);
      return valueObtained;
    }
    
    if (formParameterValue == null || formParameterValue.trim().equals(""))
    {
      return formParameterValue;
    }
    
    // the last 8 characters of the value hold its MAC
    String formParameterValueInUse = formParameterValue;
    if (formParameterValueInUse.length() < 8)
    {
      this.throwSecurityException(formParameterName, "FND_FORM_POST_SECURITY_FAILED",
               PARAMETER_MSG + "\"" + formParameterName + 
               "\" failed Validation. Value got from request object is " +
               formParameterValue, false, isShuttle);
      return formParameterValue;      
    }      
    String hashSignature = formParameterValueInUse.substring(formParameterValueInUse.length() - 8);
    formParameterValueInUse = formParameterValueInUse.substring(0,formParameterValueInUse.length() - 8);
    returnString = formParameterValueInUse; //remember which value to use, if we use a modified formParameterValue
    HMAC hmacObj = getFormMACKey();
    String hmacHashValue;
    boolean macValueCheckResult = false;

    // line breaks are removed from the value before computing the HMAC
    if (formParameterValueInUse.toString().indexOf("\n") != -1 ||
          formParameterValueInUse.toString().indexOf("\r") != -1)
    {
      String computeForValue = null;
      if (formParameterValueInUse.toString().indexOf("\r\n") != -1 )
        computeForValue = OACommonUtils.replace(formParameterValueInUse.toString(), "\r\n", "");
      else if (formParameterValueInUse.toString().indexOf("\n") != -1 )
        computeForValue = OACommonUtils.replace(formParameterValueInUse.toString(), "\n", "");
      else if (formParameterValueInUse.toString().indexOf("\r") != -1 )
        computeForValue = OACommonUtils.replace(formParameterValueInUse.toString(), "\r", "");
        
        
      hmacHashValue = hmacObj.getHMAC(formParameterName + computeForValue, 3);
    }
    else
    {
      hmacHashValue = hmacObj.getHMAC(formParameterName + formParameterValueInUse, 3);
    }

    if (( hmacHashValue != null) && (hmacHashValue.equals(hashSignature)))
    {
        macValueCheckResult = true;
    }

    if (macValueCheckResult)
    {
      // remember the verified value for later lookups
      validatedFormParameters.put(formParameterName, formParameterValueInUse);
    }
    else {
      this.throwSecurityException(formParameterName,
                                  "FND_FORM_POST_SECURITY_FAILED", PARAMETER_MSG + "\"" + formParameterName + 
                                  "\" failed Validation. Value got from request object is " + 
                                  formParameterValue, false, isShuttle);

      return formParameterValue;
    }
    return returnString;
  }
  
  private String checkSelfSecuredFormParameterSecurity(String formParamName,
                                                       String paramValue, boolean isShuttle)
  {
    //if this exception has already been thrown for this page, don't discover it again.
    if (this.getParamSecCheckExceptionStatus())
      return paramValue;
      
    //return now if we are in a SelfSecuredFormParameter's controller, since we are attempting to obtain its value.
    if (isInsideFormValidator())
      return paramValue;    

    if (validatedFormParameters.containsKey(formParamName))
      return paramValue;
    
    this.throwSecurityException(formParamName,
                                "FND_FORM_POST_SECURITY_FAILED",
                                PARAMETER_MSG + "\"" + formParamName + 
                                "\" which has been declared as selfSecured has not been validated by the Controller. Value got from request object is " +
                                mRequest.getParameter(formParamName), false, isShuttle);
    return paramValue;
  }

  void throwSecurityException(String formParamName, String messageName, 
                              String plainMessage, boolean urlcheck, boolean throwException)
  {
    if ("true".equals(mRequest.getAttribute("IGNORE_SEC_EXP")))
    {
      // do nothing, continue processing
      return;  
    }

    if (CSRF_TOKEN_NAME.equals(formParamName))
    {
      if (isLoggingEnabled(1))
        writeDiagnostics(this, "throwSecurityException: bypass exception for parameter:" + formParamName, 1);
      
      return;
    } 

    if ( formParamName != null && ((trustedParams.get(formParamName) != null) ||
          (formParamName.startsWith("lovOnClickJSHiddenField")) ||
          (formParamName.startsWith("lovTableHiddenField")) ||
          (formParamName.startsWith("lovOnClickJSExecutedHiddenField"))
          || formParamName.endsWith("untransformedId") 
          || formParamName.endsWith("rowNum")))
    {
      // do nothing, continue processing
      return;
    }

    //prefix for macchecks
    String msgPrefix = (urlcheck ? "MACCHECKURL: "  : "MACCHECK: ");
    //add diag info
    StringBuffer fullMessage = new StringBuffer();
    String appsIncomingURL = " Incoming URL is : ";
    String sAppsIncomingURL = (String)mRequest.getAttribute("APPS_INCOMING_URL");
    
    if (sAppsIncomingURL != null) {
      appsIncomingURL += sAppsIncomingURL;
    }
    
    fullMessage.append(appsIncomingURL);
    fullMessage.append(" . Current URL is : "); 
    fullMessage.append(OAUrl.decode(this, mRequest.getRequestURI() +
                            "?" + mRequest.getQueryString())); 
    String referer = mRequest.getHeader("Referer");
    if (referer != null) {
      fullMessage.append(" . Referer URL is : ");
      fullMessage.append(referer);
    }
    fullMessage.append(" . HTTP Request Method is : ");
    fullMessage.append(mRequest.getMethod());
    
    String diaginfo = "";
    if (formParamName != null)
    {
      String formParamNameInfo = ". Parameter failing validation is :";
      formParamNameInfo += formParamName + ". ";
      diaginfo += formParamNameInfo;
    }
    
    if (mMACSecFlag != null && mMACSecFlag.equalsIgnoreCase("ERROR"))
    {
      OAException e = null;
      if (("FND_FORM_POST_SECURITY_FAILED".equals(messageName)) ||
          ("FND_URL_SECURITY_CHECK_FAILED".equals(messageName)))
      {
        e = new OAException("FND", messageName,
                            new MessageToken[]
                            { 
                              new MessageToken("HOME","FND_GLOBAL_PRMPT_HOME",true)
                            });
      }
      else
      {
        e = new OAException("FND", messageName);        
      }
      //create a logging API call
      if ( isDeveloperMode() )
      {
        writeDiagnostics(this.getClass().getName(), e, 4);
      }
      //add a private attribute that the logout controller whll see.
      OAJSPHelper.setRequestAttribute(mRequest, 
        "paramSecCheckExceptionStatus", 
        Boolean.TRUE);
      if (isLoggingEnabled(6))
        writeDiagnostics(this, msgPrefix + diaginfo + plainMessage + " " +
                                                             fullMessage.toString(), 
                                                             6);
      if (throwException)
      {
        throw e;
      }
      else
      {
        if (mDualWriter == null)
        {
          mDualWriter = new DualWriter(getJspPageContext().getOut(),
                                       true, new StringWriter(), false);
        }
        if (mCaboRenderingContext == null)
        {
          mCaboRenderingContext = new OARenderingContext(getJspPageContext(),
                                                         getDataObjectDictionary(), 
                                                         this,
                                                         new PrintWriter(mDualWriter));
        }
        OADialogManager.displaySystemError(this, e);
      }
    }
    else if (mMACSecFlag != null && mMACSecFlag.equalsIgnoreCase("LOG"))
    {
      if (isLoggingEnabled(6))
        writeDiagnostics(this, msgPrefix + diaginfo + plainMessage + " " + 
                                               fullMessage.toString(), 
                                               6);
    }
  }

  MACList getCurrentPageMACList()
  {
    return currPageMACList;
  }
   
  MACList getPreviousPageMACList()
  {
    return prevPageMACList;
  }
  MACList currPageMACList = null;
  MACList prevPageMACList = null;
  private static final String PARAMETER_MSG = "Parameter ";
  private static final String TAMPERED_MSG = " has been tampered. The value got is :";
  private static final String SHUTTLE_LIST_EMPTY_MSG = "The form value to store the shuttle MAC is not present on the page.";
}
