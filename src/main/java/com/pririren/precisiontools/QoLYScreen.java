/*
 * Menu screen opened by the /qoly command, showing a title above a column of four buttons centered
 * on the screen. Positions derive from field_22789 and field_22790 when method_25426 runs, and
 * method_25394 draws the background, then the title, then hands off to the superclass render.
 */
package com.pririren.precisiontools;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class QoLYScreen extends class_437 {

    public QoLYScreen() {
        super(class_2561.method_43470("QoLY"));
    }

    @Override
    protected void method_25426() {
        // Every button is 200 wide, so its left edge is centerX - 100 and the column is
        // horizontally centered.
        int centerX = this.field_22789 / 2;
        int buttonWidth = 200;
        int buttonHeight = 20;
        // The column starts 50 pixels above the vertical center; with a height of 240 the buttons'
        // tops sit at y = 70, 100, 130 and, after a wider gap, 175 for Close.
        int startY = this.field_22790 / 2 - 50;

        // Align Camera
        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Align Camera"),
                                b -> {
                                }
                        )
                        .method_46434(centerX - buttonWidth / 2, startY, buttonWidth, buttonHeight)
                        .method_46431()
        );

        // PreciseMove
        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("PreciseMove"),
                                b -> {
                                }
                        )
                        .method_46434(centerX - buttonWidth / 2, startY + 30, buttonWidth, buttonHeight)
                        .method_46431()
        );

        // Combat Hitboxes
        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Combat Hitboxes"),
                                b -> {
                                }
                        )
                        .method_46434(centerX - buttonWidth / 2, startY + 60, buttonWidth, buttonHeight)
                        .method_46431()
        );

        // Close
        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_43470("Close"),
                                b -> this.method_25419()
                        )
                        .method_46434(centerX - buttonWidth / 2, startY + 105, buttonWidth, buttonHeight)
                        .method_46431()
        );
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Drawn first so the title drawn next lands on top of it.
        this.method_25420(context, mouseX, mouseY, delta);
        // The title is centered 90 pixels above the middle, 40 above the first button's top (e.g.
        // y = 30 versus 70 at height 240).
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("QoLY"),
                this.field_22789 / 2,
                this.field_22790 / 2 - 90,
                0xFFFFFF
        );
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25421() {
        // Returning false keeps the game running while this screen is open rather than pausing
        // single-player.
        return false;
    }
}
