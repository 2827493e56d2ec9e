package oracle.apps.fnd.endeca.server;

import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

// ---------------------------------------------------------------------
// ---    File: FndAttrsEOImpl
// ---------------------------------------------------------------------
public class FndAttrsEOImpl extends OAEntityImpl 
{
  /**
   * Attribute indexes 0 to 27 are the positions that getAttributeInternal and setAttributeInternal
   * use. They must follow the attribute order of the FndAttrsEO definition, and both accessor
   * switches below dispatch on the same numbers.
   */
  public static final int EIDINSTANCEID = 0;


  public static final String RCS_ID="$Header: FndAttrsEOImpl.java 120.0.12020000.5 2015/05/01 02:46:19 devuser noship $";  
  /**
   * Evaluated once when the class loads, which registers RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static final int EIDINSTANCEATTRIBUTE = 1;

  public static final int ENDECADATATYPE = 2;

  public static final int EIDATTRPROFILEID = 3;

  public static final int EIDRELEASEVERSION = 4;

  public static final int ATTRIBUTESOURCE = 5;

  public static final int MANAGEDATTRIBUTEFLAG = 6;

  public static final int HIERARCHICALMGDATTRFLAG = 7;

  public static final int DIMENABLEREFINEMENTSFLAG = 8;

  public static final int DIMSEARCHHIERARCHICALFLAG = 9;

  public static final int RECSEARCHHIERARCHICALFLAG = 10;

  public static final int MGDATTREIDRELEASEVERSION = 11;

  public static final int OBSOLETEDFLAG = 12;

  public static final int OBSOLETEDEIDRELEASEVERSION = 13;

  public static final int CREATEDBY = 14;

  public static final int CREATIONDATE = 15;

  public static final int LASTUPDATEDBY = 16;

  public static final int LASTUPDATEDATE = 17;

  public static final int LASTUPDATELOGIN = 18;

  public static final int DISPLAYNAME = 19;

  public static final int ATTRIBUTEDESC = 20;

  public static final int USERDISPLAYNAME = 21;

  public static final int USERATTRIBUTEDESC = 22;

  public static final int DATETIMEFINESTLEVEL = 23;

  public static final int DATETIMECOMBOS = 24;

  public static final int AVAILABLEAGGREGATIONS = 25;

  public static final int DEFAULTAGGREGATIONS = 26;

  /**
   * Index of an association end, not a column. It has a getter but no setter.
   */
  public static final int OA_TL_ENTITIES = 27;

  /**
   * Filled lazily by getDefinitionObject and then shared by every instance of this class.
   */
  private static OAEntityDefImpl mDefinitionObject;


  /**
   * This is the default constructor (do not remove)
   */
  public FndAttrsEOImpl()
  {
  }


  /**
   * @return the definition object for this FndAttrsEO instance.
   */

