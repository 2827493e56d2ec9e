/*
 * Checked exception that carries one FND Message. The package-private constructor means only code
 * in this package can create it, and callers read the message back with getErrorMessage.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

public class DefinitionException extends java.lang.Exception
{
  public static final String RCS_ID=
    "$Header: DefinitionException.java 120.0.12020000.2 2015/03/02 11:03:03 builder ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  private Message errorMessage;

  DefinitionException(Message _errorMessage)
  {
    errorMessage = _errorMessage;
  }

  public Message getErrorMessage()
  {
    return errorMessage;
  }

}
