/*
 * Callback that supplies a named host field's value; FieldBindVariable.resolve wraps any exception
 * it throws in a FlexException.
 */
package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

public interface FieldListener
{
    public static final String RCS_ID=
        "$Header: FieldListener.java 120.0.12020000.2 2015/03/02 11:09:18 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");


    public String getFieldValue(String field);
} // FieldListener
