/*
 * Declares one static, named, write-once slot for each piece of content the program shares, so
 * other code can hold a reference to a slot long before anything has been stored in it. Each slot
 * is a Holder created empty when ModContent is initialized. A single later call to set stores a
 * Supplier, and each get after that asks that supplier for the value. Calling get before set, or
 * calling set a second time, throws IllegalStateException with the slot's name, so the calls that
 * fill slots must run before the calls that read them. isSet lets a reader test the state without
 * the exception.
 */
package net.galvalor.brecher_backport.registry;

import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1865;
import net.minecraft.class_2248;
import net.minecraft.class_2396;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5339;

/**
 * Shared content holders. Each Holder is filled once during registration and read afterwards.
 */
public final class ModContent {
    /**
     * The private constructor stops ModContent from being instantiated, so every use goes through
     * the static holders declared below.
     */
    private ModContent() {
    }

    /**
     * Holder stores a Supplier rather than the value itself, so set can run before the value
     * exists: the supplier is only invoked when get is called. A slot moves once from unset
     * (supplier null) to set, and there is no method to clear it, so a set holder stays set for
     * the life of the object. The type parameter T fixes what set accepts and what get returns,
     * which lets the compiler reject a supplier aimed at a holder of another type.
     */
    public static final class Holder<T> {
        /**
         * Used only to build the two exception messages, so a failure reports which slot was
         * misused. The constructor does not check it, and a null name is printed as the text null
         * in those messages by string concatenation.
         */
        private final String name;
        /**
         * null means unset, and it is the only state test the class uses. Because the field is
         * volatile, a supplier written by set is visible to any thread that reads the field
         * afterwards, without a lock.
         */
        private volatile Supplier<T> supplier;

        /**
         * The holder starts unset because supplier keeps its default value of null. The name is
         * stored exactly as given.
         */
        public Holder(String name) {
            this.name = name;
        }

        /**
         * Stores the supplier that get will call from now on. Only the first call with a non-null
         * argument takes effect, and any later call throws, even when it passes the same supplier
         * again. A null argument is not rejected, but null is also the unset marker, so the holder
         * stays unset and a later set still succeeds. The parameter is exactly Supplier<T>, so the
         * compiler refuses a variable typed Supplier<Sub> for a subtype Sub, while a lambda or
         * method reference adapts to Supplier<T>.
         */
        public void set(Supplier<T> s) {
            // The test reads the stored field itself rather than a separate flag, so it cannot
            // disagree with what get sees. For example, a second set on WHITE_BUNDLE throws
            // IllegalStateException with the message Holder WHITE_BUNDLE already set, and the
            // first supplier stays in place.
            if (this.supplier != null) {
                throw new IllegalStateException("Holder " + this.name + " already set");
            }
            // Nothing is evaluated at this point, only the reference is stored. The supplier may
            // therefore read other holders that are still unset now, as long as they are set
            // before the first get reaches it.
            this.supplier = s;
        }

        /**
         * Returns whatever the stored supplier produces, and asks it again on every call. A
         * supplier that hands back one stored object yields the same instance each time, while one
         * that constructs an object yields a new object per call. Exceptions thrown by the
         * supplier pass straight through to the caller.
         */
        public T get() {
            // The volatile field is read once into a local, so the null test and the call below
            // both use the same reference.
            Supplier<T> s = this.supplier;
            // Fails fast on use before set and names the slot. For example, get on PALE_OAK_LOG at
            // that point throws IllegalStateException with the message Holder PALE_OAK_LOG
            // accessed before initialization, instead of a NullPointerException from calling a
            // null supplier.
            if (s == null) {
                throw new IllegalStateException("Holder " + this.name + " accessed before initialization");
            }
            // The result is not checked, so a supplier that returns null makes get return null
            // even though the holder counts as set.
            return s.get();
        }

        /**
         * Applies the same null test that set and get use, so it is true exactly when get will not
         * throw for lack of a supplier. A holder that only received set(null) reports false.
         * Callers can branch on it for optional content instead of catching the exception.
         */
        public boolean isSet() {
            return this.supplier != null;
        }
    }

    // Recipes
    public static final Holder<class_1865<?>> CRAFTING_TRANSMUTE_SERIALIZER = new Holder<>("CRAFTING_TRANSMUTE_SERIALIZER");

    // Items: bundles and banner patterns
    public static final Holder<class_1792> WHITE_BUNDLE = new Holder<>("WHITE_BUNDLE");
    /**
     * Sixteen Holder<class_1792> slots for bundles, one per colour from WHITE to BLACK. The same
     * colour order recurs for cushions and for the wool and concrete shapes further down. Each
     * constructor argument repeats its field name, so the exception text matches the field a
     * maintainer would search for; a new holder should keep that pattern.
     */
    public static final Holder<class_1792> ORANGE_BUNDLE = new Holder<>("ORANGE_BUNDLE");
    public static final Holder<class_1792> MAGENTA_BUNDLE = new Holder<>("MAGENTA_BUNDLE");
    public static final Holder<class_1792> LIGHT_BLUE_BUNDLE = new Holder<>("LIGHT_BLUE_BUNDLE");
    public static final Holder<class_1792> YELLOW_BUNDLE = new Holder<>("YELLOW_BUNDLE");
    public static final Holder<class_1792> LIME_BUNDLE = new Holder<>("LIME_BUNDLE");
    public static final Holder<class_1792> PINK_BUNDLE = new Holder<>("PINK_BUNDLE");
    public static final Holder<class_1792> GRAY_BUNDLE = new Holder<>("GRAY_BUNDLE");
    public static final Holder<class_1792> LIGHT_GRAY_BUNDLE = new Holder<>("LIGHT_GRAY_BUNDLE");
    public static final Holder<class_1792> CYAN_BUNDLE = new Holder<>("CYAN_BUNDLE");
    public static final Holder<class_1792> PURPLE_BUNDLE = new Holder<>("PURPLE_BUNDLE");
    public static final Holder<class_1792> BLUE_BUNDLE = new Holder<>("BLUE_BUNDLE");
    public static final Holder<class_1792> BROWN_BUNDLE = new Holder<>("BROWN_BUNDLE");
    public static final Holder<class_1792> GREEN_BUNDLE = new Holder<>("GREEN_BUNDLE");
    public static final Holder<class_1792> RED_BUNDLE = new Holder<>("RED_BUNDLE");
    public static final Holder<class_1792> BLACK_BUNDLE = new Holder<>("BLACK_BUNDLE");
    /**
     * The two banner pattern slots share the Holder<class_1792> type with the bundles, so the
     * compiler accepts any Supplier<class_1792> for any of them. Only the field chosen at the set
     * call ties a supplier to a name.
     */
    public static final Holder<class_1792> FIELD_MASONED_BANNER_PATTERN = new Holder<>("FIELD_MASONED_BANNER_PATTERN");
    public static final Holder<class_1792> BORDURE_INDENTED_BANNER_PATTERN = new Holder<>("BORDURE_INDENTED_BANNER_PATTERN");

    // Sounds
    public static final Holder<class_3414> BUNDLE_INSERT_FAIL = new Holder<>("BUNDLE_INSERT_FAIL");

    // Blocks: Pale oak
    public static final Holder<class_2248> PALE_OAK_WOOD = new Holder<>("PALE_OAK_WOOD");
    /**
     * Twenty pale oak block slots. Block slots and the later _ITEM slots are separate Holder
     * objects, so setting PALE_OAK_PLANKS leaves PALE_OAK_PLANKS_ITEM unset until it gets its own
     * set call.
     */
    public static final Holder<class_2248> PALE_OAK_PLANKS = new Holder<>("PALE_OAK_PLANKS");
    public static final Holder<class_2248> PALE_OAK_SAPLING = new Holder<>("PALE_OAK_SAPLING");
    public static final Holder<class_2248> PALE_OAK_LOG = new Holder<>("PALE_OAK_LOG");
    public static final Holder<class_2248> STRIPPED_PALE_OAK_LOG = new Holder<>("STRIPPED_PALE_OAK_LOG");
    public static final Holder<class_2248> STRIPPED_PALE_OAK_WOOD = new Holder<>("STRIPPED_PALE_OAK_WOOD");
    public static final Holder<class_2248> PALE_OAK_LEAVES = new Holder<>("PALE_OAK_LEAVES");
    /**
     * Four sign block slots are declared here, a standing and a wall form for each of the two
     * kinds. Only PALE_OAK_SIGN and PALE_OAK_HANGING_SIGN have a same-named _ITEM slot in the item
     * group.
     */
    public static final Holder<class_2248> PALE_OAK_SIGN = new Holder<>("PALE_OAK_SIGN");
    public static final Holder<class_2248> PALE_OAK_WALL_SIGN = new Holder<>("PALE_OAK_WALL_SIGN");
    public static final Holder<class_2248> PALE_OAK_HANGING_SIGN = new Holder<>("PALE_OAK_HANGING_SIGN");
    public static final Holder<class_2248> PALE_OAK_WALL_HANGING_SIGN = new Holder<>("PALE_OAK_WALL_HANGING_SIGN");
    public static final Holder<class_2248> PALE_OAK_PRESSURE_PLATE = new Holder<>("PALE_OAK_PRESSURE_PLATE");
    public static final Holder<class_2248> PALE_OAK_TRAPDOOR = new Holder<>("PALE_OAK_TRAPDOOR");
    /**
     * POTTED_PALE_OAK_SAPLING has no same-named _ITEM slot either. Together with the two wall
     * signs, that leaves 20 − 3 = 17 pale oak item slots in the item group.
     */
    public static final Holder<class_2248> POTTED_PALE_OAK_SAPLING = new Holder<>("POTTED_PALE_OAK_SAPLING");
    public static final Holder<class_2248> PALE_OAK_BUTTON = new Holder<>("PALE_OAK_BUTTON");
    public static final Holder<class_2248> PALE_OAK_STAIRS = new Holder<>("PALE_OAK_STAIRS");
    public static final Holder<class_2248> PALE_OAK_SLAB = new Holder<>("PALE_OAK_SLAB");
    public static final Holder<class_2248> PALE_OAK_FENCE_GATE = new Holder<>("PALE_OAK_FENCE_GATE");
    public static final Holder<class_2248> PALE_OAK_FENCE = new Holder<>("PALE_OAK_FENCE");
    public static final Holder<class_2248> PALE_OAK_DOOR = new Holder<>("PALE_OAK_DOOR");

    // Blocks: Resin
    public static final Holder<class_2248> RESIN_CLUMP = new Holder<>("RESIN_CLUMP");
    /**
     * Seven resin block slots, covering the clump, the block, plain and chiseled bricks, and the
     * brick slab, stairs and wall. Each one has a same-named _ITEM slot at the end of the item
     * group.
     */
    public static final Holder<class_2248> RESIN_BLOCK = new Holder<>("RESIN_BLOCK");
    public static final Holder<class_2248> RESIN_BRICKS = new Holder<>("RESIN_BRICKS");
    public static final Holder<class_2248> CHISELED_RESIN_BRICKS = new Holder<>("CHISELED_RESIN_BRICKS");
    public static final Holder<class_2248> RESIN_BRICK_SLAB = new Holder<>("RESIN_BRICK_SLAB");
    public static final Holder<class_2248> RESIN_BRICK_STAIRS = new Holder<>("RESIN_BRICK_STAIRS");
    public static final Holder<class_2248> RESIN_BRICK_WALL = new Holder<>("RESIN_BRICK_WALL");

