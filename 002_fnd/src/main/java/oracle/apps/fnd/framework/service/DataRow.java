/*
 * Declares a row whose attributes are read and written by name, with a per-attribute modified flag
 * and an operation code set before the row is posted back.
 */
package oracle.apps.fnd.framework.service;

import java.io.Serializable;

/**
 * One row of service data, sent to the client in a DataResponse and back in a DataPost.
 * The operation tells what the client did with the row.
 */
public interface DataRow extends Serializable
{
  public byte getOperation();

  public void setOperation(byte operation);

  public Object getAttribute(String name);

  public void setAttribute(String name, Object value);

  public boolean isAttributeModified(String name);
}
