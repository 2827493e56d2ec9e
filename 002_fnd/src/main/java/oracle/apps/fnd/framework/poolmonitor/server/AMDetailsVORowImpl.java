package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * OAViewRowImpl for AMDetailsVO - not entity based
 */

public class AMDetailsVORowImpl extends OAViewRowImpl
{
  /**
   * Each constant is the attribute index used by getAttributeInternal, setAttributeInternal and
   * both accessor switches. Values must stay unique and match the attribute positions of the view
   * definition, otherwise an accessor reads or writes the wrong column.
   */
  protected static final int AVAILABILITY    = 0;
  protected static final int USERNAME        = 1;
  protected static final int CREATIONTIME    = 2;
  protected static final int LOCKTIME        = 3;
  protected static final int RELEASETIME     = 4;
  protected static final int TIMEOUTTIME     = 5;
  protected static final int INSTANCEID      = 6;
  protected static final int TIMETOCREATE    = 7;
  protected static final int NOVOS           = 8;
  protected static final int NOVLS           = 9;
  protected static final int NONESTEDAMS     = 10;
  protected static final int POOLNAME        = 11;
  protected static final int SID             = 12;
  protected static final int LOGONTIME       = 13;
  protected static final int JSERVSESSION    = 14;

  /**
   * Recorded when the class loads, like the header in the view object class.
   */
  public static final String RCS_ID="$Header: AMDetailsVORowImpl.java 120.1 2005/06/05 19:04:33 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.poolmonitor.server");


  /**
   * Gets the attribute value for Availability
   */
  public String getAvailability()
  {
    // The value comes back null until a setter has stored one. The cast requires the stored value
    // to be a String.
    return (String)getAttributeInternal(AVAILABILITY);
  }

  /**
   * Sets the value for Availability
   */
  public void setAvailability(String value)
  {
    setAttributeInternal(AVAILABILITY, value);
  }


 /**
   * Gets the attribute value for Username
   */
  public String getUsername()
  {
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   * Sets the value for Username
   */
  public void setUsername(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

 /**
   * Gets the attribute value for creationTime
   */
  public String getCreationTime()
  {
    // The time columns hold preformatted text rather than timestamps, so any sorting on them is by
    // string, not by time.
    return (String)getAttributeInternal(CREATIONTIME);
  }

  /**
   * Sets the value for creationTime
   */
  public void setCreationTime(String value)
  {
    setAttributeInternal(CREATIONTIME, value);
  }

 /**
   * Gets the attribute value for lockTime
   */
  public String getLockTime()
  {
    return (String)getAttributeInternal(LOCKTIME);
  }

  /**
   * Sets the value for lockTime
   */
  public void setLockTime(String value)
  {
    setAttributeInternal(LOCKTIME, value);
  }

 /**
   * Gets the attribute value for releaseTime
   */
  public String getReleaseTime()
  {
    return (String)getAttributeInternal(RELEASETIME);
  }

  /**
   * Sets the value for releaseTime
   */
  public void setReleaseTime(String value)
  {
    setAttributeInternal(RELEASETIME, value);
  }

 /**
   * Gets the attribute value for timeout Time
   */
  public String getTimeoutTime()
  {
    return (String)getAttributeInternal(TIMEOUTTIME);
  }

  /**
   * Sets the value for timeout Time
   */
  public void setTimeoutTime(String value)
  {
    setAttributeInternal(TIMEOUTTIME, value);
  }


  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl vac)
    throws Exception
  {
    // Maps an attribute index to its typed getter. Indexes not listed here are passed to the
    // superclass, so a new attribute needs both a constant and a case.
    switch (index)
    {
    case AVAILABILITY:
      return getAvailability();

    case USERNAME:
      return getUsername();

    case CREATIONTIME:
      return getCreationTime();

    case LOCKTIME:
      return getLockTime();

    case RELEASETIME:
      return getReleaseTime();

    case TIMEOUTTIME:
      return getTimeoutTime();

    case INSTANCEID:
      return getInstanceID();

    case TIMETOCREATE:
      return getTimeToCreate();

    case NOVOS:
      return getNoVos();

    case NOVLS:
      return getNoVls();

    case NONESTEDAMS:
      return getNoNestedAms();

    case POOLNAME:
      return getPoolName();

    case SID:
      return getSid();

    case LOGONTIME:
      return getLogonTime();

    case JSERVSESSION:
      return getJservSession();

    default:
      return super.getAttrInvokeAccessor(index, vac);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl vac)
    throws Exception
  {
    // The value must match the attribute's type: String for text columns and
    // oracle.jbo.domain.Number for counts and IDs. Any other type throws ClassCastException here.
    switch (index)
    {
    case AVAILABILITY:
      setAvailability((String)value);
      return;

    case USERNAME:
      setUsername((String)value);
      return;

    case CREATIONTIME:
      setCreationTime((String)value);
      return;

    case LOCKTIME:
      setLockTime((String)value);
      return;

    case RELEASETIME:
      setReleaseTime((String)value);
      return;

    case TIMEOUTTIME:
      setTimeoutTime((String)value);
      return;

    case INSTANCEID:
      setInstanceID((Number)value);
      return;

    case TIMETOCREATE:
      setTimeToCreate((Number)value);
      return;

    case NOVOS:
      setNoVos((Number)value);
      return;

    case NOVLS:
      setNoVls((Number)value);
      return;

    case NONESTEDAMS:
      setNoNestedAms((Number)value);
      return;

    case POOLNAME:
      setPoolName((String)value);
      return;

    case SID:
      setSid((String)value);
      return;

    case LOGONTIME:
      setLogonTime((String)value);
      return;

    case JSERVSESSION:
      setJservSession((String)value);
      return;

    default:
      super.setAttrInvokeAccessor(index, value, vac);
      return;
    }
  }

  /**
   * Gets the attribute value for InstanceID using the alias name InstanceID
   */
  public Number getInstanceID()
  {
    // Number here is oracle.jbo.domain.Number from the import, not java.lang.Number. Callers must
    // pass that type.
    return (Number)getAttributeInternal(INSTANCEID);
  }

  /**
   * Sets <code>value</code> as attribute value for InstanceID using the alias name InstanceID
   */
  public void setInstanceID(Number value)
  {
    setAttributeInternal(INSTANCEID, value);
  }

  /**
   * Gets the attribute value for TimeToCreate using the alias name TimeToCreate
   */
  public Number getTimeToCreate()
  {
    return (Number)getAttributeInternal(TIMETOCREATE);
  }

  /**
   * Sets <code>value</code> as attribute value for TimeToCreate using the alias name TimeToCreate
   */
  public void setTimeToCreate(Number value)
  {
    // The value is stored in whole seconds, as computed by the view object.
    setAttributeInternal(TIMETOCREATE, value);
  }

  /**
   * Gets the attribute value for NoVos using the alias name NoVos
   */
  public Number getNoVos()
  {
    return (Number)getAttributeInternal(NOVOS);
  }

  /**
   * Sets <code>value</code> as attribute value for NoVos using the alias name NoVos
   */
  public void setNoVos(Number value)
  {
    setAttributeInternal(NOVOS, value);
  }

  /**
   * Gets the attribute value for NoVls using the alias name NoVls
   */
  public Number getNoVls()
  {
    return (Number)getAttributeInternal(NOVLS);
  }

  /**
   * Sets <code>value</code> as attribute value for NoVls using the alias name NoVls
   */
  public void setNoVls(Number value)
  {
    setAttributeInternal(NOVLS, value);
  }

  /**
   * Gets the attribute value for NoNestedAms using the alias name NoNestedAms
   */
  public Number getNoNestedAms()
  {
    return (Number)getAttributeInternal(NONESTEDAMS);
  }

  /**
   * Sets <code>value</code> as attribute value for NoNestedAms using the alias name NoNestedAms
   */
  public void setNoNestedAms(Number value)
  {
    setAttributeInternal(NONESTEDAMS, value);
  }

  /**
   * Gets the attribute value for PoolName using the alias name PoolName
   */
  public String getPoolName()
  {
    // Every row built for a single pool carries that same pool name.
    return (String)getAttributeInternal(POOLNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PoolName using the alias name PoolName
   */
  public void setPoolName(String value)
  {
    setAttributeInternal(POOLNAME, value);
  }

  /**
   * Gets the attribute value for Sid using the alias name Sid
   */
  public String getSid()
  {
    // The view object stores "N/A" when no SID is available, so this is not null for rows it
    // builds.
    return (String)getAttributeInternal(SID);
  }

  /**
   * Sets <code>value</code> as attribute value for Sid using the alias name Sid
   */
  public void setSid(String value)
  {
    setAttributeInternal(SID, value);
  }

  /**
   * Gets the attribute value for LogonTime using the alias name LogonTime
   */
  public String getLogonTime()
  {
    // The value is "N/A" without a connection and an empty string when the connection has no logon
    // time.
    return (String)getAttributeInternal(LOGONTIME);
  }

  /**
   * Sets <code>value</code> as attribute value for LogonTime using the alias name LogonTime
   */
  public void setLogonTime(String value)
  {
    setAttributeInternal(LOGONTIME, value);
  }

  /**
   * Gets the attribute value for JservSession using the alias name JservSession
   */
  public String getJservSession()
  {
    return (String)getAttributeInternal(JSERVSESSION);
  }

  /**
   * Sets <code>value</code> as attribute value for JservSession using the alias name JservSession
   */
  public void setJservSession(String value)
  {
    setAttributeInternal(JSERVSESSION, value);
  }

}
