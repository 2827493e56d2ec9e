/*
 * Shapes each row of the guideline list for display, reading values from three entity usages by
 * fixed attribute slots whose numbers the constants give. Several getters derive their result
 * rather than return the stored slot. The details and link getters split one stored message into
 * its text and its log reference. The multi-select flag is forced to "Y" when the application
 * module's config manager reports an empty status table. The selection-disabled flag is computed
 * from autofixable and status and written back. getAttrInvokeAccessor and setAttrInvokeAccessor
 * route generic index access to these getters, so indexed reads see the derived values too.
 */
package oracle.apps.fnd.sso.secguidelines.server;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

public class SecGuidelinesVORowImpl extends OAViewRowImpl
{

/**
 * Usages 0, 1 and 2 are fetched by position, so their order in the view definition must match the
 * casts in these three getters.
 */
public SecGuidelinesEOImpl getSecGuidelinesEO()
{
    return (SecGuidelinesEOImpl)getEntity(0);
}

public SecGuidelinesTLEOImpl getSecGuidelinesTLEO()
{
    return (SecGuidelinesTLEOImpl)getEntity(1);
}

    public SecGuidelinesStatusEOImpl getSecGuidelinesStatusEO()
{
    return (SecGuidelinesStatusEOImpl)getEntity(2);
}

