package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import java.util.Date;

import javax.swing.event.EventListenerList;

import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.event.FlexfieldEvent;
import oracle.apps.fnd.flexj.event.FlexfieldListener;

/**
 * A Flexfield component consists of a list of {@link Segment Segment} components, and a
 * number of other properties that describe the flexfield. It also provides some methods that
 * manipulate all of its segments, like {@link #getConcatenatedDisplay getConcatenatedDisplay},
 * {@link #setConcatenatedDisplay setConcatenatedDisplay}, {@link #getConcatenatedStorage getConcatenatedStorage},
 * {@link #setConcatenatedStorage setConcatenatedStorage}, {@link #clearValues clearValues},
 * {@link #defaultValues defaultValues}, {@link #loadValues loadValues}, {@link #validateValues validateValues}, and
 * {@link #getStorageValues getStorageValues}.
 *
 * @see oracle.apps.fnd.flexj.KeyFlexfield
 * @see oracle.apps.fnd.flexj.Segment
 */
/*
 * A Flexfield component consists of a list of Segment components.
 */
public abstract class Flexfield
{
    /**
     * Recorded through RCS_ID_RECORDED below, which is evaluated during class initialization.
     */
    public static final String RCS_ID =
     "$Header: Flexfield.java 120.5.12020000.3 2015/03/02 11:25:04 devuser ship $";
    /**
     * The call runs as a static initializer, so the version string is registered as soon as the
     * class loads.
     */
    public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    
    // The escape character to be used.
    private final static char ESCAPE = '\\';

    static final int VALIDATION_MODE_FULL     = 1;
    static final int VALIDATION_MODE_PARTIAL  = 2;
    
    /**
     * A flag to indicate that no segment can be changed, because the flexfield
     * is in the process of firing events.
     */
     private boolean locked;
     
    /**
     * The application's short name.
     */
     private String appShortName;
     
    /**
     * The flexfield name.
     */
     private String name;
     
    /**
     * The Apps context.
     */
     private AppsContext appsContext;

    /**
     * The errors that have occurred.
     */
     private ErrorStack errorStack;

    /**
     * The Log interface.
     */
     AppsLog log;

    /**
     * The Flexfield Listener, used to load data into the flexfield.
     */
    private FlexListener flexListener;

    /**
     * The Field Listener, used to react to field events.
     */
    private FieldListener fieldListener;

    /**
     * The item separator.
     */
    private String itemSeparator;
     
    /**
     * The segments in the flexfield.
     */
     private ArrayList segments;

    /**
     * The segments being added during an operation such as segment refresh.
     */
     private ArrayList segmentsAdded;

    /**
     * The segments being removed during an operation such as segment refresh.
     */
     private ArrayList segmentsRemoved;

    /**
     * The listeners for flexfield events.
     */
    private EventListenerList listenerList;

    /**
     * The date used to validate the value sets of the segments.
     */
    private Date validationDate;


    /**
     * Constructs a Flexfield object for the specified application and flexfield name.
     *
     * @param appShortName The application short name.
     * @param name The flexfield name.
     * @param appsContext The context for this flexfield.
     */
     Flexfield(String appShortName, String name, AppsContext appsContext)
     {
        this.appShortName = appShortName;
        this.name = name;
        this.appsContext = appsContext;

        // The context must be non-null, since it is dereferenced here and the log is fetched once
        // for the life of the object.
        log = (AppsLog) appsContext.getLog();

        // All lists are created eagerly, so count, lookup and event methods never see a null list,
        // even before any segment is added.
        segments = new ArrayList();
        segmentsAdded = new ArrayList();
        segmentsRemoved = new ArrayList();
        listenerList = new EventListenerList();

        // The error stack is shared by every operation on this flexfield, and callers read it
        // through getErrorStack after a failed call.
        errorStack = new ErrorStack(appsContext);
     }


    /**
     * Retrieves the application id.
     *
     * @return The application id, or -1 if no id was found.
     */
    int getAppId()
    {
        // The -1 is kept when the context knows no application with this short name.
        int id = -1;
        
        AppInfo appInfo = getAppsContext().getAppInfo(getAppShortName());

        if (appInfo != null)
        {
            id = appInfo.getId();
        }
        
        return id;
    }

    /**
     * Retrieves the application short name.
     *
     * @return The application short name.
     */
     public String getAppShortName()
     {
        return appShortName;
     }


    /**
     * Retrieves the flexfield name.
     *
     * @return The flexfield name.
     */
     public String getName()
     {
        return name;
     }


    /**
     * Retrieves the context object.
     *
     * @return The CS context object.
     */
     public AppsContext getAppsContext()
     {
        return appsContext;
     }


    /**
     * Retrieves the name of the table this flexfield pertains to.
     *
     * @return the table name.
     */
    public abstract String getAppTableName();


