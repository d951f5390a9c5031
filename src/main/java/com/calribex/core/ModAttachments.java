/*
 * Declares a NeoForge attachment type that stores VenomData on game objects. A fresh value comes
 * from VenomData::empty when none is present, and the value is written to save data through
 * VenomData.CODEC.
 */
package com.calribex.core;

import com.calribex.attachment.VenomData;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {

    /**
     * This register must be added to the mod event bus before VENOM_STATE can resolve; its builder
     * supplier runs only when registration fires.
     */
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "calribex");

    // Persisted venom state (serialized with VenomData.CODEC)
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<VenomData>> VENOM_STATE =
            ATTACHMENT_TYPES.register("venom_state", () ->
                    AttachmentType.builder(VenomData::empty)
                            .serialize(VenomData.CODEC)
                            .build()
            );

    private ModAttachments() {}
}
