/*
 * Static math for the Sulfur Cube's movement: drag and friction scaling, gravity under slow
 * falling, bounce response after collisions, push and buoyancy forces, and knockback shaped by the
 * attacker's aim. The class holds no state, so callers pass every input and apply the returned
 * vector or number themselves. blockBounciness supplies the per-block value that restitute takes
 * as its blockBounciness argument. restitute reports through CollisionResult whether a bounce
 * happened.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.tweaks.movement.bed_bounce.BedBounceParityBehavior;

/**
 * Movement, collision restitution and knockback math for the Sulfur Cube.
 */
public final class SulfurCubePhysics {
	private SulfurCubePhysics() {
	}

	/**
	 * Returns scale ratios, not speeds, so modifier 1 leaves horizontal at 1. Example:
	 * airDragModifier 2 gives modifiedAir 1 - 0.09 * 2 = 0.82, horizontal 0.82 / 0.91 ≈ 0.90 and
	 * vertical 0.82 / 0.98 ≈ 0.84.
	 */
	public static class_243 airTravel(
			class_243 targetMovement,
			boolean onGround,
			float baseBlockFriction,
			float frictionModifier,
			float airDragModifier
	) {
		double modifiedAir = modifiedFriction(0.91F, airDragModifier);
		double horizontal = modifiedAir / 0.91F;
		// On ground, the ratio is also scaled by modified over base friction, and the zero check
		// keeps that division from running on zero.
		if (onGround && baseBlockFriction != 0.0F) {
			horizontal *= modifiedFriction(baseBlockFriction, frictionModifier) / baseBlockFriction;
		}

		double vertical = modifiedAir / 0.98F;
		return targetMovement.method_18805(horizontal, vertical, horizontal);
	}

	/**
	 * Widens the gap below full friction. Base 0.6 with modifier 2 gives 1 - 0.4 * 2 = 0.2, and
	 * with modifier 0.5 it gives 0.8.
	 */
	public static float modifiedFriction(float base, float modifier) {
		return class_3532.method_15363(1.0F - (1.0F - base) * modifier, 0.0F, 1.0F);
	}

	/**
	 * Difference between the speed under the modified friction and the speed under the base
	 * friction. Example: speed 0.1, base 0.6, modifier 0.5 gives 0.1 * 0.216 / 0.512 ≈ 0.042,
	 * minus 0.1, so about -0.058.
	 */
	public static float groundAccelerationCorrection(float speed, float baseBlockFriction, float frictionModifier) {
		float modified = modifiedFriction(baseBlockFriction, frictionModifier);
		return frictionInfluencedSpeed(speed, modified, true)
				- frictionInfluencedSpeed(speed, baseBlockFriction, false);
	}

	private static float frictionInfluencedSpeed(float speed, float friction, boolean terminal) {
		// 0.21600002 is 0.6 cubed, so friction 0.6 keeps speed as is. The terminal form also
		// returns speed unchanged at friction 0.6 or below, and zero friction skips the division.
		if (terminal && friction <= 0.6F) {
			return speed;
		}
		if (friction == 0.0F) {
			return speed;
		}
		return speed * (0.21600002F / (friction * friction * friction));
	}

	public static double effectiveGravity(double gravity, boolean falling, boolean slowFalling) {
		return falling && slowFalling ? Math.min(gravity, 0.01) : gravity;
	}

