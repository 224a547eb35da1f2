// Stand-in for Minecraft 1.21.1's ItemModelGenerator (net.minecraft.data.client.ItemModelGenerator, intermediary class_4915).
package net.minecraft;

import com.google.gson.JsonElement;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/** Hands item models to the writer it was built with. */
public class class_4915 {
    public final BiConsumer<class_2960, Supplier<JsonElement>> field_22844;  // writer

    public class_4915(BiConsumer<class_2960, Supplier<JsonElement>> writer) {
        this.field_22844 = writer;
    }
}
