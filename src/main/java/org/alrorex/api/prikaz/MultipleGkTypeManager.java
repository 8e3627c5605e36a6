/*
 * Gives an OpenSwing grid a per-row cell type from a fixed row-number table. No additional input
 * control is returned.
 */
package org.alrorex.api.prikaz;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InputControl;
import org.openswing.swing.table.columns.client.TypeController;

public class MultipleGkTypeManager extends TypeController {

	/**
	 * Only rowNum matters. Rows 0–3, 6, 10, 11, 13, 14, 16, 17, 19, 40 and 41 give 4. Rows 25–27,
	 * 31 and 32 give 1, and rows 33–37 and 39 give 5. Every other row number falls to default.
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

			case 3:
				return 4;

			case 6:
				return 4;

			case 10:
				return 4;

			case 11:
				return 4;

			case 13:
				return 4;

			case 14:
				return 4;

			case 16:
				return 4;

			case 17:
				return 4;

			case 19:
				return 4;

			case 25:
				return 1;

			case 26:
				return 1;

			case 27:
				return 1;

			case 31:
				return 1;

			case 32:
				return 1;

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

			case 39:
				return 5;

			case 40:
				return 4;

			case 41:
				return 4;

			default:
				return 0;
		}
	}

	/**
	 * Always null: no cell gets extra control properties.
	 */
	@Override
	public InputControl getAdditionalProperties(int rowNum, String attributeName, GridControl grid) {
		return null;
	}

}
