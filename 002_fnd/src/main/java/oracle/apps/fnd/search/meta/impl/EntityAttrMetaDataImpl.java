/*
 * Builds entity attribute definitions from three sources: caller-supplied data, the fnd_columns
 * dictionary for a table, and the column list of an ad hoc view query. Both table-based
 * makeEntityAttr variants select column rows with stmtFC and call keyType once per row to set the
 * primary or unique key flags. The view-based variant creates a view named TEMPSEARCH, reads its
 * definition as XML through stmtVO, then drops it, so create, read and drop must happen in that
 * order on one connection. That variant also fills the dataTypes map that translates type codes
 * into names.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.EntityAttrDef;
import oracle.apps.fnd.search.meta.EntityAttrMetaData;
import oracle.apps.fnd.search.meta.EntityDef;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Contains implementations of the callbacks registered on entity attributes.
 */
public class EntityAttrMetaDataImpl implements EntityAttrMetaData {
  
  public static final String RCS_ID="$Header: EntityAttrMetaDataImpl.java 120.11 2011/03/02 06:15:35 devuser ship $";

  /* SQL Statement Variables */

  // get columns for the table
  private static String stmtFC = "select column_name, column_id, description, " +
    "decode(column_type, 'V', 'VARCHAR2', 'D', 'DATE', 'N', 'NUMBER', 'B', 'BLOB', 'E', 'CLOB', column_type), " + 
    "width, decode(null_allowed_flag, 'Y', 'YES', 'N', 'NO') " +
    "from fnd_columns " + 
    "where application_id = :application_id " +
    "and table_id = :table_id";

  /**
   * Only works while the TEMPSEARCH view made by createTempView exists; get_xml returns the view
   * definition, including its column list, as one CLOB.
   */
  private static String stmtVO = "select dbms_metadata.get_xml('VIEW', 'TEMPSEARCH') from dual";

  // Oracle type number to type name mapping

  private HashMap dataTypes = new HashMap();

  /**
   * Called by framework to get list of attributes for an entity.
   * This method should be used to control a creation of the list of concrete attributes
   * for the entity instance.
   * @param context Search context.
   * @param entDef Entity definition.
   * @param data Custom data from provider.
   */
  public EntityAttrDef[] getEntityAttrs(SearchContext context, EntityDef entDef, Object[] data) {
    // Keeps the attributes whose name contains data[0], in the order entDef returns them. An empty
    // string keeps every attribute because indexOf("") is 0, and a null data[0] makes indexOf
    // throw NullPointerException.
    EntityAttrDef[] attrs = entDef.getAttributes();
    ArrayList list = new ArrayList();
    // Keep the attributes whose name contains the given text
    for (int i = 0; i < attrs.length; i++) {
      // Example: "ORDER_ID".indexOf("ID") is 6, so ORDER_ID is kept; "NAME".indexOf("ID") is -1,
      // so NAME is dropped.
      if (attrs[i].getAttrName().indexOf((String)data[0]) > -1) {
        list.add((EntityAttrDefImpl)attrs[i]);
      }
    }
    return (EntityAttrDef[])list.toArray(new EntityAttrDef[list.size()]);
  }
  
  /**
   * Create a new entity attribute. Used by the framework to create instances of
   * the entity attribute.
   * @param context Search context.
   * @param data Custom data from provider.
   */

  public EntityAttrDef makeEntityAttr(SearchContext context, Object[] data) {
    // data[0] becomes the name and data[1] the description; every other field keeps its default.
    // An array shorter than two elements throws ArrayIndexOutOfBoundsException.
    EntityAttrDefImpl attr = new EntityAttrDefImpl();
    attr.setAttrName((String)data[0]);
    attr.setAttrDesc((String)data[1]);
    return attr;
  }

