package oracle.apps.fnd.search.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.tree.TreeNode;

/**
 * This is base implementation of the document metadata associated with a searchable object.
 * A searchable object is made up of one or many documents. Each document has collection of
 * field definitions describing the data and sub collection of document definitions.
 * <p>
 * @see oracle.apps.fnd.search.meta.SearchableObject
 */
public abstract class AbstractDocumentDefinition extends MetaTreeNodeImpl implements DocumentDefinition {
  public static final String RCS_ID = "$Header: AbstractDocumentDefinition.java 120.12 2011/03/02 06:05:17 builder ship $";

  /** 
   * Constructs a document definition with the specified name .
   */
  public AbstractDocumentDefinition(String name) {
    super(name);
  }

  /** Returns primary key fields of this document. */
  public List getPrimaryKeyFields() {
    // Fields come back in the order they were added. A document with no primary key fields gives
    // an empty list, never null.
    ArrayList list = new ArrayList();
    Iterator i = fields.iterator();
    FieldDefinitionImpl fdef;
    while (i.hasNext()) {
      fdef = (FieldDefinitionImpl)i.next();
      if (fdef.isPrimaryKey()) {
        list.add(fdef);
      }
    }
    return list;
  }
  
  /**
   * Returns the child field or sub document with the given name.
   * @param type class name of FieldDefinitionImpl to look up a field, otherwise a sub document is looked up
   * @param node name of the child node
   */
  public Object getChild(String type, String node) {
    Iterator it;
    FieldDefinitionImpl fldDef;
    AbstractDocumentDefinition docDef;

    // Only the exact FieldDefinitionImpl class name selects a field lookup; any other type, null
    // included, searches sub documents. The first child whose name matches wins, and a null node
    // throws NullPointerException.
    if (FieldDefinitionImpl.class.getName().equals(type)) {
      it = fields.iterator();
      while (it.hasNext()) {
        fldDef = (FieldDefinitionImpl)it.next();
        if (node.equals(fldDef.getName())) {
          return fldDef;
        }
      }
      return null;
    }

    it = documents.iterator();
    while (it.hasNext()) {
      docDef = (AbstractDocumentDefinition)it.next();
       if (node.equals(docDef.getName())) {
         return docDef;
       }
    }
    return null;
  }

  /**
   * Returns fields collection. Elements of the collection are instances of FieldDefinitionImpl
   * @see FieldDefinitionImpl
   */
  public Collection getFields() {
    // Returns the live list. Adding or removing through it bypasses fieldMap, so getField would go
    // out of step; use addChildNode and remove instead.
    return fields;
  }

  /**
   * Add field definition as a child element to document. Child element must be of type FieldDefinitionImpl
   * whoose parent denote the document to which field is associated with.
   * @see FieldDefinition
   */
  public void addField(FieldDefinition fieldDef) {
    // Throws ClassCastException for a FieldDefinition that is not also a MetaTreeNode.
    addChildNode((MetaTreeNode)fieldDef);
  }
  
  /**
   * Add a child element to this document. Child element must be of type AbstractDocumentDefinition or FieldDefinition.
   * @see AbstractDocumentDefinition
   * @see FieldDefinition
   */
  public void addChildNode(MetaTreeNode node) {
    // The tree link is made first, then the typed bookkeeping. Fields are keyed by upper-cased
    // binding. A second field with the same binding replaces the first in fieldMap, while both
    // stay in fields. Other node types get only the tree link.
    super.addChildNode(node);
    if (node instanceof FieldDefinitionImpl) {
      FieldDefinitionImpl fld = (FieldDefinitionImpl)node;
      fields.add(fld);
      fld.setOwnerDocument(this);
      fieldMap.put(fld.getBinding().toUpperCase(), fld);
    } else if (node instanceof AbstractDocumentDefinition) {
      AbstractDocumentDefinition doc = (AbstractDocumentDefinition)node;
      // The sub document takes this document's searchable object at add time. Setting the
      // searchable object here later does not reach sub documents already added. A sub document
      // bound to a different searchable object throws IllegalStateException. One already bound
      // while this document has none throws NullPointerException.
      doc.setSearchableObject(searchableObject);
      documents.add(doc);
    }
  }

