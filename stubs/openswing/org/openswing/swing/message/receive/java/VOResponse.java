/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.message.receive.java;

/** A successful call that answers one value object (or a boolean). */
public class VOResponse extends Response {

    private final Object vo;

    public VOResponse(Object vo) {
        this.vo = vo;
    }

    public Object getVo() {
        return vo;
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
