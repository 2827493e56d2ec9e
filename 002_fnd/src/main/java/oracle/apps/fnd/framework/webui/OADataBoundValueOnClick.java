/*
 * Computes a bean's onclick script. A raw onclick value is turned into a URL through OAUrl, using
 * the current row when there is one. With no raw value and warn-about-changes on, it may produce a
 * checkSubmit confirmation. Any result containing "longTip=Y" is then wrapped in a popup window
 * call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OASubTabBarBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.data.DataObject;

class OADataBoundValueOnClick extends OADataBoundValue
  implements OAMutableBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueOnClick.java 120.12.12020000.13 2018/12/03 09:47:33 developer2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  public OADataBoundValueOnClick(OAWebBeanData webbean)
  {
    super(webbean);
  }
 
  public Object getValue(RenderingContext rc)
  {
    String returnVal = null;
    String value;
 
    // The raw attribute may be a FireAction, whose script is generated for this bean, a
    // StringBuffer, or a String.
    if(mOAWebBean.getAttributeValue(rc, ON_CLICK_RAW) instanceof FireAction)
    {
      value = ((FireAction)mOAWebBean.getAttributeValue(rc, ON_CLICK_RAW)).getScript(rc, mOAWebBean, false);
    }
    else if(mOAWebBean.getAttributeValue(rc, ON_CLICK_RAW) instanceof StringBuffer)
    {
      value = mOAWebBean.getAttributeValue(rc, ON_CLICK_RAW).toString();
    }
    else
    {
      value = (String)mOAWebBean.getAttributeValue(rc, ON_CLICK_RAW);
    }
 
    // Create the URL for the link or apply ActionURL
 
    if(value != null )
    {
      if(rc != null)
      {
        // if rc null then we want don't want to create the oaURL because it relies on the rowkey
        // attribute.
        OAPageContext pageContext = getOAPageContext(rc);
        DataObject   dataObj =  null;
        dataObj = rc.getCurrentDataObject();
        OAUrl url = new OAUrl(value);
 
        // Outside a row, the URL is built from the page context; inside one, the row's data object
        // feeds the URL.
        if ( dataObj == null )
        {
          returnVal = url.createURL(pageContext, (OAWebBeanData)mOAWebBean);
        }
        else
        {
          returnVal = url.createURL(dataObj, rc, (OAWebBeanData)mOAWebBean);
        }
      }
      else
      {
        // With no rendering context, the raw value is returned as is.
        returnVal = value;
      }
    }
    else
    {
      if(rc != null)
      {
        // Warn about unsaved changes when the page asks for it
        OAPageContext pageContext = getOAPageContext(rc);
        // The warning applies only when the transaction flag equals "Y" and the page has a page
        // layout bean.
        if(("Y").equals(pageContext.getTransactionValue("_warnAboutChanges")) && (pageContext.getPageLayoutBean() != null) )
        {
          Boolean warnValue = (Boolean)mOAWebBean.getAttributeValue(rc,WARN_ABOUT_CHANGES);
          Object primaryClientAction = mOAWebBean.getAttributeValue(rc,PRIMARY_CLIENT_ACTION_ATTR);
          Object parentBean = mOAWebBean.getAttributeValue(rc,PARENT);
          //In the case the parent is a OABreadCrumbsBean  Go here.
          if( parentBean instanceof OABreadCrumbsBean  && primaryClientAction instanceof FireAction )
          {
            boolean bSubmit = false;
            bSubmit = ((FireAction)primaryClientAction).isFormSubmitted();
            if(bSubmit)
            {
              returnVal = "return checkSubmit(\""+pageContext.getMessage("FND", "FND_BLOCK_NAVIGATE",null)+"\")";
            }
          }
          else if( warnValue != null && warnValue.booleanValue() == true )
            //In the case where it isn't within a parent and instead its an OASubmitButtonBean  Go here.
          {
            // A submit button whose warn flag is true always warns.
            if(mOAWebBean instanceof OASubmitButtonBean)
            {
              returnVal = "return checkSubmit(\""+pageContext.getMessage("FND", "FND_BLOCK_NAVIGATE",null)+"\")";
            }
            else
            {
              // if a fire action we need to construct onClick code
              // links inside a sub tab bar are not warned
              if( primaryClientAction instanceof FireAction)
              {
                boolean bFormSubmit = false;
                bFormSubmit = ((FireAction)primaryClientAction).isFormSubmitted();
                if( bFormSubmit )
                {
                  if((mOAWebBean instanceof OALinkBean) )
                  {
                    if(!(parentBean instanceof OASubTabBarBean))
                    {
                      returnVal = "return checkSubmit(\""+pageContext.getMessage("FND", "FND_BLOCK_NAVIGATE",null)+"\")";
                    }
                  }
                  else
                  {
                    returnVal = "return checkSubmit(\""+pageContext.getMessage("FND", "FND_BLOCK_NAVIGATE",null)+"\")";
                  }
                }
              }
            }
          }
        }
      }
    }
    // Long tip URLs are opened in a popup window.
    if(returnVal != null)
    {
      // For example, "OA.jsp?longTip=Y" becomes "openWindow(self, 'OA.jsp?longTip=Y' ,
      // 'longTipWin', {width:550, height:350, resizable:'yes'}, true); return false". A
      // checkSubmit string never contains the marker and passes through unchanged.
      String TIP_AND_LONG_TIP = "longTip=Y";
      if(returnVal.indexOf(TIP_AND_LONG_TIP) != -1) {
        
        returnVal = "openWindow(self, '"+returnVal+"' , 'longTipWin', {width:550, height:350, resizable:'yes'}, true); return false";
      }
    }
    
    return returnVal;
  }
 
  /**
   * Stores the raw onclick; URL building and warnings run only in getValue.
   */
  public void setValue(RenderingContext rc, Object value)
  {
    mOAWebBean.setAttributeValue(ON_CLICK_RAW, value);
  }
}
