package oracle.apps.fnd.umx.regURL.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.jtf.util.Utils;

/**
 * Controller that reads a registration URL's parameters and forwards to the registration function
 * they name. Any failure forwards to the common message page instead.
 */
public class PageLauncherCO extends OAControllerImpl {
    private final String gClassName = "fnd.umx.PageLauncherCO";
    public static final String  RCS_ID="$Header: PageLauncherCO.java 120.3.12020000.2 2013/04/30 12:45:04 mjones ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        String fctName = null;

        final boolean logStmt = pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE);

        if (logStmt) {
            fctName = gClassName + ".processRequest";
            pageContext.writeDiagnostics(fctName + ".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName, "pageContext=" + (pageContext==null?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName, "webBean=" + (webBean==null?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
        }

        super.processRequest(pageContext, webBean);
        

    // Get the reg params, functions, etc

    String umxHtmlParams = pageContext.getParameter("UMXHtmlParams");
    String umxRegParams = pageContext.getParameter("UMXRegParams");
    String target = pageContext.getParameter("target");
    String delimitedRegParams = "";
    OAApplicationModule am = 
        pageContext.getApplicationModule(webBean);

    if (logStmt) {
        fctName = "fnd.umx.PageLauncherCO.processRequest";
        pageContext.writeDiagnostics(fctName, "delimitedHtmlParams= " + umxHtmlParams, OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(fctName, "delimitedRegParams= " + umxRegParams, OAFwkConstants.PROCEDURE);
        pageContext.writeDiagnostics(fctName, "target= " + target, OAFwkConstants.PROCEDURE);
     }
    HashMap pageParams = new HashMap();
    try {
        // UMXHtmlParams is optional. Without it the forward carries only the registration
        // parameters.
        if (umxHtmlParams != null) {
          pageParams = RegURLGenerator.getParams(umxHtmlParams);
        }
        if (umxRegParams != null) {
            delimitedRegParams = 
                am.invokeMethod("getDelimitedRegParams", 
                                        new Serializable[] { umxRegParams }).toString();

            // The decoded delimited string overwrites any UMXRegParams entry parsed from
            // UMXHtmlParams. getRegFunction reads it back from this key.
            pageParams.put("UMXRegParams", Utils.decode(delimitedRegParams));
        } else {
           // reg params should not be null.
           throw new OAException("FND", "UMX_GENURL_REGSRV_PARAM_NULL", (MessageToken[]) null);
        }
        
        if (logStmt) {
            pageContext.writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }
        // The getters run inside the try, so a menuContextAction or messagingLevel that is not a
        // valid byte, such as "300", ends on the error page instead of escaping.
        pageContext.setForwardURL(getRegFunction(pageContext, pageParams, am), //Function name
                                  getMenuContextAction(pageContext, pageParams), //Menu Context
                                  getMenuName(pageContext, pageParams), //Menu name
                                  pageParams, //Additional Page parameters param set
                                  getRetainAM(pageContext, pageParams), //Retain AM or not
                                  getAddBreadCrumb(pageContext, pageParams), //Adding Bread Crumb
                                  getMessagingLevel(pageParams) //Messaging level
                                  );
    } catch (Exception e) {
        if (logStmt) {
            pageContext.writeDiagnostics(fctName, "The stack trace is:" + 
                e.toString(), 
				OAFwkConstants.PROCEDURE); }
        HashMap navParams = new HashMap(5);
        navParams.put("UmxDisplayReturnUrl", "Y");
        navParams.put("UmxDispFgPwdContainer", "N");
        navParams.put("UmxCommonMessageIconType", "ERROR");
        String errMsg = e.getMessage();
        // An exception with no message still gets a non-empty header through the generic message.
        if (errMsg == null || "".equals(errMsg)) {
            errMsg = 
                    pageContext.getMessage("FND", "UMX_GENURL_GENERIC_ERROR", 
                                           null);
        }
        navParams.put("UmxCommonMessageSubHeaderText", errMsg);
        navParams.put("UmxCommonMessageText", " ");
        navParams.put("UmxCommonMessageProdBrand", "jtfulnon.gif");

        if (logStmt) {
            pageContext.writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }
        // Menu action 0 and messaging level 99 are the same defaults used by getMenuContextAction
        // and getMessagingLevel.
        pageContext.setForwardURL("UMX_COMMON_MESSAGE", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, 
                                  navParams, false, "N", 
                                  OAWebBeanConstants.IGNORE_MESSAGES);
      }
      if (logStmt) {
          pageContext.writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
      }

} // processRequest

/**
 * This function calls the getRegFunctionName method of the PageLauncherAM
 *  method to get the function name
 * @param pageContext
 * @param pageParams
 * @param am
 * @return
 */
    private String getRegFunction(OAPageContext pageContext, HashMap pageParams,
                                      OAApplicationModule am) throws OAException {
      String fctName = "fnd.umx.PageLauncherCO.getRegFunction";
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
         pageContext.writeDiagnostics(fctName+".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
      }
      Object currentParam;
      // Read regURL param from input page parameter.
      String regParam = null;
      // Reads the decoded value that processRequest stored under UMXRegParams.
      currentParam = pageParams.get("UMXRegParams");
      if (currentParam != null) {
            regParam = currentParam.toString();
      }
      Serializable bunch[];
      bunch = new Serializable[] { regParam.toString() };

      Serializable regFunc =
          am.invokeMethod("getRegFunctionName", bunch);

      // Null and the empty string are both rejected. The lookup returns an empty string, not null,
      // when no active service matches the code.
      if (regFunc == null || "".equals(regFunc.toString())) {
          throw new OAException("FND", "UMX_GENURL_REGFUNC_NULL", (MessageToken[]) null);
      }   
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
          fctName = "fnd.umx.PageLauncherCO.getRegFunction";
          pageContext.writeDiagnostics(fctName+".end", "exiting Method "+fctName, OAFwkConstants.PROCEDURE);
          pageContext.writeDiagnostics(fctName+".end", "regFunc= " + regFunc.toString(), OAFwkConstants.PROCEDURE);
        }
      
      return  regFunc.toString(); 

    }

    private String getMenuName(OAPageContext pageContext, HashMap pageParams) {

        String fctName = "fnd.umx.PageLauncherCO.getMenuName";
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
           pageContext.writeDiagnostics(fctName+".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
        }
        // Returns null when menuName is absent. No request parameter fallback is tried, unlike
        // addBreadCrumb and retainAM.
        Object currentParam = pageParams.get("menuName");
        String menuName = null;
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics(fctName, "menuName= " + currentParam, OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName+".end", "exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }  
        if (currentParam != null) {
           menuName = currentParam.toString();
        }
        return menuName;
    }


    /**
     *  default is KEEP_MENU_CONTEXT. This method reads the page params.
     *  If page params contains this key, then its value is parsed as the
     *  menu action byte.
     */
    private byte getMenuContextAction(OAPageContext pageContext, 
                                      HashMap pageParams) {
        String fctName = "fnd.umx.PageLauncherCO.getMenuContextAction";
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics(fctName+".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
        }
        Object menuContext = pageParams.get("menuContextAction");
        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            pageContext.writeDiagnostics(fctName, "menuContextAction=" + (menuContext==null?"KEEP_MENU_CONTEXT":menuContext.toString()), OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }
        byte menuAction ;

        if (menuContext != null ) {
            // The value must parse as a byte: "2" gives 2, while "128" or "abc" throws
            // NumberFormatException.
            menuAction = (new Byte(menuContext.toString())).byteValue();
         } else {
           // KEEP_MENU_CONTEXT
           menuAction = 0;
         }
         return menuAction;

    }

    /**
     * This method is used by processRequest() to
     * figure out if an extra bread crumb is to be added or not.
     * @param pageContext
     * @param pageParams
     * @return addBreadCrumb Based on the set value of the method, in forward URL call, bread crumb is added or not
     */
    private String getAddBreadCrumb(OAPageContext pageContext,
                                    HashMap pageParams) {
        String addBreadCrumb = null;


        final boolean logStmt = pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE);

        String fctName = null;
        if (logStmt) {
            fctName = "fnd.umx.PageLauncherCO.getAddBreadCrumb";
            pageContext.writeDiagnostics(fctName+".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName, "pageContext=" + (pageContext==null?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName, "umxParams=" + (pageParams==null?"null":pageParams.toString()), OAFwkConstants.PROCEDURE);
        }

        Object currentParam = pageParams.get("addBreadCrumb");

        // An empty string in the page params counts as absent and falls back to the request
        // parameter. If that is also missing, the result is "N".
        if (currentParam == null || "".equals(currentParam)) {
            currentParam = pageContext.getParameter("addBreadCrumb");
        }
        // Initialize with default "N" value
        addBreadCrumb = "N";
        // Process the value
        if (currentParam != null) {
            // Get the object, and use the toString() method to lookup the value 
            addBreadCrumb = currentParam.toString();
        }

        if (logStmt) {
            pageContext.writeDiagnostics(fctName, "AddBreadCrumb= " + addBreadCrumb, OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }       
        return addBreadCrumb;
    }

    /**
     * This method is used by processRequest() to
     * figure out if the AM is to be retained or not.
     * @param pageContext
     * @param pageParams
     * @return retainAM
     */

    private boolean getRetainAM(OAPageContext pageContext, HashMap pageParams) {
            
        String fctName = null;
        final boolean logStmt = pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE);
        if (logStmt) {
            fctName = "fnd.umx.PageLauncherCO.getRetainAM";
            pageContext.writeDiagnostics(fctName+".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
        }

        Object currentParam = pageParams.get("retainAM");
        boolean retainAM = false;
        if (currentParam != null) {
            // Only "true", in any letter case, gives true. A page param that is present always
            // wins, even an empty one, which yields false without looking at the request.
            retainAM = (new Boolean(currentParam.toString())).booleanValue();
        } else {
            currentParam = pageContext.getParameter("retainAM");
            if (currentParam != null) {
                retainAM = (new Boolean(currentParam.toString())).booleanValue();
            }
        }
        
        if (logStmt) {
            pageContext.writeDiagnostics(fctName, "retainAM= " + retainAM, OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }       
        return retainAM;
    }

   /**
    *  This method is used by processRequest() to determine the errors
    *  that need to be shown to the user.
    */

   private byte getMessagingLevel( HashMap pageParams) {
             
       byte messagingLevel;
       Object currentParam = pageParams.get("messagingLevel");

       if (currentParam != null) {
          // Same byte parsing rule as the menu action. Without the key the level is 99.
          messagingLevel = (new Byte(currentParam.toString())).byteValue();
       } else {
          messagingLevel = 99;
       } 
       return messagingLevel;
   }


    
    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        String fctName = null;

        final boolean logStmt = pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE);

        if (logStmt) {
            fctName = gClassName + ".processFormRequest";
            pageContext.writeDiagnostics(fctName + ".begin", "Entering Method "+fctName, OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName, "pageContext=" + (pageContext==null?"null":pageContext.toString()), OAFwkConstants.PROCEDURE);
            pageContext.writeDiagnostics(fctName, "webBean=" + (webBean==null?"null":webBean.toString()), OAFwkConstants.PROCEDURE);
        }

        super.processFormRequest(pageContext, webBean);
        
        if (logStmt) {
            pageContext.writeDiagnostics(fctName+".end", "Exiting Method "+fctName, OAFwkConstants.PROCEDURE);
        }
    } // processFormRequest

   public String[] validateParameters(OAPageContext pageContext, Vector exceptions) {
       String UmxHtmlParams = pageContext.getParameter("UMXHtmlParams");
       String UmxRegParams  = pageContext.getParameter("UMXRegParams");
       String target = pageContext.getParameter("target");
       // Returns the raw request values in fixed order: UMXHtmlParams, UMXRegParams, target.
       // Nothing is added to exceptions.
       String params[] = new String[3] ;
       params[0] = UmxHtmlParams;
       params[1] = UmxRegParams;
       params[2] = target;
       return params;
   }


} // PageLauncherCO
