package oracle.apps.fnd.framework.attachments.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the transient view object for the attachments - properties page.
 */

public class FndAttachUploadPVORowImpl extends OAViewRowImpl
{
  /**
   * Row of the single-row property VO. Callers in this package set each radio flag to Boolean.TRUE
   * or null, never FALSE.
   */
  public static final String RCS_ID = "$Header: FndAttachUploadPVORowImpl.java 120.6.12020000.2 2013/01/08 08:21:48 spunam ship $";

  /**
   * These indexes must follow the attribute order of the VO definition. getAttributeInternal and
   * setAttributeInternal address attributes by position, so reordering either side mismatches the
   * accessors.
   */
  public static final int ROWKEY =  0;
  public static final int FILERADIOSELECTED =  1;
  public static final int URLRADIOSELECTED =  2;
  public static final int SHORTTEXTRADIOSELECTED =  3;
  public static final int LONGTEXTRADIOSELECTED =  4;

  /**
   * This is the default constructor (do not remove).
   */
  public FndAttachUploadPVORowImpl() {
  }

  /**
   * Gets the attribute value for the calculated attribute RowKey.
   * @return the RowKey
   */
  public Number getRowKey() {
    return (Number)getAttributeInternal(ROWKEY);
  }

  /**
   * Sets <code>value</code> as attribute value for calculated attribute RowKey.
   * @param value value to set the  RowKey
   */
  public void setRowKey(Number value) {
    setAttributeInternal(ROWKEY, value);
  }

  /**
   * Gets the attribute value FileRadioSelected
   * @return the value of FileRadioSelected
   */
  public Boolean getFileRadioSelected() {
    return (Boolean)getAttributeInternal(FILERADIOSELECTED);
  }

  /**
   * Sets <code>value</code> as attribute value for FileRadioSelected
   * @param value value to be set for the attribute
   */
  public void setFileRadioSelected(Boolean value) {
    setAttributeInternal(FILERADIOSELECTED, value);
  }

  /**
   * Gets the attribute value UrlRadioSelected
   * @return the value of UrlRadioSelected
   */
  public Boolean getUrlRadioSelected() {
    return (Boolean)getAttributeInternal(URLRADIOSELECTED);
  }

  /**
   * Sets <code>value</code> as attribute value for UrlRadioSelected
   * @param value value to be set for the attribute
   */
  public void setUrlRadioSelected(Boolean value) {
    setAttributeInternal(URLRADIOSELECTED, value);
  }

  /**
   * getAttrInvokeAccessor : generated method. do not modify.
   * @param index the index identifying the attribute
   * @param attrDef The attribute def of the attribute to be retrieved
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception {
    // Maps each index to its typed getter. Indexes past LONGTEXTRADIOSELECTED go to the
    // superclass.
    switch (index) {
      case ROWKEY:
        return getRowKey();
      case FILERADIOSELECTED:
        return getFileRadioSelected();
      case URLRADIOSELECTED:
        return getUrlRadioSelected();
      case SHORTTEXTRADIOSELECTED:
        return getShortTextRadioSelected();
      case LONGTEXTRADIOSELECTED:
        return getLongTextRadioSelected();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * setAttrInvokeAccessor: generated method. do not modify.
   * @param index the index identifying the attribute
   * @param value the value to be assigned to attribute
   * @param attrDef The attribute def of the attribute to be set
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception {
    // Values are cast to the attribute's type, so ROWKEY needs a Number and the four flags need a
    // Boolean. Any other type throws ClassCastException.
    switch (index) {
      case ROWKEY:
        setRowKey((Number)value);
        return;
      case FILERADIOSELECTED:
        setFileRadioSelected((Boolean)value);
        return;
      case URLRADIOSELECTED:
        setUrlRadioSelected((Boolean)value);
        return;
      case SHORTTEXTRADIOSELECTED:
        setShortTextRadioSelected((Boolean)value);
        return;
      case LONGTEXTRADIOSELECTED:
        setLongTextRadioSelected((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets the attribute value ShortTextRadioSelected
   * @return the value of ShortTextRadioSelected
   */
  public Boolean getShortTextRadioSelected() {
    return (Boolean)getAttributeInternal(SHORTTEXTRADIOSELECTED);
  }

  /**
   * Sets <code>value</code> as attribute value for ShortTextRadioSelected
   * @param value value to be set for the attribute
   */
  public void setShortTextRadioSelected(Boolean value) {
    setAttributeInternal(SHORTTEXTRADIOSELECTED, value);
  }

  /**
   * Gets the attribute value LongTextRadioSelected
   * @return the value of LongTextRadioSelected
   */
  public Boolean getLongTextRadioSelected() {
    return (Boolean)getAttributeInternal(LONGTEXTRADIOSELECTED);
  }

  /**
   * Sets <code>value</code> as attribute value for LongTextRadioSelected
   * @param value value to be set for the attribute
   */
  public void setLongTextRadioSelected(Boolean value) {
    setAttributeInternal(LONGTEXTRADIOSELECTED, value);
  }

}
