package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for ResponseAttrFormsVO, built from three entities: NtfAttribsEO at 0, MsgAttribsEO at 1 and
 * NtfEO at 2.
 */
public class ResponseAttrFormsVORowImpl extends OAViewRowImpl
{
  /**
   * Indexes 0 to 9 must match the attribute order of the view definition, because both accessor
   * switches dispatch on them.
   */
  protected static final int NAME = 0;
  protected static final int DISPLAYNAME = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int TEXTVALUE = 3;
  protected static final int MESSAGETYPE = 4;
  protected static final int MESSAGENAME = 5;
  protected static final int NOTIFICATIONID = 6;
  protected static final int NAME1 = 7;
  protected static final int NOTIFICATIONID1 = 8;
  protected static final int SEQUENCE = 9;
  public static final String RCS_ID="$Header: ResponseAttrFormsVORowImpl.java 120.1 2005/12/30 04:06:16 tlee ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor
   */
  public ResponseAttrFormsVORowImpl()
  {
  }

  /**
   * Gets NtfAttribsEO entity object.
   * @return the NtfAttribsEO
   */
  public NtfAttribsEOImpl getNtfAttribsEO()
  {
    // Entity usage indexes follow the view's entity order. If that order changes, these casts fail
    // with ClassCastException.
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
   * @return the text value
   */
  public String getTextValue()
  {
    return (String)getAttributeInternal("TextValue");
  }

  /**
   * Sets <code>value</code> as attribute value for TEXTVALUE using the alias name TextValue
   * @param value value to set the TEXTVALUE.
   */
  public void setTextValue(String value)
  {
    setAttributeInternal("TextValue", value);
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
  * @param value value to set the notification id.
  */
 public void setNotificationId(Number value)
 {
   setAttributeInternal("NotificationId", value);
 }


 /**
  * Gets the attribute value for NAME1 using the alias name Name1
  * @return the name
  */
 public String getName1()
 {
   return (String)getAttributeInternal("Name1");
 }

 /**
  * Sets <code>value</code> as attribute value for NAME1 using the alias name Name1
  * @param value value to set the name.
  */
 public void setName1(String value)
 {
   setAttributeInternal("Name1", value);
 }

 /**
  * Gets the attribute value for NOTIFICATIONID1 using the alias name NotificationId1
  * @return the notification id
  */
 public Number getNotificationId1()
 {
   // Reads by index rather than by alias, so this depends on NOTIFICATIONID1 staying 8.
   return (Number)getAttributeInternal(NOTIFICATIONID1);
 }

 /**
  * Gets the attribute value for Sequence using the alias name Sequence
  * @return the sequence number
  */
 public Number getSequence()
 {
   // Reads by index, so this depends on SEQUENCE staying 9.
   return (Number)getAttributeInternal(SEQUENCE);
 }

 /**
  * Sets <code>value</code> as attribute value for sequence using the alias name Sequence
  * @param value value to set the sequence.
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
    // Every attribute index 0 to 9 has a getter case. Any other index goes to the superclass.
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
    case MESSAGETYPE:
      return getMessageType();
    case MESSAGENAME:
      return getMessageName();
    case NOTIFICATIONID:
      return getNotificationId();
    case NAME1:
      return getName1();
    // NotificationId1 has no setter, so the set switch has no case for it.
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
    // Only TEXTVALUE, NOTIFICATIONID, NAME1 and SEQUENCE are written through accessors. Every
    // other index, including the read-only ones, falls to the superclass.
    switch (index)
    {
    case TEXTVALUE:
        setTextValue((String)value);
        return;
    case NOTIFICATIONID:
        // The value must already be oracle.jbo.domain.Number. A java.lang.Integer, for example,
        // throws ClassCastException.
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

  public void sampleResponseAttrFormsVORowImplExportable()
  {
  }

  public void sampleResponseAttrFormsVORowImplExportable2(String errMsg)
  {
  }

}
