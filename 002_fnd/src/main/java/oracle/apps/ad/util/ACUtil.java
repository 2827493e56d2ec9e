package oracle.apps.ad.util;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Helpers of the configuration utilities: quiet closing of JDBC objects and reading answers
 * from the terminal (hidden, for passwords, after setHidePromptFlag("hide")).
 */
public class ACUtil {

    private static boolean sHideInput;

    private static BufferedReader sStdIn;

    public ACUtil() {
    }

    public static void closeResultSet(ResultSet rs) {
        try {
            if (rs != null)
                rs.close();
        } catch (SQLException e) {
        }
    }

    public static void closeStatement(Statement st) {
        try {
            if (st != null)
                st.close();
        } catch (SQLException e) {
        }
    }

    /**
     * "hide" makes the next reads not echo what is typed; any other value shows it again.
     */
    public static void setHidePromptFlag(String flag) {
        sHideInput = "hide".equalsIgnoreCase(flag);
    }

    /**
     * Prints the prompt and returns the line typed, null at end of input.
     */
    public static String readFromStdIn(String prompt) {
        Console console = System.console();
        if (console != null) {
            if (sHideInput) {
                char[] pw = console.readPassword("%s", prompt);
                return (pw == null) ? null : new String(pw);
            }
            return console.readLine("%s", prompt);
        }
        System.out.print(prompt);
        System.out.flush();
        try {
            if (sStdIn == null)
                sStdIn = new BufferedReader(new InputStreamReader(System.in));
            return sStdIn.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
