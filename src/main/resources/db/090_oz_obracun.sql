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
