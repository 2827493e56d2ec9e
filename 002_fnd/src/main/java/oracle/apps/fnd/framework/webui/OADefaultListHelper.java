package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultShuttleBean;
import oracle.apps.fnd.framework.webui.beans.form.OAOptionBean;
import oracle.cabo.ui.collection.DataObjectListNodeList;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowSetImpl;

public class OADefaultListHelper extends OAWebBeanContainerHelper
{

  public static final String  RCS_ID = 
    "$Header: OADefaultListHelper.java 120.8 2012/01/09 09:28:21 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.framework.webui" );

  
  /**
   * Shared by every instance of this helper and created once when the class loads.
   */
  static protected OAWebBeanContainerHelper mContainerHelper = 
    new OAWebBeanContainerHelper(); 

  protected OAWebBean createWebBean(
    OAPageContext         pageContext, 
    OAWebBeanMetaData     md,
    String                namespace
  )
  {
    OADefaultListBean listBean = new OADefaultListBean();

    if (md != null)
      setMetaDataProperties(pageContext, 
                            listBean, 
                            md, 
                            namespace);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext,
                                             listBean, namespace);
    return listBean;
  }

  
  protected void setMetaDataProperties(
    OAPageContext pageContext, 
    OAWebBean     bean, 
    OAWebBeanMetaData md,
    String namespace
  )
  {
    super.setMetaDataProperties(pageContext, 
                                bean, 
                                md, 
                                namespace);
    OADefaultListBean listBean = (OADefaultListBean) bean;

    listBean.setListViewObjectDefinitionName(md.getPoplistViewobject(pageContext));
    listBean.setListDisplayAttribute(md.getPoplistDisplayAttribute(pageContext));
    listBean.setListValueAttribute(md.getPoplistValueAttribute(pageContext));
    listBean.setListViewUsageName(md.getPoplistViewUsageName(pageContext));
    listBean.setShortDesc((String)md.getAttribute(pageContext, OAWebBeanConstants.SHORT_DESC_ATTR));
    
    // Only a Boolean TRUE disables the list; null or any other value leaves it enabled.
    listBean.setDisabled(
       Boolean.TRUE.equals(md.getAttribute(pageContext, OAWebBeanConstants.DISABLED_ATTR)) );

    listBean.setAttributeValue(OAWebBeanConstants.SORTABLE_ATTR,  
                               md.getSortableState(pageContext));

    // The description attribute and multiple-selection flag are read only from JRAD metadata; a
    // null multiple attribute leaves the bean's default unchanged.
    if (md.isJRADMetaData(pageContext))
    {
      listBean.setListDescAttribute(
          (String)md.getAttribute(pageContext, OAWebBeanConstants.PICKLIST_VIEW_DESC_ATTR));

      Object multiObject = md.getAttribute(pageContext, 
                                           OAWebBeanConstants.MULTIPLE_ATTR);

      if (multiObject != null)
      {
        listBean.setMultiple(((Boolean)multiObject).booleanValue());
      }
   }
    
  }


  public void initialize(
    OAWebBean   bean, 
    String              namespace
  )
  {
    super.initialize(bean, namespace);
  }

  /**
   * Loads the list options from the list's view object.
  */
  public DataObjectList getOptionData(
           OAPageContext pageContext,
           OAWebBean   bean
  )
  {
    // Stays null when no view object is found or when an OAException is reported as a dialog
    // message.
    DataObjectList returnList = null;

    OADefaultListBean listBean = (OADefaultListBean) bean;

    // get the view object that defines what data to display
    ViewObject vo = getListVO(pageContext, listBean);

    String valueAttrName   = null; // what is used to set the data value
    String displayAttrName = null; // what is displayed on the page
    String descAttrName    = null; // long description branded by list item
  
    displayAttrName = listBean.getListDisplayAttribute();
    valueAttrName = listBean.getListValueAttribute();
    descAttrName = listBean.getListDescAttribute();
   
    if (vo != null)
    {
      // store current range so the default iterator of this VO is restored afterwards
      int startRow = vo.getRangeStart(); 
      int rangeSize = vo.getRangeSize();
      try
      {
        // Every option needs a value attribute; the exception is caught below and shown as a
        // dialog message, so the method then returns null.
        if (valueAttrName == null)
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
          {
            pageContext.writeDiagnostics(this, listBean.getName(), OAFwkConstants.EXCEPTION);
            pageContext.writeDiagnostics(this, listBean.getID(), OAFwkConstants.EXCEPTION);
          }
  
          throw new OAException( "FND", "FND_LIST_VALUE_ATTR_MISSING",
                                 new MessageToken[] {
                                  new MessageToken("LISTBEANID", listBean.getID())});
        }

        // With list caching on, rows already in the view object are reused without a query;
        // otherwise it is re-queried, except when an OA or row-set view object reports itself
        // dirty.
        if (!listBean.isListCacheEnabled() )
        {
          // re-query unless the view object has pending changes
          if (vo instanceof OAViewObjectImpl)
          {
            if ( !((OAViewObjectImpl)vo).isDirty() )
            {
              vo.executeQuery();
            }
          }
          else if (vo instanceof ViewRowSetImpl)
          {
            if ( !((ViewRowSetImpl)vo).isDirty() )
            {
              vo.executeQuery();
            }
          }
          else
          {
            vo.executeQuery();
          }
        }
        
        // Rewinds the default iterator so the rows are read from the first one.
        vo.reset();

        ListDataObjectList ldol = new ListDataObjectList();
        
        while (vo.hasNext())
        {
          Row row = OARowSetUtils.nextNoValidation(vo);

          if (row != null)
          {
            DictionaryData dd = new DictionaryData();

            // ==== DISPLAY ATTRIBUTE ============================
            // What is displayed on the page
            Object displayAttrValue = null;
            // The display entry is added only when both the attribute name and its row value are
            // non-null, and the value is stored as its string form.
            if (displayAttrName != null)
            {
              displayAttrValue = row.getAttribute(displayAttrName);
            }
            if (displayAttrValue != null)
            {
              dd.put(displayAttrName, formatData(pageContext, displayAttrValue));
            }
          
            // ==== VALUE ATTRIBUTE ============================
            // What is used to set the data value
            Object tempValue = row.getAttribute(valueAttrName);
            // A null value leaves the key out of the item, but the item is still added to the
            // list.
            if (tempValue != null)
              {
                dd.put(valueAttrName,  tempValue);
              }

            // ==== DESCRIPTION ATTRIBUTE ============================
            // long description branded by the list item
            if (descAttrName != null)
            {
              tempValue = row.getAttribute(formatData(pageContext, descAttrName));
              if (tempValue != null)
              {
                dd.put(descAttrName,  tempValue);
              }
            }
            ldol.addItem(dd);

          }
        }

        returnList = ldol;
      }
      catch(OAException ae)
      {
        pageContext.putDialogMessage(ae);
      }
      catch (Exception e)
      {
        // Other exceptions are rethrown wrapped, unlike OAException, which is only reported.
        throw OAException.wrapperException(e);
      }
      finally
      {
        // restore the range of the default rowset iterator
        vo.setRangeStart(startRow);
        vo.setRangeSize(rangeSize);
      }
    } 
    
    return returnList;
  }

  private String formatData(OAPageContext pageContext, Object value)
  {
    return value.toString();
  }

  /**
   * Prefers the view usage named on the bean; otherwise uses a view object built from the
   * definition name, reusing one already registered under the same name.
   */
  private ViewObject getListVO(
    OAPageContext    pageContext, 
    OADefaultListBean listBean
  )
  {
    String listVOName = null;
    ViewObject listVO = null;

    String listViewUsageName = listBean.getListViewUsageName();

    // look up the developer defined view usage first
    if (listViewUsageName != null)
    {
      listVO = getApplicationModule(pageContext, listBean).findViewObject(listViewUsageName);
    }

    if (listVO == null)
    {
      String listViewObjectDefinitionName = listBean.getListViewObjectDefinitionName();
      if (listViewObjectDefinitionName != null)
      {
        // Qualify the view object name with the bean's UI node name so that
        // lists sharing a view object definition do not over-write each other.
        listVOName = "DefaultListVO_" + listBean.getUINodeName();

        OAApplicationModule am = getApplicationModule(pageContext, listBean);
        listVO = am.findViewObject(listVOName);

        if (listVO == null)
        {
          // Created only once per name on the application module; later calls find it by name.
          listVO = am.createViewObject(listVOName, listViewObjectDefinitionName);
        }
      }
    }

    return listVO;
  }

  
  // process request after the controller's processRequest method is called.
  protected void processRequestAfterController(
          OAPageContext pageContext,
          OAWebBean   bean)
  {
    super.processRequestAfterController(pageContext, bean);

    OADefaultListBean listBean = (OADefaultListBean) bean;  

    // if parent is OADefaultShuttleBean then set multiple to true
    // Both the lists in the Shuttle i.e. AvailableList and SelectedList
    // will have the propery multiple and hence can be treated the same
    // way as multiple select list.
    if (bean.getAttributeValue(OAWebBeanConstants.PARENT) instanceof OADefaultShuttleBean)
       listBean.setMultiple(true);

    // Without option children, bind an option for every data item in the list.
    int indexedChildCount = listBean.getIndexedChildCount();
    // Any indexed child counts as an explicit option, so no data binding is added.
    boolean hasOptionBean = indexedChildCount > 0;
    if (!hasOptionBean)
    {
      // lists inside a shuttle are left unbound
      hasOptionBean = OAWebBeanUtils.findParentByType(bean, "SHUTTLE_BEAN", OADefaultShuttleBean.class) != null;
      if (!hasOptionBean)
        dataBindOptionNodeListOnList(pageContext, (OADefaultListBean) bean);
    }
  }
  

  /**
   * Binds the list's options to its data through a template option bean.
   */
  private void dataBindOptionNodeListOnList(
          OAPageContext pageContext,
          OADefaultListBean listBean) 
  {
    // This single option bean acts as the template repeated for each item of the list's data.
    OAOptionBean option = (OAOptionBean) pageContext.getWebBeanFactory().createWebBean(
                                                             pageContext, "OPTION_BEAN");

    // What is displayed on the page
    option.setTextBinding(listBean.getListDisplayAttribute());

    // What is used to set the data value
    option.setValueBinding(listBean.getListValueAttribute());

    // long description branded by the list item
    String descFromAttrName = listBean.getListDescAttribute();
    if (descFromAttrName != null)
    {
      option.setLongDescBinding(descFromAttrName);
    }

    DataObjectListNodeList nodeList = 
          new DataObjectListNodeList(option, 
                                       new OADataBoundValueOptionsList(listBean, null));

    listBean.setIndexedNodeList(nodeList);
  }

  
}
