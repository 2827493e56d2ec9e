package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.Properties;

/**
 * Interface for 'entity attribute' meta data.
 * <p>
 * Entity attribute represents an attribute of an entity. Attribute is also fields in a document 
 * since it is part of an entity which itself represent tables. But attributre in entity is 
 * technology and storage agnostic. Entity definition is intelligence of the ways the search is
 * performed. Attributes defined here are ready to be used in one or more UI scenario search. 
 * <br>
 * __________________                  __________________  
 * | Entity Attributes |               |    Documents     |
 * |    (Business)     |               | (Tech Interface) |
 * |___________________|               |__________________|
 *           |         Binder               |    
 *           |----------------------------- |
 *
 * So entity attribute defined here will be bonded with the document via binding agent to
 * collect runtime information's such as PROPERTIES_VISIBILITY, Security information ect.
 * <p>
 * @see EntityDef
 */
public interface EntityAttrDef {
  /**
   * Most members come as getter and setter pairs. The interface states no defaults, ranges or
   * checks for them, so those are left to each implementation.
   */
  public static final String RCS_ID = "$Header: EntityAttrDef.java 120.6 2011/03/02 06:23:22 builder ship $";
  
  /**
   * Gets name of the entity attribute 
   * @return the name of the entity attribute.
   */  
  public String getAttrName();
  
  /**
   * Sets the name of the entity attribute 
   * @param attrName the name of the entity attribute.
   */
  public void setAttrName(String attrName);

  /**
   * Gets the display name of the entity attribute 
   * @return the display name the entity attribute.
   */
  public String getAttrDisplayName();

  /**
   * Sets the display name of the entity attribute 
   * @param attrDispName the display name of the entity attribute.
   */
  public void setAttrDisplayName(String attrDispName);

  /**
   * Gets alias name of the entity attribute. Property bundle is expected.
   * @return alias name of the entity attribute.
   */
  public String getAttrAlias();

  /**
   * Sets alias name of the entity attribute. Property bundle is expected.
   * @param attrAlias the alias of the entity attribute.
   */
  public void setAttrAlias(String attrAlias);

  /**
   * Gets description of the entity attribute. Property bundle is expected
   * @return description of the entity attribute.
   */
  public String getAttrDesc();

  /**
   * Sets description of the entity attribute. Property bundle is expected
   * @param attrDesc the desc of the entity attribute.
   */
  public void setAttrDesc(String attrDesc);

  /**
   * Gets data type of the entity attribute
   * @return data type of the entity attribute.
   */
  public String getDataType(); 

  /**
   * Sets data type of the entity attribute
   * @param attrDataType the data type of the entity attribute.
   */
  public void setDataType(String attrDataType);

  /**
   * Gets precision of the entity attribute, is applicable for date and number types.
   * @return precision of the entity attribute.
   */
  public int getPrecision();

  /**
   * Sets precision of the entity attribute, is applicable for date and number types.
   * @param precision the precision of the entity attribute.
   */
  public void setPrecision(int precision);

  /**
   * Checks if the entity attribute can be null or not. 
   * @return true if entity can be null otherwise false
   */
  public boolean isNullable();

  /**
   * Make the entity attribute nullable 
   * @param set whether the entity attribute is nullable.
   */
  public void setNullable(boolean set);

  /**
   * Gets how security relates to this entity attribute. For super user types all data
   * can be viewable.
   * @return security transform type associated with the entity.
   */
  public String getTransformType();

  /**
   * Sets how security relates to this entity attribute. For super user types all data
   * can be viewable.
   * @param value security transform type associated with the entity.
   */
  public void setTransformType(String value);
  /**
   * Gets the value used with the security transformation of this entity attribute.
   * @return value to be used with transformation.
   */
  public String getTransformValue();

  /**
   * Sets how security relates to this entity attribute. For super user types all data
   * can be viewable.
   * @param value value to be used with transformation.
   */
  public void setTransformValue(String value);

  /**
   * Checks if the entity attribute is primary key
   * @return true if entity is primary key otherwise false
   */
  public boolean isPrimaryKey(); 

  /**
   * Make the entity attribute primary key
   * @param set primary key of the entity attribute.
   */
  public void setPrimaryKey(boolean set);

  /**
   * Checks if the entity attribute is unique key
   * @return true if entity is unique key otherwise false
   */
  public boolean isUniqueKey();

  /**
   * Make the entity attribute unique key
   * @param set unique key of the entity attribute.
   */
  public void setUniqueKey(boolean set);

  /**
   * The property is picked by an int index, not by name. getProperties gives the whole set at
   * once.
   */
  public String getProperty(int property);
  
  public Properties getProperties();

  public boolean isSearchable();

  /**
   * Each boolean setter takes the new state directly. No default is stated here for any flag.
   */
  public void setSearchable(boolean set);

  public boolean isTitle();

  public void setTitle(boolean set);

  public boolean isKey();

  public void setKey(boolean set);

  public boolean isStored();

  public void setStored(boolean set);

  public boolean isLanguage();

  public void setLanguage(boolean set);

  public boolean isAttachment();

  public void setAttachment(boolean set);

  public boolean isDisplayed();

  public void setDisplayed(boolean set);

  /**
   * Named isSecured here, while FieldDefinition uses isSecure. Both are plain booleans.
   */
  public boolean isSecured();

  public void setSecured(boolean set);

  public boolean isDateBased();

  public void setDateBased(boolean set);

  public String getUiFunctionParam();

  public void setUiFunctionParam(String paramName);

  /**
   * The visibility level is a String here. The FieldDefinition getter for a visibility level is
   * spelled getVisiblityLevel, so the two names differ by one letter and cannot be matched by name
   * alone.
   */
  public String getVisibilityLevel();

  public void setVisibilityLevel(String set);
  
  /**
   * Weight is an int, and this interface fixes no range for it.
   */
  public int getWeight();

  public void setWeight(int set);
}
