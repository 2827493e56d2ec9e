/*
 * Maps one database row onto an entity object with eight attribute slots, indexed 0 to 7. Typed
 * accessors read and write those slots through getAttributeInternal and setAttributeInternal. The
 * index-based accessor methods route generic framework access to the same typed methods. The
 * definition object is looked up lazily and cached statically. The primary key has two parts:
 * class id and type.
 */
package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class FndSoaPoliciesEOImpl extends OAEntityImpl
{
  public static final String RCS_ID="$Header: FndSoaPoliciesEOImpl.java 120.0 2011/04/28 14:56:06 asmith noship $";
  /**
   * Runs during class initialization, which registers the header string when the class is first
   * loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");
  /**
   * These indexes double as case labels in both accessor switches and must follow the attribute
   * order of the definition.
   */
  public static final int CLASSID = 0;
  public static final int TYPE = 1;
  public static final int NAME = 2;
  public static final int CREATEDBY = 3;
  public static final int CREATIONDATE = 4;
  public static final int LASTUPDATEDBY = 5;
  public static final int LASTUPDATEDATE = 6;
  public static final int LASTUPDATELOGIN = 7;
  /**
   * One cached definition for every instance. It is filled by the first getDefinitionObject call
   * that finds it.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Synchronized so that concurrent first calls perform the name lookup only once. A null result
   * leaves the cache empty, and the next call retries.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)
                            EntityDefImpl.findDefObject(
                                "oracle.apps.fnd.rep.schema.server.FndSoaPoliciesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Only passes attributeList to the inherited create.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  public void remove()
  {
    super.remove();
  }

  public oracle.jbo.domain.Number getClassId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  public void setClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Type is a String slot and the second part of the primary key.
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Maps indexes 0 to 7 to their typed getters. For example, index 2 returns getName(). Any other
   * index goes to the superclass implementation.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case CLASSID:
        return getClassId();
    case TYPE:
        return getType();
    case NAME:
        return getName();
    case CREATEDBY:
        return getCreatedBy();
    case CREATIONDATE:
        return getCreationDate();
    case LASTUPDATEDBY:
        return getLastUpdatedBy();
    case LASTUPDATEDATE:
        return getLastUpdateDate();
    case LASTUPDATELOGIN:
        return getLastUpdateLogin();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Casts value to each slot's type before storing it, so a mismatched type, such as a Date for
   * index 1, throws ClassCastException.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case CLASSID:
        setClassId((oracle.jbo.domain.Number)value);
        return;
    case TYPE:
        setType((String)value);
        return;
    case NAME:
        setName((String)value);
        return;
    case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
    case CREATIONDATE:
        setCreationDate((Date)value);
        return;
    case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
    case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
    case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Builds a two-value key in the order classId then type. That order must match the key
   * attributes of the definition, or lookups miss.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number classId, String type)
  {
    return new Key(new Object[] {classId, type });
  }
}
