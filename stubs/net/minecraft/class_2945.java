// Stand-in for Minecraft 1.21.1's DataTracker (net.minecraft.entity.data.DataTracker, intermediary class_2945).
package net.minecraft;

/**
 * Holds the tracked values of an entity (or other data-tracked thing), keyed by the tracked data
 * its class registered.
 */
public class class_2945 {
    private static final java.util.Map<Class<?>, Integer> CLASS_TO_LAST_ID = new java.util.HashMap<>();
    private final class_9221 trackedEntity;
    private final class_2945.class_2946<?>[] entries;
    private boolean dirty;

    public class_2945(class_9221 trackedEntity, class_2945.class_2946<?>[] entries) {
        this.trackedEntity = trackedEntity;
        this.entries = entries;
    }

    /** Registers a tracked value for a class; ids continue after the nearest superclass's. */
    public static synchronized <T> class_2940<T> method_12791(java.lang.Class<? extends class_9221> entityClass, class_2941<T> dataHandler) {  // registerData
        int id;
        if (CLASS_TO_LAST_ID.containsKey(entityClass)) {
            id = CLASS_TO_LAST_ID.get(entityClass) + 1;
        } else {
            int last = -1;
            for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (CLASS_TO_LAST_ID.containsKey(c)) {
                    last = CLASS_TO_LAST_ID.get(c);
                    break;
                }
            }
            id = last + 1;
        }
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        CLASS_TO_LAST_ID.put(entityClass, id);
        return dataHandler.method_12717(id);
    }

    @SuppressWarnings("unchecked")
    private <T> class_2945.class_2946<T> getEntry(class_2940<T> key) {
        int id = key.comp_2327();
        if (id < 0 || id >= this.entries.length || this.entries[id] == null) {
            throw new IllegalArgumentException("No entry for data " + id + " in " + this.trackedEntity);
        }
        return (class_2945.class_2946<T>) this.entries[id];
    }

    public boolean method_12790() { return this.dirty; }  // isDirty

    public <T> T method_12789(class_2940<T> key) { return this.getEntry(key).value; }  // get

    public <T> void method_12778(class_2940<T> key, T value) { this.method_49743(key, value, false); }  // set

    public <T> void method_49743(class_2940<T> key, T value, boolean force) {  // set
        class_2945.class_2946<T> entry = this.getEntry(key);
        if (force || !java.util.Objects.equals(value, entry.value)) {
            entry.value = value;
            entry.dirty = true;
            this.dirty = true;
            this.trackedEntity.method_5674(key);
        }
    }

    public java.util.List<class_2945.class_7834<?>> method_12781() {  // getDirtyEntries
        if (!this.dirty) return null;
        java.util.List<class_2945.class_7834<?>> list = new java.util.ArrayList<>();
        for (class_2945.class_2946<?> entry : this.entries) {
            if (entry != null && entry.dirty) {
                entry.dirty = false;
                list.add(entry.toSerialized());
            }
        }
        this.dirty = false;
        return list;
    }

    public java.util.List<class_2945.class_7834<?>> method_46357() {  // getChangedEntries
        java.util.List<class_2945.class_7834<?>> list = null;
        for (class_2945.class_2946<?> entry : this.entries) {
            if (entry != null && !entry.isUnchanged()) {
                if (list == null) list = new java.util.ArrayList<>();
                list.add(entry.toSerialized());
            }
        }
        return list;
    }

    public void method_12779(java.util.List<class_2945.class_7834<?>> entries) {  // writeUpdatedEntries
        for (class_2945.class_7834<?> serialized : entries) {
            class_2945.class_2946<?> entry = this.entries[serialized.comp_1115()];
            this.copyToFrom(entry, serialized);
            this.trackedEntity.method_5674(entry.data);
        }
        this.trackedEntity.method_48850(entries);
    }

    /**
     * Unlike the game, which throws IllegalStateException when the serialized entry's handler
     * differs from the tracked data's handler, this stub casts the incoming value unchecked.
     */
    @SuppressWarnings("unchecked")
    private <T> void copyToFrom(class_2945.class_2946<T> to, class_2945.class_7834<?> from) {
        to.value = (T) from.comp_1117();
    }

    /** One tracked value with its default. */
    public static class class_2946<T> {
        final class_2940<T> data;
        T value;
        private final T initialValue;
        private boolean dirty;

        public class_2946(class_2940<T> data, T value) {
            this.data = data;
            this.initialValue = value;
            this.value = value;
        }

        public class_2940<T> method_12797() { return this.data; }  // getData
        public T method_12794() { return this.value; }  // get
        public boolean isUnchanged() { return java.util.Objects.equals(this.initialValue, this.value); }
        public class_2945.class_7834<T> toSerialized() { return class_2945.class_7834.method_46360(this.data, this.value); }
    }

    /** A tracked value as it travels to clients or to another tracker. */
    public record class_7834<T>(int comp_1115, class_2941<T> comp_1116, T comp_1117) {
        public static <T> class_2945.class_7834<T> method_46360(class_2940<T> data, T value) {  // of
            return new class_7834<>(data.comp_2327(), data.comp_2328(), data.comp_2328().method_12714(value));
        }
    }

    /** Collects the default values of a new tracker. */
    public static class class_9222 {
        private final class_9221 entity;
        private final java.util.Map<Integer, class_2945.class_2946<?>> entries = new java.util.TreeMap<>();

        public class_9222(class_9221 entity) {
            this.entity = entity;
        }

        public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) {  // add
            int id = data.comp_2327();
            if (this.entries.containsKey(id)) {
                throw new IllegalArgumentException("Duplicate id value for " + id + "!");
            }
            this.entries.put(id, new class_2945.class_2946<>(data, value));
            return this;
        }

        /**
         * The array is sized by the highest id added, and skipped ids stay null; the game sizes it
         * from the class's last registered id and throws when any slot is left unset.
         */
        public class_2945 method_56914() {  // build
            int size = this.entries.isEmpty() ? 0 : ((java.util.TreeMap<Integer, class_2945.class_2946<?>>) this.entries).lastKey() + 1;
            class_2945.class_2946<?>[] array = new class_2945.class_2946<?>[size];
            this.entries.forEach((id, entry) -> array[id] = entry);
            return new class_2945(this.entity, array);
        }
    }
}
