/*
 * Registers the eight attack data-component types with a ContentSink, one entry per capability id.
 * CAPABILITIES and declareContent list the same ids in the same order. Each id is paired with an
 * AttackComponents factory and with the holder that AttackComponents keeps for that type. The
 * registrar contributes no features and no gate contracts, so its only output is the capability
 * list and these sink entries.
 */
package net.galvalor.brecher_backport.content.component.attack;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.registry.ModContent;

/** Declares and registers the attack data-component types. */
public final class AttackComponentRegistrar implements ContentRegistrar {
    public static final String ATTACK_RANGE = "attack_range";

    public static final String DAMAGE_TYPE = "damage_type";

    public static final String KINETIC_WEAPON = "kinetic_weapon";

    public static final String MINIMUM_ATTACK_CHARGE = "minimum_attack_charge";

    public static final String PIERCING_WEAPON = "piercing_weapon";

    public static final String ATTACK_ANIMATION = "attack_animation";

    public static final String USE_EFFECTS = "use_effects";

    public static final String WEAPON = "weapon";

    /**
     * This immutable list is shared with every caller of capabilities(). Adding a component needs
     * a new constant here, a matching add call in declareContent, and a factory and holder in
     * AttackComponents.
     */
    public static final List<String> CAPABILITIES = List.of(ATTACK_RANGE, DAMAGE_TYPE, KINETIC_WEAPON, MINIMUM_ATTACK_CHARGE, PIERCING_WEAPON, ATTACK_ANIMATION, USE_EFFECTS, WEAPON);

    @Override
    public String registrarId() {
        return "components_attack";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of();
    }

    @Override
    public List<GateContract> gateContracts() {
        return List.of();
    }

    @Override
    public List<String> capabilities() {
        return CAPABILITIES;
    }

    @Override
    public void declareContent(final ContentSink sink) {
        // Factories are passed as method references, so no type is built here; building is left to
        // the sink.
        add(sink, ATTACK_RANGE, AttackComponents::attackRangeType, AttackComponents.ATTACK_RANGE);
        add(sink, DAMAGE_TYPE, AttackComponents::damageType, AttackComponents.DAMAGE_TYPE);
        add(sink, KINETIC_WEAPON, AttackComponents::kineticWeaponType, AttackComponents.KINETIC_WEAPON);
        add(sink, MINIMUM_ATTACK_CHARGE, AttackComponents::minimumAttackChargeType, AttackComponents.MINIMUM_ATTACK_CHARGE);
        add(sink, PIERCING_WEAPON, AttackComponents::piercingWeaponType, AttackComponents.PIERCING_WEAPON);
        add(sink, ATTACK_ANIMATION, AttackComponents::attackAnimationType, AttackComponents.ATTACK_ANIMATION);
        add(sink, USE_EFFECTS, AttackComponents::useEffectsType, AttackComponents.USE_EFFECTS);
        add(sink, WEAPON, AttackComponents::weaponType, AttackComponents.WEAPON);
    }

    /**
     * Every entry uses the same registry key and passes id twice, so the capability id and the
     * content id never differ.
     */
    private static void add(final ContentSink sink, final String id, final Supplier<class_9331<?>> factory, final ModContent.Holder<class_9331<?>> holder) {
        sink.addCapability(class_7924.field_49659, id, id, factory, holder);
    }
}
