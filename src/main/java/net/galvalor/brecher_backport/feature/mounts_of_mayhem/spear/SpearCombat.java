/*
 * Runs server-side spear combat: a main-hand jab (piercingAttack) and a held charged use
 * (tickKineticAttack). Both collect targets along the look ray with rayTargets and pass each one
 * to stab, which applies damage, knockback and dismounting. The jab can also trigger a lunge
 * driven by the lunge enchantment. A held use keeps a Session per user in a weak map, recording
 * when each target was last struck so that contact cooldowns carry across ticks; endUse drops the
 * session. Feature flags gate spears, lunging, the multi-mob advancement and spear death messages.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.spear;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8779;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.component.attack.AttackComponents;
import net.galvalor.brecher_backport.content.component.attack.AttackRange;
import net.galvalor.brecher_backport.content.component.attack.KineticWeapon;
import net.galvalor.brecher_backport.content.component.attack.PiercingWeapon;
import net.galvalor.brecher_backport.content.component.attack.SwingAnimation;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationController;
import net.galvalor.brecher_backport.registry.ModContent;

/** Server-side knockback, piercing, and kinetic-use behaviour for spears. */
public final class SpearCombat {
    /**
     * Keyed weakly by the user, so a session whose entity is no longer referenced elsewhere is
     * dropped without calling endUse.
     */
    private static final Map<class_1309, Session> SESSIONS = new WeakHashMap<>();

    private SpearCombat() {}

    /**
     * Jab attack. Nothing happens when spears are disabled, the player is a spectator or is
     * already using an item, the main hand holds no SpearItem, or SpearStackBehavior.canJab
     * refuses.
     */
    public static void piercingAttack(class_1657 player) {
        if (!FeatureStateAccess.effective().isEnabled("spears")
                || player.method_7325()
                || !(player.method_6047().method_7909() instanceof SpearItem)
                || player.method_6115()
                || !SpearStackBehavior.canJab(player, player.method_6047(), 5)) {
            return;
        }
        class_1799 stack = player.method_6047();
        // A spear stack without the piercing component cannot jab.
        PiercingWeapon weapon = stack.method_57824(piercingType());
        if (weapon == null) {
            return;
        }
        SwingAnimation animation = SpearStackBehavior.attackAnimation(stack);

        // Set if any target in the ray was damaged, knocked back or dismounted; it decides whether
        // the hit sound plays.
        boolean stabbed = false;
        for (class_1297 target : rayTargets(player, stack)) {
            // Read inside the loop, so each target uses the player's attack damage attribute as it
            // stands when that target is struck.
            float damage = (float) player.method_45325(class_5134.field_23721);
            stabbed |= stab(player, target, stack, class_1268.field_5808, damage, true,
                    weapon.dealsKnockback(), weapon.dismounts());
            // Stop once the spear breaks mid-sweep; later targets are left untouched.
            if (stack.method_7960()) break;
        }

        // Resets the attack cooldown after the sweep, so the charge it had before the jab is not
        // used up early.
        player.method_7350();
        applyLunge(player, stack);
        weapon.sound().ifPresent(sound -> player.method_37908().method_43128(null, player.method_23317(),
                player.method_23318(), player.method_23321(), sound.comp_349(), player.method_5634(), 1.0F, 1.0F));
        if (stabbed) {
            weapon.hitSound().ifPresent(sound -> player.method_37908().method_43128(null, player.method_23317(),
                    player.method_23318(), player.method_23321(), sound.comp_349(), player.method_5634(), 1.0F, 1.0F));
        }
        // Skips the swing animation when the player has been removed, for example after dying
        // during the jab.
        if (!player.method_31481()) {
            SwingAnimationController.swingSpear(player, class_1268.field_5808, animation);
        }
    }

