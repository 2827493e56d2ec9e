/*
 * Turns text commands into operations on UIObject instances. makeUIObject builds an object by
 * reflection from a type id, and construct and buildCell register that object in the JSInterpreter
 * symbol table under its id. The remaining methods cast an Object back to UIObject and forward one
 * call to it. Apart from the constructor, every public method takes only String or Object
 * parameters, which are the types JSInterpreter declares when it looks a method up by reflection.
 * initialize clears the CfgClientApplet terminate flag and terminate sets it.
 */
package oracle.apps.cz.javaRenderer;

import oracle.apps.fnd.common.VersionInfo;

public class JSDispatcher
{
    public static final String RCS_ID =
         "$Header: JSDispatcher.java 120.0 2005/05/25 05:23:18 relbuild noship $";
	
	public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.cz.javaRenderer");


	/**
	 * Receives the return code passed to terminate.
	 */
	private CallerProxy m_callerProxy = null;
	/**
	 * Held as a ServerProxy but cast to CfgClientApplet in initialize and terminate, so at those
	 * points it must be that class or a ClassCastException is thrown.
	 */
	private ServerProxy m_serverProxy = null;
	/**
	 * Owns the symbol table that construct and buildCell write and that destruct clears an entry
	 * from.
	 */
	private JSInterpreter m_interpreter = null;

	//======================================================================
	//==========================  constructor  =============================
	//======================================================================

	public JSDispatcher(CallerProxy callerProxy,
									ServerProxy serverProxy,
									JSInterpreter interpreter
									)
	{
		m_callerProxy = callerProxy;
		m_serverProxy = serverProxy;
		m_interpreter = interpreter;
	}  ////  end of constructor ^^^


	//-----------------------------  getPackageName  -------------------------------------
	private String
    getPackageName()
	{
		// Uses the runtime class name. For example, oracle.apps.cz.javaRenderer.JSDispatcher gives
		// oracle.apps.cz.javaRenderer. with its trailing dot, ready to prefix a class name.
		String className = this.getClass().getName();
		int endPos = className.lastIndexOf('.');
		return  (className.substring(0,endPos+1));
	}


	public UIObject
    makeUIObject(final String  uiobj_id,
					final Object  parObj,
					final String  uiObjTypeId,
					final String unInitString)
									throws Exception
	{
		UIObject theNewObject = null;
		Class  cs[]  = new Class[3];
		Object params[]  = new Object[3];

		 params[0]    = parObj;
		 params[1]    = unInitString;
		 params[2]    = uiobj_id;

		 cs[0]    = Object.class;
		 cs[1]    = String.class;
		 cs[2]    = String.class;

		// A type id of button resolves to the class <package>UIObject_button. That class needs a
		// public constructor taking (Object, String, String), filled as parent, init string, id,
		// which is a different order from this method's arguments. A missing class or constructor,
		// or an exception thrown inside the constructor, propagates to the caller.
		theNewObject = (UIObject)
			Class.forName(this.getPackageName()+"UIObject_"+uiObjTypeId)
						.getConstructor(cs)
						.newInstance(params);
		return theNewObject;
	}


	public void
    construct(final String  uiobj_id,
					final Object  parObj,
					final String  uiObjTypeId,
					final String unInitString)
									throws Exception
	{
		 Object newObj = makeUIObject(
					  uiobj_id,
					  parObj,
					  uiObjTypeId,
					  unInitString);
		 // Registering under the id lets later interpreter lines pass the object by its bare name.
		 // create is not called here.
		 this.m_interpreter.setSymbol(uiobj_id,newObj);
	}



	//-----------------------------  setProperty  -------------------------------------
	//input string here is the unquoted ASCII string after interpreter..

	public void
	setProperty( final Object obj,
					final String property,
					final String inASCIIvalue) throws RendererException
	{
		UIObject uiobj = (UIObject) obj;
		uiobj.setProperty(property,inASCIIvalue);
	}



	//-----------------------------  create  -------------------------------------

	public void
	create(final Object obj) throws RendererException
	{
		UIObject uiobj = (UIObject) obj;
		uiobj.create();
	}


	//-----------------------------  destroy  -------------------------------------

	public void
	destroy(final Object obj) throws RendererException
	{
		UIObject uiobj = (UIObject) obj;
		uiobj.destroy();
	}

	//-----------------------------  clearGrid  -------------------------------------

	public void
	clearGrid(final Object obj) throws RendererException
	{
		UIObject uiobj = (UIObject) obj;
		uiobj.clearGrid();
	}

	//-----------------------------  buildCell  -------------------------------------

	public void
    buildCell(final String  uiobj_id,
					final Object  parObj,
					final String  uiObjTypeId,
					final String unInitString,
					final String colObjId
					)
									throws Exception
	{
		 Object newObj = makeUIObject(
					  uiobj_id,
					  parObj,
					  uiObjTypeId,
					  unInitString);
		 // colObjId is set before create runs, and both calls fetch the object back through the
		 // id, which setSymbol and getSymbol trim.
		 m_interpreter.setSymbol(uiobj_id,newObj);
		((UIObject) m_interpreter.getSymbol(uiobj_id)).setProperty("colObjId",colObjId);
		((UIObject) m_interpreter.getSymbol(uiobj_id)).create();
	}


	//-----------------------------  destruct  -------------------------------------

	public void
	destruct(final Object obj)
	{
		// only removes the symbol; the object itself is not destroyed
		String uiobj_id = m_interpreter.getSymbolKey(obj);
		// The id comes from a reverse lookup by value, so the object must already be in the table.
		m_interpreter.setSymbol(uiobj_id,null);
	}



	//-----------------------------  initialize  -------------------------------------

	public void
	initialize( final Object obj) throws RendererException
	{
		// The flag is cleared before the object initializes; terminate sets it again before
		// passing the return code to the caller proxy.
		UIObject uiobj = (UIObject) obj;
		((CfgClientApplet)m_serverProxy).setTerminateFlag(false);
		uiobj.initialize();
	}


	//-----------------------------  navigate  -------------------------------------
	public void
	navigate( final Object  obj) throws RendererException
	{
		((UIObject)obj).navigate();
	}


	//-----------------------------  terminate  -------------------------------------
	public void
	terminate( final String returnCode)
	{
		((CfgClientApplet)m_serverProxy).setTerminateFlag(true);
		m_callerProxy.notifyEngineData(returnCode);
	}

}  ////  end of class JSDispatcher
