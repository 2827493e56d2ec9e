package oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * Java class for lists complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="lists">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/}list" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "lists", propOrder =
          { "list" } )
public class Lists
{
  public static final String RCS_ID =
    "$Header: Lists.java 120.0.12020000.1 2013/03/21 17:20:30 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "%packagename%" );
  
  // This package's List is the item type, so the collection has to be spelled java.util.List.
  // required mirrors the schema's one-or-more list elements, but the getter still returns an empty
  // list when none were added.
  @XmlElement( required = true )
  protected java.util.List<List> list;

  /**
   * Gets the value of the list property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list
   * will be present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the list property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   *    getList().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link List }
   * 
   * 
   * @return The value of the list property.
   */
  public java.util.List<List> getList()
  {
    // The list is created on first access, so the getter never returns null. Changes to the
    // returned list are the object's content.
    if ( list == null )
    {
      list = new ArrayList<List>();
    }
    return this.list;
  }

}
