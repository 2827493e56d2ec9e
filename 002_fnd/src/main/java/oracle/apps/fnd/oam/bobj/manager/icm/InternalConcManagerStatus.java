package oracle.apps.fnd.oam.bobj.manager.icm;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatus;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerStatusException;
import oracle.apps.fnd.oam.bobj.util.DateFormatUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * InternalConcManagerStatus class will encapsulate the INternal Concurrent Manager
 * specific information.
 *
 */
public class InternalConcManagerStatus extends ManagerStatus{

  public static final String RCS_ID = "$Header: InternalConcManagerStatus.java 120.2 2008/01/10 15:23:33 devuser ship $";

  /** The Date object of the start time of last ICM PMON cycle. */
  Date mLastPMONCycle;

  /** The Date object of the end time of last ICM PMON cycle. */
  Date mLastPMONCycleEnd;

  /** An int representing the PMON Frequency. */
  int mPMONFrequency;

  /** An int representing the QSIZEFrequency. */
  int mQSIZEFrequency;

  /** An int representing the number of dead processes. */
  int mDeadProcesses;

  /** Creates an InternalConcManagerStatus */
  public InternalConcManagerStatus(){
    super();
    // -1 marks a count or frequency that has not been read yet.
    mLastPMONCycle     = null;
    mPMONFrequency     = -1;
    mQSIZEFrequency    = -1;
    mDeadProcesses     = -1;
  }

  /**
   * Creates an InternalConcManagerStatus object
   * This initializes status by itself directly from the DB.
   *
   * @param connection DB connection
   */
  public InternalConcManagerStatus(Connection connection)throws ManagerStatusException{
    // These fields are not preset to -1 here. Any not filled by retrieveStatus keep Java's
    // defaults, 0 or null.
    super();
    retrieveStatus(connection);

  }

  /**
   * Creates an InternalConcManagerStatus object.
   *
   * @param managerName Name of Internal Concurrent Manager
   * @param serviceComponentType Component Type of the manager
   */
  public InternalConcManagerStatus(String managerName, String serviceComponentType){
    super(managerName,serviceComponentType);

    mLastPMONCycle     = null;
    mPMONFrequency     = -1;
    mQSIZEFrequency    = -1;
    mDeadProcesses     = -1;
  }


  /**
   * Creates an InternalConcManagerStatus object.
   *
   * @param managerID Manager ID of Internal Concurrent Manager
   * @param applicationID Corresponding Application ID
   */
  public InternalConcManagerStatus(int managerID, int applicationID) {
    super(managerID, applicationID);

    mLastPMONCycle     = null;
    mPMONFrequency     = -1;
    mQSIZEFrequency    = -1;
    mDeadProcesses     = -1;
  }


   /**
   * Gets the basic information about Internal Concurrent Manager from the DB.
   * It finds out the application_id and the manager_id of Internal Concurrent Manager.
   *
   * @param connection The DB Connection
   */
  private void retriveBasicInfo(Connection connection) throws SQLException{

    String selection = "SELECT CQ.concurrent_queue_id, CQ.application_id  FROM fnd_concurrent_queues CQ WHERE  CQ.manager_type = :1";


    PreparedStatement ps = null;
    ResultSet rs = null;

    try {
      ps = connection.prepareStatement(selection);

      // manager type 0 identifies the Internal Concurrent Manager
      ps.setString(1, String.valueOf(0));

      rs = ps.executeQuery();

      // Every matching row overwrites the ids, so the last row wins. With no rows the ids stay
      // unchanged.
      while (rs.next()) {
        mManagerID = rs.getInt(1);
        mApplicationID = rs.getInt(2);
      }

    } finally {
      try {
        if (rs != null)
          rs.close();
      }catch(Exception e) {

      }

      try {
        if (ps != null)
          ps.close();
      }catch(Exception exception) {

      }
    }

  }



