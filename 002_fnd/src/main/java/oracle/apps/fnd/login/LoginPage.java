/*
 * Serves login-page metadata from two static caches that live as long as the class: LoginInfo
 * objects keyed by language code, and one LangImage array describing installed languages.
 * getLoginInfo builds a LoginInfo the first time a language is requested and returns that same
 * instance afterwards; the OAPageContext overloads first derive a WebAppsContext from the bean's
 * application module. getLangImagesArray queries the language tables once, groups the rows into
 * one LangImage per language code and reuses the result. Two further helpers detect a PDA user
 * agent and choose an application language from a browser Accept-Language header.
 */
package oracle.apps.fnd.login;

import java.sql.ResultSet;
import java.sql.Types;
import java.util.Hashtable;

import javax.servlet.jsp.PageContext;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Languages;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.sso.Utils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.jdbc.OraclePreparedStatement;

/**
 *  Utility class for getting all information related to
 *  Login Page and its content.  Relies on the "context" which 
 *  most be supplied to these methods.
 *  
 *  Only 2 methods of interest are:
 *     - LoginInfo  For getting Loging Page Information
 *     - LangImage  for Getting Language Images
 *  
 */
public class LoginPage
{
  public static final String RCS_ID="$Header: LoginPage.java 120.15.12020000.2 2012/07/19 17:31:32 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Language code to LoginInfo, created on the first getLoginInfo call; as a Hashtable it rejects
   * null keys.
   */
  private static Hashtable loginInfoHash;  
  /**
   * Built by the synchronized getLangImagesArray and reset to null when its query fails, so the
   * next call rebuilds it.
   */
  private static LangImage[] languageImagesInfo;  

  /**
   * getLoginInfo - Return LoginInfo
   * @param context
   * @param langCode
   * @return LoginInfo
   */
  public static LoginInfo getLoginInfo(WebAppsContext context, String langCode)
  {
    String className = "oracle.apps.fnd.login.LoginPage.getLoginInfo.webApps";
    LoginInfo loginInfo;
    
    Utils.writeToLog(className, "Language: "+ langCode, context);

    // The first call creates the table and seeds it; a null langCode fails here in the LoginInfo
    // constructor, and later in Hashtable.get with a NullPointerException.
    if( loginInfoHash == null )
    {
      Utils.writeToLog(className,"Initiating LoginHash first time", context);
      
      loginInfoHash = new Hashtable(); 
      loginInfo = new LoginInfo(context, langCode);
      loginInfoHash.put(langCode, loginInfo); 
    } else {
      
      Utils.writeToLog(className,"LoginHash not empty Checkin if LoginInfo available", 
                       context);
      
      // Cache hit returns the existing instance; a miss builds and stores a new one for this code.
      loginInfo = (LoginInfo)loginInfoHash.get(langCode);
      if( loginInfo == null )
      {
        Utils.writeToLog(className, "LoginHash not empty adding new LoginInfo to Hash", 
                         context);
        
        loginInfo = new LoginInfo(context, langCode);
        loginInfoHash.put(langCode, loginInfo); 
      }
    }

    // loginInfo cannot be null here, because construction either succeeds or throws.
    Utils.writeToLog(className+"End", "Returning LoginInfo in:"+loginInfo.getLangCode()+
                     " Language", context);
    
    return loginInfo;
  }

  public static LoginInfo getLoginInfo(OAPageContext pageContext, OAWebBean oawebBean, 
                                       String langCode)
  {
    // Resolved before the null check below, which turns a missing context into a RuntimeException.
    WebAppsContext context = getWebAppsContext(pageContext, oawebBean);

    String className="oracle.apps.fnd.login.getLoginInfo,pageContext";
    
    Utils.writeToLog(className, "Language: " + langCode, context);
    
    if (context != null)
    {
      return getLoginInfo(context, langCode);
    } else {
      throw new RuntimeException("Unable to establish WebAppsContext in LoginUtil");
    }
  }
 
  /**
   * getLangImagesArray - return Array of LangImage
   * 
   * @param pageContext
   * @param oawebBean
   */
  public static LangImage[] getLangImagesArray(OAPageContext pageContext, 
                                               OAWebBean oawebBean)
  {
    WebAppsContext context = getWebAppsContext(pageContext,oawebBean);
    
    // No null check on the context here; it is passed straight to the cached builder.
    return getLangImagesArray(context);
  }

 