    /**
     * Retrieves the flexfield title.
     *
     * @return The flexfield title.
     */
     public abstract String getTitle();
     

    /**
     * Retrieves the flexfield delimiter.
     *
     * @return The flexfield delimiter.
     */
     public abstract String getDelimiter();
     

    /**
     * Returns the specified string with all occurrences of special characters
     * escaped using the specified escape character.
     *
     * @param string The string to escape.
     * @param delimiterC A special delimiter character.
     * @param escapeC A special escape character.
     *
     * @return the escaped string, or null if the string is null.
     */
    private static String escapeString(String string, char delimiterC, char escapeC)
    {
        String retval = null;
        
        // A null input returns null, while an empty string returns an empty string.
        if (string != null)
        {
            StringBuffer buffer = new StringBuffer();
        
            // Each escape or delimiter character gets one escape character in front of it. For
            // example, with delimiter '.' and escape '\', "A.B\C" becomes "A\.B\\C".
            for (int i = 0; i < string.length(); i++)
            {
                char character = string.charAt(i);

                /*
                 * Escape the character if either it is the escape character or 
                 * the delimiter character.
                 */
                if ((character == escapeC) || (character == delimiterC))
                {
                    buffer.append(escapeC);
                }
                
                buffer.append(character);
            }

            retval = buffer.toString();
        }

        return retval;
    }


    /**
     * Breaks the specified string into a list of individual values, according
     * to the given delimiter.
     *
     * @param  string The string to tokenize.
     * @param  delimiterC A special delimiter character.
     * @param  escapeC A special escape character.
     *
     * @return The new string array that contains the tokenized values.
     */
    private static String[] tokenizeString(String string, char delimiterC, char escapeC)
    {
        // If the two were equal, every delimiter would be read as an escape and the string could
        // never be split.
        if (delimiterC == escapeC)
        {
            throw new IllegalArgumentException(
                "The delimiter must not be equal to the escape character.");
        }

        ArrayList tokens = new ArrayList();

        // A null string yields zero tokens, but an empty string yields one empty token.
        if (string != null)
        {
            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < string.length(); i++)
            {
                char character = string.charAt(i);

                // The escaped character is copied literally, even if it is the delimiter. For
                // example, "A\.B.C" splits into "A.B" and "C".
                if (character == escapeC)
                {
                    /* Append the next character and increment the pointer.  If the
                     * end of the string is reached, ignore it.
                     */
                    i++;
                    
                    // A lone escape character at the very end is dropped without error.
                    if (i < string.length())
                    {
                        buffer.append(string.charAt(i));
                    }
                }
                else if (character == delimiterC)
                {
                    // Consecutive delimiters produce empty tokens, so n delimiters always give n +
                    // 1 tokens. For example, "1..2." gives "1", "", "2", "".
                    tokens.add(buffer.toString());
                    buffer.setLength(0);
                }
                else
                {
                    buffer.append(character);
                }
            }

            // The trailing token is always added, even when empty, which keeps the count at
            // delimiters plus one.
            tokens.add(buffer.toString());
        }

