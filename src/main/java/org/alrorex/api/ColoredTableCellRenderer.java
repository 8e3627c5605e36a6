package org.alrorex.api;

import java.awt.Color;

import javax.swing.table.DefaultTableCellRenderer;

//    Klasa u kojoj je implementiran tableCellRenderer potreban da izazove color renderere kolonama u tabeli. Ovde implementiranu crvenu boju za negativne brojeve u tabeli
//    u openswingu
    
public class ColoredTableCellRenderer extends DefaultTableCellRenderer {
    
    @Override
    public void setValue(Object value){
        
        // Any value whose text starts with a minus sign is drawn red, so a negative number, or a
        // string such as "-abc", turns red; null and all other values are drawn black.
        if(value != null && value.toString().startsWith("-")){
            setForeground(Color.RED);
        } else {
            setForeground(Color.BLACK);
        }
        
        // The foreground has to be set before the superclass stores the value, and the else branch
        // resets the colour because the renderer is reused from cell to cell.
        super.setValue(value);
    }
}
