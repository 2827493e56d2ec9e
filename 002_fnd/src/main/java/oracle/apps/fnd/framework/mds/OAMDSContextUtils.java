/*
 * Builds the per-session MDSContext that OA pages use to read metadata, and sets up, once per JVM,
 * the shared "OA_MDM" MetadataManager behind it. The four-argument createMDSContext first loads
 * the JRAD_APPS list into a static table and decides whether MDS applies, then hands off to the
 * two-argument form. That form creates the manager under MDM_LOCK, registers element lists and
 * file and database adapters, and reuses or creates the context in session scope. Configuration
 * values come from getMDSParameter, which checks web-app init parameters first and then an env.txt
 * file cached in the session.
 */
package oracle.apps.fnd.framework.mds;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.JSPMDSContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MetadataManager;
import oracle.adf.mds.MetadataManagerFactory;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.adapters.DBAdapter;
import oracle.adf.mds.adapters.FileAdapter;
import oracle.adf.mds.jbo.JBODefManager;
import oracle.adf.mds.metamodel.MMManager;
import oracle.adf.mds.repos.DatabaseContext;
import oracle.adf.mds.repos.DbContextImpl;
import oracle.adf.mds.version.VersionUtils;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.mds.cache.ATGCacheFactoryImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAJSPHelper;
import oracle.apps.fnd.framework.webui.OAPageBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.bali.share.collection.StringKey;
import oracle.fnd.util.AppsConcurrentHashMap;
import oracle.jrad.dtmds.metamodel.OAMMFactory;

/**
 * Sets up the MDS System Context
 *
 */

public class OAMDSContextUtils implements OAWebBeanConstants {

  public static final String RCS_ID = "$Header: OAMDSContextUtils.java 120.7.12020000.3 2015/09/07 05:37:53 devuser ship $";
  /**
   * Evaluated at class load, so the header string is registered with VersionInfo as soon as the
   * class is first used.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                                                      "oracle.apps.fnd.framework.mds");

  /**
   * Setup the MDSContext and MetadataManager
   */
  public static MDSContext createMDSContext(PageContext pageContext, 
                                            OAApplicationModule pAm, 
                                            int version, 
                                            boolean allMigrated) 
  {
    // The JRAD_APPS table is filled before the migration check, so inMDSAppsTable can answer even
    // when this call returns null.
    String mdsApps = getMDSParameter(pageContext, "JRAD_APPS");
    updateMDSAppsTable(pageContext, mdsApps);

    boolean migrated = false;
    // A version of -1 skips the lookup, so only allMigrated can then let the context be built.
    if (version != -1 ) 
    {
      migrated = OAWebBeanUtils.isApplicationMigratedToMDS(pAm, version);
    }

    // check if current application is migrated
    if ( !migrated && !allMigrated) 
    {
      return null;
    }

    return createMDSContext(pageContext, pAm);
  }

