/*
 * Reads file names logged in fnd_oam_frd_log for one RTI id and expands them into FRDFiles
 * entries. reterieveList resolves powerFrame and databaseInstance to an RTI id through
 * FrmSession.getRti_ID, then fills the list that size, get and getList read. The static helpers
 * return a directory or a file count without building a list. SQL and session errors are logged,
 * not thrown.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class FRDFilesList {
  public static final String RCS_ID = "$Header: FRDFilesList.java 120.3 2012/04/10 19:22:02 devuser1 ship $";
  /**
   * Holds FRDFiles entries only; reterieveList clears and refills it, and get casts each element
   * back to FRDFiles.
   */
  private ArrayList m_list;
  private String appsName;
  private String updateTime;

  public FRDFilesList() { appsName = null; updateTime="";
                          m_list = new ArrayList();  }
  public FRDFilesList(String appsName) { updateTime="";
                                         this.appsName = appsName;
                                         m_list = new ArrayList();  }

  public boolean isEmpty() {
                             if (m_list.isEmpty()) return true;
                             return false;
                           }
  /**
   * Returns the directory part, trailing separator kept, of the last file name logged for rti_id;
   * with no row or a logged SQL error it returns an empty string.
   */
  public static String FRDFilename(Connection con, int rti_id)
  {
    String FRDqueryStmt =  "SELECT filename"
                         + " FROM fnd_oam_frd_log" 
                         + " WHERE RTI_ID=:1";

    String path = System.getProperty("file.separator");
    PreparedStatement ps = null;
    ResultSet rs = null;
    String fn = "";
    try {
      ps = con.prepareStatement(FRDqueryStmt);
      ps.setInt(1, rti_id);
      rs = ps.executeQuery();
      // Traverse rows
      while (rs.next()) {
        fn = rs.getString("filename");
      }
      rs.close(); rs = null;
      ps.close(); ps = null;
    } catch (SQLException sqle) { 
      Logger.println(sqle,0);
    }
    // Example with separator "/": "/a/b/c.log" gives index 4 and returns "/a/b/"; a name without a
    // separator, or with one only at position 0, comes back unchanged.
    int i = fn.lastIndexOf (path);
    if (i > 0) fn = fn.substring (0, i+1);
    return fn;

  }

  /**
   * Resolves the session's RTI id and derives a file count from the last matching row; no rows or
   * a logged error give 0.
   */
  public static int FRDFilesCount(Connection con, String powerFrame, String databaseInstance)
  {
    String FRDqueryStmt =  "SELECT filename"
                         + " FROM fnd_oam_frd_log" 
                         + " WHERE RTI_ID=:1";
    PreparedStatement ps = null;
    ResultSet rs = null;
    int numFRDFileCount = 0;
    try {
    // First, convert the string Session ID (rti log guid) to a real rti_id
      int rti_id = FrmSession.getRti_ID(con, powerFrame, databaseInstance);
      ps = con.prepareStatement(FRDqueryStmt);
      ps.setInt(1, rti_id);
      rs = ps.executeQuery();
      // Traverse rows
      while (rs.next()) {
        // Walk the fnd_oam_frd_log table to get the filename for each file
        String fileName = rs.getString("filename");
        int len = fileName.length();
        // Finds the first underscore at or after where powerFrame starts. With powerFrame "X",
        // "collect_X_3.log" has "_" at 9 and length 15, so substring(10, 11) is "3", len-4 cuts
        // ".log", and the count is 4.
        int index = fileName.indexOf("_", fileName.indexOf(powerFrame));    
        if (index < 0) { numFRDFileCount = 1; } 
        else { numFRDFileCount = Integer.parseInt(fileName.substring(index+1,len-4)) + 1; }
      }
    rs.close(); rs = null;
    ps.close(); ps = null;
    } catch (SQLException sqle) { 
      Logger.println(sqle,0);
    } catch (FrmSessionException fse) {
       Logger.println(fse,0);
    }
    return numFRDFileCount;
  }

  /**
   * Adds one FRDFiles per numbered file for each log row; after a logged error the list keeps the
   * entries added so far.
   */
  public void reterieveList(Connection con, String powerFrame, String databaseInstance)
  {

    // Clearing first keeps repeated calls from piling up entries of earlier sessions.
    if (!m_list.isEmpty()) m_list.clear();

    String FRDqueryStmt =  "SELECT filename,rti_id"
                         + " FROM fnd_oam_frd_log" 
                         + " WHERE RTI_ID=:1";

    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      // First, convert the string Session ID (rti log guid) to a real rti_id
      int rti_id = FrmSession.getRti_ID(con, powerFrame, databaseInstance);
      ps = con.prepareStatement(FRDqueryStmt);
      ps.setInt(1, rti_id);
      rs = ps.executeQuery();
      // Traverse rows
      while (rs.next()) {
        // Walk the fnd_oam_frd_log table to get the rti_id and filename for each file
        String fileName = rs.getString(1);
        int rti = rs.getInt(2);
        int len = fileName.length();
        int index = fileName.indexOf("_", fileName.indexOf(powerFrame));    
        String s_Original = new String("collect_"+powerFrame);
        if (index < 0) { 
          FRDFiles FRDfile = new FRDFiles();
          FRDfile.setRTIId(rti); FRDfile.setFileName(s_Original+".log");
          m_list.add(FRDfile); 
        } else { 
            // For "collect_X_3.log" this is 3, so the loop adds collect_X.log, collect_X_1.log,
            // collect_X_2.log and collect_X_3.log, all with the row's rti id.
            int numFRDFiles = Integer.parseInt(fileName.substring(index+1,len-4));
            for (int i=0; i<=numFRDFiles; i++) {
              // i=0 (just one file) or more than 1
              // Add the rti_id and associated filename to the list
              FRDFiles FRDfile = new FRDFiles();
              if (i>0)  { FRDfile.setRTIId(rti); FRDfile.setFileName(s_Original+"_"+String.valueOf(i)+".log");
                          m_list.add(FRDfile); }
              else      { FRDfile.setRTIId(rti); FRDfile.setFileName(s_Original+".log");
                          m_list.add(FRDfile); }
            }
          }
      }
      rs.close(); rs = null;
      ps.close(); ps = null;
    } catch (SQLException sqle) { 
      Logger.println(sqle,0);
    } catch (FrmSessionException sq2) {
       Logger.println(sq2,0);
    }
  } 

  /**
   * Returns the internal list itself, so callers see and can change the same entries.
   */
  public ArrayList getList()                                  { return m_list; }
  /**
   * Copies up to max entries starting at startIndx; size 10, start 8 and max 5 give entries 8 and
   * 9.
   */
  public ArrayList getList(int startIndx, int max) {
    ArrayList returnList = new ArrayList();
    for (int i=startIndx, j=0; i<size() && j<max; i++, j++)
    {
      returnList.add (m_list.get(i));
    }
    return returnList;
  }
  public int size()                                           { return m_list.size(); }
  public FRDFiles get(int index)                              { return (FRDFiles) m_list.get(index); }
  public String getAppsName()                                 { return appsName; }
  public String getUpdateTime()                               { return updateTime; }
  public void setUpdateTime(String updT)                      { this.updateTime = updT; }
}
