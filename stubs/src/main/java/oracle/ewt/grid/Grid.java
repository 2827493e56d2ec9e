// Stand-in for the outside class oracle.ewt.grid.Grid: only the members this project uses; plain bodies.
package oracle.ewt.grid;

import java.awt.Component;
import java.awt.Rectangle;
import oracle.apps.cz.javaRenderer.GenericInputHandler;
import oracle.apps.cz.javaRenderer.GenericPainter;
import oracle.apps.ieu.ui.controller.CalendarEventHandler;
import oracle.apps.ieu.ui.hgrid.GridRowAdapter;
import oracle.apps.ieu.ui.hgrid.HGridApp;
import oracle.apps.ieu.ui.hgrid.HGridMListener;
import oracle.ewt.grid.hGrid.HArrayTwoDDataSource;
import oracle.ewt.grid.hGrid.HCellHandler;

public class Grid extends Component {
    public Grid() {
    }

    public void addCellSelectListener(CalendarEventHandler m_handler) {
    }

    public void addFocusListener(HGridApp hGridApp) {
    }

    public void addKeyListener(HGridApp hGridApp) {
    }

    public void addMouseListener(HGridMListener m_mouseListener) {
    }

    public void addRowSelectListener(Object m_gridAdapter) {
    }

    public void cancelCellEdit() {
    }

    public boolean fireCancelableCellEvent(int row, int column, int index) {
        return false;
    }

    public void fireCellEvent(int row, int column, int index) {
    }

    public Object getAppearanceManager() {
        return null;
    }

    public Rectangle getBounds() {
        return null;
    }

    public int getColumnCount() {
        return 0;
    }

    public Object getColumnPainter(int index) {
        return null;
    }

    public int getColumnWidth(int index) {
        return 0;
    }

    public HArrayTwoDDataSource getDataSource() {
        return null;
    }

    public int getFirstRowOnScreen() {
        return 0;
    }

    public Cell getFocusCell() {
        return null;
    }

    public MultipleRowSelection getGridSelection() {
        return null;
    }

    public int getRowAt(int y) {
        return 0;
    }

    public int getRowCount() {
        return 0;
    }

    public int getVisibleRowCount() {
        return 0;
    }

    public boolean isRowVisible(int currentRow) {
        return false;
    }

    public void removeKeyListener(HGridApp hGridApp) {
    }

    public void removeRowSelectListener(GridRowAdapter m_gridAdapter) {
    }

    public void requestFocus() {
    }

    public boolean requestFocus(int column, int currentRow, Object e) {
        return false;
    }

    public void setAppearanceManager(Object m_complexManager) {
    }

    public void setColumnCellInputHandler(int index, HCellHandler m_cellHandler) {
    }

    public void setColumnPainter(int index, Object m_cellHandler) {
    }

    public void setColumnVisible(int index, boolean flag) {
    }

    public void setColumnWidth(int i, int size) {
    }

    public void setDataSource(HArrayTwoDDataSource m_gridDSrc) {
    }

    public void setDefaultInputHandler(GenericInputHandler genericInputHandler) {
    }

    public void setDefaultPainter(GenericPainter genericPainter) {
    }

    public void setEnabled(boolean flag) {
    }

    public void setGridKeyNavigator(GridKeyNavigator m_handler) {
    }

    public void setGridSelection(Object m_sSelection) {
    }

    public void setHorizontalSeparatorsVisible(boolean flag) {
    }

    public void setToolTipValue(Object m_toolClient) {
    }

    public void setVerticalSeparatorsVisible(boolean flag) {
    }

    public void startCellEdit(int columnIndex, int rowIndex) {
    }
}
