/*
 * Drives the fault-database window, whose producer, model and fault lists are backed by
 * producenci.dat, modele.dat and usterki.dat. Model lines are written producer|model and fault
 * lines producer|model|name|description. Each test seeds the files, starts the program, works the
 * window through OknaTest's helpers, and compares both the list models and the rewritten file
 * lines. Models appear only once a producer is selected, and faults only once a model is, so
 * selections follow that order.
 */
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BUDodajTest extends OknaTest {

    /**
     * Sony is selected before S10 because the model list is filled from the producer selection.
     */
    void otworzS10(String... usterkiS10) throws Exception {
        zapisz("producenci.dat", "Sony");
        zapisz("modele.dat", "Sony|S10");
        zapisz("usterki.dat", usterkiS10);
        start();
        wybierz(usterki, "jlProducent", "Sony");
        wybierz(usterki, "jlModel", "S10");
    }

    @Test
    void otwarciePokazujeProducentowZPliku() throws Exception {
        // With no data files at all, the producer list must open empty.
        start();
        assertEquals(List.of(), elementy(usterki, "jlProducent"));
        // The restart is needed because the producers are read when the window opens.
        zamknijOkna();
        zapisz("producenci.dat", "Sony", "LG");
        start();
        assertEquals(List.of("Sony", "LG"), elementy(usterki, "jlProducent"));
    }

    @Test
    void nowyProducent() throws Exception {
        start();
        dodaj(usterki, "butNProd", "Sony");
        assertEquals(List.of("Sony"), elementy(usterki, "jlProducent"));
        assertEquals(List.of("Sony"), plik("producenci.dat"));
    }

    @Test
    void duplikatPustaNazwaLubAnulowanieNicNieDodaje() throws Exception {
        zapisz("producenci.dat", "Sony");
        zapisz("modele.dat", "Sony|S10");
        start();
        // SONY differs from the stored Sony only in case and must count as a duplicate; the empty
        // name and null, which presses Cancel, must add nothing.
        for (String nazwa : Arrays.asList("SONY", "", null)) {
            dodaj(usterki, "butNProd", nazwa);
        }
        wybierz(usterki, "jlProducent", "Sony");
        for (String nazwa : Arrays.asList("s10", "", null)) {
            dodaj(usterki, "butNModel", nazwa);
        }
        assertEquals(List.of("Sony"), plik("producenci.dat"));
        assertEquals(List.of("Sony|S10"), plik("modele.dat"));
        assertEquals(List.of("S10"), elementy(usterki, "jlModel"));
    }

    @Test
    void usunProducenta() throws Exception {
        zapisz("producenci.dat", "Sony", "LG");
        start();
        wybierz(usterki, "jlProducent", "Sony");
        klik(usterki, "butUProd");
        assertEquals(List.of("LG"), elementy(usterki, "jlProducent"));
        assertEquals(List.of("LG"), plik("producenci.dat"));
    }

    @Test
    void wyborProducentaPokazujeJegoModele() throws Exception {
        zapisz("producenci.dat", "Sony", "LG");
        // sony|Z3 still belongs to Sony despite the case of its producer field, LG|G5 is left out,
        // and file order is kept.
        zapisz("modele.dat", "Sony|S10", "LG|G5", "sony|Z3");
        start();
        wybierz(usterki, "jlProducent", "Sony");
        assertEquals(List.of("S10", "Z3"), elementy(usterki, "jlModel"));
    }

    @Test
    void nowyModel() throws Exception {
        zapisz("producenci.dat", "Sony");
        start();
        wybierz(usterki, "jlProducent", "Sony");
        dodaj(usterki, "butNModel", "S10");
        assertEquals(List.of("S10"), elementy(usterki, "jlModel"));
        assertEquals(List.of("Sony|S10"), plik("modele.dat"));
    }

    @Test
    void usunModel() throws Exception {
        zapisz("producenci.dat", "Sony");
        zapisz("modele.dat", "Sony|S10", "Sony|Z3");
        start();
        wybierz(usterki, "jlProducent", "Sony");
        wybierz(usterki, "jlModel", "S10");
        klik(usterki, "butUModel");
        assertEquals(List.of("Z3"), elementy(usterki, "jlModel"));
        assertEquals(List.of("Sony|Z3"), plik("modele.dat"));
    }

    @Test
    void wyborModeluPokazujeJegoUsterki() throws Exception {
        // Z3 is another model, so only the two S10 faults show.
        otworzS10("Sony|S10|Ekran|d1", "Sony|Z3|Bateria|d2", "Sony|S10|Bateria|d3");
        assertEquals(List.of("Ekran", "Bateria"), elementy(usterki, "jlUsterka"));
    }

    @Test
    void dodajUsterke() throws Exception {
        otworzS10();
        ustaw(usterki, "txtNazwa", "Ekran");
        ustaw(usterki, "txtOpis", "wymiana");
        klik(usterki, "butDUst");
        assertEquals(List.of("Ekran"), elementy(usterki, "jlUsterka"));
        assertEquals(List.of("Sony|S10|Ekran|wymiana"), plik("usterki.dat"));
        ustaw(usterki, "txtNazwa", "Zasilanie");
        // The text has a real line break and also a backslash followed by n; reading it back must
        // give both unchanged, so the stored escape has to keep them apart.
        ustaw(usterki, "txtOpis", "linia 1\nC:\\nowy");
        klik(usterki, "butDUst");
        wybierz(usterki, "jlUsterka", "Zasilanie");
        assertEquals("linia 1\nC:\\nowy", tekst(usterki, "txtOpis"));
    }

    @Test
    void wyborUsterkiPokazujeOpis() throws Exception {
        otworzS10("Sony|S10|Ekran|d1", "Sony|S10|Bateria|d2");
        wybierz(usterki, "jlUsterka", "Bateria");
        assertEquals("d2", tekst(usterki, "txtOpis"));
    }

    @Test
    void zapiszZmianyWUsterce() throws Exception {
        otworzS10("Sony|S10|Ekran|d1");
        wybierz(usterki, "jlUsterka", "Ekran");
        ustaw(usterki, "txtOpis", "d2\nd3");
        klik(usterki, "butZapZmian");
        // The line break is kept as a backslash and n, so the record stays on one line.
        assertEquals(List.of("Sony|S10|Ekran|d2\\nd3"), plik("usterki.dat"));
    }

    @Test
    void usunUsterke() throws Exception {
        otworzS10("Sony|S10|Ekran|d1", "Sony|S10|Bateria|d2");
        wybierz(usterki, "jlUsterka", "Ekran");
        klik(usterki, "butUUst");
        assertEquals(List.of("Bateria"), elementy(usterki, "jlUsterka"));
        assertEquals(List.of("Sony|S10|Bateria|d2"), plik("usterki.dat"));
    }

    @Test
    void pierwszeKliknieciePolaCzysciPodpowiedz() throws Exception {
        start();
        // The first click on each field must clear its starting text; a later click must leave
        // typed text alone.
        klik(usterki, "txtNazwa");
        klik(usterki, "txtOpis");
        assertEquals("", tekst(usterki, "txtNazwa"));
        assertEquals("", tekst(usterki, "txtOpis"));
        ustaw(usterki, "txtNazwa", "Ekran");
        klik(usterki, "txtNazwa");
        assertEquals("Ekran", tekst(usterki, "txtNazwa"));
    }

    @Test
    void rekordyDopasowaneCalymKluczemAPustyOpisPokazany() throws Exception {
        // Each name is a prefix of another (Sony Ericsson, S10e, Ekran dotykowy), so every match
        // must use the whole field.
        zapisz("producenci.dat", "Sony Ericsson", "Sony");
        zapisz("modele.dat", "Sony|S10e", "Sony|S10");
        zapisz("usterki.dat", "Sony|S10|Ekran dotykowy|d1", "Sony|S10|Ekran|d2", "Sony|S10|Bateria|");
        start();
        wybierz(usterki, "jlProducent", "Sony");
        wybierz(usterki, "jlModel", "S10");
        wybierz(usterki, "jlUsterka", "Ekran dotykowy");
        // Bateria's description is empty after its last separator and must show as empty rather
        // than keep d1 from the previous selection.
        wybierz(usterki, "jlUsterka", "Bateria");
        assertEquals("", tekst(usterki, "txtOpis"));
        wybierz(usterki, "jlUsterka", "Ekran");
        ustaw(usterki, "txtOpis", "d3");
        klik(usterki, "butZapZmian");
        // The saved Ekran record is expected at the end of the file, after the untouched ones.
        assertEquals(List.of("Sony|S10|Ekran dotykowy|d1", "Sony|S10|Bateria|", "Sony|S10|Ekran|d3"), plik("usterki.dat"));
        klik(usterki, "butUUst");
        assertEquals(List.of("Sony|S10|Ekran dotykowy|d1", "Sony|S10|Bateria|"), plik("usterki.dat"));
        // Deleting S10 must keep S10e, and deleting Sony must keep Sony Ericsson.
        klik(usterki, "butUModel");
        assertEquals(List.of("Sony|S10e"), plik("modele.dat"));
        klik(usterki, "butUProd");
        assertEquals(List.of("Sony Ericsson"), plik("producenci.dat"));
    }
}
