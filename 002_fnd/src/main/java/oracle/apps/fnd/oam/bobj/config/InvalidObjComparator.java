package oracle.apps.fnd.oam.bobj.config;

import java.util.Comparator;

public class InvalidObjComparator implements Comparator
{
  /** RCS ID string */
  public static final String RCS_ID =
     "$Header: InvalidObjComparator.java 120.1 2005/10/21 15:33:41 devtwo noship $";

  /**  Attribute used for sorting. */
  private int m_compAttrib;

  /** Used for DEBUG */
  private static final String clNm = 
       "oracle.apps.fnd.oam.bobj.config.InvalidObjComparator";
  private static final boolean DEBUG = false;

  /**
   * Default Constructor 
   * 
   * @param compAttrib Attribute to be used for sorting the List.
   */
  public InvalidObjComparator(int compAttrib)
  {
    // Any int is accepted. A value outside 0 to 4 makes compare return 0 for every pair.
    setComparator(compAttrib);
  }

   public void setComparator( int attrib )
   {
      m_compAttrib = attrib;
   }

  /**
   * This method compares two invalid objects for sorting.
   * 
   * @param obj1 Object of type InvalidObj to be compared.
   * @param obj2 Object of type InvalidObj to be compared.
   * 
   * @return result  
   */
  public int compare(Object obj1, Object obj2)
  {
    int result = 0;
                
    // compareTo is called on the first object's field, so a null name, type, status or owner
    // throws NullPointerException. The last updated date is null whenever the row had no DDL time;
    // such rows sort after rows that have a date.
    InvalidObj invalidObj1 = (InvalidObj)obj1;
    InvalidObj invalidObj2 = (InvalidObj)obj2;

    switch(m_compAttrib)
    {

      case InvalidObj.COL_NAME:
        // Compare by object name
        result = (invalidObj1.getName()).compareTo(invalidObj2.getName());
        break;
      case InvalidObj.COL_TYPE:
        // Compare by object type
        result = (invalidObj1.getType()).compareTo(invalidObj2.getType());
        break;
      case InvalidObj.COL_STATUS:
        // Compare by status
        result = invalidObj1.getStatus().compareTo(invalidObj2.getStatus());
        break;
      case InvalidObj.COL_OWNER:
        // Compare by object owner
        result = (invalidObj1.getOwner()).compareTo(invalidObj2.getOwner());
        break;
      case InvalidObj.COL_UPDATED_DATE:
        // Compare by object last ddl time
        if (invalidObj1.getLast_updated_date() == null)
          result = (invalidObj2.getLast_updated_date() == null) ? 0 : 1;
        else if (invalidObj2.getLast_updated_date() == null)
          result = -1;
        else
          result = ((invalidObj1.getLast_updated_date())
                   .compareTo(invalidObj2.getLast_updated_date()));
        break;

      default:
        break;
    }

    return result;

  }


}