    // Items: Pale oak + resin
    public static final Holder<class_1792> PALE_OAK_WOOD_ITEM = new Holder<>("PALE_OAK_WOOD_ITEM");
    /**
     * Twenty-four item slots: the 17 pale oak items, in block order with the three skipped names
     * left out, then the 7 resin items. Appending _ITEM to a block slot's name gives the name of
     * its item slot.
     */
    public static final Holder<class_1792> PALE_OAK_PLANKS_ITEM = new Holder<>("PALE_OAK_PLANKS_ITEM");
    public static final Holder<class_1792> PALE_OAK_SAPLING_ITEM = new Holder<>("PALE_OAK_SAPLING_ITEM");
    public static final Holder<class_1792> PALE_OAK_LOG_ITEM = new Holder<>("PALE_OAK_LOG_ITEM");
    public static final Holder<class_1792> STRIPPED_PALE_OAK_LOG_ITEM = new Holder<>("STRIPPED_PALE_OAK_LOG_ITEM");
    public static final Holder<class_1792> STRIPPED_PALE_OAK_WOOD_ITEM = new Holder<>("STRIPPED_PALE_OAK_WOOD_ITEM");
    public static final Holder<class_1792> PALE_OAK_LEAVES_ITEM = new Holder<>("PALE_OAK_LEAVES_ITEM");
    public static final Holder<class_1792> PALE_OAK_SIGN_ITEM = new Holder<>("PALE_OAK_SIGN_ITEM");
    public static final Holder<class_1792> PALE_OAK_HANGING_SIGN_ITEM = new Holder<>("PALE_OAK_HANGING_SIGN_ITEM");
    public static final Holder<class_1792> PALE_OAK_PRESSURE_PLATE_ITEM = new Holder<>("PALE_OAK_PRESSURE_PLATE_ITEM");
    public static final Holder<class_1792> PALE_OAK_TRAPDOOR_ITEM = new Holder<>("PALE_OAK_TRAPDOOR_ITEM");
    public static final Holder<class_1792> PALE_OAK_BUTTON_ITEM = new Holder<>("PALE_OAK_BUTTON_ITEM");
    public static final Holder<class_1792> PALE_OAK_STAIRS_ITEM = new Holder<>("PALE_OAK_STAIRS_ITEM");
    public static final Holder<class_1792> PALE_OAK_SLAB_ITEM = new Holder<>("PALE_OAK_SLAB_ITEM");
    public static final Holder<class_1792> PALE_OAK_FENCE_GATE_ITEM = new Holder<>("PALE_OAK_FENCE_GATE_ITEM");
    public static final Holder<class_1792> PALE_OAK_FENCE_ITEM = new Holder<>("PALE_OAK_FENCE_ITEM");
    public static final Holder<class_1792> PALE_OAK_DOOR_ITEM = new Holder<>("PALE_OAK_DOOR_ITEM");
    public static final Holder<class_1792> RESIN_CLUMP_ITEM = new Holder<>("RESIN_CLUMP_ITEM");
    public static final Holder<class_1792> RESIN_BLOCK_ITEM = new Holder<>("RESIN_BLOCK_ITEM");
    public static final Holder<class_1792> RESIN_BRICKS_ITEM = new Holder<>("RESIN_BRICKS_ITEM");
    public static final Holder<class_1792> CHISELED_RESIN_BRICKS_ITEM = new Holder<>("CHISELED_RESIN_BRICKS_ITEM");
    public static final Holder<class_1792> RESIN_BRICK_SLAB_ITEM = new Holder<>("RESIN_BRICK_SLAB_ITEM");
    public static final Holder<class_1792> RESIN_BRICK_STAIRS_ITEM = new Holder<>("RESIN_BRICK_STAIRS_ITEM");
    public static final Holder<class_1792> RESIN_BRICK_WALL_ITEM = new Holder<>("RESIN_BRICK_WALL_ITEM");

    // Items: Pale oak boats + resin brick
    public static final Holder<class_1792> PALE_OAK_BOAT_ITEM = new Holder<>("PALE_OAK_BOAT_ITEM");
    /**
     * RESIN_BRICK is an item slot whose name lacks the _ITEM suffix and matches no block slot, so
     * the suffix pattern does not lead to it and it must be looked up by its own name.
     */
    public static final Holder<class_1792> PALE_OAK_CHEST_BOAT_ITEM = new Holder<>("PALE_OAK_CHEST_BOAT_ITEM");
    public static final Holder<class_1792> RESIN_BRICK = new Holder<>("RESIN_BRICK");

    // Boats
    public static final Holder<class_1299<?>> PALE_OAK_BOAT = new Holder<>("PALE_OAK_BOAT");
    /**
     * The two boat slots have type Holder<class_1299<?>> and are separate objects from the two
     * boat item slots just above, so each of the four needs its own set call.
     */
    public static final Holder<class_1299<?>> PALE_OAK_CHEST_BOAT = new Holder<>("PALE_OAK_CHEST_BOAT");

    // Block Entities
    public static final Holder<class_2591<?>> PALE_OAK_SIGN_BE = new Holder<>("PALE_OAK_SIGN_BE");
    /**
     * Two block entity slots, one per sign kind, set against four sign block slots. With the
     * wildcard type argument, get returns class_2591<?>, so code that needs a specific type
     * argument has to cast.
     */
    public static final Holder<class_2591<?>> PALE_OAK_HANGING_SIGN_BE = new Holder<>("PALE_OAK_HANGING_SIGN_BE");

    // Pale moss + eyeblossom
    public static final Holder<class_2248> PALE_MOSS_BLOCK = new Holder<>("PALE_MOSS_BLOCK");
    /**
     * Seven block slots: moss block, carpet, hanging moss, the open and closed eyeblossom, and a
     * potted form of each eyeblossom.
     */
    public static final Holder<class_2248> PALE_MOSS_CARPET = new Holder<>("PALE_MOSS_CARPET");
    public static final Holder<class_2248> PALE_HANGING_MOSS = new Holder<>("PALE_HANGING_MOSS");
    public static final Holder<class_2248> OPEN_EYEBLOSSOM = new Holder<>("OPEN_EYEBLOSSOM");
    public static final Holder<class_2248> CLOSED_EYEBLOSSOM = new Holder<>("CLOSED_EYEBLOSSOM");
    public static final Holder<class_2248> POTTED_OPEN_EYEBLOSSOM = new Holder<>("POTTED_OPEN_EYEBLOSSOM");
    public static final Holder<class_2248> POTTED_CLOSED_EYEBLOSSOM = new Holder<>("POTTED_CLOSED_EYEBLOSSOM");

    // Items: Pale moss + eyeblossom
    public static final Holder<class_1792> PALE_MOSS_BLOCK_ITEM = new Holder<>("PALE_MOSS_BLOCK_ITEM");
    /**
     * Five item slots that match the five non-potted block slots above by name plus _ITEM.
     */
    public static final Holder<class_1792> PALE_MOSS_CARPET_ITEM = new Holder<>("PALE_MOSS_CARPET_ITEM");
    public static final Holder<class_1792> PALE_HANGING_MOSS_ITEM = new Holder<>("PALE_HANGING_MOSS_ITEM");
    public static final Holder<class_1792> OPEN_EYEBLOSSOM_ITEM = new Holder<>("OPEN_EYEBLOSSOM_ITEM");
    public static final Holder<class_1792> CLOSED_EYEBLOSSOM_ITEM = new Holder<>("CLOSED_EYEBLOSSOM_ITEM");

    // Sounds: Resin + resin bricks + eyeblossom + pale hanging moss
    public static final Holder<class_3414> RESIN_BREAK = new Holder<>("RESIN_BREAK");
    /**
     * Fifteen Holder<class_3414> slots: four for resin, five for resin bricks, five for the
     * eyeblossom and one for pale hanging moss, giving 4 + 5 + 5 + 1 = 15. Within this group, only
     * the brick set has a HIT slot.
     */
    public static final Holder<class_3414> RESIN_FALL = new Holder<>("RESIN_FALL");
    public static final Holder<class_3414> RESIN_PLACE = new Holder<>("RESIN_PLACE");
    public static final Holder<class_3414> RESIN_STEP = new Holder<>("RESIN_STEP");
    public static final Holder<class_3414> RESIN_BRICKS_BREAK = new Holder<>("RESIN_BRICKS_BREAK");
    public static final Holder<class_3414> RESIN_BRICKS_FALL = new Holder<>("RESIN_BRICKS_FALL");
    public static final Holder<class_3414> RESIN_BRICKS_HIT = new Holder<>("RESIN_BRICKS_HIT");
    public static final Holder<class_3414> RESIN_BRICKS_PLACE = new Holder<>("RESIN_BRICKS_PLACE");
    public static final Holder<class_3414> RESIN_BRICKS_STEP = new Holder<>("RESIN_BRICKS_STEP");
    public static final Holder<class_3414> EYEBLOSSOM_OPEN_LONG = new Holder<>("EYEBLOSSOM_OPEN_LONG");
    public static final Holder<class_3414> EYEBLOSSOM_OPEN = new Holder<>("EYEBLOSSOM_OPEN");
    public static final Holder<class_3414> EYEBLOSSOM_CLOSE_LONG = new Holder<>("EYEBLOSSOM_CLOSE_LONG");
    public static final Holder<class_3414> EYEBLOSSOM_CLOSE = new Holder<>("EYEBLOSSOM_CLOSE");
    public static final Holder<class_3414> EYEBLOSSOM_IDLE = new Holder<>("EYEBLOSSOM_IDLE");
    public static final Holder<class_3414> PALE_HANGING_MOSS_IDLE = new Holder<>("PALE_HANGING_MOSS_IDLE");

    // Particles: Trail particle
    public static final Holder<class_2396<?>> TRAIL_PARTICLE = new Holder<>("TRAIL_PARTICLE");

