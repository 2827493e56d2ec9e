/*
 * An exception built on OAMException with three constructors: a bare one, one taking a message,
 * and one taking a message plus an underlying cause, each passing its arguments straight to the
 * superclass.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class BflowXMLParseException extends OAMException
{
   public static final String RCS_ID="$Header: BflowXMLParseException.java 120.0 2005/05/07 10:38:16 buildacct noship $";
  /**
   * Constructor
   */
  public BflowXMLParseException()
  {
    super();
  }

  /**
   * Constructor with error message
   */
  public BflowXMLParseException(String pMessage)
  {
    super(pMessage);
  }

  /**
   * Constructor with error message
   */
  public BflowXMLParseException(String pMessage, Throwable pException)
  {
    super(pMessage, pException);
  }
}
