package oracle.apps.fnd.framework;

import java.sql.Connection;
import java.util.Properties;

import javax.naming.InitialContext;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.common.OASecurityAM;
import oracle.apps.fnd.security.AolSecurity;
import oracle.jbo.ApplicationModuleHome;
import oracle.jbo.common.ServiceUtils;

/**
 * Use this factory class to create an OAApplicationModule component rather 
 * than calling ApplicationModuleHome.create directly on the application module
 * describing class.  The following properties may be set on the Properties object:
 * <ul>
 * <li> GWYUID (Format &lt;username>/&lt;password>)</li>  
 * <li> USER </li>  
 * <li> PASSWORD </li>  
 * <li> FNDNAM </li>
 * <li> DB_HOST_NAME</li>
 * <li> Sid</li>
 * <li> ConnectionPort</li>
 * <li> RESP_ID (passed to changeResponsibility -- note that this property is
 *               ignored if also supplying APPS_CONTEXT.)</li> 
 * <li> APP_ID  (Used along with RESP_ID -- note that this property is ignored if
 *               also supplying APPS_CONTEXT.)</li> 
 * <li> APPS_CONTEXT (an AppsContext to be used by the application module's
 *                    transaction)</li>   
 * <li> LOCKING_MODE (an Integer locking mode applied to the transaction)</li>
 * </ul>.
 */
public class OAApplicationModuleFactory 
{
  public static final String RCS_ID="$Header: OAApplicationModuleFactory.java 120.10 2010/10/27 09:55:26 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  /**
   * Property key for the gateway user name and password (user/password)
   */
  public static final String GWYUID = "GWYUID";
  
  /**
   * Property key for the user name
   */
  public static final String USER = "USER";
  
  /**
   * Property key for the user's password
   */
  public static final String PASSWORD = "PASSWORD";

  /**
   * Property key for the schema name used in the database connection
   */
  public static final String FNDNAM = "FNDNAM";
  
  /**
   * Property key for the application ID used when changing responsibility
   */
  public static final String APP_ID = "APP_ID";

  /**
   * Property key for the responsibility ID used when changing responsibility
   */
  public static final String RESP_ID = "RESP_ID";
  
  /**
   * Property key for a session cookie identifier
   */  
  public static final String COOKIE_ID = "COOKIE_ID";

  /**
   * Property key if to supply with the oracle database host name
   */
  public static final String DB_HOST_NAME = "DB_HOST_NAME";

  /**
   * Property key if to supply with the oracle database server SID
   */
  public static final String DB_SID = "Sid";

  /**
   * Property key if to supply with the oracle database server port number
   */
  public static final String DB_PORT = "ConnectionPort";

  /**
   * Property key for the path to a DBC file
   */
  public static final String DBC_FILE_NAME = "DBC_FILE_NAME";
  
  /**
   * Property key if to supply an AppsContext object to the root application 
   * module's database transaction.
   */
  public static final String APPS_CONTEXT = "APPS_CONTEXT";
  
  /**
   * Property key if to supply the fully qualified application module name.
   */  
  public static final String APPLICATION_MODULE = "APPLICATION_MODULE";

  /**
   * Property key if to supply the language to set on the session
   */  
  public static final String LANG = "LANG";
  
  /**
   * Property key if to supply the locking mode to apply to the
   * transaction after creation.
   */  
  public static final String LOCKING_MODE = "LOCKING_MODE";

  /**
   * Use this factory method or any of its overloads to obtain an application
   * module.  Application modules obtained from this factory method are created
   * by calling ApplicationModuleHome.
   * @param parameters a named list of parameters to use with the created object.  
   * Refer to this class for supported properties.
   * @param fullyQualifiedAmName fully qualified application module name to instantiate.
   * If null, the default framework application module is used.
   * @return oracle.apps.fnd.framework.OAApplicationModule fully 
   * initialized OAApplicationModule object
   */
  public static OAApplicationModule createRootOAApplicationModule( Properties parameters, 
                                                                  String fullyQualifiedAmName )
  { 
    return createRootOAApplicationModuleInternal(parameters, fullyQualifiedAmName);  
  }

