package org.alrorex.usur.kooperanti;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.tipdokumenta.KooperantiGridVO;
import org.alrorex.VOObjekti.tipdokumenta.KooperantiVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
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
 * Kontroler grida kooperanata
 */
public class KooperantiGridController extends GridController implements GridDataLocator
{
    private KooperantiFrame frame=null;
    private int preDeleteN;//selektovani red pre brisanja

    /**
     * Povezivanje frame-a i kontrolera
     * @param frame
     */
    public KooperantiGridController(KooperantiFrame frame)
    {
        this.frame = frame;
    }

    /**
     * Metoda koja se poziva dvostrukim klikom na red grida
     * @param persistentObject
     * @param rowNumber
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject)
    {
        //selekcija reda u GRID-u
        frame.getGrid().
        setRowSelectionInterval(rowNumber, rowNumber);
        //formPanel je u READONLY modu
        frame.getFormPanel().
        setMode(Consts.READONLY);
        //panel se puni podacima
        frame.getFormPanel().
        reload();
        //ako je forma pozvana preko kontrolera
         if(frame.getControllerPoziv()!=null)
            try
            {
                //u value objektu je grid vo a preko get-a se uzme pk
                KooperantiGridVO gridVO=(KooperantiGridVO)persistentObject;
                // The method must be public, take a single int and be named by getFunkcijaEnter;
                // reflection failures are only printed.
                Method metod=frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),int.class);
                metod.invoke(frame.getControllerPoziv(),gridVO.getKooperantiId());
            }
            catch (IllegalAccessException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (IllegalArgumentException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (InvocationTargetException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (NoSuchMethodException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (SecurityException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        //ako je forma pozvana preko Panela
         if(frame.getPanelPoziv()!=null)
            try
            {
                //u value objektu je grid vo a preko get-a se uzme pk
                KooperantiGridVO gridVO=(KooperantiGridVO)persistentObject;
                // This lookup uses the controller class, so the panel object must be an instance
                // of that class or invoke throws IllegalArgumentException.
                Method metod=frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),int.class);
                metod.invoke(frame.getPanelPoziv(),gridVO.getKooperantiId());
            }
            catch (IllegalAccessException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (IllegalArgumentException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (InvocationTargetException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (NoSuchMethodException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (SecurityException ex)
            {
                Exceptions.printStackTrace(ex);
            }
    }


    /**
     * Metoda koja se poziva pritiskom na Enter u gridu
     * @param persistentObject
     * @param rowNumber
     */
    public void enterButton(int rowNumber,ValueObject persistentObject)
    {
         //ako je forma pozvana preko kontrolera
         if(frame.getControllerPoziv()!=null)
            try
            {
                //u value objektu je grid vo a preko get-a se uzme pk
                KooperantiGridVO gridVO=(KooperantiGridVO)persistentObject;
                Method metod=frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),int.class);
                metod.invoke(frame.getControllerPoziv(),gridVO.getKooperantiId());
            }
            catch (IllegalAccessException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (IllegalArgumentException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (InvocationTargetException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (NoSuchMethodException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (SecurityException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        //ako je forma pozvana preko Panela
         if(frame.getPanelPoziv()!=null)
            try
            {
                //u value objektu je grid vo a preko get-a se uzme pk
                KooperantiGridVO gridVO=(KooperantiGridVO)persistentObject;
                Method metod=frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(),int.class);
                metod.invoke(frame.getPanelPoziv(),gridVO.getKooperantiId());
            }
            catch (IllegalAccessException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (IllegalArgumentException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (InvocationTargetException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (NoSuchMethodException ex)
            {
                Exceptions.printStackTrace(ex);
            }
            catch (SecurityException ex)
            {
                Exceptions.printStackTrace(ex);
            }
    }

   


    /**
     * After each grid load it selects the row whose id equals frame.getSifru(), otherwise the
     * first row; getSifru() == 0 means no target.
     */
    public void loadDataCompleted(boolean error)
    {
        //selekcija reda u GRID-u
        int selektujRed=-1;
        int brojRedova;//broj redova u gridu
        int nasaoSifru;//sifra iz reda grida
        //getSifru()!=0 znaci da treba selektovati red sa tom sifrom
        if(frame.getSifru()!=0)
        {
            brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
            selektujRed=-1;
            for(int i=0;i<brojRedova;i++)
            {
                //nasaosifru = 0 kolona grida
                nasaoSifru=(Integer) frame.getGrid().getVOListTableModel().getValueAt(i,0);
                if(frame.getSifru()==nasaoSifru)
                {
                    //selektujred postaje indeks reda sa trazenom sifrom
                    selektujRed=i;
                    break;
                }
            }
        }

        // The target id is not found among the loaded rows, for example because it is outside the
        // current page or filter, so the first row is used.
        if(selektujRed==-1)
        {
            //u gridu ima zapisa
            if(frame.getGrid().getVOListTableModel().getRowCount()>0)
                {
                frame.getGrid().setRowSelectionInterval(0,0);
                }
            //u gridu ne postoji zapis
            else
                frame.getGrid().clearSelection();
        }
        else
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
        // formPanel;GUI se popunjava podacima

            int row=frame.getGrid().getSelectedRow();
            if(row!=-1)
            {
                frame.getFormPanel().setMode(Consts.READONLY);
                frame.getFormPanel().executeReload();
            }

    }

    /**
     * Metoda koja se poziva pri iscrtavanju celije i vraca boju pozadine
     * @param row red grida u kome se nalazi celija
     * @param attributedName naziv atributa koji se nalazi u valuobjektu
     * @param value vrednost koja se nalazi u celiji
     */
    @Override
    public Color getBackgroundColor(int row,String attributedName,Object value)
    {
        // The id column is always painted red; the other columns keep the default color.
        if (attributedName.equals("kooperantiId"))
            return new Color(255,100,100);
        return super.getBackgroundColor(row, attributedName,value);
    }


    /**
     * Without a typed fragment it lists all records ordered by id; with one it lists the names
     * that match it, ordered by name.
     */
    public Response loadData(
        int action,
        int startIndex,
        Map filteredColumns,
        ArrayList currentSortedColumns,
        ArrayList currentSortedVersusColumns,
        Class valueObjectType,
        Map otherGridParams)
        {


        try {

            //kreiranje upita
            String sql;
            ArrayList values = new ArrayList();
            if(frame.getUkucakNaziv()!=null)
            {
                sql = "SELECT " +
                    "kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.mesto,kooperanti.maticnibroj,kooperanti.broj_gazdinstva "+
                    "FROM " +
                    "kooperanti " +
                            "WHERE " +
                            "kooperanti.naziv ~~ ? "+
                 "ORDER BY " +
                    "kooperanti.naziv";
                values.add("%"+frame.getUkucakNaziv()+"%");
            }
            else
            {
                sql = "SELECT " +
                    "kooperanti.kooperanti_id,kooperanti.naziv,kooperanti.mesto,kooperanti.maticnibroj,kooperanti.broj_gazdinstva "+
                    "FROM " +
                    "kooperanti " +
                 "ORDER BY " +
                    "kooperanti.kooperanti_id";
            }

            //polja vo-a ka poljima iz baze
            Map attribute2dbField = new HashMap();
                attribute2dbField.put("kooperantiId", "kooperanti.kooperanti_id");
                attribute2dbField.put("nazivKooperanta", "kooperanti.naziv");
                attribute2dbField.put("mestoKooperanta", "kooperanti.mesto");
                attribute2dbField.put("maticniBrojKooperanta", "kooperanti.maticnibroj");
                attribute2dbField.put("brojGazdinstva", "kooperanti.broj_gazdinstva");

            // konstruise query
            return QueryUtil.getQuery(
                Konekcija.uzmiKonekciju(),
                sql,
                values,
                attribute2dbField,
                KooperantiGridVO.class,
                "1",
                "0",
                new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams
                ),
                false
                );
        }
        catch (Exception ex) {

            return new ErrorResponse(ex.getMessage());

        }
    }

    
        public boolean beforeDeleteGrid(GridControl grid)
        {
            //pamti selektovani red pre brisanja
            preDeleteN=frame.getGrid().getSelectedRow();
            return true;
        }

        /**
     * Brise prosledjene zapise iz baze
     * @param persistentObjects objekti za brisanje
     * @throws Exception
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception
    {

        /**
         * objekat: PreparedStatement za direktan upit ka bazi
         */
        PreparedStatement stmt = null;

        try
        {
            //kreiranje upita ka bazi
            stmt = Konekcija.uzmiKonekciju().prepareStatement(
                    "delete from kooperanti WHERE kooperanti_id = ?");
            for(int i=0;i<persistentObjects.size();i++)
            {
                KooperantiGridVO vo=(KooperantiGridVO)persistentObjects.get(i);
                stmt.setInt(1, vo.getKooperantiId());

                //izvrsavanje upita ka bazi
                stmt.execute();
            }


            return new VOResponse(true);
        }
        //kontrola gresaka u konekciji
        catch (SQLException ex)
        {
            return new ErrorResponse(ex.getMessage());
        } finally
        {
            //zatvaranje upita i potvrda transakcije
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
                Konekcija.uzmiKonekciju().commit();
            }
            catch (SQLException sQLException)
            {
            }
        }

    }
       

        //Upravljanje formom iz grida

        public void afterDeleteGrid()
        {
            int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
            //u gridu ostavlja poslednji red selektovan
            if(brojRedova>0)
            {
                frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1,frame.getGrid().getVOListTableModel().getRowCount()-1);
            }
            //kada je grid prazan
            if(brojRedova==0)
            {
                //forma se prazni novim praznim objektom
                frame.getFormPanel().getVOModel().setValueObject(new KooperantiVO());
                frame.getFormPanel().pull();
            }
            //u gridu je obrisan poslednji red
            else if(brojRedova==preDeleteN)
                {
                    frame.getGrid().setRowSelectionInterval(preDeleteN-1, preDeleteN-1);
                    frame.getFormPanel().executeReload();
                }
            //u gridu je obrisan neki drugi red
            else if(brojRedova>preDeleteN)
                {
                    frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
                    frame.getFormPanel().executeReload();
                }


        }


    public void exportGrid(ExportOptions exportOptions)
    {
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        /*naslov exportovane tabele*/
        String naslov;
        naslov="Kooperanti";

        gridOpts.setTitle(naslov);
    }

    /**
     * In read-only mode the form follows grid navigation; while editing the form keeps its record.
     */
    @Override
        public void rowChanged(int rowNumber)
        {
        if(rowNumber!=-1)
            if(frame.getFormPanel().getMode()==Consts.READONLY )
            {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
            }
        }

}
