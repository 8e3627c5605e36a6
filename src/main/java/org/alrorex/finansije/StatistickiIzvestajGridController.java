/*
 * Backs a Swing grid of statistical report rows for the subject currently chosen in the frame, and
 * exports, locks and unlocks that subject's report. Every query reads the subject id from the
 * frame at call time, so the grid, the XML export and the lock check all follow whatever subject
 * the frame holds at that moment. Grid loading goes through QueryUtil with a map from value-object
 * attributes to columns. Edits and deletions run prepared statements on the one shared connection
 * and end with an explicit commit. The export reads the subject's master data and asks for a file
 * name while an elapsed-time label ticks, then builds a DOM document from the report rows and
 * writes it as indented UTF-8. Locking and unlocking call database functions, commit, and then
 * clear and reload the grid so the zakljucan column shows the new state.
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

import org.alrorex.VOObjekti.gk.StatistickiIzvestajGridVO;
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
 * Acts both as the grid's controller, receiving selection and edit callbacks, and as its data
 * locator, so the grid calls loadData here for every fetch, filter or sort.
 */
public final class StatistickiIzvestajGridController extends GridController implements GridDataLocator {
  /**
   * Supplies the subject id, the subject display text, the grid component and the elapsed-time
   * label used by the methods below.
   */
  private StatistickiIzvestaj frame = null;
  /**
   * Obtained once when the controller is built and shared by loading, editing, deleting, export
   * and locking; each write path ends by calling commit on it, and the SQL failure paths of
   * updateRecords and deleteRecords call rollback first.
   */
  private final Connection conn = Konekcija.uzmiKonekciju();
  private int vrstaUpita = 0;
  private int pk = 0;
  /**
   * This group is filled from the subjekti row by snimiXmlFile; of these, only sifraSubjekta is
   * read afterwards, to build the default file name.
   */
  private String  mestoSubjekt;
  private String maticniBroj;
  private String sifraDelatnosti;
  private String pibSubjekt;
  private String dugNaziv;
  private int sifraSubjekta;
  private String kratakNaziv;


//*************************************************************************************

public StatistickiIzvestajGridController(StatistickiIzvestaj frame ) {
  // Keeps only the frame; the subject id is not cached, so a reload after the frame switches
  // subject yields the new subject's rows.
  this.frame = frame;
}

/**
 * Double-clicking a row does nothing in this grid.
 */
@Override
public void doubleClick(int rowNumber, ValueObject persistentObject) {}

//*************************************************************************************
// load data on demand, when filtering/sorting grid's data...
@Override
public Response loadData(int action,int startIndex,Map filteredColumns,ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
    try {
      // Selects every report row of the current subject, ordered by report row id, with the id
      // taken from the frame at the moment of loading.
      String sql = "SELECT statisticki_izvestaj.statisticki_izvestaj_id,statisticki_izvestaj.aop_id,statisticki_izvestaj.gruparacuna,statisticki_izvestaj.pozicija,statisticki_izvestaj.tekuca_godina,statisticki_izvestaj.prethodna_godina,statisticki_izvestaj.neto,statisticki_izvestaj.grupa,statisticki_izvestaj.subjekti_id,statisticki_izvestaj.zakljucan FROM statisticki_izvestaj WHERE statisticki_izvestaj.subjekti_id = " + frame.getIdSubjekta() + " ORDER BY statisticki_izvestaj.statisticki_izvestaj_id";
      // QueryUtil uses this map to translate the attribute names used by the grid's filter and
      // sort settings into the qualified table columns.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("statistickiIzvestajId","statisticki_izvestaj.statisticki_izvestaj_id");
      attribute2dbField.put("aopId","statisticki_izvestaj.aop_id");
      attribute2dbField.put("gruparacuna","statisticki_izvestaj.gruparacuna");
      attribute2dbField.put("pozicija","statisticki_izvestaj.pozicija");
      attribute2dbField.put("tekucaGodina","statisticki_izvestaj.tekuca_godina");
      attribute2dbField.put("prethodnaGodina","statisticki_izvestaj.prethodna_godina");
      attribute2dbField.put("neto","statisticki_izvestaj.neto");
      attribute2dbField.put("grupa","statisticki_izvestaj.grupa");
      attribute2dbField.put("subjektiId","statisticki_izvestaj.subjekti_id");
      attribute2dbField.put("zakljucan","statisticki_izvestaj.zakljucan");
      // The grid's action, start index, filters and sort columns are passed on unchanged inside a
      // GridParams, so paging, filtering and sorting are applied by QueryUtil and not by this
      // method.
      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(),
          attribute2dbField,
          StatistickiIzvestajGridVO.class,
          "Y",
          "N",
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
    } catch (Exception ex) {
      // Any failure, such as a bad filter or a lost connection, reaches the grid as an
      // ErrorResponse carrying only the exception message.
      return new ErrorResponse(ex.getMessage());
    }
}


//*************************************************************************************
// edit a list of records...
@Override
public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects,ArrayList persistentObjects)throws Exception {
  // Writes back only the two yearly amounts and the lock flag of each edited row, matched by
  // statisticki_izvestaj_id; the other columns shown in the grid are not updated here.
  PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("update statisticki_izvestaj set tekuca_godina=?,"+
                                   " prethodna_godina=?,"+
                                   " zakljucan=?"+
                                   " where statisticki_izvestaj_id =?");
      for (int i=0;i< persistentObjects.size();i++){
       StatistickiIzvestajGridVO vo = (StatistickiIzvestajGridVO) persistentObjects.get(i);
       // A cleared amount is stored as 0 rather than NULL, so an emptied cell reads back as 0, and
       // the XML export then skips it because it drops null and zero amounts alike.
       stmt.setBigDecimal(1, vo.getTekucaGodina()==null ? new BigDecimal(0) : vo.getTekucaGodina());
       stmt.setBigDecimal(2, vo.getPrethodnaGodina()==null? new BigDecimal(0) : vo.getPrethodnaGodina());
       stmt.setInt(3,vo.getZakljucan());
       stmt.setInt(4, vo.getStatistickiIzvestajId());
       stmt.execute();
     }
     // Returns the edited objects themselves as the new row state, with the result length equal to
     // the number of edited rows.
     return new VOListResponse(persistentObjects,false, persistentObjects.size());
    } catch (SQLException ex) {
      try {
        conn.rollback();
      } catch (SQLException ex1) {
      }
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if (stmt!= null) stmt.close();
        // Commit runs in finally; rows updated before a failing statement were rolled back.
        conn.commit();
      } catch (SQLException ex) {
        // A return inside finally replaces whatever the try or catch returned, so a failing close
        // or commit turns even a successful update into an ErrorResponse.
        return new ErrorResponse(ex.getMessage());
      }
    }
}


