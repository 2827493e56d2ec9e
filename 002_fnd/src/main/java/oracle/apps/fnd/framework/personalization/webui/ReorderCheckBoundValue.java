/*
 * Supplies the disabled value for a reorder list bean from the state of its paired Personalize
 * checkbox, so the list is editable only while that checkbox is checked. ReorderPGCO creates one
 * instance per shuttle, passing the checkbox, and sets it as the list's DISABLED_ATTR; getValue is
 * then evaluated when the list renders.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.cabo.ui.RenderingContext;

/**
 * Helper class for bind the various ReOrderCheckBox value with the
 * corresponding ReorderList's disabled property.
 */
    
public class ReorderCheckBoundValue implements OABoundValue,
                                          OAWebBeanConstants

{
   /**
    * Standard RCS Header.
    */
   public static final String RCS_ID =
      "$Header: ReorderCheckBoundValue.java 120.1 2005/06/02 10:50:09 opsuser noship $";

   /**
    * Standard when including string version of RCS header _before_ the class
    * definition. The String value for this variable can be extracted from the
    * actual RCS header by using the ident(1) Unix command.
    */
   public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   
  //---------------------------------------------------------------------------
  // INSTANCE VARIABLES
  //---------------------------------------------------------------------------
  private OAMessageCheckBoxBean       checkBean;
  private OADefaultListBean           shuttleListBean;
  private  String[][]                 listOptions;
  private  String                     listViewUsageName;


  //===========================================================================
  // CONSTRUCTOR
  //
  ReorderCheckBoundValue(OAMessageCheckBoxBean rcBean)
  {
     // The checkbox is fixed at construction. The constructor is package-private, so only code in
     // this package can create these objects.
     checkBean = rcBean;
  }
  

  //===========================================================================
  // METHOD: getValue
  //
  public Object getValue(RenderingContext rc)
  {

      // The default is disabled (TRUE). With no rendering context, no checkbox, or a checked value
      // that is anything other than Boolean TRUE (including null), the list stays disabled. For
      // example, a checked value of TRUE returns FALSE, which enables the list.
      Boolean value= Boolean.TRUE;  
      
      if (rc != null)
      {
         OARenderingContext.getOAPageContext(rc);
   
         if (checkBean != null)
         {
              // The checked value is read through the rendering context, so any binding on the
              // checkbox is resolved for this render.
              Boolean lbval = (Boolean )checkBean.getAttributeValue(rc, CHECKED_ATTR);
              
              if (Boolean.TRUE.equals(lbval))
              {
                 value = Boolean.FALSE;
              }
          }
      }


     return value;
  }
}
