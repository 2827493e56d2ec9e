/*
 * Shows the stored XML payload of one message as preformatted text. It queries the XML view object
 * for the msgId parameter and, once the query has run, reads the payload through the application
 * module. It then escapes angle brackets and wraps the result in pre tags inside a raw text bean
 * added to the page layout. Form submits need no handling beyond the base class.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.wf.monitor.server.TxMonitorAMImpl;

public class TxMonitorViewXMLCO extends OAControllerImpl {

  public static final String RCS_ID="$Header: TxMonitorViewXMLCO.java 120.0 2005/05/07 11:46:25 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.wf.monitor.webui");

  public TxMonitorViewXMLCO() {
  }


  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);

    String msgId = pageContext.getParameter("msgId");

    OAViewObject vo = 
                (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ViewXMLExpVO");
    vo.invokeMethod("initQuery", 
     new Serializable[]{msgId});

    if (vo.isExecuted())
    {
                // The view object uses the clob locator
                // only on the first fetch. So lock stat, it
                // will hold the value of the XML document.
                TxMonitorAMImpl am = (TxMonitorAMImpl)pageContext.getApplicationModule(webBean);
                String xml = am.payloadToString();

                OARawTextBean rawXML = (OARawTextBean)createWebBean(pageContext, "RAW_TEXT");

                // A null payload still adds the bean, just with no text.
                if(xml != null)
                {

                 // Escaping < and > lets the browser show the tags instead of parsing them, so
                 // <a/> becomes &lt;a/&gt;; neither replacement contains the other bracket, so the
                 // order of the two passes does not matter.
                 xml = replaceSubstr(xml,"<","&lt;");

                 xml = replaceSubstr(xml,">","&gt;");
                 rawXML.setText(xml);
                 rawXML.setPreText("<pre>");
                 rawXML.setPostText("</pre>");
                }
                // webBean must be the page layout bean, or this cast fails.
                OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)webBean;
                pageLayoutBean.prepareForRendering(pageContext);
                pageLayoutBean.addIndexedChild(rawXML);
    }
  }



   /**
    * Replaces every occurrence of workString, scanning left to right. Example: ("a<b<c", "<",
    * "&lt;") gives "a&lt;b&lt;c". workString must be non-empty, and both callers pass a single
    * character.
    */
   private String replaceSubstr(String s, String workString,String replaceString) {

    int cur = 0, prev = 0;
    StringBuffer sb = new StringBuffer();
    while ((cur = s.indexOf(workString, prev)) >= 0) {
        sb.append(s.substring(prev, cur));
        sb.append(replaceString);

        // Jumping past the match means inserted text is never searched again.
        prev = cur + workString.length();
    }
    // With no match, prev is still 0 and the whole string is copied.
    sb.append(s.substring(prev));       // Add tail string.

    return sb.toString();
 }

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);


  }
}
