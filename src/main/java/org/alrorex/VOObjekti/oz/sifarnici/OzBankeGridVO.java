package org.alrorex.VOObjekti.oz.sifarnici;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class OzBankeGridVO extends ValueObjectImpl {

    private Integer ozBankeId;

    public Integer getOzBankeId() {
        return ozBankeId;
    }

    public void setOzBankeId(Integer ozBankeId) {
        this.ozBankeId = ozBankeId;
    }
}
