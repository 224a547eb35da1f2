package net.galvalor.brecher_backport.client;

import java.util.Objects;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_3936;
import net.minecraft.class_437;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * A loader-neutral declaration of one client menu screen.
 *
 * <p>The stored factory is generic over the concrete menu and screen. Adapters call
 * {@link #createUnchecked} so the unchecked cast lives in one place.
 */
public record MenuScreenDeclaration<
		M extends class_1703, S extends class_437 & class_3936<M>>(
		class_2960 menuId, ModContent.Holder<class_3917<?>> type, Factory<M, S> factory) {

	/**
	 * Typed against the concrete menu and screen, so each declaration can be written without
	 * casts.
	 */
	@FunctionalInterface
	public interface Factory<M extends class_1703, S extends class_437 & class_3936<M>> {
		S create(M menu, class_1661 inventory, class_2561 title);
	}

	public MenuScreenDeclaration {
		Objects.requireNonNull(menuId, "menuId");
		Objects.requireNonNull(type, "type");
		Objects.requireNonNull(factory, "factory");
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public S createUnchecked(class_1703 menu, class_1661 inventory, class_2561 title) {
		// The raw call does not check that menu is the declared M. A mismatch shows up only as a
		// ClassCastException inside the factory or later.
		return (S) ((Factory) factory).create(menu, inventory, title);
	}
}
