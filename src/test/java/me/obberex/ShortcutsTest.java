/*
 * Runs the aShortcuts plug-in end to end on the stub server, then checks its replies and the
 * config.yml it writes. start builds a Server over a fresh temporary folder and must run before
 * type, which uses the server that start sets. type empties the output buffer after reading it, so
 * each check sees only what the lines just typed printed. Only "Op" is an operator, so lines typed
 * as Alex test the non-operator path.
 */
package me.obberex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ShortcutsTest {

    /**
     * Two commands against one shortcut: the tests expect this mismatch to disable the plug-in
     * both at start and on reload.
     */
    private static final String UNEQUAL = "commands: [/a, /b]\nshort-cuts: [//x]\n";

    @Rule
    public TemporaryFolder root = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    private String start() throws Exception {
        // Autoflush puts each printed line in out at once, and UTF-8 on both ends keeps the §
        // colour marks intact when type decodes the buffer.
        server = new Server(root.getRoot(), new PrintStream(out, true, StandardCharsets.UTF_8), "Op");
        return type();
    }

    /** Types the lines and returns what came back. */
    private String type(String... lines) throws Exception {
        for (String line : lines) server.type(line);
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    private Path config() {
        return root.getRoot().toPath().resolve("aShortcuts/config.yml");
    }

    @Test
    public void startWritesTheBundledConfigOnlyOnceAndStopsOnUnequalLists() throws Exception {
        assertTrue(start().contains("0 shortcut(s) loaded succesfully."));
        assertEquals("commands: []\nshort-cuts: []\n", Files.readString(config()));
        server.stop();
        // The file is written after stop, so the next start finds it already present; its
        // unchanged text afterwards shows that the bundled config did not overwrite it.
        Files.writeString(config(), UNEQUAL);
        assertTrue(start().contains("[SEVERE] [aShortcuts] Disabling plugin..."));
        assertEquals(UNEQUAL, Files.readString(config()));
        assertTrue(type("Op: /astc show").contains("[Op] Unknown command"));
    }

    @Test
    public void stopRunsOnDisable() throws Exception {
        start();
        server.stop();
        assertTrue(type().contains("[INFO] [aShortcuts] Are you giving up!?"));
    }

    @Test
    public void helpAnswersOperatorsOnly() throws Exception {
        String reply = start() + type("Op: /astc", "Op: /astc help");
        assertTrue(reply.contains("[Op] §aHi, if you want to see the commands §e/astc help"));
        for (String line : new String[] {"reload", "show", "add <command>-<shortcut>", "edit <shortcut>-<command>"}) {
            assertTrue(reply.contains("§r/astc " + line + " - "));
        }
        // Alex is not an operator, and the console line has no name prefix; both get only the
        // server's issued-command echo and no reply.
        assertEquals("Alex issued server command: /astc help\nCONSOLE issued server command: /astc help\n", type("Alex: /astc help", "astc help"));
    }

    @Test
    public void showListsEachCommandBesideItsShortcut() throws Exception {
        start();
        assertTrue(type("Op: /astc show").contains("[Op] §cNo shortcuts available"));
        String shown = type("Op: /astc add /a-//x", "Op: /astc add /b-//y", "Op: /astc show");
        assertTrue(shown.contains("[Op] - §a/a - //x\n[Op] - §a/b - //y\n"));
    }

    @Test
    public void addSavesThePairAndRejectsOtherForms() throws Exception {
        start();
        assertTrue(type("Op: /astc add /gamemode 1-//gm1").contains("Added shortcut §e//gm1§a to command §e/gamemode 1"));
        // A missing argument, a missing dash and an extra dash all end in the usage text and
        // example.
        for (String wrong : new String[] {"Op: /astc add", "Op: /astc add /a", "Op: /astc add /a-//b-//c"}) {
            assertTrue(type(wrong).endsWith("<command>-<shortcut>\n[Op] §bExample: /astc add /gamemode 1-//gm1\n"));
        }
        // Only the valid pair reached the file, with the space inside /gamemode 1 kept.
        assertEquals("commands: [/gamemode 1]\nshort-cuts: [//gm1]\n", Files.readString(config()));
    }

    @Test
    public void editReplacesOnlyThatShortcutsCommand() throws Exception {
        start();
        type("Op: /astc add /a-//x", "Op: /astc add /b-//y");
        assertTrue(type("Op: /astc edit //y-/c").contains("Edited shortcut §e//y§a to command §e/c"));
        assertTrue(type("Op: /astc edit //z-/d").contains("[Op] §cThat shorcout doesn't exists."));
        for (String wrong : new String[] {"Op: /astc edit", "Op: /astc edit //x"}) {
            assertTrue(type(wrong).endsWith("<shortcut>-<command>\n[Op] §bExample: /astc edit //gm1-/gamemode 2\n"));
        }
        // //y keeps its position and only its command changed from /b to /c; the failed edits left
        // both lists as they were.
        assertEquals("commands: [/a, /c]\nshort-cuts: [//x, //y]\n", Files.readString(config()));
    }

    @Test
    public void reloadReadsHandEditsAndStopsOnUnequalLists() throws Exception {
        start();
        Files.writeString(config(), "commands: [/a]\nshort-cuts: [//x]\n");
        String reply = type("Op: /astc reload", "Op: /astc show");
        assertTrue(reply.contains("[Op] §aaShortcuts - Version: 1.0:§e reloaded\n"));
        assertTrue(reply.endsWith("[Op] - §a/a - //x\n"));
        Files.writeString(config(), UNEQUAL);
        assertTrue(type("Op: /astc reload").contains("[SEVERE] [aShortcuts] Disabling plugin..."));
        assertTrue(type("Op: /astc show").contains("[Op] Unknown command"));
    }

    @Test
    public void typedShortcutRunsItsCommandAsThePlayer() throws Exception {
        start();
        type("Op: /astc add /say /hi %player%-//h", "Op: /astc add /me-//h");
        // Upper-case //H still matches //h, and both pairs sharing it run in the order added: /say
        // /hi %player% becomes /say hi Alex and /me stays /me, both issued as Alex, a
        // non-operator.
        assertEquals("Alex issued server command: /say hi Alex\n[Alex] Unknown command\nAlex issued server command: /me\n[Alex] Unknown command\n", type("Alex: //H"));
        // With a trailing word, the line is not taken as the shortcut and reaches the server as
        // typed.
        assertEquals("Alex issued server command: //h now\n[Alex] Unknown command\n", type("Alex: //h now"));
    }
}
