/*
 * Processes every patch child in turn and marks this node changed only when all of them report
 * complete. An incomplete patch leaves the whole set incomplete.
 */
package oracle.apps.fnd.txk.config;

import java.util.ArrayList;

import oracle.apps.fnd.txk.util.ProcessException;

public class PatchesNode extends TXKNode
{
  public static final String RCS_ID =
    "$Header: PatchesNode.java 120.1 2006/01/06 12:40:26 devuser noship $";

  protected void processState() throws ProcessStateException, DocumentException,
    ProcessException
  {
    processStateBegin();

    if (isStateComplete())
    {
      return;
    }

    //get patch nodes
    ArrayList patchList = getTopology().getChildListByType(this,
      new int[]
      {18});

    boolean patchesFinished = true;

    //iterate patch list
    for (int nIndex = 0; nIndex < patchList.size(); nIndex++)
    {
      // Later patches still run when an earlier one is left incomplete, since only the flag is
      // recorded.
      TXKNode patch = (TXKNode) patchList.get(nIndex);

      //process patch nodes
      patch.processState();

      if (patch.isStateComplete() == false)
      {
        patchesFinished = false;
      }
    }

    if (patchesFinished == false)
    {
      return;
    }
    else
    {
      setStateChange(0);
    }
  }
}
