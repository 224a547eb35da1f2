/*
 * Converts a copper golem's weather state, next weathering tick, antenna stack and carried stack
 * to and from a versioned compound kept under the brecher_backport key. read unwraps the payload
 * through VersionedTag, decodes each field with a fallback and returns the State together with
 * that payload. write puts the fields back into a base payload's tag and wraps it again.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_5955;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

final class CopperGolemPersistence {
	static final int SCHEMA = 1;
	private static final String WEATHER = "weather_state";
	private static final String WEATHER_DEADLINE = "next_weather_age";
	private static final String ANTENNA = "antenna";
	private static final String CARRIED_ITEM = "carried_item";

	private CopperGolemPersistence() {
	}

	static Loaded read(class_2487 root, class_7225.class_7874 registries) {
		VersionedTag.Payload payload = VersionedTag.read(
			root,
			"brecher_backport",
			SCHEMA,
			VersionedTag.NO_MIGRATION
		);
		class_2487 data = payload.tag();
		// A missing or unmatched name falls back to field_28704 through weather. A missing
		// deadline reads as -1, and a missing stack becomes field_8037.
		class_5955.class_5811 weather = weather(data.method_10558(WEATHER));
		// tag type 4 is a long, 10 a compound
		long deadline = data.method_10573(WEATHER_DEADLINE, 4)
			? data.method_10537(WEATHER_DEADLINE)
			: -1L;
		class_1799 antenna = data.method_10573(ANTENNA, 10)
			? class_1799.method_57359(registries, data.method_10562(ANTENNA))
			: class_1799.field_8037;
		class_1799 carried = data.method_10573(CARRIED_ITEM, 10)
			? class_1799.method_57359(registries, data.method_10562(CARRIED_ITEM))
			: class_1799.field_8037;
		return new Loaded(new State(weather, deadline, antenna, carried), payload);
	}

	/**
	 * Writes into base.tag() itself, so keys already present and not set here are kept. A payload
	 * flagged fromFuture keeps its own schema number and flag, so it is not stamped as SCHEMA 1.
	 */
	static void write(
		class_2487 root,
		class_7225.class_7874 registries,
		VersionedTag.Payload base,
		State state
	) {
		class_2487 data = base.tag();
		data.method_10582(WEATHER, state.weather().method_15434());
		data.method_10544(WEATHER_DEADLINE, state.nextWeatheringTick());
		data.method_10566(ANTENNA, state.antenna().method_57375(registries));
		data.method_10566(CARRIED_ITEM, state.carriedItem().method_57375(registries));
		VersionedTag.write(
			root,
			"brecher_backport",
			new VersionedTag.Payload(
				data,
				base.fromFuture() ? base.schema() : SCHEMA,
				base.fromFuture()
			)
		);
	}

	private static class_5955.class_5811 weather(String name) {
		for (class_5955.class_5811 state : class_5955.class_5811.values()) {
			if (state.method_15434().equals(name)) {
				return state;
			}
		}
		return class_5955.class_5811.field_28704;
	}

	record State(
		class_5955.class_5811 weather,
		long nextWeatheringTick,
		class_1799 antenna,
		class_1799 carriedItem
	) {
		/**
		 * Stores the method_7972 result of each stack, not the instance passed in. A null stack
		 * fails here.
		 */
		State {
			antenna = antenna.method_7972();
			carriedItem = carriedItem.method_7972();
		}
	}

	/**
	 * Keeps the payload that was read so it can be passed back to write as base.
	 */
	record Loaded(State state, VersionedTag.Payload payload) {
	}
}
