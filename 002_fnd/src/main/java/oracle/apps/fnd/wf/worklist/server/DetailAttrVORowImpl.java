/*
 * Row class for a detail-attribute view object, exposing eleven attributes by fixed index, plus
 * typed access to the three entities behind each row. Most getters read values by attribute name;
 * the NotificationId1 and NotificationId2 accessors read by index constant instead. The framework
 * reads and writes attributes through getAttrInvokeAccessor and setAttrInvokeAccessor, which map
 * each index constant to its accessor. Only Name, TextValue, NotificationId and NotificationId1
 * have setters here, so writes to any other index go to the superclass.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DetailAttrVORowImpl extends OAViewRowImpl 
{
 
  /**
   * Indexes 0 through 10 of the row's attributes, used as the switch cases in both dispatch
   * methods and by the NotificationId1/NotificationId2 accessors; they must stay in the attribute
   * order the view object defines.
   */
  protected static final int NAME = 0;
  protected static final int TYPE = 1;
  protected static final int FORMAT = 2;
  protected static final int DISPLAYNAME = 3;
  protected static final int TEXTVALUE = 4;
  protected static final int NOTIFICATIONID = 5;
  protected static final int MESSAGETYPE = 6;
  protected static final int MESSAGENAME = 7;
  protected static final int NAME1 = 8;
  protected static final int NOTIFICATIONID1 = 9;
  protected static final int NOTIFICATIONID2 = 10;
 
  public static final String RCS_ID = "$Header: DetailAttrVORowImpl.java 120.0.12020000.2 2018/08/29 10:36:37 jdoe ship $";
  /**
   * recordClassVersion runs once, when the class loads, and registers RCS_ID under this package;
   * the boolean keeps its return value.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
 

 public NtfAttribsEOImpl getNtfAttribsEO() {
    // Entity usage at position 0; if the entity there is of another type, the cast throws
    // ClassCastException.
    return (NtfAttribsEOImpl)getEntity(0);
  }


 public NtfEOImpl getNtfEO() {
    // Entity usage at position 1, cast the same way.
    return (NtfEOImpl)getEntity(1);
  }


 public MsgAttribsEOImpl getMsgAttribsEO() {
    // Entity usage at position 2.
    return (MsgAttribsEOImpl)getEntity(2);
  }


 public String getName()
  {
    // Reads by attribute name, where NotificationId1 and NotificationId2 read by index constant.
    return (String) getAttributeInternal("Name");
  }


 public void setName(String value)
  {
    setAttributeInternal("Name", value);
  }


 public String getType()
  {
    return (String) getAttributeInternal("Type");
  }

 
 public String getFormat()
  {
    return (String) getAttributeInternal("Format");
  }

  
 public String getDisplayName()
  {
    return (String) getAttributeInternal("DisplayName");
  }

  
 public String getTextValue()
  {
    return (String) getAttributeInternal("TextValue");
  }


 public void setTextValue(String value)
  {
    setAttributeInternal("TextValue", value);
  }


 public oracle.jbo.domain.Number getNotificationId()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal("NotificationId");
  }


 public void setNotificationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal("NotificationId", value);
  }


 public String getMessageType()
  {
    return (String) getAttributeInternal("MessageType");
  }


  
public String getMessageName()
  {
    return (String) getAttributeInternal("MessageName");
  }


 public String getName1()
  {
    return (String) getAttributeInternal("Name1");
  }

  
  /**getAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Each known index returns its typed getter's value, so an override such as the time-zone work
    // in a getter also applies here; indexes with no case go to the superclass.
    switch (index)
    {
    case NAME: return getName();
    case TYPE: return getType();
    case FORMAT: return getFormat();
    case DISPLAYNAME: return getDisplayName();
    case TEXTVALUE: return getTextValue();
    case NOTIFICATIONID: return getNotificationId();
    case MESSAGETYPE: return getMessageType();
    case MESSAGENAME: return getMessageName();
    case NAME1: return getName1();
    case NOTIFICATIONID1: return getNotificationId1();
    case NOTIFICATIONID2: return getNotificationId2();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }


  /**setAttrInvokeAccessor: generated method. Do not modify.
 */
@Override
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only four indexes have cases here; a write to TYPE, FORMAT, DISPLAYNAME, MESSAGETYPE,
    // MESSAGENAME, NAME1 or NOTIFICATIONID2 falls through to the superclass.
    switch (index)
    {
    case NAME:
      setName((String)value);
      return;
    case TEXTVALUE:
      setTextValue((String)value);
      return;
    case NOTIFICATIONID:
      setNotificationId((oracle.jbo.domain.Number)value);
      return;
    case NOTIFICATIONID1:
      setNotificationId1((oracle.jbo.domain.Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


   public void sampleDetailAttrVORowImplExportable()
  { 
  }
  
  public void sampleDetailAttrVORowImplExportable2(String separator)
  {
  }
  
    
  /**Gets the attribute value for the calculated attribute NotificationId1   */
  
public oracle.jbo.domain.Number getNotificationId1()
  {
    // Reads by index NOTIFICATIONID1 (9) rather than by name.
    return (oracle.jbo.domain.Number) getAttributeInternal(NOTIFICATIONID1);
  }


  /**Sets <code>value</code> as the attribute value for the calculated attribute NotificationId1   */
  
public void setNotificationId1(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NOTIFICATIONID1, value);
  }


    
  /**Gets the attribute value for the calculated attribute NotificationId2
   */
  
public oracle.jbo.domain.Number getNotificationId2()
  {
    // Index NOTIFICATIONID2 (10); this attribute has a getter only, so writes to it go through the
    // superclass path in setAttrInvokeAccessor.
    return (oracle.jbo.domain.Number) getAttributeInternal(NOTIFICATIONID2);
  }



}
