/*
 * Supplies the shared request-cycle behavior for download web beans, which render a link that
 * submits the form and then hands the file off to a separate download page. setMetaDataProperties
 * copies declared download settings onto the bean. processRequest attaches a submit action and
 * adds hidden parameter beans to the enclosing form; the per-bean parameter's name is built from
 * the node name or the nested region code and is bound to a download value built on the bean. On
 * the following submit, processFormRequest reads that same parameter back, makes the matching
 * view-object row current, stores the download details in session and redirects to OADownload.jsp.
 * Both request methods derive the parameter name the same way, because otherwise the submitted
 * value would not be found.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDownload;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.jbo.AttributeDef;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;

public abstract class OAWebBeanDownloadHelper extends OAWebBeanStyledTextHelper
{
  public static final String RCS_ID =
    "$Header: OAWebBeanDownloadHelper.java 120.9.12020000.3 2019/01/08 16:19:20 devuser1 ship $";
  /**
   * Evaluated once when the class is initialized, handing the header string and package name to
   * VersionInfo.recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected void setMetaDataProperties(
    OAPageContext         pageContext, 
    OAWebBean             webBean, 
    OAWebBeanMetaData     metaData, 
    String                creationParamsHint)
  {
    super.setMetaDataProperties(pageContext, webBean, metaData, creationParamsHint);

    OAWebBeanDownload bean = (OAWebBeanDownload) webBean;

    // content view attribute name
    String contentViewAttrVal = (String) metaData.getAttribute(pageContext, 
                                                                  CONTENT_VIEW_ATTR_NAME);

    // Each of the three settings is copied only when metadata supplies it, so a value already on
    // the bean is not replaced with null.
    if (contentViewAttrVal != null)    
    {
      bean.setContentViewAttributeName(contentViewAttrVal);                                                              
    }

    // download file name
    String downloadFileName = (String) metaData.getAttribute(pageContext, 
                                                             DOWNLOAD_FILE_NAME);
    if (downloadFileName != null)
    {
      bean.setDownloadFileName(downloadFileName);
    }

    // content type
    String fileContentType = (String) metaData.getAttribute(pageContext, 
                                                            FILE_CONTENT_TYPE);

    if (fileContentType != null)
    {
      bean.setFileContentType(fileContentType);
    }   
  }

  public void initialize(OAWebBean webBean, String creationParamsHint)
  {
    super.initialize(webBean, creationParamsHint);
  }

  /**
   * Used as the prefix of each bean's form parameter name, and on its own as the request parameter
   * that flags a download bean per request.
   */
  public final static String OA_DOWNLOAD_PARAMS = "OA_DOWNLOAD_PARAMS";
  /**
   * Name of the hidden form field, and of the fire-action parameter, that signals a download bean
   * on the page.
   */
  public final static String OA_DOWNLOAD_BEAN_EXISTS = "oaDownloadBeanExists";

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAWebBeanDownload downloadBean = (OAWebBeanDownload) webBean;

    // A cached metadata definition replaces the node name with its nested region code;
    // processFormRequest repeats this exact choice to find the parameter again.
    String uiNodeName = downloadBean.getUINodeName();

    if (downloadBean.getAttributeValue(META_DATA_CACHE_ATTR) != null)
    {
      OAWebBeanMetaData metaDataBean =
         (OAWebBeanMetaData) downloadBean.getAttributeValue(META_DATA_CACHE_ATTR);
 
      if (metaDataBean != null)
        uiNodeName = metaDataBean.getJRADNestedRegionCode(pageContext);
    }
    // add a FormParameterBean to the form to hold the download parameters
    // and a second one to indicate the presence of a download bean
    String encryptedParamBeanName = OA_DOWNLOAD_PARAMS + uiNodeName;

    // Both flags default to true when the attribute was never set; an explicit Boolean on the bean
    // overrides the default.
    boolean isUnvalidated = 
     ((Boolean) downloadBean.getAttributeValue(UNVALIDATED_ATTR)) == null ? 
         true : ((Boolean) downloadBean.getAttributeValue(UNVALIDATED_ATTR)).booleanValue();
                                                                
    boolean isServerUnvalidated =
     ((Boolean) downloadBean.getAttributeValue(SERVER_UNVALIDATED_ATTR)) == null ? 
          true : ((Boolean) downloadBean.getAttributeValue(SERVER_UNVALIDATED_ATTR)).booleanValue();

    // The fire action posts oaDownloadBeanExists=Y, and the form parameter hash binds the per-bean
    // parameter name to an OADataBoundValueDownloadUrl built on this bean.
    Hashtable fireonActionHash = new Hashtable();
    fireonActionHash.put(OA_DOWNLOAD_BEAN_EXISTS, "Y");

    // add hashtable to bean
    Hashtable foprHash = new Hashtable();
    foprHash.put(encryptedParamBeanName, 
                 new OADataBoundValueDownloadUrl(downloadBean));

    downloadBean.setFireActionForSubmit(null, fireonActionHash, foprHash, 
                                isUnvalidated, isServerUnvalidated);

    // A missing or empty form name falls back to DefaultFormName; if no form bean is found under
    // that name, no parameter beans are added at all.
    String formName = pageContext.getFormName(downloadBean);

    if(formName ==null || "".equals(formName))
        formName= "DefaultFormName";
    
    OAFormBean formBean = (OAFormBean) pageContext.findFormBean(formName);

    if (formBean != null)
    {
      // Hidden field that carries the per-bean parameter; one is added for each download bean
      // whose form is found.
      OAFormParameterBean urlParamBean = (OAFormParameterBean) 
                   pageContext.getWebBeanFactory().createWebBean(
                                     pageContext, "FORM_PARAMETER_BEAN");

      formBean.addIndexedChild(urlParamBean);
      urlParamBean.setName(encryptedParamBeanName);

      // Only the first download bean in a request creates the flag field, because putParameter
      // below sets OA_DOWNLOAD_PARAMS to Y and later beans then skip adding a duplicate
      // oaDownloadBeanExists field.
      if (pageContext.getParameter(OA_DOWNLOAD_PARAMS) == null || 
         "".equals(pageContext.getParameter(OA_DOWNLOAD_PARAMS)))
      {
         OAFormParameterBean exitsFlagParamBean = (OAFormParameterBean) 
                      pageContext.getWebBeanFactory().createWebBean(
                                        pageContext, "FORM_PARAMETER_BEAN");

         formBean.addIndexedChild(exitsFlagParamBean);
         exitsFlagParamBean.setName(OA_DOWNLOAD_BEAN_EXISTS);

         // set the download exists flag in paramters map
         pageContext.putParameter(OA_DOWNLOAD_PARAMS, "Y");
      }
    }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAWebBeanDownload downloadBean = (OAWebBeanDownload) webBean;
    // Resolves the parameter name exactly as processRequest built it.
    String uiNodeName   = downloadBean.getUINodeName();

    if (downloadBean.getAttributeValue(META_DATA_CACHE_ATTR) != null)
    {
      OAWebBeanMetaData metaDataBean =
         (OAWebBeanMetaData) downloadBean.getAttributeValue(META_DATA_CACHE_ATTR);
 
      if (metaDataBean != null)
        uiNodeName = metaDataBean.getJRADNestedRegionCode(pageContext);
    }

    String encryptedParamValue = pageContext.getParameter(OA_DOWNLOAD_PARAMS + uiNodeName);
    
    String viewUsageName          = downloadBean.getViewUsageName();      
 
    // parse the parameter for the file name, file content type and
    // primary key values
    OAApplicationModule am = pageContext.getApplicationModule(downloadBean);

    // With no view usage name, or no view object of that name, vo and pkAttributes stay null: no
    // row key is built, and only the session values and the redirect take place.
    OAViewObject vo = null;
    if (viewUsageName != null)
      vo = (OAViewObject) am.findViewObject(viewUsageName);
    
    AttributeDef[] pkAttributes = null;

    if (vo != null)
      pkAttributes = vo.getKeyAttributeDefs();

    // Nothing is done unless this bean's own parameter arrived with a non-empty value.
    if (encryptedParamValue != null && !"".equals(encryptedParamValue))
    {
          // get name -- value pairs and build the row key
                    
          String fileName = null;
          String fileContentType = null;

          encryptedParamValue.indexOf("oaFileDownloadName=");
          // The value is read as &-separated name=value pairs. For
          // oaFileDownloadName=report.pdf&DocId=42, fileName becomes report.pdf, and if DocId is a
          // key attribute of type Number, the key receives Number 42.
          StringTokenizer st = new StringTokenizer(encryptedParamValue, "&");
          NameValuePairs rowKeyNameValuePairs = null;

          if (pkAttributes != null)
          {
             rowKeyNameValuePairs   = 
                  new NameValuePairs(pkAttributes.length);
          }

          while (st.hasMoreTokens())
          {
            String aPair = st.nextToken();
            StringTokenizer st1 = new StringTokenizer(aPair, "=");

            // A value token is consumed only when its name is recognised; after an unrecognised
            // name, the following token is itself tested as a name.
            while (st1.hasMoreTokens())
            {
              String name = st1.nextToken();

              if ("oaFileDownloadName".equals(name))
              {
                fileName = st1.nextToken();
              } 
              else if ("oaFileContentType".equals(name))
              {
                fileContentType = st1.nextToken();
              }
              else
              {
                if (pkAttributes != null)
                {
                  // Every key attribute is compared with the name; a match consumes the next token
                  // as that key's value.
                  for (int i=0; i<pkAttributes.length; i++)
                  {
                    String pkName        = pkAttributes[i].getName();
                    String javaClassName = pkAttributes[i].getJavaType().getName();

                    if (pkName.equals(name))
                    {
                       String pkValue = st1.nextToken();
 
                       Object pkValueObject = null;
                       
                       // Key attributes of type oracle.jbo.domain.Number get a Number; if
                       // conversion fails with SQLException or NumberFormatException, the raw
                       // string is used as the key value instead.
                       if ("oracle.jbo.domain.Number".equals(javaClassName))
                       {
                          try
                          {
                            pkValueObject = new oracle.jbo.domain.Number(pkValue);
                          }
                          catch (SQLException e)
                          {
                             pkValueObject = pkValue;
                          }
                          catch (NumberFormatException nfe)
                          {                                              
                             // In developer mode this branch also raises an FND_NULL_PKVALUE
                             // warning that names the key and the view usage.
                             if (pkValue == null && pageContext.isDeveloperMode())
                             {
                               OAException oae = new OAException( "FND",
                                             "FND_NULL_PKVALUE", 
                                             new MessageToken[] {
                                               new MessageToken("KEY_NAME", pkName), 
                                               new MessageToken("VO_FULLNAME", viewUsageName) },
                                               OAException.WARNING, 
                                               null);
                                // Developer Exception with Details
                                pageContext.raiseDeveloperException(oae);
                             }
                                           
                             // Value is not a number, keep it as it is
                             pkValueObject = pkValue; 
                          }                            
                       }
                       else
                       {
                          pkValueObject = pkValue;
                       }
                       rowKeyNameValuePairs.setAttribute(pkName, pkValueObject);   
                    }
                  }
                }
              }
            }
          }
          // find the row by its primary key and make it the current row
          if (rowKeyNameValuePairs != null)
          {
            // findByKey with a limit of 1 returns at most one row, and that row becomes current;
            // with no match, the current row is left as it was.
            oracle.jbo.Key rowKey   = vo.createKey(rowKeyNameValuePairs);     
            Row[] rows = vo.findByKey(rowKey, 1);        
            if (rows != null && rows.length > 0)
              vo.setCurrentRow(rows[0]);
          }

          // Set values into session for the download page
          
          pageContext.putSessionValue(
             "oaDownloadAmDefName", 
                   pageContext.getRootApplicationModule().getDefFullName());
                                 
          // set view usage name into session
          if (vo != null)
            pageContext.putSessionValue(
             "oaDownloadViewUsageName",  
                   vo.getFullName());
          else if (viewUsageName != null)
            pageContext.putSessionValue(
             "oaDownloadViewUsageName",        
                   viewUsageName);
          
          // The content attribute name is stored only when the bean has one.
          if (downloadBean.getContentViewAttributeName() != null)
          {
            pageContext.putSessionValue("oaDownloadViewAttrName",  
                   downloadBean.getContentViewAttributeName());
          }
                            
          String charSet = null;
          charSet = pageContext.getOANLSServices().getJAVAClientEncoding();

          // This check runs after the AM, view usage and attribute names are stored but before the
          // file name, content type and charset, so a missing client encoding leaves those last
          // three unstored.
          if(charSet == null || "".equals(charSet))
          {
              throw new OAException("FND", "CHARSET_NOT_SET");
          }
          // put the charSet in the session
          
          pageContext.putSessionValue("oaFileDownloadName", fileName);
          pageContext.putSessionValue("oaFileContentType", fileContentType);
          pageContext.putSessionValue("oaDownloadCharSet", charSet);

          // With transaction id 57 the target is OADownload.jsp?transactionid=57&retainAM=Y; an
          // IOException from the redirect is rethrown wrapped in an OAException.
          StringBuffer url = new StringBuffer("OADownload.jsp").
                             append("?transactionid=").
                             append(pageContext.getTransactionId());

          // add retainam
          url.append("&retainAM=Y");

          try
          {
            pageContext.sendRedirect(url.toString());
          }
          catch (IOException e)
          {
            throw OAException.wrapperException(e);
          }
    }
  }
}
