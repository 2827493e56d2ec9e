/*
 * Wraps a list of Parameter objects exposed as the property parameter.
 */
package oracle.apps.fnd.wf.bes;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;

public class ParameterType
{
    public static final String RCS_ID="$Header: ParameterType.java 120.0.12020000.1 2016/05/06 10:35:05 rpatel noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );
    private static final String CLASS_PREFIX = ParameterType.class.getName()+".";

    private List<Parameter> parameter;

    
    /**
     * Starts with an empty ArrayList, so getParameter returns a usable list until a null is set.
     */
    public ParameterType() {

        parameter = new ArrayList<Parameter>();
    }
    
    /**
     * Stores the list reference as given, so later changes through either reference are seen by
     * both.
     */
    public ParameterType(List<Parameter> parameter) {

        this.parameter = parameter;
    }
    
    public void setParameter(List<Parameter> parameter) {
        this.parameter = parameter;
    }

    public List<Parameter> getParameter() {
        return parameter;
    }
}
