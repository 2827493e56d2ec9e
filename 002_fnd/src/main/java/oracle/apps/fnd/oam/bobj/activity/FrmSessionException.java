/*
 * Checked exception that FrmSession throws in place of a SQLException, carrying only that
 * exception's message text.
 */
package oracle.apps.fnd.oam.bobj.activity;

public class FrmSessionException extends Exception
{
    public static final String RCS_ID="$Header: FrmSessionException.java 120.0 2005/05/07 10:14:37 builder noship $";

    public FrmSessionException(){
        super();
    }
    
    public FrmSessionException(String message)
    {
        super(message);
    }

}
