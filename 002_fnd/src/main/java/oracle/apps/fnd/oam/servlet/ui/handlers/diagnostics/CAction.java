package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import oracle.apps.fnd.oam.servlet.ui.handlers.sql.CReport;

/**
 * The class CAction is a child of the CReport element that
 * exposes the label and alter text of an action.
 */
public class CAction extends CReport
{
    public final static String RCS_ID =
    "$Header: CAction.java 120.0 2005/05/07 09:58:08 builduser noship $";

    /**
     * This method returns the label defined for this Query Element.
     */
    public String getLabel()
    {
        String label = null;

        // Without an attribute map, null is returned rather than an error; the same applies to the
        // alter text below.
        if (_attrs != null)
        {
            label = (String)_attrs.get("label");
        }

        return label;
    }

    /**
    * This method returns the alter text defined for this Query Element.
    */
    public String getAlterText()
    {
        String alterText = null;

        if (_attrs != null)
        {
            // The alter text is read from the attribute named "alter".
            alterText = (String)_attrs.get("alter");
        }

        return alterText;
    }
}
