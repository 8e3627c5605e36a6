-- Obracun zarada i sve sto iz njega izlazi: stavke obracuna, doprinosi i obustave obracuna,
-- brisanje, rekapitulacija, spiskovi, nalozi, obrasci, karton (ekrani oz/priprema, oz/izvestaji,
-- oz/karton, oz/vanro).

-- Stavke obracuna po zaposlenom: po jedna za svaku stavku radne liste i zbirne stavke sa
-- siframa 330 bruto, 340 doprinosi na teret zaposlenog, 350 porez, 360 neto, 500 obustave i
-- 700 za isplatu (oz_radovi_id).
CREATE TABLE oz_obracun_zarada (
    oz_obracun_zarada_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    datum_obracuna date NOT NULL,
    oz_zaposleni_id integer NOT NULL,
    rj_id integer NOT NULL DEFAULT 0,
    oz_radovi_id integer NOT NULL,
    oz_banke_id integer NOT NULL DEFAULT 0,
    casovi numeric(12,2) NOT NULL DEFAULT 0,
    vrednost numeric(14,2) NOT NULL DEFAULT 0,
    cena_rada numeric(14,2) NOT NULL DEFAULT 0,
    koeficijent numeric(12,4) NOT NULL DEFAULT 0,
    godinestaza integer NOT NULL DEFAULT 0,
    minulirad_procenat numeric(7,2) NOT NULL DEFAULT 0,
    minulirad_iznos numeric(14,2) NOT NULL DEFAULT 0,
    stimulacija_procenat numeric(7,2) NOT NULL DEFAULT 0,
    stimulacija_iznos numeric(14,2) NOT NULL DEFAULT 0,
    vrstaprimanja integer NOT NULL DEFAULT 0,
    nacin integer NOT NULL DEFAULT 0,
    izracunato numeric(14,2) NOT NULL DEFAULT 0,
    indod integer NOT NULL DEFAULT 0,
    konacan_deo integer NOT NULL DEFAULT 0,
    broj_isplate integer NOT NULL DEFAULT 1,
    zakljucan integer NOT NULL DEFAULT 0
);

CREATE INDEX oz_obracun_zarada_subjekt_datum ON oz_obracun_zarada (subjekti_id, datum_obracuna);

-- Doprinosi obracuna po zaposlenom; vrsta je oz_doprinosi.nateret (0 zaposleni, 1 poslodavac).
CREATE TABLE oz_obracun_doprinosi (
    oz_obracun_doprinosi_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    datum_obracuna date NOT NULL,
    oz_zaposleni_id integer NOT NULL,
    oz_doprinosi_id integer NOT NULL,
    osnovica numeric(14,2) NOT NULL DEFAULT 0,
    stopa numeric(8,3) NOT NULL DEFAULT 0,
    iznos numeric(14,2) NOT NULL DEFAULT 0,
    vrsta integer NOT NULL DEFAULT 0,
    konacan_deo integer NOT NULL DEFAULT 0
);

-- Obustave obracuna po zaposlenom; procenat je stopa procentualne obustave, rata iznos rate,
-- ukupno dug, ostalo dug posle ove rate.
CREATE TABLE oz_obracun_obustave (
    oz_obracun_obustave_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    datum_obracuna date NOT NULL,
    oz_zaposleni_id integer NOT NULL,
    oz_kreditori_id integer NOT NULL,
    procenat numeric(7,2) NOT NULL DEFAULT 0,
    rata numeric(14,2) NOT NULL DEFAULT 0,
    iznos numeric(14,2) NOT NULL DEFAULT 0,
    ukupno numeric(14,2) NOT NULL DEFAULT 0,
    ostalo numeric(14,2) NOT NULL DEFAULT 0
);

-- Zbirne stavke obracuna, koje izvestaji spajaju sa oz_radovi.
INSERT INTO oz_radovi (oz_radovi_id, opis) VALUES
    (330, 'Bruto zarada'),
    (340, 'Doprinosi na teret zaposlenog'),
    (350, 'Porez'),
    (360, 'Neto zarada'),
    (500, 'Obustave'),
    (700, 'Za isplatu')
ON CONFLICT DO NOTHING;

-- Neoporezivi iznos zarade (olaksica) u dinarima, koji se oduzima od bruta pre poreza.
INSERT INTO nadzor (nadzor_skraceno, nadzor_vrednost, nadzor_type) VALUES ('OZ_NEOPOR', '0', 'N')
ON CONFLICT DO NOTHING;

-- Obracun zarada subjekta za datum obracuna iz radnih listi na datum_rliste:
-- stavka = vrednost sa liste, ili casovi x cena rada (zaposlenog, inace radne jedinice, na
-- datum_cene) za rad sa bodom, ili casovi x mesecno / fond sati; procenat liste (> 0) je udeo
-- stavke; minuli rad radova sa oznakom minulirad je 0.4% po godini staza.
-- Bruto (330) je zbir stavki; doprinosi su stope oz_doprinosi vezanih za opstinu zaposlenog
-- (inace subjekta) na bruto; 340 su oni na teret zaposlenog; porez (350) je procenat opstine na
-- bruto umanjen za neoporezivi iznos (nadzor OZ_NEOPOR); neto (360) = bruto - 340 - 350;
-- obustave (500) koje se odbijaju (odbijase = 0): vrsta 1 je procenat neta, ostale iznos;
-- za isplatu (700) = neto - obustave, zaokruzeno na zaokruzenje decimala, na banku zaposlenog.
-- Raniji obracun istog subjekta, datuma, dela i broja isplate se prvo brise. Vraca broj
-- obracunatih zaposlenih.
CREATE FUNCTION obracun_zarade_2014(p_subjekt integer, p_datum date, p_datum_cene date, p_datum_rliste date,
        p_fond numeric, p_zaokruzenje integer, p_konacan integer, p_redni integer,
        p_fiksne integer, p_fiksne_proc numeric, p_procent integer, p_procent_proc numeric,
        p_krediti integer, p_krediti_proc numeric, p_deo_dop numeric, p_deo_umanjenje numeric,
        p_deo_zarade numeric, p_deo_naknade numeric, p_broj_isplate integer, p_minuli integer)
        RETURNS integer AS $$
DECLARE
    z record;
    s record;
    o record;
    cena numeric;
    v_iznos numeric;
    minuli numeric;
    bruto numeric;
    dop numeric;
    porez numeric;
    neto numeric;
    obust numeric;
    neopor numeric;
    opstina integer;
    broj integer := 0;
