package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.RowQualifier;
import oracle.jbo.server.ViewObjectImpl;

/**
 * View row for attribute groups. Each constant below is the attribute index passed to
 * getAttributeInternal and setAttributeInternal. Adding an attribute needs a new constant plus
 * matching cases in both accessor switches.
 */
public class FNDAttrGroupVORowImpl extends OAViewRowImpl 
{
  public static final int CREATEDBY = 0;
  public static final int CREATIONDATE = 1;
  public static final int DISPLAYNAME = 2;
  public static final int EIDINSTANCEGROUP = 3;
  public static final int EIDINSTANCEGROUPSEQ = 4;
  public static final int EIDINSTANCEGROUPUSERSEQ = 5;
  public static final int EIDINSTANCEID = 6;
  public static final int EIDRELEASEVERSION = 7;
  public static final int GROUPDESC = 8;
  public static final int GROUPSOURCE = 9;
  public static final int LASTUPDATEDBY = 10;
  public static final int LASTUPDATEDATE = 11;
  public static final int LASTUPDATELOGIN = 12;
  public static final int OBSOLETEDEIDRELEASEVERSION = 13;
  public static final int OBSOLETEDFLAG = 14;
  public static final int USERDISPLAYNAME = 15;
  public static final int USERGROUPDESC = 16;
  public static final int REMOVEFLAGSTRING = 17;
  public static final int UPDATEFLAG = 18;
  public static final int INCLUDEINNAVIGATION = 19;
  public static final int INCLUDEINRECORD = 20;
   
  /**
   * The entity behind this row is the first entity usage, index 0. Callers get it cast to
   * FNDAttrGroupEOImpl.
   */
  public FNDAttrGroupEOImpl getFNDAttrGroupEO()
  {
    return (FNDAttrGroupEOImpl)getEntity(0);
  }


  /**
   * 
   * Gets the attribute value for the calculated attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute EidInstanceGroup
   */
  public String getEidInstanceGroup()
  {
    return (String)getAttributeInternal(EIDINSTANCEGROUP);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute EidInstanceGroup
   */
  public void setEidInstanceGroup(String value)
  {
  	//check if this is a unique value
  	checkAttrGpCodeUniqueness(value);
    setAttributeInternal(EIDINSTANCEGROUP, value);
  }

  /**
   * 
   * @param value
   */
  public void checkAttrGpCodeUniqueness(String value){
	  //checking uniqueness
	  String strWhereClause = "EidInstanceGroup = '" + value + "'";
	  // The qualifier names the view attribute EidInstanceGroup, not a column, because it is
	  // matched against rows rather than sent as SQL.
	  RowQualifier qual = new RowQualifier(strWhereClause);
	  Row[] rows = ((FNDAttrGroupVOImpl)getViewObject()).getFilteredRows(qual);
	  // Any match at all counts as a duplicate, so one existing row is enough to reject the value.
	  if(rows.length > 0){
		  throw new OAAttrValException(121, ((ViewObjectImpl)getViewObject()).getName(),
				  getKey(), "Attribute Group Code", value, "FND","FND_ENDECA_UNIQUE_ERROR_AGC");		  
	  }  
  }  
	
  /**
   * 
   * Gets the attribute value for the calculated attribute EidInstanceGroupSeq
   */
  public oracle.jbo.domain.Number getEidInstanceGroupSeq()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEGROUPSEQ);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute EidInstanceGroupSeq
   */
  public void setEidInstanceGroupSeq(oracle.jbo.domain.Number value)
  {
	//check if this is a unique value
	checkSeqUniqueness(value);
    setAttributeInternal(EIDINSTANCEGROUPSEQ, value);
  }

