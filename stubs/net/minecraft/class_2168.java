// Stand-in for Minecraft 1.21.1's ServerCommandSource (net.minecraft.server.command.ServerCommandSource, intermediary class_2168).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/**
 * Who runs a command: its output, position, rotation, level, permission level, names, server and
 * entity. Each {@code with...} method returns a changed copy.
 */
public class class_2168 implements class_8839<class_2168>, class_2172 {
    public static final SimpleCommandExceptionType field_9823 = new SimpleCommandExceptionType(class_2561.method_43471("permissions.requires.player"));  // REQUIRES_PLAYER_EXCEPTION
    public static final SimpleCommandExceptionType field_9826 = new SimpleCommandExceptionType(class_2561.method_43471("permissions.requires.entity"));  // REQUIRES_ENTITY_EXCEPTION
    private final class_2165 output;
    private final class_243 position;
    private final class_241 rotation;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;
    private final boolean silent;
    private final class_2183.class_2184 entityAnchor;

    public class_2168(class_2165 output, class_243 pos, class_241 rot, class_3218 world, int level, String name, class_2561 displayName,
            MinecraftServer server, class_1297 entity) {
        this(output, pos, rot, world, level, name, displayName, server, entity, false, class_2183.class_2184.field_9853);
    }

    private class_2168(class_2165 output, class_243 pos, class_241 rot, class_3218 world, int level, String name, class_2561 displayName,
            MinecraftServer server, class_1297 entity, boolean silent, class_2183.class_2184 entityAnchor) {
        this.output = output;
        this.position = pos;
        this.rotation = rot;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
        this.entityAnchor = entityAnchor;
    }

    /**
     * Every with... method here builds a new source even when the value is unchanged, and the new
     * source carries no result callback or other extra state. The game's versions return this when
     * the value is unchanged.
     */
    public class_2168 method_36321(class_2165 o) { return new class_2168(o, position, rotation, world, level, name, displayName, server, entity, silent, entityAnchor); }  // withOutput
    /**
     * The game takes the display name from the entity's display name, which can carry team
     * formatting and hover text. This stub uses the entity's plain name for both fields.
     */
    public class_2168 method_9232(class_1297 e) { return new class_2168(output, position, rotation, world, level, e.method_5477().getString(), e.method_5477(), server, e, silent, entityAnchor); }  // withEntity
    public class_2168 method_9208(class_243 p) { return new class_2168(output, p, rotation, world, level, name, displayName, server, entity, silent, entityAnchor); }  // withPosition
    public class_2168 method_9216(class_241 r) { return new class_2168(output, position, r, world, level, name, displayName, server, entity, silent, entityAnchor); }  // withRotation
    public class_2168 method_9206(int l) { return new class_2168(output, position, rotation, world, l, name, displayName, server, entity, silent, entityAnchor); }  // withLevel
    public class_2168 method_9227(class_3218 w) { return new class_2168(output, position, rotation, w, level, name, displayName, server, entity, silent, entityAnchor); }  // withWorld
    public class_2168 method_9218(class_2183.class_2184 a) { return new class_2168(output, position, rotation, world, level, name, displayName, server, entity, silent, a); }  // withEntityAnchor

    /**
     * The game leaves the source as it is when its output cannot be silenced. This stub ignores
     * that flag and always returns a silent copy.
     */
    @Override
    public class_2168 method_9217() { return new class_2168(output, position, rotation, world, level, name, displayName, server, entity, true, entityAnchor); }  // withSilent

    public class_2168 method_9230(int l) { return l <= level ? this : method_9206(l); }  // withMaxLevel

    @Override
    public boolean method_9259(int required) { return level >= required; }  // hasPermissionLevel

    public String method_9214() { return name; }  // getName
    public class_2561 method_9223() { return displayName; }  // getDisplayName
    public MinecraftServer method_9211() { return server; }  // getServer
    public class_3218 method_9225() { return world; }  // getWorld
    public class_243 method_9222() { return position; }  // getPosition
    public class_241 method_9210() { return rotation; }  // getRotation
    public class_1297 method_9228() { return entity; }  // getEntity
    public class_2183.class_2184 method_9219() { return entityAnchor; }  // getEntityAnchor
    public boolean method_43737() { return entity instanceof class_3222; }  // isExecutedByPlayer
    public class_3222 method_44023() { return entity instanceof class_3222 p ? p : null; }  // getPlayer

    public class_1297 method_9229() throws CommandSyntaxException {  // getEntityOrThrow
        if (entity == null) throw field_9826.create();
        return entity;
    }

    public class_3222 method_9207() throws CommandSyntaxException {  // getPlayerOrThrow
        if (entity instanceof class_3222 p) return p;
        throw field_9823.create();
    }

    /** Sends feedback to this source's output, and to other operators' outputs when asked. */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {  // sendFeedback
        boolean toSelf = output.method_9200() && !silent;
        boolean toOps = broadcastToOps && output.method_9201() && !silent;
        if (!toSelf && !toOps) return;
        class_2561 text = feedbackSupplier.get();
        if (toSelf) output.method_43496(text);
        // The game also sends this broadcast to the server console when the logAdminCommands game
        // rule is on and the output is not the server itself. This stub skips that step.
        if (toOps && server != null) {
            class_2561 broadcast = class_2561.method_43469("chat.type.admin", displayName, text).method_27695(class_124.field_1080, class_124.field_1056);
            for (class_3222 p : server.method_3760().method_14571()) {
                if (p != output && server.method_3760().method_14569(p.method_7334())) p.method_43496(broadcast);
            }
        }
    }

    public void method_9213(class_2561 message) {  // sendError
        if (output.method_9202() && !silent) output.method_43496(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    @Override
    public Collection<String> method_9262() {  // getPlayerNames
        List<String> names = new ArrayList<>();
        if (server != null) {
            for (class_3222 p : server.method_3760().method_14571()) names.add(p.method_7334().getName());
        }
        return names;
    }

    @Override
    public class_5455 method_30497() { return server.method_30611(); }  // getRegistryManager
}
