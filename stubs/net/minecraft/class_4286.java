// Stand-in for Minecraft 1.21.1's CheckboxWidget (net.minecraft.client.gui.widget.CheckboxWidget, intermediary class_4286).
package net.minecraft;

/** A checkbox with a label. */
public class class_4286 extends class_4264 {
    private boolean checked;
    private final class_4286.class_8930 callback;

    /**
     * The text renderer is ignored in this stub, while Minecraft uses it to lay out the label.
     */
    class_4286(int x, int y, int maxWidth, class_2561 message, class_327 textRenderer, boolean checked, class_4286.class_8930 callback) {
        super(x, y, maxWidth, 20, message);
        this.checked = checked;
        this.callback = callback;
    }

    public static class_4286.class_8929 method_54787(class_2561 text, class_327 textRenderer) {  // builder
        return new class_4286.class_8929(text, textRenderer);
    }

    @Override
    public void method_25306() {  // onPress
        this.checked = !checked;
        callback.onValueChange(this, checked);
    }

    public boolean method_20372() { return checked; }  // isChecked

    /**
     * Adds no narration in this stub, unlike Minecraft, which narrates the checkbox's message and
     * usage hints.
     */
    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations

    /** Told when the checkbox changes. */
    @FunctionalInterface
    public interface class_8930 {
        class_4286.class_8930 field_47105 = (checkbox, checked) -> {};  // EMPTY

        void onValueChange(class_4286 checkbox, boolean checked);
    }

    /** Builds a checkbox. */
    public static class class_8929 {
        private final class_2561 message;
        private final class_327 textRenderer;
        private int maxWidth;
        private int x;
        private int y;
        private class_4286.class_8930 callback = class_4286.class_8930.field_47105;
        private boolean checked;

        class_8929(class_2561 message, class_327 textRenderer) {
            this.message = message;
            this.textRenderer = textRenderer;
        }

        public class_4286.class_8929 method_54789(int x, int y) {  // pos
            this.x = x;
            this.y = y;
            return this;
        }

        public class_4286.class_8929 method_54791(class_4286.class_8930 callback) {  // callback
            this.callback = callback;
            return this;
        }

        public class_4286.class_8929 method_54794(boolean checked) {  // checked
            this.checked = checked;
            return this;
        }

        public class_4286 method_54788() {  // build
            return new class_4286(x, y, maxWidth, message, textRenderer, checked, callback);
        }
    }
}
