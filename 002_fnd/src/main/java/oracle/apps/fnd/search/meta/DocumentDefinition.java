package oracle.apps.fnd.search.meta;

import java.util.Collection;

import oracle.apps.fnd.search.IndexableDocument;

/**
 * This is base interface representing the document metadata associated with a searchable object.
 * A searchable object is made up of one or many documents. Each document has collection of
 * field definitions describing the data and sub collection of document definitions.
 * <p>
 * This interface must always be implemented by AbtsractDocumentDefinition to make STL compatible.
 * @see AbstractDocumentDefinition
 */
public interface DocumentDefinition {
  /**
   * AbstractDocumentDefinition does not implement getSelectStatement, so each concrete subclass
   * must. Its getFields and getDocuments return the live lists, so callers changing those lists
   * bypass addField.
   */
  public static final String RCS_ID = "$Header: DocumentDefinition.java 120.5 2011/03/02 06:22:47 builder ship $";

  /**
   * Return the fields that belong to this document.
   * @return the fields that belong to this document.
   */
  public Collection getFields();

  /**
   * Return the sub documents that belong to this document.
   * @return the sub documents that belong to this document.
   */
  public Collection getDocuments();
  
  /**
   * Add a field to collection of field belonging to this document. 
   * @see FieldDefinition
   */
  public void addField(FieldDefinition fld);
  
  /**
   * Gets the select statement for this document. Query statements
   * for sub documents will be build and placed accordingly in this select statement.
   * <p>
   * @param doc The indexable document to which this document blong to.
   * @see oracle.apps.fnd.search.IndexableDocument
   *
   */ 
  public String getSelectStatement(IndexableDocument doc);
}