  /**
   * Returns one attribute per fnd_columns row for the given application and table, with an empty
   * array when the table has no rows.
   */
  EntityAttrDefImpl[] makeEntityAttr(Connection c, int applID, int tableID) {
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    EntityAttrDefImpl entityAttr = null;
    ArrayList attrList = new ArrayList();
    
    try {
      stmt = (OraclePreparedStatement) c.prepareStatement (stmtFC);
      // The predefined types and widths follow the six select columns in order: name, id,
      // description, decoded type, width and nullable flag.
      stmt.defineColumnType (1, Types.VARCHAR, 30);
      stmt.defineColumnType (2, Types.INTEGER);
      stmt.defineColumnType (3, Types.VARCHAR, 240);
      stmt.defineColumnType (4, Types.VARCHAR, 10);
      stmt.defineColumnType (5, Types.INTEGER);
      stmt.defineColumnType (6, Types.VARCHAR, 5);
      
      // Fetch all Columns
      stmt.setInt (1, applID);
      stmt.setInt (2, tableID);
      
      rs = stmt.executeQuery ();
      while (rs.next()) {
        entityAttr = new EntityAttrDefImpl();
        // Issues one extra query per column to look up its key type.
        char c1 = keyType (c, applID, tableID, rs.getInt(2));
        
        // Any other result, including ' ' when the column is in no key, leaves both key flags
        // false.
        if (c1 == 'S') {
          entityAttr.setPrimaryKey(true);
          entityAttr.setUniqueKey(false);
        } else if (c1 == 'D') {
          entityAttr.setUniqueKey(true);
          entityAttr.setPrimaryKey(false);
        }
        
        entityAttr.setAttrName (rs.getString(1));
        entityAttr.setAttrDesc (rs.getString(3));
        entityAttr.setDataType (rs.getString(4));
        entityAttr.setPrecision (rs.getInt(5));
        // The decode turns Y into YES and N into NO, and the comparison ignores case.
        entityAttr.setNullable (rs.getString(6).equalsIgnoreCase("yes") ? true : false);
        
        if ((rs.getString(4).equals("VARCHAR2") && rs.getInt(5) > 30) ||
            rs.getString(6).equalsIgnoreCase("no")) {
          entityAttr.isSearchable();
          entityAttr.isStored();
          entityAttr.isDisplayed();
        }
        
        attrList.add(entityAttr);
      }
    } catch (SQLException e) {
      // Only the message is kept; the original SQLException is not attached as the cause.
      throw new RuntimeException (e.getMessage());
    } finally {
      // Both closes run even after a failure, and errors from close are ignored.
      if (rs != null) {
        try {
          rs.close();
          rs = null;
        } catch (Exception e) {}
      }
      if (stmt != null) {
        try {
          stmt.close();
          stmt = null;
        } catch (Exception e) {}
      }
    }
    
    return (EntityAttrDefImpl[])attrList.toArray(new EntityAttrDefImpl[attrList.size()]);
  }
  
