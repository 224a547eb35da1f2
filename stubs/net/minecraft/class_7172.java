// Stand-in for Minecraft 1.21.1's SimpleOption (net.minecraft.client.option.SimpleOption, intermediary class_7172).
package net.minecraft;

import java.util.function.Consumer;

/** A game option: its key, current value and the callback told when the value changes. */
public final class class_7172<T> {
    private final String key;
    private final class_7172.class_7277<T> tooltipFactory;
    private final class_7172.class_7303<T> textGetter;
    private final T defaultValue;
    private final class_7172.class_7178<T> callbacks;
    private final Consumer<T> changeCallback;
    T value;

    /**
     * The codec is dropped; the game keeps it to read and write the option.
     */
    public class_7172(String key, class_7172.class_7277<T> tooltipFactory, class_7172.class_7303<T> valueTextGetter,
            class_7172.class_7178<T> callbacks, com.mojang.serialization.Codec<T> codec, T defaultValue,
            Consumer<T> changeCallback) {
        this.key = key;
        this.callbacks = callbacks;
        this.tooltipFactory = tooltipFactory;
        this.textGetter = valueTextGetter;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        this.changeCallback = changeCallback;
    }

    public class_7172(String key, class_7172.class_7277<T> tooltipFactory, class_7172.class_7303<T> valueTextGetter,
            class_7172.class_7178<T> callbacks, T defaultValue, Consumer<T> changeCallback) {
        // Passes a null codec where the game takes it from the callbacks.
        this(key, tooltipFactory, valueTextGetter, callbacks, null, defaultValue, changeCallback);
    }

    public static class_7172<Boolean> method_42402(String key, boolean defaultValue) {  // ofBoolean
        return method_41751(key, defaultValue, value -> {});
    }

    public static class_7172<Boolean> method_41751(String key, boolean defaultValue, Consumer<Boolean> changeCallback) {  // ofBoolean
        return new class_7172<>(key, method_42399(), (optionText, value) -> optionText, class_7172.class_7173.BOOLEAN,
                defaultValue, changeCallback);
    }

    public static class_7172<Boolean> method_41749(String key, class_7172.class_7277<Boolean> tooltipFactory, boolean defaultValue) {  // ofBoolean
        return new class_7172<>(key, tooltipFactory, (optionText, value) -> optionText, class_7172.class_7173.BOOLEAN,
                defaultValue, value -> {});
    }

    public static <T> class_7172.class_7277<T> method_42399() { return value -> null; }  // emptyTooltip

    public static <T> class_7172.class_7277<T> method_42717(class_2561 text) { return value -> class_7919.method_47407(text); }  // constantTooltip

    /**
     * Shows optionText unchanged; the game shows the value's own translated text.
     */
    public static <T> class_7172.class_7303<T> method_42720() { return (optionText, value) -> optionText; }  // enumValueText

    public T method_41753() { return value; }  // getValue

    public void method_41748(T value) {  // setValue
        // Unlike the game, an invalid value falls back to the default without logging an error,
        // and the change callback fires even while the client is not yet running.
        T newValue = value == null || !callbacks.validate(value) ? defaultValue : value;
        if (!newValue.equals(this.value)) {
            this.value = newValue;
            changeCallback.accept(newValue);
        }
    }

    @Override
    public String toString() { return key; }

    /** Makes the tooltip for a value. */
    @FunctionalInterface
    public interface class_7277<T> {
        class_7919 apply(T value);
    }

    /** Makes the text shown for a value. */
    @FunctionalInterface
    public interface class_7303<T> {
        class_2561 toString(class_2561 optionText, T value);
    }

    /** What values an option takes. */
    public interface class_7178<T> {
        /**
         * Answers yes or no; the game's version returns an Optional of the value it accepts.
         */
        boolean validate(T value);
    }

    /** Callbacks that list the possible values. */
    public static class class_7173<T> implements class_7172.class_7178<T> {
        static final class_7172.class_7173<Boolean> BOOLEAN =
                new class_7172.class_7173<>(java.util.List.of(Boolean.TRUE, Boolean.FALSE), com.mojang.serialization.Codec.BOOL);

        private final java.util.List<T> values;
        private final com.mojang.serialization.Codec<T> codec;

        public class_7173(java.util.List<T> values, com.mojang.serialization.Codec<T> codec) {
            this.values = java.util.List.copyOf(values);
            this.codec = codec;
        }

        @Override
        public boolean validate(T value) {
            return values.contains(value);
        }
    }

    /** Callbacks for an int slider between two bounds. */
    public static class class_7174 implements class_7172.class_7178<Integer> {
        private final int minInclusive;
        private final int maxInclusive;
        private final boolean applyValueImmediately;

        public class_7174(int minInclusive, int maxInclusive) {
            this(minInclusive, maxInclusive, true);
        }

        public class_7174(int minInclusive, int maxInclusive, boolean applyValueImmediately) {
            this.minInclusive = minInclusive;
            this.maxInclusive = maxInclusive;
            this.applyValueImmediately = applyValueImmediately;
        }

        @Override
        public boolean validate(Integer value) {
            return value >= minInclusive && value <= maxInclusive;
        }
    }
}
