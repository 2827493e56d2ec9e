/*
 * Builds, sends and parses the delimited parameter strings that start a registration page flow and
 * carry its target and originating pages. Callers either ask a database function for a
 * registration URL through a callable statement, or have the OA page context forward to the flow
 * launcher with the same encoded values. On the receiving side, getParams and
 * getRegistrationParams rebuild the maps and URLInfo pairs from those strings. The forward and
 * navigation helpers then use the rebuilt URLInfo objects to send the user to the target or
 * originating page. Writers and readers rely on the same order of counts, name/value pairs and
 * booleans, so both sides must change together.
 */
package oracle.apps.fnd.umx.util.regURL;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.profiles.Profiles;
import oracle.apps.fnd.umx.registration.RegistrationBean;
import oracle.apps.fnd.umx.util.GeneralUtil;
import oracle.apps.fnd.umx.util.URLFramework;
import oracle.apps.fnd.umx.util.WebAppsContextUtil;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.DelimitedStringOutput;
import oracle.apps.jtf.util.Utils;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * All members are static and the class keeps no per-call state, so the public constructor creates
 * nothing useful; callers use the static methods directly.
 */
public class RegURLGenerator
{
  public static final String RCS_ID="$Header: RegURLGenerator.java 120.13 2011/02/15 13:09:27 devuser ship $";
  /**
   * Evaluated once when the class loads, so the RCS_ID header string is recorded with VersionInfo
   * for the package as a side effect of initialising this field.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.util");

  /**
   * Parameter name under which the nested target/originating URL string is stored in the
   * registration parameters; getRegistrationParams takes it out of the map and hands it to
   * getURLInfo instead.
   */
  public static final String UMX_URL_INFO  = "UmxURLInfo";
  /**
   * Marks the target URL entry in the nested string; its value is the function name or absolute
   * URL, and one extra boolean follows it.
   */
  public static final String UMX_TARGET_URL_INFO = "UmxTargetURL";
  public static final String UMX_TARGET_URL_TYPE = "UmxTargetURLType";
  /**
   * Marks the originating URL entry; when the parser sees it, every later plain pair belongs to
   * the originating URL instead of the target.
   */
  public static final String UMX_ORIG_URL_INFO = "UmxOriginatingURL";
  public static final String UMX_ORIG_URL_TYPE = "UmxOriginatingURLType";
  /**
   * Carries the originating page display name, which the parser attaches to the originating
   * URLInfo.
   */
  public static final String UMX_ORIG_PAGE_NAME= "UmxOriginatingPageName";
  private static String charSetForEncoding = "UTF-8";
  /**
   * Prefix for the diagnostic module names, for example fnd.umx.RegURLGenerator.getParams.begin.
   */
  private static final String gClassName = "fnd.umx.RegURLGenerator";
  public RegURLGenerator()
  {
  }
  /*
   Creates the registration URL.
   *@param request - Servlet Request will used to create webAppsContext
   *@param response - Servlet Response will be used to create webAppsContext
   *@param regSrv - Registration Service code which encodes the registration pages used for this flow
   *@param htmlParams - Parameters which need to be carried forward to the Final Page
   *@param regParams  - Parameters related to Registration Beans
   *@param targetURL   - Equivalent of fndUrl in FND utility except that this describes a URL rather than function, will optionally have parameters
   *@param originatingURL - originating page where user is navigated from and needs to be navigated back to depending on context from where it is called. for example, login page in case of unauthenticated session
   *@param isExternal   - if true, url will be external (without a session encoded),
                                            (false) it is internal (ie, with a session id) .
   *@param linkName  - a string that can be used for intermediate rendering of the flow, to be used when the flow has no models to draw
   *@return String url
  */
  public static String generateRegistrationURL(HttpServletRequest request,
                                               HttpServletResponse response,
                                               String regSrv,
                                               HashMap htmlParams,
                                               HashMap regParams,
                                               URLInfo targetURL,
                                               URLInfo originatingURL,
                                               boolean isExternal,
                                               String linkName)
  {
    // Any failure, including one while creating the context or calling the database, leaves this
    // method wrapped by OAException.wrapperException.
    try
    { WebAppsContext webAppsContext = WebAppsContextUtil.createWebAppsContext(request, response);
      // Holds the diagnostic module name, which is set only when procedure logging is enabled.
      String context = null;
      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE,webAppsContext))
      {
        context = gClassName+".generateRegistrationURL";
        GeneralUtil.writeDiagnostics((context+".begin"), "Entering Method "+context, AppsLog.PROCEDURE,webAppsContext );
        GeneralUtil.writeDiagnostics(context, "regSrvCode="+((regSrv==null)?"null":regSrv), AppsLog.PROCEDURE, webAppsContext);

       }
      // The connection comes from the newly created context, and the connection overload below
      // does the real work, so the URL here is the same one that overload would return.
      oracle.jdbc.OracleConnection connection = (oracle.jdbc.OracleConnection)webAppsContext.getJDBCConnection();
      String destination =
        generateRegistrationURL(connection,
                                regSrv,
                                htmlParams,
                                regParams,
                                targetURL,
                                originatingURL,
                                isExternal,
                                linkName);
      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE,webAppsContext))
      {GeneralUtil.writeDiagnostics(context+".end", "destination "+destination, AppsLog.PROCEDURE, webAppsContext);
        GeneralUtil.writeDiagnostics(context+".end", "Exiting Method "+context, AppsLog.PROCEDURE, webAppsContext);
      }

      // The context is freed before the connection is released. Release failures are only logged,
      // so a URL already built is still returned.
      webAppsContext.freeWebAppsContext();
      if(connection != null)
      {
        try{
            webAppsContext.releaseJDBCConnection();
           }catch(Exception e)
           {
             GeneralUtil.writeDiagnostics(context,
                                          "connection could not be released",
                                          AppsLog.PROCEDURE,
                                          webAppsContext);
           }
        webAppsContext = null;
      }
      return destination;
    }catch(Exception e)
   {
     // Checked and runtime exceptions alike reach the caller as an OAException.
     throw OAException.wrapperException(e);
   }
  }
  /*
   Creates the registration URL.
   For URL creation we have DB API's
   *@param regSrv - Registration Service code which encodes the registration pages used for this flow
   *@param htmlParams - Parameters which need to be carried forward to the Final Page
   *@param regParams  - Parameters related to Registration Beans
   *@param targetURL   - Equivalent of fndUrl in FND utility except that this describes a URL rather than function, will optionally have parameters
   *@param originatingURL - originating page where user is navigated from and needs to be navigated back to depending on context from where it is called. for example, login page in case of unauthenticated session
   *@param isExternal   - if true, url will be external (without a session encoded),
                                            (false) it is internal (ie, with a session id) .
   *@param linkName  - a string that can be used for intermediate rendering of the flow, to be used when the flow has no models to draw
   *@return String url
  */
  public static String generateRegistrationURL(String regSrv,
                                               HashMap htmlParams,
                                               HashMap regParams,
                                               URLInfo targetURL,
                                               URLInfo originatingURL,
                                               boolean isExternal,
                                               String linkName)


  {
    // Passes null request and response to the servlet overload, so the context comes from
    // WebAppsContextUtil without a live request.
    return  generateRegistrationURL(null,
                                   null,
                                   regSrv,
                                   htmlParams,
                                   regParams,
                                   targetURL,
                                   originatingURL,
                                   isExternal,
                                   linkName);
  }

  /*Helper method called to convert the list of parameters into their equivlaent delimitted String.
   *@param  parameters Hashmap containting the parameters
   *@param  commonFnCode registration service code, written first when not null
   *@return Delimitted String
  */
  private static String getDelimitedString(HashMap parameters,String commonFnCode)
  {
    // Writes a count followed by name/value string pairs, which getParams reads back. When
    // commonFnCode is given, it goes first under reg_service_code.
    String methodName=null;
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
       methodName = gClassName+".getDelimitedString";
       GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );

    }

    StringWriter strWriter = new StringWriter();
    try
    {
      DelimitedStringOutput delimitedWriter = new DelimitedStringOutput(strWriter);
      // Returns null only when both inputs are null. Callers such as the connection overload then
      // bind SQL NULL, and doLaunchPageFlow leaves UMXHtmlParams out.
      if(parameters == null && commonFnCode==null)
      {return null;  }
      int parametersSize=0;
      // Count example: a map of 2 entries plus a service code gives 3. A null map with a code
      // gives 1. A map of 2 with no code gives 2.
      if(parameters != null)
      {
        parametersSize =  parameters.size();
        if(commonFnCode!=null && parameters.get("reg_service_code")==null)
        { parametersSize +=1;  }
      }
      else
      {
        parametersSize = 1;
      }
      // The count must equal the number of pairs written, because getParams reads exactly that
      // many pairs and then stops.
      delimitedWriter.writeInt(parametersSize);
      if(commonFnCode != null)
      {
        delimitedWriter.writeString("reg_service_code");
        delimitedWriter.writeString(commonFnCode);
      }
      // Keys and values go through String.valueOf, so a null value is written as the text null and
      // comes back as that text, not as a Java null.
      if(parameters !=null && parameters.size() > 0)
      {
        Iterator keyIterator = parameters.keySet().iterator();
        while(keyIterator.hasNext())
        { Object key = keyIterator.next();
          Object value = parameters.get(key);
          delimitedWriter.writeString(String.valueOf(key));
          delimitedWriter.writeString(String.valueOf(value));
        }
      }
    }catch(IOException U)
    {
      throw OAException.wrapperException(U);
    }
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
      GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);

    }

    return strWriter.toString();
  }


  /*
   Creates the registration URL.
   For URL creation we have DB API's
   *@param jdbcConnection Database Connection
   *@param regSrv - Registration Service code which encodes the registration pages used for this flow
   *@param htmlParams - Parameters which need to be carried forward to the Final Page
   *@param regParams  - Parameters related to Registration Beans
   *@param targetURL   - Equivalent of fndUrl in FND utility except that this describes a URL rather than function, will optionally have parameters
   *@param originatingURL - originating page where user is navigated from and needs to be navigated back to depending on context from where it is called. for example, login page in case of unauthenticated session
   *@param isExternal   - if true, url will be external (without a session encoded),
                                            (false) it is internal (ie, with a session id) .
   *@param linkName  - a string that can be used for intermediate rendering of the flow, to be used when the flow has no models to draw
   *@return String url
  */
  public static String generateRegistrationURL(Connection jdbcConnection,
                                               String regSrv,
                                               HashMap htmlParams,
                                               HashMap regParams,
                                               URLInfo targetURL,
                                               URLInfo originatingURL,
                                               boolean isExternal,
                                               String linkName)
  {
     // A null connection is rejected before any logging or parameter work, with an OAException
     // that is not wrapped.
     if(jdbcConnection==null)
     {
       throw new OAException("Invalid JDBCConnection");
      }
    try
    {  String methodName = null;
      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
      {
        methodName = gClassName+".generateRegistrationURL";
        GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );

      }
      // Removes reg_service_code from the caller's map itself, so the caller sees it gone
      // afterwards. The four-argument getDelimitedString then writes regSrv once under that name,
      // and its count of two plus the map size matches the pairs written.
      if(regParams != null)
      {
        if(regParams.containsKey("reg_service_code")){
        regParams.remove("reg_service_code");
        }
      }

      // HTML parameters are encoded without a service code, so an empty or null map gives either a
      // bare count or null.
      String delimitedHtmlParams = getDelimitedString(htmlParams,null);
      // This throws an OAException when regSrv or targetURL is null, and a null originatingURL
      // falls back to the target.
      String delimitedRegParams = getDelimitedString(regParams,regSrv,targetURL,originatingURL);


      // Positional binds: 1 is the returned URL, 2 the service code, 3 and 4 the encoded parameter
      // strings, 5 the target, 6 the Y/N external flag, and 7 the link name.
      String procStr = "begin :1 := UMX_REG_FLOW_PVT.generateRegistrationURL(p_regSrv => :2, p_delimHtmlParams => :3, p_delimRegParams   => :4 , p_target           => :5 , p_url_only         => :6 , p_linkName         => :7); end;";


      OracleCallableStatement callStmt =  (OracleCallableStatement)jdbcConnection.prepareCall(procStr);

      // The returned URL is declared as VARCHAR with a maximum length of 2000 characters.
      callStmt.registerOutParameter(1,java.sql.Types.VARCHAR,0,2000);
      callStmt.setString(2,regSrv);
      // An absent or empty HTML parameter string is bound as SQL NULL rather than as an encoded
      // empty value.
      if(delimitedHtmlParams == null || delimitedHtmlParams.equals(""))
      {
        callStmt.setNull(3,java.sql.Types.CHAR);
      }
      else
      {
        callStmt.setString(3,Utils.encode(delimitedHtmlParams));
      }
      // Both parameter strings pass through Utils.encode before binding, so the database receives
      // the encoded form, not the raw delimited text.
      callStmt.setString(4, Utils.encode(delimitedRegParams));
      // Bind 5 is always null here; target details travel inside the UmxURLInfo entry of the
      // registration parameters instead.
      callStmt.setString(5,null);
      // The Y/N flag carries isExternal; per the javadoc, Y means a URL with no session encoded.
      if(isExternal)
      {  callStmt.setString(6,"Y");  }
      else
      {
        callStmt.setString(6,"N");
      }
      // A null link name is bound as SQL NULL, and any other value is passed through unchanged.
      if(linkName == null)
      { callStmt.setNull(7,java.sql.Types.CHAR); }
      else{
      callStmt.setString(7,linkName);
      }
      callStmt.execute();


      // The out value is read before the statement is closed, because closing it would discard the
      // bound results.
      String destination = callStmt.getString(1);

      // A close failure is only logged, so the URL already read is still returned.
      if(callStmt != null)
      {
        try{
            callStmt.close();
           }catch(Exception e)
           {
             GeneralUtil.writeDiagnostics(methodName,
                                          "error occured while trying to close statement",
                                          AppsLog.PROCEDURE,
                                          null);
           }

      }
      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
      {GeneralUtil.writeDiagnostics(methodName+".end", "destination "+destination, AppsLog.PROCEDURE, null);
        GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE, null);
      }

      return destination;
    }catch(Exception sqEx)
    {
      throw OAException.wrapperException(sqEx);
    }
  }

  /*private api which is used to launch the page flow. It will always be forward type as the
   link is to be first hit on the server
   *@param oapageContext OA page direct in which the flow needs to be launched
   *@param regSrv - Registration Service code which encodes the registration pages used for this flow
   *@param htmlParams - Parameters which need to be carried forward to the Final Page
   *@param regParams  - Parameters related to Registration Beans
   *@param targetURL   - Equivalent of fndUrl in FND utility except that this describes a URL rather than function, will optionally have parameters
   *@param originatingURL - originating page where user is navigated from and needs to be navigated back to depending on context from where it is called. for example, login page in case of unauthenticated session
   *@param isExternal   - if true, url will be external (without a session encoded),
                                            (false) it is internal (ie, with a session id) .
   *@param linkName  - a string that can be used for intermediate rendering of the flow, to be used when the flow has no models to draw
  */
  private static void doLaunchPageFlow(OAPageContext oapageContext,
                                       String regSrv,
                                       HashMap htmlParams,
                                       HashMap regParams,
                                       URLInfo targetURL,
                                       URLInfo originatingURL,
                                       boolean isExternal,
                                       String linkName)
  {
    String methodName = null;
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
      methodName = gClassName+".doLaunchPageFlow";
      GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );
      GeneralUtil.writeDiagnostics(methodName, "regSrvCode="+((regSrv==null)?"null":regSrv), AppsLog.PROCEDURE,null);
    }

    // Both URLInfo objects are initialised with the page context before encoding, so their
    // function name, absolute value and parameters are set when generateURLInfo reads them.
    targetURL.initializeURL(oapageContext);
    originatingURL.initializeURL(oapageContext);

    try
    {
      // This is the same encoding as the connection path, but the strings are not passed through
      // Utils.encode here.
      String delimitedHtmlParams = getDelimitedString(htmlParams,null);
      String delimitedRegParams = getDelimitedString(regParams, regSrv, targetURL, originatingURL);
      HashMap forwardParameters = new HashMap();
      // UMXHtmlParams is added only when HTML parameters exist, so the launcher page may receive
      // no such parameter at all.
      if(null != delimitedHtmlParams) {
        forwardParameters.put("UMXHtmlParams", delimitedHtmlParams);
      }

      // The registration string is sent with the literal prefix UMX_NO_ENCRYPT in front of it, so
      // the receiving code has to strip that prefix before calling getRegistrationParams.
      forwardParameters.put("UMXRegParams", "UMX_NO_ENCRYPT" + delimitedRegParams);
      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
      {
          GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);

      }

      // The forward goes to the UMX_FLOW_LAUNCHER function, keeps the menu context and ignores
      // pending messages; the linkName argument fills the same slot as the other forwards'
      // linkName.
      oapageContext.setForwardURL("UMX_FLOW_LAUNCHER",
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null,
                                  forwardParameters,
                                  isExternal,
                                  linkName,
                                  OAWebBeanConstants.IGNORE_MESSAGES);

    }catch(Exception e)
    {throw OAException.wrapperException(e);
    }
  }

  /*Public API which should be called to launch the flow
   *@param oapageContext OA page direct in which the flow needs to be launched
   *@param regSrv - Registration Service code which encodes the registration pages used for this flow
   *@param htmlParams - Parameters which need to be carried forward to the Final Page
   *@param regParams  - Parameters related to Registration Beans
   *@param targetURL   - Equivalent of fndUrl in FND utility except that this describes a URL rather than function, will optionally have parameters
   *@param originatingURL - originating page where user is navigated from and needs to be navigated back to depending on context from where it is called. for example, login page in case of unauthenticated session
   *@param isExternal   - if true, url will be external (without a session encoded),
                                            (false) it is internal (ie, with a session id) .
  */
  public static void launchPageFlow(OAPageContext oapageContext,
                                    String regSrv,
                                    HashMap htmlParams,
                                    HashMap regParams,
                                    URLInfo targetURL,
                                    URLInfo originatingURL,
                                    boolean isExternal)
  {
     // Passes the literal N as linkName and leaves the caller's isExternal flag unchanged.
     doLaunchPageFlow(oapageContext,
                      regSrv, htmlParams, regParams, targetURL, originatingURL,isExternal, "N");
  }
  /**
   * This is an internal launch: isExternal is false and linkName is the literal N.
   */
  public static void launchPageFlow(OAPageContext oapageContext,
                                    String regSrv,
                                    HashMap htmlParams,
                                    HashMap regParams,
                                    URLInfo targetURL,
                                    URLInfo originatingURL)
  {
     doLaunchPageFlow(oapageContext,
                    regSrv, htmlParams, regParams, targetURL, originatingURL, false, "N");
  }


  /**
   * This is also internal, with isExternal false, but the caller supplies the linkName.
   */
  public static void launchPageFlow(OAPageContext oapageContext,
                                    String regSrv,
                                    HashMap htmlParams,
                                    HashMap regParams,
                                    URLInfo targetURL,
                                    URLInfo originatingURL,
                                    String linkName)
  {
     doLaunchPageFlow(oapageContext,
                    regSrv, htmlParams, regParams, targetURL, originatingURL, false, linkName);
  }

  //Converts the delimited parameters string to a parameter map
  public static HashMap
                    getParams(String umxParams)
  {

    // Reverses the private getDelimitedString: it reads a count and then that many name/value
    // pairs, so the two methods must keep the same format.
    String methodName = null;
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
      methodName = gClassName+".getParams";
      GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null);
      GeneralUtil.writeDiagnostics(methodName, "UMXParams="+umxParams, AppsLog.PROCEDURE, null);
    }
    HashMap params= new HashMap();
    // A null input gives an empty map rather than null, so callers can look up keys without a null
    // check.
    if(umxParams == null)
    {
      return params;
    }
    try {

      DelimitedStringInput delimitedParams =
        new DelimitedStringInput(new StringReader(umxParams));
      // Example: a string written as count 2 with the pairs (reg_service_code, X) and (a, 1) gives
      // the map {reg_service_code=X, a=1}.
      int parametersSize = delimitedParams.readInt();
      for(int index = 1; index <= parametersSize; index++)
      {
       // The name is read before the value because Java evaluates arguments left to right. A
       // repeated name keeps the last value read.
       params.put(delimitedParams.readString(),delimitedParams.readString());
      }
    }catch(IOException iOEx)
    {
      throw OAException.wrapperException(iOEx);
    }
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
      GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);
    }
    return params;
  }


  //API used for generating the default registration url, either the central
  //registration url or one built from the "register here" profile settings

  public static String generateDefaultURL(WebAppsContext context, String request)
  { String methodName = null;
    String regSrv = null;
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE, context))
    {
       methodName  = gClassName+".generateDefaultURL";
       GeneralUtil.writeDiagnostics(methodName + ".begin",
                                    "Entering Method "+methodName,
                                    AppsLog.PROCEDURE,
                                    context);

    }
    // When central registration is available, its URL is returned at once and no profile values
    // are read.
    if (URLFramework.isCentralRegistrationAvailable(context))
    {

      // The same request string is passed both as the request and as the registration service
      // code.
      regSrv = request;
      String crURL = URLFramework.getCentralRegistrationURL(context, request, regSrv);

      return crURL;
    }
   // Starts as empty, so it is returned unchanged when the UMX_REGISTER_HERE_REG_SRV profile is
   // unset.
   String destination = "";
    if(destination == null || "".equals(destination))
    {


      Profiles profiles = new Profiles(context);
      String profileRegServ = profiles.getProfile("UMX_REGISTER_HERE_REG_SRV");
      String profileRegParams = profiles.getProfile("UMX_REGISTER_HERE_REGPARAMS");
      String profileHTMLParams = profiles.getProfile("UMX_REGISTER_HERE_HTMLPARAMS");
      HashMap htmlParams = null;
      HashMap regParams = null;
      String menuName="UMX_GUEST_HOME_PAGE_MENU";
      // Default menu action context: Byte.toString of the byte 4 gives the string "4".
      String menuActionContext = Byte.toString((byte) 4);
      // The "register here" profiles are used only when a registration service profile is set; the
      // HTML and registration parameter profiles are each optional.
      if(profileRegServ != null)
      {
        if(profileHTMLParams != null)
        {
          // The HTML profile may override menuName and menuActionContext, using the format that
          // getProfileParams accepts, for example menuName=X&menuActionContext=2.
          htmlParams = getProfileParams(profileHTMLParams);
          if(htmlParams.get("menuName") != null)
     {
          menuName = htmlParams.get("menuName").toString();
        }
          // A value found here replaces the "4" default.
          if(htmlParams.get("menuActionContext") != null)
     {
          menuActionContext=htmlParams.get("menuActionContext").toString();
        }
        }

        if(profileRegParams != null)
        {
          // Without this profile regParams stays null, and the encoder then writes only the
          // service code and URL info.
          regParams =  getProfileParams(profileRegParams);
        }


        // A map is created if needed because the menu entries below are always added, even when no
        // HTML profile is set.
        if(htmlParams == null)
        {
          htmlParams = new HashMap();
        }

          // The menuName and menuContextAction entries always end up in the HTML parameters. Any
          // profile values stored under those same keys are overwritten.
          htmlParams.put("menuName",menuName);
          // The value goes under the key menuContextAction, whichever key it was read from.
          htmlParams.put("menuContextAction", menuActionContext);


        //for default url the target and originating URL are the same login URL
           URLInfo targetURL = URLInfo.createAbsoluteURLInfo(request,
                                                                      null,
                                                                      "Login");
           // Uses the context's connection, an absolute Login URLInfo as both target and
           // originating page, external mode and no link name.
           destination = generateRegistrationURL(
                                                   (OracleConnection)context.getJDBCConnection(),
                                                   profileRegServ,
                                                   htmlParams,
                                                   regParams,
                                                   targetURL,
                                                   targetURL,
                                                   true,
                                                   null);

          }
        }
      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE, context))
      {
        GeneralUtil.writeDiagnostics(methodName+".end", "destination "+destination, AppsLog.PROCEDURE, context);
        GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE, context);
      }
      // The result is the database-built URL, or empty when no profile service code is configured.
      return destination;
  }

  //Valid parameters are ParamName=ParamValue& -> A & separated parameter set
  private static HashMap getProfileParams(String params)
  {
      String methodName  = null;
      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
      {
        methodName  = gClassName+".getProfileParams";
        GeneralUtil.writeDiagnostics(methodName + ".begin", "Entering Method "+methodName, AppsLog.PROCEDURE, null);

      }
    // Tokens are split on &, and StringTokenizer skips empty ones, so "a=1&&b=2" gives two pairs.
    StringTokenizer st = new StringTokenizer(params,"&");
    String nameValuePair;
    int ind;
    HashMap paramMap = new HashMap();

    while (st.hasMoreTokens())
    {
        nameValuePair = st.nextToken();
        // Only the first = splits a pair, so "b=x=y" gives the key b and the value "x=y".
        ind = nameValuePair.indexOf('=');
        // Each token must contain an =; a repeated key keeps its last value.
        paramMap.put(nameValuePair.substring(0,ind), nameValuePair.substring(ind+1));
    }
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
   {
      GeneralUtil.writeDiagnostics(methodName + ".end", "Exiting Method "+methodName, AppsLog.PROCEDURE, null);
   }


    return paramMap;
  }

  //encode htmlParams and regParams to their equivalent delimited string
  public static String getDelimitedString(HashMap htmlParams,
                                          String regSrv,
                                          URLInfo targetURL,
                                          URLInfo originatingURL)
  {
   String methodName = null;
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
       methodName = gClassName+".getDelimitedString";
       GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );

    }
   // Both checks throw unwrapped OAExceptions before anything is written.
   if(regSrv == null)
    {
     throw new OAException("Reg Service Code cannot be null");
    }

   if(targetURL == null)
    {
     throw new OAException("Target URL cannot be null");
    }

   // A missing originating URL is replaced by the target, so generateURLInfo always has two
   // URLInfo objects.
   if(originatingURL == null)
    {
     originatingURL = targetURL;
    }

   StringWriter strWriter = new StringWriter();

   DelimitedStringOutput delimitedWriter = null;
   try
    {
     delimitedWriter = new DelimitedStringOutput(strWriter);

     // The two fixed pairs are reg_service_code and UmxURLInfo. Example: a map of 3 entries gives
     // a count of 5.
     int parametersSize = 2;
     if(htmlParams != null)
        {
      parametersSize +=  htmlParams.size();
     }

   // getRegistrationParams reads exactly this many pairs, so a map that already holds
   // reg_service_code would make the count one larger than the pairs written.
   delimitedWriter.writeInt(parametersSize);

   // The service code pair always comes first, ahead of the map entries.
   delimitedWriter.writeString("reg_service_code");
   delimitedWriter.writeString(regSrv);

   Object key=null;
   Object value=null;

   key= null;
   value=null;

   // Map values are written as text through String.valueOf, in the map's key iteration order.
   if(htmlParams !=null && htmlParams.size() > 0)
        {
     Iterator keyIterator = htmlParams.keySet().iterator();
     while(keyIterator.hasNext())
        {
      key = keyIterator.next();
      value = htmlParams.get(key);
      delimitedWriter.writeString(String.valueOf(key));
      delimitedWriter.writeString(String.valueOf(value));
         }
   }
   //encode target URL Info
   delimitedWriter.writeString(UMX_URL_INFO);
   // The whole URL description is nested as one string value. The reader finds it by the
   // UmxURLInfo name and parses it separately with getURLInfo.
   delimitedWriter.writeString(generateURLInfo(targetURL,
                                               originatingURL));
    }catch(IOException U)
    {
     throw OAException.wrapperException(U);
    }
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
      GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);

    }
    return strWriter.toString();
  }

  /* This method will return a delimited string
  * DelimitedString(URL attributes (target and origin url), paramsMap)
  *@param  targetURL             target URL equivalent to FND URL info
  *@param  originatingURL  originating URL equivalent to FND URL info
  */

  private static String generateURLInfo(URLInfo targetURL,
                                        URLInfo originatingURL)
  { String methodName = null;
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
      methodName = gClassName+".generateURLInfo";
      GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );
  }
   String targetURLStr = null;
    String originatingURLStr=null;
    // For each URLInfo, the function name or the absolute value is chosen by getIsOAFunction, and
    // that flag is written so the parser can rebuild the same kind.
    HashMap targetParamsMap = targetURL.getParams();
   boolean targeturlType = targetURL.getIsOAFunction();
    if(targeturlType){
    targetURLStr = targetURL.getFunctionName();
    }
    else
    {
      targetURLStr = targetURL.getAbsoluteValue();
    }//end else
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
       methodName = gClassName+".getDelimitedString";
       GeneralUtil.writeDiagnostics(methodName,
                                    "generateURL:targetURL:"+targetURLStr+
                                    "type:"+targeturlType, AppsLog.PROCEDURE,null );
    }//end if
    String targetPageDisplayName = null;
    HashMap origParamsMap = originatingURL.getParams();
    boolean originurlType = originatingURL.getIsOAFunction();
    // The display name comes from the originating URL; the parser later attaches it to the
    // originating URLInfo.
    targetPageDisplayName = originatingURL.getPageDisplayName();
    if(originurlType){
    originatingURLStr = originatingURL.getFunctionName();
    }
    else
    {
      originatingURLStr = originatingURL.getAbsoluteValue();
    }//end else
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
       methodName = gClassName+".getDelimitedString";
       GeneralUtil.writeDiagnostics(methodName,
                                    "generateURL:origURL:"+originatingURLStr+
                                    "type:"+originurlType, AppsLog.PROCEDURE,null );
    }//end if
    StringWriter strWriter = new StringWriter();
    try
    {
      DelimitedStringOutput delimitedWriter = new DelimitedStringOutput(strWriter);
      Object key=null;
      Object value=null;
      key= null;
      value=null;
      key= null;
      value=null;
      // Each URL entry and each parameter counts as one pair. Example: a target with 1 parameter,
      // an origin with none and a display name give 2+1+0+1 = 4.
      int paramsSize = 2; //for target URL and origin URL attributes;
      if((targetParamsMap != null && targetParamsMap.size() > 0)){
        paramsSize += targetParamsMap.size();
      }//end if
      if(origParamsMap != null && origParamsMap.size() > 0){
        paramsSize += origParamsMap.size();
      }
      if(targetPageDisplayName != null){
        paramsSize++;
      }
      // The order is: the target entry with its boolean, then the display name, then target
      // parameters, then the origin entry with its boolean, then origin parameters. getURLInfo
      // depends on this order.
      delimitedWriter.writeInt(paramsSize);
      /*Write target URL*/
      //targetURL attributes [key type, key = URL, value = TRUE for function]
      delimitedWriter.writeString(UMX_TARGET_URL_INFO);
      delimitedWriter.writeString(targetURLStr);
      // This boolean follows the URL value directly and is not counted as a pair. The reader reads
      // it only after seeing UmxTargetURL.
      delimitedWriter.writeBoolean(targeturlType);
      //write originating page display name as another parameter in the map
      if(targetPageDisplayName != null){
        // This entry is written before the target parameters. The parser does not treat it as a
        // target parameter, because it checks for this name before filing pairs.
        delimitedWriter.writeString(UMX_ORIG_PAGE_NAME);
        delimitedWriter.writeString(targetPageDisplayName);
    }
     // Target parameters must come before the origin entry, because the parser assigns pairs that
     // follow the origin entry to the origin.
     if(targetParamsMap != null && targetParamsMap.size() > 0)
     {
       Iterator keyIterator = targetParamsMap.keySet().iterator();
       while(keyIterator.hasNext()){
        key = keyIterator.next();
        value = targetParamsMap.get(key);
        delimitedWriter.writeString(String.valueOf(key));
        delimitedWriter.writeString(String.valueOf(value));
       }//end while
    }//end if
    /*Write origin URL*/
    //origin URL attributes [key type, key = URL, value = TRUE for function]
    delimitedWriter.writeString(UMX_ORIG_URL_INFO);
    // Seeing this entry switches the parser from filling the target's map to filling the origin's
    // map.
    delimitedWriter.writeString(originatingURLStr);
    // The origin's flag is written here, in the same way as the target's flag above.
    delimitedWriter.writeBoolean(originurlType);
    if(origParamsMap != null && origParamsMap.size() > 0){
      Iterator keyIterator = origParamsMap.keySet().iterator();
      while(keyIterator.hasNext()){
        key = keyIterator.next();
        value = origParamsMap.get(key);
        delimitedWriter.writeString(String.valueOf(key));
        delimitedWriter.writeString(String.valueOf(value));
    }//end while
    }//end if
   }catch(IOException U)
    {
     throw OAException.wrapperException(U);
    }
   if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
      GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);

    }

    return strWriter.toString();
 }

   /*Parses the delimited params string into a list of
   [parameter map, target URLInfo, originating URLInfo]
   *@param  delimitedParams delimited parameters string
   */
   public static ArrayList getRegistrationParams(String delimitedParams)
   {
     String methodName = null;
     if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
     {
        methodName = gClassName+".getRegistrationParams";
        GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );
    }

    // A null input gives an empty list. Otherwise the list always holds exactly three items: the
    // parameter map, the target URLInfo and the originating URLInfo.
    ArrayList regParams = new ArrayList();
    if(delimitedParams == null)
    {
      return regParams;
    }
    HashMap paramsMap = new HashMap();
    URLInfo targetURL =null;
    URLInfo originatingURL= null;
    String genericURLStr = null;
     try
    {
      DelimitedStringInput delimitedParamReader =  new DelimitedStringInput(new StringReader(delimitedParams));
      // The count includes the UmxURLInfo pair, which is kept out of the returned map.
      int parametersSize  =  delimitedParamReader.readInt();
      String parameterName = null;
      String parameterValue = null;
      for(int index = 1; index <= parametersSize; index++)
      {
        parameterName = delimitedParamReader.readString();
        parameterValue = delimitedParamReader.readString();
        // The last UmxURLInfo value read is kept; every other pair, including reg_service_code,
        // goes into the map.
        if(UMX_URL_INFO.equals(parameterName)){
          genericURLStr = parameterValue;
        }else{
      paramsMap.put(parameterName, parameterValue);
      }
       }//end for
      // When no UmxURLInfo pair was present, the nested string is null and getURLInfo returns
      // null.
      URLInfo[] urlInfoObjArr = getURLInfo(genericURLStr);
      // Missing URL info fails the whole parse rather than returning a partial list.
      if(urlInfoObjArr == null){
        throw new OAException("JDOE:ERROR:URL Info is null");
      }
      // Callers read the three items by position, so the order map, target, origin must stay
      // fixed.
      regParams.add(paramsMap);
      regParams.add(urlInfoObjArr[0]);
      regParams.add(urlInfoObjArr[1]);
     }catch(IOException Ex)
     {
      throw OAException.wrapperException(Ex);
     }
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
      GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);

    }
    return regParams;
 }

  /*See reverse logic in generateURLInfo method of this class
   *@param  formattedURLInfo   delimitted string with encoded target, origin URL from target page
   */
   private static URLInfo[] getURLInfo(String formattedURLInfo)
   {   String methodName = null;
     if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
     {
        methodName = gClassName+".getURLInfo";
        GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );
        GeneralUtil.writeDiagnostics(methodName,"targetURLInfo="+((formattedURLInfo==null)?"null":formattedURLInfo), AppsLog.PROCEDURE,null);
    }
    // A null input returns null instead of an array; getRegistrationParams turns that into an
    // exception.
    if(formattedURLInfo == null){
      return null;
    }
    URLInfo[] urlInfoObjArr = new URLInfo[2];
    URLInfo targetURLInfo =null;
    URLInfo originatingURLInfo= null;
    try{
      DelimitedStringInput delimitedParamReader =  new DelimitedStringInput(new StringReader(formattedURLInfo));
      String parameterName = null;
      String parameterValue = null;
      int totalParams = 0;
      String targetURLStr = null;
      String originatingURLStr= null;
        String srcPageDisplayName = null;
      HashMap targetParamsMap = new HashMap();
      HashMap originatingParamsMap = new HashMap();
      // Both kinds default to function URLs, so a string missing an entry builds a function
      // URLInfo with a null name.
      boolean targeturlType = true;
      boolean originurlType =  true;

      // True until the origin entry is read, so plain pairs that come before it are treated as
      // target parameters.
      boolean parseTargetParams = true;

      // The count covers name/value pairs only; the booleans after the two URL entries are read
      // separately and are not counted.
      totalParams = delimitedParamReader.readInt();

      for(int i = 1; i <= totalParams; i++){
        parameterName = delimitedParamReader.readString();
        parameterValue = delimitedParamReader.readString();

        //first parameter indicates target URL and also indicates type of URL
        if(UMX_TARGET_URL_INFO.equals(parameterName))
        {
            // The boolean follows the target entry's value in the stream and must be read now, or
            // the next readString would be out of step. Both branches store the same value.
            targeturlType = delimitedParamReader.readBoolean();
            if(targeturlType){
            targetURLStr = parameterValue;
            }else{
               targetURLStr = parameterValue;
            }
           }
           //origin URL entry also indicates type of URL
           //hence parsing of target specific parameters is over
        else if(UMX_ORIG_URL_INFO.equals(parameterName))
        {
          // Every later plain pair, meaning one that is not a URL entry or the page name, goes
          // into the originating parameters.
          parseTargetParams = false;
          originurlType = delimitedParamReader.readBoolean();
          if(originurlType){
            originatingURLStr = parameterValue;
          }else{
            originatingURLStr = parameterValue;
          }
         }
        else if(UMX_ORIG_PAGE_NAME.equals(parameterName))
        {
          // Matched by name, so this entry never lands in either parameter map, wherever it
          // appears in the stream.
          srcPageDisplayName = parameterValue;
          }
        else if(parseTargetParams)
           {targetParamsMap.put(parameterName, parameterValue);   }
         else
           {originatingParamsMap.put(parameterName, parameterValue);  }
      }
      //creating URLInfo Objects for target and origin URL
      if(targeturlType){
        // The target URLInfo is always created with a null display name; only the originating one
        // gets the page name.
        targetURLInfo = URLInfo.createFunctionURLInfo(targetURLStr, targetParamsMap, null);
       }
      else
      {
        targetURLInfo = URLInfo.createAbsoluteURLInfo(targetURLStr,targetParamsMap, null);
      }
      //creating URLInfo Objects for target and origin URL
      if(originurlType){
        // The originating URLInfo gets the display name that setReturnNavigation later uses for
        // the return link text.
        originatingURLInfo = URLInfo.createFunctionURLInfo(originatingURLStr, originatingParamsMap, srcPageDisplayName);
    }
      else
      {
        originatingURLInfo = URLInfo.createAbsoluteURLInfo(originatingURLStr,originatingParamsMap, srcPageDisplayName);
        }
      } catch(IOException Ex){
      throw OAException.wrapperException(Ex);
      }
      // The array order is fixed: index 0 is the target and index 1 is the originating URL, as
      // getRegistrationParams expects.
      urlInfoObjArr[0] = targetURLInfo;
      urlInfoObjArr[1] = originatingURLInfo;

      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
      {
         GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);

      }
      return urlInfoObjArr;}
  /**
   * Sends the user to the target page held by the registration bean: function URLs go through an
   * OA forward with the given options, and absolute URLs get a plain redirect where those options
   * are not used.
   */
  public static void forwardToTargetPage(OAPageContext oapageContext,
                                             RegistrationBean regBean,
                                             byte multiSelectionType,
                                             String targetFrame,
                                             HashMap parameters,
                                             boolean waitFlag,
                                             String linkName,
                                             byte breadcrumbFlag)
  {
   URLInfo targetURL = regBean.getTargetURL();

    if(targetURL.getIsOAFunction())
      {
      forwardToOAPage(oapageContext,
                     targetURL,
                     multiSelectionType,
                     targetFrame,
                     parameters,
                     waitFlag,
                     linkName,
                     breadcrumbFlag);
    }else
    {
     // The redirect uses only the absolute value, so the URLInfo's parameter map is not added to
     // the redirect.
     forwardToAbsoluteURL(oapageContext, targetURL.getAbsoluteValue());
    }
    }

