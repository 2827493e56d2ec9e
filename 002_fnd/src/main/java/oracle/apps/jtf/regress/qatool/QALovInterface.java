/*
 * Contract for a list of values behind a test input: column headers, rows for a search, and which
 * column holds the value. The setters and validate are default no-ops. An implementation therefore
 * needs only the three abstract methods, and overrides the rest when it uses context, request data
 * or input checks.
 */
package oracle.apps.jtf.regress.qatool;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.diagnostics.exception.InvalidInputException;
import oracle.apps.fnd.oam.diagnostics.exception.InvalidLovInputException;
import oracle.apps.fnd.oam.diagnostics.exec.LovContext;
import oracle.apps.jtf.base.resources.FrameworkException;

/**
 * List of values offered for a test input: column headers, rows of values, and the column
 * whose value becomes the input value.
 */
public interface QALovInterface {

    String[] getHeaders();

    /**
     * Index into each row that getValues returns.
     */
    int getValueColumnIndex();

    /**
     * The rows matching search, given the other inputs entered so far.
     */
    String[][] getValues(Hashtable inputParams, String search) throws Exception, FrameworkException, SQLException;

    default void setLovContext(LovContext context) throws InvalidInputException, InvalidLovInputException {
    }

    default void setUserInfo(HttpServletRequest request, HttpServletResponse response) {
    }

    /**
     * Checks the inputs the list depends on; accepts everything unless a list overrides it.
     */
    default void validate(Hashtable inputs) throws InvalidLovInputException {
    }
}
