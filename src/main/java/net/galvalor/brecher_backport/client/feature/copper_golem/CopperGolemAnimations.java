package net.galvalor.brecher_backport.client.feature.copper_golem;

import static net.galvalor.brecher_backport.client.model.Keyframes.rotate;
import static net.galvalor.brecher_backport.client.model.Keyframes.translate;
import static net.galvalor.brecher_backport.client.model.Keyframes.rot;
import static net.galvalor.brecher_backport.client.model.Keyframes.pos;

import net.minecraft.class_7184;

/**
 * Keyframe animations of {@link CopperGolemModel}. Bones are the parts of the statue's standing
 * layer that the model is baked from: body, head, right_arm, left_arm, right_leg and left_leg.
 */
public final class CopperGolemAnimations {
	/** Legs swing opposite to each other and the arms counter-swing; one stride a second. */
	public static final class_7184 COPPER_GOLEM_WALK = class_7184.class_7185.method_41818(1.0F).method_41817()
			.method_41820("right_leg", rotate(rot(0.0F, 30.0F, 0, 0), rot(0.5F, -30.0F, 0, 0), rot(1.0F, 30.0F, 0, 0)))
			.method_41820("left_leg", rotate(rot(0.0F, -30.0F, 0, 0), rot(0.5F, 30.0F, 0, 0), rot(1.0F, -30.0F, 0, 0)))
			.method_41820("right_arm", rotate(rot(0.0F, -25.0F, 0, 0), rot(0.5F, 25.0F, 0, 0), rot(1.0F, -25.0F, 0, 0)))
			.method_41820("left_arm", rotate(rot(0.0F, 25.0F, 0, 0), rot(0.5F, -25.0F, 0, 0), rot(1.0F, 25.0F, 0, 0)))
			.method_41820("body", translate(pos(0.0F, 0, 0, 0), pos(0.25F, 0, 0.5F, 0), pos(0.5F, 0, 0, 0), pos(0.75F, 0, 0.5F, 0),
					pos(1.0F, 0, 0, 0)))
			.method_41821();

	/**
	 * The same stride while carrying: the arms stay raised in front, only bobbing with the steps
	 * (CopperGolemModel then clamps them so the item stays held up).
	 */
	public static final class_7184 COPPER_GOLEM_WALK_ITEM = class_7184.class_7185.method_41818(1.0F).method_41817()
			.method_41820("right_leg", rotate(rot(0.0F, 30.0F, 0, 0), rot(0.5F, -30.0F, 0, 0), rot(1.0F, 30.0F, 0, 0)))
			.method_41820("left_leg", rotate(rot(0.0F, -30.0F, 0, 0), rot(0.5F, 30.0F, 0, 0), rot(1.0F, -30.0F, 0, 0)))
			.method_41820("right_arm", rotate(rot(0.0F, -55.0F, -7.5F, -5.0F), rot(0.5F, -60.0F, -7.5F, -5.0F),
					rot(1.0F, -55.0F, -7.5F, -5.0F)))
			.method_41820("left_arm", rotate(rot(0.0F, -60.0F, 7.5F, 5.0F), rot(0.5F, -55.0F, 7.5F, 5.0F),
					rot(1.0F, -60.0F, 7.5F, 5.0F)))
			.method_41820("body", translate(pos(0.0F, 0, 0, 0), pos(0.25F, 0, 0.5F, 0), pos(0.5F, 0, 0, 0), pos(0.75F, 0, 0.5F, 0),
					pos(1.0F, 0, 0, 0)))
			.method_41821();

	/** A slow look around while standing still: the head turns left, back, right and back. */
	public static final class_7184 COPPER_GOLEM_IDLE = class_7184.class_7185.method_41818(4.0F).method_41817()
			.method_41820("head", rotate(rot(0.0F, 0, 0, 0), rot(1.0F, 0, 20.0F, 0), rot(2.0F, 0, 0, 0), rot(3.0F, 0, -20.0F, 0),
					rot(4.0F, 0, 0, 0)))
			.method_41821();

