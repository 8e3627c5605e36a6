/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.message.receive.java;

import java.util.ArrayList;
import java.util.List;

/** A successful call that answers a block of rows. */
public class VOListResponse extends Response {

    private final ArrayList rows;
    private final boolean moreRows;
    private final int resultSetLength;

    public VOListResponse(List rows, boolean moreRows, int resultSetLength) {
        this.rows = rows instanceof ArrayList ? (ArrayList) rows : new ArrayList(rows);
        this.moreRows = moreRows;
        this.resultSetLength = resultSetLength;
    }

    public ArrayList getRows() {
        return rows;
    }

    public boolean isMoreRows() {
        return moreRows;
    }

    public int getResultSetLength() {
        return resultSetLength;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }
}
