/*
 * Builds a red bold label inside a panel and, once started, rewrites it every second with the time
 * elapsed since the start, as mm:ss. postaviTimer records the start time and starts a Swing timer.
 * zaustaviTimer stops the timer and writes the final time. getPrikaziVreme turns the shared start
 * field into the displayed text.
 */
package org.alrorex.api;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Poruka sa proteklim vremenom (mm:ss) koja stoji na tabu dok traje dugi posao.
 */
public class PostaviTimer {

    private final JLabel labela = new JLabel("Vreme: 00:00", SwingConstants.CENTER);
    private final JPanel poruka = new JPanel(new BorderLayout());
    private Timer tim;
    private long start;

    public PostaviTimer() {
        labela.setForeground(Color.red);
        labela.setFont(new Font("Tahoma", Font.BOLD, 14));
        poruka.add(labela, BorderLayout.CENTER);
    }

    /**
     * Pokrece brojanje; labela se osvezava svake sekunde.
     */
    public void postaviTimer() {
        start = System.currentTimeMillis();
        tim = new Timer(1000, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                labela.setText("Vreme: " + getPrikaziVreme());
            }
        });
        // Zero initial delay makes the first update fire at once instead of one second later.
        tim.setInitialDelay(0);
        tim.start();
    }

    public void zaustaviTimer() {
        if (tim != null) {
            tim.stop();
        }
        // Written after stopping so the label shows the final time rather than the last tick.
        labela.setText("Vreme: " + getPrikaziVreme());
    }

    /**
     * Proteklo vreme od postaviTimer, kao mm:ss.
     */
    public String getPrikaziVreme() {
        // start stays 0 until postaviTimer runs, which gives 00:00. Otherwise whole seconds are
        // floored: 125999 ms gives 125 s and "02:05". Minutes are not capped at 59, so 3725 s
        // gives "62:05".
        long sekundi = start == 0 ? 0 : (System.currentTimeMillis() - start) / 1000;
        return String.format("%02d:%02d", sekundi / 60, sekundi % 60);
    }

    public JPanel getPoruka() {
        return poruka;
    }

    public JLabel getLabela() {
        return labela;
    }
}
