// Stand-in for Minecraft 1.21.1's TestableWorld (net.minecraft.world.TestableWorld, intermediary class_3746).
package net.minecraft;

import java.util.function.Predicate;

public interface class_3746 {
    boolean method_16358(class_2338 pos, Predicate<class_2680> state);  // testBlockState

    boolean method_35237(class_2338 pos, Predicate<class_3610> state);  // testFluidState

    class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos);  // getTopPosition
}
