/*
 * Loads one fnd_document_entities row by data object code into a map through the Row constructor,
 * and keeps each resulting Entity in a static cache keyed by that code. Construction collects the
 * primary key column names in order, validates the row and probes the target table for those
 * columns. It then lists the fnd_objects names registered for the same application and table,
 * loading each one through FndObject.fetch. An Entity can also be resolved from request data,
 * either by ENTITY_NAME or through an attached document id.
 */
package oracle.apps.fnd.services.rest.db;

import oracle.apps.fnd.services.rest.attachment.AttachmentRef;

public
class Entity extends Row {
    public static final String RCS_ID="$Header: Entity.java 120.0.12020000.1 2014/07/10 15:04:59 appldev noship $"; 
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.db.Entity");
    
    
    public String name;        // entity name
    public String table;    // table name of Entity
    public String owner;    // owner of the Table
    /**
     * Filled from PK1_COLUMN to PK5_COLUMN, stopping at the first missing or null one; with PK1
     * set, PK2 null and PK3 set, only PK1 is kept.
     */
    String[] pkName; // names of the PKs
    /**
     * Filled by fillObjects and scanned by belongsTo.
     */
    public String[] object; // names of FndObjects that use this entity
    
    private Entity(java.lang.String sEntityName) throws oracle.apps.fnd.services.rest.db.DBException {
        // Row binds the entity name as :1 and records any failure in error instead of throwing, so
        // this check is what turns a missing or duplicate row into DBException.
        super(sql, sEntityName);
        if (error != null) {
            throw new oracle.apps.fnd.services.rest.db.DBException("Cannot load entity " + sEntityName + ":" + error);
        }
        // Set before validate, which rejects an empty name.
        name = sEntityName;
         
         java.util.Vector v = new java.util.Vector();
         if (containsKey("PK1_COLUMN") &&  get("PK1_COLUMN")!=null) {
             v.add(get("PK1_COLUMN"));
             if (containsKey("PK2_COLUMN") && get("PK2_COLUMN")!=null) {
                 v.add(get("PK2_COLUMN"));
                 if (containsKey("PK3_COLUMN") && get("PK3_COLUMN")!=null) {
                     v.add(get("PK3_COLUMN"));
                     if (containsKey("PK4_COLUMN") && get("PK4_COLUMN")!=null) {
                          v.add(get("PK4_COLUMN"));
                          if (containsKey("PK5_COLUMN") && get("PK5_COLUMN")!=null) {
                              v.add(get("PK5_COLUMN"));
                          }
                     }
                 }
             }
         }
         pkName = (String[]) v.toArray(new String[v.size()]);
        // validate needs name and pkName already set; fillObjects runs last and relies on
        // APPLICATION_ID and TABLE_NAME from the loaded row.
        validate();
        fillObjects();
    }
    

    static final java.lang.String q0 = 
        "select DOCUMENT_ENTITY_ID,TABLE_NAME,APPLICATION_ID from  "+
            " fnd_document_entities "+
            "where data_object_code=:1 "; 


