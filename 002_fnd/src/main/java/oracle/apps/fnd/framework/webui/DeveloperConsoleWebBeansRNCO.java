/*
 * Shows the web bean hierarchy of a base page as a tree and, on request, the attributes of one
 * chosen bean. processRequest reads the base page's root bean from a transient value on the root
 * application module's transaction, trying basePageBean first and then pageBeanMarlinBean. It
 * builds a tree whose nodes OABoundValuePageLayoutStructure produces at render time, and stamps
 * every node with a label link, an Attributes link and a controller-source link.
 * OABoundValueAttributeLink computes the attributes of those links for each node. Clicking
 * Attributes fires the partial event showAttr carrying the bean's UI node name; processFormRequest
 * then locates that bean, refills tableForPPR through buildTableForAttributes, and repaints that
 * table and a scroll-to-top script. The IDs tableForPPR and scrollToTopScript and the event name
 * showAttr link these steps and must match.
 */
package oracle.apps.fnd.framework.webui;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.jbo.common.JBOClass;

public class DeveloperConsoleWebBeansRNCO extends OAControllerImpl
{
public static final String RCS_ID="$Header: DeveloperConsoleWebBeansRNCO.java 120.0.12020000.3 2019/05/20 06:03:28 builduser noship $";
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    /**
     * Reset to zero on each request; the tree builder class below keeps its own separate counter
     * with the same name.
     */
    private int mLevel = 0;

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        
        // toRender becomes false only when there is no basePageBean and the console's session map
        // records the root application module as released; the fallback lookup below runs in
        // either case.
        boolean toRender = true;
        mLevel = 0;
        
        OATableLayoutBean testTable = new OATableLayoutBean();
        
        OAWebBean basePageBean = (OAWebBean)pageContext.getRootApplicationModule().getOADBTransaction().getTransientValue("basePageBean");
        if(basePageBean == null)
        {
            HashMap _pageContextMap = (HashMap)pageContext.getSessionValueDirect("_devConsolePCValuesMap");
            if(_pageContextMap != null)
            {
                // The flag is stored as the string "true", not as a Boolean; a missing map or a
                // missing key leaves toRender true.
                if("true".equals((String)_pageContextMap.get("rootAMReleased")))
                {
                    toRender = false;
                }
            }        
            
            if(basePageBean == null)
                basePageBean = (OAWebBean)pageContext.getRootApplicationModule().getOADBTransaction().getTransientValue("pageBeanMarlinBean");
        }
        
        // tree showing the bean hierarchy of the base page
        OADefaultTreeBean hierTable = new OADefaultTreeBean();
        // When the module is released the tree is hidden, and the attribute cell shows an
        // explanatory message instead.
        hierTable.setRendered(toRender);
        hierTable.clearCache(pageContext);

        hierTable.setUINodeName("pageLayoutTree");
        // Binding NODES_ATTR to the structure builder defers the tree build to render time, using
        // the base bean captured here. A null base bean yields a list holding one null item,
        // because getChildLayoutData returns null for a null node.
        hierTable.setAttributeValue(NODES_ATTR, new OABoundValuePageLayoutStructure(pageContext, basePageBean));
        hierTable.prepareForRendering(pageContext);
        
        OAFlowLayoutBean flowBeanForTable = new OAFlowLayoutBean();
        OALinkBean linkBean = new OALinkBean();
        // The label link takes its text from each node's text property; its destination is
        // replaced with # a few lines below.
        linkBean.setTextBinding("text");
        linkBean.setDestination("javascript:void(0);");
        
        OASpacerBean spacer = new OASpacerBean();
        spacer.setWidth("15");
        
        OALinkBean attrBean = new OALinkBean();
        attrBean.setAttributeValue(WRAPPING_DISABLED_ATTR, Boolean.TRUE);
        
        attrBean.setText("Attributes");
        Hashtable _hashStyle = new Hashtable();
        _hashStyle.put("cursor", "pointer");
        _hashStyle.put("text-decoration", "underline");
        _hashStyle.put("font-weight", "bold");
        _hashStyle.put("color", "orchid");
        CSSStyle lgScreenCode = new CSSStyle(_hashStyle);
        attrBean.setAttributeValue(INLINE_STYLE_ATTR,lgScreenCode);
        
