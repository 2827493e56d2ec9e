/*
 * Builds and configures a panel splitter bean: createWebBean makes the bean, then either copies
 * metadata attributes onto it or, when there is no metadata, gives it two empty stack-layout
 * panels. Nested-region children become indexed children in addAkChildren, and prepareForRendering
 * later takes them off the indexed list and puts each into the first or second panel according to
 * its grouping. prepareForRendering also flags the bean as prepared so that
 * processRequestAfterController does not repeat the work. Position, collapsed state and
 * auto-resize are bound values that are resolved at render time. They prefer session values stored
 * under the bean id plus ":splitterPosition" or ":splitterState" over values held on the bean, and
 * processRequest adds a body onload script when auto-resize is enabled.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPanelSplitterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Helper for the panelSplitter WebBean.
 * PanelSplitter Bean will be used to implement layouts on page.
 * Attributes include:
 *    position
 *    orientation
 *    collapsed - to determine the position of the splitter
 * Its nested region children are placed into the first and second panels
 * according to their grouping.
 */


public class OAPanelSplitterHelper extends OAWebBeanContainerHelper
{
    public static final String RCS_ID = "$Header: OAPanelSplitterHelper.java 120.0.12020000.11 2017/09/14 07:21:14 builder1 noship $";
    /**
     * Evaluated once, when the class initializes, to register RCS_ID under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    public OAPanelSplitterHelper()
    {
    }

    /**
     * 
     * Creates the splitter bean and sets its metadata properties, or creates
     * its two empty panels when there is no metadata
     */

    protected OAWebBean createWebBean(OAPageContext pageContext,
                                      OAWebBeanMetaData metaData,
                                      String viewUsageName)
    {
        OAPanelSplitterBean panelSplitterBean = new OAPanelSplitterBean();
        // Only the branch without metadata creates the two default panels here; with metadata, no
        // panels are created in this method.
        if (metaData != null)
        {
          setMetaDataProperties(pageContext, panelSplitterBean, metaData, viewUsageName); 
        }
        else
        {
            // Without metadata the bean still needs a UI node name, so it is derived from
            // viewUsageName.
            OAWebBeanHelper.createAndSetUINodeName(pageContext, panelSplitterBean,
                                   viewUsageName);
            _createSplitterPanels(panelSplitterBean);
        }
        
        return panelSplitterBean;
    }

