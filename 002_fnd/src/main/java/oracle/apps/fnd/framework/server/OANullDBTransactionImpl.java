package oracle.apps.fnd.framework.server;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.FunctionManager;
import oracle.apps.fnd.common.FunctionObj;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.common.OASecurityAM;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.Session;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.OAJboNullDBTransactionImpl;

/**
 * An OADBTransaction with no database behind it. Apart from the connect methods, every method here
 * throws the OAException from noDatabaseConnection. None returns a default, stores a value or
 * silently does nothing. Callers can hold an OADBTransaction without a null check, but the failure
 * comes at the first call that needs the database.
 */
public class OANullDBTransactionImpl extends OAJboNullDBTransactionImpl implements OADBTransaction
{
  public static final String RCS_ID="$Header: OANullDBTransactionImpl.java 120.7.12020000.4 2014/08/27 10:01:42 jdoe ship $";
  /**
   * recordClassVersion runs during static initialization of the class, and this field holds its
   * result.
   */
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server" );


  /**
   * changeResponsibility method 1.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void changeResponsibility(int id, int applicationId) 
  {
    throw noDatabaseConnection();
  }

  /**
   * changeResponsibility method 2.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void changeResponsibility(
    String applicationShortName, 
    String responsibilityKey)
  {
    throw noDatabaseConnection();
  }

  /**
   * changeResponsibility method 3.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void changeResponsibility(
    int id, 
    int applicationId, 
    int securityId)
  {
    throw noDatabaseConnection();
  }

  /**
   * getSessionId method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getSessionId() 
  {
    throw noDatabaseConnection();
  }

  /**
   * Builds the connect string by inserting userName and password in front of
   * the '@' of baseConnectString, then connects with it.
   */
  public void connect(String baseConnectString, String userName, String password) 
  {
    // baseConnectString must contain an '@'. Without one, indexOf gives -1 and substring(0, -1)
    // throws StringIndexOutOfBoundsException, and a null string throws NullPointerException. Only
    // the first '@' is used. Example: base "thin:@db" with user "u" and password "p" gives
    // "thin:u/p@db". The credentials go just before the '@', and the '@' starts the tail that is
    // kept.
    int split = baseConnectString.indexOf("@");
    String connectString = 
      baseConnectString.substring(0,split) + userName + "/" + password + baseConnectString.substring(split, baseConnectString.length());
    // Goes through connect(String), which passes null metadata. The non-empty path of
    // connect(String, Properties) therefore applies and adds the root application module.
    connect(connectString);
  }

  /**
   * Connects with an empty connect string, passing the apps context
   * as connection metadata.
   */
  public void connect(AppsContext ctx)
  {
    Properties props = new Properties();
    // Properties rejects null values, so a null ctx throws NullPointerException here.
    props.put("APPS_CONTEXT", ctx);
    // The empty string goes straight to the superclass, so no APPLICATION_MODULE entry or session
    // ids are added. The context is the only metadata passed.
    super.connect("", props);
  }


