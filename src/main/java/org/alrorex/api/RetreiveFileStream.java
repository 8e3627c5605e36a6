package org.alrorex.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Pronalazi sablone izvestaja (report/...) i Excel sablone (xsl/...) medju resursima programa,
 * a ako ih tamo nema, u radnom folderu.
 */
public class RetreiveFileStream {

    private static URL uzmiResurs(String ime) {
        // ClassLoader resource names have no leading slash, so "/report/x.jasper" is looked up as
        // "report/x.jasper".
        String putanja = ime.startsWith("/") ? ime.substring(1) : ime;
        return RetreiveFileStream.class.getClassLoader().getResource(putanja);
    }

    /**
     * Otvara fajl sablona; vraca null kada ga nema ni medju resursima ni na disku.
     */
    public static InputStream getFileStream(String ime) {
        URL url = uzmiResurs(ime);
        try {
            if (url != null) {
                return url.openStream();
            }
            // The disk fallback uses the name as given. With a leading slash it is therefore an
            // absolute path.
            File fajl = new File(ime);
            // The caller owns the returned stream and must close it. A missing file or an I/O
            // error gives null, not an exception.
            return fajl.isFile() ? new FileInputStream(fajl) : null;
        } catch (FileNotFoundException ex) {
            return null;
        } catch (java.io.IOException ex) {
            return null;
        }
    }

    /**
     * Folder podizvestaja ili logoa, sa zavrsnom kosom crtom, za parametre SUBREPORT_DIR i
     * LOGO_DIR: putanja na disku ako je resurs u folderu, inace URL (npr. u jar-u).
     */
    public static String getSubReport(String folder) {
        URL url = uzmiResurs(folder);
        if (url == null) {
            // When there is no resource, the folder name comes back unchanged, without a trailing
            // separator added.
            return folder;
        }
        if ("file".equals(url.getProtocol())) {
            try {
                return new File(url.toURI()).getAbsolutePath() + File.separator;
            } catch (URISyntaxException ex) {
                // This fallback returns the raw URL path, with no trailing separator.
                return url.getPath();
            }
        }
        // For a resource inside a jar, the value is a URL such as jar:file:...!/report/, and a
        // slash is added when missing.
        String putanja = url.toExternalForm();
        return putanja.endsWith("/") ? putanja : putanja + "/";
    }

    /**
     * Puna putanja foldera na disku (npr. za swap fajl izvestaja). Apsolutna putanja se vraca
     * kakva jeste; relativna se trazi medju resursima, a ako nije folder na disku, pravi se u
     * privremenom folderu sistema.
     */
    public static String getFullName(String ime) {
        File fajl = new File(ime);
        if (fajl.isAbsolute()) {
            return fajl.getAbsolutePath();
        }
        URL url = uzmiResurs(ime);
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                return new File(url.toURI()).getAbsolutePath();
            } catch (URISyntaxException ex) {
                return url.getPath();
            }
        }
        // Reached when the resource is missing or is not on disk, for example inside a jar. mkdirs
        // also succeeds when the folder already exists, and its result is not checked.
        File temp = new File(System.getProperty("java.io.tmpdir"), ime);
        temp.mkdirs();
        return temp.getAbsolutePath();
    }
}
