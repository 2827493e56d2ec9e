/*
 * Holds one entry of a look-and-feel style: either a plain name/value property, or a reference
 * that includes another style or one property of another style. The constructor used sets the kind
 * of entry in mType. Beside each loaded value it keeps a separate pending value and a modified
 * flag, so an edit is recorded without overwriting what was loaded. getPropName, getIncStyleName
 * and getIncPropStyleName all read and write the same name field.
 */
package oracle.apps.fnd.framework.laf;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A single property of a Laf Style 
 */

public class LafProperty
{
  static public final String RCS_ID="$Header: LafProperty.java 120.3 2006/05/24 14:38:39 builduser noship $";
  static public final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.laf");

  public final static String INCLUDE_STYLE_LAF = "includeStyle";
  public final static String INCLUDE_STYLE = "INCLUDE_STYLE";

  public final static String INCLUDE_STYLE_SELECTOR = "includeStyleSelector";
  public final static String INCLUDE_PROPERTY = "includeProperty";
  public final static String INCLUDE_PROPERTY_SELECTOR = "includePropertySelector";

  public final static String PROPERTY_LAF = "property";
  public final static String PROPERTY = "PROPERTY";

  /**
   * Plain properties keep their own name here; include entries keep the name of the style they
   * include or take a property from.
   */
  private String mName;
  /**
   * Each constructor sets this to one of PROPERTY, INCLUDE_STYLE, INCLUDE_STYLE_SELECTOR,
   * INCLUDE_PROPERTY or INCLUDE_PROPERTY_SELECTOR, but setType accepts any string.
   */
  private String mType;
  private String mValue;
  private boolean mModified;
  private String mPropertyName;
  private String mLocalPropertyName;
  
  /**
   * Pending values sit beside the originals, so mValue and the original names still hold what was
   * loaded until a caller applies these.
   */
  private String mNewValue;
  private boolean mInherited;
  private String mNewIncStyleName;
  private String mNewIncPropStyleName;
  private String mPropNewLocalPropName;

  public LafProperty(String name, String value)
  {
    mName = name;
    mValue = value;
    mType = PROPERTY;
    mInherited = false;
  }

  /**
   * Builds an include-property entry whose mValue stays null; isSelector chooses
   * INCLUDE_PROPERTY_SELECTOR over INCLUDE_PROPERTY.
   */
  public LafProperty(String fromStyle, String propertyName, String localPropertyName, boolean isSelector)
  {
    mName = fromStyle;
    mPropertyName = propertyName;
    mLocalPropertyName = localPropertyName;
    if (isSelector)
      mType = INCLUDE_PROPERTY_SELECTOR;
    else
      mType = INCLUDE_PROPERTY;
    mInherited = false;    
  }

  /**
   * Builds an include-style entry; for example new LafProperty("x", true) gets type
   * INCLUDE_STYLE_SELECTOR, while passing false gives INCLUDE_STYLE.
   */
  public LafProperty(String name, boolean isSelector )
  {
    mName = name;
    if (isSelector)
      mType = INCLUDE_STYLE_SELECTOR;
    else
      mType = INCLUDE_STYLE;
    mInherited = false;
  }
  
  public String getPropName()
  {
    return mName;
  }
  
  public void setPropName(String name)
  {
    mName = name;
  }
  
  public String getPropValue()
  {
    return mValue;
  }
  
  public void setPropValue(String value)
  {
    mValue = value;
  }
  
  public String getType()
  {
    return mType;
  }
  
  public void setType(String type)
  {
    mType = type;
  }  
  
  public boolean isModified()
  {
    return mModified;
  }
  
  public void setModified(boolean modified)
  {
    mModified = modified;
  }

      
  public String getPropNewValue()
  {
    return mNewValue;
  }
  
  public void setPropNewValue(String newvalue)
  {
    mNewValue = newvalue;
  }
  public boolean isInherited()
  {
    return mInherited;
  }
  
  public void setInherited(boolean inherited)
  {
    mInherited = inherited;
  }

  /**
   * Answers with the string "Y" or "N" rather than a boolean; every type other than
   * INCLUDE_STYLE_SELECTOR, null included, gives "N".
   */
  public String isIncStyleTypeSelector()
  {
        
    if (INCLUDE_STYLE_SELECTOR.equals(mType))
      return "Y";
    else
      return "N";
  }

  
   public String getIncStyleName()
  {
    return mName;
  }
  
  public void setIncStyleName(String styleName)
  {
    mName = styleName;
  }

  /**
   * Gives the same "Y"/"N" answer as isIncStyleTypeSelector, but "Y" only for
   * INCLUDE_PROPERTY_SELECTOR.
   */
  public String isIncPropStyleTypeSelector()
  {
        
    if (INCLUDE_PROPERTY_SELECTOR.equals(mType))
      return "Y";
    else
      return "N";
  }
  
  public String getIncPropStyleName()
  {
    return mName;
  }
  
  public void setIncPropStyleName(String styleName)
  {
    mName = styleName;
  }
  
  public String getPropLocalPropName()
  {
    return mLocalPropertyName;
  }

  public void setPropLocalPropName(String name)
  {
    mLocalPropertyName = name;
  }
  
  public void setIncPropName(String name)
  {
    mPropertyName = name;
  }
  
  public String getIncPropName()
  {
    return mPropertyName;
  }
  
  
  public String getNewIncStyleName()
  {
    return mNewIncStyleName;
  }
  
  public void setNewIncStyleName( String newValue)
  {
    mNewIncStyleName = newValue;
  }
  
  public String getNewIncPropStyleName()
  {
    return mNewIncPropStyleName;
  }
  
  public void setNewIncPropStyleName( String newValue)
  {
    mNewIncPropStyleName = newValue;
  }
  
   public String getPropNewLocalPropName()
  {
    return mPropNewLocalPropName;
  }
  
  public void setPropNewLocalPropName(String newValue)
  {
    mPropNewLocalPropName = newValue;
  }
  
  
}