//*************************************************************************************
// delete a list of records...
//******************************************************************************
@Override
public Response deleteRecords(ArrayList persistentObjects)throws Exception {
  // Remembers the selected row index, -1 when nothing is selected, so the selection can be placed
  // back near the deleted row once the grid has removed it.
  final int preDelete = frame.getGridOstaliReziltat().getSelectedRow();
  PreparedStatement stmt = null;
    try {
      // Each value object is deleted by its id alone, with one execute per row.
      stmt = conn.prepareStatement("delete from statisticki_izvestaj WHERE statisticki_izvestaj_id = ?");
      for (int i=0;i< persistentObjects.size();i++){
       StatistickiIzvestajGridVO vo = (StatistickiIzvestajGridVO) persistentObjects.get(i);
       stmt.setInt(1,vo.getStatistickiIzvestajId());
       stmt.execute();
     }
     // Runs later on the Swing event thread, after this method has returned, so the row count it
     // reads reflects the grid at that time rather than before the delete.
     SwingUtilities.invokeLater(new Runnable() {
        @Override
       public void run() {
        int brojRedova = frame.getGridOstaliReziltat().getVOListTableModel().getRowCount();
        // When the last row was selected and removed, the count now equals the old index: with 5
        // rows and index 4 selected, 4 rows remain and index 3 gets selected. With index 0 and no
        // rows left, nothing is selected.
        if (brojRedova == preDelete && preDelete > 0) {
          frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete - 1, preDelete - 1);
        }
        // Otherwise the same index is kept, and it now holds the row that moved up: with 5 rows
        // and index 2 selected, 4 rows remain and index 2 is selected again. With no earlier
        // selection (-1), neither branch runs.
        if (brojRedova > preDelete && preDelete >= 0) {
          frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete, preDelete);
        }
       }
     });
     return new VOResponse(true);
    } catch (SQLException ex) {
      try {
        conn.rollback();
      } catch (SQLException ex1) {
      }
      return new ErrorResponse(ex.getMessage());
    }finally {
      try {
        if (stmt!= null) stmt.close();
        // As in updateRecords, deletions done before a failure were rolled back.
        conn.commit();
      } catch (SQLException ex) {
        return new ErrorResponse(ex.getMessage());
      }
    }
}

