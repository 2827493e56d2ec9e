package oracle.apps.fnd.rep.util;

import oracle.apps.fnd.common.VersionInfo;

public class GenericStrings
{
    public GenericStrings()
    {
    }

    public static final String RCS_ID ="$Header: GenericStrings.java 120.1 2008/10/23 13:11:17 bjones ship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   
    /**
    This API is used to handle the case sensitiveness and to add the wildcard to the string 
    @param pValue String value to be checked.
    @return uppercase string with wildcard '%'
    */
    public static String appendtoString(String pValue)
        {
            String shortName = null;
            if (pValue != null) {
                // '*' becomes the SQL wildcard '%' and a trailing '%' is added after uppercasing,
                // so "ab*c" returns "AB%C%". Null input returns null.
                pValue = pValue.replace('*','%');
                pValue = pValue.toUpperCase();
                shortName = pValue + "%";
            }
            return shortName;
        }

}
