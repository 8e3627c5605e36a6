-- Izvestaji iz sacuvanog obracuna zarada (tabele iz 090): varijante platnog spiska, prosek
-- zarade, nalozi i spiskovi za subvencije i prevoz (ekrani oz/izvestaji, oz/karton).

-- Platni spisak za period sa iznosom unete vrste rada (zaradau) i unete obustave kreditora
-- (uneta_obus) po zaposlenom.
CREATE FUNCTION platni_spisak_obus(p_subjekt integer, p_od date, p_do date, p_radovi integer, p_kreditor integer)
        RETURNS TABLE (sifra integer, prezime varchar, ime varchar, rjed_naziv varchar, sati numeric, zarada numeric,
                       doprinosi numeric, neto numeric, zaradau numeric, uneta_obus numeric, obustave numeric,
                       isplata numeric, proc_ob numeric, koef numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT zp.oz_zaposleni_id, zp.prezime, zp.ime, rj.naziv,
           sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 340 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = p_radovi THEN z.izracunato ELSE 0 END),
           COALESCE((SELECT sum(o.iznos) FROM oz_obracun_obustave o WHERE o.subjekti_id = p_subjekt
                     AND o.oz_zaposleni_id = zp.oz_zaposleni_id AND o.oz_kreditori_id = p_kreditor
                     AND o.datum_obracuna BETWEEN p_od AND p_do), 0),
           sum(CASE WHEN z.oz_radovi_id = 500 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 700 THEN z.izracunato ELSE 0 END),
           CASE WHEN sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END) = 0 THEN 0
                ELSE round(100 * sum(CASE WHEN z.oz_radovi_id = 500 THEN z.izracunato ELSE 0 END)
                           / sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END), 2) END,
           zp.koeficijent
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
         LEFT JOIN radne_jedinice rj ON rj.rj_id = zp.rj_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do
    GROUP BY zp.oz_zaposleni_id, rj.naziv;
END;
$$ LANGUAGE plpgsql;

-- Stavke obracuna u periodu za unetu vrstu rada (bez unete: sve stavke radnih listi), zbirno po
-- zaposlenom i radu.
CREATE FUNCTION platni_spisak_rad(p_subjekt integer, p_od date, p_do date, p_radovi integer)
        RETURNS TABLE (sifra integer, prezime varchar, ime varchar, rjed_naziv varchar, rad varchar,
                       sati numeric, zarada numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT zp.oz_zaposleni_id, zp.prezime, zp.ime, rj.naziv, r.opis, sum(z.casovi), sum(z.izracunato)
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
         JOIN oz_radovi r ON r.oz_radovi_id = z.oz_radovi_id
         LEFT JOIN radne_jedinice rj ON rj.rj_id = zp.rj_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do
      AND (z.oz_radovi_id = p_radovi OR p_radovi IS NULL AND z.oz_radovi_id < 330)
    GROUP BY zp.oz_zaposleni_id, rj.naziv, r.oz_radovi_id, r.opis;
END;
$$ LANGUAGE plpgsql;

-- Obrazac OZ-10 za period: bruto, doprinosi iz (na teret zaposlenog) i na naknadu (na teret
-- poslodavca), porez, neto i isplata po zaposlenom.
CREATE FUNCTION platni_spisak_oz_10(p_subjekt integer, p_od date, p_do date)
        RETURNS TABLE (sifra integer, prezime varchar, ime varchar, sati numeric, zarada numeric, doprinosi numeric,
                       doprinosip numeric, porez numeric, neto numeric, isplata numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT zp.oz_zaposleni_id, zp.prezime, zp.ime,
           sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 340 THEN z.izracunato ELSE 0 END),
           COALESCE((SELECT sum(d.iznos) FROM oz_obracun_doprinosi d WHERE d.subjekti_id = p_subjekt
                     AND d.oz_zaposleni_id = zp.oz_zaposleni_id AND d.vrsta = 1
                     AND d.datum_obracuna BETWEEN p_od AND p_do), 0),
           sum(CASE WHEN z.oz_radovi_id = 350 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 700 THEN z.izracunato ELSE 0 END)
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do
    GROUP BY zp.oz_zaposleni_id;
END;
$$ LANGUAGE plpgsql;

-- Stavke obracuna za datum, po zaposlenom i vrsti rada, za prenos u Excel.
CREATE FUNCTION platni_spisak_excel(p_subjekt integer, p_datum date)
        RETURNS TABLE (o_zaposleni text, o_radovi_id integer, o_casovi numeric, o_izracunato numeric) AS $$
BEGIN
    RETURN QUERY
    SELECT zp.prezime || ' ' || zp.ime, z.oz_radovi_id, sum(z.casovi), sum(z.izracunato)
    FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
    WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna = p_datum
    GROUP BY zp.oz_zaposleni_id, z.oz_radovi_id
    ORDER BY 1, 2;
END;
$$ LANGUAGE plpgsql;

-- Prosek zarade zaposlenih za period: broj meseci sa obracunom, sati rada, bruto (330) i neto
-- (360), prosek po mesecu i po satu.
CREATE FUNCTION prosek_zarade_period(p_subjekt integer, p_od date, p_do date)
        RETURNS TABLE (id_zaposleni integer, prezime varchar, ime varchar, meseci integer, sati numeric, zarada numeric,
                       neto numeric, prosek_bruto numeric, prosek_neto numeric, prosek_bruto_sati numeric,
                       prosek_neto_sati numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT x.id, x.prezime, x.ime, x.meseci, x.sati, x.zarada, x.neto,
           round(x.zarada / NULLIF(x.meseci, 0), 2), round(x.neto / NULLIF(x.meseci, 0), 2),
           round(x.zarada / NULLIF(x.sati, 0), 2), round(x.neto / NULLIF(x.sati, 0), 2)
    FROM (SELECT zp.oz_zaposleni_id AS id, zp.prezime, zp.ime,
                 count(DISTINCT date_trunc('month', z.datum_obracuna))::integer AS meseci,
                 sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END) AS sati,
                 sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END) AS zarada,
                 sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END) AS neto
          FROM oz_obracun_zarada z JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = z.oz_zaposleni_id
          WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do
          GROUP BY zp.oz_zaposleni_id) x;
