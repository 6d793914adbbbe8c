package cursedfate;

import com.mojang.brigadier.arguments.StringArgumentType;

import cursedfate.network.CursedfateModVariables;
import net.minecraft.commands.Commands;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Stand-in for the cursedfate mod's main class.
@Mod("cursedfate")
public class CursedfateMod {
    public CursedfateMod() { MinecraftForge.EVENT_BUS.register(this); }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        var player = Commands.m_82129_("player", StringArgumentType.word()).requires(source -> source.m_6761_(2)).executes(context -> {
            String name = StringArgumentType.getString(context, "player");
            context.getSource().m_81372_().m_7654_().players.stream().filter(p -> p.m_36316_().getName().equals(name))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("No player was found"))
                    .getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CursedfateModVariables.PlayerVariables())
                    .Technique = StringArgumentType.getString(context, "technique");
            return 1;
        });
        event.getDispatcher().register(Commands.m_82127_("cursedfate").then(Commands.m_82127_("SetTechnique")
                .then(Commands.m_82129_("technique", StringArgumentType.word()).then(player))));
    }
}
