/*
 * Decides, as a Boolean, whether the current row shows a link that leads to more attachments.
 * getValue takes the row's data object, fills the attachment bean's entity maps with that row's
 * primary key values, and fetches the attachment rowset. It fetches only when the view object is
 * prepared for execution and the row has a value under the lookup name. The link shows when the
 * attachment bean is updateable or when there are more attachments than the bean displays inline.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.RowSet;

/**
 * Bound value class used for rendering info link wherin user can click
 * for more attachments.
 *
 */
public class OADataBoundValueRenderAttachMoreLink extends OADataBoundValueViewObject
{
  static public final String RCS_ID =
          "$Header: OADataBoundValueRenderAttachMoreLink.java 120.8 2005/08/09 09:24:15 atgops1 noship $";
  static public final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Supplies the entity maps, the updateable flag and the number of attachments shown inline.
   */
  private OAMessageInlineAttachmentBean mAttachmentBean;

  /**
   * Constructor for OADataBoundValueRenderAttachMoreLink.
   */
  public OADataBoundValueRenderAttachMoreLink(OAWebBean webBean, String viewUsageName, OAMessageInlineAttachmentBean attachBean )
  {
    super(webBean, viewUsageName);
    mAttachmentBean = attachBean;
    // The view usage name doubles as the attribute name selected from the row's data object.
    mLookupName = viewUsageName;

  }

  private String mLookupName;
  /**
   * Default Implementation of the abstract getValue() method of the
   * DataBoundValue class.
   */
  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return null;

    DataObject data = super.getSource(context);

    // Without a data object there is nothing to render this link for.
    if(data == null)
        return null;

    Boolean moreAttachmentLinkRendered = Boolean.FALSE;


    OAMessageInlineAttachmentBean attachmentWebBean = mAttachmentBean;

    Dictionary []viewAttrDicts = (Dictionary[])(attachmentWebBean.getAttributeValue(ATTACHMENT_ENTITY_MAPS));

    // With no entity maps, null is returned instead of FALSE.
    if(viewAttrDicts == null)
       return null;

    // Primary key values come from the current row, so the fetched rowset holds that row's
    // attachments.
    Dictionary[] viewAttrs = OADataBoundValueAttachment.updatePrimaryKeyValues(context,
                                                                          data,
                                                                          viewAttrDicts);

    OAPageContext pageContext = getOAPageContext(context);
    // Make sure the view object is prepared for execution before
    // trying to get the attachment rowset.
    boolean viewPreparedForExecution = true;
    // With no view usage, both checks below are skipped and their flags stay true.
    String vousage = getViewName(pageContext);
    boolean dataObjectPresent = true;

    if (vousage != null)
    {
      OAViewObject vo = getViewObject(pageContext, vousage);

      if (vo != null)
        viewPreparedForExecution = vo.isPreparedForExecution();

      // A null value here blocks the fetch, leaving the result FALSE.
      Object dataObjectValue = data.selectValue(context, mLookupName);

      if (dataObjectValue == null)
        dataObjectPresent = false;
    }

    // Unless all three conditions hold, the link stays hidden (FALSE).
    if (mAttachmentBean != null && viewPreparedForExecution && dataObjectPresent)
    {
      RowSet attachRowset  =
       OABoundValueInlineAttachmentChildNodeList.getAttachRowset(pageContext,  mAttachmentBean, viewAttrs);

      // This will give the info like updateable or not, and can user add attachments
      boolean enableAddAttachments = mAttachmentBean.isUpdateable();

      int numDisplayed = mAttachmentBean.getNumberOfAttachmentsDisplayed();

      // -1 stands for the default limit of 5 attachments.
      if (numDisplayed == -1)numDisplayed = 5;
      long maxAttachmentsDisplayed = (new Long(numDisplayed)).longValue();

      boolean moreThanMaxAttachmentsDisplayed =  false;

      // Resetting first makes the count start at the rowset's first row.
      attachRowset.reset();
      int index = 0;
      while (attachRowset.hasNext())
      {
        attachRowset.next();
        index++;
        // The loop stops at the first row past the limit. With a limit of 5 and 7 rows, index
        // reaches 6 and sets the flag, so at most limit+1 rows are visited.
        if (index > maxAttachmentsDisplayed)
        {
          moreThanMaxAttachmentsDisplayed = true;
          break;
        }
      }

      // The link is hidden only when attachments cannot be added and all of them fit within the
      // limit. For example, a read-only bean with 3 attachments and a limit of 5 gets FALSE.
      if (!enableAddAttachments && !moreThanMaxAttachmentsDisplayed)
        moreAttachmentLinkRendered = Boolean.FALSE;
      else
        moreAttachmentLinkRendered =  Boolean.TRUE;
    }

    return  moreAttachmentLinkRendered;
  }
}