END;
$$ LANGUAGE plpgsql;

-- Prosek bruto zarade po satu za period: prosek po mesecu, prosek po satu za ceo period
-- (prosekr_sat) i najmanji mesecni prosek po satu (prosek_sat, koji se upisuje kao prosek).
CREATE FUNCTION prosek_zarade_period_sati(p_subjekt integer, p_od date, p_do date)
        RETURNS TABLE (id_zaposleni integer, prezime varchar, ime varchar, meseci integer, sati numeric, zarada numeric,
                       prosek numeric, prosek_sat numeric, prosekr_sat numeric) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT zp.oz_zaposleni_id, zp.prezime, zp.ime, count(*)::integer, sum(m.sati), sum(m.zarada),
           round(sum(m.zarada) / count(*), 2), min(round(m.zarada / NULLIF(m.sati, 0), 2)),
           round(sum(m.zarada) / NULLIF(sum(m.sati), 0), 2)
    FROM (SELECT z.oz_zaposleni_id, date_trunc('month', z.datum_obracuna) AS mesec,
                 sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END) AS sati,
                 sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END) AS zarada
          FROM oz_obracun_zarada z
          WHERE z.subjekti_id = p_subjekt AND z.datum_obracuna BETWEEN p_od AND p_do
          GROUP BY z.oz_zaposleni_id, date_trunc('month', z.datum_obracuna)) m
         JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = m.oz_zaposleni_id
    GROUP BY zp.oz_zaposleni_id;
END;
$$ LANGUAGE plpgsql;

-- Podaci za obrazac OZ-7 zaposlenog po mesecima perioda: mesec kao GGGGMM, sati rada, bruto,
-- neto; datum isplate se uz obracun ne cuva.
CREATE FUNCTION prosek_zarade_oz_7(p_subjekt integer, p_od date, p_do date, p_zaposleni integer)
        RETURNS TABLE (datumob varchar, sati numeric, zarada numeric, neto numeric, datumpla date) AS $$
BEGIN
    RETURN QUERY
    SELECT to_char(z.datum_obracuna, 'YYYYMM')::varchar,
           sum(CASE WHEN z.oz_radovi_id < 330 THEN z.casovi ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 330 THEN z.izracunato ELSE 0 END),
           sum(CASE WHEN z.oz_radovi_id = 360 THEN z.izracunato ELSE 0 END), NULL::date
    FROM oz_obracun_zarada z
    WHERE z.subjekti_id = p_subjekt AND z.oz_zaposleni_id = p_zaposleni AND z.datum_obracuna BETWEEN p_od AND p_do
    GROUP BY 1;
END;
$$ LANGUAGE plpgsql;

