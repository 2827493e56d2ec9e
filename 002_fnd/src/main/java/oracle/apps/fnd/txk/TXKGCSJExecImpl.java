/*
 * Adapter that lets the GCS Java execution interface run a validation. init stores the DBC file
 * path, the context and the argument string. run then builds Validate from the stored arguments
 * and context and calls exec, so init must be called before run. cleanup does nothing.
 */
package oracle.apps.fnd.txk;

import oracle.apps.fnd.oam.gcs.sdk.GCSContext;
import oracle.apps.fnd.oam.gcs.sdk.GCSJExec;
import oracle.apps.fnd.txk.advcfg.Validate;

public class TXKGCSJExecImpl implements GCSJExec 
{
  public static final String RCS_ID="$Header: TXKGCSJExecImpl.java 120.0 2005/05/07 08:32:27 devuser3 noship $";

  // variables for Java Exec
  private String DBCfile;
  private GCSContext context;
  private String args;

  public TXKGCSJExecImpl()
  {
  }

  /*
   * init method to intialize the library object
   */
  public void init (String DBCfile, GCSContext context, String args)
         throws Exception
  {
    this.DBCfile = DBCfile;
    this.context = context;
    this.args=args;
  }

  public void run()
  {
    Validate vObj =new Validate(this.args,this.context);
    vObj.exec();
  }
  
  public void cleanup()
  {
  }

}
