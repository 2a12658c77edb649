/*
 * Keeps a small fault database in three text files in the working directory, behind one Swing
 * window with three linked lists. The files are producenci.dat, modele.dat and usterki.dat.
 * Selecting a producer loads its models, and selecting a model loads its faults. Selecting a fault
 * shows its description. Each loader rereads its whole file into the matching ArrayList and fills
 * the on-screen list only with the rows that match the current selections. Each add or delete
 * button edits an ArrayList, rewrites the whole file from it and calls that loader again, so the
 * list on screen follows the file. Name matching ignores case throughout, and every handler
 * catches an IOException and does nothing with it.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * The three ArrayLists are the shared state between the loaders, the save methods and the button
 * handlers. A save always writes back exactly what the matching list holds.
 */
public class BUDodaj extends javax.swing.JFrame {

    /**
     * Each list holds the raw lines of its file: one name per line for producers, producer|model
     * for models, and producer|model|fault|description for faults. In the description a line
     * break is stored as \n and a backslash as \\, so each record stays on one line.
     */
    ArrayList listaProducent = new ArrayList();
    /**
     * Holds every line of modele.dat, not only the selected producer's models, so ZapiszModele
     * writes all producers' models back.
     */
    ArrayList listaModel = new ArrayList();
    /**
     * Likewise holds every record of usterki.dat for all producers and models, which lets
     * ZapiszUsterki and ZapiszZmiany rewrite the whole file.
     */
    ArrayList listaUsterka = new ArrayList();

    //wczytaj listę producentów
    private void WczytajProducent() throws IOException {
        String linia = null;
        // The name is relative to the working directory. A missing file throws
        // FileNotFoundException, which propagates to the caller as an IOException.
        FileReader fr = new FileReader("producenci.dat");
        BufferedReader br = new BufferedReader(fr);
        DefaultListModel producenci = new DefaultListModel();
        // Cleared first so that rereading after a save does not append the file's lines a second
        // time.
        listaProducent.clear();
        while ((linia = br.readLine()) != null) {
            producenci.addElement(linia);
            listaProducent.add(linia);
        }
        // Replacing the list model drops the current selection, which fires
        // jlProducentValueChanged with a null selection.
        jlProducent.setModel(producenci);
        br.close();
        fr.close();
    }

    //wczytaj modele
    private void WczytajModel(String producent) throws IOException {
        String linia = null;
        // The whole file is read before filtering because listaModel must keep other producers'
        // lines for the next save.
        FileReader fr = new FileReader("modele.dat");
        BufferedReader br = new BufferedReader(fr);
        listaModel.clear();
        while ((linia = br.readLine()) != null) {
            listaModel.add(linia);

        }
        br.close();
        fr.close();
        DefaultListModel modele = new DefaultListModel();
        for (int i = 0; i < listaModel.size(); i++) {
            // The bar is escaped because split takes a regex, and a bare | would match everywhere.
            // Each line needs at least one bar, since temp[1] is read whenever the producer part
            // matches.
            String temp[] = listaModel.get(i).toString().split("\\|");
            // Example: with producer "Acme" selected, the line "ACME|X1" matches and X1 is listed,
            // while "Other|X1" is skipped.
            if (producent.equalsIgnoreCase(temp[0])) {
                modele.addElement(temp[1]);

            }

        }
        jlModel.setModel(modele);

    }

    //wczytaj listę usterek
    private void WczytajUsterki(String producent, String model) throws IOException {
        String linia = null;
        FileReader fr = new FileReader("usterki.dat");
        BufferedReader br = new BufferedReader(fr);
        // Cleared for the same reason as in WczytajProducent: a reload must replace the list, not
        // extend it.
        listaUsterka.clear();
        while ((linia = br.readLine()) != null) {
            listaUsterka.add(linia);
        }
        br.close();
        fr.close();
        DefaultListModel usterki = new DefaultListModel();
        for (int i = 0; i < listaUsterka.size(); i++) {
            // Without a limit, trailing empty fields are dropped, so "A|B|C|" gives three fields.
            // That is enough here, since only temp[2] is read.
            String temp[] = listaUsterka.get(i).toString().split("\\|");
            if (producent.equalsIgnoreCase(temp[0]) && model.equalsIgnoreCase(temp[1])) {
                usterki.addElement(temp[2]);
            }
        }
        // Setting the new model clears the fault selection, but txtOpis keeps whatever description
        // it showed before.
        jlUsterka.setModel(usterki);

    }

