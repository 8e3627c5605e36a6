/*
 * Drives an OpenSwing lookup for employees, with an anonymous LookupDataLocator answering both
 * code validation and the grid listing from oz_zaposleni. The constructor links the chosen row's
 * id, surname, first name and maticni broj back to the parent value object and sets up the grid's
 * columns and frame. Validation looks an employee up by id alone. The listing shows only the
 * employees of the subjekt set through setIdSubj, so that setter must run before the lookup grid
 * loads.
 */
package org.alrorex.oz;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.alrorex.VOObjekti.oz.m4.ZaposleniM4LookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.lookup.client.LookupController;
import org.openswing.swing.lookup.client.LookupDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class ZaposleniM4LookupController extends LookupController {

    /**
     * Taken once at construction and shared by both data-locator methods; neither of them commits
     * on it.
     */
    private Connection conn
            = Konekcija.uzmiKonekciju();

    /**
     * subjekt whose employees are listed by loadData
     */
    private int idSubj = 0;

    /**
     * Constructor.
     */
    public ZaposleniM4LookupController() {

        // The anonymous locator reads conn and idSubj from the enclosing controller at call time,
        // so it sees whatever idSubj holds when it runs.
        setLookupDataLocator(new LookupDataLocator() {

            @Override
            public Response validateCode(String code) {
                int idZaposlenog;
                try {
                    // The typed code is trimmed and parsed as the employee id, so ' 17 ' finds id
                    // 17; null becomes an empty string, which fails to parse like any non-numeric
                    // text.
                    idZaposlenog = Integer.parseInt(code == null ? "" : code.trim());
                } catch (NumberFormatException ex) {
                    // Unparseable input gets the same message as an id with no row, so the user
                    // sees one error for both cases.
                    return new ErrorResponse("Zaposleni nije otvoren");
                }
                PreparedStatement stmt = null;
                try {
                    String query;
                    query = "SELECT oz_zaposleni.oz_zaposleni_id, oz_zaposleni.prezime, oz_zaposleni.ime, "
                            + "oz_zaposleni.maticnibroj  "
                            + " FROM oz_zaposleni WHERE oz_zaposleni_id = ?";

                    stmt = conn.prepareStatement(query);
                    // The id is bound as a parameter rather than built into the SQL text.
                    stmt.setInt(1, idZaposlenog);
                    ResultSet rset = stmt.executeQuery();

                    ArrayList list = new ArrayList();
                    while (rset.next()) {
                        ZaposleniM4LookupVO vo = new ZaposleniM4LookupVO();
                        vo.setOzZaposleniId(rset.getInt(1));
                        vo.setPrezime(rset.getString(2));
                        vo.setIme(rset.getString(3));
                        vo.setMaticniBroj(rset.getString(4));

                        list.add(vo);
                    }

                    // An empty result is reported as an error, not as an empty list.
                    if (list.size() > 0) {
                        return new VOListResponse(list, false, list.size());
                    } else {
                        return new ErrorResponse("Zaposleni nije otvoren");
                    }
                } catch (SQLException ex) {
                    return new ErrorResponse(ex.getMessage());
                } finally {
                    try {
                        if (stmt != null) {
                            stmt.close();
                        }
                    } catch (SQLException ex) {
                    }
                }
            }

            /**
             * Method used to get the employees of the current subjekt when
             * the grid requests data.
             * @param filteredColumns columns filtered
             * @param currentSortedColumns ArrayList of columns sorted: each
             * element is of String type.
             * @param currentSortedVersusColumns for each sorted columns, means "ascending" or "descending"
             */
            @Override
            public Response loadData(int action, int startIndex, Map filteredColumns,
                    ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType) {
                // Paging, filtering and sorting arguments are not read: the whole employee list of
                // idSubj comes back in one response, ordered by surname then first name. With
                // idSubj left at 0, the query asks for subjekti_id = 0.
                Statement stmt = null;
                try {

                    stmt = conn.createStatement();

                    ResultSet rset = stmt.executeQuery("SELECT oz_zaposleni.oz_zaposleni_id, oz_zaposleni.prezime, oz_zaposleni.ime, "
                            + " oz_zaposleni.maticnibroj  "
                            + " FROM oz_zaposleni WHERE oz_zaposleni.subjekti_id = "+idSubj+" ORDER BY oz_zaposleni.prezime,"
                            + "oz_zaposleni.ime");
                    ArrayList list = new ArrayList();
                    while (rset.next()) {
                        ZaposleniM4LookupVO vo = new ZaposleniM4LookupVO();
                        vo.setOzZaposleniId(rset.getInt(1));
                        vo.setPrezime(rset.getString(2));
                        vo.setIme(rset.getString(3));
                        vo.setMaticniBroj(rset.getString(4));

                        list.add(vo);
                    }

                    // false tells the grid the list is complete.
                    return new VOListResponse(list, false, list.size());
                } catch (SQLException ex) {
                    return new ErrorResponse(ex.getMessage());
                } finally {
                    try {
                        if (stmt != null) {
                            stmt.close();
                        }
                    } catch (SQLException ex) {
                    }
                }
            }

            @Override
            public Response getTreeModel(JTree tree) {
                // No tree view is provided; an empty model with a bare root node is returned.
                return new VOResponse(new DefaultTreeModel(new OpenSwingTreeNode()));
            }

        });

        // server-side value object used to store retrieved data...
        setLookupValueObjectClassName("org.alrorex.VOObjekti.oz.m4.ZaposleniM4LookupVO");

        // link lookup value object attributes to the parent value object attributes
        addLookup2ParentLink("ozZaposleniId", "ozZaposleniId");
        addLookup2ParentLink("prezime", "prezime");
        addLookup2ParentLink("ime", "ime");
        addLookup2ParentLink("maticniBroj", "maticniBroj");

        // All lookup columns are shown, and prezime is the one column made sortable.
        setAllColumnVisible(true);
        setSortableColumn("prezime", true);

        // preferred size of the lookup frame
        Dimension preferredSize = new Dimension(500, 400);
        setFramePreferedSize(preferredSize);

        // Widths for the four columns add up to 410, inside the 500 by 400 frame.
        setPreferredWidthColumn("ozZaposleniId", 40);
        setPreferredWidthColumn("prezime", 150);
        setPreferredWidthColumn("ime", 120);
        setPreferredWidthColumn("maticniBroj", 100);

        setHeaderColumnName("ozZaposleniId", "Id");
        setHeaderColumnName("prezime", "Prezime");
        setHeaderColumnName("ime", "Ime");
        setHeaderColumnName("maticniBroj", "Maticni broj");
        setFrameTitle("Zaposleni");

    }

    /**
     * Must be set before the lookup grid loads; validateCode does not use this value.
     */
    public void setIdSubj(int idSubj) {
        this.idSubj=idSubj;
    }

}
