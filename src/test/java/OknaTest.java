/*
 * Starts the program through Main and reaches each window's private components by field name via
 * reflection. Every read or change of a component runs on the Swing event thread through na, which
 * waits and returns the result. klik alone posts its event without waiting, so a modal dialog
 * opened by it cannot block the test thread. start must follow usunDane; it fills baza and
 * usterki, which tests then pass to the other helpers.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Wspólne kroki testów: okna tworzy Main, testy klikają przyciski, wybierają wiersze list
 * i odpowiadają na dialogi, a potem czytają okno, bazę i pliki .dat.
 */
abstract class OknaTest {

    /**
     * Null until start runs in the current test.
     */
    BazaElementow baza;
    BUDodaj usterki;

    @BeforeEach
    void usunDane() throws Exception {
        for (String plik : List.of("elementy.db", "producenci.dat", "modele.dat", "usterki.dat")) {
            Files.deleteIfExists(Path.of(plik));
        }
    }

    /**
     * Also used mid-test to simulate a restart; it closes leftover dialogs too.
     */
    @AfterEach
    void zamknijOkna() throws Exception {
        for (Window okno : otwarte()) {
            zamknij(okno);
        }
    }

    void start() throws Exception {
        // main only queues the window creation, but otwarte waits on the same event queue, so both
        // windows exist when it lists them.
        Main.main(new String[0]);
        for (Window okno : otwarte()) {
            if (okno instanceof BazaElementow) {
                baza = (BazaElementow) okno;
            } else if (okno instanceof BUDodaj) {
                usterki = (BUDodaj) okno;
            }
        }
    }

    static List<Window> otwarte() throws Exception {
        return na(() -> {
            List<Window> okna = new ArrayList<>();
            for (Window okno : Window.getWindows()) {
                // getWindows also returns disposed windows, which are no longer displayable.
                if (okno.isDisplayable()) {
                    okna.add(okno);
                }
            }
            return okna;
        });
    }

    static void zamknij(Window okno) throws Exception {
        na(() -> {
            // A closing event, as from the close button, runs the window's own close handling.
            okno.dispatchEvent(new WindowEvent(okno, WindowEvent.WINDOW_CLOSING));
            return null;
        });
    }

    static <T> T na(Callable<T> zadanie) throws Exception {
        AtomicReference<T> wynik = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                wynik.set(zadanie.call());
            } catch (Exception e) {
                // The Runnable cannot throw checked exceptions, so they are wrapped; invokeAndWait
                // rethrows them inside an InvocationTargetException.
                throw new RuntimeException(e);
            }
        });
        return wynik.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T pole(Object okno, String nazwa) throws Exception {
        Field pole = okno.getClass().getDeclaredField(nazwa);
        pole.setAccessible(true);
        return (T) pole.get(okno);
    }

    /** Klik myszą, bo przyciski słuchają mouseClicked; dialog, który otworzy, zostaje otwarty. */
    static void klik(Object okno, String nazwa) throws Exception {
        JComponent k = pole(okno, nazwa);
        // Posted with invokeLater so that a modal dialog opened by the click blocks only the event
        // thread, not the test.
        SwingUtilities.invokeLater(() -> k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
        // A modal dialog keeps dispatching events, so this wait ends once the click is handled or
        // the dialog is showing.
        na(() -> null);
    }

    static JDialog dialog() throws Exception {
        for (Window okno : otwarte()) {
            if (okno instanceof JDialog && okno.isVisible()) {
                return (JDialog) okno;
            }
        }
        return null;
    }

    /** Wpisuje tekst w pole dialogu i naciska OK; null naciska Anuluj. */
    static void dodaj(Object okno, String przycisk, String tekst) throws Exception {
        klik(okno, przycisk);
        JDialog dialog = dialog();
        assertNotNull(dialog, "brak dialogu po " + przycisk);
        na(() -> {
            if (tekst != null) {
                znajdz(dialog, JTextField.class, null).setText(tekst);
            }
            // The button is found by the look and feel's own OK or Cancel label, which follows the
            // locale.
            znajdz(dialog, AbstractButton.class,
                    UIManager.getString(tekst == null ? "OptionPane.cancelButtonText" : "OptionPane.okButtonText")).doClick();
            return null;
        });
        // A second wait lets the handler that asked for the answer finish before the test checks
        // results.
        na(() -> null);
    }

    static <T extends Component> T znajdz(Container c, Class<T> typ, String tekst) {
        for (Component k : c.getComponents()) {
            // A text match casts to AbstractButton, so tekst may be given only for button types.
            if (typ.isInstance(k) && (tekst == null || tekst.equals(((AbstractButton) k).getText()))) {
                return typ.cast(k);
            }
            if (k instanceof Container) {
                T t = znajdz((Container) k, typ, tekst);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void wybierz(Object okno, String lista, Object wartosc) throws Exception {
        JList l = pole(okno, lista);
        na(() -> {
            // Selects by equals without scrolling; the window sees a selection change, never a
            // mouse event.
            l.setSelectedValue(wartosc, false);
            return null;
        });
    }

    static List<Object> elementy(Object okno, String lista) throws Exception {
        JList l = pole(okno, lista);
        return na(() -> {
            List<Object> w = new ArrayList<>();
            for (int i = 0; i < l.getModel().getSize(); i++) {
                w.add(l.getModel().getElementAt(i));
            }
            return w;
        });
    }

    static String tekst(Object okno, String nazwa) throws Exception {
        Object k = pole(okno, nazwa);
        // Any field that is neither a label nor a text component fails with ClassCastException.
        return na(() -> k instanceof JLabel ? ((JLabel) k).getText() : ((JTextComponent) k).getText());
    }

    static void ustaw(Object okno, String nazwa, String tekst) throws Exception {
        JTextComponent k = pole(okno, nazwa);
        na(() -> {
            k.setText(tekst);
            return null;
        });
    }

    /** Wiersze wyniku z elementy.db, kolumny złączone przez |. */
    static List<String> sql(String zapytanie, Object... wartosci) throws Exception {
        List<String> w = new ArrayList<>();
        // A separate connection on the window's own URL, closed after each call.
        try (Connection c = DriverManager.getConnection(BazaElementow.DB_URL);
                PreparedStatement p = c.prepareStatement(zapytanie)) {
            for (int i = 0; i < wartosci.length; i++) {
                p.setObject(i + 1, wartosci[i]);
            }
            // Statements without a result set, such as UPDATE, return an empty list.
            if (p.execute()) {
                ResultSet r = p.getResultSet();
                while (r.next()) {
                    String wiersz = r.getString(1);
                    for (int i = 2; i <= r.getMetaData().getColumnCount(); i++) {
                        // Every column is read as text, so numbers come out as digits.
                        wiersz += "|" + r.getString(i);
                    }
                    w.add(wiersz);
                }
            }
        }
        return w;
    }

    static void zapisz(String plik, String... linie) throws Exception {
        // Replaces any existing file with one line per argument.
        Files.write(Path.of(plik), List.of(linie));
    }

    static List<String> plik(String plik) throws Exception {
        return Files.readAllLines(Path.of(plik));
    }
}
