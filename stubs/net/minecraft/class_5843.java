// Stand-in for Minecraft 1.21.1's YOffset (net.minecraft.world.gen.YOffset, intermediary class_5843).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

/** A height: absolute, above the world's bottom, or below its top. */
public interface class_5843 {
    /** Reads and writes {"absolute": y}, {"above_bottom": n} or {"below_top": n}. */
    Codec<class_5843> field_28915 = Codec.xor(
                    Codec.INT.fieldOf("absolute").codec(),
                    Codec.xor(Codec.INT.fieldOf("above_bottom").codec(), Codec.INT.fieldOf("below_top").codec()))
            .xmap(either -> either.map(class_5845::new,
                            inner -> inner.<class_5843>map(class_5844::new, class_5846::new)),
                    offset -> switch (offset) {
                        case class_5845 fixed -> Either.left(fixed.comp_508());
                        case class_5844 above -> Either.right(Either.left(above.comp_507()));
                        case class_5846 below -> Either.right(Either.right(below.comp_509()));
                        default -> throw new IllegalArgumentException("Unknown height " + offset);
                    });  // OFFSET_CODEC

    static class_5843 method_33840() {  // getBottom
        return new class_5844(0);
    }

    static class_5843 method_33845() {  // getTop
        return new class_5846(0);
    }

    /** So many blocks above the world's bottom. */
    record class_5844(int comp_507) implements class_5843 {  // AboveBottom(offset)
    }

    /** An absolute y. */
    record class_5845(int comp_508) implements class_5843 {  // Fixed(y)
    }

    /** So many blocks below the world's top block. */
    record class_5846(int comp_509) implements class_5843 {  // BelowTop(offset)
    }
}
