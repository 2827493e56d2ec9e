/*
 * Supplies the fixed two-row list of values for the Search Option input of the profile option
 * test. Option 1 searches by display name and option 2 by value, and the value taken from a chosen
 * row is its first column.
 */
package oracle.apps.fnd.diagnose;

import java.util.Hashtable;

import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.base.LovBase;

/**
 *  List of values for the profile search option.
 *
 *  <br>
 */
public class FNDProfileSearchOptionLov extends LovBase implements QALovInterface {

    /**
     * RCS Id field
     */
    public static final String RCS_ID = "$Header: FNDProfileSearchOptionLov.java 120.0 2007/07/13 22:02:35 devuser noship $";

    private static final String HEADERS[] = { "Option", "Description" };

    /**
     * The codes here must stay "1" and "2", the only search options runSupportTest accepts.
     */
    private static final String VALUES[][] =
    { { "1", "Search by User Profile Option Name" }, { "2", "Search by Profile Option Value" }};

    //constants
    public static final String OPTION = "Search Option";

    public FNDProfileSearchOptionLov() {
        super();
    } // FNDProfileSearchOptionLov

    @Override
    public String[] getHeaders() {
        return HEADERS;
    }

    public String getDescription() {
        return "Please choose the search option from the list.";
    }

    @Override
    public String[][] getValues(Hashtable inputs, String name) {
        // Inputs and name are ignored, and the static array itself is returned, so every caller
        // gets the same two rows.
        String values[][] = VALUES;
        return values;
    }

    @Override
    public int getValueColumnIndex() {
        return 0;
    }


} // FNDProfileSearchOptionLov