  /**
   * Retrieves the status of the Internal Concurrent Manager from the DB.
   *
   * @param connection DB connection
   */
  public void retrieveStatus(Connection connection)throws ManagerStatusException{

    PreparedStatement ps     = null;
    ResultSet rs             = null;

    String selection = null;
    try {

      // Looks up the ids only when either one is still -1, so ids already set by a constructor are
      // kept.
      if ((mManagerID == -1)|| (mApplicationID == -1)){

        retriveBasicInfo(connection);

      }

      // Runs before this class's own queries. Its outcome does not stop them.
      retrieve_svc_inst_status(mManagerID,mApplicationID,connection);


      selection = " SELECT diagnostic_level, work_start, work_end, pmon_stat" +
                  " FROM fnd_concurrent_queues" +
                  " WHERE concurrent_queue_id = :1" +
                  " AND application_id = :2";


      ps = connection.prepareStatement(selection);
      ps.setInt(1, mManagerID);
      ps.setInt(2, mApplicationID);

      rs = ps.executeQuery();
      int i;
      // Only the first matching row is read. If there is none, the diagnostic, cycle and
      // dead-process fields keep their earlier values.
      if (rs.next()) {
        i = 0;

        mDiagSwitch     = rs.getString(++i);

        // Each timestamp column is read twice, once for its time part and once for its date part,
        // and the two are joined. Columns run 1 diagnostic_level, 2 work_start, 3 work_end, 4
        // pmon_stat.
        Time   t1       = rs.getTime(++i);
        java.sql.Date  d1= rs.getDate(i);
        if ((t1 != null) && (d1 != null)) {
          mLastPMONCycle   = DateFormatUtil.formatDate(d1,t1);
        }
        Time   t2       = rs.getTime(++i);
        java.sql.Date  d2 = rs.getDate(i);
        if ((t2 != null) && (d2 != null)) {
          mLastPMONCycleEnd   = DateFormatUtil.formatDate(d2,t2);
        }

        // The dead-process count comes from pmon_stat. A SQL NULL gives 0 through getInt.
        mDeadProcesses   = rs.getInt(++i);
      }
      rs.close();
      ps.close();

      // The next block runs this query, so it must be assigned before the first block ends.
      selection = " SELECT  name, value" +
                  " FROM fnd_concurrent_queue_params"+
                  " WHERE concurrent_queue_id = :1"+
                  " AND queue_application_id = :2";


    }catch(SQLException sqlException) {
      // Any SQL failure in this block ends the whole retrieval. Fields set before the failure stay
      // set.
      String msg = SQLExceptionFormat.formatMessage(sqlException);
      throw new ManagerStatusException(msg);
    }

    try {
      ps = connection.prepareStatement(selection);
      ps.setInt(1, mManagerID);
      ps.setInt(2, mApplicationID);
      rs = ps.executeQuery();

      // Counts rows with a recognised name, not distinct names. Once it reaches 3, the scan stops.
      int found = 0;

      while (rs.next()) {
        String parM = rs.getString(1);

        // Parameter names are matched without regard to case.
        if (parM.equalsIgnoreCase("PMON")) {

          ++found;

          String value = rs.getString(2);

          // A null or non-numeric value fails here. The failure becomes a ManagerStatusException
          // carrying that exception's message.
          try {
            mPMONFrequency = Integer.parseInt(value.trim());
          } catch (Exception exception) {
            value = exception.getMessage();

            throw new ManagerStatusException(value);
          }
        } else if (parM.equalsIgnoreCase("QSIZ")) {
          found++;
          String value = rs.getString(2);

          try {
            mQSIZEFrequency = Integer.parseInt(value.trim());
          } catch (Exception exception) {
            value = exception.getMessage();

            throw new ManagerStatusException(value);
          }

        } else if (parM.equalsIgnoreCase("SLEEP")) {
          found++;
          String value = rs.getString(2);

          try {
            mSleepSec = Integer.parseInt(value.trim());
          } catch (Exception exception) {
            value = exception.getMessage();

            throw new ManagerStatusException(value);
          }

        }
        if(found==3){
                               break;
        }

      }

      rs.close();
      ps.close();

      selection = " SELECT process_start_date, node_name" +
                  " FROM fnd_concurrent_processes"+
                  " WHERE concurrent_queue_id = :1"+
                  " AND queue_application_id = :2"  +
                  " AND process_status_code = :3";
    }catch(SQLException sqlException) {
      String msg = SQLExceptionFormat.formatMessage(sqlException);

      throw new ManagerStatusException(msg);
    }

    try {
      ps = connection.prepareStatement(selection);

      ps.setInt(1, mManagerID);
      ps.setInt(2, mApplicationID);
      // Only processes with status code "A" are considered. Start time and node come from the
      // first such row.
      ps.setString(3, "A");

      rs = ps.executeQuery();

      if (rs.next()) {
        Time   t1       = rs.getTime(1);
        java.sql.Date  d1= rs.getDate(1);
        // If no row matches, mUpSince and mNodeName keep their earlier values.
        if ((t1 != null) && (d1 != null)) {
          mUpSince   = DateFormatUtil.formatDate(d1,t1);
        }
        
        mNodeName        = rs.getString(2);
      }

      rs.close();
      ps.close();
    }catch(SQLException sqlException) {

      String msg = SQLExceptionFormat.formatMessage(sqlException);

      throw new ManagerStatusException(msg);
    }

  }


