// Stand-in for Minecraft 1.21.1's SmithingTransformRecipe (net.minecraft.recipe.SmithingTransformRecipe, intermediary class_8060).
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** A smithing-table upgrade: template, base and addition make the result; keeps what it was built with. */
public class class_8060 implements class_1860<class_9697> {
    /** The "smithing_transform" serializer's codec. */
    static final MapCodec<class_8060> field_46102 = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_1856.field_46095.fieldOf("template").forGetter(recipe -> recipe.template),
            class_1856.field_46095.fieldOf("base").forGetter(recipe -> recipe.base),
            class_1856.field_46095.fieldOf("addition").forGetter(recipe -> recipe.addition),
            class_1799.field_51397.fieldOf("result").forGetter(recipe -> recipe.result)
    ).apply(instance, class_8060::new));

    final class_1856 template;
    final class_1856 base;
    final class_1856 addition;
    final class_1799 result;

    public class_8060(class_1856 template, class_1856 base, class_1856 addition, class_1799 result) {
        this.template = template;
        this.base = base;
        this.addition = addition;
        this.result = result;
    }

    @Override public class_1865<?> method_8119() { return class_1865.field_42030; }  // getSerializer
    @Override public class_3956 method_17716() { return class_3956.field_25388; }  // getType
    @Override public class_1799 method_8110(class_7225.class_7874 registries) { return result; }  // getResult
}
