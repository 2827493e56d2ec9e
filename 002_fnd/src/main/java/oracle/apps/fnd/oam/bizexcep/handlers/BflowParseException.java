/*
 * Checked exception with an optional message and no state beyond what Exception holds.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

public class BflowParseException extends java.lang.Exception
{
    // RCS Id
    public static final String RCS_ID="$Header: BflowParseException.java 120.0 2005/05/07 10:12:01 builder noship $";

    public BflowParseException() { }
    public BflowParseException(String s)
    {
        super(s);
    }
}
