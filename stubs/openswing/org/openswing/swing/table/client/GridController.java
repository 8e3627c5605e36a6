/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.client;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;

/** The callbacks a grid fires while the user works; the defaults change nothing. */
public class GridController {

    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        return new ErrorResponse("insertRecords");
    }

    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        return new ErrorResponse("updateRecords");
    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        return new ErrorResponse("deleteRecords");
    }

    public boolean beforeInsertGrid(GridControl grid) {
        return true;
    }

    public boolean beforeEditGrid(GridControl grid) {
        return true;
    }

    public void afterEditGrid(GridControl grid) {
    }

    public boolean beforeDeleteGrid(GridControl grid) {
        return true;
    }

    public void afterDeleteGrid() {
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /** Enter pressed on a row of a read-only grid. */
    public void enterButton(int rowNumber, ValueObject persistentObject) {
    }

    public void rowChanged(int rowNumber) {
    }

    public void selectedCell(int rowNumber, int columnIndex, String attributedName, ValueObject persistentObject) {
    }

    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public void loadDataCompleted(boolean error) {
    }

    /** null: the grid's own color. */
    public Color getBackgroundColor(int row, String attributeName, Object value) {
        return null;
    }

    /** null: the grid's own font. */
    public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
        return null;
    }

    /** Called before the export is written, e.g. to set the title of the grid's GridExportOptions. */
    public void exportGrid(ExportOptions exportOptions) {
    }
}
