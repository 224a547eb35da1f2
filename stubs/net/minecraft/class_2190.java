// Stand-in for Minecraft 1.21.1's AbstractSkullBlock (net.minecraft.block.AbstractSkullBlock, intermediary class_2190).
package net.minecraft;

/**
 * Concrete here, unlike the game's class, which is abstract.
 */
public class class_2190 extends class_2237 implements class_5151 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2631(pos, state); }  // createBlockEntity

    private final class_2484.class_2485 type;

    public class_2190(class_2484.class_2485 type, class_4970.class_2251 settings) {
        super(settings);
        this.type = type;
    }
    public class_2484.class_2485 method_9327() { return type; }  // getSkullType
}
