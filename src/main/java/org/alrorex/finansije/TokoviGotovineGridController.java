/*
 * Backs the frame's grid of cash-flow rows stored in tokovi_gotovine for the subject the frame
 * currently shows. loadData reads those rows, updateRecords writes the two year amounts and the
 * zakljucan flag back, and deleteRecords removes rows and then restores a nearby selection. The
 * same connection serves actions started from the frame: snimiXmlFile reads the subject's details,
 * asks for a file name and hands the file to napraviXmlFile, which writes the nonzero amounts as
 * an XML form. zakljucajObrazac and otkljucajObrazac call database functions that lock or unlock
 * the form, and kontrolaZakljucavanja tells whether a lock already exists; writes finish with a
 * commit on that connection.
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

import org.alrorex.VOObjekti.gk.TokoviGotovineGridVO;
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
 * Serves as both the grid's controller (selection and edit callbacks) and its data locator
 * (loadData).
 */
public final class TokoviGotovineGridController extends GridController implements GridDataLocator {

	/**
	 * Supplies the subject id, both grids, the subject text for dialogs and the label that shows
	 * elapsed time.
	 */
	private TokoviGotovine frame = null;
	/**
	 * Taken once when the controller is built and shared by every query here except the subject
	 * lookup in snimiXmlFile.
	 */
	private final Connection conn = Konekcija.uzmiKonekciju();
        private int vrstaUpita = 0;
	private int pk = 0;
	/**
	 * Fields 65 to 71 are filled by snimiXmlFile from the subjekti row; if the query finds no row
	 * they keep their earlier values.
	 */
	private String mestoSubjekt;
	private String maticniBroj;
	private String sifraDelatnosti;
	private String pibSubjekt;
	private String dugNaziv;
	private int sifraSubjekta;
	private String kratakNaziv;

	public TokoviGotovineGridController(TokoviGotovine frame) {
		this.frame = frame;
	}

	@Override
	public void doubleClick(int rowNumber, ValueObject persistentObject) {

	}

	/**
	 * Builds the query for the frame's current subject and lets QueryUtil apply the grid's filter
	 * and sort settings from GridParams, filling one TokoviGotovineGridVO per row.
	 */
	@Override
	public Response loadData(
			int action,
			int startIndex,
			Map filteredColumns,
			ArrayList currentSortedColumns,
			ArrayList currentSortedVersusColumns,
			Class valueObjectType,
			Map otherGridParams) {
		try {
			// The subject id is taken from the frame on every call, so a reload after the frame
			// switches subject shows the new subject's rows.
			String sql = "SELECT tokovi_gotovine.tokovi_gotovine_id,tokovi_gotovine.aop_id,tokovi_gotovine.pozicija,tokovi_gotovine.tekuca_godina,tokovi_gotovine.prethodna_godina,tokovi_gotovine.subjekti_id,tokovi_gotovine.zakljucan FROM tokovi_gotovine WHERE tokovi_gotovine.subjekti_id = "+frame.getIdSubjekta()+
				" ORDER BY tokovi_gotovine.tokovi_gotovine_id";

                        // Keys are the value object's property names and values are the qualified
                        // columns, so QueryUtil can turn a filter or sort on a grid column into
                        // SQL.
                        Map attribute2dbField = new HashMap();
			attribute2dbField.put("tokoviGotovineId", "tokovi_gotovine.tokovi_gotovine_id");
			attribute2dbField.put("aopId", "tokovi_gotovine.aop_id");
			attribute2dbField.put("pozicija", "tokovi_gotovine.pozicija");
			attribute2dbField.put("tekucaGodina", "tokovi_gotovine.tekuca_godina");
			attribute2dbField.put("prethodnaGodina", "tokovi_gotovine.prethodna_godina");
			attribute2dbField.put("subjektiId", "tokovi_gotovine.subjekti_id");
			attribute2dbField.put("zakljucan", "tokovi_gotovine.zakljucan");

			// The empty list means no bind values, because the subject id is already part of the
			// SQL text; "Y" and "N" are the strings QueryUtil treats as true and false.
			return QueryUtil.getQuery(
					conn,
					sql,
					new ArrayList(),
					attribute2dbField,
					TokoviGotovineGridVO.class,
					"Y",
					"N",
					new GridParams(
							action,
							startIndex,
							filteredColumns,
							currentSortedColumns,
							currentSortedVersusColumns,
							otherGridParams
							)
					,false
					);
		}
		catch (Exception ex) {
			// Any failure reaches the grid only as its message text.
			return new ErrorResponse(ex.getMessage());
		}
	}

