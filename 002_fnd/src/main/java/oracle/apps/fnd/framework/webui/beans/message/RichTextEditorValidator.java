package oracle.apps.fnd.framework.webui.beans.message;

import java.io.IOException;
import java.text.ParseException;
import java.util.ResourceBundle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.validate.BaseClientValidater;

/**
 * This validator is used to notify the rich text editor field to save the content
 * on blur to make the input persist into the server even if the focus is lost
 * and also to notify its length exceeds the max allowed limit when the field loses focus
 */

public class RichTextEditorValidator extends BaseClientValidater
{
    public static final String RCS_ID = "$Header: RichTextEditorValidator.java 120.5 2005/06/10 08:42:42 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

    private static final String _BUNDLE_NAME =
    "oracle.apps.fnd.framework.webui.laf.oracle.desktop.resource" + ".RichTextEditorBundle";
    /**
     * The validator holds no per-instance state, so this one instance serves every editor.
     */
    private static final RichTextEditorValidator _SINGLETON =
                            new RichTextEditorValidator();

      /**
       * The constructor is private, so getRichTextValidator is the only way to obtain the
       * validator.
       */
      private RichTextEditorValidator()
        {
      }

      public static RichTextEditorValidator getRichTextValidator()
     {
       return _SINGLETON;
     }

      @Override
      public ParseException[] validate(RenderingContext context, String value)
     {
       // No server-side check is done, so no parse errors are ever reported here. The checks come
       // only from the client script returned by getValidation.
       return null;
     }

      /*
        * Returns the localized alert text for exceeding the maximum length
        * in rich text mode.
        */

       public String getValidationFormat(RenderingContext context, UINode node)
       {
         // getBundle and getObject throw MissingResourceException if the bundle or the key is
         // absent for the locale.
         return ResourceBundle.getBundle(_BUNDLE_NAME,
                                      context.getLocaleContext().getLocale()).getObject("RICH_TEXT_MODE_MAX_LENGTH_ALERT").toString();
       }


      /*
       * Returns the client side validation script of the rich text
       *                 editor bean, which saves the value in the field
       *                 when the field loses focus
       */
       protected String getHTMLValidation(RenderingContext context, UINode node)
      {
        // The client object must be named after the node ID plus "_rte". For ID "body" this gives
        // "!body_rte.setContentOnBlur()", and the leading "!" negates the call's result.
        return "!" + node.getID() + "_rte.setContentOnBlur()";
      }

      @Override
      public Object getValidation(RenderingContext context, UINode node)
     {
        String contentType = _getContentType(context);

        // A script is returned only for HTML output. Any other content type, or an unknown one
        // (null), gets no client validation.
        if ("text/html".equals(contentType))
        return getHTMLValidation(context, node);
      else
        return null;
     }


     private String _getContentType(RenderingContext context)
     {
       try
       {
             return context.getOutputMethod().getContentType();
       }
       catch (IOException e)
       {
         // If the content type cannot be read, it is treated as unknown, so no validation script
         // is emitted.
         return null;
       }
     }
}
