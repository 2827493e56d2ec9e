/*
 * Collects hashcodes of tables, their columns, queues, queue tables and indexes, either from the
 * database through fnd_xdf_util_pkg functions on the constructor's connection or from an XDF XML
 * document. Each generate or extract call overwrites the fields it touches, and the getters return
 * whatever the last relevant call stored. Table calls fill objectHashcode and the column array and
 * map; queue, queue-table and single-index calls fill only objectHashcode; batch index calls fill
 * the index array and map. Methods return a Vector of messages, and generate methods rethrow
 * database errors.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

/**
 * This clas is used as a place for all the Hashcode related functionalities
 * and to get the hashcodes of tables, columns etc
 */
public class FndHashCode
{
  // Revision
  public static final String RCS_ID = "$Header: FndHashCode.java 120.2 2007/12/27 05:57:24 builder2 ship $";

  /**
   * Element names inside the XDF document. Each *Path constant joins a top-level object tag with a
   * child path; for example, tableHashcodePath is "TABLE_T" + "/" + "APPS_XDF_OBJ_HASHCODE".
   */
  static final String   objectHashcodeTag   = "APPS_XDF_OBJ_HASHCODE";
  static final String   columnHashcodeTag   = "APPS_XDF_COL_HASHCODE";
  static final String   tableTag            = "TABLE_T";
  static final String   indexTag            = "INDEX_T";
  static final String   queueTag            = "QUEUES_T";
  static final String   qtableTag           = "QUETAB_T";
  static final String   columnTag           = "COL_LIST/COL_LIST_ITEM";
  static final String   nameTag             = "SCHEMA_OBJ/NAME";
  static final String   ownerTag            = "SCHEMA_OBJ/OWNER_NAME";

  static final String   tableNamePath       = "TABLE_T/SCHEMA_OBJ/NAME";
  static final String   indexNamePath       = "INDEX_T/SCHEMA_OBJ/NAME";
  static final String   queueNamePath       = "QUEUES_T/SCHEMA_OBJ/NAME";
  static final String   qtableNamePath      = "QUETAB_T/SCHEMA_OBJ/NAME";

  static final String   tableOwnerPath      = "TABLE_T/SCHEMA_OBJ/OWNER_NAME";
  static final String   indexOwnerPath      = "INDEX_T/SCHEMA_OBJ/OWNER_NAME";
  static final String   queueOwnerPath      = "QUEUES_T/SCHEMA_OBJ/OWNER_NAME";
  static final String   qtableOwnerPath     = "QUETAB_T/SCHEMA_OBJ/OWNER_NAME";

  static final String   tableHashcodePath   = "TABLE_T/APPS_XDF_OBJ_HASHCODE";
  /**
   * Passed to FndXmlUtil.getNodes to collect the table's column items, unlike the single-node
   * paths used with getNode.
   */
  static final String   tableColumnsPath    = "TABLE_T/COL_LIST/COL_LIST_ITEM*";

  static final String   queueHashcodePath   = "QUEUES_T/APPS_XDF_OBJ_HASHCODE";
  static final String   qTableHashcodePath  = "QUETAB_T/APPS_XDF_OBJ_HASHCODE";
  static final String   indexHashcodePath   = "INDEX_T/APPS_XDF_OBJ_HASHCODE";

  private OracleConnection   conn             = null;
  /**
   * Shared by every object type; 0 is what a database call returns for an unknown object, and
   * generateHashcodeForTable stops early on it.
   */
  private long               objectHashcode   = 0L;
  /**
   * Two views of the same column data: columnHashcodes is positional, and colHashcodes maps column
   * name to a Long hashcode.
   */
  private long[]             columnHashcodes  = null;
  private Hashtable          colHashcodes     = null;
  /**
   * The positional array and the name-keyed map for the last batch of indexes.
   */
  private long[]             indexHashcodes   = null;
  private Hashtable          indexHashcodeHT  = null;

  /**
   * This method is used to return the object hash code
   */
  public long getObjectHashcode()
  {
    return objectHashcode;
  }

