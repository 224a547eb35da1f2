// Stand-in for the mod's mixin refmap (what Mixin's annotation processor writes at build time): the names the mixins give, mapped to the stand-in's members.
package host.mixin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The reference map the hosts give Mixin. The sources name their targets' members in Mojang's names
 * ({@code @Invoker("register")}, {@code @Inject(method = "tick")}); a real build's refmap turns each
 * into the intermediary name the game has at run time. This one maps them to the members of the
 * Minecraft stand-in, and only where the stand-in has the member under another name or where a
 * start checks the mixin: a name the stand-in already uses as is needs no entry, and an unmapped
 * name is looked up as written (Mixin then reports what it cannot find).
 *
 * <p>The mod's mixin configs name no refmap, so Mixin reads {@value #RESOURCE}, its default, for
 * each config; {@link HostMixinService} serves this map under that name, in Mixin's refmap format.
 * Keys are the mixin's class name, then the reference as the annotation writes it; values are the
 * stand-in's name (a class for a {@code targets} string, in internal form).
 */
final class HostRefmap {
    private HostRefmap() {}

    /** The resource Mixin reads when a config names no refmap (ReferenceMapper.DEFAULT_RESOURCE). */
    static final String RESOURCE = "mixin.refmap.json";

    private static final String MIXIN = "net/galvalor/brecher_backport/mixin/";

    static final Map<String, Map<String, String>> MAPPINGS = Map.ofEntries(
            // GameRules.register(String, Category, Type) and GameRules.BooleanValue.create(boolean, BiConsumer)
            Map.entry(MIXIN + "accessor/GameRulesInvoker", Map.of("register", "method_8359")),
            Map.entry(MIXIN + "accessor/GameRulesBooleanValueInvoker", Map.of("create", "method_20759")),
            // Projectile.onHit(HitResult) and Projectile.hitTargetOrDeflectSelf(HitResult)
            Map.entry(MIXIN + "accessor/ProjectileHitInvoker", Map.of(
                    "onHit", "method_7488",
                    "hitTargetOrDeflectSelf", "method_59860")),
            // SurfaceRules.Context, the class the mixin names by string
            Map.entry(MIXIN + "accessor/SurfaceRuleContextAccessor", Map.of(
                    "net/minecraft/world/level/levelgen/SurfaceRules$Context", "net/minecraft/class_6686$class_6694")),
            // Boat.getBubbleTime()
            Map.entry(MIXIN + "impl/feature/tweaks/movement/bubble_column/BubbleColumnBoatAccess", Map.of("getBubbleTime", "method_7539")),
            // ClientCommonPacketListenerImpl.connection
            Map.entry(MIXIN + "client/ClientCommonPacketListenerAccessor", Map.of("connection", "field_45589")),
            // LootPool.entries, LootTable.pools
            Map.entry(MIXIN + "fabric/LootPoolEntriesAccessor", Map.of("entries", "field_953")),
            Map.entry(MIXIN + "neoforge/LootPoolAccessor", Map.of("entries", "field_953")),
            Map.entry(MIXIN + "neoforge/LootTableAccessor", Map.of("pools", "field_943")),
            // Entity.canFreeze
            Map.entry(MIXIN + "impl/feature/fourth_drop_2026/freezing/FreezingEntityMixin", Map.of("canFreeze", "method_32316")),
            // The mixins the common start checks (the registrars' validateRuntimeSchemas):
            // JukeboxBlock.createBlockStateDefinition; Zombie.tick, Monster.tick and the save-data pair
            Map.entry(MIXIN + "impl/jukebox/JukeboxStateMixin", Map.of("createBlockStateDefinition", "method_9515")),
            Map.entry(MIXIN + "impl/feature/fourth_drop_2026/powder_snow_conversions/PowderSnowZombieMixin", Map.of(
                    "tick", "method_5773",
                    "Lnet/minecraft/world/entity/monster/Monster;tick()V", "Lnet/minecraft/class_1588;method_5773()V",
                    "addAdditionalSaveData", "method_5652",
                    "readAdditionalSaveData", "method_5749")),
            // The locator's LivingEntity hooks and DefaultAttributes.getSupplier (the waypoint command reads both)
            Map.entry(MIXIN + "impl/feature/chase_the_skies/locator/LocatorLivingEntityMixin", Map.of(
                    "tick", "method_5773",
                    "remove", "method_5650",
                    "addAdditionalSaveData", "method_5652",
                    "readAdditionalSaveData", "method_5749")),
            Map.entry(MIXIN + "impl/feature/chase_the_skies/locator/LocatorDefaultAttributesMixin", Map.of("getSupplier", "method_26873")));

    /** The refmap as Mixin reads it: {"mappings": {mixin: {reference: name}}}. */
    static InputStream open() {
        JsonObject mappings = new JsonObject();
        MAPPINGS.forEach((mixin, entries) -> {
            JsonObject names = new JsonObject();
            entries.forEach(names::addProperty);
            mappings.add(mixin, names);
        });
        JsonObject refmap = new JsonObject();
        refmap.add("mappings", mappings);
        return new ByteArrayInputStream(new Gson().toJson(refmap).getBytes(StandardCharsets.UTF_8));
    }
}
