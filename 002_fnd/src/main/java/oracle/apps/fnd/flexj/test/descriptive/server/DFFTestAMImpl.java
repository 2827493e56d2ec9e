package oracle.apps.fnd.flexj.test.descriptive.server;

import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

public class DFFTestAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: DFFTestAMImpl.java 120.0.12020000.5 2015/03/02 12:53:49 tester noship $";

  /**
     * Container's getter for DFFTestVO1
     */
    public DFFTestVOImpl getDFFTestVO1()
    {
        // The cast throws ClassCastException if the instance registered as DFFTestVO1 is of
        // another class.
        return (DFFTestVOImpl)findViewObject("DFFTestVO1");
    }

    /**
     * initializes the fields of the view objects
     */
    public void init()
    {
        // Only the search view object is set up here. DFFTestVO1 is prepared separately by
        // initDFFTestVO.
        initVO("DFFSearchVO1",true);
    }

    /**
     * This is called to initialize a particular VO
     * if it has not been initialized already.
     */
    public void initVO(String vo, boolean setDefaults)
    {
        // If the vo does not exist then ignore...
        OAViewObject v = (OAViewObject)this.findViewObject(vo);

        // Don't re-initialize it if it has been already initialized!
        if((v!=null) && (v.getFetchedRowCount()==0))
        {
          // no rows need to be fetched, only a new row is inserted
          v.setMaxFetchSize(0);
          // The query runs with a fetch size of zero, so the inserted row below ends up as the
          // only row.
          v.executeQuery();

          Row r = v.createRow();
          v.insertRow(r);

          // With defaults, first() lands on the single inserted row, which is then filled. Without
          // defaults, the new row is made current explicitly.
          if(setDefaults)
          {
            OARow ar = (OARow)v.first();
            ar.setAttribute("RowKey",new oracle.jbo.domain.Number(1));
            ar.setAttribute("AppID", Integer.valueOf(0));
            // These values are the application short name and flexfield name that getSearchKeys
            // later returns to the page.
            ar.setAttribute("AppShortName", "FND");
            ar.setAttribute("AppName", "Application Object Library");
            ar.setAttribute("DFFName", "FND_FLEX_TEST");
            ar.setAttribute("DFFTitle", "Test Descriptive Flexfields");
          }
          else
          {
            v.setCurrentRow(r);
          }
        }
    }


    /**
     * Clears the vo and makes a new inserted row the current row
     */
    public void initDFFTestVO()
    {
        // If the vo does not exist then ignore...
        OAViewObject v = (OAViewObject)this.findViewObject("DFFTestVO1");

        if(v!=null)
        {
            // Removes any existing rows, including unsaved user changes
            v.clearCache();
            // The fetch size of zero below keeps any later query from bringing stored rows back.
            // The new row stays the only one.
            v.reset();
            v.setMaxFetchSize(0);
            Row r = v.createRow();
            v.insertRow(r);
            v.setCurrentRow(r);
        }
    }

    /**
     * Empty strings, not nulls, are written to both concatenated attributes.
     */
    public void resetDFFVOAttrs()
    {
        setDFFVOAttrs("", "");
    }

    public void setDFFVOAttrs(String displayValue, String storageValue)
    {
        // If the vo does not exist then ignore...
        OAViewObject v = (OAViewObject)this.findViewObject("DFFTestVO1");

        if(v != null)
        {
            // A current row is required here, and initDFFTestVO provides one. Without it, the
            // setAttribute calls throw NullPointerException.
            OARow r = (OARow)v.getCurrentRow();
            r.setAttribute("ConcatenatedDisplay", displayValue);
            r.setAttribute("ConcatenatedStorage", storageValue);
        }
    }

    /**
     * Always returns a two-element array: the application short name at index 0 and the flexfield
     * name at index 1. Both elements stay null when the search view object has no current row.
     * That view object must exist, because this method does not check v for null.
     */
    public String[] getSearchKeys()
    {
        OAViewObject v = (OAViewObject)this.findViewObject("DFFSearchVO1");
        OARow r = (OARow)v.getCurrentRow();

        String[] appId = new String[2];
        // application short name and flexfield name of the current search row
        if(r != null)
        {
            appId[0] = (String)r.getAttribute("AppShortName");
            appId[1] = (String)r.getAttribute("DFFName");
        }
        return appId;
    }

    /**
     * Container's getter for DFFListVO1
     */
    public DFFListVOImpl getDFFListVO1()
    {
        return (DFFListVOImpl)findViewObject("DFFListVO1");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        // The arguments are ignored. Only the package name and configuration name select what the
        // tester launches.
        launchTester("oracle.apps.fnd.flexj.test.descriptive.server", /* package name */
                     "DFFTestAMLocal" /* Configuration Name */);
    }
}
