/*
 * Receives server-to-client gameplay payloads and defers each one's work through enqueueWork, so
 * ClientVenomState, camera shake and sounds are only touched on the main client thread. A venom
 * sync overwrites the cached stats, a panic impulse becomes camera shake, and sting flashes and
 * keep-control messages update state and, when a local player exists, play a matching sound. A
 * keep-control window opens on the available payload and ends through either a result, which may
 * also trigger a breakdown, or a close.
 */
package com.calribex.client;

import com.calribex.core.ModSounds;
import com.calribex.network.payload.ControlBreakdownPayload;
import com.calribex.network.payload.KeepControlAvailablePayload;
import com.calribex.network.payload.KeepControlClosePayload;
import com.calribex.network.payload.KeepControlResultPayload;
import com.calribex.network.payload.PanicImpulsePayload;
import com.calribex.network.payload.StingFlashPayload;
import com.calribex.network.payload.VenomSyncPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Applies incoming gameplay payloads on the main client thread.
 */
public final class ClientPayloadHandler {

    private ClientPayloadHandler() {
    }

    public static void handleVenomSync(VenomSyncPayload payload, IPayloadContext context) {
        // Payload fields are passed straight through in order; any smoothing happens inside
        // ClientVenomState.
        context.enqueueWork(() -> ClientVenomState.applySync(
                payload.venom(),
                payload.pain(),
                payload.panic(),
                payload.control(),
                payload.stingCount(),
                payload.hallucinationsAllowed()
        ));
    }

    public static void handleStingFlash(StingFlashPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The flash is triggered even with no player; only the sting sound needs one.
            ClientVenomState.triggerFlash(payload.intensity());
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                mc.player.playSound(ModSounds.KILLER_BEE_STING.get(), 1.0f, 1.0f);
            }
        });
    }

    public static void handlePanicImpulse(PanicImpulsePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> CameraEffects.onPanicImpulse(payload.impulseId()));
    }

    public static void handleKeepControlAvailable(KeepControlAvailablePayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // Window timing and zone values are passed through unchanged, so client and server
            // share the same numbers for the attempt CalriBexClient sends.
            ClientVenomState.openKeepControl(
                    payload.startTick(),
                    payload.zoneStart(),
                    payload.zoneSize(),
                    payload.speed(),
                    payload.durationTicks()
            );
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                mc.player.playSound(ModSounds.RINGING.get(), 0.4f, 1.0f);
            }
        });
    }

    public static void handleKeepControlResult(KeepControlResultPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The window is closed before any sound, and the success flag picks between the two
            // result sounds.
            ClientVenomState.closeKeepControl(payload.success());
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                if (payload.success()) {
                    mc.player.playSound(ModSounds.RESISTANCE_SUCCESS.get(), 1.0f, 1.0f);
                } else {
                    mc.player.playSound(ModSounds.RESISTANCE_FAIL.get(), 1.0f, 1.0f);
                }
            }
            // Breakdown is checked separately from success, so a result payload can close the
            // window and still trigger it.
            if (payload.breakdown()) {
                ClientVenomState.triggerBreakdown();
            }
        });
    }

    public static void handleKeepControlClose(KeepControlClosePayload payload, IPayloadContext context) {
        // A server-initiated close with no result uses the same cancel path as the local cancel on
        // death.
        context.enqueueWork(ClientVenomState::cancelKeepControl);
    }

    public static void handleControlBreakdown(ControlBreakdownPayload payload, IPayloadContext context) {
        // Breakdowns can also arrive on their own, with no keep-control result attached.
        context.enqueueWork(ClientVenomState::triggerBreakdown);
    }
}
