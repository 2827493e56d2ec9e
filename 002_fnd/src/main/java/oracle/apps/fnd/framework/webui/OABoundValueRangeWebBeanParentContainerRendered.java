/*
 * Decides at render time whether a container around a range search field is hidden, by reading the
 * operator chosen in a choice bean. getValue returns null to leave the container as it is, or a
 * CSS style of display none to hide it. For a range bean that is not a date field, only the
 * operator counts. For a date field bean, the result also depends on the bean type given to the
 * constructor, on whether the date bean's facet is enabled, and on its RANGE_OPERATOR_ENABLED
 * attribute.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;

/**
 * This Bound Value is for the RENDERED property of parent containers of a range search webbean. 
 */
public class OABoundValueRangeWebBeanParentContainerRendered extends OAAbstractBoundValue
{
    public static final String RCS_ID = "$Header: OABoundValueRangeWebBeanParentContainerRendered.java 120.0.12020000.3 2018/12/24 06:53:52 builduser noship $";

    /**
     * The range field whose class and attributes steer the result; it is only read here.
     */
    private OAWebBean rangeWebBean = null;
    /**
     * Picks the date-field branch (1, 2 or 3); any other value, including the default -1, makes
     * getValue return null for date fields.
     */
    private int mBeanType = -1;


    /**
     * The choice bean becomes mOAWebBean through the superclass, and getValue reads the operator
     * from it.
     */
    OABoundValueRangeWebBeanParentContainerRendered(OAMessageChoiceBean messageChoiceBean, OAWebBean rangeWebBean,int beanType)
    {
        super(messageChoiceBean);
        this.rangeWebBean = rangeWebBean;
        this.mBeanType = beanType;
    }
    
    public Object getValue(RenderingContext context)
    {
        // Without a context the page context cannot be reached, so no style is produced.
        if(context == null)
            return null;

        if( !(rangeWebBean instanceof OAMessageDateFieldBean)) //Currently only date range search is supported
        {       
            String operator = ((OAMessageChoiceBean) mOAWebBean).getSelectionValue(OARenderingContext.getOAPageContext(context));
            // A null operator, meaning nothing is selected, is treated like BETWEEN and keeps the
            // container visible.
            if("BETWEEN".equals(operator) || (operator ==null))
            {   
                return null ;
            }
            else
            {
                Hashtable hstyle = new Hashtable();
                hstyle.put("display", "none");
                return new CSSStyle(hstyle);
            }
        }  
        else
        {
            boolean isFacetEnabled = ((OAMessageDateFieldBean)rangeWebBean).isFacetEnabled();
            // Boolean.TRUE.equals treats a missing attribute as false.
            boolean isRangeOperatorEnabled = Boolean.TRUE.equals(rangeWebBean.getAttributeValue(OAWebBeanConstants.RANGE_OPERATOR_ENABLED));

            Hashtable hstyle = new Hashtable();
            hstyle.put("display", "none");
            CSSStyle cStyle =  new CSSStyle(hstyle);

            
            String operator = ((OAMessageChoiceBean) mOAWebBean).getSelectionValue(OARenderingContext.getOAPageContext(context));
            // When getSelectionValue gives null, getSelectedValue is used instead.
            if(operator == null)
            {
                operator = ((OAMessageChoiceBean) mOAWebBean).getSelectedValue();
            }
            // Type 1 hides the container only when the range operator is enabled and the operator
            // is neither BETWEEN nor null, whatever the facet setting.
            if(mBeanType == 1)
            {
                if(!isRangeOperatorEnabled)
                {
                    return null;
                }
                
                if(isFacetEnabled)
                {
                    if("BETWEEN".equals(operator) || (operator == null) )
                        return null;
                    else
                        return cStyle;
                }
                
                else
                {
                    if("BETWEEN".equals(operator) || (operator == null) )
                    {   
                        return null ;
                    }
                    else
                    {
                        return cStyle;
                    }
                }
            }
            else if(mBeanType == 2)
            {
                // Type 2 hides only for BETWEEN_RELATIVE_DATE with the facet enabled; with the
                // facet disabled it falls through to the final null.
                if(isFacetEnabled)
                {                
                    if("BETWEEN_RELATIVE_DATE".equals(operator))                
                    {
                        return cStyle;
                    }
                    else
                    {
                        return null;
                    }

                }
    
            }   
            else if(mBeanType == 3)
            {
                // Type 3 is the reverse: with the facet enabled it hides for every operator except
                // BETWEEN_RELATIVE_DATE, null included, so operator "BETWEEN" returns cStyle.
                if(isFacetEnabled)
                {                
                    if( "BETWEEN_RELATIVE_DATE".equals(operator))                
                    {
                        return null;
                    }
                    else
                    {
                        return cStyle;
                    }

                }
                
            }

            // Reached for types 2 and 3 with the facet disabled, and for any other type.
            return null ;
        }
    }   


}