  /**
   * This method is used to get the column hashcodes
   */
  public long[] getColumnHashCodes()
  {
    return columnHashcodes;
  }

  /**
   * This method is used to get the index hashcodes
   */
  public long[] getIndexHashcodes()
  {
    return this.indexHashcodes;
  }
  
  /**
   * This method is used to retrun the index hashcodes as Hashtable
   */
  public Hashtable getIndexHashcodesAsHashtable() 
  {
     return this.indexHashcodeHT;
  }

  /**
   * This method is used to get the column hashcodes
   */
  public long[] getColumnHashCodes(String[] columnNames)
  {
    // Looks up each given name in colHashcodes, so the result follows the caller's order. For
    // example, names {A, X} with only A mapped to 5 give {5, 0}.
    long[] hashcodes = null;

    // Null or empty input yields null, not an empty array.
    if (columnNames == null)
        return null;

    if (columnNames.length == 0)
      return null;

    hashcodes = new long[columnNames.length];

    // If no column map has been loaded, the result stays all zeros, one entry per name.
    if (colHashcodes != null)
    {
      for(int i=0;i<columnNames.length;i++)
      {
        Long value = (Long) colHashcodes.get(columnNames[i]);

        if (value != null)
        {
          hashcodes[i] = value.longValue();
        }
        else {
          hashcodes[i] = 0L;
        }
      }
    }

    return hashcodes;
  }

  /**
   * This method is used to get the column hashcodes data as Hashtable
   */
  public Hashtable getColumnHashcodesAsHashtable()
  {
    return colHashcodes;
  }

  /**
   * Constructor
   */
  public FndHashCode(Connection oConnection)
  {
    // Cast once here, so a connection that is not an OracleConnection fails at construction with
    // ClassCastException.
    this.conn  = (OracleConnection) oConnection;
  }

  // public methods

  // 1. for tables
  /**
   * This method is used to generate the hashcode, of the
   * current table
   */
  public Vector generateHashcodeForTable(String   objOwner ,
                                        String   objName   ,
                                        String[] columnNames)throws Exception
  {
    OracleCallableStatement oCs           = null;
    // Function result :1 is the column hashcode collection, :4 the matching column names and :5
    // the object hashcode; :2 and :3 take the owner and table name.
    String                  tableInfoSql = "Begin :1 := fnd_xdf_util_pkg.get_hashcode_table(:2,:3,:4,:5); end;";
    Vector                  messages     = new Vector();
    long[]                  colHash      = null;

    try
    {
      oCs = (OracleCallableStatement) conn.prepareCall(tableInfoSql);
      oCs.setString(2,objOwner);
      oCs.setString(3,objName);
      oCs.registerOutParameter(1, java.sql.Types.ARRAY,"FND_XDF_TABLE_OF_NUMBER");
      oCs.registerOutParameter(4, java.sql.Types.ARRAY,"FND_XDF_TABLE_OF_VARCHAR2_30");
      oCs.registerOutParameter(5,java.sql.Types.NUMERIC);
      oCs.execute();

      ARRAY   array     = ((OracleCallableStatement)oCs).getARRAY(1);
      ARRAY   colNames  = ((OracleCallableStatement)oCs).getARRAY(4);

      if (array != null)
       colHash          = array.getLongArray();

      // Checked before any column data is used: a hashcode of 0 returns an empty message list and
      // leaves the column fields as the previous call left them.
      objectHashcode = oCs.getLong(5);

      if (objectHashcode == 0)
      {
        return messages;
      }

      if (colHash != null)
      {
        colHashcodes = new Hashtable(colHash.length);
      }

      // colHash and colNames are aligned by index, so the i-th name is mapped to the i-th
      // hashcode.
      if (colNames != null)
      {
        String[] colNamesArray = (String[]) colNames.getArray();

        for(int i=0;i<colNamesArray.length;i++)
        {
          colHashcodes.put(colNamesArray[i],new Long(colHash[i]));
        }
      }

      // when column names are given, return the hashcodes in their order
      if ((columnNames != null) && (columnNames.length != 0))
        columnHashcodes = getColumnHashCodes(columnNames);
      else
        columnHashcodes = colHash;
    }
    catch(Exception e)
    {
      // The message is added before the exception is rethrown to the caller.
      messages.addElement("Exception while generating hashcode.");
      throw e;
    }
    finally
    {
      if (oCs != null)
         oCs.close();
    }

    return messages;
  }

