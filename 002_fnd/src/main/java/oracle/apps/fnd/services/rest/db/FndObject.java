/*
 * Holds one fnd_objects_vl row, loaded through Row by object name or by numeric id, and caches
 * instances by name in a static map. After loading, init reads the name and id and resolves the
 * schema that owns the object's table. countRecords uses that schema to build a count query over
 * the primary key columns, binding the caller's key values. rowExists combines these to report
 * whether the row an attachment reference points at is present.
 */
package oracle.apps.fnd.services.rest.db;

import oracle.apps.fnd.services.rest.attachment.AttachmentRef;

/**
 * Class FndObject holds Attachment Object Definition.
 */
public
class FndObject extends Row {
    public static final String RCS_ID="$Header: FndObject.java 120.0.12020000.2 2014/07/18 17:32:40 rsantis noship $"; 
    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.db.FndObject");


    public String name;
    Long  id;
    String[] set;

    /**
     * Set by init from the application short name, or from the synonym owner for FND.
     */
    String owner; // owner of the Table

    private void  init() 
        throws oracle.apps.fnd.services.rest.db.DBException {
        // Row stores failures in error rather than throwing; raising here stops a missing,
        // duplicated or failing lookup before any field is read.
        if (error!=null)
            throw new oracle.apps.fnd.services.rest.db.DBException("Cannot load Fnd_object " + name + ":" + error);
        name = get("OBJ_NAME");
        // A null or non-numeric OBJECT_ID raises NumberFormatException, not DBException.
        id   = Long.parseLong(get("OBJECT_ID"));

        try {
            String sq = "select application_short_name name from fnd_application " +
                "where application_id="+get("APPLICATION_ID");
            owner = DBUtil.getString(sq);
            
            // For the FND application, the owner becomes the schema that owns the FND_OBJECTS
            // synonym.
            if ("FND".equals(owner)) { // Handle FND_OBJECTS synonym
                sq = " select owner from dba_objects "+
                    "where object_name='FND_OBJECTS' and object_type='SYNONYM'";
                owner = DBUtil.getString(sq);
            }
        }  catch (java.sql.SQLException e) {
            throw new oracle.apps.fnd.services.rest.db.DBException("Could not determine owner of object "+this.name);
        }
    }

    private
    FndObject(String sObjectName) 
        throws oracle.apps.fnd.services.rest.db.DBException {
        super(sql, sObjectName);
        init();
    }

    private
    FndObject(long num) 
        throws oracle.apps.fnd.services.rest.db.DBException {
        super(sqlbyId, Long.toString(num));
        init();
    }

    protected
    FndObject(FndObject fo) {
        // Copies the row map, name and id; owner is not copied and stays null in the new instance.
        super(fo);
        this.name = fo.name;
        this.id   = fo.id;
    }

    private final static java.lang.String sql = 
        "select \n"+
        "OBJECT_ID,\n" +
        "OBJ_NAME,\n" +
        "APPLICATION_ID,\n" +
        "DATABASE_OBJECT_NAME,\n" +
        "PK1_COLUMN_NAME,\n" +
        "PK2_COLUMN_NAME,\n" +
        "PK3_COLUMN_NAME,\n" +
        "PK4_COLUMN_NAME,\n" +
        "PK5_COLUMN_NAME\n" +
        "from fnd_objects_vl\n" + 
        "where obj_name=:1";

    private final static java.lang.String sqlbyId = 
        "select \n"+
        "OBJECT_ID,\n" +
        "OBJ_NAME,\n" +
        "APPLICATION_ID,\n" +
        "DATABASE_OBJECT_NAME,\n" +
        "PK1_COLUMN_NAME,\n" +
        "PK2_COLUMN_NAME,\n" +
        "PK3_COLUMN_NAME,\n" +
        "PK4_COLUMN_NAME,\n" +
        "PK5_COLUMN_NAME\n" +
        "from fnd_objects_vl\n" + 
        "where object_id=:1";


