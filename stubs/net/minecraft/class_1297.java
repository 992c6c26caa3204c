// Stand-in for Minecraft's Entity: a name.
package net.minecraft;

public class class_1297 {

    final String name;

    public class_1297(String name) { this.name = name; }
}
