/*
 * Maps one row of FND_OAM_ADV_CFG_VALIDATIONS, keyed by validation id and node name, that holds a
 * status code, a log location and an output text. A caller takes a new id from
 * getNextValidationId, writes the row with insertStatus, which commits, and later changes it with
 * setStatus. readStatus looks a row up again by id alone or by id and node. Each statement takes
 * its table name from getTableName.
 */
package oracle.apps.fnd.oam.bobj.adconfig.adv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

public class AdvCfgValidationStatus
{

  public static final String	RCS_ID = "$Header: AdvCfgValidationStatus.java 120.3 2005/10/10 10:30:37 asmith noship $";
  /**
   * Evaluated at class initialization, so the version is recorded once when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.bobj.adconfig.adv");


   /**
    * The validation id; with node_name it picks the row for setStatus and the two-argument
    * readStatus.
    */
   private long request_id;
   private String node_name;
   private String status;
   private String log_location;
   private String output;

   /**
    * Null status, log location and output become empty strings, so the getters and binds always
    * get a String; the node name is kept as given, null included.
    */
   public AdvCfgValidationStatus(long request_id, 
                             String node, 
                             String status, 
                             String log_location, 
                             String output)
   {

    if(status == null) status = "";                           
    if(log_location == null) log_location = "";                           
    if(output == null) output = "";

    this.request_id = request_id;
    this.node_name = node;
    this.status = status;
    this.log_location = log_location;
    this.output = output;
  }

  public long getRequestId()
  {
      return request_id;
  }

  public String getNodeName()
  {
      return node_name;
  }

  public String getStatus()
  {
      return status;
  }

  public String getLogLocation()
  {
      return log_location;
  }

  public String getOutput()
  {
    return output;
  }

   /**
    * Changes the status of the request
    *@param conn connection to db
    *@throws SQLException catches SQL exception
    */
  public void setStatus(Connection conn) throws SQLException
  {
    // Matches the node name exactly, unlike the second readStatus, which ignores case. No commit
    // is issued here, unlike insertStatus.
    String sql = "update "+getTableName()                                                                     
                                    +" set status = :1 , log_location = :2, output = :3"
                                    +" where validation_id = :4 and node_name = :5 ";

    PreparedStatement stmt = null;

    try
    {
        stmt = conn.prepareStatement(sql);

        // The ':n' markers bind by position, so 1 to 5 follow status, log_location, output,
        // validation_id and node_name.
        stmt.setString(1,status);
        stmt.setString(2,log_location);
        stmt.setString(3,output);
        stmt.setLong(4,request_id);
        stmt.setString(5,node_name);

        stmt.execute();
        stmt.close();
    }
    catch(SQLException e) {
            Logger.println(e, 3);
            throw e;
    }
    finally
    {
      SQLUtil.closeStatement(stmt);
    }
  }

  /**
   * Stamps config_date with the database's sysdate. The commit covers the whole transaction on
   * this connection, including any earlier uncommitted work.
   */
  public void insertStatus(Connection conn) throws SQLException
  {
    String sql = "insert into "+getTableName()                                                                     
                                    +" (status,log_location,output,validation_id,node_name,config_date )"
                                    +" values(:1, :2, :3, :4, :5, sysdate) ";

    PreparedStatement stmt = null;

    try
    {
        stmt = conn.prepareStatement(sql);

        stmt.setString(1,status);
        stmt.setString(2,log_location);
        stmt.setString(3,output);
        stmt.setLong(4,request_id);
        stmt.setString(5,node_name);

        stmt.execute();

        conn.commit();
    }
    catch(SQLException e) {
            Logger.println(e, 3);
            throw e;
    }
    finally
    {
     try
     {
        stmt.close();
        SQLUtil.closeStatement(stmt);
     }
     catch(SQLException e){}
    }
  }

  /**
   *@throws Exception catches SQL excetion
   *
   */
  private static void clearStatus(Connection conn) throws Exception
  {

    // Deletes every row in the table, not just one id's rows, then commits.
    Logger.println("AdvCfgValidationStatus.clearStatus", 0);

    String sql = "delete from " + getTableName();

    try
    {
        Statement stmt = conn.createStatement();
        stmt.execute(sql);
        stmt.close();
        conn.commit();
    }
    catch(Exception e)
    {
        Logger.println(e, 0);
        throw e;
    }
  }