    /**
     * Horizontal dash for the lunge enchantment. It needs a server world and is skipped while
     * riding, gliding or in water, and for non-creative players whose food level is below 7.
     */
    static void applyLunge(class_1657 player, class_1799 stack) {
        if (!FeatureStateAccess.effective().isEnabled("lunge_enchantment")
            || !(player.method_37908() instanceof class_3218 server)
            || player.method_5765() || player.method_6128() || player.method_5799()
            || !player.method_7337() && player.method_7344().method_7586() < 7) {
            return;
        }
        // Level of the lunge enchantment on the stack, or 0 when the enchantment is not in the
        // registry.
        int lunge = server.method_30349().method_30530(class_7924.field_41265)
                .method_40264(SpearRegistrar.LUNGE_KEY)
                .map(enchantment -> class_1890.method_8225(enchantment, stack))
                .orElse(0);
        if (lunge <= 0) return;

        // The vertical part of the look vector is dropped, so the lunge stays horizontal.
        class_243 forward = player.method_5720().method_18805(1.0, 0.0, 1.0);
        // Looking straight up or down leaves an almost zero vector that cannot be normalized; in
        // that case no push is applied, but durability, hunger and the sound are still applied.
        if (forward.method_1027() > 1.0E-7D) {
            // The push grows with the level: level 2 gives 2 × 0.458 = 0.916 blocks per tick along
            // the flattened look direction.
            class_243 dash = forward.method_1029().method_1021(lunge * 0.458D);
            player.method_5762(dash.field_1352, 0.0D, dash.field_1350);
            // Marks the velocity as changed so the push is sent to the client.
            player.field_6037 = true;
        }
        stack.method_7970(1, player, class_1309.method_56079(class_1268.field_5808));
        // Level 2 adds 8 exhaustion; creative players are exempt.
        if (!player.method_7337()) player.method_7322(lunge * 4.0F);
        // Any level above 2 uses the third sound.
        ModContent.Holder<class_3414> sound = lunge == 1 ? SpearContent.LUNGE_1
                : lunge == 2 ? SpearContent.LUNGE_2 : SpearContent.LUNGE_3;
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                sound.get(), class_3419.field_15248, 1.0F, 1.0F);
    }

    /**
     * Called every use tick of a held spear. ticksUsed counts from the start of the use, and
     * nothing happens until the component's delayTicks have passed.
     */
    public static void tickKineticAttack(class_1309 user, class_1799 stack, int ticksUsed) {
        KineticWeapon weapon = stack.method_57824(kineticType());
        if (!FeatureStateAccess.effective().isEnabled("spears") || weapon == null || ticksUsed < weapon.delayTicks()) {
            return;
        }
        // Ticks since the delay ended, passed to each condition; for example ticksUsed 15 with
        // delay 10 gives 5.
        int useTicks = ticksUsed - weapon.delayTicks();
        Session session = SESSIONS.computeIfAbsent(user, ignored -> new Session());
        // The counter restarting at or below the last seen tick means a new use has begun, so
        // earlier contacts are forgotten. The initial MAX_VALUE makes the first tick of a session
        // take this branch.
        if (ticksUsed <= session.lastUseTick) session.contacts.clear();
        session.lastUseTick = ticksUsed;

        class_243 look = user.method_5720();
        // The user's own speed along the look direction, in blocks per second (see motion).
        double selfSpeed = look.method_1026(motion(user));
        // Players feed full weight into the conditions; other mobs feed one fifth.
        float entityFactor = user instanceof class_1657 ? 1.0F : 0.2F;
        boolean hurt = false;
        for (class_1297 target : rayTargets(user, stack)) {
            long now = user.method_37908().method_8510();
            // Far in the past without overflowing the subtraction below
            long last = session.contacts.getOrDefault(target, -4611686018427387904L);
            // Each target can be struck at most once per contact cooldown, measured in world time.
            if (now - last < weapon.contactCooldownTicks()) continue;
            session.contacts.put(target, now);

            double targetSpeed = look.method_1026(motion(target));
            // Closing speed only; a target moving away faster than the user gives 0 rather than a
            // negative value.
            double relativeSpeed = Math.max(0.0D, selfSpeed - targetSpeed);
            boolean dismount = weapon.dismountConditions().map(c -> c.test(useTicks, selfSpeed, relativeSpeed, entityFactor)).orElse(false);
            boolean knockback = weapon.knockbackConditions().map(c -> c.test(useTicks, selfSpeed, relativeSpeed, entityFactor)).orElse(false);
            boolean damage = weapon.damageConditions().map(c -> c.test(useTicks, selfSpeed, relativeSpeed, entityFactor)).orElse(false);
            // A target that meets none of the three conditions is not touched, but its contact
            // time stays recorded.
            if (!dismount && !knockback && !damage) continue;

            // Extra damage is the floor of closing speed times the multiplier; for example 5.0
            // blocks per second × 0.8 adds 4.
            float amount = (float) user.method_45326(class_5134.field_23721)
                    + class_3532.method_15357(relativeSpeed * weapon.damageMultiplier());
            hurt |= stab(user, target, stack, user.method_6058(), amount, damage, knockback, dismount);
            if (stack.method_7960()) break;
        }
        if (hurt) {
            // Sends entity status 73 to clients for the user.
            user.method_37908().method_8421(user, (byte) 73);
            weapon.hitSound().ifPresent(sound -> user.method_37908().method_43128(null, user.method_23317(),
                    user.method_23318(), user.method_23321(), sound.comp_349(), user.method_5634(), 1.0F, 1.0F));
            // Checked only on ticks that damaged something, using every target recorded in this
            // session.
            awardMobKabob(user, session);
        }
    }

    /**
     * Only the server-side call clears the session, because sessions are created only from the
     * server-side use tick.
     */
    public static void endUse(class_1309 user) {
        if (user.method_37908() instanceof class_3218) SESSIONS.remove(user);
    }

    static boolean hasActiveSession(class_1309 user) {
        return SESSIONS.containsKey(user);
    }

    /**
     * Shared hit routine. It returns true if the target was damaged, knocked back or dismounted;
     * only then are durability, hunger and statistics charged.
     */
    private static boolean stab(class_1309 user, class_1297 target, class_1799 stack, class_1268 hand,
                                float baseDamage, boolean damage, boolean knockback, boolean dismount) {
        // Skips client worlds, targets that cannot be attacked, and targets whose own attack
        // handling consumes the hit.
        if (!(user.method_37908() instanceof class_3218 server) || !target.method_5732() || target.method_5698(user)) {
            return false;
        }
        class_1282 source = damageSource(user, stack);
        float value = class_1890.method_60120(server, stack, target, source, baseDamage);
        // Health before the hit, used to measure the damage actually dealt for statistics.
        float before = target instanceof class_1309 living ? living.method_6032() : 0.0F;

        boolean hurt = damage && target.method_5643(source, value);
        // Two pushes: a fixed 0.4, then half of the knockback attribute after enchantments. If
        // that value is 0 the second call returns early.
        if (knockback) {
            knockback(user, target, 0.4F);
            knockback(user, target, 0.5F * class_1890.method_60175(server, stack, target, source,
                    (float) user.method_45325(class_5134.field_23722)));
        }
        // Dismounting happens only if the target is riding something.
        boolean dismounted = dismount && target.method_5765();
        if (dismounted) target.method_5848();
        if (!hurt && !knockback && !dismounted) return false;

        user.method_6114(target);
        if (hurt) class_1890.method_60619(server, target, source, stack);
        if (user instanceof class_1657 player) {
            if (hurt && target instanceof class_1309 living) {
                // The stat stores tenths of health: a health drop of 3.25 records round(32.5) =
                // 33.
                player.method_7339(class_3468.field_15399, java.lang.Math.round((before - living.method_6032()) * 10.0F));
            }
            player.method_7322(0.1F);
        }
        // Durability cost comes from SpearStackBehavior; zero or less costs nothing.
        int durability = SpearStackBehavior.hitDurability(stack);
        if (durability > 0) stack.method_7970(durability, user, class_1309.method_56079(hand));
        return true;
    }

    /**
     * Pushes the target away along the user's yaw. Living targets use their own knockback
     * handling; other entities are moved only by players, and mobs leave them alone.
     */
    private static void knockback(class_1309 user, class_1297 target, float strength) {
        if (strength <= 0.0F) return;
        // Degrees to radians.
        float yaw = user.method_36454() * 0.017453292F;
        double x = class_3532.method_15374(yaw), z = -class_3532.method_15362(yaw);
        if (target instanceof class_1309 living) {
            living.method_6005(strength, x, z);
        } else if (user instanceof class_1657) {
            // The non-living case flips the sign and adds a small upward lift of 0.1.
            target.method_5762(-x * strength, 0.1D, -z * strength);
        } else {
            return;
        }
        target.field_6037 = true;
        // After a push, the user's horizontal speed drops to 60% and a player stops sprinting.
        user.method_18799(user.method_18798().method_18805(0.6D, 1.0D, 0.6D));
        if (user instanceof class_1657 player) player.method_5728(false);
    }

    @SuppressWarnings("unchecked")
    private static class_9331<KineticWeapon> kineticType() {
        return (class_9331<KineticWeapon>) AttackComponents.KINETIC_WEAPON.get();
    }

    @SuppressWarnings("unchecked")
    private static class_9331<PiercingWeapon> piercingType() {
        return (class_9331<PiercingWeapon>) AttackComponents.PIERCING_WEAPON.get();
    }

    /**
     * Grants the multi-mob criterion once this session has recorded at least five living targets.
     * It applies only to server players, and only when the advancement is loaded.
     */
    private static void awardMobKabob(class_1309 user, Session session) {
        if (!(user instanceof class_3222 player) || !FeatureStateAccess.effective().isEnabled("mob_kabob_advancement")) return;
        long livingTargets = session.contacts.keySet().stream().filter(class_1309.class::isInstance).count();
        if (livingTargets < 5L) return;
        class_8779 advancement = player.field_13995.method_3851().method_12896(Constants.id("adventure/spear_many_mobs"));
        if (advancement != null) player.method_14236().method_12878(advancement, "mob_kabob");
    }

    /**
     * When custom death messages are off, the standard player or mob attack source is used.
     * Otherwise the stack's damage-type component is used, falling back to the registered spear
     * damage type.
     */
    static class_1282 damageSource(class_1309 attacker, class_1799 stack) {
        if (!FeatureStateAccess.effective().isEnabled("spear_death_messages")) {
            return attacker instanceof class_1657 player ? attacker.method_48923().method_48802(player) : attacker.method_48923().method_48812(attacker);
        }
        class_6880<class_8110> weaponType = stack.method_57824(damageType());
        if (weaponType != null) return new class_1282(weaponType, attacker);
        class_6880<class_8110> fallback = attacker.method_37908().method_30349()
                .method_30530(class_7924.field_42534).method_40290(SpearRegistrar.SPEAR_DAMAGE);
        return new class_1282(fallback, attacker);
    }

    @SuppressWarnings("unchecked")
    private static class_9331<class_6880<class_8110>> damageType() {
        return (class_9331<class_6880<class_8110>>) AttackComponents.DAMAGE_TYPE.get();
    }

    /**
     * Entities hit by a segment from min range to max range along the look direction, sorted
     * nearest first. The list is empty when a block sits closer than the min range.
     */
    private static List<class_1297> rayTargets(class_1309 user, class_1799 stack) {
        AttackRange range = attackRange(user, stack);
        class_243 direction = class_243.method_1030(user.method_36455(), user.method_5791());
        class_243 eye = user.method_33571();
        class_243 min = eye.method_1019(direction.method_1021(range.effectiveMinRange(user)));
        // Forward movement stretches the far end, so a charging user reaches further; moving
        // backward never shortens it.
        double approach = user.method_60478().method_1026(direction);
        class_243 max = eye.method_1019(direction.method_1021(range.effectiveMaxRange(user) + java.lang.Math.max(0.0D, approach)));
        class_239 block = user.method_37908().method_17742(new class_3959(eye, max,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));
        // The segment is cut at the first block hit, so targets behind walls are not reached.
        class_243 reach = block.method_17783() == class_239.class_240.field_1333 ? max : block.method_17784();
        if (block.method_17783() != class_239.class_240.field_1333 && eye.method_1025(reach) < eye.method_1025(min)) return List.of();

        float margin = range.hitboxMargin();
        // The search box spans the segment plus the hitbox margin, grown by one block on every
        // side as a broad filter before the exact tests.
        class_238 search = class_238.method_30048(min, margin, margin, margin).method_18804(reach.method_1020(min)).method_1014(1.0D);
        List<class_1297> targets = new ArrayList<>();
        for (class_1297 target : user.method_37908().method_8333(user, search, candidate -> canHit(user, candidate))) {
            class_238 box = target.method_5829();
            // Direct hit: the segment starts inside the hitbox or passes through it.
            if (box.method_1006(min) || box.method_992(min, reach).isPresent()) {
                targets.add(target);
                continue;
            }
            // Near misses count only when a positive margin is configured.
            if (margin <= 0.0F) continue;
            Optional<class_243> margined = box.method_1014(margin).method_992(min, reach);
            if (margined.isEmpty()) continue;
            // For a segment that only grazes the enlarged box, a line is traced from the graze
            // point to the box center. The target counts only if that line reaches the real box
            // before hitting a block.
            class_243 start = margined.get(), end = box.method_1005();
            class_239 intercept = user.method_37908().method_17742(new class_3959(start, end,
                    class_3959.class_3960.field_17558, class_3959.class_242.field_1348, user));
            if (intercept.method_17783() != class_239.class_240.field_1333) end = intercept.method_17784();
            if (box.method_992(start, end).isPresent()) targets.add(target);
        }
        // Nearest first, so the loops in both attacks strike close targets before the spear can
        // break.
        targets.sort(Comparator.comparingDouble(entity -> entity.method_5858(user)));
        return targets;
    }

    private static AttackRange attackRange(class_1309 user, class_1799 stack) {
        class_9331<AttackRange> type = (class_9331<AttackRange>) AttackComponents.ATTACK_RANGE.get();
        AttackRange range = stack.method_57824(type);
        return range != null ? range : AttackRange.defaultFor(user);
    }

    /**
     * Targets must be alive, hittable and not linked to the attacker through riding;
     * player-versus-player hits also need the attacker's permission to damage that player.
     */
    private static boolean canHit(class_1309 attacker, class_1297 target) {
        return target.method_5805() && target.method_49108() && !attacker.method_5794(target)
                && (!(attacker instanceof class_1657 attackerPlayer) || !(target instanceof class_1657 targetPlayer)
                || attackerPlayer.method_7256(targetPlayer));
    }

    /**
     * Mounted non-players report their root vehicle's movement. Per-tick movement × 20 gives
     * blocks per second.
     */
    private static class_243 motion(class_1297 entity) {
        class_1297 relevant = entity instanceof class_1657 || !entity.method_5765() ? entity : entity.method_5668();
        return relevant.method_60478().method_1021(20.0D);
    }

    /**
     * State for one continuous held use; the contacts map compares entities by identity.
     */
    private static final class Session {
        private int lastUseTick = Integer.MAX_VALUE;
        private final Map<class_1297, Long> contacts = new IdentityHashMap<>();
    }
}
