/*
 * Maps the database object type WF_EVENT_T to Java through the Oracle ORAData interfaces. A
 * MutableStruct holds the thirteen attributes by position, and each getter and setter pair reads
 * or writes one slot. toDatum turns the struct into a database value under _SQL_NAME, and create
 * wraps a STRUCT read from the database. The owner-qualified type name is resolved with a database
 * query while the class initializes. Slot 4 holds a nested WFParamList and slots 8 and 9 hold
 * WFAgent values, each converted by that type's factory.
 */
package oracle.apps.fnd.wf;

import java.math.BigDecimal;
import java.sql.Timestamp;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;

/**
 * An instance serves both as a value and as its own factory; _WFEventFactory is the shared factory
 * instance.
 */
public class WFEvent implements oracle.sql.ORAData, oracle.sql.ORADataFactory
{
  public static final String RCS_ID="$Header: WFEvent.java 120.7 2011/08/11 09:54:55 dev_c ship $";
  public static final boolean RCS_ID_RECORDED =
                               VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  public static final String _SQL_NAME;
  static {
    // The owner is looked up in the database when the class is loaded. A failed lookup gives
    // "APPS_NE.WF_EVENT_T", and a missing row leaves the name unqualified as "WF_EVENT_T".
    String _SQL_TYPE_NAME = "WF_EVENT_T";
    // Loading this class therefore opens and releases a database connection through
    // WorkflowContext.
    String _SQL_SUFFIX = WFDBType.getOwner(_SQL_TYPE_NAME);
    String _SQL_OWNER = _SQL_SUFFIX;
    // For an owner "A1" the name becomes "A1.WF_EVENT_T".
    _SQL_NAME = (_SQL_OWNER == null) ? _SQL_TYPE_NAME : _SQL_OWNER + "." + _SQL_TYPE_NAME;
  }

  oracle.jpub.runtime.MutableStruct _struct;

  public static final int _SQL_TYPECODE = OracleTypes.STRUCT;

  /**
   * One type code per attribute, in slot order; its length and order must match the Object[13] and
   * _factory arrays and the index each accessor uses.
   */
  static int[] _sqlType =  { 2,91,91,12,2003,12,12,2005,2002,2002,-2,12,12 };
  /**
   * Entries left null are read and written as plain values with no nested factory.
   */
  static oracle.sql.ORADataFactory[] _factory = new oracle.sql.ORADataFactory[13];
  static
  {
    _factory[4] = WFParamList.getORADataFactory();
    _factory[8] = WFAgent.getORADataFactory();
    _factory[9] = WFAgent.getORADataFactory();
  }

  public static oracle.sql.ORADataFactory getORADataFactory()
  { return _WFEventFactory; }
  /* constructor */
  public WFEvent()
  {
    // Starts with all thirteen slots null.
    this._struct = new oracle.jpub.runtime.MutableStruct(new Object[13], _sqlType, _factory);
  }

  public oracle.sql.Datum toDatum(java.sql.Connection c)
    throws java.sql.SQLException
  {
    return _struct.toDatum(c, _SQL_NAME);
  }

  public oracle.sql.ORAData create(oracle.sql.Datum d, int sqlType)
      throws java.sql.SQLException
  {
    // Always builds a new WFEvent, since no existing object is passed on.
    return create(null, d, sqlType);
  }

  public oracle.sql.ORAData create(WFEvent o, oracle.sql.Datum d, int sqlType)
      throws java.sql.SQLException
  {
    // A database NULL gives Java null rather than an empty event.
    if (d == null) return null;
    if (o == null) o = new WFEvent();
    // Replaces the struct of the object passed in; the cast throws ClassCastException if d is not
    // a STRUCT.
    o._struct = new oracle.jpub.runtime.MutableStruct((oracle.sql.STRUCT) d, _sqlType, _factory);
    return o;
  }

  public BigDecimal getPriority()
    throws java.sql.SQLException
  {
    return (BigDecimal) _struct.getAttribute(0);
  }

  public void setPriority(BigDecimal priority)
    throws java.sql.SQLException
  {
    _struct.setAttribute(0, priority);
  }

  public Timestamp getSendDate()
    throws java.sql.SQLException
  {
    return (Timestamp) _struct.getAttribute(1);
  }

  public void setSendDate(Timestamp sendDate)
    throws java.sql.SQLException
  {
    _struct.setAttribute(1, sendDate);
  }

