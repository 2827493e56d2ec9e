/*
 * Reads and stores a web bean's RENDERED value through its RENDERED_RAW attribute. getValue
 * returns the stored value but forces false when the bean's PARENT attribute is a disabled
 * TextInputBean. setValue accepts null, a Boolean or a BoundValue and rejects anything else.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.data.BoundValue;

/**
 * For the RENDERED property of a web bean.
 */
class OABoundValueRendered extends OAAbstractBoundValue implements OAMutableBoundValue
{
    public static final String  RCS_ID = "$Header: OABoundValueRendered.java 120.1.12020000.2 2012/07/16 06:27:51 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    public OABoundValueRendered(OAWebBean bean)
    {
        super(bean);
    }

    public Object getValue(RenderingContext context)
    {
        Boolean renderedRaw  =  (Boolean) mOAWebBean.getAttributeValue(context,RENDERED_RAW);
        // The parent check runs only when a context is given; with a null context the raw value is
        // returned unchanged.
        if(context != null)
        {
            MutableUINode parentNode = (MutableUINode)mOAWebBean.getAttributeValue(PARENT);
            // If PARENT is unset or not a TextInputBean, the raw value stands.
            if(parentNode instanceof TextInputBean )
            {
                if(((TextInputBean) parentNode).isDisabled())
                    renderedRaw = Boolean.FALSE;
            }
        }

        return renderedRaw;
    }

    public void setValue(RenderingContext context, Object value)
    {
        if (value == null)
        {
            // Clearing RENDERED_RAW makes getValue return null until a new value is set.
            mOAWebBean.setAttributeValue(RENDERED_RAW, null);
            return;
        }
        else if (value instanceof Boolean || value instanceof BoundValue)
        {
            mOAWebBean.setAttributeValue(RENDERED_RAW, value);
        }

        else
        {
            // Any other type, such as the String "true", raises OAException with message
            // RENDERED_NOT_BOOLEAN.
            throw new OAException("FND", "RENDERED_NOT_BOOLEAN");
        }

    }


}