	/**
	 * Reflects each collided axis scaled by restitution. Without a body, the movement comes back
	 * unchanged with bounced false.
	 */
	public static CollisionResult restitute(
			class_243 requestedMovement,
			class_243 currentMovement,
			boolean xCollision,
			boolean zCollision,
			boolean verticalCollision,
			boolean landed,
			boolean suppressesBounce,
			double entityBounciness,
			double blockBounciness,
			double gravity,
			float effectiveAirDrag,
			boolean bodyPresent
	) {
		if (!bodyPresent) {
			return new CollisionResult(currentMovement, false);
		}

		double restitution = suppressesBounce ? 0.0 : entityBounciness;
		class_243 result = currentMovement;
		if (xCollision) {
			result = new class_243(-currentMovement.field_1352 * restitution, result.field_1351, result.field_1350);
		}
		if (zCollision) {
			result = new class_243(result.field_1352, result.field_1351, -currentMovement.field_1350 * restitution);
		}

		boolean bounced = restitution > 0.0 && (xCollision || zCollision);
		if (verticalCollision) {
			if (landed) {
				// A landing bounces only when the downward speed exceeds gravity and nothing
				// suppresses it, and then uses the larger of entity and block bounciness;
				// otherwise restitution becomes 0. A vertical hit that is not a landing keeps the
				// entity value.
				restitution = !(-currentMovement.field_1351 <= gravity) && !suppressesBounce
						? Math.max(restitution, blockBounciness)
						: 0.0;
			}
			double gravityCompensation = 0.0;
			double collisionDrag = 1.0;
			if (restitution > 0.0 && currentMovement.field_1351 != 0.0) {
				// Example: current y -0.5, requested y -0.25, gravity 0.08 and restitution 1 give
				// portion 0.5, compensation 0.04 and a new y of (0.04 + 0.5) * drag.
				double movedPortion = requestedMovement.field_1351 / currentMovement.field_1351;
				gravityCompensation = movedPortion * gravity;
				collisionDrag = class_3532.method_16436(movedPortion, 1.0, effectiveAirDrag);
				bounced = true;
			}
			// Restitution 0 makes this product 0, so a vertical hit without a bounce stops
			// vertical motion.
			result = new class_243(result.field_1352,
					(gravityCompensation - currentMovement.field_1351) * collisionDrag * restitution, result.field_1350);
		}

		return new CollisionResult(result, bounced);
	}

	/**
	 * First match wins: the class_2246.field_10030 block gives 1, the class_3481.field_16443 tag
	 * gives BedBounceParityBehavior.restitution(0.66F), a block registered as shelf_mushroom gives
	 * 0.75, and anything else gives 0.
	 */
	public static float blockBounciness(class_2680 state) {
		if (state.method_27852(class_2246.field_10030)) {
			return 1.0F;
		}
		if (state.method_26164(class_3481.field_16443)) {
			return BedBounceParityBehavior.restitution(0.66F);
		}
		return class_7923.field_41175.method_10221(state.method_26204()).equals(Constants.id("shelf_mushroom"))
				? 0.75F
				: 0.0F;
	}

	/**
	 * Same checks in the same order as the public overload, but the tag case returns the given
	 * bedRestitution.
	 */
	static float blockBounciness(class_2680 state, float bedRestitution) {
		boolean shelfMushroom = class_7923.field_41175.method_10221(state.method_26204())
				.equals(Constants.id("shelf_mushroom"));
		return blockBounciness(
				state.method_27852(class_2246.field_10030),
				state.method_26164(class_3481.field_16443),
				shelfMushroom,
				bedRestitution
		);
	}

	static float blockBounciness(boolean slime, boolean vanillaBed, boolean shelfMushroom, float bedRestitution) {
		if (slime) {
			return 1.0F;
		}
		if (vanillaBed) {
			return bedRestitution;
		}
		return shelfMushroom ? 0.75F : 0.0F;
	}

	/**
	 * Example: resistance 0.25, pusherSpeed 0.5 and not riding give speed 0.3 and a horizontal
	 * push of 0.75 * 0.3 = 0.225, plus a vertical 0.0675 if grounded. Resistance of 1 or more
	 * gives no push.
	 */
	public static class_243 playerPush(
			class_243 cubeToPusher,
			boolean grounded,
			double pusherSpeed,
			double resistance,
			boolean riding
	) {
		double remaining = Math.max(0.0, 1.0 - resistance);
		class_243 direction = new class_243(cubeToPusher.field_1352, 0.0, cubeToPusher.field_1350)
				.method_1029()
				.method_1021(remaining);
		double speed = class_3532.method_15350(pusherSpeed * 2.0 * (riding ? 0.16 : 0.3), 0.0, 0.5);
		return new class_243(direction.field_1352, grounded ? remaining * 0.3 : 0.0, direction.field_1350)
				.method_1021(speed);
	}

	/**
	 * A positive adjusted immersion is capped at 1 and scaled by 0.04, so the force never exceeds
	 * 0.04; zero or less gives 0.
	 */
	public static double buoyancy(double immersion, int tickCount) {
		double adjusted = immersion + 0.2F * class_3532.method_15374(tickCount * 0.4F);
		return adjusted > 0.0 ? Math.min(1.0, adjusted) * 0.04 : 0.0;
	}

