// Stand-in for Minecraft 1.21.1's SinglePoolElement (net.minecraft.structure.pool.SinglePoolElement, intermediary class_3781).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

/** A piece that places one structure template, named by id under "location". */
public class class_3781 extends class_3784 {
    /**
     * "location", "processors" (an inline processor list; the stand-in knows no processor kind, so
     * the list is empty) and "projection".
     */
    static final MapCodec<class_3781> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_2960.field_25139.fieldOf("location").forGetter(element -> ((Either<class_2960, class_3499>) element.field_24015).left().orElseThrow()),
            Codec.STRING.<Object>comapFlatMap(processor -> DataResult.error(() -> "Unknown structure processor " + processor), String::valueOf)
                    .listOf().fieldOf("processors").codec().fieldOf("processors").forGetter(element -> element.processors),
            class_3785.class_3786.CODEC.fieldOf("projection").forGetter(class_3784::projection)
    ).apply(instance, (location, processors, projection) -> new class_3781(Either.left(location), processors, projection)));

    public com.mojang.datafixers.util.Either field_24015;  // location
    private final List<Object> processors;

    public class_3781(com.mojang.datafixers.util.Either arg0, class_6880 arg1, class_3785.class_3786 arg2, java.util.Optional arg3) {
        this(arg0, List.of(), arg2);
    }

    private class_3781(Either<class_2960, class_3499> location, List<Object> processors, class_3785.class_3786 projection) {
        super(projection);
        this.field_24015 = location;
        this.processors = List.copyOf(processors);
    }

    protected class_3781() { this(null, List.of(), null); }
}
