package oracle.apps.fnd.oam.cp;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.gcs.sdk.RemoteGCS;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

public class CPRemoteGCS
{

public static final String RCS_ID="$Header: CPRemoteGCS.java 120.4 2008/01/10 16:54:38 devuser2 ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp");

private RemoteGCS remoteGCS;   //instance variable of type RemoteGCS

public void CPRemoteGCS() {
	 }

 /** Called to submit a job to the GCS framework. This will
 * pass the node name where the job is to be executed, the
 * name of the executable file & the key-value pair
 * parameters to be passed.
 * This method will also store the information about the
 * job being submitted to the GCS repository
 * and generate a job id as well as a group id.
 * There may be multiple jobs with the same group id.
 */


public void submitJob(String nodeName, String perlScriptName, int group_id, String user_comment, Hashtable parameters, Connection conn) throws CPGCSException
{
  // Passing null options selects the insert without the options column.
  submitJob(nodeName, perlScriptName, group_id, user_comment, parameters, conn, null);
}

/** Called to submit a job to the GCS framework. This will
 * pass the node name where the job is to be executed, the
 * name of the executable file & the key-value pair
 * parameters to be passed.
 * This method will also store the information about the
 * job being submitted to the GCS repository
 * and generate a job id as well as a group id.
 * There may be multiple jobs with the same group id.
 */

  public void submitJob(String nodeName, String
    perlScriptName, int group_id, String user_comment, Hashtable
    parameters, Connection conn,String options) throws CPGCSException
  {
    Statement stmt=null;
    ResultSet rs=null;
    OraclePreparedStatement ps=null;
    OraclePreparedStatement ps1=null;
    try{
      remoteGCS=new RemoteGCS(conn);
      String str="select fnd_global.login_id,fnd_global.user_id,fnd_oam_gcs_job_id_s.nextval,fnd_global.resp_appl_id,fnd_global.security_group_id from dual";
      String str1="select fnd_global.login_id,fnd_global.user_id,fnd_oam_gcs_job_id_s.nextval,fnd_oam_gcs_group_id_s.nextval,fnd_global.resp_appl_id,fnd_global.security_group_id from dual";

      String execName="CPGCSJExecImpl";
      //Generate the XML data from the parameters passed 
      String xmldata=getXMLdata(parameters);
      //The ints for user and login info 
      int job_id=0;
      int user_id=0;
      int login_id=0;
      int responsibility_id=0;
      int security_group_id=0;
      int giv_group_id=0;
      int giv_user_id=0;
      int giv_login_id=0;
      //initialized here, set to the User ID below
      int request_id = 0;

     
      giv_group_id=group_id;

      stmt=conn.createStatement();

      //If the group id is not available, it has to be generated
      if (giv_group_id == -1){
        // A group_id of -1 asks for a new one from fnd_oam_gcs_group_id_s; any other value is
        // stored as given. Several jobs may share one group.
        rs=stmt.executeQuery(str1);
        if (rs.next()!=false){
          login_id=rs.getInt(1);
          user_id=rs.getInt(2);
        //Obtain Job id from the sequence for this particular run 
          job_id=rs.getInt(3);
          //This would be the generated group id
          giv_group_id=rs.getInt(4);
          responsibility_id=rs.getInt(5);
          security_group_id=rs.getInt(6);
        }
      }
      
      else{
        rs=stmt.executeQuery(str);
        if (rs.next()!=false){
          login_id=rs.getInt(1);
          user_id=rs.getInt(2);
        //Obtain Job id from the sequence for this particular run 
          job_id=rs.getInt(3);
          responsibility_id=rs.getInt(4);
          security_group_id=rs.getInt(5);
        }
      }
      
    //The status and phase codes stored in the DB
     String status="I";
    String phase="I";

/*The columns requested_by,last_updated_by and created_by 
  are set to User ID.
  */
    request_id=user_id;
    giv_user_id=user_id;
    giv_login_id=login_id;

    // The parameters column starts as empty_clob() and is filled by the later update. sql1 differs
    // only by the options column bound to :18.
    String sql="insert into fnd_oam_gcs_jobs(job_id,node_name,perl_script_name,group_id,parameters,requested_by,login_id,responsibility_id,resp_application_id,security_group_id,created_by,creation_date,last_updated_by,last_update_date,last_update_login,user_comment,status,phase) VALUES (:1, :2, :3, :4, empty_clob(), :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17)";
    String sql1="insert into fnd_oam_gcs_jobs(job_id,node_name,perl_script_name,group_id,parameters,requested_by,login_id,responsibility_id,resp_application_id,security_group_id,created_by,creation_date,last_updated_by,last_update_date,last_update_login,user_comment,status,phase,options) VALUES (:1, :2, :3, :4, empty_clob(), :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15, :16, :17, :18)";
   
    // Create a prepared statment...
    String sqlToUse = null;
    if (options == null)
    {
    	sqlToUse = sql;
    }
    else
    {
    	sqlToUse = sql1;
    }
    ps = (OraclePreparedStatement)conn.prepareStatement(sqlToUse);
    long dateInMillisecs = System.currentTimeMillis();
    // The same sequence-drawn job id keys the row, the CLOB update and the enqueued message.
    ps.setInt(1, job_id);//Yes,the jobid is used here
    ps.setString(2, nodeName);
    ps.setString(3, perlScriptName);
    ps.setInt(4, giv_group_id);
    ps.setInt(5, request_id); //requested_by -- Set to User ID
    ps.setInt(6, giv_login_id); //login ID
    ps.setInt(7, giv_user_id); //Responsibility id is user ID
    ps.setInt(8, responsibility_id);
    ps.setInt(9, security_group_id);
    ps.setInt(10, request_id); // created_by -- Set to User ID
    ps.setDate(11, new Date(dateInMillisecs));
    ps.setInt(12, request_id); //last_updated_by -- Set to User ID
    ps.setDate(13, new Date(dateInMillisecs));
    ps.setInt(14, login_id); //last_update_login
    ps.setString(15,user_comment);
    ps.setString(16, status);
    ps.setString(17, phase);
    
    if (options != null)
    {
    	ps.setString(18, options);
    }
    
    ps.executeUpdate();

    // Get a CLOB and update the job row to populate it with data.

    CLOB clob = null;
    // createCLOB turns autocommit off only now, after the insert above has already run.
    clob = createCLOB(conn, job_id);
    // write the XML data into the CLOB
    writeStringToCLOB(clob, xmldata);

    sql="update fnd_oam_gcs_jobs set parameters=:1 where job_id =:2";
    ps1 = (OraclePreparedStatement)conn.prepareStatement(sql);
    ps1.setCLOB(1,clob);
    ps1.setInt(2,job_id);
    ps1.executeUpdate();
   
    // commit the changes.
    conn.commit();

    /* Close the Statement */
    if (ps != null)  { ps.close(); }
    if (ps1 != null) { ps1.close(); }
    if (rs != null) { rs.close(); }
    if (stmt != null) {stmt.close();}

      String newParameters="";
      // This text is what CPGCSJExecImpl.run parses from the seventh character on. The key plus
      // '=' must stay six characters long.
      newParameters=newParameters+"jobid="+job_id;

       // The message is sent only after commit, so the executor, which reads the row by job id,
       // can see it and its parameters.
       remoteGCS.EnqueueJExecMsg(nodeName, execName, newParameters);
      
    }
    catch (Exception e)
    {
		// Every failure, SQL, I/O or cast, is turned into CPGCSException carrying only the
		// message.
		throw (new CPGCSException(e.getMessage()));
	}
	finally
    {
        try
        {
        // Statements closed above may be closed again here; JDBC defines a second close as having
        // no effect.
        if (ps != null)  { ps.close(); }
        if (ps1 != null) { ps1.close(); }
        if (rs != null) { rs.close(); }
        if (stmt != null) {stmt.close();}
        }
        catch(SQLException e)
        {
        }

   }
 }

  /* Method to convert the parameters into an XML Structure */ 

	private String getXMLdata(Hashtable parameters)
	{

		  String timesheetxml ="";
          // The layout is
          // <parameters><token><token_name>k</token_name><token_value>v</token_value></token>...</parameters>.
          // Hashtable order is not defined, so token order varies.
          timesheetxml = timesheetxml.concat("<?xml version=\"1.0\"?>").concat("\n").concat("<parameters>").concat("\n");

		  Enumeration keyLoop = parameters.keys();
		  while (keyLoop.hasMoreElements())
		  {
		     Object myKey= keyLoop.nextElement();
		     Object myValue= parameters.get(myKey);
		     timesheetxml = timesheetxml.concat("<token>").concat("\n");
		     // Keys and values are cast to String; any other type throws ClassCastException.
		     timesheetxml = timesheetxml.concat("<token_name>").concat(escapeXml((String)myKey)).concat("</token_name>").concat("\n");
		     timesheetxml = timesheetxml.concat( "<token_value>").concat(escapeXml((String)myValue)).concat("</token_value>").concat("\n");
		     timesheetxml = timesheetxml.concat("</token>").concat("\n");
		  }
 		  timesheetxml = timesheetxml.concat("</parameters>");
		  return timesheetxml;

	}

	// Escapes the XML markup characters so the text is read back unchanged
	private String escapeXml(String value)
	{
		if (value == null) { return null; }
		// '&' must be replaced first, or the '&' of "&lt;" would be escaped again, turning "<"
		// into "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private CLOB createCLOB(Connection conn, int jobId) throws SQLException
	{
		OraclePreparedStatement stmt = null;
		CLOB clob = null;
        ResultSet rset = null;
        // The FOR UPDATE lock lasts only until commit, so autocommit must be off to keep the
        // locked CLOB writable until the update and commit in submitJob.
        if (conn != null) { conn.setAutoCommit(false); }

        try
        {
            if (conn != null)
            {
		        // Select the parameters column for update to get
		        // a locked CLOB instance.
                stmt = (OraclePreparedStatement)conn.prepareStatement("SELECT parameters FROM fnd_oam_gcs_jobs WHERE job_id = :1 FOR UPDATE OF parameters");
                stmt.setInt(1, jobId);
                rset = stmt.executeQuery();

                if (rset.next()) {
                   // Only this job's row's CLOB is taken. A swallowed SQLException may leave it
                   // null.
                   clob = ((OracleResultSet)rset).getCLOB(1);
                }
            }
        }

        catch (SQLException ex)
        {
            // the CLOB found so far (possibly null) is returned
        }

        finally
        {
            try
            {
                if (rset != null) { rset.close(); }
                if (stmt != null) { stmt.close(); }
            }
            catch(SQLException ex)
            {
            }
        }

        return clob;
	}

	private void writeStringToCLOB(CLOB clob, String value) throws SQLException, IOException
	{

		// A null value leaves the CLOB unwritten.
		if (value != null)
		{
			// Open the CLOB instance as a Character Stream object for writing.

			Writer writer = clob.getCharacterOutputStream();

			// Write the CLOB using the writer object, then close it.

			writer.write(value);
			writer.flush();
			// Closing the writer completes the LOB content before it is bound in the update.
			writer.close();
		}
	}

}
