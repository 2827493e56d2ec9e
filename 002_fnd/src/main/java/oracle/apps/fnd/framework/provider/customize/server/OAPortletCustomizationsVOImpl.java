package oracle.apps.fnd.framework.provider.customize.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object class for portlet customizations. It adds nothing to OAViewObjectImpl; the
 * application module casts to this type.
 */
public class OAPortletCustomizationsVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID=
"$Header: OAPortletCustomizationsVOImpl.java 120.1 2005/06/02 13:48:51 atgops1 noship $";
  
  /**
   * This is the default constructor (do not remove).
   */
  public OAPortletCustomizationsVOImpl()
  {
  }
  
}