  /**
   * Same as connect(connectString, null). A new Properties is created unless the string is empty.
   */
  public void connect(String connectString) 
  {
    connect(connectString, null);
  }
  
  
  public void connect(String connectString, Properties metaData)
  {
    // Passes the root application module and, when all are present, the
    // app id, responsibility id and user of its session on to the superclass.

    ApplicationModuleImpl rootAm = getTxnApplicationModuleImpl();

    // The empty string passes the caller's metadata to the superclass untouched, with no
    // APPLICATION_MODULE entry and no session ids. A null connectString is not equal to "" and
    // takes the full path below.
    if("".equals(connectString) == true)
    {
      // An empty connect string is handed straight to the superclass.
      super.connect(connectString, metaData);
      return;
    }
    
    
    
    // When a Properties object is passed in, newMetaData is that same object. So the
    // APPLICATION_MODULE, APP_ID, RESP_ID and USER entries put below stay in the caller's object
    // after this returns. A fresh Properties is made only when metaData is null.
    Properties newMetaData = metaData;
    if(newMetaData == null)
    {
      newMetaData = new Properties();
    }
    
    // Properties is a Hashtable and rejects null values. A null root application module makes this
    // put throw NullPointerException, so every non-empty connect needs a root application module.
    newMetaData.put("APPLICATION_MODULE", rootAm);
    // For an OASecurityAM root, only APPLICATION_MODULE is added and the session environment is
    // not read.
    if(!(rootAm instanceof OASecurityAM)) 
    {
      // get ApplicationSession from ApplicationModule
      Session appSession = rootAm.getSession();
      // get hashtable from application session
      Hashtable properties = appSession.getEnvironment();
      // Gets ApplicationId Property
      String appId = (String)properties.get("APP_ID");
      // Gets ResponsibilityId Property
      String respId = (String)properties.get("RESP_ID");
      // Gets UserId Property
      String userId = (String)properties.get("USER");
        
      // The three ids are copied only as a set. If any one is missing, none is copied, and any
      // APP_ID, RESP_ID or USER already in the caller's metadata stays as it was.
      if( (appId != null) && (respId != null) && (userId != null) )
      {
        newMetaData.put("APP_ID", appId);
        newMetaData.put("RESP_ID", respId);
        newMetaData.put("USER", userId);
      }
          
    }          
    
    
    super.connect(connectString, newMetaData);

  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public boolean containsObject(String key)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public OAViewDef createViewDef()
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public ViewObject createViewObject(OAViewDef vdef)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Object findObject(String key)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void registerObject(String name, Object object)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void putValue(String name, String value)
  {
    // Like every putValue overload, this stores nothing, so getValue, getValueNames and
    // removeValue all throw as well.
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void putValue(String name, Number value)
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void putValue(String name, oracle.jbo.domain.Number value)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void putValue(String name, Date value)
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void putValue(String name, oracle.jbo.domain.Date value)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Object getValue(String key)
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void removeValue(String key)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Enumeration getValueNames()
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Enumeration getTransientValueNames()
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void clearWorkflowInfo()
  {
    throw noDatabaseConnection();
  }
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void clearValues()
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void putProperty(String key, Object value)
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Object getProperty(String key)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Throws a FND_NO_DATABASE_CONNECTION exception if this method is
   * called on a NullDBTransaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void clearProperties()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getCurrentDBDate method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public oracle.jbo.domain.Date getCurrentDBDate()
  {
    // There is no fallback to the JVM clock; both date getters throw.
    throw noDatabaseConnection();
  }

  /**
   * Return the current date in the user's preferred timezone.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public oracle.jbo.domain.Date getCurrentUserDate()
  {
    throw noDatabaseConnection();
  }

  /**
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public OAEntityExpert getExpert(EntityDefImpl entityDef)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public OAEntityExpert getExpert(OAEntityDefImpl entityDef)
  {
    throw noDatabaseConnection();
  }

  /**
   * Method throws if called on NullDBTransaction. 
   * This method is supported for convenience so you don't have to check for a DB connection 
   * before attempting to get the org_id.
   */
  public int getOrgId()
  {
    throw noDatabaseConnection();
  }

  /**
   * Method throws if called on NullDBTransaction. 
   * This method is supported for convenience so you don't have to check for a DB connection 
   * before attempting to get the org_id.
   */
  public void setOrgId(int orgId)
  {
    // The setter throws too, so no org id is kept for getOrgId.
    throw noDatabaseConnection();
  }

  /**
   * getProfile method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getProfile(String profileOptionName)
  {
    throw noDatabaseConnection();
  }

  /**
   * getSequenceValue method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public oracle.jbo.domain.Number getSequenceValue(String sequenceName)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getSpecificProfile method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getSpecificProfile(String name, String userId, String respId, String appsId)
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getUserId method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getUserId()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getEmployeeId method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getEmployeeId()
  {
    throw noDatabaseConnection();
  } 

  /**
   * getEmployeeIdAsLong method. 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public long getEmployeeIdAsLong()
  {
    throw noDatabaseConnection();
  } 

  /**
   * getLoginId method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getLoginId()
  {
    throw noDatabaseConnection();
  } 

  /**
   * getResponsibilityId method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getResponsibilityId()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getResponsibilityApplicationId method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getResponsibilityApplicationId()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getBusinessGroupId method. 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getBusinessGroupId()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getSecurityGroupId method. 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getSecurityGroupId()
  {
    throw noDatabaseConnection();
  } 

  /**
   * getSecurityProfileId method. 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getSecurityProfileId()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getConcurrentLoginId method. 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getConcurrentLoginId()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getConcurrentProgramId method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getConcurrentProgramId()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getConcurrentRequestId method. 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getConcurrentRequestId()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getCurrentLanguage method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getCurrentLanguage()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getApplicationShortName method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getApplicationShortName()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getApplicationName method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getApplicationName()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getResponsibilityName method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getResponsibilityName()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getUserName method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getUserName()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * isGuestUser method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public boolean isGuestUser()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getBaseLanguage method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getBaseLanguage()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getLog method. 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Log getLog()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * setCookie method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void setCookie(String cookie)
  {
    // Setting a cookie throws, so nothing is kept for checkCookie to test.
    throw noDatabaseConnection();
  }
    
  /**
   * checkCookie method 1.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String checkCookie(boolean killCookieIfTrue)
  {
    throw noDatabaseConnection();
  }
    
  /**
   * setDiagnostic method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void setDiagnostic(int diagnostic)
  {
    throw noDatabaseConnection();
  }

  /**
   * getDiagnostic method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getDiagnostic()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getClientIANAEncoding method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getClientIANAEncoding(String oracleEncoding)
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * getClientIANAEncoding method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getClientIANAEncoding()
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * noDatabaseConnection convenience method to build FND_NO_DATABASE_CONNECTION exception.
   */
  protected OAException noDatabaseConnection()
  {
    // Returns the exception instead of throwing it. Each method can then write "throw
    // noDatabaseConnection()" and compile whatever its return type, with no dummy return value. A
    // new OAException is built on every call. Because this is protected, a subclass can override
    // it to change the exception that all these methods throw.
    return new OAException("FND", "FND_NO_DATABASE_CONNECTION");
  }
  
  /**
   * writeAppsLog method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writeAppsLog(Object loggingObject, String message, int logLevel)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * writeAppsLog method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writeAppsLog(String className, String message, int logLevel)
  {
    throw noDatabaseConnection();  
  }
  
  /**
   * writeAppsLog method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writeAppsLog(String message, int logLevel)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Returns true if apps logging mode is on. 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public boolean loggingEnabled()
  {
    // Throws rather than returning false, so using this as a guard before a log write does not
    // avoid the exception.
    throw noDatabaseConnection();
  }
  
  /**
   * getHeavyRespTree method 1.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public FunctionObj getHeavyRespTree()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getHeavyRespTree method 2.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public FunctionObj getHeavyRespTree(int respId, int appId)
  {
    throw noDatabaseConnection();
  }

  /**
   * getFunctionObj method 1.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public FunctionObj getFunctionObj(int functionId)  // accessor
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getFunctionObj method 2.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public FunctionObj getFunctionObj(String functionName)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getFunctionManager method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public FunctionManager getFunctionManager()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getFunctionSecurity method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public FunctionSecurity getFunctionSecurity()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getFunctionId method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public int getFunctionId()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * getJdbcConnection method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Connection getJdbcConnection()
  {
    // Throws rather than returning null, so code that would pass the Connection on fails here and
    // not at its later use.
    throw noDatabaseConnection();
  }
  
  //-----------------------------------------------------------------
  
  /**
   * putDialogMessage method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void putDialogMessage(OAException e)
  {
    // No dialog messages are kept. putDialogMessage throws, and so do getDialogMessages and
    // removeDialogMessages.
    throw noDatabaseConnection();
  }
  
  /**
   * getDialogMessages method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Vector getDialogMessages() 
  {
    throw noDatabaseConnection();
  }
  
  /**
   * removeDialogMessages method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void removeDialogMessages()
  {
    throw noDatabaseConnection();
  }
    
  /**
   * Sets the level of detail that is written to the log when this transaction
   * executes SQL.
   * 
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void setSqlTraceLevel(int tracelevel)
  {
    throw noDatabaseConnection();
  }

  /**
   * Returns the Oracle process ID of the database session of this transaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getSPID()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Returns the client process ID of the database session of this transaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getPID()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Returns the Oracle session ID of the database session of this transaction.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public String getSID()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Returns the time that the JDBC connection to the database was logged on
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public Timestamp getLogonTime()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * startTimedProcedure method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void startTimedProcedure(Object loggingObject, String stmtName)
  {
    throw noDatabaseConnection();
  }

  /**
   * endTimedProcedure method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void endTimedProcedure(Object loggingObject, String stmtName)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * startTimedProcedure method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void startTimedProcedure(String className, String stmtName)
  {
    throw noDatabaseConnection();
  }
    
  /**
   * endTimedProcedure method.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void endTimedProcedure(String className, String stmtName) 
  {
    throw noDatabaseConnection();
  }
  
  /**
   * isLoggingEnabled method 1.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public boolean isLoggingEnabled()
  {
    // Both isLoggingEnabled overloads throw, so the logging check itself fails here.
    throw noDatabaseConnection();
  }
  
  /**
   * isLoggingEnabled method 2.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public boolean isLoggingEnabled(int level)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * writeDiagnostics method 1.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writeDiagnostics(Object loggingObject, String message, int level)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * writeDiagnostics method 2.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writeDiagnostics(String className, String message, int level)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * writeDiagnostics method 3.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writeDiagnostics(String message, Exception e, int level)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * writeDiagnostics method 4.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writeDiagnostics(String className, Message message, int level , String moduleName) 
  {
    throw noDatabaseConnection();
  } 
  
  /**
   * writePerformanceData method 1.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writePerformanceData(
    Object object,
    String perfKey,
    double duration)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * writePerformanceData method 2.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public void writePerformanceData(
     String className,
     String perfKey,
     double duration)
  {
     throw noDatabaseConnection();
  }

  /**
   * Returns the OANLS services object which includes facilities such as the message dictionary,
   * and debug logger.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public OANLSServices getOANLSServices()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Returns true if access to developer specific tools is enabled.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public boolean isDeveloperMode()
  {
    throw noDatabaseConnection();
  }
  
  /**
   * Returns true if diagnostic page is enabled.
   * Note: This should not be called on NullDBTransaction, but this is provided
   * as a convenience so you don't have to test if a DB connection exists.
   */
  public boolean isDiagnosticMode()
  {
    throw noDatabaseConnection();
  }
  
 /**
  * Returns true if simulated back button usage should be enabled for testing pages in a
  * stateful mode.
  * Note: This should not be called on NullDBTransaction, but this is provided
  * as a convenience so you don't have to test if a DB connection exists.
  */
 public boolean isBackButtonTestMode()
 {
    throw noDatabaseConnection();
 }

 /**
  * Returns true if simulated application passivation should occur prior to invoking framework
  * operations.
  * 
  * Note: This should not be called on NullDBTransaction, but this is provided
  * as a convenience so you don't have to test if a DB connection exists.
  */
 public boolean isPassivationTestMode()
 {
    throw noDatabaseConnection();
 }
 
 /**
  * Returns true if simulating connection failures for fault-tolerant reconnecting testing 
  * Note: This should not be called on NullDBTransaction, but this is provided
  * as a convenience so you don't have to test if a DB connection exists.
  */
 public boolean isConnectionTestMode()
 {
    throw noDatabaseConnection();
 }

 /**
  * Returns the compatibility mode of the current instance.
  * Throws if invoked on a NullDBTransaction object.
  */
 public String getCompatibilityMode()
 {
    throw noDatabaseConnection();
 }
 
 /**
  * Sets the manually set transient batchProcessingMode value into the transaction.
  * Throws if invoked on a NullDBTransaction object.
  * @see #isBatchProcessingMode
  */
 public void setBatchProcessingMode(boolean newValue)
 {
   // The setter throws as well, so no transient batch mode value is kept for isBatchProcessingMode
   // to read.
   throw noDatabaseConnection();
 }

  /**
   * Returns true if this transaction is operating in batch mode.
   * Throws if invoked on a NullDBTransaction object.
   * @see #setBatchProcessingMode
   */
  public boolean isBatchProcessingMode()
  {
    throw noDatabaseConnection();
  }

  /**
   * Encrypts the plainText passed in using the key stored in the local DBTransaction
   * Throws if invoked on a NullDBTransaction object.
   *
   */
  public String encrypt(String plainText)
  {
    // The encrypt and decrypt overloads throw even when keyData is supplied. No key passed in
    // makes them work without a connection, and the input is never returned unchanged.
    throw noDatabaseConnection();
  }

  /**
   * Encrypts the plainText passed in using the keyData provided
   * Throws if invoked on a NullDBTransaction object.
   *
   */
  public String encrypt(String keyData , String plainText)
  {
    throw noDatabaseConnection();
  }

  /**
   * Decrypts the cipherText passed in using the key stored in the local DBTransaction
   * Throws if invoked on a NullDBTransaction object.
   *
   */
  public String decrypt(String cipherText)
  {
    throw noDatabaseConnection();
  }

  /**
   * Decrypts the cipherText passed in using the keyData provided
   * Throws if invoked on a NullDBTransaction object.
   *
   */
  public String decrypt(String keyData , String cipherText)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * The transient value methods keep nothing. putTransientValue throws before storing, so a later
   * getTransientValue throws too instead of returning the value.
   */
  public void removeTransientValue(String key)
  {
    throw noDatabaseConnection();
  }

  public Object getTransientValue(String key)
  {
    throw noDatabaseConnection();
  }

  public void putTransientValue(String key, Object value)
  {
    throw noDatabaseConnection();
  }
  
  /**
   * The multi-org getters and setters all throw; no org id or access mode is ever recorded or
   * returned.
   */
  public long getMultiOrgCurrentOrgId()
  {
    throw noDatabaseConnection();
  }
  
  public String getMultiOrgAccessMode()
  {
    throw noDatabaseConnection();
  }
 
  public void setMultiOrgPolicyContext(String contextType,long contextValue)
  {
    throw noDatabaseConnection();
  }
  
  public void setMultiOrgAccess(String accessMode, String singleOrgId, String orgList)
  {
    throw noDatabaseConnection();
  }

  /**
   * Message dictionary access through the transaction.
   * Throws if invoked on a NullDBTransaction object.
   */
  public String getMessage(String appShortName, String msgName, MessageToken[] tokens)
  {
    // Message lookup throws too. The exception from noDatabaseConnection names its own message by
    // application short name and message name.
    throw noDatabaseConnection();
  }

  /**
   * The security data context can be neither set nor read.
   */
  public DataContext getSecurityDataContext()
  {
    throw noDatabaseConnection();
  }

  public void setSecurityDataContext(DataContext dataContext)
  {
    throw noDatabaseConnection();
  }

  /**
   * Throws rather than returning false, so the caller sees a missing connection as an exception
   * and not as a denied function.
   */
  public boolean testFunction(String functionName)
  {
    throw noDatabaseConnection();
  }

  /**
   * Getting and setting the PL/SQL state byte both throw; no state is held here.
   */
  public byte getPlsqlState()
  {
    throw noDatabaseConnection();
  }

  public void setPlsqlState(byte plsqlState)
  {
    throw noDatabaseConnection();
  }

  /**
   * Both this overload and getApplicationName(int) throw, like getApplicationName().
   */
  public String getApplicationName(String appsShortName)
  {
    throw noDatabaseConnection();
  }

  public String getApplicationName(int appsId)
  {
    throw noDatabaseConnection();
  }

}
