/*
 * Runs a Clover ETL graph on an Endeca Integrator server as a concurrent program and reports the
 * outcome as the request's completion status. runProgram reads the sandbox and graph parameters,
 * looks up the sandbox name and instance id in FND_EID_SANDBOXES, reads the server URL from a
 * profile and the Clover credentials from FND_VAULT, then starts the graph over HTTP with Basic
 * authorization. The numeric run id that comes back is polled every 30 seconds until the graph is
 * no longer RUNNING. The request is then completed as normal or error, and its id is stamped into
 * FND_EID_ETL_AUDITS. The log file and the instance id are instance fields that runProgram sets
 * and the helpers read, so runProgram must assign them before any helper uses them.
 */
package oracle.apps.fnd.endeca.clover;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsProfileStore;
import oracle.apps.fnd.common.StackTrace;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.OutFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.jdbc.OracleCallableStatement;

import sun.misc.BASE64Encoder;

public class EndecaETLGraphs implements JavaConcurrentProgram {
	
	public static final String RCS_ID = "$Header: EndecaETLGraphs.java 120.0.12020000.6 2016/05/26 09:25:43 jdoe noship $";
	
	 /**
	  * Service name passed as the first key to fnd_vault.get; KEY_USERNAME and KEY_PASSWORD are
	  * the second key for the two credential lookups.
	  */
	 private static final String SERVICE_NAME = "endeca_integrator_admin";
	 private static final String KEY_USERNAME = "clover_userName";
	 private static final String KEY_PASSWORD = "clover_password";
	 private static final String PROFILE_INTEGRATOR_URL = "FND_ENDECA_INTEGRATOR_URL";
	 
	 /**
	  * Parameter names matched exactly against the concurrent request's parameter list; any other
	  * parameter names are ignored.
	  */
	 private static final String paramgraphId = "graphID";
	 private static final String paramSandbox = "sandbox";
	 private static final String paramCloverUrl = "pCloverUrl";
	 
	 /**
	  * Set as a side effect of getSandboxName and read later by updateRequestId, so the sandbox
	  * lookup must run before the audit update; it stays 0 if the lookup never assigns it.
	  */
	 int EidInstanceId =0 ;
	String cp_phase_code=null;
	String cp_status_code=null;
	 

	 
	 /**
	  * Anonymous PL/SQL block with the function result bound to position 1 as an out parameter,
	  * and service and key bound to positions 2 and 3.
	  */
	 private static final String QUERY_FND_VAULT = "BEGIN :1:=fnd_vault.get(:2, :3); END;";
	 private static final String QUERY_SANDBOX_NAMES = "SELECT SANDBOX_NAME , EID_INSTANCE_ID FROM FND_EID_SANDBOXES WHERE SANDBOX_ID = :1";
	 /**
	  * Stamps the request id on the audit row whose data store belongs to the given instance and
	  * whose last run id equals the Clover run id; if nothing matches, no row is updated and no
	  * error is raised.
	  */
	 private static final String UPDATE_REQ_ID="UPDATE FND_EID_ETL_AUDITS " + 
			 		" SET    REQUEST_ID = :1 "+
	 				" WHERE  EID_DATA_STORE_NAME = ( "+
					" SELECT EID_DATA_STORE_NAME "+	
					" FROM   FND_EID_INSTANCES "+
					" WHERE  EID_INSTANCE_ID = :2 "+ 
					" ) AND "+ 
					" ETL_LAST_RUN_ENDECA_ID = :3";
	private static final String GET_REQUEST_STATUS="SELECT   PHASE_CODE , STATUS_CODE "+
								" FROM   FND_CONCURRENT_REQUESTS "+
								" WHERE  REQUEST_ID = :1";
	     
	 /**
	  * Status strings compared with the plain-text body that graph_status returns; only
	  * FINISHED_OK counts as success, and any other value ends polling as a failure.
	  */
	 private static final String STATUS_FINISHED = "FINISHED_OK";
	 private static final String STATUS_RUNNING = "RUNNING";
	 private static final String GRAPH_STATUS_STATUS = "STATUS_TEXT";
	 private static final String GRAPH_STATUS_ERROR = "ERROR_STACK_TRACE";
	 
