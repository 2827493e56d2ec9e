/*
 * Fills the view with one row per web bean style from OAWebBeanUtils.getAllWebBeanStyles, storing
 * each style's toString as the row's Name.
 */
package oracle.apps.fnd.framework.laf.server;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;

/*-----------------------------------------------------------------------------
 *
 * File: LafRenderersVOImpl
 *
 *----------------------------------------------------------------------------*/
 
public class LafRenderersVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: LafRenderersVOImpl.java 120.7 2006/08/01 19:29:23 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

    /* Fills the VO with one row per known web bean style.
     */
    public void initQuery() 
    {
        if (getFetchedRowCount() == 0) 
        {
            // Only the fetch-size limit depends on the fetched row count; the clearing and filling
            // below run on every call.
            setMaxFetchSize(0);
        }
        // Drops rows from earlier calls so each call rebuilds the list rather than appending
        // another full set of styles.
        clearCache();
        
        Enumeration webBeanStyles = OAWebBeanUtils.getAllWebBeanStyles();
        while ( webBeanStyles.hasMoreElements() ) {
            
            LafRenderersVORowImpl row = (LafRenderersVORowImpl)createRow();
            row.setName(webBeanStyles.nextElement().toString());
            insertRow(row);
        }
    }
    
}