/**
 * This mirrors forwardToTargetPage but uses the bean's originating URL, with the same
 * function-or-absolute choice.
 */
public static void forwardToOriginatingPage(OAPageContext oapageContext,
                                             RegistrationBean regBean,
                                             byte multiSelectionType,
                                             String targetFrame,
                                             HashMap parameters,
                                             boolean waitFlag,
                                             String linkName,
                                             byte breadcrumbFlag)
  {
   URLInfo originatingURL = regBean.getOriginatingURL();

    if(originatingURL.getIsOAFunction())
      {
      forwardToOAPage(oapageContext,
                     originatingURL,
                     multiSelectionType,
                     targetFrame,
                     parameters,
                     waitFlag,
                     linkName,
                     breadcrumbFlag);
    }else
    {
     forwardToAbsoluteURL(oapageContext, originatingURL.getAbsoluteValue());
    }
    }


   /**
    * Forwards to the URLInfo's function, adding its stored parameters to the caller's parameters.
    */
   private static void forwardToOAPage(OAPageContext oapageContext,
                                             URLInfo urlInfo,
                                             byte multiSelectionType,
                                             String targetFrame,
                                             HashMap parameters,
                                             boolean waitFlag,
                                             String linkName,
                                             byte breadcrumbFlag)
  {
    String functionName = urlInfo.getFunctionName();
    HashMap params = urlInfo.getParams();
    // When the URLInfo has parameters and the caller passed null, a new map is made. Otherwise the
    // caller's own map receives the entries.
    if(params != null && params.size() > 0){
      if(parameters == null){
        parameters = new HashMap();
    }
      // putAll lets URLInfo values replace caller values that have the same key.
      parameters.putAll(params);
    }
    // The caller's selection type, frame, wait flag, link name and breadcrumb flag are passed
    // through unchanged.
    oapageContext.setForwardURL(functionName,
                               multiSelectionType,
                               targetFrame,
                               parameters,
                               waitFlag,
                               linkName,
                               breadcrumbFlag);

   }

  /**
   * Any exception from the redirect is wrapped as an OAException.
   */
  private static void forwardToAbsoluteURL(OAPageContext oapageContext,
                                             String absoluteURL)
  {
    try
    {
      oapageContext.sendRedirect(absoluteURL);
    }catch(Exception e){
      throw OAException.wrapperException(e);
    }
  }


  /**
   * Shows the return link as the FND message UMX_RETURN_TO_LINK, with PAGE_NAME set to the
   * originating page's display name; otherwise it hides the link.
   */
  public static void setReturnNavigation(RegistrationBean oaRegistrationBean,
                                         OAPageContext oapageContext,
                                         OALinkBean returnNavigationLink)
  {
   String  methodName = null;
    if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
    {
       methodName = gClassName+".setReturnNavigation";
       GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );

    }

    // Both arguments are checked before any use and give unwrapped OAExceptions; the bean must
    // also have an originating URL.
    if(returnNavigationLink == null){
    throw new OAException("JDOE:ERROR: Return Navigation Link is null");
  }
  if(oaRegistrationBean == null){
    throw new OAException("JDOE:ERROR: RegistrationBean is null");
  }
    //SrcURL Info
    String parentTxt = oaRegistrationBean.getOriginatingURL().getPageDisplayName();
    // The link is shown only when there is a non-empty display name and the target differs from
    // the originating page, so a flow that returns to the same page shows no link.
    if(parentTxt != null && !parentTxt.equals("") && !isTarrgetSameAsOriginating(oaRegistrationBean.getTargetURL(), oaRegistrationBean.getOriginatingURL())){
      String msgKey = "UMX_RETURN_TO_LINK";
      returnNavigationLink.setText(oapageContext.getMessage("FND",
                                                            msgKey,
                                                            new MessageToken[] {new MessageToken("PAGE_NAME",parentTxt)}));
  }else
  {
      // The link is hidden instead of left with its old text.
      returnNavigationLink.setRendered(false);
  }
  if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
  {
      GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);

  }
}


  /**
   * Two URLs match only when both are functions with equal names, or both are absolute with equal
   * values, ignoring case in each case.
   */
  private static boolean isTarrgetSameAsOriginating(URLInfo targetURLInfo, URLInfo originatingURLInfo)
  {
     String methodName = null;
      if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
      {
         methodName = gClassName+".isTarrgetSameAsOriginating";
         GeneralUtil.writeDiagnostics(methodName+".begin", "Entering Method "+methodName, AppsLog.PROCEDURE,null );

      }

    boolean sameUrl = false;
    // Null inputs count as different, which keeps the return link visible when a display name
    // exists.
    if(targetURLInfo == null || originatingURLInfo == null){
      return sameUrl;
      }
    // Mixed kinds, one function and one absolute, fall through both branches and count as
    // different.
    if(targetURLInfo.getIsOAFunction() && originatingURLInfo.getIsOAFunction()){

    if(targetURLInfo.getFunctionName().equalsIgnoreCase(originatingURLInfo.getFunctionName()))
    {
      sameUrl = true;
      }
    }else if(!targetURLInfo.getIsOAFunction() && !originatingURLInfo.getIsOAFunction())
    {
      // The comparison is case-insensitive, so "/Login" and "/login" count as the same.
      if(targetURLInfo.getAbsoluteValue().equalsIgnoreCase(originatingURLInfo.getAbsoluteValue())){
        sameUrl = true;
      }
    }
  if(GeneralUtil.isLoggingEnabled(AppsLog.PROCEDURE))
  {
      GeneralUtil.writeDiagnostics(methodName+".end", "Exiting Method "+methodName, AppsLog.PROCEDURE,null);

  }
  return sameUrl;
  }
/**
 * Returns the run URL of the UMX_LAUNCH_REG_SRVC_PVT function in the current security group, or
 * null when the user fails the function check.
 */
private static String generateLaunchRegSrvURL(WebAppsContext webAppsContext)
  {

    String url = null;
    FunctionSecurity  securityObject = new FunctionSecurity(webAppsContext);
    Function codeFnObject = securityObject.getFunction("UMX_LAUNCH_REG_SRVC_PVT");
    // The URL is built only after testFunction allows the function, so an unauthorised user gets
    // null, not a link.
    if(securityObject.testFunction(codeFnObject)){
      url = securityObject.getRunFunctionURL(codeFnObject,null, securityObject.getSecurityGroup() , null);
    }//end if
    return url;
  }
}
