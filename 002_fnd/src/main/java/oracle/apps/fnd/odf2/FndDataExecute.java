/*
 * Runs DDL and related PL/SQL against the database. executeDDLSt runs a statement directly.
 * executeMVDDLSt hands a statement to ad_mv.do_mv_ddl, or in pieces to ad_mv.do_mv_ddl2 when it is
 * long. The two load_ddl methods call ad_zd.load_ddl only in NZDT patching modes, and isADBaslineC
 * reads the AD baseline. The two DDL methods log start and end times. All four execution methods
 * log any exception, set exit code 1 and return false, and return true otherwise; statements are
 * closed in finally blocks while connections stay open.
 */
package oracle.apps.fnd.odf2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;

/**
* This class implements the FndXdfIntf interface. It is used to
* execute DDL statements against the database.  
*/

public class FndDataExecute implements FndXdfIntf
{ 

  public static final String RCS_ID = "$Header: FndDataExecute.java 120.2.12020000.4 2014/04/11 10:18:06 jdoe ship $"; 
/**
 * This is the Oracle error code for a table or view that does not exist; isADBaslineC treats it as
 * not baseline C.
 */
private static final int OERR_TABLE_NOT_EXIST = 942;
private static final String AD_ABBREVIATION="ad";
private static final String BASELINE="C";

/**
 * When the schema user is SYSTEM, the schema connection is used if the parameters provide one,
 * with the apps connection as fallback. Every other schema runs on the apps connection. The end
 * time is logged only after a successful execute.
 */
public boolean executeDDLSt(FndParameters parameters, String ddlStatement) throws Exception
{ 
   PreparedStatement pStatement = null;
   Connection conn = null;
   
  // Get database connection
  parameters.addLogMessages("Start time for statement above is "+ FndObjectInfo.getTime());
  if(parameters.getSchemaUserName().equalsIgnoreCase("SYSTEM"))
  { 
    conn = parameters.getSchemaConnection();
    if(conn == null)
    { 
      conn = parameters.getAppsConnection();
    } 
 } 
  else 
    conn = parameters.getAppsConnection();
      try
     {
      pStatement = conn.prepareStatement(ddlStatement); 
      pStatement.execute();
      parameters.addLogMessages("End time for statement above is "+ FndObjectInfo.getTime());
    }
   catch (Exception e)
   {
    parameters.addLogMessages("Exception occured  "+  e.getMessage(), "Exception");
    parameters.addLogMessages(e.toString(), "Exception");
    parameters.setExitCode(1);
    return(false);
    } //.. End of catch block
   finally
    {
     if (null != pStatement) pStatement.close();
    } // End of  finally
   return(true);
 }  //.. End of public boolean executeDDLSt() method

// In nzdt uptime patching mode, execute load_ddl('ABORT')
// to clean up any objects that are present in the apply phase.
public boolean executeLoadDDLForDrop(FndParameters parameters, String schemaPw) throws Exception
{
   PreparedStatement pStatement = null;


// Nothing to do if nzdt uptime patching is not on
if(!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())){

    return(true);
}



  Connection conn = parameters.getAppsConnection();

      try
     {
      pStatement = conn.prepareStatement("begin ad_zd.load_ddl('ABORT',:1); end;");
      pStatement.setString(1,schemaPw);
      pStatement.execute();


    }  
   catch (Exception e)
   {
    parameters.addLogMessages("Exception occured  "+  e.getMessage(), "Exception");
    parameters.addLogMessages(e.toString(), "Exception");
    parameters.setExitCode(1);
    return(false);
    } //.. End of catch block
   finally
    {
     if (null != pStatement) pStatement.close();
      
    } // End of  finally
   return(true);
 }  //.. End of public boolean executeLoadDDLForDrop() method

// Execute load_ddl('CLEANUP') in nzdt uptime or downtime patching mode
public boolean executeLoadDDLForCleanup(FndParameters parameters, String schemaPw) throws Exception
{
   PreparedStatement pStatement = null;



// Nothing to do if nzdt patching is not on
if(!"NZDT_UPTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode())&&
   !"NZDT_DOWNTIME_PATCHING".equalsIgnoreCase(parameters.getPatchingMode()))
  return true;



  // This point is reached only in one of the two NZDT modes; in any other mode the method has
  // already returned true without touching the database.
  Connection conn = parameters.getAppsConnection();

      try
     {
      pStatement = conn.prepareStatement("begin ad_zd.load_ddl('CLEANUP',:1);"+
                                          "end;"); 
      pStatement.setString(1,schemaPw);
      pStatement.execute();

 
    }  
   catch (Exception e)
   {
    parameters.addLogMessages("Exception occured  "+  e.getMessage(), "Exception");
    parameters.addLogMessages(e.toString(), "Exception");
    parameters.setExitCode(1);
    return(false);
    } //.. End of catch block
   finally
    {
     if (null != pStatement) pStatement.close();
      
    } // End of  finally
   return(true);
 }  //.. End of public boolean executeLoadDDLForCleanup() method




/**
 * Splits the statement into consecutive substrings of 28000 characters, with the last one holding
 * the remainder. For example, 60000 characters give 0–28000, 28000–56000 and 56000–60000. Exactly
 * 56000 gives two full chunks with no empty tail. 28000 or fewer gives one chunk, and an empty
 * string gives one empty chunk.
 */