  /**
   * Shared path for every public overload. The deploy platform, and whether oracle.server.version
   * is set, choose one of four ways to connect: thin, kprb, AppsContext or VB.
   */
  private static OAApplicationModule createRootOAApplicationModuleInternal( Properties  parameters, 
                                                                            String      fqAmName )
  {
    OASecurityAM  seAM = null;
    
    String        userName  = null;
    String        password  = null;
    
    String        connectionString = null;
    
    int           appsCtxUserId      = 0;

    // props is the caller's own object when one is given, so every key put below is also written
    // into the caller's Properties.
    Properties    props = parameters;
    
    boolean       isPropsNull = (props == null);    
    if( isPropsNull )
      props = new Properties();

    boolean usesAppsContext = props.containsKey(APPS_CONTEXT);
    // A supplied AppsContext forces LOCAL over any DeployPlatform the caller set. Null input also
    // gets LOCAL.
    if( isPropsNull || usesAppsContext ) 
    {
      // Default to the local deploy platform.
      props.put("DeployPlatform", "LOCAL");
    }

    // An explicit "8i" or "VB" platform is kept. Only a missing value defaults to LOCAL.
    if (!isPropsNull && !props.containsKey("DeployPlatform"))
    {
      props.put("DeployPlatform", "LOCAL");
    }

    // Always overwritten, so the lookups below go through the jbo context factory whatever the
    // caller supplied.
    props.put("java.naming.factory.initial", "oracle.jbo.common.JboInitialContextFactory");

    // getCommonProperties adds its keys to this same object and returns it, so rootProps and props
    // are one map from here on.
    Properties rootProps = getCommonProperties(props);
                                                   
    String s_deployPlatform = rootProps.getProperty("DeployPlatform");
    // A non-null value selects the in-database kprb connection below. Null on LOCAL selects the
    // thin path.
    String kprbVersionStr = System.getProperty("oracle.server.version");
    
    boolean isLocal = s_deployPlatform.equals("LOCAL");
    boolean is8i    = s_deployPlatform.equals("8i");
    boolean isVb    = s_deployPlatform.equals("VB");
    boolean isLocalThin = (isLocal && kprbVersionStr == null);

    // Thin path, in two steps. A bootstrap OASecurityAM connects with the gateway credentials and
    // fetches the user id and the encrypted applsys password. The decrypted password then builds
    // the real URL for the FNDNAM schema.
    if (isLocal && kprbVersionStr == null && !usesAppsContext  )
    {
        String hostname = rootProps.getProperty(DB_HOST_NAME);
        String port     = rootProps.getProperty(DB_PORT);
        String dbSid    = rootProps.getProperty(DB_SID);
        
        String gwyuid = rootProps.getProperty(GWYUID);
        
        // GWYUID holds "user/password", so the whole pair is uppercased into the URL. For example,
        // GWYUID "guest/x", host "h", port "1521" and Sid "db" give
        // "jdbc:oracle:thin:GUEST/X@h:1521:db". This URL serves only the bootstrap connection.
        userName = gwyuid.toUpperCase();
        
        connectionString = "jdbc:oracle:thin:"
                         + userName
                         + "@"
                         + hostname
                         + ":"
                         + port
                         + ":" 
                         + dbSid;

        try
        {
          InitialContext initCtx = new InitialContext(rootProps);
          
          ApplicationModuleHome amh = (ApplicationModuleHome) initCtx.lookup("oracle.apps.fnd.framework.server.OASecurityAM");
                      
          // A.  Create a jbo service connection only.
          seAM = (OASecurityAM)amh.create();
        
          seAM.getTransaction().connect(connectionString);
          
          // sysInfo[0] is the user id later passed to changeResponsibility, and sysInfo[1] is the
          // encrypted text for decodePwd. A non-numeric id throws here and is wrapped below.
          String[] sysInfo = 
            seAM.getEncApplsysPwd((String)rootProps.get(USER));
          
          appsCtxUserId = Integer.parseInt(sysInfo[0]);
          
          // B.  We can now get the applsys password.
          password =
            decodePwd((String)rootProps.get(USER),
                      (String)rootProps.get(PASSWORD),
                      sysInfo[1]);
          
          // 110 is only the initial capacity. The buffer grows for longer URLs.
          StringBuffer buffer = new StringBuffer(110);

          buffer.append("jdbc:oracle:thin:");
          buffer.append(rootProps.getProperty(FNDNAM));
          buffer.append("/");
          buffer.append(password);
          buffer.append("@");
          buffer.append(rootProps.getProperty(DB_HOST_NAME));
          buffer.append(":");
          buffer.append(rootProps.getProperty(DB_PORT));
          buffer.append(":");
          buffer.append(rootProps.getProperty(DB_SID));
          connectionString = buffer.toString();
        }
        catch (Exception e)
        {
          // Any failure in the bootstrap, including the login failure from decodePwd, reaches the
          // caller as an OAException wrapper.
          throw OAException.wrapperException(e);
        }
        finally
        {
          // The bootstrap AM is removed on success and on failure. An error while removing it is
          // dropped, so it cannot replace the original exception or a good result.
          if (seAM != null)
          {
            try
            {
              seAM.remove();
            }
            catch (Exception e){} // ignore
          }
        }
    }
    else if (is8i)
    {
      // The 8i path hands the gateway credentials to the naming context instead of the URL. Both
      // halves are uppercased before the split. Without a "/", indexOf gives -1 and substring(0,
      // -1) throws.
      String gwyuid = rootProps.getProperty(GWYUID);
      
      gwyuid = gwyuid.toUpperCase();
      
      String gwyUserName =
        gwyuid.substring(0, gwyuid.indexOf("/"));

      String gwyPassword =
        gwyuid.substring(gwyuid.indexOf("/") + 1);

      rootProps.put("java.naming.security.principal", 
                    gwyUserName);

      rootProps.put("java.naming.security.credentials", 
                    gwyPassword);

      // The kprb URL carries no user, host or port.
      connectionString = "jdbc:oracle:kprb:"; 
    }
    else if (isVb)
    {
      connectionString = "";
    }
    
    OAApplicationModule am;
    try
    {
      InitialContext initCtx = new InitialContext(rootProps);
      
      // A null name falls back to the default framework application module.
      ApplicationModuleHome amh =
        (ApplicationModuleHome)initCtx.lookup(fqAmName == null ? 
                      "oracle.apps.fnd.framework.server.OAApplicationModule" : 
                      fqAmName);

      am = (OAApplicationModule)amh.create();
      
      // Order matters here. An in-database LOCAL run connects through kprb even when an
      // AppsContext was supplied. The AppsContext path applies only otherwise.
      if ( (isLocal && kprbVersionStr != null) || usesAppsContext )
      {
        if (isLocal && kprbVersionStr != null)
        {
          am.getTransaction().connect("jdbc:oracle:kprb:");
        }
        else if (usesAppsContext) 
        {
          // We want the database transaction object created
          // with this AppsContext.
          Properties transactionProps = new Properties();
          // Only the context is passed. The transaction takes its connection from it, so the URL
          // argument is empty.
          transactionProps.put("APPS_CONTEXT", rootProps.get(APPS_CONTEXT));    
                
          am.getTransaction().connect( "", 
                                       transactionProps );
        }
      }
      else
      {
        // We connect after creation with the correct connection string
        am.getOADBTransaction().connect(connectionString);
      }

      // Only the thin path set appsCtxUserId. RESP_ID and APP_ID come from the caller's
      // parameters, not from props, and a missing value stays -1.
      if (isLocalThin && !usesAppsContext)
      {
        int l_respId = -1;
        int l_appId  = -1;
        
        // The values must be Strings holding integers. A wrong type or a non-numeric value throws,
        // and the exception is wrapped as OAException.
        String l_respIdStr = (String)parameters.get(RESP_ID);
        if (l_respIdStr != null)
          l_respId = Integer.parseInt(l_respIdStr);
        
        String l_appIdStr  = (String)parameters.get(APP_ID);
        if (l_appIdStr != null)
          l_appId = Integer.parseInt(l_appIdStr);

        am.changeResponsibility(appsCtxUserId, l_respId, l_appId);

        // Set the database environment on the context after changing
        // responsibility.
        OADBTransactionImpl dbTxn = 
                         (OADBTransactionImpl)am.getOADBTransaction();
        
        dbTxn.getAppsContext().setDBEnv(dbTxn.getJdbcConnection());
      }
    }
    catch (Exception e)
    {
      throw OAException.wrapperException(e); 
    }

    //
    // Apply the requested locking mode, if any, before returning.
    //
    Integer lockingMode = (Integer) props.get(LOCKING_MODE);
   
    // The cast just above runs outside the try, so a non-Integer LOCKING_MODE throws
    // ClassCastException unwrapped.
    if ( (lockingMode != null) && (am != null) )
    {
      am.getTransaction().setLockingMode( lockingMode.intValue() );
    }
    
    return am;
  }

