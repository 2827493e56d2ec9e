/*
 * Drives a generic message page for the registration flow. processRequest reads Umx request
 * parameters to set the branding image, the page title and message type, the sub-header, the body
 * text and an optional forgot-password link. It also sets the OK button destination and an
 * optional return link. Those controls either open a URL directly or post back to the page, and
 * processFormRequest reads the resulting event parameters to forward to the target function, the
 * originating function or the forgot-password function. No state is kept between the two phases;
 * each reads the same parameter names from the request, and the post-backs carry them along so
 * they are still present.
 */
package oracle.apps.fnd.umx.util.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.util.UiUtil;

public class CommonMessageCO extends OAControllerImpl {
  /**
   * controller for defining Self Service Message
   */
   public static final String RCS_ID="$Header: CommonMessageCO.java 120.0 2005/05/07 12:09:00 appldev noship $";
   public static final boolean RCS_ID_RECORDED = 
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util.webui");

   /**
    * Runs when the page renders. It builds every visible part from request parameters and wires
    * each clickable element either to a URL or to a post-back that processFormRequest handles.
    */
   public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
   {
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.processRequest.begin","Entering method processFormRequest in CommonMessageCO class",OAFwkConstants.PROCEDURE);
      
     // The framework's base processing runs first; every later step adjusts beans already in the
     // page tree.
     super.processRequest(oapagecontext, oawebbean);
     // All inputs arrive as request parameters. A missing one is null, and each display step then
     // falls back to a default or skips its work.
     String sTargetPage = oapagecontext.getParameter("UmxTargetPage");
     String sTargetPageFunc = oapagecontext.getParameter("UmxTargetPageFunc");
     String sOriginatingPage = oapagecontext.getParameter("UmxOriginatingPage");
     String sOriginatingPageFunc = oapagecontext.getParameter("UmxOriginatingPageFunc");
     String sOrigPageLinkName = oapagecontext.getParameter("UmxOrigPageLinkName");
     String sDispFgPwdContainer = oapagecontext.getParameter("UmxDispFgPwdContainer");
     String sDisplayReturnUrl = oapagecontext.getParameter("UmxDisplayReturnUrl");
     String sMsgType = oapagecontext.getParameter("UmxCommonMessageIconType");
     String sHeaderText = oapagecontext.getParameter("UmxCommonMessageSubHeaderText");
     String sHeaderName = oapagecontext.getParameter("UmxCommonMessageSubHeaderName");
     String sMsgText = oapagecontext.getParameter("UmxCommonMessageText");
     String sMsgName = oapagecontext.getParameter("UmxCommonMessageName");
     String sProdBrand = oapagecontext.getParameter("UmxCommonMessageProdBrand");
     // The brand value is a file name under /OA_MEDIA/. The cast requires the bean handed to this
     // controller to be the page layout bean, otherwise a ClassCastException ends the request.
     if(sProdBrand!=null)
     {
         OAImageBean oaimagebean = (OAImageBean)createWebBean(oapagecontext, "IMAGE");
         oaimagebean.setSource("/OA_MEDIA/"+sProdBrand);
         ((OAPageLayoutBean)oawebbean).setProductBranding(oaimagebean);
     }
     // Each of these calls changes a different bean, so their order does not affect the result.
     displayHeaderWIcon(oapagecontext, oawebbean,sMsgType);
     displaySubHeaderText(oapagecontext, oawebbean,sHeaderText,sHeaderName);
     displayMessageText(oapagecontext, oawebbean,sMsgText,sMsgName);
     displayForgotPwdContainer(oapagecontext,oawebbean,sDispFgPwdContainer,sOriginatingPage,sTargetPage,sOrigPageLinkName);

     //Make the OK button go to the target page function or target page of this site; without either, it goes to the login page.
     if(sTargetPageFunc!=null)
     {
         // A target function wins over a target URL. The button posts back with UmxTargetPageFunc,
         // and processFormRequest forwards to that function when UmxButtonEvent equals UmxCMOkBtn,
         // the name passed here.
         Hashtable params = new Hashtable();
         params.put("UmxTargetPageFunc", sTargetPageFunc);
         UiUtil.setBeanDestinationToSelfPost(oawebbean, "UmxCMOkBtn",params,null);
     }
     else if(sTargetPage!=null && !"".equals(sTargetPage) && HTMLUtil.isSecureURL(sTargetPage))
     {
        // A plain target URL is used only if it is non-empty and HTMLUtil.isSecureURL accepts it.
        // A URL that fails the check falls through to the login page below.
        UiUtil.setBeanDestination(oawebbean,"UmxCMOkBtn",sTargetPage,"BUTTON");
     }
     else
     {
        // With no usable target function or URL, the OK button goes to the SSO login URL.
        String logoutURL = SSOManager.getLoginUrl();
        UiUtil.setBeanDestination(oawebbean,"UmxCMOkBtn",logoutURL,"BUTTON");
     }
    
     //Display a link back to the originating page if requested.
     if(sOrigPageLinkName!=null && !"".equals(sOrigPageLinkName) && "Y".equals(sDisplayReturnUrl))
     {
      // The return link appears only when a non-empty link name is given and UmxDisplayReturnUrl
      // is exactly 'Y'. Its label comes from UMX_COMMON_RETURN_LINK_NAME with ORIG_PAGE set to
      // that name.
      MessageToken[] tokens = {new MessageToken("ORIG_PAGE", sOrigPageLinkName)};;
      String sRetLbl = oapagecontext.getMessage("FND", "UMX_COMMON_RETURN_LINK_NAME", tokens);
         // An originating URL that passes isSecureURL becomes a direct link. Otherwise an
         // originating function gives a self-post link firing UmxCMCancel, which
         // processFormRequest turns into a forward. With neither, no link is added even though the
         // label was built.
         if(sOriginatingPage!=null && !"".equals(sOriginatingPage) && HTMLUtil.isSecureURL(sOriginatingPage))
            UiUtil.addLinkBeanToPage(this,oapagecontext,oawebbean,sOriginatingPage,sRetLbl);
         else if(sOriginatingPageFunc!=null)
            UiUtil.addLinkBeanToPageToSelfPost(this,oapagecontext,oawebbean,"UmxCMCancel", sRetLbl);
     }
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.processRequest.end","Exiting method processFormRequest in CommonMessageCO class",OAFwkConstants.PROCEDURE);
   }

