/*
 * CartFile for XML contents, with the type fixed as "xml"; the second constructor also passes an
 * XSL template name and sets an output type for the transformed result.
 */
package oracle.apps.fnd.oam.sdk.util.support;

/**
 * XMLCartFile concrete impl of a CartFile
 */
public class XMLCartFile extends CartFile
{
	 public static final String RCS_ID = "$Header: XMLCartFile.java 120.0 2005/05/07 10:34:47 builduser noship $";

    public XMLCartFile(String name, String title, String abstrct,
                       String contents, String footer)
    {
        super(name, title, abstrct, "xml", contents, footer);
    }
    
    public XMLCartFile(String nameArg, String title, String descr, String xmlContents, String footer, String outputType, String xslTemplateName)
    {
    	// The "html" given to CartFile is then replaced by outputType, which falls back to "html"
    	// only when it is null.
    	super(nameArg, title, descr, "xml", xmlContents, footer, "html", xslTemplateName);
        if((outputType == null))
        	outputType = "html";
        setXMLOutputType(outputType);
    }
    
    /**
     * Despite the parameter's name, the value is stored as the output file type.
     */
    public void setXMLOutputType(String xslName)
    {
    	this.outputFileType = xslName;
    }
    
}
