/*
 * Wraps a Context made by a factory that is built once when the class loads, and loads workflow
 * properties from a classpath resource. Each constructor checks that the factory exists, makes the
 * Context from the factory, then loads the properties; the Context getters pass straight through
 * and give null when no Context is set. The properties object is static, so every instance reads
 * and reloads the same shared set, and lookup uses it to map a property name to a factory class to
 * instantiate.
 */
package oracle.apps.fnd.wf.common;

import java.sql.Connection;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;

public class WorkflowContext {
  
    public final static String RCS_ID =  
    "$Header: WorkflowContext.java 120.2 2010/04/22 01:56:08 sstomar ship $";

    public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.wf.common");
  
    public static final String PROPERTIES_RESOURCE = "WorkflowContextProperties.properties";
   
    /**
     * If makeContextFactory returns null, every constructor throws ContextFactoryException from
     * then on.
     */
    private static ContextFactoryInterface mContextFactory;
    /**
     * Shared by all instances and never cleared: each load adds to it and overwrites keys that
     * already exist.
     */
    private static Properties workflowProperties = new Properties();
    private Context mContext;

    static {
        mContextFactory = ContextFactoryUtils.makeContextFactory();
    }

    /**
     * loadProperties runs only after mContext is set, so a load failure can be logged through that
     * Context's Log.
     */
    public WorkflowContext() throws ContextFactoryException {
    if (mContextFactory == null) {
      throw new ContextFactoryException("The ContextFactory was not loaded properly");
    }
    mContext = mContextFactory.makeContext();
    loadProperties();
  }
    
    public WorkflowContext(Connection conn) throws ContextFactoryException {
    // A null connection is rejected even before the factory check.
    if (conn == null) {
      throw new ContextFactoryException("The specified Connection is null");
    }
    if (mContextFactory == null) {
      throw new ContextFactoryException("The ContextFactory was not loaded properly");
    }
    mContext = mContextFactory.makeContext(conn);
    loadProperties();
    }
    
    public WorkflowContext(Context context) throws ContextFactoryException {
      if (mContextFactory == null) {
        throw new ContextFactoryException("The ContextFactory was not loaded properly");
      }
      mContext = mContextFactory.makeContext(context);
      loadProperties();
    }

    public Context getContext() {
      return mContext;
    }   
   
    public String getDatabaseId() {
      // Each getter below guards a null mContext the same way and returns null (or does nothing)
      // instead of throwing.
      if(mContext == null) {
        return null;
      }   
      return mContext.getDatabaseId();
    }   
   
    public EnvironmentStore getEnvStore() {
      if(mContext == null) {
        return null;
      }
      return mContext.getEnvStore();
    }
    
    public ErrorStack getErrorStack() {
      if(mContext == null) {
        return null;
      }
      return mContext.getErrorStack();
    }
  
    public Connection getJDBCConnection() {
      if(mContext == null) {
        return null;
      }
      return mContext.getJDBCConnection();
    }

    public Log getLog() {
      if(mContext == null) {
        return null;
      }     
      return mContext.getLog();
    }

    public ResourceStore getResourceStore() {
      if(mContext == null) {
        return null;
      }
      return mContext.getResourceStore();
    }   
    
    public String getSessionId() {
      if(mContext == null) {
        return null;
      }   
      return mContext.getSessionId();
    }   
     
    public void releaseJDBCConnection() {
      if (mContext == null) {
        return;
      }
      mContext.releaseJDBCConnection();
    }   
    
    public void loadProperties() {
      // A missing resource gives a null stream, which makes load throw; the exception is caught
      // and logged only when a Log exists, and earlier loaded properties stay in place.
      try{
          workflowProperties.load(WorkflowContext.class.getResourceAsStream("WorkflowContextProperties.properties"));
      } catch(Exception e) {
        if(getLog() != null)
          getLog().write("Could not load WorkflowContextProperties.properties.", Log.EXCEPTION);
      }
    }   
    
    public String getProperty(String key) {
      // Returns null for a key that no loaded properties file defines.
      return workflowProperties.getProperty(key);
    } 
    
    // Instantiates the factory class named by the given property and returns the object it makes.
    public Object lookup(String propertyName) {
        // The property value must be the full name of a class with a public no-arg constructor
        // that implements FactoryInterface; a missing key, unknown class or failed cast all end in
        // the catch and return null.
        try{
           FactoryInterface factoryInstance = (FactoryInterface)(Class.forName(getProperty(propertyName)).newInstance());
           return factoryInstance.makeObject();
        } catch(Exception e) {
           return null;
        } 
    }

    /**
     * Requires mContext to be an AppsContext; unlike the getters, there is no null check here.
     */
    public void tagDBSession(String moduleType, String moduleAction){
      ((AppsContext)mContext).tagDBSession( moduleType,moduleAction);
    }
     
    @Override
    public String toString() {
      if(mContext == null) {
        return null;
      }
      return mContext.toString();
    }
}
