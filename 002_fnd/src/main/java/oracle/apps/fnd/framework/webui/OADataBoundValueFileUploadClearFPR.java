package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.data.DataObject;

/**
 * Produces the partial-page action that fires ClearUploadFileEvent from the file upload's submit
 * button.
 */
class OADataBoundValueFileUploadClearFPR extends OADataBoundValue 
{
  public OADataBoundValueFileUploadClearFPR(OAWebBean webBean) 
  {
    super(webBean);
  } 

  public Object getValue(RenderingContext rc)
  {
    if (rc == null)
      return null;

    // Get the dataObject for the CurrentRow 
    DataObject currentDataObj = getSource(rc);
    
    // Hashtable to pass to the partial submit
    Hashtable paramHash = (Hashtable)new Hashtable();

    // Determine if we are in the context of an HGrid
    // We need to recompute the PK of the viewObject associated to the File Upload
    String PKOfAttachedViewObjectString = null;
    // HGrid rows send their row key as oaFileUploadPkValues. The show link uses it to find the row
    // to clear when the row index alone does not locate it.
    if (currentDataObj instanceof OAHGridData)
    {
      PKOfAttachedViewObjectString = ((OAHGridData)currentDataObj).getRow().getKey().toStringFormat(true);
      paramHash.put("oaFileUploadPkValues",PKOfAttachedViewObjectString);
    }

    // Use the mOAWebBean which represents the container of the FileUpload
    // and find the submit button inside one of its flow layout children.
    OAWebBean hgridRow = mOAWebBean;
    OASubmitButtonBean theSubmitButtonBean = null;
    // Only submit buttons directly inside flow layout children are found. If several exist, the
    // last one wins.
    int kids = hgridRow.getIndexedChildCount(rc);
    for(int i = 0; i < kids; i++)
    {
      OAWebBean kid = (OAWebBean)hgridRow.getIndexedChild(rc,i);
      if (kid instanceof OAFlowLayoutBean)
      {
        int grandChildren = kid.getIndexedChildCount(rc);
        for (int p = 0; p < grandChildren; p++)
        {
          OAWebBean gc = (OAWebBean)kid.getIndexedChild(rc, p);
          if (gc instanceof OASubmitButtonBean)
          {
            theSubmitButtonBean = (OASubmitButtonBean)gc;
          }
        }
      }
    }

    FirePartialAction submitFPR = null;
    // With no submit button, null is returned and no partial action is attached.
    if (theSubmitButtonBean != null)
    {
      submitFPR = (FirePartialAction)
        OAWebBeanUtils.getFirePartialActionForSubmit(theSubmitButtonBean, null, 
                                                     "ClearUploadFileEvent",
                                                    paramHash,
                                                    Boolean.TRUE); 
      submitFPR.setSourceBinding(new OADataBoundValueId(theSubmitButtonBean, null));
    }
    
    return submitFPR;
  }

  // Register the version of this source
  public static final String RCS_ID =
    "$Header: OADataBoundValueFileUploadClearFPR.java 120.4 2006/06/18 12:44:16 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui" ); 
}