  /**
   * This method returns the list of documents attached with this document. Returned list will be
   * collection of AbstractDocumentDefinition.
   * @see AbstractDocumentDefinition
   */
  public Collection getDocuments() {
    return documents;
  }

  /**
   * Get the links that relates this document to other documents.
   * <p>
   * In a document aggregation, docuents are linked to form a tree structure. Each link 
   * connects a document node to its parent. For exaple in a document AP_EMPLOYES has a child
   * document AP_EXPENSES then AP_EMPLOYES is parent node and AP_EXPENSES is a child node. For
   * single level document there are no links.
   * @see DocLink 
   */
  public DocLink[] getLinks() {
      // Null until setLinks is called. A single-level document may keep no links.
      return links;
  }

  /**
   * Set the links to relation this document to its parent documents.
   */
  public void setLinks(DocLink[] links) {
      this.links = links;
  }

  /**
   * Sets links to this document in a hierarchy of documents.
   */
  public void setLink(int index, DocLink link) {
       // setLinks must come first, with an array long enough for index. Otherwise this throws
       // NullPointerException or ArrayIndexOutOfBoundsException. The same holds for the setDocLink
       // setters below.
       links[index] = link;
  }

  /**
   * Set values for a doc link foreign keys bind variable name (e.g. :1 ) in a document hierarchy.
   * In a document hierarchy for child to parent links, foreign key bind is linked to a primary
   * key bind of a document. This value values is dependent on STL process of building and
   * rebuilding document query statement.
   * @see oracle.apps.fnd.search.meta.DocumentDefinition#getSelectStatement 
   */
  public void setDocLinkForeignKey(int index, String keyBindName) {
    // Changes the DocLink in place, so anyone holding the array passed to setLinks sees the
    // change.
    links[index].foreignKey = keyBindName;
  }

  /**
   * Set values for a doc link primary key bind variable name (e.g. :1 ) in a document hierarchy.
   * In a document hierarchy for child to parent links, foreign key bind is linked to a primary
   * key bind of a document. This value values is dependent on STL process of building and
   * rebuilding document query statement.
   * @see oracle.apps.fnd.search.meta.DocumentDefinition#getSelectStatement 
   */
  public void setDocLinkPrimaryKey(int index, String keyBindName) {
    links[index].primaryKey = keyBindName;
  }

  /**
   * For super block links, sets foreign keys bind variable name (e.g. :1 ) for a DocLink.
   * Link value is defined in a document hierarchy for child to parent links. The foreign key 
   * bind is linked to a primary key of a parent block.
   * This value values is dependent on STL process of building document query statement. 
   * @see oracle.apps.fnd.search.meta.DocumentDefinition#getSelectStatement 
   */
  public void setDocLinkFkFieldBindName(int index, String fkFieldName) {
    links[index].fkFieldBindName = fkFieldName;
  }

  /**
   * For super block links, sets primary key bind variable name (e.g. :1 ) for a DocLink.
   * Link value is defined in a document hierarchy for child to parent links. The foreign key 
   * bind is linked to a primary key of a parent block.
   * This value values is dependent on STL process of building document query statement. 
   * @see oracle.apps.fnd.search.meta.DocumentDefinition#getSelectStatement 
   */
  public void setDocLinkPkFieldBindName(int index, String fkFieldName) {
    links[index].pkFieldBindName = fkFieldName;
  }

  /**
   * Set the searchable object that this document belong to.
   * @see SearchableObject
   */
  public void setSearchableObject(SearchableObject defObj) {
    // Once set, the searchable object can only be set again to an equal one. Passing null after it
    // is set throws NullPointerException.
    if (searchableObject != null) {
      if (!defObj.equals(searchableObject)) {
        throw new IllegalStateException("Document can not be assigned to a different searchable object");
      }
    }
    searchableObject = defObj;
  }

  /**
   * Returns searchable object that this document belong to.
   * @see SearchableObject
   */
  public SearchableObject getSearchableObject() {
    return searchableObject;
  }
  /**
   * Return name of the document definition.
   */  
  public String toString() {
    return getName();
  }
  
