/*
 * Builds a search document definition from the metadata of a view definition (ViewDefImpl). assign
 * copies the view's query, applies the view-level properties to this definition and its searchable
 * object, and then handles each attribute in one of two ways: most become field definitions
 * configured by their CRAWL_ properties, while the rest are passed to EbsUtil.addChild through
 * reflection. getSelectStatement appends the where clause to the stored query. bind fills
 * positional parameters from a document's values for the columns in linkAttr. setTopLevel must be
 * called before assign, because assign reads topLevel for its validation and for handling the
 * language field.
 */
package oracle.apps.fnd.search.meta.impl;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.jbo.AttributeDef;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public class VODocumentImpl extends AbstractDocumentDefinition {
   public static final String RCS_ID = "$Header: VODocumentImpl.java 120.24 2011/03/02 06:14:14 devuser noship $";

  /**
   * Property keys are compared by exact equals against view-level keys in setAttribute and against
   * attribute-level keys in assign.
   */
  private static String VISIBILITY_LEVEL         = "CRAWL_VISIBILITY_LEVEL";
  private static String SEARCH_SERVICE_PLUG_IN   = "CRAWL_SEARCH_PLUGIN";
  private static String UI_FUNCTION              = "CRAWL_UI_FUNCTION";
  private static String INDEX_OPTION             = "CRAWL_IS_INDEXED";
  private static String STORE_OPTION             = "CRAWL_IS_STORED";
  private static String EVENT_OPTION             = "CRAWL_CHANGE_EVENT_NAME";
  private static String NOTIFICATION_OPTION      = "CRAWL_IS_CHANGE_NOTIFICATION";
  private static String DRIVING_TABLE            = "CRAWL_DRIVING_TABLE";
  private static String UNION_TO                 = "CRAWL_UNION_TO";
  private static String DOCUMENT                 = "VO_DOCUMENTATION";
  private static String UI_FUNCTION_PARAM        = "CRAWL_UI_FUNC_PARAM_NAME";
  private static String DISPLAY_NAME             = "VO_DISPLAY_NAME";
  private static String APP_CODE                 = "VO_REP_PRODUCT";
  private static String IS_DATE_BASED            = "CRAWL_IS_DATE_BASED";
  private static String IS_DISPLAYED             = "CRAWL_IS_DISPLAYED";
  private static String IS_SECURE                = "CRAWL_IS_SECURE";
  private static String IS_TITLE                 = "CRAWL_IS_TITLE";
  private static String WEIGHT                   = "CRAWL_WEIGHT";
  private static String ATTACHMENT               = "CRAWL_IS_ATTACHMENT_ID";
  private static String LANGUAGE                 = "CRAWL_IS_LANGUAGE";

  /**
   * Columns whose document values bind supplies, in parameter order; null means bind sets nothing.
   */
  protected AttributeDefImpl[] linkAttr;
  /**
   * The query text taken from the view definition in assign; it is null when the definition has
   * none.
   */
  protected String    query;
  private boolean     customQuery;
  private boolean     topLevel;

  public VODocumentImpl(String value) {
    super(value);
  }
  
  public void setLinkAttr(AttributeDefImpl[] aDef) { linkAttr        = aDef; }
  
  /**
   * The where clause is attached according to whether "WHERE " occurs anywhere in the query,
   * ignoring case: for example, "select a from t where x=1" with "y=2" gives "select a from t
   * where x=1 AND y=2", and "select a from t" gives "select a from t WHERE y=2".
   */
  public String getSelectStatement(IndexableDocument doc) {
      String q = query;
      String w = getWhereClause();
      // A null or empty where clause returns the query unchanged.
      if (w != null && w.length() != 0) {
        if (q.toUpperCase().indexOf("WHERE ") != -1)
          q += (" AND " + w);
        else
          q += (" WHERE " + w);
      }
      return q;    
  }

  public void setTopLevel(boolean value) {
    this.topLevel = value;
  }

    /*********************************************************************
     *           Assign
     ********************************************************************/
  void assign(ViewDefImpl impl) {
        customQuery = (impl.getQuery() != null);
        query = impl.getQuery();
        // Clears any where clause before the properties are applied, so the statement starts from
        // the view's query alone.
        setWhereClause(null);
       Map prop = impl.getProperties();
       Iterator keys = prop.keySet().iterator();
       while (keys.hasNext()) {
         String key = (String)keys.next();
         // String concatenation turns a null property value into the text "null" rather than
         // passing null.
         String value = ""+prop.get(key);
         setAttribute(key, value);
       }

       // Only top-level documents must have a display name and an app short code; the property
       // loop above sets these from VO_DISPLAY_NAME or SVC_DISPLAY_NAME and from VO_REP_PRODUCT or
       // SVC_REP_PRODUCT.
       if (topLevel) {
          SearchableObject sObj = getSearchableObject();
          if (sObj.getDisplayName() == null || sObj.getDisplayName().equals(""))
            throw new RuntimeException("Display name not set for the Searchable object.");
          if (sObj.getAppShortCode() == null || sObj.getAppShortCode().equals(""))
            throw new RuntimeException("App short code not set for the Searchable object.");
       }

       // Attribute definitions whose lookup throws are left out, so aDefs can be shorter than
       // getAttributeCount.
       ArrayList temp = new ArrayList();
       for (int i=0; i<impl.getAttributeCount(); i++) {
          try {
            temp.add(impl.getAttributeDef(i));
          } catch (Exception e) {
          }
       }
       AttributeDef[] aDefs = (AttributeDef[])temp.toArray(new AttributeDef[temp.size()]);
       for (int k=0; k<aDefs.length; k++) {
           ViewAttributeDefImpl vadi = (ViewAttributeDefImpl)aDefs[k];
           int kind = vadi.getAttributeKind();
           // attributes of kind 6 are handed to EbsUtil as child documents
           if (kind != 6) {
           FieldDefinitionImpl fdef = createFieldDefinition(vadi);
           // createFieldDefinition returns null only when the attribute has no column name, so
           // such attributes get no field.
           if (fdef == null) { // may be unspecified transient attribute
            continue;
           }

           // The primary key flag is set before the properties are read, so the LANGUAGE property
           // can only turn it on.
           fdef.setPrimaryKey(vadi.isPrimaryKey());
           Map attrProperties = vadi.getProperties();
           Iterator iter = attrProperties.keySet().iterator();
           while (iter.hasNext()) {
                String key = (String)iter.next();
                // The boolean options below are true only for the exact text "true"; any other
                // value, including "TRUE" or null, sets them false.
                String value = (String)attrProperties.get(key);
                if (DOCUMENT.equals(key)) {
                  fdef.setDisplayName(value);
                }
                else if (INDEX_OPTION.equals(key)) {
                  fdef.setIndexed(("true".equals(value))?true:false);
                }
                else if (STORE_OPTION.equals(key)) {
                  fdef.setStored(("true".equals(value))?true:false);
                }
                else if (IS_SECURE.equals(key)) {
                  fdef.setSecure(("true".equals(value))?true:false);
                }
                else if (IS_TITLE.equals(key)) {
                  fdef.setTitle(("true".equals(value))?true:false);
                }
                else if (IS_DISPLAYED.equals(key)) {
                  fdef.setDisplayed(("true".equals(value))?true:false);
                }
                else if (IS_DATE_BASED.equals(key)) {
                  fdef.setDateBased(("true".equals(value))?true:false);
                }
                else if (UI_FUNCTION_PARAM.equals(key)) {
                  if (value != null)
                    fdef.setParameterName(value);
                }
                else if (VISIBILITY_LEVEL.equals(key)) {
                  if (value != null)
                    fdef.setVisiblityLevel(value);
                }
                else if (WEIGHT.equals(key)) {
                  // WEIGHT is parsed as a float, for example "2.5" gives a boost of 2.5; text that
                  // is not a number throws NumberFormatException and ends assign.
                  if (value != null)
                    fdef.setBoost(Float.parseFloat(value));
                }
                else if (ATTACHMENT.equals(key)) {
                    fdef.setAttachment(("true".equals(value))?true:false);
                }
                else if (LANGUAGE.equals(key) && topLevel && "true".equals((value))) {
                  fdef.setPrimaryKey(true);
                  fdef.setLanguageField(true);
                  getSearchableObject().setLanguageFieldName(vadi.getName());
                }
           }
           addField(fdef);
           }

           if (kind == 6) {
            try {
                    // EbsUtil is loaded by name through the context class loader, and its static
                    // addChild is called with this definition and the attribute; any failure to
                    // load, look up or invoke it is rethrown as a RuntimeException that carries
                    // only the message.
                    Class cls = Thread.currentThread().getContextClassLoader().loadClass("oracle.apps.fnd.search.util.EbsUtil");
                    Method method = cls.getMethod("addChild",  new Class[] {VODocumentImpl.class, ViewAttributeDefImpl.class});
                    method.invoke(null,  new Object[] {this, vadi});
            } catch (Exception e) {
                    throw new RuntimeException(e.getMessage());
            }
           }
       }
  }

  public void bind(PreparedStatement stmt, IndexableDocument doc) throws SQLException {
    // Parameter i+1 gets the document's value for linkAttr[i]'s column: Number types go through
    // BigDecimal of the text (a value of 42 becomes BigDecimal("42")), Date types are cast to
    // java.sql.Date, and every other type is bound as a string.
    if (linkAttr == null)
        return;
    for (int i=0; i<linkAttr.length; i++) {
      Object key = doc.getFieldValue(linkAttr[i].getColumnName());
      if (key == null) {
        stmt.setObject(i+1, null);
      }
      else if (linkAttr[i].getJavaType() == oracle.jbo.domain.Number.class)
        stmt.setBigDecimal(i+1, new BigDecimal(key.toString()));
      else if (linkAttr[i].getJavaType() == oracle.jbo.domain.Date.class)
        stmt.setDate(i+1, (java.sql.Date)key);
      else
        stmt.setString(i+1, key.toString());
    }
  }


  /**********************************************************************
   *  Apply a view object property
   **********************************************************************/
  private void setAttribute(String name, String value) {

    // DRIVING_TABLE and APP_CODE are also stored on this definition whether or not a searchable
    // object exists; all settings on the searchable object are skipped when it is null.
    SearchableObject sObj = getSearchableObject();
    if (DRIVING_TABLE.equals(name)) {
      setTableName(value);
    }
    if (APP_CODE.equals(name))
      setAppShortCode(value);
    if (sObj == null)
      ;
    else if (SEARCH_SERVICE_PLUG_IN.equals(name))
      sObj.setPlugInName(value);
    else if (VISIBILITY_LEVEL.equals(name))
      sObj.setVisibilityLevel(value);
    else if (UI_FUNCTION.equals(name))
      sObj.setUIFunction(value);
    else if (EVENT_OPTION.equals(name))
      sObj.setChangeEvent(value);
    else if (DRIVING_TABLE.equals(name))
      sObj.setDrivingTableName(value);
    else if (DISPLAY_NAME.equals(name))
      sObj.setDisplayName(value);
    else if ("SVC_DISPLAY_NAME".equals(name))
      sObj.setDisplayName(value);
    else if (APP_CODE.equals(name))
      sObj.setAppShortCode(value);
    else if ("SVC_REP_PRODUCT".equals(name))
      sObj.setAppShortCode(value);
    else if (NOTIFICATION_OPTION.equals(name))
      sObj.setChangeNotification(("true".equals(value))?true:false);
    else if (UNION_TO.equals(name))
      sObj.setUnionToSVO(value);
  }

  /**********************************************************************
   *  createFieldDefinition
   **********************************************************************/

  private FieldDefinitionImpl createFieldDefinition (ViewAttributeDefImpl a) {
      // The field is keyed and named by its column name, binds through the attribute's alias, and
      // takes its data type from the attribute's object type.
      if (a.getColumnName() == null)
        return null;
      FieldDefinitionImpl fieldDef = new FieldDefinitionImpl(a.getColumnName());
      fieldDef.setBinding(a.getAliasName());
      fieldDef.setColumnName(a.getColumnName());
      fieldDef.setName(a.getName());
      fieldDef.setDataType(a.getObjectType());
      return fieldDef;
  }
}
