/*
 * Validates untrusted parameter strings as integers, doubles, dates, patterns, lengths, ranges,
 * list members and database table or column names. Most checks come in pairs: a getValid method
 * parses or checks the input and throws ValidationException or IncorrectUsageException, and an
 * isValid method calls it and turns the failure into false plus a message and stack trace on the
 * AppsContext error stack through addError. The database checks borrow the context's JDBC
 * connection and release it in a finally block. The class holds no mutable state, only constant
 * SQL text and one shared exception.
 */
package oracle.apps.fnd.security.validation;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.validation.exception.IncorrectUsageException;
import oracle.apps.fnd.security.validation.exception.ValidationException;

/**
 * A static-only utility; every entry point is a static method and nothing is cached between calls.
 */
public class ParameterValidator {
    public static final String RCS_ID =
        "$Header: ParameterValidator.java 120.0.12020000.5 2016/03/17 06:34:12 devuser noship $";
    /**
     * Evaluated once at class initialisation, so VersionInfo.recordVersion receives the header
     * string as soon as the class is loaded.
     */
    public static final String RCS_ID_RECORDED =
        VersionInfo.recordVersion(RCS_ID, ParameterValidator.class);

    private ParameterValidator() {
        // Throwing here also blocks instantiation through reflection, which can bypass the private
        // modifier.
        throw new AssertionError("ParameterValidator instance cannot be created");
    }

    /**
     * One shared instance is thrown by every empty-input check, so its stack trace is the one
     * captured at class initialisation, not at the failing call.
     */
    static final ValidationException EXCEPTION_EMPTY_INPUT =
        new ValidationException("Empty input!");

