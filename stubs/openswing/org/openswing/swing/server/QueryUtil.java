/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.server;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.FilterWhereClause;
import org.openswing.swing.message.send.java.GridParams;

/**
 * Runs SQL for grids and forms: binds the values, adds the grid's filters and sort through
 * attribute2dbField (attribute -> "table.column", expression or alias), and reads each row into a
 * value object through its setters. trueValue/falseValue are the texts a Boolean stands for.
 */
public class QueryUtil {

    private static final Pattern ALIAS_AS = Pattern.compile("(?is)^(.*\\S)\\s+as\\s+\"?(\\w+)\"?$");
    private static final Pattern ALIAS = Pattern.compile("(?is)^(.*[\\w)\\]'\"])\\s+\"?([a-z_]\\w*)\"?$");

    /** One row as a VOResponse (ErrorResponse when there is none). */
    public static Response getQuery(Connection conn, String sql, List values, Map attribute2dbField,
            Class valueObjectClass, String trueValue, String falseValue, boolean logQuery) {
        Response r = getQuery(conn, sql, values, attribute2dbField, valueObjectClass, trueValue, falseValue, null, -1, logQuery);
        if (r.isError()) {
            return r;
        }
        List rows = ((VOListResponse) r).getRows();
        return rows.isEmpty() ? new ErrorResponse("No data found.") : new VOResponse(rows.get(0));
    }

    /** All rows, filtered and sorted as the grid asks. */
    public static Response getQuery(Connection conn, String sql, List values, Map attribute2dbField,
            Class valueObjectClass, String trueValue, String falseValue, GridParams gridParams, boolean logQuery) {
        return getQuery(conn, sql, values, attribute2dbField, valueObjectClass, trueValue, falseValue, gridParams, -1, logQuery);
    }

    /** A block of blockSize rows from the grid's start position (all rows when blockSize &lt; 1). */
    public static Response getQuery(Connection conn, String sql, List values, Map attribute2dbField,
            Class valueObjectClass, String trueValue, String falseValue, GridParams gridParams, int blockSize, boolean logQuery) {
        // logQuery is ignored in this stub for every query, insert and update, so no statement is
        // logged, unlike OpenSwing, where it turns on logging of the SQL that runs.
        try {
            List<String[]> items = selectItems(sql);
            List params = new ArrayList();
            if (values != null) {
                params.addAll(values);
            }
            if (gridParams != null) {
                sql = addFilters(sql, items, params, attribute2dbField, gridParams);
                sql = addSort(sql, attribute2dbField, gridParams);
            }
            try (PreparedStatement ps = conn.prepareStatement(sql)) {
                for (int i = 0; i < params.size(); i++) {
                    ps.setObject(i + 1, toDb(params.get(i), trueValue, falseValue));
                }
                try (ResultSet rs = ps.executeQuery()) {
                    ResultSetMetaData md = rs.getMetaData();
                    List<String> attrs = new ArrayList<>();
                    List<Integer> cols = new ArrayList<>();
                    for (Object o : attribute2dbField.entrySet()) {
                        Map.Entry e = (Map.Entry) o;
                        int c = columnOf((String) e.getValue(), items, md);
                        if (c > 0) {
                            attrs.add((String) e.getKey());
                            cols.add(c);
                        }
                    }
                    // Only startPos is used: rows are always read forward from it and the grid's
                    // action is ignored, whereas OpenSwing also uses the action, for example to
                    // read the block that lies before startPos.
                    int start = gridParams == null ? 0 : Math.max(0, gridParams.getStartPos());
                    for (int i = 0; i < start && rs.next(); i++) {
                    }
                    ArrayList rows = new ArrayList();
                    boolean more = false;
                    while (rs.next()) {
                        if (blockSize > 0 && rows.size() == blockSize) {
                            more = true;
                            break;
                        }
                        Object vo = valueObjectClass.getDeclaredConstructor().newInstance();
                        for (int i = 0; i < attrs.size(); i++) {
                            setValue(vo, attrs.get(i), rs.getObject(cols.get(i)), trueValue, falseValue);
                        }
                        rows.add(vo);
                    }
                    return new VOListResponse(rows, more, start + rows.size());
                }
            }
        } catch (Exception ex) {
            // On PostgreSQL a failed statement spoils the rest of the transaction: end it, so
            // that the screen's next statements run.
            try {
                conn.rollback();
            } catch (Exception e) {
            }
            return new ErrorResponse(ex.getMessage());
        }
    }