        linkBean.setDestination("#");
        // Mode 2 supplies the showAttr partial action as the click handler, and mode 1 decides per
        // node whether the Attributes link is shown at all.
        attrBean.setAttributeValue(PRIMARY_CLIENTACTION_ATTR, new OABoundValueAttributeLink(2)); 

        attrBean.setAttributeValue(RENDERED_ATTR, new OABoundValueAttributeLink(1));
        
        OALinkBean viewSourceBean = new OALinkBean();
        viewSourceBean.setAttributeValue(WRAPPING_DISABLED_ATTR, Boolean.TRUE);
        _hashStyle = new Hashtable();
        _hashStyle.put("cursor", "pointer");
        _hashStyle.put("text-decoration", "underline");
        _hashStyle.put("font-weight", "bold");
        _hashStyle.put("color", "rgb(0, 160, 58)");
        CSSStyle srcLinkBeanCode = new CSSStyle(_hashStyle);
        viewSourceBean.setAttributeValue(INLINE_STYLE_ATTR,srcLinkBeanCode);
        
        viewSourceBean.setTargetFrame("_blank");
        // Modes 3, 4 and 5 give the source link its address, its rendered flag and its text, all
        // derived from the node's controller class name; the link opens in a new window.
        viewSourceBean.setAttributeValue(DESTINATION_ATTR, new OABoundValueAttributeLink(3));
        viewSourceBean.setAttributeValue(RENDERED_ATTR, new OABoundValueAttributeLink(4));        
        viewSourceBean.setAttributeValue(TEXT_ATTR, new OABoundValueAttributeLink(5));
        
        
        flowBeanForTable.addIndexedChild(linkBean);
        // The same spacer instance is added twice, once before and once after the Attributes link.
        flowBeanForTable.addIndexedChild(spacer);
        flowBeanForTable.addIndexedChild(attrBean);
        flowBeanForTable.addIndexedChild(spacer);
        flowBeanForTable.addIndexedChild(viewSourceBean);
        
        // The flow layout serves as a stamp that is rendered once for each tree node, so its bound
        // values are evaluated against each node in turn.
        hierTable.setNodeStamp(flowBeanForTable);
        
        // The bound node list is also stored under the custom key treeDataAttr.
        hierTable.setAttributeValue("treeDataAttr", (ListDataObjectList)hierTable.getAttributeValue(NODES_ATTR));
        OATableLayoutBean treeBlock = new OATableLayoutBean();
        // The outer layout is one row with two cells: the tree on the left and the attribute area
        // on the right.
        treeBlock.setID("tableForTreeANdAtr");
        OARowLayoutBean rowForTableAndAttributes = new OARowLayoutBean();
        OACellFormatBean cellForTree = new OACellFormatBean();
        OACellFormatBean cellForAttribute = new OACellFormatBean();
        rowForTableAndAttributes.addIndexedChild(cellForTree);
        rowForTableAndAttributes.addIndexedChild(cellForAttribute);
        treeBlock.addIndexedChild(rowForTableAndAttributes);
        
        cellForTree.addIndexedChild(hierTable);
        
        
        OATableLayoutBean tableForAttributes = new OATableLayoutBean();
        // tableForPPR is the table that buildTableForAttributes later locates by ID, empties and
        // refills, and it is the partial-page target.
        tableForAttributes.setID("tableForPPR");
        tableForAttributes.setUINodeName("tableForPPR");
        OARowLayoutBean rowForTableAndAttributesinner = new OARowLayoutBean();
        OACellFormatBean cellForPPR = new OACellFormatBean();
        tableForAttributes.addIndexedChild(rowForTableAndAttributesinner);
        rowForTableAndAttributesinner.addIndexedChild(cellForPPR);
        
        cellForAttribute.addIndexedChild(tableForAttributes);
        
