/*
 * Loads searchable-object metadata from database tables into static caches and answers lookups
 * over them. read picks readR12 or read11i by install version; each queries crawlable objects and
 * builds a SearchableObject per row, either from a view definition or from a business-object class
 * loaded by name. It attaches the crawl id and last-crawled date, caches the object by id and by
 * name, then calls resolveObjectReferences to map secured-object ids and display names onto cached
 * objects. readGroups must run after read, because it builds menu groups from objects already in
 * cachedObjectById and then links sub-menu groups. All caches are static, so every instance and
 * the static accessors share them until flushCache.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;
import oracle.jbo.CustomClassNotFoundException;
import oracle.jbo.InvalidDefNameException;
import oracle.jbo.NoDefException;
import oracle.jbo.server.ViewDefImpl;
import oracle.jdbc.OracleResultSet;
import oracle.sql.DATE;

/**
 *  Helper class to read View Object Metadata for the purpose of building
 *  the searchable document.
 */
public class VOReader
{
    public static final String RCS_ID = "$Header: VOReader.java 120.33 2011/03/02 06:20:46 devuser ship $";

    /**
     * readR12 reads these ten columns by position: 1 id, 2 name used as display name, 3 crawl
     * search id, 4 last crawled, 5 product, 6 path, 7 file name, 8 version, 10 class name. Column
     * 9 is not read, and reordering the select list would misassign every value.
     */
    private static String syncSOStmt = "select object_id, obj_name, crawl_searchid, " +
        "crawl_lastcrawled,irep_source_file_product, irep_source_file_path, " +
          "irep_source_file_name, irep_source_file_version, irep_def_class, irep_class_name " +
            "from fnd_objects where crawl_crawlable='Y'";

    /**
     * Same ten columns in the same order as syncSOStmt, joined to fnd_object_definitions, so
     * read11i can reuse the positional reads of readR12.
     */
    private static String sync11iSOStmt = "select fo.object_id, obj_name, fod.crawl_searchid, " +
        "fod.crawl_lastcrawled, fod.irep_source_file_product, fod.irep_source_file_path, " +
          "fod.irep_source_file_name, fod.irep_source_file_version, fod.irep_def_class, " +
          "fod.irep_class_name from fnd_objects fo, fnd_object_definitions fod where " +
          "crawl_crawlable='Y' and fo.object_id = fod.object_id";

    /**
     * Same column layout as syncSOStmt, but it selects every 'BIZOBJECT' row without a crawlable
     * filter; loadAllSboClasses reads only columns 2 and 10.
     */
    private static String syncSbOStmt = "select object_id, obj_name, crawl_searchid, " +
        "crawl_lastcrawled,irep_source_file_product, irep_source_file_path, " +
          "irep_source_file_name, irep_source_file_version, irep_def_class, irep_class_name " +
            "from fnd_objects where irep_object_type = 'BIZOBJECT'";

    /**
     * Used by loadAllSboClasses on an install whose version begins with "11"; its text matches
     * sync11iSOStmt, and only columns 2 and 10 are read.
     */
    private static String sync11iSbOStmt = "select fo.object_id, obj_name, fod.crawl_searchid, " +
        "fod.crawl_lastcrawled, fod.irep_source_file_product, fod.irep_source_file_path, " +
          "fod.irep_source_file_name, fod.irep_source_file_version, fod.irep_def_class, " +
          "fod.irep_class_name from fnd_objects fo, fnd_object_definitions fod where " +
          "crawl_crawlable='Y' and fo.object_id = fod.object_id";

    /**
     * The (+) outer join keeps secured objects that have no instance set, and their predicate in
     * column 3 is then null; resolveObjectReferences branches on that.
     */
    private static String securedObjects = "select obj.object_id, obj.display_name, " +
        "intSet.predicate from fnd_objects_vl obj, FND_OBJECT_INSTANCE_SETS intSet where " +
          "obj.database_object_name='FND_OBJECTS' and obj.PK1_COLUMN_NAME='CRAWL_CRAWLABLE'  and " +
            "obj.object_id = intSet.object_id(+)";

    /**
     * The ":1" placeholder is bound positionally with setInt, once per object row, in readR12.
     */
    private static String syncSOMStmt = "select member_name,searchid from fnd_object_type_members where object_id=:1";

    /**
     * Yields one row per menu entry whose function carries an object id, for menus named with the
     * SESG_ prefix, so a menu with several entries produces several rows that readGroups folds
     * into one group.
     */
    private static String menuStmt = "select m.menu_id menu_id,m.menu_name menu_name,f.object_id object_id, "+
                                                    "mt.user_menu_name from fnd_menus m,fnd_menu_entries me,fnd_form_functions f, " +
                                                    "fnd_menus_tl mt where m.menu_id=me.menu_id and me.function_id=f.function_id " +
                                                    "and m.menu_id = mt.menu_id and m.menu_name like 'SESG_%' " +
                                                    "and mt.language in (select language_code from fnd_languages where installed_flag = 'B')" ;
                                                    

