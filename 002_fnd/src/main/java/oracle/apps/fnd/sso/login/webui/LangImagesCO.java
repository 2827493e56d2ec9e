/*
 * Builds the language choice strip on the login page and handles a click on it. processRequest
 * puts a prompt into the region2 cell, then lays one image per available language into rows of
 * six. The current language shows its active image, and every other language shows an inactive
 * image that submits a LangChange event carrying its code in _ssoLangCode. processFormRequest
 * reads that event, switches the transaction's NLS language and the rendering locale to the chosen
 * code, and then redirects to the local login URL, keeping only a few named request parameters.
 */
package oracle.apps.fnd.sso.login.webui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessagePromptBean;
import oracle.apps.fnd.login.LangImage;
import oracle.apps.fnd.login.LoginPage;
import oracle.apps.fnd.sso.Authenticator;
import oracle.apps.fnd.sso.SSOUtil;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.util.URLEncoder;
import oracle.cabo.share.nls.LocaleContext;

/**
 * Controller for the language selection images on the login page
 */
public class LangImagesCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: LangImagesCO.java 120.7 2006/09/28 02:34:12 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Assumes webBean is an OATableLayoutBean holding a descendant OACellFormatBean named region2;
   * otherwise the casts fail.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
        pageContext.writeDiagnostics("fnd.sso.login.webui.LangImagesCO.processrequest.begin", "", OAFwkConstants.PROCEDURE);

    super.processRequest(pageContext, webBean);

    // LanguageSelect Prompt    
    OAMessagePromptBean prompt = new OAMessagePromptBean();
    OACellFormatBean foo = new OACellFormatBean();
    // The prompt text comes from the FND message FND_SSO_LOGIN_LANG_SELECT.
    prompt.setPrompt(pageContext.getMessage("FND","FND_SSO_LOGIN_LANG_SELECT",null)); 
    prompt.setCSSClass("LoginText");
    
    OACellFormatBean region2 = (OACellFormatBean)webBean.findChildRecursive("region2");
    region2.addIndexedChild(prompt); 
    
    // cols fixes six language images per row; iCount walks the rows and jTtemp walks the languages
    // across all rows.
    int cols = 6,iCount, jTtemp;
    String selectedLang=pageContext.getCurrentLanguage();
    LangImage[] langImagesArray = LoginPage.getLangImagesArray(pageContext,webBean);
   
    // The controller's own bean is the table that receives the built rows.
    OATableLayoutBean tablebean = (OATableLayoutBean)webBean;

    tablebean.setCSSClass("LoginLangBg");
    
    // A null array skips the whole layout, so only the prompt is shown.
    if(langImagesArray != null)
    {
            int temp=0,langLength=langImagesArray.length,i=0, ttemp;
            
            temp=langLength / cols;
            
            // Row count is langLength / cols plus one: with 8 languages, 8 / 6 = 1, giving 2 rows
            // that hold 6 and 2 images.
            temp = (temp+1);
            // 1. Create OAImageBean and OACellFormatBean for each language
            OAImageBean[] langbeansArray = new OAImageBean[langLength];
            OACellFormatBean[] cellbeansArray = new OACellFormatBean[langLength];
            OARowLayoutBean[] rows = new OARowLayoutBean[temp];
            for(i=0; i < langLength; i++) {
                  Hashtable hash = new Hashtable(); 
                  langbeansArray[i] = new OAImageBean(); 
                  langbeansArray[i].setShortDesc(langImagesArray[i].getLangDescIn(selectedLang));
                  // Codes are compared without regard to case; the current language gets its
                  // active image and no submit action, so clicking it does nothing.
                  if(langImagesArray[i].getLangCode().equalsIgnoreCase(selectedLang))
                  {
                      langbeansArray[i].setSource(langImagesArray[i].getActiveLangImageName());
                  }
                  else
                  {
                      langbeansArray[i].setSource(langImagesArray[i].getInActiveLangImageName());
                      // Only inactive images carry a code, which processFormRequest reads back
                      // from _ssoLangCode when the LangChange event arrives.
                      hash.put("_ssoLangCode",langImagesArray[i].getLangCode());
                      langbeansArray[i].setFireActionForSubmit("LangChange",hash,null,true);
                  }
              
                cellbeansArray[i] = new OACellFormatBean();
                cellbeansArray[i].setHAlign("left");
                cellbeansArray[i].addIndexedChild(langbeansArray[i]);
                
            }

           
             
            // 2. Lay out the language cells in rows of cols entries each
            
            for(iCount=0,jTtemp=0;iCount<temp;iCount++)
            {
                 // Each row opens with a 100 pixel spacer cell, then alternates a language cell
                 // and a 10 pixel spacer cell.
                 rows[iCount] = new OARowLayoutBean();
                 OACellFormatBean spacerCellBean=new OACellFormatBean();
                 OASpacerBean spacerBean = new OASpacerBean();
                 spacerBean.setWidth(100);
                 spacerBean.setHeight(1);
                 spacerCellBean.addIndexedChild(spacerBean);
                 rows[iCount].addIndexedChild(spacerCellBean);
                          
                 // jTtemp is not reset per row, so each row resumes where the previous one
                 // stopped, and the last row ends early once the languages run out.
                 for(ttemp=0;ttemp < cols && jTtemp < langLength;ttemp++, jTtemp++)
                {
                   rows[iCount].setHAlign("left");                    
                  
                   rows[iCount].addIndexedChild(cellbeansArray[jTtemp]);
                   OACellFormatBean spacerCellBean2=new OACellFormatBean();
                   OASpacerBean spacerBean2 = new OASpacerBean();
                   spacerBean2.setWidth(10);
                   spacerBean2.setHeight(1);
                   spacerCellBean2.addIndexedChild(spacerBean2);
                   rows[iCount].addIndexedChild(spacerCellBean2);
                   
                } 
                  
               tablebean.addIndexedChild(rows[iCount]); 
             }
                
    }
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
       pageContext.writeDiagnostics("fnd.sso.login.webui.LangImagesCO.processrequest.end", "", OAFwkConstants.PROCEDURE);
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
  
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) 
        pageContext.writeDiagnostics("fnd.sso.login.webui.LangImagesCO.processformrequest.begin", "", OAFwkConstants.PROCEDURE);
  
    super.processFormRequest(pageContext, webBean);
    
    String event = pageContext.getParameter("event"); 
    String langcode = pageContext.getParameter("_ssoLangCode");

    // Any other event only passes through to the superclass.
    if("LangChange".equals(event)) 
    {
        try
        {

            OADBTransactionImpl transaction = (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction() ;
            WebAppsContext appscontext = (WebAppsContext)transaction.getAppsContext(); 
            // The chosen code is turned into its NLS language name through the apps context, using
            // that context's own JDBC connection.
            String ISOLanguageCode = appscontext.getLangInfo(langcode,null,appscontext.getJDBCConnection()).getNLSLanguage();
            // Only the language changes in the transaction's NLS context; every other setting is
            // passed as null.
            transaction.updateNLSContext(ISOLanguageCode,null,null,null,null,null);
      
            // The locale takes the same language plus the territory that Authenticator.lmap gives
            // for the code, and it is set on the rendering context before the redirect.
            Locale locale = new Locale(ISOLanguageCode,Authenticator.lmap.getTerritoryCode(langcode), "ORACLE9I");                        
            LocaleContext localeContext = new LocaleContext(locale);                      
            pageContext.getRenderingContext().setLocaleContext(localeContext);     
            
            StringBuffer parms = new StringBuffer();
            // Same parameters as parms, not encoded, for logging
            StringBuffer logParms = new StringBuffer();
            // Only requestUrl, cancelUrl, username and home_url are kept; each name and value is
            // encoded in the session character set and the pairs are joined with &, so two kept
            // parameters give a=1&b=2.
            for(Enumeration enu = pageContext.getParameterNames(); enu != null && enu.hasMoreElements();)
            {
                String name = (String)enu.nextElement();
                if(name.equals("requestUrl") || name.equals("cancelUrl")||name.equals("username") || name.equals("home_url"))
                {   
                    String value = pageContext.getParameter(name);
                    if(parms.length() > 0)
                        parms.append("&");
                    parms.append(URLEncoder.encode(name,SessionMgr.getCharSet()));
                    parms.append("=");
                    parms.append(URLEncoder.encode(value, SessionMgr.getCharSet()));
                    if(logParms.length() > 0)
                        logParms.append("&");
                    // The log copy is built in step with parms, so it lists the same pairs without
                    // encoding.
                    logParms.append(name).append("=").append(value);
                }
            }
                
            if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) pageContext.writeDiagnostics("fnd.sso.login.webui.LangImagesCO.processFormRequest", "Redirect Url :: " + logParms.toString(), OAFwkConstants.STATEMENT);        
            // The kept parameters become the query string of the local login URL that the browser
            // is sent to.
            pageContext.sendRedirect(SSOUtil.getLocalLoginRFUrl(parms.toString()));            
            
        }
        catch(Exception exception)
        {
          // An exception raised before the redirect means none is sent; it is only written to the
          // diagnostics at exception level.
          if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION)) 
                  pageContext.writeDiagnostics("fnd.sso.login.webui.LangImagesCO.processformrequest", exception.toString(), OAFwkConstants.EXCEPTION);
        }
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) pageContext.writeDiagnostics("fnd.sso.login.webui.LangImagesCO.processformrequest.end", "", OAFwkConstants.PROCEDURE);

            
  }
  
  /**
   * Reaches the apps context through the transaction of the application module attached to
   * webBean, the same path processFormRequest follows inline.
   */
  private static WebAppsContext getWebAppsContext(OAPageContext pageContext, OAWebBean webBean){
     OADBTransactionImpl transaction = (OADBTransactionImpl)pageContext.getApplicationModule(webBean).getOADBTransaction() ;
     return (WebAppsContext)transaction.getAppsContext(); 
  }
}