  /**
   * Call this factory method to create the default framework application
   * module.  To set arguments to OAApplicationModule, please refer to 
   * OAApplicationModuleFactory.
   * @return oracle.apps.fnd.framework.OAApplicationModule fully 
   * initialized OAApplicationModule object
   * @see oracle.apps.fnd.framework.OAApplicationModuleFactory
   * @param  parameters
   */
  public static OAApplicationModule createRootOAApplicationModule(Properties  parameters)
  {
    // Same result as passing a null name to the internal method.
    OAApplicationModule am = 
      (OAApplicationModule) createRootOAApplicationModuleInternal(parameters, 
                            "oracle.apps.fnd.framework.server.OAApplicationModule");
    return am;
  }
  
  /**
   * Call this utility method to obtain an OAApplicationModule instance
   * for the given application module name.
   * @param  amName Name of the application module.
   * @see    oracle.apps.fnd.framework.OAApplicationModule
   * @return OAApplicationModule fully initialized object
   */
  public static OAApplicationModule createRootOAApplicationModule(String amName)
  {
    // With no properties the platform is LOCAL and no connection keys are supplied. Only the
    // in-database kprb connection gets what it needs.
    OAApplicationModule am =
      createRootOAApplicationModuleInternal(null, amName);       
    
    return am;  
  }
  
