/*
 * Defines one item class for spears of every material, built from a SpearContent entry. The
 * constructor attaches the kinetic, piercing, range, animation and other attack components, which
 * SpearCombat and SpearStackBehavior later read from the stack. Right-click starts a long held use
 * when SpearStackBehavior allows it. Each server-side use tick forwards the elapsed tick count to
 * SpearCombat.tickKineticAttack.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_7923;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.AttackRange;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.content.component.attack.PiercingWeapon;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;
import net.galvalor.brecher_backport.content.component.attack.UseEffects;
import net.galvalor.brecher_backport.content.component.attack.Weapon;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.registry.ModContent;

/** Spear item for all materials; behaviour is driven by backported data components. */
public final class SpearItem extends class_1792 {
    /**
     * Use length in ticks; the elapsed count is USE_DURATION minus the remaining ticks.
     */
    public static final int USE_DURATION = 72000;
    private final SpearContent.Entry entry;

    public SpearItem(SpearContent.Entry entry, class_1792.class_1793 properties) {
        super(withComponents(entry, properties));
        this.entry = entry;
    }

    /**
     * Seconds in the entry become ticks for the three conditions by ×20 with truncation, so 2.5
     * seconds gives 50. Dismounting and knockback test the user's own speed, while damage tests
     * closing speed. Entries marked as fuel get the wooden sound variants.
     */
    private static class_1792.class_1793 withComponents(SpearContent.Entry entry, class_1792.class_1793 properties) {
        KineticWeapon kinetic = new KineticWeapon(10, entry.delayTicks(),
                KineticWeapon.Condition.ofAttackerSpeed((int) (entry.dismountSeconds() * 20.0F), entry.dismountThreshold()),
                KineticWeapon.Condition.ofAttackerSpeed((int) (entry.knockbackSeconds() * 20.0F), entry.knockbackThreshold()),
                KineticWeapon.Condition.ofRelativeSpeed((int) (entry.damageSeconds() * 20.0F), entry.damageThreshold()),
                0.38F, entry.damageMultiplier(),
                Optional.of(class_7923.field_41172.method_47983((entry.fuel() ? SpearContent.WOOD_USE : SpearContent.USE).get())),
                Optional.of(class_7923.field_41172.method_47983((entry.fuel() ? SpearContent.WOOD_HIT : SpearContent.HIT).get())));

        return properties
                .method_57349(type(AttackComponents.KINETIC_WEAPON), kinetic)
                .method_57349(type(AttackComponents.PIERCING_WEAPON), new PiercingWeapon(
                        true, false,
                        Optional.of(class_7923.field_41172.method_47983((entry.fuel() ? SpearContent.WOOD_ATTACK : SpearContent.ATTACK).get())),
                        Optional.of(class_7923.field_41172.method_47983((entry.fuel() ? SpearContent.WOOD_HIT : SpearContent.HIT).get()))))
                .method_57349(type(AttackComponents.ATTACK_RANGE), new AttackRange(2.0F, 4.5F, 2.0F, 6.5F, 0.125F, 0.5F))
                .method_57349(type(AttackComponents.MINIMUM_ATTACK_CHARGE), 1.0F)
                .method_57349(type(AttackComponents.ATTACK_ANIMATION), new SwingAnimation(AttackAnimationType.STAB, entry.attackDurationTicks()))
                .method_57349(type(AttackComponents.USE_EFFECTS), new UseEffects(true, false, 1.0F))
                .method_57349(type(AttackComponents.WEAPON), new Weapon(1));
    }

    /**
     * Unchecked cast from the holder's wildcard component type to the type each call site needs.
     */
    @SuppressWarnings("unchecked")
    private static <T> class_9331<T> type(ModContent.Holder<class_9331<?>> holder) {
        return (class_9331<T>) holder.get();
    }

    public SpearContent.Entry entry() { return entry; }

    /**
     * Fails when spears are disabled or startKineticUse refuses; otherwise the use begins through
     * the supplied callback and the stack is returned as consumed.
     */
    @Override public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!FeatureStateAccess.effective().isEnabled("spears")) return class_1271.method_22430(stack);
        if (!SpearStackBehavior.startKineticUse(stack, () -> player.method_6019(hand), sound ->
                level.method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(),
                        sound.comp_349(), player.method_5634(), 1.0F, 1.0F))) {
            return class_1271.method_22430(stack);
        }
        return class_1271.method_22428(stack);
    }

    /**
     * Only the server side runs combat; client ticks do nothing here.
     */
    @Override public void method_7852(class_1937 level, class_1309 user, class_1799 stack, int remainingTicks) {
        if (!level.method_8608() && FeatureStateAccess.effective().isEnabled("spears"))
            SpearCombat.tickKineticAttack(user, stack, USE_DURATION - remainingTicks);
    }

    @Override public int method_7881(class_1799 stack, class_1309 user) { return USE_DURATION; }
    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8951; }
    /**
     * Enchantability comes from the entry's tier.
     */
    @Override public int method_7837() { return entry.tier().method_8026(); }

    /**
     * Accepts the tier's repair ingredient, and also anything the base item accepts.
     */
    @Override public boolean method_7878(class_1799 stack, class_1799 repairMaterial) {
        return entry.tier().method_8023().method_8093(repairMaterial) || super.method_7878(stack, repairMaterial);
    }
}
