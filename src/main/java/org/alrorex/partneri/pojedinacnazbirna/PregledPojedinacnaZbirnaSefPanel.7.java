package org.alrorex.partneri.pojedinacnazbirna;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.alrorex.VOObjekti.izvoz.KnjigaIzvozZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PregledEfakturaStatusPeriodSefGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SnimiFajlXML;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.form.client.Form;

public class PregledPojedinacnaZbirnaSefPanel extends javax.swing.JPanel {

    Connection conn = Konekcija.uzmiKonekciju();
    private Form formZaglavlje;
    private GridControl gridStatusPregledIzlazSef;
    private JTabbedPane jTabbedPane1;
    private JTextArea jTextArea1Kontrola;
    private LabelControl vremeStampe;

    /**
     * Asks the server for the ids of sales invoices with the given status between the header's
     * start and end dates. Each positive id is inserted into efaktura_change and its XML is
     * downloaded. Any other response code is only logged to the control text area.
     */
    private void napuniTabeluSalesSefOdDoHttpClient(String strStatus) throws MalformedURLException, IOException, SQLException {

        SimpleDateFormat dtformat9 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dt = new SimpleDateFormat("dd-MM-YYYY");
        jTabbedPane1.setSelectedIndex(3);
        KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        jTabbedPane1.setTitleAt(3, "izlazi SEF: " + dt.format(voZagl.getPocetniDatum()) + "-" + dt.format(voZagl.getKrajnjiDatum()));
        String strdatumOd = voZagl.getPocetniDatum().toString();
        String strdatumDo = voZagl.getKrajnjiDatum().toString();
        String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());
        String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());

        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            // default trust managers: the server certificate is verified
            sslContext.init(
                    null,
                    null,
                    new SecureRandom()
            );
        } catch (KeyManagementException ex) {
            Exceptions.printStackTrace(ex);
        }

        HttpClientBuilder builder = HttpClientBuilder.create();

        SSLConnectionSocketFactory sslConnectionFactory = new SSLConnectionSocketFactory(sslContext);

        builder.setSSLSocketFactory(sslConnectionFactory);

        // Only the "https" scheme is registered, so this client can only open https URLs. An http
        // URL from vratiUrlPoreska is rejected by the connection manager.
        Registry<ConnectionSocketFactory> registry
                = RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("https", sslConnectionFactory)
                        .build();

        HttpClientConnectionManager ccm = new BasicHttpClientConnectionManager(registry);

        builder.setConnectionManager(ccm);

        CloseableHttpClient httpclient = builder.build();
        // The query is built by hand: the dates come from toString() of the header dates, and ":"
        // is sent pre-encoded as %3A. Both bounds are set to midnight, so the range ends at the
        // start of the end date.
        String urlHttpPost = strUrlPoreska + "/sales-invoice/ids?status=" + strStatus + "&dateFrom=" + strdatumOd + "T00%3A00%3A00&dateTo=" + strdatumDo + "T00%3A00%3A00";
        HttpPost httpPost = new HttpPost(urlHttpPost);
        httpPost.setHeader("accept", "text/plain");
        httpPost.setHeader("ApiKey", strApiKeySubjekt.trim());

        HttpResponse response = httpclient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        String responseString = EntityUtils.toString(entity, StandardCharsets.UTF_8);

        StringBuilder responseBuild = null;

        int odgovor = response.getStatusLine().getStatusCode();
        // The grid is cleared before the code is inspected, so every outcome, including errors and
        // unknown codes, leaves the previous results off screen. The text area is appended to, so
        // it keeps a log across calls.
        gridStatusPregledIzlazSef.clearData();
        jTextArea1Kontrola.append("Za period: " + strdatumOd + " - " + strdatumDo + "\n");
        jTextArea1Kontrola.append("Status: " + strStatus + "\n");
        jTextArea1Kontrola.append("Response kod = " + (odgovor) + "\n");
        jTextArea1Kontrola.append("Response message = " + (responseString) + "\n");

        // Codes other than 200, 400 and 404 fall through with no dialog, so only the text area
        // shows them.
        switch (odgovor) {
            case 200:
                JSONObject jsonObject = (JSONObject) JSONValue.parse(responseString);
                JSONArray jsonArray = (JSONArray) jsonObject.get("SalesInvoiceIds");
                // An empty id list ends here: nothing is inserted, nothing is committed, and the
                // grid stays empty.
                if (jsonArray.size() <= 0) {
                    break;
                }
                int intApproved = 0;

                PreparedStatement stmt = null;
                Iterator it = jsonArray.iterator();
                
                while (it.hasNext()) {
                    Long idIzlaz = (Long) it.next();
                    Integer intIzlaz = idIzlaz.intValue();
                    // Ids of zero or less are skipped entirely, with no insert and no download.
                    // The id is inserted as a long but narrowed to int for the download.
                    if (idIzlaz > 0) {

                        stmt = conn.prepareStatement("insert into efaktura_change(id,subjekti_id,status) values(?,?,?)");
                        stmt.setLong(1, idIzlaz);
                        stmt.setInt(2, voZagl.getSubjektiId());
                        stmt.setString(3, strStatus);

                        stmt.execute();
                        upisiPodatkeIzlaz(intIzlaz);
                    }
                    jsonArray.size();
                }
                // All inserts from this loop are committed together, only after every invoice has
                // been downloaded.
                conn.commit();
                if (stmt != null) {
                    stmt.close();
                }
                break;
            // For a 400 the body is expected to be a JSON object. A dialog appears only if the
            // body parses as one. The last key containing "ErrorCode" supplies the error text,
            // otherwise it shows null.
            case 400:
                gridStatusPregledIzlazSef.clearData();
                String errorString = null;
                String jsonStringErr = responseString;
                JSONObject objectErr = (JSONObject) JSONValue.parse(jsonStringErr);
                if (objectErr != null) {
                    Set<String> keySetErr = objectErr.keySet();
                    for (String key : keySetErr) {
                        Object value = objectErr.get(key);
                        System.out.printf("%s=%s (%s)\n",
                                key, value, value.getClass().getSimpleName());
                        if (key.contains("ErrorCode")) {
                            errorString = value.toString();
                        }
                    }
                    NotifyDescriptor err = new NotifyDescriptor.Message("Greska pri pozivu API:\n Odgovor: " + responseString + "\nGreska:" + errorString);
                    err.setTitle("Ais-Pmm poruka za vas");
                    DialogDisplayer.getDefault().notify(err);
                }
                break;
            case 404:
                JOptionPane.showMessageDialog(null, "Response Code..." + odgovor + "\nPoruka..." + responseString);
                break;
        }
        httpclient.close();
    }

    /**
     * Saves the XML of the invoice on the selected grid row to a file the user picks. A label
     * shows the elapsed time while this runs.
     */
    public void snimiXMLFileStatusPoreska() {
        KnjigaIzvozZaglavljeVO voZaglSnimi;

        SimpleDateFormat sdfSnimi = new SimpleDateFormat("YYYY-MM-dd");
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        vremeStampe.setForeground(Color.red);

        vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));
        ActionListener action = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                // Elapsed time is split into whole minutes and leftover seconds. For example,
                // 125000 ms gives 2 and 5, which the two-digit format shows as "02:05".
                int minutes = (int) ((temp - start) / (1000 * 60));
                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);

                vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));

            }

        };
        Timer tim = new Timer(1000, action);
        // Zero initial delay makes the label show 00:00 at once instead of after the first second.
        tim.setInitialDelay(0);
        tim.start();

        voZaglSnimi = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
        int row = gridStatusPregledIzlazSef.getSelectedRow();
        PregledEfakturaStatusPeriodSefGridVO vo = (PregledEfakturaStatusPeriodSefGridVO) gridStatusPregledIzlazSef.getVOListTableModel().getObjectForRow(row);

        String defFajl = "SEF_" + vo.getId();

        File file = null;
        SnimiFajlXML sf = new SnimiFajlXML(null, true);
        sf.getIzbor().setApproveButtonText("Sačuvaj");
        sf.getIzbor().setSelectedFile(new File(defFajl));
        int response = sf.getIzbor().showSaveDialog(null);
        if (response == 0) { // JFileChooser.APPROVE_OPTION == 0

            if (sf.getIzbor().getSelectedFile() != null) {
                String imeFajlao = sf.getIzbor().getSelectedFile().getPath();
                // Extension rule: anything after the first ".xml" is dropped, and a path with no
                // dot at all gets ".xml" appended. For example, "SEF_7" becomes "SEF_7.xml" and
                // "a.xml.bak" becomes "a.xml". Any other dot, including one in a directory name,
                // leaves the path unchanged.
                int tackaXml = imeFajlao.indexOf(".xml");
                int tacka = imeFajlao.indexOf(".");
                if (tackaXml > 0) {
                    imeFajlao = imeFajlao.substring(0, tackaXml).concat(".xml");
                } else if (tacka == -1) {
                    imeFajlao = imeFajlao.concat(".xml");
                }
                file = new File(imeFajlao);

                snimiXML(file, vo.getId());

            }
        }
        // The save dialog is modal, so the timer runs until the user closes it and snimiXML
        // returns.
        tim.stop();
    }

    /**
     * Downloads the XML of one sales invoice by id with a GET and the subject's ApiKey, then
     * passes the body to prikaziRacunIzlazU. A non-200 code shows a dialog with the code and the
     * id.
     */
    private void upisiPodatkeIzlaz(Integer key) {

        try {
            KnjigaIzvozZaglavljeVO voZagl = (KnjigaIzvozZaglavljeVO) formZaglavlje.getVOModel().getValueObject();
            String strUrlPoreska = vratiUrlPoreska(voZagl.getSubjektiId());
            URL url = new URL(strUrlPoreska + "/sales-invoice/xml");
            String query = "invoiceId=" + key;
            URLConnection urlConnection = new URL(url + "?" + query).openConnection();
            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
            String strApiKeySubjekt = vratiApiKeySubjekta(voZagl.getSubjektiId());

            connection.setRequestProperty("ApiKey", strApiKeySubjekt);
            connection.setRequestMethod("GET");
            connection.setDoOutput(true);

            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                String fileName = "";
                String disposition = connection.getHeaderField("Content-Disposition");
                String contentType = connection.getContentType();
                int contentLength = connection.getContentLength();
                if (disposition != null) {
                    int index = disposition.indexOf("filename=");
                    int intexxml = disposition.indexOf(".xml");
                    if (index > 0) {
                        // The name is taken from just after "filename=" (9 characters) through the
                        // end of ".xml" (+4). For example, "attachment; filename=f.xml" gives
                        // "f.xml".
                        fileName = disposition.substring(index + 9, intexxml + 4);
                        System.out.println("Ociscen fileName= " + fileName);
                    }
                } else {
                    fileName = "probaXML";
                }

                StringBuilder response;
                try (InputStream inputStream = connection.getInputStream()) {

                    // The body is read in 2048-byte chunks, and each chunk is decoded as UTF-8
                    // before it is appended.
                    byte[] res = new byte[2048];
                    int i = 0;
                    response = new StringBuilder();
                    while ((i = inputStream.read(res)) != -1) {
                        response.append(new String(res, 0, i, "UTF-8"));
                    }

                }
                prikaziRacunIzlazU(key, response.toString());
            } else {
                NotifyDescriptor d = new NotifyDescriptor.Message("Nije uradjen download XML:\nServer replied HTTP code:" + responseCode + "-" + key);
                d.setTitle("Ais-Pmm poruka za vas");
                DialogDisplayer.getDefault().notify(d);
            }
            // disconnect is reached only when no IOException was thrown above.
            connection.disconnect();
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
