/*
 * Static helpers for a command-line tool that configures an access-management server and stores
 * related settings in the database. Input comes from a properties file plus fixed key=value
 * arguments, or from a response file whose respHeader entries become response elements in a policy
 * XML DOM. That XML is sent over HTTP, and the created policy's id is read back from the reply.
 * WLST scripts run through one shared interpreter: connectToAdminServer connects once and sets a
 * flag, so later scripts such as the admin-server-name query run in that connected session.
 * Profile option values are set, read and deleted through PL/SQL calls over JDBC, using connection
 * details read from a context file.
 */
package oracle.apps.fnd.txk.oam;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.ad.context.AppsContext;
import oracle.apps.ad.util.DBUtil;
import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.jdbc.OracleCallableStatement;
import oracle.security.am.admin.config.mgmt.model.StringSettings;

import org.python.util.InteractiveInterpreter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import weblogic.management.scripting.utils.WLSTInterpreter;

/**
 * Holder of static helpers only; every field is static, so state such as the interpreter and the
 * connection flag is shared by all callers in the JVM.
 */
class Utilities {
	public static final String RCS_ID =
		"$Header: Utilities.java 120.0.12020000.10 2015/04/17 06:40:17 devuser noship $";
	/**
	 * Set once in the static initializer below, before any method can run; every helper logs
	 * through it.
	 */
	protected static Logger logger = null;
	/**
	 * Created lazily by executeWLST and then reused, so a WLST connect made by one call stays in
	 * effect for scripts run by later calls.
	 */
	static  InteractiveInterpreter interpreter=null; 
	
        static {
		// The log file name comes from the optional property oracle.apps.fnd.txk.ias.logfile of
		// the thread environment.
		logger = TXKEnv.create(TXKEnv.getThreadEnv().
				       getOptionalProperty("oracle.apps.fnd.txk.ias.logfile")).getLogger();
		// Runs once, when the class is first loaded, right after the logger exists.
		TXKSTDIO.logEnvDetails();
        }