    // query to retreive entity details
    // each query is identical except they reference precise number of pk variables
    static final String[] sql_old = {
            
        "select DOCUMENT_ENTITY_ID,TABLE_NAME,APPLICATION_ID from  "+
            " fnd_document_entities "+
            "where data_object_code=:1 "+
            " AND PK1_COLUMN is null and PK2_COLUMN is null and PK3_COLUMN is null and PK4_COLUMN is null and PK5_COLUMN is null" ,

        "select DOCUMENT_ENTITY_ID,TABLE_NAME,APPLICATION_ID from  "+
            " fnd_document_entities "+
            "where data_object_code=:1 "+
            " AND PK1_COLUMN =:2 and PK2_COLUMN is null and PK3_COLUMN is null and PK4_COLUMN is null "+
            " and PK5_COLUMN is null" ,

        "select DOCUMENT_ENTITY_ID,TABLE_NAME,APPLICATION_ID from  "+
            " fnd_document_entities "+
            "where data_object_code=:1 "+
            " AND PK1_COLUMN =:2 and PK2_COLUMN =:3  and PK3_COLUMN is null and PK4_COLUMN is null "+
            " and PK5_COLUMN is null" ,

        "select DOCUMENT_ENTITY_ID,TABLE_NAME,APPLICATION_ID from  "+
            " fnd_document_entities "+
            "where data_object_code=:1 "+
            " AND PK1_COLUMN =:2 and PK2_COLUMN =:3  and PK3_COLUMN =:4  and PK4_COLUMN is null "+
            " and PK5_COLUMN is null" ,

        "select DOCUMENT_ENTITY_ID,TABLE_NAME,APPLICATION_ID from  "+
            " fnd_document_entities "+
            "where data_object_code=:1 "+
            " AND PK1_COLUMN =:2 and PK2_COLUMN =:3  and PK3_COLUMN =:4  and PK4_COLUMN=:5 "+
            " and PK5_COLUMN is null" ,

        "select DOCUMENT_ENTITY_ID,TABLE_NAME,APPLICATION_ID from  "+
            " fnd_document_entities "+
            "where data_object_code=:1 "+
            " AND PK1_COLUMN =:2 and PK2_COLUMN =:3  and PK3_COLUMN =:4  and PK4_COLUMN=:5 "+
            " and PK5_COLUMN =: 6" 
        
        };

    /**
     * Selects every column, so PK columns, DATA_OBJECT_CODE, TABLE_NAME and APPLICATION_ID all
     * land in the row map under their column names.
     */
    static final String sql = "select * from fnd_document_entities where data_object_code=:1";

    /**
     * A constructor that throws never reaches put, so an entity that fails to load is not cached
     * and the next fetch tries again.
     */
    private static
    final java.util.Map<java.lang.String,Entity> cache = new java.util.Hashtable<java.lang.String,Entity>();

    public static
    Entity fetch(java.lang.String entity) throws oracle.apps.fnd.services.rest.db.DBException {
        if (entity==null) return null;
        // The first check skips locking on a hit, and the second inside the lock stops two threads
        // from both building the same entity.
        if (!cache.containsKey(entity)) {
            synchronized (cache) {
                if (!cache.containsKey(entity)) {          
                    Entity v = new Entity(entity);
                    cache.put(entity, v);
                }
            }
        }
        return cache.get(entity);
    }

    public static
    Entity fetch(oracle.apps.fnd.services.rest.Data data) throws oracle.apps.fnd.services.rest.db.DBException {
        if (data==null) return null;
        // First - try to extract Entity name
        String entityName = (String) data.getValue("ENTITY_NAME");
        // With no ENTITY_NAME, ATTACHED_DOCUMENT_ID is parsed as a long and resolved through
        // AttachmentRef, whose entity is returned; a non-numeric id raises NumberFormatException.
        if (entityName==null) {
            // if (there is no) Entity name - try to extract attached document record id
            String id  = (String) data.getValue("ATTACHED_DOCUMENT_ID");
            if (id !=null) {
                AttachmentRef ref = oracle.apps.fnd.services.rest.attachment.AttachmentRef.fetch(Long.parseLong(id));
                return ref.getEntity();
            }
            // Neither Entity name nor document ID is present in the data.
            return null;
        } 
        // Entity name is found - use it to return Entity
        return fetch(entityName);
    }

