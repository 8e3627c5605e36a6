/*
 * Backs the grid of capital-change rows for the subject currently chosen in the owning window. It
 * loads those rows, saves edited values and lock flags, deletes rows, and exports the subject's
 * non-zero values to an XML form file. Each query reads the subject id from the window at call
 * time, so it always follows the current selection. Locking and unlocking call database functions,
 * then clear and reload the grid so the new lock flags show. Export, lock and unlock show a
 * running minutes:seconds clock in the window's time label while they work.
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

import javax.swing.JFileChooser;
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

import org.alrorex.VOObjekti.gk.PromeneKapitalaGridVO;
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
 * One instance plays two roles: it is the grid's controller, receiving selection, row-change and
 * delete callbacks, and it is the grid's data locator, supplying rows through loadData.
 */
public final class PromeneKapitalaGridController extends GridController implements GridDataLocator {

    // prozor u kome je smesten grid
    private PromeneKapitala frame = null;
    /**
     * Obtained once, when the controller is created, and shared by loading, saving, deleting,
     * export and the lock methods; nothing in this class closes it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    private int vrstaUpita=0,pk=0;
    /**
     * Subject details copied from the subjekti row during export; they keep the values of the last
     * export until the next one runs.
     */
    private String mestoSubjekt,maticniBroj,sifraDelatnosti,pibSubjekt,dugNaziv;
    private int sifraSubjekta;
    private String kratakNaziv;
    
    

    /**
     * Keeps the window so every query can ask it for the selected subject id, and so selection and
     * the time label can be driven on its grid.
     */
    public PromeneKapitalaGridController(PromeneKapitala frame) {
        super();
        this.frame = frame;
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    /**
     * Builds a fixed select of every row of the current subject, ordered by id, and lets QueryUtil
     * apply the grid's filters, sorting and paging on top of it. Any exception becomes an
     * ErrorResponse carrying its message, so the grid shows the error instead of receiving a
     * throw.
     */
    public Response loadData(int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            
            

            String sql = "SELECT promene_kapitala.promene_kapitala_id," +
        "promene_kapitala.aop_id," +
        "promene_kapitala.vrednost," +
        "promene_kapitala.gruparacuna," +
        "promene_kapitala.pozicija," +
        "promene_kapitala.redni_broj," +
        "promene_kapitala.grupa," +
        "promene_kapitala.subjekti_id," +
        "promene_kapitala.zakljucan " +
        "FROM promene_kapitala WHERE promene_kapitala.subjekti_id = "+this.frame.getIdSubjekta()+" ORDER BY promene_kapitala.promene_kapitala_id" ;
            
            // Translates each value-object property into its column, so that filter and sort
            // columns named by the grid can be turned into SQL.
            Map attribute2dbField = new HashMap();
            
            attribute2dbField.put("promeneKapitalaId","promene_kapitala.promene_kapitala_id");
            attribute2dbField.put("aopId","promene_kapitala.aop_id");
            attribute2dbField.put("vrednost","promene_kapitala.vrednost");
            attribute2dbField.put("gruparacuna","promene_kapitala.gruparacuna");
            attribute2dbField.put("pozicija","promene_kapitala.pozicija");
            attribute2dbField.put("redniBroj","promene_kapitala.redni_broj");
            attribute2dbField.put("grupa","promene_kapitala.grupa");
            attribute2dbField.put("subjektiId","promene_kapitala.subjekti_id");
            attribute2dbField.put("zakljucan","promene_kapitala.zakljucan");
            // The empty list means the base query has no bound parameters, because the subject id
            // is already written into the SQL text.
            return QueryUtil.getQuery(conn, sql,
                    new ArrayList(), attribute2dbField,
                    PromeneKapitalaGridVO.class, "Y", "N",
                    new org.openswing.swing.message.send.java.GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns, currentSortedVersusColumns,
                    otherGridParams), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }

    }
    // azuriranje

