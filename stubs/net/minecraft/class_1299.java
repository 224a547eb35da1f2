// Stand-in for Minecraft 1.21.1's EntityType (net.minecraft.entity.EntityType, intermediary class_1299).
package net.minecraft;

/**
 * An entity type: keeps the factory, spawn group, flags, dimensions and tracking settings its
 * builder was given.
 */
public class class_1299<T extends class_1297> {
    /**
     * Each type here gets only a factory, a spawn group and a size, unlike Minecraft, whose
     * builders also set eye heights, attachments, fire immunity, tracking ranges and other flags,
     * so those read as builder defaults here, such as tracking range 5 at interval 3 for every
     * type.
     */
    public static final class_1299<class_1452> field_6093 = vanilla("pig", class_1299.class_1300.<class_1452>method_5903(class_1452::new, class_1311.field_6294).method_17687(0.9F, 0.9F));
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1299.class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1430> field_6085 = vanilla("cow", class_1299.class_1300.<class_1430>method_5903(class_1430::new, class_1311.field_6294).method_17687(0.9F, 1.4F));
    public static final class_1299<class_7689> field_40116 = vanilla("camel", class_1299.class_1300.<class_7689>method_5903(class_7689::new, class_1311.field_6294).method_17687(1.7F, 2.375F));
    public static final class_1299<class_1507> field_6048 = vanilla("zombie_horse", class_1299.class_1300.<class_1507>method_5903(class_1507::new, class_1311.field_6294).method_17687(1.3964844F, 1.6F));
    public static final class_1299<class_1456> field_6042 = vanilla("polar_bear", class_1299.class_1300.<class_1456>method_5903(class_1456::new, class_1311.field_6294).method_17687(1.4F, 1.4F));
    public static final class_1299<class_1498> field_6139 = vanilla("horse", class_1299.class_1300.<class_1498>method_5903(class_1498::new, class_1311.field_6294).method_17687(1.3964844F, 1.6F));
    public static final class_1299<class_1428> field_6132 = vanilla("chicken", class_1299.class_1300.<class_1428>method_5903(class_1428::new, class_1311.field_6294).method_17687(0.4F, 0.7F));
    public static final class_1299<class_1551> field_6123 = vanilla("drowned", class_1299.class_1300.<class_1551>method_5903(class_1551::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_4836> field_22281 = vanilla("piglin", class_1299.class_1300.<class_4836>method_5903(class_4836::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1627> field_6098 = vanilla("stray", class_1299.class_1300.<class_1627>method_5903(class_1627::new, class_1311.field_6302).method_17687(0.6F, 1.99F));
    public static final class_1299<class_1576> field_6071 = vanilla("husk", class_1299.class_1300.<class_1576>method_5903(class_1576::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_4985> field_23214 = vanilla("strider", class_1299.class_1300.<class_4985>method_5903(class_4985::new, class_1311.field_6294).method_17687(0.9F, 1.7F));
    public static final class_1299<class_1531> field_6131 = vanilla("armor_stand", class_1299.class_1300.<class_1531>method_5903(class_1531::new, class_1311.field_17715).method_17687(0.5F, 1.975F));
    public static final class_1299<class_1472> field_6115 = vanilla("sheep", class_1299.class_1300.<class_1472>method_5903(class_1472::new, class_1311.field_6294).method_17687(0.9F, 1.3F));
    public static final class_1299<class_1506> field_6075 = vanilla("skeleton_horse", class_1299.class_1300.<class_1506>method_5903(class_1506::new, class_1311.field_6294).method_17687(1.3964844F, 1.6F));
    public static final class_1299<class_1451> field_16281 = vanilla("cat", class_1299.class_1300.<class_1451>method_5903(class_1451::new, class_1311.field_6294).method_17687(0.6F, 0.7F));
    /**
     * Minecraft builds the player type with saving and summoning disabled and tracking range 32 at
     * interval 2; here it is saveable and summonable and tracks with the defaults.
     */
    public static final class_1299<class_1657> field_6097 = vanilla("player", class_1299.class_1300.<class_1657>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.6F, 1.8F));
    public static final class_1299<class_1433> field_6087 = vanilla("dolphin", class_1299.class_1300.<class_1433>method_5903(class_1433::new, class_1311.field_6300).method_17687(0.9F, 0.6F));
    public static final class_1299<class_1495> field_6067 = vanilla("donkey", class_1299.class_1300.<class_1495>method_5903(class_1495::new, class_1311.field_6294).method_17687(1.3964844F, 1.5F));
    public static final class_1299<class_1493> field_6055 = vanilla("wolf", class_1299.class_1300.<class_1493>method_5903(class_1493::new, class_1311.field_6294).method_17687(0.6F, 0.85F));
    public static final class_1299<class_1590> field_6050 = vanilla("zombified_piglin", class_1299.class_1300.<class_1590>method_5903(class_1590::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", class_1299.class_1300.<class_1613>method_5903(class_1613::new, class_1311.field_6302).method_17687(0.6F, 1.99F));
    public static final class_1299<class_1690> field_6121 = vanilla("boat", class_1299.class_1300.<class_1690>method_5903(class_1690::new, class_1311.field_17715).method_17687(1.375F, 0.5625F));
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1299.class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1680> field_6068 = vanilla("snowball", class_1299.class_1300.<class_1680>method_5903(class_1680::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    /**
     * Creating a mule here gives null, unlike Minecraft, where this type's factory builds the
     * entity; the same holds for other types given a factory that returns null, such as creeper
     * and blaze.
     */
    public static final class_1299<class_1492> field_6057 = vanilla("mule", class_1299.class_1300.<class_1492>method_5903((t, w) -> null, class_1311.field_6294).method_17687(1.3964844F, 1.6F));
    public static final class_1299<class_4019> field_17943 = vanilla("fox", class_1299.class_1300.<class_4019>method_5903(class_4019::new, class_1311.field_6294).method_17687(0.6F, 0.7F));
    public static final class_1299<class_1641> field_6054 = vanilla("zombie_villager", class_1299.class_1300.<class_1641>method_5903(class_1641::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1667> field_6122 = vanilla("arrow", class_1299.class_1300.<class_1667>method_5903(class_1667::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    public static final class_1299<class_1540> field_6089 = vanilla("falling_block", class_1299.class_1300.<class_1540>method_5903(class_1540::new, class_1311.field_17715).method_17687(0.98F, 0.98F));
    public static final class_1299<class_1560> field_6091 = vanilla("enderman", class_1299.class_1300.<class_1560>method_5903(class_1560::new, class_1311.field_6302).method_17687(0.6F, 2.9F));
    public static final class_1299<class_1628> field_6079 = vanilla("spider", class_1299.class_1300.<class_1628>method_5903(class_1628::new, class_1311.field_6302).method_17687(1.4F, 0.9F));
    public static final class_1299<class_1628> field_6084 = vanilla("cave_spider", class_1299.class_1300.<class_1628>method_5903((t, w) -> null, class_1311.field_6302).method_17687(0.7F, 0.5F));
    public static final class_1299<class_1639> field_6076 = vanilla("wither_skeleton", class_1299.class_1300.<class_1639>method_5903(class_1639::new, class_1311.field_6302).method_17687(0.7F, 2.4F));
    /**
     * Minecraft marks the wither, blaze, ghast, strider and ender dragon fire immune; no type here
     * is, so isFireImmune answers false for all of them.
     */
    public static final class_1299<class_1528> field_6119 = vanilla("wither", class_1299.class_1300.<class_1528>method_5903(class_1528::new, class_1311.field_6302).method_17687(0.9F, 3.5F));
    public static final class_1299<class_1453> field_6104 = vanilla("parrot", class_1299.class_1300.<class_1453>method_5903(class_1453::new, class_1311.field_6294).method_17687(0.5F, 0.9F));
    public static final class_1299<class_1420> field_6108 = vanilla("bat", class_1299.class_1300.<class_1420>method_5903(class_1420::new, class_1311.field_6303).method_17687(0.5F, 0.9F));
    public static final class_1299<class_1477> field_28402 = vanilla("glow_squid", class_1299.class_1300.<class_1477>method_5903((t, w) -> null, class_1311.field_30092).method_17687(0.8F, 0.8F));
    public static final class_1299<class_1477> field_6114 = vanilla("squid", class_1299.class_1300.<class_1477>method_5903(class_1477::new, class_1311.field_6300).method_17687(0.8F, 0.8F));
    public static final class_1299<class_1588> field_6099 = vanilla("blaze", class_1299.class_1300.<class_1588>method_5903((t, w) -> null, class_1311.field_6302).method_17687(0.6F, 1.8F));
    public static final class_1299<class_1588> field_6046 = vanilla("creeper", class_1299.class_1300.<class_1588>method_5903((t, w) -> null, class_1311.field_6302).method_17687(0.6F, 1.7F));  // CREEPER
    public static final class_1299<class_1308> field_6069 = vanilla("slime", class_1299.class_1300.<class_1308>method_5903((t, w) -> null, class_1311.field_6302).method_17687(0.52F, 0.52F));  // SLIME
    public static final class_1299<class_1588> field_6145 = vanilla("witch", class_1299.class_1300.<class_1588>method_5903((t, w) -> null, class_1311.field_6302).method_17687(0.6F, 1.95F));  // WITCH
    public static final class_1299<class_1510> field_6116 = vanilla("ender_dragon", class_1299.class_1300.<class_1510>method_5903(class_1510::new, class_1311.field_6302).method_17687(16.0F, 8.0F));
    public static final class_1299<class_1427> field_6109 = vanilla("shulker", class_1299.class_1300.<class_1427>method_5903((t, w) -> null, class_1311.field_6302).method_17687(1.0F, 1.0F));
    public static final class_1299<class_1439> field_6147 = vanilla("iron_golem", class_1299.class_1300.<class_1439>method_5903(class_1439::new, class_1311.field_17715).method_17687(1.4F, 2.7F));
    public static final class_1299<class_1427> field_6047 = vanilla("snow_golem", class_1299.class_1300.<class_1427>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.7F, 1.9F));
    public static final class_1299<class_1440> field_6146 = vanilla("panda", class_1299.class_1300.<class_1440>method_5903(class_1440::new, class_1311.field_6294).method_17687(1.3F, 1.25F));
    public static final class_1299<class_3701> field_6081 = vanilla("ocelot", class_1299.class_1300.<class_3701>method_5903(class_3701::new, class_1311.field_6294).method_17687(0.6F, 0.7F));
    public static final class_1299<class_1463> field_6140 = vanilla("rabbit", class_1299.class_1300.<class_1463>method_5903(class_1463::new, class_1311.field_6294).method_17687(0.4F, 0.5F));
    public static final class_1299<class_1438> field_6143 = vanilla("mooshroom", class_1299.class_1300.<class_1438>method_5903(class_1438::new, class_1311.field_6294).method_17687(0.9F, 1.4F));
    public static final class_1299<class_1501> field_6074 = vanilla("llama", class_1299.class_1300.<class_1501>method_5903(class_1501::new, class_1311.field_6294).method_17687(0.9F, 1.87F));
    public static final class_1299<class_3986> field_17714 = vanilla("trader_llama", class_1299.class_1300.<class_3986>method_5903(class_3986::new, class_1311.field_6294).method_17687(0.9F, 1.87F));
    public static final class_1299<class_3989> field_17713 = vanilla("wandering_trader", class_1299.class_1300.<class_3989>method_5903(class_3989::new, class_1311.field_6294).method_17687(0.6F, 1.95F));
    public static final class_1299<class_4466> field_20346 = vanilla("bee", class_1299.class_1300.<class_4466>method_5903(class_4466::new, class_1311.field_6294).method_17687(0.7F, 0.6F));
    public static final class_1299<class_4760> field_21973 = vanilla("hoglin", class_1299.class_1300.<class_4760>method_5903(class_4760::new, class_1311.field_6302).method_17687(1.3964844F, 1.4F));
    public static final class_1299<class_5136> field_23696 = vanilla("zoglin", class_1299.class_1300.<class_5136>method_5903(class_5136::new, class_1311.field_6302).method_17687(1.3964844F, 1.4F));
    public static final class_1299<class_5762> field_28315 = vanilla("axolotl", class_1299.class_1300.<class_5762>method_5903(class_5762::new, class_1311.field_34447).method_17687(0.75F, 0.42F));
    public static final class_1299<class_6053> field_30052 = vanilla("goat", class_1299.class_1300.<class_6053>method_5903(class_6053::new, class_1311.field_6294).method_17687(0.9F, 1.3F));
    public static final class_1299<class_1429> field_37419 = vanilla("frog", class_1299.class_1300.<class_1429>method_5903((t, w) -> null, class_1311.field_6294).method_17687(0.5F, 0.5F));
    public static final class_1299<class_7110> field_37420 = vanilla("tadpole", class_1299.class_1300.<class_7110>method_5903(class_7110::new, class_1311.field_6294).method_17687(0.4F, 0.3F));
    public static final class_1299<class_7264> field_38096 = vanilla("chest_boat", class_1299.class_1300.<class_7264>method_5903(class_7264::new, class_1311.field_17715).method_17687(1.375F, 0.5625F));
    public static final class_1299<class_8153> field_42622 = vanilla("sniffer", class_1299.class_1300.<class_8153>method_5903(class_8153::new, class_1311.field_6294).method_17687(1.9F, 1.75F));
    public static final class_1299<class_9069> field_47754 = vanilla("armadillo", class_1299.class_1300.<class_9069>method_5903(class_9069::new, class_1311.field_6294).method_17687(0.7F, 0.65F));
    public static final class_1299<class_9236> field_47243 = vanilla("wind_charge", class_1299.class_1300.<class_9236>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.3125F, 0.3125F));
    public static final class_1299<class_9236> field_49075 = vanilla("breeze_wind_charge", class_1299.class_1300.<class_9236>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.3125F, 0.3125F));
    public static final class_1299<class_8949> field_47244 = vanilla("breeze", class_1299.class_1300.<class_8949>method_5903(class_8949::new, class_1311.field_6302).method_17687(0.6F, 1.77F));
    public static final class_1299<class_1547> field_49148 = vanilla("bogged", class_1299.class_1300.<class_1547>method_5903((t, w) -> null, class_1311.field_6302).method_17687(0.6F, 1.99F));
    public static final class_1299<class_3855> field_6049 = vanilla("small_fireball", class_1299.class_1300.<class_3855>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.3125F, 0.3125F));
    public static final class_1299<class_1674> field_6066 = vanilla("fireball", class_1299.class_1300.<class_1674>method_5903(class_1674::new, class_1311.field_17715).method_17687(1.0F, 1.0F));
    public static final class_1299<class_1687> field_6130 = vanilla("wither_skull", class_1299.class_1300.<class_1687>method_5903(class_1687::new, class_1311.field_17715).method_17687(0.3125F, 0.3125F));
    public static final class_1299<class_1684> field_6082 = vanilla("ender_pearl", class_1299.class_1300.<class_1684>method_5903(class_1684::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    public static final class_1299<class_1685> field_6127 = vanilla("trident", class_1299.class_1300.<class_1685>method_5903(class_1685::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    public static final class_1299<class_1541> field_6063 = vanilla("tnt", class_1299.class_1300.<class_1541>method_5903(class_1541::new, class_1311.field_17715).method_17687(0.98F, 0.98F));
    public static final class_1299<class_1701> field_6053 = vanilla("tnt_minecart", class_1299.class_1300.<class_1701>method_5903(class_1701::new, class_1311.field_17715).method_17687(0.98F, 0.7F));
    public static final class_1299<class_1695> field_6096 = vanilla("minecart", class_1299.class_1300.<class_1695>method_5903(class_1695::new, class_1311.field_17715).method_17687(0.98F, 0.7F));
    public static final class_1299<class_1693> field_6058 = vanilla("hopper_minecart", class_1299.class_1300.<class_1693>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.98F, 0.7F));
    public static final class_1299<class_1693> field_6126 = vanilla("chest_minecart", class_1299.class_1300.<class_1693>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.98F, 0.7F));
    public static final class_1299<class_1454> field_6062 = vanilla("pufferfish", class_1299.class_1300.<class_1454>method_5903(class_1454::new, class_1311.field_24460).method_17687(0.7F, 0.7F));
    public static final class_1299<class_1314> field_6070 = vanilla("cod", class_1299.class_1300.<class_1314>method_5903((t, w) -> null, class_1311.field_24460).method_17687(0.5F, 0.3F));
    public static final class_1299<class_1462> field_6073 = vanilla("salmon", class_1299.class_1300.<class_1462>method_5903(class_1462::new, class_1311.field_24460).method_17687(0.7F, 0.4F));
    public static final class_1299<class_1308> field_6078 = vanilla("phantom", class_1299.class_1300.<class_1308>method_5903((t, w) -> null, class_1311.field_6302).method_17687(0.9F, 0.5F));
    public static final class_1299<class_1604> field_6105 = vanilla("pillager", class_1299.class_1300.<class_1604>method_5903(class_1604::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    public static final class_1299<class_1571> field_6107 = vanilla("ghast", class_1299.class_1300.<class_1571>method_5903(class_1571::new, class_1311.field_6302).method_17687(4.0F, 4.0F));
    /**
     * Minecraft builds the lightning bolt with saving disabled; here it is saveable.
     */
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1299.class_1300.<class_1538>method_5903(class_1538::new, class_1311.field_17715).method_17687(0.0F, 0.0F));
    public static final class_1299<class_1481> field_6113 = vanilla("turtle", class_1299.class_1300.<class_1481>method_5903(class_1481::new, class_1311.field_6294).method_17687(1.2F, 0.4F));
    public static final class_1299<class_1588> field_6134 = vanilla("ravager", class_1299.class_1300.<class_1588>method_5903((t, w) -> null, class_1311.field_6302).method_17687(1.95F, 2.2F));
    public static final class_1299<class_1303> field_6044 = vanilla("experience_orb", class_1299.class_1300.<class_1303>method_5903(class_1303::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    public static final class_1299<class_1534> field_6120 = vanilla("painting", class_1299.class_1300.<class_1534>method_5903(class_1534::new, class_1311.field_17715).method_17687(0.5F, 0.5F));
    public static final class_1299<class_1536> field_6103 = vanilla("fishing_bobber", class_1299.class_1300.<class_1536>method_5903((t, w) -> null, class_1311.field_17715).method_17687(0.25F, 0.25F));
    private final class_1299.class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final boolean saveable;
    private final boolean summonable;
    private final boolean fireImmune;
    private final boolean spawnableFarFromPlayer;
    private final com.google.common.collect.ImmutableSet<class_2248> canSpawnInside;
    private final class_4048 dimensions;
    private final float spawnBoxScale;
    private final int maxTrackDistance;
    private final int trackTickInterval;
    private final class_7699 requiredFeatures;
    private String name;
    private String translationKey;

    public class_1299(class_1299.class_4049<T> factory, class_1311 spawnGroup, boolean saveable, boolean summonable, boolean fireImmune, boolean spawnableFarFromPlayer, com.google.common.collect.ImmutableSet<class_2248> canSpawnInside, class_4048 dimensions, float spawnBoxScale, int maxTrackDistance, int trackTickInterval, class_7699 requiredFeatures) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.saveable = saveable;
        this.summonable = summonable;
        this.fireImmune = fireImmune;
        this.spawnableFarFromPlayer = spawnableFarFromPlayer;
        this.canSpawnInside = canSpawnInside;
        this.dimensions = dimensions;
        this.spawnBoxScale = spawnBoxScale;
        this.maxTrackDistance = maxTrackDistance;
        this.trackTickInterval = trackTickInterval;
        this.requiredFeatures = requiredFeatures;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_1299.class_1300<T> builder) {
        class_1299<T> type = builder.method_5905(id);
        type.translationKey = "entity.minecraft." + id;
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), type);
    }

    public class_1299.class_4049<T> factory() { return this.factory; }
    public class_1311 method_5891() { return this.spawnGroup; }  // getSpawnGroup
    public boolean method_5893() { return this.saveable; }  // isSaveable
    public boolean method_5896() { return this.summonable; }  // isSummonable
    public boolean method_19946() { return this.fireImmune; }  // isFireImmune
    public boolean method_20814() { return this.spawnableFarFromPlayer; }  // isSpawnableFarFromPlayer
    public class_4048 method_18386() { return this.dimensions; }  // getDimensions
    public float method_17685() { return this.dimensions.comp_2185(); }  // getWidth
    public float method_17686() { return this.dimensions.comp_2186(); }  // getHeight
    public float spawnBoxScale() { return this.spawnBoxScale; }
    public int method_18387() { return this.maxTrackDistance; }  // getMaxTrackDistance
    public int method_18388() { return this.trackTickInterval; }  // getTrackTickInterval
    public class_7699 method_45322() { return this.requiredFeatures; }  // getRequiredFeatures
    public class_238 method_58629(double x, double y, double z) {  // getSpawnBox
        float w = this.spawnBoxScale * this.method_17685() / 2.0F;
        float h = this.spawnBoxScale * this.method_17686();
        return new class_238(x - w, y, z - w, x + w, y + h, z + w);
    }
    public java.lang.String method_5882() {  // getTranslationKey
        if (this.translationKey == null) {
            class_2960 id = method_5890(this);
            this.translationKey = id == null ? "entity." + this.name : "entity." + id.method_12836() + "." + id.method_12832();
        }
        return this.translationKey;
    }
    public class_2561 method_5897() { return (class_2561) (Object) class_2561.method_43471(this.method_5882()); }  // getName

    /**
     * No feature check is made, unlike Minecraft, which returns null when the type needs features
     * the world does not enable.
     */
    public T method_5883(class_1937 world) { return this.factory.create(this, world); }  // create
    /**
     * Spawn reason, alignPosition and invertY are ignored and yaw is always 0, unlike Minecraft,
     * which can shift the height to fit the surroundings, picks a random yaw and initializes mobs;
     * here block (3, 64, -2) places the entity at (3.5, 64, -1.5).
     */
    public T method_5888(class_3218 world, java.util.function.Consumer<T> afterConsumer, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {  // create
        T entity = this.method_5883(world);
        if (entity == null) return null;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
        if (afterConsumer != null) afterConsumer.accept(entity);
        return entity;
    }
    public T method_5894(class_3218 world, class_1799 stack, class_1657 player, class_2338 pos, class_3730 reason, boolean alignPosition, boolean invertY) {  // spawnFromItemStack
        // As the game's spawn: the created entity joins the world.
        T entity = this.method_5888(world, stack == null ? null : method_48009(world, stack, player), pos, reason, alignPosition, invertY);
        if (entity != null) world.method_30771(entity);
        return entity;
    }
    public static <T extends class_1297> java.util.function.Consumer<T> method_48009(class_3218 world, class_1799 stack, class_1657 player) {  // copier
        return method_48011(e -> {}, world, stack, player);
    }
    /**
     * Returns the chain unchanged, so no step from the stack reaches the entity; in Minecraft this
     * step loads the stack's entity data into the spawned entity.
     */
    public static <T extends class_1297> java.util.function.Consumer<T> method_48011(java.util.function.Consumer<T> chained, class_3218 world, class_1799 stack, class_1657 player) {  // nbtCopier
        return chained;
    }
    /**
     * Returns the chain unchanged; in Minecraft a stack with a custom name adds a step that gives
     * the entity that name.
     */
    public static <T extends class_1297> java.util.function.Consumer<T> method_48012(java.util.function.Consumer<T> chained, class_1799 stack) {  // customNameCopier
        return chained;
    }
    /**
     * Always null here, unlike Minecraft, which builds the entity and its passengers from the tag.
     */
    public static class_1297 method_17842(class_2487 nbt, class_1937 world, java.util.function.Function<class_1297, class_1297> entityProcessor) { return null; }  // loadEntityWithPassengers
    public static class_2960 method_5890(class_1299<?> type) {  // getId
        return ((class_2378<class_1299<?>>) (Object) class_7923.field_41177).method_10221(type);
    }
    public boolean method_20210(class_6862<class_1299<?>> tag) {  // isIn
        class_6880.class_6883<class_1299<?>> entry = this.method_40124();
        return entry != null && entry.method_40220(tag);
    }
    public class_6880.class_6883<class_1299<?>> method_40124() {  // getRegistryEntry
        return class_7923.field_41177.method_47983(this) instanceof class_6880.class_6883<class_1299<?>> reference ? reference : null;
    }

    @Override
    public String toString() {
        return this.name == null ? super.toString() : this.name;
    }

    /** Creates an entity of a type in a world. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Collects an entity type's settings. */
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 spawnGroup;
        private com.google.common.collect.ImmutableSet<class_2248> canSpawnInside = com.google.common.collect.ImmutableSet.of();
        private boolean saveable = true;
        private boolean summonable = true;
        private boolean fireImmune;
        private boolean spawnableFarFromPlayer;
        private int maxTrackingRange = 5;
        private int trackingTickInterval = 3;
        private class_4048 dimensions = class_4048.method_18384(0.6F, 1.8F);
        private float spawnBoxScale = 1.0F;
        /**
         * Left null by default, unlike Minecraft's builder, which starts from the vanilla feature
         * set.
         */
        private class_7699 requiredFeatures;

        private class_1300(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
            this.spawnableFarFromPlayer = spawnGroup == class_1311.field_17715 || spawnGroup == class_1311.field_6302;
        }

        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory, spawnGroup); }  // create
        public static <T extends class_1297> class_1299.class_1300<T> method_5902(class_1311 spawnGroup) { return new class_1300<>((t, w) -> null, spawnGroup); }  // create
        public class_1299.class_1300<T> method_17687(float width, float height) { this.dimensions = class_4048.method_18384(width, height); return this; }  // dimensions
        public class_1299.class_1300<T> method_58630(float scale) { this.spawnBoxScale = scale; return this; }  // spawnBoxScale
        public class_1299.class_1300<T> method_55687(float eyeHeight) { this.dimensions = this.dimensions.method_55685(eyeHeight); return this; }  // eyeHeight
        /**
         * Passenger and vehicle attachment points are dropped here, unlike Minecraft, which keeps
         * them with the type's dimensions for placing riders.
         */
        public class_1299.class_1300<T> method_55689(float... offsetYs) { return this; }  // passengerAttachments
        public class_1299.class_1300<T> method_55690(class_243... points) { return this; }  // passengerAttachments
        public class_1299.class_1300<T> method_55691(float offsetY) { return this; }  // vehicleAttachment
        public class_1299.class_1300<T> method_5901() { this.saveable = false; return this; }  // disableSaving
        public class_1299.class_1300<T> method_5904() { this.summonable = false; return this; }  // disableSummon
        public class_1299.class_1300<T> method_19947() { this.fireImmune = true; return this; }  // makeFireImmune
        public class_1299.class_1300<T> method_20815() { this.spawnableFarFromPlayer = true; return this; }  // spawnableFarFromPlayer
        public class_1299.class_1300<T> method_27299(int range) { this.maxTrackingRange = range; return this; }  // maxTrackingRange
        public class_1299.class_1300<T> method_27300(int interval) { this.trackingTickInterval = interval; return this; }  // trackingTickInterval
        public class_1299<T> method_5905(java.lang.String id) {  // build
            class_1299<T> type = new class_1299<>(this.factory, this.spawnGroup, this.saveable, this.summonable, this.fireImmune, this.spawnableFarFromPlayer, this.canSpawnInside, this.dimensions, this.spawnBoxScale, this.maxTrackingRange, this.trackingTickInterval, this.requiredFeatures);
            type.name = id;
            return type;
        }
    }
}
