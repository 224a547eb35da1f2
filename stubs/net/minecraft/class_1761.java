// Stand-in for Minecraft 1.21.1's ItemGroup (net.minecraft.item.ItemGroup, intermediary class_1761).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/** A creative tab: its place, name, icon and the stacks its entry collector gives for a display context. */
public class class_1761 {
    private final class_2561 displayName;
    private final class_1761.class_7915 row;
    private final int column;
    private final class_1761.class_7916 type;
    private final Supplier<class_1799> iconSupplier;
    private final class_1761.class_7914 entryCollector;
    public Collection<class_1799> field_40859 = new ArrayList<>();  // displayStacks
    public Set<class_1799> field_40860 = new LinkedHashSet<>();  // searchTabStacks

    public class_1761(class_1761.class_7915 row, int column, class_1761.class_7916 type, class_2561 displayName,
            Supplier<class_1799> iconSupplier, class_1761.class_7914 entryCollector) {
        this.row = row;
        this.column = column;
        this.type = type;
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    /** A builder for a tab in the top row (the name NeoForge gives it). */
    public static class_1761.class_7913 builder() { return new class_7913(class_7915.field_41049, 0); }

    public class_1761.class_7915 method_47309() { return row; }  // getRow
    public Collection<class_1799> method_47313() { return Collections.unmodifiableCollection(field_40859); }  // getDisplayStacks
    public Collection<class_1799> method_45414() { return Collections.unmodifiableCollection(field_40860); }  // getSearchTabStacks

    /** Runs the entry collector for the context and keeps the stacks it adds. */
    public void method_47306(class_1761.class_8128 context) {  // updateEntries
        List<class_1799> display = new ArrayList<>();
        Set<class_1799> search = new LinkedHashSet<>();
        entryCollector.accept(context, stack -> {
            if (stack.method_7960()) return;
            if (display.stream().anyMatch(existing -> class_1799.method_31577(existing, stack))) {
                throw new IllegalStateException("Duplicate stack in tab " + displayName + ": " + stack);
            }
            display.add(stack);
            search.add(stack);
        });
        this.field_40859 = display;
        this.field_40860 = search;
    }

    /** Whether the tab has stacks to show, or is one of the special tabs always shown. */
    boolean shouldDisplay() { return type != class_7916.field_41052 || !field_40859.isEmpty(); }

    @Override
    public String toString() { return "ItemGroup{" + displayName + "}"; }

    /** Where the stacks an entry collector adds go. */
    @FunctionalInterface
    public interface class_7704 {
        void method_45420(class_1799 stack);  // add

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }  // add
    }

    /** Builds a tab. */
    public static class class_7913 {
        private final class_1761.class_7915 row;
        private final int column;
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_1761.class_7914 entryCollector = (context, entries) -> {};
        private class_1761.class_7916 type = class_1761.class_7916.field_41052;

        public class_7913(class_1761.class_7915 row, int column) {
            this.row = row;
            this.column = column;
        }

        public class_1761.class_7913 method_47317(class_1761.class_7914 collector) { this.entryCollector = collector; return this; }  // entries
        public class_1761.class_7913 method_47320(Supplier<class_1799> icon) { this.iconSupplier = icon; return this; }  // icon
        public class_1761.class_7913 method_47321(class_2561 name) { this.displayName = name; return this; }  // displayName
        class_1761.class_7913 type(class_1761.class_7916 type) { this.type = type; return this; }  // the search tab
        public class_1761 method_47324() { return new class_1761(row, column, type, displayName, iconSupplier, entryCollector); }  // build
    }

    /** Adds a tab's stacks for a display context. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_1761.class_8128 context, class_1761.class_7704 entries);
    }

    /** The row of the creative screen a tab sits in. */
    public enum class_7915 {
        field_41049,  // TOP
        field_41050  // BOTTOM
    }

    /** What the entry collectors may read: the enabled features, operator rights and registries. */
    public record class_8128(class_7699 comp_1251, boolean comp_1252, class_7225.class_7874 comp_1253) {  // enabledFeatures, hasPermissions, lookup
        public boolean method_48932(class_7699 features, boolean permissions, class_7225.class_7874 lookup) {  // doesNotMatch
            return !comp_1251.equals(features) || comp_1252 != permissions || comp_1253 != lookup;
        }
    }

    /** The kind of tab. */
    public enum class_7916 {
        field_41052,  // CATEGORY
        field_41053,  // INVENTORY
        field_41054,  // HOTBAR
        field_41055  // SEARCH
    }
}
