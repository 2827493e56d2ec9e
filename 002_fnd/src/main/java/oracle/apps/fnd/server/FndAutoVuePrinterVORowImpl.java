package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for a printer entry. All seven attributes, including page range and resolution, are
 * held as String.
 */
public class FndAutoVuePrinterVORowImpl extends OAViewRowImpl {
  public static final String  RCS_ID 
    = "$Header: FndAutoVuePrinterVORowImpl.java 120.1 2010/08/26 08:10:49 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public FndAutoVuePrinterVORowImpl() {
  }

  /**
   * Indices 0 to 6 must follow the attribute order of the view.
   */
  public static final int LOOKUPCODE = 0;
  public static final int DESCRIPTION = 1;
  /**
   * Here PaperSize is index 2, not 0 as in FndAutoVuePaperVORowImpl. The constants belong to each
   * class and are not interchangeable.
   */
  public static final int PAPERSIZE = 2;
  public static final int PRINTORIENTATION = 3;
  /**
   * FromPage, ToPage and Resolution are typed as String, so a page range arrives as text such as
   * "1" and "10" and must be parsed by the caller.
   */
  public static final int FROMPAGE = 4;
  public static final int TOPAGE = 5;
  public static final int RESOLUTION = 6;

  /**Gets attribute value for Attribute - LookupCode
   */
  public String getLookupCode() {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as attribute value for Attribute - LookupCode
   */
  public void setLookupCode(String value) {
    setAttributeInternal(LOOKUPCODE, value);
  }

   /**Gets attribute value for Attribute - Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for Attribute - Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }
  
  /**
   * getAttrInvokeAccessor: reads an attribute by index through its typed getter.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // All seven indices are read through typed getters. Each getter casts to String, so a stored
    // value of another type throws ClassCastException.
    switch (index) {
    case LOOKUPCODE:
      return getLookupCode();
    case DESCRIPTION:
      return getDescription();
    case PAPERSIZE:
      return getPaperSize();
    case PRINTORIENTATION:
       return getPrintOrientation();
    case FROMPAGE:
       return getFromPage();
     case TOPAGE:
       return getToPage();
     case RESOLUTION:
       return getResolution();
     default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: writes an attribute by index through its typed setter;
   * the remaining indices are handled by the superclass.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                          AttributeDefImpl attrDef) throws Exception {
    // Each cast assumes the value is a String. Any other type throws ClassCastException before the
    // setter runs.
    switch (index) {
    case LOOKUPCODE:
      setLookupCode((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case PAPERSIZE:
      setPaperSize((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


  public String getPaperSize() {
     return (String)getAttributeInternal(PAPERSIZE);
   }

  
  public void setPaperSize(String value) {
     setAttributeInternal(PAPERSIZE, value);
    }



     public String getPrintOrientation() {
            return (String)getAttributeInternal(PRINTORIENTATION);
          }


            /**Sets <code>value</code> as attribute value for Attribute - PrintOrientation
              */
           public void setPrintOrientation(String value) {
             setAttributeInternal(PRINTORIENTATION, value);
           }
  

    public String getFromPage() {
           return (String)getAttributeInternal(FROMPAGE);
          }


              /**Sets <code>value</code> as attribute value for Attribute - FromPage
                   */
              public void setFromPage(String value) {
                 setAttributeInternal(FROMPAGE, value);
            }
    
  public String getToPage() {
           return (String)getAttributeInternal(TOPAGE);
          }


              /**Sets <code>value</code> as attribute value for Attribute - ToPage
               */
           public void setToPage(String value) {
              setAttributeInternal(TOPAGE, value);
           }


         public String getResolution() {
           return (String)getAttributeInternal(RESOLUTION);
                               }


          /**Sets <code>value</code> as attribute value for Attribute - Resolution
                 */
          public void setResolution(String value) {
              setAttributeInternal(RESOLUTION, value);
                }
  
  
  

 
}
