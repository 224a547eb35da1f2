// Stand-in for Minecraft 1.21.1's TaskTriggerer (net.minecraft.entity.ai.brain.task.TaskTriggerer, intermediary class_7898).
package net.minecraft;

/** Builds brain tasks from memory queries: a task runs only while its queries hold. */
public class class_7898<E extends class_1309> {
    private final class_7898.class_7904<E> function;
    final class_4140<?> memory;

    public class_7898(class_7898.class_7904<E> function) {
        this(function, null);
    }

    private class_7898(class_7898.class_7904<E> function, class_4140<?> memory) {
        this.function = function;
        this.memory = memory;
    }

    boolean holds(class_3218 world, E entity, long time) {
        return this.function.run(world, entity, time);
    }

    /** Makes a task from a function of the task context. */
    public static <E extends class_1309> class_7894<E> method_47224(java.util.function.Function<class_7898.class_7900<E>, ? extends class_7911<E>> taskCreator) {  // task
        class_7900<E> context = new class_7900<>();
        class_7911<E> runnable = taskCreator.apply(context);
        return new class_7894<>() {
            @Override
            public boolean method_47337(class_3218 world, E entity, long time) {
                context.brain = entity.method_18868();
                for (class_7898<E> trigger : context.triggers) {
                    if (!trigger.holds(world, entity, time)) return false;
                }
                return runnable.method_47337(world, entity, time);
            }
        };
    }

    /** The check a triggerer wraps. */
    @FunctionalInterface
    public interface class_7904<E extends class_1309> {
        boolean run(class_3218 world, E entity, long time);
    }

    /** Three query results handed to a task's factory. */
    @FunctionalInterface
    public interface Apply3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    /** Queries the brain a task runs on. */
    public static final class class_7900<E extends class_1309> {
        class_4095<?> brain;
        final java.util.List<class_7898<E>> triggers = new java.util.ArrayList<>();

        public <Value> class_7898<E> method_47235(class_4140<Value> type) { return new class_7898<>((w, e, t) -> true, type); }  // queryMemoryOptional
        public <Value> class_7898<E> method_47244(class_4140<Value> type) { return new class_7898<>((w, e, t) -> e.method_18868().method_18896(type), type); }  // queryMemoryValue
        public <Value> class_7898<E> method_47245(class_4140<Value> type) { return new class_7898<>((w, e, t) -> !e.method_18868().method_18896(type), type); }  // queryMemoryAbsent

        public <Value> Value method_47243(class_7906<?, Value> result) { return result.method_47250(); }  // getValue

        /** Groups three queries; their results reach the factory given to apply. */
        public Group3<E> group(class_7898<E> a, class_7898<E> b, class_7898<E> c) {
            return new Group3<>(this, java.util.List.of(a, b, c));
        }

        class_7906<Object, Object> result(class_7898<E> trigger) {
            @SuppressWarnings("unchecked")
            class_4140<Object> type = (class_4140<Object>) trigger.memory;
            return new class_7906<>(() -> this.brain, type);
        }
    }

    /** Three grouped queries. */
    public static final class Group3<E extends class_1309> {
        private final class_7900<E> context;
        private final java.util.List<class_7898<E>> triggers;

        Group3(class_7900<E> context, java.util.List<class_7898<E>> triggers) {
            this.context = context;
            this.triggers = triggers;
        }

        /**
         * In this stub the instance argument is ignored, unlike the library, where apply passes
         * the three queries to it to combine; here the grouped triggers are added to the context's
         * list, so only queries that go through group and apply are checked before the task body
         * runs.
         */
        public <R> R apply(class_7900<E> instance, Apply3<Object, Object, Object, R> factory) {
            this.context.triggers.addAll(this.triggers);
            return factory.apply(this.context.result(this.triggers.get(0)), this.context.result(this.triggers.get(1)), this.context.result(this.triggers.get(2)));
        }
    }
}
