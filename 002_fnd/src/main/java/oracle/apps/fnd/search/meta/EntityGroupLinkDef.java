package oracle.apps.fnd.search.meta;

/**
 * Interface for 'entity group' meta data. 
 * <p>
 * Entity group is group representing group of entities. 
 */

public interface EntityGroupLinkDef {
  public static final String RCS_ID = "$Header: EntityGroupLinkDef.java 120.7 2011/03/02 06:25:11 builder ship $";

  /**
   * Only the data type can be changed through this interface. The entity and attribute names are
   * read-only here.
   */
  public String getPrimaryEntity();
  public String getForeignEntity();
  public String getPrimaryAttr();
  public String getForeignAttr();
  public String getDataType();
  public void setDataType(String dt);
}
