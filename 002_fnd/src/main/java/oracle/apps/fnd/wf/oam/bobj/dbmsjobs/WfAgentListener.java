package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Schedules a DBMS_JOB that calls WF_EVENT.LISTEN for one agent. The wait argument is added to the
 * call only when the version is 2.6.2 or later.
 */
public class WfAgentListener extends WfJob
{
  public static final String RCS_ID="$Header: WfAgentListener.java 120.2 2005/10/23 21:43:25 jdoe noship $";

  private String mAgent;
  /**
   * -1 means no wait was given. validateWait rejects it only when the version requires a wait.
   */
  private int mWait = -1;

  public WfAgentListener()
  {
    super();

    mWhat = "WF_EVENT.LISTEN";
    mAgent = null;
  }// default constructor

  public WfAgentListener(int pJobNumber, String pVersion)
  {
    super(pJobNumber, pVersion, "WF_EVENT.LISTEN");

    mAgent = null;
  }// constructor for an existing job

  public WfAgentListener(Date pNextDate, WfJobInterval pInterval, String pAgent)
  {
    super(pNextDate, pInterval);

    mWhat = "WF_EVENT.LISTEN";
    this.mAgent = pAgent;
  }//constructor with parameters

  //get Methods
  public String getAgent() { return this.mAgent; }
  public int getWait() { return this.mWait; }

  //set Methods
  public void setAgent(String pAgent) {this.mAgent = pAgent;}
  public void setWait(int pWait) {this.mWait = pWait;}

  public void validateAgent() throws WfInvalidJobException
  {
    if(mAgent == null)
        throw new WfInvalidJobException(getTranslatedMessage("INVALID_AGENT"));

    // Only these three agent names pass. The comparison is case-sensitive, so "wf_in" is rejected.
    if(!mAgent.equals("WF_ERROR") && !mAgent.equals("WF_IN")
       && !mAgent.equals("WF_DEFERRED"))
        throw new WfInvalidJobException(getTranslatedMessage("INVALID_AGENT"));
  }

  public void validateWait() throws WfInvalidJobException
  {
    if(mWait < 0)
      throw new WfInvalidJobException(getTranslatedMessage("INVALID_WAIT"));
  }

  public void validateWhat() throws WfInvalidJobException
  {
    if (mWhat == null || !mWhat.equals("WF_EVENT.LISTEN"))
        throw new WfInvalidJobException(getTranslatedMessage("INVALID_AGENT_LISTENER"));
  }

  // will validate all fields of this Object
  public void validate(String pVersion) throws WfInvalidJobException
  {
    // Checks run in this order and the first failure throws. A null or empty version skips the
    // wait check, and versions are compared as plain strings.
    validateWhat();
    validateAgent();

    // check if version is 2.6.2 or above, then also validate wait
    if (!JavaUtil.isNullOrEmpty(pVersion) && pVersion.compareTo("2.6.2") >= 0)
    {
      validateWait();
    }
    validateJobInterval();
  }

  protected String getSqlForSubmitNew()
  {
    String sql = null;
    // The job is submitted with a null interval so it does not repeat on its own; submitJob sets
    // the interval afterwards. A null :3 makes next_date default to sysdate.
    sql = "begin DBMS_JOB.Submit(job=> :1, what=> :2," +
        "next_date=>nvl(to_date(:3, :4), sysdate), interval=>to_date(null) ); end;";
    return sql;
  }

  protected String getStringForWhat(String pVersion)
  {
    String what = null; // to store result
    String l_str = null;
    String l_wait = String.valueOf(mWait);
    // The agent becomes a quoted PL/SQL literal, or the keyword null when empty. Example: agent
    // WF_IN with wait 0 gives "WF_EVENT.LISTEN('WF_IN',0);" at 2.6.2, or
    // "WF_EVENT.LISTEN('WF_IN');" below it.
    l_str = (JavaUtil.isNullOrEmpty(mAgent))?"null":"'" + mAgent + "'";
    String l_whatstr = mWhat + "(" + l_str + ");";
    String l_whatstr2 = mWhat + "(" + l_str + "," + l_wait + ");";

    //for version 2.6.2 or above, the wait is passed too
    if (!JavaUtil.isNullOrEmpty(pVersion) && pVersion.compareTo("2.6.2") >= 0)
      what = l_whatstr2;
    else
      what = l_whatstr;
    return what;
  }// getStringForWhat()


