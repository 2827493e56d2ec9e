/*
 * An unchecked exception with a message, a topology node and an IOException cause, each of which
 * may be null. Every constructor passes its arguments to the three-argument one, which gives
 * message and cause to RuntimeException and keeps the node for getNode.
 */
package oracle.apps.fnd.txk.util;

import java.io.IOException;

import oracle.apps.fnd.txk.config.TXKNode;

/**
 * Raised when a process cannot be started or watched to completion. It
 * keeps the topology node the process ran for, if any.
 */
public class ProcessException extends RuntimeException
{
  public static final String RCS_ID = "$Header: ProcessException.java noship $";

  private final TXKNode node;

  public ProcessException()
  {
    this(null, null, null);
  }

  public ProcessException(String message)
  {
    this(message, null, null);
  }

  public ProcessException(String message, TXKNode node)
  {
    this(message, node, null);
  }

  public ProcessException(String message, TXKNode node, IOException cause)
  {
    super(message, cause);
    this.node = node;
  }

  /** The node the process ran for, or null. */
  public TXKNode getNode()
  {
    return node;
  }
}
