/*
 * Forms the common base for accessors that build addresses into external applications. Subclasses
 * implement makeAccessURL, makeCallbackURL and isAuthorized, and begin their own initialize by
 * calling this one so the external context is stored; releaseResources drops it again.
 * trimEbsParams copies a parameter map without the fixed EBS names listed in EbsParams.
 * getAuthenticationInfo turns a targetAppAuthToken parameter into basic credentials read from the
 * vault, and getEncoded and getDecoded apply the client encoding. The action type, POST
 * parameters, post processors and date and number formatting are hooks whose defaults do nothing
 * or return their input.
 */
package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * This generic implementation class helps in defining
 * application specific implementation of external app
 * accessor generic behavior. An implementor of a specific
 * external application must extend this class and override
 * suitable methods.
 * <p>
 * The Encoding/decoding use cases for a specific EA need to be
 * looked into before setting up the decoding context.
 *
 */

public abstract class AbstractExternalAppAccessor<T>
{
  public static final String RCS_ID =
    "$Header: AbstractExternalAppAccessor.java 120.7.12020000.1 2012/06/30 09:00:48 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
  
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  ////                                                               ////
  ////    Static declarations and enums                              ////
  ////                                                               ////
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  /**
   * This enum is defined for declaring the EBS names of the
   * parameters, which would be stripped off from the Map
   * object passed during every call.
   */
  private static enum EbsParams
  {
    /**
     * Each constant carries the exact, case-sensitive map key that trimEbsParams removes. A key
     * "LANG_CODE", for example, would not match "lang_code" and would be kept.
     */
    LANG1("lang_code"), 
    LANG2("language_code"), 
    LANG3("lang"), 
    RESP("resp_id"), 
    APPL("resp_appl_id"), 
    SECGRP("security_group_id"), 
    FUNC("function_id"), 
    PARAMS("params"), 
    PARAMS2("params2"), 
    TXNID("transactionid"),   
    OAPB("OAPB"), 
    OAFMID("OAFMID"), 
    OAS("oas"),
    /**
     * Adding a constant here strips that key for every accessor that calls trimEbsParams.
     */
    CALLFROMFORM("CallFromForm"); 
      
    private EbsParams(String name)
    {
     _name = name;
    }

    public String getParamName()
    {
      return _name;
    }
    /**
     * The null initializer runs first, and the constructor then assigns the parameter name that
     * getParamName returns.
     */
    private String _name = null; 
  }
  
  ///////////////////////////////////////////////////////////////////////
  //    Public Static Constants
  ///////////////////////////////////////////////////////////////////////
  public static final String DEFAULT_URL_QUERY_PARAM    = "__defaultQuery";
  /**
   * Read by getAuthenticationInfo. These names are not in EbsParams, so trimEbsParams leaves them
   * in the map it returns.
   */
  public static final String AUTH_TOKEN_PARAM           = "targetAppAuthToken";
  /**
   * Optional realm for the basic credentials; when it is absent, the realm stays null.
   */
  public static final String AUTH_REALM_PARAM           = "targetAppAuthRealm";
    
  ///////////////////////////////////////////////////////////////////////
  //    Instance variable declarations
  ///////////////////////////////////////////////////////////////////////
  private T _externalContext;
  
  
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  ////                                                               ////
  ////    Initialization Methods                                     ////
  ////                                                               ////
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  /**
   * This method pre-ambles to all initialization happening.
   * <p/>
   * The implementation specific initialization must be done
   * in a override of this method - it should begin with a call
   * to this method.
   * @param ctx The WebAppsContext containing the application request context
   * @param externalCtx The information that is needed by this accessor instance
   * to achieve its purpose.
   */
  public void initialize(WebAppsContext ctx, T externalCtx)
  {
    // An override that does not call this leaves getExternalContext returning whatever was set
    // before, which is null on a new instance.
    _externalContext = externalCtx;
  }
  
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  ////                                                               ////
  ////    ACCESSOR Methods                                           ////
  ////                                                               ////
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  /**
   * This is the main method, which makes the accessor to the external application.
   * @param ctx The WebAppsContext containing the application request context
   * @param urlParams the parameters that need to be appended/posted to the
   * external application.
   * @return The URL string, which should be entire URL to make a GET request.
   * @throws MalformedURLException if the validation of the final destination
   * URL fails.
   */
  public abstract String makeAccessURL(WebAppsContext ctx, Map<String,String> urlParams)
    throws MalformedURLException, UnsupportedEncodingException;

  /**
   * This method is meant for returning the callback URI on
   * an entry from the external app.
   * <p/>
   * The actual task of validating and processing the callback
   * is totally upto the implementor.
   * @param ctx The WebAppsContext containing the web application context
   * @param urlParams The parameters that need to be supplied back to the EBS.
   */
  public abstract String makeCallbackURL(WebAppsContext ctx,
                                         Map<String, String> urlParams)
                                      throws MalformedURLException,
                                             UnsupportedEncodingException;

