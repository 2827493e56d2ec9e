package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Number and Date here are the oracle.jbo.domain types, not java.lang.Number or java.util.Date.
 */
public class ClnCHMsgDetailScreenEOImpl extends OAEntityImpl
{

  public static final String RCS_ID = "$Header: ClnCHMsgDetailScreenEOImpl.java 120.0 2005/10/06 04:38:45 builder noship $";
  /**
   * Runs recordClassVersion once at class initialisation; reading RCS_ID alone elsewhere does not
   * trigger it, since RCS_ID is a compile-time constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**
   * Indexes 0 to 12 must follow the attribute order of the entity definition; every accessor and
   * both switch statements below address attributes only through them.
   */
  protected static final int DTLMESSAGEID = 0;
  protected static final int COLLABORATIONDTLID = 1;
  protected static final int REFERENCE1 = 2;
  protected static final int REFERENCE2 = 3;
  protected static final int REFERENCE3 = 4;
  protected static final int REFERENCE4 = 5;
  protected static final int REFERENCE5 = 6;
  protected static final int DTLMESSAGETEXT = 7;
  protected static final int CREATIONDATE = 8;
  protected static final int CREATEDBY = 9;
  protected static final int LASTUPDATEDATE = 10;
  protected static final int LASTUPDATEDBY = 11;
  protected static final int LASTUPDATELOGIN = 12;

  /**This is the default constructor (do not remove)
   */
  public ClnCHMsgDetailScreenEOImpl()
  {
  }

  /** Gets the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The class lock means concurrent first calls resolve the definition once; if the lookup
    // returns null, the field stays null and the next call retries.
    if (mDefinitionObject == null)
    {
      // Found by this full name, which must match the registered entity definition; a definition
      // of another type fails the cast.
      mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.ch.server.ClnCHMsgDetailScreenEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for DtlMessageId
   */
  public Number getDtlMessageId()
  {
    return (Number)getAttributeInternal(DTLMESSAGEID);
  }

  /**Sets <code>value</code> as attribute value for DtlMessageId
   */
  public void setDtlMessageId(Number value)
  {
    setAttributeInternal(DTLMESSAGEID, value);
  }

  /**Gets the attribute value for CollaborationDtlId
   */
  public Number getCollaborationDtlId()
  {
    return (Number)getAttributeInternal(COLLABORATIONDTLID);
  }

  /**Sets <code>value</code> as attribute value for CollaborationDtlId
   */
  public void setCollaborationDtlId(Number value)
  {
    setAttributeInternal(COLLABORATIONDTLID, value);
  }

  /**Gets the attribute value for Reference1
   */
  public String getReference1()
  {
    return (String)getAttributeInternal(REFERENCE1);
  }

  /**Sets <code>value</code> as attribute value for Reference1
   */
  public void setReference1(String value)
  {
    setAttributeInternal(REFERENCE1, value);
  }

  /**Gets the attribute value for Reference2
   */
  public String getReference2()
  {
    return (String)getAttributeInternal(REFERENCE2);
  }

  /**Sets <code>value</code> as attribute value for Reference2
   */
  public void setReference2(String value)
  {
    setAttributeInternal(REFERENCE2, value);
  }

  /**Gets the attribute value for Reference3
   */
  public String getReference3()
  {
    return (String)getAttributeInternal(REFERENCE3);
  }

  /**Sets <code>value</code> as attribute value for Reference3
   */
  public void setReference3(String value)
  {
    setAttributeInternal(REFERENCE3, value);
  }

  /**Gets the attribute value for Reference4
   */
  public String getReference4()
  {
    return (String)getAttributeInternal(REFERENCE4);
  }

  /**Sets <code>value</code> as attribute value for Reference4
   */
  public void setReference4(String value)
  {
    setAttributeInternal(REFERENCE4, value);
  }

  /**Gets the attribute value for Reference5
   */
  public String getReference5()
  {
    return (String)getAttributeInternal(REFERENCE5);
  }

  /**Sets <code>value</code> as attribute value for Reference5
   */
  public void setReference5(String value)
  {
    setAttributeInternal(REFERENCE5, value);
  }

  /**Gets the attribute value for DtlMessageText
   */
  public String getDtlMessageText()
  {
    return (String)getAttributeInternal(DTLMESSAGETEXT);
  }

  /**Sets <code>value</code> as attribute value for DtlMessageText
   */
  public void setDtlMessageText(String value)
  {
    setAttributeInternal(DTLMESSAGETEXT, (java.lang.Object)value);
  }

  /**Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CreationDate
   */
  @Override
  public void setCreationDate(Date value)
  {
    // This overrides the OAEntityImpl setter, so a call through the base type writes slot
    // CREATIONDATE (8) of this entity.
    setAttributeInternal(CREATIONDATE, (java.lang.Object)value);
  }

  /**Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CreatedBy
   */
  @Override
  public void setCreatedBy(Number value)
  {
    // The same override pattern applies here for CREATEDBY (9) and to the three LastUpdate setters
    // below.
    setAttributeInternal(CREATEDBY, (java.lang.Object)value);
  }

  /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateDate
   */
  @Override
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, (java.lang.Object)value);
  }

  /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  @Override
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, (java.lang.Object)value);
  }

  /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateLogin
   */
  @Override
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, (java.lang.Object)value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Reads by index arrive here; any index outside 0 to 12 falls through to the superclass, so a
    // new attribute needs its own case.
    switch (index)
    {
      case DTLMESSAGEID:
        return getDtlMessageId();
      case COLLABORATIONDTLID:
        return getCollaborationDtlId();
      case REFERENCE1:
        return getReference1();
      case REFERENCE2:
        return getReference2();
      case REFERENCE3:
        return getReference3();
      case REFERENCE4:
        return getReference4();
      case REFERENCE5:
        return getReference5();
      case DTLMESSAGETEXT:
        return getDtlMessageText();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each cast throws ClassCastException when the value's type does not match the attribute; a
    // null value passes every cast.
    switch (index)
    {
      case DTLMESSAGEID:
        setDtlMessageId((Number)value);
        return;
      case COLLABORATIONDTLID:
        setCollaborationDtlId((Number)value);
        return;
      case REFERENCE1:
        setReference1((String)value);
        return;
      case REFERENCE2:
        setReference2((String)value);
        return;
      case REFERENCE3:
        setReference3((String)value);
        return;
      case REFERENCE4:
        setReference4((String)value);
        return;
      case REFERENCE5:
        setReference5((String)value);
        return;
      case DTLMESSAGETEXT:
        setDtlMessageText((String)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**add primary key generated method. Do not remove.
   */
  public static Key createPrimaryKey(Number dtlMessageId)
  {
    // The key has exactly one element, DtlMessageId; its count and order must match the entity's
    // primary key definition.
    return new Key(new Object [] {dtlMessageId});
  }

  /**
   * This is a static cache shared by all instances, starting as null and written only inside
   * synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;
}
