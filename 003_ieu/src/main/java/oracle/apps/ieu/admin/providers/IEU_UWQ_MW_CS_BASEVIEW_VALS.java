/*
 * Holds one record of ten nullable columns as a FrameworkObject and moves it to and from a
 * Hashtable. The setters change a column and raise the modified flag, unless the load state is 3.
 * export adds one entry per column to the superclass map and puts a NullObject in place of null.
 * populate reads the same keys back and turns a NullObject or a missing key into null. clean
 * clears every column, and the companion BeanInfo class lists the same ten names as properties.
 */
package oracle.apps.ieu.admin.providers;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.base.FrameworkObject;
import oracle.apps.jtf.aom.base.NullObject;

public class IEU_UWQ_MW_CS_BASEVIEW_VALS extends FrameworkObject
{
    public static final String RCS_ID = "$Header: IEU_UWQ_MW_CS_BASEVIEW_VALS.java 120.0 2005/06/02 15:59:50 appldev noship $";
    /**
     * This is a static initializer, so recordClassVersion runs once when the class is first
     * initialized, not once per instance.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.providers");


    /**
     * Each column is a boxed type, so null can mean an absent value. export, populate and clean
     * each handle all ten columns, so a new column needs an entry in each of them and an
     * addProperty call in the BeanInfo class.
     */
    private Integer MYWORK_COLUMN_MAP_ID;
    private Integer APPLICATION_ID;
    private String BASE_VIEW_COLUMN;
    private Integer SECURITY_GROUP_ID;
    private Integer OBJECT_VERSION_NUMBER;
    private Integer CREATED_BY;
    private Date CREATION_DATE;
    private Integer LAST_UPDATED_BY;
    private Date LAST_UPDATE_DATE;
    private Integer LAST_UPDATE_LOGIN;

    public IEU_UWQ_MW_CS_BASEVIEW_VALS()
    {
    }

    /**
     * Passes entity to the FrameworkObject constructor; no column here is set from it.
     */
    public IEU_UWQ_MW_CS_BASEVIEW_VALS(Object entity)
    {
	super(entity);
    }

    public Integer getMYWORK_COLUMN_MAP_ID()
    {
	return MYWORK_COLUMN_MAP_ID;
    }
 

    public Integer getAPPLICATION_ID()
    {
	return APPLICATION_ID;
    }
 

    public String getBASE_VIEW_COLUMN()
    {
	return BASE_VIEW_COLUMN;
    }
 

    public Integer getSECURITY_GROUP_ID()
    {
	return SECURITY_GROUP_ID;
    }
 

    public Integer getOBJECT_VERSION_NUMBER()
    {
	return OBJECT_VERSION_NUMBER;
    }
 

    public Integer getCREATED_BY()
    {
	return CREATED_BY;
    }
 

    public Date getCREATION_DATE()
    {
	return CREATION_DATE;
    }
 

    public Integer getLAST_UPDATED_BY()
    {
	return LAST_UPDATED_BY;
    }
 

    public Date getLAST_UPDATE_DATE()
    {
	return LAST_UPDATE_DATE;
    }
 

    public Integer getLAST_UPDATE_LOGIN()
    {
	return LAST_UPDATE_LOGIN;
    }
 

    public void setMYWORK_COLUMN_MAP_ID(Integer toValue)
    {
	// When getLoadState() returns 3, the setter returns before setModified, so the value is
	// dropped without notice and the flag stays as it was. Every setter in this class starts with
	// the same guard.
	if(getLoadState() == 3)
	{
	    return;
	}

	// The flag is raised even when toValue equals the value already held.
	setModified(true);
	this.MYWORK_COLUMN_MAP_ID = toValue;
    }
 

    public void setAPPLICATION_ID(Integer toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.APPLICATION_ID = toValue;
    }
 

    public void setBASE_VIEW_COLUMN(String toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.BASE_VIEW_COLUMN = toValue;
    }
 

    public void setSECURITY_GROUP_ID(Integer toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.SECURITY_GROUP_ID = toValue;
    }
 

    public void setOBJECT_VERSION_NUMBER(Integer toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.OBJECT_VERSION_NUMBER = toValue;
    }
 

    public void setCREATED_BY(Integer toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.CREATED_BY = toValue;
    }
 

    public void setCREATION_DATE(Date toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.CREATION_DATE = toValue;
    }
 

    public void setLAST_UPDATED_BY(Integer toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.LAST_UPDATED_BY = toValue;
    }
 

    public void setLAST_UPDATE_DATE(Date toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.LAST_UPDATE_DATE = toValue;
    }
 

    public void setLAST_UPDATE_LOGIN(Integer toValue)
    {
	if(getLoadState() == 3)
	{
	    return;
	}

	setModified(true);
	this.LAST_UPDATE_LOGIN = toValue;
    }

