/*
 * Models a reference from one topology node to another, with flags for the uses, used-by and
 * depends-on relations and a depends-on state. transformToTXK reads these from XML attributes, and
 * when it reads a non-zero id it registers the node in the parser context's reference map.
 * transformToXML writes the attributes back, taking the id from the referenced node rather than
 * from the stored id.
 */
package oracle.apps.fnd.txk.config;

import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ReferenceNode extends TXKNode
{
  public static final String RCS_ID = "$Header: ReferenceNode.java 120.0 2005/12/01 13:13:48 devuser noship $";
  
  private TXKNode node = null;
  
  /**
   * Zero means no id was read; only non-zero ids are registered with the parser context.
   */
  private long id = 0;
  private boolean uses       = false;  // we use
  private boolean usedBy     = false;  // used by
  private boolean dependsOn  = false;
  /**
   * Only codes for which getStateName returns a name are kept; setDependsOnState ignores the rest.
   */
  private int dependsOnState = 0;
  
  protected long getId()
  {
    return id;  
  }
  
  private void setId(long id)
  {
    this.id = id;
  }

  /**
   * An empty string keeps the current id. Non-numeric text is logged with the node name and the
   * NumberFormatException is rethrown, which ends the parse.
   */
  private void setId(String id)
  {
    try 
    {
      if(id.equals(""))
        return;
      else
        setId(Long.parseLong(id));
    }
    catch(NumberFormatException nfe)
    {
      TXKEnv.getThreadLogger().severe("Invalid long for ReferenceNode Id [name=" + getName() + "]\n" + 
                                      TXKEnv.getExceptionInfo(nfe));
      throw nfe;
    }
  }
  
  public TXKNode getRefNode()
  {
    return node;  
  }
  
  protected void setRefNode(TXKNode node)
  {
    this.node = node;
  }
  
  public boolean isUsedBy()
  {
    return usedBy;  
  }
  
  public boolean isDependsOn()
  {
    return dependsOn;
  }
  
  public boolean isUsed()
  {
    return uses;
  }
  
  private void setUsedBy(boolean usedBy)
  {
    this.usedBy = usedBy;
  }

  private void setDependsOn(boolean dependsOn)
  {
    this.dependsOn = dependsOn;
  }
  
  private void setUsed(boolean uses)
  {
    this.uses = uses;
  }
  
  public String getDependsOnStateName()
  {
    return getStateName(getDependsOnState());
  }
  
  public int getDependsOnState()
  {
    return dependsOnState;  
  }
  
  private void setDependsOnState(int state)
  {
    if(getStateName(state) != null)
      this.dependsOnState = state;
  }
  
  public String toString()
  {
    StringBuffer buf = new StringBuffer(super.toString());
    
    buf.append(" Id=" + getId() + 
               " RefNodeId=" + (getRefNode()!=null?getRefNode().getNodeId() + "":"" ));
    return buf.toString();  
  }
  
  /**
   * Attributes are written only when a referenced node is set; the id written is that node's
   * getNodeId, and the state is written by name.
   */
  protected Element transformToXML(XMLDocument doc, Element parent)
  {
    Element el = super.transformToXML(doc, parent);  
    
    if(getRefNode() != null)
    {
      el.setAttribute("id", getRefNode().getNodeId()+"");
      el.setAttribute("uses", isUsed() + "");
      el.setAttribute("usedby", isUsedBy() + "");
      el.setAttribute("dependson", isDependsOn() + "");
      el.setAttribute("dependstate", getDependsOnStateName() + "");
    }

    return el;
  }

  protected void transformToTXK(Node node, TXKTopologyParserCtx ctx) throws InvalidTXKNode
  {
    super.transformToTXK(node, ctx);
  
    NamedNodeMap attrMap = node.getAttributes();
    Attr refId_attr = null;
    Attr uses_attr = null;
    Attr usedby_attr = null;
    Attr dependson_attr = null;
    Attr dependstate_attr = null;
    
    if(attrMap != null)
    {
      if((refId_attr = (Attr)attrMap.getNamedItem("id")) != null)
        setId(refId_attr.getNodeValue());
      
      // Boolean.valueOf gives true only for "true" in any case, so any other text sets the flag
      // false.
      if((uses_attr = (Attr)attrMap.getNamedItem("uses")) != null)
        setUsed(Boolean.valueOf(uses_attr.getNodeValue()).booleanValue());

      if((usedby_attr = (Attr)attrMap.getNamedItem("usedby")) != null)
        setUsedBy(Boolean.valueOf(usedby_attr.getNodeValue()).booleanValue());

      if((dependson_attr = (Attr)attrMap.getNamedItem("dependson")) != null)
        setDependsOn(Boolean.valueOf(dependson_attr.getNodeValue()).booleanValue());

      if((dependstate_attr = (Attr)attrMap.getNamedItem("dependstate")) != null)
        setDependsOnState(getStateByName(dependstate_attr.getNodeValue()));
    }
    
    // The node is put into the context map as both key and value.
    if(getId() != 0)
      ctx.getRefNodeMap().put(this, this);     
  }
}
