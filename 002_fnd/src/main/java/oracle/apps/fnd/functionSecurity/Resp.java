/*
 * Holds one responsibility's definition: its key, application, menu, version, active dates,
 * excluded functions and menus, and security-group flag. It also supplies the query, binds and
 * row-to-object step for the shared cache of these definitions. getResp builds a CacheKey and asks
 * s_respInfoCache. load reads one fnd_responsibility row, then runs two more calls on the same
 * connection: the exclusion rules and the ENABLE_SECURITY_GROUPS profile. The translated name and
 * description come from the inherited language helper through getTranslationSql and
 * setTranslationBinds. stringToKey turns responsibility events into keys so that matching cache
 * entries can be invalidated.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

public class Resp extends CacheLanguageHelper
{

   private long                       m_respID;
   private String                     m_respKey;
   private long                       m_respApplID;
   private String                     m_applShortName;
   private long                       m_menuID;
   private String                     m_version;
   private Date                       m_startDate;
   private Date                       m_endDate;
   /**
    * Action ids from fnd_resp_functions whose rule_type is F in any case. isFunctionExcluded
    * searches them.
    */
   private long[]                     m_excludedFunctions;
   private long[]                     m_excludedMenus;
   private boolean                    m_isEnabledSecurityGroups;
   /**
    * Filled only by setSecurityGroup. load does not set it, so a freshly loaded Resp returns null
    * from getSecurityGroup.
    */
   private SecurityGroup              m_secGrp;

   /**
    * Maps a CacheKey to a Resp built by load.
    */
   private static AppsCache           s_respInfoCache             = AolCaches.RESP_INFO_CACHE.getCache();
   /**
    * Maps a RespIdCache key to a Long[2] holding {responsibility_id, application_id}.
    */
   private static AppsCache           s_respIdCache               = AolCaches.RESP_ID_CACHE.getCache();

   /**
    * Column order must match the six defineColumnType calls in setLoadBinds and the getters in
    * load. :1 is the responsibility id and :2 the application id.
    */
   private static final String        RESP_INFO_SQL               = "select resp.responsibility_key, appl.application_short_name, "
                                                                     + "      resp.menu_id, resp.version, resp.start_date, resp.end_date "
                                                                     + " from fnd_responsibility resp, fnd_application appl"
                                                                     + " where resp.responsibility_id = :1 "
                                                                     + "  and resp.application_id = :2 "
                                                                     + "  and resp.application_id = appl.application_id";

   private static final String        RESP_EXCLUSION_RULES_SQL    = "select action_id, rule_type "
                                                                     + " from fnd_resp_functions"
                                                                     + " where responsibility_id = :1 "
                                                                     + "  and application_id = :2";

   /**
    * Returns the translated name (column 1) and description (column 2) for one language. The binds
    * are set in setTranslationBinds.
    */
   private static final String        RESP_SET_LANGUAGE_SQL       = "select responsibility_name, description "
                                                                    + " from fnd_responsibility_tl "
                                                                    + " where responsibility_id = :1 "
                                                                    + "  and application_id = :2 "
                                                                    + "  and language = :3";

   public static final String         RCS_ID                      = "$Header: Resp.java 120.6 2009/08/17 05:58:00 nchiring ship $";
   public static final boolean        RCS_ID_RECORDED             = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

   public Resp()
   {
   }

   public static class CacheKey implements Serializable
   {
      private long   m_respID;
      private long   m_respApplID;
      /**
       * Only used to size the TL that load creates. equals and hashCode leave it out, so keys that
       * differ only in language count find the same cache entry.
       */
      private int    m_languageCount;

      public CacheKey(long respID, long respApplID, int languageCount)
      {
         m_languageCount = languageCount;
         m_respID = respID;
         m_respApplID = respApplID;
      }

      public boolean equals(Object obj)
      {
         if (this == obj)
            return true;

         boolean isEqual = false;
         if (obj instanceof CacheKey)
         {
            CacheKey key = (CacheKey) obj;
            isEqual = m_respID == key.m_respID && m_respApplID == key.m_respApplID;
         }
         return isEqual;
      }

      /**
       * A value of 0 means the hash has not been computed yet. If the formula itself gives 0, it
       * is recomputed on every call.
       */
      private int hash;

      public int hashCode()
      {
         int       result;
         result = hash;
         if (result == 0)
         {
            result = 17;
            // Folds each 64-bit id into 32 bits. For example, respID 5 and respApplID 0 give
            // 37*17+5 = 634, then 37*634+0 = 23458.
            result = 37 * result + (int) (m_respID ^ (m_respID >>> 32));
            result = 37 * result + (int) (m_respApplID ^ (m_respApplID >>> 32));
         }
         hash = result;
         return result;
      }

      public String toString()
      {
         String className = CacheKey.class.getName();
         String superToString = super.toString();
         String respIDToString = String.valueOf(m_respID);
         String respApplIDToString = String.valueOf(m_respApplID);
         String languageCountToString = String.valueOf(m_languageCount);

         // Accounting for length of string constants and version id
         int initialLength = 150;

         // Only an initial capacity estimate; StringBuffer grows if the text is longer.
         int lengthQuestion = initialLength + className.length() + superToString.length()
               + respIDToString.length() + respApplIDToString.length() + languageCountToString.length();

         StringBuffer question = new StringBuffer(lengthQuestion).append("[").append(className)
               .append("@").append(Integer.toHexString(hashCode()))
               .append(" $Revision: 120.6 $ extends ").append(superToString).append(" {")
               .append(respIDToString).append(",").append(respApplIDToString).append(",")
               .append(languageCountToString).append("}]");

         return question.toString();
      }
   }

   /**
    * The arrays and the TL are stored as given. A clone therefore shares them with its source, and
    * only its language selection differs.
    */
   Resp(long respID, String respKey, long respApplID, String applShortName, long menuID,
         String version, Date startDate, Date endDate, long[] excludedFunctions,
         long[] excludedMenus, boolean isEnabledSecurityGroups, TL tl)
   {
      super(tl);
      m_respID = respID;
      m_respKey = respKey;
      m_respApplID = respApplID;
      m_applShortName = applShortName;
      m_menuID = menuID;
      m_version = version;
      m_startDate = startDate;
      m_endDate = endDate;
      m_excludedFunctions = excludedFunctions;
      m_excludedMenus = excludedMenus;
      m_isEnabledSecurityGroups = isEnabledSecurityGroups;
   }

   public long getRespID()
   {
      return (m_respID);
   }

   public String getRespKey()
   {
      return (m_respKey);
   }

   public long getRespApplID()
   {
      return (m_respApplID);
   }

   public String getApplShortName()
   {
      return (m_applShortName);
   }

   public long getMenuID()
   {
      return (m_menuID);
   }

   public String getVersion()
   {
      return (m_version);
   }

   public Date getStartDate()
   {
      return (m_startDate);
   }

   public Date getEndDate()
   {
      return (m_endDate);
   }

   /**
    * Reads the first translated slot of the TL at this object's current language index. The index
    * is chosen by the inherited language handling.
    */
   public String getRespName()
   {
      return getTL().getTL1(getLanguageIndex());
   }

   public String getDescription()
   {
      return getTL().getTL2(getLanguageIndex());
   }

   public SecurityGroup getSecurityGroup()
   {
      return m_secGrp;
   }

   void setSecurityGroup(SecurityGroup secGrp)
   {
      m_secGrp = secGrp;
   }

   boolean isEnabledSecurityGroups()
   {
      return m_isEnabledSecurityGroups;
   }

   /**
    * Both bounds are strict and a null date leaves that side open. A start date equal to the
    * current millisecond therefore counts as not yet active.
    */
   boolean isActive()
   {
      long sysDate = System.currentTimeMillis();

      return (m_startDate == null || m_startDate.getTime() < sysDate)
            && (m_endDate == null || m_endDate.getTime() > sysDate);
   }

   /**
    * Copies every loaded field and reuses the same TL, then switches the copy to the requested
    * language. The connection is passed to setLanguage, which may use it to fetch the translation.
    */
   Resp clone(String language, int languageCount, Connection connection)
   {
      Resp resp = new Resp(m_respID, m_respKey, m_respApplID, m_applShortName, m_menuID,
            m_version, m_startDate, m_endDate, m_excludedFunctions, m_excludedMenus,
            m_isEnabledSecurityGroups, getTL());
      resp.setLanguage(language, languageCount, connection);
      return resp;
   }

   protected String getTranslationSql(String language, int languageCount)
   {
      return RESP_SET_LANGUAGE_SQL;
   }

   protected void setTranslationBinds(String language, int languageCount, OraclePreparedStatement stmt)
         throws SQLException
   {
      // Widths 100 and 240 fit the name and description columns of RESP_SET_LANGUAGE_SQL.
      stmt.defineColumnType(1, Types.VARCHAR, 100);
      stmt.defineColumnType(2, Types.VARCHAR, 240);
      stmt.setLong(1, m_respID);
      stmt.setLong(2, m_respApplID);
      stmt.setString(3, language);
   }

   /**
    * Linear scan. Arrays built by getExclusionRules are never null, so an empty rule list just
    * returns false.
    */
   boolean isFunctionExcluded(long funcID)
   {
      for (int i = 0; i < m_excludedFunctions.length; ++i)
         if (funcID == m_excludedFunctions[i])
            return true;
      return false;
   }

   boolean isMenuExcluded(long menuID)
   {
      for (int i = 0; i < m_excludedMenus.length; ++i)
         if (menuID == m_excludedMenus[i])
            return true;
      return false;
   }

   /**
    * Equality of CacheKey ignores languageCount, so the count only matters when this call causes a
    * load and load sizes the TL from it.
    */
   static Resp getResp(long respID, long respApplID, int languageCount, Connection connection,
         AppsContext appsContext)
   {
      CacheKey key = new CacheKey(respID, respApplID, languageCount);

      Resp respCache = (Resp) s_respInfoCache.get(key, appsContext);
      return respCache;
   }

   protected String getLoadSql(Object key) throws FrameworkException
   {
      return RESP_INFO_SQL;
   }

   /**
    * Turns a business event into the cache keys to invalidate. Events whose names start with the
    * responsibility prefix give exactly one CacheKey; all other events give DONOTCARE.
    */
   public Object[] stringToKey(String style, FWKCacheEvent event)
   {
      Object[] keys = null;
      Context context = getContext(event);
      AppsLog fndlog = ((AppsLog) (context.getLog()));

      String eventName = event.getEventName();

      if (eventName.startsWith("oracle.apps.fnd.resp."))
      {

         // Retrieve the cache key
         long respID = Long.parseLong((String) event.getAttribute("FND_RESPONSIBILITY_ID"));
         // Long.parseLong throws if either attribute is missing or not numeric.
         long respApplID = Long.parseLong((String) event
               .getAttribute("FND_RESPONSIBILITY_APPS_ID"));

         if (fndlog != null && fndlog.isEnabled(AppsLog.STATEMENT))
            fndlog.write(context, getClassName() + "Method:stringToKey Keys RespID: " + respID
                  + " RespApplID: " + respApplID, AppsLog.STATEMENT);

         // A language count of 0 is enough here: equality ignores it, so this key matches cached
         // entries created with any count.
         CacheKey key = new CacheKey(respID, respApplID, 0);

         keys = new Object[]
         {
            key
         };
         // Check validity of all specified keys
         if (fndlog != null && fndlog.isEnabled(AppsLog.STATEMENT))
            checkInvalidationKeyInCache(event, keys);
      }
      else
      {
         keys = KeyConverterHelper.DONOTCARE;
      }
      return (keys);
   }

   public void setLoadBinds(Object key, OraclePreparedStatement pstmt) throws SQLException,
         FrameworkException
   {
      // This check is what lets load cast the key without testing it again.
      if (!(key instanceof CacheKey))
         throw new FrameworkException("Bad key: " + key);

      CacheKey cacheKey = (CacheKey) key;
      // VARCHAR widths: 30 for responsibility_key, 50 for application_short_name, 1 for version.
      pstmt.defineColumnType(1, Types.VARCHAR, 30);
      pstmt.defineColumnType(2, Types.VARCHAR, 50);
      pstmt.defineColumnType(3, Types.NUMERIC);
      pstmt.defineColumnType(4, Types.VARCHAR, 1);
      pstmt.defineColumnType(5, Types.DATE);
      pstmt.defineColumnType(6, Types.DATE);
      pstmt.setLong(1, cacheKey.m_respID);
      pstmt.setLong(2, cacheKey.m_respApplID);
   }

   protected Object load(Object key, ResultSet rs) throws SQLException, FrameworkException
   {
      CacheKey respKey = (CacheKey) key;

      String respKeyValue = rs.getString(1);
      String applShortName = rs.getString(2);
      long menuID = rs.getLong(3);
      String version = rs.getString(4);
      java.sql.Date startDate = rs.getDate(5);
      java.sql.Date endDate = rs.getDate(6);

      // Uses the same connection as the row being read. An SQLException here propagates out of
      // load.
      long[][] excludedRules = getExclusionRules(respKey.m_respID, respKey.m_respApplID, rs
            .getStatement().getConnection());

      // -------------------------------------------------------------------------------
      // get value of ENABLE_SECURITY_GROUPS profile
      // -------------------------------------------------------------------------------
      boolean isEnabledSecurityGroups = false; // Set to default value
      String securityGroups = null;
      Connection conn = rs.getStatement().getConnection();
      OracleCallableStatement cs = null;
      // :1 receives the profile value. :2 is the profile name, :3 is bound to null, and :4/:5 are
      // the responsibility and application ids.
      String query = "BEGIN :1:=FND_PROFILE.VALUE_SPECIFIC(:2,:3,:4,:5); END;";

      if (conn != null)
      {
         try
         {
            cs = (OracleCallableStatement) conn.prepareCall(query);
            cs.setString(2, "ENABLE_SECURITY_GROUPS");
            cs.setNull(3, Types.NUMERIC);
            cs.setLong(4, respKey.m_respID);
            cs.setLong(5, respKey.m_respApplID);
            // The out value is read as a VARCHAR of up to 255 characters.
            cs.registerOutParameter(1, Types.VARCHAR, 0, 255);
            cs.execute();
            securityGroups = cs.getString(1);
         }
         catch (SQLException e)
         {
         }
         finally
         {
            JDBC.close(cs);
         }

      }

      // Only an exact uppercase Y enables security groups; y, Yes or null leave the flag false.
      if ((securityGroups != null) && (securityGroups.equals("Y")))
         isEnabledSecurityGroups = true;
      // excludedRules[0] holds function ids and [1] holds menu ids, in the order getExclusionRules
      // returns them.
      return new Resp(respKey.m_respID, respKeyValue, respKey.m_respApplID, applShortName, menuID,
            version, startDate, endDate, excludedRules[0], excludedRules[1], isEnabledSecurityGroups, new TL(
                  respKey.m_languageCount));
   }

   /**
    * Two cache lookups: the key and short name are first resolved to ids through s_respIdCache,
    * then the ids are used in the id-based getResp. Returns null when the first lookup returns
    * null.
    */
   static Resp getResp(String respKey, String applShortName, int languageCount,
         Connection connection, AppsContext appsContext)
   {
      Resp resp = null;

      Long[] id = getRespIdFromRespKey(respKey, applShortName, connection, appsContext);
      if (id != null)
         resp = getResp(id[0].longValue(), id[1].longValue(), languageCount, connection, appsContext);
      return (resp);
   }

   /**
    * Splits rows of fnd_resp_functions by rule_type, case-insensitive: "F" goes to functions and
    * "M" to menus. Other types are ignored. An SQLException is passed on. Otherwise it returns
    * two non-null arrays.
    */
   static long[][] getExclusionRules(long respID, long respApplID, Connection connection)
         throws SQLException
   {
      OraclePreparedStatement pstmt = null;
      ResultSet rs = null;
      Vector excludedFunctions = new Vector();
      Vector excludedMenus = new Vector();
      try
      {
         pstmt = (OraclePreparedStatement) connection.prepareStatement(RESP_EXCLUSION_RULES_SQL);
         pstmt.defineColumnType(1, Types.NUMERIC);
         pstmt.defineColumnType(2, Types.VARCHAR, 1);
         pstmt.setLong(1, respID);
         pstmt.setLong(2, respApplID);
         rs = pstmt.executeQuery();
         while (rs.next())
         {
            long id = rs.getLong(1);
            String type = rs.getString(2);
            if ("F".equalsIgnoreCase(type))
               excludedFunctions.addElement(new Long(id));
            else if ("M".equalsIgnoreCase(type))
               excludedMenus.addElement(new Long(id));
         }
      }
      finally
      {
         // Closes the statement and result set whether or not the query succeeded, before the
         // arrays are built.
         JDBC.close(pstmt, rs);
      }
      // The Vectors hold Long objects; they are copied into primitive arrays, keeping the row
      // order of the query.
      long[] ef = new long[excludedFunctions.size()];
      for (int i = 0; i < ef.length; ++i)
         ef[i] = ((Long) excludedFunctions.elementAt(i)).longValue();
      long[] em = new long[excludedMenus.size()];
      for (int i = 0; i < em.length; ++i)
         em[i] = ((Long) excludedMenus.elementAt(i)).longValue();

      return new long[][]
      {
         ef, em
      };
   }

   /**
    * The RespIdCache constructor throws NullPointerException if respKey or applShortName is null,
    * so neither may be null here.
    */
   private static Long[] getRespIdFromRespKey(String respKey, String applShortName,
         Connection connection, AppsContext appsContext)
   {
      RespIdCache key = new RespIdCache(respKey, applShortName);

      Long[] idCache = (Long[]) s_respIdCache.get(key, appsContext);
      return idCache;
   }

   public static final String getClassName()
   {
      return Resp.class.getName();
   }

   /**
    * The exclusion arrays appear only as their lengths, with -1 when an array is null.
    */
   public String toString()
   {
      String className = Resp.class.getName();
      String superToString = super.toString();
      String respIDToString = String.valueOf(m_respID);
      String respKeyToString = String.valueOf(m_respKey);
      String respApplIDToString = String.valueOf(m_respApplID);
      String applShortNameToString = String.valueOf(m_applShortName);
      String menuIDToString = String.valueOf(m_menuID);
      String versionToString = String.valueOf(m_version);
      String startDateToString = String.valueOf(m_startDate);
      String endDateToString = String.valueOf(m_endDate);
      String m_excludedFunctionsLengthToString = String
            .valueOf((m_excludedFunctions != null ? m_excludedFunctions.length : -1));
      String m_excludedMenusLengthToString = String
            .valueOf((m_excludedMenus != null ? m_excludedMenus.length : -1));
      String isEnabledSecurityGroupsToString = String.valueOf(m_isEnabledSecurityGroups);
      String secGrpToString = String.valueOf(m_secGrp);

      // Accounting for length of string constants and version id
      int initialLength = 150;

      int lengthQuestion = initialLength
            + className.length()
            + superToString.length()
            + respIDToString.length()
            + respKeyToString.length()
            + respApplIDToString.length()
            + applShortNameToString.length()
            + menuIDToString.length()
            + versionToString.length()
            + startDateToString.length()
            + endDateToString.length()
            + m_excludedFunctionsLengthToString.length()
            + m_excludedMenusLengthToString.length()
            + isEnabledSecurityGroupsToString.length()
            + secGrpToString.length();

      StringBuffer question = new StringBuffer(lengthQuestion).append("[").append(className)
            .append("@").append(Integer.toHexString(hashCode())).append(" $Revision: 120.6 $ extends ")
            .append(superToString).append(" {").append(respIDToString)
            .append(",").append(respKeyToString).append(",").append(respApplIDToString)
            .append(",").append(applShortNameToString).append(",").append(menuIDToString)
            .append(",").append(versionToString).append(",").append(startDateToString)
            .append(",").append(endDateToString).append(",").append(
                  m_excludedFunctionsLengthToString).append(",").append(
                  m_excludedMenusLengthToString).append(",").append(
                  isEnabledSecurityGroupsToString).append(",").append(secGrpToString)
            .append("}]");

      return question.toString();
   }

}
