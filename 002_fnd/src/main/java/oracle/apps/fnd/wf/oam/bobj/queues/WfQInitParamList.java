/*
 * Reads the AQ_TM_PROCESSES and JOB_QUEUE_PROCESSES rows from v$parameter over a connection the
 * caller supplies. Each row becomes a WfQInitParam carrying a fixed recommended value and
 * comparison operator. The loaded rows and the time of the last complete load are kept here, and
 * the apps name is only stored and returned.
 */
package oracle.apps.fnd.wf.oam.bobj.queues;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class WfQInitParamList
{
  public static final String RCS_ID =
      "$Header: WfQInitParamList.java 120.3.12020000.2 2016/12/01 15:21:39 asmith ship $";

  /**
   * This is a raw list of WfQInitParam. getList hands out the live list, so callers that change it
   * change this object.
   */
  ArrayList     m_list;
  private String m_appsName;

  /**
   * The two names are bound to the query's placeholders and matched case-insensitively against the
   * returned rows. The recommended values are kept as strings.
   */
  public static String AQ_TM_PROCESSES = "AQ_TM_PROCESSES";
  public static String JOB_QUEUE_PROCESSES = "JOB_QUEUE_PROCESSES";
  public static String AQ_TM_RECOM = "1";
  public static String JOB_QUEUE_RECOM = "2";
  public static String OPER_GT = ">";
  public static String OPER_GTE = ">=";
  public static String OPER_EQ = "=";

  /**
   * This is set to the time of construction, so it is not the time of a load until
   * retrieveParamList completes.
   */
  private Date  mLastUpdate = new Date();

  //flag to indicate if debug messages or exceptions are to be
  //printed or not.
  private static final boolean DEBUG = false;

  public WfQInitParamList()
  {
    m_appsName = "";
    m_list = new ArrayList();
  }

  public WfQInitParamList(String pDbName)
  {
    m_appsName = pDbName;
    m_list = new ArrayList();
  }

  public String getAppsName()
  {
    return m_appsName;
  }
  
  public Date getLastUpdateDate()
  {
    return mLastUpdate;
  }

  private void setLastUpdateDate()
  {
    mLastUpdate = new Date();
  }

  public ArrayList getList()
  {
    return m_list;
  }

  //return a particular parameter entry
  public WfQInitParam get(int pId)
  {
    // Throws IndexOutOfBoundsException for an index outside 0 to size()-1, and ClassCastException
    // if some other type was added through getList.
    return (WfQInitParam)m_list.get(pId);
  }

  public void addToList(WfQInitParam pParam)
  {
    m_list.add(pParam);
  }

  public void removeFromList(WfQInitParam pParam)
  {
    // ArrayList.remove uses equals, and WfQInitParam does not override it, so this removes the
    // first entry that is this same object.
    m_list.remove(pParam);
  }

  public int size()
  {
    return m_list.size();
  }

  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }

  public void debugPrint()
  {
    if(isEmpty())
      Logger.println("Empty List.", 0);
    else
    {
      for(int i=0;i<size();i++)
      {
        get(i).debugPrint();
      }

    }
  }

  private String getSQL()
  {
    // upper(name) makes the match independent of how the database stores the name's case, while
    // the bound values are the upper-case constants.
    String lQry = "select name, value, description from v$parameter where upper(name) " +
                  "in (:1, :2)";
    return lQry;
  }


  /**
    Retrieve param list from the database.
    Here we use a connection directly.
  */
  public void retrieveParamList(Connection pConn)
      throws WfQException
  {
    // The list is replaced before querying, so a failed query leaves it empty or partly filled,
    // while mLastUpdate keeps its previous value.
    m_list = new ArrayList();

    try
    {
      PreparedStatement lStmt = pConn.prepareStatement(getSQL());
      lStmt.setString(1,AQ_TM_PROCESSES);
      lStmt.setString(2,JOB_QUEUE_PROCESSES);
      ResultSet lRs = lStmt.executeQuery();

      while(lRs.next())
      {
        String lName = lRs.getString(1);
        String lValue = lRs.getString(2);
        String lDesc = lRs.getString(3);
        String lRecom = null;
        String lOper = null;

        // AQ_TM_PROCESSES passes when its value is at least 1 (>=), and JOB_QUEUE_PROCESSES passes
        // only when it is exactly 2 (=). Any other name would keep a null recommendation and
        // operator.
        if(lName.equalsIgnoreCase(AQ_TM_PROCESSES))
        {
          lRecom = AQ_TM_RECOM;
          lOper = OPER_GTE;
        }
        else if(lName.equalsIgnoreCase(JOB_QUEUE_PROCESSES))
        {
          lRecom = JOB_QUEUE_RECOM;
          lOper = OPER_EQ;
        }

        WfQInitParam lParam = new WfQInitParam(lName, lValue, lDesc, lRecom,
                                                lOper);
        addToList(lParam);
      }

      // The timestamp is updated only after every row has been added.
      setLastUpdateDate();

      lRs.close();
      lStmt.close();
    }
    catch(SQLException exp)
    {
      // The SQLException is logged and then replaced by a WfQException that carries only its
      // message.
      Logger.println(exp,1);
      WfQException exp1 = new WfQException(exp.getMessage());
      throw exp1;
    }
  }

  /**
   * Standalone check that loads the Oracle JDBC driver, connects, loads the parameters and prints
   * them. The list is printed a second time even when retrieval fails.
   */
  public static void main(String args[])
  {
    String lConnStr = "jdbc:oracle:thin:@dbhost.example:1531:oamv1153";
    try{
            Class.forName("oracle.jdbc.OracleDriver");
      }catch(ClassNotFoundException e){
      Logger.println(e, 1);
    }

    try
    {
      Connection lConn = DriverManager.getConnection(lConnStr,"apps","<password>");
      WfQInitParamList lList = new WfQInitParamList("oamv1153");
      if(lConn==null)
        Logger.println("Null Connection",0);

      try
      {
        lList.retrieveParamList(lConn);
        lList.debugPrint();
      }
      catch(WfQException exp1)
      {
        Logger.println(exp1,1);
      }

      lList.debugPrint();

      lConn.close();
    }
    catch(SQLException sp)
    {
      Logger.println(sp,1);
    }
  }

}