  /**
   * Setup the MDSContext and MetadataManager
   */
  public static MDSContext createMDSContext(PageContext pageContext, 
                                             OAApplicationModule pAm) 
  {
    MetadataManager mdm = null;

    // First, check if there is an MDSContext under the current bc4j session
    // if there is, then use it, if not, create one.
    HttpSession   session = pageContext.getSession();
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    OADBTransaction oatxn = (OADBTransaction)pAm.getOADBTransaction();
    // Only the exact profile value "Y" turns on developer mode; null, "y" or any other value
    // leaves it FALSE.
    String devmode = oatxn.getProfile("FND_DEVELOPER_MODE");
    Boolean developerMode = Boolean.FALSE;
    if (devmode != null && devmode.equals("Y"))
      developerMode = Boolean.TRUE;
    
    
    CustomizationContext cc = getCustomizationContext(pageContext);
    
    DatabaseContext dbCtx;
    // Uses double-checked creation: a cheap lookup first, then a second lookup inside MDM_LOCK so
    // that concurrent first requests create and register the shared manager only once.
    mdm = MetadataManagerFactory.getManager("OA_MDM", false);
    if (mdm == null)
    {
      synchronized (MDM_LOCK)
        {
          mdm = MetadataManagerFactory.getManager("OA_MDM", false);
          if (mdm == null)
          {
            mdm = OAFwkUtils.createMetadataManager("OA_MDM", 
                                                   new ATGCacheFactoryImpl("FND"), 
                                                   OAMMFactory.sharedInstance(), 
                                                   VersionUtils.getCurrentVersion()); 

    
            //Set up location of elm list and xml files.
              String jrad_elementlist = getElementListLocation(pageContext);
              String jrad_xml_path = getMDSParameter(pageContext, "JRAD_XML_PATH");
    
            // System properties are set only for non-empty values, so a blank setting never
            // overwrites one already present in the JVM.
            if (!(jrad_elementlist == null) && !jrad_elementlist.equals(""))
              System.setProperty("JRAD_ELEMENT_LIST_PATH", jrad_elementlist);
            if (!(jrad_xml_path == null) &&  !jrad_xml_path.equals(""))
              System.setProperty("JRAD_XML_PATH", jrad_xml_path);
            
            // jrad_elementlist comes from getElementListLocation, which always returns a path
            // ending in "jrad" plus a separator, so the file name can be appended directly.
            mdm.registerElementDefinitions("http://xmlns.oracle.com/uix/ui",  
                                           jrad_elementlist+"UIXElementList.xml", 
                                           MMManager.MMD_STYLE);
    
          mdm.registerElementDefinitions("http://xmlns.oracle.com/jrad",  
                                           jrad_elementlist+"JRADElementList.xml",
                                           MMManager.MMD_STYLE);
    
          mdm.registerElementDefinitions("http://xmlns.oracle.com/oa",  
                                           jrad_elementlist+"OAElementList.xml",
                                           MMManager.MMD_STYLE);
    
    
          java.io.File bisElementFile = 
          new java.io.File(jrad_elementlist+"BISElementList.xml");
          // The BIS element list is optional; it is registered only when its file is present,
          // while the other three lists are registered unconditionally.
          if (bisElementFile.exists())
             mdm.registerElementDefinitions("http://xmlns.oracle.com/bis",  
                                            jrad_elementlist+"BISElementList.xml",
                                            MMManager.MMD_STYLE);
    
            FileAdapter fileAdapter = new FileAdapter(jrad_xml_path);
            dbCtx = getDatabaseContext(pageContext, developerMode);
            // getDatabaseContext returns null when the connection cannot be made; then only the
            // file adapter is registered.
            DBAdapter dbAdapter = (dbCtx != null) ? new DBAdapter(dbCtx) : null;
    
              mdm.registerAdapter(fileAdapter);
              if (dbAdapter != null)
                mdm.registerAdapter(dbAdapter);
          }
        }
      }

    // JRAD : get MDSContext from session
    String mdsContextKey = getMDSContextKey(pageContext);

    // The key depends on request parameters (see getMDSContextKey), so one session can hold
    // several contexts, one per reference path or instance name.
    MDSContext context = (MDSContext) pageContext.getAttribute(mdsContextKey, 
                                                               PageContext.SESSION_SCOPE);

    if (context == null) {
      context         = new JSPMDSContextImpl(pageContext, cc, mdm, 
                                              developerMode);
      context.getSessionAttribute("a");
      pageContext.setAttribute(mdsContextKey, context, 
                               PageContext.SESSION_SCOPE);
    }

    // These properties are reset on every call, so a reused session context always points to the
    // current manager and this request's connection properties.
    context.setProperty("mdm", mdm);

    Properties connectProps = OAJSPHelper.getConnectionProperties(request);
    context.setProperty(DatabaseContext.CONNECTION_PROPERTIES, connectProps);
    
    // Set other stuff as required
    setupDiagnostic(context, pAm);

    // Also exposed in page scope under a fixed name, separate from the session-scoped key used
    // above.
    pageContext.setAttribute("MDS_CONTEXT", context);

    // store MDSContext on jbo thread
    // if OA customizations is enabled
   if ("N".equals(pAm.getOADBTransaction().
                   getProfile("FND_DISABLE_OA_CUSTOMIZATIONS"))) 
    {
      JBODefManager.setMDSContext(context);
    } 

    return context;
  }

  /**
   * Request value first, joined by File.pathSeparator to the configured value; for example "/a"
   * and "/b" give "/a:/b" on Unix, and "/a" with no configured value gives "/a:".
   */
  public static String getXMLPath(PageContext pageContext) 
  {

    String value = null;
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    String param_value = request.getParameter("JRAD_XML_PATH");
    
    String mds_value = getMDSParameter(pageContext, "JRAD_XML_PATH");
    
    if (param_value == null) 
    {
      value = mds_value;
    } 
    else 
         {
           value = param_value + File.pathSeparator + ((mds_value != null)? 
                                                        mds_value:"");
         }
   return value;
 }


 /**
  * Builds the element-list directory from the web app root; for example a real path "/app" gives
  * "/app/jrad/" on Unix, or "/app/OA_HTML/jrad/" when the OAPageBean check holds.
  */
 public static String getElementListLocation(PageContext pageContext) 
 {
   String path = "";
   String jrad_element_list_path = "";
   String delimiter = "jrad" + File.separator;
   
   String realPath = pageContext.getServletContext().getRealPath("/");
   path = realPath;
   if (OAPageBean.isRunningOnJDeveloperIAS(pageContext.getServletContext())) 
     path = realPath.trim() + "/" + "OA_HTML/";

   // Ensures exactly one separator before "jrad" whether or not the real path already ends with
   // one.
   if (!path.endsWith(File.separator))
     path = path + (File.separator);
   
   jrad_element_list_path = path.trim() + delimiter; 
   return jrad_element_list_path;
  }

