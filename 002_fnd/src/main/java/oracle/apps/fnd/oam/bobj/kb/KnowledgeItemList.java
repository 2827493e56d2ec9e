/*
 * Holds an in-memory list of KnowledgeItem objects and fills it either from an earlier search
 * result or from database queries that link documents to categories. Items are added freely and
 * sorted lazily: adding or changing the sort marks the list unsorted, and the next getList call
 * sorts it before returning it. retrieveForCategory runs a fixed query for one category key and
 * type. retrieveForCategoryAll validates its arguments, builds SQL text with numbered
 * placeholders, binds them in the same order, and turns each row into a document item and a graph
 * of CatalogCategory objects. Those categories are shared through a cache keyed by category id.
 */
package oracle.apps.fnd.oam.bobj.kb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeItem;
import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeItemComparator;
import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeSearchWrapper;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleResultSet;

/**
 * Instances keep mutable state (the list, sort settings and category cache) with no
 * synchronization, so each instance is meant for one caller at a time.
 */
public class KnowledgeItemList {
  public static final String RCS_ID = "$Header: KnowledgeItemList.java 120.3 2008/01/11 12:55:52 devuser ship $";
  private ArrayList                m_list;
  /**
   * The default sort attribute is 3. setSort accepts only values 0 to 4, which are passed to
   * KnowledgeItemComparator.
   */
  private int                      m_sortAttrib      = 3;
  private boolean                  m_sortOrder       = false;
  /**
   * Set false by every add, setSort and populate, and true only by sortList(). getList checks this
   * flag so it sorts only when something changed.
   */
  private boolean                  m_isSorted        = false;
  
  private static final boolean     DEBUG             = false;
  /**
   * This cache is emptied at the start of each retrieveForCategoryAll call. It lets every row that
   * names the same type and key reuse one CatalogCategory instance.
   */
  protected Hashtable              mCategoryHash; // CatalogCategory by id

  /* Documents for a category key and type */
  private static final String      SQL_GET_DOCS_FOR_CATEGORY   =
  " Select fmd.doc_id, fmd.title, fmd.doc_last_update_date, fmd.update_summary, fmd.doc_last_update_detected_date, fmda.anchor "+
  " From fnd_oam_metalink_docs fmd, fnd_oam_metalink_doc_assoc fmda "+
  " Where fmd.doc_id = fmda.doc_id "+
  " And fmda.category_key = :1 "+
  " And fmda.category_type = :2 ";   
  
  private static final String      LOGCTX                    = "KILIST";
  
  /**
   * These are the two queryType values accepted by retrieveForCategoryAll. DOCUMENTS_ONLY
   * inner-joins documents, so a category is returned only when it has at least one document.
   * ALL_DOCUMENTS_AND_CATEGORIES outer-joins them, so categories without documents still come
   * back.
   */
  public static final int            QT_DOCUMENTS_ONLY              = 1;
  public static final int            QT_ALL_DOCUMENTS_AND_CATEGORIES= 2;
  
  public static final String         COL_MD_DOC_LAST_UPDATE_DATE    = "md.doc_last_update_date";
  public static final String         COL_MD_DOC_LAST_UPDATE_DATE_ASC= COL_MD_DOC_LAST_UPDATE_DATE + " asc";
  public static final String         COL_MD_DOC_LAST_UPDATE_DATE_DESC= COL_MD_DOC_LAST_UPDATE_DATE + " desc";
  public static final String         COL_MD_DOC_ID                  = "md.doc_id";
  public static final String         COL_MD_DOC_ID_ASC              = COL_MD_DOC_ID + " asc";
  public static final String         COL_MD_DOC_ID_DESC             = COL_MD_DOC_ID + " desc";
  public static final String         COL_MD_DOC_TITLE               = "md.title";
  public static final String         COL_MD_DOC_TITLE_ASC           = COL_MD_DOC_TITLE + " asc";
  public static final String         COL_MD_DOC_TITLE_DESC          = COL_MD_DOC_TITLE + " desc";
  public static final String         COL_DC_CATEGORY_KEY            = "dc.category_key";
  public static final String         COL_DC_CATEGORY_KEY_ASC        = COL_DC_CATEGORY_KEY + " asc";
  public static final String         COL_DC_CATEGORY_KEY_DESC       = COL_DC_CATEGORY_KEY + " desc";
  public static final String         COL_DC_CATEGORY_TYPE          = "dc.category_type";
  public static final String         COL_DC_CATEGORY_TYPE_ASC      = COL_DC_CATEGORY_TYPE + " asc";
  public static final String         COL_DC_CATEGORY_TYPE_DESC     = COL_DC_CATEGORY_TYPE + " desc";
  public static final String         COL_DC_CATEGORY_NAME            = "dc.category_name";
  public static final String         COL_DC_CATEGORY_NAME_ASC        = COL_DC_CATEGORY_NAME + " asc";
  public static final String         COL_DC_CATEGORY_NAME_DESC       = COL_DC_CATEGORY_NAME + " desc";
  
