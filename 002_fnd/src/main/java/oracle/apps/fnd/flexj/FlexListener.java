/*
 * Callback that returns a value for a named portion; one DescriptiveFlexfield constructor
 * registers it before loading values.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

public interface FlexListener
{
    public static final String RCS_ID=
        "$Header: FlexListener.java 120.0.12020000.2 2015/03/02 11:14:23 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");



    public String getFlexValue(String portion);
} // FlexListener