  /**
    *This method is used to extract the hashocde from the xdf
    */
  public Vector extractTableHashcodeFromXDF(XMLElement doc) throws Exception
  {
    Vector  messages     = new Vector();
    // objectHashcode changes only when the hashcode element exists; otherwise it keeps its
    // previous value.
    Node    hashcodeNode = FndXmlUtil.getNode(doc,tableHashcodePath );

    if (hashcodeNode != null)
        objectHashcode = java.lang.Long.parseLong(hashcodeNode.getFirstChild().getNodeValue());

    Node[]  columnNode  = FndXmlUtil.getNodes(doc,tableColumnsPath );
    // Both column structures are rebuilt, sized to the number of column item nodes found.
    columnHashcodes = new long[columnNode.length];
    colHashcodes    = new Hashtable(columnNode.length);

    for(int i=0;i<columnNode.length;i++)
    {
      Node Name       = null;
      String value = null;

      Name      = FndXmlUtil.getNode(columnNode[i],"NAME");
      hashcodeNode = FndXmlUtil.getNode(columnNode[i],columnHashcodeTag);

      // A column with no hashcode element keeps 0 in the array, and that 0 is still mapped when
      // the column has a NAME.
      if (hashcodeNode != null)
        columnHashcodes[i] = java.lang.Long.parseLong(hashcodeNode.getFirstChild().getNodeValue());


      if (Name != null)
        value = Name.getFirstChild().getNodeValue();


      if (value != null)
        colHashcodes.put(value,new Long(columnHashcodes[i]));
    }

    return messages;
  }

  /**
    * This method will check whether hashcode is available
    * or not
    */
  public static boolean isHashcodeAvailable(XMLElement doc)
  {
     // True only when FndXmlUtil.getNode finds an APPS_XDF_OBJ_HASHCODE node in doc.
     if ( FndXmlUtil.getNode(doc,objectHashcodeTag ) != null)
        return true;
     else
        return false;
  }

  // methods for queues
  /**
    * This method will generate hashcode for the queue
    */
  public Vector generateHashcodeForQueue(String objOwner,
                                    String queueName)throws Exception
  {
      Vector                   message    = new Vector();
      OracleCallableStatement  oCs        = null;
      // The single NUMERIC result at :1 becomes objectHashcode; no column data is involved.
      String                   tableInfoSql  = "begin :1 := fnd_xdf_util_pkg.get_hashcode_queue(:2,:3); end;";

      try {
        oCs   = (OracleCallableStatement) conn.prepareCall(tableInfoSql);
        oCs.setString(2,objOwner);
        oCs.setString(3,queueName);
        oCs.registerOutParameter(1, java.sql.Types.NUMERIC);
        oCs.execute();

        objectHashcode = oCs.getLong(1);
      }
      catch(Exception e){
          message.addElement("Exception while generating hashcode for queue");
          message.addElement(e.getMessage());
          // The message Vector is built before the rethrow, but only the exception reaches the
          // caller.
          throw e;
      }
      finally {
          if (oCs != null)
             oCs.close();
      }

      return message;
  }

  /**
    * This method will extract the queue hashcode from XDF
    */
  public Vector extractQueueHashcodeFromXDF(XMLElement doc) throws Exception
  {
    Vector  messages  = new Vector();
    Node    hashcode  = FndXmlUtil.getNode(doc,queueHashcodePath);

    if (hashcode != null)
      objectHashcode = java.lang.Long.parseLong(hashcode.getFirstChild().getNodeValue());

    // Added even when no hashcode element was found, in which case objectHashcode keeps its
    // previous value.
    messages.addElement("Queue hashcode extracted from the XDF.\n");

    return messages;
  }

