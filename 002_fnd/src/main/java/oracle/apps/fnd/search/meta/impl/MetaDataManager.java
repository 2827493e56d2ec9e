/*
 * Provides static access to the searchable objects and groups that VOReader keeps in its static
 * cache, loading them from the database on first use. initialize loads everything once under the
 * class lock, forceReload loads again unconditionally, and getSearchableObject falls back to
 * loading and caching a single object when the cache misses. save writes each object's search
 * engine reference back to the object table of the installed release, and for release 12 also
 * writes each field's reference to fnd_object_type_members. The collection getters return sorted
 * copies, so callers never hold the cache itself.
 */
package oracle.apps.fnd.search.meta.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.SearchableObject;
import oracle.apps.fnd.search.util.SearchUtil;

public class MetaDataManager
{
    public static final String RCS_ID =
        "$Header: MetaDataManager.java 120.35 2011/12/15 11:57:09 builduser ship $";
        
    /**
     * Set only inside the class lock, so at most one caller performs the first load.
     */
    private static boolean initialized = false;
    /**
     * setString binds these placeholders by position: first the reference, then the object id.
     */
    private static String UPDATE_FND_OBJECTS = "update fnd_objects set crawl_searchid=:1 where object_id=:3";
    private static String UPDATE_11iFND_OBJECTS = "update fnd_object_definitions set crawl_searchid=:1 where object_id=:3";
    /**
     * The positions are, in order, the field reference, the field name and the object id.
     */
    private static String UPDATE_FND_OBJECT_MEMBER = "update fnd_object_type_members set searchid=:1 where member_name=:2 and object_id = :3";

    public static void initialize(SearchContext p_context) throws java.sql.SQLException
    {
        // Without the lock, two first callers could both see initialized as false and load twice.
        synchronized (MetaDataManager.class)
        {
            if (!initialized)
            {
                VOReader u = new VOReader();
                SearchUtil.getInstallVersion(p_context);
                u.read(p_context);
                u.readGroups(p_context);
                initialized = true;
            }
        }
    }

    public static void forceReload(SearchContext p_context) throws java.sql.SQLException
    {
        synchronized (MetaDataManager.class)
        {
            VOReader u = new VOReader();
            SearchUtil.getInstallVersion(p_context);
            u.read(p_context);
            u.readGroups(p_context);
            initialized = true;
        }
    }
    
    /**
     * Checks the cache first. On a miss it loads the one object and caches it if found, and it
     * returns null when neither step finds the object.
     */
    public static SearchableObject getSearchableObject(SearchContext p_context, String p_objectName)
    {
        SearchableObject so = VOReader.getCachedObject(p_objectName);
        if(so == null)
        {
            so = new VOReader().read(p_context, p_objectName);
            if(so != null)
                register(so);
        }
        return so;
    }
    
    /**
     * Looks only in the cache and never loads, so this returns null until the object has been
     * read.
     */
    public static SearchableObject getSearchableObject(int p_objectId)
    {
        return VOReader.getCachedObject(p_objectId);
    }
    
    public static void save(SearchContext p_context) throws SQLException
    {
        Log log = p_context.getLogger();
        if(log.test(MetaDataManager.class, Log.PROCEDURE))
            log.write(MetaDataManager.class, "Start save(SearchContext)", Log.PROCEDURE);
        try
        {
            SearchableObject vo;
            // The update clause runs save after the body has fetched vo, so every cached object is
            // saved in iteration order. The first SQLException stops the objects that remain.
            for(Iterator i = VOReader.getCachedObjects().iterator(); i.hasNext(); save(p_context, vo))
                vo = (SearchableObject)i.next();

        }
        finally
        {
            if(log.test(MetaDataManager.class, Log.PROCEDURE))
                log.write(MetaDataManager.class, "End save(SearchContext)", Log.PROCEDURE);
        }
    }
    