BEGIN
    DELETE FROM oz_obracun_zarada WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum
        AND konacan_deo = COALESCE(p_konacan, 0) AND broj_isplate = COALESCE(p_broj_isplate, 1);
    DELETE FROM oz_obracun_doprinosi WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum
        AND konacan_deo = COALESCE(p_konacan, 0);
    DELETE FROM oz_obracun_obustave WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum;
    SELECT COALESCE(replace(nadzor_vrednost, ',', '.')::numeric, 0) INTO neopor
        FROM nadzor WHERE nadzor_skraceno = 'OZ_NEOPOR';
    neopor := COALESCE(neopor, 0);
    FOR z IN SELECT oz_zaposleni.* FROM oz_zaposleni
             WHERE subjekti_id = p_subjekt AND aktivan = 1 AND radni_odnos <> 1
               AND oz_zaposleni_id IN (SELECT oz_zaposleni_id FROM oz_radne_liste
                                       WHERE subjekti_id = p_subjekt AND radne_liste_datum = p_datum_rliste)
             ORDER BY prezime, ime LOOP
        bruto := 0;
        FOR s IN SELECT l.*, r.bod, r.minulirad, COALESCE(r.vrsta_primanja, 0) AS vrsta_primanja
                 FROM oz_radne_liste l JOIN oz_radovi r USING (oz_radovi_id)
                 WHERE l.subjekti_id = p_subjekt AND l.radne_liste_datum = p_datum_rliste
                   AND l.oz_zaposleni_id = z.oz_zaposleni_id ORDER BY l.oz_radovi_id LOOP
            cena := 0;
            IF COALESCE(s.vrednost, 0) <> 0 THEN
                v_iznos := s.vrednost;
            ELSIF s.bod = 1 THEN
                SELECT c.iznos INTO cena FROM oz_cena_rada_zaposleni c
                    WHERE c.oz_zaposleni_id = z.oz_zaposleni_id AND c.datum <= p_datum_cene
                    ORDER BY c.datum DESC LIMIT 1;
                IF cena IS NULL THEN
                    SELECT c.iznos INTO cena FROM oz_cena_rada_rjed c
                        WHERE c.subjekti_id = p_subjekt AND c.rj_id = z.rj_id AND c.datum <= p_datum_cene
                        ORDER BY c.datum DESC LIMIT 1;
                END IF;
                cena := COALESCE(cena, 0);
                v_iznos := COALESCE(s.casovi, 0) * cena;
            ELSE
                v_iznos := CASE WHEN COALESCE(p_fond, 0) = 0 THEN 0
                              ELSE COALESCE(s.casovi, 0) * COALESCE(z.mesecno, 0) / p_fond END;
                cena := CASE WHEN COALESCE(p_fond, 0) = 0 THEN 0 ELSE COALESCE(z.mesecno, 0) / p_fond END;
            END IF;
            IF COALESCE(s.procenat, 0) > 0 THEN
                v_iznos := v_iznos * s.procenat / 100;
            END IF;
            minuli := CASE WHEN s.minulirad = 1 THEN round(v_iznos * z.godstaza * 0.4 / 100, 2) ELSE 0 END;
            v_iznos := round(v_iznos, 2) + minuli;
            INSERT INTO oz_obracun_zarada (subjekti_id, datum_obracuna, oz_zaposleni_id, rj_id, oz_radovi_id,
                    oz_banke_id, casovi, vrednost, cena_rada, koeficijent, godinestaza, minulirad_procenat,
                    minulirad_iznos, vrstaprimanja, izracunato, konacan_deo, broj_isplate)
                VALUES (p_subjekt, p_datum, z.oz_zaposleni_id, z.rj_id, s.oz_radovi_id, z.oz_banke_id,
                    COALESCE(s.casovi, 0), COALESCE(s.vrednost, 0), round(cena, 2), z.koeficijent, z.godstaza,
                    CASE WHEN s.minulirad = 1 THEN z.godstaza * 0.4 ELSE 0 END, minuli, s.vrsta_primanja,
                    v_iznos, COALESCE(p_konacan, 0), COALESCE(p_broj_isplate, 1));
            bruto := bruto + v_iznos;
        END LOOP;

        opstina := CASE WHEN z.oz_opstine_id <> 0 THEN z.oz_opstine_id
                        ELSE (SELECT oz_opstine_id FROM oz_subjekti WHERE subjekti_id = p_subjekt) END;
        INSERT INTO oz_obracun_doprinosi (subjekti_id, datum_obracuna, oz_zaposleni_id, oz_doprinosi_id,
                osnovica, stopa, iznos, vrsta, konacan_deo)
            SELECT p_subjekt, p_datum, z.oz_zaposleni_id, d.oz_doprinosi_id, bruto, d.stopa,
                   round(bruto * d.stopa / 100, 2), d.nateret, COALESCE(p_konacan, 0)
            FROM oz_opstine_doprinosi od JOIN oz_doprinosi d USING (oz_doprinosi_id)
            WHERE od.oz_opstine_id = opstina ORDER BY od.redosled;
        SELECT COALESCE(sum(iznos), 0) INTO dop FROM oz_obracun_doprinosi
            WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum AND oz_zaposleni_id = z.oz_zaposleni_id
              AND vrsta = 0;
        SELECT round(greatest(bruto - neopor, 0) * COALESCE(procenat, 0) / 100, 2) INTO porez
            FROM oz_opstine WHERE oz_opstine_id = opstina;
        porez := COALESCE(porez, 0);
        neto := bruto - dop - porez;

        obust := 0;
        FOR o IN SELECT * FROM oz_obustave WHERE oz_zaposleni_id = z.oz_zaposleni_id AND odbijase = 0
                 ORDER BY prioritet, oz_obustave_id LOOP
            v_iznos := CASE WHEN o.vrsta = 1 THEN round(neto * COALESCE(o.iznos, 0) / 100, 2) ELSE COALESCE(o.iznos, 0) END;
            INSERT INTO oz_obracun_obustave (subjekti_id, datum_obracuna, oz_zaposleni_id, oz_kreditori_id,
                    procenat, rata, iznos, ukupno, ostalo)
                VALUES (p_subjekt, p_datum, z.oz_zaposleni_id, o.oz_kreditori_id,
                    CASE WHEN o.vrsta = 1 THEN COALESCE(o.iznos, 0) ELSE 0 END, COALESCE(o.iznos, 0), v_iznos,
                    COALESCE(o.ukupno, 0), greatest(COALESCE(o.ukupno, 0) - v_iznos, 0));
            obust := obust + v_iznos;
        END LOOP;

        INSERT INTO oz_obracun_zarada (subjekti_id, datum_obracuna, oz_zaposleni_id, rj_id, oz_radovi_id,
                oz_banke_id, izracunato, koeficijent, godinestaza, konacan_deo, broj_isplate, indod)
            SELECT p_subjekt, p_datum, z.oz_zaposleni_id, z.rj_id, v.rad, z.oz_banke_id, v.iznos, z.koeficijent,
                   z.godstaza, COALESCE(p_konacan, 0), COALESCE(p_broj_isplate, 1),
                   COALESCE((SELECT indod FROM oz_opstine WHERE oz_opstine_id = opstina), 0)
            FROM (VALUES (330, bruto), (340, dop), (350, porez), (360, neto), (500, obust),
                         (700, round(neto - obust, COALESCE(p_zaokruzenje, 2)))) AS v (rad, iznos);
        broj := broj + 1;
    END LOOP;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Raniji oblik obracuna, bez broja isplate i nacina minulog rada.
CREATE FUNCTION obracun_zarade(p_subjekt integer, p_datum date, p_datum_cene date, p_datum_rliste date,
        p_fond numeric, p_zaokruzenje integer, p_konacan integer, p_redni integer,
        p_fiksne integer, p_fiksne_proc numeric, p_procent integer, p_procent_proc numeric,
        p_krediti integer, p_krediti_proc numeric, p_deo_dop numeric, p_deo_umanjenje numeric,
        p_deo_zarade numeric, p_deo_naknade numeric) RETURNS integer AS $$
BEGIN
    RETURN obracun_zarade_2014(p_subjekt, p_datum, p_datum_cene, p_datum_rliste, p_fond, p_zaokruzenje,
        p_konacan, p_redni, p_fiksne, p_fiksne_proc, p_procent, p_procent_proc, p_krediti, p_krediti_proc,
        p_deo_dop, p_deo_umanjenje, p_deo_zarade, p_deo_naknade, 1, 0);
END;
$$ LANGUAGE plpgsql;

-- Brise ceo obracun subjekta za datum. Vraca broj obrisanih stavki.
CREATE FUNCTION brisi_obracun(p_subjekt integer, p_datum date) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    DELETE FROM oz_obracun_doprinosi WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum;
    DELETE FROM oz_obracun_obustave WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum;
    DELETE FROM oz_obracun_zarada WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Tekuci racuni subjekta; vaznost odredjuje redosled (prvi je glavni racun).
CREATE TABLE subjekti_tekuci (
    subjekti_tekuci_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    tekuciracun varchar(30) NOT NULL,
    vaznost integer NOT NULL DEFAULT 0
);

-- Zbir stavke obracuna (sifra rada) zaposlenog za datum.
CREATE FUNCTION oz_stavka(p_zaposleni integer, p_datum date, p_rad integer) RETURNS numeric AS $$
BEGIN
    RETURN COALESCE((SELECT sum(izracunato) FROM oz_obracun_zarada
                     WHERE oz_zaposleni_id = p_zaposleni AND datum_obracuna = p_datum AND oz_radovi_id = p_rad), 0);
END;
$$ LANGUAGE plpgsql;

-- Placeno u glavnoj knjizi (duguje) na kontu u mesecu datuma; konto NULL su obaveze za zarade (45).
CREATE FUNCTION oz_placeno(p_subjekt integer, p_konto varchar, p_od date, p_do date) RETURNS numeric AS $$
BEGIN
    RETURN COALESCE((SELECT sum(duguje) FROM knjige_glavna
                     WHERE subjekti_id = p_subjekt AND datumknjizenja BETWEEN date_trunc('month', p_od)::date
                           AND (date_trunc('month', p_do) + interval '1 month - 1 day')::date
                       AND (konto_id = p_konto OR (p_konto IS NULL AND konto_id LIKE '45%'))), 0);
END;
$$ LANGUAGE plpgsql;

