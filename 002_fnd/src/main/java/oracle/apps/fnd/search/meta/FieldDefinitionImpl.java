/*
 * Holds the metadata of one document field as a tree node: setters record flags and values, and
 * getters fill in defaults when nothing was set (the name for binding and display name, VARCHAR2
 * for data type, an empty string for parameter name and engine reference). The owner document is
 * set by AbstractDocumentDefinition.addChildNode, which also keys its field map by the upper-cased
 * binding at add time, so the binding should be set before the field is added.
 */
package oracle.apps.fnd.search.meta;

import javax.swing.tree.TreeNode;

/**
 * Implementation of field definition.
 * <p>
 *
 */

// Field Definition Base Implementation.
public class FieldDefinitionImpl extends MetaTreeNodeImpl implements FieldDefinition {
  public static final String RCS_ID = "$Header: FieldDefinitionImpl.java 120.10 2011/03/02 06:28:13 builder ship $";
  private String dataType;
  /**
   * Default length of 240 stays in effect until setLength is called.
   */
  private int length = 240;
  private String binding;
  private String columnName;
  private String parameterName;
  private String displayName = null;
  private MetaTreeNodeImpl ownerDocument;
  private String searchEngineReference;
  private boolean keyword, stored;
  /**
   * Fields are indexed and have a boost of 1 unless changed; every other flag starts false.
   */
  private boolean indexed = true;
  private boolean dateBased;
  private float boost = 1f;
  private boolean primaryKey, secure;
  private boolean title;
  private boolean displayed;
  private String visibilityLevel;
  private boolean attachment = false;
  private boolean language = false;
  private boolean encrypted = false;

  public FieldDefinitionImpl(String name) {
    super(name); 
  }

  public void setKeyword(boolean value) {
    keyword = value;
  }

  public boolean isKeyword() {
    return keyword;
  } 

  public boolean isDisplayed() {
    return displayed;
  }

  public void setDisplayed(boolean displayed) {
    this.displayed = displayed;
  }

  public void setIndexed(boolean value) {
    indexed = value;
  }
  
  public boolean isIndexed() {
    return indexed;
  }

  public void setStored(boolean value) {
    stored = value;
  }

  public boolean isStored() {
    return stored;
  }

  public String toString() {
    return getDisplayName();
  }
  
  public void setBoost(float val) {
    boost = val;
  }

  public float getBoost() {
    return boost;
  }

  /**
   * Reports the owner document as the parent, so tree navigation from a field goes to the document
   * that added it; null until setOwnerDocument runs.
   */
  public TreeNode getParent() {
    return ownerDocument;
  }

  public void setDisplayName(String name) {
    displayName = name;
  }

  /**
   * Falls back to the node name when no display name was set; toString uses this too.
   */
  public String getDisplayName() {
    return (displayName == null) ? getName() : displayName;
  }

  public void setPrimaryKey(boolean f) {
    primaryKey = f;
  }

  public boolean isPrimaryKey() {
    return primaryKey;
  }

  public void setTitle(boolean f) {
    title = f;
  }

  public boolean isTitle() {
    return title;
  }

  public void setDataType(String value) {
    dataType = value;
  }

  public String getDataType() {
    return (dataType == null) ? "VARCHAR2" : dataType;
  }

  public int getLength() {
    return length;
  }

  public void setLength(int len) {
    length = len;
  }

  /**
   * Stores the binding upper-cased, e.g. emp_id becomes EMP_ID; null clears it so getBinding falls
   * back to the name.
   */
  public void setBinding(String value) {
    if (value != null) {
      binding = value.toUpperCase();
    } else {
      binding = null;
    }
  }

  public String getBinding() {
    return (binding == null) ? getName() : binding;
  }

  public String getColumnName() {
    return columnName;
  }

  public void setColumnName(String value) {
    columnName = value;
  }

  public String getParameterName() {
    return parameterName == null ? "" : parameterName;
  }

  /**
   * Value must not be null. For {!PERSON_ID} the first two characters and the last one are cut,
   * giving PERSON_ID, and the field is marked encrypted; any other value is kept as is and clears
   * the encrypted flag.
   */
  public void setParameterName(String value) {
    // If encrypted parameter {!PERSON_ID} format is used then 
    // parameter name must be extracted without brackets
    if (value.startsWith("{!")) {
      value = value.substring(2, value.length() - 1);
      encrypted = true;   
    } else {
      encrypted = false;
    }
    parameterName = value;
  }

  public boolean isEncrypted() {
    return encrypted;
  }
  
  public boolean isSecure() {
    return secure;
  }

  public void setSecure(boolean f) {
    secure = f;
  }

  public void setDateBased(boolean value) {
    dateBased = value;
  }

  public boolean isDateBased() {
    return dateBased;
  }

  public String getVisiblityLevel() {
    return visibilityLevel;
  }

  public void setVisiblityLevel(String value) {
    visibilityLevel = value;
  }

  public void setSearchEngineReference(String engineReference) {
    searchEngineReference = engineReference;
  }
  
  public String getSearchEngineReference() {
    return searchEngineReference == null ? "" : searchEngineReference;
  }
  public void setOwnerDocument(MetaTreeNodeImpl doc) {
    ownerDocument = doc;
  }
  
  public MetaTreeNodeImpl getOwnerDocument() {
    return ownerDocument;
  }

  public void setAttachment(boolean f) {
    attachment = f;
  }
  public boolean isAttachment() {
    return attachment;
  } 

  public void setLanguageField(boolean f) {
    language = f;
  }

  public boolean isLanguageField() {
    return language;
  }
}
