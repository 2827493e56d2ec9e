/*
 * Pairs a token with the response stream of one service call; makeToken builds tokens as suffix,
 * ':' and current thread name.
 */
package oracle.apps.fnd.framework.svctester;

import java.io.InputStream;

public class InvocationResult 
{
  public static final String RCS_ID = "$Header: InvocationResult.java 120.0 2011/03/29 08:22:12 devuser noship $";
  private String token = null;
  private InputStream result = null;
  
  public InvocationResult (String token, InputStream result)
  {
     this.token = token;
     this.result = result;
  }

  public String getToken ()
  {
    return this.token;
  }
  
  public void setToken (String token)
  {
    this.token = token;
  }
  
  public InputStream getResult ()
  {
    return this.result;
  }

  public void setResult (InputStream result)
  {
    this.result = result;
  }
  
  /**
   * Example: makeToken("MyAM") on thread "worker-1" returns "MyAM:worker-1", so the same suffix
   * gives distinct tokens on differently named threads.
   */
  public static String makeToken (String suffix)
  {
    return suffix + ":" + Thread.currentThread().getName();
  }
   
}
