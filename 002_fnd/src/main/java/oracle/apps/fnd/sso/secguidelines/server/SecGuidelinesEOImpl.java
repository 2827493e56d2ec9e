package oracle.apps.fnd.sso.secguidelines.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for a security guideline.
 */
public class SecGuidelinesEOImpl extends OAEntityImpl {

  public static final String RCS_ID =
    "$Header: SecGuidelinesEOImpl.java 120.0.12020000.4 2017/04/19 12:07:06 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.sso.secguidelines.server");


  // Attribute indexes
  public static final int CODE = 0;
  /**
   * These indexes must follow the attribute order of the SecGuidelinesEO definition. The getters
   * and setters below pass the same numbers as literals, so changing a constant also means
   * changing its matching accessor.
   */
  public static final int CHECKSCRIPT = 1;
  public static final int CHECKSCRIPTTYPE = 2;
  public static final int FIXSCRIPT = 3;
  public static final int FIXSCRIPTTYPE = 4;
  public static final int CRITICALLEVEL = 5;
  public static final int AUTOFIXABLE = 6;
  public static final int LASTUPDATEDATE = 7;
  public static final int LASTUPDATEDBY = 8;
  public static final int CREATIONDATE = 9;
  public static final int CREATEDBY = 10;
  public static final int LASTUPDATELOGIN = 11;
  /**
   * ZdEditionName and ZdSync take 12 and 13, which leaves ROWID at the last index, 14.
   */
  public static final int ZDEDITIONNAME = 12;
  public static final int ZDSYNC = 13;    
  /**
   * ROWID has a getter only. setAttrInvokeAccessor has no case for it, so writes by index go to
   * the superclass.
   */
  public static final int ROWID = 14;

  /**
   * After the first successful lookup, this one definition object is shared by every instance.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public SecGuidelinesEOImpl() {
  }

  /**
   * @return the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized, so concurrent first calls do a single lookup. If the lookup
    // yields null, the next call tries again.
    if (mDefinitionObject == null) {
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.sso.secguidelines.server.SecGuidelinesEO");
    }
    return mDefinitionObject;
  }

  /**
   * Add entity create logic here.
   */
  public void create(AttributeList attributeList) {
    // create, remove and validateEntity only delegate to the superclass and add no rules of their
    // own.
    super.create(attributeList);
  }

  /**
   * Add entity remove logic here.
   */
  public void remove() {
    super.remove();
  }

  /**
   * Add entity validation logic here
   */
  protected void validateEntity() {
    super.validateEntity();
  }

  /**
   * Gets the attribute value for Code using the alias name Code
   */
  public String getCode() {
    // Literal index 0 is CODE. Each accessor's literal must stay equal to its constant above.
    return (String)getAttributeInternal(0);
  }

  /**
   * Sets <code>value</code> as the attribute value for Code
   */
  public void setCode(String value) {
      setAttributeInternal(0, value);
  }

  /**
   * Gets the attribute value for CheckScript using the alias name CheckScript
   */
  public String getCheckScript() {
    return (String)getAttributeInternal(1);
  }

  /**
   * Sets <code>value</code> as the attribute value for CheckScript
   */
  public void setCheckScript(String value) {
      setAttributeInternal(1, value);
  }

  /**
   * Gets the attribute value for CheckScriptType
   */
  public String getCheckScriptType() {
    return (String)getAttributeInternal(2);
  }

  /**
   * Sets <code>value</code> as the attribute value for CheckScriptType
   */
  public void setCheckScriptType(String value) {
      setAttributeInternal(2, value);
  }

  /**
   * Gets the attribute value for FixScript using the alias name FixScript
   */
  public String getFixScript() {
    return (String)getAttributeInternal(3);
  }

  /**
   * Sets <code>value</code> as the attribute value for FixScript
   */
  public void setFixScript(String value) {
      setAttributeInternal(3, value);
  }

  /**
   * Gets the attribute value for FixScriptType
   */
  public String getFixScriptType() {
    return (String)getAttributeInternal(4);
  }

  /**
   * Sets <code>value</code> as the attribute value for FixScriptType
   */
  public void setFixScriptType(String value) {
      setAttributeInternal(4, value);
  }

  /**
   * Gets the attribute value for CriticalLevel using the alias name CriticalLevel
   */
  public Number getCriticalLevel() {
    // Number here is oracle.jbo.domain.Number, not java.lang.Number. The same holds for the
    // who-column ids below.
    return (Number)getAttributeInternal(5);
  }

  /**
   * Sets <code>value</code> as the attribute value for CriticalLevel
   */
  public void setCriticalLevel(Number value) {
      setAttributeInternal(5, value);
  }

  /**
   * Gets the attribute value for Autofixable using the alias name Autofixable
   */
  public String getAutofixable() {
    return (String)getAttributeInternal(6);
  }

  /**
   * Sets <code>value</code> as the attribute value for Autofixable
   */
  public void setAutofixable(String value) {
      setAttributeInternal(6, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate
   */
  public Date getLastUpdateDate() {
    // Date here is oracle.jbo.domain.Date, not java.util.Date.
    return (Date)getAttributeInternal(7);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
      setAttributeInternal(7, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(8);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
      setAttributeInternal(8, value);
  }

  /**
   * Gets the attribute value for CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(9);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate
   */
  public void setCreationDate(Date value) {
      setAttributeInternal(9, value);
  }

  /**
   * Gets the attribute value for CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(10);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy
   */
  public void setCreatedBy(Number value) {
      setAttributeInternal(10, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(11);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
      setAttributeInternal(11, value);
  }

  
  /**
   * Gets the attribute value for ZdEditionName
   */
  public String getZdEditionName() {
    return (String)getAttributeInternal(12);
  }

  /**
   * Sets <code>value</code> as the attribute value for ZdEditionName
   */
  public void setZdEditionName(String value) {
      setAttributeInternal(12, value);
  }
  /**
   * Gets the attribute value for ZdSync
   */
  public String getZdSync() {
    return (String)getAttributeInternal(13);
  }

  /**
   * Sets <code>value</code> as the attribute value for ZdSync
   */
  public void setZdSync(String value) {
      setAttributeInternal(13, value);
  }
  
  /**
   * Gets the attribute value for the hidden attribute RowID
   */
  public RowID getRowID() {
    // No setter exists for RowID.
    return (RowID)getAttributeInternal(14);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Each index maps to its typed getter. Indexes not listed, such as any above 14, go to the
    // superclass.
    switch (index) {
      case CODE:
        return getCode();
      case CHECKSCRIPT:
        return getCheckScript();
      case CHECKSCRIPTTYPE:
        return getCheckScriptType();
      case FIXSCRIPT:
        return getFixScript();
      case FIXSCRIPTTYPE:
        return getFixScriptType();
      case CRITICALLEVEL:
        return getCriticalLevel();
      case AUTOFIXABLE:
        return getAutofixable();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case ZDEDITIONNAME:
         return getZdEditionName();
      case ZDSYNC:
        return getZdSync();
      case ROWID:
        return getRowID();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Each value is cast to its attribute's type. A value of the wrong type fails with
    // ClassCastException before anything is stored.
    switch (index) {
      case CODE:
        setCode((String)value);
        return;
      case CHECKSCRIPT:
        setCheckScript((String)value);
        return;
      case CHECKSCRIPTTYPE:
        setCheckScriptType((String)value);
        return;
      case FIXSCRIPT:
        setFixScript((String)value);
        return;
      case FIXSCRIPTTYPE:
        setFixScriptType((String)value);
        return;
      case CRITICALLEVEL:
        setCriticalLevel((Number)value);
        return;
      case AUTOFIXABLE:
        setAutofixable((String)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case ZDEDITIONNAME:
         setZdEditionName((String)value);
         return;
      // ZDSYNC is the last case. ROWID has none and falls through to the superclass in default.
      case ZDSYNC:
         setZdSync((String)value);
      return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
 
}
