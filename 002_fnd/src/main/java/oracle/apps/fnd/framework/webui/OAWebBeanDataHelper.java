/*
 * Builds and wires data-bound web beans. Metadata properties such as customization bindings and
 * the view usage name are copied onto the bean. After the controller runs, a shared named data
 * object wrapping the view object is registered, table beans get bound-value ids, view usage names
 * are recorded for header record history, and popup event handlers are set. Helper methods
 * configure record-history and translation icon images together with their parameterized popups,
 * pairing each image with its popup through a prefix plus bean id scheme. LOV beans can also
 * receive a modal search popup as a named child.
 */
package oracle.apps.fnd.framework.webui;

import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanLov;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OASelectionButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALovActionButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

public abstract class OAWebBeanDataHelper extends OAWebBeanHelper {
    public static final String RCS_ID = "$Header: OAWebBeanDataHelper.java 120.17.12020000.35 2019/04/30 06:55:41 atgops1 ship $";
    /**
     * Registers the header string with VersionInfo under this package name when the class is
     * initialized.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: OAWebBeanDataHelper.java 120.17.12020000.35 2019/04/30 06:55:41 atgops1 ship $", "oracle.apps.fnd.framework.webui");
    protected static final String EXPECTED_KEY_VALUE = "OA_EXPECTED_KEY_VALUE";
    protected static final String ACTUAL_KEY_VALUE = "OA_ACTUAL_KEY_VALUE";
    
    /**
     * Abstract method needs to be overridden by the base web bean;
     * @param pageContext
     * @param metaData
     * @param family
     * @return
     */
    @Override
    protected abstract OAWebBean createWebBean(OAPageContext pageContext, 
                                               OAWebBeanMetaData metaData, 
                                               String family);

    /**
     * Set the bean attributes that are defined in the MetaData
     * Non Bindable attributes 
     * @param pageContext
     * @param webBean
     * @param metaData
     * @param family
     */
    @Override
    protected void setMetaDataProperties(OAPageContext pageContext, 
                                         OAWebBean webBean, 
                                         OAWebBeanMetaData metaData, 
                                         String family) {
        // Precondition: every bean passed here must implement OAWebBeanData, or this cast throws
        // ClassCastException.
        OAWebBeanData bean = (OAWebBeanData)webBean;
        
        // Only non-customizable beans take this path; customizable beans get RENDERED and PROMPT
        // rebound unconditionally further down.
        if(! metaData.isUserCustomizable(pageContext))
        {
            // A missing attribute comes back as null, which is treated the same as hide/show
            // disabled.
            Boolean isHideShowEnabled = (Boolean)metaData.getAttribute(pageContext, IS_HIDESHOW_ENABLED);

            if(isHideShowEnabled != null && isHideShowEnabled.booleanValue())
            {
                // If the bean is HideShowEnabled then RENDERED and PROMPT need to be customizable
                if(! ((webBean instanceof OAColumnGroupBean)   || 
                   (webBean instanceof OADescriptiveFlexBean) ||
                   (bean.getAttributeValue(pageContext.getRenderingContext(), 
                                           RENDERED_ATTR)         instanceof BoundValue)))
                {
                   // Column groups, descriptive flex beans and beans whose RENDERED is already a
                   // BoundValue are excluded, so an existing binding is never overwritten here.
                   bean.setAttributeValue(RENDERED_ATTR, 
                                          new OADataBoundValueCustomization(bean, RENDERED_ATTR));
                }
                   
                // PROMPT has no bean-type exclusions; only an existing BoundValue prevents the
                // customization binding.
                if(! (bean.getAttributeValue(pageContext.getRenderingContext(), 
                                             PROMPT_ATTR)        instanceof BoundValue))
                {
                    bean.setAttributeValue(PROMPT_ATTR, 
                                           new OADataBoundValueCustomization(bean, PROMPT_ATTR));
                }
                
            }
        }
        
        // Must run before the isUserCustomizable check below, which reads the flag back from the
        // bean rather than from the metadata.
        bean.setUserCustomizable(metaData.isUserCustomizable(pageContext));
        
        // To allow the user customization of the edit and view
        // pages, define the bound values for the customizable attributes here.
        // By doing this the customization system will be able to
        // set the new values back to the same metadata service
        // that the regular rendering is getting the default values from.
        if (bean.isUserCustomizable())
        {
            // These three bindings replace whatever the hide/show block above may have set,
            // because they run without checking for an existing BoundValue.
            bean.setAttributeValue(RENDERED_ATTR,
                                   new OADataBoundValueCustomization(bean, RENDERED_ATTR));
            bean.setAttributeValue(PROMPT_ATTR,
                                   new OADataBoundValueCustomization(bean, PROMPT_ATTR));
            bean.setAttributeValue(DISPLAY_SEQUENCE,
                                   new OADataBoundValueCustomization(bean, DISPLAY_SEQUENCE));
        }
                
        super.setMetaDataProperties(pageContext, bean, metaData, family);
        
        // Stored on the bean so that processRequestAfterController can read it back with
        // getViewUsageName.
        String viewUsageName = metaData.getViewUsageName(pageContext);
        bean.setViewUsageName(viewUsageName);
    }
    

