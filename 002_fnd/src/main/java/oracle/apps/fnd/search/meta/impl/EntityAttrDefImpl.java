package oracle.apps.fnd.search.meta.impl;

import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Contains EntityAttrDef object.
 */
public class EntityAttrDefImpl implements EntityAttrDef, Comparable, Cloneable {

public static final String RCS_ID="$Header: EntityAttrDefImpl.java 120.8 2011/03/02 06:08:54 devuser ship $";

  /**
   * Values are kept as set and only the string getters pass them through SearchUtil.trimCdata on
   * read, so the setters never trim.
   */
  private String m_attrName;
  private String m_attrDisplayName;
  private String m_attrAlias;
  private String m_attrDesc;
  private String m_dataType;
  private int m_precision;
  private boolean m_nullable = false;
  private boolean m_isPk = false;
  private boolean m_isUk = false;
  
  private boolean m_searchable = false;
  private boolean m_title = false;
  private boolean m_key = false;
  private boolean m_stored = false;
  
  private boolean m_language = false;
  private boolean m_attachment = false;
  
  private boolean m_displayed = false;
  private boolean m_secured = false;
  private boolean m_date_based = false;
  
  private String m_ui_function_param;
  private String m_visibility_level;

  private int m_weight;

  private String m_transform_type;
  private String m_transform_value;

  /**
   * Each flag setter below, plus the UI parameter, visibility and weight setters, also writes its
   * value here as a string under its own fixed numeric key. Assigning a field directly would leave
   * this copy out of step.
   */
  private Properties m_prop = new Properties();

  public EntityAttrDefImpl() {
  }
  
  public String getAttrName() {
    return SearchUtil.trimCdata(m_attrName);
  }
  
  public void setAttrName(String attrName) {
    m_attrName = attrName;
  }

  public String getAttrDisplayName() {
    // Falls back to the attribute name when no display name was set, so an attribute built from a
    // name alone still has a label.
    return m_attrDisplayName == null ?
        SearchUtil.trimCdata(m_attrName) : SearchUtil.trimCdata(m_attrDisplayName);
  }
  
  public void setAttrDisplayName(String attrDisplayName) {
    m_attrDisplayName = attrDisplayName;
  }
  
  public String getAttrAlias() {
    // Falls back to the attribute name when no alias was set. compareTo depends on this, so the
    // alias is never null while the name is set.
    return m_attrAlias == null ?
        SearchUtil.trimCdata(m_attrName) : SearchUtil.trimCdata(m_attrAlias);
  }  

  public void setAttrAlias(String attrAlias) {
    m_attrAlias = attrAlias;
  }
  
  public String getAttrDesc() {
    return SearchUtil.trimCdata(m_attrDesc);
  }
  
  public void setAttrDesc(String attrDesc) {
    m_attrDesc = attrDesc;
  }

  public String getDataType() {
    return SearchUtil.trimCdata(m_dataType);
  }
  
  public void setDataType(String dataType) {
    m_dataType = dataType;
  }

  public int getPrecision() {
    return m_precision;
  }
  
  public void setPrecision(int precision) {
    m_precision = precision;
  }

  public boolean isNullable() {
    return m_nullable;
  }
  
  public void setNullable(boolean nullable) {
    m_nullable = nullable;
  }

  public String getTransformType() {
    return m_transform_type;
  }
  
  public void setTransformType(String transformType) {
    m_transform_type = transformType;
  }

  public String getTransformValue() {
    return m_transform_value;
  }
  
  public void setTransformValue(String transformValue) {
    m_transform_value = transformValue;
  }

  public boolean isPrimaryKey() {
    return m_isPk;
  }
  
  public void setPrimaryKey(boolean isPk) {
    m_isPk = isPk;
  }

  public boolean isUniqueKey() {
    return m_isUk;
  }
  
  public void setUniqueKey(boolean isUk) {
    m_isUk = isUk;
  }

  public String getProperty(int index) {
    return " ";
  }
  
  public Properties getProperties() {
    return m_prop;
  }


  /** 
   * Indicates whether the entity should be part of document text 
   */
  public boolean isSearchable() {
    return m_searchable;
  }
  
  public void setSearchable(boolean searchable) {
    m_searchable = searchable;
    m_prop.setProperty(500, m_searchable ? "true" : "false");
  }
  
  /** 
   * Indicates whether the entity's instances should be suggested in auto suggest 
   * drop downs and related UI components.
   */
  public boolean isTitle() {
    return m_title;
  }

  public void setTitle(boolean title) {
    m_title = title;
    m_prop.setProperty(501, m_title ? "true" : "false");
  }
  