  /**
   * Tells if this object allows to have children. Return type is always true.
   * @returns boolean value true or false. Return type is always true.
   */
  public boolean getAllowsChildren() {
    return true;
  }
  
  /**
   * Sets the table name for this node.
   */
  public void setTableName(String tableName) {
    this.tableName = tableName;
  }

  /**
   * Returns the table name for this node.
   */
  public String getTableName() {
    return tableName;
  }
  /**
   * Removes specified node from this document.
   * @see MetaTreeNodeImpl#remove(TreeNode)
   */  
  public void remove(TreeNode node) {
    // The field is removed from fieldMap by its current binding. A binding changed after the field
    // was added leaves the old key behind.
    super.remove(node);
    if (node instanceof DocumentDefinition) {
      documents.remove(node);
    }
    if (node instanceof FieldDefinition) {
      FieldDefinitionImpl fld = (FieldDefinitionImpl)node;
      fields.remove(fld);
      fieldMap.remove(fld.getBinding().toUpperCase());
    }
  }
  
  /**
   * Return a field objects specified by its binding name
   */  
  public FieldDefinition getField(String colName) {
    // Lookup ignores case because keys are stored upper-cased. A null name throws
    // NullPointerException.
    return (FieldDefinition)fieldMap.get(colName.toUpperCase());
  }
  
  /**
   * Return a field objects specified by the field name
   */  
  public FieldDefinition getFieldByName(String fieldName) {
    // Searches fieldMap values, so a field displaced by a later field with the same binding cannot
    // be found by name. With duplicate names, which one matches depends on HashMap order.
    Iterator i = fieldMap.values().iterator();
    FieldDefinition fd;
    while (i.hasNext()) {
      fd = (FieldDefinition)i.next();
      if (fieldName.equals(fd.getName())) {
        return fd;
      }
    }
    return null;
  }
  
  /**
   * Clear the group of child objects (fields & sub documents) for this document. Clear removes references to the child objects. 
   * It does not do delete the objects.
   */  
  public void clear() {
    // Clears the tree children and all three collections together, so getFields, getDocuments and
    // getField stay consistent.
    super.clear();
    getDocuments().clear();
    getFields().clear();
    fieldMap.clear();
  }
  
  /**
   * Returns predicate String for the query. This Predicate string will be added to final list statement.
   */  
  public String getWhereClause() {
    return whereClause;
  }

  /**
   * Sets predicate String that will be added to final list statement.
   * STL process can not understand where clause. For example foll. predicate String will be parsed into various token
   * STORE_LOCATION_CODE = 'Mumbai' AND NAME LIKE :1
   * For time being, user must build processor that will expand these bind variable into actual names e.g expanded string 
   *
   * STORE_LOCATION_CODE = 'Mumbai' AND NAME LIKE '%Mun%'
   */  
  public void setWhereClause(String whereClause) {
    this.whereClause = whereClause;
  }
    
  /**
   * Sets the application to which this document belong to
   *
   */  
  public void setAppShortCode(String appCode) {
    appShortCode = appCode;
  }

  /**
   * Returns the application short code 
   *
   */  
  public String getAppShortCode() {
    return appShortCode;
  }

  /**
   * A plain holder with public fields. The setDocLink methods fill its bind names by index into
   * links.
   */
  public static class DocLink {
    public String primaryKey;
    public String foreignKey;
    public String dataType;
    public String pkFieldBindName;
    public String fkFieldBindName;
  }

  private String tableName;
  /**
   * Must stay in step with fields: each FieldDefinitionImpl in fields is keyed here by its
   * upper-cased binding.
   */
  private Map fieldMap = new HashMap();
  private List fields = new ArrayList();
  private List documents = new ArrayList();
  private String type = "table";
  private SearchableObject searchableObject;
  boolean auto;
  protected DocLink[] links;
  /**
   * Starts empty, so getWhereClause returns "" rather than null until a clause is set.
   */
  private String whereClause = "";
  private String appShortCode;
  
}
