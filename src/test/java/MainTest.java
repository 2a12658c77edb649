/*
 * Starts the program, checks that both windows show with their titles, then closes them and
 * expects no window left.
 */
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainTest extends OknaTest {

    @Test
    void otwieraObaOknaAZamknieteNieZostawiajaZadnego() throws Exception {
        start();
        assertTrue(baza.isShowing());
        assertEquals("Baza elementów", baza.getTitle());
        assertTrue(usterki.isShowing());
        assertEquals("Baza usterek", usterki.getTitle());
        zamknij(baza);
        zamknij(usterki);
        // Disposed windows stop being displayable, so this requires each close to dispose its
        // window.
        assertEquals(List.of(), otwarte());
    }
}