  /**
   * This is the whitelist for isValidOrderBy. Each entry may also appear with " asc" or " desc"
   * appended. The orderBy argument is pasted into SQL text verbatim, so any term not listed here
   * is rejected.
   */
  private static final String[]      ORDER_BY_COLUMNS = {
    COL_MD_DOC_LAST_UPDATE_DATE, COL_MD_DOC_ID, COL_MD_DOC_TITLE,
    COL_DC_CATEGORY_KEY, COL_DC_CATEGORY_TYPE, COL_DC_CATEGORY_NAME
  };
  
  public KnowledgeItemList() {
    m_list = new ArrayList();
    mCategoryHash = new Hashtable();
  }
  
  /**
   * clears the list
   * 
   */
  public void clear() {
    // Only the item list is emptied here. mCategoryHash and the sort settings are left unchanged.
    if (!m_list.isEmpty()) {
      m_list.clear();
    }
  }
  
  /**
   * returns the list if m_isSorted is false we need to sort the list then
   * return
   * 
   * @return
   */
  public ArrayList getList() {
    if (m_isSorted == false) {
      sortList();
    }
    // This returns the internal list itself, so changes the caller makes to it show up in this
    // object. A later sort replaces the field with a new ArrayList.
    return m_list;
  }
  
  /**
   * get does not trigger a sort. The index refers to the current order, which may be unsorted if
   * items were added after the last getList call.
   */
  public KnowledgeItem get(int index) {
    return (KnowledgeItem) m_list.get(index);
  }
  
  /**
   * returns list with count elements, starting at element start
   * 
   * @param start
   * @param count
   * @return
   */
  public ArrayList getList(int start, int count) {
    // Example: with 5 items, start 3 and count 4, indexes 3 and 4 are copied. At i=2, index 5 is
    // past the end, so i is set past count to stop the loop, and 2 items are returned. A start
    // outside 0..size-1, or a count of 0 or less, returns an empty list.
    ArrayList tmpList = new ArrayList();
    int listSize = m_list.size();
    
    // Sorting happens before the slice so pages follow the current sort order. listSize is still
    // valid because sorting does not change the number of elements.
    if (m_isSorted == false) {
      sortList();
    }
    
    // sanity checks
    if (start < 0 || start >= listSize) {
      return tmpList;
    }
    
    for (int i = 0; i < count; i++) {
      if (i + start < listSize)
        tmpList.add(m_list.get(i + start));
      else
        // the rest would be null, so break out of for loop
        i = count + 1;
    }
    
    return tmpList;
  }
  
  /**
   * adds an element to the list
   * 
   * @param item
   */
  public void addToList(KnowledgeItem item) {
    // The new item is appended at the end. Resetting the flag makes the next getList sort it into
    // place.
    m_list.add(item);
    m_isSorted = false;
  }
  
  /**
   * Items are copied one at a time through get(i), in the other list's current order without
   * sorting it. A null argument does nothing.
   */
  public void addToList(KnowledgeItemList list) {
    if (list != null) {
      for (int i = 0; i < list.size(); i++)
        addToList(list.get(i));
    }
  }
  /**
   * removes specified element
   * 
   * @param item
   */
  public void removeFromList(KnowledgeItem item) {
    // ArrayList.remove(Object) removes only the first element equal to item. The sorted flag stays
    // as it is because removing an element keeps the remaining order.
    m_list.remove(item);
  }
  
  /**
   * retuns the size of list
   * 
   * @return
   */
  public int size() {
    return m_list.size();
  }
  