  /**
    * This method will generate Hashcode for the Queue Table
    */
  public Vector generateHashcodeForQTable(String objOwner,
                                  String  objName)throws Exception
  {
      Vector                   message        = new Vector();
      OracleCallableStatement  oCs            = null;
      // Same shape as the queue call: owner and name in, one numeric hashcode out into
      // objectHashcode.
      String                   tableInfoSql   = "begin :1 := fnd_xdf_util_pkg.get_hashcode_qtable(:2,:3); end;";

      try {
        oCs = (OracleCallableStatement) conn.prepareCall(tableInfoSql);
        oCs.setString(2,objOwner);
        oCs.setString(3,objName);
        oCs.registerOutParameter(1, java.sql.Types.NUMERIC);
        oCs.execute();

        objectHashcode = oCs.getLong(1);
      }
      catch(Exception e){
          message.addElement("Exception while generating hashcode for queue table");
          message.addElement(e.getMessage());
          throw e;
      }
      finally {
          if (oCs != null)
           oCs.close();
      }

      return message;
  }

  /**
    * This method will extract the hashcode of Queue table
    * from XDF
    */
  public Vector extractQTableHashcodeFromXDF(XMLElement doc) throws Exception
  {
    Vector          messages    = new Vector();
    Node            hashcode      = FndXmlUtil.getNode(doc,qTableHashcodePath);

    if (hashcode != null)
      objectHashcode = java.lang.Long.parseLong(hashcode.getFirstChild().getNodeValue());

    // As with queues, this message is added whether or not a hashcode element was present.
    messages.addElement("Queue table hashcode extracted from the XDF");

    return messages;
  }

  // methods for indexes
  /**
    * This method will generate hashcode for the index
    */
  public Vector generateHashcodeForIndex(String objOwner ,
                                         String indexName)throws Exception
  {
    Vector                    message          = new Vector();
    OracleCallableStatement   oCs              = null;
    // Here :2 is the owner and :3 the index name; the batch method below uses the same function
    // name with the arguments in the other order.
    String                    tableInfoSql     = "begin :1 := fnd_xdf_util_pkg.get_hashcode_index(:2,:3); end;";

    try {

      oCs = (OracleCallableStatement)conn.prepareCall(tableInfoSql);
      oCs.setString(2,objOwner);
      oCs.setString(3,indexName);
      oCs.registerOutParameter(1, java.sql.Types.NUMERIC);
      oCs.execute();

      // Overwrites objectHashcode only; the batch index fields are left untouched.
      objectHashcode = oCs.getLong(1);
    }
    catch(Exception e)
    {
        message.addElement("Exception while generating hashcode for index");
        message.addElement(e.getMessage());
        throw e;
    }
    finally {
       if (oCs != null)
        oCs.close();
    }

    return message;
  }

  /**
  * This generates hashcodes for multiple indexes at a time,
  * taking all the index names as an array in a single call.
  */
  public Vector generateHashcodeForIndexes(String[] indexNames, String ownerName) throws Exception
  {
    Vector                    message          = new Vector();
    OracleCallableStatement   oCs              = null;
    String                    tableInfoSql     = "begin :1 := fnd_xdf_util_pkg.get_hashcode_index(:2,:3); end;";
    // The names are packed into a FND_XDF_TABLE_OF_VARCHAR2_30 collection before the try block, so
    // an error at this step is thrown without a message.
    ArrayDescriptor           descriptor       = new ArrayDescriptor("FND_XDF_TABLE_OF_VARCHAR2_30",conn);
    ARRAY                     schemaArray      = new ARRAY(descriptor,conn,indexNames);

    try
    {
      oCs = (OracleCallableStatement)conn.prepareCall(tableInfoSql);
      // A collection at :2 and the owner at :3, with a FND_XDF_TABLE_OF_NUMBER result at :1, so
      // PL/SQL resolves this call by its argument types.
      oCs.setARRAY(2,schemaArray);
      oCs.setString(3,ownerName);
      oCs.registerOutParameter(1,java.sql.Types.ARRAY,"FND_XDF_TABLE_OF_NUMBER");
      oCs.execute();

      ARRAY array = ((OracleCallableStatement)oCs).getARRAY(1);

      if (array != null)
        indexHashcodes = array.getLongArray();

      if (indexHashcodes != null)
        indexHashcodeHT  = new Hashtable(indexHashcodes.length);

      for(int i=0;i<indexHashcodes.length;i++)
      {
        // Results are matched to names by position; for example, names {I1, I2} and result {7, 9}
        // give I1→7 and I2→9.
        indexHashcodeHT.put(indexNames[i],new Long(indexHashcodes[i]));
      }
    }
    catch(Exception e)
    {
      message.addElement("Exception while generating hashcode for index");
      message.addElement(e.getMessage());
      throw e;
    }
    finally
    {
      if (oCs != null)
       oCs.close();
    }

    return message;
  }

