/*
 * Declares lookups of entity metadata through a SearchContext: entity names, entities referred to
 * or referring to a named one, relations among given EntityDef objects, and EntityDef creation.
 */
package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.SearchContext;

/**
 * Interface to get an entity definition.
 * <p>
 * @see EntityDef
 */
public interface EntityMetaData {
  public static final String RCS_ID = "$Header: EntityMetaData.java 120.5 2011/03/02 06:25:46 builder ship $";
  
  public String[] getEntities(SearchContext sc, Object[] opts);
  
  public String[] getReferredEntities(SearchContext sc, String entityName, Object[] opts);
  
  public String[] getReferringEntities(SearchContext sc, String entityName, Object[] opts);
  
  public EntityRelDef[] getEntityRelations(SearchContext sc, EntityDef[] entities, Object[] opts);
  
  /**
   * One overload builds an EntityDef from an options array, the other from a code.
   */
  public EntityDef makeEntity(SearchContext sc, Object[] opts);
  
  public EntityDef makeEntity(SearchContext sc, String code);
}
