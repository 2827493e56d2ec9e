/*
 * Binds an item types block as a list of Attribute entries, each an attribute element in the
 * default namespace, with JAXB accessing the field directly.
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
@XmlType(name = "itemtypes", propOrder = { "attribute" })
public class Itemtypes {
	
	public static final String RCS_ID = "$Header: Itemtypes.java 120.0.12020000.1 2013/03/25 07:33:23 rroe noship $";
	public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
	
	 @XmlElement(required = true)
     protected List<Attribute> attribute;

     // Creates the list on first call, so callers always get a non-null, live list whose additions
     // are marshalled.
     public List<Attribute> getAttribute() {
             if (this.attribute == null){
                     this.attribute = new ArrayList<Attribute>();
             }
     
             return this.attribute;
     }
}
