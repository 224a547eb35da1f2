// Stand-in for Minecraft 1.21.1's CachedBlockPosition (net.minecraft.block.pattern.CachedBlockPosition, intermediary class_2694).
package net.minecraft;

import java.util.function.Predicate;

/** A position in a world whose block state is read once, when first asked. */
public class class_2694 {
    private final class_4538 world;
    private final class_2338 pos;
    private class_2680 state;

    public class_2694(class_4538 world, class_2338 pos, boolean forceLoad) {
        this.world = world;
        this.pos = pos.method_10062();
    }

    /** Tests the position's block state. */
    public static Predicate<class_2694> method_11678(Predicate<class_2680> state) {  // matchesBlockState
        return position -> position != null && state.test(position.method_11681());
    }

    public class_2680 method_11681() {  // getBlockState
        if (state == null) state = world.method_8320(pos);
        return state;
    }

    public class_2338 method_11683() { return pos; }  // getBlockPos
}