-- Rekapitulacija doprinosa i poreza obracuna u periodu: po doprinosu stopa, osnovica i iznos,
-- poslednji red je porez; isplaceno je duguje na kontu doprinosa u glavnoj knjizi.
CREATE FUNCTION rekapitulacija_doprinosa_period(p_subjekt integer, p_od date, p_do date)
        RETURNS TABLE (red integer, naziv varchar, stopa numeric, osnovica numeric, iznos numeric,
                       isplaceno numeric, razlika numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT d.redosled, d.naziv, d.stopa, sum(o.osnovica), sum(o.iznos),
           oz_placeno(p_subjekt, d.konto, p_od, p_do), sum(o.iznos) - oz_placeno(p_subjekt, d.konto, p_od, p_do)
    FROM oz_obracun_doprinosi o JOIN oz_doprinosi d USING (oz_doprinosi_id)
    WHERE o.subjekti_id = p_subjekt AND o.datum_obracuna BETWEEN p_od AND p_do
    GROUP BY d.redosled, d.naziv, d.stopa, d.konto
    UNION ALL
    SELECT 99, 'Porez'::varchar, max(op.procenat),
           sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 350 THEN z.izracunato ELSE 0 END), 0::numeric,
           sum(CASE WHEN z.oz_radovi_id = 350 THEN z.izracunato ELSE 0 END)
    FROM oz_obracun_zarada z JOIN oz_subjekti s USING (subjekti_id) JOIN oz_opstine op ON op.oz_opstine_id = s.oz_opstine_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do
    ORDER BY 1;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION rekapitulacija_doprinosa(p_subjekt integer, p_datum date)
        RETURNS TABLE (red integer, naziv varchar, stopa numeric, osnovica numeric, iznos numeric,
                       isplaceno numeric, razlika numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM rekapitulacija_doprinosa_period(p_subjekt, p_datum, p_datum);
END;
$$ LANGUAGE plpgsql;

-- Isto po kvalifikaciji zaposlenih, s brojem radnika.
CREATE FUNCTION rekapitulacija_doprinosa_kval_period(p_subjekt integer, p_od date, p_do date)
        RETURNS TABLE (id_kvalifikacije integer, naziv_kvalifikacije varchar, broj_radnika bigint, red integer,
                       naziv varchar, stopa numeric, osnovica numeric, iznos numeric, isplaceno numeric,
                       razlika numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT zp.oz_kvalifikacije_id, COALESCE(k.naziv, '')::varchar, count(DISTINCT o.oz_zaposleni_id),
           d.redosled, d.naziv, d.stopa, sum(o.osnovica), sum(o.iznos), 0::numeric, sum(o.iznos)
    FROM oz_obracun_doprinosi o JOIN oz_doprinosi d USING (oz_doprinosi_id)
         JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = o.oz_zaposleni_id
         LEFT JOIN oz_kvalifikacije k ON k.oz_kvalifikacije_id = zp.oz_kvalifikacije_id
    WHERE o.subjekti_id = p_subjekt AND o.datum_obracuna BETWEEN p_od AND p_do
    GROUP BY zp.oz_kvalifikacije_id, k.naziv, d.redosled, d.naziv, d.stopa
    ORDER BY 1, 4;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION rekapitulacija_doprinosa_kval(p_subjekt integer, p_datum date)
        RETURNS TABLE (id_kvalifikacije integer, naziv_kvalifikacije varchar, broj_radnika bigint, red integer,
                       naziv varchar, stopa numeric, osnovica numeric, iznos numeric, isplaceno numeric,
                       razlika numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM rekapitulacija_doprinosa_kval_period(p_subjekt, p_datum, p_datum);
END;
$$ LANGUAGE plpgsql;

-- Potrebna sredstva za zarade po datumu obracuna: bruto, doprinosi na teret poslodavca, ukupno,
-- isplaceno (duguje na obavezama za zarade, konta 45, u mesecu) i razlika.
CREATE FUNCTION potrebno_za_oz_interval(p_subjekt integer, p_od date, p_do date)
        RETURNS TABLE (datum date, bruto numeric, doprinos numeric, ukupno numeric, isplaceno numeric,
                       razlika numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT a.datum_obracuna, a.bruto, a.dop, a.bruto + a.dop, oz_placeno(p_subjekt, NULL, a.datum_obracuna, a.datum_obracuna),
           a.bruto + a.dop - oz_placeno(p_subjekt, NULL, a.datum_obracuna, a.datum_obracuna)
    FROM (SELECT z.datum_obracuna,
                 sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END) AS bruto,
                 COALESCE((SELECT sum(o.iznos) FROM oz_obracun_doprinosi o WHERE o.subjekti_id = p_subjekt
                           AND o.datum_obracuna = z.datum_obracuna AND o.vrsta = 1), 0) AS dop
          FROM oz_obracun_zarada z WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do
          GROUP BY z.datum_obracuna) a
    ORDER BY 1;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION potrebno_za_oz(p_subjekt integer, p_datum date)
        RETURNS TABLE (datum date, bruto numeric, doprinos numeric, ukupno numeric, isplaceno numeric,
                       razlika numeric) AS $$
BEGIN
    RETURN QUERY SELECT * FROM potrebno_za_oz_interval(p_subjekt, p_datum, p_datum);
END;
$$ LANGUAGE plpgsql;

-- Platni spisak zaposlenih za obracune u periodu.
CREATE FUNCTION platni_spisak_sati(p_subjekt integer, p_od date, p_do date)
        RETURNS TABLE (sifra integer, prezime varchar, ime varchar, rjed_naziv varchar, sektor varchar,
                       jmbg varchar, radno_mesto varchar, datum_prijema date, dani numeric, sati numeric,
                       zarada numeric, doprinosi numeric, neto numeric, obustave numeric, isplata numeric,
                       proc_ob numeric, koef numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT zp.oz_zaposleni_id, zp.prezime, zp.ime, rj.naziv, se.naziv, zp.maticnibroj, rm.naziv, zp.datprijave,
           COALESCE((SELECT sum(l.dani) FROM oz_radne_liste l WHERE l.oz_zaposleni_id = zp.oz_zaposleni_id
                     AND l.radne_liste_datum BETWEEN p_od AND p_do), 0),
           sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 340 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 500 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 700 THEN z.izracunato ELSE 0 END),
           CASE WHEN sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END) = 0 THEN 0
                ELSE round(100 * sum(CASE WHEN z.oz_radovi_id = 500 THEN z.izracunato ELSE 0 END)
                           / sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END), 2) END,
           zp.koeficijent
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
         LEFT JOIN radne_jedinice rj ON rj.rj_id = zp.rj_id
         LEFT JOIN oz_sektori se ON se.oz_sektori_id = zp.oz_sektori_id
         LEFT JOIN oz_radna_mesta rm ON rm.oz_radnamesta_id = zp.oz_radnamesta_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do
    GROUP BY zp.oz_zaposleni_id, rj.naziv, se.naziv, rm.naziv;
END;
$$ LANGUAGE plpgsql;

-- Spisak za blagajnu: zaposleni bez banke, iznos za isplatu zaokruzen na zaokruzenje decimala.
CREATE FUNCTION spisak_blagajna(p_subjekt integer, p_datum date, p_zaokruzenje integer)
        RETURNS TABLE (prezime varchar, ime varchar, iznos numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT zp.prezime, zp.ime, round(z.izracunato, COALESCE(p_zaokruzenje, 2))
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum AND z.oz_radovi_id = 700 AND z.oz_banke_id = 0
    ORDER BY zp.prezime, zp.ime;
END;
$$ LANGUAGE plpgsql;

-- Nalozi za prenos neta zaposlenih na njihove racune (partija) u bankama; platilac je subjekt.
-- Poziv na broj: izbor 0 iz subjekta (odobrenja, zaduzenja), 1 iz banke; sifra placanja
-- unesena, inace iz banke.
CREATE FUNCTION nalog_banke_radnici(p_subjekt integer, p_datum date, p_zaokruzenje integer, p_izbor integer,
        p_sifra varchar, p_zarada_naknada integer)
        RETURNS TABLE (naziv varchar, mesto varchar, pib varchar, sifplaca varchar, svrha varchar, tekuci varchar,
                       nazivbanke varchar, iznos numeric, tekucisub varchar, pozivbroj1 varchar,
                       pozivbroj2 varchar, ime varchar, prezime varchar) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT s.kratak_naziv, s.mesto, s.pib, COALESCE(NULLIF(p_sifra, ''), b.sifplaca)::varchar, b.svrha, zp.partija, b.naziv,
           round(z.izracunato, COALESCE(p_zaokruzenje, 2)),
           (SELECT t.tekuciracun FROM subjekti_tekuci t WHERE t.subjekti_id = p_subjekt ORDER BY t.vaznost LIMIT 1),
           CASE WHEN p_izbor = 1 THEN b.pozivbroj1 ELSE os.pozbr_odobrenja END,
           CASE WHEN p_izbor = 1 THEN b.pozivbroj2 ELSE os.pozbr_zaduzenja END, zp.ime, zp.prezime
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
         JOIN oz_banke b ON b.oz_banke_id = z.oz_banke_id JOIN subjekti s ON s.subjekti_id = z.subjekti_id
         LEFT JOIN oz_subjekti os ON os.subjekti_id = z.subjekti_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum AND z.oz_radovi_id = 700
    ORDER BY b.naziv, zp.prezime, zp.ime;
END;
$$ LANGUAGE plpgsql;

-- Nalozi za uplatu doprinosa obracuna po doprinosu (racun iz opstine subjekta, inace iz doprinosa)
-- i poreza (racun opstine); indopj 1 bira samo doprinose na teret zaposlenog i porez.
CREATE FUNCTION nalog_doprinosi(p_subjekt integer, p_datum date, p_kontrolni integer, p_zaokruzenje integer,
        p_indopj integer)
        RETURNS TABLE (naziv varchar, mesto varchar, pib varchar, nazivdop varchar, sifplaca varchar, svrha varchar,
                       tekuci varchar, oznaka varchar, osnovica numeric, stopa numeric, iznos numeric,
                       tekucisub varchar, pozivbroj1 varchar, pozivbroj2 varchar, kontbro_subjekt varchar,
                       kontbroj varchar) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT s.kratak_naziv, s.mesto, s.pib, d.naziv, d.sifplaca, d.svrha,
           COALESCE(NULLIF(od.tekuci, ''), d.tekuci)::varchar, op.oznaka, sum(o.osnovica), d.stopa,
           round(sum(o.iznos), COALESCE(p_zaokruzenje, 2)),
           (SELECT t.tekuciracun FROM subjekti_tekuci t WHERE t.subjekti_id = p_subjekt ORDER BY t.vaznost LIMIT 1),
           d.pozivbroj1, d.pozivbroj2, s.pib, p_kontrolni::varchar
    FROM oz_obracun_doprinosi o JOIN oz_doprinosi d USING (oz_doprinosi_id) JOIN subjekti s ON s.subjekti_id = o.subjekti_id
         JOIN oz_subjekti os ON os.subjekti_id = o.subjekti_id JOIN oz_opstine op ON op.oz_opstine_id = os.oz_opstine_id
         LEFT JOIN oz_opstine_doprinosi od ON od.oz_opstine_id = os.oz_opstine_id AND od.oz_doprinosi_id = d.oz_doprinosi_id
    WHERE o.subjekti_id = p_subjekt AND o.datum_obracuna = p_datum AND (COALESCE(p_indopj, 0) <> 1 OR o.vrsta = 0)
    GROUP BY s.kratak_naziv, s.mesto, s.pib, d.naziv, d.sifplaca, d.svrha, od.tekuci, d.tekuci, op.oznaka, d.stopa,
             d.pozivbroj1, d.pozivbroj2, d.redosled
    UNION ALL
    SELECT s.kratak_naziv, s.mesto, s.pib, 'Porez'::varchar, op.sifplaca, op.svrha, op.tekuci, op.oznaka,
           sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END), op.procenat,
           round(sum(CASE WHEN z.oz_radovi_id = 350 THEN z.izracunato ELSE 0 END), COALESCE(p_zaokruzenje, 2)),
           (SELECT t.tekuciracun FROM subjekti_tekuci t WHERE t.subjekti_id = p_subjekt ORDER BY t.vaznost LIMIT 1),
           op.pozivbroj1, op.pozivbroj2, s.pib, p_kontrolni::varchar
    FROM oz_obracun_zarada z JOIN subjekti s ON s.subjekti_id = z.subjekti_id
         JOIN oz_subjekti os ON os.subjekti_id = z.subjekti_id JOIN oz_opstine op ON op.oz_opstine_id = os.oz_opstine_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum
    GROUP BY s.kratak_naziv, s.mesto, s.pib, op.sifplaca, op.svrha, op.tekuci, op.oznaka, op.procenat,
             op.pozivbroj1, op.pozivbroj2;
END;
$$ LANGUAGE plpgsql;

-- Nalozi za uplatu obustava obracuna kreditorima, zbirno po kreditoru. Datum stize i kao tekst.
CREATE FUNCTION nalog_obustave(p_subjekt integer, p_datum varchar, p_zaokruzenje integer)
        RETURNS TABLE (naziv varchar, mesto varchar, pib varchar, sifplaca varchar, svrha varchar, tekuci varchar,
                       nazivkred varchar, adresakred varchar, mestokred varchar, iznos numeric,
                       tekucisub varchar, pozivbroj1 varchar, pozivbroj2 varchar) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT s.kratak_naziv, s.mesto, s.pib, '221'::varchar, 'Obustava od zarade'::varchar, k.tekuci, k.naziv,
           ''::varchar, k.mesto, round(sum(o.iznos), COALESCE(p_zaokruzenje, 2)),
           (SELECT t.tekuciracun FROM subjekti_tekuci t WHERE t.subjekti_id = p_subjekt ORDER BY t.vaznost LIMIT 1),
           ''::varchar, ''::varchar
    FROM oz_obracun_obustave o JOIN oz_kreditori k USING (oz_kreditori_id) JOIN subjekti s ON s.subjekti_id = o.subjekti_id
    WHERE o.subjekti_id = p_subjekt AND o.datum_obracuna = p_datum::date
    GROUP BY s.kratak_naziv, s.mesto, s.pib, k.tekuci, k.naziv, k.mesto
    ORDER BY k.naziv;
END;
$$ LANGUAGE plpgsql;

-- Granice osnovice doprinosa za isplate van radnog odnosa (prvi red): najniza i najvisa
-- (pet proseka) osnovica.
CREATE TABLE oz_nadzor (
    oz_nadzor_id serial PRIMARY KEY,
    najniza_zarada numeric(14,2) NOT NULL DEFAULT 0,
    petprosek numeric(14,2) NOT NULL DEFAULT 0
);

-- Obracun isplata van radnog odnosa po primaocu; iznose racuna ekran (oz/vanro).
CREATE TABLE oz_doprinosi_van_ro (
    oz_doprinosi_van_ro_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    doprinosi_datum date NOT NULL,
    oz_zaposleni_id integer NOT NULL,
    rj_id integer NOT NULL DEFAULT 0,
    oz_vrsta_prihoda_van_ro_id varchar(10),
    proc_norm_tros numeric(7,2) NOT NULL DEFAULT 0,
    stvar_norm_tros numeric(14,2) NOT NULL DEFAULT 0,
    proc_porez numeric(7,2) NOT NULL DEFAULT 0,
    proc_umanj_porez numeric(7,2) NOT NULL DEFAULT 0,
    proc_pio numeric(7,2) NOT NULL DEFAULT 0,
    proc_zdravstvo numeric(7,2) NOT NULL DEFAULT 0,
    vrednost numeric(14,2) NOT NULL DEFAULT 0,
    bruto_neto integer NOT NULL DEFAULT 0,
    bruto_prihod numeric(14,2) NOT NULL DEFAULT 0,
    stvarni_troskovi numeric(14,2) NOT NULL DEFAULT 0,
    osnovica_poreza numeric(14,2) NOT NULL DEFAULT 0,
    porez numeric(14,2) NOT NULL DEFAULT 0,
    osnovica_doprinosa numeric(14,2) NOT NULL DEFAULT 0,
    doprinos_pio numeric(14,2) NOT NULL DEFAULT 0,
    doprinos_zdravstvo numeric(14,2) NOT NULL DEFAULT 0,
    najniza_osnovica_vrednost numeric(14,2) NOT NULL DEFAULT 0,
    najvisa_osnovica_vrednost numeric(14,2) NOT NULL DEFAULT 0,
    neto_isplata numeric(14,2) NOT NULL DEFAULT 0,
    zakljucan integer NOT NULL DEFAULT 0
);

-- Brise obracun van radnog odnosa subjekta za datum. Vraca broj obrisanih redova.
CREATE FUNCTION brisi_radne_liste_van_ro(p_subjekt integer, p_datum date) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    DELETE FROM oz_doprinosi_van_ro WHERE subjekti_id = p_subjekt AND doprinosi_datum = p_datum;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Kopira obracun van radnog odnosa subjekta sa datuma stari na datum novi. Vraca broj redova.
CREATE FUNCTION kopiranje_obracuna_van_ro(p_subjekt integer, p_stari date, p_novi date) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    INSERT INTO oz_doprinosi_van_ro (subjekti_id, doprinosi_datum, oz_zaposleni_id, rj_id, oz_vrsta_prihoda_van_ro_id,
            proc_norm_tros, stvar_norm_tros, proc_porez, proc_umanj_porez, proc_pio, proc_zdravstvo, vrednost, bruto_neto,
            bruto_prihod, stvarni_troskovi, osnovica_poreza, porez, osnovica_doprinosa, doprinos_pio, doprinos_zdravstvo,
            najniza_osnovica_vrednost, najvisa_osnovica_vrednost, neto_isplata)
        SELECT subjekti_id, p_novi, oz_zaposleni_id, rj_id, oz_vrsta_prihoda_van_ro_id,
            proc_norm_tros, stvar_norm_tros, proc_porez, proc_umanj_porez, proc_pio, proc_zdravstvo, vrednost, bruto_neto,
            bruto_prihod, stvarni_troskovi, osnovica_poreza, porez, osnovica_doprinosa, doprinos_pio, doprinos_zdravstvo,
            najniza_osnovica_vrednost, najvisa_osnovica_vrednost, neto_isplata
        FROM oz_doprinosi_van_ro WHERE subjekti_id = p_subjekt AND doprinosi_datum = p_stari
        ORDER BY oz_doprinosi_van_ro_id;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION zakljucaj_obracun_van_ro(p_subjekt integer, p_datum date) RETURNS integer AS $$
BEGIN
    UPDATE oz_doprinosi_van_ro SET zakljucan = 1 WHERE subjekti_id = p_subjekt AND doprinosi_datum = p_datum;
    RETURN 1;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION otkljucaj_obracun_van_ro(p_subjekt integer, p_datum date) RETURNS integer AS $$
BEGIN
    UPDATE oz_doprinosi_van_ro SET zakljucan = 0 WHERE subjekti_id = p_subjekt AND doprinosi_datum = p_datum;
    RETURN 1;
END;
$$ LANGUAGE plpgsql;

-- Zakljucavanje i otkljucavanje obracuna zarada subjekta za datum.
CREATE FUNCTION zakljucaj_obracun(p_subjekt integer, p_datum date) RETURNS integer AS $$
BEGIN
    UPDATE oz_obracun_zarada SET zakljucan = 1 WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum;
    RETURN 1;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION otkljucaj_obracun(p_subjekt integer, p_datum date) RETURNS integer AS $$
BEGIN
    UPDATE oz_obracun_zarada SET zakljucan = 0 WHERE subjekti_id = p_subjekt AND datum_obracuna = p_datum;
    RETURN 1;
END;
$$ LANGUAGE plpgsql;

-- Platni spisak isplata van radnog odnosa za datum.
CREATE FUNCTION platni_spisak_van_ro(p_subjekt integer, p_datum date)
        RETURNS TABLE (zaposleni_id integer, sifra integer, prezime varchar, ime varchar, jmbg varchar,
                       stvar_norm_tros numeric, bruto_prihod numeric, porez numeric, doprinos_pio numeric,
                       doprinos_zdravstvo numeric, neto_isplata numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT zp.oz_zaposleni_id, zp.oz_zaposleni_id, zp.prezime, zp.ime, zp.maticnibroj, v.stvarni_troskovi, v.bruto_prihod,
           v.porez, v.doprinos_pio, v.doprinos_zdravstvo, v.neto_isplata
    FROM oz_doprinosi_van_ro v JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = v.oz_zaposleni_id
    WHERE v.subjekti_id = p_subjekt AND v.doprinosi_datum = p_datum
    ORDER BY zp.prezime, zp.ime;
END;
$$ LANGUAGE plpgsql;

-- Sema konta za knjizenje obracuna zarada po radnoj jedinici: trosak bruto zarade, trosak
-- doprinosa poslodavca, obaveze za neto, obustave, porez i doprinose.
CREATE TABLE shema_konta_oz (
    shema_konta_oz_id serial PRIMARY KEY,
    rj_id integer NOT NULL UNIQUE,
    konto_bruto varchar(10) NOT NULL,
    konto_doprinosi_trosak varchar(10) NOT NULL,
    konto_neto varchar(10) NOT NULL,
    konto_obustave varchar(10) NOT NULL,
    konto_porez varchar(10) NOT NULL,
    konto_doprinosi varchar(10) NOT NULL
);

-- Sema konta za knjizenje isplata van radnog odnosa po radnoj jedinici i vrsti prihoda: trosak
-- bruto prihoda, obaveze za neto, porez i doprinose.
CREATE TABLE shema_konta_oz_vanro (
    shema_konta_oz_vanro_id serial PRIMARY KEY,
    rj_id integer NOT NULL,
    oz_vrsta_prihoda_van_ro_id varchar(10) NOT NULL,
    konto_bruto varchar(10) NOT NULL,
    konto_neto varchar(10) NOT NULL,
    konto_porez varchar(10) NOT NULL,
    konto_doprinosi varchar(10) NOT NULL,
    UNIQUE (rj_id, oz_vrsta_prihoda_van_ro_id)
);

-- Stavka naloga glavne knjige (duguje ili potrazuje), preskace nulu.
CREATE FUNCTION oz_stavka_naloga(p_dok integer, p_subjekt integer, p_vd integer, p_konto varchar, p_broj integer,
        p_datum date, p_opis varchar, p_duguje numeric, p_potrazuje numeric) RETURNS void AS $$
BEGIN
    IF COALESCE(p_duguje, 0) <> 0 OR COALESCE(p_potrazuje, 0) <> 0 THEN
        INSERT INTO knjige_glavna (dokumenta_id, subjekti_id, vrstadokumenta_id, konto_id, brojnaloga, datumnaloga,
                datumknjizenja, opisknjizenja, duguje, potrazuje, referenti_id)
            VALUES (p_dok, p_subjekt, p_vd, p_konto, p_broj::varchar, p_datum, p_datum, p_opis,
                COALESCE(p_duguje, 0), COALESCE(p_potrazuje, 0),
                (SELECT referenti_id FROM referenti WHERE naziv = current_user));
    END IF;
END;
$$ LANGUAGE plpgsql;

-- Knjizi obracun zarada subjekta za datum u glavnu knjigu kao dokument vrste p_vd na datum
-- knjizenja, po semi konta radne jedinice: duguje trosak bruta i doprinosa poslodavca,
-- potrazuje neto za isplatu, obustave, porez i sve doprinose. Vraca id dokumenta.
CREATE FUNCTION nalog_obracuna(p_subjekt integer, p_vd integer, p_datum date, p_datum_knj date) RETURNS integer AS $$
DECLARE
    dok integer;
    br integer;
    r record;
    opis varchar := 'Obracun zarada ' || to_char(p_datum, 'DD.MM.YYYY');
BEGIN
    SELECT COALESCE(max(broj), 0) + 1 INTO br FROM dokumenta WHERE subjekti_id = p_subjekt AND vrstadokumenta_id = p_vd;
    INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum, knjizen) VALUES (p_subjekt, p_vd, br, p_datum_knj, 1)
        RETURNING dokumenta_id INTO dok;
    FOR r IN SELECT s.*, a.bruto, a.neto, a.obustave, a.porez, a.dop_zap,
                    COALESCE((SELECT sum(o.iznos) FROM oz_obracun_doprinosi o JOIN oz_zaposleni zp USING (oz_zaposleni_id)
                              WHERE o.subjekti_id = p_subjekt AND o.datum_obracuna = p_datum AND o.vrsta = 1
                                AND zp.rj_id = a.rj_id), 0) AS dop_posl
             FROM (SELECT z.rj_id,
                          sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END) AS bruto,
                          sum(CASE WHEN z.oz_radovi_id = 340 THEN z.izracunato ELSE 0 END) AS dop_zap,
                          sum(CASE WHEN z.oz_radovi_id = 350 THEN z.izracunato ELSE 0 END) AS porez,
                          sum(CASE WHEN z.oz_radovi_id = 500 THEN z.izracunato ELSE 0 END) AS obustave,
                          sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END)
                            - sum(CASE WHEN z.oz_radovi_id = 500 THEN z.izracunato ELSE 0 END) AS neto
                   FROM oz_obracun_zarada z WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum
                   GROUP BY z.rj_id) a JOIN shema_konta_oz s ON s.rj_id = a.rj_id LOOP
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_bruto, br, p_datum_knj, opis, r.bruto, 0);
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_doprinosi_trosak, br, p_datum_knj, opis, r.dop_posl, 0);
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_neto, br, p_datum_knj, opis, 0, r.neto);
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_obustave, br, p_datum_knj, opis, 0, r.obustave);
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_porez, br, p_datum_knj, opis, 0, r.porez);
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_doprinosi, br, p_datum_knj, opis, 0, r.dop_zap + r.dop_posl);
    END LOOP;
    RETURN dok;
