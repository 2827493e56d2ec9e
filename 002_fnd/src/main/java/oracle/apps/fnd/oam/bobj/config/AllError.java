/*
 * Holds one compilation error reported for a database object: the object name, the line and
 * position, and the message text. Until they are set, the strings are empty and the numbers are
 * zero.
 */
package oracle.apps.fnd.oam.bobj.config;

/**
 *
 * AllError Class which holds a single AllError message information.
 */

public class AllError {

    public static final String RCS_ID =  "$Header: AllError.java 120.0 2005/05/07 10:16:06 appldev noship $";

    private String mObjName = "";
    private int    mLine = 0;
    private int    mPosition = 0;
    private String mErrorMsg = "";

    /**
     * Column indexes that AllErrorComparator uses to pick its sort key; AllErrorList adds one to
     * each to read the matching result set column.
     */
    public static final int COL_LINE         = 0;
    public static final int COL_POSITION     = 1;
    public static final int COL_MSG          = 2;

    public void setObjName(String name) {
        mObjName = name;
    }

    public void setLine(int line) {
        mLine = line;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setErrorMsg(String msg ) {
        mErrorMsg = msg;
    }

    public String getObjName() {
        return mObjName;
    }

    public int getLine() {
        return mLine;
    }

    public int getPosition() {
        return   mPosition;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
