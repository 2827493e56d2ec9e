package oracle.apps.fnd.oam.bobj.cln;

import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtAttribute;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
* An attribute which represents a database file system mount point.
* An attribute name would be in the format s_dbhome[INDEX]
* Where INDEX is >= 1.
*
*/
public class DbfMtPtAttr extends CtxtAttribute
{
  /** the revision string */
  public static final String RCS_ID = "$Header: DbfMtPtAttr.java 120.0 2005/05/07 10:24:52 appldev noship $";

  /**
   * Normally one of the TYPE_ constants, or "" when DbNode cannot classify the element. Nothing
   * here validates the value.
   */
  private String mType = null;

  /** dbhome type for system files mt point */
  public static final String TYPE_SYS = "sys";

  /** dbhome type for log files mt point */
  public static final String TYPE_LOG = "log";

  /** dbhome type for data files mt point */
  public static final String TYPE_DAT = "dat";

  /** dbhome type for index files mt point */
  public static final String TYPE_NDX = "ndx";

  /** 
  * Constructor
  */
  public DbfMtPtAttr( String name, String value, String type )
  {
    super( name, value );
    setType( type );
  }

  /**
  * Get the dbf mt point type
  *
  * @return Type
  */
  public String getType()
  {
    return mType;
  }

  /**
  * Set the dbf mt point type
  *
  * @param value Type
  */
  public void setType( String value )
  {
    mType = value;
  }

  /**
  * Clones this DbfMtPtAttr object and return it
  *
  * @return Clone of this object
  */
  public Object clone()
  {
    // The type is carried over, so a cloned attribute keeps its mount point classification.
    return new DbfMtPtAttr(getName(), getValue(), getType());
  }

  /**
  * Extracts the dbhome index from this DbfMtPtAttr's name
  * 
  * @return Dbhome index
  */
  public int getDbHomeIndex()
  {
    // Strips the "s_dbhome" prefix and parses the rest. For example, "s_dbhome3" gives 3. A
    // non-numeric or empty suffix gives -1. A name shorter than the prefix throws
    // StringIndexOutOfBoundsException.
    int index = -1;

    if ( getName() != null )
    {
      String strIndex = getName().substring( DbNode.PROP_DB_HOME.length() );
      try
      {
        index = Integer.parseInt( strIndex );
      }
      catch( NumberFormatException ignore )
      {
        Logger.println( ignore, 0 );
      }
    }

    return index;
  }
}
