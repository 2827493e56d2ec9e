package oracle.apps.fnd.profiles.server;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileValidationObject;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Translates profile option values between their internal and
 * user-visible lookup forms.
 **/

public class LookupUtils
{
    public static final String RCS_ID="$Header: LookupUtils.java 120.0 2005/05/07 10:44:03 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

    /**
    * Translate a user-visible lookup value
    * to the under-the-cover internal lookup value.
    */
    public static String getInternalValue(AppsContext applicationScopeObject,
                                          String lookupValue,
                                          String profileOptionName,
                                          String lookupType)
                         throws Exception
    {
        // Null and empty input both give an empty string, never null.
        if (lookupValue == null)  {  return "";  }
        if (lookupValue.equals("")) { return ""; }
        // Without a lookup type there is nothing to translate, so the value is returned as it is.
        if (lookupType == null)
        {
            return lookupValue;
        }

        Connection cn = applicationScopeObject.getJDBCConnection();
        ProfileValidationObject vo = null;
        {
            vo = new ProfileValidationObject(profileOptionName, lookupType);
            // When validation fails, this method returns null. getVisibleValue returns an empty
            // string in that case.
            if (vo.validate(null, cn, applicationScopeObject))
            {
                String [][]  lov1 = vo.getVisibleListOfValues(cn, applicationScopeObject);
                // Every column of every visible row is searched, and the index x of the matching
                // row selects the internal value. For example, a match in visible row 2 returns
                // lov2[2], so both lists must share the same row order.
                for (int x=0; x<lov1.length; x++)
                {
                    for (int y=0; y< lov1[x].length; y++)
                    {
                        if (lookupValue.equals(lov1[x][y]))
                        {
                            String [] lov2 = vo.getListOfValues(cn, applicationScopeObject);
                            return lov2[x]; // y can be ignored here!
                        }
                    }
                }
                // A value that matches no visible entry raises an Exception with no message.
                throw new Exception();    /* value not found among the visible values */
            }
        }

        return null;  // vo did not even validate itself!
    }


    /**
     * Translate an under-the-cover internal lookup value
     * to a user-visible lookup value.
     */
    public static String getVisibleValue(AppsContext applicationScopeObject,
                                          String lookupValue,
                                          String profileOptionName,
                                          String lookupType)
                          throws Exception
    {
        // Both operands are evaluated. "".equals(null) is false, so null input raises no exception
        // here.
        if (lookupValue == null | "".equals(lookupValue)) {  return "";  }
        if (lookupType == null)
        {
            return lookupValue;
        }
        Connection cn = applicationScopeObject.getJDBCConnection();
        ProfileValidationObject vo = null;
        try {
            vo = new ProfileValidationObject(profileOptionName, lookupType);
        } catch (Exception e) {
            throw new Exception();   // validation object could not be created
        }

        if (vo.validate(null, cn, applicationScopeObject))
        {
            String [] lov2 = vo.getListOfValues(cn, applicationScopeObject);
            for (int i=0; i<lov2.length; i++)
            {
                if (lov2[i].equals(lookupValue))
                {
                    String [][]  lov1 = vo.getVisibleListOfValues(cn, applicationScopeObject);
                    try {
                        // Returns the first visible column of the row at the same index. A null
                        // row there is rethrown as a plain Exception.
                        return lov1[i][0];    /* return the first visible
                                                  value of the matching
                                                  entry */
                    } catch (NullPointerException e) {
                        throw new Exception();
                    }
                }
            }
        }  else  {
           return "";   /* validation object did not validate */
        }
        throw new Exception(); // value not found among the internal values
    }
}
