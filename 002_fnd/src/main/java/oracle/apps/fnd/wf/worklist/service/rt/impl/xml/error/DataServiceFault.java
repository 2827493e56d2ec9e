/*
 * Builds a Fault that carries an error code, a reason and the cause's stack trace as detail, and
 * marshals it with JAXB into a DOM element. A flag decides whether the stack trace survives. The
 * three-argument constructor turns it on, and DataServiceException passes its own flag in through
 * setIsDiagnosticsOn before calling toMessage.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.error;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Fault;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.XMLNotifDetails;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DataServiceFault extends Fault
{
    public  static final String RCS_ID = "$Header: DataServiceFault.java 120.0.12020000.3 2016/06/16 09:23:14 devuser2 noship $";
    public  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
        
  private boolean isDiagnosticsOn = false;
  private String errorCode;  
  public DataServiceFault()
  {
    super();
  }
  
  /**
   * Defaults diagnostics to on. The cause must be non-null, because getStackTrace calls
   * printStackTrace on it.
   */
  public DataServiceFault(String errorType, String message, Throwable cause)
  {
    this(errorType,message,cause,true);
  }
  
  
  public DataServiceFault(String errorType, String message, Throwable cause,boolean isDiagnosticsOn)
  {
    this.isDiagnosticsOn    = isDiagnosticsOn;
    this.setCode(errorType);
    this.setReason(message);
    this.setDetail(getStackTrace(cause));
  }
    
  public Node toMessage()
  {
    Document doc=null;
    
    try
    {
        // Hide the stack trace unless diagnostics are enabled
        if(!this.isDiagnosticsOn)
        {
            // When diagnostics are off, the detail is blanked before marshalling, so the stack
            // trace captured at construction never reaches the XML.
            this.setDetail("");
        }
            
      JAXBContext context = JAXBContext.newInstance("oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects");
      Marshaller marshaller = context.createMarshaller();       
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();        

      dbf.setNamespaceAware(true);
      dbf.setIgnoringComments(true);
      dbf.setIgnoringElementContentWhitespace(true);

      DocumentBuilder db;
      db = dbf.newDocumentBuilder();
      doc = db.newDocument();

      marshaller.marshal(this, doc);
      doc.normalize();
      XMLNotifDetails.printDocument(doc);
    }
    catch(Exception e)
    {
        // Any JAXB or parser failure is swallowed and shows up only as a null return, so callers
        // must handle null.
        return null;
    }
    return doc.getDocumentElement();   
  }
  
  private String getStackTrace(Throwable t) 
  {
    StringWriter writer = new StringWriter();
    PrintWriter printWriter = new PrintWriter(writer);
    t.printStackTrace(printWriter);
    return writer.getBuffer().toString();
  }
    
    public void setIsDiagnosticsOn(boolean isDiagnosticsOn)
    {
        this.isDiagnosticsOn = isDiagnosticsOn;
        // Turning the flag off clears the detail right away, and toMessage later sets it to an
        // empty string.
        if(!isDiagnosticsOn)
        {
           this.setDetail(null);
        }
    }

    public boolean isIsDiagnosticsOn()
    {
        return isDiagnosticsOn;
    }
}
