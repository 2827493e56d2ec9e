package oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * Java class for list complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="list">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="iconname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="count" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="sequence" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isFav" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isCustom" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="listkey" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "list", propOrder =
          { "value" } )
public class List
{
  // Header text kept as a constant. RCS_ID_RECORDED records it when the class loads.
  public static final String RCS_ID =
    "$Header: List.java 120.0.12020000.3 2016/07/15 03:41:27 rroe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "%packagename%" );
  
  // Because of @XmlValue the element's text becomes value, and JAXB then allows only attributes
  // for the other fields. A child element cannot be added to this class.
  @XmlValue
  protected String value;
  @XmlAttribute
  protected String iconname;
  // count is a primitive int. A missing attribute reads as 0, and the attribute is written even
  // when it was never set.
  @XmlAttribute
  protected int count;
  // The same holds for sequence: an absent attribute and an explicit 0 cannot be told apart.
  @XmlAttribute
  protected int sequence;
  @XmlAttribute
  protected String id;
  // isFav and isCustom stay as text. Nothing parses them as booleans, so any string passes through
  // unchanged.
  @XmlAttribute
  protected String isFav;
  @XmlAttribute
  protected String isCustom;
  // The XML attribute name comes from this field, not from getListKey or setListKey. Renaming the
  // field changes the XML; renaming the accessors does not.
  @XmlAttribute
  protected String listkey;

  /**
   * Gets the value of the value property.
   * 
   * @return possible object is
   *         {@link String }
   * 
   */
  public String getValue()
  {
    return value;
  }

  /**
   * Sets the value of the value property.
   * 
   * @param value allowed object is
   *          {@link String }
   * 
   */
  public void setValue( String value )
  {
    this.value = value;
  }

  /**
   * Gets the value of the iconname property.
   * 
   * @return possible object is
   *         {@link String }
   * 
   */
  public String getIconname()
  {
    return iconname;
  }

  /**
   * Sets the value of the iconname property.
   * 
   * @param value allowed object is
   *          {@link String }
   * 
   */
  public void setIconname( String value )
  {
    this.iconname = value;
  }

  /**
   * Gets the value of the count property.
   * 
   */
  public int getCount()
  {
    return count;
  }

  /**
   * Sets the value of the count property.
   * 
   */
  public void setCount( int value )
  {
    this.count = value;
  }

  /**
   * Gets the value of the sequence property.
   * 
   */
  public int getSequence()
  {
    return sequence;
  }

  /**
   * Sets the value of the sequence property.
   * 
   */
  public void setSequence( int value )
  {
    this.sequence = value;
  }

  /**
   * Gets the value of the id property.
   * 
   * @return possible object is
   *         {@link String }
   * 
   */
  public String getId()
  {
    return id;
  }

  /**
   * Sets the value of the id property.
   * 
   * @param value allowed object is
   *          {@link String }
   * 
   */
  public void setId( String value )
  {
    this.id = value;
  }

  /**
   * Gets the value of the isFav property.
   * 
   * @return possible object is
   *         {@link String }
   * 
   */
  public String getIsFav()
  {
    return isFav;
  }

  /**
   * Sets the value of the isFav property.
   * 
   * @param value allowed object is
   *          {@link String }
   * 
   */
  public void setIsFav( String value )
  {
    this.isFav = value;
  }

  /**
   * Gets the value of the isCustom property.
   * 
   * @return possible object is
   *         {@link String }
   * 
   */
  public String getIsCustom()
  {
    return isCustom;
  }

  /**
   * Sets the value of the isCustom property.
   * 
   * @param value allowed object is
   *          {@link String }
   * 
   */
  public void setIsCustom( String value )
  {
    this.isCustom = value;
  }

  /**
   * Gets the value of the listkey property.
   * 
   * @return possible object is
   *         {@link String }
   * 
   */
  public String getListKey()
  {
    return listkey;
  }

  /**
   * Sets the value of the listkey property.
   * 
   * @param value allowed object is
   *          {@link String }
   * 
   */
  public void setListKey( String value )
  {
    this.listkey = value;
  }

}
