/*
 * Holds one value for a prepared-statement parameter, tagged by a type code. Each constructor
 * stores an int, a String or a double and sets type to 1, 2 or 3, so a reader checks getType
 * before choosing the matching getter.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

/**
 *   Store a bind variable value to be input to prepared statemnt.
 */

public class BindVariable
{
    public static final String  RCS_ID       = "$Header: BindVariable.java 120.0 2005/05/07 10:21:22 builder noship $"; 


    int index;
    String v_s;
    int    v_i;
    double v_d;
    int    type; 



    final int INT_TYPE=1;
    final int STR_TYPE=2;
    final int DOUBLE_TYPE=3;

    public BindVariable(int v_ii )
    {
        v_i = v_ii;
        type = INT_TYPE;
    }


    public BindVariable(String v_ss )
    {
        v_s = v_ss;
        type = STR_TYPE;
    }


    public BindVariable(double v_dd)
    {
        v_d = v_dd;
        type = DOUBLE_TYPE;
    }


    int getType()
    {
        return type;
    }


    /**
     * Null unless the object was built with the String constructor.
     */
    String getValueString()
    {
        return v_s;
    }

    int getValueInt()
    {
        return v_i;
    }


    double getValueDouble()
    {
        return v_d;
    }





}