    /**
     * Common method applicable for all DataBound UI beans
     * All ViewObject creation and handling of VO name/field name needs to go here.
     * All DataBound beans which would like to do additional processing can do
     * so by overriding this method but should be sure to call super.processRequest 
     * @param pageContext
     * @param webBean
     */
    @Override
    protected void processRequestAfterController(OAPageContext pageContext, OAWebBean webBean)
    {
        OAWebBeanData bean = (OAWebBeanData)webBean;
        // The parent helper's post-controller processing runs before any data object or id work
        // below.
        super.processRequestAfterController(pageContext, bean);
        
        String viewUsageName = null;
        
        if(bean.getStyle() != "QUERY_BEAN")
        {
          OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(bean, null, OAQueryBean.class);  
        }
          
        // Skip beans whose RENDERED is explicitly FALSE, unless RENDERED is bound.
        Object render = bean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
        // A null or TRUE value continues. An explicit FALSE with no binding returns before any
        // data object, id, record-history or popup setup.
        if( ( Boolean.FALSE.equals(render)) && !isRenderedBound(pageContext, bean) )
        {
            return;
        }

        viewUsageName = bean.getViewUsageName();
        
                
        String dataObjectName;
        
        // A null, empty or whitespace-only usage name skips data object creation; a blank but
        // non-null name still reaches the record-history check further down.
        if((viewUsageName != null) && !(("").equals(viewUsageName.trim())))
        {
            // Create a DataObject from the name of the ViewObject.
            dataObjectName = bean.getDataObjectName();
            
            // The data object is created only once per name within the page context, so later
            // beans that share the same data object name reuse the registered wrapper.
            if (null == (OADictionaryDataString)pageContext.
                                               getNamedDataObject(dataObjectName))
            {
                ApplicationModule rootApplMod    = getApplicationModule(pageContext, bean); 
                ViewObject        viewObject     = 
                                  rootApplMod.findViewObject(viewUsageName);
                // Execute the view object if model personalization was recorded for it
                Object oaModelPerz = pageContext.getTransactionValue("oaModelPerz_" + viewUsageName);
                // The transaction value keyed by "oaModelPerz_" plus the usage name decides
                // whether the query runs now. When it is absent, the view object is wrapped
                // without being executed.
                if ( oaModelPerz != null )
                {
                   // "Y" means execute with the current where clause. Any other value is read as a
                   // comma-separated list of parameter expressions.
                   if ("Y".equals(oaModelPerz))
                   {
                      viewObject.executeQuery();
                   }
                   else{
                      //This branch is for the where clause being used
                       String params = (String)oaModelPerz;
                       // For example "a,b" yields two expressions whose list positions 0 and 1
                       // become where-clause parameter indexes, so the list order must match the
                       // bind positions.
                       String[] paramList = params.split(",");
                       Object oaParam = "";
                       for ( int i=0;i<paramList.length ;i++)
                       {
                           oaParam = OAExpressionUtils.handleExpression(pageContext, webBean,paramList[i], null, null);
                           // Only expressions that resolve to an OADataBoundValue set a parameter;
                           // other results leave that index untouched.
                           if (oaParam instanceof OADataBoundValue)
                           {
                            OADataBoundValue obValue = (OADataBoundValue)oaParam;
                               viewObject.setWhereClauseParam(i, obValue.getValue(pageContext.getRenderingContext()));
                           }
                       } 
                      viewObject.executeQuery(); 
                   }        
                 }  
                
                // Registering the wrapper under the data object name is what makes the null check
                // above succeed for later beans.
                OADictionaryDataViewObject dataViewObject = new OADictionaryDataViewObject(rootApplMod,
                                                                    viewObject,
                                                                    viewUsageName);

                pageContext.putNamedDataObject(dataObjectName, dataViewObject);
            }
        }
        
        // Only beans that have a table ancestor get a bound ID.
        if((OAWebBeanTable)OAWebBeanUtils.findParentByType(bean, null, OAWebBeanTable.class) != null)
        {
          // A selection button that sits under a single or multiple selection bean keeps its
          // existing ID.
          if( ( OAWebBeanUtils.findParentByType(bean, "SINGLE_SELECTION_BEAN", OASingleSelectionBean.class) != null ||
        OAWebBeanUtils.findParentByType(bean, "MULTIPLE_SELECTION_BEAN", OAMultipleSelectionBean.class) != null
         ) && (bean instanceof OASelectionButtonBean) )

         {
            // Selection buttons inside a selection bean get no bound value id.

         } else
         {

            String   id             = null;
            // ID_ATTR becomes a BoundValue that is resolved against the rendering context when the
            // bean renders, rather than a fixed string.
            OADataBoundValueId  bv = new OADataBoundValueId(bean, id);
            bean.setAttributeValue(ID_ATTR, bv);
         }   
        }

        
        // When the request carries headerBeanID and this bean has a view usage name, the name is
        // recorded in that header's record-history set.
        String oaHeaderID = pageContext.getParameter("headerBeanID");
        if((oaHeaderID != null) && (viewUsageName!=null)){
              putVONamesOnTransaction(pageContext,oaHeaderID,viewUsageName);
        }
        
        // Hendle Popup based programming for the Web Beans here.
        if((bean instanceof OAPopupMarker) && ((OAPopupMarker)bean).isPopupEnabled())
        {
            // Click is the default trigger; hover is chosen only under the conditions checked
            // below.
            boolean reactToHover = false; // If not hover then click. This is defualt.
            
            String  id          = (String)bean.getAttributeValue(POPUP_ID);
            String  renderEvent = (String)bean.getAttributeValue(POPUP_RENDER_EVENT);
            // This is based on the fact that currently this is supported for LinkBean and MessageStyledTextBean only.
            if((AccessibilityMode.isInaccessibleMode(pageContext.getRenderingContext().getConfiguration()) || 
                (bean instanceof OAMessageStyledTextBean)) && "onHover".equals(renderEvent))
            {
                // The hover path is taken only when the render event is "onHover" and either the
                // configuration is in inaccessible mode or the bean is a message styled text bean.
                bean.setOnMouseOver("setPopupTimer(this,'" + id + "')");
                bean.setOnMouseOut("clearPopupTimer()");
                
                reactToHover = true;
            }
            else
            {
                // The startup script prefix is completed with the arguments, so for id "p1" the
                // handler ends in "this,'p1')".
                bean.setOnClick(OAWebBeanUtils.getPopupStartUpScript() + "this" + ",'" + id + "')");
            }
            
            // The indicator class is added only for hover popups. An existing class "x" becomes "x
            // popupLinkIndicator", and a null class becomes just "popupLinkIndicator".
            if(reactToHover && (bean instanceof OALinkBean || bean instanceof OAMessageStyledTextBean))
            {
                String styleClassAttr       = "popupLinkIndicator";
                String existingStyleClass   = (String)bean.getAttributeValue(STYLE_CLASS_ATTR);
                
                String styleClass = ((existingStyleClass == null) ? 
                                        styleClassAttr : 
                                            (existingStyleClass+" "+styleClassAttr));
                bean.setAttributeValue(STYLE_CLASS_ATTR,styleClass);
            }
            // Publishes the bean's view usage name as a page parameter keyed by the popup id.
            pageContext.putParameter(id,bean.getViewUsageName());
        }
    }
    