    /** Inserts the mapped attributes that are not null. */
    public static Response insertTable(Connection conn, ValueObject vo, String tableName, Map attribute2dbField,
            String trueValue, String falseValue, boolean logQuery) {
        try {
            StringBuilder kolone = new StringBuilder();
            StringBuilder upitnici = new StringBuilder();
            List params = new ArrayList();
            for (Object o : attribute2dbField.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                Object v = getValue(vo, (String) e.getKey());
                if (v != null) {
                    kolone.append(kolone.length() == 0 ? "" : ",").append(column((String) e.getValue()));
                    upitnici.append(upitnici.length() == 0 ? "?" : ",?");
                    params.add(v);
                }
            }
            execute(conn, "INSERT INTO " + tableName + "(" + kolone + ") VALUES(" + upitnici + ")", params, trueValue, falseValue);
            return new VOResponse(vo);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /** Updates the mapped attributes of the row whose primary key attributes equal the old object's. */
    public static Response updateTable(Connection conn, Set pkAttributes, ValueObject oldVO, ValueObject newVO,
            String tableName, Map attribute2dbField, String trueValue, String falseValue, boolean logQuery) {
        try {
            StringBuilder set = new StringBuilder();
            StringBuilder where = new StringBuilder();
            List params = new ArrayList();
            List pkParams = new ArrayList();
            for (Object o : attribute2dbField.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                String attr = (String) e.getKey();
                String col = column((String) e.getValue());
                if (pkAttributes.contains(attr)) {
                    where.append(where.length() == 0 ? "" : " AND ").append(col).append("=?");
                    pkParams.add(getValue(oldVO != null ? oldVO : newVO, attr));
                } else {
                    set.append(set.length() == 0 ? "" : ",").append(col).append("=?");
                    params.add(getValue(newVO, attr));
                }
            }
            params.addAll(pkParams);
            // The count that executeUpdate returns is not checked, so an update whose WHERE
            // matches no row still answers the new object, whereas OpenSwing's updateTable answers
            // an error when no record was updated.
            execute(conn, "UPDATE " + tableName + " SET " + set + " WHERE " + where, params, trueValue, falseValue);
            return new VOResponse(newVO);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    private static void execute(Connection conn, String sql, List params, String t, String f) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, toDb(params.get(i), t, f));
            }
            ps.executeUpdate();
        }
    }

    /** "table.column" -> "column" for INSERT/UPDATE lists. */
    private static String column(String field) {
        return field.matches("[\\w\"]+\\.[\\w\"]+") ? field.substring(field.indexOf('.') + 1) : field;
    }

    private static Object toDb(Object v, String t, String f) {
        if (v instanceof Boolean) {
            return ((Boolean) v) ? t : f;
        }
        if (v instanceof java.util.Date && !(v instanceof java.sql.Date) && !(v instanceof java.sql.Timestamp)) {
            return new java.sql.Timestamp(((java.util.Date) v).getTime());
        }
        return v;
    }

    /** The SQL with quoted texts and everything inside brackets blanked, lower case, same length. */
    private static String mask(String sql) {
        char[] c = sql.toLowerCase().toCharArray();
        int depth = 0;
        boolean quote = false;
        for (int i = 0; i < c.length; i++) {
            char ch = c[i];
            if (quote) {
                if (ch == '\'') {
                    quote = false;
                }
                c[i] = ' ';
            } else if (ch == '\'') {
                quote = true;
                c[i] = ' ';
            } else if (ch == '(') {
                depth++;
                c[i] = ' ';
            } else if (ch == ')') {
                depth--;
                c[i] = ' ';
            } else if (depth > 0 || Character.isWhitespace(ch)) {
                c[i] = ' ';
            }
        }
        return new String(c);
    }

    private static int find(String masked, String regex, int from) {
        Matcher m = Pattern.compile(regex).matcher(masked);
        return m.find(from) ? m.start() : -1;
    }

