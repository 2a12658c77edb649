/*
 * Keeps a stock list of part types, parts and their counts in a local SQLite file and shows it in
 * a Swing window. The constructor opens one connection and one shared Statement, creates the
 * tables if they are missing, builds the components and fills the type list. Selecting a type
 * fills the part list through loadParts, selecting a part shows its count in jlCount through
 * loadCount, and the eight step buttons all go through modifyCount. The lists typesid and partsid
 * map a visible row index to a database id and are rebuilt on every reload. Closing the window
 * closes the connection.
 */
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;

public class BazaElementow extends javax.swing.JFrame {
    /**
     * The constructor loads this driver class by name so that DriverManager can resolve the sqlite
     * URL below.
     */
    public static final String DRIVER = "org.sqlite.JDBC";
    /**
     * A relative file name, so the database file is found in the process working directory, and
     * SQLite creates it there when it does not yet exist.
     */
    public static final String DB_URL = "jdbc:sqlite:elementy.db";

    /**
     * The one connection for the window's lifetime. It is opened in the constructor and closed in
     * formWindowClosing, and every write statement is prepared on it.
     */
    private Connection conn;
    /**
     * Shared by createTables and every SELECT. Under JDBC each new executeQuery closes the
     * previous ResultSet, which works here because each load method reads its result fully before
     * returning.
     */
    private Statement stat;
    /**
     * Parallel to the rows of jlTypes: row i shows the type whose id is typesid.get(i). The raw
     * list holds boxed ints, which the handlers read back with toString and parseInt.
     */
    private ArrayList typesid = new ArrayList();
    /**
     * Parallel to the rows of jlParts for the type loaded last: row i shows the part whose id is
     * partsid.get(i).
     */
    private ArrayList partsid = new ArrayList();
    
    /**
     * The order matters: createTables needs stat from the connection step, and loadTypes needs
     * jlTypes, which exists only after initComponents.
     */
    public BazaElementow() {
        try {
            Class.forName(DRIVER);
        } catch (ClassNotFoundException e) {
            System.err.println("Brak sterownika JDBC");
            e.printStackTrace();
        }
        
        // A failed connection is only printed, and construction goes on.
        try {
            conn = DriverManager.getConnection(DB_URL);
            stat = conn.createStatement();
        } catch (SQLException e) {
            System.err.println("Problem z otwarciem polaczenia");
            e.printStackTrace();
        }
        // Runs before any query so that the later SELECTs find both tables, even on a fresh empty
        // file.
        createTables();
        
        initComponents();
        
        // Only the type list is filled at start; the part list stays empty until a type is
        // selected.
        loadTypes();
    }

    /**
     * IF NOT EXISTS lets each start reuse an existing file without losing data. parts.id_type
     * holds a types.id value but declares no foreign key, so removing a type's parts is left to
     * jbDelTypeMouseClicked. Rows in both tables get ids from AUTOINCREMENT when inserted with
     * NULL in the id column.
     */
    private void createTables() {
        String createTypes = "CREATE TABLE IF NOT EXISTS types (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(255))";
        String createParts = "CREATE TABLE IF NOT EXISTS parts (id INTEGER PRIMARY KEY AUTOINCREMENT, id_type int, name varchar(255), count int)";
        
        // If the first statement throws, the second is skipped, because control jumps straight to
        // the catch.
        try {
            stat.execute(createTypes);
            stat.execute(createParts);
        } catch (SQLException e) {
            System.err.println("Blad przy tworzeniu tabeli");
            e.printStackTrace();
        }
    }
    
    @SuppressWarnings("unchecked")
    
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        jlTypes = new JList();
        jScrollPane2 = new JScrollPane();
        jlParts = new JList();
        jbP1000 = new JButton();
        jbP100 = new JButton();
        jbP10 = new JButton();
        jbP1 = new JButton();
        jlCount = new JLabel();
        jbM1 = new JButton();
        jbM10 = new JButton();
        jbM100 = new JButton();
        jbM1000 = new JButton();
        jbNewType = new JButton();
        jbNewPart = new JButton();
        jbDelType = new JButton();
        jbDelPart = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();

