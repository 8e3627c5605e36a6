/*
 * Drives the item grid of a receipt panel: it loads the items of the document shown in the header
 * form, deletes the selected items and keeps the item detail form and the totals in step with the
 * grid selection. loadData takes the document id from the header form's value object and hands the
 * query to QueryUtil, which fills UsurPriznanicaTranGridVO rows. A delete runs in three steps:
 * beforeDeleteGrid records the selected row, deleteRecords removes and commits the rows, and
 * afterDeleteGrid refreshes the totals and selects a row next to the saved position. A single
 * connection, taken when the controller is created, serves both queries and deletes.
 */
package org.alrorex.usur.priznanice;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.usur.UsurPriznanicaTranDetaljVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaTranGridVO;
import org.alrorex.VOObjekti.usur.UsurPriznanicaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Kontroler grida stavki priznanice.
 */
public final class PriznanicaStavkaGridController extends GridController implements GridDataLocator
{
    
      private PriznanicaPanel frame = null;
      /**
       * Obtained once per controller instance; loadData and deleteRecords both use it, and
       * deleteRecords commits it explicitly.
       */
      private Connection conn = Konekcija.uzmiKonekciju();
      private int pkmenu;
      /**
       * Index of the row selected just before a delete; written by beforeDeleteGrid and read by
       * afterDeleteGrid.
       */
      private int preDeleteN = 0;

      
      public PriznanicaStavkaGridController(PriznanicaPanel frame) {
              this.frame = frame;
      }
      
      
      
      @Override
      public void doubleClick(int rowNumber, ValueObject persistentObject) {
                 frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
                 // Read-only mode followed by reload makes the detail form show the clicked item.
                 frame.getFormStavkePanel().setMode(Consts.READONLY);
                 frame.getFormStavkePanel().reload();
      }
  
      
      
      @Override
      public Response loadData(
              int action,
              int startIndex,
              Map filteredColumns,
              ArrayList currentSortedColumns,
              ArrayList currentSortedVersusColumns,
              Class valueObjectType,
              Map otherGridParams
              ) 
      {
            try
            {  
                String sql;

                // Only items of this header document are loaded, so the header form must hold a
                // value object before the grid loads.
                UsurPriznanicaVO vo = (UsurPriznanicaVO) frame.getFormDokumentPanel().getVOModel().getValueObject();
                
                // Items are joined to articles on artikli_id and ordered by item id, so the last
                // grid row is the item with the highest id.
                sql = "SELECT usur_priznanica_tran.usur_priznanica_tran_id,"
                        + "usur_priznanica_tran.usur_priznanica_id,"
                        + "usur_priznanica_tran.artikli_id,"
                        + "artikli.sifra,"
                        + "artikli.naziv,"
                        + "artikli.jedinicamere1,"
                        + "usur_priznanica_tran.kolicina,"
                        + "usur_priznanica_tran.cena,"
                        + "usur_priznanica_tran.netovrednost,"
                        + "usur_priznanica_tran.pdv,"
                        + "usur_priznanica_tran.vrednost "
                        + "FROM usur_priznanica_tran, artikli "
                        + "WHERE usur_priznanica_tran.artikli_id = artikli.artikli_id "
                        + "AND usur_priznanica_tran.usur_priznanica_id = " + vo.getUsurPriznanicaId()
                        + " ORDER BY usur_priznanica_tran.usur_priznanica_tran_id";

                // Maps each grid value object attribute to its qualified column, so QueryUtil can
                // fill the value objects and apply the grid's filter and sort columns to the right
                // table.
                Map attribute2dbField = new HashMap();
                attribute2dbField.put("usurPriznanicaTranId", "usur_priznanica_tran.usur_priznanica_tran_id");
                attribute2dbField.put("usurPriznanicaId", "usur_priznanica_tran.usur_priznanica_id");
                attribute2dbField.put("artikliId", "usur_priznanica_tran.artikli_id");
                attribute2dbField.put("sifraArtikla", "artikli.sifra");
                attribute2dbField.put("nazivArtikla", "artikli.naziv");
                attribute2dbField.put("jmerArtikla", "artikli.jedinicamere1");
                attribute2dbField.put("kolicina", "usur_priznanica_tran.kolicina");
                attribute2dbField.put("cena", "usur_priznanica_tran.cena");
                attribute2dbField.put("netoVrednost", "usur_priznanica_tran.netovrednost");
                attribute2dbField.put("pdv", "usur_priznanica_tran.pdv");
                attribute2dbField.put("vrednost", "usur_priznanica_tran.vrednost");

                // The empty list means the query has no bind values, because the document id is
                // already in the SQL text.
                return QueryUtil.getQuery(conn,
                        sql,
                        new ArrayList(),
                        attribute2dbField,
                        UsurPriznanicaTranGridVO.class,
                        "Y",
                        "N",
                        new GridParams(
                        action,
                        startIndex,
                        filteredColumns,
                        currentSortedColumns,
                        currentSortedVersusColumns,
                        otherGridParams),
                        false
                        );
            }
            catch (Exception ex)
            {
                  // Any failure, including a null header value object, is returned to the grid as
                  // an error message.
                  return new ErrorResponse(ex.getMessage());
            }
    }
      
      
      @Override
      public boolean beforeDeleteGrid(GridControl grid)
      {
            // Saved before the delete, so afterDeleteGrid can pick a row close to the removed one.
            preDeleteN = frame.getGrid().getSelectedRow();
            return true;
      }

