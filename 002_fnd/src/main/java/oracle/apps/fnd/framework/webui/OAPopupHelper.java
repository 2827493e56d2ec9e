/*
 * Builds popup beans and prepares them for rendering. createWebBean makes the bean and copies
 * popup metadata onto it. processRequest adds a start-markup raw text child, the region content
 * for embedded popups and closing div markup, while processRequestAfterController adds an open
 * script and shared hidden validation fields for parameterized popups. The static helpers are
 * called during request handling: they carry the list of open popup sources across submits in the
 * openPopupSourceId and submitFromChildPopup parameters, decide whether a submit should close the
 * popup, and build ARIA attribute text. The "StartDivRaw" child works as a marker, so a popup
 * bean's children are built only once.
 */
package oracle.apps.fnd.framework.webui;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 * Server helper for popup beans.
 */
public class OAPopupHelper extends OAFlowLayoutHelper
{
   // RCS id
    public static final String RCS_ID =
    "$Header: OAPopupHelper.java 120.17.12020000.37.1221000.2 2021/05/07 01:44:42 devuser ship $";
    /**
     * Registers RCS_ID with VersionInfo under the package name when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.framework.webui");
    /**
     * handlePopupOpenAndFocusParams puts this value into submitFromChildPopup when the top popup
     * source lies inside an embedded popup. shouldSubmitAndClose compares against it and does not
     * close in that case.
     */
    private static final String SUBMIT_FROM_EMBEDED_POPUP = "oaSubmitFromEmbPopup";                                                                             

    
    /**
     * Creates a popup bean and initializes it from the metadata, if given.
     */
    public OAWebBean createWebBean(OAPageContext pageContext,
                                   OAWebBeanMetaData webBeanMetaData,
                                   String ns)
    {
        OAWebBean webBean = new OAPopupBean();
        // set ID, UINodeName, and set region/Region ID if specified
        
        if (webBeanMetaData != null) {
            // The ns argument becomes the node name for the base class metadata handling.
            setMetaDataProperties(pageContext, webBean, webBeanMetaData, ns);
        } else {
            // Without metadata, only a UI node name is generated; no popup attributes are set
            // here.
            OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, ns);
        }

