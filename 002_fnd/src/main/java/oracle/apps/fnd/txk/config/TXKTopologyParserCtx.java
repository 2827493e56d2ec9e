package oracle.apps.fnd.txk.config;

import java.util.HashMap;

/**
 * Context used while parsing a topology document.
 */
public class TXKTopologyParserCtx
{
  /**
   * Holds the state needed to link reference nodes once parsing has finished. refidMap maps a node
   * id, as a decimal string, to its node. In refNodeMap only the keys, the ReferenceNodes, are
   * read.
   */
  public final static String RCS_ID = 
    "$Header: TXKTopologyParserCtx.java 120.1 2005/12/20 10:00:32 devuser noship $";

  /** This map is used to find out the node corresponding to the
  *   nodeId
  */
  private HashMap refidMap = new HashMap(101);
  
  /** Keep track of the referenceNodes that needs to be connected
  *     later, once all nodes have been created
  */
  private HashMap refNodeMap = new HashMap(101);
  
  
  /** Connection to the topology being parsed.
  */
  private TXKTopology topology = null;

  /** Constructor that accepts the topology*/
  public TXKTopologyParserCtx(TXKTopology _topology)
  {
    topology = _topology;
  }
  
  /**
   * Uses a null topology, which has no runtime config and no system defaults.
   */
  protected TXKTopologyParserCtx()
  {
    // create dummy topology
    topology = new TXKTopology();
  }
  
  /** Get the topology object*/
  public TXKTopology getTopology()
  {
    return topology;
  }
  
  /** Get the Map Id-Node pair*/
  public HashMap getRefidMap()
  {
    return refidMap;
  }

  /** Get the ReferenceNode map*/
  public HashMap getRefNodeMap()
  {
    return refNodeMap;
  }

}// TXKTopologyParserCtx
