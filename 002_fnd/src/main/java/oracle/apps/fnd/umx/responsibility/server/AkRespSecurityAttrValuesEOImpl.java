package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity Object implementation for responsibility security attribute values.
 */
public class AkRespSecurityAttrValuesEOImpl extends OAEntityImpl {

	public static final String RCS_ID = "$Header: AkRespSecurityAttrValuesEOImpl.java 120.0.12020000.1 2014/12/24 11:08:08 devuser noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
			(RCS_ID, "%packagename%");

	/**
	 * Unlike AkExcludedItemsEOImpl, this entity has no indexes for creation or update columns.
	 * This is why the setters for those columns below do nothing.
	 */
	public static final int RESPONSIBILITYID = 0;
	public static final int RESPAPPLICATIONID = 1;
	public static final int ATTRIBUTECODE = 2;
	public static final int ATTRIBUTEAPPLICATIONID = 3;
	public static final int VARCHAR2VALUE = 4;
	public static final int DATEVALUE = 5;
	public static final int NUMBERVALUE = 6;
	private static OAEntityDefImpl mDefinitionObject;


	/**
	 * This is the default constructor (do not remove)
	 */
	public AkRespSecurityAttrValuesEOImpl() {
	}

	/**
	 * @return the definition object for this instance class.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		// The definition is looked up once under the class lock and reused by every later call.
		if (mDefinitionObject == null) {
			// The name must match this entity's definition exactly; another definition type would
			// fail the cast to OAEntityDefImpl.
			mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject
					("oracle.apps.fnd.umx.responsibility.server.AkRespSecurityAttrValuesEO");
		}
		return mDefinitionObject;
	}

	/**
	 * Add attribute defaulting logic in this method.
	 */
	public void create(AttributeList attributeList) {
		super.create(attributeList);
	}

	/**
	 * Overridden to support remove() in EOs
	 */
	public void remove() {
		super.remove();
	}

	/**
	 * Add entity validation logic in this method.
	 */
	protected void validateEntity() {
		super.validateEntity();
	}

	/**
	 * Add entity lock logic in this method.
	 */
	public void lock() {
		super.lock();
	}

	/**
	 * Add any extension logic in this method.
	 */
	protected void doDML(int operation, TransactionEvent e) {
		super.doDML(operation, e);
	}

	public Number getResponsibilityId() {
		return (Number)getAttributeInternal(RESPONSIBILITYID);
	}
	/**
	 * @param value value to set the ResponsibilityId
	 */
	public void setResponsibilityId(Number value) {
		setAttributeInternal(RESPONSIBILITYID, value);
	}

	public Number getRespApplicationId() {
		return (Number)getAttributeInternal(RESPAPPLICATIONID);
	}
	/**
	 * @param value value to set the RespApplicationId
	 */
	public void setRespApplicationId(Number value) {
		setAttributeInternal(RESPAPPLICATIONID, value);
	}

	public String getAttributeCode() {
		return (String)getAttributeInternal(ATTRIBUTECODE);
	}
	/**
	 * @param value value to set the AttributeCode
	 */
	public void setAttributeCode(String value) {
		setAttributeInternal(ATTRIBUTECODE, value);
	}

	public Number getAttributeApplicationId() {
		return (Number)getAttributeInternal(ATTRIBUTEAPPLICATIONID);
	}
	/**
	 * @param value value to set the AttributeApplicationId
	 */
	public void setAttributeApplicationId(Number value) {
		setAttributeInternal(ATTRIBUTEAPPLICATIONID, value);
	}

	public String getVarchar2Value() {
		return (String)getAttributeInternal(VARCHAR2VALUE);
	}
	/**
	 * @param value value to set the Varchar2Value
	 */
	public void setVarchar2Value(String value) {
		setAttributeInternal(VARCHAR2VALUE, value);
	}

	public Date getDateValue() {
		return (Date)getAttributeInternal(DATEVALUE);
	}
	/**
	 * @param value value to set the DateValue
	 */
	public void setDateValue(Date value) {
		setAttributeInternal(DATEVALUE, value);
	}

	public Number getNumberValue() {
		return (Number)getAttributeInternal(NUMBERVALUE);
	}
	/**
	 * @param value value to set the NumberValue
	 */
	public void setNumberValue(Number value) {
		setAttributeInternal(NUMBERVALUE, value);
	}

	/**
	 * Ignores the value; this entity does not keep CreationDate.
	 */
	public void setCreationDate(Date value) {

	}

	/**
	 * Ignores the value; this entity does not keep CreatedBy.
	 */
	public void setCreatedBy(Number value) {

	}

	/**
	 * Ignores the value; this entity does not keep LastUpdateDate.
	 */
	public void setLastUpdateDate(Date value) {

	}

	/**
	 * Ignores the value; this entity does not keep LastUpdatedBy.
	 */
	public void setLastUpdatedBy(Number value) {

	}

	/**
	 * Ignores the value; this entity does not keep LastUpdateLogin.
	 */
	public void setLastUpdateLogin(Number value) {

	}

	/**
	 * getAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		// Generic reads are routed to the typed getters. Indexes outside 0 to 6 are left to the
		// superclass.
		switch (index) {
		case RESPONSIBILITYID:
			return getResponsibilityId();
		case RESPAPPLICATIONID:
			return getRespApplicationId();
		case ATTRIBUTECODE:
			return getAttributeCode();
		case ATTRIBUTEAPPLICATIONID:
			return getAttributeApplicationId();
		case VARCHAR2VALUE:
			return getVarchar2Value();
		case DATEVALUE:
			return getDateValue();
		case NUMBERVALUE:
			return getNumberValue();
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * setAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected void setAttrInvokeAccessor(int index, Object value,
			AttributeDefImpl attrDef) throws Exception {
		// Values are cast to the declared attribute types. Dates must be oracle.jbo.domain.Date
		// and numbers must be oracle.jbo.domain.Number, or the cast throws.
		switch (index) {
		case RESPONSIBILITYID:
			setResponsibilityId((Number)value);
			return;
		case RESPAPPLICATIONID:
			setRespApplicationId((Number)value);
			return;
		case ATTRIBUTECODE:
			setAttributeCode((String)value);
			return;
		case ATTRIBUTEAPPLICATIONID:
			setAttributeApplicationId((Number)value);
			return;
		case VARCHAR2VALUE:
			setVarchar2Value((String)value);
			return;
		case DATEVALUE:
			setDateValue((Date)value);
			return;
		case NUMBERVALUE:
			setNumberValue((Number)value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

	/**
	 * @return a key object based on given key constituents.
	 */
	public static Key createPrimaryKey(Number responsibilityId, Number respApplicationId, String attributeCode, Number attributeApplicationId, String varchar2Value, Date dateValue, Number numberValue) {
		// All seven attributes make up the key, in index order 0 to 6. Rows that differ only in a
		// stored value have different keys. Building a key for one row means supplying that row's
		// values as well as its four identifiers. Any change to this order must also be made in
		// the attribute indexes.
		return new Key(new Object[] {responsibilityId, respApplicationId, attributeCode, attributeApplicationId, varchar2Value, dateValue, numberValue});
	}
}