  /**
   * Call this factory method to create the root application module
   * with a pre-authenticated context.
   * @param appsContext pre-authenticated AppsContext.
   * @param am the fully qualified application module name
   * @return OAApplicationModule object using the given context
   */
  public static OAApplicationModule createRootOAApplicationModule( AppsContext appsContext,
                                                                  String      am )
  {
    Properties params = new Properties();
    params.put(APPS_CONTEXT, appsContext);
  
    // Because APPS_CONTEXT is present, the platform is forced to LOCAL and the connection comes
    // from the context. Mode 2 is applied after creation.
    params.put( LOCKING_MODE, 
                new Integer(2) ); 
 
    return createRootOAApplicationModuleInternal(params, am);
  }

  /**
   * Utility method to obtain application module configuration parameters for
   * the framework.  <br>
   * @param  rootProps a pre-populated properties object.  If supplied, extra
   * configuration parameters will be added to this.
   * @param  isWebUi a flag indicating if this properties is used at runtime
   * with the web UI.
   */
  public static Properties getApplicationPoolProperties(Properties rootProps, 
                                                        boolean isWebUi)
  {
    // Null gives a fresh object. Otherwise the caller's object is modified and returned.
    if (rootProps == null)
      rootProps = new Properties();

    // 1.  This will cause the application module pool to be picked up.
    rootProps.put("PoolClassName", 
                  OAApplicationPoolImpl.class.getName());

    rootProps.put("jbo.ampool.connectionstrategyclass", 
                  OAConnectionStrategy.class.getName());

    rootProps.put("jbo.ampool.sessioncookiefactoryclass", 
                  isWebUi ? "oracle.apps.fnd.framework.webui.OAHttpSessionCookieFactory" : 
                            "oracle.apps.fnd.framework.OASessionCookieFactory");

    // getCommonProperties puts the same "false", so calling either first gives the same result.
    rootProps.put("jbo.ampool.resetnontransactionalstate", 
                  "false"); 

    Properties returnProps = getPassivationProperties(rootProps);                              
    
    return returnProps;
  }

  /**
   * Adds framework BC settings and then connection pool settings to rootProps, or to a new object
   * when it is null. Returns the same object.
   */
  public static Properties getCommonProperties(Properties rootProps)
  {
    // Sets a JVM-wide system property once. A value already present is kept.
    if (System.getProperty("MetaObjectContext") == null)
      System.getProperties().put("MetaObjectContext", 
                                 "oracle.adf.mds.jbo.JBODefManager");

    if (rootProps == null)
      rootProps = new Properties();
    
    // 1.  This moves us from a stateful world to a stateless world 
    rootProps.put("jbo.use.pers.coll", 
                  "false");
    
    rootProps.put("jbo.server.useNullDbTransaction",
                  "true");                  
    
    // 2.  Since data is released automatically, we can turn this off
    rootProps.put("jbo.ampool.resetnontransactionalstate", 
                  "false");      
 
    // 3.  Load components eagerly
    rootProps.put("jbo.load.components.lazily", 
                  "false");

    // 4.  Transaction disconnect level
    rootProps.put("jbo.txn.disconnect_level",
                  String.valueOf(1));

    // 5. DBMS product specific SQL querying logic.
    rootProps.put("jbo.SQLBuilder", 
                  "oracle.apps.fnd.framework.server.OAOracleSQLBuilderImpl");

    return getConnectionPoolProperties(rootProps);
  }