  /**
   * Returs Last PMON Cycle Start time as a Date Object.
   *
   * @return The Date object of the start time of last PMON Cycle.
   */
  public Date getLastPMONCycle(){
    return mLastPMONCycle;
  }

  /**
   * Returs Last PMON Cycle End time as a Date Object.
   *
   * @return The Date object of the end time of last PMON Cycle.
   */
  public Date getPMONCycleEndTime(){
    return mLastPMONCycleEnd;
  }


  /**
   * Returs Last PMON Cycle Start time as a String.
   *
   * @return The String representation of the last PMON Cycle Start Time.
   */
  public String getStrLastPMONCycle(){
    // Formats the start time only; the end time has no string form here.
    return DateFormatUtil.getStrDate(mLastPMONCycle);
  }


  /**
   * Returs PMON Frequency.
   *
   * @return The PMON Frequency.
   */
  public int getPMONFrequency(){
    return mPMONFrequency;
  }


  /**
   * Returns QSIZEFrequency.
   *
   * @return The QSIZE Frequency.
   */
  public int getQSIZEFrequency(){
    return mQSIZEFrequency;
  }


  /**
   * Returns number of Dead Processes.
   *
   * @return The number of dead processes  .
   */
  public int getDeadProcesses(){
    return mDeadProcesses;
  }

  /**
   * Sets the Last PMON Cycle Start Time.
   *
   * @param lastPMONCycle The start time.
   */
  public void setLastPMONCycle(Date lastPMONCycle){
    mLastPMONCycle = lastPMONCycle;
  }

  /**
   * Sets the Number Dead Process .
   *
   * @param deadProcesses The number of dead Processes
   */
  public void setDeadProcesses(int deadProcesses){
    mDeadProcesses = deadProcesses;
  }

  /**
   * Sets the PMONFrequency.
   *
   * @param pmonFrequency The Frequency of PMON Process
   */
  public void setPMONFrequency(int pmonFrequency){
    mPMONFrequency = pmonFrequency;
  }

  /**
   * Sets the QSIZEFrequency.
   *
   * @param qsizeFrequency The QSIZE Frequency
   */
  public void setQSIZEFrequency(int qsizeFrequency){
    mQSIZEFrequency = qsizeFrequency;
  }

  /**
   * Prints the Information inside an object.
   */
  public void debugPrint(){
    super.debugPrint();

    Logger.systemOutPrintln("Last PMON Cycle Start:"+mLastPMONCycle);

    Logger.systemOutPrintln("Last PMON Cycle End:"+mLastPMONCycleEnd);

    Logger.systemOutPrintln("PMON Frequency:"+mPMONFrequency);

    Logger.systemOutPrintln("QSIZEFrequency:"+mQSIZEFrequency);

    Logger.systemOutPrintln("DeadProcesses:"+mDeadProcesses);

  }

  public static void main(String[] args){
    String url1 = "jdbc:oracle:thin:@dbhost.example:1523:oam1157";
      try{
       Class.forName("oracle.jdbc.OracleDriver");
        }catch(ClassNotFoundException cnf){
           Logger.print_stack_trace(cnf);
      }


      try{
        Connection cn = DriverManager.getConnection(url1,"apps","<password>");

        // This instance starts with ids unset, so retrieveStatus looks them up from the manager
        // type.
        InternalConcManagerStatus status = new InternalConcManagerStatus();

        if ( cn == null){
          Logger.systemOutPrintln("Null Connection");
        }

        try{

          status.retrieveStatus(cn);
        }catch(ManagerStatusException t1){
          Logger.print_stack_trace(t1);
        }
        // Prints whatever fields were filled, even when retrieveStatus failed.
        status.debugPrint();

      }catch(SQLException sqlException){

        Logger.print_stack_trace(sqlException);


      }


    }

  public boolean isStatusUp(){
    // Status code 0 is treated as up; any other code as not up.
    return (getStatusCode() == 0);
  }
}/* InternalConcManagerStatus */
