/*
 * Holds one supplier row as a framework entity, with a typed getter and setter for each of its ten
 * attributes. Each accessor maps to a fixed slot index from the constants through
 * getAttributeInternal or setAttributeInternal. The two InvokeAccessor overrides send the
 * framework's index-based reads and writes back through the typed methods, and anything they do
 * not list goes to the superclass. The entity definition is found once and then cached for all
 * instances.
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
 * Entity object for SupplierEO: one supplier; a supplier on hold takes no new orders.
 * Attribute values live in slots addressed by the index constants, which follow the attribute
 * order of the entity definition; the typed accessors cast and forward to those slots.
 */
public class SupplierEOImpl extends OAEntityImpl {

	/**
	 * Slot indexes 0 to 9, in the attribute order of the entity definition; renumbering one
	 * without changing the definition makes its getter read another attribute's slot.
	 */
	public static final int SUPPLIERID = 0;
	public static final int NAME = 1;
	public static final int ONHOLDFLAG = 2;
	public static final int STARTDATE = 3;
	public static final int ENDDATE = 4;
	public static final int LASTUPDATEDATE = 5;
	public static final int LASTUPDATEDBY = 6;
	public static final int CREATIONDATE = 7;
	public static final int CREATEDBY = 8;
	public static final int LASTUPDATELOGIN = 9;

	/**
	 * Shared by every SupplierEOImpl and null until getDefinitionObject first runs.
	 */
	private static OAEntityDefImpl mDefinitionObject = null;

	public SupplierEOImpl() {
	}

	/**Retrieves the entity definition object for this entity, looked up once and cached.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		// Because the method is synchronized, only the first caller looks the definition up by its
		// fully qualified name, and later callers get the cached object.
		if (mDefinitionObject == null) {
			mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.svctoolbox.schema.server.SupplierEO");
		}
		return mDefinitionObject;
	}

	/**
	 * Only delegates to the framework; no attribute is defaulted or checked when a supplier is
	 * created.
	 */
	public void create(AttributeList attributeList) {
		super.create(attributeList);
	}

	public void remove() {
		super.remove();
	}

	public Number getSupplierId() {
		return (Number)getAttributeInternal(SUPPLIERID);
	}

	public void setSupplierId(Number value) {
		setAttributeInternal(SUPPLIERID, value);
	}

	public String getName() {
		return (String)getAttributeInternal(NAME);
	}

	public void setName(String value) {
		setAttributeInternal(NAME, value);
	}

	/**
	 * Held as a plain String; nothing in this class reads or checks it.
	 */
	public String getOnHoldFlag() {
		return (String)getAttributeInternal(ONHOLDFLAG);
	}

	public void setOnHoldFlag(String value) {
		setAttributeInternal(ONHOLDFLAG, value);
	}

	/**
	 * Start and end dates are stored independently; no order between them is checked here.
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
	 * Maps an index to its typed getter for the framework's generic reads, e.g. index 2
	 * (ONHOLDFLAG) returns getOnHoldFlag(); indexes above 9 go to the superclass.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case SUPPLIERID:
			return getSupplierId();
		case NAME:
			return getName();
		case ONHOLDFLAG:
			return getOnHoldFlag();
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
	 * Casts the untyped value to the attribute's type before calling the typed setter, so a value
	 * of the wrong class throws ClassCastException and nothing is stored; indexes above 9 go to
	 * the superclass.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case SUPPLIERID:
			setSupplierId((Number)value);
			return;
		case NAME:
			setName((String)value);
			return;
		case ONHOLDFLAG:
			setOnHoldFlag((String)value);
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
	public static Key createPrimaryKey(Number supplierId) {
		// A single-value key on supplierId, matching SUPPLIERID as the only key attribute.
		return new Key(new Object[]{supplierId});
	}
}
