/*
 * Entity object for one workflow configuration row: three string key values (item type, message
 * name, list key), creation and last-update values, and a security group id. Each typed getter and
 * setter reads or writes a single slot by its fixed index through getAttributeInternal and
 * setAttributeInternal. Generic attribute access by index comes back in through
 * getAttrInvokeAccessor and setAttrInvokeAccessor, which send each known index to its typed
 * accessor. The entity definition is found by its fully qualified name and kept in a static field.
 * createPrimaryKey builds a lookup key from the three key values.
 */
package oracle.apps.fnd.wf.worklist.service.approvals.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

public class WFConfigTypesEOImpl extends OAEntityImpl {

	/**
	 * Slot positions 0 to 8 are shared by the typed accessors and by both switch statements, so
	 * changing a value here moves every read and write that uses it.
	 */
	public static final int ITEMTYPE = 0;
	public static final int MESSAGENAME = 1;
	public static final int LISTKEY = 2;
	public static final int CREATIONDATE = 3;
	public static final int CREATEDBY = 4;
	public static final int LASTUPDATEDATE = 5;
	public static final int LASTUPDATEDBY = 6;
	public static final int LASTUPDATELOGIN = 7;
	public static final int SECURITYGROUPID = 8;
	public static final String RCS_ID = "$Header: WFConfigTypesEOImpl.java 120.0.12020000.1 2015/12/08 08:03:37 devuser1 noship $";
	/**
	 * Evaluated once when the class initialises, registering the header string with VersionInfo;
	 * the field only keeps the call's result.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
			"$Header: WFConfigTypesEOImpl.java 120.0.12020000.1 2015/12/08 08:03:37 devuser1 noship $",
			"%packagename%");
	/**
	 * Stays null until the first getDefinitionObject call and is then reused by every later call.
	 */
	private static OAEntityDefImpl mDefinitionObject;

	/**
	 * Synchronized so that two first callers cannot both see null and store separate lookups; if
	 * findDefObject returns null, the field stays null and the next call looks it up again.
	 */
	public static synchronized EntityDefImpl getDefinitionObject() {
		if (mDefinitionObject == null) {
			mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.approvals.schema.server.WFConfigTypesEO");
		}
		return mDefinitionObject;
	}

	public String getItemType() {
		// The cast fails with ClassCastException if the slot holds something other than a String;
		// a null slot returns null.
		return (String) getAttributeInternal(ITEMTYPE);
	}

	public void setItemType(String value) {
		setAttributeInternal(ITEMTYPE, value);
	}

	public String getMessageName() {
		return (String) getAttributeInternal(MESSAGENAME);
	}

	public void setMessageName(String value) {
		setAttributeInternal(MESSAGENAME, value);
	}

	public String getListKey() {
		return (String) getAttributeInternal(LISTKEY);
	}

	public void setListKey(String value) {
		setAttributeInternal(LISTKEY, value);
	}

	public Date getCreationDate() {
		return (Date) getAttributeInternal(CREATIONDATE);
	}

	public void setCreationDate(Date value) {
		setAttributeInternal(CREATIONDATE, value);
	}

	/**
	 * Written fully qualified because a plain Number would refer to java.lang.Number, which is not
	 * this domain type.
	 */
	public oracle.jbo.domain.Number getCreatedBy() {
		return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
	}

	public void setCreatedBy(oracle.jbo.domain.Number value) {
		setAttributeInternal(CREATEDBY, value);
	}

	public Date getLastUpdateDate() {
		return (Date) getAttributeInternal(LASTUPDATEDATE);
	}

	public void setLastUpdateDate(Date value) {
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	public oracle.jbo.domain.Number getLastUpdatedBy() {
		return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
	}

	public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	public oracle.jbo.domain.Number getLastUpdateLogin() {
		return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
	}

	public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	public oracle.jbo.domain.Number getSecurityGroupId() {
		return (oracle.jbo.domain.Number) getAttributeInternal(SECURITYGROUPID);
	}

	public void setSecurityGroupId(oracle.jbo.domain.Number value) {
		setAttributeInternal(SECURITYGROUPID, value);
	}

	/**
	 * Generic reads by index arrive here and call the typed getters, so logic added to a getter
	 * also runs on those reads; indices outside 0 to 8 go to the superclass.
	 */
	protected Object getAttrInvokeAccessor(int index,
			AttributeDefImpl attrDef) throws Exception {
		switch (index) {
		case ITEMTYPE:
			return getItemType();
		case MESSAGENAME:
			return getMessageName();
		case LISTKEY:
			return getListKey();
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
		case SECURITYGROUPID:
			return getSecurityGroupId();
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * Each cast runs before anything is stored, so a value of the wrong type throws
	 * ClassCastException and leaves the slot unchanged.
	 */
	protected void setAttrInvokeAccessor(int index, Object value,
			AttributeDefImpl attrDef) throws Exception {
		switch (index) {
		case ITEMTYPE:
			setItemType((String) value);
			return;
		case MESSAGENAME:
			setMessageName((String) value);
			return;
		case LISTKEY:
			setListKey((String) value);
			return;
		case CREATIONDATE:
			setCreationDate((Date) value);
			return;
		case CREATEDBY:
			setCreatedBy((oracle.jbo.domain.Number) value);
			return;
		case LASTUPDATEDATE:
			setLastUpdateDate((Date) value);
			return;
		case LASTUPDATEDBY:
			setLastUpdatedBy((oracle.jbo.domain.Number) value);
			return;
		case LASTUPDATELOGIN:
			setLastUpdateLogin((oracle.jbo.domain.Number) value);
			return;
		case SECURITYGROUPID:
			setSecurityGroupId((oracle.jbo.domain.Number) value);
			return;
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

	/**
	 * Builds the primary key from the item type, message name and list key.
	 */
	public static Key createPrimaryKey(String itemType, String messageName, String listKey) {
		// Values go into the key in the order item type, message name, list key, and a null
		// argument is kept in its position; for example, ("A", "B", "C") yields a key holding A,
		// B, C in that order.
		return new Key(new Object[] { itemType, messageName, listKey });
	}
}