  public static String getMDSParameter(PageContext pageContext, 
                                       String name) 
  {
   String paramValue = null;
    if (name == null)
      return null;
    
    HttpSession session = pageContext.getSession();

    // Init parameters of the web application take precedence; env.txt is read only when no init
    // parameter exists.
    paramValue = OAJSPHelper.getWebAppContextInitParameter(pageContext,name); 
    
    if (paramValue == null) 
    {
      Properties props = getEnvProperties(pageContext);
      if (props != null)
        paramValue = props.getProperty(name);
    }
    
    // Paramete value should not have leading or trailing spaces
    // If the parameter value is not null, then trim the leading and trailing
    // spaces (if any) and if the length of the paramter value is '0' then
    // set the paramterValue to null
    if ( paramValue != null){  
      // For example " /x " becomes "/x", and a value of only spaces becomes null, so callers test
      // null alone to mean unset.
      paramValue = paramValue.trim();   
      if ( paramValue.length() == 0 ) 
        paramValue = null;
   }
   
    return paramValue;
    
  }   

  private static String getMDSContextKey(PageContext pageContext) 
  {
    String referencePath = pageContext.getRequest().getParameter("_referencepath");
    // An empty _referencepath falls back to _instance_name; when both are absent the plain key
    // "MDS_CONTEXT" is shared by the whole session.
    if(referencePath==null || "".equals(referencePath))
    {
       referencePath = pageContext.getRequest().getParameter("_instance_name"); 
       if (referencePath == null) 
       {
         return "MDS_CONTEXT";
       }
    }
    
    StringBuffer result = new StringBuffer(64);
    // For example a reference path "R1" gives the key "MDS_CONTEXT R1" without the space, that is
    // "MDS_CONTEXTR1".
    result.append("MDS_CONTEXT").append(referencePath);

    return result.toString();
  }

  /**
   * Maps application short names (as StringKey) to TRUE when listed plainly or FALSE when prefixed
   * with "-"; stays null until a non-null JRAD_APPS value is seen.
   */
  private static AppsConcurrentHashMap sMDSAppsTable = null;

  private static void updateMDSAppsTable(PageContext pageContext, String mdsAppsParam) 
  {
    // Built only once: after the table exists, later calls leave it unchanged even if the
    // parameter differs.
    if ( (sMDSAppsTable == null) && (mdsAppsParam != null) ) 
    {
      sMDSAppsTable = new AppsConcurrentHashMap();

      StringTokenizer tokens = new StringTokenizer(mdsAppsParam,
                                                   ";");
      // For example "ABC;-XYZ" stores ABC as TRUE and XYZ as FALSE; StringTokenizer skips empty
      // tokens such as those from ";;".
      while(tokens.hasMoreTokens()) 
      {
        String app = tokens.nextToken();

        Boolean val = Boolean.TRUE;
        if (app.startsWith("-")) 
        {
          app = app.substring(1);
          val = Boolean.FALSE;
        }

        StringKey appKey = 
          new StringKey(app);
        sMDSAppsTable.put(appKey, val);
      }
    }
  }

  /**
   * Guards creation and adapter registration of the shared "OA_MDM" manager in createMDSContext.
   */
  private static final Object MDM_LOCK = new Object();

  private static void setupDiagnostic(MDSContext context, 
                                      OAApplicationModule pAm) 
  {  
    // Put the language.
    String lang = null;
    OADBTransaction txn = (OADBTransaction)pAm.getOADBTransaction();
    // The thread is also session specific for the OANLSServices excpet when
    // its doing readonlyMode stuff for getResources.
    // Synchronize to make sure its not in readonlyMode stuff
    synchronized(pAm)
    {
      lang = txn.getOANLSServices().getUserTranslationISOCode();
      // When no ISO code is returned the property is left as it was, so a reused context keeps its
      // earlier languageID.
      if (lang != null)
        context.setProperty("languageID", lang);
    }
  }

  private static CustomizationContext getCustomizationContext(PageContext pageContext) 
  {
    // A new context is made on every call and replaces the one stored in the session, with the
    // user customization flag always false.
    CustomizationContext result = new CustContextImpl();

    boolean custFlg = false;
    ((CustContextImpl)result).setUserCustFlag(custFlg);

    // Store the CustomizationContext in the web application session.
    HttpSession session = pageContext.getSession();
    session.putValue("JRAD_CUST_CONTEXT", (CustContextImpl)result);

    return result;
  }

