/*
 * Holds one supplier site row as a framework entity, with a typed getter and setter for each of
 * its fourteen attributes. Every accessor addresses a fixed slot index from the constants through
 * getAttributeInternal or setAttributeInternal. The two InvokeAccessor overrides send the
 * framework's index-based reads and writes through those typed methods and pass any other index to
 * the superclass. The site carries its own SupplierId, payment terms and carrier codes, the same
 * attribute names the purchase order header stores. The entity definition is looked up once and
 * then cached in a static field.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for SupplierSiteEO: one site of a supplier, with its terms and whether orders may be placed with it.
 * Attribute values live in slots addressed by the index constants, which follow the attribute
 * order of the entity definition; the typed accessors cast and forward to those slots.
 */
public class SupplierSiteEOImpl extends OAEntityImpl {

	/**
	 * Slot indexes 0 to 13 follow the entity definition's attribute order; the key sits at 0 and
	 * the owning supplier's id at 1.
	 */
	public static final int SUPPLIERSITEID = 0;
	/**
	 * Holds the id of the owning supplier as a plain Number; this class does not check that such a
	 * supplier exists.
	 */
	public static final int SUPPLIERID = 1;
	public static final int SITENAME = 2;
	public static final int PAYMENTTERMSCODE = 3;
	public static final int CARRIERCODE = 4;
	public static final int PURCHASINGSITEFLAG = 5;
	public static final int ADDRESSID = 6;
	public static final int STARTDATE = 7;
	public static final int ENDDATE = 8;
	public static final int LASTUPDATEDATE = 9;
	public static final int LASTUPDATEDBY = 10;
	public static final int CREATIONDATE = 11;
	public static final int CREATEDBY = 12;
	public static final int LASTUPDATELOGIN = 13;

	/**
	 * Shared across all site instances; null until the first getDefinitionObject call.
	 */
	private static OAEntityDefImpl mDefinitionObject = null;

	public SupplierSiteEOImpl() {
	}

	/**Retrieves the entity definition object for this entity, looked up once and cached.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		// Under the class lock, so simultaneous first calls run the lookup only once; each later
		// call returns the cached value.
		if (mDefinitionObject == null) {
			mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.svctoolbox.schema.server.SupplierSiteEO");
		}
		return mDefinitionObject;
	}

	/**
	 * Delegates to the framework with no defaulting or checks of its own.
	 */
	public void create(AttributeList attributeList) {
		super.create(attributeList);
	}

	public void remove() {
		super.remove();
	}

	public Number getSupplierSiteId() {
		return (Number)getAttributeInternal(SUPPLIERSITEID);
	}

	public void setSupplierSiteId(Number value) {
		setAttributeInternal(SUPPLIERSITEID, value);
	}

	public Number getSupplierId() {
		return (Number)getAttributeInternal(SUPPLIERID);
	}

	public void setSupplierId(Number value) {
		setAttributeInternal(SUPPLIERID, value);
	}

	public String getSiteName() {
		return (String)getAttributeInternal(SITENAME);
	}

	public void setSiteName(String value) {
		setAttributeInternal(SITENAME, value);
	}

	public String getPaymentTermsCode() {
		return (String)getAttributeInternal(PAYMENTTERMSCODE);
	}

	public void setPaymentTermsCode(String value) {
		setAttributeInternal(PAYMENTTERMSCODE, value);
	}

	public String getCarrierCode() {
		return (String)getAttributeInternal(CARRIERCODE);
	}

	public void setCarrierCode(String value) {
		setAttributeInternal(CARRIERCODE, value);
	}

	/**
	 * Stored and returned as an unchecked String; no code in this class reads it.
	 */
	public String getPurchasingSiteFlag() {
		return (String)getAttributeInternal(PURCHASINGSITEFLAG);
	}

	public void setPurchasingSiteFlag(String value) {
		setAttributeInternal(PURCHASINGSITEFLAG, value);
	}

	/**
	 * The site's address is kept only as an id; no address data is loaded here.
	 */
	public Number getAddressId() {
		return (Number)getAttributeInternal(ADDRESSID);
	}

	public void setAddressId(Number value) {
		setAttributeInternal(ADDRESSID, value);
	}

	/**
	 * Start and end dates are set independently, with no ordering enforced by this class.
	 */
	public Date getStartDate() {
		return (Date)getAttributeInternal(STARTDATE);
	}

	public void setStartDate(Date value) {
		setAttributeInternal(STARTDATE, value);
	}

	public Date getEndDate() {
		return (Date)getAttributeInternal(ENDDATE);
	}

	public void setEndDate(Date value) {
		setAttributeInternal(ENDDATE, value);
	}

	public Date getLastUpdateDate() {
		return (Date)getAttributeInternal(LASTUPDATEDATE);
	}

	public void setLastUpdateDate(Date value) {
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	public Number getLastUpdatedBy() {
		return (Number)getAttributeInternal(LASTUPDATEDBY);
	}

	public void setLastUpdatedBy(Number value) {
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	public Date getCreationDate() {
		return (Date)getAttributeInternal(CREATIONDATE);
	}

	public void setCreationDate(Date value) {
		setAttributeInternal(CREATIONDATE, value);
	}

	public Number getCreatedBy() {
		return (Number)getAttributeInternal(CREATEDBY);
	}

	public void setCreatedBy(Number value) {
		setAttributeInternal(CREATEDBY, value);
	}

	public Number getLastUpdateLogin() {
		return (Number)getAttributeInternal(LASTUPDATELOGIN);
	}

	public void setLastUpdateLogin(Number value) {
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**
	 * Generic reads by index land here, e.g. index 5 (PURCHASINGSITEFLAG) returns
	 * getPurchasingSiteFlag(); any index above 13 is answered by the superclass.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case SUPPLIERSITEID:
			return getSupplierSiteId();
		case SUPPLIERID:
			return getSupplierId();
		case SITENAME:
			return getSiteName();
		case PAYMENTTERMSCODE:
			return getPaymentTermsCode();
		case CARRIERCODE:
			return getCarrierCode();
		case PURCHASINGSITEFLAG:
			return getPurchasingSiteFlag();
		case ADDRESSID:
			return getAddressId();
		case STARTDATE:
			return getStartDate();
		case ENDDATE:
			return getEndDate();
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
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * Each value is cast to its attribute's type before the typed setter runs, so a wrong class
	 * throws ClassCastException before the slot changes; indexes above 13 go to the superclass.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case SUPPLIERSITEID:
			setSupplierSiteId((Number)value);
			return;
		case SUPPLIERID:
			setSupplierId((Number)value);
			return;
		case SITENAME:
			setSiteName((String)value);
			return;
		case PAYMENTTERMSCODE:
			setPaymentTermsCode((String)value);
			return;
		case CARRIERCODE:
			setCarrierCode((String)value);
			return;
		case PURCHASINGSITEFLAG:
			setPurchasingSiteFlag((String)value);
			return;
		case ADDRESSID:
			setAddressId((Number)value);
			return;
		case STARTDATE:
			setStartDate((Date)value);
			return;
		case ENDDATE:
			setEndDate((Date)value);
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
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

	/**Builds the primary key from its attribute values.
	 */
	public static Key createPrimaryKey(Number supplierSiteId) {
		// A single-value key on supplierSiteId, the only key attribute.
		return new Key(new Object[]{supplierSiteId});
	}
}
