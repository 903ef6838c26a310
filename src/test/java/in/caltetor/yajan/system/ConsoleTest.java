package in.caltetor.yajan.system;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** L6: Console runs a command and hands its output to the caller; nothing in the app calls it. */
public class ConsoleTest {
    @Test
    public void outputIsReturnedAndHandedOnAndAMissingCommandGivesNothing() {
        String[] done = {null};
        Console console = new Console() {
            @Override
            public void onComplite(String result) {
                done[0] = result;
            }
        };
        assertEquals("Gayatri\n", console.run("echo Gayatri", false));
        assertEquals("Gayatri\n", done[0]);
        assertEquals("", console.run("no-such-command-here", false));
    }
}