    /**
     * Overrides the super class method to provide PanelSplitter bean
     * specific metadata property customizations
     */
    protected void setMetaDataProperties(OAPageContext pageContext,
                                         OAWebBean webBean,
                                         OAWebBeanMetaData metaData,
                                         String viewUsageName)
    {
        // The superclass sets the common properties first, so any splitter-specific value set
        // below for the same key replaces it.
        super.setMetaDataProperties(pageContext, webBean, metaData,
                                    viewUsageName);

        OAPanelSplitterBean spltBean = (OAPanelSplitterBean) webBean;
        // The position is bound rather than fixed. At render time it comes from the session if a
        // position was saved there, and otherwise from the raw position on the bean.
        OABoundValue splitterPos =
            new OABoundValuePanelSplitterPosition(spltBean, pageContext);
        
        spltBean.setAttributeValue(POSITION_ATTR, splitterPos);    

        // Non-JRAD metadata stops here, with only the superclass properties and the position
        // binding set.
        if (metaData == null || !metaData.isJRADMetaData(pageContext))
            return;

        String label = metaData.getLabel(pageContext);
        
        // Each value below is copied only when the metadata defines it, so a missing entry leaves
        // whatever the bean already holds.
        if (label != null)
        {
            webBean.setAttributeValue(TEXT_ATTR, label);
        }

      // process JRAD splitter specific attribues
      Object oPosition = metaData.getAttribute(pageContext, POSITION_ATTR);
      if(oPosition != null)
      {
        webBean.setAttributeValue(POSITION_ATTR, oPosition);
      }  

      Object oCollapsed = metaData.getAttribute(pageContext, COLLAPSED_ATTR);
      if(oCollapsed != null)
      {
        webBean.setAttributeValue(COLLAPSED_ATTR, oCollapsed);
      }  

      Object oRendered = metaData.getAttribute(pageContext, RENDERED_ATTR);
      if(oRendered != null)
      {
        webBean.setAttributeValue(RENDERED_ATTR, oRendered);
      }

      Object oOrientation = metaData.getAttribute(pageContext, ORIENTATION_ATTR);
      if(oOrientation != null)
      {
        webBean.setAttributeValue(ORIENTATION_ATTR, oOrientation);
      }

      Object oCollapsiblePanel = metaData.getAttribute(pageContext, COLLAPSIBLE_PANEL_ATTR);
      if(oCollapsiblePanel != null)
      {
        webBean.setAttributeValue(COLLAPSIBLE_PANEL_ATTR, oCollapsiblePanel);
      }

      Object oFPBorder = metaData.getAttribute(pageContext, FIRST_PANEL_BORDER_ATTR);
      if(oFPBorder != null)
      {
        webBean.setAttributeValue(FIRST_PANEL_BORDER_ATTR, oFPBorder);
      }

      Object oSPBorder = metaData.getAttribute(pageContext, SECOND_PANEL_BORDER_ATTR);
      if(oSPBorder != null)
      {
        webBean.setAttributeValue(SECOND_PANEL_BORDER_ATTR, oSPBorder);
      }

      Object oStyle = metaData.getAttribute(pageContext, STYLE_CLASS_ATTR);
      if(oStyle != null)
      {
        webBean.setAttributeValue(STYLE_CLASS_ATTR, oStyle);
      }

      Object oId = metaData.getAttribute(pageContext, ID_ATTR);
      if(oId != null)
      {
        webBean.setAttributeValue(ID_ATTR, oId);
      }

      // FIRST_PANEL_ATTR and SECOND_PANEL_ATTR are copied the same way as the attributes above.
      Object oFPOverflow = metaData.getAttribute(pageContext, FIRST_PANEL_ATTR);
      if(oFPOverflow != null)
      {
        webBean.setAttributeValue(FIRST_PANEL_ATTR, oFPOverflow);
      }

      Object oSPOverflow = metaData.getAttribute(pageContext, SECOND_PANEL_ATTR);
      if(oSPOverflow != null)
      {
        webBean.setAttributeValue(SECOND_PANEL_ATTR, oSPOverflow);
      }

    }

