package org.alrorex.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.alrorex.VOObjekti.TabelaPoljaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Ova klasa ima zadatak da u combo box-u izlista sva polja zadate tabele
 * (shema)
 *
 */
public class TabelaPoljaComboDataLocator extends ItemsDataLocator {

    /**
     * Both tabela and shema must be set before loadData; when either is null, no columns match and
     * the list is empty.
     */
    private String tabela;
    private String shema;

    public TabelaPoljaComboDataLocator() {
    }

    /**
     * Metoda koja specificira upit koji vraca sva polja zadate tabele,
     * sortirana po nazivu kolone
     *
     * @param valueObjectType tip klase Class
     * @return Response
     */
    public Response loadData(Class valueObjectType) {
        // Columns are sorted by name, not by their position in the table; ordinal_position is
        // still carried in each item.
        PreparedStatement stmt = null;
        try {
            String query = "SELECT column_name,data_type,ordinal_position "
                    + "FROM information_schema.columns "
                    + "WHERE table_schema = ? "
                    + "AND table_name = ? "
                    + "ORDER BY column_name";
            // The connection is fetched on each load instead of being held in a field.
            stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
            // Parameter order follows the query: schema first, then table name.
            stmt.setString(1, shema);
            stmt.setString(2, tabela);
            java.sql.ResultSet rset = stmt.executeQuery();
            ArrayList list = new ArrayList();
            while (rset.next()) {
                TabelaPoljaLookupVO vo = new TabelaPoljaLookupVO();
                vo.setColumnName(rset.getString(1));
                vo.setDataType(rset.getString(2));
                vo.setOrdinalPosition(rset.getInt(3));
                list.add(vo);
            }
            // Every column is returned in one response; false means no more rows follow.
            return new VOListResponse(list, false, list.size());
        } catch (SQLException ex) {
            Logger.getLogger(TabelaPoljaComboDataLocator.class.getName()).log(Level.SEVERE, null, ex);
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) stmt.close();
            } catch (java.sql.SQLException ex) {
            }
        }
    }

    /**
     * Metoda preko koje se setuje naziv tabele
     *
     * @param tabela Specificirana tabela
     */
    public void setTabela(String tabela) {
        this.tabela = tabela;
    }

    /**
     * Metoda preko koje se setuje shema specificirane tabele
     *
     * @param shema Specificirana shema
     */
    public void setShema(String shema) {
        this.shema = shema;
    }
}