  /**
   * retuns true if list is empty
   * 
   * @return
   */
  public boolean isEmpty() {
    return m_list.isEmpty();
  }
  
  /**
   * sets sorting attribute and order those will be honored when
   * getList() is called
   * 
   * @param sortAttrib
   * @param sortOrder
   */
  public void setSort(int sortAttrib, boolean sortOrder) {
    // Values outside 0..4 are silently ignored, and the previous attribute, order and sorted flag
    // are kept.
    if ((sortAttrib >= 0) && (sortAttrib <= 4)) {
      m_sortAttrib = sortAttrib;
      m_sortOrder = sortOrder;
      m_isSorted = false;
    }
  }
  
  public int getSortAttrib() {
    return m_sortAttrib;
  }
  
  public boolean getSortOrder() {
    return m_sortOrder;
  }
  
  /**
   * first sets sorting attribute/order and then sorts the list
   * 
   * @param sortAttrib
   * @param sortOrder
   */
  public void sortList(int sortAttrib, boolean sortOrder) {
    setSort(sortAttrib, sortOrder);
    sortList();
  }
  
  /**
   * uses m_sortOrder and m_sortAttrib to sort the list
   *  
   */
  private void sortList() {
    // JavaUtil.sortList receives both the comparator for the chosen attribute and the order flag.
    // Its result is copied into a new ArrayList that replaces m_list.
    KnowledgeItemComparator comp = new KnowledgeItemComparator(m_sortAttrib);
    m_list = new ArrayList(JavaUtil.sortList(m_list, comp, m_sortOrder));
    m_isSorted = true;
  }
  
  /**
   * This returns null when no cached category matches, or when CatalogCategory.getId gives a null
   * or empty id for the pair.
   */
  protected CatalogCategory getCategory(String categoryType, String categoryKey) {
    CatalogCategory category = null;
    String catId = CatalogCategory.getId(categoryType, categoryKey);
    if (!JavaUtil.isNullOrEmpty(catId)) {
      category = (CatalogCategory) mCategoryHash.get(catId);
    }
    return category;
  }
  
  /**
   * A category whose id comes out null or empty is not cached. A later category with the same id
   * replaces the earlier entry.
   */
  protected void putCategory(CatalogCategory category) {
    String catId = CatalogCategory.getId(category.getCategoryType(), category.getCategoryKey());
    if (!JavaUtil.isNullOrEmpty(catId)) {
      mCategoryHash.put(catId, category);
    }
  }

  /**
   * The search's previous result becomes the list directly, after a cast to ArrayList. The
   * category cache is not touched.
   */
  public void populate(KnowledgeSearchWrapper searchResult) {
    m_list = (ArrayList)searchResult.getPreviousSearchResult();
    m_isSorted = false;
  }
  
