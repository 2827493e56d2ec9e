package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row over the CacheComponentTLEOImpl entity; it defines no calculated attributes of its own.
 */
public class CA_COMPS_TL_VORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: CA_COMPS_TL_VORowImpl.java 120.0 2005/05/07 08:14:02 appldev noship $";

  /**
   * This is the default constructor (do not remove)
   */
  public CA_COMPS_TL_VORowImpl()
  {
  }

  /**
   * getCA_COMPS_TL_EO: Specialized accessor method for EO reference.  This accessor
   * provides a return type of the specific EO.
   */
  public CacheComponentTLEOImpl getCA_COMPS_TL_EO()
  {
    // The row's only entity sits at index 0 and is returned as its specific type.
    return (CacheComponentTLEOImpl)getEntity(0);
  }

  /**
   * getAttrInvokeAccessor: generated method to access calculated values from the entity object(s).
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) 
                                        throws Exception
  {
    // No attribute is handled here, so every index goes to the framework accessor.
    switch (index)
    {
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to access calculated values from the entity object(s).
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) 
                                      throws Exception
  {
    // As with the getter, every index is passed to the framework.
    switch (index)
    {
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