	 /**
	  * Delay before each status poll, in milliseconds; the reported run time is the poll count
	  * times this value, so 4 polls log 120 seconds.
	  */
	 private static final Long THREAD_SLEEP_TIME = 30000L;
	 private static final int STATUS_TIME_OUT_COUNT = 10;
	 /**
	  * Connect and read timeouts of 120000 ms, or two minutes, apply separately to each HTTP call,
	  * both the run request and every status poll.
	  */
	 private static final int HTTP_CONNECT_TIME_OUT = 120000;
	 private static final int HTTP_READ_TIME_OUT = 120000;
	 
	 private LogFile logfile;
	 private OutFile outfile;
	 
	 

	 public EndecaETLGraphs() {
		super();
	}

	@Override
	public void runProgram(CpContext cpcontext) {
		
		
		NameValueType namevaluetype = null;
		// Must be assigned before the first wrtlog call, because every helper logs through this
		// field.
		logfile = cpcontext.getLogFile();
		String paramGraphValue=null;
		String paramSandboxID=null;
		String sandboxName=null;
		String paramCloverURL = null;
		String runId = null;
		String graphStatus = null;
		int reqId=0;
		int iStatusCount=0;
		boolean bGraphStatus=false;
		ReqCompletion reqCompletion = cpcontext.getReqCompletion();
		ParameterList parameterlist = cpcontext.getParameterList();
		// If a parameter name repeats, the last value wins; a missing parameter leaves its
		// variable null, and a null sandbox id later fails the sandbox lookup with an
		// EndecaETLException.
		while (parameterlist.hasMoreElements())
		{
		namevaluetype = (NameValueType)parameterlist.nextParameter();
		if(namevaluetype.getName().equals(paramSandbox)){
			paramSandboxID = namevaluetype.getValue();
		}
		else if(namevaluetype.getName().equals(paramgraphId)){
			paramGraphValue = namevaluetype.getValue();
		}
		}
		
		
		try {
			reqId = cpcontext.getReqDetails().getRequestId();
			wrtlog("Request ID generated ="+reqId);
			
			// Also fills EidInstanceId from the same row; throws when no sandbox row is found,
			// which skips everything below.
			sandboxName = getSandboxName(cpcontext,paramSandboxID); 
		
		

			wrtlog("--------------------------------------");
			wrtlog("Parameters passed to the concurrent program are: ");
			wrtlog("Sandbox Id           = "+paramSandboxID);
			wrtlog("Derived sandbox name = "+sandboxName);
			wrtlog("Selected graph       = "+paramGraphValue);
			wrtlog("---------------------------------------");
			
			
			// Turns a graph id such as Load.grf into graph/Load.grf, the form that is passed as
			// graphID in the run URL.
			paramGraphValue = getGraphIdForSandbox(paramGraphValue);
			paramCloverURL = getProfileValue(cpcontext,PROFILE_INTEGRATOR_URL);
			wrtlog("cloverUrl from profile       = "+paramCloverURL);
			if(paramCloverURL == null){
				throw new MalformedURLException("Error. Profile FND_EID_INTEGRATOR_URL not set");
			}
			
			
			// Each vault lookup takes and releases its own JDBC connection from the context.
			String cloverUserName = getFndVaultValue(cpcontext, SERVICE_NAME, KEY_USERNAME);
			String cloverPwd = getFndVaultValue(cpcontext, SERVICE_NAME, KEY_PASSWORD);

			if(cloverUserName == null || cloverPwd == null){
				wrtlog("Error. Clover Credentials not defined in EBS Vault");
				// Caught by the SecurityException handler below, which completes the request with
				// status 2 and the message.
				throw new SecurityException("Error. Clover Credentials not defined in EBS Vault");
			}
			else{
				wrtlog("Clover credentials are stored in EBS FND_VAULT");
			}

			try {			
				runId = runCloverGraph(cloverUserName, cloverPwd, paramGraphValue, sandboxName, paramCloverURL);
			} catch (SocketTimeoutException ste) {
				wrtlog("Another instance of the same job is running.");
			}
			
			// An empty or null run id means no graph was started; the request is marked error here
			// and the code still runs on into the failure branch below, because graphStatus stays
			// null.
			if (runId == null || "".equals(runId)) {
				wrtlog("Error ... Clover Graph RunId was not generated. ");
				wrtlog("Check if clover  is running ");
				reqCompletion.setCompletion(2, "");
			} else {
				// Throws unless the body is all digits, for example 1234, so an error page
				// returned as text never reaches the polling loop.
				validateResponse(runId);
					
				wrtlog("You can check the graph status by accessing 'Executions History' from clover URL - "+paramCloverURL);
				wrtlog("Please wait for the graph to finish...");
				
				bGraphStatus = true;

				// poll the graph status until it is no longer running
				while (true && bGraphStatus == true) {
					try {
						iStatusCount++;
						Thread.sleep(THREAD_SLEEP_TIME.longValue());
						graphStatus = getGraphStatus(cloverUserName, cloverPwd, runId, paramCloverURL, GRAPH_STATUS_STATUS);

						if (graphStatus == null || !(STATUS_RUNNING.equals(graphStatus))) {
							bGraphStatus = false;
							break;
						}

					} catch (InterruptedException ex) {
						wrtlog("-Exception Occured -- InterruptedException");
						wrtlog(StackTrace.getStackTrace(ex));
						throw new EndecaETLException(ex);
					}
				}
				


			}

			// Whole seconds derived from the poll count: for example, 5 polls times 30000 ms
			// divided by 1000 gives 150 seconds.
			wrtlog("Graph : " + sandboxName + "/" + paramGraphValue + " was running for "+ (iStatusCount * THREAD_SLEEP_TIME.longValue())/1000 + " Seconds ");

			if (graphStatus != null && STATUS_FINISHED.equals(graphStatus)) {
				wrtlog("Graph execution completed successfully!");
				
				reqCompletion.setCompletion(0,"");
			} else {
				wrtlog("Graph execution failed with error message : " + graphStatus);
				wrtlog("Error Stack for failure is : ");
				// A second status call with returnType ERROR_STACK_TRACE fetches the failure trace
				// for the log; the run's first status is kept in graphStatus.
				wrtlog(getGraphStatus(cloverUserName, cloverPwd, runId, paramCloverURL,GRAPH_STATUS_ERROR));
				wrtlog("For error details please login to Clover URL (" + paramCloverURL + ") and look for run ID : "
						+ runId + " in Execution History");
				
				reqCompletion.setCompletion(2,"Error message is : "+graphStatus);
			}
			
			//update request Id in FND_EID_ETL_AUDITS table
			updateRequestId(cpcontext, reqId, EidInstanceId, runId);
			wrtlog("Request Id Successfully stamped in fnd_eid_etl_audits table");
			
		} catch (SecurityException ex) {
			wrtlog("Clover Credentials not defined in EBS FND_VAULT");
			wrtlog("Please execute postSetup steps from Endeca tier");
			wrtlog(StackTrace.getStackTrace(ex));
			reqCompletion.setCompletion(2,ex.getMessage());
		} catch (ConnectException con) {
			wrtlog("Error . Can not connect to the clover url specified");
			wrtlog(StackTrace.getStackTrace(con));
			reqCompletion.setCompletion(2,con.getMessage());
		}
		catch (EndecaETLException ex) {
			wrtlog("Got an exception while executing concurrent program to run graphs in integrator server!");
			wrtlog(StackTrace.getStackTrace(ex));
			reqCompletion.setCompletion(2,ex.getMessage());
		}
		catch (MalformedURLException murlexcep) {
			wrtlog("Error. Profile FND_EID_INTEGRATOR_URL not set");
			wrtlog(StackTrace.getStackTrace(murlexcep));
			reqCompletion.setCompletion(2,murlexcep.getMessage());
		}
		catch (Exception excep) {
			wrtlog("Unknown error has occured");
			wrtlog(StackTrace.getStackTrace(excep));
			reqCompletion.setCompletion(2,excep.getMessage());
		}
		 
		
	}



