/*
 * Answers the personalization tool's questions from static tables that the static block fills
 * once: which components go into which grouping, which groupings show as empty placeholders, which
 * properties are editable or take an expression, and whether a typed value is valid.
 * getInsertableStyles first checks the layer and the page layout root. It then looks in
 * INSERTABLE_IN_CONTENTS for the contents grouping and in INSERTABLE_BY_GROUPING for any other
 * grouping. addSPELOption and filterSPELBoundPropertyOptions add or remove the expression option
 * by wrapping a descriptor in SPELOptionDescriptor. The public maps are mutable, so a change to
 * them affects every caller.
 */
package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.TreeMap;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.metamodel.MMAttribute;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.AttributeKey;

/**
 * Metadata of the personalization tool: which components may be inserted into which groupings,
 * which properties of a component are offered for insertion and personalization, which properties
 * take an expression (SPEL), and how property values are checked. All tables are static and keyed
 * by component local name, grouping name or property name, as the callers key them.
 */
public class ToolMetadata
{
    // Groupings (named child lists) of the components.
    public static final AttributeKey CONTENTS_GROUPING =
        AttributeKey.getAttributeKey(OAWebBeanConstants.CONTENTS_GROUPING);
    /**
     * Taken from the web bean constants so that groupings compare by the same names the components
     * use. The static block keys INSERTABLE_BY_GROUPING by their attribute names.
     */
    public static final AttributeKey PRIMARY_CLIENT_ACTION_GROUPING =
        OAWebBeanConstants.PRIMARY_CLIENTACTION_ATTR;
    public static final AttributeKey PARAMETER_GROUPING = OAWebBeanConstants.PARAMETERS_ATTR;
    public static final AttributeKey COLUMN_HEADER_GROUPING =
        OAWebBeanConstants.COLUMN_HEADER_CHILD_ATTR;
    public static final AttributeKey LOV_MAPPINGS_GROUPING = OAWebBeanConstants.LOVMAPPINGS_GROUPING;
    public static final AttributeKey ENTITY_MAPPINGS_GROUPING =
        OAWebBeanConstants.ENTITY_MAPPINGS_ATTR;
    public static final AttributeKey PRIMARY_KEYS_GROUPING = OAWebBeanConstants.PRIMARY_KEYS_ATTR;
    public static final AttributeKey CATEGORY_MAPPINGS_GROUPING =
        OAWebBeanConstants.CATEGORY_MAPPINGS_ATTR;
    public static final AttributeKey SIMPLE_SEARCH_MAPPINGS_GROUPING =
        OAWebBeanConstants.SIMPLE_SEARCH_MAPPINGS;
    public static final AttributeKey ADVANCED_SEARCH_MAPPINGS_GROUPING =
        OAWebBeanConstants.ADVANCED_SEARCH_MAPPINGS;
    public static final AttributeKey FLEX_MAPPINGS_GROUPINGS = OAWebBeanConstants.FLEX_MAPS_ATTR;
    public static final AttributeKey MENU_GROUPINGS = OAWebBeanConstants.MENU_ATTR;
    public static final AttributeKey VISUALIZATIONS_GROUPINGS = OAWebBeanConstants.VISUALIZATIONS;

    /**
     * Attributes that describe a component to a person, tried in this order for its hint.
     */
    public static final AttributeKey[] HINT_ATTRS = {
        OAWebBeanConstants.PROMPT_ATTR,
        OAWebBeanConstants.TEXT_ATTR,
        OAWebBeanConstants.TITLE_ATTR,
        OAWebBeanConstants.SHORT_DESC_ATTR
    };

    /**
     * Label given to a component for the personalization tool only, used when no hint attribute
     * has a value.
     */
    public static final AttributeKey PERSONALIZATION_LABEL_ATTR =
        AttributeKey.getAttributeKey("personalizationLabel");

    private static final String OA_NAMESPACE = "http://xmlns.oracle.com/oa";
    private static final String UI_NAMESPACE = "http://xmlns.oracle.com/uix/ui";

    /**
     * Namespaces of the components that are not in the oa namespace. Callers fall back to the oa
     * namespace for a local name not listed here.
     */
    public static final HashMap LOCAL_NAME_TO_NAMESPACE_MAP = new HashMap();

    /**
     * Components personalized as one unit, with the attributes that their descendants take from
     * them. Local name to AttributeKey[].
     */
    public static final HashMap ATOMIC_ELEMENTS = new HashMap();

    /**
     * Menu item properties shown only when the parent menu allows them, with their condition
     * code: 0 to 2 need the menu's selection enabled, 3 and 4 its reordering enabled.
     */
    public static final HashMap MENU_ITEM_CONDITIONAL_PROPERTIES = new HashMap();

