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
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;

public class PregledPojedinacnaZbirnaSefPanel extends javax.swing.JPanel {

    Connection conn = Konekcija.uzmiKonekciju();
    DecimalFormat formatter = new DecimalFormat("#,##0.00");

    // Variables declaration - do not modify                     
    private Form formZaglavlje;
    private GridControl gridPojedinacnePrijave;

    private JTextArea jTextArea1Kontrola;
    private JTabbedPane jTabbedPane1;

    /**
     * Fetches individual VAT records for the header form's subject and date range, writes each one
     * into efaktura_pojed_prijava and commits once after the loop. Only 200 and 400 are handled;
     * any other response code only logs the code and message to the text area.
     */
    private void napuniTabeluPojedinacnaPrijava() {

        HttpsURLConnection connection;
        URLConnection urlConnection;

        try {

            // This local formatter shadows the DecimalFormat field of the same name. The dates
            // must be ISO "yyyy-MM-dd" because the query strings below append a time part to them.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // "YYYY" is the week-based year, not the calendar year. This formatter is never used
            // in the method.
            SimpleDateFormat formatterSa = new SimpleDateFormat("dd-MM-YYYY");

            jTabbedPane1.setSelectedIndex(0);

            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.
                    getVOModel().getValueObject();
            String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());
            String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());
            //dodati deo api-a za dodatni segment
            int pozicija = strUrlPoreska.indexOf("api");
            // izvlačimo delove
            String deoUrl1 = strUrlPoreska.substring(0, pozicija + 3);
            String deoUrl2 = strUrlPoreska.substring(pozicija + 3);
            // umece "/v2" odmah iza "api"
            String noviUrl = deoUrl1.concat("/v2").concat(deoUrl2);
            strUrlPoreska = noviUrl;

            String urlGet = strUrlPoreska + "/vat-recording/individual";

            String pocDat = formatter.format(voZagl.getPocetniDatum());
            // Start of day and end of day make both bounds inclusive. For example, 2024-01-01 and
            // 2024-01-31 become dateFrom=2024-01-01T00:00:00 and dateTo=2024-01-31T23:59:59.
            pocDat = pocDat + "T00:00:00";

            String kraDat = formatter.format(voZagl.getKrajnjiDatum());
            kraDat = kraDat + "T23:59:59";

            String queryFrom = "dateFrom=" + pocDat;
            String queryTo = "dateTo=" + kraDat;
            urlGet = urlGet + "?" + queryFrom + "&" + queryTo;

            urlConnection = new URL(urlGet).openConnection();
            // The cast needs an https URL. An http URL would make this throw ClassCastException,
            // which none of the catch clauses handle.
            connection = (HttpsURLConnection) urlConnection;

            connection.setRequestProperty("ApiKey", strApiKeySubjekt);
            connection.setRequestMethod("GET");
            // setDoOutput(true) tells HttpURLConnection to use POST, but the explicit
            // setRequestMethod("GET") call keeps the method as GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/html; charset=utf-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Cache-Control", "no-cache");

            // read the response
            int respCode = connection.getResponseCode();
            StringBuilder response = null;
            // The grid is cleared before the response is looked at, so it stays empty on 400 and
            // on any other code.
            gridPojedinacnePrijave.clearData();

            jTextArea1Kontrola.append("Od datuma: " + queryFrom + " Do datuma: " + queryTo + "\n");
            jTextArea1Kontrola.append("Response kod:" + respCode + "\n");
            jTextArea1Kontrola.append("Response message:" + connection.getResponseMessage() + "\n");