	/** Reaches into the chest with both arms and pulls an item back up to carry it. */
	public static final class_7184 COPPER_GOLEM_CHEST_INTERACTION_NOITEM_GET = class_7184.class_7185.method_41818(1.5F)
			.method_41820("body", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 25.0F, 0, 0), rot(1.0F, 25.0F, 0, 0), rot(1.5F, 0, 0, 0)))
			.method_41820("head", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 15.0F, 0, 0), rot(1.0F, 15.0F, 0, 0), rot(1.5F, 0, 0, 0)))
			.method_41820("right_arm", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, -90.0F, 0, 0), rot(1.0F, -90.0F, 0, 0),
					rot(1.5F, -55.0F, -7.5F, -5.0F)))
			.method_41820("left_arm", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, -90.0F, 0, 0), rot(1.0F, -90.0F, 0, 0),
					rot(1.5F, -55.0F, 7.5F, 5.0F)))
			.method_41821();

	/** Reaches into the chest, finds nothing, and lets the arms drop with a shake of the head. */
	public static final class_7184 COPPER_GOLEM_CHEST_INTERACTION_NOITEM_NOGET = class_7184.class_7185.method_41818(1.5F)
			.method_41820("body", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 25.0F, 0, 0), rot(1.0F, 25.0F, 0, 0), rot(1.5F, 0, 0, 0)))
			.method_41820("head", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 15.0F, 0, 0), rot(0.85F, 15.0F, 15.0F, 0),
					rot(1.15F, 15.0F, -15.0F, 0), rot(1.5F, 0, 0, 0)))
			.method_41820("right_arm", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, -90.0F, 0, 0), rot(1.0F, -90.0F, 0, 0), rot(1.5F, 0, 0, 0)))
			.method_41820("left_arm", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, -90.0F, 0, 0), rot(1.0F, -90.0F, 0, 0), rot(1.5F, 0, 0, 0)))
			.method_41821();

	/** Lowers the carried item into the chest and comes back up empty-handed. */
	public static final class_7184 COPPER_GOLEM_CHEST_INTERACTION_ITEM_DROP = class_7184.class_7185.method_41818(1.5F)
			.method_41820("body", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 25.0F, 0, 0), rot(1.0F, 25.0F, 0, 0), rot(1.5F, 0, 0, 0)))
			.method_41820("right_arm", rotate(rot(0.0F, -55.0F, -7.5F, -5.0F), rot(0.5F, -90.0F, 0, 0), rot(1.0F, -90.0F, 0, 0),
					rot(1.5F, 0, 0, 0)))
			.method_41820("left_arm", rotate(rot(0.0F, -55.0F, 7.5F, 5.0F), rot(0.5F, -90.0F, 0, 0), rot(1.0F, -90.0F, 0, 0),
					rot(1.5F, 0, 0, 0)))
			.method_41821();

	/** Holds the item over a chest that will not take it, then lifts it back to carry it on. */
	public static final class_7184 COPPER_GOLEM_CHEST_INTERACTION_ITEM_NODROP = class_7184.class_7185.method_41818(1.5F)
			.method_41820("body", rotate(rot(0.0F, 0, 0, 0), rot(0.5F, 20.0F, 0, 0), rot(1.0F, 20.0F, 0, 0), rot(1.5F, 0, 0, 0)))
			.method_41820("head", rotate(rot(0.0F, 0, 0, 0), rot(0.75F, 10.0F, 0, 10.0F), rot(1.5F, 0, 0, 0)))
			.method_41820("right_arm", rotate(rot(0.0F, -55.0F, -7.5F, -5.0F), rot(0.5F, -80.0F, 0, 0), rot(1.0F, -80.0F, 0, 0),
					rot(1.5F, -55.0F, -7.5F, -5.0F)))
			.method_41820("left_arm", rotate(rot(0.0F, -55.0F, 7.5F, 5.0F), rot(0.5F, -80.0F, 0, 0), rot(1.0F, -80.0F, 0, 0),
					rot(1.5F, -55.0F, 7.5F, 5.0F)))
			.method_41821();

	private CopperGolemAnimations() {
	}
}
