// Stand-in for Minecraft's hitbox renderer: prints the box colour.
package net.minecraft;

public class class_12155 {

    private class_310 field_63589;

    public class_12155(class_310 client) { this.field_63589 = client; }

    public void method_75432(class_1297 entity) {
        int color = 0xFFFFFFFF; // opaque white
        System.out.println("[hitbox] " + entity.name + " " + String.format("%08X", color));
    }
}
