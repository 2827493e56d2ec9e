/*
 * Re-validates stored digital signatures as a concurrent request. It first builds the path of a
 * .dbc file from the FND_TOP system property and the request's database id. It then reads the
 * SIG_ID of each WF_DIG_SIGS row whose status is S_AVL or S_AUT and passes each one to
 * DigSigAPI.validateSig, along with the request's JDBC connection and that path. A signature that
 * fails is logged and skipped, and the completion status is set to 0 on success or 2 on failure.
 */
package oracle.apps.fnd.wf.DigitalSignature;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;

/** This class will be called from the concurrent manager to validate all signatures
  * whose status is authenticated or valid
  */
public class BatchValidatorCP implements JavaConcurrentProgram
{
  public static final String RCS_ID = "$Header: BatchValidatorCP.java 120.0 2005/05/07 11:59:11 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.DigitalSignature.BatchValidatorCP" );

  public void  runProgram( CpContext context)
  {
    LogFile log = context.getLogFile();
    ReqCompletion myReqCompletion = context.getReqCompletion();

    log.writeln("BatchValidatorCP: runprogram", 2);

    Connection dbCon=context.getJDBCConnection();
    String dbcFileName=context.getDatabaseId();
    String dbcDir=System.getProperty("FND_TOP");
    // The .dbc path needs both values, so if either is missing the request ends with status 2
    // before any query runs.
    if((dbcFileName==null) || (dbcDir==null))
    {
      String errorString="value dbcFileName:"+dbcFileName+",FND_TOP:"+dbcDir+" invalid";
      myReqCompletion.setCompletion(2,errorString);
      return;
    }
    // Avoids a doubled separator: FND_TOP "/u01/fnd/" and "/u01/fnd" both give "/u01/fnd/secure/",
    // so database id "prod" becomes "/u01/fnd/secure/prod.dbc".
    if(dbcDir.endsWith(String.valueOf(File.separatorChar)))
    {
      dbcDir=dbcDir+"secure"+File.separatorChar;
    }
    else
    {
      dbcDir=dbcDir+File.separatorChar+"secure"+File.separatorChar;
    }
    dbcFileName=dbcDir+dbcFileName+".dbc";

    PreparedStatement pst=null;
    ResultSet rst=null;
    // All IDs are gathered before any validation starts, and each validateSig call then uses the
    // same dbCon.
    Vector<String> sigidVec=new Vector<String>();
    try
    {
      // Selects rows in state S_AVL (500) or S_AUT (400) only; other states are left alone.
      pst=dbCon.prepareStatement("SELECT SIG_ID FROM WF_DIG_SIGS WHERE STATUS in (:1, :2)");
      pst.setInt(1,DigSigConstants.S_AVL);
      pst.setInt(2,DigSigConstants.S_AUT);
      rst=pst.executeQuery();
      while(rst.next())
      {
        sigidVec.add(rst.getString("SIG_ID"));
      }
      DigSigAPI api=new DigSigAPI();
      for(int i=0;i<sigidVec.size();i++)
      {
        // A failure for one signature, including a SIG_ID that parseInt rejects, is logged at
        // level 5 and the loop continues.
        try
        {
          api.validateSig(Integer.parseInt(sigidVec.elementAt(i)),dbCon,dbcFileName);
        }
        catch(Exception e)
        {
          log.writeln("BatchValidatorCP: runProgram:exception while validation of signature with sigid:"+sigidVec.elementAt(i)+"details :\n"+e.toString(), 5);
        }
      }
      // Status 0 is set even when some signatures failed inside the loop.
      myReqCompletion.setCompletion(0,"Request Completed Normally");
    }
    catch(Exception e)
    {
      // Reached when preparing or running the query fails; the request then ends with status 2 and
      // the exception text.
      String errMsg=e.toString();
      log.writeln("BatchValidatorCP: runProgram:"+errMsg, 5);
      myReqCompletion.setCompletion(2,errMsg);
    }
    finally
    {
      closeStatement(pst, rst);
      if (context!=null)
        context.releaseJDBCConnection();
    }
  }
  /**
   * Closes the ResultSet before its statement and skips nulls. A SQLException here is swallowed,
   * so cleanup in finally cannot replace the completion already set.
   */
  private static void closeStatement(Statement stmt, ResultSet rs)
  {
    try
    {
      if(rs!=null)
        rs.close();
      if(stmt!=null)
        stmt.close();
    }
    catch(SQLException e)
    {
      //ignore failures while closing
    }
  }
}
