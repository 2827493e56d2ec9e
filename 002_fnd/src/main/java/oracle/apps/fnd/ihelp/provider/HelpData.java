/*
 * Loads the iHelp navigation tree from the fnd_help_tree table, one level at a time, using a JDBC
 * connection obtained from the apps context. getRoot must run before the public getChildren,
 * because it sets m_root, whose language decides whether child lists are merged with the US
 * version. Each node read from the database is registered in m_nodeTable under a tab-joined key
 * and numbered from the shared m_nodeCount counter. When a root of the requested language is
 * missing, getRoot gathers the other languages that hold it in m_rootLanguageList and then throws.
 */
package oracle.apps.fnd.ihelp.provider;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ihelp.util.HelpUtil;
import oracle.jdbc.OraclePreparedStatement;

 /**
  * Implements the tree node, query and access methods that
  * populate the iHelp navigation tree from the Help Database.
  *
  */
  class HelpData {
  public static final String RCS_ID = "$Header: HelpData.java 120.4 2008/01/07 17:22:40 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.provider");

  private static final int MAX_MATCHING_NODE_DEPTH = 10;
  /**
   * Maps the key built by buildKey (language, parent application and key, node application and
   * key) to a HelpNode; storing a second node under the same key replaces the first.
   */
  private  Hashtable m_nodeTable;
  private  AppsContext m_context;
  private  ErrorStack  m_errorStack;
  private  HelpNode m_selectedNode;
  /**
   * Set by a successful getRoot; getChildren reads its language to choose between one query and a
   * US merge.
   */
  private  HelpNode m_root;
  /**
   * Running sequence passed as the last HelpNode constructor argument and incremented for every
   * node created by getRoot or the private getChildren, so nodes are numbered in creation order.
   */
  private  int m_nodeCount = 0;
  /**
   * Holds String[2] entries of {language code, language description} for languages in which the
   * requested root exists when the requested language does not; getRoot resets it to null on each
   * query.
   */
  private  ArrayList  m_rootLanguageList;

  HelpData(AppsContext context) {
    m_nodeTable = new Hashtable();
    m_context = context;
    // The context must be non-null here, since its error stack is fetched at once.
    m_errorStack = m_context.getErrorStack() ;
  }

  /**
   * Leaves m_context and m_nodeTable null, so the query methods, which use both, need the other
   * constructor.
   */
  HelpData() {
  }

  /**
   * Generates a connected HelpNode tree containing the root
   * node specified by the language, parent key, root key combination.
  */
  HelpNode generateTree(String lang, String app1,
    String key1, String app2, String key2) {

    // getRoot throws a RuntimeException rather than return null, so reaching the next line means a
    // root was found and m_root was already set by it.
    m_root = getRoot(lang, app1, key1, app2, key2 );

    if (m_root != null) {
      // Only the first level below the root is loaded; deeper levels come from later getChildren
      // calls as the tree is expanded.
      m_root.setChildren(getChildren(m_root.getNodeApplication(),
        m_root.getNodeKey()));
    }

    return m_root;
  }

  /**
   * Returns null, not an empty iterator, when the last getRoot matched the requested language on
   * its first usable row or found no other language.
   */
  Iterator getRootLanguageList() {
    if (m_rootLanguageList != null) {
      return m_rootLanguageList.iterator();
    } else {
      return null;
    }
  }

  /**
   * Returns the direct children of the parent. Nodes of the root's
   * language replace the matching US nodes where they are defined.
  */
  public ArrayList getChildren(String parentApplication, String parentKey) {

    /* If doc lang = US then no need to merge US with doc lang */
    if ("US".equals(m_root.getLangCode())) {
      // A US root needs no merge, so a single query in the root's language is enough.
      return getChildren(parentApplication, parentKey, m_root.getLanguage());
    }

    // For any other root language both lists are read; the US list fixes which nodes appear and in
    // what order.
    ArrayList usNodes = getChildren(parentApplication, parentKey, "US");
    ArrayList langNodes = getChildren(parentApplication, parentKey,
                                      m_root.getLanguage());
    ArrayList allNodes = new ArrayList();

    // Always use node app and key from US
    for (int i = 0; i < usNodes.size(); i++) {
      HelpNode usNode = (HelpNode)usNodes.get(i);
      HelpNode goodNode = usNode;
      // Used domain lang node if defined
      for (int j = 0; j < langNodes.size(); j++) {
        HelpNode langNode = (HelpNode)langNodes.get(j);
        if ((usNode.getNodeKey().equals(langNode.getNodeKey())) &&
           (usNode.getNodeApplication().equals(langNode.getNodeApplication()))) {
          goodNode = langNode;
          break;
        }
      } //j
      allNodes.add(goodNode);
    } //i

    return allNodes;

  }

  /**
   * Generates all the children of the given parent in the given language.
   */
  private ArrayList getChildren(String parentApplication, String parentKey, String lang)
  {

    // get lang code
    String langCode = HelpNode.extractLangCode(lang);

    // ArrayList of HelpNodes
    ArrayList children = new ArrayList();
    // The statement is closed in the finally block; the connection itself is handed back through
    // releaseJDBCConnection after the try.
    OraclePreparedStatement pstmt = null;

    Connection newconn = HelpUtil.getJDBCConnection(m_context);

    try
    {

    // result_1 holds the parent's children in one language; result_2 gives each node's highest
    // custom_level, and result_4 keeps only that row per node. result_3 then keeps, for each
    // display_sequence, only the row at its highest custom_level, so of two nodes sharing a
    // sequence at levels 0 and 10 only the level-10 one survives. The same filter appears three
    // times, hence nine binds.
    final String sqlStmt = "select result_4.* from " +
                                             "(select result_1.* from " +
                                                                      "(select fht.node_application, fht.node_key, fht.type, fht.prompt, fht.data, fht.custom_level, fht.display_sequence " +
                                                                      "from fnd_help_tree fht " +
                                                                      "where fht.language = :1 " +
                                                                      "and fht.parent_application = :2 " +
                                                                      "and fht.parent_key = :3) result_1, " +
                                                                      "(select node_key, node_application, max(custom_level) max_custom_level from " +
                                                                                                                                  "(select fht.node_application, fht.node_key, fht.type, fht.prompt, fht.data, fht.custom_level, fht.display_sequence " +
                                                                                                                                  "from fnd_help_tree fht " +
                                                                                                                                  "where fht.language = :4 " +
                                                                                                                                  "and fht.parent_application = :5 " +
                                                                                                                                  "and fht.parent_key = :6) " +
                                                                                                                                  "group by node_key, node_application) result_2 " +
                                             "where result_1.node_key = result_2.node_key " +
                                             "and result_1.node_application = result_2.node_application " +
                                             "and result_1.custom_level = result_2.max_custom_level) result_4, " +
                                             "(select display_sequence, max(custom_level) max_custom_level from " +
                                                                                                             "(select fht.node_application, fht.node_key, fht.type, fht.prompt, fht.data, fht.custom_level, fht.display_sequence " +
                                                                                                             "from fnd_help_tree fht " +
                                                                                                             "where fht.language = :7 " +
                                                                                                             "and fht.parent_application = :8 " +
                                                                                                             "and fht.parent_key = :9) " +
                                                                                                             "group by display_sequence) result_3 " +
                                             "where result_4.display_sequence = result_3.display_sequence " +
                                             "and result_4.custom_level = result_3.max_custom_level " +
                                             "order by result_4.display_sequence";


      pstmt = (OraclePreparedStatement)newconn.prepareStatement(sqlStmt);
      // Oracle JDBC extension fixing the fetch type and maximum length of the first five columns:
      // node_application, node_key, type, prompt, data.
      pstmt.defineColumnType(1, Types.VARCHAR, 50);
      pstmt.defineColumnType(2, Types.VARCHAR, 32);
      pstmt.defineColumnType(3, Types.VARCHAR, 8);
      pstmt.defineColumnType(4, Types.VARCHAR, 80);
      pstmt.defineColumnType(5, Types.VARCHAR, 2000);
      // Each bind triple (1-3, 4-6, 7-9) gets the same language code, parent application and
      // parent key, so all three subqueries see the same rows.
      pstmt.setString(1,langCode);
      pstmt.setString(2,parentApplication);
      pstmt.setString(3,parentKey);
      pstmt.setString(4,langCode);
      pstmt.setString(5,parentApplication);
      pstmt.setString(6,parentKey);
      pstmt.setString(7,langCode);
      pstmt.setString(8,parentApplication);
      pstmt.setString(9,parentKey);

      ResultSet rs = pstmt.executeQuery();

      HelpNode childNode;
      String app = null;
      String key = null;
      String type = null;
      String prompt = null;
      String data = null;
      int typ = 0;

      // Rows arrive in display_sequence order, which becomes the order of the returned list.
      while (rs.next()) {

          app = rs.getString(1);
          key = rs.getString(2);
          type = rs.getString(3);
          prompt = rs.getString(4);
          data = rs.getString(5);

          // node types: 1 root, 2 internal, 3 leaf, 4 invalid
          if (type.compareTo("ROOT") == 0) {
            typ = 1;
          } else if (type.compareTo("NODE") == 0) {
            typ = 2;
          } else if (type.compareTo("DOCUMENT") == 0) {
              typ = 3;
          } else if (type.compareTo("DELETE") == 0) {
            typ = 4;
          } else {
            typ = 4;
          }

          // Do we need to save this node ?
          if (typ != 4) {

              // The node records the language argument as given, not the extracted code, together
              // with the parent passed in.
              childNode = new HelpNode(lang, parentApplication, parentKey,
                app, key, typ, prompt, data, m_nodeCount++);
              addNode(childNode);
              children.add(childNode);

        } // if good node

      } // While rs
     }

      catch(SQLException e)
      {
         // The error goes to HelpUtil's handler and is not rethrown, so any children read before
         // the failure are still returned.
         HelpUtil.catchSQLException(m_context,e,"HelpData.getChildren");
      }

      finally {
     try {
            // Failures while closing are ignored so they cannot replace the result or an earlier
            // error.
            if (pstmt != null) pstmt.close();
           }

        catch(SQLException e) {};
     }

    HelpUtil.releaseJDBCConnection(m_context);

    return children;
  }


 /**
  * Looks up the root node with the given parent and node keys in the
  * given language. Languages in which only other versions of the node
  * exist are kept in the root language list; if no node of the given
  * language is found, a RuntimeException is thrown.
  */
    public HelpNode getRoot(String lang, String app1, String key1, String app2, String key2) {
      Connection conn = HelpUtil.getJDBCConnection(m_context);
        String langCode = HelpNode.extractLangCode(lang);
        OraclePreparedStatement pstmt = null;

        HelpNode root = null;
        int nodeType;
        // Finds the node (app2, key2) under any parent when app1 or key1 is null, since nvl then
        // compares the column with itself. The correlated subquery keeps each language and parent
        // pair's highest custom_level, the join adds the language description, and the ordering
        // puts the requested language first, then ROOT rows, then the remaining languages by code.
        final String sqlStmt = "select distinct ht.type, ht.prompt, ht.data, ht.language, l.description, ht.parent_application, ht.parent_key from " +
                                "fnd_help_tree ht, " +
                                "fnd_languages_vl l " +
                                "where ht.parent_application = nvl(:1,ht.parent_application) " +
                                "and ht.parent_key = nvl(:2,ht.parent_key) " +
                                "and ht.node_application = :3 " +
                                "and ht.node_key = :4 " +
                                "and ht.custom_level = (select max(ht2.custom_level) from " +
                                                          "fnd_help_tree ht2 " +
                                                          "where ht2.language = ht.language " +
                                                          "and ht2.parent_application = ht.parent_application " +
                                                          "and ht2.parent_key = ht.parent_key " +
                                                          "and ht2.node_application = ht.node_application " +
                                                          "and ht2.node_key = ht.node_key) " +
                                "and ht.language = l.language_code " +
                                "order by decode(ht.language,:5,2,3), " +
                                "decode(ht.type,'ROOT',2,3), " +
                                "ht.language";


      try {
        pstmt = (OraclePreparedStatement)conn.prepareStatement(sqlStmt);
        // Declares fetch types and lengths for all seven selected columns, from type through
        // parent_key.
        pstmt.defineColumnType(1, Types.VARCHAR, 8);
        pstmt.defineColumnType(2, Types.VARCHAR, 80);
        pstmt.defineColumnType(3, Types.VARCHAR, 2000);
        pstmt.defineColumnType(4,Types.VARCHAR, 4);
        pstmt.defineColumnType(5,Types.VARCHAR, 256);
        pstmt.defineColumnType(6,Types.VARCHAR, 50);
        pstmt.defineColumnType(7,Types.VARCHAR, 32);
        pstmt.setString(1,app1);
        pstmt.setString(2,key1);
        pstmt.setString(3,app2);
        pstmt.setString(4,key2);
        pstmt.setString(5,langCode);
        ResultSet rs = pstmt.executeQuery();
        // Cleared on every call so the list only describes this lookup.
        m_rootLanguageList = null;
        Hashtable m_rootLanguageTable = null;
        String description;

        while (rs.next()) {
            String type = rs.getString(1);
            String prompt = rs.getString(2);

            String data = rs.getString(3);
            String rootLang = rs.getString(4);
            description = rs.getString(5);
            // The row's real parent overwrites the arguments, so a root looked up with null
            // parents still records where it sits.
            app1 = rs.getString(6);
            key1 = rs.getString(7);

            // node types: 1 root, 2 internal, 3 leaf; deleted or unknown nodes are skipped
            if (type.compareTo("ROOT") == 0) {
                nodeType = 1;
            } else if (type.compareTo("NODE") == 0) {
                nodeType = 2;
            } else if (type.compareTo("DOCUMENT") == 0) {
                nodeType = 3;
            } else if (type.compareTo("DELETE") == 0) {
                // DELETE and unknown types are passed over, so another parent's row or another
                // language can still supply the root.
                continue;
        } else {
          continue;
      }

      // Case exact match
      if (langCode.compareTo(rootLang) == 0) {
          root = new HelpNode(lang, app1, key1, app2, key2,
            nodeType, prompt, data, m_nodeCount++);
          addNode(root);
          break;
      } else {
            // Keep all possible languages for root node
        // in a arraylist
            if (m_rootLanguageList == null) {
                m_rootLanguageList = new ArrayList();
            }
            if (m_rootLanguageTable == null) {
                m_rootLanguageTable = new Hashtable();
            }
            // A language can appear on several rows (several parents or types), so the table keeps
            // each language once in the list.
            if (!m_rootLanguageTable.containsKey(rootLang)) {
                m_rootLanguageTable.put(rootLang,rootLang);
                String[] element = new String[2];
                element[0] = rootLang;
                element[1] = description;
                m_rootLanguageList.add(element);
            }
      } //if
        } // while

    } catch(SQLException e) {
           // After a SQL error root stays null unless already found, which leads to the exception
           // below.
           HelpUtil.catchSQLException(m_context,e,"HelpData.getRoot");

    } finally {

      try {

      if (pstmt != null) pstmt.close();

      }

      catch(SQLException e)

    {};

    } //catch


    HelpUtil.releaseJDBCConnection(m_context);

    if (root == null) {
      throw new RuntimeException("Help Root not Found");
    }

    // m_root changes only when a root was found; a failed lookup leaves the previous root in
    // place.
    m_root = root;
    return root;
    }
    /**
     * Looks up every row whose node is this node's parent in the node's language, returning one
     * stub per row with type 0, null prompt and data and sequence 0. The connection belongs to the
     * caller and is not released here.
     */
    private ArrayList queryParentNodes(HelpNode node, Connection conn) {

        // Variables for query
        String parentKey = node.getParentKey();
        String parentApp = node.getParentApplication();
    String langCode = node.getLangCode();
        String query = "select parent_key, parent_application from fnd_help_tree " +
             "where node_key = :1 " +
             "and node_application = :2 "+
             "and language = :3";

        OraclePreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList parents = new ArrayList();

        try {

            pstmt = (OraclePreparedStatement)conn.prepareStatement(query);
            // Column order here is parent_key then parent_application, the reverse of the node
            // columns in the other queries, hence 32 then 50.
            pstmt.defineColumnType(1, Types.VARCHAR, 32);
            pstmt.defineColumnType(2, Types.VARCHAR, 50);

            // The node's parent becomes the node being searched, so each result describes that
            // parent placed under its own parent.
            pstmt.setString(1, parentKey);
            pstmt.setString(2, parentApp);
            pstmt.setString(3,langCode);
            rs = pstmt.executeQuery();
        String app1;
        String key1;
      HelpNode n;

        // result set will have 0 or more rows, 1 row is expected
            while(rs.next()) {
            key1 = rs.getString(1);
            app1 = rs.getString(2);

        // Add to list
        n = new HelpNode(langCode, app1, key1, parentApp,parentKey,
                                 0, null, null,0);

        parents.add(n);

      } //while rs

    } catch(SQLException e) {
           HelpUtil.catchSQLException(m_context,e,"HelpData.queryParentNode");
    } finally {
      try {
      // Result set and statement are closed, with close errors ignored.
      if (rs != null) rs.close();
      if (pstmt != null) pstmt.close();
      } catch(SQLException ee) {}
    }
    return parents;
    }

   /**
    * Keys with the node's language code, whereas addNode keys with getLanguage.
    */
   private String buildKey(HelpNode node) {
    return buildKey(node.getLangCode(), node.getParentApplication(),
         node.getParentKey(), node.getNodeApplication(),
         node.getNodeKey());
   }

   private String buildKey(String langCode, String app1, String key1,
          String app2, String key2) {
        // Tab-separated concatenation, so (L, A1, K1, A2, K2) becomes L\tA1\tK1\tA2\tK2; a null
        // part becomes the text "null" through string concatenation.
        return(langCode + "\t" + app1 + "\t" + key1 + "\t" + app2 + "\t" + key2);
    }

  private void addNode(HelpNode node) {
    String key = buildKey( node.getLanguage(),
                           node.getParentApplication(),
                           node.getParentKey(),
                           node.getNodeApplication(),
                           node.getNodeKey());
    // Hashtable rejects a null value, so node must be non-null; an equal key overwrites the
    // earlier entry.
    m_nodeTable.put(key, node);
    }

} // End Class
