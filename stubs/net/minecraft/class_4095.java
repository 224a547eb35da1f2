// Stand-in for Minecraft 1.21.1's Brain (net.minecraft.entity.ai.brain.Brain, intermediary class_4095).
package net.minecraft;

/** The memories, sensors and activity task lists of a living entity. */
public class class_4095<E extends class_1309> {
    private final java.util.Map<class_4140<?>, java.util.Optional<?>> memories = new java.util.HashMap<>();
    private final java.util.Map<class_4149<? extends class_4148<? super E>>, class_4148<? super E>> sensors = new java.util.LinkedHashMap<>();
    private final java.util.Map<class_4168, java.util.List<class_7893<? super E>>> tasks = new java.util.HashMap<>();
    private java.util.Set<class_4168> coreActivities = new java.util.HashSet<>();
    private final java.util.Set<class_4168> possibleActivities = new java.util.HashSet<>();
    private class_4168 defaultActivity = class_4168.field_18595;

    public class_4095(java.util.Collection<? extends class_4140<?>> memories, java.util.Collection<? extends class_4149<? extends class_4148<? super E>>> sensors,
            com.google.common.collect.ImmutableList<?> memoryEntries, java.util.function.Supplier<?> codecSupplier) {
        for (class_4140<?> type : memories) this.memories.put(type, java.util.Optional.empty());
        for (class_4149<? extends class_4148<? super E>> type : sensors) {
            class_4148<? super E> sensor = type.method_19109();
            this.sensors.put(type, sensor);
            if (sensor != null) {
                for (class_4140<?> output : sensor.method_19099()) this.memories.put(output, java.util.Optional.empty());
            }
        }
    }

    public static <E extends class_1309> class_4095.class_5303<E> method_28311(java.util.Collection<? extends class_4140<?>> memoryModules, java.util.Collection<? extends class_4149<? extends class_4148<? super E>>> sensors) {  // createProfile
        return new class_5303<>(memoryModules, sensors);
    }

    public boolean method_18896(class_4140<?> type) { return this.memories.containsKey(type) && this.memories.get(type).isPresent(); }  // hasMemoryModule
    public boolean method_18876(class_4140<?> type, class_4141 state) {  // isMemoryInState
        java.util.Optional<?> value = this.memories.get(type);
        return value != null && (state == class_4141.field_18458 || state == class_4141.field_18456 && value.isPresent() || state == class_4141.field_18457 && value.isEmpty());
    }
    @SuppressWarnings("unchecked")
    public <U> java.util.Optional<U> method_18904(class_4140<U> type) {  // getOptionalRegisteredMemory
        java.util.Optional<?> value = this.memories.get(type);
        if (value == null) throw new IllegalStateException("Unregistered memory fetched: " + type);
        return (java.util.Optional<U>) value;
    }
    @SuppressWarnings("unchecked")
    public <U> java.util.Optional<U> method_46873(class_4140<U> type) {  // getOptionalMemory
        java.util.Optional<?> value = this.memories.get(type);
        return value == null ? null : (java.util.Optional<U>) value;
    }
    public <U> void method_18878(class_4140<U> type, U value) { this.method_18879(type, java.util.Optional.ofNullable(value)); }  // remember
    public <U> void method_18879(class_4140<U> type, java.util.Optional<? extends U> value) {  // remember
        if (this.memories.containsKey(type)) this.memories.put(type, value.isPresent() && value.get() instanceof java.util.Collection<?> c && c.isEmpty() ? java.util.Optional.empty() : value);
    }
    public <U> void method_18875(class_4140<U> type) { this.method_18879(type, java.util.Optional.empty()); }  // forget
    public void method_49709() { this.memories.replaceAll((k, v) -> java.util.Optional.empty()); }  // forgetAll

    public void method_18890(java.util.Set<class_4168> coreActivities) { this.coreActivities = coreActivities; }  // setCoreActivities
    public void method_18897(class_4168 activity) { this.defaultActivity = activity; }  // setDefaultActivity
    public void method_24536() { this.method_24531(java.util.List.of(this.defaultActivity)); }  // resetPossibleActivities
    /**
     * Takes the first activity with no check in this stub; the real brain takes the first one
     * whose required memories are in their required states.
     */
    public void method_24531(java.util.List<class_4168> activities) {  // resetPossibleActivities
        for (class_4168 activity : activities) {
            this.possibleActivities.clear();
            this.possibleActivities.addAll(this.coreActivities);
            this.possibleActivities.add(activity);
            return;
        }
    }
    public void method_18881(class_4168 activity, com.google.common.collect.ImmutableList<? extends com.mojang.datafixers.util.Pair<Integer, ? extends class_7893<? super E>>> indexedTasks) {  // setTaskList
        this.method_24529(activity, indexedTasks, java.util.Set.of());
    }
    public void method_18882(class_4168 activity, int begin, com.google.common.collect.ImmutableList<? extends class_7893<? super E>> list) { this.tasks.put(activity, new java.util.ArrayList<>(list)); }  // setTaskList
    /**
     * The priorities, starting priority and required memories are dropped in this stub; the real
     * brain groups tasks by priority and keeps each activity's memory requirements.
     */
    public void method_24529(class_4168 activity, com.google.common.collect.ImmutableList<? extends com.mojang.datafixers.util.Pair<Integer, ? extends class_7893<? super E>>> indexedTasks, java.util.Set<?> requiredMemories) {  // setTaskList
        java.util.List<class_7893<? super E>> list = new java.util.ArrayList<>();
        for (com.mojang.datafixers.util.Pair<Integer, ? extends class_7893<? super E>> pair : indexedTasks) list.add(pair.getSecond());
        this.tasks.put(activity, list);
    }
    /**
     * Both do nothing in this stub; the real brain's tick runs its sensors, updates memory expiry
     * and starts or updates tasks, and stopAllTasks stops every running task.
     */
    public void method_19542(class_3218 world, E entity) {}  // tick
    public void method_18900(class_3218 world, E entity) {}  // stopAllTasks

    /** The memories and sensors of a kind of brain. */
    public static final class class_5303<E extends class_1309> {
        private final java.util.Collection<? extends class_4140<?>> memoryModules;
        private final java.util.Collection<? extends class_4149<? extends class_4148<? super E>>> sensors;

        public class_5303(java.util.Collection<? extends class_4140<?>> memoryModules, java.util.Collection<? extends class_4149<? extends class_4148<? super E>>> sensors) {
            this.memoryModules = memoryModules;
            this.sensors = sensors;
        }

        /**
         * The saved data is ignored in this stub, so every memory starts empty; the real method
         * reads the saved memories into the new brain.
         */
        public class_4095<E> method_28335(com.mojang.serialization.Dynamic<?> data) {  // deserialize
            return new class_4095<>(this.memoryModules, this.sensors, com.google.common.collect.ImmutableList.of(), () -> null);
        }
    }
}
