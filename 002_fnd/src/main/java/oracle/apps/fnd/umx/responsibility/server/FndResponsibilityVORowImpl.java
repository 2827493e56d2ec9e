package oracle.apps.fnd.umx.responsibility.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the view object whose 27 attributes are addressed by the index constants below. Every
 * accessor reads or writes through getAttributeInternal or setAttributeInternal by position, so a
 * constant and the view definition must agree on attribute order.
 */
public class FndResponsibilityVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: FndResponsibilityVORowImpl.java 120.0.12020000.1 2014/12/24 11:06:36 devuser noship $";
  /**
   * Runs once when the class loads, because it initializes a static field.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Indices 0 to 26 must match the attribute order in the view definition. Renumbering one without
   * reordering the definition makes its getter and setter act on a different attribute. The cast
   * in the accessor may then throw ClassCastException.
   */
  public static final int WEBHOSTNAME = 0;
  public static final int WEBAGENTNAME = 1;
  public static final int APPLICATIONID = 2;
  public static final int RESPONSIBILITYID = 3;
  public static final int RESPONSIBILITYKEY = 4;
  public static final int DATAGROUPAPPLICATIONID = 5;
  public static final int DATAGROUPID = 6;
  public static final int MENUID = 7;
  public static final int STARTDATE = 8;
  public static final int ENDDATE = 9;
  public static final int GROUPAPPLICATIONID = 10;
  public static final int REQUESTGROUPID = 11;
  public static final int RESPONSIBILITYNAME = 12;
  public static final int DESCRIPTION = 13;
  public static final int APPLICATIONNAMET = 14;
  public static final int MENUNAMET = 15;
  public static final int DATAGROUPSTDNAMET = 16;
  public static final int REQGRPNAMET = 17;
  public static final int DATAGRPAPPNAMET = 18;
  public static final int REQGRPAPPNAMET = 19;
  /**
   * Indices 20 to 24 mix types: two Dates (20, 22) and three Numbers (21, 23, 24). The casts in
   * both switch statements must follow that split.
   */
  public static final int LASTUPDATEDATE = 20;
  public static final int LASTUPDATEDBY = 21;
  public static final int CREATIONDATE = 22;
  public static final int CREATEDBY = 23;
  public static final int LASTUPDATELOGIN = 24;
  /**
   * VERSION and VERSIONT are separate String attributes at indices 25 and 26.
   */
  public static final int VERSION = 25;
  public static final int VERSIONT = 26;


  /**This is the default constructor.
   */
  public FndResponsibilityVORowImpl() 
  {
  }

	/**Gets FndResponsibilityEOImpl entity object.
	 */

	public FndResponsibilityEOImpl getFndResponsibilityEO() {
		// Entity usage 0 is the only one this row reads. The cast throws ClassCastException if
		// usage 0 is bound to a different entity class.
		return (FndResponsibilityEOImpl) getEntity(0);
	}


	/**Gets the attribute value for WebHostName, using the alias name WebHostName.
	 */
	public String getWebHostName() 
	{
		return (String) getAttributeInternal(WEBHOSTNAME);
	}

	/**Sets <code>value</code> as attribute value for WebHostName.
	 */
	public void setWebHostName(String value) 
	{
		setAttributeInternal(WEBHOSTNAME, value);
	}
	/**Gets the attribute value for WebAgentName, using the alias name WebAgentName.
	 */
	public String getWebAgentName() 
	{
		return (String) getAttributeInternal(WEBAGENTNAME);
	}

	/**Sets <code>value</code> as attribute value for WebAgentName.
	 */
	public void setWebAgentName(String value) 
	{
		setAttributeInternal(WEBAGENTNAME, value);
	}
	/**Gets the attribute value for ApplicationId, using the alias name ApplicationId.
	 */
	public oracle.jbo.domain.Number getApplicationId() 
	{
		// Ids and user references are held as oracle.jbo.domain.Number, not java.lang.Number or
		// Integer. Storing another numeric type makes this cast throw.
		return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
	}

	/**Sets <code>value</code> as attribute value for ApplicationId.
	 */
	public void setApplicationId(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(APPLICATIONID, value);
	}
	/**Gets the attribute value for ResponsibilityId, using the alias name ResponsibilityId.
	 */
	public oracle.jbo.domain.Number getResponsibilityId() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(RESPONSIBILITYID);
	}

	/**Sets <code>value</code> as attribute value for ResponsibilityId.
	 */
	public void setResponsibilityId(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(RESPONSIBILITYID, value);
	}
	/**Gets the attribute value for ResponsibilityKey, using the alias name ResponsibilityKey.
	 */
	public String getResponsibilityKey() 
	{
		return (String) getAttributeInternal(RESPONSIBILITYKEY);
	}

	/**Sets <code>value</code> as attribute value for ResponsibilityKey.
	 */
	public void setResponsibilityKey(String value) 
	{
		setAttributeInternal(RESPONSIBILITYKEY, value);
	}
	/**Gets the attribute value for DataGroupApplicationId, using the alias name DataGroupApplicationId.
	 */
	public oracle.jbo.domain.Number getDataGroupApplicationId() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(DATAGROUPAPPLICATIONID);
	}

	/**Sets <code>value</code> as attribute value for DataGroupApplicationId.
	 */
	public void setDataGroupApplicationId(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(DATAGROUPAPPLICATIONID, value);
	}
	/**Gets the attribute value for DataGroupId, using the alias name DataGroupId.
	 */
	public oracle.jbo.domain.Number getDataGroupId() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(DATAGROUPID);
	}

	/**Sets <code>value</code> as attribute value for DataGroupId.
	 */
	public void setDataGroupId(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(DATAGROUPID, value);
	}
	/**Gets the attribute value for MenuId, using the alias name MenuId.
	 */
	public oracle.jbo.domain.Number getMenuId() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(MENUID);
	}

	/**Sets <code>value</code> as attribute value for MenuId.
	 */
	public void setMenuId(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(MENUID, value);
	}
	/**Gets the attribute value for StartDate, using the alias name StartDate.
	 */
	public Date getStartDate() 
	{
		// Dates here are oracle.jbo.domain.Date from the import, not java.util.Date. Setters only
		// accept that type.
		return (Date) getAttributeInternal(STARTDATE);
	}

	/**Sets <code>value</code> as attribute value for StartDate.
	 */
	public void setStartDate(Date value) 
	{
		setAttributeInternal(STARTDATE, value);
	}
	/**Gets the attribute value for EndDate, using the alias name EndDate.
	 */
	public Date getEndDate() 
	{
		return (Date) getAttributeInternal(ENDDATE);
	}

	/**Sets <code>value</code> as attribute value for EndDate.
	 */
	public void setEndDate(Date value) 
	{
		setAttributeInternal(ENDDATE, value);
	}
	/**Gets the attribute value for GroupApplicationId, using the alias name GroupApplicationId.
	 */
	public oracle.jbo.domain.Number getGroupApplicationId() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(GROUPAPPLICATIONID);
	}

	/**Sets <code>value</code> as attribute value for GroupApplicationId.
	 */
	public void setGroupApplicationId(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(GROUPAPPLICATIONID, value);
	}
	/**Gets the attribute value for RequestGroupId, using the alias name RequestGroupId.
	 */
	public oracle.jbo.domain.Number getRequestGroupId() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(REQUESTGROUPID);
	}

	/**Sets <code>value</code> as attribute value for RequestGroupId.
	 */
	public void setRequestGroupId(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(REQUESTGROUPID, value);
	}
	/**Gets the attribute value for ResponsibilityName, using the alias name ResponsibilityName.
	 */
	public String getResponsibilityName() 
	{
		return (String) getAttributeInternal(RESPONSIBILITYNAME);
	}

	/**Sets <code>value</code> as attribute value for ResponsibilityName.
	 */
	public void setResponsibilityName(String value) 
	{
		setAttributeInternal(RESPONSIBILITYNAME, value);
	}
	/**Gets the attribute value for Description, using the alias name Description.
	 */
	public String getDescription() 
	{
		return (String) getAttributeInternal(DESCRIPTION);
	}

	/**Sets <code>value</code> as attribute value for Description.
	 */
	public void setDescription(String value) 
	{
		setAttributeInternal(DESCRIPTION, value);
	}
	/**getAttrInvokeAccessor: returns the attribute value at the given index via its getter.
	 */
	protected Object getAttrInvokeAccessor(int index,
  AttributeDefImpl attrDef) throws Exception
	{
		// Generic attribute access by index goes through the typed getters, so any logic added to
		// a getter also applies here. A new attribute needs a case here and in
		// setAttrInvokeAccessor. Otherwise it falls through to the superclass and skips its
		// accessor.
		switch (index)
		{
		case WEBHOSTNAME:
			return getWebHostName();
		case WEBAGENTNAME:
			return getWebAgentName();
		case APPLICATIONID:
			return getApplicationId();
		case RESPONSIBILITYID:
			return getResponsibilityId();
		case RESPONSIBILITYKEY:
			return getResponsibilityKey();
		case DATAGROUPAPPLICATIONID:
			return getDataGroupApplicationId();
		case DATAGROUPID:
			return getDataGroupId();
		case MENUID:
			return getMenuId();
		case STARTDATE:
			return getStartDate();
		case ENDDATE:
			return getEndDate();
		case GROUPAPPLICATIONID:
			return getGroupApplicationId();
		case REQUESTGROUPID:
			return getRequestGroupId();
		case RESPONSIBILITYNAME:
			return getResponsibilityName();
		case DESCRIPTION:
			return getDescription();
		case APPLICATIONNAMET:
			return getApplicationNameT();
		case MENUNAMET:
			return getMenuNameT();
		case DATAGROUPSTDNAMET:
			return getDataGroupStdNameT();
		case REQGRPNAMET:
			return getReqGrpNameT();
		case DATAGRPAPPNAMET:
			return getDataGrpAppNameT();
		case REQGRPAPPNAMET:
			return getReqGrpAppNameT();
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
		case VERSION:
			return getVersion();
		case VERSIONT:
			return getVersionT();
		// Indices outside 0 to 26 are left to the superclass.
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**setAttrInvokeAccessor: sets the attribute value at the given index via its setter.
	 */
	protected void setAttrInvokeAccessor(int index,
  Object value,

		AttributeDefImpl attrDef) throws Exception
	{
		// Each cast throws ClassCastException if value has the wrong type for the attribute. A
		// null value passes every cast and is stored as null.
		switch (index)
		{
		case WEBHOSTNAME:
			setWebHostName((String)value);
			return;
		case WEBAGENTNAME:
			setWebAgentName((String)value);
			return;
		case APPLICATIONID:
			setApplicationId((oracle.jbo.domain.Number)value);
			return;
		case RESPONSIBILITYID:
			setResponsibilityId((oracle.jbo.domain.Number)value);
			return;
		case RESPONSIBILITYKEY:
			setResponsibilityKey((String)value);
			return;
		case DATAGROUPAPPLICATIONID:
			setDataGroupApplicationId((oracle.jbo.domain.Number)value);
			return;
		case DATAGROUPID:
			setDataGroupId((oracle.jbo.domain.Number)value);
			return;
		case MENUID:
			setMenuId((oracle.jbo.domain.Number)value);
			return;
		case STARTDATE:
			setStartDate((Date)value);
			return;
		case ENDDATE:
			setEndDate((Date)value);
			return;
		case GROUPAPPLICATIONID:
			setGroupApplicationId((oracle.jbo.domain.Number)value);
			return;
		case REQUESTGROUPID:
			setRequestGroupId((oracle.jbo.domain.Number)value);
			return;
		case RESPONSIBILITYNAME:
			setResponsibilityName((String)value);
			return;
		case DESCRIPTION:
			setDescription((String)value);
			return;
		case APPLICATIONNAMET:
			setApplicationNameT((String)value);
			return;
		case MENUNAMET:
			setMenuNameT((String)value);
			return;
		case DATAGROUPSTDNAMET:
			setDataGroupStdNameT((String)value);
			return;
		case REQGRPNAMET:
			setReqGrpNameT((String)value);
			return;
		case DATAGRPAPPNAMET:
			setDataGrpAppNameT((String)value);
			return;
		case REQGRPAPPNAMET:
			setReqGrpAppNameT((String)value);
			return;
		case LASTUPDATEDATE:
			setLastUpdateDate((Date)value);
			return;
		case LASTUPDATEDBY:
			setLastUpdatedBy((oracle.jbo.domain.Number)value);
			return;
		case CREATIONDATE:
			setCreationDate((Date)value);
			return;
		case CREATEDBY:
			setCreatedBy((oracle.jbo.domain.Number)value);
			return;
		case LASTUPDATELOGIN:
			setLastUpdateLogin((oracle.jbo.domain.Number)value);
			return;
		case VERSION:
			setVersion((String)value);
			return;
		case VERSIONT:
			setVersionT((String)value);
			return;
		// Indices outside 0 to 26 are left to the superclass, which bypasses the typed setters.
		default:
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}

	/**Gets the attribute value for ApplicationNameT, using the alias name ApplicationNameT.
	 */
	public String getApplicationNameT() 
	{
		// The ...T attributes at indices 14 to 19 are plain strings. They are set the same way as
		// the others, through setAttributeInternal.
		return (String) getAttributeInternal(APPLICATIONNAMET);
	}

	/**Sets <code>value</code> as attribute value for ApplicationNameT.
	 */
	public void setApplicationNameT(String value) 
	{
		setAttributeInternal(APPLICATIONNAMET, value);
	}
	/**Gets the attribute value for MenuNameT, using the alias name MenuNameT.
	 */
	public String getMenuNameT() 
	{
		return (String) getAttributeInternal(MENUNAMET);
	}

	/**Sets <code>value</code> as attribute value for MenuNameT.
	 */
	public void setMenuNameT(String value) 
	{
		setAttributeInternal(MENUNAMET, value);
	}
	/**Gets the attribute value for DataGroupStdNameT, using the alias name DataGroupStdNameT.
	 */
	public String getDataGroupStdNameT() 
	{
		return (String) getAttributeInternal(DATAGROUPSTDNAMET);
	}

	/**Sets <code>value</code> as attribute value for DataGroupStdNameT.
	 */
	public void setDataGroupStdNameT(String value) 
	{
		setAttributeInternal(DATAGROUPSTDNAMET, value);
	}
	/**Gets the attribute value for ReqGrpNameT, using the alias name ReqGrpNameT.
	 */
	public String getReqGrpNameT() 
	{
		return (String) getAttributeInternal(REQGRPNAMET);
	}

	/**Sets <code>value</code> as attribute value for ReqGrpNameT.
	 */
	public void setReqGrpNameT(String value) 
	{
		setAttributeInternal(REQGRPNAMET, value);
	}
	/**Gets the attribute value for DataGrpAppNameT, using the alias name DataGrpAppNameT.
	 */
	public String getDataGrpAppNameT() 
	{
		return (String) getAttributeInternal(DATAGRPAPPNAMET);
	}

	/**Sets <code>value</code> as attribute value for DataGrpAppNameT.
	 */
	public void setDataGrpAppNameT(String value) 
	{
		setAttributeInternal(DATAGRPAPPNAMET, value);
	}
	/**Gets the attribute value for ReqGrpAppNameT, using the alias name ReqGrpAppNameT.
	 */
	public String getReqGrpAppNameT() 
	{
		return (String) getAttributeInternal(REQGRPAPPNAMET);
	}

	/**Sets <code>value</code> as attribute value for ReqGrpAppNameT.
	 */
	public void setReqGrpAppNameT(String value) 
	{
		setAttributeInternal(REQGRPAPPNAMET, value);
	}
	/**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
	 */
	public Date getLastUpdateDate() 
	{
		return (Date) getAttributeInternal(LASTUPDATEDATE);
	}

	/**Sets <code>value</code> as attribute value for LastUpdateDate.
	 */
	public void setLastUpdateDate(Date value) 
	{
		setAttributeInternal(LASTUPDATEDATE, value);
	}
	/**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
	 */
	public oracle.jbo.domain.Number getLastUpdatedBy() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
	}

	/**Sets <code>value</code> as attribute value for LastUpdatedBy.
	 */
	public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(LASTUPDATEDBY, value);
	}
	/**Gets the attribute value for CreationDate, using the alias name CreationDate.
	 */
	public Date getCreationDate() 
	{
		return (Date) getAttributeInternal(CREATIONDATE);
	}

	/**Sets <code>value</code> as attribute value for CreationDate.
	 */
	public void setCreationDate(Date value) 
	{
		setAttributeInternal(CREATIONDATE, value);
	}
	/**Gets the attribute value for CreatedBy, using the alias name CreatedBy.
	 */
	public oracle.jbo.domain.Number getCreatedBy() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
	}

	/**Sets <code>value</code> as attribute value for CreatedBy.
	 */
	public void setCreatedBy(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(CREATEDBY, value);
	}
	/**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
	 */
	public oracle.jbo.domain.Number getLastUpdateLogin() 
	{
		return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
	}

	/**Sets <code>value</code> as attribute value for LastUpdateLogin.
	 */
	public void setLastUpdateLogin(oracle.jbo.domain.Number value) 
	{
		setAttributeInternal(LASTUPDATELOGIN, value);
	}
	/**Gets the attribute value for Version, using the alias name Version.
	 */
	public String getVersion() 
	{
		return (String) getAttributeInternal(VERSION);
	}

	/**Sets <code>value</code> as attribute value for Version.
	 */
	public void setVersion(String value) 
	{
		setAttributeInternal(VERSION, value);
	}
	/**Gets the attribute value for VersionT, using the alias name VersionT.
	 */
	public String getVersionT() 
	{
		return (String) getAttributeInternal(VERSIONT);
	}

	/**Sets <code>value</code> as attribute value for VersionT.
	 */
	public void setVersionT(String value) 
	{
		setAttributeInternal(VERSIONT, value);
	}
}
