package oracle.apps.fnd.rep.ws.schema.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for the FndIrepClassesEO definition, with one typed getter and setter pair for each
 * attribute. Number and Date here are the oracle.jbo.domain types, and Number shadows
 * java.lang.Number in this file. Values from other code must be converted to these domains before
 * they are passed to the setters.
 */
public class FndIrepClassesEOImpl extends OAEntityImpl {

	public static final String RCS_ID = "$Header: FndIrepClassesEOImpl.java 120.3 2006/05/01 00:42:32 devuser noship $";
  /**
   * Each constant is the attribute's index in the entity definition. It is passed to
   * getAttributeInternal and setAttributeInternal and used as a switch label below. The values run
   * from 0 to 34 with no gaps and must follow the order of the attributes in the definition.
   * Renumbering one here alone makes its accessors read and write a different attribute.
   */
  protected static final int ROWID1 = 0;
  protected static final int CLASSID = 1;
  protected static final int CLASSNAME = 2;
  protected static final int IREPNAME = 3;
  protected static final int CREATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATELOGIN = 8;
  protected static final int SECURITYGROUPID = 9;
  protected static final int CLASSTYPE = 10;
  protected static final int PRODUCTCODE = 11;
  protected static final int IMPLEMENTATIONNAME = 12;
  protected static final int DEPLOYEDFLAG = 13;
  protected static final int GENERATEDFLAG = 14;
  protected static final int COMPATIBILITYFLAG = 15;
  /**
   * ASSOCCLASSID is a Number like CLASSID, but it is not part of the key built by
   * createPrimaryKey.
   */
  protected static final int ASSOCCLASSID = 16;
  protected static final int SCOPETYPE = 17;
  protected static final int LIFECYCLEMODE = 18;
  protected static final int SOURCEFILEPRODUCT = 19;
  protected static final int SOURCEFILEPATH = 20;
  protected static final int SOURCEFILENAME = 21;
  protected static final int SOURCEFILEVERSION = 22;
  protected static final int DESCRIPTION = 23;
  protected static final int XMLDESCRIPTION = 24;
  protected static final int STANDARDTYPE = 25;
  protected static final int STANDARDVERSION = 26;
  protected static final int STANDARDSPEC = 27;
  protected static final int LOADERR = 28;
  protected static final int LOADERRMSGS = 29;
  protected static final int OPENINTERFACEFLAG = 30;
  protected static final int MAPCODE = 31;
  protected static final int DISPLAYNAME = 32;
  protected static final int SHORTDESCRIPTION = 33;
  /**
   * Index 34 is the FndFormFunctions association accessor, not a column. It has a getter that
   * returns a RowIterator but no setter. setAttrInvokeAccessor has no case for it, so a write at
   * this index falls through to the superclass.
   */
  protected static final int FNDFORMFUNCTIONS = 34;
  
  /**
   * Cached definition shared by all rows of this class and filled lazily by getDefinitionObject.
   * Being private, it is only read and written inside that synchronized method.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor
   */
  public FndIrepClassesEOImpl() {
  }

  /**Gets the attribute value for ROWID1, using the alias name RowId1
   */
  public RowID getRowId1() {
    // RowId1 is typed as oracle.jbo.domain.RowID and is separate from ClassId, which is the only
    // value used in the primary key.
    return (RowID)getAttributeInternal(ROWID1);
  }

  /**Sets <code>value</code> as attribute value for ROWID1
   */
  public void setRowId1(RowID value) {
    setAttributeInternal(ROWID1, value);
  }

  /**Gets the attribute value for CLASSID, using the alias name ClassId
   */
  public Number getClassId() {
    return (Number)getAttributeInternal(CLASSID);
  }

  /**Sets <code>value</code> as attribute value for CLASSID
   */
  public void setClassId(Number value) {
    setAttributeInternal(CLASSID, value);
  }