  /**
   * Same query as the array variant, restricted to the names in attrNames. It also derives a
   * display name and returns a list instead of an array.
   */
  ArrayList makeEntityAttr(Connection c, int applID, int tableID, ArrayList attrNames) {
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList attrList = new ArrayList();
    StringBuffer stmtBld = null;
    EntityAttrDefImpl entityAttr = null;
    boolean first = true;
    
    // The IN clause is added to a copy, so the shared stmtFC text stays unchanged for other calls.
    stmtBld = new StringBuffer (stmtFC);
    try {
      stmtBld.append(" and column_name in (");
      // Example: ["ORDER_ID", "NAME"] appends " and column_name in ('ORDER_ID', 'NAME')". An empty
      // list leaves "in ()", which the database rejects, and the failure is rethrown as
      // RuntimeException.
      for (int i = 0; i < attrNames.size(); i++) {
        // Quotes are doubled so each name stays a literal
        String attrName = String.valueOf(attrNames.get(i)).replace("'", "''");
        if (first) {
          stmtBld.append("'").append(attrName).append("'");
          first = false;
        } else {
          stmtBld.append(", '").append(attrName).append("'");
        }
      }
      stmtBld.append(")");
      // The names are written into the SQL text, so only the application and table ids remain as
      // bind positions 1 and 2.
      stmt = (OraclePreparedStatement) c.prepareStatement (stmtBld.toString ());
      stmt.defineColumnType (1, Types.VARCHAR, 30);
      stmt.defineColumnType (2, Types.INTEGER);
      stmt.defineColumnType (3, Types.VARCHAR, 240);
      stmt.defineColumnType (4, Types.VARCHAR, 10);
      stmt.defineColumnType (5, Types.INTEGER);
      stmt.defineColumnType (6, Types.VARCHAR, 5);
      
      // Fetch all Columns
      stmt.setInt (1, applID);
      stmt.setInt (2, tableID);
      
      rs = stmt.executeQuery ();
      while (rs.next()) {
        entityAttr = new EntityAttrDefImpl();
        char c1 = keyType (c, applID, tableID, rs.getInt(2));
        
        if (c1 == 'S') {
          entityAttr.setPrimaryKey(true);
          entityAttr.setUniqueKey(false);
        } else if (c1 == 'D') {
          entityAttr.setUniqueKey(true);
          entityAttr.setPrimaryKey(false);
        }
        
        entityAttr.setAttrName (rs.getString(1));
        StringBuffer attrDispName = new StringBuffer();
        // Example: ORDER_ID is lowercased to order_id, split on "_" into order and id, and each
        // piece is capitalised by initCaps, giving OrderId.
        String[] subAttrs = SearchUtil.split(rs.getString(1).toLowerCase(), "_");
        for (int sa = 0; sa < subAttrs.length; sa++) {
          attrDispName.append(initCaps(subAttrs[sa]));
        }
        entityAttr.setAttrDisplayName(attrDispName.toString());
        entityAttr.setAttrDesc (rs.getString(3));
        entityAttr.setDataType (rs.getString(4));
        entityAttr.setPrecision (rs.getInt(5));
        entityAttr.setNullable (rs.getString(6).equalsIgnoreCase("yes") ? true : false);
        
        if ((rs.getString(4).equals("VARCHAR2") && rs.getInt(5) > 30) ||
            rs.getString(6).equalsIgnoreCase("no")) {
          entityAttr.isSearchable();
          entityAttr.isStored();
          entityAttr.isDisplayed();
        }
        
        attrList.add(entityAttr);
      }
    } catch (SQLException e) {
      throw new RuntimeException (e.getMessage());
    }
    
    // Clean up
    if (rs != null) {
      try {
        rs.close();
        rs = null;
      } catch (Exception ex) {}
    }
    if (stmt != null) {
      try {
        stmt.close();
        stmt = null;
      } catch (Exception ex) {}
    }
    // Holds EntityAttrDefImpl objects in fetch order.
    return attrList;
  }

  
  /**
   * Synchronized because every call creates and drops the same view name and refills the shared
   * dataTypes map. The lock only serialises callers that share this instance.
   */
  synchronized ArrayList makeEntityAttr(SearchContext context, String viewQuery) {

    OraclePreparedStatement stmt = null;
    OracleResultSet rs = null;
    ArrayList attrList = new ArrayList();

    DOMParser parser = new DOMParser();

    // Maps a column's TYPE_NUM text to a type name; a code not listed here gives a null data type.
    dataTypes.put("1", "VARCHAR2");
    dataTypes.put("2", "NUMBER");
    dataTypes.put("12", "DATE");
    dataTypes.put("23", "RAW");
    dataTypes.put("58", "XMLTYPE");
    dataTypes.put("96", "CHAR");
    dataTypes.put("112", "CLOB");
    dataTypes.put("113", "BLOB");
    dataTypes.put("8", "LONG");

    Connection c = null;

    try {
      // The connection taken here is handed back through releaseConnection in the finally block.
      c = context.getConnection ();
    } catch (SQLException e) {
      throw new RuntimeException (e.getMessage());
    }

    try {

      // Create a SharedPlan Signature View to get all attributes
      createTempView(c, viewQuery);

      // The empty LOB is replaced by the CLOB fetched for each row.
      CLOB xmlVar = CLOB.empty_lob ();

      stmt = (OraclePreparedStatement)c.prepareStatement(stmtVO);
      stmt.defineColumnType(1, Types.CLOB);
      rs = (OracleResultSet)stmt.executeQuery();

      EntityAttrDefImpl attr = null;
     
      while (rs.next()) {
        xmlVar = rs.getCLOB (1);
        parser.parse (xmlVar.getAsciiStream());
        Document doc = parser.getDocument();
        // Reads the first COL_LIST element. If it is absent, item(0) is null, and the resulting
        // NullPointerException is rethrown as RuntimeException below.
        Element cList = (Element)doc.getElementsByTagName("COL_LIST").item(0);
        NodeList colList = cList.getElementsByTagName("COL_LIST_ITEM");
        for (int i = 0; i < colList.getLength(); i++) {
          // Process each element
          Element element = (Element)colList.item(i);
          String name = getNodeValue(element, "NAME");
          String type = getNodeValue(element, "TYPE_NUM");
          // The column name serves as name, description and alias, so getAttrAlias returns the
          // name itself.
          attr = (EntityAttrDefImpl)makeEntityAttr(context, new String[]{name, name});
          attr.setAttrName(name);
          attr.setAttrAlias(name);
          // Example: TYPE_NUM "2" maps to NUMBER.
          attr.setDataType((String)dataTypes.get(type));
          attrList.add(attr);
        }
      }
    } catch (Exception ex) {
      // Any failure, including XML parse errors or a failed view creation, is reduced to its
      // message.
      throw new RuntimeException(ex.getMessage());
    } finally {

      if (rs != null) {
        try {
          rs.close();
          rs = null;
        } catch (Exception ex) {
        }
      }

      if (stmt != null) {
        try {
          stmt.close();
          stmt = null;
        } catch (Exception ex) {
        }
      }

      // Drop the sharedplan signature view
      try {
        // The drop is attempted even after a failure so the name is free for the next call, and
        // drop errors are ignored so the connection is still released.
        dropTempView(c);
      } catch (Exception ex) {
      }

      context.releaseConnection(c);
    }

    return attrList;
  }