    /** Value of the option that selects an expression (SPEL) for a property. */
    private static final String SPEL_VAL = "SPEL";

    // Codes returned by validateAttributeValue; translateERR_ATTRV gives their text.
    public static final int ERR_ATTRV_NOT_BOOLEAN = -1;
    /**
     * Each code is distinct and negative, so a result below 0 means a failure and 0 means a valid
     * value.
     */
    public static final int ERR_ATTRV_NOT_INTEGER = -2;
    public static final int ERR_ATTRV_NOT_POSITIVE = -3;
    public static final int ERR_ATTRV_NEGATIVE = -4;
    public static final int ERR_ATTRV_INVALID_ID = -5;

    // Kinds of property values checked by validateAttributeValue.
    private static final Integer KIND_BOOLEAN = new Integer(1);
    /**
     * validateAttributeValue compares these with equals, so only their values matter and each
     * value must be distinct.
     */
    private static final Integer KIND_NON_NEGATIVE_INT = new Integer(2);
    private static final Integer KIND_POSITIVE_INT = new Integer(3);
    private static final Integer KIND_ID = new Integer(4);

    /** Property name to value kind. */
    private static final HashMap VALUE_KINDS = new HashMap();

    /** Properties that take an expression (SPEL) besides their plain values. */
    private static final HashSet SPEL_PROPERTIES = new HashSet();

    /**
     * SPEL properties whose expression option can only show a value bound in the base
     * definition: a personalization may not newly set them to an expression.
     */
    private static final HashSet SPEL_DISPLAY_ONLY_PROPERTIES = new HashSet();

    /** Properties not editable on a component of the given local name: local name to HashSet. */
    private static final HashMap NON_EDITABLE_PROPERTIES = new HashMap();

    /** Components that can only be placed inside a message layout region. */
    private static final HashSet MESSAGE_ITEMS = new HashSet();

    /** Grouping name to the local names insertable into it, whatever the parent component. */
    private static final HashMap INSERTABLE_BY_GROUPING = new HashMap();

    /** Parent local name to the local names insertable into its contents grouping. */
    private static final HashMap INSERTABLE_IN_CONTENTS = new HashMap();

    /** Local name to the groupings shown for it even while they are empty. */
    private static final HashMap PLACE_HOLDER_GROUPINGS = new HashMap();

    /** Components whose contents accept new children whether or not indexed children are enabled. */
    private static final HashSet ADD_INDEXED_CHILDREN_ENABLED_IGNORED = new HashSet();

    /** Local names of the regions whose end users may save views of them. */
    private static final HashSet USER_VIEW_SEEDABLE_REGIONS = new HashSet();

    /** Components that need a page layout at the root of the document to be inserted. */
    private static final HashSet PAGE_LAYOUT_ROOT_STYLES = new HashSet();

    /** Ancestors under which an item is hidden and shown by the user. */
    private static final HashSet HIDE_SHOW_REGIONS = new HashSet();

    // Items that can be inserted into a region.
    private static final String[] ITEMS = {
        "button", "submitButton", "link", "image", "spacer", "separator", "staticStyledText",
        "formattedText", "rawText", "formValue", "tip", "urlInclude", "servletInclude",
        "attachmentLink", "attachmentImage", "attachmentTable", "messageStyledText",
        "messageTextInput", "messageChoice", "messageCheckBox", "messageRadioGroup",
        "messageLovInput", "messageLovChoice", "messageFileUpload", "messageDownload",
        "messageRichTextEditor", "messageInlineAttachment", "flex"
    };

    // Regions that can be inserted into a region.
    private static final String[] REGIONS = {
        "header", "hideShowHeader", "hideShow", "stackLayout", "flowLayout", "rowLayout",
        "tableLayout", "messageComponentLayout", "defaultSingleColumn", "defaultDoubleColumn",
        "table", "advancedTable"
    };

    /**
     * Appended after the items and regions to form the general list. This is also the whole
     * contents list of a flexibleLayout.
     */
    private static final String[] FLEXIBLES = {"flexibleLayout", "flexibleContent"};

    // Regions whose contents accept items, regions and flexibles.
    private static final String[] CONTAINERS = {
        "pageLayout", "header", "hideShowHeader", "hideShow", "stackLayout", "flowLayout",
        "cellFormat", "defaultSingleColumn", "defaultDoubleColumn", "labeledFieldLayout",
        "contentContainer", "flexibleContent", "query"
    };

