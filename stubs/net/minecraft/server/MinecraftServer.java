package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.arguments.StringArgumentType;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

// Stand-in for Minecraft's server with Forge: loads the mods and holds one overworld with its players.
public class MinecraftServer {
    private final Commands commands = new Commands();
    private final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
    private final ServerLevel overworld;
    public final List<ServerPlayer> players = new ArrayList<>();

    public static void main(String[] modClasses) throws Exception {
        MinecraftServer server = new MinecraftServer(Path.of("world"), modClasses);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Console lines run as the first player, whereas Minecraft runs them as the server's own
        // source.
        for (String line = input.readLine(); line != null && !line.strip().equals("stop"); line = input.readLine()) {
            if (!line.isBlank()) server.commands.m_230957_(server.players.get(0).m_20203_(), line);
        }
        server.overworld.m_8895_().save();
    }

    public MinecraftServer(Path worldFolder, String... modClasses) throws ReflectiveOperationException {
        var ingredients = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256968_, new ArrayList<>());
        for (var modClass : modClasses) FMLJavaModLoadingContext.load(modClass).post(ingredients);
        System.out.println("Ingredients tab: " + ingredients.entries().stream().map(ForgeRegistries.ITEMS::getKey).toList());

        for (var entry : readLootModifier("forge:global_loot_modifiers").getAsJsonArray("entries")) {
            var json = readLootModifier(entry.getAsString());
            lootModifiers.add(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString())).decode(json));
        }

        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        commands.getDispatcher().register(Commands.m_82127_("use").executes(context -> {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem((ServerPlayer) context.getSource().entity(), InteractionHand.MAIN_HAND));
            return 1;
        }));
        // Takes only a table id; Minecraft's loot command also needs a target and a source.
        commands.getDispatcher().register(Commands.m_82127_("loot").then(Commands.m_82129_("table", StringArgumentType.word()).executes(context -> {
            var player = (ServerPlayer) context.getSource().entity();
            for (var stack : rollLoot(new ResourceLocation(StringArgumentType.getString(context, "table")))) {
                System.out.println("Loot: " + stack);
                player.setItemInHand(InteractionHand.MAIN_HAND, stack);
            }
            return 1;
        })));

        overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
        players.add(new ServerPlayer(overworld, "Player", 4, Math::random));
    }

    private static JsonObject readLootModifier(String id) {
        var location = new ResourceLocation(id);
        // Reads one classpath file; Forge merges global_loot_modifiers entries across all data
        // packs.
        var file = MinecraftServer.class.getResourceAsStream("/data/" + location.namespace() + "/loot_modifiers/" + location.path() + ".json");
        return JsonParser.parseReader(new InputStreamReader(file)).getAsJsonObject();
    }

    public ObjectArrayList<ItemStack> rollLoot(ResourceLocation table) {
        // Starts empty and applies only the global loot modifiers; Minecraft first fills the list
        // from the table's own pools.
        var loot = new ObjectArrayList<ItemStack>();
        var context = new LootContext(table);
        for (IGlobalLootModifier modifier : lootModifiers) loot = modifier.apply(loot, context);
        return loot;
    }

    public ServerLevel m_129783_() { return overworld; }

    public Commands m_129892_() { return commands; }

    public CommandSourceStack m_129893_() { return new CommandSourceStack(overworld, 4, null); }
}
