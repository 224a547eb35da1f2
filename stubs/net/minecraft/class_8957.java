// Stand-in for Minecraft 1.21.1's RawShapedRecipe (net.minecraft.recipe.RawShapedRecipe, intermediary class_8957).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** A shaped recipe's grid: its width, height and ingredients, built from a key and a pattern. */
public final class class_8957 {
    /** The "key" and "pattern" fields; the grid is built from them when read. */
    public static final MapCodec<class_8957> field_47321 = class_8957.class_8958.CODEC.flatXmap(  // CODEC
            class_8957::fromData,
            raw -> raw.data.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Cannot encode unpacked recipe")));

    private final int width;
    private final int height;
    private final class_2371<class_1856> ingredients;
    private final Optional<class_8957.class_8958> data;

    public class_8957(int width, int height, class_2371<class_1856> ingredients, Optional<class_8957.class_8958> data) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.data = data;
    }

    /**
     * Rows are used exactly as written, and key entries that the pattern never uses are accepted,
     * unlike the game, which first trims blank outer rows and columns and rejects unused key
     * symbols.
     */
    private static DataResult<class_8957> fromData(class_8957.class_8958 data) {
        List<String> pattern = data.pattern();
        if (pattern.isEmpty() || pattern.size() > 3) return DataResult.error(() -> "Invalid pattern: 1 to 3 rows");
        int width = pattern.get(0).length();
        class_2371<class_1856> ingredients = class_2371.method_10213(width * pattern.size(), class_1856.field_9017);
        for (int row = 0; row < pattern.size(); row++) {
            String line = pattern.get(row);
            if (line.length() != width || width == 0 || width > 3) return DataResult.error(() -> "Invalid pattern: each row must be the same width, 1 to 3");
            for (int column = 0; column < width; column++) {
                char symbol = line.charAt(column);
                class_1856 ingredient = symbol == ' ' ? class_1856.field_9017 : data.key().get(symbol);
                if (ingredient == null) return DataResult.error(() -> "Pattern references symbol '" + symbol + "' but it's not defined in the key");
                ingredients.set(row * width + column, ingredient);
            }
        }
        return DataResult.success(new class_8957(width, pattern.size(), ingredients, Optional.of(data)));
    }

    public int method_55116() { return width; }  // getWidth

    public int method_55117() { return height; }  // getHeight

    public List<class_1856> method_55118() { return ingredients; }  // getIngredients

    /** Data: the key (one character each) and the pattern rows, as written. */
    public record class_8958(Map<Character, class_1856> key, List<String> pattern) {
        private static final Codec<Character> KEY_ENTRY = Codec.STRING.comapFlatMap(
                key -> key.length() == 1 && !key.equals(" ")
                        ? DataResult.success(key.charAt(0))
                        : DataResult.error(() -> "Invalid key entry: '" + key + "' is an invalid symbol (must be 1 character only)."),
                String::valueOf);
        public static final MapCodec<class_8957.class_8958> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.unboundedMap(KEY_ENTRY, class_1856.field_46096)
                        .xmap(key -> (Map<Character, class_1856>) new LinkedHashMap<>(key), key -> key)
                        .fieldOf("key").forGetter(class_8957.class_8958::key),
                Codec.STRING.listOf().xmap(rows -> (List<String>) new ArrayList<>(rows), rows -> rows)
                        .fieldOf("pattern").forGetter(class_8957.class_8958::pattern)
        ).apply(instance, class_8957.class_8958::new));
    }
}
