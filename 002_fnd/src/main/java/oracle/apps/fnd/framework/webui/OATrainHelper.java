package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATrainBean;
import oracle.cabo.ui.UINode;

/*
 * This is a top-level object of train navigation widget. It represents the
 * container for the entire widget and requires OATrainStepBean as its child.
 */
public class OATrainHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OATrainHelper.java 120.6 2008/10/06 12:28:22 buildusr ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private static final String OA_URL = "OA.jsp?page=";
  private static final String REGION_APPL_ID = "&akRegionApplicationId=";
  public static final String ORACLE_APPS = "/oracle/apps/";

///////////////////////////////////////////////////////////////////////////////
// Class methods
///////////////////////////////////////////////////////////////////////////////

  /**
   * Creates an instance of the Train bean and initializes its metadata.
   *
   * @param context Current OA Page context
   * @param metaData The metadata associated with the bean.
   * @param nodeName The UINode name associated with a this bean.
   * @return Returns an instance of the OATrainBean
   */
  protected OAWebBean createWebBean(OAPageContext context,
                                           OAWebBeanMetaData  metaData,
                                           String nodeName)
  {
    // Without metadata only the UI node name is set, so every metadata-driven attribute stays
    // null.
    OAWebBean webBean = new OATrainBean();

    // Set ID and metaData for this context
    if (metaData != null)
    {
        setMetaDataProperties(context, webBean, metaData, nodeName);
    }
    else
    {
        OAWebBeanHelper.createAndSetUINodeName(context, webBean, nodeName);
    }

    return webBean;
  }

  /**
   * Sets the OATrainBean attributes which are specific to this Train widget
   * like, autoredirect etc.
   *
   * @param context OA Page context
   * @param webBean OA WebBean object which is implementing the train
   *
   */
  protected void setMetaDataProperties(OAPageContext context,
                                         OAWebBean webBean,
                                         OAWebBeanMetaData metaData,
                                         String nodeName)
  {
     super.setMetaDataProperties(context, webBean, metaData, nodeName);

     OATrainBean trainBean = (OATrainBean)webBean;
     Boolean submit = (Boolean)metaData.getAttribute(context, FORM_SUBMITTED_ATTR);
     // processRequestAfterController and processFormRequestAfterController read this flag back and
     // treat null as false.
     trainBean.setAttributeValue(FORM_SUBMITTED_ATTR ,metaData.getAttribute(context, FORM_SUBMITTED_ATTR ));
     trainBean.setAttributeValue(SUB_TRAIN_ATTR, metaData.getAttribute(context, SUB_TRAIN_ATTR));

     // Handling Auto Redirect metatdata attribute specific to JRAD specs.
     if ((metaData != null) && metaData.isJRADMetaData(context))
     {
        Boolean autoRedirect = (Boolean)metaData.getAttribute(context, AUTO_REDIRECT);

        // For JRAD metadata, an unset auto redirect defaults to true. Non-JRAD metadata leaves the
        // attribute unset.
        if(autoRedirect == null)
          trainBean.setAttributeValue(AUTO_REDIRECT, Boolean.TRUE);
        else
          trainBean.setAttributeValue(AUTO_REDIRECT, autoRedirect);
     }
  }

  /**
  * This method adds the Train children.
  ** @param pageContext the current OA page context
  ** @param originalWebBean this webBean
  */
  protected void addAkChildren(OAPageContext pageContext,
                               OAWebBean originalWebBean,
                               OAWebBeanMetaData metaData)
  {
    // Steps with a null label are hidden. They are nested under the most recent labelled step
    // rather than added to the train, so checkDrillDownStation can match them as drill-down pages.
    // A hidden step that comes before any labelled step is not added anywhere.
    OATrainBean trainBean = (OATrainBean)originalWebBean;
    // Create XML children
    OAWebBeanMetaData[] webBeanMetaDataArray =
    metaData.getWebBeanChildrenMetaData(pageContext);
    // A null children array is treated as no children.
    int count = (webBeanMetaDataArray == null) ? 0 : webBeanMetaDataArray.length;

    OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
    OAWebBean lastTrainStep = null;

    for(int i = 0; i < count; i++)
    {

      // Get meta data for each child
      String nodeName = webBeanMetaDataArray[i].getUINodeName(pageContext);
      OAWebBean child  = webBeanFactory.createWebBean(pageContext, trainBean, nodeName);

      // Add a work around so no rendering would occur on runtime
      // for the hidden train steps

      if (child.getLabel() == null)
      {
        //  The hidden train steps always has a null Label
        //   all train steps need to have its labels defined
        if ( lastTrainStep !=null)
          lastTrainStep.addIndexedChild(child);
      }
      else
      {
        trainBean.addIndexedChild(child);
        // Each labelled step becomes the parent for the hidden steps that follow it.
        lastTrainStep = child;
      }
    }
  }

  /**
  * Override processRequestAfterController() to set selected row index.
  ** @param pageContext the current OA page context
  ** @param abstractWebBean Window object whose children are being processed.
  */
  protected void processRequestAfterController(OAPageContext pageContext,
                                                       OAWebBean abstractWebBean)
  {
    // The superclass runs first, before the train reads its own attributes.
    super.processRequestAfterController(pageContext, abstractWebBean);

    Boolean form_submitted = (Boolean)abstractWebBean.getAttributeValue(FORM_SUBMITTED_ATTR);
    // Only a train that submits its form syncs its destination to the current URL. When the
    // request carries "_maxVisitedStep", the value is written back into the page form so the next
    // submit posts it again.
    if (form_submitted != null && form_submitted.booleanValue())
    {
        ((OATrainBean)abstractWebBean).setDestination(pageContext.getCurrentUrl());

        String maxVisitedStep = pageContext.getParameter("_maxVisitedStep");
        if(maxVisitedStep != null){
          OAWebBean rootWebBean = pageContext.getRootWebBean();
          preserveTrainMaxVisited(pageContext, rootWebBean);
        }
    }


    // A missing flag counts as not yet prepared.
    Boolean preparedForRendering = (Boolean)abstractWebBean.getAttributeValue(PREPARED_FOR_RENDERING);
    if (preparedForRendering == null || !preparedForRendering.booleanValue())
    {
      prepareForRendering(pageContext, abstractWebBean);
    }
  }
  
  /**
   * Selects the first step whose destination maps to the root region of the current page, matching
   * on both application id and region code. If no direct step matches, the hidden children are
   * tried through checkDrillDownStation. If that also fails, the selected index is left unchanged.
   */
  public void prepareForRendering(OAPageContext pageContext,
                                  OAWebBean abstractWebBean )
  {
      OATrainBean trainBean = (OATrainBean)abstractWebBean;

      // It is the responsibility of the developers to send the destination URL
      // to be included in the train bean in order for this bean to sync up the current
      // page state to the train state.
      // If NO DESTINATION has been specified, it is the state of the pages that will be used
      String parentRegionCode = pageContext.getRootRegionCode();
      String parentApplicationId = pageContext.getRootRegionApplicationId();

     // Set once a direct step matches, so the drill-down search is skipped.
     boolean x = false;
     for (int i=0; i< trainBean.getIndexedChildCount(); i++)
     {
       OAWebBean child = (OAWebBean)trainBean.getIndexedChild(i);

       String refName = null;
       Integer applicationId = null;

       OAWebBeanMetaData metaData = (OAWebBeanMetaData)child.getAttributeValue(META_DATA_CACHE_ATTR);

       if ( (metaData !=null) && metaData.isJRADInstance())
       {
         String url =
             ((JRADWebBeanMetaData)child.getAttributeValue(META_DATA_CACHE_ATTR)).getUrl(pageContext);
         if (url !=null)
         {

           // There are only 2 ways to express for ref name, either
           // by OA.jsp?page=/oracle
           // or just /oracle or forwarders like /oracle/apps/per/myprofile
           if (url.indexOf(OA_URL) != -1)
            refName = JRAD2AKMapper.getInstance().getRefNameFromURL(url);
           else if (url.startsWith(ORACLE_APPS) && (url.indexOf('&') != -1)  )
            refName = url.substring( 0, url.indexOf('&') );
            else
            refName = url;
          }

         if (( refName!=null))
         {
            // With no refName, applicationId stays null and the match below is always false.
            applicationId = JRAD2AKMapper.getInstance().getAppId(pageContext, refName);
         }

         String text =
             ((JRADWebBeanMetaData)child.getAttributeValue(META_DATA_CACHE_ATTR)).getLabel(pageContext);

         child.setAttributeValue(TEXT_ATTR, text);

         if (isRegionCodeSameAsParent(pageContext, refName, applicationId))
         {
          trainBean.setSelectedIndex(i);
          setMaxVisited(pageContext, trainBean, i);
	  x = true;
          break;
         }
       }

       // For non-JRAD instances, checks if the bean has a concept of
       // NestedRegionApplicationId and NestedRegionCode in which case we will use them
       // or falling back to using the generic mapping from refName (url) to application
       // id and region code.
       else
       {
          Integer nestedRegionApplicationId =
              (Integer)child.getAttributeValue(NESTED_REGION_APPLICATION_ID);
          String nestedRegionCode =
              (String)child.getAttributeValue(NESTED_REGION_CODE);

           if ((nestedRegionApplicationId !=null ) && (nestedRegionCode !=null))
           {

             // The root application id is a String, so the nested Integer id is compared through
             // its toString form.
             if ((parentApplicationId.equals( nestedRegionApplicationId.toString()) ) &&
                 (parentRegionCode.equals(nestedRegionCode )))
             {
               trainBean.setSelectedIndex(i);
               setMaxVisited(pageContext, trainBean, i);
	       x = true;
               break;
             }
          }
          else
          {
             // A step without nested region context falls back to the URL object, and the
             // application id is derived from it.
             String destination = (String)child.getAttributeValue(URL_OBJECT);
             if ( destination!=null)
             {
               nestedRegionApplicationId = JRAD2AKMapper.getInstance().getAppId(pageContext,destination);
             }
          if (isRegionCodeSameAsParent(pageContext, destination, nestedRegionApplicationId))
            {
               trainBean.setSelectedIndex(i);
               setMaxVisited(pageContext, trainBean, i);
	       x = true;
               break;
             }
          }
       }
     }

     // If x is false, it is possible that the current page may represent a drill-down step.
     // In such case, we will dig one more level to see if it represents a child step of the
     // train
    if (x==false)
    {
      // A drill-down match sets only the selected index; max visited is not updated here.
      int index  = checkDrillDownStation(pageContext, trainBean);
      if   (index !=-1)
      {
        trainBean.setSelectedIndex(index);
      }
    }

    // Marks the bean so processRequestAfterController does not repeat the matching.
    abstractWebBean.setAttributeValue(PREPARED_FOR_RENDERING,
                                      Boolean.TRUE);
  }


  /**
  * Override processFormRequestAfterController() to handle the click of
  * a train step.
  ** @param pageContext the current OA page context
  ** @param abstractWebBean Window object whose children are being processed.
  */
  public void processFormRequestAfterController(OAPageContext pageContext, OAWebBean abstractWebBean)
  {
    super.processFormRequestAfterController(pageContext, abstractWebBean);

    Boolean form_submitted = (Boolean)abstractWebBean.getAttributeValue(FORM_SUBMITTED_ATTR);
    if (form_submitted != null && form_submitted.booleanValue())
    {
      OATrainBean    pageTrainBean =  (OATrainBean) abstractWebBean;
      String event = pageContext.getParameter("event");
      String source = pageContext.getParameter("source");
      String value = pageContext.getParameter("value");

      // Set when the event came from some other bean than this train or a navigation bar
      boolean ignoreEvent = false;
      String trainId =pageTrainBean.getID();
      // An event from any other source is ignored unless that source is a navigation bar found in
      // the page. Only the first bean found with that id is checked. A source that is not found at
      // all is also ignored.
      if (trainId != null && !trainId.equals(source))
      {

        // try to see if it is a nested train
        OAWebBean rootWebBean = pageContext.getRootWebBean();

        OAWebBean[] webBeans = OAWebBeanHelper.findAllChildRecursive(
                                                   rootWebBean, source );
        if ((webBeans !=null) )
        {
          if (!(webBeans[0] instanceof OANavigationBarBean))
            ignoreEvent = true;
        }
        else
          ignoreEvent = true;
      }

      // "value" is the 1-based step number, so "3" selects rendered index 2. A non-numeric value
      // throws NumberFormatException.
      if ("goto".equals(event) && (value != null) && !"".equals(value.trim()) && !ignoreEvent )
      {
        OAWebBean trainStep = pageTrainBean.getRenderedTrainStep(Integer.parseInt(value.trim()) - 1);

        // Clicking a hidden step raises a developer exception in developer mode; otherwise the
        // click is ignored.
        if (trainStep == null)
        {
          if(pageContext.isDeveloperMode())
            pageContext.raiseDeveloperException(
                        new OAException("FND","FND_HIDE_NAVIGATION_STEP",
                            new MessageToken[] {
                                    new MessageToken("STEP", value) }));
          return;
        }
        OAWebBeanMetaData metaData = (OAWebBeanMetaData)trainStep.getAttributeValue(META_DATA_CACHE_ATTR);

        String url = null;
        if( (metaData !=null) && metaData.isJRADInstance())
        {
           url = ((JRADWebBeanMetaData)trainStep.getAttributeValue(META_DATA_CACHE_ATTR)).getUrl(pageContext);
        }
        else
        {
           url = (String)trainStep.getAttributeValue(URL_OBJECT);
        }


        // A bare page reference is turned into an OA.jsp URL. For example, "/oracle/apps/a/b" with
        // id 601 becomes "OA.jsp?page=/oracle/apps/a/b&akRegionApplicationId=601".
        if ((url !=null) && (url.indexOf(OA_URL) == -1))
        {
          Integer akRegionApplicationId = JRAD2AKMapper.getInstance().getAppId(pageContext,url);
          url = OA_URL +url +REGION_APPL_ID +akRegionApplicationId.toString();
        }

        int clickedTrain = Integer.parseInt(value.trim());
        // Moving past the stored maximum drops the parameter. Going back while none is stored
        // keeps the current maximum. For example, with maxVisited 4 and a click on step 2,
        // "_maxVisitedStep" is set to "4".
        String nosub_maxVisited = pageContext.getParameter("_maxVisitedStep");
        if(nosub_maxVisited != null){
          int nosub_maxVisitedInt = Integer.parseInt(nosub_maxVisited.trim());
          if(clickedTrain > nosub_maxVisitedInt){
            pageContext.removeParameter("_maxVisitedStep");
          }
        }
        else{
          int maxVisited = pageTrainBean.getMaxVisited();
          if(clickedTrain < (maxVisited+1)){
            pageContext.putParameter("_maxVisitedStep" , String.valueOf(maxVisited)); 
          }
        }

        // Redirects only for clicks made on the train itself, not on a navigation bar.
        if (pageTrainBean.isAutoRedirectEnabled() && source.equals(pageTrainBean.getID()) && (url !=null))
          pageContext.setRedirectURL(url, true, "Y");

      }
    }
  }

  /**
   * A "_maxVisitedStep" request parameter takes precedence over the index of the matched step.
   */
  private void setMaxVisited(OAPageContext pageContext, OATrainBean trainBean, int maxVisited){
          String nosub_maxVisited = pageContext.getParameter("_maxVisitedStep");
          if(nosub_maxVisited != null){
            int nosub_maxVisitedInt = Integer.parseInt(nosub_maxVisited.trim());
            trainBean.setMaxVisited(nosub_maxVisitedInt);
          }
          else{
            trainBean.setMaxVisited(maxVisited);
          }
  }

