// Stand-in for the mod's mixin refmap (what Mixin's annotation processor writes at build time): the accessor names the sources give, mapped to the stand-in's members.
package host.mixin;

import java.util.Map;

/**
 * The reference map of the accessor and invoker mixins. The sources name their targets' members in
 * Mojang's names ({@code @Invoker("register")}, {@code @Accessor("entries")}); a real build's
 * refmap turns each into the intermediary name the game has at run time. This one maps them to the
 * members of the Minecraft stand-in, and only where the stand-in has the member under another name:
 * a name the stand-in already uses as is (a private field it calls {@code instances}) needs no entry,
 * and a member the stand-in lacks gets none (the host reports it when it applies the mixins).
 *
 * <p>Keys are the mixin's binary class name, then the name as the annotation writes it; values are
 * the stand-in's member name (a class for a {@code targets} string, in internal form).
 */
final class AccessorRefmap {
    private AccessorRefmap() {}

    private static final String MIXIN = "net.galvalor.brecher_backport.mixin.";

    static final Map<String, Map<String, String>> MAPPINGS = Map.ofEntries(
            // GameRules.register(String, Category, Type) and GameRules.BooleanValue.create(boolean, BiConsumer)
            Map.entry(MIXIN + "accessor.GameRulesInvoker", Map.of("register", "method_8359")),
            Map.entry(MIXIN + "accessor.GameRulesBooleanValueInvoker", Map.of("create", "method_20759")),
            // Projectile.onHit(HitResult) and Projectile.hitTargetOrDeflectSelf(HitResult)
            Map.entry(MIXIN + "accessor.ProjectileHitInvoker", Map.of(
                    "onHit", "method_7488",
                    "hitTargetOrDeflectSelf", "method_59860")),
            // SurfaceRules.Context, the class the mixin names by string
            Map.entry(MIXIN + "accessor.SurfaceRuleContextAccessor", Map.of(
                    "net/minecraft/world/level/levelgen/SurfaceRules$Context", "net/minecraft/class_6686$class_6694")),
            // Boat.getBubbleTime()
            Map.entry(MIXIN + "impl.feature.tweaks.movement.bubble_column.BubbleColumnBoatAccess", Map.of("getBubbleTime", "method_7539")),
            // ClientCommonPacketListenerImpl.connection
            Map.entry(MIXIN + "client.ClientCommonPacketListenerAccessor", Map.of("connection", "field_45589")),
            // LootPool.entries, LootTable.pools
            Map.entry(MIXIN + "fabric.LootPoolEntriesAccessor", Map.of("entries", "field_953")),
            Map.entry(MIXIN + "neoforge.LootPoolAccessor", Map.of("entries", "field_953")),
            Map.entry(MIXIN + "neoforge.LootTableAccessor", Map.of("pools", "field_943")));

    /** The stand-in's name for {@code reference} as {@code mixin} writes it; the reference itself when unmapped. */
    static String remap(String mixin, String reference) {
        Map<String, String> entries = MAPPINGS.get(mixin);
        return entries == null ? reference : entries.getOrDefault(reference, reference);
    }
}
