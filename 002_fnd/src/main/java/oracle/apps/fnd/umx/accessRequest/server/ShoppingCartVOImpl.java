/*
 * Holds a cart of requested access services as rows of this view object. addToCart skips any
 * RegServiceCode already present, so each code appears once. addToCart and removeFromCart change
 * the rows, while isItemInCart and getNumberOfItemsInCart read them. clone copies every row into a
 * second cart of this class. The cloneExists flag records whether that copy still matches: clone
 * sets it after copying, and adding or removing items resets it, so an unchanged cart is not
 * copied twice.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import java.math.BigDecimal;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.util.VoHelper;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;

public class ShoppingCartVOImpl extends OAViewObjectImpl {
    private final String gClassName =
        "fnd.umx.ShoppingCartVOImpl";
    public static final String RCS_ID =
        "$Header: ShoppingCartVOImpl.java 120.3 2005/11/17 13:30:42 pseo noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    /**
     * True only from a completed clone until the next item inserted by addToCart or the next
     * removeFromCart call on this cart.
     */
    private boolean cloneExists =
        false;
    public ShoppingCartVOImpl() {
    }
    public void addToCart(BigDecimal pUserId,
                          String pRegSrvCode,
                          String pRegSrvDispName,
                          String pRegSrvDesc,
                          oracle.jbo.domain.Number pRegFunctionId,
                          Date pReqStartDate) {
        String methodName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            methodName = gClassName + ".addToCart";
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName,
                             "userId=" + (pUserId == null ?
                                          "null" :
                                          pUserId.toString()),
                             OAFwkConstants.PROCEDURE);
        }
        // A service code already in the cart makes the call do nothing, and the clone flag keeps
        // its value.
        if (!VoHelper.keyExists(this,
                                "RegServiceCode",
                                pRegSrvCode)) {
            // A max fetch size of 0 stops the view object fetching database rows, so the cart
            // holds only the rows inserted here.
            setMaxFetchSize(0);
            Row lRow = createRow();
            lRow.setAttribute("RequestedForUserId",
                              pUserId);
            lRow.setAttribute("Description",
                              pRegSrvDesc);
            lRow.setAttribute("DisplayName",
                              pRegSrvDispName);
            lRow.setAttribute("RegFunctionId",
                              pRegFunctionId);
            lRow.setAttribute("RegServiceCode",
                              pRegSrvCode);
            // Every new item gets status UNASSIGNED and service type ADDITIONAL_ACCESS, whatever
            // the caller has. Justification and RegRequestId are not set here.
            lRow.setAttribute("RequestStatusCode",
                              "UNASSIGNED");
            lRow.setAttribute("RegServiceType",
                              "ADDITIONAL_ACCESS"); //hard-coded RegServiceType
            lRow.setAttribute("RequestedStartDate",
                              pReqStartDate);
            insertRow(lRow);
            setCloneExists(false); //since item added, clone is no longer valid
        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }
    }

    public boolean isItemInCart(String pSrvCode) {
        // Returns false exactly when getKeyRow finds no row with that RegServiceCode.
        if (VoHelper.getKeyRow(this,
                               "RegServiceCode",
                               pSrvCode) == null) {
            return false;
        }
        return true;
    }

    public void removeFromCart(String pRegSrvCode) {
        String methodName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            methodName = gClassName + ".removeFromCart";
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName,
                             "regSrvCode=" + (pRegSrvCode == null ?
                                              "null" :
                                              pRegSrvCode.toString()),
                             OAFwkConstants.PROCEDURE);
        }
        Row lRow = VoHelper.getKeyRow(this,
                                      "RegServiceCode",
                                      pRegSrvCode);
        // A code that is not in the cart removes nothing, but the clone flag below is still
        // cleared, so the next clone call rebuilds the copy.
        if (lRow != null) {
            lRow.remove();
        }
        setCloneExists(false); //since item removed, clone no longer a 1:1 match
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }
    }

    public void clone(OAViewObject pShoppingCart1) {
        String methodName = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            methodName = gClassName + ".clone";
            writeDiagnostics(methodName + ".begin",
                             "Entering Method " + methodName,
                             OAFwkConstants.PROCEDURE);
            writeDiagnostics(methodName,
                             "ShoppingCart1=" + (pShoppingCart1 == null ?
                                                 "null" :
                                                 pShoppingCart1.toString()),
                             OAFwkConstants.PROCEDURE);
        }
        // Example: with two items, the first clone empties the target, adds both items and sets
        // the flag. A second clone does nothing. After addToCart inserts a third item, the next
        // clone rebuilds the target with three rows.
        if (!getCloneExists()) {
            VoHelper.deleteAllRows(pShoppingCart1); //start with an empty clone each time
            Row[] lRows = VoHelper.getAllRowsFromVO(this);
            for (int i = 0; i < lRows.length; i++) {
                // The target must be a ShoppingCartVOImpl, or the cast throws ClassCastException.
                // Each source row needs a non-null RequestedForUserId, which is converted to
                // BigDecimal through its string form to match addToCart's parameter. Copies pass
                // through the target's addToCart, so they get status UNASSIGNED and no
                // justification, whatever the source row holds.
                ShoppingCartVORowImpl lRow = (ShoppingCartVORowImpl)lRows[i];
                ((ShoppingCartVOImpl)pShoppingCart1).addToCart(new BigDecimal(lRow.getRequestedForUserId().toString()), lRow.getRegServiceCode(),
                                                               lRow.getDisplayName(), lRow.getDescription(),
                                                               lRow.getRegFunctionId(),
                                                               lRow.getRequestedStartDate());
            }
            // Each addToCart call on the target sets the target's flag to false; this cart's flag
            // is set to true only after the loop.
            setCloneExists(true);
        }
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(methodName + ".end",
                             "Exiting Method " + methodName,
                             OAFwkConstants.PROCEDURE);
        }
    }

    public int getNumberOfItemsInCart() {
        Row[] lRows = VoHelper.getAllRowsFromVO(this);
        // Counts the rows VoHelper returns and treats a null array as an empty cart.
        return (lRows == null ? 0 : lRows.length);

    }

    /**
     * Private accessors, so only this class's own methods change the flag.
     */
    private void setCloneExists(boolean pVal) {
        cloneExists = pVal;
    }

    private boolean getCloneExists() {
        return cloneExists;
    }

}
