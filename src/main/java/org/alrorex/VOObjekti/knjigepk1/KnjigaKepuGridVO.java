package org.alrorex.VOObjekti.knjigepk1;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class KnjigaKepuGridVO extends ValueObjectImpl {

    private Integer kepuId;

    public Integer getKepuId() {
        return kepuId;
    }

    public void setKepuId(Integer kepuId) {
        this.kepuId = kepuId;
    }
}