    public static boolean isValidInteger(String input, AppsContext appsContext1) {
        try {
            getValidInteger(input);
            return true;
        } catch (ValidationException e) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", e);
            return false;
        }
    }

    /**
     * Integer.parseInt accepts an optional sign but no surrounding spaces, so " 5" fails;
     * "2147483648" overflows int and is also reported as "Invalid integer".
     */
    public static int getValidInteger(String input) throws ValidationException {
        if ( isEmpty(input))
            throw EXCEPTION_EMPTY_INPUT;
        try {
            return (Integer.parseInt(input));
        } catch (NumberFormatException e) {
            throw new ValidationException("Invalid integer", e);
        }
    }

    public static boolean isValidDouble(String input, AppsContext appsContext1) {
        try {
            getValidDouble(input);
            return true;
        } catch (ValidationException e) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", e);
            return false;
        }
    }

    /**
     * Double.parseDouble trims surrounding whitespace and also accepts forms such as "NaN",
     * "Infinity" and "1e3", so all of these pass.
     */
    public static double getValidDouble(String input) throws ValidationException {
        if ( isEmpty(input))
            throw EXCEPTION_EMPTY_INPUT;

        try {
            return (Double.parseDouble(input));
        } catch (NumberFormatException e) {
            throw new ValidationException(" Invalid double ", e);
        }
    }

    public static boolean isValidDate(String testDate, String format, AppsContext appsContext1) {
        try {
            // Any exception from getValidDate is caught here, and the result is true whenever a
            // Date comes back.
            boolean res = (ParameterValidator.getValidDate(testDate, format) != null);
            return res;
        } catch (Exception e) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", e);
            return false;
        }
    }

    /**
     * The format is a SimpleDateFormat pattern; a null or malformed pattern throws outside
     * ParseException and is reported as "Invalid date or Invalid format".
     */
    public static Date getValidDate(String testDate, String format) throws ValidationException {
        try {
            if ( isEmpty(testDate))
                throw EXCEPTION_EMPTY_INPUT;

            DateFormat dateFormat1 = new SimpleDateFormat(format);
            // Non-lenient parsing rejects out-of-range fields: with "yyyy-MM-dd", an input with
            // month 13 or day 30 of February fails instead of rolling over into the next month.
            dateFormat1.setLenient(false);
            return dateFormat1.parse(testDate);
        } catch (ParseException e) {
            throw new ValidationException(" Invalid date : must follow format " + format);
        } catch (Exception e) {
            throw new ValidationException("Invalid date or Invalid format");
        }
    }


    public static boolean isStringAlphaNumeric(String input, AppsContext appsContext1) {
        String expression;
        boolean result;

        // Checked first because the pattern below would otherwise accept an empty string.
        if ( isEmpty(input)) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", EXCEPTION_EMPTY_INPUT);
            return false;
        }

        expression = "^[a-zA-Z0-9]*$";

        // Delegating means a non-matching input gets its error entry from isValidPatternMatch,
        // naming this regex.
        result = isValidPatternMatch(expression, input, appsContext1);
   
            return result;
    }

    public static boolean isValidPatternMatch(String regex, String input, AppsContext appsContext1) {
        if (isEmpty(regex)) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new IncorrectUsageException("Regular expression cannot be empty"));
            return false;
        }
        if (isEmpty(input)) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED",EXCEPTION_EMPTY_INPUT);
            return false;
        }
        // String.matches must match the whole input, so "[0-9]+" rejects "12a"; the regex is
        // compiled again on every call.
        if (input.matches(regex))
            return true;
        addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new ValidationException(
                                                                                             "Input value does not match entered regex: " + regex));
        return false;
    }

    public static boolean isStringLengthInRange(String input, int minLength, int maxLength, AppsContext appsContext1) {
        if ( isEmpty(input)) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", EXCEPTION_EMPTY_INPUT);
            return false;
        }
        if (minLength < 0 || maxLength < 0) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new IncorrectUsageException(
                                   "Minimum length and Maximum length" +
                                   " should not be Negative Integers" ));
            return false;
        }
        if (minLength > maxLength) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new IncorrectUsageException(
                                   "Minimum length should be Less Than Or Equal to Maximum length" ));
            return false;
        }
        // Length is taken from the untrimmed input, so "  ab " counts as 5 even though isEmpty
        // trims when it tests for blank input.
        int len = input.length();
        // Both bounds are inclusive: with min 2 and max 4, lengths 2, 3 and 4 pass and 5 fails.
        if (len >= minLength && len <= maxLength)
            return true;
        addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new ValidationException(
                               "String length not in range" ));
        return false;
    }

    public static boolean isIntegerInRange(String input, int minValue, int maxValue, AppsContext appsContext1) {
        if ( isEmpty(input)) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", EXCEPTION_EMPTY_INPUT);
            return false;
        }
        if (minValue > maxValue) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new IncorrectUsageException(
                                   "Minimum Value should be Less Than Or Equal to Maximum Value"));
            return false;
        }
        // isValidInteger records its own error when parsing fails, so only the range failure is
        // added here; the value is then parsed a second time.
        if (isValidInteger(input, appsContext1)) {
            int i = Integer.parseInt(input);
            // Inclusive bounds: with min 1 and max 10, "10" passes and "11" fails.
            if (i >= minValue && i <= maxValue)
                return true;
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new ValidationException(
                                               " Input integer is not in the range specified " ));

        }
        return false;
    }

    public static boolean isDateInRange(String minimum, String maximum, String input, String format, AppsContext appsContext1) {
        try {
            // All three strings share one format; any failure among them, including a bad minimum
            // or maximum, is reported as the same format message.
            Date minValue = getValidDate(minimum, format);
            Date maxValue = getValidDate(maximum, format);   
            Date inputdate = getValidDate(input, format);   
            // Both bounds are exclusive: an input equal to the minimum or maximum date, to the
            // millisecond, returns false.
            if (inputdate.after(minValue) && inputdate.before(maxValue))
               return true;
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new ValidationException(
                                   " Input date is not in the range specified "));
        } catch (Exception e) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new ValidationException(
                                   "Invalid date : must follow format" + format ));
        }
        return false;

    }
    public static boolean isDateInRange(Date fromDate, Date toDate, Date input, AppsContext appsContext1) {
            // Same exclusive comparison as the string overload, applied directly to the Date
            // values.
            if (input.after(fromDate) && input.before(toDate))
                return true;
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", new ValidationException(
                                   " Input date is not in the range specified " ));
        return false;
    }

    public static boolean isValidListItem(String input, List<String> valueList, AppsContext appsContext1) {
        try {
            getValidListItem(input, valueList);
            return true;
        } catch (ValidationException e) {
            addError(appsContext1, "FND_PARAM_VALIDATION_FAILED", e);
            return false;
        }
    }

    public static String getValidListItem(String input, List<String> valueList ) throws ValidationException {
        if ( isEmpty(input))
            throw EXCEPTION_EMPTY_INPUT;

        // The not-in-list exception thrown inside this try is itself caught below, so a missing
        // value, like a null list, surfaces as "Invalid list!" with the earlier exception as its
        // cause.
        try {
            if (valueList.contains(input))
                    return input;
            throw new ValidationException("Input value is not present in the list specified");
        } catch (Exception e){
            throw new ValidationException("Invalid list!", e);
        }
    }

    public static boolean isValidAppsTable(String tableName, AppsContext context){
        try {
            getValidAppsTable(tableName, context);
            return true;
        } catch (ValidationException e) {
            addError(context, "FND_PARAM_VALIDATION_FAILED", e);
            return false;
        }
    }


    /**
     * The SELECT INTO in this block raises no_data_found when no visible table has that name,
     * case-insensitively, and the handler re-raises it so the driver reports a SQLException.
     */
    private static final String
        SQL_IS_TABLE_PRESENT =
        "declare t_name varchar2(30); Begin select table_name Into t_name From all_tables where UPPER(table_name) = UPPER(:1); exception when no_data_found then raise; end;";

    public static String getValidAppsTable(String tableName, AppsContext context) throws ValidationException {

        if ( isEmpty(tableName))
            throw EXCEPTION_EMPTY_INPUT;

        Connection connection = null;
        PreparedStatement statement = null;

        try { 
            connection = context.getJDBCConnection();

            statement = connection.prepareStatement(SQL_IS_TABLE_PRESENT);
            statement.setString(1, tableName); 
            // The query returns no rows; success means only that the block ran without raising.
            statement.executeQuery();
            return tableName;
        } catch (SQLException e) {
            throw new ValidationException("Not a valid APPS table", e);
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                }
            }
            // The connection is released through the context rather than closed directly, and this
            // runs on both success and failure.
            if (context != null) {
                context.releaseJDBCConnection();
            }
        }
    }


    /**
     * Same approach as the table check, but matching table and column together in all_tab_cols;
     * bind 1 is the table and bind 2 the column.
     */
    private static final String
        SQL_IS_VALID_TABLE_COLUMN =
        "declare t_name varchar2(30); " +
        "col_name varchar2(30); " +
        "begin select table_name, column_name Into t_name,col_name from all_tab_cols where UPPER(table_name) = UPPER(:1) and UPPER(column_name) = UPPER(:2); " +
        "exception when no_data_found then raise; end;";

    public static boolean isValidAppsTableColumn(String tableName, String columnName, AppsContext context) {
        try {
            getValidAppsTableColumn(tableName, columnName, context);
            return true;
        } catch (ValidationException e ) {
            addError(context, "FND_PARAM_VALIDATION_FAILED", e);
        } catch (IncorrectUsageException e) {
            addError(context, "FND_PARAM_VALIDATION_FAILED", e);
        }
        return false;
    }


    public static String getValidAppsTableColumn(String tableName, String columnName, AppsContext context) throws ValidationException, IncorrectUsageException {

        Connection connection = null;
        PreparedStatement statement = null;

        try {

            // A blank table name is treated as a caller mistake (IncorrectUsageException), while a
            // blank column name counts as bad input.
            if (isEmpty(tableName)) {
                throw new IncorrectUsageException("Table name cannot be empty");
            }
            if (isEmpty(columnName))
                throw EXCEPTION_EMPTY_INPUT;

            // The table is checked first, and isValidAppsTable borrows and releases its own
            // connection and logs its own error, so a bad table leaves two entries on the error
            // stack when reached through isValidAppsTableColumn.
            if (!isValidAppsTable(tableName, context)) {
                throw new ValidationException("Invalid APPS table name");
            }
            connection = context.getJDBCConnection();

            statement = connection.prepareStatement(SQL_IS_VALID_TABLE_COLUMN);           
            statement.setString(1, tableName);
            statement.setString(2, columnName);
            statement.executeQuery();
            return columnName;
        } catch (SQLException e) {
            throw new ValidationException("Invalid APPS table column");
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                }
            }

            if (context != null) {
                context.releaseJDBCConnection();
            }
        }
    }


    public static boolean isValidOracleTableName(String name, AppsContext context) {
        try {
            getValidOracleTableName(name, context);
            return true;
        } catch (ValidationException e) {
            addError(context, "FND_PARAM_VALIDATION_FAILED", e);
            return false;
        }
    }

    // dbms_assert raises an error when the name is not a simple SQL name
    private static final String
        SQL_IS_VALID_TABLE_NAME =
        ""+" begin :1 := dbms_assert.simple_sql_name(:2); end;";

    public static String getValidOracleTableName(String tableName, AppsContext context) throws ValidationException {
        Connection connection = null;
        PreparedStatement statement = null;
        CallableStatement callableStatement = null;
    
        if ( isEmpty(tableName))
            throw EXCEPTION_EMPTY_INPUT;
    
        // Names of up to 15 characters are allowed; 16 or more are rejected before any database
        // call.
        if (tableName.length() > 15)
            throw new ValidationException("tableName length should be less than 15");
        try {
            connection = context.getJDBCConnection();
            List<String> reservedWordList = new ArrayList<String>();
            // The reserved-word list is read from the database on every call; closing the
            // statement in the finally block also closes this result set.
            statement = connection.prepareStatement("SELECT KEYWORD from V$RESERVED_WORDS");
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
                reservedWordList.add(rs.getString("KEYWORD"));
            }
            // The pattern requires a leading letter and at least two characters: "A" fails, "AB"
            // and "A1#" pass; a match against a reserved word, compared in upper case, also fails.
            if (reservedWordList.contains(tableName.toUpperCase()) ||!tableName.matches("[a-zA-Z][a-zA-Z0-9_$#]*[a-zA-Z0-9_$#]")) {
                throw new ValidationException("Reserved words cannot be used as tableName");
            }
            // Bind 1 receives the function's return value as VARCHAR and bind 2 is the name being
            // checked; dbms_assert.simple_sql_name raises when the name is not a simple SQL name,
            // which reaches the catch below as a SQLException.
            callableStatement = connection.prepareCall(SQL_IS_VALID_TABLE_NAME);
            callableStatement.registerOutParameter(1, Types.VARCHAR);
            callableStatement.setString(2, tableName);
            callableStatement.executeUpdate();
        } catch (SQLException e) {
            throw new ValidationException("Invalid table name");
        } finally {
            if(statement != null) { try { statement.close(); } catch (Exception e) {} }
            if(callableStatement != null) { try { callableStatement.close(); } catch (Exception e) {} }
            if (context != null) {
                context.releaseJDBCConnection();
            }
        }
            // Reached only when no check above threw, so the returned name is the input unchanged.
            return tableName;
    }

    public static boolean isValidNZDTTableName(String name, AppsContext context) {
        try {
            getValidNZDTTableName(name, context);
            return true;
        } catch (ValidationException e) {
            addError(context, "FND_PARAM_VALIDATION_FAILED", e);
            return false;
        }
    }

    public static String getValidNZDTTableName(String name, AppsContext context) throws ValidationException {
        // isValidOracleTableName logs its own error on failure, so a bad name reached through
        // isValidNZDTTableName adds two entries to the error stack.
        if (isValidOracleTableName(name, context)) {
            // "EMP#" passes the Oracle name check but is rejected here because it ends with #;
            // "EMP#A" is accepted.
            if (name.matches(".*[#]$")) {
                throw new ValidationException("Not a valid NZDT standards table name - Ends with #");
            } else {               
                return name;
            }
        } else {
            throw new ValidationException("Not a valid NZDT standards table name - invalid Oracle table name");
        }
    }

    private static final boolean isEmpty(String str) {
        // A string of only whitespace counts as empty, so "   " fails every check that calls this.
        return (str == null || str.trim().length() == 0);
    }
    /**
     * With a null context the error is silently dropped and the isValid callers still return
     * false; otherwise the FND message code is pushed first, then the exception's stack trace.
     */
    private static void addError(AppsContext context, String messageFacsimile, Throwable e) {
        if(context != null) {
            ErrorStack errStack = context.getErrorStack();
            if( !isEmpty(messageFacsimile) ) errStack.addMessage("FND", messageFacsimile);
            if( e != null ) errStack.addStackTrace(e);
        }
    }

}
