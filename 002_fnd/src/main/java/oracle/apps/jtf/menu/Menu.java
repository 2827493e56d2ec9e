/*
 * Value object for one menu row, filled by the constructor and read through getters; it has no
 * setters.
 */
package oracle.apps.jtf.menu;

/**
 * A menu, or an entry of a menu: the sub menu it opens (if any) and the function it calls
 * (if any).
 */
public class Menu {

    /**
     * These -1 defaults stand for no sub menu, no entry position and no parent when the
     * no-argument constructor is used.
     */
    private int mMenuID = -1;
    private String mName;
    private int mEntrySequence = -1;
    private int mParentMenuID = -1;
    private Function mFunction;

    public Menu() {
    }

    /**
     * The parent id comes before the entry sequence here, the reverse of the field order, so
     * callers must pass them in this order.
     */
    public Menu(int menuID, String name, int parentMenuID, int entrySequence, Function function) {
        mMenuID = menuID;
        mName = name;
        mParentMenuID = parentMenuID;
        mEntrySequence = entrySequence;
        mFunction = function;
    }

    /** Id of the sub menu this entry opens, -1 for a function entry. */
    public int getMenuID() {
        return mMenuID;
    }

    public String getName() {
        return mName;
    }

    /** Id of the menu that holds this entry, -1 for a root menu. */
    public int getParentMenuID() {
        return mParentMenuID;
    }

    public int getEntrySequence() {
        return mEntrySequence;
    }

    public Function getFunction() {
        return mFunction;
    }
}