END;
$$ LANGUAGE plpgsql;

-- Knjizi obracun van radnog odnosa po semi konta radne jedinice i vrste prihoda. Vraca id dokumenta.
CREATE FUNCTION nalog_obracuna_van_ro(p_subjekt integer, p_vd integer, p_datum date, p_datum_knj date) RETURNS integer AS $$
DECLARE
    dok integer;
    br integer;
    r record;
    opis varchar := 'Isplate van radnog odnosa ' || to_char(p_datum, 'DD.MM.YYYY');
BEGIN
    SELECT COALESCE(max(broj), 0) + 1 INTO br FROM dokumenta WHERE subjekti_id = p_subjekt AND vrstadokumenta_id = p_vd;
    INSERT INTO dokumenta (subjekti_id, vrstadokumenta_id, broj, datum, knjizen) VALUES (p_subjekt, p_vd, br, p_datum_knj, 1)
        RETURNING dokumenta_id INTO dok;
    FOR r IN SELECT s.*, sum(v.bruto_prihod) AS bruto, sum(v.neto_isplata) AS neto, sum(v.porez) AS porez,
                    sum(v.doprinos_pio + v.doprinos_zdravstvo) AS dop
             FROM oz_doprinosi_van_ro v JOIN shema_konta_oz_vanro s
                  ON s.rj_id = v.rj_id AND s.oz_vrsta_prihoda_van_ro_id = v.oz_vrsta_prihoda_van_ro_id
             WHERE v.subjekti_id = p_subjekt AND v.doprinosi_datum = p_datum
             GROUP BY s.shema_konta_oz_vanro_id LOOP
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_bruto, br, p_datum_knj, opis, r.bruto, 0);
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_neto, br, p_datum_knj, opis, 0, r.neto);
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_porez, br, p_datum_knj, opis, 0, r.porez);
        PERFORM oz_stavka_naloga(dok, p_subjekt, p_vd, r.konto_doprinosi, br, p_datum_knj, opis, 0, r.dop);
    END LOOP;
    RETURN dok;
