package oracle.apps.fnd.i18n.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Contains static utility methods to retrieve Oracle E-Business Suite
 * session information
 *
 */
public class SessionInfo
{
    public static final String RCS_ID="$Header: SessionInfo.java 120.4 2011/06/25 02:15:38 devuser1 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.util");


    /**
     * Selectors for the fromWhere argument of getNativeClientEncoding and for the first two
     * arguments of NLSMapper.getCharset.
     */
    public static final int ORACLE = 10;
    public static final int JAVA = 11;

    /**
     * returns base language, eg AMERICAN
     * @param ctx AppsContext to use for this session
     * @return base language
     */
    public static String getLanguage(AppsContext ctx)
    {
        String language = null;

        // 1) from client env
        language = ctx.getEnvStore().getEnv("NLS_LANGUAGE");

        // 2) from client env
        if (language == null)
        {
            String nlsLang = ctx.getEnvStore().getEnv("NLS_LANG");
            if (nlsLang != null)
            {
                // NLS_LANG is read as LANGUAGE_TERRITORY.CHARSET, so AMERICAN_AMERICA.UTF8 gives
                // AMERICAN. Without an underscore the language runs to the period, so FRENCH.UTF8
                // gives FRENCH and .UTF8 gives none.
                int underscore = nlsLang.indexOf('_');
                int period = nlsLang.indexOf('.');
                if (underscore != -1)
                    language = nlsLang.substring(0, underscore);
                else if (period != 0)
                    language = (period == -1) ? nlsLang : nlsLang.substring(0, period);
            }
        }

        // 3) default
        if (language == null)
        {
            language = "AMERICAN";
        }
        else
        {
            // Trimmed and upper-cased with Locale.US, so callers such as isNumericLanguage can
            // compare against upper-case constants whatever the default locale.
            language = language.trim().toUpperCase(Locale.US);
        }
        
        return language;
    }


    /**
     * returns base language territory, eg AMERICA
     * @param ctx AppsContext to use for this session
     * @return base language territory
     */
    public static String getTerritory(AppsContext ctx) 
    {
        String territory = null;

        // 1) from client env
        territory = ctx.getEnvStore().getEnv("NLS_TERRITORY");

        // 2) from client env
        if (territory == null)
        {
            String nlsLang = ctx.getEnvStore().getEnv("NLS_LANG");
            if (nlsLang != null)
            {
                int underscore = nlsLang.indexOf('_');
                int period = nlsLang.indexOf('.');
                // For AMERICAN_AMERICA.UTF8 this takes AMERICA, the text between the underscore
                // and the period. Without a period the territory runs to the end of the string.
                // Without an underscore NLS_LANG names no territory.
                if (underscore == -1)
                    territory = null;
                else if (period == -1)
                    territory = nlsLang.substring(underscore+1);
                else
                    territory = nlsLang.substring(underscore+1, period);
            }
        }

        // 3) default
        if (territory == null)
        {
            territory = "AMERICA";
        } else
        {
            territory = territory.trim().toUpperCase(Locale.US);
        }
        
        return territory;
    }

    /**
     * returns date format mask, eg DD-MON-RRRR
     * @param ctx AppsContext to use for this session
     * @return date format mask
     */
    public static String getDateFormatMask(AppsContext ctx) 
    {
        String dfm = getNLSData(ctx, "NLS_DATE_FORMAT", "ICX_DATE_FORMAT_MASK", "DD-MON-RRRR");

        // Normalize the year part of the mask (YYYY, YY or RR) to RRRR
        if (dfm.indexOf("YYYY") != -1)
          dfm = replace(dfm, "YYYY", "RRRR");
        else if(dfm.indexOf("YY") != -1)
          dfm = replace(dfm, "YY", "RRRR");
        else if(dfm.indexOf("RRRR") == -1 && dfm.indexOf("RR") != -1)
          dfm = replace(dfm, "RR", "RRRR");

        // The YYYY test must come first, because replacing YY inside YYYY would give RRRRRRRR. For
        // example, DD-MON-YYYY and DD/MM/YY both end in RRRR, DD-MON-RR becomes DD-MON-RRRR, and a
        // mask that already holds RRRR is left unchanged.
        return dfm;
    }

    /**
     * returns date language, eg AMERICAN
     * @param ctx AppsContext to use for this session
     * @return date language
     */
    public static String getDateLanguage(AppsContext ctx) 
    {
        return getNLSData(ctx, "NLS_DATE_LANGUAGE", "ICX_DATE_LANGUAGE", "AMERICAN");
    }

    /**
     * determines if this session is running with a numeric language
     * such as ARABIC
     * @param ctx AppsContext to use for this session
     * @return true if this is a numeric language
     */
    public static boolean isNumericLanguage( AppsContext ctx )
    {
        String language = getLanguage( ctx );
        String dateLanguage = getDateLanguage( ctx );

        // This is true when the base language is ARABIC or either language reads NUMERIC DATE
        // LANGUAGE. The date language lookup may query the database.
        if ( ("ARABIC".equals(language)) || 
             ("NUMERIC DATE LANGUAGE".equals(language)) ||
             ("NUMERIC DATE LANGUAGE".equals(dateLanguage)) )
            return true;
        else
            return false;
    }

    /**
     * returns the numeric character string, eg .,
     * @param ctx AppsContext to use for this session
     * @return numeric character string
     */
    public static String getNumericCharacters(AppsContext ctx) 
    {
        return getNLSData(ctx, "NLS_NUMERIC_CHARACTERS", "ICX_NUMERIC_CHARACTERS", ".,");

    }

    /**
     * returns the group separator char, eg , (comma)
     * @param ctx AppsContext to use for this session
     * @return group separator character
     */
    public static char getGroupingSeparator(AppsContext ctx) 
    {
        String nls = getNumericCharacters(ctx);
        char grouping = ',';
        if (nls != null && nls.length() > 1)
        {
            // NLS_NUMERIC_CHARACTERS holds the decimal character first and the group character
            // second: ".," gives ',' here and ",." gives '.'.
            grouping = nls.charAt(1);
        }
        return grouping;
    }

    /**
     * returns the decimal separator char, eg . (period)
     * @param ctx AppsContext to use for this session
     * @return decimal separator character
     */
    public static char getDecimalSeparator(AppsContext ctx) 
    {
        String nls = getNumericCharacters(ctx);
        char decimal = '.';
        if (nls != null && nls.length() > 0)
        {
            // The first character is the decimal separator, so ",." gives ','.
            decimal = nls.charAt(0);
        }
        return decimal;
    }

    public static String getSortLanguage(AppsContext ctx) 
    {
        return getNLSData(ctx, "NLS_SORT", "ICX_NLS_SORT", "BINARY");
    }

    /**
     * returns the currency symbol, eg $
     * @param ctx AppsContext to use for this session
     * @return currency symbol
     */
    public static String getCurrencySymbol(AppsContext ctx) 
    {
        String currencySymbol = ctx.getEnvStore().getEnv("NLS_CURRENCY");
        if (currencySymbol == null)
        {
            // Unlike getNLSData, no profile is consulted and nothing is written back to the
            // environment. Only a value from the database is upper-cased.
            currencySymbol = getNLSDataFromDB(ctx, "NLS_CURRENCY");
            if (currencySymbol == null)
                currencySymbol = "$";
        }
        return currencySymbol;
    }

    public static String getClientIANAEncoding(AppsContext ctx)
    {
        return ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
    }


    private static String m_DatabaseVersion = null;

    public static String getDatabaseVersion(AppsContext ctx)
    {
        // The version is cached in a static field shared by every context, so only the first
        // non-null lookup is kept. A null result is queried again on the next call.
        if (m_DatabaseVersion  == null)
        {
            m_DatabaseVersion = getDBVersionFromDB(ctx);
        }
        return m_DatabaseVersion;
    }

    public static String getNativeClientEncoding(AppsContext ctx, int fromWhere)
    {
        String charSet = ctx.getProfileStore().getProfile("FND_NATIVE_CLIENT_ENCODING");
        // An unset or empty profile falls back to the client IANA encoding, mapped through
        // NLSMapper with JAVA and ORACLE as the first two arguments.
        if (charSet == null || "".equals(charSet))
            charSet = NLSMapper.getCharset(JAVA, ORACLE, getClientIANAEncoding(ctx));

        switch (fromWhere)
        {
        case ORACLE:
            break;
        case JAVA:
            // Only JAVA triggers this second mapping; ORACLE and any other value return charSet as
            // found above.
            charSet = NLSMapper.getCharset(ORACLE, JAVA, charSet);
            break;
        }
        return charSet;
    }


    /**
     * returns current users java.util.Locale object or
     * <code>en_US</code> if there are any problems
     * @param ctx AppsContext to use for this session
     * @return current users java.util.Locale object
     */
    public static Locale getUserLocale( AppsContext ctx )
    {
        Locale locale = null;
        try
        {
            // A null context, a null mapping or any exception from the lookups yields en_US, so
            // this never returns null.
            if (ctx == null)
            {
                locale = new Locale("en", "US");
                return locale;
            }
            String language = getLanguage(ctx);
            String territory = getTerritory(ctx);
            // checks against the base languages and territories in Java 
            locale = NLSMapper.getLocale(language.trim(), territory.trim()); 
            if (locale == null) locale = new Locale("en", "US");
        }
        catch (Exception e) 
        {
            // default to en US if anything goes wrong
            locale = new Locale("en", "US");
        }
        return locale;
    }

    /**
     * returns the date processing language
     * @param ctx AppsContext to use for this session
     * @return date processing language
     */
    public static Locale getDateLocale(AppsContext ctx) 
    {
        String language = null;
        String territory = null;
        Locale locale = null;

        try
        {
            if (ctx == null)
            {
                locale = new Locale("en", "US");
                return locale;
            }
            language = getDateLanguage(ctx);
            territory = getTerritory(ctx);
            // Pairs the date language with the session territory from getTerritory.
            locale = NLSMapper.getLocale(language.trim(), territory.trim());
            if (locale == null) locale = new Locale("en", "US");
        }
        catch (Exception e) 
        {
            // default to en US if anything goes wrong
            locale = new Locale("en", "US");
        }
        return locale;
    }


    // private methods

    private static String getNLSData(AppsContext ctx, String NLS, String profile, String defaultValue)
    {
        // Lookup order is the environment, then the profile, then v$nls_parameters, then
        // defaultValue.
        EnvironmentStore env = ctx.getEnvStore();
        String data = env.getEnv(NLS);

        if (data == null)
        {
            data = ctx.getProfileStore().getProfile(profile);
        }

        if (data == null)
        {
            data = getNLSDataFromDB(ctx, NLS);
        }
        else
        {
            // Values found in the environment or the profile are written back to the environment,
            // so later calls skip the profile. A value read from the database is not stored, so
            // each call repeats the query.
            env.setEnv(NLS, data);
        }

        if (data == null)
            data = defaultValue;

        // data is never null here because the default fills any gap. Upper-casing with Locale.US
        // keeps the result independent of the JVM default locale.
        data = data.toUpperCase(Locale.US);
        return data;
    }

    private static String getNLSDataFromDB(AppsContext ctx, String NLS)
    {
        Connection con = ctx.getJDBCConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String nlsData = null;
        String query = "select value from v$nls_parameters where parameter = ?";
        try 
        { 
            stmt = con.prepareStatement(query);
            stmt.setString(1, NLS);
            rs = stmt.executeQuery();
            // Only the first row is read. No row or an SQLException leaves nlsData null, and
            // callers then fall back to their own defaults.
            if (rs.next()) nlsData = rs.getString(1);
        } 
        catch(SQLException e) 
        {
        } 
        finally 
        { 
            try
            {
                try 
                { 
                    if (stmt != null) stmt.close(); 
                } 
                catch(SQLException e) {}

                try 
                { 
                    if (rs != null) rs.close(); 
                } 
                catch(SQLException e) {}

                // This runs in finally, so the connection taken above is handed back whether the
                // query succeeded, failed or returned no row.
                ctx.releaseJDBCConnection();              
            } 
            catch (Exception e) {}
        }
        if (nlsData != null)
            nlsData = nlsData.toUpperCase(Locale.US);
        return nlsData;
    }
  
    private static String getDBVersionFromDB(AppsContext ctx)
    {
        Connection con = ctx.getJDBCConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;

        // initialize the return values
        String dbVersion = null;
        String banner = null;
        String query = "select banner from v$version where rownum = 1";
        try
        { 
            stmt = con.prepareStatement(query);
            rs = stmt.executeQuery();
            if (rs.next()) banner = rs.getString(1);
        }
        catch(SQLException e)
        {
        }
        finally
        { 
            try
            {
                try 
                { if (stmt != null) stmt.close(); } 
                catch(SQLException e) {}
                try 
                { if (rs != null) rs.close(); } 
                catch(SQLException e) {}
                ctx.releaseJDBCConnection();
            } 
            catch (Exception e) {}
        }
        
        // parse out the database version information
        if (banner != null)
        {
            final String releaseTag = "Release ";
            int releaseIdx = banner.indexOf(releaseTag);      
            if (releaseIdx != -1)
            {
                int start = releaseIdx + releaseTag.length();
                // This takes the text between "Release " and the next space, so "... Release
                // 11.2.0.4.0 - Production" gives "11.2.0.4.0". A banner without "Release " yields
                // null.
                dbVersion = 
                    banner.substring(start, banner.indexOf(" ", start));
            }
        }

	return dbVersion;
    }

    private static String replace(String str, String find, String replace)
    {
        // if there's nothing to find on something to find it in,
        // don't bother
    
        if ((find == null) || (find.equals("")) ||
            (str == null) || (str.equals("")))
            return str;
    
        int findLen = find.length();
        int subjectLen = str.length();
        if (replace == null) replace = "";
        // Every non-overlapping occurrence is replaced from left to right, and a null replace
        // deletes them. For example, replace("DD-MON-YY", "YY", "RRRR") gives "DD-MON-RRRR".
        StringBuffer result = new StringBuffer(subjectLen);
    
        // find the first occurence starting at the begining
        int start = 0;
        int finish = str.indexOf(find);
    
        // loop over every occurence; none means nothing gets replaced
        while (finish != -1)
        {
            // append the text before the occurence
            result.append(str.substring(start, finish));
         
            // append the replace
            result.append(replace);
    
            // skip ahead by the length of the find
            start = finish + findLen;
    
            // figure out the next finish
            finish = str.indexOf(find, start);
        }
   
        // appended remaing stuff after the occurence
        result.append(str.substring(start, subjectLen));

        return result.toString();
    }
}
