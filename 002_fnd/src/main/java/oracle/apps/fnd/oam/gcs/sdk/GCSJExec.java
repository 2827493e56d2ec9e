package oracle.apps.fnd.oam.gcs.sdk;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Mandatory interface for GCS java custom extension.  
 * All GCS java custom extension must implement this interface
 */

public interface GCSJExec 
{
  /**
   * Implementations are built reflectively through a public no-argument constructor, then driven
   * init(), run(), cleanup(); cleanup() is called even if init() or run() throws.
   */
  public static final String RCS_ID = 
	"$Header: GCSJExec.java 120.0 2005/05/07 10:39:13 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.gcs.sdk");  
  
  /**
   * The Class needs to implement the no-parameter constructor
   */
  
  /**
   * GCS will call init() first to pass parameter
   * dbcFile--use the passed-in DBC file to initialize JDBC connection
   * ctxt--use the passed-in AppsContext to get jdbc connection
   * args--general free-style string args
   */
  public void init(String dbcFile, GCSContext ctxt, String args) throws Exception;
  
  /**
   * GCS will call run() after init() to execute the custom "Job"
   */
  public void run();
  
  /**
   * GCS will call cleanup() at the end of run()
   */   
  public void cleanup();
}
