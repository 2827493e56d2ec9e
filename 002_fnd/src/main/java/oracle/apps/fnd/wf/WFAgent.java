package oracle.apps.fnd.wf;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jpub.runtime.MutableStruct;
import oracle.sql.Datum;
import oracle.sql.ORAData;
import oracle.sql.ORADataFactory;
import oracle.sql.STRUCT;

/**
 * This class is the JPublisher mapping for the type WF_AGENT_T
 * defined in the database.
 */
public class WFAgent implements ORAData, ORADataFactory
{
  //Version Information
  public static final String RCS_ID = "$Header: WFAgent.java 120.4 2011/07/06 19:40:10 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  public static final String _SQL_NAME;
  static {
    // Resolved once at class load as the owner, a dot, then the type name, or the type name
    // alone when no owner is found.
    String n = "WF_AGENT_T";
    String owner = WFDBType.getOwner(n);
    _SQL_NAME = (owner == null) ? n : owner+"."+n;
  }
  /**
   * Equals java.sql.Types.STRUCT.
   */
  public static final int _SQL_TYPECODE = 2002;

  protected MutableStruct _struct;

  /**
   * Two VARCHAR attributes (java.sql.Types 12): index 0 is name, index 1 is system.
   */
  private static int[] _sqlType =  { 12,12 };
  /**
   * Entries stay null because neither attribute is a nested object type.
   */
  static ORADataFactory[] _factory = new ORADataFactory[2];
  /**
   * A shared instance handed out by getORADataFactory.
   */
  static final WFAgent _WFAgentFactory = new WFAgent();

  public static ORADataFactory getORADataFactory() { return _WFAgentFactory; }

  /* constructors */
  public WFAgent() {
    _struct = new MutableStruct(new Object[2], _sqlType, _factory);
  }
  public WFAgent(String name,
                 String system) throws SQLException
  {
    // Builds the empty two-slot struct before the setters write into it.
    this();
    setName(name);
    setSystem(system);
  }

  /* ORAData interface */
  public Datum toDatum(Connection c) throws SQLException {
    return _struct.toDatum(c, _SQL_NAME);
  }

  /* ORADataFactory interface */
  public ORAData create(Datum d, int sqlType) throws SQLException
  { return create(null, d, sqlType); }
  /**
   * A null datum yields null. A given o is reused with its struct replaced, not copied.
   */
  public ORAData create(WFAgent o, Datum d, int sqlType) throws SQLException {
    if (d == null) return null;
    if (o == null) o = new WFAgent();
    o._struct = new MutableStruct((STRUCT) d, _sqlType, _factory);
    return o;
  }
  public String getName() throws SQLException {
    return (String)_struct.getAttribute(0);
  }
  public void setName(String name) throws SQLException {
    _struct.setAttribute(0, name);
  }
  public String getSystem() throws SQLException {
    return (String)_struct.getAttribute(1);
  }
  public void setSystem(String system) throws SQLException {
    _struct.setAttribute(1, system);
  }
}