  protected void dbmsjobSubmit(Connection pConnection, CallableStatement pStmt, String pVersion)
       throws SQLException
  {
    String l_job = getSqlForSubmitNew();
    String l_what = getStringForWhat(pVersion);

    try
    {
        // The statement is closed in the finally below. A close failure is only logged, so it
        // never hides the submit result.
        pStmt = pConnection.prepareCall(l_job);
        pStmt.registerOutParameter(1, java.sql.Types.INTEGER);
        pStmt.setString(2, l_what);

        if (mNextDate != null)
          pStmt.setString(3, getStrDateTime(mNextDate, mLocale));
        else
          pStmt.setNull(3, java.sql.Types.VARCHAR);

        // This is the to_date mask for :3, so the text from getStrDateTime must follow it.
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

  public void initForEdit(Connection pConnection, String pVersion) throws WfJobException
  {
    //initialize jobnumber, user calendar, date/time and interval
    super.initForEdit(pConnection);
    // parseParameters reads mInternalWhat, so it runs after the base initialisation.
    parseParameters(pVersion);
  }

  protected void parseParameters(String pVersion) throws WfJobException
  {
    if (JavaUtil.isNullOrEmpty(mInternalWhat))
      throw new WfJobException("Null mInternalWhat");
    try
    {

        //get String confined within single quotes, it's the Agent
        int first = mInternalWhat.indexOf('\'');
        // The agent is the text between the first and last single quote, e.g. WF_IN from
        // "WF_EVENT.LISTEN('WF_IN',0);". With no quote, substring(0, -1) throws and becomes a
        // WfJobException.
        int last  = mInternalWhat.lastIndexOf('\'');
        String agent = mInternalWhat.substring(first + 1, last);

        //construct String for Agent
        mAgent = new String(agent);

        //for version 2.6.2 or above, the wait is parsed too
        if (!JavaUtil.isNullOrEmpty(pVersion) && pVersion.compareTo("2.6.2") >= 0)
        {
            // parse parameters
            String l_whatParam = new String(mInternalWhat);
            int firstIndex = mInternalWhat.indexOf('(');
            // The list runs from the first '(' to the first ')', e.g. "'WF_IN',0".
            int lastIndex = mInternalWhat.indexOf(')');

            // to hold the parameter list
            // like 'WF_IN', 0
            String l_paramList = l_whatParam.substring(firstIndex + 1, lastIndex);

            // use tokenizer to separate the parameters
            StringTokenizer l_tokenParam = new StringTokenizer(l_paramList, ",");

            // Token 0 is the agent and is skipped, and token 1 is the wait. Extra tokens are
            // ignored, and with only one token mWait keeps its value.
            int i = 0;
            while(l_tokenParam.hasMoreTokens())
            {
              String l_nextToken = l_tokenParam.nextToken().trim();

              // pass token to wait for parsing
              switch(i)
              {
                case 0:
                  // skip agent because it's already retrieved
                  break;
                case 1:
                  // parse wait
                  mWait = Integer.parseInt(l_nextToken);
              }
              i++;
            }
        }

    }
    catch(StringIndexOutOfBoundsException exception)
    {
      throw new WfJobException(exception.getMessage());
    }
    catch (java.lang.NumberFormatException exception)
    {
      throw new WfJobException(exception.getMessage());
    }
  }//parse()

  public void submitJob(Connection pConnection, String pVersion) throws WfJobException, WfInvalidJobException
  {

    //validate
    validate(pVersion);

    CallableStatement l_callStmt = null;
    try
    {
      //set autocommit to false
      pConnection.setAutoCommit(false);

      debugPrint();

      // A job number of zero or less means a new job. Otherwise only the next date of the existing
      // job changes. Next date, interval and the optional immediate run then follow, all before a
      // single commit.
      if (mJobNum <= 0)
      {
        dbmsjobSubmit(pConnection, l_callStmt, pVersion);

      }else dbmsjobNextDate(pConnection, l_callStmt);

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

      // Any failure rolls back the whole sequence and is rethrown as WfJobException.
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
        Logger.println(e, 3);
        // Throwing here replaces any WfJobException already leaving the catch block.
        throw new WfJobException(e.getMessage());
      }
    }
  }//submitJob

  /**
   * Adds the agent to the base dump.
   */
  @Override
  public void debugPrint()
  {
    super.debugPrint();
    Logger.println("Agent: " + mAgent, 0);
  }//debugPrint

}//WfAgentListener