    /**
     * Keyed by OBJ_NAME; only fetch(String) adds entries, and a failed load adds none.
     */
    static
    final java.util.Map<java.lang.String,FndObject> cache = new java.util.Hashtable<java.lang.String,FndObject>();
    // For subclasses only
    protected
    FndObject(String sql, String key) {
        super(sql, key);
        if (getClass().getName().equals("FndObject"))
            throw new RuntimeException("This constructor is only for extensions, cannot be used directly");
    }

    public static
    FndObject fetch(java.lang.String sObjectName) 
        throws oracle.apps.fnd.services.rest.db.DBException {
        // Double-checked insertion: a hit skips the lock, and the recheck inside it stops two
        // threads from loading the same name twice.
        if (!cache.containsKey(sObjectName)) {
            synchronized (cache) {
                if (!cache.containsKey(sObjectName)) {          
                    FndObject v = new FndObject(sObjectName);
                    cache.put(sObjectName, v);
                }
            }
        }
        return cache.get(sObjectName);
    }

    public static
    FndObject fetch(long id) 
        throws oracle.apps.fnd.services.rest.db.DBException {
        // Loads by id only to learn the name, then returns the cached instance for that name, so
        // lookups by id and by name share one object.
        FndObject fo = new FndObject(id);
        return (fo==null) ? null : fetch(fo.name);
    }

    public static
    FndObject getObject(java.lang.String sObjectName) {
        // Swallows DBException, so a load failure and an unknown name both give null.
        try { return fetch(sObjectName); } catch (oracle.apps.fnd.services.rest.db.DBException e) {}
        return null;
    }


    public
    int countRecords( java.lang.String[] params) {
        // construct SQL query, relying on the fact that all PARAM mappings has been validated
        // Key values are bound as strings; date keys are converted with to_date.

        java.lang.StringBuilder sq = new java.lang.StringBuilder();
        // With owner XX, DATABASE_OBJECT_NAME T and two params, this yields select count(*) from
        // XX.T WHERE 1=1 AND c1=? AND c2=?, where c1 and c2 are the PK1_COLUMN_NAME and
        // PK2_COLUMN_NAME values.
        sq.append("select count(*) from ");
        sq.append(owner).append(".").append(get("DATABASE_OBJECT_NAME"));

        sq.append(" WHERE 1=1 ");

        java.util.List<java.lang.Object> binds = new java.util.ArrayList<java.lang.Object>();
        for (int i=0; params !=null &&  i<params.length; i++) {
            sq.append(" AND ");
            sq.append(get("PK"+(i+1)+"_COLUMN_NAME")).append('=');

            // A DATE type wraps the placeholder in to_date; every other type, including an absent
            // one, gets a plain placeholder.
            String pkType = get("PK"+(i+1)+ "_COLUMN_TYPE");
            if ("INTEGER".equals(pkType)  || "NUMBER".equals(pkType)
                ) sq.append("?");
            else if ("DATE".equals(pkType))
                sq.append("to_date(?)");
            else // string or text
                sq.append("?");
            // Values are bound as strings in key order, and DBUtil.getString binds each by
            // position.
            binds.add(String.valueOf(params[i]));
        }

        String rowCount;
        try {
            rowCount = DBUtil.getString(sq.toString(), binds.toArray());
        } catch (java.sql.SQLException _e)  {
            // Any SQL failure is reported as -1 instead of an exception, which rowExists treats as
            // not found.
            return -1;
        }
        return Integer.parseInt(rowCount);

    }

    
    // Use the user-provided parameters to check if such record in the database
    public static boolean rowExists(String objectName, AttachmentRef ref) 
        throws oracle.apps.fnd.services.rest.db.DBException {
        // use SQL tp retrieve the data
        if (ref.pk==null || ref.pk.length==0) return false;
        // An absent or empty key list counts as not existing without querying; otherwise at least
        // one matching row is required, and a failed object load throws DBException.
        return FndObject.fetch(objectName).countRecords(ref.pk) >0;
    }    
}
