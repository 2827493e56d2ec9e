/*
 * Supplies cached, immutable records of FND form functions and hands out language-specific copies
 * of them. A function name is resolved to an id through the id cache. The id, wrapped in CacheKey,
 * is resolved to a Function through the info cache. getLoadSql, setLoadBinds and load provide the
 * query, binds and row mapping for one fnd_form_functions row. The translated name and description
 * live in a TL object that clone shares with each copy, and setLanguage fills it one language at a
 * time. stringToKey turns function change events into keys to invalidate, and getAncestorArray
 * returns menu/grant rows from the ancestor cache.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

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
import oracle.jdbc.OracleTypes;

/**
 * Class that retrieves an immutable FND Function from the database.
 */
public class Function extends CacheLanguageHelper
{
    public static final String RCS_ID =
        "$Header: Function.java 120.7 2010/04/11 09:05:18 usergamma ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

    /**
     * The constructor compares m_type to these codes with equals. Only WWW, WWK, SERVLET, FORM,
     * JSP and INTEROPJSP make a function executable; JAVA, REST and ADFX do not.
     */
    public static final String  WWW            = new String("WWW");
    public static final String  WWK            = new String("WWK");
    public static final String  FORM           = new String("FORM");
    public static final String  SERVLET        = new String("SERVLET");
    public static final String  JAVA           = new String("JAVA");
    public static final String  JSP            = new String("JSP");
    public static final String  INTEROPJSP     = new String("INTEROPJSP");
    public static final String  REST           = new String("REST");
    public static final String  ADFX           = new String("ADFX");
      
    /** Cache for function info, readily translated. */
    private static AppsCache s_functionInfoCache =
        AolCaches.FUNCTION_INFO_CACHE.getCache();

    /** Cache for function ancestors. */
    private static AppsCache s_functionAncestorCache =
        AolCaches.FUNCTION_ANCESTOR_CACHE.getCache();

    /** Cache for function ids. */
    private static AppsCache s_functionIdCache =
        AolCaches.FUNCTION_ID_CACHE.getCache();
    
    /**
     * The select-list order must match the ten defineColumnType calls in setLoadBinds and the ten
     * reads in load, so changing one means changing all three.
     */
    private static final String FUNCTION_INFO_SQL =
    "select function_name, "
    +"context_dependence, "
    +"maintenance_mode_support,"
    +"       parameters, "
    +"type, "
    +"web_agent_name, "
    +"web_host_name, "
    +"web_html_call,"
    +"       web_icon, "
    +"form_id  "
    +" from fnd_form_functions "
    +" where function_id = :1";

    /**
     * The two columns become TL1 and TL2 in setLanguage; :1 is the function id and :2 the language
     * code, both bound in setTranslationBinds.
     */
    private static final String FUNCTION_TRANSLATE_SQL =
    "select user_function_name, description "
    +" from fnd_form_functions_tl "
    +"where function_id = :1"
    +"   and language = :2";

    public Function()
    {
    }

    /**
     * Key for the info cache. languageCount only sizes the TL that load creates. Equality and hash
     * use the function id alone, so keys for the same id but any language count are equal, which
     * is what lets stringToKey invalidate with a count of 0.
     */
    public static class CacheKey implements java.io.Serializable
    {
        private long m_functionID;
        private int m_languageCount;
        private int hash;

        /** Constructor for immutable CacheKey. */
        public CacheKey(long functionID, int languageCount)
        {
            m_languageCount = languageCount;
            m_functionID = functionID;
        }

        /** Compares <code>this</code> object with another object for equality. */
        public boolean equals(Object other)
        {
            if (this == other) return true;
            if (other instanceof CacheKey)
            {
                CacheKey otherInstance = (CacheKey) other;
                return (m_functionID == otherInstance.m_functionID);
            }
            else
            {
                return false;
            }
        }

        /** Overrides the default hashCode() implementation. */
        public int hashCode()
        {
            int h = hash;
            // Folds the 64-bit id to 32 bits and stores it in hash, where 0 means not yet
            // computed. Example: id 42 gives 42; id 0x100000001 gives 1 ^ 1 = 0, which is
            // recomputed on every call.
            return h==0 ? (hash = (int) (m_functionID ^ (m_functionID >>> 32))) : h;
        }
    }

    private long m_functionID;
    private String m_functionName;
    private String m_contextDependence;
    private String m_maintenanceModeSupport;
    private String m_parameters;
    private String m_type;
    private String m_webAgentName;
    private String m_webHostName;
    private String m_webHTMLCall;
    private String m_webIcon;
    private long m_formID;

    /**
     * Fixed once in the constructor from m_type.
     */
    private boolean m_executable;

