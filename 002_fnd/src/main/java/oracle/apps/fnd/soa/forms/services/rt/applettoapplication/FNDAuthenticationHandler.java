/*
 * Authenticates and authorizes users through WebAppsContext and FunctionSecurity. initialize must
 * run first, either from the seven-argument constructor or after the no-argument one. It checks
 * the DBC file, publishes it in the process-wide JTFDBCFILE property, stores the user,
 * responsibility, security group and function names, and opens the context and its JDBC
 * connection. authenticateUser then creates a session and returns its cookie value, and
 * authorizeUser tests the stored function. userLogout releases the context. JTFDBCFILE and
 * FND_USER are JVM-wide, so every other reader in the process sees the values set here.
 */
package oracle.apps.fnd.soa.forms.services.rt.applettoapplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.util.logging.Logger;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;

public class FNDAuthenticationHandler implements AuthenticationHandler
{
  public static final String RCS_ID = "$Header: FNDAuthenticationHandler.java 120.0 2009/08/14 18:04:36 bwilson noship $";
  private WebAppsContext wctx;
  private Connection conn;
  protected String dbcFile;
  protected String userName;
  protected String respKey;
  protected String respAppShortName;
  protected String securityGroupKey;
  protected String functionName;
  private Logger logger;

  /**
   * Leaves wctx null, so initialize must be called before authenticateUser or authorizeUser.
   */
  public FNDAuthenticationHandler()
  {
    super();
    this.logger = Logger.getLogger(FNDAuthenticationHandler.class.getName());
  }

  public FNDAuthenticationHandler(Logger logger, String dbcFile, String userName, String respKey,
                                  String respAppShortName, String securityGroupKey,
                                  String functionName) throws FileNotFoundException
  {
    this.logger = logger;
    this.initialize(dbcFile, userName, respKey, respAppShortName, securityGroupKey, functionName);
  }

  public void initialize(String dbcFile, String userName, String respKey, String respAppShortName,
                         String securityGroupKey,
                         String functionName) throws FileNotFoundException
  {
    this.setDBCFile(dbcFile);
    this.setUserContext(userName, respKey, respAppShortName, securityGroupKey, functionName);
    this.initializeAppsContext();
  }

  /**
   * Throws before changing anything, so an invalid path leaves both the field and the system
   * property as they were.
   */
  protected void setDBCFile(String dbcFile) throws FileNotFoundException
  {
    if (!validateDBCFile(dbcFile))
    {
      throw new FileNotFoundException("Error: DBC file (" + dbcFile + ") does not exist or is not readable");
    }
    this.dbcFile = dbcFile;
    // initializeAppsContext reads this property rather than the field, so the two must agree when
    // it runs.
    System.setProperty("JTFDBCFILE", dbcFile);
  }

  protected void setUserContext(String userName, String respKey, String respAppShortName,
                                String securityGroupKey,
                                String functionName)
  {
    this.userName = userName;
    this.respKey = respKey;
    this.respAppShortName = respAppShortName;
    this.securityGroupKey = securityGroupKey;
    this.functionName = functionName;
  }

  protected void initializeAppsContext()
  {
    wctx = new WebAppsContext(System.getProperty("JTFDBCFILE"));
    logger.fine("WebAppsContext: " + wctx);
    // The JDBC connection taken from the context is installed as the context's database
    // environment and stays open until userLogout frees the context.
    conn = wctx.getJDBCConnection();
    wctx.setDBEnv(conn);
    logger.fine("connection setup completed");
  }

  public String authenticateUser() throws InvalidUserException
  {
       // Sets FND_USER for the whole JVM before the session is created for the same user name.
       System.getProperties().setProperty("FND_USER",this.userName);
       wctx.createSession(this.userName,"US");
       return wctx.getSessionCookieValue();
  }

  public boolean authorizeUser()
  {
       logger.fine("In FNDAuthenticationHandler.authorizeUser()");
       logger.fine("In FNDAuthenticationHandler.authorizeUser()   Instatiating FunctionSecurity ");
       FunctionSecurity fs = new FunctionSecurity(wctx);
       logger.fine("userName = "+userName);
       logger.fine("respKey "+respKey);
       logger.fine("Res app Short Name "+respAppShortName);
       logger.fine("Security Group Key "+securityGroupKey);
       logger.fine("Function Name "+functionName);
       User user = fs.getUser(userName);
       Resp resp = fs.getResp(respKey, respAppShortName);
       SecurityGroup securityGroup = fs.getSecurityGroup(securityGroupKey);
       logger.fine("UserId:"+user.getUserID());
       logger.fine("RespId:"+resp.getRespID());
       logger.fine("SecurityGroupId:"+securityGroup.getSecurityGroupID());
              
       Function function = fs.getFunction(functionName);
       // An unknown function name yields false without calling testFunction.
       boolean isUserAuthorized=false;
       if(function!=null){
           isUserAuthorized = fs.testFunction(function,user,resp,securityGroup);
       }
       logger.fine("isUserAuthorized = "+isUserAuthorized);
       return isUserAuthorized;
  }

  public void userLogout() 
  {
    // The null check lets userLogout be called before initialize has created a context.
    if (wctx != null) {
    	wctx.freeWebAppsContext();
	}
  }

  /**
   * Returns true only if the path exists and is readable by this process.
   */
  protected boolean validateDBCFile(String file)
  {
    File f = new File(file);
    if (!f.exists())
    {
      return false;
    }

    if (!f.canRead())
    {
      return false;
    }
    return true;
  }
}
