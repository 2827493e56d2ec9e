/*
 * Holds one search result row as 25 String attributes kept in indexed slots: typed getters and
 * setters read and write those slots through getAttributeInternal and setAttributeInternal, and
 * getAttrInvokeAccessor and setAttrInvokeAccessor route the framework's index-based access to the
 * same accessors. The slot order does not follow the names, because FormattedText takes slot 12
 * and AppsSearchC12 takes slot 13. getFormattedText returns a value stored in slot 12 when there
 * is one. Otherwise it builds an HTML summary from the AppsSearchC0 to C12 values, labelled by the
 * underscore-separated names in HeaderColumnNames.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class AppsSearchResultVORowImpl extends OAViewRowImpl
{

    /**
     * Each constant is a slot index; it must agree with the index used by the matching accessor
     * and with the case numbers in both InvokeAccessor switches, or reads and writes land in the
     * wrong slot.
     */
    public static final int APPSSEARCHC0 = 0;
    public static final String RCS_ID = "$Header: AppsSearchResultVORowImpl.java 120.10 2011/03/02 10:28:40 jdoe ship $";
    /**
     * Evaluated during static initialization, so the version header is recorded with VersionInfo
     * once, when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: AppsSearchResultVORowImpl.java 120.10 2011/03/02 10:28:40 jdoe ship $", "%packagename%");
    public static final int APPSSEARCHC1 = 1;
    public static final int APPSSEARCHC2 = 2;
    public static final int APPSSEARCHC3 = 3;
    public static final int APPSSEARCHC4 = 4;
    public static final int APPSSEARCHC5 = 5;
    public static final int APPSSEARCHC6 = 6;
    public static final int APPSSEARCHC7 = 7;
    public static final int APPSSEARCHC8 = 8;
    public static final int APPSSEARCHC9 = 9;
    public static final int APPSSEARCHC10 = 10;
    public static final int APPSSEARCHC11 = 11;
    /**
     * FORMATTEDTEXT sits between APPSSEARCHC11 and APPSSEARCHC12, which pushes C12 to 13 and the
     * header and export slots to 14 through 24.
     */
    public static final int FORMATTEDTEXT = 12;
    public static final int APPSSEARCHC12 = 13;
    public static final int HEADERCOLUMNNAMES = 14;
    public static final int APPSSEARCHEXPORTATTRC0 = 15;
    public static final int APPSSEARCHEXPORTATTRC1 = 16;
    public static final int APPSSEARCHEXPORTATTRC2 = 17;
    public static final int APPSSEARCHEXPORTATTRC3 = 18;
    public static final int APPSSEARCHEXPORTATTRC4 = 19;
    public static final int APPSSEARCHEXPORTATTRC5 = 20;
    public static final int APPSSEARCHEXPORTATTRC6 = 21;
    public static final int APPSSEARCHEXPORTATTRC7 = 22;
    public static final int APPSSEARCHEXPORTATTRC8 = 23;
    public static final int APPSSEARCHEXPORTATTRC9 = 24;

    public AppsSearchResultVORowImpl()
    {
    }

    /**
     * Like every getter here, casts the slot value to String, so a non-String value in the slot
     * throws ClassCastException.
     */
    public String getAppsSearchC0()
    {
        return (String)getAttributeInternal(0);
    }

    public void setAppsSearchC0(String value)
    {
        setAttributeInternal(0, value);
    }

    public String getAppsSearchC1()
    {
        return (String)getAttributeInternal(1);
    }

    public void setAppsSearchC1(String value)
    {
        setAttributeInternal(1, value);
    }

    public String getAppsSearchC2()
    {
        return (String)getAttributeInternal(2);
    }

    public void setAppsSearchC2(String value)
    {
        setAttributeInternal(2, value);
    }

    public String getAppsSearchC3()
    {
        return (String)getAttributeInternal(3);
    }

    public void setAppsSearchC3(String value)
    {
        setAttributeInternal(3, value);
    }

    public String getAppsSearchC4()
    {
        return (String)getAttributeInternal(4);
    }

    public void setAppsSearchC4(String value)
    {
        setAttributeInternal(4, value);
    }

    public String getAppsSearchC5()
    {
        return (String)getAttributeInternal(5);
    }

    public void setAppsSearchC5(String value)
    {
        setAttributeInternal(5, value);
    }

    public String getAppsSearchC6()
    {
        return (String)getAttributeInternal(6);
    }

    public void setAppsSearchC6(String value)
    {
        setAttributeInternal(6, value);
    }

    public String getAppsSearchC7()
    {
        return (String)getAttributeInternal(7);
    }

    public void setAppsSearchC7(String value)
    {
        setAttributeInternal(7, value);
    }

    public String getAppsSearchC8()
    {
        return (String)getAttributeInternal(8);
    }

    public void setAppsSearchC8(String value)
    {
        setAttributeInternal(8, value);
    }

    public String getAppsSearchC9()
    {
        return (String)getAttributeInternal(9);
    }

    public void setAppsSearchC9(String value)
    {
        setAttributeInternal(9, value);
    }

    // Without a stored value, builds an HTML summary of the non-empty AppsSearchC0..C12 columns,
    // labelling C0..C9 with the underscore-separated HeaderColumnNames and breaking the line every two values.
    public String getFormattedText()
    {
        // A value stored in slot 12, for example through setFormattedText, wins; the built text is
        // never stored, so it is rebuilt on every call while the slot stays null.
        String formattedText = (String)getAttributeInternal(12);
        if(formattedText == null)
        {
            StringBuffer buffer = new StringBuffer();
            // hasPrevious controls the three-space separator and shownCount controls the line
            // breaks; both change only for columns that are actually shown.
            boolean hasPrevious = false;
            int shownCount = 0;
            // HeaderColumnNames must be non-null here, and its split must give a label for every
            // non-empty column below 10, since piece i labels column i. String.split drops
            // trailing empty pieces, so "A_B_" yields only two labels, and a non-empty C2 would
            // then throw ArrayIndexOutOfBoundsException.
            String headerNames[] = ((String)getAttribute("HeaderColumnNames")).split("_");
            // Attributes are read by name, so column 12 means AppsSearchC12 in slot 13, never
            // FormattedText; the bound of 13 covers C0 through C12.
            for(int column = 0; column < 13; column++)
            {
                String value = (String)getAttribute("AppsSearchC" + column);
                // Null and empty values are skipped entirely: no separator, no count, no heading.
                if(value == null || value.equals(""))
                    continue;
                if(hasPrevious)
                    buffer.append("   ");
                // A break comes before the third, fifth and each later odd-numbered shown value,
                // placed after the separator. For non-empty C0, C3 and C5 the output is label0 and
                // v0, three spaces, label3 and v3, three spaces, then the break before label5 and
                // v5.
                if(shownCount != 0 && shownCount % 2 == 0)
                    buffer.append("<br>");
                shownCount++;
                // Columns 10 to 12 get fixed bold headings instead of labels; 11 and 12 also start
                // with their own break, which can follow the counted break and give two breaks in
                // a row.
                if(column == 10)
                    buffer.append("<b>Source: </b> ");
                if(column == 11)
                    buffer.append("<br> <b>Related Objects </b> ");
                if(column == 12)
                    buffer.append("<br> <b>Actionable Links </b> ");
                // Only columns 0 to 9 take a label from headerNames, and both label and value pass
                // through escapeHtml; the values of columns 10 to 12 are appended unchanged.
                if(column < 10)
                {
                    buffer.append("<font color=\"#336699\">" + escapeHtml(headerNames[column]) + "</font>: ");
                    buffer.append(escapeHtml(value));
                } else
                {
                    buffer.append(value);
                }
                hasPrevious = true;
            }

            // When every column is null or empty the result is the empty string, not null.
            formattedText = buffer.toString();
        }
        return formattedText;
    }

    public void setFormattedText(String value)
    {
        setAttributeInternal(12, value);
    }

    /**
     * Copies text one character at a time, replacing ampersand, less-than, greater-than, double
     * quote and single quote with their HTML entities, so "a&b" becomes "a&amp;b". The buffer
     * starts at the input length and grows as entities lengthen the text. text must be non-null;
     * getFormattedText passes only split pieces and values already checked for null.
     */
    private static String escapeHtml(String text)
    {
        StringBuffer escaped = new StringBuffer(text.length());
        for(int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch(c)
            {
            case '&':
                escaped.append("&amp;");
                break;

            case '<':
                escaped.append("&lt;");
                break;

            case '>':
                escaped.append("&gt;");
                break;

            case '"':
                escaped.append("&quot;");
                break;

            case '\'':
                escaped.append("&#39;");
                break;

            default:
                escaped.append(c);
                break;
            }
        }
        return escaped.toString();
    }

    /**
     * The framework calls this for index-based reads. Each index goes to its typed getter, so
     * index 12 goes through getFormattedText and gets the built text when the slot is empty.
     * Indexes outside 0 to 24 fall through to the superclass.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception
    {
        switch(index)
        {
        case 0:
            return getAppsSearchC0();

        case 1:
            return getAppsSearchC1();

        case 2:
            return getAppsSearchC2();

        case 3:
            return getAppsSearchC3();

        case 4:
            return getAppsSearchC4();

        case 5:
            return getAppsSearchC5();

        case 6:
            return getAppsSearchC6();

        case 7:
            return getAppsSearchC7();

        case 8:
            return getAppsSearchC8();

        case 9:
            return getAppsSearchC9();

        case 10:
            return getAppsSearchC10();

        case 11:
            return getAppsSearchC11();

        case 12:
            return getFormattedText();

        case 13:
            return getAppsSearchC12();

        case 14:
            return getHeaderColumnNames();

        case 15:
            return getAppsSearchExportAttrC0();

        case 16:
            return getAppsSearchExportAttrC1();

        case 17:
            return getAppsSearchExportAttrC2();

        case 18:
            return getAppsSearchExportAttrC3();

        case 19:
            return getAppsSearchExportAttrC4();

        case 20:
            return getAppsSearchExportAttrC5();

        case 21:
            return getAppsSearchExportAttrC6();

        case 22:
            return getAppsSearchExportAttrC7();

        case 23:
            return getAppsSearchExportAttrC8();

        case 24:
            return getAppsSearchExportAttrC9();
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Index-based writes go to the typed setters, and each case casts value to String, so a
     * non-String value throws ClassCastException. Writing index 12 stores FormattedText, and from
     * then on getFormattedText returns that value instead of building one.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
        throws Exception
    {
        switch(index)
        {
        case 0:
            setAppsSearchC0((String)value);
            return;

        case 1:
            setAppsSearchC1((String)value);
            return;

        case 2:
            setAppsSearchC2((String)value);
            return;

        case 3:
            setAppsSearchC3((String)value);
            return;

        case 4:
            setAppsSearchC4((String)value);
            return;

        case 5:
            setAppsSearchC5((String)value);
            return;

        case 6:
            setAppsSearchC6((String)value);
            return;

        case 7:
            setAppsSearchC7((String)value);
            return;

        case 8:
            setAppsSearchC8((String)value);
            return;

        case 9:
            setAppsSearchC9((String)value);
            return;

        case 10:
            setAppsSearchC10((String)value);
            return;

        case 11:
            setAppsSearchC11((String)value);
            return;

        case 12:
            setFormattedText((String)value);
            return;

        case 13:
            setAppsSearchC12((String)value);
            return;

        case 14:
            setHeaderColumnNames((String)value);
            return;

        case 15:
            setAppsSearchExportAttrC0((String)value);
            return;

        case 16:
            setAppsSearchExportAttrC1((String)value);
            return;

        case 17:
            setAppsSearchExportAttrC2((String)value);
            return;

        case 18:
            setAppsSearchExportAttrC3((String)value);
            return;

        case 19:
            setAppsSearchExportAttrC4((String)value);
            return;

        case 20:
            setAppsSearchExportAttrC5((String)value);
            return;

        case 21:
            setAppsSearchExportAttrC6((String)value);
            return;

        case 22:
            setAppsSearchExportAttrC7((String)value);
            return;

        case 23:
            setAppsSearchExportAttrC8((String)value);
            return;

        case 24:
            setAppsSearchExportAttrC9((String)value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    public String getAppsSearchC10()
    {
        return (String)getAttributeInternal(10);
    }

    public void setAppsSearchC10(String value)
    {
        setAttributeInternal(10, value);
    }

    public String getAppsSearchC11()
    {
        return (String)getAttributeInternal(11);
    }

    public void setAppsSearchC11(String value)
    {
        setAttributeInternal(11, value);
    }

    public void sampleAppsSearchResultVORowImplExportable()
    {
    }

    public void sampleAppsSearchResultVORowImplExportable2(String value)
    {
    }

    /**
     * Reads slot 13, not 12; getFormattedText reaches this attribute by its name, AppsSearchC12.
     */
    public String getAppsSearchC12()
    {
        return (String)getAttributeInternal(13);
    }

    public void setAppsSearchC12(String value)
    {
        setAttributeInternal(13, value);
    }

    /**
     * Holds underscore-separated labels; getFormattedText uses the piece at position i as the
     * label for column i below 10.
     */
    public String getHeaderColumnNames()
    {
        return (String)getAttributeInternal(14);
    }

    public void setHeaderColumnNames(String value)
    {
        setAttributeInternal(14, value);
    }

    /**
     * The ten export attributes occupy slots 15 to 24 and take no part in getFormattedText.
     */
    public String getAppsSearchExportAttrC0()
    {
        return (String)getAttributeInternal(15);
    }

    public void setAppsSearchExportAttrC0(String value)
    {
        setAttributeInternal(15, value);
    }

    public String getAppsSearchExportAttrC1()
    {
        return (String)getAttributeInternal(16);
    }

    public void setAppsSearchExportAttrC1(String value)
    {
        setAttributeInternal(16, value);
    }

    public String getAppsSearchExportAttrC2()
    {
        return (String)getAttributeInternal(17);
    }

    public void setAppsSearchExportAttrC2(String value)
    {
        setAttributeInternal(17, value);
    }

    public String getAppsSearchExportAttrC3()
    {
        return (String)getAttributeInternal(18);
    }

    public void setAppsSearchExportAttrC3(String value)
    {
        setAttributeInternal(18, value);
    }

    public String getAppsSearchExportAttrC4()
    {
        return (String)getAttributeInternal(19);
    }

    public void setAppsSearchExportAttrC4(String value)
    {
        setAttributeInternal(19, value);
    }

    public String getAppsSearchExportAttrC5()
    {
        return (String)getAttributeInternal(20);
    }

    public void setAppsSearchExportAttrC5(String value)
    {
        setAttributeInternal(20, value);
    }

    public String getAppsSearchExportAttrC6()
    {
        return (String)getAttributeInternal(21);
    }

    public void setAppsSearchExportAttrC6(String value)
    {
        setAttributeInternal(21, value);
    }

    public String getAppsSearchExportAttrC7()
    {
        return (String)getAttributeInternal(22);
    }

    public void setAppsSearchExportAttrC7(String value)
    {
        setAttributeInternal(22, value);
    }

    public String getAppsSearchExportAttrC8()
    {
        return (String)getAttributeInternal(23);
    }

    public void setAppsSearchExportAttrC8(String value)
    {
        setAttributeInternal(23, value);
    }

    public String getAppsSearchExportAttrC9()
    {
        return (String)getAttributeInternal(24);
    }

    public void setAppsSearchExportAttrC9(String value)
    {
        setAttributeInternal(24, value);
    }
}
