/*
 * Loads an XML resource from the class path into a JAXB Output object and can marshal that object
 * back into a DOM node. add reads the named resource through getResource, unmarshals it with a
 * JAXB context for the ntfdetails schema objects package and keeps the result in _output. toXMLDoc
 * marshals _output into a new DOM document and returns its root element. Each successful add
 * replaces the previous Output rather than adding to it. Errors are swallowed in both methods: add
 * leaves _output unchanged and toXMLDoc returns null.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.test.output;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects.Output;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.XMLNotifDetails;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TestOutputGenerator 
{
	public static final String RCS_ID="$Header: TestOutputGenerator.java 120.0.12020000.1 2013/03/25 19:08:55 jdoe noship $";
	public static final boolean RCS_ID_RECORDED =	VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	
    /*======================================================================================================
        INTERNAL VARIABLES
     ======================================================================================================*/     
    
    Output _output = null;

    /**
     * The parameter is typed Object but cast to String; a non-String argument throws
     * ClassCastException, which the catch below swallows.
     */
    public void add(Object a_Filename)
    {
    	
		try
		{

			// A null name returns before any JAXB work, leaving _output as it was.
			if(a_Filename == null)
				return;
				
	    	JAXBContext lv_CtxDoc = JAXBContext.newInstance("oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.schema.objects");
	        Unmarshaller um = lv_CtxDoc.createUnmarshaller();
	        
            String  docStr = getResource((String)a_Filename);
            
            if(docStr != null)
            {
	            // The text is re-encoded with the platform default charset, the same one
	            // getResource used to decode it.
	            JAXBElement el = (JAXBElement)um.unmarshal(new ByteArrayInputStream(docStr.getBytes()));
	            
	            // The unmarshalled value must be an Output. Otherwise the cast throws, the catch
	            // swallows it and the previous _output stays.
	            this._output = (Output)el.getValue();
            }
		}
		catch(Exception ex)
		{
			
		}
    }

    public Output getOutput()
    {
    	return _output;
    }
    
    public Node toXMLDoc()
    {
		try
		{
			// Uses the same package as add, so the classes that unmarshalled _output can marshal
			// it back.
			Marshaller m = JAXBContext.newInstance("oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.schema.objects").createMarshaller();            
            // Use the factory to create a document builder
	        DocumentBuilderFactory _DocumentBuilderFactory = DocumentBuilderFactory.newInstance();
	        _DocumentBuilderFactory.setNamespaceAware(true); 
	        _DocumentBuilderFactory.setIgnoringComments(true);
	        _DocumentBuilderFactory.setIgnoringElementContentWhitespace(true);  
	      
	        DocumentBuilder app = _DocumentBuilderFactory.newDocumentBuilder();

	        Document doc = app.newDocument(); 

            // With no successful add, _output is null, marshal throws IllegalArgumentException and
            // the method returns null.
            m.marshal(_output, doc);
            doc.normalize() ;
            
            XMLNotifDetails.printDocument(doc);
            // The root element is returned rather than the Document itself.
            return doc.getDocumentElement();
		}
		catch(Exception ex)
		{
			return null;
		}
    	    	
    }

    /**
     * The name is resolved against the class loader root, not the working directory. The whole
     * resource is read in chunks of 20 * 1024 = 20480 bytes, decoded with the platform default charset.
     */
    public static String getResource(String a_Filename)
                    throws IOException
    {
            String           content = null;
            InputStream      is       = null;
            byte[]           buf      = null;
            File             lv_Path  = null;
    
            try
            {
              is      = null;
              buf     = null;
              lv_Path = new File(".");
              
              // file path relative to the root of the class loader
              is      = TestOutputGenerator.class.getClassLoader().getResourceAsStream(a_Filename);
              if (is != null)
              {
                buf     = new byte[20 * 1024];
                ByteArrayOutputStream lv_Out = new ByteArrayOutputStream();
                int len;
                // Each read fills at most 20480 bytes and may return fewer, so a 50000-byte
                // resource needs at least three passes. Writing only len bytes keeps a short last
                // read from adding stale buffer bytes.
                while ((len = is.read(buf)) != -1)
                  lv_Out.write(buf, 0, len);
                // content stays null when the resource is not found, so callers get null rather
                // than an exception.
                content = new String(lv_Out.toByteArray());
              }
            }
            finally
            {
                if (is != null)
                {
                  try
                  {
                     // A failure on close is swallowed, so it cannot replace an IOException
                     // already thrown by read or discard content that was read.
                     is.close();
                  }
                  catch (Exception ex)
                  {}
                  is = null;
                }
            
                buf = null;
            }
    
            return content;
    }

}
