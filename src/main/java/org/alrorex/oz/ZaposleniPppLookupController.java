/*
 * Provides a lookup window for employees, backed by the oz_zaposleni table over a JDBC connection
 * given to the constructor. An anonymous LookupDataLocator serves two paths: validateCode fetches
 * one employee by typed numeric id, and loadData lists the employees of the subject set through
 * setIdSubj, sorted by surname then first name. Both paths map each row into a
 * ZaposleniPppLookupVO and return it in a VOListResponse. The constructor then links VO attributes
 * to the parent form and sets up the grid's columns, widths, headers and frame.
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

import org.alrorex.VOObjekti.oz.ppp.ZaposleniPppLookupVO;
import org.openswing.swing.lookup.client.LookupController;
import org.openswing.swing.lookup.client.LookupDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

/**
 * lookup za pretrazivanje zaposlenog
 *
 */

public class ZaposleniPppLookupController extends LookupController {

	/**
	 * Both locator methods use this connection; it is never closed here, so its owner must keep it
	 * open while the lookup is in use.
	 */
	private Connection conn = null;
	
	
	/**
	 * Konstruktor. Podesavanje parametara lookup-a.
	 * @param conn konekcija ka bazi
	 */
	public ZaposleniPppLookupController(Connection conn) {
		super();

		this.conn = conn;

		/**
		 * Locator koji dohvata podatke za lookup.
		 */
		LookupDataLocator locator = new LookupDataLocator() {

			/**
			 * Dohvata zaposlenog na osnovu unetog id-a.
			 */
			public Response validateCode(String code) {
				// Declared outside the try so the finally block can close it on every exit path.
				PreparedStatement stmt = null;

				try {

			        String query = 
			        	"SELECT oz_zaposleni.oz_zaposleni_id, "
			        	+"oz_zaposleni.prezime, " +
			        	"oz_zaposleni.ime, " +
			        	"oz_zaposleni.maticnibroj, " +
			        	" oz_zaposleni.adresa, "+
			        	" oz_zaposleni.mesto " +

			        	" FROM oz_zaposleni " +
			        	"WHERE oz_zaposleni_id = ?";

		            stmt = conn.prepareStatement(query);
		            // The code is trimmed before parsing, so " 17 " binds 17; a non-numeric code
		            // such as "abc" throws NumberFormatException, handled below.
		            stmt.setInt(1, Integer.parseInt(String.valueOf(code).trim()));
		            ResultSet rset = stmt.executeQuery();

		            ArrayList list = new ArrayList();

		            // Each row becomes one VO, and the column indexes 1 to 6 follow the order of
		            // the SELECT list.
		            while (rset.next()){
		                ZaposleniPppLookupVO vo = new ZaposleniPppLookupVO();

		                vo.setOzZaposleniId(rset.getInt(1));
		                vo.setPrezime(rset.getString(2));
		                vo.setIme(rset.getString(3));
		                vo.setMaticniBroj(rset.getString(4));
		                vo.setAdresa(rset.getString(5));
		                vo.setMesto(rset.getString(6));
		                
		                list.add(vo);
		            }
//		            Ukoliko je dohvacen zaposleni, vraca se lista sa 1 parent objektom, vec popunjenim
		            //	Ako nije dohvacen, prosto se vraca poruka "Zaposleni nije otvoren"
                    if (list.size() > 0)
                        return new VOListResponse(list, false, list.size());
                    else
                        return new ErrorResponse("Zaposleni nije otvoren");                    
				} 
		        catch (NumberFormatException ex) {
		            // A code that is not a number gives the same message as an id with no matching
		            // row.
		            return new ErrorResponse("Zaposleni nije otvoren");
		        }
		        catch (SQLException ex) {
		            // Database failures pass the driver's message to the user instead of throwing.
		            return new ErrorResponse(ex.getMessage());
		        } finally {
		            try {
		                // Closing the statement also closes its result set under JDBC rules;
		                // errors raised while closing are ignored.
		                if (stmt != null)
		                    stmt.close();
		            } catch (SQLException ex1) {
		            }
		        }
				
			}

			/**
			 * Ucitava zaposlene subjekta, sortirane po prezimenu i imenu.
			 */
			public Response loadData(int action, int startIndex,
										Map filteredColumns,
										ArrayList currentSortedColumns,
										ArrayList currentSortedVersusColumns,
										Class valueObjectType) {
				
				Statement stmt = null;
				
		        try {
		            
		            stmt = conn.createStatement();
					
		            // idSubj is read on every call, so the subject set by the latest setIdSubj
		            // call applies; before any call it is 0, so only rows with subjekti_id = 0
		            // match. For example, setIdSubj(5) yields WHERE oz_zaposleni.subjekti_id = 5.
		            ResultSet rset = stmt.executeQuery(
		            		"SELECT oz_zaposleni.oz_zaposleni_id, "
		                	+"oz_zaposleni.prezime, " +
		                	"oz_zaposleni.ime, " +
		                	" oz_zaposleni.maticnibroj, " +
		                	" oz_zaposleni.adresa, "+
		                	" oz_zaposleni.mesto " +

		                	" FROM oz_zaposleni " +           	
		            		"WHERE oz_zaposleni.subjekti_id = "+idSubj+" " +
		                	"ORDER BY oz_zaposleni.prezime,oz_zaposleni.ime" );

		            ArrayList list = new ArrayList();
		            

		            while (rset.next()){
		                ZaposleniPppLookupVO vo = new ZaposleniPppLookupVO();

		                vo.setOzZaposleniId(rset.getInt(1));
		                vo.setPrezime(rset.getString(2));
		                vo.setIme(rset.getString(3));
		                vo.setMaticniBroj(rset.getString(4));
		                vo.setAdresa(rset.getString(5));
		                vo.setMesto(rset.getString(6));
		                
		                list.add(vo);
		            }

		            // All rows go back in one block; false tells the grid there are no more rows
		            // to fetch, and the total equals the list size.
		            return new VOListResponse(list, false, list.size() );
				} catch (SQLException ex) {
		            return new ErrorResponse(ex.getMessage());
		        } finally {
		            try 
		            {
		                if (stmt != null)
		                    stmt.close();
		            } catch (SQLException ex1) {
		            }
		        }
			}
			
			@Override
	        public Response getTreeModel(JTree tree) {
	            DefaultTreeModel model = null;
	            // This lookup offers no tree, so an empty model with a bare root node is returned.
	            model = new DefaultTreeModel(new OpenSwingTreeNode());
	            return new VOResponse(model);
	        }

		};// kraj inicijalizacije lokatora
		

		
		// The grid and code validation both take their data from this locator.
		this.setLookupDataLocator(locator);
		/* naziv VO po cijim vrijednostima traze podaci u bazi. */
		this.setLookupValueObjectClassName("org.alrorex.VOObjekti.oz.ppp.ZaposleniPppLookupVO");

		// When a row is picked, each named attribute of the lookup VO is copied into the parent VO
		// attribute with the same name.
		this.addLookup2ParentLink("ozZaposleniId","ozZaposleniId");
		this.addLookup2ParentLink("prezime","prezime");
		this.addLookup2ParentLink("ime","ime");
		this.addLookup2ParentLink("maticniBroj","maticniBroj");
		this.addLookup2ParentLink("adresa","adresa");
		this.addLookup2ParentLink("mesto","mesto");
		
		/* makes all the columns visible inthe grid. */
		this.setAllColumnVisible(true);
		// Surname is the only column made sortable here.
		this.setSortableColumn("prezime", true);
		// The lookup window opens at 700 by 400 pixels.
		Dimension frameSize = new Dimension(700,400);
		this.setFramePreferedSize(frameSize);

		
		/* naziv i sirine kolona i forme*/
		this.setPreferredWidthColumn("ozZaposleniId",40);
		this.setPreferredWidthColumn("prezime",150);
		this.setPreferredWidthColumn("ime",120);
		this.setPreferredWidthColumn("maticniBroj",100);
		this.setPreferredWidthColumn("adresa",120);
		this.setPreferredWidthColumn("mesto",100);

		// These headers replace the attribute names shown in the grid.
		this.setHeaderColumnName("ozZaposleniId", "Id");
		this.setHeaderColumnName("prezime", "Prezime");
		this.setHeaderColumnName("ime", "Ime");
		this.setHeaderColumnName("maticniBroj", "Maticni broj");
		this.setHeaderColumnName("adresa", "Adresa");
		this.setHeaderColumnName("mesto", "Mesto");
		
		
		this.setFrameTitle("Zaposleni");		
		
	}//kraj konstruktora
	
	/**
	 * Must be called before the grid loads, because loadData filters by this value.
	 */
	public void setIdSubj(int idSubj) {
		this.idSubj = idSubj;
	}
	
	/**
	 * Stays 0 until setIdSubj is called.
	 */
	private int idSubj;	

}
