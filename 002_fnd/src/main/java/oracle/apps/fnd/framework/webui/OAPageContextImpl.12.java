package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.security.HMAC;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;

class OAPageContextImpl implements OAPageContext, UIConstants, OAWebBeanConstants
{

  private HttpServletRequest mRequest;
  private OAPageSecurity mPageSecurity          = null;
  private OAPageErrorHandler mPageErrorHandler  = null;
  private Hashtable mCumulativeURLParameters    = null;


  // This flags check whether the MAC and MACLite needs to be enabled or not for a page.
  private Boolean mIsMACEnabled     = null;
  private Boolean mIsMACLiteEnabled = null;

  private Hashtable mTrustedParametersList = null;


    /**
     * Only the keys are used, and "_" is a placeholder value.
     */
    Hashtable validatedFormParameters = null;
    HMAC hmac = null;

     // MAC list
    MACList currPageMACList = null;

    /**
     * The text starts with a space because it is appended directly after the parameter name.
     */
    private static final String NOT_FOUND_IN_LIST_MSG =
                                  " is not found in the shuttle MAC list.";



     private void validateFormSubmission(OAPageContextImpl pageContext)
     {

       if(pageContext.isFormSubmission() || getWasFormPostStatus())
       {
         String MACCheckLevel = pageContext.getMACSecurityCheckLevel();
         if(MACCheckLevel !=null && !(MACCheckLevel.equalsIgnoreCase("NONE")))
         {
             // FORM_MAC_LIST carries its own hash, so it is registered as self-secured in both
             // lists and marked as validated.
             getCurrentPageMACList().addSelfSecuredElement("FORM_MAC_LIST");
             getPreviousPageMACList().addSelfSecuredElement("FORM_MAC_LIST");
             validatedFormParameters.put("FORM_MAC_LIST", "_");
            String macFormHash = getParameter("FORM_MAC_LIST");
            if (macFormHash == null && !getParamSecCheckExceptionStatus())
            {
              throwSecurityException(null, "FND_FORM_POST_SECURITY_FAILED",
                                             "Form Security Check Failed. Could not get the Mandatory Fwk "+
                                             "Form Parameter "+"FORM_MAC_LIST",false,false);
              return ;
            }
            // This length check has to run before the substrings below, because a value shorter
            // than 24 characters would give them a negative index.
            if (macFormHash.length() < 24 && !getParamSecCheckExceptionStatus())
            {
              throwSecurityException(null, "FND_FORM_POST_SECURITY_FAILED",
                                             "Form Security Check Failed. Mandatory Fwk "+
                                             "Form Parameters "+"FORM_MAC_LIST"+
                                             " has been Tampered.",
                                             false,false);
             return ;
            }
          // The MAC list is sent in macFormHash, followed by its 24 character hash.
          // Extract the hash from the macFormHash string.

          String macList = macFormHash.substring(0,macFormHash.length()-24);
          // macList above kept all but the last 24 characters, and this keeps those 24 as the sent
          // hash. For example, a 30-character value gives a 6-character list and a 24-character
          // hash.
          macFormHash    = macFormHash.substring(macFormHash.length()-24);

          // The hash is recomputed over the fixed name "FORM_MAC_LIST" followed by the list, so a
          // change to any character of the list gives a different hash.
          String macHash = pageContext.getMACKey().getHMAC(
                       ("FORM_MAC_LIST"+macList), 2);
         if((macHash == null ||!macHash.equals(macFormHash))&& !getParamSecCheckExceptionStatus())
         {
           throwSecurityException(null, "FND_FORM_POST_SECURITY_FAILED",
                                           "Form Security Check Failed. Mandatory Fwk "+
                                             "Form Parameters "+"FORM_MAC_LIST"+
                                             " has been Tampered.",
                                             false,false);
            return ;
         }
         // The list is parsed only after its hash has matched, so the MAC lists are filled only
         // from a verified value.
         parseMACList(macList,pageContext);

           // This flag is set only after the hash check and parsing. getWasFormPostStatus then
           // makes a later call run this validation again even when isFormSubmission is false.
           OAJSPHelper.setRequestAttribute(mRequest, "WAS_FORM_POST", Boolean.TRUE);
           // Throw an exception if the MAC check flag is not set.

            if(!(pageContext.isMACCheck()) && !getParamSecCheckExceptionStatus())
            {
                  throwSecurityException(null, "FND_SECURITY_CHECK_FAILED",
                                        "Page's Form Action URL has been tampered with. "+
                                        "Cannot assert on Page Security. Please contact your System Administrator for Help.",
                                        true,false);
            }

         }



       }

     }

