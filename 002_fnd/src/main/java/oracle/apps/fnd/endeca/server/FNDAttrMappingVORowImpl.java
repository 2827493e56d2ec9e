package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.RowQualifier;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Each index constant must equal the position of its attribute in the view object definition,
 * because getAttributeInternal and both accessor switches look attributes up by these numbers.
 */
public class FNDAttrMappingVORowImpl extends OAViewRowImpl
{
  public static final int EIDINSTANCEID=0;
  public static final int EIDINSTANCEGROUP=1;
  public static final int EIDINSTANCEATTRIBUTE=2;
  public static final int EIDINSTANCEGROUPATTRSEQ=3;
  public static final int EIDINSTGROUPATTRUSERSEQ=4;
  public static final int GROUPATTRIBUTESOURCE=5;
  public static final int EIDRELEASEVERSION=6;
  public static final int OBSOLETEDFLAG=7;
  public static final int OBSOLETEDEIDRELEASEVERSION=8;
  public static final int CREATEDBY=9;
  public static final int CREATIONDATE=10;
  public static final int LASTUPDATEDBY=11;
  public static final int LASTUPDATEDATE=12;
  public static final int LASTUPDATELOGIN=13;
  public static final int ATTRNAME=14;
  public static final int ATTRDESC=15;
  /**This is the default constructor (do not remove)
   */
  public FNDAttrMappingVORowImpl()
  {
  }

  /**Gets FNDAttrMappingEO entity object.
   */
  public FNDAttrMappingEOImpl getFNDAttrMappingEO()
  {
    // Entity usage 0 is the first entity object behind this row, cast to its implementation class.
    return (FNDAttrMappingEOImpl)getEntity(0);
  }

  /**Gets the attribute value for EID_INSTANCE_ID, using the alias name EidInstanceId
   */
  public Number getEidInstanceId()
  {
    return (Number)getAttributeInternal(EIDINSTANCEID);
  }

  /**Sets <code>value</code> as attribute value for EID_INSTANCE_ID using the alias name EidInstanceId
   */
  public void setEidInstanceId(Number value)
  {
    setAttributeInternal(EIDINSTANCEID, value);
  }

  /**Gets the attribute value for EID_INSTANCE_GROUP, using the alias name EidInstanceGroup
   */
  public String getEidInstanceGroup()
  {
    return (String)getAttributeInternal(EIDINSTANCEGROUP);
  }

  /**Sets <code>value</code> as attribute value for EID_INSTANCE_GROUP using the alias name EidInstanceGroup
   */
  public void setEidInstanceGroup(String value)
  {
    setAttributeInternal(EIDINSTANCEGROUP, value);
  }

  /**Gets the attribute value for EID_INSTANCE_ATTRIBUTE, using the alias name EidInstanceAttribute
   */
  public String getEidInstanceAttribute()
  {
    return (String)getAttributeInternal(EIDINSTANCEATTRIBUTE);
  }

  /**Sets <code>value</code> as attribute value for EID_INSTANCE_ATTRIBUTE using the alias name EidInstanceAttribute
   */
  public void setEidInstanceAttribute(String value)
  {
    setAttributeInternal(EIDINSTANCEATTRIBUTE, value);
  }

  /**Gets the attribute value for EID_INSTANCE_GROUP_ATTR_SEQ, using the alias name EidInstanceGroupAttrSeq
   */
  public Number getEidInstanceGroupAttrSeq()
  {
    return (Number)getAttributeInternal(EIDINSTANCEGROUPATTRSEQ);
  }

  /**Sets <code>value</code> as attribute value for EID_INSTANCE_GROUP_ATTR_SEQ using the alias name EidInstanceGroupAttrSeq
   */
  public void setEidInstanceGroupAttrSeq(Number value)
  {


    // Sequence should be uniques.
    checkSeqUniqueness(value);

    // The check runs before the value is stored, so when it throws, the attribute keeps its
    // previous value.
    setAttributeInternal(EIDINSTANCEGROUPATTRSEQ, value);
  }

        /**
         * checkSeqUniqueness
         * method for including unique validation
         * **/
        public void checkSeqUniqueness (Number value)
        {
          // A cleared sequence has nothing to compare against.
          if (value == null)
          {
            return;
          }
          // The cast assumes this row belongs to an FNDAttrMappingVOImpl; any other view object
          // type fails with ClassCastException.
          FNDAttrMappingVOImpl parent = ((FNDAttrMappingVOImpl)getViewObject());
          // Looks through the rows this view object holds for one with the same sequence. The
          // qualifier is built as text, so a value of 10 gives "EidInstanceGroupAttrSeq = 10".
          Row[] rw = parent.getFilteredRows(new RowQualifier("EidInstanceGroupAttrSeq = "+value.toString()));

          // Any matching row rejects the value. The error names this view object and this row's
          // key, uses the label Sequence, and reports the rejected value with message
          // FND_ENDECA_UNIQUE_ERROR_SEQ.
          if (rw.length > 0)
          {
          throw new OAAttrValException( 121,
                                        ((ViewObjectImpl) getViewObject()).getName(),
                                        getKey(),
                                        "Sequence",
                                        value,
                                       "FND",
                                       "FND_ENDECA_UNIQUE_ERROR_SEQ");
          }

        }
/**Gets the attribute value for EID_INST_GROUP_ATTR_USER_SEQ, using the alias name EidInstGroupAttrUserSeq
 */
        public Number getEidInstGroupAttrUserSeq()
        {
          return (Number) getAttributeInternal (EIDINSTGROUPATTRUSERSEQ);
        }

