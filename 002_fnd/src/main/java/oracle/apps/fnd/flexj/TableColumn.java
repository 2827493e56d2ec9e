package oracle.apps.fnd.flexj;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
  * Objects of this class represent data type information (name, type,
  * and length) for columns of database tables.  An array of objects
  * of this class is returned by the
  * {@link oracle.apps.fnd.flexj.DatabaseTableInfo#getPrimaryKeyColumns getPrimaryKeyColumns}
  * method of the {@link oracle.apps.fnd.flexj.DatabaseTableInfo
  * DatabaseTableInfo} object.
  * 
  * @see oracle.apps.fnd.flexj.DatabaseTableInfo
  * @see oracle.apps.fnd.flexj.DatabaseTableInfo#getPrimaryKeyColumns
  */
public class TableColumn implements Serializable
{
  public final static String RCS_ID =
    "$Header: TableColumn.java 120.0.12020000.2 2015/03/02 11:31:28 rroe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /** Constant for undefined column type. */
  public final static int UNKNOWN   = 0;
  /** Constant for char column type. */
  public final static int CHAR      = 1;
  /** Constant for date column type. */
  public final static int DATE      = 2;
  /** Constant for rowid column type. */
  public final static int ROWID     = 3;
  /** Constant for long column type. */
  public final static int LONG      = 4;
  /** Constant for mlslabel column type. */
  public final static int MLSLABEL  = 5;
  /** Constant for number column type. */
  public final static int NUMBER    = 6;
  /** Constant for raw column type. */
  public final static int RAW       = 7;
  /** Constant for varchar column type. */
  public final static int VARCHAR   = 8;
  /** Constant for varchar2 column type. */
  public final static int VARCHAR2  = 9;
  /** Constant for longraw column type. */
  public final static int LONGRAW   = 10;
  /** Constant for rawmlslabel column type. */
  public final static int RAWMLSLABEL = 11;

  private String  name;
  private int     type;
  private int     size;

  /**
   * type must be one of the constants 0 to 11. The range check relies on them being contiguous, so
   * a new constant must also move the upper bound.
   */
  TableColumn(String name, int type, int size)
  {
    this.name = name;
    // Codes outside 0..11, such as -1 or 12, are stored as UNKNOWN, so getType always returns a
    // defined constant.
    if (type >= UNKNOWN && type <= RAWMLSLABEL)
        this.type=type;
    else
        this.type=UNKNOWN;
    // Negative sizes are clamped, e.g. -5 becomes 0, so getSize is never negative.
    if (size < 0)
        this.size=0;
    else 
        this.size=size;
  }

  /** Returns the name of the column. */
  public String getName()
  {
    return name;
  }

  /**
    * Returns the data type of the column.  Compare this value to one
    * of the constants referring to the different data types to
    * determine which is the correct one.
    * @see oracle.apps.fnd.flexj.TableColumn#UNKNOWN
    * @see oracle.apps.fnd.flexj.TableColumn#CHAR
    * @see oracle.apps.fnd.flexj.TableColumn#DATE
    * @see oracle.apps.fnd.flexj.TableColumn#ROWID
    * @see oracle.apps.fnd.flexj.TableColumn#LONG
    * @see oracle.apps.fnd.flexj.TableColumn#MLSLABEL
    * @see oracle.apps.fnd.flexj.TableColumn#NUMBER
    * @see oracle.apps.fnd.flexj.TableColumn#RAW
    * @see oracle.apps.fnd.flexj.TableColumn#VARCHAR
    * @see oracle.apps.fnd.flexj.TableColumn#VARCHAR2
    * @see oracle.apps.fnd.flexj.TableColumn#LONGRAW
    * @see oracle.apps.fnd.flexj.TableColumn#RAWMLSLABEL
    */
  public int getType()
  {
    return type;
  }

  /** Returns the maximum size (width) of the column. */
  public int getSize()
  {
    return size;
  }

}