END;
$$ LANGUAGE plpgsql;

-- Posebni elementi (MFP) poreske prijave.
CREATE TABLE oz_mfp (
    oz_mfp_id serial PRIMARY KEY,
    kratak_naziv varchar(60)
);

-- Poreska prijava PPP-PD: zaglavlje (podaci o isplatiocu i uplati) i stavke po primaocu.
CREATE TABLE oz_ppp_pd (
    oz_ppp_pd_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    broj_prijave integer NOT NULL DEFAULT 0,
    oz_vrsta_prijave_id integer NOT NULL DEFAULT 0,
    obr_period varchar(10),
    datum_prijave date,
    datum_placanja date,
    datum_obracuna date,
    izmena_prijave varchar(60),
    resenje_odluka varchar(60),
    najniza_osnovica numeric(14,2) NOT NULL DEFAULT 0,
    oz_tip_isplatioca_id integer NOT NULL DEFAULT 0,
    pib_jmbg varchar(13),
    oz_radno_vreme_id integer NOT NULL DEFAULT 0,
    jmbg_podnosilac varchar(13),
    maticnibroj varchar(13),
    kratak_naziv_isplatioca varchar(60),
    sediste varchar(10),
    telefon varchar(30),
    ulica_broj varchar(60),
    e_mail varchar(100),
    vracen_ident_broj varchar(30),
    zakljucano integer NOT NULL DEFAULT 0,
    oz_grupa_prihoda_id integer NOT NULL DEFAULT 0,
    oz_zalba_tuzba_id integer NOT NULL DEFAULT 0,
    oz_osnov_izmene_prijave_id integer NOT NULL DEFAULT 0,
    konacan_deo varchar(10),
    fond_sati numeric(12,2) NOT NULL DEFAULT 0,
    izro_vanro integer NOT NULL DEFAULT 0,
    broj_radnika integer NOT NULL DEFAULT 0,
    broj_isplate integer NOT NULL DEFAULT 0,
    ind_ppp_pd integer NOT NULL DEFAULT 0,
    iznos_za_uplatu numeric(14,2) NOT NULL DEFAULT 0,
    tekuci_racun varchar(30),
    primalac varchar(60),
    adresa_uplate varchar(60),
    mesto_uplate varchar(40),
    pob varchar(30),
    sifra_placanja varchar(10),
    svrha_placanja varchar(60),
    sifra_placanja_neto varchar(10),
    svrha_placanja_neto varchar(60),
    sifra_placanja_naknada varchar(10),
    svrha_placanja_naknada varchar(60)
);

