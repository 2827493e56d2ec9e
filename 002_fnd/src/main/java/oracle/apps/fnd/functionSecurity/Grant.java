/*
 * Loads, caches and invalidates the active global grants of one grantee, where each grant carries
 * a menu id and four context ids. The shared grant cache drives loading. For a missing CacheKey it
 * takes the query from getLoadSql, binds it with setLoadBinds and turns the rows into a Grant
 * array with load, which getGrantArray then returns. Grant events map to the same CacheKey through
 * stringToKey, and invalidateGrantCache removes an entry directly. Both paths must therefore build
 * keys from the same grantee type and grantee key.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Instances built by load each hold one grant row, while the loader methods below use none of the
 * grant fields.
 */
public class Grant extends KeyConverterHelper
{
   public static final String RCS_ID="$Header: Grant.java 120.8 2006/10/05 06:44:27 devuser ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

   /**
    * cache of Grant objects. Retrieves them from database
    */
   private static AppsCache s_grantCache = AolCaches.GRANT_CACHE.getCache();

   /** grantee type for this grant */
   private String m_granteeType;

   /** grantee key for this grant */
   private String m_granteeKey;

   /** menu associated with this grant */
   private long   m_menuID;
   /** context of this grant */
   private long   m_ctxRespID;
   /**
    * Context ids of the grant, read from ctx_resp_appl_id, ctx_org_id and ctx_secgrp_id; a NULL
    * column becomes 0 because load reads it with getLong.
    */
   private long   m_ctxRespApplID;
   private long   m_ctxOrgID;
   private long   m_ctxSecGrpID;

    // stringToKey
   public Object[] stringToKey(String pKey, FWKCacheEvent pEvent)
   {
      Context lContext = getContext(pEvent);
      AppsLog logObj = (AppsLog)lContext.getLog();

      // Only events whose name starts with the grant prefix produce a key; every other event
      // returns DONOTCARE, so this cache ignores it.
      if(pEvent.getEventName().startsWith("oracle.apps.fnd.grant.")) {
         String lGranteeType = (String)pEvent.getAttribute("FND_GRANTEE_TYPE");
         String lGranteeKey = (String)pEvent.getAttribute("FND_GRANTEE_KEY");
         if (logObj!=null && logObj.isEnabled(AppsLog.STATEMENT)) {
         logObj.write(lContext, getClassName() + "Method:stringToKey Key GranteeType: "+ lGranteeType + "GranteeKey: " + lGranteeKey ,AppsLog.STATEMENT);
         }
         // Grantee type and key come from the event attributes; a missing attribute stays null,
         // which CacheKey equality and hashing both accept.
         Object[] lKeys = new Object[] {new CacheKey(lGranteeType, lGranteeKey)};
         // The key is checked against the cache only when statement logging is on, so the check
         // costs nothing otherwise.
         if (logObj!=null && logObj.isEnabled(AppsLog.STATEMENT)) {
            checkInvalidationKeyInCache(pEvent, lKeys);
         }
          return lKeys;
       }
       else return DONOTCARE;
   }

   /**
    * @return the SQL to use to load this item
    */
   protected String getLoadSql(Object pKey)
         throws FrameworkException
   {
      // Rejects keys of any other class before the cast below.
      if (! (pKey instanceof CacheKey) ) throw new FrameworkException("Bad key: " + pKey);
      // GLOBAL grantees are matched by type alone, so this query has only bind :1 and ignores the
      // grantee key, although different keys still make separate cache entries.
      if ("GLOBAL".equals(((CacheKey)pKey).getGranteeType())) {

         return "select distinct menu_id," +
              "ctx_resp_id, ctx_resp_appl_id,"+
              "       ctx_org_id, ctx_secgrp_id "+
              " from fnd_grants where grantee_type = :1 "+
              "  and instance_type = 'GLOBAL' "+
              "  and object_id = -1 "+
              "  and start_date < sysdate "+
              "  and ((end_date is null) "+
              "   or  (end_date > sysdate))";
      }
      else {
         // Both queries return the same five numeric columns in the order load reads them (menu,
         // resp, resp appl, org, secgrp). A row counts only if its start date is before sysdate
         // and its end date is null or after sysdate.
         return  "select distinct menu_id," +
              "ctx_resp_id, ctx_resp_appl_id,"+
              "       ctx_org_id, ctx_secgrp_id "+
              " from fnd_grants where grantee_type = :1 "+
              "  and instance_type = 'GLOBAL' "+
              "  and object_id = -1 "+
               "  and start_date < sysdate "+
               "  and ((end_date is null) "+
               "   or  (end_date > sysdate))" +
              " and grantee_key = :2";

      }
   }

