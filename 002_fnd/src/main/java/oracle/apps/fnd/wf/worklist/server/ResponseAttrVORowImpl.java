package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for ResponseAttrVO, built from three entities: NtfAttribsEO at 0, MsgAttribsEO at 1 and
 * NtfEO at 2. It carries text, number and date values for each attribute.
 */
public class ResponseAttrVORowImpl extends OAViewRowImpl
{
  /**
   * Indexes 0 to 13 must match the attribute order of the view definition; both accessor switches
   * depend on them.
   */
  protected static final int NAME = 0;
  protected static final int DISPLAYNAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int TEXTVALUE = 3;
  protected static final int NUMBERVALUE = 4;
  protected static final int DATEVALUE = 5;
  protected static final int TYPE = 6;
  protected static final int FORMAT = 7;
  protected static final int MESSAGETYPE = 8;
  protected static final int MESSAGENAME = 9;
  protected static final int NOTIFICATIONID = 10;
  protected static final int NAME1 = 11;
  protected static final int NOTIFICATIONID1 = 12;
  protected static final int SEQUENCE = 13;
  public static final String RCS_ID="$Header: ResponseAttrVORowImpl.java 120.1 2005/12/30 04:05:32 tlee ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor
   */
  public ResponseAttrVORowImpl()
  {
  }

  /**
   * Gets NtfAttribsEO entity object.
   * @return the NtfAttribsEO
   */
  public NtfAttribsEOImpl getNtfAttribsEO()
  {
    // Entity usage indexes follow the view's entity order. Reordering the entities breaks these
    // casts.
    return (NtfAttribsEOImpl)getEntity(0);
  }

  /**
   * Gets MsgAttribsEO entity object.
   * @return the MsgAttribsEO
   */
  public MsgAttribsEOImpl getMsgAttribsEO()
  {
    return (MsgAttribsEOImpl)getEntity(1);
  }

  /**
   * Gets NtfEO entity object.
   * @return the NtfEO
   */
  public NtfEOImpl getNtfEO()
  {
    return (NtfEOImpl)getEntity(2);
  }

  /**
   * Gets the attribute value for NAME using the alias name Name
   * @return the internal name.
   */
  public String getName()
  {
    return (String)getAttributeInternal("Name");
  }

  /**
   * Gets the attribute value for DISPLAYNAME using the alias name DisplayName
   * @return the display name
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal("DisplayName");
  }

  /**
   * Gets the attribute value for DESCRIPTION using the alias name Description
   * @return the description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal("Description");
  }

  /**
   * Gets the attribute value for TEXTVALUE using the alias name TextValue
   * @return the TEXTVALUE
   */
  public String getTextValue()
  {
    return (String)getAttributeInternal("TextValue");
  }

  /**
   * Sets <code>value</code> as attribute value for TEXTVALUE using the alias name TextValue
   *
   * @param value value to set the TEXTVALUE.
   */
  public void setTextValue(String value)
  {
    setAttributeInternal("TextValue", value);
  }

  /**
   * Gets the attribute value for NUMBERVALUE using the alias name NumberValue
   * @return the NUMBERVALUE
   */
  public Number getNumberValue()
  {
    return (Number)getAttributeInternal("NumberValue");
  }

  /**
   * Sets <code>value</code> as attribute value for NUMBERVALUE using the alias name NumberValue
   *
   * @param value value to set the NUMBERVALUE.
   */
  public void setNumberValue(Number value)
  {
    setAttributeInternal("NumberValue", value);
  }

  /**
   * Gets the attribute value for DATEVALUE using the alias name DateValue
   * @return the DATEVALUE
   */
  public Date getDateValue()
  {
    // The value is an oracle.jbo.domain.Date, not java.util.Date.
    return (Date)getAttributeInternal("DateValue");
  }

  /**
   * Sets <code>value</code> as attribute value for DATEVALUE using the alias name DateValue
   *
   * @param value value to set the DATEVALUE.
   */
  public void setDateValue(Date value)
  {
    setAttributeInternal("DateValue", value);
  }

  /**
   * Gets the attribute value for TYPE using the alias name Type
   * @return the type
   */
  public String getType()
  {
    return (String)getAttributeInternal("Type");
  }

