/*
 * Acts both as the key of the responsibility-id cache and as its loader. Each instance holds a
 * responsibility key and an application short name. getLoadSql, setLoadBinds and load turn a key
 * into a Long[2] of {responsibility_id, application_id}, which Resp.getResp reads by position.
 * equals compares both strings, and hashCode hashes them joined into one string. stringToKey
 * rebuilds a key from a string form produced by the helper.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

public class RespIdCache extends KeyConverterHelper implements Serializable
{

   /**
    * A value of 0 means not yet computed; see hashCode.
    */
   private int                        hash;

   private String                     m_respKey;
   private String                     m_applShortName;

   private static final String        RESP_ID_SQL         = "select resp.responsibility_id, resp.application_id "
                                                             + " from fnd_responsibility resp, fnd_application appl"
                                                             + " where resp.responsibility_key = :1 "
                                                             + "  and appl.application_short_name = :2 "
                                                             + "  and resp.application_id = appl.application_id";

   public static final String         RCS_ID              = "$Header: RespIdCache.java 120.2 2005/11/09 06:39:47 rosthoma noship $";
   public static final boolean        RCS_ID_RECORDED     = VersionInfo.recordClassVersion(RespIdCache.class);

   public RespIdCache()
   {
   }

   /**
    * Rejecting nulls here lets equals and hashCode call methods on both fields without checks.
    */
   RespIdCache(String respKey, String applShortName)
   {
      if (null == respKey)
         throw new NullPointerException("respKey must not be null");

      if (null == applShortName)
         throw new NullPointerException("applShortName must not be null");

      m_respKey = respKey;
      m_applShortName = applShortName;
   }

   protected String getLoadSql(Object key) throws FrameworkException
   {
      return RESP_ID_SQL;
   }

   public void setLoadBinds(Object key, OraclePreparedStatement pstmt) throws SQLException,
         FrameworkException
   {
      // Guards the cast below; any other key type is rejected before binding.
      if (!(key instanceof RespIdCache))
         throw new FrameworkException("Bad key");

      RespIdCache cacheKey = (RespIdCache) key;
      pstmt.defineColumnType(1, Types.NUMERIC);
      pstmt.defineColumnType(2, Types.NUMERIC);
      // :1 is the responsibility key and :2 the application short name, as in RESP_ID_SQL.
      pstmt.setString(1, cacheKey.m_respKey);
      pstmt.setString(2, cacheKey.m_applShortName);
   }

   /**
    * Reads responsibility_id and application_id from the row and returns them in that order.
    * Resp.getResp treats index 0 as the responsibility id and index 1 as the application id.
    */
   protected Object load(Object key, ResultSet rs) throws SQLException, FrameworkException
   {
      RespIdCache respKey = (RespIdCache) key;
      long respID = rs.getLong(1);
      Long resId = new Long(respID);
      long respApplID = rs.getLong(2);
      Long respApplId = new Long(respApplID);

      if (resId == null || respApplId == null)
      {
         return null;
      }
      Long[] ids = new Long[2];
      ids[0] = resId;
      ids[1] = respApplId;
      return ids;
   }

   public Object[] stringToKey(String style, FWKCacheEvent event)
   {
      String[] sv = stringToKeyHelper(style);
      // sv[0] becomes the responsibility key and sv[1] the application short name, matching the
      // constructor's argument order.
      return new Object[]
      {
         new RespIdCache(sv[0], sv[1])
      };
   }

   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;

      boolean isEqual = false;
      if (obj instanceof RespIdCache)
      {
         RespIdCache respKey = (RespIdCache) obj;
         isEqual = m_respKey.equals(respKey.m_respKey)
               && m_applShortName.equals(respKey.m_applShortName);
      }
      return isEqual;
   }

   public int hashCode()
   {
      int h;
      h = hash;
      if (h == 0)
      {
         // Joining the two strings lets different pairs share a hash. For example, short name A
         // with key BC and short name AB with key C both give ABC, but equals still tells them
         // apart.
         h = (m_applShortName + m_respKey).intern().hashCode();
         hash = h;
      }
      return h;
   }

   public String toString()
   {
      String className = RespIdCache.class.getName();
      String superToString = super.toString();
      String respKeyToString = String.valueOf(m_respKey);
      String applShortNameToString = String.valueOf(m_applShortName);

      // Accounting for length of string constants and version id
      int initialLength = 50;

      // Only a starting capacity; StringBuffer grows if the result is longer.
      int lengthQuestion = initialLength + className.length() + superToString.length()
            + respKeyToString.length() + applShortNameToString.length();

      StringBuffer question = new StringBuffer(lengthQuestion).append("[").append(className)
            .append("@").append(Integer.toHexString(hashCode())).append(" $Revision: 120.2 $ extends ")
            .append(superToString).append(" {").append(respKeyToString)
            .append(",").append(applShortNameToString).append("}]");

      return question.toString();
   }
}
