// Stand-in for Minecraft's Vec3d, y only.
package net.minecraft;

public class class_243 {

    public final double field_1351;

    public class_243(double field_1351) { this.field_1351 = field_1351; }
}
