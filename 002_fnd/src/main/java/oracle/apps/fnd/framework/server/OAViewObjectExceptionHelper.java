package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObjectException;
import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;

/**
 * Helper that builds an OAViewObjectException for a view row and attribute.
 */
public class OAViewObjectExceptionHelper extends OAExceptionHelper {
    /**
     * Constructor that takes the row information
     *
     * @param  row  View row.
     * @param  attr Attribute definition.
     */
    public OAViewObjectExceptionHelper(ViewRowImpl row, AttributeDef attr) {
        mRow = row;
        mAttribute = attr;
    }

    /**
     * Constructs the view object exception for the row.
     *
     * @param  message  Detailed BC4J failure message.
     */
    @Override
    protected OAException getException(String message) {
        // The cast always holds, because the constructor accepts only a ViewRowImpl and no other
        // code assigns mRow.
        ViewObject viewObj = ((ViewRowImpl)mRow).getViewObject();
        int i = -1;
        try {
            // Row validation is off while currency moves, so moving to mRow and back does not
            // validate rows. The finally block turns it back on even if a move fails.
            viewObj.setRowValidation(false);
            Row current = viewObj.getCurrentRow();
            viewObj.setCurrentRow(mRow);
            // The index of mRow is read while it is current, and the earlier current row is
            // restored afterwards.
            i = viewObj.getCurrentRowIndex();
            viewObj.setCurrentRow(current);
        } finally {
            viewObj.setRowValidation(true);
        }
        return new OAViewObjectException(message, viewObj, i, mAttribute);
    }

    /**
     * Sets the attribute definition
     */
    public void setAttribute(AttributeDef att) {
        // Only the attribute can be replaced; the row stays fixed for the helper's lifetime.
        mAttribute = att;
    }

    private Row mRow;
    private AttributeDef mAttribute;

    /**
      * RCS Ident Field
      */
    public static final String RCS_ID =
        "$Header: OAViewObjectExceptionHelper.java 120.1 2005/06/05 21:43:17 builder1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.server");


}