    /** The top-level items of the SELECT list: {expression, alias or null}. */
    private static List<String[]> selectItems(String sql) {
        List<String[]> items = new ArrayList<>();
        String m = mask(sql);
        int sel = find(m, "\\bselect\\b", 0);
        int from = find(m, "\\bfrom\\b", Math.max(sel, 0));
        if (sel < 0 || from < 0) {
            return items;
        }
        int start = sel + 6;
        Matcher d = Pattern.compile("^\\s*distinct\\b(\\s*on\\s*)?").matcher(m.substring(start, from));
        if (d.find()) {
            start += d.end();
            if (d.group(1) != null) {
                while (start < from && m.charAt(start) == ' ' && sql.charAt(start) != ')') {
                    start++;
                }
                start++;
            }
        }
        for (int i = start; i <= from; i++) {
            if (i == from || m.charAt(i) == ',') {
                String item = sql.substring(start, i).trim();
                Matcher a = ALIAS_AS.matcher(item);
                Matcher b = ALIAS.matcher(item);
                if (a.matches()) {
                    items.add(new String[]{a.group(1).trim(), a.group(2)});
                } else if (b.matches() && !b.group(2).equalsIgnoreCase("end") && !b.group(1).trim().matches("(?i).*\\b(distinct|select)")) {
                    items.add(new String[]{b.group(1).trim(), b.group(2)});
                } else {
                    items.add(new String[]{item, null});
                }
                start = i + 1;
            }
        }
        return items;
    }

    private static String norm(String s) {
        return s.replaceAll("[\\s\"]+", "").toLowerCase();
    }