CREATE TABLE oz_ppp_pd_stavke (
    oz_ppp_pd_stavke_id serial PRIMARY KEY,
    oz_ppp_pd_id integer NOT NULL,
    redni_broj integer NOT NULL DEFAULT 0,
    oz_ident_lica_id integer NOT NULL DEFAULT 0,
    jmbg_primaoca varchar(13),
    prezime varchar(40),
    ime varchar(40),
    oznaka_prebivalista varchar(10),
    vrsta_prihoda varchar(10),
    broj_dana integer NOT NULL DEFAULT 0,
    broj_sati numeric(12,2) NOT NULL DEFAULT 0,
    fond_sati numeric(12,2) NOT NULL DEFAULT 0,
    bruto_prihod numeric(14,2) NOT NULL DEFAULT 0,
    osnovica_porez numeric(14,2) NOT NULL DEFAULT 0,
    porez numeric(14,2) NOT NULL DEFAULT 0,
    osnovica_doprinosi numeric(14,2) NOT NULL DEFAULT 0,
    pio numeric(14,2) NOT NULL DEFAULT 0,
    zdravstvo numeric(14,2) NOT NULL DEFAULT 0,
    nezaposleni numeric(14,2) NOT NULL DEFAULT 0,
    beneficija numeric(14,2) NOT NULL DEFAULT 0,
    oz_mfp_id integer,
    mfp_01 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_02 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_03 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_04 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_05 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_06 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_07 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_08 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_09 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_10 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_11 numeric(14,2) NOT NULL DEFAULT 0,
    mfp_12 numeric(14,2) NOT NULL DEFAULT 0
);

-- Stavke prijave PPP-PD iz obracuna zarada subjekta za datum obracuna prijave: po zaposlenom
-- bruto, osnovica i porez, osnovica doprinosa i doprinosi na PIO, zdravstvo i nezaposlenost (zbir
-- stopa zaposlenog i poslodavca, po redosledu 1, 2, 3 na teret zaposlenog i 4 na teret
-- poslodavca za PIO), sati i fond sati. Ranije stavke prijave se brisu.
CREATE FUNCTION obrazac_ppp_pd_tabela(p_prijava integer) RETURNS integer AS $$
DECLARE
    p oz_ppp_pd%ROWTYPE;
    neopor numeric;
    broj integer;
BEGIN
    SELECT * INTO p FROM oz_ppp_pd WHERE oz_ppp_pd_id = p_prijava;
    SELECT COALESCE(replace(nadzor_vrednost, ',', '.')::numeric, 0) INTO neopor FROM nadzor WHERE nadzor_skraceno = 'OZ_NEOPOR';
    DELETE FROM oz_ppp_pd_stavke WHERE oz_ppp_pd_id = p_prijava;
    INSERT INTO oz_ppp_pd_stavke (oz_ppp_pd_id, redni_broj, oz_ident_lica_id, jmbg_primaoca, prezime, ime,
            oznaka_prebivalista, vrsta_prihoda, broj_sati, fond_sati, bruto_prihod, osnovica_porez, porez,
            osnovica_doprinosi, pio, zdravstvo, nezaposleni)
        SELECT p_prijava, row_number() OVER (ORDER BY zp.prezime, zp.ime), 1, zp.maticnibroj, zp.prezime, zp.ime,
               COALESCE(zp.sifra_opstine, os.sifra_opstine,
                        (SELECT oznaka FROM oz_opstine WHERE oz_opstine_id = zp.oz_opstine_id)),
               COALESCE((SELECT min(l.oz_vrsta_prihoda_id) FROM oz_radne_liste l JOIN oz_obracun_zarada o2
                         ON o2.oz_zaposleni_id = l.oz_zaposleni_id WHERE l.oz_zaposleni_id = zp.oz_zaposleni_id
                         AND o2.datum_obracuna = p.datum_obracuna), '101'),
               a.sati, p.fond_sati, a.bruto, greatest(a.bruto - COALESCE(neopor, 0), 0), a.porez, a.bruto,
               COALESCE((SELECT sum(d.iznos) FROM oz_obracun_doprinosi d JOIN oz_doprinosi od USING (oz_doprinosi_id)
                         WHERE d.oz_zaposleni_id = zp.oz_zaposleni_id AND d.datum_obracuna = p.datum_obracuna
                           AND od.naziv ILIKE 'PIO%'), 0),
               COALESCE((SELECT sum(d.iznos) FROM oz_obracun_doprinosi d JOIN oz_doprinosi od USING (oz_doprinosi_id)
                         WHERE d.oz_zaposleni_id = zp.oz_zaposleni_id AND d.datum_obracuna = p.datum_obracuna
                           AND od.naziv ILIKE 'Zdrav%'), 0),
               COALESCE((SELECT sum(d.iznos) FROM oz_obracun_doprinosi d JOIN oz_doprinosi od USING (oz_doprinosi_id)
                         WHERE d.oz_zaposleni_id = zp.oz_zaposleni_id AND d.datum_obracuna = p.datum_obracuna
                           AND od.naziv ILIKE 'Nezap%'), 0)
        FROM (SELECT z.oz_zaposleni_id,
                     sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END) AS sati,
                     sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END) AS bruto,
                     sum(CASE WHEN z.oz_radovi_id = 350 THEN z.izracunato ELSE 0 END) AS porez
              FROM oz_obracun_zarada z
              WHERE z.subjekti_id = p.subjekti_id AND z.datum_obracuna = p.datum_obracuna
              GROUP BY z.oz_zaposleni_id) a
             JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = a.oz_zaposleni_id
             LEFT JOIN oz_subjekti os ON os.subjekti_id = zp.subjekti_id;
    GET DIAGNOSTICS broj = ROW_COUNT;
    UPDATE oz_ppp_pd SET broj_radnika = broj WHERE oz_ppp_pd_id = p_prijava;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Isto za isplate van radnog odnosa na datum obracuna prijave.
CREATE FUNCTION obrazac_ppp_pd_tabela_vanro(p_prijava integer) RETURNS integer AS $$
DECLARE
    p oz_ppp_pd%ROWTYPE;
    broj integer;
BEGIN
    SELECT * INTO p FROM oz_ppp_pd WHERE oz_ppp_pd_id = p_prijava;
    DELETE FROM oz_ppp_pd_stavke WHERE oz_ppp_pd_id = p_prijava;
    INSERT INTO oz_ppp_pd_stavke (oz_ppp_pd_id, redni_broj, oz_ident_lica_id, jmbg_primaoca, prezime, ime,
            oznaka_prebivalista, vrsta_prihoda, bruto_prihod, osnovica_porez, porez, osnovica_doprinosi, pio, zdravstvo)
        SELECT p_prijava, row_number() OVER (ORDER BY zp.prezime, zp.ime), 1, zp.maticnibroj, zp.prezime, zp.ime,
               zp.sifra_opstine, v.oz_vrsta_prihoda_van_ro_id, v.bruto_prihod, v.osnovica_poreza, v.porez,
               v.osnovica_doprinosa, v.doprinos_pio, v.doprinos_zdravstvo
        FROM oz_doprinosi_van_ro v JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = v.oz_zaposleni_id
        WHERE v.subjekti_id = p.subjekti_id AND v.doprinosi_datum = p.datum_obracuna;
    GET DIAGNOSTICS broj = ROW_COUNT;
    UPDATE oz_ppp_pd SET broj_radnika = broj WHERE oz_ppp_pd_id = p_prijava;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Zakljucavanje i otkljucavanje prijave PPP-PD subjekta.
CREATE FUNCTION zakljucaj_pdv_prijavu(p_subjekt integer, p_prijava integer) RETURNS integer AS $$
BEGIN
    UPDATE oz_ppp_pd SET zakljucano = 1 WHERE subjekti_id = p_subjekt AND oz_ppp_pd_id = p_prijava;
    RETURN 1;
END;
$$ LANGUAGE plpgsql;

CREATE FUNCTION otkljucaj_pdv_prijavu(p_subjekt integer, p_prijava integer) RETURNS integer AS $$
BEGIN
    UPDATE oz_ppp_pd SET zakljucano = 0 WHERE subjekti_id = p_subjekt AND oz_ppp_pd_id = p_prijava;
    RETURN 1;
END;
$$ LANGUAGE plpgsql;

-- Obrazac M4 po zaposlenom i godini: meseci (mmes), dani (mdan) i sati (sat) rada, zarada
-- (iznos) i doprinos za PIO (izndop); kolone sa b su isto za beneficirani staz.
CREATE TABLE oz_obrazacm4 (
    obrazacm4_id serial PRIMARY KEY,
    subjekti_id integer NOT NULL,
    godina integer NOT NULL,
    oz_zaposleni_id integer NOT NULL,
    mmes integer NOT NULL DEFAULT 0,
    mdan integer NOT NULL DEFAULT 0,
    sat numeric(12,2) NOT NULL DEFAULT 0,
    iznos numeric(14,2) NOT NULL DEFAULT 0,
    satb numeric(12,2) NOT NULL DEFAULT 0,
    godb integer NOT NULL DEFAULT 0,
    osnb numeric(14,2) NOT NULL DEFAULT 0,
    benst integer NOT NULL DEFAULT 0,
    bensif varchar(10),
    izndop numeric(14,2) NOT NULL DEFAULT 0,
    iznb numeric(14,2) NOT NULL DEFAULT 0,
    iznbdop numeric(14,2) NOT NULL DEFAULT 0,
    bendop numeric(14,2) NOT NULL DEFAULT 0
);

-- Formira M4 subjekta za godinu iz konacnih obracuna u periodu: meseci su broj meseci sa
-- obracunom (najvise 12), sati zbir casova rada, dani sati podeljeno sa satima u danu, zarada
-- zbir bruta, doprinos zbir doprinosa za PIO. Ranije formiran M4 za godinu se brise. Vraca broj
-- zaposlenih.
CREATE FUNCTION formiranje_m4(p_subjekt integer, p_od date, p_do date, p_godina integer, p_ukupno_sati numeric,
        p_sati_mesec numeric, p_sati_dan numeric) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    DELETE FROM oz_obrazacm4 WHERE subjekti_id = p_subjekt AND godina = p_godina;
    INSERT INTO oz_obrazacm4 (subjekti_id, godina, oz_zaposleni_id, mmes, mdan, sat, iznos, izndop)
        SELECT p_subjekt, p_godina, z.oz_zaposleni_id,
               least(count(DISTINCT date_trunc('month', z.datum_obracuna)), 12),
               round(sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END) / NULLIF(p_sati_dan, 0)),
               sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END),
               sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END),
               COALESCE((SELECT sum(d.iznos) FROM oz_obracun_doprinosi d JOIN oz_doprinosi od USING (oz_doprinosi_id)
                         WHERE d.oz_zaposleni_id = z.oz_zaposleni_id AND d.datum_obracuna BETWEEN p_od AND p_do
                           AND d.konacan_deo = 0 AND od.naziv ILIKE 'PIO%'), 0)
        FROM oz_obracun_zarada z
        WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do AND z.konacan_deo = 0
        GROUP BY z.oz_zaposleni_id;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Unos doprinosa opstine iz tabele doprinosa (opstine_doprinosi) pise u oz_opstine_doprinosi;
