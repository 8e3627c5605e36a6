/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.client;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import javax.swing.JButton;
import javax.swing.JPanel;

/** First / previous / next / last buttons that move the selected row of a grid. */
public class NavigatorBar extends JPanel {

    private GridControl grid;

    public NavigatorBar() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(button("|<", 0));
        add(button("<", 1));
        add(button(">", 2));
        add(button(">|", 3));
    }

    private JButton button(String text, int kind) {
        JButton b = new JButton(text);
        b.setMargin(new Insets(0, 0, 0, 0));
        b.setMaximumSize(new Dimension(32, 32));
        b.setMinimumSize(new Dimension(32, 32));
        b.setPreferredSize(new Dimension(32, 32));
        b.addActionListener(e -> move(kind));
        return b;
    }

    public void setGridControl(GridControl grid) {
        this.grid = grid;
    }

    public GridControl getGridControl() {
        return grid;
    }

    private void move(int kind) {
        if (grid == null || grid.getVOListTableModel().getRowCount() == 0) {
            return;
        }
        int last = grid.getVOListTableModel().getRowCount() - 1;
        int row = grid.getSelectedRow();
        int to = kind == 0 ? 0 : kind == 1 ? Math.max(row - 1, 0) : kind == 2 ? Math.min(row + 1, last) : last;
        grid.setRowSelectionInterval(to, to);
    }
}
