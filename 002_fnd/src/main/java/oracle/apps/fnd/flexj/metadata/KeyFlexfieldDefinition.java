package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A key flexfield definition contains all the information describing
 * how segment values are stored for each Oracle Applications
 * entity to which a key flexfield attaches.
 */
public class KeyFlexfieldDefinition implements Serializable
{
  // -------------------------------------------------------------------------
  /* Class constants
  /* ======================================================================*/

  public static final String RCS_ID =
    "$Header: KeyFlexfieldDefinition.java 120.0.12020000.2 2015/03/02 11:49:03 devuser ship $";

  /**
   * Runs recordClassVersion under the metadata package name when this class is initialised.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
  
  
  // -------------------------------------------------------------------------
  /* Instance data
  /* ======================================================================*/

  // The short name of the application to which this Flexfield belongs
  private String appShortName;

  // The code of this Flexfield
  private String code;
  
  // The name of this Flexfield
  private String name;
  
  // name of database table for this Flexfield
  private String applicationTableName;

  // SQL name for this key flexfield's code combination ID column
  private String ccidColumnName;

  // SQL name for this key flexfield's structure number column
  private String structureColumnName;
    
  // Whether dynamic code combination insertion is feasible
  private boolean dynamicInsertionFeasible;

  // An array of each of this Flexfield's qualifiers
  private FlexfieldQualifierDefinition[] flexfieldQualifierDefinitions;

  
  // -------------------------------------------------------------------------
  /* Constructor(s)
  /* ======================================================================*/

  public KeyFlexfieldDefinition(
            String appShortName, 
            String code, 
            String name, 
            String applicationTableName, 
            String ccidColumnName, 
            String structureColumnName,
            boolean dynamicInsertionFeasible, 
            FlexfieldQualifierDefinition[] flexfieldQualifierDefinitions
        )
  {
    this.appShortName = appShortName;
    this.code = code;
    this.name = name;
    this.applicationTableName = applicationTableName;
    this.ccidColumnName = ccidColumnName;
    this.structureColumnName = structureColumnName;
    this.dynamicInsertionFeasible = dynamicInsertionFeasible;
    // The qualifier array is kept by reference, not copied. A null array makes both qualifier
    // getters throw NullPointerException.
    this.flexfieldQualifierDefinitions = flexfieldQualifierDefinitions;
  }


  // -------------------------------------------------------------------------
  /* Value access methods
  /* ======================================================================*/
  
  public String getAppShortName()
  {
    return appShortName;
  }

  public String getCode()
  {
    return code;
  }

  public String getName()
  {
    return name;
  }

  public String getApplicationTableName()
  {
    return applicationTableName;
  }

  public String getCCIDColumnName()
  {
    return ccidColumnName;
  }

  public String getStructureColumnName()
  {
    return structureColumnName;
  }
  
  /**
   * This is a flexfield-wide value, separate from
   * KeyFlexfieldStructureDefinition.isDynamicInsertionAllowed, which is held per structure.
   */
  public boolean isDynamicInsertionFeasible()
  {
    return dynamicInsertionFeasible;
  }

  public int getFlexfieldQualifierCount()
  {
    // An empty qualifier array gives 0.
    return flexfieldQualifierDefinitions.length;
  }

  public FlexfieldQualifierDefinition getFlexfieldQualifierDefinition(int i)
  {
    // i must be below getFlexfieldQualifierCount(). Otherwise ArrayIndexOutOfBoundsException is
    // thrown.
    return flexfieldQualifierDefinitions[i];
  }
  
}