    /**
     * Keeps a transient value "recordHistoryHeaders" mapping each header id to a HashSet of view
     * usage names. Names accumulate across calls, and duplicates collapse in the set. For example,
     * beans using A and B under header H1 give {H1: {A, B}}.
     */
    private void putVONamesOnTransaction(OAPageContext oaContext, String oaHeaderId, String viewUsageName)
    {
            OAApplicationModule appModImpl = oaContext.getRootApplicationModule();
        HashMap hm = null;
        HashSet voNames = null;
        
        hm = (HashMap)appModImpl.getOADBTransaction().getTransientValue("recordHistoryHeaders");
        if ( hm == null ) 
             {
               hm = new HashMap();
               voNames = new HashSet();
               voNames.add(viewUsageName);
               hm.put(oaHeaderId, voNames);
             }
             else
             {
               voNames = (HashSet)hm.get(oaHeaderId);
               if ( voNames != null )
               {
                   voNames.add(viewUsageName);
                   hm.put(oaHeaderId, voNames);
               }
               else
               {
                   voNames = new HashSet();
                   voNames.add(viewUsageName);
                   hm.put(oaHeaderId, voNames);
               }            
             }  
        oaContext.removeParameter("headerBeanID");
        // Written back on every call; this is required when the map was newly created and harmless
        // when it was updated in place.
        appModImpl.getOADBTransaction().putTransientValue("recordHistoryHeaders", hm);

    }
  
