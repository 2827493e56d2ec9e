/*
 * Carries value set errors as a checked exception whose details live in an ErrorStack handed to
 * the constructor and read back through getErrorStack. The constructor leaves the Throwable
 * message unset, so getMessage returns null and callers need the stack for any error text.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception for value set-related errors.
 */
public class ValueSetException extends Exception
{
  // -------------------------------------------------------------------------
  /*                            Class constants
  /* ======================================================================*/

  
  public static final String RCS_ID = 
    "$Header: ValueSetException.java 120.0.12020000.2 2015/03/02 11:39:42 devuser ship $";

  
  /**
   * Initialized when the class is, so the version is recorded once per class load, before any
   * exception is built.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  
  // -------------------------------------------------------------------------
  /*                             Instance data
  /* ======================================================================*/
  
  // The ErrorStack containing information about this exception
  private ErrorStack errorStack;

  
  // -------------------------------------------------------------------------
  /*                            Constructor(s)
  /* ======================================================================*/
  
  public ValueSetException(ErrorStack errorStack)
  {
    // Stored without a null check; getErrorStack later hands back this same reference.
    this.errorStack = errorStack;
  }


  // -------------------------------------------------------------------------
  /*                             Public methods
  /* ======================================================================*/
  
  /**
   * Get the error stack for this exception.  
   */
  public ErrorStack getErrorStack()
  {
    return errorStack;
  }


}
