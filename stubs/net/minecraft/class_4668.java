// Stand-in for Minecraft 1.21.1's RenderPhase (net.minecraft.client.render.RenderPhase, intermediary class_4668).
package net.minecraft;

/** A named piece of render state with its set-up and clean-up actions. */
public abstract class class_4668 {
    /**
     * Every phase's set-up and clean-up do nothing in this stub, whereas Minecraft's phases change
     * render state such as the bound texture, blending, culling or depth test.
     */
    protected static final class_4668.class_5939 field_21378 = new class_4668.class_5939();  // NO_TEXTURE
    protected static final class_4668.class_4684 field_21379 = new class_4668.class_4684("default_texturing", () -> {}, () -> {});  // DEFAULT_TEXTURING
    protected static final class_4668.class_4685 field_21364 = new class_4668.class_4685("no_transparency", () -> {}, () -> {});  // NO_TRANSPARENCY
    protected static final class_4668.class_4672 field_21348 = new class_4668.class_4672("<=", 515);  // LEQUAL_DEPTH_TEST
    protected static final class_4668.class_4671 field_21345 = new class_4668.class_4671(false);  // DISABLE_CULLING
    protected static final class_4668.class_4676 field_21384 = new class_4668.class_4676(false);  // DISABLE_LIGHTMAP
    protected static final class_4668.class_4679 field_21386 = new class_4668.class_4679(false);  // DISABLE_OVERLAY_COLOR
    protected static final class_4668.class_4675 field_22241 = new class_4668.class_4675("view_offset_z_layering", () -> {}, () -> {});  // VIEW_OFFSET_Z_LAYERING
    protected static final class_4668.class_4678 field_25643 = new class_4668.class_4678("item_entity_target", () -> {}, () -> {});  // ITEM_ENTITY_TARGET
    protected static final class_4668.class_4686 field_21350 = new class_4668.class_4686(true, false);  // COLOR_MASK
    protected static final class_4668.class_5942 field_29433 = new class_4668.class_5942();  // LINES_PROGRAM
    protected static final class_4668.class_8559 field_44815 = new class_4668.class_8559("no_color_logic", () -> {}, () -> {});  // NO_COLOR_LOGIC

    protected final String field_21363;  // name
    private final Runnable beginAction;
    private final Runnable endAction;

    public class_4668(String name, Runnable beginAction, Runnable endAction) {
        this.field_21363 = name;
        this.beginAction = beginAction;
        this.endAction = endAction;
    }

    public void method_23516() { beginAction.run(); }  // startDrawing
    public void method_23518() { endAction.run(); }  // endDrawing

    @Override
    public String toString() { return field_21363; }

    /** Whether faces facing away are culled. */
    public static class class_4671 extends class_4668 {
        /**
         * The flag is ignored here, unlike Minecraft, whose phase turns face culling on or off by
         * it.
         */
        public class_4671(boolean cull) { super("cull", () -> {}, () -> {}); }
    }

    /** The depth comparison. */
    public static class class_4672 extends class_4668 {
        /**
         * Both arguments are ignored here, unlike Minecraft, whose phase applies the given depth
         * function.
         */
        public class_4672(String name, int depthFunction) { super("depth_test", () -> {}, () -> {}); }
    }

    /** Which buffers are written. */
    public static class class_4686 extends class_4668 {
        /**
         * Both flags are ignored here, unlike Minecraft, whose phase sets the colour and depth
         * write masks by them.
         */
        public class_4686(boolean color, boolean depth) { super("write_mask_state", () -> {}, () -> {}); }
    }

    /** How colours are blended. */
    public static class class_4685 extends class_4668 {
        public class_4685(String name, Runnable beginAction, Runnable endAction) { super(name, beginAction, endAction); }
    }

    /** The bound texture. */
    public static class class_5939 extends class_4668 {
        public class_5939() { super("texture", () -> {}, () -> {}); }
    }

    /** Texture coordinate transforms. */
    public static class class_4684 extends class_4668 {
        public class_4684(String name, Runnable beginAction, Runnable endAction) { super(name, beginAction, endAction); }
    }

    /** Whether the lightmap is used. */
    public static class class_4676 extends class_4668 {
        public class_4676(boolean lightmap) { super("lightmap", () -> {}, () -> {}); }
    }

    /** Whether the overlay colour is used. */
    public static class class_4679 extends class_4668 {
        public class_4679(boolean overlayColor) { super("overlay", () -> {}, () -> {}); }
    }

    /** Depth offsets between layers. */
    public static class class_4675 extends class_4668 {
        public class_4675(String name, Runnable beginAction, Runnable endAction) { super(name, beginAction, endAction); }
    }

    /** The framebuffer drawn into. */
    public static class class_4678 extends class_4668 {
        public class_4678(String name, Runnable beginAction, Runnable endAction) { super(name, beginAction, endAction); }
    }

    /** The shader program. */
    public static class class_5942 extends class_4668 {
        public class_5942() { super("shader", () -> {}, () -> {}); }
    }

    /** The colour logic operation. */
    public static class class_8559 extends class_4668 {
        public class_8559(String name, Runnable beginAction, Runnable endAction) { super(name, beginAction, endAction); }
    }

    /** The line width. */
    public static class class_4677 extends class_4668 {
        private final java.util.OptionalDouble width;

        public class_4677(java.util.OptionalDouble width) {
            super("line_width", () -> {}, () -> {});
            this.width = width;
        }
    }
}
