package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.AttributeList;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.util.PropertyChangeListener;

/**
 * OA Framework Override of the entity definition.  This is needed to expose
 * methods to the rest of the OA Framework objects.
 */

public class OAEntityDefImpl extends EntityDefImpl { 

  public static final String RCS_ID="$Header: OAEntityDefImpl.java 120.1 2005/06/05 20:54:38 relmgr noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * This is the default constructor.
   */
  public OAEntityDefImpl() 
  {
  }
  
  //
  // Override of getSource
  //
  public String getSource()
  {
    // These overrides only call the superclass. Declaring them in this package lets other classes
    // of the package reach protected members of the definition.
    return super.getSource();
  }
  
  public EntityImpl createInstance(DBTransaction pConnect, AttributeList pParentKey)
  {
    return super.createInstance(pConnect, pParentKey);
  }
  
  protected AttributeDefImpl getChangeIndicatorColumn()
  {
    return super.getChangeIndicatorColumn();
  }
  
  protected boolean hasLOBAttrs() 
  {
    return super.hasLOBAttrs();
  }

  protected void addPropertyChangeListener(int index, PropertyChangeListener l)
  {
    super.addPropertyChangeListener(index, l);
  }

  /**
    * This external accessor method is used to get a reference to the private helper
    * class that handles flexfields on this entity definition, created on first use.
    */
  private transient OAFlexEntityDefImplFlexfieldHelper flexfieldHelper;
  
  /**
   * Synchronized so that concurrent first calls build only one helper per definition. The field is
   * transient, so a new helper is built after deserialization.
   */
  synchronized OAFlexEntityDefImplFlexfieldHelper getFlexfieldHelper()
  {
    if (flexfieldHelper == null)
    {
      flexfieldHelper = new OAFlexEntityDefImplFlexfieldHelper(this);
    }
    return flexfieldHelper;
  }
}