    // Blocks: Copper bars + chain + lantern + lightning rod + torch
    public static final Holder<class_2248> COPPER_BARS = new Holder<>("COPPER_BARS");
    /**
     * Thirty-three copper block slots. Bars, chain and lantern each come as eight slots in one
     * fixed order: plain, EXPOSED, WEATHERED and OXIDIZED, then the WAXED form of each in the same
     * order.
     */
    public static final Holder<class_2248> EXPOSED_COPPER_BARS = new Holder<>("EXPOSED_COPPER_BARS");
    public static final Holder<class_2248> WEATHERED_COPPER_BARS = new Holder<>("WEATHERED_COPPER_BARS");
    public static final Holder<class_2248> OXIDIZED_COPPER_BARS = new Holder<>("OXIDIZED_COPPER_BARS");
    public static final Holder<class_2248> WAXED_COPPER_BARS = new Holder<>("WAXED_COPPER_BARS");
    public static final Holder<class_2248> WAXED_EXPOSED_COPPER_BARS = new Holder<>("WAXED_EXPOSED_COPPER_BARS");
    public static final Holder<class_2248> WAXED_WEATHERED_COPPER_BARS = new Holder<>("WAXED_WEATHERED_COPPER_BARS");
    public static final Holder<class_2248> WAXED_OXIDIZED_COPPER_BARS = new Holder<>("WAXED_OXIDIZED_COPPER_BARS");
    /**
     * The chain slots repeat the bars order exactly, so the nth chain slot and the nth bars slot
     * carry the same name prefix.
     */
    public static final Holder<class_2248> COPPER_CHAIN = new Holder<>("COPPER_CHAIN");
    public static final Holder<class_2248> EXPOSED_COPPER_CHAIN = new Holder<>("EXPOSED_COPPER_CHAIN");
    public static final Holder<class_2248> WEATHERED_COPPER_CHAIN = new Holder<>("WEATHERED_COPPER_CHAIN");
    public static final Holder<class_2248> OXIDIZED_COPPER_CHAIN = new Holder<>("OXIDIZED_COPPER_CHAIN");
    public static final Holder<class_2248> WAXED_COPPER_CHAIN = new Holder<>("WAXED_COPPER_CHAIN");
    public static final Holder<class_2248> WAXED_EXPOSED_COPPER_CHAIN = new Holder<>("WAXED_EXPOSED_COPPER_CHAIN");
    public static final Holder<class_2248> WAXED_WEATHERED_COPPER_CHAIN = new Holder<>("WAXED_WEATHERED_COPPER_CHAIN");
    public static final Holder<class_2248> WAXED_OXIDIZED_COPPER_CHAIN = new Holder<>("WAXED_OXIDIZED_COPPER_CHAIN");
    /**
     * Lanterns use the same eight-slot order as bars and chains.
     */
    public static final Holder<class_2248> COPPER_LANTERN = new Holder<>("COPPER_LANTERN");
    public static final Holder<class_2248> EXPOSED_COPPER_LANTERN = new Holder<>("EXPOSED_COPPER_LANTERN");
    public static final Holder<class_2248> WEATHERED_COPPER_LANTERN = new Holder<>("WEATHERED_COPPER_LANTERN");
    public static final Holder<class_2248> OXIDIZED_COPPER_LANTERN = new Holder<>("OXIDIZED_COPPER_LANTERN");
    public static final Holder<class_2248> WAXED_COPPER_LANTERN = new Holder<>("WAXED_COPPER_LANTERN");
    public static final Holder<class_2248> WAXED_EXPOSED_COPPER_LANTERN = new Holder<>("WAXED_EXPOSED_COPPER_LANTERN");
    public static final Holder<class_2248> WAXED_WEATHERED_COPPER_LANTERN = new Holder<>("WAXED_WEATHERED_COPPER_LANTERN");
    public static final Holder<class_2248> WAXED_OXIDIZED_COPPER_LANTERN = new Holder<>("WAXED_OXIDIZED_COPPER_LANTERN");
    /**
     * The lightning rod set holds seven slots, from EXPOSED_LIGHTNING_ROD to
     * WAXED_OXIDIZED_LIGHTNING_ROD, so the block total here is 8 + 8 + 8 + 7 + 2 = 33 rather than
     * a multiple of eight.
     */
    public static final Holder<class_2248> EXPOSED_LIGHTNING_ROD = new Holder<>("EXPOSED_LIGHTNING_ROD");
    public static final Holder<class_2248> WEATHERED_LIGHTNING_ROD = new Holder<>("WEATHERED_LIGHTNING_ROD");
    public static final Holder<class_2248> OXIDIZED_LIGHTNING_ROD = new Holder<>("OXIDIZED_LIGHTNING_ROD");
    public static final Holder<class_2248> WAXED_LIGHTNING_ROD = new Holder<>("WAXED_LIGHTNING_ROD");
    public static final Holder<class_2248> WAXED_EXPOSED_LIGHTNING_ROD = new Holder<>("WAXED_EXPOSED_LIGHTNING_ROD");
    public static final Holder<class_2248> WAXED_WEATHERED_LIGHTNING_ROD = new Holder<>("WAXED_WEATHERED_LIGHTNING_ROD");
    public static final Holder<class_2248> WAXED_OXIDIZED_LIGHTNING_ROD = new Holder<>("WAXED_OXIDIZED_LIGHTNING_ROD");
    /**
     * Two torch block slots, a standing one and a wall one. The item group holds a single
     * COPPER_TORCH_ITEM slot for them.
     */
    public static final Holder<class_2248> COPPER_TORCH = new Holder<>("COPPER_TORCH");
    public static final Holder<class_2248> COPPER_WALL_TORCH = new Holder<>("COPPER_WALL_TORCH");

    // Items: Copper bars + chain + lantern + lightning rod + torch
    public static final Holder<class_1792> COPPER_BARS_ITEM = new Holder<>("COPPER_BARS_ITEM");
    /**
     * The copper item group follows the block group name for name with _ITEM appended: 8 + 8 + 8 +
     * 7 slots, then one torch item, 32 in all.
     */
    public static final Holder<class_1792> EXPOSED_COPPER_BARS_ITEM = new Holder<>("EXPOSED_COPPER_BARS_ITEM");
    public static final Holder<class_1792> WEATHERED_COPPER_BARS_ITEM = new Holder<>("WEATHERED_COPPER_BARS_ITEM");
    public static final Holder<class_1792> OXIDIZED_COPPER_BARS_ITEM = new Holder<>("OXIDIZED_COPPER_BARS_ITEM");
    public static final Holder<class_1792> WAXED_COPPER_BARS_ITEM = new Holder<>("WAXED_COPPER_BARS_ITEM");
    public static final Holder<class_1792> WAXED_EXPOSED_COPPER_BARS_ITEM = new Holder<>("WAXED_EXPOSED_COPPER_BARS_ITEM");
    public static final Holder<class_1792> WAXED_WEATHERED_COPPER_BARS_ITEM = new Holder<>("WAXED_WEATHERED_COPPER_BARS_ITEM");
    public static final Holder<class_1792> WAXED_OXIDIZED_COPPER_BARS_ITEM = new Holder<>("WAXED_OXIDIZED_COPPER_BARS_ITEM");
    public static final Holder<class_1792> COPPER_CHAIN_ITEM = new Holder<>("COPPER_CHAIN_ITEM");
    public static final Holder<class_1792> EXPOSED_COPPER_CHAIN_ITEM = new Holder<>("EXPOSED_COPPER_CHAIN_ITEM");
    public static final Holder<class_1792> WEATHERED_COPPER_CHAIN_ITEM = new Holder<>("WEATHERED_COPPER_CHAIN_ITEM");
    public static final Holder<class_1792> OXIDIZED_COPPER_CHAIN_ITEM = new Holder<>("OXIDIZED_COPPER_CHAIN_ITEM");
    public static final Holder<class_1792> WAXED_COPPER_CHAIN_ITEM = new Holder<>("WAXED_COPPER_CHAIN_ITEM");
    public static final Holder<class_1792> WAXED_EXPOSED_COPPER_CHAIN_ITEM = new Holder<>("WAXED_EXPOSED_COPPER_CHAIN_ITEM");
    public static final Holder<class_1792> WAXED_WEATHERED_COPPER_CHAIN_ITEM = new Holder<>("WAXED_WEATHERED_COPPER_CHAIN_ITEM");
    public static final Holder<class_1792> WAXED_OXIDIZED_COPPER_CHAIN_ITEM = new Holder<>("WAXED_OXIDIZED_COPPER_CHAIN_ITEM");
    public static final Holder<class_1792> COPPER_LANTERN_ITEM = new Holder<>("COPPER_LANTERN_ITEM");
    public static final Holder<class_1792> EXPOSED_COPPER_LANTERN_ITEM = new Holder<>("EXPOSED_COPPER_LANTERN_ITEM");
    public static final Holder<class_1792> WEATHERED_COPPER_LANTERN_ITEM = new Holder<>("WEATHERED_COPPER_LANTERN_ITEM");
    public static final Holder<class_1792> OXIDIZED_COPPER_LANTERN_ITEM = new Holder<>("OXIDIZED_COPPER_LANTERN_ITEM");
    public static final Holder<class_1792> WAXED_COPPER_LANTERN_ITEM = new Holder<>("WAXED_COPPER_LANTERN_ITEM");
    public static final Holder<class_1792> WAXED_EXPOSED_COPPER_LANTERN_ITEM = new Holder<>("WAXED_EXPOSED_COPPER_LANTERN_ITEM");
    public static final Holder<class_1792> WAXED_WEATHERED_COPPER_LANTERN_ITEM = new Holder<>("WAXED_WEATHERED_COPPER_LANTERN_ITEM");
    public static final Holder<class_1792> WAXED_OXIDIZED_COPPER_LANTERN_ITEM = new Holder<>("WAXED_OXIDIZED_COPPER_LANTERN_ITEM");
    /**
     * Lightning rod items are seven long and use the same seven names as the block slots.
     */
    public static final Holder<class_1792> EXPOSED_LIGHTNING_ROD_ITEM = new Holder<>("EXPOSED_LIGHTNING_ROD_ITEM");
    public static final Holder<class_1792> WEATHERED_LIGHTNING_ROD_ITEM = new Holder<>("WEATHERED_LIGHTNING_ROD_ITEM");
    public static final Holder<class_1792> OXIDIZED_LIGHTNING_ROD_ITEM = new Holder<>("OXIDIZED_LIGHTNING_ROD_ITEM");
    public static final Holder<class_1792> WAXED_LIGHTNING_ROD_ITEM = new Holder<>("WAXED_LIGHTNING_ROD_ITEM");
    public static final Holder<class_1792> WAXED_EXPOSED_LIGHTNING_ROD_ITEM = new Holder<>("WAXED_EXPOSED_LIGHTNING_ROD_ITEM");
    public static final Holder<class_1792> WAXED_WEATHERED_LIGHTNING_ROD_ITEM = new Holder<>("WAXED_WEATHERED_LIGHTNING_ROD_ITEM");
    public static final Holder<class_1792> WAXED_OXIDIZED_LIGHTNING_ROD_ITEM = new Holder<>("WAXED_OXIDIZED_LIGHTNING_ROD_ITEM");
    public static final Holder<class_1792> COPPER_TORCH_ITEM = new Holder<>("COPPER_TORCH_ITEM");

    // Items: Copper tools + armor + nugget
    public static final Holder<class_1792> COPPER_SWORD = new Holder<>("COPPER_SWORD");
    /**
     * Eleven Holder<class_1792> slots: five tools, four armor pieces, horse armor and the nugget.
     * These items have no block slot counterpart, and their names carry no _ITEM suffix.
     */
    public static final Holder<class_1792> COPPER_SHOVEL = new Holder<>("COPPER_SHOVEL");
    public static final Holder<class_1792> COPPER_PICKAXE = new Holder<>("COPPER_PICKAXE");
    public static final Holder<class_1792> COPPER_AXE = new Holder<>("COPPER_AXE");
    public static final Holder<class_1792> COPPER_HOE = new Holder<>("COPPER_HOE");
    public static final Holder<class_1792> COPPER_HELMET = new Holder<>("COPPER_HELMET");
    public static final Holder<class_1792> COPPER_CHESTPLATE = new Holder<>("COPPER_CHESTPLATE");
    public static final Holder<class_1792> COPPER_LEGGINGS = new Holder<>("COPPER_LEGGINGS");
    public static final Holder<class_1792> COPPER_BOOTS = new Holder<>("COPPER_BOOTS");
    public static final Holder<class_1792> COPPER_HORSE_ARMOR = new Holder<>("COPPER_HORSE_ARMOR");
    public static final Holder<class_1792> COPPER_NUGGET = new Holder<>("COPPER_NUGGET");

    // Sounds: Equip copper
    public static final Holder<class_3414> EQUIP_COPPER_SOUND = new Holder<>("EQUIP_COPPER_SOUND");

    // Particles: Copper fire flame
    public static final Holder<class_2396<?>> COPPER_FIRE_FLAME = new Holder<>("COPPER_FIRE_FLAME");

    // Copper armor material
    public static final Holder<class_1741> COPPER_ARMOR_MATERIAL = new Holder<>("COPPER_ARMOR_MATERIAL");

    // Recipes
    public static final Holder<class_1865<?>> SWITCHING_SHAPED_SERIALIZER = new Holder<>("SWITCHING_SHAPED_SERIALIZER");

    // Blocks: Copper chest
    public static final Holder<class_2248> COPPER_CHEST = new Holder<>("COPPER_CHEST");
    /**
     * Eight copper chest block slots in the same plain, EXPOSED, WEATHERED, OXIDIZED, then WAXED
     * order as the bars and chains.
     */
    public static final Holder<class_2248> EXPOSED_COPPER_CHEST = new Holder<>("EXPOSED_COPPER_CHEST");
    public static final Holder<class_2248> WEATHERED_COPPER_CHEST = new Holder<>("WEATHERED_COPPER_CHEST");
    public static final Holder<class_2248> OXIDIZED_COPPER_CHEST = new Holder<>("OXIDIZED_COPPER_CHEST");
    public static final Holder<class_2248> WAXED_COPPER_CHEST = new Holder<>("WAXED_COPPER_CHEST");
    public static final Holder<class_2248> WAXED_EXPOSED_COPPER_CHEST = new Holder<>("WAXED_EXPOSED_COPPER_CHEST");
    public static final Holder<class_2248> WAXED_WEATHERED_COPPER_CHEST = new Holder<>("WAXED_WEATHERED_COPPER_CHEST");
    public static final Holder<class_2248> WAXED_OXIDIZED_COPPER_CHEST = new Holder<>("WAXED_OXIDIZED_COPPER_CHEST");

