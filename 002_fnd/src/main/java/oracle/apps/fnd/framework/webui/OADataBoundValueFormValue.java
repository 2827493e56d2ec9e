/*
 * Converts a form value bean's value with the parent conversion and, when the bean is set to
 * encrypt, replaces it with "{!!" followed by the page context's encryption of that value.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.cabo.ui.RenderingContext;

class OADataBoundValueFormValue extends OADataBoundValue
{
    public static final String RCS_ID =
        "$Header: OADataBoundValueFormValue.java 120.1 2005/06/02 17:52:54 rmiller noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    OADataBoundValueFormValue(OAWebBeanData webBeanData)
   {
        super(webBeanData);
    }
    @Override
    protected Object convertValue(RenderingContext context,
                                  Object           value)
    {
          value = super.convertValue(context, value);

          // Encryption runs after super.convertValue, so it acts on the converted value, and the
          // cast needs that value to be a String.
          if (((OAFormValueBean)mOAWebBean).isEncrypt()  )
          {
              value="{!!"+getOAPageContext(context).encrypt((String)value);
          }
        return value;
    }

}