  /** 
   * Indicates whether the entity's attribute is part of instance identity i.e. part
   * of primary key or unique key or columns participating in 
   * p_<ea>_primarykey::p_<ea>_uniquekey attributes of the entity.
   * This flag just indicates whether the attribute is considered key but a spearate
   * attribute like p_<ea>_primarykey indicates the exact primary key nature.
   */
  public boolean isKey() {
    return m_key;
  }
  
  public void setKey(boolean key) {
    m_key = key;
    m_prop.setProperty(502, m_key ? "true" : "false");
  }

  /**
   * Indicates whether the entity's information retrieved from the index in
   * search and presentation queries. A stored entity increases index size.
   */
  public boolean isStored() {
    return m_stored;
  }
  
  public void setStored(boolean stored) {
    m_stored = stored;
    m_prop.setProperty(503, m_stored ? "true" : "false");
  }
  
  /**
   * Attributes flagged with this property are sources to language sections in
   * instances covered by the entity
   */
  public boolean isLanguage() {
    return m_language;
  }
  
  public void setLanguage(boolean language) {
    m_language = language;
    m_prop.setProperty(508, m_language ? "true" : "false");
  }

  /**
   * Attributes flagged with this property are interpreted as attachment sources.
   */
  public boolean isAttachment() {
    return m_attachment;
  }
  
  public void setAttachment(boolean attachment) {
    m_attachment = attachment;
    m_prop.setProperty(507, m_attachment ? "true" : "false");
  }

  public boolean isDisplayed() {
    return m_displayed;
  }
  
  public void setDisplayed(boolean displayed) {
    m_displayed = displayed;
    m_prop.setProperty(504, m_displayed ? "true" : "false");
  }

  public boolean isSecured() {
    return m_secured;
  }
  
  public void setSecured(boolean secured) {
    m_secured = secured;
    m_prop.setProperty(505, m_secured ? "true" : "false");
  }
  
  public boolean isDateBased() {
    return m_date_based;
  }

  public void setDateBased(boolean dateBased) {
    m_date_based = dateBased;
    m_prop.setProperty(506, m_date_based ? "true" : "false");
  }

  public String getUiFunctionParam() {
    return SearchUtil.trimCdata(m_ui_function_param);
  }
  
  public void setUiFunctionParam(String uiFunctionParam) {
    m_ui_function_param = uiFunctionParam;
    m_prop.setProperty(510, m_ui_function_param);
  }

  public String getVisibilityLevel() {
    return SearchUtil.trimCdata(m_visibility_level);
  }
  
  public void setVisibilityLevel(String visibilityLevel) {
    m_visibility_level = visibilityLevel;
    m_prop.setProperty(204, m_visibility_level);    
  }  

  public int getWeight() {
    return m_weight;
  }
  
  public void setWeight(int weight) {
    m_weight = weight;
    // Stored as its decimal string, e.g. weight 5 is written as "5".
    m_prop.setProperty(509, String.valueOf(m_weight));
  }

  /**
   * Orders by name and then by alias. Two attributes are equal when both name and alias match
   * after trimming and the alias fallback. Any other type, including null, throws
   * ClassCastException.
   */
  public int compareTo(Object obj) throws ClassCastException {
    if (!(obj instanceof EntityAttrDefImpl)) {
      throw new ClassCastException("Cannot compare objects. EntityAttrDefImpl expected.");
    }
    int result = getAttrName().compareTo(((EntityAttrDef)obj).getAttrName());
    return (result != 0) ? result : getAttrAlias().compareTo(((EntityAttrDef)obj).getAttrAlias());
  }

  public int hashCode() {
    String name = getAttrName();
    String alias = getAttrAlias();
    return 31 * (name == null ? 0 : name.hashCode()) + (alias == null ? 0 : alias.hashCode());
  }

  /**
   * Equal exactly when compareTo returns 0. An argument of another type gives false instead of an
   * exception.
   */
  public boolean equals(Object obj) {
    boolean equals = true;
    try {
      equals = compareTo(obj) == 0;
    } catch (ClassCastException ex) {
      equals = false;
    }
    return equals;
  }

  /**
   * Object.clone copies fields shallowly, so m_prop is cloned separately. Without that, setters on
   * the copy would also change the original's property map.
   */
  public Object clone() {
    EntityAttrDefImpl obj;
    try {
      obj = (EntityAttrDefImpl)super.clone();
      // Must do a deep clone
      obj.m_prop = (Properties)m_prop.clone();
    } catch (Exception ex) {
      // Any failure, including CloneNotSupportedException, is rethrown unchecked with only its
      // message.
      throw new RuntimeException("Exception: " + ex.getMessage());
    }
    return obj;
  }

}
