// Stand-in for Fabric API's ResourceConditionType: a condition id with the codec that reads it.
package net.fabricmc.fabric.api.resource.conditions.v1;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2960;

/** A kind of resource condition: its id and codec. */
public interface ResourceConditionType<T extends ResourceCondition> {
    class_2960 id();

    MapCodec<T> codec();

    static <T extends ResourceCondition> ResourceConditionType<T> create(class_2960 id, MapCodec<T> codec) {
        record Type<T extends ResourceCondition>(class_2960 id, MapCodec<T> codec) implements ResourceConditionType<T> {}
        return new Type<>(id, codec);
    }
}