        // On close, windowClosing runs first and closes the connection, and the frame is then
        // disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Baza elementów");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jlTypes.setFont(new java.awt.Font("Tahoma", 0, 14));
        // valueChanged can arrive more than once for one change of selection, and each call with a
        // valid index reloads the part list.
        jlTypes.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jlTypesValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jlTypes);

        jlParts.setFont(new java.awt.Font("Tahoma", 0, 14));
        // Replacing this list's model in loadParts clears its selection, so this listener can also
        // fire with index -1, a case the handler skips.
        jlParts.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                jlPartsValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(jlParts);

        jbP1000.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbP1000.setText("+1000");
        jbP1000.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbP1000MouseClicked(evt);
            }
        });

        jbP100.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbP100.setText("+100");
        jbP100.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbP100MouseClicked(evt);
            }
        });

        jbP10.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbP10.setText("+10");
        jbP10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbP10MouseClicked(evt);
            }
        });

        jbP1.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbP1.setText("+1");
        jbP1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbP1MouseClicked(evt);
            }
        });

        // Stays "-" until a part is selected. modifyCount reads the current count back from this
        // label's text, so it must hold a number whenever a part is selected, which loadCount
        // ensures.
        jlCount.setFont(new java.awt.Font("Tahoma", 0, 24));
        jlCount.setHorizontalAlignment(SwingConstants.CENTER);
        jlCount.setText("-");
        jlCount.setHorizontalTextPosition(SwingConstants.CENTER);

        jbM1.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbM1.setText("-1");
        jbM1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbM1MouseClicked(evt);
            }
        });

        jbM10.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbM10.setText("-10");
        jbM10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbM10MouseClicked(evt);
            }
        });

        jbM100.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbM100.setText("-100");
        jbM100.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbM100MouseClicked(evt);
            }
        });

        jbM1000.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbM1000.setText("-1000");
        jbM1000.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbM1000MouseClicked(evt);
            }
        });

        jbNewType.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbNewType.setText("Nowy typ");
        jbNewType.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbNewTypeMouseClicked(evt);
            }
        });

        jbNewPart.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbNewPart.setText("Nowa część");
        jbNewPart.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbNewPartMouseClicked(evt);
            }
        });

        jbDelType.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbDelType.setText("Usuń typ");
        jbDelType.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbDelTypeMouseClicked(evt);
            }
        });

        jbDelPart.setFont(new java.awt.Font("Tahoma", 0, 14));
        jbDelPart.setText("Usuń część");
        jbDelPart.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jbDelPartMouseClicked(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14));
        jLabel1.setText("Typ (np. Rezystor)");

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 14));
        jLabel2.setText("Część (np. 220k)");

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 14));
        jLabel3.setText("Ilość");

        // GroupLayout arranges three columns: types with their add and delete buttons, parts with
        // theirs, and the count column, where jlCount sits between the four plus and four minus
        // buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally the type list and its buttons are 200 wide, an 18 pixel gap comes before
        // the count column, and the count buttons stretch to one shared width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jbNewType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                            .addComponent(jbDelType, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jbDelPart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addComponent(jbNewPart, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jbP100, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbP10, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbP1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jlCount, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbM1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbM10, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbM100, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbM1000, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jbP1000, GroupLayout.Alignment.TRAILING)))
                .addContainerGap())
        );
        // Vertically the three labels form one row, then the lists sit beside the count stack (the
        // type list fixed at 381 high, each step button 35 high), then the add buttons row and
        // then the delete buttons row.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbP1000, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbP100, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbP10, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbP1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jlCount)
                        .addGap(18, 18, 18)
                        .addComponent(jbM1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbM10, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbM100, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbM1000, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 381, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jbNewType, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbNewPart, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jbDelType, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbDelPart, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to the layout's preferred size, which stays fixed because
        // setResizable(false) was set above.
        pack();
    }

    /**
     * Rebuilds the type list model and typesid in the same loop and in ascending id order, so
     * index i in both always refers to the same row. Setting a new model clears the selection of
     * jlTypes.
     */
    private void loadTypes() {
        DefaultListModel model = new DefaultListModel();
        // Cleared first, so stale ids from a previous load can never shift the index mapping.
        typesid.clear();
        try {
            ResultSet result = stat.executeQuery("SELECT * FROM types ORDER BY id");
            while (result.next()) {
                model.addElement(result.getString("name"));
                typesid.add(result.getInt("id"));
            }
            // The model is swapped in only after all rows are read, so the list changes in one
            // step.
            jlTypes.setModel(model);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
       
    /**
     * The argument is a type id, not a row index; for type id 3 the query selects parts with
     * id_type=3. partsid is rebuilt in step with the model exactly as in loadTypes.
     */
    private void loadParts(int id) {
        DefaultListModel model = new DefaultListModel();
        partsid.clear();
        try {
            ResultSet result = stat.executeQuery("SELECT * FROM parts WHERE id_type="+id+" ORDER BY id");
            while (result.next()) {
                model.addElement(result.getString("name"));
                partsid.add(result.getInt("id"));
            }
            jlParts.setModel(model);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The argument is a part id, which is the primary key, so the loop runs at most once. When no
     * row matches, the label keeps its previous text.
     */
    private void loadCount(int id) {
        try {
            ResultSet result = stat.executeQuery("SELECT * FROM parts WHERE id="+id+" ORDER BY id");
            while (result.next()) {
                jlCount.setText(Integer.toString(result.getInt("count")));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds i to the count of the selected part, taking the old value from jlCount rather than the
     * database. With the label at 5, i=-10 gives -5 and nothing is written, while i=+10 writes 15
     * and reloads the label. Both lists need a selection, so partsid has a valid row to index.
     */
    private void modifyCount(int i) {
        if (jlTypes.getSelectedIndex() >= 0 && jlParts.getSelectedIndex() >= 0) {
            try {
                int count = Integer.parseInt(jlCount.getText());
                // The count is never taken below zero; a step that would do so is ignored entirely
                // rather than clamped to zero.
                if (count+i>=0) {
                    // The new value and the part id are built into the SQL text here, so the
                    // statement has no parameters.
                    PreparedStatement prepStmt = conn.prepareStatement(
                        "UPDATE parts SET count="+Integer.toString(count+i)+" WHERE id="+partsid.get(jlParts.getSelectedIndex()).toString());
                    prepStmt.execute();
                    prepStmt.close();
                    // Reads the stored count back, so the label shows what the database now holds.
                    loadCount(Integer.parseInt(partsid.get(jlParts.getSelectedIndex()).toString()));
                }
            } catch (SQLException e) {
                System.err.println("Blad");
                e.printStackTrace();
            }
        }
    }
    
    /**
     * showInputDialog returns null on cancel, and both cancel and an empty name add nothing. The
     * NULL in the id position lets AUTOINCREMENT assign the new type's id, and loadTypes then
     * redraws the list with the new entry last.
     */
    private void jbNewTypeMouseClicked(MouseEvent evt) {
        String s = JOptionPane.showInputDialog(this, "Wpisz nazwę nowego typu:", "Podaj nazwę", JOptionPane.PLAIN_MESSAGE);         
        if (s != null && !s.equals("")) {
            try {
                PreparedStatement prepStmt = conn.prepareStatement("insert into types values (NULL, ?);");
                prepStmt.setString(1, s);
                prepStmt.execute();
                prepStmt.close();
                loadTypes();
            } catch (SQLException e) {
                System.err.println("Blad przy wstawianiu typu");
                e.printStackTrace();
            }
        }
    }
                                   
    /**
     * A new part needs a selected type, whose id comes from typesid. It starts with count 0 and
     * the part list of that type is reloaded.
     */
    private void jbNewPartMouseClicked(MouseEvent evt) {
        if (jlTypes.getSelectedIndex()>=0) {
            String s = JOptionPane.showInputDialog(this, "Wpisz nazwę nowej części:", "Podaj nazwę", JOptionPane.PLAIN_MESSAGE);         
            if (s != null && !s.equals("")) {
                try {
                    // The values follow the column order from createTables: id, id_type, name,
                    // count.
                    PreparedStatement prepStmt = conn.prepareStatement("insert into parts values (NULL, ?, ?, ?);");
                    prepStmt.setInt(1, Integer.parseInt(typesid.get(jlTypes.getSelectedIndex()).toString()));
                    prepStmt.setString(2, s);
                    prepStmt.setInt(3, 0);
                    prepStmt.execute();
                    prepStmt.close();
                    loadParts(Integer.parseInt(typesid.get(jlTypes.getSelectedIndex()).toString()));
                } catch (SQLException e) {
                    System.err.println("Blad przy wstawianiu czesci");
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Closes the connection before the frame is disposed, so no later query can use it.
     */
    private void formWindowClosing(WindowEvent evt) {
        try {
            conn.close();
        } catch (SQLException e) {
            System.err.println("Problem z zamknieciem polaczenia");
            e.printStackTrace();
        }
    }

    /**
     * Converts the selected row to its type id through typesid, since list rows and database ids
     * differ once types have been deleted.
     */
    private void jlTypesValueChanged(ListSelectionEvent evt) {
        if (jlTypes.getSelectedIndex()>=0) {
            loadParts(Integer.parseInt(typesid.get(jlTypes.getSelectedIndex()).toString()));
        }
    }
    
    /**
     * The -1 guard covers the selection being cleared when loadParts replaces the model.
     */
    private void jlPartsValueChanged(ListSelectionEvent evt) {
        if (jlParts.getSelectedIndex()>=0) {
            loadCount(Integer.parseInt(partsid.get(jlParts.getSelectedIndex()).toString()));
        }
    }
    
    /**
     * Each of the eight step handlers passes a fixed signed amount to modifyCount: plus or minus
     * 1, 10, 100 or 1000.
     */
    private void jbP1MouseClicked(MouseEvent evt) {
        modifyCount(1);
    }

    private void jbP10MouseClicked(MouseEvent evt) {
        modifyCount(10);
        
    }

    private void jbP100MouseClicked(MouseEvent evt) {
        modifyCount(100);
    }

    private void jbP1000MouseClicked(MouseEvent evt) {
        modifyCount(1000);
    }

    private void jbM1MouseClicked(MouseEvent evt) {
        modifyCount(-1);
    }

    private void jbM10MouseClicked(MouseEvent evt) {
        modifyCount(-10);
    }

    private void jbM100MouseClicked(MouseEvent evt) {
        modifyCount(-100);
    }

    private void jbM1000MouseClicked(MouseEvent evt) {
        modifyCount(-1000);
    }

    /**
     * Deletes the selected part by its id and reloads the part list of the selected type, which
     * also clears the part selection; jlCount keeps the last value it showed.
     */
    private void jbDelPartMouseClicked(MouseEvent evt) {
        if (jlTypes.getSelectedIndex() >= 0 && jlParts.getSelectedIndex() >= 0) {
            try {
                PreparedStatement prepStmt = conn.prepareStatement("DELETE FROM parts WHERE id="+partsid.get(jlParts.getSelectedIndex()).toString());
                prepStmt.execute();
                prepStmt.close();
                loadParts(Integer.parseInt(typesid.get(jlTypes.getSelectedIndex()).toString()));
            } catch (SQLException e) {
                System.err.println("Blad");
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs a selected type. Both DELETE statements take the id from the same selection, and
     * loadTypes then rebuilds the type list and typesid.
     */
    private void jbDelTypeMouseClicked(MouseEvent evt) {
        if (jlTypes.getSelectedIndex() >= 0) {
            try {
                // parts of the type go first, then the type itself
                PreparedStatement prepStmt = conn.prepareStatement("DELETE FROM parts WHERE id_type="+typesid.get(jlTypes.getSelectedIndex()).toString());
                prepStmt.execute();
                prepStmt.close();
                // The selection is still valid here, because the list is not reloaded until after
                // both deletes.
                prepStmt = conn.prepareStatement("DELETE FROM types WHERE id="+typesid.get(jlTypes.getSelectedIndex()).toString());
                prepStmt.execute();
                prepStmt.close();
                loadTypes();
            } catch (SQLException e) {
                System.err.println("Blad");
                e.printStackTrace();
            }
        }
    }
    
    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton jbDelPart;
    private JButton jbDelType;
    private JButton jbM1;
    private JButton jbM10;
    private JButton jbM100;
    private JButton jbM1000;
    private JButton jbNewPart;
    private JButton jbNewType;
    private JButton jbP1;
    private JButton jbP10;
    private JButton jbP100;
    private JButton jbP1000;
    /**
     * Shows the count of the selected part, and modifyCount parses its text as the count's current
     * value.
     */
    private JLabel jlCount;
    /**
     * Rows are part names of the type loaded last, with ids kept in partsid by row index.
     */
    private JList jlParts;
    /**
     * Rows are type names, with ids kept in typesid by row index.
     */
    private JList jlTypes;
    // End of variables declaration
}
