/*
 * Builds the JavaScript for a keyword search on a query bean. It takes the bean's node name and Go
 * button name, form-encodes the button name when an encoder exists, and returns a script. That
 * script records keyword mode, resets the filter panel, and submits DefaultFormName with the Go
 * button and a _KeywordSrch flag.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafUtils;

/**
 * <code>onkeypress</code> property of keyword search simple search.
 * Returns the script that submits the keyword search.
 */
public class OABoundValueKeywordSearchFieldOnKeyPress extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueKeywordSearchFieldOnKeyPress.java 120.0.12020000.1 2017/09/14 07:28:20 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * A value of 1 selects the Enter-key script, guarded by _getKC(event) == 13. Any other value
   * yields the anchor script, which returns early when its first child's src contains 'dis'.
   */
  private int clickType = -1;
  
  OABoundValueKeywordSearchFieldOnKeyPress(OAQueryBean oaBean, int clickType)
  {
    super(oaBean);
    this.clickType = clickType;
  }
  
  @Override
  public Object getValue(RenderingContext rc)
  {
     OAQueryBean queryBean = (OAQueryBean) mOAWebBean;
     String key = queryBean.getUINodeName();
     String goButtonKey = queryBean.getGoButtonName();
     // Check if encoder is available
     FormEncoder encoder = rc.getFormEncoder();
     // Encoder mode is set to 1 only while the button name is encoded and is reset to 0
     // afterwards. The cast requires the encoder to be an OAFormEncoder.
     if (encoder != null)
     {
         OAFormEncoder oaEncoder = (OAFormEncoder)encoder;
         // First get the form encoded Go button
         oaEncoder.setEncoderMode(1);
         goButtonKey = (String)XhtmlLafUtils.getFormEncodedValue(rc, "_FORM_SUBMIT_BUTTON", goButtonKey);
         oaEncoder.setEncoderMode(0);
    }
       
    
    // The query bean's node name is embedded in single quotes in both calls, so it lands verbatim
    // in the script text.
    String  saveSearchMode = "saveSearchModeParam('keyword','"+ key + "');" +
                             "restoreInitialStateOfFilterPanel('"+ key + "');";  
    String submitScript = saveSearchMode +
                          "submitForm('DefaultFormName',1,{'"+
                           "_FORM_SUBMIT_BUTTON"+ "':'"+
                           goButtonKey + "','_KeywordSrch':'true'});return false;";

    if(clickType == 1)
        return "if(_getKC(event) == 13) {" + submitScript + "}";
    else 
        return "var anchorElement = this; var imageDisabledSrc = anchorElement.children[0].src;var isDisabled = imageDisabledSrc.indexOf('dis')>0; if(isDisabled) return; else {" + submitScript + "};";
  }
}
