package oracle.apps.fnd.endeca.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one attribute mapping. Its primary key is made of EidInstanceId, EidInstanceGroup and
 * EidInstanceAttribute, as built in createPrimaryKey.
 */
public class FNDAttrMappingEOImpl extends OAEntityImpl 
{
  public static final int EIDINSTANCEID = 0;
  public static final int EIDINSTANCEGROUP = 1;
  public static final int EIDINSTANCEATTRIBUTE = 2;
  public static final int EIDINSTANCEGROUPATTRSEQ = 3;
  public static final int EIDINSTGROUPATTRUSERSEQ = 4;
  public static final int GROUPATTRIBUTESOURCE = 5;
  public static final int EIDRELEASEVERSION = 6;
  public static final int OBSOLETEDFLAG = 7;
  public static final int OBSOLETEDEIDRELEASEVERSION = 8;
  public static final int CREATEDBY = 9;
  public static final int CREATIONDATE = 10;
  public static final int LASTUPDATEDBY = 11;
  public static final int LASTUPDATEDATE = 12;
  public static final int LASTUPDATELOGIN = 13;

  /**
   * Cached entity definition shared by all instances. It is filled lazily by getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;
  
    /**This is the no-argument constructor
    * that creates a FNDAttrMappingEOImpl object.
    */
  public FNDAttrMappingEOImpl()
  {
  }
  
