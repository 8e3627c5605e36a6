/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.message.send.java;

import java.io.Serializable;

/** One condition of a grid filter: attribute, SQL operator ("=", "like", ">=", "is null", "in", ...) and value. */
public class FilterWhereClause implements Serializable {

    private final String attributeName;
    private final String operator;
    private final Object value;

    public FilterWhereClause(String attributeName, String operator, Object value) {
        this.attributeName = attributeName;
        this.operator = operator;
        this.value = value;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }
}