    // Items: Copper chest
    public static final Holder<class_1792> COPPER_CHEST_ITEM = new Holder<>("COPPER_CHEST_ITEM");
    /**
     * Eight matching _ITEM slots in the same order as the chest block slots.
     */
    public static final Holder<class_1792> EXPOSED_COPPER_CHEST_ITEM = new Holder<>("EXPOSED_COPPER_CHEST_ITEM");
    public static final Holder<class_1792> WEATHERED_COPPER_CHEST_ITEM = new Holder<>("WEATHERED_COPPER_CHEST_ITEM");
    public static final Holder<class_1792> OXIDIZED_COPPER_CHEST_ITEM = new Holder<>("OXIDIZED_COPPER_CHEST_ITEM");
    public static final Holder<class_1792> WAXED_COPPER_CHEST_ITEM = new Holder<>("WAXED_COPPER_CHEST_ITEM");
    public static final Holder<class_1792> WAXED_EXPOSED_COPPER_CHEST_ITEM = new Holder<>("WAXED_EXPOSED_COPPER_CHEST_ITEM");
    public static final Holder<class_1792> WAXED_WEATHERED_COPPER_CHEST_ITEM = new Holder<>("WAXED_WEATHERED_COPPER_CHEST_ITEM");
    public static final Holder<class_1792> WAXED_OXIDIZED_COPPER_CHEST_ITEM = new Holder<>("WAXED_OXIDIZED_COPPER_CHEST_ITEM");

    // Blocks: Shelf
    public static final Holder<class_2248> ACACIA_SHELF = new Holder<>("ACACIA_SHELF");
    /**
     * Thirteen shelf block slots in alphabetical order of the wood name, including PALE_OAK_SHELF
     * and POPLAR_SHELF for the two woods that have their own groups in this class.
     */
    public static final Holder<class_2248> BAMBOO_SHELF = new Holder<>("BAMBOO_SHELF");
    public static final Holder<class_2248> BIRCH_SHELF = new Holder<>("BIRCH_SHELF");
    public static final Holder<class_2248> CHERRY_SHELF = new Holder<>("CHERRY_SHELF");
    public static final Holder<class_2248> CRIMSON_SHELF = new Holder<>("CRIMSON_SHELF");
    public static final Holder<class_2248> DARK_OAK_SHELF = new Holder<>("DARK_OAK_SHELF");
    public static final Holder<class_2248> JUNGLE_SHELF = new Holder<>("JUNGLE_SHELF");
    public static final Holder<class_2248> MANGROVE_SHELF = new Holder<>("MANGROVE_SHELF");
    public static final Holder<class_2248> OAK_SHELF = new Holder<>("OAK_SHELF");
    public static final Holder<class_2248> PALE_OAK_SHELF = new Holder<>("PALE_OAK_SHELF");
    public static final Holder<class_2248> POPLAR_SHELF = new Holder<>("POPLAR_SHELF");
    public static final Holder<class_2248> SPRUCE_SHELF = new Holder<>("SPRUCE_SHELF");
    public static final Holder<class_2248> WARPED_SHELF = new Holder<>("WARPED_SHELF");

    // Items: Shelf
    public static final Holder<class_1792> ACACIA_SHELF_ITEM = new Holder<>("ACACIA_SHELF_ITEM");
    /**
     * Thirteen matching _ITEM slots in the same alphabetical order.
     */
    public static final Holder<class_1792> BAMBOO_SHELF_ITEM = new Holder<>("BAMBOO_SHELF_ITEM");
    public static final Holder<class_1792> BIRCH_SHELF_ITEM = new Holder<>("BIRCH_SHELF_ITEM");
    public static final Holder<class_1792> CHERRY_SHELF_ITEM = new Holder<>("CHERRY_SHELF_ITEM");
    public static final Holder<class_1792> CRIMSON_SHELF_ITEM = new Holder<>("CRIMSON_SHELF_ITEM");
    public static final Holder<class_1792> DARK_OAK_SHELF_ITEM = new Holder<>("DARK_OAK_SHELF_ITEM");
    public static final Holder<class_1792> JUNGLE_SHELF_ITEM = new Holder<>("JUNGLE_SHELF_ITEM");
    public static final Holder<class_1792> MANGROVE_SHELF_ITEM = new Holder<>("MANGROVE_SHELF_ITEM");
    public static final Holder<class_1792> OAK_SHELF_ITEM = new Holder<>("OAK_SHELF_ITEM");
    public static final Holder<class_1792> PALE_OAK_SHELF_ITEM = new Holder<>("PALE_OAK_SHELF_ITEM");
    public static final Holder<class_1792> POPLAR_SHELF_ITEM = new Holder<>("POPLAR_SHELF_ITEM");
    public static final Holder<class_1792> SPRUCE_SHELF_ITEM = new Holder<>("SPRUCE_SHELF_ITEM");
    public static final Holder<class_1792> WARPED_SHELF_ITEM = new Holder<>("WARPED_SHELF_ITEM");

    // Block Entities: Copper chest + shelf
    public static final Holder<class_2591<?>> COPPER_CHEST_BLOCK_ENTITY = new Holder<>("COPPER_CHEST_BLOCK_ENTITY");
    /**
     * One block entity slot stands beside the eight chest block slots, and one beside the thirteen
     * shelf block slots.
     */
    public static final Holder<class_2591<?>> SHELF_BLOCK_ENTITY = new Holder<>("SHELF_BLOCK_ENTITY");

    // Sounds: Copper chest (per oxidation)
    public static final Holder<class_3414> BLOCK_COPPER_CHEST_OPEN = new Holder<>("BLOCK_COPPER_CHEST_OPEN");
    /**
     * The six slots form open and close pairs under three names (plain, WEATHERED and OXIDIZED),
     * which is three pairs against the four oxidation names used by the chest blocks.
     */
    public static final Holder<class_3414> BLOCK_COPPER_CHEST_CLOSE = new Holder<>("BLOCK_COPPER_CHEST_CLOSE");
    public static final Holder<class_3414> BLOCK_COPPER_CHEST_WEATHERED_OPEN = new Holder<>("BLOCK_COPPER_CHEST_WEATHERED_OPEN");
    public static final Holder<class_3414> BLOCK_COPPER_CHEST_WEATHERED_CLOSE = new Holder<>("BLOCK_COPPER_CHEST_WEATHERED_CLOSE");
    public static final Holder<class_3414> BLOCK_COPPER_CHEST_OXIDIZED_OPEN = new Holder<>("BLOCK_COPPER_CHEST_OXIDIZED_OPEN");
    public static final Holder<class_3414> BLOCK_COPPER_CHEST_OXIDIZED_CLOSE = new Holder<>("BLOCK_COPPER_CHEST_OXIDIZED_CLOSE");

    // Sounds: Shelf (per action)
    public static final Holder<class_3414> BLOCK_SHELF_ACTIVATE = new Holder<>("BLOCK_SHELF_ACTIVATE");
    /**
     * Eleven shelf sound slots, listed alphabetically by the part of the name after BLOCK_SHELF_.
     */
    public static final Holder<class_3414> BLOCK_SHELF_BREAK = new Holder<>("BLOCK_SHELF_BREAK");
    public static final Holder<class_3414> BLOCK_SHELF_DEACTIVATE = new Holder<>("BLOCK_SHELF_DEACTIVATE");
    public static final Holder<class_3414> BLOCK_SHELF_FALL = new Holder<>("BLOCK_SHELF_FALL");
    public static final Holder<class_3414> BLOCK_SHELF_HIT = new Holder<>("BLOCK_SHELF_HIT");
    public static final Holder<class_3414> BLOCK_SHELF_MULTI_SWAP = new Holder<>("BLOCK_SHELF_MULTI_SWAP");
    public static final Holder<class_3414> BLOCK_SHELF_PLACE = new Holder<>("BLOCK_SHELF_PLACE");
    public static final Holder<class_3414> BLOCK_SHELF_PLACE_ITEM = new Holder<>("BLOCK_SHELF_PLACE_ITEM");
    public static final Holder<class_3414> BLOCK_SHELF_SINGLE_SWAP = new Holder<>("BLOCK_SHELF_SINGLE_SWAP");
    public static final Holder<class_3414> BLOCK_SHELF_STEP = new Holder<>("BLOCK_SHELF_STEP");
    public static final Holder<class_3414> BLOCK_SHELF_TAKE_ITEM = new Holder<>("BLOCK_SHELF_TAKE_ITEM");

    // ---- Sulfur ----
    public static final Holder<class_2248> SULFUR = new Holder<>("SULFUR");
    /**
     * Thirteen sulfur block slots. Three families (plain, POLISHED and BRICK) each have a full
     * block plus stairs, slab and wall, which makes 3 × 4 = 12, and CHISELED_SULFUR is the
     * thirteenth.
     */
    public static final Holder<class_2248> SULFUR_STAIRS = new Holder<>("SULFUR_STAIRS");
    public static final Holder<class_2248> SULFUR_SLAB = new Holder<>("SULFUR_SLAB");
    public static final Holder<class_2248> SULFUR_WALL = new Holder<>("SULFUR_WALL");
    public static final Holder<class_2248> CHISELED_SULFUR = new Holder<>("CHISELED_SULFUR");
    public static final Holder<class_2248> POLISHED_SULFUR = new Holder<>("POLISHED_SULFUR");
    public static final Holder<class_2248> POLISHED_SULFUR_STAIRS = new Holder<>("POLISHED_SULFUR_STAIRS");
    public static final Holder<class_2248> POLISHED_SULFUR_SLAB = new Holder<>("POLISHED_SULFUR_SLAB");
    public static final Holder<class_2248> POLISHED_SULFUR_WALL = new Holder<>("POLISHED_SULFUR_WALL");
    public static final Holder<class_2248> SULFUR_BRICKS = new Holder<>("SULFUR_BRICKS");
    public static final Holder<class_2248> SULFUR_BRICK_STAIRS = new Holder<>("SULFUR_BRICK_STAIRS");
    public static final Holder<class_2248> SULFUR_BRICK_SLAB = new Holder<>("SULFUR_BRICK_SLAB");
    public static final Holder<class_2248> SULFUR_BRICK_WALL = new Holder<>("SULFUR_BRICK_WALL");

    // ---- Cinnabar ----
    public static final Holder<class_2248> CINNABAR = new Holder<>("CINNABAR");
    /**
     * Cinnabar repeats the sulfur layout name for name with CINNABAR in place of SULFUR, giving
     * another 13 slots.
     */
    public static final Holder<class_2248> CINNABAR_STAIRS = new Holder<>("CINNABAR_STAIRS");
    public static final Holder<class_2248> CINNABAR_SLAB = new Holder<>("CINNABAR_SLAB");
    public static final Holder<class_2248> CINNABAR_WALL = new Holder<>("CINNABAR_WALL");
    public static final Holder<class_2248> CHISELED_CINNABAR = new Holder<>("CHISELED_CINNABAR");
    public static final Holder<class_2248> POLISHED_CINNABAR = new Holder<>("POLISHED_CINNABAR");
    public static final Holder<class_2248> POLISHED_CINNABAR_STAIRS = new Holder<>("POLISHED_CINNABAR_STAIRS");
    public static final Holder<class_2248> POLISHED_CINNABAR_SLAB = new Holder<>("POLISHED_CINNABAR_SLAB");
    public static final Holder<class_2248> POLISHED_CINNABAR_WALL = new Holder<>("POLISHED_CINNABAR_WALL");
    public static final Holder<class_2248> CINNABAR_BRICKS = new Holder<>("CINNABAR_BRICKS");
    public static final Holder<class_2248> CINNABAR_BRICK_STAIRS = new Holder<>("CINNABAR_BRICK_STAIRS");
    public static final Holder<class_2248> CINNABAR_BRICK_SLAB = new Holder<>("CINNABAR_BRICK_SLAB");
    public static final Holder<class_2248> CINNABAR_BRICK_WALL = new Holder<>("CINNABAR_BRICK_WALL");

