package oracle.apps.fnd.wf.worklist.service.approvals.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.approvals.schema.server.WFConfigTypesEOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over WFConfigTypesEO. Reading ItemType or writing DisplayName runs queries on other
 * view objects of the application module.
 */
public class WFConfiguredMsgVORowImpl extends OAViewRowImpl {

	public static final int ITEMTYPE = 0;
	public static final int MESSAGENAME = 1;
	public static final int LISTKEY = 2;
	public static final int DISPLAYNAME = 3;
	public static final int ITEMDISPLAYNAME1 = 4;
	public static final int CREATIONDATE = 5;
	public static final int CREATEDBY = 6;
	public static final int LASTUPDATEDATE = 7;
	public static final int LASTUPDATEDBY = 8;
	public static final int LASTUPDATELOGIN = 9;
	public static final int SECURITYGROUPID = 10;
	public static final String RCS_ID = "$Header: WFConfiguredMsgVORowImpl.java 120.0.12020000.2 2016/01/22 12:45:40 devuser2 noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
			"$Header: WFConfiguredMsgVORowImpl.java 120.0.12020000.2 2016/01/22 12:45:40 devuser2 noship $",
			"%packagename%");

	/**
	 * Gets WFConfigTypesEO entity object.
	 */
	public WFConfigTypesEOImpl getWFConfigTypesEO() {
		return (WFConfigTypesEOImpl) getEntity(0);
	}

	/**
	 * Gets the attribute value for ItemType
	 */
	public String getItemType() {
		// Every read re-runs the message query and rebuilds WLMsgNameVO1. This includes reads by
		// index through getAttrInvokeAccessor.
		String ItemType = (String) getAttributeInternal(ITEMTYPE);

		// The row must belong to a WorklistApprovalsAMImpl, otherwise this cast throws
		// ClassCastException.
		WorklistApprovalsAMImpl am = (WorklistApprovalsAMImpl) this
				.getApplicationModule();

		//Fill the message name list with the display names of this item type's messages
		if (ItemType != null) {
			WFMessageVOImpl wfm = am.getWFMessageVO1();
			wfm.initQuery(ItemType);
			// A range size of -1 puts every fetched row in the range. Without it,
			// getAllRowsInRange would return only one page of the item type's messages.
			wfm.setRangeSize(-1);

			Row[] rows = wfm.getAllRowsInRange();

			OAViewObjectImpl wlmnvo = am.getWLMsgNameVO1();
			// Cleared so repeated reads do not add duplicate entries to the list.
			wlmnvo.clearCache();

			// A max fetch size of 0 stops this view object fetching from the database. It then
			// holds only the rows inserted below.
			wlmnvo.setMaxFetchSize(0);

			for (Row messageNameRs : rows) {
				Row row = wlmnvo.createRow();
				// The list's MessageName holds the display name, not the internal name.
				// setDisplayName maps it back.
				row.setAttribute("MessageName", messageNameRs.getAttribute("DisplayName"));
				wlmnvo.insertRow(row);

			}
		}
		return (String) getAttributeInternal(ITEMTYPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for ItemType
	 */
	public void setItemType(String value) {
		setAttributeInternal(ITEMTYPE, value);
	}

	/**
	 * Gets the attribute value for MessageName
	 */
	public String getMessageName() {
		return (String) getAttributeInternal(MESSAGENAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for MessageName
	 */
	public void setMessageName(String value) {
		setAttributeInternal(MESSAGENAME, value);
	}

	/**
	 * Gets the attribute value for ListKey
	 */
	public String getListKey() {
		return (String) getAttributeInternal(LISTKEY);
	}

	/**
	 * Sets <code>value</code> as attribute value for ListKey
	 */
	public void setListKey(String value) {
		setAttributeInternal(LISTKEY, value);
	}

	/**
	 * Gets the attribute value for DisplayName
	 */
	public String getDisplayName() {
		return (String) getAttributeInternal(DISPLAYNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for DisplayName
	 */
	public void setDisplayName(String value) {

		//Fill the hidden field using the display name
		WorklistApprovalsAMImpl am = (WorklistApprovalsAMImpl) this
				.getApplicationModule();
		// This is the same WFMessageVO1 instance used in getItemType, so this query replaces the
		// item-type query.
		WFMessageVOImpl wfm = (WFMessageVOImpl) am.findViewObject("WFMessageVO1");
		// ItemType must already be set. With a null item type, Type=:1 matches no row.
		wfm.initQuery((String) this.getAttributeInternal(ITEMTYPE), value);
		wfm.setRangeSize(-1);
		// If several messages of this type have this display name, the first row in the range
		// supplies MessageName; if none does, MessageName is cleared. setAttribute runs
		// MessageName through the normal attribute path.
		Row first = wfm.getRowAtRangeIndex(0);
		setAttribute("MessageName", first == null ? null : first.getAttribute("Name"));
		// Stored only after MessageName is derived, so a lookup that throws leaves DisplayName
		// unchanged.
		setAttributeInternal(DISPLAYNAME, value);
	}

	/**
	 * Gets the attribute value for Itemdisplayname1
	 */
	public String getItemdisplayname1() {
		return (String) getAttributeInternal(ITEMDISPLAYNAME1);
	}

	/**
	 * Sets <code>value</code> as attribute value for Itemdisplayname1
	 */
	public void setItemdisplayname1(String value) {
		setAttributeInternal(ITEMDISPLAYNAME1, value);
	}

	/**
	 * Gets the attribute value for CreationDate
	 */
	public Date getCreationDate() {
		return (Date) getAttributeInternal(CREATIONDATE);
	}

	/**
	 * Sets <code>value</code> as attribute value for CreationDate
	 */
	public void setCreationDate(Date value) {
		setAttributeInternal(CREATIONDATE, value);
	}

	/**
	 * Gets the attribute value for CreatedBy
	 */
	public oracle.jbo.domain.Number getCreatedBy() {
		return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
	}

	/**
	 * Sets <code>value</code> as attribute value for CreatedBy
	 */
	public void setCreatedBy(oracle.jbo.domain.Number value) {
		setAttributeInternal(CREATEDBY, value);
	}

	/**
	 * Gets the attribute value for LastUpdateDate
	 */
	public Date getLastUpdateDate() {
		return (Date) getAttributeInternal(LASTUPDATEDATE);
	}

	/**
	 * Sets <code>value</code> as attribute value for LastUpdateDate
	 */
	public void setLastUpdateDate(Date value) {
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	/**
	 * Gets the attribute value for LastUpdatedBy
	 */
	public oracle.jbo.domain.Number getLastUpdatedBy() {
		return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
	}

	/**
	 * Sets <code>value</code> as attribute value for LastUpdatedBy
	 */
	public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	/**
	 * Gets the attribute value for LastUpdateLogin
	 */
	public oracle.jbo.domain.Number getLastUpdateLogin() {
		return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
	}

	/**
	 * Sets <code>value</code> as attribute value for LastUpdateLogin
	 */
	public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**
	 * Gets the attribute value for SecurityGroupId
	 */
	public oracle.jbo.domain.Number getSecurityGroupId() {
		return (oracle.jbo.domain.Number) getAttributeInternal(SECURITYGROUPID);
	}

	/**
	 * Sets <code>value</code> as attribute value for SecurityGroupId
	 */
	public void setSecurityGroupId(oracle.jbo.domain.Number value) {
		setAttributeInternal(SECURITYGROUPID, value);
	}

	/**
	 * getAttrInvokeAccessor: calls the getter for the given attribute index.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		// Reading ITEMTYPE by index goes through getItemType, so it also rebuilds the message name
		// list.
		switch (index) {
		case ITEMTYPE:
			return getItemType();
		case MESSAGENAME:
			return getMessageName();
		case LISTKEY:
			return getListKey();
		case DISPLAYNAME:
			return getDisplayName();
		case ITEMDISPLAYNAME1:
			return getItemdisplayname1();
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
	 * setAttrInvokeAccessor: calls the setter for the given attribute index.
	 */
	protected void setAttrInvokeAccessor(int index, Object value,
			AttributeDefImpl attrDef) throws Exception {
		// Writing DISPLAYNAME by index also sets MessageName through setDisplayName.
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
		case DISPLAYNAME:
			setDisplayName((String) value);
			return;
		case ITEMDISPLAYNAME1:
			setItemdisplayname1((String) value);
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
}
