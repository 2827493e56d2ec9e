/*
 * Supplies an applet with a fixed table of start-up parameters and a code base, so the applet can
 * run outside a browser page. The constructor stores the applet, session cookie, thread id,
 * servlet location and init map, then builds the table once through initParamMap. The cookie must
 * be set before that build because it is copied into serverURL and serverArgs; a later
 * setSessionCookieValue call does not change the table. getParameter reads the table first and
 * falls back to system properties, while getCodeBase and getDocumentBase come from the codebase
 * system property or the ConfigHelper host and port.
 */
package oracle.apps.fnd.soa.forms.services.rt.applettoapplication;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.apps.fnd.soa.forms.services.rt.common.ConfigHelper;

/**
 * This class implements items required to load a Forms Applet
 *
 */
public class OracleFormsAppletStub implements AppletStub {
    public static final String RCS_ID = "$Header: OracleFormsAppletStub.java 120.4 2011/03/09 09:23:04 devuser noship $";  

    protected Applet applet;
    protected Hashtable paramMap;
    protected String sessionCookieValue;
    protected String threadId;
    protected String servletLocation;

    /**
     * Four keys are read by name (RespApplication, Responsibility, SecurityGroup,
     * StartFunctionName), and every entry whose key is not excluded becomes an FS_ argument; a
     * missing key is concatenated as the text "null".
     */
    private Map<String,String> _initParametersMap;
    private Logger logger;
    /**
     * Keys that getInitParamString leaves out of the FS_ list; the four keys that serverArgs reads
     * by name are among them, so they are not passed a second time with the FS_ prefix.
     */
    private String [] initParam_toExclude = new String [] {
    "Instance", 
    "xsd_loc", 
    "response_node",
    "debug_mode",
    "NLSLanguage",
    "RespApplication",
    "Responsibility",
    "SecurityGroup",
    "FormName",
    "UserName",
    "ProductCode",
    "StartFunctionName"};

    /**
     * The fields are assigned before initParamMap runs because it reads the init map, logger,
     * servlet location and thread id; a null log or initParams makes initParamMap throw
     * NullPointerException.
     */
    public OracleFormsAppletStub(Logger log, Applet app, String sessionCookie, String thID,
                                 String servletURL, Map<String,String> initParams) {
        applet = app;
        threadId = thID;
        servletLocation = servletURL;
        _initParametersMap = initParams;
        logger = log;

        setSessionCookieValue(sessionCookie);
        initParamMap();
    }


    /**
     * Only replaces the field; the serverURL and serverArgs strings already in paramMap keep the
     * value given to the constructor.
     */
    public void setSessionCookieValue(String sessionCookie) {
        sessionCookieValue = sessionCookie;
    }
     