	/**
	 * Starts the graph with one authenticated GET and returns the response body, lines joined
	 * without separators, which is expected to be the numeric run id.
	 */
	private String runCloverGraph(String username, String password, String graphId, String sandbox, String cloverUrl) 
	throws EndecaETLException,ConnectException,SocketTimeoutException {		

		HttpURLConnection connection = null;
		BufferedReader br = null;
		StringBuffer response = new StringBuffer(64);
		InputStreamReader inp = null;
		String url = null;
		try {
			// Builds base URL plus
			// /request_processor/graph_run?graphID=graph/Load.grf&sandbox=Sales for graph Load.grf
			// in sandbox Sales, with the values appended as given.
			url = getRunGraphURL(graphId, sandbox, cloverUrl);
			wrtlog("Making HTTP request to URL - " + url);
			connection = (HttpURLConnection) (new URL(url)).openConnection();

			if (connection == null) {
				throw new EndecaETLException("HTTP Connection is null");
			}
			connection.setConnectTimeout(HTTP_CONNECT_TIME_OUT);
				connection.setReadTimeout(HTTP_READ_TIME_OUT);
			connection.setRequestMethod("GET");
			wrtlog("Before Authorization");
			// The Authorization header must be set before getInputStream, because reading the
			// stream sends the request.
			setAuthorization(username, password, connection);
			wrtlog("After Authorization");
			inp = new InputStreamReader(connection.getInputStream());
			wrtlog("After getting inputStream");
			br = new BufferedReader(inp);
			wrtlog("After getting serverResponse");
			for (String decodedString; ((decodedString = br.readLine()) != null);) {
		        response.append(decodedString);
		    }
			wrtlog("End of method runCloverGraph");
		} catch(ConnectException ce) {
			wrtlog(StackTrace.getStackTrace(ce));
			// Rethrown with the base URL in the message so runProgram can report the connection
			// failure separately from other errors.
			throw new ConnectException("Can not connect to the clover url specified "+cloverUrl);
		}
		catch (MalformedURLException ex) {
			wrtlog(StackTrace.getStackTrace(ex));
			throw new EndecaETLException(ex);
		} catch (IOException ex) {
			wrtlog(StackTrace.getStackTrace(ex));
			throw new EndecaETLException(ex);
		} catch (Exception ex) {
			wrtlog(StackTrace.getStackTrace(ex));
			throw new EndecaETLException(ex);
		}
		finally {
			// The connection is released on every path; a failure while closing the reader is
			// itself wrapped and thrown.
			if (connection != null) {
				connection.disconnect();
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception ex) {
					wrtlog(StackTrace.getStackTrace(ex));
					throw new EndecaETLException(ex);
				}
			}
		}

