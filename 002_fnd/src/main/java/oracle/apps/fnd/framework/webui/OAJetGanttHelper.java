/*
 * Builds and configures the JET Gantt web bean on top of the HGrid helper. createWebBean creates
 * the bean, copies declarative metadata into it through setMetaDataProperties and registers it for
 * request-finalize events. setMetaDataProperties copies scales, flags and the view attribute names
 * that OAJetGanttData later reads. It then calls prepareForRendering, which binds the timeline
 * start and end to data-bound values. processRequestAfterController registers the gantt JavaScript
 * library and hooks an onload call onto the page body.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAJetGanttBean;
import oracle.cabo.ui.RenderingContext;

public class OAJetGanttHelper extends OAWebBeanHGridHelper {

    public OAJetGanttHelper() {
        super();
    }

    public static final String RCS_ID =
        "$Header: OAJetGanttHelper.java 120.0.12020000.9 2020/03/09 20:29:15 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * The cast near the end assumes pageContext is an OAPageContextImpl; any other implementation
     * throws ClassCastException.
     */
    public OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData webBeanMetaData,
                                   String UINodeName) {
        OAJetGanttBean bean = new OAJetGanttBean();

        // Without metadata only the UI node name is set, so no attribute names are copied and
        // prepareForRendering is not reached from this path.
        if (webBeanMetaData != null) {
            setMetaDataProperties(pageContext, bean, webBeanMetaData, UINodeName);
        } else {
            OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, UINodeName);
        }
        pageContext.getOANLSServices();

        OAPageContextImpl impl = (OAPageContextImpl) pageContext;
        // The bean itself is registered as the listener, so it is notified when the request is
        // finalized.
        impl.addRequestFinalizeEventListener(bean);

        return bean;
    }

    protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean bean,
                                         OAWebBeanMetaData webBeanMetaData, String UINodeName) {
        OAJetGanttBean jetGanttBean = (OAJetGanttBean) bean;
        // Parent HGrid properties are applied before the Gantt-specific ones below.
        super.setMetaDataProperties(pageContext, bean, webBeanMetaData, UINodeName);

        // Only JRAD metadata supplies the Gantt properties. For other metadata the bean keeps its
        // current values, and only the partial render setup and prepareForRendering run.
        boolean isJRADDefault = (webBeanMetaData != null && webBeanMetaData.isJRADMetaData(pageContext));
        if (isJRADDefault) {

            MDSContext context = pageContext.getMDSContext();
            MElement ele = webBeanMetaData.getJRADMElement(context);
            String sTmp = null;

            jetGanttBean.setID(webBeanMetaData.getID(pageContext));

            sTmp = webBeanMetaData.getViewUsageName(pageContext);
            // An empty view usage name is ignored just like null. When a name is present, it is
            // stored both as the GANTT_VIEW_USAGE attribute and through setViewUsageName.
            if (sTmp != null && !"".equals(sTmp)) {
                jetGanttBean.setAttributeValue(GANTT_VIEW_USAGE, sTmp);
                jetGanttBean.setViewUsageName(sTmp);
            }

            jetGanttBean.setMajorScale(webBeanMetaData.getMajorScale(pageContext));
            jetGanttBean.setMinorScale(webBeanMetaData.getMinorScale(pageContext));
            jetGanttBean.setAutoscale(webBeanMetaData.isAutoScale(pageContext));
            sTmp = webBeanMetaData.getStartTimeViewAttr(pageContext);
            // Each attribute-name setter in this block is called only for a non-null name, so a
            // null in the metadata leaves whatever name the bean already holds.
            if (sTmp != null) {
                jetGanttBean.setStartDateViewAttributeName(sTmp);
            }
            sTmp = webBeanMetaData.getEndTimeViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setEndDateViewAttributeName(sTmp);
            }
            jetGanttBean.setCurrentDateShown(webBeanMetaData.isShowCurrentDate(pageContext));
            jetGanttBean.setTooltipDisplayed(webBeanMetaData.isShowTooltip(pageContext));

            sTmp = webBeanMetaData.getBarTypeViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setBarTypeViewAttributeName(sTmp);
            }

            sTmp = webBeanMetaData.getLeftTextViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setLeftTextViewAttributeName(sTmp);
            }
            sTmp = webBeanMetaData.getRightTextViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setRightTextViewAttributeName(sTmp);
            }
            sTmp = webBeanMetaData.getBarStartDateViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setBarStartDateViewAttributeName(sTmp);
            }
            sTmp = webBeanMetaData.getBarFinishDateViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setBarFinishDateViewAttributeName(sTmp);
            }

            sTmp = webBeanMetaData.getCompletedThroughViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setCompletedThroughViewAttributeName(sTmp);
            }

            sTmp = webBeanMetaData.getPercentCompleteViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setPercentCompleteViewAttributeName(sTmp);
            }

            sTmp = webBeanMetaData.getActualStartViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setActualStartViewAttributeName(sTmp);
            }

            sTmp = webBeanMetaData.getActualFinishViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setActualFinishViewAttributeName(sTmp);
            }
            sTmp = webBeanMetaData.getBaseStartViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setBaselineStartViewAttributeName(sTmp);
            }

            sTmp = webBeanMetaData.getBaseFinishViewAttr(pageContext);
            if (sTmp != null) {
                jetGanttBean.setBaselineFinishViewAttributeName(sTmp);
            }

            // Read as a Boolean object, so an absent value (null) leaves the bean's
            // children-visibility setting unchanged.
            Boolean bVisible =
                (Boolean) webBeanMetaData.getAttribute(pageContext, GANTT_DESCRIPTION_CHILDREN_VISIBLE_ATTR);
            if (bVisible != null) {
                jetGanttBean.setDescriptionChildrenVisible(bVisible.booleanValue());
            }

            webBeanMetaData.getJRADNestedRegionCode(pageContext);
            ((JRADWebBeanMetaData) webBeanMetaData).getChildrenOfGroupingName(pageContext,
                                                                              GANTT_DESC_COLUMN_ATTR);


            // These three names are read directly from the MDS element and set even when null,
            // which clears any earlier value. OAJetGanttData.getPredecessors picks its mode from
            // whether the accessor name is null.
            sTmp = (String) ele.getAttributeValue(context, GANTT_TASK_ID_VIEW_ATTR);
            jetGanttBean.setTaskIdViewAttributeName(sTmp);

            sTmp = (String) ele.getAttributeValue(context, GANTT_PREDECESSORS_VIEW_ATTR);
            jetGanttBean.setPredecessorsViewAttributeName(sTmp);
            sTmp = (String) ele.getAttributeValue(context, GANTT_PREDECESSORS_ACCESSOR);
            jetGanttBean.setPredecessorsAccessorName(sTmp);
            // Dependency-line visibility changes only when the flag is present.
            Boolean dependencyLinesVisible = (Boolean) ele.getAttributeValue(context, GANTT_DEPENDENCY_LINES_VISIBLE);
            if (dependencyLinesVisible != null) {
                jetGanttBean.setDependencyLinesVisible(dependencyLinesVisible.booleanValue());
            }
        }

        setPartialRenderProperties(pageContext, bean, webBeanMetaData);

        // Must run after the setters above, because it reads the start and end attribute names
        // from the bean to build the bindings.
        prepareForRendering(pageContext, bean);
    }

    public void processRequest(OAPageContext pageContext, OAWebBean bean) {

        super.processRequest(pageContext, bean);
    }

    /**
     * Runs after the page controller. The block acts only while no "gantt" library is registered.
     * The first pass registers it, so later calls on the same page skip both the registration and
     * the onload hook.
     */
    protected void processRequestAfterController(OAPageContext pageContext, OAWebBean bean) {

        String sLibrary = pageContext.getJavaScriptLibrary("gantt");
        String appModuleName = (pageContext.getRootApplicationModule()).getDefFullName();
        if (sLibrary == null) {
            pageContext.putJavaScriptLibrary("gantt", "oafjet/viewmodels/gantt/gantt.js");


            OAWebBean rootWebBean = pageContext.getRootWebBean();

            // The onload hook is attached only when the page root is an OABodyBean. Otherwise the
            // library is registered without it.
            if (rootWebBean instanceof OABodyBean) {
                OABodyBean bodyBean = (OABodyBean) rootWebBean;
                RenderingContext renderingContext = pageContext.getRenderingContext();

                String sOnLoadCall = (String) bodyBean.getAttributeValue(renderingContext, ON_LOAD_ATTR);

                // Example: an application module whose full definition name is a.b.MyAM gives
                // ganttHandleOnloadEvent(escape('a.b.MyAM') );
                String sLoadCallBack =
                    "ganttHandleOnloadEvent(escape('" + appModuleName + "') );" ;


                // With no existing onload script the Gantt call is set alone. Otherwise it is
                // appended after a semicolon, so init() becomes
                // init();ganttHandleOnloadEvent(...).
                if (sOnLoadCall == null) {
                    bodyBean.setOnLoad(sLoadCallBack);

                } else {

                    if (!sOnLoadCall.contains("ganttHandleOnloadEvent()")) {

                        bodyBean.setOnLoad(sOnLoadCall.concat(";").concat(sLoadCallBack));
                    }
                }


            }
        }
    }

    public void processFormRequest(OAPageContext p_pageContext, OAWebBean p_bean) {
        super.processFormRequest(p_pageContext, p_bean);
    }

    public void initialize(OAWebBean p_bean, String p_unNodeName) {
        super.initialize(p_bean, p_unNodeName);
    }

    /**
     * Empty override, so no customization code is passed down to this bean's children.
     */
    protected void setCustomizationCodeOnChildren(OAPageContext p_pageContext, OAWebBean p_bean,
                                                  String p_cc, String p_key, boolean p_isStamp) {
    }

    /**
     * A timeline bound is bound only when its attribute name is non-empty. With a non-empty view
     * usage name the binding targets that usage; otherwise the constructor without a usage is
     * used. Example: start attribute StartDate with usage TasksVO1 stores, under
     * GANTT_STARTTIME_ATTR, a value bound to StartDate in TasksVO1.
     */
    public void prepareForRendering(OAPageContext pageContext, OAWebBean bean) {

        OAJetGanttBean jetGanttBean = (OAJetGanttBean) bean;
        String viewUsageName = jetGanttBean.getGanttViewUsageName();
        String startDateAttr = jetGanttBean.getStartDateViewAttributeName();
        if (startDateAttr != null && !"".equals(startDateAttr)) {
            OADataBoundValueViewObject result = null;
            if (viewUsageName != null && !"".equals(viewUsageName)) {
                result = new OADataBoundValueViewObject(bean, startDateAttr, viewUsageName, false);
            } else {
                result = new OADataBoundValueViewObject(bean, startDateAttr, false);

            }
            jetGanttBean.setAttributeValue(GANTT_STARTTIME_ATTR, result);
        }

        String endDateAttr = jetGanttBean.getEndDateViewAttributeName();
        if (endDateAttr != null && !"".equals(endDateAttr)) {
            OADataBoundValueViewObject result = null;
            if (viewUsageName != null && !"".equals(viewUsageName)) {
                result = new OADataBoundValueViewObject(bean, endDateAttr, viewUsageName, false);
            } else {
                result = new OADataBoundValueViewObject(bean, endDateAttr, false);
            }
            jetGanttBean.setAttributeValue(GANTT_ENDTIME_ATTR, result);
        }


    }
}
