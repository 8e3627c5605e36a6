/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

import java.awt.Component;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.domains.java.DomainPair;
import org.openswing.swing.util.client.ClientSettings;

/** A column of codes shown by the texts of a domain. */
public class ComboColumn extends Column {

    private String domainId;
    private Domain domain;

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public Domain getDomain() {
        if (domain == null && domainId != null && ClientSettings.getInstance() != null) {
            return ClientSettings.getInstance().getDomain(domainId);
        }
        return domain;
    }

    @Override
    public String format(Object value) {
        Domain d = getDomain();
        DomainPair p = d == null || value == null ? null : d.getDomainPair(value);
        return p == null ? super.format(value) : p.getDescription();
    }

    @Override
    public TableCellEditor getCellEditor() {
        final JComboBox combo = new JComboBox();
        return new DefaultCellEditor(combo) {
            @Override
            public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int r, int c) {
                combo.removeAllItems();
                Domain d = getDomain();
                if (d != null) {
                    for (DomainPair p : d.getDomainPairList()) {
                        combo.addItem(p);
                    }
                    combo.setSelectedItem(v == null ? null : d.getDomainPair(v));
                }
                return combo;
            }

            @Override
            public Object getCellEditorValue() {
                Object p = combo.getSelectedItem();
                return p instanceof DomainPair ? ((DomainPair) p).getCode() : null;
            }
        };
    }
}