    public String getDataObjectName(OAWebBeanData bean)
    {
        // Delegates unchanged to the parent helper; it exists to expose the result publicly.
        return super.getDataObjectName(bean);
    }

    /**
     * returns true only if the bean is having attributes modified with customization.
     * It not true if the bean itself is newly created by the user
     */
    public static boolean isBeanCustomized(UINode item)
    {
        // A node counts as customized only if it is a data bean with both a customization code and
        // an application id; anything else returns false.
        if (item instanceof OAWebBeanData)
        {
            OAWebBeanData dataBean = (OAWebBeanData)item;            
            
            if ((dataBean.getCustomizationCode() != null) && 
                (dataBean.getCustomizationApplicationId() != null))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * API to set the PartialRenderMode and the partialTargets
     * attribute on the webbean from metadata
     */
    protected void setPartialRenderProperties( OAPageContext pageContext, 
                                               OAWebBean     webBean, 
                                               OAWebBeanMetaData metaData)
    {
        // "self" is the default. It is replaced only when the metadata mode is "multiple" and the
        // targets string is non-empty, so "multiple" with no targets still renders as "self".
        webBean.setAttributeValue( PARTIAL_RENDER_MODE_ATTR, 
                                   "self");
        
        String partialTargets = null;
        
        final String pprMode = (String)metaData.getAttribute( pageContext, 
                                                              PARTIAL_RENDER_MODE_ATTR);
        
        if ( "multiple".equals( pprMode))
        {
          partialTargets = (String)metaData.getAttribute(pageContext,
                                                         PARTIAL_TARGETS_ATTR);
          
          if (partialTargets != null && ( ! "".equals( partialTargets)))
          {            
            String delims         = ",;";
            // Splits on commas or semicolons and drops empty tokens, so "a,b;;c" gives
            // {"a","b","c"}. countTokens sizes the array exactly before iteration.
            final StringTokenizer st = new StringTokenizer( partialTargets, delims);
            final String[] targets = new String[ st.countTokens()];
            
            int i=0;
            while(st.hasMoreTokens())
            {
              targets[ i] = st.nextToken();
              i++;
            }
            
            webBean.setAttributeValue(PARTIAL_RENDER_MODE_ATTR,
                                      "multiple"); 
            webBean.setAttributeValue( PARTIAL_TARGETS_ATTR, targets);
          }
        }
    }

  protected void prepareRecordHistoryIcons(OAPageContext pageContext, 
                                           OAWebBean     webBean,
                                           OAImageBean imageBean)
    {
        // For bean id "T1", the image id is "recHistoryImageT1" and the popup id is
        // "recHistoryPopUpT1". The popup id must equal the one built in prepareRecordHistoryPopUp.
        String id = webBean.getID();
        String prefix = "recHistoryImage";
        String imageBeanID = prefix + id;
        imageBean.setID(imageBeanID);

        String shortDesc = pageContext.getMessage("FND", "FND_RECORD_HISTORY_PROMPT", null);
        imageBean.setShortDesc(shortDesc);
        
        String imageURL= "/OA_MEDIA/revisionhistory_enabled.gif";
        imageBean.setSource(imageURL);

        prefix = "recHistoryPopUp";
        String popupBeanID = prefix + id;
        imageBean.setPopupID(popupBeanID);
        imageBean.setPopupEnabled( true);
    }

  protected void prepareRecordHistoryPopUp(OAPageContext pageContext, 
                                           OAWebBean     webBean,
                                           OAPopupBean popupBean)
    {
        String id = webBean.getID();
        // Uses the same prefix as prepareRecordHistoryIcons so the image's popup id matches this
        // bean's id.
        String prefix = "recHistoryPopUp";
        String popupBeanID = prefix + id;
        popupBean.setID(popupBeanID);
        popupBean.setUINodeName(popupBeanID);

        // The popup shows the record history region.
        String type = "ParameterizedPopup";
        popupBean.setType(type);
        
        String region = "/oracle/apps/fnd/framework/webui/OARecordHistoryRN";
        popupBean.setRegion (region);

        String title = pageContext.getMessage("FND", "FND_RECORD_HISTORY_PROMPT", null);
        popupBean.setTitle(title);

        popupBean.setAutoResizeEnable(true);
        popupBean.setModal(true);

        // Populate AM, Page Level Nodes etc. Region 
        // get that information from the rootRegion.
        StringBuffer recHistoryParams = new StringBuffer(100);
        // Produces a query string of the form
        // baseAppMod=...&amUsageMode=AM_USAGE_MODE_LONGTIP&baseRegionCode=...&baseRegionApplId=...,
        // taken from the root application module and root region.
        recHistoryParams.
            append("baseAppMod")
            .append("=")
            .append(pageContext.getRootApplicationModule().getDefFullName())
            .append("&").append("amUsageMode")
            .append("=").append("AM_USAGE_MODE_LONGTIP")
            .append("&").append("baseRegionCode")
            .append("=").append(pageContext.getRootRegionCode())
            .append("&").append("baseRegionApplId")
            .append("=").append(pageContext.getRootRegionApplicationId());

          String amName = "recHisAm";
          
          // Check to see if the web bean has parent (say in a container as in case of table column,
          // then needs to be used for finding the right AM.
          String amValue = pageContext.getApplicationModule(webBean).getFullName();

          recHistoryParams.append("&").append(amName)
              .append("=").append(amValue);

          // Tables add their view usage name, header beans add their own id as headerID, and other
          // beans add neither.
          if (webBean instanceof OAWebBeanBaseTable)
          {
            String voName  = "recHistViewObjectName";
            String voValue = webBean.getViewUsageName();

            recHistoryParams.append("&").append(voName)
                .append("=").append(voValue);
          }
          else if (webBean instanceof OAHeaderBean)
          {
              String headerId = "headerID";
              recHistoryParams.append("&").append(headerId)
                  .append("=").append(webBean.getID());
          }

          popupBean.setParameters(recHistoryParams.toString());
    }
    
    protected void prepareGlobeIcons(OAPageContext pageContext,
                                     OAWebBean     webBean,
                                     OAImageBean imageBean)
    {
        // For bean id "T1", this yields image "globeIconImageT1" and popup
        // "translationEditorPopUpT1", matching prepareGlobeIconPopUp.
        String id = webBean.getID();
        String prefix = "globeIconImage";
        String imageBeanID = prefix + id;
        imageBean.setID(imageBeanID);

        String shortDesc = pageContext.getMessage("FND", "FND_GLOBE_ICON_PROMPT", null);
        imageBean.setShortDesc(shortDesc);

        String imageURL= "/OA_MEDIA/globe_icon_enabled.png";
        imageBean.setSource(imageURL);

        prefix = "translationEditorPopUp";
        String popupBeanID = prefix + id;
        imageBean.setPopupID(popupBeanID);
        imageBean.setPopupEnabled( true);
    }

    protected void prepareGlobeIconPopUp(OAPageContext pageContext,
                                         OAWebBean     webBean,
                                         OAPopupBean popupBean)
    {
        String id = webBean.getID();
        String prefix = "translationEditorPopUp";
        String popupBeanID = prefix + id;
        popupBean.setID(popupBeanID);
        popupBean.setUINodeName(popupBeanID);

        String type = "ParameterizedPopup";
        popupBean.setType(type);

        String region = "/oracle/apps/fnd/framework/webui/OAGlobeIconRN";
        popupBean.setRegion (region);

        String title = pageContext.getMessage("FND", "FND_GLOBE_ICON_POPUP_TITLE", null);
        popupBean.setTitle(title);

        // Unlike the record-history popup, this popup is not made modal here.
        popupBean.setAutoResizeEnable(true);

        // Populate AM, Page Level Nodes etc. Region 
        // get that information from the rootRegion.
        StringBuffer globeIconParams = new StringBuffer(100);
        globeIconParams.
            append("baseAppMod")
            .append("=")
            .append(pageContext.getRootApplicationModule().getDefFullName())
            .append("&").append("amUsageMode")
            .append("=").append("AM_USAGE_MODE_LONGTIP")
            .append("&").append("baseRegionCode")
            .append("=").append(pageContext.getRootRegionCode())
            .append("&").append("baseRegionApplId")
            .append("=").append(pageContext.getRootRegionApplicationId());

        String amName = "globIconAm";
        // Check to see if the web bean has parent (say in a container as in case of table column,
        // then needs to be used for finding the right AM.
        String amValue = pageContext.getApplicationModule(webBean).getFullName();

        globeIconParams.append("&").append(amName).append("=").append(amValue);

        if (webBean instanceof OAWebBeanBaseTable)
        {
            String voName  = "globeIConViewObjectName";
            String voValue = webBean.getViewUsageName();

            globeIconParams.append("&").append(voName).append("=").append(voValue);
        }
        // Collects labels only for descendants bound to this bean's own view usage name. The
        // result is URL-encoded because it contains the "_:_" and "_,_" separators.
        String labelInfo = getTableColumnLabels(webBean, webBean.getViewUsageName(), null);
        if ((null != labelInfo) && !("".equals(labelInfo)))
        {
            globeIconParams.append("&")
                           .append("labelinfo")
                           .append("=")
                           .append(OAUrl.encode(pageContext, labelInfo.toString()));
        }

        popupBean.setParameters(globeIconParams.toString());
    }

   /**
    * Walks the children recursively. Each leaf bound to voName with an attribute name contributes
    * "vo_:_attr_:_label", and entries are joined with "_,_". For example:
    * "EmpVO_:_Name_:_Name_,_EmpVO_:_Sal_:_Salary". Returns null when nothing matches.
    */
   private String getTableColumnLabels(OAWebBean tableBean,String voName,String columnLabel)
   {
       int num = tableBean.getIndexedChildCount();
       String labels = null;
       for(int i =0; i<num;i++)
       {
           OAWebBean child = (OAWebBean)tableBean.getIndexedChild(i);
           if(child.getIndexedChildCount()==0){
               String tempVOName = child.getViewUsageName();
               String attrName = child.getViewAttributeName();
               // Leaves lacking either a view usage name or an attribute name contribute nothing.
               if((null == tempVOName) || (null == attrName))
               {
                   continue;
               }
               
               if(tempVOName.equals(voName))
               {
                   String labelToStore; 
                   // A label passed in from an enclosing column header takes precedence over the
                   // leaf's own label.
                   if(columnLabel == null){
                      labelToStore = child.getLabel();
                   }else
                       labelToStore = columnLabel;
                   
                   if(labels == null){
                       labels = tempVOName+"_:_"+attrName+"_:_"+labelToStore;
                   }
                   else{
                       labels = labels+"_,_"+tempVOName+"_:_"+attrName+"_:_"+labelToStore;
                  }
               }
           }else if(child.getIndexedChildCount()>0)
           {
                   String colString=null;
                   if(child instanceof OAColumnBean)
                   {
                       // A column's header text becomes the label for every matching leaf inside
                       // it. When the header is null, nothing under that column is collected.
                       OASortableHeaderBean oasc = (OASortableHeaderBean)((OAColumnBean)child).getColumnHeader();
                       if(oasc != null)
                           colString = getTableColumnLabels(child,voName, oasc.getText());
                   }
                   else
                       colString = getTableColumnLabels(child,voName, null);
               
                   if(colString != null)
                   {
                       if(labels == null){
                           labels = colString;
                       }
                       else{
                           labels = labels+"_,_"+colString;
                      }
                   }
           }
       }
       return labels;
   }
   
  
    
   private void addPopupBeanForLov(OAPageContext pageContext, 
                                          OAWebBean webBean, 
                                          OAWebBeanData parentBean,
                                          String lovId, String lovTitle, String region, String parameters)
    {
      // Create the PopupBean.
      OAPopupBean popupBean = (OAPopupBean) 
        pageContext.getWebBeanFactory().createWebBean(pageContext, "POPUP");
      
       // Set the ID to be the same as the lov
       String id = "lovPopUp_" + lovId;
       // For LOV id "Lov1", the popup id and node name are "lovPopUp_Lov1".
       popupBean.setID(id);
       popupBean.setUINodeName(id);
       popupBean.setType("ParameterizedPopup");
      
       popupBean.setRegion (region);
       
       String plainShortDesc = "";
       RenderingContext rc = pageContext.getRenderingContext();
       String fmtString = rc.getLookAndFeel().getTranslatedValue(pageContext.getRenderingContext().getLocaleContext(), 
                                                      "SEARCH_AND_SELECT_FORMAT").toString();
       // A null or empty title leaves the popup title as the empty string.
       if(lovTitle != null && !lovTitle.isEmpty()){
           // The spotlight LOV (region OAKFFLOVRG) uses the title unformatted
           if(region != null && region.contains("OAKFFLOVRG"))
           {
              plainShortDesc = lovTitle;
              // Position the dialog left of the launcher
              popupBean.setAutoPosition(0);
           }else{
              // Other regions get the title substituted into the look-and-feel's translated
              // search-and-select pattern.
              plainShortDesc = BaseLafUtils.getFormattedString(rc, fmtString, new String[]{lovTitle});
           }
       }
       popupBean.setTitle(plainShortDesc);
       
       popupBean.setAutoResizeEnable(true);
       popupBean.setModal(true);
       // Default dialog width of 800 pixels
       popupBean.setWidth("800");
       // Set the parameters.
       int index = parameters.indexOf("&RowNum=");
       // Parameters containing "&RowNum=" are wrapped in an OADataBoundValueURL bound value;
       // otherwise they are set as a plain string.
       if(index != -1){
         OADataBoundValueURL bv = new OADataBoundValueURL(popupBean);
         bv.setValue(null, parameters);
         popupBean.setAttributeValue(POPUP_PARAMETERS,bv);
       }else{
          popupBean.setParameters(parameters);
       }
       
       // Do not warn about changes in the LOV search window.
       popupBean.setAttributeValue(WARN_ABOUT_CHANGES,Boolean.FALSE);
      
       // The popup is attached to the LOV bean itself under the fixed name "lovPopUp", so each LOV
       // bean carries at most one such child name.
       parentBean.setNamedChild("lovPopUp", popupBean);
    }
    
    protected void preparePopupBeanForLov(OAPageContext pageContext, OAWebBeanData bean, 
                                          String regionName, String parameters) 
    {
        
        // Only the exact profile value "FALSE" disables the popup; null or any other value
        // proceeds.
        if ("FALSE".equals(pageContext.getProfile("FND_ENABLE_OPEN_LOV_IN_POPUP")))  {
           return; 
        }  
 
        // Only LOV beans and LOV action buttons get a popup; other beans are ignored.
        if (bean instanceof OAWebBeanLov || bean instanceof OALovActionButtonBean) {
            String name = bean.getID();
            OAWebBeanContainer popupParent = getContainerToPutLovPopupBean(bean);
            // Without any container ancestor no popup is added.
            if (popupParent != null)  {
                String shortDesc = getLovPopupTitle(bean);
                // Drops everything up to and including the first "&", so "x?a=1&b=2" becomes
                // "b=2". With no "&", indexOf returns -1 and the whole string is kept. A null
                // parameters value would throw here.
                parameters = parameters.substring(parameters.indexOf("&")+1);
                addPopupBeanForLov(pageContext, popupParent, bean, name, shortDesc, regionName, parameters);
             }
       } 
    }
   
    /**
     * Return an OAWebBeanContainer where the lov popup bean should be added.
     * Returns null if lov popup bean should not be created.
     */
    private OAWebBeanContainer getContainerToPutLovPopupBean(OAWebBeanData bean) {
        OAWebBeanContainer container = (OAWebBeanContainer)
            OAWebBeanUtils.findParentByType(bean, null, OAWebBeanContainer.class);
        // If the nearest container is a switcher, the search moves up exactly one more container
        // level.
        if (container instanceof OASwitcherBean) {
            container = (OAWebBeanContainer)
            OAWebBeanUtils.findParentByType(container, null, OAWebBeanContainer.class);
        }
        return container;
    }
    
    private String getLovPopupTitle(OAWebBeanData bean) {
           String popupTitle = null;
           // LOV beans use their prompt and action buttons use their text, falling back to the
           // short description. The result may still be null, which gives an empty popup title.
           if (bean instanceof OAWebBeanLov) {
                 popupTitle = (String)bean.getAttributeValue(PROMPT_ATTR);
             }
             else {
                 popupTitle = (String)bean.getAttributeValue(TEXT_ATTR);
             }
    
            if (popupTitle == null) {
                  popupTitle = (String)bean.getAttributeValue(SHORT_DESC_ATTR);
            }
        return popupTitle;
  }
}