    // ---- Sulfur spike ----
    public static final Holder<class_2248> SULFUR_SPIKE = new Holder<>("SULFUR_SPIKE");

    // ---- Sulfur + cinnabar: Items ----
    public static final Holder<class_1792> SULFUR_ITEM = new Holder<>("SULFUR_ITEM");
    /**
     * Twenty-eight item slots: 13 sulfur and 13 cinnabar items in block order, then
     * SULFUR_SPIKE_ITEM for the single spike block, then MUSIC_DISC_BOUNCE, which has no block
     * slot (13 + 13 + 1 + 1 = 28).
     */
    public static final Holder<class_1792> SULFUR_STAIRS_ITEM = new Holder<>("SULFUR_STAIRS_ITEM");
    public static final Holder<class_1792> SULFUR_SLAB_ITEM = new Holder<>("SULFUR_SLAB_ITEM");
    public static final Holder<class_1792> SULFUR_WALL_ITEM = new Holder<>("SULFUR_WALL_ITEM");
    public static final Holder<class_1792> CHISELED_SULFUR_ITEM = new Holder<>("CHISELED_SULFUR_ITEM");
    public static final Holder<class_1792> POLISHED_SULFUR_ITEM = new Holder<>("POLISHED_SULFUR_ITEM");
    public static final Holder<class_1792> POLISHED_SULFUR_STAIRS_ITEM = new Holder<>("POLISHED_SULFUR_STAIRS_ITEM");
    public static final Holder<class_1792> POLISHED_SULFUR_SLAB_ITEM = new Holder<>("POLISHED_SULFUR_SLAB_ITEM");
    public static final Holder<class_1792> POLISHED_SULFUR_WALL_ITEM = new Holder<>("POLISHED_SULFUR_WALL_ITEM");
    public static final Holder<class_1792> SULFUR_BRICKS_ITEM = new Holder<>("SULFUR_BRICKS_ITEM");
    public static final Holder<class_1792> SULFUR_BRICK_STAIRS_ITEM = new Holder<>("SULFUR_BRICK_STAIRS_ITEM");
    public static final Holder<class_1792> SULFUR_BRICK_SLAB_ITEM = new Holder<>("SULFUR_BRICK_SLAB_ITEM");
    public static final Holder<class_1792> SULFUR_BRICK_WALL_ITEM = new Holder<>("SULFUR_BRICK_WALL_ITEM");
    public static final Holder<class_1792> CINNABAR_ITEM = new Holder<>("CINNABAR_ITEM");
    public static final Holder<class_1792> CINNABAR_STAIRS_ITEM = new Holder<>("CINNABAR_STAIRS_ITEM");
    public static final Holder<class_1792> CINNABAR_SLAB_ITEM = new Holder<>("CINNABAR_SLAB_ITEM");
    public static final Holder<class_1792> CINNABAR_WALL_ITEM = new Holder<>("CINNABAR_WALL_ITEM");
    public static final Holder<class_1792> CHISELED_CINNABAR_ITEM = new Holder<>("CHISELED_CINNABAR_ITEM");
    public static final Holder<class_1792> POLISHED_CINNABAR_ITEM = new Holder<>("POLISHED_CINNABAR_ITEM");
    public static final Holder<class_1792> POLISHED_CINNABAR_STAIRS_ITEM = new Holder<>("POLISHED_CINNABAR_STAIRS_ITEM");
    public static final Holder<class_1792> POLISHED_CINNABAR_SLAB_ITEM = new Holder<>("POLISHED_CINNABAR_SLAB_ITEM");
    public static final Holder<class_1792> POLISHED_CINNABAR_WALL_ITEM = new Holder<>("POLISHED_CINNABAR_WALL_ITEM");
    public static final Holder<class_1792> CINNABAR_BRICKS_ITEM = new Holder<>("CINNABAR_BRICKS_ITEM");
    public static final Holder<class_1792> CINNABAR_BRICK_STAIRS_ITEM = new Holder<>("CINNABAR_BRICK_STAIRS_ITEM");
    public static final Holder<class_1792> CINNABAR_BRICK_SLAB_ITEM = new Holder<>("CINNABAR_BRICK_SLAB_ITEM");
    public static final Holder<class_1792> CINNABAR_BRICK_WALL_ITEM = new Holder<>("CINNABAR_BRICK_WALL_ITEM");
    public static final Holder<class_1792> SULFUR_SPIKE_ITEM = new Holder<>("SULFUR_SPIKE_ITEM");
    /**
     * MUSIC_DISC_BOUNCE is an item slot, while MUSIC_DISC_BOUNCE_SOUND further down is a sound
     * slot. Their names differ only by _SOUND, and their different Holder types make the compiler
     * reject a supplier handed to the wrong one.
     */
    public static final Holder<class_1792> MUSIC_DISC_BOUNCE = new Holder<>("MUSIC_DISC_BOUNCE");

    // ---- Sulfur + cinnabar: Sounds ----
    public static final Holder<class_3414> SULFUR_BREAK_SOUND = new Holder<>("SULFUR_BREAK_SOUND");
    /**
     * Seventeen sound slots. Sulfur and cinnabar each have BREAK, STEP, PLACE, HIT and FALL (2 × 5
     * = 10), the spike has those five plus LAND (6), and the disc has one, so 10 + 6 + 1 = 17.
     */
    public static final Holder<class_3414> SULFUR_STEP_SOUND = new Holder<>("SULFUR_STEP_SOUND");
    public static final Holder<class_3414> SULFUR_PLACE_SOUND = new Holder<>("SULFUR_PLACE_SOUND");
    public static final Holder<class_3414> SULFUR_HIT_SOUND = new Holder<>("SULFUR_HIT_SOUND");
    public static final Holder<class_3414> SULFUR_FALL_SOUND = new Holder<>("SULFUR_FALL_SOUND");
    public static final Holder<class_3414> CINNABAR_BREAK_SOUND = new Holder<>("CINNABAR_BREAK_SOUND");
    public static final Holder<class_3414> CINNABAR_STEP_SOUND = new Holder<>("CINNABAR_STEP_SOUND");
    public static final Holder<class_3414> CINNABAR_PLACE_SOUND = new Holder<>("CINNABAR_PLACE_SOUND");
    public static final Holder<class_3414> CINNABAR_HIT_SOUND = new Holder<>("CINNABAR_HIT_SOUND");
    public static final Holder<class_3414> CINNABAR_FALL_SOUND = new Holder<>("CINNABAR_FALL_SOUND");
    public static final Holder<class_3414> SULFUR_SPIKE_BREAK_SOUND = new Holder<>("SULFUR_SPIKE_BREAK_SOUND");
    public static final Holder<class_3414> SULFUR_SPIKE_STEP_SOUND = new Holder<>("SULFUR_SPIKE_STEP_SOUND");
    public static final Holder<class_3414> SULFUR_SPIKE_PLACE_SOUND = new Holder<>("SULFUR_SPIKE_PLACE_SOUND");
    public static final Holder<class_3414> SULFUR_SPIKE_HIT_SOUND = new Holder<>("SULFUR_SPIKE_HIT_SOUND");
    public static final Holder<class_3414> SULFUR_SPIKE_FALL_SOUND = new Holder<>("SULFUR_SPIKE_FALL_SOUND");
    public static final Holder<class_3414> SULFUR_SPIKE_LAND_SOUND = new Holder<>("SULFUR_SPIKE_LAND_SOUND");
    public static final Holder<class_3414> MUSIC_DISC_BOUNCE_SOUND = new Holder<>("MUSIC_DISC_BOUNCE_SOUND");

    // ---- Decoration blocks ----
    public static final Holder<class_2248> LEAF_LITTER = new Holder<>("LEAF_LITTER");
    /**
     * Seven decoration block slots, each with a same-named _ITEM slot in the next group.
     */
    public static final Holder<class_2248> WILDFLOWERS = new Holder<>("WILDFLOWERS");
    public static final Holder<class_2248> BUSH = new Holder<>("BUSH");
    public static final Holder<class_2248> FIREFLY_BUSH = new Holder<>("FIREFLY_BUSH");
    public static final Holder<class_2248> CACTUS_FLOWER = new Holder<>("CACTUS_FLOWER");
    public static final Holder<class_2248> SHORT_DRY_GRASS = new Holder<>("SHORT_DRY_GRASS");
    public static final Holder<class_2248> TALL_DRY_GRASS = new Holder<>("TALL_DRY_GRASS");

    // ---- Decoration items ----
    public static final Holder<class_1792> LEAF_LITTER_ITEM = new Holder<>("LEAF_LITTER_ITEM");
    /**
     * Seven item slots in the same order as the decoration blocks, each named after its block plus
     * _ITEM.
     */
    public static final Holder<class_1792> WILDFLOWERS_ITEM = new Holder<>("WILDFLOWERS_ITEM");
    public static final Holder<class_1792> BUSH_ITEM = new Holder<>("BUSH_ITEM");
    public static final Holder<class_1792> FIREFLY_BUSH_ITEM = new Holder<>("FIREFLY_BUSH_ITEM");
    public static final Holder<class_1792> CACTUS_FLOWER_ITEM = new Holder<>("CACTUS_FLOWER_ITEM");
    public static final Holder<class_1792> SHORT_DRY_GRASS_ITEM = new Holder<>("SHORT_DRY_GRASS_ITEM");
    public static final Holder<class_1792> TALL_DRY_GRASS_ITEM = new Holder<>("TALL_DRY_GRASS_ITEM");

    // ---- Decoration sounds + firefly particle ----
    public static final Holder<class_3414> LEAF_LITTER_BREAK_SOUND = new Holder<>("LEAF_LITTER_BREAK_SOUND");
    /**
     * Leaf litter has the full five BREAK, STEP, PLACE, HIT and FALL slots, the cactus flower has
     * only BREAK and PLACE, and the firefly bush has one IDLE slot, giving eight sounds before the
     * particle slot.
     */
    public static final Holder<class_3414> LEAF_LITTER_STEP_SOUND = new Holder<>("LEAF_LITTER_STEP_SOUND");
    public static final Holder<class_3414> LEAF_LITTER_PLACE_SOUND = new Holder<>("LEAF_LITTER_PLACE_SOUND");
    public static final Holder<class_3414> LEAF_LITTER_HIT_SOUND = new Holder<>("LEAF_LITTER_HIT_SOUND");
    public static final Holder<class_3414> LEAF_LITTER_FALL_SOUND = new Holder<>("LEAF_LITTER_FALL_SOUND");
    public static final Holder<class_3414> CACTUS_FLOWER_BREAK_SOUND = new Holder<>("CACTUS_FLOWER_BREAK_SOUND");
    public static final Holder<class_3414> CACTUS_FLOWER_PLACE_SOUND = new Holder<>("CACTUS_FLOWER_PLACE_SOUND");
    public static final Holder<class_3414> FIREFLY_BUSH_IDLE_SOUND = new Holder<>("FIREFLY_BUSH_IDLE_SOUND");
    public static final Holder<class_2396<?>> FIREFLY_PARTICLE = new Holder<>("FIREFLY_PARTICLE");

