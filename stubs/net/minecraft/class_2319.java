// Stand-in for Minecraft 1.21.1's ConstantArgumentSerializer (net.minecraft.command.argument.serialize.ConstantArgumentSerializer, intermediary class_2319).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.function.Function;
import java.util.function.Supplier;

/** Serializes an argument type that has no settings: every instance is made by one factory. */
public class class_2319<A extends ArgumentType<?>> implements class_2314<A, class_2319<A>> {
    private final Function<class_7157, A> typeSupplier;

    public class_2319(Function<class_7157, A> typeSupplier) {
        this.typeSupplier = typeSupplier;
    }

    public static <A extends ArgumentType<?>> class_2319<A> method_41999(Supplier<A> typeSupplier) {  // of
        return new class_2319<>(access -> typeSupplier.get());
    }

    public A method_41998(class_7157 registryAccess) { return typeSupplier.apply(registryAccess); }  // create
}
