/*
 * Runs on page load to set up the Workflow pages when they run standalone under IAS, and does
 * nothing when they are embedded or the standalone type is not "IAS". In IAS mode with no login
 * mode set, it starts the page broker and logs the user in through OAMLoginService if needed. It
 * then sets breadcrumb info once per session. The IAS integration classes are loaded by name and
 * called through reflection, so any failure there is caught in place. Any exception during load
 * turns into an error page.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.lang.reflect.Method;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;

public class WfOnLoadHandler extends oracle.apps.fnd.wf.oam.handlers.WfHandler
{
   public static final String RCS_ID="$Header: WfOnLoadHandler.java 120.1 2005/10/25 03:35:01 asmith noship $";
   protected static boolean DEBUG = false;
   public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfOnLoadHandler";
   /**
    * Class names loaded through reflection; if a class is not on the classpath, the reflective
    * helpers report failure instead of stopping.
    */
   private static final String CLNM_IAS_INTG_UTIL = "oracle.apps.fnd.oam.launchMode.ias.util.WfIASIntgUtil";
   
   private static final String CLNM_OAM_IAS_UIX_PAGE_BROKER = "oracle.apps.fnd.oam.launchMode.ias.servlet.OAMIASUIXPageBroker";

   /**
    * Session keys prefixed with the class name; the breadcrumb flag records that breadcrumb setup
    * has already succeeded.
    */
   private static final String WF_STANDALONE_LOGGER_INITIALIZED = clNm + "WF_STANDALONE_LOGGER_INITIALIZED";
   private static final String WF_STANDALONE_BREADCRUMB_INFO_SET = clNm + "WF_STANDALONE_BREADCRUMB_INFO_SET";

 
   public static EventResult doLoad(BajaContext context, Page page, PageEvent event)
   {
     EventResult result = null;

      /* Do nothing if embedded in OAM */
      if (isWFEmbedded(context)) 
         return result;


      /* See if we are launched in IAS standalone mode */   
      String wfsaType = getWFSAType(context);
      if (!JavaUtil.isNullOrEmpty(wfsaType) && wfsaType.equals("IAS")) {
         try
         {
            ServletContext sc = (ServletContext)context.getService(ServletContext.class, null);
            String loginMode = getLoginMode(context);
            
            // The page broker and login run only when no login mode is set.
            if (loginMode == null) {
              initOAMIASUIXPageBroker(context,page);
              OAMLoginService loginSrvc = (OAMLoginService)getService(context,"oracle.apps.fnd.oam.sdk.srvc.login.OAMLoginService");
              // If requester has not logged in, we need to login.
              if (! loginSrvc.isLoggedIn(context) )
                 loginSrvc.doLogin(context,page,event);
            }                   
            
            /* Populate breadcrumb info */
            Boolean bcBoolean = (Boolean)getSessionObject(context,WF_STANDALONE_BREADCRUMB_INFO_SET);
            // The flag is stored only after a successful call, so a failed breadcrumb setup is
            // tried again on the next load.
            if (bcBoolean == null || !bcBoolean) {     
                if(setBreadcrumbInfo(context, page))             
                    setSessionObject(context,WF_STANDALONE_BREADCRUMB_INFO_SET,Boolean.TRUE);
            }
         }
         catch (Exception exc)
         {
             Logger.println(exc, 3);
             exc.printStackTrace();
             result = createErrorPage(context, exc.getMessage());
             return result;
         }
         catch (Throwable exc)
         {
             exc.printStackTrace();
             Logger.println(new OAMException("Error during onLoad init",exc), 3);
             result = createErrorPage(context, exc.getMessage());
             return result;
         }
      }
      return result;   
   }  
   
   /**
    * Calls the static setLoggerFile(BajaContext, Page) of the integration class; any throwable,
    * including a missing class or method, gives false.
    */
   private static boolean initializeLogger(BajaContext context, Page page) 
   {   
      try {
         Class intgUtil = Class.forName(CLNM_IAS_INTG_UTIL);                 
         Class[] paramType = new Class[] {BajaContext.class, Page.class};                                       
         Object[] paramObj = new Object[] {context, page};
         Method setLoggerFile = intgUtil.getMethod("setLoggerFile", paramType);
         setLoggerFile.invoke(null, paramObj);
         return true;
      }
      catch (Throwable t) { 
         t.printStackTrace();
         Logger.println(t.getMessage(),0);
         return false;
      }                                                     
   }
   
   /**
    * Calls the static setBreadcrumbInfo of the integration class and returns false on any failure,
    * so doLoad does not set the session flag.
    */
   private static boolean setBreadcrumbInfo(BajaContext context, Page page) 
   {  
      try {
         Class intgUtil = Class.forName(CLNM_IAS_INTG_UTIL);    
         Class[] paramType = new Class[] {BajaContext.class, Page.class};                                       
         Object[] paramObj = new Object[] {context, page};
         Method setTargetCP = intgUtil.getMethod("setBreadcrumbInfo", paramType);
         setTargetCP.invoke(null, paramObj);
         return true;
      }
      catch (Throwable t) { 
         t.printStackTrace();
         Logger.println(t.getMessage(),3);
         return false;
      }                                                     
   }  
   
   /**
    * Unlike its sibling helpers, this one throws a new Exception carrying only the original
    * message, so the caller sees the failure.
    */
   private static void setDBConnection(BajaContext context, Page page) throws Exception
   {  
      try {
         Class intgUtil = Class.forName(CLNM_IAS_INTG_UTIL);    
         Class[] paramType = new Class[] {BajaContext.class, Page.class};                                       
         Object[] paramObj = new Object[] {context, page};
         Method setTargetCP = intgUtil.getMethod("setDBConnection", paramType);
         setTargetCP.invoke(null, paramObj);
      }
      catch (Throwable t) { 
         t.printStackTrace();
         Logger.println(t.getMessage(),1);
         throw new Exception(t.getMessage());
      }                                                      
   }      
   
  /**
   * Creates a page broker through its no-argument constructor and calls its init with this servlet
   * and its ServletConfig, returning false if any step throws.
   */
  private static boolean initOAMIASUIXPageBroker(BajaContext context, Page page)   
   {   
      try {           
         Servlet servlet = (Servlet)context.getService(Servlet.class, null);          
         ServletConfig servletConfig = servlet.getServletConfig();         
         
         Class broker = Class.forName(CLNM_OAM_IAS_UIX_PAGE_BROKER);
         Object instance = broker.newInstance();     
         Class[] paramType = new Class[] {Servlet.class, ServletConfig.class};                                       
         Object[] paramObj = new Object[] {servlet,servletConfig};
         Method init = broker.getMethod("init", paramType);
         init.invoke(instance, paramObj);
         
         return true;
      } catch (Throwable t) { 
         t.printStackTrace();
         Logger.println(t.getMessage(),1);         
         return false;          
      }
   }                    
}
