/*
 * Checked exception declared by BflowList.load and loadAssoc; it carries only an optional message.
 */
package oracle.apps.fnd.oam.bizflow.bobj;

public class BflowLoadException extends Exception
{
    public static final String RCS_ID =
        "$Header: BflowLoadException.java 120.0 2005/05/07 10:38:05 appldev noship $";
    
    public BflowLoadException()
    {
      super();
    }

    public BflowLoadException(String mesg)
    {
      super(mesg);
    }
}