        cellForAttribute.setUINodeName("AttrRootCell");
        cellForAttribute.setID("AttrRootCell");
        cellForAttribute.setVAlign("top");
        OAMessageStyledTextBean textingForAttr = new OAMessageStyledTextBean();
        String attrTextStr = "Attributes =>";
        // When the base page's module has been released, the attribute area explains why no
        // hierarchy can be shown.
        if(!toRender)
        {
            attrTextStr = "AM in the base page is released. No option to fetch the base page web bean hierarchy !";
        }
        textingForAttr.setText(attrTextStr);
        
        cellForPPR.addIndexedChild(textingForAttr);
        
        webBean.addIndexedChild(treeBlock);
        
        OAScriptBean scriptBean = new OAScriptBean();
        scriptBean.setUINodeName("scrollToTopScript");
        scriptBean.setID("scrollToTopScript");
        scriptBean.setText("scrollToTopOfPage();");
        // The script that calls scrollToTopOfPage starts hidden; processFormRequest makes it
        // rendered and repaints it after it shows attributes.
        scriptBean.setRendered(false);
        webBean.addIndexedChild(scriptBean);
    }

    /**
     * Supplies one property of the node stamp for the tree node being rendered, chosen by mAttr.
     * Mode 1 gives the Attributes link's rendered flag, mode 2 its client action, mode 3 the
     * source link address, mode 4 the source link's rendered flag and mode 5 its text. It reads
     * targetFrame (the controller class name), expandDestination (that controller's RCS_ID) and
     * description (the UI node name or NOTALLOW), all set by getChildLayoutData.
     */
    private class OABoundValueAttributeLink extends OAAbstractBoundValue
    {
        private int mAttr = -1;
        public OABoundValueAttributeLink(int attr)
        {
            super(null);
            mAttr = attr;
        }

        public Object getValue(RenderingContext context)
        {
            // Without a rendering context, mode 1 returns FALSE so the link is hidden, and every
            // other mode returns null.
            if(context == null)
            {
                if(mAttr == 1) 
                    return Boolean.FALSE; 
                else 
                    return null;            
            }
            
            DataObject o = context.getCurrentDataObject();
            // The same fallback applies when there is no current node data object.
            if (o == null)
            {
                if(mAttr == 1)
                    return Boolean.FALSE;
                else
                    return null;
    		}
            
            String targetFrame = (String)o.selectValue(context, "targetFrame");
            String expandDestination = (String)o.selectValue(context, "expandDestination");
            
            // Modes 3 to 5 depend only on targetFrame, which is set only for branch nodes that
            // have a controller class and only on the one server name that getValue treats as
            // internal.
            if(mAttr == 3)
            {
                if(targetFrame == null)
                    return null;

                // Keeps the last dot-separated segment as a file name; for example, a.b.FooCO
                // becomes FooCO.java, which is passed as the query value of a fixed source-search
                // address.
                String[] arr = targetFrame.split("\\.");
                String classStr = arr[arr.length-1];
                classStr = classStr+".java";
                return "http://sourcesearch.example:8080/SRC/QuickQuery/process_form?qq_val="+classStr+"&ScreenName=&tab_chosen=&tab_idx=&option_idx=";
            }
            else if(mAttr == 4)
            {
                if(targetFrame == null)
                    return Boolean.FALSE;
                else
                    return Boolean.TRUE;
            }
            else if(mAttr == 5)
            {
                if(targetFrame == null)
                    return null;
                else
                {
                    // For example, the result is "a.b.FooCO Version => " followed by the RCS_ID;
                    // if reading the RCS_ID failed, the text ends with null.
                    return targetFrame+" Version => "+expandDestination;
                }
            }
            
            // Only modes 1 and 2 reach this point.
            String description = (String)o.selectValue(context, "description");
            // A missing description or NOTALLOW hides the Attributes link in mode 1 and gives no
            // client action in mode 2.
            if(description == null || description.equals("NOTALLOW"))
            {
                if(mAttr == 1)
                    return Boolean.FALSE;
                else
                    return null;
            }
            else
            {
                if(mAttr == 1)
                    return Boolean.TRUE;
                
                // Builds an unvalidated partial submit whose event is showAttr and whose source is
                // the node's UI node name; processFormRequest reads these back from the event and
                // source request parameters.
                FirePartialAction action = new FirePartialAction("showAttr", true);
                action.setUnvalidated(true);
        		action.setSource(description);
        		action.setParameters(null);
                return action;
            }
        }
    }

    /**
     * Produces the tree's node list as a single root SimpleTreeData, rebuilt recursively from
     * startBean each time the value is read.
     */
    private class OABoundValuePageLayoutStructure extends OAAbstractBoundValue
    {
        private OAPageContext pageCtxt = null;
        private OAWebBean startBean = null;
        private int mLevel = 0;
        private OABoundValuePageLayoutStructure(OAPageContext pageCtxt, OAWebBean startBean)
        {
            super(null);
            this.pageCtxt = pageCtxt;
            this.startBean = startBean;
            mLevel = 0;
        }

        public Object getValue(RenderingContext context){
            ListDataObjectList list = new ListDataObjectList();
		    mLevel = 0;
		    String serverName = (((OAPageContextImpl)pageCtxt).getRequest().getServerName());
		    boolean isInternal = false;
		    // isInternal is true only when the request's server name equals one fixed host name;
		    // only then are controller classes recorded, which enables the source links.
		    if("corp.example".equals(serverName))
		    {
		        isInternal = true;
		    }
		    // Uses the page context's rendering context rather than the context passed in.
		    list.addItem(getChildLayoutData(pageCtxt.getRenderingContext(), startBean, mLevel, isInternal));
		    return list;
        }
        
        
        /**
         * Recursively turns a UINode into SimpleTreeData and returns null for a null node, which
         * the caller then adds as a child unchanged. A node with no indexed children and a null
         * child-name enumeration becomes a leaf. Any other node becomes a branch, with its indexed
         * children first and then its named children, all at level plus one.
         */
        private SimpleTreeData getChildLayoutData(RenderingContext ctxt, UINode data, int level, boolean isInternal)
        {
            if (data == null)
            {
                return null;
            }
            
            int indexCount = data.getIndexedChildCount(ctxt);
            Enumeration namedC = data.getChildNames(ctxt);
            
            // leaf node
            if ( indexCount <= 0 && namedC == null)
            {

                SimpleTreeData dataLeaf = new SimpleTreeData();

                String textForNode = null;
                
                String name = null;
                String stuffToUse = null;
                // textForNode is always null at this test, so the test reduces to whether the node
                // is an OAWebBean.
                if(textForNode == null && data instanceof OAWebBean)
                {
                    textForNode = ((OAWebBean)data).getUINodeName();
                    stuffToUse = textForNode;
                }
                if(textForNode == null)
                    textForNode = data.getID();
                
                name = (String)data.getAttributeValue(ctxt, NAME_ATTR);
                // Label example: style x, UI node name foo, a null name and level 2 give "x
                // (id=>foo),(name=>null), (level =>2)".
                dataLeaf.setText(((String)data.getAttributeValue(ctxt,
				 "style")) + (" (id=>" + (textForNode + "),(name=>" + name)) + ("), (level =>" + level) + ")");
                
                // NOTALLOW is set only when both the UI node name and the ID are null. When only
                // the ID exists, the description is null. Either way the Attributes link stays
                // hidden, so only nodes with a UI node name can show attributes.
                dataLeaf.setDescription(textForNode==null ? "NOTALLOW" : stuffToUse);
                return dataLeaf;
            }
            
            SimpleTreeData dataBranch = new SimpleTreeData();

            String dataString = (String)data.getAttributeValue(ctxt, "style");
            dataBranch.setText(dataString);
            String className = (String)data.getAttributeValue(ctxt, CONTROLLER_CLASS);
            if(className != null && isInternal)
            {
                dataBranch.setTargetFrame(className);
                // Only class names containing oracle.apps are loaded by reflection. A missing
                // class, a missing RCS_ID field or an access failure is ignored, and
                // expandDestination is then left unset.
                if(className != null && className.indexOf("oracle.apps") >= 0)
                {
                    try
                    {
                        Class clazz = JBOClass.forName(className);
                        if(clazz != null)
                        {
                            // the controller's version is read from its RCS_ID constant
                            try
                            {
                                String RCS_ID_FIELD = "RCS_ID";
            		            Field field = clazz.getDeclaredField(RCS_ID_FIELD);
            		            // RCS_ID is a static field, so get is passed null instead of an
            		            // instance.
            		            Object fieldValue = field.get(null);
            		            dataBranch.setExpandDestination((String)fieldValue);
                            }
                            catch(NoSuchFieldException e)
                            {
                            }
                            catch(IllegalAccessException iae)
                            {
                            }
                        }
                    }
                    catch(ClassNotFoundException  e)
                    {}
            
                }
                
            }
            
                                        
            String textForNode = null;

            String uiStuff = null;

            if(textForNode == null && data instanceof OAWebBean)
            {
                textForNode = ((OAWebBean)data).getUINodeName();
                uiStuff = textForNode;
            }
            if(textForNode == null)
                textForNode = data.getID();
            String name = (String)data.getAttributeValue(ctxt, NAME_ATTR);
            dataBranch.setText(((String)data.getAttributeValue(ctxt,
				 "style")) + (" (id=>" + (textForNode + "),(name=>" + name)) + ("), (level =>" + level) + ")");
            
            

            // Branches are marked expandable even when their named-child enumeration turns out
            // empty.
            dataBranch.setExpandable("always");
            dataBranch.setDescription(textForNode==null ? "NOTALLOW" : uiStuff);
            if ( indexCount > 0)
            {
                // Indexed and named children share the same incremented level; the check on
                // indexCount before the named children keeps that level from being incremented a
                // second time.
                level++;
                
                // The array is used only for its length and is never filled.
                SimpleTreeData[] childNodes = new SimpleTreeData[indexCount];
            
                for(int i = 0; i<childNodes.length; i++)
                {
                    dataBranch.addChild(getChildLayoutData(ctxt, data.getIndexedChild(ctxt, i), level, isInternal));
                }
            }
            
            // The names are collected first and each one is then looked up with getNamedChild.
            Vector namedChildNames = new Vector();
            
            if(namedC != null)
            {
                if(indexCount == 0)
                    level++;
                while(namedC.hasMoreElements())
                {
                    String str = (String)namedC.nextElement();
                    namedChildNames.add(str);
                }
                
                if(namedChildNames.size() > 0)
                {
                    SimpleTreeData[] childNodes = new SimpleTreeData[namedChildNames.size()];
                    
                    for(int i = 0; i<childNodes.length; i++)
                    {
                        dataBranch.addChild(getChildLayoutData(ctxt, data.getNamedChild(ctxt, (String)namedChildNames.get(i)), level, isInternal));
                    }
                }
            }
            
            return dataBranch;
            
        }
    
    }

    /**
     * Replaces the contents of the tableForPPR table found under the current root bean with a
     * title row and one row per attribute of the chosen bean. Each row shows the attribute name,
     * its raw value and, for a BoundValue, the value it resolves to in the current rendering
     * context. This relies on processRequest having built tableForPPR, and it returns that same
     * table.
     */
    private OATableLayoutBean buildTableForAttributes(OAWebBean beanForWhichAttributeNeeded, OAPageContext pageCtxt, 
                                                      String beanName)
    {
        OATableLayoutBean mainTableFromRoot = 
            (OATableLayoutBean)pageCtxt.getRootWebBean().findChildRecursive("tableForPPR");
        mainTableFromRoot.clearIndexedChildren();
        OARowLayoutBean mainTabRow = new OARowLayoutBean();
        OACellFormatBean mainTabCell = new OACellFormatBean();
        OAMessageStyledTextBean titleForAttributes = new OAMessageStyledTextBean();
        titleForAttributes.setText("Attributes for bean =>" + beanName);
        mainTabCell.addIndexedChild(titleForAttributes);
        mainTabRow.addIndexedChild(mainTabCell);
        mainTableFromRoot.addIndexedChild(mainTabRow);
        
        
        Enumeration namesEnum = beanForWhichAttributeNeeded.getAttributeNames(pageCtxt.getRenderingContext());
        while(namesEnum.hasMoreElements())
        {
            AttributeKey key = (AttributeKey)namesEnum.nextElement();
            String attrName = key.getAttributeName();
            Object attrValue;
            Object attrObjForObtaingValue = null;
            Object attrValueFromBV = null;
            // If reading or resolving throws, the row is still added: attrValue falls back to the
            // raw value when only resolving failed, or to null when the read itself failed.
            try
            {
                attrValue = beanForWhichAttributeNeeded.getAttributeValue(pageCtxt.getRenderingContext(), attrName);
                attrObjForObtaingValue = attrValue;
                if(attrValue instanceof BoundValue)
                    attrValueFromBV = ((BoundValue)attrValue).getValue(pageCtxt.getRenderingContext());
            }
            catch(Exception e)
            {
                attrValue = attrObjForObtaingValue;
                // do nothing
            }
            
            OARowLayoutBean rowBean = new OARowLayoutBean();
            mainTableFromRoot.addIndexedChild(rowBean);
            
            OACellFormatBean cellBeanName = new OACellFormatBean();
            OACellFormatBean cellBeanValue = new OACellFormatBean();
            OACellFormatBean cellBVValue = new OACellFormatBean();
            
            rowBean.addIndexedChild(cellBeanName);
            rowBean.addIndexedChild(cellBeanValue);
            rowBean.addIndexedChild(cellBVValue);
            
            OAMessageStyledTextBean beanNameTextDisplay = new OAMessageStyledTextBean();
            OAMessageStyledTextBean beanValueTextDisplay = new OAMessageStyledTextBean();
            OAMessageStyledTextBean beanValueFromBVTextDisplay = new OAMessageStyledTextBean();
            cellBeanName.addIndexedChild(beanNameTextDisplay);
            cellBeanValue.addIndexedChild(beanValueTextDisplay);
            cellBVValue.addIndexedChild(beanValueFromBVTextDisplay);
         
            beanNameTextDisplay.setText(attrName);
            // Null values are shown as the text null in both value columns.
            beanValueTextDisplay.setText(attrValue == null ? "null" : attrValue.toString());
            beanValueFromBVTextDisplay.setText(attrValueFromBV == null ? "null" : attrValueFromBV.toString());
            
        }
        
        return mainTableFromRoot;
    }