  /**
   * This loads every document associated with one category key and type, replacing the current
   * items. Columns are read by position in the order of SQL_GET_DOCS_FOR_CATEGORY's select list.
   * Any failure, including a driver that is not Oracle's, is wrapped in a KnowledgeException
   * naming the key and type.
   */
  public void retrieveForCategory(Connection conn, String key, String type)
                                                                           throws KnowledgeException {
    if (!isEmpty()) {
      clear();
    }
    PreparedStatement stmt = null;
    
    try {
      stmt = conn.prepareStatement(SQL_GET_DOCS_FOR_CATEGORY);
      // The bind order matches the query text: :1 is the category key and :2 is the category type.
      stmt.setString(1, key);
      stmt.setString(2, type);
      ResultSet res = stmt.executeQuery();
      while (res.next()) {
        String docId = res.getString(1);
        String abstrct = res.getString(2);
        java.sql.Date lastUpdateSqlDate = res.getDate(3);
        // Column 3 is read twice because JDBC getDate drops the time of day and getTime drops the
        // date. Both parts are passed to DateFormatUtil.formatDate to build one Date.
        java.sql.Time lastUpdateSqlTime = res.getTime(3);
        Date lastUpdate = null;
        // The update summary is a CLOB read through the Oracle-specific result set interface. With
        // another driver the cast throws, and the catch below wraps that error.
        String updateSummary = SQLUtil.toString(((OracleResultSet) res).getCLOB(4));
        Date lastUpdateDetectedDate = null;
        java.sql.Date lastUpdtDetectedSqlDate = res.getDate(5);
        java.sql.Time lastUpdtDetectedSqlTime = res.getTime(5);
        String anchor = res.getString(6);
        
        // If either part is null the date stays null, rather than being built from a partial
        // value.
        if (lastUpdateSqlDate != null && lastUpdateSqlTime != null) {
          lastUpdate = DateFormatUtil.formatDate(lastUpdateSqlDate, lastUpdateSqlTime);
        }

        if (lastUpdtDetectedSqlDate != null && lastUpdtDetectedSqlTime != null) {
          lastUpdateDetectedDate = DateFormatUtil
              .formatDate(lastUpdtDetectedSqlDate, lastUpdtDetectedSqlTime);
        }
        
        CatalogKnowledgeItem item = new CatalogKnowledgeItem();
        item.setId(docId);
        item.setAbstract(abstrct);
        item.setLastUpdatedDate(lastUpdate);
        item.setUpdateSummary(updateSummary);
        item.setLastUpdateDetectedDate(lastUpdateDetectedDate);
        item.setAnchor(anchor);
        
        addToList(item);
      }
      res.close();
      stmt.close();
      // stmt is set to null after a normal close so the finally block does not close it a second
      // time.
      stmt = null;
    } catch (Exception e) {
      throw new KnowledgeException("Error while retrieving docs for category key: " + key + " and type: " + type, e);
    } finally {
      // This close runs only when the try block failed before closing the statement. Its own
      // SQLException is dropped so the KnowledgeException from the catch still propagates.
      if(stmt!=null)
      {
        try
        {
          stmt.close();
          stmt = null;
        }
        catch(SQLException sqle)
        {
          //Ignore
        }
      }
    } 
    
  }

