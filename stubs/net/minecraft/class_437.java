// Stand-in for Minecraft's Screen: prints its buttons.
package net.minecraft;

import java.util.*;

public class class_437 {

    public int field_22789;
    public int field_22790;
    protected final class_327 field_22793 = new class_327();
    final List<class_4185> buttons = new ArrayList<>();

    /**
     * The title is dropped, whereas Minecraft's Screen keeps it.
     */
    protected class_437(class_2561 title) { }

    protected void method_25426() { }

    protected void method_37063(class_4185 button) { buttons.add(button); }

    public void method_25419() { class_310.method_1551().method_1507(null); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 b : buttons) {
            System.out.println("[screen] button \"" + b.label() + "\" at " + b.x() + "," + b.y() + " " + b.width() + "x" + b.height());
        }
    }

    /**
     * Draws nothing, unlike Minecraft's background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) { }

    public boolean method_25421() { return true; }
}
