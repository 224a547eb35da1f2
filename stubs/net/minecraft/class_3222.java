// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity, intermediary class_3222).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** A player on the server: its network handler, game mode, stats and advancement progress. */
public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;  // server
    public final class_3225 field_13974;  // interactionManager
    public class_3244 field_13987;  // networkHandler
    public boolean field_13989;  // notInAnyWorld
    private final class_3442 statHandler;
    private final class_2985 advancementTracker;
    private class_2338 spawnPointPosition;
    private class_8791 clientOptions;

    public class_3222(MinecraftServer server, class_3218 world, com.mojang.authlib.GameProfile profile, class_8791 clientOptions) {
        super(world, world.method_43126(), 0.0F, profile);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
        this.statHandler = new class_3442(server, null);
        this.advancementTracker = new class_2985(null, server == null ? null : server.method_3760(), server == null ? null : server.method_3851(), null, this);
        this.clientOptions = clientOptions;
    }

    /** An operator of the server has level 4 (the default op level), any other player level 0. */
    @Override
    public boolean method_5687(int level) {  // hasPermissionLevel
        boolean operator = field_13995 != null && field_13995.method_3760().method_14569(method_7334());
        return (operator ? 4 : 0) >= level;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }  // getServerWorld

    public class_3442 method_14248() { return statHandler; }  // getStatHandler

    public class_2985 method_14236() { return advancementTracker; }  // getAdvancementTracker

    public class_2338 method_26280() { return spawnPointPosition; }  // getSpawnPointPosition

    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) {  // setSpawnPoint
        this.spawnPointPosition = pos;
    }

    public class_8603 method_52372() {  // getChunkFilter
        class_1923 center = new class_1923(method_24515());
        return class_8603.method_52356(center, clientOptions == null ? 2 : clientOptions.comp_1952());
    }

    public boolean method_7336(class_1934 gameMode) {  // changeGameMode
        return field_13974.method_30118(gameMode);
    }

    @Override
    public boolean method_7325() { return field_13974.method_14257() == class_1934.field_9219; }  // isSpectator

    @Override
    public void method_7342(class_3445 stat, int amount) { statHandler.method_15022(this, stat, amount); }  // increaseStat

    @Override
    public void method_7259(class_3445 stat) { method_7342(stat, 1); }  // incrementStat

    @Override
    public void method_7339(class_2960 id, int amount) { method_7342(class_3468.field_15419.method_14956(id), amount); }  // increaseStat

    public void method_14203(class_3222 oldPlayer, boolean alive) {  // copyFrom
        this.spawnPointPosition = oldPlayer.spawnPointPosition;
        for (var entry : oldPlayer.statHandler.field_15431.object2IntEntrySet()) {
            statHandler.method_15023(this, entry.getKey(), entry.getIntValue());
        }
        field_13974.method_30118(oldPlayer.field_13974.method_14257());
    }

    public void method_14222(class_2183.class_2184 anchorPoint, class_1297 target, class_2183.class_2184 targetAnchor) {  // lookAtEntity
        method_5702(anchorPoint, targetAnchor.method_9302(target));
    }

    public void method_52208(class_243 pos) {  // setOnGround (handled by the caller's movement)
    }

    /** Shows a message on the client: chat, or the action bar when {@code overlay}. */
    public void method_43502(class_2561 message, boolean overlay) {  // sendMessageToClient
        if (field_13987 != null) field_13987.method_14364(new class_7439(message, overlay));
    }

    @Override
    public void method_43496(class_2561 message) {  // sendMessage
        method_43502(message, false);
    }
}
