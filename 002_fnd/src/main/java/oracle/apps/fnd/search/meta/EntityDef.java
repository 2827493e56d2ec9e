package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.Properties;

/**
 * Interface for 'entity' meta data.
 * <p>
 * An entity represents an table row with some grouping semantics.
 * <p>
 *
 * __________________________________
 * |         Entity                 |
 * |                                |
 * ----------------------------------
 *               | 1:M
 *               |
 * __________________________________
 * |        Entity Attribute        |
 * |                                |
 * |________________________________|
 *               | M:1
 *               |
 * __________________________________
 * |         Document               |
 * |                                |
 * |                                |
 * |________________________________|
 * <p>
 *
 * @see EntityAttrDef
 */
public interface EntityDef {
  /**
   * Every scalar property has its own getter and setter. The interface states no defaults or
   * checks, so an implementation decides what an unset value reads back as.
   */
  public static final String RCS_ID = "$Header: EntityDef.java 120.6 2011/03/02 06:24:36 builder ship $";
  
  /** Gets the name of the entity 
   * @return the name of the entity.
   */  
  public String getEntityName();
  
  /** Sets the name of the entity
   * @param entityName the name of the entity.
   */
  public void setEntityName(String entityName);

  /** Gets the alias name of the entity
   * @return the alias name of the entity.
   */
  public String getEntityAlias();

  /** Sets the alias name of the entity
   * @param entityAlias the alias name of the entity.
   */
  public void setEntityAlias(String entityAlias);

  /** Gets the code of the entity
   * @return the code of the entity.
   */
  public String getEntityCode();

  /** Sets the code of the entity
   * @param entityCode the code of the entity.
   */
  public void setEntityCode(String entityCode);

  /** Gets the description of the entity
   * @return the description of the entity.
   */
  public String getEntityDesc();

  /** Sets the description of the entity
   * @param entityDesc the description of the entity.
   */

  public void setEntityDesc(String entityDesc);

  /** Gets the location of the entity
   * @return the location of the entity.
   */

  public String getLocation();

  /** Sets the location of the entity
   * @param location the location of the entity.
   */
  public void setLocation(String location);

  /** Gets the module of the entity
   * @return the module of the entity.
   */
  public String getEntityModule(); 

  /** Sets the module of the entity
   * @param module the module of the entity.
   */
  public void setEntityModule(String module);

  /** Gets the schema of the entity
   * @return the schema of the entity.
   */
  public String getEntitySchema(); 

  /** Sets the schema of the entity
   * @param schema the schema of the entity.
   */
  public void setEntitySchema(String schema);

  /** Gets the type of the entity
   * @return the type of the entity.
   */
  public String getEntityType();
  /** Sets the type of the entity
   * @param type the type of the entity.
   */
  public void setEntityType(String type);

  /** Gets the enttiy properties of the entity
   * @return the properties of the entity.
   */
  public Properties getProperties();
  /** Sets the properties of the entity
   * @param props the properties of the entity.
   * @see oracle.apps.fnd.search.Properties
   */
  public void setProperties(Properties props);
  /**
   * Check if the entity is driving table or not
   * 
   */
  public boolean isDrivingTable();

  /**
   * Set the entity as driving table 
   */
  public void setDrivingTable(boolean  isDriving);

  /**
   * Attributes are replaced as a whole array rather than added one by one. Per the diagram, one
   * entity holds many attributes.
   */
  public void setAttributes(EntityAttrDef[] attrs);

  /**
   * Whether this returns the same array given to setAttributes is left to the implementation, so
   * callers should not rely on changes made to it.
   */
  public EntityAttrDef[] getAttributes();
};
