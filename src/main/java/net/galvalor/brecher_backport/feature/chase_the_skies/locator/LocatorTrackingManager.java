/*
 * Keeps the latest transmitter and receiver snapshots by id, plus one projected waypoint per
 * receiver/transmitter pair, and turns each change into track, update or untrack payloads handed
 * to the sink. Every upsert reprojects the changed side against the whole other side through
 * LocatorVisibility.project. reconcile then compares the result with the stored connection to pick
 * the message to send. The two enable flags gate every projection: turning either off drops all
 * connections at once, and turning it back on reprojects every pair. All public methods
 * synchronize on the manager, so the map changes and sink calls for one update are serialized.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.UnaryOperator;

/** Owns locator connections and sends the resulting track/update/untrack diffs to receivers. */
public final class LocatorTrackingManager {
  private final PayloadSink sink;
  private final Map<UUID, LocatorTransmitterSnapshot> transmitters = new LinkedHashMap<>();
  private final Map<UUID, LocatorReceiverSnapshot> receivers = new LinkedHashMap<>();
  /**
   * A pair has an entry here exactly while a track has been sent to that receiver with no untrack
   * since; disconnect, clearReceiver and breakAllConnections keep removal and untrack together.
   */
  private final Map<ConnectionKey, LocatorTrackedWaypoint> connections = new LinkedHashMap<>();
  /**
   * Both flags start true, and project returns empty whenever either is false.
   */
  private boolean featureEnabled = true;
  private boolean gameRuleEnabled = true;

  public LocatorTrackingManager(PayloadSink sink) {
    this.sink = Objects.requireNonNull(sink, "sink");
  }

  /**
   * Only a real change acts: enabling reprojects every pair, while disabling untracks every
   * connection in batches.
   */
  public synchronized void setFeatureEnabled(boolean enabled) {
    if (this.featureEnabled == enabled) {
      return;
    }
    this.featureEnabled = enabled;
    if (enabled) {
      reconcileAll();
    } else {
      breakAllConnections();
    }
  }

  public synchronized void setGameRuleEnabled(boolean enabled) {
    if (this.gameRuleEnabled == enabled) {
      return;
    }
    this.gameRuleEnabled = enabled;
    if (enabled) {
      reconcileAll();
    } else {
      breakAllConnections();
    }
  }

  public synchronized void upsertTransmitter(LocatorTransmitterSnapshot transmitter) {
    Objects.requireNonNull(transmitter, "transmitter");
    // A snapshot that is crouching, head-hidden or invisible has effective range 0, so it is
    // removed entirely, which untracks it from every receiver.
    if (transmitter.effectiveRange() <= 0.0D) {
      removeTransmitter(transmitter.id());
      return;
    }
    LocatorTransmitterSnapshot previous =
        this.transmitters.put(transmitter.id(), transmitter);
    // put returns the old snapshot or null, and record equality compares every component, so an
    // identical resend produces no payloads.
    if (transmitter.equals(previous)) {
      return;
    }
    // Iterates over a copy, so the loop is unaffected if the receiver map changes while payloads
    // are sent.
    for (LocatorReceiverSnapshot receiver : List.copyOf(this.receivers.values())) {
      reconcile(receiver, transmitter);
    }
  }

  public synchronized void removeTransmitter(UUID id) {
    if (this.transmitters.remove(id) == null) {
      return;
    }
    for (LocatorReceiverSnapshot receiver : List.copyOf(this.receivers.values())) {
      // disconnect sends an untrack only to receivers that actually held this transmitter.
      disconnect(new ConnectionKey(receiver.id(), id));
    }
  }

  public synchronized void upsertReceiver(LocatorReceiverSnapshot receiver) {
    Objects.requireNonNull(receiver, "receiver");
    LocatorReceiverSnapshot previous =
        this.receivers.put(receiver.id(), receiver);
    // previous is null for a receiver seen for the first time; sameState alone decides whether
    // every transmitter is reprojected.
    if (receiver.sameState(previous)) {
      return;
    }
    for (LocatorTransmitterSnapshot transmitter : List.copyOf(this.transmitters.values())) {
      reconcile(receiver, transmitter);
    }
  }

  public synchronized void removeReceiver(UUID id) {
    LocatorReceiverSnapshot removed = this.receivers.remove(id);
    if (removed == null) {
      return;
    }
    clearReceiver(id);
  }

  /**
   * Drops the receiver and its connections before running sendReset, so the reset follows any
   * untrack payloads; the receiver stays unknown until it is upserted again.
   */
  public synchronized void resetReceiver(UUID id, Runnable sendReset) {
    removeReceiver(id);
    sendReset.run();
  }

  /**
   * Returns false without calling mutation when the transmitter is unknown; otherwise it stores
   * the mutated icon and forces an untrack followed by a fresh track for each receiver, never an
   * update.
   */
  public synchronized boolean rebroadcast(UUID transmitterId, UnaryOperator<LocatorIcon> mutation) {
    Objects.requireNonNull(mutation, "mutation");
    LocatorTransmitterSnapshot previous = this.transmitters.get(transmitterId);
    if (previous == null) {
      return false;
    }
    LocatorIcon nextIcon = Objects.requireNonNull(mutation.apply(previous.icon()), "icon");
    // Untracking first means reconcile below finds no previous entry and sends a track wherever
    // the projection is non-empty.
    for (LocatorReceiverSnapshot receiver : List.copyOf(this.receivers.values())) {
      disconnect(new ConnectionKey(receiver.id(), transmitterId));
    }
    LocatorTransmitterSnapshot next = previous.withIcon(nextIcon);
    this.transmitters.put(transmitterId, next);
    for (LocatorReceiverSnapshot receiver : List.copyOf(this.receivers.values())) {
      reconcile(receiver, next);
    }
    return true;
  }

