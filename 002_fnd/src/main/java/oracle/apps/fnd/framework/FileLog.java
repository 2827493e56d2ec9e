/*
 * Creates a log file when constructed and appends text lines to it, flushing after each write. The
 * directory is the APPLRGF system property (or /tmp) plus JVM_DUMP, and the name is jvm_ plus the
 * CLIENT_PROCESSID property (or the current time in milliseconds) plus .log. If opening fails, the
 * stack trace is printed and the writer stays null, which canWrite reports as false.
 */
package oracle.apps.fnd.framework;

import java.io.File;
import java.io.FileWriter;

import oracle.apps.fnd.common.VersionInfo;

public class FileLog {
  public static final String RCS_ID = "$Header: FileLog.java 120.5 2006/05/24 12:10:36 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  public FileLog() {
    String strFileName = null;

    try {      
      String defLocation = getDefaultDirName();
      File dir = new File(defLocation);
      if (dir.exists() == false) {
        dir.mkdirs();
      } // if
          
      // The directory already ends with a slash from JVM_DUMP, so plain concatenation gives paths
      // such as /tmp/jvmDump/jvm_1234.log.
      strFileName = defLocation + getDefaultFilename();      
      File df = new File(strFileName);
      df.createNewFile();      
      // Opened in append mode, so a file reused under the same process id keeps its earlier lines.
      mOutFile = new FileWriter(df, true);
    } catch (Exception e) {
      Exception e2 = new Exception("Could not open output file " + strFileName, e);
      e2.printStackTrace();
    } // try-catch
  }

  public boolean canWrite() {
    if (mOutFile != null) {
      return true;
    }
    return false;
  } // canWrite()

  public void write(String pStr) {
    try {
      mOutFile.write(pStr + "\n");
      mOutFile.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }
  } // write()

  public void flush() {
    try {
      mOutFile.flush();
    } catch (Exception e) {
      e.printStackTrace();
    }
  } // flush()

  String getDefaultFilename() {
    StringBuffer strFilename = new StringBuffer(128);
    String clientProcessId = System.getProperty("CLIENT_PROCESSID");
    if (clientProcessId == null) {
      // Without the property, the millisecond timestamp keeps names distinct between separate JVM
      // starts.
      clientProcessId = String.valueOf(System.currentTimeMillis());
    } // if
    
    return strFilename.append("jvm_").append(clientProcessId).append(".log").toString();
  } // getDefaultFilename()

  String getDefaultDirName() {
    StringBuffer dirName = new StringBuffer(128);
    String logFileRoot = System.getProperty("APPLRGF");
    if (logFileRoot == null) {
      logFileRoot = "/tmp";
    } // if
    
    return dirName.append(logFileRoot).append(JVM_DUMP).toString();
  } // getDefaultDirName()

  public static final String JVM_DUMP = "/jvmDump/";

  private FileWriter mOutFile;
}
