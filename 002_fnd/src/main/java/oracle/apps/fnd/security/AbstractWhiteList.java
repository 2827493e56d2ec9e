/*
 * Builds a set of strings from lines of text, read from a file or an iterator, where each line
 * passes through processLine. A line is trimmed, cut at its first '#' not preceded by a backslash,
 * and split at the first run of spaces into a key and the rest. A one-part line is added whole. A
 * two-part line is offered to the subclass's directive method, and if that declines, key and rest
 * are added joined by one space. setupLog runs from the constructor and from refresh; it caches
 * whether each log level is enabled and keeps the WebAppsContext and AppsLog only while at least
 * one level is on, so every log call is guarded by a cached flag.
 */
package oracle.apps.fnd.security;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Iterator;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Abstract implementation of a white list.
 */
public abstract class AbstractWhiteList extends HashSet<String>
{

    public static final String RCS_ID = "$Header: AbstractWhiteList.java 120.0.12020000.4 2017/03/03 16:08:41 jdoe noship $";
    /**
     * Evaluated once, at class initialization, from RCS_ID and this class.
     */
    public static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, AbstractWhiteList.class);

    /**
     * Kept together with log only while setupLog finds a level enabled; otherwise the context is
     * freed and both are set to null.
     */
    private WebAppsContext wctx;
    AppsLog log = null;
    protected final String module = "oracle.apps.fnd.security.WhiteList";
    /**
     * Cached level flags, false until setupLog reads them; after each setup a true flag means log
     * is non-null.
     */
    boolean lProc = false;
    boolean lStmt = false;
    boolean lUnexpected = false;

    public AbstractWhiteList()
    {
        // Field initializers have already run, so the first setup sees a null log and creates a
        // temporary context.
        setupLog();
    }

    /**
     * Abstract method which processes directive definitions
     * @param stKey directive to be processed by implementing class
     * @param stValue directive definition 
     * @return true if the pair was handled as a directive and must not be added to the list
     */
    protected abstract boolean directive(String stKey, String stValue);


    /**
     * Null lines and lines that end up empty add nothing. Example: '  foo   bar baz # note' is
     * trimmed, cut at '#', trimmed again and split into 'foo' and 'bar baz'; if directive returns
     * false, 'foo bar baz' is added with the gap collapsed to one space. An escaped '\#' keeps its
     * backslash in the entry, and duplicates are absorbed by the set.
     */
    void processLine(String stLine)
    {
        final String CUSTOM_FORMAT_METHOD = AppsLog.getCaller();
        if (null == stLine)
        {
            return;
        }

        /* trim the string */
        char[] __tmpCharArr = stLine.trim().toCharArray();
        if (null != __tmpCharArr && __tmpCharArr.length > 0)
        {

            // Comments are removed in place by writing zeros, so the second trim is needed to drop
            // blanks left before the '#'.
            removeComments(__tmpCharArr);
            trim(__tmpCharArr);
            String[] __tmpStringArr = split(__tmpCharArr);
            if (null == __tmpStringArr || 1 > __tmpStringArr.length)
            {
                return;
            }

            if (1 == __tmpStringArr.length)
            {
                if (lStmt)
                    log.statement(CUSTOM_FORMAT_METHOD, "#add '" + ((__tmpStringArr[0] == null) ? "__NULL__" : (__tmpStringArr[0] + "'")));
                this.add(__tmpStringArr[0]);
            }
            else if (2 == __tmpStringArr.length)
            {

                // A true result keeps the pair out of the set.
                if (this.directive(__tmpStringArr[0], __tmpStringArr[1]))
                    return;
                String __tmp = new String(__tmpStringArr[0]) + " " + new String(__tmpStringArr[1]);
                this.add(__tmp);
                if (lStmt)
                    log.statement(CUSTOM_FORMAT_METHOD, "#add '" + __tmp + "'");
            }


        }
    }

    /**
    * Loads the white list with String data provided by the <code>java.util.Iterator</code> object.
    * @param itr instance of <code>java.util.Iterator</code> object containing a list of strings.
    */
    public void load(Iterator<String> itr)
    {
        if (null == itr)
        {
            return;
        }
        while (itr.hasNext())
        {
            this.processLine(itr.next());
        }

    }

    /**
     * Loads the white list with the lines of the given file.
     * @param file file to read the entries from
     */
    protected void load(File file) throws FileNotFoundException, IOException
    {
        final String CURRENT_METHOD = AppsLog.getCaller();
        if (lProc)
            log.procedure(CURRENT_METHOD, "BEGIN", (file == null) ? "(null)" : file.getAbsolutePath());

        // The reader is closed in the finally block even when readLine or processLine throws; the
        // END log line is then skipped.
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try
        {
            String __tmp;
            while ((__tmp = reader.readLine()) != null)
            {
                processLine(__tmp);
            }
        }
        finally
        {
            reader.close();
        }

        if (lProc)
            log.procedure(CURRENT_METHOD, "END");

    }

    /**
     * Scans up to the first zero char; every char from the first '#' not preceded by a backslash
     * to the end of the array becomes zero, which later steps treat as the end of the text.
     */
    private static void removeComments(char[] cArr)
    {
        for (int i = 0; null != cArr && i < cArr.length && cArr[i] > 0; i++)
        {
            if (cArr[i] == '#')
            {

                if (0 == i || '\\' != cArr[i - 1])
                {
                    for (int j = i; j < cArr.length; j++)
                        cArr[j] = 0;
                }
            }
        }
    }

    /**
     * Works in place on zero-terminated text: trailing spaces, tabs and zeros are zeroed, then the
     * text is shifted left past leading blanks and the vacated tail zeroed. An array that is
     * empty, begins with zero or becomes all zeros is left as it is.
     */
    private static void trim(char[] cArr)
    {
        int skip = (null == cArr || 0 == cArr.length || 0 == cArr[0]) ? 1 : 0;
        int i, j = (skip != 0 ? 0 : cArr.length) + 1;
        /* clear the trailing blanks */
        if (0 == skip)
        {
            for (i = cArr.length - 1; i >= 0 && (cArr[i] == ' ' || cArr[i] == '\t' || cArr[i] == 0); i--)
                cArr[i] = 0;
        }

        skip = (0 == skip && '\0' != cArr[0]) ? 0 : 1;
        /* find the first non-blank character */
        for (i = 0; 0 == skip && i < cArr.length && cArr[i] != 0; i++)
        {
            if (cArr[i] != ' ' && cArr[i] != '\t')
            {
                j = i;
                break;
            }
        }
        /* shift the content to the start and clear the rest */
        for (i = j; 0 == skip && j > 0 && i < cArr.length; i++)
            cArr[i - j] = cArr[i];
        for (i = cArr.length - j; 0 == skip && i < cArr.length; i++)
            cArr[i] = 0;
    }

    /**
     * Splits at the first space only, keeping the rest up to the first zero whole, spaces
     * included. For 'a  b c', i is 1, j is 3 and the result is 'a' and 'b c'. Returns null for an
     * empty or zero-led array.
     */
    private static String[] split(char[] cArr)
    {
        String[] rval = null;
        if (null == cArr || 0 == cArr.length || 0 == cArr[0])
            return null;
        int i = 0, j = 0;
        /* find the first space */
        while (i < cArr.length && cArr[i] != ' ') i++;
        /* skip the spaces after the first word */
        j = i;
        while (j < cArr.length && cArr[j] == ' ') j++;
        if (j > i)
        {
            int k = j;
            while (k < cArr.length && cArr[k] != '\0')
                k++;
            rval = new String[2];
            rval[0] = new String(cArr, 0, i);
            rval[1] = new String(cArr, j, k - j);
        }
        else
        {
            int k = 0;
            while (k < cArr.length && cArr[k] != '\0')
                k++;
            rval = new String[1];
            rval[0] = new String(cArr, 0, k);
        }
        return rval;
    }

    /**
     * Copies from that the fields declared on the runtime subclass, not those of AbstractWhiteList
     * or the set contents; fields whose access is refused are skipped without notice.
     */
    protected void replaceWith(Object that)
    {
        //Copy the values of this object's declared fields from the passed object
        if (null == that)
            return;
        Field[] fields = getClass().getDeclaredFields();
        for (final Field field : fields)
        {
            try
            {
                field.set(this, field.get(that));
            }
            catch (IllegalAccessException iae)
            {
            }
        }
    }

    /**
     * Re-reads the log levels so a level changed since construction takes effect; the BEGIN and
     * END lines follow the flags from before and after the re-read.
     */
    public void refresh()
    {
        if (lProc)
            log.procedure(AppsLog.getCaller(), "BEGIN");

        /* set up logging */
        setupLog();

        if (lProc)
            log.procedure(AppsLog.getCaller(), "END");
    }

    private void ilog(String stLog)
    {
    }

    private void setupLog()
    {
        ilog("Log Seetings(BEGIN)\n\twctx=" + getObjectAddress(wctx)
                + "\n\tlog=" + getObjectAddress(log)
                + "\n\tlUnexpected=" + lUnexpected + "\n\tlProc=" + lProc + "\n\tlStmt=" + lStmt);
        if (lProc)
            log.procedure(AppsLog.getCaller(), "BEGIN");

        WebAppsContext ctx = null;
        // A null log means no context is held, so a temporary WebAppsContext is created just to
        // read the levels.
        boolean useTmp = (null == log);
        ilog("useTmp=" + useTmp);
        ctx = (useTmp ? (new WebAppsContext()) : wctx);
        AppsLog alog = (useTmp ? ctx.getAppsLog() : log);
        boolean old_lStmt = lStmt;

        /* log levels: 1 = statement, 2 = procedure, 6 = unexpected */
        lProc = alog.isEnabled(module, AppsLog.PROCEDURE);
        lStmt = alog.isEnabled(module, AppsLog.STATEMENT);
        lUnexpected = alog.isEnabled(module, AppsLog.UNEXPECTED);

        // With every level off, whichever context was used is freed, so none is held while logging
        // is disabled.
        if (!lProc && !lStmt && !lUnexpected)
        {
            if (old_lStmt || lStmt)
                log.statement(module, "Disabling logging, releasing WebAppsContext");

            if (useTmp)
            {
                alog = null;
                ctx.freeWebAppsContext();
                ctx = null;
            }
            else
            {
                log = null;
                wctx.freeWebAppsContext();
                wctx = null;
            }
        }
        else
        {
            // A temporary context becomes the retained one once any level is on.
            if (useTmp)
            {
                this.wctx = ctx;
                this.log = alog;
                if (this.lStmt)
                    log.statement(module, "Start logging, WebAppsContext created and retained");
            }
            else
            {
                if (lStmt)
                    log.statement(module, "Continue logging using the same WebAppsContext");
            }
        }


        if (lProc)
            log.procedure(AppsLog.getCaller(), "END");

        ilog("Log Seetings(END)\n\twctx=" + getObjectAddress(wctx)
                + "\n\tlog=" + getObjectAddress(log)
                + "\n\tlUnexpected=" + lUnexpected + "\n\tlProc=" + lProc + "\n\tlStmt=" + lStmt);
    }

    /**
     * Builds a label from the class name and the hashCode in hex, left-padded with zeros to ten
     * digits: a hashCode of 0x1b6d3586 gives '...@0x001b6d3586'. Null gives '0x0'.
     */
    public static String getObjectAddress(Object o)
    {
        if (null == o)
            return "0x0";

        StringBuilder sb = new StringBuilder();
        StringBuilder hcBuffer = new StringBuilder(Integer.toHexString(o.hashCode()));
        while (hcBuffer.length() < 10)
            hcBuffer.insert(0, '0');
        sb.append(o.getClass().getName()).append("@0x").append(hcBuffer);
        return sb.toString();
    }


    /**
     * Appends one tab-indented name=value line; an int array of 1 and 2 prints as '[ 1,2 ]', and a
     * refused read prints the exception message instead.
     */
    private static void field(Field field, Object o, StringBuilder sb)
    {
        sb.append('\t').append(field.getName()).append('=');
        field.setAccessible(true);
        try
        {
            Object fo = field.get(o);
            if (null != fo && fo.getClass().isArray())
            {
                int len = Array.getLength(fo);
                sb.append('[');
                for (int i = 0; i < len; i++)
                    sb.append(i == 0 ? ' ' : ',').append(Array.get(fo, i));
                sb.append(" ]");
            }
            else
            {
                sb.append(fo);
            }
        }
        catch (IllegalAccessException iae)
        {
            sb.append("**EXCEPTION**").append(iae.getMessage());
        }
        sb.append('\n');
    }

    /**
     * Lists the public fields, inherited ones included, then every field declared on the object's
     * own class, so a public field declared there appears once in each pass.
     */
    public static String printObject(Object o)
    {
        if (null == o)
            return "_null_";

        StringBuilder sb = new StringBuilder();
        sb.append(AbstractWhiteList.getObjectAddress(o)).append('\n');
        Field[] fields = o.getClass().getFields();
        for (final Field field : fields)
            field(field, o, sb);
        fields = o.getClass().getDeclaredFields();
        for (final Field field : fields)
            field(field, o, sb);
        return sb.toString();
    }


}
