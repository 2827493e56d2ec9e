/*
 * Backs one row of message attribute data as a framework entity with eighteen attributes at
 * positions 0 to 17. Typed getters and setters read and write them by calling getAttributeInternal
 * and setAttributeInternal with the position constants. The framework reaches the same accessors
 * by position through getAttrInvokeAccessor and setAttrInvokeAccessor, which send any unknown
 * position to the superclass. A single entity definition, looked up by full name on first use, is
 * cached in a static field shared by every instance, and createPrimaryKey builds a three-part key
 * from message type, message name and attribute name.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class MsgAttribsEOImpl extends OAEntityImpl
{
  /**
   * Each position constant is both the index given to getAttributeInternal and
   * setAttributeInternal and a case label in both dispatch switches, so changing one value moves
   * every read and write of that attribute; ROWID is 0 and the rest run from 1 up to RENDER at 17.
   */
  public static final int ROWID = 0;
  public static final String RCS_ID="$Header: MsgAttribsEOImpl.java 120.0.12020000.2 2013/03/26 12:22:51 devuser1 ship $";
  /**
   * Evaluated once when the class is initialised, so the header string is recorded with
   * VersionInfo under this package name as a side effect of loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
  public static final int MESSAGETYPE = 1;
  public static final int MESSAGENAME = 2;
  public static final int NAME = 3;
  public static final int SEQUENCE = 4;
  public static final int TYPE = 5;
  public static final int SUBTYPE = 6;
  public static final int VALUETYPE = 7;
  public static final int PROTECTLEVEL = 8;
  public static final int CUSTOMLEVEL = 9;
  public static final int FORMAT = 10;
  public static final int TEXTDEFAULT = 11;
  public static final int NUMBERDEFAULT = 12;
  public static final int DATEDEFAULT = 13;
  public static final int DISPLAYNAME = 14;
  public static final int DESCRIPTION = 15;
  public static final int ATTACH = 16;
  /**
   * RENDER is the highest position; its getter and setter sit after the dispatch methods but are
   * wired into both switches like the other attributes.
   */
  public static final int RENDER = 17;
  /**
   * Shared by every instance and filled lazily; it is only read and written inside the
   * synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor.
   */
  public MsgAttribsEOImpl ()
  {
  }

  /**
   * @return the definition object for this MsgAttribsEO.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Because the check runs inside a synchronized method, concurrent first calls perform a single
    // lookup; if the lookup yields null the field stays null and the next call looks again.
    if (mDefinitionObject == null)
    {
      // The cast requires the definition found under this name to be an OAEntityDefImpl; any other
      // type raises ClassCastException here.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.server.MsgAttribsEO");
    }
    return mDefinitionObject;
  }
  /**
   * Passes the initial attribute list straight to the superclass; no defaults are set in this
   * class.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  public void remove()
  {
    super.remove();
  }

  public RowID getRowId()
  {
    // Every getter casts the stored value to its declared type, so a value of another type at that
    // position fails with ClassCastException, while a null value passes the cast and is returned
    // as null.
    return (RowID)getAttributeInternal(ROWID);
  }

  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

  public String getMessageName()
  {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  public void setMessageName(String value)
  {
    setAttributeInternal(MESSAGENAME, value);
  }

  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Sequence, ProtectLevel, CustomLevel and NumberDefault use oracle.jbo.domain.Number from the
   * imports, not java.lang.Number, so callers must pass that domain type.
   */
  public Number getSequence()
  {
    return (Number)getAttributeInternal(SEQUENCE);
  }

  public void setSequence(Number value)
  {
    setAttributeInternal(SEQUENCE, value);
  }

  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  public String getSubtype()
  {
    return (String)getAttributeInternal(SUBTYPE);
  }

  public void setSubtype(String value)
  {
    setAttributeInternal(SUBTYPE, value);
  }

  public String getValueType()
  {
    return (String)getAttributeInternal(VALUETYPE);
  }

  public void setValueType(String value)
  {
    setAttributeInternal(VALUETYPE, value);
  }

  public Number getProtectLevel()
  {
    return (Number)getAttributeInternal(PROTECTLEVEL);
  }

  public void setProtectLevel(Number value)
  {
    setAttributeInternal(PROTECTLEVEL, value);
  }

  public Number getCustomLevel()
  {
    return (Number)getAttributeInternal(CUSTOMLEVEL);
  }

  public void setCustomLevel(Number value)
  {
    setAttributeInternal(CUSTOMLEVEL, value);
  }

  public String getFormat()
  {
    return (String)getAttributeInternal(FORMAT);
  }

  public void setFormat(String value)
  {
    setAttributeInternal(FORMAT, value);
  }

  public String getTextDefault()
  {
    return (String)getAttributeInternal(TEXTDEFAULT);
  }

  public void setTextDefault(String value)
  {
    setAttributeInternal(TEXTDEFAULT, value);
  }

  public Number getNumberDefault()
  {
    return (Number)getAttributeInternal(NUMBERDEFAULT);
  }

  public void setNumberDefault(Number value)
  {
    setAttributeInternal(NUMBERDEFAULT, value);
  }

  /**
   * Date here is oracle.jbo.domain.Date from the imports, not java.util.Date.
   */
  public Date getDateDefault()
  {
    return (Date)getAttributeInternal(DATEDEFAULT);
  }

  public void setDateDefault(Date value)
  {
    setAttributeInternal(DATEDEFAULT, value);
  }

  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  public String getAttach()
  {
    return (String)getAttributeInternal(ATTACH);
  }

  public void setAttach(String value)
  {
    setAttributeInternal(ATTACH, value);
  }

  /**
   * The body is empty, as it is for the four setters after it, so a value passed here is not
   * stored on this entity.
   */
  public void setCreationDate(Date value)
  {
  }

  public void setCreatedBy(Number value)
  {
  }

  public void setLastUpdateDate(Date value)
  {
  }

  public void setLastUpdatedBy(Number value)
  {
  }

  public void setLastUpdateLogin(Number value)
  {
  }

  /**
   * The framework calls this with a position, and each case returns the matching typed getter; for
   * example, index 12 returns getNumberDefault(), and a position outside 0 to 17 falls through to
   * the superclass.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case ROWID: 
        return getRowId();
      case MESSAGETYPE: 
        return getMessageType();
      case MESSAGENAME: 
        return getMessageName();
      case NAME: 
        return getName();
      case SEQUENCE: 
        return getSequence();
      case TYPE: 
        return getType();
      case SUBTYPE: 
        return getSubtype();
      case VALUETYPE: 
        return getValueType();
      case PROTECTLEVEL: 
        return getProtectLevel();
      case CUSTOMLEVEL: 
        return getCustomLevel();
      case FORMAT: 
        return getFormat();
      case TEXTDEFAULT: 
        return getTextDefault();
      case NUMBERDEFAULT: 
        return getNumberDefault();
      case DATEDEFAULT: 
        return getDateDefault();
      case DISPLAYNAME: 
        return getDisplayName();
      case DESCRIPTION: 
        return getDescription();
      case ATTACH: 
        return getAttach();
      case RENDER: 
        return getRender();
      default: 
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Mirrors the getter switch: the untyped value is cast to the setter's parameter type before the
   * call, so a wrong type, say a java.lang.Integer for SEQUENCE, fails with ClassCastException and
   * nothing is set.
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case ROWID: 
        setRowId((RowID)value);
        return;
      case MESSAGETYPE: 
        setMessageType((String)value);
        return;
      case MESSAGENAME: 
        setMessageName((String)value);
        return;
      case NAME: 
        setName((String)value);
        return;
      case SEQUENCE: 
        setSequence((Number)value);
        return;
      case TYPE: 
        setType((String)value);
        return;
      case SUBTYPE: 
        setSubtype((String)value);
        return;
      case VALUETYPE: 
        setValueType((String)value);
        return;
      case PROTECTLEVEL: 
        setProtectLevel((Number)value);
        return;
      case CUSTOMLEVEL: 
        setCustomLevel((Number)value);
        return;
      case FORMAT: 
        setFormat((String)value);
        return;
      case TEXTDEFAULT: 
        setTextDefault((String)value);
        return;
      case NUMBERDEFAULT: 
        setNumberDefault((Number)value);
        return;
      case DATEDEFAULT: 
        setDateDefault((Date)value);
        return;
      case DISPLAYNAME: 
        setDisplayName((String)value);
        return;
      case DESCRIPTION: 
        setDescription((String)value);
        return;
      case ATTACH: 
        setAttach((String)value);
        return;
      case RENDER: 
        setRender((String)value);
        return;
      default: 
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public String getRender()
  {
    return (String)getAttributeInternal(RENDER);
  }

  public void setRender(String value)
  {
    setAttributeInternal(RENDER, value);
  }

  /**
   *
   * Primary key factory method
   */
  public static Key createPrimaryKey(String messageType, String messageName, String name)
  {
    // Values go into the array in the order messageType, messageName, name, matching positions 1,
    // 2 and 3; createPrimaryKey("T", "M", "N") yields a Key over {"T", "M", "N"}, and swapping two
    // arguments gives a different key.
    return new Key(new Object[] {messageType, messageName, name});
  }


  
}