    // ---- Other sounds + tinted leaves particle ----
    public static final Holder<class_3414> DEAD_BUSH_IDLE_SOUND = new Holder<>("DEAD_BUSH_IDLE_SOUND");
    /**
     * Thirteen sound slots: three for dead bush and sand ambience, five for IRON and five for
     * QUIET_GRASS. A single Holder<class_2396<?>> slot follows them.
     */
    public static final Holder<class_3414> SAND_IDLE_SOUND = new Holder<>("SAND_IDLE_SOUND");
    public static final Holder<class_3414> SAND_WIND_SOUND = new Holder<>("SAND_WIND_SOUND");
    public static final Holder<class_3414> IRON_BREAK_SOUND = new Holder<>("IRON_BREAK_SOUND");
    public static final Holder<class_3414> IRON_STEP_SOUND = new Holder<>("IRON_STEP_SOUND");
    public static final Holder<class_3414> IRON_PLACE_SOUND = new Holder<>("IRON_PLACE_SOUND");
    public static final Holder<class_3414> IRON_HIT_SOUND = new Holder<>("IRON_HIT_SOUND");
    public static final Holder<class_3414> IRON_FALL_SOUND = new Holder<>("IRON_FALL_SOUND");
    public static final Holder<class_3414> QUIET_GRASS_BREAK_SOUND = new Holder<>("QUIET_GRASS_BREAK_SOUND");
    public static final Holder<class_3414> QUIET_GRASS_STEP_SOUND = new Holder<>("QUIET_GRASS_STEP_SOUND");
    public static final Holder<class_3414> QUIET_GRASS_PLACE_SOUND = new Holder<>("QUIET_GRASS_PLACE_SOUND");
    public static final Holder<class_3414> QUIET_GRASS_HIT_SOUND = new Holder<>("QUIET_GRASS_HIT_SOUND");
    public static final Holder<class_3414> QUIET_GRASS_FALL_SOUND = new Holder<>("QUIET_GRASS_FALL_SOUND");
    public static final Holder<class_2396<?>> TINTED_LEAVES_PARTICLE = new Holder<>("TINTED_LEAVES_PARTICLE");

    // ---- Poplar: blocks ----
    public static final Holder<class_2248> POPLAR_WOOD = new Holder<>("POPLAR_WOOD");
    /**
     * Nineteen poplar block slots in the pale oak order. The leaves are declared as a separate
     * three-colour group rather than a single POPLAR_LEAVES slot.
     */
    public static final Holder<class_2248> POPLAR_PLANKS = new Holder<>("POPLAR_PLANKS");
    public static final Holder<class_2248> POPLAR_SAPLING = new Holder<>("POPLAR_SAPLING");
    public static final Holder<class_2248> POPLAR_LOG = new Holder<>("POPLAR_LOG");
    public static final Holder<class_2248> STRIPPED_POPLAR_LOG = new Holder<>("STRIPPED_POPLAR_LOG");
    public static final Holder<class_2248> STRIPPED_POPLAR_WOOD = new Holder<>("STRIPPED_POPLAR_WOOD");
    public static final Holder<class_2248> POPLAR_SIGN = new Holder<>("POPLAR_SIGN");
    /**
     * As with pale oak, the wall sign and wall hanging sign slots have no same-named _ITEM slot,
     * and neither does POTTED_POPLAR_SAPLING.
     */
    public static final Holder<class_2248> POPLAR_WALL_SIGN = new Holder<>("POPLAR_WALL_SIGN");
    public static final Holder<class_2248> POPLAR_HANGING_SIGN = new Holder<>("POPLAR_HANGING_SIGN");
    public static final Holder<class_2248> POPLAR_WALL_HANGING_SIGN = new Holder<>("POPLAR_WALL_HANGING_SIGN");
    public static final Holder<class_2248> POPLAR_PRESSURE_PLATE = new Holder<>("POPLAR_PRESSURE_PLATE");
    public static final Holder<class_2248> POPLAR_TRAPDOOR = new Holder<>("POPLAR_TRAPDOOR");
    public static final Holder<class_2248> POTTED_POPLAR_SAPLING = new Holder<>("POTTED_POPLAR_SAPLING");
    public static final Holder<class_2248> POPLAR_BUTTON = new Holder<>("POPLAR_BUTTON");
    public static final Holder<class_2248> POPLAR_STAIRS = new Holder<>("POPLAR_STAIRS");
    public static final Holder<class_2248> POPLAR_SLAB = new Holder<>("POPLAR_SLAB");
    public static final Holder<class_2248> POPLAR_FENCE_GATE = new Holder<>("POPLAR_FENCE_GATE");
    public static final Holder<class_2248> POPLAR_FENCE = new Holder<>("POPLAR_FENCE");
    public static final Holder<class_2248> POPLAR_DOOR = new Holder<>("POPLAR_DOOR");

    // ---- Poplar: leaves ----
    public static final Holder<class_2248> RED_POPLAR_LEAVES = new Holder<>("RED_POPLAR_LEAVES");
    /**
     * Three leaf colours, each with its own block, item and particle slot in the groups that
     * follow.
     */
    public static final Holder<class_2248> ORANGE_POPLAR_LEAVES = new Holder<>("ORANGE_POPLAR_LEAVES");
    public static final Holder<class_2248> YELLOW_POPLAR_LEAVES = new Holder<>("YELLOW_POPLAR_LEAVES");

    // ---- Poplar: shrub ----
    public static final Holder<class_2248> RED_SHRUB = new Holder<>("RED_SHRUB");

    // ---- Poplar: items ----
    public static final Holder<class_1792> POPLAR_WOOD_ITEM = new Holder<>("POPLAR_WOOD_ITEM");
    /**
     * Twenty-two item slots: 16 for the blocks other than the two wall signs and the potted
     * sapling, in block order, then two boat items, three leaf colours and the shrub, so 16 + 2 +
     * 3 + 1 = 22.
     */
    public static final Holder<class_1792> POPLAR_PLANKS_ITEM = new Holder<>("POPLAR_PLANKS_ITEM");
    public static final Holder<class_1792> POPLAR_SAPLING_ITEM = new Holder<>("POPLAR_SAPLING_ITEM");
    public static final Holder<class_1792> POPLAR_LOG_ITEM = new Holder<>("POPLAR_LOG_ITEM");
    public static final Holder<class_1792> STRIPPED_POPLAR_LOG_ITEM = new Holder<>("STRIPPED_POPLAR_LOG_ITEM");
    public static final Holder<class_1792> STRIPPED_POPLAR_WOOD_ITEM = new Holder<>("STRIPPED_POPLAR_WOOD_ITEM");
    public static final Holder<class_1792> POPLAR_SIGN_ITEM = new Holder<>("POPLAR_SIGN_ITEM");
    public static final Holder<class_1792> POPLAR_HANGING_SIGN_ITEM = new Holder<>("POPLAR_HANGING_SIGN_ITEM");
    public static final Holder<class_1792> POPLAR_PRESSURE_PLATE_ITEM = new Holder<>("POPLAR_PRESSURE_PLATE_ITEM");
    public static final Holder<class_1792> POPLAR_TRAPDOOR_ITEM = new Holder<>("POPLAR_TRAPDOOR_ITEM");
    public static final Holder<class_1792> POPLAR_BUTTON_ITEM = new Holder<>("POPLAR_BUTTON_ITEM");
    public static final Holder<class_1792> POPLAR_STAIRS_ITEM = new Holder<>("POPLAR_STAIRS_ITEM");
    public static final Holder<class_1792> POPLAR_SLAB_ITEM = new Holder<>("POPLAR_SLAB_ITEM");
    public static final Holder<class_1792> POPLAR_FENCE_GATE_ITEM = new Holder<>("POPLAR_FENCE_GATE_ITEM");
    public static final Holder<class_1792> POPLAR_FENCE_ITEM = new Holder<>("POPLAR_FENCE_ITEM");
    public static final Holder<class_1792> POPLAR_DOOR_ITEM = new Holder<>("POPLAR_DOOR_ITEM");
    public static final Holder<class_1792> POPLAR_BOAT_ITEM = new Holder<>("POPLAR_BOAT_ITEM");
    public static final Holder<class_1792> POPLAR_CHEST_BOAT_ITEM = new Holder<>("POPLAR_CHEST_BOAT_ITEM");
    public static final Holder<class_1792> RED_POPLAR_LEAVES_ITEM = new Holder<>("RED_POPLAR_LEAVES_ITEM");
    public static final Holder<class_1792> ORANGE_POPLAR_LEAVES_ITEM = new Holder<>("ORANGE_POPLAR_LEAVES_ITEM");
    public static final Holder<class_1792> YELLOW_POPLAR_LEAVES_ITEM = new Holder<>("YELLOW_POPLAR_LEAVES_ITEM");
    public static final Holder<class_1792> RED_SHRUB_ITEM = new Holder<>("RED_SHRUB_ITEM");

    // ---- Poplar: boats ----
    public static final Holder<class_1299<?>> POPLAR_BOAT = new Holder<>("POPLAR_BOAT");
    /**
     * Boat entity slots, separate objects from POPLAR_BOAT_ITEM and POPLAR_CHEST_BOAT_ITEM above.
     */
    public static final Holder<class_1299<?>> POPLAR_CHEST_BOAT = new Holder<>("POPLAR_CHEST_BOAT");

    // ---- Poplar: block entities ----
    public static final Holder<class_2591<?>> POPLAR_SIGN_BE = new Holder<>("POPLAR_SIGN_BE");
    /**
     * One block entity slot per sign kind, in the same pattern as the pale oak pair.
     */
    public static final Holder<class_2591<?>> POPLAR_HANGING_SIGN_BE = new Holder<>("POPLAR_HANGING_SIGN_BE");

    // ---- Poplar: particles ----
    public static final Holder<class_2396<?>> RED_POPLAR_LEAVES_PARTICLE = new Holder<>("RED_POPLAR_LEAVES_PARTICLE");
    /**
     * One particle slot per leaf colour, named like the leaf block slot plus _PARTICLE.
     */
    public static final Holder<class_2396<?>> ORANGE_POPLAR_LEAVES_PARTICLE = new Holder<>("ORANGE_POPLAR_LEAVES_PARTICLE");
    public static final Holder<class_2396<?>> YELLOW_POPLAR_LEAVES_PARTICLE = new Holder<>("YELLOW_POPLAR_LEAVES_PARTICLE");

    // ---- Poplar: sounds ----
    public static final Holder<class_3414> POPLAR_LEAVES_BREAK = new Holder<>("POPLAR_LEAVES_BREAK");
    /**
     * Eight sound slots: six POPLAR_LEAVES slots that are not split by colour, then BREAK and
     * PLACE for the red shrub.
     */
    public static final Holder<class_3414> POPLAR_LEAVES_HIT = new Holder<>("POPLAR_LEAVES_HIT");
    public static final Holder<class_3414> POPLAR_LEAVES_FALL = new Holder<>("POPLAR_LEAVES_FALL");
    public static final Holder<class_3414> POPLAR_LEAVES_PLACE = new Holder<>("POPLAR_LEAVES_PLACE");
    public static final Holder<class_3414> POPLAR_LEAVES_STEP = new Holder<>("POPLAR_LEAVES_STEP");
    public static final Holder<class_3414> POPLAR_LEAVES_AMBIENT = new Holder<>("POPLAR_LEAVES_AMBIENT");
    public static final Holder<class_3414> RED_SHRUB_BREAK = new Holder<>("RED_SHRUB_BREAK");
    public static final Holder<class_3414> RED_SHRUB_PLACE = new Holder<>("RED_SHRUB_PLACE");

    // ---- Shelf mushroom ----
    public static final Holder<class_2248> SHELF_MUSHROOM = new Holder<>("SHELF_MUSHROOM");
    /**
     * The group holds one block slot, its item slot and five sounds (BREAK, FALL, PLACE, STEP and
     * BOUNCE). Holders of different types sit side by side here, so the declared type is what
     * decides which supplier each one accepts.
     */
    public static final Holder<class_1792> SHELF_MUSHROOM_ITEM = new Holder<>("SHELF_MUSHROOM_ITEM");
    public static final Holder<class_3414> SHELF_MUSHROOM_BREAK = new Holder<>("SHELF_MUSHROOM_BREAK");
    public static final Holder<class_3414> SHELF_MUSHROOM_FALL = new Holder<>("SHELF_MUSHROOM_FALL");
    public static final Holder<class_3414> SHELF_MUSHROOM_PLACE = new Holder<>("SHELF_MUSHROOM_PLACE");
    public static final Holder<class_3414> SHELF_MUSHROOM_STEP = new Holder<>("SHELF_MUSHROOM_STEP");
    public static final Holder<class_3414> SHELF_MUSHROOM_BOUNCE = new Holder<>("SHELF_MUSHROOM_BOUNCE");

