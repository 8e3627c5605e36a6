/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.form.client;

import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;

/** The callbacks of a Form: it reads, saves and deletes its value object through these. */
public class FormController {

    /** Answers a VOResponse with the value object to show. */
    public Response loadData(Class valueObjectClass) {
        return new ErrorResponse("loadData");
    }

    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        return new ErrorResponse("insertRecord");
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        return new ErrorResponse("updateRecord");
    }

    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        return new ErrorResponse("deleteRecord");
    }

    /** Fills the defaults of a new value object. */
    public void createPersistentObject(ValueObject persistentObject) {
    }

    /** Called when the user changes an attribute; false puts the old value back. */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public boolean beforeInsertData(Form form) {
        return true;
    }

    public boolean beforeEditData(Form form) {
        return true;
    }

    public boolean beforeDeleteData(Form form) {
        return true;
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    public void afterDeleteData() {
    }

    public void modeChanged(int currentMode) {
    }
}
