/*
 * Converts territory names between Oracle (type 1) and Java (type 2) forms through
 * DefaultTerritoryMap, and looks up a default Oracle territory for a language.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultTerritoryMap;

class DefaultTerritoryMapper extends TerritoryMapper
{
  public final static                        String RCS_ID
    = "$Header: DefaultTerritoryMapper.java 120.0 2005/05/07 08:31:15 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.i18n.common.util");
  
  // Types: 1 = Oracle territory, 2 = Java territory
  public String getTerritory(int sType, int tType, String sValue)
  {
    // Null returns null; same-type or unknown type pairs return the input unchanged, e.g.
    // getTerritory(1, 1, s) returns s.
    if (sValue == null) return null;

    String value = sValue; // by default, source value is target value 

    switch (sType)
    {
      case 1:
        switch (tType)
        {
          case 2:
            value = DefaultTerritoryMap.getJavaTerritoryFromOracle(sValue);
	}
	break;
      case 2:
        switch (tType)
	{
          case 1:
            value = DefaultTerritoryMap.getOracleTerritoryFromJava(sValue);
	  }
	break;
    }

    return value;
  }

  public String getDefaultTerritory(String language)
  {
    // Delegates straight to the map, so a null or unknown language gets whatever that lookup
    // returns.
    return DefaultTerritoryMap.getDefualtOracleTerritory(language);
  }
}
