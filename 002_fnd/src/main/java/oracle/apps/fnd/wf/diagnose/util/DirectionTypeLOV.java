package oracle.apps.fnd.wf.diagnose.util;

import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.exception.InvalidLovInputException;
import oracle.apps.jtf.regress.qatool.QALovAbstract;

/**
 * List of values for the Direction input, offering only IN and OUT.
 */
public class DirectionTypeLOV extends QALovAbstract
{
    //-------------------------------------------------------------------------
    // Standard Header
    //-------------------------------------------------------------------------
    public static final String RCS_ID = "$Header: DirectionTypeLOV.java 120.0.12020000.2 2013/01/09 11:31:54 dhragarw noship $";

    //-------------------------------------------------------------------------
    // Member Variables
    //-------------------------------------------------------------------------
    int    valueIndex             = 0;
    /**
     * One header, so each row from getValues has a single column and valueIndex 0 selects it.
     */
    private final String[] HEADERS = {"Direction_Type"};
    //-------------------------------------
    // Name of the user input that is validated by this LOV
    //-------------------------------------
    public final String LOV_INPUT_NAME = "Direction";

    //-----------------------------------
    // HEADERS: Contains the column headers for LOV. In this LOV there is one Header that
    // is Direction_Type.
    //-----------------------------------
    public  String[] getHeaders()
    {
        return HEADERS;
    }
    //-----------------------------------------------------------------------------
    // getValues: Returns an array of LOV values
    //-----------------------------------------------------------------------------
    public String[][] getValues(Hashtable inputs, String lovName) throws Exception
    {
        // The list is fixed; inputs and lovName do not affect it.
        return new String[][]
         {
               {"IN"},
               {"OUT"}
        };
    }

    //-----------------------------------
    // getValueColumnIndex: Gets the index of the values that will be returned from the LOV.
    //-----------------------------------
    public int getValueColumnIndex()
    {
        return valueIndex;
    }

    public void validate(Hashtable inputs) throws InvalidLovInputException
    {
        try
        {
        String Direction = (String) inputs.get(LOV_INPUT_NAME);

        // A null or empty Direction passes. Any other value must be IN or OUT ignoring case, so
        // "in" is accepted and "INBOUND" rejected.
        if ((Direction != null) &&
        (!Direction.equalsIgnoreCase("IN")) &&
        (!Direction.equalsIgnoreCase("OUT")) &&
        !Direction.equals("") && Direction.length() != 0)
            throw new InvalidLovInputException("Direction provided is invalid, Choose from the LOV");
        }
        catch(InvalidLovInputException e)
        {
          // Rethrown unchanged to the caller.
          throw e;      
        }
    }
}
