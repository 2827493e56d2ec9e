/*
 * Drives an install: processState runs the shutdown-mode services among the children of type 9,
 * processes the children of type 16 in order, runs those services again, then processes the
 * children of type 17.
 */
package oracle.apps.fnd.txk.config;

import java.util.ArrayList;

import oracle.apps.fnd.txk.util.ProcessException;

/**
 *   Class encapsulating xml node data for an install tree node.
 */
public class InstallNode extends TXKNode
{

  public static final String RCS_ID =
    "$Header: InstallNode.java 120.1 2006/01/31 12:17:40 devuser noship $";

  public InstallNode()
  {}

  protected void processState() throws
    ProcessStateException , DocumentException , ProcessException
  {
    processStateBegin();

    /**
     * 1. Run shutdown services.
     *
     * 2. Do all services
     *
     * 3. Run shutdown services again
     *
     * 4. Do all instance state changes.
     *
     */
    runShutdownServices(true);

    boolean doSomeMoreStates = false;
    ArrayList steps;
    TXKNode step;

    // An incomplete step ends the pass without recording a state change, so later steps and the
    // second service run wait for another call.
    steps = getTopology().getChildListByType(this,
      new int[]{16});
    doSomeMoreStates = true;

    for (int i=0; i<steps.size(); ++i)
    {
      step = (TXKNode)steps.get(i);
      step.processState();

      if (step.isStateComplete() != true)
      {
        doSomeMoreStates = false;
        break;
      }
    }


    if ( doSomeMoreStates == false )
      return;

    runShutdownServices(true);

    steps = getTopology().getChildListByType(this,
      new int[]{17});
    doSomeMoreStates = true;

    for (int i=0; i<steps.size(); ++i)
    {
      step = (TXKNode)steps.get(i);
      step.processState();

      if (step.isStateComplete() != true)
      {
        doSomeMoreStates = false;
        break;
      }
    }


    if ( doSomeMoreStates == false )
      return;

    // Reached only when every step in both lists completed.
    setStateChange( 0 );

  }

  /**
   * Only ServiceNode children whose mode is shutdown are run, each with the given force flag.
   */
  private void runShutdownServices(boolean forceFlag) throws ProcessException
  {
    ServiceNode serviceNode;
    ArrayList runServices;

    runServices = getTopology().getChildListByType(this,
      new int[]{9});

    for (int i=0; i<runServices.size(); ++i)
    {
      serviceNode = (ServiceNode)runServices.get(i);
      if (serviceNode.isModeShutdown())
        serviceNode.runService(forceFlag);
    }
  }

}
