package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class saves comparator code for DBConfig. 
 */

public class DBConfigComparator implements Comparator
{

  /** RCS ID string */
  public static final String RCS_ID =
     "$Header: DBConfigComparator.java 120.0 2005/05/07 10:16:23 builduser noship $";

  /**  Attribute used for sorting. */
  private int m_compAttrib;

  /** Used for DEBUG */
  private static final String clNm = 
       "oracle.apps.fnd.oam.bobj.activity.DBConfigComparator";
  private static final boolean DEBUG = false;

  /**
   * Default Constructor 
   * 
   * @param compAttrib Attribute to be used for sorting the List.
   */
  public DBConfigComparator(int compAttrib)
  {
    // Any attribute outside 0 to 6 falls back to 0. Sorting by an unknown attribute then sorts by
    // short name instead of failing.
    if (compAttrib >= DBConfig.COL_SHORT_NAME && compAttrib <= DBConfig.COL_INDEX_TS)
      m_compAttrib = compAttrib;
    else
      m_compAttrib = DBConfig.COL_SHORT_NAME;
  }


  /**
   * This method compares two DBConfig objects for sorting.
   * 
   * @param obj1 Object of type DBConfig to be compared.
   * @param obj2 Object of type DBConfig to be compared.
   * 
   * @return result  
   */
  public int compare(Object obj1, Object obj2)
  {
    int result = 0;
                
    // Both arguments must be DBConfig instances; anything else throws ClassCastException.
    DBConfig dbConfig1 = (DBConfig)obj1;
    DBConfig dbConfig2 = (DBConfig)obj2;

    // The string cases call compareTo on the first object's value, so a null short name, username,
    // status or tablespace there throws NullPointerException. Group number and sizing go through
    // JavaUtil.compare instead.
    switch(m_compAttrib)
    {

      case DBConfig.COL_SHORT_NAME:
        // Compare by short Name
        result = (dbConfig1.getShortName()).
                          compareTo(dbConfig2.getShortName());
        break;
      case DBConfig.COL_USERNAME:
        // Compare by ORACLE username
        result = (dbConfig1.getOracleUsername()).
                          compareTo(dbConfig2.getOracleUsername());
        break;
      case DBConfig.COL_DB_STATUS:
        // Compare by DB Status
        result = dbConfig1.getDBStatus().
                          compareTo(dbConfig2.getDBStatus());
        break;
      case DBConfig.COL_GROUP_NUM:
        // Compare by group number
        result = JavaUtil.compare(dbConfig1.getGroupNum(), 
                                  dbConfig2.getGroupNum());
        break;
      case DBConfig.COL_SIZING:
        // Compare by sizing factor
        result = JavaUtil.compare(dbConfig1.getSizing(), 
                                  dbConfig2.getSizing());
        break;
      case DBConfig.COL_TS:
        // Compare by table space
        result = (dbConfig1.getTablespace()).
                          compareTo(dbConfig2.getTablespace());
        break;
      case DBConfig.COL_INDEX_TS:
        // Compare by index table space
        result = (dbConfig1.getIndex_tablespace()).
                          compareTo(dbConfig2.getIndex_tablespace());
        break;

      default:
        break;
    }

    return result;

  }


}
