/*
 * DefinitionException subtype with no state of its own; its constructor passes the Message up, so
 * catching the parent type also catches this one, and getErrorMessage works the same way.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

public class DefinitionNotFoundException extends DefinitionException
{
  public static final String RCS_ID=
    "$Header: DefinitionNotFoundException.java 120.0.12020000.2 2015/03/02 11:03:59 builder ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  DefinitionNotFoundException(Message _errorMessage)
  {
    super( _errorMessage );
  }

}
