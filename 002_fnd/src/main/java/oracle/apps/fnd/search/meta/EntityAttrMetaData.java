package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.SearchContext;

/**
 * Interface to get all attributes for the an entity.
 * <p>
 * @see EntityDef
 */
public interface EntityAttrMetaData {
  public static final String RCS_ID = "$Header: EntityAttrMetaData.java 120.4 2011/03/02 06:24:01 builder ship $";
  
  /**
   * Attributes are returned for the given entityDef as an array. opts is passed through untyped,
   * and its meaning is left to the implementation.
   */
  public EntityAttrDef[] getEntityAttrs(SearchContext sc, EntityDef entityDef, Object[] opts);
  
  public EntityAttrDef makeEntityAttr(SearchContext sc, Object[] opts);
  
}