   /**
    * Runs on post-back. It only sets a forward and renders nothing; when no known event matches,
    * no forward is set.
    */
   public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
   {
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.processFormRequest.begin","Entering method processFormRequest in CommonMessageCO class",OAFwkConstants.PROCEDURE);

     // Different scenarios:
     // 1. If the user clicks on the Ok button, the target page function is opened.
     // 2. If the user clicks on the Cancel link, the originating page function is opened.
     // 3. If the user clicks on the Forgot Password link, the forgot password page is opened.
       
     super.processFormRequest(oapagecontext, oawebbean);
     // The OK button and the Cancel link report through different parameters, UmxButtonEvent and
     // UmxLinkEvent. The forgot-password link uses the generic event parameter.
     String sEvent = oapagecontext.getParameter("UmxButtonEvent");
     String sLinkEvent = oapagecontext.getParameter("UmxLinkEvent");
     String sTargetPageFunc = oapagecontext.getParameter("UmxTargetPageFunc");
     String sOriginatingPageFunc = oapagecontext.getParameter("UmxOriginatingPageFunc");
     // Checks run in the order OK, Cancel, forgot password, and at most one forward is set. An
     // event without its function, such as UmxCMOkBtn with no UmxTargetPageFunc, falls through to
     // the next test. These forwards keep the menu context, pass no parameters, do not retain the
     // application module and add a breadcrumb.
     if("UmxCMOkBtn".equals(sEvent) && sTargetPageFunc!=null)
         oapagecontext.setForwardURL(sTargetPageFunc,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,false,"Y",(byte)0);
     else if("UmxCMCancel".equals(sLinkEvent) && sOriginatingPageFunc!=null)
         oapagecontext.setForwardURL(sOriginatingPageFunc,OAWebBeanConstants.KEEP_MENU_CONTEXT,null,null,false,"Y",(byte)0);
     //handle the forgot password processing.
     else if("LinkToFgPwd".equals(oapagecontext.getParameter("event")))
     {
         // Only parameters present on the request are copied, so the forgot-password function
         // receives the same target and originating values this page was given.
         HashMap hmURLParams = new HashMap();
         if(oapagecontext.getParameter("UmxOriginatingPage")!=null)
             hmURLParams.put("UmxOriginatingPage",oapagecontext.getParameter("UmxOriginatingPage"));
         if(oapagecontext.getParameter("UmxTargetPage")!=null)
             hmURLParams.put("UmxTargetPage", oapagecontext.getParameter("UmxTargetPage"));
         if(oapagecontext.getParameter("UmxOriginatingPageFunc")!=null)
             hmURLParams.put("UmxOriginatingPageFunc",oapagecontext.getParameter("UmxOriginatingPageFunc"));
         if(oapagecontext.getParameter("UmxTargetPageFunc")!=null)
             hmURLParams.put("UmxTargetPageFunc", oapagecontext.getParameter("UmxTargetPageFunc"));
         if(oapagecontext.getParameter("UmxOrigPageLinkName")!=null)
             hmURLParams.put("UmxOrigPageLinkName", oapagecontext.getParameter("UmxOrigPageLinkName"));
         // Unlike the OK and Cancel forwards, this one passes the parameter map, retains the
         // application module and adds no breadcrumb.
         oapagecontext.setForwardURL("UMX_FORGOT_PWD",OAWebBeanConstants.KEEP_MENU_CONTEXT,null,hmURLParams,true,"N",(byte)0);
     }
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.processFormRequest.end","Exiting method processFormRequest in CommonMessageCO class",OAFwkConstants.PROCEDURE);
   }

