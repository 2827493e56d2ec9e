/*
 * Holds shared integer codes for the fetch package: seek modes, the FND_WEBFILE file types
 * numbered 1 to 13, and a table that maps each type code to its PL/SQL constant name.
 * FNDFSFileInfo.setFileType accepts only 1 to 13, the same span as the type codes here, and
 * FNDFSFileFetch binds the integer code itself into the fnd_webfile.get_url call.
 */
package oracle.apps.fnd.oam.cp.fileops;

import oracle.apps.fnd.common.VersionInfo;

/** 
 * Contains identifiers and other constants used by the FileFetch
 * package.
 */
public class FileConstants
{
   public static final String RCS_ID="$Header: FileConstants.java 120.0 2005/05/07 10:41:25 appldev noship $";
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.cp.fileops");

   // seek methodology constants.
   public static final int SEEK_BEGIN = 1;
   /**
    * SEEK_SET has the same value as SEEK_BEGIN, so the two names cannot be told apart in any
    * comparison.
    */
   public static final int SEEK_SET = 1;
   public static final int SEEK_END = 2;
   public static final int SEEK_CUR = 3;
   

   /**
    * FND_WEBFILE file type constants
    */
   public static final int PROCESS_LOG = 1;
   public static final int ICM_LOG = 2;
   public static final int REQUEST_LOG = 3;
   public static final int REQUEST_OUT = 4;
   public static final int REQUEST_MGR = 5;
   public static final int FRD_LOG = 6;
   public static final int GENERIC_LOG = 7;
   public static final int GENERIC_TRC = 8;
   public static final int GENERIC_ORA = 9;
   public static final int GENERIC_CFG = 10;
   public static final int CONTEXT_FILE = 11;
   public static final int GENERIC_TEXT = 12;
   public static final int GENERIC_BINARY = 13;

   /**
    * Element 0 is a placeholder, so each type code indexes its own name; for example,
    * FND_WEBFILE_TYPES[REQUEST_OUT] is "fnd_webfile.request_out".
    */
   public static final String FND_WEBFILE_TYPES[] = {
                  "",
                  "fnd_webfile.process_log", 
                  "fnd_webfile.icm_log",
                  "fnd_webfile.request_log",
                  "fnd_webfile.request_out",
                  "fnd_webfile.request_mgr",
                  "fnd_webfile.frd_log",
                  "fnd_webfile.generic_log",
                  "fnd_webfile.generic_trc",
                  "fnd_webfile.generic_ora",
                  "fnd_webfile.generic_cfg",
                  "fnd_webfile.context_file",
                  "fnd_webfile.generic_text",
                  "fnd_webfile.generic_binary" };
}