  public Timestamp getReceiveDate()
    throws java.sql.SQLException
  {
    return (Timestamp) _struct.getAttribute(2);
  }

  public void setReceiveDate(Timestamp receiveDate)
    throws java.sql.SQLException
  {
    _struct.setAttribute(2, receiveDate);
  }

  public String getCorrelationId()
    throws java.sql.SQLException
  {
    return (String) _struct.getAttribute(3);
  }

  public void setCorrelationId(String correlationId)
    throws java.sql.SQLException
  {
    _struct.setAttribute(3, correlationId);
  }

  public WFParamList getParameterList()
    throws java.sql.SQLException
  {
    return (WFParamList) _struct.getAttribute(4);
  }

  public void setParameterList(WFParamList param_list)
    throws java.sql.SQLException
  {
    _struct.setAttribute(4, param_list);
  }

  public String getEventName()
    throws java.sql.SQLException
  {
    return (String) _struct.getAttribute(5);
  }

  public void setEventName(String eventName)
    throws java.sql.SQLException
  {
    _struct.setAttribute(5, eventName);
  }

  public String getEventKey()
    throws java.sql.SQLException
  {
    return (String) _struct.getAttribute(6);
  }

  public void setEventKey(String eventKey)
    throws java.sql.SQLException
  {
    _struct.setAttribute(6, eventKey);
  }

  public oracle.sql.CLOB getEventData()
    throws java.sql.SQLException
  {
    // Uses the Oracle form of the attribute, so the CLOB itself is returned instead of a converted
    // Java value.
    return (oracle.sql.CLOB) _struct.getOracleAttribute(7);
  }

  public void setEventData(oracle.sql.CLOB data)
    throws java.sql.SQLException
  {
    _struct.setOracleAttribute(7, data);
  }

  public WFAgent getFromAgent()
    throws java.sql.SQLException
  {
    return (WFAgent) _struct.getAttribute(8);
  }

  public void setFromAgent(WFAgent fromAgent)
    throws java.sql.SQLException
  {
    _struct.setAttribute(8, fromAgent);
  }

  public WFAgent getToAgent()
    throws java.sql.SQLException
  {
    return (WFAgent) _struct.getAttribute(9);
  }

  public void setToAgent(WFAgent toAgent)
    throws java.sql.SQLException
  {
    _struct.setAttribute(9, toAgent);
  }

  public byte[] getErrorSubscription()
    throws java.sql.SQLException
  {
    return (byte[]) _struct.getAttribute(10);
  }

  public void setErrorSubscription(byte[] errorSubscription)
    throws java.sql.SQLException
  {
    _struct.setAttribute(10, errorSubscription);
  }

  public String getErrorMessage()
    throws java.sql.SQLException
  {
    return (String) _struct.getAttribute(11);
  }

  public void setErrorMessage(String errorMessage)
    throws java.sql.SQLException
  {
    _struct.setAttribute(11, errorMessage);
  }

  public String getErrorStack()
    throws java.sql.SQLException
  {
    return (String) _struct.getAttribute(12);
  }

  public void setErrorStack(String errorStack)
    throws java.sql.SQLException
  {
    _struct.setAttribute(12, errorStack);
  }


  /**
   * Declared after _sqlType and _factory, so the static initializers have filled both before this
   * constructor uses them; placed above them, it would receive null arrays.
   */
  static final WFEvent _WFEventFactory = new WFEvent();

  public WFEvent(BigDecimal priority, Timestamp sendDate, Timestamp receiveDate, String correlationId, WFParamList param_list, String eventName, String eventKey, CLOB eventData, WFAgent fromAgent, WFAgent toAgent, byte[] errorSubscription, String errorMessage, String errorStack)
	throws java.sql.SQLException
  {
    // this() must run first so that _struct exists before any setter writes to it.
    this();
    this.setPriority(priority);
    this.setSendDate(sendDate);
    this.setReceiveDate(receiveDate);
    this.setCorrelationId(correlationId);
    this.setParameterList(param_list);
    this.setEventName(eventName);
    this.setEventKey(eventKey);
    this.setEventData(eventData);
    this.setFromAgent(fromAgent);
    this.setToAgent(toAgent);
    this.setErrorSubscription(errorSubscription);
    this.setErrorMessage(errorMessage);
    this.setErrorStack(errorStack);
  }
}