  ///////////////////////////////////////////////////////////////////////
  // Authentication methods
  ///////////////////////////////////////////////////////////////////////
  /**
   * Decides whether the target application can be accessed with the
   * current credentials.
   * @param ctx -  The WebAppsContext containing all current parameters
   * @return boolean - TRUE if the application can be accessed without any credential change.
   *         FALSE - Otherwise.
   */
  public abstract boolean isAuthorized(WebAppsContext ctx);

  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  ////                                                               ////
  ////    Cleanup methods                                            ////
  ////                                                               ////
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  /**
   * Releases the reference to the external context.
   */
  public void releaseResources()
  {
    // After this, getExternalContext returns null until initialize or setExternalContext sets a
    // new value.
    _externalContext = null;
  }

  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  ////                                                               ////
  ////    Setters / Getters / Accessors                              ////
  ////                                                               ////
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  /**
   * Getter method for accessing the external app context
   * as referenced by the initialize method.
   * @return The external application's object.
   */
  public T getExternalContext()
  {
    return this._externalContext;
  }

  /**
   * Package-private, so only classes in this package can replace the context outside initialize.
   */
  void setExternalContext(T ctx)
  {
    this._externalContext = ctx;
  }
  
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  ////                                                               ////
  ////                 PROTECTED ACCESSOR METHODS                    ////
  ////                                                               ////
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  /**
   * This method returns the action type that governs the behavior of the other
   * exposed methods of this class. The default is 0.
   */
  protected int getActionType(WebAppsContext ctx,
                              Map<String, String> urlParams)
  {
    // A result of zero also makes getResponsePostProcessor return null; an override that returns
    // another value turns on the default post processor.
    return 0;
  }

  /**
   * This Method formulates the POST parameters for a POST (HTTP/HTTPS) action.
   * The default implementation returns null.
   * @exception UnsupportedEncodingException<br/>
   *            If encoding type to be set up is not supported.
   */
  protected Map<String, String> getPOSTParams(WebAppsContext ctx,
                                              Map<String, String> urlParams)
                                       throws UnsupportedEncodingException
  {
    // Returns null by default, not an empty map.
    return null;
  }
  
  /**
   * This method builds the AuthenticationInfo object that contains
   * the credentials required by the target external application.
   * <p/>
   * If an auth token is passed in the targetAppAuthToken parameter, the
   * user name and password are read from the vault under the key
   * "fnd.services.gwy.&lt;token&gt;.&lt;user name&gt;" and basic
   * authentication is used, with the realm from targetAppAuthRealm.
   * Otherwise no authentication is set up.
   *
   * @return AuthenticationInfo, never null
   */
  protected AuthenticationInfo getAuthenticationInfo(WebAppsContext ctx,
                                                     Map<String, String> urlParams)
  {
    // The context is required even when no token is passed, because the logger comes from it.
    if (ctx == null)
      throw new NullPointerException("Null context found !!");

    Log myLogger = ctx.getLog();
    
    if (myLogger.test(this, Log.PROCEDURE))
      myLogger.write(this, "Begin getAuthenticationInfo(WebAppsContext,Map)", Log.PROCEDURE);
    
    // A null map is treated like a map without the token or realm, which gives no authentication.
    String authToken = (urlParams == null) ? null 
                                                : urlParams.
                                                        get(AbstractExternalAppAccessor.AUTH_TOKEN_PARAM); 
    String realmName = (urlParams == null) ? null
                                                : urlParams.
                                                        get(AbstractExternalAppAccessor.AUTH_REALM_PARAM); 

    // Generate the AuthNinfo to be used along and return it up.
    AuthenticationInfo authInfo = new AuthenticationInfo();

    // An empty token counts as absent. Type 0 means no authentication, and user name, password and
    // realm stay unset.
    if (authToken == null || "".equals(authToken))
    {
      // No Authentication information provided
      authInfo.setAuthType(0);
    }
    else
    {
      // Type 1 is the basic authentication described above.
      authInfo.setAuthType(1);
        
    // Append the current userName to the authToken, since Map store
    // is user specific
      String lookupName = "fnd.services.gwy." +
                            authToken +
                              "." + ctx.getUserName();
    // Pick up the credentials from the vault
    String targetUname;
    String targetPwd ;
    // The vault key joins the prefix, the token and the current user name. For example, token "hr"
    // for user "U1" gives "fnd.services.gwy.hr.U1", so each user has separate credentials under
    // the same token.
    try
    {
      // The user name and the password come from the same vault entry, under the USER_NAME and
      // USER_PASSWORD names.
      targetUname = CommonUtil.getVaultValue(ctx,
                                                         lookupName,
                                                         "USER_NAME");
    
      targetPwd = CommonUtil.getVaultValue(ctx,
                                                     lookupName,
                                                     "USER_PASSWORD");
    
    }
    catch (Exception e)
    {
        if (myLogger.test(this, Log.EXCEPTION))
        myLogger.write(this,
                            "Exception in retrieving credentials from vault - " + e,
                            Log.EXCEPTION);
      // A vault failure is logged when exception logging is on and rethrown unchecked with the
      // original as its cause, so the caller never receives a half-filled AuthenticationInfo.
      throw new RuntimeException(e);
    }
    
      // Set them up in the AuthenticationInfo bean to be returned
      authInfo.setUserName(targetUname);
      // The password reaches the bean as a char array copied from the string that the vault
      // returned.
      authInfo.setPassword(targetPwd.toCharArray());
      // realmName is null when targetAppAuthRealm was not passed or the map was null.
      authInfo.setRealm(realmName);    
    }
    
    if (myLogger.test(this, Log.PROCEDURE))
      myLogger.write(this, "End getAuthenticationInfo(WebAppsContext,Map)", Log.PROCEDURE);
      
    // Never null: either type 0 with nothing else set, or type 1 with the credentials filled in.
    return authInfo;
  } 

