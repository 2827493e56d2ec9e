package oracle.apps.ad.clone;

import java.sql.SQLException;

import oracle.apps.ad.util.ACUtil;

/**
 * State of the application tier clone: the APPS password given to the tool.
 */
public class ApplyAppsTier {

    private static String sAppsPwd;

    public ApplyAppsTier() {
    }

    /**
     * The APPS password; asked for on the terminal (not echoed) the first time when the tool
     * was not given one.
     */
    public static synchronized Object getAppsPwd() throws SQLException {
        if (sAppsPwd == null) {
            ACUtil.setHidePromptFlag("hide");
            sAppsPwd = ACUtil.readFromStdIn("Enter the APPS password: ");
            ACUtil.setHidePromptFlag("show");
            if (sAppsPwd == null)
                throw new SQLException("No APPS password given");
        }
        return sAppsPwd;
    }
}
