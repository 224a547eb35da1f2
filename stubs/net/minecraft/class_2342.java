// Stand-in for Minecraft 1.21.1's BlockPointer (net.minecraft.util.math.BlockPointer, intermediary class_2342).
package net.minecraft;

public record class_2342(class_3218 comp_1967, class_2338 comp_1968, class_2680 comp_1969, class_2586 comp_1970) {  // world, pos, state, blockEntity
    public class_243 method_53906() { return class_243.method_24953(comp_1968); }  // centerPos
}
