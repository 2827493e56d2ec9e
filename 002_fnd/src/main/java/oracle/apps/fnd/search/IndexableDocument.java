package oracle.apps.fnd.search;

import java.util.List;
import java.util.Map;

import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.PrimaryKey;
import oracle.apps.fnd.search.meta.SearchableObject;

/**
 *A Data structure that stores input information that can be represented as a Map of name
 *value pairs that will be parsed by an Indexer and persisted so that it is available
 *for subsequent retrieval by a Searcher. It holds actual data to be present in the index.
 */
public interface IndexableDocument {
  
  public static final String RCS_ID =
    "$Header: IndexableDocument.java 120.12 2011/03/02 07:06:26 devuser ship $";
  
  /**
   * Adds a field and its data value to the document.
   */
  public void addField(FieldDefinition field, Object value);

  /**
   * Returns the field name and its data value.
   *
   * @return Map<FieldName, FieldValue>.
   */
  public Map getFields();
  
  /**
   * Returns the access control list of the document.
   * 
   * @return Access control entries.
   */
  public String[] getAcl(SearchContext ctx);

  /**
   * Looks a field up by its name string, while addField takes a FieldDefinition.
   */
  public Object getFieldValue(String name);

  public PrimaryKey getPrimaryKey();

  public void setPrimaryKey(PrimaryKey pk);

  public String getContentType();

  public void setContentType(String type);

  public String getContent();

  /**
   * The parameter named type carries the content value that getContent returns.
   */
  public void setContent(String type);

  /**
   * Gets the SearchableObject
   *
   * @return SearchableObject ro The Search Object.
   */
  public SearchableObject getSearchableObject();


  /**
   * Returns the List of Attachment Contents.
   *
   * @return list of Attachment
   */

  public List getAttachments();

  public void addAttachment(Attachment attachment);

  /**
   * Stores an ACL per translatable attribute key. getAttributeAcl reads back the array stored
   * under the same key.
   */
  public void setAttribueAcl(String tl_attr_key, String[] acl);

  public String[] getAttributeAcl(String tl_attr_key);

  public void setFieldValue(String fieldName, Object fieldValue);
  
  public String getActionType();
  
  public void setActionType(String value);
  
  public String getLanguage();
  
  public void setLanguage(String value);
  public String getDisplayURL();
  /**
   * getAccessURL needs a SearchContext but overrideAccessURL does not.
   */
  public void overrideAccessURL(String value);
  public String getAccessURL(SearchContext sctx);

}