    /**
     * Fills every table once, at class load. ITEMS, REGIONS, FLEXIBLES and CONTAINERS must be
     * declared above this block, because static initializers run in text order; arrays declared
     * later would still be null here.
     */
    static
    {
        // Only these three components map to the ui namespace; any other local name has no entry
        // in the map.
        LOCAL_NAME_TO_NAMESPACE_MAP.put("fireAction", UI_NAMESPACE);
        LOCAL_NAME_TO_NAMESPACE_MAP.put("firePartialAction", UI_NAMESPACE);
        LOCAL_NAME_TO_NAMESPACE_MAP.put("parameter", UI_NAMESPACE);

        // One array is shared by every atomic element, so a change to it shows for all of them.
        AttributeKey[] customizable = {
            OAWebBeanConstants.USER_CUSTOMIZABLE, OAWebBeanConstants.ADMIN_CUSTOMIZABLE
        };
        String[] atomic = {
            "messageLovInput", "messageLovChoice", "attachmentTable", "attachmentLink",
            "attachmentImage", "messageInlineAttachment", "flex"
        };
        // Each atomic element maps to the two customizable attributes; for example, flex gets
        // {USER_CUSTOMIZABLE, ADMIN_CUSTOMIZABLE}.
        for (int i = 0; i < atomic.length; i++)
            ATOMIC_ELEMENTS.put(atomic[i], customizable);

        // selectedState gets code 0 and onSelect gets code 1, both in the range that needs the
        // menu's selection enabled.
        MENU_ITEM_CONDITIONAL_PROPERTIES.put("selectedState", new Integer(0));
        MENU_ITEM_CONDITIONAL_PROPERTIES.put("onSelect", new Integer(1));

        // Each of these properties accepts only the exact strings true or false in
        // validateAttributeValue.
        String[] booleans = {
            "rendered", "readOnly", "disabled", "adminCustomizable", "userCustomizable",
            "addIndexedChildrenEnabled", "disclosed", "showBorder", "selectionEnabled",
            "reorderEnabled", "queryable", "displayAsSeparator"
        };
        for (int i = 0; i < booleans.length; i++)
            VALUE_KINDS.put(booleans[i], KIND_BOOLEAN);
        // maximumLength allows 0, while rows and columns need at least 1: "0" passes for
        // maximumLength but gives ERR_ATTRV_NOT_POSITIVE for rows.
        VALUE_KINDS.put("maximumLength", KIND_NON_NEGATIVE_INT);
        VALUE_KINDS.put("rows", KIND_POSITIVE_INT);
        VALUE_KINDS.put("columns", KIND_POSITIVE_INT);
        VALUE_KINDS.put("id", KIND_ID);

        // rendered, required and readOnly take expressions. required and readOnly are also in the
        // display-only set, so rendered is the only one whose option
        // filterSPELBoundPropertyOptions always keeps.
        SPEL_PROPERTIES.add("rendered");
        SPEL_PROPERTIES.add("required");
        SPEL_PROPERTIES.add("readOnly");
        SPEL_DISPLAY_ONLY_PROPERTIES.add("required");
        SPEL_DISPLAY_ONLY_PROPERTIES.add("readOnly");

        // A flexible layout is always inserted as one row by one column, and a flexible content
        // is tied to its layout when it is inserted.
        NON_EDITABLE_PROPERTIES.put("flexibleLayout", toSet(new String[] {"rows", "columns"}));
        NON_EDITABLE_PROPERTIES.put("flexibleContent", toSet(new String[] {"flexibleLayoutRef"}));

        // Names are matched exactly and case-sensitively; isMessageItem returns false for any name
        // not spelled as listed.
        String[] messageItems = {
            "messageCheckBox", "messageChoice", "messageColorField", "messageDateFiled",
            "messageDownload", "messageFileUpload", "messageInlineAttachment", "messageLayout",
            "messageList", "messageLovChoice", "messageLovInput", "messagePrompt",
            "messageRadioButton", "messageRadioGroup", "messageRatingBar",
            "messageRichTextEditor", "messageSpinBox", "messageStaticStyledText",
            "messageStyledText", "messageSwitchButton", "messageTextInput"
        };
        for (int i = 0; i < messageItems.length; i++)
            MESSAGE_ITEMS.add(messageItems[i]);

        // Keyed by the grouping's attribute name, which is the string getInsertableLocalNames
        // receives, so the answer does not depend on the parent component. Both search mapping
        // groupings accept queryCriteriaMap.
        INSERTABLE_BY_GROUPING.put(PRIMARY_CLIENT_ACTION_GROUPING.getAttributeName(),
                                   new String[] {"fireAction", "firePartialAction"});
        INSERTABLE_BY_GROUPING.put(PARAMETER_GROUPING.getAttributeName(), new String[] {"parameter"});
        INSERTABLE_BY_GROUPING.put(COLUMN_HEADER_GROUPING.getAttributeName(),
                                   new String[] {"sortableHeader"});
        INSERTABLE_BY_GROUPING.put(MENU_GROUPINGS.getAttributeName(), new String[] {"menu"});
        INSERTABLE_BY_GROUPING.put(FLEX_MAPPINGS_GROUPINGS.getAttributeName(),
                                   new String[] {"flexMap"});
        INSERTABLE_BY_GROUPING.put(LOV_MAPPINGS_GROUPING.getAttributeName(), new String[] {"lovMap"});
        INSERTABLE_BY_GROUPING.put(ENTITY_MAPPINGS_GROUPING.getAttributeName(),
                                   new String[] {"entityMap"});
        INSERTABLE_BY_GROUPING.put(PRIMARY_KEYS_GROUPING.getAttributeName(),
                                   new String[] {"primaryKey"});
        INSERTABLE_BY_GROUPING.put(CATEGORY_MAPPINGS_GROUPING.getAttributeName(),
                                   new String[] {"categoryMap"});
        INSERTABLE_BY_GROUPING.put(SIMPLE_SEARCH_MAPPINGS_GROUPING.getAttributeName(),
                                   new String[] {"queryCriteriaMap"});
        INSERTABLE_BY_GROUPING.put(ADVANCED_SEARCH_MAPPINGS_GROUPING.getAttributeName(),
                                   new String[] {"queryCriteriaMap"});
        INSERTABLE_BY_GROUPING.put(VISUALIZATIONS_GROUPINGS.getAttributeName(),
                                   new String[] {"graphVisualizationTemplate"});

        // general is ITEMS, then REGIONS, then FLEXIBLES: 28 + 12 + 2 = 42 names in that order,
        // shared by every entry in CONTAINERS.
        String[] general = concat(concat(ITEMS, REGIONS), FLEXIBLES);
        for (int i = 0; i < CONTAINERS.length; i++)
            INSERTABLE_IN_CONTENTS.put(CONTAINERS[i], general);
        // Items other than message items are wrapped in a message layout when inserted.
        INSERTABLE_IN_CONTENTS.put("messageComponentLayout",
                                   concat(general, new String[] {"messageLayout"}));
        // A message layout, a table and a column take items only, so no region can be placed
        // directly in them. The ITEMS array itself is stored, not a copy.
        INSERTABLE_IN_CONTENTS.put("messageLayout", ITEMS);
        INSERTABLE_IN_CONTENTS.put("table", ITEMS);
        INSERTABLE_IN_CONTENTS.put("column", ITEMS);
        // advancedTable and columnGroup both accept column and columnGroup, so column groups can
        // nest to any depth.
        INSERTABLE_IN_CONTENTS.put("advancedTable", new String[] {"column", "columnGroup"});
        INSERTABLE_IN_CONTENTS.put("columnGroup", new String[] {"column", "columnGroup"});
        // tableLayout takes rowLayout, which takes cellFormat. cellFormat is in CONTAINERS, so the
        // general list is open again inside a cell.
        INSERTABLE_IN_CONTENTS.put("tableLayout", new String[] {"rowLayout"});
        INSERTABLE_IN_CONTENTS.put("rowLayout", new String[] {"cellFormat"});
        INSERTABLE_IN_CONTENTS.put("flexibleLayout", FLEXIBLES);
        INSERTABLE_IN_CONTENTS.put("menu", new String[] {"menuItem"});
        INSERTABLE_IN_CONTENTS.put("flexMaps", new String[] {"flexMap"});

        // Tables, headers, message component layouts and flow layouts without groupings get their
        // contents from the tree itself, so they have no placeholder either.
        AttributeKey[] contents = {CONTENTS_GROUPING};
        String[] contentRegions = {
            "stackLayout", "rowLayout", "tableLayout", "cellFormat", "hideShow", "hideShowHeader",
            "defaultSingleColumn", "defaultDoubleColumn", "messageLayout", "flexibleLayout",
            "flexibleContent", "menu", "flexMaps"
        };
        for (int i = 0; i < contentRegions.length; i++)
            PLACE_HOLDER_GROUPINGS.put(contentRegions[i], contents);
        // Columns and column groups show both their contents and their column header grouping, and
        // the column header grouping accepts sortableHeader.
        AttributeKey[] columns = {CONTENTS_GROUPING, COLUMN_HEADER_GROUPING};
        PLACE_HOLDER_GROUPINGS.put("column", columns);
        PLACE_HOLDER_GROUPINGS.put("columnGroup", columns);
        // The menu of menu items, images, buttons and links and the mappings of a flex are shown
        // by the tree itself when the component has no groupings, so they have no placeholder.
        AttributeKey[] lov = {LOV_MAPPINGS_GROUPING};
        PLACE_HOLDER_GROUPINGS.put("messageLovInput", lov);
        PLACE_HOLDER_GROUPINGS.put("messageLovChoice", lov);
        AttributeKey[] entity = {ENTITY_MAPPINGS_GROUPING};
        PLACE_HOLDER_GROUPINGS.put("attachmentTable", entity);
        PLACE_HOLDER_GROUPINGS.put("attachmentLink", entity);
        PLACE_HOLDER_GROUPINGS.put("attachmentImage", entity);
        PLACE_HOLDER_GROUPINGS.put("messageInlineAttachment", entity);
        // An entity map shows its primary keys and category mappings groupings, which accept
        // primaryKey and categoryMap respectively.
        PLACE_HOLDER_GROUPINGS.put("entityMap",
                                   new AttributeKey[] {PRIMARY_KEYS_GROUPING, CATEGORY_MAPPINGS_GROUPING});
        // A query shows four groupings. Its contents take the general list because query is in
        // CONTAINERS. The two search mappings take queryCriteriaMap, and the visualizations take
        // graphVisualizationTemplate.
        PLACE_HOLDER_GROUPINGS.put("query",
                                   new AttributeKey[] {CONTENTS_GROUPING, SIMPLE_SEARCH_MAPPINGS_GROUPING,
                                                       ADVANCED_SEARCH_MAPPINGS_GROUPING,
                                                       VISUALIZATIONS_GROUPINGS});
        // Both action components show their parameters grouping, which accepts only parameter.
        AttributeKey[] parameters = {PARAMETER_GROUPING};
        PLACE_HOLDER_GROUPINGS.put("fireAction", parameters);
        PLACE_HOLDER_GROUPINGS.put("firePartialAction", parameters);

        // Matched by local name; isAddIndexedChildrenEnabledIgnored is true only for these three.
        ADD_INDEXED_CHILDREN_ENABLED_IGNORED.add("column");
        ADD_INDEXED_CHILDREN_ENABLED_IGNORED.add("columnGroup");
        ADD_INDEXED_CHILDREN_ENABLED_IGNORED.add("flexMaps");

        // Only table and advancedTable are listed. isUserViewSeedableRegion also requires the
        // region node itself or its contents grouping.
        USER_VIEW_SEEDABLE_REGIONS.add("table");
        USER_VIEW_SEEDABLE_REGIONS.add("advancedTable");

        // getInsertableStyles skips flexibleContent when the context says the root is not a page
        // layout.
        PAGE_LAYOUT_ROOT_STYLES.add("flexibleContent");

        // isItemUnderHideShow tests every ancestor against these names, so a component nested at
        // any depth under one of them counts.
        HIDE_SHOW_REGIONS.add("hideShow");
        HIDE_SHOW_REGIONS.add("hideShowHeader");
        HIDE_SHOW_REGIONS.add("hideShowSubTabLayout");
    }

