// Stand-in for Fabric API's ClientCommandManager.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher.*;
import net.minecraft.class_310;

public class ClientCommandManager {

    /**
     * Sources are the client, not FabricClientCommandSource.
     */
    public static ArgumentBuilder<class_310> literal(String name) { return new ArgumentBuilder<>(name, null); }

    public static ArgumentBuilder<class_310> argument(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }
}
