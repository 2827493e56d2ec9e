package oracle.apps.fnd.umx.w3h.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * PVO for displaying Display Options field list of PoplistBean 
 */
public class DisplayOptionPVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
            "$Header: DisplayOptionPVOImpl.java 120.0 2008/01/13 10:24:58 devuser noship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


    /**
     * This is the default constructor (do not remove)
     */
    public DisplayOptionPVOImpl() {
    }


    /**
     * Gets the named bind variable (:DISPLAYOFFLINE) used to rebind the where clause. 
     * @return the named bind variable value. This could be null if an 
     * attribute value was not provided before executing the query.
     */
    public oracle.jbo.domain.Number getDISPLAYOFFLINE() {
        return (oracle.jbo.domain.Number)getNamedWhereClauseParam("DISPLAYOFFLINE");
    }

    /**
     * Sets the named bind variable (:DISPLAYOFFLINE) used to rebind the where clause. 
     * Sets the value of DISPLAYOFFLINE for all the rows in the RowSet.
     * @param value value to bind as DISPLAYOFFLINE
     */
    public void setDISPLAYOFFLINE(oracle.jbo.domain.Number value) {
        setNamedWhereClauseParam("DISPLAYOFFLINE", value);
    }

    /**
     * Binds DISPLAYOFFLINE to "1" when offline, otherwise to "-1".
     * @param isOffline      boolean value indicating if offline message should be displayed
     */

    public void initQuery(boolean isOffline) {
        
        // Offline binds 1 and online binds -1, so DISPLAYOFFLINE is never left unbound once this
        // method has run.
        String param = "1";
        if(!isOffline)
        {
            param = "-1";
        }
            
		// Positional params are cleared first, so only the named bind applies. The query is not
		// executed here; the caller has to run it after this call.
		setWhereClauseParams(null);
		setNamedWhereClauseParam("DISPLAYOFFLINE", param);

        
    }

}
