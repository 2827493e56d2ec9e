package oracle.apps.fnd.search;

import java.io.OutputStream;
import java.util.Map;

/**
 * Holds all file attachment-related information.
 */
public interface Attachment {
  
  /**
   * Constants in an interface are implicitly public static final. Every implementing class
   * inherits this header string, and a class that declares its own RCS_ID hides it rather than
   * overriding it.
   */
  public static final String RCS_ID =
    "$Header: Attachment.java 120.7 2011/03/02 07:01:48 devuser ship $";
  
  /**
   * Various supported file attachment types.
   *
   * @return Type of Attachment.
   */
  public String getType();

  /**
   * Schema name from the data source.
   *
   * @return Name of the Schema.
   */
  public String getSchemaName();
  
  /**
   * Table name from the schema.
   *
   * @return Name of the table.
   */  
  public String getTableName();

  /**
   * Column name that holds attachment.
   *
   * @return Name of the column.
   */
  public String getColumnName();

  /**
   * Key values including primary key values, if any that identify file
   * attachment in the table, column uniquely.
   *
   * @return Map containing key-value elements.
   */
  public Map getKeyValues();

  /**
   * Data types corresponding to the keys.
   * 
   * @return Map containing key-data type elements.
   */
  public Map getKeyDataTypes();

  
  /**
   * Reads the file content into the OutputStream.
   *
   * @param sc   Search context.
   * @param ostr OutputStream.
   */ 
  public void read(SearchContext sc, OutputStream ostr);
}
