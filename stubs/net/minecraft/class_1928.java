// Stand-in for Minecraft 1.21.1's GameRules (net.minecraft.world.GameRules, intermediary class_1928).
package net.minecraft;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/**
 * The registered rule types (a static table, sorted by name) and, per instance, one value per rule.
 */
public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> RULE_TYPES = new TreeMap<>(Comparator.comparing(key -> key.name));

    public static final class_4313<class_4310> field_19387 = method_8359("doFireTick", class_5198.field_24098, class_4310.method_20757(true));  // DO_FIRE_TICK
    public static final class_4313<class_4310> field_19388 = method_8359("mobGriefing", class_5198.field_24095, class_4310.method_20757(true));  // DO_MOB_GRIEFING
    public static final class_4313<class_4310> field_19389 = method_8359("keepInventory", class_5198.field_24094, class_4310.method_20757(false));  // KEEP_INVENTORY
    public static final class_4313<class_4310> field_19390 = method_8359("doMobSpawning", class_5198.field_24096, class_4310.method_20757(true));  // DO_MOB_SPAWNING
    public static final class_4313<class_4310> field_19393 = method_8359("doEntityDrops", class_5198.field_24097, class_4310.method_20757(true));  // DO_ENTITY_DROPS
    public static final class_4313<class_4312> field_19399 = method_8359("randomTickSpeed", class_5198.field_24098, class_4312.method_20768(3));  // RANDOM_TICK_SPEED
    public static final class_4313<class_4312> field_41766 = method_8359("commandModificationBlockLimit", class_5198.field_24100, class_4312.method_20768(32768));  // COMMAND_MODIFICATION_BLOCK_LIMIT

    private final Map<class_4313<?>, class_4315<?>> rules;

    public class_1928() {
        this.rules = new HashMap<>();
        RULE_TYPES.forEach((key, type) -> rules.put(key, type.method_20775()));
    }

    private class_1928(Map<class_4313<?>, class_4315<?>> rules) {
        this.rules = rules;
    }

    /** Adds a rule type; every rule set made afterwards holds a value for it. */
    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {  // register
        class_4313<T> key = new class_4313<>(name, category);
        if (RULE_TYPES.put(key, type) != null) {
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        return key;
    }

    public static void method_20744(class_4311 visitor) {  // accept
        RULE_TYPES.forEach((key, type) -> accept(visitor, key, type));
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_4315<T>> void accept(class_4311 visitor, class_4313<?> key, class_4314<?> type) {
        visitor.method_20762((class_4313<T>) key, (class_4314<T>) type);
        ((class_4314<T>) type).method_27336(visitor, (class_4313<T>) key);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {  // get
        class_4315<?> rule = rules.get(key);
        if (rule == null) {
            // A rule registered after this set was made starts at its default.
            class_4314<T> type = (class_4314<T>) RULE_TYPES.get(key);
            if (type == null) {
                throw new IllegalArgumentException("Unknown game rule " + key);
            }
            rule = type.method_20775();
            rules.put(key, rule);
        }
        return (T) rule;
    }

    public class_1928 method_27325() {  // copy
        Map<class_4313<?>, class_4315<?>> copied = new HashMap<>();
        rules.forEach((key, rule) -> copied.put(key, rule.copy()));
        return new class_1928(copied);
    }

    public boolean method_8355(class_4313<class_4310> key) {  // getBoolean
        return method_20746(key).method_20753();
    }

    public int method_8356(class_4313<class_4312> key) {  // getInt
        return method_20746(key).method_20763();
    }

    /** Boolean rule. */
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public class_4310(class_4314<class_4310> type, boolean initialValue) {
            super(type);
            this.value = initialValue;
        }

        public static class_4314<class_4310> method_20759(boolean initialValue, BiConsumer<MinecraftServer, class_4310> changeCallback) {  // create
            // The argument type here supplies null, where the game's boolean rule uses Brigadier's
            // boolean argument type.
            return new class_4314<>(() -> null, type -> new class_4310(type, initialValue), changeCallback, class_4311::method_27329);
        }

        public static class_4314<class_4310> method_20757(boolean initialValue) {  // create
            return method_20759(initialValue, (server, rule) -> {});
        }

        public boolean method_20753() { return value; }  // get

        public void method_20758(boolean value, MinecraftServer server) {  // set
            this.value = value;
            method_20778(server);
        }

        @Override
        protected void method_20777(String value) { this.value = Boolean.parseBoolean(value); }  // deserialize

        @Override
        public String method_20779() { return Boolean.toString(value); }  // serialize

        @Override
        public int method_20781() { return value ? 1 : 0; }  // getCommandResult

        @Override
        protected class_4310 copy() { return new class_4310(type, value); }
    }

    /** Integer rule. */
    public static class class_4312 extends class_4315<class_4312> {
        private int value;

        public class_4312(class_4314<class_4312> type, int initialValue) {
            super(type);
            this.value = initialValue;
        }

        public static class_4314<class_4312> method_20764(int initialValue, BiConsumer<MinecraftServer, class_4312> changeCallback) {  // create
            // Here too the argument type supplies null, where the game's integer rule uses
            // Brigadier's integer argument type.
            return new class_4314<>(() -> null, type -> new class_4312(type, initialValue), changeCallback, class_4311::method_27330);
        }

        public static class_4314<class_4312> method_20768(int initialValue) {  // create
            return method_20764(initialValue, (server, rule) -> {});
        }

        public int method_20763() { return value; }  // get

        public void method_35236(int value, MinecraftServer server) {  // set
            this.value = value;
            method_20778(server);
        }

        /** Parses and stores the text; false (value unchanged) when it is no integer. */
        public boolean method_27332(String input) {  // validateAndSet
            try {
                this.value = Integer.parseInt(input);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        @Override
        protected void method_20777(String value) {  // deserialize
            try {
                this.value = Integer.parseInt(value);
            } catch (NumberFormatException ignored) {
                // keeps the old value, as the game does
            }
        }

        @Override
        public String method_20779() { return Integer.toString(value); }  // serialize

        @Override
        public int method_20781() { return value; }  // getCommandResult

        @Override
        protected class_4312 copy() { return new class_4312(type, value); }
    }

    /** Receives each registered rule. */
    public interface class_4311 {
        default <T extends class_4315<T>> void method_20762(class_4313<T> key, class_4314<T> type) {}  // visit

        default void method_27329(class_4313<class_4310> key, class_4314<class_4310> type) {}  // visitBoolean

        default void method_27330(class_4313<class_4312> key, class_4314<class_4312> type) {}  // visitInt
    }

    /** A rule's name and category. */
    public static final class class_4313<T extends class_4315<T>> {
        final String name;
        private final class_5198 category;

        public class_4313(String name, class_5198 category) {
            this.name = name;
            this.category = category;
        }

        public String method_20771() { return name; }  // getName

        public class_5198 method_27334() { return category; }  // getCategory

        @Override
        public String toString() { return name; }
    }

    /** How a rule is made and what is told when it changes. */
    public static class class_4314<T extends class_4315<T>> {
        private final Supplier<?> argumentType;
        private final Function<class_4314<T>, T> ruleFactory;
        final BiConsumer<MinecraftServer, T> changeCallback;
        private final class_5199<T> ruleAcceptor;

        public class_4314(Supplier<?> argumentType, Function<class_4314<T>, T> ruleFactory, BiConsumer<MinecraftServer, T> changeCallback, class_5199<T> ruleAcceptor) {
            this.argumentType = argumentType;
            this.ruleFactory = ruleFactory;
            this.changeCallback = changeCallback;
            this.ruleAcceptor = ruleAcceptor;
        }

        public T method_20775() { return ruleFactory.apply(this); }  // createRule

        public void method_27336(class_4311 visitor, class_4313<T> key) { ruleAcceptor.call(visitor, key, this); }  // accept
    }

    /** A rule's value. */
    public abstract static class class_4315<T extends class_4315<T>> {
        protected final class_4314<T> type;

        public class_4315(class_4314<T> type) {
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        protected void method_20778(MinecraftServer server) {  // changed
            if (server != null) {
                type.changeCallback.accept(server, (T) this);
            }
        }

        protected abstract void method_20777(String value);  // deserialize

        public abstract String method_20779();  // serialize

        public abstract int method_20781();  // getCommandResult

        protected abstract T copy();

        @Override
        public String toString() { return method_20779(); }
    }

    public enum class_5198 {
        field_24094("gamerule.category.player"),
        field_24095("gamerule.category.mobs"),
        field_24096("gamerule.category.spawning"),
        field_24097("gamerule.category.drops"),
        field_24098("gamerule.category.updates"),
        field_24099("gamerule.category.chat"),
        field_24100("gamerule.category.misc");

        private final String category;

        class_5198(String category) {
            this.category = category;
        }

        public String method_27328() { return category; }  // getCategory
    }

    @FunctionalInterface
    public interface class_5199<T extends class_4315<T>> {
        void call(class_4311 visitor, class_4313<T> key, class_4314<T> type);
    }
}
