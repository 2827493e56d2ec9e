/*
 * Holds a component type string and a component value string as a mutable pair that starts with
 * both null and changes only through the setters, which store whatever they are given.
 */
package oracle.apps.fnd.oam.bobj.debugwb;

public class DebugCompTypeVal
{

    public static final String RCS_ID = "$Header: DebugCompTypeVal.java 120.0 2005/05/07 10:25:34 appldev noship $";

    public DebugCompTypeVal()
    {
        mComponentType = null;
        mComponentValue = null;
    }

    public String getComponentType()
    {
        return mComponentType;
    }

    public String getComponentValue()
    {
        return mComponentValue;
    }

    public void setComponentType(String componentType)
    {
        mComponentType = componentType;
    }

    public void setComponentValue(String componentValue)
    {
        mComponentValue = componentValue;
    }

    private String mComponentType;
    private String mComponentValue;
}