-- obe koriste isti niz kljuceva.
CREATE SEQUENCE opstine_doprinosi_opstine_doprinosi_id_seq;
SELECT setval('opstine_doprinosi_opstine_doprinosi_id_seq', nextval('oz_opstine_doprinosi_oz_opstine_doprinosi_id_seq'));
ALTER TABLE oz_opstine_doprinosi ALTER oz_opstine_doprinosi_id SET DEFAULT nextval('opstine_doprinosi_opstine_doprinosi_id_seq');
CREATE VIEW opstine_doprinosi AS
    SELECT oz_opstine_doprinosi_id AS opstine_doprinosi_id, oz_opstine_id AS opstine_id, oz_doprinosi_id AS doprinosi_id, redosled
    FROM oz_opstine_doprinosi;
ALTER VIEW opstine_doprinosi ALTER opstine_doprinosi_id SET DEFAULT nextval('opstine_doprinosi_opstine_doprinosi_id_seq');

-- Brise radne liste subjekta na datum liste za zaposlene odjavljene do datuma. Vraca broj radnika.
CREATE FUNCTION brisanje_radnih_listi_odjava(p_subjekt integer, p_datum_rliste date, p_datum date)
        RETURNS TABLE (o_broj_radnika integer) AS $$
DECLARE
    broj integer;
BEGIN
    SELECT count(DISTINCT l.oz_zaposleni_id) INTO broj FROM oz_radne_liste l JOIN oz_zaposleni z USING (oz_zaposleni_id)
        WHERE l.subjekti_id = p_subjekt AND l.radne_liste_datum = p_datum_rliste AND z.datodjave <= p_datum;
    DELETE FROM oz_radne_liste l USING oz_zaposleni z
        WHERE z.oz_zaposleni_id = l.oz_zaposleni_id AND l.subjekti_id = p_subjekt
          AND l.radne_liste_datum = p_datum_rliste AND z.datodjave <= p_datum;
    RETURN QUERY SELECT broj;
END;
$$ LANGUAGE plpgsql;

-- Dodaje istu stavku radne liste svim aktivnim zaposlenima subjekta (kategorije radne liste, kada
-- je zadata). Vraca broj dodatih stavki.
CREATE FUNCTION unos_vrste_rada_zaposleni(p_subjekt integer, p_datum date, p_beneficije integer, p_olaksica varchar,
        p_vrsta_prihoda varchar, p_radovi integer, p_kategorija integer, p_dani numeric, p_casovi numeric,
        p_vrednost numeric, p_procenat numeric) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    INSERT INTO oz_radne_liste (subjekti_id, oz_zaposleni_id, oz_radovi_id, radne_liste_datum, casovi, dani, vrednost,
            procenat, oz_vrsta_prihoda_id, oz_beneficije_id, oz_vrsta_olaksice_id)
        SELECT p_subjekt, oz_zaposleni_id, p_radovi, p_datum, COALESCE(p_casovi, 0), COALESCE(p_dani, 0), p_vrednost,
               COALESCE(p_procenat, 0), p_vrsta_prihoda, COALESCE(p_beneficije, 0), p_olaksica
        FROM oz_zaposleni
        WHERE subjekti_id = p_subjekt AND aktivan = 1 AND radni_odnos <> 1
          AND (COALESCE(p_kategorija, 0) = 0 OR oznaka_kategorije = p_kategorija);
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Dodaje istu obustavu svim aktivnim zaposlenima subjekta. Vraca broj dodatih obustava.
CREATE FUNCTION unos_obustava_zaposleni(p_subjekt integer, p_kreditor integer, p_prioritet integer, p_tip integer,
        p_vrsta integer, p_iznos numeric, p_odbijase integer) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    INSERT INTO oz_obustave (oz_zaposleni_id, oz_kreditori_id, prioritet, tip, vrsta, iznos, odbijase)
        SELECT oz_zaposleni_id, p_kreditor, COALESCE(p_prioritet, 0), COALESCE(p_tip, 0), COALESCE(p_vrsta, 0), p_iznos,
               COALESCE(p_odbijase, 0)
        FROM oz_zaposleni WHERE subjekti_id = p_subjekt AND aktivan = 1 AND radni_odnos <> 1;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Brise obustavu kreditora i prioriteta svim zaposlenima subjekta. Vraca broj obrisanih.
CREATE FUNCTION brisi_obustavu_zaposleni(p_subjekt integer, p_kreditor integer, p_prioritet integer) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    DELETE FROM oz_obustave o USING oz_zaposleni z
        WHERE z.oz_zaposleni_id = o.oz_zaposleni_id AND z.subjekti_id = p_subjekt
          AND o.oz_kreditori_id = p_kreditor AND o.prioritet = p_prioritet;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Obustava kreditora i prioriteta se ovog meseca ne odbija (odbijase = 1) nijednom zaposlenom.
CREATE FUNCTION neodbija_obustave_zaposleni(p_subjekt integer, p_kreditor integer, p_prioritet integer) RETURNS integer AS $$
DECLARE
    broj integer;
BEGIN
    UPDATE oz_obustave o SET odbijase = 1 FROM oz_zaposleni z
        WHERE z.oz_zaposleni_id = o.oz_zaposleni_id AND z.subjekti_id = p_subjekt
          AND o.oz_kreditori_id = p_kreditor AND o.prioritet = p_prioritet;
    GET DIAGNOSTICS broj = ROW_COUNT;
    RETURN broj;
END;
$$ LANGUAGE plpgsql;

