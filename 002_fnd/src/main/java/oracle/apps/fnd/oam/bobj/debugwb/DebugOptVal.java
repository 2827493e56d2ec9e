/*
 * Holds one debug option: its name and display name, plus two parallel lists of values and display
 * values that addToDebugOptionValue fills together, so position i in one list matches position i
 * in the other.
 */
package oracle.apps.fnd.oam.bobj.debugwb;

import java.util.ArrayList;

public class DebugOptVal
{

    public static final String RCS_ID = "$Header: DebugOptVal.java 120.0 2005/05/07 10:25:35 appldev noship $";

    public DebugOptVal()
    {
        dbgOpt = null;
        dbgOptDispName = null;
        dbgOptVal = null;
        dbgOptDispVal = null;
    }

    public String getDebugOptionName()
    {
        return dbgOpt;
    }

    public String getDebugOptionDisplayName()
    {
        return dbgOptDispName;
    }

    public ArrayList getDebugOptionValues()
    {
        return dbgOptVal;
    }

    public ArrayList getDebugOptionDisplayValues()
    {
        return dbgOptDispVal;
    }

    public void setDebugOptionName(String debugOptionName, String displayName)
    {
        dbgOpt = debugOptionName;
        dbgOptDispName = displayName;
    }

    /**
     * Both lists are created on first use. A null display value is stored as "" so each call grows
     * both lists by exactly one, while a null option value is stored as it is.
     */
    public void addToDebugOptionValue(String debugOptionValue, String displayValue)
    {
        if(dbgOptVal == null)
            dbgOptVal = new ArrayList();
        dbgOptVal.add(debugOptionValue);
        if(dbgOptDispVal == null)
            dbgOptDispVal = new ArrayList();
        if(displayValue != null)
            dbgOptDispVal.add(displayValue);
        else
            dbgOptDispVal.add("");
    }

    private String dbgOpt;
    private String dbgOptDispName;
    private ArrayList dbgOptVal;
    private ArrayList dbgOptDispVal;
}
