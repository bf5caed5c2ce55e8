/*
 * Drives a real Search frame through its buttons and fields, reaching its private components by
 * reflection through get and changing Swing state on the event thread. setUp writes five small
 * files, one in a subfolder and one holding an undecodable byte, then shows the frame; tearDown
 * disposes every window, dialogs included. A tab's list is read only after results has waited for
 * a minimum count and a further pause. Modal dialogs are opened with invokeLater, since
 * invokeAndWait would not return until they close, and are then found by title through dialog.
 */
package systems.dalbevia.yucchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The jobs of the main window, on a real Search frame and files in a temporary folder. */
public class SearchTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The frame under test; the strings hold absolute paths of files that searches are expected to
     * list.
     */
    private Search frame;
    private String a, b, e;

    @Before
    public void setUp() throws Exception {
        // ASCII text keeps character offsets equal to byte offsets: hello sits at 0-4, and Hello
        // at 16-20, after the 12 characters of the first line plus say and a space.
        a = write("a.txt", "hello world\nsay Hello again\n");
        b = write("sub/b.java", "// hello\n");
        write("c.xml", "nothing here\n");
        write("d.md", "hello\n");
        // A byte that the platform encoding can't decode keeps no match in the file from being found.
        e = new File(tmp.getRoot(), "e.txt").getAbsolutePath();
        Files.write(new File(e).toPath(), new byte[] {'h', 'e', 'l', 'l', 'o', (byte) 0xff});
        // invokeAndWait returns only once the frame exists and is shown, so the tests can read its
        // fields at once.
        EventQueue.invokeAndWait(() -> {
            frame = new Search();
            frame.setVisible(true);
        });
    }

    @After
    public void tearDown() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    @Test
    public void searchOpensATabHeadedByTheKeywordListingTheMatchingFiles() throws Exception {
        List<String> logged = new ArrayList<>();
        // Captures messages from the SearchProject logger so the test can check the line written
        // for a search.
        Logger.getLogger("SearchProject").addHandler(new Handler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        set("expression", "hello");
        set("searchDirectory", tmp.getRoot().getPath());
        EventQueue.invokeAndWait(() -> ((JButton) get("submitButton")).doClick());
        // Waits for three listed paths; c.xml and d.md must be absent, and the undecodable byte in
        // e.txt does not stop its match.
        assertEquals(new HashSet<>(Arrays.asList(a, b, e)), results(0, 3));
        assertEquals("hello", header(0));
        assertTrue(logged.contains("Pattern:hello/ Directory:" + tmp.getRoot().getPath()));

        // Posting an action on either field starts a search too, adding tabs 1 and 2; tab 2 must
        // list the same paths as the button's tab.
        EventQueue.invokeAndWait(() -> ((JTextField) get("expression")).postActionEvent());
        EventQueue.invokeAndWait(() -> ((JTextField) get("searchDirectory")).postActionEvent());
        assertEquals(results(0, 3), results(2, 3));
    }

    @Test
    public void subfoldersAndCaseFoldingOnlyWhenTicked() throws Exception {
        // Without ignore case, only a.txt holds Hello with a capital; ticking the box finds every
        // hello, and unticking subdirectories drops sub/b.java.
        assertEquals(Set.of(a), search("Hello"));
        ((AbstractButton) get("ignoreCaseCheckBox")).setSelected(true);
        assertEquals(Set.of(a, b, e), search("HELLO"));
        ((AbstractButton) get("subdirectories")).setSelected(false);
        assertEquals(Set.of(a, e), search("HELLO"));
    }

    @Test
    public void selectingAFileShowsItsTextWithEveryMatchInBoldRed() throws Exception {
        search("hello");
        // The first search matches case-sensitively, so only offsets 0-4 of a.txt are bold red;
        // the second search, in tab 1, adds 16-20 for Hello.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), highlighted(0, a));
        ((AbstractButton) get("ignoreCaseCheckBox")).setSelected(true);
        search("hello");
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 16, 17, 18, 19, 20), highlighted(1, a));
    }

    @Test
    public void browseFillsTheFolderFieldUnlessCancelled() throws Exception {
        JFileChooser chooser = get("fileChooser");
        File folder = tmp.newFolder("chosen");
        // doClick would block on the modal chooser, so it runs later and waitFor polls until the
        // chooser shows.
        EventQueue.invokeLater(() -> ((JButton) get("browseButton")).doClick());
        waitFor(chooser::isShowing);
        EventQueue.invokeAndWait(() -> {
            chooser.setSelectedFile(folder);
            chooser.approveSelection();
        });
        waitFor(() -> folder.getAbsolutePath().equals(((JTextField) get("searchDirectory")).getText()));

        EventQueue.invokeLater(() -> ((JButton) get("browseButton")).doClick());
        waitFor(chooser::isShowing);
        // Cancelling must leave the previously chosen folder in the field.
        EventQueue.invokeAndWait(chooser::cancelSelection);
        waitFor(() -> !chooser.isShowing());
        assertEquals(folder.getAbsolutePath(), ((JTextField) get("searchDirectory")).getText());
    }

    @Test
    public void closingATabLeavesTheNextHeaderOnItsOwnTab() throws Exception {
        search("one");
        search("two");
        // Clicks the close button inside the first tab's header component.
        JButton close = find((Container) tabs().getTabComponentAt(0), JButton.class);
        EventQueue.invokeAndWait(close::doClick);
        search("three");
        // After the close and one more search, each remaining tab's header label must hold the
        // keyword of the search in that tab.
        assertEquals(2, tabs().getTabCount());
        assertEquals("two", header(0));
        assertEquals("three", header(1));
    }

    @Test
    public void aboutButtonShowsTheInformationMessageWithItsIcon() throws Exception {
        JButton about = get("aboutButton");
        assertTrue(about.isShowing());
        EventQueue.invokeLater(about::doClick);
        JOptionPane pane = find(dialog("Information Message"), JOptionPane.class);
        assertNotNull(pane.getIcon());
        // The message must mention Build 1, and the option pane must carry an icon.
        assertTrue(pane.getMessage().toString().contains("Build 1"));
    }

    @Test
    public void exitAsksWithAnIconAndNoKeepsTheWindow() throws Exception {
        EventQueue.invokeLater(() -> ((JButton) get("exitButton")).doClick());
        JDialog dialog = dialog("終了確認");
        JOptionPane pane = find(dialog, JOptionPane.class);
        assertEquals("本当に終了しますか？", pane.getMessage());
        assertNotNull(pane.getIcon());
        // Answering no closes the dialog but must keep the main frame showing.
        EventQueue.invokeAndWait(() -> pane.setValue(JOptionPane.NO_OPTION));
        waitFor(() -> !dialog.isShowing());
        assertTrue(frame.isShowing());
    }

    private String write(String name, String text) throws Exception {
        File file = new File(tmp.getRoot(), name);
        // Creates sub for b.java; for a top-level file the parent already exists.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("US-ASCII"));
        return file.getAbsolutePath();
    }

    /** Runs a search with the keyword in the temporary folder and returns its tab's list. */
    private Set<String> search(String keyword) throws Exception {
        set("expression", keyword);
        set("searchDirectory", tmp.getRoot().getPath());
        EventQueue.invokeAndWait(() -> ((JButton) get("submitButton")).doClick());
        // atLeast is 0, so this only pauses before reading the newest tab's list.
        return results(tabs().getTabCount() - 1, 0);
    }

    /** The paths listed in a tab once at least the given number arrived and the search settled. */
    private Set<String> results(int tab, int atLeast) throws Exception {
        // Each tab holds a container whose first child is the ResultsPanel.
        ResultsPanel panel = (ResultsPanel) ((Container) tabs().getComponentAt(tab)).getComponent(0);
        waitFor(() -> panel.model.size() >= atLeast);
        // The fixed pause lets further results arrive, so sets can be compared exactly rather than
        // as soon as the minimum count is met.
        Thread.sleep(300);
        Set<String> paths = new HashSet<>();
        EventQueue.invokeAndWait(() -> {
            // The model is copied on the event thread, the thread Swing models belong to.
            for (Object listed : panel.model.toArray()) {
                paths.add((String) listed);
            }
        });
        return paths;
    }

    /** Selects the file in a tab's list and returns the offsets shown in bold red. */
    private List<Integer> highlighted(int tab, String path) throws Exception {
        ResultsPanel panel = (ResultsPanel) ((Container) tabs().getComponentAt(tab)).getComponent(0);
        // Selecting a path must open an untitled 700 by 350 dialog whose text pane shows the
        // file's whole text.
        EventQueue.invokeAndWait(() -> panel.fileList.setSelectedValue(path, false));
        JDialog dialog = dialog(null);
        assertEquals(700, dialog.getWidth());
        assertEquals(350, dialog.getHeight());
        JTextPane text = find(dialog, JTextPane.class);
        // The file's bytes are decoded with the platform default charset before comparing.
        assertEquals(new String(Files.readAllBytes(new File(path).toPath())), text.getText());
        List<Integer> red = new ArrayList<>();
        // An offset counts only when its character run is both bold and red; either attribute
        // alone is not enough.
        for (int i = 0; i < text.getDocument().getLength(); i++) {
            AttributeSet style = text.getStyledDocument().getCharacterElement(i).getAttributes();
            if (StyleConstants.isBold(style) && Color.RED.equals(StyleConstants.getForeground(style))) {
                red.add(i);
            }
        }
        // Disposing the dialog keeps the next call's dialog(null) from finding this one.
        dialog.dispose();
        return red;
    }

    private JTabbedPane tabs() {
        return get("results");
    }

    private String header(int tab) {
        return find((Container) tabs().getTabComponentAt(tab), JLabel.class).getText();
    }

    private void set(String field, String text) throws Exception {
        EventQueue.invokeAndWait(() -> ((JTextField) get(field)).setText(text));
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String name) {
        try {
            // A missing or renamed field in Search fails the test with an AssertionError instead
            // of a checked exception.
            Field field = Search.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(frame);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    /** Waits for the showing dialog with the title, or for an untitled one when title is null. */
    private static JDialog dialog(String title) throws Exception {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()
                        && (title == null ? ((JDialog) window).getTitle().isEmpty() : title.equals(((JDialog) window).getTitle()))) {
                    // If several dialogs match, the last one in Window.getWindows order is kept.
                    found[0] = (JDialog) window;
                }
            }
            return found[0] != null;
        });
        // A short pause after the dialog appears, before its contents are inspected.
        Thread.sleep(200);
        return found[0];
    }

    /** The first component of the type inside the container, depth first. */
    private static <T> T find(Container container, Class<T> type) {
        // Depth first: a child of the type is returned before any later sibling's descendants, and
        // null comes back when none exists.
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T inner = find((Container) child, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls every 50 ms for up to 200 tries, about ten seconds, then asserts the condition
        // once more so a timeout fails the test.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
