package oracle.apps.fnd.umx.userAdmin.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OABoundValue;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

/**
 * <code>ContentContainerDataBound</code> implements OABoundValue interface.
 *          It returns true or false depending on the source bean's node name
 *          and the related transaction values, or null for other beans.
 */
public class ContentContainerDataBound implements OABoundValue
{
    public static final String RCS_ID="$Header: ContentContainerDataBound.java 120.0 2005/05/07 12:18:27 builder noship $";
    public static final boolean RCS_ID_RECORDED =
                                     VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * The bean and context are kept, and the transaction values are read at render time, so
     * changes made after construction are still seen.
     */
    private OAWebBean       mWebBean;    
    private OAPageContext   mPageContext;

    /**
     * The normal constructor that takes in two params
     * @param webBean the web bean whose node name is checked
     * @param pageContext the page context needed to read the transaction values
     */
    public ContentContainerDataBound(OAWebBean webBean,
                                     OAPageContext pageContext)
    {
        mWebBean     = webBean;
        mPageContext = pageContext;        
    }
    
    /**
     * Gets the value that is to be bound.  In this case it's true or false
     * whether the content container should be shown.
     * @param context the rendering context
     * @return Boolean.TRUE, Boolean.FALSE or null
     */
    @Override
    public Object getValue(RenderingContext context)
    {
        // The node name is checked on every call, so one class can serve several containers. Only
        // these three names give a Boolean; any other bean gets null.
        if (getSourceBean().getUINodeName().equals("ContentContainerFgPwdRN"))
        {

          // Only an exact "Y" shows the container. A missing (null) value or any other value hides
          // it. Calling equals on the literal keeps a null value from throwing.
          if ("Y".equals(getOAPageContext().getTransactionValue("_umxShowForgotPwdCont")))
          {
             return Boolean.TRUE;
          }

          else
          { 
              return Boolean.FALSE;
          }

        }
        else if (getSourceBean().getUINodeName().equals("ContentContainerRegRN"))
        {
          // The registration container is hidden whenever the view-account container is shown or
          // the registration page is B2C. If the flag is Y, exactly one of the two shows. On a B2C
          // page without the flag, neither shows.
          if ("Y".equals(getOAPageContext().getTransactionValue("_umxShowViewAcctCont"))
              || "B2C".equals(getOAPageContext().getTransactionValue("_umxRegPage")))
          {
             return Boolean.FALSE; 
          }
          else
             return Boolean.TRUE;
        }
        else if (getSourceBean().getUINodeName().equals("ContentContainerViewAcct"))
        {
          if ("Y".equals(getOAPageContext().getTransactionValue("_umxShowViewAcctCont")) )
             return Boolean.TRUE;
          else
             return Boolean.FALSE;
        }
        else 
          return null; 

    }
    
    // Accessors for properties
    
    /**
     * Gets the component bean
     * @return the web bean
     */
    private OAWebBean getSourceBean() { return mWebBean; }
    
    /**
     * Gets the page context
     * @return the page context
     */
    private OAPageContext getOAPageContext() { return mPageContext; }
    
}