-- Subvencije (covid 19) se vode kao obustave obracuna: iznos obustave zaposlenog se nalogom
-- vraca na njegov racun (partija) u banci; platilac je subjekt. Poziv na broj i sifra placanja
-- kao u nalog_banke_radnici.
CREATE FUNCTION nalog_banke_radnici_subvencije(p_subjekt integer, p_datum date, p_zaokruzenje integer, p_izbor integer,
        p_sifra varchar, p_zarada_naknada integer)
        RETURNS TABLE (naziv varchar, mesto varchar, pib varchar, sifplaca varchar, svrha varchar, tekuci varchar,
                       nazivbanke varchar, iznos numeric, tekucisub varchar, pozivbroj1 varchar,
                       pozivbroj2 varchar, ime varchar, prezime varchar) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT s.kratak_naziv, s.mesto, s.pib, COALESCE(NULLIF(p_sifra, ''), b.sifplaca)::varchar, b.svrha, zp.partija, b.naziv,
           round(sum(o.iznos), COALESCE(p_zaokruzenje, 2)),
           (SELECT t.tekuciracun FROM subjekti_tekuci t WHERE t.subjekti_id = p_subjekt ORDER BY t.vaznost LIMIT 1),
           CASE WHEN p_izbor = 1 THEN b.pozivbroj1 ELSE os.pozbr_odobrenja END,
           CASE WHEN p_izbor = 1 THEN b.pozivbroj2 ELSE os.pozbr_zaduzenja END, zp.ime, zp.prezime
    FROM oz_obracun_obustave o JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = o.oz_zaposleni_id
         JOIN oz_banke b ON b.oz_banke_id = zp.oz_banke_id JOIN subjekti s ON s.subjekti_id = o.subjekti_id
         LEFT JOIN oz_subjekti os ON os.subjekti_id = o.subjekti_id
    WHERE o.subjekti_id = p_subjekt AND o.datum_obracuna = p_datum
    GROUP BY s.kratak_naziv, s.mesto, s.pib, b.oz_banke_id, zp.oz_zaposleni_id, os.pozbr_odobrenja, os.pozbr_zaduzenja
    HAVING sum(o.iznos) <> 0
    ORDER BY b.naziv, zp.prezime, zp.ime;
END;
$$ LANGUAGE plpgsql;

-- Nalozi za prenos prevoza na racune zaposlenih: neto isplate van radnog odnosa na datum
-- obracuna sa unetom vrstom prihoda (bez unete: sve). Poziv na broj i sifra placanja kao u
-- nalog_banke_radnici.
CREATE FUNCTION nalog_prevoz_radnici(p_subjekt integer, p_datum date, p_zaokruzenje integer, p_izbor integer,
        p_zarada_naknada integer, p_sifra varchar, p_vrsta_prihoda varchar)
        RETURNS TABLE (naziv varchar, mesto varchar, pib varchar, sifplaca varchar, svrha varchar, tekuci varchar,
                       nazivbanke varchar, iznos numeric, tekucisub varchar, pozivbroj1 varchar,
                       pozivbroj2 varchar, ime varchar, prezime varchar) AS $$
#variable_conflict use_column
BEGIN
    RETURN QUERY
    SELECT s.kratak_naziv, s.mesto, s.pib, COALESCE(NULLIF(p_sifra, ''), b.sifplaca)::varchar, b.svrha, zp.partija, b.naziv,
           round(sum(v.neto_isplata), COALESCE(p_zaokruzenje, 2)),
           (SELECT t.tekuciracun FROM subjekti_tekuci t WHERE t.subjekti_id = p_subjekt ORDER BY t.vaznost LIMIT 1),
           CASE WHEN p_izbor = 1 THEN b.pozivbroj1 ELSE os.pozbr_odobrenja END,
           CASE WHEN p_izbor = 1 THEN b.pozivbroj2 ELSE os.pozbr_zaduzenja END, zp.ime, zp.prezime
    FROM oz_doprinosi_van_ro v JOIN oz_zaposleni zp ON zp.oz_zaposleni_id = v.oz_zaposleni_id
         JOIN oz_banke b ON b.oz_banke_id = zp.oz_banke_id JOIN subjekti s ON s.subjekti_id = v.subjekti_id
         LEFT JOIN oz_subjekti os ON os.subjekti_id = v.subjekti_id
    WHERE v.subjekti_id = p_subjekt AND v.doprinosi_datum = p_datum
      AND (v.oz_vrsta_prihoda_van_ro_id = p_vrsta_prihoda OR COALESCE(p_vrsta_prihoda, '') IN ('', 'null'))
    GROUP BY s.kratak_naziv, s.mesto, s.pib, b.oz_banke_id, zp.oz_zaposleni_id, os.pozbr_odobrenja, os.pozbr_zaduzenja
    HAVING sum(v.neto_isplata) <> 0
    ORDER BY b.naziv, zp.prezime, zp.ime;
END;
$$ LANGUAGE plpgsql;
