/*
 * Builds the client-side script behind the upload-to-support action and hands it to the page as
 * data. getData fetches the per-session display table through getDisplayData and returns a
 * DictionaryData over a shallow copy of it. When the session holds no table, initDisplayData
 * builds one whose single entry, SCRIPT, is the node made by getScript. getScript reads the upload
 * URL from a profile value, or from the built-in default if that read throws. It then splices the
 * user's service request number into the URL inside the generated JavaScript.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.report.util.FNDUtility;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class UploadToSupportHandler extends OAMHandler {

    public static final String RCS_ID = "$Header: UploadToSupportHandler.java 120.0 2010/03/09 10:01:34 devuser1 noship $";

    private static String CLASS_NAME = "oam.diagnostics.handlers.UploadToSupportHandler";
    /**
     * Session key for the display table, built from CLASS_NAME so it does not clash with other
     * handlers' session entries.
     */
    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
    /**
     * Fallback address used only when the profile lookup throws; its SR_NO_TOKEN placeholder marks
     * where the request number goes.
     */
    private static final String DEFAULT_UPLOAD_TO_SUPPORT_URL = "https://support.oracle.com/CSP/ui/flash.html#tab=Dashboard(page=Dashboard()),(page=SRView(&sr_number=<SR_NO>))";
    private static final String SCRIPT             = "scriptNode";
    private static final String OAM_DIAG_UPLOAD_TO_SUPPORT_URL = "OAM_DIAG_UPLOAD_TO_SUPPORT_URL";
    private static final String SR_NO_TOKEN = "<SR_NO>";

    public UploadToSupportHandler() {
    }
    
    static public DataObject getData(RenderingContext rc, String PageId, String ElementId) throws Throwable {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
        BajaRenderingContext.getPage(rc);

        Hashtable displayData = getDisplayData(bajaContext);

        // The clone gives the page its own table, so later changes to the session table do not
        // reach data already handed out.
        return (new DictionaryData((Hashtable) displayData.clone()));
    }
    
    static public BaseMutableUINode getScript(BajaContext bctx) {
       ScriptBean script = new ScriptBean();
       
       String uploadToSupport = null;
       try {
           // The profile named OAM_DIAG_UPLOAD_TO_SUPPORT_URL lets a site set the target address.
           uploadToSupport = FNDUtility.getProfileValue(OAM_DIAG_UPLOAD_TO_SUPPORT_URL);
       } catch (Exception e) {
           Logger.print_stack_trace ( e );
           uploadToSupport = DEFAULT_UPLOAD_TO_SUPPORT_URL;
       }
       StringBuffer sb=new StringBuffer();
       sb.append("function goToMetaLink(){");
       // The generated function first asks whether the output was saved, and continues only on OK.
       sb.append("var name=confirm(\"Have you already saved the test output? If not, click \\\"Cancel\\\".\");");
       sb.append("if (name==true)");
       sb.append("{");
       sb.append("var srNo=prompt(\"Please enter a Service Request number\",\"\");");
       // An empty or cancelled prompt gives an alert instead of opening a window.
       sb.append("if(srNo ==null || srNo ==\"\"){");
       sb.append("alert(\"You need a Service Request number to upload the test report to My Oracle Support!\");");
       sb.append("}");
       sb.append("else{");
       sb.append("window.open('");
       // The URL must contain SR_NO_TOKEN. The text before it and the text after it become two
       // JavaScript string literals joined around srNo. For example, "a<SR_NO>b" gives indx 1 and
       // emits window.open('a' + srNo + 'b').
       int indx = uploadToSupport.indexOf(SR_NO_TOKEN);
       sb.append(uploadToSupport.substring(0,indx)).append("' + srNo + '");
       sb.append(uploadToSupport.substring(indx+SR_NO_TOKEN.length()));
       sb.append("');");
       sb.append("}}}");

       String str = sb.toString();       
       script.setText(str);
       
       return ( script );
       
    }
    private static Hashtable initDisplayData(BajaContext bctx) {
        Hashtable displayData = new Hashtable();
        displayData.put(SCRIPT, getScript(bctx));
        return displayData;
    }

    private static Hashtable getDisplayData(BajaContext bctx) {
        Hashtable displayData = (Hashtable) getSessionObject(bctx, 
                                                             DISPLAY_DATA);
        if (displayData == null)
            displayData = initDisplayData(bctx);

        return displayData;
    }
}