  // Retrieves categories and Documents.
  public void retrieveForCategoryAll(Connection conn, String key, String type, String orderBy, int queryType, int rowLimit)
                                                                  throws KnowledgeException {
    // The context string built from all arguments is logged and reused in every exception message.
    StringBuffer ctx = _buildCtxCategoryAll(key, type, orderBy, queryType, rowLimit);
    Logger.println(LOGCTX, "PARAMS: "+ctx.toString(), 0);
    // All three argument checks run before anything is cleared, so invalid input leaves the
    // current list and category cache unchanged.
    if(JavaUtil.isNullOrEmpty(type))
    {
      throw new KnowledgeException("Null Category Type: "+ctx.toString());
    }
    if(!isValidQueryType(queryType))
    {
      throw new KnowledgeException("Invalid Query Type"+ctx.toString());
    }
    // A null or empty orderBy passes this check and simply produces no ORDER BY clause.
    if(!isValidOrderBy(orderBy))
    {
      throw new KnowledgeException("Invalid Order By"+ctx.toString());
    }
    if (!isEmpty()) {
      clear();
    }
    if (!mCategoryHash.isEmpty()) {
      mCategoryHash.clear();
    }
    PreparedStatement stmt = null;
    // pIdx must advance in exactly the order _prepareSQLForCategoryAll numbers its placeholders.
    // With a key that order is parent type, parent key, self type, self key, then row limit,
    // giving positions 1 to 5. Without a key it is parent type, self type, then row limit, giving
    // 1 to 3.
    int pIdx =1;
    try {
      String sql = _prepareSQLForCategoryAll(key, type, orderBy, queryType,rowLimit);
      Logger.println(LOGCTX, "SQL: "+sql, 0);
      
      stmt = conn.prepareStatement(sql);
      int rowCntParamIdx =-1;
      if(!JavaUtil.isNullOrEmpty(key))
      {
        stmt.setString(pIdx++, type);  // PARENT CATEGORY TYPE
        stmt.setString(pIdx++, key);   // PARENT CATEGORY KEY
        stmt.setString(pIdx++, type);  // SELF CATEGORY TYPE
        stmt.setString(pIdx++, key);   // SELF CATEGORY KEY
      }
      else
      {
        stmt.setString(pIdx++, type);  // PARENT CATEGORY TYPE
        stmt.setString(pIdx++, type);  // SELF CATEGORY TYPE
      }
      // A rowLimit of 0 or less adds no rownum wrapper, so no limit value is bound.
      if(rowLimit > 0)
      {
        rowCntParamIdx = pIdx++;
        stmt.setInt(rowCntParamIdx, rowLimit); // ROW LIMIT COUNT
      }
      
      // Each row pairs one category with at most one document and at most one parent category. A
      // document linked to several categories comes back in several rows.
      ResultSet res = stmt.executeQuery();
      while (res.next()) {
        String docId = res.getString(1);
        String abstrct = res.getString(2);
        java.sql.Date lastUpdateSqlDate = res.getDate(3);
        java.sql.Time lastUpdateSqlTime = res.getTime(3);
        Date lastUpdate = null;
        String updateSummary = SQLUtil.toString(((OracleResultSet) res).getCLOB(4));
        Date lastUpdateDetectedDate = null;
        java.sql.Date lastUpdtDetectedSqlDate = res.getDate(5);
        java.sql.Time lastUpdtDetectedSqlTime = res.getTime(5);
        String anchor = res.getString(6);
        
        // Columns 7 to 12 come from the category and category-association tables in
        // _prepareSQLForCategoryAll's select list. Their positions must stay in step with it.
        String category_key         = res.getString(7);
        String category_type        = res.getString(8);
        String category_name        = res.getString(9);
        String parent_category_key  = res.getString(10);
        String parent_category_type = res.getString(11);
        Date   catLastUpdate        = null;
        
        java.sql.Date catLUSqlDate = res.getDate(12);
        java.sql.Time catLUSqlTime = res.getTime(12);
        if (catLUSqlDate != null && catLUSqlTime != null) {
          catLastUpdate = DateFormatUtil.formatDate(catLUSqlDate, catLUSqlTime);
        }
        
        if (lastUpdateSqlDate != null && lastUpdateSqlTime != null) {
          lastUpdate = DateFormatUtil.formatDate(lastUpdateSqlDate, lastUpdateSqlTime);
        }

        if (lastUpdtDetectedSqlDate != null && lastUpdtDetectedSqlTime != null) {
          lastUpdateDetectedDate = DateFormatUtil
              .formatDate(lastUpdtDetectedSqlDate, lastUpdtDetectedSqlTime);
        }
        
        CatalogKnowledgeItem item = null;
        // With the outer-join query type, a category without documents comes back with a null
        // doc_id. Such rows build no item but still update the category cache.
        if(!JavaUtil.isNullOrEmpty(docId))
        {
          item = new CatalogKnowledgeItem();
          item.setId(docId);
          item.setAbstract(abstrct);
          item.setLastUpdatedDate(lastUpdate);
          item.setUpdateSummary(updateSummary);
          item.setLastUpdateDetectedDate(lastUpdateDetectedDate);
          item.setAnchor(anchor);
        }
        // Each row builds its own new item, so a document seen in two rows becomes two list
        // entries, each given the parent category from its own row.
        if((!JavaUtil.isNullOrEmpty(category_type)) && (!JavaUtil.isNullOrEmpty(category_key)))
        {
          // Looking the category up first makes all rows that name the same type and key share one
          // CatalogCategory object.
          CatalogCategory category = getCategory(category_type, category_key);
          if(category==null)
          {
            category = new CatalogCategory(category_key,category_type,category_name);
            putCategory(category);
          }
          // Name and date are set even when the category came from the cache. This fills in a
          // placeholder that was created earlier as someone's parent with a null name.
          category.setCategoryName(category_name);
          category.setLastUpdateDate(catLastUpdate);
          if(item!=null)
          {
            item.addParent(category);
          }
          // Both parent columns are empty when the outer join to the association table finds no
          // parent, and then no link is added.
          if((!JavaUtil.isNullOrEmpty(parent_category_type)) && (!JavaUtil.isNullOrEmpty(parent_category_key)))
          {
            CatalogCategory parent = getCategory(parent_category_type, parent_category_key);
            if(parent==null)
            {
              // The parent is created without a name. If the parent's own row arrives later, the
              // lookup at the top returns this same object and sets its name.
              parent = new CatalogCategory(parent_category_key,parent_category_type,null);
              putCategory(parent);
            }
            category.addParent(parent);
          }
        }
        if(item!=null)
        {
          addToList(item);
        }
      }
      res.close();
      stmt.close();
      stmt = null;
    } catch (Exception e) {
      // Every failure, including binding, execution and row handling, is rethrown with only the
      // argument context as its message and the original exception as the cause.
      throw new KnowledgeException(ctx.toString(),e);
    } finally {
      if(stmt!=null)
      {
        try
        {
          stmt.close();
          stmt = null;
        }
        catch(SQLException sqle)
        {
          //Ignore
        }
      }
    } 
  }
  