    // ---- Straw bed + cushions ----
    public static final Holder<class_2248> STRAW_BED = new Holder<>("STRAW_BED");
    /**
     * Block and item slots for the straw bed come first, then sixteen cushion item slots in the
     * same colour order as the bundles.
     */
    public static final Holder<class_1792> STRAW_BED_ITEM = new Holder<>("STRAW_BED_ITEM");
    public static final Holder<class_1792> WHITE_CUSHION_ITEM = new Holder<>("WHITE_CUSHION_ITEM");
    public static final Holder<class_1792> ORANGE_CUSHION_ITEM = new Holder<>("ORANGE_CUSHION_ITEM");
    public static final Holder<class_1792> MAGENTA_CUSHION_ITEM = new Holder<>("MAGENTA_CUSHION_ITEM");
    public static final Holder<class_1792> LIGHT_BLUE_CUSHION_ITEM = new Holder<>("LIGHT_BLUE_CUSHION_ITEM");
    public static final Holder<class_1792> YELLOW_CUSHION_ITEM = new Holder<>("YELLOW_CUSHION_ITEM");
    public static final Holder<class_1792> LIME_CUSHION_ITEM = new Holder<>("LIME_CUSHION_ITEM");
    public static final Holder<class_1792> PINK_CUSHION_ITEM = new Holder<>("PINK_CUSHION_ITEM");
    public static final Holder<class_1792> GRAY_CUSHION_ITEM = new Holder<>("GRAY_CUSHION_ITEM");
    public static final Holder<class_1792> LIGHT_GRAY_CUSHION_ITEM = new Holder<>("LIGHT_GRAY_CUSHION_ITEM");
    public static final Holder<class_1792> CYAN_CUSHION_ITEM = new Holder<>("CYAN_CUSHION_ITEM");
    public static final Holder<class_1792> PURPLE_CUSHION_ITEM = new Holder<>("PURPLE_CUSHION_ITEM");
    public static final Holder<class_1792> BLUE_CUSHION_ITEM = new Holder<>("BLUE_CUSHION_ITEM");
    public static final Holder<class_1792> BROWN_CUSHION_ITEM = new Holder<>("BROWN_CUSHION_ITEM");
    public static final Holder<class_1792> GREEN_CUSHION_ITEM = new Holder<>("GREEN_CUSHION_ITEM");
    public static final Holder<class_1792> RED_CUSHION_ITEM = new Holder<>("RED_CUSHION_ITEM");
    public static final Holder<class_1792> BLACK_CUSHION_ITEM = new Holder<>("BLACK_CUSHION_ITEM");
    /**
     * The cushion entity slot shares the Holder<class_1299<?>> type with the boat entity slots, so
     * the compiler cannot tell their suppliers apart; only the field chosen does.
     */
    public static final Holder<class_1299<?>> CUSHION_ENTITY_TYPE = new Holder<>("CUSHION_ENTITY_TYPE");
    /**
     * This is the only Holder<class_2960> in the class, so its set call needs a
     * Supplier<class_2960>.
     */
    public static final Holder<class_2960> SLEEP_IN_STRAW_BED_CUSTOM_STAT = new Holder<>("SLEEP_IN_STRAW_BED_CUSTOM_STAT");
    /**
     * Ten sound slots: four for cushions and six for the straw bed, which adds BREAK_LEAVE to the
     * usual BREAK, FALL, HIT, PLACE and STEP.
     */
    public static final Holder<class_3414> CUSHION_BREAK_SOUND = new Holder<>("CUSHION_BREAK_SOUND");
    public static final Holder<class_3414> CUSHION_GET_UP_SOUND = new Holder<>("CUSHION_GET_UP_SOUND");
    public static final Holder<class_3414> CUSHION_PLACE_SOUND = new Holder<>("CUSHION_PLACE_SOUND");
    public static final Holder<class_3414> CUSHION_SIT_SOUND = new Holder<>("CUSHION_SIT_SOUND");
    public static final Holder<class_3414> STRAW_BED_BREAK_SOUND = new Holder<>("STRAW_BED_BREAK_SOUND");
    public static final Holder<class_3414> STRAW_BED_BREAK_LEAVE_SOUND = new Holder<>("STRAW_BED_BREAK_LEAVE_SOUND");
    public static final Holder<class_3414> STRAW_BED_FALL_SOUND = new Holder<>("STRAW_BED_FALL_SOUND");
    public static final Holder<class_3414> STRAW_BED_HIT_SOUND = new Holder<>("STRAW_BED_HIT_SOUND");
    public static final Holder<class_3414> STRAW_BED_PLACE_SOUND = new Holder<>("STRAW_BED_PLACE_SOUND");
    public static final Holder<class_3414> STRAW_BED_STEP_SOUND = new Holder<>("STRAW_BED_STEP_SOUND");

    // ---- Wool + concrete stairs/slabs ----
    public static final Holder<class_2248> WHITE_WOOL_STAIRS = new Holder<>("WHITE_WOOL_STAIRS");
    /**
     * Sixty-four block slots, sixteen colours times four shapes. They are declared in the order
     * wool stairs, wool slabs, concrete stairs and concrete slabs, each run in the bundle colour
     * order.
     */
    public static final Holder<class_2248> ORANGE_WOOL_STAIRS = new Holder<>("ORANGE_WOOL_STAIRS");
    public static final Holder<class_2248> MAGENTA_WOOL_STAIRS = new Holder<>("MAGENTA_WOOL_STAIRS");
    public static final Holder<class_2248> LIGHT_BLUE_WOOL_STAIRS = new Holder<>("LIGHT_BLUE_WOOL_STAIRS");
    public static final Holder<class_2248> YELLOW_WOOL_STAIRS = new Holder<>("YELLOW_WOOL_STAIRS");
    public static final Holder<class_2248> LIME_WOOL_STAIRS = new Holder<>("LIME_WOOL_STAIRS");
    public static final Holder<class_2248> PINK_WOOL_STAIRS = new Holder<>("PINK_WOOL_STAIRS");
    public static final Holder<class_2248> GRAY_WOOL_STAIRS = new Holder<>("GRAY_WOOL_STAIRS");
    public static final Holder<class_2248> LIGHT_GRAY_WOOL_STAIRS = new Holder<>("LIGHT_GRAY_WOOL_STAIRS");
    public static final Holder<class_2248> CYAN_WOOL_STAIRS = new Holder<>("CYAN_WOOL_STAIRS");
    public static final Holder<class_2248> PURPLE_WOOL_STAIRS = new Holder<>("PURPLE_WOOL_STAIRS");
    public static final Holder<class_2248> BLUE_WOOL_STAIRS = new Holder<>("BLUE_WOOL_STAIRS");
    public static final Holder<class_2248> BROWN_WOOL_STAIRS = new Holder<>("BROWN_WOOL_STAIRS");
    public static final Holder<class_2248> GREEN_WOOL_STAIRS = new Holder<>("GREEN_WOOL_STAIRS");
    public static final Holder<class_2248> RED_WOOL_STAIRS = new Holder<>("RED_WOOL_STAIRS");
    public static final Holder<class_2248> BLACK_WOOL_STAIRS = new Holder<>("BLACK_WOOL_STAIRS");
    /**
     * Wool slabs use the same sixteen colours in the same order as the wool stairs.
     */
    public static final Holder<class_2248> WHITE_WOOL_SLAB = new Holder<>("WHITE_WOOL_SLAB");
    public static final Holder<class_2248> ORANGE_WOOL_SLAB = new Holder<>("ORANGE_WOOL_SLAB");
    public static final Holder<class_2248> MAGENTA_WOOL_SLAB = new Holder<>("MAGENTA_WOOL_SLAB");
    public static final Holder<class_2248> LIGHT_BLUE_WOOL_SLAB = new Holder<>("LIGHT_BLUE_WOOL_SLAB");
    public static final Holder<class_2248> YELLOW_WOOL_SLAB = new Holder<>("YELLOW_WOOL_SLAB");
    public static final Holder<class_2248> LIME_WOOL_SLAB = new Holder<>("LIME_WOOL_SLAB");
    public static final Holder<class_2248> PINK_WOOL_SLAB = new Holder<>("PINK_WOOL_SLAB");
    public static final Holder<class_2248> GRAY_WOOL_SLAB = new Holder<>("GRAY_WOOL_SLAB");
    public static final Holder<class_2248> LIGHT_GRAY_WOOL_SLAB = new Holder<>("LIGHT_GRAY_WOOL_SLAB");
    public static final Holder<class_2248> CYAN_WOOL_SLAB = new Holder<>("CYAN_WOOL_SLAB");
    public static final Holder<class_2248> PURPLE_WOOL_SLAB = new Holder<>("PURPLE_WOOL_SLAB");
    public static final Holder<class_2248> BLUE_WOOL_SLAB = new Holder<>("BLUE_WOOL_SLAB");
    public static final Holder<class_2248> BROWN_WOOL_SLAB = new Holder<>("BROWN_WOOL_SLAB");
    public static final Holder<class_2248> GREEN_WOOL_SLAB = new Holder<>("GREEN_WOOL_SLAB");
    public static final Holder<class_2248> RED_WOOL_SLAB = new Holder<>("RED_WOOL_SLAB");
    public static final Holder<class_2248> BLACK_WOOL_SLAB = new Holder<>("BLACK_WOOL_SLAB");
    /**
     * Concrete stairs, with the same sixteen colours in the same order.
     */
    public static final Holder<class_2248> WHITE_CONCRETE_STAIRS = new Holder<>("WHITE_CONCRETE_STAIRS");
    public static final Holder<class_2248> ORANGE_CONCRETE_STAIRS = new Holder<>("ORANGE_CONCRETE_STAIRS");
    public static final Holder<class_2248> MAGENTA_CONCRETE_STAIRS = new Holder<>("MAGENTA_CONCRETE_STAIRS");
    public static final Holder<class_2248> LIGHT_BLUE_CONCRETE_STAIRS = new Holder<>("LIGHT_BLUE_CONCRETE_STAIRS");
    public static final Holder<class_2248> YELLOW_CONCRETE_STAIRS = new Holder<>("YELLOW_CONCRETE_STAIRS");
    public static final Holder<class_2248> LIME_CONCRETE_STAIRS = new Holder<>("LIME_CONCRETE_STAIRS");
    public static final Holder<class_2248> PINK_CONCRETE_STAIRS = new Holder<>("PINK_CONCRETE_STAIRS");
    public static final Holder<class_2248> GRAY_CONCRETE_STAIRS = new Holder<>("GRAY_CONCRETE_STAIRS");
    public static final Holder<class_2248> LIGHT_GRAY_CONCRETE_STAIRS = new Holder<>("LIGHT_GRAY_CONCRETE_STAIRS");
    public static final Holder<class_2248> CYAN_CONCRETE_STAIRS = new Holder<>("CYAN_CONCRETE_STAIRS");
    public static final Holder<class_2248> PURPLE_CONCRETE_STAIRS = new Holder<>("PURPLE_CONCRETE_STAIRS");
    public static final Holder<class_2248> BLUE_CONCRETE_STAIRS = new Holder<>("BLUE_CONCRETE_STAIRS");
    public static final Holder<class_2248> BROWN_CONCRETE_STAIRS = new Holder<>("BROWN_CONCRETE_STAIRS");
    public static final Holder<class_2248> GREEN_CONCRETE_STAIRS = new Holder<>("GREEN_CONCRETE_STAIRS");
    public static final Holder<class_2248> RED_CONCRETE_STAIRS = new Holder<>("RED_CONCRETE_STAIRS");
    public static final Holder<class_2248> BLACK_CONCRETE_STAIRS = new Holder<>("BLACK_CONCRETE_STAIRS");
    /**
     * Concrete slabs, the last run of sixteen, again in the same colour order.
     */
    public static final Holder<class_2248> WHITE_CONCRETE_SLAB = new Holder<>("WHITE_CONCRETE_SLAB");
    public static final Holder<class_2248> ORANGE_CONCRETE_SLAB = new Holder<>("ORANGE_CONCRETE_SLAB");
    public static final Holder<class_2248> MAGENTA_CONCRETE_SLAB = new Holder<>("MAGENTA_CONCRETE_SLAB");
    public static final Holder<class_2248> LIGHT_BLUE_CONCRETE_SLAB = new Holder<>("LIGHT_BLUE_CONCRETE_SLAB");
    public static final Holder<class_2248> YELLOW_CONCRETE_SLAB = new Holder<>("YELLOW_CONCRETE_SLAB");
    public static final Holder<class_2248> LIME_CONCRETE_SLAB = new Holder<>("LIME_CONCRETE_SLAB");
    public static final Holder<class_2248> PINK_CONCRETE_SLAB = new Holder<>("PINK_CONCRETE_SLAB");
    public static final Holder<class_2248> GRAY_CONCRETE_SLAB = new Holder<>("GRAY_CONCRETE_SLAB");
    public static final Holder<class_2248> LIGHT_GRAY_CONCRETE_SLAB = new Holder<>("LIGHT_GRAY_CONCRETE_SLAB");
    public static final Holder<class_2248> CYAN_CONCRETE_SLAB = new Holder<>("CYAN_CONCRETE_SLAB");
    public static final Holder<class_2248> PURPLE_CONCRETE_SLAB = new Holder<>("PURPLE_CONCRETE_SLAB");
    public static final Holder<class_2248> BLUE_CONCRETE_SLAB = new Holder<>("BLUE_CONCRETE_SLAB");
    public static final Holder<class_2248> BROWN_CONCRETE_SLAB = new Holder<>("BROWN_CONCRETE_SLAB");
    public static final Holder<class_2248> GREEN_CONCRETE_SLAB = new Holder<>("GREEN_CONCRETE_SLAB");
    public static final Holder<class_2248> RED_CONCRETE_SLAB = new Holder<>("RED_CONCRETE_SLAB");
    public static final Holder<class_2248> BLACK_CONCRETE_SLAB = new Holder<>("BLACK_CONCRETE_SLAB");