     // Returns whether the request has been flagged as a validated form post.
    boolean getWasFormPostStatus()
    {
        // A missing attribute means no validated form post.
        Boolean fpValue = (Boolean )mRequest.getAttribute("WAS_FORM_POST");
        if(fpValue != null)
        {
          return ((Boolean)fpValue).booleanValue();
        }
        else
        {
          return false;
        }
    }
    private void parseMACList(String macList,OAPageContextImpl pageContext)
    {
      String token1 = null;
      String token2 = null;
      String token3 = null;
      // Get the two different string. These are the MAC, Self Secured list. The third part is the non-mac
      // elements.
      String del = "@@@";
      int idx = macList.indexOf(del);
      if (idx == -1)
      {throw new OAException("Internal Framework Error.");}
      token1  =  macList.substring(0, idx);
      macList =  macList.substring(idx+del.length());
      // Created the macList without the MAC list in it.
      idx     =  macList.indexOf(del);
      if(idx == -1)
      {throw new OAException("Internal Framework Error.");}
      token2 =  macList.substring(0, idx);
      // The third part keeps everything after the second "@@@", including any further "@@@".
      token3  =  macList.substring(idx+del.length());

      handleMACParameters(token1,pageContext);
      handleSelfSecuredParameters(token2,pageContext);
      // This is the non-mac list.
      handleNonMACParameters(token3,pageContext);
      // On a PPR request with a shuttle field, the stored shuttle values are copied into the
      // current list so the re-rendered page keeps them.
      if((pageContext.isPPRRequest()) && ((getParameter("oasmacfv")) != null))
      {
        // get the shuttle mac list.
        Hashtable shuttleList = getShuttleListForPage();
        if(shuttleList !=null)
        {
          Enumeration enumeration = shuttleList.keys() ;
          while(enumeration.hasMoreElements())
          {
            String key  = (String) enumeration.nextElement();
            String val  = (String) shuttleList.get(key);
            pageContext.getCurrentPageMACList().addShuttleListElementForPPRRequest(key,val);
          }
        }
     }

    }
    // This adds the MAC Elements to the corresponding list depending on the type.
    private void handleMACParameters(String token,OAPageContextImpl pageContext)
    {
      // When "***" is at the start, every element is "name;type". Otherwise the names before "***"
      // take type "N", and those after it are "name;type". For example, "x^y***t;T" gives x and y
      // as N and t as T.
      int  dCnt      =  token.indexOf("***");
      if(dCnt==0)
      {
        token         =  token.substring(3);
        StringTokenizer nTokenizer =  new   StringTokenizer( token,
                                                             "^"
                                                         );
        String  element;
        int     colonIndex;
        // StringTokenizer skips empty tokens, so "a^^b" gives two elements and an empty section
        // gives none.
        while( nTokenizer.hasMoreTokens())
        {
          element = nTokenizer.nextToken( );
          // The element is split at the first ';', so a name cannot contain ';'. An element with
          // no ';' is rejected.
          colonIndex = element.indexOf(';');
          if(colonIndex == -1)
          {
             throw new OAException("Internal Framework Error.");
          }
          handleMACElement(pageContext,element.substring(0,colonIndex),element.substring(colonIndex+1));
        }
      }
      else
      {
          // This branch needs "***" in the token. Without it dCnt is -1 and substring throws
          // StringIndexOutOfBoundsException.
          String token1 = token.substring(0, dCnt);
          String token2 = token.substring(dCnt + 3);
          // Do MAC check.
          StringTokenizer nTokenizer = null;
          String element = null;
          int colonIndex = 0;
          if (token1 != null)
          {
              nTokenizer = new StringTokenizer(token1, "^");
              while (nTokenizer.hasMoreTokens())
              {
                  handleMACElement(pageContext,nTokenizer.nextToken(),"N");
              }
          }

          if (token2 != null)
          {
              nTokenizer = new StringTokenizer(token2, "^");
              while (nTokenizer.hasMoreTokens())
              {
                  element = nTokenizer.nextToken();
                  colonIndex = element.indexOf(';');
                  if (colonIndex == -1)
                  {
                      throw new OAException("Internal Framework Error.");
                  }
                  handleMACElement(pageContext,element.substring(0, colonIndex), element.substring(colonIndex + 1));

              }
          }
       }
    }

