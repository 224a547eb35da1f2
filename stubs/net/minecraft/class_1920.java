// Stand-in for Minecraft 1.21.1's BlockRenderView (net.minecraft.world.BlockRenderView, intermediary class_1920).
package net.minecraft;

public interface class_1920 extends class_1922 {
    /** Light level of the given kind; the stand-in has no lighting engine, so open sky is full light and blocks are dark. */
    default int method_8314(class_1944 type, class_2338 pos) {  // getLightLevel
        return type == class_1944.field_9284 && method_8311(pos) ? 15 : 0;
    }

    default int method_22335(class_2338 pos, int ambientDarkness) {  // getBaseLightLevel
        return Math.max(method_8314(class_1944.field_9284, pos) - ambientDarkness, method_8314(class_1944.field_9282, pos));
    }

    /** Whether nothing but air lies above the position up to the top of the world. */
    default boolean method_8311(class_2338 pos) {  // isSkyVisible
        for (int y = pos.method_10264() + 1; y < method_31600(); y++) {
            class_2680 state = method_8320(new class_2338(pos.method_10263(), y, pos.method_10260()));
            if (state != null && !state.method_26215()) {
                return false;
            }
        }
        return true;
    }
}
