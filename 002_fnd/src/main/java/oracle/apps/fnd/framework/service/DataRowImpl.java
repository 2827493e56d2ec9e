/*
 * Default row type for service clients. Both constructors only delegate to DataRowServerImpl,
 * which holds all state and behaviour, so changes belong there.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.framework.service.server.DataRowServerImpl;

/**
 * The data row class handed to service clients when a view object names no row class of its
 * own. All behaviour comes from DataRowServerImpl.
 */
public class DataRowImpl extends DataRowServerImpl
{
  public DataRowImpl()
  {
    super();
  }

  /**
   * Creates a row holding the given attribute values, keyed by attribute name.
   */
  public DataRowImpl(HashMap attributes)
  {
    super(attributes);
  }
}
