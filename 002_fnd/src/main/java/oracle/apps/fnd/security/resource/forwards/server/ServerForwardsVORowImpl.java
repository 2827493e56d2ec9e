package oracle.apps.fnd.security.resource.forwards.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of ServerForwardsVO1. Indexes 0 to 8 mirror ServerForwardsEOImpl; ProductName, Enabled and
 * FamilyName are extra view attributes.
 */
public class ServerForwardsVORowImpl extends OAViewRowImpl {

  /**
   * Indexes must equal attribute positions in the view definition, and both accessor switches use
   * them.
   */
  public static final int APPLICATIONSHORTNAME = 0;
  public static final int FORWARDFROM = 1;
  public static final int FORWARDTO = 2;
  public static final int ISENABLED = 3;
  public static final int LASTUPDATEDBY = 4;
  public static final int LASTUPDATELOGIN = 5;
  public static final int LASTUPDATEDATE = 6;
  public static final int CREATEDBY = 7;
  public static final int CREATIONDATE = 8;
  /**
   * Values 9 to 11 have no counterpart among the entity's constants.
   */
  public static final int PRODUCTNAME = 9;
  /**
   * Separate from IsEnabled at index 3; createRulesWithAppShortName fills IsEnabled, not this
   * attribute.
   */
  public static final int ENABLED = 10;
  public static final int FAMILYNAME = 11;

  /**
   * This is the default constructor.
   */
  public ServerForwardsVORowImpl() {
  }

  /**
   *
   * Gets the ServerForwardsEO entity backing this row.
   */
  public ServerForwardsEOImpl getServerForwardsEO() {
    // Index 0 is the first entity usage of this view; the cast assumes that usage is
    // ServerForwardsEO.
    return (ServerForwardsEOImpl)this.getEntity(0);
  }

  /**
   * Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName.
   * @return String
   */
  public String getApplicationShortName() {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName.
   * @param value value to set the ApplicationShortName
   */
  public void setApplicationShortName(String value) {
    // createRulesWithAppShortName sets this on each new row before insertRow.
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for ForwardFrom using the alias name ForwardFrom.
   * @return String
   */
  public String getForwardFrom() {
    return (String)getAttributeInternal(FORWARDFROM);
  }

  /**
   * Sets <code>value</code> as attribute value for ForwardFrom using the alias name ForwardFrom.
   * @param value value to set the ForwardFrom
   */
  public void setForwardFrom(String value) {
    // Holds the trimmed Source when set by createRulesWithAppShortName.
    setAttributeInternal(FORWARDFROM, value);
  }

  /**
   * Gets the attribute value for ForwardTo using the alias name ForwardTo.
   * @return String
   */
  public String getForwardTo() {
    return (String)getAttributeInternal(FORWARDTO);
  }

  /**
   * Sets <code>value</code> as attribute value for ForwardTo using the alias name ForwardTo.
   * @param value value to set the ForwardTo
   */
  public void setForwardTo(String value) {
    // Holds the trimmed Destination when set by createRulesWithAppShortName.
    setAttributeInternal(FORWARDTO, value);
  }

  /**
   * Gets the attribute value for IsEnabled using the alias name IsEnabled.
   * @return String
   */
  public String getIsEnabled() {
    return (String)getAttributeInternal(ISENABLED);
  }

  /**
   * Sets <code>value</code> as attribute value for IsEnabled using the alias name IsEnabled.
   * @param value value to set the IsEnabled
   */
  public void setIsEnabled(String value) {
    setAttributeInternal(ISENABLED, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @return Number
   */
  public Number getLastUpdatedBy() {
    // The cast requires an oracle.jbo.domain.Number value.
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @return Number
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @return Date
   */
  public Date getLastUpdateDate() {
    // The cast requires an oracle.jbo.domain.Date value; createRulesWithAppShortName supplies the
    // current database date.
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   * @return Number
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   * @return Date
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for ProductName using the alias name ProductName.
   * @return String
   */
  public String getProductName() {
    return (String)getAttributeInternal(PRODUCTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductName using the alias name ProductName.
   * @param value value to set the ProductName
   */
  public void setProductName(String value) {
    setAttributeInternal(PRODUCTNAME, value);
  }

  /**
   * Gets the attribute value for Enabled using the alias name Enabled.
   * @return String
   */
  public String getEnabled() {
    return (String)getAttributeInternal(ENABLED);
  }

  /**
   * Sets <code>value</code> as attribute value for Enabled using the alias name Enabled.
   * @param value value to set the Enabled
   */
  public void setEnabled(String value) {
    setAttributeInternal(ENABLED, value);
  }

  /**
   * Gets the attribute value for FamilyName using the alias name FamilyName.
   * @return String
   */
  public String getFamilyName() {
    return (String)getAttributeInternal(FAMILYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for FamilyName using the alias name FamilyName.
   * @param value value to set the FamilyName
   */
  public void setFamilyName(String value) {
    setAttributeInternal(FAMILYNAME, value);
  }

  /**
   * getAttrInvokeAccessor: dispatches attribute reads by index to the typed getters.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                         throws Exception {
    // Reads an attribute by index; indexes outside 0 to 11 go to the superclass.
    switch (index) {
    case APPLICATIONSHORTNAME:
      return getApplicationShortName();
    case FORWARDFROM:
      return getForwardFrom();
    case FORWARDTO:
      return getForwardTo();
    case ISENABLED:
      return getIsEnabled();
    case LASTUPDATEDBY:
      return getLastUpdatedBy();
    case LASTUPDATELOGIN:
      return getLastUpdateLogin();
    case LASTUPDATEDATE:
      return getLastUpdateDate();
    case CREATEDBY:
      return getCreatedBy();
    case CREATIONDATE:
      return getCreationDate();
    case PRODUCTNAME:
      return getProductName();
    case ENABLED:
      return getEnabled();
    case FAMILYNAME:
      return getFamilyName();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches attribute writes by index to the typed setters.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
                                       throws Exception {
    // Writes an attribute by index. Each value is cast to the attribute's type, so a value of the
    // wrong type throws ClassCastException before anything is set.
    switch (index) {
    case APPLICATIONSHORTNAME:
      setApplicationShortName((String)value);
      return;
    case FORWARDFROM:
      setForwardFrom((String)value);
      return;
    case FORWARDTO:
      setForwardTo((String)value);
      return;
    case ISENABLED:
      setIsEnabled((String)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case PRODUCTNAME:
      setProductName((String)value);
      return;
    case ENABLED:
      setEnabled((String)value);
      return;
    case FAMILYNAME:
      setFamilyName((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Empty; calling it has no effect.
   */
  public void sampleServerForwardsVORowImplExportable() {
  }

  public void sampleServerForwardsVORowImplExportable2(String value) {
  }

  public static final String RCS_ID = "$Header: ServerForwardsVORowImpl.java 120.0.12020000.1 2020/01/24 14:11:34 devuser noship $";
  /**
   * Records the header string for this package at class load.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                ServerForwardsVORowImpl.class.getPackage().getName());
}
