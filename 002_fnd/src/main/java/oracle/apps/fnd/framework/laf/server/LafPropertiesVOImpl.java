package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/*-----------------------------------------------------------------------------
 *
 * File: LafPropertiesVOImpl
 *
 *----------------------------------------------------------------------------*/
 
public class LafPropertiesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: LafPropertiesVOImpl.java 120.10 2006/08/01 19:27:23 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");


    /* Default the row.
     */    
    public void initQuery() 
    {
        // This view object holds a single row. The row is created only when none exist, so later
        // calls leave its current flags untouched.
        if (getFetchedRowCount() == 0) 
        {
            // controls faceless row defaulting to execute once rather than every time method defaults caled.
            setMaxFetchSize(0);
            
            LafPropertiesVORowImpl row = (LafPropertiesVORowImpl)createRow();
            // Fixed key of the only row.
            row.setRowKey(new Number(1));
            // The page starts in create mode: only the create region is shown, and the component
            // area and preview page are hidden.
            row.setDispCreateRegion(Boolean.TRUE);
            row.setDispDeleteRegion(Boolean.FALSE);
            row.setDispUpdateRegion(Boolean.FALSE);
            row.setDispComp(Boolean.FALSE);
            row.setDispPreviewPage(Boolean.FALSE);
            insertRow(row);
        }
    }
    
    /* Shows only the region matching the chosen operation.
     */    
    public void handleLafOptionChange( String operation ) {

        // Every handler here works on the first row only. With no row the call does nothing.
        LafPropertiesVORowImpl row = (LafPropertiesVORowImpl) this.first();
        if (row == null) {
             return;
        }

        if ("create".equals(operation)) {
            row.setDispUpdateRegion(Boolean.FALSE);
            row.setDispCreateRegion(Boolean.TRUE);
            row.setDispDeleteRegion(Boolean.FALSE);
        }
        else if ("delete".equals(operation)) {
            row.setDispUpdateRegion(Boolean.FALSE);
            row.setDispCreateRegion(Boolean.FALSE);
            row.setDispDeleteRegion(Boolean.TRUE);
        }
        else {
            // Any other operation, including "update" and null, shows the update region. After
            // this method exactly one of the three region flags is TRUE.
            row.setDispUpdateRegion(Boolean.TRUE);
            row.setDispCreateRegion(Boolean.FALSE);
            row.setDispDeleteRegion(Boolean.FALSE);
        }
        
    }

    /* Handles a web bean selection.
     */
    public void handleComponentChange( String curWebBean ) {
 
        LafPropertiesVORowImpl row = (LafPropertiesVORowImpl) this.first();
        if (row == null) {
            return;
        }
        
        // Only "global" hides the component area; null or any other bean name shows it. CurWebBean
        // is stored whatever the value.
        row.setDispComp( "global".equals(curWebBean) ? Boolean.FALSE : Boolean.TRUE );
        row.setCurWebBean( curWebBean );
    }
    
    /* Shows the preview page by setting its src on the row.
     */
    public void showPreviewPage(String previewPageSrc_p) {
 
        LafPropertiesVORowImpl row = (LafPropertiesVORowImpl) this.first();
        if (row == null) {
            return;
        }

        // only 1 row in this VO; its 1st row is the one being taken care of.
        row.setDispPreviewPage(Boolean.TRUE);
        row.setPreviewPageSrc(previewPageSrc_p);
        
    }

    public void resetPreviewPage() {
      LafPropertiesVORowImpl row = (LafPropertiesVORowImpl) this.first();
      if (row == null) 
      {
        return;
      }

      // only 1 row in this VO; its 1st row is the one being taken care of.
      row.setDispPreviewPage(Boolean.FALSE);
      // The source is cleared to an empty string rather than null, and the preview is hidden in
      // the same call.
      row.setPreviewPageSrc("");        
    }

}
