package oracle.apps.fnd.search.meta;

/**
 * Builds query text for a searchable object: one driving query, plus detailed queries chosen by
 * position.
 */
public interface Query
{
  public static final String RCS_ID="$Header: Query.java 120.6 2011/03/02 06:34:40 vsoolapa ship $";
	  /** 
	   * Returns the driving query for the searchable object.
	   * @param searchableObj SearchableBusinessObject
	   * @return String
	   **/

	  public String makeDrivingQuery(SearchableBusinessObject searchableObj);

	  public String makeDetailedQuery(SearchableBusinessObject searchableObj, int pos);
}
