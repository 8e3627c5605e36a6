/*
 * Keeps the oz_cena_rada_zaposleni rows of the subject selected in the header form of
 * OzRadneListeFrame. loadData lists them joined to oz_zaposleni for surname and first name,
 * ordered by date. The insert, update and delete methods use prepared statements on the
 * controller's single connection and commit explicitly. An inserted row reads its generated key
 * from the table's sequence through CURRVAL and keeps it for later edits and deletes.
 */
package org.alrorex.oz.priprema;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.oz.obracun.OzCeneRadaZaposleniGridVO;
import org.alrorex.VOObjekti.oz.sifarnici.OzSubjektiComboVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class OzCeneRadaZaposleniGridController extends GridController
									implements GridDataLocator
{
private OzRadneListeFrame frame = null;
/**
 * Obtained from Konekcija at construction. Loads and all three write methods share it, and each
 * write method issues its own commits.
 */
private Connection conn = Konekcija.uzmiKonekciju();
private int pk;
private int subId = 0;

public OzCeneRadaZaposleniGridController(OzRadneListeFrame frame) {
	this.frame = frame;
}

/**
 * The inner join shows only prices whose oz_zaposleni_id exists in oz_zaposleni, ordered by datum
 * alone. A failed cast or query returns an ErrorResponse with the exception message.
 */
public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,Class valueObjectType,Map otherGridParams) {
	try
			{
			OzSubjektiComboVO voz = (OzSubjektiComboVO)frame.getFormZaglavlje().getVOModel().getValueObject();
			
			String sql = "SELECT oz_cena_rada_zaposleni.oz_cr_zaposleni_id,oz_cena_rada_zaposleni.oz_zaposleni_id,oz_zaposleni.prezime,oz_zaposleni.ime,oz_cena_rada_zaposleni.datum,oz_cena_rada_zaposleni.iznos " +
							"FROM oz_cena_rada_zaposleni, oz_zaposleni " +
							"WHERE oz_cena_rada_zaposleni.oz_zaposleni_id = oz_zaposleni.oz_zaposleni_id AND oz_cena_rada_zaposleni.subjekti_id = " +
							voz.getSubjektiId() +
							" ORDER BY oz_cena_rada_zaposleni.datum";
			
			// prezime and ime come from the joined oz_zaposleni table. The key, employee id, date
			// and amount come from oz_cena_rada_zaposleni.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("ozCrZaposleniId","oz_cena_rada_zaposleni.oz_cr_zaposleni_id");
			attribute2dbField.put("ozZaposleniId","oz_cena_rada_zaposleni.oz_zaposleni_id");
			attribute2dbField.put("prezime","oz_zaposleni.prezime");
			attribute2dbField.put("ime","oz_zaposleni.ime");
			attribute2dbField.put("datum","oz_cena_rada_zaposleni.datum");
			attribute2dbField.put("iznos","oz_cena_rada_zaposleni.iznos");
			
			return QueryUtil.getQuery(conn,sql ,new ArrayList(),attribute2dbField,OzCeneRadaZaposleniGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
			}
	catch (Exception ex)			{ return new ErrorResponse(ex.getMessage());}
	
}




// DODAT NOVI RED

public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects) throws Exception 
{
// Only newValueObjects.get(0) is inserted, and the whole list is returned as the result.
PreparedStatement stmt=null;
try
	{
    stmt = conn.prepareStatement("insert into oz_cena_rada_zaposleni( subjekti_id, oz_zaposleni_id, datum, iznos) values(?,?,?,?)");
    OzCeneRadaZaposleniGridVO vo = (OzCeneRadaZaposleniGridVO)newValueObjects.get(0);
    OzSubjektiComboVO voz = (OzSubjektiComboVO)frame.getFormZaglavlje().getVOModel().getValueObject();
    // The header form supplies the subject, so the grid row needs no subject column of its own.
    vo.setSubjektiId(voz.getSubjektiId());
    stmt.setInt    (1, vo.getSubjektiId());
    stmt.setInt	   (2, vo.getOzZaposleniId());
    stmt.setDate   (3, vo.getDatum());
    // An empty amount is written as BigDecimal.ZERO. The employee id and date are bound unchanged.
    stmt.setBigDecimal (4, vo.getIznos() == null ? BigDecimal.ZERO: vo.getIznos());
	stmt.execute();
	
	 // Vadi id poslednje izmene "create" iz sequense...
    String query = "SELECT CURRVAL('oz_cena_rada_zaposleni_oz_cr_zaposleni_id_seq')";
    // CURRVAL is session-local in PostgreSQL and returns the id that this connection's insert just
    // drew from the sequence.
    Statement stmtcur = conn.createStatement();
	ResultSet rset = stmtcur.executeQuery(query);
	if (rset.next()) 
		{
		// Storing the key in the value object lets the grid row be updated or deleted by
		// oz_cr_zaposleni_id later.
		vo.setOzCrZaposleniId(rset.getInt(1));
		conn.commit();
		return new VOListResponse(newValueObjects,false,newValueObjects.size());
		}
	else	{
			// This path is reached only when CURRVAL yields no row, and the grid row is then left
			// without a key.
			return new ErrorResponse("Greska ocitavanja current value...");
			}
    
	}
	
	
catch (SQLException ex) 	{ return new ErrorResponse(ex.getMessage()); }
finally
	{
	// The commit always runs, and SQL errors from close or commit are swallowed. A null stmt after
	// a failed prepare is not closed.
	try { if (stmt != null) stmt.close();conn.commit(); } catch(SQLException ex1) { }
    }
}


