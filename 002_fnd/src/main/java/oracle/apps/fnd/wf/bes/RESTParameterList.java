/*
 * Holds the parameters of a REST business event; the annotated getter makes each list entry a
 * repeated Parameter element.
 */
package oracle.apps.fnd.wf.bes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

import oracle.apps.fnd.common.VersionInfo;

public class RESTParameterList
{
    public static final String RCS_ID="$Header: RESTParameterList.java 120.0.12020000.2 2016/02/25 08:04:18 mfield noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes" );
    private static final String CLASS_PREFIX = RESTParameterList.class.getName()+".";

    /**
     * Starts as an empty list, so addParameter works at once; setParameters keeps the given list
     * itself, and after setParameters(null) addParameter throws a NullPointerException.
     */
    List<RESTParameter>	parameters = new ArrayList<RESTParameter>();

    public RESTParameterList()
    {
    }

    @XmlElement(name="Parameter") 
    public List<RESTParameter> getParameters()
    {
        return parameters;
    }

    public void setParameters(List<RESTParameter> parameters)
    {
        this.parameters = parameters;
    }

    public void addParameter(RESTParameter parameter) 
    {
        parameters.add(parameter);
    }
}
