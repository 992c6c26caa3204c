// Stand-in for the Minecraft client: a console; each line is an action, then a tick.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.CommandDispatcher.CommandSyntaxException;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import java.util.*;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();
    public class_1657 field_1724 = new class_1657();
    public class_239 field_1765;
    private class_437 screen;

    public static class_310 method_1551() { return INSTANCE; }

    // A new screen is sized as in an 854x480 window at GUI scale 2, and drawn.
    public void method_1507(class_437 screen) {
        if (this.screen != null) System.out.println("[screen] closed");
        this.screen = screen;
        if (screen != null) {
            screen.field_22789 = 427;
            screen.field_22790 = 240;
            screen.method_25426();
            // Drawn once when set, whereas Minecraft redraws the screen every frame.
            screen.method_25394(new class_332(), 0, 0, 0);
        }
    }

    public static void main(String[] args) throws Exception {
        class_310 client = INSTANCE;
        CommandDispatcher<class_310> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, new class_7157()));
        class_12155 hitboxRenderer = new class_12155(client);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            String argument = line.contains(" ") ? line.substring(line.indexOf(' ') + 1) : null;
            switch (line.split(" ")[0]) {
                case "fall" -> client.field_1724.fall(-1, Double.parseDouble(argument));
                case "land" -> client.field_1724.fall(0, 0);
                case "wait" -> Thread.sleep(Long.parseLong(argument));
                case "look" -> client.field_1765 = argument == null ? null : new class_3966(new class_1297(argument));
                case "hitbox" -> hitboxRenderer.method_75432(new class_1297(argument));
                case "click" -> (client.screen == null ? List.<class_4185>of() : client.screen.buttons).stream()
                        .filter(b -> b.label().toString().equals(argument)).findFirst()
                        .ifPresentOrElse(b -> b.onPress().onPress(b), () -> System.out.println("[error] No button " + argument));
                default -> {
                    if (!line.startsWith("/")) break;
                    try {
                        dispatcher.execute(line.substring(1), client);
                    } catch (CommandSyntaxException e) {
                        System.out.println("[error] " + e.getMessage());
                    }
                    client.method_1507(null); // the chat closes after the command
                }
            }
            // One tick runs after each input line, even a blank or unknown one, instead of
            // Minecraft's 20 ticks a second; a wait passes time with no ticks.
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndClientTick(client));
        }
    }
}
