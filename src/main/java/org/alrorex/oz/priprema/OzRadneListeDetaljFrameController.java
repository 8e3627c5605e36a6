/*
 * Backs the detail form of the work-list frame: it loads one oz_radne_liste row chosen in the
 * frame's detail grid, and inserts, updates or deletes that row through a shared database
 * connection. The pk field links the calls: loadData takes it from the selected grid row, and
 * insertRecord sets it to the id the sequence gave the new row, so the next load reads the new
 * record. After every write, both the frame's main grid and the detail grid's bottom table are
 * cleared and reloaded so they show the change. createPersistentObject prepares a new record from
 * the subject and employee header forms and resets the combos. The before* hooks cancel insert,
 * edit and delete while frame.kontrolaZakljucavanja() returns true.
 */
package org.alrorex.oz.priprema;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.oz.obracun.OzRadneListeGridVO;
import org.alrorex.VOObjekti.oz.obracun.OzRadneListeVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzZaposleniComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

/**
 * <p>Description: Controller klasa za formu detalja radne liste u OzRadneListeFrame klasi</p>
 *
 */
public class OzRadneListeDetaljFrameController extends FormController{
  /**
   * Owning frame, which supplies every grid, form, combo and panel used here, and the lock check.
   */
  private OzRadneListeFrame frame = null;
  /**
   * One connection, taken from Konekcija when the controller is built and used by all methods;
   * each method commits on it in its finally block, so every call ends its own transaction.
   */
  private final Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Id of the record the form works on; it starts at 0 and is set by loadData from the grid
   * selection and by insertRecord from the sequence.
   */
  private int pk;

