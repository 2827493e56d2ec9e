/*
 * Builds the attachments region of a notification details page as a two-column table: an icon
 * column and a link column. It reads the notification id from the request and walks the
 * DetailAttrVO rows. DOCUMENT and URL rows become links. A DOCUMENT row is hidden when the
 * WFMLRContent flag is on and the recipient's mail preference is MAILHTML or MAILATTH. When
 * NtfUtil allows forms, DetailAttrFormsVO rows add further icon and link rows. A running count of
 * viewable rows decides whether the whole region is rendered.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.bali.share.util.IntegerUtils;

public class NtfDetailsAttachCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfDetailsAttachCO.java 120.4.12020000.3 2017/09/01 05:28:29 devuser ship $";
  /**
   * Evaluated at class load, so the RCS_ID header is registered with VersionInfo once per class,
   * not per request.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Builds the table on each request; the shared NtfUtil instance supplies the URLs, the mail
   * preference and the form beans.
   */
  public void processRequest( OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest( pageContext, webBean);
    OAApplicationModule am          = pageContext.getApplicationModule( webBean);
    OADBTransaction     transaction = am.getOADBTransaction();
    NtfUtil             ntfUtil     = new NtfUtil(am,transaction);
    // get the notification id
    Integer ntfId       = null;
    try
    {
      // Integer.parseInt throws NumberFormatException on a missing or non-numeric NtfId, so both
      // cases end in the WF_INVALID_NID error.
      ntfId       = IntegerUtils.getInteger(Integer.parseInt(pageContext.getParameter( "NtfId")));
    }
    catch(NumberFormatException nfe)
    {
      throw new OAException("FND", "WF_INVALID_NID");
    }
    // create layout table
    OATableLayoutBean tableLayout = (OATableLayoutBean)createWebBean( pageContext, "TABLE_LAYOUT");
    tableLayout.setCellSpacing( 5);
    // The empty table is attached to the region first; rows are appended to it as the loops below
    // run.
    webBean.addIndexedChild( tableLayout);
    int     viewableCount               = 0;
    OAViewObject  vo                    = (OAViewObject)am.findViewObject( "DetailAttrVO");
    // The query is bound to the notification id as a string before getRowCount is read, so the
    // loop bound matches this notification.
    vo.invokeMethod( "initQuery", new Serializable[]{ntfId.toString()});
    // The first next() call returns the first row, so each pass consumes exactly one row,
    // including rows skipped by continue.
    for (int i=0; i<vo.getRowCount(); i++)
    {
      OARow row          = (OARow)vo.next();
      
      String destination = "";
      String type        = (String)row.getAttribute( "Type");
      // A null Type becomes an empty string, which matches neither DOCUMENT nor URL. Such a row
      // still gets a table row, but with no link and an icon whose destination is empty.
      type = (type == null)?"":type.toUpperCase();

      // only show allowed document attachment for user based on mail preference
      Boolean isMlrContent = "Y".equalsIgnoreCase(pageContext.getParameter("WFMLRContent"));
      // The recipient's mail preference is looked up only for DOCUMENT rows, and only when the
      // WFMLRContent request parameter is Y. Every other row is shown without it.
      if ((!"DOCUMENT".equalsIgnoreCase( type))||!isMlrContent)
      {
        // no mail preference check needed
      }
      else
      {
        // maybe doc access not allowed for this role view row attrs to get role
        OAViewObject  rvo  = (OAViewObject) am.findViewObject("NtfAttrVO");
        rvo.invokeMethod( "initQuery", new Serializable[]{ ntfId.toString()});
 
        OARow              recData =    (OARow)rvo.first();
        // After first() the iterator is reset, but the row already fetched into recData stays
        // usable for reading RecipientRole.
        rvo.reset();
        // With no recipient row there is no role to check, so the attachment is shown.
        if (recData==null)
        {
          // no recipient
        }
        else
        {
          String role = (String)recData.getAttribute("RecipientRole");
          String mailMode = ntfUtil.getUserMailPreference(role);
          // For either of these two mail modes the attachment is skipped before viewableCount is
          // incremented, so it neither counts nor adds a table row.
          if ("MAILHTML".equalsIgnoreCase(mailMode)||
              "MAILATTH".equalsIgnoreCase(mailMode))
          {
            // no access, skip this attachment
            continue;
          }
        }
      }

      // Reached only by rows that passed the mail-preference filter. The value later decides
      // whether the region renders.
      viewableCount++;

      // create imagequery row
      OARowLayoutBean rowLayout = (OARowLayoutBean)createWebBean( pageContext, "ROW_LAYOUT");
      tableLayout.addRowLayout( rowLayout);

      // create cell for imagequery column
      OACellFormatBean cellFormat  = (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT");
      // Center-aligned icon cell first, then start-aligned link cell, giving each table row the
      // order icon, link.
      cellFormat.setHAlign( "center");
      rowLayout.addIndexedChild( cellFormat);

      // create cell for link for the atta/doc/url
      OACellFormatBean cellFormat3  = (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT");
      cellFormat3.setHAlign( "start");
      rowLayout.addIndexedChild( cellFormat3);

      if ("DOCUMENT".equalsIgnoreCase( type))
      {
        String dmId = (String)row.getAttribute( "TextValue");
        // Upper-casing makes the DM/PLSQL prefix test case-insensitive. The upper-cased value is
        // what getLaunchDocURL receives.
        dmId = dmId.toUpperCase();
        if (dmId.startsWith( "DM"))
        {
          destination = ntfUtil.getLaunchDocURL(dmId);
                    
          // create link
          OAMessageStyledTextBean lb = (OAMessageStyledTextBean)createWebBean( pageContext, "MESSAGE_TEXT");

          lb.setText( pageContext, (String)row.getAttribute( "DisplayName"));
          lb.setDestination( destination);
          // Format from the row is used as the link's target frame.
          lb.setAttributeValue( TARGET_FRAME_ATTR, row.getAttribute("Format"));
          
          cellFormat3.addIndexedChild( lb);
          // In email text mode the same link bean is added directly under the region as well as in
          // the table cell.
          if (NtfUtil.isEmailTextMode(pageContext))
          {
            // in email text mode also add the link bean to the page itself
            webBean.addIndexedChild( lb);
          }
        }
        else if (dmId.startsWith( "PLSQL"))
        {
          // attach demand doc
          StringBuffer msg = new StringBuffer( "OA.jsp?OAFunc=FND_WFNTF_DETAILS");
          // The raw NtfId parameter is appended, not the parsed value. For example, NtfId 123 and
          // Name X give
          // OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId=123&ntfEvent=viewplsqlAttachment&retainAM=Y&plsqlDocAttrName=X.
          msg.append( "&NtfId=" + pageContext.getParameter( "NtfId"));
          msg.append( "&ntfEvent=viewplsqlAttachment&retainAM=Y");
          msg.append( "&plsqlDocAttrName=" + row.getAttribute( "Name"));
          
          // add in stateless access args if necessary
          String statelessParams = NtfUtil.getStateLessAccessParams(pageContext);
          // Stateless access arguments are appended only when NtfUtil returns a non-null string.
          if (statelessParams!=null)
          {
            msg.append( statelessParams);
          }
                    
          destination = msg.toString();

          // create link
          OAMessageStyledTextBean lb = (OAMessageStyledTextBean)createWebBean( pageContext, "MESSAGE_TEXT");

          lb.setText( pageContext, (String)row.getAttribute( "DisplayName"));
          lb.setDestination( destination);
          lb.setAttributeValue( TARGET_FRAME_ATTR, row.getAttribute("Format"));
          
          cellFormat3.addIndexedChild( lb);
          if (NtfUtil.isEmailTextMode(pageContext))
          {
            // in email text mode also add the link bean to the page itself
            webBean.addIndexedChild( lb);
          }
        }
      }
      else if ("URL".equalsIgnoreCase( type))
      {
        String            url = (String) row.getAttribute("TextValue");
        // A DOCUMENT value with neither prefix gets no link, and destination stays empty; URL rows
        // instead take their destination from getURLText with the notification id.
        destination = ntfUtil.getURLText(url,ntfId);
                    
        // create link
        OALinkBean lb = (OALinkBean) createWebBean(pageContext, "LINK_BEAN");

        lb.setText( (String)row.getAttribute("DisplayName") );
        lb.setDestination( destination );
        lb.setAttributeValue( TARGET_FRAME_ATTR, row.getAttribute("Format"));
        cellFormat3.addIndexedChild( lb);
        if (NtfUtil.isEmailTextMode(pageContext))
        {
          // in email text mode also add the link bean to the page itself
          webBean.addIndexedChild( lb);
        }
      }
      // Every row that reaches here gets an icon pointing at the computed destination, which is
      // empty for rows that produced no link.
      cellFormat.addIndexedChild( ntfUtil.createImageWithLink( pageContext, destination, "relatedlink_document.gif", (String)row.getAttribute( "DisplayName")));
    }
    int formCount  = 0;
    // bad counts form rows for which NtfUtil returned no bean.
    int bad        = 0;
    // Form rows are added only when NtfUtil allows forms; otherwise the two counters stay at zero.
    if (ntfUtil.isShowForms())
    {
      OAViewObject  formsvo = (OAViewObject)am.findViewObject( "DetailAttrFormsVO");

      formsvo.invokeMethod( "initQuery", new Serializable[]{ntfId.toString()});
      for (int i=0; i<formsvo.getRowCount(); i++)
      {
        // Incremented before the null check, so a form row whose bean could not be built still
        // counts as viewable.
        viewableCount++;
        OARow row = (OARow)formsvo.next();
        OAWebBean bean = ntfUtil.createFormBean( pageContext, ntfId, (String)row.getAttribute( "TextValue"), (String)row.getAttribute( "DisplayName"), "WF_IMAGE_BEAN");
        if (bean == null)
        {
          bad++;
        }
        else
        {
          formCount ++;
                 // create imagequery row
            OARowLayoutBean rowLayout2 = (OARowLayoutBean)createWebBean( pageContext, "ROW_LAYOUT");
          tableLayout.addRowLayout( rowLayout2);

          // create cell for imagequery column
          OACellFormatBean cf1 = (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT");
          cf1.setHAlign( "center");
          rowLayout2.addIndexedChild( cf1);

          // create cell for link
          OACellFormatBean cf2 = (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT");
          cf2.setHAlign( "start");
          rowLayout2.addIndexedChild( cf2);

          cf1.addIndexedChild(bean);
          // The same form is built a second time as a link bean for the link column, mirroring the
          // icon and link layout of attachment rows.
          cf2.addIndexedChild( ntfUtil.createFormBean( pageContext, ntfId.intValue(), (String)row.getAttribute( "TextValue"), (String)row.getAttribute( "DisplayName"), "WF_LINK_BEAN"));
        }
      }
    }
    // The header title is set only when isFwkBody is false for this id. This assumes the region
    // bean is an OAHeaderBean.
    if (!ntfUtil.isFwkBody(ntfId))
    {
      ((OAHeaderBean)webBean).setText( pageContext, pageContext.getMessage( "FND", "WF_NTF_REFERENCES", null));
    }        
    // With zero counted attachments and zero form rows, viewableCount stays 0 and the region is
    // hidden.
    webBean.setRendered( ((viewableCount > 0)&&(formCount >= 0)));
  }
}