      @Override
      public void afterDeleteGrid()
      {
            // The bottom table and prikaziObracun are refreshed so the totals no longer include
            // the removed item.
            frame.getGrid().getBottomTable().clearData();
            frame.getGrid().getBottomTable().reload();
            frame.prikaziObracun();

            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            if (brojRedova > 0)
            {
                  // Selects the last row by default; the checks below may move the selection.
                  frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);
            }

            if (brojRedova == 0)
            {
                  frame.getFormStavkePanel().getVOModel().setValueObject(new UsurPriznanicaTranDetaljVO());
                  frame.getFormStavkePanel().pull();
            }
            else
            {
                  // Example: with 3 rows and index 2 deleted, 2 rows remain and equal preDeleteN,
                  // so index 1 (the new last row) is selected; with index 1 deleted, 2 > 1 selects
                  // index 1, the former third row. If fewer rows remain than preDeleteN, the
                  // last-row selection stands and the form is not reloaded.
                  if(brojRedova == preDeleteN)
                  {
                        frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
                        frame.getFormStavkePanel().reload();
                  }
                  else if(brojRedova > preDeleteN)
                  {
                        frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
                        frame.getFormStavkePanel().reload();
                  }
            }
      }
      
      /**
       * Briše selektovani slog u tabeli.
       * @param persistentObjects obrisani slog, hvataju se GRID Client-a
       * @return Response
       */
      @Override
      public Response deleteRecords(ArrayList persistentObjects) throws Exception
      {
            PreparedStatement stmt = null;
            
            try
            {
                  // Prepared once and run once per selected object; each object must be an
                  // UsurPriznanicaTranGridVO.
                  stmt = conn.prepareStatement("delete from usur_priznanica_tran WHERE usur_priznanica_tran_id = ?");
                        
                  for(int i=0;i<persistentObjects.size();i++)
                  {
                        UsurPriznanicaTranGridVO vo = (UsurPriznanicaTranGridVO)persistentObjects.get(i);
                        stmt.setInt(1,vo.getUsurPriznanicaTranId());
                        stmt.execute();
                  }
                  
                  // A successful response tells the grid that the delete finished.
                  return new VOResponse(true);
            }
            catch (SQLException ex)
            {
                  return new ErrorResponse(ex.getMessage());            
            }
            finally
            {
                  // Runs on both the success and the error path: closes the statement and commits
                  // the connection, ignoring any exception from either.
                  try
                  {
                        if (stmt != null) stmt.close();
                        conn.commit();
                   }
                    catch (SQLException ex){}
            }
      
      }
      
      @Override
      public void loadDataCompleted(boolean error)
      {
            // Resets the labels to their default text and colour after each load.
            frame.getLabelKolicina().setForeground(Color.black);
            frame.getLabelPoruka().setText("Poruka");
            frame.getLabelPoruka().setForeground(Color.black);
               
            // After a load the last row, which holds the highest item id, is selected and the form
            // is set to read-only.
            if (frame.getGrid().getVOListTableModel().getRowCount() > 0)
            {
                  frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);
                  frame.getFormStavkePanel().setMode(Consts.READONLY);
            }
            else if (frame.getFormStavkePanel().getMode() == Consts.READONLY)
            {
                  // With no rows and the form in read-only mode, an empty detail object clears the
                  // form fields; in any other mode the form is left as it is.
                  frame.getFormStavkePanel().getVOModel().setValueObject(new UsurPriznanicaTranDetaljVO());
                  frame.getFormStavkePanel().pull();
            }

         
      }
      
      @Override
      public void afterEditGrid(GridControl grid)
      {
            // Both the grid and its bottom table are cleared and reloaded, so they show the stored
            // values after an edit.
            grid.clearData();
            grid.reloadData();
            grid.getBottomTable().clearData();
            grid.getBottomTable().reload();
      }
      
      @Override
      public void rowChanged(int rowNumber)
      {

            // -1 means no row is selected; the form reloads only in read-only mode, so changes
            // being typed in edit or insert mode are not overwritten.
            if(rowNumber != -1)
            {
                  if (frame.getFormStavkePanel().getMode() == Consts.READONLY)
                  {
                        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
                        frame.getFormStavkePanel().reload();   
                  }
            }              
      }


}