    private void fillObjects() throws oracle.apps.fnd.services.rest.db.DBException {
        java.util.Vector vn = new java.util.Vector();
        java.util.Vector vo = new java.util.Vector();

        // Matches fnd_objects rows by this entity's APPLICATION_ID and by its TABLE_NAME against
        // DATABASE_OBJECT_NAME.
        String q  = "select obj_name from fnd_objects "+
            "where application_id=:1 and DATABASE_OBJECT_NAME=:2";

        java.sql.PreparedStatement ps = null;
        java.sql.ResultSet rs = null;
        try {
            ps = oracle.apps.fnd.services.rest.RestContext.getConnection().prepareStatement(q);
            ps.setString(1,get("APPLICATION_ID"));
            ps.setString(2, get("TABLE_NAME"));
            rs = ps.executeQuery();
            while (rs.next()) {
                String on = rs.getString(1);
                vn.add(on);
                // Each name is also loaded through FndObject.fetch, which caches it; its
                // DBException is not a SQLException, so it passes the catch below and propagates
                // unchanged.
                vo.add(FndObject.fetch(on));
            }
        } catch (java.sql.SQLException e) {
            throw new oracle.apps.fnd.services.rest.db.DBException("Error fetch associated objects of "+ this.name, e);
        } finally {
            try {rs.close();} catch (Throwable e)   {}
            try {ps.close();} catch (Throwable e)   {}
        }
        java.util.Vector fndO = new java.util.Vector();
        object =  (String[]) vn.toArray(new String[vn.size()]);
    }

    public boolean belongsTo(String object) {
        // Exact, case-sensitive match against the names collected by fillObjects.
        for (String o : this.object) if (o.equals(object)) return true;
        return false;
    }

    private void validate() throws oracle.apps.fnd.services.rest.db.DBException {
        if (name ==null || name.length()==0) 
            throw new oracle.apps.fnd.services.rest.db.DBException("Entity has no name");
        // The table probed below is the DATA_OBJECT_CODE value, the same code used to look the
        // entity up.
        table = get("DATA_OBJECT_CODE");
        if (table==null || table.length()==0)
            throw new oracle.apps.fnd.services.rest.db.DBException("DATA_OBJECT_CODE is not set");
        
        String applId = get("APPLICATION_ID");
        if (applId==null || applId.length()==0)
            throw new oracle.apps.fnd.services.rest.db.DBException("APPLICATION_ID is not set");
        
        long applIdInt;
        try {
            // Parsing to a long means only a numeric value is concatenated into the following
            // query.
            applIdInt = Long.parseLong(applId);
        } catch (NumberFormatException ne) {
            throw new oracle.apps.fnd.services.rest.db.DBException("invalid APPLICATION_ID='"+applId+"'");
        }
        
        try {
            String q = "select application_short_name name from fnd_application " +
                "where application_id="+applIdInt;
            owner = DBUtil.getString(q);
            
            // For the FND application, the owner becomes the schema that owns the FND_OBJECTS
            // synonym, as listed in dba_objects.
            if ("FND".equals(owner)) { // Handle FND_OBJECTS synonym
                q = " select owner from dba_objects "+
                    "where object_name='FND_OBJECTS' and object_type='SYNONYM'";
                owner = DBUtil.getString(q);
            }
        }  catch (java.sql.SQLException e) {
            throw new oracle.apps.fnd.services.rest.db.DBException("Cannot get Application for appl_id="+applIdInt);
        }
        // For owner XX, table T and pkName {A, B}, this builds select 1 from dual where exists
        // (select * from XX.T WHERE 1=1 AND (A IS NULL OR A IS NOT NULL) AND (B IS NULL OR B IS
        // NOT NULL)). Each condition is always true, so the query fails only when the table or a
        // column cannot be resolved.
        String query = "select 1 from dual where exists (select * from " + 
            owner + '.' + table + " WHERE 1=1 ";

        // now validate the call signature - that all the paramenters are in place
        for (String param : pkName) {
            query+=" AND (" + param + " IS NULL OR " +
                         param + " IS NOT NULL)";
        }

        query += ")";

        try {
            // The result is not used; only whether the query runs matters, and any SQLException
            // becomes DBException.
            String exist = DBUtil.getString(query);
        } catch (java.sql.SQLException e) {
            throw new oracle.apps.fnd.services.rest.db.DBException("Invalid column names for entity "+this.name);
        }
    }
}
