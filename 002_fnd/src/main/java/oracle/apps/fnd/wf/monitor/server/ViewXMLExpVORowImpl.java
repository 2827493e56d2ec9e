/*
 * Gives typed get and set access to the row's Payload attribute as a ClobDomain, going through the
 * internal attribute accessors with no checks of its own.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;

/**
 * Row of ViewXMLExpVO: the XML payload of a transaction.
 */
public class ViewXMLExpVORowImpl extends OAViewRowImpl
{
  /**This is the default constructor (do not remove)
   */
  public ViewXMLExpVORowImpl() {
  }

  /**
   * Gets the attribute value for Payload
   */
  public ClobDomain getPayload() {
    return (ClobDomain)getAttributeInternal("Payload");
  }

  /**
   * Sets <code>value</code> as attribute value for Payload
   */
  public void setPayload(ClobDomain value) {
    setAttributeInternal("Payload", value);
  }
}
