/*
 * Carries a message, optionally with an ErrorStack, through AppsException. getLookupCode returns
 * that same message, so the text given to a constructor is also what callers receive as the lookup
 * code.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

public class InvalidExternalSchemaException
extends AppsException
{
  public static final String RCS_ID =
    "$Header: InvalidExternalSchemaException.java 120.0 2005/05/07 11:00:48 appldev noship $" ;
  /**
   * Evaluated once at class initialization; it registers RCS_ID with VersionInfo.
   */
  public static final String RCS_ID_RECORDED =
    VersionInfo.recordVersion( RCS_ID, InvalidExternalSchemaException.class ) ;

  /**
   * Constructor specifying only a name to be used as the message.
   */
  public InvalidExternalSchemaException( String message )
  {
    super(message);
  }

  /**
   * Constructor specifying both a name to be used as the message, and the
   * underlying error stack.
   */
  public InvalidExternalSchemaException(
     String message,
     ErrorStack stack )
  {
    super( message, stack );
  }

  /**
   * Returns the lookup code corresponding with this exception.
   */
  public String getLookupCode( )
  {
    return getMessage( );
  }
}
