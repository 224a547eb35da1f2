// Stand-in for Minecraft 1.21.1's CyclingButtonWidget (net.minecraft.client.gui.widget.CyclingButtonWidget, intermediary class_5676).
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/** A button that cycles through a list of values. */
public class class_5676<T> extends class_4264 {
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private int index;
    private T value;

    class_5676(int x, int y, int width, int height, class_2561 message, int index, T value, List<T> values, Function<T, class_2561> valueToText) {
        super(x, y, width, height, message);
        this.index = index;
        this.value = value;
        this.values = values;
        this.valueToText = valueToText;
    }

    public static <T> class_5676.class_5677<T> method_32606(Function<T, class_2561> valueToText) {  // builder
        return new class_5676.class_5677<>(valueToText);
    }

    /**
     * Always steps forward and only updates the message; Minecraft's button steps back while Shift
     * is held and also runs its value-change callback.
     */
    @Override
    public void method_25306() {  // onPress
        if (!values.isEmpty()) {
            this.index = (index + 1) % values.size();
            this.value = values.get(index);
            method_25355(valueToText.apply(value));
        }
    }

    public T method_32603() { return value; }  // getValue

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations

    /** Builds a cycling button. */
    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private final List<T> values = new ArrayList<>();
        private T value;

        public class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        public class_5676.class_5677<T> method_32620(Collection<T> values) {  // values
            this.values.addAll(values);
            return this;
        }

        public class_5676.class_5677<T> method_32619(T value) {  // initially
            this.value = value;
            return this;
        }

        /**
         * Does nothing here; Minecraft shows the option text before the value unless this is
         * called.
         */
        public class_5676.class_5677<T> method_32616() { return this; }  // omitKeyText

        public class_5676<T> method_35723(int x, int y, int width, int height, class_2561 optionText) {  // build
            T initial = value != null ? value : values.isEmpty() ? null : values.get(0);
            int index = Math.max(0, values.indexOf(initial));
            return new class_5676<>(x, y, width, height, initial == null ? optionText : valueToText.apply(initial), index, initial, List.copyOf(values), valueToText);
        }
    }
}