  public synchronized Collection<LocatorTransmitterSnapshot> transmitters() {
    return List.copyOf(this.transmitters.values());
  }

  public synchronized boolean hasTransmitter(UUID id) {
    return this.transmitters.containsKey(Objects.requireNonNull(id, "id"));
  }

  public synchronized boolean hasReceiver(UUID id) {
    return this.receivers.containsKey(Objects.requireNonNull(id, "id"));
  }

  public synchronized int connectionCount() {
    return this.connections.size();
  }

  public synchronized boolean hasConnection(UUID receiver, UUID transmitter) {
    return this.connections.containsKey(new ConnectionKey(receiver, transmitter));
  }

  public synchronized void breakAllConnections() {
    // Untracks are grouped per receiver in connection order, the map is cleared before anything is
    // sent, and each receiver gets batches of at most 512.
    Map<UUID, List<LocatorWaypointPayload.Change>> byReceiver = new LinkedHashMap<>();
    for (ConnectionKey key : this.connections.keySet()) {
      byReceiver
          .computeIfAbsent(key.receiver(), ignored -> new ArrayList<>())
          .add(LocatorWaypointPayload.Change.untrack(key.transmitter()));
    }
    this.connections.clear();
    byReceiver.forEach(this::sendBounded);
  }

  private void reconcileAll() {
    for (LocatorReceiverSnapshot receiver : List.copyOf(this.receivers.values())) {
      for (LocatorTransmitterSnapshot transmitter : List.copyOf(this.transmitters.values())) {
        reconcile(receiver, transmitter);
      }
    }
  }

  /**
   * An empty projection removes any connection; no prior connection sends a track; the same icon
   * and representation kind sends an update only when needsUpdate agrees; a different icon or kind
   * sends an untrack and then a track.
   */
  private void reconcile(
      LocatorReceiverSnapshot receiver, LocatorTransmitterSnapshot transmitter) {
    ConnectionKey key = new ConnectionKey(receiver.id(), transmitter.id());
    Optional<LocatorTrackedWaypoint> projected =
        LocatorVisibility.project(transmitter, receiver, this.featureEnabled, this.gameRuleEnabled);
    LocatorTrackedWaypoint previous = this.connections.get(key);
    if (projected.isEmpty()) {
      if (previous != null) {
        disconnect(key);
      }
      return;
    }
    LocatorTrackedWaypoint next = projected.orElseThrow();
    if (previous == null) {
      this.connections.put(key, next);
      this.sink.send(receiver.id(), LocatorWaypointPayload.track(next));
      return;
    }
    if (previous.icon().equals(next.icon()) && previous.representation().kind() == next.representation().kind()) {
      // When no update is sent, the stored waypoint keeps its old value. An azimuth going from
      // 1.000 to 1.005 radians stays below the 0.00873 threshold, so it is skipped, and later
      // drift is measured from the stored 1.000 until it passes the threshold.
      if (needsUpdate(previous.representation(), next.representation())) {
        this.connections.put(key, next);
        this.sink.send(receiver.id(), LocatorWaypointPayload.update(next));
      }
      return;
    }
    disconnect(key);
    this.connections.put(key, next);
    this.sink.send(receiver.id(), LocatorWaypointPayload.track(next));
  }

  /**
   * Two azimuths are compared with an angle threshold, and any other pair updates on any
   * inequality.
   */
  private static boolean needsUpdate(
      LocatorTrackedWaypoint.Representation previous, LocatorTrackedWaypoint.Representation next) {
    if (previous instanceof LocatorTrackedWaypoint.Azimuth oldAngle
        && next instanceof LocatorTrackedWaypoint.Azimuth newAngle) {
      return LocatorVisibility.shouldUpdateAzimuth(oldAngle.radians(), newAngle.radians());
    }
    return !previous.equals(next);
  }

  private void disconnect(ConnectionKey key) {
    if (this.connections.remove(key) != null) {
      this.sink.send(key.receiver(), LocatorWaypointPayload.untrack(key.transmitter()));
    }
  }

  /**
   * Removes all of this receiver's connections in one pass and sends the collected untracks; an
   * empty list sends nothing.
   */
  private void clearReceiver(UUID receiverId) {
    List<LocatorWaypointPayload.Change> changes = new ArrayList<>();
    this.connections.keySet().removeIf(key -> {
      if (!key.receiver().equals(receiverId)) {
        return false;
      }
      changes.add(LocatorWaypointPayload.Change.untrack(key.transmitter()));
      return true;
    });
    sendBounded(receiverId, changes);
  }

  /**
   * For 1,100 changes this sends payloads of 512, 512 and 76, and for none it sends nothing.
   */
  private void sendBounded(UUID receiver, List<LocatorWaypointPayload.Change> changes) {
    for (int start = 0; start < changes.size(); start += 512) {
      int end = Math.min(changes.size(), start + 512);
      this.sink.send(receiver, new LocatorWaypointPayload(changes.subList(start, end)));
    }
  }

  /**
   * Receiver comes first; record equality over both ids makes it a map key.
   */
  private record ConnectionKey(UUID receiver, UUID transmitter) {}

  @FunctionalInterface
  public interface PayloadSink {
    void send(UUID receiver, LocatorWaypointPayload payload);
  }
}
