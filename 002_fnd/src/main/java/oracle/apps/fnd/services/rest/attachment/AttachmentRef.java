package oracle.apps.fnd.services.rest.attachment;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.RestServiceException;
import oracle.apps.fnd.services.rest.db.DBException;
import oracle.apps.fnd.services.rest.db.DBUtil;
import oracle.apps.fnd.services.rest.db.Entity;
import oracle.apps.fnd.services.rest.security.Operation;

/**
 * This class defines an attachment reference. We can support two ways to
 * reference an attachment:
 * Directly. Using ATTACHED_DOCUMENT_ID. This is for a non attachment usage
 * Indirectly. Using entity type and primary keys. This is an attachment usage
 */

public class AttachmentRef {
  public static final String RCS_ID="$Header: AttachmentRef.java 120.0.12020000.3 2014/07/28 17:50:44 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.attachment.AttachmentRef");
  long id;
  Entity entity;
    
  public String[] pk;
  Map<String, String> data = null;
  boolean fromDB;
  long category = 0;
  
  /**
   * Column names of the attachment table, shared by all instances and loaded once on first use.
   */
  static String[] columns = null;
  
  /**
   * Marker stored in place of a missing entity name or PK value, because Hashtable rejects null
   * values.
   */
  static final private String NULL="**NULL**";
    
  protected AttachmentRef() throws DBException{
    if (columns == null)
      synchronized (AttachmentRef.class) {
        // Checked again inside the lock so only one thread loads the column names.
        if (columns == null)
          try {
            loadColumnNames(RestContext.getConnection());
          } catch (SQLException e) {
            throw new DBException("Cannot initialize Attachment DB loader module");
          }
      }
    id = -1;
    fromDB = false;
    data = new Hashtable<String, String>();
    entity= null;
  }
  
  /**
   * Builds a reference from request data. Only String-valued fields are kept, with names
   * upper-cased. Null values become "" because Hashtable rejects null.
   */
  public AttachmentRef (Data objectData){
    data = new Hashtable<String, String>();
    for(Object f: objectData.getIterator()){
      if(f instanceof Data.Field){
        Data.Field field = (Data.Field)f;
        Object value = field.getValue();
        if(value == null)
          value = "";
        if(value instanceof String)
          data.put(field.getName().toUpperCase(), (String)value);
      }
    }
    fromDB = false;
    try{
      // A missing or non-numeric ATTACHED_DOCUMENT_ID leaves id as 0.
      id = Long.parseLong(data.get("ATTACHED_DOCUMENT_ID"));
    }catch (Exception e){
      id = 0;
    };
    try{
        populateFromData();
    }catch (DBException e){
        // The data is ok, but we never loaded from DB. Just save it as is.
    }
  }
  
  /**
   * Load the attachment data information from the attachment table.
   * @param pk the attached document id
   * @return the attachment reference
   * @throws DBException
   */
  public static AttachmentRef fetch (long pk) throws DBException{
    // First we search our cache.
    AttachmentRef ret = (AttachmentRef)RestContext.getObject("Attachment", ""+pk);
    // A cached reference is returned as is, without reading the database.
    if(null != ret)
      return ret;
    RestContext.getConnection();
    ret = new AttachmentRef();
    ret.id = pk;
    try {
      ret.data = DBUtil.getMap(
        "select * from fnd_attached_documents where"+
        " ATTACHED_DOCUMENT_ID=:1",
        pk
      );
      // A missing row is reported as DBException, not returned as null.
      if(ret.data == null)
        throw new DBException("Attachment ["+pk+"] not found");
    }catch (SQLException e) {
      throw new DBException("Retrieving data for id="+pk,e);
    }
    ret.populateFromData();
    // Set after populateFromData so that contains() matches this reference by id alone.
    ret.fromDB = true;
    return ret;
  }
  
  /**
   * Initialize the attachment object from an entity/PK pair
   * @param entityName 
   * @param pkValue
   * @return an object to manipulate this attachment
   * @throws DBException
   */
  public static AttachmentRef define(String entityName, String... pkValue) throws DBException{
    AttachmentRef ret = new AttachmentRef();
    ret.data.put("ENTITY_NAME", (entityName==null? NULL:entityName.toUpperCase()));
    ret.pk = pkValue;
    // Always fills PK1_VALUE to PK5_VALUE. For example, define("E", "1", "2") stores 1, 2 and the
    // marker three times. Values past the fifth stay only in pk.
    for(int i=0; i< 5; i++)
      if(i<pkValue.length){
        ret.data.put("PK"+(i+1)+"_VALUE", (pkValue[i] == null? NULL:pkValue[i]));
      }else{
        ret.data.put("PK"+(i+1)+"_VALUE", NULL);
      }
    // The entity is fetched with the name as given, while the map holds it upper-cased.
    ret.entity = Entity.fetch(entityName);
    return ret;      
  }  
  
  public static AttachmentRef define(Data objectData) throws DBException{
    if(objectData==null) return null;
    AttachmentRef ret = new AttachmentRef();
    Iterator<Data.Field> iter = (Iterator<Data.Field>) objectData.getIterator();
    while(iter.hasNext()) {
      Data.Field field = iter.next();
      Object value = field.getValue();
      if(value == null)
        value = "";
      if(value instanceof String)
        ret.data.put(field.getName().toUpperCase(), (String)value);
    }
    ret.populateFromData();
    ret.fromDB = false;
    return ret;      
  }  

  /**
   * Load all columns in the attachment table. 
   * @param conn
   * @throws SQLException
   */
  private synchronized static void loadColumnNames(Connection conn) throws SQLException {
    PreparedStatement ps = null;
    try {
      // Prepared only to read column metadata. The query is never executed.
      ps = conn.prepareStatement("select * from fnd_attached_documents");
      ResultSetMetaData cols = ps.getMetaData();
      columns = new String[cols.getColumnCount()];
      for(int i=0;i<columns.length; i++) columns[i] = cols.getColumnName(i+1);
    }finally{
      if(ps != null)
        ps.close();
    }
  }
  
  /**
   * Grant the given permissions to this attachment.
   */
  void grant(Data data, Operation... operations){
    if (!this.fromDB){
      Json res = new Json();
      res.add("operation", operations.toString());
    }
  }
  
  /**
   * Determines whether this attachment reference contains the 
   * given attachment reference
   * @param ref
   * @return true if the given reference is contained in this one
   */
  public boolean contains(AttachmentRef ref){
    if(ref==null) return false;
    // If both are fromDB, then the attachment ID is the only thing to match.
    if(ref.fromDB && this.fromDB)
      return ref.id == this.id;
    // Equal positive ids count as containment even when neither side came from the database.
    if(ref.id == this.id && ref.id > 0)
      return true;
    if((this.entity != null)&& (ref.entity!=null)){
      if(!entity.equals(ref.entity))
        return false;
      if(this.pk!=null ){
        if(ref.pk == null)
          return false;
        // Compares only up to the shorter PK array. A null entry in this reference matches any
        // value.
        for(int i=0; i<pk.length && i<ref.pk.length;i++){
          if(pk[i]==null)
            continue;
          if(!pk[i].equals(ref.pk[i]))
            return false;
        }
      }
    }
    // Let us check data containment
    for(String key:data.keySet()){
      String value = data.get(key);
      if(!ref.data.containsKey(key))
        return false;
      String refValue = ref.data.get(key);
      if(refValue==null && value==null)
        continue;
      if(value ==null && refValue != null)
        return false;
      if(!value.equals(refValue))
        return false;
    }         
    return true;
  }
  
  /**
   * Initialize the pk fields after the data is inserted.
   * @throws DBException 
   */
  private void populateFromData() throws DBException{
    if(data.containsKey("ENTITY_NAME") && !DBUtil.isNull(data.get("ENTITY_NAME")))
      entity= Entity.fetch(data.get("ENTITY_NAME"));
    Vector<String> pkVect = new Vector<String>();
    // PK values are taken in order and stop at the first one DBUtil.isNull accepts, so any later
    // values are ignored.
    for(int i=1;i<=5; i++){
      if(DBUtil.isNull(data.get("PK"+i+"_VALUE")))
        break;
      pkVect.add(data.get("PK"+i+"_VALUE"));
    }
    pk = pkVect.toArray(new String[pkVect.size()]);
  }  
  
  public Entity getEntity(){
    return entity;
  }
  
  /**
   * Returns null when no data map is present.
   */
  public String get(String column) {
    return (this.data==null? null: data.get(column));
  }
  
  public Set<String> keySet() {
    return (this.data==null? null: data.keySet());
  }
  
  public boolean isFromDB() {
    return fromDB;
  }

  public long getId() {
    return id;
  }
  
  /**
   * A positive category is cached, and 0 means unknown. An unparsable CATEGORY_ID gives 0. A
   * database row without CATEGORY_ID throws. Otherwise CATEGORY is resolved by name or user name,
   * and the resulting id is stored back into the data.
   */
  Long getCategory() {
    if(category>0)
      return category;
    if(data==null)
      return 0L;
    if(data.containsKey("CATEGORY_ID")){
      try{
        category = Long.parseLong(data.get("CATEGORY_ID"));
        return category;
      }catch(Exception e){
        return 0L;
      }
    }else
      if(fromDB)
        throw new RestServiceException("Invalid category from db");
        // We need to actively search for category.
    if(data.containsKey("CATEGORY")){
        try {
          // The same value is bound twice, to match either the name or the user name.
          String catID = DBUtil.getString("select category_id from FND_DOCUMENT_CATEGORIES_VL where name=:1 or user_name=:2 ", data.get("CATEGORY"),data.get("CATEGORY"));
          if(catID != null && catID.trim().length()>0){
            category = Long.parseLong(catID);
            data.put("CATEGORY_ID", Long.toString(category));
            return category;
          }
        } catch (SQLException e) {
          throw new RestServiceException("DBerror trieving category",e);
        }
    }
    return 0L;
  }

}
