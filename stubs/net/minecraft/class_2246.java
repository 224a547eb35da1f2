// Stand-in for Minecraft 1.21.1's Blocks (net.minecraft.block.Blocks, intermediary class_2246).
package net.minecraft;

/**
 * Vanilla blocks. Those the sources check by type or whose settings they read are of their real class
 * with their real settings; the rest are plain blocks from default settings. The ones whose ids the
 * stand-in records are registered.
 */
public class class_2246 {
    private class_2246() {}

    private static class_4970.class_2251 air() {
        class_4970.class_2251 settings = class_4970.class_2251.method_9637().method_51371().method_9634();
        settings.isAir = true;
        return settings;
    }

    /** Minecraft's OxidizableBlock, whose intermediary name the stand-in does not record: a copper block that weathers in stages. */
    private static class Oxidizable extends class_2248 implements class_5955 {
        private final class_5955.class_5811 level;

        Oxidizable(class_5955.class_5811 level, class_4970.class_2251 settings) {
            super(settings);
            this.level = level;
        }

        @Override
        public class_5955.class_5811 method_33622() { return level; }  // getDegradationLevel
        @Override
        protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) { method_54764(state, world, pos, random); }  // randomTick
        @Override
        protected boolean method_9542(class_2680 state) { return class_5955.method_34737(this).isPresent(); }  // hasRandomTicks
    }

    public static final class_2248 field_10002 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10008 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10009 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10011 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10027 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10028 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10029 = new class_2266(class_4970.class_2251.method_9637().method_9640().method_9632(0.4F));
    public static final class_2248 field_10030 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10034 = new class_2281(class_4970.class_2251.method_9637(), () -> null);  // CHEST (the stand-in keeps no chest block-entity type)
    public static final class_2248 field_10035 = new class_2248(class_4970.class_2251.method_9637());
    /**
     * Sets no luminance; Minecraft gives the fire block light level 15.
     */
    public static final class_2248 field_10036 = new class_2358(class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10038 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10048 = new class_2356(class_1294.field_5911, 9.0F, class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10058 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10069 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10085 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10092 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10095 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10098 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10102 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10107 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10110 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10113 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10119 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10124 = new class_2189(air());  // AIR
    public static final class_2248 field_10543 = new class_2189(air());  // CAVE_AIR
    public static final class_2248 field_10137 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10146 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10147 = new class_2276(class_4970.class_2251.method_9637().method_9632(1.0F));
    public static final class_2248 field_10149 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10156 = new class_2356(class_1294.field_5911, 9.0F, class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10158 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10161 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10164 = new class_2404(class_3612.field_15908, class_4970.class_2251.method_9637().method_51371().method_9634().method_9640().method_9632(100.0F).method_9631(state -> 15));
    public static final class_2248 field_10167 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10170 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10171 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10172 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10174 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10179 = new class_2428(class_4970.class_2251.method_9637());  // NOTE_BLOCK
    public static final class_2248 field_10181 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10182 = new class_2356(class_1294.field_5922, 0.35F, class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10195 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10200 = new class_2315(class_4970.class_2251.method_9637().method_29292().method_9632(3.5F));
    public static final class_2248 field_10205 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10206 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10210 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10211 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10215 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10219 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10222 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10223 = new class_2387(class_4970.class_2251.method_9637());
    public static final class_2248 field_10224 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10225 = new class_2248(class_4970.class_2251.method_9637().method_9628(0.98F).method_9632(0.5F));
    public static final class_2248 field_10226 = new class_2356(class_1294.field_5918, 4.0F, class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10242 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10251 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10253 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10259 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10260 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10270 = new class_2356(class_1294.field_5911, 9.0F, class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10285 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10293 = new class_2302(class_4970.class_2251.method_9637());  // WHEAT
    public static final class_2248 field_10294 = new class_2248(class_4970.class_2251.method_9637());
    /**
     * A plain block, so this ice never melts; Minecraft's ice is an IceBlock that turns to water
     * under enough block light.
     */
    public static final class_2248 field_10295 = new class_2248(class_4970.class_2251.method_9637().method_9628(0.98F).method_9640().method_9632(0.5F).method_22488());
    public static final class_2248 field_10302 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10308 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10314 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10315 = new class_2356(class_1294.field_5911, 9.0F, class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10333 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10335 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10336 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10340 = new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.5F, 6.0F));
    public static final class_2248 field_10343 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10360 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10362 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10367 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10377 = new class_2286(class_4970.class_2251.method_9637());  // COMPARATOR
    public static final class_2248 field_10379 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10380 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10382 = new class_2404(class_3612.field_15910, class_4970.class_2251.method_9637().method_51371().method_9634().method_9632(100.0F));
    public static final class_2248 field_10384 = new class_2248(class_4970.class_2251.method_9637().method_9628(0.989F).method_9632(2.8F));
    public static final class_2248 field_10398 = new class_2333(class_4970.class_2251.method_9637());  // END_PORTAL_FRAME
    public static final class_2248 field_10402 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10418 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10421 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10422 = new class_2258(class_4970.class_2251.method_9637());  // BUBBLE_COLUMN
    public static final class_2248 field_10423 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10428 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10431 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10434 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10439 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10443 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10445 = new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(2.0F, 6.0F));
    public static final class_2248 field_10446 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10453 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10458 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10459 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10460 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10477 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10479 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10481 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10485 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10490 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10495 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10499 = new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600001.0F).method_22488());
    public static final class_2248 field_10503 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10514 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10534 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10539 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10540 = new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(50.0F, 1200.0F));
    public static final class_2248 field_10542 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10554 = new class_2356(class_1294.field_5924, 8.0F, class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10559 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10560 = new class_2665(false, class_4970.class_2251.method_9637());  // PISTON
    public static final class_2248 field_10563 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10566 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10573 = new class_2356(class_1294.field_5919, 8.0F, class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_10576 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10582 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10583 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10585 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10588 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10593 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10597 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10606 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10619 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10620 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_10625 = new class_2544(class_4970.class_2251.method_9637());  // COBBLESTONE_WALL
    public static final class_2248 field_16328 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_16332 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_16333 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_16334 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_16492 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_16540 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_16541 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_16999 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_17563 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_20422 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_21211 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_22089 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_22090 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_22091 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_22110 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_22123 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_22124 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_22422 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_23078 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_23079 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_23152 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_23863 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_27114 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_27116 = new Oxidizable(class_5955.class_5811.field_28707, class_4970.class_2251.method_9637());  // OXIDIZED_COPPER
    public static final class_2248 field_27117 = new Oxidizable(class_5955.class_5811.field_28706, class_4970.class_2251.method_9637());  // WEATHERED_COPPER
    public static final class_2248 field_27118 = new Oxidizable(class_5955.class_5811.field_28705, class_4970.class_2251.method_9637());  // EXPOSED_COPPER
    public static final class_2248 field_27119 = new Oxidizable(class_5955.class_5811.field_28704, class_4970.class_2251.method_9637());  // COPPER_BLOCK
    public static final class_2248 field_27133 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_27134 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_27135 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_27139 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_27171 = new class_5554(class_4970.class_2251.method_9637().method_29292().method_9629(3.0F, 6.0F).method_22488());  // LIGHTNING_ROD
    public static final class_2248 field_27879 = new class_2248(class_4970.class_2251.method_9637());
    /**
     * Only its block-state properties are imitated; Minecraft's pointed dripstone also drips,
     * grows and falls, and this block does none of that.
     */
    public static final class_2248 field_28048 = new class_2248(class_4970.class_2251.method_9637()) {  // POINTED_DRIPSTONE (its class's intermediary name is not recorded)
        { method_9590(field_10647.method_11664().method_11657(class_2741.field_28063, class_5691.field_28065).method_11657(class_2741.field_12508, false)); }

        @Override
        protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(class_2741.field_28062, class_2741.field_28063, class_2741.field_12508); }  // appendProperties
    };
    public static final class_2248 field_28108 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_28673 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_28674 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_28675 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_28676 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_28682 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_28683 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_28684 = new class_5808(class_4970.class_2251.method_9637().method_9634().method_9618());
    public static final class_2248 field_28888 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_29219 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_31037 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_33407 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_37551 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_40276 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_42731 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47040 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47041 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47042 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47043 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47044 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47045 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47046 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47047 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47048 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_47336 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_9973 = new class_2248(class_4970.class_2251.method_9637());
    public static final class_2248 field_9983 = new class_2399(class_4970.class_2251.method_9637().method_9632(0.4F).method_22488());
    public static final class_2248 field_9987 = new class_2248(class_4970.class_2251.method_9637().method_9629(-1.0F, 3600000.0F));
    public static final class_2248 field_9988 = new class_2248(class_4970.class_2251.method_9637());

    /** Registers the vanilla blocks whose ids the stand-in records, so lookups by id and tags find them. */
    static {
        register("air", field_10124);
        register("cave_air", field_10543);
        register("stone", field_10340);
        // A plain block without the snowy property of Minecraft's grass block, and it never
        // spreads to dirt.
        register("grass_block", field_10219);
        register("dirt", field_10566);
        register("cobblestone", field_10445);
        register("oak_planks", field_10161);
        register("water", field_10382);
        register("lava", field_10164);
        // Magma here is a plain block, so standing on it hurts nothing; Minecraft's magma block
        // damages entities on it.
        register("magma_block", field_10092);
        register("sand", field_10102);
        register("fire", field_10036);
        register("obsidian", field_10540);
        register("chest", field_10034);
        // The furnace registered here is a plain block with no block entity; Minecraft's furnace
        // has one that smelts items.
        register("furnace", field_10181);
        register("jukebox", field_10223);
        register("ice", field_10295);
        register("packed_ice", field_10225);
        register("blue_ice", field_10384);
        // Snow here is a plain block with no layers property; Minecraft's snow stacks from one to
        // eight layers.
        register("snow", field_10477);
        // Leaves here have no distance or persistent properties and never decay, unlike
        // Minecraft's leaves.
        register("oak_leaves", field_10503);
        // This log is a plain block with no axis property; Minecraft's logs record the axis they
        // lie along.
        register("oak_log", field_10431);
        register("iron_block", field_10085);
        register("gold_block", field_10205);
        register("dispenser", field_10200);
        register("carved_pumpkin", field_10147);
        register("dandelion", field_10182);
        register("allium", field_10226);
        register("azure_bluet", field_10573);
        register("red_tulip", field_10270);
        register("orange_tulip", field_10048);
        register("white_tulip", field_10156);
        register("pink_tulip", field_10315);
        register("oxeye_daisy", field_10554);
        // Farmland here is a plain block without Minecraft's moisture property, and it is never
        // trampled back to dirt.
        register("farmland", field_10362);
        register("cactus", field_10029);
        register("barrier", field_10499);
        register("brown_mushroom", field_10251);
        register("red_mushroom", field_10559);
        register("lily_pad", field_10588);
        register("small_dripleaf", field_28684);
        register("bedrock", field_9987);
        register("note_block", field_10179);
        register("piston", field_10560);
        register("comparator", field_10377);
        // The cauldron is a plain block here, with none of the bucket and bottle interactions of
        // Minecraft's cauldron.
        register("cauldron", field_10593);
        // The trapped chest is a plain block, unlike Minecraft's, which is a chest that gives
        // redstone power while it is open.
        register("trapped_chest", field_10380);
        // Frosted ice here never ages or melts; Minecraft's frosted ice carries an age property
        // and melts away by itself.
        register("frosted_ice", field_10110);
        // A plain block, so it does not slow entities inside it as Minecraft's cobweb does.
        register("cobweb", field_10343);
        // Bamboo here is a plain block without Minecraft's age, leaves and stage properties, so it
        // never grows.
        register("bamboo", field_10211);
        register("ladder", field_9983);
        // Soul fire is a plain block here, without the light and contact damage of Minecraft's
        // soul fire.
        register("soul_fire", field_22089);
        register("soul_soil", field_22090);
        register("lightning_rod", field_27171);
        register("copper_block", field_27119);
        // A plain block, so this vine has no facing properties and does not grow as Minecraft's
        // vines do.
        register("vine", field_10597);
        register("red_sand", field_10534);
        register("short_grass", field_10479);
        // Registered as the red bed, yet it is a plain block rather than a bed block, so it lacks
        // the part and occupied properties of Minecraft's beds.
        register("red_bed", field_10069);
        register("coal_ore", field_10418);
        register("deepslate_coal_ore", field_29219);
        // Vanilla blocks the stand-in keeps no field for, registered so that data naming them reads.
        for (String id : new String[] {"sandstone", "basalt", "end_stone", "birch_log", "spruce_log", "jungle_log", "birch_leaves", "spruce_leaves"}) {
            // Each gets a plain block from default settings, so the logs among them lack the axis
            // property that Minecraft's logs carry.
            register(id, new class_2248(class_4970.class_2251.method_9637()));
        }
    }

    private static void register(String id, class_2248 block) {
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }

    /**
     * Does nothing here; Minecraft's version builds the cached shapes of every block state.
     */
    public static void method_26979() {}  // refreshShapeCache
}
