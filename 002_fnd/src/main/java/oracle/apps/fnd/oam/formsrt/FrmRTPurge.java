package oracle.apps.fnd.oam.formsrt;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.logger.Logger;

/**
 * This class is used to purge RTI and FRD data out of the database. After that, it also removes the corresponding RTI and FRD files from disk.
 *
 * @version $Revision: 120.2 $
 *
 */

public class FrmRTPurge {

  public static final String RCS_ID="$Header: FrmRTPurge.java 120.2 2008/01/10 14:11:32 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");

  /** The node where Forms are running */
  private String m_node = "";
  /** The directory where FRD files are ludged in */
  private String m_FRD_directory= "";
  /** The directory where RTI files are ludged in */
  private String m_RTI_directory = "";
  /** The number of days to keep for FRD file */
  private int m_FRD_keep_days;
  /** The number of days to keep for RTI file */
  private int m_RTI_keep_days;

  /**
   * Constructor
   */
  public FrmRTPurge() {
  }

  /**
   * Constructor
   * @param node The node where Forms are running
   * @param FRD_directory The directory where FRD files are ludged in
   * @param RTI_directory The directory where RTI files are ludged in
   * @param FRD_keep_days The number of days to keep for FRD file
   * @param RTI_keep_days The number of days to keep for RTI file
   */
  public FrmRTPurge(String node,
                    String FRD_directory,
                    String RTI_directory,
                    int FRD_keep_days,
                    int RTI_keep_days) {
    m_node            = node;
    m_FRD_directory   = FRD_directory;

    //make sure the directory is end with / or \
    if (!m_FRD_directory.endsWith("/") && !m_FRD_directory.endsWith("\\")) {
      // File paths are later built by plain concatenation with file names, so a missing separator
      // is added: "/tmp/frd" becomes "/tmp/frd/". A null directory throws NullPointerException
      // here.
      m_FRD_directory = m_FRD_directory + "/";
    }

    m_RTI_directory = RTI_directory;

    //make sure the directory is end with / or \
    if (!m_RTI_directory.endsWith("/") && !m_RTI_directory.endsWith("\\")) {
      m_RTI_directory = m_RTI_directory + "/";
    }

    m_FRD_keep_days = FRD_keep_days;
    m_RTI_keep_days = RTI_keep_days;
  }//Constructor

 /**
  * Set the node
  * @param node The node where Forms are running
  */
  public void setNode(String node){
    m_node = node;
  }

  /**
   *  Get the node
   * @return The node
   */
  public String getNode() {
    return m_node;
  }

 /**
  * Set the directory for FRD file
  * @param FRD_directory The directory for FRD file
  */
  public void setFRDDirectory(String FRD_directory) {
    // Same trailing-separator rule as the constructor.
    m_FRD_directory = FRD_directory;

    //make sure the directory is end with / or \
    if (!m_FRD_directory.endsWith("/") && !m_FRD_directory.endsWith("\\")) {
      m_FRD_directory = m_FRD_directory + "/";
    }
  }

  /**
   *  Get the directory for FRD file
   * @return The directory for FRD file
   */
  public String getFRDDirectory() {
    return m_FRD_directory;
  }

  /**
   * Set the number of days to keep for RTI file
   * @param RTI_keep_days The number of days to keep for RTI file
   */
  public void setRTIKeepDays(int RTI_keep_days){
    m_RTI_keep_days = RTI_keep_days;
  }

  /**
   *  Get the number of days to keep for RTI file
   * @return The number of days to keep for RTI file
   */
  public int getRTIKeepDays() {
    return m_RTI_keep_days;
  }

  /**
   * Set the number of days to keep for FRD file
   * @param FRD_keep_days The number of days to keep for FRD file
   */
  public void setFRDKeepDays(int FRD_keep_days){
    m_FRD_keep_days = FRD_keep_days;
  }

  /**
   *  Get the number of days to keep for FRD file
   * @return The number of days to keep for FRD file
   */
  public int getFRDKeepDays() {
    return m_FRD_keep_days;
  }

  /**
   * This method is used to get the active pid of Oracle Forms from GV$SESSION view
   * @param dbCon The database connection
   * @return The pid list of running Oracle Forms processes
   * @exception SQLException Thrown if there are database problems
   */
  private Vector getActivePidList(Connection dbCon) throws SQLException {
    //if node is passed as a fully-qualified name, only the host part is used

    //parse node
    String node = "";

    // Only the host part is compared: "host1.example" gives "HOST1", matching the query's
    // upper-cased terminal or machine up to its first dot. A null node leaves an empty string; a
    // leading dot is not stripped.
    if (m_node != null) {
      node = m_node.toUpperCase();

      if(node.indexOf(".") > 0) {
        node = node.substring(0, node.indexOf("."));
      }
    }

    // Both binds take the same short host name; a session matches if either its terminal or its
    // machine matches.
    Statement stmt = dbCon.prepareStatement("SELECT process FROM gv$session WHERE (upper(substr(terminal, 0, decode(instr(terminal, '.'), 0, length(terminal), instr(terminal, '.')-1))) =:1 OR upper(substr(machine, 0, decode(instr(machine, '.'), 0, length(machine), instr(machine, '.')-1))) =:2) AND process is not null");
    ((PreparedStatement)stmt).setString(1, node);
    ((PreparedStatement)stmt).setString(2, node);

    ResultSet rset = ((PreparedStatement)stmt).executeQuery();
    Vector pidVec = new Vector();

    String accPid = "";

    // A SQLException while reading rows is swallowed and the pids gathered so far are returned.
    try {
      while((rset != null) && rset.next()) {
        accPid = rset.getString(1);

        // A value such as "1234:5678" is cut to "1234" so it compares with the pid in file names.
        // A colon at index 0 or 1 is left in place.
        if(accPid.indexOf(":") > 1) {
          accPid = accPid.substring(0, accPid.indexOf(":")); //remove the part after :.
        }

        pidVec.addElement(accPid);
      }//while
    } catch (SQLException e) {
      //return the pids collected so far
    } finally {
     try {
       //close statement
       if (rset != null) {
         rset.close();
       }
       if (stmt != null) {
         ((PreparedStatement)stmt).close();
       }
     } catch (SQLException e) {
       //ignore an exception while closing
     }
    }

    return pidVec;
  }//getActivePidList

  /**
   * This method is used to purge data for FND_OAM_FORMS_RTI and FND_OAM_FRD_LOG
   * @param dbCon The database connection
   * @exception FrmRTPurgeException Thrown if there are database problems
   */
  public void purgeRTITables(Connection dbCon) throws FrmRTPurgeException {
    try {
      // Zero or negative keep days turns table purging off.
      if (m_RTI_keep_days > 0) {
         // A row goes only if it is older than the keep days and its pid, compared as text, has no
         // session on any instance.
         String purgeRTIStmt = "DELETE fnd_oam_forms_rti WHERE (sysdate-last_update_time) > :1  AND to_char(pid) NOT IN  (SELECT process FROM gv$session WHERE process is not null)";
         // Must run after the RTI delete so FRD log rows orphaned by it are removed too.
         String purgeFRDStmt = "DELETE fnd_oam_frd_log WHERE rti_id NOT IN (SELECT rti_id FROM fnd_oam_forms_rti)";
         PreparedStatement ps = dbCon.prepareStatement(purgeRTIStmt);
         ps.setInt(1, m_RTI_keep_days);
         ps.executeUpdate();
         Logger.println("DONE FOR fnd_oam_forms_rti purging.", 1);
         ps.close();

         Statement st = dbCon.createStatement();
         st.executeUpdate(purgeFRDStmt);
         Logger.println("DONE FOR fnd_oam_frd_log purging.", 1);
         st.close();
       }//if

    } catch (SQLException e) {
        Logger.println(e, 1);
        // Only the message is carried over; the full exception is logged just above.
        throw new FrmRTPurgeException(e.getMessage());
    }
  }//purgeRTITables

  /**
   * This method is used to purge the corresponding RTI and FRD files from disk.
   * @param dbCon The database connection
   * @exception FrmRTPurgeException Thrown if there are database or file problems
   */
  public void purgeFRD_RTIFiles(Connection dbCon) throws FrmRTPurgeException {
  try {

       File FRDdir = new File(m_FRD_directory);
       File RTIdir = new File(m_RTI_directory);
       String[] files = null;
       File f1 = null;
       //get pid list from GV$SESSION
       Vector pidList = getActivePidList(dbCon);
       String fullPid = "";

       //purge FRD files
       if (m_FRD_keep_days > 0) {
         if (FRDdir.exists()) {
           files = FRDdir.list();
           for (int i = 0; i < files.length; i ++) {
             //make sure it is a collect (FRD) file
             if (files[i].startsWith("collect")) {
               //validate if this is used by a current running session
               fullPid =
                files[i].substring(files[i].indexOf("_")+1, files[i].indexOf("."));
               // The pid is the text between the first underscore and the first dot:
               // "collect_1234.<ext>" gives "1234". A name with no dot makes substring throw,
               // which ends the scan and surfaces as FrmRTPurgeException.
               if (!pidList.contains(fullPid)) {//no active session for this pid
                 // Age is measured from last-modified time against keep days times 86,400,000 ms;
                 // 7 days is 604,800,000 ms. The long cast keeps the product from overflowing int.
                 f1 = new File(m_FRD_directory + files[i]);
                 //if a file is older than m_FRD_keep_days days, remove it
                 if ( (Calendar.getInstance().getTime().getTime() - f1.lastModified() ) > ( (long) m_FRD_keep_days * 60000  * 60 * 24) ) {
                   f1.delete();
                   Logger.println(files[i] + " is deleted", 1);
                 }
               }
             }//if
           }//for
         } else {
           Logger.println("The FRD file directory doesn't exsit.", 1);
         }//if directory exists
       }//if m_FRD_keep_days days

       //purge RTI files
       if (m_RTI_keep_days > 0) {
         if (RTIdir.exists()) {
           files = RTIdir.list();
           for (int i = 0; i < files.length; i ++) {
             //make sure it is a emXXXXXX.rti file
             if (files[i].startsWith("em")) {
               //validate if this is used by a current running session
               fullPid =
                files[i].substring(files[i].indexOf("_")+1, files[i].indexOf("."));

               // Same underscore-to-dot pid rule as FRD files.
               if (!pidList.contains(fullPid)) {//no active session for this pid
                 // Same age rule as FRD files, using the RTI keep days.
                 f1 = new File(m_RTI_directory + files[i]);
                 //if a file is older than m_RTI_keep_days days, remove it
                 if ( (Calendar.getInstance().getTime().getTime() - f1.lastModified() ) > ( (long) m_RTI_keep_days * 60000 * 60 * 24) ) {
                   f1.delete();
                   Logger.println(files[i] + " is deleted", 1);
                 }
               }
             }//if
           }//for
         } else {
           Logger.println("The RTI file directory doesn't exsit.", 1);
         }

       }//if files
     }//try
      catch (SQLException e) {
          Logger.println(e, 1);
          throw new FrmRTPurgeException(e.getMessage());
      } catch (Exception e) {
          // Any other failure, such as a malformed file name, is also rethrown as
          // FrmRTPurgeException with only its message.
          Logger.println(e, 1);
          throw new FrmRTPurgeException(e.getMessage());
      }
  }//purgeFRD_RTIFiles

}//FrmRTPurge
