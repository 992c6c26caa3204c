// Stand-in for Minecraft's MutableText: prints each part after its codes.
package net.minecraft;

import java.util.*;

public class class_5250 implements class_2561 {

    private final List<Object> parts = new ArrayList<>();

    class_5250(String text) { parts.add(text); }

    public class_5250 method_10852(class_2561 sibling) {
        parts.add(sibling);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) { return method_27695(formatting); }

    public class_5250 method_27695(class_124... formattings) {
        // Codes go in front of every part, siblings included, rather than into a style.
        parts.addAll(0, List.of(formattings));
        return this;
    }

    public String toString() { return String.join("", parts.stream().map(String::valueOf).toList()); }
}