//*************************************************************************************
@Override
public void loadDataCompleted(boolean error) {
 // Runs after every load, including when error is true; a non-empty grid gets its first row
 // selected and an empty one loses any selection.
 if(frame.getGridOstaliReziltat().getVOListTableModel().getRowCount() > 0 ) {
   frame.getGridOstaliReziltat().setRowSelectionInterval(0,0);
 } else {
   frame.getGridOstaliReziltat().clearSelection();
 }

}

//*************************************************************************************
@Override
public void rowChanged(int rowNumber) {}

//*****************************************************************************************************************************
  public String snimiXmlFile()
  {
     // Stays null when the dialog is cancelled or the subject query fails, and the caller receives
     // that null.
     String imeFajlao = null;
     try {
       // If several rows matched, the fields keep the last row's values; if none matched, they
       // keep earlier values, so on a first call sifraSubjekta stays 0 and the default name
       // becomes SATIZV_0.
       String upit = "SELECT subjekti.mesto,subjekti.subjekti_sifra,subjekti.maticnibroj,subjekti.sifradelatnosti,subjekti.pib,subjekti.dugi_naziv,subjekti.kratak_naziv FROM subjekti WHERE subjekti.subjekti_id = " + frame.getIdSubjekta();
       ResultSet rest = Konekcija.uzmiKonekciju().createStatement().executeQuery(upit);
       while (rest.next()) {
         mestoSubjekt = rest.getString(1);
         sifraSubjekta = rest.getInt(2);
         maticniBroj = rest.getString(3);
         sifraDelatnosti = rest.getString(4);
         pibSubjekt = rest.getString(5);
         dugNaziv = rest.getString(6);
         kratakNaziv = rest.getString(7);
       }
       final long start;
       NumberFormat format = NumberFormat.getNumberInstance();
       format.setMinimumIntegerDigits(2);
       start = System.currentTimeMillis();
       frame.getVreme().setForeground(Color.red);
       frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
       // Ticks every second and shows the time elapsed since start as minutes and seconds padded
       // to two digits: 75400 ms gives 75400 / 60000 = 1 minute and 75400 % 60000 / 1000 = 15
       // seconds, shown as 01:15.
       final Timer tim = new Timer(1000, new ActionListener() {
          @Override
         public void actionPerformed(ActionEvent e) {
          long temp = System.currentTimeMillis();
          int minutes = (int) ((temp - start) / 60000);
          int seconds = (int) ((temp - start) % 60000 / 1000);
          frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
         }
       });
       // With zero initial delay the first tick fires right away, so 00:00 appears at once instead
       // of after a second.
       tim.setInitialDelay(0);
       tim.start();
       File file=null;
       SnimiFajlXML sf = new SnimiFajlXML(null,true);
       sf.getIzbor().setApproveButtonText("Sačuvaj");
       SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
       String defFajl = "SATIZV_"+ sifraSubjekta;
       // Pre-fills the chooser with a name that has no extension, e.g. SATIZV_15 for subject code
       // 15; the extension rule below then adds .xml.
       sf.getIzbor().setSelectedFile(new java.io.File(defFajl));
       int response = sf.getIzbor().showSaveDialog(null);
       if (response == JFileChooser.APPROVE_OPTION && sf.getIzbor().getSelectedFile() != null) {
         imeFajlao = sf.getIzbor().getSelectedFile().getPath();
         // If .xml occurs after the first character, everything after its first occurrence is
         // dropped, so izv.xml.bak becomes izv.xml. If the path has no dot at all, .xml is
         // appended, so SATIZV_15 becomes SATIZV_15.xml. Any other dot, including one in a folder
         // name, leaves the path unchanged.
         int tackaXml = imeFajlao.indexOf(".xml");
         int tacka = imeFajlao.indexOf(".");
         if ( tackaXml > 0) {
           imeFajlao = imeFajlao.substring(0,tackaXml).concat(".xml");
         } else {
           if (tacka == -1){
             imeFajlao = imeFajlao.concat(".xml");
           }
         }
         file = new java.io.File(imeFajlao);
       }
       // The document is written only when the user approved and a file was chosen; cancelling
       // goes straight to stopping the timer.
       if ( file != null) {
         this.napraviXmlFile(file);
       }
       // napraviXmlFile catches its own parser, transformer and SQL errors, so those failures
       // still reach this stop call.
       tim.stop();
     } catch (SQLException ex) {
       Exceptions.printStackTrace(ex);
     }

     return imeFajlao;
   }
