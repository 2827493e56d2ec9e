/*
 * Supplies the selected value for a flexfield segment's pick list. getDataObjectFromSource
 * resolves the segment through OADataBoundValueFlexHelper.getSegment and returns null when there
 * is none. Otherwise it returns the first non-empty value from this order: an error value posted
 * for the bean, the posted request value when retainLovInput allows keeping LOV input, the segment
 * value's ID, then its plain value.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.Value;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class OADataBoundValueFlexPickListSelectionIndex extends
        OADataBoundValuePickListSelectionIndex
{
    public static final String RCS_ID =
        "$Header: OADataBoundValueFlexPickListSelectionIndex.java 120.5 2009/04/22 06:39:49 asmith ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    public OADataBoundValueFlexPickListSelectionIndex(OAWebBeanPickList webBean)
    {
        super(webBean);
    }

    @Override
    protected Object getDataObjectFromSource(RenderingContext context)
    {
        Segment segment= OADataBoundValueFlexHelper.getSegment(context,mOAWebBean);
        if (segment != null)
        {
          OAPageContext pageContext= getOAPageContext(context);
          String name= context.transformName((String)mOAWebBean.getAttributeValue(NAME_ATTR));
          if(name !=null)
          {
            DataObject source= getSource(context);
            // The helper builds the key as bean name plus "___ERR", or as name, "_", the row key's
            // hash and "___ERR" when the source is an OADictionaryDataRow with a row, so each
            // table row reads its own error value.
            String errorDO = OADataBoundValueFlexHelper.getValueforKey(pageContext,mOAWebBean,"___ERR",source);
            if (errorDO != null && !("".equals(errorDO)))
            {
              return errorDO;
            }
            String sValue = pageContext.getParameter(name);
             if (OADataBoundValueFlex.retainLovInput(pageContext,name,segment, (OAWebBeanData)mOAWebBean) &&
                sValue != null)
             {
              return sValue;
             }
          }
          // Reached when the transformed name is null or neither posted value was returned.
          Value value= segment.getValue();
          String id= value.getId();
          String strValue= value.getValue();
          // The ID takes precedence over the display value; if both are null the method falls
          // through to return null.
          if (id != null)
          {
              return id;
          }
          else if (strValue != null)
          {
              return strValue;
          }
        }
        return null;
    }

}
