/*
 * Represents one security group: its ID and key, plus a name and description held per language in
 * a TL object. getSecurityGroup looks up a shared info cache with a CacheKey. getLoadSql,
 * setLoadBinds and load supply the query, its bind and the step that turns a row into an instance.
 * A lookup by key first turns the key into an ID through a second cache, then takes the ID path.
 * getTranslationSql and setTranslationBinds supply the per-language name and description query,
 * and stringToKey turns security-group events into cache keys.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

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

/** This class contains all the information about an Oracle Applications
 * Security Group.
 */
public class SecurityGroup extends CacheLanguageHelper
{
    /** CVS ID string.
     * This is used by ident and other utilities to define and version.
     */
    public static final String  RCS_ID = "$Header: SecurityGroup.java 120.5 2006/09/05 12:54:39 mharlow ship $";
    /** RCS ID recorded */
    public static final boolean RCS_ID_RECORDED
        = VersionInfo.recordClassVersion
            (RCS_ID, "oracle.apps.fnd.functionSecurity");

    /**
     * Returns only the key; name and description come from SECURITY_GROUP_TRANSLATE_SQL, so load
     * reads column 1 of this row as the key.
     */
    private static final String SECURITY_GROUP_INFO_SQL
                                   = "select security_group_key "
                                   + "  from fnd_security_groups "
                                   + " where security_group_id = :1";

     private static String SECURITY_GROUP_TRANSLATE_SQL
                                   = "select security_group_name, description "
                                   + " from fnd_security_groups_tl "
                                   + "where security_group_id = :1 "
                                   + "  and language = :2";
    /**
     * Shared by all instances; entries are SecurityGroup objects keyed by CacheKey, as the cast in
     * getSecurityGroup(long, ...) requires.
     */
    private static AppsCache
        s_securityGroupInfoCache =
            AolCaches.SECURITY_GROUP_INFO_CACHE.getCache();

    /**
     * Holds Long IDs keyed by security group key; it is read only through
     * getSecurityGroupIdFromSecurityGroupKey.
     */
    private static AppsCache
        s_securityGroupIdCache =
            AolCaches.SECURITY_GROUP_ID_CACHE.getCache();

    private long   m_securityGroupID;
    private String m_securityGroupKey;
    private String m_securityGroupName;
    private String m_description;

    /** Empty constructor for <code>SecurityGroup</code>
     */
    public SecurityGroup()
    {
        ;
    }

    /**
     * Cache key whose identity is the ID alone: m_languageCount travels with it so load can size
     * the TL, but equals and hashCode ignore it.
     */
    public static class CacheKey implements Serializable
    {
        private long m_securityGroupID;
        private int  m_languageCount;
        /**
         * Memoized hash where 0 means not yet computed, so an ID whose hash folds to 0, such as ID
         * 0, is recomputed on every call.
         */
        private int  hash;

        CacheKey(long securityGroupID, int languageCount)
        {
            this.m_languageCount = languageCount;
            this.m_securityGroupID = securityGroupID;
        }

        public boolean equals(Object object)
        {
             if (this == object)
                 return true;

             if (object instanceof CacheKey)
             {
                 CacheKey key = (CacheKey)object;

                 // Because the count is ignored, a key built with count 0, as stringToKey builds
                 // it, matches a cached entry for the same ID under any count.
                 return m_securityGroupID == key.m_securityGroupID;
             }

             return false;
         }

         public int hashCode()
         {
             int h = hash;
             // Folds the 64-bit ID into 32 bits: for ID 0x100000005 the high word 1 XOR the low
             // word 5 gives 4.
             if (h == 0)
                 hash = h = (int)(m_securityGroupID ^ (m_securityGroupID >>> 32));

             return h;
         }
    }

    SecurityGroup(long    securityGroupID,
                  String  securityGroupKey,
                  TL      tl)
    {
        super(tl);
        m_securityGroupID = securityGroupID;
        m_securityGroupKey = securityGroupKey;
    }

    /** Returns the ID (guaranteed unique for each security group) for this
    * security group.
    * @return the unique security group ID.
    */
    public long getSecurityGroupID()
    {
      return m_securityGroupID;
    }

    /** Returns the key (guaranteed unique but mutable) for this
    * security group.
    * @return the unique security group key.
    */
    public String getSecurityGroupKey()
    {
      return m_securityGroupKey;
    }

    /** Returns the name of this security group.
     * @return the security group name
     */
    public String getSecurityGroupName()
    {
         // Reads the TL slot for the current language index; TL returns null when that index is
         // out of range or no name was put there.
         return getTL().getTL1(getLanguageIndex());
    }

    /** Returns the description of this security group.
     * @return security group description.
     */
    public String getDescription()
    {
         return getTL().getTL2(getLanguageIndex());
    }

    /*package*/ SecurityGroup clone(String language, int languageIndex, Connection connection)
    {
        // The copy gets this instance's ID, key and getTL() result, and only the copy is switched
        // to the requested language.
        SecurityGroup securityGroup = new SecurityGroup(m_securityGroupID, m_securityGroupKey, getTL());

        securityGroup.setLanguage(language, languageIndex, connection);

        return securityGroup;
    }

     protected String getTranslationSql(String language, int languageIndex)
     {
         return SECURITY_GROUP_TRANSLATE_SQL;
     }