    // Items
    public static final Holder<class_1792> WHITE_WOOL_STAIRS_ITEM = new Holder<>("WHITE_WOOL_STAIRS_ITEM");
    /**
     * Sixty-four item slots in exactly the block order, so an item slot matches the block slot at
     * the same position. For example, the 17th item is WHITE_WOOL_SLAB_ITEM and the 17th block is
     * WHITE_WOOL_SLAB, because 16 wool stairs come first in both runs.
     */
    public static final Holder<class_1792> ORANGE_WOOL_STAIRS_ITEM = new Holder<>("ORANGE_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> MAGENTA_WOOL_STAIRS_ITEM = new Holder<>("MAGENTA_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> LIGHT_BLUE_WOOL_STAIRS_ITEM = new Holder<>("LIGHT_BLUE_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> YELLOW_WOOL_STAIRS_ITEM = new Holder<>("YELLOW_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> LIME_WOOL_STAIRS_ITEM = new Holder<>("LIME_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> PINK_WOOL_STAIRS_ITEM = new Holder<>("PINK_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> GRAY_WOOL_STAIRS_ITEM = new Holder<>("GRAY_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> LIGHT_GRAY_WOOL_STAIRS_ITEM = new Holder<>("LIGHT_GRAY_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> CYAN_WOOL_STAIRS_ITEM = new Holder<>("CYAN_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> PURPLE_WOOL_STAIRS_ITEM = new Holder<>("PURPLE_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> BLUE_WOOL_STAIRS_ITEM = new Holder<>("BLUE_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> BROWN_WOOL_STAIRS_ITEM = new Holder<>("BROWN_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> GREEN_WOOL_STAIRS_ITEM = new Holder<>("GREEN_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> RED_WOOL_STAIRS_ITEM = new Holder<>("RED_WOOL_STAIRS_ITEM");
    public static final Holder<class_1792> BLACK_WOOL_STAIRS_ITEM = new Holder<>("BLACK_WOOL_STAIRS_ITEM");
    /**
     * Wool slab items, positions 17 to 32 of the item run.
     */
    public static final Holder<class_1792> WHITE_WOOL_SLAB_ITEM = new Holder<>("WHITE_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> ORANGE_WOOL_SLAB_ITEM = new Holder<>("ORANGE_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> MAGENTA_WOOL_SLAB_ITEM = new Holder<>("MAGENTA_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> LIGHT_BLUE_WOOL_SLAB_ITEM = new Holder<>("LIGHT_BLUE_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> YELLOW_WOOL_SLAB_ITEM = new Holder<>("YELLOW_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> LIME_WOOL_SLAB_ITEM = new Holder<>("LIME_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> PINK_WOOL_SLAB_ITEM = new Holder<>("PINK_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> GRAY_WOOL_SLAB_ITEM = new Holder<>("GRAY_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> LIGHT_GRAY_WOOL_SLAB_ITEM = new Holder<>("LIGHT_GRAY_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> CYAN_WOOL_SLAB_ITEM = new Holder<>("CYAN_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> PURPLE_WOOL_SLAB_ITEM = new Holder<>("PURPLE_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> BLUE_WOOL_SLAB_ITEM = new Holder<>("BLUE_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> BROWN_WOOL_SLAB_ITEM = new Holder<>("BROWN_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> GREEN_WOOL_SLAB_ITEM = new Holder<>("GREEN_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> RED_WOOL_SLAB_ITEM = new Holder<>("RED_WOOL_SLAB_ITEM");
    public static final Holder<class_1792> BLACK_WOOL_SLAB_ITEM = new Holder<>("BLACK_WOOL_SLAB_ITEM");
    /**
     * Concrete stair items, positions 33 to 48.
     */
    public static final Holder<class_1792> WHITE_CONCRETE_STAIRS_ITEM = new Holder<>("WHITE_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> ORANGE_CONCRETE_STAIRS_ITEM = new Holder<>("ORANGE_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> MAGENTA_CONCRETE_STAIRS_ITEM = new Holder<>("MAGENTA_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> LIGHT_BLUE_CONCRETE_STAIRS_ITEM = new Holder<>("LIGHT_BLUE_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> YELLOW_CONCRETE_STAIRS_ITEM = new Holder<>("YELLOW_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> LIME_CONCRETE_STAIRS_ITEM = new Holder<>("LIME_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> PINK_CONCRETE_STAIRS_ITEM = new Holder<>("PINK_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> GRAY_CONCRETE_STAIRS_ITEM = new Holder<>("GRAY_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> LIGHT_GRAY_CONCRETE_STAIRS_ITEM = new Holder<>("LIGHT_GRAY_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> CYAN_CONCRETE_STAIRS_ITEM = new Holder<>("CYAN_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> PURPLE_CONCRETE_STAIRS_ITEM = new Holder<>("PURPLE_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> BLUE_CONCRETE_STAIRS_ITEM = new Holder<>("BLUE_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> BROWN_CONCRETE_STAIRS_ITEM = new Holder<>("BROWN_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> GREEN_CONCRETE_STAIRS_ITEM = new Holder<>("GREEN_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> RED_CONCRETE_STAIRS_ITEM = new Holder<>("RED_CONCRETE_STAIRS_ITEM");
    public static final Holder<class_1792> BLACK_CONCRETE_STAIRS_ITEM = new Holder<>("BLACK_CONCRETE_STAIRS_ITEM");
    /**
     * Concrete slab items, positions 49 to 64.
     */
    public static final Holder<class_1792> WHITE_CONCRETE_SLAB_ITEM = new Holder<>("WHITE_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> ORANGE_CONCRETE_SLAB_ITEM = new Holder<>("ORANGE_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> MAGENTA_CONCRETE_SLAB_ITEM = new Holder<>("MAGENTA_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> LIGHT_BLUE_CONCRETE_SLAB_ITEM = new Holder<>("LIGHT_BLUE_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> YELLOW_CONCRETE_SLAB_ITEM = new Holder<>("YELLOW_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> LIME_CONCRETE_SLAB_ITEM = new Holder<>("LIME_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> PINK_CONCRETE_SLAB_ITEM = new Holder<>("PINK_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> GRAY_CONCRETE_SLAB_ITEM = new Holder<>("GRAY_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> LIGHT_GRAY_CONCRETE_SLAB_ITEM = new Holder<>("LIGHT_GRAY_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> CYAN_CONCRETE_SLAB_ITEM = new Holder<>("CYAN_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> PURPLE_CONCRETE_SLAB_ITEM = new Holder<>("PURPLE_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> BLUE_CONCRETE_SLAB_ITEM = new Holder<>("BLUE_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> BROWN_CONCRETE_SLAB_ITEM = new Holder<>("BROWN_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> GREEN_CONCRETE_SLAB_ITEM = new Holder<>("GREEN_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> RED_CONCRETE_SLAB_ITEM = new Holder<>("RED_CONCRETE_SLAB_ITEM");
    public static final Holder<class_1792> BLACK_CONCRETE_SLAB_ITEM = new Holder<>("BLACK_CONCRETE_SLAB_ITEM");

    // ---- Golden Dandelion ----
    public static final Holder<class_2248> GOLDEN_DANDELION = new Holder<>("GOLDEN_DANDELION");
    /**
     * The golden dandelion group holds two block slots (plain and potted), one item slot, two
     * Holder<class_2396<?>> slots and two sound slots.
     */
    public static final Holder<class_2248> POTTED_GOLDEN_DANDELION = new Holder<>("POTTED_GOLDEN_DANDELION");
    public static final Holder<class_1792> GOLDEN_DANDELION_ITEM = new Holder<>("GOLDEN_DANDELION_ITEM");
    /**
     * Two particle slots with different names but the same type, so each one needs its own set
     * call.
     */
    public static final Holder<class_2396<?>> PAUSE_MOB_GROWTH = new Holder<>("PAUSE_MOB_GROWTH");
    public static final Holder<class_2396<?>> RESET_MOB_GROWTH = new Holder<>("RESET_MOB_GROWTH");
    public static final Holder<class_3414> GOLDEN_DANDELION_USE = new Holder<>("GOLDEN_DANDELION_USE");
    public static final Holder<class_3414> GOLDEN_DANDELION_UNUSE = new Holder<>("GOLDEN_DANDELION_UNUSE");

    /**
     * This is the third Holder<class_1865<?>> in the class, alongside
     * CRAFTING_TRANSMUTE_SERIALIZER and SWITCHING_SHAPED_SERIALIZER. It sits outside any headed
     * group but follows the same set-once, get-after rules as every other holder.
     */
    public static final Holder<class_1865<?>> SWITCHING_SHAPELESS_SERIALIZER = new Holder<>("SWITCHING_SHAPELESS_SERIALIZER");

    // ---- Lead ----
    public static final Holder<class_3414> LEAD_BREAK = new Holder<>("LEAD_BREAK");

    // ---- Loot functions ----
    public static final Holder<class_5339<?>> LOOT_FUNCTION_DISCARD = new Holder<>("LOOT_FUNCTION_DISCARD");
    /**
     * Three Holder<class_5339<?>> slots. As with every wildcard-typed holder, get returns
     * class_5339<?>, so a caller that needs a concrete type argument has to cast.
     */
    public static final Holder<class_5339<?>> LOOT_FUNCTION_SET_RANDOM_DYES = new Holder<>("LOOT_FUNCTION_SET_RANDOM_DYES");
    public static final Holder<class_5339<?>> LOOT_FUNCTION_SET_RANDOM_POTION = new Holder<>("LOOT_FUNCTION_SET_RANDOM_POTION");

}
