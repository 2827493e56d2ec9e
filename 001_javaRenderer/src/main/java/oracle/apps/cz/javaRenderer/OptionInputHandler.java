package oracle.apps.cz.javaRenderer;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

/**
 * Grid cell handler that toggles a GridOption on a left click or the space key. One instance is
 * shared.
 */
public class OptionInputHandler extends BooleanInputHandler
{
    public static final String RCS_ID =
         "$Header: OptionInputHandler.java 120.1 2005/06/09 12:00:23 relbuild  $";

	public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.cz.javaRenderer");


	/**
	 * Gets the cell input handler for this class.<BR>
	 * Use this method instead of the constructor.<BR>
	 * This is so only one instance of this class is needed for the life of the applet or application.
	 * @return the cell input handler for this class
	 */
	public static CellInputHandler getCellInputHandler()
	{
		// Created on the first call and returned on every later one.
		if ( m_sInputHandler == null )
			m_sInputHandler = new OptionInputHandler();
		return m_sInputHandler;
	}

	protected OptionInputHandler()
	{
	}

	@Override
	public void mousePressed( MouseEvent event, Grid grid, int row, int column )
	{
		//make sure it is just left mouse button
		if ( (event.getModifiers() & InputEvent.BUTTON1_MASK ) != 0 )
		{
			// The toggle still happens when focus is refused; only the event is consumed.
			if ( ! grid.requestFocus(row, column, event) )
			{
				event.consume();
			}
			toggleValue( grid, row, column );
		}
	}


	@Override
	public void keyTyped( KeyEvent event, Grid grid, int row, int column  )
	{
		if ( event.getKeyChar() == ' ' )
		{
			toggleValue( grid, row, column );
			event.consume();
		}
	}

	private void toggleValue( Grid grid, int row, int column )
	{
		// allow a listener to veto action
		if ( grid.fireCancelableCellEvent(row, column, 2019 ) )
			return;

		Object o = grid.getDataSource().getData(row, column);
		if ( o == null ) return;

		try
		{
			((UIObject_gridCell.GridOption)o).toggleValue();
		}
		catch( ClassCastException cce )
		{
			oracle.apps.cz.javaRenderer.CfgClientApplet.logOutput(this,"OptionInputHandler.toggleValue: " + cce.toString() );
		}

		// The value is written back and 2020 fired even when it was not a GridOption and stayed
		// unchanged.
		grid.getDataSource().setData(row, column, o);
		grid.fireCellEvent( row, column, 2020 );
	}

	private static OptionInputHandler m_sInputHandler = null;
}
