package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * Diagnostic that reports roles whose notification preference is not QUERY but which have no
 * e-mail address. Output goes into the three HTML buffers declared at the end of the class.
 */
public class NotificationPreferenceValidationTest extends QATestImpl
{

  public static final String RCS_ID = "$Header: NotificationPreferenceValidationTest.java 120.1 2008/03/13 13:38:19 devuser ship $";

  /**
   * Default no-args constructor.
   */
  public NotificationPreferenceValidationTest()
  {

    testName = "Notification Preference Validation Test";
    testDesc = "This test checks the Oracle Workflow directory service to ensure that all roles with "
      + "a notification preference for receiving e-mail notifications have an e-mail address defined.";

    componentName = "Directory Services";
    mode = QATestInterface.BOTH_MODE;
    version.setClass(this);
  }

  /**
   * Runs the test. Returns true if every role with a mail notification
   * preference has an e-mail address, false otherwise.
   */
  public boolean runTest()
  {
	    JDBCHelper jdbcHelperObj = new oracle.apps.fnd.wf.diagnose.util.JDBCHelper();
	    // A null connection fails the test without running the query or writing a report.
	    Connection conn = jdbcHelperObj.getJDBCConnection(error,fixInfo);
	    if (conn == null)
	      return false;
	    
	  RoleDetail details[] = getInvalidRoleDetails(conn);
	  // The connection is released before the report is built, because the display step only reads
	  // the collected records.
	  jdbcHelperObj.releaseJDBCConnection();
	    if (details == null)
	      return false;
      
	    // Any collected row fails the test and is listed in the report.
	    if (details.length > 0) 
	    {
	      displayInvalidRoles(details);
	      return false;
	    }
	    else 
	    {	
	    	report.append("<b>As expected, All Roles, with mail preferences, are having email address.</b><br/>");
	    	return true;
	    }

  }	
  
  /**
   * Collects the roles that have a notification preference other than QUERY
   * but no e-mail address. Only the first hundred are kept; the total count
   * is stored in invalidRolesCount.
  */
  private RoleDetail[] getInvalidRoleDetails(Connection conn)
  {
    PreparedStatement pstmt       = null;
    RoleDetail        record      = null;
    ResultSet         rs          = null;
    Vector            resultVec   = new Vector();
    int	     roleCount   = 0;
     /******************************************************************
     * Expected result : No rows should be returned
	 ******************************************************************/
	String query = "select name, display_name, orig_system, orig_system_id, " + 
			"notification_preference " + 
			"from  wf_roles " + 
			"where notification_preference <> 'QUERY' " + 
			"and   email_address is null " + 
			"order by name" ;

    try 
    {
      // In SQL a null preference never satisfies <> 'QUERY', so roles with no preference are not
      // listed. The rows are ordered by name, so the hundred kept are the first hundred names.
      pstmt = conn.prepareStatement( query );
      rs    = pstmt.executeQuery();

      while ( rs.next() ) 
      {
    	// The post-increment compares before counting, so rows 1 to 100 are kept and later rows
    	// are only counted. With 250 matching rows, 100 records are kept and invalidRolesCount
    	// becomes 250.
    	if(roleCount++<100) {
	          record                     						= new RoleDetail();
	          record.name      						            = rs.getString(1);
	          record.displayName   						= rs.getString(2);
	          record.origSystem       						= rs.getString(3);
	          record.origSystemID    											= rs.getString(4);
	          record.notificationPreference					= rs.getString(5);
	          resultVec.addElement( record );
    	}
      }
      // Set only after every row has been read. If the query fails, it keeps its earlier value.
      invalidRolesCount = roleCount;
    }
    catch ( SQLException sqlExcep ) 
    {
      // The SQL message itself is not copied into the error text.
      error.append( "SQL error" );
      fixInfo.append( "Please verify the SQL queries for validity of table and column names." );
      return null;

    }
    finally
    {
      try 
      {
          if ( pstmt != null )
            pstmt.close();
          if ( rs != null )
            rs.close();
        
      }
      catch ( SQLException sqlExcep ) 
      {
      }
    }

    return vectorToRoleDetailArray( resultVec );
  }
  
  // ----------------- UTILITY METHOD ------------------
  /**
   * This utility method converts a Vector to its equivalent RoleDetail array
   */
  private RoleDetail[] vectorToRoleDetailArray(Vector resultVec)
  {
    // This class always passes a non-null vector, so an empty result gives an empty array rather
    // than null.
    if ( resultVec == null )
    {
      return null;
    }
    RoleDetail array[] = new RoleDetail[ resultVec.size() ];
    int        counter = 0;
    for ( Enumeration e = resultVec.elements();e.hasMoreElements(); )
    {
      array[ counter++ ] = (RoleDetail)(e.nextElement());
    }
    return array;
  }
  
