/*
 * Holds one operating unit's organization id and name, which default to 0 and empty text.
 */
package oracle.apps.fnd.oam.bobj.config;

public class OperUnit
{

  public static final String RCS_ID =
    "$Header: OperUnit.java 120.0 2005/05/07 10:16:47 builder noship $";

  private int mOrgID = 0;

  private String mName = "";

  //Column Name Constants
  public static final int COL_ID      = 0;
  /**
   * OperUnitComparator sorts by id for COL_ID and by name for COL_NAME, and falls back to COL_ID
   * for any other value.
   */
  public static final int COL_NAME    = 1;

  public OperUnit()
  {
  }

  public void setName(String name)
  {
    this.mName = name;
  }

  public void setOrgID(int id)
  {
    this.mOrgID = id;
  }

  public String getName()
  {
    return mName;
  }

  public int getOrgID()
  {
    return mOrgID;
  }
}