  public static boolean isAgentPDA (PageContext pageContext) 
  throws Exception
  {
      boolean onPDA = false;

      ServletRenderingContext renderingContext = null;

      // Built from the JSP page context so the browser agent of the current request can be
      // inspected.
      renderingContext = new ServletRenderingContext(pageContext);
      
      if(renderingContext!=null)
      {
        // Only an agent whose type is 2 makes the result true; a null agent yields false.
        Agent agent = renderingContext.getAgent();    
        // agent type 2 identifies a PDA
        if(agent != null && agent.getAgentType() == 2)
        {
          onPDA = true;
        }
      }
      else
      {
          throw new Exception("Invalid Rendering Context");
      }

      return onPDA;
  }


  /**
   * getLangImagesArray - return Array of LangImage
   * 
   * @param context
   */
  public synchronized static LangImage[] getLangImagesArray(WebAppsContext context)
  {
    // Used as the log category for this method's messages.
    String className = "oracle.apps.fnd.login.LangImage.getLangImages(WebAppsContext)";    
    
    // The array is assigned before the query runs. If the query fails, the array is reset to
    // null, so a later call queries again.
    if( languageImagesInfo == null )  
    {
      Utils.writeToLog(className, "Computing laguage image info for first time", context);
      
      Languages language = new Languages(context);
      ResultSet      result = null;

      // The language count sizes the array before the query runs, so the number of distinct codes
      // the query returns must not exceed it.
      language.getLanguages();
      // Slots beyond the number of distinct codes stay null; for example a count of 3 with only 2
      // codes found leaves the third entry null.
      languageImagesInfo = new LangImage[ language.getCount() ];
      
      String selectStatement =
        "SELECT B.LANGUAGE_CODE, B.NLS_LANGUAGE, T.LANGUAGE, T.DESCRIPTION "
        + "FROM FND_LANGUAGES_TL T, FND_LANGUAGES B  "
        + "WHERE B.LANGUAGE_CODE = T.LANGUAGE_CODE AND B.INSTALLED_FLAG IN ('I', 'B') "
        + "ORDER BY B.LANGUAGE_CODE";
      
      OraclePreparedStatement statement =null;
      
      try 
      {

        statement = (OraclePreparedStatement)
                       Utils.getConnection(context).prepareStatement(selectStatement);

        // Oracle JDBC column type definitions with maximum VARCHAR sizes 4, 30, 30 and 255; the
        // Integer wrapping just yields those ints.
        statement.defineColumnType(1, Types.VARCHAR, new Integer(4).intValue());
        statement.defineColumnType(2, Types.VARCHAR, new Integer(30).intValue());
        statement.defineColumnType(3, Types.VARCHAR, new Integer(30).intValue());
        statement.defineColumnType(4, Types.VARCHAR, new Integer(255).intValue());

        result = statement.executeQuery();
        
        String currLangCodeStr, currNlsLanguage, currLanguage, currDesc;
        // Starts empty so that the first non-null code always opens a new entry.
        String prevLangCodeStr = "";

        // Index of the entry currently being filled; -1 until the first code is seen.
        int langCodeIndex = -1;
        
        while( result.next() )
        {
          currLangCodeStr = result.getString(1);
          currNlsLanguage = result.getString(2);
          currLanguage = result.getString(3);
          currDesc = result.getString(4);

          Utils.writeToLog(className, "Loading:  "+currLangCodeStr+" "+currNlsLanguage
                                              +" "+currLanguage+" "+currDesc, context);
          
          // A new code opens the next slot, while a repeated or null code adds a description to
          // the current one; rows (US,US), (US,D), (D,US) give index 0 with two descriptions and
          // index 1 with one.
          if( currLangCodeStr!=null && !currLangCodeStr.equals(prevLangCodeStr) )
          {
            langCodeIndex++;

            // insert task for new record
            Utils.writeToLog(className, "Creating LangImages Object", context);
            
            languageImagesInfo[langCodeIndex]= new LangImage();

            languageImagesInfo[langCodeIndex].setLangCode(currLangCodeStr);        
            languageImagesInfo[langCodeIndex].setLangName(currNlsLanguage);
          
            // Image names are derived from the code; for code US the active image is
            // /OA_MEDIA/nlsus_a.gif and the inactive one /OA_MEDIA/nlsus.gif.
            languageImagesInfo[langCodeIndex].setActiveLangImageName
                                            ("/OA_MEDIA/nls"+currLangCodeStr.toLowerCase()
                                                  +"_a.gif");
          
            languageImagesInfo[langCodeIndex].setInActiveLangImageName
                                            ("/OA_MEDIA/nls"+currLangCodeStr.toLowerCase()
                                                  +".gif");
          
            languageImagesInfo[langCodeIndex].addLangDescIn( currLanguage, currDesc );
          
            // remember the lang code just processed
            prevLangCodeStr = currLangCodeStr;
             
          } else {

            // more descriptions for the same lang code
            Utils.writeToLog(className, "Adding more desc", context);
            
            languageImagesInfo[langCodeIndex]
                                          .addLangDescIn( currLanguage, currDesc );
          }
 
        }
      } catch( Exception e ) {
         languageImagesInfo = null;
         // Any failure, including an index past the array size or a leading row with a null code,
         // becomes a RuntimeException carrying the stack trace text.
         throw new RuntimeException("Exception Occurred :: " 
                                    + Utils.getExceptionStackTrace(e));
      } finally {
        
        // Close failures are ignored, so they cannot replace the result or the exception above.
        try {
          if( result!=null )
            result.close();
          if( statement!=null )
            statement.close();
        } catch (Exception e) {
        }
      }
    } else
      Utils.writeToLog(className, "Using cached language Image info array", context);   
    // The cached array itself is returned, not a copy, so all callers share the same LangImage
    // objects.
    return languageImagesInfo;
  }