   //This method will be called to find if the Forgot Password Container will be visible in the custom page or not.
   //if visible, the link will be created.
   private void displayForgotPwdContainer(OAPageContext oapagecontext,OAWebBean oawebbean,String sDisplayContainer,String sOriginatingPage,String sTargetPage,String sDispName)
   {
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayForgotPwdContainer.begin","Entering method displayForgotPwdContainer in CommonMessageCO class",OAFwkConstants.PROCEDURE);
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayForgotPwdContainer","Parameters : sDisplayContainer "+sDisplayContainer+" sOriginatingPage "+sOriginatingPage+" "+"sTargetPage "+sTargetPage+" sDispName "+sDispName,OAFwkConstants.PROCEDURE);
     }
         
     // Only the exact value 'Y' shows the link. Null or any other value hides the whole
     // UmxCMFgPwdCell cell instead.
     if(sDisplayContainer!=null && sDisplayContainer.equals("Y"))
     {
         // When the flag is 'Y', the LinkToFgPwd bean must exist in the page, since it is used
         // without a null check.
         OALinkBean oalinkbean = (OALinkBean)oawebbean.findIndexedChildRecursive("LinkToFgPwd");
         // These are the same five parameters that processFormRequest copies. Attaching them here
         // makes them come back on the post-back fired by this link.
         Hashtable params = new Hashtable();
         if(oapagecontext.getParameter("UmxOriginatingPage")!=null)
             params.put("UmxOriginatingPage",oapagecontext.getParameter("UmxOriginatingPage"));
         if(oapagecontext.getParameter("UmxTargetPage")!=null)
             params.put("UmxTargetPage", oapagecontext.getParameter("UmxTargetPage"));
         if(oapagecontext.getParameter("UmxOriginatingPageFunc")!=null)
             params.put("UmxOriginatingPageFunc",oapagecontext.getParameter("UmxOriginatingPageFunc"));
         if(oapagecontext.getParameter("UmxTargetPageFunc")!=null)
             params.put("UmxTargetPageFunc", oapagecontext.getParameter("UmxTargetPageFunc"));
         if(oapagecontext.getParameter("UmxOrigPageLinkName")!=null)
             params.put("UmxOrigPageLinkName", oapagecontext.getParameter("UmxOrigPageLinkName"));
         // LinkToFgPwd is the value processFormRequest compares against the event parameter.
         oalinkbean.setFireActionForSubmit("LinkToFgPwd",params,null,false);
     }
     else
     {
         ((OACellFormatBean)oawebbean.findIndexedChildRecursive("UmxCMFgPwdCell")).setRendered(false);
     }
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayForgotPwdContainer.end","Exiting method displayForgotPwdContainer in CommonMessageCO class",OAFwkConstants.PROCEDURE);
   }
   //This method will be called to find what type of header icon will be displayed. 
   private void displayHeaderWIcon(OAPageContext oapagecontext,OAWebBean oawebbean,String sMsgType)
   {
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayHeaderWIcon.begin","Entering method displayHeaderWIcon in CommonMessageCO class",OAFwkConstants.PROCEDURE);
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayHeaderWIcon","Parameters : sMsgType "+sMsgType,OAFwkConstants.PROCEDURE);
     }

     // A null type leaves the title and message type as defined in the page. An unrecognised value
     // does the same, since no branch matches.
     if(sMsgType!=null)
     {
         // Only the page layout bean from the context is changed; the bean passed in is not used
         // here.
         OAPageLayoutBean oapagelayoutbean = oapagecontext.getPageLayoutBean();
         if (oapagelayoutbean != null )
         {
             // Each type pairs a translated FND title with the layout's message type; for example,
             // ERROR gives UMX_COMMON_MSG_ERROR and 'error'. Comparison is case-sensitive.
             if(sMsgType.equals("CONFIRMATION"))
             {
                 oapagelayoutbean.setTitle(oapagecontext.getMessage("FND","UMX_COMMON_MSG_CONFIRM",null));
                 oapagelayoutbean.setMessageType("confirmation");

             }
             else if(sMsgType.equals("ERROR"))
             {
                 oapagelayoutbean.setTitle(oapagecontext.getMessage("FND","UMX_COMMON_MSG_ERROR",null));
                 oapagelayoutbean.setMessageType("error");
             }
             else if(sMsgType.equals("WARNING"))
             {
                 oapagelayoutbean.setTitle(oapagecontext.getMessage("FND","UMX_COMMON_MSG_WARN",null));
                 oapagelayoutbean.setMessageType("warning");
     
             }
             else if(sMsgType.equals("INFORMATION"))
             {
                 oapagelayoutbean.setTitle(oapagecontext.getMessage("FND","UMX_COMMON_MSG_INFO",null));
                 oapagelayoutbean.setMessageType("info");
             }
          }  
      }

     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayHeaderWIcon.end","Exiting method displayHeaderWIcon in CommonMessageCO class",OAFwkConstants.PROCEDURE);
   }

   //This method will be called to find what type of message text will be displayed as the main message
   private void displayMessageText(OAPageContext oapagecontext,OAWebBean oawebbean,String sMsgText,String sMsgName)
   {
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayMessageText.begin","Entering method displayMessageText in CommonMessageCO class",OAFwkConstants.PROCEDURE);
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayMessageText","Parameters : sMsgText "+sMsgText+" sMsgName "+sMsgName,OAFwkConstants.PROCEDURE);
     }

     // Precedence is literal text, then a message name, then a fixed English sentence when both
     // are missing. When both are given, the text wins and the name is ignored.
     if(sMsgText==null && sMsgName==null)
     {
         OAStaticStyledTextBean oastyledtextbean = (OAStaticStyledTextBean)oawebbean.findIndexedChildRecursive("UmxCMMessageText");
         String sText = "An email has been sent to the email address on file. Contact the system admin if you do not receive your password within the next few hours.";
         // A page without UmxCMMessageText simply shows no body text.
         if(oastyledtextbean!=null)
         {
             oastyledtextbean.setText(oapagecontext,sText);
         }
     }
     else if(sMsgText!=null)
     {
         OAStaticStyledTextBean oastyledtextbean = (OAStaticStyledTextBean)oawebbean.findIndexedChildRecursive("UmxCMMessageText");
         if(oastyledtextbean!=null)
         {
             oastyledtextbean.setText(oapagecontext, sMsgText);
         }
     }
     else if(sMsgName!=null)
     {
         OAStaticStyledTextBean oastyledtextbean = (OAStaticStyledTextBean)oawebbean.findIndexedChildRecursive("UmxCMMessageText");
         // The name is resolved as an FND message with no tokens.
         String sText = oapagecontext.getMessage("FND", sMsgName, null);
         if(oastyledtextbean!=null)
         {
             oastyledtextbean.setText(sText);
         }
     }
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displayMessageText.end","Exiting method displayMessageText in CommonMessageCO class",OAFwkConstants.PROCEDURE);
   }

   //This method will be called to find what type of message text will be displayed as sub-header
   private void displaySubHeaderText(OAPageContext oapagecontext,OAWebBean oawebbean,String sHeaderText,String sHeaderName)
   {
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     {
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displaySubHeaderText.begin","Entering method displaySubHeaderText in CommonMessageCO class",OAFwkConstants.PROCEDURE);
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displaySubHeaderText","Parameters : sHeaderText "+sHeaderText+" sHeaderName "+sHeaderName,OAFwkConstants.PROCEDURE);
     }

     // Uses the same precedence as displayMessageText, applied to the UmxCMHeaderText bean. The
     // prompt is set to empty in each branch, so only the text shows.
     if(sHeaderText==null && sHeaderName==null)
     {
         OAMessageStyledTextBean oastyledtextbean = (OAMessageStyledTextBean)oawebbean.findIndexedChildRecursive("UmxCMHeaderText");
         String sText = "Your request for a new password is being processed.";
         if(oastyledtextbean!=null)
         {
             oastyledtextbean.setPrompt("");
             oastyledtextbean.setText(oapagecontext,sText);
         }
     }
     else if(sHeaderText!=null)
     {
         OAMessageStyledTextBean oastyledtextbean = (OAMessageStyledTextBean)oawebbean.findIndexedChildRecursive("UmxCMHeaderText");
         if(oastyledtextbean!=null)
         {
             oastyledtextbean.setPrompt("");
             oastyledtextbean.setText(oapagecontext, sHeaderText);
         }
     }
     else if(sHeaderName!=null)
     {
         // This branch uses the bean without a null check, so UmxCMHeaderText must be present when
         // only a header name is passed.
         OAMessageStyledTextBean oastyledtextbean = (OAMessageStyledTextBean)oawebbean.findIndexedChildRecursive("UmxCMHeaderText");
         String sText = oapagecontext.getMessage("FND", sHeaderName, null);
         oastyledtextbean.setPrompt("");
         oastyledtextbean.setText(sText);
     }
     if (oapagecontext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      oapagecontext.writeDiagnostics("fnd.umx.CommonMessageCO.displaySubHeaderText.end","Exiting method displaySubHeaderText in CommonMessageCO class",OAFwkConstants.PROCEDURE);
   }

   /**
    * Fetches the registration bean from the application module attached to the given web bean by
    * calling its getRegistrationBean method by name. The result is cast, so that method must
    * return a RegistrationBean.
    */
   private RegistrationBean getRegBean(OAPageContext pageContext,
                                           OAWebBean webBean) {
     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics("fnd.umx.CommonMessageCO.getRegBean.begin","Entering method getRegBean in CommonMessageCO class",OAFwkConstants.PROCEDURE);

     OAApplicationModule am = pageContext.getApplicationModule(webBean);
     RegistrationBean regBean =
         (RegistrationBean)am.invokeMethod("getRegistrationBean");

     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics("fnd.umx.CommonMessageCO.getRegBean.end","Exiting method getRegBean in CommonMessageCO class",OAFwkConstants.PROCEDURE);
     return regBean;
   }
}
