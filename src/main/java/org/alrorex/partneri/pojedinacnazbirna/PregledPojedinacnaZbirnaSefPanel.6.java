package org.alrorex.partneri.pojedinacnazbirna;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import org.apache.commons.io.IOUtils;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledPojedinacnePrijaveGridVO;
import org.alrorex.VOObjekti.partneri.PregledZbirnaEvidencijaGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SnimiFajlJSON;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;

public class PregledPojedinacnaZbirnaSefPanel extends JPanel {

    /**
     * Taken once when the panel is created and shared by every query and delete in this panel.
     */
    Connection conn = Konekcija.uzmiKonekciju();

    private int intIzborUlaz = 0;
    private int intIzborIzlaz = 0;

    private Form formZaglavlje;
    private GridControl gridPojedinacnePrijave;
    private GridControl gridZbirnaEvidencija;

    /**
     * Asks for a target file for the selected single return, then downloads it. Cancelling the
     * dialog does nothing.
     */
    private void snimiJsnonFilePoreskaPojedinacna() {
        int row = gridPojedinacnePrijave.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected. The lookup and the getIndividualVatId
        // call below depend on a row being selected.
        PregledPojedinacnePrijaveGridVO vo = (PregledPojedinacnePrijaveGridVO) gridPojedinacnePrijave.getVOListTableModel().getObjectForRow(row);
        String query = "individualVatId=" + vo.getIndividualVatId();
        System.out.println(query);
        // The default name is built from the record id, for example "POJ_PRIJAVA_42". The
        // extension is added after the dialog closes.
        String defFajl = "POJ_PRIJAVA_" + vo.getIndividualVatId();
        defFajl = defFajl.replace(".", "_");
        System.out.println(defFajl);
        File file = null;

        SnimiFajlJSON sf = new SnimiFajlJSON(null, true);
        sf.getIzbor().setApproveButtonText("Sačuvaj");
        sf.getIzbor().setSelectedFile(new File(defFajl));
        int response = sf.getIzbor().showSaveDialog(null);

        if (response == JFileChooser.APPROVE_OPTION) {

            if (sf.getIzbor().getSelectedFile() == null) {
                return;
            } else {
                // Normalises the extension. "C:\out\a.json.bak" is cut back to "C:\out\a.json",
                // and "C:\out\a" becomes "C:\out\a.json". "C:\out\a.txt" is left as is. The dot
                // search covers the whole path, so a dot in a folder name, as in "C:\my.dir\a",
                // stops ".json" from being added.
                String imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                int tackaXml = imeFajlao.indexOf(".json");
                int tacka = imeFajlao.indexOf(".");
                // The check is "> 0" rather than ">= 0", so a path that starts with ".json" is not
                // cut.
                if (tackaXml > 0) {
                    imeFajlao = imeFajlao.substring(0, tackaXml).concat(".json");
                } else {
                    if (tacka == -1) {
                        imeFajlao = imeFajlao.concat(".json");
                    }
                }
                System.out.println(defFajl);
                file = new File(imeFajlao);
                snimiJsonPojedinacna(file, vo.getIndividualVatId());
            }

        }

    }
    
