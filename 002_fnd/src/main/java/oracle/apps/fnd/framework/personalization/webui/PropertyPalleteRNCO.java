/*
 * Drives the property palette of the personalization page: it settles which component is selected,
 * shows that component's properties as text or choice rows, and writes the changed values into the
 * selected personalization document. processRequest and the getComponentProperties event both pass
 * the property map from OARichPersonalizationUtil to refreshPallete, which fills the categorized
 * accordion sections or the flat minimal list. While filling rows it stores in the session a
 * property-to-input-bean mapping under the session id, the values shown and the base values. The
 * save paths read these entries back, so they rely on an earlier refresh, and each save forwards
 * to the current page with itemType set so the same component is selected again.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.Collections;
import com.sun.java.util.collections.Comparator;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;
import com.sun.java.util.collections.TreeMap;

import java.util.Hashtable;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.OABeanPropertyMap;
import oracle.apps.fnd.framework.personalization.P13NEvent;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.ToolMetadata;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValuePropertyPopList;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAccordionBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATileBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.laf.base.xhtml.LinkUtils;

/**
 * Controller of the property palette region: fills the categorized or
 * non-categorized property rows for the selected component and saves
 * the changed property values as personalizations.
 */

public class PropertyPalleteRNCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PropertyPalleteRNCO.java 120.0.12020000.32 2019/04/30 06:47:49 atgops1 noship $";
    /**
     * Evaluated once when the class initializes, registering the header string above with
     * VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Session key for the id of the component whose properties are on screen; processRequest and
     * the getComponentProperties event write it, while togglePallete and the save event read it.
     */
    private static final String COMPONENT_ID = "componentId";
    /**
     * Session key for the palette view mode; a missing value is handled like
     * PROPERTY_PALETTE_VIEW_CATEGORY everywhere in this class.
     */
    private static final String PROPERTY_PALETTE_VIEW = "propertyPaletteView";
    private static final String PROPERTY_PALETTE_VIEW_CATEGORY =
        "Categorized";
    private static final String PROPERTY_PALETTE_VIEW_NON_CATEGORY =
        "NonCategorized";
    /**
     * Child names given to the PaletteSwitcher bean: the minimal view is shown for the
     * non-categorized mode, the detailed view otherwise.
     */
    private static final String PROPERTY_PALETTE_MIN_VIEW_ID =
        "MinimalViewRN";
    private static final String PROPERTY_PALETTE_DETAILED_VIEW_ID =
        "DetailedViewRN";
    /**
     * Icons for the view toggle link; the enabled icon goes with the categorized view and the
     * disabled icon with the flat view.
     */
    private static final String CATEGORY_VIEW_ICON_ENA =
        "cabo/images/alta/categoryview_ena.png";
    private static final String CATEGORY_VIEW_ICON_DIS =
        "cabo/images/alta/categoryview_dis.png";
    /**
     * Region ids of the accordion sections, looked up with findChildRecursive in refreshPallete;
     * each one holds the row layouts for one CATEGORY value.
     */
    private static final String GENERAL_PROPERTIES_RN =
        "GeneralPropertiesRN";
    private static final String VISUAL_PROPERTIES_RN =
        "VisualPropertiesRN";
    private static final String MINIMAL_PROPERTIES_RN =
        "MinimalPropertiesRN";
    private static final String FUNCTIONAL_PROPERTIES_RN =
        "FunctionalPropertiesRN";
    private static final String BC4J_PROPERTIES_RN =
        "Bc4jPropertiesRN";
    private static final String NAVIGATION_PROPERTIES_RN =
        "NavigationPropertiesRN";
    private static final String ADVANCED_PROPERTIES_RN =
        "AdvancedPropertiesRN";
    private static final String SECURITY_PROPERTIES_RN =
        "SecurityPropertiesRN";
    private static final String PERSONALIZATION_PROPERTIES_RN =
        "PersonalizationPropertiesRN";
    private static final String DATA_PROPERTIES_RN =
        "DataPropertiesRN";
    /**
     * Event name fired by the choice field of a property that supports expressions;
     * processFormData repaints one row for it and processFormRequest shows or hides the expression
     * input.
     */
    private static final String SPEL_UPDATE_EVENT = "SPELChoiceUpdated";
    /**
     * Choice value meaning the user wants to enter an expression rather than a literal value; when
     * it is submitted the text comes from the matching SpelInput field.
     */
    private static final String SPEL_VAL = "SPEL";
    /**
     * Property name to the value shown when the palette was last filled; an empty string marks a
     * row shown empty, so an untouched empty field compares as unchanged.
     */
    private HashMap currentUIVals = null;
    /**
     * Row ids are built from these prefixes plus a row number shared by one row, so row 12 owns
     * TextInput12, Choice12 and SpelInput12.
     */
    private static final String SPEL_INPUT_PREFIX = "SpelInput";
    private static final String TEXT_INPUT_PREFIX ="TextInput";
    private static final String CHOICE_INPUT_PREFIX = "Choice";
    /**
     * Base values of the component's properties from the "Base" entry of the property map; only
     * replaced when that entry is present, so otherwise the previous refresh's map stays.
     */
    private HashMap baseValuesMap = null;
    /**
     * Reset to false on each refresh and set only from the stored admin-customizable attribute;
     * while false the row inputs are disabled and the save button is turned off.
     */
    private boolean isAdminPerzable = false;
    /**
     * Session keys for currentUIVals and baseValuesMap, read back by the form-request code.
     */
    private static final String CURRENT_UI_VALS = "propertyPaletteCurrentUIVals";
    private static final String BASE_VALUES = "propertyPaletteBaseValues";

    /**
     * Matched against the upper-cased category string of each property; the order here has no
     * effect, since refreshPallete fills the sections in its own fixed order.
     */
    public enum CATEGORY
    {
        BC4J,
        GENERAL,
        VISUAL,
        PERSONALIZATION,
        FUNCTIONAL,
        NAVIGATION,
        SECURITY,
        ADVANCED,
        DATA,
        SEARCH
    }

    public PropertyPalleteRNCO()
    {
    }

    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean)
    {
        // The personalize page bean is fetched before the id decision because on a first open its
        // id becomes the selected component.
        super.processRequest(pageContext, webBean);
        OAWebBean pzBean =
            OARichPersonalizationUtil.getPersonalizePageWebBean(pageContext,
                                                                webBean);
        String selectedCompId = null;
        // Neither p13nevtaid nor selectedLayer present means the palette is not being redisplayed
        // after an event or a layer change, so the page's own bean is selected; otherwise the id
        // kept in the session is reused.
        if (pageContext.getParameter("p13nevtaid") ==
            null &&
            pageContext.getParameter("selectedLayer") ==
            null)
        {
            // the page is first time opened
            selectedCompId = (String)pzBean.getAttributeValue("id");
            pageContext.putSessionValue(COMPONENT_ID, selectedCompId);
        } else
        {
            selectedCompId =
                    (String)pageContext.getSessionValue(COMPONENT_ID);
        }

        // itemType is the parameter that togglePallete and the save methods put on their forward,
        // so after a toggle or save it wins over both earlier choices.
        String itemType =
            pageContext.getParameter("itemType");
        // The level chosen by the user, passed on so the property values come from that
        // personalization level.
        String shortStorage =
            OARichPersonalizationUtil.getCurrentLevelSelection(pageContext);
        HashMap ui2values = new HashMap();

        String componentStyle = null;
        // Storing the id again keeps the session in step for the later form requests.
        if (itemType != null)
        {
            selectedCompId = itemType.toString();
            pageContext.putSessionValue(COMPONENT_ID, selectedCompId);
        }
        componentStyle =
                OARichPersonalizationUtil.getWebBeanStyle(pageContext,
                                                          selectedCompId);
        //if the componentStyle is null it means there is no component selected.
        if (componentStyle == null)
        {
            // With no style found the page layout bean takes over and is stored, so a following
            // save targets it instead of the unknown id.
            String pageLayoutId =
                OARichPersonalizationUtil.getPersonalizePageWebBean(pageContext,
                                                                    webBean).getID();
            componentStyle =
                    OARichPersonalizationUtil.getWebBeanStyle(pageContext,
                                                              pageLayoutId);
            pageContext.putSessionValue(COMPONENT_ID, pageLayoutId);
            selectedCompId = pageLayoutId;
        }
        // The returned map carries a "Property" entry of property name to label and may carry a
        // "Base" entry; refreshPallete treats any property with an entry in ui2values as a choice
        // row and the rest as text rows.
        HashMap valuesHashMap =
            OARichPersonalizationUtil.getPropertyMap(pageContext, webBean,
                                                     selectedCompId,
                                                     componentStyle,
                                                     shortStorage,
                                                     ui2values);

        // No previous component exists on this path, so null goes in as the old id.
        refreshPallete(pageContext, webBean, valuesHashMap, selectedCompId,
                       null, ui2values);
    }

    public void processFormData(OAPageContext pageContext,
                                OAWebBean webBean)
    {
        // For the expression choice event only that row's SpelLayout region is repainted; the
        // index comes from the source name, so source Choice7 gives SpelLayout7. Any other event
        // repaints the whole accordion. Earlier targets are cleared first in both branches so only
        // these regions are sent.
        if (SPEL_UPDATE_EVENT.equals(pageContext.getParameter(EVENT_ATTR.toString())))
        {
            String sourceName = pageContext.getParameter(SOURCE_ATTR.toString());
            String indexVal = sourceName.substring(CHOICE_INPUT_PREFIX.length(),sourceName.length());
            OAPartialPageRenderUtils.removePartialTargets(pageContext);
            OAPartialPageRenderUtils.addPartialTargets(pageContext,
                                                       new String[] { "SpelLayout" +
                                                                      indexVal });
        } else

        {
            OAPartialPageRenderUtils.removePartialTargets(pageContext);
            OAPartialPageRenderUtils.addPartialTargets(pageContext,
                                                       new String[] { "PerzPropertiesAccordion" });
        }

    }

    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean)
    {
        // The superclass call runs before any event handling; the WYSIWYG flag is then set on the
        // rendering context in the UIX namespace for this response.
        super.processFormRequest(pageContext, webBean);

        String event = pageContext.getParameter(EVENT_ATTR.toString());
        pageContext.getRenderingContext().setProperty("http://xmlns.oracle.com/uix/ui",
                                                      IS_WYSIWYG_PAGE,
                                                      true);
        // The event checks are separate ifs, but an event matches only one name, so at most one
        // branch does work.
        if ("toggleViewPropertiesPallete".equals(event))
        {
            togglePallete(pageContext, webBean);
        }
        if (SPEL_UPDATE_EVENT.equals(event))
        {
            // Stripping the Choice prefix from the source id gives the row number, which also
            // names the row's SpelInput field.
            String sourceName = pageContext.getParameter(SOURCE_ATTR.toString());
            String indexVal = sourceName.substring(CHOICE_INPUT_PREFIX.length(),sourceName.length());
            OAMessageChoiceBean sourceChoice = (OAMessageChoiceBean)webBean.findChildRecursive(CHOICE_INPUT_PREFIX + indexVal);
            OAMessageTextInputBean spelInputBean = (OAMessageTextInputBean)webBean.findChildRecursive(SPEL_INPUT_PREFIX + indexVal);
            Object ocVal = sourceChoice.getValue(pageContext);
            String choiceVal = (ocVal != null ?ocVal.toString():null);
            // The session mapping is asked for the property behind the source bean id; a null
            // result skips the warning checks below.
            OABeanPropertyMap bm = getBeanMapping(pageContext);
            Object property = bm.getProperty(sourceName);
            String errorString = null;
            // Read from the session and not from the field, since this request may be served by
            // another instance of the controller than the one that filled the palette.
            HashMap baseValuesMap = (HashMap)pageContext.getSessionValueDirect(BASE_VALUES);
            // Choosing the expression entry shows the input empty, with the base expression as
            // placeholder only when the base value contains one; any other choice hides and
            // empties the input.
            if (SPEL_VAL.equals(ocVal))
            {
                Object baseValObj = (baseValuesMap != null ? baseValuesMap.get(property) : null);
                if(baseValObj != null && OAFwkUtils.containsOAExpression(baseValObj.toString())){
                    spelInputBean.setPlaceholder(baseValObj.toString());
                }
                spelInputBean.setValue(pageContext, null);
                spelInputBean.setRendered(true);
            } else
            {
                spelInputBean.setPlaceholder(null);
                spelInputBean.setValue(pageContext, null);
                spelInputBean.setRendered(false);
            }
            if (property != null)
            {
                String valueString = property.toString();
                // Each case compares the new choice with the property's rules: rendered warns when
                // the base is true or an expression and the choice is false or an expression;
                // required warns on an expression; readOnly warns on true or an expression.
                // Example: base rendered "true", choice "false" gives FND_PERZ_RENDERED_VAL_CHG.
                if ("rendered".equals(valueString))
                {

                    if (baseValuesMap != null &&
                        baseValuesMap.get(valueString) != null)
                    {
                        String baseRendVal =
                            baseValuesMap.get(valueString).toString();
                        if (("true".equals(baseRendVal) ||
                             (baseRendVal != null && (OAFwkUtils.containsOAExpression(baseRendVal))
                             )) &&
                             ("false".equals(choiceVal) || SPEL_VAL.equals(choiceVal)))
                        {
                            errorString = "FND_PERZ_RENDERED_VAL_CHG";
                        }
                    }
                } else if ("required".equals(valueString))
                {
                    if (SPEL_VAL.equals(choiceVal))
                    {
                        errorString = "FND_PERZ_REQUIRED_VAL_CHG";
                    }
                } else if ("readOnly".equals(valueString))
                {
                    if ("true".equals(choiceVal) || SPEL_VAL.equals(choiceVal))
                    {
                        errorString = "FND_PERZ_READONLY_VAL_CHG";
                    }
                }
                // The tokens carry the property name and the chosen value into the message text.
                MessageToken[] tokens = { new MessageToken("PROPERTY_NAME", valueString,
                                                           false),
                    new MessageToken("PROPERTY_VALUE", choiceVal,
                                     false) };
                if (errorString != null)
                {
                    // The warning is thrown as an OAException with WARNING severity, which ends
                    // this request's event handling.
                    throw new OAException("FND", errorString, tokens,
                                          OAException.WARNING, null);
                }
            }
        }
        if ("getComponentProperties".equals(event))
        {
            OAWebBean pzBean =
                OARichPersonalizationUtil.getPersonalizePageWebBean(pageContext,
                                                                    webBean);
            // The previous id is read before the session is overwritten, so refreshPallete gets
            // both ids.
            String oldSelectedCompId =
                (String)pageContext.getSessionValue(COMPONENT_ID);
            String selectedCompId =
                pageContext.getParameter("type");
            pageContext.putSessionValue(COMPONENT_ID, selectedCompId);
            String componentStyle =
                pageContext.getParameter("componentStyle");
            // When the client sends no style, the local name of the bean found under the
            // personalize page bean stands in for it.
            if (componentStyle == null || "".equals(componentStyle))
            {
                componentStyle =
                        ((OAWebBean)pzBean.findChildRecursive(selectedCompId)).getLocalName();
            }
            String shortStorage =
                OARichPersonalizationUtil.getCurrentLevelSelection(pageContext);
            // A fresh map for getPropertyMap to work with; nothing from the previous component
            // carries over.
            HashMap ui2values = new HashMap();

            HashMap valuesHashMap =
                OARichPersonalizationUtil.getPropertyMap(pageContext, webBean,
                                                         selectedCompId,
                                                         componentStyle,
                                                         shortStorage,
                                                         ui2values);
            refreshPallete(pageContext, webBean, valuesHashMap, selectedCompId,
                           oldSelectedCompId, ui2values);
        }
        // Marks the component for the forward in saveCustomization, which reads the "type"
        // parameter, and only calls it when at least one field differs from what was shown.
        if ("savePersonalizations".equals(event))
        {

            OARichPersonalizationUtil.getPersonalizePageWebBean(pageContext,
                                                                webBean);
            String selectedCompId =
                (String)pageContext.getSessionValue(COMPONENT_ID);
            OARichPersonalizationUtil.getCurrentLevelSelection(pageContext);
            OABeanPropertyMap mapperProxy = getBeanMapping(pageContext);

            pageContext.putParameter("type",
                                     pageContext.getSessionValue(COMPONENT_ID));
            if (propertyValueChanged(mapperProxy, pageContext))
            {
                saveCustomization(selectedCompId, pageContext);
            }
        } else if ("savePrompt".equals(event))
        {
            OARichPersonalizationUtil.getPersonalizePageWebBean(pageContext,
                                                                webBean);
            saveQuickEditPrompt(pageContext, webBean, false);

        } else if ("addComponentEvent".equals(event))
        {

            OARichPersonalizationUtil.getPersonalizePageWebBean(pageContext,
                                                                webBean);
            String selectedCompId =
                pageContext.getParameter("type");

            // The page layout region is never added or removed; for other ids rendered is put into
            // the session mapping and then written to the selected document.
            if (!"PageLayoutRN".equals(selectedCompId))
            {
                OARichPersonalizationUtil.getCurrentLevelSelection(pageContext);
                OABeanPropertyMap propProxy =
                    getBeanMapping(pageContext);
                propProxy.put("rendered", "true");
                saveAddComponentEvent(selectedCompId, pageContext);
            }
        } else if ("removeComponentEvent".equals(event))
        {
            OARichPersonalizationUtil.getPersonalizePageWebBean(pageContext,
                                                                webBean);
            String selectedCompId =
                pageContext.getParameter("type");
            if (!"PageLayoutRN".equals(selectedCompId))
            {
                OARichPersonalizationUtil.getCurrentLevelSelection(pageContext);
                OABeanPropertyMap propProxy =
                    getBeanMapping(pageContext);
                propProxy.put("rendered", "false");
                saveRemoveComponentEvent(selectedCompId, pageContext);
            }
        }

    }

    /**
     * Looks each property's input bean up under the root by the id held in the session mapping and
     * turns autocomplete off on it; saveCustomization calls it in its finally block, so it runs
     * whether or not the save succeeded.
     */
    public void clearField(OAPageContext pagecontext)
    {
        OAWebBean pzBean = pagecontext.getRootWebBean();
        OABeanPropertyMap map =
            (OABeanPropertyMap)pagecontext.getSessionValueDirect(pagecontext.getSessionId());
        Iterator keysIt = map.getKeySet().iterator();
        while (keysIt.hasNext())
        {
            Object key = keysIt.next();
            Object value =
                map.getPhysicalWebBean(key.toString());
            pzBean.findChildRecursive(value.toString()).setAttributeValue(NO_AUTO_COMPLETE_ATTR,
                                                                          Boolean.valueOf(true));
        }
    }

    /**
     * Sets the prompt of the bean with id StyleValue to the given text.
     */
    public void setWebBeanStylePrompt(OAWebBean rootWebBean, String style)
    {
        OAMessageStyledTextBean styleTextBean =
            (OAMessageStyledTextBean)rootWebBean.findChildRecursive("StyleValue");
        styleTextBean.setPrompt(style);
    }

    /**
     * Flips the view mode kept in the session: missing or Categorized becomes NonCategorized,
     * NonCategorized becomes Categorized, and any other stored value is left as is. Example: the
     * first toggle of a session finds null and stores NonCategorized.
     */
    public void togglePallete(OAPageContext pageContext,
                              OAWebBean webBean)
    {
        OAPartialPageRenderUtils.addPartialTargets(pageContext,
                                                   new String[] { "PerzAccordionLayout" });
        String toggleViewState =
            (String)pageContext.getSessionValue(PROPERTY_PALETTE_VIEW);
        if (toggleViewState != null &&
            !toggleViewState.equals(PROPERTY_PALETTE_VIEW_CATEGORY))
        {
            if (toggleViewState.equals(PROPERTY_PALETTE_VIEW_NON_CATEGORY))
            {
                pageContext.putSessionValue(PROPERTY_PALETTE_VIEW,
                                            PROPERTY_PALETTE_VIEW_CATEGORY);
            }
        } else
        {
            pageContext.putSessionValue(PROPERTY_PALETTE_VIEW,
                                        PROPERTY_PALETTE_VIEW_NON_CATEGORY);
        }
        // The forward carries the selected component as itemType, so processRequest after the
        // toggle shows the same component in the new view.
        HashMap hMap = new HashMap();
        hMap.put("itemType",
                 pageContext.getSessionValue(COMPONENT_ID));
        pageContext.setForwardURLToCurrentPage(hMap, true,
                                               "S",
                                               (byte) 0);
    }

    /**
     * Walks every property in the session mapping, reads the submitted value of its input bean and
     * returns true at the first one that differs from the value recorded when the palette was
     * filled. For an expression-capable property set to the expression choice, the value of the
     * matching SpelInput field is compared instead.
     */
    public boolean propertyValueChanged(OABeanPropertyMap mapperProxy,
                                        OAPageContext pageContext)
    {
        Iterator propSetIt = mapperProxy.getKeySet().iterator();
        pageContext.getRootWebBean();
        HashMap currentUIVals = (HashMap)pageContext.getSessionValueDirect(CURRENT_UI_VALS);
        while (propSetIt.hasNext())
        {
            Object property = propSetIt.next();
            String physicalWebBean =
                (String)mapperProxy.getPhysicalWebBean(property.toString());
            String currrentVal = pageContext.getParameter(physicalWebBean);
            // Any exception, such as a null submitted value reaching equals or a missing
            // CURRENT_UI_VALS map, skips that property, so a field that was not submitted never
            // counts as a change.
            try{
            	if(ToolMetadata.isPropertySPELSupported(property.toString()) && SPEL_VAL.equals(currrentVal)){
            		// The row number is the bean id without its Choice prefix, so Choice5 maps to
            		// SpelInput5.
            		String spelBeanName = SPEL_INPUT_PREFIX + physicalWebBean.substring(CHOICE_INPUT_PREFIX.length(),physicalWebBean.length());
            		currrentVal = pageContext.getParameter(spelBeanName);
            	}
            	
            	if (currrentVal.equals(currentUIVals.get(property.toString())))
                continue;
            
            	return true;
            }catch(Exception npe){
                continue;    
            }

        }
        return false;
    }

    /**
     * Same walk as propertyValueChanged, but it collects every differing property with its
     * submitted value instead of stopping at the first. Exceptions are not caught here;
     * saveCustomization turns them into an OAException carrying the message.
     */
    public HashMap getChangedProperties(OABeanPropertyMap mapperProxy,
                                        OAPageContext pageContext)
    {
        Iterator propSetIt = mapperProxy.getKeySet().iterator();
        pageContext.getRootWebBean();
        HashMap currentUIVals = (HashMap)pageContext.getSessionValueDirect(CURRENT_UI_VALS);
        HashMap changedMap = new HashMap();
        while (propSetIt.hasNext())
        {
            Object property = propSetIt.next();
            String physicalWebBean =
                (String)mapperProxy.getPhysicalWebBean(property.toString());
            String currrentVal = pageContext.getParameter(physicalWebBean);
            if(ToolMetadata.isPropertySPELSupported(property.toString()) && SPEL_VAL.equals(currrentVal)){
        		String spelBeanName = SPEL_INPUT_PREFIX + physicalWebBean.substring(CHOICE_INPUT_PREFIX.length(),physicalWebBean.length());
        		currrentVal = pageContext.getParameter(spelBeanName);
                // When no expression is submitted the row's placeholder, which holds the base
                // expression if there is one, is used; a value that still has no expression raises
                // FND_VALID_SPEL_VALUE naming the property.
                OAMessageTextInputBean spelInputBean = (OAMessageTextInputBean)pageContext.getRootWebBean().findChildRecursive(spelBeanName);
                if(currrentVal == null){
                    currrentVal = spelInputBean.getPlaceholder();
                }
                if(currrentVal == null || ! OAFwkUtils.containsOAExpression(currrentVal.toString())){
                    MessageToken[] tokens = { new MessageToken("PROPERTY_NAME", property.toString(),
                                                               false)};
                    throw new OAException(pageContext.getMessage("FND", "FND_VALID_SPEL_VALUE", tokens));                                                   
                }
        	}
            // Properties whose value matches what was shown are left out, so the map holds only
            // real edits.
            if (currrentVal.equals(currentUIVals.get(property.toString())))
                continue;
            changedMap.put(property, currrentVal);
        }
        return changedMap;
    }

    public void saveCustomization(String componentId,
                                  OAPageContext pageContext)
    {

        // Both the mapping and the base values come from the session, since this call may run on
        // another controller instance than the refresh.
        OABeanPropertyMap mapperProxy = getBeanMapping(pageContext);
        HashMap baseValuesMap = (HashMap)pageContext.getSessionValueDirect(BASE_VALUES);
        // testing logic for changes in  property rows
        if (propertyValueChanged(mapperProxy, pageContext))
        {
            PersonalizationHelper perzHelper =
                new PersonalizationHelper(pageContext);
            // itemType takes the "type" parameter, which processFormRequest sets to the selected
            // id before calling here.
            HashMap hMap = new HashMap();
            hMap.put("itemType",
                     pageContext.getParameter("type"));
            try
            {
                // The selected id is resolved to the item id used inside the personalization
                // documents; the same resolved id is used for every attribute written below.
                String resolvedId =
                    OARichPersonalizationUtil.resolvePersonalizedItemId(pageContext.getRootApplicationModule(),
                                                                        componentId);
                // Making the event the helper's action item is what lets the helper return the
                // documents of the selected level or levels.
                P13NEvent evtInfo =
                    new P13NEvent("PropertyPalleteRNCO", "personalize",
                                  resolvedId);
                evtInfo.setGroupingName(null);
                perzHelper.setActionItem(evtInfo);
                // based on number of levels:
                // select multi level or single
                CustomizationDoc[] customizations =
                    perzHelper.getActionItem().getSelectedDocuments();
                String styleVal =
                    OARichPersonalizationUtil.getWebBeanStyle(pageContext,
                                                              componentId);
                HashMap changedMap =
                    getChangedProperties(mapperProxy, pageContext);
                Iterator propSetIt = changedMap.keySet().iterator();

                int levelIndex = 0;
                // With one document it is used directly; with several the user's chosen level
                // picks the index.
                if (customizations.length == 1)
                {
                    levelIndex = 0; // select single layer
                } else
                {
                    levelIndex =
                            OARichPersonalizationUtil.getSelectedLevelIndex(pageContext);
                }
                while (propSetIt.hasNext())
                {
                    Object property = propSetIt.next();

                    // A null or empty value, or one equal to the base value, removes the stored
                    // attribute if there is one, so the component falls back to its base. Example:
                    // base prompt "Name", user enters "Name", and the prompt attribute is deleted
                    // rather than stored.
                    if ((changedMap.get(property) == null) ||
                        (changedMap.get(property).toString().equals("")) ||
                        ((baseValuesMap != null) &&
                          (changedMap.get(property).toString().equals(baseValuesMap.get(property)))))
                    {
                        // an empty value or the base value removes the personalized attribute
                        if (customizations[levelIndex].getAttribute(resolvedId,
                                                                    property.toString()) !=
                            null)
                        {
                            customizations[levelIndex].deleteAttribute(resolvedId,
                                                                       property.toString());
                        }
                        continue;
                    }
                    // Any other changed value is written on the chosen document under the resolved
                    // id and the component's style.
                    perzHelper.setDocumentAttribute(customizations[levelIndex]                                                    ,
                                                    resolvedId                                                    ,
                                                    styleVal                                                    ,
                                                    property.toString()                                                    ,
                                                    changedMap.get(property).toString()                                                    ,
                                                    null                                                    );

                }
                // All documents are saved together after every property has been applied.
                perzHelper.saveDocuments(customizations);
            } catch (Exception e)
            {
                // Any failure, including the expression check in getChangedProperties, is rethrown
                // as an OAException with the original message.
                throw new OAException(e.getMessage());
            } finally
            {
                // The helper is released, autocomplete is turned off and the page is forwarded in
                // every case, even after an exception.
                perzHelper.release();
                clearField(pageContext);
                pageContext.setForwardURLToCurrentPage(hMap, true,
                                                       "S",
                                                       (byte) 0);
            }
        }
    }

    // quick edit save prompt and text
    public void saveQuickEditPrompt(OAPageContext pageContext,
                                    OAWebBean webBean,
                                    boolean isButton)
    {
        PersonalizationHelper perzHelper =
            new PersonalizationHelper(pageContext);
        HashMap hMap = new HashMap();

        // The "type" value holds the item id and the new text: the first three characters are
        // skipped and the id ends at ",quickprompt", while the text starts 13 characters after
        // that marker. Example: "id=Item1,quickprompt=Hello" gives the id Item1 and the text
        // Hello.
        String param = pageContext.getParameter("type");

        String typeVal =
            param.substring(3, param.indexOf(",quickprompt"));
        String promptVal =
            param.substring(param.indexOf(",quickprompt") + 13, param.length());
        hMap.put("itemType",
                 typeVal);
        try
        {
            String resolvedId =
                OARichPersonalizationUtil.resolvePersonalizedItemId(pageContext.getRootApplicationModule(),
                                                                    typeVal);
            P13NEvent evtInfo =
                new P13NEvent("PropertyPalleteRNCO", "personalize",
                              resolvedId);
            evtInfo.setGroupingName(null);
            perzHelper.setActionItem(evtInfo);
            // based on number of levels:
            // select multi level or single
            CustomizationDoc[] customizations =
                perzHelper.getActionItem().getSelectedDocuments();
            String styleVal =
                OARichPersonalizationUtil.getWebBeanStyle(pageContext,
                                                          typeVal);
            
            // Level choice works as in saveCustomization: one document means index 0, else the
            // user's selected level.
            int levelIndex = 0;
            if (customizations.length == 1)
            {
                levelIndex = 0; // select single layer
            } else
            {
                levelIndex =
                        OARichPersonalizationUtil.getSelectedLevelIndex(pageContext);
            }
            getBeanMapping(pageContext);
            // A button gets its text attribute changed; any other component gets its prompt.
            if (isButton)
            {
                perzHelper.setDocumentAttribute(customizations[levelIndex]                                                ,
                                                resolvedId                                                ,
                                                styleVal                                                ,
                                                "text"                                                ,
                                                promptVal.toString()                                                ,
                                                null                                                );
            } else
            {
                perzHelper.setDocumentAttribute(customizations[levelIndex],
                                                resolvedId, styleVal,
                                                "prompt",
                                                promptVal.toString(),
                                                null);
            }

            // Saved inside the try, so a failure is reported as an OAException and the finally
            // block still releases the helper and forwards to itemType.
            perzHelper.saveDocuments(customizations);
        } catch (Exception e)
        {
            throw new OAException(e.getMessage());
        } finally
        {
            perzHelper.release();
	    pageContext.setForwardURLToCurrentPage(hMap, true,
                                               "S",
                                               (byte) 0);
        }

    }

    // UI2.0 handle add component event
    public void saveAddComponentEvent(String typeVal,
                                      OAPageContext pageContext)
    {
        // Writes rendered "true" for the given item on the selected document and forwards back
        // with that item selected.
        PersonalizationHelper perzHelper =
            new PersonalizationHelper(pageContext);
        HashMap hMap = new HashMap();
        hMap.put("itemType",
                 typeVal);
        try
        {
            String resolvedId =
                OARichPersonalizationUtil.resolvePersonalizedItemId(pageContext.getRootApplicationModule(),
                                                                    typeVal);
            P13NEvent evtInfo =
                new P13NEvent("PropertyPalleteRNCO", "personalize",
                              resolvedId);
            evtInfo.setGroupingName(null);
            perzHelper.setActionItem(evtInfo);
            // based on number of levels:
            // select multi level or single
            CustomizationDoc[] customizations =
                perzHelper.getActionItem().getSelectedDocuments();
            String styleVal =
                OARichPersonalizationUtil.getWebBeanStyle(pageContext,
                                                          typeVal);

            // As in saveCustomization, a single document is always used.
            int levelIndex = (customizations.length == 1) ? 0 :
                OARichPersonalizationUtil.getSelectedLevelIndex(pageContext);

            // The value is written directly and not compared with the base, so an explicit
            // rendered attribute is stored even when the base already renders the item.
            perzHelper.setDocumentAttribute(customizations[levelIndex],
                                            resolvedId, styleVal,
                                            "rendered", "true",
                                            null);
            perzHelper.saveDocuments(customizations);
        } catch (Exception e)
        {
            throw new OAException(e.getMessage());
        } finally
        {
            perzHelper.release();
            pageContext.setForwardURLToCurrentPage(hMap, true,
                                                   "S",
                                                   (byte) 0);
        }

    }

    // UI2.0 handle remove component event
    public void saveRemoveComponentEvent(String typeVal,
                                         OAPageContext pageContext)
    {
        // Mirror of saveAddComponentEvent that stores rendered "false" for the item instead.
        PersonalizationHelper perzHelper =
            new PersonalizationHelper(pageContext);
        HashMap hMap = new HashMap();
        hMap.put("itemType", typeVal);
        try
        {
            String resolvedId =
                OARichPersonalizationUtil.resolvePersonalizedItemId(pageContext.getRootApplicationModule(),
                                                                    typeVal);
            P13NEvent evtInfo =
                new P13NEvent("PropertyPalleteRNCO", "personalize",
                              resolvedId);
            evtInfo.setGroupingName(null);
            perzHelper.setActionItem(evtInfo);
            // based on number of levels:
            // select multi level or single
            CustomizationDoc[] customizations =
                perzHelper.getActionItem().getSelectedDocuments();
            String styleVal =
                OARichPersonalizationUtil.getWebBeanStyle(pageContext,
                                                          typeVal);

            // One document means index 0; otherwise the level the user selected.
            int levelIndex = (customizations.length == 1) ? 0 :
                OARichPersonalizationUtil.getSelectedLevelIndex(pageContext);

            perzHelper.setDocumentAttribute(customizations[levelIndex],
                                            resolvedId, styleVal,
                                            "rendered", "false",
                                            null);
            perzHelper.saveDocuments(customizations);
        } catch (Exception e)
        {
            throw new OAException(e.getMessage());
        } finally
        {
            perzHelper.release();
            pageContext.setForwardURLToCurrentPage(hMap, true,
                                                   "S",
                                                   (byte) 0);
        }

    }

    /**
     * Enables or disables the text and choice fields of each message layout row directly under the
     * section; fields are enabled when isReadOnly is true and disabled when false, since the flag
     * passed in is the admin-customizable flag. Expression inputs are not touched.
     */
    private void toggleReadOnly(OAWebBean sectionNodeBean,
                                boolean isReadOnly)
    {
        int indexedChildCount = sectionNodeBean.getIndexedChildCount();
        for (int localLoopConstructor = 0; localLoopConstructor <
                                           indexedChildCount;
             localLoopConstructor++)
        {
            UINode uiNode = sectionNodeBean.getIndexedChild(localLoopConstructor);
            if (uiNode != null &&
                (uiNode instanceof OAMessageLayoutBean))
            {
                OAMessageLayoutBean tileBean = (OAMessageLayoutBean)uiNode;
                String id = tileBean.getID();
                // The row number is what is left of the layout id after its first 13 characters,
                // so an id of 13 characters followed by 7 addresses TextInput7 and Choice7.
                id = id.substring(13, id.length());
                OAWebBean spelUIBean =
                    tileBean.findChildRecursive(TEXT_INPUT_PREFIX + id);
                OAWebBean choiceUIBean =
                    tileBean.findChildRecursive(CHOICE_INPUT_PREFIX + id);
                if (spelUIBean != null &&
                    (spelUIBean instanceof OAMessageTextInputBean))
                {
                    ((OAMessageTextInputBean)spelUIBean).setDisabled((!isReadOnly));
                }
                if (choiceUIBean != null &&
                    (choiceUIBean instanceof OAMessageChoiceBean))
                {
                    ((OAMessageChoiceBean)choiceUIBean).setDisabled((!isReadOnly));
                }
            }
        }
    }
    // UI 2.0 refresh property pallete - main method
    // 1. sort the properties into categories
    // 2. fill rows with value associated with currently selected component
    // 3. hide / un-hide rows
    // 4. use a text input or a choice field for each row
    // 5. enable saving depending on the personalization level

    public void refreshPallete(OAPageContext pageContext, OAWebBean webBean,
                               HashMap valuesHashMap, String componentId,
                               String oldSelectedCompId,
                               HashMap valuesUIHashMap)
    {
        String typeVal = null;
        Object propertyPaletteView =
            pageContext.getSessionValue(PROPERTY_PALETTE_VIEW);
        // The bean this controller is attached to must be the accordion; the view switcher and the
        // style label are found beneath it.
        OAAccordionBean palletAccordion = (OAAccordionBean)webBean;
        OASwitcherBean switchViewBean =
            ((OASwitcherBean)palletAccordion.findChildRecursive("PaletteSwitcher"));
        OAMessageStyledTextBean styleTextBean =
            ((OAMessageStyledTextBean)palletAccordion.findChildRecursive("compstyle"));

        pageContext.getSessionValue(COMPONENT_ID);
        // The component is looked up under the root by id; its style and attribute values fill the
        // rows.
        OAWebBean oawb =
            pageContext.getRootWebBean().findChildRecursive(componentId);
        setInlineStylesOnPalette(pageContext, palletAccordion);
        // Some styles get a fixed type name and the rest use the bean's local name, with
        // styledText renamed; this name drives both the style label and the category of each
        // property. Example: a bean of style MESSAGE_POPLIST is labelled and categorized as
        // messageChoice.
        if (oawb.getStyle() != null &&
            "MESSAGE_POPLIST".equals(oawb.getStyle()))
        {
            typeVal = "messageChoice";
        } else if (oawb.getStyle() != null &&
                    "MESSAGE_FILE_UPLOAD_BEAN".equals(oawb.getStyle()))
        {
            typeVal = "messageFileUpload";
        } else if (oawb.getStyle() != null &&
                    "ATTACHMENT_LINK".equals(oawb.getStyle()))
        {
            typeVal = "attachmentLink";
        } else if (oawb.getStyle() != null &&
                    "MESSAGE_INLINE_ATTACHMENT".equals(oawb.getStyle()))
        {
            typeVal = "messageInlineAttachment";
        } else
        {
            typeVal = oawb.getLocalName();
            if ("styledText".equals(typeVal))
            {
                typeVal = "staticStyledText";
            }
        }
        getDisplayableName(oawb);
        OALinkBean toggleLink =
            (OALinkBean)webBean.findChildRecursive("toggleViewLink");
        // No stored mode and Categorized give the same result, the detailed view with the enabled
        // icon and the disable tooltip; NonCategorized shows the minimal view with the disabled
        // icon and the enable tooltip.
        if (propertyPaletteView == null)
        {
            switchViewBean.setAttributeValue(CHILD_NAME_ATTR,
                                             PROPERTY_PALETTE_DETAILED_VIEW_ID);
            styleTextBean.setPrompt(pageContext.getMessage("FND", "FND_STYLE",
                                                           null) + ": " +
                                    typeVal);
            toggleLink.setIcon(CATEGORY_VIEW_ICON_ENA);
            toggleLink.setShortDesc(pageContext.getMessage("FND",
                                                           "FND_PERZ_DISABLE_CAT_VIEW",
                                                           null));
            LinkUtils.setSelected(pageContext.getRenderingContext(), true);
        } else if (propertyPaletteView.equals(PROPERTY_PALETTE_VIEW_NON_CATEGORY))
        {
            switchViewBean.setAttributeValue(CHILD_NAME_ATTR,
                                             PROPERTY_PALETTE_MIN_VIEW_ID);
            styleTextBean.setPrompt(pageContext.getMessage("FND", "FND_STYLE",
                                                           null) + ": " +
                                    typeVal);
            toggleLink.setIcon(CATEGORY_VIEW_ICON_DIS);
            toggleLink.setShortDesc(pageContext.getMessage("FND",
                                                           "FND_PERZ_ENABLE_CAT_VIEW",
                                                           null));
            LinkUtils.setSelected(pageContext.getRenderingContext(), false);
        } else
        {
            switchViewBean.setAttributeValue(CHILD_NAME_ATTR,
                                             PROPERTY_PALETTE_DETAILED_VIEW_ID);
            styleTextBean.setPrompt(pageContext.getMessage("FND", "FND_STYLE",
                                                           null) + ": " +
                                    typeVal);
            toggleLink.setIcon(CATEGORY_VIEW_ICON_ENA);
            toggleLink.setShortDesc(pageContext.getMessage("FND",
                                                           "FND_PERZ_DISABLE_CAT_VIEW",
                                                           null));
            LinkUtils.setSelected(pageContext.getRenderingContext(), true);
        }

        // The keys of this map are the property names shown as rows; its values are their labels.
        HashMap valuesInputHashMap =
            (HashMap)valuesHashMap.get("Property");

        // construct the categories array lists
        ArrayList visual = new ArrayList();
        ArrayList bc4j = new ArrayList();
        ArrayList functional = new ArrayList();
        ArrayList navigation = new ArrayList();
        ArrayList advanced = new ArrayList();
        ArrayList security = new ArrayList();
        ArrayList personalization = new ArrayList();
        ArrayList general = new ArrayList();
        ArrayList data = new ArrayList();

        Iterator rowIterator = valuesInputHashMap.keySet().iterator();

        // keep in a specific oder the visual properties
        // 1. the title property is first for the components that have it
        // 2. the prompt property is second
        // 3. the text property is third
        visual.add(null);
        visual.add(null);
        visual.add(null);

        // Each property goes into the list of its category; the lists later become the rows of the
        // matching section, in list order.
        while (rowIterator.hasNext())
        {
            Object entry = rowIterator.next();
            // classify the property based on its category
            String categoryString =
                OARichPersonalizationUtil.getCategory(typeVal,
                                                      entry.toString(),
                                                      pageContext);

            // A category string with no matching constant makes valueOf throw
            // IllegalArgumentException. SEARCH has no case, so properties of that category are not
            // placed in any section; nor are properties with no category.
            if (categoryString == null)
                continue;
            switch (CATEGORY.valueOf(categoryString.toUpperCase()))
            {
            case GENERAL:
                {
                    general.add(entry);
                    break;
                }
            case VISUAL:
                {
                    // Inserting at 0, 1 or 2 shifts the placeholders right. Example with text,
                    // then title, then prompt arriving: [n,n,text,n], then [title,n,n,text,n],
                    // then [title,prompt,n,n,text,n], which becomes [title,prompt,text] once the
                    // nulls are removed.
                    if ("title".equals(entry.toString()))
                        visual.add(0, entry);
                    else if ("prompt".equals(entry.toString()))
                        visual.add(1, entry);
                    else if ("text".equals(entry.toString()))
                        visual.add(2, entry);
                    else
                        visual.add(entry);
                    break;
                }
            case NAVIGATION:
                {
                    navigation.add(entry);
                    break;
                }
            case FUNCTIONAL:
                {
                    functional.add(entry);
                    break;
                }
            case SECURITY:
                {
                    security.add(entry);
                    break;
                }
            case PERSONALIZATION:
                {
                    personalization.add(entry);
                    break;
                }
            case BC4J:
                {
                    bc4j.add(entry);
                    break;
                }
            case ADVANCED:
                {
                    advanced.add(entry);
                    break;
                }
            case DATA:
                {
                    data.add(entry);
                    break;
                }
            }
        }
        // we remove the null values from the visual category. They were added
        // just for correct sorting. If the value is still null the property
        // of that type is not present on the component
        // in case the visual category has just one value and that value is null
        // it will be removed from the arraylist and the title section will be
        // hidden in the UI
        visual.removeAll(Collections.singleton(null));

        // Create MDS Element for componentId.
        String classPathName = null;
        // The element path is the workbench path without its last dotted part plus the component
        // id, so "a.b.PageRN" and Item1 give "a.b.Item1"; a ComponentAction stored for the id in
        // the transaction's ComponentActions value replaces it with its full reference.
        String workbenchXPathFull =
            (String)pageContext.getSessionValue("PERSONALIZED_PAGE_WORKBENCH");
        classPathName =
                workbenchXPathFull.substring(0, workbenchXPathFull.lastIndexOf("."));
        MDSContext context = pageContext.getMDSContext();
        MElement rootElement = null;
        String classString = classPathName + "." + oawb.getID();
        String compontId = oawb.getID();
        ComponentAction compAction = null;
        HashMap compActionMap = null;
        OADBTransaction trnxAction =
            (OADBTransaction)pageContext.getRootApplicationModule().getTransaction();
        compActionMap =
                (HashMap)trnxAction.getTransientValue("ComponentActions");
        if (compActionMap != null)
        {
            compAction = (ComponentAction)compActionMap.get(compontId.toString());
            if (compAction != null && compAction.getFullReference() != null)
            {
                classString = compAction.getFullReference();
            }
        }

        try
        {
            // A null element leaves the rows read from metadata, such as admin-customizable and
            // queryable, with an empty choice, and keeps isAdminPerzable false.
            rootElement = MElement.findElement(context, classString);
        } catch (MetadataDefException e)
        {
            // the element stays null
        }

        pageContext.getUserId();
        OABeanPropertyMap mapProxy = null;
        // A new mapping replaces the old one under the session id key; every row filled below
        // registers its property and input bean id in it, and getBeanMapping and clearField read
        // it back.
        mapProxy = new OABeanPropertyMap(componentId);
        String sessionId = pageContext.getSessionId();
        pageContext.putSessionValueDirect(sessionId, mapProxy);

        // The shown values start empty for each refresh so rows of the previous component cannot
        // be compared against.
        currentUIVals = new HashMap();
        isAdminPerzable = false;
        if (valuesHashMap.get("Base") != null)
            baseValuesMap = (HashMap)valuesHashMap.get("Base");
        // The form requests compare against these, and they can run on another instance of this
        // controller, so the user's session keeps them.
        pageContext.putSessionValueDirect(CURRENT_UI_VALS, currentUIVals);
        pageContext.putSessionValueDirect(BASE_VALUES, baseValuesMap);
        // All sections are filled before any is enabled or disabled, because the admin flag is
        // found while filling one section and must then apply to every section.
        if (propertyPaletteView == null ||
            PROPERTY_PALETTE_VIEW_CATEGORY.equals(propertyPaletteView))
        {

            OAWebBean visualSection = palletAccordion.findChildRecursive(VISUAL_PROPERTIES_RN);
            addCategroizedProperties(visual,visualSection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);

            OAWebBean functionalSection = palletAccordion.findChildRecursive(FUNCTIONAL_PROPERTIES_RN);
            addCategroizedProperties(functional,functionalSection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);

            OAWebBean advancedSection = palletAccordion.findChildRecursive(ADVANCED_PROPERTIES_RN);
            addCategroizedProperties(advanced,advancedSection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);

            OAWebBean securitySection = palletAccordion.findChildRecursive(SECURITY_PROPERTIES_RN);
            addCategroizedProperties(security,securitySection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);

            OAWebBean generalSection = palletAccordion.findChildRecursive(GENERAL_PROPERTIES_RN);
            addCategroizedProperties(general,generalSection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);

            OAWebBean navigationSection = palletAccordion.findChildRecursive(NAVIGATION_PROPERTIES_RN);
            addCategroizedProperties(navigation,navigationSection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);

            OAWebBean personalizationSection = palletAccordion.findChildRecursive(PERSONALIZATION_PROPERTIES_RN);
            addCategroizedProperties(personalization,personalizationSection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);

            OAWebBean bc4jSection = palletAccordion.findChildRecursive(BC4J_PROPERTIES_RN);
            addCategroizedProperties(bc4j,bc4jSection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);

            OAWebBean dataSection = palletAccordion.findChildRecursive(DATA_PROPERTIES_RN);
            addCategroizedProperties(data,dataSection,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);
            toggleReadOnly(visualSection, isAdminPerzable);            
            toggleReadOnly(functionalSection, isAdminPerzable);
            toggleReadOnly(advancedSection, isAdminPerzable);
            toggleReadOnly(securitySection, isAdminPerzable);
            toggleReadOnly(generalSection, isAdminPerzable);
            toggleReadOnly(navigationSection, isAdminPerzable);
            toggleReadOnly(personalizationSection, isAdminPerzable);
            toggleReadOnly(bc4jSection, isAdminPerzable);
            toggleReadOnly(dataSection, isAdminPerzable);
        } else
        {
            // The flat view takes its rows from the MinimalPropertiesRN region found under the
            // root bean.
            addNonCategorizedProperties(pageContext.getRootWebBean().findChildRecursive(MINIMAL_PROPERTIES_RN)
                                                                             ,valuesHashMap,pageContext,valuesUIHashMap,oawb,rootElement);
        }
        // Saving is off at the Preview level, compared without case, and whenever the component is
        // not admin-customizable.
        String editLevelVal = OARichPersonalizationUtil.getSelectedLevel(pageContext);
        OAButtonBean buttonBean =
                    (OAButtonBean)webBean.findChildRecursive("saveProperties");
        if ("Preview".equalsIgnoreCase(editLevelVal) || !isAdminPerzable){
            buttonBean.setDisabled(true);
        }else{
            buttonBean.setDisabled(false);
        }
        // Keeps the accordion opened after each refresh.
        palletAccordion.setDisclosed(true);
    }

    // UI 2.0 display minimal properties view
    private void addNonCategorizedProperties(OAWebBean currentBean,
                                             HashMap valuesHashMap,
                                             OAPageContext pageContext,
                                             HashMap valuesUIHashMap,
                                             OAWebBean oawb,
                                             MElement rootElement)
    {
        TreeMap treeMap = null;
        // Orders rows by label without case, with null labels first. Because the label is the key,
        // two properties whose labels match without case share one entry and only the one put last
        // is shown.
        treeMap = new TreeMap(new Comparator() {
                public int compare(Object o1, Object o2) {
                    if (o1 == null && o2!= null) {
                        return -1;
                    }
                    if (o1 == null && o2== null) {
                        return 0;
                    }
                    if (o1!= null && o2 == null) {
                        return 1;
                    }
                    return o1.toString().toLowerCase().compareTo(o2.toString().toLowerCase());
                }
            });

        HashMap valuesInputHashMap =
            (HashMap)valuesHashMap.get("Property");
        Iterator sortIT = valuesInputHashMap.entrySet().iterator();
        while (sortIT.hasNext()) {
            Map.Entry pairs = (Map.Entry)sortIT.next();
            treeMap.put(pairs.getValue(),pairs.getKey());
        }
        Iterator valuesMapIterator = treeMap.keySet().iterator();
        OARenderingContext rendContext = pageContext.getRenderingContext();
        // Existing row beans are reused: rows up to the number of properties are filled and the
        // rest hidden. Example: 40 rows and 12 properties fill rows 0 to 11 and hide 12 to 39.
        int nestedChildCount = currentBean.getIndexedChildCount();
        int listValuesCount = treeMap.keySet().size();
        int h = 0;

        StringBuffer textInputName = new StringBuffer(TEXT_INPUT_PREFIX);
        StringBuffer choiceId = new StringBuffer(CHOICE_INPUT_PREFIX);

        pageContext.getParameter("event");
        HashMap baseValuesMap = null;
        if (valuesHashMap.get("Base") != null)
            baseValuesMap = (HashMap)valuesHashMap.get("Base");
        for (; h < nestedChildCount; h++)
        {

            OAWebBean m = (OAWebBean)currentBean.getIndexedChild(rendContext, h);
            m.setRendered(true);
            OAWebBean n = (OAWebBean)m.getIndexedChild(0);
            if (h >= listValuesCount)
            {
                m.setRendered(false);
            } else
            {
                // Only a row whose first child is a switcher takes the next label, so a row of
                // another kind is shown unfilled and the labels move on to the rows after it.
                if (n instanceof OASwitcherBean)
                {
                    String label = valuesMapIterator.next().toString();
                    Object key = treeMap.get(label);
                    OABeanPropertyMap mapProxy = getBeanMapping(pageContext);
                    // No choice data for the property means a text row: the switcher shows
                    // TextInput plus the row index and the field starts empty with "" recorded as
                    // shown.
                    if (valuesUIHashMap.get(key) == null)
                    {
                        textInputName.append(h);
                        n.setAttributeValue(CHILD_NAME_ATTR, textInputName.toString());
                        OAMessageTextInputBean textInputBean =
                            (OAMessageTextInputBean)m.findChildRecursive(textInputName.toString());
                        textInputBean.setValue(pageContext, null);
                        currentUIVals.put(key.toString(),"");
                        textInputBean.setPlaceholder(null);
                        textInputBean.setPrompt(label);
                        AttributeKey attrKey = null;
                        // A radio button's prompt is read from its text attribute and a tip's text
                        // from its prompt attribute; every other property is read under its own
                        // name.
                        if (oawb instanceof
                            OAMessageRadioButtonBean &&
                            "prompt".equals(key))
                            attrKey = TEXT_ATTR;
                        else if (oawb instanceof OATipBean && "text".equals(key))
                            attrKey = PROMPT_ATTR;
                        else
                            attrKey = AttributeKey.getAttributeKey(key.toString());
                        
                        // The base value only fills the placeholder; the field gets a value only
                        // when the bean's value differs from the base. Example: base "Name" and
                        // current "Name" leave the field empty with placeholder "Name", and ""
                        // stays recorded.
                        Object baseValue = (baseValuesMap != null?baseValuesMap.get(key):null);
                        if (baseValue != null && baseValue != null)
                            textInputBean.setPlaceholder(baseValue.toString());                     
                        Object value = oawb.getAttributeValue(attrKey);
                        if (value !=null && !value.toString().equals(baseValue)){
                            textInputBean.setValue(pageContext, value.toString());
                            currentUIVals.put(key.toString(),value.toString());
                        }
                        // The buffer is reset to the bare prefix so the next row appends its own
                        // index.
                        textInputName.delete(0, textInputName.length());
                        textInputName.append("TextInput");

                        mapProxy.put(key.toString(),
                                     textInputBean.getID());
                    } else
                    {
                        // Choice data present means a choice row: the switcher shows Choice plus
                        // the row index and its list is bound to the property's entry in the
                        // choice data.
                        choiceId.append(h);
                        n.setAttributeValue(CHILD_NAME_ATTR, choiceId.toString());
                        OAMessageChoiceBean choiceBean =
                            ((OAMessageChoiceBean)currentBean.findChildRecursive(choiceId.toString()));
                        choiceBean.setPrompt(label);
                        choiceBean.setPickListCacheEnabled(false);
                        choiceBean.setRequiredIcon("no");
                        choiceBean.setSelectedValue("");
                        currentUIVals.put(key.toString(),"");
                        
                        mapProxy.put(key.toString(),
                                     choiceBean.getID());
                        choiceBean.setAttributeValue(CHILD_DATA_ATTR,
                                                     new OADataBoundValuePropertyPopList(choiceBean,
                                                                                         key.toString(),
                                                                                         valuesUIHashMap));
                        AttributeKey attrKey = AttributeKey.getAttributeKey(key.toString());
                        // Admin-customizable and queryable values come from the metadata element
                        // rather than the bean; the admin-customizable value also sets the flag
                        // that enables the inputs and the save button.
                        if(OAWebBeanConstants.ADMIN_CUSTOMIZABLE.equals(attrKey) || OAWebBeanConstants.QUERYABLE.equals(attrKey)){
                             if(rootElement!=null){
                                 Object attrVal = rootElement.getAttributeValue(pageContext.getMDSContext(),attrKey);
                                 if(attrVal != null){
                                     choiceBean.setSelectedValue(attrVal.toString());
                                     currentUIVals.put(key.toString(),attrVal.toString());
                                     if(OAWebBeanConstants.ADMIN_CUSTOMIZABLE.equals(attrKey))
                                       isAdminPerzable = Boolean.valueOf(attrVal.toString());
                                 }
                             }
                        }else {
                            // Other choices take the bean's own value, and an empty string leaves
                            // nothing selected.
                            Object value = oawb.getAttributeValue(attrKey);
                            if (value != null && !"".equals(value)){
                                choiceBean.setSelectedValue(value.toString());
                                currentUIVals.put(key.toString(),value.toString());
                            }
                        }
                        choiceId.delete(0, choiceId.length());
                        choiceId.append("Choice");
                    }
                }
            }
        }
    }

    // UI 2.0 display categorize properties view
    private void addCategroizedProperties(ArrayList sortedtypelist,
                                          OAWebBean categoryBean,
                                          HashMap valuesHashMap,
                                          OAPageContext pageContext,
                                          HashMap valuesUIHashMap,
                                          OAWebBean oawb,
                                          MElement rootElement)
    {
        // Fills one category section from its ordered property list and hides the section's
        // container when the list is empty.
        int rowsCount = sortedtypelist.size();

        int h = 0;
        OARenderingContext rendContext = pageContext.getRenderingContext();
        StringBuffer textInputName = new StringBuffer(TEXT_INPUT_PREFIX);
        StringBuffer choiceId = new StringBuffer(CHOICE_INPUT_PREFIX);
        StringBuffer spelInputNameBuff = new StringBuffer(SPEL_INPUT_PREFIX);
        // The container to hide or show is the section's parent bean, so an empty category does
        // not appear in the accordion.
        OAWebBean displayBean = (OAWebBean)categoryBean.getAttributeValue(PARENT_BEAN);
        if (rowsCount == 0 || sortedtypelist == null)
        {
            displayBean.setRendered(false);
            return;
        }
        displayBean.setRendered(true);
        // row numbering continues from the id of the first row layout
        int titleIndex = Integer.parseInt(((OAWebBean)categoryBean.getIndexedChild(rendContext,
                                                                                   0)).getID().substring("RowLayout".length()));
        Iterator sortedTypeIterator = sortedtypelist.iterator();
        int nestedChildCount = categoryBean.getIndexedChildCount();
        pageContext.getParameter("event");
        HashMap baseValuesMap = null;
        if (valuesHashMap.get("Base") != null)
            baseValuesMap = (HashMap)valuesHashMap.get("Base");
        for (; h < nestedChildCount; h++)
        {
            OAWebBean m = (OAWebBean)categoryBean.getIndexedChild(rendContext, h);
            m.setRendered(true);
            // Rows beyond the list are hidden, though titleIndex still advances for them, keeping
            // it in step with the row position.
            OAWebBean n = (OAWebBean)m.getIndexedChild(0);
            if (h >= rowsCount)
            {
                m.setRendered(Boolean.FALSE);
            } else
            {
                Object key = sortedTypeIterator.next();
                OABeanPropertyMap mapProxy = getBeanMapping(pageContext);
                // The label comes from the "Property" map for the same key.
                String label =
                    ((HashMap)valuesHashMap.get("Property")).get(key).toString();
                textInputName.append(titleIndex);
                choiceId.append(titleIndex);
                spelInputNameBuff.append(titleIndex);
                OAMessageTextInputBean textInputBinding =
                    (OAMessageTextInputBean)categoryBean.findChildRecursive(textInputName.toString());
                OAMessageChoiceBean choiceBinding =
                    (OAMessageChoiceBean)categoryBean.findChildRecursive(choiceId.toString());
                OAMessageTextInputBean spelBinding =
                    (OAMessageTextInputBean)categoryBean.findChildRecursive(spelInputNameBuff.toString());
                // The expression input starts hidden and is shown only when a stored value holds
                // an expression.
                spelBinding.setRendered(false);
                // Text rows work as in the flat view, except that the shown value is recorded as
                // the object read from the bean rather than its string.
                if (valuesUIHashMap.get(key) == null)
                {
                    choiceBinding.setRendered(false);
                    textInputBinding.setRendered(true);
                    textInputBinding.setValue(pageContext, null);                       
                    currentUIVals.put(key.toString(),"");
                    textInputBinding.setPlaceholder(null);
                    textInputBinding.setPrompt(label);
                    AttributeKey attrKey = null;
                    if (oawb instanceof
                        OAMessageRadioButtonBean &&
                        "prompt".equals(key))
                        attrKey = TEXT_ATTR;
                    else if (oawb instanceof OATipBean && "text".equals(key))
                        attrKey = PROMPT_ATTR;
                    else
                        attrKey =
                                AttributeKey.getAttributeKey(key.toString());
                    Object baseValue = (baseValuesMap != null?baseValuesMap.get(key):null);
                    if (baseValue != null && baseValue != null)
                        textInputBinding.setPlaceholder(baseValue.toString());
                    Object value = oawb.getAttributeValue(attrKey);
                    if (value!=null && !value.toString().equals(baseValue)){
                        textInputBinding.setValue(pageContext, value.toString());
                        currentUIVals.put(key.toString(),value);
                    }
                    mapProxy.put(key.toString(),
                                 textInputBinding.getID());
                } else
                {

                    // The choice field replaces the text field in this row, and the expression
                    // input is cleared before any stored value is applied.
                    textInputBinding.setRendered(false);
                    choiceBinding.setRendered(true);
                    spelBinding.setPlaceholder(null);
                    spelBinding.setValue(pageContext, null);
                    //Add SPEL Support
                    if (ToolMetadata.isPropertySPELSupported(key.toString()))
                    {
                        // The partial action lets a change of choice fire SPEL_UPDATE_EVENT
                        // without validating the page, which repaints only this row's expression
                        // area.
                        FirePartialAction onChangeFirePartialAction =
                            new FirePartialAction(SPEL_UPDATE_EVENT, true,
                                                  null);
                        onChangeFirePartialAction.setUnvalidated(true);
                        choiceBinding.setPrimaryClientAction(onChangeFirePartialAction);
                    }
                    choiceBinding.setPrompt(label);
                    choiceBinding.setPickListCacheEnabled(false);
                    choiceBinding.setRequiredIcon("no");
                    // The choice starts with nothing selected and "" recorded, so leaving it
                    // untouched counts as no change.
                    choiceBinding.setSelectedValue(null);
                    currentUIVals.put(key.toString(),"");
                    mapProxy.put(key.toString(),
                                 choiceBinding.getID());
                    choiceBinding.setAttributeValue(CHILD_DATA_ATTR,
                                                    new OADataBoundValuePropertyPopList(choiceBinding,
                                                                                        key.toString(),
                                                                                        valuesUIHashMap));
                    AttributeKey attrKey = AttributeKey.getAttributeKey(key.toString());
                    // Admin-customizable, queryable and expression-capable properties are read
                    // from the metadata element; with no element they stay unselected.
                    if(OAWebBeanConstants.ADMIN_CUSTOMIZABLE.equals(attrKey) || OAWebBeanConstants.QUERYABLE.equals(attrKey) || ToolMetadata.isPropertySPELSupported(key.toString())){
                        if(rootElement!=null){
                            Object attrVal = rootElement.getAttributeValue(pageContext.getMDSContext(),attrKey);
                            if(attrVal != null){
                                currentUIVals.put(key.toString(),attrVal.toString());
                                // A stored expression selects the expression choice and shows the
                                // input; the base expression becomes the placeholder, and the
                                // stored text is entered only when it differs from the base. Any
                                // other stored value is selected directly.
                                if(ToolMetadata.isPropertySPELSupported(key.toString()) && attrVal != null && OAFwkUtils.containsOAExpression(attrVal.toString()))
                                {
                                    choiceBinding.setValue(pageContext, SPEL_VAL);
                                    Object baseSpelValue = (baseValuesMap != null?baseValuesMap.get(key):null);
                                    if (baseSpelValue != null && OAFwkUtils.containsOAExpression(baseSpelValue.toString()))
                                        spelBinding.setPlaceholder(baseSpelValue.toString());
                                    if(!attrVal.toString().equals(baseSpelValue))
                                        spelBinding.setValue(pageContext,attrVal.toString());
                                    spelBinding.setRendered(true);
                                }else{
                                    choiceBinding.setValue(pageContext, attrVal.toString());
                                    spelBinding.setRendered(false);
                                }                         
                                // The admin flag is reset on each refresh and takes the stored
                                // value here.
                                if(OAWebBeanConstants.ADMIN_CUSTOMIZABLE.equals(attrKey))
                                  isAdminPerzable = Boolean.valueOf(attrVal.toString());
                            }
                        }
                    }else{
                        // Other choices take the bean's value; an empty string leaves the choice
                        // unselected and "" recorded.
                        Object value = oawb.getAttributeValue(attrKey);
                        if (value !=null && !"".equals(value)){
                            choiceBinding.setValue(pageContext, value.toString());                                             
                            currentUIVals.put(key.toString(),value.toString());
                        }
                    }
                }
                // All three buffers go back to their bare prefixes before the next row appends its
                // number.
                textInputName.delete(0, textInputName.length());
                textInputName.append("TextInput");
                choiceId.delete(0, choiceId.length());
                choiceId.append("Choice");
                spelInputNameBuff.delete(0, spelInputNameBuff.length());
                spelInputNameBuff.append("SpelInput");
            }


            titleIndex++;
        }


    }

    /**
     * Picks the label for a bean: the prompt (the title for a tile) when not null, else non-empty
     * text, else a non-empty value, else the id. An empty prompt is still returned, since only
     * null is checked for it.
     */
    private String getDisplayableName(OAWebBean webBean)
    {
        String localName = null;

        String prompt = (String)webBean.getAttributeValue(PROMPT_ATTR);
        String label = (String)webBean.getAttributeValue(VALUE_ATTR);
        String text = (String)webBean.getAttributeValue(TEXT_ATTR);
        if (webBean instanceof OATileBean )
            prompt = (String)webBean.getAttributeValue(TITLE_ATTR);
        if (prompt != null)
            localName = prompt;
        else if (text != null && !text.isEmpty())
            localName = text;
        else if (label != null && !label.isEmpty())
            localName = label;
        else
            localName = webBean.getID();
        return localName;
    }

    /**
     * Returns the trimmed request parameter, with a missing or blank value as null. Example: "  x
     * " gives "x" and "   " gives null.
     */
    private static String getParameter(OAPageContext pageCtx,
                                       String parameterName)
    {
        String val = pageCtx.getParameter(parameterName);
        if (val == null)
        {
            return null;
        }
        val = val.trim();
        if (val.length() == 0)
        {
            val = null;
        }
        return val;
    }

    /**
     * Returns the property mapping stored under the session id by refreshPallete, or null when
     * nothing of that type is stored there.
     */
    private OABeanPropertyMap getBeanMapping(OAPageContext pageContext)
    {
        Object mapProxy =
            pageContext.getSessionValueDirect(String.valueOf(pageContext.getSessionId()));
        if (mapProxy instanceof OABeanPropertyMap)
        {
            return (OABeanPropertyMap)mapProxy;
        }
        return null;
    }

    /**
   * Sets inline styles on the title row, the style label cell and the
   * label of the palette.
   * @param pc  PageContext instance
   * @param oaBean the palette bean
   */
    private void setInlineStylesOnPalette(OAPageContext pc, OAWebBean oaBean)
    {

        // Fixed table layout, a 25px height, a bottom border and a white background for the title
        // row, applied only when RowLayoutRN is found.
        Hashtable inlineStyle = new Hashtable();
        inlineStyle.put("table-layout", "fixed");
        inlineStyle.put("height", "25px !important");
        inlineStyle.put("top", "0px");
        inlineStyle.put("left", "0px");
        inlineStyle.put("border-bottom", "1px solid #c4ced7");
        inlineStyle.put("background", "#FFFFFF !important");
        CSSStyle handbookCss = new CSSStyle(inlineStyle);

        OARowLayoutBean titlerowBean =
            (OARowLayoutBean)oaBean.findChildRecursive("RowLayoutRN");
        if (titlerowBean != null)
            titlerowBean.setInlineStyle(handbookCss);

        // Padding for the style label cell, applied only when styleLabelRN is found.
        Hashtable inlineStylePadding = new Hashtable();
        inlineStylePadding.put("padding-top", "5px");
        inlineStylePadding.put("padding-left", "10px");
        inlineStylePadding.put("padding-bottom", "5px");
        CSSStyle handbookCssPadding = new CSSStyle(inlineStylePadding);

        OACellFormatBean hasContainer =
            (OACellFormatBean)oaBean.findChildRecursive("styleLabelRN");
        if (hasContainer != null)
            hasContainer.setInlineStyle(handbookCssPadding);

        // Bold 14px label font that does not wrap, set on the PalleteLabel bean.
        Hashtable inlineStyleFont = new Hashtable();
        inlineStyleFont.put("font-family",
                            "Helvetica Neue, Helvetica, Arial, sans-serif");
        inlineStyleFont.put("font-size", "14px");
        inlineStyleFont.put("font-weight", "bold");
        inlineStyleFont.put("white-space", "nowrap");
        CSSStyle handbookfont = new CSSStyle(inlineStyleFont);

        OAStaticStyledTextBean pz =
            (OAStaticStyledTextBean)oaBean.findChildRecursive("PalleteLabel");
        pz.setInlineStyle(handbookfont);
    }
}
