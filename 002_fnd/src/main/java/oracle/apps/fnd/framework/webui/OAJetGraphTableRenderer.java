/*
 * Writes the layout that wraps a set of JET graphs, sizing each graph by how many the bean places
 * per row. prerender writes an empty script element, and on partial-page passes it also writes a
 * script that calls graphHandleOnloadEvent with the root application module's definition name. It
 * then opens three nested divs and leaves them open. render only delegates to the superclass, and
 * postrender closes the same three divs, so the divs opened in prerender and closed in postrender
 * must stay matched in number and order.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGraphTableBean;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.partial.PartialPageRendererUtils;

public class OAJetGraphTableRenderer extends BaseRenderer
{
 
  
  @Override
  protected void prerender(RenderingContext context, UINode component) throws IOException
  {
        super.prerender(context, component);
        OAJetGraphTableBean graphTableBean = (OAJetGraphTableBean)component;
        int graphsPerRow = graphTableBean.getGraphsPerRow();
        
        String classTag="";
        String classTag1="";
        
        // The two classes set the width of odd and even columns, which narrows as the count grows;
        // for example, 3 per row gives "oj-sm-odd-cols-4 oj-sm-even-cols-4". classTag1 carries its
        // own leading space so that the two classes join correctly. A count of 0 or below matches
        // no branch and leaves both empty, so the div gets an empty class.
        if(graphsPerRow==1)
        {
            classTag = "oj-sm-odd-cols-12";
            classTag1 = " oj-sm-even-cols-12";
        } 
        else if(graphsPerRow==2)
        {
            classTag = "oj-sm-odd-cols-6";
            classTag1 = " oj-sm-even-cols-6";
        } 
        else if(graphsPerRow==3)
        {
            classTag = "oj-sm-odd-cols-4";
            classTag1 = " oj-sm-even-cols-4";
        } 
        else if(graphsPerRow==4)
        {
            classTag = "oj-sm-odd-cols-3";
            classTag1 = " oj-sm-even-cols-3";
        } 
        else if(graphsPerRow==5)
        {
            classTag = "oj-sm-odd-cols-2";
            classTag1 = " oj-sm-even-cols-3";
        } 
        else if(graphsPerRow==6)
        {
            classTag = "oj-sm-odd-cols-2";
            classTag1 = " oj-sm-even-cols-2";
        } 
        else if(graphsPerRow>6)
        {
            // Every count above 6 shares these narrowest classes.
            classTag = "oj-sm-odd-cols-1";
            classTag1 = " oj-sm-even-cols-1";
        } 
                 
        OutputMethod out = context.getOutputMethod();
        String id = graphTableBean.getID();
       
        out.startElement("script");
        out.writeAttribute("type", "text/javascript");
        out.writeAttribute("language", "Javascript");
        out.endElement("script");
  
        OAPageContext oaPageCtx = OARenderingContext.getOAPageContext(context);
        OAApplicationModule oaAppModule = oaPageCtx.getRootApplicationModule();
        // The onload handler is called explicitly only on a partial-page pass, with the root
        // application module's full definition name as its argument; a full-page render writes no
        // such call here.
        if (PartialPageRendererUtils.isPartialRenderingPass(context))
        {
              ScriptBean scriptBean = new ScriptBean();
              scriptBean.setText("graphHandleOnloadEvent('" +
                                         oaAppModule.getDefFullName() + "');");
              scriptBean.render(context);          
          }
        
        // The outer div carries the bean's ID and the chartcontainer class, the middle one carries
        // the column classes and the inner one is the flex row; all three stay open for the
        // children.
        out.startElement("div");
        out.writeAttribute("id", id);
        out.writeAttribute("class", "chartcontainer");
        out.startElement("div");
        out.writeAttribute("class",classTag + classTag1);                
        out.startElement("div");
        out.writeAttribute("class", "oj-flex");
       
  }


    @Override
    public void render(RenderingContext context, UINode component) throws IOException {
        // Delegates unchanged, so the output written between the divs opened in prerender and
        // closed in postrender comes from the superclass.
        super.render(context, component);
    }


    @Override
    protected void postrender(RenderingContext context, UINode component) throws IOException
  {
        super.postrender(context, component);
        OutputMethod out = context.getOutputMethod();
        // Closes, innermost first, the oj-flex, column-class and chartcontainer divs opened in
        // prerender.
        out.endElement("div");
        out.endElement("div");
        out.endElement("div");
  }
  
  public static final String RCS_ID = 
    "$Header: OAJetGraphTableRenderer.java 120.0.12020000.3 2019/03/19 08:28:20 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