	/**
	 * Picks one of two MBean operations by isArrayValue: the map-array operation returns its
	 * CompositeData array as is, while the string operation's single CompositeData is converted
	 * through StringSettings and its value is returned. A null composite gives null.
	 */
	static Object retrieveProperty(MBeanServerConnection instance, ObjectName objectName, String propertyName,
			       Boolean isArrayValue) throws Exception{
		try{
			// The signature array lists the class name of each argument, as
			// MBeanServerConnection.invoke requires, so both arrays must stay the same length and
			// order.
			Object[] args={propertyName};
			String[] stringArgs = {  String.class.getName() };
			if (isArrayValue)
				return (CompositeData[]) instance.invoke(objectName,
									 "retrieveMapPropertyArray",
									 args, stringArgs);
			else {

				if (isArrayValue)
					return null;

				CompositeData data =
					(CompositeData) instance.invoke(objectName,
									"retrieveStringProperty",
									args,
									stringArgs);
				if (data == null) {
					return null;
				} 
				StringSettings setting = StringSettings.from(data);
				return setting.getValue();
			}
		}catch(Exception e){
			// Every failure, including a failed cast of the invoke result, is rewrapped with the
			// original toString as its message and the original exception kept as the cause.
			throw new Exception(e.toString(), e);
		}
	}
	
	
	/**
	 * Get properties from the responseFile. 
	 * @param responseFileName path of the response file
	 * @return the loaded properties, or null if the file does not exist
	 */
	static Properties getProperties(String responseFileName) throws Exception {
		File f = new File(responseFileName);
		// A missing file is reported by a null return and a warning, not by an exception, so
		// callers must check for null.
		if (!f.exists()) {
			logger.warning("No response file found; Please provide the valid response file.");
			return null;
		}
		FileInputStream fis = null;
		try {

			Properties props = new Properties();
			fis = new FileInputStream(f);
			props.load(fis);

			return props;
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
	}
	
    /**
     * Sends a request with no body using the given HTTP method and logs the response body.
     * setRequestMethod must run before the connection is opened, so conn must not have been used
     * yet.
     */
    public static void executePolicyCommand(URLConnection conn,Configuration.RequestMethod requestMethod) throws Exception {
		((HttpURLConnection) conn).setRequestMethod(requestMethod.toString());
		
		BufferedReader rd = null;
		try {
			// getInputStream is what actually sends the request; an error status makes it throw,
			// which leads to the error path below.
			rd =
			 new BufferedReader(new InputStreamReader(conn.getInputStream()));
			logger.log(Level.INFO, "Successfully executed the policy command (GET or DELETE)");
		} catch (Exception e) {
			// The server's error body is read and logged before the original exception is logged
			// and rethrown.
			printErrorMessage(conn);
			logger.log(Level.WARNING, e.getMessage(), e);
			throw e;
		}
		StringBuffer buffer = new StringBuffer();
		String line = "";
		// Each line gets a trailing newline, so the logged text keeps the response's line breaks.
		while ((line = rd.readLine()) != null) {
			buffer.append((line) + "\n");
		}
		
		logger.log(Level.INFO, buffer.toString());
	}
	
	/**
	 * Executes the command and returns the ID for newly created policy.
	 * @param conn connection to the policy manager
	 * @param requestXML request body
	 * @param requestMethod HTTP method to use
	 * @return the policy ID, or null if the response does not contain one
	 * @throws Exception if the request fails
	 */
	static String postPolicyDetails(URLConnection conn, String requestXML, Configuration.RequestMethod requestMethod) throws Exception {
		((HttpURLConnection) conn).setRequestMethod(requestMethod.toString());
		// Output must be enabled before getOutputStream can be used to write the request body.
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		conn.setRequestProperty("Content-type", "application/xml");
		// The length header is the byte count of requestXML in the platform default charset.
		conn.setRequestProperty("Content-Length",
					"" + Integer.toString(requestXML.getBytes().length));
		conn.setRequestProperty("Content-Language", "en-US");
		
		//Sending Request to the policy manager to create policy object.
		OutputStream out = conn.getOutputStream();
		DataOutputStream wr = new DataOutputStream(out);
		wr.writeBytes(requestXML);
		wr.flush();
		// Closing the stream finishes the request body before the response is requested.
		wr.close();
		
		//Fetching the response.
		BufferedReader rd = null;
		try {
			// Unlike executePolicyCommand, a failure here does not log the server's error body;
			// the exception is only logged and rethrown.
			rd = new BufferedReader((new InputStreamReader(conn.getInputStream())));
			logger.log(Level.INFO, "Successfully created the policy object");
		} catch (Exception e) {
			logger.log(Level.WARNING, e.getMessage(), e);
			throw e;
		}
		
		//Read the policy ID 
		String retval = null;
		if (rd != null) {
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = rd.readLine()) != null) {
				buffer.append((line) + "\n");
			}
			retval = buffer.toString();
			logger.log(Level.INFO, retval);
		}		
		
