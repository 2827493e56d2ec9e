/*
 * Declares the factory that page code uses to build web beans and to drop cached bean metadata.
 * Callers in this package pass a style name such as FORM_PARAMETER_BEAN, FORM, BUTTON_SUBMIT or
 * DOWNLOAD. For download links and Clear buttons, they also pass a node name hint formed from the
 * parent's node name plus a suffix. The createWebBean overloads differ in whether they take a type
 * code, a parent bean with a section name, a creation parameters hint, a name hint or a useLocal
 * flag. clearMetaDataCache takes no arguments, while the clearMetaDataCacheEntry overloads pick an
 * entry by name, optionally with a type and a useLocal flag.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public interface OAWebBeanFactory
{
  public static final String RCS_ID = 
    "$Header: OAWebBeanFactory.java 120.1 2005/06/03 09:43:39 devuser2 noship $";
  /**
   * Evaluated when the interface is initialized, passing the header string and package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    
  public OAWebBean createWebBean(
    OAPageContext      pageContext,
    String             webBeanName,
    int                webBeanType);

  public OAWebBean createWebBean(
                                  OAPageContext pageContext, OAWebBean parentWebBean, String sectionName, int webBeanType);

                                public OAWebBean createWebBean(
                                  OAPageContext pageContext, OAWebBean parentWebBean, String sectionName);

                                public OAWebBean createWebBean(
                                  OAPageContext pageContext, OAWebBean parentWebBean, String sectionName, String webBeanNameHint);
  public OAWebBean createWebBean(
    OAPageContext      pageContext, 
    String             webBeanName);

  public OAWebBean createWebBean(
    OAPageContext      pageContext, 
    String             webBeanName, 
    String             creationParamsHint,
    boolean            useLocal);

  public OAWebBean createWebBean(
    OAPageContext      pageContext, 
    String             webBeanName, 
    String             creationParamsHint);

  public OAWebBean createWebBean(
    OAPageContext      pageContext, 
    String             webBeanName, 
    String             creationParamsHint,
    String             webBeanNameHint);

  public OAWebBean createWebBean(
                         OAPageContext pageContext, OAWebBean parentWebBean, String webBeanName, 
                               String webBeanIDHint, boolean isChildWebBean);
    
  public void                  clearMetaDataCache();
  public void                  clearMetaDataCacheEntry(
                                  OAPageContext pageContext, String webBeanName, int webBeanType);

  public void                  clearMetaDataCacheEntry(
    OAPageContext      pageContext, 
    String             webBeanName,
    int                webBeanType,
    boolean            useLocal);    

  public void                  clearMetaDataCacheEntry(
    OAPageContext      pageContext, 
    String             webBeanName); 

}