  /**
   * The SQL is built as text, not with a fixed statement, because the key filter, the outer-join
   * markers, the ORDER BY and the row-limit wrapper all depend on the arguments. Only orderBy is
   * inserted verbatim, and the caller has checked it against ORDER_BY_COLUMNS beforehand.
   */
  private String _prepareSQLForCategoryAll(String categoryKey, 
                                          String categoryType, 
                                          String orderBy, 
                                          int queryType, 
                                          int rowLimit)
  {
    StringBuilder selectClause = new StringBuilder(
   " select md.doc_id, md.title, md.doc_last_update_date, md.update_summary, md.doc_last_update_detected_date, mda.anchor, "+ 
   " dc.category_key, dc.category_type, dc.category_name, "+ 
   " dca.parent_category_key, dca.parent_category_type, "+ 
   " dc.last_update_date "+ 
  " from fnd_oam_metalink_docs md, "+ 
   " fnd_oam_metalink_doc_assoc mda, "+ 
   " fnd_oam_doc_category dc, "+ 
   " fnd_oam_doc_category_assoc dca "         
     );
    StringBuilder whereClause = new StringBuilder();
    // The placeholder numbers are assigned in the same order the caller binds values. With a key
    // the numbers are 1 to 5. Without a key, parent type is 1, self type is 2 and row count is 3.
    // row_count_param_idx is always computed but appears only when rowLimit is positive.
    int paramIdx = 0;
    int parent_category_type_param_idx  = ++paramIdx;
    int parent_category_key_param_idx = -1;
    if(!JavaUtil.isNullOrEmpty(categoryKey))
    {
      parent_category_key_param_idx = ++paramIdx;
    }
    int category_type_param_idx  = ++paramIdx;
    int category_key_param_idx = -1;
    if(!JavaUtil.isNullOrEmpty(categoryKey))
    {
      category_key_param_idx = ++paramIdx;
    }
    int row_count_param_idx = ++paramIdx;
    
    String or = "";
    String parentCategoryKey = "";
    String categoryKeyNonConstStr = "";
    // Oracle's (+) marker on the document and document-association side makes those tables
    // optional. Every matching category row is then kept even without documents. With any other
    // type, plain equality drops categories that have no documents.
    if(queryType==QT_ALL_DOCUMENTS_AND_CATEGORIES)
    {or=" (+) ";}
    // When the key is empty, the hierarchy starts from every association whose parent has the
    // given type. The direct match then takes every category of that type, whatever its key.
    if(!JavaUtil.isNullOrEmpty(categoryKey))
    {
    parentCategoryKey =     
    " and dca.parent_category_key = :"+String.valueOf(parent_category_key_param_idx);
    categoryKeyNonConstStr = " and dc.category_key = :"+String.valueOf(category_key_param_idx);
    } 
    // A category qualifies if it is the given category itself, or if its type and key
    // concatenation is found among the descendants reached by the CONNECT BY walk. That walk goes
    // from the parent association through each child's own children.
    whereClause.append(
               " where  md.doc_id "+or+"  = mda.doc_id "+
               " and mda.category_type "+or+" = dc.category_type "+
               " and mda.category_key "+or+" = dc.category_key "+
               " and dc.category_type = dca.category_type (+) "+
               " and dc.category_key = dca.category_key (+) "+
               " and "+
                 " (  "+ 
                 " (dc.category_type || dc.category_key in "+
                    " ( "+
                      " select dca.category_type || dca.category_key "+
                        " from fnd_oam_doc_category_assoc dca "+
                     " start with (dca.parent_category_type = :"+String.valueOf(parent_category_type_param_idx)+ parentCategoryKey+
                                            " ) "+
                     " connect by prior "+
                         "\tdca.category_key = dca.parent_category_key "+
                       " and prior "+
                         "\tdca.category_type = dca.parent_category_type) "+
                   " ) or "+
                   " ( dc.category_type = :"+String.valueOf(category_type_param_idx)+categoryKeyNonConstStr+
                  " ) "+
               " ) ");

      
      StringBuilder orderByClause = new StringBuilder();
      if(!JavaUtil.isNullOrEmpty(orderBy))
      {
        orderByClause.append(" order by ").append(orderBy);
      }
      
      String sql = selectClause.toString()+whereClause.toString()+orderByClause.toString();
      // The row limit is applied in an outer select around the ordered query. Because Oracle
      // assigns rownum before ORDER BY inside a single query block, this keeps the first N rows of
      // the sorted result rather than N arbitrary rows.
      if(rowLimit > 0)
      {
        sql = " Select * from ( "+sql+
               " ) where rownum <= :"+String.valueOf(row_count_param_idx);
      }
      return sql;
  }
  
