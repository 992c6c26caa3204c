/*
 * Checks the mod end to end by feeding scripted console lines to a freshly launched game process
 * and comparing all it prints. assertPlays is the one driver: it starts the launcher on this
 * test's class path and sends the script. It then expects the two load messages, the given lines
 * in order, and a clean exit.
 */
package com.pririren.precisiontools;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.OutputStream;
import java.util.*;

import org.junit.jupiter.api.Test;

// Each test runs the README's stand-in game in a new JVM, as the mod keeps static state.
class PrecisionToolsTest {

    /**
     * HUD line expected after a 10-block fall with armor calculation on; ARMOR_OFF_HUD is the same
     * fall with it off.
     */
    private static final String ARMOR_ON_HUD = "[actionbar] Mace Damage: §612.5§c ♥§7  |  §6§lTotem Pop!";
    private static final String ARMOR_OFF_HUD = "[actionbar] Mace Damage: §c41.3§c ♥§7  |  §6§lTotem Pop!";

    private static void assertPlays(List<String> input, String... expected) throws Exception {
        Process game = new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.Launcher").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Closing standard input after writing ends the game's line loop, so the process can
        // finish.
        try (OutputStream in = game.getOutputStream()) {
            in.write(String.join("\n", input).getBytes(UTF_8));
        }
        List<String> output = new ArrayList<>(List.of("PrecisionTools loaded!", "PrecisionTools client loaded!"));
        output.addAll(List.of(expected));
        // Reading all output before waitFor keeps a full pipe from stalling the child; errors go
        // to the test's own stderr and stay out of the comparison.
        assertEquals(String.join("\n", output) + "\n", new String(game.getInputStream().readAllBytes(), UTF_8));
        // A nonzero exit would mean an exception escaped the launcher's main.
        assertEquals(0, game.waitFor());
    }

    @Test
    void loadsTheEntrypointsOfFabricModJson() throws Exception {
        assertPlays(List.of());
    }

    @Test
    void armorcalcTurnsArmorOffAndOnAndRefusesOtherWords() throws Exception {
        // The second ARMOR_OFF_HUD shows that the refused 'maybe' left the setting unchanged.
        assertPlays(List.of("/macecalc armorcalc false", "fall 10", "/macecalc armorcalc maybe", "/macecalc armorcalc true"),
                "[chat] Armor calculation: OFF", ARMOR_OFF_HUD,
                "[error] Expected true or false, found 'maybe'", ARMOR_OFF_HUD,
                "[chat] Armor calculation: ON", ARMOR_ON_HUD);
    }

    @Test
    void densityIsUsedByLaterFallsAndRefusedAboveFive() throws Exception {
        assertPlays(List.of("/macecalc density 3", "/macecalc density 6", "fall 10"),
                "[chat] Mace Density set to 3", "[error] Integer must be from 0 to 5, found 6",
                "[actionbar] Mace Damage: §e9.0§c ♥");
    }

    @Test
    void hudSkipsShortFallsAndHoldsTheReadingAfterLandingThenClears() throws Exception {
        assertPlays(List.of("fall 1", "land", "fall 10", "land", "wait 600", "land"),
                ARMOR_ON_HUD, ARMOR_ON_HUD, ARMOR_ON_HUD);
    }

    @Test
    void hitboxIsRedOnlyWhileLookingAtAnEntity() throws Exception {
        assertPlays(List.of("look zombie", "hitbox zombie", "look", "hitbox zombie"),
                "[hitbox] zombie FFFF0000", "[hitbox] zombie FFFFFFFF");
    }

    @Test
    void qolyOpensTheScreenAndCloseClosesIt() throws Exception {
        // Centre 213 is half the 427-wide screen, and x 113 is 213 minus half of each 200-wide
        // button; the second Close finds no screen.
        assertPlays(List.of("/qoly", "click Close", "click Close"),
                "[screen] text \"QoLY\" at 213,30", "[screen] button \"Align Camera\" at 113,70 200x20",
                "[screen] button \"PreciseMove\" at 113,100 200x20", "[screen] button \"Combat Hitboxes\" at 113,130 200x20",
                "[screen] button \"Close\" at 113,175 200x20", "[screen] closed", "[error] No button Close");
    }
}