    public ToolMetadata()
    {
    }

    /**
     * Builds a HashSet of the names; duplicates collapse into one entry, and a null array throws
     * NullPointerException when its length is read.
     */
    private static HashSet toSet(String[] a)
    {
        HashSet set = new HashSet();
        for (int i = 0; i < a.length; i++)
            set.add(a[i]);
        return set;
    }

    /**
     * Returns a new array holding a's elements followed by b's, and leaves both inputs unchanged;
     * lengths 28 and 12 give 40.
     */
    private static String[] concat(String[] a, String[] b)
    {
        String[] c = new String[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * Returns the descriptor with the expression (SPEL) option added to its list of values when
     * the property takes an expression; otherwise the descriptor itself.
     */
    public static Object addSPELOption(PropertyDescriptor descriptor)
    {
        // A null descriptor, or a property that takes no expression, comes back unchanged, so
        // callers can pass every descriptor through.
        if (descriptor == null || !isPropertySPELSupported(descriptor.getName()))
            return descriptor;
        // A descriptor already wrapped to add the option is returned as it is, so calling twice
        // does not wrap twice. A descriptor wrapped with withSPEL false gets a new wrapper that
        // adds the option.
        if (descriptor instanceof SPELOptionDescriptor &&
            ((SPELOptionDescriptor)descriptor).withSPEL)
            return descriptor;
        return new SPELOptionDescriptor(descriptor, true);
    }

    /**
     * Returns true if the {label, value} pairs hold the expression (SPEL) option.
     */
    public static boolean containsSPELOption(String[][] propListOfValues)
    {
        // Each pair's value at index 1 is checked, not its label. Null rows and rows shorter than
        // two are skipped, so {{"Yes","true"},{"Expr","SPEL"}} returns true.
        if (propListOfValues == null)
            return false;
        for (int i = 0; i < propListOfValues.length; i++)
        {
            if (propListOfValues[i] != null && propListOfValues[i].length > 1 &&
                SPEL_VAL.equals(propListOfValues[i][1]))
                return true;
        }
        return false;
    }

    /**
     * Drops the expression (SPEL) option of a property that a personalization may not newly set
     * to an expression, unless its base value (in valueMap, keyed by property name) is already
     * bound to one, which the option is then needed to show.
     */
    public static PropertyDescriptor filterSPELBoundPropertyOptions(PropertyDescriptor propertyDescriptor,
                                                                    TreeMap valueMap)
    {
        // The checks run in order. Properties outside the display-only set keep the option. A base
        // value that already holds an expression also keeps it, so the current binding can be
        // shown. Only after both checks is the option removed, by wrapping with withSPEL false.
        if (propertyDescriptor == null)
            return null;
        String name = propertyDescriptor.getName();
        if (!SPEL_DISPLAY_ONLY_PROPERTIES.contains(name))
            return propertyDescriptor;
        Object base = (valueMap == null) ? null : valueMap.get(name);
        // The base value is tested through its string form, so valueMap may hold values of any
        // type.
        if (base != null && OAFwkUtils.containsOAExpression(base.toString()))
            return propertyDescriptor;
        // A descriptor that has no option to drop is returned as it is, without a wrapper.
        if (!containsSPELOption(propertyDescriptor.getListOfValues()))
            return propertyDescriptor;
        return new SPELOptionDescriptor(propertyDescriptor, false);
    }

    /**
     * Returns the {style name, local name} pairs of the components that can be inserted into the
     * given grouping of a component; an empty array if none.
     *
     * @param nsText local name of the parent component
     * @param ln name of the grouping
     * @param context where the insertion happens
     */
    public static String[][] getInsertableStyles(String nsText, String ln, SelectorContext context)
    {
        ArrayList styles = new ArrayList();
        // Components are inserted only at levels that allow insertion.
        if (context != null && context.insertedLayerType != null &&
            !PersonalizationHelper.isLevelInsertable(context.insertedLayerType))
            return new String[0][];
        // A grouping with no table entry, or the contents grouping of an unlisted parent, gives
        // null here and an empty array to the caller.
        String[] locals = getInsertableLocalNames(nsText, ln);
        if (locals == null)
            return new String[0][];
        // A null context counts as having a page layout root, so nothing is filtered. Under a
        // flexibleLayout's contents with hasPageLayoutRoot false, only flexibleLayout is offered.
        boolean hasPageLayoutRoot = context == null || context.hasPageLayoutRoot;
        for (int i = 0; i < locals.length; i++)
        {
            if (!hasPageLayoutRoot && PAGE_LAYOUT_ROOT_STYLES.contains(locals[i]))
                continue;
            // Each pair is {style name, local name}, with the style name taken from
            // PersonalizationHelper; the pairs follow the order of the table arrays.
            styles.add(new String[] {PersonalizationHelper._getStyleName(locals[i]), locals[i]});
        }
        return (String[][])styles.toArray(new String[styles.size()][]);
    }

    private static String[] getInsertableLocalNames(String local, String groupingName)
    {
        if (groupingName == null)
            return null;
        // The contents grouping depends on the parent, so it is looked up by local name; a null
        // parent gives null.
        if (CONTENTS_GROUPING.getAttributeName().equals(groupingName))
            return (local == null) ? null : (String[])INSERTABLE_IN_CONTENTS.get(local);
        // Any other grouping accepts the same components whatever the parent is.
        return (String[])INSERTABLE_BY_GROUPING.get(groupingName);
    }

    /**
     * Returns the groupings shown for a component even while it has none of them; null if none.
     */
    public static AttributeKey[] getPlaceHolderGroupings(String local)
    {
        if (local == null)
            return null;
        // The returned array is the shared table entry, so a caller that changes it changes it for
        // every component using that entry.
        return (AttributeKey[])PLACE_HOLDER_GROUPINGS.get(local);
    }

    /**
     * Returns true if some component can be inserted into the grouping of the component.
     */
    public static boolean hasInsertableStyles(String localName, String groupingName,
                                              SelectorContext context)
    {
        // Answers through getInsertableStyles, so the layer check and the page layout root check
        // apply here too.
        return getInsertableStyles(localName, groupingName, context).length > 0;
    }

    /**
     * Returns true if the contents of the component accept new children whether or not adding
     * indexed children is enabled on it.
     */
    public static boolean isAddIndexedChildrenEnabledIgnored(String local)
    {
        return local != null && ADD_INDEXED_CHILDREN_ENABLED_IGNORED.contains(local);
    }

    /**
     * Returns true if a property of an existing component can be personalized: the metamodel
     * declares it editable, the component does not fix it, and its base value (in valueMap, keyed
     * by property name) is not an expression on a property that takes none.
     */
    public static boolean isEditableProperty(PropertyDescriptor propertyDescriptor, TreeMap valueMap,
                                             String string)
    {
        // The checks run in order: the metamodel flag, then the properties the component fixes,
        // then the base value.
        if (propertyDescriptor == null || !propertyDescriptor.isEditable())
            return false;
        String name = propertyDescriptor.getName();
        // string is looked up as a component's local name; a name with no entry fixes nothing,
        // while rows on flexibleLayout returns false.
        HashSet fixed = (string == null) ? null : (HashSet)NON_EDITABLE_PROPERTIES.get(string);
        if (fixed != null && fixed.contains(name))
            return false;
        Object base = (valueMap == null) ? null : valueMap.get(name);
        // An expression base value blocks editing only on properties without expression support. A
        // base expression on rendered stays editable, but one on disabled does not.
        if (base != null && OAFwkUtils.containsOAExpression(base.toString()) &&
            !isPropertySPELSupported(name))
            return false;
        return true;
    }

    /**
     * Returns true if the attribute is offered when a component is inserted: it has a name and
     * the metamodel does not hide it. The operation mode does not change the answer.
     */
    public static boolean isInsertableProperty(String local_name, MMAttribute attrDef,
                                               String operationMode)
    {
        if (attrDef == null)
            return false;
        if (PropertyDescriptor.getNameProperty(attrDef) == null)
            return false;
        // Only a value equal to Boolean.FALSE hides the attribute; null or any other value counts
        // as visible.
        return !Boolean.FALSE.equals(PropertyDescriptor.getVisibleProperty(attrDef));
    }

    /**
     * Returns true if an ancestor of the element is a hide/show region.
     */
    public static boolean isItemUnderHideShow(MDSContext ctx, MElement mElement)
    {
        // The walk starts from the parent, so a hide/show region is not counted as being under
        // itself. It ends when getParent returns null.
        if (mElement == null)
            return false;
        MElement parent = mElement.getParent(ctx);
        while (parent != null)
        {
            if (HIDE_SHOW_REGIONS.contains(parent.getLocalName(ctx)))
                return true;
            parent = parent.getParent(ctx);
        }
        return false;
    }

    /**
     * Returns true for the components that sit directly in a message component layout.
     */
    public static boolean isMessageItem(String localName)
    {
        return localName != null && MESSAGE_ITEMS.contains(localName);
    }

    /**
     * Returns true if the property can take an expression (SPEL).
     */
    public static boolean isPropertySPELSupported(String filterName)
    {
        return filterName != null && SPEL_PROPERTIES.contains(filterName);
    }

    /**
     * Returns true if end users may save views of the region shown by the given grouping (null
     * means the region node itself).
     */
    public static boolean isUserViewSeedableRegion(String local, Object object)
    {
        if (local == null || !USER_VIEW_SEEDABLE_REGIONS.contains(local))
            return false;
        // A null grouping stands for the region node. Otherwise only the contents grouping
        // qualifies, so any other grouping key gives false even on a table.
        return object == null || CONTENTS_GROUPING.equals(object);
    }

    /**
     * Returns the text of an error code of validateAttributeValue.
     */
    public static Object translateERR_ATTRV(int err1)
    {
        // Unknown codes, including 0 for a valid value, return a generic text with the number; 7
        // gives "unknown error 7.".
        switch (err1)
        {
            case ERR_ATTRV_NOT_BOOLEAN:
                return "the value must be true or false.";
            case ERR_ATTRV_NOT_INTEGER:
                return "the value must be a whole number.";
            case ERR_ATTRV_NOT_POSITIVE:
                return "the value must be a whole number greater than zero.";
            case ERR_ATTRV_NEGATIVE:
                return "the value must be a whole number not less than zero.";
            case ERR_ATTRV_INVALID_ID:
                return "an ID should contain only letters, numeric digits or underscore '_'.";
            default:
                return "unknown error " + err1 + ".";
        }
    }

    /**
     * Checks a value for an attribute of a component. Returns 0 if it is valid, or a negative
     * ERR_ATTRV_ code. An empty value (which clears the attribute), an attribute of no known kind
     * and an expression on a property that takes one are valid.
     */
    public static int validateAttributeValue(String localName, String attrName, String value)
    {
        // Null or blank values pass before any kind check, so clearing a property is always
        // allowed.
        if (attrName == null || value == null || value.trim().length() == 0)
            return 0;
        // Expressions are checked before the kind. An expression on rendered passes, while the
        // same text on disabled is then judged as a boolean and gives ERR_ATTRV_NOT_BOOLEAN.
        if (isPropertySPELSupported(attrName) && OAFwkUtils.containsOAExpression(value))
            return 0;
        Integer kind = (Integer)VALUE_KINDS.get(attrName);
        if (kind == null)
            return 0;
        if (KIND_BOOLEAN.equals(kind))
        {
            // The match is case-sensitive and the value is not trimmed, so "TRUE" or " true" gives
            // ERR_ATTRV_NOT_BOOLEAN.
            if ("true".equals(value) || "false".equals(value))
                return 0;
            return ERR_ATTRV_NOT_BOOLEAN;
        }
        if (KIND_ID.equals(kind))
        {
            // The ID is not trimmed, so a leading space fails. Character.isLetterOrDigit accepts
            // letters and digits of any script: "row_1" passes, and "row-1" gives
            // ERR_ATTRV_INVALID_ID.
            for (int i = 0, n = value.length(); i < n; i++)
            {
                char c = value.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '_')
                    return ERR_ATTRV_INVALID_ID;
            }
            return 0;
        }
        int number;
        try
        {
            // Numbers are trimmed before parsing. " 5 " gives 5, while "2.5" or a value beyond int
            // range throws and gives ERR_ATTRV_NOT_INTEGER.
            number = Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return ERR_ATTRV_NOT_INTEGER;
        }
        // rows "0" gives ERR_ATTRV_NOT_POSITIVE, and maximumLength "-1" gives ERR_ATTRV_NEGATIVE.
        if (KIND_POSITIVE_INT.equals(kind) && number <= 0)
            return ERR_ATTRV_NOT_POSITIVE;
        if (KIND_NON_NEGATIVE_INT.equals(kind) && number < 0)
            return ERR_ATTRV_NEGATIVE;
        return 0;
    }

    /**
     * Where components are being inserted: the type of the layer that inserts them, whether the
     * document has a page layout at its root, and the personalization mode of the workspace.
     */
    public static class SelectorContext
    {
        /**
         * A context left at its defaults has hasPageLayoutRoot false, so it counts as having no
         * page layout root; a null context counts as having one.
         */
        public boolean hasPageLayoutRoot;
        /**
         * When set, getInsertableStyles returns nothing unless PersonalizationHelper reports the
         * level as insertable; null skips this check.
         */
        public String insertedLayerType;
        public String operationMode;

        public SelectorContext()
        {
        }
    }

    /**
     * A property descriptor whose list of values has the expression (SPEL) option added or
     * removed. The other values are read from the same attribute as the wrapped descriptor.
     */
    static final class SPELOptionDescriptor extends PropertyDescriptor
    {
        /**
         * Chosen at construction and then fixed; addSPELOption reads it so that it does not wrap a
         * descriptor twice.
         */
        final boolean withSPEL;

        SPELOptionDescriptor(PropertyDescriptor pd, boolean withSPEL)
        {
            super(pd);
            this.withSPEL = withSPEL;
        }

        /**
         * The three list getters share adjust, so the option is added or removed the same way
         * whichever getter the caller uses.
         */
        public String[][] getListOfValues()
        {
            return adjust(super.getListOfValues());
        }

        public String[][] getListOfValues(String[] defaultCurr)
        {
            return adjust(super.getListOfValues(defaultCurr));
        }

        public String[][] getListOfValuesWithDefault(String[] defaultCurr)
        {
            return adjust(super.getListOfValuesWithDefault(defaultCurr));
        }

        /**
         * A property without a list of values gets no option: its value is typed in as text.
         */
        private String[][] adjust(String[][] list)
        {
            if (list == null)
                return null;
            boolean has = containsSPELOption(list);
            if (withSPEL)
            {
                if (has)
                    return list;
                // With withSPEL true, a list lacking the option gets {SPEL, SPEL} appended at the
                // end, so two pairs become three.
                String[][] a = new String[list.length + 1][];
                System.arraycopy(list, 0, a, 0, list.length);
                a[list.length] = new String[] {SPEL_VAL, SPEL_VAL};
                return a;
            }
            if (!has)
                return list;
            // With withSPEL false, every pair whose value is SPEL is dropped, using the same test
            // as containsSPELOption.
            ArrayList kept = new ArrayList(list.length);
            for (int i = 0; i < list.length; i++)
            {
                if (!(list[i] != null && list[i].length > 1 && SPEL_VAL.equals(list[i][1])))
                    kept.add(list[i]);
            }
            // A list that held only the option becomes null, the same as a property with no list.
            if (kept.size() == 0)
                return null;
            return (String[][])kept.toArray(new String[kept.size()][]);
        }
    }
}