   /**
    * sets the binds for the SQL load statement
    */
   public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
      throws SQLException, FrameworkException
   {
      CacheKey     lKey      = (CacheKey)pKey;
      // Declares all five result columns as NUMERIC, matching the getLong reads in load.
      pStmt.defineColumnType(1,java.sql.Types.NUMERIC);
      pStmt.defineColumnType(2,java.sql.Types.NUMERIC);
      pStmt.defineColumnType(3,java.sql.Types.NUMERIC);
      pStmt.defineColumnType(4,java.sql.Types.NUMERIC);
      pStmt.defineColumnType(5,java.sql.Types.NUMERIC);

      String lGranteeType     = lKey.getGranteeType();
      pStmt.setString(1, lGranteeType);
      // Stops after :1 for GLOBAL, matching the GLOBAL query, which has only one placeholder.
      if ("GLOBAL".equals(lGranteeType)) return ;  // no more binds
      String lGranteeKey      = lKey.getGranteeKey();
      pStmt.setString(2, lGranteeKey);
   }

   /**
    * Loads the grant objects for the given key from the result set,
    * starting at the current row.  The statement is not closed here.
    *
    * @return Array of loaded grant objects
    */
   protected Object load(Object pKey, ResultSet pRS) throws SQLException, FrameworkException
   {
      CacheKey     lKey      = (CacheKey)pKey;
      String       lGranteeType   = lKey.getGranteeType();
      String       lGranteeKey  = lKey.getGranteeKey();
      Vector       lGrants        = new Vector();
      long         lMenuID;
      long         lCtxRespID   ;
      long         lCtxRespApplID;
      long         lCtxOrgID;
      long         lCtxSecGrpID;

      // The do-while reads the current row before calling next, so pRS must already be on the
      // first row. Each row becomes one Grant carrying the key's grantee type and key.
      do {
         lMenuID = pRS.getLong(1);
         lCtxRespID = pRS.getLong(2);
         lCtxRespApplID = pRS.getLong(3);
         lCtxOrgID = pRS.getLong(4);
         lCtxSecGrpID = pRS.getLong(5);
         lGrants.addElement( new Grant(lGranteeType, lGranteeKey, lMenuID, lCtxRespID,
                                       lCtxRespApplID, lCtxOrgID, lCtxSecGrpID ));
      } while (pRS.next());

      // Copies the rows into a typed array in row order, which getGrantArray casts back to
      // Grant[]; for example, three rows give a Grant[3].
      Grant[] lGrantArray = new Grant[lGrants.size()];
      lGrants.copyInto(lGrantArray);
      return lGrantArray;
   }

   /**
    * Class to represent a key in the cache.
    */
   public static class CacheKey implements Serializable
   {
      public CacheKey(String pGranteeType, String pGranteeKey)
      {
         this.granteeType = pGranteeType;
         this.granteeKey = pGranteeKey;
      }

      String getGranteeType() { return granteeType; }

      String getGranteeKey() { return granteeKey; }

      /**
       * Keys are equal when grantee type and grantee key both match, and two nulls count as a
       * match, so (GLOBAL, null) equals another (GLOBAL, null).
       */
      public boolean equals(Object pObj)
      {
         if(this == pObj)
            return true;

         if(pObj instanceof CacheKey)
         {
            CacheKey lObj = (CacheKey)pObj;
            return (   ((granteeType == null) ? lObj.granteeType == null : granteeType.equals(lObj.granteeType))
                    && ((granteeKey == null) ? lObj.granteeKey == null : granteeKey.equals(lObj.granteeKey))
                    );
         }
         else
            return false;
      }

      /**
       * The hash is computed once and kept in hash, where 0 means not yet computed, so a pair
       * whose hash is 0 is recomputed on every call. Example with both fields null: 37*17+0 = 629,
       * then 37*629+0 = 23273.
       */
      public int hashCode()
      {
         int hash = this.hash;
         if (hash == 0)
         {
            hash = 17;
            hash = 37*hash + ((granteeType == null) ? 0 : granteeType.hashCode());
            hash = 37*hash + ((granteeKey == null) ? 0 : granteeKey.hashCode());
         }
         this.hash = hash;
         return hash;
      }

      /**
       * Cached hash value, 0 until hashCode first runs; it plays no part in equality.
       */
      private int hash;

      private String granteeType;
      private String granteeKey;
   }

