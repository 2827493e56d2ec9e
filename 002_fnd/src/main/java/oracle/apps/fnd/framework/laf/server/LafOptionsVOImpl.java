/*
 * Builds an in-memory list of three choice rows: delete, update and create. Their display labels
 * are FND messages fetched through the application module's OADBTransaction, and their values are
 * fixed strings. initQuery adds them only when getFetchedRowCount reports zero.
 */
package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*-----------------------------------------------------------------------------
*
* File: LafOptionsVOImpl
*
*----------------------------------------------------------------------------*/
public class LafOptionsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: LafOptionsVOImpl.java 120.4 2005/09/07 09:20:41 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

    public void initQuery() 
    {
        if (getFetchedRowCount() == 0) 
        {
           // A max fetch size of 0 stops the view from fetching rows from the database, so only
           // the rows inserted below appear.
           setMaxFetchSize(0);
           // controls faceless row defaulting to execute once rather than every time method defaults caled.
           LafOptionsVORowImpl row1 = (LafOptionsVORowImpl)createRow();
           // The label comes from the FND message FND_LAF_DELETE_OPTION, with no tokens supplied.
           row1.setDisplayValue(((OAApplicationModuleImpl) getApplicationModule()).getOADBTransaction().getMessage("FND",
               "FND_LAF_DELETE_OPTION",null));
           // These value strings match what LafPropertiesVOImpl.handleLafOptionChange tests. Any
           // value other than "create" or "delete" selects the update region there.
           row1.setValue("delete");
           insertRow(row1);
           LafOptionsVORowImpl row2 = (LafOptionsVORowImpl)createRow();
           row2.setDisplayValue(((OAApplicationModuleImpl) getApplicationModule()).getOADBTransaction().getMessage("FND",
               "FND_LAF_UPDATE_OPTION",null));
           row2.setValue("update");
           insertRow(row2);
           LafOptionsVORowImpl row3 = (LafOptionsVORowImpl)createRow();
           row3.setDisplayValue(((OAApplicationModuleImpl) getApplicationModule()).getOADBTransaction().getMessage("FND",
               "FND_LAF_CREATE_OPTION",null));
           row3.setValue("create");
           insertRow(row3);
        }   
    }
}
