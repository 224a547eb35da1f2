// Stand-in for Minecraft 1.21.1's NumberRange (net.minecraft.predicate.NumberRange, intermediary class_2096).
package net.minecraft;

import java.util.Optional;

public interface class_2096<T extends Number> {
    Optional<T> comp_1805();  // min

    Optional<T> comp_1806();  // max

    default boolean method_9041() { return comp_1805().isEmpty() && comp_1806().isEmpty(); }  // isDummy

    /** IntRange. */
    record class_2100(Optional<Integer> comp_1805, Optional<Integer> comp_1806) implements class_2096<Integer> {
        public static final class_2100 field_9708 = new class_2100(Optional.empty(), Optional.empty());  // ANY

        public static class_2100 method_9058(int value) { return new class_2100(Optional.of(value), Optional.of(value)); }  // exactly
        public static class_2100 method_35287(int min, int max) { return new class_2100(Optional.of(min), Optional.of(max)); }  // between
        public static class_2100 method_9053(int min) { return new class_2100(Optional.of(min), Optional.empty()); }  // atLeast
        public static class_2100 method_53164(int max) { return new class_2100(Optional.empty(), Optional.of(max)); }  // atMost

        public boolean method_9054(int value) {  // test
            return (comp_1805.isEmpty() || comp_1805.get() <= value) && (comp_1806.isEmpty() || comp_1806.get() >= value);
        }
    }

    /** DoubleRange. */
    record class_2099(Optional<Double> comp_1805, Optional<Double> comp_1806) implements class_2096<Double> {
        public static final class_2099 field_9705 = new class_2099(Optional.empty(), Optional.empty());  // ANY

        public boolean method_9047(double value) {  // test
            return (comp_1805.isEmpty() || comp_1805.get() <= value) && (comp_1806.isEmpty() || comp_1806.get() >= value);
        }
    }
}