  /**
   * This routine determines whether a post processor is defined.
   * @return - the response post processors to use, or null if the
   *         action type is 0.
   */
  protected ResponsePostProcessor[] getResponsePostProcessor(WebAppsContext ctx,
                                                             Map<String, String> urlParams)
  {
    // With the default getActionType this always returns null; a processor is returned only when a
    // subclass overrides getActionType.
    if (getActionType(ctx, urlParams) == 0)
      return null;

    // A new one-element array and a new processor are built on every call.
    return new ResponsePostProcessor[]{new DefaultResponseProcessorImpl(ctx) }; // Override for defining a custom post processor - build the array
  }


  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  ////                                                               ////
  ////    Protected helper methods                                   ////
  ////                                                               ////
  ///////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////
  /**
   * This method strips off the EBS parameters and returns a new
   * Map Object that contains only the application specific parameters.
   * <p/>
   * @see EbsParams for a list of parameters that get stripped off.
   */
  protected Map<String, String> trimEbsParams(Map<String, String> params)
  {
    // The map is copied first, so removing keys never changes the caller's map. A null params
    // makes the HashMap constructor throw NullPointerException.
    HashMap<String, String> cleanParams = new HashMap<String, String>(params);

    // get a set of enums
    Set<EbsParams> setParams = EnumSet.allOf(EbsParams.class);
    // allOf yields every EbsParams constant, so each listed name is tried against the copy.
    Iterator<EbsParams> itrEnums = (setParams != null) ? setParams.iterator() : null;
    EbsParams myParam = null;

    while (itrEnums != null && itrEnums.hasNext())
    {
      myParam = itrEnums.next();
      // Removing an absent key does nothing; for example, {lang_code=US, p=1} comes back as {p=1}.
      cleanParams.remove(myParam.getParamName());
    }

    return cleanParams;
  }  

  ///////////////////////////////////////////////////////////////////////
  // USER HOOKS FOR CUSTOMIZATION OF THIS GENERIC IMPLEMENTATION       
  ///////////////////////////////////////////////////////////////////////  
  /*
  * The following methods can be overridden in the application specific part to change 
  * the default way of doing the encoding/decoding and formatting.
  */
    
  /**
  * Date formatting hook; the default returns the value unchanged.
  */
  protected String formatDate(WebAppsContext ctx, String date)
  {
     // Returns the input unchanged, including null.
     return date;
  }

  /**
  * Number formatting hook; the default returns the value unchanged.
  */
  protected String formatNumber(WebAppsContext ctx, String number)
  {
       
     return number;
  }

  protected String getEncoded(WebAppsContext ctx, String url)
    throws UnsupportedEncodingException
  {
    // Uses the request's client encoding; with UTF-8, for example, a space becomes "+" and "é"
    // becomes "%C3%A9". ADFAppAccessorImpl overrides this to always use UTF-8.
    return URLEncoder.encode(url, ctx.getClientEncoding());
  }

  /**
  * Decodes the value with the client encoding.
  */
  protected String getDecoded(WebAppsContext ctx, String url)
    throws UnsupportedEncodingException
  {
    // Reverses getEncoded with the same client encoding, so "+" turns back into a space. A "%"
    // without two hex digits after it makes URLDecoder throw IllegalArgumentException.
    return URLDecoder.decode(url, ctx.getClientEncoding());
  }

} // end of class
