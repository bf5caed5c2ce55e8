/*
 * Checks Filter.accept on folders and on file paths in a temporary folder, building each Filter
 * from five strings of which only the first is ever non-empty.
 */
package systems.dalbevia.yucchi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void directoriesAlwaysPassAndAnEmptyFieldMatchesNothing() throws Exception {
        // With every field empty, a folder passes even though its name ends in .txt, while a real
        // .txt file fails.
        Filter empty = new Filter("", "", "", "", "");
        assertTrue(empty.accept(tmp.newFolder("sub.txt")));
        assertFalse(empty.accept(tmp.newFile("a.txt")));
    }

    @Test
    public void extensionsMatchWhateverTheCase() {
        Filter upper = new Filter(".TXT", "", "", "", "");
        // These files are never created, yet the extension test still decides the result.
        assertTrue(upper.accept(new File(tmp.getRoot(), "a.txt")));
        assertTrue(upper.accept(new File(tmp.getRoot(), "B.TXT")));
        assertTrue(new Filter(".txt", "", "", "", "").accept(new File(tmp.getRoot(), "B.TXT")));
    }
}
