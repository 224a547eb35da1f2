// Stand-in for Minecraft 1.21.1's ClientCommandSource (net.minecraft.client.network.ClientCommandSource, intermediary class_637).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The client's command source: suggests from what its connection knows and asks the player's permission level. */
public class class_637 implements class_2172 {
    private final class_634 networkHandler;
    private final class_310 client;

    public class_637(class_634 networkHandler, class_310 client) {
        this.networkHandler = networkHandler;
        this.client = client;
    }

    @Override
    public Collection<String> method_9262() {  // getPlayerNames
        List<String> names = new ArrayList<>();
        for (class_640 entry : networkHandler.method_2880()) {
            names.add(entry.method_2966().getName());
        }
        return names;
    }

    @Override
    public boolean method_9259(int level) {  // hasPermissionLevel
        class_746 player = client.field_1724;
        return player != null ? player.method_5687(level) : level == 0;
    }

    @Override
    public class_5455 method_30497() {  // getRegistryManager
        return networkHandler.method_29091();
    }
}
