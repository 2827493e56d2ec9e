package oracle.apps.fnd.txk.util;

import java.io.File;

/**
 * Object with the name of a temporary file
 *
 */
public class TXKTempFile
{
  public static final String RCS_ID = "$Header: TXKTempFile.java 120.1 2005/12/12 14:24:19 devuser noship $";

  private File    fileId = null;

  private static long jid = 0;    //id prefix of temp file names (pattern is T<jid>_<tempId>.tmp), initialized from the current time millis
  private static long tempId  = 1;    //unique id

  static {
    setJID( System.currentTimeMillis() );
  }

  // Reset the id prefix used in temp file names
  private static synchronized void setJID(long newJid) {
    jid = newJid;
  } 

  /**
   * Synchronized because jid and tempId are shared static state. With jid 5000, the first names
   * are "T5000_1.tmp" and "T5000_2.tmp". If all ten names tried already exist, the last one is
   * returned anyway.
   */
  private static synchronized File getFileName(String location) {
    // Try 10 times then bail
    File tempFile=null;
    for (int ind=0; ind<10; ind++) {
      String tempFileName = "T" + jid + "_" + (tempId++) + ".tmp";
      tempFile = new File(location+"/"+tempFileName);
      if (!tempFile.exists()) break;  // no hit, so break, else continue loop and try again
      // On a clash the prefix is renewed from the clock, while tempId keeps counting up.
      setJID( System.currentTimeMillis() ); //get a new temp jid
    }
    return tempFile;
  }

  /**
   * Create a temporary file object in the instance tmp directory
   */
  public TXKTempFile() {
    this(TXKEnv.getThreadEnv().getEnvHome() + "/tmp");
  }


  /**
   * Create a temporary file object in the specified directory
   *
   * @param location Location of temp file.  If null, then uses "java.io.tmpdir"
   */
  public TXKTempFile(String location) {
    String loc = location;
    if (loc == null) loc = System.getProperty("java.io.tmpdir");
    if (loc == null) throw new NullPointerException();
    // Only a name is chosen here; the file itself is not created, though missing parent
    // directories are.
    setFile(  getFileName(loc) );    

    // Ensure that the parent directory exists
    if (!getFile().getParentFile().exists())
      getFile().getParentFile().mkdirs(); // get parent dir crated, if of multiple levels deep 
  }


  public File getFile() { return fileId; }
  private void setFile(File newFile) { fileId = newFile; }

  /**
   * Delete the temp file on the OS, if exists
   */
  public void delete() {
    if (getFile() != null)
      if (getFile().exists()) getFile().delete( );
  }

  public String toString() { return getFile()+""; }

  /**
   * Deletes the file when this object is collected, so a caller must keep this object, not just
   * its File, for as long as the file is needed.
   */
  public void finalize() { delete(); }
}