  /**
    *This method will extract the hashcode of the index
    *from XDF
    */
  public Vector extractIndexHashcodeFromXDF(XMLElement     doc,
                                             String indexName)
  {
    Vector          messages      = new Vector();
    Node            hashcode      = null;
    String          value         = null;

    // A null name returns at once with a message and leaves objectHashcode unchanged.
    if (indexName == null)
    {
      messages.addElement("Index name is null");

      return messages;
    }

    Node[] nodes = FndXmlUtil.getNodes(doc,indexTag+"*");

    if (nodes != null)
    {
      for(int i=0;i<nodes.length;i++)
      {
        // Names compare case-insensitively. If several INDEX_T nodes match, the last one wins, and
        // a match with no hashcode element resets objectHashcode to 0; with no match the value is
        // unchanged.
        value =  FndXmlUtil.getNode(nodes[i],nameTag).getFirstChild().getNodeValue();

        if (indexName.equalsIgnoreCase(value))
        {
          hashcode = FndXmlUtil.getNode(nodes[i],objectHashcodeTag);

          if (hashcode != null)
            objectHashcode = java.lang.Long.parseLong(hashcode.getFirstChild().getNodeValue());
          else
            objectHashcode = 0L;
        }
      }
    }

    // Added whether or not a matching index was found.
    messages.addElement("Index hashcode extracted from the XDF");

    return messages;
  }

  /**
    * This method will extract the indexes hashcode
    * This will be used to get Indexes hashcode in one go.
    */
  public Vector extractIndexHashcodeFromXDF(XMLElement doc,String[] indexNames)
  {
    Vector            messages      = new Vector();
    Node              name       = null;
    Node              hashcode   = null;
    Node[]            nodes      = null;

    // Every INDEX_T node in doc is loaded, keyed by its own NAME.
    nodes = FndXmlUtil.getNodes(doc,indexTag+"*");

    if (nodes != null)
    {
      // Both index structures are replaced only when nodes is non-null; otherwise the previous
      // ones remain.
      indexHashcodeHT = new Hashtable(nodes.length);
      indexHashcodes  = new long[nodes.length];

      for(int i=0;i<nodes.length;i++)
      {
        String value = null;

        name =  FndXmlUtil.getNode(nodes[i],nameTag);

        if (name != null)
          value = name.getFirstChild().getNodeValue();

        hashcode = FndXmlUtil.getNode(nodes[i],objectHashcodeTag);

        // A node with no hashcode element stores 0 under its name, keeping the array and map
        // aligned by node position.
        if (hashcode != null)
        {
          String value1 = hashcode.getFirstChild().getNodeValue();

          // The same text is parsed twice: once into the map's Long and once into the positional
          // long array.
          indexHashcodeHT.put(value,new Long(value1));
          indexHashcodes[i] = java.lang.Long.parseLong(value1);
        }
        else {
          indexHashcodeHT.put(value,new Long("0"));
          indexHashcodes[i] = 0L;
        }
      }
    }

    return messages;
  }
}
