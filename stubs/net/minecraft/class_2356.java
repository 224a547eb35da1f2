// Stand-in for Minecraft 1.21.1's FlowerBlock (net.minecraft.block.FlowerBlock, intermediary class_2356).
package net.minecraft;

import java.util.List;

/** A flower: keeps the effects it gives a suspicious stew. */
public class class_2356 extends class_2261 implements class_7917 {
    private final class_9298 stewEffects;

    public class_2356(class_6880<class_1291> stewEffect, float effectLengthInSeconds, class_4970.class_2251 settings) {
        this(new class_9298(List.of(new class_9298.class_8751(stewEffect, (int) Math.floor(effectLengthInSeconds * 20.0F)))), settings);
    }

    public class_2356(class_9298 stewEffects, class_4970.class_2251 settings) {
        super(settings);
        this.stewEffects = stewEffects;
    }

    @Override
    public class_9298 method_53233() { return stewEffects; }  // getStewEffects
}
