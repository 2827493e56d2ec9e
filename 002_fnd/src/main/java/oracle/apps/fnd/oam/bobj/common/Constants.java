/*
 * Declares a shared integer error code for data that could not be retrieved.
 */
package oracle.apps.fnd.oam.bobj.common;

public interface Constants
{
   public static final String RCS_ID = "$Header: Constants.java 120.0 2005/05/07 10:15:50 appldev noship $";

  /**
  * error code used when the data could not be retrieved
  */
   public static final int ERR_DATA_NOT_RETRIVED = -2;

}
