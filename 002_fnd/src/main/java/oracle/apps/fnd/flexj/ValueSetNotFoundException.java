/*
 * Narrows ValueSetException to the case where a value set is not found and adds no state of its
 * own. Because it is a subclass, a catch of ValueSetException also catches it, and a catch for
 * this type must come before one for the parent.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Exception for situations where a value set cannot be found.
 */
public class ValueSetNotFoundException extends ValueSetException
{
  // -------------------------------------------------------------------------
  /*                            Class constants
  /* ======================================================================*/

  
  public static final String RCS_ID = 
    "$Header: ValueSetNotFoundException.java 120.0.12020000.2 2015/03/02 11:40:39 devuser ship $";

  
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  
  // -------------------------------------------------------------------------
  /*                            Constructor(s)
  /* ======================================================================*/
  
  public ValueSetNotFoundException(ErrorStack errorStack)
  {
    // The error stack is kept by the parent and read through its getErrorStack.
    super(errorStack);
  }

  
}
