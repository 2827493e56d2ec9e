/*
 * Holds one database object row (id, name, type, status, owner and last DDL time) filled by
 * InvalidObjList.extractData. The COL_ constants pick the field InvalidObjComparator compares and
 * the column InvalidObjList orders by.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.util.Date;

public class InvalidObj{

  public static final String RCS_ID =
    "$Header: InvalidObj.java 120.1 2005/10/21 15:35:27 devtwo noship $";

  // Comparator Id's
  public static final int COL_NAME = 0;
  public static final int COL_TYPE = 1;
  public static final int COL_STATUS = 2;
  public static final int COL_OWNER = 3;
  public static final int COL_UPDATED_DATE = 4;

  /**
   * mID comes from object_id; every field stays at its default (0 or null) until set, and the date
   * is left null when the row lacked a date or time part.
   */
  private int mID;
  private String mName= null, mType= null, mStatus= null, mOwner= null;
  private Date mLast_updated_date= null;

  // Setter Methods
  public void setID(int id)
  {
      mID = id;
  }

  public void setName(String name)
  {
      mName = name;
  }

  public void setType(String type)
  {
      mType = type;
  }

  public void setStatus(String status)
  {
      mStatus = status;
  }

  public void setOwner(String value)
  {
      mOwner = value;
  }

  public void setLast_updated_date(Date last_updated_date)
  {
      mLast_updated_date = last_updated_date;
  }

  // Getter Methods
  public int getID()
  {
      return mID;
  }

  public String getName()
  {
      return mName;
  }

  public String getType()
  {
      return mType;
  }

  public String getStatus()
  {
      return mStatus;
  }

  public String getOwner()
  {
      return mOwner;
  }

  public Date getLast_updated_date()
  {
      return mLast_updated_date;
  }
}