    //wyświetl opis usterki
    private void PokazUsterke(String producent, String model, String usterka) {
        // Scans all records. If several match, the last one's description is shown, and if none
        // match, txtOpis is left unchanged.
        for (int i = 0; i < listaUsterka.size(); i++) {
            // The limit -1 keeps a trailing empty field, so a record with an empty description,
            // such as "A|B|C|", still gives four fields and temp[3] is "".
            String temp[] = listaUsterka.get(i).toString().split("\\|", -1);
            if (producent.equalsIgnoreCase(temp[0]) && model.equalsIgnoreCase(temp[1]) && usterka.equalsIgnoreCase(temp[2])) {
                // Undoes the escaping used when saving: \n becomes a line break and \\ becomes one
                // backslash. The replacement string "\\\\" is a single escaped backslash for
                // replaceAll. Example: the stored text a\nb shows as a, a line break, then b, and
                // x\\n shows as x\n with a literal backslash.
                txtOpis.setText(Pattern.compile("\\\\([\\\\n])").matcher(temp[3]).replaceAll(m -> m.group(1).equals("n") ? "\n" : "\\\\"));
            }
        }
    }

    //zapisz listę usterek
    private void ZapiszUsterki() throws IOException {
        // FileWriter without the append flag truncates the file, so the file afterwards holds only
        // what listaUsterka holds.
        FileWriter fw = new FileWriter("usterki.dat");
        PrintWriter pw = new PrintWriter(fw);
        for (int i = 0; i < listaUsterka.size(); i++) {
            pw.println(listaUsterka.get(i).toString());
        }
        pw.close();
        fw.close();
        // Reloading needs both a producer and a model selected, because toString() is called on
        // each selection.
        WczytajUsterki(jlProducent.getSelectedValue().toString(), jlModel.getSelectedValue().toString());
    }

    //zapisz listę producentów
    private void ZapiszProducenci() throws IOException {
        FileWriter fw = new FileWriter("producenci.dat");
        PrintWriter pw = new PrintWriter(fw);
        for (int i = 0; i < listaProducent.size(); i++) {
            pw.println(listaProducent.get(i).toString());
        }
        pw.close();
        fw.close();
        // Reloading installs a new model, which clears the producer selection. The handler then
        // returns early on null, so the model list keeps its old contents.
        WczytajProducent();
    }

    //zapisz listę modeli
    private void ZapiszModele() throws IOException {
        FileWriter fw = new FileWriter("modele.dat");
        PrintWriter pw = new PrintWriter(fw);
        for (int i = 0; i < listaModel.size(); i++) {
            pw.println(listaModel.get(i).toString());
        }
        pw.close();
        fw.close();
        // Reloads the models of the still-selected producer. The new model clears the model
        // selection, so the fault list is not refreshed here.
        WczytajModel(jlProducent.getSelectedValue().toString());
    }

