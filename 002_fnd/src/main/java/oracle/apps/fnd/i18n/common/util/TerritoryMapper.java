/*
 * Declares a two-way territory code lookup between Oracle and Java forms, leaving the mapping
 * itself to subclasses and obtaining the shared instance through CachedMapper.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

public abstract class TerritoryMapper extends CachedMapper
{
  
  public static final String RCS_ID="$Header: TerritoryMapper.java 120.0 2005/05/07 08:31:27 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.i18n.common.util");
  

    public static final int ORACLE = 1;
    public static final int JAVA = 2;

    /**
     * Fetches the entry stored under category Territory and key Default and casts it, so an entry
     * of another type there fails with ClassCastException.
     */
    public static TerritoryMapper getInstance()
    {
        return getInstance("Default");
    }
    
    private static TerritoryMapper getInstance(String sKey)
    {
        return (TerritoryMapper)getCachedMapper("Territory", sKey);
    }
    
    /**
     * nFrom and nTo take ORACLE or JAVA; the two wrappers below pass them in opposite order.
     */
    public abstract String getTerritory(int nFrom, int nTo, String sTerritory);

    public String getOracleTerritory(String sJavaTerritory)
    {
        return getTerritory(JAVA, ORACLE, sJavaTerritory);
    }

    public String getJavaTerritory(String sOracleTerritory)
    {
        return getTerritory(ORACLE, JAVA, sOracleTerritory);
    }
    
    public abstract String getDefaultTerritory(String filename);

}
