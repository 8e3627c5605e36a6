/*
 * Keeps the oz_cena_rada_rjed rows of the subject chosen in the header form of OzRadneListeFrame.
 * loadData lists them with the radne_jedinice name, ordered by date. insertRecords, updateRecords
 * and deleteRecords write through prepared statements on one shared connection, and each commits
 * explicitly. A new row learns its generated key from the table's sequence through CURRVAL, so
 * later updates and deletes can find it by that key.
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

import org.alrorex.VOObjekti.oz.obracun.OzCeneRadaRjedGridVO;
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

public class OzCeneRadaRjedGridController extends GridController
									implements GridDataLocator
{
private OzRadneListeFrame frame = null;
/**
 * One connection per controller serves both reads and writes. Each write method commits its own
 * work on it.
 */
private Connection conn = Konekcija.uzmiKonekciju();
private int pk;
private int subId = 0;

public OzCeneRadaRjedGridController(OzRadneListeFrame frame) {
	this.frame = frame;
}

/**
 * The inner join lists only rows whose rj_id has a matching radne_jedinice row, ordered by datum
 * alone. Any exception becomes an ErrorResponse carrying its message.
 */
public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,Class valueObjectType,Map otherGridParams) {
	try
			{
			OzSubjektiComboVO voz = (OzSubjektiComboVO)frame.getFormZaglavlje().getVOModel().getValueObject();
			
			String sql = "SELECT oz_cena_rada_rjed.oz_cr_rada_id,oz_cena_rada_rjed.rj_id,radne_jedinice.naziv,oz_cena_rada_rjed.datum,oz_cena_rada_rjed.iznos " +
							"FROM oz_cena_rada_rjed, radne_jedinice " +
							"WHERE oz_cena_rada_rjed.rj_id = radne_jedinice.rj_id AND oz_cena_rada_rjed.subjekti_id = " +
							voz.getSubjektiId() +
							" ORDER BY oz_cena_rada_rjed.datum";

			// nazivRj comes from the joined radne_jedinice.naziv. The other attributes map to
			// oz_cena_rada_rjed columns.
			Map attribute2dbField = new HashMap();
			attribute2dbField.put("ozCrRjedId","oz_cena_rada_rjed.oz_cr_rada_id");
			attribute2dbField.put("rjId","oz_cena_rada_rjed.rj_id");
			attribute2dbField.put("nazivRj","radne_jedinice.naziv");
			attribute2dbField.put("datum","oz_cena_rada_rjed.datum");
			attribute2dbField.put("iznos","oz_cena_rada_rjed.iznos");
			
			return QueryUtil.getQuery(conn,sql ,new ArrayList(),attribute2dbField,OzCeneRadaRjedGridVO.class,"Y","N",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
			}
	catch (Exception ex)			{ return new ErrorResponse(ex.getMessage());}
	
}







/**
 * Only the first element of newValueObjects is written, and the response returns the whole list
 * with that element now holding its key.
 */
public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects) throws Exception 
{
PreparedStatement stmt=null;
try
	{
    stmt = conn.prepareStatement("insert into oz_cena_rada_rjed( subjekti_id, rj_id, datum, iznos) values(?,?,?,?)");
    OzCeneRadaRjedGridVO vo = (OzCeneRadaRjedGridVO)newValueObjects.get(0);
    OzSubjektiComboVO voz = (OzSubjektiComboVO)frame.getFormZaglavlje().getVOModel().getValueObject();
    // The subject is not taken from the grid row. It is copied from the header form, so the new
    // price belongs to the subject being viewed.
    vo.setSubjektiId(voz.getSubjektiId());
    stmt.setInt    (1, vo.getSubjektiId());
    stmt.setInt	   (2, vo.getRjId());
    stmt.setDate   (3, vo.getDatum());
    // A blank amount is stored as zero. rj_id and datum are bound exactly as entered.
    stmt.setBigDecimal(4, vo.getIznos() == null ? BigDecimal.ZERO: vo.getIznos());
	stmt.execute();
	
	 // Vadi id poslednje izmene "create" iz sequense...
    String query = "SELECT CURRVAL('oz_cena_rada_rjed_oz_cr_rada_id_seq')";
    // In PostgreSQL, CURRVAL returns the value the sequence last produced in this session. Here
    // that is the key the insert just generated through the column default.
    Statement stmtcur = conn.createStatement();
	ResultSet rset = stmtcur.executeQuery(query);
	if (rset.next()) 
		{
		// The key is written back into the grid's value object before the commit, so the row can
		// later be updated or deleted by oz_cr_rada_id.
		vo.setOzCrRjedId(rset.getInt(1));
		conn.commit();
		return new VOListResponse(newValueObjects,false,newValueObjects.size());
		}
	else	{
			// If CURRVAL returns no row, the row has no key in the grid and an error is reported.
			return new ErrorResponse("Greska ocitavanja current value...");
			}
    
	}
	
	
catch (SQLException ex) 	{ return new ErrorResponse(ex.getMessage()); }
finally
	{
	// The commit runs on the shared connection even after a failure, and errors from close or
	// commit are ignored. If prepareStatement threw, stmt is null and is not closed.
	try { if (stmt != null) stmt.close();conn.commit(); } catch(SQLException ex1) { }
    }
}


/**
 * Each changed row is updated by its oz_cr_rada_id, and subjekti_id is never changed. If one
 * statement fails, the loop stops and an ErrorResponse is returned, while the finally block still
 * commits the rows updated before it.
 */
public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception 
{
PreparedStatement stmt=null;
try
	{
	stmt = conn.prepareStatement("update oz_cena_rada_rjed set rj_id=?, datum=?, iznos=? where oz_cr_rada_id = ?");
	for(int i=0;i<persistentObjects.size();i++)
		{
		OzCeneRadaRjedGridVO vo = (OzCeneRadaRjedGridVO)persistentObjects.get(i);
	    stmt.setInt    (1, vo.getRjId());
	    stmt.setDate   (2, vo.getDatum());
	    // Unlike insert, a null amount is passed to setBigDecimal as it is.
	    stmt.setBigDecimal 	   (3, vo.getIznos());
	    stmt.setInt 	   (4, vo.getOzCrRjedId());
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
 * Rows are removed one by one by their key, followed by a single commit. A failure midway returns
 * an ErrorResponse, and the finally commit keeps the rows already deleted.
 */
public Response deleteRecords(ArrayList persistentObjects) throws Exception 
{
PreparedStatement stmt=null;
try
	{
	stmt = conn.prepareStatement("delete from oz_cena_rada_rjed WHERE oz_cr_rada_id = ?");
	for(int i=0;i<persistentObjects.size();i++)
		{
		OzCeneRadaRjedGridVO vo = (OzCeneRadaRjedGridVO)persistentObjects.get(i);
	    stmt.setInt (1, vo.getOzCrRjedId());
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