   /** Constructor */
   public Grant() {}
   /** package private constructor
    * @param pGranteeType type of grantee
    * @param pGranteeKey key value corresponding to above;
    */
   Grant(String pGranteeType, String pGranteeKey )
   {
      m_granteeType   = pGranteeType;
      m_granteeKey    = pGranteeKey;
   }
   Grant(String pGranteeType, String pGranteeKey,
         long pMenuID, long pCtxRespID,
         long pCtxRespApplID, long pCtxOrgID,
         long pCtxSecGrpID
         )
   {
     this(pGranteeType, pGranteeKey);
     m_menuID = pMenuID;
     m_ctxRespID = pCtxRespID;
     m_ctxRespApplID = pCtxRespApplID;
     m_ctxOrgID = pCtxOrgID;
     m_ctxSecGrpID = pCtxSecGrpID;
   }

   /**
    * Invalidates the grant cache.
    * @param appsContext information about the user and his conn.
    */
   public boolean invalidateGrantCache(AppsContext appsContext)
   {
      // Removes only the entry for this grant's type and key, so the arrays of all other grantees
      // stay cached; the result is whatever invalidateCache reports.
      return invalidateCache(appsContext, s_grantCache,
                              new CacheKey(m_granteeType, m_granteeKey));
   }

   /**
    * Static version.
    * @param granteeType type of grantee
    * @param granteeKey key value corresponding to above;
    */
   public static boolean invalidateGrantCache(String granteeType, String granteeKey,
                                              AppsContext appsContext)
   {
      // Builds a temporary Grant only to form the key, since invalidation needs nothing but the
      // type and key.
      return (new Grant(granteeType, granteeKey)).invalidateGrantCache(appsContext);
   }

   long getMenuID() { return m_menuID; }
   long getCtxRespID() { return m_ctxRespID; }
   long getCtxRespApplID() { return m_ctxRespApplID; }
   long getCtxOrgID() { return m_ctxOrgID; }
   long getCtxSecGrpID() { return m_ctxSecGrpID;}

   static Grant[]  getGrantArray(String       pGranteeType,
                                 String       pGranteeKey,
                                 Connection   pConn,
                                 AppsContext  pAppsContext
                                 )
   {
      // Reads through the grant cache, which fills a miss with this class's query; pConn is not
      // used.
      return (Grant[])s_grantCache.get(new CacheKey(pGranteeType, pGranteeKey),
                                 pAppsContext);
   } // getGrantArray


   private static final String GRANT_GLOBAL_SQL =
      "select distinct menu_id," +
              "ctx_resp_id, ctx_resp_appl_id,"+
              "       ctx_org_id, ctx_secgrp_id "+
              " from fnd_grants where grantee_type = :1 "+
              "  and instance_type = 'GLOBAL' "+
              "  and object_id = -1 "+
              "  and start_date < sysdate "+
              "  and ((end_date is null) "+
               "   or  (end_date > sysdate))";

   private static final String GRANT_NON_GLOBAL_SQL =
      "select distinct menu_id," +
              "ctx_resp_id, ctx_resp_appl_id,"+
              "       ctx_org_id, ctx_secgrp_id "+
              " from fnd_grants where grantee_type = :1 "+
              "  and instance_type = 'GLOBAL' "+
              "  and object_id = -1 "+
               "  and start_date < sysdate "+
               "  and ((end_date is null) "+
               "   or  (end_date > sysdate))" +
              " and grantee_key = :2";

   public String toString() {
      String lClassName = Grant.class.getName();
      String lSuperToString = super.toString();
      String lGranteeType = String.valueOf(m_granteeType);
      String lGranteeKey = String.valueOf(m_granteeKey);
      String lMenuID = String.valueOf(m_menuID);
      String lCtxRespID = String.valueOf(m_ctxRespID);
      String lCtxRespApplID = String.valueOf(m_ctxRespApplID);
      String lCtxOrgID = String.valueOf(m_ctxOrgID);
      String lCtxSecGrpID = String.valueOf(m_ctxSecGrpID);

      // Capacity is 150 plus the lengths of all appended values, to leave room for the fixed text.
      // Output has the form [class@hash $Revision: ... extends super
      // {type,key,menu,resp,appl,org,secgrp}].
      return new StringBuffer(
                              150 + lClassName.length() + lSuperToString.length() +
                              lGranteeType.length() + lGranteeKey.length() + lMenuID.length() +
                              lCtxRespID.length() + lCtxRespApplID.length() + lCtxOrgID.length() +
                              lCtxSecGrpID.length()).append("[").append(lClassName).append("@")
        .append(Integer.toHexString(hashCode())).append(" $Revision: ")
        .append("120.8 $ extends ")
        .append(lSuperToString).append(" {")
        .append(lGranteeType).append(",")
        .append(lGranteeKey).append(",")
        .append(lMenuID).append(",")
        .append(lCtxRespID).append(",")
        .append(lCtxRespApplID).append(",")
        .append(lCtxOrgID).append(",")
        .append(lCtxSecGrpID).append("}]")
.toString();
   }
} // Grant
