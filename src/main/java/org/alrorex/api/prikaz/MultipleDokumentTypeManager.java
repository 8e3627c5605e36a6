/*
 * Supplies an OpenSwing grid with a cell type chosen only from the row number, using a fixed table
 * in a switch. No additional input control is given for any cell.
 */
package org.alrorex.api.prikaz;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InputControl;
import org.openswing.swing.table.columns.client.TypeController;

public class MultipleDokumentTypeManager extends TypeController {

	/**
	 * attributeName and grid are ignored, so every cell in a row gets the same type. Rows 0–2, 6,
	 * 9, 10, 12, 13, 29, 40–42, 44 and 49 give 4. Rows 8, 15–28, 30–39, 43, 45–48 and 50 give 5.
	 * Rows 3–5, 7, 11 and 14, rows above 50 and negative rows fall to default.
	 */
	@Override
	public int getCellType(int rowNum, String attributeName, GridControl grid) {
		/* Tip celije zavisi od rednog broja reda; ostali redovi dobijaju 0 */
		switch (rowNum) {

			case 0:
				return 4;

			case 1:
				return 4;

			case 2:
				return 4;

			case 6:
				return 4;

			case 8:
				return 5;

			case 9:
				return 4;

			case 10:
				return 4;

			case 12:
				return 4;

			case 13:
				return 4;

			case 15:
				return 5;

			case 16:
				return 5;

			case 17:
				return 5;

			case 18:
				return 5;

			case 19:
				return 5;

			case 20:
				return 5;

			case 21:
				return 5;

			case 22:
				return 5;

			case 23:
				return 5;

			case 24:
				return 5;

			case 25:
				return 5;

			case 26:
				return 5;

			case 27:
				return 5;

			case 28:
				return 5;

			case 29:
				return 4;

			case 30:
				return 5;

			case 31:
				return 5;

			case 32:
				return 5;

			case 33:
				return 5;

			case 34:
				return 5;

			case 35:
				return 5;

			case 36:
				return 5;

			case 37:
				return 5;

			case 38:
				return 5;

			case 39:
				return 5;

			case 40:
				return 4;

			case 41:
				return 4;

			case 42:
				return 4;

			case 43:
				return 5;

			case 44:
				return 4;

			case 45:
				return 5;

			case 46:
				return 5;

			case 47:
				return 5;

			case 48:
				return 5;

			case 49:
				return 4;

			case 50:
				return 5;

			default:
				return 0;
		}
	}

	/**
	 * Always null, so no cell gets extra control properties.
	 */
	@Override
	public InputControl getAdditionalProperties(int rowNum, String attributeName, GridControl grid) {
		return null;
	}
}
