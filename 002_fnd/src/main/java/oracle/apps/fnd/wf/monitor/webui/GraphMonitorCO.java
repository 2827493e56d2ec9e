/*
 * Builds the HTML fragment that embeds a workflow status diagram applet for the item in the
 * current row of a master view object, and places it in a page region. processRequest shows a "not
 * supported" message on tablets; otherwise it puts the result of getMonitorURL into the raw text
 * bean named MonitorAppletTag. getMonitorURL reads the item type and key, queries the database for
 * the framework agent and the language code set, and builds two function URLs. It packs these into
 * numbered applet parameters and gets a launch URL from AppletLauncher, possibly swapping the
 * ICX_FORMS_LAUNCHER profile for the duration. getHTML fetches that URL, and removeTags keeps only
 * the head scripts and the body content.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.AgentUtils;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.util.AppletLauncher;
import oracle.apps.fnd.wf.WFBaseUtil;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;

// ---------------------------------------------------------------------------
// --- DIAGNOSTIC MONITORING WORKFLOW SERVER APPLET Controller       ---
// ---------------------------------------------------------------------------

public class GraphMonitorCO extends OAControllerImpl implements CustomizationConstants
{
  public static final String  RCS_ID="$Header: GraphMonitorCO.java 120.12.12020000.5 2017/05/03 12:03:46 devuser ship $";
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

  public GraphMonitorCO()
  {
  }

  /**
   * Procedure to handle layout and attribute settings for the region
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      // The raw text bean named MonitorAppletTag must exist in the page's bean tree; it receives
      // either the tablet message or the applet HTML.
      super.processRequest(pageContext, webBean);

      // get reference to MonitorAppletTag field in the layout
      OARawTextBean monitorTag = (OARawTextBean)pageContext.
        getRootWebBean().findIndexedChildRecursive("MonitorAppletTag");

      // Get applet status message
      OAMessageStyledTextBean msgBean = (OAMessageStyledTextBean)
          createWebBean(pageContext, "MESSAGE_TEXT");

      // On a tablet no applet is launched: the styled message is added as a child of the raw text
      // bean, and the method returns before any database or URL work.
      if( AgentUtils.isTablet(pageContext) ) //TABLET CASE
      {
        msgBean.setText(pageContext.getMessage(
                  "FND", "WF_MON_DIAG_NOT_SUPPORTED", null));
          msgBean.setStyleClass("OraInstructionTextStrong");
          monitorTag.addIndexedChild(msgBean);

          return;
      }
      // The raw text bean's text becomes the head scripts plus body markup extracted from the
      // launcher page, so the applet markup is rendered inline in the region.
      monitorTag.setText(getMonitorURL(pageContext, webBean));
  }

  /**
   * Function returns the output of monitor applet.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public String getMonitorURL(OAPageContext pageContext,
                                  OAWebBean webBean) throws OAException
  {
    // The name of the master view object comes from a transaction value, so an earlier step must
    // store WF_MASTER_VO. That view object needs a current row carrying ItemType and ItemKey.
    String masterVO =
      (String) pageContext.getTransactionValue("WF_MASTER_VO");

    OAApplicationModule oAM = pageContext.getApplicationModule(webBean);

    OAViewObject vo = (OAViewObject) oAM.findViewObject(masterVO);

    // Item type and key are URL-encoded here because they go into query strings twice, once in the
    // diagram function parameters and once in the gp/gv applet parameters.
    String itemType =  OAUrl.encode(pageContext,
                                   (String) vo.getCurrentRow().
                                   getAttribute("ItemType"));
    String itemKey =   OAUrl.encode(pageContext,
                                   (String) vo.getCurrentRow().
                                   getAttribute("ItemKey"));

    String fwkAgent = new String("");
    String params = new String("");
    String langCode = new String("");
    String ressourceURL = new String("");
    String diagramURL = new String("");

    OADBTransaction txn =  pageContext.
                              getRootApplicationModule().getOADBTransaction();

    fwkAgent = getFwkAgent(txn);
    langCode = getLangCode(txn);
    // For example, type T and key K give "itemType=T&itemKey=K&retainAM=Y", which becomes the
    // parameter string of the WF_MONITOR_DIAGRAM_DATA function URL.
    params =   new String("itemType=" + itemType + "&itemKey=" + 
                          itemKey + "&retainAM=Y");

    // getDiagramURL returns the run-function URL already UTF-8 URL-encoded, so its own '&' and '='
    // characters cannot break the gp/gv string built below.
    diagramURL = getDiagramURL(txn, "WF_MONITOR_DIAGRAM_DATA", params); 

    // Resource parameters
    params = "resType=WFTKN&resPattern=WFMON&retainAM=Y";
    // The same helper builds the resource URL, which is passed to the applet as ressUrl.
    ressourceURL = getDiagramURL(txn, "WF_MONITOR_CRES_DATA", params);  

    //////////////////////////////////////////////////////
    // Applet launching code
    //////////////////////////////////////////////////////

    WebAppsContext appsctx = (WebAppsContext)
                             ((OADBTransactionImpl) txn).getAppsContext();
    final String MONITOR_CLASS      = "oracle.apps.fnd.wf.Monitor";

    // Comma-separated archive list handed to AppletLauncher together with the applet class name.
    final String MONITOR_JARS       =
                 "/OA_JAVA/oracle/apps/fnd/jar/wfmon.jar," +
                 "/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar," +
                 "/OA_JAVA/oracle/apps/fnd/jar/fndewt.jar," +
                 "/OA_JAVA/oracle/apps/fnd/jar/fndswing.jar," +
                 "/OA_JAVA/oracle/apps/fnd/jar/fndbalishare.jar," +
                 "/OA_JAVA/oracle/apps/fnd/jar/fndctx.jar";

    final String INSTALL_TYPE       = "EMBEDDED";
    final String SESSION_COOKIE_URL = appsctx.getSessionCookieName();
    final String ICON_IMAGE         = null;
    final String CODEBASE           = null;

    String MONITOR_PARAMS = null;
    // Each applet argument is a pair "&gpN=name&gvN=value", numbered 1 to 8; the first pair is
    // "&gp1=itemtype&gv1=" followed by the encoded item type. The number links a name to its
    // value, so a new argument needs the next unused number. Only the two function URLs and the
    // item fields are encoded; the language code, agent, install type and cookie name are appended
    // as they are.
    MONITOR_PARAMS = new StringBuilder().append("&gp").append(1).
                   append("=").append("itemtype").append("&gv").append(1).
                   append("=").append(itemType).toString();
    MONITOR_PARAMS +=  new StringBuilder().append("&gp").append(2).
                  append("=").append("itemkey").append("&gv").append(2).
                  append("=").append(itemKey).toString();
    MONITOR_PARAMS +=  new StringBuilder().append("&gp").append(3).
                  append("=").append("langcodeset").append("&gv").append(3).
                  append("=").append(langCode).toString();
    MONITOR_PARAMS +=  new StringBuilder().append("&gp").append(4).
                  append("=").append("docbase").append("&gv").append(4).
                  append("=").append(fwkAgent).toString();
    MONITOR_PARAMS +=  new StringBuilder().append("&gp").append(5).
                  append("=").append("installType").append("&gv").append(5).
                  append("=").append(INSTALL_TYPE).toString();
    MONITOR_PARAMS +=  new StringBuilder().append("&gp").append(6).
                  append("=").append("ressUrl").append("&gv").append(6).
                  append("=").append(ressourceURL).toString();
    MONITOR_PARAMS +=  new StringBuilder().append("&gp").append(7).
                  append("=").append("dataUrl").append("&gv").append(7).
                  append("=").append(diagramURL).toString();

    MONITOR_PARAMS +=  new StringBuilder().append("&gp").append(8).
                  append("=").append("sessionCookieName").append("&gv").
                  append(8).append("=").append(SESSION_COOKIE_URL).toString();

    logMessage("\n User Arguments 4 Applet==>>" + MONITOR_PARAMS );

    String oafmURL = "";
    URL fmURL;
    // Records whether ICX_FORMS_LAUNCHER was overwritten, so the original value is put back only
    // in that case.
    boolean setProfileReq  = false;
    try 
    {
        // Temporarily point ICX_FORMS_LAUNCHER at the WF_MAIL_WEB_AGENT host
        // while the launch URL is built; it is reset afterwards.
        String icxFormsLauncher = appsctx.getProfileStore().getProfile("ICX_FORMS_LAUNCHER");
        logMessage(  "ICX_FORMS_LAUNCHER value before calling AppletLauncher: " 
                           + icxFormsLauncher);
        
        String wfMailWebAgent = appsctx.getProfileStore().getProfile("WF_MAIL_WEB_AGENT");
        logMessage(  "WF_MAIL_WEB_AGENT value is: " + wfMailWebAgent);
        
        // The swap happens only when WF_MAIL_WEB_AGENT is non-empty. The servlet path of
        // ICX_FORMS_LAUNCHER is grafted onto that agent.
        if ( wfMailWebAgent != null && !(wfMailWebAgent.equals("")) ) {
            StringBuffer newLaunchURL = new StringBuffer(wfMailWebAgent);
            // With a trailing slash the path is appended directly; otherwise a "/" is inserted
            // first. For example, agent "A/" and a launcher ending in "/forms/frmservlet" give
            // "A/forms/frmservlet", and agent "A" gives the same result. If neither servlet marker
            // is found past position 0, the agent value itself is stored unchanged.
            if ( wfMailWebAgent.charAt(wfMailWebAgent.length()-1) == '/') {
                // check if it is forms or OA forms URL
                if (icxFormsLauncher.indexOf("OA_HTML/frmservlet") > 0) {
                    wfMailWebAgent = newLaunchURL.append(icxFormsLauncher.
                                       substring(icxFormsLauncher.indexOf("OA_HTML/frmservlet"))).toString();
                 } else if (icxFormsLauncher.indexOf("forms/frmservlet") > 0) {
                    wfMailWebAgent = newLaunchURL.append(icxFormsLauncher.
                                       substring(icxFormsLauncher.indexOf("forms/frmservlet"))).toString();
                 }
            } else {
                if (icxFormsLauncher.indexOf("OA_HTML/frmservlet") > 0) {
                    wfMailWebAgent = newLaunchURL.append("/").append(icxFormsLauncher.
                                       substring(icxFormsLauncher.indexOf("OA_HTML/frmservlet"))).toString();
                } else if (icxFormsLauncher.indexOf("forms/frmservlet") > 0) {
                    wfMailWebAgent = newLaunchURL.append("/").append(icxFormsLauncher.
                                       substring(icxFormsLauncher.indexOf("forms/frmservlet"))).toString();
                }
            } 
            logMessage(  "mailWebAgent value is changed to: " + wfMailWebAgent);
            // setProfile's boolean result decides whether the restore below runs.
            setProfileReq = appsctx.getProfileStore().setProfile("ICX_FORMS_LAUNCHER", wfMailWebAgent);
        }
        String wfApplSizeStr = null;
        
        WLServerUtils wfsu = new WLServerUtils(pageContext.getApplicationModule(webBean).getOADBTransaction());
        // The translated token is expected as WIDTHxHEIGHT; for example "800x600" splits at the
        // first 'x' into width 800 and height 600. A token without an 'x' or with non-digits
        // throws, and the catch below wraps that in an OAException.
        wfApplSizeStr = wfsu.getTranslatedToken("WF_STATUS_MONITOR_APPLET_SIZE");
        String wfAppletWidthStr = wfApplSizeStr.substring(0, wfApplSizeStr.indexOf("x"));
        String wfAppletHeightStr = wfApplSizeStr.substring((wfApplSizeStr.indexOf("x")+1));
        int wfAppletWidth = Integer.parseInt(wfAppletWidthStr);
        int wfAppletHeight = Integer.parseInt(wfAppletHeightStr);
        
        // The launch URL is built while ICX_FORMS_LAUNCHER may hold the swapped value, which is
        // why the restore comes only after this call.
        String urlString = AppletLauncher.getLaunchURL(appsctx, MONITOR_CLASS,
                                                      MONITOR_JARS, MONITOR_PARAMS,
                                                      ICON_IMAGE, CODEBASE,
                                                      wfAppletWidth, wfAppletHeight, "off");
        
        fmURL = new URL(urlString);
        // The profile is restored before the page is fetched, so the fetch and later requests see
        // the original launcher value.
        if(setProfileReq) {
          // reset back to original value
          appsctx.getProfileStore().setProfile("ICX_FORMS_LAUNCHER", icxFormsLauncher);
          icxFormsLauncher = appsctx.getProfileStore().getProfile("ICX_FORMS_LAUNCHER");
          logMessage(  "Reset the value to: " + icxFormsLauncher);
        }
        oafmURL = getHTML(fmURL, langCode);
    } 
    catch (Exception ex) 
    {
      // Any failure in the launch sequence is logged with its stack and rethrown as an OAException
      // carrying the exception text, so processRequest gets no partial HTML.
      logMessage(  "Exception in getMonitorURL: " + ex);
      logMessage(  "Complete stacktrace for the exception is ");
      logException(ex); 
      throw new OAException(ex.toString());              
    }

    return oafmURL;
  }

  /**
   * Downloads the launcher page through WFBaseUtil.fetchThuUrl2 with the language code, decodes it
   * as UTF-8 and joins its lines with "\n". It then passes the text to removeTags, whose output is
   * logged and returned.
   */
  public String getHTML(URL urlString, String langCode) throws IOException,
                                                            UnsupportedEncodingException
  {

    StringBuffer returnString = new StringBuffer();
    
    try
    {
      logMessage("\n URL Formed by Applet Launcher==>>" + 
                        urlString.toString());

      InputStream instream =  WFBaseUtil.fetchThuUrl2(urlString, langCode); 

      // These null checks only choose which message is logged; processing continues on both
      // branches.
      if (instream != null)
        logMessage("\n URL connected successfully");
      else
        logMessage("\n URL could not be connected");

      InputStreamReader inStrread= new InputStreamReader(instream, "UTF8"); 
                        
      if(inStrread != null)
        logMessage("\n URL connection returns input stream handle successfully");
      else
        logMessage("\n Input stream handle could not be got from URL connection");

      BufferedReader inStream  = new BufferedReader(inStrread);

      if(inStream != null)
        logMessage("\n Data handler is created successfully");
      else
        logMessage("\n Data handler could not be created");
      
      try
      {    
	 String line = "";

	 // Every line gets a "\n" appended, so the last character before a closing body tag is
	 // normally that newline, which removeTags drops.
	 while ((line = inStream.readLine())!= null) 
	  returnString = returnString.append(line).append("\n");
      }
      catch(IOException ioe)
      {
      // A read failure is logged and rethrown; the finally block still closes the reader, and with
      // it the underlying stream.
      logMessage("Bad readLine in graph monitor");
      throw ioe; 
      }         
      finally
      {
        inStream.close();
      }
    }
    catch(UnsupportedEncodingException uee)
    {
    // An encoding failure is logged and propagates to the caller.
    logMessage("UnsupportedEncodingException in graph monitor:" + uee);
    throw uee; 
    }
    catch(Exception ex)
    {
      // Any other exception, including a read failure rethrown above, is logged and not rethrown.
      // The method then goes on with whatever text was collected, which may be empty.
      logMessage("Exception in getHtml: " + ex);
      logMessage("Complete Exception stack is: ");   
      logException(ex);     
    }
    
    String retString = removeTags(returnString.toString());
 
    logMessage("\n Applet Output==>> " + retString);
    return retString;
  }

  /**
   * Extracts two parts from an HTML page: every script element before the opening body tag, then
   * the markup between the body tags. The scripts come first in the result. Text with no opening
   * body tag yields an empty string.
   */
  private String removeTags(String inputString)
  {

    StringBuffer retvalTemp = new StringBuffer();  
    String retString = "";
    String bodyPartString = "";
    
    // Only all-uppercase or all-lowercase tags are recognised; the uppercase form is tried first.
    int bodyStart = inputString.indexOf("<BODY");

    if( bodyStart < 0 )
      bodyStart = inputString.indexOf("<body");

    if( bodyStart >= 0 ){

      // The head part stops one character before the body tag, and script elements are searched
      // only inside it.
      String headPartString = inputString.substring(0,bodyStart-1);
      // The uppercase closing tag is searched from the body start, and the lowercase fallback from
      // the start of the text.
      int bodyEnd  = inputString.indexOf("</BODY>", bodyStart);

      if( bodyEnd < 0 )
         bodyEnd = inputString.indexOf("</body>");

      int bodyTagEnd = inputString.indexOf(">", bodyStart);

      // Content runs from just after the '>' of the opening tag to one character before the
      // closing tag. For example "<BODY x>ab\n</BODY>" gives "ab". Without a closing tag the body
      // part stays empty.
      if( bodyEnd >= 0 )
        bodyPartString = inputString.substring(bodyTagEnd + 1, bodyEnd-1);


      int headScriptStart = headPartString.indexOf("<SCRIPT", 0);

      if( headScriptStart < 0 )
         headScriptStart = headPartString.indexOf("<script", 0);


      // Each pass copies one script element, from "<SCRIPT" through the 9-character closing tag,
      // and then searches again from that closing tag. Lowercase tags are looked for only when no
      // uppercase tag remains after that point.
      while( headScriptStart >= 0 )
      {

        int headScriptEnd = headPartString.indexOf("</SCRIPT>", headScriptStart);

        if(headScriptEnd < 0 )
          headScriptEnd = headPartString.indexOf("</script>", headScriptStart);

        // Include the script tags in the substring.
        retvalTemp.append(headPartString.substring(headScriptStart,
                          headScriptEnd + 9));

        //Now check for the next index, if another script is present.
        headScriptStart = headPartString.indexOf("<SCRIPT", headScriptEnd );

        if( headScriptStart < 0 )
           headScriptStart = headPartString.indexOf("<script", headScriptEnd );

      }

      // The body content follows all collected head scripts.
      retvalTemp.append(bodyPartString);
    } 

    retString = retvalTemp.toString();
    return retString;
  }  

    
  /**
   * Runs an anonymous PL/SQL block that selects the APPS_FRAMEWORK_AGENT profile value, passed
   * through fnd_web_config.trail_slash, into out bind 1. It is passed to the applet as docbase. A
   * SQLException is ignored and the value read so far is returned, which may be the initial empty
   * string. The statement is closed in every case.
   */
  private String getFwkAgent(OADBTransaction txn)
  {
    String sql = "begin " +
                 "select fnd_web_config.trail_slash(fnd_profile.value('APPS_FRAMEWORK_AGENT')) " +
                 "into :1 " +
                 "from dual; " +
                 "end;";
                      
    CallableStatement pstmt =
      txn.createCallableStatement(sql, OADBTransaction.DEFAULT);
    String retString = new String("");

    try 
    {
      pstmt.registerOutParameter(1, Types.VARCHAR);    
      pstmt.execute();
      retString = pstmt.getString(1);
    } 
    catch (SQLException ex) 
    {
    } 
    finally 
    {
      try 
      {
        pstmt.close();
      } 
      catch (SQLException ex) 
      {
      }
    }

    return retString;
  }
  
  /**
   * Returns the part of userenv('LANGUAGE') after its first '.', so "AMERICAN_AMERICA.UTF8" gives
   * "UTF8". When there is no '.', instr returns 0, so the substring starts at 1 and the whole
   * value comes back. Errors are ignored as in getFwkAgent, and the statement is always closed.
   */
  private String getLangCode(OADBTransaction txn)
  {
    String sql = "begin " +
                 "select substr(userenv('LANGUAGE')," +
                 "instr(userenv('LANGUAGE'),'.')+1," +
                 "length(userenv('LANGUAGE')))" +
                 " into :1" +
                 " from dual;" +
                 " end;";
                      
    CallableStatement pstmt =
      txn.createCallableStatement(sql, OADBTransaction.DEFAULT);
    String retString = new String("");
    
    try 
    {
      pstmt.registerOutParameter(1, Types.VARCHAR);    
      pstmt.execute();
      retString = pstmt.getString(1);
    } 
    catch (SQLException ex) 
    {
    } 
    finally 
    {
      try 
      {
        pstmt.close();
      } 
      catch (SQLException ex) 
      {
      }
    }

    return retString;
  }
  
  /**
   * Looks up the named form function, builds its run-function URL under the current security group
   * with the given parameter string, and URL-encodes the whole URL as UTF-8. For example, "a=b&c"
   * becomes "a%3Db%26c", so the URL can travel as a single gp/gv value.
   */
  private String getDiagramURL(OADBTransaction txn, String function, String params)
  {
    
    String retString = null;
    
    FunctionSecurity fs = txn.getFunctionSecurity();
    // get the function object for function       
    Function func = fs.getFunction(function);
    retString = fs.getRunFunctionURL(func, 
                                     null,     
                                     fs.getSecurityGroup(), 
                                     params);

    try 
    {
      retString =  URLEncoder.encode(retString, "UTF-8");
    } 
    catch (UnsupportedEncodingException uee) 
    {
      // this should not happen, UTF-8 is an official encoding scheme.
      throw new OAException("FND", uee.getMessage());
    } 
    
    return retString;
  }
  // Provides the public access to log message.
  public static void logMessage(String message)
   {
     try
    {
      // Writes only when STATEMENT-level logging is enabled on the anonymous log. Exceptions
      // raised while logging are ignored, so logging cannot interrupt page processing.
      final  AppsLog logger21 = AppsLog.getAnonymousLog();
      if(logger21.isEnabled(logger21.STATEMENT))
      {
        logger21.write( GraphMonitorCO.class, message, logger21.STATEMENT);
      }
    }
    catch(Exception exp)
    {
    }
  }
  // Provides the public access to log exception stack
  public static void logException(Exception otra)
{
  try
  {
    // Writes the exception object, including its stack, at STATEMENT level under the same
    // enablement check. Failures while logging are ignored.
    final  AppsLog logger22 = AppsLog.getAnonymousLog();
    if(logger22.isEnabled(logger22.STATEMENT))
    {
      logger22.write( GraphMonitorCO.class, otra, logger22.STATEMENT);
    }
  }
  catch(Exception exp)
  {
  }
}
}
