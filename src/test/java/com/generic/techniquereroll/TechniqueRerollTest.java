/*
 * Drives the reroll mod end to end on one server built once from the mod and the cursedfate main
 * class, and compares what it prints to standard output. Test players get a fixed random roll and
 * a scroll, and using the scroll is a right-click event posted on the Forge bus. All tests share
 * the server, its dispatcher, its saved reroll data and the temporary world folder, so whatever
 * one test adds stays there for the next.
 */
package com.generic.techniquereroll;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import com.google.gson.JsonParser;

import cursedfate.network.CursedfateModVariables;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem;

class TechniqueRerollTest {
    static final ResourceLocation DUNGEON = new ResourceLocation("minecraft:chests/simple_dungeon");
    /**
     * Static, so one folder serves the whole class: server data goes under data, and each test
     * player's level stores under the player's name.
     */
    @TempDir
    static Path world;
    static MinecraftServer server;
    static String started;

    @BeforeAll
    static void start() throws Throwable {
        started = output(() -> server = new MinecraftServer(world, TechniqueRerollMod.class.getName(), "cursedfate.CursedfateMod"));
    }

    /**
     * The finally restores the console even if action throws.
     */
    static String output(Executable action) throws Throwable {
        var console = System.out;
        var out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out));
        try {
            action.execute();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    /**
     * The player's random source always returns roll, and its own level stores outside data.
     * Listing it in server.players lets cursedfate's SetTechnique command find it by name.
     */
    static ServerPlayer player(String name, double roll) {
        var player = new ServerPlayer(new ServerLevel(server, new DimensionDataStorage(world.resolve(name))), name, 4, () -> roll);
        server.players.add(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(TechniqueRerollMod.TECHNIQUE_SCROLL.get(), 1));
        return player;
    }

    static CursedfateModVariables.PlayerVariables variables(ServerPlayer player) {
        return player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    @Test
    void loadPutsTheScrollIntoTheIngredientsTab() {
        assertTrue(started.contains("Ingredients tab: [technique_reroll:technique_scroll]"));
    }

    @Test
    void customRollChanceIsFivePercentANameUpToAQuarter() {
        // Five percent a name, capped: 3 names give 3 × 0.05 = 0.15, and 100 names stay at 0.25.
        assertEquals(0.0, RerollCommandData.getCustomRollChance(0));
        assertEquals(0.15, RerollCommandData.getCustomRollChance(3), 1e-9);
        assertEquals(0.25, RerollCommandData.getCustomRollChance(100));
    }

    @Test
    void commandsFromLevelTwoKeepOnePoolForEveryLevelAcrossARestart() throws Throwable {
        // Level 2 must be enough, while the level-1 copy below must not reach reroll at all.
        var admin = server.m_129893_().m_81325_(2);
        assertEquals("Added reroll name (saved): Gojo\nName already exists: Gojo\nConfigured command (saved) for Gojo: /reroll add Sukuna\n"
                + "Unknown or incomplete command: reroll add Toji\n", output(() -> {
                    server.m_129892_().m_230957_(admin, "reroll add Gojo");
                    server.m_129892_().m_230957_(admin, "reroll add Gojo");
                    server.m_129892_().m_230957_(admin, "reroll config Gojo /reroll add Sukuna");
                    server.m_129892_().m_230957_(admin.m_81325_(1), "reroll add Toji");
                }));
        // A roll of 0 is under the 0.05 that one name gives, so the pick should be Gojo, whose
        // configured command then adds Sukuna.
        var player = player("Cid", 0);
        // The same stack goes in the off hand, and a count still at 1 shows off-hand use takes
        // nothing.
        player.setItemInHand(InteractionHand.OFF_HAND, player.getItemInHand(InteractionHand.MAIN_HAND));
        MinecraftForge.EVENT_BUS.post(new RightClickItem(player, InteractionHand.OFF_HAND));
        assertEquals(1, player.getItemInHand(InteractionHand.OFF_HAND).m_41613_());
        MinecraftForge.EVENT_BUS.post(new RightClickItem(player, InteractionHand.MAIN_HAND));
        assertEquals("Gojo", variables(player).Technique);
        // The restarted server reads only the overworld's data folder, not Cid's, so finding both
        // names there shows the pool lives with the overworld.
        server.m_129783_().m_8895_().save();
        var restarted = RerollSavedData.get(new MinecraftServer(world).m_129783_());
        // Sorted, so the order of namesList doesn't matter.
        assertEquals(List.of("Gojo", "Sukuna"), restarted.namesList().stream().sorted().toList());
        assertEquals("/reroll add Sukuna", restarted.getCommand("Gojo"));
    }

    @Test
    void savedDataSkipsBlanksAndDuplicates() {
        var data = new RerollSavedData();
        assertEquals(List.of(false, true, false), List.of(data.addName(" "), data.addName("Yuta"), data.addName("Yuta")));
        data.setCommand("Yuta", "say hi");
        data.setCommand("Toji", "say x");
        data.setCommand("Toji", " ");
        // These writes reach tag only because save stored names and commands; an absent key would
        // give a detached tag.
        var tag = data.m_7176_(new CompoundTag());
        tag.m_128437_("names", 8).add(StringTag.m_129297_(" "));
        tag.m_128469_("commands").m_128359_(" ", "say a");
        tag.m_128469_("commands").m_128359_("Mai", " ");
        var loaded = RerollSavedData.load(tag);
        // Blank names, blank keys, blank commands and Toji, who was never added, are all dropped
        // on load.
        assertEquals(List.of("Yuta"), loaded.namesList());
        assertEquals("say hi", loaded.getCommand("Yuta"));
        assertNull(loaded.getCommand("Toji"));
        assertEquals("[Yuta]", loaded.m_7176_(new CompoundTag()).m_128469_("commands").m_128431_().toString());
    }

    @Test
    void usingTheScrollRerollsThroughCursedfate() throws Throwable {
        var player = player("Bob", 0.99);
        variables(player).InnateMastery = 3;
        // Stays registered on the shared dispatcher for later tests.
        server.m_129892_().getDispatcher().register(Commands.m_82127_("kick").requires(s -> s.m_6761_(3)).executes(c -> 1));
        // A roll of 0.99 is above any custom chance, which is at most 0.25, so cursedfate picks
        // index (int)(0.99 × 5) = 4, Thunder.
        RerollSavedData.get(server.m_129783_()).setCommand("Thunder", "kick");
        var event = new RightClickItem(player, InteractionHand.MAIN_HAND);
        var shown = output(() -> MinecraftForge.EVENT_BUS.post(event));
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).m_41619_());
        // kick being unknown to a level-4 player shows that configured commands run from a source
        // below level 3.
        assertTrue(shown.endsWith("Unknown or incomplete command: kick\n[action bar] You Rerolled Your Technique To " + variables(player).Technique + " !\n"));
        assertEquals(0, variables(player).InnateMastery);
        assertTrue(event.isCanceled());
        assertEquals("SUCCESS", event.getCancellationResult().name());
    }

    @Test
    void scrollDropsIntoDungeonLootOnly() {
        var loot = server.rollLoot(DUNGEON);
        assertEquals("[1 technique_reroll:technique_scroll]", loot.toString());
        // Each roll must give a new stack object.
        assertNotSame(loot.get(0), server.rollLoot(DUNGEON).get(0));
        assertTrue(server.rollLoot(new ResourceLocation("minecraft:chests/village/village_weaponsmith")).isEmpty());
    }

    @Test
    void droppedCountIsHeldTo1To64AndUnknownIdsGiveNothing() {
        // No count gives 1, 0 is raised to 1, 100 is held to 64, and an unknown id gives count 0.
        assertEquals(List.of(1, 1, 64, 0), List.of(drop("scroll\""), drop("scroll\", \"count\": 0"),
                drop("scroll\", \"count\": 100"), drop("missing\", \"count\": 5")));
    }

    static int drop(String item) {
        // Closes the id's quotes, so drop("scroll\"") decodes the item
        // technique_reroll:technique_scroll with no count.
        var json = "{\"conditions\": [], \"item\": {\"id\": \"technique_reroll:technique_" + item + "}}";
        return ScrollDropLootModifier.CODEC.decode(JsonParser.parseString(json)).apply(new ObjectArrayList<>(), new LootContext(DUNGEON)).get(0).m_41613_();
    }
}
