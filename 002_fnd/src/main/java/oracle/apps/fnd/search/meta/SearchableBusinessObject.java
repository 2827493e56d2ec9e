package oracle.apps.fnd.search.meta;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Locale;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.util.SearchUtil;

/**
 * <p>
 * Convenience class for developing implementations of BusinessObject.
 * </p>
 */

public abstract class SearchableBusinessObject extends AbstractBusinessObject
{

  public static final String RCS_ID = "$Header: SearchableBusinessObject.java 120.8 2011/03/02 06:37:00 vsoolapa ship $";

  /**
   * These locale-free accessors use the context's current locale, and a null locale fails the
   * assertion. The getters pass their value through SearchUtil.trimCdata.
   */
  public String getDisplayName()
  {
    Locale locale = getSearchContext().getCurrentLocale();
    SearchUtil.assertNotNull(this, locale,
                             "SearchableBusinessObject getDisplayName() : null current locale in SearchContext");
    return SearchUtil.trimCdata(getDisplayName(locale));
  }

  public void setDisplayName(String displayName)
  {
    Locale locale = getSearchContext().getCurrentLocale();
    SearchUtil.assertNotNull(this, locale,
                             "SearchableBusinessObject setDisplayName(String) : null current locale in SearchContext");
    setDisplayName(displayName, locale);
  }

  public String getDescription()
  {
    Locale locale = getSearchContext().getCurrentLocale();
    SearchUtil.assertNotNull(this, locale,
                             "SearchableBusinessObject getDescription() : null current locale in SearchContext");
    return SearchUtil.trimCdata(getDescription(locale));
  }

  public void setDescription(String description)
  {
    Locale locale = getSearchContext().getCurrentLocale();
    SearchUtil.assertNotNull(this, locale,
                             "SearchableBusinessObject setDescription(String) : null current locale in SearchContext");
    setDescription(description, locale);
  }

  /**
   * Returns the Entity Defs of all query groups.
   **/

  public abstract EntityDef[] getEntities();

  /**
   * Returns the Entity Defs of the specified query group.
   *
   * @param queryGrpNumber  int
   * @return EntityDef[]
   **/

  public abstract EntityDef[] getEntities(int queryGrpNumber);

  /**
   * Gets the entity attribute defs of the specified entity.
   *
   * @param queryGrpNumber  int
   * @param ed              EntityDef
   * @return                EntityAttrDef[]
   **/

  public abstract EntityAttrDef[] getEntityAttrs(int queryGrpNumber,
                                                 EntityDef ed);

  /**
   * Gets the relations available in the specified query group.
   *
   * @param queryGrpNumber  int
   * @return EntityRelDef[]
   **/

  public abstract EntityRelDef[] getEntityRelations(int queryGrpNumber);

  /**
   * Gets the properties of the specified entity in the specified query group.
   *
   * @param queryGrpNumber  int
   * @param ed              EntityDef
   * @return Properties
   *
   * @see   #getObjectProperties()
   * @see   #getSearchProperties()
   **/
  public abstract Properties getEntityProperties(int queryGrpNumber, EntityDef ed);

  /**
   * Gets the search properties of this object.
   *
   * @return Properties
   **/

  public abstract Properties getSearchProperties();

  /**
   * Gets the properties that govern this SearchableBusinessObject.
   *
   * @return  Properties
   **/
  public abstract Properties getObjectProperties();

  /**
   * Sets the entity relations specified in the query group.
   *
   * @param queryGrpNumber int
   * @param erd EntityRelDef[]
   **/

  public abstract void setEntityRelations(int queryGrpNumber, EntityRelDef[] erd);

  /**
   * @return Returns the relations [of type ObjectRelDef] between
   * this object and other business objects.
   **/
  public abstract ObjectRelDef[] getObjectRelations();

  /**
   * Sets the relation metadata pertaining to object relations.
   */

  public abstract void setObjectRelations(ObjectRelDef[] orelDef);

  public abstract ActionableLinkDef[] getActionableLinks();

  /**
   * Gets the number of query groups expected in this indexing
   * object.
   **/
  public abstract int getNumQueryGroups();