    //zapisz zmiany w usterce
    private void ZapiszZmiany() throws IOException {
        // The key is built from all three selections, so all three must be non-null. It is
        // compared ignoring case with the whole producer|model|fault| start of each record.
        String szukane = jlProducent.getSelectedValue().toString() + "|" + jlModel.getSelectedValue().toString() + "|" + jlUsterka.getSelectedValue().toString();

        // The file is truncated before the loop, and each record is printed as the loop passes it.
        FileWriter fw = new FileWriter("usterki.dat");
        PrintWriter pw = new PrintWriter(fw);
        for (int i = 0; i < listaUsterka.size(); i++) {
            // Example with records [A, B, C] where B matches: B is removed and its replacement B'
            // is appended, giving [A, C, B']. C is printed at index 1. At index 2, B' matches
            // again and is re-appended in place, and then it is printed. The file ends as A, C,
            // B', so the edited record moves to the end.
            if (listaUsterka.get(i).toString().toLowerCase().startsWith((szukane + "|").toLowerCase())) {
                listaUsterka.remove(i);
                listaUsterka.add(szukane + "|" + txtOpis.getText().replace("\\", "\\\\").replace("\n", "\\n"));
            }
            pw.println(listaUsterka.get(i).toString());
        }
        pw.close();
        // Unlike the other save paths, nothing is reloaded here. The fault's name is unchanged, so
        // the list on screen still fits.
        fw.close();

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton butDUst;
    private javax.swing.JButton butNModel;
    private javax.swing.JButton butNProd;
    private javax.swing.JButton butUModel;
    private javax.swing.JButton butUProd;
    private javax.swing.JButton butUUst;
    private javax.swing.JButton butZapZmian;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JList jlModel;
    private javax.swing.JList jlProducent;
    private javax.swing.JList jlUsterka;
    private javax.swing.JTextField txtNazwa;
    private javax.swing.JTextArea txtOpis;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates new form BUDodaj
     */
    public BUDodaj() {
        // Must run before WczytajProducent, because it creates jlProducent, which the loader sets
        // a model on.
        initComponents();
        try {
            // If producenci.dat cannot be read, the exception is swallowed and the window opens
            // with an empty producer list.
            WczytajProducent();
        } catch (IOException ex) {
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jlProducent = new javax.swing.JList<>();
        butNProd = new javax.swing.JButton();
        butUProd = new javax.swing.JButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        jlModel = new javax.swing.JList<>();
        jLabel2 = new javax.swing.JLabel();
        butNModel = new javax.swing.JButton();
        butUModel = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        jlUsterka = new javax.swing.JList<>();
        jLabel3 = new javax.swing.JLabel();
        butDUst = new javax.swing.JButton();
        butUUst = new javax.swing.JButton();
        txtNazwa = new javax.swing.JTextField();
        jScrollPane4 = new javax.swing.JScrollPane();
        txtOpis = new javax.swing.JTextArea();
        butZapZmian = new javax.swing.JButton();

        jButton1.setText("jButton1");

        // Disposes only this frame when it is closed, rather than exiting the process.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Baza usterek");
        setResizable(false);

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("Producent:");

        jlProducent.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jlProducent.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jlProducentValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jlProducent);

        butNProd.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        butNProd.setText("Nowy producent");
        butNProd.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                butNProdMouseClicked(evt);
            }
        });

        butUProd.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        butUProd.setText("Usuń producenta");
        butUProd.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                butUProdMouseClicked(evt);
            }
        });

        jlModel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jlModel.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jlModelValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(jlModel);

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel2.setText("Model:");

        butNModel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        butNModel.setText("Nowy model");
        butNModel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                butNModelMouseClicked(evt);
            }
        });

        butUModel.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        butUModel.setText("Usuń model");
        butUModel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                butUModelMouseClicked(evt);
            }
        });

        jlUsterka.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jlUsterka.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jlUsterkaValueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(jlUsterka);

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel3.setText("Usterka:");

        butDUst.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        butDUst.setText("Dodaj usterkę");
        butDUst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                butDUstMouseClicked(evt);
            }
        });

        butUUst.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        butUUst.setText("Usuń usterkę");
        butUUst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                butUUstMouseClicked(evt);
            }
        });

        txtNazwa.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtNazwa.setText("Nazwa nowej usterki");
        txtNazwa.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtNazwaMouseClicked(evt);
            }
        });

        txtOpis.setColumns(20);
        txtOpis.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtOpis.setRows(5);
        txtOpis.setText("Opis i rozwiązanie nowej usterki.");
        txtOpis.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                txtOpisMouseClicked(evt);
            }
        });
        jScrollPane4.setViewportView(txtOpis);

        butZapZmian.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        butZapZmian.setText("Zapisz zmiany w tej usterce");
        butZapZmian.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                butZapZmianMouseClicked(evt);
            }
        });

        // The horizontal group lays out three columns, one each for producers, models and faults,
        // with the name field, the description area and the save button stretched across the full
        // width below them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(butZapZmian, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                    .addComponent(jScrollPane4, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(butUProd, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(butNProd, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel1, javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(butUModel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel2)
                            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                            .addComponent(butNModel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(butUUst, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)
                            .addComponent(jLabel3)
                            .addComponent(butDUst, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(txtNazwa, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the labels sit on one baseline and the three lists are 170 high. Under them
        // come two rows of 35-high buttons, then the name field, the 156-high description area and
        // the save button.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 170, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(butNProd, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(butNModel, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(butDUst, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(butUProd, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(butUModel, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(butUUst, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtNazwa, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, javax.swing.GroupLayout.PREFERRED_SIZE, 156, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(butZapZmian, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The first step of the selection chain: a producer selection loads that producer's models.
     */
    private void jlProducentValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jlProducentValueChanged
        //zaznaczenie jest czyszczone przy podmianie modelu listy
        if (jlProducent.getSelectedValue() == null) {
            return;
        }
        try {
            WczytajModel(jlProducent.getSelectedValue().toString());
        } catch (IOException ex) {

        }
    }//GEN-LAST:event_jlProducentValueChanged

    private void jlModelValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jlModelValueChanged
        // Both selections are checked, because the setModel calls in the loaders clear selections
        // and fire this listener with null values.
        if (jlProducent.getSelectedValue() == null || jlModel.getSelectedValue() == null) {
            return;
        }
        try {
            WczytajUsterki(jlProducent.getSelectedValue().toString(), jlModel.getSelectedValue().toString());
        } catch (IOException ex) {

        }
    }//GEN-LAST:event_jlModelValueChanged

    private void jlUsterkaValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_jlUsterkaValueChanged
        // All three selections must be present to build the producer, model and fault key that
        // PokazUsterke looks up.
        if (jlProducent.getSelectedValue() == null || jlModel.getSelectedValue() == null || jlUsterka.getSelectedValue() == null) {
            return;
        }
        PokazUsterke(jlProducent.getSelectedValue().toString(), jlModel.getSelectedValue().toString(), jlUsterka.getSelectedValue().toString());
    }//GEN-LAST:event_jlUsterkaValueChanged

    private void butZapZmianMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_butZapZmianMouseClicked
        try {
            ZapiszZmiany();
        } catch (IOException ex) {

        }
    }//GEN-LAST:event_butZapZmianMouseClicked

    private void butUUstMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_butUUstMouseClicked
        try {
            // Needs all three lists to have a selection, since toString() is called on each one.
            String szukane = jlProducent.getSelectedValue().toString() + "|" + jlModel.getSelectedValue().toString() + "|" + jlUsterka.getSelectedValue().toString();
            for (int i = 0; i < listaUsterka.size(); i++) {
                // Only the first record that starts with the whole producer|model|fault| key is
                // removed, and the match ignores case. The break also stops the loop before the
                // shifted indices after remove() matter.
                if (listaUsterka.get(i).toString().toLowerCase().startsWith((szukane + "|").toLowerCase())) {
                    listaUsterka.remove(i);
                    break;
                }
            }
            // Rewrites usterki.dat and reloads the fault list. The deleted fault's text stays in
            // txtOpis.
            ZapiszUsterki();
        } catch (IOException ex) {

        }
    }//GEN-LAST:event_butUUstMouseClicked

    private void butDUstMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_butDUstMouseClicked
        // Each field becomes a column of one line, so none of them may contain "|". Otherwise the
        // record splits into the wrong columns when read back. Line breaks in the description are
        // escaped. Nothing is added unless both producer and model are selected.
        if (jlProducent.getSelectedValue() == null || jlModel.getSelectedValue() == null) {
            return;
        }
        // There is no check for an existing fault of the same name, so adding one twice stores two
        // records. PokazUsterke then shows the later one.
        listaUsterka.add(jlProducent.getSelectedValue().toString() + "|" + jlModel.getSelectedValue().toString() + "|" + txtNazwa.getText() + "|" + txtOpis.getText().replace("\\", "\\\\").replace("\n", "\\n"));
        try {
            ZapiszUsterki();
        } catch (IOException ex) {

        }

    }//GEN-LAST:event_butDUstMouseClicked

    private void txtNazwaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtNazwaMouseClicked
        // Clears the placeholder text on the first click. Because the match ignores case, text the
        // user has already typed is left alone.
        if (txtNazwa.getText().equalsIgnoreCase("nazwa nowej usterki")) {
            txtNazwa.setText("");
        }
    }//GEN-LAST:event_txtNazwaMouseClicked

    private void txtOpisMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_txtOpisMouseClicked
        // Same placeholder clearing for the description area, compared against its initial text
        // ignoring case.
        if (txtOpis.getText().equalsIgnoreCase("opis i rozwiązanie nowej usterki.")) {
            txtOpis.setText("");
        }
    }//GEN-LAST:event_txtOpisMouseClicked

    private void butNModelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_butNModelMouseClicked
        // A model is always added under the selected producer, so nothing happens without one.
        if (jlProducent.getSelectedValue() == null) {
            return;
        }
        boolean jest = false;
        // showInputDialog returns null when the dialog is cancelled, and that case is filtered out
        // by the next check.
        String s = JOptionPane.showInputDialog(this, "Wpisz nazwę nowego modelu:", "Podaj nazwę", JOptionPane.PLAIN_MESSAGE);
        if (s != null && !s.equals("")) {
            String szukane = jlProducent.getSelectedValue().toString() + "|" + s;
            for (int i = 0; i < listaModel.size(); i++) {
                // Duplicate check on the whole producer|model line, ignoring case. For example,
                // typing "x1" under Acme when "ACME|X1" exists adds nothing.
                if (listaModel.get(i).toString().equalsIgnoreCase(szukane)) {
                    jest = true;
                    break;
                }
            }
            if (!jest) {
                listaModel.add(jlProducent.getSelectedValue().toString() + "|" + s);
            }
            try {
                // Saves even when nothing was added. The file is rewritten unchanged and the model
                // list is reloaded.
                ZapiszModele();
            } catch (IOException ex) {

            }
        }

    }//GEN-LAST:event_butNModelMouseClicked

    private void butNProdMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_butNProdMouseClicked
        // Cancel returns null and an empty entry is ignored, so only a non-empty name goes on to
        // the duplicate check.
        String s = JOptionPane.showInputDialog(this, "Wpisz nazwę nowego producenta:", "Podaj nazwę", JOptionPane.PLAIN_MESSAGE);
        boolean jest = false;
        
        if (s != null && !s.equals("")) {
            for (int i = 0; i < listaProducent.size(); i++) {
                // Duplicate check ignoring case. For example, "acme" is not added when "Acme" is
                // already listed.
                if (listaProducent.get(i).toString().equalsIgnoreCase(s)) {
                    jest = true;
                    break;
                }
            }
            if (!jest) {
                listaProducent.add(s);
            }
            try {
                // Runs whether or not a name was added, which rewrites producenci.dat and reloads
                // the producer list.
                ZapiszProducenci();
            } catch (IOException ex) {

            }
        }

    }//GEN-LAST:event_butNProdMouseClicked

    private void butUModelMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_butUModelMouseClicked
        try {
            // Needs a producer and a model selected. The key has the same producer|model form as a
            // line of modele.dat.
            String szukane = jlProducent.getSelectedValue().toString() + "|" + jlModel.getSelectedValue().toString();
            for (int i = 0; i < listaModel.size(); i++) {
                // Removes only the first producer|model entry equal to the key, ignoring case.
                // Faults stored under that model stay in usterki.dat.
                if (listaModel.get(i).toString().equalsIgnoreCase(szukane)) {
                    listaModel.remove(i);
                    break;
                }
            }
            // Rewrites modele.dat and reloads the selected producer's models.
            ZapiszModele();
        } catch (IOException ex) {

        }
    }//GEN-LAST:event_butUModelMouseClicked

    private void butUProdMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_butUProdMouseClicked
        try {
            // Needs a producer selected, since toString() is called on the selection.
            String szukane = jlProducent.getSelectedValue().toString();
            for (int i = 0; i < listaProducent.size(); i++) {
                // Removes only the first name that matches, ignoring case. That producer's lines
                // in modele.dat and usterki.dat are kept.
                if (listaProducent.get(i).toString().equalsIgnoreCase(szukane)) {
                    listaProducent.remove(i);
                    break;
                }
            }
            // The reload clears the producer selection, so the model and fault lists keep their
            // previous contents.
            ZapiszProducenci();
        } catch (IOException ex) {

        }
    }//GEN-LAST:event_butUProdMouseClicked

}
