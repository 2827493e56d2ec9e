/*
 * Writes the HTML placeholder for one JET graph: an oj-flex-item div wrapping an empty div whose
 * id is the bean's ID and whose class is graphcontainer. prerender and postrender write nothing,
 * and render writes nothing at all when the bean is not rendered.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphBean;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

public class OAJetGraphRenderer extends BaseRenderer
{

  @Override
  protected void prerender(RenderingContext context, UINode component) throws IOException
  {
  
  }
  
  
  @Override
    public void render(RenderingContext context, UINode component) throws IOException {
      OutputMethod out = context.getOutputMethod();
      OAJetGraphBean graphBean = (OAJetGraphBean) component;
      String id = graphBean.getID();
        
      if (Boolean.valueOf(graphBean.isRendered())) {
          
          out.startElement("div");
          out.writeAttribute("class", "oj-flex-item");
         
          out.startElement("div");
          // This is the ID that the helper sets from the UI node name, so the div can be found by
          // that bean's name.
          out.writeAttribute("id", id);
          out.writeAttribute("class", "graphcontainer");
          out.endElement("div");
        
          out.endElement("div");
      }
    }
    
  @Override
  protected void postrender(RenderingContext context, UINode component) throws IOException
  {  
  }
  
   public static final String RCS_ID = 
    "$Header: OAJetGraphRenderer.java 120.0.12020000.3 2019/02/18 07:16:34 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