  /**
   * This utility method displays the invalid role information in HTML
   * format.
   */
  private void displayInvalidRoles(RoleDetail[] details )
  {
    // Makes sure the heading and the table header are written once, just before the first row.
    boolean firstTimeFlag = true;
    int         length  = details.length;

    // Prints the full count rather than details.length, because details stops at 100 entries.
    report.append("Found <b>" + invalidRolesCount + "</b> Invalid Roles.<br/>");
    for ( int i = 0; i < length; i++ )
    {
      if ( firstTimeFlag )
      {
        firstTimeFlag = false;
        error.append( "<b>Found Roles with invalid Notification Preference and E-mail Address combination.</b>" );
        // The heading says "first hundred" only when more than 100 roles matched, which matches
        // the cap applied while reading rows.
        if(invalidRolesCount>100)
        report.append( "<br/><b>Following are the details of first hundred Roles with valid Notification Preference but null E-mail Address.</b><br/>" );
        else
        report.append( "<br/><b>Following are the details of Roles with valid Notification Preference but null E-mail Address.</b><br/>" );
		    report.append( "<br/><table width=100% border=0 bgcolor=white><tr>"                         +
										                    "<th align=left bgcolor=#cfe0f1><font color=#000000 face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>Name</font></th>"                         +
										                    "<th align=left bgcolor=#cfe0f1><font color=#000000 face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>DisplayName</font></th>"                         +
										                    "<th align=left bgcolor=#cfe0f1><font color=#000000 face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>OrigSystem</font></th>"                         +
										                    "<th align=left bgcolor=#cfe0f1><font color=#000000 face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>OrigSystemID</font></th>"      +
										                    "<th align=left bgcolor=#cfe0f1><font color=#000000 face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>NotificationPreference</font></th></tr>\n" );
      }

      report.append( "<tr><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>" );
      // Role values come from the database and go into HTML, so each one is escaped before it is
      // appended.
      report.append( escapeHtml( details[ i ].name ) );
      report.append( "</font></td><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>" );
      report.append( escapeHtml( details[ i ].displayName ) );
      report.append( "</font></td><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>" );
      report.append( escapeHtml( details[ i ].origSystem ) );
      report.append( "</font></td><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>" );
      report.append( escapeHtml( details[ i ].origSystemID ) );
      report.append( "</font></td><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2>" );
      report.append( escapeHtml( details[ i ].notificationPreference ) );
      report.append( "</font></td><td bgcolor=#ffffff><font color=black face=\"Arial, Helvetica, Geneva, sans-serif\" size=2></tr>\n" );
    }

    report.append( "</table><br/>" );
    fixInfo.append("Please make sure a valid E-mail Address is assigned to a role with Notification Preference like MAILXXXX in order for the Notification Mailer to send e-mail notifications.<br/>");
  }

  /**
   * Encodes HTML special characters so that the value is shown as text.
   */
  private static String escapeHtml( String value )
  {
    // A null column value passes through as null, and StringBuffer.append then writes the text
    // "null" into the report.
    if ( value == null )
      return null;
    // The capacity is the input length; each entity replacement makes the buffer grow as needed.
    StringBuffer sb = new StringBuffer( value.length() );
    for ( int i = 0; i < value.length(); i++ )
    {
      char c = value.charAt( i );
      switch ( c )
      {
        case '&':  sb.append( "&amp;" );  break;
        case '<':  sb.append( "&lt;" );   break;
        case '>':  sb.append( "&gt;" );   break;
        case '"':  sb.append( "&quot;" ); break;
        case '\'': sb.append( "&#39;" );  break;
        default:   sb.append( c );
      }
    }
    return sb.toString();
  }

/**
 * This method is called by an executable running this test to run the test.
 */
public boolean runTest( HttpServletRequest request, HttpServletResponse response )
{
  return runTest();
}

/**
  * This method is called by an executable to find out any error encountered while
  * running this test.
  */
public String getError()
{
  return error.toString();
}

/**
  * This method is called by an executable to find out, if some information is available
  * on how to fix the problem encountered while running this test.
  */
public String getFixInfo()
{
  return fixInfo.toString();
}

/**
  * This method is called by an executable to get a detailed report of the problems
  * detected while running this test
  */
public String getReport()
{
  return report.toString();
}

/**
  * This method indicates the criticality of a test failure for its testing purpose
  */

public boolean isFatal()
{
  return false;

}
  // -----------------------------------------------------
  // PRIVATE DATA
  // -----------------------------------------------------
  private StringBuffer       error   = new StringBuffer("@html ");
  private StringBuffer       fixInfo = new StringBuffer("@html ");
  private StringBuffer       report  = new StringBuffer("@html ");
  private int     invalidRolesCount = 0;
  private static final boolean DEBUG  = false;

  // --------- INTERNAL RECORD/STRUCT DEFINITION -----------

  /**
   * This inner class is used to encapsulate a role information.
   */
  private class RoleDetail
  {
    /**
     * These defaults are always overwritten by the query values, which may be null.
     */
    String name = "";
    String displayName         = "";
    String origSystem         = "";
    String origSystemID          = "";
    String notificationPreference       = "";
    
    public String toString()
    {
      return ( new StringBuffer() ).append( "RoleDetail[" ).append( "{name:" ).append( name ).append( "}" )
        .append( " {displayName:" ).append( displayName ).append( "}" ).append( " {origSystem:" ).append( origSystem )
        .append( "}" ).append( " {origSystemID:" ).append( origSystemID ).append( "}" )
        .append( " {notificationPreference:" ).append( notificationPreference ).append( "}" ).append( "]" )
        .toString();

    }
  }

}
