/*
 * Encodes and decodes Equippable while keeping a "brecher_backport" metadata block that carries a
 * schema number. Decoding requires a compound and copies any integral schema number into a working
 * tag. VersionedTag then reads that tag, and unversioned data with no shearing sound gets a
 * default sound before FIELDS_CODEC parses it. Data marked as coming from a future schema is kept
 * through preserving, and encode writes that kept data back as it was. Other values are encoded
 * with a fresh schema stamp.
 */
package net.galvalor.brecher_backport.content.component.equipment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

final class EquippablePersistence implements Codec<Equippable> {
	/**
	 * Schema number stamped on encode and passed to VersionedTag.read as the current version.
	 */
	static final int SCHEMA = 1;

	@Override
	public <T> DataResult<Pair<Equippable, T>> decode(DynamicOps<T> ops, T input) {
		class_2520 converted = ops.convertTo(class_2509.field_11560, input);
		if (!(converted instanceof class_2487 source)) return DataResult.error(() -> "Equippable must be a compound");
		class_2487 tag = source.method_10553();
		ops.get(input, "brecher_backport").flatMap(metadata -> ops.get(metadata, "schema"))
				.flatMap(ops::getNumberValue).result().ifPresent(version -> {
					// Only whole numbers are copied, so 1.0 from JSON becomes the int 1, while 1.5
					// is ignored.
					if (version.doubleValue() == version.intValue()) {
						class_2487 metadata = tag.method_10562("brecher_backport");
						metadata.method_10569("schema", version.intValue());
						tag.method_10566("brecher_backport", metadata);
					}
				});
		// The lambda sets restore_legacy_shearing_default on the metadata it receives, and the
		// check below reads that flag from the payload tag.
		VersionedTag.Payload payload = VersionedTag.read(tag, "brecher_backport", SCHEMA, (metadata, schema) -> {
			metadata.method_10556("restore_legacy_shearing_default", true);
			return metadata;
		});
		DataResult<T> patched = DataResult.success(input);
		// Unversioned data without a shearing sound gets the legacy default sound
		if (!payload.fromFuture() && VersionedTag.schemaOf(tag, "brecher_backport") == 0
				&& payload.tag().method_10577("restore_legacy_shearing_default") && !source.method_10545("shearing_sound")) {
			patched = class_3414.field_41699.encodeStart(ops, class_7923.field_41172.method_47983(class_3417.field_14975))
					.map(sound -> ops.set(input, "shearing_sound", sound));
		}
		DataResult<Equippable> decoded = patched.flatMap(value -> Equippable.FIELDS_CODEC.parse(ops, value));
		// Future data never yields an error. If parsing fails, a mainhand equippable with every
		// option off takes its place, and the raw JSON text is kept only when the input was JSON.
		if (payload.fromFuture()) {
			Equippable lossy = decoded.result().orElseGet(() -> Equippable.builder(EquippableSlot.MAINHAND).setAllowedEntities()
					.setDispensable(false).setSwappable(false).setDamageOnHurt(false).noShearingSound().build());
			Optional<String> payloadJson = input instanceof JsonElement element ? Optional.of(element.toString()) : Optional.empty();
			return DataResult.success(Pair.of(lossy.preserving(source, payloadJson), ops.empty()));
		}
		return decoded.map(value -> Pair.of(value, ops.empty()));
	}

	@Override
	public <T> DataResult<T> encode(Equippable input, DynamicOps<T> ops, T prefix) {
		// Kept future data is rebuilt from its JSON text when present, or else from the kept tag.
		// It is merged into prefix without a new stamp, so its schema number is unchanged.
		if (input.preservedFuture().isPresent()) {
			T original = input.preservedFutureJson().map(json -> JsonOps.INSTANCE.convertTo(ops, JsonParser.parseString(json)))
					.orElseGet(() -> class_2509.field_11560.method_29146(ops, (class_2520) input.preservedFuture().orElseThrow()));
			return ops.getMap(original).flatMap(map -> ops.mergeToMap(prefix, map));
		}
		class_2487 stamp = new class_2487();
		// The stamp is built as a tag and then converted, so the metadata has the same shape in
		// every target format.
		VersionedTag.write(stamp, "brecher_backport", VersionedTag.fresh(SCHEMA));
		T metadata = class_2509.field_11560.method_29146(ops, stamp.method_10562("brecher_backport"));
		return Equippable.FIELDS_CODEC.encode(input, ops, prefix)
				.flatMap(value -> ops.mergeToMap(value, ops.createString("brecher_backport"), metadata));
	}
}