        /**Sets <code>value</code> as attribute value for EID_INST_GROUP_ATTR_USER_SEQ using the alias name EidInstGroupAttrUserSeq
         */
        public void setEidInstGroupAttrUserSeq (Number value)
        {

          // As with the group sequence, the check comes first, so a rejected value is never
          // stored.
          checkUserSeqUniqueness (value);

          setAttributeInternal (EIDINSTGROUPATTRUSERSEQ, value);
        }

        /**
         * checkUserSeqUniqueness
         * method for including unique validation
         * */
        public void checkUserSeqUniqueness (Number value)
        {
          if (value == null)
          {
            return;
          }
          FNDAttrMappingVOImpl parent = ((FNDAttrMappingVOImpl)getViewObject());
          // This is the same check as checkSeqUniqueness, but on the user sequence attribute. The
          // two sequences are checked independently, so a number used as a group sequence may also
          // appear as a user sequence.
          Row[] rw = parent.getFilteredRows(new RowQualifier("EidInstGroupAttrUserSeq = "+value.toString()));

          if (rw.length > 0)
          {
          // The label User Sequence and message FND_ENDECA_UNIQUE_ERROR_CS tell this error apart
          // from the group sequence one.
          throw new OAAttrValException( 121,
                                        ((ViewObjectImpl) getViewObject()).getName(),
                                        getKey(),
                                        "User Sequence",
                                        value,
                                        "FND",
                                       "FND_ENDECA_UNIQUE_ERROR_CS");
          }
        }
  /**Gets the attribute value for GROUP_ATTRIBUTE_SOURCE, using the alias name GroupAttributeSource
   */
  public String getGroupAttributeSource()
  {
    return (String)getAttributeInternal(GROUPATTRIBUTESOURCE);
  }

  /**Sets <code>value</code> as attribute value for GROUP_ATTRIBUTE_SOURCE using the alias name GroupAttributeSource
   */
  public void setGroupAttributeSource(String value)
  {
    setAttributeInternal(GROUPATTRIBUTESOURCE, value);
  }

  /**Gets the attribute value for EID_RELEASE_VERSION, using the alias name EidReleaseVersion
   */
  public String getEidReleaseVersion()
  {
    return (String)getAttributeInternal(EIDRELEASEVERSION);
  }

  /**Sets <code>value</code> as attribute value for EID_RELEASE_VERSION using the alias name EidReleaseVersion
   */
  public void setEidReleaseVersion(String value)
  {
    setAttributeInternal(EIDRELEASEVERSION, value);
  }

  /**Gets the attribute value for OBSOLETED_FLAG, using the alias name ObsoletedFlag
   */
  public String getObsoletedFlag()
  {
    return (String)getAttributeInternal(OBSOLETEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for OBSOLETED_FLAG using the alias name ObsoletedFlag
   */
  public void setObsoletedFlag(String value)
  {
    setAttributeInternal(OBSOLETEDFLAG, value);
  }

  /**Gets the attribute value for OBSOLETED_EID_RELEASE_VERSION, using the alias name ObsoletedEidReleaseVersion
   */
  public String getObsoletedEidReleaseVersion()
  {
    return (String)getAttributeInternal(OBSOLETEDEIDRELEASEVERSION);
  }

  /**Sets <code>value</code> as attribute value for OBSOLETED_EID_RELEASE_VERSION using the alias name ObsoletedEidReleaseVersion
   */
  public void setObsoletedEidReleaseVersion(String value)
  {
    setAttributeInternal(OBSOLETEDEIDRELEASEVERSION, value);
  }

  /**Gets the attribute value for CREATED_BY, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CREATION_DATE, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps an attribute index to its typed getter. Indexes not listed here go to the
        // superclass.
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
            case ATTRNAME:
                return getAttrName();
            case ATTRDESC:
                return getAttrDesc();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
         throws Exception
    {
        // Sets by index come through here, so setting EidInstanceGroupAttrSeq or
        // EidInstGroupAttrUserSeq by name also runs the uniqueness checks. Each cast assumes the
        // value has the attribute's declared type; a mismatched type throws ClassCastException.
        switch (index)
        {
            case EIDINSTANCEID:
                setEidInstanceId((Number)value);
                return;
            case EIDINSTANCEGROUP:
                setEidInstanceGroup((String)value);
                return;
            case EIDINSTANCEATTRIBUTE:
                setEidInstanceAttribute((String)value);
                return;
            case EIDINSTANCEGROUPATTRSEQ:
                setEidInstanceGroupAttrSeq((Number)value);
                return;
            case EIDINSTGROUPATTRUSERSEQ:
                setEidInstGroupAttrUserSeq((Number)value);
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
                setCreatedBy((Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((Number)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((Date)value);
                return;
            case LASTUPDATELOGIN:
                setLastUpdateLogin((Number)value);
                return;
            case ATTRNAME:
                setAttrName((String)value);
                return;
            case ATTRDESC:
                setAttrDesc((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

  /**Gets the attribute value for ATTR_NAME, using the alias name AttrName
   */
  public String getAttrName()
  {
    return (String)getAttributeInternal(ATTRNAME);
  }

  /**Sets <code>value</code> as attribute value for ATTR_NAME using the alias name AttrName
   */
  public void setAttrName(String value)
  {
    setAttributeInternal(ATTRNAME, value);
  }

  /**Gets the attribute value for ATTR_DESC, using the alias name AttrDesc
   */
  public String getAttrDesc()
  {
    return (String)getAttributeInternal(ATTRDESC);
  }

  /**Sets <code>value</code> as attribute value for ATTR_DESC using the alias name AttrDesc
   */
  public void setAttrDesc(String value)
  {
    setAttributeInternal(ATTRDESC, value);
  }
  public static final String RCS_ID =
    "$Header: FNDAttrMappingVORowImpl.java 120.0.12020000.4 2015/04/08 11:27:01 jdoe noship $";
  /**
   * This runs once when the class loads and records the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


}