///////////////////////////////////////////////////////////////////////////////
// Layout HelperSpecific support methods
///////////////////////////////////////////////////////////////////////////////

  public int getNumberOfRenderedTrainSteps(OAWebBean bean)
  {
      // Children that are not OAWebBean are skipped through the ClassCastException handler.
      int count = 0;
      int length = bean.getIndexedChildCount();
      for (int i = 0; i < length; i++)
      {
          try
          {
              // This should always be an OATrainStepBean.
              OAWebBean trainStep = (OAWebBean) bean.getIndexedChild(i);
              if (trainStep.isRendered())
              {
                  count++;
              }
          }
          catch (ClassCastException cce)
          {
          }
      }
      return count;
  }

  /**
    * Return the OAWebBean representing the currently selected train step.
    */
  public OAWebBean getSelectedTrainStep(OATrainBean _bean)
  {
      // Returns whatever child sits at the selected index, whether or not it is rendered.
      return (OAWebBean) _bean.getIndexedChild(((OATrainBean)_bean).getSelectedIndex());
  }

  /**
    * Return the OAWebBean representing the next train step after the
    * currently selected one. If there are invisible or "spacer" train steps,
    * they will be skipped.
    *
    * @return OAWebBean of the train step, or null if there is none.
    */
  public OAWebBean getNextRenderedTrainStep(OATrainBean _bean)
  {
      int length = _bean.getIndexedChildCount();

      // Returns null when no rendered step follows the selected one.
      for (int i = _bean.getSelectedIndex() + 1; i < length; i++)
      {
        if (_bean.isTrainStepRendered(i))
            return (OAWebBean) _bean.getIndexedChild(i);
      }
      return null;
  }

  /**
    * Return the OAWebBean representing the previous train step to the
    * currently selected one. If there are invisible or "spacer" train steps,
    * they will be skipped.
    */
  public OAWebBean getPreviousRenderedTrainStep(OATrainBean _bean)
  {
      for (int i = _bean.getSelectedIndex() - 1; i >= 0; i--)
      {
        if (_bean.isTrainStepRendered(i))
            return (OAWebBean) _bean.getIndexedChild(i);
      }
      return null;
  }

  /**
    * Return whether the train step at the specified index is actually rendered.
    * This can be false if the train step is "hidden" or is a "spacer".
    */
  public boolean isTrainStepRendered(OATrainBean _bean, int index)
  {
      if (index <= _bean.getIndexedChildCount() && index >= 0)
      {
          OAWebBean trainStep = (OAWebBean) _bean.getIndexedChild(index);
          if (trainStep != null && trainStep.isRendered())
              return true;
      }
      return false;
  }

  /**
    * Get the OAWebBean at index _index, skipping invisible or "spacer" icons.
    */
  public OAWebBean getRenderedTrainStep(OATrainBean _bean, int index)
  {
      if (index <= _bean.getIndexedChildCount() && index >= 0)
      {
          OAWebBean trainStep = (OAWebBean) _bean.getIndexedChild(index);
          if (trainStep != null && trainStep.isRendered())
              return trainStep;
      }
      return null;
  }