    public Hashtable export()
    {
	// The superclass entries stay in the map. A column key that the superclass also used would be
	// replaced by the puts below.
	Hashtable savedRecord = super.export();

	// Hashtable.put throws NullPointerException on a null value, so a null column is stored as a
	// new NullObject and every key is present in the result. For example, MYWORK_COLUMN_MAP_ID 42
	// is stored as Integer 42, and null is stored as a NullObject.
	if(MYWORK_COLUMN_MAP_ID != null)
	{
	    savedRecord.put("MYWORK_COLUMN_MAP_ID", MYWORK_COLUMN_MAP_ID);
	}
	else
	{
	    savedRecord.put("MYWORK_COLUMN_MAP_ID", new NullObject());
	}


	if(APPLICATION_ID != null)
	{
	    savedRecord.put("APPLICATION_ID", APPLICATION_ID);
	}
	else
	{
	    savedRecord.put("APPLICATION_ID", new NullObject());
	}


	if(BASE_VIEW_COLUMN != null)
	{
	    savedRecord.put("BASE_VIEW_COLUMN", BASE_VIEW_COLUMN);
	}
	else
	{
	    savedRecord.put("BASE_VIEW_COLUMN", new NullObject());
	}


	if(SECURITY_GROUP_ID != null)
	{
	    savedRecord.put("SECURITY_GROUP_ID", SECURITY_GROUP_ID);
	}
	else
	{
	    savedRecord.put("SECURITY_GROUP_ID", new NullObject());
	}


	if(OBJECT_VERSION_NUMBER != null)
	{
	    savedRecord.put("OBJECT_VERSION_NUMBER", OBJECT_VERSION_NUMBER);
	}
	else
	{
	    savedRecord.put("OBJECT_VERSION_NUMBER", new NullObject());
	}


	if(CREATED_BY != null)
	{
	    savedRecord.put("CREATED_BY", CREATED_BY);
	}
	else
	{
	    savedRecord.put("CREATED_BY", new NullObject());
	}


	if(CREATION_DATE != null)
	{
	    savedRecord.put("CREATION_DATE", CREATION_DATE);
	}
	else
	{
	    savedRecord.put("CREATION_DATE", new NullObject());
	}


	if(LAST_UPDATED_BY != null)
	{
	    savedRecord.put("LAST_UPDATED_BY", LAST_UPDATED_BY);
	}
	else
	{
	    savedRecord.put("LAST_UPDATED_BY", new NullObject());
	}


	if(LAST_UPDATE_DATE != null)
	{
	    savedRecord.put("LAST_UPDATE_DATE", LAST_UPDATE_DATE);
	}
	else
	{
	    savedRecord.put("LAST_UPDATE_DATE", new NullObject());
	}


	if(LAST_UPDATE_LOGIN != null)
	{
	    savedRecord.put("LAST_UPDATE_LOGIN", LAST_UPDATE_LOGIN);
	}
	else
	{
	    savedRecord.put("LAST_UPDATE_LOGIN", new NullObject());
	}

	return savedRecord;
    }

    public void populate(Hashtable table)
    {
	Object field = null;
	// The columns below are assigned directly rather than through the setters, so populate skips
	// the load-state guard and never calls setModified.
	super.populate(table);

	field = table.get("MYWORK_COLUMN_MAP_ID");

	// A NullObject and a missing key both become null, so populate(export()) restores a null
	// column as null. A value of the wrong type makes the cast throw ClassCastException, and the
	// columns read before it are already replaced.
	if(field instanceof NullObject || field == null)
	{
	    MYWORK_COLUMN_MAP_ID = null;
	}
	else
	{
	    MYWORK_COLUMN_MAP_ID = (Integer) field;
	}

	field = table.get("APPLICATION_ID");

	if(field instanceof NullObject || field == null)
	{
	    APPLICATION_ID = null;
	}
	else
	{
	    APPLICATION_ID = (Integer) field;
	}

	field = table.get("BASE_VIEW_COLUMN");

	if(field instanceof NullObject || field == null)
	{
	    BASE_VIEW_COLUMN = null;
	}
	else
	{
	    // BASE_VIEW_COLUMN is the only String column; an Integer under this key fails the cast.
	    BASE_VIEW_COLUMN = (String) field;
	}

	field = table.get("SECURITY_GROUP_ID");

	if(field instanceof NullObject || field == null)
	{
	    SECURITY_GROUP_ID = null;
	}
	else
	{
	    SECURITY_GROUP_ID = (Integer) field;
	}

	field = table.get("OBJECT_VERSION_NUMBER");

	if(field instanceof NullObject || field == null)
	{
	    OBJECT_VERSION_NUMBER = null;
	}
	else
	{
	    OBJECT_VERSION_NUMBER = (Integer) field;
	}

	field = table.get("CREATED_BY");

	if(field instanceof NullObject || field == null)
	{
	    CREATED_BY = null;
	}
	else
	{
	    CREATED_BY = (Integer) field;
	}

	field = table.get("CREATION_DATE");

	if(field instanceof NullObject || field == null)
	{
	    CREATION_DATE = null;
	}
	else
	{
	    // The two date columns expect java.util.Date; any other object under these keys fails the
	    // cast.
	    CREATION_DATE = (Date) field;
	}

	field = table.get("LAST_UPDATED_BY");

	if(field instanceof NullObject || field == null)
	{
	    LAST_UPDATED_BY = null;
	}
	else
	{
	    LAST_UPDATED_BY = (Integer) field;
	}

	field = table.get("LAST_UPDATE_DATE");

	if(field instanceof NullObject || field == null)
	{
	    LAST_UPDATE_DATE = null;
	}
	else
	{
	    LAST_UPDATE_DATE = (Date) field;
	}

	field = table.get("LAST_UPDATE_LOGIN");

	if(field instanceof NullObject || field == null)
	{
	    LAST_UPDATE_LOGIN = null;
	}
	else
	{
	    LAST_UPDATE_LOGIN = (Integer) field;
	}

    }

    public void clean()
    {
	// super.clean runs first. Then each column is set to null directly, without the setters' guard
	// or setModified.
	super.clean();
	MYWORK_COLUMN_MAP_ID = null;
	APPLICATION_ID = null;
	BASE_VIEW_COLUMN = null;
	SECURITY_GROUP_ID = null;
	OBJECT_VERSION_NUMBER = null;
	CREATED_BY = null;
	CREATION_DATE = null;
	LAST_UPDATED_BY = null;
	LAST_UPDATE_DATE = null;
	LAST_UPDATE_LOGIN = null;
    }

}
