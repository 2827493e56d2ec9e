package oracle.apps.fnd.wf.worklist.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Shows one read-only prompt and value line for each attribute named in this region's ATTRS<n>
 * parameter, in list order.
 */
public class NtfBodyAttrCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfBodyAttrCO.java 120.0 2005/05/07 11:56:43 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  // Implements page layout for view.
  // @param pageContext  the current page request information
  // @param webBean  the web bean corresponding to the region
    
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        
        String nid = pageContext.getParameter("NtfId");
        
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OADBTransaction transaction = am.getOADBTransaction();
        
        // Create utility class instance
        NtfUtil util = new NtfUtil(am, transaction);
        
        // Maintain a counter at top level of the page
        // It identifies which attribute list belongs to this region
        String attrRegCountStr = pageContext.getParameter("attrPRRegCount");
        int attrRegCount = 0;
        // Several instances of this region can render on one request. The first one finds no
        // counter and uses 0, and each later one adds 1. For example, the first region reads
        // ATTRS0 and the second reads ATTRS1.
        if (attrRegCountStr == null || "".equals(attrRegCountStr))
        {
          attrRegCount = 0;
        }
        else
        {
          attrRegCount = Integer.parseInt(attrRegCountStr);
          attrRegCount++;
        }
        
        attrRegCountStr = Integer.toString(attrRegCount);
        // The index is written back before ATTRS is read, so the next region sees this region's
        // index and moves past it.
        pageContext.putParameter("attrPRRegCount", attrRegCountStr);
        
        // Comma separated attribute names for this region
        String attrString = pageContext.getParameter("ATTRS" + attrRegCountStr);
        // Names are comma separated. Empty tokens are skipped, and each name is trimmed before it
        // is compared with Name.
        StringTokenizer st = new StringTokenizer(attrString, ",");
        
        // Retrieve Attribute Value from VO and display based on attribute type
        String attributeName = null;
        String attributeDisplayName = null;
        String attributeType = null;
        String attributeFormat = null;
        String attributeValue = null;
        
        OAViewObject vo = null;
        oracle.jbo.domain.Number dbNumber = null;
        oracle.jbo.domain.Date dbDate = null;
        
        // build display string
        vo = (OAViewObject)am.findViewObject("MsgAttrVO");
        // Rewinds MsgAttrVO so each search starts at the first row.
        vo.reset();
        
        // Iterate through attribute string
        while(st.hasMoreTokens())
        {
          String attr = st.nextToken();
          
          boolean exception = true;
          // Now find this particular attribute in VO
          while(vo.hasNext())
          {
            OARow vorow = (OARow)vo.next();
            // Get Column values
            attributeName = (String)vorow.getAttribute("Name");
            if (attr.trim().equals(attributeName))
            {
              attributeDisplayName = (String)vorow.getAttribute("DisplayName");
              attributeType = (String)vorow.getAttribute("Type");
              attributeFormat = (String)vorow.getAttribute("Format");
              attributeValue = (String)vorow.getAttribute("TextValue");
              dbNumber = (oracle.jbo.domain.Number)vorow.getAttribute("NumberValue");
              dbDate = (oracle.jbo.domain.Date)vorow.getAttribute("DateValue");
              exception = false;
              break;
            }
          }
          // A listed name with no matching row stops the whole region with WF_ATTR_DOESNT_EXIST.
          // The message is logged at level 3 first when that level is enabled.
          if (exception)
          {
            String errMessage = pageContext.getMessage("FND", "WF_ATTR_DOESNT_EXIST",
                        new MessageToken[]{new MessageToken("ATTRIBUTE", attr),
                                          new MessageToken("NID", nid)});
            if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
            {  
              pageContext.writeDiagnostics(this,errMessage, 
                                  OAFwkConstants.EVENT);
            }
            throw new OAException(errMessage);
          }
          // Rewinds again after each match, so names may be listed in any order and may repeat.
          vo.reset();
          
          // Display attributeValue/dbNumber/dbDate based on attributeType 
          attributeValue = util.getDisplayValue(attributeType, attributeFormat,
                                                attributeValue, dbNumber, dbDate);
                                                
          // Apply this content to display string of type:
          //   <attributeDisplayName>: <attributeValue>

          // Create an OAMessageStyledTextBean
          OAMessageStyledTextBean att = 
                  (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
          webBean.addIndexedChild(att);
          
          att.setPrompt(attributeDisplayName);
          att.setText(attributeValue);
          // Every value uses OraDataText and top alignment, so multi-line values line up with
          // their prompts.
          att.setCSSClass("OraDataText");
          att.setVAlign("top");
        } // while loop
    }
}
