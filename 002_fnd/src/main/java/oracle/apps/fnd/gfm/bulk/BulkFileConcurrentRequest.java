/*
 * Runs as a concurrent request that moves files between a server directory and the LOB store in
 * either direction. runProgram first stores the request's log, output, completion and parameter
 * objects in fields. It then copies the non-blank file-attribute parameters into env. run picks
 * the manager from the MODE parameter, sends the manager's messages to the request log, checks the
 * DIRECTORY parameter against the root profile for that direction and starts the transfer. A
 * normal return sets completion status 0, while any exception sets status 2 and is rethrown.
 */
package oracle.apps.fnd.gfm.bulk;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.OutFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.cp.request.ReqDetails;
import oracle.apps.fnd.gfm.GFMLog;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

public class BulkFileConcurrentRequest implements JavaConcurrentProgram 
{
  public static final String RCS_ID="$Header: BulkFileConcurrentRequest.java 120.7 2006/10/13 12:59:38 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public static String CONCURRENT_PROGRAM_NAME = "AFBFULDL";

  protected CpContext ctx;
  protected LogFile log;
  protected OutFile out;
  protected ReqCompletion reqc;
  protected ReqDetails reqd;
  /**
   * Request parameters in the order the parameter list delivered them; getParam scans this vector
   * from the start on every lookup.
   */
  protected Vector params;
  protected int testnum;
  protected final int NUM_SUBREQUESTS = 3;

  private static String MODE = 
    "MODE";

  private static String DIRECTORY =
    "DIRECTORY";

  private static String CREATE_DIRECTORY =
    "CREATE_DIRECTORY";

  private static String OVERRIDE_DIRECTORY =
    "OVERRIDE_DIRECTORY";

  private static String LINE_BREAK =
    "LINE_BREAK";

  /**
   * Upload attributes or download filters keyed by BulkFileManager constants, holding only
   * parameters whose values are not blank.
   */
  private Properties env                      = new Properties();
  /**
   * Accepted LINE_BREAK parameter values, matched ignoring case by getLineBreak.
   */
  public  static String CRLF                  = "CR";
  public  static String LF                    = "LF";
  public  static String NONE                  = "NONE";
  /**
   * Accepted MODE parameter values, matched ignoring case by getMode.
   */
  public  static String UPLOAD                = "UPLOAD";
  public  static String UPLOAD_HELP           = "UPLOAD_HELP";
  public  static String DOWNLOAD              = "DOWNLOAD";
  public  static String DOWNLOAD_HELP         = "DOWNLOAD_HELP";

  // Profile holding the root of the directory tree into which files can be downloaded.
  private static final String BULK_DOWNLOAD_ROOT_PROFILE = "HELP_UTIL_DL_PATH";

  // Profile holding the root of the directory tree from which files can be uploaded.
  private static final String BULK_UPLOAD_ROOT_PROFILE   = "HELP_UTIL_UL_PATH";


  public void runProgram(CpContext cpctx) {
    try {
      // These fields must be set before setEnvironment and run, because getParam reads params and
      // the manager's log writes through log.
      ctx=cpctx;
      log  = ctx.getLogFile();
      out  = ctx.getOutFile();
      reqc = ctx.getReqCompletion();
      reqd = ctx.getReqDetails();
      params = makeParamVector(ctx.getParameterList());

      setEnvironment ();
      run ();

      reqc.setCompletion(0,"");
    } catch (Exception exc) {
      // The exception text goes into the completion message with status 2, and the wrapped rethrow
      // makes the failure visible to the caller as well.
      reqc.setCompletion(2,exc.toString());
      throw new RuntimeException( exc );
    }
  }

  private void run() 
    throws IOException, SQLException 
	{
    // A missing MODE parameter is read as an empty string and maps to -1, which getInstance
    // rejects with a RuntimeException.
    int mode = getMode(getParam(MODE));
    BulkFileManager bfm = BulkFileManager.getInstance (ctx, mode);

    // Send the manager's messages to the request log file.
    bfm.setLog (new GFMLog () {
        public void log (String msg, int level) {
          BulkFileConcurrentRequest.this.log.writeln (msg, level);
        }});

    String directory;
    switch (mode)
		{
      case BulkFileManager.UPLOAD:
      case BulkFileManager.UPLOAD_HELP:
        directory = getParam (DIRECTORY);
        // The directory is checked before any file is touched; a failed check throws, and
        // runProgram records status 2.
        checkRootPaths (BULK_UPLOAD_ROOT_PROFILE, directory);
        bfm.uploadFiles (env, directory, BulkFileManager.UPLOAD_ALL_FILES);
        break;

      case BulkFileManager.DOWNLOAD:
      case BulkFileManager.DOWNLOAD_HELP:
        directory = getParam (DIRECTORY);
        checkRootPaths (BULK_DOWNLOAD_ROOT_PROFILE, directory);
        // Boolean(String) is true only for "true" in any case, so a missing flag, read as "",
        // gives false; an unrecognised LINE_BREAK value is passed on as -1.
        bfm.downloadFiles (env, directory, new Boolean(getParam (CREATE_DIRECTORY)), new Boolean(getParam(OVERRIDE_DIRECTORY)), getLineBreak (getParam (LINE_BREAK)));
        break;

      default:
        throw new RuntimeException ("Illegal mode " + getParam (MODE));
    }
  }