    /**
     * Yields one row per parent/sub-menu pair for APPSSEARCH_ menus; entries without a sub menu
     * are excluded by the not-null test.
     */
    private static String subMenuStmt = "select m.menu_id,m.menu_name,me.sub_menu_id from fnd_menus m,fnd_menu_entries me where m.menu_name "+
                                                        "like 'APPSSEARCH_%' and m.menu_id=me.menu_id and me.sub_menu_id is not null";
    
    /**
     * Object ids are stored as String keys, because readR12 stores the column text and
     * getCachedObject(int) converts with id+"", while cachedGroupById below uses Integer menu ids;
     * a key of the other type would never match.
     */
    private static HashMap cachedObjectById = new HashMap();
    private static HashMap cachedObjectByName = new HashMap();
    private static HashMap cachedGroupById =new HashMap();
    private  static HashMap cachedGroupByName=new HashMap();
    /**
     * cachedSboClass maps a business-object display name to its class name, and readSboByName
     * relies on it; cachedSbo holds instances stored through cacheSbo.
     */
    private static HashMap cachedSboClass = new HashMap();
    private static HashMap cachedSbo = new HashMap();  
    
    /**
     * groupMap maps a stripped menu name to its user menu name, and objectMap maps an object name
     * to its secured display name; flushCache clears neither of them.
     */
    private static HashMap groupMap=new HashMap();
    private static HashMap objectMap=new HashMap();


    static Map getCachedObjectByName()
    {
        return cachedObjectByName;
    }

    static Map getCachedObjectById()
    {
        return cachedObjectById;
    }
    
    static Map getCachedGroupById()
    {
        return cachedGroupById;
    }
    
    static Map getCachedGroupByName()
    {
        return cachedGroupByName;
    }

    /**
     * Objects are checked before groups, so when a name is present in both maps the object is
     * returned.
     */
    static SearchableObject getCachedObject(String soName)
    {
        SearchableObject so = (SearchableObject)cachedObjectByName.get(soName);
        if(so == null)
            so=(SearchableObject)cachedGroupByName.get(soName);        
        return so;
    }

    /**
     * The id key is whatever getId returns; getCachedObject(int) finds the entry only if that key
     * equals the decimal string of the id.
     */
    static void cache(SearchableObject so)
    {
        cachedObjectByName.put(so.getName(), so);
        cachedObjectById.put(so.getId(), so);
    }
    
    static Collection getCachedGroups(){
        return cachedGroupByName.values();
    }

    static Collection getCachedObjects()
    {
        return cachedObjectByName.values();
    }

    /**
     * The int is looked up as a String in the object map and as an Integer in the group map; for
     * example, 42 is tried as "42" and then as Integer 42.
     */
    static SearchableObject getCachedObject(int id)
    {
        SearchableObject so =(SearchableObject)cachedObjectById.get(id+"");
        if(so==null)
            so=(SearchableObject)cachedGroupById.get(new Integer(id));
        return so;
    }

    static void cacheSbo(SearchableBusinessObject sbo)
    {
        cachedSbo.put(sbo.getName(), sbo);
    }

    static SearchableBusinessObject getCachedSbo(String sboName)
    {
        return (SearchableBusinessObject)cachedSbo.get(sboName);
    }

    static void cacheSboClass(String sboName, String sboClass)
    {
        cachedSboClass.put(sboName, sboClass);
    }


    static String getCachedSboClass(String sboName)
    {
        return (String)cachedSboClass.get(sboName);
    }

    /**
     * Only the six object, group and class caches are emptied; groupMap and objectMap keep their
     * entries, so display-name lookups still answer after a flush.
     */
    static void flushCache()
    {
        cachedObjectById.clear();
        cachedObjectByName.clear();
        cachedGroupById.clear();
        cachedGroupByName.clear();
        cachedSboClass.clear();
        cachedSbo.clear();
    }