    // This adds the self secured Elements to the corresponding list depending on the type.
    private void handleSelfSecuredParameters(String token,OAPageContextImpl pageContext)
    {
        // The layout is the same as in handleMACParameters: a leading "***" means all elements are
        // "name;type", otherwise plain names come before "***".
        int  dCnt      =  token.indexOf("***");
        if(dCnt==0)
        {
          token         =  token.substring(3);
          //Tokenize
          StringTokenizer nTokenizer =  new   StringTokenizer( token,
                                                               "^"
                                                           );
          String  element;
          int     colonIndex;
          while( nTokenizer.hasMoreTokens())
          {
            element = nTokenizer.nextToken( );
            colonIndex = element.indexOf(';');
            if(colonIndex == -1)
            {
               throw new OAException("Internal Framework Error.");
            }
            handleSelfSecuredElement(pageContext,element.substring(0,colonIndex),element.substring(colonIndex+1));
          }
        }
        else
        {
            String token1 = token.substring(0, dCnt);
            String token2 = token.substring(dCnt + 3);
            StringTokenizer nTokenizer = null;
            String element = null;
            int colonIndex = 0;

            if (token1 != null)
            {
                nTokenizer = new StringTokenizer(token1, "^");
                while (nTokenizer.hasMoreTokens())
                {
                  handleSelfSecuredElement(pageContext, nTokenizer.nextToken(), "N");
                }
            }
            if (token2 != null)
            {
                nTokenizer = new StringTokenizer(token2, "^");
                while (nTokenizer.hasMoreTokens())
                {
                    element = nTokenizer.nextToken();
                    colonIndex = element.indexOf(';');
                    if (colonIndex == -1)
                    {
                        throw new OAException("Internal Framework Error.");
                    }
                    handleSelfSecuredElement(pageContext,element.substring(0, colonIndex), element.substring(colonIndex + 1));
                }
            }
    }
    }


    private void handleNonMACParameters(String nonMACList, OAPageContextImpl pageContext)
    {
      StringTokenizer nTokenizer = null;
      String element = null;
      nTokenizer = new StringTokenizer(nonMACList, "^");
      while (nTokenizer.hasMoreTokens())
      {
          element = nTokenizer.nextToken();
          handleNonMACElement(pageContext,element);
      }
    }

  // Methods that add elements to the list matching their type
  void handleMACElement(OAPageContextImpl pageContext,String key,String val)
  {
     // The types are "N", "T" and "S", and any other type is ignored. Elements always go to the
     // previous page's list. On PPR the same page renders again, so they also go to the current
     // list.
     if(val.equals("N"))
      {
        pageContext.getPreviousPageMACList().addElement(key);
        if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addElement(key);
      }
      else if (val.equals("T"))
      {
         pageContext.getPreviousPageMACList().addTableElement(key);
         if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addTableElement(key);
      }
      else if (val.equals("S"))
      {
        pageContext.getPreviousPageMACList().addShuttleElement(key);
        if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addShuttleElement(key);
     }
   }

  /**
   * This mirrors handleMACElement for self-secured elements. An unknown type is ignored.
   */
  void handleSelfSecuredElement(OAPageContextImpl pageContext,String key,String val)
  {
     if(val.equals("N"))
      {
        pageContext.getPreviousPageMACList().addSelfSecuredElement(key);
        if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addSelfSecuredElement(key);
      }
      else if (val.equals("T"))
      {
         pageContext.getPreviousPageMACList().addSelfSecuredTableElement(key);
         if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addSelfSecuredTableElement(key);
      }
      else if (val.equals("S"))
      {
        pageContext.getPreviousPageMACList().addSelfSecuredShuttleElement(key);
        if(pageContext.isPPRRequest())
          pageContext.getCurrentPageMACList().addSelfSecuredShuttleElement(key);
     }
   }