//  ***************************************************************************************************************************
private void napraviXmlFile(File file) {
  try
  {
     // The whole document is built in memory first, so the target file is only created or
     // overwritten at the transform step.
     DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
     DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
    // root element
      Document doc = docBuilder.newDocument();
      Element rootElement = doc.createElement("FiForma");
      // The namespace declarations are added as plain attributes named xmlns:xsi and xmlns, and
      // the elements below carry the a: prefix literally in their names, so the output's prefixes
      // come from these strings.
      Attr attr = doc.createAttribute("xmlns:xsi");
      attr.setValue("http://www.w3.org/2001/XMLSchema-instance");
      rootElement.setAttributeNodeNS(attr);
      attr = doc.createAttribute("xmlns");
      attr.setValue("http://schemas.datacontract.org/2004/07/Domain.Model");
      rootElement.setAttributeNodeNS(attr);
      doc.appendChild(rootElement);
    // naziv
      Element naziv = doc.createElement("Naziv");
      naziv.appendChild(doc.createTextNode("Statistički izveštaj"));
      rootElement.appendChild(naziv);

    // This element declares the a prefix that every field element appended to it below uses.
    Element numerickaPoljaForme = doc.createElement("NumerickaPoljaForme");
    attr = doc.createAttribute("xmlns:a");
    attr.setValue("http://schemas.datacontract.org/2004/07/AppDef");
    numerickaPoljaForme.setAttributeNodeNS(attr);
    rootElement.appendChild(numerickaPoljaForme);
    // Reads the same rows as the grid, in the same id order, so fields appear in the file in grid
    // order; the columns are 1 aop_id, 2 tekuca_godina, 3 prethodna_godina, 4 neto and 5 grupa.
    String sql = "SELECT aop_id,tekuca_godina,prethodna_godina,neto,grupa FROM statisticki_izvestaj WHERE subjekti_id = " + frame.getIdSubjekta() + " ORDER BY statisticki_izvestaj_id";
    Statement stmt = conn.createStatement();
    ResultSet rset = stmt.executeQuery(sql);
    while (rset.next()){
      // The grupa value decides which amounts are exported and which suffix each gets; groups 1, 6
      // and 12 write tekuca_godina as -3 and prethodna_godina as -4. The three group tests are
      // separate ifs, but their sets don't overlap, so at most one applies to a row, and groups
      // outside all three export nothing.
      if (rset.getInt(5)== 1 || rset.getInt(5)== 6|| rset.getInt(5)== 12) {
        // Null and zero amounts add no element, so a row whose amounts are all zero leaves no
        // trace in the file.
        if (rset.getBigDecimal(2) != null && rset.getBigDecimal(2).doubleValue() != 0) {
          Element numerickoPolje = doc.createElement("a:NumerickoPolje");
          Element nazivAopa = doc.createElement("a:Naziv");
          // Pads aop_id with leading zeros to four characters: aop_id 12 gets two zeros and the
          // name aop-0012-3. An aop_id longer than four characters makes the array size negative
          // and throws NegativeArraySizeException, which none of the catch blocks below handle.
          int duzinaAop = rset.getString(1).length();
          int dodatiNula = 4 - duzinaAop ;
          char[] fill = new char[dodatiNula];
          java.util.Arrays.fill(fill, '0');
          String zeroes = new String(fill);
          String strNazAop = "aop-" + zeroes + rset.getString(1)+"-3";
          nazivAopa.appendChild(doc.createTextNode(strNazAop));
          numerickoPolje.appendChild(nazivAopa);
          Element iznosAopa = doc.createElement("a:Vrednosti");
          // Rounded to the nearest whole unit (a half away from zero). 12.3 becomes 12 and 12.5
          // becomes 13.
          iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0,RoundingMode.HALF_UP).toString()));
          numerickoPolje.appendChild(iznosAopa);
          numerickaPoljaForme.appendChild(numerickoPolje);
        }
        if (rset.getBigDecimal(3) != null && rset.getBigDecimal(3).doubleValue() != 0) {
          Element numerickoPolje = doc.createElement("a:NumerickoPolje");
          Element nazivAopa = doc.createElement("a:Naziv");
          int duzinaAop = rset.getString(1).length();
          int dodatiNula = 4 - duzinaAop ;
          char[] fill = new char[dodatiNula];
          java.util.Arrays.fill(fill, '0');
          String zeroesPadding = new String(fill);
          // Here prethodna_godina gets suffix -4, the same suffix that all the other exported
          // groups give tekuca_godina.
          String strNazAop = "aop-" + zeroesPadding + rset.getString(1)+"-4";
          nazivAopa.appendChild(doc.createTextNode(strNazAop));
          numerickoPolje.appendChild(nazivAopa);
          Element iznosAopa = doc.createElement("a:Vrednosti");
          iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(3).setScale(0,RoundingMode.HALF_UP).toString()));
          numerickoPolje.appendChild(iznosAopa);
          numerickaPoljaForme.appendChild(numerickoPolje);
        }
      } if (rset.getInt(5)== 2 || rset.getInt(5)== 13 ) {
        if (rset.getBigDecimal(2) != null && rset.getBigDecimal(2).doubleValue() != 0) {
          Element numerickoPolje = doc.createElement("a:NumerickoPolje");
          Element nazivAopa = doc.createElement("a:Naziv");
          int duzinaAop = rset.getString(1).length();
          int dodatiNula = 4 - duzinaAop ;
          char[] fill = new char[dodatiNula];
          java.util.Arrays.fill(fill, '0');
          String zeroes = new String(fill);
          String strNazAop = "aop-" + zeroes + rset.getString(1)+"-4";
          nazivAopa.appendChild(doc.createTextNode(strNazAop));
          numerickoPolje.appendChild(nazivAopa);
          Element iznosAopa = doc.createElement("a:Vrednosti");
          iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0,RoundingMode.HALF_UP).toString()));
          numerickoPolje.appendChild(iznosAopa);
          numerickaPoljaForme.appendChild(numerickoPolje);
        }
        if (rset.getBigDecimal(3) != null && rset.getBigDecimal(3).doubleValue() != 0) {
          Element numerickoPolje = doc.createElement("a:NumerickoPolje");
          Element nazivAopa = doc.createElement("a:Naziv");
          int duzinaAop = rset.getString(1).length();
          int dodatiNula = 4 - duzinaAop ;
          char[] fill = new char[dodatiNula];
          java.util.Arrays.fill(fill, '0');
          String zeroesPadding = new String(fill);
          String strNazAop = "aop-" + zeroesPadding + rset.getString(1)+"-5";
          nazivAopa.appendChild(doc.createTextNode(strNazAop));
          numerickoPolje.appendChild(nazivAopa);
          Element iznosAopa = doc.createElement("a:Vrednosti");
          iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(3).setScale(0,RoundingMode.HALF_UP).toString()));
          numerickoPolje.appendChild(iznosAopa);
          numerickaPoljaForme.appendChild(numerickoPolje);
        }
        // Only groups 2 and 13 export neto; for every other group the column is read by the query
        // but never written.
        if (rset.getBigDecimal(4) != null && rset.getBigDecimal(4).doubleValue() != 0) {
          Element numerickoPolje = doc.createElement("a:NumerickoPolje");
          Element nazivAopa = doc.createElement("a:Naziv");
          int duzinaAop = rset.getString(1).length();
          int dodatiNula = 4 - duzinaAop ;
          char[] fill = new char[dodatiNula];
          java.util.Arrays.fill(fill, '0');
          String zeroesPadding = new String(fill);
          String strNazAop = "aop-" + zeroesPadding + rset.getString(1)+"-6";
          nazivAopa.appendChild(doc.createTextNode(strNazAop));
          numerickoPolje.appendChild(nazivAopa);
          Element iznosAopa = doc.createElement("a:Vrednosti");
          iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(4).setScale(0,RoundingMode.HALF_UP).toString()));
          numerickoPolje.appendChild(iznosAopa);
          numerickaPoljaForme.appendChild(numerickoPolje);
        }
      } if (rset.getInt(5)== 3 || rset.getInt(5)== 4 || rset.getInt(5)== 5 || rset.getInt(5)== 7 ||
          rset.getInt(5)== 8 || rset.getInt(5)== 9|| rset.getInt(5)== 10 || rset.getInt(5)== 11) {
        if (rset.getBigDecimal(2) != null && rset.getBigDecimal(2).doubleValue() !=0) {
          Element numerickoPolje = doc.createElement("a:NumerickoPolje");
          Element nazivAopa = doc.createElement("a:Naziv");
          int duzinaAop = rset.getString(1).length();
          int dodatiNula = 4 - duzinaAop ;
          char[] fill = new char[dodatiNula];
          java.util.Arrays.fill(fill, '0');
          String zeroes = new String(fill);
          String strNazAop = "aop-" + zeroes + rset.getString(1)+"-4";
          nazivAopa.appendChild(doc.createTextNode(strNazAop));
          numerickoPolje.appendChild(nazivAopa);
          Element iznosAopa = doc.createElement("a:Vrednosti");
          iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0,RoundingMode.HALF_UP).toString()));
          numerickoPolje.appendChild(iznosAopa);
          numerickaPoljaForme.appendChild(numerickoPolje);
        }
        if (rset.getBigDecimal(3) != null && rset.getBigDecimal(3).doubleValue() != 0) {
          Element numerickoPolje = doc.createElement("a:NumerickoPolje");
          Element nazivAopa = doc.createElement("a:Naziv");
          int duzinaAop = rset.getString(1).length();
          int dodatiNula = 4 - duzinaAop ;
          char[] fill = new char[dodatiNula];
          java.util.Arrays.fill(fill, '0');
          String zeroesPadding = new String(fill);
          String strNazAop = "aop-" + zeroesPadding + rset.getString(1)+"-5";
          nazivAopa.appendChild(doc.createTextNode(strNazAop));
          numerickoPolje.appendChild(nazivAopa);
          Element iznosAopa = doc.createElement("a:Vrednosti");
          iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(3).setScale(0,RoundingMode.HALF_UP).toString()));
          numerickoPolje.appendChild(iznosAopa);
          numerickaPoljaForme.appendChild(numerickoPolje);
        }
      }
    }
    // Appended empty and after all numeric fields, so in the output it follows
    // NumerickaPoljaForme.
    Element tekstualnaPoljaForme = doc.createElement("TekstualnaPoljaForme");
    rootElement.appendChild(tekstualnaPoljaForme);
    // Together with the STANDALONE output property, this puts standalone="yes" into the XML
    // declaration.
    doc.setXmlStandalone(true);
    // create the xml file
      //transform the DOM Object to an XML File
      TransformerFactory transformerFactory = TransformerFactory.newInstance();
      Transformer transformer = transformerFactory.newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      DOMSource source = new DOMSource(doc);

      // The transform writes directly to the chosen file, replacing any existing file of that
      // name.
      StreamResult result = new StreamResult(file);
      transformer.transform(source, result);
      // The success message is shown only after transform returns. Parser and transformer errors
      // end the method with the error reported and no success message.
      NotifyDescriptor d = new NotifyDescriptor.Message( "Završen prenos u XML:\n" + file.getPath());
      d.setTitle("Ais-Pmm poruka za vas");
      DialogDisplayer.getDefault().notify( d );
  }
  catch (ParserConfigurationException pce)
  {
    // Errors are only printed and the method returns normally, so snimiXmlFile still returns the
    // chosen path.
    Exceptions.printStackTrace(pce);
  }
  catch (TransformerException tfe)
  {
    Exceptions.printStackTrace(tfe);
  } catch (SQLException ex) {
    Exceptions.printStackTrace(ex);
  }
}
//***************************************************************************************************
  public void zakljucajObrazac(){
    // A report with at least one locked row counts as locked, and the user gets an error dialog
    // with no database change.
    if (this.kontrolaZakljucavanja()){
      OptionPane.showMessageDialog(frame, "Obrazac za odabran subjekt\nSubjekt ..." + frame.getPrikazSubjekta() + "\nje zaključan\n", "AisPmm (greška)",OptionPane.ERROR_MESSAGE);
    } else {
      // Only YES goes on; NO, CANCEL or closing the dialog leaves the report untouched.
      int izbor = OptionPane.showConfirmDialog(frame, "Da li zaključavate obrazac ?\nSubjekt ..." + frame.getPrikazSubjekta() + "\n", "Zaključavanje obračuna", OptionPane.YES_NO_CANCEL_OPTION,OptionPane.QUESTION_MESSAGE);
      if(izbor == OptionPane.YES_OPTION) {
        Timer tim = null;
        long start;
        NumberFormat format;
        try {
          format = NumberFormat.getNumberInstance();
          format.setMinimumIntegerDigits(2);
          start = System.currentTimeMillis();
          frame.getVreme().setForeground(Color.red);
          frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
          tim = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
              long temp = System.currentTimeMillis();
              int minutes = (int) ((temp - start) / 60000);
              int seconds = (int) ((temp - start) % 60000 / 1000);
              frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
            }
          });
          tim.setInitialDelay(0);
          tim.start();
          Statement stmt = null;
          stmt = conn.createStatement();
          // The lock is applied by the database function statisticki_izvestaj_zakljucaj for the
          // subject id; this code only shows a dialog when the function returns at least one row.
          String sql = "select * from statisticki_izvestaj_zakljucaj(" + frame.getIdSubjekta() + ")";
          ResultSet rset = stmt.executeQuery(sql);
          if (rset.next()){
            OptionPane.showMessageDialog(frame, "Obrazaz za odabran subjekt\nSubjekt..." + frame.getPrikazSubjekta() + "\nje Zaključan\n", "AisPmm (poruka)",OptionPane.ERROR_MESSAGE);
          }
          frame.getVreme().setText("Završeno !!!");
          tim.stop();
          // Clearing and reloading makes the grid query again through loadData, so the zakljucan
          // values reflect the function's effect, and loadDataCompleted then selects the first
          // row.
          frame.getGridOstaliReziltat().clearData();
          frame.getGridOstaliReziltat().reloadData();
        } catch (SQLException ex) {
          // On failure the label shows Greska !!! and the timer stops, but the grid is not
          // reloaded.
          Logger.getLogger(StatistickiIzvestajGridController.class.getName()).log(Level.SEVERE, null, ex);
          frame.getVreme().setText("Greska !!!");
          if (tim != null) {
            tim.stop();
          }
        } finally {
          try {
            // Runs on success and failure alike; a failing commit is only logged.
            conn.commit();
          } catch (SQLException ex) {
            Logger.getLogger(StatistickiIzvestajGridController.class.getName()).log(Level.SEVERE, null, ex);
          }
        }
      }
    }
  }
