/*
 * Fetches rows for a batch of parent documents at once, building on the view-object document. The
 * constructor runs assign on the view definition. getSelectStatement wraps the query and adds an
 * IN list of batchSize numbered placeholders for each link. bind fills those placeholders from
 * each document's value for the link's foreign key. Both the placeholders and the bind positions
 * are numbered number*batchSize+i+1, so batchSize must stay the same between building and binding.
 */
package oracle.apps.fnd.search.meta.impl;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import oracle.apps.fnd.search.IndexableDocument;
import oracle.jbo.server.ViewDefImpl;

public class VORelationalDocumentImpl extends VODocumentImpl {
    public static final String RCS_ID = "$Header: VORelationalDocumentImpl.java 120.7 2011/03/02 06:14:55 devuser ship $";

  /**
   * The number of placeholders in each link's IN list.
   */
  private int batchSize = 10;
  public int getBatchSize()     { return batchSize; }
  public void setBatchSize(int val) { batchSize = val; }

  /**
   * assign runs here, before any setTopLevel call, so topLevel is still false and the top-level
   * checks are skipped.
   */
  public VORelationalDocumentImpl(ViewDefImpl impl) {
    super(impl.getName());
    assign(impl);
  }

  public String getSelectStatement(IndexableDocument doc) {
    if (links == null || links.length == 0)
      return query;
    // For one link on ID with batchSize 3, the result is "select * from (Q)  WHERE (ID in
    // (:1,:2,:3))"; a second link on FK adds " AND (FK in (:4,:5,:6))", because the WHERE test
    // looks at the conditions built so far.
    String q = "select * from (" + query + ") ";
    String conditions = "";
    for (int i=0; i<links.length; i++) 
      conditions = addLink(conditions, links[i].primaryKey, i);
    return q + conditions;
  }
  
  public void bind(PreparedStatement stmt, List docs) throws SQLException {
    if (linkAttr == null)
        return;
    for (int i=0; i<links.length; i++)
      _bind(stmt, docs, links[i].foreignKey, i);
  }

  private String addLink(String q, String link, int number) {
    String lq = q;
    if (link != null && link.length() != 0) {
      if (lq.toUpperCase().indexOf("WHERE ") != -1)
        lq += " AND (" + link + " in (";
      else
        lq += " WHERE (" + link + " in (";
    }
    for (int i=0; i<batchSize; i++) {
      lq += (":" + ((i + number * batchSize)+1));
      if (i < batchSize-1)
        lq += ",";
    }
    return lq + "))";
  }

  /**
   * Document i fills position number*batchSize+i+1, with the type taken from linkAttr[number]; for
   * example, link 1 with batchSize 10 binds the third document at position 13, and only
   * docs.size() positions are set.
   */
  private void _bind(PreparedStatement stmt, List docs, String key, int number) throws SQLException {
      if (linkAttr == null)
        return;
      // A null document binds null.
      for (int i=0; i<docs.size(); i++) {
        IndexableDocument doc = (IndexableDocument)docs.get(i);
        Object value = (doc == null) ? null : doc.getFieldValue(key);
        if (value == null) {
          stmt.setObject(number * batchSize + i+1, null);
        }
        else if (linkAttr[number].getJavaType() == oracle.jbo.domain.Number.class)
          stmt.setBigDecimal(number * batchSize + i+1, new BigDecimal(value.toString()));
        else if (linkAttr[number].getJavaType() == oracle.jbo.domain.Date.class)
          stmt.setDate(number * batchSize + i+1, (java.sql.Date)value);
        else
          stmt.setString(number * batchSize + i+1, value.toString());
      }
  }
}