  void handleNonMACElement(OAPageContextImpl pageContext,String key)
  {
      // Just add the element to the Previous Page (controller Page) and if it is a
      // PPR request add it to the Current Request also.
      pageContext.getPreviousPageMACList().addNonMACElement(key);
      if(pageContext.isPPRRequest())
      {
        pageContext.getCurrentPageMACList().addNonMACElement(key);
      }
  }

    /**
     * The result is the value with its hash appended.
     */
    String getMACInLine(String parameterValue,String parameterName)
    { 
      HMAC hmac1 = getFormMACKey();
      // The hash covers the name followed by the value, so the same value under another parameter
      // name gives a different MAC.
      String macHash1 = hmac1.getHMAC(parameterName + parameterValue,3);
      return parameterValue+macHash1;
    }

    String getMAC(String parameterValue,String parameterName)
    {
      HMAC hmac1 = getFormMACKey();
      return hmac1.getHMAC(parameterName + parameterValue,3);
    }


    // Always returns null.
    String addMACElement(String elementName,String elementValue,OAWebBean web,OAWebBeanTable tableWebBean)
    {
        return null;
    }



  // other methods.

   @Override
   public String getTableParameterName(String tableName,String beanPath) {
    // The result is "<table name>:<beanPath>". The name is resolved from the table bean, not taken
    // from the argument. The result is null when an argument, the root bean or the table is
    // missing, or when the bean found is not a table.
    if (tableName == null || beanPath == null)
    {
        return null;
    }
    OAWebBean webBean = getRootWebBean();
    if (webBean == null)
    {
        return null;
    }
    OAWebBean tableBean = webBean.findChildRecursive(tableName);
    if ((tableBean != null) && (tableBean instanceof OAWebBeanTable))
    {
        tableName = ((OAWebBeanTable)tableBean).getName(this);
        return tableName + ":" + beanPath;
    }
    else
    {
        return null;
    }
  }

  // OAPageContext implementation
  @Override
  public String getApplicationName(String appShortName) {
    return getRootApplicationModule().getOADBTransaction().getApplicationName(appShortName);

  }
  @Override
  public String getApplicationName(int appId) {
      return getRootApplicationModule().getOADBTransaction().getApplicationName(appId);
  }

  
  void putMultiPartFormParameter(String parameterName, String parameterValue)
  {
    // Null names or values are dropped.
    if (parameterName == null || parameterValue == null)
      return;

    mMultiPartFormParameters.put(parameterName, parameterValue);
  }

  Dictionary getMultiPartFormParameters()
  {
    return mMultiPartFormParameters;
  }


  @Override
  public void addSelfSecuredParameter(String fullyQualifiedParamName)
  {
    if(fullyQualifiedParamName == null)
    {
      return;
    }
    OAWebBean  rootBean = getRootWebBean();
    if(rootBean == null)
    {
      return;
    }
    // The set is kept on the root bean and created on first use. Only its keys matter, and "_" is
    // a placeholder. With no root bean, the call does nothing.
    Hashtable selfSecuredNonBeanParams = (Hashtable)rootBean.getAttributeValue("SELF_SECURED_NON_BEAN_PARAMS");
    if(selfSecuredNonBeanParams==null)
    {
      selfSecuredNonBeanParams = new Hashtable();
      rootBean.setAttributeValue("SELF_SECURED_NON_BEAN_PARAMS",selfSecuredNonBeanParams);
    }
    selfSecuredNonBeanParams.put(fullyQualifiedParamName,"_");
  }

  /**
   *   This method adds a variable to the Trusted Parameter list.
   */
  @Override
  public void addTrustedParameter (String fullyQualifiedParamName){
      // java.util.Hashtable rejects a null key with NullPointerException.
      mTrustedParametersList.put(fullyQualifiedParamName,"_");
  }

