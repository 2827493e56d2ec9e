/*
 * Maps one name/value pair to the database object type WF_PARAMETER_T, the element type
 * WFParamList reads through this class's factory. The two attributes sit in a MutableStruct at
 * positions 0 (name) and 1 (value), both handled as strings. toDatum converts the struct under the
 * resolved type name, and create, called on the shared factory instance, wraps an incoming STRUCT.
 * The type-code and factory arrays are static and shared by every instance.
 */
package oracle.apps.fnd.wf;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleTypes;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

public class WFParameter implements ORAData, ORADataFactory
{
   public static final String RCS_ID =
     "$Header: WFParameter.java 120.2 2011/07/06 19:41:34 devuser1 ship $";
   public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  public static final String _SQL_NAME;
  static {
    // Same owner rule as the list type: a null owner leaves WF_PARAMETER_T unqualified.
    String owner = WFDBType.getOwner("WF_PARAMETER_T");
    _SQL_NAME = (owner == null) ? "WF_PARAMETER_T" : owner + ".WF_PARAMETER_T";
  }
  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  MutableStruct _struct;

  /**
   * One type code per attribute slot, in attribute order; both slots use the same code.
   */
  static int[] _sqlType =  { 12, 12 };
  /**
   * Two slots, one per attribute, with none assigned here; shared by every struct built in this
   * class.
   */
  static ORADataFactory[] _factory = new ORADataFactory[ 2 ];
  /**
   * Declared after the static block and both arrays, so it is built with them already set.
   */
  static final WFParameter _WFParameterFactory = new WFParameter();

  public static ORADataFactory getORADataFactory()
  { return _WFParameterFactory; }

  /* constructors */
  public WFParameter()
  {
    _struct = new MutableStruct(new Object[ 2 ], _sqlType, _factory);
    
  }


  public WFParameter(String name, String value) throws SQLException
  {
    // Runs the no-argument constructor first so the struct exists before the setters write into
    // it.
    this();
    setName(name);
    setValue(value);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException
  { return _struct.toDatum(c, _SQL_NAME); }


  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }


  /**
   * Reuses o when given, otherwise makes a new instance; either way its struct is replaced, so
   * earlier values held by o are dropped.
   */
  public ORAData create(WFParameter o, Datum d, int sqlType) throws SQLException
  {
    // A null datum gives null and leaves o untouched.
    if (d == null) return null;
    if (o == null) o = new WFParameter();
     // The datum must be a STRUCT, else the cast fails.
     o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory); 
    return o;
  }


  /* accessor  methods*/
  public String getName() throws SQLException
  { return (String)_struct.getAttribute(0); }


  /**
   * Name occupies slot 0 and value slot 1; getters and setters must keep these indexes in step.
   */
  public void setName(String name) throws SQLException
  { _struct.setAttribute(0, name); }


  public String getValue() throws SQLException
  { return (String)_struct.getAttribute(1); }


  public void setValue(String value) throws SQLException
  { _struct.setAttribute(1, value); }
}
