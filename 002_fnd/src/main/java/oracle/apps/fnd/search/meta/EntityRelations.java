/*
 * Declares, for a list of entity codes in a SearchContext, a lookup of their relations and of the
 * driving EntityDef.
 */
package oracle.apps.fnd.search.meta;

import java.util.ArrayList;

import oracle.apps.fnd.search.SearchContext;

public interface EntityRelations {
  public static final String RCS_ID = "$Header: EntityRelations.java 120.6 2011/03/02 06:26:59 builder ship $";
  
  public ArrayList getRelations(SearchContext sc, ArrayList entityCodes);
  
  public EntityDef getDrivingEntity(SearchContext sc, ArrayList entityCodes);
}
