package oracle.apps.fnd.oam.sdk.clninfra;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class ClnTaskList {

    public static final String RCS_ID = "$Header: ClnTaskList.java 120.0 2005/05/07 10:36:58 appldev noship $";

    //*** member variables

    private ArrayList mList = null;

    //*** ctors and dtor

    public ClnTaskList() {
        mList = new ArrayList();
    }

    //*** public methods

    public void clear() {
        if (!mList.isEmpty()) {
            mList.clear();
        }
    }

    /**
     * Returns the live backing list, so changes made through it change this object.
     */
    public ArrayList getList() {
        return mList;
    }

    /**
     * Get the object at the specified index in the ArrayList
     * NO validation will be performed
     *
     * @param  index
     *
     * @return ClnTask object at that index
     *
     */
    public ClnTask get(int index) {
        return (ClnTask)mList.get(index);
    }

    /**
     * Get n objects starting at the specified index
     * in this list. An out-of-range start index yields an empty list.
     *
     * @param start index in the list
     * @param count number of objects required
     *
     * @return a list with the desired objects
     *
     */
    public ArrayList getList(int start, int count) {
        ArrayList rv = new ArrayList();
        int listSize = mList.size();
        // do not crap out if given a bad index
        if (start >= 0 && start < listSize) {
            // loop at most count times, stopping at the end of the list
            for (int i = 0; i < count; i++) {
                if (i + start < listSize) {
                    rv.add(mList.get(i + start));
                }
                else {
                    // break the loop
                    i = count + 1;
                }
            }
        }
        return rv;
    }

    public void addToList(ClnTask obj) {
        mList.add(obj);
    }

    public void addToList(ClnTaskList newList) {
        // A null list adds nothing.
        if (newList != null) {
            for (int i = 0; i < newList.size(); i++) {
               addToList(newList.get(i));
            }
        }
    }

    public void removeFromList(ClnTask obj) {
        // Removes only the first element equal to obj, if any.
        mList.remove(obj);
    }

    public int size() {
        return mList.size();
    }

    public boolean isEmpty() {
        return mList.isEmpty();
    }

    public void debugPrint() {
        for (int i = 0; i < this.size(); i++) {
            Logger.systemOutPrintln(this.get(i).toString());
        }
    }

}
