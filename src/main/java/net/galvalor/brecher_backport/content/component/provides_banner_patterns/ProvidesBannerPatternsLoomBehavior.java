package net.galvalor.brecher_backport.content.component.provides_banner_patterns;

import java.util.List;

import net.minecraft.class_1745;
import net.minecraft.class_1799;
import net.minecraft.class_2582;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7871;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentOwner;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * The use-site gate for the loom pattern slot: decides whether an item counts as a pattern item and
 * which banner patterns it offers. Items whose owner is unavailable in the effective feature state
 * are ignored entirely.
 */
public final class ProvidesBannerPatternsLoomBehavior {

	private ProvidesBannerPatternsLoomBehavior() {
	}

	/**
	 * Whether {@code stack} works as a loom pattern item: a banner pattern item, or an item in
	 * {@code #minecraft:loom_patterns} carrying the component. False while the item's owner is unavailable.
	 */
	public static boolean isPatternItem(class_1799 stack) {
		// The tag check is done here; the package-private overload takes the tag result and the
		// component type as plain arguments.
		return isPatternItem(
				stack,
				ProvidesBannerPatternsComponents.type(),
				stack.method_31573(ProvidesBannerPatternsTags.LOOM_PATTERNS)
		);
	}

	/**
	 * Whether {@code stack} is an available item in {@code #minecraft:loom_patterns} that carries the
	 * component.
	 */
	public static boolean isComponentPatternItem(class_1799 stack) {
		return isAvailable(stack)
				&& stack.method_31573(ProvidesBannerPatternsTags.LOOM_PATTERNS)
				&& stack.method_57826(ProvidesBannerPatternsComponents.type());
	}

	static boolean isPatternItem(
			class_1799 stack,
			class_9331<class_6885<class_2582>> componentType,
			boolean inLoomPatternsTag
	) {
		// Availability is checked first, so an unavailable banner pattern item is rejected too. &&
		// binds tighter than ||, so the component only counts for items in the tag.
		return isAvailable(stack)
				&& (stack.method_7909() instanceof class_1745
				|| inLoomPatternsTag && stack.method_57826(componentType));
	}

	private static boolean isAvailable(class_1799 stack) {
		// The owner is looked up by the item's id in the item registry.
		ContentOwner owner = ContentBootstrap.catalog().ownerOf(
				new RegistryEntryId(class_7924.field_41197, class_7923.field_41178.method_10221(stack.method_7909()))
		);
		return isOwnerAvailable(owner, FeatureStateAccess.effective());
	}

	/**
	 * Ownerless entries and capability owners are always available; other owners follow their
	 * enabled flag in {@code state}.
	 */
	static boolean isOwnerAvailable(ContentOwner owner, FeatureState state) {
		// An item with no owner (null) is never gated.
		return owner == null
				|| owner.isCapability()
				|| state.isEnabled(owner.id());
	}

	/**
	 * The patterns {@code stack} offers in the loom: the component's patterns when the item is tagged and
	 * carries one, otherwise the pattern tag of a banner pattern item, otherwise none.
	 */
	public static List<class_6880<class_2582>> selectablePatterns(class_1799 stack, class_7871<class_2582> patterns) {
		return selectablePatterns(
				stack,
				patterns,
				ProvidesBannerPatternsComponents.type(),
				stack.method_31573(ProvidesBannerPatternsTags.LOOM_PATTERNS)
		);
	}

	static List<class_6880<class_2582>> selectablePatterns(
			class_1799 stack,
			class_7871<class_2582> patterns,
			class_9331<class_6885<class_2582>> componentType,
			boolean inLoomPatternsTag
	) {
		// An unavailable item offers nothing, even if it carries the component.
		if (!isAvailable(stack)) {
			return List.of();
		}
		if (inLoomPatternsTag) {
			// For a tagged item, the component takes precedence over a banner pattern item's own
			// pattern tag.
			class_6885<class_2582> supplied = stack.method_57824(componentType);
			// A tagged item without the component falls through to the banner pattern item check.
			if (supplied != null) {
				return supplied.method_40239().toList();
			}
		}
		if (stack.method_7909() instanceof class_1745 legacy) {
			// If the lookup does not know the item's pattern tag, the item offers nothing.
			return patterns.method_46733(legacy.method_7704())
					.map(named -> named.method_40239().toList())
					.orElse(List.of());
		}
		return List.of();
	}
}