  /**
   * Checks if this parameter is in the Trusted Parameter list
   * @param fullyQualifiedVarName
   * @return boolean indicating whether this is a valid Parameter
   */
  boolean isInTrustedParameterList(String fullyQualifiedVarName)
  {

       if(fullyQualifiedVarName == null) return false;
       return mTrustedParametersList.containsKey(fullyQualifiedVarName);
  }


  /**
   *  This method checks if the specified parameter name is a validated parameter.
   * @param fullyQualifiedVarName
   * @return whether the parameter is present and not in the non-MAC list
   */
  public boolean isValidatedParameter(String fullyQualifiedVarName)
  {
        try
        {
            // A parameter that is missing, that makes getParameter throw OAException, or that the
            // previous page listed as non-MAC counts as not validated.
            if(getParameter(fullyQualifiedVarName,true) == null)
            {
              return false;
            }
            else
            {
              if(getPreviousPageMACList().containsNonMACElement(fullyQualifiedVarName)) return false;
              return true;
            }
        }
        catch(OAException e)
        {
          return false;
        }
   }

   /**
     * This method checks if the specified parameter is a Cumulative URL parameters or not.
     * @param fullyQualifiedVarName
     * @return whether the parameter is a Cumulative URL parameter
     */

boolean isCumulativeURLParameter(String fullyQualifiedVarName){
    if(fullyQualifiedVarName == null) return false;
    return mCumulativeURLParameters.containsKey(fullyQualifiedVarName);

  }

      /**
      * Checks if the MAC is enabled.
      */

     boolean isMACEnabled() {
       // The result is computed once per instance. A null level or "NONE" in any case means
       // disabled.
       if(mIsMACEnabled == null)
         mIsMACEnabled = (getMACSecurityCheckLevel()== null|| (getMACSecurityCheckLevel()).equalsIgnoreCase("NONE"))? Boolean.FALSE:Boolean.TRUE;
        return mIsMACEnabled.booleanValue();
     }


     void setMACEnabled()
     {
          // This fills the same cache as isMACEnabled without returning it, and it never
          // overwrites a value already set.
          if(mIsMACEnabled == null)
            mIsMACEnabled = (getMACSecurityCheckLevel()== null || (getMACSecurityCheckLevel()).equalsIgnoreCase("NONE"))? Boolean.FALSE:Boolean.TRUE;

     }


      /**
      * Checks if the MACLite is enabled.
      */
       boolean  isMACLiteEnabled() {
        // This caches the MAC Lite state in the same way as isMACEnabled.
        if(mIsMACLiteEnabled == null)
          mIsMACLiteEnabled = (getMACLiteSecurityCheckLevel()== null ||  (getMACLiteSecurityCheckLevel()).equalsIgnoreCase("NONE"))?Boolean.FALSE:Boolean.TRUE;
         return mIsMACLiteEnabled.booleanValue();
       }

       void setMACLiteEnabled()
         {

              if(mIsMACLiteEnabled == null)
                mIsMACLiteEnabled = (getMACLiteSecurityCheckLevel()== null ||  (getMACLiteSecurityCheckLevel()).equalsIgnoreCase("NONE"))?Boolean.FALSE:Boolean.TRUE;

          }

//--------------------------------------------------------------------
//  Perform all checks and return the value of the parameter
//-------------------------------------------------------------------

    private String checkShuttleSecurity(String key, String value,boolean flag)
    {
      // get the shuttle list. From saved parameter.
      Hashtable shuttleList = getShuttleListForPage();
      // A missing or empty shuttle list fails the check for any shuttle parameter.
      if(shuttleList == null || shuttleList.isEmpty())
      {
         throwSecurityException(key, "FND_FORM_POST_SECURITY_FAILED",
                                "The form value to store the shuttle MAC is not present on the page."+value,false,flag);
         return null;
      }
      String elemName =  OAMACUtils.getShuttleName(key);
      if(!shuttleList.containsKey(elemName))
      {
         throwSecurityException(key, "FND_FORM_POST_SECURITY_FAILED",
                                "Parameter " +key+ NOT_FOUND_IN_LIST_MSG,false,flag);
         return null;
      }
      else
      {
        String  token1 = (String)shuttleList.get(elemName);
        String token2 = null;
        if(token1 == null)
          token1 = "";
        // A null value returns null without raising a security exception.
        if(value!=null)
        {
          //Tokenize
          StringTokenizer tokenizer =  OAMACUtils.getShuttleValues(value);
          if(tokenizer == null)
            return null;
          while(tokenizer.hasMoreTokens())
          {
            token2  =tokenizer.nextToken();
            // Every submitted shuttle token must occur somewhere in the stored string for that
            // shuttle.
            if(token1.indexOf(token2)== -1)
            {
               throwSecurityException(key, "FND_FORM_POST_SECURITY_FAILED",
                                      "Parameter " +key+" has been tampered. The value got is :"+value,false,flag);
               return null;
            }
          }
        }
        else
          return null;
      }
      return value;

    }

