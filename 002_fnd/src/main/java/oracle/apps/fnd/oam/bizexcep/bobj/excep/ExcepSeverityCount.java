/*
 * Holds a 3 by 3 table of counts, with rows indexed by severity and columns by status, filled from
 * one of two PL/SQL procedures. Each procedure returns six integers through out parameters. Those
 * six fill only the NEW and OPEN columns, so the CLOSED column keeps its initial -1. An optional
 * criteria string is passed as the seventh parameter, or SQL NULL when it is absent. Each
 * retrieval overwrites the six counts from any earlier call, and getCount reads the table with a
 * range check.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.excep;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

public class ExcepSeverityCount
{
  public static final String RCS_ID =
    "$Header: ExcepSeverityCount.java 120.2 2008/01/10 14:39:00 devuser ship $";

  //internal data structure
  private int[][] mCountTable;

  /**
   * Severity constants index rows and status constants index columns. Both sets reuse the values 0
   * to 2.
   */
  public static final int CRITICAL = 0;
  public static final int ERROR = 1;
  public static final int WARNING = 2;
  public static final int NEW = 0;
  public static final int OPEN = 1;
  public static final int CLOSED = 2;


  /**
   * Every cell starts at -1, meaning not retrieved, and stays so until a retrieve call fills it.
   */
  public ExcepSeverityCount(){
    mCountTable = new int[3][3];

    for(int i = 0; i < mCountTable.length; i++)
      for(int j = 0; j < mCountTable[i].length; j++)
          mCountTable[i][j] = -1;
  }

  /**
   * Out-of-range indexes return -1 instead of throwing. For example, getCount(ERROR, OPEN) reads
   * mCountTable[1][1], while getCount(3, 0) returns -1.
   */
  public int getCount(int severity, int status){
    int retVal = -1;
    if(severity >= 0 && severity <= 2 && status >= 0 && status <= 2)
       retVal = mCountTable[severity][status];
    return retVal;
  }

  public void retrieveSysalCounts(Connection connection) throws ExcepSeverityCountException{
    retrieveSysalCounts(connection, null);
  }

  /**
   * Parameters 1 to 3 return the NEW counts for critical, error and warning. Parameters 4 to 6
   * return the OPEN counts in the same severity order, and parameter 7 carries the criteria in.
   */
  public void retrieveSysalCounts(Connection connection,String criteriaClause) throws ExcepSeverityCountException {

    CallableStatement stmt =null;
    String sqlStmt = "begin fnd_oam_kbf.get_sysal_cnt(:1,:2,:3,:4,:5,:6,:7); end;";

    try {
      stmt = connection.prepareCall(sqlStmt);

      int index = 1;
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);

      // A null or empty criteria string is sent as SQL NULL, so the procedure gets no filter.
      if(!JavaUtil.isNullOrEmpty(criteriaClause))
         stmt.setString(index++,criteriaClause);
      else
         stmt.setNull(index++,java.sql.Types.VARCHAR);

      stmt.execute();
      // The index is reset so the out values are read back in the order they were registered.
      index =1;
      mCountTable[CRITICAL][NEW] =  stmt.getInt(index++);
      mCountTable[ERROR][NEW] =  stmt.getInt(index++);
      mCountTable[WARNING][NEW] =  stmt.getInt(index++);

      mCountTable[CRITICAL][OPEN] =  stmt.getInt(index++);
      mCountTable[ERROR][OPEN] =  stmt.getInt(index++);
      mCountTable[WARNING][OPEN] =  stmt.getInt(index++);

      stmt.close();
    } catch(SQLException eXcp) {
      Logger.println(eXcp, 1);
      // The SQL error is logged and only its message is carried into the checked exception.
      throw new ExcepSeverityCountException(eXcp.getMessage());
    }
  }//retrieveSysalCounts()


  public void retrieveOccCounts(Connection connection) throws ExcepSeverityCountException{
    retrieveOccCounts(connection, null);
  }

  /**
   * Same parameter layout and table filling as retrieveSysalCounts, but it calls get_occ_cnt.
   */
  public void retrieveOccCounts(Connection connection,String criteriaClause) throws ExcepSeverityCountException{

    CallableStatement stmt =null;
    String sqlStmt = "begin fnd_oam_kbf.get_occ_cnt(:1,:2,:3,:4,:5,:6,:7); end;";

    try {
      stmt = connection.prepareCall(sqlStmt);

      int index = 1;
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);
      stmt.registerOutParameter(index++, java.sql.Types.INTEGER);

      if(!JavaUtil.isNullOrEmpty(criteriaClause))
         stmt.setString(index++,criteriaClause);
      else
         stmt.setNull(index++,java.sql.Types.VARCHAR);

      stmt.execute();
      index =1;
      mCountTable[CRITICAL][NEW] =  stmt.getInt(index++);
      mCountTable[ERROR][NEW] =  stmt.getInt(index++);
      mCountTable[WARNING][NEW] =  stmt.getInt(index++);

      mCountTable[CRITICAL][OPEN] =  stmt.getInt(index++);
      mCountTable[ERROR][OPEN] =  stmt.getInt(index++);
      mCountTable[WARNING][OPEN] =  stmt.getInt(index++);

      stmt.close();
    } catch(SQLException eXcp) {
      Logger.println(eXcp, 1);
      throw new ExcepSeverityCountException(eXcp.getMessage());
    }
  }//retrieveOccCounts()

  /**
   * Logs one line per severity with its three status counts separated by spaces, for example "5 2
   * -1 ".
   */
  public void debugPrint(){
     for(int i = 0; i <= 2; i++){
       String line = "";
       for(int j = 0; j<= 2; j++)
           line = line + String.valueOf(getCount(i,j)) + " ";
       Logger.println(line, 0);

     }
  }

  /**
   * Connects and prints the table without calling any retrieve method, so all nine values print as
   * -1. Any exception is discarded without logging.
   */
  public static void main(String argv[]){
     String dbURL="jdbc:oracle:thin:@dbhost2.example:1521:oamv115d";
     try {
       java.sql.DriverManager.registerDriver(new OracleDriver());
       Connection con = DriverManager.getConnection(dbURL,"apps", "<password>");
       ExcepSeverityCount obj = new ExcepSeverityCount();
       obj.debugPrint();
       con.close();
     }catch(Exception e){
     }
  }

}
