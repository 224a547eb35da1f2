package net.galvalor.brecher_backport.content.component.provides_banner_patterns;

import net.minecraft.class_2582;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * The {@code provides_banner_patterns} data component: a set of banner patterns, persisted as a
 * homogeneous registry list and synced with {@link HolderSetStreamCodec}.
 */
public final class ProvidesBannerPatternsComponents {

	/**
	 * Empty until registration binds it; type() casts whatever it holds.
	 */
	public static final ModContent.Holder<class_9331<?>> PROVIDES_BANNER_PATTERNS =
			new ModContent.Holder<>("PROVIDES_BANNER_PATTERNS");

	private ProvidesBannerPatternsComponents() {
	}

	/** Create-factory body for {@link ProvidesBannerPatternsRegistrar#declareContent}. */
	public static class_9331<class_6885<class_2582>> createType() {
		// Saved data uses a homogeneous list of banner pattern registry entries. Network sync uses
		// HolderSetStreamCodec for the same registry.
		return class_9331.<class_6885<class_2582>>method_57873()
				.method_57881(class_6895.method_40340(class_7924.field_41252))
				.method_57882(HolderSetStreamCodec.create(class_7924.field_41252))
				.method_59871()
				.method_57880();
	}

	/** The component type currently bound to {@link #PROVIDES_BANNER_PATTERNS}. */
	@SuppressWarnings("unchecked")
	public static class_9331<class_6885<class_2582>> type() {
		// The cast holds because the registrar passes createType together with this holder, so the
		// bound value is always a banner pattern set type.
		return (class_9331<class_6885<class_2582>>) PROVIDES_BANNER_PATTERNS.get();
	}
}
