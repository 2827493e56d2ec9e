/*
 * Exception that BflowList's retrieval methods throw when an SQLException occurs; its constructors
 * pass everything through to OAMException.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

import oracle.apps.fnd.oam.sdk.common.OAMException;

public class BflowException extends OAMException
{
  public static final String RCS_ID =
    "$Header: BflowException.java 120.0 2005/05/07 10:38:01 appldev noship $";

    public BflowException()
    {
      super();
    }
  
    public BflowException(String mesg)
    {
      super(mesg);
    }

    public BflowException(String mesg, Throwable t)
    {
      super(mesg, t);
    }

}
