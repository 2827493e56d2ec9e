package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.util.URLEncoder;
import oracle.jdbc.OracleCallableStatement;

public class OBIEEAccessor<T> extends AbstractExternalAppAccessor<T>
{  
  public static final    String RCS_ID = "$Header: OBIEEAccessor.java 120.5.12020000.1 2012/06/30 09:01:12 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy" );

  private static final String OBIEE_URL_PROFILE = "FND_OBIEE_URL";
  private static final String OBIEE_REPORT_NAME_PARAM = "ItemName";
  private static final String OBIEE_FUNCTION_PARAM = "obieeFunction";
  private static final String OBIEE_LANG_PARAM = "lang";
  private static final String OBIEE_LOCALE_PARAM = "locale";
  private static final String DEFAULT_FUNCTION = "Go";
  private static final String LANG_INFO =
    "BEGIN " +
    "  :1 := FND_OBIEE_I18N.obiee_session_langcode(); " +
    "  :2 := FND_OBIEE_I18N.obiee_session_locale(); " +
    "END; ";

  /**
   * Lock that guards both static caches; every read and write of them in this class is made while
   * holding it.
   */
  private static final String syncOnThis = "";  
  /**
   * Caches shared by all instances, keyed by "NLS_LANGUAGE.NLS_TERITORRY". This class only ever
   * adds entries.
   */
  private static HashMap<String, String> langMap = new HashMap<String, String>();
  private static HashMap<String, String> localeMap = new HashMap<String, String> ();
  
  /**
   * Set last in initialize; the URL methods refuse to run until it is true.
   */
  private volatile boolean inited = false;
  private Log logger = null;
  private String sessionLang = null;
  private String sessionLocale = null;
  
  /**
   * This is the init method of this class. Looks up the session language and locale, 
   * from the cache or else from the database, and caches them.
   *  
   * @param context WebAppsContext to use internally. 
   * @param additionalParams Additional Params to use. 
   * 
   */
  public void initialize(WebAppsContext context, T additionalParams)
  {
     super.initialize(context, additionalParams);
  
     if(context == null)
       throw new NullPointerException("Null context found !!");
       
     this.logger = context.getLog(); 
     
     if(logger.test(this, Log.PROCEDURE))
       logger.write(this, "Begin initialize(WebAppsContext, T)", Log.PROCEDURE);

     // A missing environment value is concatenated as "null", so such a key is still a valid map
     // key.
     String encLangStr = context.getEnvironmentStore().getEnv("NLS_LANGUAGE") +
                         "."                                                  +
                         context.getEnvironmentStore().getEnv("NLS_TERITORRY"); 
     
     String tempLang = null; 
     String tempLocale = null; 
       
     // Both maps are read under one lock so language and locale come from the same moment.
     synchronized (syncOnThis)
     { 
       tempLang = langMap.get(encLangStr); 
       tempLocale = localeMap.get(encLangStr);
     }
       
     // A cache hit needs both values non-empty; otherwise the database is queried again.
     if(tempLang != null && !"".equals(tempLang) && 
        tempLocale != null && !"".equals(tempLocale))
     {
       if(logger.test(this, Log.STATEMENT))
         logger.write(this, "Found language and locale in cache", Log.STATEMENT);
      
         this.sessionLang = tempLang;
         this.sessionLocale = tempLocale;
     }
     else
     {      
       // Two threads that miss at once may both run the query; the later put overwrites the
       // earlier one.
       OracleCallableStatement cs = null;
       Connection conn = context.getJDBCConnection();  
      
       if(logger.test(this, Log.STATEMENT))
         logger.write(this, "Cache miss. About to execute LANG_INFO sql", Log.STATEMENT);
      
       try
       {
         cs = (OracleCallableStatement)conn.prepareCall(LANG_INFO);
         // Both OUT parameters are VARCHAR with a maximum length of 80.
         cs.registerOutParameter(1, Types.VARCHAR, 0, 80);
         cs.registerOutParameter(2, Types.VARCHAR, 0, 80);
         
         cs.execute();

         this.sessionLang = cs.getString(1);
         this.sessionLocale = cs.getString(2);
       }
       catch(Exception e)
       {
         if(logger.test(this, Log.EXCEPTION))
           logger.write(this, "Exception while executing LANG_INFO: " + e.getMessage(), Log.EXCEPTION);
        
         // Failure is rethrown unchecked; inited stays false, so the instance stays unusable.
         throw new RuntimeException(e); 
       }
       finally
       {
         if(cs != null) 
           try
           {
             // The statement is closed before the connection is released, and both happen whether
             // or not the call succeeded.
             cs.close();
           }
           catch(Exception e){}
           finally 
           {
             cs = null; 
           }

         context.releaseJDBCConnection();
       }
      
       // Null or empty results are cached too, but the hit check above ignores them, so the next
       // call queries again.
       synchronized (syncOnThis)
       {
         langMap.put(encLangStr, this.sessionLang);
         localeMap.put(encLangStr, this.sessionLocale);
       }
     }
      
      if(logger.test(this, Log.STATEMENT))
        logger.write(this, "Initialization completed successfully. Locale: " + this.sessionLocale + ", Lanuage: " + this.sessionLang, Log.STATEMENT);
      
      // Set only after sessionLang and sessionLocale have been assigned.
      this.inited = true;
      
      if(logger.test(this, Log.PROCEDURE))
        logger.write(this, "End initialize(WebAppsContext, T)", Log.PROCEDURE);
  }
    

  /**
   * Builds the public OBIEE access URL. 
   * 
   * @param context WebAppsContext to be used for this accessor object. 
   * @param params Additional params. 
   * 
   * @return String OBIEE URL to access. 
   * @throws MalformedURLException
   * @throws UnsupportedEncodingException
   */
  public String makeAccessURL(WebAppsContext context, Map<String, String> params) 
    throws MalformedURLException, UnsupportedEncodingException
  {
  
    // Checked before any logging, because logger is assigned only in initialize.
    if(!this.inited)
      throw new MalformedURLException("This instance of OBIEEAccessor is not initialized !!");
   
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "Begin accessURL(WebAppsContext, Map)", Log.PROCEDURE);
    
    if(context == null)
      throw new RuntimeException("Null Context found !!");
    
    
    StringBuffer fullUrl = new StringBuffer(1000);
    
    // The order matters: the base URL ends with "?", the function name is the first query item,
    // and every later part starts with "&". Example:
    // "BASE/analytics/saw.dll?Go&ItemName=R&acf=...&lang=en&locale=en-us".
    fullUrl.append(formatBaseUrl(context));
    fullUrl.append(formatParams(params, context));
    fullUrl.append(formatAcf(context));
    fullUrl.append(formatLang(context));
    
    if(logger.test(this, Log.STATEMENT))
      logger.write(this, "Access URL Constructed : " + fullUrl.toString(), Log.STATEMENT);
    
    if(logger.test(this, Log.PROCEDURE))
      logger.write(this, "End accessURL(WebAppsContext, Map)", Log.PROCEDURE);
    
    return fullUrl.toString();
  } 


  /**
   * Private callback URL; none is used for OBIEE. 
   * 
   * @param context WebAppsContext object to use. 
   * @param params Additional params. 
   * @return String Callback URL for this class. 
   * @throws MalformedURLException
   * @throws UnsupportedEncodingException
   */
  public String makeCallbackURL(WebAppsContext context, Map<String, String> params)
    throws MalformedURLException, UnsupportedEncodingException
  {
    if(!this.inited)
      throw new MalformedURLException("This instance of OBIEEAccessor is not initialized !!");
    
    return "";
  } 

  
  /**
   * This will be called before making any access.
   * 
   * @param context WebAppsContext object to use to authorize. 
   * @return boolean Authorized for this access or not. Always true here. 
   * 
   */
  public boolean isAuthorized(WebAppsContext context)
  {
    return true;
  }

  
  /**
   * This is just to encode the URL parameter value 
   * with the UTF-8 character set.
   * @param context WebAppsContext object to use. 
   * @param param Param to process. 
   * @return String The encoded value. 
   */
  protected String getEncoded(WebAppsContext context, String param) throws UnsupportedEncodingException
  {
    
   // Always encodes with UTF-8, whatever the context.
   return URLEncoder.encode(param, "UTF-8");
  }
 
    
  /**
   * This method is just to format the base URL. 
   * This will be the URL constructed of the URL information 
   * obtained from the profile option.
   * @param context WebAppsContext object to use. 
   * @return String Starting part of the URL to make access to. 
   * @throws MalformedURLException
   */
  private String formatBaseUrl(WebAppsContext context) throws MalformedURLException
  {
    String baseUrl = context.getProfileStore().getProfile(OBIEE_URL_PROFILE);
   
    if(logger.test(this, Log.STATEMENT))
      logger.write(this, "OBIEE Base Url found in getBaseUrl(WebAppsContext) : " + baseUrl, Log.STATEMENT);
    
    // A missing or empty profile value fails the whole URL build.
    if(baseUrl == null || "".equals(baseUrl))
      throw new MalformedURLException("OBIEE server URL is undefined !!");
    
    // Appends the fixed path and the "?" that starts the query string.
    baseUrl += "/analytics/saw.dll?";
    
    return baseUrl;
  }
  
  
  /**
   * This method is used to format the parameters. 
   * This method will take the Params map sent by the caller 
   * and returns the URL expressed by it. 
   * 
   * @param params Params to format which are other than the one's meant for URL.     
   * @param context WebAppsContext object to use.
   * @return String Formatted URL. 
   * @throws MalformedURLException
   * @throws UnsupportedEncodingException
   */
  private String formatParams(Map<String, String> params, WebAppsContext context) 
    throws MalformedURLException, UnsupportedEncodingException
  {
    // Null or empty params fail, since at least a report name is expected.
    if((params == null) || (params.isEmpty()))
        throw new MalformedURLException("Null URL Params !!");
    
    // Trim the EBS params. 
    Map<String, String> trimmedParams = trimEbsParams(params);
    
    // Read only for logging; ItemName stays in the map and is emitted by the loop below.
    String reportName = trimmedParams.get(OBIEE_REPORT_NAME_PARAM);
   
    if(logger.test(this, Log.STATEMENT))
        logger.write(this, "OBIEE Report Name found in formatParams(Map) : " + reportName, Log.STATEMENT);
    
    StringBuffer strBuffer = new StringBuffer(1000);
   
    
    String function = trimmedParams.get(OBIEE_FUNCTION_PARAM);
    
    // An absent or empty function becomes "Go".
    if(function == null || "".equalsIgnoreCase(function))
      function = DEFAULT_FUNCTION;
      
    strBuffer.append(function);
    
    // Removed so the function name is not emitted a second time as a key=value pair.
    trimmedParams.remove(OBIEE_FUNCTION_PARAM);
    trimmedParams.remove(OBIEE_FUNCTION_PARAM);
    
    Iterator it = trimmedParams.entrySet().iterator();  // This will return a iterator of type Map.Entry<K, V>.
    
    while(it.hasNext())
    {
      strBuffer.append("&");
      
      Map.Entry mapEntry = (Map.Entry)it.next(); 
      strBuffer.append((String)mapEntry.getKey()).append("=");
      
      // Values are decoded first so that values which arrive already encoded are not encoded
      // twice.
      strBuffer.append(getEncoded(context, getDecoded(context, (String)mapEntry.getValue()))); 
    }
    
    if(logger.test(this, Log.STATEMENT))
        logger.write(this, "OBIEE Report Params found in formatParams(Map) : " + strBuffer.toString(), Log.STATEMENT);

    return strBuffer.toString();
  }
  
  
  /**
   * Returns the ACF formed from the WebAppsContext. Currently we are using <b>Responsibility 
   * ID + Responsibility Application ID + Security Group ID</b>   
   * @param context   WebAppsContext to form the ACF from. 
   * @return          String containing the ACF formed.
   */
  private String formatAcf(WebAppsContext context)
  {
    StringBuffer strBuffer = new StringBuffer(100); 
    
    strBuffer.append("&").append("acf").append("=");
    
    // The three ids are joined with no separator: responsibility 50, application 401 and security
    // group 0 give "acf=504010".
    strBuffer.append(context.getRespId()).append(context.getRespApplId()).
              append(context.getSecurityGroupID());
      
    if(logger.test(this, Log.STATEMENT))
        logger.write(this, "OBIEE Report ACF found in formatAcf(WebAppsContext) : " + strBuffer.toString(), Log.STATEMENT);
        
    return strBuffer.toString(); 
  }
  
  
  /**
   * This is the method that formats the language and locale parameters. 
   * By DEFAULT they will be en and en-us. 
   * 
   * @param context WebAppsContext object to use.
   * @return String containing formatted language parameter(s). 
   */
  private String formatLang(WebAppsContext context)
  {
    String lang = ""; 
    String locale = "";
    
     // Falls back to "en" and "en-us" when the session values are null or empty.
     lang = this.sessionLang != null && !"".equals(this.sessionLang) ? 
             this.sessionLang : "en";
    
     locale = this.sessionLocale != null && !"".equals(this.sessionLocale) ? 
              this.sessionLocale : "en-us";
     
     StringBuffer strBuffer = new StringBuffer(100); 
    
     strBuffer.append("&").append(OBIEE_LANG_PARAM).append("=").append(lang);
     strBuffer.append("&").append(OBIEE_LOCALE_PARAM).append("=").append(locale);
     
     if(logger.test(this, Log.STATEMENT))
       logger.write(this, "OBIEE language information in formatLang(WebAppsContext) : " + strBuffer.toString(), Log.STATEMENT);
     
     return strBuffer.toString(); 
    
  }

}