    public static void save(SearchContext p_context, SearchableObject p_so) throws SQLException
    {   
        Log log = p_context.getLogger();
        if(log.test(MetaDataManager.class, Log.PROCEDURE))
            log.write(MetaDataManager.class, "Start save(SearchContext, SearchableObject)", Log.PROCEDURE);
        Connection con = null;
        try
        {
            String sObjectType = p_so.getId();
            String reference = p_so.getSearchEngineReference();
            // Objects without an id or a reference are skipped. The outer finally still runs and
            // passes the still-null connection to releaseConnection.
            if(reference == null || reference.length() == 0 || sObjectType == null)
                return;
            //Save SEREF to FND_OBJECTS
            con = p_context.getConnection();
            PreparedStatement pstmt = null;
            try
            {
                String installVer = SearchUtil.getInstallVersion(p_context);
                // The release prefix chooses the table: "12" updates fnd_objects, "11" updates
                // fnd_object_definitions, and any other value, including null, throws before
                // anything is written.
                if (installVer != null && installVer.startsWith("12"))
                    pstmt = con.prepareCall(UPDATE_FND_OBJECTS);
                else if (installVer != null && installVer.startsWith("11"))
                    pstmt = con.prepareCall(UPDATE_11iFND_OBJECTS);
                else
                {
                    String eMsg = "Not a supported version - " + installVer;
                    throw new RuntimeException(eMsg);
                }
               
                pstmt.setString(1, reference);
                pstmt.setString(2, sObjectType);

                if(log.test(MetaDataManager.class, Log.STATEMENT))
                    log.write(MetaDataManager.class, "execute" + UPDATE_FND_OBJECTS, Log.STATEMENT);
                pstmt.execute();
            }
            finally
            {
                if(pstmt != null)
                    pstmt.close();
            }

            /******************************************************************************
             * Capture SearchEngineReference in fnd_object_type_members when fnd_objects is
             * getting updated with Search Engine internal number.
             * Only done for release 12 and above.
             *****************************************************************************/
            String installVer = SearchUtil.getInstallVersion(p_context);
            if (installVer != null && installVer.startsWith("12"))
            {
                FieldDefinitionImpl qAttr = null;
                String attrRefId = null;
                Iterator iter = p_so.getDocument().getFields().iterator();

                try
                {
                    pstmt = con.prepareCall(UPDATE_FND_OBJECT_MEMBER);

                    while(iter.hasNext())
                    {
                        qAttr = (FieldDefinitionImpl)iter.next();
                        attrRefId = qAttr.getSearchEngineReference();
                        // Fields without a reference are skipped. One statement is rebound and
                        // executed once for each remaining field.
                        if (attrRefId != null && attrRefId.length() != 0)
                        {
                            pstmt.setString(1, attrRefId);
                            pstmt.setString(2, qAttr.getName());
                            pstmt.setString(3, sObjectType);

                            if(log.test(MetaDataManager.class, Log.STATEMENT))
                                log.write(MetaDataManager.class, "execute" + UPDATE_FND_OBJECT_MEMBER, Log.STATEMENT);
                            pstmt.execute();
                        }
                    }
                }
                finally
                {
                    if(pstmt != null)
                        pstmt.close();
                }

            }
        }
        finally
        {
            p_context.releaseConnection(con);
            if(log.test(MetaDataManager.class, Log.PROCEDURE))
                log.write(MetaDataManager.class, "End save(SearchContext, SearchableObject)", Log.PROCEDURE);
        }
    }

    /**
     * Returns a new list, so sorting and later changes by the caller do not alter the cache. The
     * order follows each object's toString.
     */
    public static Collection getSearchObjects()
    {
        ArrayList result = new ArrayList();
        result.addAll(VOReader.getCachedObjects());
        Collections.sort(result, new ComparatorSO());
        return result;
    }
    
    public static Collection getSearchableObjectGroups()
    {
        ArrayList l = new ArrayList();
        l.addAll(new ArrayList(VOReader.getCachedGroups()));
        Collections.sort(l, new ComparatorSO());
        return l;
    }

    /**
     * Returns the object followed by the chain reached through getUnionToSVO. Each step loads and
     * caches the next object, and the chain must end at an object whose getUnionToSVO is null.
     */
    public static List getSearchableObjects(SearchContext p_context, String objectName)
    {
        SearchableObject obj = getSearchableObject(p_context, objectName);
        
        ArrayList retList = new ArrayList();
        retList.add(obj);
        
        String unionMemberSVO = obj.getUnionToSVO();
        if (unionMemberSVO != null)
        {
            retList.addAll(getSearchableObjects(p_context, unionMemberSVO));
        }
        
        return retList;
    }
    
    /**
     * Reads the business object on every call without using the cache.
     */
    public static SearchableBusinessObject getSearchableBizObject(SearchContext p_context,String p_sbo)
    {
        return new VOReader().readSbo(p_context, p_sbo);
    }
    
    public static void flushCache()
    {
        VOReader.flushCache();
    }
    
    /**
     * Orders objects and groups alike by their string form, so any mix of types can be sorted.
     */
    private static class ComparatorSO implements Comparator 
    {
        public int compare(Object a, Object b) 
        {
            return a.toString().compareTo(b.toString());
        }
    
    }

    private static void register(SearchableObject p_so)
    {
        VOReader.cache(p_so);
    }
}
