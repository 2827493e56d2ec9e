/*
 * Defines the row of a list of where-clause bind parameters, each pairing an integer position with
 * a parameter expression. setWCParam accepts only expressions shaped like ${oa.first.second} and
 * throws AttrValException for anything else before a value is stored. Index-based reads and writes
 * reach these accessors through the dispatch methods.
 */
package oracle.apps.fnd.framework.personalization.bc4jperz.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.AttrValException;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File: WCParamsVORowImpl.java
// ---------------------------------------------------------------------------
public class WCParamsVORowImpl extends OAViewRowImpl
{

    public static final String RCS_ID =
        "$Header: WCParamsVORowImpl.java 120.1 2010/08/10 11:38:10 sette noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**Attribute indexes for identifying attributes and accessors.
     */
    public static final int WCPINDEX = 0;
    /**
     * The indexes select the attribute slots and the cases in both dispatch switches below.
     */
    public static final int WCPARAM = 1;

    /**Default constructor, does nothing
     */
    public WCParamsVORowImpl()
    {
    }

    /**Gets the attribute value for WCPIndex, using the alias name WCPIndex
     */
    public Integer getWCPIndex()
    {
        return (Integer)getAttributeInternal(WCPINDEX);
    }

    /**Sets <code>value</code> as attribute value for WCPIndex, using the alias name WCPIndex
     */
    public void setWCPIndex(Integer value)
    {
        setAttributeInternal(WCPINDEX, value);
    }

    /**Gets the attribute value for WCParam, using the alias name WCParam
     */
    public String getWCParam()
    {
        return (String)getAttributeInternal(WCPARAM);
    }

    /**Sets <code>value</code> as attribute value for WCParam, using the alias name WCParam
     */
    public void setWCParam(String value)
    {
         // A null value skips the syntax check and is stored as null.
         if(value != null)
         {
             int chars = getCharCount(value, '.');
             // A value passes when it starts with ${oa., ends with } and holds at least two dots:
             // ${oa.request.id} has two dots and passes, ${oa.id} has one and fails, and
             // ${oa.a.b.c} with three also passes.
             if(chars < 2 || !value.startsWith("${oa.") || !value.endsWith("}"))
             {
                // The message text is built here rather than looked up, and the throw comes before
                // setAttributeInternal, so the previous value stays.
                throw new AttrValException(114,
                                           "Invalid Bind Param Syntax ('" + value + "') : " +
                                           "Bind Parameter should have one of the following " + 
                                           "formats: '${oa.request.attrName}, ${oa.viewInstance.viewAttr}'" ,null, 
                                           getViewObject().getFullName(),"WCParam");
             }
         }
            
        setAttributeInternal(WCPARAM, value);
    }

    /**getAttrInvokeAccessor: dispatches attribute reads by index.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case WCPINDEX:
            return getWCPIndex();
        case WCPARAM:
            return getWCParam();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: dispatches attribute writes by index.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        // A value of another type than Integer or String fails the cast with ClassCastException.
        case WCPINDEX:
            setWCPIndex((Integer)value);
            return;
        case WCPARAM:
            setWCParam((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public void sampleWCParamsVORowImplExportable()
    {
    }

    public void sampleWCParamsVORowImplExportable2(String p1)
    {
    }

    /**
     * Counts each occurrence of c in str with a single scan; setWCParam uses it to count dots.
     */
    private int getCharCount(String str, char c)
    {
        int chars = 0;
        for (int i = 0, strSize = str.length(); i < strSize; i++)
        {
            if (str.charAt(i) == c)
            {
                chars++;
            }
        }
        return chars;
    }
}