  /**
   * Gets the group-entity relations as defined by the entity group rels.
   *
   * @param queryGrpNumber int
   * @return EntityGroupLinkDef[]
   **/
  public abstract EntityGroupLinkDef[] getEntityGroupRels(int queryGrpNumber);

  /**
   * Builds the document definition for the given searchable object.
   *
   * @param so SearchableObject
   * @return  DocumentDefinition
   **/

  protected abstract AbstractDocumentDefinition makeDocument(SearchableObject so);

  /**
   * Creates a searchable object with a document in it, built by
   * {@link #makeDocument(SearchableObject)}.
   *
   * @return SearchableObject
   **/

  public SearchableObject makeSearchableObject()
  {
    // Builds a non-group BIZOBJECT entry. The document is set last because makeDocument receives
    // this partly filled object.
    SearchableObject so = new SearchableObject(getName());
    so.setGroup(false);
    so.setDisplayName(getDisplayName());
    so.setDescription(getDescription());
    so.setAppShortCode(getModule());
    so.setObjectType("BIZOBJECT");
    so.setDocument(makeDocument(so));
    return so;
  }

  public StringBuffer serialize(Object obj)
  {
    String className = "AbstractBusinessObject serialize(OutputStream, Object)";
    Log log = SearchUtil.getLogger(getSearchContext());
    log.write(this, "Begin " + className, Log.STATEMENT);
    StringBuffer stBuff = null;
    String pkgName = null;
    try {
      // A non-String argument fails the cast and is rethrown as IllegalArgumentException. A null
      // passes the cast and is stopped by the assertion below.
      pkgName = (String)obj;
    } catch (Exception e) {
      log.write(this, className +
                " IllegalArgument String type expected",
                Log.EXCEPTION);
      throw new IllegalArgumentException("Not a valid argument, String type expected");
    }

    SearchUtil.assertNotNull(this, pkgName, "RelationalSearchableObject serialize()");

    // Definition metadata must exist before serializeImpl runs.
    if (getDefMetadata() == null) {
      log.write(this, className + " null Definition Metadata found", Log.EXCEPTION);
      throw new RuntimeException("null Definition Metadata found");
    }

    stBuff = serializeImpl(pkgName);

    log.write(this, "End " + className, Log.STATEMENT);
    return stBuff;
  }

  public void serialize(OutputStream os, Object obj) throws IOException
  {
    String method = "AbstractBusinessObject serialize(OutputStream, Object)";
    SearchUtil.assertNotNull(this, os, method + " IllegalArgument null OutputStream");

    Log log = SearchUtil.getLogger(getSearchContext());
    log.write(this, "Begin " + method, Log.STATEMENT);
    // The whole buffer is built before anything is written, so a bad argument or missing metadata
    // leaves the stream untouched.
    StringBuffer stBuff = serialize(obj);

    Writer w = null;
    try {
      // Flushes what the caller already wrote before the writer adds its own buffering. The writer
      // uses the platform default charset.
      os.flush();
      w = new OutputStreamWriter(os);
      w.write(stBuff.toString());
      w.flush();
    } catch (IOException ioe) {
      log.write("IOException occurred !", Log.EXCEPTION);
      // Only the message is carried over; the original stack trace is dropped.
      throw new IOException(ioe.getMessage());
    } finally {
      try {
        // Closing the writer also closes os. Any exception on close is ignored so it cannot hide
        // an earlier one.
        w.close();
      } catch (Exception e) {}
    }
    log.write(this, "End " + method, Log.STATEMENT);
  }

  /**
   * Deferred portion of the serialization call.
   **/

  protected abstract StringBuffer serializeImpl(Object obj);

  protected SearchContext getSearchContext()
  {
    SearchContext sCtx = null;
    // Every failure here surfaces as a RuntimeException carrying only the message. That includes a
    // missing context and a runtime context that is not a SearchContext.
    try {
      sCtx = (SearchContext) getRuntimeContext();
      if (sCtx == null) {
        throw new RuntimeException("Runtime context is required for this operation");
      }
      return sCtx;
    } catch (Exception e) {
      throw new RuntimeException(e.getMessage());
    }
  }

}