    /**
     * Downloads one single return, identified by key, from the tax service for the subject in the
     * header form, and saves it as pretty-printed JSON. Errors are printed, not rethrown.
     */
    private void snimiJsonPojedinacna(File file, Integer key){
        String urlGet;
        
        try {
            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());
                // insert "/v2" right after the "api" segment of the base URL
                int pozicija = strUrlPoreska.indexOf("api");
                String deoUrl1 = strUrlPoreska.substring(0, pozicija+3);
                String deoUrl2 = strUrlPoreska.substring(pozicija+3);
                String noviUrl = deoUrl1.concat("/v2").concat(deoUrl2);
                strUrlPoreska=noviUrl;
            URL url = new URL(strUrlPoreska+"/vat-recording/individual");
            String query = "individualVatId=" + key;
            System.out.println(query);
             urlGet = url + "/" + key;
             System.out.println(urlGet);
            URLConnection urlConnection = new URL(urlGet).openConnection();
            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
            trustAllHosts(connection);
            
             // The key is read again for each request. If the subject has no key, or the column is
             // null, an empty ApiKey header is sent.
             String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());
          String apiKey = strApiKeySubjekt;
        connection.setRequestProperty ("ApiKey", apiKey);          
                            connection.setRequestMethod("GET");
                            connection.setDoOutput(true);
                                connection.setRequestProperty("Content-Type","text/html; charset=utf-8");
                                    connection.setRequestProperty("Connection","Keep-Alive");
                                    connection.setRequestProperty("Cache-Control", "no-cache");
                                        int responseCode = connection.getResponseCode();
                                        String responseMessage = connection.getResponseMessage();
                                         System.out.println(responseMessage);
                System.out.println("responseCode....."+responseCode);
                // Only 200 counts as success. Any other code, redirects included, just shows the
                // code to the user and writes nothing.
                if (responseCode == HttpsURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    // This is the Content-Encoding header, and it falls back to UTF-8 when the
                    // server sends none.
                    String encoding = connection.getContentEncoding();
                    encoding = encoding == null ? "UTF-8" : encoding;
                    String body = IOUtils.toString(in, encoding);
                    System.out.println("body...................");
                            System.out.println(body);
                            
                            JSONParser parser = new JSONParser();
                            // The body must be a JSON object at the top level. A top-level array
                            // would fail this cast, and ClassCastException is not among the caught
                            // exceptions.
                            JSONObject jsonObject =(JSONObject) parser.parse(body);
                           
                           // write JSON to file
                                        try (FileWriter fileJson = new FileWriter(file.getPath())) {
                                           // pretty printing
                                           Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                            String prettyJsonString=gson.toJson(jsonObject);
                                            System.out.println(prettyJsonString);
                                            fileJson.write(prettyJsonString);
                                            System.out.println("Successfully Copied JSON Object to File...");
                                            System.out.println("\nJSON Object: " + jsonObject);
                                            fileJson.flush();
		fileJson.close();
                                        }
                            
                  NotifyDescriptor d
                                                  = new NotifyDescriptor.Message(
                                       "Završen Download JSON:\n" + file.getPath());

                                                  d.setTitle("Ais-Pmm poruka za vas");
                                                  DialogDisplayer.getDefault().notify(d);
                                         
                System.out.println("File downloaded..................");
                } else {
                    NotifyDescriptor d
                        = new NotifyDescriptor.Message(
                            "Nije uradjen download JSON:\n" + "Server replied HTTP code:" + responseCode);
                    d.setTitle("Ais-Pmm poruka za vas");
                    DialogDisplayer.getDefault().notify(d);
                    System.out.println("No file to download. Server replied HTTP code: " + responseCode);
                }
                // Not reached when an exception is thrown above, because it sits inside the try.
                connection.disconnect();
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Gives the connection its own TLS socket factory. Passing null key and trust managers to init
     * makes the context use the platform's default trust managers. Returns the factory that was
     * there before, and the callers ignore it. Any failure is only printed, and the connection
     * keeps its old factory.
     */
    private static SSLSocketFactory trustAllHosts(HttpsURLConnection connection) {
SSLSocketFactory oldFactory = connection.getSSLSocketFactory();
try {
// Install an SSL context that uses the default trust managers
 SSLContext sc = SSLContext.getInstance("TLS");
 sc.init(null, null, new SecureRandom());
 SSLSocketFactory newFactory = sc.getSocketFactory();
 connection.setSSLSocketFactory(newFactory);
} catch (Exception e) {
System.out.println("Error"+e);
}
return oldFactory;
}

private static final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
public X509Certificate[] getAcceptedIssuers() {
return new X509Certificate[] {};
}

public void checkClientTrusted(X509Certificate[] chain,
String authType) throws CertificateException {
}

public void checkServerTrusted(X509Certificate[] chain,
 String authType) throws CertificateException {
}
}};

    /**
     * Returns the subject's tax API key. It returns an empty string when there is no row, when the
     * column is null, or on an SQL error.
     */
    private String vratiApiKeySubjekta(int idSubjekta) {
        String apiKeySubjekta = "";

        try {
            String sql = "SELECT subjekti.api_key_poreska FROM subjekti WHERE subjekti.subjekti_id = " + idSubjekta;
            
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);

            if (rset.next()) {
                if(rset.getString(1)!=null)
                    apiKeySubjekta = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return apiKeySubjekta;
    }
    /**
     * Returns the subject's tax service base URL. It returns an empty string when there is no row,
     * when the column is null, or on an SQL error. The callers then build the "/v2" URL from it.
     */
    private String vratiUrlPoreska(int idSubjekta) {
        String urlPoreska = "";

        try {
            String sql = "SELECT subjekti.url_poreska FROM subjekti WHERE subjekti.subjekti_id = " + idSubjekta;
            
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);

            if (rset.next()) {
                if(rset.getString(1)!=null)
                    urlPoreska = rset.getString(1);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return urlPoreska;
    }
/**
 * Deletes every efaktura_change row for the current subject. The commit in finally runs even when
 * the delete fails, and errors from closing or committing are discarded.
 */
private void brisiTabelu() {
        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        PreparedStatement stmt = null;

        try {

            stmt = conn.prepareStatement("delete from efaktura_change WHERE efaktura_change.subjekti_id = "+voZagl.getSubjektiId());
            stmt.execute();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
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
     * Same pattern for efaktura_pojed_prijava: delete all rows for the subject, then always
     * commit.
     */
    private void brisiTabeluPrijava() {
        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        PreparedStatement stmt = null;

        try {

            stmt = conn.prepareStatement("delete from efaktura_pojed_prijava WHERE efaktura_pojed_prijava.subjekti_id = "+voZagl.getSubjektiId());
            stmt.execute();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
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
     * Same pattern for efaktura_zbirna_prijava.
     */
    private void brisiTabeluZbirna() {
        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        PreparedStatement stmt = null;

        try {

            stmt = conn.prepareStatement("delete from efaktura_zbirna_prijava WHERE efaktura_zbirna_prijava.subjekti_id = "+voZagl.getSubjektiId());
            stmt.execute();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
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
     * Returns the print template for a document kind. A non-blank vrstadokumenta.stampa takes
     * priority; otherwise tip_dokumenta.stampa is used, which may be null. It returns an empty
     * string when no row matches.
     */
    private String vratiStampuFakture(int idVd) {
        String stampaFakture = "";

        try {
            String sql = "SELECT tip_dokumenta.stampa,vrstadokumenta.stampa FROM vrstadokumenta,tip_dokumenta "
                    + " WHERE vrstadokumenta.tip_dokumenta = tip_dokumenta.tip_dokumenta AND vrstadokumenta.vrstadokumenta_id = " + idVd;

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);

            if (rset.next()) {
                // Whitespace-only values count as blank here, so they fall back to the document
                // type's template.
                if (rset.getString(2) != null && !rset.getString(2).trim().isEmpty()) {
                    stampaFakture = rset.getString(2);
                } else {
                    stampaFakture = rset.getString(1);
                }
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return stampaFakture;
    }

    private boolean foundJrxmlFile(String imefajla) {
        File f = new File(imefajla);
        if (f.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the document's type code, or 0 when no row matches or when the query fails. Callers
     * cannot tell these two cases from a real type 0.
     */
    private int vratiTipDokumenta(int idDokumenta) {
        int tipDokumenta = 0;
        try {
            String sql = "SELECT vrstadokumenta.tip_dokumenta FROM vrstadokumenta, dokumenta"
                    + " WHERE dokumenta.vrstadokumenta_id = vrstadokumenta.vrstadokumenta_id AND dokumenta.dokumenta_id = " + idDokumenta;

            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(sql);
            if (rset.next()) {
                tipDokumenta = rset.getInt(1);
            }

        } catch (SQLException e) {
        }

        return tipDokumenta;
    }

    /**
     * Asks for a target file for the selected group record, then downloads it. Cancelling the
     * dialog does nothing.
     */
    private void snimiJsnonFilePoreskaZbirna() {
        int row = gridZbirnaEvidencija.getSelectedRow();
        // Same rule as for the single-return grid: a group row must be selected.
        PregledZbirnaEvidencijaGridVO vo = (PregledZbirnaEvidencijaGridVO) gridZbirnaEvidencija.getVOListTableModel().getObjectForRow(row);
        String query = "GroupVatId=" + vo.getGroupVatId();
        System.out.println(query);
          String defFajl = "ZIRNA_EVID_" + vo.getGroupVatId();
          defFajl = defFajl.replace(".", "_");
        System.out.println(defFajl);
        File file = null;
        
                                            SnimiFajlJSON sf = new SnimiFajlJSON(null, true);
                                    sf.getIzbor().setApproveButtonText("Sačuvaj");
                                    sf.getIzbor().setSelectedFile(new File(defFajl));
                                    int response = sf.getIzbor().showSaveDialog(null);

                                    if (response == JFileChooser.APPROVE_OPTION) {

                                        if (sf.getIzbor().getSelectedFile() == null) {
                                            return;
                                        } else {
                                            // Same extension rule as the single-return save: cut
                                            // after ".json" if it appears, add ".json" only when
                                            // the path has no dot at all.
                                            String imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                                            int tackaXml = imeFajlao.indexOf(".json");
                                            int tacka = imeFajlao.indexOf(".");
                                            if (tackaXml > 0) {
                                                imeFajlao = imeFajlao.substring(0, tackaXml).concat(".json");
                                            } else {
                                                if (tacka == -1) {
                                                    imeFajlao = imeFajlao.concat(".json");
                                                }
                                            }
                                System.out.println(defFajl);
                                file = new File(imeFajlao);
                               snimiJsonZbirna(file, vo.getGroupVatId());
                        }
            }
    }
    
    /**
     * Downloads one group record, identified by key, from the "/vat-recording/group" endpoint.
     * Apart from the path, it follows the same steps as snimiJsonPojedinacna.
     */
    private void snimiJsonZbirna(File file, Integer key){
         String urlGet;
         
         try {
            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());
                // insert "/v2" right after the "api" segment of the base URL
                int pozicija = strUrlPoreska.indexOf("api");
                String deoUrl1 = strUrlPoreska.substring(0, pozicija+3);
                String deoUrl2 = strUrlPoreska.substring(pozicija+3);
                String noviUrl = deoUrl1.concat("/v2").concat(deoUrl2);
                                strUrlPoreska=noviUrl;
         URL url = new URL(strUrlPoreska+"/vat-recording/group");
                           String query = "GroupVatId=" + key;
                           System.out.println(query);
                           urlGet = url + "/" + key;
                              System.out.println(urlGet);
                            URLConnection urlConnection = new URL(urlGet).openConnection();
                               HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
                                trustAllHosts(connection);
                                String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());
                                String apiKey = strApiKeySubjekt;
                               connection.setRequestProperty ("ApiKey", apiKey);
                                connection.setRequestMethod("GET");
                                connection.setDoOutput(true);
                                connection.setRequestProperty("Content-Type","text/html; charset=utf-8");
                                connection.setRequestProperty("Connection","Keep-Alive");
                                connection.setRequestProperty("Cache-Control", "no-cache");
                                int responseCode = connection.getResponseCode();
                                String responseMessage =     connection.getResponseMessage();
                                 System.out.println(responseMessage);
                                System.out.println("responseCode....."+responseCode);
                                // Only 200 writes the file. Every other code only produces a
                                // message.
                                if (responseCode == HttpsURLConnection.HTTP_OK) {
                                InputStream in = connection.getInputStream();
                                 String encoding = connection.getContentEncoding();
                                 encoding = encoding == null ? "UTF-8" : encoding;
                                 String body = IOUtils.toString(in, encoding);
                                  System.out.println("body...................");
                                    System.out.println(body);
                                    JSONParser parser = new JSONParser();
                                        JSONObject jsonObject =(JSONObject) parser.parse(body);
                                       
                                        //write JSON to file
                                                ObjectMapper objectMapper2 = new ObjectMapper();
                                            // The writer is opened only after a successful parse,
                                            // so a bad body does not truncate an existing file.
                                            try (FileWriter fileJson = new FileWriter(file.getPath())) {
                                               // pretty printing
                                               Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                                String prettyJsonString=gson.toJson(jsonObject);
                                                System.out.println(prettyJsonString);
                                                fileJson.write(prettyJsonString);
                                                System.out.println("Successfully Copied JSON Object to File...");
                                                System.out.println("\nJSON Object: " + jsonObject);
                                                fileJson.flush();
		fileJson.close();
                                            }

                                            NotifyDescriptor d
                                                    = new NotifyDescriptor.Message(
                                                         "Završen Download JSON:\n" + file.getPath());

                                                    d.setTitle("Ais-Pmm poruka za vas");
                                                    DialogDisplayer.getDefault().notify(d);
                                           
                                                System.out.println("File downloaded..................");
                            
                } else {
                     NotifyDescriptor d
                        = new NotifyDescriptor.Message(
                            "Nije uradjen download JSON:\n" + "Server replied HTTP code:" + responseCode);
                    d.setTitle("Ais-Pmm poruka za vas");
                    DialogDisplayer.getDefault().notify(d);
                                                
                    System.out.println("No file to download. Server replied HTTP code: " + responseCode);
                
                }
                connection.disconnect();
                
            
         } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ParseException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        
    }
    
    
    public int getIntIzborUlaz() {
        return intIzborUlaz;
    }

    public int getIntIzborIzlaz() {
        return intIzborIzlaz;
    }

    private void odbaciPrihvatiRacunPojedinacna(int accepted) {
       
    }

}
