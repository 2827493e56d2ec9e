package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over FndWebApplicationEO with twelve attributes. Recommendation is computed from the
 * three switchers rather than read from storage.
 */
public class FndWebApplicationVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID="$Header: FndWebApplicationVORowImpl.java 120.0.12020000.6 2019/03/06 15:27:46 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource.server");
    
  /**
   * Indexes are positional and must follow the attribute order of the view definition.
   */
  public static final int APPLICATIONSHORTNAME = 0;
  public static final int FAMILYSHORTNAME = 1;
  public static final int ISENABLED = 2;
  public static final int TXNDATA = 3;
  public static final int APPLICATIONDISPLAYNAME = 4;
  public static final int ENABLEDSWITCHER = 5;
  public static final int ROWID = 6;
  public static final int APPWEBACTSWITCHER = 7;
  public static final int LICENCESWITCHER = 8;
  public static final int RECOMMENDATION = 9;
  public static final int TXNSWITCHER = 10;
  public static final int ACCESSREADONLY = 11;

 /**
   * 
   * Gets FndWebApplicationEO entity object.
   * @return the FndWebApplicationEO
   */
  public FndWebApplicationEOImpl getFndWebApplicationEO() {
    // Entity usage 0 is the FndWebApplicationEO backing this row. The cast fails if the usage
    // order in the view definition changes.
    return (FndWebApplicationEOImpl)getEntity(0);
  }

   /**
   * 
   * Gets application_short_name attribute value.
   * @return the application_short_name
   */
  public String getApplicationShortName() {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for application_short_name.
   * @param value value to set the application_short_name
   */
  public void setApplicationShortName(String value) {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * 
   * Gets family_short_name attribute value.
   * @return the family_short_name
   */
  public String getFamilyShortName() {
    return (String)getAttributeInternal(FAMILYSHORTNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for family_short_name.
   * @param value value to set the family_short_name
   */
  public void setFamilyShortName(String value) {
    setAttributeInternal(FAMILYSHORTNAME, value);
  }

  /**
   *
   * Gets is_enabled attribute value.
   * @return the is_enabled
   */
  public String getIsEnabled() {
    return (String)getAttributeInternal(ISENABLED);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for is_enabled.
   * @param value value to set the is_enabled
   */
  public void setIsEnabled(String value) {
    setAttributeInternal(ISENABLED, value);
  }

  /**
   * 
   * Gets txn_data attribute value.
   * @return the txn_data
   */
  public ClobDomain getTxnData() {
    return (ClobDomain)getAttributeInternal(TXNDATA);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for txn_data.
   * @param value value to set the txn_data
   */
  public void setTxnData(ClobDomain value) {
    setAttributeInternal(TXNDATA, value);
  }

  /**
   * 
   * Gets APPLICATION_DISPLAY_NAME attribute value.
   * @return the APPLICATION_DISPLAY_NAME
   */
  public String getApplicationDisplayName() {
    return (String)getAttributeInternal(APPLICATIONDISPLAYNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for APPLICATION_DISPLAY_NAME.
   * @param value value to set the APPLICATION_DISPLAY_NAME
   */
  public void setApplicationDisplayName(String value) {
    setAttributeInternal(APPLICATIONDISPLAYNAME, value);
  }

  /**
   * 
   * Gets enabled_switcher attribute value.
   * @return the enabled_switcher
   */
  public String getEnabledSwitcher() {
    return (String)getAttributeInternal(ENABLEDSWITCHER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for enabled_switcher.
   * @param value value to set the enabled_switcher
   */
  public void setEnabledSwitcher(String value) {
    setAttributeInternal(ENABLEDSWITCHER, value);
  }

  /**
   * 
   * Gets RowID attribute value.
   * @return the RowID
   */
  public RowID getRowID() {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param attrDef attribute definition object
   * @return attribute accessor value
   * @exception Exception thrown by the jbo infrastructure
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    switch (index) {
    case APPLICATIONSHORTNAME:
      return getApplicationShortName();
    case FAMILYSHORTNAME:
      return getFamilyShortName();
    case ISENABLED:
      return getIsEnabled();
    case TXNDATA:
      return getTxnData();
    case APPLICATIONDISPLAYNAME:
      return getApplicationDisplayName();
    case ENABLEDSWITCHER:
      return getEnabledSwitcher();
    case ROWID:
      return getRowID();
    case APPWEBACTSWITCHER:
        return getAppwebactSwitcher();
    case LICENCESWITCHER:
        return getLicenceSwitcher();
    case RECOMMENDATION:
        // Reading RECOMMENDATION by index calls the derived getter. A value stored through
        // setRecommendation is never returned here.
        return getRecommendation();
    case TXNSWITCHER:
        return getTxnSwitcher();
    case ACCESSREADONLY:
        return getAccessReadonly();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokerAccessor: generated method. Do not modify.
   * @param index index of the attribute
   * @param value value of the attribute
   * @param attrDef attribute definition object
   * @exception Exception thrown by the jbo infrastructure
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // ROWID (6) has no case and is handed to the superclass. It is the only attribute without a
    // setter.
    switch (index) {
    case APPLICATIONSHORTNAME:
      setApplicationShortName((String)value);
      return;
    case FAMILYSHORTNAME:
      setFamilyShortName((String)value);
      return;
    case ISENABLED:
      setIsEnabled((String)value);
      return;
    case TXNDATA:
      setTxnData((ClobDomain)value);
      return;
    case APPLICATIONDISPLAYNAME:
      setApplicationDisplayName((String)value);
      return;
    case ENABLEDSWITCHER:
      setEnabledSwitcher((String)value);
      return;
    case APPWEBACTSWITCHER:
          setAppwebactSwitcher((String)value);
          return;
    case LICENCESWITCHER:
          setLicenceSwitcher((String)value);
          return;
    case RECOMMENDATION:
          setRecommendation((String)value);
          return;
    case TXNSWITCHER:
          setTxnSwitcher((String)value);
          return;
    case ACCESSREADONLY:
          // AccessReadonly is the only Boolean attribute. Any other value type fails the cast with
          // a ClassCastException.
          setAccessReadonly((Boolean)value);
          return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
   * 
   * Gets appwebact_switcher attribute value.
   * @return the appwebact_switcher
   */
  public String getAppwebactSwitcher() {
    return (String)getAttributeInternal(APPWEBACTSWITCHER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for appwebact_switcher.
   * @param value value to set the appwebact_switcher
   */
  public void setAppwebactSwitcher(String value) {
    setAttributeInternal(APPWEBACTSWITCHER, value);
  }

  /**
   * 
   * Derives the recommendation from the licence, transaction and web activity switchers.
   * @return the recommendation
   */
  public String getRecommendation() {
      // LicenceSwitcher must be non-null, and anything other than "Yes" in any case gives "Deny".
      // All the comparisons ignore case.
      if (getLicenceSwitcher().equalsIgnoreCase("Yes")){
          // "Not sufficient data" is checked before "Allow". For example, Txn "Yes2" with
          // Appwebact "NA1" returns "Not sufficient data", not "Allow".
          if(getTxnSwitcher().equalsIgnoreCase("NA") || getAppwebactSwitcher().equalsIgnoreCase("NA1")){
              return "Not sufficient data";
          }
          else
          {
              // Either switcher alone is enough. Txn "No" with Appwebact "yes1" gives "Allow", and
              // only when neither matches is the result "Deny".
              if(getTxnSwitcher().equalsIgnoreCase("Yes2") || getAppwebactSwitcher().equalsIgnoreCase("Yes1"))
              {
                  return "Allow";
              }
              else
              {
                  return "Deny";
              }
          }
      }
      else
      {
          return "Deny";
      }
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for recommendation.
   * @param value value to set the recommendation
   */
  public void setRecommendation(String value) {
    // Stores the value, but getRecommendation ignores the stored value and always recomputes it.
    setAttributeInternal(RECOMMENDATION, value);
  }

  /**
   * 
   * Gets licence_switcher attribute value.
   * @return the licence_switcher
   */
  public String getLicenceSwitcher() {
    return (String)getAttributeInternal(LICENCESWITCHER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for licence_switcher.
   * @param value value to set the licence_switcher
   */
  public void setLicenceSwitcher(String value) {
    setAttributeInternal(LICENCESWITCHER, value);
  }

  /**
   * 
   * Gets txn_switcher attribute value.
   * @return the txn_switcher
   */
  public String getTxnSwitcher() {
    return (String)getAttributeInternal(TXNSWITCHER);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for txn_switcher.
   * @param value value to set the txn_switcher
   */
  public void setTxnSwitcher(String value) {
    setAttributeInternal(TXNSWITCHER, value);
  }

  /**
   * 
   * Gets AccessReadonly attribute value.
   * @return the AccessReadonly
   */
  public Boolean getAccessReadonly() {
    // May return null when no value has been set, so unboxing it to boolean needs a null check
    // first.
    return (Boolean)getAttributeInternal(ACCESSREADONLY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for AccessReadonly.
   * @param value value to set the AccessReadonly
   */
  public void setAccessReadonly(Boolean value) {
    setAttributeInternal(ACCESSREADONLY, value);
  }
}
