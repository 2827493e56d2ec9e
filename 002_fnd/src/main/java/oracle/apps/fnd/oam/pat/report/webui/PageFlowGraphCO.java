package oracle.apps.fnd.oam.pat.report.webui;

import java.sql.Connection;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.graph.FlowGraph;
import oracle.apps.fnd.oam.pat.util.PatInfo;

/**
 * Draws the page flow graph for one session as a temporary image file and points the PFImage bean
 * at it.
 */
public class PageFlowGraphCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: PageFlowGraphCO.java 120.6 2010/02/22 16:02:13 asmith ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
    
    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        super.processRequest(oapagecontext, oawebbean);
        
        // Declared outside the try so that the finally block can close it on every path, including
        // after an exception.
        Statement s = null;
        try
        {
          super.processRequest(oapagecontext, oawebbean);
  
          PatInfo pBean;
          pBean = (PatInfo)oapagecontext.getTransientSessionValue("PatInformation");
          String layout;
          if (pBean==null)
          {
          pBean = new PatInfo();
          oapagecontext.putTransientSessionValue("PatInformation", pBean);
          }
          String sessID = oapagecontext.getParameter("sessID");
          String startDate = pBean.getFromDate();
          String endDate = pBean.getToDate();
          // Creating connection to create temp image file
              
              s = oapagecontext.getApplicationModule(oawebbean)
                  .getOADBTransaction()
                  .createStatement(20);
              
              Connection conn = null;
              
              // conn stays null when no statement was created, and createImage then receives a
              // null connection.
              if(null!=s)
                  conn = s.getConnection();
              
          // Directory that the generated image file is written to.
          String l = oapagecontext.getTemporaryImageLocation();
              
              // Passing the profile option value for the font of the graph axes.
              layout = FlowGraph.createImage(sessID, startDate, endDate, l,
                                             conn,
                                            oapagecontext.getProfile("JTFB_GRAPH_AXIS_LABEL_FONT_NAME"));
        // Point the image bean at the generated file, relative to /OA_HTML/
        OAImageBean oaImage = (OAImageBean) oawebbean.findChildRecursive("PFImage");
        String tmp;
        if (oaImage != null && layout!=null)
        {
        // Keeps the path from the first "fwk" onward so it can be served under /OA_HTML/:
        // /u01/html/fwk/t/pf.gif becomes /OA_HTML/fwk/t/pf.gif. Without "fwk", indexOf gives -1
        // and substring throws.
        int i = layout.indexOf("fwk");
        tmp = layout.substring(i,layout.length());
        oaImage.setSource("/OA_HTML/"+tmp);
             }
        
        }
        catch (Exception e)
             { 
           throw OAException.wrapperException(e);
          } 
        finally
        {
          // An error while closing is dropped, so it cannot replace the outcome of the render.
          try
          {
            if(null != s)
            {
              s.close();
            }            
          }catch(Exception e){}
        } 
        
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        super.processFormRequest(oapagecontext, oawebbean);
        
    }

}
