package org.alrorex.partneri.pojedinacnazbirna;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;

/**
 * Panel that reads the group VAT recordings for a subject from the tax portal API, stores them and
 * shows them, and can also query version and units of measure from the same portal.
 */
public class PregledPojedinacnaZbirnaSefPanel extends javax.swing.JPanel {

    /**
     * One database connection is taken when the panel is created and shared by every insert this
     * panel makes.
     */
    Connection conn = Konekcija.uzmiKonekciju();

    DecimalFormat formatter = new DecimalFormat("#,##0.00");

    private Form formZaglavlje;
    private GridControl gridZbirnaEvidencija;
    private JTabbedPane jTabbedPane1;
    private JTextArea jTextArea1Kontrola;

    /*
     PROCEDURA ZA PRIKAZ PODATAKA 
     */
    private void napuniTabeluZbirnaPrijava() {
        String jsonStringErr = null;
        StringBuilder response = null;
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat formatter2 = new SimpleDateFormat("dd-MM-YYYY");
            jTabbedPane1.setSelectedIndex(1);
            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());
            String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());
//Procitaj strurl poreska i pronadji pojavljivanje prvog api;
            int pozicija = strUrlPoreska.indexOf("api");
            String deoUrl1 = strUrlPoreska.substring(0, pozicija + 3);
            String deoUrl2 = strUrlPoreska.substring(pozicija + 3);
            String noviUrl = deoUrl1.concat("/v2").concat(deoUrl2);
            strUrlPoreska = noviUrl;

            String urlGet = strUrlPoreska + "/vat-recording/group";
            // Dates are sent as full-day bounds. A start of 2024-01-01 becomes 2024-01-01T00:00:00
            // and an end of 2024-01-31 becomes 2024-01-31T23:59:59, so the whole last day is
            // included.
            String pocDat = formatter.format(voZagl.getPocetniDatum());
            pocDat = pocDat + "T00:00:00";
            String kraDat = formatter.format(voZagl.getKrajnjiDatum());
            kraDat = kraDat + "T23:59:59";

            String queryFrom = "dateFrom=" + pocDat;
            String queryTo = "dateTo=" + kraDat;
            urlGet = urlGet + "?" + queryFrom + "&" + queryTo;
            URL url = new URL(urlGet);
            URLConnection urlConnection = url.openConnection();
            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
            String token = strApiKeySubjekt;
            // The subject's API key goes in the "ApiKey" header. Each subject can have its own key
            // and portal URL, both looked up by subject id.
            connection.setRequestProperty("ApiKey", token);
            connection.setRequestMethod("GET");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/html; charset=utf-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");
            // Reading the response code sends the request. Every header must be set before this
            // line.
            int respCode = connection.getResponseCode();
            // The grid is emptied before any branch runs, so a failed or empty call leaves no
            // stale rows on screen.
            gridZbirnaEvidencija.clearData();
            jTextArea1Kontrola.append("Od datuma: " + queryFrom + " Do datuma: " + queryTo + "\n");
            jTextArea1Kontrola.append("Response kod:" + respCode + "\n");
            jTextArea1Kontrola.append("Response message:" + connection.getResponseMessage() + "\n");

            switch (respCode) {
                case 200:
                    // The body is read in 2048-byte blocks and each block is decoded as UTF-8 on
                    // its own.
                    try (InputStream inputStream = connection.getInputStream()) {
                        byte[] res = new byte[2048];
                        int i;
                        response = new StringBuilder();
                        while ((i = inputStream.read(res)) != -1) {
                            response.append(new String(res, 0, i, "UTF-8"));
                        }
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    JSONArray jsonArray;
                    // A successful response is expected to be a JSON array of recording objects.
                    jsonArray = (JSONArray) JSONValue.parse(response.toString());
                    // An empty array stores nothing. The user sees the raw response so they can
                    // tell that no data is different from an error.
                    if (jsonArray.size()<=0)
                    {
                        System.out.println("Nema podataka");
                         
                        NotifyDescriptor err = new NotifyDescriptor.Message("Nema podataka pri pozivu API:\n "
                        +"Odgovor: "+response+"\n\n");
                                err.setTitle("Ais-Pmm poruka za vas");
                        DialogDisplayer.getDefault().notify(err);
                        
                         System.out.println("Response Code= " + respCode);
                  System.out.println("Response= " + response.toString());

                        
                        
                    }
                    else
                    {
                    PreparedStatement stmt = null;
                    Iterator it = jsonArray.iterator();
                  
                    while (it.hasNext()) {
                        JSONObject jsonObject = (JSONObject) it.next();
                         System.out.println("GroupVatId:" + jsonObject.get("GroupVatId"));
                        System.out.println("Year;" + jsonObject.get("Year"));
                        System.out.println("VatPeriod:" + jsonObject.get("VatPeriod"));
                        System.out.println("VatRecordingStatus:" + jsonObject.get("VatRecordingStatus"));
                        System.out.println("SendDate:" + jsonObject.get("SendDate"));
                        System.out.println("VatRecordingVersion:" + jsonObject.get("VatRecordingVersion"));
                       System.out.println("CalculationNumber:" + jsonObject.get("CalculationNumber"));
                        System.out.println("CreatedUtc:" + jsonObject.get("CreatedUtc"));
                        System.out.println("StatusChangeDate:" + jsonObject.get("StatusChangeDate"));
                        System.out.println("Kraj -----------------------------");
                       
                         String createdUtc = (String) jsonObject.get("CreatedUtc");
                        // Column order here must match the parameter indexes below: 1 is
                        // group_vat_id through 14 is iznos_racuna.
                        stmt = conn.prepareStatement("insert into efaktura_zbirna_prijava"
                                + "(group_vat_id,company_id,year,vat_period,vat_recording_status,send_date,"
                                + "vat_recording_version,calculation_number,create_utc,status_change_date,"
                                + "subjekti_id,pdv_visa,pdv_niza,iznos_racuna) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                        // json-simple parses whole numbers as Long and fractional numbers as
                        // Double. GroupVatId, Year, VatPeriod and VatRecordingStatus must arrive
                        // as whole numbers for these casts to work.
                        stmt.setLong(1, (long) jsonObject.get("GroupVatId"));
                        // company_id is always stored as 0. The subject is identified by
                        // subjekti_id instead.
                        stmt.setLong(2, new Long(0));
                        stmt.setLong(3, (long) jsonObject.get("Year"));

                        // The numeric period is stored as a "number-name" label. Values 1–12 are
                        // months and 13–16 are quarters. Any value outside 2–16 gets the default
                        // "1-Januar".
                        Long longVatPeriod = (long) jsonObject.get("VatPeriod");
                        Integer intVatPeriod = longVatPeriod.intValue();
                        String strVatPeriod = "1-Januar";
                        switch (intVatPeriod) {
                            case 2:
                                strVatPeriod = "2-Februar";
                                break;
                            case 3:
                                strVatPeriod = "3-Mart";
                                break;
                            case 4:
                                strVatPeriod = "4-April";
                                break;
                            case 5:
                                strVatPeriod = "5-Maj";
                                break;
                            case 6:
                                strVatPeriod = "6-Jun";
                                break;
                            case 7:
                                strVatPeriod = "7-Jul";
                                break;
                            case 8:
                                strVatPeriod = "8-Avgust";
                                break;
                            case 9:
                                strVatPeriod = "9-Septembar";
                                break;
                            case 10:
                                strVatPeriod = "10-Oktobar";
                                break;
                            case 11:
                                strVatPeriod = "11-Novembar";
                                break;
                            case 12:
                                strVatPeriod = "12-Decembar";
                                break;
                            case 13:
                                strVatPeriod = "13-Prvi kvartal";
                                break;
                            case 14:
                                strVatPeriod = "14-Drugi kvartal";
                                break;
                            case 15:
                                strVatPeriod = "15-Treci kvartal";
                                break;
                            case 16:
                                strVatPeriod = "16-Cetvrti kvartal";
                                break;
                            default:
                                break;
                        }
                        stmt.setString(4, strVatPeriod);
                        // The status code is stored as a "code-name" label. Only 10, 20 and 30 are
                        // mapped; any other value is stored as "0-Nacrt".
                        Long longVatRecordingStatus = (long) jsonObject.get("VatRecordingStatus");
                        Integer intRecordingStatus = longVatRecordingStatus.intValue();
                        String strVatRecordingStatus = "0-Nacrt";
                        switch (intRecordingStatus) {
                            case 10:
                                strVatRecordingStatus = "10-Evidentirano";
                                break;
                            case 20:
                                strVatRecordingStatus = "20-Zamenjeno";
                                break;
                            case 30:
                                strVatRecordingStatus = "30-Otkaxano";
                                break;
                            default:
                                break;
                        }
                        stmt.setString(5, strVatRecordingStatus);
                        // Dates and version fields are stored exactly as the API sends them,
                        // without parsing.
                        stmt.setString(6, (String) jsonObject.get("SendDate"));
                        stmt.setString(7, (String) jsonObject.get("VatRecordingVersion"));
                        stmt.setString(8, (String) jsonObject.get("CalculationNumber"));
                        stmt.setString(9, (String) jsonObject.get("CreatedUtc"));
                        stmt.setString(10, (String) jsonObject.get("StatusChangeDate"));
                        stmt.setInt(11, voZagl.getSubjektiId());
                        // pdv_visa and pdv_niza take the VAT at the 20 and 10 rates. These amounts
                        // must arrive as JSON numbers with a fractional part so they parse as
                        // Double.
                        stmt.setBigDecimal(12, BigDecimal.valueOf((double) jsonObject.get("CalculatedVat20")));
                        stmt.setBigDecimal(13, BigDecimal.valueOf((double) jsonObject.get("CalculatedVat10")));
                        Double dbOsnovicaVisa = (double) jsonObject.get("BaseAmount20");
                        Double dbOsnovicaNiza = (double) jsonObject.get("BaseAmount10");
                        Double dbPdvVisa = (double) jsonObject.get("CalculatedVat20");
                        Double dbPdvNiza = (double) jsonObject.get("CalculatedVat10");
                        // The invoice total is both bases plus both VAT amounts. For example, base
                        // 1000.00 at 20 plus base 500.00 at 10 adds VAT 200.00 and 50.00, giving
                        // 1750.00.
                        Double dbIznosRacuna = dbOsnovicaVisa + dbOsnovicaNiza + dbPdvVisa + dbPdvNiza;
                        stmt.setBigDecimal(14, BigDecimal.valueOf(dbIznosRacuna));
                        
                        stmt.execute();
                        

                    }
                    // The commit comes after all rows are inserted, so the grid reload below sees
                    // the full set from this response.
                    conn.commit();

                    
                    if (stmt != null) {
                        stmt.close();
                    }
                    gridZbirnaEvidencija.clearData();
                    // The grid is reloaded from the database, not from the JSON, so it shows
                    // whatever the table now holds.
                    gridZbirnaEvidencija.reloadData();
                    
                    
                    System.out.println("Response Code = " + respCode);

                    }
                    
                    break;

                case 400:

                    // On 400 the portal's message is in the error stream. getInputStream would
                    // throw here.
                    try (InputStream inputStream = connection.getErrorStream()) {
                        byte[] res = new byte[2048];
                        int i;
                        response = new StringBuilder();
                        while ((i = inputStream.read(res)) != -1) {
                            response.append(new String(res, 0, i, "UTF-8"));
                        }
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    gridZbirnaEvidencija.clearData();
                    String errorString = null;
                    jsonStringErr = response.toString();
                    // The error body is expected to be a JSON object. Any key containing
                    // "ErrorCode" supplies the code shown to the user. If several keys match, the
                    // last one iterated wins.
                    JSONObject objectErr = (JSONObject) JSONValue.parse(jsonStringErr);
                    Set<String> keySetErr = objectErr.keySet();

                    for (String key : keySetErr) {
                        Object value = objectErr.get(key);
                        System.out.printf("%s=%s (%s)\n", key, value, value.getClass().getSimpleName());
                        if (key.contains("ErrorCode")) {
                            errorString = value.toString();
                        }
                    }
                    NotifyDescriptor err = new NotifyDescriptor.Message("Greska pri pozivu API:\n "
                        +"Odgovor: "+response+"\nGreska:" + errorString);
                                err.setTitle("Ais-Pmm poruka za vas");
                        DialogDisplayer.getDefault().notify(err);
                        
                    break;

                // Response codes other than 200 and 400 only leave the log lines written above.
                default:

                    break;

            }
            connection.disconnect();
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /*
    Metoda za pozivanje portala poreske uprave
     */
    private void ocitajVerzijuSef(String strGetVerzija) {
        try {
            Random rand = new Random();
            int nextRandom = rand.nextInt(1000);
            String jsonString = null;
            // Index 2 is the tab that holds the log text area.
            jTabbedPane1.setSelectedIndex(2);

            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());
            String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());

            // The v2 URL is built and logged, but the request below uses the unmodified portal
            // URL.
            int pozicija = strUrlPoreska.indexOf("api");
            System.out.println("Pozicija api.." + pozicija);
            String deoUrl1 = strUrlPoreska.substring(0, pozicija + 3);
            System.out.println("Prvi..." + deoUrl1);
            String deoUrl2 = strUrlPoreska.substring(pozicija + 3);
            System.out.println("Drugi..." + deoUrl2);
            String noviUrl = deoUrl1.concat("/v2").concat(deoUrl2);
            System.out.println("Novi Url..." + noviUrl);
            String query = strGetVerzija;
            URL url = new URL(strUrlPoreska + "/" + strGetVerzija);
            System.out.println("Upit...." + query);

            URLConnection urlConnection = url.openConnection();
            System.out.println(urlConnection);

            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;

            String token = strApiKeySubjekt;
            connection.setRequestProperty("ApiKey", token);
            connection.setRequestMethod("GET");
            connection.setDoOutput(true);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");

            int respCode = connection.getResponseCode();
            System.out.println("Response kod....." + respCode);

            StringBuilder response = null;
            String errorString = null;

            switch (respCode) {
                case 200:
                    try (InputStream inputStream = connection.getInputStream()) {
                        byte[] res = new byte[2048];
                        int i;
                        response = new StringBuilder();
                        while ((i = inputStream.read(res)) != -1) {
                            // This decodes with the platform's default charset, unlike the UTF-8
                            // decoding in napuniTabeluZbirnaPrijava.
                            response.append(new String(res, 0, i));
                        }
                    }
                    jsonString = response.toString();
                    JSONObject object = (JSONObject) JSONValue.parse(jsonString);
                    System.out.println(jsonString);
                    JOptionPane.showMessageDialog(null, jsonString);
                    jTextArea1Kontrola.append(jsonString + "\n");
                    jTextArea1Kontrola.append("------------------------\n");
                    break;

                default:

                    String respcod = "Response Code..." + respCode + "\n";
                    if (connection.getResponseMessage() != null) {
                        respcod = respcod.concat(connection.getResponseMessage());
                    }

                    JOptionPane.showMessageDialog(null, respcod);
                    break;
            }

            connection.disconnect();

        } catch (MalformedURLException e) {
            ;
        } catch (IOException e) {
            ;
        }
    }

    /*
    Metoda za pozivanje portala poreske uprave
     */
    private void ocitajJediniceMereSef(String strGetJediniceMere) {
        try {
            Random rand = new Random();
            int nextRandom = rand.nextInt(1000);
            jTabbedPane1.setSelectedIndex(2);

            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());
            String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());
            String query = strGetJediniceMere;
            URL url = new URL(strUrlPoreska + "/" + strGetJediniceMere);
            System.out.println("Upit...." + query);

            URLConnection urlConnection = url.openConnection();
            System.out.println(urlConnection);

            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;

            String token = strApiKeySubjekt;
            connection.setRequestProperty("ApiKey", token);
            connection.setRequestMethod("GET");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");

            int respCode = connection.getResponseCode();
            System.out.println("Response kod....." + respCode);

            StringBuilder response = null;
            String errorString = null;

            switch (respCode) {
                case 200:
                    try (InputStream inputStream = connection.getInputStream()) {
                        byte[] res = new byte[2048];
                        int i;
                        response = new StringBuilder();
                        while ((i = inputStream.read(res)) != -1) {
                            response.append(new String(res, 0, i));
                        }
                    }
                    String jsonString = response.toString();
                    JSONParser jsonParser = new JSONParser();
                    Object obj = jsonParser.parse(jsonString);
                    // The reply must be a JSON array; a JSON object here causes a
                    // ClassCastException.
                    JSONArray jedinicamere = (JSONArray) obj;
                    ObjectMapper mapper = new ObjectMapper();
                    System.out.println("formatted JSON String \n"
                            + mapper.writerWithDefaultPrettyPrinter().writeValueAsString(jedinicamere));
                    // Setting file.encoding at runtime does not change a default charset the JVM
                    // has already fixed. The getBytes and UTF-8 decode pair below round-trips
                    // correctly only when the default charset is UTF-8.
                    System.setProperty("file.encoding", "UTF-8");
                    String strTextArea = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(jedinicamere);
                    byte[] ptext = strTextArea.getBytes();
                    String value = new String(ptext, "UTF-8");
                    jTextArea1Kontrola.append("JSON String -jedinice mere\n" + value + "\n");
                    break;
                default:
                    String respcod = "Response Code..." + respCode + "\n";
                    if (connection.getResponseMessage() != null) {
                        respcod = respcod.concat(connection.getResponseMessage());
                    }

                    JOptionPane.showMessageDialog(null, respcod);
                    break;
            }

            connection.disconnect();

        } catch (MalformedURLException e) {
            ;
        } catch (IOException e) {
            ;
        } catch (ParseException ex) {
            // Only parse errors are logged. Network and URL errors are swallowed without any
            // message.
            Logger.getLogger(PregledPojedinacnaZbirnaSefPanel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
