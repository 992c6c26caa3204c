// Stand-in for Minecraft's player: prints its messages, holds a mace.
package net.minecraft;

public class class_1657 {

    private class_243 velocity = new class_243(0);
    public double field_6017;

    void fall(double velocityY, double distance) {
        velocity = new class_243(velocityY);
        field_6017 = distance;
    }

    public void method_7353(class_2561 text, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + text);
    }

    public class_243 method_18798() { return velocity; }

    /**
     * Always a mace in this stub, whereas Minecraft returns whatever the player holds.
     */
    public class_1799 method_6047() { return new class_1799(class_1802.field_49814); }
}
