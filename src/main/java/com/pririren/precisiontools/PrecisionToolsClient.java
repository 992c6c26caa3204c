/*
 * Client-side mace damage estimator: commands set an armor toggle and a density level, and an
 * end-of-tick handler turns the player's current fall distance into a predicted hit shown in the
 * action bar. All state lives in static fields shared between the command callbacks and the tick
 * handler. The tick path goes from fall distance to calculateFallBonus plus a density term, then a
 * 1.5 multiplier, then an optional calculateNetheriteProt4Damage, then hearts, which showDamageHud
 * colors and formats. After landing, the last reading is redrawn until HUD_HOLD_TIME_MS has passed
 * since the last computation. The /qoly command only raises a flag that the tick handler acts on.
 */
package com.pririren.precisiontools;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class PrecisionToolsClient implements ClientModInitializer {

    /**
     * Base damage added before the fall and density bonuses; the whole sum is then scaled by 1.5
     * in the tick handler.
     */
    private static final double MACE_BASE_DAMAGE = 6.0;
    /**
     * When true, the tick handler reduces the estimate with the fixed full-netherite, Protection
     * IV model; toggled by /macecalc armorcalc.
     */
    private static boolean armorCalc = true;
    /**
     * Density level used for every estimate, kept within 0–5 by the command argument; each level
     * adds 0.5 damage per block of fall distance.
     */
    private static int configuredDensity = 5; // default
    /**
     * Hearts (damage / 2) of the most recent estimate; kept after landing so the HUD can redraw
     * it.
     */
    private static double lastDamageHearts = 0.0;
    private static boolean lastTotemPop = false;

    // Track last damage time to hold the HUD for HUD_HOLD_TIME_MS
    private static long lastDamageTime = 0;
    private static final long HUD_HOLD_TIME_MS = 500;

    /**
     * Set while the player is descending, so the first non-falling tick can redraw the last value
     * once.
     */
    private static boolean wasFalling = false;

    // Set by /qoly: the screen opens on the tick after the command, once the chat has closed.
    private static boolean openQoLYScreen = false;

    @Override
    public void onInitializeClient() {

        // Register client command (doesn't require permissions)
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Both registrations share the macecalc literal; Brigadier merges them into one node
            // with armorcalc and density branches.
            dispatcher.register(ClientCommandManager.literal("macecalc")
                    .then(ClientCommandManager.literal("armorcalc")
                            .then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
                                    .executes(ctx -> {
                                        armorCalc = BoolArgumentType.getBool(ctx, "enabled");

                                        class_310 client = class_310.method_1551();
                                        // Feedback is only sent when a player exists; the setting
                                        // is stored either way.
                                        if (client.field_1724 != null) {
                                            client.field_1724.method_7353(
                                                    class_2561.method_43470("Armor calculation: " + (armorCalc ? "ON" : "OFF")),
                                                    false
                                            );
                                        }

                                        // Returning 1 reports success to Brigadier.
                                        return 1;
                                    }))));

            dispatcher.register(ClientCommandManager.literal("macecalc")
                    .then(ClientCommandManager.literal("density")
                            .then(ClientCommandManager.argument("level", IntegerArgumentType.integer(0, 5))
                                    .executes(ctx -> {
                                        // The integer(0, 5) argument rejects values outside 0–5
                                        // before this runs, so configuredDensity never leaves that
                                        // range.
                                        configuredDensity = IntegerArgumentType.getInteger(ctx, "level");

                                        class_310 client = class_310.method_1551();
                                        if (client.field_1724 != null) {
                                            client.field_1724.method_7353(
                                                    class_2561.method_43470("Mace Density set to " + configuredDensity),
                                                    false
                                            );
                                        }

                                        return 1;
                                    }))));

            dispatcher.register(ClientCommandManager.literal("qoly")
                    .executes(ctx -> {
                        openQoLYScreen = true;
                        return 1;
                    }));
        });

        // HUD updates using actionbar-style overlay
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // Checked before the player null check, so the screen opens even without a player; the
            // flag is cleared first so it opens only once per command.
            if (openQoLYScreen) {
                openQoLYScreen = false;
                client.method_1507(new QoLYScreen());
            }

            // Everything below reads the player; without one nothing is estimated or shown and the
            // hold timer is left untouched.
            if (client.field_1724 == null) return;

            class_1657 player = client.field_1724;

            // Detect falling
            boolean falling = player.method_18798().field_1351 < 0 && player.field_6017 > 0;

            // Falling needs both a downward vertical velocity and field_6017 above zero; a
            // positive field_6017 while moving upward does not count.
            if (falling) {
                wasFalling = true;

                double h = player.field_6017;

                // Drops of 1.5 blocks or less skip the estimate, leaving the previous stored value
                // and timer untouched.
                if (h > 1.5) {
                    int density = getDensityLevel(player);

                    double fallBonus = calculateFallBonus(h);
                    // Density adds 0.5 × level × height; at level 5 and 10 blocks that is 25.
                    double densityBonus = density * 0.5 * h;

                    double baseDamage = MACE_BASE_DAMAGE + fallBonus + densityBonus;
                    // Worked example, h = 10 and density 5: 6 + 24 + 25 = 55, times 1.5 is 82.5
                    // before armor.
                    double finalDamage = baseDamage * 1.5;

                    if (armorCalc) {
                        // Continuing h = 10: the armor model reduces 82.5 to about 24.95, i.e.
                        // about 12.5 hearts, which also counts as a totem pop.
                        finalDamage = calculateNetheriteProt4Damage(finalDamage);
                    }

                    double hearts = finalDamage / 2.0;

                    // Store last calculated damage and totem pop status
                    lastDamageHearts = hearts;
                    lastTotemPop = finalDamage >= 20.0; // Totem pops if the hit deals a full 20 health

                    // Reset the damage timer
                    lastDamageTime = System.currentTimeMillis();

                    // Display current damage
                    showDamageHud(player, lastDamageHearts, lastTotemPop);
                }
                // Returning while falling skips the hold check below, so during a fall the HUD is
                // refreshed only by the estimate above.
                return;
            }
            else if (wasFalling) {
                // Stopped falling, show the final calculated damage
                wasFalling = false;
                // lastDamageTime is zero when no estimate exists or the last one has expired, so
                // nothing stale is shown after a drop too short to estimate.
                if (lastDamageTime != 0) {
                    showDamageHud(player, lastDamageHearts, lastTotemPop);
                }
            }
            // Hold the HUD for HUD_HOLD_TIME_MS
            if (lastDamageTime != 0 && System.currentTimeMillis() - lastDamageTime < HUD_HOLD_TIME_MS) {
                // Because lastDamageTime only changes during a fall, the hold window counts from
                // the last estimate before landing, not from the landing itself.
                showDamageHud(player, lastDamageHearts, lastTotemPop);
            } else if (lastDamageTime != 0 && System.currentTimeMillis() - lastDamageTime >= HUD_HOLD_TIME_MS) {
                // Clear HUD after hold time
                lastDamageTime = 0;
                // Zeroing lastDamageTime disarms both the hold and the landing redraw;
                // lastDamageHearts stays until the next estimate overwrites it.
                lastTotemPop = false;
            }
        });

        System.out.println("PrecisionTools client loaded!");
    }

    /**
     * Piecewise bonus: 4 per block for the first 3 blocks, 2 per block for the next 5, then 1 per
     * block beyond 8. Example h = 5: 12 + 4 + 0 = 16; h = 10: 12 + 10 + 2 = 24.
     */
    private static double calculateFallBonus(double h) {
        double first3 = Math.min(h, 3) * 4;
        double next5 = Math.min(Math.max(h - 3, 0), 5) * 2;
        double remaining = Math.max(h - 8, 0);
        return first3 + next5 + remaining;
    }

    private static double calculateNetheriteProt4Damage(double rawDamage) {
        double armor = 20.0;      // Full netherite armor
        double toughness = 12.0;  // Netherite toughness

        // Armor minus damage / (2 + toughness / 4), floored at armor / 5 and capped at 20; here
        // the divisor is 5, so a raw hit of 10 gives 18 and any hit of 80 or more drops to the
        // floor of 4.
        double effectiveArmor = Math.min(20.0, Math.max(armor / 5.0, armor - rawDamage / (2 + toughness / 4.0)));
        // Each effective armor point removes 4%: raw 10 with 18 effective armor leaves 10 × 0.28 =
        // 2.8.
        double damageAfterArmor = rawDamage * (1 - effectiveArmor / 25.0);

        double totalProtection = 16.0; // Prot 4 netherite
        // Protection is capped at 20 and also removes 4% per point, so 16 leaves 36%: 2.8 becomes
        // about 1.01.
        double damageAfterProt = damageAfterArmor * (1 - Math.min(totalProtection, 20.0) / 25.0);

        return Math.max(0.0, damageAfterProt);
    }

    /**
     * Reads the main-hand stack, but returns configuredDensity whichever item is held.
     */
    private static int getDensityLevel(class_1657 player) {
        class_1799 main = player.method_6047();
        if (main.method_31574(class_1802.field_49814)) {
            return configuredDensity;
        }
        return configuredDensity; // fallback
    }

    /**
     * Picks a text color in four bands: below 5, below 10, below 15, and 15 or more hearts; the
     * 12.5-heart example lands in the third band.
     */
    private static class_124 getDamageColor(double hearts) {
        if (hearts < 5) return class_124.field_1060;
        if (hearts < 10) return class_124.field_1054;
        if (hearts < 15) return class_124.field_1065;
        return class_124.field_1061;
    }

    /**
     * Builds the message from appended literal parts, each with its own style, and sends it with
     * the overlay flag so repeated calls overwrite one line instead of filling chat.
     */
    private static void showDamageHud(class_1657 player, double hearts, boolean totemPop) {

        class_124 color = getDamageColor(hearts);

        class_5250 hud = class_2561.method_43470("Mace Damage: ");
        // One decimal place, so 12.474 hearts shows as 12.5.
        hud.method_10852(class_2561.method_43470(String.format("%.1f", hearts)).method_27692(color));
        hud.method_10852(class_2561.method_43470(" ♥").method_27692(class_124.field_1061)); // Hearts symbol

        // Indicate totem pop if applicable
        if (totemPop) {
            hud.method_10852(class_2561.method_43470("  |  ").method_27692(class_124.field_1080));
            hud.method_10852(class_2561.method_43470("Totem Pop!").method_27695(class_124.field_1065, class_124.field_1067));
        }

        player.method_7353(hud, true); // action bar overlay
    }
}
