/*
 * Manages one in-memory row that controls whether a preview region is rendered and which region
 * source it shows. initQuery must run first. When nothing has been fetched, it caps fetching at
 * zero and inserts a row with key 1 and Rendered false. showPreviewRegion and resetPreviewRegion
 * then update the first row, switching rendering on with a given source or back off with an empty
 * source.
 */
package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*===========================================================================+
|   Description:    Methods for the PreviewPVOImpl
|===========================================================================*/

public class PreviewPVOImpl extends OAViewObjectImpl {
    public static final String  RCS_ID =
        "$Header: PreviewPVOImpl.java 120.0 2009/07/17 09:38:26 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.util.pg.server");

    /**
     * This is the default constructor (do not remove)
     */
    public PreviewPVOImpl() {
    }
    public void initQuery(){
        
        //if the preview region does not exist, create it
        if(getFetchedRowCount() == 0){
            
            //do not fetch any rows from the database
            this.setMaxFetchSize(0);
            // The row is built in memory because the fetch size was set to zero just above.
            PreviewPVORowImpl row = (PreviewPVORowImpl)createRow();
            row.setRowKey(new oracle.jbo.domain.Number(1));
            // The row starts hidden, so the region stays off until showPreviewRegion supplies a
            // source.
            row.setRendered(Boolean.FALSE);
            
            insertRow(row);  
        }                        
       

    }

    public void showPreviewRegion(String src) {

        PreviewPVORowImpl row = (PreviewPVORowImpl)first();
        // If initQuery has not inserted the row, there is no first row, and the call does nothing.
        if ( row == null )
        {
            return;
        }
        row.setRendered(Boolean.TRUE);
        row.setRegionSrc(src);
        
    }
    public void resetPreviewRegion() {

        PreviewPVORowImpl row =(PreviewPVORowImpl)first();
        // Same guard as in showPreviewRegion: with no row, the reset is skipped.
        if ( row == null )
        {
            return;
        }
        row.setRendered(Boolean.FALSE);
        // The source is cleared to an empty string, not to null.
        row.setRegionSrc("");
    }

        
    /**
    {@annotation oracle.jbo.ExportableMethod()}
    */
    public void samplePreviewPVOImplExportable() {
    }
        
    /**
    {@annotation oracle.jbo.ExportableMethod()}
    */
    public void samplePreviewPVOImplExportable2(String param1) {
    }
}
