package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * Carries an FND message name rather than message text. The name is turned into text later against
 * a page context.
 */
public class NotificationUIException extends Exception
{
 public static final String RCS_ID="$Header: NotificationUIException.java 120.0 2005/05/07 11:56:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Used when the no-argument constructor is called. The String constructor replaces it with the
   * given name.
   */
  String currentException = "WF_UNHANDLED_UI_EXCEPTION";

  public NotificationUIException()
  {
  }

  public NotificationUIException(String msg)
  {
    currentException = msg;
  }


  /**
   * Returns the exception string. 
   * @return - returns exception message string 
   */
  public String getCurrentException()
  {
    return currentException;
  }

  /**
   * Returns the exception message string. 
   * @param context - current page context 
   * @param tokens - array of OA message tokens 
   * @return - returns exception message 
   */
  public String getMessage(OAPageContext context,
                                MessageToken[] tokens)
  {
    // Looks up currentException as a message name in the FND application and fills its tokens.
    return context.getMessage("FND", currentException, tokens);
  }

}
