/*
 * Holds one graph visualization's settings as mutable strings: group and series dimensions, metric
 * attribute and its SQL aggregate function, component id, display name and axis labels.
 * getComponentLookupValue joins six of these into one key, with the component id and display name
 * left out.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

public class OAGraphVisualizationTemplateBean {
    public static final String RCS_ID = "$Header: OAGraphVisualizationTemplateBean.java 120.0.12020000.4 2020/01/14 05:34:34 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Each field starts as a fresh non-null string, so the getters return non-null until a setter
     * stores null. The setters store any value unchanged, including null.
     */
    private String mSeriesDimensionAttribute = new String();
    private String mGroupDimensionAttribute = new String();
    private String mMetricAttributeValue = new String();
    private String mMetricSQLAggregateFunction = new String();
    private String mComponentID = new String();
    private String mComponentDisplayName = new String();
    private String mYAxisLabel = new String();
    private String mXAxisLabel = new String();

    public OAGraphVisualizationTemplateBean() {

    }

    public void setGroupDimension(String value){
        mGroupDimensionAttribute = value;
     }

    public String getGroupDimension(){
        return mGroupDimensionAttribute;
    }

    public void setSeriesDimension(String value){
        mSeriesDimensionAttribute = value;
    }

    public String getSeriesDimension(){
        return mSeriesDimensionAttribute;
    }

    public void setMetricAttribute(String value){
        mMetricAttributeValue = value;
    }

    public String getMetricAttribute(){
        return mMetricAttributeValue;
    }

    public void setMetricSQLAggregateFunction(String value){
        mMetricSQLAggregateFunction = value;
    }

    public String getMetricSQLAggregateFunction(){
        return mMetricSQLAggregateFunction;
    }

    public void setComponentIdentifier(String value){
        mComponentID = value;
    }

    public String getComponentIdentifier(){
        return mComponentID;
    }
    
    public void setComponentDisplayName(String value){
        mComponentDisplayName = value;
    }

    public String getComponentDisplayName(){
        return mComponentDisplayName;
    }
    
    public void setYAxisLabel(String value){
        mYAxisLabel = value;
    }

    public String getYAxisLabel(){
        return mYAxisLabel;
    }
  
    public void setXAxisLabel(String value){
        mXAxisLabel = value;
    }

    public String getXAxisLabel(){
        return mXAxisLabel;
    }

    /**
     * Builds the key from six parts joined by "_oafwk_", putting defaults in for missing parts.
     * For example, group "REGION", series null, Y label "Sales", metric "AMOUNT", aggregate null
     * and X label "" give "REGION_oafwk_**NULL**_oafwk_Sales_oafwk_AMOUNT_oafwk_COUNT_oafwk_X
     * Axis".
     */
    public String getComponentLookupValue() {
        String groupDimension = null;
        String seriesDimension = null;
        String metricValue = null;
        String xAxisLabel = null;
        String yAxisLabel = null;
        String metricAggrFn = null;
        String retVal = "";
        
        // For both dimensions, null and empty are treated alike and become "**NULL**".
        if((mGroupDimensionAttribute != null)&&(!"".equals(mGroupDimensionAttribute))){
            groupDimension = mGroupDimensionAttribute;
        }
        if(groupDimension == null){
            groupDimension = "**NULL**";
        }
        retVal += groupDimension + "_oafwk_";
        
        if((mSeriesDimensionAttribute != null)&&(!"".equals(mSeriesDimensionAttribute))){
            seriesDimension = mSeriesDimensionAttribute;
        }
        if( seriesDimension == null){
            seriesDimension = "**NULL**";
        }
        retVal += seriesDimension + "_oafwk_";
        
        // The Y label, metric and aggregate default only on null. An empty value passes through,
        // so an empty Y label leaves two separators next to each other.
        yAxisLabel = getYAxisLabel();
        if(yAxisLabel == null){
            yAxisLabel = "Y Axis";
        }
        retVal += yAxisLabel + "_oafwk_";
        
        metricValue = getMetricAttribute();
        if(metricValue == null ){
            metricValue = "**NULL**";
        }
        metricAggrFn = getMetricSQLAggregateFunction();
        if(metricAggrFn == null){
            metricAggrFn = "COUNT";
        }
        retVal += metricValue + "_oafwk_"+metricAggrFn+"_oafwk_";
        
        xAxisLabel = getXAxisLabel();
        // The X label defaults on both null and empty, and it ends the key with no trailing
        // separator.
        if(xAxisLabel == null ||"".equals(xAxisLabel)){
            xAxisLabel = "X Axis";
        }        
        retVal += xAxisLabel;
        
        return retVal;
    }
    
    
}
