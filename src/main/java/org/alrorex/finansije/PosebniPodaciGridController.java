/*
 * Backs an OpenSwing grid of posebni_podaci rows for the subject id supplied by the frame: it
 * loads them through QueryUtil and writes grid edits and deletions back with prepared statements
 * on conn. It can also export the subject's non-zero amounts into a FiForma XML file, chosen
 * through a save dialog, and it can call the database functions posebni_podaci_zakljucaj and
 * posebni_podaci_otkljucaj for that subject. updateRecords, deleteRecords and both function calls
 * end with conn.commit() in a finally block. While the export or a function call runs, a Swing
 * Timer shows the elapsed mm:ss in the frame's getVreme() component. kontrolaZakljucavanja counts
 * rows whose zakljucan is 1 and blocks zakljucajObrazac when there are any.
 */
package org.alrorex.finansije;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.alrorex.VOObjekti.gk.PosebniPodaciGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SnimiFajlXML;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The controller is its own GridDataLocator, so loadData below is the data source method that the
 * interface requires.
 */
public final class PosebniPodaciGridController extends GridController implements GridDataLocator {

    /**
     * Every method dereferences the frame for the subject id, the grid or the timer label, so it
     * must be non-null from construction on.
     */
    private PosebniPodaci frame = null;
    /**
     * Obtained once when the controller is created. Every query here uses it except the subject
     * lookup in snimiXmlFile, and commit and rollback are issued on it explicitly.
     */
    private final java.sql.Connection conn =Konekcija.uzmiKonekciju();
    private int vrstaUpita=0;
    private int pk=0;
    /**
     * snimiXmlFile fills these from the subjekti row. The values stay from one export to the next
     * until a later lookup overwrites them.
     */
    private String mestoSubjekt;
    private String maticniBroj;
    private String sifraDelatnosti;
    private String pibSubjekt;
    private String dugNaziv;
    private int sifraSubjekta;
    private String kratakNaziv;