   /**
    * Class AdvCfgValidationStatus::readStatus(conn,request_id) returns status for the 
    * given request
    *@param conn connection to DB
    *@param request_id request id of the run which needs to be checked for
    *@return new instance of AdvCfgValidationStatus object with values from the DB.
    *@throws Exception catches generic exception
    */
  public static AdvCfgValidationStatus readStatus(Connection conn,long request_id) throws Exception
  {
    // Returns null when no row has the id. If several nodes share the id, the query has no ORDER
    // BY, so the database decides which row comes first. The node name is read back from that row.
    Logger.println("AdvCfgValidationStatus.readStatus", 0);

    
    AdvCfgValidationStatus config_status = null;

    String sql = "select status,log_location,output,node_name from "+getTableName()                                                                     
                                    +" where validation_id=:1 ";

    Logger.println("request_id=" + request_id, 0);

    PreparedStatement stmt = null;

    try
    {
        stmt = conn.prepareStatement(sql);

        stmt.setLong(1,request_id);

        ResultSet rs = stmt.executeQuery();
        // Only the first row is used; a null result set also counts as no match.
        if(rs != null && rs.next())
        {
            String status = rs.getString(1);
            String log_location = rs.getString(2);
            String output = rs.getString(3);
            String node_name = rs.getString(4);

            config_status = new AdvCfgValidationStatus(request_id,node_name,status,log_location,output);
            config_status.debug();
        }

        stmt.close();
    }
    catch(Exception e)
    {
            Logger.println(e, 3);
            throw e;
    }
    finally
    {
      SQLUtil.closeStatement(stmt);
    }

    return config_status;
  }

  /**
   * Method AdvCfgValidationStatus::readStatus(conn,request_id,node_name)
   *@param conn connection to DB
   *@param request_id request id of the run which needs to be checked for
   *@param node_name node name of the run, compared case-insensitively
   *@return instance of AdvCfgValidationStatus
   *@throws Exception
   */
  public static AdvCfgValidationStatus readStatus(Connection conn,long request_id,String node_name) 
                                                                             throws Exception
  {
    // upper() on both sides makes the node match case-insensitive, so 'Host1' finds a row stored
    // as 'HOST1'; the object keeps the name as stored.
    Logger.println("AdvCfgValidationStatus.readStatus", 0);

    
    AdvCfgValidationStatus config_status = null;

    String sql = "select status,log_location,output,node_name from "+getTableName()                                                                     
                                    +" where validation_id=:1 and upper(node_name)=upper(:2) ";

    Logger.println("validation_id=" + request_id, 0);

    PreparedStatement stmt = null;

    try
    {
        stmt = conn.prepareStatement(sql);

        stmt.setLong(1,request_id);
        stmt.setString(2,node_name);

        ResultSet rs = stmt.executeQuery();
        if(rs != null && rs.next())
        {
            String status = rs.getString(1);
            String log_location = rs.getString(2);
            String output = rs.getString(3);
            String node = rs.getString(4);

            config_status = new AdvCfgValidationStatus(request_id,node,status,log_location,output);
            config_status.debug();
        }

        stmt.close();
    }
    catch(Exception e)
    {
            Logger.println(e, 3);
            throw e;
    }
    finally
    {
      SQLUtil.closeStatement(stmt);
    }

    return config_status;
  }


  /**
   * Class AdvCfgValidationStatus.getNextValidationId gives the next validation id of the run
   * which we are going to generate.
   *@param conn connection to DB
   *@return next validation_id generated from database sequence
   *@throws Exception catches sql exception
   */
   public static long getNextValidationId(Connection conn) throws Exception
   {
    // Takes the next sequence value from sys.dual; it is read with getInt and widened to long, and
    // -1 comes back if no row is returned.
    Logger.println("AdvCfgValidationStatus.getNextValidationId", 0);

    String sql = "select fnd_oam_adv_cfg_validations_s.nextval from sys.dual";

    int id = -1;

    Statement stmt = null;

    try
    {
        stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery(sql);
        if(rs.next())
            id = rs.getInt(1);
        stmt.close();

    }
    catch(SQLException sqle)
    {
            Logger.println(sqle.getMessage(), 3);
            throw sqle;
    }
    finally
    {
      SQLUtil.closeStatement(stmt);
    }

    return id;
   }

  /**
   * Logs each field at level 0; both readStatus methods call it on each object they build.
   */
  public void debug()
  {
     Logger.println("status=" + status, 0);
     Logger.println("log_location=" + log_location, 0);
     Logger.println("output=" + output, 0);
     Logger.println("request_id=" + request_id, 0);
     Logger.println("node_name=" + node_name, 0);
  }
    /**
     * The one table name used by every statement in this class.
     */
    public static String getTableName()
    {
        return "FND_OAM_ADV_CFG_VALIDATIONS";

    }

}