	/**
	 * Reuses one prepared statement for every edited row, keyed by tokovi_gotovine_id; aop_id and
	 * pozicija are never written, and rowNumbers and oldPersistentObjects are not read.
	 */
	@Override
	public Response updateRecords(
			int[] rowNumbers,
			ArrayList oldPersistentObjects,
			ArrayList persistentObjects)
			throws Exception {

		PreparedStatement stmt = null;
		try {
                        stmt = conn.prepareStatement(
                                "update tokovi_gotovine set tekuca_godina=?, prethodna_godina=?, zakljucan=? where tokovi_gotovine_id =?");
                        for (int i=0;i<persistentObjects.size();i++) {
				TokoviGotovineGridVO vo = (TokoviGotovineGridVO)persistentObjects.get(i);
				// A cleared amount is stored as 0 rather than NULL; for example, an emptied
				// previous-year cell is saved as 0.
				stmt.setBigDecimal(1, vo.getTekucaGodina()==null?new BigDecimal(0):vo.getTekucaGodina());
				stmt.setBigDecimal(2, vo.getPrethodnaGodina()==null?new BigDecimal(0):vo.getPrethodnaGodina());
				stmt.setInt(3, vo.getZakljucan());
				stmt.setInt(4, vo.getTokoviGotovineId());
                                stmt.execute();
			}
			// Returns the edited objects themselves, so the grid keeps the values as typed instead
			// of rereading them from the database.
			return new VOListResponse(persistentObjects, false, persistentObjects.size());
		}
		catch (SQLException ex) {
			// Rolls back rows updated earlier in the loop; a failure of the rollback itself is
			// ignored, and the original error message is returned.
			try {
				conn.rollback();
			}
			catch (SQLException ex1) {
			}
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			// Commit runs in finally even after an SQLException; rows executed before the failure
			// have been rolled back by then. Errors raised while closing or committing are swallowed.
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.commit();
			}
			catch (SQLException ex1) {
			}
		}
	}

    @Override
	public Response deleteRecords(ArrayList persistentObjects) throws Exception {
		// The selected row index is captured before the delete so a neighbouring row can be
		// selected afterwards.
		final int preDelete = frame.getGridOstaliReziltat().getSelectedRow();

		PreparedStatement stmt = null;
		try {
                        stmt = conn.prepareStatement(
				"delete from tokovi_gotovine WHERE tokovi_gotovine_id = ?"
                           );

                        for (int i=0;i<persistentObjects.size();i++) {
				TokoviGotovineGridVO vo = (TokoviGotovineGridVO) persistentObjects.get(i);
				stmt.setInt(1, vo.getTokoviGotovineId());
				stmt.execute();
			}
			// Runs later on the event thread, after the grid has dropped the deleted rows. For
			// example, with 5 rows and index 4 deleted, 4 rows remain, which equals preDelete, so
			// index 3 is selected. With index 2 deleted, 4 is greater than 2, so index 2 (the row
			// that moved up) is selected.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					int brojRedova = frame.getGridOstaliReziltat().getVOListTableModel().getRowCount();

					if (brojRedova == preDelete) {
						frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete-1, preDelete-1);
					}

					if (brojRedova > preDelete) {
						frame.getGridOstaliReziltat().setRowSelectionInterval(preDelete, preDelete);
					}
				}
			});
			// A plain success response; the grid removes the rows itself.
			return new VOResponse(true);
		}
		catch (SQLException ex) {
			// As in updateRecords, rows deleted before the failure are rolled back, and a failed
			// rollback is ignored.
			try {
				conn.rollback();
			}
			catch (SQLException ex1) {
			}
			return new ErrorResponse(ex.getMessage());
		}
		finally {
			// The statement is closed and a commit is issued even after a rollback; errors here
			// are swallowed.
			try {
				if (stmt != null) {
					stmt.close();
				}
				conn.commit();
			}
			catch (SQLException ex2) {
			}
		}
	}

	/**
	 * After every load the first row is selected, or the selection is cleared when the subject has
	 * no rows; the error flag is not consulted.
	 */
	@Override
	public void loadDataCompleted(boolean error) {
		if (frame.getGridOstaliReziltat().getVOListTableModel().getRowCount() > 0) {
			frame.getGridOstaliReziltat().setRowSelectionInterval(0, 0);
		}
		else {
			frame.getGridOstaliReziltat().clearSelection();
		}
	}

    @Override
    public void rowChanged(int rowNumber) {

    }

    /**
     * Returns the path that was written, with the .xml handling below, or null if the dialog was
     * cancelled or the subject query failed.
     */
    public String snimiXmlFile() {
        String imeFajlao = null;
        try {
            // Reads the subject through a connection fetched anew from Konekcija rather than conn;
            // if several rows match, the last one wins.
            String upit = "SELECT subjekti.mesto,subjekti.subjekti_sifra,subjekti.maticnibroj,subjekti.sifradelatnosti,subjekti.pib,subjekti.dugi_naziv,subjekti.kratak_naziv FROM subjekti"+
                    " WHERE subjekti.subjekti_id = "+frame.getIdSubjekta();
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

                //Podesavanje za prikaz protekaog vremena
                NumberFormat format = java.text.NumberFormat.getNumberInstance();
		format.setMinimumIntegerDigits(2);
		
                // Every second the label shows the elapsed time as mm:ss. For example, 125300 ms
                // gives 125300/60000 = 2 minutes and (125300%60000)/1000 = 5 seconds, shown as
                // "02:05".
                final long start = System.currentTimeMillis();
		frame.getVreme().setForeground(Color.red);
		frame.getVreme().setFont(new Font("Tahoma", 0, 12));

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
            SnimiFajlXML sf = new SnimiFajlXML(null, true);
            sf.getIzbor().setApproveButtonText("Sa\u010duvaj");
            SimpleDateFormat simpleDate = new SimpleDateFormat("ddMMyyyy");
            // Default file name built from the subject code, for example "ITG_123" for code 123.
            String defFajl = "ITG_" + sifraSubjekta;
            sf.getIzbor().setSelectedFile(new File(defFajl));
            int response = sf.getIzbor().showSaveDialog(null);
            if (response == JFileChooser.APPROVE_OPTION) {
                if (sf.getIzbor().getSelectedFile() != null) {
                    imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                    // Normalises the extension. "a.xml.bak" is cut after the first ".xml", giving
                    // "a.xml". A path with no dot at all, such as "ITG_123", becomes
                    // "ITG_123.xml". A path with some other dot is kept unchanged. The dot search
                    // covers the whole path, including directory names.
                    int tackaXml = imeFajlao.indexOf(".xml");
                    int tacka = imeFajlao.indexOf(".");
                    if (tackaXml > 0) {
                        imeFajlao = imeFajlao.substring(0,tackaXml).concat(".xml");
                    } else {
                        if (tacka == -1) {
                            imeFajlao = imeFajlao.concat(".xml");
                        }
                    }
                    file = new File(imeFajlao);
                }
            }
            // A cancelled dialog leaves file null, so nothing is written, but the timer is still
            // stopped below.
            if (file != null) {
                napraviXmlFile(file);
            }
            // Stopping the timer leaves the last elapsed time on the label.
            tim.stop();
        } catch (SQLException ex) {
            // The query runs before the timer and the dialog, so on this path neither has started
            // and null is returned.
            Exceptions.printStackTrace(ex);
        }
        return imeFajlao;
    }

    /**
     * Builds the form in memory: a FiForma root, a fixed Naziv, one a:NumerickoPolje per nonzero
     * amount, and an empty TekstualnaPoljaForme. It writes the form to the file and then shows a
     * notice.
     */
    private void napraviXmlFile(File file) {
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.newDocument();
            Element rootElement = doc.createElement("FiForma");
            // The namespace declarations are added as ordinary attributes created by name, and
            // child element names carry a literal "a:" prefix.
            Attr attr = doc.createAttribute("xmlns:xsi");
            attr.setValue("http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttributeNodeNS(attr);
            attr = doc.createAttribute("xmlns");
            attr.setValue("http://schemas.datacontract.org/2004/07/Domain.Model");
            rootElement.setAttributeNodeNS(attr);
            doc.appendChild(rootElement);

            Element naziv = doc.createElement("Naziv");
            naziv.appendChild(doc.createTextNode("Izve\u0161taj o tokovima gotovine"));
            rootElement.appendChild(naziv);

            Element numerickaPoljaForme = doc.createElement("NumerickaPoljaForme");
            attr = doc.createAttribute("xmlns:a");
            attr.setValue("http://schemas.datacontract.org/2004/07/AppDef");
            numerickaPoljaForme.setAttributeNodeNS(attr);
            rootElement.appendChild(numerickaPoljaForme);

                    // Reads the same subject's rows in id order, so the fields appear in the same
                    // order as in the grid.
                    String sql = "SELECT aop_id,tekuca_godina,prethodna_godina"+
                            " FROM tokovi_gotovine WHERE subjekti_id = "+frame.getIdSubjekta()+
				" ORDER BY tokovi_gotovine_id";

                    Statement stmt = conn.createStatement();
                    ResultSet rset = stmt.executeQuery(sql);
                    while (rset.next()) {
                        // A NULL or zero current-year amount produces no element; comparing
                        // doubleValue with 0 also skips amounts stored as 0.00.
                        if (rset.getBigDecimal(2) != null && rset.getBigDecimal(2).doubleValue() != 0) {
                            Element numerickoPolje = doc.createElement("a:NumerickoPolje");
                            // tekuca godina
                            Element nazivAopa = doc.createElement("a:Naziv");
                            // The AOP code is left-padded with zeros to four characters; for
                            // example, code "45" becomes "aop-0045-3", with suffix -3 for the
                            // current year and -4 for the previous year.
                            int duzinaAop = rset.getString(1).length();
                            int dodatiNula = 4 - duzinaAop;
                            char[] fill = new char[dodatiNula];
                            Arrays.fill(fill, '0');
                            String zeroes = new String(fill);
                            String strNazAop = "aop-"+zeroes+rset.getString(1)+"-3";
                            nazivAopa.appendChild(doc.createTextNode(strNazAop));
                            numerickoPolje.appendChild(nazivAopa);

                            Element iznosAopa = doc.createElement("a:Vrednosti");
                            // The amount is rounded to the nearest whole unit (a half away from
                            // zero). For example, 12.01 becomes 12 and 12.50 becomes 13.
                            iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(2).setScale(0, RoundingMode.HALF_UP).toString()));
                            numerickoPolje.appendChild(iznosAopa);
                            numerickaPoljaForme.appendChild(numerickoPolje);
                        }
                        // Same element for the previous-year amount, with suffix -4, emitted only
                        // when that amount is non-null and nonzero.
                        if (rset.getBigDecimal(3) != null && rset.getBigDecimal(3).doubleValue() != 0) {
                            Element numerickoPolje = doc.createElement("a:NumerickoPolje");
                            // prethodna godina
                            Element nazivAopa = doc.createElement("a:Naziv");
                            int duzinaAop = rset.getString(1).length();
                            int dodatiNula = 4 - duzinaAop;
                            char[] fill = new char[dodatiNula];
                            Arrays.fill(fill, '0');
                            String zeroes = new String(fill);
                            String strNazAop = "aop-"+zeroes+rset.getString(1)+"-4";
                            nazivAopa.appendChild(doc.createTextNode(strNazAop));
                            numerickoPolje.appendChild(nazivAopa);

                            Element iznosAopa = doc.createElement("a:Vrednosti");
                            iznosAopa.appendChild(doc.createTextNode(rset.getBigDecimal(3).setScale(0, RoundingMode.HALF_UP).toString()));
                            numerickoPolje.appendChild(iznosAopa);
                            numerickaPoljaForme.appendChild(numerickoPolje);
                        }
                    }

                    // The text-field section is always written, even though it stays empty.
                    Element tekstualnaPoljaForme = doc.createElement("TekstualnaPoljaForme");
                    rootElement.appendChild(tekstualnaPoljaForme);

                    // Together with the STANDALONE property, this makes the XML declaration state
                    // standalone="yes"; INDENT gives line-broken output.
                    doc.setXmlStandalone(true);
                    TransformerFactory transformerFactory = TransformerFactory.newInstance();
                    Transformer transformer = transformerFactory.newTransformer();
                    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
                    transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
                    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                    DOMSource source = new DOMSource(doc);
                    StreamResult result = new StreamResult(file);
                    transformer.transform(source, result);

                    // Reached only after the transform succeeds; parser, transform and SQL errors
                    // are only printed, and no notice is shown.
                    NotifyDescriptor d = new NotifyDescriptor.Message("Zavr\u0161en prenos u XML:\n" + file.getPath());
                    d.setTitle("Ais-Pmm poruka za vas");
                    DialogDisplayer.getDefault().notify(d);
        } catch (ParserConfigurationException | TransformerException pce) {
                Exceptions.printStackTrace(pce);
        } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

    }

	/**
	 * If any row is already locked, only an error dialog is shown. Otherwise the user confirms,
	 * the lock function runs with the elapsed-time label ticking, and the grid is reloaded so the
	 * zakljucan values refresh. No and Cancel do nothing.
	 */
	public void zakljucajObrazac() {
	    if (kontrolaZakljucavanja()) {
		//Moram poslati poruku
		OptionPane.showMessageDialog(
		    frame,
		    "Obrazac za odabran subjekt\n"
					+"Subjekt ..."
					+ frame.getPrikazSubjekta()
					+ "\n"
		    + "je zaklju\u010dan\n",
		    "AisPmm (gre\u0161ka)",
		    JOptionPane.ERROR_MESSAGE);
		}
	    else{
		int izbor = OptionPane.showConfirmDialog(
			frame,
			"Da li zaklju\u010davate obrazac ?\n"
				+"Subjekt ..."
				+ frame.getPrikazSubjekta()
				+ "\n",
			"Zaklju\u010davanje obra\u010duna",
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		if (izbor == JOptionPane.YES_OPTION) {

		    Timer tim = null;
		    try {
						//Podesavanje za prikaz protekaog vremena
			NumberFormat format = java.text.NumberFormat.getNumberInstance();
			format.setMinimumIntegerDigits(2);

			final long start = System.currentTimeMillis();
			frame.getVreme().setForeground(Color.red);
			frame.getVreme().setFont(new Font("Tahoma", 0, 12));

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
			// The subject id is concatenated into the call of the database function that performs
			// the lock.
			String sql = "select * from tokovi_gotovine_zakljucaj("+frame.getIdSubjekta()+")";
			ResultSet rset = stmt.executeQuery(sql);
			// A dialog is shown when the function returns at least one row; the row's contents are
			// not read.
			if (rset.next()){
			    OptionPane.showMessageDialog(
				frame,
				"Obrazaz za odabran subjekt\n"
					    +"Subjekt..."
					    + frame.getPrikazSubjekta()
					    + "\n"
			    + "je Zaklju\u010dan\n",
			    "AisPmm (poruka)",
				JOptionPane.ERROR_MESSAGE);
			}
			frame.getVreme().setText("Zavr\u0161eno !!!");
			tim.stop();

			// Clearing and reloading triggers loadData and then loadDataCompleted, which selects
			// the first row again.
			frame.getGridOstaliReziltat().clearData();
			frame.getGridOstaliReziltat().reloadData();
		    } catch (SQLException ex) {
			java.util.logging.Logger.getLogger(TokoviGotovineGridController.class.getName())
			    .log(java.util.logging.Level.SEVERE, null, ex);
			// On an SQL error the label shows an error text, and the timer is stopped only if it
			// was created before the failure.
			frame.getVreme().setText("Greska !!!");
			if(tim!= null) tim.stop();
		    }
		    finally{
			try {
			    // The commit runs whether the call succeeded or failed.
			    conn.commit();
			} catch (SQLException ex) {
			    java.util.logging.Logger.getLogger(TokoviGotovineGridController.class.getName())
				.log(java.util.logging.Level.SEVERE, null, ex);
			}
		    }

		}
	    }
	}

	/**
	 * Unlike zakljucajObrazac, this does not check the lock state first. After confirmation it
	 * calls the unlock function, then reloads the grid, with the same timer, dialog and commit
	 * handling.
	 */
	public void otkljucajObrazac() {
		int izbor = OptionPane.showConfirmDialog(
			frame,
			"Da li otklju\u010davate obrazac ?\n"
				+"Subjekt..."
				+ frame.getPrikazSubjekta()
				+ "\n",
			"Otklju\u010davanje obra\u010duna",
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE);
		if (izbor == JOptionPane.YES_OPTION) {
		    Timer tim = null;
		    try {
						//Podesavanje za prikaz protekaog vremena
			NumberFormat format = java.text.NumberFormat.getNumberInstance();
			format.setMinimumIntegerDigits(2);

			final long start = System.currentTimeMillis();
			frame.getVreme().setForeground(Color.red);
			frame.getVreme().setFont(new Font("Tahoma", 0, 12));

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
			// The subject id is concatenated into the call of the database function that performs
			// the unlock.
			String sql = "select * from tokovi_gotovine_otkljucaj("+frame.getIdSubjekta()+")";
			ResultSet rset = stmt.executeQuery(sql);
			if (rset.next()){
			    OptionPane.showMessageDialog(
				frame,
				"Obrazac za odabran subjekt\n"
					    +"Subjekt..."
					    + frame.getPrikazSubjekta()
					    + "\n"
			    + "je otklju\u010dan\n",
			    "AisPmm (gre\u0161ka)",
				JOptionPane.ERROR_MESSAGE);
			}
			frame.getVreme().setText("Zavr\u0161eno !!!");
			tim.stop();

			frame.getGridOstaliReziltat().clearData();
			frame.getGridOstaliReziltat().reloadData();
		    } catch (SQLException ex) {
			java.util.logging.Logger.getLogger(TokoviGotovineGridController.class.getName())
			    .log(java.util.logging.Level.SEVERE, null, ex);
			frame.getVreme().setText("Greska !!!");
			if(tim!= null) tim.stop();
		    }
		    finally{
			try {
			    conn.commit();
			} catch (SQLException ex) {
			    java.util.logging.Logger.getLogger(TokoviGotovineGridController.class.getName())
				.log(java.util.logging.Level.SEVERE, null, ex);
			}
		    }
		}
	}

    /**
     * Returns true when at least one of the subject's rows has zakljucan = 1, so a single locked
     * row counts as a locked form. It returns false when none is locked and also when the query
     * fails, which is only logged.
     */
    public boolean kontrolaZakljucavanja() {
		boolean tacno = false;
		try {
			String query = "SELECT count(*) FROM tokovi_gotovine WHERE tokovi_gotovine.subjekti_id = "+
				frame.getIdSubjekta()+
				" AND tokovi_gotovine.zakljucan = 1";
			Statement stmt = conn.createStatement();
			ResultSet rset = stmt.executeQuery(query);
			if (rset.next() && rset.getInt(1) > 0) {
				tacno = true;
			}
		} catch (SQLException ex) {
			java.util.logging.Logger.getLogger(TokoviGotovineGridController.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
		}
		return tacno;
	}

}