    Function(long functionID, String functionName,
             String contextDependence, String maintenanceModeSupport,
             String parameters,
             String type, String webAgentName, String webHostName, String webHTMLCall,
             String webIcon, long formID, TL translation_cache)
    {
        // The TL is taken from the caller, not created here, so a cached Function and every clone
        // of it read and fill the same translations.
        super(translation_cache);

        m_functionID = functionID;
        m_functionName = functionName;
        m_contextDependence = contextDependence;
        m_maintenanceModeSupport = maintenanceModeSupport;
        m_parameters = parameters;
        m_type = type;
        m_webAgentName = webAgentName;
        m_webHostName = webHostName;
        m_webHTMLCall = webHTMLCall;
        m_webIcon = webIcon;
        m_formID = formID;

        // Only these function types are executable.
        m_executable = WWW.equals(m_type)
                    || WWK.equals(m_type)
                    || SERVLET.equals(m_type)
                    || FORM.equals(m_type)
                    || JSP.equals(m_type)
                    || INTEROPJSP.equals(m_type);
    }

    public long getFunctionID()
    {
        return m_functionID;
    }

    public String getFunctionName()
    {
        return m_functionName;
    }

    public String getContextDependence()
    {
        return m_contextDependence;
    }

    public String getMaintenanceModeSupport()
    {
        return m_maintenanceModeSupport;
    }

    public String getParameters()
    {
        return m_parameters;
    }

    public String getType()
    {
        return m_type;
    }

    public String getWebAgentName()
    {
        return m_webAgentName;
    }

    public String getWebHostName()
    {
        return m_webHostName;
    }

    public String getWebHTMLCall()
    {
        return m_webHTMLCall;
    }

    public String getWebIcon()
    {
        return m_webIcon;
    }

    public long getFormID()
    {
        return m_formID;
    }

    /**
     * Reads the TL slot for the index last set by setLanguage, filled from column 1 of
     * FUNCTION_TRANSLATE_SQL.
     */
    public String getUserFunctionName()
    {
        return getTL().getTL1(getLanguageIndex());
    }

    /**
     * Same as getUserFunctionName but for column 2, the description.
     */
    public String getDescription()
    {
        return getTL().getTL2(getLanguageIndex());
    }

    boolean isExecutable()
    {
        return m_executable;
    }

    /**
     * Copies every field and shares the TL, then sets the copy's language. The language index is
     * stored per object, so the cached original keeps its own index. setLanguage queries the
     * database only when that index is not yet in the shared TL, holding a lock on the TL.
     */
    Function clone(String language_String, int language_index, Connection conn)
    {
        Function f = new Function(m_functionID, m_functionName,
                                  m_contextDependence, m_maintenanceModeSupport,
                                  m_parameters, m_type, m_webAgentName, m_webHostName,
                                  m_webHTMLCall, m_webIcon, m_formID, getTL());
        f.setLanguage(language_String, language_index, conn);
        return f;
    }

    protected String getTranslationSql(String language_String, int language_index)
    {
        return FUNCTION_TRANSLATE_SQL;
    }

    protected void setTranslationBinds(String language_String, int language_index,
                                       OraclePreparedStatement ps)
                                       throws SQLException
    {
        // Declares user_function_name and description as VARCHAR of sizes 80 and 240 before
        // binding the id to :1 and the language to :2.
        ps.defineColumnType(1, OracleTypes.VARCHAR, 80);
        ps.defineColumnType(2, OracleTypes.VARCHAR, 240);
        ps.setLong(1, m_functionID);
        ps.setString(2, language_String);
    }

    /**
     * The key's language count is language_index. Because equals ignores it, any entry already
     * cached for this id matches whatever index is passed.
     */
    static Function getFunction(long functionId, int language_index, Connection conn, AppsContext ctx)
    {
        CacheKey key = new CacheKey(functionId, language_index);
        return (Function) s_functionInfoCache.get(key, ctx);
    }

    protected String getLoadSql(Object keyObject) throws FrameworkException
    {
        return FUNCTION_INFO_SQL;
    }

