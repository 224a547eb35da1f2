// Stand-in for Minecraft 1.21.1's ButtonWidget (net.minecraft.client.gui.widget.ButtonWidget, intermediary class_4185).
package net.minecraft;

/** A button that runs its press action when pressed. */
public class class_4185 extends class_4264 {
    protected static final class_4185.class_7841 field_40754 = textSupplier -> textSupplier.get();  // DEFAULT_NARRATION_SUPPLIER
    protected final class_4185.class_4241 field_22767;  // onPress
    /**
     * The stub stores this but never reads it; the game uses it to build the button's narration
     * text.
     */
    protected final class_4185.class_7841 field_40755;  // narrationSupplier

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, class_4185.class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
        this.field_40755 = narrationSupplier;
    }

    public static class_4185.class_7840 method_46430(class_2561 message, class_4185.class_4241 onPress) {  // builder
        return new class_4185.class_7840(message, onPress);
    }

    @Override
    public void method_25306() { field_22767.onPress(this); }  // onPress

    /**
     * The stub adds nothing here; the game's button narrates its message and usage hints.
     */
    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations

    /** What a button does when pressed. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builds a button's narration from its default narration. */
    @FunctionalInterface
    public interface class_7841 {
        class_5250 createNarrationMessage(java.util.function.Supplier<class_5250> textSupplier);
    }

    /** Builds a button. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4185.class_4241 onPress;
        private class_7919 tooltip;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private class_4185.class_7841 narrationSupplier = class_4185.field_40754;

        public class_7840(class_2561 message, class_4185.class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_4185.class_7840 method_46433(int x, int y) {  // position
            this.x = x;
            this.y = y;
            return this;
        }

        public class_4185.class_7840 method_46432(int width) {  // width
            this.width = width;
            return this;
        }

        public class_4185.class_7840 method_46437(int width, int height) {  // size
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185.class_7840 method_46434(int x, int y, int width, int height) {  // dimensions
            return method_46433(x, y).method_46437(width, height);
        }

        public class_4185.class_7840 method_46436(class_7919 tooltip) {  // tooltip
            this.tooltip = tooltip;
            return this;
        }

        public class_4185.class_7840 method_46435(class_4185.class_7841 narrationSupplier) {  // narrationSupplier
            this.narrationSupplier = narrationSupplier;
            return this;
        }

        public class_4185 method_46431() {  // build
            class_4185 button = new class_4185(x, y, width, height, message, onPress, narrationSupplier);
            button.method_47400(tooltip);
            return button;
        }
    }
}