  /**
   * Helper method to select the appropriate language supported by Apps 
   * based on the prefered language set in the browser.
   * 
   * @param acceptLangHeaderValue - acceptlang header obtained from http request
   * @param appsCtx - WebAppsContext
   * @return The supported appsLanguage like [EN,US,AR,..] that best matches what the
   *         user has set as preferences in the broweser.
   */
  public static String getAppsLangFromBrowser(String acceptLangHeaderValue, 
                                              WebAppsContext appsCtx)
  {
    String className =
       "oracle.apps.fnd.login.LoginPage.getAppsLangFromBrowser";
    
    // appsCtx must be non-null, since its log is consulted before anything else; level 2 is passed
    // for the begin entries.
    if( ((AppsLog)appsCtx.getLog()).isEnabled(AppsLog.PROCEDURE) )
    {
      Utils.writeToLog(className, "BEGIN", appsCtx, 2);              
      Utils.writeToLog(className, 
                       "acceptLangHeader :: "+acceptLangHeaderValue, 
                       appsCtx, 2); 
    }

    // The choice of language is delegated entirely to Utils.getPreferedLang; this method only adds
    // logging around it.
    String returnVal = 
       Utils.getPreferedLang( acceptLangHeaderValue, appsCtx );

    if( ((AppsLog)appsCtx.getLog()).isEnabled(AppsLog.STATEMENT) )
      Utils.writeToLog(className, "END returnVal :: "+returnVal, appsCtx); 
    
    return returnVal;   
  }

  /**
   * Return WebAppsContext
   * 
   * @param pageContext
   * @param oawebBean
   */
  private static WebAppsContext getWebAppsContext(OAPageContext pageContext, 
                                                  OAWebBean oawebBean)
  {
    
    // The diagnostic is written only when statement-level logging is enabled on the page context.
    boolean loggingEnabled = pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT);
    
    if ( loggingEnabled )
      pageContext.writeDiagnostics("oracle.apps.fnd.login.LoginPage","Begin:", 
                                   OAFwkConstants.STATEMENT);
    
    // Reaches the apps context through the bean's application module and its transaction; the
    // casts assume the framework implementation classes and otherwise throw ClassCastException.
    WebAppsContext context = 
      (WebAppsContext)((OADBTransactionImpl)pageContext.getApplicationModule(oawebBean)
                                                       .getOADBTransaction()).getAppsContext();

    Utils.writeToLog("oracle.apps.fnd.login.LoginPage.getwebappscontext",
                     "End of getwebAppsContext" , context);
 
    return context;
  } 
 

}
