/*
 * Holds a fixed, immutable table of stonecutting formulas for the calcite and packed-ice block
 * families and turns each row into a recipe JSON object. Each Formula carries a recipe path, input
 * and result item paths and an output count. owner() assigns a row to one of two registrar
 * identifiers by scanning its result path, and payload() builds the stonecutting JSON, picking the
 * vanilla or mod namespace for the input. Grouping ALL by owner() splits its 31 rows into 9
 * packed-ice rows and 22 calcite rows.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frozen_masonry;

import com.google.gson.JsonObject;

import java.util.List;

/** Static stonecutting rows owned by the two frozen-masonry registrars. */
public final class FrozenMasonryStonecutting {

    /** Single formula record for a stonecutting recipe. */
    public record Formula(String path, String input, String result, int count) {
        /**
         * Returns the family registrar that owns the formula.
         *
         * @return packed-ice or calcite registrar identifier
         */
        public String owner() {
            // The test is a substring match on the result path. Both chiseled_packed_ice and
            // packed_ice_brick_wall therefore go to packed_ice_bricks, while any result lacking
            // that text, such as calcite_slab, falls to calcite_building_blocks.
            return result.contains("packed_ice")
                ? "packed_ice_bricks"
                : "calcite_building_blocks";
        }

        /**
         * Returns a fresh stonecutting recipe producing a Brecher Backport item.
         *
         * @return recipe JSON payload
         */
        public JsonObject payload() {
            // A new JsonObject is built on every call, so a caller may change the returned tree
            // without affecting later payloads.
            JsonObject recipe = new JsonObject();
            recipe.addProperty("type", "minecraft:stonecutting");

            JsonObject ingredient = new JsonObject();
            // Only the exact inputs calcite and packed_ice get the minecraft: namespace. Every
            // other input, such as packed_ice_bricks or polished_calcite, gets the mod prefix, so
            // packed_ice_bricks becomes brecher_backport:packed_ice_bricks.
            ingredient.addProperty("item", (input.equals("calcite") || input.equals("packed_ice")
                ? "minecraft:"
                : "brecher_backport:") + input);
            recipe.add("ingredient", ingredient);

            // This local shadows the record component result, which is why the next line reads the
            // component through this.result.
            JsonObject result = new JsonObject();
            result.addProperty("id", "brecher_backport:" + this.result);
            // The count is copied as given; in ALL it is 2 for every slab row and 1 for every
            // other row.
            result.addProperty("count", count);
            recipe.add("result", result);
            return recipe;
        }
    }

    /**
     * List.of makes this list unmodifiable and null-free. Several results appear more than once
     * because each source block gets its own row; polished_calcite_brick_slab, for example, comes
     * from calcite, polished_calcite_bricks and polished_calcite.
     */
    public static final List<Formula> ALL = List.of(
        new Formula("calcite_pillar_from_calcite_stonecutting", "calcite", "calcite_pillar", 1),
        new Formula("calcite_slab_from_calcite_stonecutting", "calcite", "calcite_slab", 2),
        new Formula("calcite_stairs_from_calcite_stonecutting", "calcite", "calcite_stairs", 1),
        new Formula("calcite_wall_from_calcite_stonecutting", "calcite", "calcite_wall", 1),
        new Formula("chiseled_packed_ice_from_packed_ice_bricks_stonecutting", "packed_ice_bricks", "chiseled_packed_ice", 1),
        new Formula("chiseled_packed_ice_from_packed_ice_stonecutting", "packed_ice", "chiseled_packed_ice", 1),
        new Formula("packed_ice_brick_slab_from_packed_ice_bricks_stonecutting", "packed_ice_bricks", "packed_ice_brick_slab", 2),
        new Formula("packed_ice_brick_slab_from_packed_ice_stonecutting", "packed_ice", "packed_ice_brick_slab", 2),
        new Formula("packed_ice_brick_stairs_from_packed_ice_bricks_stonecutting", "packed_ice_bricks", "packed_ice_brick_stairs", 1),
        new Formula("packed_ice_brick_stairs_from_packed_ice_stonecutting", "packed_ice", "packed_ice_brick_stairs", 1),
        new Formula("packed_ice_brick_wall_from_packed_ice_bricks_stonecutting", "packed_ice_bricks", "packed_ice_brick_wall", 1),
        new Formula("packed_ice_brick_wall_from_packed_ice_stonecutting", "packed_ice", "packed_ice_brick_wall", 1),
        new Formula("packed_ice_bricks_from_packed_ice_stonecutting", "packed_ice", "packed_ice_bricks", 1),
        new Formula("polished_calcite_brick_slab_from_calcite_stonecutting", "calcite", "polished_calcite_brick_slab", 2),
        new Formula("polished_calcite_brick_slab_from_polished_calcite_bricks_stonecutting", "polished_calcite_bricks", "polished_calcite_brick_slab", 2),
        new Formula("polished_calcite_brick_slab_from_polished_calcite_stonecutting", "polished_calcite", "polished_calcite_brick_slab", 2),
        new Formula("polished_calcite_brick_stairs_from_calcite_stonecutting", "calcite", "polished_calcite_brick_stairs", 1),
        new Formula("polished_calcite_brick_stairs_from_polished_calcite_bricks_stonecutting", "polished_calcite_bricks", "polished_calcite_brick_stairs", 1),
        new Formula("polished_calcite_brick_stairs_from_polished_calcite_stonecutting", "polished_calcite", "polished_calcite_brick_stairs", 1),
        new Formula("polished_calcite_brick_wall_from_calcite_stonecutting", "calcite", "polished_calcite_brick_wall", 1),
        new Formula("polished_calcite_brick_wall_from_polished_calcite_bricks_stonecutting", "polished_calcite_bricks", "polished_calcite_brick_wall", 1),
        new Formula("polished_calcite_brick_wall_from_polished_calcite_stonecutting", "polished_calcite", "polished_calcite_brick_wall", 1),
        new Formula("polished_calcite_bricks_from_calcite_stonecutting", "calcite", "polished_calcite_bricks", 1),
        new Formula("polished_calcite_bricks_from_polished_calcite_stonecutting", "polished_calcite", "polished_calcite_bricks", 1),
        new Formula("polished_calcite_from_calcite_stonecutting", "calcite", "polished_calcite", 1),
        new Formula("polished_calcite_slab_from_calcite_stonecutting", "calcite", "polished_calcite_slab", 2),
        new Formula("polished_calcite_slab_from_polished_calcite_stonecutting", "polished_calcite", "polished_calcite_slab", 2),
        new Formula("polished_calcite_stairs_from_calcite_stonecutting", "calcite", "polished_calcite_stairs", 1),
        new Formula("polished_calcite_stairs_from_polished_calcite_stonecutting", "polished_calcite", "polished_calcite_stairs", 1),
        new Formula("polished_calcite_wall_from_calcite_stonecutting", "calcite", "polished_calcite_wall", 1),
        new Formula("polished_calcite_wall_from_polished_calcite_stonecutting", "polished_calcite", "polished_calcite_wall", 1)
    );

    /**
     * Private constructor: the class only carries the static table and the nested record.
     */
    private FrozenMasonryStonecutting() {
    }
}