  /**Gets the attribute value for CLASSNAME, using the alias name ClassName
   */
  public String getClassName() {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**Sets <code>value</code> as attribute value for CLASSNAME
   */
  public void setClassName(String value) {
    setAttributeInternal(CLASSNAME, value);
  }

  /**Gets the attribute value for IREPNAME, using the alias name IrepName
   */
  public String getIrepName() {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**Sets <code>value</code> as attribute value for IREPNAME
   */
  public void setIrepName(String value) {
    setAttributeInternal(IREPNAME, value);
  }

  /**Gets the attribute value for CREATEDBY, using the alias name CreatedBy
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CREATEDBY
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CREATIONDATE, using the alias name CreationDate
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CREATIONDATE
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LASTUPDATEDBY, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LASTUPDATEDBY
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LASTUPDATEDATE, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LASTUPDATEDATE
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LASTUPDATELOGIN, using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LASTUPDATELOGIN
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for SECURITYGROUPID, using the alias name SecurityGroupId
   */
  public Number getSecurityGroupId() {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as attribute value for SECURITYGROUPID
   */
  public void setSecurityGroupId(Number value) {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Gets the attribute value for CLASSTYPE, using the alias name ClassType
   */
  public String getClassType() {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**Sets <code>value</code> as attribute value for CLASSTYPE
   */
  public void setClassType(String value) {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**Gets the attribute value for PRODUCTCODE, using the alias name ProductCode
   */
  public String getProductCode() {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**Sets <code>value</code> as attribute value for PRODUCTCODE
   */
  public void setProductCode(String value) {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**Gets the attribute value for IMPLEMENTATIONNAME, using the alias name ImplementationName
   */
  public String getImplementationName() {
    return (String)getAttributeInternal(IMPLEMENTATIONNAME);
  }

  /**Sets <code>value</code> as attribute value for IMPLEMENTATIONNAME
   */
  public void setImplementationName(String value) {
    setAttributeInternal(IMPLEMENTATIONNAME, value);
  }

  /**Gets the attribute value for DEPLOYEDFLAG, using the alias name DeployedFlag
   */
  public String getDeployedFlag() {
    return (String)getAttributeInternal(DEPLOYEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for DEPLOYEDFLAG
   */
  public void setDeployedFlag(String value) {
    setAttributeInternal(DEPLOYEDFLAG, value);
  }

  /**Gets the attribute value for GENERATEDFLAG, using the alias name GeneratedFlag
   */
  public String getGeneratedFlag() {
    return (String)getAttributeInternal(GENERATEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for GENERATEDFLAG
   */
  public void setGeneratedFlag(String value) {
    setAttributeInternal(GENERATEDFLAG, value);
  }

  /**Gets the attribute value for COMPATIBILITYFLAG, using the alias name CompatibilityFlag
   */
  public String getCompatibilityFlag() {
    return (String)getAttributeInternal(COMPATIBILITYFLAG);
  }

  /**Sets <code>value</code> as attribute value for COMPATIBILITYFLAG
   */
  public void setCompatibilityFlag(String value) {
    setAttributeInternal(COMPATIBILITYFLAG, value);
  }

  /**Gets the attribute value for ASSOCCLASSID, using the alias name AssocClassId
   */
  public Number getAssocClassId() {
    return (Number)getAttributeInternal(ASSOCCLASSID);
  }

  /**Sets <code>value</code> as attribute value for ASSOCCLASSID
   */
  public void setAssocClassId(Number value) {
    setAttributeInternal(ASSOCCLASSID, value);
  }

  /**Gets the attribute value for SCOPETYPE, using the alias name ScopeType
   */
  public String getScopeType() {
    return (String)getAttributeInternal(SCOPETYPE);
  }

  /**Sets <code>value</code> as attribute value for SCOPETYPE
   */
  public void setScopeType(String value) {
    setAttributeInternal(SCOPETYPE, value);
  }

  /**Gets the attribute value for LIFECYCLEMODE, using the alias name LifecycleMode
   */
  public String getLifecycleMode() {
    return (String)getAttributeInternal(LIFECYCLEMODE);
  }

  /**Sets <code>value</code> as attribute value for LIFECYCLEMODE
   */
  public void setLifecycleMode(String value) {
    setAttributeInternal(LIFECYCLEMODE, value);
  }

  /**Gets the attribute value for SOURCEFILEPRODUCT, using the alias name SourceFileProduct
   */
  public String getSourceFileProduct() {
    return (String)getAttributeInternal(SOURCEFILEPRODUCT);
  }

  /**Sets <code>value</code> as attribute value for SOURCEFILEPRODUCT
   */
  public void setSourceFileProduct(String value) {
    setAttributeInternal(SOURCEFILEPRODUCT, value);
  }

  /**Gets the attribute value for SOURCEFILEPATH, using the alias name SourceFilePath
   */
  public String getSourceFilePath() {
    return (String)getAttributeInternal(SOURCEFILEPATH);
  }

  /**Sets <code>value</code> as attribute value for SOURCEFILEPATH
   */
  public void setSourceFilePath(String value) {
    setAttributeInternal(SOURCEFILEPATH, value);
  }

  /**Gets the attribute value for SOURCEFILENAME, using the alias name SourceFileName
   */
  public String getSourceFileName() {
    return (String)getAttributeInternal(SOURCEFILENAME);
  }

  /**Sets <code>value</code> as attribute value for SOURCEFILENAME
   */
  public void setSourceFileName(String value) {
    setAttributeInternal(SOURCEFILENAME, value);
  }

  /**Gets the attribute value for SOURCEFILEVERSION, using the alias name SourceFileVersion
   */
  public String getSourceFileVersion() {
    return (String)getAttributeInternal(SOURCEFILEVERSION);
  }

  /**Sets <code>value</code> as attribute value for SOURCEFILEVERSION
   */
  public void setSourceFileVersion(String value) {
    setAttributeInternal(SOURCEFILEVERSION, value);
  }

  /**Gets the attribute value for DESCRIPTION, using the alias name Description
   */
  public ClobDomain getDescription() {
    // DESCRIPTION and XMLDESCRIPTION are ClobDomain values, unlike the other text attributes,
    // which are plain Strings. Callers must pass a ClobDomain to their setters; a String given
    // through setAttrInvokeAccessor fails the cast.
    return (ClobDomain)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for DESCRIPTION
   */
  public void setDescription(ClobDomain value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for XMLDESCRIPTION, using the alias name XmlDescription
   */
  public ClobDomain getXmlDescription() {
    return (ClobDomain)getAttributeInternal(XMLDESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for XMLDESCRIPTION
   */
  public void setXmlDescription(ClobDomain value) {
    setAttributeInternal(XMLDESCRIPTION, value);
  }

  /**Gets the attribute value for STANDARDTYPE, using the alias name StandardType
   */
  public String getStandardType() {
    return (String)getAttributeInternal(STANDARDTYPE);
  }

  /**Sets <code>value</code> as attribute value for STANDARDTYPE
   */
  public void setStandardType(String value) {
    setAttributeInternal(STANDARDTYPE, value);
  }

  /**Gets the attribute value for STANDARDVERSION, using the alias name StandardVersion
   */
  public String getStandardVersion() {
    return (String)getAttributeInternal(STANDARDVERSION);
  }

  /**Sets <code>value</code> as attribute value for STANDARDVERSION
   */
  public void setStandardVersion(String value) {
    setAttributeInternal(STANDARDVERSION, value);
  }

  /**Gets the attribute value for STANDARDSPEC, using the alias name StandardSpec
   */
  public String getStandardSpec() {
    return (String)getAttributeInternal(STANDARDSPEC);
  }

  /**Sets <code>value</code> as attribute value for STANDARDSPEC
   */
  public void setStandardSpec(String value) {
    setAttributeInternal(STANDARDSPEC, value);
  }

  /**Gets the attribute value for LOADERR, using the alias name LoadErr
   */
  public String getLoadErr() {
    return (String)getAttributeInternal(LOADERR);
  }

  /**Sets <code>value</code> as attribute value for LOADERR
   */
  public void setLoadErr(String value) {
    setAttributeInternal(LOADERR, value);
  }

  /**Gets the attribute value for LOADERRMSGS, using the alias name LoadErrMsgs
   */
  public String getLoadErrMsgs() {
    return (String)getAttributeInternal(LOADERRMSGS);
  }

  /**Sets <code>value</code> as attribute value for LOADERRMSGS
   */
  public void setLoadErrMsgs(String value) {
    setAttributeInternal(LOADERRMSGS, value);
  }

  /**Gets the attribute value for OPENINTERFACEFLAG, using the alias name OpenInterfaceFlag
   */
  public String getOpenInterfaceFlag() {
    return (String)getAttributeInternal(OPENINTERFACEFLAG);
  }

  /**Sets <code>value</code> as attribute value for OPENINTERFACEFLAG
   */
  public void setOpenInterfaceFlag(String value) {
    setAttributeInternal(OPENINTERFACEFLAG, value);
  }

  /**Gets the attribute value for MAPCODE, using the alias name MapCode
   */
  public String getMapCode() {
    return (String)getAttributeInternal(MAPCODE);
  }

  /**Sets <code>value</code> as attribute value for MAPCODE
   */
  public void setMapCode(String value) {
    setAttributeInternal(MAPCODE, value);
  }

  /**Gets the attribute value for DISPLAYNAME, using the alias name DisplayName
   */
  public String getDisplayName() {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**Sets <code>value</code> as attribute value for DISPLAYNAME
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**Gets the attribute value for SHORTDESCRIPTION, using the alias name ShortDescription
   */
  public String getShortDescription() {
    return (String)getAttributeInternal(SHORTDESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for SHORTDESCRIPTION
   */
  public void setShortDescription(String value) {
    setAttributeInternal(SHORTDESCRIPTION, value);
  }

  /**@return the definition object for this FndIrepClassesEO.
   */
  public static synchronized EntityDefImpl getDefinitionObject() {
    // The method is synchronized so that concurrent first calls do the lookup under one lock and
    // every caller then sees the same cached object. If the lookup yields null, the field stays
    // null and the next call looks it up again.
    if (mDefinitionObject == null) {
      // The lookup name must match the definition's full name exactly. The cast requires the
      // definition to be an OAEntityDefImpl; any other EntityDefImpl subclass throws
      // ClassCastException here rather than at first use.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.ws.schema.server.FndIrepClassesEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for FND_FORM_FUNCTIONS using the association name FndFormFunctions.
   */
  public RowIterator getFndFormFunctions() {
    // Returns the rows reached through the FndFormFunctions association rather than a stored
    // column value. No matching setter exists for this index.
    return (RowIterator)getAttributeInternal(FNDFORMFUNCTIONS);
  }

  /**Returns the PrimaryKey for the CLASSID, using the alias name ClassId
   */
  public static Key createPrimaryKey(Number classId) {
    // The key has exactly one element, ClassId, so ClassId alone identifies a row. For example,
    // createPrimaryKey(new Number(42)) builds a key whose only value is 42, which is the form the
    // definition's findByPrimaryKey expects.
    return new Key(new Object[] {classId});
  }

  /**getAttrInvokeAccessor: generated method. Used to get the value of the attribute at index <code>index<code>.
   * @param index
   */
  protected Object getAttrInvokeAccessor(int index,
                                 AttributeDefImpl attrDef) throws Exception {
                                     
    // Generic reads go through the typed getters, so logic added to a getter also applies to reads
    // made by attribute index. A new index constant needs a case here, or the read is handled by
    // the superclass.
    switch (index) {
    case ROWID1:
      return getRowId1();
    case CLASSID:
      return getClassId();
    case CLASSNAME:
      return getClassName();
    case IREPNAME:
      return getIrepName();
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
    case SECURITYGROUPID:
      return getSecurityGroupId();
    case CLASSTYPE:
      return getClassType();
    case PRODUCTCODE:
      return getProductCode();
    case IMPLEMENTATIONNAME:
      return getImplementationName();
    case DEPLOYEDFLAG:
      return getDeployedFlag();
    case GENERATEDFLAG:
      return getGeneratedFlag();
    case COMPATIBILITYFLAG:
      return getCompatibilityFlag();
    case ASSOCCLASSID:
      return getAssocClassId();
    case SCOPETYPE:
      return getScopeType();
    case LIFECYCLEMODE:
      return getLifecycleMode();
    case SOURCEFILEPRODUCT:
      return getSourceFileProduct();
    case SOURCEFILEPATH:
      return getSourceFilePath();
    case SOURCEFILENAME:
      return getSourceFileName();
    case SOURCEFILEVERSION:
      return getSourceFileVersion();
    case DESCRIPTION:
      return getDescription();
    case XMLDESCRIPTION:
      return getXmlDescription();
    case STANDARDTYPE:
      return getStandardType();
    case STANDARDVERSION:
      return getStandardVersion();
    case STANDARDSPEC:
      return getStandardSpec();
    case LOADERR:
      return getLoadErr();
    case LOADERRMSGS:
      return getLoadErrMsgs();
    case OPENINTERFACEFLAG:
      return getOpenInterfaceFlag();
    case MAPCODE:
      return getMapCode();
    case DISPLAYNAME:
      return getDisplayName();
    case SHORTDESCRIPTION:
      return getShortDescription();
    case FNDFORMFUNCTIONS:
      return getFndFormFunctions();
    default:
      // Indexes with no case above, including any outside 0 to 34, are left to the superclass
      // implementation.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Used to set the value of the attribute at index <code>index<code>.
   * @param index
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                               AttributeDefImpl attrDef) throws Exception {
                                   
    // Generic writes go through the typed setters, so logic placed in a setter also runs for
    // writes made by index. Each case casts the value to the attribute's Java type. A null passes
    // every cast, but a value of another type, such as a java.util.Date for CREATIONDATE, throws
    // ClassCastException before setAttributeInternal is reached.
    switch (index) {
    case ROWID1:
      setRowId1((RowID)value);
      return;
    case CLASSID:
      setClassId((Number)value);
      return;
    case CLASSNAME:
      setClassName((String)value);
      return;
    case IREPNAME:
      setIrepName((String)value);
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
    case SECURITYGROUPID:
      setSecurityGroupId((Number)value);
      return;
    case CLASSTYPE:
      setClassType((String)value);
      return;
    case PRODUCTCODE:
      setProductCode((String)value);
      return;
    case IMPLEMENTATIONNAME:
      setImplementationName((String)value);
      return;
    case DEPLOYEDFLAG:
      setDeployedFlag((String)value);
      return;
    case GENERATEDFLAG:
      setGeneratedFlag((String)value);
      return;
    case COMPATIBILITYFLAG:
      setCompatibilityFlag((String)value);
      return;
    case ASSOCCLASSID:
      setAssocClassId((Number)value);
      return;
    case SCOPETYPE:
      setScopeType((String)value);
      return;
    case LIFECYCLEMODE:
      setLifecycleMode((String)value);
      return;
    case SOURCEFILEPRODUCT:
      setSourceFileProduct((String)value);
      return;
    case SOURCEFILEPATH:
      setSourceFilePath((String)value);
      return;
    case SOURCEFILENAME:
      setSourceFileName((String)value);
      return;
    case SOURCEFILEVERSION:
      setSourceFileVersion((String)value);
      return;
    case DESCRIPTION:
      setDescription((ClobDomain)value);
      return;
    case XMLDESCRIPTION:
      setXmlDescription((ClobDomain)value);
      return;
    case STANDARDTYPE:
      setStandardType((String)value);
      return;
    case STANDARDVERSION:
      setStandardVersion((String)value);
      return;
    case STANDARDSPEC:
      setStandardSpec((String)value);
      return;
    case LOADERR:
      setLoadErr((String)value);
      return;
    case LOADERRMSGS:
      setLoadErrMsgs((String)value);
      return;
    case OPENINTERFACEFLAG:
      setOpenInterfaceFlag((String)value);
      return;
    case MAPCODE:
      setMapCode((String)value);
      return;
    case DISPLAYNAME:
      setDisplayName((String)value);
      return;
    case SHORTDESCRIPTION:
      setShortDescription((String)value);
      return;
    default:
      // FNDFORMFUNCTIONS and any index with no case above arrive here, and the superclass decides
      // how to treat the write.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }
}
