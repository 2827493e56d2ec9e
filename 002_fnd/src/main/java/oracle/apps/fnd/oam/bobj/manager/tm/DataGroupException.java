/*
 * Checked exception, visible only inside this package, that carries an optional message and adds
 * no state of its own.
 */
package oracle.apps.fnd.oam.bobj.manager.tm;

/**
   Exception used by <code>DataGroup</code> class.
   @see DataGroup
*/

class DataGroupException extends Exception
{
  public static final String RCS_ID = "$Header: DataGroupException.java 120.0 2005/05/07 10:19:23 devuser noship $";
  public DataGroupException()
  {
    super();
  }
  public DataGroupException(String pMsg)
  {
    super(pMsg);
  }
}
