package oracle.apps.fnd.txk.config;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.apps.fnd.txk.util.ProcessException;

/** This is the Patch Action Node Represents the top level dynamic patch
 * action node.  From our perspective we just check the platform dynamically
 * select the patch type (action) to take based on the child of this
 * node then invoke processState on that child.
 **/
public class PatchActionNode extends TXKNode {
  /**
   * RCS ID.
   **/
  public static final String RCS_ID =
    "$Header: PatchActionNode.java 120.1 2006/01/06 12:39:54 devuser noship $";

  /**
   * This map is rebuilt on every processState call. It stays null when neither the passed-in nor
   * an own PatchEnvNode exists.
   */
  private HashMap patchActionEnvMap = null;

  /**
   * {@inheritDoc}.
   **/
  protected void processState(TXKNode pPlatformsNode,TXKNode envNode)
    throws ProcessStateException, DocumentException, ProcessException {
    processStateBegin();

    boolean dbupdate;

    if (isStateComplete()) return;

    // Get reference processing environment - every patch will need this
    PatchPlatformsNode platformsNode = (PatchPlatformsNode)pPlatformsNode;
    // A type 20 child replaces the passed-in platforms node; only the first such child is used.
    ArrayList childList =
      getTopology().getChildListByType(this,
                                   new int[] {20});
    // 1 Patch Platform Node is expected for each reference location - if not
    // then default to the one passed in
    if (childList.size() > 0)
      platformsNode = (PatchPlatformsNode)childList.get(0);

    // Get Reference environments - if any for contained actions
    PatchEnvNode fatherPatchEnvNode = (PatchEnvNode)envNode,patchEnvNode = null;

    // Only the first type 28 child is used as this node's own environment.
    childList =
      getTopology().getChildListByType(this,
                                   new int[] {28});
    // 1 Patch Env Node is expected for each reference location - if not
    // then only the passed in environment is used
    if (childList.size() > 0)
      patchEnvNode = (PatchEnvNode)childList.get(0);

    patchActionEnvMap = null;

    if(fatherPatchEnvNode != null || patchEnvNode != null) {
      // With a single source, that node's map object is used directly, not copied.
      if(patchEnvNode == null)
        patchActionEnvMap = fatherPatchEnvNode.getEnvMap();
      else if(fatherPatchEnvNode == null)
        patchActionEnvMap = patchEnvNode.getEnvMap();
      else
      {
        // The clone keeps the merge from changing the child's own map. Child values win on shared
        // keys: child {A=1} with father {A=2,B=3} gives {A=1,B=3}.
        patchActionEnvMap = (HashMap)patchEnvNode.getEnvMap().clone();
        // Loop through all of the father variables and add the ones
        // missing from the current reference - dominion of our own
        // reference before the container.
        java.util.Iterator patchIt = fatherPatchEnvNode.getEnvMap().keySet().iterator();
        String envKey;

        while(patchIt.hasNext()) {
          envKey = (String)patchIt.next();
          if(!patchActionEnvMap.containsKey(envKey))
            patchActionEnvMap.put(envKey,fatherPatchEnvNode.getEnvMap().get(envKey));
        }
      }
    }

    // check if there are any platform nodes
    // if platformsNode has a child, then use it as the platforms node
    // otherwise continue with the one passed in as the default
    if ((platformsNode != null) &&
        ((platformsNode != null && !platformsNode.matchesCurrentPlatform())))
      return;

    // check to see if this is for DB updates if running in that
    // mode of the topoloy (only do DBUpdate actions for DBUpdate
    // topology runs).
    //
    String dbUpdateModeStr = getConfigValue("s_topology_DBUpdate_mode");

    dbupdate = false;

    if (dbUpdateModeStr != null) {
      // Boolean.valueOf is true only for "true", ignoring case. Any other text means false.
      dbupdate = Boolean.valueOf(dbUpdateModeStr).booleanValue();
    }

    // we process the patch type directly, including both platforms (if
    // specified) and patch initialization/updates (if specified)
    // Go through all the processable types and process them.
    //
    ArrayList patchChildList =
      getTopology().getChildListByType(this,
                                   new int[] {21, 22, 23, 24, 25});

    boolean allChildrenDone = true;
    TXKNode patchChild;

    // Children are processed in list order. The loop stops at the first incomplete child, so later
    // children wait for a later call.
    for (int cCnt = 0; cCnt < patchChildList.size(); cCnt++) {
      patchChild = (TXKNode)patchChildList.get(cCnt);

      // If we're running in the dbupdate version of the topology then
      // we only handle/process nodes of type 23 (data patch actions);
      // in other modes we ignore that type.
      //
      if ((dbupdate && (patchChild.getType() == 23)) ||
          (!dbupdate && (patchChild.getType() != 23))) {
        // Children skipped for the current mode are still checked for completion below, so an
        // incomplete one stops the loop.
        patchChild.processState(this);
      }

      // If the child says its not done then we are not done.
      //
      if (!patchChild.isStateComplete()) {
        allChildrenDone = false;
        break;
      }
    }

    // if some of the child nodes are not done then we return
    // before setting the complete state.
    if (!allChildrenDone) return;

    // This is reached only when every child is complete. With no children the node completes at
    // once.
    setStateChange(0);
  } // processState


  /**
   * This may return null. The returned map is the live field, so entries a caller puts into it
   * change it.
   */
  public HashMap getPatchActionEnvMap() {
    return patchActionEnvMap;
  }

} // PatchActionNode