/**
 * Updates rows by oz_cr_zaposleni_id and can change the employee, date and amount, but not the
 * subject. All rows share one commit on success. After a failing row, the finally block still
 * commits the rows already updated.
 */
public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception 
{
PreparedStatement stmt=null;
try
	{
	stmt = conn.prepareStatement("update oz_cena_rada_zaposleni set oz_zaposleni_id=?, datum=?, iznos=? where oz_cr_zaposleni_id = ?");
	for(int i=0;i<persistentObjects.size();i++)
		{
		OzCeneRadaZaposleniGridVO vo = (OzCeneRadaZaposleniGridVO)persistentObjects.get(i);
	    stmt.setInt    (1, vo.getOzZaposleniId());
	    stmt.setDate   (2, vo.getDatum());
	    // A null amount is bound as null here, whereas insertRecords substitutes zero.
	    stmt.setBigDecimal 	   (3, vo.getIznos());
	    stmt.setInt 	   (4, vo.getOzCrZaposleniId());
		stmt.execute();
		}
	conn.commit();
	return new VOListResponse(persistentObjects,false,persistentObjects.size());
	}
catch (SQLException ex)  	{ return new ErrorResponse(ex.getMessage()); }
finally
	{
	try { if (stmt != null) stmt.close();conn.commit(); } catch(SQLException ex1) { }
    }
}

/**
 * Deletes each row by its key in turn and commits once at the end. On an SQLException, the rows
 * deleted before it are still committed by the finally block, and an ErrorResponse is returned.
 */
public Response deleteRecords(ArrayList persistentObjects) throws Exception 
{
PreparedStatement stmt=null;
try
	{
	stmt = conn.prepareStatement("delete from oz_cena_rada_zaposleni WHERE oz_cr_zaposleni_id = ?");
	for(int i=0;i<persistentObjects.size();i++)
		{
		OzCeneRadaZaposleniGridVO vo = (OzCeneRadaZaposleniGridVO)persistentObjects.get(i);
	    stmt.setInt (1, vo.getOzCrZaposleniId());
		stmt.execute();
		}
	conn.commit();
	return new VOResponse(true);
	}
catch (SQLException ex) 	{ return new ErrorResponse(ex.getMessage()); }
finally
	{
	try { if (stmt != null) stmt.close();conn.commit(); } catch(SQLException ex1) {}
	}
}


}