  /**
   * Gets the attribute value for FORMAT using the alias name Format
   * @return the FORMAT
   */
  public String getFormat()
  {
    return (String)getAttributeInternal("Format");
  }

  /**
   * Gets the attribute value for MESSAGETYPE using the alias name MessageType
   * @return the message type
   */
  public String getMessageType()
  {
    return (String)getAttributeInternal("MessageType");
  }

  /**
   * Gets the attribute value for MESSAGENAME using the alias name MessageName
   * @return the message name
   */

  public String getMessageName()
  {
    return (String)getAttributeInternal("MessageName");
  }


  /**
   * Gets the attribute value for NOTIFICATIONID using the alias name NotificationId
   * @return the notification id
   */
  public Number getNotificationId()
  {
    return (Number)getAttributeInternal("NotificationId");
  }

  /**
   * Sets <code>value</code> as attribute value for NOTIFICATIONID using the alias name NotificationId
   * @param value value to set the NotificationId.
   */
  public void setNotificationId(Number value)
  {
    setAttributeInternal("NotificationId", value);
  }

 /**
  * Gets the attribute value for NAME1 using the alias name Name1
  * @return the NAME1
  */
 public String getName1()
 {
   return (String)getAttributeInternal("Name1");
 }

 /**
  * Sets <code>value</code> as attribute value for NAME1 using the alias name Name1
  * @param value value to set the NAME1.
  */
 public void setName1(String value)
 {
   setAttributeInternal("Name1", value);
 }

 /**
  * Gets the attribute value for Notification Id using the alias name NotificationId1
  * @return the Notification Id
  */
 public Number getNotificationId1()
 {
   // Reads by index, so this depends on NOTIFICATIONID1 staying 12.
   return (Number)getAttributeInternal(NOTIFICATIONID1);
 }


 /**
  * Gets the attribute value for Sequence using the alias name Sequence
  * @return the sequence number
  */
 public Number getSequence()
 {
   // Reads by index, so this depends on SEQUENCE staying 13.
   return (Number)getAttributeInternal(SEQUENCE);
 }

 /**
  * Sets <code>value</code> as attribute value for SEQUENCE using the alias name Sequence
  * @param value value to set the sequence number.
  */
 public void setSequence(Number value)
 {
   setAttributeInternal(SEQUENCE, value);
 }

  /**
   * Returns the value of the attribute at the given index through its accessor.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Every index 0 to 13 maps to its getter. Any unknown index goes to the superclass.
    switch (index)
    {
    case NAME:
      return getName();
    case DISPLAYNAME:
      return getDisplayName();
    case DESCRIPTION:
      return getDescription();
    case TEXTVALUE:
        return getTextValue();
    case NUMBERVALUE:
        return getNumberValue();
    case DATEVALUE:
        return getDateValue();
    case TYPE:
      return getType();
    case FORMAT:
      return getFormat();
    case MESSAGETYPE:
      return getMessageType();
    case MESSAGENAME:
      return getMessageName();
    case NOTIFICATIONID:
        return getNotificationId();
    case NAME1:
          return getName1();
    case NOTIFICATIONID1:
          return getNotificationId1();
    case SEQUENCE:
      return getSequence();

      default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }



  /**
   * Sets the value of the attribute at the given index through its accessor.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only the text, number and date values, NotificationId, Name1 and Sequence are set through
    // accessors. Name, DisplayName, Description, Type, Format, MessageType, MessageName and
    // NotificationId1 fall to the superclass.
    switch (index)
    {
    case TEXTVALUE:
        setTextValue((String)value);
        return;
    case NUMBERVALUE:
        // The value must be oracle.jbo.domain.Number. A java.lang.Integer throws
        // ClassCastException here.
        setNumberValue((Number)value);
        return;
    case DATEVALUE:
        // The value must be oracle.jbo.domain.Date, or the cast throws ClassCastException.
        setDateValue((Date)value);
        return;
    case NOTIFICATIONID:
        setNotificationId((Number)value);
        return;
    case NAME1:
        setName1((String)value);
        return;
    case SEQUENCE:
        setSequence((Number)value);
        return;

      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public void sampleResponseAttrVORowImplExportable()
  {
  }

  public void sampleResponseAttrVORowImplExportable2(String errMsg)
  {
  }


}
