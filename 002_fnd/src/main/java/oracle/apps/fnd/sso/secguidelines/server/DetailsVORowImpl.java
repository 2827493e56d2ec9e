package oracle.apps.fnd.sso.secguidelines.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row definition for DetailsVO
 */
public class DetailsVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID = "$Header: DetailsVORowImpl.java 120.0.12020000.3 2017/04/19 10:41:54 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.sso.secguidelines.server");


  /**
   * These are attribute positions in the view object's definition, from CODE at 0 to ROWID at 5.
   * ROWID has a getter but no setter, and indexed writes to 5 go to the superclass.
   */
  public static final int CODE = 0;
  public static final int TITLE = 1;
  public static final int DESCRIPTION = 2;
  public static final int INFO = 3;
  public static final int LANGUAGE = 4;
  public static final int ROWID = 5;

  /**
   * Default constructor.
   */
  public DetailsVORowImpl() 
  {
  }

  /**
   * Gets the SecGuidelinesTLEO entity object.
   */
  public SecGuidelinesTLEOImpl getSecGuidelinesTLEO() 
  {
    // This assumes entity usage 0 is a SecGuidelinesTLEOImpl. Any other entity type throws
    // ClassCastException.
    return (SecGuidelinesTLEOImpl) getEntity(0);
  }

  /**
   * Gets the attribute value for the entity attribute Code
   */
  public String getCode() 
  {
    return (String) getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as the entity attribute Code
   */
  public void setCode(String value) 
  {
    setAttributeInternal(CODE, value);
  }

  /**
   * Gets the attribute value for the entity attribute Title
   */
  public String getTitle() 
  {
    return (String) getAttributeInternal(TITLE);
  }

  /**
   * Sets <code>value</code> as the entity attribute Title
   */
  public void setTitle(String value) 
  {
    setAttributeInternal(TITLE, value);
  }

  /**
   * Gets the attribute value for the entity attribute Description
   */
  public String getDescription() 
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the entity attribute Description
   */
  public void setDescription(String value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the entity attribute Info
   */
  public ClobDomain getInfo() 
  {
    // Info is held as a ClobDomain, not a String.
    return (ClobDomain) getAttributeInternal(INFO);
  }

  /**
   * Sets <code>value</code> as the entity attribute Info
   */
  public void setInfo(ClobDomain value) 
  {
    setAttributeInternal(INFO, value);
  }

  /**
   * Gets the attribute value for the entity attribute Language
   */
  public String getLanguage() 
  {
    return (String) getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as the entity attribute Language
   */
  public void setLanguage(String value) 
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Get the attribute value for RowID
   */
  public RowID getRowID()
  {
    // Read-only: the row ID has no setter in this class.
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Reads an attribute through its accessor by index.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Every attribute, ROWID included, is read through its getter. An unknown index goes to the
    // superclass.
    switch (index) 
    {
    case CODE:
      return getCode();
    case TITLE:
      return getTitle();
    case DESCRIPTION:
      return getDescription();
    case INFO:
      return getInfo();
    case LANGUAGE:
      return getLanguage();
    case ROWID:
      return getRowID();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Writes an attribute through its accessor by index.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception 
  {
    // Each value is cast to its attribute's type, so a value of the wrong type throws
    // ClassCastException. INFO needs a ClobDomain.
    switch (index) 
    {
    case CODE:
      setCode((String) value);
      return;
    case TITLE:
      setTitle((String) value);
      return;
    case DESCRIPTION:
      setDescription((String) value);
      return;
    case INFO:
      setInfo((ClobDomain) value);
      return;
    case LANGUAGE:
      setLanguage((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  public void sampleDetailsVORowImplExportable()
  {
    // Intentionally empty.
  }

  public void sampleDetailsVORowImplExportable2(String paramString)
  {
    // Intentionally empty.
  }
}