public Vector getMVExecuteCall(String ddlStatement) throws Exception
{
 Vector ddlVector  = new Vector();
 int pos = 28000;
 int prevpos =0;
 int size =28000;
 // Split the statement into chunks of at most size characters
 while(pos < ddlStatement.length()){
   ddlVector.addElement(ddlStatement.substring(prevpos,pos));
   prevpos = pos;
   pos = pos + size;
 }
 ddlVector.addElement(ddlStatement.substring(prevpos, ddlStatement.length()));
 return(ddlVector);
 }

public boolean executeMVDDLSt(FndParameters parameters, String schemaPw, String ddlStatement, int offset) throws Exception
{ 
   OracleCallableStatement pStatement = null;
   Connection conn = null;

   conn = parameters.getAppsConnection();
   
   parameters.addLogMessages("Start time for statement above is "+ FndObjectInfo.getTime());
    String ddlPre = new String();
      String ddlPost = new String();
      StringBuffer sqlStatement = new StringBuffer(" begin ");
      Vector ddlTokens = new Vector();
      String callStatement;

      
      // Long statements are passed in chunks through ad_mv.do_mv_ddl2
      if(ddlStatement.length() >=28000){
          ddlTokens = getMVExecuteCall(ddlStatement);
          int pos = 1;
          for (int i = 0; i < ddlTokens.size(); i++)
          {
            sqlStatement.append(" ad_mv.do_mv_ddl2(:");
            sqlStatement.append(pos++).append(",:");
            sqlStatement.append(pos++).append(",:");
            sqlStatement.append(pos++).append(",:");
            sqlStatement.append(pos++).append(" );");
          }
        sqlStatement.append(" end; ");
        callStatement = sqlStatement.toString();
      }
      else
         callStatement=  "begin ad_mv.do_mv_ddl(:1,:2,:3); end;";


      try
     {
        
        pStatement = (OracleCallableStatement) conn.prepareCall(callStatement);
        
       // Binds are set in the same order as the placeholders were numbered: offset, schema
       // password, chunk text and last-chunk flag for each chunk. Chunk i therefore fills
       // positions 4i+1 to 4i+4.
       if(ddlStatement.length() >=28000){
          int pos = 1;
          for (int i = 0; i < ddlTokens.size(); i++)
          {

            pStatement.setInt(pos++, offset);
            pStatement.setString(pos++, schemaPw);
            String stmt = (String)ddlTokens.elementAt(i);
            String stmtToExecute;

            stmtToExecute = stmt;
            pStatement.setString(pos++, stmtToExecute);
            // The last chunk is flagged with 1
            if(i != ddlTokens.size()-1)
               pStatement.setInt(pos++, 0);
            else
                pStatement.setInt(pos++, 1);

          }

         }
         else
         {
            // A short statement goes in a single do_mv_ddl call with the offset, the schema
            // password and the whole text.
            pStatement.setInt(1, offset);
            pStatement.setString(2, schemaPw);
            pStatement.setString(3, ddlStatement);

         }
      pStatement.execute();
      parameters.addLogMessages("End time for statement above is "+ FndObjectInfo.getTime());
    }  
   catch (Exception e)
   {
    parameters.addLogMessages("Exception occured  "+  e.getMessage(), "Exception");
    parameters.addLogMessages(e.toString(), "Exception");
    parameters.setExitCode(1);
    return(false);
    } //.. End of catch block
   finally
    {
     if (null != pStatement) pStatement.close();
    } // End of  finally 
   
   return(true); 
 }  //.. End of public boolean executeMVDDLSt() method

/**
 * Returns true when the BASELINE stored for abbreviation ad compares as a string equal to or after
 * "C"; for example, C or D give true and B gives false. With no row the baseline stays empty,
 * which sorts before C, so the result is false. A missing AD_TRACKABLE_ENTITIES table (error 942)
 * also gives false. Any other failure is logged with its stack trace and rethrown.
 */
public static  boolean isADBaslineC(FndParameters parameters) throws Exception 
{
  StringBuffer sb = new StringBuffer("SELECT BASELINE FROM AD_TRACKABLE_ENTITIES ");
  sb.append("  WHERE ABBREVIATION=:1");
  PreparedStatement pStatement = null;
  ResultSet rSet = null;
  String baseline="";
  boolean baselineISC=false;
  try {

  Connection  con = parameters.getAppsConnection();     
  pStatement = con.prepareStatement(sb.toString());

      pStatement.setString(1, AD_ABBREVIATION);
      rSet = pStatement.executeQuery();
      if(rSet.next())
      {
          baseline =rSet.getString(1);
      }
      if((BASELINE).compareTo(baseline) <= 0)
          baselineISC=true;
 
      return baselineISC;
  } // End of try block

  catch (SQLException e)
  {
     if (e.getErrorCode() == OERR_TABLE_NOT_EXIST)
     {
      baselineISC=false;  //no AD_TRACKABLE_ENTITIES table, so not baseline C
      return baselineISC;
     }
    else
    {
     parameters.addLogMessages("Exception occured while checking for AD baseline", "Exception");
    parameters.addLogMessages(e.getMessage(), "Exception"); 
     StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);     
    e.printStackTrace(pw);
    parameters.addLogMessages(sw.toString(), "Exception");   
   throw e;
    }
   }
  catch (Exception e)
   {
     parameters.addLogMessages("Exception occured while checking for AD baseline", "Exception");
     parameters.addLogMessages(e.getMessage(), "Exception");
     StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    e.printStackTrace(pw);
    parameters.addLogMessages(sw.toString(), "Exception");   
   throw e; 
   }
   finally {
     if (null != rSet) rSet.close();
     if (null != pStatement) pStatement.close();     
   } 
} 


} //.. End of FndDataExecute class definition
