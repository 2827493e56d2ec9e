package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Vector;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.cabo.ui.data.DataSet;

/**
 * OAMessageChoiceHelper
 * Helper for OAMessageChoiceBean
 *------- Extends ---------------------------------*
 * OAWebBeanChoiceHelper
 *--------------------------------------------------
 **/

public class OAMessageChoiceHelper
  extends OAWebBeanChoiceHelper
{
  public static final String RCS_ID = "$Header: OAMessageChoiceHelper.java 120.1.12020000.9 2020/01/14 08:07:54 editacct ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // methods
  //--------
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData webBeanMetaData,
    String namespace)
  {
    // Just like for the Text, TextAccessor and Checkbox beans,
    // this is not the Factory method for this hierarchy.
    // Each bean subclass overrides createWebBean() to
    // return the correct bean - for this one it's a
    // OAMessageChoiceBean

    OAMessageChoiceBean webBean = new OAMessageChoiceBean();

    if (webBeanMetaData != null)
    {
      setMetaDataProperties(pageContext, webBean, webBeanMetaData, namespace);
    }
    else
    {
      createAndSetUINodeName(pageContext, webBean, namespace);
    }

    // For JRAD metadata, warnAboutChanges defaults to TRUE when unset. An explicit value,
    // including false, is copied as it is.
    if ((webBeanMetaData != null) && webBeanMetaData.isJRADMetaData(pageContext))
    {
      // Pick the more restricted value, unless the warnAboutChanges is explicitly set.
      Object warnAboutChangesObj = webBeanMetaData.getAttribute(pageContext, WARN_ABOUT_CHANGES);
      if (warnAboutChangesObj == null)
      {
        webBean.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.TRUE);
      }
      else
      {
        webBean.setAttributeValue(WARN_ABOUT_CHANGES, webBeanMetaData.getAttribute(pageContext, WARN_ABOUT_CHANGES));
      }
    }

    // For JRAD Bean, ID has to ALWAYS be the same as uiNodeName
    // so we explicilty override the ID given in the methods above

    webBean.setID(webBean.getUINodeName());

    /* The following flag is added to track the required icon display state of this field */
    webBean.setAttributeValue(REQUIRED_ICON_STATE, "undef");
    ((OAPageContextImpl) pageContext).addRequestFinalizeEventListener(webBean);

    return webBean;
  }


  /**
   * The superclass properties are set first, then the message properties, then invokeFunctionName.
   */
  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean bean,
    OAWebBeanMetaData webBeanMetaData,
    String namespace)
  {
    // First let's call the super method
    super.setMetaDataProperties(pageContext, bean, webBeanMetaData, namespace);

    // Now it's this class method turn, .. so let's get our bean
    OAMessageChoiceBean mBean = (OAMessageChoiceBean) bean;

    // And delegate to the message Helper to set the appropriate MetaData Properties
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, mBean, webBeanMetaData);

    // For the OAMessage*Beans there is a MetaData property — invokeFunctionName
    mBean.setInvokeFunctionName(webBeanMetaData.getInvokeFunctionName(pageContext));
  }


  /**
   * Delegates unchanged to the superclass.
   */
  public void initialize(OAWebBean webBean, String namespace)
  {
    super.initialize(webBean, namespace);
  }

  public String getText(OAPageContext pageContext, OAWebBean webBean)
  {
    return super.getText(pageContext, webBean);
  }

  public void setText(OAPageContext pageContext,
                      OAWebBean webBean,
                      String Text)
  {
    super.setText(pageContext, webBean, Text);
  }

  /**
   * <b><i>Abstract API:</i></b><br>
   * <p>
   * Sets the longTips for message
   * For detailed use cases see OAWebBeanMessageHelper.setLongTip
   * <p>
   * @param pageContext
   * @param webBean
   * @param longTip — String
   * @param longTipType — the kind of longTip being set
   * @see oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper#setLongTip
   */
  public void setLongTip(OAPageContext pageContext,
                         OAWebBean webBean,
                         String longTip,
                         int longTipType)
  {
    OAMessageChoiceBean mBean = (OAMessageChoiceBean) webBean;

    // delegate the setLongTip to the Message Helper
    OAWebBeanMessageHelper.setLongTip(pageContext,
                                      mBean,
                                      longTip,
                                      longTipType);

  }

  /**
   * processFormData
   * For a multiple selection choice, checks that every submitted value
   * is one of the rendered choice items before the default processing.
   **/
  public void processFormData(OAPageContext pageContext,
                              OAWebBean     webBean)
  {
    // Only multiple selection choices are checked; single selection goes straight to the
    // superclass.
    OAMessageChoiceBean choiceBean = (OAMessageChoiceBean) webBean;
    if (choiceBean.isMultipleSelectionEnabled())
    {
      // Security Check
      //
      // The form parameter value (ie, the selection string submitted by the
      // user) must correspond to underlying choice items that were rendered
      // to the user.
      String formParamValue = pageContext.getParameter(webBean.getUINodeName());

      // The rendered choice items, one per row; each submitted value must match one of them.
      DataSet choiceChildData = (DataSet) webBean.getAttributeValue(
                                    pageContext.getRenderingContext(),
                                    CHILD_DATA_ATTR);

      // Nothing to check when there was no selection or there are no choice items
      if (choiceChildData != null && formParamValue != null && !"".equals(formParamValue))
      {
        // The delimiter is quoted before it is passed to String.split, so it is matched literally.
        // Trailing empty pieces are dropped, so "A;B;"
        // gives ["A","B"].
        String multiValueDelimiter = choiceBean.getDelimiter();

        // Set the delimiter to default value
        if (multiValueDelimiter == null)
          multiValueDelimiter = ";";

        // Array of values that the parameter string was split into
        String[] formParamValueArray = formParamValue.split(Pattern.quote(multiValueDelimiter));

        int childDataRows = choiceChildData.getLength();

        Vector possibleValues = new Vector();

        // Iterate through and get the values and put it in a vector
        // choiceChildData is all the possible values for this choice
        // bean in an array
        String listValueAttribute =
          ((OAMessageChoiceBean) webBean).getListValueAttribute();

        // Collects the listValueAttribute value of each item as a string, skipping items whose
        // value is null.
        for (int i = 0; i < childDataRows; i++)
        {
          Object childSelectedValue =
            choiceChildData.getItem(i).selectValue(pageContext.getRenderingContext(),
                                                   listValueAttribute);

          if (childSelectedValue != null)
          {
            // If the value retrieved is a Number object then convert it
            // using helper method in OADataBoundValue
            if (childSelectedValue instanceof Number ||
              childSelectedValue instanceof oracle.jbo.domain.Number)
            {
              // Numbers go through OADataBoundValue.convertValue so they are compared as converted
              // text, not as raw Number objects.
              childSelectedValue =
                  OADataBoundValue.convertValue(pageContext.getRenderingContext(),
                                                childSelectedValue, webBean);
            }
            // Any other non-string value is compared through its toString form.
            if (!(childSelectedValue instanceof String))
              childSelectedValue = childSelectedValue.toString();

            possibleValues.add((String) childSelectedValue);
          }
        }

        // Iterate through the form parameter array
        // and try to see if they are all present in
        // the vector of the possible values, if they are not then
        // throw OAException for security violations.
        boolean validValuesFound = true;
        // Matching uses equals, so it is exact and case-sensitive, and the first miss stops the
        // loop. Example: items "10","20" with submitted "10;30" fail on "30".
        for (int j = 0; j < formParamValueArray.length; j++)
        {
          String formParamVal = formParamValueArray[j];

          if (possibleValues.size() < 0)
          {
            validValuesFound = false;
            break;
          }

          if (!possibleValues.contains(formParamVal))
          {
            validValuesFound = false;
            break;
          }
        }

        if (!validValuesFound)
        {
          throw new OAException("FND",
                                "Form Paramater " + webBean.getUINodeName() + " failed security validation.",
                                null,
                                OAException.SEVERE,
                                null);
        }
      }
    }

    // Reached only when the submitted values pass the check, or no check applies; a failed check
    // throws before default processing.
    super.processFormData(pageContext, webBean);
  }

  /**
   * <b><i>API:</i></b><br>
   * <p>
   * Prepares a multiple selection choice for rendering and tracks its ID
   * on the root web bean.
   * <p>
   * @param pageContext
   * @param bean
   */
    public void processRequestAfterController(OAPageContext pageContext,
                                              OAWebBean    bean)
    {
      OAMessageChoiceBean mcBean = (OAMessageChoiceBean)bean;

      // All of the setup below applies only to multiple selection choices; otherwise only the
      // superclass runs.
      boolean flagEnabled = mcBean.isMultipleSelectionEnabled();

      if (flagEnabled)
      {
         final String ALERT_FOR_MAX_SEL_KEY = "MESSAGE_VARIABLE_FOR_MULTI_SELECT_CHOICE_ADDED";


         // Render a message dictionary variable for use by Multple-Choice
         // Select beans
         // Get the message text from message dictionary
         // Message Key = FND_MULT_LOV_MAX_SELECT_ALERT
         if( pageContext.getParameter( ALERT_FOR_MAX_SEL_KEY ) == null )
         {

             // The request parameter set below marks the alert variable as rendered, so it is
             // rendered once per request however many multi-select choices the page has.
             pageContext.renderMessageVariable("alertForMaxSelect_choiceBean",
                                               "FND_MULT_LOV_MAX_SELECT_ALERT",
                                               null);

             pageContext.putParameter( ALERT_FOR_MAX_SEL_KEY, "true" );

         }

         // Multiple selection choices never offer a blank entry.
         mcBean.setAllowBlankValue(false);

         // Set the OADataBoundValueMultiChoiceSelectionData
         mcBean.setAttributeValue( MULTI_CHOICE_SELECTION_DATA,
                                   new OADataBoundValueMultiChoiceSelectionData( (OAWebBeanPickList) bean ) );

         // Track the IDs of the multiple choice elements in the page
         final OAWebBean rootWebBean = pageContext.getRootWebBean();

         if( rootWebBean != null )
         {
            OAQueryBean queryBean = 
               (OAQueryBean)OAWebBeanUtils.findParentByType(bean, 
                                                            "QUERY_BEAN", 
                                                            OAQueryBean.class);

            // In query list search mode, IDs are grouped under the query bean's node name instead
            // of the page-wide key.
            boolean inQueryBeanListSearchMode = false;
            if (queryBean != null){
              if(queryBean.isListSearchEnabled())
                 inQueryBeanListSearchMode = true;
            }

           String initString = "";

           String elementID   = null;

           String elements = null;

           HashMap elementsMap = (HashMap) rootWebBean.getAttributeValue( pageContext.getRenderingContext(),
                                                                          MULTI_CHOICE_ELEMENTS_IN_PG_TRACKER );

           elementID = (String) bean.getAttributeValue( pageContext.getRenderingContext(), ID_ATTR );

           // A choice without an ID is not tracked, but the map is still written back below.
           if( elementID != null )
           {
              String attributeSetKey = "";
              if( elementsMap == null )
              {
                elementsMap = new HashMap();
              }

              if(inQueryBeanListSearchMode)
                attributeSetKey = queryBean.getUINodeName();
              else
                attributeSetKey = "multiChoiceElementsInPGFV";

              // A query bean with no UI node name leaves the map unchanged.
              if(attributeSetKey != null)
              {
                if( !elementsMap.containsKey( attributeSetKey ) )
                {
                  // The tracked value is a list of IDs, each followed by ";". Example: a first ID
                  // "a" gives "a;".
                  elements = initString + elementID +";";
                }
                else
                {
                   String matchingElements =(String) elementsMap.get( attributeSetKey );

                   boolean matchFound = false;

                   if( matchingElements != null && !matchingElements.equals("") )
                   {
                     // Split on ";" so that only a whole ID counts as a match, never a substring
                     // of another ID.
                     String [] tempArray = matchingElements.split(";");

                     for( int choiceIndex=0; choiceIndex < tempArray.length; choiceIndex++ )
                     {
                        if( elementID.equals( tempArray[choiceIndex] ) )
                        {
                          matchFound = true;
                          break;
                        }

                     }
                   }


                   // An ID is appended only once. Example: "a;" plus "b" gives "a;b;"; adding "a"
                   // again leaves "a;b;".
                   elements = ( !matchFound ) ? matchingElements+elementID+";" : matchingElements;

                }
                elementsMap.put( attributeSetKey, elements );
              }

           }


           rootWebBean.setAttributeValue( MULTI_CHOICE_ELEMENTS_IN_PG_TRACKER, elementsMap );

         }

      }
      // Superclass processing runs last, for both single and multiple selection.
      super.processRequestAfterController(pageContext, bean);
    }

}