    /** The column (1-based) of the result that holds this field, or 0. */
    private static int columnOf(String field, List<String[]> items, ResultSetMetaData md) throws Exception {
        if (field == null) {
            return 0;
        }
        if (items.size() == md.getColumnCount()) {
            for (int i = 0; i < items.size(); i++) {
                String[] it = items.get(i);
                if (norm(it[0]).equals(norm(field)) || (it[1] != null && it[1].equalsIgnoreCase(field.trim()))) {
                    return i + 1;
                }
            }
        }
        String name = field.trim();
        name = name.substring(name.lastIndexOf('.') + 1).replace("\"", "");
        for (int i = 1; i <= md.getColumnCount(); i++) {
            if (md.getColumnLabel(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /** The expression that stands for the attribute in WHERE / ORDER BY. */
    private static String dbField(String attr, Map attribute2dbField, List<String[]> items) {
        String field = (String) attribute2dbField.get(attr);
        if (field != null && items != null) {
            for (String[] it : items) {
                if (it[1] != null && it[1].equalsIgnoreCase(field.trim())) {
                    return it[0];
                }
            }
        }
        return field;
    }

    private static String addFilters(String sql, List<String[]> items, List params, Map attribute2dbField, GridParams gp) {
        StringBuilder cond = new StringBuilder();
        for (Object o : gp.getFilteredColumns().entrySet()) {
            Map.Entry e = (Map.Entry) o;
            String field = dbField((String) e.getKey(), attribute2dbField, items);
            Object[] clauses = e.getValue() instanceof Object[] ? (Object[]) e.getValue() : new Object[]{e.getValue()};
            for (Object c : clauses) {
                if (!(c instanceof FilterWhereClause) || field == null) {
                    continue;
                }
                FilterWhereClause w = (FilterWhereClause) c;
                String op = w.getOperator().trim();
                Object v = w.getValue();
                cond.append(cond.length() == 0 ? "" : " AND ").append(field).append(' ').append(op);
                if (v instanceof Collection) {
                    cond.append(" (");
                    for (Iterator it = ((Collection) v).iterator(); it.hasNext();) {
                        params.add(it.next());
                        cond.append(it.hasNext() ? "?," : "?");
                    }
                    cond.append(')');
                } else if (v != null && !op.toLowerCase().contains("null")) {
                    if (op.toLowerCase().contains("like") && v instanceof String && !((String) v).contains("%")) {
                        v = "%" + v + "%";
                    }
                    cond.append(" ?");
                    params.add(v);
                }
            }
        }
        if (cond.length() == 0) {
            return sql;
        }
        sql = sql.trim().replaceAll(";$", "");
        String m = mask(sql);
        int from = Math.max(0, find(m, "\\bfrom\\b", 0));
        int end = find(m, "\\b(group\\s+by|having|order\\s+by|limit|offset|union|except|intersect)\\b", from);
        if (end < 0) {
            end = sql.length();
        }
        int where = find(m, "\\bwhere\\b", from);
        if (where >= 0 && where < end) {
            return sql.substring(0, where) + "WHERE (" + sql.substring(where + 5, end) + ") AND " + cond + " " + sql.substring(end);
        }
        return sql.substring(0, end) + " WHERE " + cond + " " + sql.substring(end);
    }

    private static String addSort(String sql, Map attribute2dbField, GridParams gp) {
        StringBuilder order = new StringBuilder();
        ArrayList cols = gp.getCurrentSortedColumns();
        ArrayList versus = gp.getCurrentSortedVersusColumns();
        for (int i = 0; i < cols.size(); i++) {
            String field = (String) attribute2dbField.get(cols.get(i));
            if (field != null) {
                boolean desc = i < versus.size() && String.valueOf(versus.get(i)).toUpperCase().startsWith("DESC");
                order.append(order.length() == 0 ? "" : ",").append(field).append(desc ? " DESC" : " ASC");
            }
        }
        if (order.length() == 0) {
            return sql;
        }
        sql = sql.trim().replaceAll(";$", "");
        String m = mask(sql);
        Matcher ob = Pattern.compile("\\border\\s+by\\b").matcher(m);
        if (ob.find()) {
            return sql.substring(0, ob.end()) + " " + order + "," + sql.substring(ob.end());
        }
        int end = find(m, "\\b(limit|offset)\\b", 0);
        if (end < 0) {
            end = sql.length();
        }
        return sql.substring(0, end) + " ORDER BY " + order + " " + sql.substring(end);
    }

    /** The attribute as its accessors name it (JavaBeans): "eMail" stays "eMail", "naziv" is "Naziv". */
    public static String cap(String attr) {
        return attr.length() > 1 && Character.isUpperCase(attr.charAt(1)) ? attr : Character.toUpperCase(attr.charAt(0)) + attr.substring(1);
    }

    /** The value of the attribute through its getter (get/is). */
    public static Object getValue(Object vo, String attr) throws Exception {
        for (String p : new String[]{"get", "is"}) {
            try {
                return vo.getClass().getMethod(p + cap(attr)).invoke(vo);
            } catch (NoSuchMethodException ex) {
            }
        }
        throw new NoSuchMethodException(vo.getClass().getName() + ".get" + cap(attr));
    }

    /** Sets a column value through the attribute's setter, converted to the setter's type. */
    private static void setValue(Object vo, String attr, Object v, String t, String f) throws Exception {
        for (Method mt : vo.getClass().getMethods()) {
            if (mt.getName().equals("set" + cap(attr)) && mt.getParameterCount() == 1) {
                Class<?> type = mt.getParameterTypes()[0];
                Object x = convert(v, type, t, f);
                if (x != null || !type.isPrimitive()) {
                    mt.invoke(vo, x);
                }
                return;
            }
        }
    }

    /** Converts a database value to the given type (numbers, texts, dates, "Y"/"N" to Boolean). */
    public static Object convert(Object v, Class<?> type, String t, String f) {
        if (v == null) {
            return null;
        }
        if (type.isInstance(v)) {
            return v;
        }
        String s = v instanceof java.util.Date || v instanceof Number || v instanceof Boolean ? null : v.toString().trim();
        if (type == String.class) {
            return v instanceof Boolean ? ((Boolean) v ? t : f) : v.toString();
        }
        if (type == Boolean.class || type == boolean.class) {
            if (v instanceof Boolean) {
                return v;
            }
            String x = v.toString().trim();
            return x.equalsIgnoreCase(t) || x.equalsIgnoreCase("true");
        }
        if (v instanceof java.util.Date) {
            long ms = ((java.util.Date) v).getTime();
            if (type == java.sql.Date.class) {
                return new java.sql.Date(ms);
            }
            if (type == java.sql.Timestamp.class) {
                return new java.sql.Timestamp(ms);
            }
            if (type == java.util.Date.class) {
                return v;
            }
        }
        if (v instanceof java.time.LocalDate && java.util.Date.class.isAssignableFrom(type)) {
            return convert(java.sql.Date.valueOf((java.time.LocalDate) v), type, t, f);
        }
        if (type == Character.class || type == char.class) {
            return s == null || s.isEmpty() ? null : s.charAt(0);
        }
        if (s != null && s.isEmpty()) {
            return null;
        }
        BigDecimal n = v instanceof Number ? new BigDecimal(v.toString()) : v instanceof Boolean ? ((Boolean) v ? BigDecimal.ONE : BigDecimal.ZERO) : new BigDecimal(s);
        if (type == Integer.class || type == int.class) {
            return n.intValue();
        }
        if (type == Long.class || type == long.class) {
            return n.longValue();
        }
        if (type == Double.class || type == double.class) {
            return n.doubleValue();
        }
        if (type == Float.class || type == float.class) {
            return n.floatValue();
        }
        if (type == Short.class || type == short.class) {
            return n.shortValue();
        }
        if (type == BigInteger.class) {
            return n.toBigInteger();
        }
        if (type == BigDecimal.class || type == Number.class || type == Object.class) {
            return n;
        }
        return v;
    }
}