/**
 * The index counts only steps whose RENDERED_ATTR is TRUE in the rendering context. For example,
 * with children [shown, hidden, shown], index 1 returns the third child. An index at or beyond the
 * raw child count returns null without scanning.
 */
public OAWebBean getRenderedTrainStep(
    OAPageContext pageContext,
    OATrainBean _bean,
    int index)
  {
    int length = _bean.getIndexedChildCount();
    if  ( length >= (index+1) && index >=0)
    {
      int trainIndex = -1;
      for (int i=0; i< length; i++)
      {
        OAWebBean trainStep = (OAWebBean) _bean.getIndexedChild(i);
        if (
             Boolean.TRUE .equals(trainStep.getAttributeValue(
                                                                  pageContext.getRenderingContext(),
                                                                  RENDERED_ATTR)))
        {
          if ( index == ++trainIndex )
          {
            return trainStep;
          }
        }
      }

      return null;
    }
    else
    {
      return null;
    }

  }

  /**
    * Return the rendered index of the selected train step.  If there are "hidden" or
    * space = "train" steps, these would be skipped by the method.
    */
  public int getSelectedTrainStepRenderedIndex(OATrainBean _bean)
  {
      // If the selected step is not rendered, this returns the last rendered index seen, or -1
      // when nothing is rendered. For example, with [shown, hidden, shown] and selected index 2,
      // the result is 1.
      int length = _bean.getIndexedChildCount();
      int selIdx = _bean.getSelectedIndex();
      int rendIdx = -1;
      for (int i = 0; i < length; i++)
      {
          try
          {
              if (((OAWebBean) _bean.getIndexedChild(i)).isRendered())
              {
                  rendIdx++;
                  if (selIdx == i)
                      return rendIdx;
              }

          }
          catch (ClassCastException cce)
          {
          }
      }
      return rendIdx;
  }

   /**
     * Return the index of the train step whose drill-down child represents the
     * current page, or -1 if there is none.
     */
   private int checkDrillDownStation(OAPageContext pageContext, OAWebBean _bean)
   {
      // Returns the index of the labelled parent step, not the index of the hidden child. The
      // first match wins. Every nested child is read as JRAD metadata.
      OATrainBean trainBean = (OATrainBean)_bean;

      String parentRegionCode = pageContext.getRootRegionCode();
      String parentApplicationId = pageContext.getRootRegionApplicationId();
      int length = trainBean.getIndexedChildCount();

      for ( int i=0; i< length; i++)
      {
        OAWebBean child = (OAWebBean)trainBean.getIndexedChild(i);


        if(child.getIndexedChildCount()>0)
        {
          int subLength = child.getIndexedChildCount();

          for ( int k=0; k < subLength; k++)
          {
            JRADWebBeanMetaData subMetaData = (JRADWebBeanMetaData)
             ((OAWebBean)child.getIndexedChild(k)).getAttributeValue(META_DATA_CACHE_ATTR);
             String url = subMetaData.getUrl(pageContext);
             Integer appId = null;

             if (url !=null)
             {
                appId = JRAD2AKMapper.getInstance().getAppId(pageContext, url);
              }

           if (isRegionCodeSameAsParent(pageContext, url, appId))
             return i;
          }
        }
      }

      return -1;
   }

   /**
    * False whenever refName or applicationId is null. Otherwise it matches when the application
    * ids agree and refName equals the root region code, either directly or after mapping through
    * JRAD2AKMapper.
    */
   private boolean isRegionCodeSameAsParent(OAPageContext pageContext, String refName, Integer applicationId)
   {
        boolean x = false;
        if (refName != null && applicationId != null)
        {
            String regionCode  = pageContext.getRootRegionCode();
            String module = pageContext.getRootRegionApplicationId();
            if (module.equals(applicationId.toString()))
            {
               if ((regionCode.equals(refName)))
               {
                 x = true;
               }
               else
               {
                  String regionCodeFromRefName = JRAD2AKMapper.getInstance().getRegionCodeFromRefname(pageContext, refName);
                  if (regionCode.equals(regionCodeFromRefName ))
                  {
                    x = true;
                  }
               }
            }
        }

        return x;
   }

  /**
   * Function to preserve the max visited train station in a sub train.
   **/
  public static void preserveTrainMaxVisited(OAPageContext pageContext, UINode uiNode)
  {
    // Walks the tree depth-first down to forms and does not descend into a form's children. A form
    // holding "_wfActivityId" gets no hidden field.
    UINode child = null;
    if(uiNode instanceof OAFormBean){
      OAFormBean form = (OAFormBean) uiNode;
      OAFormValueBean _wfActBean = (OAFormValueBean) form.findIndexedChild("_wfActivityId");
      if(_wfActBean == null){
        OADBTransactionImpl txn = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
        String maxVisitedStep = pageContext.getParameter("_maxVisitedStep");
        if(maxVisitedStep != null){
          OAFormValueBean maxVisitedBean = (OAFormValueBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "HIDDEN");
          maxVisitedBean.setName("_maxVisitedStep");
          maxVisitedBean.setUINodeName("_maxVisitedStep");
          form.addIndexedChild(maxVisitedBean);
          maxVisitedBean.setValue(pageContext.getParameter("_maxVisitedStep"));
        }
      }
    }
    else
    {
      for (int i = 0; i < uiNode.getIndexedChildCount(); i++)
      {
        child = uiNode.getIndexedChild(i);
        if (child == null)
        {
          // A null child ends the scan of the remaining siblings at this level.
          return;
        }

        preserveTrainMaxVisited(pageContext, child);
      }
    }
  }
  
  /**
   * Runs only in developer mode. A navigation bar inside a table does not count, so the exception
   * is raised unless at least one bar lies outside every table.
   */
  static void checkForNavigationBar(OAPageContext pageContext)
  {
    if (pageContext.isDeveloperMode())
    {

      UINode rootBean = pageContext.getRootWebBean();
      UINode[] navBarArray = OAWebBeanUtils.findAllBeansOfStyle(rootBean, "NAVIGATION_BAR");
      // Set when a navigation bar outside of a table is found
      boolean navBarFound = false;
      if( navBarArray != null && navBarArray.length > 0)
      {
        for(int i=0; i<navBarArray.length; i++)
        {
          if( OAWebBeanUtils.findParentByType( navBarArray[i], null,  OAWebBeanTable.class ) == null)
          {
            navBarFound = true;
            break;
          }
        }
      }

      if(!navBarFound)
      {
        ((OAPageContextImpl)pageContext).raiseDeveloperException(
            new OAException("FND","FND_MISSING_NAVIGATION_BAR"));
      }
    }
  }

}
