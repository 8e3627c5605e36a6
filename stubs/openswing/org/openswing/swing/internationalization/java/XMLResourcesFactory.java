/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.internationalization.java;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the texts of each language from an XML file on the class path:
 * &lt;resources&gt;&lt;resource key="..."&gt;text&lt;/resource&gt;...&lt;/resources&gt;.
 */
public class XMLResourcesFactory extends ResourcesFactory {

    private final Hashtable langToXmlPath;
    private final Map<String, Resources> loaded = new HashMap<>();
    private Resources current = new Resources(new HashMap<>());

    /**
     * The warning flag is ignored here and a missing key silently answers itself, whereas
     * OpenSwing's factory uses the flag to warn about texts it cannot find.
     */
    public XMLResourcesFactory(Hashtable langToXmlPath, boolean showResourceNotFoundWarning) {
        this.langToXmlPath = langToXmlPath;
    }

    @Override
    public void setLanguage(String languageId) {
        Resources r = loaded.get(languageId);
        if (r == null) {
            r = new Resources(read((String) langToXmlPath.get(languageId)));
            loaded.put(languageId, r);
        }
        current = r;
    }

    @Override
    public Resources getResources() {
        return current;
    }

    private static Map<String, String> read(String path) {
        Map<String, String> texts = new HashMap<>();
        if (path == null) {
            return texts;
        }
        try (InputStream in = XMLResourcesFactory.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return texts;
            }
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("resource");
            for (int i = 0; i < list.getLength(); i++) {
                Element e = (Element) list.item(i);
                texts.put(e.getAttribute("key"), e.getTextContent());
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Ne mogu da pročitam " + path, ex);
        }
        return texts;
    }
}
