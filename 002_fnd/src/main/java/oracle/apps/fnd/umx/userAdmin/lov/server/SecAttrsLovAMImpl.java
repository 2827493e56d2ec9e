/*
 * Application module that holds the view objects behind the security attribute lists of values.
 * Each getter looks up a view object instance by its name within this module and casts it to
 * OAViewObjectImpl, so each name must match an instance declared for the module. Nothing is
 * cached: every call repeats the lookup. main starts the module tester with a local configuration
 * when the class is run directly.
 */
package oracle.apps.fnd.umx.userAdmin.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application Module for the security attribute LOVs.
 */
public class SecAttrsLovAMImpl extends OAApplicationModuleImpl
{
  /**
   * Version header registered through VersionInfo when the class loads.
   */
  public static final String RCS_ID="$Header: SecAttrsLovAMImpl.java 120.0.12020000.1 2016/01/05 05:11:35 tsample noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.userAdmin.lov.server");

  /**
   * This is the default constructor.
   */
  public SecAttrsLovAMImpl()
  {
  }
  
  /**
   * Container's getter for SecAttrsVO.
   */
  public OAViewObjectImpl getSecAttrsVO()
  {
    // The cast requires the instance's class to be OAViewObjectImpl or a subclass of it; any other
    // class fails here with a ClassCastException.
    return (OAViewObjectImpl)findViewObject("SecAttrsVO");
  }  
 
  /**
   * Container's getter for HrPersonLovVO.
   */
  public OAViewObjectImpl getHrPersonLovVO()
  {
    // HR person list of values; it follows the same name lookup and cast as every getter in this
    // class.
    return (OAViewObjectImpl)findViewObject("HrPersonLovVO");
  }
  
  /**
   * Container's getter for CustomerContactLovVO.
   */
  public OAViewObjectImpl getCustomerContactLovVO()
  {
    return (OAViewObjectImpl)findViewObject("CustomerContactLovVO");
  }


/**
   * Container's getter for CustomerOrgLovVO.
   */
  public OAViewObjectImpl getCustomerOrgLovVO()
  {
    // Customer, HR and supplier lists each come as organization, site and contact or person
    // lookups, found by name under separate instance names.
    return (OAViewObjectImpl)findViewObject("CustomerOrgLovVO");
  }



/**
   * Container's getter for CustomerSiteLovVO.
   */
  public OAViewObjectImpl getCustomerSiteLovVO()
  {
    return (OAViewObjectImpl)findViewObject("CustomerSiteLovVO");
  }


/**
   * Container's getter for HrOrgLovVO.
   */
  public OAViewObjectImpl getHrOrgLovVO()
  {
    return (OAViewObjectImpl)findViewObject("HrOrgLovVO");
  }



/**
   * Container's getter for HrSiteLovVO.
   */
  public OAViewObjectImpl getHrSiteLovVO()
  {
    return (OAViewObjectImpl)findViewObject("HrSiteLovVO");
  }


/**
   * Container's getter for SupplierContactLovVO.
   */
  public OAViewObjectImpl getSupplierContactLovVO()
  {
    return (OAViewObjectImpl)findViewObject("SupplierContactLovVO");
  }

/**
   * Container's getter for SupplierOrgLovVO.
   */
  public OAViewObjectImpl getSupplierOrgLovVO()
  {
    return (OAViewObjectImpl)findViewObject("SupplierOrgLovVO");
  }


/**
   * Container's getter for SupplierSiteLovVO.
   */
  public OAViewObjectImpl getSupplierSiteLovVO()
  {
    return (OAViewObjectImpl)findViewObject("SupplierSiteLovVO");
  }

  /**
   * Container's getter for RtCategoryLovVO.
   */
  public OAViewObjectImpl getRtCategoryLovVO()
  {
    // The remaining getters cover further attribute lists and use the same lookup by instance
    // name.
    return (OAViewObjectImpl)findViewObject("RtCategoryLovVO");
  }
  
  /**
   * Container's getter for PorRealmIdLovVO.
   */
  public OAViewObjectImpl getPorRealmIdLovVO()
  {
    return (OAViewObjectImpl)findViewObject("PorRealmIdLovVO");
  }
  
  /**
   * Container's getter for ArCustomerSiteLovVO.
   */
  public OAViewObjectImpl getArCustomerSiteLovVO()
  {
    return (OAViewObjectImpl)findViewObject("ArCustomerSiteLovVO");
  }
  

  /**
   * Container's getter for ArwCustomerIdLovVO.
   */
  public OAViewObjectImpl getArwCustomerIdLovVO()
  {
    return (OAViewObjectImpl)findViewObject("ArwCustomerIdLovVO");
  }
  
 /**
   * Container's getter for PorItemSrcIdLovVO.
   */
  public OAViewObjectImpl getPorItemSrcIdLovVO()
  {
    return (OAViewObjectImpl)findViewObject("PorItemSrcIdLovVO");
  }
  
  /**
   * Launches the tester for this application module.
   */
  public static void main(String[] args)
  {
    // Runs the tester for this module's package with the SecAttrsLovAMLocal configuration.
    launchTester("oracle.apps.fnd.umx.userAdmin.lov.server", /* package name */
                 "SecAttrsLovAMLocal" /* Configuration Name */);
  }
}
