/*
 * Each instance is bound at construction to one Substance, and that value drives every use, dose
 * and tooltip path. Using a filled syringe on another living entity goes through
 * interactLivingEntity, and using it in the air goes through use, which targets the holder. Both
 * return early for EMPTY and do no work on the client. On the server both call inject, which asks
 * InjectionSystem to queue the dose read from the stack and shows a red action-bar message for any
 * result other than QUEUED.
 */
package com.calribex.item;

import com.calribex.config.CalriBexConfig;
import com.calribex.core.ModDataComponents;
import com.calribex.venom.InjectionSystem;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * An injector for bee venom or antivenom. Filled syringes can be used on a
 * living entity or on the holder themselves, which queues an injection via
 * {@link InjectionSystem}. Empty syringes cannot be used on their own.
 */
public class SyringeItem extends Item {

    /**
     * SyringeFillRecipe accepts only an instance whose substance is EMPTY as the syringe to fill.
     */
    private final Substance substance;

    public SyringeItem(Substance substance, Item.Properties properties) {
        super(properties);
        this.substance = substance;
    }

    public Substance getSubstance() {
        return substance;
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
            InteractionHand usedHand) {
        // PASS lets other interactions with the entity run when the syringe is empty.
        if (substance == Substance.EMPTY) {
            return InteractionResult.PASS;
        }
        // The client never injects. Only the server calls InjectionSystem, so the client just
        // reports the hand as used.
        if (player.level().isClientSide) {
            return InteractionResult.CONSUME;
        }
        // A server-side player that is not a ServerPlayer gets PASS and no injection.
        if (player instanceof ServerPlayer serverPlayer) {
            return toResult(inject(serverPlayer, target, stack, usedHand));
        }
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        if (substance == Substance.EMPTY) {
            return InteractionResultHolder.pass(stack);
        }
        if (level.isClientSide) {
            return InteractionResultHolder.consume(stack);
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // Use on self: inject into the holder themselves.
            InjectionSystem.Result result = inject(serverPlayer, serverPlayer, stack, usedHand);
            // Any non-QUEUED result fails the use. The player has already been told why inside
            // inject.
            return result == InjectionSystem.Result.QUEUED
                    ? InteractionResultHolder.consume(stack)
                    : InteractionResultHolder.fail(stack);
        }
        return InteractionResultHolder.pass(stack);
    }

    /** Dose stored on the stack, defaulting to the substance's default dose. */
    public int getDose(ItemStack stack) {
        // The stored component wins over config. Crafted syringes get their dose set at craft
        // time, so changing the config later does not alter them. Only stacks without the
        // component follow the current config value.
        return stack.getOrDefault(ModDataComponents.SYRINGE_DOSE.get(), defaultDose());
    }

    private int defaultDose() {
        return switch (substance) {
            // The tooltip never reads a dose for EMPTY, so 0 only reaches callers that call
            // getDose directly.
            case EMPTY -> 0;
            case VENOM -> CalriBexConfig.SYRINGE_VENOM_DOSE.get();
            case ANTIVENOM -> CalriBexConfig.SYRINGE_ANTIVENOM_DOSE.get();
        };
    }

    private InjectionSystem.Result inject(ServerPlayer player, LivingEntity target, ItemStack stack,
            InteractionHand usedHand) {
        // The dose is read from the stack at the moment of use, not cached on the item.
        InjectionSystem.Result result = InjectionSystem.tryQueueInjection(
                player, target, substance, getDose(stack), usedHand);
        if (result != InjectionSystem.Result.QUEUED) {
            // Failure results map to translation keys by name, e.g. a result FOO_BAR becomes
            // message.calribex.inject.foo_bar. The true flag shows the message above the hotbar
            // instead of in chat.
            player.displayClientMessage(
                    Component.translatable("message.calribex.inject." + result.name().toLowerCase(Locale.ROOT))
                            .withStyle(ChatFormatting.RED),
                    true);
        }
        return result;
    }

    /**
     * Used only by the entity path. Self-use builds its result holder directly with the same
     * QUEUED test.
     */
    private static InteractionResult toResult(InjectionSystem.Result result) {
        return result == InjectionSystem.Result.QUEUED ? InteractionResult.CONSUME : InteractionResult.FAIL;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        // Calling super first keeps base tooltip lines above the syringe lines.
        super.appendHoverText(stack, context, tooltip, flag);
        if (substance == Substance.EMPTY) {
            tooltip.add(Component.translatable("item.calribex.syringe.empty").withStyle(ChatFormatting.DARK_GRAY));
            return;
        }
        // The dose fills the placeholder in the translated text.
        tooltip.add(Component.translatable("item.calribex.syringe.dose", getDose(stack))
                .withStyle(ChatFormatting.GRAY));
        // The key comes from the substance name, e.g. item.calribex.syringe.usage.venom.
        tooltip.add(Component.translatable("item.calribex.syringe.usage." + substance.key())
                .withStyle(ChatFormatting.DARK_GRAY));
    }

    public enum Substance {
        EMPTY, VENOM, ANTIVENOM;

        public String key() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
