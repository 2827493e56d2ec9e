package oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>Java class for row complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="row">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/}attribute" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "row", propOrder = {
    "attribute"
})
public class Row 
{

   public static final String RCS_ID=
   "$Header: Row.java 120.0.12020000.2 2014/12/23 05:30:25 devuser noship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion (RCS_ID, "%packagename%");

    @XmlElement(required = true)
    protected List<Attribute> attribute;
    
    // JAXB needs this no-argument constructor to create rows while unmarshalling. Declaring
    // Row(Node) removes the implicit default constructor, so deleting this one would break
    // unmarshalling of row elements.
    public Row(){
        
    }
    // Builds the row from a DOM "row" element, reading its "attribute" children
    public Row(Node node){
         // A null node, or one whose name is not row in any letter case, leaves the row empty and
         // its attribute field null. getNodeName() includes any prefix, so a prefixed element such
         // as ns:row is not read at all.
         if(node != null && "row".equalsIgnoreCase(node.getNodeName())){
                NodeList attributesList =node.getChildNodes();
                int length = attributesList.getLength();
                for(int i=0;i <length; i++){
                    Node attNode =attributesList.item(i);
                    // getLocalName() returns null for text and comment nodes, and for elements
                    // built without namespace support, so those children are skipped. Matching
                    // children are added in document order, and duplicates are all kept.
                    if("attribute".equalsIgnoreCase(attNode.getLocalName())){
                        getAttribute().add(new Attribute(attNode));
                    }
                }
        }
    }

    /**
     * Gets the value of the attribute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attribute property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttribute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Attribute }
     * 
     * 
     */
    public List<Attribute> getAttribute() {
        if (attribute == null) {
            attribute = new ArrayList<Attribute>();
        }
        return this.attribute;
    }

}
