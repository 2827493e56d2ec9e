package oracle.apps.fnd.search.data;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 * This interface provides the methods to construct the url.
 * 
 */
public interface WorkUnit {
  /**
   * Each implementation describes one slice of a crawl, and RelationalCrawlerImpl.createWorkUnit
   * picks one per event type. getPredicate and getURL render the slice for SQL or a data feed, and
   * finish and reset take the context so they can reach its connection.
   */
  public static final String RCS_ID =
    "$Header: WorkUnit.java 120.9 2011/03/02 05:44:02 devuser1 ship $";

  /**
   * Returns the predicate for the work unit.
   * @return predicate
   */
  public String getPredicate(SearchContext sc);
  
  /**
   * Returns the url formed
   * using the searchable object, table name,from and to ids,.
   * @param URL 
   * @param so 
   * @return URL
   * @see DataFeedCrawler
   */
  public String getURL(String URL, SearchableObject so);
  
  /**
   * Returns the start Id.
   * @return String
   */
  public String getStartId();
  
  /**
   * Returns the end Id.
   * @return String
   */
  public String getEndId();
  
  /**
   * Returns the table name.
   * @return String
   */
  public String getTableName();
  
  /**
   * Completes the work unit.
   * @param sc
   */
  public void finish(SearchContext sc);
   
  /**
   * Returns the Type of the Workunit.
   * @return String
   */ 
  public String getType();
  
  /**
   * Resets the work unit.
   * @param sc
   */
  public void reset(SearchContext sc);
  
  /**
   * Returns the eventId.
   * @return String
   */
  public String getEventId();
  
  /**
   * Sets the eventId.
   * @param value
   */
  
  public void setEventId(String value);
}
