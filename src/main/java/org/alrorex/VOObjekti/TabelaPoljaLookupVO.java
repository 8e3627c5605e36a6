/*
 * Holds three properties of a lookup row: two Strings and an Integer position. Each accessor
 * stores or returns its field unchanged.
 */
package org.alrorex.VOObjekti;

import org.openswing.swing.message.receive.java.ValueObjectImpl;

public class TabelaPoljaLookupVO extends ValueObjectImpl {

    private String columnName;
    private String dataType;
    /**
     * A nullable Integer. Unboxing it to int while unset throws NullPointerException.
     */
    private Integer ordinalPosition;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Integer getOrdinalPosition() {
        return ordinalPosition;
    }

    public void setOrdinalPosition(Integer ordinalPosition) {
        this.ordinalPosition = ordinalPosition;
    }
}
