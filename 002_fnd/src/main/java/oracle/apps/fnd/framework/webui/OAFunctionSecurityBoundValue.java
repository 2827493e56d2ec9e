/*
 * Bound value that, at each render, checks whether the current user has access to a function,
 * optionally on an object instance keyed by up to five primary key values and a grantee key.
 * getValue repeats the check on every call rather than caching the result.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;

/**
 * Bound value that tells whether the current user has access to a
 * function, optionally on a given object instance.
 */
public class OAFunctionSecurityBoundValue implements OABoundValue
{
    public static final String RCS_ID =
            "$Header: OAFunctionSecurityBoundValue.java 120.1 2005/06/03 03:18:29 atgops1 noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    protected String mFunctionName = null;
    protected String mObjectName = null;
    protected String mPk1 = null;
    protected String mPk2 = null;
    protected String mPk3 = null;
    protected String mPk4 = null;
    protected String mPk5 = null;
    protected String mGranteeKey = null;


    /**
     * Leaves the object name, keys and grantee key null, so getValue always takes the plain
     * function test.
     */
    public OAFunctionSecurityBoundValue(String pFunctionName)
    {
        mFunctionName = pFunctionName;
    }

    public OAFunctionSecurityBoundValue(String pFunctionName,
                                        String pObjectName,
                                        String pPk1,
                                        String pPk2,
                                        String pPk3,
                                        String pPk4,
                                        String pPk5,
                                        String pGranteeKey)
    {
        mFunctionName = pFunctionName;
        mObjectName = pObjectName;
        mPk1 = pPk1;
        mPk2 = pPk2;
        mPk3 = pPk3;
        mPk4 = pPk4;
        mPk5 = pPk5;
        mGranteeKey = pGranteeKey;
    }


    public Object getValue(RenderingContext rctx)
    {
        // return null or Boolean
        OAPageContext pgctx = OARenderingContext.getOAPageContext(rctx);
        // Stays null when the rendering context has no OA page context, so callers can tell "no
        // context" apart from a denied FALSE.
        Boolean value = null;

        if (pgctx != null)
        {
            boolean testValue = false;
            // Only mPk1 chooses the instance test. If mPk1 is null, the object name, other keys
            // and grantee key are ignored even when set; for example, a value built with
            // pObjectName given but pPk1 null tests the function alone.
            if (mPk1 != null)
            {
                testValue = pgctx.testFunctionInstance(mFunctionName,
                                                       mObjectName,
                                                       mPk1,
                                                       mPk2,
                                                       mPk3,
                                                       mPk4,
                                                       mPk5,
                                                       mGranteeKey);
            }
            else
            {
              testValue = pgctx.testFunction(mFunctionName);
            }
            // Maps the primitive result onto the shared Boolean constants rather than new objects.
            value = testValue  ? Boolean.TRUE : Boolean.FALSE;
        }

        return value;
    }
}
