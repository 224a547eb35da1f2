// Stand-in for Minecraft 1.21.1's ImpossibleCriterion (net.minecraft.advancement.criterion.ImpossibleCriterion, intermediary class_2062).
package net.minecraft;

/** A criterion nothing triggers. */
public class class_2062 implements class_179<class_2062.class_2063> {
    @Override
    public void method_792(class_2985 tracker, class_179.class_180<class_2063> conditions) {
    }

    @Override
    public void method_793(class_2985 tracker, class_179.class_180<class_2063> conditions) {
    }

    @Override
    public void method_791(class_2985 tracker) {
    }

    @Override
    public com.mojang.serialization.Codec<class_2063> method_54937() {  // getConditionsCodec
        return com.mojang.serialization.MapCodec.unit(new class_2063()).codec();
    }

    /** Conditions. */
    public record class_2063() implements class_184 {
    }
}
