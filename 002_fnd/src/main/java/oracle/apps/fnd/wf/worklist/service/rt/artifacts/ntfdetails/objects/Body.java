/*
 * Binds a notification body as zero or more text elements followed by region elements, in the
 * order set by propOrder; both lists are created on first access.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "body", propOrder = {"text", "region"})
public class Body {

	   public static final String RCS_ID = "$Header: Body.java 120.0.12020000.5 2014/04/16 11:59:48 jdoe noship $";
	   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%"); 

	   // Needs no annotation, because field access binds each string as a text element named after
	   // the field.
	   protected List<String> text;
       @XmlElement(required = true)
       protected List<Region> region;

       public List<String> getText()
       {
               if (this.text == null){
                       this.text = new ArrayList<String>();
               }
       
               return this.text;
       }
       

       // Like getText, returns the live list, so regions added to it are marshalled.
       public List<Region> getRegion() {
               if (this.region == null){
                       this.region = new ArrayList<Region>();
               }
       
               return this.region;
       }
	
}
