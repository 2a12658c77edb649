/**
 * Queues on the Swing event thread the creation and display of both windows, BazaElementow first.
 */
public class Main {

    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new BazaElementow().setVisible(true);
                new BUDodaj().setVisible(true);
            }
        });
    }
}