    public SecGuidelinesVORowImpl()
{
}

public String getTitle()
{
    return (String)getAttributeInternal(0);
}

public String getDescription()
{
    return (String)getAttributeInternal(1);
}

public Number getCriticalLevel()
{
    return (Number)getAttributeInternal(2);
}

public void setCriticalLevel(Number value)
{
    setAttributeInternal(2, value);
}

public String getStatus()
{
    return (String)getAttributeInternal(3);
}

/**
 * Slot 4 holds the raw message; only its text part is returned, as shaped by getDetailsText.
 */
public String getDetails()
{
    String details = (String)getAttributeInternal(4);
    return getDetailsText(details);
}

public String getAutofixable()
{
    return (String)getAttributeInternal(5);
}

public void setAutofixable(String value)
{
    setAttributeInternal(5, value);
}

public RowID getRowID()
{
    return (RowID)getAttributeInternal(6);
}

public RowID getRowID1()
{
    return (RowID)getAttributeInternal(7);
}

public static final int TITLE = 0;

public static final String RCS_ID = "$Header: SecGuidelinesVORowImpl.java 120.0.12020000.10 2021/05/20 13:56:10 mlee noship $";

public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: SecGuidelinesVORowImpl.java 120.0.12020000.10 2021/05/20 13:56:10 mlee noship $", "oracle.apps.fnd.sso.secguidelines.server");

public static final int DESCRIPTION = 1;

public static final int CRITICALLEVEL = 2;

public static final int STATUS = 3;

public static final int DETAILS = 4;

public static final int AUTOFIXABLE = 5;

public static final int ROWID = 6;

public static final int ROWID1 = 7;

public static final int MULTISELECTFLAG = 8;

public static final int SELECTIONDISABLEDFLAG = 9;

public static final int DETAILSFLAG = 10;

public static final int LASTUPDATEDATE = 11;

public static final int STATUSSWITCHER = 12;

public static final int AUTOFIXSWITCHER = 13;

public static final int CODE = 14;

public static final int ROWID2 = 15;

public static final int LINK = 16;

public String getmultiSelectFlag()
{
    SecGuidelinesAMImpl am = (SecGuidelinesAMImpl)getApplicationModule();
    // While the config manager reports isStatusTableEmpty, every row returns "Y" whatever slot 8
    // holds.
    if(am.getConfigManager().isStatusTableEmpty())
        return "Y";
    else
        return (String)getAttributeInternal(8);
}

public void setmultiSelectFlag(String value)
{
    setAttributeInternal(8, value);
}

// Only failed guidelines that can be fixed automatically are selectable
public Boolean getselectionDisabledFlag()
{
    String autofixableVal = getAutofixable();
    String status = getStatus();
    // Each read also stores the result in slot 9, so the stored flag follows the computed one.
    // Example: autofixable "Y" with status "P" gives TRUE, and a null status also gives TRUE,
    // since the literals are compared against the values.
    if("Y".equals(autofixableVal) && "F".equals(status))
    {
        setselectionDisabledFlag(Boolean.FALSE);
        return Boolean.FALSE;
    } else
    {
        setselectionDisabledFlag(Boolean.TRUE);
        return Boolean.TRUE;
    }
}

public void setselectionDisabledFlag(Boolean value)
{
    setAttributeInternal(9, value);
}

public void sampleSecGuidelinesVORowImplExportable()
{
}

public void sampleSecGuidelinesVORowImplExportable2(String someArg)
{
}

public String getDetailsFlag()
{
    return (String)getAttributeInternal(10);
}

public void setDetailsFlag(String value)
{
    setAttributeInternal(10, value);
}

public String getStatusSwitcher()
{
    return (String)getAttributeInternal(12);
}

public void setStatusSwitcher(String value)
{
    setAttributeInternal(12, value);
}

public String getAutofixSwitcher()
{
    return (String)getAttributeInternal(13);
}

public void setAutofixSwitcher(String value)
{
    setAttributeInternal(13, value);
}

public String getCode()
{
    return (String)getAttributeInternal(14);
}

public void setCode(String value)
{
    setAttributeInternal(14, value);
}

public RowID getRowID2()
{
    return (RowID)getAttributeInternal(15);
}

/**
 * Indexed reads of 4, 8, 9 and 16 go through derived getters, so they return shaped values rather
 * than the raw slots.
 */
protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
{
    switch(index)
    {
    case 0:
        return getTitle();

    case 1:
        return getDescription();

    case 2:
        return getCriticalLevel();

    case 3:
        return getStatus();

    case 4:
        return getDetails();

    case 5:
        return getAutofixable();

    case 6:
        return getRowID();

    case 7:
        return getRowID1();

    case 8:
        return getmultiSelectFlag();

    case 9:
        return getselectionDisabledFlag();

    case 10:
        return getDetailsFlag();

    case 11:
        return getLastUpdateDate();

    case 12:
        return getStatusSwitcher();

    case 13:
        return getAutofixSwitcher();

    case 14:
        return getCode();

    case 15:
        return getRowID2();

    case 16:
        return getLink();
    }
    return super.getAttrInvokeAccessor(index, attrDef);
}

/**
 * Only slots with setters are listed; read-only ones such as 0, 1, 3, 4, 6, 7 and 15 fall through
 * to the superclass.
 */
protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
{
    switch(index)
    {
    case 2:
        setCriticalLevel((Number)value);
        return;

    case 5:
        setAutofixable((String)value);
        return;

    case 8:
        setmultiSelectFlag((String)value);
        return;

    case 9:
        setselectionDisabledFlag((Boolean)value);
        return;

    case 10:
        setDetailsFlag((String)value);
        return;

    case 11:
        setLastUpdateDate((Date)value);
        return;

    case 12:
        setStatusSwitcher((String)value);
        return;

    case 13:
        setAutofixSwitcher((String)value);
        return;

    case 14:
        setCode((String)value);
        return;

    case 16:
        setLink((String)value);
        return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
}

public Date getLastUpdateDate()
{
    return (Date)getAttributeInternal(11);
}

public void setLastUpdateDate(Date value)
{
    setAttributeInternal(11, value);
}

/**
 * Slot 16 holds the raw message; only its log reference is returned, or null when neither marker
 * is present.
 */
public String getLink()
{
    String details = (String)getAttributeInternal(16);
    return getLinkText(details);
}

public void setLink(String value)
{
    setAttributeInternal(16, value);
}

private static final Pattern OLD_PATTERN;
/**
 * Regex for the old marker, with the opening bracket escaped; in this form a closing bracket
 * follows the reference.
 */
private static final String OLD_PATTERN_TEXT = "\\[ Detailed information can be obtained from";
private static final String NEW_PATTERN_PREFIX = "<LOG_LINK>";
private static final String NEW_PATTERN_SUFFIX = "</LOG_LINK>";
/**
 * The .* is greedy, so with several tags the group runs from the first opening tag to the last
 * closing tag. Because . stops at a line break, both tags must sit on one line.
 */
private static final String NEW_PATTERN_TEXT = "<LOG_LINK>(.*)</LOG_LINK>";
private static final Pattern NEW_PATTERN;

private boolean matchesOldPattern(final String string) {
    return matchesPattern(string, OLD_PATTERN);
}

private boolean matchesNewPattern(final String string) {
    return matchesPattern(string, NEW_PATTERN);
}

/**
 * A null message never matches, so getDetailsText and getLinkText both return null for it.
 */
private boolean matchesPattern(final String string, final Pattern pattern) {
    if (string == null) {
        return false;
    }

    final Matcher matcher = pattern.matcher(string);
    return matcher.find();
}

private String getOldPatternDetailsText(final String strDetailsVal) {
    final Matcher matcher = OLD_PATTERN.matcher(strDetailsVal);
    String details = null;
    if (matcher.find()) {
        final String matchTxt = matcher.group();
        // Keeps the text before the marker plus the marker without its bracket. Example: "Check
        // failed. [ Detailed information can be obtained from run.log ]" gives "Check failed.
        // Detailed information can be obtained from".
        details = strDetailsVal.substring(0, matcher.start()) + matchTxt.substring(1).trim();
        details = details.trim();
    }

    return details;
}

private String getNewPatternDetailsText(final String strDetailsVal) {
    final Matcher matcher = NEW_PATTERN.matcher(strDetailsVal);
    String details = null;
    if (matcher.find()) {
        // Only the text before the tag is kept; for example, "Check failed.
        // <LOG_LINK>run.log</LOG_LINK>" gives "Check failed.".
        details = strDetailsVal.substring(0, matcher.start()).trim();
    }

    return details;
}

/**
 * The old marker is tested first, so it wins when both appear. On a match, ": " is appended;
 * otherwise the message is returned unchanged.
 */
private String getDetailsText(final String strDetailsVal)
{
    String details = strDetailsVal;

    if (matchesOldPattern(strDetailsVal)) {
        details = getOldPatternDetailsText(strDetailsVal).trim() + ": ";
    } else if (matchesNewPattern(strDetailsVal)) {
        details = getNewPatternDetailsText(strDetailsVal).trim() + ": ";
    }

    return details;
}

// Text after the old marker, without its closing bracket
private String getOldPatternLinkText(final String strLinkText)
{
    final Matcher matcher = OLD_PATTERN.matcher(strLinkText);
    String linkText = null;
    if (matcher.find()) {
        matcher.group();
        // Takes the rest after the marker and drops its last character, the closing bracket: "
        // run.log ]" trims to "run.log ]", then "run.log". At least one character must follow the
        // marker, or substring(0, -1) throws StringIndexOutOfBoundsException.
        linkText = strLinkText.substring(matcher.end(), strLinkText.length()).trim();
        linkText = linkText.substring(0, linkText.length() - 1).trim();
    }

    return linkText;
}

private String getNewPatternLinkText(final String strLinkText) {
    final Matcher matcher = NEW_PATTERN.matcher(strLinkText);
    String linkText = null;
    if (matcher.find()) {
        linkText = strLinkText.substring(matcher.start(), matcher.end()).trim();
        // Strips the tags by their lengths, leaving the captured content; for example,
        // "<LOG_LINK>run.log</LOG_LINK>" gives "run.log".
        linkText = linkText.substring(NEW_PATTERN_PREFIX.length(),
                                      linkText.length() - NEW_PATTERN_SUFFIX.length());
    }

    return linkText;
}

/**
 * Checks the old marker first, as getDetailsText does, and returns null when neither marker
 * matches.
 */
private String getLinkText(final String strLinkText)
{
    String linkText = null;

    if (matchesOldPattern(strLinkText)) {
        linkText = getOldPatternLinkText(strLinkText).trim();
    } else if (matchesNewPattern(strLinkText)) {
        linkText = getNewPatternLinkText(strLinkText).trim();
    }
    return linkText;
}

static
{
    // Both patterns are compiled once for the class, before any instance uses them.
    OLD_PATTERN = Pattern.compile(OLD_PATTERN_TEXT);
    NEW_PATTERN = Pattern.compile(NEW_PATTERN_TEXT);
    }
}
