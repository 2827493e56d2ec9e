package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.wf.ws.server.wsdl.WSDLGenerator;
import oracle.jbo.domain.Number;

/*
 *  This is the Controller class for the WSDLPG page.
 */

public class WSDLPGCO extends OAControllerImpl
{
    public static final String RCS_ID=
        "$Header: WSDLPGCO.java 120.0 2005/09/22 12:42:18 devuser1 noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
            "%packagename%");
  

    /**
     * Layout and page setup logic for a region.
     *
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    
    public void processRequest(OAPageContext pageContext,
                               OAWebBean    webBean)
    {
        super.processRequest(pageContext, webBean);
      
        // Retrieve the classId from the page context  
        String classIdParam = (String) pageContext.getParameter("ClassId");
        Number classId = null;
        try
        {
            //Validate if parameter is numeric
            classId = new Number(classIdParam);
        }
        catch( Exception e )
        {
            // Any exception while parsing ClassId is reported as this one error, so the generator
            // is never called with an unparsed id.
            throw new OAException("Class id is not numeric.");
        }      
            
        String wsdlText = null;
                            
        try
        {
            WSDLGenerator wsdlGen = new WSDLGenerator();
            wsdlText = wsdlGen.generateWSDL(classId);  
        }
        catch( Exception e )
        {
            throw new OAException(e.getMessage());  
        }
        OARawTextBean wsdlTextBean = (OARawTextBean)webBean.findIndexedChildRecursive("WSDLText");
        // When the generator returns null, the WSDLText bean keeps whatever text and pre/post text
        // it already had.
        if( wsdlText != null )
        {
            // Angle brackets are escaped so the WSDL shows as literal text inside the pre block
            // instead of being parsed as markup, e.g. "<types>" becomes "&lt;types&gt;".
            String textWithoutLT = replaceSubstr(wsdlText,"<","&lt;");
            String textWithoutGT = replaceSubstr(textWithoutLT,">","&gt;");
            wsdlTextBean.setText(textWithoutGT);
            wsdlTextBean.setPreText("<pre>");
            wsdlTextBean.setPostText("</pre>"); 
        }
      } //end processRequest
        
    /**
     * Replaces every non-overlapping match, left to right, e.g. ("a<b<", "<", "&lt;") gives
     * "a&lt;b&lt;". pSearchString must be non-empty, since currIndex advances by its length.
     */
    private String replaceSubstr(String textIn
                                ,String pSearchString
                                ,String pReplaceWith)
    {
        int      len          = pSearchString.length();
        int      currIndex    = 0;
        int      foundIndex   = 0;
        StringBuffer textOut  = new StringBuffer();
    
        while( (foundIndex = textIn.indexOf(pSearchString, currIndex)) >= 0 )
        {
            textOut.append(textIn.substring(currIndex, foundIndex));
            textOut.append(pReplaceWith);
            // Scanning resumes after the match, so text from pReplaceWith is never searched again.
            currIndex = foundIndex + len;
        }
        // Appends the tail after the last match; with no match this is the whole input.
        textOut.append(textIn.substring(currIndex));
        return textOut.toString();     
    }

            
    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     *
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
      
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean    webBean)
    {
        super.processFormRequest(pageContext, webBean);
      } //end processFormRequest
}
