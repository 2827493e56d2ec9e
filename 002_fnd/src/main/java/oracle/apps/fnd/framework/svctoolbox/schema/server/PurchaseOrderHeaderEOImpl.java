/*
 * Holds one purchase order header row as a framework entity and exposes it through typed getters
 * and setters and the Approvable status methods. Each getter or setter passes a fixed slot index
 * from the constants to getAttributeInternal or setAttributeInternal. The two InvokeAccessor
 * overrides route the framework's index-based reads and writes back through those same typed
 * methods. setApproved, setRejected and getApprovalStatus all work on the single StatusCode slot,
 * so an approval decision and a direct setStatusCode call overwrite each other. The entity
 * definition is resolved once per class and then cached in a static field.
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
 * Entity object for PurchaseOrderHeaderEO: the header of one purchase order: supplier, buyer, terms and status.
 * Attribute values live in slots addressed by the index constants, which follow the attribute
 * order of the entity definition; the typed accessors cast and forward to those slots.
 */
public class PurchaseOrderHeaderEOImpl extends OAEntityImpl implements Approvable {

	/**
	 * Status codes written by setApproved and setRejected; getApprovalStatus returns whichever one
	 * was last stored, or any other code set through setStatusCode.
	 */
	public static final String STATUS_APPROVED = "APPROVED";
	public static final String STATUS_REJECTED = "REJECTED";

	/**
	 * Slot indexes 0 to 15, used by every accessor and by both switch statements; each must equal
	 * the attribute's position in the entity definition, or a getter reads a neighbouring slot and
	 * its cast fails or returns the wrong value.
	 */
	public static final int HEADERID = 0;
	public static final int DESCRIPTION = 1;
	public static final int STATUSCODE = 2;
	public static final int SUPPLIERID = 3;
	public static final int SUPPLIERSITEID = 4;
	public static final int CURRENCYCODE = 5;
	public static final int BUYERID = 6;
	public static final int PAYMENTTERMSCODE = 7;
	public static final int CARRIERCODE = 8;
	public static final int SHIPTOADDRESSID = 9;
	public static final int CONFIRMFLAG = 10;
	public static final int LASTUPDATEDATE = 11;
	public static final int LASTUPDATEDBY = 12;
	public static final int CREATIONDATE = 13;
	public static final int CREATEDBY = 14;
	public static final int LASTUPDATELOGIN = 15;

	/**
	 * Shared by all instances of this entity; stays null until the first getDefinitionObject call
	 * fills it.
	 */
	private static OAEntityDefImpl mDefinitionObject = null;

	public PurchaseOrderHeaderEOImpl() {
	}

	/**Retrieves the entity definition object for this entity, looked up once and cached.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		// The method is synchronized, so two threads making the first call cannot both run the
		// lookup; every later call returns the cached object without a lookup.
		if (mDefinitionObject == null) {
			mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.svctoolbox.schema.server.PurchaseOrderHeaderEO");
		}
		return mDefinitionObject;
	}

	/**
	 * Passes the attribute list straight to the framework; this class neither defaults nor checks
	 * any attribute when a row is created.
	 */
	public void create(AttributeList attributeList) {
		super.create(attributeList);
	}

	public void remove() {
		super.remove();
	}

	public Number getHeaderId() {
		return (Number)getAttributeInternal(HEADERID);
	}

	public void setHeaderId(Number value) {
		setAttributeInternal(HEADERID, value);
	}

	public String getDescription() {
		return (String)getAttributeInternal(DESCRIPTION);
	}

	public void setDescription(String value) {
		setAttributeInternal(DESCRIPTION, value);
	}

	public String getStatusCode() {
		return (String)getAttributeInternal(STATUSCODE);
	}

	public void setStatusCode(String value) {
		setAttributeInternal(STATUSCODE, value);
	}

	public Number getSupplierId() {
		return (Number)getAttributeInternal(SUPPLIERID);
	}