    /**
     * Must run after the object caches are filled, since every match comes from them. A secured
     * row whose display name equals a cached object's name relabels that object; otherwise a
     * non-null predicate selects object ids to relabel. Rows matching neither way are ignored.
     */
    private void resolveObjectReferences(SearchContext context)
                throws SQLException
    {
        Log logger = context.getLogger();

        if (logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start resolveObjectReferences(SearchContext)",
                         Log.PROCEDURE);

        Connection conn = null;
        PreparedStatement stmt = null;
        PreparedStatement secStmt = null;
        ResultSet rs = null;

        try
        {
            conn = context.getConnection();
            stmt = conn.prepareCall(securedObjects);

            if (logger.test(this, Log.STATEMENT))
                logger.write(this, "Execute query " + securedObjects,
                             Log.STATEMENT);

            rs = stmt.executeQuery();
            while (rs.next())
            {
                String pkInstanceSetPredicate = rs.getString(3);
                String securedObjectDisplayName = rs.getString(2);
                String oid = rs.getString(1);
                // The lookup is by cache name, which is the name built in readR12, so a hit means
                // the secured display name equals that internal name.
                SearchableObject soAlias = (SearchableObject)cachedObjectByName.get(securedObjectDisplayName);
                if (soAlias != null)
                {
                    soAlias.setDisplayName(securedObjectDisplayName);
                    objectMap.put(soAlias.getName(), securedObjectDisplayName);
                    // The object now answers under two ids, its own and the secured row's id.
                    cachedObjectById.put(oid, soAlias);
                }
                else if (pkInstanceSetPredicate != null)
                {
                    // The stored predicate text is appended unchanged after "where", so it must be
                    // a valid condition on fnd_objects.
                    String qry = "select object_id from fnd_objects where "
                                    + pkInstanceSetPredicate;
                    try
                    {
                        secStmt = conn.prepareCall(qry);
                        ResultSet rst = secStmt.executeQuery();
                        while (rst.next())
                        {
                            String objId = rst.getString(1);
                            Object objectAlias = cachedObjectById.get(objId);
                            if (objectAlias != null)
                            {
                                ((SearchableObject)objectAlias).setDisplayName(securedObjectDisplayName);
                                objectMap.put(((SearchableObject)objectAlias).getName(), securedObjectDisplayName);             
                                // Every match is put under the same oid, so if the predicate
                                // selects several cached objects, the last one processed stays
                                // under oid, while all of them take the display name.
                                cachedObjectById.put(oid, objectAlias);
                            }
                        }
                        rst.close();
                    }
                    catch(SQLException e)
                    {
                        // A failing predicate query is only logged, so one bad instance set does
                        // not stop the remaining secured rows.
                        if (logger.test(this, Log.EXCEPTION))
                            logger.write(this, 
                                         "Failed to execute " + qry + e.getMessage(),
                                         Log.EXCEPTION);                        
                        // Ignore this error
                    }
                    finally
                    {
                        if(secStmt != null){
                            try{ secStmt.close(); }catch(SQLException e){}
                        }
                    }
                }
            }
            rs.close();
            rs = null;
        }

        finally
        {
            if (stmt != null)
            {
                try{ stmt.close(); }catch(SQLException e){}
                stmt = null;
            }

            // The connection goes back to the context even when the outer query throws; that
            // SQLException still propagates to the caller.
            context.releaseConnection(conn);
            conn = null;

            if (logger.test(this, Log.PROCEDURE))
                logger.write(this, "End resolveObjectReferences(SearchContext)", Log.PROCEDURE);
        }
    }

    /**
     * A version starting with "12" goes to readR12 and one starting with "11" goes to read11i;
     * null or any other prefix throws RuntimeException before any query runs. Caches are added to,
     * not flushed first.
     */
    public void read(SearchContext context) 
                throws SQLException
    {
        String version = SearchUtil.getInstallVersion(context);
        if ((version != null) && (version.startsWith("12")))
        {
           // Read Metadata for 12.0.X install.   
           readR12(context);
        }
        else if((version != null) && (version.startsWith("11")))
        {
           // Backward compatibility with older versions.     
           read11i(context);
        }
        else
        {
            throw new RuntimeException("Not a supported version - " + version);
        }
    }
    
