package oracle.apps.fnd.search.data;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchSecurityException;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.meta.impl.BORelationalDocumentImpl;
import oracle.apps.fnd.search.meta.impl.VORelationalDocumentImpl;

/**
 * This class is an extension of CrawlableFactory for crawling the relational
 * data.
 * 
 */
public class RelationalCrawlerImpl extends CrawlableFactory {

  public static final String RCS_ID =
    "$Header: RelationalCrawlerImpl.java 120.19 2011/03/02 05:49:54 devuser1 ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.search.data");

  /**
   * Maps a parent's link key values to that parent. link rebuilds it from the current parent list
   * for every child row, and dip clears it once all child definitions are done.
   */
  private Map hashedParent = null;
  /**
   * Constructor of this class.
   * @param so object of Searchable Object
   */
  public RelationalCrawlerImpl(SearchableObject so) {
    super(so);
  }

  /**
   * Creates workunit based on incremental crawl.
   * @param tableName table name
   * @param fromId start id of workunit
   * @param toId end id of workunit
   * @param eventType type of event
   * @param forceOptimumModeOn flag that indicates whether to force
   * the use of event log
   * @return the workunit
   */
  public WorkUnit createWorkUnit(String tableName, String fromId,
                                 String toId, String eventType,
                                 boolean forceOptimumModeOn) {
    // With the flag off, every event type yields a ROWID range. With it on, eventType must be
    // non-null, and any value other than EVENT, DELETE or DATE still falls back to a ROWID range.
    if (forceOptimumModeOn) {
      if (eventType.equals("EVENT")) {
        return new EventLogWorkUnit(tableName);
      } else if (eventType.equals("DELETE")) {
        return new DeleteWorkUnit();
      } else if (eventType.equals("DATE"))
        return new DateWorkUnit(tableName, fromId, toId);
      else {
        return new RowIdWorkUnit(tableName, fromId, toId);
      }
    } else {
      return new RowIdWorkUnit(tableName, fromId, toId);
    }
  }

  /**
   * crawling the relational data.
   * @param sc search context
   * @param dd AbstractDocumentDefinition object
   * @param docs list of documents
   * @return list of documents
   * @throws SearchSecurityException if there is any security exception
   */
  @Override
  protected List dip(SearchContext sc, AbstractDocumentDefinition dd,
                     List docs) throws SearchSecurityException {
    if (log.test(this, Log.STATEMENT)) {
      log.write(this, "Start dip(" + "SearchContext, AbstractDocumentDefinition, List)",
                Log.PROCEDURE);
    }

    // Each child definition runs as its own query on the same connection, adding content to the
    // same parent documents.
    java.util.Collection childDefs = dd.getDocuments();
    Iterator iter = childDefs.iterator();
    Object temp;
    Connection conn = getConnection(sc);
    // The finally block releases the connection and drops the parent map even when extraction
    // throws.
    try {
      while (iter.hasNext()) {
        temp = iter.next();
        extract(sc, temp, docs, conn);
      }
    } finally {
        ((AppsContext) sc.getAppsContext()).releaseJDBCConnection();
        hashedParent = null;
      if (log.test(this, Log.STATEMENT)) {
        log.write(this, "End dip(SearchContext, AbstractDocumentDefinition, List)",
                  Log.PROCEDURE);
      }
    }
    return docs;
  }

  /**
   * createChildDocument.
   * @param sc SearchContext
   * @param dd AbstractDocumentDefinition
   * @param rs ResultSet
   * @return IndexableDocument
   * @throws SQLException SQLException
   * @throws SearchSecurityException SearchSecurityException
   */
  private IndexableDocument
    createChildDocument(SearchContext sc, AbstractDocumentDefinition dd,
                        ResultSet rs) throws SQLException,
                                             SearchSecurityException {
    // Each child row becomes a new document of the searchable object's engine, and its content is
    // the row as built by addResultSet. link later merges it into a parent.
    SearchableObject so = sc.getSearchableObject();
    IndexableDocument doc = so.getSearchEngine().createIndexableDocument(so);
    StringBuffer result = addResultSet(doc, dd, rs);
    doc.setContent(result.toString());
    return doc;
  }

  /**
   * retrives the result set.
   * @param sc search context.
   * @param dd document definition
   * @param docs list fo documents
   * @param conn connection
   * @return the list of documents
   */
  private List extract(SearchContext sc, Object dd, List docs,
                       Connection conn) {
    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, "Start extract(SearchContext, Object, List)",
                Log.PROCEDURE);
    }
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      // Without a connection the parent list is returned unchanged.
      if (conn == null) {
        return docs;
      }

      BORelationalDocumentImpl bord = null;
      VORelationalDocumentImpl vord = null;
      AbstractDocumentDefinition ad = null;
      String query = null;
      if (dd instanceof VORelationalDocumentImpl) {
        vord = (VORelationalDocumentImpl) dd;
        int size = docs.size();
        int batchSize = getBatchSize();
        // The batch size set on the definition is capped by the configured one. For example, 3
        // parents with a batch size of 100 set 3, while 250 parents set 100. An empty parent list
        // sets 0.
        int bind_size = Math.min(size, batchSize);
        vord.setBatchSize(bind_size);
        query = vord.getSelectStatement(null);
      } else if (dd instanceof BORelationalDocumentImpl) {
        bord = (BORelationalDocumentImpl) dd;
        int size = docs.size();
        int batchSize = getBatchSize();
        int bind_size = Math.min(size, batchSize);
        bord.setBatchSize(bind_size);
        query = bord.getSelectStatement(null);
      }
      if (log.test(this, Log.STATEMENT)) {
        log.write(this, "select statement " + query, Log.STATEMENT);
      }
      try {
        stmt = conn.prepareStatement(query);
        if (dd instanceof VORelationalDocumentImpl) {
          vord.bind(stmt, docs);
        } else if (dd instanceof BORelationalDocumentImpl) {
          bord.bind(stmt, docs);
        }
        stmt.execute();
        rs = stmt.getResultSet();
        IndexableDocument doc = null;
        long rows = 0;

        if (dd instanceof VORelationalDocumentImpl) {
          ad = vord;
        } else if (dd instanceof BORelationalDocumentImpl) {
          ad = bord;
        }
        // Each row is linked as soon as it is read, so rows handled before a failure stay merged
        // into their parents.
        while (rs.next()) {
          doc = createChildDocument(sc, ad, rs);
          link(doc, docs, ad);
          rows++;
        }
      } catch (SQLException e) {
        // SQL and other errors are logged at level 4 and not rethrown, so the caller gets the
        // parent list back either way.
        log.write(this, "Cannot create child documents: " + e.getMessage(),
                  Log.EXCEPTION);

      } catch (Exception e) {
        log.write(this, "Cannot create child documents", Log.EXCEPTION);
      }
    } catch (Exception e) {
        log.write(this, "Cannot create child documents", Log.EXCEPTION);
        return docs;
    } finally {
      // Close failures are ignored so the end-of-extract log line is still reached.
      try {
        if (rs != null)
          rs.close();
        if (stmt != null)
          stmt.close();
      } catch (Exception ignore) {
      }
      if (log.test(this, Log.PROCEDURE)) {
        log.write(this, "End extract(SearchContext, Object, List)",
                  Log.PROCEDURE);
      }
    }
    return docs;
  }

  /* This method links the child documents with parent document.
    * @param doc document to be linked.
    * @param docs list of parent documents.
    * @param ad AbstractDocumentDefinition object.
    * @return void.
    */
  private void link(IndexableDocument doc, List docs,
                    AbstractDocumentDefinition ad) {
    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, "Start link(" + "SearchContext, List, AbstractDocumentDefinition)",
                Log.PROCEDURE);
    }

    AbstractDocumentDefinition.DocLink[] linKs = ad.getLinks();
    IndexableDocument currentParentDoc = null;

    List key = null;

    // Parents are keyed by their foreign-key bind fields and the child by its primary-key bind
    // fields, in link order. The two lists match only when every value is equal position by
    // position. When parents share a key, only the last one stays in the map.
    hashedParent = new HashMap();
    for (int i = 0; i < docs.size(); i++) {
      IndexableDocument iDoc = (IndexableDocument) docs.get(i);
      key = new ArrayList();
      for (int j = 0; j < linKs.length; j++) {
        key.add(iDoc.getFieldValue(linKs[j].fkFieldBindName));
      }
      hashedParent.put(key, iDoc);
    }
    key = new ArrayList();
    for (int k = 0; k < linKs.length; k++) {
      key.add(doc.getFieldValue(linKs[k].pkFieldBindName));
    }
    currentParentDoc = (IndexableDocument) hashedParent.get(key);
    // A child with no matching parent is logged and dropped.
    if (currentParentDoc == null) {
      if (log.test(this, Log.EXCEPTION)) {
        log.write(this, "Failed to find parent for a list of documents. Internal error.",
                  Log.EXCEPTION);
      }
    } else {
      // The child's serialized text is appended to the parent's content, followed by a newline, so
      // several children stack in row order.
      StringBuffer content = new StringBuffer(currentParentDoc.getContent());
      content.append(serialize(ad, doc));
      // Incorporate all attachments to the parent document
      currentParentDoc.getAttachments().addAll(doc.getAttachments());
      currentParentDoc.setContent(content.toString() + '\n');
    }

    if (log.test(this, Log.PROCEDURE)) {
      log.write(this, "End link(SearchContext, List, AbstractDocumentDefinition)",
                Log.PROCEDURE);
    }
  }
}