    // Initialize the applet parameters
    private void initParamMap() {
        // A Hashtable rejects null values, so every value put here, including those from
        // ConfigHelper, must be non-null or the put throws NullPointerException.
        paramMap = new Hashtable();
        // standard Applet tags
        paramMap.put("TYPE",
             "application/x-jinit-applet;version=1.3.1.22");
        // Same host, port and path as the fallback in getCodeBase, but getCodeBase prefers the
        // codebase system property, so the two can differ.
        paramMap.put("CODEBASE",
                     "http://" + ConfigHelper.getServerHost() + ":" +
                     ConfigHelper.getServerPort() + "/OA_JAVA/");
        paramMap.put("CODE", "oracle.forms.engine.Main");
     
        // A single comma-separated string of server-relative jar paths; only the last entry has no
        // trailing comma.
        paramMap.put("ARCHIVE", "/OA_JAVA/oracle/apps/fnd/jar/fndforms.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndformsi18n.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndewt.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndswing.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndbalishare.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndaol.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndctx.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndnetcharts.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndtdg.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndjle.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndlrucache.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndgantt.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndpromise.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndutil.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndtcf.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndhier.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndfsec.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndhelpc.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndhelp.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndsec.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndicebrwsr.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndjewt.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndmxt20.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fnddpx20.jar," +
                          "/OA_JAVA/oracle/apps/fnd/jar/fndjgl.jar," +

                          // extensions
                          "/OA_JAVA/oracle/apps/ak/jar/akobjnav.jar," +
                          "/OA_JAVA/oracle/apps/az/jar/azwizard.jar," +
                          "/OA_JAVA/oracle/apps/wip/jar/wippcb.jar," +
                          "/OA_JAVA/oracle/apps/wip/jar/wiputil.jar," +
                          "/OA_JAVA/oracle/apps/wps/jar/wpsgantt.jar," +
                          "/OA_JAVA/oracle/apps/xla/jar/xlatacct.jar," +
                          "/OA_JAVA/oracle/apps/mrp/jar/mrpjar.jar," +
                          "/OA_JAVA/oracle/apps/msc/jar/mscjar.jar," +
                          "/OA_JAVA/oracle/apps/per/jar/performs.jar," +
                          "/OA_JAVA/oracle/apps/bom/jar/bomjar.jar," +
                          "/OA_JAVA/oracle/apps/cz/jar/czclient.jar," +
                          "/OA_JAVA/oracle/apps/asg/jar/asg.jar," +
                          "/OA_JAVA/oracle/apps/asg/jar/asgmtran.jar," +
                          "/OA_JAVA/oracle/apps/ast/jar/asthgrid.jar," +
                          "/OA_JAVA/oracle/apps/ast/jar/astuijav.jar," +
                          "/OA_JAVA/oracle/apps/cct/jar/cctsoft.jar," +
                          "/OA_JAVA/oracle/apps/csf/jar/csfmap.jar," +
                          "/OA_JAVA/oracle/apps/csf/jar/csfchart.jar," +
                          "/OA_JAVA/oracle/apps/csf/jar/csftds.jar," +
                          "/OA_JAVA/oracle/apps/csr/jar/csrclient.jar," +
                          "/OA_JAVA/oracle/apps/iem/jar/iemegen.jar," +
                          "/OA_JAVA/oracle/apps/iem/jar/iemedit.jar," +
                          "/OA_JAVA/oracle/apps/iem/jar/iemclnt.jar," +
                          "/OA_JAVA/oracle/apps/iem/jar/iemapplt.jar," +
                          "/OA_JAVA/oracle/apps/ies/jar/iescommn.jar," +
                          "/OA_JAVA/oracle/apps/ies/jar/iesclien.jar," +
                          "/OA_JAVA/oracle/apps/ies/jar/iesservr.jar," +
                          "/OA_JAVA/oracle/apps/ieu/jar/ieunet.jar," +
                          "/OA_JAVA/oracle/apps/ieu/jar/ieustuba.jar," +
                          "/OA_JAVA/oracle/apps/ieu/jar/ieuui.jar," +
                          "/OA_JAVA/oracle/apps/ieu/jar/ieuclient.jar,"+
                          "/OA_JAVA/oracle/apps/ieu/jar/ieucommon.jar,"+
                          "/OA_JAVA/oracle/apps/ieu/jar/ieuutil.jar,"+
                          "/OA_JAVA/oracle/apps/iex/jar/iexbeans.jar,"+
                          "/OA_JAVA/oracle/apps/jtf/jar/jtfgrid.jar,"+
			            "/OA_JAVA/oracle/apps/jtf/jar/jtfgantt.jar," +
			            "/OA_JAVA/oracle/apps/csc/jar/csc.jar,"+
			            "/OA_JAVA/oracle/apps/cs/jar/cs.jar,"+
			            "/OA_JAVA/oracle/apps/ast/jar/astiesbn.jar,"+
			            "/OA_JAVA/oracle/apps/ieu/jar/ieuagent.jar,"+
          	          "/OA_JAVA/oracle/apps/flm/jar/flmkbn.jar,"+
          	          "/OA_JAVA/oracle/apps/flm/jar/flmrtg.jar,"+
          	          "/OA_JAVA/oracle/apps/fpt/jar/fpties.jar,"+        
                          "/OA_JAVA/oracle/apps/fnd/jar/fndlist.jar");
     
              

        paramMap.put("serverHost", ConfigHelper.getServerHost());
        paramMap.put("serverPort", ConfigHelper.getServerPort());
        // The resp value joins RespApplication and Responsibility with %2F, the URL-encoded slash,
        // while serverArgs uses a literal slash; map values are inserted without any URL encoding.
        paramMap.put("serverURL",
             "/forms/lservlet/debug?ifcfs=/forms/frmservlet?&" +
             "lookAndFeel=ORACLE&colorScheme=teal&serverApp=OracleApplications" +
             "&lang=US" + "&" + "env" + "=" +
             "NLS_LANG='AMERICAN_AMERICA'+FORMS_USER_DATE_FORMAT='DD-MON-RRRR'+" +
             "FORMS_USER_DATETIME_FORMAT='DD-MON-RRRR+HH24%3AMI%3ASS'+" +
             "NLS_DATE_LANGUAGE='AMERICAN'+NLS_SORT='BINARY'+" +
             "NLS_NUMERIC_CHARACTERS='.,'" + "&" + "form_params" + "=" +
             "+config=" + "'" + ConfigHelper.getInstanceName() + "'" +
             "+icx_ticket=" + "'" + sessionCookieValue + "'" +
             "+resp=" + "'" + _initParametersMap.get("RespApplication") + "%2F" + _initParametersMap.get("Responsibility") + "'" +
             "+secgrp=" + "'" + _initParametersMap.get("SecurityGroup") + "'" +
             "+start_func=" + "'" + _initParametersMap.get("StartFunctionName") + "'" +
             "+other_params=" + "'record=forms&tracegroup=0-199'" + "&encoding=UTF-8" + 
             "&acceptLanguage=en-us");

        // the session ticket is masked in the log
        logger.fine(
                  "serverURL ==> /forms/lservlet/debug?ifcfs=/forms/frmservlet?&" +
                  "lookAndFeel=ORACLE&colorScheme=teal&serverApp=OracleApplications" +
                  "&lang=US" + "&" + "env" + "=" +
                  "NLS_LANG='AMERICAN_AMERICA'+FORMS_USER_DATE_FORMAT='DD-MON-RRRR'+" +
                  "FORMS_USER_DATETIME_FORMAT='DD-MON-RRRR+HH24%3AMI%3ASS'+" +
                  "NLS_DATE_LANGUAGE='AMERICAN'+NLS_SORT='BINARY'+" +
                  "NLS_NUMERIC_CHARACTERS='.,'" + "&" + "form_params" + "=" +
                  "+config=" + "'" + ConfigHelper.getInstanceName() + "'" +
                  "+icx_ticket=" + "'****'" +
                  "+resp=" + "'" + _initParametersMap.get("RespApplication") + "%2F" + _initParametersMap.get("Responsibility") + "'" +
                  "+secgrp=" + "'" + _initParametersMap.get("SecurityGroup") + "'" +
                  "+start_func=" + "'" + _initParametersMap.get("StartFunctionName") + "'" +
                  "+other_params=" + "'record=forms&tracegroup=0-199'" + "&encoding=UTF-8" + 
                  "&acceptLanguage=en-us");
        
        // Matches the 995 by 700 size that the launcher gives both the applet and its frame.
        paramMap.put("width", "995");
        paramMap.put("height", "700");
        paramMap.put("networkRetries", "0");
       
        // Each FS_ entry in the returned string starts with a space, so it can be appended
        // directly after start_func.
        String initParamString = getInitParamString(_initParametersMap);
        logger.fine("init param: " + initParamString);
        // Example: module M, instance I, ticket T, RespApplication A, Responsibility R,
        // SecurityGroup G, StartFunctionName F and one extra entry Color=" dark blue " give
        // "module=M fndnam=APPS config='I' icx_ticket='T' resp='A/R' secgrp='G' start_func='F'
        // FS_Color='dark&spblue' FS_SERVLET_LOCATION='...' FS_FORM_ID='...'
        // FS_IS_FROM_SERVICE_GENERATOR='Y' ".
        String serverArgs  = 
                "module=" 
                + ConfigHelper.getModuleName() 
                + " fndnam=APPS "
                + "config='" 
                + ConfigHelper.getInstanceName() 
                + "' "
                + "icx_ticket='" 
                + sessionCookieValue 
                + "' "
                + "resp='" 
                + _initParametersMap.get("RespApplication") 
                + "/" 
                + _initParametersMap.get("Responsibility") 
                + "' "
                + "secgrp='" 
                + _initParametersMap.get("SecurityGroup") 
                + "' "
                + "start_func='" 
                + _initParametersMap.get("StartFunctionName") 
                + "' " 
                + initParamString
                  + " FS_SERVLET_LOCATION='" +
                  servletLocation + "' " + 
                  "FS_FORM_ID='" + threadId +"' FS_IS_FROM_SERVICE_GENERATOR='Y' ";
       // the session ticket is masked in the log
       logger.fine("serverArgs => " + (sessionCookieValue == null || sessionCookieValue.isEmpty()
                                       ? serverArgs : serverArgs.replace(sessionCookieValue, "****")));
       paramMap.put("serverArgs", serverArgs);
       // Carries the same settings as the env part of serverURL, but separated by spaces and with
       // a literal space and colon where serverURL uses + and %3A.
       paramMap.put("serverUserParams",
                    "NLS_LANG='AMERICAN_AMERICA' FORMS_USER_DATE_FORMAT='DD-MON-RRRR' " +
                    "FORMS_USER_DATETIME_FORMAT='DD-MON-RRRR HH24:MI:SS' " +
                    "NLS_DATE_LANGUAGE='AMERICAN' NLS_SORT='BINARY' " +
                    "NLS_NUMERIC_CHARACTERS='.,'");
       paramMap.put("separateFrame", "false");
       paramMap.put("splashScreen", "oracle/apps/media/splash.gif");
       paramMap.put("background", "");
       paramMap.put("lookAndFeel", "ORACLE");
       paramMap.put("colorScheme", "teal");
       paramMap.put("serverApp", "OracleApplications");
       paramMap.put("logo", "");
       paramMap.put("darkLook", "true");
       paramMap.put("readOnlyBackground", "automatic");
       paramMap.put("imageBase", "CodeBase");
       paramMap.put("networkStats", "false");
       paramMap.put("nlsLang", "true");
       paramMap.put("cursorBlinkRate", "600");
       paramMap.put("ORBdisableLocator", "true");
       paramMap.put("connectMode", "servlet");
       // This put replaces the empty background value set earlier, because a Hashtable keeps one
       // value per key, so getParameter("background") returns "no".
       paramMap.put("background", "no");
       paramMap.put("dontTruncateTabs", "true");
       paramMap.put("formsMessageListener", "");
       paramMap.put("recordFileName", "");
       paramMap.put("EndUserMonitoringEnabled", "");
       paramMap.put("EndUserMonitoringURL", "");
       paramMap.put("heartbeat", "2");
       // Built from the same host and port as CODEBASE.
       paramMap.put("registryPath",
             "http://" + ConfigHelper.getServerHost() + ":" +
             ConfigHelper.getServerPort() + "/OA_JAVA/oracle/apps/" +
             "fnd" + "/formsClient");
    }