            switch (respCode) {

                case 200: {
                    // If reading fails, the IOException is only printed and response may stay null
                    // or partial. The parse below then throws or sees incomplete JSON.
                    try (InputStream inputStream = connection.getInputStream()) {
                        byte[] res = new byte[2048];
                        int i = 0;
                        response = new StringBuilder();

                        while ((i = inputStream.read(res)) != -1) {
                            response.append(new String(res, 0, i, "UTF-8"));
                        }

                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }

                    System.out.println(response);
                    // JSONValue.parse returns null on malformed text. It also returns a non-array
                    // type when the body is an object, so this cast or the size() call can throw.
                    JSONArray jsonArray = (JSONArray) JSONValue.parse(response.
                            toString());
                    // An empty array only shows a dialog and writes nothing to the database.
                    if (jsonArray.size() <= 0) {
                        System.out.println("Nema podataka");
                        NotifyDescriptor err = new NotifyDescriptor.Message(
                                "Nema podataka pri pozivu API:\n Odgovor: " + response +
                                "\n\n");
                        err.setTitle("Ais-Pmm poruka za vas");
                        DialogDisplayer.getDefault().notify(err);
                        System.out.println("Response Code= " + respCode);
                        System.out.println("Response= " + response.toString());
                    } else {
                        PreparedStatement stmt = null;
                        Iterator it = jsonArray.iterator();

                        while (it.hasNext()) {
                            JSONObject jsonObject = (JSONObject) it.next();

                            // A new statement is prepared for every element. Only the last one is
                            // closed after the commit.
                            stmt = conn.prepareStatement(
                                    "insert into efaktura_pojed_prijava(individual_vat_id,document_number,vat_recording_status,send_date,document_type,turnover_amount,vat_amount,vat_deduction_right,document_direction,related_party_identifier,foreign_document,subjekti_id,vatperiod,internalinvoiceoption) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                            // The (Long) casts assume json-simple parsed every number as Long. If
                            // a key is missing, unboxing throws NullPointerException and the loop
                            // stops before commit, so nothing from this batch is committed here.
                            stmt.setLong(1, (Long) jsonObject.get("IndividualVatId"));
                            stmt.setString(2, (String) jsonObject.get("DocumentNumber"));

                            Long longVatRecordingStatus = (Long) jsonObject.get("VatRecordingStatus");
                            Integer intVatRecordingStatus = longVatRecordingStatus.intValue();
                            // Codes that are not listed fall back to "0-Nacrt", so any unknown
                            // status is stored as a draft.
                            String strVatRecordingStatus = "0-Nacrt";
                            switch (intVatRecordingStatus) {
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

                            stmt.setString(3, strVatRecordingStatus);
                            // The status change date is stored in send_date as the raw string from
                            // the API.
                            stmt.setString(4, (String) jsonObject.get("StatusChangeDate"));

                            Long longDocumentType = (Long) jsonObject.get("DocumentType");
                            Integer intDocumentType = longDocumentType.intValue();
                            // Unknown document type codes default to "380-Racun".
                            String strDocumentType = "380-Racun";
                            switch (intDocumentType) {
                                case 381:
                                    strDocumentType = "381-Odobrenje";
                                    break;
                                case 383:
                                    strDocumentType = "383-Zaduzenje";
                                    break;
                                case 386:
                                    strDocumentType = "386-Avans";
                                    break;
                                case 400:
                                    strDocumentType = "400-IntObrStranci";
                                    break;
                                case 401:
                                    strDocumentType = "401-IntObracun";
                                    break;

                                default:
                                    break;
                            }

                            stmt.setString(5, strDocumentType);

                            // Column 6 is turnover_amount but is filled from TotalCalculatedVat,
                            // the same key as column 7. The (double) cast throws if the value was
                            // parsed as Long, for example a whole number written without a decimal
                            // point.
                            stmt.setBigDecimal(6, BigDecimal.valueOf(
                                               (double) jsonObject.get("TotalCalculatedVat")));
                            stmt.setBigDecimal(7, BigDecimal.valueOf(
                                               (double) jsonObject.get("TotalCalculatedVat")));
                            stmt.setString(8, (String) jsonObject.get("VatDeductionRight"));

                            Long longDocumentDirection = (Long) jsonObject.get("DocumentDirection");
                            Integer intDocumentDirection = longDocumentDirection.intValue();
                            // Any direction other than 1 is stored as incoming.
                            String strDocumentDirection = "0-Ulazni";
                            switch (intDocumentDirection) {
                                case 1:
                                    strDocumentDirection = "1-Izlazni";
                                    break;

                                default:
                                    break;
                            }

                            stmt.setString(9, strDocumentDirection);

                            stmt.setString(10,
                                           (String) jsonObject.get("RelatedPartyIdentifier"));
                            // foreign_document is always the string "false", never a value taken
                            // from the JSON.
                            stmt.setString(11, String.valueOf(false));
                            stmt.setInt(12, voZagl.getSubjektiId());

                            Long longVatPeriod = (Long) jsonObject.get("VatPeriod");
                            Integer intVatPeriod = longVatPeriod.intValue();
                            // Periods 1 to 12 are months and 13 to 16 are quarters. Any value
                            // outside 2 to 16 is stored as "1-Januar".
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

                            stmt.setString(13, strVatPeriod);

                            Long longInternalInvoiceOption = (Long) jsonObject.get("InternalInvoiceOption");
                            Integer intInternalInvoiceOption = longInternalInvoiceOption.intValue();
                            // Unknown options default to "0-Nijedan".
                            String strInternalInvoiceOption = "0-Nijedan";
                            switch (intInternalInvoiceOption) {
                                case 1:
                                    strInternalInvoiceOption = "1-Obrnuto";
                                    break;
                                case 2:
                                    strInternalInvoiceOption = "2-Avans";
                                    break;
                                case 3:
                                    strInternalInvoiceOption = "3-Povecanje";
                                    break;
                                case 4:
                                    strInternalInvoiceOption = "4-Smanjenje";
                                    break;

                                default:
                                    break;
                            }

                            stmt.setString(14, strInternalInvoiceOption);

                            stmt.execute();
                        }

                        // The single commit after the loop relies on conn having auto-commit
                        // turned off. An SQLException in the loop skips this commit, and it is
                        // only printed.
                        conn.commit();

                        if (stmt != null) {
                            stmt.close();
                        }
                    }
                    break;
                }
                case 400: {
                    // getErrorStream can return null when there is no body, which would throw
                    // NullPointerException on read.
                    try (InputStream inputStream = connection.getErrorStream()) {
                        byte[] res = new byte[2048];
                        int i = 0;
                        response = new StringBuilder();

                        while ((i = inputStream.read(res)) != -1) {
                            response.append(new String(res, 0, i, "UTF-8"));
                        }
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    gridPojedinacnePrijave.clearData();
                    String errorString = null;
                    String jsonStringErr = response.
                            toString();
                    JSONObject objectErr = (JSONObject) JSONValue.
                            parse(jsonStringErr);
                    // This assumes the 400 body is a JSON object. A null or array parse result
                    // throws here.
                    Set<String> keySetErr = objectErr.keySet();
                    for (String key : keySetErr) {
                        Object value = objectErr.get(key);
                        //Get json object values
                        System.out.printf("%s=%s (%s)\n", key, value, value.getClass().
                                          getSimpleName());
                        // Any key containing "ErrorCode" matches, and the last match in the map's
                        // iteration order wins. errorString stays null if no key matches.
                        if (key.contains("ErrorCode")) {
                            errorString = value.toString();
                        }
                    }

                    NotifyDescriptor err = new NotifyDescriptor.Message(
                            "Greska pri pozivu API:\n Odgovor: " + response +
                            "\nGreska:" + errorString);
                    err.setTitle("Ais-Pmm poruka za vas");
                    DialogDisplayer.getDefault().notify(err);
                    break;
                }
                default:
                    break;

            }

            // disconnect is skipped when any exception leaves the try block.
            connection.disconnect();

        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