  /**
   * 
   * @param value
   */
  public void checkSeqUniqueness(oracle.jbo.domain.Number value){
	  //checking uniqueness
	  if(value == null){
		  return;
	  }
	  String strWhereClause = "EidInstanceGroupSeq = " + value.toString();
	  RowQualifier qual = new RowQualifier(strWhereClause);
	  Row[] rows = ((FNDAttrGroupVOImpl)getViewObject()).getFilteredRows(qual);
	  if(rows.length > 0){
		  throw new OAAttrValException(121, ((ViewObjectImpl)getViewObject()).getName(),
				  getKey(), "Sequence", value, "FND","FND_ENDECA_UNIQUE_ERROR_SEQ");		  
	  } 		  
  }
  
  
  /**
   * 
   * Gets the attribute value for the calculated attribute EidInstanceGroupUserSeq
   */
  public oracle.jbo.domain.Number getEidInstanceGroupUserSeq()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEGROUPUSERSEQ);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute EidInstanceGroupUserSeq
   */
  public void setEidInstanceGroupUserSeq(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDINSTANCEGROUPUSERSEQ, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute EidInstanceId
   */
  public oracle.jbo.domain.Number getEidInstanceId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEID);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute EidInstanceId
   */
  public void setEidInstanceId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDINSTANCEID, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute EidReleaseVersion
   */
  public String getEidReleaseVersion()
  {
    return (String)getAttributeInternal(EIDRELEASEVERSION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute EidReleaseVersion
   */
  public void setEidReleaseVersion(String value)
  {
    setAttributeInternal(EIDRELEASEVERSION, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute GroupDesc
   */
  public String getGroupDesc()
  {
    return (String)getAttributeInternal(GROUPDESC);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute GroupDesc
   */
  public void setGroupDesc(String value)
  {
    setAttributeInternal(GROUPDESC, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute GroupSource
   */
  public String getGroupSource()
  {
    return (String)getAttributeInternal(GROUPSOURCE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute GroupSource
   */
  public void setGroupSource(String value)
  {
    setAttributeInternal(GROUPSOURCE, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute ObsoletedEidReleaseVersion
   */
  public String getObsoletedEidReleaseVersion()
  {
    return (String)getAttributeInternal(OBSOLETEDEIDRELEASEVERSION);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute ObsoletedEidReleaseVersion
   */
  public void setObsoletedEidReleaseVersion(String value)
  {
    setAttributeInternal(OBSOLETEDEIDRELEASEVERSION, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute ObsoletedFlag
   */
  public String getObsoletedFlag()
  {
    return (String)getAttributeInternal(OBSOLETEDFLAG);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute ObsoletedFlag
   */
  public void setObsoletedFlag(String value)
  {
    setAttributeInternal(OBSOLETEDFLAG, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute UserDisplayName
   */
  public String getUserDisplayName()
  {
    return (String)getAttributeInternal(USERDISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute UserDisplayName
   */
  public void setUserDisplayName(String value)
  {
    setAttributeInternal(USERDISPLAYNAME, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute UserGroupDesc
   */
  public String getUserGroupDesc()
  {
    return (String)getAttributeInternal(USERGROUPDESC);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute UserGroupDesc
   */
  public void setUserGroupDesc(String value)
  {
    setAttributeInternal(USERGROUPDESC, value);
  }
  
  /**
   * @param index
   * @param attrDef
   * @return attribute information
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // The framework uses this switch for generic attribute reads by index. Every constant above
    // must have a case here, or its value comes from the superclass instead of the typed getter.
    switch (index)
    {
      case CREATEDBY: return getCreatedBy();
      case CREATIONDATE: return getCreationDate();
      case DISPLAYNAME: return getDisplayName();
      case EIDINSTANCEGROUP: return getEidInstanceGroup();
      case EIDINSTANCEGROUPSEQ: return getEidInstanceGroupSeq();
      case EIDINSTANCEGROUPUSERSEQ: return getEidInstanceGroupUserSeq();
      case EIDINSTANCEID: return getEidInstanceId();
      case EIDRELEASEVERSION: return getEidReleaseVersion();
      case GROUPDESC: return getGroupDesc();
      case GROUPSOURCE: return getGroupSource();
      case LASTUPDATEDBY: return getLastUpdatedBy();
      case LASTUPDATEDATE: return getLastUpdateDate();
      case LASTUPDATELOGIN: return getLastUpdateLogin();
      case OBSOLETEDEIDRELEASEVERSION: return getObsoletedEidReleaseVersion();
      case OBSOLETEDFLAG: return getObsoletedFlag();
      case USERDISPLAYNAME: return getUserDisplayName();
      case USERGROUPDESC: return getUserGroupDesc();
      case REMOVEFLAGSTRING: return getRemoveFlagString();
      case UPDATEFLAG: return getUpdateFlag();      
      case INCLUDEINNAVIGATION: return getIncludeInNavigation();
      case INCLUDEINRECORD:return getIncludeInRecord();
      // Indexes not listed here are handled by the superclass.
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * 
   * @param index the index identifying the attribute
   * @param attrVal The new attribute value.
   * @param attrDef
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object attrVal, AttributeDefImpl attrDef) throws Exception
  {
    // Generic writes by index are routed through the typed setters. This means setAttribute calls
    // on EidInstanceGroup and EidInstanceGroupSeq also get the uniqueness checks.
    switch (index)
    {
      // The casts assume attrVal already has the attribute's type. A value of another type throws
      // ClassCastException before anything is stored.
      case CREATEDBY: setCreatedBy((oracle.jbo.domain.Number)attrVal); return;
      case CREATIONDATE: setCreationDate((Date)attrVal); return;
      case DISPLAYNAME: setDisplayName((String)attrVal); return;
      case EIDINSTANCEGROUP: setEidInstanceGroup((String)attrVal); return;
      case EIDINSTANCEGROUPSEQ: setEidInstanceGroupSeq((oracle.jbo.domain.Number)attrVal); return;
      case EIDINSTANCEGROUPUSERSEQ: setEidInstanceGroupUserSeq((oracle.jbo.domain.Number)attrVal); return;
      case EIDINSTANCEID: setEidInstanceId((oracle.jbo.domain.Number)attrVal); return;
      case EIDRELEASEVERSION: setEidReleaseVersion((String)attrVal); return;
      case GROUPDESC: setGroupDesc((String)attrVal); return;
      case GROUPSOURCE: setGroupSource((String)attrVal); return;
      case LASTUPDATEDBY: setLastUpdatedBy((oracle.jbo.domain.Number)attrVal); return;
      case LASTUPDATEDATE: setLastUpdateDate((Date)attrVal); return;
      case LASTUPDATELOGIN: setLastUpdateLogin((oracle.jbo.domain.Number)attrVal); return;
      case OBSOLETEDEIDRELEASEVERSION: setObsoletedEidReleaseVersion((String)attrVal); return;
      case OBSOLETEDFLAG: setObsoletedFlag((String)attrVal); return;
      case USERDISPLAYNAME: setUserDisplayName((String)attrVal); return;
      case USERGROUPDESC: setUserGroupDesc((String)attrVal); return;
      case REMOVEFLAGSTRING: setRemoveFlagString((String)attrVal);return;
      case UPDATEFLAG: setUpdateFlag((String)attrVal);return;      
      case INCLUDEINNAVIGATION: setIncludeInNavigation((String)attrVal);return;
      case INCLUDEINRECORD:setIncludeInRecord((String)attrVal);return;
      default: super.setAttrInvokeAccessor(index, attrVal, attrDef); return;
    }
  }
  public static final String RCS_ID = "$Header: FNDAttrGroupVORowImpl.java 120.0.12020000.7 2015/05/01 05:20:42 pdev noship $";
  /**
   * Evaluated once when the class loads, so the version is registered as a side effect of loading.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  @SuppressWarnings("oracle.jdeveloper.java.insufficient-comments")
  public FNDAttrGroupVORowImpl()
  {
  }

  /**
   * Gets the attribute value for RemoveFlagString, using the alias name RemoveFlagString
   * @return  row delete flag.
   */
  public String getRemoveFlagString()
  {
    return (String)getAttributeInternal(REMOVEFLAGSTRING);
  }

  /**
   * Sets <value> as the attribute value for RemoveFlagString
   * @param value  row delete flag.
   */
  public void setRemoveFlagString(String value)
  {
    setAttributeInternal(REMOVEFLAGSTRING, value);
  }

  /**
   * Gets the attribute value for UpdateFlag, using the alias name UpdateFlag
   * @return  row update flag.
   */   
  public String getUpdateFlag()
  {
    return (String)getAttributeInternal(UPDATEFLAG);
  }
  
  /**
   * Sets <value> as the attribute value for UpdateFlag
   * @param value  row update flag.
   */
  public void setUpdateFlag(String value)
  {
    setAttributeInternal(UPDATEFLAG, value);
  }
  
  /**
   * Gets the attribute value for IncludeInNavigation, using the alias name IncludeInNavigation
   * @return  indicates if attribute group is included in navigation
   */
  public String getIncludeInNavigation()
  {
	  return (String)getAttributeInternal(INCLUDEINNAVIGATION);
  }
  
  /**
   * Sets <value> as the attribute value for IncludeInNavigation
   * @param value  indicates if attribute group is included in navigation
   */
  public void setIncludeInNavigation(String value)
  {
	  setAttributeInternal(INCLUDEINNAVIGATION, value);
  }
  
  /**
   * Gets the attribute value for IncludeInRecord, using the alias name IncludeInRecord
   * @return  indicates if attribute is included in record
   */
  public String getIncludeInRecord()
  {
	  return (String)getAttributeInternal(INCLUDEINRECORD);
  }
  
  /**
   * Sets <value> as the attribute value for IncludeInRecord
   * @param value  indicates if attribute is included in record
   */
  public void setIncludeInRecord(String value)
  {
	  setAttributeInternal(INCLUDEINRECORD, value);
  }
  
}