    public Response updateRecords(int[] rowNumbers,
            ArrayList oldPersistentObjects,
            ArrayList persistentObjects)
            throws Exception {
        // Saves only vrednost and zakljucan for each edited row, matched by promene_kapitala_id;
        // any other column changed in the grid is not written. A null amount is stored as 0. The
        // given objects are returned unchanged, so the grid keeps what the user typed.
        PreparedStatement stmt = null;
        try {

            stmt =  conn.prepareStatement("update promene_kapitala set vrednost=?, zakljucan=? where promene_kapitala_id =?");
            // One execute per row on the same prepared statement; the first SQLException stops the
            // loop and jumps to the rollback below.
            for (int i = 0; i < persistentObjects.size(); i++) {
                PromeneKapitalaGridVO vo = (PromeneKapitalaGridVO) persistentObjects.get(i);
                stmt.setBigDecimal(1, (vo.getVrednost() == null)?new BigDecimal(0) : vo.getVrednost());
                stmt.setInt(2, vo.getZakljucan());
                stmt.setInt(3, vo.getPromeneKapitalaId());
                stmt.execute();
            }
            // Changes are committed only when every row succeeded; otherwise they are rolled back.
            conn.commit();
            return new VOListResponse(persistentObjects, false, persistentObjects.size());
        } catch (SQLException ex) {
            try {
                // Discards the statements already executed in this call when the connection is not
                // in auto-commit mode. A rollback failure is ignored so that the original message
                // still reaches the grid.
                conn.rollback();
            } catch (SQLException ex2) {
            }
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Runs after commit and after rollback alike, so the statement is released on both
            // paths.
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
            }
        }
    }
  

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        // Index of the selected row taken before anything is deleted, so that a neighbouring row
        // can be selected afterwards; it is -1 when nothing is selected.
        final int preDelete = this.frame.getGridOstaliReziltat().getSelectedRow();
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("delete from promene_kapitala WHERE promene_kapitala_id = ?");
            for (int i = 0; i < persistentObjects.size(); i++) {
                PromeneKapitalaGridVO vo = (PromeneKapitalaGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPromeneKapitalaId());
                stmt.execute();
            }
            conn.commit();

            // Deferred to the Swing event thread; it compares the row count seen then with the old
            // index. Example: 5 rows with row 4 (the last) selected, one deleted: the count 4
            // equals 4, so row 3 is selected. With row 2 selected, the count 4 is greater than 2,
            // so row 2, now the former row 3, is selected. If the count has fallen below the old
            // index, the selection is not touched.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    int brojRedova = PromeneKapitalaGridController.this.frame.getGridOstaliReziltat().getVOListTableModel().getRowCount();

                    if (brojRedova == preDelete) {
                        PromeneKapitalaGridController.this.frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                    }
                    if (brojRedova > preDelete) {
                        PromeneKapitalaGridController.this.frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete, preDelete);
                    }
                }
            });
            // Success is reported only after commit; the selection step above runs later on its
            // own.
            return new VOResponse(true);
        } catch (SQLException ex) {
            try {
                conn.rollback();
            } catch (SQLException ex2) {
            }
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
     * Called after every load, whether or not it failed: selects the first row when there is one,
     * otherwise clears the selection.
     */
    public void loadDataCompleted(boolean error) {

        if (this.frame.getGridOstaliReziltat().getVOListTableModel().getRowCount() > 0) {
            this.frame.getGridOstaliReziltat().setRowSelectionInterval(0, 0);
        } else {
            this.frame.getGridOstaliReziltat().clearSelection();
        }
    }

    public void rowChanged(int rowNumber) {
    }

    /**
     * Reads the subject's details, starts the clock, and asks for a save path. The file chooser
     * suggests IPK_ followed by the subject code. The extension is then normalised, the XML is
     * written and the clock is stopped. Returns the chosen path, or null when the user cancels or
     * the subject query fails. The path is still returned when writing fails, because
     * napraviXmlFile handles its own errors.
     */
    public String snimiXmlFile() {
        String imeFajlao = null;
        try {

            String upit = "SELECT subjekti.mesto," +
                    "subjekti.subjekti_sifra," +
                    "subjekti.maticnibroj," +
                    "subjekti.sifradelatnosti," +
                    "subjekti.pib," +
                    "subjekti.dugi_naziv," +
                    "subjekti.kratak_naziv " +
                    "FROM subjekti " +
                    "WHERE subjekti.subjekti_id = "+this.frame.getIdSubjekta();
            
            // Takes a connection from Konekcija again instead of the conn field. When several rows
            // match, the last one wins; when none match, the fields keep their earlier values,
            // which are null and 0 before the first export, giving the default name IPK_0.
            ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
            
            while(rest.next()){
                mestoSubjekt = rest.getString(1);
                sifraSubjekta = rest.getInt(2);
                maticniBroj = rest.getString(3);
                sifraDelatnosti = rest.getString(4);
                pibSubjekt = rest.getString(5);
                dugNaziv = rest.getString(6);
                kratakNaziv = rest.getString(7);
            }
            
            NumberFormat format = NumberFormat.getNumberInstance();  // format za vreme
            // With at least two integer digits, 5 is shown as 05, so the clock always reads mm:ss.
            format.setMinimumIntegerDigits(2);
            
            // vreme izvrsavanja
            final long start = System.currentTimeMillis();
            
            this.frame.getVreme().setForeground(Color.red);
            this.frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));

            // Fires every second on the event thread and shows the time elapsed since start.
            // Example: 125000 ms gives 125000/60000 = 2 minutes and (125000 % 60000)/1000 = 5
            // seconds, shown as 02:05. An initial delay of 0 makes 00:00 appear at once.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    PromeneKapitalaGridController.this.frame.getVreme().setText(format.format(minutes)+":"+format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();
            
            File file = null;
            
            SnimiFajlXML sf = new SnimiFajlXML(null, true);
            sf.getIzbor().setApproveButtonText("Sačuvaj");
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
            String defFajl = "IPK_"+this.sifraSubjekta;
            // Only the bare name is suggested; the chooser places it in its current directory.
            sf.getIzbor().setSelectedFile(new File(defFajl));
            
            
            int response = sf.getIzbor().showSaveDialog(null);
            
            if (response == JFileChooser.APPROVE_OPTION && sf.getIzbor().getSelectedFile() !=null ) {
                imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                // Examples: a path ending in ipk.xml.bak is cut back to ipk.xml; a path named
                // report becomes report.xml; a path named report.txt is kept as it is. The dot
                // test looks at the whole path, so a dot in a folder name also stops .xml from
                // being added.
                int tackaXml = imeFajlao.indexOf(".xml");
                int tacka = imeFajlao.indexOf(".");
                if(tackaXml>0){
                    imeFajlao = imeFajlao.substring(0, tackaXml).concat(".xml");
                }else if(tacka==-1){
                    imeFajlao = imeFajlao.concat(".xml");
                }
                file = new File(imeFajlao);
            }
                
            
                 
                      // The file stays null when the user cancels, and then nothing is written;
                      // the clock is stopped either way.
                      if (file != null) {
                          napraviXmlFile(file);
                      }
                      
                      tim.stop();
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return imeFajlao;
    }
    
    /**
     * Builds a DOM with root FiForma and its two namespace declarations, a Naziv title,
     * NumerickaPoljaForme, and an always empty TekstualnaPoljaForme. NumerickaPoljaForme holds one
     * a:NumerickoPolje for each non-zero row of the subject, in id order. The document is written
     * as indented, standalone UTF-8, and then a completion notice is shown. Failures are only
     * printed, so the caller cannot tell whether the file was written.
     */
    private void napraviXmlFile(File file) {
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
 
            // root element
            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement("FiForma");
            Attr attr = doc.createAttribute("xmlns:xsi");
            attr.setValue("http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttributeNodeNS(attr);
            attr = doc.createAttribute("xmlns");
            attr.setValue("http://schemas.datacontract.org/2004/07/Domain.Model");
            rootElement.setAttributeNodeNS(attr);
            doc.appendChild(rootElement);
            
            //***naziv forme***//
            Element naziv = doc.createElement("Naziv");
            naziv.appendChild(doc.createTextNode("Izveštaj o promenama na kapitalu"));
            rootElement.appendChild(naziv);
            
            
            // lista numerickih polja forme           ( a:NumerickoPolje tagovi)
            Element numerickaPoljaForme = doc.createElement("NumerickaPoljaForme");
            // This declares the a prefix. The child elements below are created with plain names
            // that carry the prefix as text, so the prefix here and in those names must stay the
            // same.
            attr = doc.createAttribute("xmlns:a");
            attr.setValue("http://schemas.datacontract.org/2004/07/AppDef");
            numerickaPoljaForme.setAttributeNodeNS(attr);
            rootElement.appendChild(numerickaPoljaForme);
            
            // Same subject and order as the grid query, so the exported fields follow the grid's
            // row order.
            String sql = "SELECT aop_id,vrednost,grupa FROM promene_kapitala WHERE subjekti_id = "+this.frame.getIdSubjekta() + " ORDER BY promene_kapitala_id";
            
            
            Statement stmt = this.conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            
            
            while(rset.next()){
                // Rows whose amount is null or zero are left out of the file. Comparing
                // doubleValue() with 0 also treats 0.00 as zero.
                if(rset.getBigDecimal(2)==null || rset.getBigDecimal(2).doubleValue()==0){
                    continue;
                        }else{
                // numericko polje           ( a:NumerickoPolje )        
                Element numerickoPolje = doc.createElement("a:NumerickoPolje");

                
                Element nazivAopa = doc.createElement("a:Naziv");
                
                // Pads the aop id with leading zeros to four characters, for ids of up to four
                // characters. Example: aop 15 with grupa 2 gives aop-0015-2.
                int duzinaAop = rset.getString(1).length();
                int dodatiNula = 4-duzinaAop;
                char[] fill5 = new char[dodatiNula];
                Arrays.fill(fill5, '0');
                String zeroes = new String(fill5);
                String strNazAop = "aop-"+zeroes+rset.getString(1)+"-"+rset.getString(3);
                nazivAopa.appendChild(doc.createTextNode(strNazAop));
                numerickoPolje.appendChild(nazivAopa);
                
                // iznos za numericko polje
                Element iznosAopa = doc.createElement("a:Vrednosti");
                // The amount is written with no decimal places, rounded to the nearest whole unit
                // (a half away from zero), e.g. 10.2 becomes 10 and 10.5 becomes 11.
                iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0,RoundingMode.HALF_UP).toString()));
                numerickoPolje.appendChild(iznosAopa);
                
                numerickaPoljaForme.appendChild(numerickoPolje);
                
                    }
                
            }
            // nepostoji ovaj dio u zavisnosti od forme
            Element tekstualnaPoljaForme = doc.createElement("TekstualnaPoljaForme");
            // Always written empty, whatever the rows contain.
            rootElement.appendChild(tekstualnaPoljaForme);
 
            // write the content into xml file
            
           
            doc.setXmlStandalone(true);
            
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(file);
 
            transformer.transform(source, result);
            
            // Reached only after the transform succeeds, so the notice means the file was written.
            NotifyDescriptor d = new NotifyDescriptor.Message("Završen prenos u XML:\n"+file.getPath());
            d.setTitle("Ais-Pmm poruka za vas");
            DialogDisplayer.getDefault().notify(d);
 
          } catch (ParserConfigurationException pce) {
                Exceptions.printStackTrace(pce);
          } catch (TransformerException tfe) {
            Exceptions.printStackTrace(tfe);
          } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
          
    }
    /**
     * Refuses with an error dialog when any row of the subject is already locked. Otherwise it
     * asks for confirmation, and only Yes goes on; No, Cancel and closing the dialog do nothing.
     * It then calls the database function promene_kapitala_zakljucaj for the subject. If that
     * returns a row, a message says the form is locked. Finally the grid is reloaded.
     */
    public void zakljucajObrazac(){
        if(kontrolaZakljucavanja()){
            OptionPane.showMessageDialog(frame,"Obrazac za odabran subjekt\nSubjekt ..."+this.frame.getPrikazSubjekta()+"\nje zaključan\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            return;
        }
        int izbor = OptionPane.showConfirmDialog(frame, "Da li zaključavate obrazac ?\nSubjekt ..."+this.frame.getPrikazSubjekta()+"\n", "Zaključavanje obračuna", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        
        if (izbor == JOptionPane.YES_OPTION) {
            Timer tim = null;
            try {
                NumberFormat format = NumberFormat.getNumberInstance();  // format za vreme
                format.setMinimumIntegerDigits(2);

                // vreme izvrsavanja
                final long start = System.currentTimeMillis();

                this.frame.getVreme().setForeground(Color.red);
                this.frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));

                tim = new Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / 60000);
                        int seconds = (int) (((temp - start) % 60000) / 1000);
                        PromeneKapitalaGridController.this.frame.getVreme().setText(format.format(minutes)+":"+format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();
                
                Statement stmt = this.conn.createStatement();
                String sql = "select * from promene_kapitala_zakljucaj("+this.frame.getIdSubjekta()+")";
                // The function's result rows only decide whether the message below is shown; their
                // columns are not read.
                ResultSet rset = stmt.executeQuery(sql);
                
                if(rset.next()){
                    OptionPane.showMessageDialog(frame,"Obrazaz za odabran subjekt\nSubjekt..."+this.frame.getPrikazSubjekta()+"\nje Zaključan\n", "AisPmm (poruka)", JOptionPane.ERROR_MESSAGE);
                }
                this.frame.getVreme().setText("Završeno !!!");
                tim.stop();
                // Clearing and then reloading makes the grid query again through loadData, so the
                // new zakljucan flags appear; loadDataCompleted then selects the first row.
                this.frame.getGridOstaliReziltat().clearData();
                this.frame.getGridOstaliReziltat().reloadData();
            } catch (SQLException ex) {
                // On failure the grid is not reloaded and the label shows the error text in place
                // of the clock.
                Logger.getLogger(PromeneKapitalaGridController.class.getName()).log(Level.SEVERE, null, ex);
                this.frame.getVreme().setText("Greska !!!");
                if(tim!=null)
                tim.stop();
            }finally {
                try {
                    // Commit runs in finally, so it is attempted after success and after a failed
                    // call alike.
                    conn.commit();
                } catch (SQLException ex) {
                    Logger.getLogger(PromeneKapitalaGridController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    /**
     * Mirrors zakljucajObrazac through promene_kapitala_otkljucaj, with the same confirmation,
     * clock, reload and commit in finally. It has no state check first, so unlocking goes ahead
     * whatever the current lock flags are.
     */
    public void otkljucajObrazac(){
        int izbor = OptionPane.showConfirmDialog(frame, "Da li otključavate obrazac ?\nSubjekt..."+this.frame.getPrikazSubjekta()+"\n", "Otključavanje obračuna", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        
        if (izbor == JOptionPane.YES_OPTION) {
            Timer tim = null;
            try {
                NumberFormat format = NumberFormat.getNumberInstance();  // format za vreme
                format.setMinimumIntegerDigits(2);

                // vreme izvrsavanja
                final long start = System.currentTimeMillis();

                this.frame.getVreme().setForeground(Color.red);
                this.frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));

                tim = new Timer(1000, new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        long temp = System.currentTimeMillis();
                        int minutes = (int) ((temp - start) / 60000);
                        int seconds = (int) (((temp - start) % 60000) / 1000);
                        PromeneKapitalaGridController.this.frame.getVreme().setText(format.format(minutes)+":"+format.format(seconds));
                    }
                });
                tim.setInitialDelay(0);
                tim.start();
                
                Statement stmt = this.conn.createStatement();
                String sql = "select * from promene_kapitala_otkljucaj("+this.frame.getIdSubjekta()+")";
                ResultSet rset = stmt.executeQuery(sql);
                
                if(rset.next()){
                    OptionPane.showMessageDialog(frame,"Obrazac za odabran subjekt\nSubjekt..."+this.frame.getPrikazSubjekta()+"\nje otključan\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                }
                this.frame.getVreme().setText("Završeno !!!");
                tim.stop();
                this.frame.getGridOstaliReziltat().clearData();
                this.frame.getGridOstaliReziltat().reloadData();
            } catch (SQLException ex) {
                Logger.getLogger(PromeneKapitalaGridController.class.getName()).log(Level.SEVERE, null, ex);
                this.frame.getVreme().setText("Greska !!!");
                if(tim!=null)
                tim.stop();
            }finally {
                try {
                    conn.commit();
                } catch (SQLException ex) {
                    Logger.getLogger(PromeneKapitalaGridController.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
    
    /**
     * Counts the subject's rows whose zakljucan is 1 and returns true when there is at least one.
     * On an SQL error it logs the error and returns false, so zakljucajObrazac then goes on as if
     * nothing were locked.
     */
    public boolean kontrolaZakljucavanja(){
        boolean tacno = false;
        try {
            String query = "SELECT count(*) FROM promene_kapitala WHERE promene_kapitala.subjekti_id = "+this.frame.getIdSubjekta()+" AND promene_kapitala.zakljucan = 1";
            Statement stmt = this.conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if(rset.next() && rset.getInt(1)>0){
                tacno = true;
            }
        } catch (SQLException ex) {
            Logger.getLogger(PromeneKapitalaGridController.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        return tacno;
    }


   
}
