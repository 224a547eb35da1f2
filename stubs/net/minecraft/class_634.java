// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler (net.minecraft.client.network.ClientPlayNetworkHandler, intermediary class_634).
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** The client's side of the play connection: the player list, commands and registries it received. */
public class class_634 extends class_8673 {
    private final com.mojang.authlib.GameProfile profile;
    private final Map<UUID, class_640> playerListEntries = new LinkedHashMap<>();
    private com.mojang.brigadier.CommandDispatcher<class_2172> commandDispatcher = new com.mojang.brigadier.CommandDispatcher<>();
    private class_637 commandSource;
    private class_5455.class_6890 combinedDynamicRegistries = class_5455.field_40585;
    public class_8819 field_46578;  // worldLoadingState

    public class_634(class_310 client, class_2535 clientConnection, class_8675 clientConnectionState) {
        super(client, clientConnection, clientConnectionState);
        this.profile = clientConnectionState.comp_1703();
        this.commandSource = new class_637(this, client);
    }

    public com.mojang.authlib.GameProfile method_2879() { return profile; }  // getProfile
    public class_640 method_2871(UUID uuid) { return playerListEntries.get(uuid); }  // getPlayerListEntry
    public Collection<class_640> method_2880() { return playerListEntries.values(); }  // getPlayerList
    public class_637 method_2875() { return commandSource; }  // getCommandSource
    public com.mojang.brigadier.CommandDispatcher<class_2172> method_2886() { return commandDispatcher; }  // getCommandDispatcher
    public class_5455.class_6890 method_29091() { return combinedDynamicRegistries; }  // getRegistryManager
    /**
     * This always returns false and sends nothing, unlike the game, which sends the command to the
     * server and returns true when it has no signed arguments.
     */
    public boolean method_45731(String command) { return false; }  // sendCommand
    /**
     * This gives null, whereas the game returns the feature set the server enabled.
     */
    public class_7699 method_45735() { return null; }  // getEnabledFeatures
    public class_2535 method_48296() { return field_45589; }  // getConnection
    public class_1124 method_60347() { return null; }  // getSearchManager
    public class_9782 method_60885() { return null; }  // getServerLinks
}