    /**
     * Adds every nested region child as an indexed child of the splitter.
     * Other children are skipped, with a message in developer mode.
     */
    protected void addAkChildren(OAPageContext pageContext,
                                 OAWebBean webBean,
                                 OAWebBeanMetaData metaData)
    {
      // A null children array means nothing is added to the splitter.
      OAWebBeanMetaData[] airChildren = metaData.getWebBeanChildrenMetaData(pageContext);
      if(airChildren == null)
        return;
      

      for(int nChild=0; nChild<airChildren.length; nChild++)
      {
        String   grouping = null;
        grouping = airChildren[nChild].getUINodeName(pageContext);  
        // Only children whose style is NESTED_REGION are added. Any other child is dropped, and
        // the dialog message for it is posted only in developer mode.
        if(!"NESTED_REGION".equals(airChildren[nChild].getStyle(pageContext)))
        {
           if(pageContext.isDeveloperMode())
              pageContext.putDialogMessage(new OAException("FND", "OAFND_CHILD_NO_PANEL"));          
        }
        else
        {
          String panelNodeName = airChildren[nChild].getUINodeName(pageContext);
          // The factory creates the child by its node name under this splitter. The cast below
          // requires an OAStackLayoutBean and throws ClassCastException for any other bean type.
          OAWebBean panelBean = pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                           webBean,
                                                           panelNodeName);
          ((OAPanelSplitterBean)webBean).addIndexedChild((OAStackLayoutBean)panelBean);
        }
      } // for(nchild<airChildren.length)
    }

    /**
     * Prepares the splitter for rendering once the controller has run,
     * unless that was already done.
     */
    protected void processRequestAfterController(OAPageContext pageContext,
                                                 OAWebBean webBean)
    {    
      // The superclass work runs before the splitter is prepared.
      super.processRequestAfterController(pageContext, webBean);

      // prepare paneSplitter for rendering (if we haven't prepared earlier)
      Boolean bPrepareRenderingDone=(Boolean)webBean.getAttributeValue(PREPARED_FOR_RENDERING);
      // A null flag counts as not yet prepared. prepareForRendering sets the flag to TRUE, so a
      // bean that has already been prepared is skipped here.
      if (bPrepareRenderingDone == null || bPrepareRenderingDone == false)
      {    
         ((OAPanelSplitterBean)webBean).prepareForRendering(pageContext);
      }
    } 

    /** 
     * Perform renderer-specific preparation for rendering 
     */
    public void prepareForRendering(OAPageContext pageContext, OAWebBean webBean)
    {
        OAPanelSplitterBean spltBean = (OAPanelSplitterBean)webBean;

        // Children are placed into their panels before the bean is flagged as prepared.
        prepareJRADSplitterChildren(pageContext, spltBean);        
        spltBean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
        
        String id = spltBean.getID();        
        String sSessionSplitterState = (String)pageContext.getSessionValueDirect(id+":splitterState");
        
        // The collapsed state becomes a bound value seeded with the bean's current isCollapsed()
        // result. That value is the fallback when neither a request attribute nor the session
        // supplies a state.
        OABoundValuePanelSplitterCollapsed splitterCollapsed = new OABoundValuePanelSplitterCollapsed(spltBean, pageContext, spltBean.isCollapsed());                

        spltBean.setAttributeValue(COLLAPSED_ATTR, splitterCollapsed);

    }
    

    /**
     * Moves each indexed child into a panel slot chosen by the grouping of the child metadata at
     * the same position.
     */
    protected void prepareJRADSplitterChildren(OAPageContext pageContext, OAPanelSplitterBean spltBean)
    {
        // if this is JRAD splitter - we need to process this through JRAD node processing
        // so that JRAD child info can be used to properly place the children into right
        // "slots"
        JRADWebBeanMetaData spltMetaDataCache = 
          (JRADWebBeanMetaData)spltBean.getAttributeValue(META_DATA_CACHE_ATTR);
        // Without a cached JRAD metadata object, the indexed children stay where they are.
        if (spltMetaDataCache == null)
           {return;}
        
        // The count is read once before the loop, because each pass removes a child and shrinks
        // the list.
        int iIndexedChildCount = spltBean.getIndexedChildCount();          
        if (iIndexedChildCount == 0)
           {return;}

        // Metadata child i is paired with the i-th indexed child. The two lists are therefore
        // expected to be in the same order, and the metadata array to be at least as long as the
        // child count.
        JRADWebBeanMetaData[] spltChildrenMetaDataCache = 
          (JRADWebBeanMetaData[])spltMetaDataCache.getWebBeanChildrenMetaData(pageContext);
        
        UINode childUINode = null;
        int index = 0;
        
        // remove all the children from Indexed list and re-add
        // based on grouping attribute from JRAD[Properties] node
        for (int i=0;i<iIndexedChildCount ;i++ )       
        {
          // The index stays at 0 because each removal shifts the next child to the front. Example:
          // with children A and B, pass 0 takes A and pairs it with metadata 0, then pass 1 takes
          // B and pairs it with metadata 1.
          index = 0;          
          childUINode = (UINode)spltBean.getIndexedChild(index);
          spltBean.removeIndexedChild(index);
          if (childUINode != null)
          {
            // A child whose grouping is null, or is neither firstPanel nor secondPanel, is removed
            // and not placed anywhere.
            if ((spltChildrenMetaDataCache[i].getGrouping()) != null)
            {                       
              if ((spltChildrenMetaDataCache[i].getGrouping()).toString().equals("firstPanel"))
              {
                spltBean.setFirstPanel(childUINode);
              }
              else if ((spltChildrenMetaDataCache[i].getGrouping()).toString().equals("secondPanel"))
              {
                spltBean.setSecondPanel(childUINode);
              }
            }
          } // if childUINode != null
        } // for int i=0   
    }
    
    /**
     * Creates 2 panels of stack layouts to go inside the splitter bean
     */
    protected void _createSplitterPanels(OAPanelSplitterBean spltBean)
    {
        // Both panels inherit their width and point back to the splitter through PARENT.
        OAStackLayoutBean firstPanel = new OAStackLayoutBean();
        firstPanel.setAttributeValue(WIDTH_ATTR, "inherit");
        firstPanel.setAttributeValue(PARENT, spltBean);

        OAStackLayoutBean secondPanel = new OAStackLayoutBean();
        secondPanel.setAttributeValue(WIDTH_ATTR, "inherit");
        secondPanel.setAttributeValue(PARENT, spltBean);

        spltBean.setFirstPanel(firstPanel);
        spltBean.setSecondPanel(secondPanel);
    }
       

  /**
   * Overriden process request that will add an onload resize script when autoResize is enabled
   */
   public void processRequest(OAPageContext pageContext, OAWebBean webBean)
   {
     super.processRequest(pageContext, webBean);
     
     OAPanelSplitterBean spltBean = (OAPanelSplitterBean)webBean;

     // Only an explicit TRUE enables auto-resize; null or FALSE leaves the page unchanged.
     Boolean panelAutoResize = (Boolean)spltBean.getAttributeValue(PANEL_AUTO_RESIZE_ENABLED);
     
     if (Boolean.TRUE.equals(panelAutoResize))
     {        
        String id = spltBean.getID();
        // The root web bean must be an OABodyBean, or the cast fails.
        String bodyOnLoad = ((OABodyBean)pageContext.getRootWebBean()).getOnLoad();
        
        String setOnloadScript="resizePanelOnLoad('" + id + "');";

        // An existing onload script is kept and the resize call is appended after a semicolon.
        // Example: "init()" becomes "init();resizePanelOnLoad('sp1');".
        if (bodyOnLoad == null)
        {
          // set bodyOnLoad as script method
          ((OABodyBean)pageContext.getRootWebBean()).setOnLoad(setOnloadScript);
        }
        else
        {
          // append script 
          ((OABodyBean)pageContext.getRootWebBean()).setOnLoad(bodyOnLoad+";"+setOnloadScript);        
        }
        // The per-request flag is a bound value, so the collapsed and session checks run at render
        // time rather than now.
        OABoundValuePanelSplitterAutoResizeEnabled autoResizeEnabled = new OABoundValuePanelSplitterAutoResizeEnabled(spltBean,pageContext);
        spltBean.setAttributeValue(PANEL_AUTO_RESIZE_FOR_CURRENT_REQUEST,autoResizeEnabled);
     }
   }


 /**
  * An OAMutableBoundValue which takes the splitter position from the session,
  * falling back to the raw position stored on the OAWebBean
  */
 private class OABoundValuePanelSplitterPosition extends OAAbstractBoundValue
                                         implements OAMutableBoundValue
 {                                    
        /**
         * Holds the stored position under a separate key, because POSITION_ATTR itself holds this
         * bound value.
         */
        final AttributeKey POSITION_ATTR_RAW = AttributeKey.getAttributeKey("positionRaw");           
        private OAPageContext mPageContext = null;
        private String mValueFromBean = null;       

        public OABoundValuePanelSplitterPosition(OAPanelSplitterBean bean, OAPageContext pageContext)
        {      
            super(bean);             
            this.mPageContext = pageContext;              
        }
        
        public Object getValue(RenderingContext cycleContext)
        {
            String id = mOAWebBean.getID();
            String sessionPosition = (String)mPageContext.getSessionValueDirect(id+":splitterPosition");
            // An empty session string counts as absent, so the raw position on the bean is used
            // instead.
            if (sessionPosition != null && !"".equals(sessionPosition)) 
            {    
              return sessionPosition;
            }           
            else             
            {
               return mOAWebBean.getAttributeValue(cycleContext, POSITION_ATTR_RAW);
            }            
        }

        /**
         * Writes go to the raw key, so a value set here is returned by getValue only when the
         * session holds no position.
         */
        public void setValue(RenderingContext cycleContext, Object value)
        {            
            mOAWebBean.setAttributeValue(POSITION_ATTR_RAW, value);
        }    
        
 }

 /**
  * returns true if autoResize has to happen on the client side.
  * This would happen only when collapsed="false"
  */
 private class OABoundValuePanelSplitterAutoResizeEnabled extends OAAbstractBoundValue
 {
          private OAPageContext mPageContext = null;           
          public OABoundValuePanelSplitterAutoResizeEnabled(OAPanelSplitterBean bean, OAPageContext pageContext)
          {      
             super(bean);
              
             this.mPageContext = pageContext;              
          }
        
          public Object getValue(RenderingContext cycleContext)
          { 
            // COLLAPSED_ATTR may itself be the collapsed bound value set in prepareForRendering,
            // in which case this reads its resolved result.
            Boolean pCollapsed = (Boolean)mOAWebBean.getAttributeValue(cycleContext, COLLAPSED_ATTR);                        
            String id = mOAWebBean.getID();
            
            // The result is TRUE only when collapsed is exactly FALSE, a splitter state is in the
            // session and no position is in the session. Example: collapsed FALSE, state "false"
            // and no position gives TRUE, while a saved position gives FALSE.
            if (Boolean.FALSE.equals(pCollapsed) && 
                (String)mPageContext.getSessionValueDirect(id+":splitterState") != null &&
                (String)mPageContext.getSessionValueDirect(id+":splitterPosition") == null) 
            {
              return Boolean.TRUE;
            }           
            else
            {
              return Boolean.FALSE;
            }
          }
 }
 
 /**
  * Resolves the collapsed state in this order: the bean's splitterState attribute, then the
  * session string, then the value captured from the bean.
  */
 private class OABoundValuePanelSplitterCollapsed extends OAAbstractBoundValue 
 {
          private OAPageContext mPageContext = null;           
          /**
           * Fallback captured at construction from isCollapsed().
           */
          private boolean mValueFromBean = false;

          public OABoundValuePanelSplitterCollapsed(OAPanelSplitterBean bean, OAPageContext pageContext, boolean valueFromBean)
          {      
             super(bean);
              
             this.mPageContext = pageContext;
             this.mValueFromBean = valueFromBean;             
          }
          
          public Object getValue(RenderingContext cycleContext)
          {
            // Without both contexts no lookup is possible, so the captured value is returned,
            // autoboxed to Boolean.
            if (mPageContext == null || cycleContext == null)
            {                
              return mValueFromBean;              
            }
           
            String id = mOAWebBean.getID();
            // A splitterState attribute on the bean takes precedence over any session value.
            Boolean curSplitterState = (Boolean)mOAWebBean.getAttributeValue(cycleContext, "splitterState");

            if (curSplitterState != null)
               return curSplitterState;
                             
            String sSessionSplitterState = (String)mPageContext.getSessionValueDirect(id+":splitterState");

            if (sSessionSplitterState == null || sSessionSplitterState == "")
            {
              return mValueFromBean;
            }
            else
            {
              // Only the exact strings "true" and "false" are honoured. Any other value, such as
              // "TRUE" or "yes", falls back to the captured value.
              if ("true".equals(sSessionSplitterState))
              {
                  return Boolean.TRUE;                 
              }
              else if ("false".equals(sSessionSplitterState))
              {            
                  return Boolean.FALSE;                 
              }              
              else
                 return mValueFromBean;
            }
          }
  }       


}// end of class OAPanelSplitterHelper
