/*
 * Converts a charset name from one naming system (Oracle, Java or IANA) to another by sending each
 * source and target pair to its own DefaultCharsetMap lookup.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultCharsetMap;

class DefaultCharsetMapper extends CharsetMapper
{
  public final static                        String RCS_ID
    = "$Header: DefaultCharsetMapper.java 120.0 2005/05/07 08:31:10 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.i18n.common.util");
  
  public String getCharset(int sType, int tType, String sValue)
  {
    // A null name returns null before any lookup is made.
    if (sValue == null) return null;

    String value = sValue; // by default, source value is target value 

    // Pairs with no case, such as Oracle to Oracle or an unknown type code, leave value as the
    // input, so getCharset(JAVA, JAVA, s) returns s.
    switch (sType)
    {
      case ORACLE:
        switch (tType)
        {
          case JAVA :
            value = DefaultCharsetMap.getJavaCharsetFromOracle(sValue);
	    break;
	  case IANA: 
            value = DefaultCharsetMap.getIANACharsetFromOracle(sValue);
	    break;
	  }
	break;
      case JAVA :
	switch (tType)
	{
	  case ORACLE :
            value = DefaultCharsetMap.getOracleCharsetFromJava(sValue);
	    break;
	  case IANA :
            value = DefaultCharsetMap.getIANACharsetFromJava(sValue);
	    break;
	  }
	break;
      case IANA:
        switch (tType)
        {
          case ORACLE :
            value = DefaultCharsetMap.getOracleCharsetFromIANA(sValue);
	    break;
	  case JAVA :
            value = DefaultCharsetMap.getJavaCharsetFromIANA(sValue);
	    break;
	  }
	break;
    }

    // Whatever a lookup gives for an unknown name is decided by DefaultCharsetMap and passed back
    // as is.
    return value;
  }
}
