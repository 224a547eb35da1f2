// Stand-in for Minecraft 1.21.1's TextContent (net.minecraft.text.TextContent, intermediary class_7417).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.MapCodec;
import java.util.Optional;

public interface class_7417 {
    default <T> Optional<T> method_27660(class_5348.class_5246<T> visitor, class_2583 style) { return Optional.empty(); }  // visit

    default <T> Optional<T> method_27659(class_5348.class_5245<T> visitor) { return Optional.empty(); }  // visit

    default class_5250 method_10890(class_2168 source, class_1297 sender, int depth) throws CommandSyntaxException {  // parse
        return class_5250.method_43477(this);
    }

    class_7417.class_8823<?> method_54163();  // getType

    /** Type: a content type's codec and id. */
    record class_8823<T extends class_7417>(MapCodec<T> comp_2000, String comp_2001) implements class_3542 {  // codec, id
        @Override
        public String method_15434() { return comp_2001; }
    }
}
