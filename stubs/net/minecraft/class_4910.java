// Stand-in for Minecraft 1.21.1's BlockStateModelGenerator (net.minecraft.data.client.BlockStateModelGenerator, intermediary class_4910).
package net.minecraft;

import com.google.gson.JsonElement;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Hands blockstate files and block models to the collectors it was built with. */
public class class_4910 {
    public final Consumer<class_4917> field_22830;  // blockStateCollector
    public final BiConsumer<class_2960, Supplier<JsonElement>> field_22831;  // modelCollector
    private final Consumer<class_1792> simpleItemModelExemptionCollector;

    public class_4910(Consumer<class_4917> blockStateCollector, BiConsumer<class_2960, Supplier<JsonElement>> modelCollector,
            Consumer<class_1792> simpleItemModelExemptionCollector) {
        this.field_22830 = blockStateCollector;
        this.field_22831 = modelCollector;
        this.simpleItemModelExemptionCollector = simpleItemModelExemptionCollector;
    }

    public void method_25540(class_1792 item) { simpleItemModelExemptionCollector.accept(item); }  // excludeFromSimpleItemModelGeneration
}