		int temp = retval.indexOf("?id=");
		String policyId = null;
		if(temp>0){
			policyId = retval.substring(temp+"?id=".length());
			if(policyId !=null){
				policyId = policyId.trim();
			}
		}
		return policyId;
	}

	/**
	 * Serializes a DOM node to text through an identity transformer writing into a StringWriter.
	 */
	static String getXMLString(Node node) throws Exception{
		StringWriter stringWriter = new StringWriter();
		Transformer transformer =
			TransformerFactory.newInstance().newTransformer();
		transformer.transform(new DOMSource(node),
				      new StreamResult(stringWriter));
		return stringWriter.toString();
	}
	
	
	/**
	 * Requires all three response headers: each of respHeader1..3 must be set and split into at
	 * least three comma-separated parts, otherwise an exception is thrown.
	 */
	static void validateResponseHeaders(Properties responseFileProps)throws Exception {
		
		int count = 0;
		String responceHeaderInputName = "-respHeader";
				
		// Concatenation gives the keys "-respHeader1", "-respHeader2" and "-respHeader3".
		String[] responceHeadersRequstKeys =
			new String[] { responceHeaderInputName + 1, responceHeaderInputName + 2,
				       responceHeaderInputName + 3 };
		
		
		for (int i = 0; i < responceHeadersRequstKeys.length; i++) {

			String responceHeader =
				responseFileProps.getProperty(responceHeadersRequstKeys[i]);
			if (responceHeader == null ||
			    responceHeader.trim().length() == 0) {
				// substring(1) drops the leading dash, so "-respHeader2" falls back to
				// "respHeader2"; a nonblank dashed key wins over the plain one.
				responceHeader =
					responseFileProps.getProperty(responceHeadersRequstKeys[i].substring(1));
			}
			if (responceHeader != null) {
				if (responceHeader.trim().length() != 0) {
				
					String[] responceHeaderProps =
						responceHeader.split(",", 3);
					// With limit 3, "a,b" gives two parts and fails, while "a,b,c,d" gives ["a",
					// "b", "c,d"] and passes. The message uses the zero-based loop index.
					if (responceHeaderProps.length != 3) {
						logger.log(Level.WARNING,
							   "Value of a property with name RESP_HEADER" + i +
							   " is not valid");
						throw new Exception("Value of a property with name RESP_HEADER" + i +
								    " is not valid");
					}
					count++;
				}
			}
		}
		// With only three keys, reaching three means every key held a valid value; blank or
		// missing keys leave the count short.
		if (count < 3) {
			logger.log(Level.WARNING, "Minimum requred response headers are not set.");
			throw new Exception("Minimum requred response headers are not set.");
		}
	}
	
	
	/**
	 * Appends one response element with name, responseType and responseValue children to the root
	 * for each of respHeader1..3, read like validateResponseHeaders: the dashed key, else the key
	 * without the dash. This split has no limit, so a
	 * value with more than two commas is logged and skipped rather than added. Absent or blank
	 * keys are skipped silently.
	 */
	static void setResponseHeaders(Document policyXML, Element policyXMLRoot,Properties requestProps){	
		
		String responceHeaderInputName = "-respHeader";
		String[] responceHeadersRequstKeys =
			new String[] { responceHeaderInputName + 1, responceHeaderInputName + 2,
				       responceHeaderInputName + 3 };
		
		for (int i = 0; i < responceHeadersRequstKeys.length; i++) {

			String responceHeader =
				requestProps.getProperty(responceHeadersRequstKeys[i]);
			if (responceHeader == null ||
			    responceHeader.trim().length() == 0) {
				responceHeader =
					requestProps.getProperty(responceHeadersRequstKeys[i].substring(1));
			}
			if (responceHeader != null) {
				if (responceHeader.trim().length() != 0) {
					String[] responseHeaderProps =
						responceHeader.split(",");
					if (responseHeaderProps.length != 3) {
						logger.log(Level.WARNING,
							   "Value of a property with name RESP_HEADER" + i +
							   " is not valid");
					} else {
						//response
						Element response = policyXML.createElement("response");
						Element responseName =
							policyXML.createElement("name");
						responseName.appendChild(policyXML.createTextNode(responseHeaderProps[0]));						
						Element responseType =
							policyXML.createElement("responseType");						
						responseType.appendChild(policyXML.createTextNode(responseHeaderProps[1]));												
						Element responseValue =
							policyXML.createElement("responseValue");						
						responseValue.appendChild(policyXML.createTextNode(responseHeaderProps[2]));
						
						response.appendChild(responseName);
						response.appendChild(responseType);
						response.appendChild(responseValue);
						
						// Responses are appended at the end of the root, in key order 1 to 3.
						policyXMLRoot.appendChild(response);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the trimmed value of the first child of the first element named tagName, in document
	 * order. For example, <name> foo </name> gives "foo". Null arguments or no matching element
	 * give null. xmlDom is expected to be a Document or an Element.
	 */
	public static String getValueFromRequestXML(Object xmlDom, String tagName) {
				
		if(xmlDom==null || tagName ==null){
			return null;
		}
		String value = null;
		NodeList nodeList =null;
		if(xmlDom instanceof Document){
			nodeList = ((Document)xmlDom).getElementsByTagName(tagName);
		}else if(xmlDom instanceof Element){
			nodeList =((Element)xmlDom).getElementsByTagName(tagName);
		}
		
		if (nodeList.getLength() > 0) {
			value = ((Element) nodeList.item(0)).getChildNodes().item(0).getNodeValue().trim();
		}
		return value;
	}
	
	
	/**
	 * Returns null for status 200 and for any other code below 400 (for example 201 or 302). For
	 * 400 and above it reads the error stream in 1024-byte chunks, decodes each chunk with the
	 * default charset, appends it, logs the whole text as a warning and returns it.
	 */
	public static String printErrorMessage(URLConnection conn) throws IOException {

	    //response code
	    int responseCode = ((HttpURLConnection)conn).getResponseCode();
	    if(responseCode==200) {
		return null;
	    }
	    
	    InputStream responseStream=null;
	    String message = "";
	    if(responseCode>=400){
		responseStream = ((HttpURLConnection)conn).getErrorStream();
	    }else{
		return null;
	    }
	    BufferedInputStream bin = new BufferedInputStream(responseStream);
	    byte[] buffer = new byte[1024];
	    int i =0;
	    String temp = null;
	    while ((i = bin.read(buffer))!= -1) {
		temp = new String(buffer, 0, i);
		message = message + temp;
	    }
	    bin.close();
	     logger.log(Level.WARNING, message);
	     return message;
	 }


/*
 * Set the value of a profile at SERVER level.
 * @return true, if the profile set successfully. false, otherwise.
 * 
 */
public static boolean setFNDProfileAtServerLevel(String contextFile_,
        String password_, String profileName_,
        String profileValue_) {

    // Reads host name, file edition and apps user from the context file, connects with the given
    // password, and runs a PL/SQL block that saves the profile for this host's node.
    AppsContext context =null;
    DBUtil dbUtil_ = null;
    Connection connection_ = null;
    OracleCallableStatement stmt = null;
    String x_ret_status = "N";
    String serverName_ = null;
    String apps_user_ = null;
    String file_edition_type_ = null;
    String jdbc_url_ = null;

    context = new AppsContext(contextFile_);

    serverName_ = context.getReplVal("s_hostname");
    file_edition_type_ = context.getReplVal("s_file_edition_type");
    apps_user_ = context.getReplVal("s_apps_user");
    // default jdbc_url
    jdbc_url_ = null;
    // The comparison ignores case, so "PATCH" also selects the patch descriptor; a null or any
    // other edition uses the run descriptor.
    if ("patch".equalsIgnoreCase(file_edition_type_))
        jdbc_url_ = context.getReplVal("s_apps_jdbc_patch_connect_descriptor");
    else
        jdbc_url_ = context.getReplVal("s_apps_jdbc_connect_descriptor");
    try
    {
        dbUtil_ = new DBUtil(context.getOAVars(), null);
        connection_ = dbUtil_.getConnectionUsingJDBCURL(apps_user_, password_ , jdbc_url_);
        // connect to database, call stored procedure

        try
        {
            // The node is found by case-insensitive host name match. If fnd_profile.save reports
            // success, the block commits and returns 'Y'; otherwise it returns the text of
            // fnd_message.get. A host with no fnd_nodes row raises an SQL error instead.
            String sql  = "declare  retval  varchar2(2000) := 'N'; status  boolean := FALSE; nodeid number; "
                    + " begin  select node_id into nodeid from fnd_nodes where upper(node_name) = upper(:1);   "
                    + " status := fnd_profile.save(:2, :3, 'SERVER', nodeid);   \t if ( status ) then        retval := 'Y'; commit;    else        retval := fnd_message.get;     end if;  "
                    + "   :4 := retval; " + " end;";
            stmt = (OracleCallableStatement) connection_.prepareCall(sql);
            stmt.setString(1, serverName_);
            stmt.setString(2, profileName_);
            stmt.setString(3, profileValue_);
            // The out bind is sized to 2000 characters, matching the retval variable in the block.
            stmt.registerOutParameter(4,Types.VARCHAR, 0, 2000);

            stmt.execute();
            connection_.commit();

            x_ret_status = stmt.getString(4);
        }
        catch (SQLException e)
        {
            // SQL errors become the status text, so they reach the warning log and a false return
            // instead of being thrown.
            x_ret_status = e.toString();
        }
        finally
        {
            // The statement and connection are closed on every path; both helpers log close
            // failures rather than throw.
            closeStatement(stmt);
            closeConnection(connection_);
        }

        // Only an exact "Y" counts as success; message text, exception text or null all lead to
        // false.
        if ("Y".equals(x_ret_status))
        {
            logger.log(Level.INFO , 
                      "Successfully updated the value of a profile name "
                              + profileName_ + " as " + profileValue_
                              + " at SERVER level");
        } else
        {
            logger.log(
                      Level.WARNING , "Unable to update " + profileName_
                              + " in database " + "to " + profileValue_ + " - "
                    + x_ret_status);
           
            return false;
        }

    } catch (Exception e)
    {
        // Reached when DBUtil creation or connecting fails, or on any other exception in the
        // block; the method then returns false instead of throwing.
        logger.log(Level.SEVERE , "ERROR in getting DB connection. ");
        logger.log(Level.SEVERE, e.getMessage());
        return false;
    }
    return true;
}
	
	
	
	
/*
 * Set the value of a profile at SITE level.
 * @return true, if the profile set successfully. false, otherwise.
 * 
 */
public static boolean setFNDProfile(String contextFile_, String password_,
        String profileName_, String profileValue_)  {

    // Same flow as the server-level setter, but with no host lookup and the profile saved at SITE
    // level.
    AppsContext context =null;
    DBUtil dbUtil_ = null;
    Connection connection_ = null;
    OracleCallableStatement stmt = null;
    String x_ret_status = "N";
    String apps_user_ = null;
    String file_edition_type_ = null;
    String jdbc_url_ = null;

    context = new AppsContext(contextFile_);

    file_edition_type_ = context.getReplVal("s_file_edition_type");
    apps_user_ = context.getReplVal("s_apps_user");
    // default jdbc_url
    jdbc_url_ = null;
    if ("patch".equalsIgnoreCase(file_edition_type_))
        jdbc_url_ = context.getReplVal("s_apps_jdbc_patch_connect_descriptor");
    else
        jdbc_url_ = context.getReplVal("s_apps_jdbc_connect_descriptor");
    try
    {
        dbUtil_ = new DBUtil(context.getOAVars(), null);
        connection_ = dbUtil_.getConnectionUsingJDBCURL(apps_user_, password_ , jdbc_url_);
        // connect to database, call stored procedure

        try
        {
            // The binds shift here: name is :1, value is :2 and the result is out bind :3.
            String sql  = "declare  retval  varchar2(2000) := 'N'; status  boolean := FALSE;"
                    + "begin     status := fnd_profile.save(:1, :2, 'SITE');   \t if ( status ) then        retval := 'Y'; commit;    else        retval := fnd_message.get;     end if;     :3 := retval; end;";
            stmt = (OracleCallableStatement) connection_.prepareCall(sql);
            stmt.setString(1, profileName_);
            stmt.setString(2, profileValue_);
            stmt.registerOutParameter(3,Types.VARCHAR, 0, 2000);

            stmt.execute();
            connection_.commit();

            x_ret_status = stmt.getString(3);
        }
        catch (SQLException e)
        {
            x_ret_status = e.toString();
        }
        finally
        {
            closeStatement(stmt);
            closeConnection(connection_);
        }

        if ("Y".equals(x_ret_status))
        {
            logger.log(Level.INFO ,
                      "Successfully updated the value of a profile name "
                              + profileName_ + " as " + profileValue_
                              + " at SITE level");
        } else
        {
            logger.log(
                      Level.WARNING , "Unable to update " + profileName_
                              + " in database " + "to " + profileValue_ + " - "
                    + x_ret_status);
           
            return false;
        }

    } catch (Exception e)
    {
        logger.log(Level.SEVERE , "ERROR in getting DB connection. ");
        logger.log(Level.SEVERE, e.getMessage());
        return false;
    }
    return true;
}

/**
 * Get the value of a profile.
 * @return the profile value, the SQL error text if the call fails,
 *         or null if no database connection could be made.
 * 
 */
public static String getFNDProfile(String contextFile_, String password_,
        String profileName_)  {

    AppsContext context =null;
    DBUtil dbUtil_ = null;
    Connection connection_ = null;
    OracleCallableStatement stmt = null;
    String apps_user_ = null;
    String file_edition_type_ = null;
    String jdbc_url_ = null;

    context = new AppsContext(contextFile_);

    file_edition_type_ = context.getReplVal("s_file_edition_type");
    apps_user_ = context.getReplVal("s_apps_user");
    // default jdbc_url
    jdbc_url_ = null;
    if ("patch".equalsIgnoreCase(file_edition_type_))
        jdbc_url_ = context.getReplVal("s_apps_jdbc_patch_connect_descriptor");
    else
        jdbc_url_ = context.getReplVal("s_apps_jdbc_connect_descriptor");
    try
    {
        dbUtil_ = new DBUtil(context.getOAVars(), null);
        connection_ = dbUtil_.getConnectionUsingJDBCURL(apps_user_, password_ , jdbc_url_);
        // connect to database, call stored procedure

        try
        {
            // fnd_profile.value's result is copied into out bind 2 and returned.
            String sql  = "declare  retval  varchar2(2000) := 'N'; status  varchar2(2000) := '';"
                    + "begin  status := fnd_profile.value(:1);   :2 := status; end;";
            stmt = (OracleCallableStatement) connection_.prepareCall(sql);
            stmt.setString(1, profileName_);
            stmt.registerOutParameter(2,Types.VARCHAR, 0, 2000);

            stmt.execute();
            connection_.commit();

            // The value is read before the finally block closes the statement and connection.
            return stmt.getString(2);
        }
        catch (SQLException e)
        {
            // Callers receive the exception text in place of a value.
            return e.toString();
        }
        finally
        {
            closeStatement(stmt);
            closeConnection(connection_);
        }         
    }catch (Exception e)
    {
        logger.log(Level.SEVERE , "ERROR in getting DB connection. ");
        logger.log(Level.SEVERE, e.getMessage());
    }
    // Only reached when connecting or building DBUtil failed.
    return null;
}


/**
 * Delete profile(s) 
 */
public static void deleteFNDProfiles(String contextFile_,   String password_, String profileName_)throws Exception{
    AppsContext context =null;
    DBUtil dbUtil_ = null;
    Connection connection_ = null;
    OracleCallableStatement stmt = null;
    String apps_user_ = null;
    String file_edition_type_ = null;
    String jdbc_url_ = null;

    context = new AppsContext(contextFile_);

    file_edition_type_ = context.getReplVal("s_file_edition_type");
    apps_user_ = context.getReplVal("s_apps_user");
    // default jdbc_url
    jdbc_url_ = null;
    if ("patch".equalsIgnoreCase(file_edition_type_))
        jdbc_url_ = context.getReplVal("s_apps_jdbc_patch_connect_descriptor");
    else
        jdbc_url_ = context.getReplVal("s_apps_jdbc_connect_descriptor");
    // One procedure call with the profile name as its only bind.
    String sql  = "begin  FND_PROFILE_OPTION_VALUES_PKG.DELETE_PROFILE_OPTION_VALUES(:1);  end;";
    try
    {
        dbUtil_ = new DBUtil(context.getOAVars(), null);
        connection_ = dbUtil_.getConnectionUsingJDBCURL(apps_user_, password_ , jdbc_url_);
    }catch (Exception e)
    {
        // Unlike the setters, connection failures are logged with their stack trace and rethrown.
        logger.log(Level.SEVERE, "ERROR while getting DB connection. ", e);   
        throw e;            
    }
    // call the database procedure
    try
    {
        stmt = (OracleCallableStatement) connection_.prepareCall(sql);            
        stmt.setString(1, profileName_);
        stmt.execute();
        connection_.commit();
    }catch (SQLException e)
    {
        // Logged and rethrown after the finally block has closed the statement and connection.
        logger.log(Level.SEVERE, e.toString(), e);
        throw e;
    }finally
    {
        closeStatement(stmt);
        closeConnection(connection_);
    }  
}


/**
 * Null-tolerant close; a failure is logged at SEVERE and not rethrown, so cleanup never hides an
 * earlier result.
 */
public static void closeStatement(Statement stmt)
{
    try
    {
        if (stmt != null)
        {
            stmt.close();
        }
    }
    catch (Exception e)
    {
        logger.log(Level.SEVERE, e.getMessage());
    }
}

/**
 * Null-tolerant close with the same logging and no rethrow as closeStatement.
 */
public static void closeConnection(Connection conn)
{
    try
    {
        if (conn != null)
        {
            conn.close();
        }
    }
    catch (Exception e)
    {
        logger.log(Level.SEVERE, e.getMessage());
    }
}


	
	/**
	 * Writes value into the first child node of the first element named tagName, mirroring
	 * getValueFromRequestXML. Nothing is trimmed and no nodes are created. Any null argument or no
	 * matching element leaves the DOM unchanged.
	 */
	public static void setValueToRequestXML(Object xmlDom, String tagName, String value){
		
		if(xmlDom==null || tagName ==null || value==null){
			return ;
		}
		
		NodeList nodeList =null;
		if(xmlDom instanceof Document){
			nodeList = ((Document)xmlDom).getElementsByTagName(tagName);
		}else if(xmlDom instanceof Element){
			nodeList =((Element)xmlDom).getElementsByTagName(tagName);
		}
		
		if (nodeList.getLength() > 0) {
			((Element) nodeList.item(0)).getChildNodes().item(0).setNodeValue(value);
		}			
	}
	
	
	
	/**
	 * Connects first (a no-op after the first success), runs a script that prints
	 * "AdminServerName=<name>", and scans the captured output for that key. Returns null when
	 * connecting or the script fails, or when no line matches.
	 */
	public static String getOAMAdminServerName(String adminServerUsername,String adminServerPassword,String adminURL)throws Exception{
		
		String serverName = null;		
		
		if(!connectToAdminServer(adminServerUsername,adminServerPassword,adminURL)){
			logger.log(Level.SEVERE, "Error: Failed to connect to OAM's Admin Server");
			return null;
		}
		 		
		StringBuffer buffer = new StringBuffer();
		// The printed prefix must match the key compared in the parsing loop below.
		buffer.append("name = get('AdminServerName')\nprint 'AdminServerName='+name \n") ;	
		
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Passing this buffer captures the script's standard output here instead of in a discarded
		// one.
		if(!executeWLST(buffer.toString(),out)){
			logger.log(Level.SEVERE, "Error: Failed to retrieve OAM's Admin Server Name");
			return null;
		}
		
		if(out!=null){
			logger.log(Level.INFO, out.toString());
			StringBuffer retBuff = new StringBuffer();
			retBuff.append(out.toString());
			String currentLine = "";
			Scanner s = new Scanner(retBuff.toString());
			while (s.hasNextLine()) {
				currentLine = s.nextLine();
				// Lines are trimmed before splitting, and only lines with exactly one '=' are
				// considered. "AdminServerName=AdminServer" gives "AdminServer"; the first
				// matching line wins.
				String tempArray[] = currentLine.trim().split("=");
				if(tempArray.length!=2){
					continue;
				}				
				if ("AdminServerName".equals(tempArray[0])) {
					serverName= tempArray[1];
					break;
				}
			}
			try{
				out.flush();
				out.close();
			}catch(Exception e1){}
		}
		return serverName;
	}
	
/**
 * Output goes to a fresh buffer that is never read.
 */
public static boolean executeWLST(String script) {
 return executeWLST(script, null);
}
	
/**
 * Redirects the shared interpreter's output and error to buffers for this call only, so earlier
 * calls' output does not reach later buffers. Any exception, including one while creating the
 * interpreter, gives false.
 */
public static boolean executeWLST(String script,ByteArrayOutputStream out) {
		boolean success = true;
		if(out==null){
		  out =new ByteArrayOutputStream();
		}
		ByteArrayOutputStream err=new ByteArrayOutputStream();
		try{
			if(interpreter==null){
			  interpreter = new WLSTInterpreter();
			}
			interpreter.setOut(out);
			interpreter.setErr(err);
			interpreter.exec(script);
		} catch (Exception e) {
			success = false;
		  	logger.log(Level.SEVERE, e.getMessage());
		} finally{
			if(err!=null){
				// The error buffer is logged at SEVERE on every call, even when it is empty and
				// the script succeeded.
				logger.log(Level.SEVERE, err.toString());
				try{
					err.flush();
					err.close();
				}catch(Exception e){}
			}
		}
	return success;
}
	
/**
 * Set only after a successful connect and never cleared here, so later calls return true at once
 * whatever credentials or URL they pass.
 */
private static boolean isConnectedToDomain = false;

// Escapes a value for use inside a single-quoted WLST (Python) string literal.
private static String escapeForWLST(String value) {
	// Backslashes are doubled before quotes are escaped, so the backslash added before a quote is
	// not doubled again: O'Ne\il becomes O\'Ne\\il.
	return value == null ? null : value.replace("\\", "\\\\").replace("'", "\\'");
}

public static boolean connectToAdminServer(String adminServerUsername,
					   String adminServerPassword,
					   String AdminURL) {

	if(isConnectedToDomain){
		return true;
	}
	
	StringBuffer buffer = new StringBuffer();
	buffer.append("connect('" + escapeForWLST(adminServerUsername) + "','" + escapeForWLST(adminServerPassword) + "','" +
		      escapeForWLST(AdminURL) + "')");
	// The flag is left false on failure, so the next call tries to connect again.
	if (!executeWLST(buffer.toString())) {
		logger.log(Level.SEVERE, "ERROR: Unable to connect to the Admin Server..");
		return false;
	}
	isConnectedToDomain = true;
	return true;
}
	
/**
 * Expects exactly six arguments: the properties file, then five key=value pairs in the fixed order
 * oamUserName, oamPassword, oidUserName, oidPassword, appsPassword. Help, a wrong count or a bad
 * pair ends the JVM with status 1.
 */
public static Properties  getInputParameters(String[] args,String className)throws Exception{

	String usage =  
		"java -Dprod.props.file=<FMW_HOME>/wlserver_10.3/.product.properties " +
		"-Doracle.apps.fnd.txk.logdir=<log_dir> "+
		"-Doracle.apps.fnd.txk.ias.logfile=<log_file_name> " +
		"-Doracle.apps.fnd.txk.logformat=<log_format> " +
		"-Doracle.apps.fnd.txk.logcount=<log_count>  " +
		"-cp <FMW_HOME>/webtier/opmn/lib/wlfullclient.jar:"+
		"<FND_TOP>/java/3rdparty/stdalone/config.zip:"+
		"<FND_TOP>/java/3rdparty/stdalone/configmgmt.zip:"+
		"<FND_TOP>/java/3rdparty/stdalone/ojdl.zip:"+
		"<FMW_HOME>/oracle_common/modules/oracle.ldap_11.1.1/ldapjclnt11.jar:"+
		"<FMW_HOME>/oracle_common/modules/oracle.pki_11.1.1/oraclepki.jar:"+
		"<FMW_HOME>/Oracle_EBS-app1/shared-libs/ebs-appsborg/WEB-INF/lib/ebsAppsborgManifest.jar "+
		"oracle.apps.fnd.txk.oam."+className + " "+
		"<APPLRGF>/TXK/oam/oam.properties " +
		"oamUserName=weblogic oamPassword=welcome1 "+
		"oidUserName=cn=orcladmin oidPassword=welcome1 "+
		"appsPassword=apps"; 
										  
	
	// Help is recognized only as the sole argument.
	if(args.length == 1 &&(args[0].equals("help") || args[0].equals("-h"))) {									 
	    logger.log(Level.INFO, "\n" + usage +"\n");
	    System.exit(1);
	}else if(args.length !=6){
		logger.log(Level.SEVERE, "Incorrect number of arguments passed. Please verify and try again." );
		 System.exit(1);
	}

	// Properties.load(Reader) reads the file using the default charset of the FileReader.
	FileReader fileReader = new FileReader(args[0]);
	Properties inputProperties = new Properties();
	inputProperties.load(fileReader);
	String[] names =
		new String[] { "oamUserName", "oamPassword", "oidUserName", "oidPassword", "appsPassword" };

	for (int i = 1; i < args.length; i++) {
		// A pair needs an '=' after the first character: "=abc" fails here, while "a=b" passes.
		if (args[i].lastIndexOf("=") < 1) {
			logger.log(Level.SEVERE,  "\n" + "Invalid arguments passed. Please verify and try again." + "\n");
			System.exit(1);
		}
		// Splitting at the first '=' keeps later ones in the value: "oidUserName=cn=orcladmin"
		// gives the value "cn=orcladmin".
		String[] argTokens = args[i].split("=", 2);
		// Argument position decides the expected key, so pairs in a different order leave value
		// null and exit below.
		String key = names[i - 1];
		String value = null;
		if (key.equals(argTokens[0])) {
			value = argTokens[1];
		}				
		
		if (value == null || value.trim().length()==0) {
			logger.log(Level.SEVERE,"\n" + "Value of " + key +
					  " can not be null or empty. Please verify and try again." + "\n" );
			System.exit(1);
		}
		// Command-line values override any entry with the same key loaded from the file.
		inputProperties.put(key,value);
	}
	return inputProperties;
}
}
