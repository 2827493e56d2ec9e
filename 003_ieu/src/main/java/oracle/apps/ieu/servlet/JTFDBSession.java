/*
 * Wraps a WebAppsContext built from the DBC file named by the JTFDBCFILE system property and hands
 * out and takes back JDBC connections tied to that context's session id. The order is startSession
 * first, then getConnection and releaseConnection in pairs, then endSession. Before startSession
 * the context field is null, so the connection methods throw a NullPointerException.
 */
package oracle.apps.ieu.servlet;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.ieu.util.Trace;

/**
* Private handler that encapsulates JDBC connection provided with an HttpSession 
*
* 
**/
public class JTFDBSession{
	
    public static final String RCS_ID = "$Header: JTFDBSession.java 120.1 2006/01/25 16:07:49 skurdeka ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.servlet");
     
    private WebAppsContext m_appCtx = null;

    public JTFDBSession() {
    }

    /** 
    * Start a session using the JTF API
    * and open a database connection
    **/
    public void startSession(){
    	// create a trace object only when needed
		Trace trace = ServletUtilWrapper.getTrace();
		// Failures while building the context are only traced, not thrown; m_appCtx then keeps its
		// earlier value, null on a first call, so the caller finds out when getConnection fails.
		try {
		    startSession("IEU");
		} catch (Exception e1) {
			if (trace != null) trace.printStackTrace(e1);
		}
   }
   
   /** 
    * Retrieve the database connection for the session 
    * Connection is retrieved using the new JTF API
   **/
   public Connection getConnection() throws Exception {
      // The context is passed as its own first argument along with its session id; this needs
      // startSession to have run.
      return m_appCtx.getJDBCConnection(m_appCtx, m_appCtx.getSessionId());
   }
   
   /** Release the connection
   **/
   public void releaseConnection(Connection con) throws Exception {
      m_appCtx.releaseJDBCConnection(con, m_appCtx.getSessionId());         
   }
   
   /** 
   * End the session using the JTF API. JTF Context 
   * will free all connections associated with the session including our database connection
   **/
   public void endSession() {
   	    Trace trace = ServletUtilWrapper.getTrace();
   	    if (trace != null && trace.doTrace(Trace.LEVEL_TRACE))
      	   trace.write(Trace.LEVEL_TRACE, "JTFDBSession<endSession> ending session");
      	   
      try {
         // Catching Throwable keeps endSession from ever throwing, even when no session was
         // started and the context is null.
         m_appCtx.freeWebAppsContext();
      } catch (Throwable t) {
      	 if (trace != null)  trace.printStackTrace(t);         
      }
   }
   
   /** 
   * Start session using JTF APIs.
   * Sets the global variable <code>m_appCtx</code> that 
   * will be used subsequently to retrieve the JDBC connection.
   **/
   private void startSession(String appName) {
      
              
      Trace trace = ServletUtilWrapper.getTrace();
      
      if (trace != null && trace.doTrace(Trace.LEVEL_TRACE))
      	 trace.write(Trace.LEVEL_TRACE, "JTFDBSession<startSession> starting appsCtx");
     
     // If JTFDBCFILE is unset, null reaches the WebAppsContext constructor, and what happens then
     // is up to that class.
     String jtfDBCFilename = System.getProperty("JTFDBCFILE");
      
     m_appCtx = new WebAppsContext(jtfDBCFilename);
      
     if (trace != null && trace.doTrace(Trace.LEVEL_TRACE))
     	trace.write(Trace.LEVEL_TRACE, "JTFDBSession<startSession> started appsCtx");
     	
      
   }
}
