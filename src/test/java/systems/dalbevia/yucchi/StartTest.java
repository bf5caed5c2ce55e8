package systems.dalbevia.yucchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Starts the program in a child JVM with the splash image named, as the jar's manifest does. */
public class StartTest {

    @Test
    public void mainAnimatesTheSplashThenShowsTheWindow() throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        ProcessBuilder builder = new ProcessBuilder(java, "-splash:target/classes/splash.jpg",
                "-cp", "target/classes" + File.pathSeparator + "target/test-classes",
                StartTest.class.getName());
        Process child = builder.redirectErrorStream(true).start();
        assertTrue(child.waitFor(60, TimeUnit.SECONDS));
        String output = new String(child.getInputStream().readAllBytes());
        assertFalse(output, output.contains("Exception"));
        assertEquals(output, 0, child.exitValue());
        // One second of waiting and twelve characters at 350 ms come before the window.
        assertTrue(output, Long.parseLong(output.trim().replace("shown after ", "")) >= 5000);
    }

    /** Runs in the child: calls the program's main and waits for its window. */
    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();
        Search.main(args);
        for (int i = 0; i < 400; i++) {
            for (Frame frame : Frame.getFrames()) {
                if (frame instanceof Search && frame.isShowing()
                        && frame.getTitle().equals("検索できるかも？")) {
                    System.out.println("shown after " + (System.currentTimeMillis() - start));
                    System.exit(0);
                }
            }
            Thread.sleep(50);
        }
        System.exit(1);
    }
}