  public OzRadneListeDetaljFrameController(OzRadneListeFrame frame) {
    this.frame = frame;
  }
  /**
   * loadData metoda.
   * @param valueObjectClass Class
   * @return Response
   */
  @Override
  public Response loadData(Class valueObjectClass) {
    OzRadneListeVO vo;
    Statement stmt = null;
    try {
      // With no selected row (-1), pk keeps its last value, so the query re-reads the previously
      // shown record, or id 0 if nothing has been loaded yet.
      int row = frame.getGridRadneListeDetalj().getSelectedRow();
      if (row != -1) {
        OzRadneListeGridVO gridVO = (OzRadneListeGridVO)frame.getGridRadneListeDetalj().getVOListTableModel().getObjectForRow(row);
        pk = gridVO.getOzRadneListeId();
      }

      stmt = conn.createStatement();

      // The WHERE clause requires a matching oz_radovi, oz_vrsta_olaksice, oz_beneficije and
      // oz_vrsta_prihoda row, so a record lacking any of these yields the "No data found."
      // response. The case expression returns the name of the other unit when drugarj is nonzero,
      // and a single space otherwise.
      String sql = "SELECT oz_radne_liste.oz_radne_liste_id,oz_radne_liste.oz_zaposleni_id,oz_radne_liste.oz_radovi_id,oz_radovi.opis,"+
          "oz_radne_liste.casovi,oz_radne_liste.vrednost,oz_radne_liste.osnov,oz_radne_liste.procenat,oz_radne_liste.cenarj,oz_radne_liste.drugarj, " +
          "(case when drugarj <> 0 then (select radne_jedinice.naziv from radne_jedinice where radne_jedinice.rj_id = oz_radne_liste.drugarj) else ' ' end) as nazivdrugarj, "+
          "oz_radovi.radnajedinica, oz_radne_liste.radne_liste_datum, oz_radne_liste.dani, oz_radne_liste.oz_vrsta_prihoda_id, "+
          "oz_vrsta_prihoda.kratak_naziv, oz_radne_liste.oz_beneficije_id, oz_beneficije.naziv, oz_beneficije.oznaka, "+
          "oz_radne_liste.oz_vrsta_olaksice_id, oz_vrsta_olaksice.naziv as naziv_olaksice "+
          "FROM oz_radne_liste, oz_radovi, oz_vrsta_prihoda,  radne_jedinice, oz_vrsta_olaksice, oz_beneficije "+
          "WHERE oz_radne_liste.oz_radovi_id = oz_radovi.oz_radovi_id AND oz_radne_liste.oz_vrsta_olaksice_id = oz_vrsta_olaksice.oz_vrsta_olaksice_id "+
          "AND oz_radne_liste.oz_beneficije_id = oz_beneficije.oz_beneficije_id "+
          "AND oz_radne_liste.oz_vrsta_prihoda_id = oz_vrsta_prihoda.oz_vrsta_prihoda_id "+
          "AND oz_radne_liste.oz_radne_liste_id = " + pk;

      // Columns are read by position, so the setter order below must follow the order of the
      // SELECT list; adding a column in the middle of the query shifts every index after it.
      ResultSet rset = stmt.executeQuery(sql);
      if (rset.next()) {
        vo = new OzRadneListeVO();

        vo.setOzRadneListeId(rset.getInt(1));
        vo.setOzZaposleniId(rset.getInt(2));
        vo.setOzRadoviId(rset.getInt(3));
        vo.setOpisRada(rset.getString(4));
        // Null hours, value, percent, unit price and days are turned into BigDecimal.ZERO, so the
        // form never receives null for these numbers.
        vo.setCasovi(rset.getBigDecimal(5) == null ? BigDecimal.ZERO : rset.getBigDecimal(5));
        vo.setVrednost(rset.getBigDecimal(6) == null ? BigDecimal.ZERO : rset.getBigDecimal(6));
        vo.setOsnov(rset.getInt(7));
        vo.setProcenat(rset.getBigDecimal(8) == null ? BigDecimal.ZERO : rset.getBigDecimal(8));
        vo.setCenaRj(rset.getBigDecimal(9) == null ? BigDecimal.ZERO : rset.getBigDecimal(9));
        vo.setDrugaRj(rset.getInt(10));
        vo.setNazivDrugaRj(rset.getString(11));
        vo.setRadnaJedinicaRada(rset.getInt(12));
        vo.setDatumRliste(rset.getDate(13));
        vo.setDani(rset.getBigDecimal(14) == null ? BigDecimal.ZERO : rset.getBigDecimal(14));
        vo.setOzVrstaPrihodaId(rset.getString(15));
        vo.setKratakNazivVrstePrihoda(rset.getString(16));
        vo.setOzBeneficijeId(rset.getInt(17));
        vo.setNazivBen(rset.getString(18));
        vo.setOznakavBen(rset.getInt(19));
        vo.setOzVrstaOlaksiceId(rset.getString(20));
        vo.setNazivVrsteOlaksice(rset.getString(21));

        return new VOResponse(vo);
      }
      else {
        return new ErrorResponse("No data found.");
      } //if else rset.next()
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        // Commit ends the transaction that the select opened on the shared connection, whether the
        // read succeeded or not.
        conn.commit();
      } catch (SQLException e) {
      }
    }
  }

  /**
   * Shows the other-unit panel only when the loaded work item's unit is nonzero; for example, a
   * unit of 0 hides the panel and a unit of 5 shows it. It reads the form's current value object
   * whatever the error flag is.
   */
  public void loadDataCompleted(boolean error) {
    OzRadneListeVO vo = (OzRadneListeVO)frame.getFormDetaljRadneListe().getVOModel().getValueObject();
    if(vo.getRadnaJedinicaRada() == 0) {
      frame.getJpanelDrugaRj().setVisible(false);
    }
    else {
      frame.getJpanelDrugaRj().setVisible(true);
    }
  }

  /**
   * insertRecord metoda
   * @param newPersistentObject ValueObject
   * @return Response
   * @throws Exception
   */
  @Override
  public Response insertRecord(ValueObject newPersistentObject) throws Exception {
    PreparedStatement stmt = null;
    try {
      // The 14 placeholders follow the column list in order; oz_radne_liste_id is not listed,
      // because the database assigns it and the id is read back from the sequence below.
      // subjekti_id comes from the value that createPersistentObject set.
      stmt = conn.prepareStatement("insert into oz_radne_liste(oz_zaposleni_id,oz_radovi_id,casovi,vrednost," +
                                   "osnov,procenat,cenarj,drugarj,radne_liste_datum,dani,subjekti_id,"+
                                   "oz_vrsta_prihoda_id,oz_beneficije_id,oz_vrsta_olaksice_id)"+
                                   " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

      OzRadneListeVO vo = (OzRadneListeVO)newPersistentObject;

      stmt.setInt(1,vo.getOzZaposleniId());
      stmt.setInt(2,vo.getOzRadoviId());
      stmt.setBigDecimal(3,vo.getCasovi() == null ? BigDecimal.ZERO : vo.getCasovi());
      // Unlike the other decimals, vrednost is bound as it is, so a null value is written as SQL
      // NULL rather than zero.
      stmt.setBigDecimal(4,vo.getVrednost());
      stmt.setInt(5,vo.getOsnov());
      stmt.setBigDecimal(6,vo.getProcenat() == null ? BigDecimal.ZERO : vo.getProcenat());
      stmt.setBigDecimal(7,vo.getCenaRj() == null ? BigDecimal.ZERO : vo.getCenaRj());
      stmt.setInt(8,vo.getDrugaRj());
      stmt.setDate(9,vo.getDatumRliste());
      stmt.setBigDecimal(10,vo.getDani() == null ? BigDecimal.ZERO : vo.getDani());
      stmt.setInt(11,vo.getSubjektiId());
      stmt.setString(12,vo.getOzVrstaPrihodaId());
      stmt.setInt(13,vo.getOzBeneficijeId());
      stmt.setString(14,vo.getOzVrstaOlaksiceId());

      stmt.execute();

      // CURRVAL gives the value the sequence last returned in this session; because the insert ran
      // on the same connection just before, this is the new row's id.
      String query = "SELECT CURRVAL('oz_radne_liste_oz_radne_liste_id_seq')";
      Statement stmtcur = conn.createStatement();
      ResultSet rset = stmtcur.executeQuery(query);

      if(rset.next()) {
        vo.setOzRadneListeId(rset.getInt(1));
        // Storing the new id in pk makes the next loadData of this form read the row just
        // inserted.
        pk = vo.getOzRadneListeId();

        stmtcur.close();
        rset.close();
        conn.commit();

        // Both grids are reloaded after the commit so that the new row appears in the main list
        // and in the detail grid.
        frame.getGridRadneListe().clearData();
        frame.getGridRadneListe().reloadData();

        frame.getGridRadneListeDetalj().getBottomTable().clearData();
        frame.getGridRadneListeDetalj().getBottomTable().reload();

        return new VOResponse(vo);
      }
      else {
        // This is reached only when CURRVAL returns no row; the insert has already executed, and
        // the commit in finally still runs.
        return new ErrorResponse("Greska ocitavanja current value...");
      }

    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        conn.commit();
      } catch (SQLException e) {
      }

    }

  }

  /**
   * updateRecord metoda
   * @param oldPersistentObject ValueObject
   * @param persistentObject ValueObject
   * @return Response
   * @throws Exception
   */
  @Override
  public Response updateRecord(ValueObject oldPersistentObject,
                               ValueObject persistentObject) throws Exception {
    PreparedStatement stmt = null;
    try {
      // Employee and subject are not in the SET list, so an edit cannot move a record to another
      // employee or subject; the row is chosen by id, the 13th parameter.
      stmt = conn.prepareStatement("update oz_radne_liste set oz_radovi_id = ?,"+
                                   "casovi=?,vrednost=?,osnov=?,procenat=?,cenarj=?,drugarj=?,radne_liste_datum=?,"+
                                   "dani=?,oz_vrsta_prihoda_id=?,oz_beneficije_id=?,oz_vrsta_olaksice_id=? WHERE oz_radne_liste_id = ?");

      // Nulls in hours, percent, unit price and days become zero, as on insert; vrednost is again
      // bound as given.
      OzRadneListeVO vo = (OzRadneListeVO)persistentObject;

      stmt.setInt(1,vo.getOzRadoviId());
      stmt.setBigDecimal(2,vo.getCasovi() == null ? BigDecimal.ZERO : vo.getCasovi());
      stmt.setBigDecimal(3,vo.getVrednost());
      stmt.setInt(4,vo.getOsnov());
      stmt.setBigDecimal(5,vo.getProcenat() == null ? BigDecimal.ZERO : vo.getProcenat());
      stmt.setBigDecimal(6,vo.getCenaRj() == null ? BigDecimal.ZERO : vo.getCenaRj());
      stmt.setInt(7,vo.getDrugaRj());
      stmt.setDate(8,vo.getDatumRliste());
      stmt.setBigDecimal(9,vo.getDani() == null ? BigDecimal.ZERO : vo.getDani());
      stmt.setString(10,vo.getOzVrstaPrihodaId());
      stmt.setInt(11,vo.getOzBeneficijeId());
      stmt.setString(12,vo.getOzVrstaOlaksiceId());
      stmt.setInt(13,vo.getOzRadneListeId());

      stmt.execute();
      // The commit comes before the grid reloads so that the reloading queries, which run on the
      // same connection, see the new values.
      conn.commit();

      frame.getGridRadneListe().clearData();
      frame.getGridRadneListe().reloadData();

      frame.getGridRadneListeDetalj().getBottomTable().clearData();
      frame.getGridRadneListeDetalj().getBottomTable().reload();

      return new VOResponse(vo);

    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        conn.commit();
      } catch (SQLException e) {
      }

    }
  }

  /**
   * deleteRecord metoda
   * @param persistentObject ValueObject
   * @return Response
   * @throws Exception
   */
  @Override
  public Response deleteRecord(ValueObject persistentObject) throws Exception {
    PreparedStatement stmt = null;
    try {
      // The record is removed by its id alone, with no check on subject or employee.
      stmt = conn.prepareStatement("delete from oz_radne_liste where oz_radne_liste_id =?");

      OzRadneListeVO vo = (OzRadneListeVO)persistentObject;

      stmt.setInt(1,vo.getOzRadneListeId());

      stmt.execute();
      conn.commit();

      frame.getGridRadneListe().clearData();
      frame.getGridRadneListe().reloadData();

      frame.getGridRadneListeDetalj().getBottomTable().clearData();
      frame.getGridRadneListeDetalj().getBottomTable().reload();

      return new VOResponse(vo);
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        conn.commit();
      } catch (SQLException e) {
      }

    }
  }

  /**
   * createPersistentObject metoda
   * @param persistentObject ValueObject
   */
  @Override
  public void createPersistentObject(ValueObject persistentObject){
    // The subject header supplies the subject id and the entry date, and the work-list header
    // supplies the employee; both forms must already hold value objects, or these casts and calls
    // fail.
    OzSubjektiComboVO vozs = (OzSubjektiComboVO)frame.getFormZaglavlje().getVOModel().getValueObject();
    OzZaposleniComboVO voz = (OzZaposleniComboVO)frame.getFormZaglavljeRliste().getVOModel().getValueObject();
    OzRadneListeVO vo = (OzRadneListeVO)persistentObject;

    vo.setOzZaposleniId(voz.getOzZaposleniId());
    vo.setDatumRliste(vozs.getUnosDatumRliste());
    vo.setSubjektiId(vozs.getSubjektiId());

    // The work-item, other-unit and income-type combos are reloaded, and each is set to its first
    // item when it has any rows. The benefit and relief combos are only reloaded, because their
    // values come from the employee below.
    frame.getOzRadoviId().reloadItems();
    if(frame.getOzRadoviId().getRowCount() > 0)
      frame.getOzRadoviId().setSelectedIndex(0);

    frame.getDrugaRj().reloadItems();
    if(frame.getDrugaRj().getRowCount() > 0)
      frame.getDrugaRj().setSelectedIndex(0);

    frame.getOzVrstaPrihodaId().reloadItems();
    if(frame.getOzVrstaPrihodaId().getRowCount() > 0)
      frame.getOzVrstaPrihodaId().setSelectedIndex(0);

    frame.getOzBeneficijeId().reloadItems();
    frame.getOzVrstaOlaksiceId().reloadItems();

    // Days default to the number of days in the month of the work-list date: a February in a leap
    // year gives 29, and April gives 30.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(vo.getDatumRliste());
    vo.setDani(new BigDecimal(calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

    // The employee's default benefit and relief are copied into the record, and pull pushes only
    // those two attributes into the form controls.
    vo.setOzBeneficijeId(voz.getOzBeneficijeId());
    vo.setOzVrstaOlaksiceId(voz.getOzVrstaOlaksiceId());
    frame.getFormDetaljRadneListe().pull("ozBeneficijeId");
    frame.getFormDetaljRadneListe().pull("ozVrstaOlaksiceId");
  }

  /**
   * validateControl metoda
   * @param attributeName String
   * @param oldValue Object
   * @param newValue Object
   * @return boolean
   */
  @Override
  public boolean validateControl(String attributeName, Object oldValue,
                                 Object newValue) {
    // Runs when the work item changes, so the other-unit panel follows the newly chosen item. It
    // always returns true, so no value is rejected here.
    if(attributeName.equals("ozRadoviId")){
      OzRadneListeVO vo = (OzRadneListeVO)frame.getFormDetaljRadneListe().getVOModel().getValueObject();
      if(vo.getRadnaJedinicaRada() == 0) {
        frame.getJpanelDrugaRj().setVisible(false);
      }
      else {
        frame.getJpanelDrugaRj().setVisible(true);
      }
    }
    return true;
  }

  /**
   * beforeInsertData metoda
   * @param form Form
   * @return boolean
   */
  @Override
  public boolean beforeInsertData(Form form) {
      // Same lock check as the edit and delete hooks: while the lists are locked, a message is
      // shown and returning false cancels the insert.
      if (frame.kontrolaZakljucavanja()) {
        OptionPane.showMessageDialog(form, "Radne liste su zaključane !", "Unos podataka",
            JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      return true;
    }

  /**
   * beforeEditData metoda
   * @param form Form
   * @return boolean
   */
  @Override
  public boolean beforeEditData(Form form) {
      // While the lists are locked, a message is shown and editing is refused.
      if (frame.kontrolaZakljucavanja()) {
        OptionPane.showMessageDialog(form, "Radne liste su zaključane !", "Iymena podataka",
            JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      return true;
    }

  /**
   * beforeDeleteData metoda
   * @param form Form
   * @return boolean
   */
  @Override
  public boolean beforeDeleteData(Form form) {
      // While the lists are locked, a message is shown and deletion is refused.
      if (frame.kontrolaZakljucavanja()) {
        OptionPane.showMessageDialog(form, "Radne liste su zaključane !", "Brisanje podataka",
            JOptionPane.INFORMATION_MESSAGE);
        return false;
      }
      return true;
    }

}