  private void checkRootPaths (String rootPath, String directory) throws IOException
	{
    // Reads the profile value whose name is passed in as rootPath, not a path itself.
    String root = ctx.getProfileStore().getProfile(rootPath);

    // An unset profile stops the request rather than letting any directory through.
    if (root == null)
      throw new RuntimeException ("Profile not set " + rootPath);
    
    File fileRoot      = new File (root);
    File fileUploadDir = new File (directory);

    String canonicalPath = fileRoot.getCanonicalPath ();
    String directoryPath = fileUploadDir.getCanonicalPath ();
    // Only the root itself or paths below it qualify, not siblings sharing its prefix
    String rootPrefix = canonicalPath.endsWith (File.separator) ? canonicalPath : canonicalPath + File.separator;

    // With root /data/dl the prefix is /data/dl/, so /data/dl and /data/dl/x pass, while /data/dl2
    // fails even though it begins with /data/dl; both sides are compared after getCanonicalPath
    // has resolved them.
    if (!directoryPath.equals (canonicalPath) && !directoryPath.startsWith (rootPrefix))
      throw new RuntimeException ("Not a subdirectory of " + root);
  }

  /**
   * Copies each listed attribute whose parameter is present and not blank into env, keeping the
   * value untrimmed; an absent attribute stays unset, and the download query then skips that
   * filter.
   */
  private void setEnvironment ()
	{
    String names [] =
		{
      BulkFileManager.EXPIRATION_DATE,
      BulkFileManager.FILE_CONTENT_TYPE,
      BulkFileManager.FILE_FORMAT,
      BulkFileManager.FILE_ID,
      BulkFileManager.FILE_NAME,
      BulkFileManager.LANGUAGE,
      BulkFileManager.ORACLE_CHARSET,
      BulkFileManager.PROGRAM_NAME,
      BulkFileManager.PROGRAM_TAG,
      BulkFileManager.UPLOAD_DATE,
      BulkFileManager.TITLE,
      BulkFileManager.TARGET_NAME
    };

    for (int x=0; x<names.length; x++)
		{
      String binding = getParam (names[x]);
      if (binding != null && !binding.trim ().equals(""))
        env.setProperty (names[x], binding);
    }
  }

  /**
   * Consumes the parameter list's enumeration, keeping every parameter in delivery order.
   */
  protected Vector makeParamVector(ParameterList plist) {
    Vector pv = new Vector();
    while (plist.hasMoreElements()) {
      pv.addElement(plist.nextParameter());
    }    
    return pv;
  }

  /**
   * Returns the value of the first parameter whose name matches exactly, case included, or "" when
   * no parameter matches.
   */
  private String getParam(String name) {
    String val = "";
    
    Enumeration e = params.elements();
    while (e.hasMoreElements()) {
      NameValueType nvt = (NameValueType) e.nextElement();
      if (nvt.getName().equals(name)) {
        val = nvt.getValue();
        break;
      }
    }
    return val;
  }

  // Translate the line break parameter into a line break constant
  private int getLineBreak (String mode)
  {
    // CR gives 1, LF gives 2, NONE gives 0, and anything else, including a missing parameter read
    // as "", gives -1.
    if (mode.equalsIgnoreCase (CRLF))
      return 1;
    else if (mode.equalsIgnoreCase (LF))
      return 2;
    else if (mode.equalsIgnoreCase (NONE))
      return 0;
    else
      return -1;
  }

  // Translate the mode parameter into a mode constant
  private int getMode (String mode)
  {
    // UPLOAD maps to 1, DOWNLOAD to 10, UPLOAD_HELP to 2, DOWNLOAD_HELP to 11, and anything else
    // to -1.
    if (mode.equalsIgnoreCase (UPLOAD))
      return BulkFileManager.UPLOAD;
    else if (mode.equalsIgnoreCase (DOWNLOAD))
      return BulkFileManager.DOWNLOAD;
    else if (mode.equalsIgnoreCase (UPLOAD_HELP))
      return BulkFileManager.UPLOAD_HELP;
    else if (mode.equalsIgnoreCase (DOWNLOAD_HELP))
      return BulkFileManager.DOWNLOAD_HELP;
    else
      return -1;
    
    
  }
}
