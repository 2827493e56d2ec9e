/*
 * Checked exception that TNSDesc throws when a descriptor is null or empty, lacks a host or port,
 * or has neither SID nor service name.
 */
package oracle.apps.fnd.oam.sdk.util.tns;

public class TNSDescException extends Exception
{
  
  public static final String RCS_ID = "$Header: TNSDescException.java 120.0 2005/05/07 10:36:34 builduser noship $";

  public TNSDescException()
  {
	  super();
  }

  public TNSDescException(String pMessage)
  {
	  super(pMessage);
  }
  
}
