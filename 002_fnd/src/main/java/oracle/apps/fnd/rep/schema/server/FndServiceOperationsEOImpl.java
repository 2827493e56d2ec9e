/*
 * Maps one database row onto an entity object with fourteen attribute slots, indexed 0 to 13. Each
 * typed getter and setter reads or writes its slot through getAttributeInternal and
 * setAttributeInternal. getAttrInvokeAccessor and setAttrInvokeAccessor let framework code that
 * only knows an index reach those same typed methods. The entity definition is looked up by name
 * once and then cached in a static field that all instances share. createPrimaryKey builds the
 * five-part key from class id, function id, overload sequence, pattern and derived class id, in
 * that order.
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

public class FndServiceOperationsEOImpl extends OAEntityImpl
{
  /**
   * Each constant is both the slot index passed to getAttributeInternal and setAttributeInternal
   * and a case label in the two accessor switches, so the values must stay unique and match the
   * attribute order of the definition.
   */
  public static final int CLASSID = 0;
  public static final String RCS_ID="$Header: FndServiceOperationsEOImpl.java 120.0.12020000.2 2016/08/11 11:46:43 jdoe ship $";
  /**
   * Evaluated once, when the class is initialized, so the header string is registered as soon as
   * the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");
  public static final int FUNCTIONID = 1;
  public static final int OVERLOADSEQ = 2;
  public static final int PATTERN = 3;
  public static final int CREATEDBY = 4;
  public static final int CREATIONDATE = 5;
  public static final int LASTUPDATEDBY = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATELOGIN = 8;
  public static final int DERIVEDCLASSID = 9;
  public static final int HTTPGET = 10;
  public static final int HTTPPOST = 11;
  public static final int HTTPDELETE = 12;
  public static final int HTTPPUT = 13;
  /**
   * Shared by every instance and stays null until the first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * The synchronized lock stops two first callers from both running the lookup. If findDefObject
   * returns null, the field stays null and the lookup runs again on the next call.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    if (mDefinitionObject == null) {
      mDefinitionObject = (OAEntityDefImpl)
                            EntityDefImpl.findDefObject(
                                "oracle.apps.fnd.rep.schema.server.FndServiceOperationsEO");
    }
    return mDefinitionObject;
  }

  /**
   * Adds nothing to the inherited create and only passes attributeList through.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  public void remove()
  {
    super.remove();
  }

  /**
   * The cast assumes the slot holds an oracle.jbo.domain.Number. A value of another type stored
   * there would make this throw ClassCastException.
   */
  public oracle.jbo.domain.Number getClassId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  public void setClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  public oracle.jbo.domain.Number getOverloadSeq()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OVERLOADSEQ);
  }

  public void setOverloadSeq(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OVERLOADSEQ, value);
  }

  /**
   * Pattern is a String slot and is the fourth part of the primary key.
   */
  public String getPattern()
  {
    return (String)getAttributeInternal(PATTERN);
  }

  public void setPattern(String value)
  {
    setAttributeInternal(PATTERN, value);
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
   * Dispatches a numeric index to its typed getter. For example, index 10 returns getHttpGet().
   * Any index outside 0 to 13 goes to the superclass, so a new attribute needs a case here or its
   * typed getter is bypassed.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case CLASSID:
        return getClassId();
    case FUNCTIONID:
        return getFunctionId();
    case OVERLOADSEQ:
        return getOverloadSeq();
    case PATTERN:
        return getPattern();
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
    case DERIVEDCLASSID:
        return getDerivedClassId();
    case HTTPGET:
        return getHttpGet();
    case HTTPPOST:
        return getHttpPost();
    case HTTPDELETE:
        return getHttpDelete();
    case HTTPPUT:
        return getHttpPut();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Each case casts value to the slot's type before calling the typed setter. For example, index 3
   * with a non-String value throws ClassCastException before anything is stored.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    case CLASSID:
        setClassId((oracle.jbo.domain.Number)value);
        return;
    case FUNCTIONID:
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
    case OVERLOADSEQ:
        setOverloadSeq((oracle.jbo.domain.Number)value);
        return;
    case PATTERN:
        setPattern((String)value);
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
    case DERIVEDCLASSID:
        setDerivedClassId((oracle.jbo.domain.Number)value);
        return;
    case HTTPGET:
        setHttpGet((String)value);
        return;
    case HTTPPOST:
        setHttpPost((String)value);
        return;
    case HTTPDELETE:
        setHttpDelete((String)value);
        return;
    case HTTPPUT:
        setHttpPut((String)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Only delegates to the inherited who-column handling.
   */
  public void createRowWho()
  {
    super.createRowWho();
  }

  /**
   * Holds the fifth and last part of the primary key built by createPrimaryKey.
   */
  public oracle.jbo.domain.Number getDerivedClassId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DERIVEDCLASSID);
  }

  public void setDerivedClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DERIVEDCLASSID, value);
  }

  /**
   * The four HTTP slots, indexes 10 to 13, all hold Strings and are not part of the key.
   */
  public String getHttpGet()
  {
    return (String)getAttributeInternal(HTTPGET);
  }

  public void setHttpGet(String value)
  {
    setAttributeInternal(HTTPGET, value);
  }

  public String getHttpPost()
  {
    return (String)getAttributeInternal(HTTPPOST);
  }

  public void setHttpPost(String value)
  {
    setAttributeInternal(HTTPPOST, value);
  }

  public String getHttpDelete()
  {
    return (String)getAttributeInternal(HTTPDELETE);
  }

  public void setHttpDelete(String value)
  {
    setAttributeInternal(HTTPDELETE, value);
  }

  public String getHttpPut()
  {
    return (String)getAttributeInternal(HTTPPUT);
  }

  public void setHttpPut(String value)
  {
    setAttributeInternal(HTTPPUT, value);
  }

  /**
   * The array order must match the key attribute order: classId, functionId, overloadSeq, pattern,
   * derivedClassId. Swapping two arguments of the same type still compiles but produces a
   * different key. Null arguments are placed into the array unchanged.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number classId, oracle.jbo.domain.Number functionId, oracle.jbo.domain.Number overloadSeq, String pattern, oracle.jbo.domain.Number derivedClassId)
  {
    return new Key(new Object[] {classId, functionId, overloadSeq, pattern, derivedClassId });
  }
}
