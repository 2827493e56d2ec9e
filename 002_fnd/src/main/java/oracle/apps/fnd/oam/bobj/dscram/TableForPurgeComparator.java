package oracle.apps.fnd.oam.bobj.dscram;

import java.util.Comparator;

/**
 *This class implements a java.util.Comparator interface and  
 *provides method to compare two objects of TableForPurge Class.
 *
 *<dt>Constructor
 *<dd>public TableForPurgeComparator(int compareAttrib)
 *
 *<dd>Methods
 *<dd>public int compare(Object o1, Object o2)
 */
public class TableForPurgeComparator implements Comparator
{  
  public static final String RCS_ID =
     "$Header: TableForPurgeComparator.java 120.1 2005/12/14 15:18:43 bkumar noship $";
  
  private int m_compAttrib;  //attribute which is used for comparing the objects
  private static final String clNm = "oracle.apps.fnd.oam.bobj.dscram.TableForPurgeComparator";
  private static final boolean DEBUG = false;

  /**
   *Constructor 
   *@param compareAttrib column to compare on (owner, table name or truncate flag);
   *out of range values fall back to the table name
   */
  
  public TableForPurgeComparator(int compareAttrib)
  {
    // Values outside COL_OWNER..COL_TRUNCATE, including COL_C_BY and COL_C_DATE, fall back to
    // sorting by table name. The value 2 passes this check but matches no case below, so compare
    // returns 0 for every pair.
    if(TableForPurge.COL_OWNER <= compareAttrib && compareAttrib <= TableForPurge.COL_TRUNCATE)
      m_compAttrib = compareAttrib;
    else
      m_compAttrib = TableForPurge.COL_NAME;  // Default attribute
    
  }
  
  @Override
  public int compare(Object o1, Object o2)
  {    
    TableForPurge purge1 = (TableForPurge)o1;
    TableForPurge purge2 = (TableForPurge)o2;
    
    int retVal = 0;
    
    // String.compareTo orders case-sensitively by character value. A null owner or table name
    // throws NullPointerException here.
    switch(m_compAttrib)
    {
      case TableForPurge.COL_OWNER:
        retVal =purge1.getOwner().compareTo(purge2.getOwner());
        break;
      case TableForPurge.COL_NAME:
        retVal = purge1.getTableName().compareTo(purge2.getTableName());
        break;
      // Truncate flags set through the constructor or setter are never null, because null becomes
      // "F".
      case TableForPurge.COL_TRUNCATE:
        retVal = purge1.getTruncateFlag().compareTo(purge2.getTruncateFlag());
        break;
    } // end switch
    
    return retVal;
  } // end compare

} // class TableForPurgeComparator
