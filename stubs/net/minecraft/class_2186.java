// Stand-in for Minecraft 1.21.1's EntityArgumentType (net.minecraft.command.argument.EntityArgumentType, intermediary class_2186).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class class_2186 implements ArgumentType<class_2300> {
    public static final SimpleCommandExceptionType field_9860 = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.toomany"));  // TOO_MANY_ENTITIES_EXCEPTION
    public static final SimpleCommandExceptionType field_9856 = new SimpleCommandExceptionType(class_2561.method_43471("argument.player.toomany"));  // TOO_MANY_PLAYERS_EXCEPTION
    public static final SimpleCommandExceptionType field_9864 = new SimpleCommandExceptionType(class_2561.method_43471("argument.player.entities"));  // PLAYER_SELECTOR_HAS_ENTITIES_EXCEPTION
    public static final SimpleCommandExceptionType field_9863 = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.entity"));  // ENTITY_NOT_FOUND_EXCEPTION
    public static final SimpleCommandExceptionType field_9861 = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.player"));  // PLAYER_NOT_FOUND_EXCEPTION
    final boolean singleTarget;
    final boolean playersOnly;

    public class_2186(boolean singleTarget, boolean playersOnly) {
        this.singleTarget = singleTarget;
        this.playersOnly = playersOnly;
    }

    public static class_2186 method_9309() { return new class_2186(true, false); }  // entity
    public static class_2186 method_9306() { return new class_2186(false, false); }  // entities
    public static class_2186 method_9305() { return new class_2186(true, true); }  // player
    public static class_2186 method_9308() { return new class_2186(false, true); }  // players

    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {  // getEntity
        return context.getArgument(name, class_2300.class).method_9809(context.getSource());
    }

    public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name) throws CommandSyntaxException {  // getEntities
        Collection<? extends class_1297> c = context.getArgument(name, class_2300.class).method_9816(context.getSource());
        if (c.isEmpty()) throw field_9863.create();
        return c;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {  // getPlayers
        List<class_3222> c = context.getArgument(name, class_2300.class).method_9813(context.getSource());
        if (c.isEmpty()) throw field_9861.create();
        return c;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {  // getPlayer
        return context.getArgument(name, class_2300.class).method_9811(context.getSource());
    }

    /**
     * There is no listSuggestions override, so no selectors or player names are suggested, unlike
     * Minecraft's EntityArgumentType.
     */
    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        class_2300 selector;
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            // A lone "@" is reported here as an unknown selector with no selector argument,
            // whereas Minecraft reports a missing selector type.
            char c = reader.canRead() ? reader.read() : ' ';
            int limit = switch (c) {
                case 's', 'p', 'n', 'r' -> 1;
                case 'a', 'e' -> Integer.MAX_VALUE;
                default -> throw new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.selector.unknown")).createWithContext(reader);
            };
            boolean includesNonPlayers = c == 's' || c == 'n' || c == 'e';
            class_1299<?> type = null;
            if (reader.canRead() && reader.peek() == '[') {
                reader.skip();
                while (reader.canRead() && reader.peek() != ']') {
                    reader.skipWhitespace();
                    String option = reader.readUnquotedString();
                    reader.skipWhitespace();
                    reader.expect('=');
                    reader.skipWhitespace();
                    // Only "type" and "limit" are understood, and any other option fails, while
                    // Minecraft accepts many more selector options.
                    switch (option) {
                        case "type" -> {
                            int start = reader.getCursor();
                            class_2960 id = class_2960.method_12835(reader);
                            // The type is read as a bare identifier, so the "!" negation and "#"
                            // tag forms that Minecraft accepts fail here.
                            if (!class_7923.field_41177.method_10250(id)) {
                                reader.setCursor(start);
                                throw new SimpleCommandExceptionType(class_2561.method_43469("argument.entity.options.type.invalid", id)).createWithContext(reader);
                            }
                            type = class_7923.field_41177.method_10223(id);
                            includesNonPlayers = type != class_1299.field_6097;
                        }
                        case "limit" -> {
                            int start = reader.getCursor();
                            limit = reader.readInt();
                            if (limit < 1) {
                                reader.setCursor(start);
                                throw new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.options.limit.toosmall")).createWithContext(reader);
                            }
                        }
                        default -> throw new SimpleCommandExceptionType(class_2561.method_43469("argument.entity.options.unknown", option)).createWithContext(reader);
                    }
                    reader.skipWhitespace();
                    if (reader.canRead() && reader.peek() == ',') reader.skip();
                }
                reader.expect(']');
            }
            selector = new class_2300(limit, includesNonPlayers, c == 's', c == 'p' || c == 'n', c == 'r', null, null, type);
        } else {
            // An empty word is taken as a player name, whereas Minecraft rejects empty names or
            // names over 16 characters as invalid.
            String s = reader.readUnquotedString();
            UUID uuid = null;
            try {
                uuid = UUID.fromString(s);
            } catch (IllegalArgumentException ignored) {
                // not a UUID: a player name
            }
            selector = uuid != null ? new class_2300(1, true, false, false, false, null, uuid) : new class_2300(1, false, false, false, false, s, null);
        }
        if (singleTarget && selector.method_9815() > 1) throw playersOnly ? field_9856.createWithContext(reader) : field_9860.createWithContext(reader);
        if (playersOnly && selector.method_9821() && !selector.method_9819()) throw field_9864.createWithContext(reader);
        return selector;
    }
}
