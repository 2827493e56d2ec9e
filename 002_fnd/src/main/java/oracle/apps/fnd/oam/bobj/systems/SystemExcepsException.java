/*
 * Checked exception that SystemExcepsList throws, with formatted SQL error text, when reading
 * events or marking them processed fails.
 */
package oracle.apps.fnd.oam.bobj.systems;

public class SystemExcepsException extends Exception 
{
    public static final String RCS_ID="$Header: SystemExcepsException.java 120.0 2005/05/07 10:22:51 appldev noship $";

    public SystemExcepsException()
    {
	super();
    }

    public SystemExcepsException(String message)
    {
	super(message);
    }
}