    public void setLoadBinds(Object keyObject, OraclePreparedStatement ps) throws SQLException, FrameworkException
    {
        // Any key other than a Function.CacheKey is rejected with a FrameworkException that names
        // the key.
        if (!(keyObject instanceof Function.CacheKey))
            throw new FrameworkException("Bad key: " + keyObject);
        CacheKey ck = (CacheKey) keyObject;

        // Defines the ten select columns in order; only the last, form_id, is a NUMBER.
        int pos = 1;
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 30);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 8);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 8);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 2000);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 30);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 80);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 80);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 240);
        ps.defineColumnType(pos++, OracleTypes.VARCHAR, 30);
        ps.defineColumnType(pos++, OracleTypes.NUMBER);

        // pos restarts at 1 for the bind positions; the only bind is :1, the function id.
        pos = 1;
        ps.setLong(pos++, ck.m_functionID);
    }

    protected Object load(Object keyObject, ResultSet rs) throws SQLException, FrameworkException
    {
        // Reads columns in select order. For a NULL form_id, JDBC getLong returns 0, so such a
        // function reports form id 0. The new TL is sized by the key's language count.
        int cur = 1;
        CacheKey ck = (CacheKey) keyObject;
        return new Function(ck.m_functionID,
                            rs.getString(cur++),
                            rs.getString(cur++),
                            rs.getString(cur++),
                            rs.getString(cur++),
                            rs.getString(cur++),
                            rs.getString(cur++),
                            rs.getString(cur++),
                            rs.getString(cur++),
                            rs.getString(cur++),
                            rs.getLong(cur++),
                            new TL(ck.m_languageCount));
    }

    /**
     * Converts function events into the cache keys to invalidate.
     */
    public Object[] stringToKey(String key, FWKCacheEvent event)
    {
        Context ctx = getContext(event);
        AppsLog log = (AppsLog) ctx.getLog();

        // Only events whose name starts with this prefix produce keys; any other event returns
        // DONOTCARE.
        if (event.getEventName().startsWith("oracle.apps.fnd.function."))
        {
            // If the attribute is missing or not numeric, parseLong throws NumberFormatException.
            long funcId =
                Long.parseLong((String) event.getAttribute("FND_FUNCTION_ID"));

            if (log != null && log.isEnabled(AppsLog.STATEMENT))
                log.write(ctx, this.getClassName()+ "Method:stringToKey Key funcId: " +funcId, AppsLog.STATEMENT);

            // A language count of 0 is enough, because CacheKey equality looks only at the
            // function id.
            Object[] keys = new Object[] { new CacheKey(funcId, 0) };

            // The cache-presence check runs only when statement-level logging is on, alongside the
            // log line.
            if (log != null && log.isEnabled(AppsLog.STATEMENT))
                checkInvalidationKeyInCache(event, keys);
            return keys;
        }
        else
        {
            return KeyConverterHelper.DONOTCARE;
        }
    }

    static Function getFunction(String functionName, int language_index, Connection conn, AppsContext ctx)
    {
        Function func = null;

        // When the id cache yields null, the info cache is not consulted and null is returned.
        Long functionId = getFunctionIdFromFunctionName(functionName, conn, ctx);
        if (functionId != null)
        {
            func = getFunction(functionId.longValue(), language_index, conn, ctx);
        }

        return func;
    }

    private static Long getFunctionIdFromFunctionName(String functionName, Connection conn, AppsContext ctx)
    {
        return (Long) s_functionIdCache.get(functionName, ctx);
    }

    static Object[][] getAncestorArray(long functionId, Connection conn, AppsContext ctx)
    {
        // The key is the function id boxed as a Long; the cached value is cast to rows of Object.
        return (Object[][]) s_functionAncestorCache.get(new Long(functionId), ctx);
    }

    public static final String getClassName()
    {
        return Function.class.getName();
    }

    public String toString()
    {
        String className = Function.class.getName();
        String super_String = super.toString();
        String m_functionID_String = String.valueOf(m_functionID);
        String m_functionName_String = String.valueOf(m_functionName);
        String m_contextDependence_String = String.valueOf(m_contextDependence);
        String m_maintenanceModeSupport_String = String.valueOf(m_maintenanceModeSupport);
        String m_parameters_String = String.valueOf(m_parameters);
        String m_type_String = String.valueOf(m_type);
        String m_webAgentName_String = String.valueOf(m_webAgentName);
        String m_webHostName_String = String.valueOf(m_webHostName);
        String m_webHTMLCall_String = String.valueOf(m_webHTMLCall);
        String m_webIcon_String = String.valueOf(m_webIcon);
        String m_formID_String = String.valueOf(m_formID);
        String m_executable_String = String.valueOf(m_executable);

        // The extra 50 characters cover the brackets, commas, '@', hash and revision text;
        // StringBuffer grows if the estimate falls short.
        int bufferLength = 50
                         + className.length()
                         + super_String.length()
                         + m_functionID_String.length()
                         + m_functionName_String.length()
                         + m_contextDependence_String.length()
                         + m_maintenanceModeSupport_String.length()
                         + m_parameters_String.length()
                         + m_type_String.length()
                         + m_webAgentName_String.length()
                         + m_webHostName_String.length()
                         + m_webHTMLCall_String.length()
                         + m_webIcon_String.length()
                         + m_formID_String.length()
                         + m_executable_String.length();

        StringBuffer sb = new StringBuffer(bufferLength);
        sb.append("[");
        sb.append(className);
        sb.append("@");
        sb.append(Integer.toHexString(hashCode()));
        sb.append(" ");
        sb.append("$Revision: 120.7 $");
        sb.append(" extends ");
        sb.append(super_String);
        sb.append(" {");
        sb.append(m_functionID_String);
        sb.append(",");
        sb.append(m_functionName_String);
        sb.append(",");
        sb.append(m_contextDependence_String);
        sb.append(",");
        sb.append(m_maintenanceModeSupport_String);
        sb.append(",");
        sb.append(m_parameters_String);
        sb.append(",");
        sb.append(m_type_String);
        sb.append(",");
        sb.append(m_webAgentName_String);
        sb.append(",");
        sb.append(m_webHostName_String);
        sb.append(",");
        sb.append(m_webHTMLCall_String);
        sb.append(",");
        sb.append(m_webIcon_String);
        sb.append(",");
        sb.append(m_formID_String);
        sb.append(",");
        sb.append(m_executable_String);
        sb.append("}]");

        return sb.toString();
    }
}
