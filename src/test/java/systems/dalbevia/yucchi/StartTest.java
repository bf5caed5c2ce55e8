package systems.dalbevia.yucchi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Starts the program in a child JVM with the splash image named, as the jar's manifest does, and without. */
public class StartTest {

    @Test
    public void mainAnimatesTheSplashThenShowsTheWindow() throws Exception {
        // One second of waiting and twelve characters at 350 ms come before the window.
        assertTrue(start("-splash:target/classes/splash.jpg") >= 5000);
        // Started without a splash image, the window still shows.
        start();
    }

    /** Starts main in a child JVM with the options and returns the milliseconds until its window shows. */
    private static long start(String... options) throws Exception {
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
        command.addAll(Arrays.asList(options));
        command.addAll(List.of("-cp", "target/classes" + File.pathSeparator + "target/test-classes",
                StartTest.class.getName()));
        Process child = new ProcessBuilder(command).redirectErrorStream(true).start();
        assertTrue(child.waitFor(60, TimeUnit.SECONDS));
        String output = new String(child.getInputStream().readAllBytes());
        assertFalse(output, output.contains("Exception"));
        assertEquals(output, 0, child.exitValue());
        return Long.parseLong(output.trim().replace("shown after ", ""));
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
