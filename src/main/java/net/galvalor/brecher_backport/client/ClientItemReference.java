/*
 * Defers item lookup until get() is called. A Catalog wraps a mod content holder and asks it for
 * the item on every call. A Vanilla holds a registry id and resolves it through the built-in item
 * registry on every call.
 */
package net.galvalor.brecher_backport.client;

import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.registry.ModContent;

/** Item reference that is resolved only when {@link #get()} is called. */
public sealed interface ClientItemReference permits ClientItemReference.Catalog, ClientItemReference.Vanilla {

	class_1792 get();

	static ClientItemReference catalog(ModContent.Holder<class_1792> holder) {
		return new Catalog(holder);
	}

	static ClientItemReference vanilla(class_2960 itemId) {
		return new Vanilla(itemId);
	}

	record Catalog(ModContent.Holder<class_1792> holder) implements ClientItemReference {
		public Catalog {
			Objects.requireNonNull(holder, "holder");
		}

		@Override
		public class_1792 get() {
			return holder.get();
		}
	}

	record Vanilla(class_2960 itemId) implements ClientItemReference {
		public Vanilla {
			Objects.requireNonNull(itemId, "itemId");
			// Any namespace other than minecraft is rejected at construction, so a bad id fails
			// here rather than later in get().
			if (!itemId.method_12836().equals("minecraft")) {
				throw new IllegalArgumentException(
						"Vanilla client item id must use the minecraft namespace: " + itemId);
			}
		}

		@Override
		public class_1792 get() {
			// The lookup runs on every call. An id absent from the registry throws
			// IllegalStateException instead of returning null.
			return class_7923.field_41178
					.method_17966(itemId)
					.orElseThrow(() -> new IllegalStateException(
							"Vanilla client item '" + itemId + "' is absent from BuiltInRegistries.ITEM"));
		}
	}
}
