package oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for EmployeeEO: one employee of the tutorial schema, with the manager it reports to.
 * Attribute values live in slots addressed by the index constants, which follow the attribute
 * order of the entity definition; the typed accessors cast and forward to those slots.
 */
public class EmployeeEOImpl extends OAEntityImpl {

	public static final int EMPLOYEEID = 0;
	public static final int TITLE = 1;
	public static final int FIRSTNAME = 2;
	public static final int MIDDLENAMES = 3;
	public static final int LASTNAME = 4;
	public static final int FULLNAME = 5;
	public static final int EMAILADDRESS = 6;
	public static final int MANAGERID = 7;
	public static final int POSITIONCODE = 8;
	public static final int SALARY = 9;
	public static final int STARTDATE = 10;
	public static final int ENDDATE = 11;
	public static final int LASTUPDATEDATE = 12;
	public static final int LASTUPDATEDBY = 13;
	public static final int CREATIONDATE = 14;
	public static final int CREATEDBY = 15;
	public static final int LASTUPDATELOGIN = 16;

	private static OAEntityDefImpl mDefinitionObject = null;

	public EmployeeEOImpl() {
	}

	/**Retrieves the entity definition object for this entity, looked up once and cached.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		if (mDefinitionObject == null) {
			mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.svctoolbox.tutorial.schema.server.EmployeeEO");
		}
		return mDefinitionObject;
	}

	public void create(AttributeList attributeList) {
		super.create(attributeList);
	}

	public void remove() {
		super.remove();
	}

	public Number getEmployeeId() {
		return (Number)getAttributeInternal(EMPLOYEEID);
	}

	public void setEmployeeId(Number value) {
		setAttributeInternal(EMPLOYEEID, value);
	}

	public String getTitle() {
		return (String)getAttributeInternal(TITLE);
	}

	public void setTitle(String value) {
		setAttributeInternal(TITLE, value);
	}

	public String getFirstName() {
		return (String)getAttributeInternal(FIRSTNAME);
	}

	public void setFirstName(String value) {
		setAttributeInternal(FIRSTNAME, value);
	}

	public String getMiddleNames() {
		return (String)getAttributeInternal(MIDDLENAMES);
	}

	public void setMiddleNames(String value) {
		setAttributeInternal(MIDDLENAMES, value);
	}

	public String getLastName() {
		return (String)getAttributeInternal(LASTNAME);
	}

	public void setLastName(String value) {
		setAttributeInternal(LASTNAME, value);
	}

	public String getFullName() {
		return (String)getAttributeInternal(FULLNAME);
	}

	public void setFullName(String value) {
		setAttributeInternal(FULLNAME, value);
	}

	public String getEmailAddress() {
		return (String)getAttributeInternal(EMAILADDRESS);
	}

	public void setEmailAddress(String value) {
		setAttributeInternal(EMAILADDRESS, value);
	}

	public Number getManagerId() {
		return (Number)getAttributeInternal(MANAGERID);
	}

	public void setManagerId(Number value) {
		setAttributeInternal(MANAGERID, value);
	}

	public String getPositionCode() {
		return (String)getAttributeInternal(POSITIONCODE);
	}

	public void setPositionCode(String value) {
		setAttributeInternal(POSITIONCODE, value);
	}

	public Number getSalary() {
		return (Number)getAttributeInternal(SALARY);
	}

	public void setSalary(Number value) {
		setAttributeInternal(SALARY, value);
	}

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

	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case EMPLOYEEID:
			return getEmployeeId();
		case TITLE:
			return getTitle();
		case FIRSTNAME:
			return getFirstName();
		case MIDDLENAMES:
			return getMiddleNames();
		case LASTNAME:
			return getLastName();
		case FULLNAME:
			return getFullName();
		case EMAILADDRESS:
			return getEmailAddress();
		case MANAGERID:
			return getManagerId();
		case POSITIONCODE:
			return getPositionCode();
		case SALARY:
			return getSalary();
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

	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception {
		switch (index) {
		case EMPLOYEEID:
			setEmployeeId((Number)value);
			return;
		case TITLE:
			setTitle((String)value);
			return;
		case FIRSTNAME:
			setFirstName((String)value);
			return;
		case MIDDLENAMES:
			setMiddleNames((String)value);
			return;
		case LASTNAME:
			setLastName((String)value);
			return;
		case FULLNAME:
			setFullName((String)value);
			return;
		case EMAILADDRESS:
			setEmailAddress((String)value);
			return;
		case MANAGERID:
			setManagerId((Number)value);
			return;
		case POSITIONCODE:
			setPositionCode((String)value);
			return;
		case SALARY:
			setSalary((Number)value);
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
	public static Key createPrimaryKey(Number employeeId) {
		return new Key(new Object[]{employeeId});
	}
}