  private static boolean isValidQueryType(int queryType)
  {
    boolean valid=false;
    if(queryType == QT_DOCUMENTS_ONLY || queryType == QT_ALL_DOCUMENTS_AND_CATEGORIES)
    {
      valid =true;
    }
    return valid;
  }
  
  /**
   * Each comma-separated term is trimmed, inner whitespace is collapsed to one space, and the text
   * is lowercased. Example: "MD.Title   DESC, md.doc_id" becomes "md.title desc" and "md.doc_id",
   * and both match, so the result is true. "md.title,,md.doc_id" contains an empty term that
   * matches nothing, so the result is false.
   */
  private static boolean isValidOrderBy(String orderBy)
  {
    if(JavaUtil.isNullOrEmpty(orderBy))
    {
      return true;
    }
    String[] terms = orderBy.split(",");
    for (int i = 0; i < terms.length; i++)
    {
      // Locale.ENGLISH keeps the lowercasing independent of the default locale, so the comparison
      // with the column names behaves the same on every system.
      String term = terms[i].trim().replaceAll("\\s+", " ").toLowerCase(Locale.ENGLISH);
      boolean found = false;
      for (int j = 0; j < ORDER_BY_COLUMNS.length && !found; j++)
      {
        String col = ORDER_BY_COLUMNS[j];
        found = term.equals(col) || term.equals(col + " asc") || term.equals(col + " desc");
      }
      if(!found)
      {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Null arguments are appended as the text "null", so this context can always be built, even
   * before validation.
   */
  private static StringBuffer _buildCtxCategoryAll(String key, String type, String orderBy, int queryType, int rowLimit)
  {
    StringBuffer ctx = new StringBuffer();
    ctx.append(" Category Key: ").append(key)
       .append(" Category Type: ").append(type)
       .append(" Order By: ").append(orderBy)
       .append(" Query Type: ").append(queryType)
       .append(" Row Count: ").append(rowLimit);
    return ctx;
  }

  
  
    /**
     * This logs each item's toString in the current order, without sorting first.
     */
    public void debugPrint() {
      for (int i = 0; i < size(); i++) {
        Logger.println("Item "+i+": "+get(i).toString(), 0);
      }
    }
    /**
     * This is a standalone driver that connects with a fixed JDBC thin URL and queries category
     * types SEC1 to SEC7. It passes no key, sorts by document update date descending and requests
     * all documents and categories with no row limit.
     */
    public static void main(String[] args) {
      String connectString ="jdbc:oracle:thin:@dbhost.example:1522:oamramp";
        
          try {
              Class.forName("oracle.jdbc.OracleDriver");
          } catch (ClassNotFoundException e) {
              Logger.print_stack_trace(e);
          }
       
          try {
              DriverManager.registerDriver (new OracleDriver()); 
              Connection conn = DriverManager.getConnection(connectString,"<username>","<password>");
            
                      KnowledgeItemList list = new KnowledgeItemList();
                      
                      
                      int lastSecMetaCnt=7;
    for(int i=1;i<=lastSecMetaCnt;i++)
    {
                      
                      // Each call clears the list and the category cache first, so after the loop
                      // only the last type's results remain.
                      list.retrieveForCategoryAll(conn,null,"SEC"+String.valueOf(i), COL_MD_DOC_LAST_UPDATE_DATE_DESC, 2,-1);
                      for (int j = 0; j < list.size(); j++) {}
     }
              conn.close();
          } catch (Exception e) {
              Logger.print_stack_trace(e);
          }
  }
}