     protected void setTranslationBinds(String language, int languageIndex, OraclePreparedStatement st)
     throws SQLException
     {
         st.defineColumnType(1, Types.VARCHAR, 80);
         st.defineColumnType(2, Types.VARCHAR, 240);
         // :1 is the security group ID and :2 the language; columns 1 and 2 are sized for name and
         // description.
         st.setLong(1, m_securityGroupID);
         st.setString(2, language);
     }

    /** @param securityGroupID security group ID.
    * @param  context Apps Context
    * @return security group associated with securityGroupID
    */
    static SecurityGroup getSecurityGroup(long securityGroupID,
                                          int  languageCount,
                                          Connection connection,
                                          AppsContext context)

    {
        // The connection is not used. Because CacheKey equality ignores languageCount, an entry
        // made with another count can be returned here.
        return (SecurityGroup)s_securityGroupInfoCache.
                                  get(new CacheKey(securityGroupID, languageCount), context);
    }

    /** @param  context Apps Context
    * @param    securityGroupKey security group key.
    * @return   security group identified by the unique securityGroupKey
    */
    static SecurityGroup getSecurityGroup(String securityGroupKey,
                                          int    languageCount,
                                          Connection  connection,
                                          AppsContext context)
    {
        // A null ID from the key-to-ID step makes this method return null instead of consulting
        // the info cache.
        Long securityGroupID = getSecurityGroupIdFromSecurityGroupKey(securityGroupKey,
                                                                      connection,
                                                                      context);

        if (securityGroupID != null)
            return getSecurityGroup(securityGroupID.longValue(),
                                    languageCount,
                                    connection,
                                    context);

        return null;
    }

    protected String getLoadSql(Object key)
    throws FrameworkException
    {
        return SECURITY_GROUP_INFO_SQL;
    }

    public void setLoadBinds(Object key, OraclePreparedStatement st)
    throws SQLException, FrameworkException
    {
        // Only a CacheKey carries the ID to bind; any other key fails with FrameworkException
        // before the statement is touched.
        if (!(key instanceof CacheKey))
            throw new FrameworkException("Bad key: " + key);

        CacheKey cacheKey = (CacheKey)key;

        st.defineColumnType(1, Types.VARCHAR, 30);
        st.setLong(1, cacheKey.m_securityGroupID);
    }
    
    // FWK Cache specific
    public Object[] stringToKey(String key, FWKCacheEvent event) {
        Context context = getContext(event);
        AppsLog log = (AppsLog)context.getLog();
        
        if(event.getEventName().startsWith("oracle.apps.fnd.secgrp.")) { //we care about it
            // The ID arrives as a string attribute; Long.parseLong throws NumberFormatException
            // when it is absent or not numeric.
            long securityGroupID = Long.parseLong((String)event.getAttribute("FND_SECURITY_GROUP_ID"));
                if(log != null && log.isEnabled(AppsLog.STATEMENT))
                    log.write(context,getClassName()+"Method:stringToKey Key secGrpId: "+securityGroupID,AppsLog.STATEMENT);

            // A language count of 0 is enough, since CacheKey matches on ID alone.
            Object[] cacheKey = new Object[] {new CacheKey(securityGroupID, 0)};

            if(log != null && log.isEnabled(AppsLog.STATEMENT)) {
                checkInvalidationKeyInCache(event,cacheKey);
            }
            return  cacheKey ;       
        } else {
           // Events without the oracle.apps.fnd.secgrp. prefix get DONOTCARE instead of a key.
           return KeyConverterHelper.DONOTCARE ;
        }
    }

    protected Object load(Object key, ResultSet rs)
    throws SQLException, FrameworkException
    {
        CacheKey cacheKey = (CacheKey)key;

        // The row gives only the key; the TL starts empty with one slot per language in the key's
        // count.
        return new SecurityGroup(cacheKey.m_securityGroupID,
                                 rs.getString(1),
                                 new TL(cacheKey.m_languageCount));
    }

    private static Long getSecurityGroupIdFromSecurityGroupKey(String securityGroupKey,
                                                               Connection connection,
                                                               AppsContext context)
    {
        // The connection parameter is not used; the cached value is cast to Long, and callers
        // treat null as no match.
        return (Long)s_securityGroupIdCache.
                         get(securityGroupKey, context);
    }

    public String toString()
    {
        String className = SecurityGroup.class.getName();
        String superToString = super.toString();
        String idText = String.valueOf(m_securityGroupID);
        String keyText = String.valueOf(m_securityGroupKey);
        String nameText = String.valueOf(m_securityGroupName);
        String descriptionText = String.valueOf(m_description);

        // Size hint: 50 characters for the fixed text and hex hash, plus each variable part, where
        // String.valueOf renders a null field as null.
        int capacity = 50 + className.length() + superToString.length() + idText.length() + keyText.length() + nameText.length() + descriptionText.length();

        return new StringBuffer(capacity).
            append("[").
            append(className).
            append("@").
            append(Integer.toHexString(hashCode())).
            append(" $Revision: 120.5 $ extends ").
            append(superToString).
            append(" {").
            append(idText).
            append(",").
            append(keyText).
            append(",").
            append(nameText).
            append(",").
            append(descriptionText).
            append("}]").
            toString();
    }

    public static final String getClassName()
    {
       return SecurityGroup.class.getName();
    }
}