  public synchronized static EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first calls load the definition only once.
    if (mDefinitionObject == null)
    {

      // Looked up by full name, so this string must change if the definition's package or name
      // changes.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.endeca.server.FndAttrsEO");
    }
    return mDefinitionObject;
  }

  // NOTE: The get methods are invoked *immediately* upon creation
  // so that their values are populated right away.
  /**
   * @param attributeList list of attribute names/values to initialize the new entity
   */
  public void create(AttributeList attributeList) 
  {
    // Must run first, because the getters below read what super.create has set from attributeList.
    super.create(attributeList);   
    getEidInstanceId();
    getEidAttrProfileId();
    getCreatedBy();
    getLastUpdatedBy();
    getLastUpdateLogin();
  }

  /**
   * Removes this entity.
   */
  public void remove() 
  {    
    super.remove();      
  }

  protected void validateEntity() 
  {
   super.validateEntity();
  }

  /**
   * Does not lock the database row for this entity object.
   */   
  public void lock() {
  }

  /**
   * Method to allow custom EO specific processing during do DML operation. 
   * Note: The values inserted or updated into the database for this
   * EO in a specific transaction can be obtained from the TransactionEvent.
   * @param operation: DML Operation to be performed
   * @param e: Transaction Event for this EO       
   */
   
  protected void doDML(int operation, TransactionEvent e) 
  {
    // Adds nothing to the framework's insert, update or delete handling.
    super.doDML(operation, e);
  }


    /**
   * Gets the attribute value for EidInstanceId, using the alias name EidInstanceId
   * @return the EidInstanceId
   */
  public Number getEidInstanceId() {
    return (Number)getAttributeInternal(EIDINSTANCEID);
  }

  /**
   * Sets <code>value</code> as attribute value for EidInstanceId
   * @param value value to set the EidInstanceId
   */
  public void setEidInstanceId(Number value) {
    setAttributeInternal(EIDINSTANCEID, value);
  }

    /**
   * Gets the attribute value for EidInstanceAttribute, using the alias name EidInstanceAttribute
   * @return the EidInstanceAttribute
   */
  public String getEidInstanceAttribute() {
    return (String)getAttributeInternal(EIDINSTANCEATTRIBUTE);
  }

  /**
   * Sets <code>value</code> as attribute value for EidInstanceAttribute
   * @param value value to set the EidInstanceAttribute
   */
  public void setEidInstanceAttribute(String value) {
      // The uniqueness check runs before the value is stored, so a rejected name leaves the
      // attribute unchanged. EidInstanceId has to be set first. A null id fails inside
      // checkAttrName and comes back as a wrapped exception, not as the uniqueness error.
      if(checkAttrName(value, getEidInstanceId())) {

          setAttributeInternal(EIDINSTANCEATTRIBUTE, value);
      } else {
          
		  String entityFullName = getEntityDef().getFullName(); 
          // Reports the rejected value against this row's primary key, using message
          // FND_ENDECA_UNIQUE_ERROR_AC of application FND.
          throw new OAAttrValException(121,
                                       entityFullName, getPrimaryKey(),
                                       "Attribute Name", value,
                                       "FND",
                                       "FND_ENDECA_UNIQUE_ERROR_AC");
      }
  }
  // Checks whether the attrName exist in the FND_EID_PDR_ATTRS_VL or not
  private boolean checkAttrName(String pAttrName, Number pInstanceId) {
      OracleCallableStatement cs = null;
      ResultSet rs = null;
      String sqlstr =
          "select count(EID_INSTANCE_ATTRIBUTE) from FND_EID_PDR_ATTRS_vl " +
          " where  EID_INSTANCE_ATTRIBUTE = :0 and EID_INSTANCE_ID = :1";

       try {
                 cs = (OracleCallableStatement)getDBTransaction().createCallableStatement(sqlstr, 1);

                 // Binds are positional: the name fills the first placeholder and the instance id
                 // the second.
                 cs.setString(1, pAttrName);
                 cs.setInt(2, pInstanceId.intValue());
                 
                 rs = cs.executeQuery();
                // A null result set is treated as a duplicate, so the name is rejected.
                if ( rs == null ) { return false; }
                // A count without grouping always returns exactly one row, so the result of next()
                // is not checked.
                rs.next();
                // Zero matches means the name is free and returns true. Any match means it is
                // taken and returns false.
                if (rs.getInt(1) > 0)
                    return false;
                else
                    return true;
            } catch (Exception ex) {
              // Any failure, SQL errors included, is rethrown through OAException, so the setter
              // never stores the value in that case.
              throw OAException.wrapperException(ex);
            } finally {
             // Errors while closing are swallowed so they cannot replace the result or an
             // exception already on its way out.
             try {
              if (rs != null)
                rs.close();
              if (cs != null)
               cs.close();
             } catch (Exception ex) {
                 }
              }
          } 
  
      /**
   * Gets the attribute value for EndecaDatatype, using the alias name EndecaDatatype
   * @return the EndecaDatatype
   */
  public String getEndecaDatatype() {
    return (String)getAttributeInternal(ENDECADATATYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for EndecaDatatype
   * @param value value to set the EndecaDatatype
   */
  public void setEndecaDatatype(String value) {
    setAttributeInternal(ENDECADATATYPE, value);
  }

    /**
   * Gets the attribute value for EidAttrProfileId, using the alias name EidAttrProfileId
   * @return the EidAttrProfileId
   */
  public Number getEidAttrProfileId() {
    return (Number)getAttributeInternal(EIDATTRPROFILEID);
  }

  /**
   * Sets <code>value</code> as attribute value for EidAttrProfileId
   * @param value value to set the EidAttrProfileId
   */
  public void setEidAttrProfileId(Number value) {
    setAttributeInternal(EIDATTRPROFILEID, value);
  }

  /**
   * Gets the attribute value for EidReleaseVersion, using the alias name EidReleaseVersion
   * @return the EidReleaseVersion
   */
  public String getEidReleaseVersion() {
    return (String)getAttributeInternal(EIDRELEASEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for EidReleaseVersion
   * @param value value to set the EidReleaseVersion
   */
  public void setEidReleaseVersion(String value) {
    setAttributeInternal(EIDRELEASEVERSION, value);
  }

  /**
   * Gets the attribute value for AttributeSource, using the alias name AttributeSource
   * @return the AttributeSource
   */
  public String getAttributeSource() {
    return (String)getAttributeInternal(ATTRIBUTESOURCE);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeSource
   * @param value value to set the AttributeSource
   */
  public void setAttributeSource(String value) {
    setAttributeInternal(ATTRIBUTESOURCE, value);
  }

  /**
   * Gets the attribute value for ManagedAttributeFlag, using the alias name ManagedAttributeFlag
   * @return the ManagedAttributeFlag
   */
  public String getManagedAttributeFlag() {
    return (String)getAttributeInternal(MANAGEDATTRIBUTEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ManagedAttributeFlag
   * @param value value to set the ManagedAttributeFlag
   */
  public void setManagedAttributeFlag(String value) {
    setAttributeInternal(MANAGEDATTRIBUTEFLAG, value);
  }

  /**
   * Gets the attribute value for HierarchicalMgdAttrFlag, using the alias name HierarchicalMgdAttrFlag
   * @return the HierarchicalMgdAttrFlag
   */
  public String getHierarchicalMgdAttrFlag() {
    return (String)getAttributeInternal(HIERARCHICALMGDATTRFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for HierarchicalMgdAttrFlag
   * @param value value to set the HierarchicalMgdAttrFlag
   */
  public void setHierarchicalMgdAttrFlag(String value) {
    setAttributeInternal(HIERARCHICALMGDATTRFLAG, value);
  }

  /**
   * Gets the attribute value for DimEnableRefinementsFlag, using the alias name DimEnableRefinementsFlag
   * @return the DimEnableRefinementsFlag
   */
  public String getDimEnableRefinementsFlag() {
    return (String)getAttributeInternal(DIMENABLEREFINEMENTSFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DimEnableRefinementsFlag
   * @param value value to set the DimEnableRefinementsFlag
   */
  public void setDimEnableRefinementsFlag(String value) {
    setAttributeInternal(DIMENABLEREFINEMENTSFLAG, value);
  }

  /**
   * Gets the attribute value for DimSearchHierarchicalFlag, using the alias name DimSearchHierarchicalFlag
   * @return the DimSearchHierarchicalFlag
   */
  public String getDimSearchHierarchicalFlag() {
    return (String)getAttributeInternal(DIMSEARCHHIERARCHICALFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DimSearchHierarchicalFlag
   * @param value value to set the DimSearchHierarchicalFlag
   */
  public void setDimSearchHierarchicalFlag(String value) {
    setAttributeInternal(DIMSEARCHHIERARCHICALFLAG, value);
  }

  /**
   * Gets the attribute value for RecSearchHierarchicalFlag, using the alias name RecSearchHierarchicalFlag
   * @return the RecSearchHierarchicalFlag
   */
  public String getRecSearchHierarchicalFlag() {
    return (String)getAttributeInternal(RECSEARCHHIERARCHICALFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for RecSearchHierarchicalFlag
   * @param value value to set the RecSearchHierarchicalFlag
   */
  public void setRecSearchHierarchicalFlag(String value) {
    setAttributeInternal(RECSEARCHHIERARCHICALFLAG, value);
  }

  /**
   * Gets the attribute value for MgdAttrEidReleaseVersion, using the alias name MgdAttrEidReleaseVersion
   * @return the MgdAttrEidReleaseVersion
   */
  public String getMgdAttrEidReleaseVersion() {
    return (String)getAttributeInternal(MGDATTREIDRELEASEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for MgdAttrEidReleaseVersion
   * @param value value to set the MgdAttrEidReleaseVersion
   */
  public void setMgdAttrEidReleaseVersion(String value) {
    setAttributeInternal(MGDATTREIDRELEASEVERSION, value);
  }

  /**
   * Gets the attribute value for ObsoletedFlag, using the alias name ObsoletedFlag
   * @return the ObsoletedFlag
   */
  public String getObsoletedFlag() {
    return (String)getAttributeInternal(OBSOLETEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ObsoletedFlag
   * @param value value to set the ObsoletedFlag
   */
  public void setObsoletedFlag(String value) {
    setAttributeInternal(OBSOLETEDFLAG, value);
  }

  /**
   * Gets the attribute value for ObsoletedEidReleaseVersion, using the alias name ObsoletedEidReleaseVersion
   * @return the ObsoletedEidReleaseVersion
   */
  public String getObsoletedEidReleaseVersion() {
    return (String)getAttributeInternal(OBSOLETEDEIDRELEASEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for ObsoletedEidReleaseVersion
   * @param value value to set the ObsoletedEidReleaseVersion
   */
  public void setObsoletedEidReleaseVersion(String value) {
    setAttributeInternal(OBSOLETEDEIDRELEASEVERSION, value);
  }

  /**
   * Gets the attribute value for the Who Column CreatedBy.
   * This attribute was generated for the base table's Who Column CREATED_BY.
   * @return the value of CreatedBy
   */
  public Number getCreatedBy() {
    return (Number) getAttributeInternal(CREATEDBY);
  }

    /**
   * Sets <code>value</code> as the value for the Who Column CreatedBy.
   * This attribute was generated for the base table's Who Column CREATED_BY.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the Who Column CreationDate.
   * This attribute was generated for the base table's Who Column CREATION_DATE.
   * @return the value of CreationDate
   */
  public Date getCreationDate() {
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the value for the Who Column CreationDate.
   * This attribute was generated for the base table's Who Column CREATION_DATE.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the Who Column LastUpdatedBy.
   * This attribute was generated for the base table's Who Column LAST_UPDATED_BY.
   * @return the value of LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the value for the Who Column LastUpdatedBy.
   * This attribute was generated for the base table's Who Column LAST_UPDATED_BY.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the Who Column LastUpdateDate.
   * This attribute was generated for the base table's Who Column LAST_UPDATE_DATE.
   * @return the value of LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the value for the Who Column LastUpdateDate.
   * This attribute was generated for the base table's Who Column LAST_UPDATE_DATE.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the Who Column LastUpdateLogin.
   * This attribute was generated for the base table's Who Column LAST_UPDATE_LOGIN.
   * @return the value of LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the value for the Who Column LastUpdateLogin.
   * This attribute was generated for the base table's Who Column LAST_UPDATE_LOGIN.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for DisplayName, using the alias name DisplayName
   * @return the DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for AttributeDesc, using the alias name AttributeDesc
   * @return the AttributeDesc
   */
  public String getAttributeDesc() {
    return (String)getAttributeInternal(ATTRIBUTEDESC);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeDesc
   * @param value value to set the AttributeDesc
   */
  public void setAttributeDesc(String value) {
    setAttributeInternal(ATTRIBUTEDESC, value);
  }

  /**
   * Gets the attribute value for UserDisplayName, using the alias name UserDisplayName
   * @return the UserDisplayName
   */
  public String getUserDisplayName() {
    return (String)getAttributeInternal(USERDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserDisplayName
   * @param value value to set the UserDisplayName
   */
  public void setUserDisplayName(String value) {
    setAttributeInternal(USERDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for UserAttributeDesc, using the alias name UserAttributeDesc
   * @return the UserAttributeDesc
   */
  public String getUserAttributeDesc() {
    return (String)getAttributeInternal(USERATTRIBUTEDESC);
  }

  /**
   * Sets <code>value</code> as attribute value for UserAttributeDesc
   * @param value value to set the UserAttributeDesc
   */
  public void setUserAttributeDesc(String value) {
    setAttributeInternal(USERATTRIBUTEDESC, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
   protected Object getAttrInvokeAccessor(int index,
                                          AttributeDefImpl attrDef) throws Exception
  {
    // Reads go through the typed getters. Indexes not listed here go to the superclass.
    switch (index)
    {

      case EIDINSTANCEID:
        return getEidInstanceId();

      case EIDINSTANCEATTRIBUTE:
        return getEidInstanceAttribute();

      case ENDECADATATYPE:
        return getEndecaDatatype();

      case EIDATTRPROFILEID:
        return getEidAttrProfileId();

      case EIDRELEASEVERSION:
        return getEidReleaseVersion();

      case ATTRIBUTESOURCE:
        return getAttributeSource();

      case MANAGEDATTRIBUTEFLAG:
        return getManagedAttributeFlag();

      case HIERARCHICALMGDATTRFLAG:
        return getHierarchicalMgdAttrFlag();

      case DIMENABLEREFINEMENTSFLAG:
        return getDimEnableRefinementsFlag();

      case DIMSEARCHHIERARCHICALFLAG:
        return getDimSearchHierarchicalFlag();

      case RECSEARCHHIERARCHICALFLAG:
        return getRecSearchHierarchicalFlag();

      case MGDATTREIDRELEASEVERSION:
        return getMgdAttrEidReleaseVersion();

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

      case DISPLAYNAME:
        return getDisplayName();

      case ATTRIBUTEDESC:
        return getAttributeDesc();

      case USERDISPLAYNAME:
        return getUserDisplayName();

      case USERATTRIBUTEDESC:
        return getUserAttributeDesc();

      case DATETIMEFINESTLEVEL:
        return getDatetimeFinestLevel();

      case DATETIMECOMBOS:
        return getDatetimeCombos();

      case AVAILABLEAGGREGATIONS:
        return getAvailableAggregations();

      case DEFAULTAGGREGATIONS:
        return getDefaultAggregations();

      // Read-only here, because setAttrInvokeAccessor has no case for this index.
      case OA_TL_ENTITIES:
        return getOA_TL_ENTITIES();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index,
                                     Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its setter's type, so a value of another type fails with
    // ClassCastException.
    switch (index)
    {

      case EIDINSTANCEID:
        setEidInstanceId((Number)value);
        return;

      // Framework-driven sets, such as setting by attribute name, also pass through
      // setEidInstanceAttribute and so run its uniqueness check.
      case EIDINSTANCEATTRIBUTE:
        setEidInstanceAttribute((String)value);
        return;

      case ENDECADATATYPE:
        setEndecaDatatype((String)value);
        return;

      case EIDATTRPROFILEID:
        setEidAttrProfileId((Number)value);
        return;

      case EIDRELEASEVERSION:
        setEidReleaseVersion((String)value);
        return;

      case ATTRIBUTESOURCE:
        setAttributeSource((String)value);
        return;

      case MANAGEDATTRIBUTEFLAG:
        setManagedAttributeFlag((String)value);
        return;

      case HIERARCHICALMGDATTRFLAG:
        setHierarchicalMgdAttrFlag((String)value);
        return;

      case DIMENABLEREFINEMENTSFLAG:
        setDimEnableRefinementsFlag((String)value);
        return;

      case DIMSEARCHHIERARCHICALFLAG:
        setDimSearchHierarchicalFlag((String)value);
        return;

      case RECSEARCHHIERARCHICALFLAG:
        setRecSearchHierarchicalFlag((String)value);
        return;

      case MGDATTREIDRELEASEVERSION:
        setMgdAttrEidReleaseVersion((String)value);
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

      case DISPLAYNAME:
        setDisplayName((String)value);
        return;

      case ATTRIBUTEDESC:
        setAttributeDesc((String)value);
        return;

      case USERDISPLAYNAME:
        setUserDisplayName((String)value);
        return;

      case USERATTRIBUTEDESC:
        setUserAttributeDesc((String)value);
        return;

      case DATETIMEFINESTLEVEL:
        setDatetimeFinestLevel((String)value);
        return;

      case DATETIMECOMBOS:
        setDatetimeCombos((String)value);
        return;

      case AVAILABLEAGGREGATIONS:
        setAvailableAggregations((String)value);
        return;

      case DEFAULTAGGREGATIONS:
        setDefaultAggregations((String)value);
        return;
      // OA_TL_ENTITIES and any index not listed above fall through to the superclass.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * @return the rows of the OA_TL_ENTITIES association end.
   */
  public RowIterator getOA_TL_ENTITIES() {
    return (RowIterator)getAttributeInternal(OA_TL_ENTITIES);
  }

    /**
   * Gets the attribute value for DatetimeFinestLevel, using the alias name DatetimeFinestLevel
   * @return the DatetimeFinestLevel
   */
  public String getDatetimeFinestLevel() {
    return (String)getAttributeInternal(DATETIMEFINESTLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for DatetimeFinestLevel
   * @param value value to set the DatetimeFinestLevel
   */
  public void setDatetimeFinestLevel(String value) {
    setAttributeInternal(DATETIMEFINESTLEVEL, value);
  }

    /**
   * Gets the attribute value for DatetimeCombos, using the alias name DatetimeCombos
   * @return the DatetimeCombos
   */
  public String getDatetimeCombos() {
    return (String)getAttributeInternal(DATETIMECOMBOS);
  }

  /**
   * Sets <code>value</code> as attribute value for DatetimeCombos
   * @param value value to set the DatetimeCombos
   */
  public void setDatetimeCombos(String value) {
    setAttributeInternal(DATETIMECOMBOS, value);
  }

    /**
   * Gets the attribute value for AvailableAggregations, using the alias name AvailableAggregations
   * @return the AvailableAggregations
   */
  public String getAvailableAggregations() {
    return (String)getAttributeInternal(AVAILABLEAGGREGATIONS);
  }

  /**
   * Sets <code>value</code> as attribute value for AvailableAggregations
   * @param value value to set the AvailableAggregations
   */
  public void setAvailableAggregations(String value) {
    setAttributeInternal(AVAILABLEAGGREGATIONS, value);
  }

    /**
   * Gets the attribute value for DefaultAggregations, using the alias name DefaultAggregations
   * @return the DefaultAggregations
   */
  public String getDefaultAggregations() {
    return (String)getAttributeInternal(DEFAULTAGGREGATIONS);
  }

  /**
   * Sets <code>value</code> as attribute value for DefaultAggregations
   * @param value value to set the DefaultAggregations
   */
  public void setDefaultAggregations(String value) {
    setAttributeInternal(DEFAULTAGGREGATIONS, value);
  }

  /**
   * Creates the primary key from its attribute values.
   * @return the Key object uniquely identifying this entity object.
   */
  public static Key createPrimaryKey(Number eidInstanceId, String eidInstanceAttribute) {
    // Values go in a fixed order: instance id first, then attribute name. Callers building keys
    // elsewhere must use the same order.
    return new Key(new Object[] {eidInstanceId, eidInstanceAttribute});
  }
}