  /**
   *  Gets the database context necessary to connect to the MDS Repository.
   *  
  */
  private static DatabaseContext getDatabaseContext(PageContext pageContext, 
                                                    Boolean developerMode) 
  {
    final String parameterValueError =
      "Error creating the DbContextImpl using the user info: ";

    final String OA_POOL_CLASS =
      "oracle.apps.fnd.framework.server.OAConnectionPoolManagerImpl";

    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

    DbContextImpl result = null;

    // Each value has already been trimmed and blanked to null by getMDSParameter, so the checks
    // below accept only real, non-blank settings.
    String userId = getMDSParameter(pageContext, "JRAD_REPOS_USER_ID");
    String password = getMDSParameter(pageContext, "JRAD_REPOS_PASSWORD");
    String hostName = getMDSParameter(pageContext, "JRAD_REPOS_HOST_NAME");
    String port = getMDSParameter(pageContext, "JRAD_REPOS_PORT");
    String sid = getMDSParameter(pageContext, "JRAD_REPOS_SID");

    // All five repository settings must be present for a direct connection; otherwise the context
    // is built from the connection pool class.
    if (userId != null && userId.length() > 0 && password != null &&
        password.length() > 0 && hostName != null && hostName.length() > 0 &&
        port != null && port.length() > 0 && sid != null && sid.length() > 0) 
    {
      try {
        result =
          new DbContextImpl(userId, password, hostName, sid, port);
      } catch (SQLException e) {
        // A failed connection is logged and the method returns null; in developer mode a trace
        // with the password masked as "****" is also printed.
        AppsLog.getAnonymousLog().write("UNEXPECTED_OA_EXCEPTION",
          e, AppsLog.UNEXPECTED);
        if (developerMode == Boolean.TRUE) {
          String error =
            OA_POOL_CLASS + userId + "/****" +
            "@" + hostName + ":" + port + "-" + sid;
          new Exception(error).printStackTrace();
        }
      }

    } else {
      try {
        result =
            new DbContextImpl(null, OA_POOL_CLASS);
      } catch (SQLException e) {
        AppsLog.getAnonymousLog().write("UNEXPECTED_OA_EXCEPTION",
          e, AppsLog.UNEXPECTED);
        if (developerMode == Boolean.TRUE) {
          String error =
            OA_POOL_CLASS + userId + "/****" +
            "@" + hostName + ":" + port + "-" + sid;
          new Exception(error).printStackTrace();
        }
      }
    }

    return result;
  }

  private static final Properties getEnvProperties(PageContext pageContext) 
  {
     HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
     HttpSession session = pageContext.getSession();

     // The parsed env.txt is cached in the session, so the file is read at most once per session.
     Properties props = (Properties)session.getValue("oracle.apps.fnd.framework.env.txt");
     if (props != null)
       return props;

     props = new Properties();

     try {
         String realPath = pageContext.getServletContext().getRealPath("/");

         String path = null;

         if (OAPageBean.isRunningOnJDeveloperIAS(pageContext.getServletContext()))
           path = (realPath + ("/OA_HTML/")) + "env.txt";
         else {
           if (realPath.endsWith(File.separator))
             path = realPath + "env.txt";
           else 
             path = realPath + File.separator + "env.txt";
         }

         java.io.File f = new java.io.File(path);

         // A missing file leaves the Properties empty, and that empty set is still cached for the
         // rest of the session.
         if (f.exists()) {
           FileInputStream fis =  new FileInputStream(path);
           DataInputStream dis = new DataInputStream(fis);
           props.load(dis);
           dis.close();
         }
     }
     catch (Exception e) 
     {
       // Any read or parse failure is logged, and whatever was loaded so far is still cached and
       // returned.
       AppsLog.getAnonymousLog().write("UNEXPECTED_OA_EXCEPTION",
         e, AppsLog.UNEXPECTED);
     }

     session.putValue("oracle.apps.fnd.framework.env.txt", props);
     return props;
  }

   /**
    * Checks whether the application is migrated to MDS based on the JRAD_APPS parameter value.
    * A value of Boolean.TRUE indicates the application is migrated to MDS.
    * A value of Boolean.FALSE indicates the application needs to invoke ADF MDS to render in OA Fwk
    * A value of null indicates MDS parameter is not defined. 
    * @param pAm application module used to resolve the application short name
    * @param version application id passed to the short name lookup
    * @return the flag stored for the application, or null
    */
   public static Boolean inMDSAppsTable(OAApplicationModule pAm, int version) 
   {
     // Returns null both when JRAD_APPS was never seen and when the application's short name is
     // absent from the table.
     if (sMDSAppsTable != null) 
     {
       String appName = OAWebBeanUtils.getAppShortName(pAm, version);
       StringKey appKey = 
         new StringKey(appName);
       return (Boolean)sMDSAppsTable.get(appKey);
     }

     return null;
   }

}
