package oracle.apps.fnd.txk.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Node;

/** This class handles the environment specific to a Patch. It is set up by
 * using a Property object and creating a map with the same content.
 * It mirrors the Properties Node but handles only one
 * Properties instance making it easier to package it.
 **/

public class PatchEnvNode extends TXKNode {
  public static final String RCS_ID =
    "$Header: PatchEnvNode.java 120.1 2005/12/22 07:10:52 devuser noship $";

  private HashMap envMap = null;
  private HashMap nodeMap = null;

  /** Create our reference environment based on the given children.
   * Though we closely mimic what Properties Node does, we specifically
   * create one for PatchEnvNode.
   **/

  private void createEnvMap() {
    // child type 3 = properties nodes
    ArrayList propNodes =
      getTopology().getChildListByType(this, new int[] {3});
    // Both maps are recreated, so a repeated call drops earlier entries.
    envMap = new HashMap();

    nodeMap = new HashMap();

    // This 'should' be one; only the first is used.

    PropertiesNode propNode = null;

    // Only the first properties child is used.
    if(propNodes.size() > 0)
      propNode = (PropertiesNode)propNodes.get(0);

    if(propNode == null) return;

    // Collect up all of the property entries (child type 4 = property nodes)
    propNodes = getTopology().getChildListByType(propNode, new int[] {4});
    int nCnt;
    PropertyNode propertyNode;

    for (nCnt = 0; nCnt < propNodes.size(); nCnt++) {
      propertyNode = (PropertyNode)propNodes.get(nCnt);
      // Entries without a name are skipped.
      if(propertyNode.getName() == null || propertyNode.getName().equals(""))
        continue;

      // An entry tagged for the current platform overwrites any entry of that name. An untagged
      // entry only fills a name not yet set. So untagged X=a followed by current X=b gives b, and
      // the reverse order also gives b.
      if(propertyNode.getPlatform() != null) { // Platform Imposed override criteria
        if(!propertyNode.getPlatform().isCurrent()) continue;
        nodeMap.put(propertyNode.getName(),propertyNode);
      } else if (!nodeMap.containsKey(propertyNode.getName()))
          nodeMap.put(propertyNode.getName(),propertyNode);
    }
  } // createEnvMap()

  /** This function returns the actual environment map for this node
   **/

  public HashMap getEnvMap() {
    // Values are reread from the property nodes on each call into the same envMap, which is then
    // returned. Keys are never removed.
    for (Iterator iCnt = (Iterator)nodeMap.keySet().iterator();iCnt.hasNext();) {
      String envKey = (String)iCnt.next();
      envMap.put(envKey,((PropertyNode)nodeMap.get(envKey)).getValue());
    }
    return envMap;
  }

  /** Override transformToTXK to quickly create an environment.. instead
   * of making it dynamic we'll just do it once here since our content
   * doesn't change.
   **/

  protected void transformToTXK(Node pDOMNode, TXKTopologyParserCtx TPCtx)
    throws InvalidTXKNode {
    super.transformToTXK(pDOMNode,TPCtx);
    // The set of entries is fixed here at parse time; only their values are refreshed by
    // getEnvMap.
    createEnvMap();
  }
} // PatchEnvNode.java
