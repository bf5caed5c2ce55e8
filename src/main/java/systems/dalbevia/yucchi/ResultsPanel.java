/*
 * Lists files whose text matches a regular expression and, when one is selected, opens a dialog
 * with the matches highlighted. The constructor starts a background thread that walks the start
 * directory through addFile, which recurses via listFiles with a Filter and tests each file with
 * containsPattern; matching absolute paths reach the list model on the event dispatch thread.
 * Selecting an entry hands its path to showHighlightedAreas, which reads the file on another
 * thread, then styles the matches and shows the dialog on the event dispatch thread.
 */
package systems.dalbevia.yucchi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * 検索結果表示のためのパネルクラスです。<br>
 * 主に検索機能メソッドと検索結果一覧の表示・パネル上の操作、
 * また詳細表示機能メソッドを実装しています。
 * 詳細はメソッドごとのメモを参照してください。
 */
public class ResultsPanel extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Holds absolute path strings; it is only changed through EventQueue.invokeLater from the
     * search thread.
     */
    DefaultListModel model = new DefaultListModel();
    JList fileList = new JList(model);

    /**
     * 検索をおこない、見つかったファイルを
     * JListに表示するためのコンストラクタです。
     */
    public ResultsPanel(String searchPattern, String searchDir,
    		boolean subdirs,String exp1,String exp2,String exp3,String exp4,
    		String exp5,boolean ignoreCase)
    {
        //ResultsPanelコンストラクタ
        setLayout(borderLayout1);
        JScrollPane jScrollPane1 = new JScrollPane(fileList);
        add(jScrollPane1, BorderLayout.CENTER);

        fileList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Intermediate events while the selection is still changing are ignored, so one
                // dialog opens per settled selection; a null value means nothing is selected.
                if (!e.getValueIsAdjusting()) {

                	//選択されたファイルの絶対パス
                    String filename = (String)fileList.getSelectedValue();
                    if (filename != null) {
                        showHighlightedAreas(filename,searchPattern,ignoreCase);
                    }
                }
            }
        });

        // フォルダ内を再帰的に検索するタスクを開始
        new Thread() {
            // The whole walk runs off the event dispatch thread so the panel stays responsive;
            // first=true lets the start directory be listed even when subdirs is false.
            public void run() {
            	//検索対象ファイルのディレクトリを指定
                File file = new File(searchDir);
                addFile(searchPattern,exp1,exp2,exp3,exp4,exp5,
                		file,subdirs,ignoreCase,true);
            }
        }.start();
    }

    /**
     * 検索パターンに合ったファイルが見つかった場合、
     * そのパスをJListモデルに追加します。
     */
    private void addFile (final String searchPattern,final String exp1,final String exp2,
    		final String exp3,final String exp4,final String exp5,
    		final File file, boolean subdirs ,final boolean ignoreCase,final boolean first) {
    	//再帰メソッド。

        if (file.isFile()) {
        	//ルートディレクトリじゃなかった場合。Filter通過済み。
            //ファイルの場合は、検索する。
            if (containsPattern(file, searchPattern, ignoreCase)) {
                // Swing models must be changed on the event dispatch thread, so the add is queued
                // rather than done here; entries appear in the order the walk finds them.
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        model.addElement(file.getAbsolutePath());
                    }
                });
            }
        } else if (file.isDirectory() && (first || subdirs)) {
        	//ディレクトリの場合。
            //まず、そのディレクトリにあるFileオブジェクトの配列
            //(ファイルとディレクトリ)をすべて取得する。

            File[] files =
            	file.listFiles(new Filter(exp1,exp2,exp3,exp4,exp5));
            // listFiles returns null if an I/O error occurs, and that directory is then skipped.
            // The Filter keeps subdirectories, so each is revisited with first=false and descended
            // only if subdirs is true; for example with subdirs false, root/a.txt is searched but
            // root/sub/b.txt is not.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    addFile(searchPattern, exp1,exp2,exp3,exp4,exp5,
                    		files[i], subdirs, ignoreCase, false);
                }
            } else {
            	//ファイル一覧を取得できなかった場合、一応出力
                System.out.println("null (T-T)");
            }
        }
    }

    /**
     * 検索を実際におこないそのファイルがパターンマッチするか
     * を返すメソッドです。<br>
     * 「New I/O Classes」
     *
     * @return 真偽値
     */
    private boolean containsPattern(File file, String pattern, boolean ignoreCase)
    {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            FileChannel channel = fis.getChannel();
            // The whole file is mapped as one read-only region of the channel size narrowed to
            // int; an empty file maps zero bytes and decodes to an empty buffer.
            int fileLength = (int)channel.size();
            MappedByteBuffer buffer =
            	channel.map(FileChannel.MapMode.READ_ONLY, 0L, fileLength);
            //バッファ内の文字列を探索（New I/O実装）
            Charset charset = Charset.forName(System.getProperty("file.encoding"));
            // Decoding uses the charset named by the file.encoding property, so the same bytes can
            // match differently on machines with different defaults.
            CharsetDecoder decoder = charset.newDecoder();
            // Bytes the encoding cannot decode are replaced, as the highlight dialog's reader does,
            // so the rest of the file is still searched.
            decoder.onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
            CharBuffer cb = decoder.decode(buffer);
            
            // 正規表現チェック
            Pattern p = Pattern.compile(pattern);
            
            // 大文字小文字を区別しないパターン
            Pattern p2 = Pattern.compile(pattern,Pattern.CASE_INSENSITIVE);
            
            //見つかったか検索
            //大文字小文字チェック
            if (ignoreCase) {
            	// Only the matcher for the chosen pattern runs; find() stops at the first match
            	// anywhere in the decoded text, so one hit is enough to list the file.
            	Matcher m2 = p2.matcher(cb);
            	return m2.find();
            } else {
            	Matcher m = p.matcher(cb);
            	return m.find();
            }
            
        } catch (IOException ex) {
            // Any read or mapping failure counts as no match, so the file is left out of the list
            // without a message.
            return false;
        } finally {
            // Closing the stream also closes the channel obtained from it.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    // 閉じる際のエラーは無視
                }
            }
        }
    }
    /**
     * JListに表示・選択されたファイルを読み込んで
     * 一致箇所を強調表示するメソッドです。<br>
     * 処理終了後、ダイアログを表示します。
     */
    private void showHighlightedAreas(final String filename,
    		final String pattern,final boolean ignoreCase) {

        // Reading and matching run on a new thread for each selection, so every selection opens
        // its own dialog.
        new Thread() {
            public void run() {
                final JDialog dialog = new JDialog();
                Container contentPane = dialog.getContentPane();
                try {
                    FileReader fr = new FileReader(filename);

                    final JTextPane textPane = new JTextPane();
                    textPane.setEditable(false);
                    JScrollPane scrollPane = new JScrollPane(textPane);
                    contentPane.add(scrollPane);

                    try {
                        // JTextPane.read loads the file through the editor kit, replacing the
                        // pane's contents; the reader is closed even if reading fails.
                        textPane.read(fr, null);
                    } finally {
                        fr.close();
                    }
                    final SimpleAttributeSet simpleAttributeSet = new SimpleAttributeSet();
                    StyleConstants.setBold(simpleAttributeSet, true);
                    StyleConstants.setBackground(simpleAttributeSet, Color.WHITE);
                    StyleConstants.setForeground(simpleAttributeSet, Color.RED);

                    final DefaultStyledDocument document =
                    	(DefaultStyledDocument)textPane.getDocument();
                    // The editor kit stores the file's own line separator in this property on
                    // read, and getText writes line ends with it; forcing "\n" makes s match the
                    // document character for character, so match offsets in a CRLF file still land
                    // on the right text.
                    document.putProperty(DefaultEditorKit.EndOfLineStringProperty, "\n");
                    String s = textPane.getText();


                    // 正規表現チェック
                    final Pattern p = Pattern.compile(pattern);

                    // 大文字小文字を区別しないパターン
                    final Pattern p2 = Pattern.compile(pattern,Pattern.CASE_INSENSITIVE);

                    // Both matchers run over s, not the document, which is why the line-end
                    // setting above matters for their offsets.
                    final Matcher m2 = p2.matcher(s);
                    final Matcher m = p.matcher(s);

                    // Styling and showing the dialog happen on the event dispatch thread since
                    // they touch Swing components.
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {

                        	
                            if (ignoreCase) {
                            	while (m2.find()) {
                            		int offset = m2.start();
                            		int length = m2.end() - offset;

                            		// Each match is painted bold red on white; passing false
                            		// merges these attributes into the text's existing ones
                            		// instead of replacing them, and a zero-length match gives
                            		// length 0 and styles nothing.
                            		document.setCharacterAttributes(
                            				offset, length, simpleAttributeSet,false);
                            	}
                            } else {
                            	while (m.find()) {
                            		int offset = m.start();
                            		int length = m.end() - offset;

                            		document.setCharacterAttributes(
                            				offset, length, simpleAttributeSet,false);
                            	}
                            }
                            dialog.setSize(700, 350);
                            dialog.setVisible(true);
                        }
                    });
                } catch (IOException ex) {
                    // A file that cannot be opened or read only prints this message, and no dialog
                    // is shown.
                    System.err.println("検索システム異常発生（＞＜）");
                }
            }
        }.start();
    }
}