    private Hashtable getShuttleListForPage()
    {
        // The list is cached until finalizeRequest. When "oasmacfv" is missing or empty, nothing
        // is cached and the parameter is read again on the next call.
        if(mShuttleList == null)
        {
          String shuttleStr = getParameter("oasmacfv");
          if(shuttleStr == null || ("").equals(shuttleStr))
            return null;
          mShuttleList = OAMACUtils.getShuttleList(shuttleStr);
        }
        return mShuttleList;
    }



  private Hashtable mShuttleList;
  // Cached MAC and MAC Lite validation levels
  private static String mMACSecFlag = null
                   , mMACLiteSecFlag = null
                   ;


  private static final String maintPackMsg =
       "You cannot enable FND Validation in a version of the Oracle Applications that is"+
       " less than 11.5.10. Please set the the profile option FND Validation Level to None.";

  private static final String maintPackErr =
                                  "Unexpected value returned for the maintenance pack level: ";



  private void checkMaintenancePackForValidationProfiles(OADBTransactionImpl trx)
  {
    // The check is skipped when MAC validation is off.
    if ("NONE".equals(mMACSecFlag)) {
        return;
    }
    String packLevel = trx.getAppsMaintenancePackLevel();
    String tmpStr = packLevel;
    int idx = 0;
    // Parsing runs only when logging at level 6 is enabled, since its only output is diagnostics.
    if (tmpStr != null && isLoggingEnabled(6)) {
        idx = tmpStr.indexOf(".");
        String str =null;
        if(idx == -1)
        {
              writeDiagnostics(this, maintPackErr+packLevel,6);
              return;
        }
        str = tmpStr.substring(0, idx);
        // Only major version "12" is parsed further. For example, "12.1.3" gives minor 1 and patch
        // 3 and returns without output, while "12.1" has no second '.' and is logged.
        if(str!= null && "12".equals(str))
        {
          // skip the major version.
          tmpStr = tmpStr.substring(idx+1);
          if(tmpStr == null)
          {
              writeDiagnostics(this, maintPackErr+packLevel,6);
            return;
          }
          idx = tmpStr.indexOf(".");
          if(idx == -1)
          {
              writeDiagnostics(this, maintPackErr+packLevel,6);
            return;
          }
          str = tmpStr.substring(0, idx);
          if(str != null)
          {
             // check the minor number. It's already in the 12 branch.
            int minorNo = Integer.parseInt(str);
            if(minorNo >= 0)
            {
              tmpStr = tmpStr.substring(idx+1);
              if(tmpStr == null)
              {
              writeDiagnostics(this, maintPackErr+packLevel,6);
                return;
              }
              // Check the patch level.
              // strip anything after the patch number.
              idx = tmpStr.indexOf(".");
              if(idx != -1 )
              {
                tmpStr = tmpStr.substring(0, idx);
                if(tmpStr == null)
                {
                  writeDiagnostics(this, maintPackErr+packLevel,6);
                  return;
                }
              }
              try
              {
                int ptm = Integer.parseInt(tmpStr);
                if (ptm >= 0)
                  return;
                //-- write the diagnostics message .
                 else
                  writeDiagnostics(this,maintPackMsg,6);
              }
              catch(NumberFormatException nfe)
              {
                 writeDiagnostics(this,maintPackErr+packLevel,6);
              }
              return;
            }
            else
            {
              writeDiagnostics(this, maintPackErr+packLevel,6);
              return;
            }
          }
        }
        // A major version other than "12" ends here with a diagnostic.
        writeDiagnostics(this, maintPackErr+packLevel,6);
    }
  }


