/*
 * Builds a Swing window for entering a search keyword, a directory, two options and up to five
 * file extensions, and shows each submitted search as a closable tab of results. The constructor
 * lays out every component through initComponents and only then attaches the listeners, because
 * they refer to the fields it assigns. Pressing Enter in either text field or clicking the submit
 * button runs the same handler, which passes the current field values to a new ResultsPanel and
 * appends it as a tab. The tabCount field is shared between that handler and each tab's close
 * button, and must match the number of tabs so a new tab header lands on the last index. The main
 * method animates text on the splash image, if one was given, before opening the window centered
 * on screen.
 */
package systems.dalbevia.yucchi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.SplashScreen;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Main window of the application; it holds the search form in its top panel and the tabbed result
 * area below it, and it is the parent of every dialog it opens.
 */
public class Search extends JFrame{

    /**
     * Builds all components first, because the listeners registered below are added to fields that
     * initComponents assigns; registering them earlier would call methods on null fields.
     */
    public Search() {
        super("検索できるかも？");
        initComponents();
        exitButton.addActionListener(new ActionListener(){  public void actionPerformed(ActionEvent evt) { exitButton_actionPerformed(evt);}});
        browseButton.addActionListener(new ActionListener(){  public void actionPerformed(ActionEvent evt) { browseButton_actionPerformed(evt);}});
        // One listener instance is shared by the keyword field, the directory field and the submit
        // button, so pressing Enter in either text field starts a search exactly as a click on the
        // button does.
        ActionListener submitAction = new ActionListener(){  public void actionPerformed(ActionEvent evt) { submitButton_actionPerformed(evt);}};
        expression.addActionListener(submitAction);
        searchDirectory.addActionListener(submitAction);
        submitButton.addActionListener(submitAction);
    }
    
    /**
     * Shared by all instances; it records each submitted keyword and directory at INFO level.
     */
    private static Logger logger = Logger.getLogger("SearchProject");
    
    /**
     * Number of result tabs currently open. The submit handler uses it as the index of the tab it
     * just appended and then increments it, and each tab's close button decrements it, so it stays
     * equal to the tab count as long as tabs are only added and removed through those two paths.
     */
    int tabCount = 0;
    
        /**
         * 「終了」ボタンが押下したときの動作を表すハンドラーです。<br>
         * 終了の確認を行います。<br>
         * @param evt アクションイベント
         */
        void exitButton_actionPerformed(ActionEvent evt) {
            
            // The icon is loaded from the classpath root each time the dialog opens; the about
            // dialog uses the same image.
            URL exitUrl = getClass().getResource("/shika_25.jpg");
            ImageIcon exitIcon = new ImageIcon(exitUrl);
            
            // The modal dialog is centered on this window and returns YES_OPTION only when the
            // user accepts; choosing No or closing the dialog returns other values and nothing
            // happens.
            int ans = JOptionPane.showConfirmDialog(this, "本当に終了しますか？", "終了確認", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, exitIcon);
            
            if (ans == JOptionPane.YES_OPTION) {
                // Ends the whole JVM with status zero, not just this window, in line with the
                // EXIT_ON_CLOSE setting for the window's close box.
                System.exit(0);
            }
        }
    
        /**
         * Lets the user pick the search directory through the shared chooser, which initComponents
         * limits to directories.
         */
        void browseButton_actionPerformed(ActionEvent evt) {
            
            // Because the same chooser instance is reused, a later browse opens in the directory
            // the user last viewed.
            int returnValue = fileChooser.showOpenDialog(this);
            if (returnValue == JFileChooser.APPROVE_OPTION) {
                // Only an approved choice changes the field; cancelling leaves whatever was typed
                // or chosen before.
                searchDirectory.setText(fileChooser.getSelectedFile().getAbsolutePath());
            }
        }
    