//***************************************************************************************************
  public void otkljucajObrazac() {
    // Unlike zakljucajObrazac there is no prior check, so unlocking is offered even when no row is
    // locked.
    int izbor = OptionPane.showConfirmDialog(frame, "Da li otključavate obrazac ?\nSubjekt..." + frame.getPrikazSubjekta() + "\n", "Otključavanje obračuna", OptionPane.YES_NO_CANCEL_OPTION,OptionPane.QUESTION_MESSAGE);
    if(izbor == OptionPane.YES_OPTION) {
      Timer tim = null;
      long start;
      NumberFormat format;
      try {
        format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        start = System.currentTimeMillis();
        frame.getVreme().setForeground(Color.red);
        frame.getVreme().setFont(new Font("Tahoma", Font.PLAIN, 12));
        tim = new Timer(1000, new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent e) {
            long temp = System.currentTimeMillis();
            int minutes = (int) ((temp - start) / 60000);
            int seconds = (int) ((temp - start) % 60000 / 1000);
            frame.getVreme().setText(format.format(minutes) + ":" + format.format(seconds));
          }
        });
        tim.setInitialDelay(0);
        tim.start();
        Statement stmt = null;
        stmt = conn.createStatement();
        // The database function statisticki_izvestaj_otkljucaj does the unlocking; a returned row
        // only triggers the notice dialog.
        String sql = "select * from statisticki_izvestaj_otkljucaj(" + frame.getIdSubjekta() + ")";
        ResultSet rset = stmt.executeQuery(sql);
        if (rset.next()){
          OptionPane.showMessageDialog(frame, "Obrazac za odabran subjekt\nSubjekt..." + frame.getPrikazSubjekta() + "\nje otključan\n", "AisPmm (greška)",OptionPane.ERROR_MESSAGE);
        }
        frame.getVreme().setText("Završeno !!!");
        tim.stop();
        frame.getGridOstaliReziltat().clearData();
        frame.getGridOstaliReziltat().reloadData();
      } catch (SQLException ex) {
        Logger.getLogger(StatistickiIzvestajGridController.class.getName()).log(Level.SEVERE, null, ex);
        frame.getVreme().setText("Greska !!!");
        if (tim != null) {
          tim.stop();
        }
      } finally {
        try {
          conn.commit();
        } catch (SQLException ex) {
          Logger.getLogger(StatistickiIzvestajGridController.class.getName()).log(Level.SEVERE, null, ex);
        }
      }
    }
  }

  public boolean kontrolaZakljucavanja() {
    // Counts the subject's rows with zakljucan = 1, and one locked row is enough to return true: a
    // count of 3 gives true, a count of 0 gives false.
    boolean tacno = false;
    try {
      String query = "SELECT count(*) FROM statisticki_izvestaj WHERE statisticki_izvestaj.subjekti_id = " + frame.getIdSubjekta() + " AND statisticki_izvestaj.zakljucan = 1" ;
      Statement stmt = conn.createStatement();
      ResultSet rset = stmt.executeQuery(query);
      // A count(*) query returns one row, so the loop body runs once and the break only ends it
      // early.
      while (rset.next()) {
        if (rset.getInt(1)>0) {
         tacno = true;
        } else {
          tacno = false;
          break;
        }
      }
    } catch (SQLException ex) {
      // A failed query is logged and leaves tacno false, so zakljucajObrazac then asks for
      // confirmation as if nothing were locked.
      Logger.getLogger(StatistickiIzvestajGridController.class.getName()).log(Level.SEVERE, null, ex);
    }
    return tacno;
  }
//***************************************************************************************************
}