    public PosebniPodaciGridController(PosebniPodaci frame) {
        this.frame = frame;
    }

    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        
    }

    /**
     * The subject id is read from the frame on each call, so clearing and reloading the grid after
     * the frame changes subject shows the new subject's rows.
     */
    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        try
        {
             // Ordering by posebni_podaci_id gives the same row order as the XML export in
             // napraviXmlFile.
             String sql =
                    "SELECT posebni_podaci.posebni_podaci_id,posebni_podaci.aop_id,posebni_podaci.pozicija,posebni_podaci.tekuca_godina,posebni_podaci.prethodna_godina,posebni_podaci.subjekti_id,posebni_podaci.zakljucan " +
                    "FROM posebni_podaci " +
                    "WHERE posebni_podaci.subjekti_id = "+frame.getIdSubjekta()+" "+
                    "ORDER BY posebni_podaci.posebni_podaci_id";

             
             // Grid filters and sort columns arrive as value-object attribute names. This map
             // translates them to qualified column names, so a new attribute in
             // PosebniPodaciGridVO needs an entry here for QueryUtil to map it.
             Map<String, String> attribute2dbField = new HashMap<String, String>();
                attribute2dbField.put("posebniPodaciId", "posebni_podaci.posebni_podaci_id");
                attribute2dbField.put("aopId", "posebni_podaci.aop_id");
                attribute2dbField.put("pozicija", "posebni_podaci.pozicija");
                attribute2dbField.put("tekucaGodina", "posebni_podaci.tekuca_godina");
                attribute2dbField.put("prethodnaGodina", "posebni_podaci.prethodna_godina");
                attribute2dbField.put("subjektiId", "posebni_podaci.subjekti_id");
                attribute2dbField.put("zakljucan", "posebni_podaci.zakljucan");
              
                return QueryUtil.getQuery(conn,
                                          sql, // standard SQL select
                                          new ArrayList(), // list of values for the ? parameters in where condition
                                          attribute2dbField,
                                          PosebniPodaciGridVO.class, "Y", "N",
                                          new GridParams(action,
                                          startIndex,
                                          filteredColumns,
                                          currentSortedColumns,
                                          currentSortedVersusColumns,
                                          otherGridParams), false);
             }
             catch (Exception ex)
             {
                 // Any exception, not only an SQL one, becomes an ErrorResponse that carries only
                 // its message.
                 return new ErrorResponse(ex.getMessage());
            }
    }

    /**
     * Only the two amounts and zakljucan are written, so edits never change aop_id, pozicija or
     * subjekti_id. Rows are updated one statement execution at a time, in list order.
     */
    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
            "update posebni_podaci set tekuca_godina=?, prethodna_godina=?, zakljucan=? where posebni_podaci_id =?");
            PosebniPodaciGridVO vo = null;

            for (int i = 0; i < persistentObjects.size(); i++)
            {
              vo = (PosebniPodaciGridVO) persistentObjects.get(i);
              // A cleared amount is stored as 0, not NULL. For example, a row edited so
              // tekucaGodina is null is saved with tekuca_godina = 0, and the XML export then
              // skips it just as it would a NULL.
              stmt.setBigDecimal(1, vo.getTekucaGodina()==null?new BigDecimal(0):vo.getTekucaGodina());
              stmt.setBigDecimal(2, vo.getPrethodnaGodina()==null?new BigDecimal(0):vo.getPrethodnaGodina());
              // The flag is written back from the value object, so an edit keeps the zakljucan
              // value the row was loaded with unless the grid changed it.
              stmt.setInt(3, vo.getZakljucan());
              stmt.setInt(4, vo.getPosebniPodaciId());
              stmt.execute();
            }

            // The edited objects are returned as they are, not re-read from the database. A cell
            // cleared to null therefore still shows null until the next load, while the database
            // holds 0.
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
          }
          catch (SQLException ex)
          {
            // Only an SQLException leads to a rollback and an ErrorResponse. Any other exception
            // leaves the method through its throws clause, and the finally block still runs.
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
          }
          finally
          {
            try
            {
              if (stmt != null)
                stmt.close();
              // The commit sits in finally, so it also runs after an SQLException. Statements that
              // succeeded before the failure have already been rolled back by then.
              conn.commit();
            }
            catch (SQLException ex1)
            {}
          }
        
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // Captured before any delete so the selection can be moved afterwards. It is the grid's
        // selected row index at the time of the call.
        final int preDelete=frame.getGridOstaliReziltat().getSelectedRow();
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(
              "delete from posebni_podaci WHERE posebni_podaci_id = ?");
            PosebniPodaciGridVO vo = null;
            for (int i = 0; i < persistentObjects.size(); i++)
            {
              vo = (PosebniPodaciGridVO) persistentObjects.get(i);
              stmt.setInt(1, vo.getPosebniPodaciId());
              stmt.execute();
            }
            // Deferred to the event queue so the row count is read after the current event has
            // finished. Example: with 10 rows and row 9 (the last) deleted, the count becomes 9,
            // equal to preDelete, so row 8 is selected. With row 3 deleted, 9 > 3, so row 3 is
            // selected, which is the row that followed. If the count drops below preDelete, as
            // after several deletions, the selection is left alone.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    int brojRedova=frame.getGridOstaliReziltat().getVOListTableModel().getRowCount();
                    if(brojRedova==preDelete)
                    {
                        frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete-1, preDelete-1);
                    }
                    if(brojRedova>preDelete)
                    {
                        frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete, preDelete);
                    }
                }
            });
            // A successful VOResponse is returned only after every delete has executed without an
            // SQLException.
            return new VOResponse(true);
        }
        catch (SQLException ex)
        {
          conn.rollback();
          return new ErrorResponse(ex.getMessage());
        }
        finally
        {
          try
          {
            if (stmt != null)
              stmt.close();
            // As in updateRecords, the deletes that ran before a failing one are rolled back before
            // the commit in finally.
            conn.commit();
          }
          catch (SQLException ex1)
          {}
        }
    }

    /**
     * The error flag is ignored, so the selection rule also applies after a failed load.
     */
    @Override
    public void loadDataCompleted(boolean error) {
        // After every load, the first row is selected when there is one. An empty grid gets
        // no selection.
        if(frame.getGridOstaliReziltat().getVOListTableModel().getRowCount()>0)
            frame.getGridOstaliReziltat().setRowSelectionInterval(0, 0);
        else
            frame.getGridOstaliReziltat().clearSelection();
    }

    @Override
    public void rowChanged(int rowNumber) {
        
    }
    /**
     * Returns the chosen path, with .xml added where the rules below apply, or null when the
     * dialog is not approved or the subject query fails. The subject row is read first, because
     * the default file name depends on sifraSubjekta.
     */
    public String snimiXmlFile()
    {
        String imeFajlao=null;
        try {
            String upit="SELECT subjekti.mesto,subjekti.subjekti_sifra,subjekti.maticnibroj,subjekti.sifradelatnosti,subjekti.pib,subjekti.dugi_naziv,subjekti.kratak_naziv FROM subjekti WHERE subjekti.subjekti_id = "+frame.getIdSubjekta();
            ResultSet rest =Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            
            // If several rows match, the last one wins. If none match, the fields keep the
            // previous values or their defaults, so a first export for a missing subject suggests
            // the name PP_0.
            while(rest.next())
            {
                mestoSubjekt=rest.getString(1);
                sifraSubjekta=rest.getInt(2);
                maticniBroj=rest.getString(3);
                sifraDelatnosti=rest.getString(4);
                pibSubjekt=rest.getString(5);
                dugNaziv=rest.getString(6);
                kratakNaziv=rest.getString(7);
            }
            java.text.NumberFormat format =java.text.NumberFormat.getNumberInstance();
            // Two minimum integer digits pad the label. After 65 seconds, minutes is 1 and seconds
            // is 5, which shows as 01:05.
            format.setMinimumIntegerDigits(2);

            long start = System.currentTimeMillis();
           
            
            frame.getVreme().setForeground(Color.red);
            frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
            // An initial delay of 0 makes the first tick show 00:00 immediately. Later ticks come
            // every 1000 ms until tim.stop() below.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int)((temp-start)/60000);
                    int seconds = (int)(((temp-start)%60000)/1000);
                    frame.getVreme().setText(format.format(minutes)+":"+format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            File file = null;

            // Only getIzbor() of this dialog is used, as the file chooser for the save dialog.
            SnimiFajlXML sf = new SnimiFajlXML(null, true);
            sf.getIzbor().setApproveButtonText("Sačuvaj");
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
            // For sifraSubjekta 1234 the suggested name is PP_1234. The extension is added only
            // after the user approves.
            String defFajl = "PP_"+sifraSubjekta;
            sf.getIzbor().setSelectedFile(new File(defFajl));
            int response = sf.getIzbor().showSaveDialog(null);
            if(response == sf.getIzbor().APPROVE_OPTION){
                if(sf.getIzbor().getSelectedFile() != null){
                    imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                    // Both searches run on the whole path. Example: "/x/PP_12" has no dot and
                    // becomes "/x/PP_12.xml", and "/x/r.xml.bak" is cut to "/x/r.xml".
                    // "/x/data.txt" is kept as is. "/x/a.b/PP_12" is also kept without .xml,
                    // because the dot in the directory name counts.
                    int tackaXml = imeFajlao.indexOf(".xml");
                    int tacka = imeFajlao.indexOf(".");
                    if(tackaXml > 0){
                        imeFajlao = imeFajlao.substring(0, tackaXml).concat(".xml");
                    }else if(tacka == -1)
                        imeFajlao = imeFajlao.concat(".xml");
                    file = new File(imeFajlao);
                }
            }

            // When the dialog is cancelled no file is written. The returned path is also still
            // returned when napraviXmlFile fails, since it reports its errors itself and does not
            // throw them.
            if(file != null)
                napraviXmlFile(file);

            // The timer stops only after napraviXmlFile has returned, so the label covers the
            // whole export.
            tim.stop();
        } catch (SQLException ex) {
            // Only the subject lookup can raise this exception here. It is thrown before the timer
            // and dialog start, so the method then returns null.
            Exceptions.printStackTrace(ex);
        }
        return imeFajlao;
    }
    
    /**
     * Builds a DOM document: a FiForma root with a Naziv text, a NumerickaPoljaForme block holding
     * one a:NumerickoPolje per non-zero amount, and an empty TekstualnaPoljaForme. It then
     * serialises the document to the given file.
     */
    private void napraviXmlFile(File file)
    {
        try 
        {
            /*INICIJALIZACIJA*/
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            /*PRAVLJENJE GLAVNIH TAGOVA i ATRIBUTA*/
            Element rootElement = doc.createElement("FiForma");
            // Namespace declarations are added as ordinary attributes. The prefixed element names
            // below are created without namespace URIs, so the a prefix resolves only through the
            // xmlns:a attribute on NumerickaPoljaForme when the output is read.
            Attr attr = doc.createAttribute("xmlns:xsi");
            attr.setValue("http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttributeNodeNS(attr);
            attr = doc.createAttribute("xmlns");
            attr.setValue("http://schemas.datacontract.org/2004/07/Domain.Model");
            rootElement.setAttributeNodeNS(attr);
            doc.appendChild(rootElement);

            Element naziv = doc.createElement("Naziv");
            naziv.appendChild(doc.createTextNode("Posebni podaci"));
            rootElement.appendChild(naziv);

            Element numerickaPoljaForme = doc.createElement("NumerickaPoljaForme");
            attr = doc.createAttribute("xmlns:a");
            attr.setValue("http://schemas.datacontract.org/2004/07/AppDef");
            numerickaPoljaForme.setAttributeNodeNS(attr);
            rootElement.appendChild(numerickaPoljaForme);
            /*KREIRANJE podatka u numerickap poljaforme*/
            String sql = "SELECT aop_id,tekuca_godina,prethodna_godina "+
                            "FROM posebni_podaci "+
                            "WHERE subjekti_id = "+frame.getIdSubjekta()+" "+
                            "ORDER BY posebni_podaci_id";

            Statement stmt = conn.createStatement();
            ResultSet rset=stmt.executeQuery(sql);
            // Rows come in posebni_podaci_id order, so the fields appear in the file in grid
            // order.
            while(rset.next())
            {
                // NULL and zero amounts are skipped, and the doubleValue test treats 0.00 as zero
                // too. A value such as 0.4 passes the filter but is written as 0 after rounding.
                if(rset.getBigDecimal(2) != null && rset.getBigDecimal(2).doubleValue() !=0)
                {
                    Element numerickoPolje = doc.createElement("a:NumerickoPolje");
                    Element nazivAopa = doc.createElement("a:Naziv");
                    // aop_id is left-padded with zeros to five characters: "15" gives three zeros
                    // and the name aop-00015-1. The code requires a non-null aop_id of at most
                    // five characters. A longer one makes the array size negative, and that
                    // exception is not caught in this method.
                    int duzinaAop=rset.getString(1).length();
                    int dodatiNula=5-duzinaAop;
                    char[] fill = new char[dodatiNula];
                    Arrays.fill(fill, '0');
                    String zeroes = new String(fill);
                    String strNazAop="aop-"+zeroes+rset.getString(1)+"-1";
                    nazivAopa.appendChild(doc.createTextNode(strNazAop));
                    numerickoPolje.appendChild(nazivAopa);
                    Element iznosAopa = doc.createElement("a:Vrednosti");
                    // Rounded to the nearest whole unit (a half away from zero), so 12.30 is written
                    // as 12 and 12.50 as 13.
                    iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa);
                    numerickaPoljaForme.appendChild(numerickoPolje);
                }
                // The previous-year amount is written as a separate NumerickoPolje with the same
                // null/zero filter and the "-2" suffix. One database row can yield zero, one or
                // two elements.
                if(rset.getBigDecimal(3) != null && rset.getBigDecimal(3).doubleValue() !=0)
                {
                    Element numerickoPolje = doc.createElement("a:NumerickoPolje");
                    Element nazivAopa = doc.createElement("a:Naziv");
                    int duzinaAop=rset.getString(1).length();
                    int dodatiNula=5-duzinaAop;
                    char[] fill = new char[dodatiNula];
                    Arrays.fill(fill, '0');
                    String zeroes = new String(fill);
                    String strNazAop="aop-"+zeroes+rset.getString(1)+"-2";
                    nazivAopa.appendChild(doc.createTextNode(strNazAop));
                    numerickoPolje.appendChild(nazivAopa);
                    Element iznosAopa = doc.createElement("a:Vrednosti");
                    iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(3).setScale(0, RoundingMode.HALF_UP).toString()));
                    numerickoPolje.appendChild(iznosAopa);
                    numerickaPoljaForme.appendChild(numerickoPolje);
                }
            }
            /*KREIRANJE podatka u tekstualna poljaforme*/
            Element tekstualnaPoljaForme = doc.createElement("TekstualnaPoljaForme");
            rootElement.appendChild(tekstualnaPoljaForme);
             
            // Together with the STANDALONE output property, this makes the XML declaration carry
            // standalone="yes".
            doc.setXmlStandalone(true);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.STANDALONE,"yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
            
            // Writing to a StreamResult built on a File replaces any existing file at that path.
            transformer.transform(source, result);
            // The confirmation appears only after transform() succeeds. Parser and transformer
            // errors are reported through Exceptions.printStackTrace.
            NotifyDescriptor d = new NotifyDescriptor.Message("Završen prenos u XML:\n"+file.getPath());
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
        }
        catch(ParserConfigurationException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        catch(TransformerException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        catch(SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * When any row is already locked, an error dialog is shown and nothing else runs. Otherwise
     * the user must confirm, and only the YES answer goes on. NO, CANCEL and closing the dialog
     * all end the method.
     */
    public void zakljucajObrazac() {
        if(kontrolaZakljucavanja())
        {
            OptionPane.showMessageDialog(frame,
            "Obrazac za odabran subjekt\n"
                            +"Subjekt ..."
                            +frame.getPrikazSubjekta()+"\nje zaključan\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            int izbor=OptionPane.showConfirmDialog(frame,
                    "Da li zaključavate obrazac ?\n"
                    +"Subjekt ..."
                    +frame.getPrikazSubjekta()+"\n",
                    "Zaključavanje obračuna",
                    JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
            if(izbor==JOptionPane.YES_OPTION)
            {
                Timer tim = null;
                try {
                    final java.text.NumberFormat format =java.text.NumberFormat.getNumberInstance();
                    format.setMinimumIntegerDigits(2);

                    final long start = System.currentTimeMillis();

                    
                    frame.getVreme().setForeground(Color.red);
                    frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
                    tim = new Timer(1000, new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent e) {
                            long temp = System.currentTimeMillis();
                            int minutes = (int)((temp-start)/60000);
                            int seconds = (int)(((temp-start)%60000)/1000);

                            frame.getVreme().setText(format.format(minutes)+":"+format.format(seconds));
                        }
                    });
                    tim.setInitialDelay(0);
                    tim.start();
                    // The function's result is only tested for a first row. Any returned row,
                    // whatever it holds, shows the message, and an empty result shows nothing.
                    Statement stmt = conn.createStatement();
                    String sql="select * from posebni_podaci_zakljucaj("+frame.getIdSubjekta()+")";
                    ResultSet rset = stmt.executeQuery(sql);
                    if (rset.next()) {
                        OptionPane.showMessageDialog(frame,
                            "Obrazaz za odabran subjekt\n"
                                    +"Subjekt..."
                                    +frame.getPrikazSubjekta()+"\nje Zaključan\n",
                                    "AisPmm (poruka)",
                                    JOptionPane.ERROR_MESSAGE);
                    }
                    // The label is set to the finish text before the timer stops.
                    frame.getVreme().setText("Završeno !!!");
                    tim.stop();
                    // Clearing and reloading shows the new zakljucan values, and loadDataCompleted
                    // then selects the first row again.
                    frame.getGridOstaliReziltat().clearData();
                    frame.getGridOstaliReziltat().reloadData();
                } catch (SQLException ex) {
                    // On failure the grid is not reloaded. The label shows the error text and the
                    // timer is stopped if it had started.
                    Logger.getLogger(PosebniPodaciGridController.class.getName()).log(Level.SEVERE, null, ex);
                    frame.getVreme().setText("Greska !!!");
                    if (tim != null)
                        tim.stop();
                }
                finally
                {
                    try {
                        // The commit runs whether or not the function call failed.
                        conn.commit();
                    } catch (SQLException ex) {
                        Logger.getLogger(PosebniPodaciGridController.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                
            }
        }
    }
    /**
     * No pre-check like kontrolaZakljucavanja is made here, so the unlock function is called
     * whenever the user answers YES. Otherwise the flow matches zakljucajObrazac: timer, function
     * call, message on a returned row, grid reload and a commit in finally.
     */
    public void otkljucajObrazac() {
        int izbor=OptionPane.showConfirmDialog(frame,
                "Da li otključavate obrazac ?\n"
                    +"Subjekt..."
                    +frame.getPrikazSubjekta()+"\n",
                    "Otključavanje obračuna",
                    JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE);
        if(izbor==JOptionPane.YES_OPTION)
        {
            Timer tim = null;
            try {
                final java.text.NumberFormat format =java.text.NumberFormat.getNumberInstance();
                format.setMinimumIntegerDigits(2);

                final long start = System.currentTimeMillis();

              
                frame.getVreme().setForeground(Color.red);
                frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
                tim = new Timer(1000, new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int)((temp-start)/60000);
                        int seconds = (int)(((temp-start)%60000)/1000);

                        frame.getVreme().setText(format.format(minutes)+":"+format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();
                Statement stmt = conn.createStatement();
                String sql="select * from posebni_podaci_otkljucaj("+frame.getIdSubjekta()+")";
                ResultSet rset = stmt.executeQuery(sql);
                if (rset.next()) {
                    OptionPane.showMessageDialog(frame,
                    "Obrazac za odabran subjekt\n"
                            +"Subjekt..."
                            +frame.getPrikazSubjekta()+"\nje otključan\n",
                            "AisPmm (greška)",
                            JOptionPane.ERROR_MESSAGE);
                }
                frame.getVreme().setText("Završeno !!!");
                tim.stop();
                frame.getGridOstaliReziltat().clearData();
                frame.getGridOstaliReziltat().reloadData();
            } catch (SQLException ex) {
                Logger.getLogger(PosebniPodaciGridController.class.getName()).log(Level.SEVERE, null, ex);
                frame.getVreme().setText("Greska !!!");
                if (tim != null)
                    tim.stop();
            }
            finally
            {
                try {
                    conn.commit();
                } catch (SQLException ex) {
                    Logger.getLogger(PosebniPodaciGridController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        
    }
    /**
     * Returns true when at least one of the subject's rows has zakljucan = 1. For example, three
     * rows with one locked give count 1, so the result is true. On an SQLException the error is
     * logged and false is returned, so zakljucajObrazac then goes on to its confirmation dialog.
     */
    public boolean kontrolaZakljucavanja()
    {
        boolean tacno=false;
        try {
            String query = "SELECT count(*) FROM posebni_podaci WHERE posebni_podaci.subjekti_id = "+frame.getIdSubjekta()+" AND posebni_podaci.zakljucan = 1";
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if(rset.next())
            {
                if(rset.getInt(1)>0)
                {
                    tacno=true;
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(PosebniPodaciGridController.class.getName()).log(Level.SEVERE, null, ex);
        }
        return tacno;
    }
}
