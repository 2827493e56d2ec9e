package oracle.apps.fnd.wf.preferences.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity Implementation for Entity Object - OverrideCharsetEO
 */
public class OverrideCharsetEOImpl extends OAEntityImpl 
{
  public static final String RCS_ID = "$Header: OverrideCharsetEOImpl.java 120.0 2011/01/17 13:55:23 dsardar noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.preferences.schema.server");

  /**
   * Attribute Array Index of the columns in the Entity object
   */
  public static final int CODE = 0;
  /**
   * Indexes must follow the attribute order in the OverrideCharsetEO definition. Both accessor
   * switches and getAttributeInternal rely on them.
   */
  public static final int OVERRIDEEMAILCHARSET = 1;


  /**
   * Cached entity definition, filled on first call to getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;  

  /**
   * This is the default constructor (do not remove)
   */
  public OverrideCharsetEOImpl() 
  {
  }  
  
  /**
   * Gets OverrideCharsetEO entity object.
   */
  public static synchronized EntityDefImpl getDefinitionObject() 
  {
    // The lazy lookup runs under the class lock. If findDefObject returns null, the lookup is
    // repeated on the next call.
    if (mDefinitionObject == null) 
    {
      mDefinitionObject = 
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.preferences.schema.server.OverrideCharsetEO");
      
    }
    return mDefinitionObject;
  }
  
  /**
   * 
   * Invoked when a new row in the EO is created. 
   * 
   * @param attributeList - list of attributes from the View Row.
   **/
  public void create(AttributeList attributeList) 
  {
    super.create(attributeList);
  }

  /**
   * 
   *  Invoked when attempting to delete a row in the EO.
   **/
  public void remove() 
  {
    super.remove();
  }
  
  /**
   * Gets the attribute value for Code, using the alias name Code
   */
  public String getCode() 
  {
    return (String)getAttributeInternal(CODE);
  }

  /**
   * Sets <code>value</code> as attribute value for Code
   */
  public void setCode(String value) 
  {
    setAttributeInternal(CODE, value);
  }
  /**
   * Gets the attribute value for OverrideEmailCharset, using the alias name OverrideEmailCharset
   */
  public String getOverrideEmailCharset() 
  {
    return (String)getAttributeInternal(OVERRIDEEMAILCHARSET);
  }

  /**
   * Sets <code>value</code> as attribute value for OverrideEmailCharset
   */
  public void setOverrideEmailCharset(String value) 
  {
    setAttributeInternal(OVERRIDEEMAILCHARSET, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Indexes other than CODE and OVERRIDEEMAILCHARSET are handled by the superclass.
    switch (index) 
    {
      case CODE:
        return getCode();
      case OVERRIDEEMAILCHARSET:
        return getOverrideEmailCharset();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception 
  {
    switch (index) 
    {
      // A value that is not a String fails the cast with ClassCastException before anything is
      // stored.
      case CODE:
        setCode((String)value);
        return;
      case OVERRIDEEMAILCHARSET:
        setOverrideEmailCharset((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * @param code key constituent
   *
   * @return the primary key
   *
   */
  public static Key createPrimaryKey(String code) 
  {
    // The key holds Code alone, so one row exists per code.
    return new Key(new Object[] { code });
  }

  /**
   * Auditing is disabled.
   */
  public void setCreatedBy(Number value)
  {
  }
  
  /**
   * Auditing is disabled.
   */
  public void setCreationDate(Date value)
  {
  }
  
  /**
   * Auditing is disabled.
   */
  public void setLastUpdateDate(Date value)
  {
  }

  /**
   * Auditing is disabled.
   */
  public void setLastUpdatedBy(Number value)
  {
  }

  /**
   * Auditing is disabled.
   */
  public void setLastUpdateLogin(Number value)
  {
  }
}