        return (String[]) tokens.toArray(new String[0]);
    }


    /**
     * Retrieves the flexfield concatenated display value.  This is simply a
     * concatenation of displayed segment values.  All occurrences of the
     * flexfield delimiter and escape characters occurring inside each segment
     * value are automatically escaped by prepending an escape character.
     *
     * @return The flexfield concatenated display value.
     */
    public String getConcatenatedDisplay()
    {
        // The whole delimiter string goes between values, but only its first character is escaped
        // inside values. The delimiter must therefore be non-empty.
        String delimiter = getDelimiter();
        
        StringBuffer buffer = new StringBuffer();
        boolean firstItem = true;
        
        for (int i = 0; i < getSegmentCount(); i++)
        {
            Segment segment = getSegment(i);

            if (segment.isDisplayed())
            {
                // Hidden segments are skipped entirely, so the output holds one value per
                // displayed segment with delimiters only between them.
                if (firstItem)
                {
                    firstItem = false;
                }
                else
                {
                    buffer.append(delimiter);
                }

                String value = segment.getValue().getDisplay();

                // A null display value adds nothing but keeps its slot. With delimiter "." and
                // displayed values "01", null and "A.B", the result is "01..A\.B".
                if (value != null)
                {
                    buffer.append(escapeString(value,
                        delimiter.charAt(0), ESCAPE));
                }
            }
        }

        return buffer.toString();
    }


    /**
     * Sets the value of the flexfield from its concatenated display value.
     * All occurrences of the flexfield delimiter and escape characters found
     * in the segment values are expected to be properly escaped inside the
     * concatenated display value.  If the concatenated display value does not
     * contain a number of values equal to the number of displayed fields,
     * then no value is set.
     * 
     * @param val The flexfield combination string.
     *
     * @return true if the value was set, false otherwise.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of
     * internal processing error.
     */
    public boolean setConcatenatedDisplay(String val)
        throws FlexException
    {
        final String methodName = "setConcatenatedDisplay";

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "(String val)", AppsLog.PROCEDURE);
            log.write(this, "val = " + val, AppsLog.PROCEDURE);
        }

        // Cleared first so that after the call the stack holds only errors from this parse.
        errorStack.clear();

        boolean success = true;

        String[] values;
       
        // Single segment optimization.
        if (getDisplayedSegmentCount() == 1)
        {
            // With a single displayed segment the whole string is taken as its value without
            // unescaping, so escape and delimiter characters stay literally in it.
            values = new String[1];
            values[0] = val;
        }
        else
        {
            // The token order must match the order of displayed segments, which is the order
            // getConcatenatedDisplay writes them.
            values = tokenizeString(val, getDelimiter().charAt(0), ESCAPE);
        
            // On a count mismatch no segment is touched, because clearValues below runs only on
            // success.
            if (values.length != getDisplayedSegmentCount())
            {
                errorStack.addMessage("FND", "FLEX-MISSING CONCAT VALUES");
                success = false;
            }
        }
        
        if (success)
        {
            // Clearing first means enabled hidden segments end up empty rather than keeping
            // earlier values.
            clearValues();
            
            int index = 0;
        
            for (int i = 0; i < getSegmentCount(); i++)
            {
                Segment segment = getSegment(i);
                
                if (segment.isDisplayed())
                {
                    // The index advances only on displayed segments, so hidden segments consume no
                    // token.
                    String value = values[index++];
                    
                    // Disabled segments get the raw token through setInputValue rather than the
                    // validating setter.
                    if (segment.isEnabled())
                    {
                        // The &= keeps the loop going after a failure, so every segment still
                        // receives its token while the result turns false.
                        success &= segment.setDisplay(value, 
                            1, false);
                    }
                    else
                    {
                        segment.setInputValue(value);
                    }
                }
            }
        }
        
        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "return value = " + success,
                AppsLog.PROCEDURE);
        }

        return success;
    }

    /**
     * Sets the value of the flexfield from its concatenated display value.
     * All occurrences of the flexfield delimiter and escape characters found
     * in the segment values are expected to be properly escaped inside the
     * concatenated display value.  If the concatenated display value does not
     * contain a number of values equal to the number of displayed fields,
     * then no value is set.  Segments that are not displayed but are enabled
     * and have a default value are defaulted.
     * 
     * @param val The flexfield combination string.
     *
     * @return true if the value was set, false otherwise.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of
     * internal processing error.
     */
    public boolean setConcatenatedSegmentsDisplay(String val)
        throws FlexException
    {
        final String methodName = "setConcatenatedDisplay";

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "(String val)", AppsLog.PROCEDURE);
            log.write(this, "val = " + val, AppsLog.PROCEDURE);
        }

        errorStack.clear();

        boolean success = true;

        String[] values;
       
        // Single segment optimization.
        if (getDisplayedSegmentCount() == 1)
        {
            values = new String[1];
            values[0] = val;
        }
        else
        {
            values = tokenizeString(val, getDelimiter().charAt(0), ESCAPE);
        
            if (values.length != getDisplayedSegmentCount())
            {
                errorStack.addMessage("FND", "FLEX-MISSING CONCAT VALUES");
                success = false;
            }
        }
        
        if (success)
        {
            // After this clear, a hidden segment stays empty unless it is enabled and has a
            // default, which the else branch below restores.
            clearValues();
            
            int index = 0;
        
            for (int i = 0; i < getSegmentCount(); i++)
            {
                Segment segment = getSegment(i);
                
                if (segment.isDisplayed())
                {
                    // The index advances only on displayed segments, exactly as in
                    // setConcatenatedDisplay.
                    String value = values[index++];
                    
                    if (segment.isEnabled())
                    {
                        success &= segment.setDisplay(value, 
                            1, false);
                    }
                    else
                    {
                        segment.setInputValue(value);
                    }
                }
                else
                {
                    // A non displayed segment is not transferred to the UI.
                    // However, if the segment is enabled and has a default, the default should still be 
                    // taken into account.
                    if (segment.hasDefaultValue() && segment.isEnabled())
                    {
                        segment.defaultSegment();
                    }
                    
                }
            }
        }
        
        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "return value = " + success,
                AppsLog.PROCEDURE);
        }

        return success;
    }


    /**
     * Retrieves the flexfield concatenated storage value.  This is simply a
     * concatenation of all segment values in the storage format.  All
     * occurrences of the flexfield delimiter and escape characters occurring
     * inside each segment value are automatically escaped by prepending an
     * escape character.
     *
     * @return The flexfield concatenated storage value.
     */
    public String getConcatenatedStorage()
    { 
        String delimiter = getDelimiter();
        
        StringBuffer buffer = new StringBuffer();
        boolean firstItem = true;
        
        for (int i = 0; i < getSegmentCount(); i++)
        {
            // Unlike the display form, every segment contributes a slot, hidden or not, so n
            // segments always give n - 1 delimiters.
            if (firstItem)
            {
                firstItem = false;
            }
            else
            {
                buffer.append(delimiter);
            }
            
            // A null storage value leaves an empty slot. Four segments holding "1", null, "2",
            // null give "1..2.", which tokenizes back to four values.
            String value = getSegment(i).getValue().getStorage();
            
            if (value != null)
            {
                buffer.append(escapeString(value,
                    delimiter.charAt(0), ESCAPE));
            }
        }

        return buffer.toString();
    }


    /**
     * Sets the value of the flexfield from its concatenated value, in
     * storage format.  All occurrences of the flexfield delimiter and escape
     * characters found in the segment values are expected to be properly
     * escaped inside the concatenated storage value.  If the concatenated
     * storage value does not contain a number of values equal to the number of
     * segments, then no value is set.
     * 
     * @param val The flexfield combination string.
     *
     * @return true if the value was set, false otherwise.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of
     * internal processing error.
     */
    public boolean setConcatenatedStorage(String val)
        throws FlexException
    {
        final String methodName = "setConcatenatedStorage";

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "(String val)", AppsLog.PROCEDURE);
            log.write(this, "val = " + val, AppsLog.PROCEDURE);
        }

        // Cleared so that only errors from this parse remain on the stack.
        errorStack.clear();

        boolean success = true;

        String[] values;
       
        // Single segment optimization.
        if (getSegmentCount() == 1)
        {
            // A single segment takes the whole string unparsed, with no unescaping.
            values = new String[1];
            values[0] = val;
        }
        else
        {
            values = tokenizeString(val, getDelimiter().charAt(0), ESCAPE);
        
            // The storage form carries one token per segment, so the count is checked against all
            // segments rather than displayed ones.
            if (values.length != getSegmentCount())
            {
                errorStack.addMessage("FND", "FLEX-MISSING CONCAT VALUES");
                success = false;
            }
        }
        
        if (success)
        {
            clearValues();
        
            for (int i = 0; i < getSegmentCount(); i++)
            {
                Segment segment = getSegment(i);
                // Tokens map to segments by position, with no skipping for hidden segments.
                String value = values[i];
                
                if (segment.isEnabled())
                {
                    // The &= still assigns every segment after a failure, so the result is false
                    // if any single segment rejected its value.
                    success &= segment.setStorage(value, 
                        2, false);
                }
                else
                {
                    segment.setInputValue(value);
                }
            }
        }

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "return value = " + success,
                AppsLog.PROCEDURE);
        }

        return success;
    }
    
    
    /**
     * Retrieves the segment whose value set has the specified name, or whose
     * name is the given one.
     *
     * @param name The name.
     * @param adjacentSegment The segment adjacent to the one to return.
     * @return The segment whose value set has the flexfield segment name, or null if not found.
     */
    Segment getSegment(String name, Segment adjacentSegment)
    {
        // The adjacent segment must belong to this flexfield; otherwise the lookup returns null.
        int adjacentIndex = indexOfSegment(adjacentSegment);
        
        if (adjacentIndex == -1)
        {
            return null;
        }

        boolean found = false;
        Segment segment = null;
        
        // Only segments before the adjacent one are searched, starting with the nearest.
        for (int i = adjacentIndex - 1; i >= 0; i--)
        {
            segment = getSegment(i);

            if (segment.getValueSet().getName().equals(name))
            {
                found = true;
                break;
            }
        }

        // A match on a segment name is tried only when no preceding segment has a value set with
        // that name, so value set names take precedence.
        if (!found)
        {
            found = false;
            segment = null;
                
            for (int i = adjacentIndex - 1; i >= 0; i--)
            {
                segment = getSegment(i);

                if (segment.getName().equals(name))
                {
                    found = true;
                    break;
                }
            }
        }

        return (found) ? segment : null;
    }


    /**
     * Clears the flexfield data.  This will set the segments to an empty state.
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of CS error.
     * @see #loadValues
     */
    public void clearValues()
        throws FlexException
    {
        final String methodName = "clearValues";

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);
        }

        for (int i = 0; i < getSegmentCount(); i++)
        {
            Segment segment = getSegment(i);

            // Disabled segments keep whatever value they already hold.
            if (segment.isEnabled())
            {
                segment.setStorage(null, 1, false);
            }
        }

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
        }
    }


    /**
     * Loads the flexfield <i>underlying storage columns</i> using the flexfield listener.  The
     * data is loaded into flexfield in storage format.  A flexfield listener is responsible to
     * load the display fields (prompt columns) of the Flexfield.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of CS error.
     * @exception FlexListenerException Thrown in case of error from the client's listener.
     * @see #clearValues
     * @see #defaultValues
     * @see FlexListener
     */
    public void loadValues()
        throws FlexException, FlexListenerException
    {
        final String methodName = "loadValues";
    
        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);
        }

        // Ensure that a flexfield listener has been set.
        if (getFlexListener() == null)
        {
            // The stack is not cleared here, so any earlier messages are thrown along with this
            // one.
            errorStack.addMessage("FND", "FLEX-NO FLEX LISTENER");
            errorStack.addToken("APPLICATION_SHORT_NAME", getAppShortName());
            errorStack.addToken("FLEXFIELD_NAME", getName());
            errorStack.addStackTrace(new ArithmeticException());

            throw new FlexException(errorStack);
        }

        // Clear all the data.
        clearValues();

        // Retrieve data from client.
        for (int i = 0; i < getSegmentCount(); i++)
        {
            Segment segment = getSegment(i);
            // Each segment is loaded by its table column name, so the listener must answer for
            // every column of the flexfield.
            String columnName = segment.getTableColumn().getName();
            String flexValue;

            try
            {
                flexValue = getFlexListener().getFlexValue(columnName);
            }
            catch (Exception e)
            {
                // Any listener failure is wrapped with the segment being loaded. Segments before
                // it are already set and later ones stay cleared.
                throw new FlexListenerException(segment, e);
            }

            // The same enabled/disabled split as the concatenated setters: only enabled segments
            // go through setStorage.
            if (segment.isEnabled())
            {
                segment.setStorage(flexValue, 2, false);
            }
            else
            {
                segment.setInputValue(flexValue);
            }       
        }

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
        }
    }

   
    /**
     * Defaults the flexfield values.  This will set only enabled segments to their default value,
     * if they have one.  All others segments are set to an empty state.  A segment value is
     * defaulted even if it is hidden.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of CS error.
     */
    public void defaultValues()
        throws FlexException
    {
        final String methodName = "defaultValues";
    
        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);
        }

        // Clearing first means enabled segments without a default end up empty.
        clearValues();

        for (int i = 0; i < getSegmentCount(); i++)
        {
            // A ContextSegment is always defaulted through its own routine, regardless of its
            // enabled flag or whether it has a default.
            Segment segment = getSegment(i);
                
            if (segment instanceof ContextSegment)
            {
                ((ContextSegment) segment).defaultContextSegment();
            }
            else if (segment.hasDefaultValue() && segment.isEnabled())
            {
                segment.defaultSegment();
            }
        }

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
        }
    }


    /**
     * Retrieves the errors that occurred on this flexfield.
     *
     * @return The error stack of this flexfield.
     */
    public ErrorStack getErrorStack()
    {
        return errorStack;
    }


    /**
     * Retrieves the number of segments in the flexfield.
     *
     * @return the number of segments.
     */
    public int getSegmentCount()
    {
        return segments.size();
    }


    /**
     * Retrieves the number of segments in the flexfield that are visible.
     *
     * @return the number of visible segments.
     */
    public int getDisplayedSegmentCount()
    {
        // Recomputed on every call by scanning all segments, so it always reflects current display
        // flags.
        int count = 0;

        for (int i = 0; i < getSegmentCount(); i++)
        {
            if (getSegment(i).isDisplayed())
            {
                count++;
            }
        }

        return count;
    }

        
    /**
     * Adds a segment at the end of the list.  This method is not part
     * of the API.  It is used internally by the flexfield creation process.
     *
     * @param segment The segment to add.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of
     * internal processing error.
     */
    void addSegment(Segment segment)
        throws FlexException
    {
        final String methodName = "addSegment";

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "(Segment segment)", AppsLog.PROCEDURE);
            log.write(this, "segment.getName() = " + segment.getName(), AppsLog.PROCEDURE);
        }

        // Segment order is the order of addition, and it fixes the token order of both
        // concatenated forms.
        segments.add(segment);
        // Remembered until the next fireEvents, which reports it and then forgets it.
        segmentsAdded.add(segment);
        segment.initializeSegment();
        
        // A segment added after setValidationDate still receives the date, so every value set in
        // the flexfield shares it.
        if (validationDate != null)
        {
            segment.getValueSet().setValidationDate(validationDate);
        }

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
        }
    }


    /**
     * Remove a segment from the list.
     *
     * @param index The position of the segment to remove.
     */
    void removeSegment(int index)
    {
        final String methodName = "removeSegment";

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "(int index)", AppsLog.PROCEDURE);
            log.write(this, "index = " + index, AppsLog.PROCEDURE);
        }

        // The index must lie within 0 to getSegmentCount() - 1; the list throws
        // IndexOutOfBoundsException otherwise.
        Segment segment = getSegment(index);
        
        // Recorded before removal so that fireEvents can still report the segment object.
        segmentsRemoved.add(segment);
        segments.remove(index);

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
        }
    }


    /**
     * Retrieves the segment at the specified position.
     *
     * @param i The index of the segment (ranging from 0 to flexField.getSegmentCount() - 1).
     * @return The segment at the specified index.
     */
    public Segment getSegment(int i)
    { 
        return (Segment) segments.get(i);
    }


    /**
     * Retrieves the position of the specified segment.
     *
     * @param segment The segment for which to retrieve an index.
     * @return The index of the specified segment, or -1 if the segment is
     *             not part of the flexfield.
     */
    int indexOfSegment(Segment segment)
    { 
        return segments.indexOf(segment);
    }


    /**
     * Retrieves the date used to validate the value sets of the segments.
     *
     * @return The validation date if one was set, or null otherwise.
     */
    public Date getValidationDate()
    {
        Date date = null;
            
        if (validationDate != null)
        {
            // A copy is returned, so callers cannot alter the stored date.
            date = new Date(validationDate.getTime());
        }        
        
        return date;
    }
    
    
    /**
     * Sets the date used to validate the value sets of the segments.  By
     * default, no value set has a date used for validation.  Once this
     * date has been set, all the value sets including any segment that will ever
     * be used with this Flexfield are set with this date, for validation.
     * 
     * @param date The date.  A null value causes no date to be used for validation.
     */
    public void setValidationDate(Date date)
    {
        final String methodName = "setValidationDate";

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "(Date date)", AppsLog.PROCEDURE);
            log.write(this, "date = " + date, AppsLog.PROCEDURE);
        }

        // Reset first so that a null argument clears the date.
        validationDate = null;
            
        if (date != null)
        {
            // Only a time-stripped copy is kept; the caller's Date object is not retained.
            validationDate = Utilities.removeTimeComponent(date);
        }        
           
        // Set it on any current value set
        for (int i = 0; i < getSegmentCount(); i++)
        {
            // Pushed to every current value set, including null, so a cleared date also clears it
            // on them.
            getSegment(i).getValueSet().setValidationDate(validationDate);
        }

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "normal exit", AppsLog.PROCEDURE);
        }
    }
    
    
    /**
     * Retrieves the Flexfield Listener.
     *
     * @return Returns the flexfield listener.
     */
    public FlexListener getFlexListener()
    {
        return flexListener;
    }


    /**
     * Sets the flexfield listener, used to load and save data into the flexfield.
     *
     * @param flexListener The listener used to load and save data into the flexfield.
     */
    public void setFlexListener(FlexListener flexListener)
    {
        this.flexListener = flexListener;
    }


    /**
     * Retrieves the Field Listener.
     *
     * @return Returns the Field Listener.
     */
    public FieldListener getFieldListener()
    {
        return fieldListener;
    }


    /**
     * Sets the Field Listener, used to react to form field events.
     *
     * @param fieldListener The field listener, used to react to form field events
     */
    public void setFieldListener(FieldListener fieldListener)
    {
        this.fieldListener = fieldListener;
    }


    /**
     * Fires an event for all the segments that have been removed or added
     * since the last fireEvents() call.
     */
    void fireEvents()
    {
        try
        {
            // Locked for the duration of the callbacks. The finally block unlocks even when a
            // listener throws.
            setLocked(true);
        
            // Fire the segmentRemoved() event for the removed
            // segments.
            for(int i = 0; i < segmentsRemoved.size(); i++)
            {
                Segment segment = (Segment) segmentsRemoved.get(i);
                fireSegmentRemoved(new FlexfieldEvent(this, segment));
            }

            // Fire the segmentAdded() event for the added
            // segments.
            for(int i = 0; i < segmentsAdded.size(); i++)
            {
                Segment segment = (Segment) segmentsAdded.get(i);
                fireSegmentAdded(new FlexfieldEvent(this, segment));
            }

            // Cleared only after every listener has run. If a listener throws, both lists keep
            // their entries and are reported again on the next call.
            segmentsRemoved.clear();
            segmentsAdded.clear();
        }
        finally
        {
            setLocked(false);
        }
    }


    /**
     * Adds a flexfield listener.
     *
     * @param listener The flexfield listener.
     */
    public void addFlexfieldListener(FlexfieldListener listener)
    {
        listenerList.add(FlexfieldListener.class, listener);
    }


    /**
     * Removes a flexfield listener.
     *
     * @param listener The flexfield listener.
     */
    public void removeFlexfieldListener(FlexfieldListener listener)
    {
        listenerList.remove(FlexfieldListener.class, listener);
    }
    
    
    /**
     * Fires a segment added event.
     *
     * @param event the segment added event
     */
    protected void fireSegmentAdded(FlexfieldEvent event)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying those
        // that are interested in this event
        for (int i = listeners.length - 2; i >= 0 ; i -= 2)
        {
            // The listener array holds pairs, with the class in even slots and the instance in the
            // following odd slot, hence the step of 2.
            if (listeners[i] == FlexfieldListener.class)
            {
                ((FlexfieldListener) listeners[i + 1]).segmentAdded(event);
            }         
        }
    }


    /**
     * Fires a segment removed event.
     *
     * @param event the segment removed event
     */
    protected void fireSegmentRemoved(FlexfieldEvent event)
    {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        // Process the listeners last to first, notifying those
        // that are interested in this event
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            // Even slots hold the listener class and odd slots the instance, as in
            // fireSegmentAdded.
            if (listeners[i] == FlexfieldListener.class)
            {
                ((FlexfieldListener) listeners[i + 1]).segmentRemoved(event);
            }         
        }
    }

    
    /**
     * Indicates whether the flexfield is locked.
     *
     * @return True if the flexfield is locked, false otherwise.
     */
    boolean isLocked()
    {
        return locked;
    }
    
    
    /**
     * Sets the value indicating whether the flexfield is locked (it is currently firing changes
     * to segments.)
     */
    void setLocked(boolean locked)
    {
        this.locked = locked;
    }


    /**
     * The functionality is not currently supported.
     *
     * param enabled A boolean value indicating whether the saving of the statement is
     * to be enabled or disabled.
     */
    public void setStatementSavingEnabled(boolean enabled)
    {
    }


    /**
     * This functionality is not currently supported.
     *
     * returns A boolean indicating whether the saving of the SPL statements is enabled.
     */
    public boolean isStatementSavingEnabled()
    {
        return false;
    }
    
    
    /**
     * Returns the item separator.
     *
     * @return The item separator.
     */
    private String getItemSeparator()
    {
        // Looked up on first use only, then reused for the life of the flexfield.
        if (itemSeparator == null)
        {
            itemSeparator = new Message("FND", "ITEM SEPARATOR")
                .getMessageText(appsContext.getResourceStore());
        }

        return itemSeparator;
    }


    /**
     * Checks whether there are required segments that are null.
     *
     * @return true if there is at least one required null segment.
     */
    boolean hasNullRequiredSegment()
    {
        int nullCount = 0;

        String segmentNames = "";
    
        for (int i = 0; i < getSegmentCount(); i++)
        {
            Segment segment = getSegment(i);
            
            // The check is on the underlying value, not on the display text.
            if (segment.isRequired() && segment.getValue().getValue() == null)
            {
                // Add a separator if needed.
                if (nullCount++ > 0)
                {
                     // A separator goes before every name except the first. If the separator text
                     // is a comma, the prompts Company and Account give "Company, Account".
                     segmentNames += getItemSeparator() + " ";
                }

                // Add the segment.
                segmentNames += segment.getLeftPrompt();
            }
        }

        if (nullCount != 0)
        {
            // One missing segment uses the singular message and token, while several use the
            // plural pair.
            if (nullCount == 1)
            {
                errorStack.addMessage("FND", "FLEX-NULL REQUIRED SEGMENT");
                errorStack.addToken("SEGMENT_NAME", segmentNames);
            }
            else
            {
                errorStack.addMessage("FND", "FLEX-NULL REQUIRED SEGMENTS");
                errorStack.addToken("SEGMENT_NAMES", segmentNames);
            }
        }
                
        return nullCount != 0;
    }


    /**
     * Checks whether the flexfield has invalid ranges (this is where the 'to'
     * Segment's Value goes below the 'from' Segment Value).  We return if we
     * find one, even though we could continue to see if there are more.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of
     *                 internal processing error.
     * @return true if there is at least one invalid range.
     */
    private boolean hasInvalidRange()
        throws FlexException
    {
        boolean invalid = false;
        
        ArrayList remainingSegments = new ArrayList(2);
        
        for (int i = 0; i < getSegmentCount(); i++)
        {
            Segment segment = getSegment(i);

            // Range type 1 marks a 'from' segment and 2 a 'to' segment; any other type takes no
            // part in range checks.
            int rangeType = segment.getRangeType();
        
            // If we are looking at a 'from' segment add it to the
            // list to be paired up later.
            if (rangeType == 1)
            {
                // 'From' segments are queued and paired with 'to' segments in order. From A, from
                // B, to C, to D pairs A with C and B with D.
                remainingSegments.add(segment);
            }                
            else if (rangeType == 2)
            {
                // We're looking at a 'to' Segment.
                
                Segment fromSegment = (Segment) remainingSegments.remove(0);

                if (fromSegment == null)
                {
                    errorStack.addMessage("FND", "FLEX-HI LO VALIDATION ERROR");
                    errorStack.addToken("ROUTINE", "oracle.apps.fnd.flexj.Flexfield.hasInvalidRange()");
                    errorStack.addToken("COLNAME", segment.getName());
                    errorStack.addToken("COLNAME", segment.getName());
                    throw new FlexException(errorStack);
                }
                else
                {
                    // We've got a matching 'to'/'from' pair.
                    Segment segment1 = fromSegment;
                    Segment segment2 = segment;
                    Value val1 = segment1.getValue();
                    Value val2 = segment2.getValue();

                    // A pair is checked only when both values are present; a missing bound is
                    // never an invalid range.
                    if (val1.getValue() != null && val2.getValue() != null)
                    {
                        try
                        {
                            // Only low greater than high is an error, so equal bounds pass.
                            if (val1.compareTo(val2) > 0)
                            {
                                errorStack.addMessage("FND", "FLEX-INVALID SEG VALUE RANGE");
                                errorStack.addToken("LOW_VALUE", val1.getDisplay());
                                errorStack.addToken("LOW_SEGMENT", segment1.getLeftPrompt());
                                errorStack.addToken("HIGH_VALUE", val2.getDisplay());
                                errorStack.addToken("HIGH_SEGMENT", segment2.getLeftPrompt());
                                
                                // Stops at the first bad pair, so at most one range message is
                                // added per call.
                                return true;
                            }
                        }
                        catch (IllegalArgumentException e)
                        {
                            // Treat this scenario as valid
                        }
                    }
                }
            }            
        }

        return invalid;
    }


    /**
     * Validates the value of the flexfield for the flexfield value sets
     * and other restrictions and returns its storage values.  If the flexfield
     * value is invalid, then a null value is returned.  The error stack
     * contains error messages that can be retrieved and displayed by the
     * client.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of CS error.
     *
     * @return The storage values of the flexfield if it has a valid value.
     */
    public String[][] validate()
        throws FlexException
    {
        final String methodName = "validate";

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);
        }

        String[][] retVal = null;

        // Storage values are produced only for a valid flexfield; otherwise null is returned and
        // the reasons are on the error stack.
        if (validateValues())
        {
            retVal = getStorageValues();
        }

        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "END", "exit", AppsLog.PROCEDURE);
        }

        return retVal;
    }


    /**
     * Validates the value of the flexfield for the flexfield value sets
     * and other restrictions.  The error stack contains error messages that
     * can be retrieved and displayed by the client.
     *
     * @exception oracle.apps.fnd.flexj.FlexException Thrown in case of
     * internal processing error.
     *
     * @return A boolean value indicating whether the flexfield is valid.
     */
    public boolean validateValues()
        throws FlexException
    {
        final String methodName = "validateValues";
        
        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(this, methodName, "BEGIN", "()", AppsLog.PROCEDURE);
        }
        
        boolean valid = true;
        
        for (int i = 0; i < getSegmentCount(); i++)
        {
            // The &= runs every segment's validation even after one fails, so each segment can
            // report its own errors.
            valid &= getSegment(i).validateValue();
        }

        // The required and range checks run even when a segment already failed, so several
        // messages can accumulate. The stack is not cleared here.
        if (hasNullRequiredSegment())
        {
            valid = false;
        }
        
        if (hasInvalidRange())
        {
            valid = false;
        }
        
        if (log.isEnabled(AppsLog.PROCEDURE))
        {
            log.write(
                    this, 
                    methodName,
                    "END",
                    "return value = " + valid, 
                    AppsLog.PROCEDURE);
        }
        
        return valid;
    }
         
    
    /**
     * Retrieve the storage values of this flexfield.  Each storage value
     * is returned as a String tuple, where the first item is the column name,
     * and the second its value.
     *
     * @return The flexfield storage values.
     */
    public String[][] getStorageValues()
    { 
        int count = getSegmentCount();

        // One row per segment, hidden and disabled ones included. Two segments give {{col1, val1},
        // {col2, val2}}, with a null value where storage is empty.
        String[][] retVal = new String[count][2];

        for (int i = 0; i < count; i++)
        {
            Segment segment = getSegment(i);
            
            retVal[i][0] = segment.getTableColumn().getName();
            retVal[i][1] = segment.getValue().getStorage();
        }

        return retVal;
    }
}
