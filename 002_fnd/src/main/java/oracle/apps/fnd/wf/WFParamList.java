/*
 * Maps a Java array of WFParameter objects to the database collection type WF_PARAMETER_LIST_T, so
 * a parameter list can be passed to and from Oracle JDBC calls. Writing goes through toDatum,
 * which converts the held MutableArray under the resolved type name. Reading goes through create,
 * called on the shared factory instance, which wraps an incoming ARRAY in a new list. The
 * remaining methods delegate to the MutableArray.
 */
package oracle.apps.fnd.wf;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableArray;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;

public class WFParamList implements ORAData, ORADataFactory
{
  public static final String RCS_ID =
   "$Header: WFParamList.java 120.2 2011/07/06 19:43:00 devuser1 ship $";
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  public static final String _SQL_NAME;
  static {
    // Resolved once at class initialization: with no owner reported the bare type name is used,
    // otherwise it is qualified, so owner OWNR gives OWNR.WF_PARAMETER_LIST_T.
    String owner = WFDBType.getOwner("WF_PARAMETER_LIST_T");
    _SQL_NAME = (owner == null) ? "WF_PARAMETER_LIST_T" : owner + ".WF_PARAMETER_LIST_T";
  }
  public static final int _SQL_TYPECODE = OracleTypes.ARRAY;

  /**
   * Package-private so create can replace it wholesale; both constructors assign it before any
   * accessor or toDatum reads it.
   */
  MutableArray _array;

  /**
   * Shared factory handed out by getORADataFactory; it is declared after the static block, so
   * _SQL_NAME is already set when it is built.
   */
  static final WFParamList _WFParamListFactory = new WFParamList();

  public static ORADataFactory getORADataFactory()
  { return _WFParamListFactory; }

  /* constructors */
  public WFParamList()
  {
    this((WFParameter[])null);
  }


  public WFParamList(WFParameter[] a)
  {
    _array = new MutableArray(2002, a, getORADataFactory());
  }


  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  {
    return _array.toDatum(c, _SQL_NAME);
  }


  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  {
    // A null datum yields null rather than an empty list.
    if (d == null) return null;
    WFParamList a = new WFParamList();
    // The new instance's default array is replaced by one wrapping the incoming ARRAY, whose
    // elements WFParameter's factory converts; a datum of another kind fails the cast.
    a._array = new MutableArray(2002, (ARRAY)d,
                                WFParameter.getORADataFactory());
    return a;
  }


  /* array accessor methods */
  public int length() throws SQLException
  { return _array.length(); }


  /**
   * These three report the element type and descriptor as the MutableArray holds them.
   */
  public int getBaseType() throws SQLException
  { return _array.getBaseType(); }


  public String getBaseTypeName() throws SQLException
  { return _array.getBaseTypeName(); }


  public ArrayDescriptor getDescriptor() throws SQLException
  { return _array.getDescriptor(); }


  /* array accessor and element-at-a-time setter */
  public WFParameter[] getArray() throws SQLException
  { return (WFParameter[])_array.getObjectArray(new WFParameter[_array.length()]);
  }


  /**
   * Replaces the whole content with the given elements.
   */
  public void setArray(WFParameter[] a) throws SQLException
  { _array.setObjectArray(a); }


  /**
   * The result array is sized by sliceLength for this index and count, then filled from the
   * MutableArray.
   */
  public WFParameter[] getArray(long index, int count) throws SQLException
  { return (WFParameter[])
               _array.getObjectArray(index, new WFParameter[_array.sliceLength(index, count)]);
  }


  public void setArray(WFParameter[] a, long index) throws SQLException
  { _array.setObjectArray(a, index); }


  /**
   * Single-element read and write use the same indexing as the slice methods.
   */
  public WFParameter getElement(long index) throws SQLException
  { return (WFParameter)_array.getObjectElement(index); }


  public void setElement(WFParameter a, long index) throws SQLException
  { _array.setObjectElement(a, index); }
}
