package oracle.apps.fnd.search.meta;

/**
 * Definition of a data object that is a part of document. Field can be a column in a table or a
 * virtual column expressed in the database view or a database function.
 * <p>
 * <p> Field, in document definition, provides meta data describing where to find the physical data (Binding),
 *  how to process the read data (Data Type and Data Length) and how to index this data
 *  (Index, Stored, Key Word, etc.)
 */
public interface FieldDefinition {
  public static final String RCS_ID = "$Header: FieldDefinition.java 120.11 2011/03/02 06:27:37 builder ship $";
  
  /**
   * FieldDefinitionImpl falls back to the name for getDisplayName and getBinding, and to
   * "VARCHAR2" for getDataType, when none is set.
   */
  public String getName();
  public String getDisplayName();
  public boolean isSecure();
  public boolean isIndexed();
  public boolean isStored();

  // Tells if this field is a key word or not 
  public boolean isKeyword();
  /**
   * FieldDefinitionImpl defaults the boost to 1.
   */
  public float getBoost();
  public boolean isPrimaryKey();
  public boolean isTitle();
  public boolean isEncrypted();
  public String getDataType();
  public boolean isDateBased();
  public String getParameterName();
  public String getVisiblityLevel();
  public boolean isDisplayed();
  public boolean isAttachment(); 
  public boolean isLanguageField();
  // Field binding to a column in a table or an alias name in sql statement
  // There may binds such as :1 or :2
  public String getBinding(); 
  // Returns a full qualified column name e.g. emp.col_name
  public String getColumnName(); 

}
