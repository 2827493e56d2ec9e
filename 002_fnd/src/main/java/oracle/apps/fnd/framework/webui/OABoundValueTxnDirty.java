package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.RenderingContext;

class OABoundValueTxnDirty extends OAAbstractBoundValue
  implements OAMutableBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueTxnDirty.java 120.1 2005/06/02 16:30:09 opsuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OABoundValueTxnDirty(OAWebBeanData data)
  {
    super(data);
  }

  /**
   * With a context, dirty can be true only when _warnAboutChanges is "Y". It is then true if the
   * raw attribute is true, the root transaction is dirty, or _txnIsDirty is "Y". Without a context
   * the raw attribute is returned as is, possibly null.
   */
  public Object getValue(RenderingContext rc)
  {
    Boolean dirty = Boolean.FALSE;
    
    if (rc != null)
    {
      OAPageContext pageContext = getOAPageContext(rc);

      //Warn About Changes feature. Set this value to false, if warnAboutChanges
      //is not enabled.
      if ("Y".equals(pageContext.getTransactionValue("_warnAboutChanges")))
      {
        //here check the dirty attribute from data bean
        dirty = (Boolean)mOAWebBean.getAttributeValue(rc, DIRTY_ATTR_RAW);

        if (dirty == null)
          dirty = Boolean.FALSE;

        //If txn dirty flag was set to false or was never set     
        if ((!dirty) && 
            (pageContext.getRootApplicationModule().getOADBTransaction().isDirty()||
             ("Y".equals(pageContext.getTransactionValue("_txnIsDirty")))))
          dirty = Boolean.TRUE;
      }
    }
    else
    {
      dirty = (Boolean)mOAWebBean.getAttributeValue(rc, DIRTY_ATTR_RAW);
    }

    return dirty;
  }

  /**
   * Any value is stored; getValue casts it to Boolean, so a non-Boolean value makes getValue
   * throw.
   */
  public void setValue(RenderingContext rc, Object val)
  {
    //We are going to set this value to whatever was provided
    mOAWebBean.setAttributeValue(DIRTY_ATTR_RAW, val);
  }
}
