// Stand-in for Minecraft 1.21.1's BlockStateSupplier (net.minecraft.data.client.BlockStateSupplier, intermediary class_4917).
package net.minecraft;

import com.google.gson.JsonElement;
import java.util.function.Supplier;

/** A block's blockstate file contents. */
public interface class_4917 extends Supplier<JsonElement> {
    class_2248 method_25743();  // getBlock
}
