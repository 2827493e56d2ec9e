/*
 * Holds the metadata of one service-view attribute as plain fields that start null and are filled
 * through setters, with no checks on the values. Several values can be read under two names:
 * getAttrname and getAttrName both read attrName, getAttrtype and getAttrType read attrType, and
 * getSeq and getSequence read sequence. getParam and toAttribute use no field at all: one returns
 * a fixed flag, the other returns an empty array.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.common.metadata;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.jbo.domain.Number;

public class ServiceViewAttribute implements IServiceViewAttrsMD
{
  public static final String RCS_ID="$Header: ServiceViewAttribute.java 120.0.12020000.2 2015/03/03 19:08:54 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /*=============== metadata data ============*/  
  String attrName;
  String attrType;
  String render; 
  String highlight;
  /**
   * Set by setSequence and read by both getSeq and getSequence, so the two getters always agree.
   */
  Number sequence; 
  String prompt;
  String description;

  /*========== metadata defaults ============*/
  
  public ServiceViewAttribute()
  {
  }

  /*============ metadata methods ===========*/

  public String getAttrname()
  {
    // Same field as getAttrName below; setAttrName is the only setter for it.
    return attrName;
  }

  public String getAttrtype()
  {
    return attrType;
  }

  public String getRender()
  {
    return render;
  }

  public String getParam()
  {
    // Fixed at "N" whatever the object's state; there is no field or setter behind it.
    return "N";
  }
  
  public String getHighlight()
  {
      return highlight;
  }
  
  public Number getSeq()
  {
    return sequence;
  }

  public String getPrompt()
  {
    return prompt;
  }

  public String getDescription()
  {
    return description;
  }
  
    /*================= metadata settors ============*/
  
  public void setAttrName(String attrName)
  {     
    this.attrName = attrName;
  }
  
  public String getAttrName()
   {      
     return attrName;
   }
   
   public void setAttrType(String attrType)
   {     
     this.attrType = attrType;
   }
   
   public String getAttrType()
    {      
      return attrType;
    }     
   
   public void setRender(String render)
   {     
     this.render = render;
   }
   
   public void setHighlight(String highlight)
   {      
     this.highlight = highlight;
   } 

  
   public void setSequence(Number sequence)
   {     
     this.sequence = sequence;
   }  

   public Number getSequence()
   {     
     return this.sequence;
   }  
  
  public void setPrompt(String prompt)
  {     
    this.prompt = prompt;
  }
  
  public void setDescription(String description)
  {     
    this.description = description;
  }   
  
  public Attribute[] toAttribute(Object[] a_ChildAttrs)
  {      
      // The argument is not read; every call returns a new zero-length array, never null.
      return new Attribute[0];
  }
}