    /**
     * Loads every crawlable object with its crawl data and member search ids, caches each
     * successful one, then resolves secured-object aliases. A row that fails to load is logged and
     * skipped, but SQL errors on the main queries propagate.
     */
    private void readR12(SearchContext context)
                throws SQLException
    {
        Log logger = context.getLogger();

        if (logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start read(SearchContext)", Log.PROCEDURE);

        Connection conn = null;
        PreparedStatement stmt = null;
        PreparedStatement mStmt = null;
        ResultSet rs = null;
        SearchableObject so = null;

        try
        {
            conn = context.getConnection();
            stmt = conn.prepareCall(syncSOStmt);
            // The member statement is prepared once and rebound for each object row instead of
            // being prepared per object.
            mStmt = conn.prepareCall(syncSOMStmt);

            if (logger.test(this, Log.STATEMENT))
                logger.write(this, "Execute query " + syncSOStmt, Log.STATEMENT);

            rs = stmt.executeQuery();
            while (rs.next())
            {
                so = null;
                String product = rs.getString(5);
                String path = rs.getString(6);
                String fileName = rs.getString(7);
                String id = rs.getString(1);
                String displayName = rs.getString(2);
                String soVersion = rs.getString(8);
                String className = rs.getString(10);

                String name = null;

                try
                {
                    // A null file name makes isBizObject throw NullPointerException; the
                    // catch(Exception) below handles it, so only that row is skipped.
                    if(!isBizObject(fileName))
                      name = getSoName(product, path, fileName);
                    else
                      name = fileName; // For BO the file name contains the name.

                    if(!isBizObject(fileName))
                    {
                      so = read(context, name);
                    }
                    else
                    {
                      cacheSboClass(displayName, className);                    
                      // Passes true as the onlyMetaData flag through to the business object's
                      // manager read.
                      so = readBO(context, displayName, className, true);
                    }
                    // Id and version are set inside the try, so any failure while loading leaves
                    // nothing cached for this row.
                    so.setId(id); // set SO id
                    so.setVersion(soVersion);
                }

                catch(NoDefException e)
                {
                    // The four handlers do the same thing: they log and move to the next row, so a
                    // failed object is neither cached nor given crawl data.
                    if (logger.test(this, Log.EXCEPTION))
                        logger.write(this, 
                                     "Failed to load searchable object " + id + " due to " + e,
                                     Log.EXCEPTION);
                    continue;
                }
                catch(InvalidDefNameException e)
                {
                    if (logger.test(this, Log.EXCEPTION))
                        logger.write(this, 
                                     "Failed to load searchable object " + id + " due to " + e,
                                     Log.EXCEPTION);                                                                                         
                    continue;
                }
                catch(CustomClassNotFoundException e)
                {
                    if (logger.test(this, Log.EXCEPTION))
                        logger.write(this, 
                                     "Failed to load searchable object " + id + " due to " + e,
                                     Log.EXCEPTION);
                    continue;
                }
                catch(Exception e)
                {
                    if (logger.test(this, Log.EXCEPTION))
                        logger.write(this, 
                                     "Failed to load searchable object " + id + " due to " + e,
                                     Log.EXCEPTION);
                    continue;
                }

                so.setSearchEngineReference(rs.getString(3));
                // The cast needs an Oracle JDBC result set; it sits outside the try, so a failure
                // here ends the whole read. The DATE is converted through its timestamp
                // milliseconds, and a null column clears the last-crawled time.
                OracleResultSet oracleResultSet = (OracleResultSet)rs;
                DATE date = oracleResultSet.getDATE(4);
                if(date != null)
                   so.setLastTimeCrawled(new java.sql.Date(date.timestampValue().getTime()));
                else
                   so.setLastTimeCrawled(null);

                // query search references of the object's members
                if (logger.test(this, Log.STATEMENT))
                    logger.write(this, "Execute query " + syncSOMStmt, Log.STATEMENT);

                // The id is rebound from column 1 as an int, although the same id is cached as its
                // String form.
                mStmt.setInt(1, rs.getInt(1));
                ResultSet mrs = mStmt.executeQuery();
                while (mrs.next())
                {
                    String mName = mrs.getString(1);
                    String seId = mrs.getString(2);
                    // Members with no matching field name or no search id are skipped; the field
                    // must be a FieldDefinitionImpl for the cast to succeed.
                    FieldDefinitionImpl field = (FieldDefinitionImpl)so.getDocument().getFieldByName(mName);
                    if((seId != null) && (field != null))
                       field.setSearchEngineReference(seId);
                }
                mrs.close();
                mrs = null;

                // cache search object for later use
                cachedObjectById.put(id, so);
                // A later row with the same name or id replaces the earlier object in that map.
                cachedObjectByName.put(name, so);
            }

            // The main result set is closed before resolveObjectReferences, which obtains its own
            // connection from the context.
            rs.close();
            rs = null;

            // Resolve aliases
            resolveObjectReferences(context);
        }

        finally
        {
            if (stmt != null)
            {
                try{ stmt.close(); }catch(SQLException e){}
                stmt = null;
            }
            
            if (mStmt!= null)
            {
                try{ mStmt.close(); }catch(SQLException e){}
                mStmt = null;
            }

            // The connection is released after both statements close, whether or not the loop
            // threw.
            context.releaseConnection(conn);
            conn = null;

            if (logger.test(this, Log.PROCEDURE))
                logger.write(this, "End read(SearchContext)", Log.PROCEDURE);
        }
    }

    /**
     * Follows readR12 step for step, except that it joins the definitions table and sets no member
     * search ids.
     */
    private void read11i(SearchContext context)
         throws SQLException
    {
        Log logger = context.getLogger();

        if (logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start read11i(SearchContext)", Log.PROCEDURE);

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        SearchableObject so = null;

        try
        {
            conn = context.getConnection();
            stmt = conn.prepareCall(sync11iSOStmt);

            if (logger.test(this, Log.STATEMENT))
                logger.write(this, "Execute query " + sync11iSOStmt, Log.STATEMENT);

            rs = stmt.executeQuery();
            while (rs.next())
            {
                so = null;
                String product = rs.getString(5);
                String path = rs.getString(6);
                String fileName = rs.getString(7);
                String id = rs.getString(1);
                String displayName = rs.getString(2);
                String soVersion = rs.getString(8);
                String className = rs.getString(10);

                String name = null;

                try
                {
                    if(!isBizObject(fileName))
                      name = getSoName(product, path, fileName);
                    else
                      name = fileName; // For BO the file name contains the name.

                    if(!isBizObject(fileName))
                    {
                      so = read(context, name);
                    }
                    else
                    {
                      cacheSboClass(displayName, className);                    
                      so = readBO(context, displayName, className, true);
                    }
                    so.setId(id); // set SO id
                    so.setVersion(soVersion);
                }

                catch(NoDefException e)
                {
                    if (logger.test(this, Log.EXCEPTION))
                        logger.write(this, 
                                     "Failed to load searchable object " + id + " due to " + e,
                                     Log.EXCEPTION);
                    continue;
                }
                catch(InvalidDefNameException e)
                {
                    if (logger.test(this, Log.EXCEPTION))
                        logger.write(this, 
                                     "Failed to load searchable object " + id + " due to " + e,
                                     Log.EXCEPTION);                                                                                         
                    continue;
                }
                catch(CustomClassNotFoundException e)
                {
                    if (logger.test(this, Log.EXCEPTION))
                        logger.write(this, 
                                     "Failed to load searchable object " + id + " due to " + e,
                                     Log.EXCEPTION);
                    continue;
                }
                catch(Exception e)
                {
                    if (logger.test(this, Log.EXCEPTION))
                        logger.write(this, 
                                     "Failed to load searchable object " + id + " due to " + e,
                                     Log.EXCEPTION);
                    continue;
                }

               // The crawl id and last-crawled date are applied exactly as in readR12, outside the
               // try.
               so.setSearchEngineReference(rs.getString(3));
                OracleResultSet oracleResultSet = (OracleResultSet)rs;
                DATE date = oracleResultSet.getDATE(4);
                if(date != null)
                   so.setLastTimeCrawled(new java.sql.Date(date.timestampValue().getTime()));
                else
                   so.setLastTimeCrawled(null);

                // cache search object for later use
                cachedObjectById.put(id, so);
                // A later row with the same id or name replaces the earlier object.
                cachedObjectByName.put(name, so);
            }

            rs.close();
            rs = null;

            // Resolve aliases
            resolveObjectReferences(context);
        }

        finally
        {
            if (stmt != null)
            {
                try{ stmt.close(); }catch(SQLException e){}
                stmt = null;
            }

            context.releaseConnection(conn);
            conn = null;


            if (logger.test(this, Log.PROCEDURE))
                logger.write(this, "End read11i(SearchContext)", Log.PROCEDURE);
        }        
    }
      
    /**
     * Collects one parent menu from subMenuStmt: its id, its name minus the first five characters,
     * and its Integer sub-menu ids in row order, duplicates included.
     */
    static class MenuDetails {
      int id;
      String name;
      ArrayList subMenuIds=new ArrayList();
    }

    /**
     * The first pass turns SESG_ menus into groups holding already cached objects, with merged
     * fields and the latest crawl time. The second pass links APPSSEARCH_ parent menus to their
     * sub-menu groups. Groups are keyed by Integer menu id and by stripped name; an SQLException
     * is logged and rethrown, and partial groups stay cached.
     */
    public  void readGroups(SearchContext context) throws SQLException
    {
        Log logger = context.getLogger();
        if(logger.test(this, Log.PROCEDURE))
            logger.write(this, "Start readGroups(SearchContext)", Log.PROCEDURE);

        Connection conn=null;
        PreparedStatement stmt=null;
        ResultSet rs=null;
        SearchableObject so = null, soGroup=null, childObj=null;
        try
        {
            conn=context.getConnection();
            stmt=conn.prepareStatement(menuStmt);
            rs=stmt.executeQuery();
            while(rs.next())
            {
                int menuId = rs.getInt("menu_id");
                // substring(5) drops the "SESG_" prefix matched by menuStmt, so "SESG_ORDERS"
                // becomes "ORDERS".
                String menuName = rs.getString("menu_name").substring(5);
                String userMenuName = rs.getString("user_menu_name");
                int objectId=rs.getInt("object_id");

                // A menu spans several rows; its group and top-level document are created on the
                // first row and reused for the rest.
                soGroup =(SearchableObject)cachedGroupById.get(new Integer(menuId));

                if(soGroup==null){
                    soGroup= new SearchableObject(menuName);
                    soGroup.setGroup(true);
                    soGroup.setDisplayName(userMenuName);    
                    cachedGroupById.put(new Integer(menuId), soGroup );
                    cachedGroupByName.put(menuName, soGroup);
                    VODocumentImpl document = new VODocumentImpl(menuName );
                    document.setTopLevel( true );
                    soGroup.setDocument(document);
                }
                // Written on every row, so the last user menu name seen for a menu is kept.
                groupMap.put(menuName,userMenuName);
                // Object ids are looked up as Strings to match the keys read stored; if read has
                // not run, or the object failed to load, the entry is skipped and the group gets
                // no child from it.
                childObj =(SearchableObject)cachedObjectById.get(String.valueOf(objectId));
                if(childObj == null) continue;
                soGroup.addChildNode(childObj);

                // get the max date
                if(childObj.getLastTimeCrawled()!= null){
                    // The group keeps the latest crawl time among its children, and null child
                    // times are ignored; children at t1 and then t2, with t1 before t2, leave the
                    // group at t2.
                    if(soGroup.getLastTimeCrawled() == null)
                        soGroup.setLastTimeCrawled(childObj.getLastTimeCrawled());
                    else if (soGroup.getLastTimeCrawled().before(childObj.getLastTimeCrawled()))
                        soGroup.setLastTimeCrawled(childObj.getLastTimeCrawled());

                }

                // Add child fields to Group Document
                Collection fields = childObj.getDocument().getFields();
                for(Iterator iterator = fields.iterator();iterator.hasNext();)
                {
                    FieldDefinition field1 = (FieldDefinition)(iterator.next());
                    // Fields are merged by name, so when two children share a field name, the one
                    // from the earlier row stays in the group document.
                    if(soGroup.getDocument().getField(field1.getName())==null)
                        soGroup.getDocument().addField(field1);
                }
            }

            rs.close();
            rs=null;
            // Closed here because stmt is reassigned to the sub-menu query next.
            stmt.close();
            stmt=null;

            stmt = conn.prepareStatement(subMenuStmt);
            rs = stmt.executeQuery();
            HashMap menuDetails = new HashMap();
            while (rs.next())
            {
                int pId = rs.getInt("menu_id");
                // substring(5) drops the first five characters of the menu name, the same cut used
                // for SESG_ names.
                String pName = rs.getString("menu_name").substring(5);
                int subId = rs.getInt("sub_menu_id");
                // Rows are grouped by parent id, so each parent gets one MenuDetails holding all
                // its sub-menu ids.
                MenuDetails parentMenu = (MenuDetails)menuDetails.get(new Integer(pId));
                if(parentMenu == null)
                {
                    parentMenu = new MenuDetails();
                    parentMenu.id = pId;
                    parentMenu.name = pName;
                    menuDetails.put(new Integer(pId), parentMenu);
                }
                parentMenu.subMenuIds.add(new Integer(subId));               
            }

            // Parents come out in HashMap order, which is unspecified, so group creation order can
            // vary between runs.
            for(Iterator i = menuDetails.values().iterator(); i.hasNext(); )
            {
                MenuDetails menu = (MenuDetails)i.next();       
                so = (SearchableObject)cachedGroupById.get(new Integer(menu.id));
                // A parent not created by the first pass gets no document and no display name
                // here.
                if(so == null)
                {
                    so= new SearchableObject(menu.name);
                    so.setGroup(true);
                    cachedGroupById.put(new Integer(menu.id), so);
                    cachedGroupByName.put(menu.name, so);
                }
                for(int j=0; j < menu.subMenuIds.size(); j++)
                {   
                    soGroup = (SearchableObject)cachedGroupById.get((Integer)menu.subMenuIds.get(j));
                    if(soGroup == null)
                    {
                        // An uncached sub menu becomes a group only if it also appears as a parent
                        // in subMenuStmt, since only parents have MenuDetails; otherwise it is
                        // skipped.
                        MenuDetails subMenu = (MenuDetails)menuDetails.get((Integer)menu.subMenuIds.get(j));
                        if(subMenu == null) continue;
                        String name = subMenu.name;
                        soGroup= new SearchableObject(name);
                        soGroup.setGroup(true);
                        cachedGroupById.put((Integer)menu.subMenuIds.get(j), soGroup);
                        cachedGroupByName.put(name, soGroup);
                    }
                    // There is no duplicate check, so a sub menu listed twice under one parent is
                    // passed to addChildNode twice.
                    so.addChildNode(soGroup);
                }
            }
        }

        catch(SQLException e){
            // Only SQLException is logged before rethrow; other exceptions pass through unlogged,
            // and the finally block still releases the connection.
            if (logger.test(this, Log.EXCEPTION))
                logger.write(this, "readGroups(SearchContext) failed due to " + e, Log.EXCEPTION);
            throw e;
        }

        finally
        {
            if (rs != null)
            {
                try {rs.close();}catch(Exception e){}
                rs = null;
            }

            if (stmt != null)
            {
                try {stmt.close();}catch(Exception e){}
                stmt = null;
            }

            context.releaseConnection(conn);

            if(logger.test(this, Log.PROCEDURE))
                logger.write(this, "End readGroups(SearchContext)", Log.PROCEDURE);
        }
    }

    /**
     * Builds a dotted name from the source columns: product "FND", path "abcd/x/y" and file
     * "MyVO.xml" give "oracle.apps.fnd." + "x.y" + ".MyVO", that is "oracle.apps.fnd.x.y.MyVO".
     */
    private static String getSoName(String product, String path, String fileName)
    {
        // Construct the class name
        String fullyQualifiedPkg = "oracle.apps." + product.toLowerCase() + ".";
        // The path has '/' replaced by '.' and then its first five characters dropped; a null
        // product or path throws NullPointerException, which readR12 and read11i catch per row.
        String pkg = path.replace('/', '.').substring(5);
        fullyQualifiedPkg = fullyQualifiedPkg + pkg;
        // remove .xml from class name
        String objClassNm = fileName.substring(0, fileName.lastIndexOf(".xml"));

        String soName = fullyQualifiedPkg + "." + objClassNm;
        return soName;
    }

    /**
     * True when the name contains "BIZOBJECT" anywhere or starts with "EBIZOBJ" or "EBIZXXOBJ"; a
     * null argument throws NullPointerException.
     */
    private boolean isBizObject(String fileName)
    {
        // File name should contain BIZOBJECT for BOs.
        if (fileName.indexOf("BIZOBJECT") == -1 &&
            !fileName.startsWith("EBIZOBJ") &&
            !fileName.startsWith("EBIZXXOBJ"))
        {
            return false;
        }
        return true;
    }

    /**
     * Business-object names go through the cached class lookup, and any other name is read as a
     * view definition; readBO can return null when no class is known.
     */
    public SearchableObject read(SearchContext context, String name) 
    {
       if(isBizObject(name))
          return readBO(context, name); 
       else
          return readVO(name); 
    }
    
    public SearchableBusinessObject readSbo(SearchContext context, String name)
    {
       return readSboByName(context, name);
    }

    /**
     * The object is named by the requested name, while its top-level document takes the
     * definition's own name and is filled from the definition by assign.
     */
    private SearchableObject readVO(String name)
    {
        ViewDefImpl vd = ViewDefImpl.findDefObject(name);
        SearchableObject so = new SearchableObject(name);

        VODocumentImpl document = new VODocumentImpl(vd.getName());
        document.setTopLevel(true);
        so.setDocument(document);
        so.setObjectType("VIEWOBJECT");
        document.assign(vd);
        return so;
    }
    
    /**
     * Returns null when no class can be found for the display name; otherwise it wraps the loaded
     * business object.
     */
    private SearchableObject readBO(SearchContext context, String displayName)
    {
       SearchableObject so = null;
       SearchableBusinessObject sbo = readSboByName(context, displayName);
       if(sbo != null)
          so = sbo.makeSearchableObject();
       return so;
    }

    /**
     * Checks the class cache, reloads every class from the database if the entry is missing or
     * empty, and checks again; if it is still unknown, it returns null instead of throwing. The
     * load passes false for onlyMetaData.
     */
    private SearchableBusinessObject readSboByName(SearchContext context, String displayName)
    {
       SearchableBusinessObject sbo = null;
       
       if(sbo == null)
       {
          String cName = getCachedSboClass(displayName);
          if((cName == null) || ("".equals(cName)))
          { 
             // re-load from DB.
             loadAllSboClasses(context);
          }
          
          cName = getCachedSboClass(displayName);
          if((cName != null) && (!"".equals(cName)))
             sbo = readSboByClass(context, displayName, cName);
       }
       return sbo;
    }

    private SearchableObject readBO(SearchContext context, String displayName, String className)
    {
       return readBO(context, displayName, className, false);
    }

    /**
     * Used by readR12 and read11i with onlyMetaData true; the two-argument overloads pass false.
     */
    private SearchableObject readBO(SearchContext context, String displayName, String className, boolean onlyMetaData)
    {
       SearchableObject so = null;
       SearchableBusinessObject sbo = null;
       sbo = readSboByClass(context, displayName, className, onlyMetaData);
       if(sbo != null)
          so = sbo.makeSearchableObject();
       return so; 
    }
    
    private SearchableBusinessObject readSboByClass(SearchContext context, String displayName, String className)
    {
       return readSboByClass(context, displayName, className, false);
    }

    /**
     * Loads the class through the thread's context class loader and builds it with its no-argument
     * constructor. It then sets the name, an empty module and the runtime context, and calls the
     * manager's read. Any failure is rethrown as a RuntimeException that carries only the original
     * message.
     */
    private SearchableBusinessObject readSboByClass(SearchContext context, String displayName, String className, boolean onlyMetaData)
    {
       SearchableBusinessObject sbo = null;
       try
       {
          sbo = (SearchableBusinessObject)Thread.currentThread().getContextClassLoader().loadClass(className).newInstance(); 
          sbo.setName(displayName);
          sbo.setModule("");
          // set runtime context
          sbo.setRuntimeContext(context);
          // call read on object
          sbo.getManager().read(context, onlyMetaData);
       }catch(Exception e)
       {
          throw new RuntimeException(e.getMessage());
       }
       return sbo;
    }
    
    
    /**
     * Fills cachedSboClass from the database without clearing it first. Every exception, including
     * the unsupported-version RuntimeException, is caught and logged at PROCEDURE level, so
     * callers see only that the class is still missing.
     */
    private void loadAllSboClasses(SearchContext context)
    {
      Log logger = context.getLogger();
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      
      try{
          conn = context.getConnection();
          // check current datastore version.
          String version = SearchUtil.getInstallVersion(context);
          if ((version != null) && (version.startsWith("12")))
          {
             stmt = conn.prepareCall(syncSbOStmt);
          }
          else if((version != null) && (version.startsWith("11")))
          {
             stmt = conn.prepareCall(sync11iSbOStmt); 
          }
          else
          {
             throw new RuntimeException("Not a supported version - " + version);
          }

          rs = stmt.executeQuery();
          while(rs.next()){        
            String displayName = rs.getString(2);
            String className = rs.getString(10);
            try
            {
              // The test runs on the display name from column 2, not on the file name, so rows
              // whose display name fails it are not cached; per-row errors are swallowed.
              if(isBizObject(displayName))
                  cacheSboClass(displayName, className);
            }catch(Exception e){}
          }
      }catch(Exception e)
      {        
        // The failure is written at PROCEDURE level without a prior logger.test check, unlike the
        // other log calls.
        logger.write(this, "Exception in loadAllSboClasses : " +  e.getMessage(), Log.PROCEDURE);
      }finally
      {        
         if (rs != null)
         {
            try { rs.close();rs = null; }catch (Exception e){}
         }
         if (stmt != null)
         {
            try {stmt.close();stmt = null;} catch (Exception e) {}
         }
         context.releaseConnection(conn);
      }
    }
 
    
    /**
     * Object display names take precedence over group display names; "" means neither map has the
     * name.
     */
    public String getDisplayName(String name){
       String displayName=getObjectDisplayName(name);
       if(!"".equals(displayName))
         return displayName;
        
       return getGroupDisplayName(name);
    }
    
    public String getObjectDisplayName(String name){
       
      // The stored value is returned through String.valueOf; an unknown name gives "", not null.
      if(objectMap.get(name)!=null)
        return String.valueOf(objectMap.get(name));
        
      return "";
    }
    
    public String getGroupDisplayName(String name){
       
       if(groupMap.get(name)!=null)
         return String.valueOf(groupMap.get(name));
         
       return "";
    }
    
    /**
     * Does the reverse lookup: objects are searched first, then groups, and "" is returned when
     * neither has a match.
     */
    public String getName(String displayName){
      String name=getObjectName(displayName);
      if(!"".equals(name))
        return name;
       
      return getGroupName(displayName);
    }
    /**
     * The scan is linear and ignores case; if several keys share a display name, HashMap order
     * decides which one is returned. A null argument throws NullPointerException once the map has
     * entries.
     */
    public String getObjectName(String displayName){
      Iterator i=objectMap.keySet().iterator();
      
      while(i.hasNext()) {
        String key=(String)i.next();
        String dName=String.valueOf(objectMap.get(key));
        if(displayName.equalsIgnoreCase(dName))
          return key;
      }
      return "";     
    }
  
    /**
     * Works the same way as getObjectName but over groupMap, so it has the same case-insensitive
     * first-match behaviour.
     */
    public String getGroupName(String displayName){
      Iterator i=groupMap.keySet().iterator();
      
      while(i.hasNext()) {
        String key=(String)i.next();
        String dName=String.valueOf(groupMap.get(key));
        if(displayName.equalsIgnoreCase(dName))
          return key;
      }
      return "";    
    }

}
