package oracle.apps.fnd.oam.diagnostics.exception;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.cabo.servlet.BajaContext;

/** <p>Diagnostics Framework Exception.</p>
 *
 * <p>This exception class is used for all Diagnostics Framework exception
 * handling. As a structured exception handling it is used to construct Diagnostics Framework specific exceptions for
 * different types of Diagnostics Fmk modules like reporting, execution, load test, parsing the input and writing to
 * stream etc.</p>
 *
 * <p>The message is looked up in the resource bundle by its key and, if values were given, formatted with
 * {@link java.text.MessageFormat}.</p>
 *
 * <p>It also provides the ability to save secondary messages which is of type {@link java.util.ArrayList}</p>
 *
 */
public class DiagnosticsException extends Exception {
    /** The revision which handles file version.
     */
    public static final String RCS_ID = "$Header: DiagnosticsException.java 120.3 2011/02/08 12:40:10 jdoe ship $";

    /** The values to be formatted.
     */
    private Object[] values;

    /** Flag used to decide whether the format step has to be invoked.
     */
    private boolean isParameterized;

    /** The resource bundle key string.
     */
    private String key;

    /** Flag used to denote whether the exception has sub messages
     */
    private boolean hasSubMessages;

    /** To accomodate the list of messages
     */
    private ArrayList subMessages;

    /** Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param message the default message in english language
     */
    public DiagnosticsException(String key, String message) {
        // A null message becomes "", so the bundle fallback in getMessage never yields null for
        // exceptions built with this constructor.
        super(message == null ? "" : message);
        this.key = key;
    }

    /** Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param values values is a list of input string which
     * the message contains (represented in the format {0}, {1} ... etc)
     *
     */
    public DiagnosticsException(String key, Object[] values) {
        // This constructor keeps no default message, so a key missing from the bundle leaves only
        // the key lookup to supply the text.
        this.key = key;
        this.values = values;
        // Only this constructor sets the flag, so only messages built from values go through
        // MessageFormat.
        this.isParameterized = true;
    }

    /** Constructs an exception with a message.
     * @param key key pointing to the message in resource bundle
     * @param message the default message in english language
     * @param subMessages list of secondary messages
     */
    public DiagnosticsException(String key, String message, ArrayList subMessages) {
        this(key, message);
        // A null or empty list leaves hasSubMessages false and subMessages null.
        if (subMessages != null && subMessages.size() != 0) {
            this.hasSubMessages = true;
            this.subMessages = subMessages;
        }
    }

    /** Flag which says whether the exception has a list of sub messages
     * @return boolean returns true if the exception has list of sub messages
     */
    public boolean hasSubMessages() {
        return this.hasSubMessages;
    }

    /** Getter which returns the sub messages
     * @return ArrayList the list of sub messages
     */
    public ArrayList getSubMessages() {
        // Never returns null: with no sub messages a new empty list is returned; otherwise the
        // stored list itself is returned.
        return this.subMessages == null ? new ArrayList() : this.subMessages;
    }

    /** Returns the exception's detail message.
     * <p>It looks up the key in resource bundle and replaces the values object in that string wherever the tokens
     * {0}, {1} ... is found..</p>
     * @return String Returns the detailed message
     */
    public String getMessage() {
        String msg = null;
        // The key "NO_KEY" skips the bundle and returns the constructor message unchanged, with no
        // formatting even when values were given.
        if (key != null && key.equals("NO_KEY"))
            {
                msg = super.getMessage();

            }
            else
            {
                // If the bundle or the key is missing, the constructor message is used instead.
                try {
                    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle");
                    msg = rb.getString(key);
                } catch (MissingResourceException mre) {
                    msg = super.getMessage();
                }
                // MessageFormat fills {n} from values by index, e.g. "{0} failed" with {"T1"}
                // gives "T1 failed"; a single quote in the text must be written as two.
                if (this.isParameterized) { //if parameterized we need to apply MessageFormat
                    MessageFormat formatter = new MessageFormat(msg);
                    msg = formatter.format(this.values);
                }
            }
        return msg;
    }

    /** Returns the exception's detail message based on the locale information.
     * <p>It looks up the key in resource bundle and replaces the values object in that string wherever the tokens
     * {0}, {1} ... is found..</p>
     * @param baji BajaContext
     * @return String Returns the detailed message
     */
    public String getLocalizedMessage(BajaContext baji) {
        String msg = null;
        if (key != null && key.equals("NO_KEY"))
            {
                msg = super.getMessage();

            }
            else
            {
                try {
                    // The bundle is chosen by the locale from the given context, which therefore
                    // must not be null.
                    ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle", baji.getLocaleContext().getLocale());
                    msg = rb.getString(key);
                } catch (MissingResourceException mre) {
                    msg = super.getMessage();
                }
                if (this.isParameterized) { //if parameterized we need to apply MessageFormat
                    MessageFormat formatter = new MessageFormat(msg);
                    msg = formatter.format(this.values);
                }
            }
        return msg;
    }
}