-- Obrazac OPJ obracuna subjekta za datum: po redu broj lica i iznos bruto zarada, poreza,
-- doprinosa na teret zaposlenog i poslodavca i neto zarada.
CREATE FUNCTION obrazac_opj(p_subjekt integer, p_datum date, p_isplata integer, p_indopj integer)
        RETURNS TABLE (redbroj integer, opis varchar, lica integer, iznos numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT v.red, v.opis::varchar, count(DISTINCT z.oz_zaposleni_id)::integer, COALESCE(sum(z.izracunato), 0)
    FROM (VALUES (1, 330, 'Bruto zarade'), (2, 350, 'Porez'), (3, 340, 'Doprinosi na teret zaposlenog'),
                 (5, 360, 'Neto zarade')) AS v (red, rad, opis)
         LEFT JOIN oz_obracun_zarada z ON z.oz_radovi_id = v.rad AND z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum
    GROUP BY v.red, v.opis
    UNION ALL
    SELECT 4, 'Doprinosi na teret poslodavca'::varchar, count(DISTINCT o.oz_zaposleni_id)::integer, COALESCE(sum(o.iznos), 0)
    FROM oz_obracun_doprinosi o WHERE o.subjekti_id = p_subjekt AND o.datum_obracuna = p_datum AND o.vrsta = 1
    ORDER BY 1;
END;
$$ LANGUAGE plpgsql;

-- Specifikacija poreza obracuna po opstini prebivalista zaposlenih (inace opstini subjekta).
CREATE FUNCTION specifikacija_poreza(p_subjekt integer, p_datum date, p_indopj integer)
        RETURNS TABLE (oznaka varchar, naziv varchar, iznos numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT op.oznaka, op.naziv, sum(z.izracunato)
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
         JOIN oz_opstine op ON op.oz_opstine_id = CASE WHEN zp.oz_opstine_id <> 0 THEN zp.oz_opstine_id
                                ELSE (SELECT s.oz_opstine_id FROM oz_subjekti s WHERE s.subjekti_id = p_subjekt) END
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum AND z.oz_radovi_id = 350
    GROUP BY op.oznaka, op.naziv;
END;
$$ LANGUAGE plpgsql;

-- Obrazac OD obracuna subjekta za datum (fond sati, broj isplate, indikator obracuna): po redu
-- ukupan iznos, isplaceno u toj isplati (0 sve isplate), najniza i najvisa po zaposlenom i
-- racun subjekta sa kog se placa.
CREATE FUNCTION obrazac_od(p_subjekt integer, p_datum date, p_fond numeric, p_isplata integer, p_indod integer)
        RETURNS TABLE (redbroj varchar, opis varchar, aop varchar, ukupno numeric, naknada numeric,
                       najniza numeric, najvisa numeric, uplatrac varchar) AS $$
#variable_conflict use_column
DECLARE
    v_racun varchar;
BEGIN
    SELECT t.tekuciracun INTO v_racun FROM subjekti_tekuci t WHERE t.subjekti_id = p_subjekt
    ORDER BY t.vaznost DESC, t.subjekti_tekuci_id LIMIT 1;
    RETURN QUERY
    SELECT v.red::varchar, v.opis::varchar, lpad(v.red::varchar, 3, '0')::varchar,
           COALESCE(sum(e.iznos), 0), COALESCE(sum(e.isplaceno), 0),
           COALESCE(min(e.iznos), 0), COALESCE(max(e.iznos), 0), v_racun
    FROM (VALUES (1, 330, 'Bruto zarade'), (2, 340, 'Doprinosi na teret zaposlenog'), (3, 350, 'Porez'),
                 (4, 360, 'Neto zarade')) AS v (red, rad, opis)
         LEFT JOIN (SELECT z.oz_radovi_id, z.oz_zaposleni_id, sum(z.izracunato) AS iznos,
                           sum(CASE WHEN COALESCE(p_isplata, 0) = 0 OR z.broj_isplate = p_isplata
                                    THEN z.izracunato ELSE 0 END) AS isplaceno
                    FROM oz_obracun_zarada z
                    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum AND z.indod = p_indod
                    GROUP BY z.oz_radovi_id, z.oz_zaposleni_id) e ON e.oz_radovi_id = v.rad
    GROUP BY v.red, v.opis
    UNION ALL
    SELECT '5', 'Bruto zarada po casu fonda'::varchar, '005'::varchar,
           COALESCE(round(sum(z.izracunato) / NULLIF(p_fond, 0), 2), 0),
           COALESCE(round(sum(z.izracunato) / NULLIF(p_fond, 0) / NULLIF(count(DISTINCT z.oz_zaposleni_id), 0), 2), 0),
           0::numeric, 0::numeric, v_racun
    FROM oz_obracun_zarada z
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum AND z.indod = p_indod AND z.oz_radovi_id = 330
    ORDER BY 1;
END;
$$ LANGUAGE plpgsql;

-- Obrazac OD-1 obracuna subjekta za datum: broj lica, casovi i iznos naknada iz stavki radne
-- liste po vrsti primanja (1 zakonsko, 2 porodiljsko, 3 invalidi); indikator 0 i sve ostalo
-- ide u zakonsko.
CREATE FUNCTION obrazac_od_1(p_subjekt integer, p_datum date, p_indopj integer)
        RETURNS TABLE (redbroj varchar, opis varchar, zakonsko numeric, porodiljsko numeric, invalidi numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    WITH s AS (
        SELECT z.oz_zaposleni_id, z.casovi, z.izracunato,
               CASE WHEN z.vrstaprimanja IN (2, 3) THEN z.vrstaprimanja ELSE 1 END AS grupa
        FROM oz_obracun_zarada z
        WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum AND z.oz_radovi_id < 330
    )
    SELECT '1'::varchar, 'Broj lica'::varchar,
           count(DISTINCT s.oz_zaposleni_id) FILTER (WHERE s.grupa = 1)::numeric,
           count(DISTINCT s.oz_zaposleni_id) FILTER (WHERE s.grupa = 2)::numeric,
           count(DISTINCT s.oz_zaposleni_id) FILTER (WHERE s.grupa = 3)::numeric FROM s
    UNION ALL
    SELECT '2', 'Broj casova'::varchar, COALESCE(sum(s.casovi) FILTER (WHERE s.grupa = 1), 0),
           COALESCE(sum(s.casovi) FILTER (WHERE s.grupa = 2), 0), COALESCE(sum(s.casovi) FILTER (WHERE s.grupa = 3), 0) FROM s
    UNION ALL
    SELECT '3', 'Iznos'::varchar, COALESCE(sum(s.izracunato) FILTER (WHERE s.grupa = 1), 0),
           COALESCE(sum(s.izracunato) FILTER (WHERE s.grupa = 2), 0), COALESCE(sum(s.izracunato) FILTER (WHERE s.grupa = 3), 0) FROM s
    ORDER BY 1;
END;
$$ LANGUAGE plpgsql;

-- PPP obrasci po zaposlenom i godini (pregled PPP; unos i izmena sa ekrana).
CREATE TABLE oz_ppp (
    ppp_id serial PRIMARY KEY,
    oz_zaposleni_id integer NOT NULL,
    subjekti_id integer NOT NULL,
    osnovica numeric(14,2) NOT NULL DEFAULT 0,
    porez numeric(14,2) NOT NULL DEFAULT 0,
    dop1 numeric(14,2) NOT NULL DEFAULT 0,
    dop2 numeric(14,2) NOT NULL DEFAULT 0,
    dop3 numeric(14,2) NOT NULL DEFAULT 0,
    osnovica_doprinos numeric(14,2) NOT NULL DEFAULT 0,
    deo integer NOT NULL DEFAULT 0,
    godina integer NOT NULL
);

-- TXT fajl za banku: po zaposlenom te banke iz obracuna jedan red sa poljima fiksne duzine
-- (vodece nule i partija do 18 cifara, valuta 941, iznos za isplatu u parama na 15 mesta,
-- datum valute DDMMYY, prezime i ime na 30 i opis na 30 mesta).
CREATE FUNCTION txt_fajl_kom_banka(p_subjekt integer, p_banka integer, p_datum date, p_isplata date, p_zaokruzenje integer)
        RETURNS TABLE (vodece_nule varchar, broj_partije varchar, sifra_valute varchar, iznos_txt varchar,
                       datum_valute varchar, prezime_ime varchar, opis_promene varchar) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT repeat('0', greatest(18 - length(regexp_replace(zp.partija, '[^0-9]', '', 'g')), 0))::varchar,
           regexp_replace(zp.partija, '[^0-9]', '', 'g')::varchar, '941'::varchar,
           lpad((round(z.izracunato, COALESCE(p_zaokruzenje, 2)) * 100)::bigint::varchar, 15, '0')::varchar,
           to_char(p_isplata, 'DDMMYY')::varchar,
           rpad(zp.prezime || ' ' || zp.ime, 30)::varchar,
           rpad(COALESCE(b.svrha, 'Zarada') || ' ' || to_char(p_datum, 'MM/YYYY'), 30)::varchar
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
         JOIN oz_banke b ON b.oz_banke_id = z.oz_banke_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum AND z.oz_radovi_id = 700
      AND z.oz_banke_id = p_banka;
END;
$$ LANGUAGE plpgsql;

-- Formiranje PPP obrasca za godinu iz obracuna perioda, po zaposlenom. Deo 2 su zarade: osnovica
-- je bruto (rad 330), porez (rad 350), dop1-dop3 doprinosi na teret zaposlenog redom doprinosa,
-- osnovica doprinosa najveca osnovica njegovih doprinosa. Ranije formiran deo se zamenjuje.
CREATE FUNCTION formiranje_ppp(p_subjekt integer, p_od date, p_do date, p_godina integer) RETURNS integer AS $$
BEGIN
    DELETE FROM oz_ppp WHERE subjekti_id = p_subjekt AND godina = p_godina AND deo = 2;
    INSERT INTO oz_ppp (oz_zaposleni_id, subjekti_id, osnovica, porez, dop1, dop2, dop3, osnovica_doprinos, deo, godina)
    SELECT z.oz_zaposleni_id, p_subjekt, z.bruto, z.porez,
           COALESCE(sum(d.iznos) FILTER (WHERE d.red = 1), 0), COALESCE(sum(d.iznos) FILTER (WHERE d.red = 2), 0),
           COALESCE(sum(d.iznos) FILTER (WHERE d.red >= 3), 0), COALESCE(max(d.osnovica), 0), 2, p_godina
    FROM (SELECT oz_zaposleni_id, sum(izracunato) FILTER (WHERE oz_radovi_id = 330) AS bruto,
                 COALESCE(sum(izracunato) FILTER (WHERE oz_radovi_id = 350), 0) AS porez
          FROM oz_obracun_zarada
          WHERE subjekti_id = p_subjekt AND datum_obracuna BETWEEN p_od AND p_do
          GROUP BY oz_zaposleni_id) z
         LEFT JOIN (SELECT oz_zaposleni_id, iznos, osnovica, dense_rank() OVER (ORDER BY oz_doprinosi_id) AS red
                    FROM oz_obracun_doprinosi
                    WHERE subjekti_id = p_subjekt AND datum_obracuna BETWEEN p_od AND p_do AND vrsta = 0) d
         USING (oz_zaposleni_id)
    WHERE z.bruto IS NOT NULL
    GROUP BY z.oz_zaposleni_id, z.bruto, z.porez;
    RETURN (SELECT count(*) FROM oz_ppp WHERE subjekti_id = p_subjekt AND godina = p_godina AND deo = 2);
END;
$$ LANGUAGE plpgsql;

-- Deo 3 PPP obrasca: isplate van radnog odnosa perioda po primaocu (bruto prihod, porez, doprinosi
-- PIO i zdravstvo, osnovica doprinosa).
CREATE FUNCTION formiranje_ppp_3(p_subjekt integer, p_od date, p_do date, p_godina integer) RETURNS integer AS $$
BEGIN
    DELETE FROM oz_ppp WHERE subjekti_id = p_subjekt AND godina = p_godina AND deo = 3;
    INSERT INTO oz_ppp (oz_zaposleni_id, subjekti_id, osnovica, porez, dop1, dop2, dop3, osnovica_doprinos, deo, godina)
    SELECT v.oz_zaposleni_id, p_subjekt, sum(v.bruto_prihod), sum(v.porez), sum(v.doprinos_pio),
           sum(v.doprinos_zdravstvo), 0, sum(v.osnovica_doprinosa), 3, p_godina
    FROM oz_doprinosi_van_ro v JOIN oz_zaposleni z ON z.oz_zaposleni_id = v.oz_zaposleni_id
    WHERE z.subjekti_id = p_subjekt AND v.doprinosi_datum BETWEEN p_od AND p_do
    GROUP BY v.oz_zaposleni_id;
    RETURN (SELECT count(*) FROM oz_ppp WHERE subjekti_id = p_subjekt AND godina = p_godina AND deo = 3);
END;
$$ LANGUAGE plpgsql;
