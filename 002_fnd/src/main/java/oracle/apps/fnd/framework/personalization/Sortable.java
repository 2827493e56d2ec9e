/*
 * Finds the sortable columns under a table or advancedTable element in metadata and represents
 * each one as an element reference holding its sort sequence and sortable state. Callers reach the
 * search through getFinder, whose shared instance runs find; find hands off to findSortables,
 * which gathers candidate column elements and passes each one to checkSortable, which filters them
 * and builds the results. isAdmissible and loadProperties read the same two attributes again, from
 * a customization document, by local reference. copy duplicates a reference together with its hint
 * and mark.
 */
package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.AttributeKey;

/**
 * Sortable property of a column.  Used to find all sortable columns of a table/advcTable.
 *
 */
public class Sortable extends ElementReference implements ElementFinder
{

    public static final String RCS_ID =
      "$Header: Sortable.java 120.2 2006/07/03 09:15:52 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Private, so instances come only from checkSortable, copy and the shared finder instance.
     */
    private Sortable(String localRef, String seq, String state)
    {
        super(localRef, null);
        sortSequence = seq;
        sortableState = state;
    }

    public String getSortSequence()
    {
        return sortSequence;
    }

    public String getSortableState()
    {
        return sortableState;
    }

    static ElementFinder getFinder()
    {
        return finderInstance;
    }

    /**
     * Admissible only when the customization document holds a sortable state for the local
     * reference and that state is anything other than "no".
     */
    boolean isAdmissible(CustomizationDoc doc)
    {
        String state = null;
        if (localReference != null)
            state = doc.getAttribute(localReference, OAWebBeanConstants.SORTABLE_STATE.getAttributeName());
        else
            return false;   // can't personalize this since state can't be read
        return ((state != null) && (!"no".equals(state)));
    }

    /**
     * Overwrites both fields from the document, with null where an attribute is absent there;
     * without a local reference the fields keep their values.
     */
    void loadProperties(CustomizationDoc doc)
    {
        if (localReference != null)
        {
            sortSequence = doc.getAttribute(localReference, OAWebBeanConstants.SORT_SEQUENCE.getAttributeName());
            sortableState = doc.getAttribute(localReference, OAWebBeanConstants.SORTABLE_STATE.getAttributeName());
        }
    }

    /**
     * template must be a Sortable or the cast throws ClassCastException; besides the constructor
     * arguments, hint and isMarked are carried over.
     */
    public ElementReference copy(ElementReference template)
    {
        Sortable templ = (Sortable) template;
        Sortable result = new Sortable(templ.localReference, templ.sortSequence, templ.sortableState);
        result.hint = templ.hint;
        result.isMarked = templ.isMarked;
        return result;
    }

    public ElementReference[] find(MDSContext context, MElement searchPoint, AttributeKey attrKey, boolean markUnset)
    {
        return findSortables(context, searchPoint, attrKey, markUnset);
    }

    private static Sortable[] findSortables(MDSContext context, MElement searchPoint,
                                            AttributeKey attrKey, boolean markUnset)
    {
        if (!Constants.CONTENTS.equals(attrKey))
        {
            return null;    // can only process contents
        }
        String localName = searchPoint.getLocalName(context);
        // For a plain table, each direct child under contents is a candidate column.
        if ("table".equals(localName))
        {
            MElementList list = searchPoint.getChildren(context, attrKey);
            int len;
            // len is assigned inside the condition, so it is set only when the list exists.
            if ((list != null) && ((len = list.length()) > 0))
            {
                ArrayList result = new ArrayList(len);
                for (int i = 0; i < len; i++)
                {
                    MElement child = list.element(i);
                    checkSortable(context, child, result, markUnset);
                }
                // An empty result is returned as null, so callers test for null rather than for
                // length.
                return (result.size() == 0) ? null :(Sortable[]) result.toArray(new Sortable[result.size()]);
            }
        }
        else if ("advancedTable".equals(localName))
        {
            // For an advancedTable the columns come from findColumns, and only the first element
            // under each column's header child attribute is checked, so a column without a header
            // contributes nothing.
            ArrayList cols = findColumns(new ArrayList(10), context, searchPoint, attrKey);
            ArrayList result = new ArrayList(cols.size());
            int len = cols.size();
            for (int i = 0; i < len; i++)
            {
                MElement col = (MElement) cols.get(i);
                MElementList children = col.getChildren(context, OAWebBeanConstants.COLUMN_HEADER_CHILD_ATTR);
                if (children != null && children.length() > 0)
                {
                    MElement child = children.element(0);
                    checkSortable(context, child, result, markUnset);
                }
            }

            return (result.size() == 0) ? null :(Sortable[]) result.toArray(new Sortable[result.size()]);
        }
        return null;
    }

    /**
     * Adds one Sortable for child when it has a local reference and either its state is set to
     * something other than "no" and it is both customizable and rendered, or its state is unset or
     * "no" and markUnset asks for such columns to be included as marked.
     */
    private static void checkSortable(MDSContext context, MElement child, ArrayList result, boolean markUnset)
    {
        String ref = child.getLocalRef(context);
        if (ref != null)
        {
            boolean propsPresent = true;
            boolean isMarked = false;
            String state = (String) child.getAttributeValue(context, OAWebBeanConstants.SORTABLE_STATE);
            if ((state == null) || ("no".equals(state)))
            {
                if (markUnset)
                    isMarked = true;
                else
                    propsPresent = false;
            }

            // marked (unset) columns skip the customizable and rendered checks
            if (propsPresent && !isMarked)
            {
                Boolean customizable = PersonalizationHelper.getBooleanValue(child.getAttributeValue(context, OAWebBeanConstants.ADMIN_CUSTOMIZABLE));
                // A customizable value that is missing or cannot be read as a Boolean excludes the
                // column, the same as false.
                if ((customizable == null) || (Boolean.FALSE.equals(customizable)))
                {
                    propsPresent = false;
                }
            }
            if (propsPresent && !isMarked)
            {
                Boolean rendered = PersonalizationHelper.getBooleanValue(child.getAttributeValue(context, OAWebBeanConstants.RENDERED_ATTR));
                // Rendered follows the same rule: only an explicit true keeps the column.
                if ((rendered == null) || (Boolean.FALSE.equals(rendered)))
                {
                    propsPresent = false;
                }
            }
            if (propsPresent)
            {
                Sortable column = new Sortable(ref,
                                               (String)
                                               child.getAttributeValue(context,
                                                                       OAWebBeanConstants.
                                                                       SORT_SEQUENCE),
                                               (String) child.getAttributeValue(context,
                                                                                OAWebBeanConstants.SORTABLE_STATE));
                column.setMarked(isMarked);
                result.add(column);
            }
        }
    }

    /**
     * Set the hint for this element.
     *
     * @param hint short label string identifying the element.
     */
    void setHint(String hint)
    {
        super.setHint(hint);
    }

    /**
     * @return the hint for this element (short label string identifying the element).
     */
    public String getHint()
    {
        return super.getHint();
    }

    private String sortSequence;
    private String sortableState;

    /**
     * Shared finder returned by getFinder; its placeholder local ref and null sequence and state
     * describe no real column.
     */
    private static ElementFinder finderInstance =
                                                                   new Sortable("SORTABLE_FINDER", null, null);
};
