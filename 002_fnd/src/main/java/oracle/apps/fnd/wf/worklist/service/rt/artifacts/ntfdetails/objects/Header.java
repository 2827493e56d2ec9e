/*
 * Binds a header as a list of region elements. JAXB reads and writes the field directly, and code
 * reaches it through a getter that creates the list on first use.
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
@XmlType(name = "header", propOrder = { "region" })
public class Header {
	
	public static final String RCS_ID = "$Header: Header.java 120.0.12020000.1 2013/03/21 17:10:37 rroe noship $";
	public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
	
	 @XmlElement(required = true)
     protected List<Region> region;

     // Returns the live list, so regions added to it appear in the marshalled header.
     public List<Region> getRegion() {
             if (this.region == null){
                     this.region = new ArrayList<Region>();
             }
     
             return this.region;
     }

}