        //「検索」ボタンが押下したときの動作を表すハンドラーです。
        void submitButton_actionPerformed(ActionEvent evt) {
            
            //新しい結果表示用パネルの作成
            ResultsPanel resultsPanel =
                    new ResultsPanel(expression.getText(),
                                     searchDirectory.getText(),
                                     subdirectories.isSelected(),
                                     exTextField1.getText(),
                                     exTextField2.getText(),
                                     exTextField3.getText(),
                                     exTextField4.getText(),
                                     exTextField5.getText(),
                                     ignoreCaseCheckBox.isSelected()
                                      );
            
            // Each submission is logged with its raw keyword and directory text before the tab is
            // added; an empty field appears as nothing after its colon.
            logger.info("Pattern:" + expression.getText() + "/ Directory:" + searchDirectory.getText());
            
            //JTabbedPaneに表示するためのJPanelを作成します。
            JPanel panel = new JPanel(new BorderLayout());
            //JPanelに結果表示用のパネル追加します。
            panel.add(resultsPanel, BorderLayout.CENTER);
            // TabbedPaneにJPanelを追加します。
            results.addTab(null, panel);
            //タブヘッダを設定します。
            JComponent tabComp = createTabComponent(expression.getText());
            // addTab always appends, so the new tab sits at the last index, which equals tabCount
            // while the counter is in step: with two tabs open the new one lands at index 2, gets
            // this header there, and tabCount becomes 3. The null title given to addTab is covered
            // by this header component.
            results.setTabComponentAt(tabCount, tabComp);
            tabCount++;
            //追加したパネルへ移動します。
            results.setSelectedComponent(panel);
            
        }
    
          
    /**
     * Creates every component, sets texts, borders and defaults, then nests three GroupLayouts:
     * the extension row inside the top panel, the top panel and result tabs inside contentPanel,
     * and contentPanel inside the frame's content pane. It ends with pack so the frame takes its
     * size from these layouts.
     */
    private void initComponents() {
    
        fileChooser = new JFileChooser();
        contentPanel = new JPanel();
        topPanel = new JPanel();
        expressionLabel = new JLabel();
        expression = new JTextField();
        directoryLabel = new JLabel();
        searchDirectory = new JTextField();
        subdirectories = new JCheckBox();
        browseButton = new JButton();
        submitButton = new JButton();
        ignoreCaseCheckBox = new JCheckBox();
        extensionPanel = new JPanel();
        exLabel = new JLabel();
        exTextField1 = new JTextField();
        exTextField2 = new JTextField();
        exTextField3 = new JTextField();
        exTextField4 = new JTextField();
        exTextField5 = new JTextField();
        aboutButton = new JButton();
        exitButton = new JButton();
        results = new JTabbedPane();

        //======== fileChooser ========
        {
            // Directory-only mode means getSelectedFile in the browse handler returns the chosen
            // folder, never a single file.
            fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }

        //======== this ========
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        //======== topPanel ========
        {
            // The section title gets a fixed font and purple color, drawn over an inner titled
            // border that has an empty title.
            topPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), "\u691c\u7d22\u6761\u4ef6\u8a2d\u5b9a", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("MS UI Gothic", Font.PLAIN, 12), new Color(153, 0, 255)));

            //---- expressionLabel ----
            expressionLabel.setText("\u30ad\u30fc\u30ef\u30fc\u30c9");

            //---- expression ----
            expression.setToolTipText("\u691c\u7d22\u5bfe\u8c61\u306e\u30ad\u30fc\u30ef\u30fc\u30c9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044\u3002");

            //---- directoryLabel ----
            directoryLabel.setText("\u691c\u7d22\u30a8\u30ea\u30a2");

            //---- searchDirectory ----
            searchDirectory.setToolTipText("\u691c\u7d22\u3059\u308b\u30a8\u30ea\u30a2\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002");

            //---- subdirectories ----
            subdirectories.setSelected(true);
            subdirectories.setText("\u30b5\u30d6\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3082\u691c\u7d22\u3059\u308b");
            // An empty border and zero margin strip the check box's padding, so its size comes
            // from its box and text alone; ignoreCaseCheckBox below gets the same treatment.
            subdirectories.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            subdirectories.setMargin(new Insets(0, 0, 0, 0));

            //---- browseButton ----
            browseButton.setText("\u30d6\u30e9\u30a6\u30ba");
            browseButton.setToolTipText("\u30d5\u30a1\u30a4\u30eb\u30c1\u30e5\u30fc\u30b6\u3092\u958b\u304d\u307e\u3059\u3002");

            //---- submitButton ----
            submitButton.setText("\u691c\u7d22");
            submitButton.setToolTipText("\u691c\u7d22\u3092\u5b9f\u884c\u3057\u307e\u3059\u3002");

            //---- ignoreCaseCheckBox ----
            ignoreCaseCheckBox.setText("\u5927\u6587\u5b57\u3001\u5c0f\u6587\u5b57\u3092\u533a\u5225\u3057\u306a\u3044");
            ignoreCaseCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            ignoreCaseCheckBox.setMargin(new Insets(0, 0, 0, 0));

            //======== extensionPanel ========
            {
                // Unlike the top panel, this title border wraps no inner border, so it uses the
                // look and feel's default line.
                extensionPanel.setBorder(BorderFactory.createTitledBorder(null, "\u691c\u7d22\u3059\u308b\u30d5\u30a1\u30a4\u30eb\u306e\u7a2e\u985e", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("MS UI Gothic", Font.PLAIN, 12), new Color(153, 51, 255)));

                //---- exLabel ----
                exLabel.setText("\u62e1\u5f35\u5b50\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044");

                //---- exTextField1 ----
                exTextField1.setText(".txt");

                //---- exTextField2 ----
                exTextField2.setText(".java");

                //---- exTextField3 ----
                exTextField3.setText(".xml");

                //---- exTextField4 ----
                exTextField4.setText(".html");

                //---- exTextField5 ----
                exTextField5.setText(".c");

                // The five extension fields start with default extensions, each with its leading
                // dot; whatever text they hold at submit time, empty or not, is passed to
                // ResultsPanel as is.
                GroupLayout extensionPanelLayout = new GroupLayout(extensionPanel);
                extensionPanel.setLayout(extensionPanelLayout);
                extensionPanelLayout.setHorizontalGroup(
                    extensionPanelLayout.createParallelGroup()
                        .addGroup(extensionPanelLayout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(exLabel)
                            .addGap(23, 23, 23)
                            .addComponent(exTextField1, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                            .addGap(18, 18, 18)
                            .addComponent(exTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(22, 22, 22)
                            .addComponent(exTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(19, 19, 19)
                            .addComponent(exTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(exTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap(24, Short.MAX_VALUE))
                );
                // Linking gives all five extension fields one width, the largest preferred width
                // among them, so the 72 pixels set for the first field also apply to the others
                // unless one is wider.
                extensionPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {exTextField1, exTextField2, exTextField3, exTextField4, exTextField5});
                extensionPanelLayout.setVerticalGroup(
                    extensionPanelLayout.createParallelGroup()
                        .addGroup(extensionPanelLayout.createSequentialGroup()
                            .addGroup(extensionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(exLabel)
                                .addComponent(exTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(exTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(exTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(exTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(exTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
            }

            //---- aboutButton ----
            URL aboutUrl = getClass().getResource("/shika_14.jpg");
            ImageIcon aboutIcon = new ImageIcon(aboutUrl);
            // This button, built with the icon just loaded, is the instance that the layout and
            // the listener below receive.
            aboutButton = new JButton(aboutIcon);
            aboutButton.setToolTipText("\u30d0\u30fc\u30b8\u30e7\u30f3\u60c5\u5831");
            // The about listener is attached here while the exit listener is attached in the
            // constructor; both work because the buttons exist by then.
            aboutButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    aboutButtonActionPerformed(evt);
                }
            });

            //---- exitButton ----
            exitButton.setText("\u7d42\u4e86");

            // Horizontally the extension panel forms one alternative row and the form another:
            // labels and fields, with the two check boxes below them, on the left, then a right
            // column where browse and submit stack with a 70-pixel gap after them and about and
            // exit sit side by side.
            GroupLayout topPanelLayout = new GroupLayout(topPanel);
            topPanel.setLayout(topPanelLayout);
            topPanelLayout.setHorizontalGroup(
                topPanelLayout.createParallelGroup()
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(topPanelLayout.createParallelGroup()
                            .addGroup(topPanelLayout.createSequentialGroup()
                                .addComponent(extensionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap())
                            .addGroup(topPanelLayout.createSequentialGroup()
                                .addGroup(topPanelLayout.createParallelGroup()
                                    .addGroup(topPanelLayout.createSequentialGroup()
                                        .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(directoryLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(expressionLabel, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(searchDirectory)
                                            .addComponent(expression, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)))
                                    .addGroup(topPanelLayout.createSequentialGroup()
                                        .addComponent(subdirectories, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
                                        .addGap(37, 37, 37)
                                        .addComponent(ignoreCaseCheckBox, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(topPanelLayout.createParallelGroup()
                                    .addGroup(topPanelLayout.createSequentialGroup()
                                        .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addComponent(browseButton)
                                            .addComponent(submitButton, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE))
                                        .addGap(70, 70, 70))
                                    .addGroup(topPanelLayout.createSequentialGroup()
                                        .addComponent(aboutButton, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(exitButton)
                                        .addContainerGap())))))
            );
            // Browse and submit get equal widths, as do the keyword and directory fields on the
            // next line, so both columns line up whatever their text lengths.
            topPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {browseButton, submitButton});
            topPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {expression, searchDirectory});
            // Vertically the rows run: keyword with about and exit, directory with browse, the two
            // check boxes with submit, then the extension panel, which alone may stretch to fill
            // leftover height.
            topPanelLayout.setVerticalGroup(
                topPanelLayout.createParallelGroup()
                    .addGroup(topPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(expressionLabel, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                            .addComponent(expression, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(aboutButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                            .addComponent(exitButton, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                        .addGap(17, 17, 17)
                        .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(directoryLabel)
                            .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(searchDirectory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(browseButton)))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(topPanelLayout.createParallelGroup()
                            .addGroup(topPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(subdirectories, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addComponent(ignoreCaseCheckBox, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                            .addComponent(submitButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(extensionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
            );
            // These seven components get the same height, the largest preferred height among them,
            // which is at least the 30 pixels fixed for the keyword label and about button.
            topPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {browseButton, directoryLabel, exitButton, expression, expressionLabel, aboutButton, searchDirectory});
        }

        //======== results ========
        {
            // Same title style as the top panel, so both sections match.
            results.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(""), "\u691c\u7d22\u7d50\u679c", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("MS UI Gothic", Font.PLAIN, 12), new Color(153, 0, 255)));
            // Scroll layout keeps all tabs on one row with arrows once they overflow, instead of
            // wrapping into extra rows as more searches are added.
            results.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        }

        // The top panel and result tabs share the full width, starting at 680 pixels; vertically
        // the top panel prefers 218 pixels and the results 312, and both may grow.
        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup()
                .addGroup(GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(contentPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(results, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE)
                        .addComponent(topPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE))
                    .addContainerGap())
        );
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup()
                .addGroup(contentPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(topPanel, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(results, GroupLayout.DEFAULT_SIZE, 312, Short.MAX_VALUE)
                    .addContainerGap())
        );

        // The content pane holds only contentPanel, kept at its preferred width horizontally but
        // free to stretch vertically.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addComponent(contentPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );
        // pack sizes the frame to the preferred sizes above, so the window must be centered after
        // construction, as main does.
        pack();
    }

    /**
     * Shows a modal information dialog with the fixed program name and build text and the same
     * picture as the exit dialog.
     */
    private void aboutButtonActionPerformed(ActionEvent evt) {
            
            URL infoUrl = getClass().getResource("/shika_25.jpg");
            ImageIcon infoIcon = new ImageIcon(infoUrl);
            
            JOptionPane.showMessageDialog(Search.this, "検索できるかも？\n          Build 1\nSample Works", "Information Message", JOptionPane.INFORMATION_MESSAGE, infoIcon);
    }

  
    /**
     * Schedules all UI work on the event dispatch thread, including the splash animation, so the
     * window is built only after the animation finishes.
     */
    public static void main(String[] args) {
        
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                
                
                
                // The one-second pause runs on the event dispatch thread before the splash is
                // touched; an interruption only ends the pause early.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {}
                
                //ここから起動操作
                //java.awt.SplashScreenを取得します
                SplashScreen splash = SplashScreen.getSplashScreen();
                // Started without a splash image, there is nothing to draw on and the window
                // follows the one second wait at once.
                if (splash != null) {
                    //グラフィックスを取得します
                    Graphics2D g = splash.createGraphics();

                    // Twelve single characters, one of them a space, drawn one at a time to
                    // animate the text across the splash.
                    String[] s = {"な", "う", " ", "ろ", "ー", "で", "い", "ん", "ぐ", "。", "。", "。"};
                    for (int i = 0; i < s.length; i++) {
                        // ここで”なうろーでぃんぐ。。。”を描画
                        g.setColor(Color.DARK_GRAY);    //文字色
                        g.setFont(new Font("SansSerif", Font.BOLD, 44));    //フォント
                        // Each character moves 36 pixels right on a fixed baseline at y=250: index
                        // 0 draws at x=10 and index 11 at 10+11*36=406, so anything past the
                        // splash image's width is cut off.
                        g.drawString(s[i], 10 + i * 36, 250);     //描画位置36ずつずらしていく
                        //イメージを更新
                        splash.update();
                        //時間待ち
                        try {
                            // With twelve steps of 350 ms the animation takes about 4.2 seconds,
                            // plus the earlier second, before the window is created.
                            Thread.sleep(350);
                        } catch (InterruptedException ex) {
                        }
                    }
                }
                
                // The window is built only after the animation; showing it is what lets the
                // runtime close the splash screen.
                Search frame = new Search();

                // A null reference centers the packed window on the screen.
                frame.setLocationRelativeTo(null);
                
                frame.setVisible(true);
            }
        });
    }

    /**
     * Component fields assigned in initComponents; the handlers and the tab close listener read
     * them, so none may be used before the constructor has called it.
     */
    private JFileChooser fileChooser;
    private JPanel contentPanel;
    private JPanel topPanel;
    private JLabel expressionLabel;
    private JTextField expression;
    private JLabel directoryLabel;
    private JTextField searchDirectory;
    private JCheckBox subdirectories;
    private JButton browseButton;
    private JButton submitButton;
    private JCheckBox ignoreCaseCheckBox;
    private JPanel extensionPanel;
    private JLabel exLabel;
    private JTextField exTextField1;
    private JTextField exTextField2;
    private JTextField exTextField3;
    private JTextField exTextField4;
    private JTextField exTextField5;
    private JButton aboutButton;
    private JButton exitButton;
    /**
     * Result area; each submitted search adds one tab whose header comes from createTabComponent.
     */
    private JTabbedPane results;

    //ResultsPanelのタブコンポーネント
    private JComponent createTabComponent(String title) {
        // Builds a tab header with a file icon on the left, the keyword as title in the middle and
        // a close button on the right; an empty anonymous JComponent subclass serves only as the
        // container for the BorderLayout.
        JComponent comp = new JComponent() { };
        comp.setLayout(new BorderLayout(5,5));
        
        // The title is the keyword exactly as typed; an empty keyword gives a header with only the
        // two icons.
        JLabel label = new JLabel(title, JLabel.LEFT);
        comp.add(label, BorderLayout.CENTER);
        // The file icon comes from the current look and feel, so its appearance follows that look
        // and feel.
        JLabel label2 = new JLabel(UIManager.getIcon("FileView.fileIcon"));
        comp.add(label2, BorderLayout.WEST);
        
        // バツボタンを作成
         URL closeUrl = getClass().getResource("/close.gif");
         // The close image is loaded from the classpath root once for each new tab header.
         ImageIcon closeIcon = new ImageIcon(closeUrl);
        JButton button = new JButton(closeIcon);
        // ボタンのサイズを設定
        int width = closeIcon.getIconWidth();
        int height = closeIcon.getIconHeight();
        button.setPreferredSize(new Dimension(width, height));
        comp.add(button, BorderLayout.EAST);

        // バツボタンのリスナを追加
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The event source is the clicked button, so its parent is the header component
                // built here; indexOfTabComponent finds that tab's current index, which may have
                // shifted after other tabs closed.
                Component tabComp = ((Component)evt.getSource()).getParent();
                // Removing by lookup rather than by an index saved at creation keeps the right tab
                // closing no matter how many tabs were closed before it.
                results.remove(results.indexOfTabComponent(tabComp));
                // Keeps tabCount equal to the number of tabs, so the next submit still places its
                // header on the last index: closing one of three tabs leaves tabCount at 2, and
                // the next new tab goes to index 2.
                tabCount--;
            }
        });
        return comp;
    }

}