  /**
   * Runs "create view TEMPSEARCH as " followed by viewQuery as DDL. It fails if a view with that
   * name already exists, which is why every successful create must be followed by dropTempView.
   */
  private void createTempView(Connection c, String viewQuery) {
    StringBuffer query = new StringBuffer();
    query.append("create view TEMPSEARCH as ");
    query.append(viewQuery);
    OraclePreparedStatement stmtCV = null;
    try {
      stmtCV = (OraclePreparedStatement)c.prepareStatement(query.toString());
      stmtCV.executeUpdate();
    } catch (Exception ex) {
      throw new RuntimeException(ex.getMessage());
    } finally {
      try {
        if (stmtCV != null) {
          stmtCV.close();
          stmtCV = null;
        }
      } catch (Exception ex) {
      }
    }
  }

  private void dropTempView(Connection c) {
    String query = "drop view TEMPSEARCH";
    OraclePreparedStatement stmtCV = null;
    try {
      stmtCV = (OraclePreparedStatement)c.prepareStatement(query);
      stmtCV.executeUpdate();
    } catch (Exception ex) {
      throw new RuntimeException(ex.getMessage());
    } finally {
      try {
        if (stmtCV != null) {
          stmtCV.close();
          stmtCV = null;
        }
      } catch (Exception ex) {
      }
    }
  }
  
  /**
   * Returns the first character of primary_key_type for the first key containing the column, or '
   * ' when no row matches.
   */
  char keyType(Connection c, int applID, int tableID, int colID) {
    OraclePreparedStatement stmt = null;
    ResultSet rs = null;
    String stmtCK = "select fpk.primary_key_type from fnd_primary_keys fpk, fnd_primary_key_columns fpkc "+
      "where fpk.application_id = :appId and fpk.table_id = :tableId and fpkc.column_id = :columnId and fpk.application_id = fpkc.application_id "+
      "and fpk.table_id = fpkc.table_id and fpk.primary_key_id = fpkc.primary_key_id";

    try {
      stmt = (OraclePreparedStatement) c.prepareStatement (stmtCK);
      stmt.defineColumnType (1, Types.VARCHAR, 1);
      stmt.setInt (1, applID);
      stmt.setInt (2, tableID);
      stmt.setInt (3, colID);
      
      rs = stmt.executeQuery ();
      if (rs.next()) {
        char c1 = rs.getString(1).charAt(0);
        stmt.close ();
        return c1;
      }
      
    } catch (SQLException e) {
      throw new RuntimeException (e.getMessage());
    } finally {
      if (rs != null) {
        try {
          rs.close();
          rs = null;
        } catch (Exception e) {}
      }
      if (stmt != null) {
        try {
          stmt.close();
          stmt = null;
        } catch (Exception e) {}
      }
    }
    return ' ';
  }

  /**
   * Example: "order" becomes "Order". An empty string throws StringIndexOutOfBoundsException from
   * substring(0, 1).
   */
  private static final String initCaps(String str ) {
    return str.substring(0, 1).toUpperCase() + str.substring(1);
  }

  private String getNodeValue(Element parent, String name) {
    return getNodeValue(parent, name, 0);
  }

  /**
   * Returns the text of the first child of the pos-th descendant named name, or "" when there is
   * no such element. An element with no child makes getFirstChild return null, so the call throws
   * NullPointerException.
   */
  private String getNodeValue(Element parent, String name, int pos) {
    if (parent.getElementsByTagName(name).item(pos) != null) {
      return parent.getElementsByTagName(name).item(pos).getFirstChild().getNodeValue();
    }
    return "";
  }

}
