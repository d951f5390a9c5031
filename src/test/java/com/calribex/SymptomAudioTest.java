/*
 * Checks the client's symptom sounds, namely heartbeat, heavy breathing and ringing. listen()
 * syncs fixed venom, pain and panic to the client and records the ticks on which each sound plays.
 * gaps() turns those ticks into the set of intervals, so a one-element set means a steady rhythm.
 */
package com.calribex;

import static com.calribex.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.core.ModSounds;
import com.calribex.network.ModNetworking;
import com.calribex.network.payload.VenomSyncPayload;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class SymptomAudioTest {
    /** The ticks each cue plays at, after the smoothing settled on the synced values. */
    static Map<ResourceLocation, List<Integer>> listen(float venom, float pain, float panic, int ticks) {
        // The sync payload sets the client values directly; the 60 ticks before recording let the
        // smoothing settle.
        ModNetworking.sendToClient(TestHost.player("Dev"), new VenomSyncPayload(venom, pain, panic, 100F, 0, false));
        TestHost.tick(60);
        Map<ResourceLocation, List<Integer>> at = new HashMap<>();
        for (int t = 0; t < ticks; t++) {
            // Clearing before each tick pins every sound heard afterwards to tick t.
            HOST.client().level.playedSounds.clear();
            TestHost.tick(1);
            for (var s : HOST.client().level.playedSounds) at.computeIfAbsent(s.id(), k -> new ArrayList<>()).add(t);
        }
        return at;
    }

    static Set<Integer> gaps(List<Integer> at) {
        Set<Integer> gaps = new HashSet<>();
        // Only distinct gaps are kept, so ticks 0, 12 and 24 give {12}; fewer than two plays give
        // an empty set.
        for (int i = 1; i < at.size(); i++) gaps.add(at.get(i) - at.get(i - 1));
        return gaps;
    }

    @Test
    void heartbeatQuickensWithPanicAndNothingPlaysBelowTheDistressFloor() {
        // With pain and panic at 11, below the floor, nothing plays even at 80 venom.
        assertEquals(Map.of(), listen(80F, 11F, 11F, 100)); // not even the ringing of high venom
        assertEquals(Set.of(12), gaps(listen(0F, 0F, 30F, 100).get(ModSounds.HEARTBEAT.getId()))); // ~99 BPM
        assertEquals(Set.of(6), gaps(listen(0F, 0F, 100F, 100).get(ModSounds.HEARTBEAT.getId()))); // 185 BPM
    }

    @Test
    void breathingAndRingingCadence() {
        var heard = listen(60F, 0F, 100F, 500);
        // Breathing must repeat every 41 ticks and ringing every 220; 500 ticks fit at least two
        // ringing plays, so one gap exists.
        assertEquals(Set.of(41), gaps(heard.get(ModSounds.BREATHING_HEAVY.getId())));
        assertEquals(Set.of(220), gaps(heard.get(ModSounds.RINGING.getId())));
    }
}
