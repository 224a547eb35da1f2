// Stand-in for Minecraft 1.21.1's ConstantIntProvider (net.minecraft.util.math.intprovider.ConstantIntProvider, intermediary class_6016).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public class class_6016 extends class_6017 {
    static final MapCodec<class_6016> MAP_CODEC = Codec.INT.fieldOf("value").xmap(class_6016::method_34998, class_6016::method_34997);
    public static final class_6016 field_34384 = new class_6016(0);  // ZERO
    private final int value;

    public class_6016(int value) {
        this.value = value;
    }

    public static class_6016 method_34998(int value) { return value == 0 ? field_34384 : new class_6016(value); }  // create

    public int method_34997() { return value; }  // getValue

    @Override
    public int method_35008(class_5819 random) { return value; }

    @Override
    public int method_35009() { return value; }

    @Override
    public int method_35011() { return value; }

    @Override
    public class_6018<?> method_35012() { return class_6017.CONSTANT; }

    @Override
    public String toString() { return Integer.toString(value); }
}
