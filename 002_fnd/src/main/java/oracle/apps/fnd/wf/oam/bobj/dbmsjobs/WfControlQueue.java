package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *  Represents Control Queue DBMS_JOB
 */
public class WfControlQueue extends WfJob
{
  public static final String RCS_ID="$Header: WfControlQueue.java 120.1 2005/10/23 21:33:39 jdoe noship $";

  //Constructors
  public WfControlQueue()
  {
    super();
    // The default constructor sets the procedure name itself so that validateWhat passes.
    mWhat = "WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS";
  }// default constructor

  public WfControlQueue(int pJobNumber, String pVersion)
  {
    super(pJobNumber, pVersion, "WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS");
  }// constructor for an existing job

  public WfControlQueue(Date pNextDate, WfJobInterval pInterval)
  {
    super(pNextDate, pInterval);
    mWhat = "WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS";
  }//constructor with parameters

  /**
   * checks that mWhat is WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS
   */
   public void validateWhat() throws WfInvalidJobException
   {
     // The name must match exactly, in upper case.
     if (mWhat == null || !mWhat.equals("WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS"))
       throw new WfInvalidJobException(getTranslatedMessage("INVALID_CONTROL_Q"));
   }//validateWhat()


  /**
   * will validate all fields of this Object
   */
  public void validate(Connection pConn) throws WfInvalidJobException
  {
    // This job has no arguments of its own, so only the procedure name and interval are checked.
    validateWhat();
    validateJobInterval();
  }

  protected String getSqlForSubmitNew()
  {
    String sql = null;
    // The null interval makes the job run once; submitJob sets the real interval afterwards.
    sql = "begin DBMS_JOB.Submit(job=> :1, what=> :2," +
        "next_date=>nvl(to_date(:3 , :4), sysdate), interval=>to_date(null) ); end;";
    return sql;
  }

  /**
   *  returns the String for the what of the job
   */
  protected String getStringForWhat()
  {
    // to store result
    String l_cleanup =  "declare errbuf varchar2(4000);" +
                        " retcode varchar2(4000);" +
                        "begin ";
    // The call is wrapped in an anonymous block that supplies locals for errbuf and retcode; their
    // values are never read. Result: "declare errbuf varchar2(4000); retcode varchar2(4000);begin
    // WF_BES_CLEANUP.CLEANUP_SUBSCRIBERS(errbuf, retcode); end;"
    l_cleanup +=  mWhat + "(";
    l_cleanup += "errbuf, retcode); end;";
    return l_cleanup;
  }// getStringForWhat()

  protected void dbmsjobSubmit(Connection pConnection, CallableStatement pStmt)
       throws SQLException
  {
    //get String for SQL
    String l_job = getSqlForSubmitNew();

    try
    {
        // Closed in the finally below. A close failure is only logged.
        pStmt = pConnection.prepareCall(l_job);
        pStmt.registerOutParameter(1, java.sql.Types.INTEGER);
        pStmt.setString(2, getStringForWhat());

        if (mNextDate != null)
          pStmt.setString(3, getStrDateTime(mNextDate, mLocale));
        else
          pStmt.setNull(3, java.sql.Types.VARCHAR);

        pStmt.setString(4, "MM/DD/YYYY HH24:MI:SS");

        // submit DBMS_JOB
        pStmt.execute();

        // get newly created Job Id
        mJobNum = pStmt.getInt(1);

    }
    finally
    {
      try
      {
        // close prepared statement
        if (pStmt != null)
          pStmt.close();
      }
      catch(SQLException e)
      {
        Logger.println(e, 3);
      }
    }
  }// dbmsJobSubmit()

  /**
   * There are no arguments to parse from the stored what, so only the base initialisation runs.
   */
  @Override
  public void initForEdit(Connection pConnection) throws WfJobException
  {
    //initialize jobnumber, user calendar, date/time and interval
    super.initForEdit(pConnection);
  }

  /**
   * called for submitting the Job
   */
  public void submitJob(Connection pConnection) throws WfJobException, WfInvalidJobException
  {
    //validate
    validate(pConnection);

    CallableStatement l_callStmt = null;
    try
    {
      //set autocommit to false
      pConnection.setAutoCommit(false);

      // A job number of zero or less submits a new job; otherwise only the next date changes. Any
      // failure before the commit rolls everything back.
      if (mJobNum <= 0)
        dbmsjobSubmit(pConnection, l_callStmt);
      else
        dbmsjobNextDate(pConnection, l_callStmt);

      Logger.println("Job No: " + mJobNum, 0);

      //validate and reset if invalid user next_date
      validateNextDate(pConnection);

      //always change interval
      dbmsjobInterval(pConnection, l_callStmt);

      // if next_date is not set, then execute run Job
      if (mNextDate == null)
        dbmsjobRun(pConnection, l_callStmt);

      //commit
      pConnection.commit();
    }
    catch (Exception exception)
    {

      Logger.println(exception, 3);

      //rollback
      try
      {
        pConnection.rollback();
        Logger.println("Rolled back", 3);
      }
      catch (SQLException excRollback)
      {
        Logger.println("Error While trying to Rollback", 3);
        Logger.println(excRollback, 3);
      }
      throw new WfJobException(exception.getMessage());

    } finally
    {
      try
      {
              //close callable statement
              if (l_callStmt != null)
                l_callStmt.close();
      }
      catch(SQLException e)
      {
        // Throwing here replaces any WfJobException already leaving the catch block.
        Logger.println(e, 3);
        throw new WfJobException(e.getMessage());
      }
    }
  }//submitJob
}//WfControlQueue
