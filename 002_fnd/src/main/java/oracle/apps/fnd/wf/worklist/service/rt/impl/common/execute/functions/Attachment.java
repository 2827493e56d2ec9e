/*
 * Describes a lookup of a notification's attachment count: the worklist module, the
 * NtfAttachmentCountVO name and the getAtchCount method, run through an AMExecutor built in the
 * constructor. setParameters fills the single notification id and initialize hands the root module
 * to the executor. The inner converter turns a Row array result into Attribute objects, one per
 * row, labelled with the first metadata entry's prompt and valued from the attribute that entry
 * names.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.functions;

import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.AMExecutor;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.IDataToXMLConverter;
import oracle.jbo.Row;

public class Attachment extends Executable
{

  public static final String RCS_ID =
    "$Header: Attachment.java 120.0.12020000.1 2015/11/20 13:24:53 devuser4 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public String _name = "ATTACHMENT";
  public String _execName = "Attachment";
  public String _execDesc = "Attachment";
  /**
   * One parameter row: label, value (null until setParameters), type and position.
   */
  public String[][] params = new String[][]{{"Notification Id ", null, "String", "0"}};
  OAApplicationModule _am = null;

  public Attachment()
  {
    setExecutor();
  }
  /**
   * A single Count column at position 0 with no message token in column 4; getAttributes returns
   * it as is.
   */
  public String[][] viewAttributes =
    new String[][]{{"Count", "Count", "String", "0",null,null,"Count"}};

  /**
   * Unlike ActionHistory, no region values are set here.
   */
  public void initialize(Object obj) throws Exception
  {
    if (_exec == null)
    {
      throw new Exception("Executor not initialized");
    }
    _exec.setParams(obj);
    _am = (OAApplicationModule)obj;
  }


  public String getName()
  {
    return _name;
  }

  public String[][] getParams()
  {
    return params;
  }

  public String[][] getAttributes()
  {
    return viewAttributes;
  }

  public void setParameters(String notificationId)
  {
    params[0][1] = notificationId;
  }

  public void setExecutor()
  {
    _exec = new AMExecutor();
  }

  public String getCannonicalAMName()
  {
    return "oracle.apps.fnd.wf.worklist.server.WorklistAM"; //$NON-NLS-1$
  }

  public String getVOName()
  {
    return "NtfAttachmentCountVO"; //$NON-NLS-1$
  }

  public String getImplMethod()
  {
    return "getAtchCount"; //$NON-NLS-1$
  }

    public String getExecName()
   {
       return _execName;
   }

   public String getExecDesc()
   {
       return _execDesc;
   }
    
    /**
     * Being a non-static inner class, it can only be created through an Attachment instance.
     */
    public class AttachmentAttrsToXMLConverter implements IDataToXMLConverter
    {      
      public Object convert( Object data, IServiceViewAttrsMD[] mds) throws Exception
      { 
        // Null input gives null, and so does any input that is not a Row array.
        if(data == null)return null; 
        if(data instanceof Row[])
        { 
            Row[] rows = (Row[]) data;
            List<Attribute> attributes = new ArrayList<Attribute>();
            
            for (int idx = 0 ; idx < rows.length ; idx++) 
            {   
                Attribute attribute = new Attribute();         
                // Only mds[0] is read, so mds needs at least one entry whenever rows is non-empty;
                // an empty Row array yields an empty Attribute array without reading mds.
                attribute.setName(mds[0].getPrompt());
                // The cast needs the attribute value to be a String or null; any other type throws
                // ClassCastException.
                attribute.setValue((String) rows[idx].getAttribute(mds[0].getAttrname()));  
                attributes.add(attribute);
            }

            return attributes.toArray(new Attribute[attributes.size()]);
    
        }
        return null; 
      }
    }
}
