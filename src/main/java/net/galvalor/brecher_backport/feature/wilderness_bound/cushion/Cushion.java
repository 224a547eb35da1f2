/*
 * Placeable entity that players can sit on, carrying a synced dye color. Most behaviors check the
 * cushion feature flag first: when the flag is off, the entity skips ticking, movement, added
 * velocity, interaction and break effects, and explosions ignore it. On the server it periodically
 * reacts to water, lava and fire and filters damage by player and mob permissions. When it breaks,
 * it drops its colored item (keeping any custom name) unless the entity drops rule is off or a
 * creative player broke it. Static placement checks look for support below and for burial. Color
 * and the attached position go through CushionPersistence on save and load.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.cushion;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1313;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_1928;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_247;
import net.minecraft.class_2487;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_9334;
import net.minecraft.class_9691;
import net.galvalor.brecher_backport.content.entity.SynchedEnumField;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.registry.ModContent;

import org.jetbrains.annotations.Nullable;

public final class Cushion extends class_9691 {

	/**
	 * Counter threshold for environment checks; because the comparison happens before the
	 * increment, a check runs every 101 ticks.
	 */
	private static final int CHECK_INTERVAL = 100;
	/**
	 * Value passed to the dropped item when lightning breaks the cushion; every other break passes
	 * 0.
	 */
	private static final int LIGHTNING_DROP_PROTECTION = 20;

	private static final class_2940<Integer> DATA_COLOR = class_2945.method_12791(
			Cushion.class, class_2943.field_13327);
	/**
	 * Color is stored as an integer in the synced entity data and defaults to the given constant.
	 */
	static final SynchedEnumField<class_1767> COLOR = SynchedEnumField.of(DATA_COLOR,
			class_1767.class, class_1767::method_7789, class_1767.field_7952);

	/**
	 * Counts ticks since the last environment check; it is not saved, so it restarts from 0 after
	 * loading.
	 */
	private int environmentCheckTicks;
	/**
	 * Versioned save payload; it is replaced by whatever CushionPersistence reads and is written
	 * back on save.
	 */
	private VersionedTag.Payload persistence = VersionedTag.fresh(1);

	public Cushion(class_1299<? extends Cushion> type, class_1937 level) {
		super(type, level);
	}

	public class_1767 getColor() {
		return COLOR.get(field_6011);
	}

	public void setColor(class_1767 color) {
		COLOR.set(field_6011, color);
	}

	private static boolean featureEnabled() {
		return FeatureStateAccess.effective().isEnabled("cushion");
	}

	@Override
	public void method_5773() {
		// Returning before the parent tick freezes a disabled cushion completely.
		if (!featureEnabled()) return;
		super.method_5773();
		if (method_31481() || method_37908().field_9236) {
			return;
		}
		// Worked example: the counter runs from 0 to 100, and on the tick where it reads 100 the
		// check runs and the counter resets, giving one check per 101 ticks.
		if (environmentCheckTicks++ >= CHECK_INTERVAL) {
			environmentCheckTicks = 0;
			tickEnvironment();
		}
	}

	private void tickEnvironment() {
		class_2338 blockPos = method_24515();
		class_3610 fluid = method_37908().method_8316(blockPos);

		// Water extinguishes the entity and lava sets it on fire; only the fluid at the block
		// holding its position is checked.
		if (fluid.method_15767(class_3486.field_15517)) {
			method_5646();
		}

		if (fluid.method_15767(class_3486.field_15518)) {
			method_5730();
		}

		destroyIfInFire();
	}

	/**
	 * Applies one point of in-fire damage if any block overlapping the slightly shrunk box is in
	 * the fire tag, stopping after the first match.
	 */
	public void destroyIfInFire() {
		if (method_31481()) {
			return;
		}

		// Shrinking by 1.0E-7 keeps blocks that only touch a face of the box out of the scan.
		class_238 box = method_5829().method_1011(1.0E-7);
		for (class_2338 pos : class_2338.method_10097(
				class_2338.method_49637(box.field_1323, box.field_1322, box.field_1321),
				class_2338.method_49637(box.field_1320, box.field_1325, box.field_1324)
		)) {
			if (method_37908().method_8320(pos).method_26164(class_3481.field_21952)) {
				method_5643(method_48923().method_48794(), 1.0F);
				return;
			}
		}
	}

	@Override
	public boolean method_5643(class_1282 source, float damage) {
		// Player attackers need block modification rights at the attached position;
		// invulnerability to the source also refuses the hit.
		if (deniedByPlayerProtection(source) || method_5679(source)) {
			return false;
		}

		// On the server, mobs can damage cushions only while the mob griefing rule is on.
		if (!method_37908().field_9236 && source.method_5529() instanceof class_1308
				&& !method_37908().method_8450().method_8355(class_1928.field_19388)) {
			return false;
		}
		return super.method_5643(source, damage);
	}

	private boolean deniedByPlayerProtection(class_1282 source) {
		return source.method_5529() instanceof class_1657 player
				&& (!player.method_7294()
						|| !method_37908().method_8505(player, field_51589));
	}

	@Override
	public class_1269 method_5688(class_1657 player, class_1268 hand) {
		if (!featureEnabled()) return class_1269.field_5811;
		// Sneaking players and cushions that already have a passenger pass, so the interaction
		// falls through.
		if (player.method_21823() || method_5782()) {
			return class_1269.field_5811;
		}

		// Only the server seats the player; if riding fails, or on the client, the interaction is
		// still consumed.
		if (!method_37908().field_9236 && player.method_5804(this)) {
			method_5783(ModContent.CUSHION_SIT_SOUND.get(), 1.0F, 1.0F);
			return class_1269.field_5812;
		}
		return class_1269.field_21466;
	}

	@Override
	protected void method_5793(class_1297 passenger) {
		super.method_5793(passenger);
		// The get-up sound plays only on the server, and only when the checked lookup returns null
		// after the parent has removed the passenger.
		if (!featureEnabled() || method_37908().field_9236) return;
		if (method_35049() == null) {
			method_5783(ModContent.CUSHION_GET_UP_SOUND.get(), 1.0F, 1.0F);
		}
	}

	@Override
	public void method_6889(@Nullable class_1297 causedBy) {
		// Sound and particles accompany every server-side break while the feature is on; the item
		// drop is gated further below.
		if (!(method_37908() instanceof class_3218 server) || !featureEnabled()) {
			return;
		}

		method_5783(ModContent.CUSHION_BREAK_SOUND.get(), 1.0F, 1.0F);
		showBreakingParticles(server);

		if (!server.method_8450().method_8355(class_1928.field_19393)) {
			return;
		}
		// Creative players break the cushion without a drop.
		if (causedBy instanceof class_1657 player && player.method_31549().field_7477) {
			return;
		}

		class_1799 stack = getCushionItemStack();
		// Lightning-caused breaks give the drop the protection value; onStruckByLightning routes
		// here with the bolt as the cause.
		class_1542 dropped = causedBy instanceof class_1538
				? new CushionDropItemEntity(server, method_23317(), method_23318(),
						method_23321(), stack, LIGHTNING_DROP_PROTECTION)
				: new CushionDropItemEntity(server, method_23317(), method_23318(),
						method_23321(), stack, 0);

		server.method_8649(dropped);
	}

	@Override
	public class_1799 method_31480() {
		// The item is looked up from CushionContent by the current color.
		return new class_1799((class_1935) CushionContent.item(getColor()).get());
	}

	private class_1799 getCushionItemStack() {
		class_1799 stack = method_31480();
		// A custom name is copied onto the dropped item.
		if (method_16914()) {
			stack.method_57379(class_9334.field_49631, method_5797());
		}
		return stack;
	}

	private void showBreakingParticles(class_3218 level) {
		// Ten block particles of the matching wool color, spread by a quarter of the width and
		// height and centered at two thirds of the body height.
		level.method_14199(
				new class_2388(class_2398.field_11217,
						CushionContent.wool(getColor()).method_9564()),
				method_23317(), method_23323(0.6666666666666666), method_23321(),
				10, method_17681() / 4.0, method_17682() / 4.0, method_17681() / 4.0,
				0.05);
	}

	@Override
	public void method_5800(class_3218 level, class_1538 bolt) {
		if (!featureEnabled() || method_31481()) {
			return;
		}
		// Kills the cushion first, then runs the break logic with the bolt as the cause, which
		// selects the lightning drop protection.
		method_5768();
		method_6889(bolt);
	}

	@Override
	public void method_5784(class_1313 type, class_243 delta) {
		if (featureEnabled()) {
			super.method_5784(type, delta);
		}
	}

	@Override
	public void method_5762(double x, double y, double z) {
		if (featureEnabled()) {
			super.method_5762(x, y, z);
		}
	}

	@Override
	public boolean method_5659(class_1927 explosion) {
		// Returning true means the explosion ignores the cushion; a disabled feature always does.
		if (!featureEnabled()) {
			return true;
		}
		class_1297 direct = explosion.method_46406();
		// Explosions whose direct entity is in water leave the cushion alone.
		if (direct != null && direct.method_5799()) {
			return true;
		}
		if (!shouldAffectBlocklikeEntities(explosion)) {
			return true;
		}
		return super.method_5659(explosion);
	}

	private boolean shouldAffectBlocklikeEntities(class_1927 explosion) {
		class_1297 direct = explosion.method_46406();
		// Explosions directly caused by either of these two entity types never affect it.
		if (direct != null && (direct.method_5864() == class_1299.field_47243
				|| direct.method_5864() == class_1299.field_49075)) {
			return false;
		}

		// With mob griefing on, every other explosion applies; with it off, only two destruction
		// interaction kinds do.
		if (method_37908().method_8450().method_8355(class_1928.field_19388)) {
			return true;
		}

		class_1927.class_4179 interaction = explosion.method_55111();
		return interaction == class_1927.class_4179.field_18687
				|| interaction == class_1927.class_4179.field_40879;
	}

	/**
	 * Placement is stricter than survival: method_6888 uses only wouldSurviveAt, so a cushion that
	 * becomes buried after placement is kept.
	 */
	public static boolean canBePlacedAt(class_1937 level, class_238 boundingBox) {
		return wouldSurviveAt(level, boundingBox) && !isAnchorBuried(level, boundingBox);
	}

	public static boolean wouldSurviveAt(class_1937 level, class_238 boundingBox) {
		return hasAnchorBelow(level, boundingBox)
				&& !isCoveredBySuffocatingBlocks(level, boundingBox);
	}

	private static boolean hasAnchorBelow(class_1937 level, class_238 box) {
		// Thin slab just below the box; the max edges are pulled in by one ulp so
		// blocks merely touching the far sides don't count as support.
		class_238 anchor = new class_238(box.field_1323, box.field_1322 - 0.015625, box.field_1321,
				Math.nextDown(box.field_1320), box.field_1322, Math.nextDown(box.field_1324));
		// Example: with the box bottom at y 64.0, the anchor spans 63.984375 to 64.0 and the
		// search reaches down to 63.859375, so blocks at y 63 and 64 are scanned.
		class_238 search = anchor.method_1012(0, -0.125, 0);
		for (class_2338 pos : class_2338.method_10097(
				class_2338.method_49637(search.field_1323, search.field_1322, search.field_1321),
				class_2338.method_49637(search.field_1320, search.field_1325, search.field_1324)
		)) {
			class_265 shape = level.method_8320(pos).method_26218(level, pos);
			// Empty shapes are skipped; the shape's bounding box, moved to the block's position,
			// must overlap the anchor slab to count as support.
			if (!shape.method_1110() && shape.method_1107().method_996(pos).method_994(anchor)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isAnchorBuried(class_1937 level, class_238 box) {
		// Bottom 1/64 of the box, shrunk slightly so that neighbors touching its faces don't
		// count.
		class_238 slice = new class_238(box.field_1323, box.field_1322, box.field_1321,
				box.field_1320, box.field_1322 + 0.015625, box.field_1324)
				.method_1011(1.0E-7);
		class_265 exposed = class_259.method_1078(slice);
		// Subtracts each block collision shape from the slice; once nothing is left, the bottom is
		// fully covered and the cushion counts as buried. Partial cover is not enough.
		for (class_265 collider : level.method_20812(null, slice)) {
			exposed = class_259.method_1072(exposed, collider, class_247.field_16886);
			if (exposed.method_1110()) {
				return true;
			}
		}
		return false;
	}

	private static boolean isCoveredBySuffocatingBlocks(class_1937 level, class_238 box) {
		class_238 inside = box.method_1011(1.0E-7);
		// True only when every block position overlapping the shrunk box would suffocate; the
		// first open block ends the scan with false.
		for (class_2338 pos : class_2338.method_10097(
				class_2338.method_49637(inside.field_1323, inside.field_1322, inside.field_1321),
				class_2338.method_49637(inside.field_1320, inside.field_1325, inside.field_1324)
		)) {
			class_2680 state = level.method_8320(pos);
			if (!state.method_26228(level, pos)) {
				return false;
			}
		}
		return true;
	}

	public boolean method_6888() {
		return wouldSurviveAt(method_37908(), method_5829());
	}

	@Override
	protected void method_6895() {
		// Recomputes the bounding box from the current attachment.
		method_5857(method_33332());
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		// Registers the color entry with the default color's sync id.
		builder.method_56912(DATA_COLOR, COLOR.defaultSyncId());
	}

	@Override
	public void method_5652(class_2487 tag) {
		super.method_5652(tag);
		// Parent data is written first, then the payload, the attached position and the color.
		CushionPersistence.write(tag, persistence, method_59940(), getColor());
	}

	@Override
	public void method_5749(class_2487 tag) {
		CushionPersistence.Loaded loaded = CushionPersistence.read(tag);
		persistence = loaded.payload();
		// Works on a copy so the caller's tag stays unchanged; an anchor read by
		// CushionPersistence is written as TileX, TileY and TileZ before the parent reads the
		// copy.
		class_2487 target = tag.method_10553();
		loaded.anchor().ifPresent(anchor -> {
			target.method_10569("TileX", anchor.method_10263());
			target.method_10569("TileY", anchor.method_10264());
			target.method_10569("TileZ", anchor.method_10260());
		});
		super.method_5749(target);
		// Color is applied after the parent load.
		setColor(loaded.color());
	}

	@Override
	public void method_5814(double x, double y, double z) {
		// Set the raw position first, then run the regular position update.
		method_23327(x, y, z);
		super.method_5814(x, y, z);
	}
}