		wrtlog("Response from clover server - Run ID : " + response);

		return response.toString();
	}

	
	
	
	/**
	 * Fetches one field of a run's status, with returnType STATUS_TEXT or ERROR_STACK_TRACE, and
	 * returns the body as one string; the lines of a multi-line stack trace come back joined
	 * without newlines.
	 */
	private String getGraphStatus(String username, String password,String runId, String cloverUrl, String returnType) 
	 throws EndecaETLException 
	 {

		HttpURLConnection connection = null;
		
		BufferedReader br = null;
		StringBuffer response = new StringBuffer(64);
		InputStreamReader inp = null;
		try {
			connection = (HttpURLConnection) (new URL(getGraphStatusURL(runId, cloverUrl, returnType))).openConnection();

			if (connection == null) {
				throw new EndecaETLException("HTTP Connection is null");
			}
			connection.setConnectTimeout(HTTP_CONNECT_TIME_OUT);
			connection.setReadTimeout(HTTP_READ_TIME_OUT);
			connection.setRequestMethod("GET");
			setAuthorization(username, password, connection);

			inp = new InputStreamReader(connection.getInputStream());
			br = new BufferedReader(inp);
			// readLine drops line terminators, which is why the pieces are simply concatenated.
			for (String decodedString; ((decodedString = br.readLine()) != null);) {
		        response.append(decodedString);
		    }
		} catch (MalformedURLException ex) {
			wrtlog(StackTrace.getStackTrace(ex));
			throw new EndecaETLException(ex);
		} catch (IOException ex) {
			wrtlog(StackTrace.getStackTrace(ex));
			throw new EndecaETLException(ex);
		} catch (Exception ex) {
			wrtlog(StackTrace.getStackTrace(ex));
			throw new EndecaETLException(ex);
		}
	finally {
			if (connection != null) {
				connection.disconnect();
			}
			if (br != null) {
				try {
					br.close();
				} catch (Exception ex) {
					wrtlog(StackTrace.getStackTrace(ex));
					throw new EndecaETLException(ex);
				}
			}
		}

		return response.toString();
	}

	/**
	 * Borrows the context's JDBC connection only for the duration of one vault call and always
	 * releases it in the finally block, even when the call fails.
	 */
	private String getFndVaultValue(CpContext jdbcconnectioncontext, String serviceName, String key) 
	 throws EndecaETLException {
		Connection jdbcConnection = null;
		String result = null;

		try {
			jdbcConnection = jdbcconnectioncontext.getJDBCConnection();

			// A null connection is reported as an EndecaETLException, which is then logged and
			// wrapped once more by the catch below.
			if (jdbcConnection == null) {
				throw new EndecaETLException("Unable to get JDBC connection from CPContext");
			}
			result = executeFndVault(jdbcConnection, serviceName, key);
		} catch (EndecaETLException ex) {
			wrtlog(StackTrace.getStackTrace(ex));
			throw new EndecaETLException(ex);
		} finally {
			jdbcconnectioncontext.releaseJDBCConnection();
		}

		return result;
	}
	
		
	/**
	 * Runs fnd_vault.get on the supplied connection and returns its result, which may be null when
	 * the vault has no entry for the service and key.
	 */
	private String executeFndVault(Connection con, String serviceName, String key) 
	throws EndecaETLException {
		String vaultValue = null;
		OracleCallableStatement ocs = null;
		try {
		ocs = (OracleCallableStatement) con.prepareCall(QUERY_FND_VAULT);
		// The out value is limited to 255 characters.
		ocs.registerOutParameter(1, Types.VARCHAR, 0, 255);
		ocs.setString(2, serviceName);
		ocs.setString(3, key);
		ocs.execute();
		vaultValue = ocs.getString(1);
		} catch (SQLException sqlexception) {
			wrtlog("Error in getting data from FND_VAULT");
			wrtlog(StackTrace.getStackTrace(sqlexception));
			throw new EndecaETLException(sqlexception);
		}
		finally {
			try {
				if (ocs != null) {
					ocs.close();
				}
			} catch (SQLException e) {
				wrtlog(StackTrace.getStackTrace(e));
				throw new EndecaETLException(e);
			}
		}
		
		return vaultValue;
		}
	
	
	/**
	 * Writes the request id into the matching audit row and commits on the context's connection;
	 * the commit also covers any other pending work on that connection.
	 */
	private void updateRequestId(CpContext jdbcconnectioncontext,int requestId, int nInstanceId,String sRunId)
	throws EndecaETLException  {	
		Connection jdbcConnection = null;
		PreparedStatement ps = null;
		
		try {
			wrtlog(" Update statement  = "+UPDATE_REQ_ID);
			wrtlog(" Parameters passed = Request Id = "+requestId+" Instance Id = "+nInstanceId+" runId = "+sRunId);
			jdbcConnection = jdbcconnectioncontext.getJDBCConnection();
			
			ps = jdbcConnection.prepareStatement(UPDATE_REQ_ID);
			ps.setInt(1, requestId);
			ps.setInt(2, nInstanceId);
			ps.setString(3, sRunId);
		// The row count is only logged; zero matching rows is not treated as an error.
		int rowsUpdated =	ps.executeUpdate();
		wrtlog(" # records Updated = "+rowsUpdated);
		jdbcConnection.commit();
		wrtlog(" After Commit");
		} catch (SQLException sqlexception) {
			wrtlog(StackTrace.getStackTrace(sqlexception));
			throw new EndecaETLException(sqlexception);
		}
		finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				wrtlog(StackTrace.getStackTrace(e));
				throw new EndecaETLException(e);
			}
			
			try{
				if (jdbcConnection != null) {
			jdbcconnectioncontext.releaseJDBCConnection();
		}
			}
			catch(Exception e){
				wrtlog(StackTrace.getStackTrace(e));
				throw new EndecaETLException(e);
			}
		}
	
	}
	

	/**
	 * Returns the sandbox name for the id and, as a side effect, stores the row's instance id in
	 * EidInstanceId; only the first row is read if several match.
	 */
	private String getSandboxName(CpContext jdbcconnectioncontext, String sandboxId) 
	 throws EndecaETLException {
		Connection jdbcConnection = null;
		PreparedStatement ps = null;
		String sandboxName = null;

		try {			
			jdbcConnection = jdbcconnectioncontext.getJDBCConnection();
			ps = jdbcConnection.prepareStatement(QUERY_SANDBOX_NAMES);
			ps.setString(1, sandboxId);

			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				sandboxName = rs.getString(1);
				EidInstanceId = rs.getInt(2);
			}
		} catch (SQLException sqlexception) {
			wrtlog("Error in getting sandbox name for sandbox id : "+sandboxId);
			wrtlog(StackTrace.getStackTrace(sqlexception));
			throw new EndecaETLException(sqlexception);
		}
		finally {
			try {
				if (ps != null) {
					ps.close();
				}
			} catch (SQLException e) {
				wrtlog(StackTrace.getStackTrace(e));
				throw new EndecaETLException(e);
			}
			try{
				if (jdbcConnection != null) {
					jdbcconnectioncontext.releaseJDBCConnection();
				}
			}
			catch(Exception ex){
				wrtlog(StackTrace.getStackTrace(ex));
				throw new EndecaETLException(ex);
			}
		}
		// Raised after the finally block, so the connection is already released when a missing or
		// null name is reported.
		if(sandboxName == null){
			throw new EndecaETLException("Unable to get sandbox name for sandbox id : "+sandboxId);
		}
		return sandboxName;
	}
	

	
	/**
	 * Prefixes graph/ to the id, for example Sales.grf becomes graph/Sales.grf.
	 */
	private String getGraphIdForSandbox(String graphId) {
		StringBuffer strb = new StringBuffer(64);
		strb.append("graph/").append(graphId);
		return strb.toString();
	}
	
	  private String getRunGraphURL(String graph,String sandboxName, String cloverurl)
	  {
		  StringBuffer strbReq = new StringBuffer(64);
		  strbReq.append(cloverurl).append("/request_processor/graph_run?graphID=").append(graph).append("&sandbox=").append(sandboxName);
		  return strbReq.toString();
	  }

	  /**
	   * Builds base URL plus /request_processor/graph_status?runID=1234&returnType=STATUS_TEXT for
	   * run 1234 when the status text is requested.
	   */
	  private String getGraphStatusURL(String runId, String cloverurl,String returnType) {
		  StringBuffer strbRunId = new StringBuffer(64);
		  strbRunId.append(cloverurl).append("/request_processor/graph_status?runID=").append(runId)
		  		.append("&returnType="+returnType);
		  return strbRunId.toString();
	  }

	  /**
	   * Sends HTTP Basic credentials: user:password encoded in Base64 from the platform default
	   * charset bytes, placed after the word Basic in the Authorization header.
	   */
	  private void setAuthorization(String cloverUserName, String cloverPwd,
			HttpURLConnection con) {
		  
		StringBuffer cuser = new StringBuffer(64);
		cuser.append(cloverUserName).append(":").append(cloverPwd);
		BASE64Encoder enc = new sun.misc.BASE64Encoder();
		String encodedAuthorization = enc
				.encode(cuser.toString().getBytes());

				con.setRequestProperty("Authorization", "Basic "
						+ encodedAuthorization);

	}

	/**
	 * Reads the profile through the context's profile store; both null and empty values throw, so
	 * callers never receive an empty URL.
	 */
	private String getProfileValue(CpContext context, String profileName) throws EndecaETLException {

		AppsProfileStore appsProfileStore = (AppsProfileStore) context.getProfileStore();
		String profileValue = appsProfileStore.getProfile(profileName);

		if (profileValue == null || "".equals(profileValue)) {
			throw new EndecaETLException("FND_ENDECA_INTEGRATOR_URL is not defined");
		}
		return profileValue;
	}
	
	/**
	 * Accepts only a string of one or more ASCII digits; surrounding whitespace or any other text
	 * is rejected with the response included in the message.
	 */
	private void validateResponse(String responseString) throws EndecaETLException {

		String responseRegex = "[0-9]+";
		 
		if (responseString == null) {
			throw new EndecaETLException("Response from Integrator server is null : " + responseString);
		}

		
		if (!responseString.matches(responseRegex)) {
			throw new EndecaETLException("There is some error in invoking run graphs, response from integrator server : " + responseString);
		}
	}
	
	/**
	 * Writes one line to the concurrent request log at level 0; this relies on logfile having been
	 * set in runProgram.
	 */
	private void wrtlog(String message)
    {
    	logfile.writeln(message, 0);
    }
	
	 /**
     * This method writes the specified String to the Out file. 
     * 
     * @param message    - String to write. 
     */
	private void wrtout(String message)
    {
		
    	// Uses the outfile field, which must be assigned before this method is called.
    	outfile.writeln(message);
    }
	
	

}
