// Stand-in for Minecraft 1.21.1's BlockStateArgument (net.minecraft.command.argument.BlockStateArgument, intermediary class_2247).
package net.minecraft;

import java.util.Set;
import java.util.function.Predicate;

public class class_2247 implements Predicate<class_2694> {
    private final class_2680 state;
    private final Set<class_2769<?>> properties;
    private final class_2487 data;

    public class_2247(class_2680 state, Set<class_2769<?>> properties, class_2487 data) {
        this.state = state;
        this.properties = properties;
        this.data = data;
    }

    public class_2680 method_9494() { return state; }  // getBlockState
    public Set<class_2769<?>> method_35710() { return properties; }  // getProperties

    /**
     * Unlike the game's version, this stub never compares the stored NBT with the block entity, so
     * data plays no part in testing.
     */
    @Override
    public boolean test(class_2694 pos) {
        class_2680 other = pos.method_11681();
        if (!other.method_27852(state.method_26204())) return false;
        for (class_2769<?> p : properties) {
            if (!other.method_11654(p).equals(state.method_11654(p))) return false;
        }
        return true;
    }

    public boolean method_9495(class_3218 world, class_2338 pos, int flags) {  // setBlockState
        if (!world.method_8652(pos, state, flags)) return false;
        if (data != null) {
            class_2586 be = world.method_8321(pos);
            if (be != null) be.method_58690(data, world.method_30349());
        }
        return true;
    }
}
