/*
 * Drives the parts-database window against elementy.db: types and their parts are added through
 * input dialogs, picked from lists, counted with step buttons and deleted. Each test checks the
 * window as well as the rows read back through OknaTest.sql. JUnit runs OknaTest.usunDane before
 * otworz, so every test opens on a freshly created database.
 */
import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BazaElementowTest extends OknaTest {

    @BeforeEach
    void otworz() throws Exception {
        start();
    }

    /**
     * Each part is added after selecting the type, since a new part goes to the selected type.
     */
    void typZCzesciami(String typ, String... czesci) throws Exception {
        dodaj(baza, "jbNewType", typ);
        wybierz(baza, "jlTypes", typ);
        for (String czesc : czesci) {
            dodaj(baza, "jbNewPart", czesc);
        }
    }

    @Test
    void pierwszyStartTworzyTabeleAKolejnyPokazujeZapisaneTypy() throws Exception {
        assertEquals(List.of("parts", "types"), sql("SELECT name FROM sqlite_master WHERE name IN (?, ?) ORDER BY name", "types", "parts"));
        dodaj(baza, "jbNewType", "Rezystor");
        // The restart shows that the type is read back from the database.
        zamknijOkna();
        start();
        assertEquals(List.of("Rezystor"), elementy(baza, "jlTypes"));
    }

    @Test
    void nowyTyp() throws Exception {
        dodaj(baza, "jbNewType", "Rezystor");
        assertEquals(List.of("Rezystor"), elementy(baza, "jlTypes"));
        assertEquals(List.of("1|Rezystor"), sql("SELECT * FROM types"));
    }

    @Test
    void pustaNazwaLubAnulowanieNicNieDodaje() throws Exception {
        dodaj(baza, "jbNewType", "");
        dodaj(baza, "jbNewType", null);
        typZCzesciami("Rezystor", "", null);
        assertEquals(List.of("Rezystor"), elementy(baza, "jlTypes"));
        assertEquals(List.of("Rezystor"), sql("SELECT name FROM types"));
        assertEquals(List.of(), sql("SELECT * FROM parts"));
    }

    @Test
    void wyborTypuPokazujeTylkoJegoCzesci() throws Exception {
        typZCzesciami("Rezystor", "220k", "1k");
        typZCzesciami("Kondensator", "10uF");
        wybierz(baza, "jlTypes", "Rezystor");
        assertEquals(List.of("220k", "1k"), elementy(baza, "jlParts"));
    }

    @Test
    void nowaCzescWybranegoTypuZIlosciaZero() throws Exception {
        // With no type selected, the new-part button must open no dialog.
        klik(baza, "jbNewPart");
        assertNull(dialog());
        typZCzesciami("Rezystor", "220k");
        assertEquals(List.of("220k"), elementy(baza, "jlParts"));
        // The new part's row ends in a count of 0.
        assertEquals(List.of("1|1|220k|0"), sql("SELECT * FROM parts"));
    }

    @Test
    void wyborCzesciPokazujeIlosc() throws Exception {
        typZCzesciami("Rezystor", "220k", "1k");
        // The count is changed in the database directly, so the label must reflect the database
        // when the part is selected.
        sql("UPDATE parts SET count = ? WHERE name = ?", 7, "1k");
        wybierz(baza, "jlParts", "1k");
        assertEquals("7", tekst(baza, "jlCount"));
    }

    @Test
    void przyciskiZmieniajaIlosc() throws Exception {
        typZCzesciami("Rezystor", "220k");
        wybierz(baza, "jlParts", "220k");
        // Each pair is a button and the count after it: up by 1000, 100, 10 and 1 to reach 1111,
        // then back down in the same steps to 0.
        String[][] kroki = {{"jbP1000", "1000"}, {"jbP100", "1100"}, {"jbP10", "1110"}, {"jbP1", "1111"},
            {"jbM1", "1110"}, {"jbM10", "1100"}, {"jbM100", "1000"}, {"jbM1000", "0"}};
        for (String[] krok : kroki) {
            klik(baza, krok[0]);
            // The button name serves as the failure message.
            assertEquals(krok[1], tekst(baza, "jlCount"), krok[0]);
            assertEquals(List.of(krok[1]), sql("SELECT count FROM parts"), krok[0]);
        }
    }

    @Test
    void krokPonizejZeraJestPomijany() throws Exception {
        typZCzesciami("Rezystor", "220k");
        wybierz(baza, "jlParts", "220k");
        klik(baza, "jbP1");
        // From 1, minus 10 would give -9, so the step is skipped and the count stays 1, while
        // minus 1 reaching exactly 0 is allowed.
        klik(baza, "jbM10");
        assertEquals("1", tekst(baza, "jlCount"));
        assertEquals(List.of("1"), sql("SELECT count FROM parts"));
        klik(baza, "jbM1");
        assertEquals("0", tekst(baza, "jlCount"));
    }

    @Test
    void usunCzesc() throws Exception {
        typZCzesciami("Rezystor", "220k", "1k");
        wybierz(baza, "jlParts", "220k");
        klik(baza, "jbDelPart");
        assertEquals(List.of("1k"), elementy(baza, "jlParts"));
        assertEquals(List.of("1k"), sql("SELECT name FROM parts"));
    }

    @Test
    void usunTypZJegoCzesciami() throws Exception {
        typZCzesciami("Rezystor", "220k");
        typZCzesciami("Kondensator", "10uF");
        wybierz(baza, "jlTypes", "Rezystor");
        klik(baza, "jbDelType");
        assertEquals(List.of("Kondensator"), elementy(baza, "jlTypes"));
        assertEquals(List.of("Kondensator"), sql("SELECT name FROM types"));
        // Deleting Rezystor removed its 220k part too, while Kondensator's part stays.
        assertEquals(List.of("10uF"), sql("SELECT name FROM parts"));
    }

    @Test
    void zamkniecieOknaZamykaPolaczenie() throws Exception {
        // The connection is fetched before closing because the check needs the object the window
        // held.
        Connection conn = pole(baza, "conn");
        zamknij(baza);
        assertTrue(conn.isClosed());
    }
}