/**
 * Handler for form submissions.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */
public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
{
    super.processFormRequest(pageContext, webBean);
    
    // These are the event and source parameters sent by the showAttr partial action built in
    // OABoundValueAttributeLink.
    String event = pageContext.getParameter("event");
    String descriptionFromHier = pageContext.getParameter("source");
    if("showAttr".equals(event))
    {
        // The base bean is looked up in the same order as in processRequest.
        OAWebBean beanForWhichAttributeNeeded = (OAWebBean)pageContext.getRootApplicationModule().getOADBTransaction().getTransientValue("basePageBean");
        
        if(beanForWhichAttributeNeeded == null)
            beanForWhichAttributeNeeded = 
            (OAWebBean)pageContext.getRootApplicationModule().getOADBTransaction().getTransientValue("pageBeanMarlinBean");
        
        if(beanForWhichAttributeNeeded == null)
            return;
            
        // The source value is the clicked node's UI node name, which is searched for anywhere
        // below the base page's root bean.
        OAWebBean beanDesired = beanForWhichAttributeNeeded.findChildRecursive(descriptionFromHier);
        
        if(beanDesired == null)
            return;
        
        // The return value is ignored because the method changes tableForPPR in place.
        buildTableForAttributes(beanDesired, pageContext, descriptionFromHier);
        // script to scroll to top
        OAScriptBean scriptBean = (OAScriptBean)webBean.findChildRecursive("scrollToTopScript");
        scriptBean.setRendered(true);
        
        // Only the attribute table and the now-visible script are repainted; the tree itself is
        // left unchanged.
        OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[]{
            "tableForPPR","scrollToTopScript"});
    }
}

}
