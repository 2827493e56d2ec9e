package oracle.apps.fnd.search.meta;

/**
 * This is an interface for filter definition. 
 * <p>
 * A filter definition is an optional predicate string added to a definition SQL
 * such index definitions.
 */
public interface FilterDefinition {
  public static final String RCS_ID = "$Header: FilterDefinition.java 120.5 2011/03/02 06:29:02 builder ship $";
  
  /**
   * A read-only field name and value pair. Nothing in this interface sets them.
   */
  public String getFieldName();
  public String getFieldValue();
}
