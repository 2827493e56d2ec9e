package oracle.apps.fnd.oam.formsrt;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.apps.fnd.oam.gcs.sdk.GCSJExec;
import oracle.apps.fnd.oam.logger.Logger;

/**
 * Test class for custom runtime
 */

public class GCSJExecTest implements GCSJExec
{
  public static final String RCS_ID = 
	"$Header: GCSJExecTest.java 120.0 2005/05/07 09:48:28 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.formsrt");  

  private String 	mDBCfile;
  private String 	mArgs;
  private GCSContext gcsCtxt;

  /**
   * GCS will call init() first to pass parameter
   */
  
  public void init(String dbcFile, GCSContext ctxt, String args)
  	 throws Exception 
  {
	this.mDBCfile = dbcFile;
	this.gcsCtxt = ctxt;
	this.mArgs = args;
	Logger.println("IN GCSJExecTest, the init method.", 1);
  }

  /**
   * GCS will call run() after init() to execute the custom "Job"
   */
  
  public void run()
  {
	// Needs init() to have run first; otherwise gcsCtxt is null and this throws
	// NullPointerException.
	String oh = gcsCtxt.getEnvStore().getEnv("ORACLE_HOME");
	Logger.println("IN GCSJExecTest, the run method. oracle_home="+oh, 1);
	Logger.println("IN GCSJExecTest, the run method.", 1);	
  }

  /**
   * GCS will call cleanup() at the end of run()
   */
  
  public void cleanup()
  {
	// Must stay public with no parameters, since the consumer finds it by reflection.
	Logger.println("IN GCSJExecTest, the cleanup method.", 1);
  }
}