  /**
   * Utility method to obtain connection pool properties.
   * @param rootProps a populated properties object.
   */
  public static Properties getConnectionPoolProperties(Properties rootProps)
  {
    // Adding to the list business object and db connectivity properties
    if (rootProps == null)
      rootProps = new Properties();

    // These three keys overwrite whatever the caller set.
    rootProps.put("jbo.ConnectionPoolManager", 
                  "oracle.apps.fnd.framework.server.OAConnectionPoolManagerImpl");
    
    rootProps.put("jbo.maxpoolsize",
                  "5");

    rootProps.put("jbo.poolrequesttimeout",
                  "5000");
    
    return rootProps;
  }

  /**
   * Adds failover and passivation settings to srcProps, or to a new object when it is null.
   * Returns the same object.
   */
  private static final Properties getPassivationProperties(Properties srcProps)
  {
    Properties dstProps = (srcProps != null) ? srcProps : new Properties();

    // 1.  Fail over only at passivation level 2.
    boolean doFailover = ((OAPassivationUtils.getPassivationLevel() 
                                  == 2) ? 
                                   true : false); 

    // The passivation level is read on each call, so the value reflects the level when the
    // properties are built.
    dstProps.put("jbo.dofailover", doFailover ? "true" : "false");
        
    // 2.  Determine the passivation store.
    dstProps.put("jbo.passivationstore", 
                 OAPassivationUtils.getPassivationStore());
                 
    // 3.  The control table name.
    dstProps.put("jbo.control_table_name",
                 "FND_PCOLL_CONTROL");

    dstProps.put("jbo.txn_table_name",
                 "FND_PS_TXN");   

    dstProps.put("jbo.txn_seq_name",
                 "FND_PS_TXN_S");   
          
    // 4.  Undo snapshot store.
    dstProps.put("jbo.snapshotstore.undo", 
                 "persistent");
    
    // 5.  Write session cookie to client.
    dstProps.put("jbo.ampool.writecookietoclient", "true");

    return dstProps;
  }
  
  /**
   * Both names are uppercased before being joined as "USER/PASSWORD" and passed to decrypt, so
   * password case does not matter. A null user name or password throws NullPointerException.
   */
  private static final String decodePwd( String userName, 
                                         String password, 
                                         String encryptedText )
  {
      AolSecurity dbcSecurity = new AolSecurity();
    
      String aName = userName.toUpperCase();
      String aPw = password.toUpperCase();
        
      String sessionPw = aName + "/" + aPw;

      String applsysPw =
        dbcSecurity.decrypt(sessionPw, encryptedText);
        
      // A null result from decrypt is reported as the FND login failure message.
      if (applsysPw == null)
      {
        throw new OAException("FND", 
                              "SECURITY_APPL_LOGIN_FAILED");
      }
    
      return applsysPw;
  }  

  /**
   * Utility method to obtain the canonical java class name for the logical name passed to this
   * It will first try to get the value from the ServiceUtils cache and if not found will get
   * it from the irep.
   * @param conn DB connection object
   * @param beanName logical bean name
   * @return javaBeanName canonical java bean name
   */
  public static String getDefNameForService(Connection conn, String beanName)
  {
    //Add prefix
    String prefix = "SERVICEBEAN";

    //prefix the logical namespace to this string
    String logicalBeanName = prefix + ":" + beanName;
    // The repository query through conn runs only on a cache miss. Its result, null included, is
    // returned as is.
    String implementationBeanName = ServiceUtils.getImplementationNameFromCache(logicalBeanName);
    if(implementationBeanName==null)
      implementationBeanName = ServiceUtils.getImplementationNameFromIRepByQName(conn,logicalBeanName);
    return implementationBeanName;
  } 
}