    // AppletStub implementation

    public boolean isActive() {
        // Reports active regardless of whether the applet has been started or stopped.
        return true;
    }

    /**
     * The document base is the code base, so both honour the codebase system property and both can
     * be null.
     */
    public URL getDocumentBase() {
        return getCodeBase();
    }

    public URL getCodeBase() {
        String URLFromSysProp = System.getProperty("codebase");
        URL urlReturn = null;
        try {
            if (URLFromSysProp == null) {
                urlReturn =
                        new URL("http://" + ConfigHelper.getServerHost() + ":" +
                                ConfigHelper.getServerPort() + "/OA_JAVA/");
            } else {
                urlReturn = new URL(URLFromSysProp);
            }
        } catch (MalformedURLException mfe) {
            // an invalid code base yields null
        }
        return urlReturn;
    }

    /**
     * Table entries win over system properties, so a property can add a name but never override
     * one in the table; a name found in neither returns null, and lookups are case-sensitive, so
     * CODEBASE and codebase are different names.
     */
    public String getParameter(String name) {
        if (paramMap.containsKey(name)) {
            return (String)paramMap.get(name);
        } else {
            return System.getProperty(name);
        }                                                
    }

    public AppletContext getAppletContext() {
        // The launcher registers the applet on this same shared context instance before attaching
        // the stub.
        return OracleFormsAppletContext.instance();
    }

    public void appletResize(int width, int height) {
        applet.resize(width, height);
    }    
    /**
     * Walks every key in the map's own iteration order, which sets the order of the FS_ entries.
     * Each kept value is trimmed, and each inner space becomes "&sp"; for example, key Color with
     * " dark blue " yields " FS_Color='dark&spblue'". A null value makes trim throw
     * NullPointerException.
     */
    private String getInitParamString(Map<String,String> initParamsMap) {
    List <String> exclude_list = Arrays.asList(initParam_toExclude);
    logger.fine("exclude list = " + exclude_list);
    Iterator initParamsMapKeySet = initParamsMap.keySet().iterator();
    StringBuffer sb = new StringBuffer();
    while (initParamsMapKeySet.hasNext()) {
      String key = (String)initParamsMapKeySet.next();
      if(exclude_list.contains(key)) {
      } else {
          String val = initParamsMap.get(key).trim().replaceAll(" ","&sp");
          sb.append(" ")
            .append("FS_"+key)
            .append("=")
            .append("'").append(val).append("'");
      }
    }
    return sb.toString();
  }
}