        return webBean;
    }
    
    /**
     * Runs after the base class has copied the common metadata. The type and read-only values are
     * copied even when null. Region, parameters, title, height and short description are copied
     * only when present, so values set earlier survive. The three Boolean flags fall back to
     * false.
     */
    protected void setMetaDataProperties(OAPageContext context, OAWebBean webBean, 
                                         OAWebBeanMetaData webBeanMetaData, String nodeName)
   {
      super.setMetaDataProperties(context, webBean, webBeanMetaData, nodeName);
      
      OAPopupBean popupBean= (OAPopupBean)webBean;
      
      String popupType = (String)webBeanMetaData.getAttribute(context, POPUP_TYPE);
      popupBean.setAttributeValue(POPUP_TYPE,popupType);
     
      String popupRegion=(String)webBeanMetaData.getAttribute(context,POPUP_REGION);
      
      if(popupRegion!=null)
        popupBean.setAttributeValue(POPUP_REGION,popupRegion);
      
      String popupParameters=(String)webBeanMetaData.getAttribute(context,POPUP_PARAMETERS);
      if(popupParameters!=null)
        popupBean.setAttributeValue(POPUP_PARAMETERS,popupParameters);
      
      String  popupTitle= (String)webBeanMetaData.getAttribute(context, POPUP_TITLE);
      if(popupTitle!=null)                                                
        popupBean.setAttributeValue(POPUP_TITLE,popupTitle);
      
      String height = (String)webBeanMetaData.getAttribute(context, HEIGHT_ATTR);
      if(height!= null)
     webBean.setAttributeValue(HEIGHT_ATTR, height);

     Boolean   readOnly = (Boolean)webBeanMetaData.getAttribute(context,READ_ONLY_ATTR);
     popupBean.setAttributeValue(READ_ONLY_ATTR,readOnly);
     
     String shortDesc=(String)webBeanMetaData.getAttribute(context,SHORT_DESC_ATTR);
     if(shortDesc!=null)
       popupBean.setAttributeValue(SHORT_DESC_ATTR,shortDesc);
     
     Boolean isModal = (Boolean) webBeanMetaData.getAttribute(context, IS_MODAL_POPUP);
     // A missing modal flag means non-modal. The ternary avoids unboxing a null Boolean, which
     // would throw.
     popupBean.setModal((isModal == null)?false:isModal);

     Boolean autoResizeEnable = (Boolean) webBeanMetaData.getAttribute(context, POPUP_AUTO_RESZIED_ENABLE_ATTR);
     popupBean.setAutoResizeEnable((autoResizeEnable == null)?false:autoResizeEnable);
     Boolean showNotch = (Boolean) webBeanMetaData.getAttribute(context, POPUP_SHOW_NOTCH_ATTR);
     popupBean.setNotchShown((showNotch == null)?false:showNotch);
      
   }
    
    
    
    /**
     * Hides the popup for the e-mail facet and, for parameterized popups displayed
     * on click, adds the open script to the parent and the hidden validation fields
     * to the page layout.
     */
    protected void processRequestAfterController(OAPageContext pageContext, 
                                                 OAWebBean webBean)
    {
        // The base processing runs first, so the popup's own logic sees the state left by the
        // controller.
        super.processRequestAfterController(pageContext, webBean);
        OAPopupBean popUpWebBean = (OAPopupBean)webBean;

        // When the e-mail facet is being rendered, the popup is not rendered at all.
        if(LafUtils.isEmailFacet(pageContext) && null != popUpWebBean)
        {
          popUpWebBean.setRendered(false);
        }
        
        // Only the presence of a displayed-on-click value is tested, not whether it is true.
        // processRequest has already replaced an expression there with its Boolean result.
        if(("ParameterizedPopup").equals(popUpWebBean.getType()) && popUpWebBean.getAttributeValue(pageContext.getRenderingContext(),POPUP_DISPLAYED_ON_CLICK)!=null)
        {
          //create popupOpenScriptBean and put it inside the parent
          OAWebBean parent =(OAWebBean)popUpWebBean.getAttributeValue(PARENT);
          
          if(parent!=null)
          {
            //create Source ScriptBean
            OAScriptBean openPopupScript = (OAScriptBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"SCRIPT_BEAN"); 
            // Name and id are bound to the popup's attributes, so they are resolved at render time
            // and follow any later change to the popup. For a popup with id "empPop", the script
            // id becomes "empPop:Script".
            NodeAttributeBoundValue name = new NodeAttributeBoundValue(popUpWebBean,NAME_ATTR);
            NodeAttributeBoundValue id   = new NodeAttributeBoundValue(popUpWebBean,ID_ATTR);
            
            openPopupScript.setAttributeValue(NAME_ATTR,name);
            BoundValue[] boundVals = {id,new FixedBoundValue(":Script")};
            openPopupScript.setAttributeValue(ID_ATTR, new ConcatBoundValue(boundVals));
            // The script text is produced at render time from the popup bean by
            // OABoundValuePopupDisplayScriptText.
            openPopupScript.setAttributeValue(TEXT_ATTR, new OABoundValuePopupDisplayScriptText(popUpWebBean));
            parent.addIndexedChild(openPopupScript);
          }
          
            // The three hidden fields are added to the page layout at most once. The
            // POPUP_VALIDATE_FORM_VALUE_BEANS_ADDED flag makes every parameterized popup on the
            // page share a single set.
            OAPageLayoutBean pageBean=pageContext.getPageLayoutBean();
            if(pageBean!=null)
            {
              Object validate_formValueBeanAdded = pageBean.getAttributeValue(POPUP_VALIDATE_FORM_VALUE_BEANS_ADDED);
              
              if( ! Boolean.TRUE.equals(validate_formValueBeanAdded))
              {
                OAFormValueBean event = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"HIDDEN");
                OAFormValueBean source= (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"HIDDEN");
                OAFormValueBean beanId= (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"HIDDEN");
                
                // Each field gets the same string as both node name and id, so the posted name and
                // the element id match.
                event.setUINodeName("oaPopupValidateEvent");
                source.setUINodeName("oaPopupValidateSource");
                
                event.setID("oaPopupValidateEvent");
                source.setID( "oaPopupValidateSource");
                beanId.setID( "oaPopupValidateBeanId");
                beanId.setUINodeName("oaPopupValidateBeanId");
                
                // All three start with no value on each render.
                event.setValue(null);
                source.setValue(null);
                beanId.setValue(null);
                
                pageBean.addIndexedChild(event);
                pageBean.addIndexedChild(source);
                pageBean.addIndexedChild(beanId);
                
                //This indicates that those form beans are added, they should not be added again
                pageBean.setAttributeValue(POPUP_VALIDATE_FORM_VALUE_BEANS_ADDED,Boolean.TRUE);
              }
            }
        }
    }
    
    /**
     * Returns the " ismodal=..." attribute text for the popup.
     */
    protected static String appendModalPopupIndicator(OAPageContext pageContext, 
                                                    OAWebBean webBean)
    {
           // For a modal popup this yields ` ismodal="true" `. The surrounding spaces let the text
           // be spliced straight into tag markup.
           boolean isModal=((OAPopupBean)webBean).isModal();
           return " ismodal=\""+isModal+"\" ";
    }
  
  /**
   * Returns the " isautoresize=..." attribute text for the popup.
   * @param pageContext
   * @param popupBean
   * @return String
   */
  protected static String appendAutoResizeIndicator(OAPageContext pageContext, 
                                                    OAPopupBean popupBean)
     {
       // For example ` isautoresize="false" ` when auto resize is off. The spaces serve the same
       // splicing purpose as in the modal indicator.
       return " isautoresize=\""+popupBean.getAuotResizeEnalbe()+"\" ";
     }
    
    
    protected void populatePPRMapFromParameters(OAPageContext pageContext,OAPopupBean popUpBean, OAWebBean parent,String parameters)
    {
        //need to create a Bound Value for each of the Parameters
         if(parameters==null) return;
         
         StringTokenizer tokenizer = new StringTokenizer(parameters,"&");
         // A request parameter named after the popup id supplies the row key. Without it, the
         // popup's view usage name is passed instead.
         String parmaID=pageContext.getParameter(popUpBean.getID());
         
         String uiParamValue=(parmaID==null)?popUpBean.getViewUsageName():parmaID ;
                     
         String attrPrefix="popupParameters-";
         
         while(tokenizer.hasMoreTokens())
         {
           String parameter= tokenizer.nextToken();
           
           if(parameter.indexOf("{@") > 0)
           {
             String pname =parameter.substring(0,parameter.indexOf("=")+1);
             // Skips the "=" prefix plus the two characters "{@", then takes everything up to "}".
             // For "empId={@EmployeeId}", the prefix "empId=" has length 6, so the name is read
             // from index 8 and comes out as "EmployeeId".
             pname=parameter.substring(pname.length()+2,parameter.indexOf("}"));
             OADataBoundValueViewObject vobv=new OADataBoundValueViewObject(popUpBean,pname,uiParamValue);
             popUpBean.populatePPRMap(AttributeKey.getAttributeKey(attrPrefix + pname) , vobv);
           }             
         }
    }
    
    /**
     * Intercepts the base class version to do FlexDependancies as needed.
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        OAPopupBean popUpWebBean = (OAPopupBean)webBean;
      // Children are built only while the "StartDivRaw" marker child is absent. On later passes,
      // only the base class processing runs.
      if(popUpWebBean.findIndexedChild("StartDivRaw")== null)
      {
        Object rawAttr = webBean.getAttributeValue(pageContext.getRenderingContext(),POPUP_DISPLAYED_ON_CLICK);
        if (rawAttr != null)
        {
          // The displayed-on-click value may be an expression. It is resolved to a Boolean and
          // stored back, so processRequestAfterController sees the result.
          Object val = OAExpressionUtils.handleExpression(pageContext, webBean, rawAttr, POPUP_DISPLAYED_ON_CLICK,Boolean.class);
          webBean.setAttributeValue(POPUP_DISPLAYED_ON_CLICK, val);
        }
       
        // True when the current look and feel extends "skyros". The flag is passed to the bound
        // values that produce the start markup.
        boolean isCasbaInstalled = BaseLafUtils.isExtendFromLAF(pageContext.getRenderingContext().getLookAndFeel(), "skyros");

        pageContext.getMessage("FND", "FND_CLOSE_ICON_TEXT",null);

        
       
      //Flag on the pageContext that an embedded popup exists in the page
        if(("EmbeddedPopup").equals(popUpWebBean.getType()))
        { 
          // The popup id is stored under "popupExistsInPage". The flex check below depends on this
          // parameter being present.
          pageContext.putParameter("popupExistsInPage",popUpWebBean.getID()); 
        }
        
     //Adding script.. 
     
       String flexFormEvent = pageContext.getParameter("FlexFormEvent");
       String script=null;
       OABodyBean body= (OABodyBean)OAWebBeanUtils.findParentByType(webBean,"BODY",OABodyBean.class);
       
      //If there is something on the body onLoad already.. get it 
       if(body!= null)
         script=(String)body.getAttributeValue(pageContext.getRenderingContext(),ON_LOAD_ATTR);
       
       //checking if this a flex trigged event
       if (pageContext.getParameter("popupExistsInPage")!=null && 
           flexFormEvent != null && 
           (flexFormEvent.startsWith("FLEX_CONTEXT_CHANGED") || 
            flexFormEvent.startsWith("FLEX_PARENT_SELECTED") ||
            flexFormEvent.startsWith("FlexReferenceUpdate")  ||
            pageContext.isLovEvent()))
       {
         // Reached only when an embedded popup was flagged and FlexFormEvent is present, and
         // either the event starts with one of the three flex event names or the request is an LOV
         // event. The first request parameter whose name starts with popupEnabledItemId supplies
         // the item id.
         Enumeration pageParams = pageContext.getParameterNames();
         String popupEnabledItem = null;
         if (pageParams != null)
         {
           String popupEnabledParam = null;
           while(pageParams.hasMoreElements())
           {
              popupEnabledParam = (String)pageParams.nextElement();
              if(popupEnabledParam.startsWith("popupEnabledItemId"))
              {
                
                // 18 is the length of "popupEnabledItemId". For example,
                // "popupEnabledItemIdEmpName" yields "EmpName".
                popupEnabledItem = popupEnabledParam.substring(18);                
                break;
              }
           }
          
           if(popupEnabledItem != null)
           {
             // The id is escaped so it can sit inside the single-quoted JavaScript literal below.
             String popupEnabledItemJs = _escapeJsStringLiteral(popupEnabledItem);
             //setting popup Script          
             if(script != null)// add to Existing body onLoad
             {
               // Appended after any existing onLoad code, so earlier handlers still run.
               // processFormRequest later strips this call again.
               script=script.concat( "showPopupWithFlex(" + "'" + popupEnabledItemJs  + "');" );  
               
             }
            else
             {
               script= "showPopupWithFlex("+ "'" + popupEnabledItemJs  + "');";              
             }
             body.setOnLoad(script);
           }
         }
       }
       
       // An empty or null size falls back to 200 high by 350 wide.
       if ("".equals(popUpWebBean.getHeight()) || null == popUpWebBean.getHeight())
       {
         popUpWebBean.setHeight("200");
       }
       if ("".equals(popUpWebBean.getWidth()) || null == popUpWebBean.getWidth())
       {
         popUpWebBean.setWidth("350");
       }
        
     
        //Create StartDiv Raw bean
        OARawTextBean startDiv = new OARawTextBean();
        BoundValue rawTextValue = null;
        startDiv.setID("StartDivRaw");
        startDiv.setUINodeName("StartDivRaw");

        OARenderingContext renderingContext = pageContext.getRenderingContext();

        OAWebBean parent = (OAWebBean)webBean.getAttributeValue(renderingContext,PARENT);

        // When the parent itself has a parent, the grandparent is used instead. That bean is the
        // starting point for the table search.
        if ( parent.getAttributeValue(renderingContext, PARENT) != null )
        {
         parent=(OAWebBean)parent.getAttributeValue(renderingContext, PARENT);
        }
 
        String closePopupMessage = pageContext.getMessage("FND", "FND_POPUP_CLOSE_ALERT",null);

        String parameters=(String)popUpWebBean.getAttributeValue(renderingContext,POPUP_PARAMETERS);
        // Stays true unless the table search below finds the popup inside the table's tableActions
        // or dataExportBean.
        boolean createTableIdOB=true;
             
        if("ParameterizedPopup".equals(popUpWebBean.getType()))
        {
           populatePPRMapFromParameters(pageContext,(OAPopupBean)popUpWebBean,parent, parameters);
        }
        
        // If the parent is not a table, the nearest table ancestor is searched for. If none is
        // found, the parent itself is used, which covers a parent that is a table.
        OAWebBean table=null;
        
        //find table parent if it exist.. you should never assume the grandparent as the table
        //since it is immediately possible for this to be a table row ... question is therefore
        // to know if you are in a table...
    
        if(! (parent instanceof OAWebBeanTable))
          table = (OAWebBean)OAWebBeanUtils.findParentByType(parent,null,OAWebBeanTable.class);
        
        //there is the possibility of the parent sitting just above the table...
        if(table == null)
          table = parent;
        
        if(table instanceof OAWebBeanTable)
        {
          
           //  must now determine if we are in a very special case, where our table actually is bordered
           //above and below we have table beans... HOWEVER.. if the Popup is in a table a cell of a table,
           //then the tableID will need to be set from a entirely different location, this is still being done

          createTableIdOB= popupInTableRow((OAWebBeanTable)table,webBean);   
          
          // For a popup in the table actions or data export area, the table's own id is stored on
          // the popup directly.
          if(!createTableIdOB)
          {
            popUpWebBean.setAttributeValue(TABLE_CONTAINING_POPUP,table.getID());
          }
        }

         // Popups elsewhere in a table get the table id, or the enclosing table's id, and their
         // start markup from OADataBoundValueText.
         if(createTableIdOB && table != null && table instanceof OAWebBeanTable)
         {
           _setTableIdOnPopup(popUpWebBean, (OAWebBeanTable)table);

           rawTextValue = new OADataBoundValueText(popUpWebBean,closePopupMessage,isCasbaInstalled);
           startDiv.setAttributeValue(TEXT_ATTR,rawTextValue);
         }
         else
         {
            // Outside a table, the start markup comes from OABoundValuePopupRawText. For popups
            // that are not parameterized, the list of URL pieces stays empty.
            ArrayList aValues = new ArrayList();

            if(("ParameterizedPopup").equals(popUpWebBean.getType()))
            {
                 
               String popupLevelStrParam=pageContext.getParameter("popupLevel");
               // The level is 0 when absent and one more than the incoming value otherwise. For
               // example, popupLevel=1 gives 2. A non-numeric value makes Integer.valueOf throw.
               int popupLevelIntPara=(popupLevelStrParam==null)?0:Integer.valueOf(popupLevelStrParam).intValue()+1;
              
               // Builds a prefix such as
               // "/OA_HTML/<jsp>?region=R&bypassPageCounterIncr=Y&isPopupRegion=Y&popupLevel=0&popupId=P&".
               // isClickEventInPopup checks bypassPageCounterIncr=Y to recognise requests from
               // such a popup page.
               StringBuffer popupRegion=new StringBuffer(100).append("/OA_HTML/").append(pageContext.getApplicationJSP()).append("?")
                              .append("region=")
                              .append(popUpWebBean.getRegion())
                              .append("&")
                              .append("bypassPageCounterIncr=Y")
                              .append("&")
                              .append("isPopupRegion=Y")
                              .append("&")
                              .append("popupLevel=").append(popupLevelIntPara)
                              .append("&")
                              .append("popupId=").append(popUpWebBean.getID())
                              .append("&");
              
                 String tempParameters =popUpWebBean.getParameters();
                 String tempParametersStr=(tempParameters==null)?"":tempParameters;
                 
                 aValues.add(new FixedBoundValue(popupRegion));
                 // The value from OABoundValuePopupRetainAM follows the prefix and comes before
                 // the popup parameters.
                 aValues.add(new OABoundValuePopupRetainAM());
              
                 StringTokenizer tokenizer = new StringTokenizer(tempParametersStr,"&");
             
                  while(tokenizer.hasMoreTokens())
                  {
                    String parameter= tokenizer.nextToken();
                    String parmaIdString=null;
                    
                    // Each parameter becomes URL pieces. "{@Name}" is replaced by a view-object
                    // value keyed by the request parameter named after the popup id (passed as is,
                    // even when null). "{^Name}" is replaced by the URL-encoded request parameter
                    // Name. Other tokens are copied literally. "&" is re-inserted between tokens,
                    // so "a={@Emp}&b=1" yields "a=", the Emp value, "&" and "b=1".
                    if(parameter.indexOf("{@") > 0)
                    {
                      parmaIdString=parameter.substring(0,parameter.indexOf("=")+1);
                      aValues.add(new FixedBoundValue(parmaIdString));
                      String  pvViewObjectParameterName=parameter.substring(parmaIdString.length()+2,parameter.indexOf("}"));
                      String parmaID=pageContext.getParameter(popUpWebBean.getID());
                      aValues.add(new OADataBoundValueViewObject(popUpWebBean,pvViewObjectParameterName,parmaID));
                      if(tokenizer.hasMoreTokens())
                      {
                        aValues.add(new FixedBoundValue("&"));
                      }
                    }
                    else if(parameter.indexOf("{^") > 0)
                    {
                      parmaIdString=parameter.substring(0,parameter.indexOf("=")+1);
                      aValues.add(new FixedBoundValue(parmaIdString));
                      String  LovPopupParmaName=parameter.substring(parmaIdString.length()+2,parameter.indexOf("}"));
                      aValues.add(new OADataBoundValueLOVPopupParam(popUpWebBean,LovPopupParmaName));
                      if(tokenizer.hasMoreTokens())
                      {
                        aValues.add(new FixedBoundValue("&"));
                      }                      
                    }
                    else
                    {   //we do this since the tokenizer strips out the & if it is the last value
                       if(tokenizer.hasMoreTokens())                      
                       {
                          StringBuffer buff=new StringBuffer(parameter).append("&");
                          parameter=buff.toString();
                       }
                      aValues.add(new FixedBoundValue(parameter));
                    }
                  }
            }
            BoundValue[] values = (BoundValue[])aValues.toArray(new BoundValue[aValues.size()]);
            startDiv.setAttributeValue(TEXT_ATTR,
                                       new OABoundValuePopupRawText( values,
                                                                     popUpWebBean,
                                                                     closePopupMessage,
                                                                     isCasbaInstalled));
         }

         // Added before the region content and the closing divs, so the indexed children render in
         // that order.
         popUpWebBean.addIndexedChild(startDiv);

         String  popupRegionName=popUpWebBean.getRegion();   
        
         // An embedded popup with a region also gets that region's content followed by two closing
         // divs. Together with the closing div added below for every popup, three divs are closed
         // in that case.
         if((popupRegionName != null) && ("EmbeddedPopup".equals(popUpWebBean.getType())))
         {
             OAWebBean popupWebBean=pageContext.getWebBeanFactory().createWebBean(pageContext,popUpWebBean,popupRegionName,0);
             popUpWebBean.addIndexedChild(popupWebBean);
         
             //add closing div raw statements
             OARawTextBean closeDiv = new OARawTextBean();
       closeDiv.setText("</div>");
             popUpWebBean.addIndexedChild(closeDiv);
             closeDiv = new OARawTextBean();
       closeDiv.setText("</div>");
             popUpWebBean.addIndexedChild(closeDiv); 
         }

         //add closing div raw statements
         OARawTextBean closeDiv = new OARawTextBean();
      closeDiv.setText("</div>");
         popUpWebBean.addIndexedChild(closeDiv);


        // Runs after the region content has been added, so tables inside that region also lose
        // their rich interactions.
        disableInteractionsForTablesInsidePopup(popUpWebBean);

        // add the hidden openPopupSourceId field to the form if it is not there yet
        OAWebBean form = (OAWebBean)OAWebBeanUtils.findParentByType(webBean, "HTMLFORM", OAFormBean.class);

        if ( form != null )
        {
          // Each form gets one hidden openPopupSourceId field, starting empty.
          // handlePopupOpenAndFocusParams reads and rewrites this field's value on later requests.
          if(form.findChildRecursive("openPopupSourceId")==null)
          {
           OAFormValueBean oaOpenPopupId = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "HIDDEN", null, "openPopupSourceId");
                    
           //add as child to form
           form.addIndexedChild(oaOpenPopupId);
           oaOpenPopupId.setValue("");
          }
        }
    }
         // Runs on every pass, whether or not the children were built above.
         super.processRequest(pageContext, webBean);
    } //end processRequest
    
    /**
     * Disables rich interactions on all advanced tables and tables
     * within the Popup Bean.
     * 
     * @param popUpWebBean
     */
    private void disableInteractionsForTablesInsidePopup(OAPopupBean popUpWebBean)
    {
       // Disable interactions on all of the advanced tables inside this bean.
        UINode[] advancedTables = OAWebBeanUtils.findAllBeansOfStyle(popUpWebBean, "ADVANCED_TABLE_BEAN");
        // The casts rely on beans of style ADVANCED_TABLE_BEAN being OAAdvancedTableBean and beans
        // of style TABLE being OATableBean.
        if (advancedTables != null)
        {
          int numAdvTables = advancedTables.length;
          for (int m = 0; m < numAdvTables; m++)
          {
            OAAdvancedTableBean advTable = (OAAdvancedTableBean)advancedTables[m];
            advTable.disableRichInteractions();
          }
        }
       // Disable interactions on all of the tables inside this bean.
        UINode[] tables = OAWebBeanUtils.findAllBeansOfStyle(popUpWebBean, "TABLE");
        if (tables != null)
        {
          int numTables = tables.length;
          for (int n = 0; n < numTables; n++)
          {
            OATableBean table = (OATableBean)tables[n];
            table.disableRichInteractions();
          }
        }      
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

       
        // Removes a showPopupWithFlex call that processRequest added to the body onLoad. The cut
        // runs from the first occurrence through the first ");" after it, so
        // "init();showPopupWithFlex('X');done();" becomes "init();done();". The escaped item id
        // can never contain ")" or ";", so that ");" is the call's own end.
        OABodyBean body= (OABodyBean)OAWebBeanUtils.findParentByType(webBean,"BODY",OABodyBean.class);
        String script=null;
        if(body != null)
          script=(String)body.getAttributeValue(pageContext.getRenderingContext(),ON_LOAD_ATTR);
       
       //remove the showPopupWithFlex call from the body onLoad script
       if (script != null && script.indexOf("showPopupWithFlex") != -1)
       {
         int index = script.indexOf("showPopupWithFlex");  
         String flexScript = script.substring(index);
         flexScript = flexScript.substring(flexScript.indexOf(");") + 2);
         body.setOnLoad(script.substring(0, index).concat(flexScript));
       }
     
    }

    public static void handlePopupPPRClickEvent(OAPageContext pageContext)
    {
        // The function is removed first so a registration from an earlier request does not linger.
        // It is added back only for PPR requests whose source lies in an embedded popup or a popup
        // body.
        pageContext.removeJavaScriptFunction("refreashPopupFormState");
        
        if(pageContext.isPPRRequest() && (isClickEventInPopup(pageContext, pageContext.getParameter("source")) != -1))
        {
          pageContext.putJavaScriptFunction("refreashPopupFormState", "parent.parent.refreshStateAfterPPR(window);");
        }
    }
    
    /**
     * Trims the comma-separated openPopupSourceId list to a prefix and writes it back. The first
     * entry is kept on a post from a dialog page, and one more entry when submitFromChildPopup is
     * present. After that, one entry is kept for each embedded popup enclosing the top popup
     * source. Example: for "a^1,b^2,c^3" on a dialog post, the top source is "c"; if one embedded
     * popup encloses it, the result is "a,b".
     */
    public static void handlePopupOpenAndFocusParams(OAPageContext pageContext, String defaultTopoPopSrcId)
    {
      //get the Open POpup Param...      
      String openPopupSourceIdStr = pageContext.getParameter("openPopupSourceId");
      openPopupSourceIdStr = (openPopupSourceIdStr == null) ? "" : openPopupSourceIdStr;
      
      // Splitting an empty string yields one empty entry, so the array is never empty.
      String[] openedPopupSourceArray = openPopupSourceIdStr.split(",");
      StringBuffer filteredOpenedPopupSourceIdStrBuff = new StringBuffer();
      int embeddedPopupCount = 0;
      int arrayIndex = 0;
      
      String topPopupSourceId = defaultTopoPopSrcId;
      if(OADialogManager.isPostFromDialogPageToCaller(((OAPageContextImpl)pageContext).getRequest()) && openedPopupSourceArray.length > 0)
      {
        //the last source id names the top popup source; the first one is kept
        topPopupSourceId = openedPopupSourceArray[openedPopupSourceArray.length-1].split("\\^")[0];
        filteredOpenedPopupSourceIdStrBuff.append(openedPopupSourceArray[arrayIndex++]);
      }
      

      if (null != pageContext.getParameter("submitFromChildPopup") && arrayIndex < openedPopupSourceArray.length)
      {
        if(arrayIndex > 0)
        {
          filteredOpenedPopupSourceIdStrBuff.append(",");
        }
        filteredOpenedPopupSourceIdStrBuff.append(openedPopupSourceArray[arrayIndex++]);
      }
        
      // The top popup source id is either the caller's default or the part before "^" in the last
      // list entry.
      OAWebBean topPopSrcBean = (OAWebBean)pageContext.getRootWebBean().findChildRecursive(topPopupSourceId);

      //count the embedded popups enclosing the top popup source
      while (topPopSrcBean != null)
      {
        // Walks outward from popup to enclosing popup until none is left, counting only the popups
        // of type EmbeddedPopup.
        OAPopupBean parentPopupBean = (OAPopupBean)OAWebBeanUtils.findParentByType(topPopSrcBean, null, OAPopupBean.class);
        
        if(parentPopupBean != null && "EmbeddedPopup".equals(parentPopupBean.getType()))
        {
           ++embeddedPopupCount;        
        }

        topPopSrcBean = parentPopupBean;
      }
        
      // Keeps one further entry per embedded popup enclosing the top popup source, while entries
      // remain. A comma goes before it only when an entry has already been appended.
      for(int i = 0; i < embeddedPopupCount && arrayIndex < openedPopupSourceArray.length; ++i)
      {
        if(arrayIndex > 0)
        {
          filteredOpenedPopupSourceIdStrBuff.append(",");
        }
        filteredOpenedPopupSourceIdStrBuff.append(openedPopupSourceArray[arrayIndex++]);
      }
        
      // Marks the submit as coming from an embedded popup. shouldSubmitAndClose then returns
      // false.
      if(embeddedPopupCount > 0)
      {
        pageContext.putParameter("submitFromChildPopup" , SUBMIT_FROM_EMBEDED_POPUP);
      }
      
      pageContext.putParameter("openPopupSourceId" , filteredOpenedPopupSourceIdStrBuff.toString());
    }
    
    /**
     * Returns false when a dialog script is pending in the session, when the submit comes from an
     * embedded popup, or when a forward URL is set. Otherwise it returns true for
     * oaCloseCurrentPopup=Y, and for other requests only when they are non-PPR, carry no
     * submitFromChildPopup value and are not a post from a dialog page.
     */
    public static boolean shouldSubmitAndClose(OAPageContext pageContext)
    {
        String submitFromChildPopupStr = pageContext.getParameter("submitFromChildPopup");
        boolean isCopyingDataFromPopup = SUBMIT_FROM_EMBEDED_POPUP.equals(submitFromChildPopupStr);
        String forwardURL = pageContext.getForwardURL();
        if(pageContext.getSessionValue("renderDialogScript") == null && isCopyingDataFromPopup == false && forwardURL == null)
        {
          if("Y".equals(pageContext.getParameter("oaCloseCurrentPopup")) )
          {
            return true;
          }
          
          boolean hasSubmitFromChildPopup = (submitFromChildPopupStr != null);
          boolean isPostFromDialogPageToCaller = OADialogManager.isPostFromDialogPageToCaller(((OAPageContextImpl)pageContext).getRequest());
          return (Boolean.FALSE.equals(pageContext.isPPRRequest()) && hasSubmitFromChildPopup == false && isPostFromDialogPageToCaller == false);
        }

        return false;
    }
    
    public static OAScriptBean getPopupSubmitBtnScriptBean(OAPageContext pageContext)
    {
      // The page has one shared script bean under the id popupSubmitBtnScript. It is created and
      // added to the root bean on first use, and reused on later calls.
      String popupSubmitBtnScriptBeanId = "popupSubmitBtnScript";
      OAWebBean rootBean = pageContext.getRootWebBean();
      OAScriptBean popupSubmitBtnScriptBean = (OAScriptBean)rootBean.findChildRecursive(popupSubmitBtnScriptBeanId);
      
      if(popupSubmitBtnScriptBean == null)
      {
        popupSubmitBtnScriptBean = (OAScriptBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "SCRIPT_BEAN", null, popupSubmitBtnScriptBeanId);
        popupSubmitBtnScriptBean.setID(popupSubmitBtnScriptBeanId);
        rootBean.addIndexedChild(popupSubmitBtnScriptBean);
      }
      return popupSubmitBtnScriptBean;
    }
    
    /* Checks the immediate popup or body parent of the click source.
     * @param pageContext
     * @param source clientId
     * @return 0 if clicked link is embedded popup, 1 if clicked link is popup but not embedded, -1 if clicked link type is neither embedded or plain popup
     */
    public static byte isClickEventInPopup(OAPageContext pageContext, String source)
    {
        // An ancestor found by findParentByType decides the result. An embedded popup gives 0. A
        // body flagged as a popup body, on a request whose URL has bypassPageCounterIncr=Y, gives
        // 1, the flag set in the popup region URL that processRequest builds. Anything else,
        // including an empty source or one not found, gives -1.
        if(source!=null && !source.isEmpty())
        {
          OAWebBean sourceWebBean=(OAWebBean)pageContext.getRootWebBean().findChildRecursive(source); // find the bean which started the event
          if(sourceWebBean!=null)
          {
            UINode immediateParent=OAWebBeanUtils.findParentByType(sourceWebBean,"POPUP",OABodyBean.class);
            if(immediateParent==null)
            {
              return -1;
            }
            else if(immediateParent instanceof OAPopupBean && "EmbeddedPopup".equals(((OAPopupBean)immediateParent).getType()) )
            {
              return 0;
            }
            else if(immediateParent instanceof OABodyBean)
            {
              Boolean isPopupBody = (Boolean)immediateParent.getAttributeValue(pageContext.getRenderingContext(),IS_POPUP_BODY);
              String bypassPageCounterIncr = OAPageContextImpl.getUrlParameter(pageContext, "bypassPageCounterIncr");
              // The Boolean is unboxed only after the null check.
              if(isPopupBody != null && isPopupBody && "Y".equals(bypassPageCounterIncr) )
              {
                return 1;
              }
            }
          }
        }
        return -1;
    }

    /**
     * Walks the bean tree depth first. Each link or styled text bean that has a destination gets
     * the target "_top"; beans without a destination are left unchanged.
     */
    public static void setAllButtonAndLinkTarget(OAWebBean webBean)
    {
        if(webBean == null)
          return;
        boolean isLinkOrButton = webBean instanceof LinkBean || webBean instanceof StyledTextBean;
        isLinkOrButton = isLinkOrButton && (webBean.getAttributeValue(DESTINATION_ATTR) != null);
        if(isLinkOrButton)
        {
          webBean.setAttributeValue(TARGET_FRAME_ATTR, "_top");
        }
        
        for(int i=0; i< webBean.getIndexedChildCount();++i)
        {
          setAllButtonAndLinkTarget((OAWebBean)webBean.getIndexedChild(i));
        }
    }
    
    /**
     * Returns true unless the popup's id is found under the table's tableActions or dataExportBean
     * child. processRequest uses the result to choose how the table id is set.
     */
    public boolean popupInTableRow(OAWebBeanTable table, OAWebBean webBean)
    {
       boolean rv1=false,rv2=false;
       
       OAWebBean ta=(OAWebBean)table.getNamedChild("tableActions");
       
       if(ta != null)
       {
         if(ta.findChildRecursive(webBean.getID()) != null)
         {
           rv1=true;
         }
       }

       OAWebBean dea=(OAWebBean)table.getNamedChild("dataExportBean");
       
       if(dea != null)
       {
         if(dea.findChildRecursive(webBean.getID()) != null)
         {
           rv2=true;
         }
       }
       
       return (!rv1 && !rv2);
    }
    
    /**
     * Supplies the value of a "{^Name}" popup parameter. It reads the request parameter Name and
     * URL-encodes it with OAUrl.encode. It returns null when there is no rendering context or the
     * name is empty.
     */
    private class OADataBoundValueLOVPopupParam extends OADataBoundValue
    {    
      private String parmaName = null;
      public OADataBoundValueLOVPopupParam(OAPopupBean webBean,String pn)
      {
        super(webBean);
        parmaName=pn;
      }
     
      public Object getValue(RenderingContext rc)
      {
          if (rc == null ) return null;
          if(parmaName!=null && !"".equals(parmaName))
          {
            OAPageContext oc=this.getOAPageContext(rc);
             
            return OAUrl.encode(oc,oc.getParameter(parmaName));
          }
          else
          {
            return null;
          }
      }
    } 

    /**
     * Always marks the popup aria-hidden. A read-only popup gets the tooltip role; others get the
     * dialog role, plus aria-modal when the client id starts with "lovPopUp". When a title is set,
     * aria-labelledby points to the client id plus "Title", so "lovPopUpEmp" refers to
     * "lovPopUpEmpTitle".
     */
    public static String getARIATags(OAPopupBean webBean, String popupBeanClientId) 
    {
        StringBuffer popupARIATags = new StringBuffer(300);
        popupARIATags.append(" aria-hidden=\"true\" ");
        
        if(webBean.isReadOnly())
        {
          popupARIATags.append(" role=\"tooltip\" ");
        }
        else
        {
          popupARIATags.append(" role=\"dialog\" ");
          String responsibilitylov=popupBeanClientId;
          
          if(responsibilitylov.startsWith("lovPopUp")) 
          {
            popupARIATags.append(" aria-modal=\"true\" ");
          }
        }
        
        String  popupTitle= (String)webBean.getTitle();
        if(popupTitle!=null)
        {
          popupARIATags.append(" aria-labelledby=\""+popupBeanClientId+"Title\"");
        }
        
        return popupARIATags.toString();
    }
    private static String _escapeJsStringLiteral(String value)
    {
      StringBuffer buf = new StringBuffer(value.length() + 16);
      for (int i = 0; i < value.length(); i++)
      {
        char c = value.charAt(i);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ||
            c == '_' || c == '-' || c == '.' || c == ':')
        {
          buf.append(c);
        }
        else
        {
          String hex = Integer.toHexString(c);
          buf.append("\\u");
          for (int p = hex.length(); p < 4; p++)
          {
            buf.append('0');
          }
          buf.append(hex);
        }
      }
      return buf.toString();
    }

    /**
     * A table nested in another table reports the enclosing table's id. Only the nearest enclosing
     * table is looked up, not the outermost one.
     */
    private void _setTableIdOnPopup(OAWebBean popUpWebBean, OAWebBeanTable table)
    {
         //use the enclosing parent table's id if there is one
         String id = table.getID();
         OAWebBeanTable parentTable = 
         (OAWebBeanTable) OAWebBeanUtils.findParentByType(table, null, OAWebBeanTable.class);
         
         if(parentTable != null )
         {
           id = parentTable.getID();
         }       
       popUpWebBean.setAttributeValue(TABLE_CONTAINING_POPUP, id);
    }     

}
