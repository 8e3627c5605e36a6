/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.form.client;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InputControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.model.client.VOModel;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * A panel whose input controls (found among its child components) show the attributes of one
 * value object, by attribute name. It reads, saves and deletes that object through its
 * FormController and drives the buttons set on it per mode (READONLY, INSERT, EDIT).
 */
public class Form extends JPanel {

    private final VOModel voModel = new VOModel();
    private Class voClass;
    private FormController formController = new FormController();
    private int mode = Consts.READONLY;
    private ValueObject oldVO;
    private boolean changed;
    private AbstractButton insertButton, editButton, copyButton, saveButton, reloadButton, deleteButton;

    public VOModel getVOModel() {
        return voModel;
    }

    public void setVOClassName(String className) {
        try {
            voClass = Class.forName(className);
            voModel.setValueObject(newVO());
        } catch (Exception ex) {
            throw new IllegalArgumentException(className, ex);
        }
    }

    private ValueObject newVO() throws Exception {
        return (ValueObject) voClass.getDeclaredConstructor().newInstance();
    }

    public void setFormController(FormController formController) {
        this.formController = formController;
    }

    public FormController getFormController() {
        return formController;
    }

    public int getMode() {
        return mode;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * INSERT starts a new value object, shown empty in the controls before the controller sets its
     * defaults (so a combo it sets to its first item reaches the object); EDIT keeps a copy of the shown one.
     */
    public void setMode(int mode) {
        try {
            if (mode == Consts.INSERT && this.mode != Consts.INSERT) {
                ValueObject vo = newVO();
                voModel.setValueObject(vo);
                pull();
                try {
                    formController.createPersistentObject(vo);
                } catch (Exception ex) {
                    // as OpenSwing does, a failing default is logged and the form stays in insert mode
                    ex.printStackTrace();
                }
                pull();
            } else if (mode == Consts.EDIT) {
                oldVO = voModel.getValueObject() == null ? null : (ValueObject) voModel.getValueObject().clone();
            }
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        this.mode = mode;
        changed = false;
        for (InputControl c : controls()) {
            c.component().setEnabled(mode == Consts.READONLY ? c.isEnableInReadOnlyMode()
                    : mode == Consts.INSERT ? c.isEnabledOnInsert() : c.isEnabledOnEdit());
        }
        boolean ro = mode == Consts.READONLY;
        enable(insertButton, ro);
        enable(editButton, ro);
        enable(copyButton, ro);
        enable(deleteButton, ro);
        enable(saveButton, !ro);
        enable(reloadButton, true);
        formController.modeChanged(mode);
    }

    private static void enable(AbstractButton b, boolean enabled) {
        if (b != null) {
            b.setEnabled(enabled);
        }
    }

    /** The bound controls inside this form (not inside a nested form). */
    private List<InputControl> controls() {
        List<InputControl> list = new ArrayList<>();
        collect(this, list);
        return list;
    }

    private static void collect(Container parent, List<InputControl> list) {
        for (Component c : parent.getComponents()) {
            if (c instanceof InputControl && ((InputControl) c).getAttributeName() != null) {
                list.add((InputControl) c);
            } else if (c instanceof Container && !(c instanceof Form)) {
                collect((Container) c, list);
            }
        }
    }

    /** Shows the value object in the controls. */
    public void pull() {
        for (InputControl c : controls()) {
            c.showValue(voModel.getValue(c.getAttributeName()));
        }
    }

    /** Shows one attribute of the value object in its controls. */
    public void pull(String attributeName) {
        for (InputControl c : controls()) {
            if (attributeName.equals(c.getAttributeName())) {
                c.showValue(voModel.getValue(attributeName));
            }
        }
    }

    /** Copies what the controls hold into the value object. */
    public void push() {
        for (InputControl c : controls()) {
            controlChanged(c);
        }
    }

    /**
     * Takes a control's value into the value object when the controller's validateControl accepts
     * it (else shows the old value again); a combo of value objects first copies its linked
     * attributes, its own too, which validateControl (and the checks it sets off) may read.
     */
    public void controlChanged(InputControl c) {
        String attr = c.getAttributeName();
        Class type = voModel.getType(attr);
        if (attr == null || type == null) {
            return;
        }
        Object old = voModel.getValue(attr);
        Object nv = org.openswing.swing.server.QueryUtil.convert(c.getValue(), type, "Y", "N");
        if (Objects.equals(old, nv)) {
            return;
        }
        if (c instanceof ComboBoxVOControl) {
            ComboBoxVOControl combo = (ComboBoxVOControl) c;
            for (Map.Entry<String, String> e : combo.getCombo2ParentLinks().entrySet()) {
                voModel.setValue(e.getValue(), combo.getValue(e.getKey()));
                if (!e.getValue().equals(attr)) {
                    pull(e.getValue());
                }
            }
        }
        if (!formController.validateControl(attr, old, nv)) {
            if (c instanceof ComboBoxVOControl) {
                voModel.setValue(attr, old);
            }
            c.showValue(voModel.getValue(attr));
            return;
        }
        voModel.setValue(attr, nv);
        changed = true;
    }

    /** Reads the value object again through the controller's loadData. */
    public boolean reload() {
        Response r = formController.loadData(voClass);
        if (!r.isError()) {
            voModel.setValueObject((ValueObject) ((VOResponse) r).getVo());
            pull();
            changed = false;
        }
        formController.loadDataCompleted(r.isError());
        return !r.isError();
    }

    public boolean executeReload() {
        return reload();
    }

    public void insert() {
        if (formController.beforeInsertData(this)) {
            setMode(Consts.INSERT);
        }
    }

    public void edit() {
        if (formController.beforeEditData(this)) {
            setMode(Consts.EDIT);
        }
    }

    /** Starts an insert with a copy of the shown value object, less the controls that cannot be copied. */
    public void copy() {
        try {
            ValueObject vo = (ValueObject) voModel.getValueObject().clone();
            if (!formController.beforeInsertData(this)) {
                return;
            }
            setMode(Consts.INSERT);
            voModel.setValueObject(vo);
            for (InputControl c : controls()) {
                if (!c.isCanCopy()) {
                    voModel.setValue(c.getAttributeName(), null);
                }
            }
            pull();
        } catch (CloneNotSupportedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Saves through insertRecord / updateRecord; on success the form goes READONLY. */
    public boolean save() {
        if (mode == Consts.READONLY) {
            return false;
        }
        push();
        for (InputControl c : controls()) {
            Object v = voModel.getValue(c.getAttributeName());
            if (c.isRequired() && c.component().isEnabled() && (v == null || "".equals(v))) {
                String label = c.getLinkLabel() == null ? c.getAttributeName() : c.getLinkLabel().getText();
                OptionPane.showMessageDialog(this, text("A mandatory attribute is not filled") + ": " + label,
                        text("Attention"), JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        int m = mode;
        Response r;
        try {
            r = m == Consts.INSERT ? formController.insertRecord(voModel.getValueObject())
                    : formController.updateRecord(oldVO, voModel.getValueObject());
        } catch (Exception ex) {
            r = new org.openswing.swing.message.receive.java.ErrorResponse(ex.getMessage());
        }
        if (r == null || r.isError()) {
            OptionPane.showMessageDialog(this, r == null ? text("Error") : r.getErrorMessage(), text("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (r instanceof VOResponse && ((VOResponse) r).getVo() instanceof ValueObject) {
            voModel.setValueObject((ValueObject) ((VOResponse) r).getVo());
        }
        setMode(Consts.READONLY);
        pull();
        if (m == Consts.INSERT) {
            formController.afterInsertData();
        } else {
            formController.afterEditData();
        }
        return true;
    }

    /** Deletes the shown value object after the user confirms. */
    public boolean delete() {
        if (!formController.beforeDeleteData(this)
                || OptionPane.showConfirmDialog(this, text("Delete record?"), text("Attention"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
            return false;
        }
        Response r;
        try {
            r = formController.deleteRecord(voModel.getValueObject());
        } catch (Exception ex) {
            r = new org.openswing.swing.message.receive.java.ErrorResponse(ex.getMessage());
        }
        if (r.isError()) {
            OptionPane.showMessageDialog(this, r.getErrorMessage(), text("Error"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        formController.afterDeleteData();
        return true;
    }

    private static String text(String key) {
        return ClientSettings.getInstance() == null ? key : ClientSettings.getInstance().getResources().getResource(key);
    }

    /** Nothing to free: kept for the screens that call it when they close. */
    public void cleanUp() {
    }

    /** With true, and the form not READONLY, shows an empty value object (clears the controls). */
    public void cleanUp(boolean clear) {
        if (clear && mode != Consts.READONLY && voClass != null) {
            try {
                voModel.setValueObject(newVO());
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
            pull();
        }
    }

    /** Reloads the form when the grid's selected row changes and the form is READONLY. */
    public void linkGrid(GridControl grid, Set pkAttributes, boolean a, boolean b, boolean c, NavigatorBar navBar) {
        if (navBar != null) {
            navBar.setGridControl(grid);
        }
        grid.getTable().getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && mode == Consts.READONLY && grid.getSelectedRow() >= 0) {
                reload();
            }
        });
    }

    public void setInsertButton(AbstractButton b) {
        insertButton = button(b, this::insert, true);
    }

    public void setEditButton(AbstractButton b) {
        editButton = button(b, this::edit, true);
    }

    public void setCopyButton(AbstractButton b) {
        copyButton = button(b, this::copy, true);
    }

    public void setSaveButton(AbstractButton b) {
        saveButton = button(b, this::save, false);
    }

    public void setDeleteButton(AbstractButton b) {
        deleteButton = button(b, this::delete, true);
    }

    /**
     * Reload: in READONLY reads the record again, in INSERT/EDIT drops the changes. When the screen
     * has its own listener on the button (asking first), the screen does it instead.
     */
    public void setReloadButton(AbstractButton b) {
        reloadButton = b;
        b.addActionListener(e -> {
            if (b.getActionListeners().length == 1) {
                setMode(Consts.READONLY);
                reload();
            }
        });
        b.setEnabled(true);
    }

    private AbstractButton button(AbstractButton b, Runnable action, boolean inReadOnly) {
        b.addActionListener(e -> action.run());
        b.setEnabled((mode == Consts.READONLY) == inReadOnly);
        return b;
    }
}