    /**Retrieves the definition object for this instance class.
    */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.endeca.server.FNDAttrMappingEO");
    }
    return mDefinitionObject;
  }

    /**Gets the attribute value for EID_INSTANCE_ID using the alias name EidInstanceId
    */
  public oracle.jbo.domain.Number getEidInstanceId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEID);
  }

    /**Sets <value> as attribute value for EID_INSTANCE_ID using the alias name EidInstanceId
    */
  public void setEidInstanceId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDINSTANCEID, value);
  }

    /**Gets the attribute value for EID_INSTANCE_GROUP using the alias name EidInstanceGroup
    */
  public String getEidInstanceGroup()
  {
    return (String)getAttributeInternal(EIDINSTANCEGROUP);
  }

    /**Sets <value> as attribute value for EID_INSTANCE_GROUP using the alias name EidInstanceGroup
    */
  public void setEidInstanceGroup(String value)
  {
    setAttributeInternal(EIDINSTANCEGROUP, value);
  }

    /**Gets the attribute value for EID_INSTANCE_ATTRIBUTE using the alias name EidInstanceAttribute
    */
  public String getEidInstanceAttribute()
  {
    return (String)getAttributeInternal(EIDINSTANCEATTRIBUTE);
  }

    /**Sets <value> as attribute value for EID_INSTANCE_ATTRIBUTE using the alias name EidInstanceAttribute
    */
  public void setEidInstanceAttribute(String value)
  {
    setAttributeInternal(EIDINSTANCEATTRIBUTE, value);
  }

    /**Gets the attribute value for EID_INSTANCE_GROUP_ATTR_SEQ using the alias name EidInstanceGroupAttrSeq
    */
  public oracle.jbo.domain.Number getEidInstanceGroupAttrSeq()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEGROUPATTRSEQ);
  }

    /**Sets <value> as attribute value for EID_INSTANCE_GROUP_ATTR_SEQ using the alias name EidInstanceGroupAttrSeq
    */
  public void setEidInstanceGroupAttrSeq(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDINSTANCEGROUPATTRSEQ, value);
  }

    /**Gets the attribute value for EID_INST_GROUP_ATTR_USER_SEQ using the alias name EidInstGroupAttrUserSeq
    */
  public oracle.jbo.domain.Number getEidInstGroupAttrUserSeq()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTGROUPATTRUSERSEQ);
  }

    /**Sets <value> as attribute value for EID_INST_GROUP_ATTR_USER_SEQ using the alias name EidInstGroupAttrUserSeq
    */
  public void setEidInstGroupAttrUserSeq(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDINSTGROUPATTRUSERSEQ, value);
  }

    /**Gets the attribute value for GROUP_ATTRIBUTE_SOURCE using the alias name GroupAttributeSource
    */
  public String getGroupAttributeSource()
  {
    return (String)getAttributeInternal(GROUPATTRIBUTESOURCE);
  }

    /**Sets <value> as attribute value for GROUP_ATTRIBUTE_SOURCE using the alias name GroupAttributeSource
    */
  public void setGroupAttributeSource(String value)
  {
    setAttributeInternal(GROUPATTRIBUTESOURCE, value);
  }

    /**Gets the attribute value for EID_RELEASE_VERSION using the alias name EidReleaseVersion
    */
  public String getEidReleaseVersion()
  {
    return (String)getAttributeInternal(EIDRELEASEVERSION);
  }

    /**Sets <value> as attribute value for EID_RELEASE_VERSION using the alias name EidReleaseVersion
    */
  public void setEidReleaseVersion(String value)
  {
    setAttributeInternal(EIDRELEASEVERSION, value);
  }

    /**Gets the attribute value for OBSOLETED_FLAG using the alias name ObsoletedFlag
    */
  public String getObsoletedFlag()
  {
    return (String)getAttributeInternal(OBSOLETEDFLAG);
  }

    /**Sets <value> as attribute value for OBSOLETED_FLAG using the alias name ObsoletedFlag
    */
  public void setObsoletedFlag(String value)
  {
    setAttributeInternal(OBSOLETEDFLAG, value);
  }

    /**Gets the attribute value for OBSOLETED_EID_RELEASE_VERSION using the alias name ObsoletedEidReleaseVersion
    */
  public String getObsoletedEidReleaseVersion()
  {
    return (String)getAttributeInternal(OBSOLETEDEIDRELEASEVERSION);
  }

    /**Sets <value> as attribute value for OBSOLETED_EID_RELEASE_VERSION using the alias name ObsoletedEidReleaseVersion
    */
  public void setObsoletedEidReleaseVersion(String value)
  {
    setAttributeInternal(OBSOLETEDEIDRELEASEVERSION, value);
  }

    /**Gets the attribute value for the calculated attribute CreatedBy
    */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

    /**Sets <value> as the attribute value for the calculated attribute CreatedBy
    */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

    /**Gets the attribute value for the calculated attribute CreationDate
    */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

    /**Sets <value> as the attribute value for the calculated attribute CreationDate
    */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

    /**Gets the attribute value for the calculated attribute LastUpdatedBy
    */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

    /**Sets <value> as the attribute value for the calculated attribute LastUpdatedBy
    */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

    /**Gets the attribute value for the calculated attribute LastUpdateDate
    */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

    /**Sets <value> as the attribute value for the calculated attribute LastUpdateDate
    */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

    /**Gets the attribute value for the calculated attribute LastUpdateLogin
    */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

    /**Sets <value> as the attribute value for the calculated attribute LastUpdateLogin
    */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * The framework uses this switch for generic reads by attribute index. The cases must match the
   * index constants above.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case EIDINSTANCEID:
        return getEidInstanceId();
      case EIDINSTANCEGROUP:
        return getEidInstanceGroup();
      case EIDINSTANCEATTRIBUTE:
        return getEidInstanceAttribute();
      case EIDINSTANCEGROUPATTRSEQ:
        return getEidInstanceGroupAttrSeq();
      case EIDINSTGROUPATTRUSERSEQ:
        return getEidInstGroupAttrUserSeq();
      case GROUPATTRIBUTESOURCE:
        return getGroupAttributeSource();
      case EIDRELEASEVERSION:
        return getEidReleaseVersion();
      case OBSOLETEDFLAG:
        return getObsoletedFlag();
      case OBSOLETEDEIDRELEASEVERSION:
        return getObsoletedEidReleaseVersion();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Generic writes by index go through the typed setters. The casts require the value to already
   * have the attribute's type.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case EIDINSTANCEID:
        setEidInstanceId((oracle.jbo.domain.Number)value);
        return;
      case EIDINSTANCEGROUP:
        setEidInstanceGroup((String)value);
        return;
      case EIDINSTANCEATTRIBUTE:
        setEidInstanceAttribute((String)value);
        return;
      case EIDINSTANCEGROUPATTRSEQ:
        setEidInstanceGroupAttrSeq((oracle.jbo.domain.Number)value);
        return;
      case EIDINSTGROUPATTRUSERSEQ:
        setEidInstGroupAttrUserSeq((oracle.jbo.domain.Number)value);
        return;
      case GROUPATTRIBUTESOURCE:
        setGroupAttributeSource((String)value);
        return;
      case EIDRELEASEVERSION:
        setEidReleaseVersion((String)value);
        return;
      case OBSOLETEDFLAG:
        setObsoletedFlag((String)value);
        return;
      case OBSOLETEDEIDRELEASEVERSION:
        setObsoletedEidReleaseVersion((String)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Overriding create method
   * @param attributeList
   */
  public void create(AttributeList attributeList)
  {

    // The superclass create runs first so the attributes set below are not overwritten by its
    // defaults.
    super.create(attributeList);

    OADBTransaction tx = getOADBTransaction();

    String grpCode = (String)tx.getTransientValue("ATTR_GP_CODE");

    // This is the sequence for the row being created. The value left behind for the next row is
    // one higher.
    Integer seq = ((Integer)tx.getTransientValue("ATTR_MAPPING_MAX_SEQ"));

    // The counter is advanced before this row's attributes are set. Creating three mappings from 5
    // gives them 5, 6 and 7 and leaves 8 stored.
    tx.putTransientValue("ATTR_MAPPING_MAX_SEQ", seq + 1);


    // With no ATTR_GP_CODE in the transaction, the group stays as create left it.
    if(grpCode != null)
        setEidInstanceGroup(grpCode);

    oracle.jbo.domain.Number seqNum = null;
    try{
        seqNum = new oracle.jbo.domain.Number(seq);
    }catch(SQLException e){/*ignore*/
    }

    // The system sequence and the user sequence start out equal. Only the user sequence has a
    // separate setter meant for later reordering.
    setEidInstanceGroupAttrSeq(seqNum);
    setEidInstGroupAttrUserSeq(seqNum);


  }

  /** 
   * Creates the primary key from its three key attributes.
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number eidInstanceId,
                                      String eidInstanceGroup, 
                                      String eidInstanceAttribute)
  {
    // Key values must be in this order, id, group, attribute, to match the entity's key
    // attributes.
    return new Key(new Object[] { eidInstanceId, eidInstanceGroup, eidInstanceAttribute });
  }


  public static final String RCS_ID = "$Header: FNDAttrMappingEOImpl.java 120.0.12020000.1 2013/07/17 11:08:28 qdev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
