/*
 * Drives a diagnostic run of the transaction manager stored under the name FNDTMTST. runTest
 * enables the manager if it is disabled, forces its trace level to TC:TM2, sets one minimum
 * process, activates it and waits for the activation request when it is not already running, runs
 * a PL/SQL tester, and then requests deactivation. Each stage writes its STEP_ constant into
 * s_currentTestStep so a caller polling getCurrentTestStep can follow progress, and a failure is
 * stored for getException rather than thrown. reset undoes the run by stopping the manager,
 * restoring the saved trace level and disabling it, then clears the recorded results.
 */
package oracle.apps.fnd.oam.bobj.manager.tm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;

import oracle.apps.fnd.oam.bobj.manager.base.ActivateException;
import oracle.apps.fnd.oam.bobj.manager.base.DeactivateException;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerDataException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocException;
import oracle.apps.fnd.oam.bobj.manager.icm.InternalConcManager;
import oracle.apps.fnd.oam.bobj.manager.icm.InternalConcManagerStatus;
import oracle.apps.fnd.oam.bobj.manager.views.ManagerList;
import oracle.apps.fnd.oam.bobj.requests.views.RequestView;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class TMDebugTester
{
  public static final String RCS_ID = "$Header: TMDebugTester.java 120.3 2008/01/10 15:27:43 rjones ship $";

  /**
   * constants to hold different stages in the Diagnostic utility
   */
  public static final int STEP_ENABLE_DEBUG_TM           = 0;
  public static final int STEP_SET_TEST_DEBUG_LEVEL_TM   = 1;
  public static final int STEP_SET_MIN_PROCESSES_TM      = 2;
  public static final int STEP_START_DEBUG_TM            = 3;
  public static final int STEP_VERIFY_ICM                = 4;
  public static final int STEP_WAIT_FOR_START            = 5;
  public static final int STEP_RUN_TM_TESTER             = 6;
  /**
   * Set both by the finally block of runTmDebugTester and by setException, so it marks that the
   * tester ran or that a step failed; stopDebugTM afterwards moves the step on to
   * STEP_STOP_DEBUG_TM.
   */
  public static final int STEP_TEST_COMPLETED            = 7;
  public static final int STEP_STOP_DEBUG_TM             = 8;
  public static final int STEP_RESTORE_DEBUG_LEVEL_TM    = 9;
  public static final int STEP_DISABLE_DEBUG_TM          = 10;

  /**
   * Public and mutable, so one assignment turns console tracing on or off for every instance.
   */
  public static boolean DEBUG = true;

  /**
   * setDebugLevel saves and overwrites the manager's level only when it differs from this value.
   */
  public static final String TEST_DEBUG_LEVEL           = "TC:TM2";

  private static final int s_sleepTime                  = 30000; /*30 seconds*/
  private static final int MAX_REQ_WAIT_TIME            = 180000/* 3 minutes*/;

  /**
   * Holds the level found before the test, saved only when it had to be replaced; null means there
   * is nothing to restore.
   */
  private String m_preTestDebugLevel                    = null;
  private boolean m_isActionStartTest                   = false;
  private Connection m_con;

  // instance variables
  private TransactionManager s_manager                  = null;
  private InternalConcManager s_ICM                     = null;
  /**
   * Both ICM objects are created on first use and reused by later checks in the same instance.
   */
  private InternalConcManagerStatus s_ICMStatus         = null;

  //data to hold during diagnostics Test run
  private int s_currentTestStep                         = -1;
  private int s_timeToCompleteTest                      = -1;
  /**
   * Set to epoch milliseconds each time runTmDebugTester finishes, whether it succeeded or not.
   */
  private long s_timeTestLastConducted                  = -1;
  private int s_sessionId                               = -1;
  /**
   * Request id of the last deactivation; -1 means no stop request has been issued, which reset
   * uses to avoid sending a second one.
   */
  private int s_reqIdToStopMngr                         = -1;
  private Exception s_exception;
  private String s_testMessage;


  public int getCurrentTestStep()
  {

    return s_currentTestStep;
  }

  public int getTestDurationInSec()
  {
    return s_timeToCompleteTest;
  }

  public int getSessionId()
  {
      return s_sessionId;
  }

  public String getTestMessage()
  {
      return s_testMessage;
  }

  public Exception getException()
  {
      return s_exception;
  }

  /**
   * runTest catches every Exception and stores it, so this returns normally even when the test
   * fails; callers must check getException and getCurrentTestStep afterwards.
   */
  public void runDebugTest(Connection pCon) throws TMDebugTestException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:runDebugTest " );
    m_con =pCon;
    runTest();
  }


  private void runTest()
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:runTest " );
    s_exception = null;
    try
    {
      // Throws only when the ICM status is read and reports down; an error while reading the
      // status is logged and the run goes on.
      checkICM(m_con);

      // The manager is looked up once and reused by later runs and by reset.
      if(s_manager == null)
        s_manager = (TransactionManager) ManagerList.retrieveObject(m_con, "FNDTMTST", 0);
      Logger.systemOutPrintln("In:enableDebugTM " );
      if(!s_manager.isEnabled())
      {
        enableDebugTM(m_con);
      }

      // Saves the existing level before overwriting it, so reset can restore it later.
      setDebugLevel(m_con,true);

      setMinProcessTM(m_con);

      // Activation and the wait are skipped when the manager is already running; the ICM is
      // checked again right before activating.
      if(!s_manager.isActivated(m_con))
      {
        checkICM(m_con);
        int lReqid = startDebugTM(m_con);
        verifyICM(m_con);
        waitForRequest(lReqid,m_con);
      }

      runTmDebugTester(m_con);

      // The stop request id is kept in s_reqIdToStopMngr but not waited on here; reset waits for
      // it.
      stopDebugTM(m_con);

      verifyICM(m_con);
    }
    catch(Exception e)
    {
      setException(e);
    }
  }

  void checkICM(Connection pCon) throws TMDebugTestException
  {
    // isUp starts true, so a failed status read leaves it true and the finally block does not
    // throw; only a successful read that reports not-up raises the encoded message.
    boolean isUp=true;
    try
    {
      if (s_ICMStatus == null)
        s_ICMStatus = new InternalConcManagerStatus();

      s_ICMStatus.retrieveStatus(m_con);
      isUp = s_ICMStatus.isStatusUp();
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      return;
    }
    finally
    {
      if(!isUp)
      {
        String msg = CpUtil.encodeMsgID("1105");
        throw new TMDebugTestException(msg);
      }
    }
  }

  @SuppressWarnings("static-access")
