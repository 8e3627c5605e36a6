/*
 * Swing table cell renderer that restyles each cell by the runtime type of its value, using the
 * default locale for numbers. Rows are striped by parity; Double and BigDecimal values get two to
 * six fraction digits with zero shown blank, dates a short day.month.year form, and the letters K,
 * D and N a centered gray look with a tooltip. Later steps win over earlier ones: stripe colors
 * come first, then the type branch, then red for text starting with a minus, and the selection
 * colors last.
 */
package org.alrorex.api;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Klasa AisRenderer prikazuje nazive polja tabele prema tipovima podataka sa
 * Double brojevima, karakterima, Integer, BigDecimal i Datumima Implementira
 * odgovarajuce formate za prikaz.
 */
public class AisRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable jtab, Object v,
            boolean selected, boolean focus,
            int r, int c) {
        int red;

        // The superclass returns this same renderer as its label, so calls on rendComp and on this
        // change one component; it also fills in the default text, which the Integer and String
        // branches keep.
        JLabel rendComp = (JLabel) super.getTableCellRendererComponent(
                jtab, v, selected, focus, r, c);

        // Odd rows get white and even rows a light gray, so row 0 is gray and row 1 white.
        red = r % 2;
        if (red != 0) {
            setBackground(Color.white);
            setForeground(Color.black);
            setOpaque(true);
        } else {
            setBackground(new Color(240, 240, 240));
            setForeground(Color.black);
            setOpaque(true);
        }

        if (v instanceof Double) {
            setHorizontalAlignment(SwingConstants.RIGHT);
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(6);
            nf.setMinimumFractionDigits(2);
            rendComp.setText(nf.format((Double) v));

            // Both decimal separators are checked so a zero is blanked under either locale: 0.0
            // formats as 0,00 or 0.00 and shows as an empty cell.
            if (rendComp.getText().equals("0,00") || rendComp.getText().equals("0.00")) {
                rendComp.setText("");
            }
            this.setToolTipText(rendComp.getText());
        } else if (v instanceof Integer) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        } else if (v instanceof java.util.Date) {
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
            rendComp.setText(df.format((java.util.Date) v));
            setHorizontalAlignment(SwingConstants.CENTER);
            this.setToolTipText(rendComp.getText());
        } else if (v instanceof String) {
            // The match ignores case, so k, d and n behave like K, D and N; the foreground set in
            // these branches is overwritten by the minus check below.
            if (rendComp.getText().toUpperCase().equals("K")) {
                setHorizontalAlignment(SwingConstants.CENTER);
                this.setToolTipText("Prikazi Karticu");
                this.setBackground(Color.LIGHT_GRAY);
                this.setForeground(Color.black);
            } else if (rendComp.getText().toUpperCase().equals("D")) {
                setHorizontalAlignment(SwingConstants.CENTER);
                this.setToolTipText("Prikazi Detalj");
                this.setBackground(Color.LIGHT_GRAY);
                this.setForeground(Color.black);
            } else if (rendComp.getText().toUpperCase().equals("N")) {
                setHorizontalAlignment(SwingConstants.CENTER);
                this.setToolTipText("Prikazi Nalog");
                this.setBackground(Color.LIGHT_GRAY);
                this.setForeground(Color.black);
            } else {
                this.setToolTipText(rendComp.getText());
            }
        } else if (v instanceof BigDecimal) {
            NumberFormat nf = NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(6);
            nf.setMinimumFractionDigits(2);
            rendComp.setText(nf.format((BigDecimal) v));

            if (rendComp.getText().equals("0,00") || rendComp.getText().equals("0.00")) {
                rendComp.setText("");
            }
            this.setToolTipText(rendComp.getText());
        }
        // Runs for every type, integers and plain strings included, so any text beginning with a
        // minus sign turns red and replaces the foreground chosen above.
        if (rendComp.getText().startsWith("-")) {
            setForeground(Color.red);
        } else {
            setForeground(Color.black);
        }
        // Ova linija je za dodavanja boje ( osvetljenja) selektovanoj celiji u tabeli
        if (selected) {
            // Applied last so the selection color overrides the striping, the K/D/N gray and the
            // red used for negatives.
            setBackground(new Color(153, 153, 255));
            setForeground(Color.white);
        }
        return rendComp;
    }
}
