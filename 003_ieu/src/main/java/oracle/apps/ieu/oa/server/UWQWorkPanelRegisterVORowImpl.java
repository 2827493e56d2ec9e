package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

// ---------------------------------------------------------------------
// ---    File:UWQWorkPanelRegisterVORowImpl
// ---------------------------------------------------------------------
public class UWQWorkPanelRegisterVORowImpl extends OAViewRowImpl 
{

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQWorkPanelRegisterVORowImpl()
  {
  }

  public static final String RCS_ID="$Header: UWQWorkPanelRegisterVORowImpl.java 120.0.12020000.1 2013/03/28 07:45:16 asmith noship $";
  /**
   * Runs once at class load, so the header is recorded before the first row is created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");


    /**
     * Gets the attribute value for the calculated attribute EnumTypeUuid.
     * @return the EnumTypeUuid
     */
    public String getEnumTypeUuid() {
        // The cast passes null through and throws ClassCastException if the stored value is not a
        // String.
        return (String)getAttributeInternal(ENUMTYPEUUID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute EnumTypeUuid.
     * @param value value to set the EnumTypeUuid
     */
    public void setEnumTypeUuid(String value) {
        setAttributeInternal(ENUMTYPEUUID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute WorkQViewExtraWhere.
     * @return the WorkQViewExtraWhere
     */
    public String getWorkQViewExtraWhere() {
        return (String)getAttributeInternal(WORKQVIEWEXTRAWHERE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute WorkQViewExtraWhere.
     * @param value value to set the WorkQViewExtraWhere
     */
    public void setWorkQViewExtraWhere(String value) {
        setAttributeInternal(WORKQVIEWEXTRAWHERE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DefaultResCatId.
     * @return the DefaultResCatId
     */
    public oracle.jbo.domain.Number getDefaultResCatId() {
        // This is the only numeric attribute in the row. The cast throws if the stored value is
        // not a jbo Number, and null passes.
        return (oracle.jbo.domain.Number)getAttributeInternal(DEFAULTRESCATID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute DefaultResCatId.
     * @param value value to set the DefaultResCatId
     */
    public void setDefaultResCatId(oracle.jbo.domain.Number value) {
        setAttributeInternal(DEFAULTRESCATID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ResCatProfileOpt.
     * @return the ResCatProfileOpt
     */
    public String getResCatProfileOpt() {
        return (String)getAttributeInternal(RESCATPROFILEOPT);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ResCatProfileOpt.
     * @param value value to set the ResCatProfileOpt
     */
    public void setResCatProfileOpt(String value) {
        setAttributeInternal(RESCATPROFILEOPT, value);
    }


    /**
     * Gets the attribute value for the calculated attribute WorkPanelRegisteredFlag.
     * @return the WorkPanelRegisteredFlag
     */
    public String getWorkPanelRegisteredFlag() {
        return (String)getAttributeInternal(WORKPANELREGISTEREDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute WorkPanelRegisteredFlag.
     * @param value value to set the WorkPanelRegisteredFlag
     */
    public void setWorkPanelRegisteredFlag(String value) {
        setAttributeInternal(WORKPANELREGISTEREDFLAG, value);
    }

  /**
   * 
   * getAttrInvokeAccessor: generic method to retrieve the attribute value,
   * called by method getAttribute(int index) in the base class
   * AttributesBean
   * @param index attribute index
   * @param attrDef AttributeDefImpl
   * @return Object: value of the attribute
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    // Reads for indexes 0 to 4 are dispatched to the typed getters. Any other index goes to the
    // superclass.
    switch (index)
    {
    case ENUMTYPEUUID:
      return getEnumTypeUuid();
    case WORKQVIEWEXTRAWHERE:
      return getWorkQViewExtraWhere();
    case DEFAULTRESCATID:
      return getDefaultResCatId();
    case RESCATPROFILEOPT:
      return getResCatProfileOpt();
    case WORKPANELREGISTEREDFLAG:
      return getWorkPanelRegisteredFlag();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * 
   * setAttrInvokeAccessor: generic method to set the attribute value,
   * called by method setAttribute(int index) in the base class
   * AttributesBean
   * @param index attribute index
   * @param value value to set
   * @param attrDef AttributeDefImpl
   */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                       oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

    /**
     * Indexes 0 to 4 address the row's attribute slots. They must stay unique and gap-free, and in
     * step with the view object's attribute order.
     */
    public static final int ENUMTYPEUUID = 0;
    public static final int WORKQVIEWEXTRAWHERE = 1;
    public static final int DEFAULTRESCATID = 2;
    public static final int RESCATPROFILEOPT = 3;
    public static final int WORKPANELREGISTEREDFLAG = 4;
}