	public static class_243 hitKnockback(
			class_243 currentMovement,
			class_243 attackerEye,
			class_243 attackerLook,
			class_243 attackerFeet,
			class_243 targetCenter,
			class_243 targetFeet,
			float targetHeight,
			double originalX,
			double originalZ,
			double suppliedPower,
			float damage,
			boolean comesFromEffect,
			double resistance,
			SulfurCubeArchetype.KnockbackModifiers modifiers
	) {
		class_243 aim = attackerLook.method_1029();
		class_243 attackerToTarget = targetCenter.method_1020(attackerEye).method_1029();
		// Signed horizontal angle from the aim to the attacker-to-target line, taken from cross
		// and dot products. The original direction turns by 1.6 times this angle.
		double angleDiff = Math.atan2(
				aim.field_1352 * attackerToTarget.field_1350 - aim.field_1350 * attackerToTarget.field_1352,
				aim.field_1352 * attackerToTarget.field_1352 + aim.field_1350 * attackerToTarget.field_1350
		);
		double[] angle = rotate(originalX, originalZ, angleDiff * 1.6F);

		double halfHeight = targetHeight * 0.5;
		double topY = targetCenter.method_1031(0.0, halfHeight, 0.0).method_1020(attackerEye).method_1029().field_1351;
		double bottomY = targetCenter.method_1031(0.0, -halfHeight, 0.0).method_1020(attackerEye).method_1029().field_1351;
		// Aim at topY maps to -1 and aim at bottomY maps to 1. Aiming low halves horizontal power
		// and adds half to vertical power, while aiming high halves both.
		double verticalFactor = clampedMap(aim.field_1351, topY, bottomY, -1.0, 1.0);
		double transfer = verticalFactor * 0.5;
		double horizontalPower = modifiers.horizontalPower() * (1.0 - Math.abs(transfer));
		double verticalPower = modifiers.verticalPower() * (1.0 + transfer);

		class_243 feetDelta = targetFeet.method_1020(attackerFeet);
		double positionAngle = Math.atan2(-feetDelta.field_1351, feetDelta.method_37267());
		double[] rotatedPower = rotate(horizontalPower, verticalPower, -positionAngle * 0.8F);

		double horizontalRatio = modifiers.horizontalPower() > 0.0F
				? Math.abs(rotatedPower[0]) / modifiers.horizontalPower()
				: 0.0;
		double verticalRatio = modifiers.verticalPower() > 0.0F
				? Math.abs(rotatedPower[1]) / modifiers.verticalPower()
				: 0.0;
		// Dividing both components by the larger ratio keeps each at or below its base power and
		// keeps their proportion. A zero base power counts as ratio 0.
		double maxRatio = Math.max(horizontalRatio, verticalRatio);
		if (maxRatio > 1.0) {
			rotatedPower[0] /= maxRatio;
			rotatedPower[1] /= maxRatio;
		}

		// Hits from effects scale by a quarter of suppliedPower, and resistance 1 zeroes the added
		// knockback. Both results are then passed with bounds of ±128.
		double multiplier = class_3532.method_15355(damage)
				* (comesFromEffect ? suppliedPower * 0.25 : 1.0)
				* (1.0 - resistance);
		horizontalPower = class_3532.method_15350(rotatedPower[0] * multiplier * 0.4F, -128.0, 128.0);
		verticalPower = class_3532.method_15350(rotatedPower[1] * multiplier, -128.0, 128.0);
		class_243 horizontalDirection = new class_243(angle[0], 0.0, angle[1]).method_1029()
				.method_1021(horizontalPower);
		return currentMovement.method_1031(
				-horizontalDirection.field_1352,
				verticalPower * 1.2,
				-horizontalDirection.field_1350
		);
	}

	/**
	 * Equal endpoints return 0 instead of dividing by zero.
	 */
	private static double clampedMap(
			double value,
			double fromLow,
			double fromHigh,
			double toLow,
			double toHigh
	) {
		if (fromLow == fromHigh) {
			return 0.0;
		}
		double position = class_3532.method_15350((value - fromLow) / (fromHigh - fromLow), 0.0, 1.0);
		return class_3532.method_16436(position, toLow, toHigh);
	}

	private static double[] rotate(double x, double y, double angle) {
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		return new double[]{x * cos - y * sin, x * sin + y * cos};
	}

	public record CollisionResult(class_243 movement, boolean bounced) {
	}
}
