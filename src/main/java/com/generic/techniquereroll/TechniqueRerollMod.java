/*
 * Mod entry point that registers the technique scroll item and the scroll-drop loot modifier
 * codec, adds the scroll to a creative tab, and hooks two game events. The /reroll command lets an
 * operator grow the saved name pool and attach a command to a name. Right-clicking a scroll on the
 * server consumes it. It then either picks a pool name and applies it, with a chance that rises
 * with pool size, or runs the default reroll. After a successful reroll, the command attached to
 * the new technique runs.
 */
package com.generic.techniquereroll;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.serialization.Codec;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("technique_reroll")
public class TechniqueRerollMod {
    public static final String MODID = "technique_reroll";

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, MODID);

    // Item
    public static final RegistryObject<Item> TECHNIQUE_SCROLL = ITEMS.register(
            "technique_scroll",
            () -> new Item(new Item.Properties().m_41487_(1))
    );

    // Loot modifier codec
    public static final RegistryObject<Codec<ScrollDropLootModifier>> SCROLL_DROP =
            LOOT_MODIFIERS.register("scroll_drop", () -> ScrollDropLootModifier.CODEC);

    public TechniqueRerollMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(modBus);
        LOOT_MODIFIERS.register(modBus);

        modBus.addListener(this::buildCreativeTabs);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void buildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // The scroll is added only to the Ingredients tab.
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.m_246326_(TECHNIQUE_SCROLL.get());
        }
    }

    /**
     * Both subcommands write to the overworld's RerollSavedData, and each needs permission level 2
     * on its executing node.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // requires sits on the argument nodes, so players below permission level 2 cannot reach
        // either executing node.
        event.getDispatcher().register(
                Commands.m_82127_("reroll")
                        // /reroll add <name>  (saved)
                        .then(Commands.m_82127_("add")
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .requires(s -> s.m_6761_(2))
                                        .executes(ctx -> {
                                            String name = StringArgumentType.getString(ctx, "name");
                                            RerollSavedData data = RerollSavedData.get(ctx.getSource().m_81372_());
                                            // A duplicate leaves the pool and the file untouched
                                            // and only changes the feedback text.
                                            boolean changed = data.addName(name);
                                            ctx.getSource().m_288197_(() -> Component.m_237113_(
                                                    changed ? ("Added reroll name (saved): " + name)
                                                            : ("Name already exists: " + name)
                                            ), true);
                                            // Returns 1 either way, so a duplicate still counts as
                                            // a successful command run.
                                            return 1;
                                        })))
                        // /reroll config <name> <command...> (saved)
                        .then(Commands.m_82127_("config")
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .then(Commands.m_82129_("command", StringArgumentType.greedyString())
                                                .requires(s -> s.m_6761_(2))
                                                .executes(ctx -> {
                                                    String name = StringArgumentType.getString(ctx, "name");
                                                    String command = StringArgumentType.getString(ctx, "command");
                                                    RerollSavedData data = RerollSavedData.get(ctx.getSource().m_81372_());
                                                    // Replaces any earlier command for this name. The
                                                    // name need not be in the pool; such a command can
                                                    // still run when the default reroll lands on that
                                                    // technique.
                                                    data.setCommand(name, command);
                                                    ctx.getSource().m_288197_(() -> Component.m_237113_(
                                                            "Configured command (saved) for " + name + ": " + command
                                                    ), true);
                                                    return 1;
                                                })))));
    }

    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Only main-hand use counts, so a scroll in the off hand does nothing and is not consumed.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        Player player = event.getEntity();
        // Returns early on the client, so only the server consumes the scroll and rerolls.
        if (player.m_9236_().f_46443_) return;

        ItemStack stack = event.getItemStack();
        // Any other item falls through, leaving the event and its normal handling alone.
        if (stack.m_41619_() || stack.m_41720_() != TECHNIQUE_SCROLL.get()) return;

        // consume
        stack.m_41774_(1);

        // The scroll is already used up at this point, so a failed reroll still costs it.
        String newTech;
        boolean rerolled;

        // Players that are not ServerPlayer skip the pool and the configured commands and get only
        // the default reroll.
        if (player instanceof ServerPlayer sp) {
            RerollSavedData data = RerollSavedData.get(sp.m_284548_());
            int customCount = data.customCount();
            double customChance = RerollCommandData.getCustomRollChance(customCount);

            // With 3 names the chance is 0.15, so a random value below 0.15 picks from the pool;
            // with 0 names the pool is never used.
            boolean useCustom = customCount > 0 && (sp.m_217043_().m_188500_() < customChance);

            if (useCustom) {
                newTech = TechniqueRerollRuntime.pickRandomFromPool(sp);
                rerolled = TechniqueRerollRuntime.applyTechniqueAndReset(sp, newTech);
            } else {
                // The reflected procedure chooses the technique here, so the new value is read
                // back from the player afterwards.
                rerolled = TechniqueRerollRuntime.tryRerollViaCursedFate(sp);
                newTech = TechniqueRerollRuntime.safeGetTechnique(sp);
            }

            if (newTech == null || newTech.isEmpty()) newTech = "Unknown";

            if (rerolled) {
                // The per-name command runs only after a successful reroll. It is looked up by the
                // exact technique string and run from sp's own source at permission level 2.
                String cmd = data.getCommand(newTech);
                if (cmd != null && !cmd.isBlank()) {
                    // Dispatcher input takes no leading slash, so "/say hi" runs as "say hi"; a
                    // command stored without a slash runs as is.
                    String toRun = cmd.startsWith("/") ? cmd.substring(1) : cmd;
                    sp.f_8924_.m_129892_()
                            .m_230957_(sp.m_20203_().m_81325_(2), toRun);
                }
            }
        } else {
            rerolled = TechniqueRerollRuntime.tryRerollViaCursedFate(player);
            newTech = TechniqueRerollRuntime.safeGetTechnique(player);
        }

        Component msg = rerolled
                ? Component.m_237113_("You Rerolled Your Technique To ")
                .m_7220_(Component.m_237113_(newTech).m_130940_(ChatFormatting.GOLD))
                .m_7220_(Component.m_237113_(" !"))
                : Component.m_237113_("Technique reroll failed.");
        player.m_5661_(msg, true);

        // Cancelling with SUCCESS stops further handling of this use, including the item's own use
        // behaviour, and reports the click as handled.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }
}
