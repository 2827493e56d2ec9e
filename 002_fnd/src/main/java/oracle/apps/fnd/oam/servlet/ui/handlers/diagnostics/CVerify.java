package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import oracle.apps.fnd.oam.servlet.ui.handlers.sql.CReport;

/**
 * The class CVerify is a child of the CReport element that
 * exposes the expected count of a verification.
 *
 */
public class CVerify extends CReport
{
    public final static String RCS_ID =
    "$Header: CVerify.java 120.0 2005/05/07 09:58:09 builduser noship $";

    public CVerify()
    {
    }

    /**
     * This method returns 0 for a count of "NULL", 1 for "NOT NULL"
     * and -1 otherwise.
     */
    public int getCount()
    {
        String count = null;

        if (_attrs != null)
        {
            count = (String)_attrs.get("count");
        }

        // Matching ignores case, so "null" and "Not Null" are accepted. A missing or other value
        // gives -1, which callers can tell apart from both real counts.
        if ((count != null) && count.equalsIgnoreCase("NULL"))
        {
            return 0;
        }
        else if ((count != null) && count.equalsIgnoreCase("NOT NULL"))
        {
            return 1;
        }
        else // count missing or unknown
        {
            return -1;
        }
    }

}
