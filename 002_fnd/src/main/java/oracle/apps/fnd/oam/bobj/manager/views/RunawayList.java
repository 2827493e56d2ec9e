/*
 * Reads three site profile thresholds (CPU, memory and connect duration) through fnd_profile.get.
 * When all of them are set, it queries forms runtime processes joined to their database sessions
 * whose memory, CPU or connected time passes a threshold, and wraps each row in a RunawayProcess
 * kept in an in-memory list. If any threshold is blank or null, retrieval stops with a
 * NoProfileException naming the missing profiles. Callers fill the list with reterieveList and
 * then read it whole, by index or by page; each retrieval replaces the earlier contents.
 */
package oracle.apps.fnd.oam.bobj.manager.views;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class RunawayList {

  public final static String RCS_ID = "$Header: RunawayList.java 120.3 2008/01/10 15:33:15 devuser ship $";

  private ArrayList m_list;
  private String appsName = null;
  private String mUpdateTime=null;
  private static final int MEM_ERR_CODE = 1;
  private static final int CPU_ERR_CODE = 2;
  private static final int DURATION_ERR_CODE=4;


  public RunawayList() {
    m_list = new ArrayList();
    mUpdateTime = "";
  }


  public RunawayList(String appsName) {
    this.appsName = appsName;
    m_list = new ArrayList();
    mUpdateTime = "";
  }

  public boolean isEmpty() {
    if (m_list.isEmpty())
      return true;
    else
      return false;
  }
  /**
  *@param conn, the connection to query the db against.
  *This method fills the arraylist.
  */

  public void reterieveList(Connection conn) throws NoProfileException,Exception {
    // errCode gathers the CPU and memory flags and duration_flag gathers the duration flag; only
    // their sum is used below.
    int errCode=0;
    int duration_flag=0;
    ResultSet r = null;
    ArrayList profileValues=new ArrayList();
    if (!m_list.isEmpty())
      m_list.clear();
      
    String profileValue="";
    float val_memy = (float)0.1;
    float val_cpu = (float)20;
    float val_duration = (float)20;
    
    try {
      profileValues=RunawayList.getProfileValues(conn);  // RTI_CPU_MAX, RTI_MEMY_MAX and RTI_DURATION_MAX, in that order
      
       // for CPU USAGE         
      profileValue=(String)profileValues.get(0);
      // A null or empty value counts as missing; a non-numeric value makes parseFloat throw
      // NumberFormatException to the caller.
      if(profileValue!=null && !"".equals(profileValue)){
          
          val_cpu=Float.parseFloat(profileValue);
       }
      else{
        errCode+=CPU_ERR_CODE;
      
       }
       //for MEMORY USAGE
      
           profileValue=(String)profileValues.get(1);
           if(profileValue!=null && !"".equals(profileValue)){
            
              val_memy=Float.parseFloat(profileValue);
            
            
           }
           else{
               errCode+=MEM_ERR_CODE;
              
            }
            
            // check for duration Timeout

            profileValue=(String)profileValues.get(2);
            if(profileValue!=null && !"".equals(profileValue)){
             
               val_duration=Float.parseFloat(profileValue);               
               
              
            }
            else{
                duration_flag+=DURATION_ERR_CODE;
                
             }
      // Example: with CPU and duration unset the sum is 2 + 4 = 6, which picks the case naming
      // OAM:RTI_CPU_MAX and OAM:RTI_DURATION_MAX.
      if(errCode!=0 || duration_flag!=0){
          String nullString="";
          
          // the error codes are bit values, so each sum names a distinct set of missing profiles
          switch (errCode+duration_flag){
              case MEM_ERR_CODE: nullString+="OAM:RTI_MEMY_MAX"; break;
              case CPU_ERR_CODE: nullString+="OAM:RTI_CPU_MAX" ; break;
              case DURATION_ERR_CODE: nullString+="OAM:RTI_DURATION_MAX"; break;
              case MEM_ERR_CODE+CPU_ERR_CODE: nullString+="OAM:RTI_MEMY_MAX, OAM:RTI_CPU_MAX"; break;
              case MEM_ERR_CODE+DURATION_ERR_CODE: nullString+="OAM:RTI_MEMY_MAX, OAM:RTI_DURATION_MAX"; break;
              case CPU_ERR_CODE+DURATION_ERR_CODE: nullString+="OAM:RTI_CPU_MAX, OAM:RTI_DURATION_MAX"; break;
              case MEM_ERR_CODE+CPU_ERR_CODE+DURATION_ERR_CODE: nullString+="OAM:RTI_MEMY_MAX, OAM:RTI_CPU_MAX, OAM:RTI_DURATION_MAX"; break;
              default: nullString=" ";
              
          }
          
          throw new NoProfileException(nullString);
      }
     // Each runtime row is matched to a session whose process is the pid or 'pid:threadid', and
     // whose terminal or machine equals the node once both are upper-cased and cut at the first
     // dot ('host1.dom' gives 'HOST1'). A row is kept if mem_usage/(1024*1024) is at least :1, the
     // CPU text with ':' read as '.' exceeds :2, or the minutes since connect_time exceed :3.
     PreparedStatement sqlStatement1=conn.prepareStatement("SELECT distinct( ofri.pid), ofri.rti_id"+
          ",ffsv.user_name, ofri.ipaddress, ofri.node, ofri.port, ofri.connect_time, ofri.mem_usage"+ 
          ", ofri.cpu_usage, SYSDATE as current_date, ofri.threadid FROM fnd_oam_forms_rti ofri"+ 
          ", fnd_oam_frd_log frd, gv$session vs, fnd_form_sessions_v ffsv"+ 
          " WHERE ofri.queue_application_id = 0 AND ofri.rti_id = frd.rti_id AND"
		  + " (vs.process = TO_CHAR(ofri.pid) OR vs.process = CONCAT(CONCAT(TO_CHAR(ofri.pid), ':'),TO_CHAR(ofri.threadid)))"
		  + " AND (upper(substr(terminal, 0, decode(instr(terminal, '.'), 0, length(terminal), instr(terminal, '.')-1)))"
		  + "= upper(substr(ofri.node, 0, decode(instr(ofri.node, '.'), 0, length(ofri.node), instr(ofri.node, '.')-1)))"
		  + " OR upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1)))"
		  + "= upper(substr(ofri.node, 0, decode(instr(ofri.node, '.'), 0, length(ofri.node), instr(ofri.node, '.')-1)))"
		  + " ) AND vs.audsid=ffsv.audsid AND(((ofri.mem_usage/(1024*1024))>= :1) "
		  + " OR (TO_NUMBER(TRANSLATE(ofri.cpu_usage,':','.'))>:2) OR (((sysdate-ofri.connect_time)*24*60)>:3))");
		  
      // Binding follows the query order (memory, CPU, duration), not the CPU, memory, duration
      // order of the profile list; with :3 = 20, a session connected 90 minutes ago is selected
      // even if its memory and CPU are low.
      sqlStatement1.setFloat(1,val_memy);
      sqlStatement1.setFloat(2,val_cpu);
      sqlStatement1.setFloat(3,val_duration);
                
      r=sqlStatement1.executeQuery();
      while (r!=null && r.next()) {
        int pid = r.getInt("pid");
        String node = r.getString("node");
        int memory = r.getInt("mem_usage");
        String cpu_usage = r.getString("cpu_usage");
        String username = r.getString("user_name");
        String port = r.getString("port");
        String ipaddress = r.getString("ipaddress");
        Time connectTime = r.getTime("connect_time");
        // connect_time is read three ways; RunawayProcess rebuilds the moment from the Date and
        // Time parts, and it measures against the database SYSDATE rather than the local clock.
        Timestamp connectTimestamp = r.getTimestamp("connect_time");
        Date connectDate = r.getDate("connect_time");

        Time sysTime = r.getTime("current_date");
        Date sysDate = r.getDate("current_date");
        RunawayProcess rp = new RunawayProcess(pid, node, username, memory,
            cpu_usage, ipaddress, port);
        rp.setConnect_timestamp(connectTimestamp);
        rp.setConnect_time(connectTime);
        rp.setConnect_date(connectDate);
        rp.setSysDate(sysDate);
        rp.setSysTime(sysTime);
        // setDuration reads the four date and time values set just above, so it must come after
        // those setters.
        rp.setDuration();
        m_list.add(rp);
      }
      r.close();
     
      sqlStatement1.close();
      
        
    } catch (NullPointerException np) {
      // A NullPointerException raised anywhere in the block reaches the caller as a
      // NoProfileException carrying its message.
      throw new NoProfileException(np.getMessage());
    } catch (SQLException sqe) {
      // On a database error the list is emptied so no partial rows remain, the error is logged at
      // level 3 and the original SQLException is rethrown.
      String errmsg = SQLExceptionFormat.formatMessage(sqe);
      Logger.println(sqe, 3);
      m_list.clear();
      throw sqe;
    }
  }

  /**
   * Returns the internal list itself, so changes the caller makes alter this object.
   */
  public ArrayList getList() {
    return m_list;
  }

  /*startRow starts from 0*/
  public ArrayList getList(int startRow, int numRows) {
    // Example: with 5 entries, startRow 3 and numRows 10 give entries 3 and 4; a startRow at or
    // past the end gives an empty list.
    ArrayList tempList = new ArrayList();
    int count = 0;
    for (int i = startRow; i < size() && count < numRows; i++) {
      tempList.add(m_list.get(i));
      count++;
    }
    return tempList;
  }


  public int size() {
    return m_list.size();

  }

  public RunawayProcess get(int index) {
    return (RunawayProcess)m_list.get(index);
  }

  public String getAppsName() {
    return appsName;
  }
  

  public void setUpdateTime(String time){
      mUpdateTime = time;
    }
    
    public String getUpdateTime(){
      return mUpdateTime;
    }
    
    public static ArrayList getProfileValues(Connection conn){
      OracleCallableStatement cstmt=null;
      ArrayList avalues=new ArrayList();
      
      
       try{
        if(!avalues.isEmpty())
          avalues.clear();
        cstmt=(OracleCallableStatement)conn.prepareCall("call fnd_profile.get(:1,:2)");
        // The add sits in the loop's update clause, so each value is appended after that pass's
        // execute, which keeps list index equal to i.
        for(int i=0;i<3;avalues.add(cstmt.getString(2)),i++) {
        switch(i){
          case 0:cstmt.setString(1,"OAM:RTI_CPU_MAX");
                  break;
          case 1:cstmt.setString(1,"OAM:RTI_MEMY_MAX");
                  break;
          case 2:cstmt.setString(1,"OAM:RTI_DURATION_MAX");
                  break;
                  
          
        }
        cstmt.registerOutParameter(2,java.sql.Types.VARCHAR, 0, 2000);
        cstmt.execute();
        
      }
      
      cstmt.close();
      
      
    
      } 
      catch(SQLException e){
      
        // After a database error the values gathered so far are returned, so the list may hold
        // fewer than three entries.
        Logger.println("Error in getting Profile Values:" + e.getMessage(), 3);
      }
      return avalues;
      
    }
    
    /**
     * Saves each threshold that parses to a non-negative number at SITE level and applies it with
     * fnd_profile.put, in CPU, memory, duration order. Returns false if a save reports failure or
     * a SQLException occurs. A non-numeric value throws NumberFormatException out of the method
     * once finally has run.
     */
    public static boolean  saveProfileValues(Connection conn,String val_MEMORY,String val_CPU,String val_DURATION){
     boolean sFlag=true;
      String value="";
      OracleCallableStatement cstmt=null;
      try{
        cstmt=(OracleCallableStatement)conn.prepareCall("begin  if fnd_profile.save(:1,:2,:3) then :4 := 'true'; else  :5 := 'false'; end if;fnd_profile.put(:6,:7);end; ");
        
        for(int i=0;i<3;i++){
          
        switch(i){
          case 0:
            
              // A negative value makes continue skip the binding and execute, so that profile is
              // not saved.
              if (!(Float.parseFloat(val_CPU) < 0)) {
                  cstmt.setString(1, "OAM:RTI_CPU_MAX");
                  value=val_CPU;
                  cstmt.setString(2,value);
                  cstmt.setString(6,"OAM:RTI_CPU_MAX");
                  cstmt.setString(7,new String(value));
                 
              } else
             continue;
                      
                  break;
                  
           case 1:
               
              if (!(Float.parseFloat(val_MEMORY) < 0)) {
                        cstmt.setString(1,"OAM:RTI_MEMY_MAX");
                        value=val_MEMORY;
                        cstmt.setString(2,value);
                        cstmt.setString(6,"OAM:RTI_MEMY_MAX");
                        cstmt.setString(7,new String(value));
                       
                     
                      
              } else
               continue;
                  break;
                  
            case 2:
              if (!(Float.parseFloat(val_DURATION) < 0)) {
                cstmt.setString(1, "OAM:RTI_DURATION_MAX");
                value = val_DURATION;
                cstmt.setString(2, value);
                cstmt.setString(6, "OAM:RTI_DURATION_MAX");
                cstmt.setString(7, new String(value));
              }
               else
               continue;

                  break;
                  
          
        }
        
        cstmt.setString(3,"SITE");
        cstmt.registerOutParameter(4,java.sql.Types.VARCHAR, 0, 10);
        cstmt.registerOutParameter(5,java.sql.Types.VARCHAR, 0, 10);
        
        cstmt.executeQuery();
		// Each pass commits at once, so profiles saved before a later failure stay saved.
		conn.commit();
       
        // Only the 'false' output :5 is read; one failed save makes the result false, but the
        // remaining profiles are still tried.
        if("false".equals(cstmt.getString(5)))
         {
          
        sFlag=false;
         }
        
        
       
      }
      
      
      
    
      } 
      catch(SQLException e){
      
        // A SQLException ends the loop, so later profiles are not saved.
        Logger.println("Error in saving Profile Values:" + e.getMessage(), 0);
        sFlag=false;
      }
      finally{
        try{
        cstmt.close();
        }
        catch(Exception e){}
      }
      return sFlag;
    } 
}
