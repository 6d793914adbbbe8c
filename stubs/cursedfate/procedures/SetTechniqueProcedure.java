package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import net.minecraft.world.entity.Entity;

// Stand-in for cursedfate's SetTechniqueProcedure: a random technique from the stand-in's own list.
public class SetTechniqueProcedure {
    private static final String[] TECHNIQUES = {"Flame", "Frost", "Blood", "Shadow", "Thunder"};

    public static void execute(Entity entity) {
        entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new CursedfateModVariables.PlayerVariables())
                .Technique = TECHNIQUES[(int) (entity.m_217043_().m_188500_() * TECHNIQUES.length)];
    }
}