	public void setSupplierId(Number value) {
		setAttributeInternal(SUPPLIERID, value);
	}

	public Number getSupplierSiteId() {
		return (Number)getAttributeInternal(SUPPLIERSITEID);
	}

	public void setSupplierSiteId(Number value) {
		setAttributeInternal(SUPPLIERSITEID, value);
	}

	public String getCurrencyCode() {
		return (String)getAttributeInternal(CURRENCYCODE);
	}

	public void setCurrencyCode(String value) {
		setAttributeInternal(CURRENCYCODE, value);
	}

	public Number getBuyerId() {
		return (Number)getAttributeInternal(BUYERID);
	}

	public void setBuyerId(Number value) {
		setAttributeInternal(BUYERID, value);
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

	public Number getShipToAddressId() {
		return (Number)getAttributeInternal(SHIPTOADDRESSID);
	}

	public void setShipToAddressId(Number value) {
		setAttributeInternal(SHIPTOADDRESSID, value);
	}

	public String getConfirmFlag() {
		return (String)getAttributeInternal(CONFIRMFLAG);
	}

	public void setConfirmFlag(String value) {
		setAttributeInternal(CONFIRMFLAG, value);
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
	 * The framework reads an attribute by index through this method, and the switch sends each
	 * known index to its typed getter, e.g. index 2 (STATUSCODE) returns getStatusCode(); any
	 * index above 15 falls through to the superclass.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case HEADERID:
			return getHeaderId();
		case DESCRIPTION:
			return getDescription();
		case STATUSCODE:
			return getStatusCode();
		case SUPPLIERID:
			return getSupplierId();
		case SUPPLIERSITEID:
			return getSupplierSiteId();
		case CURRENCYCODE:
			return getCurrencyCode();
		case BUYERID:
			return getBuyerId();
		case PAYMENTTERMSCODE:
			return getPaymentTermsCode();
		case CARRIERCODE:
			return getCarrierCode();
		case SHIPTOADDRESSID:
			return getShipToAddressId();
		case CONFIRMFLAG:
			return getConfirmFlag();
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
	 * Index-based writes arrive here with an untyped value, which is cast to the attribute's
	 * declared type before the typed setter runs, so a String passed for HEADERID (0) throws
	 * ClassCastException before anything is stored; unknown indexes go to the superclass.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case HEADERID:
			setHeaderId((Number)value);
			return;
		case DESCRIPTION:
			setDescription((String)value);
			return;
		case STATUSCODE:
			setStatusCode((String)value);
			return;
		case SUPPLIERID:
			setSupplierId((Number)value);
			return;
		case SUPPLIERSITEID:
			setSupplierSiteId((Number)value);
			return;
		case CURRENCYCODE:
			setCurrencyCode((String)value);
			return;
		case BUYERID:
			setBuyerId((Number)value);
			return;
		case PAYMENTTERMSCODE:
			setPaymentTermsCode((String)value);
			return;
		case CARRIERCODE:
			setCarrierCode((String)value);
			return;
		case SHIPTOADDRESSID:
			setShipToAddressId((Number)value);
			return;
		case CONFIRMFLAG:
			setConfirmFlag((String)value);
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

	/**Marks the order approved through its status code.
	 */
	public void setApproved() {
		// Goes through setStatusCode, so an approval takes the same path as any other status
		// change.
		setStatusCode(STATUS_APPROVED);
	}

	/**Marks the order rejected through its status code.
	 */
	public void setRejected() {
		setStatusCode(STATUS_REJECTED);
	}

	/**
	 * Approvable's read side: returns the raw StatusCode value, which is null when no status has
	 * been set yet.
	 */
	public String getApprovalStatus() {
		return getStatusCode();
	}

	/**Builds the primary key from its attribute values.
	 */
	public static Key createPrimaryKey(Number headerId) {
		// A one-element key holding headerId, matching HEADERID as the only key attribute; a
		// caller can build it without loading the row.
		return new Key(new Object[]{headerId});
	}
}