private void waitForRequest(int pReqid,Connection pCon) throws TMDebugTestException,SQLException,InterruptedException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:waitForRequest " );
    RequestView  lRV = new RequestView();
    boolean isDone   = false;
    long lWaitTime   = 0;
    // Polls until the status code equals "C"; any other code counts as unfinished, and checkICM
    // runs between polls so the wait aborts if the ICM is down.
    while(!isDone)
    {
      lRV.getCurrentStatus(pReqid,pCon);
      String lStatusCode = lRV.getStatus();
      if(DEBUG)
        Logger.systemOutPrintln("StatusCode: " + lStatusCode);
      if(JavaUtil.areEqual(lStatusCode,"C"))
      {
        isDone = true;
      }
      else
      {
        // The strict > test lets seven sleeps pass: after seven polls the elapsed time is 210000,
        // so the eighth unfinished poll throws, about 210 seconds in.
        if(lWaitTime > MAX_REQ_WAIT_TIME )
        {
          String msg = CpUtil.encodeMsgID("2009");
          throw new TMDebugTestException(msg);
        }
        checkICM(pCon);
        // sleep is static, so calling it through currentThread is what the suppressed warning
        // covers; an interrupt propagates to the caller.
        Thread.currentThread().sleep(s_sleepTime);
        lWaitTime += s_sleepTime;
      }
    }
  }

  /**
   * Always returns true, so the guards in resetTestData and reset never skip their work.
   */
  private boolean canRest()
  {
    return true;
  }
  /**
   * s_timeTestLastConducted is not cleared.
   */
  public void resetTestData()
  {
    if(canRest())
    {
      s_exception           = null;
      s_currentTestStep     = -1;
      s_timeToCompleteTest  = -1;
      s_sessionId           = -1;
      s_testMessage         = null;
      s_reqIdToStopMngr     = -1;
    }
  }

  /**
   * Cleanup where any exception is logged and ends the remaining steps, but resetTestData still
   * runs at the end.
   */
  public void reset(Connection pCon)
  {
    if(!canRest())
      return ;

    try
    {
      m_con = pCon;
      if(s_manager == null)
        s_manager = (TransactionManager) ManagerList.
                                 retrieveObject(m_con,"FNDTMTST", 0);
      // A running manager is stopped only if no stop request was issued before, and the code then
      // waits for that request to complete.
      if(s_manager.isActivated(m_con))
      {
        // if the requestid to shutdown is alerady there, no need to
        // stop
        if(s_reqIdToStopMngr<0)
          stopDebugTM(m_con);
        verifyICM(m_con);
        waitForRequest(s_reqIdToStopMngr,m_con);
      }
      // Restores a level only if setDebugLevel(true) replaced one earlier in this instance.
      setDebugLevel(m_con,false);
      // Disables the manager whenever it is enabled, including when it was enabled before the test
      // began.
      if(s_manager.isEnabled())
      {
        disableDebugTM(m_con);
      }
    }
    catch(Exception e)
    {
      Logger.println(e,3);
    }
    resetTestData();
  }

  /**
   * Transaction Manager must be enabled (STEP_ENABLE_DEBUG_TM).
   * @param pCon Database connection.
  */
  public void enableDebugTM(Connection pCon)
                            throws ManagerDataException,
                                   WorkshiftAssocException,
                                   SQLException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:enableDebugTM");
    s_currentTestStep = STEP_ENABLE_DEBUG_TM;
    s_manager.enable(pCon);
    // The workshift minimum is also set here, and runTest sets it again through setMinProcessTM
    // right after.
    s_manager.setMinProcessOfWS(pCon,1);
  }


 /**
   * (STEP_SET_TEST_DEBUG_LEVEL_TM)
   * Trace level for FNDTMTST must be set to TC:TM2
   * @param pCon     Database connection.
   * @param pStatus  Set status to true during startup.
                     Set status to false during cleanup.
  */
  public void setDebugLevel(Connection pCon, boolean pStatus)
                           throws TransactionManagerException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:setDebugLevel");
    if(pStatus)
    {
      s_currentTestStep = STEP_SET_TEST_DEBUG_LEVEL_TM;
      s_manager.retrieveDiagnosticLevel(pCon);
      String ldebugLev = s_manager.getDiagnosticLevel();
      if(!JavaUtil.areEqual(ldebugLev,TEST_DEBUG_LEVEL))
      {
        // When the level already equals TC:TM2, nothing is saved and m_preTestDebugLevel keeps its
        // previous value.
        m_preTestDebugLevel = ldebugLev;
        s_manager.setDebugOption(TEST_DEBUG_LEVEL,"",pCon);
      }
    }
    else
    {
      s_currentTestStep = STEP_RESTORE_DEBUG_LEVEL_TM;
      // With nothing saved the level is left unchanged; clearing the field after restoring makes a
      // second restore a no-op.
      if(JavaUtil.isNullOrEmpty(m_preTestDebugLevel))
        return;
      s_manager.setDebugOption(m_preTestDebugLevel,"",pCon);
      m_preTestDebugLevel = null;
    }
  }


  /**
   * There must be 1 minimum process for the product workshift.
   * (STEP_SET_MIN_PROCESSES_TM)
   * @param pCon Database connection.
  */
  private void setMinProcessTM (Connection pCon) throws WorkshiftAssocException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:setMinProcessTM");
    s_currentTestStep = STEP_SET_MIN_PROCESSES_TM;
    s_manager.setMinProcessOfWS(pCon,1);
  }


  /**
   * Disabled Transaction Manager needed for the test must be re-disabled.
   * (STEP_DISABLE_DEBUG_TM)
   * @param pCon Database connection.
  */
  private void disableDebugTM(Connection pCon) throws ManagerDataException,SQLException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:disableDebugTM");
    s_currentTestStep = STEP_DISABLE_DEBUG_TM;
    s_manager.disable(pCon);
  }


  /**
   * Transaction Manager must be started (STEP_START_DEBUG_TM).
   * @param pCon Database connection.
   * @return Request id of the activation request
   */
  private int startDebugTM(Connection pCon) throws ActivateException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:startDebugTM");
    s_currentTestStep = STEP_START_DEBUG_TM;
    // The returned activation request id is what runTest passes to waitForRequest.
    int lReqid= s_manager.activate(pCon);
    if(DEBUG)
      Logger.systemOutPrintln("reqId:lReqid");
    return lReqid;
  }

 /**
   * Transaction Manager must be shutdown.
   * (STEP_STOP_DEBUG_TM)
   * @param pCon Database connection.
   * @return Request id of the deactivation request
   */
  private int stopDebugTM(Connection pCon) throws DeactivateException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:stopDebugTM");
    s_currentTestStep = STEP_STOP_DEBUG_TM;
    // Stored before returning so that reset waits on the same request instead of issuing another.
    s_reqIdToStopMngr = s_manager.deactivate(pCon);
    return s_reqIdToStopMngr;
  }

  private void verifyICM(Connection pCon)
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:verifyICM");
    try
    {
      // The ICM object is initialized once per instance; verify errors are logged at level 3 and
      // never propagate.
      if(s_ICM == null)
      {
        s_ICM = new InternalConcManager();
        s_ICM.initialize(pCon);
      }

      s_ICM.verify(pCon);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
    }
  }

  private void setException(Exception pException)
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:setException");
    s_exception = pException;
    // Marks the run finished whichever step failed, so a polling caller stops waiting.
    s_currentTestStep = STEP_TEST_COMPLETED ;
  }

  /**
   * TM Tester is run to diagnose the TM issue.
   * (STEP_RUN_TM_TESTER)
   * @param pCon Database connection.
  */
  private void runTmDebugTester(Connection pCon) throws TMDebugTestException
  {
    if(DEBUG)
      Logger.systemOutPrintln("In:runTmDebugTester");

    s_currentTestStep = STEP_RUN_TM_TESTER;

    // Calls the tester procedure with four OUT binds: session id, test duration, and two message
    // parts of up to 250 characters each.
    final String sTestTMDebug = "BEGIN "+
                             "FND_OAM_TESTER.test_tm_debug(:1,:2,:3, :4); " +
                             "END;";

    OracleCallableStatement lPrepStatement = null;
    String                   lTmpString     = null;

    try
    {
      lPrepStatement = (OracleCallableStatement)pCon.prepareCall(sTestTMDebug);
      lPrepStatement.registerOutParameter(1,Types.INTEGER);
      lPrepStatement.registerOutParameter(2,Types.INTEGER);
      lPrepStatement.registerOutParameter(3,Types.VARCHAR,0,250);
      lPrepStatement.registerOutParameter(4,Types.VARCHAR,0,250);
      lPrepStatement.execute();
      s_sessionId             = lPrepStatement.getInt(1);
      s_timeToCompleteTest    = lPrepStatement.getInt(2);
      lTmpString              = lPrepStatement.getString(3);
      String lTmpString1      = lPrepStatement.getString(4);
      // A non-null message is treated as failure: the two parts are joined with "....." and
      // thrown, so a run that succeeds leaves s_testMessage null.
      if(lTmpString != null)
        s_testMessage = lTmpString;
      if(lTmpString1 != null)
        s_testMessage += ("....." + lTmpString1);
      if(s_testMessage != null)
        throw new  TMDebugTestException(s_testMessage);
      if(DEBUG)
        Logger.systemOutPrintln(s_testMessage);
      lPrepStatement.close();
    }
    catch(Exception e)
    {
      // This also wraps the TMDebugTestException thrown above, so the message from the tester
      // reaches getException as the cause of the wrapper.
      throw new TMDebugTestException(e);
    }
    finally
    {
      // Runs whether the tester succeeded or failed, stamping the time and marking completion
      // before the statement is closed.
      s_timeTestLastConducted = Calendar.getInstance().getTime().getTime();
      s_currentTestStep  = STEP_TEST_COMPLETED;
      try
      {
        if(lPrepStatement != null)
          lPrepStatement.close();
      }
      catch(Exception e)
      {
        Logger.println(e,3);
      }
    }
  }

    /**
     * Calls reset over a direct JDBC connection, prints the resulting step, and rethrows any
     * recorded exception into the local catch so that its stack trace is printed.
     */
    public static void main(String argv[])
    {
    	String url     = "jdbc:oracle:thin:@db.example:1521:testdb";
      try
      {
        Class.forName ("oracle.jdbc.OracleDriver");
        Connection     con = DriverManager.getConnection(url,"<username>","<password>");
    		TMDebugTester  t   = new TMDebugTester();
        t.reset(con);
        int l    = 0;
        int pCurrentStatus = t.getCurrentTestStep();
        if(pCurrentStatus >= TMDebugTester.STEP_TEST_COMPLETED )

            l = 1;
        Logger.systemOutPrintln("pCurrentStatus:"+pCurrentStatus);
        Exception lException = t.getException();
        if( lException != null)
          throw lException;
        Logger.systemOutPrintln("Done");
      }
      catch(Exception e)
      {
        Logger.print_stack_trace(e);
      }
    }
}
