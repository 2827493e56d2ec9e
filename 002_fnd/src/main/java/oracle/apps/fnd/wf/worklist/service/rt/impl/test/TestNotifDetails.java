/*
 * Test version of the notification-details contract that builds region metadata rows and hands
 * them to a TestProcessor. processParameters and setProcessor must both run first, because the
 * region methods call through _am and _processor and throw NullPointerException while either is
 * null. Each of getSendAttributes, getControlAttributes, getDetail (two-argument),
 * getRespondAttributes and getFullBody clears the ServiceRegionMDVO view object's cache, creates
 * and inserts one row with a region-specific title, and returns whatever the processor builds from
 * that single row. All other contract methods ignore their arguments and return null.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.test;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceRegionMD;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.INotificationDetails;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.Parameters;
import oracle.apps.fnd.wf.worklist.service.rt.impl.test.processor.TestProcessor;
import oracle.apps.fnd.wf.worklist.service.rt.server.ServiceRegionMDVORowImpl;

import org.w3c.dom.Node;

public class TestNotifDetails implements INotificationDetails
{
   public static final String RCS_ID="$Header: TestNotifDetails.java 120.0.12020000.2 2018/01/23 13:24:16 asmith noship $";
   public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
    * Set only by setProcessor; the five region methods call service on it.
    */
   TestProcessor        _processor = null;
   /**
    * Set only by processParameters and null until then.
    */
   OAApplicationModule  _am        = null;
   
   /*===================================================================================================
     CONTRACT METHODS 
  ====================================================================================================*/

  public void processParameters(Parameters parameters
                               )
  {
     // Only the first element is used. An empty array throws ArrayIndexOutOfBoundsException, and a
     // first element that is not an OAApplicationModule throws ClassCastException.
     Object[] params = parameters.getParams();          
     _am  = (OAApplicationModule) params[0];
  }
  
  
  public void setProcessor(TestProcessor processor)
  {
    _processor = processor;
  }
  
   public Node getHeader(int a_RequestId
                        )
   {
     // Stub: returns null for any request id.
     return null;
   }

   public Node respond(int    a_RequestId
                      ,String a_Action
                      ,String a_Body
                      ,String a_ErrorStack
                      )
   {
     return null;
   }
   
   public Node getSendAttributes(int a_RequestId
                                 )
   {
       OAViewObject vo = (OAViewObject)_am.findViewObject("ServiceRegionMDVO");
       // Clearing the cache before the insert keeps rows left by an earlier region call from
       // building up in the view object.
       vo.clearCache();
       
       // Cast to the row class so setTitle is available and the row can go into the
       // IServiceRegionMD array below.
       ServiceRegionMDVORowImpl row = (ServiceRegionMDVORowImpl)vo.createRow();
       // The title is the only attribute set. The other region methods differ from this one only
       // in this string: ControlAttributes, Details, RespondAttributes, FullBody.
       row.setTitle("SendAttributes");
       
       vo.insertRow(row);
       // The processor's node is returned as is; a_RequestId is not used.
       return _processor.service(new IServiceRegionMD[]{row});
   }
   
   public Node getControlAttributes(int a_RequestId
                                 )
   {
       OAViewObject vo = (OAViewObject)_am.findViewObject("ServiceRegionMDVO");
       vo.clearCache();
       
       ServiceRegionMDVORowImpl row = (ServiceRegionMDVORowImpl)vo.createRow();
       row.setTitle("ControlAttributes");
       
       vo.insertRow(row);
       
       return _processor.service(new IServiceRegionMD[]{row});

   }
   

   
   
   
   public Node getDetail(int a_RequestId
                         ,int a_AttrSeqId
                         ) 
   {
       // Both a_RequestId and a_AttrSeqId are ignored, so every call builds the same single
       // Details row.
       OAViewObject vo = (OAViewObject)_am.findViewObject("ServiceRegionMDVO");
       vo.clearCache();
       
       ServiceRegionMDVORowImpl row = (ServiceRegionMDVORowImpl)vo.createRow();
       row.setTitle("Details");
    
       vo.insertRow(row);
    
       return _processor.service(new IServiceRegionMD[]{row});
   }
   
   
   public Node getRespondAttributes(int a_RequestId
                                   )
   {
       OAViewObject vo = (OAViewObject)_am.findViewObject("ServiceRegionMDVO");
       vo.clearCache();
       
       ServiceRegionMDVORowImpl row = (ServiceRegionMDVORowImpl)vo.createRow();
       row.setTitle("RespondAttributes");
    
       vo.insertRow(row);
       return _processor.service(new IServiceRegionMD[]{row});

   }
   
   public Node getDirectoryPartitions()
   {
     return null;
   }

   public Node getAttachmentRefs(int a_RequestId
                                 )
   {
     return null;
   }

   public Node getAttachment(int    a_RequestId
                             )
   {
     return null;
   }
     
   public Node getBody(int a_RequestId
   				)
   {
   	 return null;
   }
   
   public Node getFullBody(int a_RequestId
  				)
  {
       OAViewObject vo = (OAViewObject)_am.findViewObject("ServiceRegionMDVO");
       vo.clearCache();
       
       ServiceRegionMDVORowImpl row = (ServiceRegionMDVORowImpl)vo.createRow();
       // Same build-one-row pattern as the other region methods, with the FullBody title.
       row.setTitle("FullBody");
       
    
       vo.insertRow(row);
    
       return _processor.service(new IServiceRegionMD[]{row});

  }
   
   public Node getUser(String a_User
                      ,String a_Types
                      )
   {
     return null;
   }
   

   public Node getItemTypes(String a_User
                           )
   {
     return null;
   }
    
  public Node getMoreInfoParticipants(String a_RequestId
                                      )
  {
    return null;
  }
     
  public Node requestMoreInformation(String a_RequestId
                                     ,String a_User
                                     ,String a_ToUser
                                     ,String a_Body
                                     )
  {
    return null;
  }    
    
  public Node provideMoreInformation(String a_Ntfid
                                     ,String a_FromUser
                                     ,String a_Body
                                     )
  {
    return null;
  } 
    
  public static void printDocument(Node doc)
  {
    try
    {
      DOMSource domSource = new DOMSource(doc);
      StringWriter writer = new StringWriter();
      StreamResult result = new StreamResult(writer);
      TransformerFactory tf = TransformerFactory.newInstance();
      Transformer transformer = tf.newTransformer();
     // With the declaration kept, the output is indented XML in UTF-8.
     transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION,"no");
     transformer.setOutputProperty(OutputKeys.METHOD, "xml");
     transformer.setOutputProperty(OutputKeys.INDENT, "yes");
     transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");      
      
      // The result goes only to the local StringWriter, and any exception from setup or transform
      // is caught and dropped below.
      transformer.transform(domSource, result);
    }
    catch(Exception ex){}
  }  

@Override
public Node getDetail(int a_RequestId, int a_AttrSeqId, int start, int count, String a_group) {
	// Paged overload of getDetail: unlike the two-argument version, it builds no row and returns
	// null.
	return null;
}


@Override
public Node getUser(int a_NtfAppId, String a_NtfId, String a_TypeId, String a_AttrId, int req, int start) {
	return null;
}


@Override
public OADBTransactionImpl getTxn() {
	// Returns no transaction, even after processParameters has supplied an application module.
	return null;
}


@Override
public Node reassign(int a_RequestId, String a_ToUsername, String a_Note,
		String a_DisplayName, String a_DelegationExpiry) 
{
	// All arguments are ignored and no reassignment is made.
	return null;
}
  
}
