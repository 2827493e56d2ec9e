package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.AttributeDef;

/**
 * <p>OAViewDef is a public interface used at design-time and
 * runtime for storing view object information, such as the view
 * rows, view objects and query information. It also provides
 * methods to support bi-directional linking with an underlying
 * view object.</p>
 */
public interface OAViewDef  
{
    /**
     * A compile-time constant; reading it is inlined and does not trigger recordClassVersion.
     */
    public static final String RCS_ID = "$Header: OAViewDef.java 120.4 2008/10/08 09:09:21 reviewer ship $";
    /**
     * Runs only when this field is first read, not when a class implementing OAViewDef is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * This method is used to add entity to the list.
   *
   * @param entityName - Full name of the entity that has to be added.
   * @param isPrimary  - true if this usage represents the main entity usage as specified in createViewObject
   */
  public void addEntityUsage(String usageName, String entityName, boolean isPrimary);

  /**
   * This method is used to add a non-SQL derived attribute to the view object.
   *
   * @param name - Name of the attribute.
   * @param javaType - Name of the java type of the attribute.
   * @param updateable - A value indicating if the attribute is updateable or not.
   * @param translatable - A value indicating whether the attribute is translatable or nor.
   */
  public void addTransientAttrDef(String name, String javaType, String updateable, boolean activated, byte translatable);


  /**
   * This method is used to add a new SQL derived attribute type object into an entity def.
   *
   * @param name - Name of the persistent attribute.
   * @param columnName - Column name associated with this attribute.
   * @param sdbType meta data for SQL derived attribe
   * @param updateable - A value indicating whether the attribute is updateable or not.
   * @param primaryKey - A value indicating whether the attribute is part of the primary key.
   * @param translatable - A value indicating whether the attribute is translatable or nor.
   */
  public void addSqlDerivedAttrDef(String name, String columnName, int sdbType, boolean updateable, boolean primaryKey, byte translatable);
  /**
   * The same as the overload above, plus an explicit Java type name passed as a String.
   */
  public void addSqlDerivedAttrDef(String name, String columnName, String javaType, int sdbType, boolean updateable, boolean primaryKey, byte translatable);
  /**
   * Adds a maxLength argument on top of the previous overload.
   */
  public void addSqlDerivedAttrDef(String name, String columnName, String javaType, int sdbType, boolean updateable, boolean primaryKey, byte translatable, int maxLength);

  /**
   * This method is used to add a entity derived attribute to the view.
   *
   * @param attrName - Name of the attribute.
   * @param accessorName - Name of the accessor through which this attribute can be fetched.
   * @param translatable - A value indicating whether the attribute is translatable or nor.
   */
  public void addEntityDerivedAttrDef(String attrName, String entityInstName, String accessorName, byte translatable);

  /**
   * This method is used to add a attribute type object into an entity def.
   *
   * @param name - Name of the persistent attribute.
   * @param columnName - Column name associated with this attribute.
   * @param updateable - A value indicating whether the attribute is updateable or not.
   * @param primaryKey - A value indicating whether the attribute is part of the primary key.
   * @param translatable - A value indicating whether the attribute is translatable or nor.
   * @param entityInstName - The name of the entity instance to which this attribute belongs.
   */
  public void addPersistentAttrDef(String name, String columnName, String updateable, boolean primaryKey, byte translatable, String entityInstName);
  /**
   * The same as the overload above, without entityInstName. Here updateable is a String, unlike
   * the boolean used by addSqlDerivedAttrDef.
   */
  public void addPersistentAttrDef(String name, String columnName, String updateable, boolean primaryKey, byte translatable);

  /**
   * This method is used to set the select clause for the view object def.
   *
   * @param select - value of the select string.
   */
  public void setSql(String select);

  /**
   * This method is used to set the expert mode for the view object def.
   *
   * @param value - value of the expert mode.
   */
  public void setExpertMode(boolean value);

  /**
   * This method is used to get the attribute based on the attribute index.
   * 
   * @return - AttributeDef object
   */
  public AttributeDef getAttributeDef(int n);

  /**
   * This method searches below levels also.
   * 
   * @return - AttributeDef object
   */
  public AttributeDef lookupAttributeDef(String attrName);
  /**
   * This method does not search below levels.
   * 
   * @return - AttributeDef object
   */
  public AttributeDef findAttributeDef(String attrName);

  /**
   * This method is used to set the view object class name for the view object def.
   *
   * @param value - value of the view object class.
   */
  public void setViewObjectClass(String value); 

  /**
   * This method is used to set the view row class name for the view object def.
   *
   * @param value - value of the view row class.
   */
  public void setViewRowClass(String value); 

  public void setPassivationFlag(boolean flag);

}
