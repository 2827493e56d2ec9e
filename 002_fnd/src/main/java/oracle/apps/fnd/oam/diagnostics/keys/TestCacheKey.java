/*
 * Identifies a diagnostic test by application short name, group name and executable name for use
 * as a key in hash-based collections. The constructor rejects any null or empty part with
 * DiagnosticsException, so equals and hashCode can dereference all three fields, and no method
 * changes them afterwards. equals compares all three parts and hashCode hashes their
 * concatenation.
 */
package oracle.apps.fnd.oam.diagnostics.keys;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class TestCacheKey
{
    public static final String RCS_ID =
            "$Header: TestCacheKey.java 120.0 2008/11/13 09:34:39 asmith noship $";

    private String groupName;
    private String appShortName;
    private String testExecutableName;

    public TestCacheKey(String appShortName, String groupName,
                        String testExecutableName) throws DiagnosticsException
    {
        if ((JavaUtil.isNullOrEmpty(groupName)) ||
            (JavaUtil.isNullOrEmpty(appShortName)) ||
            (JavaUtil.isNullOrEmpty(testExecutableName)))
        {
            throw new DiagnosticsException(CommonKeys.NULL_TEST_ERR,
                       "Group name and/or Application shortname and/or " +
                       "executable name can not be null or empty");
        }

        this.appShortName = appShortName;
        this.groupName = groupName;
        this.testExecutableName = testExecutableName;
    }

    public String getAppShortName()
    {
        return appShortName;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public String getExecutableName()
    {
        return testExecutableName;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;
        if (o instanceof TestCacheKey)
        {
            TestCacheKey key = (TestCacheKey)o;
            // The other key passed the same constructor check, so its getters never return null
            // here.
            if (appShortName.equals(key.getAppShortName()) &&
                groupName.equals(key.getGroupName())       &&
                testExecutableName.equals(key.getExecutableName()))
            {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        // Equal keys concatenate to the same text and so share a hash; keys split differently,
        // such as ab, c, x and a, bc, x, both give abcx and share a hash, but equals still tells
        // them apart.
        return (new StringBuffer(appShortName).append(groupName)
                .append(testExecutableName)).toString().hashCode();
    }
}
