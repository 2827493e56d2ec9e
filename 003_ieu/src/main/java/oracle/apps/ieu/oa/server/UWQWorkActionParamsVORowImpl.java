package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

// ---------------------------------------------------------------------
// ---    File:UWQWorkActionParamsVORowImpl
// ---------------------------------------------------------------------
public class UWQWorkActionParamsVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID="$Header: UWQWorkActionParamsVORowImpl.java 120.1.12020000.2 2013/04/25 16:00:52 asmith noship $";
    /**
     * Runs once at class load, so the header is recorded before the first row is created.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");
  

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public UWQWorkActionParamsVORowImpl()
  {
  }


    /**
     * Gets the attribute value for the calculated attribute ActionParamSetId.
     * @return the ActionParamSetId
     */
    public oracle.jbo.domain.Number getActionParamSetId() {
        // The cast passes null through and throws ClassCastException if the stored value is not a
        // jbo Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(ACTIONPARAMSETID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ActionParamSetId.
     * @param value value to set the ActionParamSetId
     */
    public void setActionParamSetId(oracle.jbo.domain.Number value) {
        setAttributeInternal(ACTIONPARAMSETID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ActionParamSetLabel.
     * @return the ActionParamSetLabel
     */
    public String getActionParamSetLabel() {
        return (String)getAttributeInternal(ACTIONPARAMSETLABEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ActionParamSetLabel.
     * @param value value to set the ActionParamSetLabel
     */
    public void setActionParamSetLabel(String value) {
        setAttributeInternal(ACTIONPARAMSETLABEL, value);
    }

    /**
     * Gets the attribute value for the calculated attribute WpActionDefId.
     * @return the WpActionDefId
     */
    public oracle.jbo.domain.Number getWpActionDefId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(WPACTIONDEFID);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute WpActionDefId.
     * @param value value to set the WpActionDefId
     */
    public void setWpActionDefId(oracle.jbo.domain.Number value) {
        setAttributeInternal(WPACTIONDEFID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MultiSelectFlag.
     * @return the MultiSelectFlag
     */
    public String getMultiSelectFlag() {
        return (String)getAttributeInternal(MULTISELECTFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute MultiSelectFlag.
     * @param value value to set the MultiSelectFlag
     */
    public void setMultiSelectFlag(String value) {
        setAttributeInternal(MULTISELECTFLAG, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ActionProc.
     * @return the ActionProc
     */
    public String getActionProc() {
        return (String)getAttributeInternal(ACTIONPROC);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ActionProc.
     * @param value value to set the ActionProc
     */
    public void setActionProc(String value) {
        setAttributeInternal(ACTIONPROC, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MactionDefKey.
     * @return the MactionDefKey
     */
    public String getMactionDefKey() {
        return (String)getAttributeInternal(MACTIONDEFKEY);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute MactionDefKey.
     * @param value value to set the MactionDefKey
     */
    public void setMactionDefKey(String value) {
        setAttributeInternal(MACTIONDEFKEY, value);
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
    // Covers indexes 0 to 6. ActionMapSequence, index 6, is declared at the end of the class but
    // is dispatched here like the rest.
    switch (index)
    {
    case ACTIONPARAMSETID:
      return getActionParamSetId();
    case ACTIONPARAMSETLABEL:
      return getActionParamSetLabel();
    case WPACTIONDEFID:
      return getWpActionDefId();
    case MULTISELECTFLAG:
      return getMultiSelectFlag();
    case ACTIONPROC:
      return getActionProc();
    case MACTIONDEFKEY:
      return getMactionDefKey();
    case ACTIONMAPSEQUENCE:
      return getActionMapSequence();
    default:
      // Indexes outside 0 to 6 go to the superclass unchanged.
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
    // ActionParamSetId, WpActionDefId and ActionMapSequence are cast to jbo Number and the rest to
    // String. A mismatched type throws ClassCastException, and null is stored as null.
    switch (index)
    {
    case ACTIONPARAMSETID:
      setActionParamSetId((oracle.jbo.domain.Number)value);
      return;
    case ACTIONPARAMSETLABEL:
      setActionParamSetLabel((String)value);
      return;
    case WPACTIONDEFID:
      setWpActionDefId((oracle.jbo.domain.Number)value);
      return;
    case MULTISELECTFLAG:
      setMultiSelectFlag((String)value);
      return;
    case ACTIONPROC:
      setActionProc((String)value);
      return;
    case MACTIONDEFKEY:
      setMactionDefKey((String)value);
      return;
    case ACTIONMAPSEQUENCE:
      setActionMapSequence((oracle.jbo.domain.Number)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

    /**
     * Indexes 0 to 5 here and ACTIONMAPSEQUENCE further down form one gap-free range. The next
     * attribute would take 7 and needs a case in both switches.
     */
    public static final int ACTIONPARAMSETID = 0;
    public static final int ACTIONPARAMSETLABEL = 1;
    public static final int WPACTIONDEFID = 2;
    public static final int MULTISELECTFLAG = 3;
    public static final int ACTIONPROC = 4;
    public static final int MACTIONDEFKEY = 5;

    /**
     * Gets the attribute value for the calculated attribute ActionMapSequence.
     * @return the ActionMapSequence
     */
    public oracle.jbo.domain.Number getActionMapSequence() {
        // Uses the same index-based storage as the other attributes, even though it is declared
        // after the switches.
        return (oracle.jbo.domain.Number)getAttributeInternal(ACTIONMAPSEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for the calculated attribute ActionMapSequence.
     * @param value value to set the ActionMapSequence
     */
    public void setActionMapSequence(oracle.jbo.domain.Number value) {
        setAttributeInternal(ACTIONMAPSEQUENCE, value);
    }

    /**
     * Must differ from 0 to 5, because both switches above would stop compiling with a duplicate
     * case label.
     */
    public static final int ACTIONMAPSEQUENCE = 6;
}
