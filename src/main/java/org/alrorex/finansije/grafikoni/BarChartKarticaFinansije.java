/*
 * Builds a vertical bar chart in its own window from an SQL query string. Each result row adds a
 * Duguje bar and a Potražuje bar under one category. The chart is drawn even if the query fails,
 * using whatever rows were read before the error.
 */
package org.alrorex.finansije.grafikoni;

import java.awt.Dimension;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.api.Konekcija;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.ApplicationFrame;
import org.openide.util.Exceptions;

/**
 * Grafikon prometa konta po mesecima: stubici duguje i potrazuje za svaki mesec iz upita
 * (kolone "Mesec", "Naziv", "Duguje", "Potražuje").
 */
public class BarChartKarticaFinansije extends ApplicationFrame {

    public BarChartKarticaFinansije(String naslov, String upit) {
        super(naslov);
        DefaultCategoryDataset podaci = new DefaultCategoryDataset();
        try {
            Statement st = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rs = st.executeQuery(upit);
            while (rs.next()) {
                // The category label is Naziv when it is not null, otherwise Mesec; for example,
                // Mesec "3" with a null Naziv gives the category "3". Rows that share a label
                // overwrite earlier values, because the dataset keeps one value per series and
                // category.
                String mesec = rs.getString("Naziv") != null ? rs.getString("Naziv") : rs.getString("Mesec");
                podaci.addValue(rs.getDouble("Duguje"), "Duguje", mesec);
                podaci.addValue(rs.getDouble("Potražuje"), "Potražuje", mesec);
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            // After a failure the dataset keeps the rows already added, so a partial or empty
            // chart still opens.
            Exceptions.printStackTrace(ex);
        }
        // naslov must not be null because trim() is called on it; the three flags turn the legend
        // and tooltips on and URLs off.
        JFreeChart grafikon = ChartFactory.createBarChart(naslov.trim(), "Mesec", "Iznos", podaci,
                PlotOrientation.VERTICAL, true, true, false);
        ChartPanel panel = new ChartPanel(grafikon);
        panel.setPreferredSize(new Dimension(800, 500));
        setContentPane(panel);
        // Closing disposes the window instead of just hiding it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
