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

    public static class_310 method_1551() { return INSTANCE; }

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
                default -> {
                    if (!line.startsWith("/")) break;
                    try {
                        dispatcher.execute(line.substring(1), client);
                    } catch (CommandSyntaxException e) {
                        System.out.println("[error] " + e.getMessage());
                    }
                }
            }
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndClientTick(client));
        }
    }
}