  // Call at the end of the request.
    void finalizeRequest()
    {




      // Per-request state is cleared. mShuttleList has to be reset so the next request reads
      // "oasmacfv" again.
      mPageErrorHandler  = null;
      mPageSecurity      = null;
      mShuttleList = null;
      MDSContext mdsCtx = getMDSContext();
      if (null != mdsCtx)
      {
          // This removes the page context from the MDS context so it is not reached after the
          // request.
          mdsCtx.setProperty("oaPageContext", null);
      }

    }

      // Returns the MAC validation level: "ERROR", or "NONE" when the
      // oa.validation.disable system property is "1". The value is cached.
      static String getMACValidationLevel(HttpServletRequest servletRequest) {

          // Return the cached value if present, otherwise default to "ERROR"
          if(mMACSecFlag != null)
            return mMACSecFlag;
          else
            mMACSecFlag = "ERROR";

          // This is reached only on the first call. The level is static and shared by all page
          // contexts, so later changes to the property are ignored.
          String disablingOAValidation = System.getProperty("oa.validation.disable");
          if(disablingOAValidation != null && disablingOAValidation.equals("1"))
          {
              mMACSecFlag = "NONE";
          }
          return mMACSecFlag;

        }




 /**
  * Returns the MAC Lite validation level: "ERROR", or "NONE" when the
  * oa.validation.disable system property is "1". The value is cached.
  * @return MAC Lite Validation Level
  */

static String getMACLiteValidationLevel(HttpServletRequest servletRequest) {
    // This is cached statically like the MAC level, so the property is read once.
    if(mMACLiteSecFlag != null)
      return mMACLiteSecFlag;
    else
     mMACLiteSecFlag = "ERROR";

   String disablingOAValidation = System.getProperty("oa.validation.disable");
   if(disablingOAValidation != null && disablingOAValidation.equals("1"))
     mMACLiteSecFlag = "NONE";
     return mMACLiteSecFlag;
   }



    /**
     * This method identifies the Form Bean in the graph
     */
    UINode findFormBean(OAWebBean rb) {
        UINode [] formArray = OAWebBeanHelper.findAllBeansOfStyle(rb,"HTMLFORM");
        UINode HTMLFormElement=null;
        // Only the first HTMLFORM bean is returned. The result is null when none is found.
        if((formArray!=null)&&(formArray[0]!=null))
        {
          HTMLFormElement = formArray[0];
        }
        return HTMLFormElement;
    }


    // This map lets us store arbitrary attributes in the OAPageContext
    private HashMap mFactoryAttributes = new HashMap(4);

    void putFactoryAttribute(String name, Object value){
        mFactoryAttributes.put(name, value);
    }

    Object getFactoryAttribute(String name){
        return mFactoryAttributes.get(name);
    }
    private StringBuffer mCommonStringBuffer;
    /**
     * The same buffer is returned on every call and emptied each time, so a caller must finish
     * with it before the next call.
     */
    StringBuffer getAndClearCommonStringBuffer()
    {
        if (mCommonStringBuffer == null)
        {
            mCommonStringBuffer = new StringBuffer(100);
        }
        mCommonStringBuffer.setLength(0);
        mCommonStringBuffer.ensureCapacity(100);
        return mCommonStringBuffer;
    }
   void resetCurrentPageMACList()
    {
      // Replacing the list discards everything added to the current page's list so far.
      currPageMACList = new MACList();
    }
   private Dictionary mMultiPartFormParameters;

   /**
    * This defaults to 0 until set.
    */
   private byte mSkipProcessFormRequestForMessageLevel;

  @Override
  public void setSkipProcessFormRequestForMessageLevel(byte messageType)
  {
      mSkipProcessFormRequestForMessageLevel = messageType;
  }
  @Override
  public byte getSkipProcessFormRequestForMessageLevel()
  {
      return mSkipProcessFormRequestForMessageLevel;
  }





}
