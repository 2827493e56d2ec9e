/*
 * Answers name and password callbacks from the static username and password of SOAPDocTransporter;
 * other callback kinds are left untouched.
 */
package oracle.apps.fnd.wf.ws.client;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;

/*
 * CallbackHandler that supplies the user name and password held by
 * SOAPDocTransporter.
 */
public class WSCallbackHandler  implements CallbackHandler
{

    public static final String RCS_ID = 
    "$Header: WSCallbackHandler.java 120.1 2006/08/17 19:03:59 kjayapra noship $"; 

    /**
     * Shared across calls on this instance and still holds the last callback after handle returns.
     */
    Callback c = null;

    public WSCallbackHandler()
    {
    }
  
  public void handle(Callback[] callbacks)
  {
      try {
        
        // A null array is ignored, so nothing is set.
        if (callbacks == null)
        return;  
       
        for (int i = 0; i < callbacks.length; i++)
        {
            c = callbacks[i];
            if (c instanceof NameCallback)
            {
                ((NameCallback)  c).setName(SOAPDocTransporter.username);
            } 
            else if (callbacks[i] instanceof PasswordCallback)
            {
                ((PasswordCallback)callbacks[i]).setPassword(SOAPDocTransporter.password.toCharArray());
            }
                  
        }         
        
      }
      catch (Exception e)
       {
          // Any failure, such as a null password making toCharArray throw, is only printed, so the
          // remaining callbacks stay unset.
          e.printStackTrace();
        }
  
  } 
  
} //end class
